/*
 * Shows a dialog for viewing and revising a probe's name and lock settings. The constructor builds
 * a working copy and an original copy of the probe, adds the two property panels, disables OK and
 * asks the probe's switch for its date and time. setDateTime takes that result, fills the lock
 * panel's current-time field, proposes a default lock expiry and re-enables OK unless the user may
 * not edit. onOk validates the panels and sends a revise command only when a compared field
 * differs from the original copy.
 */
package main.gui;

import ipath.cmds.GetDateTimeCmd;
import ipath.cmds.ProbeReviseProbeCmd;

import java.util.GregorianCalendar;

import javax.swing.JOptionPane;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.constants.SecurityConstants;
import project.api.data.DateTime;
import project.api.data.Probe;
import project.api.data.TimeStamp;

public class ProbePropDialog extends PropertiesDialog {
    public ProbePropDialog(Probe dProbe) {
        // Whether the user holds the probe-revise bit decides, through setPermissions, the
        // m_canRevise flag that the panels and the title read below.
        boolean canRevise = GlobalVar.userSecurity.checkProbeSecurityBit(SecurityConstants.I_SECURITY_PROBE_REVISE);
        setPermissions(canRevise);

        // Two separate Probe objects are built from the one passed in: the panels edit probe,
        // while origProbe stays as the baseline that onOk compares against.
        probe = new Probe(dProbe);
        origProbe = new Probe(dProbe);

        namePanel = new ProbePropNamePanel(probe, m_canRevise);
        lockPanel = new ProbePropLockPanel(probe, false, m_canRevise);
        

        // Add property pages
        addProperty("General", "", GlobalImages.settingsIcon24, namePanel);
        addProperty("Lock", "", GlobalImages.lockIcon24, lockPanel);

        String s = (m_canRevise ? "" : " (Read Only)");
        setTitle("Scanner Properties" + s);

        setSize(700, 600);

        // OK stays disabled until the switch's date and time reach setDateTime, which turns it
        // back on.
        CursorControl.startWaitCursor(this);
        enableOkButton(false);
        // Get the date and time from the Switch
        GetDateTimeCmd dateCmd = new GetDateTimeCmd(this);
        dateCmd.Execute(probe.getSwitchHandle(), false);

        setVisible(true);

    }
    /**
     * Set the date/time parts of the dialog, as delivered by the GetDateTimeCmd class.
     * @param dateTime The date/time info
     */
    public void setDateTime(DateTime dateTime) {
        String[] strMonth = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sept",
                "Oct", "Nov", "Dec"};
        String AmPm = "AM";
        String strMon = "";

        GregorianCalendar calExp = new GregorianCalendar();
        calExp.set(GregorianCalendar.MONTH, dateTime.getMonth() - 1);
        calExp.set(GregorianCalendar.DAY_OF_MONTH, dateTime.getDay());
        calExp.set(GregorianCalendar.YEAR, dateTime.getYear() + 1980);
        calExp.set(GregorianCalendar.HOUR, dateTime.getHour());
        calExp.set(GregorianCalendar.MINUTE, dateTime.getMinute());
        enableOkButton(true);
        
