/*
 * Shows a three-column table of time-stamped status lines (row number, time stamp, status text) in
 * a floatable panel, under a toolbar that holds an Export button and a search box. The constructor
 * builds the widgets in initComponents, then wires the search box, then installs a TableRowSorter
 * whose listener moves a small arrow icon onto the header of whichever column is sorted, tracked
 * through lastHeaderRenderer. It finishes by sorting the time-stamp column in descending order.
 * The title and icon are kept in fields and returned through the FloatablePanel overrides.
 */
package main.gui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import main.global.GlobalImages;

import project.api.data.TimeStamp;

public class BladeUpdatePanel extends FloatablePanel {

    /** Creates the blade update panel.
     * @param title */
    public BladeUpdatePanel(String title) {
        // initComponents must run first: it creates the table and the search box that every later
        // step uses. The column arrays it reads are already filled, because field initializers run
        // before the rest of a constructor body.
        initComponents();
        myTitle=title;
        SetSearchProperties();
        
        // The sorter works on the BaseTableModel that initComponents installed, and the cast
        // relies on that.
        sorter = new TableRowSorter<BaseTableModel>((BaseTableModel)jTableBladeUpdateTable.getModel());
        
        jTableBladeUpdateTable.setRowSorter(sorter);
        jTableBladeUpdateTable.setSearchCols(mySearchCols);
        sorter.setSortsOnUpdates(true);
        // Time-stamp cells are ordered by a TimeStamp instance used as the Comparator, not by the
        // sorter's default ordering.
        sorter.setComparator(TIMESTAMP_COL, new TimeStamp());
        
        
        // Keeps one header at most showing an arrow. On each sort-order change it clears the icon
        // of the previously marked header, then marks the newly sorted column with an up arrow for
        // ascending or a down arrow otherwise. Only the first sort key is consulted.
        sorter.addRowSorterListener(new RowSorterListener () {

            @Override
            public void sorterChanged(RowSorterEvent e) {
                TableColumnModel columnModel = jTableBladeUpdateTable.getColumnModel();
                List sortKeys = e.getSource().getSortKeys();
                RowSorter.SortKey sortkey = (RowSorter.SortKey)sortKeys.get(0);
                if (e.getType() == RowSorterEvent.Type.SORT_ORDER_CHANGED) {
                    if (lastHeaderRenderer != null) lastHeaderRenderer.setIcon(null);
                    // Sorting by the row-number column leaves every header without an arrow.
                    // lastHeaderRenderer still points at the old label, so the next change simply
                    // clears it again.
                    if (sortkey.getColumn() == NBR_COL) return;
                    // The sort key holds a model index but the column model is in view order, so
                    // the index is converted in case the user has dragged columns into a new
                    // order.
                    TableColumn column = columnModel.getColumn(jTableBladeUpdateTable.convertColumnIndexToView(sortkey.getColumn()));
                    // Each of the three columns received a HeaderRenderer, held as a JLabel, in
                    // initComponents, which is what lets this cast succeed.
                    JLabel headerRenderer = (JLabel)column.getHeaderRenderer();
                    lastHeaderRenderer = headerRenderer;

                    if (sortkey.getSortOrder() == SortOrder.ASCENDING) {
                        headerRenderer.setIcon(new SmallUpArrow());
                    } else {
                        headerRenderer.setIcon(new SmallDownArrow());
                    }
                }
                
            }});
        
        // Toggling an unsorted column gives ascending order, and toggling it again gives
        // descending. Each toggle fires the listener, so the panel opens sorted descending by time
        // stamp with a down arrow on that header.
        sorter.toggleSortOrder(TIMESTAMP_COL);
        sorter.toggleSortOrder(TIMESTAMP_COL);
       setUI(true,myTitle, GlobalImages.bladeUpdatePng,false);
    }
    
    @Override
    public void setTitle(String t){
        // Pushes the new title to FloatablePanel's display and keeps a copy so that getTitle
        // returns it.
        super.updateTitle(t);
        myTitle=t;
    }
    
    @Override
    public String getTitle(){
        return myTitle;
    }
    
   
    
