/*
 * Models one switch chassis and derives two power supply objects and four fan objects from a
 * 32-bit low status mask, in which a set bit marks a unit as absent or out of service. Status
 * arrives through setStatusMask(true, ...), the copy constructor or update(). Each of these
 * rebuilds or refreshes the child objects through the private setPowerSupply and setFan helpers,
 * after the chassis number, handles and PSU types are in place. The presence and service tests
 * read the mask directly, and the aggregate checks also look at whether each child object exists.
 * The high mask is only stored and returned.
 */
package project.api.data;

import java.awt.Color;
import java.awt.datatransfer.DataFlavor;

import project.api.constants.PimConstants;

/** 
   CHASSIS object definition.
*/

public class Chassis extends BaseObject {
    
    
    /**
     * A default-built chassis has no fan or power supply objects yet, so their getters return null
     * and the aggregate checks count every unit as good until a low mask is applied through
     * setStatusMask.
     */
    public Chassis() {
        super();
        setObjectType(OBJ_TYPE_CHASSIS);
        // The local object reference flavor lets a chassis be handed over by reference within the
        // same JVM, for example in a drag-and-drop or clipboard transfer.
        setDataFlavor(new DataFlavor(
                "application/x-java-jvm-local-objectref;class=project.api.data.Chassis", "Chassis"));
    } //--constructor
    
    
    /**
     * Copies identity, masks, VPI text and PSU types from tmp and then builds its own fan and
     * power supply objects from the copied mask, so the child objects of tmp are not shared.
     */
    public Chassis(Chassis tmp) {
        
        super();
        
        // get the values from another Chassis object
        setSwitchHandle(tmp.getSwitchHandle());
        // The switch handle, chassis number and object id must be set before the child helpers
        // below run, because new Fan objects take the number and new PowerSupply objects take the
        // handle and id.
        setChassisNumber(tmp.getChassisNumber());
        setObjectName(tmp.getObjectName());
        setObjectId(tmp.getObjectId());
        
        // set the mask values
        statusMaskHigh = tmp.statusMaskHigh;
        statusMaskLow = tmp.statusMaskLow;
        
        setVpi1(tmp.getVpi1());
        setVpi2(tmp.getVpi2());
        // At this point no power supply exists yet, so setPsu1 and setPsu2 only store the type,
        // which then reaches the new objects through setPowerSupply1 and setPowerSupply2.
        setPsu1(tmp.getPsu1());
        setPsu2(tmp.getPsu2());
        
        // set the values
        setPowerSupply1();
        setPowerSupply2();
        setFan1();
        setFan2();
        setFan3();
        setFan4();
        
        // Object type and flavor are set here because the copy starts from a fresh BaseObject.
        setObjectType(OBJ_TYPE_CHASSIS);
        setDataFlavor(new DataFlavor(
                "application/x-java-jvm-local-objectref;class=project.api.data.Chassis", "Chassis"));
        
    }
    
    
    // update method
    public void update(Chassis tmp) {
        
        // get the values from another Chassis object
        setObjectId(tmp.getObjectId());
        // Follows the same order as the copy constructor, but on an existing chassis children that
        // already exist are only passed presence, service and PSU type through their update
        // methods, and only missing ones are created.
        setChassisNumber(tmp.getChassisNumber());
        statusMaskHigh = tmp.statusMaskHigh;
        statusMaskLow = tmp.statusMaskLow;
        setSwitchHandle(tmp.getSwitchHandle());
        setVpi1(tmp.getVpi1());
        setVpi2(tmp.getVpi2());
        setPsu1(tmp.getPsu1());
        setPsu2(tmp.getPsu2());
        setPowerSupply1();
        setPowerSupply2();
        setFan1();
        setFan2();
        setFan3();
        setFan4();
    } //-- update()
    
    
    // Return parent container
    public int getParent() {
        // Reports the switch handle as the parent id.
        return getSwitchHandle();
    }
    
    
    // Returns the display name
    public String toString() {
        // Display text is the word Chassis followed by the number, so chassis 3 shows as "Chassis
        // 3".
        return "Chassis " + num;
    }
    
    
    public void setChassisNumber(int nm) {
        num = nm;
    }
    
    
    /**
     * isLow selects the low mask holding component status, otherwise the high mask, which nothing
     * in this class interprets.
     */
    public int getStatusMask(boolean isLow) {
        
        int retVal;
        
        if(isLow) {
            retVal = statusMaskLow;
        } else {
            retVal = statusMaskHigh;
        }
        
        return retVal;
    } //-- getStatusMask()
    
    
    /**
     * Only a low mask change refreshes the six child objects, creating them on the first call; a
     * high mask is stored with no other effect.
     */
    public void setStatusMask(boolean isLow, int mask) {
        
        // set up low values or high values
        if(isLow) {
            statusMaskLow = mask;
            setPowerSupply1();
            setPowerSupply2();
            setFan1();
            setFan2();
            setFan3();
            setFan4();
        } else {
            statusMaskHigh = mask;
        }
        
    } //-- setStatusMask()

