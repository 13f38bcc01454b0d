/*
 * Fixed tables of preset choices for a 12-bit VLAN id, a 3-bit VLAN priority and an 8-bit TTL
 * value. Each preset passes a label, a base value and a hex mask as strings, while each array's
 * first entry is a custom choice that passes only a label and an empty string. Every array lists
 * its constants once in declaration order, so an entry's index equals its name's suffix, for
 * example vlans[12] is vlan12.
 */
package main.global;

import main.gui.ItemObject;

public class PBladeItemObjects
{
   public final static ItemObject vlan0 = new ItemObject("Custom (1-4095 / <= 0xFFF)", "");
   /**
    * In every preset the values x covered by the label are exactly those with x & mask == base:
    * 0xFFE clears only bit 0, so base 0 matches 0 and 1, which is the < 2 label.
    */
   public final static ItemObject vlan1 = new ItemObject("< 2", "0", "0xFFE");
   public final static ItemObject vlan2 = new ItemObject("< 4", "0", "0xFFC");
   public final static ItemObject vlan3 = new ItemObject("< 8", "0", "0xFF8");
   public final static ItemObject vlan4 = new ItemObject("<16", "0", "0xFF0");
   public final static ItemObject vlan5 = new ItemObject("<32", "0", "0xFE0");
   public final static ItemObject vlan6 = new ItemObject("<64", "0", "0xFC0");
   public final static ItemObject vlan7 = new ItemObject("<128", "0", "0xF80");
   public final static ItemObject vlan8 = new ItemObject("<256", "0", "0xF00");
   public final static ItemObject vlan9 = new ItemObject("<512", "0", "0xE00");
   public final static ItemObject vlan10 = new ItemObject("<1024", "0", "0xC00");
   public final static ItemObject vlan11 = new ItemObject("<2048", "0", "0x800");
   /**
    * Same masks as the rows above but with a non-zero base: 2 & 0xFFE and 3 & 0xFFE both equal 2,
    * while 4 & 0xFFE is 4, so this row covers 2 and 3 only.
    */
   public final static ItemObject vlan12 = new ItemObject("2 - 3", "2", "0xFFE");
   public final static ItemObject vlan13 = new ItemObject("4 - 7", "4", "0xFFC");
   public final static ItemObject vlan14 = new ItemObject("8 - 15", "8", "0xFF8");
   public final static ItemObject vlan15 = new ItemObject("16 - 31", "16", "0xFF0");
   public final static ItemObject vlan16 = new ItemObject("32 - 63", "32", "0xFE0");
   public final static ItemObject vlan17 = new ItemObject("64 - 127", "64", "0xFC0");
   public final static ItemObject vlan18 = new ItemObject("128 - 255", "128", "0xF80");
   public final static ItemObject vlan19 = new ItemObject("256 - 511", "256", "0xF00");
   public final static ItemObject vlan20 = new ItemObject("512 - 1023", "512", "0xE00");
   public final static ItemObject vlan21 = new ItemObject("1024 - 2047", "1024", "0xC00");

   public final static ItemObject [] vlans = { vlan0, vlan1, vlan2, vlan3, vlan4, vlan5, vlan6, vlan7, vlan8, vlan9, vlan10, vlan11,
                                                  vlan12, vlan13, vlan14, vlan15, vlan16, vlan17, vlan18, vlan19, vlan20, vlan21 };

   public final static ItemObject vlanp0 = new ItemObject("Custom (0-7 / <= 0x7)", "");
   /**
    * Within 0-7 the single mask bit 0x4 splits the range in half: base 0 keeps 0 through 3 and
    * base 4 keeps 4 through 7.
    */
   public final static ItemObject vlanp1 = new ItemObject("0 - 3", "0", "0x4");
   public final static ItemObject vlanp2 = new ItemObject("4 - 7", "4", "0x4");

   public final static ItemObject [] vlanps = { vlanp0, vlanp1, vlanp2 };


   public final static ItemObject ttl0 = new ItemObject("Custom (0-255 / <= 0xFF)", "");
   public final static ItemObject ttl1 = new ItemObject("< 2", "0", "0xFE");
   public final static ItemObject ttl2 = new ItemObject("< 4", "0", "0xFC");
   public final static ItemObject ttl3 = new ItemObject("< 8", "0", "0xF8");
   public final static ItemObject ttl4 = new ItemObject("<16", "0", "0xF0");
   public final static ItemObject ttl5 = new ItemObject("<32", "0", "0xE0");
   public final static ItemObject ttl6 = new ItemObject("<64", "0", "0xC0");
   public final static ItemObject ttl7 = new ItemObject("<128", "0", "0x80");
   public final static ItemObject ttl8 = new ItemObject("2 - 3", "2", "0xFE");
   public final static ItemObject ttl9 = new ItemObject("4 - 7", "4", "0xFC");
   public final static ItemObject ttl10 = new ItemObject("8 - 15", "8", "0xF8");
   public final static ItemObject ttl11 = new ItemObject("16 - 31", "16", "0xF0");
   public final static ItemObject ttl12 = new ItemObject("32 - 63", "32", "0xE0");
   public final static ItemObject ttl13 = new ItemObject("64 - 127", "64", "0xC0");
   public final static ItemObject ttl14 = new ItemObject("128 - 255", "128", "0x80");
   /**
    * From here base equals mask, so x & 0xC0 == 0xC0 picks 192 through 255 for the >=192 row;
    * ttl14 and ttl15 carry the same base 128 and mask 0x80 under different labels.
    */
   public final static ItemObject ttl15 = new ItemObject(">=128", "128", "0x80");
   public final static ItemObject ttl16 = new ItemObject(">=192", "192", "0xC0");
   public final static ItemObject ttl17 = new ItemObject(">=224", "224", "0xE0");
   public final static ItemObject ttl18 = new ItemObject(">=240", "240", "0xF0");
   public final static ItemObject ttl19 = new ItemObject(">=248", "248", "0xF8");
   public final static ItemObject ttl20 = new ItemObject(">=252", "252", "0xFC");
   public final static ItemObject ttl21 = new ItemObject(">=254", "254", "0xFE");

   public final static ItemObject [] ttls = { ttl0, ttl1, ttl2, ttl3, ttl4, ttl5, ttl6, ttl7, ttl8, ttl9, ttl10, ttl11,
   ttl12, ttl13, ttl14, ttl15, ttl16, ttl17, ttl18, ttl19, ttl20, ttl21 };
}
