package ipath.cmds;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.SftpWrapper;
import main.gui.SshWrapper;
import main.gui.UpdateProgressPanel;
import main.gui.UpdateWizard;
import main.gui.ZipHelper;

import project.api.UpdateAPI;
import project.api.constants.UpdateConstants;
import project.api.data.PreviousUpdate;
import project.api.data.Switch;
import project.api.data.UpdateFlashFpgaResults;

/**
 * Rolls the system back to a previous update on a worker thread. It reports progress to the wizard
 * and hands the final status to UpdateRsp with update set to false.
 */
public class UpdateRestoreCmd extends CmdBase {
	public UpdateRestoreCmd(Object thisRef, boolean closeOnError, boolean closeOnSuccess) {
		parent_window = thisRef;
		disposeOnError = closeOnError;
		disposeOnSuccess = closeOnSuccess;
	}

	UpdateRsp rspHandler = null;
	boolean bError = false;

	public void Execute(final int hServer, final PreviousUpdate version,
            final UpdateProgressPanel progressPanel){
	Runnable runCmd = new Runnable() {
		  public void run(){
            // Set before any work starts. UpdateRsp clears it on every path except the one that
            // exits the client.
            GlobalVar.restoreInProgress = true;
            UpdateWizard wiz = (UpdateWizard)parent_window;
			// Closing the wizard is blocked during the rollback; UpdateRsp restores
			// DISPOSE_ON_CLOSE.
			wiz.getDialog().setDefaultCloseOperation( JDialog.DO_NOTHING_ON_CLOSE );
			rspHandler = new UpdateRsp();
			rspHandler.parentWindow = parent_window;
			rspHandler.disposeOnSuccess = disposeOnSuccess;
			rspHandler.disposeOnError = disposeOnError;
            rspHandler.panel = progressPanel;
            // tstep is the total shown in "Step n of tstep", and step is pre-incremented so the
            // first message reads Step 1.
            int step = 0, tstep;
            int progControllerSeconds = 900; // 15 minutes
            int progSwitchServer = 900; // 15 minutes
            int progExtServer = 60 * 2; // 2 minutes
            int progTimeSeconds; // total approximate time for progress (in seconds)
            int progServerSeconds; // total approximate time for progress (in seconds)
            Switch swi = null;
            // get rough estimated percentages for seconds
            if( GlobalVar.externalServer ) {
                // if standby server then we will be rolling back both servers
                tstep=1; // 2 server rollbacks instead of the controller firmware
                // On an external server the estimate is 1 step and 120 s. A standby adds a second
                // step and another 120 s, for 240 s in all.
                progTimeSeconds = progExtServer;
                if( GlobalVar.standbyIpAddress != null ) {
                    progTimeSeconds += progExtServer;
                    tstep++;
                }
                progServerSeconds = progExtServer;
            }
            else {
                // 2 rollbacks for switch
                tstep=0; // this will be counted based upon standalone or 2 slot
                progTimeSeconds = 0;
                // if standalone then major components on OS so only 1 VM, so no need to roll back blades
                // Else just roll back blades, assume server is still good
                swi = GlobalVar.SystemData.getSwitch();
                // With one PIM per chassis only the server is rolled back: 1 step, 900 s.
                // Otherwise controllers and server are both rolled back: 2 steps, 900 + 900 = 1800
                // s.
                if( swi != null && swi.getNumberOfPimsPerChassis() == 1 ) {
                    progTimeSeconds += progSwitchServer;
                    tstep++;
                }
                else {
                    progTimeSeconds += progControllerSeconds + progSwitchServer;
                    tstep+=2;
                }
                progServerSeconds = progSwitchServer;
            }
			UpdateAPI updateApi = new UpdateAPI();

			// blades are only rolled back on a 2 slot switch
			if( GlobalVar.externalServer == false && swi != null && swi.getNumberOfPimsPerChassis() != 1 ) {
                // just controllers first -  set time
                progressPanel.setFirstStageTime( progTimeSeconds, progControllerSeconds );
				wiz.statusWrite( "Step " + (++step) + " of " + tstep + ": Software rollback in progress (rolling back slave blades)", GlobalImages.workingGif );
                // it just sends the command the actual response is restart and is handled elsewhere
                // just send the previous version since reload sh will handle the basline
				rspHandler.results = updateApi.restorePreviousUpdate( hServer, version );
				// A null result is the only failure detected here, and it skips the server
				// rollback below.
				if(rspHandler.results == null){
					bError = true;
				}
			}

            if( !bError ) {
                if( GlobalVar.externalServer == false && swi != null && swi.getNumberOfPimsPerChassis() != 1 ) {
                    // don't reset clock because both controllers and servers are being done so that estimate is more accurate
                    progressPanel.setNextStageTime( progServerSeconds );
                }
                else {
                    // Here the whole estimate is spent on the server stage, e.g. 900 of 900 s on a
                    // single-PIM switch.
                    progressPanel.setFirstStageTime( progTimeSeconds, progServerSeconds );
                }
                wiz.statusWrite( "Step " + (++step) + " of " + tstep + ": Software rollback in progress (rolling back server)", GlobalImages.workingGif );
    			String cmd = "sh /HorizON/use_release.sh " + version.getVersion() + " all";
                SshWrapper ssh = new SshWrapper();
                // A non-null return from ExecCmd is treated as failure: status 9 on an external
                // server, 4 otherwise. Null means success (status 1), and only then is the standby
                // tried.
                if( ssh.ExecCmd( cmd ) != null ) {
        			rspHandler.serverStat = GlobalVar.externalServer ? 9 : 4;
                } else {
        			rspHandler.serverStat = UpdateConstants.I_UPDATE_STATUS_SUCCESS;
                    // now do standby
                    if( GlobalVar.standbyIpAddress != null ) {
                        progressPanel.setNextStageTime( progServerSeconds );
                        wiz.statusWrite( "Step " + (++step) + " of " + tstep + ": Software rollback in progress (rolling back standby server)", GlobalImages.workingGif );
                        // The same command runs against the standby address: status 9 on failure,
                        // 1 on success.
                        if( ssh.ExecCmd( GlobalVar.standbyIpAddress, cmd ) != null ) {
                            rspHandler.standbyStat = UpdateConstants.I_UPDATE_STATUS_COMM_ERROR_SERVER;
                        }
                        else {
                            rspHandler.standbyStat = UpdateConstants.I_UPDATE_STATUS_SUCCESS;
                        }
                    }
                }
            }

            // Reached on both success and error, so the progress panel is always finished.
            progressPanel.finished( "" );

            // The standby address is passed on only for an external server, so UpdateRsp adds a
            // standby line only then.
            if( GlobalVar.externalServer && (GlobalVar.standbyIpAddress != null) ) {
                rspHandler.standbyIpAddress = GlobalVar.standbyIpAddress;
            }
            // false selects the "Restored" and "Rollback" wording in UpdateRsp.
            rspHandler.update = false;
            rspHandler.bError = bError;
			// The error string is copied even when nothing failed; UpdateRsp shows it only when
			// bError is set.
			rspHandler.errorStr = updateApi.getErrorString();
			SwingUtilities.invokeLater(rspHandler);
		    } 
		  };

		runThread = new Thread(runCmd);
        runThread.start();
    }

