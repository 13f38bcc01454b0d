package main.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

/**
 * Shows the connections the server reports on a cross-switch link (an XSL port pair or trunk) or
 * on a backplane path, as the text the query returned.
 */
public class XSLShowPortsDialog extends JDialogX {

    public XSLShowPortsDialog(Window parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {
        jTextAreaPorts = new JTextArea();
        jScrollPane = new JScrollPane(jTextAreaPorts);
        jButtonClose = new JButton("Close");

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        jTextAreaPorts.setEditable(false);
        jTextAreaPorts.setFont(new Font("Monospaced", Font.PLAIN, 12));

        jButtonClose.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        getRootPane().setDefaultButton(jButtonClose);

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(jButtonClose);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(jScrollPane, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    }

    /**
     * Shows the text under the given title. The dialog fits the text, and is at least width by
     * height pixels.
     */
    public void setShowPortsText(String text, String title, int width, int height) {
        setTitle(title);
        jTextAreaPorts.setText(text);
        jTextAreaPorts.setCaretPosition(0);
        pack();
        setSize(Math.max(getWidth(), width), Math.max(getHeight(), height));
    }

    private JTextArea jTextAreaPorts;
    private JScrollPane jScrollPane;
    private JButton jButtonClose;
}
