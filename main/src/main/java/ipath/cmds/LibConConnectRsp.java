/*
 * Finishes a successful server connection on the Swing event thread. run replaces the login frame
 * with a new main frame and may require a license key. It then installs the four tree roots held
 * in the node fields, tells the library the connect is complete and publishes serverHandle.
 * Whoever creates this object must set the node fields and serverHandle before run is queued.
 * After that it may show the user agreement, loads group data and may show a password reset
 * dialog; a declined agreement disconnects and ends the process.
 */
package ipath.cmds;

import java.awt.Dialog;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultTreeModel;

import main.global.GlobalVar;
import main.gui.BaseTreeModel;
import main.gui.BaseTreeNode;
import main.gui.CursorControl;
import main.gui.DomainPortTree;
import main.gui.EnterLicenseKeyDialog;
import main.gui.PasswordDialog;
import main.gui.PortTree;
import main.gui.SystemTree;
import main.gui.UCMSClientMainFrame;
import main.gui.UserAgreementDlg;

import project.api.LibraryAPI;

public class LibConConnectRsp extends RspBase implements Runnable {
    
    /**
     * Handle of the new server session; it is passed to serverConnectComplete and copied into
     * GlobalVar.serverHandle only after all four trees are built.
     */
    public int serverHandle;
    /**
     * Root nodes prepared before run; each build method below installs one of them as the root of
     * its tree model.
     */
    BaseTreeNode systemTreeNode;
    BaseTreeNode portTreeNode;
    BaseTreeNode portTreeDomainNode;
    BaseTreeNode portTreeDeviceNode;
    
    public LibConConnectRsp() {
        
    }
    
    @Override
    public void run()
    {
        // Checked first because every step below creates or changes Swing components.
        ensureEventThread();
        
        GlobalVar.loginFrame.setLoggedIn(true);
        GlobalVar.loginFrame.dispose();
        GlobalVar.appMain = new UCMSClientMainFrame();
        // The login frame has been disposed but is still read here for the current user, so
        // GlobalVar must keep referencing it until this line.
        GlobalVar.appMain.setCurrentUser(GlobalVar.loginFrame.getCurrentUser());
        GlobalVar.appMain.validate();
        
        // Any license key type other than 3 opens the key entry dialog before the trees are built;
        // type 4 also shows a warning dialog before it.
        if(GlobalVar.licenseKey.getKeyType() != 3) {
            if(GlobalVar.licenseKey.getKeyType() == 4) {
                 JOptionPane.showMessageDialog(GlobalVar.appMain, 
                    "\nLICENSE FILE IS MISSING OR INVALID!\n\n"
                    + "Please contact VENDORCO to obtain a valid license!\n\n",
                    "WARNING", JOptionPane.WARNING_MESSAGE);
            }
            
            EnterLicenseKeyDialog dlg = new EnterLicenseKeyDialog(GlobalVar.appMain, true, true, false);
            dlg.setVisible(true);
            
        }

        // The trees are filled before serverConnectComplete and before the main frame is made
        // visible.
        buildSystemTree();
        buildPortTree();
        buildDomainPortTree();
        buildDevicePortTree();

        LibraryAPI libApi = new LibraryAPI();
        libApi.serverConnectComplete(serverHandle);
        GlobalVar.switchesNeedingReconcile = libApi.getSwitchesNeedingReconcile();
        GlobalVar.serverHandle = serverHandle;

        // The agreement is shown only when the logon message is enabled and its display mode is 2,
        // and this happens before the main frame is made visible.
        if(GlobalVar.logonMsg.getEnabled() 
        && GlobalVar.logonMsg.getDisplayMode() == 2) {
            DisplayUserAgreement();
        }
        
        GlobalVar.appMain.setVisible(true);
        
        LoadGroupData lgd = new LoadGroupData();
        lgd.Execute();
        
        GlobalVar.appMain.setVisible(true);
        
        // The password reset dialog comes last, after group data is loaded and the main frame is
        // visible.
        if(GlobalVar.requirePasswordReset) {
            PasswordDialog passwordDialog = new PasswordDialog(true);
            passwordDialog.setVisible(true);
        }
    }
    
    public void DisplayUserAgreement() {
        
        // accepted is read right after setVisible returns, so the decision depends on the dialog
        // having been answered by then.
        UserAgreementDlg EULAdlg = new UserAgreementDlg(GlobalVar.logonMsg.getLogonMsg());
        EULAdlg.setVisible(true);
        
        // Needs to be on top of the Mainframe and it will stay on top due to
        // the setModalityType property.
        EULAdlg.toFront();
        EULAdlg.setAlwaysOnTop(true);
        EULAdlg.setModal(true);
        EULAdlg.setModalExclusionType(null);
        EULAdlg.setModalityType(Dialog.ModalityType.TOOLKIT_MODAL);
        
        // On decline, logoff is flagged as in progress, the disconnect runs with
        // bDeclineUserAgreement true, and the loop polls every 10 ms until GlobalVar.SystemData is
        // null; the disconnect's own non-automatic logoff path clears it. The process then exits
        // with status 0.
        if(EULAdlg.accepted == false) {
        
            // Make sure logoff happens
            GlobalVar.LogoffInProgress = true;
            CursorControl.startWaitCursor(GlobalVar.appMain);

            LibConDisconnectCmd libDisconnect = new LibConDisconnectCmd();
            libDisconnect.Execute(GlobalVar.serverHandle, true);

            while(GlobalVar.SystemData != null) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException ex) {
                    Logger.getLogger(UCMSClientMainFrame.class.getName()).
                            log(Level.SEVERE, null, ex);
                }
            }
            
            CursorControl.stopWaitCursor(GlobalVar.appMain);
            System.exit(0);
        }
    }
    
    /* moves the tree structure of system objects into
     * the system panel
     */
    private void buildSystemTree() {
        
        // The system tree model is cast to BaseTreeModel, whereas the other three trees use
        // DefaultTreeModel; registering with the shared ToolTipManager turns on tooltips for the
        // tree.
        SystemTree systemTree = GlobalVar.appMain.getSystemTree();
        BaseTreeModel sysModel = (BaseTreeModel)systemTree.getModel();
        sysModel.setRoot(systemTreeNode);
        
        ToolTipManager.sharedInstance().registerComponent(systemTree);
    }
    
    private void buildPortTree() {
        
        // The port tree follows the same pattern, taking portTreeNode as its root.
        PortTree portTree= GlobalVar.appMain.getPortTree();
        DefaultTreeModel prtModel = (DefaultTreeModel)portTree.getModel();
        prtModel.setRoot(portTreeNode);
        
        ToolTipManager.sharedInstance().registerComponent(portTree);
    }

    private void buildDomainPortTree() {
        // The domain port tree takes portTreeDomainNode as its root.
        DomainPortTree portTree = GlobalVar.appMain.getDomainPortTree();
        DefaultTreeModel prtModel = (DefaultTreeModel)portTree.getModel();
        prtModel.setRoot(portTreeDomainNode);
        
        ToolTipManager.sharedInstance().registerComponent(portTree);
    }

    
    
     private void buildDevicePortTree() {
        
        // The device tree is a PortTree fetched with getDevicePortTree and takes
        // portTreeDeviceNode as its root.
        PortTree portTree= GlobalVar.appMain.getDevicePortTree();
        DefaultTreeModel prtModel = (DefaultTreeModel)portTree.getModel();
        prtModel.setRoot(portTreeDeviceNode);
        
        ToolTipManager.sharedInstance().registerComponent(portTree);
    }
}
