/*
 * Shows live per-subport traffic counters in a Swing table that starts with 50 blank placeholder
 * rows and places new subports in the first free rows. Adding a subport writes a row of zero or
 * invalid StatsObject cells, laid out by whether the port is ODM and by the interface type. It
 * also registers the subport with the chart and the system statistics queue and sends a
 * statistics-activate command. Removing a subport drops it from the chart, deletes its row and,
 * when a row was actually deleted, sends a deactivate command. New samples reach the cells through
 * reviseRow, which adds the newest sample to the counts already shown and passes the sample list
 * to the chart. Column 0 holds the chart check box, capped at 10 ticked rows through numChartData,
 * and column visibility is saved and restored as a bit mask in the user preferences.
 */
package main.gui.PacketManager;

import ipath.cmds.StatisticsActivateStatisticsCmd;
import ipath.cmds.StatisticsDeactivateStatisticsCmd;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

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

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.BaseTable;
import main.gui.BaseTableModel;
import main.gui.Common.CustomToolTip;
import main.gui.GuiActions;
import main.gui.HeaderRenderer;
import main.gui.IconHeaderRenderer;
import main.gui.SmallUpArrow;
import main.gui.XTableColumnModel;

import project.api.constants.PimConstants;
import project.api.constants.SubportConstants;
import project.api.data.BaseObject;
import project.api.data.Heading;
import project.api.data.PceDedupeStatistics;
import project.api.data.PceStatistics;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Statistics;
import project.api.data.Subport;

/**
 * Each model row is one of two kinds. A placeholder row has an empty string in every column from
 * NAME_COL on. A subport row has the Subport object in NAME_COL and a StatsObject in every counter
 * column. The helpers below tell the two kinds apart by checking NAME_COL for a Subport or for
 * empty text.
 */
public class DashboardRealTimeTable extends BaseTable {

	private static final long serialVersionUID = 5841175227984561071L;


	ArrayList<Object> columns = new ArrayList<Object>();
	/**
	 * Column model that can hide columns. Columns are looked up by model index through
	 * getColumnByModelIndex, so column positions and visibility can change without breaking the
	 * *_COL constants.
	 */
	XTableColumnModel myColumnModel = new XTableColumnModel();
	/**
	 * Set in the constructor to the same object that getModel returns. Every row helper reads and
	 * writes through it using model row indices.
	 */
	BaseTableModel model = null;
	
	/**
	 * Number of rows whose chart check box is ticked. The remove methods lower it when a ticked
	 * row goes away, and isCellEditable refuses a new tick once it reaches 10.
	 */
	public int numChartData=0;
	
	private int sortedColumn = 0; // column that the table is currently sorted in asc order;
	
	public int getSortedColumn() {return sortedColumn;}
	public void setSortedColumn(int col) {this.sortedColumn = col;}

	/**
	 * One shared zero cell value placed in many cells. Updates never change it;
	 * addUsingScientificNotation puts a new StatsObject into the cell instead.
	 */
	private final StatsObject zeroStatsObject = new StatsObject(new BigInteger("0"));
	/**
	 * Marks a counter that the row's interface cannot report, so the cell holds this marker and
	 * not a count. Processing never adds to the columns that carry it, because processNormalStats
	 * writes only to the columns that addRow and clearNormalStats set to zero for the same layout.
	 */
	public static final StatsObject invalidStatsObject = new StatsObject(StatsObject.INVALID_STATS_VALUE);
	
	/**
	 * rtColumnNames, rtTypes, rtCanEdit and rtHasTreeMap are parallel arrays. Each has 38 entries,
	 * and entry i belongs to the column whose *_COL constant is i. Adding a column means extending
	 * all four arrays, the constants, addRow, initTable and the columnSetup calls together.
	 */
	String[] rtColumnNames = {
			"check", "", "Name", "Util", "Packets", "Bytes", "Errors", "UCast", "BCast", "MCast", "FCS Err", "FRM Err", "COD Err", 
			"JAB Err", "Parse Err", "Congestion Err", "Packets (<= 63 Oct)",
			"Packets (64 Oct)","Packets (65-127 Oct)", "Packets (128-255 Oct)", "Packets (256-511 Oct)", "Packets (512-1023 Oct)",
			"Packets (1024-1518 Oct)", "Packets (1024-1522 Oct)", "Packets (1519-2047 Oct)", "Packets (>= 1519 Oct)", "Packets (1523-2047 Oct)", "Packets (2048-4095 Oct)",
    		"Packets (4096-8191 Oct)", "Packets (8192-10239 Oct)", "Packets (>= 10240 Oct)", "PCE Total Frames Inspected", "PCE L2 Frames Inspected", "PCE L3 Frames Inspected",
    		"PCE Total Errors", "PCE Error Frames", "PCE Congestion Errors", "Impairment Loss"
	}; 
	
	/**
	 * Column classes handed to the model. Only column 0 is Boolean, and that is the class
	 * setUpCheckBoxColumn passes to getDefaultRenderer for subport rows.
	 */
	Class[] rtTypes = new Class[]{Boolean.class,	Object.class,	Object.class,	Object.class, Object.class, Object.class,Object.class, Object.class, 
																		Object.class, Object.class, Object.class, 
																		Object.class, Object.class, Object.class, Object.class, Object.class, 
																		Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, Object.class,Object.class,
    																		Object.class, Object.class, Object.class,   
		    																Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, Object.class};
	
	/**
	 * Passed to the model, but editing is decided by the isCellEditable override in createModel,
	 * which returns true only for column 0.
	 */
	boolean[] rtCanEdit = new boolean[]{true,false,true,false, false  ,false  ,false, false,false, false, false, false, false, false,  
																	    		false, false, false,false,false,false, false, false, false, false, false, false, false, false,
																    			false, false, false, false, false, false, false, false, false, false
																	};
	
	/**
	 * One flag per column, handed to the model unchanged. Only NAME_COL is set.
	 */
	boolean[] rtHasTreeMap = new boolean[]{false,false,true,false, false  ,false  ,false, false,false, false, false, false, 
																	    		false, false, false, false,false,false,false, false, false, false, false, false, 
																	    		false, false, false,false,false,false, false, false, false, false, false, false, false, false};
	
	/**
	 * Builds the table model with an editing rule for the check box column. The rule reads
	 * numChartData from the table passed in, so the limit follows whatever the remove methods and
	 * the chart listener do to that counter.
	 */
	public BaseTableModel createModel(final DashboardRealTimeTable table, final String[] columnNames, final boolean[] canEdit, final boolean[] hasTreeMaps, final Class[] colTypes) {
		 final DashboardRealTimeTable myTable = table;
	     return new BaseTableModel(table,columnNames,canEdit,hasTreeMaps,colTypes) {
			private static final long serialVersionUID = -3642207266816170738L;

		         @Override
		         public boolean isCellEditable(int row, int col) {
		        	 
		        	// Only the chart check box can be edited. Every other column is read-only,
		        	// whatever rtCanEdit says.
		        	if(col==0){
		        		// At 10 charted rows, clicking an unticked box shows an error and refuses
		        		// the edit, while a ticked box (value Boolean.TRUE) can still be edited so
		        		// it can be unticked. For example, with numChartData at 10, a row holding
		        		// false is blocked and a row holding true is allowed.
		        		if(myTable.numChartData==10&&getValueAt(row,col)!=Boolean.TRUE){
		        			JOptionPane.showMessageDialog(GlobalVar.appMain,"Cannot chart more than 10 values.","ERROR",JOptionPane.ERROR_MESSAGE);
		        			return false;
		        		}
		        		else{
		        			return true;	
		        		}
		        		
		        	}
		        	else{
		        		return false;
		        	}
		         }
		         
		         
		      };
	}
	
	/**
	 * Created near the end of the constructor. add, remove, removeAll and reviseRow keep its
	 * subport list and its data in step with the table rows.
	 */
	DashboardRealTimeChart myChart = null;
	
