/*
 * Subclass of the JIDE CheckBoxList that adds no behaviour of its own.
 */
package main.gui;

public class CheckBoxList extends com.jidesoft.swing.CheckBoxList {
}
