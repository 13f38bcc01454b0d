/*
 * Carries a list of BaseObject for data transfer and offers each object's own DataFlavor. Asking
 * for the flavor of a plain BaseObject returns the whole list, while any other flavor returns only
 * the objects whose flavor equals it. The flavor list repeats an entry when several objects share
 * a flavor.
 */
package main.gui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;

import project.api.data.BaseObject;

public class BaseObjectTransferable implements Transferable
{

	private final ArrayList<DataFlavor> flavors = new ArrayList<DataFlavor> ();
	
	public BaseObjectTransferable(ArrayList<BaseObject> data) 
	{
	   this.data = data;

	   try
	   {
	       // One flavor per object, in list order. If getDataFlavor throws, the loop stops, so
	       // later objects add no flavor, and only a console message records it.
	       for (BaseObject d : data)
	       {
	           flavors.add (d.getDataFlavor());
	       }
	   }
	   catch (Exception e)
	   {
	       System.out.println ("BaseObjectTransferable: unable to create data flavor");
	   }
	}

	@Override
	public DataFlavor[] getTransferDataFlavors() 
	{
	   return flavors.toArray(new DataFlavor[flavors.size()]);
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) 
	{
	   for (DataFlavor f : flavors)
	   {
	       // Matches by reference, so only the DataFlavor instances collected in the constructor
	       // count; getTransferData compares with equals instead.
	       if (f == flavor)
	       {
	           return (true);
	       }
	   }
	   
	   return (false);
	}

	@Override
	public ArrayList<BaseObject> getTransferData(DataFlavor flavor)
	      throws UnsupportedFlavorException, IOException 
	{
		// A new BaseObject serves only as the source of the base flavor; that flavor returns the
		// list passed to the constructor itself, not a filtered copy.
		if (flavor.equals (new BaseObject().getDataFlavor()))
			return data;
		else
			return getFlavorTransferData(flavor);
	}

	private ArrayList<BaseObject> getFlavorTransferData (DataFlavor flavor)
	{
	    ArrayList<BaseObject> flavor_data = new ArrayList<BaseObject> ();
	    
	    for (BaseObject bo : data)
	    {
	        if (bo.getDataFlavor().equals (flavor))
	        {
	            flavor_data.add(bo);
	        }
	    }
	    
	    return flavor_data;
	}
	
	/**
	 * The constructor assigns this field after its initializer runs, so it always ends up holding
	 * the caller's list.
	 */
	private ArrayList<BaseObject> data = new ArrayList<BaseObject> ();
}