	/**
	 * Model column indices. They must match the order of the parallel arrays above and the order
	 * in which addRow builds a row.
	 */
	public static final int CHECK_COL = 0;
    public static final int STATE_COL = 1;
    public static final int NAME_COL = 2;
    public static final int UTIL_COL = 3;
    public static final int PACKETS_COL = 4;
    public static final int BYTES_COL = 5;
    public static final int ERRORS_COL = 6;
    public static final int UNICAST_COL = 7;
    public static final int BROADCAST_COL = 8;
    public static final int MULTICAST_COL = 9;
    public static final int FCS_COL = 10;
    public static final int FRAME_COL = 11;
    public static final int CODE_COL = 12;
    public static final int JABBER_COL = 13;
    public static final int DROP_COL = 14;
    public static final int CONGESTION_COL = 15;
    public static final int P_LE_63_COL = 16;
    public static final int P_64_COL = 17;
    public static final int P_65_127_COL = 18;
    public static final int P_128_255_COL = 19;
    public static final int P_256_511_COL = 20;
    public static final int P_512_1023_COL = 21;
    public static final int P_1024_1518_COL = 22;
    public static final int P_1024_1522_COL = 23;
    public static final int P_1519_2047_COL = 24;
    public static final int P_GE_1519_COL = 25;
    public static final int P_1523_2047_COL = 26;
    public static final int P_2048_4095_COL = 27;
    public static final int P_4096_8191_COL = 28;
    public static final int P_8192_10239_COL = 29;
    public static final int P_GE_10240_COL = 30;
    public static final int PCE_TOTAL_FRAME_COL = 31;
    public static final int PCE_L2_FRAME_COL = 32;
    public static final int PCE_L3_FRAME_COL = 33;
    public static final int PCE_TOTAL_ERROR_COL = 34;
    public static final int PCE_ERROR_FRAME_COL = 35;
    public static final int PCE_CONGESTION_COL = 36;
    public static final int IMP_LOSS_COL = 37;
    /**
     * Inclusive upper bound used by the hiding loop in the constructor and by initTable, so it
     * must equal the highest column index.
     */
    public static final int LAST_COL = 37;
	
	// Constructor:
	public DashboardRealTimeTable()
	{	
		super();
		
		// Created before the columns are set up because each columnSetup call stores its header
		// tip in this listener.
		ColumnHeaderToolTips tips = new ColumnHeaderToolTips();
		
		// Installs the hiding-capable column model before any columns are created, so the columns
		// built from the model below land in myColumnModel.
		this.setColumnModel(myColumnModel);
	    this.createDefaultColumnsFromModel();
	    
	    // columnSetup below looks up each column by model index, so the columns must exist in
	    // myColumnModel once the model is set.
	    this.setModel(this.createModel(this, rtColumnNames, rtCanEdit, rtHasTreeMap, rtTypes));
	    this.model= (BaseTableModel) this.getModel();
	    setAutoscrolls(true);
	    setGridColor(Color.LIGHT_GRAY);
	    getTableSelectionModel().setTable(this);
		getTableSelectionModel().setRowSelectionOnly(true);
		
		// The check and state columns are pinned to 16 pixels by equal preferred, minimum and
		// maximum widths. The name column gets a 150-pixel minimum and no maximum. The counter
		// columns start at 150 pixels and keep the default limits.
		columnSetup(tips, CHECK_COL, 16, 16, 16, "", null);
	    columnSetup(tips, STATE_COL, 16, 16, 16, "", new StatsTableCellRenderer());
		columnSetup(tips, NAME_COL, 150, 150, 0, "", new StatsTableSubportCellRenderer());
		columnSetup(tips, UTIL_COL, 150, 0, 0, "Percent utilization for the last time interval", null);
		columnSetup(tips, PACKETS_COL, 150, 0, 0, "Number of packets", new StatsTableCellRenderer());
	    columnSetup(tips, BYTES_COL, 150, 0, 0, "Number of bytes", new StatsTableCellRenderer());
	    columnSetup(tips, ERRORS_COL, 150, 0, 0, "Number of errors", new StatsTableCellRenderer());
	    columnSetup(tips, UNICAST_COL, 150, 0, 0, "Number of unicast packets", new StatsTableCellRenderer());
	    columnSetup(tips, BROADCAST_COL, 150, 0, 0, "Number of broadcast packets", new StatsTableCellRenderer());
	    columnSetup(tips, MULTICAST_COL, 150, 0, 0, "Number of multicast packets", new StatsTableCellRenderer());
	    columnSetup(tips, FCS_COL, 150, 0, 0, "Number of packet FCS errors", new StatsTableCellRenderer());
	    columnSetup(tips, FRAME_COL, 150, 0, 0, "Number of packet framing errors", new StatsTableCellRenderer());
	    columnSetup(tips, CODE_COL, 150, 0, 0, "Number of packet code errors", new StatsTableCellRenderer());
	    columnSetup(tips, JABBER_COL, 150, 0, 0, "Number of packet jabber errors", new StatsTableCellRenderer());
	    columnSetup(tips, DROP_COL, 150, 0, 0, "Number of parse error drop packets", new StatsTableCellRenderer());
	    columnSetup(tips, CONGESTION_COL, 150, 0, 0, "Number of congestion error drop packets", new StatsTableCellRenderer());
	    columnSetup(tips, P_LE_63_COL, 150, 0, 0, "Packets (<= 63 Oct)", new StatsTableCellRenderer());
		columnSetup(tips, P_64_COL,150, 0, 0, "Packets (64 Oct)", new StatsTableCellRenderer());
		columnSetup(tips, P_65_127_COL,150, 0, 0, "Packets (65-127 Oct)", new StatsTableCellRenderer());
		columnSetup(tips, P_128_255_COL,150, 0, 0, "Packets (128-255 Oct)", new StatsTableCellRenderer());
		columnSetup(tips, P_256_511_COL,150, 0, 0, "Packets (256-511 Oct)", new StatsTableCellRenderer());
		columnSetup(tips, P_512_1023_COL,150, 0, 0, "Packets (512-1023 Oct)", new StatsTableCellRenderer());
		columnSetup(tips, P_1024_1518_COL,150, 0, 0, "Packets (1024-1518 Oct)", new StatsTableCellRenderer());
		columnSetup(tips, P_1024_1522_COL,150, 0, 0, "Packets (1024-1522 Oct)", new StatsTableCellRenderer());
		columnSetup(tips, P_1519_2047_COL,150, 0, 0, "Packets (1519-2047 Oct)", new StatsTableCellRenderer());
		columnSetup(tips, P_GE_1519_COL,150, 0, 0, "Packets (>= 1519 Oct)", new StatsTableCellRenderer());
		columnSetup(tips, P_1523_2047_COL,150, 0, 0, "Packets (1523-2047 Oct)", new StatsTableCellRenderer());
		columnSetup(tips, P_2048_4095_COL,150, 0, 0, "Packets (2048-4095 Oct)", new StatsTableCellRenderer());
		columnSetup(tips, P_4096_8191_COL,150, 0, 0, "Packets (4096-8191 Oct)", new StatsTableCellRenderer());
		columnSetup(tips, P_8192_10239_COL,150, 0, 0, "Packets (8192-10239 Oct)", new StatsTableCellRenderer());
		columnSetup(tips, P_GE_10240_COL,150, 0, 0, "Packets (>= 10240 Oct)", new StatsTableCellRenderer());
		columnSetup(tips,PCE_TOTAL_FRAME_COL,150, 0,0, "PCE Total Frames Inspected", new StatsTableCellRenderer());
		columnSetup(tips,PCE_L2_FRAME_COL,150, 0,0, "PCE L2 Frames Inspected", new StatsTableCellRenderer());
		columnSetup(tips,PCE_L3_FRAME_COL,150, 0,0, "PCE L3 Frames Inspected", new StatsTableCellRenderer());
		columnSetup(tips,PCE_TOTAL_ERROR_COL,150, 0,0, "PCE Total Errors", new StatsTableCellRenderer());
		columnSetup(tips,PCE_ERROR_FRAME_COL,150, 0,0, "PCE Error Frames", new StatsTableCellRenderer());
		columnSetup(tips,PCE_CONGESTION_COL,150, 0,0, "PCE Congestion Errors", new StatsTableCellRenderer());
		columnSetup(tips,IMP_LOSS_COL,150, 0,0, "Impairment Loss", new StatsTableCellRenderer());
		// By default only check, state, name, util, packets, bytes and errors stay visible.
		// getPrefs runs later and replaces these defaults with any stored mask.
		for(int i= UNICAST_COL; i<=LAST_COL; i++){
			myColumnModel.setColumnVisible(myColumnModel.getColumnByModelIndex(i), false);
		}
	
		this.getTableHeader().addMouseMotionListener(tips);
		
		// The popup is checked on both press and release because platforms differ on which mouse
		// event reports isPopupTrigger.
		this.addMouseListener( new MouseListener()
		    {
			public void
		        mouseClicked( MouseEvent e )
		    {
		    }
		
		    public void
		        mousePressed( MouseEvent e )
		    {
		        if( e.isPopupTrigger() )
		            createPopup( e.getX(), e.getY() );
		    }
		    
		    public void
		        mouseReleased( MouseEvent e )
		    {
		    	if( e.isPopupTrigger() )
		    		createPopup( e.getX(), e.getY() );
		    }
		
		    public void
		        mouseEntered( MouseEvent e )
		    {
		    }
		
		    public void
		        mouseExited( MouseEvent e )
		    {
		    }
		    } );		
			
			// Multiple selection feeds the popup's Remove and Clear actions, and dragging selected
			// rows goes through DashboardTransferHandler.
			this.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		    this.setDragEnabled(true);
		    this.setTransferHandler(new DashboardTransferHandler(this));
		    
		    // Runs after the default hiding so that a stored mask overrides it.
		    getPrefs();
		    
		    // With auto-resize off, columns keep their widths and the table scrolls horizontally.
		    // getScrollableTracksViewportWidth still stretches the table when it is narrower than
		    // the viewport.
		    this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		    // Inserts the 50 placeholder rows before the chart and its model listener exist, so
		    // those inserts never reach MyTableModelListener.
		    initTable();
			myChart = new DashboardRealTimeChart(this);
			
			model.addTableModelListener(new MyTableModelListener(this,myChart));
			
			// Keeps JTable from rebuilding the columns on a model structure change, which would
			// throw away the widths, renderers, tips and hidden state set above.
			this.setAutoCreateColumnsFromModel(false);
			// Goes through the columns by model index. Column 0's header shows the chart icon
			// through IconHeaderRenderer, and the name column's header starts with an up-arrow
			// icon.
			for (int i=0; i<myColumnModel.getColumnCount(false); ++i) {
		           TableColumn c = myColumnModel.getColumnByModelIndex(i);
		           JLabel headerRenderer;
		           if (i == 0)
		        	   headerRenderer = new IconHeaderRenderer();
		           else
		        	   headerRenderer = new HeaderRenderer();
		           if (i == 0)
		        	   c.setHeaderValue (GlobalImages.chartxy);
		           else if(i==2)
		        	   headerRenderer.setIcon (new SmallUpArrow());
		           c.setHeaderRenderer ((TableCellRenderer) headerRenderer);
		        }
		   
			// resort later looks this listener up among the header's mouse listeners to reuse its
			// sort direction.
			this.getTableHeader().addMouseListener(new ColumnListener(this));
		   
	}

