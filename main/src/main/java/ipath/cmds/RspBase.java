/*
 * Base for the response classes. ensureEventThread returns quietly on the Swing event dispatch
 * thread and throws RuntimeException anywhere else, so each response must be posted with
 * invokeLater.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

//-----------------------------------------------------------------------
public class RspBase {
    //-----------------------------------------------------------------------

    protected void ensureEventThread() {
        if (SwingUtilities.isEventDispatchThread()) {
            return;
        } else {
            throw new RuntimeException("Not in Event Dispatch Thread");
        }
    }

}
