/*
 * Adds, revises or deletes ports on a new background thread, then hands the outcome to
 * PortConfigPortRsp on the event thread. Each call handles either the single port at index or,
 * when prompt is 1, every port from index to the end in one bulk API call. The response gets the
 * next index plus the error text and count carried forward, so repeated command and response calls
 * work through a batch with one running error report. The delete flag selects deletion; otherwise
 * an existing port is revised and an undefined one is added.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;
import main.gui.PortPropDialog;

import project.api.PortAPI;
import project.api.data.Port;
import project.api.data.PortAddress;

/**
 * Do all the work to revise a port or add a new port (this runs 
 * on the background worker thread, not the eventThread).  If 
 * the port already exists, then revise the port, otherwise, add a 
 * new port.  If the user requested to change more than one port (if 
 * they want to apply port naming scheme to multiple ports at the 
 * same time), then perform the same operation of Revise on all the 
 * selected ports or Add for ALL ports.
 *
 */
public class PortConfigPortCmd extends CmdBase
{
/**
 * Creates a new PortConfigPortCmd instance
 */
	public PortConfigPortCmd(Object thisRef, 
							 boolean closeOnError, 
							 boolean closeOnSuccess)
	{
		// Stored so the worker can stop the wait cursor on it and pass it, with the dispose flags,
		// to the response.
		parent_window = thisRef;
		disposeOnError = closeOnError;
		disposeOnSuccess = closeOnSuccess;
	}

	/**
	 * Uses none of its index, prompt, errorStr or errorCount arguments: it always starts a fresh
	 * single-port pass at the first port, with a null prefix and empty suffixes.
	 */
	public void Execute(Port[] port, boolean delete, int index, 
						int prompt, String errorStr, int errorCount, long revFields)
	{
		this.Execute(port, delete, 0, 0, "", 0, revFields, null, "", "");
	}

	public void Execute(Port port, boolean delete, long revFields,
		String portPrefix, String subportXmitSuffix, String subportRcvSuffix)
	{
		// Wraps one port in an array so it takes the batch path, starting at index 0 with prompt
		// 0.
		Port[] ports = new Port[1];
		ports[0] = port;
		this.Execute(ports, delete, 0, 0, "", 0, revFields, portPrefix, 
					 subportXmitSuffix, subportRcvSuffix);
	}