	  /**
	   * Sets up the given column and adds a tool tip
	   * 
	   * @param tips tool tip listener of the table header
	   * @param index model index of the column
	   * @param preferredWidth preferred width of column
	   * @param minWidth minimum width, 0 to keep the default
	   * @param maxWidth maximum width, 0 to keep the default
	   * @param tooltipText tool tip of the column header
	   * @param cellRenderer used to render the column
	   */
	  private void columnSetup(ColumnHeaderToolTips tips, int index, int preferredWidth, int minWidth, int maxWidth, String tooltipText,
	      DefaultTableCellRenderer cellRenderer)
	  {
	    // The column is found by model index, so this works no matter where the column sits on
	    // screen or whether it is hidden.
	    TableColumn column = myColumnModel.getColumnByModelIndex(index);
	    tips.setToolTip(column, tooltipText);
	    column.setPreferredWidth(preferredWidth);
	    // A zero minimum or maximum leaves the column's default limit in place, so the counter
	    // columns can shrink and grow freely.
	    if (minWidth != 0)
	      column.setMinWidth(minWidth);
	    if (maxWidth != 0)
	      column.setMaxWidth(maxWidth);
	    // The check column is set up with a null renderer argument, so the renderer installed here
	    // is the one that stays.
	    if (index == CHECK_COL)
	      setUpCheckBoxColumn(column);
	    if (cellRenderer != null)
	      column.setCellRenderer(cellRenderer);
	  }
	
	  
	  public DashboardRealTimeChart getMyChart(){
		  return myChart;
	  }
	  
	  /**
	   * Tracks the viewport width only while the enclosing viewport is wider than the table
	   */
	  public boolean getScrollableTracksViewportWidth() {
	    // For example, in an 800-pixel viewport with the table preferring 600 pixels, this returns
	    // true and the table fills the viewport. With many 150-pixel columns visible, the
	    // preferred width exceeds the viewport, it returns false, and a horizontal scroll bar
	    // appears.
	    if (autoResizeMode == AUTO_RESIZE_OFF) {
	      Container parent = getParent();
	      if (parent instanceof JViewport) {
	        return parent.getSize().getWidth() > getPreferredSize().getWidth();
	      }
	    }
	    return super.getScrollableTracksViewportWidth();
	  }

	  // Column visibility is stored as a bit mask; bit i stands for model column i+1.
	  public void storePrefs(){
	    //*** Store the visibility of the columns as a bit mask and save:
	    long   values = 0;
	    
	    // For example, if only model columns 2 and 3 are visible, bits 1 and 2 are set and the
	    // stored value is 6. Column 0 is never recorded, so the check column's visibility is not
	    // saved.
	    for(int i = 0; i< myColumnModel.getColumnCount(false); i++){
		if(this.myColumnModel.isColumnVisible(myColumnModel.getColumnByModelIndex(i+1))){
				values |= (1L<<i);
			}
	    }
	   
	  	// The same key is read back by getPrefs. It takes the long form so that all 37 columns
	  	// after the check column fit in one value.
	  	GlobalVar.userPreferences.putLong( "RealTimeStats.Table", values );
	  }

