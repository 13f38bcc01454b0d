/*
 * Shows a table of port statistics above an optional chart in a vertical split pane, with a header
 * row of buttons and drop-downs above the table. The constructor checks the table's runtime type
 * and sets the panel up for real-time mode (fixed label, no drop-downs or report button) or
 * historical mode. The time-frame drop-down resets the chart zoom and calls RefreshStats, which
 * passes the selected label to DashboardUtilizationTable.UpdateTable. The refresh drop-down
 * converts its label to seconds for GlobalVar.DataSetManager. Both fields must be set before
 * initComponents runs, because that method wraps them in scroll panes. The drop-downs can only be
 * filled after it has created them.
 */
package main.gui;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;

import main.global.GetUtilizationDlg;
import main.global.GlobalVar;
import main.gui.Common.TimeLabelParser;
import main.gui.Graphing.DataSetViewerPanel;
import main.gui.PacketManager.DashboardRealTimeTable;
import main.gui.PacketManager.DashboardUtilizationTable;

import project.api.data.Port;
import project.api.data.Subport;
import project.api.data.Switch;

/**
 * Panel used to present statistics.  This panel
 * displays the raw data in tabular format and plots historical data
 * on the graph panel.
 */
@SuppressWarnings("serial")
public class DisplayStatsPanel extends JPanel {

	/**
	 * The table shown in the top half. Its runtime type (DashboardRealTimeTable or
	 * DashboardUtilizationTable) decides how remove, shutdown, the filter button and RefreshStats
	 * behave.
	 */
	private BaseTable myTable = null;
	/**
	 * May be null. A null chart still goes into an empty scroll pane, and the instanceof test in
	 * the time-frame handler is false for it, so zoom handling is skipped.
	 */
	private JPanel myChart = null;

	/**
	 * Constructor for panel
	 * @param table			Object containing the data being presented
	 * @param chart		The graphing panel or null if not used
	 * @param interfacesToShow	List of interfaces to populate data for
	 */
	public DisplayStatsPanel(BaseTable table, JPanel chart, Port[] interfacesToShow) {

		// Both fields are assigned before initComponents because it builds tableScrollPane and
		// chartScrollPane around them. Assigning them later would leave the scroll panes empty.
		myTable = table;
		myChart = chart;

		// Creates every child component and registers the action listeners, so the combo boxes
		// below already exist and their listeners are already live when they are filled.
		initComponents();

        // load combo box forms the literals defined here so to maintain
        // loose coupling with this drop down box and the real calculation

        for ( String s : GlobalVar.HistoricalStatsCalculationPeriods )
            jComboBox_timeFrame.addItem( s );
        
        // Adding the first entry to an empty combo box selects it and fires its action listener.
        // So filling these two lists already runs the time-frame handler and the refresh-rate
        // handler once during construction.
        for ( String s : GlobalVar.HistoricalStatsRefreshPeriods )
            jComboBox_refreshRate.addItem( s );
        
        // Metrics come from the label's own font, so the measured width matches what is drawn.
        FontMetrics metrics = this.dspText.getFontMetrics(this.dspText.getFont());

        // Real-time mode: the table is a live view, so the time-frame and refresh controls below
        // are hidden instead of being used.
        if (myTable instanceof DashboardRealTimeTable) {
            String labelText = " Cumulation of Real Time Statistics (5 Second Refresh)";

            // The pixel width of the exact label text. Four pixels are added below as padding.
            int width = metrics.stringWidth(labelText);

            
            // Setting minimum, maximum and preferred to the same size fixes the label. For
            // example, a text width of 300 gives a 304 x 20 label that the header layout neither
            // stretches nor squeezes.
            Dimension d = new Dimension(width + 4, 20);
            dspText.setMaximumSize(d);
            dspText.setMinimumSize(d);
            dspText.setPreferredSize(d);

            dspText.setText(labelText);
            
            // These sizes override the 226-pixel minimum and maximum set in initComponents, so the
            // toolbar can shrink to 100 pixels.
            jToolBar1.setPreferredSize(new Dimension(200, 20));
            jToolBar1.setMaximumSize(new Dimension(200, 20));
            jToolBar1.setMinimumSize(new Dimension(100, 20));
            
            // set the dropdowns / refresh button out of site
            jLabel_timeFrame.setVisible(false);
            // Hidden combo boxes are still filled and keep their listeners. Only their visibility
            // changes.
            jComboBox_timeFrame.setVisible(false);
            
            jComboBox_refreshRate.setVisible(false);
            jLabel_refresh.setVisible(false);
            
            jToolBar1.setName("Real Time Statistics");
            // The historical report button is hidden only in real-time mode.
            reportsBtn.setVisible( false );
            
        } else {
            // Historical mode keeps all controls visible and resizes the label the same way, sized
            // to this shorter text.
            String labelText = " Historical Statistics";   
            int width = metrics.stringWidth(labelText);
            Dimension d = new Dimension(width + 4, 20);
            dspText.setMaximumSize(d);
            dspText.setMinimumSize(d);
            dspText.setPreferredSize(d);
            dspText.setText(labelText);
            
            filterBtn.setToolTipText("Filter columns");
            jToolBar1.setName("Historical Statistics");

            jToolBar1.setPreferredSize(new Dimension(200, 20));
            jToolBar1.setMaximumSize(new Dimension(200, 20));
            jToolBar1.setMinimumSize(new Dimension(100, 20));

            // Selects the default refresh period if that label is one of the loaded entries.
            // Selecting it fires the refresh listener, which pushes the matching rate to the data
            // set manager.
            jComboBox_refreshRate.setSelectedItem("5 Minute");
        }
	}

