package main.gui;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTabbedPane;

import main.global.GlobalVar;
import main.gui.Common.InvokeLater;

import project.api.data.BaseObject;
import project.api.data.IconProvider;

/**
 * Every add and insert path installs a ButtonTabComponent, and the lookups below cast each tab
 * component to that type.
 */
public class TabbedPaneWithCloseButton extends JTabbedPane {
	/**
	 * Adds a tab to the collection of tabs given a title and the component,
	 * with the close button enabled.
	 *
	 * @ this the TabbedPaneWithCloseButton
	 *
	 * @param title
	 *            the String that is the title for the tab
	 * @param component
	 *            the component that will be the tab
	 *
	 * @return nothing
	 */
	@Override
	public void addTab(String title, Component component) {
		this.addTab(title, component, true);
	}

	/**
	 * Adds a tab to the collection of tabs given a title, the component, and
	 * whether to enable the close button or not.
	 *
	 * @ this the TabbedPaneWithCloseButton
	 *
	 * @param title
	 *            the String that is the title for the tab
	 * @param component
	 *            the component that will be the tab
	 *
	 * @return nothing
	 */
	public void addTab(String title, Component component, boolean fCloseButton) {
		// JTabbedPane.addTab goes through the insertTab override, which installs a component with
		// a close button. The call below then replaces it with one built from fCloseButton.
		super.addTab(title, component);
		// comp must be set before initTabComponent, which reads the field.
		comp = component;
		initTabComponent(super.getTabCount() - 1, fCloseButton);
	}

	/**
	 * Adds a tab to the collection of tabs given a title, the icon, and the
	 * component.
	 *
	 * @ this the TabbedPaneWithCloseButton
	 *
	 * @param title
	 *            the String that is the title for the tab
	 * @param icon
	 *            the icon to be displayed next to the title
	 * @param component
	 *            the component that will be the tab
	 *
	 * @return nothing
	 */
	@Override
	public void addTab(String title, Icon icon, Component component) {
		this.addTab(title, icon, component, true);
	}

	/**
	 * Adds a tab to the collection of tabs given a title, the iconProvider, and the component.
	 *
	 * @ this the TabbedPaneWithCloseButton
	 *
	 * @param title the String that is the title for the tab
	 * @param iconProvider the interface to get the tab icon from
	 * @param component the component that will be the tab
	 *
	 * @return nothing
	 */
	public void addTab(String title, IconProvider iconProvider, Component component) {
		this.addTab(title, iconProvider, component, true);
	}

	/**
	 * Adds a tab to the collection of tabs given a title, an IconProvider, and
	 * the component, and whether to enable the close button.
	 *
	 * @ this the TabbedPaneWithCloseButton
	 *
	 * @param title
	 *            the String that is the title for the tab
	 * @param iconProvider
	 *            the interface to get the tab icon from
	 * @param component
	 *            the component that will be the tab
	 *
	 * @return nothing
	 */
	public void addTab(String title, IconProvider iconProvider, Component component, boolean fCloseButton) {
		// The provider is attached to the tab just added, which is the last tab.
		this.addTab(title, iconProvider.getIcon(), component, fCloseButton);

		// Set the IconProvider in the Tab
		ButtonTabComponent Tab = (ButtonTabComponent) this.getTabComponentAt(this.getTabCount() - 1);
		Tab.setIconProvider(iconProvider);
	}

	/**
	 * Adds a tab to the collection of tabs given a title, the icon, the
	 * component, and whether to enable the close button.
	 *
	 * @ this the TabbedPaneWithCloseButton
	 *
	 * @param title
	 *            the String that is the title for the tab
	 * @param icon
	 *            the icon to be displayed next to the title
	 * @param component
	 *            the component that will be the tab
	 *
	 * @return nothing
	 */
	public void addTab(String title, Icon icon, Component component, boolean fCloseButton) {
		super.addTab(title, icon, component);
		comp = component;
		initTabComponent(super.getTabCount() - 1, fCloseButton);
	}

	/**
	 * Adds a tab to the collection of tabs given a title, the icon, the
	 * component, and the tooltip.
	 *
	 * @ this the TabbedPaneWithCloseButton
	 *
	 * @param title
	 *            the String that is the title for the tab
	 * @param icon
	 *            the icon to be displayed next to the title
	 * @param component
	 *            the component that will be the tab
	 * @param tip
	 *            the String that will be the tooltip
	 *
	 * @return nothing
	 */
	@Override
	public void addTab(String title, Icon icon, Component component, String tip) {
		this.addTab(title, icon, component, tip, true);
	}

