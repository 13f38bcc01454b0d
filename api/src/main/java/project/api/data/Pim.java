package project.api.data;

import java.awt.Color;
import java.awt.datatransfer.DataFlavor;

import javax.swing.ImageIcon;

import project.api.constants.PimConstants;

/**
 * The Class Pim.
 */
public class Pim extends BaseObject {

	/**
	 * Instantiates a new pim.
	 */
	public Pim() {
		// Object type 2 marks a pim. setToMcm replaces it with 87, and isMcm tests only that
		// value.
		setObjectType(OBJ_TYPE_PIM);
		// This MIME type is a local JVM object reference, so drag-and-drop inside the same JVM
		// hands over this Pim instance itself.
		setDataFlavor(new DataFlavor(Pim.class, "application/x-java-jvm-local-objectref;class=project.api.data.Pim"));
	}

	/**
	 * Instantiates new pim as a copy of another pim object. The name buffers
	 * are shared with the other pim.
	 * 
	 * @param other
	 *            Another pim object to base properties on
	 */
	public Pim(Pim other) {

		// Copy of everything but maintenance mode and color
		this.pimAddr.setSwitchNumber(other.pimAddr.getSwitchNumber());
		// Address fields are written into this pim's own PimAddress, so the copy never shares an
		// address object with the source.
		this.pimAddr.setChassisNumber(other.pimAddr.getChassisNumber());
		this.pimAddr.setPimNumber(other.pimAddr.getPimNumber());
		this.pimType = other.pimType;
		this.actualType = other.actualType;
		this.numPorts = other.numPorts;
		this.alarmed = other.alarmed;
		this.defined = other.defined;
		this.partner = other.partner;
		// The name buffers are assigned by reference. After this, setLeftName or setRightName on
		// either pim changes both. Vpi1 is not copied and starts empty.
		this.leftName = other.leftName;
		this.rightName = other.rightName;

		this.enablePCE = other.enablePCE;
		this.trunkStatus = other.trunkStatus;
		this.pimStatusMaskHigh = other.pimStatusMaskHigh;
		this.pimStatusMaskLow = other.pimStatusMaskLow;
		this.keyframe = other.keyframe;
		this.pps_source = other.pps_source;
		this.utlLane = other.utlLane;
		this.setSwitchHandle(other.getSwitchHandle());
		this.setObjectId(other.getObjectId());

		// This constructor does not chain to Pim(), so type and flavor must be set here too. A
		// copy of an mcm pim is therefore not mcm, and it keeps its own default color and a false
		// maintenance flag.
		setObjectType(OBJ_TYPE_PIM);
		setDataFlavor(new DataFlavor(Pim.class, "application/x-java-jvm-local-objectref;class=project.api.data.Pim"));
	}

	/**
	 * Update all values in this pim, except maintenance mode and color.
	 * 
	 * @param pim
	 *            A pim to get the new values from.
	 */
	public void update(Pim pim) {
		// Same fields as the copy constructor. Object type, Vpi1, color and the maintenance flag
		// keep this pim's values, and the name buffers become shared with the source.
		this.pimAddr.setSwitchNumber(pim.pimAddr.getSwitchNumber());
		this.pimAddr.setChassisNumber(pim.pimAddr.getChassisNumber());
		this.pimAddr.setPimNumber(pim.pimAddr.getPimNumber());
		this.pimType = pim.pimType;
		this.actualType = pim.actualType;
		this.numPorts = pim.numPorts;
		this.alarmed = pim.alarmed;
		this.defined = pim.defined;
		this.partner = pim.partner;
		this.leftName = pim.leftName;
		this.rightName = pim.rightName;
		this.trunkStatus = pim.trunkStatus;
		this.pimStatusMaskHigh = pim.pimStatusMaskHigh;
		this.pimStatusMaskLow = pim.pimStatusMaskLow;
		this.enablePCE = pim.enablePCE;
		this.keyframe = pim.keyframe;
		this.pps_source = pim.pps_source;
		this.utlLane = pim.utlLane;
		this.setSwitchHandle(pim.getSwitchHandle());
		this.setObjectId(pim.getObjectId());
	}

