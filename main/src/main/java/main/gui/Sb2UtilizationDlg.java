package main.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import main.global.GlobalVar;

import project.api.data.Pim;
import project.api.data.Sb2UtilizationStats;
import project.api.data.Switch;

/**
 * Shows a blade's backplane and front-panel utilization as Sb2UtilizationImage draws it.
 * Sb2UtilizationRsp builds it and shows it.
 */
public class Sb2UtilizationDlg extends JDialogX
{
	public Sb2UtilizationDlg(Pim pim, Sb2UtilizationStats stats)
	{
		super(GlobalVar.appMain, false);
		// The image shows some figures only for newer switch versions, so it needs the blade's
		// switch.
		Switch swi = GlobalVar.SystemData.getSwitch(pim.getSwitchHandle());

		JButton closeButton = new JButton("Close");
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(closeButton);

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Blade Utilization: " + pim.getObjectName());
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new Sb2UtilizationImage(pim, swi, stats), BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		setResizable(false);
		pack();
		setLocationRelativeTo(GlobalVar.appMain);
	}
}