    /**
     * Check to see if it is necessary to update the pBlade flash.
     * The build file is passed in. From this the system will first check the revision of
     * the existing flash files on the box. If these are newer than or same as the ones in the
     * build then no update is necessary.
     */
    public boolean needToUpdateFlash( File zipFile ) {
        boolean need = false;
        SftpWrapper sftp = new SftpWrapper();
        SshWrapper ssh = new SshWrapper();

        // Now get the manifest file from the build file
        String zipName = zipFile.getAbsolutePath();
		// The diff below expects the upload under this name in the pblade_beta_flash directory.
		String tmpFileName = "pblade_flash_manifest_beta.xml.tmp";
        String extractName = System.getProperty( "user.home" ) + System.getProperty( "file.separator" ) + tmpFileName;
        ZipHelper.ExtractFileFromZip( zipName, "SystemFiles/pblade_beta_flash/pblade_flash_manifest_beta.xml", extractName );

        // first put the update file in a temp location
        sftp.Put( tmpFileName, extractName, SftpWrapper.SFTP_FLASH_CHECK );
        // now do diff
        String diffCmd = "diff /HorizON/SystemFiles/pblade_beta_flash/pblade_flash_manifest_beta.xml" +
                            " /HorizON/SystemFiles/pblade_beta_flash/pblade_flash_manifest_beta.xml.tmp";
        // no error means exit code is ok or the files are the same
        // if there is an error then we need to burn flash
        ssh.ExecCmd( diffCmd );

        // diff exits 0 only when the files match. Any other status, including diff itself failing,
        // is taken as needing a flash burn.
        if( ssh.GetExitStatus() != 0 ) {
            // need to burn flash
            need = true;
        }

        return need;
    }

