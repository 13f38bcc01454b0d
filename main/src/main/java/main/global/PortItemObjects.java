/*
 * Static lookup tables of ItemObject entries, each built from a text label and a long code. The
 * groups are port interface types, line speeds, protocols, a two-way gender choice and a three-way
 * link setting. Single constants are declared first, and the arrays after them gather subsets of
 * those same objects, so one object is shared by every array that lists it. Codes repeat across
 * groups, so a code only picks out an entry within its own group. Several families share a name
 * stem across an interface, a speed and a protocol array, and some of those line up entry by entry
 * at the same position.
 */
package main.global;

import main.gui.ItemObject;

/**
 * Holds only static fields and no methods. Java initializes them in textual order, so each array
 * must stay below the constants it lists: naming a later constant by its simple name in an
 * initializer fails to compile, and a qualified name would store null. Declaring an array final
 * fixes the reference, not its elements, which can still be replaced.
 */
public class PortItemObjects {
   /**
    * Interface entries. Most labels down to the X.21 entries are padded with trailing spaces to
    * twelve characters, as in "100BaseSX   ". Some are not, such as "10GFibChn" with nine, so any
    * comparison of label text must match the spaces exactly.
    */
   public static final ItemObject ifc100BSX = new ItemObject("100BaseSX   " ,85l);
   public static final ItemObject ifc100BTCU = new ItemObject("100BaseT CU " ,88l);
   public static final ItemObject ifc100BTX = new ItemObject("100BaseTX   " ,64l);
   public static final ItemObject ifc10BT = new ItemObject("10BaseT     " ,67l);
   public static final ItemObject ifc10BTCU = new ItemObject("10BaseT CU  " ,89l);
   /**
    * Code 1 here is also used by genderEquipment, speedAX50, synchProto and lpEnabled, which shows
    * that a code means nothing without knowing its group.
    */
   public static final ItemObject ifc16MHZ = new ItemObject("16MHZ       " ,1l);
   public static final ItemObject ifc10GEth = new ItemObject("10G Ethernet" ,90l);
   /**
    * Unlike its neighbours, this label has no padding and is exactly the same text as gb10Proto's
    * label.
    */
   public static final ItemObject ifc10GFC = new ItemObject("10GFibChn" ,91l);
   public static final ItemObject ifc1GFC = new ItemObject("1GFibChn    " ,80l);
   public static final ItemObject ifc2GFC = new ItemObject("2GFibChn    " ,81l);
   public static final ItemObject ifc2WFXS = new ItemObject("2W-FXS      " ,53l);
   public static final ItemObject ifc2WFXO = new ItemObject("2W-FXO      " ,54l);
   public static final ItemObject ifc4GFC = new ItemObject("4GFibChn    " ,87l);
   public static final ItemObject ifc8GFC = new ItemObject("8GFibChn    " ,93l);
   /**
    * Eleven characters, one short of the padded width used by most entries above.
    */
   public static final ItemObject ifc16GFC = new ItemObject("16GFibChn  " ,101l);
   public static final ItemObject ifcA3002 = new ItemObject("ANALOG 3002 " ,8l);
   public static final ItemObject ifcAV32 = new ItemObject("ANALOG V.32 " ,18l);
   public static final ItemObject ifcCOAXTFL = new ItemObject("COAX A TFL  " ,43l);
   public static final ItemObject ifcCOAXA = new ItemObject("COAX TYPE A " ,20l);
   public static final ItemObject ifcCOND = new ItemObject("COND DIPHAS " ,19l);
   public static final ItemObject ifcDDS = new ItemObject("DDS         " ,23l);
   public static final ItemObject ifcEM = new ItemObject("E&M         " ,47l);
   public static final ItemObject ifcE12800 = new ItemObject("E1-2800     " ,68l);
   /**
    * ifcE1 has code 16 and is listed in scWan. The separate "E1-2800" entry, with code 68, is the
    * only member of scE1.
    */
   public static final ItemObject ifcE1 = new ItemObject("E1          " ,16l);
   public static final ItemObject ifcE1Fiber = new ItemObject("E1 FIBER    " ,17l);
   public static final ItemObject ifcE3 = new ItemObject("E3          " ,63l);
   public static final ItemObject ifcEIA530 = new ItemObject("EIA530      " ,5l);
   public static final ItemObject ifcEIA530MS = new ItemObject("EIA530 MS   " ,27l);
   public static final ItemObject ifcEIA530EMS = new ItemObject("EIA530 EMS  " ,26l);
   public static final ItemObject ifcEIA530SF = new ItemObject("EIA530 SF   " ,36l);
   public static final ItemObject ifcEIA530UMS = new ItemObject("EIA530 UMS  " ,48l);
   public static final ItemObject ifcEIA530AUMS2 = new ItemObject("EIA530A UMS2" ,56l);
   public static final ItemObject ifcEIA530UMS2 = new ItemObject("EIA530 UMS2 " ,76l);
   public static final ItemObject ifcEMS = new ItemObject("EMS         " ,37l);
   public static final ItemObject ifcESCON = new ItemObject("ESCON       " ,82l);
   public static final ItemObject ifcFB = new ItemObject("FALLBACK    " ,38l);
   public static final ItemObject ifcG703 = new ItemObject("G.703 64K   " ,39l);
   public static final ItemObject ifcGIGE = new ItemObject("GIG-E       " ,79l);
   public static final ItemObject ifcGIGECU = new ItemObject("GIG-E CU    " ,86l);
   public static final ItemObject ifcIRIGB = new ItemObject("IRIGB       " ,40l);
   public static final ItemObject ifcIXS = new ItemObject("IXS         " ,44l);
   public static final ItemObject ifcMIL188B = new ItemObject("MIL 188 B   " ,6l);
   public static final ItemObject ifcMIL188BU = new ItemObject("MIL 188 UB  " ,7l);
   public static final ItemObject ifcMS = new ItemObject("MS          " ,2l);
   public static final ItemObject ifcNONMUX = new ItemObject("NON-MUX     " ,41l);
   public static final ItemObject ifcOC3 = new ItemObject("OC-3/STM-1  " ,65l);
   public static final ItemObject ifcOC3UFO = new ItemObject("OC-3 UFO    " ,83l);
   /**
    * These SONET/SDH labels are 11, 12 and 13 characters long, so their width does not follow the
    * padding of the surrounding entries.
    */
   public static final ItemObject ifcOC12 = new ItemObject("OC-12/STM-4" ,77l);
   public static final ItemObject ifcOC48 = new ItemObject("OC-48/STM-16" ,78l);
   public static final ItemObject ifcOC192 = new ItemObject("OC-192/STM-64" ,92l);
   public static final ItemObject ifcPTT = new ItemObject("PushToTalk  " ,46l);
   public static final ItemObject ifcRS2328 = new ItemObject("RS-232 8MHZ " ,3l);
   public static final ItemObject ifcRS232 = new ItemObject("RS-232      " ,4l);
   public static final ItemObject ifcRS232UMS = new ItemObject("RS-232 UMS  " ,51l);
   public static final ItemObject ifcRS232UMS2 = new ItemObject("RS-232 UMS2 " ,59l);
   public static final ItemObject ifcRS336 = new ItemObject("RS-366      " ,13l);
   public static final ItemObject ifcRS422MIL = new ItemObject("RS-422 MI   " ,21l);
   public static final ItemObject ifcRS422SF = new ItemObject("RS-422 SF   " ,32l);
   public static final ItemObject ifcRS423 = new ItemObject("RS-423      " ,10l);
   public static final ItemObject ifcRS449 = new ItemObject("RS-449      " ,9l);
   public static final ItemObject ifcRS449MS = new ItemObject("RS-449 MS   " ,25l);
   public static final ItemObject ifcRS449EMS = new ItemObject("RS-449 EMS  " ,24l);
   public static final ItemObject ifcRS449UMS = new ItemObject("RS-449 UMS  " ,49l);
   public static final ItemObject ifcRS449UMS2 = new ItemObject("RS-449 UMS2 " ,57l);
   public static final ItemObject ifcSUPER = new ItemObject("SUPERFAST   " ,35l);
   public static final ItemObject ifcSVT = new ItemObject("SVT1120     " ,42l);
   /**
    * Plain T1, with code 14, belongs to scWan. The six distance-band T1 entries below belong to
    * scT1 instead.
    */
   public static final ItemObject ifcT1 = new ItemObject("T1          " ,14l);
   public static final ItemObject ifcT1110 = new ItemObject("T1 0-110f   " ,69l);
   public static final ItemObject ifcT1220 = new ItemObject("T1 110-220f " ,70l);
   public static final ItemObject ifcT1330 = new ItemObject("T1 220-330f " ,71l);
   public static final ItemObject ifcT1440 = new ItemObject("T1 330-440f " ,72l);
   public static final ItemObject ifcT1550 = new ItemObject("T1 440-550f " ,73l);
   public static final ItemObject ifcT1660 = new ItemObject("T1 550-660f " ,74l);
   public static final ItemObject ifcT1FIBER = new ItemObject("T1 FIBER    " ,15l);
   public static final ItemObject ifcT3LD = new ItemObject("T3 LD       " ,62l);
   public static final ItemObject ifcT3SD = new ItemObject("T3 SD       " ,61l);
   public static final ItemObject ifcTWINAX = new ItemObject("TWINAX      " ,22l);
   public static final ItemObject ifcUA = new ItemObject("UA UMS2     " ,66l);
   public static final ItemObject ifcV35 = new ItemObject("V.35        " ,11l);
   public static final ItemObject ifcV35MS = new ItemObject("V.35 MS     " ,31l);
   public static final ItemObject ifcV35EMS = new ItemObject("V.35 EMS    " ,30l);
   public static final ItemObject ifcV35UMS = new ItemObject("V.35 UMS    " ,50l);
   public static final ItemObject ifcV35UMS2 = new ItemObject("V.35 UMS2   " ,58l);
   public static final ItemObject ifcX21 = new ItemObject("X.21        " ,12l);
   public static final ItemObject ifcX21MS = new ItemObject("X.21 MS     " ,29l);
   public static final ItemObject ifcX21EMS = new ItemObject("X.21 EMS    " ,28l);
   public static final ItemObject ifcX21UMS = new ItemObject("X.21 UMS    " ,52l);
   public static final ItemObject ifcX21UMS2 = new ItemObject("X.21 UMS2   " ,60l);

