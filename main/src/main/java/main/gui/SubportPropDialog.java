/*
 * Property dialog for one or more subports. It works on copies of the given subports and shows
 * General, Lock, Thresholds and Statistics pages built from the focused one. It passes itself to
 * GetDateTimeCmd and keeps OK disabled until setDateTime receives the switch's date and time;
 * setDateTime fills the lock page and then re-applies the permission and lock checks. onOk
 * validates the pages, copies the focused subport's edits into the first element and sends one
 * SubportConfigSubportCmd carrying a revised-field mask. The Statistics page is published in
 * GlobalVar.StatisticsPanel while the dialog lives and is unpublished in dispose.
 */
package main.gui;

import ipath.cmds.GetDateTimeCmd;
import ipath.cmds.SubportConfigSubportCmd;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JOptionPane;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.data.DateTime;
import project.api.data.Subport;
import project.api.data.TimeStamp;

/**
 * Subport properties dialog box
 */
public class SubportPropDialog extends PropertiesDialog
{
    public SubportPropDialog(Subport dSubport) {
        Subport[] subports = new Subport[1];
        subports[0] = dSubport;

        init(subports,0);
    }

    public SubportPropDialog(Subport[] dSubport, int focusIndex) {

        init(dSubport, focusIndex);
    }


    private void init(Subport[] dSubport, int focusIndex) {
        boolean multiRevise = false;        // True if we are revising more than 1 subport
        boolean isMapped = false;           // True if mapped to device ports
        fIndex = focusIndex;
        
        subport = new Subport[dSubport.length];
        for(int i = 0; i < dSubport.length; i++) {
            // Copy each specified subport
            subport[i] = new Subport(dSubport[i]);

            // A subport locked by another user blocks saving unless the current user is an
            // Administrator; any one such subport disables OK for the whole set.
            if (subport[i].isLocked() && (!(subport[i].getLockInfo().getLockedByUserId().equals(GlobalVar.currentUser.toString())))) {
                if((!(GlobalVar.currentUser.getSecurityLevel()).equals("Administrator"))){
                    subportsLocked = true;
                }
            }
            if((subport[i].isMappedToDevicePort() == true)) {
				isMapped = true;
			} 
        }

        // Do we have multiple subports?
        if(subport.length > 1)
            multiRevise = true;

        // Every page shows the focused subport, subport[fIndex], even when several are being
        // revised.
        genPanel = new SubportPropGeneralPanel(subport[fIndex], multiRevise);
        addProperty("General", "", GlobalImages.settingsIcon24, genPanel);
        
        lockPanel = new SubportPropLockPanel(subport[fIndex], multiRevise);
        addProperty("Lock", "Settings", GlobalImages.lockIcon24, lockPanel);
        lockPanel.setPropertiesDialog(this);
       
        // Hide the Lock button if port locking is not licensed or a subport is mapped to device ports
       if((!(GlobalVar.licenseKey.getPortLockingEnabled())) || isMapped) {
    	   // Mapping any one subport to device ports hides the Lock page button for the whole set.
    	   setVisiblePropBtn("Lock", "Settings", false);
       }
       
       	thresholdPanel = new ThresholdPanel(subport[fIndex]);
        addProperty("Thresholds", "", GlobalImages.settingsIcon24, thresholdPanel);
    	thresholdPanel.setPropertiesDialog(this);

        // The statistics events fill this page through GlobalVar.StatisticsPanel while the dialog shows.
        statsPanel = new StatisticsPanel(subport[fIndex]);
        addProperty("Statistics", "", GlobalImages.PerfMonIcon24, statsPanel);
        GlobalVar.StatisticsPanel = statsPanel;
    	
        setTitle("Subport Properties: " + dSubport[0].toString());
        setSize(750, 600);
        if(!(GlobalVar.userSecurity.checkPortSecurityBit(2))){
        	this.enableOkButton(false);
        }
        CursorControl.startWaitCursor(this);
        // OK stays off, whatever the user's rights, until the switch date arrives in setDateTime,
        // so the lock times are filled before a save.
        this.enableOkButton(false);
        GetDateTimeCmd  dateCmd  = new GetDateTimeCmd(this);
        dateCmd.Execute(subport[0].getSwitchHandle(), false);
        setVisible(true);

    }