    /**
     * Check to see if it is necessary to update the pBlade FPGA.
     * The build file is passed in. From this the system will first check the revision of
     * the existing FPGA files on the box. If these are newer than or same as the ones in the
     * build then no update is necessary.
     */
    public boolean needToUpdateFpga( File zipFile ) {
        boolean need = false;
        SftpWrapper sftp = new SftpWrapper();
        SshWrapper ssh = new SshWrapper();

        // Now get the update script from the build file
        String zipName = zipFile.getAbsolutePath();
		String tmpFileName = "update_fpga.tmp.sh";
        String extractName = System.getProperty( "user.home" ) + System.getProperty( "file.separator" ) + tmpFileName;
        ZipHelper.ExtractFileFromZip( zipName, "SystemFiles/pblade_beta_flash/update_fpga.sh", extractName );

        // first put the update fpga script file in a temp location
        sftp.Put( tmpFileName, extractName, SftpWrapper.SFTP_FLASH_CHECK );
        // now change permssions on the update script
        String chmodCmd = "chmod 777 /HorizON/SystemFiles/pblade_beta_flash/update_fpga.tmp.sh";
        ssh.ExecCmd( chmodCmd );
        // now test
        String testCmd = "/HorizON/SystemFiles/pblade_beta_flash/update_fpga.tmp.sh check";
        ssh.ExecCmd( testCmd );

        // Any non-zero exit from the check, including a failed run, is taken as needing an FPGA
        // burn.
        if( ssh.GetExitStatus() != 0 ) {
            // need to burn fpga
            need = true;
        }

        return need;
    }

    /**
     * This routine is called to determine the progress bar message to be displayed
     * based upon whether an update must be done or not. The extra time needed to burn
     * the pBlade flash and the FPGA firmware is totaled and the information is returned.
     *
     * @param file - the zip file with the build update
     * @param swi - the switch to check
     * @return approximate amount of time to be added to update time
     */
    public int checkNeedToUpdateFlashFpga( File file, Switch swi ) {
        // The result is in seconds: 300 for flash and 1200 for FPGA each time a check says so. For
        // example, both file checks plus both blade checks give 3000.
        int time = 0;
        // initial estimates are hardcoded for now, but should be set from configuration or a file elsewhere
        int progBurnFlashSeconds = 5 * 60; // 5 minutes
        int progBurnFpgaSeconds = 20 * 60; // 20 minutes
        boolean bFlashTimeAdded = false;
        boolean bFpgaTimeAdded = false;

        // first check the local file of the version on the server
        if( needToUpdateFlash( file )) {
            time += progBurnFlashSeconds;
            bFlashTimeAdded = true;
        }
        if( needToUpdateFpga( file )) {
            time += progBurnFpgaSeconds;
            bFpgaTimeAdded = true;
        }
        // now check the actual blades if on 2 slot system
        if( swi.getNumberOfPimsPerChassis() != 1 ) {
            // This is 2 slot so check both PIMS
            ArrayList<Switch> switches = new ArrayList<Switch>();
            switches.add(swi);
            UpdateAPI uApi = new UpdateAPI();
            UpdateFlashFpgaResults res = uApi.needToUpdateFlashFpga( GlobalVar.serverHandle, switches);
            boolean bFlash[] = res.getFlashResults();
            boolean bFpga[] = res.getFpgaResults();
            if( bFlash != null ) {
                // only the first blade is checked
                if( bFlash[0] ) {
                    time += progBurnFlashSeconds;
                }
                if( bFpga[0] ) {
                    time += progBurnFpgaSeconds;
                }
            }
            else {
                // no results, so assume both need to be burned
                time = progBurnFlashSeconds + progBurnFpgaSeconds;
            }
        }
        System.out.println( "checkNeedToUpdateFlashFpga returning time = " + time );
        return time;
    }
}