   /**
    * Entries from here on carry no padding. Their codes run above the earlier ones: 96 to 100
    * here, with 101 already taken by ifc16GFC above.
    */
   public static final ItemObject ifcOptical = new ItemObject("Optical", 96l );
   public static final ItemObject ifc40GEth = new ItemObject("40G Ethernet" ,97l);
   public static final ItemObject ifc100GEth = new ItemObject("100G Ethernet" ,98l);

   public static final ItemObject ifc25GEth = new ItemObject("25G Ethernet" ,99l);
   public static final ItemObject ifc50GEth = new ItemObject("50G Ethernet" ,100l);

   /**
    * Each CPRI label ends with the same rate text that the matching speedCpri label holds, e.g.
    * "12,165.12 mbps". Codes run from 102 for CPRI 9 to 110 for CPRI 1, the reverse of the option
    * number.
    */
   public static final ItemObject ifcCpri9 = new ItemObject("CPRI 9 (12,165.12 mbps)" ,102l);
   public static final ItemObject ifcCpri8 = new ItemObject("CPRI 8 (10,137.6 mbps)" ,103l);
   public static final ItemObject ifcCpri7 = new ItemObject("CPRI 7 (9,830.4 mbps)" ,104l);
   public static final ItemObject ifcCpri6 = new ItemObject("CPRI 6 (6,144.0 mbps)" ,105l);
   public static final ItemObject ifcCpri5 = new ItemObject("CPRI 5 (4,915.2 mbps)" ,106l);
   public static final ItemObject ifcCpri4 = new ItemObject("CPRI 4 (3,072.0 mbps)" ,107l);
   public static final ItemObject ifcCpri3 = new ItemObject("CPRI 3 (2,457.6 mbps)" ,108l);
   public static final ItemObject ifcCpri2 = new ItemObject("CPRI 2 (1,228.8 mbps)" ,109l);
   public static final ItemObject ifcCpri1 = new ItemObject("CPRI 1 (614.4 mbps)" ,110l);

   /**
    * Codes here are not in field order: OTU1 has 120 while OTU2 and OTU2e have 111 and 112. The
    * next free code is therefore not simply one past the previous line.
    */
   public static final ItemObject ifcOut1 = new ItemObject("OTU1" ,120l);
   public static final ItemObject ifcOut2 = new ItemObject("OTU2" ,111l);
   public static final ItemObject ifcOut2e = new ItemObject("OTU2e" ,112l);

   /**
    * 100M Fib and 10G CU take 113 and 114, and SAS below takes 116.
    */
   public static final ItemObject ifc100MFib = new ItemObject("100M Fib" ,113l);
    public static final ItemObject ifc10GEthCu = new ItemObject("10G CU Ethernet" ,114l);

    /**
     * SAS appears in scSB2 and scALL and pairs with speedSas and ProtoSas.
     */
    public static final ItemObject ifcSas = new ItemObject("SAS 3G/6G/12G" ,116l);

