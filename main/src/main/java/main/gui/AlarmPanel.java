/*
 * Shows two event tables, current and history, and keeps a separate set of filter state for each:
 * a date range, a list of excluded switches, a server-exclusion flag and filter-on flags. The two
 * RowFilter fields read each row's source and time-stamp cells and decide from that state whether
 * the row is included. The setters store new state and call resetBaseFilter so the table
 * re-evaluates its rows. Which set a getter or setter uses is chosen by IsAlarmTableActive. The
 * count and title methods keep running totals, build titles such as "Port Events (7)" with a red
 * or clear LED icon, and copy them onto the matching status tab through ReviseParentTab.
 */
package main.gui;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.ImageIcon;
import javax.swing.RowFilter;
import javax.swing.table.TableRowSorter;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.data.Switch;
import project.api.data.TimeStamp;

public class AlarmPanel extends FloatablePanel{

     /**
      * Model column indexes read by the row filters: the source object comes from SOURCE_COL and
      * the TimeStamp from TIMESTAMP_COL of each row.
      */
     public static final int NBR_COL        = 0;
    public static final int TIMESTAMP_COL   = 1;
    public static final int SOURCE_COL      = 2;

    /**
     * Title text and icon are rewritten by UpdateTab and the count methods, and ReviseParentTab
     * copies whatever pair is held here onto the tab, so the fields must be set before it runs.
     */
    private String title = "Alarm Panel";
    private ImageIcon icon = null;

    /**
     * Creates the panel with the date filter ranges running from the
     * earliest time stamp up to the current time
     */
    public AlarmPanel(String t) {

        // Both start stamps are set to year offset 0, month 1, day 1, 12:00:00, which is noon on 1
        // January 1980 once the 1980 offset used throughout this class is added back, so the
        // default range begins there.
        currentAlarmCnt = 0;
        historyAlarmCnt = 0;
        startTmStamp = new TimeStamp();
        endTmStamp   = new TimeStamp();
        startHTmStamp = new TimeStamp();
        endHTmStamp   = new TimeStamp();
        startTmStamp.setYear(0);
        startTmStamp.setMonth(1);
        startTmStamp.setDay(1);
        startTmStamp.setHour(12);
        startTmStamp.setMinute(0);
        startTmStamp.setSecond(0);
        startHTmStamp.setYear(0);
        startHTmStamp.setMonth(1);
        startHTmStamp.setDay(1);
        startHTmStamp.setHour(12);
        startHTmStamp.setMinute(0);
        startHTmStamp.setSecond(0);
        Calendar cal1 = new GregorianCalendar();

        // TimeStamp years are kept as an offset from 1980 and months as 1-12, while Calendar.MONTH
        // is 0-based; for example 14 March 2024 is stored as year 44, month 3, day 14. The end
        // stamps are set to the moment of construction, so rows stamped later fall outside the
        // default range once a date filter is turned on.
        endTmStamp.setYear(cal1.get(Calendar.YEAR) - 1980);
        endTmStamp.setMonth(cal1.get(Calendar.MONTH) + 1);
        endTmStamp.setDay(cal1.get(Calendar.DATE));
        endTmStamp.setHour(cal1.get(Calendar.HOUR_OF_DAY));  // HOUR_OF_DAY = 24 hour time
        endTmStamp.setMinute(cal1.get(Calendar.MINUTE));
        endTmStamp.setSecond(cal1.get(Calendar.SECOND));

        // The history end stamp uses the same Calendar reading, so both ranges start out
        // identical.
        endHTmStamp.setYear(cal1.get(Calendar.YEAR) - 1980);
        endHTmStamp.setMonth(cal1.get(Calendar.MONTH) + 1);
        endHTmStamp.setDay(cal1.get(Calendar.DATE));
        endHTmStamp.setHour(cal1.get(Calendar.HOUR_OF_DAY));  // HOUR_OF_DAY = 24 hour time
        endHTmStamp.setMinute(cal1.get(Calendar.MINUTE));
        endHTmStamp.setSecond(cal1.get(Calendar.SECOND));
        setUI( true, t, icon, false );

    }

