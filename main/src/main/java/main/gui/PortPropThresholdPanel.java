package main.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import project.api.constants.PortConstants;
import project.api.data.BaseObject;
import project.api.data.Port;
import project.api.data.Subport;
import project.api.data.Threshold;

/**
 * Thresholds tab of the port dialog: the Rx and Tx utilization thresholds of the selected ports.
 * A simplex port keeps them on its receive (0) and transmit (1) subports; a port without subports
 * keeps one threshold of its own, shown as Rx. With several ports the fields stay locked until
 * the revise check box is set, and the entries then go to every port.
 */
public class PortPropThresholdPanel extends PropertiesPanel {

	public PortPropThresholdPanel(ArrayList<BaseObject> dPorts, boolean multiRevise, boolean canRevise) {
		sources.addAll(dPorts);
		multiRev = multiRevise;
		m_canRevise = canRevise;

		initComponents();

		Port port = (Port)sources.get(0);
		rxSettings.load(getThreshold(getRxSource(port)));
		if (port.getSubport(1) != null) {
			txSettings.load(port.getSubport(1).getThreshold());
		} else {
			txSettings.setVisible(false);
		}

		if (multiRev) {
			enableFields(false);
		} else {
			revLockChkBox.setVisible(false);
		}

		if (!m_canRevise) {
			enableComponents(this, false);
		}
	}

	public void setPropertiesDialog(PropertiesDialog propDia) {
		propDialog = propDia;
	}

	/**
	 * Ports of the xSL type carry their trunk's threshold, so the fields are hidden for them.
	 */
	public void setThresholdVisibility(int portType) {
		boolean visible = portType != PortConstants.I_PORT_LINETYPE_XSL;
		rxSettings.setVisible(visible);
		txSettings.setVisible(visible && ((Port)sources.get(0)).getSubport(1) != null);
		revLockChkBox.setVisible(visible && multiRev);
		hidden = !visible;
	}

	private static BaseObject getRxSource(Port port) {
		return port.getSubport(0) != null ? port.getSubport(0) : port;
	}

	private static Threshold getThreshold(BaseObject source) {
		if (source instanceof Port) {
			return ((Port)source).getThreshold();
		}
		return ((Subport)source).getThreshold();
	}

	/**
	 * Sends the changed thresholds of every port. Returns false, showing the error, when the
	 * entries are blank or inconsistent.
	 */
	public boolean ok() {
		if (hidden || (multiRev && !revLockChkBox.isSelected())) {
			return true;
		}
		ArrayList<Threshold> add = new ArrayList<Threshold>();
		ArrayList<Threshold> revise = new ArrayList<Threshold>();

		for (int i = 0; i < sources.size(); i++) {
			Port port = (Port)sources.get(i);
			if (!collect(rxSettings, getRxSource(port), add, revise)) {
				return false;
			}
			if (txSettings.isVisible() && port.getSubport(1) != null) {
				if (!collect(txSettings, port.getSubport(1), add, revise)) {
					return false;
				}
			}
		}
		ThresholdPanel.sendThresholds(propDialog, add, revise);
		return true;
	}

	private boolean collect(ThresholdPanel.Settings settings, BaseObject source,
			ArrayList<Threshold> add, ArrayList<Threshold> revise) {
		Threshold threshold = getThreshold(source);
		if (!settings.anyFieldsChanged(threshold)) {
			return true;
		}
		Threshold nthreshold = settings.apply(threshold);
		if (nthreshold == null) {
			setErrorString(settings.getError());
			JOptionPane.showMessageDialog(propDialog, settings.getError(), "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		ThresholdPanel.sortThreshold(source, threshold, nthreshold, add, revise);
		return true;
	}

	private void enableFields(boolean en) {
		rxSettings.enableFields(en);
		txSettings.enableFields(en);
	}

	private void initComponents() {
		rxSettings = new ThresholdPanel.Settings("Rx Threshold Settings");
		txSettings = new ThresholdPanel.Settings("Tx Threshold Settings");
		revLockChkBox = new JCheckBox("Revise");
		revLockChkBox.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent evt) {
				enableFields(revLockChkBox.isSelected());
			}
		});

		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(6, 6, 6, 6);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.gridx = 0; c.gridy = 0; c.weightx = 1;
		add(revLockChkBox, c);
		c.gridy = 1;
		add(rxSettings, c);
		c.gridy = 2;
		add(txSettings, c);
		c.gridy = 3; c.weighty = 1;
		add(new JPanel(), c);
	}

	private ArrayList<BaseObject> sources = new ArrayList<BaseObject>();
	private boolean multiRev = false;
	private boolean hidden = false;
	private PropertiesDialog propDialog = null;
	ThresholdPanel.Settings rxSettings;
	ThresholdPanel.Settings txSettings;
	JCheckBox revLockChkBox;
}