   /**
    * Serial, analog and low-rate WAN types, listed roughly in alphabetical order of label.
    * ifcE12800, ifcE3, ifcOC3 and the distance-band T1 entries are left out, because each has its
    * own array below.
    */
   public static final ItemObject[] scWan = { ifc16MHZ , ifc2WFXS , ifc2WFXO ,ifcA3002,ifcAV32 ,ifcCOAXTFL , ifcCOAXA , ifcCOND ,
         ifcDDS,ifcEM , ifcE1 ,
         ifcE1Fiber,ifcEIA530 , ifcEIA530MS, ifcEIA530EMS ,ifcEIA530SF ,ifcEIA530UMS , ifcEIA530AUMS2 , ifcEIA530UMS2 ,ifcEMS ,
         ifcFB ,ifcG703 ,ifcIRIGB ,ifcIXS,ifcMIL188B , ifcMIL188BU , ifcMS ,ifcNONMUX , ifcPTT ,ifcRS2328 ,ifcRS232 ,
         ifcRS232UMS , ifcRS232UMS2 , ifcRS336 ,ifcRS422MIL , ifcRS422SF ,ifcRS423 , ifcRS449 ,ifcRS449MS ,ifcRS449EMS ,ifcRS449UMS ,
         ifcRS449UMS2 ,ifcSUPER ,ifcSVT ,ifcT1 ,ifcT1FIBER ,ifcTWINAX , ifcUA ,
         ifcV35 , ifcV35MS , ifcV35EMS ,ifcV35UMS, ifcV35UMS2 , ifcX21 ,ifcX21MS ,
         ifcX21EMS ,ifcX21UMS , ifcX21UMS2} ;

   /**
    * Every one of these nine entries is also in scWan. They are the two FIBER types and the seven
    * labels ending in UMS2.
    */
   public static final ItemObject[] scTestWan = {   ifcE1Fiber,  ifcEIA530AUMS2,
         ifcEIA530UMS2 ,ifcRS232UMS2 ,  ifcRS449UMS2 , ifcT1FIBER, ifcUA ,
         ifcV35UMS2 , ifcX21UMS2};

   /**
    * Eleven entries. scUFCTC32 below is a subset of this array, and scUFCDC32 keeps its non-OC
    * entries and adds 4G fibre channel.
    */
   public static final ItemObject[] scUFO = {   ifc100BSX,  ifc100BTCU,
         ifc10BTCU ,ifc1GFC ,  ifc2GFC , ifcESCON, ifcGIGE ,
         ifcGIGECU , ifcOC3UFO,ifcOC12 , ifcOC48};

   /**
    * Single-entry arrays, each wrapping one interface. Each pairs with a single-entry speed array
    * and a single-entry protocol array of the same stem further down, such as e1Speed and
    * e1Protocol.
    */
   public static final ItemObject[] scE1 = { ifcE12800} ;
   public static final ItemObject[] scE3 = { ifcE3} ;
   public static final ItemObject[] scOC3 = { ifcOC3} ;
   public static final ItemObject[] sc100BT = { ifc100BTX};
   public static final ItemObject[] sc10BT = { ifc10BT};
   /**
    * T3 LD, with code 62, is listed before T3 SD, with code 61, so the order of this array does
    * not follow code order.
    */
   public static final ItemObject[] scT3 = { ifcT3LD, ifcT3SD} ;


   /**
    * Six distance bands ordered by the range in their labels, with consecutive codes 69 through
    * 74. t1Speed and t1Protocol still hold a single entry each.
    */
   public static final ItemObject[] scT1 = { ifcT1110, ifcT1220,ifcT1330,
         ifcT1440, ifcT1550, ifcT1660 } ;

   /**
    * This is scUFO without the three OC entries and with ifc4GFC added after ifc2GFC.
    */
   public static final ItemObject[] scUFCDC32 = {   ifc100BSX,  ifc100BTCU,
         ifc10BTCU ,ifc1GFC ,  ifc2GFC ,ifc4GFC, ifcESCON, ifcGIGE ,
         ifcGIGECU };
   /**
    * Lines up by position with ufctcSpeed and ufctcProtocol. For example, index 2 is OC-3 UFO
    * here, "155.52M" in the speeds and oc3ufoProto in the protocols.
    */
   public static final ItemObject[] scUFCTC32 = {  ifc100BTCU,
         ifc10BTCU ,ifcOC3UFO,ifcOC12 , ifcOC48 };

   /**
    * Lines up with ufc10GSpeed and ufc10Protocol. Index 1 pairs 10GFibChn with "10.51875Gb" and
    * gb10Proto, while index 0 pairs 10G Ethernet with "10.3125Gb".
    */
   public static final ItemObject[] scUFC810G = { ifc10GEth , ifc10GFC , ifcOC192};

   /**
    * Ordered from high to low rate, 8, 4 then 2 G. ufc8GSpeed and ufc8Protocol follow the same
    * descending order but carry a fourth, 1 G entry.
    */
   public static final ItemObject[] scUFC128G = { ifc8GFC ,  ifc4GFC , ifc2GFC };

   /**
    * Holds both GIG-E and GIG-E CU as separate interfaces. Its speed and protocol arrays list
    * speedGIGE and gigeProto twice, because the two media share one speed and one protocol object.
    */
   public static final ItemObject[] scBPIM = { ifc1GFC ,  ifc2GFC , ifc4GFC, ifc8GFC,
         ifc10GEth , ifcGIGE , ifcGIGECU, ifc100MFib, ifcOC3, ifcOC12 , ifcOC48 , ifcOC192 };

   /**
    * Lines up with scGPIMSpeed and scGPIMProtocol. Indexes 0 and 1, optical and copper GIG-E, both
    * map to the same speedGIGE and gigeProto objects, and index 2 maps to the 100M fibre pair.
    */
   public static final ItemObject[] scGPIM = {ifcGIGE, ifcGIGECU, ifc100MFib };

   /**
    * Twenty-seven entries covering Ethernet, OC, fibre channel, CPRI, OTU and SAS. scSB2Speed also
    * has 27 and lines up by position: index 2, 10G CU Ethernet, maps to speed10GBEth, the same
    * object as index 1.
    */
   public static final ItemObject[] scSB2 = {ifc40GEth ,ifc10GEth, ifc10GEthCu , ifcGIGE, ifcGIGECU , ifc100MFib ,
         ifcOC3 , ifcOC12, ifcOC48, ifcOC192 , ifc2GFC , ifc4GFC, ifc8GFC, ifc16GFC, ifcCpri9 , ifcCpri8 , ifcCpri7 ,
         ifcCpri6, ifcCpri5 , ifcCpri4, ifcCpri3 , ifcCpri2 , ifcCpri1, ifcOut1, ifcOut2, ifcOut2e , ifcSas};

   /**
    * The only entry is "Optical". Its speed partner, speedOptical, is labelled "Any".
    */
   public static final ItemObject[] scBOB = {ifcOptical} ;

   /**
    * Lines up with scMRVSpeed and scMRVProtocol, so GIG-E CU pairs with speedGIGE and gigeProto,
    * and Optical pairs with speedOptical and opticalProto.
    */
   public static final ItemObject[] scMRV = {ifcGIGECU, ifcOptical} ;

   /**
    * Thirty-two entries. Every entry of scSB2 and scBPIM is also here, but none from scWan or
    * ESCON. Rates are grouped by family, each listed from high to low.
    */
   public static final ItemObject[] scALL = {ifcOptical,ifc100GEth,ifc50GEth,ifc40GEth,ifc25GEth, ifc10GEth, ifc10GEthCu , ifcGIGE, ifcGIGECU , ifc100MFib,
         ifc1GFC ,  ifc2GFC , ifc4GFC, ifc8GFC, ifc16GFC ,
         ifcOC3 , ifcOC12, ifcOC48, ifcOC192  ,
         ifcCpri9 , ifcCpri8 , ifcCpri7 ,  ifcCpri6, ifcCpri5 , ifcCpri4, ifcCpri3 , ifcCpri2 , ifcCpri1,
         ifcOut1, ifcOut2, ifcOut2e , ifcSas } ;

