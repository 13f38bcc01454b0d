/*
 * Shows a dialog that lists the locked ports and subports of one switch, or of every switch in
 * GlobalVar.SystemData, and lets the user release the locks they are allowed to release. The
 * constructor builds the table, gathers locks through PortAPI and SubportAPI, and hands them to
 * setLockedPorts, which inserts blank rows and then fills ports first and subports after them. A
 * row counts as permitted when its Locked By text equals the current user's string or that user's
 * security level is Administrator. The check-box renderer, anythingSelected, the select-all setup
 * and the unlock handler each repeat that test. Changes to the model reach a listener that enables
 * Unlock, and the unlock handler sends port and subport addresses to the server in two batches,
 * removing the unlocked rows only when no errors come back.
 */
package main.gui;

import ipath.cmds.ErrorHandler;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import main.global.GlobalVar;

import project.api.PortAPI;
import project.api.SubportAPI;
import project.api.data.BaseObject;
import project.api.data.Port;
import project.api.data.PortAddress;
import project.api.data.Subport;
import project.api.data.SubportAddress;
import project.api.data.Switch;
import project.api.data.TimeStamp;

/**
 * This dialog displays ports/subports that are locked and the unlocked ports/subports will not shown in the 
 * table. The ports are locked in the switch specified by the caller, e.g. selected switch is specified in the
 * caller form. If the selected switch is null then all locked ports/subports from all switches will be shown.
 */
public class DisplayLockedPortsJDialog extends JDialogX{

   /**
     * Creates new form DisplayLockedPortsDialog
     * @param parent the parent frame
     * @param swi the switch to be unlock ports/subports
     */
    public DisplayLockedPortsJDialog(Frame parent, Switch swi, boolean modal) {
        super(parent, modal);
        // initComponents must run first: it creates the table and assigns model, which the
        // listener and the check-box column setup below depend on.
        initComponents();
        // Re-evaluates the Unlock button on every model change, so it is enabled only while at
        // least one checked row is also one the current user may unlock.
        model.addTableModelListener(new TableModelListener(){
            public void tableChanged(TableModelEvent e){
                if(anythingSelected())
                    jButtonUnlock.setEnabled(true);
                else
                    jButtonUnlock.setEnabled(false);
            }
        });
        // Makes Unlock the root pane's default button, so Enter activates it.
        getRootPane().setDefaultButton(jButtonUnlock);
        // Replaces the select column's renderer so rows the user may not unlock show an empty cell
        // instead of a check box.
        setUpCheckBoxColumn(jLockedPortsTable.getColumnModel().getColumn(SEL_COL));

        //Display title information for the switch selector table
        if( swi != null) {
            setTitle("Locked Ports/Subports for Switch " + swi.getObjectName());
        } else {
            setTitle("Locked Ports/SubPorts");
        }

        //Align form to center of screen
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        // Centers using the size computed by pack in initComponents; for example a 1920-pixel-wide
        // screen and a 1100-pixel-wide dialog give x = 960 - 550 = 410.
        this.setLocation(d.width / 2 - this.getWidth() / 2, d.height / 2 - this.getHeight() / 2);

        //remove wait cursor after loading form
        CursorControl.stopWaitCursor(this);

        //populate the table with the locked ports/subports for the specified switch
        PortAPI getLockedPorts = new PortAPI();
        SubportAPI getLockedSubports = new SubportAPI();
        // These lists accumulate locks across switches before being converted to arrays for
        // setLockedPorts.
        ArrayList<Port> ports = new ArrayList<Port>();
        ArrayList<Subport> subports = new ArrayList<Subport>();
        
        // A given switch is queried on its own handle; otherwise every switch is queried in turn.
        if( swi != null) {
            ports.addAll( getLockedPorts.getAllLockedPorts(swi.getSwitchHandle()) );
            subports.addAll( getLockedSubports.getAllLockedSubports(swi.getSwitchHandle()) );
            
        } else { //do the same thing for all switches
            // Ports and subports are appended switch by switch, in the order the global system
            // data returns the switches.
            ArrayList<Switch> switches = GlobalVar.SystemData.getAllSwitches();
            for (int i = 0; i < switches.size(); i++) {
                ports.addAll( getLockedPorts.getAllLockedPorts(switches.get(i).getSwitchHandle()) );
                subports.addAll( getLockedSubports.getAllLockedSubports(switches.get(i).getSwitchHandle()) );
            }
        }
        
        //set the content of the table
        setLockedPorts( ports.toArray(new Port[ports.size()]), subports.toArray(new Subport[subports.size()]) );
       
        //remove wait cursor after loading form
        CursorControl.stopWaitCursor(this);  
        // Starts disabled; the model listener enables it once a permitted row is checked.
        jButtonUnlock.setEnabled(false);

    }


    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jLockedPortsTable = new BaseTable();
        jButtonUnlock = new javax.swing.JButton();
        jButtonCancel = new javax.swing.JButton();
        jCheckBoxAll = new javax.swing.JCheckBox();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        // Column names, editability, tree-map flags and types come from the parallel six-element
        // arrays at the end of the class, each indexed by the column constants.
        jLockedPortsTable.setModel(new BaseTableModel(jLockedPortsTable, columnNames, canEdit, hasTreeMaps, colTypes));
        // Keeps a typed reference to the model; the constructor's listener, setLockedPorts,
        // addBlankEntry and the unlock handler all write or listen through it.
        model = (BaseTableModel)jLockedPortsTable.getModel();
        jScrollPane1.setViewportView(jLockedPortsTable);

