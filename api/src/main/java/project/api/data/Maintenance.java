package project.api.data;

/**
 * Contains maintenance data for the switch. Passes along the text, a file name,
 * an action that can be performed, and a value associated with it.
 */
public class Maintenance extends BaseObject
{
	private static final long serialVersionUID = 1L;

	/** Create an empty Maintenance object.  */
	public Maintenance()
	{
		// Object type 17 is set here. The text and file name stay null until set, and the action
		// and value stay 0.
		setObjectType(OBJ_TYPE_MAINT);
	}

	/** Retrieves the textual part of the current object.*/
	public String getText()
	{
		return (myText);
	}

	/** Sets the textual part of the current object. 
	 * @param text The textual value to set.
	 */
	public void setText(String text)
	{
		// Stored by reference. Null is accepted, so getText may return null.
		myText = text;
	}
	
	/** Retrieves the action associated with the current object.
	 * @return The associated action.
	 */
	public int getAction()
	{
		return myAction;
	}

	/** Sets the action associated with the current object.
	 * @param action The action to set.
	 */
	public void setAction(int action)
	{
		// Stored as given, with no check against known actions.
		myAction = action;
	}

	/**
	 * The file associated with an action.
	 * @return The associated file.
	 * @see #getAction()
	 * @see #setAction(int)
	 */
	public String getFileName()
	{
		return (myFileName);
	}

	/** The file name to associate with an action.
	 * @param name The name to set.
	 * @see #getAction()
	 * @see #setAction(int)
	 */
	public void setFileName(String name)
	{
		// Null is accepted, and it is also the default, so getFileName may return null.
		myFileName = name;
	}

	/** Retrieves the value associated with the action. 
	 * @return The associated value.
	 * @see #getAction()
	 * @see #setAction(int)
	 */
	public int getValue()
	{
		return (myValue);
	}

	/** Sets the value associated with the action. 
	 * @param value The value to set.
	 * @see #getAction()
	 * @see #setAction(int)
	 */
	public void setValue(int value)
	{
		myValue = value;
	}

	/* the text content */
	private String myText = null;
	/* the file name to associate with an action */
	private String myFileName = null;
	/* a value associated with an action */
	private int myValue = 0;
	/* the action to be performed */
	private int myAction = 0;
}
