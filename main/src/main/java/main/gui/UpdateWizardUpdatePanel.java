/*
 * First wizard page, where the user picks between installing an update package and restoring the
 * previous installation. The browse button opens a chooser limited by an inner filter that
 * inspects zip contents, and the chosen path sits in a label. When the descriptor asks, updateData
 * copies that path into the wizard's shared buffer and validates the package, reading its version
 * into the shared version buffer. For a restore on an external server it instead checks that no
 * switch runs a newer version. The two radio buttons are kept exclusive by their own handlers
 * rather than by a button group.
 */
package main.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.filechooser.FileFilter;

import main.global.GlobalUtil;
import main.global.GlobalVar;

import project.api.data.PreviousUpdate;
import project.api.data.Switch;

public class UpdateWizardUpdatePanel extends JPanel
{
	public UpdateWizardUpdatePanel(PreviousUpdate prevUpdate, StringBuffer newVersion, StringBuffer path, UpdateWizard wiz)
	{
		initComponents();
	    
		newVersionButton.setSelected(true);
		browseBtn.setEnabled(true);
	    oldVersionButton.setSelected(false);

		// An empty previous version leaves nothing to restore, so that option is disabled;
		// otherwise its label shows the version.
		if (prevUpdate.getVersion().isEmpty())
			oldVersionButton.setEnabled(false);
		else
			oldVersionButton.setText("Restore Previous Version (" + prevUpdate.getVersion() + ")");

		currentVersionLabel.setText("Current Version: 05.01.000.025");
		
		myPrevUpdate = prevUpdate;
		myPath = path;
		myWiz = wiz;
		myNewVersion = newVersion;

		// Prefills the path chosen in an earlier run of the wizard, which is kept in a global.
		if (GlobalVar.lastUpdateFile != null)
			updateLbl.setText(GlobalVar.lastUpdateFile);
	}
	
	/**
	 * Called from the descriptor's Next handler; a false result keeps the wizard on this page
	 * after an error dialog. The path buffer is refreshed on every call, even for a restore.
	 */
	public boolean updateData()
	{
		myPath.setLength(0);
		myPath.append(updateLbl.getText());
		
		if (newVersionButton.isSelected())
		{
			if (myPath.length() == 0)
			{
				JOptionPane.showMessageDialog(myWiz.getDialog(), "Must specify an installation!", "ERROR", JOptionPane.ERROR_MESSAGE);
				return(false);
			}
			else
			if (!getNewVersionString())
			{
				JOptionPane.showMessageDialog(myWiz.getDialog(),
											  "The file does not exist or is an invalid installation package!",
											  "ERROR", JOptionPane.ERROR_MESSAGE);
				return(false);
			}
		}

		// Recorded only after a new package has passed validation, and also for a restore.
		GlobalVar.lastUpdateFile = updateLbl.getText();
	    
		// A restore on an external server is refused if any switch reports a version above the
		// previous one as converted by GetIntegerVersion; optical switches and those excluded by
		// the second flag are skipped. For example, a converted value of 100 against a switch at
		// 120 blocks, naming that switch.
		if (oldVersionButton.isSelected() && GlobalVar.externalServer)
		{
			int prevServerVersion = GlobalUtil.GetIntegerVersion(myPrevUpdate.getVersion());
			
			ArrayList<Switch> swi = GlobalVar.SystemData.getAllSwitches();
			if (swi != null)
			{
				for (int i=0; i < swi.size(); i++)
				{
					if (!swi.get(i).opticalSwitch() && !swi.get(i).nonNetscoutSwitch())
					{
						if (prevServerVersion < swi.get(i).getVersion())
						{
							JOptionPane.showMessageDialog(myWiz.getDialog(),
														  "Switch '" + swi.get(i).getObjectName() + "' needs to be rolled back before proceeding!",
														  "ERROR", JOptionPane.ERROR_MESSAGE);
							return(false);
						}
					}
				}
			}
		}
	    
    	return(true);
	}

