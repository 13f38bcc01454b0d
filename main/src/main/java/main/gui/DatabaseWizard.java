/*
 * Builds the database manager wizard by registering seven panels under string keys, starting at
 * the action panel and showing the dialog modally. The backup, restore, manage, edit, export and
 * confirm panels all receive the same BackupFile object held by this wizard.
 */
package main.gui;

import java.awt.Dimension;

import javax.swing.JLabel;

import main.global.GlobalImages;

import project.api.data.BackupFile;

public class DatabaseWizard extends Wizard
{
	public DatabaseWizard(BackupFile[] backupFiles)
	{
		getDialog().setTitle("Database Manager");
		getDialog().setPreferredSize(new Dimension(875,460));
		
		DatabaseWizardAction action = new DatabaseWizardAction(backupFiles);
		registerWizardPanel("DatabaseWizardAction", action);
		
		// backupFile is already non-null here, because instance field initializers run before the
		// constructor body.
		DatabaseWizardBackup backup = new DatabaseWizardBackup(backupFiles, backupFile);
		registerWizardPanel("DatabaseWizardBackup", backup);
		
        DatabaseWizardRestore restore = new DatabaseWizardRestore(backupFiles, backupFile);
        registerWizardPanel("DatabaseWizardRestore", restore);
        
        DatabaseWizardManage manage = new DatabaseWizardManage(backupFiles, backupFile);
        registerWizardPanel("DatabaseWizardManage", manage);

        DatabaseWizardEdit edit = new DatabaseWizardEdit(backupFiles, backupFile);
        registerWizardPanel("DatabaseWizardEdit", edit);
        
        DatabaseWizardExport export = new DatabaseWizardExport(backupFile);
        registerWizardPanel("DatabaseWizardExport", export);
        
        DatabaseWizardConfirm confirm = new DatabaseWizardConfirm(backupFile);
        registerWizardPanel("DatabaseWizardConfirm", confirm);
        
		// The key must match one of the names registered above.
		setCurrentPanel("DatabaseWizardAction");

		showModalDialog();
		
	}
	
	public JLabel getImageLabel()
	{
		JLabel lbl = new JLabel();
		lbl.setIcon(GlobalImages.ucmsGraphic);
		return(lbl);
	}
	

	
	/**
	 * The buffer is cleared and refilled rather than replaced, so the same StringBuffer object is
	 * kept. A null name is appended as the text null.
	 */
	public void setOrigName(String name)
	{
		origName.setLength(0);
		origName.append(name);
	}
	
	public String getOrigName()
	{
		return(origName.toString());
	}
	
	int actionType = 0;
	int manageType = 0;
	
	/**
	 * One instance is shared by every panel that takes it, so changes made through any of them are
	 * held in this object.
	 */
	BackupFile backupFile = new BackupFile();
	
	StringBuffer  origName = new StringBuffer();

}
