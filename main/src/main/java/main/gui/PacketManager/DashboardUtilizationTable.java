/*
 * Shows a table of subports with a graph checkbox, a loading icon, a graph color, the name, and
 * utilization and error statistics. The table starts with 50 blank rows, whose name cell holds "".
 * Rows are filled by paste or add, and figures for unchecked rows are requested from the server
 * through GetUtilStatsCmd. Results arrive in reviseRowUtilization. Checked rows are graphed in
 * myChart, get their figures from local DataSets, and are counted in numChartData, which the model
 * caps at twelve. DataSet loading events put hourglass icons in the state column. Rows are matched
 * to subports by object id throughout.
 */
package main.gui.PacketManager;

import ipath.cmds.GetUtilStatsCmd;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JToolTip;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import main.DataSetManager.DataSet;
import main.DataSetManager.DataSetChangeListener;
import main.DataSetManager.DataSetChangedEvent;
import main.DataSetManager.DataSetLoadingEvent;
import main.DataSetManager.DataSetLoadingListener;
import main.DataSetManager.DataSetManager;
import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.BaseTable;
import main.gui.BaseTableModel;
import main.gui.Common.CustomToolTip;
import main.gui.CursorControl;
import main.gui.DisplayStatsPanel;
import main.gui.Graphing.DataSetViewerPanel;
import main.gui.GuiActions;
import main.gui.HeaderRenderer;
import main.gui.IconHeaderRenderer;
import main.gui.SmallUpArrow;
import main.gui.XTableColumnModel;

import project.api.constants.PimConstants;
import project.api.data.BaseObject;
import project.api.data.Heading;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Subport;
import project.api.data.UtilizationStats;

/**
 * Table listing the subports whose utilization statistics are shown and graphed.
 */