    @Override
    public boolean TabClosing(){
        return true;
    }
    @Override
    public ImageIcon getIcon(){
        return icon;
    }
    /**
     * Decides row visibility from the current-table filter state. A row whose source is a Switch
     * is hidden when that switch matches the exclusion list; otherwise it is shown, unless a date
     * filter is on and its stamp lies outside startTmStamp to endTmStamp. A row whose source is
     * anything else is shown unless the server-exclusion flag is set.
     */
    public RowFilter<Object,Object> alarmFilter = new RowFilter<Object,Object>() {
        @Override
        public boolean include(Entry<? extends Object, ? extends Object> entry) {

            Object sourceObj = entry.getValue(SOURCE_COL);
            // The time-stamp cell is cast before any test, so that column must hold a TimeStamp or
            // null in every row, and it must be non-null whenever the source is an included Switch
            // and the date filter is on, because InDateRange calls compare on it.
            TimeStamp timeStamp = (TimeStamp)entry.getValue(TIMESTAMP_COL);

            // IsSwitchExcluded reads the first nbrExcludedSwitches entries of ExcludedSwitches, so
            // that count must not exceed the array length; with a count of 0 the array is never
            // read and may be null.
            if( sourceObj instanceof Switch &&
                !IsSwitchExcluded(ExcludedSwitches,(Switch)sourceObj,nbrExcludedSwitches))
            {
                if (bDateFilterOn == false)
                    return true;
                else
                {
                    if ( InDateRange(timeStamp) )
                        return true;
                }
            }
            else
            {
                // Reaching here with a Switch means the switch matched the exclusion list, so the
                // row is hidden; only non-Switch sources go on to the server check.
                if( sourceObj instanceof Switch)
                    return false;
                // IsServerExcluded picks its flag through IsAlarmTableActive, not by which filter
                // is evaluating the row.
                if( !IsServerExcluded())
                    return true;
            }
            return false;
        }
    };

    /**
     * Same rule as alarmFilter but reading the history state: ExcludedHSwitches,
     * nbrExcludedHSwitches, bDateHFilterOn and the startHTmStamp to endHTmStamp range.
     */
    public RowFilter<Object,Object> alarmHFilter = new RowFilter<Object,Object>() {
        @Override
        public boolean include(Entry<? extends Object, ? extends Object> entry) {

            Object sourceObj = entry.getValue(SOURCE_COL);
            TimeStamp timeStamp = (TimeStamp)entry.getValue(TIMESTAMP_COL);

            if( sourceObj instanceof Switch &&
                !IsSwitchExcluded(ExcludedHSwitches,(Switch)sourceObj,nbrExcludedHSwitches))
            {
                if (bDateHFilterOn == false)
                    return true;
                else
                {
                    if ( InHDateRange(timeStamp) )
                        return true;
                }
            }
            else
            {
                if( sourceObj instanceof Switch)
                    return false;
                if( !IsServerExcluded())
                    return true;
            }
            return false;
        }
    };

    /**
     * Set only through setAlarmTable and setHistoryTable; the methods that count rows or reapply
     * filters use them without null checks, so both setters must run first.
     */
    private BaseTable jTableHistory;
    private BaseTable jTableAlarms;
    /**
     * Running totals kept apart from the tables' own row counts: the Update...AlarmCnt methods add
     * signed deltas to them and clamp at zero, LoadAlmTable and LoadHistTable reset them, and
     * UpdateTab overwrites them with a row count.
     */
    private int currentAlarmCnt;
    private int historyAlarmCnt;

    /**
     * Stored and returned as given by the sorter setters and getters.
     */
    private TableRowSorter<BaseTableModel> sorter;
    private TableRowSorter<BaseTableModel> sorterH;

