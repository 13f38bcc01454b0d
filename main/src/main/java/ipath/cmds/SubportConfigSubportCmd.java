/*
 * Revises subports on a background thread, either one at a time or all remaining ones in a single
 * batch. It hands each outcome to SubportConfigSubportRsp on the Swing event thread. The
 * seven-argument Execute does the work, and the other two overloads call it with fixed values. The
 * response may ask about the next subport and start a new command, so index, prompt, errorStr and
 * errorCount pass back and forth between the two classes until every subport is handled.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.SubportAPI;
import project.api.data.Subport;
import project.api.data.SubportAddress;

public class SubportConfigSubportCmd extends CmdBase
{
	public SubportConfigSubportCmd(Object thisRef, boolean closeOnError, boolean closeOnSuccess)
	{
		this.parent_window = thisRef;
		this.disposeOnError = closeOnError;
		this.disposeOnSuccess = closeOnSuccess;
	}
	
	/**
	 * Ignores index, prompt, errorStr and errorCount and starts at subport 0 with prompt 0, the
	 * one-at-a-time path.
	 */
	public void Execute(Subport[] subport, int index, int prompt, String errorStr, int errorCount, int revFields)
	{
	   Execute(subport, 0,0,"",0,revFields,null);
	}
	
	public void Execute(Subport subport, int revFields, String subportPrefix)
	{
		Subport[] subports= new Subport[1];
		subports[0]= subport;
		Execute(subports, 0,0,"",0,revFields,subportPrefix);
	}
	public void Execute(final Subport[] subport, final int index, final int prompt, final String errorStr, final int errorCount, final long revFields, final String subportPrefix)
	{
		Runnable runCmd = new Runnable()
		{
			@Override
		    public void run()
		    {
				String error = null;
				int errorCnt = errorCount;
				SubportAPI subportApi = new SubportAPI();
				SubportAddress[] subports = null;
				// For the batch path, the addresses of subports index through the end are
				// collected; with 5 subports and index 2 the array holds the addresses of subports
				// 2, 3 and 4.
				if (prompt == 1)
				{
		    		subports = new SubportAddress[subport.length - index];
		    		for (int i = index, j = 0; i < subport.length; i++, j++)
		    			subports[j]=new SubportAddress(subport[i].getAddress().getSwitchNumber(),
		    					subport[i].getAddress().getChassisNumber(), subport[i].getAddress().getPimNumber(),
		    					subport[i].getAddress().getPortNumber(), subport[i].getAddress().getSubportNumber());
				}
				
				if (prompt == 1) //revise all ports
				{
					String[]errors = subportApi.reviseSubports(subport[0].getSwitchHandle(), subport[0], revFields, subportPrefix, subports);
					if (errors != null && errors.length > 0)
					{
						error = errorStr;
						// With no earlier errors and two returned messages a and b, the first pass
						// replaces errorStr with a and the second appends b, leaving errorCnt at
						// 2.
						for (int i = 0; i < errors.length; i++)
						{
							if (errorCnt == 0)
								error = errors[0];
							else
								error = error + "\n\r" + errors[i];
							errorCnt++;
						}
					}
					else
						error = errorStr;
				}
				else 
				{
					// Revise one subport at a time
					if (!subportApi.reviseSubport(subport[index].getSwitchHandle(), subport[index])) {
						if (errorCnt == 0)
							error = subport[index].getObjectName() + " - " + subportApi.getErrorString();
						else
							error = errorStr + "\n\r" + subport[index].getObjectName() + " - " + subportApi.getErrorString();
						
						errorCnt++;
					}
					else
						error = errorStr;
				}

				rspHandler = new SubportConfigSubportRsp();
				rspHandler.subport = subport;
				// The batch path marks every subport done, while the single path moves on to the
				// next one.
				rspHandler.index = prompt == 1 ? subport.length : index + 1;
				rspHandler.prompt = prompt;
				rspHandler.errorStr = error;
				rspHandler.errorCount = errorCnt;
				rspHandler.revFields = revFields;
				rspHandler.parentWindow = parent_window;
				rspHandler.disposeOnError = disposeOnError;
				rspHandler.disposeOnSuccess = disposeOnSuccess;
				SwingUtilities.invokeLater(rspHandler);
		   }
		};
		runThread = new Thread(runCmd);
		runThread.start();
	}
	
	SubportConfigSubportRsp rspHandler = null;
}