	  public void getPrefs(){
	    //*** Load column visibility from a bit mask
	    long values=GlobalVar.userPreferences.getLong( "RealTimeStats.Table", -1L );
	    // -1 is the default returned when nothing has been stored, so in that case the
	    // constructor's default visibility is kept.
	    if ( values != -1L) { // valid bit mask was returned
	      int i=0;
	      // Every stored column is read, so a clear bit hides its column. For example, a stored 5
	      // (binary 101) shows model column 1, hides column 2, shows column 3 and hides columns 4
	      // and up.
	      while((i+1) < this.myColumnModel.getColumnCount(false)) {
	        // The lowest remaining bit decides the current column, then the mask shifts right so
	        // the next bit lines up with the next column.
	        if( (values & 1) != 0 ) {
	          this.myColumnModel.setColumnVisible(this.myColumnModel.getColumnByModelIndex(i+1),true);
	        } else {
	          this.myColumnModel.setColumnVisible(this.myColumnModel.getColumnByModelIndex(i+1),false);
	        }
	        i++; values >>= 1; // skip to next bit
	      }
	    }
	  }
	  
	  
	  // Helper Methods for table row mgt
	 public void addRow(Subport row_object,boolean ignore, int position){
		  // A null subport is ignored. Otherwise a duplicate is refreshed unless ignore is true,
		  // and a new subport gets a full row inserted at position.
		  if(row_object!=null){
			  // Duplicates are found by object id through a scan of NAME_COL, so one subport never
			  // gets two rows.
			  if(!isDuplicateRow(row_object)){
				  int ifcType = row_object.getInterface();
				  // ODM ports of either listed pim type share one column layout, and reviseRow and
				  // clearNormalStats compute the same flag to keep that layout.
				  boolean odm = GlobalVar.SystemData.getPort(row_object).isOdmPort(PimConstants.I_PIM_TYPE_M100x32) || GlobalVar.SystemData.getPort(row_object).isOdmPort(PimConstants.I_PIM_TYPE_M100x64);
				  ArrayList<Object> row = new ArrayList<Object>();
				  // ArrayList.add(index, value) inserts at that index, so the columns must be
				  // added in ascending *_COL order. Each index must equal the current size, or the
				  // call throws or shifts earlier values.
				  row.add(CHECK_COL, false);	//checkbox
				  row.add(STATE_COL, Color.white);	//state color
				  row.add(NAME_COL, row_object);	//Name
				  row.add(UTIL_COL, zeroStatsObject);	//utilization
				  row.add(PACKETS_COL, zeroStatsObject);	//packets
				  row.add(BYTES_COL, zeroStatsObject);	//bytes
				  row.add(ERRORS_COL, zeroStatsObject);	//errors
				  row.add(UNICAST_COL, zeroStatsObject);	//unicast
				  row.add(BROADCAST_COL, zeroStatsObject);	//broadcast
				  row.add(MULTICAST_COL, zeroStatsObject);	//multicast
				  row.add(FCS_COL, zeroStatsObject);
	    		  row.add(FRAME_COL, zeroStatsObject);
	    		  row.add(CODE_COL, zeroStatsObject);
	    		  row.add(JABBER_COL, zeroStatsObject);
	    		  row.add(DROP_COL, zeroStatsObject);
	    		  row.add(CONGESTION_COL, zeroStatsObject);
	    		  row.add(P_LE_63_COL, zeroStatsObject);
	    		  row.add(P_64_COL, zeroStatsObject);
	    		  row.add(P_65_127_COL, zeroStatsObject);
	    		  row.add(P_128_255_COL, zeroStatsObject);
	    		  row.add(P_256_511_COL, zeroStatsObject);
	    		  row.add(P_512_1023_COL, zeroStatsObject);
	    		  
	    		  // ODM layout: the 1024-1518, 1519-2047 and 2048-10239 ranges hold counts, and
	    		  // 1024-1522, >=1519, 1523-2047 and >=10240 are marked invalid.
	    		  if(odm) {
	    			  row.add(P_1024_1518_COL, zeroStatsObject);
	    			  row.add(P_1024_1522_COL, invalidStatsObject);
	    			  row.add(P_1519_2047_COL, zeroStatsObject);
	    			  row.add(P_GE_1519_COL, invalidStatsObject); 
	    			  row.add(P_1523_2047_COL, invalidStatsObject);
	    			  row.add(P_2048_4095_COL, zeroStatsObject);
	    			  row.add(P_4096_8191_COL, zeroStatsObject);
	    			  row.add(P_8192_10239_COL, zeroStatsObject);
	    			  row.add(P_GE_10240_COL, invalidStatsObject);
	    		  }
	    		  // Packet size capabilities differ by interface type.
	    		  else if(ifcType==SubportConstants.I_SUBPORT_IFC_ETH_1GB_CU_INTF||ifcType==SubportConstants.I_SUBPORT_IFC_ETH_1GB_INTF||ifcType==SubportConstants.I_SUBPORT_IFC_ETH_10G_INTF||ifcType==SubportConstants.I_SUBPORT_IFC_ETH_40G_INTF)
	    		  {
	    			  // 1G copper, 1G, 10G and 40G layout: counts for 1024-1522, 1523-2047,
	    			  // 2048-4095, 4096-8191, 8192-10239 and >=10240, with 1024-1518, 1519-2047
	    			  // and >=1519 marked invalid.
	    			  row.add(P_1024_1518_COL, invalidStatsObject);
	    			  row.add(P_1024_1522_COL, zeroStatsObject);
	    			  row.add(P_1519_2047_COL, invalidStatsObject);
	    			  row.add(P_GE_1519_COL, invalidStatsObject);
	    			  row.add(P_1523_2047_COL, zeroStatsObject);
	    			  row.add(P_2048_4095_COL, zeroStatsObject);
	    			  row.add(P_4096_8191_COL, zeroStatsObject);
	    			  row.add(P_8192_10239_COL, zeroStatsObject);
	    			  row.add(P_GE_10240_COL, zeroStatsObject);
	    		  }
	    		  else
	    		  {	
	    			  // Layout for every other interface type: only 1024-1518 and >=1519 hold
	    			  // counts, and all the other large-packet ranges are invalid.
	    			  row.add(P_1024_1518_COL, zeroStatsObject);
	    			  row.add(P_1024_1522_COL, invalidStatsObject);
	    			  row.add(P_1519_2047_COL, invalidStatsObject);
	    			  row.add(P_GE_1519_COL, zeroStatsObject);
	    			  row.add(P_1523_2047_COL, invalidStatsObject);
	    			  row.add(P_2048_4095_COL, invalidStatsObject);
	    			  row.add(P_4096_8191_COL, invalidStatsObject);
	    			  row.add(P_8192_10239_COL, invalidStatsObject);
	    			  row.add(P_GE_10240_COL, invalidStatsObject);
	    		  }
	    		  
	    		  // ODM rows mark every PCE column and impairment loss as invalid. reviseRow also
	    		  // never writes PCE values for ODM ports.
	    		  if(odm) {
	      			  row.add(PCE_TOTAL_FRAME_COL, invalidStatsObject);
	      			  row.add(PCE_L2_FRAME_COL, invalidStatsObject);
	      			  row.add(PCE_L3_FRAME_COL, invalidStatsObject);
	      			  row.add(PCE_TOTAL_ERROR_COL, invalidStatsObject);
	      			  row.add(PCE_ERROR_FRAME_COL, invalidStatsObject);
	      			  row.add(PCE_CONGESTION_COL, invalidStatsObject);
	      			  row.add(IMP_LOSS_COL, invalidStatsObject);
	      		  } else {
	      			  row.add(PCE_TOTAL_FRAME_COL, zeroStatsObject);
		    		  row.add(PCE_L2_FRAME_COL, zeroStatsObject);
		    		  row.add(PCE_L3_FRAME_COL, zeroStatsObject);
		    		  row.add(PCE_TOTAL_ERROR_COL, zeroStatsObject);
		    		  row.add(PCE_ERROR_FRAME_COL, zeroStatsObject);
		    		  row.add(PCE_CONGESTION_COL, zeroStatsObject);
		    		  row.add(IMP_LOSS_COL, zeroStatsObject);
	      		  }
				  
				  // The row is inserted at position, ahead of the placeholder rows, so the table
				  // grows by one row. Callers pick position through getNextEmptyRowCount or a
				  // clicked row.
				  model.insertRow(position,row);
			  }
			  else if(!ignore){
				  // A mask of 3 sets both bits, so the normal counters and the PCE counters are
				  // both refreshed.
				  reviseRow(row_object, 3); // already in the table: refresh its stats instead
			  }
		  }
	  }
	  
	  /**
	   * Fills the table with 50 placeholder rows. getNextEmptyRowCount and getSubportRowCount
	   * recognise them by their empty NAME_COL text, and the check box renderer shows them blank.
	   */
	  public void initTable(){
		  int count = 50;
		  for(int i = 0; i<count; i++){
			  ArrayList<Object> row = new ArrayList<Object>();
			  row.add(CHECK_COL, false);
			  row.add(STATE_COL, Color.white);
			  // Adds 36 empty strings for columns 2 through 37, so each placeholder row has the
			  // same 38 entries as a subport row.
			  for(int x = NAME_COL; x<=LAST_COL;x++){
				  row.add("");
			  }
			  model.insertRow(row);
		  }
	  }
	  
	  private final int MAX_NUMBER_MONITOR_PORTS = 50;
	  
	  //Create the desired tooltip
	  	int tip_target_row = 0;
	    /**
	     * Records the row under the pointer in tip_target_row, where createToolTip reads it when
	     * Swing builds the tip. Rows without a Subport get an empty tip text.
	     */
	    public String getToolTipText(MouseEvent evt) {
	    		    tip_target_row = rowAtPoint(evt.getPoint());
	    	        Object row_object = model.getValueAt(tip_target_row, NAME_COL);
	    	               	        
		    	        if (row_object instanceof Subport) {
		    	        	return row_object.toString();
	    	        
		    	        } else {
		    	        	return "";
		    	        }
	    }
      /**
       * Builds a tip that shows the subport recorded by the last getToolTipText call. A
       * placeholder row gets a tip built from a plain BaseObject.
       */
      public JToolTip createToolTip() {
    	    		Object row_object = model.getValueAt(tip_target_row, NAME_COL);

	    	        if (row_object instanceof Subport) {
	    	        	return new CustomToolTip((Subport) row_object);
	    	        	        
	    	        } else {
	    	        	return new CustomToolTip(new BaseObject());
	    	        }
	  }
	  
