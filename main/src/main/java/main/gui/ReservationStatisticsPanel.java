/*
 * Keeps a combo box of every reservation report and a tabbed pane where each opened report gets
 * its own closable panel, and draws a per-member utilization bar chart into the selected panel. A
 * selection in the combo box or a tab switch leads to selectReport(ReservationReport), which
 * focuses an existing tab or creates one and runs a load command for that report id, then puts the
 * combo box back on the same report. The reportTabs list is kept in the same order as the tabs, so
 * a tab index also indexes that list. The fillingCombo flag mutes the combo listener while items
 * are loaded, and the instance registers itself in GlobalVar.reservationStatsPanel until its tab
 * closes.
 */
package main.gui;

import ipath.cmds.ReservationReportUtilCmd;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.ListCellRenderer;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import main.global.GlobalImages;
import main.global.GlobalVar;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.ItemLabelAnchor;
import org.jfree.chart.labels.ItemLabelPosition;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.TextAnchor;

import project.api.data.Packet;
import project.api.data.ReservationReport;
import project.api.data.ReservationReportUtil;

public class ReservationStatisticsPanel extends FloatablePanel {
	/**
	 * Report most recently passed to selectReport; it is reset to null only by selectReport(null).
	 */
	private Object curReport;
	/**
	 * Panel last handed to setActiveReportPanel, returned by getActiveGraphicsPanel.
	 */
	private Object reportPanel;
	/**
	 * Report panels in the same order as the tabs, so selectReport and deleteReport can use a tab
	 * index straight into this list.
	 */
	private ArrayList<Object> reportTabs;
	private boolean fillingCombo; // ignore combobox events before it's filled
	/**
	 * Set to false when selectReport creates a tab and back to true by selectReport(null);
	 * closeTab does not change it.
	 */
	private boolean noTabsOpen;

	/**
	 * Passing 0 makes selectReport(int) fall back to the first combo item, so this constructor
	 * opens the first report's tab whenever any report exists.
	 */
	public ReservationStatisticsPanel() {
		this(0);
		setUI(true, "Reservation Statistics", null, true);		
	}


	@Override
	public ImageIcon getIcon() {
		return null;
	}


	/**
	 * The order matters: reportTabs must exist before the combo box is filled and a selection is
	 * made, because selecting an index fires the action listener, which calls
	 * selectReport(ReservationReport) and walks reportTabs.
	 */
	public ReservationStatisticsPanel(int selected_id) {
		setUI(true, "Reservation Statistics", null, true);

		curReport = null;
		noTabsOpen = true;

		reportTabs = new ArrayList<Object>();
		initComponents();

		StyledComboBoxUI box_ui = new StyledComboBoxUI();
		box_ui.setUI(true);
		defReportComboBox.setUI(box_ui);

		defReportComboBox.setMaximumSize(new Dimension(400, 25));
		defReportComboBox.setPreferredSize(new Dimension(400, 25));
		defReportComboBox.setMaximumRowCount(22);

		// Loads the items with fillingCombo set, so adding them does not open any tabs; only the
		// selectReport call below does.
		fillComboBox();


		// An id that matches no item, or that is zero or negative, selects index 0 instead.
		selectReport(selected_id);

		// Published globally so other parts of the program can reach this panel; TabClosing clears
		// the reference again.
		GlobalVar.reservationStatsPanel = this;
	}


