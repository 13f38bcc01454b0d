/*
 * Shows the last step of a switch update or rollback: it lists the chosen switches, then moves one
 * progress bar per switch through timed stages. The constructor works out stage times in seconds
 * from the switch models and the number of switches. setConfirmation must run before the progress
 * methods, because they look up the bars by the same position as the switch list. An update or a
 * restore begins with its start method, then each switch moves on by handle through the stage
 * methods, and the finish methods close every bar at once. Flash and FPGA burn time is added for
 * each switch from a server query when an update starts.
 */
package main.gui;

import java.util.ArrayList;

import javax.swing.GroupLayout;

import main.global.GlobalVar;

import project.api.UpdateAPI;
import project.api.constants.PimConstants;
import project.api.constants.SwitchConstants;
import project.api.data.Pim;
import project.api.data.Switch;
import project.api.data.UpdateFlashFpgaResults;

public class UpdateSwitchWizardConfirmPanel extends javax.swing.JPanel {

    /** Creates new form UpdateSwitchWizardConfirmPanel */
    public UpdateSwitchWizardConfirmPanel(ArrayList<Switch> switches, UpdateSwitchWizard wiz) {
		initComponents();
		
		myWiz = wiz;
		mySwitches = switches;
		
		// Stays true only when every switch is one of the two listed models; an empty list leaves
		// it true.
		boolean allOdm = true;
		
		for(int i=0; i < mySwitches.size(); i++){
			if ( mySwitches.get(i).getModel() != SwitchConstants.I_SWITCH_MODEL_HS_3200 && mySwitches.get(i).getModel() != SwitchConstants.I_SWITCH_MODEL_HS_6400){
				allOdm = false;
				break;
			}
		}
		
		// Field initializers have already run at this point, so any value not set in a branch
		// keeps its default; the else branch keeps 960 s for both the controller and the slave
		// blades.
		if ( allOdm == true ){
			// 2 minutes of transfer time plus 1 minute per additional switch,
			// and 4 minutes for the controller update
			progTransfer = 60*2 + 1*(mySwitches.size()-1)*60;
			// For three such switches the transfer is 120+2*60 = 240 s and the single-blade total
			// is 240+240 = 480 s; flash burning drops to 180 s and FPGA burning adds nothing.
			progUpdateController = 60*4;
			totalSingleBladeTime = progTransfer + progUpdateController;
			progBurnFlashSeconds = 60*3;
			progBurnFpgaSeconds = 0;
		}
		else {
			// 4 minutes of transfer time plus 2 minutes per additional switch
			progTransfer = 60*4+2*(mySwitches.size()-1)*60;
			// For three switches of other models: transfer 240+2*2*60 = 480 s, single-blade total
			// 480+960 = 1440 s, multi-blade total 480+960+960 = 2400 s.
			totalSingleBladeTime = progTransfer+progUpdateController;
			totalMultiBladeTime = progTransfer+progUpdateSlaves+progUpdateController;
		}
	}
	
	public void setConfirmation(){
		// actionType 0 is the update choice made on the first wizard page; any other value is
		// treated as a rollback.
		if ( myWiz.actionType == 0 ){
			text.setText("<html>Click \"Finish\" to begin the update to:<br><br>Version: 05.01.000.025<br><br>Switch(es) to be updated: </html>");
			
			for (int i=0; i < mySwitches.size(); i++){
				// Each call adds one progress panel per switch, so position i in myPbars matches
				// position i in mySwitches; calling this a second time would add a second set.
				myPbars.add(new UpdateProgressPanel());
				myPbars.get(i).getTextLbl().setVisible(true);
				myPbars.get(i).getTextLbl().setText(mySwitches.get(i).getName());
				p.add(myPbars.get(i));
			}
		}
		else {
			text.setText("<html>Click \"Finish\" to begin the rollback<br><br><br><br>Switch(es) to be rolled back: ");
			
			for (int i=0; i < mySwitches.size(); i++){
				myPbars.add(new UpdateProgressPanel());
				myPbars.get(i).getTextLbl().setVisible(true);
				myPbars.get(i).getTextLbl().setText(mySwitches.get(i).getName());
				p.add(myPbars.get(i));
			}
		}
	}
	
