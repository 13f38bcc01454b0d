/*
 * Lets the user pick a client display time zone from a two-level menu built from the JDK's zone
 * ids, then apply it across the application. buildMenuBar fills the menu. Each item's listener
 * stores the choice in selectedTimeZone and previews the current time in that zone, without
 * touching shared state. Apply compares the choice with GlobalVar.timeZoneSettings. Only when they
 * differ does it update those settings and the shared GlobalVar.sdf, rename and reload the alarm
 * and audit tables, refresh the historical stats chart if one exists, and save the setting for the
 * current user.
 */
package main.gui;

import ipath.cmds.GetAlarmHistoryCmd;
import ipath.cmds.GetAlarmsCmd;
import ipath.cmds.GetAuditTrailCmd;
import ipath.cmds.ReviseUserTimeZoneCmd;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import main.global.GlobalVar;

import org.apache.jorphan.gui.MenuScroller;

public class CfgTimeZoneDialog extends JDialogX {

    /**
     * Order matters: initComponents must run first because it creates jPanel2 and applyButton,
     * which the following lines use. jPanel2 has a one-column GridLayout, so the menu bar, zone
     * label and time label are stacked as three rows in the order added. selectedTimeZone starts
     * as the active zone id, so pressing Apply without picking anything changes nothing.
     */
    public CfgTimeZoneDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        setLocationRelativeTo(parent);
        getRootPane().setDefaultButton(applyButton);
        JMenuBar menuBar = buildMenuBar();
        jPanel2.add(menuBar);
        jLabelCurTmZone = new JLabel();
        jLabelCurTime = new JLabel();
        jLabelCurTmZone.setText("Current Timezone:   " + GlobalVar.timeZoneSettings.getTimeZoneId());
        jPanel2.add(jLabelCurTmZone);
        Date d = new Date(GlobalVar.appMain.getClock());
        // GlobalVar.sdf already carries the active zone, so this shows the application clock in
        // the current setting.
        jLabelCurTime.setText("Current Time: " + GlobalVar.sdf.format(d));
        jPanel2.add(jLabelCurTime);
        selectedTimeZone = GlobalVar.timeZoneSettings.getTimeZoneId();