    /**
     * After this call getIcon returns null instead of the GIF assigned to the field.
     */
    public void clearIcon(){
        this.icon = null;
    }
    
    @Override
    public ImageIcon getIcon(){
        return this.icon;
    }
    
    @Override
    public boolean hasCloseButton(){
        // closeBtn is false unless some caller sets the public field.
        return closeBtn;
    }
    
    public BaseTable getTable(){
        return this.jTableBladeUpdateTable;
    }
    
    /**
     * Needs the table and searchBox1 created in initComponents. Search is limited to columns 1 and
     * 2 (time stamp and status). The user's saved column choice is read under the preference name
     * set here and passed to the search box along with the full searchable list.
     */
    private void SetSearchProperties() {
        jTableBladeUpdateTable.setSearchColumns(mySearchCols);
        jTableBladeUpdateTable.setUserPrefName("AuditTrail.SearchCols");
        int sCols[] = jTableBladeUpdateTable.getUserPreferenceSearchCols();
        searchBox1.setSearchObject(jTableBladeUpdateTable);
        searchBox1.setSearchableColumns(mySearchCols,sCols);
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
   
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        BladeUpdateToolBar = new JToolBar();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jButtonSave = new JButton();
        jLabel1 = new JLabel();
        searchBox1 = new SearchBox();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTableBladeUpdateTable = new BaseTable();

        // The toolbar is a fixed 22 pixels high. The zero-height labels jLabel2 and jLabel1 and
        // the blank jLabel3 act only as horizontal spacers around the Export button.
        BladeUpdateToolBar.setFloatable(false);
        BladeUpdateToolBar.setRollover(true);
        BladeUpdateToolBar.setMaximumSize(new Dimension(1000, 22));
        BladeUpdateToolBar.setMinimumSize(new Dimension(100, 22));
        BladeUpdateToolBar.setPreferredSize(new Dimension(100, 22));

        jLabel2.setMaximumSize(new Dimension(350, 0));
        jLabel2.setMinimumSize(new Dimension(5, 0));
        jLabel2.setPreferredSize(new Dimension(350, 0));
        BladeUpdateToolBar.add(jLabel2);

        jLabel3.setText("               ");
        BladeUpdateToolBar.add(jLabel3);

        jButtonSave.setIcon(new ImageIcon(getClass().getResource("/main/Images/Export16.png")));
        jButtonSave.setText("Export");
        jButtonSave.setToolTipText("Export data to CSV file format.");
        jButtonSave.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
        jButtonSave.setFocusable(false);
        jButtonSave.setMaximumSize(new Dimension(109, 21));
        jButtonSave.setMinimumSize(new Dimension(109, 21));
        jButtonSave.setPreferredSize(new Dimension(109, 21));
        // Clicking Export goes through jButtonSaveActionPerformed, which calls the table's
        // exportTable.
        jButtonSave.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButtonSaveActionPerformed(evt);
            }
        });
        BladeUpdateToolBar.add(jButtonSave);

        jLabel1.setMaximumSize(new Dimension(40, 0));
        jLabel1.setMinimumSize(new Dimension(5, 0));
        jLabel1.setPreferredSize(new Dimension(40, 0));
        BladeUpdateToolBar.add(jLabel1);

        searchBox1.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));
        BladeUpdateToolBar.add(searchBox1);

        add(BladeUpdateToolBar, BorderLayout.NORTH);

        jPanel1.setLayout(new CardLayout());

        // The model is built from the parallel arrays declared below, one entry per column: names,
        // editability (no cell is editable), tree-map flags and column classes.
        jTableBladeUpdateTable.setModel(new BaseTableModel(jTableBladeUpdateTable, columnNames, canEdit, hasTreeMaps, colTypes));
        jTableBladeUpdateTable.setFont(new Font("Tahoma", Font.PLAIN, 10));
        jTableBladeUpdateTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // Default renderers are chosen by column class. Because colTypes lists Integer, Object and
        // String, the row-number renderer, TableObjectRenderer and AlarmCellRenderer line up with
        // columns 0, 1 and 2. Each renderer is given this panel as its parent.
        AlarmCellRenderer almCellRenderer=new AlarmCellRenderer();
        TableObjectRenderer objRenderer=new TableObjectRenderer();
        jTableBladeUpdateTable.setDefaultRenderer(Object.class, objRenderer);
        objRenderer.setParent(this);
        objRenderer.setAlarmOption(true);

        jTableBladeUpdateTable.setDefaultRenderer(String.class, almCellRenderer);
        almCellRenderer.setParent(this);

        RowNbrCellRenderer rowNbrCellRenderer=new RowNbrCellRenderer();
        jTableBladeUpdateTable.setDefaultRenderer(Integer.class, rowNbrCellRenderer);
        rowNbrCellRenderer.setParent(this);

        // The selection model is pointed at column 0 and this table, and is limited to selecting
        // whole rows.
        jTableBladeUpdateTable.getTableSelectionModel().setRowSelectionColumn(0);
        jTableBladeUpdateTable.getTableSelectionModel().setTable(jTableBladeUpdateTable);
        jTableBladeUpdateTable.getTableSelectionModel().setRowSelectionOnly(true);

        // Gives each of the three columns its own HeaderRenderer so the sort listener can put an
        // arrow on any header. Preferred widths are 30, 130 and 1170 pixels, 1330 in total.
        for (int i=0; i<3; i++) {

            TableColumn column=jTableBladeUpdateTable.getColumnModel().getColumn(i);
            JLabel headerRenderer = new HeaderRenderer();
            column.setHeaderRenderer((TableCellRenderer)headerRenderer);


            if (i == NBR_COL) {
                column.setPreferredWidth(30);
            } else if (i == TIMESTAMP_COL) {
                column.setPreferredWidth(130);
                // The time-stamp header starts out marked and is recorded as lastHeaderRenderer,
                // so the first sort change can clear this arrow before setting the new one.
                headerRenderer.setIcon(new SmallUpArrow());
                lastHeaderRenderer = headerRenderer;
            } else if (i == TEXT_COL) {
                column.setPreferredWidth(1170);
                headerRenderer.setHorizontalAlignment(JLabel.LEFT);
            }
        }

        jTableBladeUpdateTable.setPreferredScrollableViewportSize(new Dimension(1400, 250));

        jScrollPane1.setViewportView(jTableBladeUpdateTable);

        jPanel1.add(jScrollPane1, "card2");

        add(jPanel1, BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    private void jButtonSaveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonSaveActionPerformed
        jTableBladeUpdateTable.exportTable();
    }//GEN-LAST:event_jButtonSaveActionPerformed
    

    /**
     * Returns true without checking any state of the panel.
     */
    @Override
    public boolean TabClosing(){
        return true;
    }
    
    /**
     * The header label that currently carries a sort arrow. It is null only until initComponents
     * marks the time-stamp header.
     */
    public JLabel lastHeaderRenderer = null;
    private TableRowSorter<BaseTableModel> sorter;
    
    private String myTitle;
    /**
     * columnNames, colTypes, canEdit and hasTreeMaps are parallel arrays indexed by NBR_COL,
     * TIMESTAMP_COL and TEXT_COL.
     */
    private String[] columnNames={"","TimeStamp","Status"};
    private Class colTypes[]={Integer.class,Object.class,String.class};
    private boolean[] canEdit={false,false,false};
    private boolean[] hasTreeMaps={false,true,true};
    
    /**
     * Model indexes of the searchable columns: time stamp and status text.
     */
    int[] mySearchCols={1,2};
    public boolean closeBtn=false;
    
    private ImageIcon icon = GlobalImages.bladeUpdateGif; 
    
    public static final int NBR_COL = 0; // Number column
    public static final int TIMESTAMP_COL = 1; // Time Stamp
    public static final int TEXT_COL   = 2; // Text column
    

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JToolBar BladeUpdateToolBar;
    private JButton jButtonSave;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private BaseTable jTableBladeUpdateTable;
    private SearchBox searchBox1;
    // End of variables declaration//GEN-END:variables

}