   /**
    * Like the other paired getters here, answers for the current or history state according to
    * IsAlarmTableActive.
    */
   public boolean getDateFilter(){
        if(IsAlarmTableActive())
            return bDateFilterOn;
        else
            return bDateHFilterOn;
    }
    /**
     * Check to see if the timestamp is within the selected date range
     * @param tmStamp
     * @return
     */
    public boolean InDateRange(TimeStamp tmStamp){
        // Only a compare result of exactly -1 against the start or exactly 1 against the end
        // rejects the stamp; every other result counts as in range, so bInDateRange itself never
        // changes from true.
        boolean bInDateRange = true;        // assume in range until it passes range

        if( tmStamp.compare(tmStamp,startTmStamp) == -1)
            return false;
        if( tmStamp.compare(tmStamp,endTmStamp)   == 1 )
            return false;
        return bInDateRange;
    }
    /**
     * Check to see if the timestamp is within the selected date range
     * @param tmStamp
     * @return
     */
    public boolean InHDateRange(TimeStamp tmStamp){
        // Same test as InDateRange, made against the history bounds startHTmStamp and endHTmStamp.
        boolean bInDateRange = true;        // assume in range until it passes range

        if( tmStamp.compare(tmStamp,startHTmStamp) == -1)
            return false;
        if( tmStamp.compare(tmStamp,endHTmStamp)   == 1 )
            return false;
        return bInDateRange;
    }
    /** set the TimeStamp filter values according to input values
     * Range is always start time to end time (the later day, hour, minute & second)
     * @param startCal  GregorianCalendar with start time & date
     * @param endCal    GregorianCalendar with end time & date
     * @param bFilterOn        true to make the date range active in table filter
     */
    public void setDateRange(GregorianCalendar startCal, GregorianCalendar endCal, boolean bFilterOn) {


        // The flag and both bounds are stored before resetBaseFilter because the filter reads
        // these fields each time it evaluates a row; the start is not checked against the end.
        if(IsAlarmTableActive() )
        {
            bDateFilterOn = bFilterOn;

            // Same conversion as in the constructor: 1980 is subtracted from the year and 1 added
            // to the 0-based month, so 5 January 2023 13:07:09 becomes year 43, month 1, day 5,
            // 13:07:09, with the hour kept on the 24-hour scale.
            startTmStamp.setYear(startCal.get(Calendar.YEAR) - 1980);
            startTmStamp.setMonth(startCal.get(Calendar.MONTH) + 1);
            startTmStamp.setDay(startCal.get(Calendar.DATE));
            startTmStamp.setHour(startCal.get(Calendar.HOUR_OF_DAY));  // HOUR_OF_DAY = 24 hour time
            startTmStamp.setMinute(startCal.get(Calendar.MINUTE));
            startTmStamp.setSecond(startCal.get(Calendar.SECOND));

            endTmStamp.setYear(endCal.get(Calendar.YEAR) - 1980);
            endTmStamp.setMonth(endCal.get(Calendar.MONTH) + 1);
            endTmStamp.setDay(endCal.get(Calendar.DATE));
            endTmStamp.setHour(endCal.get(Calendar.HOUR_OF_DAY));
            endTmStamp.setMinute(endCal.get(Calendar.MINUTE));
            endTmStamp.setSecond(endCal.get(Calendar.SECOND));

            jTableAlarms.resetBaseFilter(alarmFilter);  //  turns the filter on by setting new filter
        }
        else
        {
            bDateHFilterOn = bFilterOn;

            startHTmStamp.setYear(startCal.get(Calendar.YEAR) - 1980);
            startHTmStamp.setMonth(startCal.get(Calendar.MONTH) + 1);
            startHTmStamp.setDay(startCal.get(Calendar.DATE));
            startHTmStamp.setHour(startCal.get(Calendar.HOUR_OF_DAY));  // HOUR_OF_DAY = 24 hour time
            startHTmStamp.setMinute(startCal.get(Calendar.MINUTE));
            startHTmStamp.setSecond(startCal.get(Calendar.SECOND));

            endHTmStamp.setYear(endCal.get(Calendar.YEAR) - 1980);
            endHTmStamp.setMonth(endCal.get(Calendar.MONTH) + 1);
            endHTmStamp.setDay(endCal.get(Calendar.DATE));
            endHTmStamp.setHour(endCal.get(Calendar.HOUR_OF_DAY));
            endHTmStamp.setMinute(endCal.get(Calendar.MINUTE));
            endHTmStamp.setSecond(endCal.get(Calendar.SECOND));

            jTableAlarms.resetBaseFilter(alarmHFilter);  //  turns the filter on by setting new filter
        }
    }

