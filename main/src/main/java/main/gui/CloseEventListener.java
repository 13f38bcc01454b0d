/*
 * Callback interface whose single method receives a CloseEvent when one fires.
 */
package main.gui;

import java.util.EventListener;

interface CloseEventListener
extends EventListener
{
    //handle the event
    public void CloseEventOccurred(CloseEvent event);
}