   /**
    * Five entries that line up with sc4_10_1_Speed and sc4_10_1_Protocol. GIG-E and GIG-E CU both
    * map to speedGIGE and gigeProto.
    */
   public static final ItemObject[] sc4_10_1G = {ifc40GEth ,ifc10GEth, ifcGIGE, ifcGIGECU , ifc100MFib} ;

   /**
    * Sixteen entries. This set has 10G CU and plain GIG-E but neither GIG-E CU nor 100M Fib.
    */
   public static final ItemObject[] scsb24_10_1G = {ifc40GEth ,ifc10GEth, ifc10GEthCu , ifcGIGE ,
         ifcCpri9 , ifcCpri8 , ifcCpri7 ,  ifcCpri6, ifcCpri5 , ifcCpri4, ifcCpri3 , ifcCpri2 , ifcCpri1,
         ifcOut1, ifcOut2, ifcOut2e };

   /**
    * This is scSB2 without 40G Ethernet and SAS, 25 entries in the same order, and it lines up
    * with scsb2_10_1_Speed.
    */
   public static final ItemObject[] scsb2_10_1G = {ifc10GEth, ifc10GEthCu , ifcGIGE, ifcGIGECU , ifc100MFib ,
         ifcOC3 , ifcOC12, ifcOC48, ifcOC192 , ifc2GFC , ifc4GFC, ifc8GFC, ifc16GFC, ifcCpri9 , ifcCpri8 , ifcCpri7 ,
         ifcCpri6, ifcCpri5 , ifcCpri4, ifcCpri3 , ifcCpri2 , ifcCpri1, ifcOut1, ifcOut2, ifcOut2e };

   /**
    * Twenty-two entries, dropping the copper and 100M fibre types of scsb2_10_1G. It lines up with
    * scsb2_sec_10_1_Speed position by position.
    */
   public static final ItemObject[] scsb2_sec_10_1G = {ifc10GEth , ifcGIGE ,
         ifcOC3 , ifcOC12, ifcOC48, ifcOC192 , ifc2GFC , ifc4GFC, ifc8GFC, ifc16GFC,
         ifcCpri9 , ifcCpri8 , ifcCpri7 ,  ifcCpri6, ifcCpri5 , ifcCpri4, ifcCpri3 , ifcCpri2 , ifcCpri1,
         ifcOut1, ifcOut2, ifcOut2e } ;

  /**
   * Lines up with scBAM1Speed and scBAM1Protocol. scBAM2 below is the same array without GIG-E CU.
   */
  public static final ItemObject[] scBAM1 = {ifc10GEth , ifcGIGE, ifcGIGECU , ifc100MFib} ;

   public static final ItemObject[] scBAM2 = {ifc10GEth , ifcGIGE, ifc100MFib} ;

   /**
    * Lines up with sc1_10_Speed and sc1_10_Protocol, 10G first and GIG-E second.
    */
   public static final ItemObject[] sc1_10G = {ifc10GEth , ifcGIGE} ;

   /**
    * Adds 10G CU after 40G and 10G. The two-entry sc4_10_Speed and sc4_10_Protocol hold only the
    * 40G and 10G rates.
    */
   public static final ItemObject[] sc4_10G = {ifc40GEth ,ifc10GEth, ifc10GEthCu} ;

   public static final ItemObject[] sc10G = {ifc10GEth } ;

   public static final ItemObject[] sc10G_10CU = {ifc10GEth , ifc10GEthCu} ;

   /**
    * Single-rate arrays for 40G, 100G, 25G and 50G. Each pairs with a one-entry speed and a
    * one-entry protocol array of the same rate.
    */
   public static final ItemObject[] sc40GOnly = {ifc40GEth } ;

   public static final ItemObject[] sc100GOnly = {ifc100GEth } ;

   public static final ItemObject[] sc25GOnly = {ifc25GEth } ;

   public static final ItemObject[] sc50GOnly = {ifc50GEth } ;

    /**
     * Ordered from 100G down to 25G. sc25_50_100_Speed and sc25_50_100_Protocol use the same
     * order, as do the two-rate arrays on the next line.
     */
    public static final ItemObject[] sc25_50_100G = {ifc100GEth ,ifc50GEth,ifc25GEth} ;

    public static final ItemObject[] sc25_50G = {ifc50GEth ,ifc25GEth} ;

   /**
    * scPEG1 lines up with scPEG1Speed and scPEG1Protocol as a single 10G entry.
    */
   public static final ItemObject[] scPEG1 = {ifc10GEth};
   public static final ItemObject[] scPEG = {ifc100GEth};

   /**
    * Five Ethernet rates from 100G down to 10G, in the same order as scMel1Speed and
    * scMel1Protocol. scMel2 keeps the last three.
    */
   public static final ItemObject[] scMel1 = {ifc100GEth, ifc50GEth, ifc40GEth, ifc25GEth, ifc10GEth};

    public static final ItemObject[] scMel2 = {ifc50GEth, ifc25GEth, ifc10GEth};

    /**
     * Lists 10G before 40G, rising in rate, unlike the descending order used by the other
     * multi-rate Ethernet arrays.
     */
    public static final ItemObject[] scStreamGen = { ifc10GEth , ifc40GEth};

   /**
    * In the gender array the position of each entry equals its code, 0 then 1, so reordering the
    * array breaks that match.
    */
   public static final ItemObject genderModem = new ItemObject ("Modem", 0L);
   public static final ItemObject genderEquipment = new ItemObject ("Equipment", 1L);

   public static final ItemObject[] gender = {genderModem, genderEquipment};