    /** return start timestamp
     *
     * @return
     */
    public GregorianCalendar getStartDate() {

        // The calendar starts at the current time and only year, month, date, hour, minute, second
        // and AM_PM are overwritten, so its milliseconds are those of the moment of the call.
        GregorianCalendar cal = new GregorianCalendar();

        if(IsAlarmTableActive() )
        {
            // Reverses the storage offsets, year plus 1980 and month minus 1, so a stored year 44,
            // month 3 gives 2024 and Calendar.MONTH 2.
            cal.set(Calendar.YEAR,startTmStamp.getYear()+1980);
            cal.set(Calendar.MONTH,startTmStamp.getMonth()-1);
            cal.set(Calendar.DATE,startTmStamp.getDay());
          // Calendar.HOUR is 0-11; AM_PM holds which half of the day
            int hour = startTmStamp.getHour();
            // Example: a stored hour of 15 becomes HOUR 3 with PM set below, a stored 12 becomes
            // HOUR 0 with PM, and hours 0 to 11 pass through unchanged with AM.
            if(hour >= 12)hour = hour - 12;
            cal.set(Calendar.HOUR,hour);
            cal.set(Calendar.MINUTE,startTmStamp.getMinute());
            cal.set(Calendar.SECOND,startTmStamp.getSecond());
            // Because HOUR and AM_PM are set after the calendar was created, they are the most
            // recently set hour fields, so Calendar takes the time of day from them and not from
            // the HOUR_OF_DAY left over from the current time.
            if(startTmStamp.getHour()>= 12)cal.set(Calendar.AM_PM,Calendar.PM);
            else cal.set(Calendar.AM_PM,Calendar.AM);
        }
        else
        {
            cal.set(Calendar.YEAR,startHTmStamp.getYear()+1980);
            cal.set(Calendar.MONTH,startHTmStamp.getMonth()-1);
            cal.set(Calendar.DATE,startHTmStamp.getDay());
          // Calendar.HOUR is 0-11; AM_PM holds which half of the day
            int hour = startHTmStamp.getHour();
            if(hour >= 12)hour = hour - 12;
            cal.set(Calendar.HOUR,hour);
            cal.set(Calendar.MINUTE,startHTmStamp.getMinute());
            cal.set(Calendar.SECOND,startHTmStamp.getSecond());
            if(startHTmStamp.getHour()>= 12)cal.set(Calendar.AM_PM,Calendar.PM);
            else cal.set(Calendar.AM_PM,Calendar.AM);
        }
        return cal;
    }

    /** return end timestamp
     *
     * @return
     */
    public GregorianCalendar getEndDate() {

        // Mirrors getStartDate for the end bound, with the same offsets and 12-hour split; for
        // example a stored 23:59:30 becomes HOUR 11, PM, minute 59, second 30.
        GregorianCalendar cal = new GregorianCalendar();

        if(IsAlarmTableActive() )
        {
            cal.set(Calendar.YEAR,endTmStamp.getYear()+1980);
            cal.set(Calendar.MONTH,endTmStamp.getMonth()-1);
            cal.set(Calendar.DATE,endTmStamp.getDay());

            int hour = endTmStamp.getHour();
            if(hour >= 12)hour = hour - 12;
            cal.set(Calendar.HOUR,hour);
            cal.set(Calendar.MINUTE,endTmStamp.getMinute());
            cal.set(Calendar.SECOND,endTmStamp.getSecond());
            if(endTmStamp.getHour()>= 12)cal.set(Calendar.AM_PM,Calendar.PM);
            else cal.set(Calendar.AM_PM,Calendar.AM);
        }
        else
        {
            cal.set(Calendar.YEAR,endHTmStamp.getYear()+1980);
            cal.set(Calendar.MONTH,endHTmStamp.getMonth()-1);
            cal.set(Calendar.DATE,endHTmStamp.getDay());

            int hour = endHTmStamp.getHour();
            if(hour >= 12)hour = hour - 12;
            cal.set(Calendar.HOUR,hour);
            cal.set(Calendar.MINUTE,endHTmStamp.getMinute());
            cal.set(Calendar.SECOND,endHTmStamp.getSecond());
            if(endHTmStamp.getHour()>= 12)cal.set(Calendar.AM_PM,Calendar.PM);
            else cal.set(Calendar.AM_PM,Calendar.AM);
        }
        return cal;
    }

