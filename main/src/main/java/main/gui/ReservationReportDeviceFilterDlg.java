/*
 * Builds a modal form with two optional criteria, an object name and a set of port interface
 * types, and loads it from a DeviceFilter passed by the caller. The constructor lays out the
 * widgets, fills the interface list from PortItemObjects.scALL, copies the filter's current
 * criteria into the controls and then shows the dialog. On OK the checked criteria are written
 * back into that same filter object, unchecked ones are cleared, and the engine applies it. Cancel
 * or the window close button only disposes, so the filter and the engine are left untouched. Each
 * checkbox goes through enableName or enableIfc, which keep the checkbox, its field's enabled
 * state and the name text in step.
 */
package main.gui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import main.global.PortItemObjects;

import project.api.data.DeviceFilter;

/**
 * Modal dialog that edits the given DeviceFilter and applies it through the engine on OK. The
 * constructor returns only after the dialog closes.
 */
public class ReservationReportDeviceFilterDlg
    extends JDialog
{
    /**
     * The filter is read here and changed in place on OK, so f must not be null; eng is used only
     * when OK succeeds.
     */
    public ReservationReportDeviceFilterDlg(JDialog parent, DeviceFilter f, 
        DeviceTreeFilterEngine eng)
    {
        // do not support modeless use
        super(parent, true);
        // Must come before any other step, because every later line uses the widgets it creates,
        // and it packs the dialog so the size is known for centering.
        initComponents();
        setTitle("Device Filter Settings");
        setLocationRelativeTo(parent);

        engine = eng;
        filter = f;
        
        nameText.setTextLimit(55);
        nameText.setEnabled(false);
        
        // load in options for port type
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // Each entry of scALL becomes one list choice, in array order, and these list entries are
        // the objects later matched and returned as selections.
        for(int i = 0; i < PortItemObjects.scALL.length; i++)
        {
            model.addElement(PortItemObjects.scALL[i]);
        }
        ifcList.setModel(model);
        
        // set filter states
        enableName(false);
        enableIfc(false);
        
        if (filter.isNameFiltered())
        {
            // The text is set first and then enabled; enableName(true) keeps the text and only
            // moves focus to the field.
            nameText.setText(filter.getNameFilter());
            enableName(true);
        }
        if (filter.isIfcFiltered())
        {
            // match interfaces
            Object[] ifc = filter.getIfcFilter();
            // create array of choices based on array
            ArrayList<ItemObject> items = new ArrayList<ItemObject>();
            // Each saved interface is matched to the first list entry whose getValue() is == to
            // its own, so the list's own entries are selected rather than the saved objects. For
            // example, a saved item with value 3 selects the list entry with value 3, and a saved
            // value with no list entry is dropped.
            for (int x = 0; x < ifc.length; x++)
            {
                for (int j = 0; j < ifcList.getModel().getSize(); j++)
                {
                    if (((ItemObject) ifc[x]).getValue() ==
                        ((ItemObject) ifcList.getModel().getElementAt(j)).getValue())
                    {
                        items.add((ItemObject) ifcList.getModel().getElementAt(j));
                        // Stops at the first match, so one saved value adds at most one entry.
                        break;
                    }
                }
            }
            ifcList.setSelectedObjects(items.toArray());
            enableIfc(true);
        }
        
        // Kept last: the dialog is modal, so this call blocks until dispose, and every field must
        // already be set.
        setVisible(true);
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() 
    {
        nameCheckBox = new JCheckBox();
        nameText = new ExtTextField();
        ifcCheckBox = new JCheckBox();
        okButton = new JButton();
        cancelButton = new JButton();
        jScrollPane1 = new JScrollPane();
        ifcList = new CheckBoxList();
        nameLbl = new JLabel();
        ifcLbl = new JLabel();
        
        // Closing the window behaves like Cancel: no filter change and no engine call.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        
        nameCheckBox.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                nameCheckBoxActionPerformed(evt);
            }
        });
        
        ifcCheckBox.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                ifcCheckBoxActionPerformed(evt);
            }
        });
        
        okButton.setText("OK");
        okButton.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                okButtonActionPerformed(evt);
            }
        });
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                cancelButtonActionPerformed(evt);
            }
        });
        jScrollPane1.setViewportView(ifcList);
        nameLbl.setText("Name:");
        ifcLbl.setText("Interface:");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(-1, Short.MAX_VALUE)
                .addComponent(okButton)
                .addGap(18, 18, 18)
                .addComponent(cancelButton)
                .addGap(121, 121, 121))
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(ifcCheckBox)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ifcLbl))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(nameCheckBox)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(nameLbl, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)))
                .addGap(16, 16, 16)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 317, Short.MAX_VALUE)
                    .addComponent(nameText, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(-1, Short.MAX_VALUE))
        );

        // Gives OK and Cancel the same width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {cancelButton, okButton});

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(nameLbl)
                    .addComponent(nameCheckBox)
                    .addComponent(nameText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(ifcCheckBox)
                    .addComponent(ifcLbl))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(okButton))
                .addContainerGap())
            .addGroup(layout.createSequentialGroup()
                .addGap(50, 50, 50)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(63, Short.MAX_VALUE))
        );
        
        pack();
    }

    private void okButtonActionPerformed(ActionEvent evt) 
    {
        // At least one criterion must be checked. Criteria left unchecked are cleared from the
        // filter, which may still hold them from an earlier OK.
        if (!nameCheckBox.isSelected() &&
            !ifcCheckBox.isSelected())
        {
            // notify that nothing is selected for filter
            JOptionPane.showMessageDialog(
                this,
                "No filter criteria selected!",
                "ERROR",
                JOptionPane.ERROR_MESSAGE);
        }
        else
        {
            // set filter
            
            if (nameCheckBox.isSelected())
            {
                // The text is stored as typed, and may be empty.
                filter.setNameFilter(nameText.getText());
            }
            else
            {
                filter.setNameFilter("");
            }
            
            if (ifcCheckBox.isSelected())
            {
                // Returns the entries currently checked in the list, which are the scALL objects
                // added in the constructor.
                Object[] ifc = ifcList.getCheckBoxListSelectedValues();
                // notify that nothing is selected for interface
                if (ifc.length == 0)
                {
                    JOptionPane.showMessageDialog(
                        this,
                        "Must select at least one interface!",
                        "ERROR",
                        JOptionPane.ERROR_MESSAGE);
                    // The dialog stays open for correction, while the name criterion written just
                    // above stays in the filter.
                    return;
                }
                filter.setIfcFilter(ifc);
            }
            else
            {
                // Null is what is stored to mean no interface criterion.
                filter.setIfcFilter(null);
            }
            
            // The filter is applied while the dialog is still showing, with a wait cursor, then
            // the dialog closes.
            CursorControl.startWaitCursor(this);
            // Runs on the event thread inside the button handler, so the dialog stays visible with
            // the wait cursor until the call returns.
            engine.applyFilter(filter);
            CursorControl.stopWaitCursor(this);
            dispose();
        }
    }

    private void cancelButtonActionPerformed(ActionEvent evt) 
    {
        // Leaves the filter as it was and skips the engine.
        dispose();
    }

    private void nameCheckBoxActionPerformed(ActionEvent evt) 
    {
        // The checkbox has already toggled when its action fires, so isSelected() is the new
        // state.
        enableName(nameCheckBox.isSelected());
    }       
    
    /**
     * Sets the checkbox too, so the constructor can use this to restore state. Turning it off
     * clears the text.
     */
    private void enableName(boolean val)
    {
        nameCheckBox.setSelected(val);
        nameText.setEnabled(val);
        if (!val)
        {
            nameText.setText("");
        }
        else
        {
            // Also runs during the constructor's restore, so a saved name filter opens with focus
            // on the name field.
            nameText.grabFocus();
        }
    }

    private void ifcCheckBoxActionPerformed(ActionEvent evt) 
    {
        enableIfc(ifcCheckBox.isSelected());
    }       
    
    /**
     * Unlike enableName, turning this off keeps the list's checked items.
     */
    private void enableIfc(boolean val)
    {
        ifcCheckBox.setSelected(val);
        ifcList.setEnabled(val);
    }       
    
    /**
     * Used only in the OK handler.
     */
    private DeviceTreeFilterEngine engine;
    
    /**
     * The caller's object, shared rather than copied, so changes made on OK are visible to the
     * caller after the constructor returns.
     */
    private DeviceFilter filter;
    
    private JButton cancelButton;
    private JCheckBox ifcCheckBox;
    private JLabel ifcLbl;
    /**
     * Holds the scALL entries; the constructor casts them to ItemObject when matching saved
     * interfaces.
     */
    private CheckBoxList ifcList;
    private JScrollPane jScrollPane1;
    private JCheckBox nameCheckBox;
    private JLabel nameLbl;
    private ExtTextField nameText;
    private JButton okButton;
}