	/**
	 * Refresh the table with data
	 */
	public void update() {
		// Only repaints with the data the table already holds. New data is fetched through
		// RefreshStats or by the table itself.
		myTable.repaint();
	}

	/**
	 * Remove an interface from the list of those being displayed.
	 * @param subport	Interface to remove
	 */
	public void remove(Port subport) {

        // The table remove methods take a list, so the single port is wrapped in a one-element
        // list.
        ArrayList<Port> NamesToRemove = new ArrayList<Port>();
        NamesToRemove.add( subport );
        
		// Any table that is not the real-time type is cast to the utilization type.
		if( myTable instanceof DashboardRealTimeTable)
			((DashboardRealTimeTable)myTable).remove(NamesToRemove);
		else
			((DashboardUtilizationTable)myTable).remove(NamesToRemove);
	}
	
	/**
	 * Shutdown the panel
	 */
	public void shutdown() {
		// Only the historical table is cleared here. A real-time table is left untouched at
		// shutdown.
		if( myTable instanceof DashboardUtilizationTable)
			((DashboardUtilizationTable)myTable).removeAll( 0 );
	}

	/**
	 * Initialize components
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		                               // <editor-fold defaultstate="collapsed" desc="Generated Code">
		jSplitPane1 = new JSplitPane();
		jPanel1 = new JPanel();
		// Wraps the table passed to the constructor, which is why myTable must already be
		// assigned.
		tableScrollPane = new JScrollPane( myTable );
		jPanel3 = new JPanel();
		dspText = new JLabel();
		jToolBar1 = new JToolBar();
		filterBtn = new JButton();
		jButtonSave = new JButton();
		jButton2 = new JButton();
		jPanel5 = new JPanel();
		jPanel4 = new JPanel();
		jLabel_timeFrame = new JLabel();
		jComboBox_timeFrame = new JComboBox();
		jLabel_refresh = new JLabel();
		jComboBox_refreshRate = new JComboBox();
		reportsBtn = new JButton();
		jPanel2 = new JPanel();
		// Wraps the chart, or an empty viewport when myChart is null.
		chartScrollPane = new JScrollPane( myChart );

		setLayout( new java.awt.BorderLayout() );

		// With the vertical orientation set next, the divider sits 250 pixels from the top. The
		// left component becomes the top pane and the right component the bottom pane.
		jSplitPane1.setDividerLocation( 250 );
		jSplitPane1.setOrientation( JSplitPane.VERTICAL_SPLIT );
		jSplitPane1.setOneTouchExpandable( true );
		jSplitPane1.setPreferredSize( new java.awt.Dimension( 795, 375 ) );
		jPanel1.setPreferredSize( new java.awt.Dimension( 1198, 366 ) );
		jPanel1.setLayout( new java.awt.BorderLayout() );

		tableScrollPane.setPreferredSize( new java.awt.Dimension( 583, 334 ) );
		jPanel1.add( tableScrollPane, java.awt.BorderLayout.CENTER );

		// Placeholder text and size only. The constructor replaces both with a measured label for
		// the chosen mode.
		dspText.setText( "Snapshot of Historical Statistics (30 Second Refresh)               " ); // NOI18N
		dspText.setMaximumSize( new java.awt.Dimension( 300, 16 ) );
		dspText.setMinimumSize( new java.awt.Dimension( 300, 16 ) );
		dspText.setPreferredSize( new java.awt.Dimension( 300, 16 ) );

		jToolBar1.setBorder( null );
		jToolBar1.setFloatable( false );
		jToolBar1.setRollover( true );
		jToolBar1.setBorderPainted( false );
		// The constructor later overrides these limits with 200 and 100 pixels.
		jToolBar1.setMaximumSize( new java.awt.Dimension( 226, 20 ) );
		jToolBar1.setMinimumSize( new java.awt.Dimension( 226, 20 ) );
		jToolBar1.setPreferredSize( new java.awt.Dimension( 200, 20 ) );

		// The icon is loaded from the classpath. A missing image makes getResource return null,
		// and building the icon from null fails.
		filterBtn.setIcon( new javax.swing.ImageIcon( getClass().getResource(
				"/main/Images/Filter16.png" ) ) ); // NOI18N
		filterBtn.setText( "Columns" );
		filterBtn.setBorder( new javax.swing.border.SoftBevelBorder(
				javax.swing.border.BevelBorder.RAISED ) );
		filterBtn.setFocusable( false );
		filterBtn.setHorizontalTextPosition( javax.swing.SwingConstants.RIGHT );
		filterBtn.setMaximumSize( new java.awt.Dimension( 100, 20 ) );
		filterBtn.setMinimumSize( new java.awt.Dimension( 100, 20 ) );
		filterBtn.setPreferredSize( new java.awt.Dimension( 100, 20 ) );
		// Each listener only forwards the event to a private handler method further down.
		filterBtn.addActionListener( new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed( java.awt.event.ActionEvent evt ) {
				filterBtnActionPerformed( evt );
			}
		} );
		jToolBar1.add( filterBtn );

		jButtonSave.setIcon( new javax.swing.ImageIcon( getClass().getResource(
				"/main/Images/Export16.png" ) ) ); // NOI18N
		jButtonSave.setText( "Export" );
		jButtonSave.setToolTipText( "Export data to .CSV format file." );
		jButtonSave.setBorder( new javax.swing.border.SoftBevelBorder(
				javax.swing.border.SoftBevelBorder.RAISED,
				null,
				new java.awt.Color( 204, 204, 204 ),
				null, null ) );
		jButtonSave.setFocusable( false );
		jButtonSave.setHorizontalTextPosition( javax.swing.SwingConstants.RIGHT );
		jButtonSave.setMargin( new java.awt.Insets( 1, 14, 1, 14 ) );
		jButtonSave.setMaximumSize( new java.awt.Dimension( 100, 20 ) );
		jButtonSave.setMinimumSize( new java.awt.Dimension( 100, 20 ) );
		jButtonSave.setPreferredSize( new java.awt.Dimension( 100, 20 ) );
		jButtonSave.addActionListener( new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed( java.awt.event.ActionEvent evt ) {
				jButtonSaveActionPerformed( evt );
			}
		} );
		jToolBar1.add( jButtonSave );

		jButton2.setIcon( new javax.swing.ImageIcon( getClass().getResource(
				"/main/Images/Reports24.png" ) ) ); // NOI18N
		jButton2.setToolTipText( "Quick Display" );
		jButton2.setFocusable( false );
		jButton2.setHorizontalTextPosition( javax.swing.SwingConstants.CENTER );
		jButton2.setMaximumSize( new java.awt.Dimension( 24, 24 ) );
		jButton2.setMinimumSize( new java.awt.Dimension( 24, 24 ) );
		jButton2.setPreferredSize( new java.awt.Dimension( 24, 24 ) );
		jButton2.setVerticalTextPosition( javax.swing.SwingConstants.BOTTOM );
		jToolBar1.add( jButton2 );

		jPanel5.setLayout( new java.awt.BorderLayout() );

		// Style 1 is Font.BOLD.
		jLabel_timeFrame.setFont( new java.awt.Font( "Tahoma", 1, 13 ) ); // NOI18N
		jLabel_timeFrame.setText( "Timeframe:" );

		jComboBox_timeFrame
				.setToolTipText( "<html>Controls the timeframe for which statistics are calculated.<br>\nFor example, selecting 'Last 12 Hours' will calculate and<br>\nshow statistics for the past 12 hours of time, updated according<br>\nto the refresh rate selected." );
		jComboBox_timeFrame
				.setMaximumSize( new java.awt.Dimension( 1000, 1000 ) );
		jComboBox_timeFrame.setMinimumSize( new java.awt.Dimension( 55, 22 ) );
		jComboBox_timeFrame.setPreferredSize( new java.awt.Dimension( 165, 22 ) );
		// This listener also fires when the constructor fills the list, so RefreshStats runs once
		// during construction.
		jComboBox_timeFrame.addActionListener( new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed( java.awt.event.ActionEvent evt ) {
				jComboBox_timeFrameActionPerformed( evt );
			}
		} );

		jLabel_refresh.setFont( new java.awt.Font( "Tahoma", 1, 13 ) ); // NOI18N
		jLabel_refresh.setText( "Refresh Rate:" );

		jComboBox_refreshRate
				.setToolTipText( "<html>How often new data is fetched from the server.<br>\nThe statistics table and graphs are automatically updated<br>\nwith each update." );
		jComboBox_refreshRate.addActionListener( new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed( java.awt.event.ActionEvent evt ) {
				jComboBox_refreshRateActionPerformed( evt );
			}
		} );

		reportsBtn.setIcon( new javax.swing.ImageIcon( getClass().getResource(
				"/main/Images/Reports.png" ) ) ); // NOI18N
		reportsBtn.setToolTipText( "Historical Report" );
		reportsBtn.setBorder( new javax.swing.border.SoftBevelBorder(
				javax.swing.border.BevelBorder.RAISED ) );
		reportsBtn.setDefaultCapable( false );
		reportsBtn.setFocusable( false );
		reportsBtn.setHorizontalTextPosition( javax.swing.SwingConstants.CENTER );
		reportsBtn.setMargin( new java.awt.Insets( 1, 14, 1, 14 ) );
		reportsBtn.setMaximumSize( new java.awt.Dimension( 24, 20 ) );
		reportsBtn.setMinimumSize( new java.awt.Dimension( 24, 20 ) );
		reportsBtn.setPreferredSize( new java.awt.Dimension( 24, 20 ) );
		reportsBtn.setVerticalTextPosition( javax.swing.SwingConstants.BOTTOM );
		reportsBtn.addActionListener( new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed( java.awt.event.ActionEvent evt ) {
				reportsBtnActionPerformed( evt );
			}
		} );

		// One horizontal row: time-frame label (82 px), its combo box (131 px), an 18-pixel gap,
		// the report button, another 18-pixel gap, the refresh label (97 px) and its combo box
		// (116 px), with container gaps at both ends.
		final javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(
				jPanel4 );
		jPanel4.setLayout( jPanel4Layout );
		jPanel4Layout
				.setHorizontalGroup( jPanel4Layout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING )
						.addGroup(
								jPanel4Layout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(
												jLabel_timeFrame,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												82,
												javax.swing.GroupLayout.PREFERRED_SIZE )
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED )
										.addComponent(
												jComboBox_timeFrame,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												131,
												javax.swing.GroupLayout.PREFERRED_SIZE )
										.addGap( 18, 18, 18 )
										.addComponent(
												reportsBtn,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												javax.swing.GroupLayout.PREFERRED_SIZE )
										.addGap( 18, 18, 18 )
										.addComponent(
												jLabel_refresh,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												97,
												javax.swing.GroupLayout.PREFERRED_SIZE )
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED )
										.addComponent(
												jComboBox_refreshRate,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												116,
												javax.swing.GroupLayout.PREFERRED_SIZE )
										.addContainerGap() ) );
		// Linking the two combo boxes gives both the larger preferred width. With 131 and 116
		// above, both become 131 pixels wide.
		jPanel4Layout.linkSize( javax.swing.SwingConstants.HORIZONTAL,
				new java.awt.Component[] { jComboBox_refreshRate,
						jComboBox_timeFrame } );

		// Vertically, all five controls are centred in a single row, with a 3-pixel gap above and
		// a 1-pixel gap below.
		jPanel4Layout.setVerticalGroup( jPanel4Layout
				.createParallelGroup(
						javax.swing.GroupLayout.Alignment.LEADING )
				.addGroup(
						jPanel4Layout.createSequentialGroup().addGap( 3, 3, 3 )
								.addGroup( jPanel4Layout.createParallelGroup(
										javax.swing.GroupLayout.Alignment.CENTER )
												.addComponent(
														jLabel_timeFrame )
												.addComponent(
														jComboBox_timeFrame,
														javax.swing.GroupLayout.PREFERRED_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.PREFERRED_SIZE )
												.addComponent(
														jLabel_refresh )
												.addComponent(
														jComboBox_refreshRate,
														javax.swing.GroupLayout.PREFERRED_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.PREFERRED_SIZE )
												.addComponent(
														reportsBtn,
														javax.swing.GroupLayout.PREFERRED_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.PREFERRED_SIZE ) )
								.addGap( 1, 1, 1 ) ) );
		// The two combo boxes also get equal heights, so they line up in the centred row.
		jPanel4Layout.linkSize( javax.swing.SwingConstants.VERTICAL,
				new java.awt.Component[] { jComboBox_refreshRate,
						jComboBox_timeFrame } );

		jPanel5.add( jPanel4, java.awt.BorderLayout.CENTER );

		// The header row places the mode label, then the toolbar at a fixed 200 pixels, an
		// 18-pixel gap, and the drop-down panel at a fixed 759 pixels.
		final javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(
				jPanel3 );
		jPanel3.setLayout( jPanel3Layout );
		jPanel3Layout
				.setHorizontalGroup( jPanel3Layout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING )
						.addGroup(
								jPanel3Layout
										.createSequentialGroup()
										.addComponent(
												dspText,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												javax.swing.GroupLayout.PREFERRED_SIZE )
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED )
										.addComponent(
												jToolBar1,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												200,
												javax.swing.GroupLayout.PREFERRED_SIZE )
										.addGap( 18, 18, 18 )
										.addComponent(
												jPanel5,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												759,
												javax.swing.GroupLayout.PREFERRED_SIZE ) ) );
		// The toolbar and drop-down panel are centred against each other. The label sits in a
		// separate group pushed down 4 pixels, so its baseline lines up with the controls.
		jPanel3Layout
				.setVerticalGroup( jPanel3Layout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING )
						.addGroup(
								jPanel3Layout
										.createParallelGroup(
												javax.swing.GroupLayout.Alignment.CENTER )
										.addComponent(
												jToolBar1,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												javax.swing.GroupLayout.PREFERRED_SIZE )
										.addComponent(
												jPanel5,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												javax.swing.GroupLayout.PREFERRED_SIZE ) )
						.addGroup(
								jPanel3Layout
										.createSequentialGroup()
										.addGap( 4, 4, 4 )
										.addComponent(
												dspText,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												javax.swing.GroupLayout.PREFERRED_SIZE ) ) );

		// The header goes above the table in the top pane of the split.
		jPanel1.add( jPanel3, java.awt.BorderLayout.NORTH );

		jSplitPane1.setLeftComponent( jPanel1 );

		jPanel2.setLayout( new java.awt.BorderLayout() );

		jPanel2.add( chartScrollPane, java.awt.BorderLayout.CENTER );

		jSplitPane1.setRightComponent( jPanel2 );

		add( jSplitPane1, java.awt.BorderLayout.CENTER );
		// </editor-fold>//GEN-END:initComponents

	}

	/**
	 * Action called when the "refershRate" combo box is modified<br>
	 * This method sets the interval of time between new data acquisition
	 * @param evt	Reference to event object
	 */
	private void jComboBox_refreshRateActionPerformed( java.awt.event.ActionEvent evt ) {
        // The entry text is the human-readable period label loaded from
        // GlobalVar.HistoricalStatsRefreshPeriods.
        String selection = this.jComboBox_refreshRate.getSelectedItem().toString();
        
        try {
            // The result is divided by 1000 before use, so the code treats it as milliseconds.
            long scale = TimeLabelParser.determineTimePeriodMsec( selection, " ", "All", 0, 1 );
            // The cast applies to scale before the division, so the value is narrowed to int first
            // and then converted to seconds. For example, 300000 becomes 300.
            GlobalVar.DataSetManager.SetRefreshRate( (int) scale / 1000 );
        } catch ( Exception ex ) {
            // A label that cannot be parsed is only logged. The previously set refresh rate stays
            // in effect.
            System.err.println( "Failed to parse label: " + selection );
        }
	}

