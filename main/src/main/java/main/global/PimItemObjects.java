/*
 * Constants pairing a display label with an integer code for interface types, cable modes and
 * blade types, plus two ordered option lists. Interface and mode codes are distinct single bits,
 * while blade codes all set 0x2000000 and differ in the low bits.
 */
package main.global;

import main.gui.ItemObject;

public class PimItemObjects {
	
	//DCE_DTE ---- DTE_DCE ---- DCE_DCE ---- DTE_DTE
	public static final ItemObject p10b = new ItemObject("10B/10B", 0x4000), p100b = new ItemObject("100B/100B", 0x1000), pTC = new ItemObject("DTE/DCE", 1), pCT = new ItemObject("DCE/DTE", 2), pCC = new ItemObject("DCE/DCE", 4),
			pTT = new ItemObject("DTE/DTE", 8), pE1 = new ItemObject("E1", 0x10000);
	/**
	 * No two interface or mode entries share a bit (0x800 is bit 11, 0x1000000 is bit 24), so any
	 * set of them ORs into one value without overlap.
	 */
	public static final ItemObject pE3 = new ItemObject("E3", 0x800), pOC3 = new ItemObject("OC-3", 0x2000);
	public static final ItemObject pT1 = new ItemObject("T1", 0x8000), pT3 = new ItemObject("T3", 0x400);
	public static final ItemObject pUFO = new ItemObject("UFO", 0x40000), pUFO16 = new ItemObject("UFO-16", 0x80000), pUFC32 = new ItemObject("UFC-32", 0x100000);
	
	public static final ItemObject pUFCDC32 = new ItemObject("UFC-DC32", 0x200000), pUFCTC32 = new ItemObject("UFC-TC32", 0x400000);
	public static final ItemObject pUFC8_10G = new ItemObject("UFC8-10G", 0x800000), pUFC12_8G = new ItemObject("UFC12-8G", 0x1000000);	
					
	/**
	 * Each blade code sets 0x2000000, which is above the highest interface bit 0x1000000, so a
	 * blade code never equals any OR of interface bits.
	 */
	public static final ItemObject pGPIM = new ItemObject("G-Blade", 0x2000004);
	public static final ItemObject pBPIM = new ItemObject("S-Blade", 0x2000000);
	public static final ItemObject pMRV = new ItemObject("MRV-Blade", 0x2000020),
					pPolatis = new ItemObject("Polatis-Bank", 0x2000030);

	public static final ItemObject pSB2 = new ItemObject("S-Blade Pro", 0x2000009);
	public static final ItemObject pMule = new ItemObject("S-Blade 64", 0x2000010);
	/**
	 * Pairs such as P-Blade/T-Blade on 0x2000001 or P40/T40 on 0x2000008 differ only in label, so
	 * a code alone cannot tell them apart; the three O-Blade entries instead share one label but
	 * have different codes.
	 */
	public static final ItemObject pBAM = new ItemObject("P-Blade", 0x2000001), 
	pTBAM = new ItemObject("T-Blade", 0x2000001),
	pBOB = new ItemObject("O-Blade", 0x2000002),
	pBOB2 = new ItemObject("O-Blade", 0x200000B),
	pBOB3 = new ItemObject("O-Blade", 0x200000C),
	pPEGASUS = new ItemObject("P100-Blade", 0x2000005),
	pPEG_L = new ItemObject("P100L-Blade", 0x2000007), 
	pPEG_SL = new ItemObject("P100SL-Blade", 0x2000006),
	pTPEGASUS = new ItemObject("T100-Blade", 0x2000005),
	pTPEG_L = new ItemObject("T100L-Blade", 0x2000007), 
	
	pP40 = new ItemObject("P40-Blade", 0x2000008), 
	pTP40 = new ItemObject("T40-Blade", 0x2000008), 
	
	pB100x32 = new ItemObject("P3200F-Blade", 0x200000D),
	pTB100x32 = new ItemObject("T3200F-Blade", 0x200000D),
	pM100x32 = new ItemObject("P3200S-Blade", 0x200000E),
	pTM100x32 = new ItemObject("HS-Bank", 0x200000E),
	pTM100x64 = new ItemObject("HS-Bank", 0x200000F),
	pSfmPro = new ItemObject("SFM Pro", 0x200000A),
	pSfm = new ItemObject("SFM", 0x2000003);
					
	/**
	 * Codes 0 to 2 follow pps_source order, so each code equals its array index.
	 */
	public static final ItemObject None = new ItemObject("None", 0);
	public static final ItemObject Internal = new ItemObject("Internal", 1);
	public static final ItemObject External = new ItemObject("External", 2);
	
	public static final ItemObject[] pps_source = { None, Internal, External };
	
	public static final ItemObject Disable = new ItemObject("Disable", 0);
	public static final ItemObject Enable = new ItemObject("Enable", 1);
	
	public static final ItemObject[] keyframe_enabled = { Disable, Enable };
}
