/*
 * Wraps a native board-info record holding a slot address, a board type and an inventory id string
 * of up to 256 bytes, and converts it to and from BoardInfo.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.BoardInfo;

/*****************************************************************************
* 
* Board info data structure
* 
*****************************************************************************/
class I_BOARD_INFO extends Structure
{
	
	public I_PIM_ADDR PimAddress = new I_PIM_ADDR();
	
	public Int32 BoardType = new Int32(0);
	
	public AnsiString InventoryID = new AnsiString(256);

	
	public I_BOARD_INFO()
	{
	
		init (new Parameter[] {PimAddress, BoardType,
							   InventoryID}, (short)1);

	}

	public I_BOARD_INFO(BoardInfo bi)
	{
		init (new Parameter[] {
			PimAddress, BoardType, InventoryID
		} , (short) 1);
		
		// Only the chassis and PIM numbers of the nested address are copied, one value at a time,
		// into the PimAddress member that init registered.
		PimAddress.Chassis.setValue(bi.getAddress().getChassisNumber());
		PimAddress.Pim.setValue(bi.getAddress().getPimNumber());
		BoardType.setValue(bi.getBoardType());
		InventoryID.setValue(bi.getInventoryId());
		
		
		
	}

	public I_BOARD_INFO(I_BOARD_INFO val)
	{
		this();
		this.initFrom(val);
	}

	@Override
	public Object clone()
	{
		I_BOARD_INFO newObj = new I_BOARD_INFO();
		newObj.initFrom(this);
		return newObj;
	}

	public BoardInfo toObject()
	{
		BoardInfo bi= new BoardInfo();
		// The address is filled through the object returned by getAddress() rather than being set
		// as a whole.
		bi.getAddress().setChassisNumber((int)this.PimAddress.Chassis.getValue());
		bi.getAddress().setPimNumber((int)this.PimAddress.Pim.getValue());
		bi.setBoardType((int)this.BoardType.getValue());
		bi.setInventoryId(this.InventoryID.getValue());
		return bi;
	}


}
