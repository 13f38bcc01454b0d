/*
 * A Swing property page that lets the user choose the destination filter for a Port from a combo
 * box filled with the system's filters. The constructor builds the controls, fills the list and
 * then sets them up for one of two modes: a single-port mode, or a multi-revise mode where a
 * checkbox must be ticked before the choice counts. updateData writes the chosen filter id into
 * the Port, after an optional confirmation prompt. okToLeavePanel runs updateData.
 * anyFieldsChanged and GetRevisedFields report whether the user asked for a change.
 */
package main.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import main.global.GlobalVar;

import project.api.data.Filter;
import project.api.data.Port;

public class PortPropFilterPanel extends PropertiesPanel {
                            
    static final int MAX_EGRESS_RULES = 256;
    private Port port=null;
    private boolean multiRev=false;
  
    private GregorianCalendar cal;
    private PropertiesDialog propDialog = null;
 
    private Filter oldfilter = null;
   
    /** Creates new form PortPropFilterPanel */
    public PortPropFilterPanel(Port dPort, boolean multiRevise, boolean canRevise) {
        
        // initComponents must run before LoadFilterComboBox, because the load adds items to
        // filterComboBox, which is only created inside initComponents.
        cal = new GregorianCalendar();
        initComponents();  

        propDialog = (PropertiesDialog)getParent();
        port=dPort;
        m_canRevise = canRevise;
        
        // Both port and multiRev are set before the list is loaded, because the loop in
        // LoadFilterComboBox reads each of them.
        multiRev=multiRevise;
        // Load filter data
        LoadFilterComboBox(port.getDstFilterId());
        
        // In single-port mode the checkbox is hidden and the combo stays enabled. In multi-revise
        // mode the combo starts disabled until the checkbox is ticked.
        if( !multiRevise ) {
            revFilterChkBox.setVisible(false);
        }
        else {
            filterComboBox.setEnabled(false);
        }
        // When revising is not allowed, enableComponents is called with false, after all
        // mode-specific setup has been done.
        if( !m_canRevise ) {
            enableComponents(this, false);
        }
        validate();

    }    
    
    private void LoadFilterComboBox( int selectedFilterId ) {
        
        // The list is sorted, so filters appear in the combo in the order given by Filter's
        // natural ordering, after the placeholder.
        ArrayList<Filter> filters = GlobalVar.SystemData.getAllFilters();      
        Collections.sort(filters);
        // The placeholder has id 0, a final deny rule and egress validity. Because of this it is
        // never shown disabled and never triggers the missing-deny prompt in updateData. Selecting
        // it sets the port's filter id to 0.
        Filter emptyFilter = new Filter();
        emptyFilter.setObjectId(0);
        emptyFilter.setObjectName("<None>");
        emptyFilter.setDenyLastRule(true);
        emptyFilter.setValidForEgress(true);

        // The placeholder is added first, so it sits at the top of the list, above every real
        // filter.
        filterComboBox.addItem(emptyFilter);
        
        for ( Filter filter : filters) {
                  // Only global filters are offered, plus a single port's current filter so that it
                  // stays selected. A port whose filter id matches no listed filter gets no
                  // setSelectedItem call here.
                  if (filter.isGlobal() || (!multiRev && selectedFilterId == filter.getObjectId())) {
                      // Filters not valid for egress are shown disabled
                      filterComboBox.addItem( filter, (!filter.isValidForEgress()) );

                      // A global filter whose id matches the port's filter is also selected, even
                      // in multi-revise mode.
                      if ( selectedFilterId == filter.getObjectId() ) {
                          filterComboBox.setSelectedItem(filter);
                      }
                  }
        } // end of for ()
        
    }
    
    public boolean anyFieldsChanged() {
        
        boolean fChanged = false;
                
        // In multi-revise mode only the checkbox matters, whatever is selected. In single-port
        // mode the selected id is compared with the port's. For example, a port on filter 5 with
        // the placeholder (id 0) selected counts as changed.
        if( multiRev ) {
            if( revFilterChkBox.isSelected() ) {
                fChanged = true;
            }  
        }
        else {
            if ( ( (Filter) filterComboBox.getSelectedItem()).getObjectId() != port.getDstFilterId() ) {
                fChanged = true;
            }
        }
        return fChanged;
    }
    /*
     * Assigns the selected filter to the port, asking for confirmation
     * when the filter does not end with a deny rule.
     */
    @Override
    public boolean updateData() {
        
        Filter filter = (Filter) filterComboBox.getSelectedItem();

        int confirm = JOptionPane.YES_OPTION;
        
        // The prompt appears only when the chosen filter lacks a final deny rule and differs from
        // the port's current filter. Re-saving an unchanged filter never asks again.
        if ( !( filter.isDenyLastRule() ) && (filter.getObjectId() != port.getDstFilterId() )) { 
            confirm = JOptionPane.showConfirmDialog(this, 
                    "This filter does not end with deny rule.  Continue anyway?",
                    "QUESTION", 
                    JOptionPane.OK_CANCEL_OPTION, 
                    JOptionPane.QUESTION_MESSAGE);            
        }

        // The dialog uses OK_CANCEL_OPTION, and its OK result has the same value as YES_OPTION, so
        // OK passes this test. Cancel or closing the dialog leaves the port untouched and makes
        // updateData return false.
        if ( confirm == JOptionPane.YES_OPTION ) {
            // Assign filter to port
            if( !multiRev ) {
                port.setDstFilterId( filter.getObjectId() );
            }
            else {
                // In multi-revise mode the port is updated only when the checkbox is ticked.
                // Otherwise nothing is written, but the method still returns true after a
                // confirmed or absent prompt.
                if ( revFilterChkBox.isSelected() ) {
                    port.setDstFilterId( filter.getObjectId() );
                }

            }
        }
        
    return (confirm == JOptionPane.YES_OPTION);
    }

            
    /**
     * Returns 0 when the checkbox is clear. Otherwise it ORs in one fixed flag constant, which
     * callers can combine with the masks returned by other panels.
     */
    public long GetRevisedFields() {
        long ret = 0;
        
        if( revFilterChkBox.isSelected() ) {
            ret = ret | 0x1000000000L;
        }
        
        return ret;
    }
    
