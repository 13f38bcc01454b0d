/*
 * Applies a single Swing property change on the event dispatch thread. Each constructor stores one
 * target with the values to apply and calls attemptRunNow. That method runs the change at once
 * when already on the dispatch thread and otherwise queues this object with
 * SwingUtilities.invokeLater. run then checks each target field and applies only the changes whose
 * fields were set.
 */
package main.gui.Common;

import java.awt.Cursor;
import java.awt.Window;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import main.gui.CursorControl;
import main.gui.TabbedPaneWithCloseButton;

public class InvokeLater implements Runnable
{
	/**
	 * Each constructor sets one target field (the Window constructor also sets cursor), so run
	 * normally performs one kind of update.
	 */
	private JComponent 		jComponent 			= null;
	/**
	 * bProcessVisibility and bProcessIcon record that visibility or an icon was requested, so a
	 * false visibility or a null icon is still applied rather than skipped.
	 */
	private boolean 		bProcessVisibility 	= false;
	private boolean 		bVisible 			= false;
	private JMenuItem 		jMenuItem 			= null;
	private JButton         jButton 			= null;
	private boolean 		bEnabled 			= false;
	private JLabel 			jLabel 				= null;
	private String 			strText 			= null;
	private Icon 			icon 				= null;
	private boolean 		bProcessIcon 		= false;
	private JProgressBar 	jProgressBar 		= null;
	private TabbedPaneWithCloseButton tabbedPane = null;
	private int 			index 				= 0;
	/**
	 * -1 means no progress value was given, and processProgressBar then leaves the bar's value
	 * alone.
	 */
	private int 			value 				= -1;
	private Cursor 			cursor 				= null;
	private Window 			window 				= null;
	private JTextField 		jTextField			= null;
	private JPasswordField 	jPasswordField		= null;

	/**
	 * A label with a boolean toggles visibility, not the enabled state.
	 */
	public InvokeLater(JLabel label, boolean bVisibleIn)
	{
		jLabel = label;
		bVisible=bVisibleIn;
		bProcessVisibility = true;
		attemptRunNow();
	}

	public InvokeLater(JLabel label, String text)
	{
		jLabel = label;
		strText = text;
		attemptRunNow();
	}

	public InvokeLater(JLabel label, String text,Icon iconIn)
	{
		jLabel = label;
		strText = text;
		icon = iconIn;
		bProcessIcon = true;
		attemptRunNow();
	}

	public InvokeLater(JMenuItem menuItemIn, boolean bEnabledIn)
	{
		jMenuItem=menuItemIn;
		bEnabled=bEnabledIn;
		attemptRunNow();
	}

	public InvokeLater(JButton jButtonIn, boolean bEnabledIn)
	{
		jButton=jButtonIn;
		bEnabled=bEnabledIn;
		attemptRunNow();
	}

	public InvokeLater(JTextField jTextFieldIn, boolean bEnabledIn)
	{
		jTextField = jTextFieldIn;
		bEnabled = bEnabledIn;
		attemptRunNow();
	}

	public InvokeLater(JPasswordField jPasswordFieldIn, boolean bEnabledIn)
	{
		jPasswordField = jPasswordFieldIn;
		bEnabled = bEnabledIn;
		attemptRunNow();
	}

	/**
	 * Java picks the most specific overload, so a JLabel, JButton, JMenuItem, JTextField,
	 * JPasswordField or JProgressBar reaches its own constructor. Only other components, or ones
	 * whose static type is JComponent, reach this wait-cursor constructor.
	 */
	public InvokeLater(JComponent jComponentIn, boolean bEnabledIn)
	{
        jComponent = jComponentIn;
        bEnabled   = bEnabledIn;
		attemptRunNow();
	}

	public InvokeLater(JProgressBar progressBar, boolean bVisibleIn)
	{
		jProgressBar=progressBar;
		bVisible=bVisibleIn;
		bProcessVisibility = true;
		attemptRunNow();
	}