	public void startUpdateProgress(){
		// Each bar shows placeholder text until the server query below supplies the extra burn
		// time.
		for (int i=0; i < mySwitches.size(); i++){
			myPbars.get(i).setText(mySwitches.get(i).getName() + " - Calculating estimated time");
			myPbars.get(i).setControlsVisible(true);
		}
		
		// check to see if there are any fpga/images being burned... this will add time for those instances
		int[] extraTime = checkUpdateFlashFpga(mySwitches);
		
		for (int i=0; i < mySwitches.size(); i++){
			// One module per chassis means a two-step update (transfer, then controller);
			// otherwise a slave-blade step sits between them. For example, three switches of other
			// models with the first needing flash give a total of 1440+1200 = 2640 s and a first
			// stage of 480 s.
			if ( mySwitches.get(i).getNumberOfPimsPerChassis() == 1){
				myPbars.get(i).setText(mySwitches.get(i).getName() + " - Step 1 of 2: Transferring file");
				myPbars.get(i).setFirstStageTime(totalSingleBladeTime+extraTime[i], progTransfer);
			}
			else {
				myPbars.get(i).setText(mySwitches.get(i).getName() + " - Step 1 of 3: Transferring file");
				myPbars.get(i).setFirstStageTime(totalMultiBladeTime+extraTime[i], progTransfer);
			}
		}
	}
	
	public void finishUpdateAll(){
		// Closes every bar, whatever stage it had reached.
		for (int i=0; i < mySwitches.size(); i++){
			myPbars.get(i).finished(mySwitches.get(i).getName() + " - Update attempt ");
			
		}
	}
	
	public void finishRestoreAll(){
		for (int i=0; i < mySwitches.size(); i++){
			myPbars.get(i).finished(mySwitches.get(i).getName() + " - Restore attempt ");
		}
	}
	
	/**
	 * Moves on only the switch whose handle matches; an unknown handle changes nothing. Stages are
	 * numbered from 2 because startUpdateProgress began stage 1, and the stage one past the last
	 * step finishes the bar.
	 */
	public void moveToNextUpdateStage(int swiHandle, int stage){
		for (int i=0; i < mySwitches.size(); i++){
			if ( mySwitches.get(i).getSwitchHandle() == swiHandle ){
				if ( mySwitches.get(i).getNumberOfPimsPerChassis() == 1 ){
					if ( stage == 2 ){
						
						// account for the active controller time
						Pim pim = GlobalVar.SystemData.getPim(mySwitches.get(i).getSwitchHandle(), 1, 1);
						
						// The extra 300 s applies only to this switch's controller stage.
						int controllerTime = progUpdateController;
						if ( pim.getType() == PimConstants.I_PIM_TYPE_BPIM || 
								pim.getType() == PimConstants.I_PIM_TYPE_GPIM ){
							// add 5 minutes for these module types
							controllerTime += 60*5;
						}
						
						myPbars.get(i).setText(mySwitches.get(i).getName() + " - Step 2 of 2: Updating Active Controller");
						myPbars.get(i).setNextStageTime(controllerTime);
					}
					else if ( stage == 3 ){
						myPbars.get(i).finished(mySwitches.get(i).getName() + " - Update attempt ");
					}
				}
				else {
					if ( stage == 2 ){
						// account for the slave blade time
						int slaveTime = progUpdateSlaves;
						// For a switch of another model with an active module of a listed type in
						// slot 1, slave time is 960+600 = 1560 s.
						for ( int x=0; x < 2; x++ ){
							// Checks slots 1 and 2. The break means at most one increment per
							// call: 4800 s for model 8, otherwise 600 s, for this switch only.
							Pim pim = GlobalVar.SystemData.getPim(mySwitches.get(i).getSwitchHandle(), 1, x+1);
							
							if ( pim.isActive() == true && (pim.getType() == PimConstants.I_PIM_TYPE_BPIM || pim.getType() == PimConstants.I_PIM_TYPE_GPIM) ){
								// model 8 switches take considerably longer
								if ( mySwitches.get(i).getModel() == SwitchConstants.I_SWITCH_MODEL_3912 ){
									slaveTime += 60*80;
								}
								else {
									slaveTime += 60*10;
								}
								break;
							}
						}
						
						myPbars.get(i).setText(mySwitches.get(i).getName() + " - Step 2 of 3: Updating Slave Blades");
						myPbars.get(i).setNextStageTime(slaveTime);
					}
					else if ( stage == 3 ){	
						
						// account for the active controller time
						int controllerTime = progUpdateController;
						// Uses the same slot scan as the slave stage, but a match adds 300 s
						// whatever the model, giving 960+300 = 1260 s.
						for ( int x=0; x < 2; x++ ){
							Pim pim = GlobalVar.SystemData.getPim(mySwitches.get(i).getSwitchHandle(), 1, x+1);
							
							if ( pim.isActive() == true && (pim.getType() == PimConstants.I_PIM_TYPE_BPIM || pim.getType() == PimConstants.I_PIM_TYPE_GPIM) ){
								// add 5 minutes for these module types
								controllerTime += 60*5;
								break;
							}
						}
						
						
						myPbars.get(i).setText(mySwitches.get(i).getName() + " - Step 3 of 3: Updating Active Controller");
						myPbars.get(i).setNextStageTime(controllerTime);
					}
					else if ( stage == 4 ){
						myPbars.get(i).finished(mySwitches.get(i).getName() + " - Update attempt ");
					}
				}
				
				break;
			}
		}
	}
	