	/**
	 * Action called when the "timeFrame" combo box is modified<br>
	 * This method updates the time range of the value axis 
	 * @param evt	Reference to event object
	 */
    private void jComboBox_timeFrameActionPerformed( java.awt.event.ActionEvent evt ) {
        
        // The chart is re-ranged and its zoom reset only when it is a DataSetViewerPanel, so the
        // graph matches the new time frame. A null or other chart skips this step.
        if ( this.myChart instanceof DataSetViewerPanel ) {
            
            ((DataSetViewerPanel)this.myChart).setCurrentRange();
            ((DataSetViewerPanel)this.myChart).getZoomPanel().zoomReset();
        }

        
        // Passing null refreshes all ports shown in the table, not just one.
        this.RefreshStats( null );
    }

	/**
	 * Action called when the 'save' button is clicked 
	 * @param evt	Reference to event object
	 */
	private void jButtonSaveActionPerformed( java.awt.event.ActionEvent evt ) {

		// Export is handled entirely by the table.
		myTable.exportTable();

	}

	/**
	 * Action called when the filter column button is clicked 
	 * @param evt	Reference to event object
	 */
	private void filterBtnActionPerformed( java.awt.event.ActionEvent evt ) {

		// The filter dialog is picked by the table's runtime type, matching the casts used in
		// remove.
		if( myTable instanceof DashboardUtilizationTable )
			new HistoricalStatsPropDialog((DashboardUtilizationTable) myTable);
		else
			new RealTimeStatsPropDialog((DashboardRealTimeTable) myTable);

	}
	
