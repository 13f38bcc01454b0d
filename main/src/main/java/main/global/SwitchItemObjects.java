/*
 * Constants pairing a label with an integer code for switch models, plus ordered option lists for
 * link, load-balance, backplane and keyframe-rate settings and the lbf_mode choices. Model codes
 * are small plain integers, not bits.
 */
package main.global;

import main.gui.ItemObject;

public class SwitchItemObjects {

	/**
	 * 0x0E is 14, the same code as OS-96 below, so these two entries cannot be told apart by code.
	 */
	public static final ItemObject typeBLAZE 		= new ItemObject("3900", 0x0E);
	public static final ItemObject model3901 		= new ItemObject("3901", 6);
	public static final ItemObject model3901R 		= new ItemObject("3901R", 10);
	public static final ItemObject model3903 		= new ItemObject("3903", 7);
	public static final ItemObject model3912 		= new ItemObject("3912", 8);
	/**
	 * Codes do not follow label order: HS-3200 is 16, 3901-100B is 17 and HS-6400 is 18, while
	 * OS-16 and OS-192 take 12 and 13.
	 */
	public static final ItemObject model3901A 		= new ItemObject("HS-3200", 16);
	public static final ItemObject model3901B 		= new ItemObject("3901-100B", 17);
	public static final ItemObject model3901C 		= new ItemObject("HS-6400", 18);
	public static final ItemObject model3903O 		= new ItemObject("OS-192", 13); 
	public static final ItemObject model3901O 		= new ItemObject("OS-16", 12);

	public static final ItemObject modelOS_96 		= new ItemObject("OS-96", 14);
	public static final ItemObject modelOS_384 		= new ItemObject("OS-384", 15);

	public static final ItemObject modelMRV 		= new ItemObject("MRV", 19);
	public static final ItemObject modelPolatis 	= new ItemObject("Polatis", 20);

	public static final ItemObject swilpDisabled 	= new ItemObject("Disabled", 0);
	public static final ItemObject swilpEnabled 	= new ItemObject("Enabled", 1);
	
	/**
	 * Codes 0 and 1 match their array indexes here, as they also do in lbf_mode.
	 */
	public static final ItemObject[] SwitchLinkProp = { swilpDisabled,swilpEnabled };
	
	public static final ItemObject lbg_symmetric_l234_hash = new ItemObject("Session-based", 0x01);
	public static final ItemObject lbg_random = new ItemObject("Equal Distribution", 0x02);
	/**
	 * Index and code differ by one in this list: index 0 holds code 0x01, so each code is its
	 * index plus one.
	 */
	public static final ItemObject[] balance_type = { lbg_symmetric_l234_hash, lbg_random };
	
	public static final ItemObject backplane_guaranteed = new ItemObject("Guaranteed", 1);
	public static final ItemObject[] backplane_mode = { backplane_guaranteed };
	
	public static final ItemObject _1MS = new ItemObject("1 ms",1);
	public static final ItemObject _10MS = new ItemObject("10 ms",10);
	public static final ItemObject _100MS = new ItemObject("100 ms",100);
	public static final ItemObject _500MS = new ItemObject("500 ms",500);
	public static final ItemObject _1000MS = new ItemObject("1000 ms",1000);
	/**
	 * Each code equals the millisecond count in its label, from 1 to 1000, and the array is in
	 * rising order.
	 */
	public static final ItemObject[] keyframe_rate = { _1MS, _10MS, _100MS, _500MS, _1000MS };
	
	public static final ItemObject lbf_manual = new ItemObject("Manual", 0x0);
	public static final ItemObject lbf_automatic = new ItemObject("Automatic", 0x01);
	public static final ItemObject[] lbf_mode = { lbf_manual, lbf_automatic };

}