	/**
	 * A restore skips the transfer, so its total is the update total minus progTransfer, and its
	 * first stage is the controller (one module) or the slave blades. Three multi-blade switches
	 * of other models give 2400-480 = 1920 s in total with a 960 s first stage.
	 */
	public void startRestoreProgress(){
		for (int i=0; i < mySwitches.size(); i++){
			if ( mySwitches.get(i).getNumberOfPimsPerChassis() == 1 ){
				myPbars.get(i).setText(mySwitches.get(i).getName() + " - Step 1 of 1: Rolling back Active Controller");
				myPbars.get(i).setFirstStageTime(totalSingleBladeTime-progTransfer, progUpdateController);
			}
			else {
				myPbars.get(i).setText(mySwitches.get(i).getName() + " - Step 1 of 2: Rolling back slave blades");
				myPbars.get(i).setFirstStageTime(totalMultiBladeTime-progTransfer, progUpdateSlaves);
			}
		}
	}
	
	/**
	 * Works like moveToNextUpdateStage for a rollback, with one step fewer: single-module switches
	 * finish at stage 2, and the others move to the controller step at stage 2 and finish at stage
	 * 3.
	 */
	public void moveToNextPreviousStage(int swiHandle, int stage){
		for (int i=0; i < mySwitches.size(); i++){
			if ( mySwitches.get(i).getSwitchHandle() == swiHandle ){
				if ( mySwitches.get(i).getNumberOfPimsPerChassis() == 1 ){
					if ( stage == 2 ){
						myPbars.get(i).finished(mySwitches.get(i).getName() + " - Restore attempt ");
					}
				}
				else {
					if ( stage == 2 ){
						myPbars.get(i).setText(mySwitches.get(i).getName() + " - Step 2 of 2: Updating Active Controller");
						myPbars.get(i).setNextStageTime(progUpdateController);
					}
					else if ( stage == 3 ){
						myPbars.get(i).finished(mySwitches.get(i).getName() + " - Restore attempt ");
					}
				}
				break;
			}
		}
	}
	
	/**
	 * Stops every bar made so far; before setConfirmation the list is empty and nothing happens.
	 */
	public void stop(){
		for ( int i=0; i < myPbars.size(); i++ ){
			myPbars.get(i).stop();
		}
	}
	