    /**
     * Is this switch in the exclusion list
     * @param swiList
     * @param swi
     * @param nbrInList
     * @return
     */
    public boolean IsSwitchExcluded(Switch[] swiList, Switch swi, int nbrInList){

        // Scans the first nbrInList entries and stops at the first match. A match is an equal
        // object name, or, for a switch whose getType() is 0, either a name containing "Unknown"
        // against an entry named exactly "Unknown", or a name containing a backslash against an
        // entry named exactly "Server". Example: a type-0 switch named "Unknown 7" is excluded
        // when the list holds "Unknown". swi, its name and each scanned entry must be non-null.
        boolean bLocated = false;

        for(int i=0; i < nbrInList && bLocated == false;i++){
        // if switches are the same then set located to true
            if( swi.getObjectName().equals ( swiList[i].getObjectName() ) ){
                bLocated = true;
            }
            else{
                if( swi.getType() == 0 ){
                    if(swi.getObjectName().contains("Unknown")){
                        if( swiList[i].getObjectName().equals( "Unknown" ) )
                            bLocated = true;
                    }
                    else if(swi.getObjectName().contains("\\")){
                        if( swiList[i].getObjectName().equals( "Server" ) )
                            bLocated = true;
                    }
                }
            }
        }
        return bLocated;
    }
    /**
     * Only stores the flag; unlike setExcludedSwitches it does not call resetBaseFilter, so rows
     * are not re-evaluated by this call.
     */
    public void setServerExcluded(boolean bExcluded){
        if(IsAlarmTableActive())
            bServerExcluded = bExcluded;
        else
            bServerHExcluded = bExcluded;
    }
    public boolean IsServerExcluded(){
        if(IsAlarmTableActive())
            return bServerExcluded;
        else
            return bServerHExcluded;
    }
    /**
     * Keeps the caller's array reference, so later changes to that array are seen by the filter;
     * nbr must not exceed its length. resetBaseFilter is then called so the table re-evaluates its
     * rows against the new list.
     */
    public void setExcludedSwitches(int nbr, Switch[] switches){
        if(IsAlarmTableActive() ){
            nbrExcludedSwitches = nbr;
            ExcludedSwitches = switches;
            jTableAlarms.resetBaseFilter(alarmFilter);  //  turns the filter on by setting new filter
        }
        else{
            nbrExcludedHSwitches = nbr;
            ExcludedHSwitches = switches;
            jTableAlarms.resetBaseFilter(alarmHFilter);  //  turns the filter on by setting new filter
        }
    }
    public int getNbrExcludedSwitches(){
        if(IsAlarmTableActive() )
            return nbrExcludedSwitches;
        else
            return nbrExcludedHSwitches;
    }
    /**
     * Returns the stored array itself, the same reference that was passed to setExcludedSwitches.
     */
    public Switch[] getExcludedSwitches(){
        if(IsAlarmTableActive() )
            return ExcludedSwitches;
        else
            return ExcludedHSwitches;
    }
    /**
     * Every method that picks between the current and history state branches on this result.
     */
    public boolean IsAlarmTableActive(){
        // the alarm table is always reported as the active one
        return true;
    }
    public BaseTable getActiveTable(){
        if(IsAlarmTableActive())
            return jTableAlarms;
        else
            return jTableHistory;
    }
    public BaseTable getCurrentTable(){
        return jTableAlarms;
    }
    public BaseTable getHistoryTable(){
        return jTableHistory;
    }
    public int GetCurrentAlarmCnt(){
        return currentAlarmCnt;
    }
    /**
     * Stores both filter flags for the active state, then builds the title from the table's
     * getRowCount rather than the running total and overwrites that total with it. Example: a
     * System Events panel whose table reports 3 rows with only the date filter on gets "System
     * Events (3)" and the red filter icon; with 0 rows it gets "System Events (0)" and the clear
     * filter icon.
     */
    public void UpdateTab(boolean bDFilterOn, boolean bSFilterOn){
        
        title = "";
        if(IsAlarmTableActive()){
            bDateFilterOn = bDFilterOn;
            bSrcFilterOn = bSFilterOn;
        }
        else{
            bDateHFilterOn = bDFilterOn;
            bSrcHFilterOn = bSFilterOn;
        }
        // The prefix depends on the runtime class; for a panel that is neither kind, the title is
        // only the count and closing parenthesis, such as "5)".
        if (this instanceof SysAlmPanel) {
            title = "System Events (";
        } else if (this instanceof PortAlmPanel) {
            title = "Port Events (";
        }

        if(IsAlarmTableActive()){
            currentAlarmCnt =jTableAlarms.getRowCount();
            if(currentAlarmCnt > 0){
                title = title + currentAlarmCnt + ")";
                if(bDateFilterOn == false && bSrcFilterOn == false)
                    icon = GlobalImages.ledRedIcon16;
                else
                    icon = GlobalImages.ledRedFilterIcon16;
                setTitle(title);
                setIcon(icon);
            }
            else{
                title = title + "0)";
                if(bDateFilterOn == false && bSrcFilterOn == false)
                    icon = GlobalImages.ledClearIcon16;
                else
                    icon = GlobalImages.ledClearFilterIcon16;
                setTitle(title);
                setIcon(icon);
            }
        }
        else{
            historyAlarmCnt = jTableHistory.getRowCount();
            if(historyAlarmCnt > 0){
                title = title + historyAlarmCnt + ")";
                if(bDateHFilterOn == false && bSrcHFilterOn == false)
                    icon = GlobalImages.ledRedIcon16;
                else
                    icon = GlobalImages.ledRedFilterIcon16;
                setTitle(title);
                setIcon(icon);
            }
            else{
                title = title + "0)";
                if(bDateHFilterOn == false && bSrcHFilterOn == false)
                    icon = GlobalImages.ledClearIcon16;
                else
                    icon = GlobalImages.ledClearFilterIcon16;
                setTitle(title);
                setIcon(icon);
            }
        }
        // Both calls use the title and icon just stored in the fields, so they must come after the
        // branches above.
        updateTitlebar( title,icon );
        ReviseParentTab();
    }
    /**
     * cnt is a signed delta added to the running total; bCurrent controls whether the new title
     * and icon are applied.
     */
    public void UpdateCurrentAlarmCnt(int cnt, boolean bCurrent){

        String count;
        title = "";
        boolean filtered = false;
        if (this instanceof SysAlmPanel) {
            title = "System Events (";
            filtered = ((SysAlmPanel)this).isFiltered();
        } else if (this instanceof PortAlmPanel) {
            title = "Port Events (";
            filtered = ((PortAlmPanel)this).isFiltered();
        }

        // Example: a total of 2 with cnt -5 gives -3, which is clamped to 0. When the subclass
        // reports it is filtered, the count shows visible rows over the total, so 4 rows shown out
        // of 10 gives "System Events (4/10)".
        currentAlarmCnt+=cnt;
        if(currentAlarmCnt < 0)currentAlarmCnt = 0;
        if(filtered == false)
            count = "" + currentAlarmCnt;
        else
            count = "" + jTableAlarms.getRowCount() + "/" + currentAlarmCnt;

        // With bCurrent false the title text is reset to the bare prefix and the icon is left as
        // it was; neither is pushed to the tab.
        if(bCurrent){
            // A total of 0 shows "0)" even when filtered, since the count string is only used when
            // the total is above zero.
            if(currentAlarmCnt > 0){
                title = title + count + ")";
                if(bDateFilterOn == false && bSrcFilterOn == false)
                    icon = GlobalImages.ledRedIcon16;
                else
                    icon = GlobalImages.ledRedFilterIcon16;
                setTitle(title);
                setIcon(icon);
            }
            else{
                title = title + "0)";
                if(bDateFilterOn == false && bSrcFilterOn == false)
                    icon = GlobalImages.ledClearIcon16;
                else
                    icon = GlobalImages.ledClearFilterIcon16;
                setTitle(title);
                setIcon(icon);
            }
            updateTitlebar( title, icon );
            ReviseParentTab();
        }
    }
    /**
     * Looks in the application's status tabbed pane for a tab holding a panel of the same kind as
     * this one, System or Port, skipping AuditTrailPanel tabs, and copies the current title and
     * icon onto it. GlobalVar.appMain must already be set; if no tab matches, nothing changes.
     */
    private void ReviseParentTab(){

        TabbedPaneWithCloseButton tp;
        tp = GlobalVar.appMain.getStatusTabbedPane();
        for(int i=0; i < tp.getTabCount();i++){
            if(tp.getComponentAt(i) instanceof AuditTrailPanel)
                continue;
            // Tabs are matched by class, not by identity, so the first tab of the same kind is
            // updated and the loop stops there.
            if( tp.getComponentAt(i) instanceof SysAlmPanel && this instanceof SysAlmPanel ||
                tp.getComponentAt(i) instanceof PortAlmPanel && this instanceof PortAlmPanel ){
                GlobalVar.appMain.getStatusTabbedPane().setIconAt(i,icon);
                GlobalVar.appMain.getStatusTabbedPane().setTitleAt(i,title);
                updateTitlebar(title,icon);
                break;
                }
            
        }
    }
    /**
     * Same flow as UpdateCurrentAlarmCnt for historyAlarmCnt, with a history title prefix and
     * jTableHistory giving the visible row count when filtered; for example a filtered Port panel
     * showing 2 of 9 rows gets "Port Event History (2/9)".
     */
    public void UpdateHistoryAlarmCnt(int cnt, boolean bCurrent){
        boolean filtered = false;
        String count;
        if (this instanceof SysAlmPanel) {
            title = "System Event History (";
            filtered = ((SysAlmPanel)this).isFiltered();

        } else if (this instanceof PortAlmPanel) {
            title = "Port Event History (";
            filtered = ((PortAlmPanel)this).isFiltered();
        }

        historyAlarmCnt+=cnt;
        if(historyAlarmCnt < 0)historyAlarmCnt = 0;
        if(filtered == false)
            count = "" + historyAlarmCnt;
        else
            count = "" + jTableHistory.getRowCount() + "/" + historyAlarmCnt;
        if(bCurrent){
            if(historyAlarmCnt > 0){
                title = title + count + ")";
                if(bDateFilterOn == false && bSrcFilterOn == false)
                    icon = GlobalImages.ledRedIcon16;
                else
                    icon = GlobalImages.ledRedFilterIcon16;
                setTitle(title);
                setIcon(icon);
            }
            else{
                title = title + "0)";
                if(bDateFilterOn == false && bSrcFilterOn == false)
                    icon = GlobalImages.ledClearIcon16;
                else
                    icon = GlobalImages.ledClearFilterIcon16;
                setTitle(title);
                setIcon(icon);
            }
            updateTitlebar( title,icon );
            ReviseParentTab();
        }
    }
    public int GetHistoryAlarmCnt(){
        return historyAlarmCnt;
    }

