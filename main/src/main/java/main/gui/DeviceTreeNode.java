/*
 * Tree node holding a BaseObject plus a folder flag, which the renderer checks to draw a
 * closed-folder icon.
 */
package main.gui;

import project.api.data.BaseObject;

@SuppressWarnings("serial")
public class DeviceTreeNode extends BaseTreeNode
{
	public DeviceTreeNode(BaseObject obj)
	{
		setUserObject(obj);
	}
	
	public void copy(DeviceTreeNode node)
	{
		setUserObject(node.getUserObject());
	}

	public void setFolder(boolean val)
	{
		folder = val;
	}
	public boolean isFolder()
	{
		return folder;
	}
	private boolean folder = false;
}