	/**
	 * Builds the layout: a scroll pane wraps a border-layout panel with the toolbar (label, report
	 * combo box, spacer, New button) at the top and the closable tabbed pane in the center.
	 */
	private void initComponents() {
		jScrollPane1 = new JScrollPane();
		jPanel2 = new JPanel();
		reportsTabbedPane = new TabbedPaneWithCloseButton();
		jPanel3 = new JPanel();
		jToolBar1 = new JToolBar();
		jLabel1 = new JLabel();
		reportLabel = new JLabel();
		defReportComboBox = new JComboBox<>();
		jLabel2 = new JLabel();
		newButton = new JButton();

		setPreferredSize(new Dimension(500, 800));
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

		jScrollPane1.setPreferredSize(new Dimension(20, 20));

		jPanel2.setPreferredSize(new Dimension(20, 200));
		jPanel2.setLayout(new BorderLayout());

		reportsTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		// Each tab switch is routed through selectReport so the combo box follows the visible tab.
		reportsTabbedPane.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				reportsTabbedPaneStateChanged(evt);
			}
		});
		jPanel2.add(reportsTabbedPane, BorderLayout.CENTER);

		jPanel3.setLayout(new BorderLayout());

		// jPanel3 is added to NORTH here, but the toolbar added to NORTH later takes that slot.
		jPanel2.add(jPanel3, java.awt.BorderLayout.NORTH);

		jToolBar1.setFloatable(false);
		jToolBar1.setRollover(true);
		jToolBar1.setMaximumSize(new java.awt.Dimension(368, 40));
		jToolBar1.setPreferredSize(new java.awt.Dimension(100, 40));
		jToolBar1.setRequestFocusEnabled(false);
		jLabel1.setMaximumSize(new java.awt.Dimension(10, 20));
		jLabel1.setMinimumSize(new java.awt.Dimension(0, 14));
		jToolBar1.add(jLabel1);

		reportLabel.setText("Report:");
		reportLabel.setMaximumSize(new java.awt.Dimension(60, 14));
		reportLabel.setMinimumSize(new java.awt.Dimension(60, 14));
		reportLabel.setPreferredSize(new java.awt.Dimension(60, 14));
		jToolBar1.add(reportLabel);

		defReportComboBox.setMaximumSize(new java.awt.Dimension(400, 25));
		defReportComboBox.setMinimumSize(new java.awt.Dimension(400, 20));
		defReportComboBox.setPreferredSize(new java.awt.Dimension(400, 20));
		defReportComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				defReportComboBoxActionPerformed(evt);
			}
		});

		jToolBar1.add(defReportComboBox);

		jLabel2.setText("      ");
		jToolBar1.add(jLabel2);

		newButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/New16.png")));
		newButton.setText("New...");
		newButton.setMargin(new java.awt.Insets(2, 0, 2, 0));
		newButton.setMaximumSize(new java.awt.Dimension(70, 25));
		newButton.setMinimumSize(new java.awt.Dimension(70, 25));
		newButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				newButtonActionPerformed(evt);
			}
		});

		jToolBar1.add(newButton);

		jPanel2.add(jToolBar1, java.awt.BorderLayout.NORTH);

		jScrollPane1.setViewportView(jPanel2);

		add(jScrollPane1);

	}

	/**
	 * Acts only when the selected report is not in a floating window and the combo box is not
	 * being filled.
	 */
	private void defReportComboBoxActionPerformed(java.awt.event.ActionEvent evt) {

		// check if any action is being asked from a floated window
		if (defReportComboBox.getSelectedItem() != null && !GlobalVar.floating_handler.fireFloatingQuery(
				new FloatingQuery(defReportComboBox.getSelectedItem()))) {
			// Events fired while fillComboBox runs are ignored.
			// With no tab open, a selection outside filling opens the report's tab. The items are
			// re-sorted by ReservationReport's natural order before the tab is selected.
			if (!fillingCombo && (curReport != null || noTabsOpen) && defReportComboBox.getSelectedItem() instanceof ReservationReport) {
				// The selection is saved before the items are cleared, because removing every item
				// drops the selection.
				ReservationReport selected_report = (ReservationReport) defReportComboBox.getSelectedItem();
				ArrayList<ReservationReport> items = new ArrayList<ReservationReport>();
				int num = defReportComboBox.getItemCount();
				for (int i = 0; i < num; i++) {
					items.add((ReservationReport) defReportComboBox.getItemAt(i));
				}
				// Sorting uses ReservationReport's own compareTo, so the display order is whatever
				// that ordering defines.
				Collections.sort(items);
				defReportComboBox.removeAllItems();
				for (int i = 0; i < num; i++) {
					defReportComboBox.addItem(items.get(i));
				}
				// After the re-sort, selectReport puts the combo box back on the report by object
				// id and opens or focuses its tab.
				selectReport(selected_report);
				// The report id is stored in user preferences under the PortStatistics.CurReport
				// key each time a report is chosen here or by a tab switch.
				GlobalVar.userPreferences.putInt("PortStatistics.CurReport", selected_report.getObjectId());
			}
		}
	}

private void newButtonActionPerformed(java.awt.event.ActionEvent evt) {
	new ReservationReportWizard();
}

/**
 * A selected index of -1 means the last tab is gone, so the combo box selection is cleared instead
 * of opening a report.
 */
