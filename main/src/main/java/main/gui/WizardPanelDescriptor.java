package main.gui;

import java.awt.Component;

/**
 * One page of a Wizard: the component shown and the identifier it is registered under. A page
 * names the pages before and after it (FINISH after the last one) and is told when it is shown and
 * when Back or Next is pressed on it.
 */
public class WizardPanelDescriptor {

	/**
	 * Returned by getNextPanelDescriptor on the last page: Next reads Finish there and ends the
	 * wizard.
	 */
	public static final String FINISH = "FINISH";

	public WizardPanelDescriptor(Object id, Component panel) {
		identifier = id;
		targetPanel = panel;
	}

	public final Component getPanelComponent() {
		return targetPanel;
	}

	public final Object getPanelDescriptorIdentifier() {
		return identifier;
	}

	public final Wizard getWizard() {
		return wizard;
	}

	final void setWizard(Wizard w) {
		wizard = w;
	}

	/**
	 * The identifier of the page Next leads to, FINISH on the last page, or null for none.
	 */
	public Object getNextPanelDescriptor() {
		return null;
	}

	/**
	 * The identifier of the page Back leads to, or null on the first page.
	 */
	public Object getBackPanelDescriptor() {
		return null;
	}

	/**
	 * Called just before the page is shown.
	 */
	public void aboutToDisplayPanel() {
	}

	/**
	 * Called once the page is shown.
	 */
	public void displayingPanel() {
	}

	/**
	 * Called when Next (or Finish) is pressed on this page; false keeps the wizard on it.
	 */
	public boolean nextButtonPressed() {
		return true;
	}

	/**
	 * Called when Back is pressed on this page; false keeps the wizard on it.
	 */
	public boolean backButtonPressed() {
		return true;
	}

	/**
	 * True if Next starts disabled on this page until the page enables it
	 * (Wizard.setNextFinishButtonEnabled).
	 */
	public boolean confirmationFromPanelNeeded() {
		return false;
	}

	private final Object identifier;
	private final Component targetPanel;
	private Wizard wizard = null;
}