	  /**
	   * Builds the right-click menu at the click point. Paste is always offered. The statistics,
	   * remove, goto and properties entries are added only when the clicked row holds a subport.
	   */
	  private void createPopup( int x, int y )
	    {		  
	    	// Each entry's x field is used as a view row index in the loop below.
	    	ArrayList<Point> selectedCells = getTableSelectionModel().getSelectedEntries(); 
		    int nbrEntries = selectedCells.size();
		    
		    JPopupMenu popup = new JPopupMenu();
		    
		    Action Paste = new AbstractAction( "Paste", GlobalImages.pasteIcon16 )
		    {
		    	public void actionPerformed( ActionEvent e )
			    {
					// Collects the port and subport entries on the clipboard into one list, queues
					// them for statistics, and adds them starting at the clicked row.
					ArrayList<BaseObject> base_objects = GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_PORT);
					base_objects.addAll(GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_SUBPORT)); 
					GlobalVar.SystemData.addToStatisticsQueue(base_objects);
					add(base_objects,rowAtPoint(new Point(x, y)));

			    }
		    };
		    popup.add( Paste);
		    
		    // Paste is greyed out when the clipboard holds both ports and subports at once.
		    if(GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_PORT) && GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_SUBPORT) ){
		    	Paste.setEnabled(false);
		    }
		    
		    if( model.getValueAt(rowAtPoint(new Point(x, y)), NAME_COL) instanceof Subport )
		    {
		    	// Has one slot per selected row. Slots for selected rows that do not hold a
		    	// subport stay null, while sps keeps only the real subports.
		    	Subport[] subport = new Subport[nbrEntries];
		    	ArrayList<BaseObject> sps = new ArrayList<BaseObject>();
		    	
		    	for( int i = 0; i < nbrEntries; i++ )
		        {
		    		// Selected rows are view indices, so they are converted to model rows before
		    		// reading the name cell.
		    		Object obj = model.getValueAt(convertRowIndexToModel(selectedCells.get(i).x), NAME_COL);
				    if (obj instanceof Subport)
				    {
				    	subport[i] = (Subport) obj;
				    	sps.add((Subport)obj);
				    }
		        }
		    	
		    	popup.addSeparator();		    	

		    	// Clear Statistics and Remove act on the selected subports, not just the clicked
		    	// row.
		    	popup.add( bind( "Clear Statistics", new PacketActions.ClearAction(true,subport), GlobalImages.delete_icon ) );
		    	
		    	//Remove Button
		    	  popup.add( bind( "Remove", new PacketActions.StopStatisticsAction(sps), GlobalImages.removeIcon16 ));
		    	
		    	popup.addSeparator();
		    	
		        // Goto Action and Properties Action, Works with one or more selected menu items
		    	int rowClick = rowAtPoint(new Point(x, y));
		    	Subport rowsp = (Subport)model.getValueAt(rowClick, NAME_COL);
		    	// Goto and Properties act on the clicked row, which is looked up in the selected
		    	// subports, or on that row alone when it is not selected.
		    	ArrayList<BaseObject> targets = sps;
		    	if (sps.indexOf(rowsp) < 0) {
		    		targets = new ArrayList<BaseObject>();
		    		targets.add(rowsp);
		    	}
		    	// targets.indexOf(rowsp) is the clicked subport's position in the selected list,
		    	// or 0 when a one-element list was built for an unselected clicked row.
		    	popup.add(GuiActions.getGotoAction(targets.get(targets.indexOf(rowsp)), true, true, true, (nbrEntries <= 1)));
		    	popup.add(GuiActions.getPropertiesAction(targets, targets.indexOf(rowsp),
		                true, true, true));
		    }

		    popup.show( this, x, y );
	    }
	  
	  // Helper Action Methods:  
	  // Wraps an action under a new name and icon
	  public Action bind( String name, final Action action, ImageIcon icon)
	    {
	  	    	// Returns a new action with its own menu name and icon that hands each event on to
	  	    	// the wrapped action.
	  	    	return new AbstractAction( name, icon)
			{
			public void actionPerformed( final ActionEvent e )
			  {
			    // A new event with the same source, id and command is built and passed on, so the
			    // wrapped action sees the original trigger.
			    action.actionPerformed( new ActionEvent(e.getSource(),e.getID(),e.getActionCommand()) );
			  }
			};
		}
	  
	// add;  adds selected PORT and SUBPORT objects to dashboard
	    public void add(ArrayList<BaseObject> base_objects, int position)
	    {
	    	int subport_count = 0;
	    	for(BaseObject b: base_objects){
		    	if(b instanceof Port){
		    		subport_count= subport_count + 2;
		    	}
		    	else if(b instanceof Subport){
		    		subport_count= subport_count + 1;
		    	}
	    	}
	    	
	    	
	    	
	    	// If the row above the drop point is a placeholder, the drop moves up to the first
	    	// free row so subport rows stay together. For example, with rows 0 to 2 filled and a
	    	// paste at row 10, row 9 is empty, so position becomes 3. Position 0 is never moved.
	    	if(position!=0 && getValueAt(position-1, NAME_COL).toString().isEmpty()){
	    		position = getNextEmptyRowCount();
	    	}

	    	for(int i = 0; i<base_objects.size(); i++){
    	    	// For a port, each of its subports that is not yet shown and whose port is in a
    	    	// partition gets a row, a chart entry, a queue entry and an activate command, in
    	    	// that order.
    	    	if(base_objects.get(i) instanceof Port){
    	    		ArrayList<Subport> subports = ((Port)base_objects.get(i)).getSubports();
    	    		Port port = (Port)base_objects.get(i);
    	    		// A disabled port ends the whole call, so later objects in the list are not
    	    		// processed and repaint is skipped.
    	    		if(port.isDisabled()){
    	    			return;
    	    		}
	    	    	for(int j = 0; j< subports.size(); j++){
	    		    	if(!isDuplicateRow(subports.get(j)) && port.inPartition() ){
	    		    		Pim pim = GlobalVar.SystemData.getPim(port);
	    		    		// Only subports on these pim types can be monitored
	    		    		if(pim.getType() != PimConstants.I_PIM_TYPE_BAM && pim.getType() != PimConstants.I_PIM_TYPE_PEGASUS
	    						&& pim.getType() != PimConstants.I_PIM_TYPE_PEG_SL && pim.getType() != PimConstants.I_PIM_TYPE_PEG_L
	    						&& pim.getType() != PimConstants.I_PIM_TYPE_P40 && pim.getType() != PimConstants.I_PIM_TYPE_B100x32
	    						&& pim.getType() != PimConstants.I_PIM_TYPE_M100x32 && pim.getType() != PimConstants.I_PIM_TYPE_M100x64){
	    		    			// A port on a pim type outside the listed ones also ends the whole
	    		    			// call.
	    		    			return;
	    		    		}
	    		    		// The check runs before each subport is added, so once the statistics
	    		    		// queue holds 100 entries the error is shown and nothing more is
	    		    		// added.
	    		    		if(GlobalVar.SystemData.getStatisticsQueue().size()>=100){
	    		    			JOptionPane.showMessageDialog(GlobalVar.appMain, "You can only monitor 100 subports at time.", "ERROR", JOptionPane.ERROR_MESSAGE);
	    		    			return;
	    		    		}
	    	    		    // position increases after each insert, so a port's subports take
	    	    		    // consecutive rows in subport order.
	    	    		    addRow(subports.get(j),false, position++);
	    	    			myChart.addSubport(subports.get(j).getObjectId());
	    	    			GlobalVar.SystemData.addToStatisticsQueue(subports.get(j));
	    	    					
//	    	    			Execute StatisticsActivateStatisticsCmd
	    	    			Heading[] heading = new Heading[1];
	    	    			heading[0] = new Heading();
	    	    			heading[0].setSourceId(subports.get(j).getObjectId());
	    	    			heading[0].setSourceType(BaseObject.OBJ_TYPE_SUBPORT);
	    	    			// Sends the activate request for this one subport to the server
	    	    			// through the shared server handle.
	    	    			StatisticsActivateStatisticsCmd cmd = new StatisticsActivateStatisticsCmd(GlobalVar.appMain, false, false);
	    	    			cmd.Execute(GlobalVar.serverHandle, heading);
	    		    	}
	    	    	}
    	    	}
    	    	else if(base_objects.get(i) instanceof Subport){
    	    		// For a single subport, its port must be enabled and its pim type must be one
    	    		// of the listed types. The subport must also not be shown yet and must be in a
    	    		// partition before its row, chart entry, queue entry and activate command are
    	    		// added.
    	    		Port port = GlobalVar.SystemData.getPort(((Subport)base_objects.get(i)));
    	    		if(!port.isDisabled()){
	    	    		Pim pim = GlobalVar.SystemData.getPim(((Subport)base_objects.get(i)));
	    	    		// Only subports on these pim types can be monitored
		    			if(pim.getType() == PimConstants.I_PIM_TYPE_BAM || pim.getType() == PimConstants.I_PIM_TYPE_PEGASUS
								|| pim.getType() == PimConstants.I_PIM_TYPE_PEG_L || pim.getType() == PimConstants.I_PIM_TYPE_PEG_SL
								|| pim.getType() == PimConstants.I_PIM_TYPE_P40 || pim.getType() == PimConstants.I_PIM_TYPE_B100x32
								|| pim.getType() == PimConstants.I_PIM_TYPE_M100x32 || pim.getType() == PimConstants.I_PIM_TYPE_M100x64){
		    				 if( pim.getType() == PimConstants.I_PIM_TYPE_SB2
	    							 && ((Subport)base_objects.get(i)).isTx()){
		    				 } else{
			    				Subport subport = ((Subport)base_objects.get(i));
				    			if(!isDuplicateRow(subport)&& subport.inPartition() ){
	    							addRow(subport,false, position++);
	    							myChart.addSubport(subport.getObjectId());
	    							GlobalVar.SystemData.addToStatisticsQueue(subport);
	    						
//	    							Execute StatisticsActivateStatisticsCmd
									Heading[] heading = new Heading[1];
									heading[0] = new Heading();
									heading[0].setSourceId(subport.getObjectId());
									heading[0].setSourceType(BaseObject.OBJ_TYPE_SUBPORT);
									StatisticsActivateStatisticsCmd cmd = new StatisticsActivateStatisticsCmd(GlobalVar.appMain, false, false);
									cmd.Execute(GlobalVar.serverHandle, heading);
			    			  }
	    	    			}
	    				}
    	    		}
    	    	}	
    	    	
    	    	
	    	}
	    	// Repaints once after all the rows have been inserted.
	    	repaint();
	    }
	    
	    public void add(Subport mysubport)
	    {
	    	// Appends at the first placeholder row, or after the last row when none is free.
	    	int position = getNextEmptyRowCount();
	    	ArrayList<BaseObject> baseObjects = new ArrayList<BaseObject>();
	    	baseObjects.add(mysubport);
		    add(baseObjects, position);
	    }
	    
	  // Remove: removes ArrayList<Port> from TABLE MODEL
	    public void remove(ArrayList<Port> ports)
	    {
	    	// For each subport of each port that is shown, this removes the subport's chart data
	    	// and its row and then deactivates its statistics. Subports that are not shown are
	    	// skipped.
	    	for(int i = 0; i < ports.size(); i++)
	    	{
	    		ArrayList<Subport> subports = ports.get(i).getSubports();
	    		for(int j = 0; j < subports.size(); j++)
		    	{
	    			if	(inTable(subports.get(j))){
	    				Boolean chart_test = false;
	    				// The check cell is read only when it holds a Boolean. Anything else
	    				// counts as not charted.
	    				if(getValueAt(getRowNumber(subports.get(j)), CHECK_COL) instanceof Boolean){
	    					chart_test=(Boolean)getValueAt(getRowNumber(subports.get(j)), CHECK_COL);
	    				}
	    				// Lowering the counter here keeps the 10-row chart limit in isCellEditable
	    				// accurate once this row is gone.
	    				if(chart_test){
	    					myChart.removeFromChart(subports.get(j).getObjectId());
		    				numChartData--;
	    				}
	    				myChart.removeSubport(subports.get(j).getObjectId());
	    				// The row is removed from the model, not blanked, so the table has fewer
	    				// rows afterwards. The deactivate command is sent only when a row was
	    				// actually deleted.
	    				if ( deleteRow(subports.get(j))){
//	    					Execute StatisticsDeactivateStatisticsCmd
	    					Heading[] heading = new Heading[1];
	    					heading[0] = new Heading();
	    					heading[0].setSourceId(subports.get(j).getObjectId());
	    					heading[0].setSourceType(BaseObject.OBJ_TYPE_SUBPORT);
	    					StatisticsDeactivateStatisticsCmd cmd = new StatisticsDeactivateStatisticsCmd(GlobalVar.appMain, false, false);
	    					cmd.Execute(GlobalVar.serverHandle, heading);
	    				}
	    			}
		    	}
	    	}	
	    }
	    
	    public void remove(Subport sport)
	    {
			// Does nothing when the subport has no row, so getRowNumber below always finds a row.
			if	(!inTable(sport)) return;
			Boolean chart_test = false;
			if(getValueAt(getRowNumber(sport), CHECK_COL) instanceof Boolean){
				chart_test=(Boolean)getValueAt(getRowNumber(sport), CHECK_COL);
			}
			if(chart_test){
				myChart.removeFromChart(sport.getObjectId());
	    				numChartData--;
			}
			myChart.removeSubport(sport.getObjectId());
			if ( deleteRow(sport))
			{
//				Execute StatisticsDeactivateStatisticsCmd
				Heading[] heading = new Heading[1];
				heading[0] = new Heading();
				heading[0].setSourceId(sport.getObjectId());
				heading[0].setSourceType(BaseObject.OBJ_TYPE_SUBPORT);
				StatisticsDeactivateStatisticsCmd cmd = new StatisticsDeactivateStatisticsCmd(GlobalVar.appMain, false, false);
				cmd.Execute(GlobalVar.serverHandle, heading);
			}
	    }
	  
	    /**
	     * Removes every shown subport on the given switch. A handle of 0 removes every subport row
	     * whatever its switch.
	     */
	    public void removeAll(int swiHandle)
	    {
	    	Boolean chart_test = false;
	    	int nbrEntries = getRowCount();
	    	// Runs from the last row to the first so that deleting a row does not shift rows the
	    	// loop has yet to visit.
	    	for(int i = (nbrEntries - 1); i >= 0; i--)
	        {
	    		Object obj = model.getValueAt(i, NAME_COL);
	    		if (obj instanceof Subport)
	    		{
	    			Subport sp = (Subport) obj;
	    			if (swiHandle == 0 || sp.getSwitchHandle() == swiHandle)
		    		{
	    				// Casts directly, relying on subport rows built by addRow holding a
	    				// Boolean in the check column.
	    				chart_test = (Boolean) getValueAt(i, CHECK_COL);
	    				
	    				if(chart_test){
	    					myChart.removeFromChart(sp.getObjectId());
				    				numChartData--;
	    				}
	    				myChart.removeSubport(sp.getObjectId());
	    				if (deleteRow(sp))
	    				{
//	    					Execute StatisticsDeactivateStatisticsCmd
	    					Heading[] heading = new Heading[1];
	    					heading[0] = new Heading();
	    					heading[0].setSourceId(sp.getObjectId());
	    					heading[0].setSourceType(BaseObject.OBJ_TYPE_SUBPORT);
	    					StatisticsDeactivateStatisticsCmd cmd = new StatisticsDeactivateStatisticsCmd(GlobalVar.appMain, false, false);
	    					cmd.Execute(GlobalVar.serverHandle, heading);
	    				}
		    		}
	    		}		    
	        }
	    }
	  
	    /**
	     * Scans the model for a subport row with the same object id. o is cast to Subport only
	     * when a subport row is compared, so an empty table returns false for any o.
	     */
	    public boolean isDuplicateRow(Object o){
	    	for(int i =0; i<model.getRowCount(); i++){
	    		Object obj = model.getValueAt(i, NAME_COL);
	    		if (obj instanceof Subport && ((Subport) obj).getObjectId() == ((Subport) o).getObjectId())
		        {
		          return true;
		        }
	    	}
	    	return false;
	    }
	    
	    /**
	     * Returns the model row of the first subport row with the same object id, or -1 when there
	     * is none.
	     */
	    public int getRowNumber(Object o){
	    	for(int i =0; i<model.getRowCount(); i++){
	    		Object obj = model.getValueAt(i, NAME_COL);
	    		if (obj instanceof Subport && ((Subport) obj).getObjectId() == ((Subport) o).getObjectId())
		        {
		          return i;
		        }
	    	}
	    	return -1;
	    }
	    
	    /**
	     * Removes only the first matching row and reports whether anything was removed. Callers
	     * use that result to decide whether to send a deactivate command.
	     */
	    public boolean deleteRow(Object o){
			Subport subport = (Subport) o;
	    	for(int i =0; i<model.getRowCount(); i++){
	    		Object obj = model.getValueAt(i, NAME_COL);
	    		if (obj instanceof Subport && ((Subport) obj).getObjectId() == subport.getObjectId())
		        {
	    			model.removeRow(i);
			        return true;
		        }
	    	}
	    	return false;
	    }
	    
	    /**
	     * Same id match as isDuplicateRow, except that o is cast to Subport before the scan.
	     */
	    public boolean inTable(Object o){
			Subport subport = (Subport) o;
	    	for(int i =0; i<model.getRowCount(); i++){
	    		Object obj = model.getValueAt(i, NAME_COL);
	    		if (obj instanceof Subport && ((Subport) obj).getObjectId() == subport.getObjectId())
		        {
			        return true;
		        }
	    	}
	    	return false;
	    }
	    
	    /**
	     * Removes the row at the given model index and repaints, with no chart, counter or server
	     * update.
	     */
	    public void deleteRow(int index)
	    {
	    	model.removeRow(index);
	    	repaint();
	    }
	    
	    /**
	     * Refreshes every row whose subport has the same object id. statsMask bit 1 selects the
	     * normal counters and bit 2 the PCE counters, so 3 refreshes both. A null argument is
	     * ignored, and a non-subport argument is logged and ignored.
	     */
	    public void reviseRow(Object o, int statsMask)
	    {
	      if (o == null)
	        return;
	      if (!(o instanceof Subport))
	      {
	        System.err.println("reviseMember(): o is a [" + o.getClass().getSimpleName() + "]; not a Subport.");
	        return;
	      }
	      Subport subPort = (Subport) o;
	      
	      for(int idxObj = 0; idxObj < model.getRowCount(); idxObj++)
	      {
	      	Object obj = model.getValueAt(idxObj, NAME_COL);
	        if ( obj instanceof Subport && ((Subport)obj).getObjectId() == subPort.getObjectId())
	        {
	          // Stores the passed Subport object in the name cell, so renderers and tooltips use
	          // the newer object from then on.
	          model.setValueAt(subPort, idxObj, NAME_COL);
	          
	          // odm stats placement is different than normal stats columns
	          boolean odm = GlobalVar.SystemData.getPort(subPort).isOdmPort(PimConstants.I_PIM_TYPE_M100x32) || GlobalVar.SystemData.getPort(subPort).isOdmPort(PimConstants.I_PIM_TYPE_M100x64);
	          
	          // bit 1: normal stats
	          if ((statsMask & 1) == 1)
	          {
	            // Only the last element of the statistics list is added to the cells. The whole
	            // list goes to the chart.
	            ArrayList<Statistics> statistics = subPort.getStatistics();
	              
	            if (statistics.size() > 0) {  
	                // set all the stats 
	                processNormalStats(idxObj, statistics.get(statistics.size() - 1), subPort.getInterface(), odm);   
	                // The chart gets the full statistics list along with the subport.
	                myChart.loadStats(statistics, subPort);
	            } else {
	                // An empty statistics list resets the normal counters to zero in the row's
	                // layout and leaves the PCE cells alone.
	                clearNormalStats(idxObj, subPort.getInterface(), odm);
	            }
	          }
	          
	          // bit 2: pce stats, only for non-odm ports
	          if ((statsMask & 2) == 2 && !odm)
	          {
	            // PCE counters are handled only for non-ODM ports, because ODM rows hold invalid
	            // markers in those columns.
	            ArrayList<PceStatistics> pce_statistics = subPort.getPceStatistics();
	             
	            if (pce_statistics.size() > 0) {     
	                processPceStats(idxObj, pce_statistics.get(pce_statistics.size() - 1));
	                myChart.loadPceStats(pce_statistics, subPort.getObjectId());
	            } else {
	                // An empty PCE list resets the seven PCE cells to zero.
	                clearPceStats(idxObj);   
	            }
	          }
	        }
	      }   // for Each Object in tableModel
	    }
	    
	    // normal stats (including odm stats, except pce)
	    private void processNormalStats(int idxObj, Statistics stats, int ifcType, boolean odm) {  
	            // normal stats  
	            model.setValueAt(stats.getRx_current_utilization() + "%", idxObj, UTIL_COL);  
	            // Every counter cell gets the sample's value added to what it already shows, not
	            // replaced by it. Utilization is the exception: it is overwritten with a
	            // percentage string.
	            addUsingScientificNotation(idxObj, PACKETS_COL, stats.getTotalPackets());
	            addUsingScientificNotation(idxObj, BYTES_COL, stats.getTotalBytes());
	            addUsingScientificNotation(idxObj, ERRORS_COL, stats.getTotalErrors());
	            addUsingScientificNotation(idxObj, UNICAST_COL, stats.getRx_unicast_packets());
	            addUsingScientificNotation(idxObj, BROADCAST_COL, stats.getRx_broadcast_packets());
	            addUsingScientificNotation(idxObj, MULTICAST_COL, stats.getRx_multicast_packets());
	            addUsingScientificNotation(idxObj, FCS_COL, stats.getRx_fcs_packet_errors());
	            addUsingScientificNotation(idxObj, FRAME_COL, stats.getRx_framing_packet_errors());
	            addUsingScientificNotation(idxObj, CODE_COL, stats.getRx_code_errors());
	            addUsingScientificNotation(idxObj, JABBER_COL, stats.getRx_jabber_packet_errors());
	            addUsingScientificNotation(idxObj, DROP_COL, stats.getRx_parse_error_drop_packets());
	            addUsingScientificNotation(idxObj, CONGESTION_COL, stats.getRx_congestion_error_drop_packets());
	  
	            // packet sizes
	            addUsingScientificNotation(idxObj, P_LE_63_COL, stats.getPktsLessthan63Octets());
	            addUsingScientificNotation(idxObj, P_64_COL, stats. getPktsWith64Octets());   
	            addUsingScientificNotation(idxObj, P_65_127_COL, stats.getPkts65to127Octets());
	            addUsingScientificNotation(idxObj, P_128_255_COL, stats.getRx_pkts_128_to_255_octets());   
	            addUsingScientificNotation(idxObj, P_256_511_COL, stats.getRx_pkts_256_to_511_octets());   
	            addUsingScientificNotation(idxObj, P_512_1023_COL, stats.getRx_pkts_512_to_1023_octets());
	            
	            // ODM rows receive the 2048 to 10239 ranges plus the 1024-1518 and 1519-2047
	            // columns, which are exactly the columns addRow set to zero for ODM.
	            if (odm)
	            {
	        		addUsingScientificNotation(idxObj, P_2048_4095_COL, stats.getRx_pkts_2048_to_4095_octets());
	    	        addUsingScientificNotation(idxObj, P_4096_8191_COL, stats.getRx_pkts_4096_to_8191_octets());
	    	        addUsingScientificNotation(idxObj, P_8192_10239_COL, stats.getRx_pkts_8192_to_10239_octets());
	        		
	        		addUsingScientificNotation(idxObj, P_1024_1518_COL, stats.getRx_pkts_1024_to_1518_octets());
	        		addUsingScientificNotation(idxObj, P_1519_2047_COL, stats.getRx_pkts_1523_to_2047_octets());
	        	}
	            else if(ifcType==SubportConstants.I_SUBPORT_IFC_ETH_100G_INTF)
	            {
	        		// 100G interfaces fill only the two large-packet columns that the default
	        		// layout holds as counts.
	        		addUsingScientificNotation(idxObj, P_1024_1518_COL, stats.getRx_pkts_1024_to_1518_octets());
	        		addUsingScientificNotation(idxObj, P_GE_1519_COL, stats.getRx_pkts_with_greater_1519_octets());
	        	}
	            else if(ifcType==SubportConstants.I_SUBPORT_IFC_ETH_1GB_CU_INTF||ifcType==SubportConstants.I_SUBPORT_IFC_ETH_1GB_INTF||ifcType==SubportConstants.I_SUBPORT_IFC_ETH_10G_INTF||ifcType==SubportConstants.I_SUBPORT_IFC_ETH_40G_INTF)
	            {
	        		// The 1G, 10G and 40G family fills the six columns its layout holds as counts.
	        		// Interface types not matched by any branch get no large-packet updates.
	        		addUsingScientificNotation(idxObj, P_1024_1522_COL, stats.getRx_pkts_1024_to_1522_octets());
	        		addUsingScientificNotation(idxObj, P_1523_2047_COL, stats.getRx_pkts_1523_to_2047_octets());
	        		addUsingScientificNotation(idxObj, P_2048_4095_COL, stats.getRx_pkts_2048_to_4095_octets());
	        		addUsingScientificNotation(idxObj, P_4096_8191_COL, stats.getRx_pkts_4096_to_8191_octets());
	        		addUsingScientificNotation(idxObj, P_8192_10239_COL, stats.getRx_pkts_8192_to_10239_octets());
	        		addUsingScientificNotation(idxObj, P_GE_10240_COL, stats.getRx_pkts_with_greater_10240_octets());	            	
	            }
	    }

		/* This method clears only the normal stats on the table;
		 * the PCE stats are left as they are.
		 */
		private void clearNormalStats(int idxObj, int ifcType, boolean odm) {
    		// Utilization is reset to the string "0", while processNormalStats writes it as a
    		// number followed by "%".
    		model.setValueAt("0", idxObj, UTIL_COL);
    		model.setValueAt(zeroStatsObject, idxObj, PACKETS_COL);
        	model.setValueAt(zeroStatsObject, idxObj, BYTES_COL);
        	model.setValueAt(zeroStatsObject, idxObj, ERRORS_COL);
        	model.setValueAt(zeroStatsObject, idxObj, UNICAST_COL);
        	model.setValueAt(zeroStatsObject, idxObj, BROADCAST_COL);
        	model.setValueAt(zeroStatsObject, idxObj, MULTICAST_COL);
        	model.setValueAt(zeroStatsObject, idxObj, FCS_COL);
        	model.setValueAt(zeroStatsObject, idxObj, FRAME_COL);
        	model.setValueAt(zeroStatsObject, idxObj, CODE_COL);
        	model.setValueAt(zeroStatsObject, idxObj, JABBER_COL);
        	model.setValueAt(zeroStatsObject, idxObj, DROP_COL);
        	model.setValueAt(zeroStatsObject, idxObj, CONGESTION_COL);
        	model.setValueAt(zeroStatsObject, idxObj, P_LE_63_COL);
        	model.setValueAt(zeroStatsObject, idxObj, P_64_COL);
        	model.setValueAt(zeroStatsObject, idxObj, P_65_127_COL);
        	model.setValueAt(zeroStatsObject, idxObj, P_128_255_COL);
        	model.setValueAt(zeroStatsObject, idxObj, P_256_511_COL);
        	model.setValueAt(zeroStatsObject, idxObj, P_512_1023_COL);
        	
            // Restores the same ODM valid/invalid pattern that addRow sets up, so later additions
            // start from zero.
            if (odm)
            {
                model.setValueAt(zeroStatsObject, idxObj, P_2048_4095_COL);
                model.setValueAt(zeroStatsObject, idxObj, P_4096_8191_COL);
                model.setValueAt(zeroStatsObject, idxObj, P_8192_10239_COL);
                
                model.setValueAt(zeroStatsObject, idxObj, P_1024_1518_COL);
                model.setValueAt(invalidStatsObject, idxObj, P_1024_1522_COL);
                model.setValueAt(zeroStatsObject, idxObj, P_1519_2047_COL);
                model.setValueAt(invalidStatsObject, idxObj, P_GE_1519_COL);
                model.setValueAt(invalidStatsObject, idxObj, P_1523_2047_COL);
                model.setValueAt(invalidStatsObject, idxObj, P_GE_10240_COL);
            }
            else if(ifcType!=SubportConstants.I_SUBPORT_IFC_ETH_1GB_CU_INTF&&ifcType!=SubportConstants.I_SUBPORT_IFC_ETH_1GB_INTF&&ifcType!=SubportConstants.I_SUBPORT_IFC_ETH_10G_INTF&&ifcType!=SubportConstants.I_SUBPORT_IFC_ETH_40G_INTF)
            {
        		// For interfaces outside the 1G, 10G and 40G family, this restores addRow's
        		// default layout with only 1024-1518 and >=1519 valid.
        		model.setValueAt(zeroStatsObject, idxObj, P_1024_1518_COL);
        		model.setValueAt(invalidStatsObject, idxObj, P_1024_1522_COL);
        		model.setValueAt(invalidStatsObject, idxObj, P_1519_2047_COL);
        		model.setValueAt(zeroStatsObject, idxObj, P_GE_1519_COL);
        		model.setValueAt(invalidStatsObject, idxObj, P_1523_2047_COL);
        		model.setValueAt(invalidStatsObject, idxObj, P_2048_4095_COL);
        		model.setValueAt(invalidStatsObject, idxObj, P_4096_8191_COL);
        		model.setValueAt(invalidStatsObject, idxObj, P_8192_10239_COL);
        		model.setValueAt(invalidStatsObject, idxObj, P_GE_10240_COL);
        	}
            else
            {
        		// For the 1G, 10G and 40G family, this restores the layout in which 1024-1522 and
        		// everything from 1523 up hold counts.
        		model.setValueAt(invalidStatsObject, idxObj, P_1024_1518_COL);
        		model.setValueAt(zeroStatsObject, idxObj, P_1024_1522_COL);
        		model.setValueAt(invalidStatsObject, idxObj, P_1519_2047_COL);
        		model.setValueAt(invalidStatsObject, idxObj, P_GE_1519_COL);
        		model.setValueAt(zeroStatsObject, idxObj, P_1523_2047_COL);
        		model.setValueAt(zeroStatsObject, idxObj, P_2048_4095_COL);
        		model.setValueAt(zeroStatsObject, idxObj, P_4096_8191_COL);
        		model.setValueAt(zeroStatsObject, idxObj, P_8192_10239_COL);
        		model.setValueAt(zeroStatsObject, idxObj, P_GE_10240_COL);	            	
            }
	    }
	    
	    // populate all pce stats
	    private void processPceStats(int idxObj, PceStatistics pceStats){
	        // The L2 and L3 frame columns come from the dedupe statistics nested in the PCE
	        // sample, and the other PCE columns from the sample itself.
	        PceDedupeStatistics pceDedupeStats = pceStats.get_pce_dedupe_statistics();
	        
	        addUsingScientificNotation(idxObj, PCE_TOTAL_FRAME_COL, pceStats.get_pce_frames_inspected());
	        // The L2 column takes the non-IPv4 receive count and the L3 column the IPv4 receive
	        // count.
	        addUsingScientificNotation(idxObj, PCE_L2_FRAME_COL, pceDedupeStats.get_rxNonIPv4());
	        addUsingScientificNotation(idxObj, PCE_L3_FRAME_COL, pceDedupeStats.get_rxIPv4());
	        addUsingScientificNotation(idxObj, PCE_TOTAL_ERROR_COL, pceStats.get_pce_rx_total_errors());
	        addUsingScientificNotation(idxObj, PCE_ERROR_FRAME_COL, pceStats.get_pce_rx_error_frames());
	        addUsingScientificNotation(idxObj, PCE_CONGESTION_COL, pceStats.get_pce_congestion_errors());
	        addUsingScientificNotation(idxObj, IMP_LOSS_COL, pceStats.get_impairment_loss());
	    }
	    
	    private void clearPceStats(int idxObj){
	    	// Resets all seven PCE-related cells, including impairment loss, to the shared zero
	    	// value.
	    	model.setValueAt(zeroStatsObject, idxObj, PCE_TOTAL_FRAME_COL);
	        model.setValueAt(zeroStatsObject, idxObj, PCE_L2_FRAME_COL);
	        model.setValueAt(zeroStatsObject, idxObj, PCE_L3_FRAME_COL);
	        model.setValueAt(zeroStatsObject, idxObj, PCE_TOTAL_ERROR_COL);
	        model.setValueAt(zeroStatsObject, idxObj, PCE_ERROR_FRAME_COL);
	        model.setValueAt(zeroStatsObject, idxObj, PCE_CONGESTION_COL);
	        model.setValueAt(zeroStatsObject, idxObj, IMP_LOSS_COL);
	    }
	    
	    // adds the value to the count already shown in the cell
	    private void addUsingScientificNotation( int row, int column, BigInteger value)
	    {
	    	// The cell must already hold a StatsObject, which is true of every subport row built
	    	// by addRow. For example, a cell showing 100 plus a sample of 5 becomes a new
	    	// StatsObject of 105. The shared zero object is never changed.
	    	BigInteger current_value = ((StatsObject)model.getValueAt(row, column)).getValue();
	    	BigInteger final_value = current_value.add(value);
    		model.setValueAt(new StatsObject(final_value), row, column);
	    }
		
		public  void resort() {
	    		
	    		// Re-sorts the rows through any ColumnListener on the header, using the stored
	    		// sortedColumn and that listener's current direction.
	    		MouseListener[] ml = this.getTableHeader().getMouseListeners();
	    		int i; 
	    		for(i = 0; i < ml.length; i++){
	    			if (ml[i] instanceof ColumnListener){
	    				ColumnListener cl = (ColumnListener)ml[i];
	    				
	    				cl.sortAllRowsBy((BaseTableModel)this.getModel(),this.getSortedColumn(),cl.isSortAsc);
	    	       	}
	    		}
	    }
		
		//getNextEmptyRowCount
		public int getNextEmptyRowCount(){
			// Returns the first row whose name text is empty. For example, with rows 0 to 4
			// holding subports and row 5 a placeholder, the result is 5. When no row is empty, the
			// loop ends at the row count, so callers append after the last row.
			int index = 0;
			int count = getRowCount();
			for(index = 0; index< count; index++){
				if(getValueAt(index,NAME_COL).toString().isEmpty()){
					return index;
				}
			}
			return index;
		}
		
		public int getSubportRowCount(){
			// Counts rows whose name text is not empty, which are the subport rows, since every
			// placeholder row holds an empty string there.
			int count = 0;
			int maxCount = this.getRowCount();
			for(int i = 0; i<maxCount; i++){
				if(!(getValueAt(i,NAME_COL).toString().isEmpty())){
					count++;
				}
			}
			return count;
		}
		
		//CheckBox Methods
		private void setUpCheckBoxColumn(TableColumn column)
		{
			
			// Subport rows show the table's default renderer for the column's class, which draws
			// the check box. Placeholder rows show an empty label, so no check box appears before
			// a subport is present.
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer()
			{
		        public Component getTableCellRendererComponent(JTable table,
		            Object value, boolean isSelected, boolean hasFocus, int row, int column)
		        {
		        	Object obj = table.getValueAt(row, NAME_COL);
		        	if (obj instanceof Subport)
	          		{	
		        		// The renderer is chosen from table.getColumnClass for this column.
		        		return table.getDefaultRenderer(table.getColumnClass(column)).
		        	        getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	          		}
	          		JLabel comp = (JLabel)super
	        	        .getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
	        	            column);
	        	    // The label text is cleared so the placeholder's false value is not printed as
	        	    // text.
	        	    comp.setText("");
	        	    return comp;
		        }
			};
			
			
			column.setCellRenderer(renderer);
		}
		
		/**
		 * Shows a different header tooltip for each column by changing the header's tooltip text
		 * as the mouse moves over it.
		 */
		public class ColumnHeaderToolTips
		  extends MouseMotionAdapter
		{
		  /**
		   * The column the pointer was over last time. It lets mouseMoved skip resetting the tip
		   * while the pointer stays inside one column.
		   */
		  TableColumn   curCol;
		  /**
		   * Maps each TableColumn to its tip text. Lookups use the column object itself, so a
		   * column keeps its tip when it is moved.
		   */
		  Map tips     = new HashMap();
		  public void setToolTip(TableColumn col, String tooltip)
		  {
		    // A null tip removes the column's entry, so that column gets no header tip afterwards.
		    if (tooltip == null) tips.remove(col);
		    else                 tips.put(col, tooltip);
		  }

		  public void mouseMoved(MouseEvent evt)
		  {
		    TableColumn col = null;
		    JTableHeader header = (JTableHeader)evt.getSource();
		    JTable       table  = header.getTable();
		    TableColumnModel colModel = table.getColumnModel();
		    // getColumnIndexAtX returns -1 past the last column, which leaves col null. The map
		    // then returns null and the header tip is cleared.
		    int vColIndex = colModel.getColumnIndexAtX(evt.getX());

		    if (vColIndex >= 0) col = colModel.getColumn(vColIndex);
		    // The tooltip text changes only when the pointer moves to a different column, so moves
		    // inside one column keep the current tip.
		    if (col != curCol)
		    {
		      header.setToolTipText((String)tips.get(col));
		      curCol = col;
		    }
		  }
		}
	  
}