    /*____________________________________________________________________________
    	Power Supply assistance methods
    	
    	NOTE: power supply objects are created and maintained within this class.
    	A set bit in the low status mask means absent / out of service.
    ____________________________________________________________________________*/
    
    public boolean isPowerSupply1Present() {
        // Each test returns true when its bit is clear. Power supply 1 uses 0x8000 for absent and
        // 0x4000 for out of service, and supply 2 uses 0x0800 and 0x0400. A low mask of 0x4800
        // therefore reports supply 1 as present but out of service, and supply 2 as absent but in
        // service.
        return (((statusMaskLow & 0x8000) != 0x8000) ? true : false);
    }
    
    
    public boolean isPowerSupply2Present() {
        return (((statusMaskLow & 0x0800) != 0x0800) ? true : false);
    }
    
    
    public boolean isPowerSupply1InService() {
        return (((statusMaskLow & 0x4000) != 0x4000) ? true : false);
    }
    
    
    public boolean isPowerSupply2InService() {
        return (((statusMaskLow & 0x0400) != 0x0400) ? true : false);
    }
    
    
    /**
     * A supply is good only when both its absent and out-of-service bits are clear; a number other
     * than 1 or 2 matches no case and returns true.
     */
    public boolean isPowerSupplyGood(int supply) {
        
        boolean retVal = true;
        
        switch(supply) {
            case 1:
                if(isPowerSupply1Present() == false)
                    retVal = false;
                if(isPowerSupply1InService() == false)
                    retVal = false;
                break;
                
            case 2:
                if(isPowerSupply2Present() == false)
                    retVal = false;
                if(isPowerSupply2InService() == false)
                    retVal = false;
                break;
        }
        
        return retVal;
        
    } //-- isPowerSupplyGood()
    
    
    /**
     * A supply is checked only if its object exists, so before any low mask has been applied this
     * returns true whatever the mask holds.
     */
    public boolean allPowerSuppliesGood() {
        
        boolean retVal = true;
        boolean s1 = true;
        boolean s2 = true;
        
        if(power_supply1 != null) {
            if(isPowerSupply1Present() == false)
                s1 = false;
            if(isPowerSupply1InService() == false)
                s1 = false;
        }
        if(power_supply2 != null) {
            if(isPowerSupply2Present() == false)
                s2 = false;
            if(isPowerSupply2InService() == false)
                s2 = false;
        }
        if((s1 == false) || (s2 == false))
            retVal = false;
            
        
        return retVal;
    } //-- allPowerSuppliesGood()

    /*____________________________________________________________________________
    	End of Power Supply methods
    ____________________________________________________________________________*/

    
    /*____________________________________________________________________________
    	Fan assistance methods
    	
    	NOTE: fan objects are created and maintained within this class.
    	A set bit in the low status mask means absent / out of service.
    ____________________________________________________________________________*/
    
