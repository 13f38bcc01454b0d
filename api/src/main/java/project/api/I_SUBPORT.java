/*
 * Mirrors a native subport record as a JNIWrapper structure and converts it to and from the Java
 * Subport object. The constructor taking a Subport fills the nested address, data, connection, ACP
 * and lock structures field by field, and toObject() reads them back into a new Subport. Booleans
 * cross the boundary as Int32 values 1 or 0, and each nested structure is a member of this one, so
 * the order given to init() sets the native layout.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt8;

import project.api.data.Subport;

// Interface to C struct subport data.
class I_SUBPORT extends Structure
{
	/**
	 * Object identifier of the subport, copied to and from Subport.getObjectId()/setObjectId().
	 */
	public Int32		id = new Int32(0);
	public Int32		parent = new Int32(0);
	public I_SUBPORT_ADDR		SubportAddr = new I_SUBPORT_ADDR();
	public I_SUBPORT_DATA		SubportData = new I_SUBPORT_DATA();
	public Int32		Defined = new Int32(0);
	public Int32		InPartition = new Int32(0);
	public I_SUBPORT_CONN_DATA	SubportConn = new I_SUBPORT_CONN_DATA();
	/**
	 * Fixed 51-character native buffer for the equipment name.
	 */
	public AnsiString			EquipName = new AnsiString(51);
	public I_SUBPORT_ACP_DATA	AcpData = new I_SUBPORT_ACP_DATA();
	public I_LOCK_DATA	LockData = new I_LOCK_DATA();
	public Int32		ImpId = new Int32(0);
	public Int32		DeviceMemberId = new Int32(0);
	
	/**
	 * Empty structure used for clone() and for native code to fill before toObject() is called.
	 */
	public I_SUBPORT()
	{
		// The member order here must match the native struct, because init() lays the members out
		// in array order.
		this.init( new Parameter[] {
				 id,
				 parent,
				 SubportAddr,
				 SubportData,
				 Defined,
				 InPartition,
				 SubportConn,
				 EquipName,
				 AcpData,
				 LockData,
				 ImpId,
				 DeviceMemberId }
		, (short) 1 );
	}
	
	/**
	 * Builds the native form of an existing Subport so it can be passed to native code.
	 */
	public I_SUBPORT( Subport port )
	{
		this.init( new Parameter[] {
				id,
				parent,
				SubportAddr,
				SubportData,
				Defined,
				InPartition,
				SubportConn,
				EquipName,
				AcpData,
				LockData,
				ImpId,
				DeviceMemberId }
		, (short) 1 );
		
		/* This needs to be duplicated in toObject() */
		
		this.id.setValue( port.getObjectId() );
		this.parent.setValue( port.getParent() );
		
		this.SubportAddr.Swi.setValue( port.getAddress().getSwitchNumber() );
		this.SubportAddr.Chassis.setValue( port.getAddress().getChassisNumber() );
		this.SubportAddr.Pim.setValue( port.getAddress().getPimNumber() );
		this.SubportAddr.Port.setValue( port.getAddress().getPortNumber() );
		this.SubportAddr.Subport.setValue( port.getAddress().getSubportNumber() );
		this.SubportData.SubportName.setValue( port.getObjectName() );
		this.SubportData.SubportIfc.setValue( port.getInterface() );
		
		// Native side stores flags as integers: true becomes 1, false becomes 0.
		if ( port.isDefined() )
			this.Defined.setValue( 1 );
		else
			this.Defined.setValue( 0 );
				
		if ( port.inPartition() )
			this.InPartition.setValue( 1 );
		else
			this.InPartition.setValue( 0 );

		this.SubportConn.conUserid.setValue( port.getConnInfo().getUserId() );
		this.SubportConn.conDate.setValue( port.getConnInfo().getConnDate() );
		this.SubportConn.conTime.setValue( port.getConnInfo().getConnTime() );
		this.SubportConn.Name.setValue( port.getConnInfo().getConnectedToName() );
		this.SubportConn.Name2.setValue( port.getConnInfo().getConnectedToName2() );
		this.SubportConn.ConnLinkProp.setValue( port.getConnInfo().getConnLinkProp() );
		if ( port.getConnInfo().getTransmit() )
			this.SubportConn.transmit.setValue( 1 );
		else
			this.SubportConn.transmit.setValue( 0 );

		this.EquipName.setValue( port.getEquipName() );

		this.AcpData.acpName.setValue( port.getACPInfo().getACPName() );
		this.AcpData.acpTapName.setValue( port.getACPInfo().getACPTapName() );
		// Alarm masks are stored as 4 bytes, most significant byte first
		int acpmask = port.getACPInfo().getAlarmMask( false );
		for (int i = 3; i >= 0; --i) {
			this.AcpData.acpAlmMask1.setElement(i, new UInt8( (short) (acpmask & 0xFF) ) );
			acpmask >>= 8;
		}
		// The second array takes the mask returned for getAlarmMask(true), the first the one for
		// false.
		acpmask = port.getACPInfo().getAlarmMask( true );
		for (int i = 3; i >= 0; --i) {
			this.AcpData.acpAlmMask2.setElement(i, new UInt8( (short) (acpmask & 0xFF) ) );
			acpmask >>= 8;
		}
		
		if ( port.getLockInfo().getLockOn() )
			this.LockData.LockOn.setValue( 1 );
		else
			this.LockData.LockOn.setValue( 0 );
		
		this.LockData.StartDate.setValue( port.getLockInfo().getStartDate() );
		this.LockData.StartTime.setValue( port.getLockInfo().getStartTime() );
		this.LockData.ExpDate.setValue( port.getLockInfo().getExpDate() );
		this.LockData.ExpTime.setValue( port.getLockInfo().getExpTime() );
		this.LockData.LockedBy.setValue( port.getLockInfo().getLockedByUserId() );
		this.LockData.LockComment.setValue( port.getLockInfo().getLockComment() );
				
		this.ImpId.setValue( port.getImpairmentId() );
		this.DeviceMemberId.setValue( port.getDeviceMemberId() );
	}
	
	/**
	 * Copies the contents of this structure into a new empty instance through initFrom().
	 */
	public Object clone()
	{
		I_SUBPORT newStructure = new I_SUBPORT();
		newStructure.initFrom( this );
		return newStructure;
	}
	
	/**
	 * Builds a fresh Subport from the values currently held in this structure, usually after
	 * native code has filled it.
	 */
	public Subport toObject()
	{
		Subport port = new Subport();
		
		// getValue() returns a long, so each Int32 is narrowed back to int.
		port.setObjectId( (int)this.id.getValue() );
		port.setParent( (int)this.parent.getValue() );
		port.getAddress().setSwitchNumber( (int)this.SubportAddr.Swi.getValue() );
		port.getAddress().setChassisNumber( (int)this.SubportAddr.Chassis.getValue() );
		port.getAddress().setPimNumber( (int)this.SubportAddr.Pim.getValue() );
		port.getAddress().setPortNumber( (int)this.SubportAddr.Port.getValue() );
		port.getAddress().setSubportNumber( (int)this.SubportAddr.Subport.getValue() );
		port.setObjectName( this.SubportData.SubportName.getValue() );
		port.setInterface( (int)this.SubportData.SubportIfc.getValue() );
		
		// The 64-bit status mask is split in two: the High half goes to setStatusMask(false, …),
		// the Low half to setStatusMask(true, …).
		port.setStatusMask( false, (int)this.SubportData.SubportStatusMask.High.getValue() );
		port.setStatusMask( true, (int)this.SubportData.SubportStatusMask.Low.getValue() );
		
		// Only the exact value 1 reads as true, so a native value of 2 or -1 yields false.
		if ( this.Defined.getValue() == 1 )
			port.setDefined( true );
		else
			port.setDefined( false );

		if ( this.InPartition.getValue() == 1 )
			port.setInPartition( true );
		else
			port.setInPartition( false );

		port.getConnInfo().setUserId( this.SubportConn.conUserid.getValue() );
		port.getConnInfo().setConnDate( this.SubportConn.conDate.getValue() );
		port.getConnInfo().setConnTime( this.SubportConn.conTime.getValue() );
		port.getConnInfo().setConnectedToName( this.SubportConn.Name.getValue() );
		port.getConnInfo().setConnectedToName2( this.SubportConn.Name2.getValue() );
		port.getConnInfo().setConnLinkProp( (int)this.SubportConn.ConnLinkProp.getValue() );

		if ( this.SubportConn.transmit.getValue() == 1 )
			port.getConnInfo().setTransmit( true );
		else
			port.getConnInfo().setTransmit( false );


		port.setEquipName( this.EquipName.getValue() );
		
		port.getACPInfo().setACPName( this.AcpData.acpName.getValue() );
		port.getACPInfo().setACPTapName( this.AcpData.acpTapName.getValue() );
		
		if ( this.LockData.LockOn.getValue() == 1 )
			port.getLockInfo().setLockOn( true );
		else
			port.getLockInfo().setLockOn( false );

		port.getLockInfo().setLockedByUserId( this.LockData.LockedBy.getValue() );
		port.getLockInfo().setLockComment( this.LockData.LockComment.getValue() );
		port.getLockInfo().setExpDate( this.LockData.ExpDate.getValue() );
		port.getLockInfo().setExpTime( this.LockData.ExpTime.getValue() );
		port.getLockInfo().setStartDate( this.LockData.StartDate.getValue() );
		port.getLockInfo().setStartTime( this.LockData.StartTime.getValue() );
		
		port.setImpairmentId( (int)this.ImpId.getValue() );
		port.setDeviceMemberId( (int)this.DeviceMemberId.getValue() );
		
		return port;
	}
}
