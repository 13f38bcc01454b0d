/*
 * Declares an empty look-and-feel delegate with no behaviour of its own.
 */
package main.gui;

import javax.swing.plaf.ComponentUI;

public class BasicFloatablePanelBorderUI extends ComponentUI{
}
