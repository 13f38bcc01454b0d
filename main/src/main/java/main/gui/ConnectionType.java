/*
 * Holds a connection's name and integer type and derives a sort order from the name: P, B, T, G
 * and S map to 1 through 5, and anything else maps to 6. When the name is a single space and the
 * instance was built with a ConnectionTable, the order is read from that table instead; useType
 * records which constructor was used.
 */
package main.gui;

import project.api.constants.ConnectConstants;

/**
 * Connection Type	 
 * 
 */
public class ConnectionType 
{
    private int type;
    private int sortOrder;
    private String name;
    private ConnectionTable conTable;
    /**
     * 1 lets a single-space name use the table's order; 3, set by the two-argument constructor,
     * always uses the stored order.
     */
    private int useType = 1;
    
    /**
     * Sets the name and type as well as the order, which is how the first two constructors
     * initialise both fields.
     */
    private int getSortOrder (String myName, int myConType)
    {
    	name = myName;
    	type = myConType;
    	
    	if (name.equals("P"))
            sortOrder = 1;
        else if (name.equals("B"))
            sortOrder = 2;
        else if (name.equals("T"))
            sortOrder = 3;
        else if (name.equals("G"))
            sortOrder = 4;
        else if (name.equals("S"))
            sortOrder = 5;
        else
            sortOrder = 6;
    	
    	return sortOrder;
    }
    
    public ConnectionType(String myName, int myConType)
    {
       useType = 3;
       getSortOrder(myName, myConType);
    }

    public ConnectionType(String myName, int myConType, ConnectionTable conTbl)
    {
       conTable = conTbl;
       useType = 1;
       getSortOrder(myName, myConType);
    }

    public ConnectionType(ConnectionType conType, ConnectionTable conTbl)
    {
       name = conType.getName();
       type = conType.getConnectionType();
       // Copies the other instance's resolved order, but a single-space name still reads conTbl's
       // order whenever getSortOrder is called.
       sortOrder = conType.getSortOrder();
       conTable = conTbl;
       useType = 1;
    }
    
    public void setConnectionType (int conType)
    {
    	type = conType;
    }
    
    public int getConnectionType()
    {	
    	return type;
    }

    public int getSortOrder()
    {
       // Only a name of exactly one space defers to the table. An empty string or other names use
       // the stored order; for example, "G" gives 4.
       if (name.equals(" "))
       {
          if (useType == 1)
             return(conTable.sortOrder);
          else
             return sortOrder;
       }
       else
          return sortOrder;
    }

    public void setName(String myName)
    {
        name = myName;

        // Uses the same mapping as the constructors and leaves the type unchanged.
        if (name.equals("P"))
            sortOrder = 1;
        else if (name.equals("B"))
            sortOrder = 2;
        else if (name.equals("T"))
            sortOrder = 3;
        else if (name.equals("G"))
            sortOrder = 4;
        else if (name.equals("S"))
            sortOrder = 5;
        else
            sortOrder = 6;
    }

    public boolean isLayer1()
    {
        // Every name except the packet-blade constant counts as layer 1, blank names included.
        return !name.equals(ConnectConstants.TxtPacketBlade);
    }
    
    public boolean isEmpty()
    {
    	// Any all-whitespace name counts as empty.
    	return name.trim().isEmpty();
    }
    
    @Override
    public String toString()
    {
        return name;
    }

    public String getName()
    {
        return name;
    }
}
