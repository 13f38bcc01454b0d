/*
 * Edits the name of one Ingress and, for non-global objects, its scope, and lets the user pick its
 * image from the server. The constructor builds the layout, fills the fields from the ingress and
 * disables the components when revision is not allowed. updateData later writes the chosen scope
 * and the trimmed name back into that same Ingress and refuses an empty name. Picking an image
 * goes through EquipImageChooserDialog, after which the panel reloads the picture from the
 * server's images path over HTTP.
 */
package main.gui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import main.global.GenItemObjects;
import main.global.GlobalVar;
import main.gui.Common.ImageClass;

import project.api.data.Ingress;

public class IngressPropGeneralPanel extends PropertiesPanel {

	/** Creates new form IngressPropGeneralPanel */
	public IngressPropGeneralPanel(JDialog parent,
			Ingress dingress, boolean multiRevise,
			boolean canRevise, boolean showName) {

		// initComponents must run first because it creates every widget the rest of the
		// constructor uses.
		initComponents();

		ingress = dingress;
		myParent = parent;
		m_canRevise = canRevise;


		nameTextField.setTextLimit(50);
		nameTextField.setBaseObjNameMode(true);
		// When showName is false the field stays empty, so updateData rejects it until the user
		// types a name.
		if (showName)
			nameTextField.setText(ingress.getObjectName());

		// Show current image
		imageIcon.setIcon(ImageClass.sizeImage(ingress
				.getIcon(GlobalVar.strHttp + GlobalVar.ServerIpAddress
						+ GlobalVar.strHttpPort), 48));
		GlobalVar.userPreferences.put("Equipment.ImageNode",
				ingress.getImagePath());

		// Setup scope
		if (ingress.isGlobal()) {
			jLabel1.setVisible(false);
			jComboBox1.setVisible(false);
		} else {
			// The combo is filled in ingress_scope order, so its selected index equals the array
			// index that updateData reads; if the type matches the third entry, index 2 is
			// selected. If nothing matches, DefaultComboBoxModel keeps the first added entry
			// selected.
			for (int i = 0; i < GenItemObjects.ingress_scope.length; i++) {
				((DefaultComboBoxModel) jComboBox1.getModel())
						.addElement(GenItemObjects.ingress_scope[i]);

				if (ingress.getType() == GenItemObjects.ingress_scope[i]
						.getValue()) {
					((DefaultComboBoxModel) jComboBox1.getModel())
							.setSelectedItem(GenItemObjects.ingress_scope[i]);
				}

			}
		}

		if (m_canRevise == false) {
			// With no revise permission, enableComponents is called with false on the whole panel.
			this.enableComponents(this, false);
		}

	}

	private void initComponents() {

		nameLabel = new JLabel();
		nameTextField = new ExtTextField();
		jButton1 = new JButton();
		imageIcon = new JLabel();
		jLabel3 = new JLabel();
		jLabel1 = new JLabel();
		jComboBox1 = new JComboBox<>();

		nameLabel.setText("Name:");

		jButton1.setText("Select Image...");
		jButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButton1ActionPerformed(evt);
			}
		});

		imageIcon.setBackground(new Color(255, 255, 255));
		imageIcon.setHorizontalAlignment(SwingConstants.CENTER);
		imageIcon.setBorder(BorderFactory
				.createBevelBorder(BevelBorder.LOWERED));

		jLabel3.setText("Image:");

		jLabel1.setText("Scope:");

		jComboBox1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jComboBox1ActionPerformed(evt);
			}
		});

		// Three rows, for the name, the image with its button, and the scope; the image box is
		// fixed at 62, and the name field starts at 338 and grows with the panel.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.LEADING)
										.addGroup(
												layout.createSequentialGroup()
														.addComponent(nameLabel)
														.addGap(18, 18, 18)
														.addComponent(
																nameTextField,
																GroupLayout.DEFAULT_SIZE,
																338,
																Short.MAX_VALUE))
										.addGroup(
												layout.createSequentialGroup()
														.addComponent(jLabel3)
														.addGap(18, 18, 18)
														.addComponent(imageIcon,
																GroupLayout.PREFERRED_SIZE,
																62,
																GroupLayout.PREFERRED_SIZE)
														.addGap(18, 18, 18)
														.addComponent(
																jButton1))
										.addGroup(
												layout.createSequentialGroup()
														.addComponent(jLabel1)
														.addGap(17, 17, 17)
														.addComponent(
																jComboBox1,
																GroupLayout.PREFERRED_SIZE,
																131,
																GroupLayout.PREFERRED_SIZE)))
						.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.BASELINE)
										.addComponent(nameLabel)
										.addComponent(nameTextField,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
						.addGap(18, 18, 18)
						.addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.LEADING)
										.addGroup(
												layout.createSequentialGroup()
														.addGap(25, 25, 25)
														.addComponent(jLabel3))
										.addComponent(imageIcon,
												GroupLayout.PREFERRED_SIZE, 62,
												GroupLayout.PREFERRED_SIZE)
										.addGroup(
												layout.createSequentialGroup()
														.addGap(20, 20, 20)
														.addComponent(jButton1)))
						.addGap(18, 18, 18)
						.addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.BASELINE)
										.addComponent(jComboBox1,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(jLabel1))
						.addContainerGap(151, Short.MAX_VALUE)));
	}

	private void jButton1ActionPerformed(ActionEvent evt) {
		try {
			EquipImageChooserDialog dlg = new EquipImageChooserDialog(
					myParent, true, ingress);
			int returnVal = dlg.showModalDialog();

			// Only an approved choice reloads the picture from /images/ plus the ingress image
			// path; spaces become %20 for the URL, so "my icon.png" is requested as
			// "my%20icon.png". An IOException leaves the old icon in place.
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				// Reload Image
				String urlStr = GlobalVar.strHttp + GlobalVar.ServerIpAddress
						+ GlobalVar.strHttpPort + "/images/"
						+ ingress.getImagePath();
				String newUrlStr = urlStr.replaceAll(" ", "%20");
				imageIcon.setIcon(ImageClass.sizeImage(new ImageIcon(ImageIO
						.read(new URL(newUrlStr))), 48));
			}
		} catch (IOException e) {
		}

	}

	private void jComboBox1ActionPerformed(ActionEvent evt) {
	}

	public boolean updateData() {
		// set scope
		if (jComboBox1.isVisible()) {
			// The selected index maps straight into ingress_scope, and the long value is narrowed
			// to int.
			ingress.setType((int) GenItemObjects.ingress_scope[jComboBox1
					.getSelectedIndex()].getValue());
		}

		// The text is trimmed, so a name of only spaces counts as empty; the error dialog casts
		// myParent, so the parent must be an IngressPropDialog here.
		String name = nameTextField.getText().trim();
		if (name.isEmpty()) {
			JOptionPane.showMessageDialog(
					(IngressPropDialog) myParent, "Must enter a source name!", "ERROR",
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// The scope was already written above, so a rejected name still leaves any changed type in
		// the ingress.
		ingress.setObjectName(name);
		return true;
	}

	// Private Variables
	private Ingress ingress = null;
	/**
	 * Parent for the image chooser and for the error dialog.
	 */
	private JDialog myParent;

	// Variables declaration
	private JLabel imageIcon;
	private JButton jButton1;
	private JComboBox jComboBox1;
	private JLabel jLabel1;
	private JLabel jLabel3;
	private JLabel nameLabel;
	private ExtTextField nameTextField;
	// End of variables declaration
}