        CenterCellRenderer centerCellRenderer = new CenterCellRenderer();
        // String-typed columns use the centering renderer and Object-typed ones, such as the port
        // column, use the object renderer; both get this dialog as parent.
        jLockedPortsTable.setDefaultRenderer(String.class, centerCellRenderer);
        TableObjectRenderer objRenderer = new TableObjectRenderer();
        jLockedPortsTable.setDefaultRenderer(Object.class, objRenderer); 
        objRenderer.setParent(this);
        centerCellRenderer.setParent(this);
        // Selection is row-based only, so clicking a cell selects the whole row.
        jLockedPortsTable.getTableSelectionModel().setRowSelectionOnly(true);
        jLockedPortsTable.getTableSelectionModel().setTable(jLockedPortsTable);

        // Loops over the six columns. The select column is fixed at 20 pixels, the two date
        // columns are pinned at exactly 160, and the port and comment columns get minimum widths.
        // Any column matching no constant falls back to 70.
        for (int i = 0; i < 6; i++) {  
            TableColumn column = jLockedPortsTable.getColumnModel().getColumn(i);
            if( i == SEL_COL ){
                column.setPreferredWidth(20);
                column.setMaxWidth(20);
            }
            else if( i == PORT_COL ){ 
                column.setPreferredWidth(175);
                column.setMinWidth(175);
            }
            else if( i == EXPIRATION_COL || i == STARTDATE_COL ){
                column.setPreferredWidth(160);
                column.setMaxWidth(160);
                column.setMinWidth(160);
            }
            else if( i == LOCKEDBY_COL ){
               column.setPreferredWidth(150);
            }
            else if(i == COMMENT_COL ){
                column.setPreferredWidth(400);
                column.setMinWidth(400);
            }
            else{
               column.setPreferredWidth(70);
            }
        }