	/**
	 * Action called when the historical report button is clicked 
	 * @param evt	Reference to event object
	 */
	private void reportsBtnActionPerformed( java.awt.event.ActionEvent evt ) {
		
		// The report dialog is opened only when at least one switch exists. Otherwise an error
		// message is shown, centred on GlobalVar.appMain.
		ArrayList<Switch> switches = GlobalVar.SystemData.getAllSwitches();
		if( switches.isEmpty() == true ){
			
			JOptionPane.showMessageDialog( GlobalVar.appMain, "No switches defined!", "ERROR", JOptionPane.ERROR_MESSAGE );
			
		} else {
			
			GetUtilizationDlg dlg = new GetUtilizationDlg();
			dlg.setVisible( true );
		}
	}


	/**
	 * Refresh the data associated with this panel
	 * @param subport Only the specified port is to be updated or null to refresh
	 * 	all the data associated with this panel 
	 */    
	public void RefreshStats(Subport subport) {
        //
        // Get the time reference from the label
        //
        
        String selection = this.jComboBox_timeFrame.getSelectedItem().toString();

        // The wait cursor is shown for the whole update. The finally block restores it even if the
        // update throws.
        CursorControl.startWaitCursor(this);

        try {

            // Only historical tables take part. For a real-time table this method just toggles the
            // cursor. The time frame is passed as the selected label text, not as seconds.
            if (myTable instanceof DashboardUtilizationTable)
                    ((DashboardUtilizationTable) myTable).UpdateTable( subport, selection  );

        } catch( Exception ex )
        {
            // Exceptions are logged and swallowed, so callers such as the time-frame handler are
            // never interrupted by a failed refresh.
            ex.printStackTrace();
            System.out.println( "Refresh Stats exception:" + ex.getMessage() );
        } finally {
            CursorControl.stopWaitCursor(this);
        }

	}
	
