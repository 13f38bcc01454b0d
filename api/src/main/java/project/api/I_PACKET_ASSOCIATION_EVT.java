/*
 * Wraps a packet association together with a counted list of Int16 trunk ids in one packed
 * structure. The event constructor builds the nested association and a trunk array sized to the
 * list before it calls init. toObject reads nbrTrunks elements back into an ArrayList.
 */
package project.api;

import com.jniwrapper.Int16;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.Structure;

import java.util.ArrayList;

import project.api.data.PacketAssociationEvent;

class I_PACKET_ASSOCIATION_EVT extends Structure
{
    public I_PACKET_ASSOCIATION association = new I_PACKET_ASSOCIATION();
    public Int32 nbrTrunks = new Int32(0);
    /**
     * Zero-length by default; only the event constructor replaces it with an array sized to the
     * trunk list.
     */
    public PrimitiveArray trunkIds = new PrimitiveArray(Int16.class, 0);

    public I_PACKET_ASSOCIATION_EVT()
    {
    	init(new Parameter[] { association, nbrTrunks, trunkIds }, (short) 1);
    }

    public I_PACKET_ASSOCIATION_EVT(I_PACKET_ASSOCIATION_EVT _data)
    {
        this();
        initFrom(_data);
    }

    public I_PACKET_ASSOCIATION_EVT(PacketAssociationEvent evt)
    {
    	// The members are replaced before init runs, so init registers the new association and the
    	// sized array instead of the field defaults. Calling init first would leave the layout
    	// holding the empty array.
    	this.association = new I_PACKET_ASSOCIATION(evt.getAssociation());
    	
    	ArrayList<Integer> _trunkIds = evt.getTrunkIds();
    	// The count and the array length come from the same size: a list of 3 ids gives nbrTrunks
    	// 3 and three Int16 elements.
    	this.nbrTrunks.setValue(_trunkIds.size());
    	this.trunkIds = new PrimitiveArray(Int16.class, _trunkIds.size());
    	
    	int i = 0;
    	for (Integer id : _trunkIds)
    		this.trunkIds.setElement(i++, new Int16(id));
    	
    	init(new Parameter[] { association, nbrTrunks, trunkIds }, (short) 1);
    }

    @Override
    public Object clone()
    {
        I_PACKET_ASSOCIATION_EVT cloned = new I_PACKET_ASSOCIATION_EVT();
        cloned.initFrom(this);
        return cloned;
    }

    public PacketAssociationEvent toObject()
    {
    	PacketAssociationEvent evt = new PacketAssociationEvent();
    	evt.setAssociation(association.toObject());
    	
    	int _nbrTrunks = (int)this.nbrTrunks.getValue();
    	ArrayList<Integer> _trunkIds = new ArrayList<Integer>();
    	
    	// The loop takes nbrTrunks as the element count and does not check the array's own length.
    	for (int i = 0; i < _nbrTrunks; i++)
    	{
    		Int16 id = (Int16) trunkIds.getElement(i);
    		_trunkIds.add((int)id.getValue());
    	}
    	
    	evt.setTrunkIds(_trunkIds);
    	return evt;
    }
}
