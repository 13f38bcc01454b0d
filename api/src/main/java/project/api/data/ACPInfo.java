/*
 * Holds a name, a tap name and two 32-bit port alarm masks. Port indices below 32 map to bits of
 * the low mask, and higher indices map to bits of the high mask.
 */
package project.api.data;

/**
 * The Class ACPInfo.
 */
@SuppressWarnings("serial")
public class ACPInfo extends BaseObject {
	
	
	public  ACPInfo() {
		
	}
	
	
	/**
	 * Copies into new buffers, so later edits to either object leave the other unchanged.
	 */
	public ACPInfo(ACPInfo a)
	{
		this.acpName = new StringBuffer(a.acpName); 
		this.acpTapName = new StringBuffer(a.acpTapName); 
		this.acpAlmMaskHigh = a.acpAlmMaskHigh;
		this.acpAlmMaskLow = a.acpAlmMaskLow;
	}
		
	public String getACPName() {
		return acpName.toString();
	}


	public void setACPName(String pName) {
		this.acpName.setLength(0);
		this.acpName.append(pName);
	}


	public String getACPTapName() {
		return acpTapName.toString();
	}


	public void setACPTapName(String pName) {
		this.acpTapName.setLength(0);
		this.acpTapName.append(pName);
	}


	/**
	 * For example, index 5 tests bit 0x20 of the low mask. An index of 32 or more tests the high
	 * mask at index minus 31.
	 */
	public boolean isPortAlarmSet(int index){
		boolean ret = true;
		if (index < 32)
		{
			if((this.acpAlmMaskLow & (1 << index)) == 0)  ret=false;
		}
		else
		{
			int adjIndex = index - 31;
			if((this.acpAlmMaskHigh & (1 << adjIndex)) == 0)  ret=false;
		}
		
		
		
		return(ret);
	}


	/**
	 * Uses the same index-to-bit mapping as isPortAlarmSet. It sets the bit when state is true and
	 * clears it when false, leaving all other bits unchanged.
	 */
	public void setPortAlarm(int index, boolean state){
		
		if (index < 32)
		{
			if(state)
				this.acpAlmMaskLow = this.acpAlmMaskLow | (1 << index); 
			else
				this.acpAlmMaskLow = this.acpAlmMaskLow & (~(1 << index)); 
			
		}
		else
		{
			int adjIndex = index - 31;
			
			if(state)
					this.acpAlmMaskHigh = this.acpAlmMaskHigh | (1 << adjIndex);
			else
				this.acpAlmMaskHigh = this.acpAlmMaskHigh & (~(1 << adjIndex));
		}
	}

	
	/**
	 * The flag picks the mask: true returns the low mask, false the high mask.
	 */
	public int getAlarmMask(boolean low){
		if (low) return this.acpAlmMaskLow;
		
		else return this.acpAlmMaskHigh;
	}


	public void setAlarmMask(boolean low, int almMask){

		if (low) this.acpAlmMaskLow = almMask;
		else this.acpAlmMaskHigh = almMask; 
	}
	
	
	/**
	 * Empties both names and clears every alarm bit, leaving the object as a new instance would
	 * be.
	 */
	public void resetAll()
	{
		this.setACPName("");
	    this.setACPTapName("");
	    this.setAlarmMask(true, 0);
	    this.setAlarmMask(false, 0);		
	}
	
	
	
//member vars
	private StringBuffer acpName = new StringBuffer(51);
	private StringBuffer acpTapName = new StringBuffer(51);
    private int          acpAlmMaskHigh = 0;
    private int          acpAlmMaskLow = 0;

    private static final long serialVersionUID = 1L;
    
}
