/*
 * Holds one port address, a system-marked flag and two int values named csStgOut and csStgIn, plus
 * the switch handle kept by the base object. update overwrites all of these from another instance.
 * It takes the port address by reference, so both instances then share the same PortAddress
 * object.
 */
package project.api.data;

public class HalfPathAddr extends BaseObject
{
    public void update(HalfPathAddr dispData)
    {
        portAddress = dispData.portAddress;
        sysMarked = dispData.sysMarked;
        csStgOut = dispData.csStgOut;
        csStgIn = dispData.csStgIn;
        setSwitchHandle(dispData.getSwitchHandle());
    }

    public String toString()
    {
        return (getMemberValuesString());
    }

    public PortAddress getPortAddress()
    {
        return portAddress;
    }

    public void setPortAddress(PortAddress addr)
    {
        portAddress = addr;
    }

    public int getCsStgOut()
    {
        return csStgOut;
    }

    public void setCsStgOut(int csout)
    {
        csStgOut = csout;
    }

    public int getCsStgIn()
    {
        return csStgIn;
    }

    public void setCsStgIn(int csin)
    {
        csStgIn = csin;
    }

    public boolean getSystemMarked()
    {
        return sysMarked;
    }

    public void setSystemMarked(boolean val)
    {
        sysMarked = val;
    }

    public String getMemberValuesString()
    {
        return ("Not Implemented");
    }

    /**
     * Each instance starts with its own PortAddress, so getPortAddress returns non-null unless a
     * null is set.
     */
    private PortAddress portAddress = new PortAddress(0, 0, 0, 0);
    private boolean sysMarked = false;
    private int csStgOut = 0;
    private int csStgIn = 0;

    private static final long serialVersionUID = 1L;
}