        jButtonUnlock.setText("Unlock");
        jButtonUnlock.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonUnlockActionPerformed(evt);
            }
        });

        jButtonCancel.setText("Close");
        jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });

        jCheckBoxAll.setText("Select all locked ports/subports");
        jCheckBoxAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxAllActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 1063, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jCheckBoxAll, javax.swing.GroupLayout.PREFERRED_SIZE, 235, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jButtonUnlock, javax.swing.GroupLayout.PREFERRED_SIZE, 81, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jButtonCancel)))
                .addContainerGap())
        );

        // Gives Unlock and Close the same width.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jButtonCancel, jButtonUnlock});

        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 354, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 26, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jCheckBoxAll)
                    .addComponent(jButtonCancel)
                    .addComponent(jButtonUnlock))
                .addGap(19, 19, 19))
        );

        // pack sizes the dialog from the layout, which the constructor's centering relies on
        // through getWidth and getHeight.
        pack();
    }

    /**
     * Close only disposes the dialog; locks change only through the Unlock button.
     */
    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    /**
     * Collects the checked, permitted rows, unlocks their ports and subports on the server,
     * reports any errors, and on full success removes those rows.
     */
    private void jButtonUnlockActionPerformed(java.awt.event.ActionEvent evt) {
        //show the wait cursor
        CursorControl.startWaitCursor(this);
        // While the server calls run, closing the window is ignored; both exit paths below restore
        // DISPOSE_ON_CLOSE.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

        String[] errors = null;

        // vPorts and swiIdV, and likewise vSubPorts and swiIdSubV, are filled in lockstep, so
        // index i of an address list and of its switch-handle list describe the same row.
        ArrayList<PortAddress> vPorts = new ArrayList<PortAddress>();
        ArrayList<SubportAddress> vSubPorts = new ArrayList<SubportAddress>();
        ArrayList<Integer> swiIdV = new ArrayList<Integer>();
        ArrayList<Integer> swiIdSubV = new ArrayList<Integer>();

        // Holds the view row indices of every queued row, in ascending order, used later to delete
        // those rows.
        ArrayList<Integer> rows = new ArrayList<Integer>();
        //Unlock each port and subport if it has been selected and locked by the current user (or the user is an administrator)
        int rowCount = jLockedPortsTable.getRowCount();
        for(int i = 0; i < rowCount; i++){
            // The column constants are model indices and are converted to view indices before
            // reading, so the reads still hit the right column if the user reorders columns.
            String lockBy = (String)jLockedPortsTable.getValueAt(i, jLockedPortsTable.convertColumnIndexToView(LOCKEDBY_COL));
            // Rows the user may not unlock are skipped even when checked, which matters because
            // the select-all box checks every row.
            if(lockBy.equals(GlobalVar.currentUser.toString()) || GlobalVar.currentUser.getSecurityLevel().equals("Administrator")){
                if((Boolean)jLockedPortsTable.getValueAt(i, jLockedPortsTable.convertColumnIndexToView(SEL_COL))){
                    // The port column holds a Port or a Subport, and the type decides which batch
                    // the row joins; a row holding any other object is not queued.
                    Object obj = jLockedPortsTable.getValueAt(i, jLockedPortsTable.convertColumnIndexToView(PORT_COL));
                    if(obj instanceof Port){
                        Port port = (Port)obj;
                        swiIdV.add((Integer)port.getSwitchHandle());
                        // A new address is built from the port's switch, chassis, PIM and port
                        // numbers rather than passing the port object itself.
                        vPorts.add( new PortAddress(port.getAddress().getSwitchNumber(),
                            port.getAddress().getChassisNumber(), port.getAddress().getPimNumber(), port.getAddress().getPortNumber()) );
                        rows.add(i);
                    }
                    else if(obj instanceof Subport){
                        Subport subport = (Subport)obj;
                        swiIdSubV.add((Integer)subport.getSwitchHandle());
                        vSubPorts.add( new SubportAddress(subport.getAddress().getSwitchNumber(), subport.getAddress().getChassisNumber(),
                            subport.getAddress().getPimNumber(), subport.getAddress().getPortNumber(), subport.getAddress().getSubportNumber()) );
                        rows.add(i);
                    }

                }
            }
        }

        // Nothing permitted was checked, so the user is told, the cursor and close behavior are
        // restored, and no server call is made.
        if(vPorts.isEmpty() && vSubPorts.isEmpty()){
            JOptionPane.showMessageDialog(this, "No ports/subports have been selected!",  "ERROR", JOptionPane.ERROR_MESSAGE);
            CursorControl.stopWaitCursor(this);
            setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            return;
        }
        //Unlock port(s)
        if(vPorts.size() > 0){
            PortAddress[] portAddr = new PortAddress[vPorts.size()];
            int[] swiIds = new int[vPorts.size()];
            for(int i = 0; i < vPorts.size(); i++){
                swiIds[i] = swiIdV.get(i);
                portAddr[i] = vPorts.get(i);
            }
            PortAPI portApi = new PortAPI();
            // errors holds what the port call reports and stays null when no ports were queued.
            errors = portApi.unlockPorts(GlobalVar.serverHandle, swiIds, portAddr);
        }

        //Unlock subport(s)
        if(vSubPorts.size() > 0){
            SubportAddress[] subportAddr = new SubportAddress[vSubPorts.size()];
            int[] swiIds = new int[vSubPorts.size()];
            for(int i = 0; i < vSubPorts.size(); i++){
                swiIds[i] = swiIdSubV.get(i);
                subportAddr[i] = vSubPorts.get(i);
            }
            SubportAPI subportApi = new SubportAPI();
            String[] subErrors = subportApi.unlockSubports(GlobalVar.serverHandle, swiIds, subportAddr);
            // Merges the two error lists. With no port errors the subport result is used as is.
            // With both non-empty the port messages come first, so 2 port errors and 1 subport
            // error give 3 messages in that order.
            if (errors == null || errors.length == 0) {
                errors = subErrors;
            } else if (subErrors != null && subErrors.length != 0) {
                ArrayList<String> allErrors = new ArrayList<String>(Arrays.asList(errors));
                allErrors.addAll(Arrays.asList(subErrors));
                errors = allErrors.toArray(new String[allErrors.size()]);
            }
        }

        //Notify user of any errors returned while unlocking
        if ((errors != null && errors.length != 0) || (vPorts.size() <= 0 && vSubPorts.size() <=0) ) {
            if (errors != null) {
                ErrorHandler errHandler;
                StringBuffer strBuf = new StringBuffer();
                for (int i = 0; i < errors.length; i++) {
                    strBuf.append(errors[i]).append("\n");
                }

                 //Create the correct message for singular/plural ports/subports that can't be unlocked
                if(errors.length == 1){
                    errHandler = new ErrorHandler( strBuf.toString(),
                        GlobalVar.appMain, false );
                } else {
                    errHandler = new ErrorHandler( "Error unlocking ports/subport(s)! See details for more information!", strBuf.toString(),
                         GlobalVar.appMain, false );

                }
                // Shows the collected messages through the error handler, owned by the
                // application's main window.
                errHandler.run();
                strBuf.setLength(0);
                strBuf.append ( errors[errors.length - 1] + "\n" );

            }
        }else{
            // Removes rows from the highest view index down so each earlier index stays valid,
            // converting each view index to a model index in case the table is sorted; rows [1, 4]
            // remove row 4 first, then row 1.
            for(int i = rows.size()-1; i >= 0; i--){
                model.removeRow(jLockedPortsTable.convertRowIndexToModel(rows.get(i)));
            }
            JOptionPane.showMessageDialog(this, "The specified ports/subports have been unlocked.", "INFORMATION", JOptionPane.INFORMATION_MESSAGE);
        }
        
        //remove wait cursor
        CursorControl.stopWaitCursor(this);
        // Restores normal closing once the unlock attempt has finished.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    }
    /**
     * Sets the select value of every row to the box's state, including rows the user may not
     * unlock; those stay hidden by the renderer and are ignored by the unlock handler.
     */
    private void jCheckBoxAllActionPerformed(java.awt.event.ActionEvent evt){
        int rowCount = jLockedPortsTable.getRowCount();
        for(int i = 0; i < rowCount; i++){
            jLockedPortsTable.setValueAt(jCheckBoxAll.isSelected(), i, SEL_COL);
        }
        // Repaints so every changed check box is redrawn at once.
        jLockedPortsTable.repaint();
    }
    /**
     * Display list of the locked Ports/subports
     * @param ports the list of locked ports to display
     * @param subports the list of locked subports to display
     */
    public void setLockedPorts( Port[] ports, Subport[] subports ){

        // One TimeStamp is reused for every conversion; each use sets both time and date before
        // any field is read, so nothing carries over between rows.
        TimeStamp tmStmp = new TimeStamp();
        // Inserts one blank row per port and subport before filling, so the later setValueAt calls
        // address existing rows. With 2 ports and 3 subports, rows 0 to 4 are created, ports fill
        // rows 0 and 1, and subports fill rows 2 to 4.
        for (int i = 0; i < ports.length+subports.length; i++) {
            addBlankEntry(i);
        }
        for (int iPrtIndx = 0; iPrtIndx < ports.length; iPrtIndx ++ ) {
            model.setValueAt(ports[iPrtIndx], iPrtIndx, PORT_COL);
            String strDateTxt;
            // Expiration time and date both zero means the lock never expires and is shown as
            // Never; any non-zero part is formatted as a date.
            if (ports[iPrtIndx].getLockInfo().getExpTime() == 0 &&
                ports[iPrtIndx].getLockInfo().getExpDate() == 0 ){
                   strDateTxt = "Never";
            }else{
                tmStmp.setTime(ports[iPrtIndx].getLockInfo().getExpTime());
                tmStmp.setDate(ports[iPrtIndx].getLockInfo().getExpDate());

                GregorianCalendar calExp = new GregorianCalendar();

                // The stored year counts from 1980 and the month from 1, while Calendar months
                // start at 0; year 44 and month 3 become 2024 and Calendar.MARCH. The hour goes
                // into the 24-hour field.
                calExp.set( Calendar.YEAR, tmStmp.getYear() + 1980);
                calExp.set( Calendar.MONTH, tmStmp.getMonth() - 1);
                calExp.set(Calendar.DATE, tmStmp.getDay());
                calExp.set(Calendar.HOUR_OF_DAY, tmStmp.getHour());
                calExp.set(Calendar.MINUTE, tmStmp.getMinute());
                calExp.set(Calendar.SECOND, tmStmp.getSecond());

                // Formats day-month-year with a 12-hour clock and AM/PM marker, such as
                // 05-Mar-2024 02:30 PM, then appends UTC. The unindexed %Tp takes the first
                // argument, the same calendar, and seconds are set but not printed.
                strDateTxt = String.format( "%1$td-%1$tb-%1$tY %1$tI:%1$tM %Tp", calExp) + " UTC";

            }

            model.setValueAt(strDateTxt, iPrtIndx, EXPIRATION_COL);
            // The locked-by user id becomes the column's text, which every permission check
            // compares with the current user's string.
            model.setValueAt(ports[iPrtIndx].getLockInfo().getLockedByUserId(), iPrtIndx, LOCKEDBY_COL);
            // Unlike the expiration, the start date has no Never case and is always converted.
            tmStmp.setTime(ports[iPrtIndx].getLockInfo().getStartTime());
            tmStmp.setDate(ports[iPrtIndx].getLockInfo().getStartDate());

            GregorianCalendar calStart = new GregorianCalendar();
            calStart.set( Calendar.YEAR, tmStmp.getYear() + 1980);
            calStart.set( Calendar.MONTH, tmStmp.getMonth() - 1);
            calStart.set(Calendar.DATE, tmStmp.getDay());
            calStart.set(Calendar.HOUR_OF_DAY, tmStmp.getHour());
            calStart.set(Calendar.MINUTE, tmStmp.getMinute());
            calStart.set(Calendar.SECOND, tmStmp.getSecond());

            String strStartDateTxt = String.format( "%1$td-%1$tb-%1$tY %1$tI:%1$tM %Tp", calStart) + " UTC";
            model.setValueAt(strStartDateTxt, iPrtIndx, STARTDATE_COL);
            model.setValueAt(ports[iPrtIndx].getLockInfo().getLockComment(), iPrtIndx, COMMENT_COL);
        }
        // Subports repeat the port steps with the row offset ports.length, so they sit directly
        // below the ports.
        for(int iPrtIndx = 0; iPrtIndx < subports.length; iPrtIndx++){
            model.setValueAt(subports[iPrtIndx], ports.length+iPrtIndx, PORT_COL);
            String strDateTxt;
            if (subports[iPrtIndx].getLockInfo().getExpTime() == 0 &&
                subports[iPrtIndx].getLockInfo().getExpDate() == 0 ){
                   strDateTxt = "Never";
            }else{
                 tmStmp.setTime(subports[iPrtIndx].getLockInfo().getExpTime());
                 tmStmp.setDate(subports[iPrtIndx].getLockInfo().getExpDate());

                 GregorianCalendar calExp = new GregorianCalendar();

                 calExp.set( Calendar.YEAR, tmStmp.getYear() + 1980);
                 calExp.set( Calendar.MONTH, tmStmp.getMonth() - 1);
                 calExp.set(Calendar.DATE, tmStmp.getDay());
                 calExp.set(Calendar.HOUR_OF_DAY, tmStmp.getHour());
                 calExp.set(Calendar.MINUTE, tmStmp.getMinute());
                 calExp.set(Calendar.SECOND, tmStmp.getSecond());

                 strDateTxt = String.format( "%1$td-%1$tb-%1$tY %1$tI:%1$tM %Tp", calExp) + " UTC";
            }

            model.setValueAt(strDateTxt, ports.length+iPrtIndx, EXPIRATION_COL);
            model.setValueAt(subports[iPrtIndx].getLockInfo().getLockedByUserId(), ports.length+iPrtIndx, LOCKEDBY_COL);
            tmStmp.setTime(subports[iPrtIndx].getLockInfo().getStartTime());
            tmStmp.setDate(subports[iPrtIndx].getLockInfo().getStartDate());

            GregorianCalendar calStart = new GregorianCalendar();
            calStart.set( Calendar.YEAR, tmStmp.getYear() + 1980);
            calStart.set( Calendar.MONTH, tmStmp.getMonth() - 1);
            calStart.set(Calendar.DATE, tmStmp.getDay());
            calStart.set(Calendar.HOUR_OF_DAY, tmStmp.getHour());
            calStart.set(Calendar.MINUTE, tmStmp.getMinute());
            calStart.set(Calendar.SECOND, tmStmp.getSecond());

            String strStartDateTxt = String.format( "%1$td-%1$tb-%1$tY %1$tI:%1$tM %Tp", calStart) + " UTC";
            model.setValueAt(strStartDateTxt, ports.length+iPrtIndx, STARTDATE_COL);
            model.setValueAt(subports[iPrtIndx].getLockInfo().getLockComment(), ports.length+iPrtIndx, COMMENT_COL);
        }

        // Select-all is enabled only when some row is permitted for the current user; with an
        // empty table or only other users' locks it stays disabled.
        jCheckBoxAll.setEnabled(false);
        int rowCount = jLockedPortsTable.getRowCount();
        for(int i = 0; i < rowCount; i++){
            String lockBy = (String)jLockedPortsTable.getValueAt(i, jLockedPortsTable.convertColumnIndexToView(LOCKEDBY_COL));
            if(lockBy.equals(GlobalVar.currentUser.toString()) || GlobalVar.currentUser.getSecurityLevel().equals("Administrator")){
                jCheckBoxAll.setEnabled(true);
                break;
            }
        }
    }


    /**
     * Add a blank entry to the model list
     * @param row where the row needs to be added
     */
    public void addBlankEntry(int row){
        // Builds one value per column in column order: unchecked, a placeholder BaseObject, a null
        // expiration, an empty locked-by, a null start and an empty comment.
        ArrayList<Object> blankRow = new ArrayList<Object>();
        ArrayList values = new ArrayList();
        GregorianCalendar cal = null;
        blankRow.add(false);
        blankRow.add(new BaseObject());
        blankRow.add(cal);
        // Locked-by starts as an empty string rather than null because anythingSelected, the
        // check-box renderer and the select-all check all call equals on that column's value.
        blankRow.add("");
        GregorianCalendar cal1 = null;
        blankRow.add(cal1);//makes blank which we will fill in later
        blankRow.add("");
        for(int j = 0; j < blankRow.size(); j++){
            values.add(blankRow.get(j));
        }
        // Inserts at the given index, shifting later rows down.
        model.insertRow(row,values);
    }
     /**
     * Determine if anything has been selected by the current user
     * @return whether anything is selected
     */
    public boolean anythingSelected(){

        // Returns true at the first row that is both checked and permitted; an empty table gives
        // false.
        int rowCount = jLockedPortsTable.getRowCount();
        for(int i = 0; i < rowCount; i++){
            // Every row from addBlankEntry starts with false in this column.
            Boolean selected = (Boolean)jLockedPortsTable.getValueAt(i, jLockedPortsTable.convertColumnIndexToView(SEL_COL));
            boolean bUserPermitted = false;
            String lockBy = (String)jLockedPortsTable.getValueAt(i, jLockedPortsTable.convertColumnIndexToView(LOCKEDBY_COL));
            if(lockBy.equals(GlobalVar.currentUser.toString()) || GlobalVar.currentUser.getSecurityLevel().equals("Administrator")){
                bUserPermitted = true;
            }
            if( selected && bUserPermitted){
                return true;
            }
        }
        return false;
    }
    /**
     * This method shows the checkboxes on the Locked Ports table only for rows locked by the user that is
     * logged-in to the system or when the user is an administrator.
     * @param column, the column to be modified
     */
    private void setUpCheckBoxColumn(TableColumn column){
        // Not-permitted rows reuse the plain label renderer with its text cleared, so the cell
        // shows nothing; permitted rows are drawn by the table's default renderer for the column's
        // class. Only the drawing changes: the cell stays editable, and anythingSelected and the
        // unlock handler check the permission again.
        DefaultTableCellRenderer renderer =
                new DefaultTableCellRenderer() {
                public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                             boolean hasFocus, int row, int column) {
                    String lockBy = (String)table.getValueAt(row, table.convertColumnIndexToView(LOCKEDBY_COL));
                    if(!(lockBy.equals(GlobalVar.currentUser.toString()) || GlobalVar.currentUser.getSecurityLevel().equals("Administrator"))){
                        JLabel comp = (JLabel)super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
                        comp.setText(null);
                        return comp;
                    }
                    return table.getDefaultRenderer(table.getColumnClass(column))
                          .getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);


                }
                };
        column.setCellRenderer(renderer);
    }

    private javax.swing.JButton jButtonCancel;
    private javax.swing.JButton jButtonUnlock;
    private javax.swing.JCheckBox jCheckBoxAll;
    private BaseTable jLockedPortsTable;
    private javax.swing.JScrollPane jScrollPane1;

    // End of variables declaration
    public static final int SEL_COL       = 0;
    /**
     * The column constants are model indices and match the positions in the arrays below.
     */
    public static final int PORT_COL      = 1;
    public static final int EXPIRATION_COL = 2;
    public static final int LOCKEDBY_COL  = 3;
    public static final int STARTDATE_COL = 4;
    public static final int COMMENT_COL = 5;
    /**
     * Set in initComponents and shared by every method that reads or edits rows.
     */
    BaseTableModel model;
    /**
     * The four arrays are parallel, with one entry per column in constant order.
     */
    private String[] columnNames = {"", "Port/Subport", "Expiration Date/Time",
        "Locked By", "Lock Started Date/Time", "Comment"
        };
    /**
     * Only the select column is Boolean; the port column is Object so it can hold both Port and
     * Subport objects.
     */
    private Class[] colTypes = {Boolean.class, Object.class,String.class,String.class, String.class,String.class};

    /**
     * Only the select column is editable, which is how users check rows for unlocking.
     */
    private boolean[] canEdit = {true, false, false, false, false, false };
    private boolean[] hasTreeMaps = {false, false, false, false, false, false };

}
