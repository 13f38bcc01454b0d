/*
 * Declares only a package-visible Thread field named runThread.
 */
package main.event;

public class EventBase {

  

    Thread runThread ;
    
    
    
}
