/*
 * Edits the name, description and, for plain filters only, the scope of one Filter inside a
 * properties panel. The constructor builds the Swing form, caps the text lengths and copies the
 * filter's current values into the fields. It also fills the scope combo box from
 * GenItemObjects.filter_scope and selects the entry whose value equals the filter's type.
 * updateData later writes the fields back into the same Filter object, and getError returns the
 * message left by a refused write. Without revise rights the panel passes itself to
 * enableComponents with false, both at construction and after each update.
 */
package main.gui;

import javax.swing.DefaultComboBoxModel;

import main.global.GenItemObjects;

import project.api.data.Filter;

public class FilterPropNamePanel extends PropertiesPanel {

    /**
     * Creates new form FilterPropNamePanel
     */
    public FilterPropNamePanel( Filter dFilter, boolean canRevise, boolean showName )
    {
        // initComponents must run first, because every widget field used below stays null until it
        // creates them.
        initComponents();

        // Kept so updateData can disable the form again after writing.
        m_canRevise = canRevise;

        // The name is capped at 50 characters and the description at 249; the description limit is
        // also set inside initComponents.
        nameTextField.setTextLimit( 50 );
        nameTextField.setBaseObjNameMode( true );
        descTextField.setTextLimit( 249 );

        filter = dFilter;

        // When showName is false the name field starts empty, so updateData rejects the save with
        // "Invalid filter name!" unless the user types a name.
        if ( showName ) {
            nameTextField.setText( filter.getObjectName() );
        }
        descTextField.setText( filter.getDescription() );

        // Only plain filters offer a scope choice
        if ( filter.isGlobal() == false && filter.isTemplate() == false ) {
            // Entries are appended in array order, so combo index i always matches
            // filter_scope[i]; updateData depends on that to map the selected index back. If no
            // value matches the type, DefaultComboBoxModel has already auto-selected the first
            // element added.
            for ( int i = 0; i < GenItemObjects.filter_scope.length; i++ ) {
                ((DefaultComboBoxModel) jComboBox1.getModel()).addElement(GenItemObjects.filter_scope[ i ]);
                if ( filter.getType() == GenItemObjects.filter_scope[ i ].getValue() ) {
                    ((DefaultComboBoxModel) jComboBox1.getModel()).setSelectedItem( GenItemObjects.filter_scope[ i ] );
                }
            }
        }
        else {
            // Hiding the box also matters to updateData: it checks isVisible, so a global or
            // template filter keeps its type unchanged.
            jLabel2.setVisible( false );
            jComboBox1.setVisible( false );
        }

        if ( m_canRevise == false ) {
            enableComponents( this, false );
        }
    }



    @Override
    public boolean updateData()
    {
        boolean ret = true;
        // The selected index is used directly as an index into filter_scope, relying on the
        // array-order fill done in the constructor.
        if ( jComboBox1.isVisible() ) {
            filter.setType( (int) GenItemObjects.filter_scope[ jComboBox1.getSelectedIndex() ].getValue() );
        }

        String ruleName = nameTextField.getText().trim();
        if ( ruleName.isEmpty() == false ) {
            filter.setObjectName( ruleName );
            filter.setDescription( descTextField.getText().trim() );
        }
        else {
            // errorText is set only here, so getError returns null until the first rejected update
            // and keeps that message afterwards.
            errorText = "Invalid filter name!";
            ret = false;
        }

        // Re-applied after the write so a read-only panel stays disabled.
        if ( m_canRevise == false ) {
            enableComponents( this, false );
        }
        return ret;
    }

