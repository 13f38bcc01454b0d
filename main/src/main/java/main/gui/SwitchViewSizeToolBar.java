/*
 * A small bar with one button that flips a card panel between normal and large views of a switch.
 * The constructor takes the panel that uses a CardLayout, a direction and the current view, and
 * sets the label and icon to match the view. A click then shows one of four card names chosen by
 * those two integers.
 */
package main.gui;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import project.api.data.Switch;

public class SwitchViewSizeToolBar extends javax.swing.JPanel {

	private Switch swi;
	private JPanel cardLayout;
	/**
	 * Both values are fixed at construction: 1 picks the "switch"-side cards and any other
	 * direction picks the rear-view cards, while a current view of 1 makes the click go to the
	 * large cards.
	 */
	private int toDirection, currentView;

	public SwitchViewSizeToolBar(final Switch dSwi, final JPanel dParent, final int toDir, final int curView) {
		swi = dSwi;
		cardLayout = dParent;
		toDirection = toDir;
		currentView = curView;

		initComponents();

		// A current view of 1 is labelled "Zoom" with the add icon; any other value is labelled
		// "Normal" with the remove icon.
		if(curView != 1) {
			jLabel1.setText("Normal");
			jButton1.setIcon(new ImageIcon(this.getClass().getResource("/main/Images/Remove24.png")));
		} else {
			jLabel1.setText("Zoom");
			jButton1.setIcon(new ImageIcon(this.getClass().getResource("/main/Images/Add24.png")));
		}
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {

		jButton1 = new javax.swing.JButton();
		jLabel1 = new javax.swing.JLabel();

		jButton1.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(final java.awt.event.ActionEvent evt) {
				jButton1ActionPerformed(evt);
			}
		});

		jLabel1.setFont(new java.awt.Font("Tahoma", 0, 14));
		// This placeholder text is always replaced by the constructor.
		jLabel1.setText("Large View");

		final javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jButton1, javax.swing.GroupLayout.PREFERRED_SIZE, 37, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 70, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(jButton1))
					.addGroup(layout.createSequentialGroup()
						.addGap(20, 20, 20)
						.addComponent(jLabel1)))
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
	}// </editor-fold>

	private void jButton1ActionPerformed(final java.awt.event.ActionEvent evt) {

		// Throws ClassCastException if the panel passed in does not use a CardLayout.
		final java.awt.CardLayout cl = (java.awt.CardLayout)(cardLayout.getLayout());

		// Switch between the normal and large card for the current direction
		if (currentView == 1) {
			// E.g. a current view of 1 with direction 2 shows "largerearview", while a current
			// view of 0 with direction 1 shows "switch"; the chosen name must match a card added
			// to the panel, or the show call changes nothing.
			if (toDirection == 1) {
				cl.show(cardLayout, "largeswitch");
			} else {
				cl.show(cardLayout, "largerearview");
			}
		} else {
			if (toDirection == 1) {
				cl.show(cardLayout, "switch");
			} else {
				cl.show(cardLayout, "rearview");
			}
		}
	}

	// Variables declaration - do not modify
	private javax.swing.JButton jButton1;
	private javax.swing.JLabel jLabel1;
	// End of variables declaration

}