	/**
	 * Adds a tab to the collection of tabs given a title, the icon, the
	 * component, the tooltip, and whether to enable the close button.
	 *
	 * @ this the TabbedPaneWithCloseButton
	 *
	 * @param title
	 *            the String that is the title for the tab
	 * @param icon
	 *            the icon to be displayed next to the title
	 * @param component
	 *            the component that will be the tab
	 * @param tip
	 *            the String that will be the tooltip
	 *
	 * @return nothing
	 */
	public void addTab(String title, Icon icon, Component component, String tip, boolean fCloseButton) {
		super.addTab(title, icon, component, tip);
		comp = component;
		initTabComponent(super.getTabCount() - 1, fCloseButton);
	}

	/**
	 * Adds a tab to the collection of tabs given an object and the component,
	 * with the close button enabled.
	 *
	 * @ this the TabbedPaneWithCloseButton
	 *
	 * @param tabObj
	 *            the object that will have its name be the tab title
	 * @param component
	 *            the component that will be the tab
	 *
	 * @return nothing
	 */
	public void addTab(BaseObject tabObj, Component component) {
		this.addTab(tabObj, component, true);
	}

	/**
	 * Adds a tab to the collection of tabs given an object, the component, and
	 * whether to enable the close button or not.
	 *
	 * @ this the TabbedPaneWithCloseButton
	 *
	 * @param tabObj
	 *            the object that will have its name be the tab title
	 * @param component
	 *            the component that will be the tab
	 *
	 * @return nothing
	 */
	public void addTab(BaseObject tabObj, Component component, boolean fCloseButton) {
		// The title comes from toString(); indexOfTab(BaseObject) only finds tabs whose title
		// equals getObjectName().
		super.addTab(tabObj.toString(), component);
		comp = component;
		initTabComponent(super.getTabCount() - 1, tabObj, fCloseButton);
	}

	/**
	 * Overridden method "insertTab(String title, Icon icon, Component component,
	 * String tip, int index)". This is done here so the tabs we create will
	 * indeed have the button.
	 *
	 * @this TabbedPaneWithCloseButton
	 *
	 * @param title
	 *            the name of the tab
	 * @param icon
	 *            the icon for the left of the tab title
	 * @param component
	 *            the component that will be the tab
	 * @param tip
	 *            the tooltip for the tab
	 * @param index
	 *            the position of the tab
	 *
	 * @return nothing
	 */
	@Override
	public void insertTab(String title, Icon icon, Component component, String tip, int index) {
		super.insertTab(title, icon, component, tip, index);
		comp = component;
		// Always enables the close button; the addTab overloads replace this component afterwards.
		initTabComponent(index, true);
	}

	/**
	 * Helper method to add the close button to the tab component by checking of
	 * the comp variable is a FloatablePanel or not. This will add this to the
	 * given (i) index.
	 *
	 * @param i
	 *            the index of the tab
	 * @param fCloseButton
	 *            if true, will enable a close button on the tab
	 *
	 * @return nothing
	 */
	private void initTabComponent(int i, boolean fCloseButton) {
		// Only a FloatablePanel can make the tab floatable; any other component gets false.
		if (comp instanceof FloatablePanel) { // indeed a floatable panel
			setTabComponentAt(i,
					new ButtonTabComponent(this, fCloseButton, ((FloatablePanel) comp).isFloatable()));
		} else {
			setTabComponentAt(i, new ButtonTabComponent(this, fCloseButton, false));
		}
		GlobalVar.appMain.repaint();
	}

	/**
	 * Update the icons of the tabs from the icons of their tab components.
	 */
	public void updateIcons() {
		// Copies each tab component's icon onto its tab. A missing component or a null icon leaves
		// the tab as it is, and setIconAt applies the icon later, not at once.
		for (int i = 0; i < this.getTabCount(); i++) {
			ButtonTabComponent Tab = (ButtonTabComponent) this.getTabComponentAt(i);
			if (null != Tab) {
				Icon icon = Tab.getIcon();
				if (icon != null) {
					this.setIconAt(i, icon);
				}
			}
		}
	}

