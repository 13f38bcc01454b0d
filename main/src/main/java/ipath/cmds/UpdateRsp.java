/*
 * Runs on the Swing event thread after an update or rollback ends, restoring the wizard and
 * reporting the outcome. The command fills the public fields before queueing it with invokeLater:
 * error flag and string, server and standby status codes, per-switch results, update flag, panel
 * and file. run re-enables the wizard and stops the progress panel. It then shows the error
 * through ErrorHandler, or, when disposeOnSuccess is set, builds a details text from getText,
 * shows a summary, disposes the dialog and exits. In the remaining cases run clears the global
 * in-progress flags at the end.
 */
package ipath.cmds;

import ElriLio.ElriLioDialog;

import java.io.File;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;
import main.gui.RollbackDlg;
import main.gui.UpdateProgressPanel;
import main.gui.UpdateWizard;

import project.api.constants.PimConstants;
import project.api.constants.UpdateConstants;
import project.api.data.Pim;
import project.api.data.PimAddress;
import project.api.data.Switch;
import project.api.data.UpdateResults;

public class UpdateRsp extends RspBase implements Runnable {

	public Object parentWindow;
	public boolean disposeOnSuccess;
    public boolean disposeOnError;

	public void run() {
		ensureEventThread();
        // This undoes the busy state the command set up: it removes the wait cursor, lets the
        // window button close the dialog again, clears the status line and re-enables all three
        // wizard buttons.
        CursorControl.stopWaitCursor( ((UpdateWizard)parentWindow).getDialog() );
        ( (UpdateWizard)parentWindow).getDialog().setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );
        ((UpdateWizard)parentWindow).statusClear();
        //enable all wizard buttons
        ((UpdateWizard)this.parentWindow).setBackButtonEnabled(true);
        ((UpdateWizard)this.parentWindow).setNextFinishButtonEnabled(true);
        ((UpdateWizard)this.parentWindow).setCancelButtonEnabled(true);

		// The temporary file is deleted only when both a switch and a file were supplied, and the
		// result of the delete is ignored.
		if(mySwitch != null && myFile != null) {
            // delete the file that is sent to server
            myFile.delete();
        }

        // stop the progress panel if update was being done
        panel.stop();