    public void setDateTime(DateTime dateTime) {
        String[] strMonth = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sept", "Oct", "Nov", "Dec"};
        String AmPm = "AM";
        String strMon = "";
        GregorianCalendar calExp = new GregorianCalendar();
        
        this.enableOkButton(true);
      
        // All-zero fields mean the switch sent no time, so the expiry picker defaults to local
        // time plus one hour and the current-time field is left unchanged.
        if( (dateTime.getDay() == 0) && (dateTime.getMonth() == 0) && (dateTime.getYear() == 0) &&
        	(dateTime.getHour() == 0) && (dateTime.getMinute() == 0) && (dateTime.getSecond() == 0)) 
        {
        	calExp.set(Calendar.HOUR_OF_DAY, calExp.get(Calendar.HOUR_OF_DAY)+1);
        	lockPanel.getDatePicker().setCalendar(calExp);
        } 
        else
        {
        	int Hour;
        	// Converts to a 12-hour clock: hour 0 shows as 12 AM, 12 as 12 PM, 13 as 1 PM.
        	if(dateTime.getHour() >= 12){
        		AmPm = "PM";
        		Hour = dateTime.getHour() - 12;
        	} else { 
        		Hour = dateTime.getHour();
        	}
        	if(Hour == 0){ Hour = 12; }
		
        	// A month outside 1..12 is shown as "Jan" instead of indexing past the array.
        	if( dateTime.getMonth() >= 1 && dateTime.getMonth() <= 12) {
       			strMon = strMonth[dateTime.getMonth()-1]; 
        	} else {
				strMon = strMonth[0];
			}
		
            // The year field is an offset from 1980, which is added only for display and for the
            // calendar. The TimeStamp below keeps the raw offset.
            String date = String.format("%02d", dateTime.getDay()) + "-" + strMon + "-" + String.format("%02d", dateTime.getYear()+1980) + " " + String.format("%02d", Hour) + ":" + String.format("%02d", dateTime.getMinute()) + " " + AmPm;
        
       		lockPanel.getCurrentTimeField().setText(date);       
		 
		    // save date and time in lockPanel to be sent as CurrentTime with configSubport 
       		TimeStamp tmStmp = new TimeStamp();     
            tmStmp.setYear(dateTime.getYear());
            tmStmp.setDay(dateTime.getDay());
            tmStmp.setMonth(dateTime.getMonth());
            tmStmp.setHour(dateTime.getHour());
            tmStmp.setMinute(dateTime.getMinute()); 
            // Set TimeStamp variable in lockPanel which is used in its updateData to configSubport
            lockPanel.setCurrentTimeStamp(tmStmp);

            // Default the expiry date to 1 hour in the future
            if( (subport[0].getLockInfo().getExpDate() == 0) && (subport[0].getLockInfo().getExpTime() == 0)) {
            	calExp.set(Calendar.YEAR, dateTime.getYear()+1980);
            	calExp.set(Calendar.MONTH, dateTime.getMonth()-1);
            	calExp.set(Calendar.DAY_OF_MONTH, dateTime.getDay()+0);
            	// GregorianCalendar is lenient by default, so hour 23 + 1 rolls over to 0 on the
            	// next day.
            	calExp.set(Calendar.HOUR_OF_DAY, dateTime.getHour()+1);
            	calExp.set(Calendar.MINUTE, dateTime.getMinute());
            	calExp.set(Calendar.SECOND, dateTime.getSecond());

                lockPanel.getDatePicker().setCalendar(calExp);
			}
		}
        
		// Re-applies the permission and lock checks, because OK was turned back on at the top of
		// this method.
		if(!(GlobalVar.userSecurity.checkPortSecurityBit(2))){
			this.enableOkButton(false);
		}
        if(subportsLocked == true) {
            this.enableOkButton(false);
        }

		setVisible(true);
    }

    // Called by the PropertiesDialog when OK button is pressed
   public void onOk()     {
	   String						prefix = null;	   
	    // Taken before updateData runs, so it reflects the user's edits as the pages hold them at
	    // this point.
	    boolean anythingChanged = genPanel.anyFieldsChanged() || lockPanel.anyFieldsChanged();

	    if(!(genPanel.updateData()))    {
	         JOptionPane.showMessageDialog(this, "Invalid subport name!", "ERROR", JOptionPane.ERROR_MESSAGE);
	         return;
	    }
	    subport[0].setInterface(subport[fIndex].getInterface());  // Set interface value 
	    // 1 << 7 is 0x80, ORed in so the other status bits are kept.
	    subport[0].setStatusMask(true, subport[0].getStatusMask(true) | (1 << 7) );    // Set the Subport Config Bit
	    
	    if(lockPanel.updateData()) {
	    	// Lock edits are copied into subport[0] only when the lock page accepts its data;
	    	// otherwise subport[0] keeps its lock settings.
	    	subport[0].getLockInfo().setLockOn(subport[fIndex].getLockInfo().getLockOn());
	    	subport[0].getLockInfo().setLockedByUserId(subport[fIndex].getLockInfo().getLockedByUserId());
	    	subport[0].getLockInfo().setExpDate(subport[fIndex].getLockInfo().getExpDate());
	    	subport[0].getLockInfo().setExpTime(subport[fIndex].getLockInfo().getExpTime());
	    	subport[0].getLockInfo().setLockComment(subport[fIndex].getLockInfo().getLockComment());
	    }
	    
	    
	    long revFields = 0;
	    int prompt = 0;
	    // With one subport, revFields stays 0, prompt stays 0 and prefix stays null. With several,
	    // the two panels' masks are ORed, and the prefix is sent only when bit 0x00040000 is set.
	    if(subport.length > 1) {
	    	 revFields = genPanel.GetRevisedFields();
		     revFields |= lockPanel.GetRevisedFields();
	         prompt = 1; // This will allow a checkbox to show on update with a prompt
	         if((revFields & 0x00040000) == 0x00040000) {
	        	 prefix = genPanel.getSubportPrefix();
	         } else {
	        	 prefix =  "";
	         }

	    }   
        /* Issue ConfigSubport cmd if anything has changed */    
	    if (thresholdPanel.ok()) {
		    if(anythingChanged == true)
		    {
		        SubportConfigSubportCmd cmd = new SubportConfigSubportCmd(this, false, true);
		        cmd.Execute(subport, 0, prompt, "", 0, revFields, prefix);
		    }
		    else
		    {
		        this.dispose();
		    }
		}
    }

   public void onClose() {
	   this.dispose();
    }

    public void onCancel() {
   	    this.dispose();
    }

    @Override
    public void dispose() {
        // Clears the global only if it still points to this dialog's panel, so a panel registered
        // by a newer dialog is not dropped.
        if (GlobalVar.StatisticsPanel == statsPanel)
            GlobalVar.StatisticsPanel = null;
        super.dispose();
    }

	private Subport[] subport = null;
	/**
	 * Index of the subport whose values fill the pages and are copied into subport[0] on OK.
	 */
	private int fIndex = 0;
	private boolean subportsLocked = false;
	SubportPropGeneralPanel         genPanel = null;
	SubportPropLockPanel            lockPanel = null;
	StatisticsPanel                 statsPanel = null;
	ThresholdPanel					thresholdPanel = null;

}