    public boolean isFan1Present() {
        // Fan bits come in pairs from bit 23 down: fan 1 uses 0x00800000 for absent and 0x00400000
        // for out of service, fan 2 uses 0x00200000 and 0x00100000, fan 3 uses 0x00080000 and
        // 0x00040000, and fan 4 uses 0x00020000 and 0x00010000.
        return (((statusMaskLow & 0x00800000) != 0x00800000) ? true : false);
    }
    
    
    public boolean isFan2Present() {
        return (((statusMaskLow & 0x00200000) != 0x00200000) ? true : false);
    }
    
    
    public boolean isFan3Present() {
        return (((statusMaskLow & 0x00080000) != 0x00080000) ? true : false);
    }
    
    
    public boolean isFan4Present() {
        return (((statusMaskLow & 0x00020000) != 0x00020000) ? true : false);
    }
    
    
    public boolean isFan1InService() {
        return (((statusMaskLow & 0x00400000) != 0x00400000) ? true : false);
    }
    
    
    public boolean isFan2InService() {
        return (((statusMaskLow & 0x00100000) != 0x00100000) ? true : false);
    }
    
    
    public boolean isFan3InService() {
        return (((statusMaskLow & 0x00040000) != 0x00040000) ? true : false);
    }
    
    
    public boolean isFan4InService() {
        return (((statusMaskLow & 0x00010000) != 0x00010000) ? true : false);
    }
    
    
    /**
     * Uses the same rule as isPowerSupplyGood: a low mask of 0x00C00000 makes fan 1 absent and out
     * of service, so isFanGood(1) is false, while fan numbers outside 1 to 4 return true.
     */
    public boolean isFanGood(int fan) {
        
        boolean retVal = true;
        
        switch(fan) {
            case 1:
                if(isFan1Present() == false)
                    retVal = false;
                if(isFan1InService() == false)
                    retVal = false;
                break;
                
            case 2:
                if(isFan2Present() == false)
                    retVal = false;
                if(isFan2InService() == false)
                    retVal = false;
                break;
                
            case 3:
                if(isFan3Present() == false)
                    retVal = false;
                if(isFan3InService() == false)
                    retVal = false;
                break;
                
            case 4:
                if(isFan4Present() == false)
                    retVal = false;
                if(isFan4InService() == false)
                    retVal = false;
                break;
        }
        
        return retVal;
        
    } //-- isFanGood()
    
    
    // Fans 1-3 are checked for both slot types below; fan 4 only for the first
    public boolean allFansGood(int slotType) {
        
        boolean retVal = true;
        boolean f1 = true;
        boolean f2 = true;
        boolean f3 = true;
        boolean f4 = true;
        
        // A slot type other than the two listed leaves every flag true, so the result is true, and
        // fans whose objects have not been created also count as good.
        if((slotType == PimConstants.I_PIM_TYPE_M100x32) || (slotType == PimConstants.I_PIM_TYPE_M100x64)) {
            if(fan1 != null) {
                if(isFan1Present() == false)
                    f1 = false;
                if(isFan1InService() == false)
                    f1 = false;
            }
            if(fan2 != null) {
                if(isFan2Present() == false)
                    f2 = false;
                if(isFan2InService() == false)
                    f2 = false;
            }
            if(fan3 != null) {
                if(isFan3Present() == false)
                    f3 = false;
                if(isFan3InService() == false)
                    f3 = false;
            }
        }
        // For the x64 type fan 4 is forced to true, so its mask bits never affect the result.
        if(slotType == PimConstants.I_PIM_TYPE_M100x32) {
            if(fan4 != null) {
                if(isFan4Present() == false)
                    f4 = false;
                if(isFan4InService() == false)
                    f4 = false;
            }
            
        } else {
            f4 = true;
        }
        
        if((f1 == false) || (f2 == false) || (f3 == false) || (f4 == false))
            retVal = false;
            
        return retVal;
    } //-- allFansGood()