    @Override
    public boolean okToLeavePanel() {
        // Leaving the panel commits the selection through updateData. A cancelled confirmation
        // keeps the user on this panel.
        boolean isOk = false;
        
        if( updateData() ) {
            isOk = true;
        }
        
        return isOk;
    }
    
    @Override
    public void aboutToDisplayPanel() {
    }
          
    // Variables declaration - do not modify                     
    private JPanel jPanel2;
    private JCheckBox revFilterChkBox;
    private JLabel selectedFilterLabel;
    private DisabledItemsComboBox filterComboBox;
    private JLabel jLabel1;
    // End of variables declaration                   
        
    private void initComponents() {
        jPanel2 = new JPanel();
        revFilterChkBox = new JCheckBox();
        selectedFilterLabel = new JLabel();
        filterComboBox = new DisabledItemsComboBox();
        jLabel1 = new JLabel();

        // The titled border groups the checkbox, the label, the combo and the explanatory text
        // into one box.
        jPanel2.setBorder(BorderFactory.createTitledBorder("Destination Filtering Settings"));
        // The listener keeps the combo's enabled state in step with the checkbox whenever it is
        // ticked or cleared.
        revFilterChkBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                revFilterChkBoxItemStateChanged(evt);
            }
        });

        selectedFilterLabel.setText("Selected Filter:");

        // The <p> tags inside the HTML string break the long explanation into separate lines
        // within the label.
        jLabel1.setText("<html>The default action for Destination Filters is to Permit All packets.  If you are using  Permit <p>By Criteria rules in a Destination Filter, packets that do not  match the Permit by<p> Criteria rules will still pass through the filter.  In this case, use a Deny All (or Deny By <p>Criteria) rule in the Destination Filter to ensure the remaining unwanted packets are<p> dropped. </html>");
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Horizontally, the checkbox sits in its own column to the left. The label-and-combo row
        // and the explanation text share the column to its right, and the combo stretches to fill
        // the remaining width.
        jPanel2Layout.setHorizontalGroup(
         jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(jPanel2Layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(revFilterChkBox)
            .addGap(18, 18, 18)
            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addGroup(jPanel2Layout.createSequentialGroup()
                  .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
               .addGroup(jPanel2Layout.createSequentialGroup()
                  .addComponent(selectedFilterLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                  .addGap(18, 18, 18)
                  .addComponent(filterComboBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                  .addGap(12, 12, 12)))));
        // Vertically, the checkbox is aligned with the label-and-combo row after a 40-pixel top
        // gap. The 89-pixel-high explanation text follows below.
        jPanel2Layout.setVerticalGroup(
         jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(jPanel2Layout.createSequentialGroup()
            .addGap(40, 40, 40)
            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addComponent(revFilterChkBox)
               .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                  .addComponent(selectedFilterLabel)
                  .addComponent(filterComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE)
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The outer layout indents the bordered box 20 pixels from the left and leaves stretchable
        // space below it.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
         layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(layout.createSequentialGroup()
            .addGap(20, 20, 20)
            .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
         layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addContainerGap(157, Short.MAX_VALUE))
        );
    }

    
    private void enablePortFilterParms( boolean enable ) {
        filterComboBox.setEnabled( enable );
    }

    private void revFilterChkBoxItemStateChanged(ItemEvent evt) {
        // Only multi-revise mode reacts, because in single-port mode the checkbox is hidden.
        // Ticking the box enables the combo and clearing it disables the combo again.
        if( multiRev ) {
            if( revFilterChkBox.isSelected() ) {
                filterComboBox.setEnabled(true);
                enablePortFilterParms(true);
            }
            else {
                filterComboBox.setEnabled(false);
                enablePortFilterParms(false);
            }
        }
    }

}