public class DashboardUtilizationTable extends BaseTable implements
        DataSetChangeListener, DataSetLoadingListener {

    private static final long serialVersionUID = 5841175227984561071L;
    ArrayList<Object> columns = new ArrayList<Object>();
    /**
     * Installed as the table's column model in the constructor; updateColumn searches it by header
     * text to turn a column name into a model index.
     */
    XTableColumnModel             myColumnModel   = new XTableColumnModel();
    // this holds the current number of nodes that the user has checked
    public int                    numChartData     = 0;
    /**
     * The BaseTableModel built by createModel; every row read and write in this class goes through
     * it.
     */
    BaseTableModel                model            = null;
    /**
     * Set through SetParentDisplayStatsPanel; UpdateTable(Subport) dereferences it, so it must be
     * set before that call.
     */
    private DisplayStatsPanel m_parent        = null;
    private static final Logger   m_logger         = Logger
                                                           .getLogger("DashboardUtilizationTable");

    /**
     * Upper bound on checked rows, enforced when the user tries to tick a thirteenth checkbox.
     */
    private final static int      MAX_NUMBER_DISPLAY_PORTS = 12;
    private static final int MAX_NUMBER_MONITOR_PORTS = 12;

    /**
     * Built in the constructor after initTable, and handed to the table model listener, which
     * receives later model changes.
     */
    DataSetViewerPanel            myChart          = null;

    /**
     * These indexes must match the order of utColumnNames and the order of values in the row lists
     * built by addRow and initTable.
     */
    private static final int      CHECK_COL        = 0;
    private static final int STATE_COL = 1;
    public static final int       COLOR_COL        = 2;
    private static final int      NAME_COL         = 3;    
    private static final int      UTIL_HIGH_COL         = 4;
    private static final int      UTIL_AVG_COL         = 5;
    private static final int      UTIL_LOW_COL         = 6;    
    private static final int      CONGESTION_COL         = 7;    
    private static final int      TOTAL_ERROR_COL          = 8;
    
    /**
     * Written by getToolTipText and read by createToolTip, so the tooltip built is for the cell
     * under the last mouse position that getToolTipText saw.
     */
    private int tip_target_row = 0;
    private int tip_target_col = 0;
    /**
     * Kept as a field so reviseRowUtilization can ask it to sort after new figures arrive.
     */
    ColumnListener myColListener;
    
    //Column properties
    String [] utColumnNames = {"check", "S", "", 
  		    "Name", 	  		
    		"Util (High)",
    		"Util (Average)",
    		"Util (Low)",
    		"Congestion Errors (Sum)",
    		"Total Errors (Sum)"};
    	
    /**
     * The check column is typed Boolean so the table's default Boolean renderer, which
     * setUpCheckBoxColumn borrows, draws a checkbox.
     */
    Class utTypes[] = { Boolean.class, Object.class, Object.class,
    		Object.class, Object.class, Object.class,
    		Object.class, Object.class, Object.class };
    
    /**
     * Passed to the model; the isCellEditable override in createModel decides editability,
     * allowing the check column under its own rules and returning false for every other column.
     */
    boolean utCanEdit[] = { true, false, false,
    		true, false, false, 
    		false, false, false };

      boolean utHasTreeMap[] = { false, false, false,
	  		 true, false, false,
	   		 false, false, false };
 
    /**
     * Resolves the event's source id and type in the global cache. A Subport triggers a
     * recalculation on the historical stats panel; any other result, null included, is logged as
     * severe.
     */
    public void dataSetChanged(DataSetChangedEvent e)
    {
        // refresh the displayed stats after finding the subport
        Object o = GlobalVar.SystemData.getDataObject(e.getSourceId(), e.getSourceTypeId());

        if( (o != null)&&(o instanceof Subport) )
        {
            // When the panel does not exist, the event is dropped without a log entry.
            if(GlobalVar.portHistoricalStatsPanel != null)
            {
                GlobalVar.portHistoricalStatsPanel.RefreshCalculations( (Subport) o, false);
            }
        }
        else
        {

            m_logger.log(Level.SEVERE, "Could not find subport object for id " +e.getSourceId()+ " in global cache");
        }
    }


  /**
   * Only the first row whose subport name equals name is recolored; rows without a subport are
   * skipped, and an unmatched name leaves the table unchanged.
   */
  public void setColor(Color c, String name) {

		for (int i = 0; i < model.getRowCount(); i++) {
			Object obj = model.getValueAt(i, NAME_COL);
			if (obj instanceof Subport) {
				if (((Subport) obj).getName().equals(name)) {
					model.setValueAt(c, i, COLOR_COL);
					break;
				}
			}
		}
	}
	
	/**
	 * Finds the row of the subport the loading DataSet belongs to and shows or clears an hourglass
	 * in its state column. The found flag stops the scan at the first matching row.
	 */
	public void dataSetLoading(DataSetLoadingEvent e) {


		boolean found = false;

        // sender of event is a dataSet and it has the id of the object we want to find
		Subport desiredSubPort =  (Subport) GlobalVar.SystemData.getDataObject(e.getSourceId(),
                e.getSourceTypeId());
        // An unknown id ends the handler without touching the table; a cached object that is not a
        // Subport would fail the cast above.
        if( desiredSubPort == null) return;

		int count = getRowCount();
		for (int index=0; index<count && !found; index++) {
			Object tableItem = getValueAt(index, NAME_COL);

			// empty rows are ignored
			if (!tableItem.toString().isEmpty()) {
				if (desiredSubPort.getObjectName().equals(tableItem.toString())) {

					if (e.getIsLoading()) {
                        ImageIcon icon;
                        // Image numbers 0, 1 and 2 pick the start, end and restart hourglass; any
                        // other number falls back to the start image.
                        switch (e.getImageNum())
                        {
                            case 0:icon=GlobalImages.hourglassStart;break;
                            case 1:icon=GlobalImages.hourglassEnd;break;
                            case 2:icon=GlobalImages.hourglassRestart;break;
                            default: icon=GlobalImages.hourglassStart;break;
                        }
						model.setValueAtLater(icon, index, STATE_COL);
					} else {
						// Clearing the icon also lifts the block on ticking this row's checkbox,
						// since isCellEditable refuses rows whose state cell holds an ImageIcon.
						model.setValueAtLater(null, index, STATE_COL);
					}
					found = true;
				}
			}
		}

        repaint();
    }

	
  /**
   * Builds the columns, gives each a tooltip, a width and a renderer, then adds the popup
   * listener, the 50 blank rows, the chart and the header renderers. The order matters: columns
   * are fetched by model index 0 to 8, so each index++ below must follow utColumnNames.
   */
  public DashboardUtilizationTable() 
  {
    	
        super();

        setColumnModel(myColumnModel);
        createDefaultColumnsFromModel();

        ColumnHeaderToolTips tips = new ColumnHeaderToolTips();

      	// With auto-creation still on, setModel rebuilds the columns in myColumnModel from the
      	// model's nine names, so the columns configured below are the ones made here.
      	setModel(createModel(this, utColumnNames, utCanEdit, utHasTreeMap, utTypes));
      	model = (BaseTableModel)getModel();

        setAutoscrolls(true);

        setGridColor(Color.LIGHT_GRAY);

        int index = 0;

    	// The check, state and color columns are pinned to 16 pixels by equal preferred, minimum
    	// and maximum widths.
    	TableColumn column = myColumnModel.getColumnByModelIndex(index++);	 
        tips.setToolTip(column, "Used to select the ports to graph");
    	column.setPreferredWidth(16);
        column.setMinWidth(16);
        column.setMaxWidth(16);  
        
    	// The check column's renderer shows a checkbox only on rows that hold a subport.
    	setUpCheckBoxColumn(column);
        
        column = myColumnModel.getColumnByModelIndex(index++);	 
        tips.setToolTip(column, "Shows when the port is downloading data");
    	column.setPreferredWidth(16);
        column.setMinWidth(16);
        column.setMaxWidth(16);       
	    column.setCellRenderer(new StatsTableLoadingCellRenderer());

       	column = myColumnModel.getColumnByModelIndex(index++);
       	tips.setToolTip(column, "Color used to graph");
    	column.setPreferredWidth(16);
        column.setMinWidth(16);
        column.setMaxWidth(16);  
 	    column.setCellRenderer(new StatsTableCellRenderer());
 	    
 	    column = myColumnModel.getColumnByModelIndex(index++);	 
        tips.setToolTip(column, "Port/ Subport name");
    	column.setPreferredWidth(150);
        column.setMinWidth(150);
	    // Name cells hold either a Subport or "", and this renderer draws both.
	    column.setCellRenderer(new StatsTableSubportCellRenderer());

	    column = myColumnModel.getColumnByModelIndex(index++);
 	    tips.setToolTip(column, "Utilization % (High)");
 	    
 	    column = myColumnModel.getColumnByModelIndex(index++);
 	    tips.setToolTip(column, "Utilization % (Average)");

 	    column = myColumnModel.getColumnByModelIndex(index++);
 	    tips.setToolTip(column, "Utilization % (Low)");
 	    
 	    column = myColumnModel.getColumnByModelIndex(index++);
 	    tips.setToolTip(column, "Total number of congestion errors for time interval specified");
 	    
 	    column = myColumnModel.getColumnByModelIndex(index++);
 	    tips.setToolTip(column, "Total number of packet errors for time interval specified");
                 
        getTableHeader().addMouseMotionListener(tips);

    	// The popup is checked on both press and release because platforms differ on which of the
    	// two events is the popup trigger.
    	addMouseListener(new MouseListener() {
            public void mouseClicked(MouseEvent e) {
            }
            public void mousePressed(MouseEvent e) {


                if (e.isPopupTrigger()) {
                	createPopup(e.getX(), e.getY());
                }


            }
            public void mouseReleased(MouseEvent e) {

                if (e.isPopupTrigger()) {
                	createPopup(e.getX(), e.getY());
                }
            }
            public void mouseEntered(MouseEvent e) {
            }
            public void mouseExited(MouseEvent e) {
            }
        });

        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        setDragEnabled(true);
        // Rows dragged out of the table are packaged by this handler.
        setTransferHandler(new DashboardHistoryTransferHandler(this));
        // With auto resize off, columns keep their widths, and getScrollableTracksViewportWidth
        // below decides when the table stretches.
        this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);        
        
        // The model listener is added after this, so it never receives the 50 blank-row inserts.
        initTable();

        myChart      = new DataSetViewerPanel(this);

        model.addTableModelListener(new MyUtilTableModelListener(this, myChart, NAME_COL));
        
        // Turning auto-creation off keeps later model structure changes from discarding the
        // renderers and header settings made in this constructor.
        setAutoCreateColumnsFromModel(false);
        
        for(int i=0; i<myColumnModel.getColumnCount(false); i++){

            TableColumn c = myColumnModel.getColumnByModelIndex(i);     
            
            JLabel headerRenderer;

            // The check and state columns get icon header renderers; every other column gets a
            // text HeaderRenderer.
            if(i==0)
            	headerRenderer = new IconHeaderRenderer();
            else if (i==1)
            	headerRenderer = new IconHeaderRenderer();
            else
            	headerRenderer = new HeaderRenderer();

            // The icon headers get their image as the header value. The name column, index 3, gets
            // a small up arrow on its header label.
            if(i==0)
            	c.setHeaderValue(GlobalImages.chartxy);
            else if (i==1)
            	c.setHeaderValue(GlobalImages.downloadIcon16);           	
            else if (i==3)
            	headerRenderer.setIcon(new SmallUpArrow());

           	c.setHeaderRenderer((TableCellRenderer) headerRenderer);            
        }
        
        myColListener = new ColumnListener(this);
        getTableHeader().addMouseListener(myColListener);       
        
    }
  

    public void SetParentDisplayStatsPanel(DisplayStatsPanel parent)
    {
        m_parent = parent;
    }

    public DataSetViewerPanel getMyChart() {
        return myChart;
    }

    
    /**
     * Example: in an 800-pixel viewport a table with a 600-pixel preferred width returns true and
     * is stretched to fill the viewport; in a 500-pixel viewport it returns false and scrolls
     * horizontally.
     */
    public boolean getScrollableTracksViewportWidth() {
        // With auto resize off, only track the viewport when it is wider than the table
        if (autoResizeMode == JTable.AUTO_RESIZE_OFF) {
            Container parent = getParent();
            if (parent instanceof JViewport) {
                return (((JViewport) parent).getSize().getWidth() > getPreferredSize().getWidth());
            }
        }
        return super.getScrollableTracksViewportWidth();
    }
    
    /**
     * Inserts one subport row at position, unchecked, white, with blank figures. A null subport,
     * or one whose id is already in the table, adds nothing. Passing ignore as true suppresses the
     * console message for a duplicate.
     */
    public void addRow(Subport row_object, boolean ignore, int position) {
        if (row_object != null) {
            if (!isDuplicateRow(row_object)) {
                ArrayList<Object> row = new ArrayList<Object>();
                row.add(Boolean.valueOf(false)); // check graph
                row.add(null); // STATE_COL
                row.add(Color.white);
                row.add(row_object);   // NAME_COL
                row.add(""); // UTIL_HIGH_COL
                row.add(""); // UTIL_AVG_COL
                row.add(""); // UTIL_LOW_COL
                row.add(""); // CONGESTION_COL
                row.add(""); // TOTAL_ERROR_COL
                row.add("");
                row.add("");
                // The insert shifts later rows down, so the 50 blank padding rows stay below the
                // filled ones, and the table grows by one row on each insert.
                model.insertRow(position, row);

            } else if( !ignore )
            {
                System.out.println("Trying to revise a row but can't");
            }
        }
    }
    

    /**
     * Appends 50 blank rows. A row counts as blank wherever the code checks for an empty name
     * string.
     */
    public void initTable() {
    	int row_count = 50;
        for (int i = 0; i < row_count; i++) {
            ArrayList<Object> row = new ArrayList<Object>();
            row.add(Boolean.valueOf(false));
            row.add(null); // STATE_COL
            row.add(Color.white);
            row.add("");            
            row.add(""); // UTIL_HIGH_COL
            row.add(""); // UTIL_AVG_COL
            row.add(""); // UTIL_LOW_COL
            row.add(""); // CONGESTION_COL
            row.add(""); // TOTAL_ERROR_COL
            row.add("");
            row.add("");
            model.insertRow(row);
        }
    }    

    /**
     * Delegates to the parent panel's refresh; m_parent must have been set.
     */
    public void UpdateTable( Subport desiredSubPort)
    {
        m_parent.RefreshStats( desiredSubPort );
    }
       
    /**
     * Refreshes the figures of one subport's row, or of every filled row when desiredSubPort is
     * null. Checked rows are computed at once from their local DataSet. Unchecked rows are
     * collected by id and fetched from the server in one command after the loop.
     */
    public void UpdateTable( Subport desiredSubPort, String timeFrame)
    {
    	// US symbols keep the decimal separator a period whatever the default locale is.
    	DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.US);
    	DecimalFormat formatWhole= new DecimalFormat("#", dfs);
    	// Example: "0.0" turns 12.34 into "12.3", and "#" in formatWhole turns 1234.6 into "1235".
    	DecimalFormat df = new DecimalFormat("0.0", dfs);

    	ArrayList <Integer> subports = new ArrayList<Integer>();
    	int count = getRowCount();
        for ( int index = 0; index < count; index++)
        {
            Object tableItem =  getValueAt(index, NAME_COL);

            // empty rows are ignored
            if(!tableItem.toString().isEmpty())
            {
                if( (desiredSubPort==null)||(desiredSubPort.getObjectName().equals(tableItem.toString())))
                {
                	// Non-blank name cells always hold a Subport, since addRow is the only path
                	// that puts anything other than "" there.
                	Subport subport = (Subport) tableItem;
                	
            		Boolean checked =  (Boolean) getValueAt(index,CHECK_COL);
            		
                	if(checked==false) {
                		subports.add(subport.getObjectId());               		
                	}
                	else {
                		String value;
        				DataSet ds = GlobalVar.DataSetManager.GetDataSet(subport.toString());


        				// The zone setting has no effect on getTimeInMillis, which is epoch
        				// milliseconds, so the window below is simply the last timeframe up to
        				// now.
        				Calendar myCalendar = new GregorianCalendar();
        				myCalendar.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());

        				// Example: a 3600-second timeframe at now = T ms gives the window T -
        				// 3,600,000 to T.
        				double start = (double) myCalendar.getTimeInMillis() -
        						(( GlobalVar.portHistoricalStatsPanel.stats_panel.getTimeFrameInSeconds())*1000.0);
        				double stop = (double) myCalendar.getTimeInMillis();

        				DataSet.Stats stats = ds.GetStats("Utilization", start, stop);

    					if (stats!=null) {

    						Number valHigh = (Number)stats.getHighValue().floatValue();	
    						// A negative value shows as "---". High and low values are printed as
    						// raw floats, so 42.5 becomes "42.5%", while the average goes through
    						// df.
    						value = valHigh.floatValue()>=0?String.valueOf(valHigh) + "%":"---";
    						updateColumn("Util (High)",index,value);

    						Number valLow = (Number)stats.getLowValue().floatValue();	
    						value = valLow.floatValue()>=0?String.valueOf(valLow) + "%":"---";
    						updateColumn("Util (Low)",index,value);    							
    						
    						Number valAvg = (Number)stats.getAverage().floatValue();	
    						value = valAvg.floatValue()>=0?df.format(valAvg) + "%":"---";

    						updateColumn("Util (Average)", index, value);

    						// Both error sums use the overload that takes the timeFrame string
    						// rather than the start and stop values used for utilization.
    						stats = ds.GetStats("Congestion Errors", timeFrame);
    						Number totalCongestion = (Number)stats.getTotal().doubleValue();	
    						// Example: a sum of 1234.0 shows as "1234"; a sum whose long value is
    						// negative shows "---".
    						value = totalCongestion.longValue()>=0?formatWhole.format(totalCongestion):"---";
    						updateColumn("Congestion Errors (Sum)", index, value);

    						stats = ds.GetStats("Total Errors", timeFrame);
    						Number totalErrors = (Number)stats.getTotal().doubleValue();	
    						value = totalErrors.longValue()>=0?formatWhole.format(totalErrors):"---";
    						updateColumn("Total Errors (Sum)", index, value);    						
    					}

                	}

                }
            }
        }
        
        // One server request covers every unchecked row found above. The command is given this
        // table, and the wait cursor starts before it runs.
        if(subports.size()>0) {
				
			int seconds = GlobalVar.portHistoricalStatsPanel.stats_panel.getTimeFrameInSeconds();
			// serverTime is divided by 1000 to get seconds. Example: 10,000,000 ms with a
			// 3600-second timeframe gives a start time of 6,400 s.
			long time = (GlobalVar.serverTime/1000)-seconds;
			
			CursorControl.startWaitCursor(GlobalVar.appMain);
            GetUtilStatsCmd cmd = new GetUtilStatsCmd(this);

			cmd.Execute(GlobalVar.serverHandle, subports, time);    
        }
        
        return;        
    }
    
    /**
     * Looks a column up by its header text and writes value through the model index, so the write
     * lands correctly even after the user reorders columns. An unknown name writes nothing and
     * prints to stderr.
     */
    private void updateColumn(String name, int row, String value){
    	
        XTableColumnModel myColumnModel = (XTableColumnModel)getColumnModel();

    	
        for(int i=0; i<myColumnModel.getColumnCount(); i++)
        {
            TableColumn col = myColumnModel.getColumn(i, false);
            // The check and state headers hold icons, so equals on a string never matches them.
            if (col.getHeaderValue().equals(name))
            {
            	model.setValueAtLater(value,  row,  col.getModelIndex());
            	
                return;                
            }
        }
        System.err.println("Failed to find column " + name + " in table.");

    }

    /**
     * Saves the row and column under the mouse for createToolTip. It returns text only over cells
     * of subport rows that are not null, and "" over anything else.
     */
    public String getToolTipText(MouseEvent evt)
    {
        // Get item index
    	tip_target_row = rowAtPoint(evt.getPoint());
        tip_target_col = columnAtPoint(evt.getPoint());

        Object row_object = model.getValueAt(tip_target_row, NAME_COL);

        if( row_object instanceof Subport  )
        {
            row_object = model.getValueAt(tip_target_row, tip_target_col);

            if( row_object == null )
            {
                return( "" );
            }
            else
            {

                return( row_object.toString() + tip_target_row + " " +  tip_target_col );
            }
        }

        return( "" );
    }
    
    /**
     * Picks the tooltip text from the saved cell. The state and check columns report a load in
     * progress, the check column otherwise says whether ticking adds or removes the subport, and
     * BaseObject cells get an object tooltip.
     */
    public JToolTip createToolTip()
    {

        // Get item index
        Object cell_object = model.getValueAt(tip_target_row, tip_target_col);

        if(tip_target_col==STATE_COL){
        	
        	if (cell_object instanceof ImageIcon)
        	    return((JToolTip) new CustomToolTip("Port data is loading..." ));
        	else
                return((JToolTip) new CustomToolTip(new BaseObject()));        
        	
        }

        else if(tip_target_col==CHECK_COL) {

        	// The check column consults the state column because ticking is refused while the
        	// row's data is loading.
        	Object val  = model.getValueAt(tip_target_row, STATE_COL);

        	if (val instanceof ImageIcon)
        	    return((JToolTip) new CustomToolTip("Port data is loading..." ));
        	else if ((Boolean) cell_object) {
        		return((JToolTip) new CustomToolTip("Deselect to remove subport from the graph"));
        	}
        	else {
        		return((JToolTip) new CustomToolTip("Select to add subport to the graph"));
        	}
        }
        
        else if(tip_target_col==COLOR_COL) {


        		return((JToolTip) new CustomToolTip("Color used in the graph"));

        }        

        else if( cell_object instanceof BaseObject ) {
        	
        	return((JToolTip) new CustomToolTip(cell_object));
        }
        else {
        	return((JToolTip) new CustomToolTip(new BaseObject()));        
        }
    }
    
    
   
    
    /**
     * Builds the context menu at the clicked point: a Paste entry that inserts clipboard ports and
     * subports, plus Remove, Goto and Properties when the clicked row holds a subport.
     */
    private void createPopup(int x, int y) {

    	
    	// Each entry's x is used as a view row and converted to the model row before reading the
    	// name cell.
    	ArrayList<Point> selectedCells = getTableSelectionModel().getSelectedEntries();
    	int nbrEntries = selectedCells.size();
    	
        JPopupMenu popup = new JPopupMenu();
        int i;
        Subport[] subport = null;
        
        // The array is sized to the selection, so entries for selected blank rows stay null.
        subport = new Subport[nbrEntries];

        ArrayList<Subport> sps = new ArrayList<Subport>();        
        ArrayList<BaseObject> sps1 = new ArrayList<BaseObject>();        
        Object obj;
        
        for (i = 0; i < nbrEntries; i++) {
        	 obj =  model.getValueAt(convertRowIndexToModel(selectedCells.get(i).x), NAME_COL);
            	if (obj instanceof Subport) { 
            		subport[i] = (Subport)obj;
            		sps.add((Subport)obj);
            		sps1.add((Subport)obj);
            	}        	
        }
        
 
    	// Turns clipboard ports and subports into a list of subports and inserts them at the row
    	// that was right-clicked.
    	Action Paste = new AbstractAction("Paste", GlobalImages.pasteIcon16) { 

        	public void actionPerformed(ActionEvent e) {
       		 
           		ArrayList<BaseObject> subports = new ArrayList<BaseObject>();
           		
           		//Paste Ports
           		ArrayList<BaseObject> values = GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_PORT);

                if(values != null) 
               	{
            			
            		for( BaseObject o : values ) {
                        if (o instanceof Port) {
                        	
                     		Pim pim = GlobalVar.SystemData.getPim((Port)o);
                    		ArrayList<Subport> portSubports = ((Port)o).getSubports();
                    		 int j;
				    		int count = portSubports.size();                     		
				    		// Example: a port with two subports on an SBlade2 PIM contributes only
				    		// its first subport.
				    		if (pim.isSBlade2()) {
				    			count = 1; // SBlade2 ports only use their first subport
				    		}
                    		for (j=0;j<count;j++){                                							    			
                    			subports.add(portSubports.get(j));
                    		}
           
                        }
                            
                    }
               	}
              //paste subports      		
                values.addAll(GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_SUBPORT));
           		//ADD SUBPORTS IF EXIST
           		if (!values.isEmpty()) {

                    	for (BaseObject o: values) {
               		
                	        if( o instanceof Subport) { 
              
                       		 Pim pim = GlobalVar.SystemData.getPim((Subport)o);
                       		 // only subports of these PIM types are pasted
                 	    	 if(pim.getType()==PimConstants.I_PIM_TYPE_BAM ||
                 	    		pim.getType()==PimConstants.I_PIM_TYPE_PEGASUS ||  
                 	    		pim.getType()==PimConstants.I_PIM_TYPE_BPIM	||    	    			    			
                 	    		pim.getType()==PimConstants.I_PIM_TYPE_GPIM ||
                 	    		pim.getType()==PimConstants.I_PIM_TYPE_SB2 ||
                 	    		pim.getType()==PimConstants.I_PIM_TYPE_M100x32 ||
                 	    		pim.getType()==PimConstants.I_PIM_TYPE_M100x64
                 	    		) {

                 		    	    // On SB2 PIMs transmit subports are left out of the paste.
                 		    	    if ((pim.getType()==PimConstants.I_PIM_TYPE_SB2)&&(((Subport)o).isTx())) {
                 		    	    	continue;
                 		    	    }

               		    			subports.add(o);
                    			
                 	    	 }
                	        }
                     							    			                    
                    	}
           	
           		} 
      		   
           		// x and y are the coordinates where the popup opened, not where the menu item was
           		// clicked.
           		int index = rowAtPoint(new Point(x, y));

                add(subports, index);
            }
        };
        popup.add(Paste);
        // Paste is greyed out when the clipboard holds neither ports nor subports.
        if ((!GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_PORT))&&(!GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_SUBPORT))) {
        	Paste.setEnabled(false);
        }
        
        
        if (model.getValueAt(rowAtPoint(new Point(x, y)), NAME_COL) instanceof Subport) {
	        popup.addSeparator(); 
        	
        	popup.add(GuiActions.getRemoveUtilizationAction(sps));
        	// The clicked row is added to sps1 if it was not selected, so the Properties action
        	// can find it by index.
        	int rowClick = rowAtPoint(new Point(x, y));
        	
        	Subport rowsp = (Subport)model.getValueAt(rowClick, NAME_COL);
        	
        	if (!sps1.contains(rowsp)) {
        		sps1.add(rowsp);
        	}
        	// The last flag is true only when at most one table entry is selected.
        	popup.add(GuiActions.getGotoAction(rowsp, true, true, true, nbrEntries > 1? false:true));
        	popup.add(GuiActions.getPropertiesAction(sps1, sps1.indexOf(rowsp), true, true, true));
      }

        popup.show(this, x, y);

    }  
   
    
    /**
     * Helper method to return a list of subports that are currently being charted
     */
    public ArrayList<Subport> getChartedSubports() {

		Object val;
		Subport subport;
		
		ArrayList<Subport> vs = new ArrayList<Subport>();
	
    	
		int count = getRowCount();

		for ( int index = 0; index < count; index++) {
		
			val  =  getValueAt(index, NAME_COL);
	
	
			// Blank rows are skipped; isCharted then rescans the model by id to read the row's
			// checkbox.
			if (!val.toString().isEmpty()) {
				
				subport = (Subport) getValueAt(index, NAME_COL);
				
				if (isCharted(subport)) {
					vs.add(subport);
				}
			}
		}
    	
		
		return vs;
	}
    

    /**
     * Wraps action under a new name and icon. The forwarded event copies the source, id and
     * command of the original but none of its other fields.
     */
    public Action bind(String name,  final Action action, ImageIcon icon) {
        return new AbstractAction(name, icon)
        {
            public void actionPerformed(ActionEvent e){
                action.actionPerformed(
                        new ActionEvent(e.getSource(), e.getID(), e.getActionCommand()));
            }
        };
    }

    
    /**
     * Expands ports into subports, corrects the insert position, then hands the list to
     * getSubportAverage, which inserts the rows and requests their figures.
     */
    public void add(ArrayList<BaseObject> base_objects, int position )
    {
        //Keep track of how many subports we might be adding
        int subport_count = 0;

        //get total count to init correctly
        for( BaseObject b : base_objects )
        {
            if( b instanceof Port )
            {
                Port port = (Port) b;
                Pim pim = GlobalVar.SystemData.getPim(port);
                if( port.isTap() || port.isMirror() || pim.isSBlade2())
                    subport_count++;
                else
                    subport_count+=2;
            }
            else if( b instanceof Subport )
            {
                subport_count++;
            }
        }

        // if the row above the target is empty, add at the first empty row instead
        if( ( position != 0 ) && ( getValueAt( position-1, NAME_COL).toString().isEmpty()))
        {
            position = getNextEmptyRowCount();
        }

        ArrayList<Subport> sports = new ArrayList<Subport>();

        for( int i = 0; i <  base_objects.size(); ++i )
        {

                //add ports
                if( base_objects.get( i )  instanceof Port )
                {
                    Pim pim = GlobalVar.SystemData.getPim((Port) base_objects.get(i));
                    ArrayList<Subport> subports = ((Port) base_objects.get(i)).getSubports();
                    int count = subports.size();
                    // SBlade2 ports only use their first subport
                    if (pim.isSBlade2()) {
                        count = 1;
                    }
                    for (int j=0;j < count;j++)
                    {
                    	sports.add(subports.get(j));
                    }

                }
                // add subports
                 else if( base_objects.get( i )  instanceof Subport )
                 {
                 	
                	sports.add((Subport)base_objects.get( i ));

                 }

        }

        getSubportAverage(sports, position);
        
        repaint();
   		
   }
    
    /**
     * Each subport goes in at its list index, so the list ends up at the top of the table in its
     * own order; subports already present are skipped.
     */
    public void addPorts(ArrayList<Subport> list) {
        
        for (int i=0; i< list.size();i++) {
        	if (!isDuplicateRow(list.get(i))) {
        		addRow(list.get(i),false, i);
        	}
        }
        
        repaint();
    }
   
    /**
     * This function is called to remove all nodes in the table when the system
     * disconnects or the user selects from an entirely new system
     * 
     * @param swiHandle
     *            - if swiHandle is 0, then remove all nodes regardless of system
     *            they are in
     */
	public void removeAll(int swiHandle) {

		Object tableItem;

		int count = getRowCount();

		// The loop walks from the last row down so that deleting a row does not shift rows still
		// to be visited.
		for ( int index = count-1; index>=0; index--) {

			tableItem = getValueAt(index, NAME_COL);

			// only rows holding a subport are removed
			if (!tableItem.toString().isEmpty() 
				&& (tableItem instanceof Subport)) {
				Subport subport = (Subport) tableItem;

				// A handle of 0 matches every subport.
				if ((swiHandle == 0) || (subport.getSwitchHandle() == swiHandle)) {

					// A checked row's data set is taken off the chart first and the charted count
					// is lowered, keeping numChartData equal to the number of ticked rows.
					if( (Boolean) getValueAt(getRowNumber(subport), 0) == true) {
						myChart.RemoveDataSet(subport.toString());
						--numChartData;
					}
					
					// The row is removed outright and no blank row replaces it, so the table
					// shrinks.
					deleteRow(subport);
					
				}

			}
		}
	}

    /**
     * Removes every subport of each port that is present in the table, taking charted ones off the
     * graph first; subports not in the table are skipped.
     */
    public void remove(ArrayList<Port> ports) {
        for (int i = 0; i < ports.size(); i++) {
            ArrayList<Subport> subports = ports.get(i).getSubports();
            for (int j = 0; j < subports.size(); j++) {
                if (inTable(subports.get(j))) {
                    if( (Boolean) getValueAt(getRowNumber(subports.get(j)), 0) == true) {
                		myChart.RemoveDataSet(subports.get(j).toString());
                		--numChartData;
                	}
                	
                	deleteRow(subports.get(j));
                }
            }
        }
    }

    /**
     * The subport must be in the table, because its row number is used directly to read the
     * checkbox.
     */
    public void remove(Subport subport) {
 		if( (Boolean) getValueAt(getRowNumber(subport), 0) == true) {
    		myChart.RemoveDataSet(subport.toString());
    		--numChartData;
    	}
    	deleteRow(subport);
    }
        
    /**
     * Builds nothing and always returns false.
     */
    public boolean buildTable(boolean stats)
    {       
        return false;
    }

    
    /** 
     * Used when adding rows to the table to determine if the row object already exist in the table
     */
     public boolean isDuplicateRow(Object o) {
         // Rows match by object id, not by reference, so a different Subport instance with the
         // same id counts as a duplicate; o must be a Subport or the cast fails.
         for (int i = 0; i < model.getRowCount(); i++) {
        	 Object obj = model.getValueAt(i, NAME_COL);
             if (obj instanceof Subport) { 
	        	 if (((Subport)obj).getObjectId() == ((Subport)o).getObjectId()) {
	                return true;
	            }
             }
         }
         return false;
     }
     
     /**
      * Returns the checkbox of the first row with o's id, or false when no row holds it.
      */
     public boolean isCharted(Object o) {
         for (int i = 0; i < model.getRowCount(); i++) {
        	 Object obj = model.getValueAt(i, NAME_COL);
             if (obj instanceof Subport) { 
	        	 if (((Subport)obj).getObjectId() == ((Subport)o).getObjectId()) {
	                return (Boolean)(model.getValueAt(i, 0));
	            }
             }
         }
		return false;
	}

    /**
     * Returns the model row of the first subport with o's id, or -1 when none is found.
     */
    public int getRowNumber(Object o) {
        for (int i = 0; i < model.getRowCount(); i++) {
	       	 Object obj = model.getValueAt(i, NAME_COL);
	            if (obj instanceof Subport) { 
		        	 if (((Subport)obj).getObjectId() == ((Subport)o).getObjectId()) {
		                return i;
		            }
	            }        	
        }
        return -1;
     }
    
    /**
     * The same search as above, keyed directly by an id.
     */
    public int getRowNumber(int id) {
         for (int i = 0; i < model.getRowCount(); i++) {
        	 Object obj = model.getValueAt(i, NAME_COL);
             if (obj instanceof Subport) { 
	        	 if (((Subport)obj).getObjectId() == id) {
	                return i;
	            }
             }        	
         }
         return -1;
    }
     
	/**
	 * Removes only the first row with a matching id and reports whether one was found.
	 */
	public boolean deleteRow(Object o) {
		Subport subport = (Subport)o;
		for(int i = 0; i < model.getRowCount(); i++){
			Object obj = model.getValueAt(i, NAME_COL);
			if(obj instanceof Subport){
				if(((Subport)obj).getObjectId() == subport.getObjectId()){
                    model.removeRow(i);

					return true;
				}
			}
		}
		return false;
 	}
     
	/**
	 * Returns the same answer as isDuplicateRow, by the same id comparison.
	 */
	public boolean inTable(Object o) {
	        Subport subport = (Subport)o;
	        for (int i = 0; i < model.getRowCount(); i++) {
	        	Object obj = model.getValueAt(i, NAME_COL);
	            if (obj instanceof Subport) { 
		        	 if (((Subport)obj).getObjectId() == subport.getObjectId()) {
		                return true;
	                }
	            }
	        }
	        return false;
	}	
	
    /**
     * Applies server figures to the rows with matching source ids; ids not in the table are
     * skipped. Only unchecked rows are written, since checked rows take their figures from the
     * local DataSet in UpdateTable.
     */
    public void reviseRowUtilization (UtilizationStats stats[], int type){
    	
		DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.US);
    	DecimalFormat df = new DecimalFormat("0.0", dfs);
    	
    	for(int n=0; n<stats.length; n++) {
            int index = getRowNumber( stats[n].getSourceId() );
            if (index < 0) {
                continue;
            }
    		Boolean checked =  (Boolean) getValueAt(index,CHECK_COL);
    		
        	if(checked==false) {
   				// Example: 87.26 is shown as "87.3%", and a negative value as "---".
   				String value = stats[n].getHighUtilization()>=0?
   						df.format(stats[n].getHighUtilization()) + "%":"---";
   				updateColumn("Util (High)",index,value);
    			
    			value = stats[n].getLowUtilization()>=0?df.format(stats[n].getLowUtilization())+"%":"---";
    			updateColumn("Util (Low)",index,value);

    			value = stats[n].getAvgUtilization()>=0?df.format(stats[n].getAvgUtilization())+"%":"---";
    			updateColumn("Util (Average)", index, value);
    			
    			Number totalCongestion = (Number)stats[n].getCongErrors();
    			// Error counts are printed through string concatenation rather than a
    			// DecimalFormat.
    			value = totalCongestion.longValue()>=0?(totalCongestion + ""):"---";
    			updateColumn("Congestion Errors (Sum)", index, value);            							

    			Number totalErrors = (Number)stats[n].getTotalErrors();
    			value = totalErrors.longValue()>=0?(totalErrors + ""):"---";
    			updateColumn("Total Errors (Sum)", index, value);
        	}
    	}
    	
    	// a type other than -1 requests a resort
    	if (!(type==-1)) {
    		
        	// Type 0 sorts on the high column and type 1 on the low column; every other value
        	// except -1 sorts on the average column, each with the flag shown.
        	switch(type) {
        	case 0:
            	myColListener.sortColumn(UTIL_HIGH_COL, false);
        		break;
        	case 1:
            	myColListener.sortColumn(UTIL_LOW_COL, true);
        		break;
        	default:
        		myColListener.sortColumn(UTIL_AVG_COL, false);
        		break;

        	}
        	
    	}

    }
    
    // like addRow but will update the object of a row when it exists in table

    public void reviseRow( Object o ) {

        // Replaces the Subport object in every row with o's id, leaving the other cells unchanged.
        // The inner list always holds exactly o.
        if( o != null ) {
            for (int i = 0; i < model.getRowCount(); i++) {
            	
            	ArrayList <Subport> subports = new ArrayList<Subport>();
            	
            	subports.add((Subport)o);       	
            	
            	for (int idx = 0; idx < subports.size(); idx++){ 

                    Object obj = model.getValueAt(i, NAME_COL);

                    if(obj instanceof Subport) { 
                        if(((Subport)obj).getObjectId() == subports.get(idx).getObjectId()) {
                        	model.setValueAtLater(subports.get(idx), i, NAME_COL);
                        }
                    }
                    
            	}
            	
            }
        }

    }
    
    /**
     * Returns the index of the first blank row, or the row count when every row is filled.
     * Example: with rows 0 to 2 filled and row 3 blank it returns 3.
     */
    public int getNextEmptyRowCount() {

        int count = getRowCount();
        int index;
        for (index = 0; index < count
                && !getValueAt(index, NAME_COL).toString().isEmpty(); index++) {
            // empty statement, we just want to iterate to find out what index we
            // stop
        }

        return index;
    }
    
    /**
     * Counts filled rows wherever they are, without relying on filled rows being contiguous.
     */
    public int getSubportRowCount() {

        int count = 0;

        int maxCount = getRowCount();

        for (int i = 0; i < maxCount; i++) {

            // if stats row is filled
            if (!getValueAt(i, NAME_COL).toString().isEmpty()) {
                ++count;
            }
        }

        return(count);

    }

    /**
     * Subport rows borrow the table's default renderer for the column class, a checkbox for
     * Boolean. Blank rows get an empty label, so no checkbox appears on them.
     */
    private void setUpCheckBoxColumn(TableColumn column) {
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer() {
        	public Component getTableCellRendererComponent(JTable table,
        			Object value, boolean isSelected, boolean hasFocus, int row,
        			int column) {

        		Object obj  = table.getValueAt(row, NAME_COL);

        		if(obj instanceof Subport) 
        			
         		return table.getDefaultRenderer(table.getColumnClass(column))
        					.getTableCellRendererComponent(table, value,
        							isSelected, hasFocus, row, column);                    
        		else {
        			JLabel comp = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
                            column);
                	comp.setText("");
                	return comp;
        		}

        	}
        	
        };

        column.setCellRenderer(renderer);

    }
    
    /**
     * Same pattern as setUpCheckBoxColumn: the default renderer for subport rows and an empty
     * label for all other rows.
     */
    private void setUpIconColumn(TableColumn column) {

        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer() {
        	public Component getTableCellRendererComponent(JTable table,
        			Object value, boolean isSelected, boolean hasFocus, int row,
        			int column) {

        		Object obj  = table.getValueAt(row, NAME_COL);

        		if(obj instanceof Subport) 
        			
         		return table.getDefaultRenderer(table.getColumnClass(column))
        					.getTableCellRendererComponent(table, value,
        							isSelected, hasFocus, row, column);                    
        		else {
        			JLabel comp = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
                            column);
                	comp.setText("");
                	return comp;
        		}

        	}
        	
        };

        column.setCellRenderer(renderer);

    }    

    /**
     * Returns a BaseTableModel whose isCellEditable applies the check column rules. myTable gives
     * the anonymous class access to the live charted count.
     */
    public BaseTableModel createModel( DashboardUtilizationTable table, String columnNames[], boolean[] canEdit, boolean[] hasTreeMaps, Class[] colTypes) {

	 	
		final DashboardUtilizationTable myTable = table;
	
		return new BaseTableModel(table, columnNames, canEdit, hasTreeMaps, colTypes) {
	    		
	    		private static final long serialVersionUID = -3642207266816170738L;

			public boolean isCellEditable(int row, int col) {
                // Ticks are allowed on blank rows. Ticks are refused with a dialog while a row is
                // loading, or when twelve rows are charted and this one is not ticked. Unticking
                // is always allowed. The dialogs are shown while the table asks whether a cell may
                // be edited.
                if(col == CHECK_COL) {
                	// Column 1 is the state column, where the loading icon is stored.
                	Object state =  getValueAt(row, 1);
                	Object name =  getValueAt(row, NAME_COL);
                	  if ((name.toString().isEmpty()))
                          return(true);
                	if (state instanceof ImageIcon) {
                		JOptionPane.showMessageDialog(GlobalVar.appMain, "Port is performing initial load, please try again later", "ERROR", JOptionPane.ERROR_MESSAGE);
                		return(false);
                	}
                	  
                	else if(((myTable.numChartData==MAX_NUMBER_DISPLAY_PORTS) && (getValueAt(row, col) != Boolean.TRUE))) {
                		JOptionPane.showMessageDialog(GlobalVar.appMain, "You can only graph "+MAX_NUMBER_DISPLAY_PORTS+" ports at time.", "ERROR", JOptionPane.ERROR_MESSAGE);
                		return(false);
                	}
                	return(true);
                }
                  return(false);
			}

		 };
	 
	}
    
	/**
	 * Maps header columns to tooltip text and updates the header's tooltip as the mouse moves
	 * across it.
	 */
	public class ColumnHeaderToolTips extends MouseMotionAdapter {
        // Current column whose tooltip is being displayed.
        // This variable is used to minimize the calls to setToolTipText().
        TableColumn curCol;
        // Maps TableColumn objects to tool tips
        Map tips = new HashMap();

        // If tooltip is null, removes any tooltip text.
        public void setToolTip(TableColumn col, String tooltip) {
            if (tooltip == null) {
                tips.remove(col);
            } else {
                tips.put(col, tooltip);
            }
        }

        public void mouseMoved(MouseEvent evt) {
            TableColumn col = null;
            JTableHeader header = (JTableHeader)evt.getSource();
            JTable table = header.getTable();
            TableColumnModel colModel = table.getColumnModel();
            // The index is -1 when the pointer is past the last column.
            int vColIndex = colModel.getColumnIndexAtX(evt.getX());

            // no column when the mouse is not over a column header
            if (vColIndex >= 0) {
                col = colModel.getColumn(vColIndex);
            }

            // The tooltip is set only when the column changes. With no column, tips.get(null)
            // yields null, which clears the tooltip.
            if (col != curCol) {
                header.setToolTipText((String)tips.get(col));
                curCol = col;
            }
        }
    }
	
	/**
	 * Draws the state column: an icon with text when the cell holds an ImageIcon, and nothing for
	 * other non-Boolean values.
	 */
	class StatsTableLoadingCellRenderer extends DefaultTableCellRenderer {

		public StatsTableLoadingCellRenderer() {

		     super();

	    }

		public Component getTableCellRendererComponent(
		                                       JTable table,
		                                // table containing the cell to be rendered
                                               Object value,
								// value of the cell being rendered
                                               boolean isSelected,
								// tells if cell is selected
                                               boolean hasFocus,
								// tells if the cell currently has the keyboard focus
                                               int rowIndex,
								// row
                                               int column) {
			if(value instanceof ImageIcon){
				setIcon((ImageIcon)value);
				setText("a");
			}else if(!(value instanceof Boolean)){
				setIcon(null);
				setText("");
			}

		// return original renderer
		return this;

	}
}  
	

	  /**
	   * Adds a subport row, then registers this table on the subport's utilization DataSet so
	   * dataSetChanged and dataSetLoading receive its events. Returns false in every path; a
	   * DataSet failure is shown in a dialog.
	   */
	  private boolean getSubport(Subport subport, int position) {
		
		  	DataSetManager dsMgr = GlobalVar.DataSetManager;

            	if (!isDuplicateRow(subport)) {
  	        	
    	        	addRow(subport, false,position);
    	        	
	        	    Heading heading = new Heading();
	        	    heading.setSourceId( subport.getObjectId());
	        	    heading.setSourceType( 51);
	        		
	      	    	try {
                        DataSet ds = dsMgr.GetDataSet(subport.toString(), heading,
                                DataSetManager.DATASET_TYPES_T.Utilization);
                        ds.addDataSetChangeListener(this);
                        ds.addDataSetLoadingListener(this);
	      		    } catch (Exception ex) {
	      		    	JOptionPane.showMessageDialog(this, ex.toString(), "ERROR", JOptionPane.ERROR_MESSAGE);
	      		    	return(false);
		      	    }
	        	 
            	}
	    
		return false;	    
	    
	}
	  
	  /**
	   * Inserts each new subport at position plus its list index and requests server figures for
	   * every subport in the list. Example: position 3 with two new subports fills rows 3 and 4.
	   * Returns false in every path.
	   */
	  private boolean getSubportAverage(ArrayList<Subport> list, int position){

		  	ArrayList <Integer> subports = new ArrayList<Integer>();
		  	
	        for (int i=0; i<list.size(); i++){
	        	if (!isDuplicateRow(list.get(i))) {
	        		addRow(list.get(i), false,position + i);
	        	}
	        	// Ids are collected even for subports already in the table, so their existing rows
	        	// get fresh figures too.
	        	subports.add(list.get(i).getObjectId());
	        }
	        
	        if(subports.size()>0) {
				
	 			int seconds = GlobalVar.portHistoricalStatsPanel.stats_panel.getTimeFrameInSeconds();
	 			long time = (GlobalVar.serverTime/1000)-seconds;
	    			
	    		CursorControl.startWaitCursor(GlobalVar.appMain);
	            GetUtilStatsCmd cmd = new GetUtilStatsCmd(this);

	    			cmd.Execute(GlobalVar.serverHandle, subports, time);    
	        }
	        
	        return false;
	   }

    /**
     * Adds the named DataSet to the chart, or shows an error dialog when the manager has none by
     * that name.
     */
    public void addDataSet(String sp){

     	//add to chart

		DataSet ds = GlobalVar.DataSetManager.GetDataSet(sp);
		
		if(ds!=null) {
			myChart.AddDataSet(ds);
		
		} else {
			JOptionPane.showMessageDialog(GlobalVar.appMain, "No dataset found", "ERROR", JOptionPane.ERROR_MESSAGE);
		}
		

    }
    
}