        // An all-zero reply means the switch gave no time, so the expiry picker falls back to one
        // hour from the local clock.
        if ((dateTime.getDay() == 0) && (dateTime.getMonth() == 0) && (dateTime.getYear() == 0)
                && (dateTime.getHour() == 0) && (dateTime.getMinute() == 0) && (dateTime.getSecond() == 0)) {
            // No date/time data is available. 
        	// Set the calendar time to one hour from now.
            calExp = new GregorianCalendar();
            // A lenient GregorianCalendar rolls hour 24 over to hour 0 of the next day.
            calExp.set(GregorianCalendar.HOUR_OF_DAY, calExp.get(GregorianCalendar.HOUR_OF_DAY) + 1);
            
            lockPanel.getDatePicker().setCalendar(calExp);
        } else {
            int Hour;
            // Converts the 24-hour value to a 12-hour display: 13 becomes 1 PM, 0 becomes 12 AM
            // and 12 becomes 12 PM.
            if (dateTime.getHour() >= 12) {
                AmPm = "PM";
                Hour = dateTime.getHour() - 12;
            } else {
                Hour = dateTime.getHour();
            }
            if (Hour == 0) {
                Hour = 12;
            }

            // Check that the month is proper, and using a good default if not
            if ((dateTime.getMonth() >= 1) && (dateTime.getMonth() <= 12)) {
                strMon = strMonth[dateTime.getMonth() - 1];
            } else {
                strMon = strMonth[0];
            }

            // Adds 1980 to the stored year offset; for example day 5, month 3, hour 14 and minute
            // 7 display as 05-Mar-<year> 02:07 PM.
            lockPanel.getCurrentTimeField().setText(String.format("%02d", dateTime.getDay()) + "-" + strMon + "-"
                    + String.format("%02d", (dateTime.getYear() + 1980)) + " " + String.format("%02d", Hour) + ":"
                    + String.format("%02d", dateTime.getMinute()) + " " + AmPm);
            // Unlike the display text, the timestamp keeps the raw year offset and the 24-hour
            // hour.
            TimeStamp tmStmp = new TimeStamp();
            tmStmp.setYear(dateTime.getYear());
            tmStmp.setDay(dateTime.getDay());
            tmStmp.setMonth(dateTime.getMonth());
            tmStmp.setHour(dateTime.getHour());
            tmStmp.setMinute(dateTime.getMinute());
            lockPanel.setCurrentTimeStamp(tmStmp);
            
            // set the lock time when it hasn't been set yet. 
            if ((probe.getLockInfo().getExpDate() == 0) && (probe.getLockInfo().getExpTime() == 0) ){
		        calExp.set(GregorianCalendar.YEAR, dateTime.getYear()+1980); 
		        calExp.set(GregorianCalendar.MONTH, dateTime.getMonth() - 1);
		        calExp.set(GregorianCalendar.DAY_OF_MONTH, dateTime.getDay()); 
		        calExp.set(GregorianCalendar.HOUR_OF_DAY, dateTime.getHour()+1);
		        calExp.set(GregorianCalendar.MINUTE, dateTime.getMinute());
		        calExp.set(GregorianCalendar.SECOND, dateTime.getSecond());
		        lockPanel.getDatePicker().setCalendar(calExp);
            }
        }
        // Disable OK when the probe is locked for this user's edits,
	    // or when the port security check fails.
	    boolean probeLocked = probe.isLockedForUserEdit(GlobalVar.currentUser.toString(),
	            GlobalVar.currentUser.getSecurityLevel())
	            || !GlobalVar.userSecurity.checkPortSecurityBit(SecurityConstants.I_SECURITY_PORT_REVISE)
	            || !m_canRevise;
        if (probeLocked) {
            enableOkButton(false);
        }
        setVisible(true);
    }

    /**
     * Standard okay handler.
     */
    @Override
    public void onOk() {
        // A validation failure shows the panel's error and keeps the dialog open.
        if (!namePanel.updateData()) {
            JOptionPane.showMessageDialog(this, namePanel.getError(), "ERROR", JOptionPane.ERROR_MESSAGE);
        } else {
            // Must run before the comparison so that lock edits are included in it.
            lockPanel.updateData();

            // If the data is unchanged, close, no need to send change
            if (probe.getDescription().equals(origProbe.getDescription())
                    && probe.getObjectName().equals(origProbe.getObjectName())
                    && probe.getLockInfo().equals(origProbe.getLockInfo()) && probe.isActive() == origProbe.isActive()
                    && probe.getCollectTime() == origProbe.getCollectTime()) {
                dispose();
                return;
            }

            CursorControl.startWaitCursor(this);

            // Keeps the window from being closed while the revise command is pending.
            setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
            ProbeReviseProbeCmd cmd = new ProbeReviseProbeCmd(this, false, true, false);
            cmd.execute(GlobalVar.serverHandle, probe);
        }
    }

    /**
     * Standard cancel handler.
     */
    @Override
    public void onCancel() {
        // Closes the dialog without sending anything to the server.
        dispose();
    }

    /**
     * The working copy that the panels edit and that is sent when revised.
     */
    public Probe probe = null;
    private Probe origProbe = null;

    private ProbePropNamePanel namePanel = null;
    private ProbePropLockPanel lockPanel = null;
}
