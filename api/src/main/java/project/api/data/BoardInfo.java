package project.api.data;

/**
 * The BoardInfo extends the base object.
 * It holds the board information for a PIM.
 * 
 */

public class BoardInfo extends BaseObject {
	
	/**
	 * Default Board Info
	 */
	public BoardInfo () {
		setObjectType(OBJ_TYPE_BOARD_INFO);
	}
	
	/**
	 * @param boardInfo - the board info to copy
	 */
	public BoardInfo (BoardInfo boardInfo) {
		setBoardType(boardInfo.getBoardType());
    	// The chassis and PIM numbers are copied into this object's own address instead of sharing
    	// the source's PimAddress. The object ID and name are not copied.
    	pimAddr.setChassisNumber(boardInfo.pimAddr.getChassisNumber());
    	pimAddr.setPimNumber(boardInfo.pimAddr.getPimNumber());		
    	setInventoryId(boardInfo.getInventoryId());
		setSwitchHandle(boardInfo.getSwitchHandle());
		setObjectType(OBJ_TYPE_BOARD_INFO);
	}
	
	/**
     * @param boardInfo -  information for the board/blade
     */
	public void update (BoardInfo boardInfo) {
		// These are the same fields as the copy constructor. Object type, ID and name keep their
		// current values.
		setBoardType(boardInfo.getBoardType());
    	pimAddr.setChassisNumber(boardInfo.pimAddr.getChassisNumber());
    	pimAddr.setPimNumber(boardInfo.pimAddr.getPimNumber());		
    	setInventoryId(boardInfo.getInventoryId());
		setSwitchHandle(boardInfo.getSwitchHandle());
	}
    
    /**
     * @return the blade address
     */
    public PimAddress getAddress () {
        return pimAddr;
    }
    
    /** 
     * @param address the address to set
     */
    public void setAddress (PimAddress address) {
        // This stores the reference, so later update() calls write into the caller's PimAddress.
        pimAddr = address;
    }

	public String getInventoryId() {
		return inventoryId.toString();
	}

	public void setInventoryId(String strInventoryId) {
		inventoryId.setLength(0);
		inventoryId.append(strInventoryId);
	}

	public int getBoardType() {
		return brdType;
	}

	public void setBoardType(int brdType) {
		this.brdType = brdType;
	}
    
    private PimAddress pimAddr = new PimAddress(0, 0, 0);
	private int brdType = 0;
	private StringBuffer     inventoryId      = new StringBuffer();
	private static final long serialVersionUID = 1L;
}
