/*
 * Builds a filtered copy of the device tree shown in tree1 and displays it in tree2, switching a
 * CardLayout panel between card "1" (unfiltered tree1) and card "2" (filtered tree2). Each run
 * deep-clones tree1's root, keeps the device nodes, and prunes their descendants bottom-up, so
 * only nodes that pass the filter, or that have a passing descendant, remain. The filter is either
 * each device's own DeviceFilter or one filter applied to every device. Checkbox selections are
 * copied into tree2 when the filtered view appears and written back into tree1 when it is dropped.
 */
package main.gui;

import java.awt.CardLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import main.global.GlobalVar;

import project.api.data.Device;
import project.api.data.DeviceFilter;
import project.api.data.DeviceMember;
import project.api.data.PacketReservation;
import project.api.data.Pair;

public class DeviceTreeFilterEngine
{
	public DeviceTreeFilterEngine(JPanel panel, JTree tree1, JTree tree2)
	{
		this.panel = panel;
		this.tree1 = tree1;
		this.tree2 = tree2;
	}

	public boolean isFilterApplied()
	{
		return filterApplied;
	}

	public void applyFilter()
	{
		filter();
	}
	
	public void applyFilter(DeviceFilter devFilter)
	{
		// Only name and interface filtering count as applying a filter; a filter with only a time
		// range still prunes the clone, but the view stays on card "1".
		filterApplied = (devFilter.isNameFiltered() || devFilter.isIfcFiltered());
		
		ArrayList<TreePath> paths = new ArrayList<TreePath>();
		
		//mainTree w/folder nodes
		BaseTreeNode filterRoot = deepClone((BaseTreeNode)tree1.getModel().getRoot());
		// Children are visited from last to first, so nodes removed by the recursive filter do not
		// shift the indices still to be visited.
		for(int i = filterRoot.getChildCount(); i > 0; i--)
		{
			BaseTreeNode devNode = (BaseTreeNode)filterRoot.getChildAt(i - 1);//device node
			if(devFilter != null)
			{
				for(int j = devNode.getChildCount(); j > 0; j--)
				{
					filter((BaseTreeNode)devNode.getChildAt(j - 1), devFilter);
				}
				
				// Device node paths are recorded so that tree2 opens with each device expanded
				// once its root is replaced.
				paths.add(new TreePath(devNode.getPath()));
			}
		}
		
		if(filterApplied)
		{
			((DefaultTreeModel)tree2.getModel()).setRoot(filterRoot);
			for(int i = 0; i < paths.size(); i++)
			{
				tree2.expandPath(paths.get(i));
			}
			
			setFilterCheckBoxes();
			((CardLayout)panel.getLayout()).show(panel, "2");
		}
		else
		{
			// tree2 still holds the previous filtered root here, so its checkbox state is written
			// back into tree1 before card "1" is shown.
			setUnfilterCheckBoxes();
			((CardLayout)panel.getLayout()).show(panel, "1");
		}
	}
	
	protected void filter()
	{
		filterApplied = false;
		ArrayList<TreePath> paths = new ArrayList<TreePath>();
		
		//mainTree w/folder nodes
		BaseTreeNode filterRoot = deepClone((BaseTreeNode)tree1.getModel().getRoot());
		for(int i = filterRoot.getChildCount(); i > 0; i--)
		{
			BaseTreeNode devNode = (BaseTreeNode)filterRoot.getChildAt(i - 1);//device node
			// Devices without a filter stay in the clone untouched and add no expanded path.
			DeviceFilter devFilter = ((Device)devNode.getUserObject()).getFilter();
			if(devFilter != null)
			{
				for(int j = devNode.getChildCount(); j > 0; j--)
				{
					filter((BaseTreeNode)devNode.getChildAt(j - 1), devFilter);
				}
				
				paths.add(new TreePath(devNode.getPath()));
				filterApplied = true;
			}
		}
		
		if(filterApplied)
		{
			((DefaultTreeModel)tree2.getModel()).setRoot(filterRoot);
			for(int i = 0; i < paths.size(); i++)
			{
				tree2.expandPath(paths.get(i));
			}
			
			setFilterCheckBoxes();
			((CardLayout)panel.getLayout()).show(panel, "2");
		}
		else
		{
			setUnfilterCheckBoxes();
			((CardLayout)panel.getLayout()).show(panel, "1");
		}
	}
	