    /**
     * Retrieves the time frame of data being displayed as set by the
     * timeFrame drop down box.
     * @return Time range in seconds
     */
	public int getTimeFrameInSeconds() {
	    
	    // The combo box index is used to look up a parallel array. This works only if
	    // HistoricalStatsCalculationPeriodsInSeconds has the same order and length as
	    // HistoricalStatsCalculationPeriods, which filled the list in the constructor.
	    int index = this.jComboBox_timeFrame.getSelectedIndex();
		
		// Index -1 means nothing is selected, for example when the period list is empty. In that
		// case 0 seconds is returned.
		if( index == -1 )	// Shouldn't happen but handle it anyway
			return 0;
		
		return GlobalVar.HistoricalStatsCalculationPeriodsInSeconds[ index ];
		
	}	
	
    /**
     * Get the selected time frame exactly as it was selected in the 
     *  timeFrame drop down box.
     * @return String
     */
	public String getTimeFrame() {
	    
	    // The cast holds because the constructor adds only String entries. The result is null when
	    // nothing is selected.
	    return (String) this.jComboBox_timeFrame.getSelectedItem();
	}
	
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JScrollPane chartScrollPane;
    /**
     * Mode label whose text and fixed size are set in the constructor.
     */
    private JLabel dspText;
    private JButton filterBtn;
    private JButton jButton2;
    private JButton jButtonSave;
    private JComboBox jComboBox_refreshRate;
    /**
     * Holds the calculation-period labels in the same order as the seconds array read by
     * getTimeFrameInSeconds.
     */
    private JComboBox jComboBox_timeFrame;
    private JLabel jLabel_refresh;
    private JLabel jLabel_timeFrame;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JSplitPane jSplitPane1;
    private JToolBar jToolBar1;
    /**
     * Opens the historical report dialog. It is hidden in real-time mode.
     */
    private JButton reportsBtn;
    private JScrollPane tableScrollPane;
    // End of variables declaration//GEN-END:variables

}
