/*
 * Confirmation page that shows, as HTML in one label, what the wizard is about to do, and hosts
 * the progress panel that the update and restore commands write into. It keeps references to the
 * wizard's shared buffers rather than copies, so text built later reflects what the previous step
 * stored.
 */
package main.gui;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import project.api.data.PreviousUpdate;

public class UpdateWizardConfirmPanel extends JPanel
{
	public UpdateWizardConfirmPanel(PreviousUpdate prevUpdate, StringBuffer newVersion, StringBuffer path, UpdateWizard wiz)
	{
		initComponents();
		myPrevUpdate = prevUpdate;
		myPath = path;
		myWiz = wiz;
		myNewVersion = newVersion;
	}

	/**
	 * Wording depends on the wizard's action type. For an install with version buffer 2.3.4 and
	 * path u.zip, the label reads Version: 2.3.4 and Install File: u.zip, while a restore shows
	 * only the previous update's version.
	 */
	public void setConfirmation()
	{
	    StringBuffer text = new StringBuffer();
	    
	    if (myWiz.actionType == 0)
	    	text.append("<html>To install the following update click \"Finish\":<br><br>" +
						"Version: " + myNewVersion + "<br><br>" +
						"Install File: " + myPath + "</html>");
		else
			text.append("<html>To restore the following previous installation click \"Finish\":<br><br>" +
						"Version: " + myPrevUpdate.getVersion() + "</html>");

		jLabel1.setText(text.toString());
	}

	public UpdateProgressPanel getProgPanel()
	{
		return(updateProgressPanel1);
	}
	
	private void initComponents()
	{
		jLabel1 = new JLabel();
		updateProgressPanel1 = new UpdateProgressPanel();

		jLabel1.setText("Confirm:");
		jLabel1.setVerticalAlignment(SwingConstants.TOP);

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// The label gets a fixed 131-pixel height above the progress panel, and the trailing gap
		// absorbs any extra height.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 643, Short.MAX_VALUE)
				.addComponent(updateProgressPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(updateProgressPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(122, Short.MAX_VALUE))
		);
	}

	UpdateWizard myWiz = null;
	private PreviousUpdate myPrevUpdate;
	private StringBuffer myNewVersion;
	private StringBuffer myPath;
	private JLabel jLabel1;
	private UpdateProgressPanel updateProgressPanel1;
}