	/**
	 * The text and value feed setString and setValue; passing -1 for the value leaves it
	 * unchanged.
	 */
	public InvokeLater(JProgressBar progressBar, boolean bVisibleIn,String text, int val)
	{
		jProgressBar=progressBar;
		bVisible=bVisibleIn;
		strText=text;
		value=val;
		bProcessVisibility = true;

		attemptRunNow();
	}

	public InvokeLater(TabbedPaneWithCloseButton paneIn, int indexIn,Icon iconIn)
	{
		index=indexIn;
		icon=iconIn;
		bProcessIcon = true;
		tabbedPane=paneIn;
		attemptRunNow();
	}

	public InvokeLater(TabbedPaneWithCloseButton paneIn,int indexIn,String titleIn)
	{
		index=indexIn;
		strText=titleIn;
		tabbedPane=paneIn;
		attemptRunNow();
	}

	public InvokeLater(Window windowIn, Cursor cursorIn)
	{
		window=windowIn;
		cursor=cursorIn;
		attemptRunNow();
	}

	/**
	 * On the dispatch thread the update happens before the constructor returns. From any other
	 * thread it happens later, so the caller cannot rely on it having been applied yet.
	 */
	private void attemptRunNow()
	{
		if (SwingUtilities.isEventDispatchThread())
			run();
		else
			SwingUtilities.invokeLater(this);
	}

	protected void ensureEventThread()
	{
		if (SwingUtilities.isEventDispatchThread())
			return;

		// Guards against run being called directly from another thread, since Swing components are
		// meant to be touched only on the dispatch thread.
		throw new RuntimeException("Not in Event Dispatch Thread");
	}

	public void run ()
	{
		ensureEventThread();

		if (jComponent != null)
		{
			processComponent();
		}

		if (jLabel != null)
		{
			processLabel();
		}

		if (jMenuItem != null)
		{
			processMenuItem();
		}

		if (jButton != null)
		{
			processButton();
		}

		if (jProgressBar != null)
		{
			processProgressBar();
		}

		if (tabbedPane != null)
		{
			processTabbedPane();
		}

		// The cursor branch is gated on cursor, and processCursor also requires window.
		if (cursor != null)
		{
			processCursor();
		}

		if (jTextField != null)
		{
			processTextField();
		}

		if (jPasswordField != null)
		{
			processPasswordField();
		}

	}

	private void processTextField()
	{
		if (jTextField != null)
		{
			jTextField.setEnabled(bEnabled);
		}
	}

	private void processPasswordField()
	{
		if (jPasswordField != null)
		{
			jPasswordField.setEnabled(bEnabled);
		}
	}

	private void processCursor()
	{
		if (window != null)
		{
			window.setCursor(cursor);
		}

	}

	private void processComponent()
	{
	    // Here bEnabled selects between starting and stopping the wait cursor rather than enabling
	    // the component.
	    if (bEnabled)
		  CursorControl.startWaitCursorLater(jComponent);
		else
	      CursorControl.stopWaitCursorLater(jComponent);
	}

	private void processMenuItem()
	{
		jMenuItem.setEnabled(bEnabled);
	}

	private void processButton()
	{
		jButton.setEnabled(bEnabled);
	}

	private void processLabel()
	{
		// A null text leaves the label's current text in place.
		if (strText!=null)
		{
			jLabel.setText(strText);
		}

		if (bProcessIcon)
		{
			jLabel.setIcon(icon);
		}

		if (bProcessVisibility)
		{
			jLabel.setVisible(bVisible);
		}
	}

	private void processProgressBar()
	{
		if (bProcessVisibility)
		{
			jProgressBar.setVisible(bVisible);
		}

		if (strText!=null)
		{
			jProgressBar.setString(strText);
		}

		if (value!=-1)
		{
			jProgressBar.setValue(value);
		}
	}

	private void processTabbedPane()
	{
		if (strText!=null)
		{
			// Tab updates go through the pane's own setTitleAtLater and setIconAtLater at the
			// stored tab index.
			tabbedPane.setTitleAtLater(index,strText);
		}

		if (bProcessIcon)
		{
			tabbedPane.setIconAtLater(index,icon);
		}
	}
}
