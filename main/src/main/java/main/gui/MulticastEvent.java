/*
 * Combines two listeners into one drag-source listener that passes each drag event to the first
 * listener and then to the second. Each instance registers itself with the default drag source
 * when it is built, so it gets events with no further setup.
 */
package main.gui;

import java.awt.AWTEventMulticaster;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DragSourceMotionListener;
import java.util.EventListener;

public class MulticastEvent extends AWTEventMulticaster implements DragSourceListener, DragSourceMotionListener {

    /** Creates new class MulticastEvent */
    protected MulticastEvent(EventListener e1, EventListener e2) {
        super(e1, e2);
        // Registering here attaches every new instance to the shared default drag source, for all
        // drags started through it.
        DragSource.getDefaultDragSource().addDragSourceListener(this);
        DragSource.getDefaultDragSource().addDragSourceMotionListener(this);
    }
    /**
     * Calls a before b, and both must implement DragSourceListener, or the cast throws
     * ClassCastException when the event arrives.
     */
    public void dragEnter(DragSourceDragEvent event) {
        ((DragSourceListener)a).dragEnter(event);
        ((DragSourceListener)b).dragEnter(event);
    }
    public void dragOver(DragSourceDragEvent event) {
        ((DragSourceListener)a).dragOver(event);
        ((DragSourceListener)b).dragOver(event);
    }
    public void dropActionChanged(DragSourceDragEvent event) {
        ((DragSourceListener)a).dropActionChanged(event);
        ((DragSourceListener)b).dropActionChanged(event);
    }
    public void dragDropEnd(DragSourceDropEvent event) {
        ((DragSourceListener)a).dragDropEnd(event);
        ((DragSourceListener)b).dragDropEnd(event);
    }
    public void dragExit(DragSourceEvent event) {
        ((DragSourceListener)a).dragExit(event);
        ((DragSourceListener)b).dragExit(event);
    }
    /**
     * Motion events use the other interface, so a and b must also implement
     * DragSourceMotionListener.
     */
    public void dragMouseMoved(DragSourceDragEvent event) {
        ((DragSourceMotionListener)a).dragMouseMoved(event);
        ((DragSourceMotionListener)b).dragMouseMoved(event);
    }
}
