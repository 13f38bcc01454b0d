package main.gui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.WindowConstants;

import main.global.GlobalVar;

/**
 * A modal dialog that walks the pages (WizardPanelDescriptors) registered with it by identifier,
 * with Back, Next/Finish and Cancel buttons, the subclass's image on the left and a status line
 * under the page. Subclasses register their pages, pick the first with setCurrentPanel and call
 * showModalDialog, which returns when the wizard ends: FINISH_RETURN_CODE after Finish,
 * CANCEL_RETURN_CODE after Cancel or closing the window.
 */
public class Wizard {

	public static final String BACK_TEXT = "< Back";
	public static final String NEXT_TEXT = "Next >";
	public static final String FINISH_TEXT = "Finish";
	public static final String CANCEL_TEXT = "Cancel";

	public static final int FINISH_RETURN_CODE = 0;
	public static final int CANCEL_RETURN_CODE = 1;

	public Wizard() {
		wizardDialog = new JDialogX(GlobalVar.appMain, true);
		wizardDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// A subclass sets DO_NOTHING_ON_CLOSE while a command runs; the window then stays.
		wizardDialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				if (wizardDialog.getDefaultCloseOperation() != WindowConstants.DO_NOTHING_ON_CLOSE)
					returnCode = CANCEL_RETURN_CODE;
			}
		});

		cardPanel = new JPanel(cardLayout);
		cardPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));

		backButton = new JButton(BACK_TEXT);
		nextButton = new JButton(NEXT_TEXT);
		cancelButton = new JButton(CANCEL_TEXT);
		backButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				backButtonPressed();
			}
		});
		nextButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				nextButtonPressed();
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				close(CANCEL_RETURN_CODE);
			}
		});

		statusLabel = new JLabel(" ");
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(backButton);
		buttonPanel.add(nextButton);
		buttonPanel.add(Box.createHorizontalStrut(10));
		buttonPanel.add(cancelButton);

		JPanel southPanel = new JPanel(new BorderLayout());
		southPanel.add(new JSeparator(), BorderLayout.NORTH);
		statusLabel.setBorder(BorderFactory.createEmptyBorder(2, 10, 2, 10));
		southPanel.add(statusLabel, BorderLayout.CENTER);
		southPanel.add(buttonPanel, BorderLayout.SOUTH);

		wizardDialog.getContentPane().setLayout(new BorderLayout());
		wizardDialog.getContentPane().add(cardPanel, BorderLayout.CENTER);
		wizardDialog.getContentPane().add(southPanel, BorderLayout.SOUTH);
	}

	public JDialog getDialog() {
		return wizardDialog;
	}

	public WizardModel getModel() {
		return wizardModel;
	}

	public int getReturnCode() {
		return returnCode;
	}

	/**
	 * The image shown left of the pages; none by default.
	 */
	public JLabel getImageLabel() {
		return null;
	}

	/**
	 * Adds a page under id; the first page shown is chosen with setCurrentPanel.
	 */
	public void registerWizardPanel(Object id, WizardPanelDescriptor panel) {
		panel.setWizard(this);
		cardPanel.add(panel.getPanelComponent(), id.toString());
		wizardModel.registerPanel(id, panel);
	}

	/**
	 * Shows the page registered under id and sets the buttons for it: Back only where the page
	 * names a page before it, Finish instead of Next on the last page.
	 *
	 * @throws WizardPanelNotFoundException
	 *             if no page is registered under id
	 */
	public void setCurrentPanel(Object id) {
		WizardPanelDescriptor panel = wizardModel.getPanel(id);
		if (panel == null)
			throw new WizardPanelNotFoundException();

		panel.aboutToDisplayPanel();
		wizardModel.setCurrentPanel(panel);
		cardLayout.show(cardPanel, id.toString());

		Object next = panel.getNextPanelDescriptor();
		backButton.setEnabled(panel.getBackPanelDescriptor() != null);
		nextButton.setText(WizardPanelDescriptor.FINISH.equals(next) ? FINISH_TEXT : NEXT_TEXT);
		nextButton.setEnabled(next != null && !panel.confirmationFromPanelNeeded());

		panel.displayingPanel();
	}

	/**
	 * Shows the wizard and returns, once it has ended, how it ended.
	 */
	public int showModalDialog() {
		JLabel image = getImageLabel();
		if (image != null) {
			image.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 0));
			image.setVerticalAlignment(JLabel.TOP);
			wizardDialog.getContentPane().add(image, BorderLayout.WEST);
		}
		wizardDialog.pack();
		wizardDialog.setLocationRelativeTo(wizardDialog.getOwner());
		// While it shows, a server shutdown (EventServerShutdownUpdate) tells it and closes it.
		GlobalVar.wizardDlg = wizardDialog;
		wizardDialog.setVisible(true);
		GlobalVar.wizardDlg = null;
		return returnCode;
	}

	public void setBackButtonEnabled(boolean b) {
		backButton.setEnabled(b);
	}

	public void setNextFinishButtonEnabled(boolean b) {
		nextButton.setEnabled(b);
	}

	public void setCancelButtonEnabled(boolean b) {
		cancelButton.setEnabled(b);
	}

	/**
	 * Shows text (and an icon, may be null) on the status line.
	 */
	public void statusWrite(String text, ImageIcon icon) {
		statusLabel.setText(text);
		statusLabel.setIcon(icon);
	}

	public void statusClear() {
		statusLabel.setText(" ");
		statusLabel.setIcon(null);
	}

	private void nextButtonPressed() {
		WizardPanelDescriptor panel = wizardModel.getCurrentPanel();
		if (panel == null || !panel.nextButtonPressed())
			return;
		Object next = panel.getNextPanelDescriptor();
		if (WizardPanelDescriptor.FINISH.equals(next))
			close(FINISH_RETURN_CODE);
		else if (next != null)
			setCurrentPanel(next);
	}

	private void backButtonPressed() {
		WizardPanelDescriptor panel = wizardModel.getCurrentPanel();
		if (panel == null || !panel.backButtonPressed())
			return;
		Object back = panel.getBackPanelDescriptor();
		if (back != null)
			setCurrentPanel(back);
	}

	private void close(int code) {
		returnCode = code;
		wizardDialog.dispose();
	}

	private final JDialogX wizardDialog;
	private final WizardModel wizardModel = new WizardModel(this);
	private final CardLayout cardLayout = new CardLayout();
	private final JPanel cardPanel;
	private final JButton backButton;
	final JButton nextButton;
	private final JButton cancelButton;
	private final JLabel statusLabel;
	private int returnCode = CANCEL_RETURN_CODE;
}