   /**
    * Speed entries. speedNA has code 0 and is the first entry of wanSpeed.
    */
   public static final ItemObject speedNA = new ItemObject("N/A", 0L );
   /**
    * Codes in this run do not follow rate: 2.048M has 23 and 1.544M has 22, while 256K further
    * down has 21.
    */
   public static final ItemObject speedAX2048M = new ItemObject( "2.048M",  23l );
   public static final ItemObject speedAX1544M = new ItemObject( "1.544M",  22l ); 
   public static final ItemObject speedAX1344M = new ItemObject( "1.344M",  26l );
   public static final ItemObject speedAX1024M = new ItemObject( "1.024M",  27l ); 
   public static final ItemObject speedAX896K =   new ItemObject( "896K",  28l );  
   public static final ItemObject speedAX768K =   new ItemObject( "768K",  29l );  
   public static final ItemObject speedAX640K =   new ItemObject( "640K",  30l );   
   public static final ItemObject speedAX512K =   new ItemObject( "512K",  31l );  
   public static final ItemObject speedAX384K =   new ItemObject( "384K",  32l );   
   public static final ItemObject speedAX256K =   new ItemObject( "256K",  21l );  
   public static final ItemObject speedAX224K =   new ItemObject( "224K", 35l );
   public static final ItemObject speedAX112K =   new ItemObject( "112K" ,  36l ); 
   public static final ItemObject speedAX72K =  new ItemObject( "72K" , 20l);
   public static final ItemObject speedAX64K =   new ItemObject( "64K",  19l );   
   public static final ItemObject speedAX56K =   new ItemObject( "56K",  18l );  
   public static final ItemObject speedAX48K =   new ItemObject( "48K",  17l );  
   public static final ItemObject speedAX192K =   new ItemObject( "19.2K" ,  16l );
   public static final ItemObject speedAX9600 =   new ItemObject( "9600",  15l );  
   public static final ItemObject speedAX7200 =   new ItemObject( "7200",  14l );   
   public static final ItemObject speedAX4800 =   new ItemObject( "4800" ,  13l ); 
   public static final ItemObject speedAX3600 =   new ItemObject( "3600" ,  12l ); 
   public static final ItemObject speedAX2400 =   new ItemObject( "2400" ,  11l ); 
   public static final ItemObject speedAX2000 =   new ItemObject( "2000" ,  10l ); 
   public static final ItemObject speedAX1800 =   new ItemObject( "1800" ,  9l );  
   public static final ItemObject speedAX1200 =   new ItemObject( "1200" ,  8l );  
   public static final ItemObject speedAX600 =   new ItemObject( "600" ,  7l );   
   public static final ItemObject speedAX300 =   new ItemObject( "300",  6l );   
   public static final ItemObject speedAX150 =   new ItemObject( "150" ,  5l );   
   public static final ItemObject speedAX1345 =   new ItemObject( "134.5" ,  4l );  
   /**
    * The code 34 for this entry breaks the run of the entries around it, which have 4 and 3.
    */
   public static final ItemObject speedAX128 =   new ItemObject( "128"  ,34l );
   public static final ItemObject speedAX110 =   new ItemObject( "110" ,  3l );   
   public static final ItemObject speedAX75 =   new ItemObject( "75"  ,  2l ); 
   public static final ItemObject speedAX50 =   new ItemObject( "50" ,   1l );  

   /**
    * Speeds for dedicated lines, codes 37 to 43. speedT1 and speedE1 reuse the labels "1.544M" and
    * "2.048M" of speedAX1544M and speedAX2048M but carry codes 42 and 43 instead of 22 and 23, so
    * a label alone cannot tell them apart.
    */
   public static final ItemObject speedT3 =  new ItemObject ("45Mb" , 37l );
   public static final ItemObject speedE3 =  new ItemObject ("34Mb" , 38l );
   public static final ItemObject speed100BT =  new ItemObject ("100Mb" , 39l );
   public static final ItemObject speedOC3 =  new ItemObject ("155Mb" , 40l );
   public static final ItemObject speed10BT =  new ItemObject ("10Mb" , 41l );
   public static final ItemObject speedT1 =  new ItemObject ("1.544M" , 42l );
   public static final ItemObject speedE1 =  new ItemObject ("2.048M" , 43l );

   /**
    * Speeds used by the UFO and UFC arrays, codes 51 to 56 and 58. speed100BSX reuses "100Mb", the
    * label of speed100BT and speedUFX100, with its own code 33.
    */
   public static final ItemObject speed1GB =  new ItemObject ("1.062Gb", 51l );
   public static final ItemObject speed2GB =  new ItemObject ("2.125Gb", 52l );
   public static final ItemObject speedGIGE =  new ItemObject ("1.25Gb", 53l );
   public static final ItemObject speedOC12 =  new ItemObject ("622.08M", 54l );
   public static final ItemObject speedOC48 =  new ItemObject ("2.488Gb", 55l );
   public static final ItemObject speedESCON =  new ItemObject ("200Mb", 56l );
   public static final ItemObject speedOC315552M =  new ItemObject ("155.52M", 58l );
   public static final ItemObject speed100BSX =  new ItemObject ("100Mb" , 33l );

   /**
    * Codes 60 to 64. speed10GB and speed10GBEth are distinct entries with distinct labels, and
    * each appears in different arrays.
    */
   public static final ItemObject speed4GB =  new ItemObject ("4.25Gb", 60l );
   public static final ItemObject speedUFX100 =  new ItemObject ("100Mb", 61l );
   public static final ItemObject speedUFX10 =  new ItemObject ("10Mb", 62l );
   public static final ItemObject speed10GB =  new ItemObject ("10.51875Gb", 63l );
   public static final ItemObject speed10GBEth =  new ItemObject ("10.3125Gb", 64l );

   /**
    * Codes 70 to 73, for the 40G, 100G, 25G and 50G Ethernet rates.
    */
   public static final ItemObject speed40GBEth =  new ItemObject ("41.25Gb", 70l );
   public static final ItemObject speed100GBEth =  new ItemObject ("103.125Gb", 71l );

   public static final ItemObject speed25GBEth =  new ItemObject ("25.78125Gb", 72l );
   public static final ItemObject speed50GBEth =  new ItemObject ("51.5625Gb", 73l );

   /**
    * CPRI speeds take codes 74 through 82, listed in the same descending option order as the CPRI
    * interfaces and protocols.
    */
   public static final ItemObject speedCpri9 =  new ItemObject ("12,165.12 mbps", 74l );
   public static final ItemObject speedCpri8 =  new ItemObject ("10,137.6 mbps", 75l );
   public static final ItemObject speedCpri7 =  new ItemObject ("9,830.4 mbps", 76l );
   public static final ItemObject speedCpri6 =  new ItemObject ("6,144.0 mbps", 77l );
   public static final ItemObject speedCpri5 =  new ItemObject ("4,915.2 mbps", 78l );
   public static final ItemObject speedCpri4 =  new ItemObject ("3,072.0 mbps", 79l );
   public static final ItemObject speedCpri3 =  new ItemObject ("2,457.6 mbps", 80l );
   public static final ItemObject speedCpri2 =  new ItemObject ("1,228.8 mbps", 81l );
   public static final ItemObject speedCpri1 =  new ItemObject ("614.4 mbps", 82l );

   /**
    * OTU speeds take 88 to 90. Their labels carry a space before "Gb" for OTU1 and OTU2 but not
    * for OTU2e.
    */
   public static final ItemObject speedOtu1 =  new ItemObject ("2.66 Gb", 88l );
   public static final ItemObject speedOtu2 =  new ItemObject ("10.709 Gb", 89l );
   public static final ItemObject speedOtu2e =  new ItemObject ("11.095Gb", 90l );

   /**
    * Codes 83, 87 and 65 here are out of field order. They sit between values already used by the
    * entries above.
    */
   public static final ItemObject speed100MFib =  new ItemObject ("100 mbps", 83l );
   public static final ItemObject speedSas =  new ItemObject ("12.000 Gb", 87l );
   public static final ItemObject speedOC192 =  new ItemObject ("9.95328Gb", 65l );

   public static final ItemObject speed8GB =  new ItemObject ("8.5Gb", 66l );

   public static final ItemObject speed16GB =  new ItemObject ("14.025Gb", 85l );

   /**
    * Labelled "Any" and used only by scBOBSpeed and scMRVSpeed.
    */
   public static final ItemObject speedOptical =  new ItemObject ("Any", 69l );


