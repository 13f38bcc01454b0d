/*
 * Adds packet associations through the packet API for a server handle. execute records the server
 * and the associations and hands off to CmdBase.runCommand; processCommand makes the API call,
 * splits the returned objects into created associations and CommandErrors, reports them, then
 * stops the wait cursor and disposes of the parent through the base class. The created
 * associations stay readable afterwards through the getters.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import main.gui.DevicePacketConnDlg;

import project.api.PacketAPI;
import project.api.data.CommandError;
import project.api.data.PacketAssociation;

public class PacketAddAssociationCmd extends CmdBase
{
	String command_statement = "Adding association(s) ...";
	private String error_statement = "Error adding association(s)! See details for more information!";
	private ArrayList<PacketAssociation> associations;
	private ArrayList<PacketAssociation> new_associations;
	
	public PacketAddAssociationCmd(boolean wait)
	{
		super(wait);
		
		this.associations = new ArrayList<PacketAssociation>();
		this.new_associations = new ArrayList<PacketAssociation>();
	}
	
	public PacketAddAssociationCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait)
	{
		super(parent,closeOnError,closeOnSuccess,wait);
		
		this.associations = new ArrayList<PacketAssociation>();
		this.new_associations = new ArrayList<PacketAssociation>();
	}
	
	/**
	 * Appends rather than replaces, so a second call on the same instance sends the earlier
	 * association again.
	 */
	public void execute(int s, PacketAssociation a)
	{
		this.server = s;
		this.associations.add(a);
		this.runCommand();
	}
	
	public void execute(int s, ArrayList<PacketAssociation> a)
	{
		this.server = s;
		// The caller's list object is kept, not copied.
		this.associations = a;
		this.runCommand();
	}
	
	public void processCommand()
	{
		startWaitCursor(command_statement);
		PacketAPI connectApi = new PacketAPI();
		ArrayList return_values = connectApi.addAssociations(server, associations);
		
		for(Object obj : return_values)
		{
			if(obj instanceof PacketAssociation)
				this.new_associations.add((PacketAssociation)obj);
			else if(obj instanceof CommandError)
				this.errors.add((CommandError)obj);
		}
		
		if (!this.errors.isEmpty())
			SwingUtilities.invokeLater(new GeneralCommandRsp(this.parent_window, this.errors, error_statement));
		else
		{
			// Without errors only a DevicePacketConnDlg parent is told, and only about the first
			// created association; returned objects of other types are ignored above.
			if(this.parent_window instanceof DevicePacketConnDlg && !this.new_associations.isEmpty())
				SwingUtilities.invokeLater(new PacketAddAssociationRsp(this.parent_window, false, this.new_associations.get(0)));
		}
		
		stopWaitCursor();
		disposeOfParent();		
	}
	
	public ArrayList<PacketAssociation> getReturnedObjects()
	{
		return this.new_associations;
	}
	
	public PacketAssociation getReturnedObject()
	{
		if(this.new_associations.isEmpty())
			return null;
		else
			return this.new_associations.get(0);
	}
}
