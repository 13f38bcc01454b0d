/*
 * Reads a results text file line by line into a styled document and shows it in a scrollable
 * frame. execute starts a worker thread that sets the shared GlobalVar.myAbort flag, builds the
 * frame and a style, and then blocks in invokeAndWait while the event thread fills the document.
 * Because of that order, the frame is only sized and shown after every line has gone in or reading
 * has failed.
 */
package ipath.cmds;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

import main.global.GlobalVar;
import main.gui.JFrameX;

/**
 * <pre>
 *  This class shows the Data Path test results in a text window.
 * </pre>
 */
public class DataPathTestResultsCmd extends CmdBase
{
	/**
	 * Keeps the parent and the dispose-on-error and dispose-on-success flags in the CmdBase
	 * fields; nothing in this class reads them again.
	 */
	public DataPathTestResultsCmd(Object thisRef, boolean closeOnError, boolean closeOnSuccess) 
	{
		parent_window = thisRef;
		disposeOnError = closeOnError;
		disposeOnSuccess = closeOnSuccess;
	}
	
	/**
	 * <pre>
     * Read the results file into a styled document and show it in a new frame
     * </pre>
	 * 
	 * @param filename
	 */	
	public void execute(final String filename)
	{
		Runnable runCmd = new Runnable()
		{
			public void run()
			{
                // Set to true before the window is built; this class never sets it back.
                GlobalVar.myAbort = true;
                JFrameX frame = new JFrameX("Data Path Test Results");

                // A new StyleContext is used, so "MainStyle" is added to this document's own style
                // set.
                StyleContext styleContext = new StyleContext();
                final DefaultStyledDocument doc = new DefaultStyledDocument(styleContext);
                final JTextPane pane = new JTextPane(doc);
                final Style defaultStyle = styleContext.getStyle(StyleContext.DEFAULT_STYLE);
                // MainStyle inherits from the default style and overrides it with 16-point left,
                // right and first-line indents and a 12-point serif font.
                final Style mainStyle = styleContext.addStyle("MainStyle", defaultStyle);
                StyleConstants.setLeftIndent(mainStyle, 16);
                StyleConstants.setRightIndent(mainStyle, 16);
                StyleConstants.setFirstLineIndent(mainStyle, 16);
                StyleConstants.setFontFamily(mainStyle, "serif");
                StyleConstants.setFontSize(mainStyle, 12);

                try 
                {
                    // The document is filled on the event thread while this worker thread waits.
                    // The frame code below therefore never runs before loading ends.
                    SwingUtilities.invokeAndWait(new Runnable() 
                    {
                        public void run() 
                        {
                            BufferedReader br = null;

                            try 
                            {
                                String line = null;
                                // A missing file ends in the FileNotFoundException branch: a stack
                                // trace is printed, the document stays empty and the empty frame
                                // is still shown.
                                br = new BufferedReader(new FileReader(filename));
                                // Set before the text goes in, so every paragraph a line starts
                                // takes the style of the one it is split from.
                                doc.setLogicalStyle(0, mainStyle);
                                // readLine strips the line end, so "\n" is added back. For
                                // example, a file "a\nb" becomes "a\nb\n", two paragraphs.
                                // Appending at getLength keeps the lines in file order.
                                while ((line = br.readLine()) != null) 
                                {
                                    doc.insertString(doc.getLength(), line + "\n", null);
                                }
                            }
                            catch (FileNotFoundException ex) 
                            {
                                    ex.printStackTrace();
                            }
                            catch (IOException ex) 
                            {
                                ex.printStackTrace();
                            }
                            catch (BadLocationException ble) 
                            {
                            }
                            finally 
                            {
                                // The reader is closed on every path, and a failure to close is
                                // only printed.
                                try 
                                {
                                    if (br != null)
                                    {
                                        br.close();
                                    }
                                }
                                catch (IOException ex) 
                                {
                                    ex.printStackTrace();
                                }
                            }
                            // Writes the document's element tree to standard output after each
                            // load, even a failed one.
                            doc.dump(System.out);
                        }
                    });
                }
                catch (Exception e)
                {
                    // Covers an interrupted wait or an error thrown inside the loader; the frame
                    // is still shown with whatever text went in.
                    System.out.println("Exception when constructing document: " + e);
                }

                frame.getContentPane().add(new JScrollPane(pane));
                frame.setSize(400,300);
                frame.setVisible(true);
			}
		};
		// The worker runs on its own thread, so execute returns at once; the thread is kept in
		// runThread.
		runThread = new Thread(runCmd);
		runThread.start();		
	}
}
