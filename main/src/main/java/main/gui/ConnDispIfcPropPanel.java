/*
 * Shows one checkbox per connection interface type and keeps them in step with the bit mask
 * conTable.IfcFilter, where each type owns one flag constant from ConnectionTable. The constructor
 * builds the frame and an "All" checkbox, then creates the type checkboxes and checks each one
 * whose flag is set in the mask. While the user clicks, the panel's own itemStateChanged keeps the
 * All box in agreement with the type boxes, and the All box's action handler sets or clears every
 * type box at once. updateData writes the checkbox states back into the mask, hands the table's
 * row filter to its sorter again, stores the mask in the user preferences under the connection
 * set's name, and reports whether any type is hidden.
 */
package main.gui;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

import main.global.GlobalVar;

/**
 * The panel registers itself as the ItemListener of every type checkbox, so one itemStateChanged
 * method handles all of them; the All box is left out of this and uses an action listener instead.
 */
public class ConnDispIfcPropPanel 
	extends PropertiesPanel
	implements ItemListener {
	public static final int NBR_IFCS = 25;		// Interface count used to size the panel

    /**
     * Scrollable column that holds the type checkboxes; it is created in initComponents and filled
     * by CreateIfcFilterCheckboxes, so it must exist before that method runs.
     */
    private javax.swing.JPanel jPanel1;
    /**
     * Fixed-height strip above the scroll area that holds only the All checkbox.
     */
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Each type checkbox stands for one flag bit of conTable.IfcFilter; these fields stay null
     * until CreateIfcFilterCheckboxes creates them.
     */
    private JCheckBox jCheckBox100M;
	private JCheckBox jCheckBoxOC192;
	private JCheckBox jCheckBoxOC48;
	private JCheckBox jCheckBoxOC12;
	private JCheckBox jCheckBoxOC3;
	private JCheckBox jCheckBoxOptical;
	private JCheckBox jCheckBoxGige;
	private JCheckBox jCheckBox10GEth;
	private JCheckBox jCheckBox25GEth;
	private JCheckBox jCheckBox40GEth;
	private JCheckBox jCheckBox50GEth;
	private JCheckBox jCheckBox100GEth;
	private JCheckBox jCheckBox4GFC;
	private JCheckBox jCheckBoxCpri9;
	private JCheckBox jCheckBoxCpri8;
	private JCheckBox jCheckBoxCpri7;
	private JCheckBox jCheckBoxCpri6;
	private JCheckBox jCheckBoxCpri5;
	private JCheckBox jCheckBoxCpri4;
	private JCheckBox jCheckBoxCpri3;
	private JCheckBox jCheckBoxCpri2;
	private JCheckBox jCheckBoxCpri1;
    /**
     * Unlike the type boxes, this one is created in initComponents, so it exists before any type
     * box can fire an event that touches it.
     */
    private JCheckBox jCheckBoxAll;
    private JCheckBox jCheckBox12GSas;
    private JCheckBox jCheckBoxOtu1;
    private JCheckBox jCheckBoxOtu2;
    private JCheckBox jCheckBoxOtu2e;

	/**
	 * Table whose IfcFilter mask this panel reads at setup and rewrites in updateData; its sorter
	 * and its connection set name are also used there.
	 */
	private ConnectionTable conTable;

	/**
	 * Builds only the frame: the All strip at the top and an empty scrollable column below it.
	 * CreateIfcFilterCheckboxes adds the type boxes afterwards.
	 */
	private void initComponents() {

        jPanel2 = new javax.swing.JPanel();
		jCheckBoxAll = new JCheckBox();
        jScrollPane1 = new javax.swing.JScrollPane();
        jPanel1 = new javax.swing.JPanel();

        // BorderLayout lets the All strip take NORTH at its own fixed height while the scroll pane
        // fills the rest of the panel.
        setAlignmentX(0.0F);
        setMinimumSize(new java.awt.Dimension(10, 25));
        setLayout(new java.awt.BorderLayout());

        // Same colour as the All checkbox background set below, so the box blends into the strip.
        jPanel2.setBackground(new java.awt.Color(184, 207, 229));
        jPanel2.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        // Minimum, preferred and maximum sizes are all 20 by 20, which pins the strip's height at
        // 20 pixels whatever the panel's size.
        jPanel2.setMaximumSize(new java.awt.Dimension(20, 20));
        jPanel2.setMinimumSize(new java.awt.Dimension(20, 20));
        jPanel2.setPreferredSize(new java.awt.Dimension(20, 20));
        jPanel2.setLayout(new javax.swing.BoxLayout(jPanel2, javax.swing.BoxLayout.X_AXIS));

		jCheckBoxAll.setBackground(new java.awt.Color(184, 207, 229));
		jCheckBoxAll.setText("Select or Deselect All Interfaces");
		// An action listener is used rather than an item listener, so calling setSelected on this
		// box from itemStateChanged or during setup never cascades into checking or clearing every
		// type box.
		jCheckBoxAll.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// The handler ignores its MouseEvent parameter, so null is passed.
				jCheckBoxAllMouseClicked(null);
			}
		});
		jPanel2.add(jCheckBoxAll);
		
        add(jPanel2, java.awt.BorderLayout.NORTH);

        // A thin empty border and a small 100 by 100 preferred size let the surrounding layout
        // decide how large the scroll area actually gets.
        jScrollPane1.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jScrollPane1.setAlignmentX(0.0F);
        jScrollPane1.setMinimumSize(new java.awt.Dimension(100, 100));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(100, 100));

        jPanel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        // The 600 height is only an initial value; CreateIfcFilterCheckboxes replaces it with a
        // height computed from the checkbox row height. The width of 100 is kept.
        jPanel1.setPreferredSize(new java.awt.Dimension(100, 600));
        // Y_AXIS stacks one checkbox per row in the order they are added, so the order of adds in
        // CreateIfcFilterCheckboxes is the on-screen order.
        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.Y_AXIS));
        jScrollPane1.setViewportView(jPanel1);

        add(jScrollPane1, java.awt.BorderLayout.CENTER);

    }
	
	/**
	 * By the time actionPerformed runs, the user has already toggled the box, so isSelected holds
	 * the new state. Each setSelected below fires itemStateChanged, which settles the All box
	 * again; the last SELECTED event finds every box checked and leaves All checked.
	 */
	private void jCheckBoxAllMouseClicked(java.awt.event.MouseEvent evt) {
		// Each setSelected call fires an item event only when it actually changes a box's state.
		// Boxes that are already checked stay silent here.
		if (jCheckBoxAll.isSelected()) {
			jCheckBox100M.setSelected(true);
			jCheckBox10GEth.setSelected(true);
			jCheckBox25GEth.setSelected(true);
			jCheckBox40GEth.setSelected(true);
			jCheckBox50GEth.setSelected(true);
			jCheckBox4GFC.setSelected(true);
			jCheckBoxGige.setSelected(true);
			jCheckBoxOC192.setSelected(true);
			jCheckBoxOC48.setSelected(true);
			jCheckBoxOC12.setSelected(true);
			jCheckBoxOC3.setSelected(true);
			jCheckBoxOptical.setSelected(true);
			jCheckBox100GEth.setSelected(true);
			jCheckBoxCpri9.setSelected(true);
			jCheckBoxCpri8.setSelected(true);
			jCheckBoxCpri7.setSelected(true);
			jCheckBoxCpri6.setSelected(true);
			jCheckBoxCpri5.setSelected(true);
			jCheckBoxCpri4.setSelected(true);
			jCheckBoxCpri3.setSelected(true);
			jCheckBoxCpri2.setSelected(true);
			jCheckBoxCpri1.setSelected(true);
            jCheckBox12GSas.setSelected(true);
            jCheckBoxOtu1.setSelected(true);
            jCheckBoxOtu2.setSelected(true);
            jCheckBoxOtu2e.setSelected(true);
        }
		else {
			jCheckBox100M.setSelected(false);
			jCheckBox10GEth.setSelected(false);
			jCheckBox40GEth.setSelected(false);
			jCheckBox25GEth.setSelected(false);
			jCheckBox50GEth.setSelected(false);
			jCheckBox4GFC.setSelected(false);
			jCheckBoxGige.setSelected(false);
			jCheckBoxOC192.setSelected(false);
			jCheckBoxOC48.setSelected(false);
			jCheckBoxOC12.setSelected(false);
			jCheckBoxOC3.setSelected(false);
			jCheckBoxOptical.setSelected(false);
			jCheckBox100GEth.setSelected(false);
			jCheckBoxCpri9.setSelected(false);
			jCheckBoxCpri8.setSelected(false);
			jCheckBoxCpri7.setSelected(false);
			jCheckBoxCpri6.setSelected(false);
			jCheckBoxCpri5.setSelected(false);
			jCheckBoxCpri4.setSelected(false);
			jCheckBoxCpri3.setSelected(false);
			jCheckBoxCpri2.setSelected(false);
			jCheckBoxCpri1.setSelected(false);
            jCheckBox12GSas.setSelected(false);
            jCheckBoxOtu1.setSelected(false);
            jCheckBoxOtu2.setSelected(false);
            jCheckBoxOtu2e.setSelected(false);
		}
	}

	/**
	 * The order matters. initComponents must run first because CreateIfcFilterCheckboxes adds to
	 * jPanel1 and sets jCheckBoxAll. conTable must be saved before both, because the mask is read
	 * while the boxes are loaded.
	 */
	public ConnDispIfcPropPanel(ConnectionTable conTbl) {
		// Save Table Info
		conTable = conTbl;

		// Create Content
		this.initComponents();
		// Loads the boxes from conTable.IfcFilter as it stands when the panel is built.
		CreateIfcFilterCheckboxes();
	}
	
	/**
	 * Runs for programmatic setSelected changes as well as user clicks, so it fires during setup
	 * and during the All handler. It reads every type box field, so all of them must be non-null
	 * before the first event.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		// Check for Change to Unchecked State
		if (e.getStateChange() != ItemEvent.SELECTED) {
			// This does not clear the other boxes, since the All box reacts only to user actions.
			jCheckBoxAll.setSelected(false);
		}
		
		// Else Determine if All Are Now Checked
		else {
			// This branch can only check the All box, never clear it. For example, if 25 boxes are
			// checked and the user checks the 26th, every test passes, bAllChecked stays true, and
			// All becomes checked. If one box is still unchecked, All keeps its current state,
			// which is already clear.
			boolean bAllChecked = true;
			if (!jCheckBox100M.isSelected()) bAllChecked = false;
			if (!jCheckBox10GEth.isSelected()) bAllChecked = false;
			if (!jCheckBox40GEth.isSelected()) bAllChecked = false;
			if (!jCheckBox25GEth.isSelected()) bAllChecked = false;
			if (!jCheckBox50GEth.isSelected()) bAllChecked = false;
			if (!jCheckBox4GFC.isSelected()) bAllChecked = false;
			if (!jCheckBoxGige.isSelected()) bAllChecked = false;
			if (!jCheckBoxOC48.isSelected()) bAllChecked = false;
			if (!jCheckBoxOC192.isSelected()) bAllChecked = false;
			if (!jCheckBoxOC12.isSelected()) bAllChecked = false;
			if (!jCheckBoxOC3.isSelected()) bAllChecked = false;
			if (!jCheckBoxOptical.isSelected()) bAllChecked = false;
			if (!jCheckBox100GEth.isSelected()) bAllChecked = false;
            if (!jCheckBox12GSas.isSelected()) bAllChecked = false;
            if (!jCheckBoxOtu1.isSelected()) bAllChecked = false;
            if (!jCheckBoxOtu2.isSelected()) bAllChecked = false;
            if (!jCheckBoxOtu2e.isSelected()) bAllChecked = false;
			if (!jCheckBoxCpri9.isSelected()) bAllChecked = false;
			if (!jCheckBoxCpri8.isSelected()) bAllChecked = false;
			if (!jCheckBoxCpri7.isSelected()) bAllChecked = false;
			if (!jCheckBoxCpri6.isSelected()) bAllChecked = false;
			if (!jCheckBoxCpri5.isSelected()) bAllChecked = false;
			if (!jCheckBoxCpri4.isSelected()) bAllChecked = false;
			if (!jCheckBoxCpri3.isSelected()) bAllChecked = false;
			if (!jCheckBoxCpri2.isSelected()) bAllChecked = false;
			if (!jCheckBoxCpri1.isSelected()) bAllChecked = false;
			// All 26 type boxes are tested here; a new type box must be added to this list, to the
			// All handler, to the loading block and to updateData.
			if (bAllChecked) jCheckBoxAll.setSelected(true);
		}
	}

	/**
	 * Creates the 26 type checkboxes, sets each from its flag bit in conTable.IfcFilter, sets the
	 * All box to match, and sizes the column to fit. Every box is created before any is selected,
	 * because each selection fires itemStateChanged, which reads all of the fields.
	 */
	public void CreateIfcFilterCheckboxes() {
		// Starts true and is cleared by the first unset flag. The All box is set from it directly
		// at the end, so the result does not depend on the order of the item events.
		boolean fAllChecked = true;		// Are all filters checked
		
        // Create All Checkboxes
		jCheckBoxGige = new JCheckBox("GIG-E");
		// The listener is attached before the box's state is loaded below. A new JCheckBox starts
		// unchecked, so in the loading block only setSelected(true) fires an event;
		// setSelected(false) changes nothing.
		jCheckBoxGige.addItemListener(this);
		jPanel1.add(jCheckBoxGige);
		
		// Boxes are added in this order, starting with GIG-E, which differs from the order in
		// which they are loaded and saved; only the add order affects the display.
		jCheckBox100M = new JCheckBox("100M Fib");
		jCheckBox100M.addItemListener(this);
		jPanel1.add(jCheckBox100M);
		
		jCheckBox10GEth = new JCheckBox("10G Ethernet");
		jCheckBox10GEth.addItemListener(this);
		jPanel1.add(jCheckBox10GEth);
		
		jCheckBox25GEth = new JCheckBox("25G Ethernet");
		jCheckBox25GEth.addItemListener(this);
		jPanel1.add(jCheckBox25GEth);
		
		jCheckBox40GEth = new JCheckBox("40G Ethernet");
		jCheckBox40GEth.addItemListener(this);
		jPanel1.add(jCheckBox40GEth);

		jCheckBox50GEth = new JCheckBox("50G Ethernet");
		jCheckBox50GEth.addItemListener(this);
		jPanel1.add(jCheckBox50GEth);

		jCheckBox100GEth = new JCheckBox("100G Ethernet");
		jCheckBox100GEth.addItemListener(this);
		jPanel1.add(jCheckBox100GEth);

		// The field name and the label differ. The flag tested for this box is I_IFC_FILTER_4GFC.
		jCheckBox4GFC = new JCheckBox("1GB/2GB/4GB/8GB/16GB");
		jCheckBox4GFC.addItemListener(this);
        jPanel1.add(jCheckBox4GFC);

		jCheckBoxOC192 = new JCheckBox("OC-192");
		jCheckBoxOC192.addItemListener(this);
		jPanel1.add(jCheckBoxOC192);

		jCheckBoxOC48 = new JCheckBox("OC-48");
		jCheckBoxOC48.addItemListener(this);
        jPanel1.add(jCheckBoxOC48);

		jCheckBoxOC12 = new JCheckBox("OC-12");
		jCheckBoxOC12.addItemListener(this);
        jPanel1.add(jCheckBoxOC12);

		jCheckBoxOC3 = new JCheckBox("OC-3");
		jCheckBoxOC3.addItemListener(this);
        jPanel1.add(jCheckBoxOC3);

		jCheckBoxOptical = new JCheckBox("Optical");
		jCheckBoxOptical.addItemListener(this);
        jPanel1.add(jCheckBoxOptical);

		// The rate shown in each CPRI label is display text only; no code here reads it.
		jCheckBoxCpri9 = new JCheckBox("CPRI 9 (12,165.12 mbps)");
		jCheckBoxCpri9.addItemListener(this);
        jPanel1.add(jCheckBoxCpri9);

		jCheckBoxCpri8 = new JCheckBox("CPRI 8 (10,137.6 mbps)");
		jCheckBoxCpri8.addItemListener(this);
        jPanel1.add(jCheckBoxCpri8);

		jCheckBoxCpri7 = new JCheckBox("CPRI 7 (9,830.4 mbps)");
		jCheckBoxCpri7.addItemListener(this);
        jPanel1.add(jCheckBoxCpri7);

		jCheckBoxCpri6 = new JCheckBox("CPRI 6 (6,144.0 mbps)");
		jCheckBoxCpri6.addItemListener(this);
        jPanel1.add(jCheckBoxCpri6);

		jCheckBoxCpri5 = new JCheckBox("CPRI 5 (4,915.2 mbps)");
		jCheckBoxCpri5.addItemListener(this);
        jPanel1.add(jCheckBoxCpri5);

		jCheckBoxCpri4 = new JCheckBox("CPRI 4 (3,072.0 mbps)");
		jCheckBoxCpri4.addItemListener(this);
        jPanel1.add(jCheckBoxCpri4);

		jCheckBoxCpri3 = new JCheckBox("CPRI 3 (2,457.6 mbps)");
		jCheckBoxCpri3.addItemListener(this);
        jPanel1.add(jCheckBoxCpri3);

		jCheckBoxCpri2 = new JCheckBox("CPRI 2 (1,228.8 mbps)");
		jCheckBoxCpri2.addItemListener(this);
        jPanel1.add(jCheckBoxCpri2);

		jCheckBoxCpri1 = new JCheckBox("CPRI 1 (614.4 mbps)");
		jCheckBoxCpri1.addItemListener(this);
        jPanel1.add(jCheckBoxCpri1);

        // The four boxes from here on were added to every list in the same pattern, each with its
        // own flag constant.
        jCheckBox12GSas = new JCheckBox("SAS 3G/6G/12G");
        jCheckBox12GSas.addItemListener(this);
        jPanel1.add(jCheckBox12GSas);

        jCheckBoxOtu1 = new JCheckBox("OTU1");
        jCheckBoxOtu1.addItemListener(this);
        jPanel1.add(jCheckBoxOtu1);

        jCheckBoxOtu2 = new JCheckBox("OTU2");
        jCheckBoxOtu2.addItemListener(this);
        jPanel1.add(jCheckBoxOtu2);

        jCheckBoxOtu2e = new JCheckBox("OTU2e");
        jCheckBoxOtu2e.addItemListener(this);
        jPanel1.add(jCheckBoxOtu2e);

		// Select the Ones that Are Checked		
		if ((conTable.IfcFilter & ConnectionTable.I_IFC_FILTER_100M) ==
				ConnectionTable.I_IFC_FILTER_100M) { jCheckBox100M.setSelected(true); }
		else { jCheckBox100M.setSelected(false); fAllChecked = false; }
		
		// (mask & flag) == flag is true only when every bit of the flag is set in the mask. For
		// example, with a mask of 0b0110 and a flag of 0b0010, the AND gives 0b0010, which equals
		// the flag, so the box is checked. A flag of 0b1000 gives 0, so the box stays unchecked
		// and fAllChecked becomes false.
		if ((conTable.IfcFilter & ConnectionTable.I_IFC_FILTER_10GETH) ==
			ConnectionTable.I_IFC_FILTER_10GETH) { jCheckBox10GEth.setSelected(true); }
		else { jCheckBox10GEth.setSelected(false); fAllChecked = false; }

		if ((conTable.IfcFilter & ConnectionTable.I_IFC_FILTER_25GETH) ==
				ConnectionTable.I_IFC_FILTER_25GETH) { jCheckBox25GEth.setSelected(true); }
		else { jCheckBox25GEth.setSelected(false); fAllChecked = false; }

		if ((conTable.IfcFilter & ConnectionTable.I_IFC_FILTER_40GETH) ==
				ConnectionTable.I_IFC_FILTER_40GETH) { jCheckBox40GEth.setSelected(true); }
		else { jCheckBox40GEth.setSelected(false); fAllChecked = false; }

		if ((conTable.IfcFilter & ConnectionTable.I_IFC_FILTER_50GETH) ==
				ConnectionTable.I_IFC_FILTER_50GETH) { jCheckBox50GEth.setSelected(true); }
		else { jCheckBox50GEth.setSelected(false); fAllChecked = false; }

		if ((conTable.IfcFilter & ConnectionTable.I_IFC_FILTER_100GETH) ==
				ConnectionTable.I_IFC_FILTER_100GETH) { jCheckBox100GEth.setSelected(true); }
		else { jCheckBox100GEth.setSelected(false); fAllChecked = false; }

        // Indentation changes from here, but the test is the same as for the boxes above.
        if ((conTable.IfcFilter & ConnectionTable.I_IFC_FILTER_SAS12) ==
            ConnectionTable.I_IFC_FILTER_SAS12) { jCheckBox12GSas.setSelected(true); }
        else { jCheckBox12GSas.setSelected(false); fAllChecked = false; }

        if ((conTable.IfcFilter & ConnectionTable.I_IFC_FILTER_OTU1) ==
            ConnectionTable.I_IFC_FILTER_OTU1) { jCheckBoxOtu1.setSelected(true); }
        else { jCheckBoxOtu1.setSelected(false); fAllChecked = false; }

        if ((conTable.IfcFilter & ConnectionTable.I_IFC_FILTER_OTU2) ==
            ConnectionTable.I_IFC_FILTER_OTU2) { jCheckBoxOtu2.setSelected(true); }
        else { jCheckBoxOtu2.setSelected(false); fAllChecked = false; }

        if ((conTable.IfcFilter & ConnectionTable.I_IFC_FILTER_OTU2E) ==
            ConnectionTable.I_IFC_FILTER_OTU2E) { jCheckBoxOtu2e.setSelected(true); }
        else { jCheckBoxOtu2e.setSelected(false); fAllChecked = false; }

        if ((conTable.IfcFilter & ConnectionTable.I_IFC_FILTER_OPTICAL) ==
				ConnectionTable.I_IFC_FILTER_OPTICAL) { jCheckBoxOptical.setSelected(true); }
		else { jCheckBoxOptical.setSelected(false); fAllChecked = false; }

        if ((conTable.IfcFilter & ConnectionTable.I_IFC_FILTER_4GFC) ==
			ConnectionTable.I_IFC_FILTER_4GFC) { jCheckBox4GFC.setSelected(true); }
		else { jCheckBox4GFC.setSelected(false); fAllChecked = false; }
		
		if ((conTable.IfcFilter & ConnectionTable.I_IFC_FILTER_GIGE) ==
			ConnectionTable.I_IFC_FILTER_GIGE) { jCheckBoxGige.setSelected(true); }
		else { jCheckBoxGige.setSelected(false); fAllChecked = false; }
		
		if ((conTable.IfcFilter & ConnectionTable.I_IFC_FILTER_OC192) ==
			ConnectionTable.I_IFC_FILTER_OC192) { jCheckBoxOC192.setSelected(true); }
		else { jCheckBoxOC192.setSelected(false); fAllChecked = false; }
		
		if ((conTable.IfcFilter & ConnectionTable.I_IFC_FILTER_OC48) ==
			ConnectionTable.I_IFC_FILTER_OC48) { jCheckBoxOC48.setSelected(true); }
		else { jCheckBoxOC48.setSelected(false); fAllChecked = false; }
		
		if ((conTable.IfcFilter & ConnectionTable.I_IFC_FILTER_OC12) ==
			ConnectionTable.I_IFC_FILTER_OC12) { jCheckBoxOC12.setSelected(true); }
		else { jCheckBoxOC12.setSelected(false); fAllChecked = false; }
		
		if ((conTable.IfcFilter & ConnectionTable.I_IFC_FILTER_OC3) ==
			ConnectionTable.I_IFC_FILTER_OC3) { jCheckBoxOC3.setSelected(true); }
		else { jCheckBoxOC3.setSelected(false); fAllChecked = false; }
		
		// The CPRI boxes are checked from 9 down to 1. Each fires SELECTED when checked, and each
		// event re-runs the full all-checked test in itemStateChanged.
		if ((conTable.IfcFilter & ConnectionTable.I_IFC_FILTER_CPRI9) ==
			ConnectionTable.I_IFC_FILTER_CPRI9) { jCheckBoxCpri9.setSelected(true); }
		else { jCheckBoxCpri9.setSelected(false); fAllChecked = false; }
		
		if ((conTable.IfcFilter & ConnectionTable.I_IFC_FILTER_CPRI8) ==
			ConnectionTable.I_IFC_FILTER_CPRI8) { jCheckBoxCpri8.setSelected(true); }
		else { jCheckBoxCpri8.setSelected(false); fAllChecked = false; }
		
		if ((conTable.IfcFilter & ConnectionTable.I_IFC_FILTER_CPRI7) ==
			ConnectionTable.I_IFC_FILTER_CPRI7) { jCheckBoxCpri7.setSelected(true); }
		else { jCheckBoxCpri7.setSelected(false); fAllChecked = false; }
		
		if ((conTable.IfcFilter & ConnectionTable.I_IFC_FILTER_CPRI6) ==
			ConnectionTable.I_IFC_FILTER_CPRI6) { jCheckBoxCpri6.setSelected(true); }
		else { jCheckBoxCpri6.setSelected(false); fAllChecked = false; }
		
		if ((conTable.IfcFilter & ConnectionTable.I_IFC_FILTER_CPRI5) ==
			ConnectionTable.I_IFC_FILTER_CPRI5) { jCheckBoxCpri5.setSelected(true); }
		else { jCheckBoxCpri5.setSelected(false); fAllChecked = false; }
		
		if ((conTable.IfcFilter & ConnectionTable.I_IFC_FILTER_CPRI4) ==
			ConnectionTable.I_IFC_FILTER_CPRI4) { jCheckBoxCpri4.setSelected(true); }
		else { jCheckBoxCpri4.setSelected(false); fAllChecked = false; }
		
		if ((conTable.IfcFilter & ConnectionTable.I_IFC_FILTER_CPRI3) ==
			ConnectionTable.I_IFC_FILTER_CPRI3) { jCheckBoxCpri3.setSelected(true); }
		else { jCheckBoxCpri3.setSelected(false); fAllChecked = false; }
		
		if ((conTable.IfcFilter & ConnectionTable.I_IFC_FILTER_CPRI2) ==
			ConnectionTable.I_IFC_FILTER_CPRI2) { jCheckBoxCpri2.setSelected(true); }
		else { jCheckBoxCpri2.setSelected(false); fAllChecked = false; }
		
		// Last flag test. After it, fAllChecked reflects every type, and the All box is set from
		// it without relying on the item events above.
		if ((conTable.IfcFilter & ConnectionTable.I_IFC_FILTER_CPRI1) ==
			ConnectionTable.I_IFC_FILTER_CPRI1) { jCheckBoxCpri1.setSelected(true); }
		else { jCheckBoxCpri1.setSelected(false); fAllChecked = false; }
		
		// If All Are Checked, Update Check All
		if (fAllChecked)
			jCheckBoxAll.setSelected(true);
        else 
        	jCheckBoxAll.setSelected(false);

    	// Set Size
		Dimension d = jPanel1.getPreferredSize();
		// One checkbox's preferred height times NBR_IFCS + 2 rows. With NBR_IFCS at 25, that is 27
		// rows, so a 20-pixel checkbox gives a height of 540. The width keeps the 100 set in
		// initComponents.
		d.height = ((int)jCheckBox100GEth.getPreferredSize().getHeight()) *
			(NBR_IFCS + 2);		// Number Of Rows For Panel
		// Setting the height lets the scroll pane's viewport know how tall the column is, so it
		// can scroll through all the boxes.
		jPanel1.setPreferredSize(d);
	}

	/**
	 * Copies each checkbox into its flag bit of conTable.IfcFilter, sets conTable.conTypeFilter on
	 * the table's sorter again so the rows are filtered against the new mask, and saves the mask
	 * under a preference key built from "ConnMgr.IFC_Filter_" and the connection set's name, so
	 * each set keeps its own mask. Returns true when at least one type is unchecked.
	 */
	@Override
	public boolean updateData() {
		// Stays false only when every type box is checked, meaning no interface type is hidden.
		boolean bAnyFilters = false;
		
		// Update Filter With 100M information
		if (jCheckBox100M.isSelected())
			conTable.IfcFilter |= ConnectionTable.I_IFC_FILTER_100M;
		else {
			// An unchecked box means that type is filtered out, so the method will report that
			// something is filtered.
			bAnyFilters = true;
			// AND with the complement clears only this flag and keeps every other bit. For
			// example, a mask of 0b0111 with a flag of 0b0010 gives 0b0101. Setting and clearing
			// in this way also keeps any mask bits that no checkbox here controls.
			conTable.IfcFilter &= ~ConnectionTable.I_IFC_FILTER_100M;
		}

		// Update Filter With 10GE information
		if (jCheckBox10GEth.isSelected())
			conTable.IfcFilter |= ConnectionTable.I_IFC_FILTER_10GETH;
		else {
			// Each type below follows the same set-or-clear pattern; the order of the blocks does
			// not affect the final mask, because each block touches only its own flag.
			bAnyFilters = true;
			conTable.IfcFilter &= ~ConnectionTable.I_IFC_FILTER_10GETH;
		}

		// Update Filter With 25GE information
		if (jCheckBox25GEth.isSelected())
			conTable.IfcFilter |= ConnectionTable.I_IFC_FILTER_25GETH;
		else {
			bAnyFilters = true;
			conTable.IfcFilter &= ~ConnectionTable.I_IFC_FILTER_25GETH;
		}

		// Update Filter With 40GE information
		if (jCheckBox40GEth.isSelected())
			conTable.IfcFilter |= ConnectionTable.I_IFC_FILTER_40GETH;
		else {
			bAnyFilters = true;
			conTable.IfcFilter &= ~ConnectionTable.I_IFC_FILTER_40GETH;
		}

		// Update Filter With 50GE information
		if (jCheckBox50GEth.isSelected())
			conTable.IfcFilter |= ConnectionTable.I_IFC_FILTER_50GETH;
		else {
			bAnyFilters = true;
			conTable.IfcFilter &= ~ConnectionTable.I_IFC_FILTER_50GETH;
		}

		// Update Filter With 100GE information
		if (jCheckBox100GEth.isSelected())
			conTable.IfcFilter |= ConnectionTable.I_IFC_FILTER_100GETH;
		else {
			bAnyFilters = true;
			conTable.IfcFilter &= ~ConnectionTable.I_IFC_FILTER_100GETH;
		}

        // Update Filter With SAS_12G information
        if (jCheckBox12GSas.isSelected())
            conTable.IfcFilter |= ConnectionTable.I_IFC_FILTER_SAS12;
        else {
            // The label covers three SAS rates, but there is one box and one flag, so all three
            // are set or cleared together.
            bAnyFilters = true;
            conTable.IfcFilter &= ~ConnectionTable.I_IFC_FILTER_SAS12;
        }

        // Update Filter With OTU1 information
        if (jCheckBoxOtu1.isSelected())
            conTable.IfcFilter |= ConnectionTable.I_IFC_FILTER_OTU1;
        else {
            bAnyFilters = true;
            conTable.IfcFilter &= ~ConnectionTable.I_IFC_FILTER_OTU1;
        }

        // Update Filter With OTU2 information
        if (jCheckBoxOtu2.isSelected())
            conTable.IfcFilter |= ConnectionTable.I_IFC_FILTER_OTU2;
        else {
            bAnyFilters = true;
            conTable.IfcFilter &= ~ConnectionTable.I_IFC_FILTER_OTU2;
        }

        // Update Filter With OTU2e information
        if (jCheckBoxOtu2e.isSelected())
            conTable.IfcFilter |= ConnectionTable.I_IFC_FILTER_OTU2E;
        else {
            bAnyFilters = true;
            conTable.IfcFilter &= ~ConnectionTable.I_IFC_FILTER_OTU2E;
        }

        // Update Filter With Optical information
		if (jCheckBoxOptical.isSelected())
			conTable.IfcFilter |= ConnectionTable.I_IFC_FILTER_OPTICAL;
		else {
			bAnyFilters = true;
			conTable.IfcFilter &= ~ConnectionTable.I_IFC_FILTER_OPTICAL;
		}

		// Update Filter With 4GFC information
		if (jCheckBox4GFC.isSelected())
			conTable.IfcFilter |= ConnectionTable.I_IFC_FILTER_4GFC;
		else {
			// One flag covers every rate in this box's label.
			bAnyFilters = true;
			conTable.IfcFilter &= ~ConnectionTable.I_IFC_FILTER_4GFC;
		}

		// Update Filter With GIG-E information
		if (jCheckBoxGige.isSelected())
			conTable.IfcFilter |= ConnectionTable.I_IFC_FILTER_GIGE;
		else {
			bAnyFilters = true;
			conTable.IfcFilter &= ~ConnectionTable.I_IFC_FILTER_GIGE;
		}

		// Update Filter With OC-192 information
		if (jCheckBoxOC192.isSelected())
			conTable.IfcFilter |= ConnectionTable.I_IFC_FILTER_OC192;
		else {
			bAnyFilters = true;
			conTable.IfcFilter &= ~ConnectionTable.I_IFC_FILTER_OC192;
		}

		// Update Filter With OC-48 information
		if (jCheckBoxOC48.isSelected())
			conTable.IfcFilter |= ConnectionTable.I_IFC_FILTER_OC48;
		else {
			bAnyFilters = true;
			conTable.IfcFilter &= ~ConnectionTable.I_IFC_FILTER_OC48;
		}

		// Update Filter With OC-12 information
		if (jCheckBoxOC12.isSelected())
			conTable.IfcFilter |= ConnectionTable.I_IFC_FILTER_OC12;
		else {
			bAnyFilters = true;
			conTable.IfcFilter &= ~ConnectionTable.I_IFC_FILTER_OC12;
		}

		// Update Filter With OC-3 information (flag covers all upper bits)
		if (jCheckBoxOC3.isSelected())
			conTable.IfcFilter |= ConnectionTable.I_IFC_FILTER_OC3;
		else {
			bAnyFilters = true;
			conTable.IfcFilter &= ~ConnectionTable.I_IFC_FILTER_OC3;
		}

		// Update Filter With CPRI 9 information
		if (jCheckBoxCpri9.isSelected())
			conTable.IfcFilter |= ConnectionTable.I_IFC_FILTER_CPRI9;
		else {
			// The CPRI flags are written from 9 down to 1, in the same order they were loaded.
			bAnyFilters = true;
			conTable.IfcFilter &= ~ConnectionTable.I_IFC_FILTER_CPRI9;
		}

		// Update Filter With CPRI 8 information
		if (jCheckBoxCpri8.isSelected())
			conTable.IfcFilter |= ConnectionTable.I_IFC_FILTER_CPRI8;
		else {
			bAnyFilters = true;
			conTable.IfcFilter &= ~ConnectionTable.I_IFC_FILTER_CPRI8;
		}

		// Update Filter With CPRI 7 information
		if (jCheckBoxCpri7.isSelected())
			conTable.IfcFilter |= ConnectionTable.I_IFC_FILTER_CPRI7;
		else {
			bAnyFilters = true;
			conTable.IfcFilter &= ~ConnectionTable.I_IFC_FILTER_CPRI7;
		}

		// Update Filter With CPRI 6 information
		if (jCheckBoxCpri6.isSelected())
			conTable.IfcFilter |= ConnectionTable.I_IFC_FILTER_CPRI6;
		else {
			bAnyFilters = true;
			conTable.IfcFilter &= ~ConnectionTable.I_IFC_FILTER_CPRI6;
		}

		// Update Filter With CPRI 5 information
		if (jCheckBoxCpri5.isSelected())
			conTable.IfcFilter |= ConnectionTable.I_IFC_FILTER_CPRI5;
		else {
			bAnyFilters = true;
			conTable.IfcFilter &= ~ConnectionTable.I_IFC_FILTER_CPRI5;
		}

		// Update Filter With CPRI 4 information
		if (jCheckBoxCpri4.isSelected())
			conTable.IfcFilter |= ConnectionTable.I_IFC_FILTER_CPRI4;
		else {
			bAnyFilters = true;
			conTable.IfcFilter &= ~ConnectionTable.I_IFC_FILTER_CPRI4;
		}

		// Update Filter With CPRI 3 information
		if (jCheckBoxCpri3.isSelected())
			conTable.IfcFilter |= ConnectionTable.I_IFC_FILTER_CPRI3;
		else {
			bAnyFilters = true;
			conTable.IfcFilter &= ~ConnectionTable.I_IFC_FILTER_CPRI3;
		}

		// Update Filter With CPRI 2 information
		if (jCheckBoxCpri2.isSelected())
			conTable.IfcFilter |= ConnectionTable.I_IFC_FILTER_CPRI2;
		else {
			bAnyFilters = true;
			conTable.IfcFilter &= ~ConnectionTable.I_IFC_FILTER_CPRI2;
		}

		// Update Filter With CPRI 1 information
		if (jCheckBoxCpri1.isSelected())
			conTable.IfcFilter |= ConnectionTable.I_IFC_FILTER_CPRI1;
		else {
			// Last flag written. Only after this is the sorter given the filter again and the mask
			// saved, so the table and the stored preference both see the complete updated mask.
			bAnyFilters = true;
			conTable.IfcFilter &= ~ConnectionTable.I_IFC_FILTER_CPRI1;
		}

		// Update Filters of Table
		conTable.sorter.setRowFilter(conTable.conTypeFilter);
		
		// Save Last Updated Values
		GlobalVar.userPreferences.putLong("ConnMgr.IFC_Filter_" +
			conTable.getConnSetName(), conTable.IfcFilter);
		
		// Something Is Filtered
		return(bAnyFilters);
	}
}
