/*
 * Pairs an alarm checkbox with an optional combo of ItemObject values that map to alarm indices.
 * The array constructor runs in combo mode, where indices come from the combo items. The int
 * constructor hides the combo and always reports its fixed index. The noActiveCombo flag decides
 * whether the combo's enabled state follows the checkbox, and both setEnabled and the checkbox
 * listener apply it.
 */
package main.gui;

import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class AlmCheckBox extends JPanel {

	/** Creates new form AlmCheckBox */
	public AlmCheckBox(String almText, ItemObject[] comboItems) {
		initComponents();
		almCheckBox.setText(almText);
        combo = true;
        noActiveCombo = false;
		// Items are added in array order; a JComboBox selects the first item added, so a non-empty
		// array leaves a selection for getSelected to read.
		for (int i = 0; i < comboItems.length; i++) {
			almComboBox.addItem(comboItems[i]);
		}
	}
    
    public AlmCheckBox(String almText, int alarmIndex) {
        initComponents();
        almCheckBox.setText(almText);
        almIndex = alarmIndex;
        combo = false;
        noActiveCombo = true;
        almComboBox.setVisible(false);
    }

	/**
	 * Combo mode returns every item's value in combo order, for example items valued 4 and 7 give
	 * {4, 7}; otherwise the result is a one-element array holding almIndex.
	 */
	public int[] getAlarmIndex() {
		int index[] = null;
		if (combo == true) {
			int size = almComboBox.getItemCount();
			index = new int[size];
			for (int i = 0; i < size; i++) {
				index[i] = (int)
						almComboBox.getItemAt(i).getValue();
			}
		} else {
			index = new int[1];
			index[0] = almIndex;
		}
        return index;
	}

    public int getSelected() {
        if (combo == true) {
            return (int) ((ItemObject)almComboBox.getSelectedItem()).getValue();
        }
        return almIndex;
    }

	public void setSelected(boolean selected, int alarmIndex) {
		almCheckBox.setSelected(selected);
        setSelectedVal(alarmIndex);
	}
    
    /**
     * Selects the first item whose value equals alarmIndex; with no match the selection is left as
     * it was, and in single-index mode nothing happens.
     */
    public void setSelectedVal(int alarmIndex) {
        if (combo == true) {
            int count = almComboBox.getItemCount();
            for (int i=0; i<count; i++) {
                if (almComboBox.getItemAt(i).getValue() ==
                        alarmIndex) {
                    almComboBox.setSelectedIndex(i);
                    break;
                }
            }
        }
	}

    public boolean isSelected() {
        return almCheckBox.isSelected();
    }
	
    @Override
	public void setEnabled(boolean enabledVal) {
        // The combo is enabled only when the panel is enabled, the box is ticked and a combo is
        // active; enabling an unticked box still leaves the combo disabled.
        boolean comboEnabled = false;
		almCheckBox.setEnabled(enabledVal);
        if (enabledVal == true && almCheckBox.isSelected() == true && noActiveCombo == false) {
            comboEnabled = true;
        }
        almComboBox.setEnabled(comboEnabled);
	}
    
    /**
     * Only stores the flag; the combo's enabled state is not recomputed until the next setEnabled
     * call or checkbox change.
     */
    public void setNoActiveCombo(boolean noActiveVal) {
        noActiveCombo = noActiveVal;
    }

	/**
	 * Called from within the constructor to initialize the form.
	 */
	   private void initComponents() {

	        almCheckBox = new JCheckBox();
	        almComboBox = new JComboBox<ItemObject>();

	        setAlignmentX(0.0F);

	        almCheckBox.setText("alarm text");
	        almCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
	        almCheckBox.setMargin(new Insets(0, 0, 0, 0));
	        almCheckBox.addItemListener(new ItemListener() {
	            @Override
				public void itemStateChanged(ItemEvent evt) {
	                almCheckBoxItemStateChanged(evt);
	            }
	        });

	        GroupLayout layout = new GroupLayout(this);
	        setLayout(layout);
	        layout.setHorizontalGroup(
	            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
	                .addComponent(almCheckBox, GroupLayout.DEFAULT_SIZE, 67, Short.MAX_VALUE)
	                .addGap(16, 16, 16)
	                .addComponent(almComboBox, 0, 231, Short.MAX_VALUE))
	        );
	        layout.setVerticalGroup(
	            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(layout.createSequentialGroup()
	                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	                    .addComponent(almComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                    .addGroup(layout.createSequentialGroup()
	                        .addGap(5, 5, 5)
	                        .addComponent(almCheckBox, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)))
	                .addContainerGap()
	            )
	        );
	    }

	/**
	 * Mirrors the tick state onto the combo without consulting the panel's enabled state; in
	 * single-index mode noActiveCombo is true, so the hidden combo is left alone.
	 */
	private void almCheckBoxItemStateChanged(ItemEvent evt) {
		boolean selected = evt.getStateChange() == ItemEvent.SELECTED;
        if (noActiveCombo == false) {  //if a combo is being used.
            almComboBox.setEnabled(selected);
        }
	}

	private JCheckBox almCheckBox;
	private JComboBox<ItemObject> almComboBox;

	private boolean combo;
    private int almIndex; //index of alarm to be used if no combo
    private boolean noActiveCombo;

}
