/*
 * Runs a software update on a background thread: it prepares the update archive, sends it to the
 * server host (the switch, or an external server plus an optional standby server), installs it
 * there, and then posts an UpdateRsp to the Swing event thread with the outcome. Execute calls
 * getFile to build the archive and checkNeedToUpdateFlashFpga to estimate the time. It then checks
 * disk space over SSH, calls startUpdate with true flags, transfers the file over SFTP, updates
 * controllers on multi-PIM switches, stops monitoring processes, and unzips and runs installer.sh.
 * The worker thread writes its results into the fields serverStat, standbyStat, results and
 * bError, and into GlobalVar flags, and copies them into rspHandler at the end. Each exit path,
 * early or final, hands rspHandler to SwingUtilities.invokeLater once.
 */
package ipath.cmds;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import main.global.GlobalImages;
import main.global.GlobalUtil;
import main.global.GlobalVar;
import main.gui.SftpWrapper;
import main.gui.SshWrapper;
import main.gui.UpdateProgressPanel;
import main.gui.UpdateWizard;
import main.gui.ZipHelper;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import project.api.UpdateAPI;
import project.api.constants.PimConstants;
import project.api.constants.SwitchConstants;
import project.api.constants.UpdateConstants;
import project.api.data.Pim;
import project.api.data.Switch;
import project.api.data.UpdateFlashFpgaResults;
import project.api.data.UpdateResults;

/**
 * Command object bound to one update wizard; the worker thread started by Execute keeps its
 * progress state in this instance's fields, and UpdateRsp carries that state back to the wizard.
 */
public class UpdateCmd extends CmdBase {
    /**
     * thisRef is cast to UpdateWizard inside the worker, so it must be an UpdateWizard; both
     * dispose flags are only stored here and passed on to UpdateRsp.
     */
    public UpdateCmd(Object thisRef, boolean closeOnError, boolean closeOnSuccess) {
        parent_window = thisRef;
        disposeOnError = closeOnError;
        disposeOnSuccess = closeOnSuccess;
    }

