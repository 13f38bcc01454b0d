package main.gui;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Dialog used to display any textual data contained in a string.
 */
@SuppressWarnings("serial")
public class DisplayTextFileDlg extends JDialogX {

    /**
     * Constructor for the dialog
     * @param parent	The frame on which the dialog is set to be modal
     * @param modal		True if all interaction with the window heirarchy
     * 			is blocked while this window is visible, false
     * 			otherwise
     * @param title		The dialogs title
     * @param file		Reference to string containing the file to display
     */
    public DisplayTextFileDlg(java.awt.Frame parent, boolean modal, String title, String file) {

    	super(parent, modal);
        // Components are built and packed before centering, so setLocationRelativeTo uses the
        // dialog's final size.
        initComponents();
        setLocationRelativeTo(parent);

        setTitle( title );
        textArea.setText( file);
        // Moving the caret to the start makes the dialog open showing the first line of the text.
        textArea.setCaretPosition( 0 );
    }

    /**
     * Constructor for the dialog
     * @param parent	The frame on which the dialog is set to be modal
     * @param modal		True if all interaction with the window heirarchy
     * 			is blocked while this window is visible, false
     * 			otherwise
     * @param title		The dialogs title
     * @param file		Reference to string containing the file to display
     */
    public DisplayTextFileDlg(java.awt.Dialog parent, boolean modal, String title, String file) {

    	super(parent, modal);
        initComponents();
        setLocationRelativeTo(parent);

        setTitle( title );
        textArea.setText( file);
        textArea.setCaretPosition( 0 );
    }
    
	/**
	 *  Initialize components
	 */
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        textArea = new JTextArea();

        // Closing the window disposes of the dialog, so each display needs a new instance.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        textArea.setColumns(20);
        textArea.setEditable( false );
        textArea.setRows(5);
        jScrollPane1.setViewportView( textArea );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The scroll pane starts at 747x522 and grows without limit as the dialog is resized. The
        // text area's 20 columns and 5 rows only set its own size inside the viewport.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 747, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 522, Short.MAX_VALUE)
        );

        // Packing sizes the dialog to the 747x522 scroll pane plus the window insets.
        pack();
    }
    
    // Variables declaration - do not modify
    private JScrollPane jScrollPane1;
    private JTextArea textArea;
    // End of variables declaration
    
}