	/**
	 * Helper method to add the close button to the tab component by checking of
	 * the comp variable is a FloatablePanel or not. This will add this to the
	 * given (i) index.
	 *
	 * @param i
	 *            the index of the tab
	 * @param tabObj
	 *            the object that is the tab
	 * @param fCloseButton
	 *            if true, will enable a close button on the tab
	 *
	 * @return nothing
	 */
	private void initTabComponent(int i, BaseObject tabObj, boolean fCloseButton) {
		if (comp instanceof FloatablePanel) { // indeed a floatable panel
			setTabComponentAt(i,
					new ButtonTabComponent(this, tabObj, fCloseButton, ((FloatablePanel) comp).isFloatable()));
		} else {
			setTabComponentAt(i, new ButtonTabComponent(this, tabObj, fCloseButton, false));
		}
		GlobalVar.appMain.repaint();
	}

	/**
	 * This returns whether a tab with the given name is open or not
	 *
	 * @param n the name of the button that we are interested in
	 * @return true if the tab is open, false otherwise
	 */
	public boolean isTabOpen(String n) {
		// Matches on the label text and expects every tab to have a component.
		for (int i = 0; i < this.getTabCount(); i++) {
			ButtonTabComponent Tab = (ButtonTabComponent) this.getTabComponentAt(i);
			if (Tab.getTabLabel().getText().equals(n)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * This returns the component at the given name n if found.
	 *
	 * @param n the name of the button that we are interested in
	 * @return the tab component with that name, or null if there is none
	 */
	public Component getTabComponentByTitle(String n) {
		for (int i = 0; i < this.getTabCount(); i++) {
			ButtonTabComponent Tab = (ButtonTabComponent) this.getTabComponentAt(i);
			if (Tab.getTabLabel().getText().equals(n)) {
				return Tab;
			}
		}
		return null;
	}

	/**
	 * This will handle the setting of the title at a later time.
	 *
	 * @param index the index of the component
	 * @param title the new string name for the title
	 */
	@Override
	public void setTitleAt(int index, String title) {
		// The title is applied later, so getTitleAt right after this call still returns the old
		// title.
		new InvokeLater(this, index, title);
	}

	/**
	 * This is the runner for setting the title later.
	 *
	 * @param index the index of the component
	 * @param title the new string name for the title
	 */
	public void setTitleAtLater(int index, String title) {
		// Invalidating the label makes its size be recomputed for the new title.
		super.setTitleAt(index, title);
		btnTab = (ButtonTabComponent) this.getTabComponentAt(index);
		if (btnTab != null) {
			btnTab.getTabLabel().invalidate();
		}
	}

	/**
	 * Get the index of the tabbed panel containing the given object.
	 *
	 * @param obj the BaseObject to find the tabbed panel
	 *
	 * @return int the index containing the panel with the BaseObject
	 */
	public int indexOfTab(BaseObject obj) {
		// Returns -1 when no tab title equals the object's name.
		return this.indexOfTab(obj.getObjectName());
	}

	/**
	 * This will get the User Object at the given index.
	 *
	 * @param index the index to be accessed
	 * @return The userObject contained in the index
	 */
	public BaseObject getUserObjectAt(int index) {
		// Returns null when the tab has no component.
		btnTab = (ButtonTabComponent) this.getTabComponentAt(index);
		if (btnTab != null) {
			return btnTab.getUserObject();
		}

		return null;
	}

	/**
	 * Set the User Object at the index
	 *
	 * @param int index the place to set the User Object
	 * @param BaseObject uObj the user Object to place in the ButtonTabComponent
	 */
	public void setUserObjectAt(int index, BaseObject uObj) {
		btnTab = (ButtonTabComponent) this.getTabComponentAt(index);
		if (btnTab != null) {
			btnTab.setUserObject(uObj);
		}
	}

	/** This will handle the setting of the icon at a later time.
	 *
	 * @param index the index of the component
	 * @param icon the new icon
	 */
	@Override
	public void setIconAt(int index, Icon icon) {
		// Deferred like setTitleAt; getIconAt right after still returns the old icon.
		new InvokeLater(this, index, icon);
	}

	/**
	 * This is the runner for setting the icon later.
	 *
	 * @param index the index of the component
	 * @param Icon the new Icon
	 */
	public void setIconAtLater(int index, Icon icon) {
		super.setIconAt(index, icon);
		btnTab = (ButtonTabComponent) this.getTabComponentAt(index);
		if (btnTab != null) {
			btnTab.getTabLabel().invalidate();
		}
	}

	// the component most recently added as a tab.
	private Component comp = null;

	/**
	 * Scratch reference reused by several methods; it carries no state between calls.
	 */
	private ButtonTabComponent btnTab = null;
}
