package main.gui;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JPanel;

/**
 * Subpanel for a Properties dialog. The dialog shows this panel when its property button is selected.
 */
public class PropertiesPanel extends JPanel {


    /** Subclasses override this method to save their data.
     * @return
     * True is "no errors" and is: "OK to close panel/dialog"
     * False is error and dialog is NOT closed.
     */
    public boolean updateData() {
        // The default has nothing to save and always allows closing.
        return true;
    }

    /** Called when another property button is clicked while this panel is shown.
     * This method is called to see if it is OK to change the panels
     * @return
     * True is "no errors" and is: "OK to change panels"
     * False is bad return and does NOT change the panels.
     */
    public boolean okToLeavePanel() {
        // Returning false keeps this panel shown and unpresses the button that was clicked.
        return true;
    }

    /** Called right before the new panel (which has not yet been displayed, but will be...) is displayed
     * @return
     * True is "no errors" and is: "OK to display panel"
     * False is bad return and the panel is NOT displayed.
     */
    public boolean okToDisplayPanel() {
        // Called after aboutToDisplayPanel. Returning false leaves the card unchanged and keeps
        // the dialog's selected index, although the header already shows the new property.
        return true;
    }

    /**
     * Called just before replacing this panel with another one
     */
    public void aboutToHidePanel() {
    }
    /**
     * Called just before showing this panel
     */
    public void aboutToDisplayPanel() {
    }


    /**
     * The value stays null until a caller sets it.
     */
    public void setErrorString(String error) {
        errorString = error;
    }

    public String getErrorString() {
        return errorString;
    }
    public boolean getIsSelected()
    {
        return isSelected;
    }
    public void setIsSelected(boolean val)
    {
        // The dialog sets this to true when the panel becomes the shown card and to false when
        // another card replaces it.
        isSelected = val;
    }

  /**
   * Sets every descendant of container, at any depth, but not container itself. Swing components
   * are Containers, so children nested in ordinary panels are reached too.
   */
  protected void enableComponents(Container container, boolean enable) {
    Component[] components = container.getComponents();
    for (Component component : components) {
      component.setEnabled(enable);
      if (component instanceof Container) {
        enableComponents((Container)component, enable);
}
}
}

    private String errorString = null;
    protected boolean isSelected = false;
    protected boolean m_canRevise = true;

}