private void reportsTabbedPaneStateChanged(javax.swing.event.ChangeEvent evt) {
	TabbedPaneWithCloseButton pane = (TabbedPaneWithCloseButton) evt.getSource();
	// the selected index is -1 when no tab is selected
	if (pane.getSelectedIndex() != -1) {
		// The selected tab component is assumed to be a ReservationReportPanel, as every tab
		// selectReport creates is.
		ReservationReportPanel panel = (ReservationReportPanel) pane.getSelectedComponent();
		ReservationReport selected_report = panel.getReport();
		selectReport(selected_report);
		GlobalVar.userPreferences.putInt("PortStatistics.CurReport", selected_report.getObjectId());
	} else {
		defReportComboBox.setSelectedItem(null);
	}
}
	/**
	 * Selects the first combo item whose object id equals the report's id; if none matches, the
	 * selection is left as it was, and null clears it.
	 */
	public void setCurReportCombo(ReservationReport report) {
		if (report != null) {
			for (int i = 0; i < defReportComboBox.getItemCount(); i++) {
				if (defReportComboBox.getItemAt(i) instanceof ReservationReport) {
					ReservationReport comboReport = (ReservationReport) defReportComboBox.getItemAt(i);
					if (comboReport.getObjectId() == report.getObjectId()) {
						defReportComboBox.setSelectedIndex(i);
						return;
					}
				}
			}
		} else {
			defReportComboBox.setSelectedIndex(NO_SELECTION);
		}
	}


	private JLabel jLabel1;

	private JLabel jLabel2;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JScrollPane jScrollPane1;
	private JToolBar jToolBar1;
	private JButton newButton;
	private JLabel reportLabel;
	private TabbedPaneWithCloseButton reportsTabbedPane;
	private JComboBox defReportComboBox;


	/**
	 * Returns false only when the combo box is empty; an unmatched id still selects index 0 and
	 * returns true. Each change of selected index fires the action listener, which opens the
	 * chosen report's tab.
	 */
	public boolean selectReport(int id) {
		if (id > 0) {
			for (int i = 0; i < defReportComboBox.getItemCount(); i++) {
				ReservationReport combo_report = (ReservationReport) defReportComboBox.getItemAt(i);
				if (combo_report.getObjectId() == id) {
					defReportComboBox.setSelectedIndex(i);
					return true;
				}
			}
		}
		if (defReportComboBox.getItemCount() > 0) {
			defReportComboBox.setSelectedIndex(0);
			return true;
		} else {
			return false;
		}
	}


	public JComboBox getReportComboBox() {
		return defReportComboBox;
	}


	/**
	 * Reports are matched by object id throughout, not by object identity. When the report's panel
	 * is floating, only curReport changes and the method returns before touching tabs or the combo
	 * box.
	 */
	public void selectReport(ReservationReport report) {
		if (report != null) {
			curReport = report;
			for (int i = 0; i < reportTabs.size(); i++) {
				if (reportTabs.get(i) instanceof ReservationReportPanel &&
					((ReservationReportPanel) reportTabs.get(i)).getReport().getObjectId() == report.getObjectId()
						&& ((ReservationReportPanel) reportTabs.get(i)).isFloating()) {
					return;
				}
			}
			// -1 means no tab exists for this report yet.
			int tabIndex = reportsTabbedPane.indexOfTab(report);
			if (tabIndex == -1) {
				// Tab does not exist, so create one and switch to it
				ReservationReportPanel report_panel = new ReservationReportPanel(this, report);
				// The panel is inserted at the current tab count, which is where addTab puts the
				// new tab, keeping reportTabs in step with tab indices.
				reportTabs.add(reportsTabbedPane.getTabCount(), report_panel);
				reportsTabbedPane.addTab(report.toString(), report.getIcon(), report_panel);


				// Selecting the new tab fires the change listener, which calls selectReport again
				// for the same report; by then the tab exists, so that call only refocuses it.
				reportsTabbedPane.setSelectedComponent(report_panel);
				// The wait cursor started below is left running here; the command run on the
				// report id is what loads the report's data.
				setActiveReportPanel(report_panel);

				// show a wait cursor while the report data loads
				CursorControl.startWaitCursor(GlobalVar.appMain);
				 ReservationReportUtilCmd cmd = new
				 ReservationReportUtilCmd(GlobalVar.appMain);
				 cmd.Execute(report.getObjectId());
				noTabsOpen = false;
			} else {
				// Switch to the already existing report tab
				reportsTabbedPane.setSelectedIndex(tabIndex);
				// Relies on reportTabs having the same order as the tabs.
				setActiveReportPanel(reportTabs.get(tabIndex));
			}

			// The loop has no break, so if two items share an id the later one stays selected.
			for (int i = 0; i < defReportComboBox.getItemCount(); i++) {
				ReservationReport combo_report = (ReservationReport) defReportComboBox.getItemAt(i);
				if (combo_report.getObjectId() == report.getObjectId())
					defReportComboBox.setSelectedIndex(i);
			}

			defReportComboBox.requestFocusInWindow();


		} else {
			// Clearing the combo box, deselecting all tabs and resetting both state fields returns
			// the panel to its no-report state.
			setCurReportCombo(null);
			reportsTabbedPane.setSelectedIndex(NO_SELECTION);
			curReport = null;
			noTabsOpen = true;
			newButton.requestFocusInWindow();
		}
	}


	public Object getActiveGraphicsPanel() {
		return reportPanel;
	}


	/**
	 * Accepts any object; selectReport passes a ReservationReportPanel or whatever reportTabs
	 * holds at that tab index.
	 */
	public void setActiveReportPanel(Object rp) {
		reportPanel = rp;
	}


	/**
	 * A null report, or one whose id is already listed, is ignored. Otherwise it is added, the
	 * combo box is re-enabled, and the report is selected, which fires the listener and opens its
	 * tab.
	 */
	public void addReport(ReservationReport new_report) {
		if (new_report != null && !hasReport(new_report)) {
			defReportComboBox.addItem(new_report);
			defReportComboBox.setEnabled(true);
			setCurReportCombo(new_report);
		}
	}


	/**
	 *
	 * Returns true if the given report is already in the list
	 *
	 * @param report
	 */
	public boolean hasReport(ReservationReport report) {
		if (report != null) {
			for (int i = 0; i < defReportComboBox.getItemCount(); i++) {
				// Only items that are Packets are compared, and the match is by object id. For
				// example, a new report with id 7 is reported as present if any listed Packet has
				// id 7.
				if (defReportComboBox.getItemAt(i) instanceof Packet) {
					if (report.getObjectId() == ((ReservationReport) defReportComboBox.getItemAt(i)).getObjectId()) {
						return true;
					}
				}
			}
		}
		return false;
	}


	/**
	 * Counts only ReservationReport items, so a null or other entry does not count.
	 */
	public int getReportCount() {
		int count = 0;

		for (int i = 0; i < defReportComboBox.getItemCount(); i++) {
			if (defReportComboBox.getItemAt(i) instanceof ReservationReport) {
				count++;
			}
		}
		return count;
	}


	/**
	 * Removes the report from the combo box, closes any floating window showing it, removes its
	 * docked tab, then selects whichever tab is left or resets to no selection.
	 */
	public void deleteReport(ReservationReport report) {
		if (report != null) {
			// first remove it from the combo box
			int combo_index = getComboBoxIndex(report);
			if (combo_index >= 0)
				defReportComboBox.removeItemAt(combo_index);
			// if necessary close floating window
			for (int i = 0; i < reportTabs.size(); i++) {
				// Floating panels are closed through their own CloseWindow before the tab lookup
				// below.
				if (reportTabs.get(i) instanceof ReservationReportPanel &&
					((ReservationReportPanel) reportTabs.get(i)).getReport().getObjectId() == report.getObjectId()
						&& ((ReservationReportPanel) reportTabs.get(i)).isFloating()) {
					((ReservationReportPanel) reportTabs.get(i)).CloseWindow();
				}
			}

			// delete the panel
			int delTabIndex = reportsTabbedPane.indexOfTab(report.getObjectName());
			// The tab is found by its title, the report's object name, so a renamed tab whose
			// title no longer matches is not removed.
			if (delTabIndex != -1) {
				reportsTabbedPane.removeTabAt(delTabIndex);
				// Removing the list entry at the same index as the tab keeps reportTabs in step
				// with the tab order.
				reportTabs.remove(delTabIndex);
			}
			// here we will verify whether a tab is selected or not.
			int newTabIndex = reportsTabbedPane.getSelectedIndex();
			// Removing the selected tab lets the tabbed pane select another one, so a non-negative
			// index here means some tab is still open.
			if (newTabIndex != -1) {
				ReservationReport r = ((ReservationReportPanel) reportsTabbedPane.getSelectedComponent()).getReport();
				selectReport(r);
			} else {
				// if no reports are left, reload the combo box and disable it
				selectReport((ReservationReport) null);
				// With no reports left, the combo box is reloaded from system data, which may add
				// reports back, and is then disabled.
				if (getReportCount() == 0) {
					defReportComboBox.removeAllItems();
					fillComboBox();
					defReportComboBox.setEnabled(false);
				}
			}
		}
	}


	/**
	 * Replaces all items with the reports from GlobalVar.SystemData in their stored order and
	 * installs the padded renderer.
	 */
	private void fillComboBox() {
		// Adding the first item to an empty combo box selects it and fires the action listener;
		// the flag makes the listener skip every event raised here.
		fillingCombo = true;
		ComboBoxRenderer renderer = new ComboBoxRenderer();
		defReportComboBox.setRenderer(renderer);
		defReportComboBox.removeAllItems();
		ArrayList<ReservationReport> reports = GlobalVar.SystemData.getAllReservationReports();

		for (int i = 0; i < reports.size(); i++) {
			defReportComboBox.addItem(reports.get(i));
		}

		fillingCombo = false;
	}

	/**
	 * Reloads the items while keeping the old selection where possible.
	 */
	public void refreshComboBoxContents() {
		// The flag is cleared again at the end of fillComboBox, so the selection restored below
		// does reach the action listener.
		fillingCombo = true;
		ReservationReport selectedMenuItem = (ReservationReport)defReportComboBox.getSelectedItem();
		
		fillComboBox();
		
		if (defReportComboBox.getItemCount() > 0) {
			defReportComboBox.setEnabled(true);
		}
		
		// On a non-editable combo box, setSelectedItem only changes the selection when an item
		// equal to the old one exists in the new list; otherwise the selection fillComboBox left
		// stays.
		if (selectedMenuItem != null) {
			try {
				defReportComboBox.setSelectedItem(selectedMenuItem);
			}
			catch (Exception e) {
				defReportComboBox.setSelectedIndex(0);
			}
		}
	}


	/**
	 * Renders each report as its toString text, padded 4 pixels on the left, with the list's
	 * selection colors and font. The label returned is the default renderer's, not this object.
	 */
	class ComboBoxRenderer extends JLabel implements ListCellRenderer {
		private Border border = new EmptyBorder(0, 4, 0, 0);
		private DefaultListCellRenderer defaultRenderer = new DefaultListCellRenderer();


		public ComboBoxRenderer() {
			setOpaque(true);
			setHorizontalAlignment(LEFT);
			setVerticalAlignment(CENTER);
		}


		public Component getListCellRendererComponent(JList list,
				Object value, int index, boolean isSelected, boolean cellHasFocus) {

			JLabel renderer = (JLabel) defaultRenderer.getListCellRendererComponent(
					list, value, index, isSelected, cellHasFocus);
			// The shared EmptyBorder gives every cell the same 4-pixel left inset.
			renderer.setBorder(border);
			if (isSelected) {
				renderer.setBackground(list.getSelectionBackground());
				renderer.setForeground(list.getSelectionForeground());
			} else {
				renderer.setBackground(list.getBackground());
				renderer.setForeground(list.getForeground());
			}

			// A null value keeps whatever text the default renderer set, so an empty selection
			// still renders.
			if (value != null) {
				renderer.setText(((ReservationReport) value).toString());
				renderer.setFont(list.getFont());
			}
			return renderer;
		}
	}


	/**
	 * Returns the index of the first ReservationReport item with the same object id, or -1 if
	 * there is none. The report must not be null, since its id is read on each pass.
	 */
	public int getComboBoxIndex(ReservationReport report) {
		for (int i = 0; i < defReportComboBox.getItemCount(); i++) {
			if (defReportComboBox.getItemAt(i) instanceof ReservationReport) {
				if (report.getObjectId() == ((ReservationReport) defReportComboBox.getItemAt(i)).getObjectId()) {
					return i;
				}
			}
		}
		return -1;
	}


	/*
	 * Refreshes the titles and icons of all open report tabs
	 */
	public void updateAllTabs() {
		// Every combo item is cast to ReservationReport and every tab component to
		// ReservationReportPanel; for each match by id, the tab title is set to the report's name
		// and the icons on the tab and the panel are cleared.
		for (int i = 0; i < defReportComboBox.getItemCount(); i++) {
			ReservationReport report = (ReservationReport) defReportComboBox.getItemAt(i);
			for (int j = 0; j < reportsTabbedPane.getTabCount(); j++) {
				if (((ReservationReportPanel) reportsTabbedPane.getComponentAt(j)).getReport().getObjectId()
						== report.getObjectId()) {
					reportsTabbedPane.setTitleAt(j, report.getObjectName());
					reportsTabbedPane.setIconAt(j, null);
					((ReservationReportPanel) reportsTabbedPane.getComponentAt(j)).setIcon(null);
					defReportComboBox.repaint();
				}
			}
		}
	}


	/*
	 * Updates the tab of a revised report and reloads its data,
	 * or updates the title of its floating window
	 */
	public void reviseReport(ReservationReport report) {
		// If the report is listed and a docked tab shows it, that tab is retitled and its data
		// reloaded, and the method returns.
		if (report != null) {
			for (int i = 0; i < defReportComboBox.getItemCount(); i++) {
				ReservationReport current_report = (ReservationReport) defReportComboBox.getItemAt(i);
				if (report.getObjectId() == current_report.getObjectId()) {
					for (int j = 0; j < reportsTabbedPane.getTabCount(); j++) {
						if (((ReservationReportPanel) reportsTabbedPane.getComponentAt(j)).getReport().getObjectId()
								== report.getObjectId()) {
							reportsTabbedPane.setTitleAt(j, report.getObjectName());
							reportsTabbedPane.setIconAt(j, null);
							((ReservationReportPanel) reportsTabbedPane.getComponentAt(j)).setIcon(null);
							defReportComboBox.repaint();
							// load the report data again
							CursorControl.startWaitCursor(GlobalVar.appMain);
							// Reloading uses the same command and wait cursor as opening a new tab
							// in selectReport.
							ReservationReportUtilCmd cmd = new ReservationReportUtilCmd(GlobalVar.appMain);
							cmd.Execute(report.getObjectId());
							return;
						}
					}
				}
			}


			// Reached only when no docked tab matched, for example when the report's panel is
			// floating and so is not a component of the tabbed pane; the panel then updates its
			// own title.
			for (int i = 0; i < reportTabs.size(); i++) {
				if (reportTabs.get(i) instanceof ReservationReportPanel &&
					((ReservationReportPanel) reportTabs.get(i)).getReport().getObjectId() == report.getObjectId()) {
					// call updateTitle method in the report panel.
					((ReservationReportPanel) reportTabs.get(i)).updateTitle();
					defReportComboBox.validate();
					defReportComboBox.repaint();
					return;
				}
			}
		}
	}


	public Object getCurReport() {
		return curReport;
	}


	public ArrayList<Object> getReportTabs() {
		return reportTabs;
	}


	/**
	 * The index JComboBox and JTabbedPane use for no selection.
	 */
	private final static int NO_SELECTION = -1;

	/**
	 * Closes any floating windows under this panel, clears the global reference set by the
	 * constructor, and returns true.
	 */
	@Override
	public boolean TabClosing() {
		CloseChildren();
		GlobalVar.reservationStatsPanel = null;
		return true;

	}


	/**
	 * Builds a new popup on each call; the Float item that calls Tearout is added only when
	 * tearout is enabled, so the popup may be empty.
	 */
	@Override
	public JPopupMenu getPopup() {
		JPopupMenu TabPopup = new JPopupMenu();
		Action tearoutMenuItem = new AbstractAction("Float",
				GlobalImages.tearout) {
			public void actionPerformed(ActionEvent e) {
				ReservationStatisticsPanel.this.Tearout();
			}
		};

		if (isTearoutEnabled()) {
			TabPopup.add(tearoutMenuItem);
		}
		return TabPopup;
	}


	/**
	 * Drops the panel from reportTabs by identity. A tab count of exactly one is taken to mean the
	 * closing tab is the last one, so the tab must still be in the pane when this runs.
	 */
	public void closeTab(ReservationReportPanel panel) {
		// delete the panel
		int closeTabNdx = reportTabs.indexOf(panel);
		if (closeTabNdx != -1) {
			reportTabs.remove(closeTabNdx);
		}

		int tabCount = reportsTabbedPane.getTabCount();
		if (tabCount == 1) {
			// last tab is being closed, so reset combo box
			setCurReportCombo(null);
		}
	}


	/**
	 * Draws into the selected tab's report_panel and replaces whatever was there, so a tab must be
	 * selected and the combo box must hold a ReservationReport. Each row becomes one bar labelled
	 * with its device member's name.
	 */
	public void setChart(ArrayList<ReservationReportUtil> report) {
		// create dataset
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		final String seriesKey = "bars";

		// only one series, add members
		for (int i = 0; i < report.size(); i++) {
			// DefaultCategoryDataset keys values by series and category, so two members with the
			// same name share one bar, with the later value replacing the earlier.
			dataset.addValue(report.get(i).getUtil(), seriesKey,
					GlobalVar.SystemData.getDeviceMember(report.get(i).getDeviceMemberId()).getObjectName());
		}

		// The title and subtitles come from the combo box's selected report, not from curReport.
		ReservationReport rr = (ReservationReport) defReportComboBox.getSelectedItem();
		// create chart
		JFreeChart chart = ChartFactory.createBarChart("Reservation Report - " + rr.getObjectName(), "Device Ports",
				"Reservation Utilization", dataset, PlotOrientation.HORIZONTAL, false, true, // tooltips
				false);

		// add Range subtitle
		SimpleDateFormat tipFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aaa z", Locale.US);
		tipFormat.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
		// Both calendars start at the current moment, so a range type matching no case leaves the
		// start at the time the chart is drawn.
		Calendar startCalendar = new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());
		Calendar endCalendar = new GregorianCalendar(GlobalVar.timeZoneSettings.getTimeZone());

		// End range defaults to the server time; a custom range sets its own end
		endCalendar.setTimeInMillis(GlobalVar.serverTime);
		// Case 1 takes both ends from the report's from and to values, multiplied by 1000 to get
		// milliseconds. Cases 2 to 5 set the start 1, 7, 30 or 365 days before server time; for
		// case 3 that is serverTime minus 604800000 ms.
		switch (rr.getRangeType())
		{
			case 1:
				startCalendar.setTimeInMillis(rr.getFromRange() * 1000L);
				endCalendar.setTimeInMillis(rr.getToRange() * 1000L);
				break;
			case 2:
				startCalendar.setTimeInMillis(GlobalVar.serverTime - Duration.ofDays(1).toMillis());
				break;
			case 3:
				startCalendar.setTimeInMillis(GlobalVar.serverTime - Duration.ofDays(7).toMillis());
				break;
			case 4:
				startCalendar.setTimeInMillis(GlobalVar.serverTime - Duration.ofDays(30).toMillis());
				break;
			case 5:
				startCalendar.setTimeInMillis(GlobalVar.serverTime - Duration.ofDays(365).toMillis());
				break;
			default:
				break;
		}

		String range = "Range: " + tipFormat.format(new Date(startCalendar.getTimeInMillis())) + " - "
				+ tipFormat.format(endCalendar.getTime());
		// A user id of 0 is shown as all users; any other id is looked up by name.
		String usr = "User: " + ((rr.getUserId() == 0) ? "** All **" : GlobalVar.SystemData.getUser(rr.getUserId()).getName());
		// The range is always subtitle 0; the user line is subtitle 2 when an exclusion line is
		// present and subtitle 1 otherwise.
		chart.addSubtitle(0, new TextTitle(range, new Font("Dialog", Font.ITALIC, 14)));

		// An exclusion line is built when weekends are excluded or both daily bounds differ from
		// -1; a bound of -1 on either side drops the daily range.
		if (rr.getExcludeWeekends() || (rr.getExcludeFromRange() != -1 && rr.getExcludeToRange() != -1)) {
			StringBuilder str = new StringBuilder();
			if (rr.getExcludeFromRange() != -1 && rr.getExcludeToRange() != -1) {
				// The bounds are seconds within a day; getOffset returns milliseconds at the app
				// clock's instant, so dividing by 1000 shifts them into the display time zone.
				int from = rr.getExcludeFromRange() + (GlobalVar.timeZoneSettings.getTimeZone()
						.getOffset(GlobalVar.appMain.getClock()) / 1000);
				int to = rr.getExcludeToRange() + (GlobalVar.timeZoneSettings.getTimeZone()
						.getOffset(GlobalVar.appMain.getClock()) / 1000);
				// floorMod wraps a shifted value into 0 to 86399 even when it is negative. For
				// example, 1800 with an offset of -3600 gives -1800, which wraps to 84600.
				from = Math.floorMod(from, 86400);
				to = Math.floorMod(to, 86400);
				StringBuilder fromstr = new StringBuilder();
				StringBuilder tostr = new StringBuilder();
				// Hours 0 and 12 print as 12, and hours above 12 drop by 12. Continuing the
				// example, 84600 is hour 23, which prints as 11.
				if (from / 3600 == 0 || from / 3600 == 12) {
					fromstr.append("12");
				} else if (from / 3600 > 12) {
					fromstr.append((from / 3600) - 12);
				} else {
					fromstr.append(from / 3600);
				}

				if (to / 3600 == 0 || to / 3600 == 12) {
					tostr.append("12");
				} else if (to / 3600 > 12) {
					tostr.append((to / 3600) - 12);
				} else {
					tostr.append(to / 3600);
				}

				// Any remainder past the hour prints as :30, and hours above 11 are PM, so 84600
				// gives 11:30PM and 61200 gives 5:00PM.
				fromstr.append(((from % 3600 == 0) ? ":00" : ":30")).append(((from / 3600 > 11) ? "PM" : "AM"));
				tostr.append(((to % 3600 == 0) ? ":00" : ":30")).append(((to / 3600 > 11) ? "PM" : "AM"));
				str.append("Exclude Daily Range: ").append(fromstr).append(" - " ).append(tostr);
			}
			// When both parts are present, three spaces separate the daily range from the weekend
			// note.
			if (rr.getExcludeWeekends()) {
				if (str.length() > 0) {
					str.append("   ");
				}
				str.append("Exclude Weekends");
			}
			chart.addSubtitle(1, new TextTitle(str.toString(), new Font("Dialog", Font.ITALIC, 14)));
			chart.addSubtitle(2, new TextTitle(usr, new Font("Dialog", Font.ITALIC, 14)));
		} else {
			chart.addSubtitle(1, new TextTitle(usr, new Font("Dialog", Font.ITALIC, 14)));
		}

		// set the background color for the chart...
		chart.setBackgroundPaint(Color.white);

		// get a reference to the plot for further customisation...
		final CategoryPlot plot = (CategoryPlot) chart.getPlot();
		plot.setBackgroundPaint(Color.lightGray);
		plot.setRangeGridlinePaint(Color.white);
		plot.setRangeAxisLocation(AxisLocation.BOTTOM_OR_LEFT);

		Font labelfont = new Font("Dialog", Font.PLAIN, 16);
		plot.getDomainAxis().setLabelFont(labelfont);
		plot.getRangeAxis().setLabelFont(labelfont);

		Font tickfont = new Font("Dialog", Font.PLAIN, 14);
		plot.getDomainAxis().setTickLabelFont(tickfont);
		plot.getRangeAxis().setTickLabelFont(tickfont);

		// customize to show value labels
		// customize the renderer...
		final CustomBarRenderer renderer = new CustomBarRenderer();
		// One green series with value labels centered inside each bar.
		renderer.setSeriesPaint(0, Color.GREEN);
		renderer.setBaseItemLabelsVisible(true);
		// The quoted percent sign is a literal, so values are not multiplied by 100; 57.4 is shown
		// as 57%.
		DecimalFormat pctFormat = new DecimalFormat("##'%'");
		renderer.setBaseItemLabelGenerator(
				new StandardCategoryItemLabelGenerator("{2}", pctFormat));
		renderer.setBaseItemLabelFont(new Font("SansSerif", Font.PLAIN, 14));

		// the itemLabel location must be set
		ItemLabelPosition p = new ItemLabelPosition(ItemLabelAnchor.CENTER, TextAnchor
				.CENTER, TextAnchor.CENTER, 0.0);
		renderer.setBasePositiveItemLabelPosition(p);

		renderer.setDrawBarOutline(true);
		// The following is significant in how wide the bars are...
		// Assuming one series, as it is now, the bars max out at this.
		renderer.setMaximumBarWidth(0.1);

		// Without the item label position set above, the value labels would not be placed.
		plot.setRenderer(renderer);

		// Set category margin
		CategoryAxis categoryAxis = plot.getDomainAxis();
		// The category margin takes 10 percent of the axis for gaps between bars, and the upper
		// and lower margins take 2 percent each at the ends.
		categoryAxis.setCategoryMargin(0.1);
		categoryAxis.setUpperMargin(0.02);
		categoryAxis.setLowerMargin(0.02);

		// Set range of bars to 0-102 percent
		NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
		// A fixed 0 to 102 range ends a 100 percent bar just short of the plot edge; integer tick
		// units keep the axis labels whole percentages.
		rangeAxis.setRange(0.0, 102.0);
		rangeAxis.setNumberFormatOverride(pctFormat);
		rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
		rangeAxis.setUpperMargin(0.1);

		// The chart goes into whichever tab is selected when this runs.
		ReservationReportPanel rrp = ((ReservationReportPanel) (reportsTabbedPane.getSelectedComponent()));
		rrp.report_panel.removeAll();
		ChartPanel chartpanel = new ChartPanel(chart, false, true, true, false, false);
		chartpanel.setMaximumDrawHeight(100000);
		chartpanel.setMaximumDrawWidth(100000);
		// Fewer than 5 rows get a 300-pixel height; otherwise 40 pixels per row, so 12 members
		// give 480.
		chartpanel.setMinimumSize(new Dimension(600, (report.size() < 5) ? 300 : (report.size() * 40)));
		chartpanel.setPreferredSize(new Dimension(600, (report.size() < 5) ? 300 : (report.size() * 40)));
		rrp.report_panel.add(chartpanel, BorderLayout.CENTER);
	}

	/**
	 * Asks the floating handler about each report in system data and fires a close event for each
	 * one it reports floating, then does the same for the panel's own title while it is still
	 * registered globally. Always returns true.
	 */
	public boolean CloseChildren(){
		// Closes any floating windows that are opened under the Reservation Statistics tab
		ArrayList<ReservationReport> reports = GlobalVar.SystemData.getAllReservationReports();

		for(int i = 0; i < reports.size(); i++)
		{
			if (GlobalVar.floating_handler.fireFloatingQuery( new FloatingQuery(reports.get(i)))){
			CloseEvent event = new CloseEvent(reports.get(i));
			GlobalVar.close_handler.fireCloseEvent(event);
			}
		}
		if (GlobalVar.reservationStatsPanel != null &&
				GlobalVar.floating_handler.fireFloatingQuery(
						new FloatingQuery("Reservation Statistics"))){
		CloseEvent event = new CloseEvent("Reservation Statistics");
		GlobalVar.close_handler.fireCloseEvent(event);
		}

		return true;
	}
}