    public String getError()
    {
        return errorText;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings( "unchecked" )
    private void initComponents()
    {

        // Every widget is created before any property or layout call below touches it; no button
        // is added to portTypebuttonGroup here.
        portTypebuttonGroup = new javax.swing.ButtonGroup();
        nameLbl = new javax.swing.JLabel();
        nameTextField = new main.gui.ExtTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        descTextField = new main.gui.ExtTextArea();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jComboBox1 = new javax.swing.JComboBox<>();
        jLabel3 = new javax.swing.JLabel();

        setPreferredSize( new java.awt.Dimension( 361, 300 ) );

        nameLbl.setText( "Name:" ); // NOI18N

        // The text area sits in jScrollPane1, so text beyond 20 columns by 5 rows scrolls rather
        // than resizing the form.
        descTextField.setColumns( 20 );
        descTextField.setRows( 5 );
        descTextField.setTextLimit( 249 );
        jScrollPane1.setViewportView( descTextField );

        jLabel1.setText( "Description:" ); // NOI18N

        jLabel2.setText( "Scope:" ); // NOI18N

        // The listener forwards to jComboBox1ActionPerformed, whose body is empty, so a scope
        // change takes effect only when updateData reads the selection.
        jComboBox1.addActionListener( new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed( java.awt.event.ActionEvent evt )
            {
                jComboBox1ActionPerformed( evt );
            }
        } );

        // The HTML form lets the <p> tags break this help text into lines inside a label whose
        // height is fixed at 246 by the vertical layout.
        jLabel3.setText( "<html>When Filters are used in topologies between source and destination connections, \n<p>they are referred to as Connection Filters.  When they are assigned to a destination\n<p>port they are referred to as Destination Filters.\n<p><font color=\"#0000FF\">Connection Filters</font> DENY forwarding packets unless they match a Permit BY\n<p>Criteria rule, or there is a Permit All rule.  If you are using Deny By Criteria rules,\n<p>packets that do not match the deny rules will still not pas through the filter. In\n<p>this case, use a Permit All (or Permit By Criteria) rule as the last rule to ensure\n<p>the desired packets are forwarded.\n<p><font color=\"#0000FF\">Destination Filters</font> PERMIT forwarding packets unless they match a Deny By\n<p>Criteria rule, or there is a Deny All.  If you are using Permit By Criteria rules,\n<p>packets that do not match the permit rules will still pass through the filter.  In this\n<p>case, use a Deny All (or Deny By Criteria) rule as the last rule to ensure the \n<p>remaining unwanted packets are dropped.\n<p>For the above reasons we advise not using a given filter as both a Connection\n<p> Filter and a Destination Filter.</html>" ); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout( this );
        this.setLayout( layout );
        // Horizontally, the name label, name field and description label share one column,
        // followed by a 47 pixel gap. The scroll pane is fixed at 387 pixels wide, and the scope
        // row puts its label beside a combo box fixed at 131 pixels.
        layout.setHorizontalGroup(
                layout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING ).addGroup( layout.createSequentialGroup().addContainerGap().addGroup( layout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING ).addGroup( layout.createSequentialGroup().addGroup( layout.createParallelGroup( javax.swing.GroupLayout.Alignment.TRAILING ).addComponent( nameLbl, javax.swing.GroupLayout.Alignment.LEADING ).addComponent( nameTextField, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ).addComponent( jLabel1, javax.swing.GroupLayout.Alignment.LEADING ) ).addGap( 47, 47, 47 )
                        ).addComponent( jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 387, javax.swing.GroupLayout.PREFERRED_SIZE ).addComponent( jLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE ).addGroup( layout.createSequentialGroup().addComponent( jLabel2 ).addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.RELATED ).addComponent( jComboBox1, javax.swing.GroupLayout.PREFERRED_SIZE, 131, javax.swing.GroupLayout.PREFERRED_SIZE ) ) ) )
        );
        // Vertically, from top to bottom: name label and field, a 14 pixel gap, then the
        // description label and a 65 pixel scroll pane. Next come an 18 pixel gap, the 246 pixel
        // help label, another 18 pixel gap and the baseline-aligned scope row.
        layout.setVerticalGroup(
                layout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING ).addGroup( layout.createSequentialGroup().addContainerGap().addComponent( nameLbl ).addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.RELATED ).addComponent( nameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE ).addGap( 14, 14, 14 ).addComponent( jLabel1 ).addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.RELATED ).addComponent( jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 65, javax.swing.GroupLayout.PREFERRED_SIZE ).addGap( 18, 18, 18 ).addComponent( jLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, 246, javax.swing.GroupLayout.PREFERRED_SIZE ).addGap( 18, 18, 18 ).addGroup( layout.createParallelGroup( javax.swing.GroupLayout.Alignment.BASELINE ).addComponent( jLabel2 ).addComponent( jComboBox1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE ) ).addContainerGap()
                )
        );
    }

    private void jComboBox1ActionPerformed( java.awt.event.ActionEvent evt )
    {
    }

    private main.gui.ExtTextArea descTextField;
    private javax.swing.JComboBox jComboBox1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel nameLbl;
    private main.gui.ExtTextField nameTextField;
    private javax.swing.ButtonGroup portTypebuttonGroup;

    /**
     * The same object passed to the constructor; updateData edits it in place.
     */
    private Filter filter = null;
    private String errorText = null;

}
