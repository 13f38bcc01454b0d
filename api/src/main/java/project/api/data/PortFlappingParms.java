/*
 * Holds the inputs for a port flapping run: a sorted set of target port addresses and one
 * PortFlappingCfg carrying on time, off time, sample rate and repeat count, each zero until set.
 * getCfg returns the stored object itself, so callers edit these parameters in place, and setCfg
 * swaps in the given object, which may be null.
 */
package project.api.data;

import java.io.Serializable;
import java.util.Set;
import java.util.TreeSet;

public class PortFlappingParms extends BaseObject 
{
	/**
	 * Non-static inner class, so each instance keeps a reference to its enclosing
	 * PortFlappingParms, and Java serialization writes that outer object along with it.
	 */
	public class PortFlappingCfg implements Serializable
	{
		public int getOnTime() 
		{
			return onTime;
		}

		public int getOffTime()
		{
			return offTime;
		}

		public int getSampleRate() 
		{
			return sampleRate;
		}

		public int getRepeatCount() 
		{
			return repeatCount;
		}

		public void setRepeatCount(int rCount)
		{
			this.repeatCount = rCount;
		}

		public void setOnTime(int onTime)
		{
			this.onTime = onTime;
		}

		public void setOffTime(int offTime)
		{
			this.offTime = offTime;
		}

		public void setSampleRate(int sampleRate)
		{
			this.sampleRate = sampleRate;
		}

		// member data
		private int onTime = 0;
		private int offTime = 0;
		private int sampleRate = 0;
		private int repeatCount = 0;
	}
	
	
	@Override
	public String toString()
	{
		return getMemberValuesString();
	}
	
	public String getMemberValuesString()
	{		
		StringBuffer debug = new StringBuffer(500);
		
			
		return debug.toString();
	}
	
	
	/**
	 * Gives direct access to the configuration object (returned by reference, not copied).
	 * 
	 * @return private data element representing the configuration
	 */
	public PortFlappingCfg getCfg()
	{
		return this.cfg;
	}
	
	public void setCfg(PortFlappingCfg cfg)
	{
		this.cfg = cfg;
	}
	
	// member data
	public Set<PortAddress> target = new TreeSet<PortAddress>();
	PortFlappingCfg cfg = new PortFlappingCfg();
	
	private static final long serialVersionUID = 2L;
}// end PortFlappingParms.java
