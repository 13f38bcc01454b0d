package main.gui;
import java.util.ArrayList;
import javax.swing.table.TableCellRenderer;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.PortAPI;
import project.api.data.BaseObject;
import project.api.data.Egress;
import project.api.data.Filter;
import project.api.data.Group;
import project.api.data.Impairment;
import project.api.data.Ingress;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Switch;

@SuppressWarnings("serial")
public class ConnectionTable extends FloatablePanel implements javax.swing.event.TableModelListener,
															java.awt.event.MouseListener,
															java.awt.event.MouseMotionListener {
        
    /**
     * Parallel to displayCols: bit displayBits[i] in ConnDisplay shows model column
     * displayCols[i]. Both arrays must keep the same length. An entry with more than one bit set
     * is satisfied only when all of its bits are set.
     */
    private static int[] displayBits = {1, 2, 20, 8, 8192, 16,
                                     32, 64, 128, 256,
                                     512, 1024, 2048, 4096};

    private static int[] displayCols = {1, 2, 3, 4, 5, 6,
                                    7, 8, 9, 10, 11,12, 13, 14};    
   
    public int ConnFilter;
    public int AccessFilter;
    public int ConnDisplay;
    public long IfcFilter;
    
    public javax.swing.table.TableRowSorter<ConTblModel> sorter;
    /**
     * Set to 6 or -6 by the sorter listener when column 1, 2 or 15 is sorted. The initial 6
     * matches the up arrow placed on column 2's header.
     */
    public int sortOrder = 6;
    /**
     * Flipped between 1 and -1 by the sorter listener. The sorter reverses comparator results for
     * descending order, so flipping the sign keeps empty values last either way. An empty A gives
     * 1 when ascending and -1 when descending, and the reversal turns the -1 back into 1.
     */
    public int emptyReturnVal = 1;
    public javax.swing.JLabel lastHeaderRenderer = null;
    
    private int nbrExcludedSwitches = 0;
    private Switch ExcludedSwitches[] = null;
    private ConTblModel model = null;

    private long IfcAllMask;
    private int ConTypeAllMask;
    private int ConnDisplayAllMask;
    
    private int[] sCols = null;
    
    private void initComponents() {
    
       jPanel1 = new javax.swing.JPanel();
       searchBox1 = new SearchBox();
       jScrollPane1 = new javax.swing.JScrollPane();
       jTableConnections = new BaseTable();
       
        jPanel1.setLayout(new java.awt.BorderLayout());

        searchBox1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));
        jPanel1.add(searchBox1, java.awt.BorderLayout.NORTH);

        jTableConnections.setModel(new ConTblModel(jTableConnections, columnNames, canEdit, hasTreeMap, types));
        model = (ConTblModel) jTableConnections.getModel();
        model.setTableName("Connection Manager");
        jTableConnections.setDragEnabled(true);
        jTableConnections.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        jTableConnections.setPreferredScrollableViewportSize(new java.awt.Dimension(675, 400));
        // Must be off before the custom column model is installed, so the table does not rebuild
        // its columns on its own. The columns are created once from the model a few lines below.
        jTableConnections.setAutoCreateColumnsFromModel(false);
        
        XTableColumnModel myColumnModel = new XTableColumnModel();
        jTableConnections.setColumnModel(myColumnModel);
        jTableConnections.createDefaultColumnsFromModel();
        jTableConnections.setFillsViewportHeight(true);
        jTableConnections.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));

        jTableConnections.getTableSelectionModel().setRowSelectionColumn(0);
        jTableConnections.getTableSelectionModel().setTable(jTableConnections);
        jTableConnections.setTransferHandler(new ConnectionTransferHandler(this));

        CenterCellRenderer centerCellRenderer = new CenterCellRenderer();
        jTableConnections.setDefaultRenderer(String.class, centerCellRenderer);

        TableObjectRenderer objRenderer = new TableObjectRenderer();
        jTableConnections.setDefaultRenderer(java.lang.Object.class, objRenderer);
        objRenderer.setParent(this);
        centerCellRenderer.setParent(this);
        
        RowNbrCellRenderer rowNbrCellRenderer = new RowNbrCellRenderer();
        jTableConnections.setDefaultRenderer(java.lang.Integer.class, rowNbrCellRenderer);
        rowNbrCellRenderer.setParent(this);

        sorter = new javax.swing.table.TableRowSorter<>(
                (ConTblModel) jTableConnections.getModel());
        jTableConnections.setRowSorter(sorter);

        sorter.setComparator(2, new java.util.Comparator<ConnectionType>() {
            @Override
            public int compare(ConnectionType A, ConnectionType B) {
                if (A.getSortOrder() > B.getSortOrder()) {
                    return 1;
                } else if (A.getSortOrder() < B.getSortOrder()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        // Empty objects (type 0) and unused switches (type 0) sort to the end in either direction
        java.util.Comparator<BaseObject> BaseObjComparator = new java.util.Comparator<BaseObject>() {
            @Override
            public int compare(BaseObject A, BaseObject B) {
                int objTypeA = A.getObjectType();
                int objTypeB = B.getObjectType();

                if (objTypeA == 0 && objTypeB != 0) {
                    return emptyReturnVal;
                }
                if (objTypeB == 0 && objTypeA != 0) {
                    return -emptyReturnVal;
                }

                // Both sides are cast to Switch, so a column using this comparator must hold only
                // switches wherever A is one. A mixed column throws ClassCastException.
                if (objTypeA == 1) {
                    Switch swiA = (Switch) A;
                    Switch swiB = (Switch) B;

                    if (swiA.getType() == 0 && swiB.getType() != 0) {
                        return emptyReturnVal;
                    }
                    if (swiB.getType() == 0 && swiA.getType() != 0) {
                        return -emptyReturnVal;
                    }

                    return A.getName().compareTo(B.getName());
                } else {
                    return A.getName().compareTo(B.getName());
                }
            }
        };

        java.util.Comparator<TableElementComponent> TblElmRendComparator = new java.util.Comparator<TableElementComponent>() {
            @Override
            public int compare(TableElementComponent A, TableElementComponent B) {
                int objTypeA = A.getSource().getObjectType();
                int objTypeB = B.getSource().getObjectType();

                if (objTypeA == 0 && objTypeB != 0) {
                    return emptyReturnVal;
                }
                if (objTypeB == 0 && objTypeA != 0) {
                    return -emptyReturnVal;
                }

                // The same rule applies here: B is cast to A's type for filters, impairments and
                // switches alike.
                if (objTypeA == 64) {
                    Filter filterA = (Filter) A.getSource();
                    Filter filterB = (Filter) B.getSource();

                    if (filterA.getObjectName().length() == 0 && filterB.getObjectName().length() != 0) {
                        return emptyReturnVal;
                    }
                    if (filterB.getObjectName().length() == 0 && filterA.getObjectName().length() != 0) {
                        return -emptyReturnVal;
                    }
                    return filterA.getObjectName().compareTo(filterB.getObjectName());
                } else if (objTypeA == 99) {
                    Impairment impA = (Impairment) A.getSource();
                    Impairment impB = (Impairment) B.getSource();

                    if (impA.getObjectName().length() == 0 && impB.getObjectName().length() != 0) {
                        return emptyReturnVal;
                    }
                    if (impB.getObjectName().length() == 0 && impA.getObjectName().length() != 0) {
                        return -emptyReturnVal;
                    }
                    if (impB.getObjectName().length() == 0 && impA.getObjectName().length() == 0) {
                        return -emptyReturnVal;
                    }

                    return impA.getObjectName().compareTo(impB.getObjectName());
                } else if (objTypeA == 1) {
                    Switch swiA = (Switch) A.getSource();
                    Switch swiB = (Switch) B.getSource();

                    if (swiA.getType() == 0 && swiB.getType() != 0) {
                        return emptyReturnVal;
                    }
                    if (swiB.getType() == 0 && swiA.getType() != 0) {
                        return -emptyReturnVal;
                    }
                    return A.getSource().getObjectName().compareTo(B.getSource().getObjectName());
                } else {
                    return A.getSource().getObjectName().compareTo(B.getSource().getObjectName());
                }
            }
        };

        java.util.Comparator<String> StrComparator = new java.util.Comparator<String>() {
            @Override
            public int compare(String A, String B) {
                // Empty strings go last in either sort direction, following emptyReturnVal.
                if (A.length() == 0 && B.length() != 0) {
                    return emptyReturnVal;
                }
                if (B.length() == 0 && A.length() != 0) {
                    return -emptyReturnVal;
                }

                return A.compareTo(B);
            }
        };

        java.util.Comparator<ConnectionType> ConComparator = new java.util.Comparator<ConnectionType>() {
            @Override
            public int compare(ConnectionType A, ConnectionType B) {
                if (A.getSortOrder() > B.getSortOrder()) {
                    return 1;
                } else if (A.getSortOrder() < B.getSortOrder()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        };

        java.util.Comparator<IconObject> IconComparator = new java.util.Comparator<IconObject>() {
            @Override
            public int compare(IconObject A, IconObject B) {
                if (A.getSortOrder() < B.getSortOrder()) {
                    return -1;
                }
                if (A.getSortOrder() > B.getSortOrder()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        };

        // Replaces the comparator set for column 2 earlier; both order by getSortOrder.
        sorter.setComparator(2, ConComparator);

        sorter.setComparator(3, TblElmRendComparator);
        sorter.setComparator(4, BaseObjComparator);
        sorter.setComparator(5, BaseObjComparator);
        sorter.setComparator(6, TblElmRendComparator);

        sorter.setComparator(8, BaseObjComparator);
        
        sorter.setComparator(9, StrComparator);
        sorter.setComparator(10, StrComparator);
        
        sorter.setComparator(7, StrComparator);

        sorter.setComparator(1, IconComparator);

        sorter.addRowSorterListener(new javax.swing.event.RowSorterListener() {
            @Override
            public void sorterChanged(javax.swing.event.RowSorterEvent e) {
                XTableColumnModel columnModel = (XTableColumnModel) jTableConnections.getColumnModel();
                java.util.List sortKeys = e.getSource().getSortKeys();
                // Only the primary sort key drives the header arrow and the empty-value direction.
                javax.swing.RowSorter.SortKey sortkey = (javax.swing.RowSorter.SortKey) sortKeys.get(0);

                if (e.getType() == javax.swing.event.RowSorterEvent.Type.SORT_ORDER_CHANGED) {
                    // Sorting by column 0 leaves the arrow and emptyReturnVal unchanged.
                    if (sortkey.getColumn() != 0) {
                        if (lastHeaderRenderer != null) {
                            lastHeaderRenderer.setIcon(null);
                        }

                        // The sort key holds a model index, but the column model is read by view
                        // index, hence the conversion.
                        javax.swing.table.TableColumn column = columnModel.getColumn(jTableConnections.convertColumnIndexToView(sortkey.getColumn()));
                        // Relies on every header renderer being a JLabel, which the header loop
                        // below installs for the first 17 columns.
                        javax.swing.JLabel headerRenderer = (javax.swing.JLabel) column.getHeaderRenderer();
                        lastHeaderRenderer = headerRenderer;

                        if (sortkey.getSortOrder() == javax.swing.SortOrder.ASCENDING) {
                            headerRenderer.setIcon(new SmallUpArrow());
                        } else {
                            headerRenderer.setIcon(new SmallDownArrow());
                        }
                        // Columns 1 and 2 use comparators that do not read emptyReturnVal, so only
                        // sortOrder is updated for them.
                        if (sortkey.getColumn() == 2 || sortkey.getColumn() == 1 ||sortkey.getColumn() == 15) {
                            if (sortkey.getSortOrder() == javax.swing.SortOrder.ASCENDING) {
                                sortOrder = 6;
                            } else {
                                sortOrder = -6;
                            }
                        } else if (sortkey.getSortOrder() == javax.swing.SortOrder.ASCENDING) {
                            emptyReturnVal = 1;
                        } else {
                            emptyReturnVal = -1;
                        }
                    }
                }
            }
        });

        // Assumes the column model holds at least 17 columns.
        for (int i = 0; i < 17; i++) {
            javax.swing.table.TableColumn column = jTableConnections.getColumnModel().getColumn(i);
            if(i == 1)
            {
                column.setPreferredWidth(10);
                column.setMaxWidth(10);                
            }
            else if (i == 0) 
            {
                column.setPreferredWidth(50);
                column.setMaxWidth(50);
            } else if (i == 2) {
                column.setPreferredWidth(45); 
                column.setMaxWidth(45);
            } else if (i == 7) {
                column.setPreferredWidth(100); 
            } else if(i == 12) {
                column.setPreferredWidth(130); 
                column.setMaxWidth(130);
            }else if (i == 16 || i == 17 || i == 18 || i == 19 || i == 20 || i== 15  || i==22) {
                column.setPreferredWidth(1); 
            } else if( i == 3 || i == 6 || i == 4 || i == 5){
                column.setPreferredWidth(200);
            } else if( i == 8){
                column.setPreferredWidth(200);
            } else if ( i == 9 || i == 10 ) {
                column.setPreferredWidth(200); 
            } else if(i > 10){
                column.setPreferredWidth(200);
            }
        }
        // Overrides the 675 by 400 viewport size set above.
        jTableConnections.setPreferredScrollableViewportSize(new java.awt.Dimension(1400, 250));
     
        XTableColumnModel columnModel = (XTableColumnModel) jTableConnections.getColumnModel();
        for (int i = 0; i < 17; i++) {
            
            javax.swing.table.TableColumn column = columnModel.getColumn(i);

            javax.swing.JLabel headerRenderer = null;
            if( i == 1 )
                {
                         headerRenderer = new IconHeaderRenderer();
                }  else {
                         headerRenderer = new HeaderRenderer();
                }
            
            switch (i) {
                case 1:
                    column.setHeaderValue(GlobalImages.problemIcon12);
                    headerRenderer.setToolTipText("Alarm State");
                    break;
                case 2:
                    
                    headerRenderer.setToolTipText("Connect Type");
                    headerRenderer.setIcon(new SmallUpArrow());
                    // Column 2 starts with the up arrow, so it is recorded as the renderer to
                    // clear on the first sort change.
                    lastHeaderRenderer = headerRenderer;
                    break;
                default:
                    break;
            }
            column.setHeaderRenderer((TableCellRenderer) headerRenderer);

            // Only columns 13 and 14 get this editor, matching the only true entries in canEdit.
            if (i == 13 || i == 14) {
                   CustomJobCommentTableCellEditor cellEditor = new CustomJobCommentTableCellEditor();
                   column.setCellEditor(cellEditor);
                   cellEditor.setPanel(this);
            }
            
            if (i == 2) {
                ConnectionType[] values;
                // With the simplex license, the "sP" and "sM" choices are offered in addition to
                // the four standard types.
                if (GlobalVar.licenseKey.getSimplexEnabled()) {
                    values = new ConnectionType[]
                    {
                        new ConnectionType("sP", 32, this),
                        new ConnectionType("P", 0, this),
                        new ConnectionType("sM", 33, this),
                        new ConnectionType("G", 1, this),
                        new ConnectionType("MT", 35, this),
                        new ConnectionType("T", 17, this)
                    };
                } else {
                    values = new ConnectionType[]
                    {
                        new ConnectionType("P", 0, this),
                        new ConnectionType("G", 1, this),
                        new ConnectionType("MT", 35, this),
                        new ConnectionType("T", 17, this)
                    };
                }
                ComboBoxEditor comboEditor = new ComboBoxEditor(values);
                comboEditor.setPanel(this);
                column.setCellEditor(comboEditor);                
            }
        }  
        jScrollPane1.setViewportView(jTableConnections);
        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, 1198, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 636, Short.MAX_VALUE)
        );
    }

    // Adds the test ports attached to either end whose PIM is of type 16777216
    private void Add8GTapPorts(Port fromPort, Port toPort, ArrayList<Port> monPorts) {
        Port[] attachedPorts = null;
        PortAPI portApi = new PortAPI();

        attachedPorts = portApi.getConnTestPorts(GlobalVar.serverHandle, fromPort.getObjectName());
        // A null result from either end is skipped. Ports are appended to monPorts without
        // clearing it or removing duplicates, so a port attached to both ends is added twice.
        if (attachedPorts != null) {
            for (int i = 0; i < attachedPorts.length; i++) {
                Pim pim = GlobalVar.SystemData.getPim(attachedPorts[i]);
                if (pim.getType() == 16777216) {
                    monPorts.add(attachedPorts[i]);
                }
            }
        }

        attachedPorts = portApi.getConnTestPorts(GlobalVar.serverHandle, toPort.getObjectName());
        if (attachedPorts != null) {
            for (int i = 0; i < attachedPorts.length; i++) {
                Pim pim = GlobalVar.SystemData.getPim(attachedPorts[i]);
                if (pim.getType() == 16777216) {
                    monPorts.add(attachedPorts[i]);
                }
            }
        }
    }

    public void updateFilters() {
        // The count is kept per connection set. Stored entry j, counted from 1, fills array slot j
        // - 1.
        nbrExcludedSwitches 
                = GlobalVar.userPreferences.getInt("ConnMgr.Switch_Filter_Nbr_Excluded_" + getConnSetName(),0);
        if (nbrExcludedSwitches > 0) {
            String swiName = null;
            String key = null;
            ExcludedSwitches = new Switch[nbrExcludedSwitches];
            for (int j = 1; j <= nbrExcludedSwitches; j++) {
                key = "Connmgr_Switch_Filter" + j + "_" + getConnSetName();
                swiName = GlobalVar.userPreferences.get(key, "");
                // An empty stored name leaves that slot null.
                if (!swiName.isEmpty()) {
                    ExcludedSwitches[j - 1] = GlobalVar.SystemData.getSwitch(swiName);
                }
            }
        }

        int[] newSearchableCols = createSearchColumnList();
        jTableConnections.setSearchColumns(newSearchableCols);
        searchBox1.setSearchableColumns(newSearchableCols,sCols);
        // AccessFilter 1 and the all-masks mean no filtering. Any other value marks the selected
        // tab with the filter icon, and this method only ever sets that icon.
        if (IfcFilter != IfcAllMask
                || ConnFilter != ConTypeAllMask
                || AccessFilter != 1
                || ConnDisplay != ConnDisplayAllMask
                || nbrExcludedSwitches > 0) {
            TabbedPaneWithCloseButton tabbedPane = getConMgrFrame().getTabbedPane();
            int index = tabbedPane.getSelectedIndex();
            if (index != -1) {
                tabbedPane.setIconAt(index, GlobalImages.filterIcon08);
            }
        }
        jTableConnections.requestFocus();
    }

    private int[] createSearchColumnList() {
        // Sized for the case where every entry is visible, then trimmed to cnt below.
        int[] searchColList = new int[displayBits.length];//This array is 0 based.
        int col;
        int cnt = 0;

        XTableColumnModel colModel = (XTableColumnModel) jTableConnections.getColumnModel();

        // Starts at 1, so entry 0 (model column 1) is neither hidden nor searched by this loop.
        // Example: with only bits 2 and 8 set in ConnDisplay, columns 2 and 4 become visible and
        // the result is {2, 4}, while columns 3 and 5 through 14 are hidden.
        for (col = 1; col < displayCols.length; col++) {
            // Column visibility is updated here along with the search list, so calling this method
            // changes what the table shows.
            if ((ConnDisplay & displayBits[col]) == displayBits[col]) {

                searchColList[cnt++] = displayCols[col];
                colModel.setColumnVisible(colModel.getColumnByModelIndex(displayCols[col]), true);
            } else {
                colModel.setColumnVisible(colModel.getColumnByModelIndex(displayCols[col]), false);
            }
        }

        int[] finalSearchColList = new int[cnt];
        for (col = 0; col < cnt; col++) {
            finalSearchColList[col] = searchColList[col];
        }
        return finalSearchColList;
    }

    /**
     * Returns obj itself when it is already a BaseObject; anything else must be a
     * TableElementComponent. Ingress, egress and group sources in the From or To column are
     * replaced by tmpObjA or tmpObjB. Other columns return the source unchanged.
     */
    public BaseObject GetMassagedBaseObj(Object obj,
            int column,
            int FromColumn,
            int ToColumn,
            BaseObject tmpObjA,
            BaseObject tmpObjB) {

        if (obj instanceof BaseObject) {
            return (BaseObject) obj;
        }

        BaseObject baseObj = ((TableElementComponent) obj).getSource();

        if (baseObj instanceof Ingress ||
                baseObj instanceof Egress ||
                baseObj instanceof Group) {
            if (column == FromColumn) {
                baseObj = tmpObjA;
            } else if (column == ToColumn) {
                baseObj = tmpObjB;
            }
        }
        return baseObj;
    }

    // Variables declaration - do not modify
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private BaseTable jTableConnections;
    private SearchBox searchBox1;

    /**
     * Indexed by model column, like canEdit and hasTreeMap; all three hold 23 entries and must
     * stay the same length.
     */
    Class[] types;
    {
        types = new Class[]{Integer.class, Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, String.class, Object.class, String.class, String.class, String.class, String.class, String.class, String.class, Object.class, String.class, String.class, String.class, Integer.class, Integer.class, Integer.class, Integer.class};
    }

    boolean[] canEdit = {false, false, false, false, false, false, false,
        false, false, false, false, false, false, true, true, false, false, false, false, false, false, false, false};
    
    boolean[] hasTreeMap = {false, false, false, true, true,
                 true, true, true, true, false,
                 false, true, true, true,true,
                 false, false, false, false, false, false, false, false};

}