        setTitle("Set Client Time Zone");
    }
    
    /**
     * Returns true when an id should appear in the menu. For example, Europe/Paris is kept, EST
     * and UTC are dropped for being three characters or fewer, and SystemV/EST5 is dropped by its
     * prefix.
     */
    private boolean filterTimeZone(String tmz){
        boolean okToAdd = true;
        // NZ is checked first because its two-letter id would otherwise be dropped by the length
        // rule below.
        if(tmz.equals("NZ"))
            return okToAdd;
        // Drops ids of three characters or fewer, the SystemV and Mideast families, and the four
        // listed POSIX-style ids plus GMT0.
        if( (tmz.length()<=3) || tmz.startsWith("SystemV") || tmz.startsWith("Mideast") || tmz.equals("CST6CDT") || tmz.equals("EST5EDT") || tmz.equals("MST7MDT") || tmz.equals("PST8PDT") || tmz.equals("GMT0"))		   
            okToAdd = false;
        return okToAdd;        
    }

    /**
     * Walks the sorted JDK zone ids and skips those filterTimeZone rejects. It renames the Etc and
     * America prefixes for display and splits each id at its first slash. A prefix opens a submenu
     * of the top menu and the remainder becomes an item in it; ids without a slash become items of
     * the top menu itself. Every item gets a listener that turns its labels back into a zone id.
     */
    public JMenuBar buildMenuBar() {
        JMenuBar menuBar;
        //Create the menu bar.
        menuBar = new JMenuBar();
        
        // create top level time zone menu
        JMenu tmZMenu = new JMenu("Select Time Zone                                                                                                                ");
        // Makes the long zone list scroll, showing 14 items at a time and stepping every 75 ms;
        // each submenu gets the same settings below.
        MenuScroller.setScrollerFor(tmZMenu, 14, 75);
        //create list of time zones
        String[] timeZones = TimeZone.getAvailableIDs();
        //sort list of time zones
        Arrays.sort(timeZones);
        //initialize 2nd level sub-menu
        String lastAdded = "";
        // menu1 is the submenu being filled and persists across iterations, so consecutive ids
        // with the same prefix land in it. This relies on the sort, which keeps ids sharing a
        // prefix next to each other.
        JMenu menu1 = null;
        //add top level Time Zone menu to menu bar
        menuBar.add(tmZMenu);
        //loop over embedded java time zones
        for( String tmz : timeZones ){
            //minor filtering on sub-items
            if(filterTimeZone(tmz)){
                //initialize 1st 2nd level
                String topLevel = null;
                String subLevel = null;
                //filter tmz  veiwable as 2 level tree = 1st/2nd = topLevel/subLevel
                if(tmz.startsWith("Etc")){
                    // Etc ids are shown under GMT, e.g. Etc/GMT+5 becomes GMT/GMT+5; the item
                    // listener maps GMT/ back to Etc/.
                    tmz = tmz.replaceFirst("Etc", "GMT");
                }
                else if(tmz.contains("America")){
                    // America/Chicago is shown as Americas/Chicago; the item listener reverses
                    // this.
                    tmz = tmz.replace("America", "Americas");
                }
                //parse Time Zone name 
                String[] strs = tmz.split("/", 2);	                     
                // Splitting at most once keeps deeper ids whole: Americas/Argentina/Salta yields
                // top Americas and sub Argentina/Salta, so the item text is the rest of the id.
                topLevel = strs[0];
                if(strs.length>1)
                   subLevel = strs[1];                     
                // Ids without a slash, such as Cuba or NZ, take the else branch and become direct
                // items of the top menu.
                if(subLevel != null){
                    //build tree; add 2nd/last node to open menu item before closing submenu
                    if(!topLevel.equals(lastAdded)){
                        menu1 = new JMenu(topLevel);
                        MenuScroller.setScrollerFor(menu1, 14, 75);
                        tmZMenu.add(menu1);
                        lastAdded = topLevel;
                    }
                    //when have New 2nd level time zone, add to menu
                    JMenuItem item = new JMenuItem(subLevel);
                    menu1.add(item);
                    item.addActionListener(new ActionListener(){
                      public void actionPerformed(ActionEvent e){
                          // Rebuilds the full zone id from the labels. The item's parent is the
                          // submenu's popup, and that popup's invoker is the JMenu whose text is
                          // the prefix.
                          JMenuItem menuItem = (JMenuItem) e.getSource();
                          //fromParent is the popup menu holding the selected item
                          JPopupMenu fromParent = (JPopupMenu)menuItem.getParent();
                          JMenu topMenu = (JMenu)fromParent.getInvoker();
                          if(fromParent instanceof JPopupMenu){
                              //item sits in a submenu; prefix the submenu name
                              String topMenuName = topMenu.getText() +"/";
                              //menu labels rename America and Etc; map back to the real zone ids
                              if(topMenuName.equals("Americas/"))
                                  topMenuName = "America/";
                              else if(topMenuName.equals("GMT/"))
                                  topMenuName = "Etc/";
                              // For example, submenu Americas and item New_York give
                              // America/New_York.
                              selectedTimeZone = topMenuName + menuItem.getText();
                          }          
                          else{
                              selectedTimeZone = menuItem.getText() ;
                          }
                          // Only the dialog's labels change here. The preview uses a fresh
                          // formatter set to the chosen zone, so GlobalVar.sdf and the settings
                          // stay untouched until Apply.
                          jLabelCurTmZone.setText("Current Timezone:   " + selectedTimeZone);
                          Date d = new Date(GlobalVar.appMain.getClock());
                          String DATE_FORMAT = "hh:mm:ssa MM/dd/yy z";
                          SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.US);
                          // TimeZone.getTimeZone falls back to GMT for an id it does not
                          // recognise.
                          sdf.setTimeZone(TimeZone.getTimeZone(selectedTimeZone));
                          jLabelCurTime.setText("Current Time: " + sdf.format(d));
                      }
                    });
                }
                else{
                    //when have New 1st level time zone update, add to menu tree
                    JMenuItem item = new JMenuItem(topLevel);
                    tmZMenu.add(item);
                    item.addActionListener(new ActionListener(){
                      public void actionPerformed(ActionEvent e){
                          JMenuItem menuItem = (JMenuItem) e.getSource();
                          //fromParent is the popup menu holding the selected item
                          JPopupMenu fromParent = (JPopupMenu)menuItem.getParent();
                          JMenu topMenu = (JMenu)fromParent.getInvoker();
                          // Top-level items carry the whole id, so their text is used as is.
                          selectedTimeZone = menuItem.getText() ;
                          jLabelCurTmZone.setText("Current Timezone:   " + selectedTimeZone);
                          Date d = new Date(GlobalVar.appMain.getClock());
                          String DATE_FORMAT = "hh:mm:ssa MM/dd/yy z";
                          SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.US);
                          sdf.setTimeZone(TimeZone.getTimeZone(selectedTimeZone));
                          jLabelCurTime.setText("Current Time: " + sdf.format(d));
                      }
                    });
                }
            }//if so, this tmz is OK - we're golden!
        }//end of for each embeddedTimeZone
        return menuBar;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        applyButton = new JButton();
        cancelButton = new JButton();
        jPanel2 = new JPanel();

        // Closing the window disposes it without applying anything, the same as Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Set Client Time Zone");
        setResizable(false);

        applyButton.setText("Apply");
        applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                applyButtonActionPerformed(evt);
            }
        });

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        // One-column grid with as many rows as needed: every component added later, including
        // those from the constructor, takes its own row.
        jPanel2.setLayout(new GridLayout(0, 1));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addGroup(layout.createSequentialGroup()
                           .addComponent(applyButton)
                           .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                           .addComponent(cancelButton))
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 442, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(27, Short.MAX_VALUE))
        );
        // Gives Apply and Cancel the same width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {applyButton, cancelButton});
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 19, Short.MAX_VALUE)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(cancelButton)
                        .addComponent(applyButton))
                    .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Column 1 of both alarm panels gets the new timestamp header before the current and history
     * rows are rebuilt.
     */
    private void updateEventTimes(String newHdr){
        GlobalVar.appMain.getPortAlmPanel().updateColumnName(1,newHdr);
        GlobalVar.appMain.getSystemAlmPanel().updateColumnName(1, newHdr);
        updateCurrentEventTimes();
        updateHistoryEventTimes();
    }

    /**
     * Builds fresh rows for system (type 1) and port (type 0) alarms into new lists and loads each
     * into its matching panel.
     */
    private void updateCurrentEventTimes(){
        ArrayList<ArrayList<Object>> sysAlarmTableData = new ArrayList<>();
        ArrayList<ArrayList<Object>> portAlarmTableData = new ArrayList<>();
        GetAlarmsCmd getCmd = new GetAlarmsCmd();
        getCmd.buildAlarmTable(1, sysAlarmTableData);
        getCmd.buildAlarmTable(0, portAlarmTableData);
        GlobalVar.appMain.getPortAlmPanel().LoadAlmTable(portAlarmTableData);
        GlobalVar.appMain.getSystemAlmPanel().LoadAlmTable(sysAlarmTableData);
    }

    private void updateHistoryEventTimes(){
        ArrayList<ArrayList<Object>> sysHistoryAlarmTableData = new ArrayList<>();
        ArrayList<ArrayList<Object>> portHistoryAlarmTableData = new ArrayList<>();
        GetAlarmHistoryCmd getHistCmd = new GetAlarmHistoryCmd();
        // History rows are rebuilt only for a panel whose history has been read; otherwise that
        // panel is loaded with an empty list.
        if(GlobalVar.systemAlmHistoryRead){
            getHistCmd.buildHistoryTable(1, sysHistoryAlarmTableData);
        }
        if(GlobalVar.portAlmHistoryRead){
            getHistCmd.buildHistoryTable(0, portHistoryAlarmTableData);
        }
        GlobalVar.appMain.getSystemAlmPanel().LoadHistTable(sysHistoryAlarmTableData);
        GlobalVar.appMain.getPortAlmPanel().LoadHistTable(portHistoryAlarmTableData);
    }

    /**
     * Produces text such as "Timestamp ( PST)", because the pattern's leading space lands inside
     * the parentheses. The zone comes from GlobalVar.timeZoneSettings, so callers must update the
     * settings first.
     */
    public String getNewTimeStampHdr(){
        String DATE_FORMAT = " z";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        sdf.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
        Date d = new Date();  // this uses system time and not in client selected time zone
        String newHdr = "Timestamp" + " (" + sdf.format(d) + ")";
        return newHdr;
     }

    /**
     * Rebuilds the audit rows and loads them before renaming column 1 with the new header.
     */
    private void updateAuditTrail(String newHdr){
        ArrayList<ArrayList<Object>> auditTableData = new ArrayList<>();
        GetAuditTrailCmd getAudit = new GetAuditTrailCmd();
        getAudit.buildAuditTable(auditTableData);
        GlobalVar.appMain.getAuditTrailPanel().LoadAuditTable(auditTableData);
        GlobalVar.appMain.getAuditTrailPanel().updateColumnName(1,newHdr);
    }

    /**
     * Persists GlobalVar.timeZoneSettings under the current user's name through
     * ReviseUserTimeZoneCmd, which is also handed this dialog.
     */
    public void saveTimeZoneSettings(){
        ReviseUserTimeZoneCmd revCmd = new ReviseUserTimeZoneCmd(this);
        revCmd.Execute(GlobalVar.currentUser.getName(), GlobalVar.timeZoneSettings);
    }

    private void applyButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_applyButtonActionPerformed

        // Nothing is changed or saved when the chosen id equals the active one; the dialog closes
        // in either case.
        if(!selectedTimeZone.equals(GlobalVar.timeZoneSettings.getTimeZoneId())){
            GlobalVar.timeZoneSettings.setTimeZone(TimeZone.getTimeZone(selectedTimeZone));
            GlobalVar.timeZoneSettings.setTimeZoneId(selectedTimeZone);
            // getOffset at the application clock includes any daylight saving in effect at that
            // instant. For example, America/New_York in summer gives -14400000 ms.
            int offset = GlobalVar.timeZoneSettings.getTimeZone().getOffset(GlobalVar.appMain.getClock());
            GlobalVar.timeZoneSettings.setUTCOffset(offset);
            // GlobalVar.sdf is shared, so every later use of it formats in the new zone.
            GlobalVar.sdf.setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
            // update appMain and other pieces to reflect new user time zone 
            String newHdr = getNewTimeStampHdr();
            updateAuditTrail(newHdr);
            updateEventTimes(newHdr);
            // The historical stats panel may not exist, so it is refreshed only when present.
            if(GlobalVar.portHistoricalStatsPanel!=null){
                //refresh the historical stats chart for the new time zone
                GlobalVar.portHistoricalStatsPanel.getUtilTable().getMyChart().UpdateChart();
            }
            // Saving comes last, after the local state and views reflect the new zone.
            saveTimeZoneSettings();
        }
        dispose();
    }//GEN-LAST:event_applyButtonActionPerformed

    private void cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        dispose();
    }//GEN-LAST:event_cancelButtonActionPerformed

    // Popup menu related variables
    public String selectedTimeZone = "UTC";            //new time zone
    // Variables declaration//GEN-BEGIN:variables
    public JLabel jLabelCurTmZone;
    private JLabel jLabelCurTime;
    private JButton applyButton;
    private JButton cancelButton;
    private JPanel jPanel2;
    // End of variables declaration//GEN-END:variables
}
