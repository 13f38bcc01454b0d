/*
 * Native form of a subport address as five 32-bit numbers: switch, chassis, PIM, port and subport,
 * in that order. It is embedded in I_SUBPORT and can also be built directly from a SubportAddress.
 */
package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.SubportAddress;

class I_SUBPORT_ADDR extends Structure
{
	public Int32	Swi = new Int32(0);
	public Int32	Chassis = new Int32(0);
	public	Int32	Pim = new Int32(0);
	public	Int32	Port = new Int32(0);
	public	Int32	Subport = new Int32(0);
	
	public I_SUBPORT_ADDR()
	{
		this.init( new Parameter[] {
			 Swi,
			 Chassis,
			 Pim,
			 Port,
			 Subport } , (short) 1 );
	}

	public I_SUBPORT_ADDR( I_SUBPORT_ADDR that )
	{
		this();
		this.initFrom(that);
	}
	
	/**
	 * Calls init() itself rather than this(); the member order must stay the same as in the
	 * no-argument constructor.
	 */
	public I_SUBPORT_ADDR( SubportAddress addr )
	{
		this.init( new Parameter[] {
				 Swi,
				 Chassis,
				 Pim,
				 Port,
				 Subport } , (short) 1 );
		
		this.Swi.setValue( addr.getSwitchNumber() );
		this.Chassis.setValue( addr.getChassisNumber() );
		this.Pim.setValue( addr.getPimNumber() );
		this.Port.setValue( addr.getPortNumber() );
		this.Subport.setValue( addr.getSubportNumber() );		
	}
	
	public Object clone()
	{
		I_SUBPORT_ADDR newStructure = new I_SUBPORT_ADDR();
		newStructure.initFrom( this );
		return newStructure;
	}
}
