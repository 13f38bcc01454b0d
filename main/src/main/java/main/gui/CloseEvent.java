/*
 * Event carrying only its source, passed to CloseEventListener callbacks.
 */
package main.gui;

import java.util.EventObject;

public class CloseEvent extends EventObject
{
    private static final long serialVersionUID = 1;

    public CloseEvent(Object source)
    {
        super(source);
    }
}
