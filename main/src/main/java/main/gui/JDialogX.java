/*
 * A JDialog base that closes on Escape and, when shown through setVisible, centres itself on the
 * main application window. The title-only constructor parents the dialog on a DummyFrame built
 * with that title and the icon list, and records that it did so. Hiding the dialog through either
 * setVisible variant then disposes that frame as well.
 */
package main.gui;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

import main.global.GlobalImages;
import main.global.GlobalVar;

public class JDialogX extends JDialog 
{

  /**
   * Three entries, each taken from the same image.
   */
  private static final List<Image> ICONS = Arrays.asList(
      GlobalImages.NetSxoutIcon32.getImage(),
      GlobalImages.NetSxoutIcon32.getImage(),
      GlobalImages.NetSxoutIcon32.getImage());
  /**
   * True only after the title constructor. The hide paths use it to know that getParent() is a
   * DummyFrame this dialog owns.
   */
  private boolean bDummyFrameUsed = false;

  public JDialogX()
  {
    super();
    installESCkey();
  }
  
  public JDialogX(final String taskBarTitle)
  {
    super(new DummyFrame(taskBarTitle, ICONS));
    bDummyFrameUsed = true;
    installESCkey();
  }
  
  public JDialogX(final Frame parent, final boolean modal)
  {
    super(parent, modal);
    installESCkey();
  }
  
  public JDialogX(final Dialog parent, final boolean modal)
  {
    super(parent, modal);
    installESCkey();
  }
  
  public JDialogX(final Window parent, final boolean modal)
  {
    // This super constructor takes no modal flag, so modality is set on the next line.
    super(parent);
    this.setModal(modal);
    installESCkey();
  }

  @Override
  public void setVisible(final boolean visible)
  {
    if (visible)
    {
      this.setLocationRelativeTo(GlobalVar.appMain);
    }
    super.setVisible(visible);

    if (!visible)
    {
      // Runs on every hide, so a dialog hidden more than once disposes its frame each time.
      if (bDummyFrameUsed)
      {
        ((DummyFrame) getParent()).dispose();
      }
    }
  }
  
  /**
   * Behaves like setVisible but keeps the current location, for callers that position the dialog
   * themselves.
   */
  public void setVisibleNoOverrideLocation(final boolean visible)
  {
    super.setVisible(visible);

    if (!visible)
    {
      if (bDummyFrameUsed)
      {
        ((DummyFrame) getParent()).dispose();
      }
    }
  }
  
  private void installESCkey()
  {
    // WHEN_IN_FOCUSED_WINDOW lets Escape work whichever child has focus. Dispatching
    // WINDOW_CLOSING, rather than calling dispose, goes through the default close operation and
    // any window listeners, just as a title-bar close would.
    this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "close");
    this.getRootPane().getActionMap().put("close", new AbstractAction()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        JDialogX.this.dispatchEvent(new WindowEvent(JDialogX.this, WindowEvent.WINDOW_CLOSING));
      }
    });
  }
}
