/*
 * Properties panel for the audit trail's date filter. Two date-time pickers set the start and end
 * of the range, and a checkbox turns the filter on. The constructor copies the audit trail panel's
 * current filter state into the checkbox. updateData later passes both dates and the checkbox
 * state back to that same panel, which is reached through GlobalVar.appMain, so the main window
 * must exist before this panel is built.
 */
package main.gui;

import com.lavantech.gui.comp.DateTimePicker;

import java.awt.Color;
import java.awt.Dimension;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import main.global.GlobalVar;

/**
 *
 * Properties panel to update the Audit trail date filter option.
 * 
*/
public class AuditTrailDatePropPanel extends    PropertiesPanel 
{
	
	/**
	 * The 365L literal makes the product long arithmetic: 365 × 24 × 3,600,000 = 31,536,000,000
	 * ms, which is well past the int maximum of 2,147,483,647.
	 */
	public static final long NbrMsInYear = 365L * 24 * 3600000;
	/**
	 * One hour is 60 × 60 × 1000 = 3,600,000 ms.
	 */
	public static final long NbrMsInHour = 3600000;
    /** Creates new form AuditTrailDatePropPanel */
    public AuditTrailDatePropPanel() 
    {
        initComponents();
        
        
         // Only the on/off state is copied into the panel here; both pickers start at the current
         // time whatever range the audit trail panel already holds.
         AuditTrailPanel panel =  GlobalVar.appMain.getAuditTrailPanel();
               
         if(panel.getDateFilter())
         {
             jCheckBoxFilterOn.setSelected(true);
         }
         else
         {
             jCheckBoxFilterOn.setSelected(false);
         }
        
    }

  
    /** This method is called from within the constructor to
     * initialize the form.
     */
  @SuppressWarnings("unchecked")
  private void initComponents()
  {

    jScrollPane1 = new JScrollPane();
    jPanel1 = new JPanel();
    jLabel1 = new JLabel();
    jLabel3 = new JLabel();
    
    // Both pickers start from a calendar in the UTC time zone set to the current moment, so the
    // initial times are shown in UTC, not local time.
    GregorianCalendar cal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
	dateTimePickerStart = new DateTimePicker(cal, "dd-MMM-yyyy hh:mm:ss aaa");
    
    GregorianCalendar calEnd = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
	dateTimePickerEnd = new DateTimePicker(calEnd, "dd-MMM-yyyy hh:mm:ss aaaaa");
    jCheckBoxFilterOn = new JCheckBox();

    setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

    jScrollPane1.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
    jScrollPane1.setMinimumSize(new Dimension(100, 100));
    jScrollPane1.setPreferredSize(new Dimension(100, 100));

    jPanel1.setAlignmentX(0.0F);
    jPanel1.setMaximumSize(new Dimension(2, 2));
    jPanel1.setMinimumSize(new Dimension(2, 2));
    jPanel1.setPreferredSize(new Dimension(100, 100));

    jLabel1.setText("Start Date:");

    jLabel3.setText("End Date:");

    jCheckBoxFilterOn.setText("Filter using this date range");
    
    // The earliest selectable time is 1 January 1980 at 12:00:00 in the default time zone, and
    // both pickers share this one calendar as their minimum.
    GregorianCalendar calMin = new GregorianCalendar();
    calMin.set(GregorianCalendar.MONTH, GregorianCalendar.JANUARY);
    calMin.set(GregorianCalendar.DAY_OF_MONTH, 1);
    calMin.set(GregorianCalendar.YEAR, 1980);
    calMin.set(GregorianCalendar.HOUR_OF_DAY, 12);
    calMin.set(GregorianCalendar.MINUTE, 0);
    calMin.set(GregorianCalendar.SECOND,0);
    dateTimePickerStart.setMinSelectableTime(calMin);
    // The hour, minute and second needles of each picker's clock are drawn in black.
    dateTimePickerStart.getTimePanel().setHourNeedleColor(Color.BLACK);
    dateTimePickerStart.getTimePanel().setMinNeedleColor(Color.BLACK);
    dateTimePickerStart.getTimePanel().setSecNeedleColor(Color.BLACK);
    
    dateTimePickerEnd.setMinSelectableTime(calMin);
    dateTimePickerEnd.getTimePanel().setHourNeedleColor(Color.BLACK);
    dateTimePickerEnd.getTimePanel().setMinNeedleColor(Color.BLACK);
    dateTimePickerEnd.getTimePanel().setSecNeedleColor(Color.BLACK);
    
    
    
    GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
    jPanel1.setLayout(jPanel1Layout);
    // Horizontally, the labels and pickers form two rows that share one width, with the checkbox
    // below them; the space on the right can stretch.
    jPanel1Layout.setHorizontalGroup(
        jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanel1Layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jCheckBoxFilterOn)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addGroup(GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(dateTimePickerEnd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addGap(32, 32, 32)
                        .addComponent(dateTimePickerStart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
            .addContainerGap(161, Short.MAX_VALUE))
    );
    // Vertically, the start row comes first, then the end row, then the checkbox, with fixed gaps
    // between them and a stretchable gap at the bottom.
    jPanel1Layout.setVerticalGroup(
        jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanel1Layout.createSequentialGroup()
            .addGap(26, 26, 26)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(dateTimePickerStart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel1))
            .addGap(40, 40, 40)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(jLabel3)
                .addComponent(dateTimePickerEnd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGap(47, 47, 47)
            .addComponent(jCheckBoxFilterOn)
            .addContainerGap(55, Short.MAX_VALUE))
    );

    // The form sits inside a scroll pane, which is the only child of this panel's line-axis box
    // layout.
    jScrollPane1.setViewportView(jPanel1);

    add(jScrollPane1);
  }

@Override
public boolean updateData()
{
    boolean bAnyFilter = false;
    AuditTrailPanel panel = GlobalVar.appMain.getAuditTrailPanel();
   
    // The calendars are read as they are; nothing here checks that the start comes before the end.
    GregorianCalendar startCal = dateTimePickerStart.getCalendar();
    GregorianCalendar endCal = dateTimePickerEnd.getCalendar();
    
    if(jCheckBoxFilterOn.isSelected())
    {
        bAnyFilter = true;
    }
    // The range is passed even when the filter is off, together with the on/off flag, so the audit
    // trail panel receives the latest dates in either case.
    panel.setDateRange(startCal, endCal, bAnyFilter);
    // The result reports whether a date filter is active, not whether the update worked; it is
    // false whenever the checkbox is clear.
    return bAnyFilter;
}


    
  private JCheckBox jCheckBoxFilterOn;
  private JLabel jLabel1;
  private JLabel jLabel3;
  private JPanel jPanel1;
  private JScrollPane jScrollPane1;
  private DateTimePicker dateTimePickerStart;
  private DateTimePicker dateTimePickerEnd;
   
    
   
}