	/**
	 * Asks the server which switches need flash or FPGA burning and returns the extra seconds for
	 * each switch, in the same order as the argument. The result arrays are read at each switch
	 * position, so they must be at least as long as the list. A switch of another model needing
	 * both gets 1200+60 = 1260 s; in an all-listed-model set only flash counts, at 180 s.
	 */
	public int[] checkUpdateFlashFpga(ArrayList<Switch> switches){
		UpdateAPI updateApi = new UpdateAPI();
		
		UpdateFlashFpgaResults results = updateApi.needToUpdateFlashFpga(GlobalVar.serverHandle, switches);
		
		int[] time = new int[switches.size()];
		
		boolean[] bFlash = results.getFlashResults();
		boolean[] bFpga = results.getFpgaResults();
		
		for ( int i=0; i < time.length; i++ ){
			time[i] = 0;
			
			if ( bFlash[i] == true ){
				time[i] += progBurnFlashSeconds;
			}
			
			if ( bFpga[i] == true ){
				time[i] += progBurnFpgaSeconds;
			}
		}
		
		return time;
	}
	
	/**
	 * Durations in seconds. The constructor overwrites some of them depending on the switch
	 * models, and the totals stay at zero until it runs.
	 */
	int progTransfer = 0;
    int progUpdateSlaves = 60*16;
    int progUpdateController = 60*16;
    int progBurnFlashSeconds = 60*20;
    int progBurnFpgaSeconds = 60*1;
    int totalSingleBladeTime = 0;
    int totalMultiBladeTime = 0;
	
	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
		text = new javax.swing.JLabel();
		sp = new javax.swing.JScrollPane();
		p = new javax.swing.JPanel();

		text.setText("jLabel1");
		text.setVerticalAlignment(javax.swing.SwingConstants.TOP);

		sp.setBorder(null);

		// The vertical BoxLayout stacks the progress panels added by setConfirmation, one per row.
		p.setLayout(new javax.swing.BoxLayout(p,
				javax.swing.BoxLayout.Y_AXIS));

		sp.setViewportView(p);

		// The label sits at the top at a fixed 91-pixel height, and the scroll pane starts after a
		// 98-pixel gap, so it lies below the label although both are in the same parallel group.
		GroupLayout layout = new GroupLayout(
				this);
		this.setLayout(layout);
		layout
		.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(
						sp,
						GroupLayout.DEFAULT_SIZE,
						654,
						Short.MAX_VALUE)
						.addGroup(
								layout
								.createParallelGroup(
										GroupLayout.Alignment.LEADING)
										.addComponent(
												text,
												GroupLayout.DEFAULT_SIZE,
												654,
												Short.MAX_VALUE)));
		layout
		.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						GroupLayout.Alignment.TRAILING,
						layout
						.createSequentialGroup()
						.addGap(
								98,
								98,
								98)
								.addComponent(
										sp,
										GroupLayout.DEFAULT_SIZE,
										202,
										Short.MAX_VALUE))
										.addGroup(
												layout
												.createParallelGroup(
														GroupLayout.Alignment.LEADING)
														.addGroup(
																layout
																.createSequentialGroup()
																.addComponent(
																		text,
																		GroupLayout.PREFERRED_SIZE,
																		91,
																		GroupLayout.PREFERRED_SIZE)
																		.addGap(
																				0,
																				209,
																				Short.MAX_VALUE))));
	}
	
	/**
	 * Supplies actionType to setConfirmation; it is assigned in the constructor after
	 * initComponents.
	 */
	UpdateSwitchWizard myWiz = null;
	private ArrayList<Switch> mySwitches;
	/**
	 * Filled by setConfirmation and kept in the same order as mySwitches.
	 */
	private ArrayList<UpdateProgressPanel> myPbars = new ArrayList<UpdateProgressPanel>();
	private javax.swing.JPanel p;
	private javax.swing.JScrollPane sp;
	private javax.swing.JLabel text;
	
}
