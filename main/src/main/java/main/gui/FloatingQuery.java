/*
 * Event sent to FloatingQueryListeners; it carries only its source object.
 */
package main.gui;

import java.util.EventObject;

public class FloatingQuery extends EventObject {
	
	private static final long serialVersionUID = 1L;

  public FloatingQuery(Object source) {
    super(source);
  }
  
}