    public void LoadAlmTable(ArrayList<ArrayList<Object>> tableData){

        BaseTableModel pModel = (BaseTableModel) jTableAlarms.getModel();
        // The model is cleared and the running count is reset before the new row count is added
        // to it.
        pModel.invokeClear();
        pModel.invokeInitRows( tableData );
        currentAlarmCnt = 0;
        // The full size is added to a zero total, so 25 loaded rows give a total of 25 whatever it
        // was before, and passing true refreshes the title, icon and tab.
        UpdateCurrentAlarmCnt(tableData.size(),true);
    }
    /**
     * Same sequence as LoadAlmTable, applied to the history table and historyAlarmCnt.
     */
    public void LoadHistTable(ArrayList<ArrayList<Object>> tableData){

        BaseTableModel pModel = (BaseTableModel) jTableHistory.getModel();
        pModel.invokeClear();
        pModel.invokeInitRows( tableData );
        historyAlarmCnt = 0;
        UpdateHistoryAlarmCnt(tableData.size(),true);
    }
     /**
     * accessor method
     * @param almTbl   alarm table
     */
    public void setAlarmTable(BaseTable almTbl){
        jTableAlarms = almTbl;
    }
    public void setHistoryTable(BaseTable histTbl){
        jTableHistory = histTbl;
    }

