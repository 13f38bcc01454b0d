package ipath.cmds;

/**
 * <pre>
 * The response class for the Delete Connection Set Command call.  The
 * function to handle the generated response is run().
 * </pre>
 */
public class DeleteConnSetRsp extends RspBase implements Runnable 
{
	public Object parentWindow;
	
	/**
	 * <pre>
	 * Run the response.
	 * </pre>
	 * 
	 */
	public void run() 
	{
		ensureEventThread();
	}
}
