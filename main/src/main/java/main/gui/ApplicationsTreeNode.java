/*
 * Tree node for an Application whose copy method takes over another node's user object.
 */
package main.gui;

import project.api.data.Application;

public class ApplicationsTreeNode extends BaseTreeNode
{
	public void copy (ApplicationsTreeNode node)
	{
		setUserObject( (Application) node.getUserObject());   
	}	
}
