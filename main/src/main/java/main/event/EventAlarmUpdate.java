/*
 * Applies one alarm event to the system or port alarm tables shown in the GUI. The alarm's type
 * picks the panel: 1 means the system panel, anything else the port panel. Its history flag picks
 * the current or history table, and with it the column that holds the sequence number. Event type
 * 1 builds a row and appends it unless that sequence number is already listed; type 3 removes the
 * matching current alarm; type 7 removes every row whose switch matches the alarmed object name.
 * Panel counts are adjusted after each change, and each return path ends with turnOffWorking.
 */
package main.event;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.BaseTable;
import main.gui.BaseTableModel;
import main.gui.BladeUpdatePanel;
import main.gui.ButtonTabComponent;
import main.gui.PortAlmPanel;
import main.gui.SysAlmPanel;
import main.gui.TSS;

import project.api.data.Alarm;
import project.api.data.Port;
import project.api.data.Switch;
import project.api.data.TimeStamp;

public class EventAlarmUpdate extends EventUpdateBase {

    public EventAlarmUpdate(int evtType) {
        eventType = evtType;
    }

    @Override
    public void runX() {
        // The sequence number's column follows from each row layout. A system row is 0, timestamp,
        // switch or TSS, text, seqNbr, so the column is 4. A current port row inserts port, path
        // and interface before the text, so the column is 7. A port history row has none of those,
        // so it is 4 again.
        int SeqNbr_Col = 0;
        int alarmType = alarm.getType();

        int newCnt = 0;
        ArrayList values = new ArrayList();
        SysAlmPanel sysPanel = null;
        PortAlmPanel portPanel = null;
        BaseTable table;
        boolean addEvent = true;
        // type 1: system alarm, otherwise port alarm
        if (alarmType == 1) {
            sysPanel = GlobalVar.appMain.getSystemAlmPanel();
            if (alarm.getHistAlarm() == 0) {
                table = sysPanel.getCurrentTable();
            } else {
                table = sysPanel.getHistoryTable();
            }
            SeqNbr_Col = 4;

            // Only system alarms are run through the trunk text patterns, before any table change.
            handleTrunkAlarm(alarm);
        } else {
            portPanel = GlobalVar.appMain.getPortAlmPanel();
            if (alarm.getHistAlarm() == 0) {
                table = portPanel.getCurrentTable();
                SeqNbr_Col = 7;
            } else {
                table = portPanel.getHistoryTable();
                SeqNbr_Col = 4;
            }
        }
        BaseTableModel model = (BaseTableModel) table.getModel();
        // Captured before any insert, so insertRow at this index appends after the existing rows.
        int modelRowCnt = model.getRowCount();

        if (eventType == 1) {
            // Scans the chosen sequence column of every row. A repeat event is dropped with no row
            // and no count change, but the working indicator is still turned off before returning.
            if (isDuplicate(alarm, table, SeqNbr_Col)) {
                turnOffWorking();
                return;
            }
            ArrayList<Object> rowData = new ArrayList();
            if (alarmType == 1) {
                if (alarm.getHistAlarm() == 0) {
                    TimeStamp tmStamp = new TimeStamp();
                    // In date-format pattern letters this reads as 12-hour time with an AM/PM
                    // marker, then month/day/two-digit year. The same format is repeated in each
                    // branch that builds a timestamp.
                    String DATE_FORMAT = "hh:mm:ssaa" + " " + "MM/dd/yy";
                    // The alarm's UTC date-time text is converted with the time zone from the
                    // global settings. The raw time, date and sequence number are kept alongside
                    // the text in the same TimeStamp.
                    String conTime = GlobalVar.appMain.ConvertUTCToTimeZone(alarm.getDateTimeTxt(), GlobalVar.timeZoneSettings.getTimeZone(), DATE_FORMAT);
                    tmStamp.setTimeText(conTime);
                    tmStamp.setTime(alarm.getTime());
                    tmStamp.setDate(alarm.getDate());
                    tmStamp.setSeqNbr(alarm.getSeqNbr());

                    // Every row starts with the Integer 0, which puts the switch object in column
                    // 2, the column the type 7 branch reads.
                    rowData.add(0);
                    rowData.add(tmStamp);
                    if (alarm.getSwitchHandle() != 0) // non-zero means its NOT the console alarms which are TSS alarms
                    {
                        // An unknown handle gets a stand-alone Switch carrying only the alarmed
                        // object name, so the row still shows a name and can still be matched by
                        // name in the type 7 branch.
                        Switch swi = GlobalVar.SystemData.getSwitch(alarm.getSwitchHandle());
                        if (swi == null) {
                            swi = new Switch();
                            swi.setObjectName(alarm.getAlarmedObjName());
                        }
                        rowData.add(swi);
                    } else {
                        TSS tss = new TSS();
                        tss.setObjectName(alarm.getAlarmedObjName());
                        rowData.add(tss);
                    }
                    rowData.add(alarm.getAlarmText());
                    rowData.add(alarm.getSeqNbr());
                    // Standby status is parsed only when a standby address is configured and the
                    // text names the standby server. contains is case-sensitive, so text ending
                    // "Unavailable" fails the "Available" test and sets standbyOnline to false.
                    if (GlobalVar.standbyIpAddress != null) {
                        if (alarm.getAlarmText().contains("STANDBY Server (")) {
                            if (alarm.getAlarmText().contains("Available")) {
                                GlobalVar.standbyOnline = true;
                            } else if (alarm.getAlarmText().contains("Unavailable")) {
                                GlobalVar.standbyOnline = false;
                            }
                            // The first keyword found, in this order, sets the sync state. If none
                            // is present, the previous state is kept, but the status bar is still
                            // rewritten.
                            if (alarm.getAlarmText().contains("Disabled")) {
                                GlobalVar.standbySyncState = "Disabled";
                            } else if (alarm.getAlarmText().contains("Out-of-sync")) {
                                GlobalVar.standbySyncState = "Out-of-sync";
                            } else if (alarm.getAlarmText().contains("Working...")) {
                                GlobalVar.standbySyncState = "Working...";
                            } else if (alarm.getAlarmText().contains("Partial!")) {
                                GlobalVar.standbySyncState = "Partial!";
                            } else if (alarm.getAlarmText().contains("In-sync")) {
                                GlobalVar.standbySyncState = "In-sync";
                            }
                            GlobalVar.appMain.statusBarWriteServer2(GlobalVar.getStandbyStatusText());
                        }
                    }

                    /**
                     * Blade Update status tab check and handler
                     ****************************************************************
                     */
                    if (alarm.isBladeUpdateSysEvent()) {
                        // Blade update events also feed a per-blade status tab whose title is the
                        // key tying events to one panel. For a switch named SW1 and chassis 2,
                        // blade 5, the title is "Updating: SW1 - Blade 2.5".
                        Switch swi = GlobalVar.SystemData.getSwitch(alarm.getSwitchHandle());
                        if (swi == null) {
                            swi = new Switch();
                            swi.setObjectName(alarm.getAlarmedObjName());
                        }
                        String title = "Updating: " + swi.getName() + " - Blade " + alarm.getSysEventChassisNumber() + "." + alarm.getSysEventBladeNumber();
                        BladeUpdatePanel bup = null;

                        // Linear search with no break, so if two panels ever share a title, the
                        // last one wins.
                        for (int x = 0; x < GlobalVar.bladeUpdatePanels.size(); x++) {
                            if (GlobalVar.bladeUpdatePanels.get(x).getTitle().equals(title)) {
                                bup = GlobalVar.bladeUpdatePanels.get(x);
                            }
                        }
                        // The first event for a blade creates the tab and selects it. The icon is
                        // then set at the selected index, which is the tab just added.
                        if (bup == null) {
                            bup = new BladeUpdatePanel(title);
                            GlobalVar.appMain.getStatusTabbedPane().addTab(bup.getTitle(), bup, false);
                            GlobalVar.appMain.getStatusTabbedPane().setSelectedComponent(bup);
                            GlobalVar.appMain.getStatusTabbedPane().setIconAt(GlobalVar.appMain.getStatusTabbedPane().getSelectedIndex(), GlobalImages.bladeUpdateGif);
                            GlobalVar.bladeUpdatePanels.add(bup);
                        }
                        // A blade row is 0, the timestamp built above, then the alarm text.
                        ArrayList<Object> bupRowData = new ArrayList();
                        bupRowData.add(0);
                        bupRowData.add(tmStamp);
                        bupRowData.add(alarm.getAlarmText());
                        ((BaseTableModel) bup.getTable().getModel()).insertRow(bupRowData);

                        // On the completion event, the tab is retitled and given a close button,
                        // but only while the panel sits in the tabbed pane. The lookups by the old
                        // title must run before setTitleAt renames the tab.
                        if (alarm.isBladeUpdateSysEventDone()) {
                            String donetitle = "Update Complete: " + swi.getName() + " - Blade " + alarm.getSysEventChassisNumber() + "." + alarm.getSysEventBladeNumber();
                            if (!bup.isFloating()) {
                                ((ButtonTabComponent) GlobalVar.appMain.getStatusTabbedPane().getTabComponentByTitle(title)).addCloseButton();

                                int index = GlobalVar.appMain.getStatusTabbedPane().indexOfTab(title);
                                GlobalVar.appMain.getStatusTabbedPane().setIconAt(index, null);
                                bup.clearIcon();
                                GlobalVar.appMain.getStatusTabbedPane().setTitleAt(index, donetitle);

                            }

                            // The panel itself is retitled in both cases. It is then dropped from
                            // bladeUpdatePanels, so a later event for the same blade opens a fresh
                            // tab.
                            bup.setTitle(donetitle);
                            bup.setIcon(null);
                            bup.closeBtn = true;

                            GlobalVar.bladeUpdatePanels.remove(bup);
                        }
                    }
                } else {
                    // History rows are built only after the system history has been read.
                    // Otherwise addEvent is cleared and neither the table nor the counts change.
                    if (GlobalVar.systemAlmHistoryRead == true) {
                        rowData = new ArrayList();
                        rowData.add(0);
                        TimeStamp tmStamp = new TimeStamp();
                        String DATE_FORMAT = "hh:mm:ssaa" + " " + "MM/dd/yy";
                        String conTime = GlobalVar.appMain.ConvertUTCToTimeZone(alarm.getDateTimeTxt(), GlobalVar.timeZoneSettings.getTimeZone(), DATE_FORMAT);
                        tmStamp.setTimeText(conTime);
                        tmStamp.setTime(alarm.getTime());
                        tmStamp.setDate(alarm.getDate());
                        tmStamp.setSeqNbr(alarm.getSeqNbr());
                        rowData.add(tmStamp);
                        if (alarm.getSwitchHandle() != 0) // non-zero means its NOT the console alarms which are TSS alarms
                        {
                            Switch swi = GlobalVar.SystemData.getSwitch(alarm.getSwitchHandle());
                            if (swi == null) {
                                swi = new Switch();
                                swi.setObjectName(alarm.getAlarmedObjName());
                            }
                            rowData.add(swi);
                        } else {
                            TSS tss = new TSS();
                            tss.setObjectName(alarm.getAlarmedObjName());
                            rowData.add(tss);
                        }
                        rowData.add(alarm.getAlarmText());
                        rowData.add(alarm.getSeqNbr());
                    } else {
                        addEvent = false;
                    }
                }
            } else {
                if (alarm.getHistAlarm() == 0) {
                    // A known port outside the partition makes the event a no-op. An unknown port
                    // instead gets a placeholder Port marked undefined, named by the port group,
                    // below.
                    Port port = GlobalVar.SystemData.getPort(alarm.getPortGroup());
                    if (port != null && !port.inPartition()) {
                        turnOffWorking();
                        return;
                    }
                    TimeStamp tmStamp = new TimeStamp();

                    String DATE_FORMAT = "hh:mm:ssaa" + " " + "MM/dd/yy";
                    String conTime = GlobalVar.appMain.ConvertUTCToTimeZone(alarm.getDateTimeTxt(), GlobalVar.timeZoneSettings.getTimeZone(), DATE_FORMAT);
                    tmStamp.setTimeText(conTime);
                    tmStamp.setTime(alarm.getTime());
                    tmStamp.setDate(alarm.getDate());
                    tmStamp.setSeqNbr(alarm.getSeqNbr());

                    rowData.add(0);
                    rowData.add(tmStamp);

                    Switch swi = GlobalVar.SystemData.getSwitch(alarm.getSwitchHandle());
                    if (swi == null) {
                        swi = new Switch();
                        swi.setObjectName(alarm.getAlarmedObjName());
                    }
                    rowData.add(swi);

                    if (port == null) {
                        port = new Port();
                        port.setDefined(false);
                        port.setObjectName(alarm.getPortGroup());
                    }

                    rowData.add(port);
                    rowData.add(alarm.getPathInfo());
                    rowData.add(alarm.getIfcText());
                    rowData.add(alarm.getAlarmText());
                    rowData.add(alarm.getSeqNbr());
                } else {
                    // History port rows omit the port, path and interface columns, which is why
                    // the sequence column is 4 for this table.
                    if (GlobalVar.portAlmHistoryRead == true) {
                        rowData = new ArrayList();
                        TimeStamp tmStamp = new TimeStamp();

                        String DATE_FORMAT = "hh:mm:ssaa" + " " + "MM/dd/yy";
                        String conTime = GlobalVar.appMain.ConvertUTCToTimeZone(alarm.getDateTimeTxt(), GlobalVar.timeZoneSettings.getTimeZone(), DATE_FORMAT);
                        tmStamp.setTimeText(conTime);
                        tmStamp.setTime(alarm.getTime());
                        tmStamp.setDate(alarm.getDate());
                        tmStamp.setSeqNbr(alarm.getSeqNbr());

                        rowData.add(0);
                        rowData.add(tmStamp);
                        Switch swi = GlobalVar.SystemData.getSwitch(alarm.getSwitchHandle());
                        if (swi == null) {
                            swi = new Switch();
                            swi.setObjectName(alarm.getAlarmedObjName());
                        }
                        rowData.add(swi);

                        rowData.add(alarm.getAlarmText());
                        rowData.add(alarm.getSeqNbr());

                    } else {
                        addEvent = false;
                    }
                }
            }
            // The row is copied into values and appended at the end of the model.
            if (addEvent) {
                if (rowData.size() > 0) {
                    for (int j = 0; j < rowData.size(); j++) {
                        values.add(rowData.get(j));
                    }
                    model.insertRow(modelRowCnt, values);
                }
                // Counts are updated with +1 on the table the alarm went into, then with 0 on
                // whichever table the panel reports active. The delete branch mirrors this with
                // -1.
                if (alarmType == 1) {
                    if (alarm.getHistAlarm() == 0) {
                        sysPanel.UpdateCurrentAlarmCnt(1, true);
                    } else {
                        sysPanel.UpdateHistoryAlarmCnt(1, true);
                    }

                    if (sysPanel.IsAlarmTableActive()) {
                        sysPanel.UpdateCurrentAlarmCnt(0, true);
                    } else {
                        sysPanel.UpdateHistoryAlarmCnt(0, true);
                    }
                } else {
                    if (alarm.getHistAlarm() == 0) {
                        portPanel.UpdateCurrentAlarmCnt(1, true);
                    } else {
                        portPanel.UpdateHistoryAlarmCnt(1, true);
                    }
                    if (portPanel.IsAlarmTableActive()) {
                        portPanel.UpdateCurrentAlarmCnt(0, true);
                    } else {
                        portPanel.UpdateHistoryAlarmCnt(0, true);
                    }
                }
            }
        } else if (eventType == 3) {
            boolean fDoIt = false;
            // Deletion runs only for current alarms, and only while the relevant status tab title
            // lacks "History": tab 0 for system alarms (type 1), tab 1 for port alarms (type 0).
            if (GlobalVar.appMain.getStatusTabbedPane().getTitleAt(0).contains("History") == false // current alarm
                    && alarm.getHistAlarm() == 0 && alarmType == 1)
            {
                fDoIt = true;
            } else if (GlobalVar.appMain.getStatusTabbedPane().getTitleAt(1).contains("History") == false // current alarm
                    && alarm.getHistAlarm() == 0 && alarmType == 0)
            {
                fDoIt = true;
            }
            boolean fDeleted = false;
            if (fDoIt) {
                newCnt = modelRowCnt;
                // Stops after the first row whose sequence number matches. The selection is
                // cleared once the table is empty.
                for (int j = 0; j < modelRowCnt && fDeleted == false; j++) {
                    Long seqNbr = (Long) model.getValueAt(j, SeqNbr_Col);
                    if (seqNbr == alarm.getSeqNbr()) {
                        model.removeRow(j);
                        newCnt--;
                        fDeleted = true;
                        if (table.getRowCount() == 0) {
                            table.getTableSelectionModel().clearSelection();
                        }
                    }
                }
                if (fDeleted) {
                    if (alarmType == 0) {
                        if (alarm.getHistAlarm() == 0) {
                            portPanel.UpdateCurrentAlarmCnt(-1, true);
                        } else {
                            portPanel.UpdateHistoryAlarmCnt(-1, true);
                        }
                        if (portPanel.IsAlarmTableActive()) {
                            portPanel.UpdateCurrentAlarmCnt(0, true);
                        } else {
                            portPanel.UpdateHistoryAlarmCnt(0, true);
                        }
                    } else {
                        if (alarmType == 1) {
                            if (alarm.getHistAlarm() == 0) {
                                sysPanel.UpdateCurrentAlarmCnt(-1, true);
                            } else {
                                sysPanel.UpdateHistoryAlarmCnt(-1, true);
                            }

                            if (sysPanel.IsAlarmTableActive()) {
                                sysPanel.UpdateCurrentAlarmCnt(0, true);
                            } else {
                                sysPanel.UpdateHistoryAlarmCnt(0, true);
                            }
                        }
                    }
                }
            }

        } else if (eventType == 7) {
            newCnt = 0;
            // Walks backward so that removeRow never shifts a row not yet visited. With rows 0 to
            // 4, removing row 3 moves row 4 into slot 3, which has already been checked.
            for (int j = modelRowCnt - 1; j >= 0; j--) {
                Object obj = model.getValueAt(j, 2);
                // Rows whose column 2 holds anything other than a Switch are left in place.
                if (obj instanceof Switch) {
                    Switch mySwi = (Switch) obj;
                    if (mySwi.getObjectName().equals(alarm.getAlarmedObjName())) {
                        model.removeRow(j);
                        newCnt++;
                    }
                }
                table.repaint();
            }
            // Counts drop by the number of rows removed. The boolean argument depends on which
            // table is active, and history counts change only once that history has been read.
            if (alarmType == 1) {
                if (alarm.getHistAlarm() == 0) {
                    if (sysPanel.IsAlarmTableActive()) {
                        sysPanel.UpdateCurrentAlarmCnt(-newCnt, true);
                    } else {
                        sysPanel.UpdateCurrentAlarmCnt(-newCnt, false);
                    }
                } else {
                    if (GlobalVar.systemAlmHistoryRead == true) {
                        if (sysPanel.IsAlarmTableActive()) {
                            sysPanel.UpdateHistoryAlarmCnt(-newCnt, false);
                        } else {
                            sysPanel.UpdateHistoryAlarmCnt(-newCnt, true);
                        }
                    }
                }
            } else {
                if (alarm.getHistAlarm() == 0) {

                    if (portPanel.IsAlarmTableActive()) {
                        portPanel.UpdateCurrentAlarmCnt(-newCnt, true);
                    } else {
                        portPanel.UpdateCurrentAlarmCnt(-newCnt, false);
                    }
                } else {
                    if (GlobalVar.portAlmHistoryRead == true) {
                        if (portPanel.IsAlarmTableActive()) {
                            portPanel.UpdateHistoryAlarmCnt(-newCnt, false);
                        } else {
                            portPanel.UpdateHistoryAlarmCnt(-newCnt, true);
                        }
                    }
                }
            }
        }
        turnOffWorking();
    }

