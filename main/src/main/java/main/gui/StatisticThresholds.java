/*
 * Holds the performance monitor's thresholds: high and low total Mbps, CRC errors and invalid
 * words. The constructor loads them from GlobalVar.userPreferences, with defaults of 90, 10, 1 and
 * 1. Each setter updates the field and writes the same preference key, so a new instance sees the
 * stored values.
 */
package main.gui;

import main.global.GlobalVar;

public class StatisticThresholds {
	
	private int totMbpsHi = 90;
	private int totMbpsLo = 10;
	private int crcThreshold = 1;
	private int invalidWordThreshold = 1;
	
	public StatisticThresholds() {
		totMbpsHi = GlobalVar.userPreferences.getInt("PerfMon.TotalMBPSHi",90);
		totMbpsLo = GlobalVar.userPreferences.getInt("PerfMon.TotalMBPSLow", 10);
		
		crcThreshold = GlobalVar.userPreferences.getInt("PerfMon.CRCErrors", 1);
		invalidWordThreshold = GlobalVar.userPreferences.getInt("PerfMon.InvalidWords", 1);
	}
	
	/**
	 * Both values are stored as given, with no check that hi exceeds lo.
	 */
	public void setTotalMbps(int hi, int lo) {
		this.totMbpsHi = hi;
		this.totMbpsLo = lo;
		
		GlobalVar.userPreferences.putInt("PerfMon.TotalMBPSHi", hi);
		GlobalVar.userPreferences.putInt("PerfMon.TotalMBPSLow", lo);
	}
	
	public int getTotalMbpsHi() {
		return this.totMbpsHi;
	}
	
	public int getTotalMbpsLo() {
		return this.totMbpsLo;
	}
	
	public int getCRCThreshold() {
		return this.crcThreshold;
	}
	
	public void setCRCThreshold(int crc) {
		this.crcThreshold = crc;
		
		GlobalVar.userPreferences.putInt("PerfMon.CRCErrors", crc);
	}
	
	/**
	 * Returns the invalid-word threshold stored under PerfMon.InvalidWords.
	 */
	public int getinvWordhreshold() {
		return this.invalidWordThreshold;
	}
	
	public void setInvWordThreshold(int thrsh) {
		this.invalidWordThreshold = thrsh;	
		
		GlobalVar.userPreferences.putInt("PerfMon.InvalidWords", thrsh);
	}

}
