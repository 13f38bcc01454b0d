/*
 * Wraps a statistics counter for table display: a sentinel value prints as empty text, and ShowExp
 * switches toString between plain digits and "#.###E0" notation, so 1234567 becomes "1.235E6".
 */
package main.gui.PacketManager;

import java.math.BigInteger;
import java.text.DecimalFormat;

class StatsObject {
	public static final BigInteger INVALID_STATS_VALUE = BigInteger.valueOf(36028797018963967L);
	BigInteger val;
	public StatsObject(BigInteger value) {
		val = value;
	}
	public void ShowExp(boolean value) {
		exp = value;
	}
	public BigInteger getValue() {
		return val;
	}
	public String toString() {
		if(INVALID_STATS_VALUE.equals(val)) return "";
		if(exp) {
			return new DecimalFormat("#.###E0").format(val);
		} else return val.toString();
	}
	Boolean exp = false;
}