    /**
     * Returns as soon as the worker thread starts. hServer is used only for the controller
     * install, while the other server calls use GlobalVar.serverHandle. version must convert to a
     * non-zero number, and swi may be null, which skips the switch-specific timing and controller
     * steps.
     */
    public void Execute(int hServer, String path, Switch swi, String version, UpdateProgressPanel progressPanel) {
        Runnable runCmd = new Runnable() {
            public void run() {
                UpdateWizard wiz = (UpdateWizard)parent_window;
                // Closing the dialog is disabled while the worker runs, so the window cannot be
                // dismissed in the middle of a transfer or install.
                wiz.getDialog().setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
                // Publishes the dialog and the controller-stage flag through GlobalVar; the flag
                // is cleared only when the server-install stage begins.
                GlobalVar.updateDlg = wiz.getDialog();
                GlobalVar.updateControllersInProgress = true;

                SftpWrapper sftp = new SftpWrapper();
                // Switch-hosted servers receive the file through the RAM install transfer type;
                // external servers use the regular install type. The unzip and install commands
                // later pick their folder by the same externalServer test.
                int sftpType = SftpWrapper.SFTP_RAM_INSTALL;
                if (GlobalVar.externalServer)
                    sftpType = SftpWrapper.SFTP_INSTALL;
                SshWrapper ssh = new SshWrapper();
                // step is incremented inside each status message and tstep is the total shown as
                // "Step n of tstep", so the two must be kept in step when stages are added or
                // removed.
                int step = 0;

                wiz.statusWrite("Preparing installation file", GlobalImages.workingGif);
                File file = getFile(path, swi);
                
                // The handler is built before any check can fail, so every early return can fill
                // in an error and post it.
                rspHandler = new UpdateRsp();
                rspHandler.parentWindow = parent_window;
                rspHandler.disposeOnSuccess = disposeOnSuccess;
                rspHandler.disposeOnError = disposeOnError;
                rspHandler.panel = progressPanel;
                // UpdateRsp deletes myFile, the copy getFile made; a switch of another model sends the
                // chosen archive itself, which is kept.
                rspHandler.myFile = swi != null && !swi.is3900() && !swi.isHS() ? null : file;
                rspHandler.mySwitch = swi;
                // getFile returns null only when copying the archive for a 3900 or HS switch
                // fails.
                if (file == null) {
                    rspHandler.serverStat = UpdateConstants.I_UPDATE_STATUS_COMM_ERROR;
                    rspHandler.bError = true;
                    rspHandler.errorStr = "Failed to prepare the installation file.";
                    SwingUtilities.invokeLater(rspHandler);
                    return;
                }

                // Rough stage durations in seconds, used only for the progress bar and never as
                // timeouts.
                int progSwitchBackupSeconds = 120;
                int progExtBackupSeconds = 240;
                int progTransferSeconds = 120;
                int progControllerSeconds = 660;
                int progSwitchServer = 660;
                int progExtServer = 120;

                // Extra seconds needed when a flash burn is expected; it stays 0 for external
                // servers and when no switch is given.
                int progFlashSeconds = 0;

                int progBackupSeconds = 0;
                int progServerSeconds = 0;
                int progTimeSeconds = 0;
                // tstep starts with the backup and transfer stages. An external server adds the
                // server install (3), and a standby adds its transfer and install (5). A
                // single-PIM switch adds the server install (3), and a multi-PIM switch adds the
                // controller and server stages (4).
                int tstep = 2;

                if (GlobalVar.externalServer) {
                    tstep = 3;
                    // With a standby present, the estimate is 240 + 120 + 120 = 480 seconds for
                    // the primary plus 120 + 120 for the standby, for 720 in all.
                    progTimeSeconds = progExtBackupSeconds + progTransferSeconds + progExtServer;
                    progBackupSeconds = progExtBackupSeconds;
                    progServerSeconds = progExtServer;
                    if (GlobalVar.standbyIpAddress != null) {
                        progTimeSeconds += progTransferSeconds + progExtServer;
                        tstep += 2;
                    }
                }
                else {
                    // A single-PIM switch with a 1200 second flash burn expected gets 120 + 120 +
                    // 1200 + 660 = 2100 seconds.
                    progTimeSeconds = progSwitchBackupSeconds + progTransferSeconds;
                    progBackupSeconds = progSwitchBackupSeconds;
                    progServerSeconds = progSwitchServer;
                    wiz.statusWrite("Calculating estimated time", GlobalImages.workingGif);
                    if (swi != null)
                        progFlashSeconds = checkNeedToUpdateFlashFpga(file, swi);
                    progTimeSeconds += progFlashSeconds;
                    if (swi != null && swi.getNumberOfPimsPerChassis() == 1) {
                        progTimeSeconds += progSwitchServer;
                        tstep++;
                    }
                    else {
                        if (swi != null) {
                            // Looks at PIM slots 1 and 2 of chassis 1. The first active BPIM or
                            // GPIM found adds the extra controller time once, and the break keeps
                            // a second one from adding it again.
                            for (int i = 0; i < 2; i++) {
                                Pim pim = GlobalVar.SystemData.getPim(swi.getSwitchHandle(), 1, i + 1);
                                if (pim.isActive() && (pim.getType() == PimConstants.I_PIM_TYPE_BPIM || pim.getType() == PimConstants.I_PIM_TYPE_GPIM)) {
                                    // For a 3912, the controller estimate becomes 660 + 4800 =
                                    // 5460 seconds; other models get 660 + 300 = 960.
                                    if (swi.getModel() == SwitchConstants.I_SWITCH_MODEL_3912)
                                        progControllerSeconds += 1600*3;
                                    else
                                        progControllerSeconds += 300;
                                    break;
                                }
                            }
                        }
                        // The full flash time was already added to the total at the line before
                        // the if. Halving it here gives the controller stage and the server stage
                        // half each, so their two stage times still add up to the full burn.
                        progFlashSeconds /= 2;
                        progTimeSeconds += progControllerSeconds + progSwitchServer;
                        tstep += 2;
                    }
                }

                // A result of 0 is taken as a failed conversion and ends the update before
                // anything is sent to the host.
                int numVersion = GlobalUtil.GetIntegerVersion(version);
                if (numVersion == 0) {
                    String versionError = "Error converting text version[" + version + "]";
                    System.out.println(versionError);
                    rspHandler.serverStat = UpdateConstants.I_UPDATE_STATUS_COMM_ERROR;
                    rspHandler.bError = true;
                    rspHandler.errorStr = versionError;
                    SwingUtilities.invokeLater(rspHandler);
                    return;
                }

                // Check to see if there is enough disk space
                String checkDiskSpace = "/HorizON/checkAvailableSpaceForUpdate.sh  " + ((file.length() * 2) / 1024) + " ";
                String error;
                
                // ExecCmd returns non-null only when the command could not be run; the script's
                // own result is read afterwards through GetExitStatus.
                error = ssh.ExecCmd(checkDiskSpace);
                if (error != null) {
                    String diskSpaceError;
                    
                    if (GlobalVar.externalServer)
                        diskSpaceError = "Failed to communicate with server:\n" +
                            "   Check that the server is plugged in.\n" +
                            "   Check that the server has power.\n" +
                            "   Check the network connections.";
                    else
                        diskSpaceError = "Failed to communicate with switch:\n" +
                            "   Check that the blade is plugged in.\n" +
                            "   Check that the blade has power.\n" +
                            "   Check that the blade is operational.\n" +
                            "   Check the network connections.";

                    rspHandler.serverStat = UpdateConstants.I_UPDATE_STATUS_COMM_ERROR;
                    rspHandler.bError = true;
                    rspHandler.errorStr = diskSpaceError;
                    SwingUtilities.invokeLater(rspHandler);
                    return;
                }

                // An exit status of 0 from the space-check script is taken as too little space.
                if (ssh.GetExitStatus() == 0) {
                    String copyError;
                    if (GlobalVar.externalServer)
                        copyError =  "Storage space check failed:\n" +
                            "   Check that the server has enough disk space.\n" +
                            "   Check that the server is plugged in.\n" +
                            "   Check that the server has power.\n" +
                            "   Check the network connections.";
                    else
                        copyError = "Storage space check failed:\n" +
                            "   Check that the switch has enough disk space.\n" +
                            "   Check that the switch is plugged in.\n" +
                            "   Check that the switch has power.\n" +
                            "   Check that the switch is operational.\n" +
                            "   Check the network connections.";

                    rspHandler.serverStat = UpdateConstants.I_UPDATE_STATUS_SPACE_CHECK_FAILED;
                    rspHandler.bError = true;
                    rspHandler.errorStr = copyError;
                    SwingUtilities.invokeLater(rspHandler);
                    return;
                }

                // Send an update before a transfer, so server can issue a database backup.
                progressPanel.setFirstStageTime(progTimeSeconds, progBackupSeconds);
                wiz.statusWrite("Step " + (++step) + " of " + tstep + ": Software update in progress "
                        + "(server database backup)", GlobalImages.workingGif);
                
                // The server API takes an array of switch handles; it holds a single handle, or 0
                // when no switch was given.
                int[] swiIds = new int[1];
                swiIds[0] = 0;
                
                if (swi != null)
                    swiIds[0] = swi.getSwitchHandle();

                // Sends the update start with both flags set. If that fails, a call with both
                // flags false is still sent before the error is posted, and every later failure
                // path also makes that call.
                if (updateApi.startUpdate(GlobalVar.serverHandle, true, true, numVersion, swiIds) == false) {
                    updateApi.startUpdate(GlobalVar.serverHandle, false, false, numVersion, swiIds);
                    rspHandler.serverStat = UpdateConstants.I_UPDATE_STATUS_COMM_ERROR;
                    rspHandler.bError = true;
                    rspHandler.errorStr = updateApi.getErrorString();
                    SwingUtilities.invokeLater(rspHandler);
                    return;
                }

                progressPanel.setNextStageTime(progTransferSeconds);
                wiz.statusWrite("Step " + (++step) + " of " + tstep + ": Software update in progress "
                        + "(transferring file to server)", GlobalImages.workingGif);

                // Puts the file on the primary host under its own name. A non-null result is an
                // error text, which is passed to the user as it is.
                error = sftp.Put(file.getName(), file.getPath(), sftpType);
                if (error != null) {
                    updateApi.startUpdate(GlobalVar.serverHandle, false, false, numVersion, swiIds);
                    rspHandler.serverStat = UpdateConstants.I_UPDATE_STATUS_COMM_ERROR;
                    rspHandler.bError = true;
                    rspHandler.errorStr = error;
                    SwingUtilities.invokeLater(rspHandler);
                    return;
                }

                // The standby host gets its own space check and copy only after the primary
                // transfer has succeeded, using the same size argument.
                if (GlobalVar.externalServer && GlobalVar.standbyIpAddress != null) {
                    error = ssh.ExecCmd(GlobalVar.standbyIpAddress, checkDiskSpace);
                    if (error != null) {
                        String diskSpaceError;
                        if (GlobalVar.externalServer)
                            diskSpaceError = "Failed to communicate with the standby server:\n" +
                                "   Check that the standby server is plugged in.\n" +
                                "   Check that the standby server has power.\n" +
                                "   Check the network connections.";
                        else
                            diskSpaceError =  "Failed to communicate with switch:\n" +
                                "   Check that the blade is plugged in.\n" +
                                "   Check that the blade has power.\n" +
                                "   Check that the blade is operational.\n" +
                                "   Check the network connections.";

                        updateApi.startUpdate(GlobalVar.serverHandle, false, false, numVersion, swiIds);
                        rspHandler.serverStat = UpdateConstants.I_UPDATE_STATUS_COMM_ERROR;
                        rspHandler.bError = true;
                        rspHandler.errorStr = diskSpaceError;
                        SwingUtilities.invokeLater(rspHandler);
                        return;
                    }

                    if (ssh.GetExitStatus() == 0) {
                        String copyError;
                        if (GlobalVar.externalServer)
                            copyError = "Storage space check failed:\n" +
                                "   Check that the server has enough disk space.\n" +
                                "   Check that the server is plugged in.\n" +
                                "   Check that the server has power.\n" +
                                "   Check the network connections.";
                        else
                            copyError = "Storage space check failed:\n" +
                                "   Check that the switch has enough disk space.\n" +
                                "   Check that the switch is plugged in.\n" +
                                "   Check that the switch has power.\n" +
                                "   Check that the switch is operational.\n" +
                                "   Check the network connections.";

                        updateApi.startUpdate(GlobalVar.serverHandle, false, false, numVersion, swiIds);
                        rspHandler.serverStat = UpdateConstants.I_UPDATE_STATUS_SPACE_CHECK_FAILED;
                        rspHandler.bError = true;
                        rspHandler.errorStr = copyError;
                        SwingUtilities.invokeLater(rspHandler);
                        return;
                    }

                    progressPanel.setNextStageTime(progTransferSeconds);
                    wiz.statusWrite("Step " + (++step) + " of " + tstep + ": Software update in progress "
                            + "(transferring file to standby server)", GlobalImages.workingGif);
                    error = sftp.Put(GlobalVar.standbyIpAddress, file.getName(), file.getPath(), sftpType);
                    if (error != null) {
                        updateApi.startUpdate(GlobalVar.serverHandle, false, false, numVersion, swiIds);
                        // A failed standby transfer is recorded in standbyStat, so serverStat
                        // keeps its NOT_UPDATED value.
                        rspHandler.standbyStat = UpdateConstants.I_UPDATE_STATUS_COMM_ERROR;
                        rspHandler.bError = true;
                        rspHandler.errorStr = error;
                        SwingUtilities.invokeLater(rspHandler);
                        return;
                    }
                }
                
                if (error == null) {
                    // Controllers are only updated when the server runs on a multi-PIM switch
                    if (GlobalVar.externalServer == false && swi != null && swi.getNumberOfPimsPerChassis() != 1)  {
                        System.out.println("***** Setting Controller Stage: " + (progControllerSeconds + progFlashSeconds));
                        progressPanel.setNextStageTime(progControllerSeconds + progFlashSeconds);
                        wiz.statusWrite("Step " + (++step) + " of " + tstep + ": Software update in progress "
                                + "(updating controllers)", GlobalImages.workingGif);
                        // installNewUpdate runs on the server handle passed to Execute. Its result
                        // array is kept in results for UpdateRsp. On null, the API error text
                        // becomes error, which skips all later stages and sets bError.
                        results = updateApi.installNewUpdate(hServer, file.getName(), version);
                        if (results == null) {
                            error = updateApi.getErrorString();
                            updateApi.startUpdate(GlobalVar.serverHandle, false, false, numVersion, swiIds);
                        }
                    }

                    if (error == null) {
                        // Both monitoring processes are stopped with pkill by command-line match
                        // before the installer runs, first on the standby and then on the primary.
                        String killMonServiceCmd = "pkill -f MonService.sh";
                        String killUDBMonitorCmd = "pkill -f UDBMonitor";
                        
                        if (GlobalVar.externalServer && GlobalVar.standbyIpAddress != null) {
                            // A failure on the standby only marks standbyStat, and error is
                            // overwritten at the primary kill below, so the primary update
                            // continues. A marked standbyStat later keeps the standby from being
                            // installed.
                            error = ssh.ExecCmd(GlobalVar.standbyIpAddress, killMonServiceCmd);
                            if (error != null) {
                                // Failed, but ignore it.
                                standbyStat = UpdateConstants.I_UPDATE_STATUS_COMM_ERROR_SERVER;
                            }
                            else {
                                error = ssh.ExecCmd(GlobalVar.standbyIpAddress, killUDBMonitorCmd);
                                if (error != null) {
                                    // Failed, but ignore it.
                                    standbyStat = UpdateConstants.I_UPDATE_STATUS_COMM_ERROR_SERVER;
                                }
                            }
                        }

                        error = ssh.ExecCmd(killMonServiceCmd);
                        if (error != null) {
                            // A failed primary pkill sets a fixed status code that differs between
                            // external and switch hosts; the same pair is used for the unzip and
                            // installer communication failures.
                            serverStat = GlobalVar.externalServer ? 9 : 4;
                            // The closing startUpdate call is only sent while the socket to the
                            // server is still marked alive.
                            if (GlobalVar.socketAlive)
                                updateApi.startUpdate(GlobalVar.serverHandle, false, false, numVersion, swiIds);
                        }
                        else {
                            error = ssh.ExecCmd(killUDBMonitorCmd);
                            if (error != null) {
                                serverStat = GlobalVar.externalServer ? 9 : 4;
                                if (GlobalVar.socketAlive)
                                    updateApi.startUpdate(GlobalVar.serverHandle, false, false, numVersion, swiIds);
                            }
                            else {
                                progressPanel.setNextStageTime(progServerSeconds + progFlashSeconds);
                                wiz.statusWrite("Step " + (++step) + " of " + tstep + ": Software update in progress "
                                        + "(updating server)", GlobalImages.workingGif);

                                // From here the worker is in the server stage, so the controller
                                // flag published at the start is cleared.
                                GlobalVar.updateControllersInProgress = false;

                                // Start the update and check the status
                                String unzipcmd; String installcmd;
                                // Only installer.sh is pulled out of the archive, into the folder
                                // where the archive was placed. It is then run with the archive
                                // name as its argument, and its output and errors go to
                                // installer.log beside it.
                                if (GlobalVar.externalServer) {
                                    unzipcmd = "unzip -o /home/onpath/" + file.getName() 
                                            + " installer.sh -d /home/onpath/";
                                    installcmd = "/home/onpath/installer.sh " + file.getName()
                                            + " > /home/onpath/installer.log 2>&1";
                                }
                                else {
                                    unzipcmd = "unzip -o /mnt/ramdisk/" + file.getName() 
                                            + " installer.sh -d /mnt/ramdisk/";
                                    installcmd = "/mnt/ramdisk/installer.sh " + file.getName()
                                            + " > /mnt/ramdisk/installer.log 2>&1";
                                }

                                // Both the unzip and the install run as one shell command each
                                // over SSH; the order matters because the installer script exists
                                // only after the unzip.
                                error = ssh.ExecCmd(unzipcmd);

                                if (error != null) {
                                    serverStat = GlobalVar.externalServer ? 9 : 4;
                                    if (GlobalVar.socketAlive)
                                        updateApi.startUpdate(GlobalVar.serverHandle, false, false, numVersion, swiIds);
                                }
                                else if (ssh.GetExitStatus() > 1) {
                                    serverStat = UpdateConstants.I_UPDATE_STATUS_UNZIP_FAILED;
                                    if (GlobalVar.socketAlive)
                                        updateApi.startUpdate(GlobalVar.serverHandle, false, false, numVersion, swiIds);
                                }
                                else {
                                    // Marks that the installer is running, since the socket may drop while the server restarts
                                    GlobalVar.updateServerInProgress = true;
                                    error = ssh.ExecCmd(installcmd);

                                    if (error != null) {
                                        serverStat = GlobalVar.externalServer ? 9 : 4;
                                        if (GlobalVar.socketAlive)
                                            updateApi.startUpdate(GlobalVar.serverHandle, false, false, numVersion, swiIds);
                                    }
                                    else {
                                        // The installer's exit status alone decides between
                                        // success and installer failure on the primary.
                                        if (ssh.GetExitStatus() != 0)
                                            serverStat = UpdateConstants.I_UPDATE_STATUS_INSTALLER_FAILED;
                                        else
                                            serverStat = UpdateConstants.I_UPDATE_STATUS_SUCCESS;

                                        // The closing startUpdate call is sent after the installer
                                        // on both outcomes, but only if the socket survived the
                                        // server restart.
                                        if (GlobalVar.socketAlive)
                                            updateApi.startUpdate(GlobalVar.serverHandle, false, false, numVersion, swiIds);

                                        if (GlobalVar.externalServer && GlobalVar.standbyIpAddress != null) {
                                            // The standby is installed only when the primary
                                            // succeeded and the standby still has NOT_UPDATED,
                                            // which means its transfer and pkill steps did not
                                            // fail. It reuses the same unzip and install commands
                                            // against the standby address.
                                            if (serverStat == UpdateConstants.I_UPDATE_STATUS_SUCCESS && standbyStat == UpdateConstants.I_UPDATE_STATUS_NOT_UPDATED) {
                                                progressPanel.setNextStageTime(progServerSeconds + progFlashSeconds);
                                                wiz.statusWrite("Step " + (++step) + " of " + tstep + ": Software update in progress "
                                                        + "(updating standby server)", GlobalImages.workingGif);

                                                error = ssh.ExecCmd(GlobalVar.standbyIpAddress, unzipcmd);
                                                // Standby failures are recorded only in standbyStat
                                                // and never set bError, so UpdateRsp receives a
                                                // primary result and a separate standby result.
                                                if (error != null)
                                                    standbyStat = UpdateConstants.I_UPDATE_STATUS_COMM_ERROR_SERVER;
                                                else if (ssh.GetExitStatus() > 1)
                                                    standbyStat = UpdateConstants.I_UPDATE_STATUS_UNZIP_FAILED;
                                                else {
                                                    error = ssh.ExecCmd(GlobalVar.standbyIpAddress, installcmd);
                                                    if (error != null)
                                                        standbyStat = UpdateConstants.I_UPDATE_STATUS_COMM_ERROR_SERVER;
                                                    else {
                                                        if (ssh.GetExitStatus() != 0)
                                                            standbyStat = UpdateConstants.I_UPDATE_STATUS_INSTALLER_FAILED;
                                                        else
                                                            standbyStat = UpdateConstants.I_UPDATE_STATUS_SUCCESS;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else
                        bError = true;
                }

                // Reached by every path that did not return early, including the pkill, unzip and
                // installer failures; the early returns post rspHandler without calling finished.
                progressPanel.finished("");
                

                // Update the status
                rspHandler.serverStat = serverStat;
                // The standby address is passed only when a standby took part, so UpdateRsp can
                // tell whether to report a standby result.
                if (GlobalVar.externalServer && GlobalVar.standbyIpAddress != null)
                    rspHandler.standbyIpAddress = GlobalVar.standbyIpAddress;
                rspHandler.standbyStat = standbyStat;
                rspHandler.results = results;
                rspHandler.bError = bError;
                rspHandler.errorStr = updateApi.getErrorString();
                SwingUtilities.invokeLater(rspHandler);
            }
        };

        // The worker thread is not joined; all results reach the user through the invokeLater call
        // at the end of run.
        runThread = new Thread(runCmd);
        runThread.start();
    }
    /**
     * Set up by the worker thread and handed to the event thread through invokeLater on each exit
     * path.
     */
    UpdateRsp rspHandler = null;
    /**
     * Set only when the controller install fails; the other failures are carried by the status
     * codes.
     */
    boolean bError = false;
    /**
     * Primary server result; it stays NOT_UPDATED until one of the pkill, unzip or installer steps
     * sets it.
     */
    private int serverStat = UpdateConstants.I_UPDATE_STATUS_NOT_UPDATED;
    /**
     * Standby server result; it must still be NOT_UPDATED for the standby install to run.
     */
    private int standbyStat = UpdateConstants.I_UPDATE_STATUS_NOT_UPDATED;
    /**
     * Controller install results from installNewUpdate; it stays null when that step does not run.
     */
    private UpdateResults[] results = null;
    /**
     * Shared by Execute and the worker thread for all startUpdate and installNewUpdate calls and
     * for the final error string.
     */
    private UpdateAPI updateApi = new UpdateAPI();
    
    /**
     * Extracts the flash manifest from the archive into the user's home folder and uploads it as a
     * .tmp file next to the installed manifest. It then compares the two with diff on the host and
     * returns true on any non-zero exit status, so a differing file, a missing file and a diff
     * error all count as needing a flash update.
     */
    public boolean needToUpdatePBladeFlash(File zipFile) {
        //First, get the manifest file from the zip
        boolean need = false;

        SftpWrapper sftp = new SftpWrapper();
        SshWrapper ssh = new SshWrapper();

        String zipName = zipFile.getAbsolutePath();
        String tmpFileName = "pblade_flash_manifest_beta.xml.tmp";
        String extractName = System.getProperty("user.home") + System.getProperty("file.separator") + tmpFileName;
        ZipHelper.ExtractFileFromZip(zipName, "SystemFiles/pblade_beta_flash/pblade_flash_manifest_beta.xml", extractName);

        // Test to see if there are any differences between files
        sftp.Put(tmpFileName, extractName, SftpWrapper.SFTP_FLASH_CHECK);
        String diffCmd = "diff /HorizON/SystemFiles/pblade_beta_flash/pblade_flash_manifest_beta.xml /HorizON/SystemFiles/pblade_beta_flash/pblade_flash_manifest_beta.xml.tmp";
        ssh.ExecCmd(diffCmd);
        if (ssh.GetExitStatus() != 0)
            need = true;

        return need;
    }

    /**
     * Uploads the FPGA script from the archive to the host, makes it executable, and runs it with
     * the argument "check". Any non-zero exit status means the FPGA needs an update, and a zero
     * exit status means it does not.
     */
    public boolean needToUpdateFpga(File zipFile) {
        boolean need = false;
        SftpWrapper sftp = new SftpWrapper();
        SshWrapper ssh = new SshWrapper();

        String zipName = zipFile.getAbsolutePath();
        String tmpFileName = "update_fpga.tmp.sh";
        String extractName = System.getProperty("user.home") + System.getProperty("file.separator") + tmpFileName;
        ZipHelper.ExtractFileFromZip(zipName, "SystemFiles/pblade_beta_flash/update_fpga.sh", extractName);

        sftp.Put(tmpFileName, extractName, SftpWrapper.SFTP_FLASH_CHECK);
        String chmodCmd = "chmod 777 /HorizON/SystemFiles/pblade_beta_flash/update_fpga.tmp.sh";
        ssh.ExecCmd(chmodCmd);
        String testCmd = "/HorizON/SystemFiles/pblade_beta_flash/update_fpga.tmp.sh check";
        ssh.ExecCmd(testCmd);

        if (ssh.GetExitStatus() != 0)
            need = true;
        
        return need;
    }
    
    
    /**
     * Returns the extra seconds needed for flash burns, either 0, 1200 or 2400. A local manifest
     * difference on a supporting switch adds 1200, and on a multi-PIM switch the server's answer
     * can add another 1200.
     */
    public int checkNeedToUpdateFlashFpga (File file, Switch swi) {
        int time = 0;
        int progBurnFlashSeconds = 1200; // 20 minutes
        //Check PBlade Flash
        if (swi.doesItSupportFlashFpgaUpdate() && needToUpdatePBladeFlash(file)) 
            time += progBurnFlashSeconds;

        // Ask the server whether a flash/FPGA update is needed
        if (swi.getNumberOfPimsPerChassis() != 1) {
            ArrayList<Switch> switches = new ArrayList<Switch>();
            switches.add(swi);
            UpdateAPI uApi = new UpdateAPI();
            // The list holds only this switch, so only the first entry of the flash results is
            // read.
            UpdateFlashFpgaResults res = uApi.needToUpdateFlashFpga(GlobalVar.serverHandle, switches);
            boolean[] bFlash = res.getFlashResults();
            if (bFlash != null) {
                //Check Flash
                if (bFlash[0])
                    time += progBurnFlashSeconds;
            }
            else
                time = progBurnFlashSeconds;
        }
        return time;
    }
    
    /**
     * With no switch, or one neither a 3900 nor an HS, the path is used as given. Otherwise the
     * archive is copied into the user's home folder and folders not used by that switch model are
     * removed from the copy; null when the copy fails.
     */
    public File getFile(String path, Switch mySwitch) {
        // A null switch means no stripping; the path is returned as a File even if nothing exists
        // there.
        if (mySwitch == null) {
            return new File(path);
        }
        File file = new File(path);
        // The file name is the text after the last separator with its last four characters
        // dropped, which is the ".zip" extension. For example, "C:\dl\TestStream_1.zip" gives
        // "TestStream_1" and the folder "HorizON_1". With no separator, lastIndexOf returns -1 and
        // the whole path is used.
        int fileNameIndex = path.lastIndexOf(File.separator);
        String fileName = path.substring(fileNameIndex + 1, path.length() - 4);
        String folder = fileName.replace("TestStream", "HorizON");
        // The 3900 copy is named after the archive plus ".3900.zip" in the user's home folder; the
        // chosen archive itself is never modified.
        if (mySwitch.is3900()) {
            //remove ONL and RedHat files
            String newPath = System.getProperty("user.home") + File.separator + fileName + ".3900.zip";
            File source = new File(path);
            file = new File(newPath);
            try {
                // REPLACE_EXISTING overwrites a copy stripped by an earlier run, so the removal
                // always starts from the full archive. A failed copy is logged and null is returned.
                Files.copy(source.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException ex) {
                Logger.getLogger(UpdateWizard.class.getName()).log(Level.SEVERE, null, ex);
                return null;
            }
            // zip4j opens the copy in place, and removeFiles rewrites it without the listed
            // entries.
            ZipFile newZip = new ZipFile(file);
            try {
                // Each entry is a folder path inside the archive, rooted at the derived folder
                // name and ending in a slash, so it names the folder as a whole.
                String onlFolder1 = folder + "/BaseFiles/ONL/";
                String onlFolder2 = folder + "/Server/ONL/";
                String onlFolder3 = folder + "/RestApi/wsgi/ONL/";
                String onlFolder4 = folder + "/Server/AAA/ONL/";
                String onlFolder5 = folder + "/Server/lib/ONL/";
                String onlFolder6 = folder + "/SNMP/Support/ONL/";
                String onlFolder7 = folder + "/SystemFiles/ONL/";
                
                String rhFolder1 = folder + "/BaseFiles/RedHat/";
                String rhFolder2 = folder + "/Server/RedHat/";
                String rhFolder3 = folder + "/RestApi/wsgi/RedHat/";
                String rhFolder4 = folder + "/Server/AAA/RedHat/";
                
                List<String> filesToRemove = Arrays.asList(onlFolder1, onlFolder2, onlFolder3, onlFolder4, onlFolder5,
                                                 onlFolder6, onlFolder7, rhFolder1, rhFolder2, rhFolder3, rhFolder4);
                newZip.removeFiles(filesToRemove);
            } catch (ZipException ex) {
                Logger.getLogger(UpdateWizard.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        else if (mySwitch.isHS()) {
            //remove Debian, Timesys, RedHat and other unused files
            String newPath = System.getProperty("user.home") + File.separator + fileName + ".HS.zip";
            File source = new File(path);
            file = new File(newPath);
            try {
                Files.copy(source.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException ex) {
                Logger.getLogger(UpdateWizard.class.getName()).log(Level.SEVERE, null, ex);
                return null;
            }
            ZipFile newZip = new ZipFile(file);
            try {
                String debFolder1 = folder + "/BaseFiles/Debian/";
                String debFolder2 = folder + "/Server/Debian/";
                String debFolder3 = folder + "/SystemFiles/Debian/";
                String debFolder4 = folder + "/Server/AAA/Debian/";
                String debFolder5 = folder + "/Server/lib/Debian/";
                
                String tsFolder1 = folder + "/BaseFiles/Timesys/";
                String tsFolder2 = folder + "/Server/Timesys/";
                String tsFolder3 = folder + "/SystemFiles/Timesys/";
                String tsFolder4 = folder + "/RestApi/wsgi/Timesys/";
                String tsFolder5 = folder + "/Server/AAA/Timesys/";
                String tsFolder6 = folder + "/Server/lib/Timesys/";
                String tsFolder7 = folder + "/SNMP/Support/Timesys/";
                
                String rhFolder1 = folder + "/BaseFiles/RedHat/";
                String rhFolder2 = folder + "/Server/RedHat/";
                String rhFolder3 = folder + "/RestApi/wsgi/RedHat/";
                String rhFolder4 = folder + "/Server/AAA/RedHat/";
                
                String pceFolder = folder + "/PCE/";
                String fulcrumFolder = folder + "/Server/Fulcrum/";
                String binFolder = folder + "/Binary/";
                String sfFolder = folder + "/SystemFiles/sblade_flash/";
                String s2fFolder = folder + "/SystemFiles/sblade2_flash/";
                String tfFolder = folder + "/SystemFiles/tblade_flash/";
                
                List<String> filesToRemove = Arrays.asList(debFolder1, debFolder2, debFolder3, debFolder4, debFolder5,
                                                    tsFolder1, tsFolder2, tsFolder3, tsFolder4, tsFolder5, tsFolder6, tsFolder7,
                                                    rhFolder1, rhFolder2, rhFolder3, rhFolder4, pceFolder, fulcrumFolder, 
                                                    binFolder, sfFolder, s2fFolder, tfFolder);
                newZip.removeFiles(filesToRemove);
            } catch (ZipException ex) {
                Logger.getLogger(UpdateWizard.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // For other switch models, file is still the File made from the original path, so the
        // chosen archive is sent without changes.
        return file;
    }
}