	public void Execute(Port[] port, boolean delete, int index, int prompt, 
						String errorStr, int errorCount, long revFields,
		String portPrefix, String subportXmitSuffix, String subportRcvSuffix)
	{
//	The <runCmd> object will be the "runnable member" of the thread.
//	This object has its <run> method started when the thread is started.
//	A prompt of 1 ("Yes to All") applies the operation to all remaining ports.
		Runnable runCmd = new Runnable() {
			public void run()
			{
				String error = null;
				// Working copy of the count carried in from earlier passes; each new failure adds
				// one.
				int errorCnt = errorCount;
				PortAddress[] ports = null;
				PortAPI portApi = new PortAPI();			
                // Null naming strings become empty ones before they reach the API.
                String prefix = (portPrefix == null) ? "" : portPrefix;
                String xmtSuffix = (subportXmitSuffix == null) ? "" : subportXmitSuffix;
                String rcvSuffix = (subportRcvSuffix == null) ? "" : subportRcvSuffix;

				if(prompt == 1)
				{
					// Addresses of the ports from index to the end: for example, five ports and
					// index 2 give three addresses, for ports 2, 3 and 4.
					ports = new PortAddress[(port.length - index)];
					for(int i = index, j = 0; i < port.length; i++, j++)
					{
						ports[j] = new PortAddress(
										port[i].getAddress().getSwitchNumber(),
										port[i].getAddress().getChassisNumber(),
										port[i].getAddress().getPimNumber(),
										port[i].getAddress().getPortNumber());
					}
				}

				if(delete)
				{
					if(prompt == 1)
					{
						String[] errors = portApi.deletePorts(
									port[0].getSwitchHandle(), port[0], ports);

						if(errors != null && errors.length > 0)
						{
							error = errorStr;
							// With no earlier errors the first message starts the text, and later
							// ones are appended after "\n\r". For errorCnt 0 and errors {a, b},
							// error becomes "a\n\rb" with count 2; for errorCnt 1 and errorStr
							// "x", it becomes "x\n\ra\n\rb" with count 3.
							for(int i = 0; i < errors.length; i++)
							{
								if(errorCnt == 0)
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
						if(!portApi.deletePort(
							  port[index].getSwitchHandle(), port[index]))
						{
							// A single failure is reported as the port's object name, " - " and
							// the API error string, placed after any earlier text.
							if(errorCnt == 0)
								error = port[index].getObjectName() + " - " + 
									portApi.getErrorString();
							else
								error = errorStr + "\n\r" + 
									port[index].getObjectName() + " - " +
									portApi.getErrorString();
								
							errorCnt++;
						}
						else
							error = errorStr;
					}
				}
				else
				if(port[index].isDefined())
				{
					// Reached when the port at index already exists, so it is revised; only the
					// bulk call takes revFields and the port prefix.
					if(prompt == 1)
					{
						String[] errors = portApi.revisePorts(port[0].getSwitchHandle(),
							port[0], revFields, prefix, xmtSuffix, rcvSuffix, ports);
                        // The wait cursor is stopped here on the revise paths, before the response
                        // is queued.
                        if (parent_window instanceof PortPropDialog)
                            CursorControl.stopWaitCursor((PortPropDialog)parent_window);
                        else
                            CursorControl.stopWaitCursor(GlobalVar.appMain.getSystemTree());
						if(errors != null && errors.length > 0)
						{
							error = errorStr;
							for(int i = 0; i < errors.length; i++)
							{
								if(errorCnt == 0)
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
						if(!portApi.revisePort(port[index].getSwitchHandle(), 
							port[index], xmtSuffix, rcvSuffix))
						{
							if(errorCnt == 0)
								error = port[index].getObjectName() + " - " + 
								portApi.getErrorString();
							else
								error = errorStr + "\n\r" +
								port[index].getObjectName() + " - " + 
									portApi.getErrorString();
							
							errorCnt++;
						}
						else
							error = errorStr;
						if (parent_window instanceof PortPropDialog)
						{
						    CursorControl.stopWaitCursor(
								(PortPropDialog)parent_window);
						}
						else
						{
						    CursorControl.stopWaitCursor(GlobalVar.appMain.getSystemTree());
						}
					}
				}
				else
				{
					// An undefined port is added, singly or in bulk, with the subport suffixes.
					if(prompt == 1)
					{
						String[] errors = portApi.addPorts(port[0].getSwitchHandle(),
														  port[0], xmtSuffix, rcvSuffix, ports);

						if(errors != null && errors.length > 0)
						{
							error = errorStr;
							for(int i = 0; i < errors.length; i++)
							{
								if(errorCnt == 0)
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
						if(!portApi.addPort(port[index].getSwitchHandle(), 
							port[index], xmtSuffix, rcvSuffix))
						{
							if(errorCnt == 0)
								error = port[index].getObjectName() + " - " + 
									portApi.getErrorString();
							else
								error = errorStr + "\n\r" +
									port[index].getObjectName() + " - " + 
									portApi.getErrorString();
							
							errorCnt++;
						}
						else
							error = errorStr;
					}
				}

				rspHandler = new PortConfigPortRsp();

				rspHandler.port = port;
				rspHandler.delete = delete;
				// Tells the response how far the batch got: all ports after a bulk call, otherwise
				// the next one. For example, index 1 of four ports gives 2.
				rspHandler.index = (prompt == 1) ? 
				                   port.length : index+1;
				rspHandler.prompt = prompt;
				rspHandler.errorStr = error;
				rspHandler.errorCount = errorCnt;
				rspHandler.revFields = revFields;
				rspHandler.parentWindow = parent_window;
				rspHandler.disposeOnError = disposeOnError;
				rspHandler.disposeOnSuccess = disposeOnSuccess;

				// Every field is set before the response is queued, because it reads them on the
				// event thread.
				SwingUtilities.invokeLater(rspHandler);	
			}
		};

		runThread = new Thread(runCmd);
		runThread.start();
	}

//	Data
//	{
	PortConfigPortRsp rspHandler = null;
//	}
}