   /**
    * Thirty-four entries: N/A first, then rates in descending order down to 50. An entry's
    * position differs from its code, e.g. index 1 is "2.048M" with code 23.
    */
   public static final ItemObject[] wanSpeed = {
         speedNA, speedAX2048M, speedAX1544M, speedAX1344M, speedAX1024M, speedAX896K, speedAX768K, speedAX640K,
         speedAX512K, speedAX384K, speedAX256K, speedAX224K, speedAX112K, speedAX72K,
         speedAX64K, speedAX56K, speedAX48K, speedAX192K, speedAX9600, speedAX7200,
         speedAX4800, speedAX3600, speedAX2400, speedAX2000, speedAX1800, speedAX1200,
         speedAX600, speedAX300, speedAX150, speedAX1345, speedAX128, speedAX110, speedAX75,
         speedAX50      } ;

   /**
    * Single-entry speed arrays, each holding the one dedicated-line speed declared above.
    */
   public static final ItemObject[] t3Speed = { speedT3 };
   public static final ItemObject[] e3Speed =  { speedE3 };
   public static final ItemObject[] bt100Speed = { speed100BT };
   public static final ItemObject[] bt10Speed = { speed10BT };
   public static final ItemObject[] oc3Speed = { speedOC3 };
   public static final ItemObject[] t1Speed = { speedT1 };
   public static final ItemObject[] e1Speed = { speedE1 };

   /**
    * Ten entries. Both speed100BSX and speedUFX100 are labelled "100Mb" but carry codes 33 and 61.
    */
   public static final ItemObject[] ufoSpeed = { speed1GB , speed2GB, speedGIGE, speedOC12, speedOC48, speedESCON, speedOC315552M, speed100BSX, speedUFX100, speedUFX10 };
   public static final ItemObject[] ufcdcSpeed = { speed1GB , speed2GB, speedGIGE,  speedESCON, speed100BSX, speed4GB, speedUFX100, speedUFX10 };
   public static final ItemObject[] ufctcSpeed = { speedUFX100, speedUFX10, speedOC315552M, speedOC12, speedOC48 };

   /**
    * Lines up with scUFC810G and ufc10Protocol, as traced at that array.
    */
   public static final ItemObject[] ufc10GSpeed = { speed10GBEth , speed10GB, speedOC192};
   public static final ItemObject[] ufc8GSpeed = { speed8GB , speed4GB, speed2GB, speed1GB};

   /**
    * Fourteen entries. speed10GBEth and speedGIGE each appear twice as the same shared object.
    */
   public static final ItemObject[] scBPIMSpeed = { speed1GB , speed2GB, speed4GB, speed8GB, speed16GB ,
         speed10GBEth ,speed10GBEth , speedGIGE, speedGIGE, speed100MFib, speedOC3, speedOC12 , speedOC48 , speedOC192 };

   /**
    * The same speedGIGE object fills indexes 0 and 1, one for each GIG-E medium in scGPIM.
    */
   public static final ItemObject[] scGPIMSpeed = {speedGIGE, speedGIGE, speed100MFib };

   /**
    * Twenty-seven entries lining up with scSB2. speed10GBEth serves both the 10G and the 10G CU
    * positions, and speedGIGE serves both GIG-E positions.
    */
   public static final ItemObject[] scSB2Speed = {speed40GBEth ,speed10GBEth, speed10GBEth , speedGIGE, speedGIGE , speed100MFib ,
         speedOC3 , speedOC12, speedOC48, speedOC192 , speed2GB , speed4GB, speed8GB, speed16GB, speedCpri9 , speedCpri8 , speedCpri7 ,
         speedCpri6, speedCpri5 , speedCpri4, speedCpri3 , speedCpri2 , speedCpri1, speedOtu1, speedOtu2, speedOtu2e, speedSas };

   /**
    * Holds only speedOptical, matching the single Optical entry of scBOB.
    */
   public static final ItemObject[] scBOBSpeed = {speedOptical } ;

   public static final ItemObject[] scMRVSpeed = {speedGIGE, speedOptical } ;

   /**
    * Lines up with sc4_10_1G. speedGIGE fills indexes 2 and 3 for optical and copper GIG-E.
    */
   public static final ItemObject[] sc4_10_1_Speed = { speed40GBEth ,speed10GBEth, speedGIGE,speedGIGE , speed100MFib} ;

   public static final ItemObject[] scsb24_10_1_Speed = { speed40GBEth ,speed10GBEth, speedGIGE, speedCpri9 , speedCpri8 , speedCpri7 ,
         speedCpri6, speedCpri5 , speedCpri4, speedCpri3 , speedCpri2 , speedCpri1, speedOtu1, speedOtu2, speedOtu2e } ;

   /**
    * Twenty-five entries lining up with scsb2_10_1G. The first two positions, 10G and 10G CU,
    * share speed10GBEth.
    */
   public  static final ItemObject[] scsb2_10_1_Speed = {speed10GBEth, speed10GBEth , speedGIGE, speedGIGE , speed100MFib ,
         speedOC3 , speedOC12, speedOC48, speedOC192 , speed2GB , speed4GB, speed8GB, speed16GB, speedCpri9 , speedCpri8 ,
   speedCpri7 ,speedCpri6, speedCpri5 , speedCpri4, speedCpri3 , speedCpri2 , speedCpri1, speedOtu1, speedOtu2, speedOtu2e };

    /**
     * Twenty-two entries lining up with scsb2_sec_10_1G, one speed per interface with no repeats.
     */
    public static final ItemObject[] scsb2_sec_10_1_Speed = { speed10GBEth , speedGIGE,
            speedOC3 , speedOC12, speedOC48, speedOC192 , speed2GB , speed4GB, speed8GB, speed16GB,
            speedCpri9 , speedCpri8 , speedCpri7 ,speedCpri6, speedCpri5 , speedCpri4, speedCpri3 , speedCpri2 , speedCpri1, speedOtu1, speedOtu2, speedOtu2e };

  /**
   * Lines up with scBAM1. speedGIGE repeats for optical and copper GIG-E, and scBAM2Speed drops
   * that second copy.
   */
  public static final ItemObject[] scBAM1Speed = {speed10GBEth , speedGIGE,  speedGIGE , speed100MFib } ;

   public static final ItemObject[] scBAM2Speed = {speed10GBEth , speedGIGE,  speed100MFib } ;

   public  static final ItemObject[] sc1_10_Speed = {speed10GBEth , speedGIGE } ;

   public  static final ItemObject[] sc4_10_Speed = {speed40GBEth ,speed10GBEth } ;

    public   static final ItemObject[] sc10_Speed = {speed10GBEth} ;

    public   static final ItemObject[] sc40GOnlySpeed = {speed40GBEth} ;
    public   static final ItemObject[] sc100GOnlySpeed = {speed100GBEth} ;

    /**
     * scPEG1Speed holds only 10G, and scPEGSpeed lists 100G, 40G and 10G in descending order.
     */
    public static final ItemObject[] scPEG1Speed =  { speed10GBEth };
    public static final ItemObject[] scPEGSpeed = { speed100GBEth , speed40GBEth,speed10GBEth};