	/**
	 * Returns true when the node itself passes evaluateFilter or any descendant does; otherwise
	 * the node is detached from its parent. Children are filtered first, so a folder with one
	 * matching member is kept while its failing siblings are removed.
	 */
	private boolean filter(BaseTreeNode node, DeviceFilter devFilter)
	{
		boolean set_visable = false;
		for(int i = node.getChildCount(); i > 0; i--)
		{
			BaseTreeNode child_node = (BaseTreeNode)node.getChildAt(i-1);
			// The recursive call runs for every child even after one has passed, because that call
			// is what prunes the child's subtree.
			boolean tmp_hide = filter(child_node, devFilter);
			set_visable = (!set_visable) ? tmp_hide : true;
		}	
		set_visable = (!set_visable) ? evaluateFilter((DeviceMember)node.getUserObject(), devFilter) : true;
		if(!set_visable)
			node.removeFromParent();
		
		return set_visable;
	}

	/**
	 * Runs the enabled tests in the order name, interface, time range; each runs only while the
	 * member still passes, so every enabled test must succeed.
	 */
	private boolean evaluateFilter(DeviceMember devMem, DeviceFilter devFilter)
	{
		boolean passed = true;
		
		if(devFilter.isNameFiltered() && passed)
		{
			String filterName = devFilter.getNameFilter();
			// Wildcards become regex: "*" means one or more word characters and "?" means exactly
			// one; other characters keep their regex meaning. find() matches anywhere and ignores
			// case, so "port*" accepts "MyPort12" but rejects "myport".
			filterName = filterName.replace("*","\\w+");
			filterName = filterName.replace("?","\\w");
			Pattern pattern = Pattern.compile(filterName, Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(devMem.getObjectName());
			passed = matcher.find();
		}
		
		if(devFilter.isIfcFiltered() && passed)
		{
			// Passes when the member's interface matches, by ==, the value of any selected
			// ItemObject; an empty selection fails every member.
			passed = false;
			Object[] obj = devFilter.getIfcFilter();
			for(int i = 0; i < obj.length && !passed; i++)
			{
				if(devMem.getInterface() == ((ItemObject)obj[i]).getValue())
				{
					passed = true;
				}
			}
		}
		
		if(devFilter.isRangeFiltered() && passed)
		{
			// A reservation overlaps a range when range end >= reservation start and reservation
			// end >= range start; any overlap fails the member. With range 10–20, a reservation of
			// 15–30 fails and one of 21–30 passes.
			ArrayList<Pair> times = devFilter.getRangeFilter();
			ArrayList<PacketReservation> resv = GlobalVar.SystemData.getAllMemberPacketReservations(devMem.getObjectId());
			for(int i = 0; i < times.size() && passed; i++)
			{
				for(int j = 0; j < resv.size() && passed; j++)
				{
					if(((Date)times.get(i).getRight()).getTime() >= resv.get(j).getStartDateTime() && resv.get(j).getEndDateTime() >= ((Date)times.get(i).getLeft()).getTime())
						passed = false;
				}
			}
		}
		return passed;
	}

	//recursively clone the node tree
	BaseTreeNode deepClone(BaseTreeNode root)
	{
		// Children are cloned recursively and added in the same order, so the copy can be pruned
		// without changing tree1's model, and device indices still line up with tree1.
		BaseTreeNode newRoot = (BaseTreeNode)root.clone();
		for(Enumeration childEnum = root.children(); childEnum.hasMoreElements();)
		{
			newRoot.add(deepClone((BaseTreeNode)childEnum.nextElement()));
		}
		return newRoot;
	}
	
	/**
	 * Copies checked state from tree1 to tree2 by matching each member's label among the tree1
	 * device's children or one level below them; the first match wins, and selections are only
	 * added. Device i in tree2 is paired with device i in tree1, which holds because device nodes
	 * are never pruned.
	 */
	private void setFilterCheckBoxes()
	{
		if(tree1 instanceof JCheckBoxTree)
		{
			DefaultTreeModel model = (DefaultTreeModel)tree2.getModel();
			BaseTreeNode rootNode = (BaseTreeNode)model.getRoot();
			for(int i = 0; i < rootNode.getChildCount(); i++)
			{
				BaseTreeNode devNode = (BaseTreeNode)model.getChild(model.getRoot(), i);//device node
				if(devNode != null)
				{
					BaseTreeNode origDevNode = (BaseTreeNode)((DefaultTreeModel)tree1.getModel()).getRoot();
					origDevNode = (BaseTreeNode)origDevNode.getChildAt(i);
					for(int x = 0; x < devNode.getChildCount(); x++)
					{
						boolean found = false;
						BaseTreeNode devMemNode = (BaseTreeNode)devNode.getChildAt(x);
						for(int y = 0; y < origDevNode.getChildCount() && !found; y++)
						{
							BaseTreeNode node = (BaseTreeNode)origDevNode.getChildAt(y);
							if(node.toString().equals(devMemNode.toString()))
							{
								if(((JCheckBoxTree)tree1).getCheckBoxTreeSelectionModel().isPathSelected(new TreePath(node.getPath()),true))
									((JCheckBoxTree)tree2).getCheckBoxTreeSelectionModel().addSelectionPath(new TreePath(devMemNode.getPath()));
								found = true;
							}
							else
							{
								for(int z = 0; z < node.getChildCount() && !found; z++)
								{
									BaseTreeNode childnode = (BaseTreeNode)node.getChildAt(z);
									if(childnode.toString().equals(devMemNode.toString()))
									{
										if(((JCheckBoxTree)tree1).getCheckBoxTreeSelectionModel().isPathSelected(new TreePath(childnode.getPath()),true))
											((JCheckBoxTree)tree2).getCheckBoxTreeSelectionModel().addSelectionPath(new TreePath(devMemNode.getPath()));
										found = true;
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Does the reverse of setFilterCheckBoxes: each matched tree1 path is selected or deselected
	 * to mirror tree2, so unchecking a member in the filtered view clears it in tree1 too.
	 */
	private void setUnfilterCheckBoxes()
	{
		if(tree1 instanceof JCheckBoxTree)
		{
			DefaultTreeModel model = (DefaultTreeModel)tree2.getModel();
			BaseTreeNode rootNode = (BaseTreeNode)model.getRoot();
			for(int i = 0; i < rootNode.getChildCount(); i++)
			{
			BaseTreeNode devNode = (BaseTreeNode)model.getChild(model.getRoot(), i);//device node
			if(devNode != null)
			{
				BaseTreeNode origDevNode = (BaseTreeNode)((DefaultTreeModel)tree1.getModel()).getRoot();
				origDevNode = (BaseTreeNode)origDevNode.getChildAt(i);
				for(int x = 0; x < devNode.getChildCount(); x++)
				{
					BaseTreeNode devMemNode = (BaseTreeNode)devNode.getChildAt(x);
					
					boolean found = false;
					for(int y = 0; y < origDevNode.getChildCount() && !found; y++)
					{
						BaseTreeNode node = (BaseTreeNode)origDevNode.getChildAt(y);
						if(node.toString().equals(devMemNode.toString()))
						{
							if(((JCheckBoxTree)tree2).getCheckBoxTreeSelectionModel().isPathSelected(new TreePath(devMemNode.getPath()),true))
								((JCheckBoxTree)tree1).getCheckBoxTreeSelectionModel().addSelectionPath(new TreePath(node.getPath()));
							else
								((JCheckBoxTree)tree1).getCheckBoxTreeSelectionModel().removeSelectionPath(new TreePath(node.getPath()));
							found = true;
						}
						else
						{
							for(int z = 0; z < node.getChildCount() && !found; z++)
							{
								BaseTreeNode childnode = (BaseTreeNode)node.getChildAt(z);
								if(childnode.toString().equals(devMemNode.toString()))
								{
									if(((JCheckBoxTree)tree2).getCheckBoxTreeSelectionModel().isPathSelected(new TreePath(devMemNode.getPath()),true))
										((JCheckBoxTree)tree1).getCheckBoxTreeSelectionModel().addSelectionPath(new TreePath(childnode.getPath()));
									else
										((JCheckBoxTree)tree1).getCheckBoxTreeSelectionModel().removeSelectionPath(new TreePath(childnode.getPath()));
									found = true;
								}
							}
						}
					}					
				}
			}
			}
		}
	}

	/**
	 * The panel must use a CardLayout holding cards "1" and "2"; both trees need DefaultTreeModel
	 * models.
	 */
	private JPanel panel = null;
	private JTree tree1;
	private JTree tree2;
	/**
	 * Set by either filter entry point; true while card "2" shows tree2.
	 */
	boolean filterApplied = false;
}