	private void initComponents()
	{
		updateLbl = new JLabel();
		browseBtn = new JButton();
		currentVersionLabel = new JLabel();
		newVersionButton = new JRadioButton();
		oldVersionButton = new JRadioButton();

		updateLbl.setBorder(BorderFactory.createEtchedBorder());

		browseBtn.setText("Browse");
		browseBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				browseBtnActionPerformed(evt);
			}
		});

		currentVersionLabel.setText("Current Version: 2.0.0.19");

		newVersionButton.setText("Update to New Version:");
		newVersionButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				newVersionButtonActionPerformed(evt);
			}
		});

		oldVersionButton.setText("Restore Previous Version");
		oldVersionButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				oldVersionButtonActionPerformed(evt);
			}
		});

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
						.addComponent(currentVersionLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE)
						.addComponent(oldVersionButton, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE)
						.addComponent(newVersionButton, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE)
						.addGroup(layout.createSequentialGroup()
							.addGap(21, 21, 21)
							.addComponent(updateLbl, GroupLayout.DEFAULT_SIZE, 355, Short.MAX_VALUE)))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(browseBtn)
					.addGap(10, 10, 10))
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addComponent(currentVersionLabel)
					.addGap(32, 32, 32)
					.addComponent(newVersionButton)
					.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
						.addComponent(browseBtn)
						.addComponent(updateLbl, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
					.addGap(32, 32, 32)
					.addComponent(oldVersionButton)
					.addContainerGap(135, Short.MAX_VALUE))
		);
	}

	private void browseBtnActionPerformed(ActionEvent evt)
	{
		    // Event handler to open the dialog window
		JFileChooser chooser = new JFileChooser();

		// The chooser starts in the process's working directory and lists only files that MyFilter
		// passes, with no all-files option.
		chooser.setCurrentDirectory(new File("."));
		chooser.setDialogTitle("Select Update");
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setAcceptAllFileFilterUsed(false);
		chooser.setFileFilter(new MyFilter());
		
		if (chooser.showOpenDialog(myWiz.getDialog()) == JFileChooser.APPROVE_OPTION)
		{
			// An approved but missing file leaves the previous path in the label.
			if (!chooser.getSelectedFile().exists())
			{
				JOptionPane.showMessageDialog(myWiz.getDialog(), "Invalid file selected!", "ERROR", JOptionPane.ERROR_MESSAGE);
	    	}
	    	else
				updateLbl.setText(chooser.getSelectedFile().getPath());
		}
	}
	
	/**
	 * Accepts directories so the user can navigate, and otherwise only names ending in .zip, in
	 * any case, whose archive holds the log entry. If the target entry is absent the zip is
	 * accepted. If it is present, its first line must be External while on an external server,
	 * HSXX00 when the current switch reports odmSwitch, or 3900. Any exception, such as an
	 * unreadable archive or an empty target entry, ends in rejection.
	 */
	class MyFilter extends FileFilter
	{
       public boolean accept(File file)
       {
           if (file.isDirectory())
               return(true);

           String filename = file.getName();
           
           if (filename.toLowerCase().endsWith(".zip"))
           {
        	   ZipFile zf = null;
        	   try
        	   {
        		   boolean ourZip = false;
        		   zf = new ZipFile(file);
        		   if (zf.getEntry(logFile) != null)
        		   {
        			   ZipEntry ze = zf.getEntry(targetFile);
        			   if (ze == null)
        				   ourZip = true;
        			   else
        			   {
        				   BufferedReader zipReader = new BufferedReader(new InputStreamReader(zf.getInputStream(ze)));
        				   String target = zipReader.readLine();
        				   
        				   if (GlobalVar.externalServer && target.equals("External"))
        					   ourZip = true;
        				   else
        				   {
        					   Switch swi = GlobalVar.SystemData.getSwitch();
        					   if (swi.odmSwitch() && target.equals("HSXX00"))
        						   ourZip = true;
        					   else
        					   if (target.equals("3900"))
        						   ourZip = true;
        				   }
        				   
        				   zipReader.close();
        			   }
        		   }
        		   
        		   zf.close();
        		   return(ourZip);
               }
               catch (Exception ex)
               { }
               finally
               {
                   try { if (zf != null) zf.close(); } catch (IOException e) { }
               }
           }

           return(false);
       }
       
       public String getDescription()
       {
    	   return("TestStream\u2122 Software Update");
       }
	}

	/**
	 * Reads the first two lines of the log entry; each must contain '=' after at least one
	 * character, and only the text after it is kept. For lines VERSION=2.1 and BUILD=7 the shared
	 * buffer becomes 2.1.7 and the radio label shows it. A missing entry, missing lines or any
	 * read error return false and leave the buffer unchanged.
	 */
	public boolean getNewVersionString()
	{
		boolean rc = false;
		ZipFile zf = null;
		
		try
		{
			zf = new ZipFile(updateLbl.getText());
			ZipEntry ze = zf.getEntry(logFile);
			if (ze != null)
			{
				BufferedReader zipReader = new BufferedReader(new InputStreamReader(zf.getInputStream(ze)));
				String version = zipReader.readLine();
				String build = zipReader.readLine();
				zipReader.close();
				rc = true;
				
				int idxEquals = version.indexOf('=');
				if (idxEquals > 0)
					version = version.substring(idxEquals+1);
				else
					rc = false;
				
				idxEquals = build.indexOf('=');
				if (idxEquals > 0)
					build = build.substring(idxEquals+1);
				else
					rc = false;
				
				if (rc)
				{
					myNewVersion.setLength(0);
					myNewVersion.append(version + "." + build);
					newVersionButton.setText("Update to New Version (" + myNewVersion + "):");
				}
			}
			zf.close();
		}
		catch (Exception e)
		{
			rc = false;
		}
		finally
		{
			try { if (zf != null) zf.close(); } catch (IOException e) { }
		}
		
		return(rc);
	}
	
    /**
     * Exclusivity is kept by hand here, and browsing is enabled only while the install option is
     * selected.
     */
    private void newVersionButtonActionPerformed(ActionEvent evt)
	{
		newVersionButton.setSelected(true);
		browseBtn.setEnabled(true);
		oldVersionButton.setSelected(false);
	}

	private void oldVersionButtonActionPerformed(ActionEvent evt)
	{
		newVersionButton.setSelected(false);
		browseBtn.setEnabled(false);
		oldVersionButton.setSelected(true);
	}
	
	/**
	 * Maps the selection to the wizard's action type: 0 for install, 1 for restore.
	 */
	public int getActionType()
	{
		if (newVersionButton.isSelected())
			return(0);
		else
			return(1);
	}
	
	/**
	 * Entry whose presence the filter requires and whose first two lines supply the version and
	 * build.
	 */
	private String logFile = "release.log";
	/**
	 * Optional entry whose first line is matched against the accepted target strings.
	 */
	private String targetFile = "target.txt";
	private PreviousUpdate myPrevUpdate;
	private StringBuffer myPath;
	private UpdateWizard myWiz;
	private StringBuffer myNewVersion;
	private JButton browseBtn;
	private JLabel currentVersionLabel;
	private JRadioButton newVersionButton;
	private JRadioButton oldVersionButton;
	private JLabel updateLbl;
}