	/**
	 * Gets the object id of the chassis containing this pim.
	 * 
	 * @return the parent's object id
	 */
	public int getParent() {
		// The switch handle goes in the top byte and chassis minus one in the next; the low 16
		// bits are zero. Example: handle 1, chassis 3 gives (1<<24)|(2<<16) = 16908288. Chassis 0
		// gives -1<<16, which sets every bit from 16 up.
		return ((getSwitchHandle() << 24) | ((pimAddr.getChassisNumber() - 1) << 16));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see project.api.data.BaseObject#getObjectName()
	 */
	@Override
	public String getObjectName() {

		// An undefined pim shows only its address, e.g. "1.4". A defined pim shows the label then
		// the address in parentheses, e.g. "S-Blade (1.4)".
		String pimName = null;

		if (isDefined()) {
			String pimTypeStr = null;
			switch (pimType) {
				case PimConstants.I_PIM_TYPE_UNSUPPORTED:
					pimTypeStr = "UNSUPPORTED"; //$NON-NLS-1$
					break;
				case PimConstants.I_PIM_TYPE_BPIM:
					pimTypeStr = "S-Blade"; //$NON-NLS-1$
					break;
				case PimConstants.I_PIM_TYPE_BAM:
					// isTestStream is read on every call, so T/P labels follow the current
					// setting. toString keeps the same label table and must change with it.
					pimTypeStr = (System_Data.isTestStream()) ? "T-Blade" : "P-Blade"; //$NON-NLS-1$ //$NON-NLS-2$
					break;
				case PimConstants.I_PIM_TYPE_BOB:
					pimTypeStr = "O-Blade"; //$NON-NLS-1$
					break;
				case PimConstants.I_PIM_TYPE_BSW:
					pimTypeStr = "SFM"; //$NON-NLS-1$
					break;
				case PimConstants.I_PIM_TYPE_SFM2:
					pimTypeStr = "SFM Pro"; //$NON-NLS-1$
					break;
				case PimConstants.I_PIM_TYPE_GPIM:
					pimTypeStr = "G-Blade"; //$NON-NLS-1$
					break;
				case PimConstants.I_PIM_TYPE_PEGASUS:
					pimTypeStr = (System_Data.isTestStream()) ? "T100-Blade" : "P100-Blade"; //$NON-NLS-1$ //$NON-NLS-2$
					break;
				case PimConstants.I_PIM_TYPE_PEG_SL:
					pimTypeStr = (System_Data.isTestStream()) ? "T100SL-Blade" : "P100SL-Blade"; //$NON-NLS-1$ //$NON-NLS-2$
					break;
				case PimConstants.I_PIM_TYPE_PEG_L:
					pimTypeStr = (System_Data.isTestStream()) ? "T100L-Blade" : "P100L-Blade"; //$NON-NLS-1$ //$NON-NLS-2$
					break;
				case PimConstants.I_PIM_TYPE_P40:
					pimTypeStr = (System_Data.isTestStream()) ? "T40-Blade" : "P40-Blade"; //$NON-NLS-1$ //$NON-NLS-2$
					break;
				case PimConstants.I_PIM_TYPE_SB2:
					pimTypeStr = "S-Blade Pro"; //$NON-NLS-1$
					break;
				case PimConstants.I_PIM_TYPE_M100x32:
				case PimConstants.I_PIM_TYPE_M100x64:
					pimTypeStr = "HS-Bank"; //$NON-NLS-1$
					break;
				case PimConstants.I_PIM_TYPE_MULE:
					pimTypeStr = "S-Blade 64"; //$NON-NLS-1$
					break;
				case PimConstants.I_PIM_TYPE_POLATIS:
					pimTypeStr = "Polatis-Bank"; //$NON-NLS-1$
					break;
				case PimConstants.I_PIM_TYPE_B100x32:
					pimTypeStr = (System_Data.isTestStream()) ? "T3200F-Blade" : "P3200F-Blade"; //$NON-NLS-1$ //$NON-NLS-2$
					break;
				case PimConstants.I_PIM_TYPE_BOB2:
				case PimConstants.I_PIM_TYPE_BOB3:
					pimTypeStr = "O-Blade"; //$NON-NLS-1$
					break;
				case PimConstants.I_PIM_TYPE_MRV:
					// The label is whatever setLeftName stored. It is empty if no name was ever
					// set.
					pimTypeStr = getLeftName();
					break;
				// Any type not listed, including the initial 0, is labeled "UNKNOWN".
				default:
					pimTypeStr = "UNKNOWN"; //$NON-NLS-1$
					break;
			}
			pimName = pimTypeStr + " (" + pimAddr.toString() + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		} else
			pimName = pimAddr.toString();

		return pimName;
	}

	// Override the parent classes toString
	/*
	 * (non-Javadoc)
	 * 
	 * @see project.api.data.BaseObject#toString()
	 */
	@Override
	public String toString() {
		String pimName;
		String pimTrunkSts = "";           //$NON-NLS-1$
		// The order is the reverse of getObjectName: address first, then label, e.g. "1.4
		// S-Blade". The unsupported and unknown types, and the type returned at the left-name-only
		// branch, show no address.
		if (isDefined()) {
			if (trunkStatus != 0) {
				// The trunk suffix is added only for defined pims with a nonzero trunk status,
				// e.g. "1.4 S-Blade (xSL)".
				pimTrunkSts = " (xSL)"; //$NON-NLS-1$
			}

			if (pimType == PimConstants.I_PIM_TYPE_BPIM) {
				pimName = pimAddr.getChassisNumber() + "." + pimAddr.getPimNumber() + " S-Blade"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			} else if (pimType == PimConstants.I_PIM_TYPE_BAM) {
				if (System_Data.isTestStream()) {
					pimName = pimAddr.getChassisNumber() + "." + pimAddr.getPimNumber() + " T-Blade"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				} else {
					pimName = pimAddr.getChassisNumber() + "." + pimAddr.getPimNumber() + " P-Blade"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				}
			} else if (pimType == PimConstants.I_PIM_TYPE_GPIM) {
				pimName = pimAddr.getChassisNumber() + "." + pimAddr.getPimNumber() + " G-Blade"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			} else if (pimType == PimConstants.I_PIM_TYPE_SB2) {
				pimName = pimAddr.getChassisNumber() + "." + pimAddr.getPimNumber() + " S-Blade Pro"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			} else if (pimType == PimConstants.I_PIM_TYPE_P40) {
				if (System_Data.isTestStream()) {
					pimName = pimAddr.getChassisNumber() + "." + pimAddr.getPimNumber() + " T40-Blade"; //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$ //$NON-NLS-4$
				} else {
					pimName = pimAddr.getChassisNumber() + "." + pimAddr.getPimNumber() + " P40-Blade"; //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$ //$NON-NLS-4$
				}
			} else if (pimType == PimConstants.I_PIM_TYPE_PEGASUS) {
				if (System_Data.isTestStream()) {
					pimName = pimAddr.getChassisNumber() + "." + pimAddr.getPimNumber() + " T100-Blade"; //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$ //$NON-NLS-4$
				} else {
					pimName = pimAddr.getChassisNumber() + "." + pimAddr.getPimNumber() + " P100-Blade"; //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$ //$NON-NLS-4$
				}
			} else if (pimType == PimConstants.I_PIM_TYPE_PEG_SL) {
				if (System_Data.isTestStream()) {
					pimName = pimAddr.getChassisNumber() + "." + pimAddr.getPimNumber() + " T100SL-Blade"; //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$ //$NON-NLS-4$
				} else {
					pimName = pimAddr.getChassisNumber() + "." + pimAddr.getPimNumber() + " P100SL-Blade"; //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$ //$NON-NLS-4$
				}
			} else if (pimType == PimConstants.I_PIM_TYPE_PEG_L) {
				if (System_Data.isTestStream()) {
					pimName = pimAddr.getChassisNumber() + "." + pimAddr.getPimNumber() + " T100L-Blade"; //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$ //$NON-NLS-4$
				} else {
					pimName = pimAddr.getChassisNumber() + "." + pimAddr.getPimNumber() + " P100L-Blade"; //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$ //$NON-NLS-4$
				}
			} else if ((pimType == PimConstants.I_PIM_TYPE_BOB) || (pimType == PimConstants.I_PIM_TYPE_BOB2)
					|| (pimType == PimConstants.I_PIM_TYPE_BOB3))
				pimName = pimAddr.getChassisNumber() + "." + pimAddr.getPimNumber() + " O-Blade"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			else if (pimType == PimConstants.I_PIM_TYPE_BSW) {
				pimName = pimAddr.getChassisNumber() + "." + pimAddr.getPimNumber() + " SFM"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			} else if (pimType == PimConstants.I_PIM_TYPE_SFM2) {
				pimName = pimAddr.getChassisNumber() + "." + pimAddr.getPimNumber() + " SFM Pro"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			} else if (pimType == PimConstants.I_PIM_TYPE_B100x32) {
				if (System_Data.isTestStream()) {
					pimName = pimAddr.getChassisNumber() + "." + pimAddr.getPimNumber() + " T3200F-Blade"; //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$ //$NON-NLS-4$
				} else {
					pimName = pimAddr.getChassisNumber() + "." + pimAddr.getPimNumber() + " P3200F-Blade"; //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$ //$NON-NLS-4$
				}
			} else if ((pimType == PimConstants.I_PIM_TYPE_M100x32) || (pimType == PimConstants.I_PIM_TYPE_M100x64)) {
				pimName = pimAddr.getChassisNumber() + "." + pimAddr.getPimNumber() + " HS-Bank"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			} else if (pimType == PimConstants.I_PIM_TYPE_MRV) {
				pimName = pimAddr.getChassisNumber() + "." + pimAddr.getPimNumber() + " " + getLeftName();
			} else if (pimType == PimConstants.I_PIM_TYPE_MULE) {
				pimName = pimAddr.getChassisNumber() + "." + pimAddr.getPimNumber() + " S-Blade 64"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			} else if (pimType == PimConstants.I_PIM_TYPE_POLATIS) {
				// Only the left name is returned here, without the chassis.pim prefix.
				pimName = getLeftName();
			} else if (pimType == PimConstants.I_PIM_TYPE_UNSUPPORTED) {
				pimName = "UNSUPPORTED"; //$NON-NLS-1$
			} else {
				pimName = "UNKNOWN"; //$NON-NLS-1$
			}
		} else {
			pimName = pimAddr.toString();
		}
		return pimName + pimTrunkSts;
	}

	/**
	 * Gets the pim's address.
	 * 
	 * @return the address
	 */
	public PimAddress getAddress() {
		return pimAddr;
	}

	/**
	 * Sets the pim's address.
	 * 
	 * @param address
	 *            the new address
	 */
	public void setAddress(PimAddress address) {
		// The given object is stored, not copied. The copy constructor and update later write
		// chassis and pim numbers into it.
		this.pimAddr = address;
	}

	/**
	 * Gets the Vpi1 value of this pim.
	 * 
	 * @return the Vpi1 value
	 */
	public String getVpi1() {
		return Vpi1.toString();
	}

	/**
	 * Sets the Vpi1 value of this pim.
	 * 
	 * @param vp
	 *            the value to set
	 */
	public void setVpi1(String vp) {
		// The buffer is cleared and refilled in place. A null argument is stored as the text
		// "null".
		Vpi1.setLength(0);
		Vpi1.append(vp);
	}

	/**
	 * Gets the pim's type.
	 * 
	 * @return int the pim type.
	 */
	public int getType() {
		return pimType;
	}

	/**
	 * Sets the pim's type.
	 * 
	 * @param type
	 *            the new type
	 */
	public void setType(int type) {
		this.pimType = type;
	}

	/**
	 * Gets the pim's actual type
	 * 
	 * @return An int of the actual hardware type.
	 */
	public int getActualType() {
		return actualType;
	}

	/**
	 * Sets the pim's actual type
	 * 
	 * @param type
	 *            An int of the actual hardware type.
	 */
	public void setActualType(int type) {
		this.actualType = type;
	}

	/**
	 * Sets number of ports on this pim
	 * 
	 * @param count
	 *            The number of ports
	 */
	public void setPortCount(int count) {
		this.numPorts = count;
	}

	/**
	 * Gets the ports on this pim.
	 * 
	 * @return The number of ports.
	 */
	public int getPortCount() {
		return numPorts;
	}

	/**
	 * Checks for alarms.
	 * 
	 * @return true, if is alarmed
	 */
	public boolean isAlarmed() {
		return alarmed;
	}

	/**
	 * Sets the alarm state.
	 * 
	 * @param state
	 *            true if this pim is alarmed.
	 */
	public void setAlarmed(boolean state) {
		this.alarmed = state;
	}

	/**
	 * Checks if is defined.
	 * 
	 * @return true, if is defined
	 */
	public boolean isDefined() {
		return defined;
	}

	/**
	 * Sets the defined state.
	 * 
	 * @param state
	 *            true if this pim is defined.
	 */
	public void setDefined(boolean state) {
		this.defined = state;
	}

	/**
	 * Checks if is simplex capable.
	 * 
	 * @return true, if is simplex capable
	 */
	public boolean isSimplexCapable() {
		boolean capable = false;
		// Four types qualify outright. Any other type qualifies only through isOptical or
		// isEthernetBlade, so changing those lists changes this too.
		switch (pimType) {
			case PimConstants.I_PIM_TYPE_BPIM:
			case PimConstants.I_PIM_TYPE_GPIM:
			case PimConstants.I_PIM_TYPE_MULE:
			case PimConstants.I_PIM_TYPE_SB2:
				capable = true;
				break;

			default:
				capable = isOptical() || isEthernetBlade();
				break;
		}

		return capable;
	}

	/**
	 * Checks if is s blade2.
	 * 
	 * @return true, if is s blade2
	 */
	public boolean isSBlade2() {
		boolean ret = false;
		switch (pimType) {
			case PimConstants.I_PIM_TYPE_SB2:
				ret = true;
				break;

			default:
				ret = false;
				break;
		}

		return ret;
	}

	/**
	 * Is layer 1 pim.
	 * 
	 * @return true, if is layer1
	 */
	public boolean isLayer1() {
		boolean isLayer1 = false;

		// All optical types count as layer 1 through isOptical.
		if ((pimType == PimConstants.I_PIM_TYPE_BPIM) || (pimType == PimConstants.I_PIM_TYPE_SB2)
				|| (pimType == PimConstants.I_PIM_TYPE_SFM2) || (pimType == PimConstants.I_PIM_TYPE_MULE) || isOptical()
				|| (pimType == PimConstants.I_PIM_TYPE_GPIM)) {
			isLayer1 = true;
		}

		return isLayer1;

	}

	/**
	 * Checks if is optical pim.
	 * 
	 * @return true, if is optical
	 */
	public boolean isOptical() {
		boolean optical = false;

		if ((pimType == PimConstants.I_PIM_TYPE_BOB) || (pimType == PimConstants.I_PIM_TYPE_BOB2)
				|| (pimType == PimConstants.I_PIM_TYPE_BOB3) || (pimType == PimConstants.I_PIM_TYPE_POLATIS)) {
			optical = true;
		}

		return optical;
	}

	/**
	 * Checks if is o'dm.
	 * 
	 * @return true, if is o'dm
	 */
	public boolean isOdm() {
		boolean odm = false;

		if ((pimType == PimConstants.I_PIM_TYPE_M100x32) || (pimType == PimConstants.I_PIM_TYPE_M100x64)) {
			odm = true;
		}

		return odm;
	}

	/**
	 * Gets the status bits that were set for this pim.
	 * 
	 * @param lowMask
	 *            Lower bits to check
	 * @return int A 32 bit field containing the status bits as defined.
	 */
	public int getStatusMask(boolean lowMask) {
		// Status is held in two 32-bit words. isIfcConflict (0x20) and isActive (0x200) read the
		// high word; isInService (0x40000000) reads the low word.
		int bits;

		if (lowMask) {
			bits = pimStatusMaskLow;
		} else {
			bits = pimStatusMaskHigh;
		}

		return bits;
	}

	/**
	 * Sets the status bits for this pim that are defined by the status mask
	 * 
	 * @param lowMask
	 *            Lower bits to set
	 * @param statusMask
	 *            A 32 bit field containing the status bits as defined
	 */
	public void setStatusMask(boolean lowMask, int statusMask) {

		// This replaces the whole word. Writing the low word also overwrites the in-service bit
		// set by SetInService.
		if (lowMask) {
			this.pimStatusMaskLow = statusMask;
		} else {
			this.pimStatusMaskHigh = statusMask;
		}

	}

	/**
	 * Checks for PIM Interface Configuration Conflict.
	 * 
	 * @return true if this pim has interface conflict.
	 */
	public boolean isIfcConflict() {
		boolean ifcConflict = false;

		if ((pimStatusMaskHigh & 0x20) == 0x20) {
			ifcConflict = true;
		}

		return ifcConflict;
	}

	/**
	 * Checks if this pim is "in service".
	 * 
	 * @return true if this pim is "in service".
	 */
	public boolean isInService() {
		boolean inServ = false;

		if ((pimStatusMaskLow & 0x40000000) == 0x40000000) {
			inServ = true;
		}

		return inServ;
	}

	/**
	 * Sets this pim as "in service".
	 * 
	 * @param inServ
	 *            is "in service" flag
	 */
	public void SetInService(boolean inServ) {
		// Only bit 0x40000000 of the low word changes; all other status bits are kept.
		if (!inServ) {
			pimStatusMaskLow &= ~0x40000000;
		} else {
			pimStatusMaskLow |= 0x40000000;
		}
	}

	/**
	 * Checks if this pim is a partner pim for another pim.
	 * 
	 * @return true if this pim is a partner.
	 */
	public boolean isPartner() {
		return partner;
	}

	/**
	 * Sets a partner state for this pim.
	 * 
	 * @param state
	 *            true if this pim is a partner.
	 */
	public void setPartner(boolean state) {
		this.partner = state;
	}

	/**
	 * Checks if this pim is "active".
	 * 
	 * @return true if this pim is active.
	 */
	public boolean isActive() {
		boolean active = false;

		if ((pimStatusMaskHigh & 0x200) == 0x200) {
			active = true;
		}

		return active;
	}

	/**
	 * Gets the pim's left name.
	 * 
	 * @return String A parsed name or user defined name.
	 */
	public String getLeftName() {
		return leftName.toString();
	}

	/**
	 * Sets the new name from setting the left name.
	 * 
	 * @param name
	 *            String defining the new name.
	 */
	public void setLeftName(String name) {
		leftName.setLength(0);
		leftName.append(name);
	}

	/**
	 * Gets the pim's right name.
	 * 
	 * @return String A parsed name or user defined name.
	 */
	public String getRightName() {
		return rightName.toString();
	}

	/**
	 * Sets the new name from setting the right name.
	 * 
	 * @param name
	 *            String defining the new name.
	 */
	public void setRightName(String name) {
		rightName.setLength(0);
		rightName.append(name);
	}

	/**
	 * Does this pim's link type support PCE.
	 * 
	 * @return true if it supports PCE
	 */
	public boolean bladeSupportsPCE() {
		return isEthernetBlade(pimType);
	}

	/**
	 * Gets the PCE.
	 * 
	 * @return true, if successful
	 */
	public boolean getPCE() {
		// This is false for types that do not support PCE, even when setPCE(true) was stored.
		// setPCE itself accepts any value.
		return bladeSupportsPCE() && enablePCE;
	}

	/**
	 * Sets the PCE.
	 * 
	 * @param enable
	 *            the new pCE
	 */
	public void setPCE(boolean enable) {
		this.enablePCE = enable;
	}

	/**
	 * Checks if this pim is an ethernet blade.
	 * 
	 * @return true if it is ethernet
	 */
	public boolean isEthernetBlade() {
		// Must match the static isEthernetBlade below. bladeSupportsPCE and isSimplexCapable both
		// depend on this list.
		return ((pimType == PimConstants.I_PIM_TYPE_BAM) || isPegasusBasedBlade(pimType) || isP40Blade(pimType)
				|| (pimType == PimConstants.I_PIM_TYPE_B100x32) || (pimType == PimConstants.I_PIM_TYPE_M100x32) || (pimType == PimConstants.I_PIM_TYPE_M100x64));
	}

	/**
	 * Checks is a pimType supports ethernet.
	 * 
	 * @return true if it is ethernet
	 */
	public static boolean isEthernetBlade(int pimType) {
		// Lets callers classify a raw type value without building a Pim.
		return ((pimType == PimConstants.I_PIM_TYPE_BAM) || isPegasusBasedBlade(pimType) || isP40Blade(pimType)
				|| (pimType == PimConstants.I_PIM_TYPE_B100x32) || (pimType == PimConstants.I_PIM_TYPE_M100x32) || (pimType == PimConstants.I_PIM_TYPE_M100x64));
	}

	/**
	 * Checks if this pim/blade is a P100SL or P100L.
	 * 
	 * @return true if it is a P100SL or P100L type of blade
	 */
	public boolean isP100Special() {
		return ((pimType == PimConstants.I_PIM_TYPE_PEG_L) || (pimType == PimConstants.I_PIM_TYPE_PEG_SL));
	}

	/**
	 * Checks is a pimType is a P100SL or P100L.
	 * 
	 * @return true if it is a P100SL or P100L type of blade
	 */
	public static boolean isP100Special(int pimType) {
		return ((pimType == PimConstants.I_PIM_TYPE_PEG_L) || (pimType == PimConstants.I_PIM_TYPE_PEG_SL));
	}

	/**
	 * Checks if this pim/blade is a P40.
	 * 
	 * @return true if it is a P40 type of blade
	 */
	public boolean isP40Blade() {
		return pimType == PimConstants.I_PIM_TYPE_P40;
	}

	/**
	 * Checks if this pim/blade is a SFM Pro blade.
	 * 
	 * @return true if it is a SFM Pro type of blade
	 */
	public boolean isSfmProBlade() {
		return pimType == PimConstants.I_PIM_TYPE_SFM2;
	}

	/**
	 * Checks is a pimType is a P40.
	 * 
	 * @return true if it is a P40 type of blade
	 */
	public static boolean isP40Blade(int pimType) {
		return pimType == PimConstants.I_PIM_TYPE_P40;
	}

	/**
	 * Checks if this pim/blade is a Pegasus blade.
	 * 
	 * @return true if it is a Pegasus type of blade
	 */
	public boolean isPegasusBasedBlade() {
		return (pimType == PimConstants.I_PIM_TYPE_PEG_L) || (pimType == PimConstants.I_PIM_TYPE_PEGASUS)
				|| (pimType == PimConstants.I_PIM_TYPE_PEG_SL);
	}

	/**
	 * Checks is a pimType is a Pegasus blade.
	 * 
	 * @return true if it is a Pegasus type of blade
	 */
	public static boolean isPegasusBasedBlade(int pimType) {
		return (pimType == PimConstants.I_PIM_TYPE_PEG_L) || (pimType == PimConstants.I_PIM_TYPE_PEGASUS)
				|| (pimType == PimConstants.I_PIM_TYPE_PEG_SL);
	}

	/**
	 * Sets the maintenance mode in progress.
	 * 
	 * @param inProg
	 *            the new maintenance mode in progress
	 */
	public void setMaintInProgress(boolean inProg) {
		maintInProgress = inProg;
	}

	/**
	 * Checks if a maintenance request is in progress for this pim.
	 * 
	 * @return true, if it is in progress
	 */
	public boolean isMaintInProgress() {
		return maintInProgress;
	}

	/**
	 * Set to mcm pim.
	 */
	public void setToMcm() {
		setObjectType(OBJ_TYPE_MCM);
	}

	/**
	 * Is mcm pim.
	 * 
	 * @return true, if is mcm
	 */
	public boolean isMcm() {
		return getObjectType() == OBJ_TYPE_MCM;

	}

	/**
	 * Gets the icon.
	 * 
	 * @return the icon
	 */
	@Override
	public ImageIcon getIcon() {

		ImageIcon icon_base = null;

		// Branch order sets priority: undefined, then maintenance, then interface conflict, then
		// alarm. The active overlay is merged onto whichever base icon was chosen, including the
		// undefined one.
		if (!isDefined()) {
			icon_base = PimConstants.pimUndefinedIcon16;
		} else if (isMaintInProgress()) {
			icon_base = PimConstants.pimMaintIcon16;
		} else if (isIfcConflict()) {
			icon_base = PimConstants.pimIfcConfictIcon16;
		} else if (isAlarmed()) {
			icon_base = PimConstants.pimAlarmedIcon16;
		} else {
			icon_base = PimConstants.pimIcon16;
		}

		if (isActive()) {
			icon_base = mergeIcons(icon_base, PimConstants.pimActive);
		}

		return icon_base;
	}

	/* ******** Physical Capabilities **********/

	/**
	 * Gets the number of PCE ports.
	 * 
	 * @return number of PCE ports.
	 */
	public int getNumPCEPorts() {
		int nbrPorts;

		// Only these five types have a PCE port, one each. It starts at index 76 per
		// getFirstPCEPort.
		switch (pimType) {
			case PimConstants.I_PIM_TYPE_BAM:
			case PimConstants.I_PIM_TYPE_PEGASUS:
			case PimConstants.I_PIM_TYPE_PEG_SL:
			case PimConstants.I_PIM_TYPE_PEG_L:
			case PimConstants.I_PIM_TYPE_P40:
				nbrPorts = 1;
				break;

			default:
				nbrPorts = 0;
				break;
		}

		return nbrPorts;
	}

	/**
	 * Gets the number of first PCE port.
	 * 
	 * @return index of first PCE port.
	 */
	public int getFirstPCEPort() {
		int firstPort;

		switch (pimType) {
			case PimConstants.I_PIM_TYPE_BAM:
			case PimConstants.I_PIM_TYPE_PEGASUS:
			case PimConstants.I_PIM_TYPE_PEG_SL:
			case PimConstants.I_PIM_TYPE_PEG_L:
			case PimConstants.I_PIM_TYPE_P40:
				firstPort = 76;
				break;

			default:
				firstPort = 0;
				break;
		}

		return firstPort;
	}

	/**
	 * Gets the number of BP-Clone ports.
	 * 
	 * @return number of BP-Clone ports.
	 */
	public int getNumBpClonePorts() {
		int nbrPorts;

		// Every type yields zero BP-Clone ports. The case list mirrors getFirstBpClonePorr.
		switch (pimType) {
			case PimConstants.I_PIM_TYPE_BAM:
			case PimConstants.I_PIM_TYPE_PEGASUS:
			case PimConstants.I_PIM_TYPE_PEG_SL:
			case PimConstants.I_PIM_TYPE_PEG_L:
			case PimConstants.I_PIM_TYPE_P40:
				nbrPorts = 0;
				break;

			default:
				nbrPorts = 0;
				break;
		}

		return nbrPorts;
	}

	/**
	 * Gets the number of first BP-Clone port.
	 * 
	 * @return index of first BP-Clone port.
	 */
	public int getFirstBpClonePorr() {
		int firstPort;

		switch (pimType) {
			case PimConstants.I_PIM_TYPE_BAM:
			case PimConstants.I_PIM_TYPE_PEGASUS:
			case PimConstants.I_PIM_TYPE_PEG_SL:
			case PimConstants.I_PIM_TYPE_PEG_L:
			case PimConstants.I_PIM_TYPE_P40:
				// The first index is 81 for these five types and 0 for all others.
				firstPort = 81;
				break;

			default:
				firstPort = 0;
				break;
		}

		return firstPort;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see project.api.data.BaseObject#getColor()
	 */
	@Override
	public Color getColor() {
		// Color is never copied by the copy constructor or update. Each pim keeps the initial
		// value (83, 86, 90, 255).
		return color;
	}

	/**
	 * Is PIM keyframe.
	 * 
	 * @return true, if successful
	 */
	public boolean getKeyframe() {
		return keyframe;
	}

	/**
	 * Flag this pim as having keyframe capabilities.
	 * 
	 * @param kf
	 *            keyframe flag
	 */
	public void setKeyframe(boolean kf) {
		keyframe = kf;
	}

	/**
	 * Gets the pps source index.
	 * 
	 * @return the pPS source
	 */
	public int getPPSSource() {
		return pps_source;
	}

	/**
	 * Sets the pps source index.
	 * 
	 * @param source
	 *            the new pPS source
	 */
	public void setPPSSource(int source) {
		pps_source = source;
	}

	/**
	 * Gets the UTL lane.
	 * 
	 * @return the utl lane
	 */
	public int getUtlLane() {
		return utlLane;
	}

	/**
	 * Sets the utl lane.
	 * 
	 * @param lanes
	 *            the new utl lane
	 */
	public void setUtlLane(int lanes) {
		utlLane = lanes;
	}

	/** The pim address. */
	private PimAddress pimAddr = new PimAddress(0, 0);

	/** The pim type. */
	private int pimType = 0;

	/** The actual type. */
	private int actualType = 0;

	/** The number of ports on this pim. */
	private int numPorts = 0;

	/** The trunk status. */
	private int trunkStatus = 0;

	/** If any of the ports are alarmed. */
	private boolean alarmed = false;

	/** The defined. */
	private boolean defined = false;

	/** The is a partner pim. */
	private boolean partner = false;

	/** The pim status mask. */
	private int pimStatusMaskHigh = 0;
	/**
	 * The low status word holds the in-service bit 0x40000000.
	 */
	private int pimStatusMaskLow = 0;

	/** The pim's parsed or user defined name. */
	private StringBuffer leftName = new StringBuffer(50);

	/** The pim's parsed or user defined name. */
	private StringBuffer rightName = new StringBuffer(50);

	/** The PCE enabled. */
	private boolean enablePCE = false;

	/**
	 * Unlike the other flags, keyframe starts true.
	 */
	private boolean keyframe = true;
	private int pps_source = 0;
	private int utlLane = 0;

	/** The Vpi1 value of this pim. */
	private StringBuffer Vpi1 = new StringBuffer(132);

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** Is this pim / port in maintenance mode. */
	private boolean maintInProgress = false;

	/** Pim's color. */
	private Color color = new Color(83, 86, 90, 255);
}
