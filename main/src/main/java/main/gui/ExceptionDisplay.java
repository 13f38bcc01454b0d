/*
 * Modal dialog that shows a throwable's stack trace in a read-only scrolling text area and also
 * appends it, under a timestamp line, to a trace log in the user's home directory.
 */
package main.gui;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import main.global.GlobalVar;

class ExceptionDisplay extends JDialogX
{
    /**
     * Creates the exception dialog
     */
    public ExceptionDisplay()
    {
        setTitle("Exception");
        setSize(800, 400);
        textArea = new JTextArea();
        JScrollPane pane = new JScrollPane(textArea);
        textArea.setEditable(false);
        getContentPane().add(pane);
        setLocationRelativeTo(GlobalVar.appMain);
        // Being modal, setVisible blocks until the dialog closes, so addStackInfo has to be called
        // before the dialog is shown.
        setModal(true);
    }

    public void addStackInfo(Throwable t)
    {
        // Add the stack trace to the dialog
        StringWriter sw = new StringWriter();
        PrintWriter out = new PrintWriter(sw);
        t.printStackTrace( out );
        textArea.append(sw.toString());
        // Moving the caret to 0 scrolls back to the top of the trace.
        textArea.setCaretPosition(0);

        // Add the stack trace to the log file
        PrintStream origOut = System.out;
        PrintStream stdout = null;
        try
        {
        	String log = System.getProperty("user.home") + System.getProperty("file.separator") + "UCMSTrace.Log";
            // Opened in append mode, so earlier traces in the log are kept.
            stdout = new PrintStream(new FileOutputStream(log, true));
        }
        catch (Exception e)
        {
            System.out.println("Unable to redirect stdout.");
        }
        if (stdout != null)
        {
            // System.out points at the log only while the trace is written and is restored after;
            // output from other threads in that span also goes to the log.
            System.setOut(stdout);

            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG);
            System.out.println("********" + df.format(new Date()) + "********\n");
            t.printStackTrace(System.out);
            System.setOut(origOut);
            stdout.close();
        }
    }

// CLASS VARIABLES
    private JTextArea textArea;
}
