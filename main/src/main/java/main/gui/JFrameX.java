/*
 * A JFrame base whose constructors all bind the Escape key, anywhere in the focused window, to a
 * WINDOW_CLOSING event. Escape therefore closes the frame the same way the title-bar button does,
 * honouring its default close operation and window listeners.
 */
package main.gui;

import java.awt.GraphicsConfiguration;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

public class JFrameX extends JFrame 
{

  public JFrameX()
  {
    super();
    installESCkey();
  }
  
  public JFrameX(final String title)
  {
    super(title);
    installESCkey();
  }
  
  public JFrameX(final String title, final GraphicsConfiguration gc)
  {
    super(title, gc);
    installESCkey();
  }

  private void installESCkey()
  {
    this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "close");
    this.getRootPane().getActionMap().put("close", new AbstractAction()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        JFrameX.this.dispatchEvent(new WindowEvent(JFrameX.this, WindowEvent.WINDOW_CLOSING));
      }
    });
  }
}