    /**
     * Unboxes the Long in the given column of each row and compares it with the alarm's sequence
     * number. Returns true on the first match and false for an empty table.
     */
    private boolean isDuplicate(Alarm a, BaseTable table, int col) {
        BaseTableModel model = (BaseTableModel) table.getModel();
        for (int j = 0; j < model.getRowCount(); j++) {
            long seqNbr = (Long) model.getValueAt(j, col);
            if (seqNbr == a.getSeqNbr()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void turnOffWorking() {
        GlobalVar.appMain.showWorking(false);
    }
    /**
     * Must be set before runX, which reads it at once.
     */
    public Alarm alarm = null;
    /**
     * Only 1, 3 and 7 change anything; any other value just turns off the working indicator.
     */
    private int eventType = 0;

    private boolean handleTrunkAlarm(Alarm alarm) {
        // Short-circuits, so the patterns are tried as status, congestion, then threshold, and
        // trying stops at the first non-empty result.
        return handleTrunkStatusAlarm(alarm) || handleTrunkCongestionAlarm(alarm) || handleTrunkThresholdAlarm(alarm);
    }

    private boolean handleTrunkStatusAlarm(Alarm alarm) {
        // For "Switch S1 reports trunk T4 in DOWN state." the groups are S1, T4 and DOWN, and the
        // last one, DOWN, is returned.
        String state = matchTrunkAlarm(alarm, "Switch (.*) reports trunk (.*) in (.*) state.");
        return state != "";
    }

    /**
     * Compiles the pattern on each call and requires the whole alarm text to match. Returns the
     * last capture group, or "" when there is no match, which cannot be told apart from a last
     * group that matched nothing.
     */
    private String matchTrunkAlarm(Alarm alarm, String regex) {
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(alarm.getAlarmText());

        String value = "";
        boolean matches = m.matches();
        int count = m.groupCount();

        if (matches) {
            value = m.group(count);
        }
        return value;
    }

    private boolean handleTrunkThresholdAlarm(Alarm alarm) {
        // The third group is greedy and comes before the trailing .*, so for "Switch S1 reports
        // trunk T4 High threshold exceeded" it captures "exceeded".
        String state = matchTrunkAlarm(alarm, "Switch (.*) reports trunk (.*) High threshold (.*).*");
        return state != "";
    }

    private boolean handleTrunkCongestionAlarm(Alarm alarm) {
        // This pattern has no capture groups, so groupCount is 0 and a match returns the whole
        // text through group(0).
        String state = matchTrunkAlarm(alarm, "Switch congestion regex here.");
        return state != "";
    }
}
