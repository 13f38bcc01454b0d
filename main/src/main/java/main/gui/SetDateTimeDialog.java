package main.gui;

import ipath.cmds.GetDateTimeCmd;
import ipath.cmds.SetDateTimeCmd;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerDateModel;

import main.global.GlobalVar;

import project.api.data.DateTime;
import project.api.data.Switch;

/**
 * Sets the date and time of a switch, or of the server when no switch is given: either entered
 * by hand or synchronized with a time server. The current values are fetched with
 * GetDateTimeCmd when the dialog opens and sent back with SetDateTimeCmd on OK. The server's
 * values are UTC; the user sees and enters them in the user's time zone.
 */
public class SetDateTimeDialog extends JDialogX
{
	/**
	 * DateTime years count from 1980, months from 1.
	 */
	private static final int YEAR_BASE = 1980;

	/**
	 * @param swi the switch to set, or null for the server
	 */
	public SetDateTimeDialog(Switch swi)
	{
		super(GlobalVar.appMain, true);
		mySwitch = swi;
		initComponents();
		getRootPane().setDefaultButton(okButton);
		setLocationRelativeTo(GlobalVar.appMain);

		if (mySwitch == null)
		{
			setTitle("Set Server Date/Time");
			switchHandle = 0;
			bServer = true;
		}
		else
		{
			setTitle("Set Date/Time: " + mySwitch.getObjectName());
			switchHandle = mySwitch.getSwitchHandle();
			bServer = false;
		}

		// OK waits for the current values, so nothing is sent before the user has seen them.
		okButton.setEnabled(false);
		CursorControl.startWaitCursor(this);
		GetDateTimeCmd cmd = new GetDateTimeCmd(this);
		cmd.Execute(switchHandle, bServer);
	}

	/**
	 * Called by GetDateTimeRsp with the current date, time (UTC) and time server. A named time
	 * server selects synchronization.
	 */
	public void setDateTime(DateTime dateTime)
	{
		GregorianCalendar cal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		cal.clear();
		cal.set(dateTime.getYear() + YEAR_BASE, dateTime.getMonth() - 1, dateTime.getDay(),
				dateTime.getHour(), dateTime.getMinute(), dateTime.getSecond());
		dateTimeSpinner.setValue(cal.getTime());

		String server = dateTime.getServerName();
		serverField.setText(server == null ? "" : server);
		if (server != null && !server.isEmpty())
			synchBtn.setSelected(true);
		else
			manualBtn.setSelected(true);
		updateEnabled();
		okButton.setEnabled(true);
	}

	private void initComponents()
	{
		manualBtn = new JRadioButton("Set date and time:");
		synchBtn = new JRadioButton("Synchronize with time server:");
		ButtonGroup group = new ButtonGroup();
		group.add(manualBtn);
		group.add(synchBtn);
		manualBtn.setSelected(true);

		dateTimeSpinner = new JSpinner(new SpinnerDateModel());
		dateTimeSpinner.setEditor(new JSpinner.DateEditor(dateTimeSpinner, "dd-MMM-yyyy HH:mm:ss"));
		((JSpinner.DateEditor) dateTimeSpinner.getEditor()).getFormat().setTimeZone(GlobalVar.timeZoneSettings.getTimeZone());
		serverField = new ExtTextField();
		serverField.setTextLimit(50);
		JLabel serverLbl = new JLabel("Server name or address:");

		okButton = new JButton("OK");
		cancelButton = new JButton("Cancel");

		ActionListener modeListener = new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				updateEnabled();
			}
		};
		manualBtn.addActionListener(modeListener);
		synchBtn.addActionListener(modeListener);

		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				okButtonActionPerformed(evt);
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setAutoCreateContainerGaps(true);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(manualBtn)
			.addGroup(layout.createSequentialGroup()
				.addGap(20)
				.addComponent(dateTimeSpinner, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
			.addComponent(synchBtn)
			.addGroup(layout.createSequentialGroup()
				.addGap(20)
				.addComponent(serverLbl)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(serverField, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
			.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
				.addComponent(okButton, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE))
		);
		layout.setVerticalGroup(
			layout.createSequentialGroup()
			.addComponent(manualBtn)
			.addComponent(dateTimeSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addGap(12)
			.addComponent(synchBtn)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(serverLbl)
				.addComponent(serverField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addGap(18)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(okButton)
				.addComponent(cancelButton))
		);
		pack();
		updateEnabled();
	}

	private void updateEnabled()
	{
		dateTimeSpinner.setEnabled(manualBtn.isSelected());
		serverField.setEnabled(synchBtn.isSelected());
	}

	/**
	 * Sends the entered values in UTC as DateTime counts them (years from 1980, months from 1), with
	 * synch 1 and the server name when synchronizing.
	 */
	private void okButtonActionPerformed(ActionEvent evt)
	{
		int synch = synchBtn.isSelected() ? 1 : 0;
		String serverName = serverField.getText().trim();

		GregorianCalendar cal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		cal.setTime((java.util.Date) dateTimeSpinner.getValue());

		SetDateTimeCmd cmd = new SetDateTimeCmd(this);
		cmd.Execute(switchHandle, synch, cal.get(Calendar.YEAR) - YEAR_BASE, cal.get(Calendar.MONTH) + 1,
				cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE),
				cal.get(Calendar.SECOND), serverName, bServer);
		dispose();
	}

	private Switch mySwitch;
	private int switchHandle;
	private boolean bServer;

	JRadioButton manualBtn;
	JRadioButton synchBtn;
	JSpinner dateTimeSpinner;
	ExtTextField serverField;
	JButton okButton;
	private JButton cancelButton;
}
