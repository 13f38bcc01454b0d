/*
 * Single-selection table for switch configuration rows that chooses a cell renderer per column.
 * The choice depends on which panel owns the table and on that panel's switch type. The owner is
 * set either in the constructor or through setParent, and it is passed on to each renderer held by
 * the table.
 */
package main.gui;

import javax.swing.table.TableCellRenderer;

import main.gui.Controls.IPAddressBox;

import project.api.constants.SwitchConstants;

public class SwitchCfgTable extends BaseTable {
	final IPAddressBox ipAddressRenderer = new IPAddressBox();
	final TableObjectRenderer objRenderer = new TableObjectRenderer();
	final CenterCellRenderer centerCellRenderer = new CenterCellRenderer();

	private Object parentWindow;

	public SwitchCfgTable() {
	}

	/**
	 * Turns off selection-model validation and allows only one selected row. The no-argument
	 * constructor skips this and leaves parentWindow null, so every column then gets objRenderer.
	 */
	public SwitchCfgTable(Object parent) {
		parentWindow = parent;
		centerCellRenderer.setParent(parent);
		objRenderer.setParent(parent);
		ipAddressRenderer.setParent(parent);

		getTableSelectionModel().setValidationMode(false);
		getTableSelectionModel().setSingleSelectMode(true);
	}

	/**
	 * Example: for an auto-discovery panel whose switch is not of the BLAZE type, column 2 gets
	 * the IP address renderer and every other column gets objRenderer. For the BLAZE type, only
	 * column 0 there, or column 1 in the general properties panel, gets the IP renderer; all other
	 * columns fall through to objRenderer.
	 */
	public TableCellRenderer getCellRenderer(int row, int column) {
		if (parentWindow instanceof SwitchWizardAutoDiscPanel) {
			int swiType = ((SwitchWizardAutoDiscPanel) parentWindow).getSwitchType();
			// Switch type 14 uses a different column layout
			if (swiType == SwitchConstants.I_SWITCH_TYPE_BLAZE) {
				if (column == 0)
					return ipAddressRenderer;
			}
			else {
				if (column == 2)
					return ipAddressRenderer;
				else if (column == 1 || column == 0)
					return objRenderer;
			}
		}
		else if (parentWindow instanceof SwitchPropGeneralPanel) {
			int swiType = ((SwitchPropGeneralPanel) parentWindow).getSwitch().getType();
			if (swiType == SwitchConstants.I_SWITCH_TYPE_BLAZE) {
				if (column == 1)
					return ipAddressRenderer;
			}
			else {
				if (column == 2)
					return ipAddressRenderer;
				else if (column == 1 || column == 0)
					return objRenderer;
			}
		}

		return objRenderer;
	}

	/**
	 * Replaces the owner after construction and updates every renderer, so getCellRenderer and the
	 * renderers both see the same owner.
	 */
	public void setParent(Object parentWin) {
		parentWindow = parentWin;

		centerCellRenderer.setParent(parentWin);
		objRenderer.setParent(parentWin);
		ipAddressRenderer.setParent(parentWin);
	}
}
