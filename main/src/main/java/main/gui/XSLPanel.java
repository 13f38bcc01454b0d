/*
 * Hosts the xSL configuration tabs and manages their shared global references and their closing.
 * Each constructor registers itself and its child panels in GlobalVar fields, which other code
 * reads. TabClosing clears those fields again after CloseChildren has approved closing any
 * floating children. The one-argument constructor builds only the trunk tab; the two-argument one
 * builds the L1 tab followed by the trunk tab.
 */
package main.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import main.global.GlobalImages;
import main.global.GlobalVar;

public class XSLPanel extends FloatablePanel
{
	// Variables declaration
	private TabbedPaneWithCloseButton tabbedPane;
	// End of variables declaration

	public XSLPanel(String searchStr)
	{
		// initComponents must run first because addTab below uses the tabbed pane it creates.
		initComponents();
		GlobalVar.XSLPnl = this;
		XSLTrunkConMgrPanel trunkPanel = new XSLTrunkConMgrPanel(searchStr);
		GlobalVar.xSLTrunkConMgrPnl = trunkPanel;
		tabbedPane.addTab("Configure xSL Trunk Associations", trunkPanel, false);
		tabbedPane.setSelectedIndex(0);
		setUI(true, "xSL Configuration", GlobalImages.xslMgrIcon16, true);
	}

	@Override
	public ImageIcon getIcon() {
		return GlobalImages.xslMgrIcon16;
	}

	public XSLPanel(String title, String searchStr)
	{
		initComponents();
		GlobalVar.XSLPnl = this;
		XSLTrunkConMgrPanel trunkPanel = new XSLTrunkConMgrPanel(searchStr);
		GlobalVar.xSLTrunkConMgrPnl = trunkPanel;
        XSLConMgrPanel panel = new XSLConMgrPanel(searchStr);
        GlobalVar.xSLConMgrPnl = panel;

		tabbedPane.addTab("Configure L1 xSL Associations", panel, false);
		tabbedPane.addTab("Configure xSL Trunk Associations", trunkPanel, false);

		setUI(true, title, GlobalImages.xslMgrIcon24, true);
	}

	private void initComponents()
	{
		tabbedPane = new TabbedPaneWithCloseButton();

		setLayout(new BorderLayout());

		add(tabbedPane, BorderLayout.CENTER);
	}

	public TabbedPaneWithCloseButton getTabbedPane() {
		return tabbedPane;
	}

	public boolean TabClosing()
	{
		// While the application itself is closing, the confirmation is skipped; otherwise a
		// declined CloseChildren dialog keeps the tab open.
		if(!GlobalVar.main_closing && !CloseChildren())
		  return false;

		// Children are told to close before the globals are cleared, since these null checks read
		// the same fields.
		if(GlobalVar.xSLConMgrPnl != null)
			GlobalVar.xSLConMgrPnl.TabClosing();

		if (GlobalVar.xSLTrunkConMgrPnl != null)
			GlobalVar.xSLTrunkConMgrPnl.TabClosing();

		GlobalVar.XSLPnl = null;
		GlobalVar.xSLConMgrPnl = null;
		GlobalVar.xSLTrunkConMgrPnl = null;

		return true;
	}

	 // Return the realtime statistics panel
    public Dashboard getActiveStatisticsPanel()
    {
    	return GlobalVar.portRealtimeStatsPanel;
    }


    void selectTab(String tabName)
    {
    	// The name is not consulted; index 1 is the trunk tab when the two-tab constructor built
    	// this panel.
    	tabbedPane.setSelectedIndex(1);
    }

    public JPopupMenu getPopup()
	{
		JPopupMenu TabPopup = new JPopupMenu();

		Action tearoutMenuItem = new AbstractAction("Float", GlobalImages.tearout) {
			public void actionPerformed(ActionEvent e) {
				Tearout();
			}};

		// When tearout is disabled, the popup is returned empty.
		if (isTearoutEnabled()) TabPopup.add(tearoutMenuItem);

		return TabPopup;
	}



public boolean CloseChildren()
{
	boolean show_dialog = false;

	// Floating children are found by querying with the tab titles, so these strings must match the
	// titles used in addTab and setUI. The first floating panel found is enough to ask for
	// confirmation.
	if (GlobalVar.xSLConMgrPnl != null && GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Configure L1 xSL Associations")))
	{
		show_dialog = true;
	}
	else if (GlobalVar.xSLTrunkConMgrPnl != null && GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Configure xSL Trunk Associations")))
	{
		show_dialog = true;
	}
	else if (GlobalVar.XSLPnl != null && GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("xSL Configuration")))
	{
		show_dialog = true;
	}

	if (show_dialog)
	{

		int confirm = JOptionPane.showConfirmDialog(GlobalVar.appMain, "<html><p>Closing xSL Configruation will close all its floating panels. " +

				"<p>Are you sure you want to close xSL Configuration?</html>", "QUESTION",
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

		// On yes, each panel still floating is closed by title: trunk first, then L1, then the
		// container. Returning true lets TabClosing go on.
		if (confirm == JOptionPane.YES_OPTION)
		{
			if (GlobalVar.xSLTrunkConMgrPnl != null && GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Configure xSL Trunk Associations")))
				GlobalVar.close_handler.fireCloseEvent(new CloseEvent("Configure xSL Trunk Associations"));


			if (GlobalVar.xSLConMgrPnl != null && GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Configure L1 xSL Associations")))
				GlobalVar.close_handler.fireCloseEvent(new CloseEvent("Configure L1 xSL Associations"));

			if (GlobalVar.XSLPnl != null && GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("xSL Configuration")))
				GlobalVar.close_handler.fireCloseEvent(new CloseEvent("xSL Configuration"));



			return true;
		}
		else {
			return false;
		}

	}

	else {
		// With nothing floating, closing goes ahead without a dialog.
		return true;
	}

}

}