    /**
     * Same order as scMel1, so each index gives the matching rate.
     */
    public static final ItemObject[] scMel1Speed =  { speed100GBEth, speed50GBEth, speed40GBEth , speed25GBEth, speed10GBEth };

    public static final ItemObject[] scMel2Speed =  { speed50GBEth, speed25GBEth, speed10GBEth };

    public static final ItemObject[] sc25_50_100_Speed = {speed100GBEth, speed50GBEth, speed25GBEth} ;

    public static final ItemObject[] sc25_50_Speed = {speed50GBEth, speed25GBEth} ;

    public  static final ItemObject[] sc25GOnlySpeed = {speed25GBEth} ;

    public  static final ItemObject[] sc50GOnlySpeed = {speed50GBEth} ;


   /**
    * Protocol entries. The N/A and asynchronous/synchronous choices use codes 0, 9 and 1.
    */
   public static final ItemObject naProto = new ItemObject( "N/A", 0L );
   public static final ItemObject asynchProto = new ItemObject( "ASYNC/NONE", 9L);
   public static final ItemObject synchProto = new ItemObject( "SYNC/NONE", 1L);

   /**
    * Dedicated-line protocols continue from code 19.
    */
   public static final ItemObject t3Proto = new ItemObject( "T3", 19L);
   public static final ItemObject e3Proto = new ItemObject( "E3", 20L);
   public  static final ItemObject bt100Proto= new ItemObject ( "100BT", 21L );

   public static final ItemObject oc3Proto = new ItemObject ( "OC-3", 22L);
   public  static final ItemObject bt10Proto= new ItemObject( "10BT", 23L);
   public static final ItemObject t1Proto= new ItemObject( "T1", 24L);
   public static final ItemObject e1Proto= new ItemObject( "E1", 25L);
   public static final ItemObject oc12Proto= new ItemObject(  "OC-12", 27L);
   public static final ItemObject oc48Proto= new ItemObject(  "OC-48", 28L);

   /**
    * Protocol labels carry no padding, so "GIG-E" here does not equal ifcGIGE's label "GIG-E
    * " as text.
    */
   public static final ItemObject gigeProto= new ItemObject( "GIG-E", 29L);
   public static final ItemObject gb1Proto= new ItemObject( "1GFibChn", 30L);
   public static final ItemObject gb2Proto= new ItemObject( "2GFibChn", 31L);
   public static final ItemObject esconProto= new ItemObject( "ESCON", 32L);
   public static final ItemObject bsx100Proto= new ItemObject( "100BaseSX", 33L);
   public static final ItemObject oc3ufoProto= new ItemObject( "OC-3 UFO", 34L);
   public static final ItemObject gb4Proto= new ItemObject("4GFibChn", 36L);

   public static final ItemObject btcu100Proto= new ItemObject("100BT CU", 37L);
   public static final ItemObject btcu10Proto= new ItemObject("10BT CU", 38L);

   public static final ItemObject gb10Proto= new ItemObject("10GFibChn", 39L);
   public static final ItemObject gb10EthProto= new ItemObject("10G Ethernet", 40L);
   public static final ItemObject oc192Proto = new ItemObject("0C-192", 41L);
   public static final ItemObject gb8Proto= new ItemObject("8GFibChn", 42L);
   /**
    * gb16Proto takes 59, out of step with its neighbours at 42 and 43.
    */
   public static final ItemObject gb16Proto= new ItemObject("16GFibChn", 59L);

   /**
    * The label is a single space, and the entry appears in scBOBProtocol and scMRVProtocol.
    */
   public static final ItemObject opticalProto= new ItemObject(" ", 43L);
   public static final ItemObject gb40EthProto= new ItemObject("40G Ethernet", 44L);
   public static final ItemObject gb100EthProto= new ItemObject("100G Ethernet", 45L);


   public static final ItemObject gb25EthProto= new ItemObject("25G Ethernet", 46L);
   public static final ItemObject gb50EthProto= new ItemObject("50G Ethernet", 47L);

   /**
    * CPRI protocols use codes 48 to 56, in the same descending option order as the CPRI
    * interfaces.
    */
   public static final ItemObject Cpri9Proto= new ItemObject("CPRI 9 (12,165.12 mbps)", 48L);
   public static final ItemObject Cpri8Proto= new ItemObject("CPRI 8 (10,137.6 mbps)", 49L);
   public static final ItemObject Cpri7Proto= new ItemObject("CPRI 7 (9,830.4 mbps)", 50L);
   public static final ItemObject Cpri6Proto= new ItemObject("CPRI 6 (6,144.0 mbps)", 51L);
   public static final ItemObject Cpri5Proto= new ItemObject("CPRI 5 (4,915.2 mbps)", 52L);
   public static final ItemObject Cpri4Proto= new ItemObject("CPRI 4 (3,072.0 mbps)", 53L);
   public static final ItemObject Cpri3Proto= new ItemObject("CPRI 3 (2,457.6 mbps)", 54L);
   public static final ItemObject Cpri2Proto= new ItemObject("CPRI 2 (1,228.8 mbps)", 55L);
   public static final ItemObject Cpri1Proto= new ItemObject("CPRI 1 (614.4 mbps)", 56L);

    /**
     * Proto100MFib shares the label "100 mbps" with speed100MFib. Proto10GCU shares "10G Ethernet"
     * with gb10EthProto, while their codes are 58 and 40.
     */
    public static final ItemObject Proto100MFib = new ItemObject ("100 mbps", 57L);
    public static final ItemObject Proto10GCU = new ItemObject ("10G Ethernet", 58L);

    /**
     * ProtoSas takes 61, and the OTU protocols below take 62 to 64.
     */
    public static final ItemObject ProtoSas = new ItemObject ("SAS 3G/6G/12G", 61L);

    public static final ItemObject Otu1Proto = new ItemObject ("OTU1", 62L);
    public static final ItemObject Otu2Proto = new ItemObject ("OTU2", 63L);
    public static final ItemObject Otu2eProto = new ItemObject ("OTU2e", 64L);

   /**
    * Position and code differ here: index 1 is the asynchronous entry with code 9, and index 2 is
    * the synchronous one with code 1.
    */
   public static final ItemObject[] axProtocol = { naProto, asynchProto ,  synchProto};
   public static final ItemObject[] t3Protocol = { t3Proto};
   public static final ItemObject[] e3Protocol = { e3Proto};

   public static final ItemObject[] bt100Protocol = { bt100Proto };
   public static final ItemObject[] bt10Protocol = { bt10Proto };
   public static final ItemObject[] oc3Protocol = { oc3Proto };
   public static final ItemObject[] t1Protocol = { t1Proto };
   public static final ItemObject[] e1Protocol = { e1Proto };
   /**
    * Eight protocols, one per non-GIG-E CU type of scUFCDC32, in that array's order up to GIG-E.
    */
   public static final ItemObject[] ufcdcProtocol = { bsx100Proto , btcu100Proto, btcu10Proto, gb1Proto, gb2Proto,
         gb4Proto, esconProto, gigeProto};
   /**
    * Lines up with scUFCTC32 and ufctcSpeed, five entries each.
    */
   public static final ItemObject[] ufctcProtocol = { btcu100Proto , btcu10Proto, oc3ufoProto, oc12Proto, oc48Proto};

