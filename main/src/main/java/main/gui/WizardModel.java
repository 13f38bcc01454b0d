package main.gui;

import java.util.HashMap;

/**
 * The pages a Wizard holds, by identifier, and the one it shows.
 */
public class WizardModel {

	WizardModel(Wizard w) {
		wizard = w;
	}

	/**
	 * The page registered under id, or null if there is none.
	 */
	public WizardPanelDescriptor getPanel(Object id) {
		return panels.get(id);
	}

	WizardPanelDescriptor getCurrentPanel() {
		return currentPanel;
	}

	/**
	 * Relabels the Next/Finish button, for a page whose next step changes while it is shown.
	 */
	public void setNextFinishButtonText(String text) {
		wizard.nextButton.setText(text);
	}

	void registerPanel(Object id, WizardPanelDescriptor descriptor) {
		panels.put(id, descriptor);
	}

	void setCurrentPanel(WizardPanelDescriptor descriptor) {
		currentPanel = descriptor;
	}

	private final Wizard wizard;
	private final HashMap<Object, WizardPanelDescriptor> panels = new HashMap<Object, WizardPanelDescriptor>();
	private WizardPanelDescriptor currentPanel = null;
}