        // On failure the dialog is re-enabled, and the ErrorHandler is queued as a further event
        // with disposeOnError passed along.
        if(bError) {
            ((UpdateWizard)this.parentWindow).getDialog().setEnabled(true);
			ErrorHandler errHandler = new ErrorHandler(errorStr,((UpdateWizard)this.parentWindow).getDialog(),disposeOnError);
			SwingUtilities.invokeLater(errHandler);
		}else{
            // Without disposeOnSuccess a successful run shows nothing and only resets the flags
            // below.
            if(disposeOnSuccess){
				// 10000 is only the initial capacity, and the buffer grows for longer reports.
				StringBuffer details = new StringBuffer(10000);
                details.append( "Server " + GlobalVar.ServerIpAddress + ": " + getText( serverStat ) + "\n\n" );
                // The failure flag starts from the primary server status, where anything other
                // than success counts as failure.
                this.installFaliure = serverStat == UpdateConstants.I_UPDATE_STATUS_SUCCESS ? false : true;
                // A null standbyIpAddress leaves out the standby line and the standbyStat check.
                if( standbyIpAddress != null ) {
                    details.append( "Standby " + standbyIpAddress + ": " + getText( standbyStat ) + "\n\n" );
                    this.installFaliure = this.installFaliure || standbyStat != UpdateConstants.I_UPDATE_STATUS_SUCCESS;
                }
                // Blade lines appear only for a non-external server that has results.
                if (!GlobalVar.externalServer && results != null) {
    				for (int i = 0; i < results.length; i++) {
    					Switch swi = GlobalVar.SystemData.getSwitch(results[i].getSwitchId());
    					details.append("Switch: " + swi.getObjectName() + "\n");
    					// brdResults is indexed by slot, from 0 to the switch's slot count minus
    					// 1.
    					int[] brdResults = results[i].getResults();
                        PimAddress pimAddr = new PimAddress( 1, 1 );
    					for (int j = 0; j < swi.getNumberOfSlots(); j++) {
    						details.append("Blade " + (j + 1) + ": " + getText( brdResults[j] ) + "\n");
                            // A blade that is not present is listed with its text but does not set
                            // the failure flag.
                            if ( (brdResults[j] != UpdateConstants.I_UPDATE_STATUS_SUCCESS) && (brdResults[j] != UpdateConstants.I_UPDATE_STATUS_NOT_PRESENT)){
                                this.installFaliure = true;
                            }
                            // skip second pim is half width
                            if( j < 12 ) {
                                // For the first 12 slots the pim at number j+1 is looked up, and a
                                // BOB pim spans two slots, so j skips its second slot. For
                                // example, a BOB pim at j=2 (Blade 3) moves j to 3, and the loop
                                // then goes on to Blade 5.
                                pimAddr.setPimNumber( j + 1 );
                                Pim pim = GlobalVar.SystemData.getPim( swi.getSwitchHandle(), pimAddr.getChassisNumber(), pimAddr.getPimNumber() );
                                if( pim.getType() == PimConstants.I_PIM_TYPE_BOB ) {
                                    // skip next slot since it is part of this pim
                                    j++;
                                }
                            }
                        }
                        // A blank line separates each switch's block.
                        details.append("\n");
                    }
                }
				// update is true for an install and false for a rollback, and it picks the wording
				// both here and in getText.
				if(this.update){
					if(installFaliure){
						notice = "Update completed with errors! Please see details for more information.\n";
                        // The capacity is the details length plus room for the support line placed
                        // in front of it.
                        StringBuffer buf = new StringBuffer( details.toString().length() + 100 );
						buf.append("***If you need help troubleshooting these errors please contact NETSCOUT Support.***\n\n");
                        buf.append(details.toString());
						ElriLioDialog.showErrorDialog(((UpdateWizard)this.parentWindow).getDialog(), notice,
								buf.toString());	
					}else{
                        // The two success notices differ only in the product name, chosen by
                        // GlobalVar.isTestStream.
                        if( GlobalVar.isTestStream ) {
                            notice = "Update was successfully completed and the server has been restarted.\n" +
                                    "To re-establish your connection with the server, you will need to\n" +
                                    "refresh the TestStream\u2122 Management Software Launch page and \n" +
                                    "restart your client.";
                        } else {
                            notice = "Update was successfully completed and the server has been restarted.\n" +
                                    "To re-establish your connection with the server, you will need to\n" +
                                    "refresh the nGenius\u00AE Packet Flow Switch Management Launch page and \n" +
                                    "restart your client.";
                        }
						JOptionPane.showMessageDialog(((UpdateWizard)this.parentWindow).getDialog(),
								notice, "INFORMATION", JOptionPane.INFORMATION_MESSAGE);
					}
				}else{
					if(installFaliure){
						notice = "Rollback completed with errors! Please see details for more information.\n";
                        StringBuffer buf = new StringBuffer( details.toString().length() + 100 );
						buf.append("***If you need help troubleshooting these errors please contact NETSCOUT Support.***\n\n");
			            buf.append(details.toString());
						ElriLioDialog.showErrorDialog(((UpdateWizard)this.parentWindow).getDialog(), notice,
								buf.toString());						
					} else{
						// A rollback with no failures shows RollbackDlg instead of a message box.
						RollbackDlg dlg = new RollbackDlg(((UpdateWizard)this.parentWindow).getDialog(), true);
						dlg.setVisible(true);
					}
				}
				//Close the current update dialog 
				((UpdateWizard)this.parentWindow).getDialog().dispose();				
				// The client exits here, so on this path the flag resets below are never reached,
				// matching the notice's request to restart the client.
				System.exit(0);	
			}	
		}
        // These lines run after errors and after success without disposeOnSuccess, and they clear
        // every in-progress flag and the stored update dialog whichever operation ran.
        GlobalVar.restoreInProgress = false;
        GlobalVar.updateControllersInProgress = false;
        GlobalVar.updateServerInProgress = false;
        GlobalVar.updateDlg = null;
    }

    /**
     * Maps a status code to the text shown for a server, standby or blade. Codes not listed give
     * "Unknown error: " followed by the number, so the result is never null.
     */
    String getText( int val ) {
        String text = null;
        switch( val ) {
            case UpdateConstants.I_UPDATE_STATUS_NOT_UPDATED:
                // NOT_UPDATED and SUCCESS read differently for an update and a rollback, depending
                // on the update field.
                if( update ) {
                    text = "Not updated";
                }
                else {
                    text = "Not restored";
                }
                break;
            case UpdateConstants.I_UPDATE_STATUS_SUCCESS:
                if( update ) {
                    text = "Updated successfully";
                }
                else {
                    text = "Restored successfully";
                }
                break;
            case UpdateConstants.I_UPDATE_STATUS_TIMEOUT:
                text = "Update timed out:\n   Check that switches and servers are in a healthy state.";
                break;
            case UpdateConstants.I_UPDATE_STATUS_NOT_PRESENT:
                text = "Blade not present:\n   Check that the blade is plugged in.";
                break;
            case UpdateConstants.I_UPDATE_STATUS_COMM_ERROR:
                text = "Failed to communicate with blade:\n   Check that the blade is plugged in.\n   " +
                    "Check that the blade has power.\n   Check that the blade is operational.\n   " +
                    "Check the network connections.";
                break;
            case UpdateConstants.I_UPDATE_STATUS_CARD_PREP_FAILED:
                text = "Failed to communicate with management process:\n   Check that the UCSMgmt process is running";
                break;
            case UpdateConstants.I_UPDATE_STATUS_COPY_FAILED:
                text = "Copy failed:\n   Check that the blade is operational.\n   Check the network connections.   Once blade status is verified" +
                        ", please try again.";
                break;

            case UpdateConstants.I_UPDATE_STATUS_UNZIP_FAILED:
                text = "Unzip failed:\n   Check that the disk has enough space.\n   Check that the blade is plugged in.\n   " +
                    "Check that the blade has power.\n   Check that the blade is operational.\n   " +
                    "Check the network connections.";
                break;

            case UpdateConstants.I_UPDATE_STATUS_INSTALLER_FAILED:
                text = "Installer failed";
                break;
            case UpdateConstants.I_UPDATE_STATUS_COMM_ERROR_SERVER:
                text = "Failed to communicate with server:\n   Check that the server has power.\n   " +
                        "Check the network connections.";
                break;
            case UpdateConstants.I_UPDATE_STATUS_SYS_CMD_FAILED:
                text = "System call failed";
                break;
            case UpdateConstants.I_UPDATE_STATUS_INVALID_SW_VERSION:
            // The invalid and rejected version codes share one message, whose blade name depends
            // on GlobalVar.isTestStream.
            case UpdateConstants.I_UPDATE_STATUS_REJECT_SW_VERSION:
                if( GlobalVar.isTestStream ) {
                    text = "Invalid software version for T100-Blade.";
                }
                else {
                    text = "Invalid software version for P100-Blade.";
                }
                break;
            case UpdateConstants.I_UPDATE_STATUS_SPACE_CHECK_FAILED:
                text = "Storage space check failed:\n   Check that the disk has enough space.\n   " +
                        "Check that the blade is plugged in.\n   " +
                        "Check that the blade has power.\n   Check that the blade is operational.\n   " +
                        "Check the network connections.";
                break;
            default:
                text = "Unknown error: " + val;
                break;
         }
        return text;
    }
	public boolean bError = false;
	public String errorStr = null;
	/**
	 * Both statuses default to NOT_UPDATED, so a step that never set them reports "Not updated" or
	 * "Not restored".
	 */
	public int serverStat = UpdateConstants.I_UPDATE_STATUS_NOT_UPDATED;
    public int standbyStat = UpdateConstants.I_UPDATE_STATUS_NOT_UPDATED;
	/**
	 * There is one entry per switch, each holding per-slot status codes, and null skips the blade
	 * section.
	 */
	public UpdateResults[] results = null;
	/**
	 * Recomputed in run from the statuses before the summary dialog is chosen.
	 */
	private boolean installFaliure = false;
	private String notice=null;
    public String standbyIpAddress = null;
    public UpdateProgressPanel panel = null;
    /**
     * Defaults to update wording, and a rollback command sets it to false.
     */
    public boolean update = true;
    /**
     * In run, mySwitch only serves as a condition for deleting myFile.
     */
    public Switch mySwitch = null;
    public File myFile = null;
}