    /*____________________________________________________________________________
    	End of Fan methods
    ____________________________________________________________________________*/
    
    
    public int getChassisNumber() {
        return num;
    }
    
    
    public String getVpi1() {
        // VPI values live in reusable buffers: the setters clear and refill them, and the getters
        // return a new String holding the current text.
        return Vpi1.toString();
    }
    
    
    public void setVpi1(String vp) {
        Vpi1.setLength(0);
        Vpi1.append(vp);
    }
    
    
    public String getVpi2() {
        return Vpi2.toString();
    }
    
    
    public void setVpi2(String vp) {
        Vpi2.setLength(0);
        Vpi2.append(vp);
    }
    
    
    public int getPsu1() {
        return psu1;
    }
    
    
    /**
     * The type is stored and also pushed to an existing power supply object, so a type change
     * after creation reaches it without a mask update.
     */
    public void setPsu1(int vp) {
        psu1 = vp;
        if(power_supply1 != null)
            power_supply1.setType(vp);
    }
    
    
    public int getPsu2() {
        return psu2;
    }
    
    
    public void setPsu2(int vp) {
        psu2 = vp;
        if(power_supply2 != null)
            power_supply2.setType(vp);
    }
    
    
    public Color getColor() {
        return color;
    }
    
    
    /**
     * Creates the supply on first use with the chassis handle, object id, position 1, current mask
     * state and PSU type; later calls pass only state and type to update.
     */
    private void setPowerSupply1() {
        
        if(power_supply1 == null) {
            power_supply1 = new PowerSupply(getSwitchHandle(), getObjectId(), 1,
                    isPowerSupply1Present(), isPowerSupply1InService(), psu1);
        } else {
            power_supply1.update(isPowerSupply1Present(), isPowerSupply1InService(), psu1);
        }
    } //-- setPowerSupply1()
    
    
    private void setPowerSupply2() {
        
        if(power_supply2 == null) {
            power_supply2 = new PowerSupply(getSwitchHandle(), getObjectId(), 2,
                    isPowerSupply2Present(), isPowerSupply2InService(), psu2);
        } else {
            power_supply2.update(isPowerSupply2Present(), isPowerSupply2InService(), psu2);
        }
        
    } //-- setPowerSupply2()
    
    
    /**
     * Fans are created with the chassis number and their position; later calls pass only presence
     * and service to update.
     */
    private void setFan1() {
        
        if(fan1 == null) {
            fan1 = new Fan(num, 1, isFan1Present(), isFan1InService());
        } else {
            fan1.update(isFan1Present(), isFan1InService());
        }
        
    } //-- setFan1()
    
    
    private void setFan2() {
        
        if(fan2 == null) {
            fan2 = new Fan(num, 2, isFan2Present(), isFan2InService());
        } else {
            fan2.update(isFan2Present(), isFan2InService());
        }
        
    } //-- setFan2()
    
    
    private void setFan3() {
        
        if(fan3 == null) {
            fan3 = new Fan(num, 3, isFan3Present(), isFan3InService());
        } else {
            fan3.update(isFan3Present(), isFan3InService());
        }
        
    } //-- setFan3()
    
    
    private void setFan4() {
        
        if(fan4 == null) {
            fan4 = new Fan(num, 4, isFan4Present(), isFan4InService());
        } else {
            fan4.update(isFan4Present(), isFan4InService());
        }
        
    } //-- setFan4()
    
    
    /**
     * These getters return the held child objects themselves, not copies, and each stays null
     * until its helper has run.
     */
    public PowerSupply getPowerSupply1() {
        return power_supply1;
    }
    
    
    public PowerSupply getPowerSupply2() {
        return power_supply2;
    }
    
    
    public Fan getFan1() {
        return fan1;
    }
    
    
    public Fan getFan2() {
        return fan2;
    }
    
    
    public Fan getFan3() {
        return fan3;
    }
    
    
    public Fan getFan4() {
        return fan4;
    }
    
    /**
     * Chassis number used in the display name and given to each new Fan.
     */
    private int num = 0;
    private int statusMaskHigh = 0x00000000;
    /**
     * Low status mask, where set bits mark power supplies and fans as absent or out of service;
     * the default of zero means every unit is present and in service.
     */
    private int statusMaskLow = 0x00000000;
    private StringBuffer Vpi1 = new StringBuffer(132);
    private StringBuffer Vpi2 = new StringBuffer(132);
    /**
     * PSU type code for supply 1, passed to its PowerSupply object; psu2 below holds the type for
     * supply 2.
     */
    private int psu1 = 0;
    private PowerSupply power_supply1 = null;
    private PowerSupply power_supply2 = null;
    private Fan fan1 = null;
    private Fan fan2 = null;
    private Fan fan3 = null;
    private Fan fan4 = null;
    private int psu2 = 0;
    /**
     * Fixed opaque RGB color returned by getColor, the same for every chassis.
     */
    private Color color = new Color(83, 86, 90, 255);
    private static final long serialVersionUID = 1L;
} //-- end of Chassis.java