    public void setSorter(TableRowSorter<BaseTableModel> srtr){
        sorter = srtr;
    }
    public TableRowSorter<BaseTableModel> getSorter(){
        return sorter;
    }
    public void setHistorySorter(TableRowSorter<BaseTableModel> srtr){
        sorterH = srtr;
    }
    public TableRowSorter<BaseTableModel> getHistorySorter(){
        return sorterH;
    }
    /**
     * Returns the same value as getDateFilter.
     */
    public boolean IsDateFilterOn(){
        if( IsAlarmTableActive()){
            return bDateFilterOn;
        }
        else{
            return bDateHFilterOn;
        }
    }

    // ****************  Date Filter Information
    private int nbrExcludedSwitches = 0;
    /**
     * Filter state for the current table, read by alarmFilter. These initializers run before the
     * constructor body, so the null stamps set here are replaced there. Both filter flags start
     * false, so until they are set every non-excluded Switch row passes whatever its stamp.
     */
    private Switch[] ExcludedSwitches = null;
    private TimeStamp startTmStamp = null;
    private TimeStamp endTmStamp   = null;
    private boolean bDateFilterOn = false;
    private boolean bSrcFilterOn = false;
    private boolean bServerExcluded = false;
    private boolean bServerHExcluded = false;

    /**
     * History counterparts of the fields above, read by alarmHFilter and chosen when
     * IsAlarmTableActive returns false.
     */
    private int nbrExcludedHSwitches = 0;
    private Switch[] ExcludedHSwitches = null;
    private TimeStamp startHTmStamp = null;
    private TimeStamp endHTmStamp   = null;
    private boolean bDateHFilterOn = false;
    private boolean bSrcHFilterOn = false;


}
