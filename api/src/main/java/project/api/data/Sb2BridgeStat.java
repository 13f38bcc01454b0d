/*
 * Holds a bridge's raw used code and speed: nonzero used means in use; speed matches only exactly
 * 10 or 40.
 */
package project.api.data;

public class Sb2BridgeStat {
	public Sb2BridgeStat(short used, short speed) {
		this.used = used;
		this.speed = speed;
	}
	public boolean isUsed() { return used == 0 ? false : true; }
	public int getDirection() { return used; }
	public boolean is10G() { return (speed == 10) ? true : false; }
	public boolean is40G() { return (speed == 40) ? true : false; }
	
	public short used;
	public short speed;
}