   /**
    * Eleven protocols covering the UFO family, including 4GFibChn.
    */
   public static final ItemObject[] ufoProtocol = { bsx100Proto, btcu100Proto, btcu10Proto, gb1Proto, gb2Proto,
         gb4Proto, esconProto, gigeProto, oc3ufoProto, oc12Proto, oc48Proto};

   /**
    * Lines up with scUFC810G and ufc10GSpeed.
    */
   public static final ItemObject[] ufc10Protocol = { gb10EthProto, gb10Proto, oc192Proto};
   public static final ItemObject[] ufc8Protocol = { gb8Proto, gb4Proto, gb2Proto, gb1Proto};
   /**
    * Thirteen entries with gigeProto listed twice as the same object.
    */
   public static final ItemObject[] scBPIMProtocol = { gb1Proto, gb2Proto, gb4Proto, gb8Proto, gb16Proto, gb10EthProto,
         gigeProto, gigeProto, Proto100MFib, oc3Proto, oc12Proto, oc48Proto, oc192Proto};
   public static final ItemObject[] scGPIMProtocol = { gigeProto, gigeProto, Proto100MFib };
   /**
    * Twenty-three entries. gigeProto appears twice, and no OTU protocol is included.
    */
   public static final ItemObject[] scSB2Protocol = { gb40EthProto , gb10EthProto, gigeProto, gigeProto, Proto10GCU, oc3Proto, oc12Proto, oc48Proto, oc192Proto,
         gb2Proto,gb4Proto,gb8Proto, gb16Proto, Cpri9Proto, Cpri8Proto, Cpri7Proto, Cpri6Proto, Cpri5Proto,Cpri4Proto,
         Cpri3Proto, Cpri2Proto, Cpri1Proto, ProtoSas };

   /**
    * Seven entries ending with opticalProto, while scBOB itself holds only the Optical interface.
    */
   public static final ItemObject[] scBOBProtocol = {  gb1Proto, gb2Proto, gb4Proto, gb8Proto, gb10EthProto, gigeProto,
         opticalProto};

   /**
    * Lines up with scMRV and scMRVSpeed, as traced at scMRV.
    */
   public static final ItemObject[] scMRVProtocol = { gigeProto, opticalProto};

   /**
    * Lines up with sc4_10_1G. gigeProto fills both GIG-E positions.
    */
   public static final ItemObject[] sc4_10_1_Protocol = { gb40EthProto, gb10EthProto, gigeProto, gigeProto, Proto100MFib };

   /**
    * Twelve entries covering 40G, 10G, GIG-E and the nine CPRI options, but no OTU protocols.
    */
   public static final ItemObject[] scsb24_10_1_Protocol = { gb40EthProto,gb10EthProto, gigeProto, Cpri9Proto, Cpri8Proto, Cpri7Proto,
         Cpri6Proto, Cpri5Proto,Cpri4Proto, Cpri3Proto, Cpri2Proto, Cpri1Proto};

   /**
    * gb10EthProto and gigeProto each appear twice as the same shared objects.
    */
   public static final ItemObject[] scsb2_10_1_Protocol = { gb10EthProto, gb10EthProto, gigeProto, gigeProto, oc3Proto, oc12Proto, oc48Proto, oc192Proto,
         gb2Proto, gb4Proto, gb8Proto, gb16Proto, Cpri9Proto, Cpri8Proto, Cpri7Proto,
         Cpri6Proto, Cpri5Proto,Cpri4Proto, Cpri3Proto, Cpri2Proto, Cpri1Proto};

    /**
     * Nineteen entries, ending with the CPRI options and without OTU protocols.
     */
    public static final ItemObject[] scsb2_sec_10_1_Protocol = { gb10EthProto, gigeProto, oc3Proto, oc12Proto, oc48Proto, oc192Proto,
            gb2Proto, gb4Proto, gb8Proto, gb16Proto, Cpri9Proto, Cpri8Proto, Cpri7Proto,
            Cpri6Proto, Cpri5Proto,Cpri4Proto, Cpri3Proto, Cpri2Proto, Cpri1Proto};

   /**
    * scBAM1Protocol repeats gigeProto for both GIG-E media and lines up with scBAM1.
    * scBAM2Protocol lines up with scBAM2.
    */
   public static final ItemObject[] scBAM1Protocol = { gb10EthProto, gigeProto, gigeProto, Proto100MFib };

   public static final ItemObject[] scBAM2Protocol = { gb10EthProto, gigeProto, Proto100MFib };

   /**
    * Lines up with sc1_10G and sc1_10_Speed.
    */
   public static final ItemObject[] sc1_10_Protocol = { gb10EthProto, gigeProto };

   public static final ItemObject[] sc4_10_Protocol = { gb40EthProto, gb10EthProto };

   public static final ItemObject[] sc10_Protocol = { gb10EthProto };

    /**
     * Single-entry protocol arrays matching the single-rate interface and speed arrays.
     */
    public static final ItemObject[] sc40GOnlyProtocol = { gb40EthProto };

    public static final ItemObject[] sc100GOnlyProtocol = { gb100EthProto };

    public static final ItemObject[] sc25GOnlyProtocol = { gb25EthProto };

    public static final ItemObject[] sc50GOnlyProtocol = { gb50EthProto };

    /**
     * This field and the next three lack final, so other code can replace the whole array
     * reference, not just its elements.
     */
    public static ItemObject[] scPEG1Protocol = { gb10EthProto };

    public static ItemObject[] scPEGProtocol = {gb100EthProto, gb40EthProto, gb10EthProto };

    /**
     * Same order as scMel1 and scMel1Speed. scMel2Protocol keeps the last three.
     */
    public static ItemObject[] scMel1Protocol = {gb100EthProto, gb50EthProto, gb40EthProto, gb25EthProto, gb10EthProto };

    public static ItemObject[] scMel2Protocol = {gb50EthProto, gb25EthProto, gb10EthProto };

    /**
     * Same descending order as sc25_50_100G and sc25_50_100_Speed, and the next line matches
     * sc25_50G.
     */
    public static final ItemObject[] sc25_50_100_Protocol = { gb100EthProto, gb50EthProto, gb25EthProto };

    public static final ItemObject[] sc25_50_Protocol = { gb50EthProto, gb25EthProto };

    /**
     * Link property choices with codes 0, 1 and 2.
     */
    public static final ItemObject lpDisabled = new ItemObject( "Disabled", 0l);
    public static final ItemObject lpEnabled = new ItemObject( "Enabled", 1l);
    public static final ItemObject lpDefault = new ItemObject( "Default", 2l);

  /**
   * Each entry's position equals its code, 0 for Disabled through 2 for Default, so reordering
   * breaks that match.
   */
  public static final ItemObject[] PortLinkProp = { lpDisabled, lpEnabled, lpDefault };


}
