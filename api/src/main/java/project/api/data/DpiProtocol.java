/*
 * Holds a DPI protocol definition: a scope type, a description, an editable flag and a list of
 * DpiProtocolEntry fields matched by object id. The copy constructor shares the source's entry
 * list object, while update copies only the scalar fields and leaves this object's entries in
 * place.
 */
package project.api.data;

import java.util.ArrayList;

import javax.swing.ImageIcon;

import project.api.constants.DpiProtocolConstants;
import project.api.constants.GenConstants;

/**
 * @class DpiProtocol
 * @file DpiProtocol.java
 * 
 * @brief object to hold data dpi protocol
 * 
 */
public class DpiProtocol extends BaseObject {
	public DpiProtocol() {
		setObjectType(OBJ_TYPE_DPI_PROTOCOL);
	}

	public DpiProtocol(DpiProtocol source)
	{
		type = source.getType();
		setDescription(source.getDescription());
		dpi_protocol_entries = source.getEntries();
		editable = source.editable;
		
		setObjectName(source.getObjectName());
		setObjectId(source.getObjectId());
		setObjectType(OBJ_TYPE_DPI_PROTOCOL);
	}
	
	public void update(DpiProtocol other)
	{	
		type = other.getType();
		setDescription(other.getDescription());
		setEditable(other.isEditable());
		
		setObjectName(other.getObjectName());
		setObjectId(other.getObjectId());
		setObjectType(other.getObjectType());
	}
	
	/**
	 * @function toString
	 * 
	 * @brief Overriden toString for tree display
	 * 
	 */
    @Override
	public String toString() {
		// An empty name falls back to the first entry's text, and to "ANOM" when there are no
		// entries either.
		String name = getObjectName();
		if (name.isEmpty()) {
			if (dpi_protocol_entries.size() > 0) {
				return dpi_protocol_entries.get(0).toString();
			}
			return "ANOM";
		}

		return name;
	}

	public DpiProtocolEntry getEntryAtIndex(int index) {
		// Only the upper bound is checked: an index at or past the end yields null, while a
		// negative one reaches ArrayList.get, which throws.
		if (index < dpi_protocol_entries.size()) {
			return dpi_protocol_entries.get(index);
		}
		return null;
	}

	public DpiProtocolEntry getEntry(int iid) {
		for (DpiProtocolEntry entry : dpi_protocol_entries) {
			if (entry.getObjectId() == iid) {
				return entry;
			}
		}
		return null;
	}

	public ArrayList<DpiProtocolEntry> getEntries() {
		return dpi_protocol_entries;
	}

	public void setEntries(ArrayList<DpiProtocolEntry> mbrs) {
		dpi_protocol_entries = mbrs;
	}

	public boolean equals(DpiProtocolEntry other) {
		return getObjectId() == other.getObjectId();
	}

	public void addEntry(DpiProtocolEntry member) {
		dpi_protocol_entries.add(member);
	}

	public void removeEntry(DpiProtocolEntry entry) {
		// Stops at the first entry with a matching object id, so any later entries with the same
		// id stay.
		for (int i = 0; i < dpi_protocol_entries.size(); i++) {
			if (dpi_protocol_entries.get(i).getObjectId() == entry
					.getObjectId()) {
				dpi_protocol_entries.remove(i);
				break;
			}
		}
	}

	public void reviseEntry(DpiProtocolEntry entry) {
		// Every entry with a matching id is replaced at the same index, keeping list order; unlike
		// removeEntry there is no break.
		for (int i = 0; i < dpi_protocol_entries.size(); i++) {
			if (dpi_protocol_entries.get(i).getObjectId() == entry
					.getObjectId()) {
				dpi_protocol_entries.remove(i);
				dpi_protocol_entries.add(i, entry);
			}
		}
	}

	public int getEntryCount() {
		return dpi_protocol_entries.size();
	}

	public String getDescription() {
		return description.toString();
	}

	public void setDescription(String n) {
		// The buffer is cleared before appending, so the text replaces rather than extends the old
		// description; a null argument is appended by StringBuffer as the text "null".
		description.setLength(0);
		description.append(n);
	}

	public void setType(int t) {
		type = t;
	}

	public int getType() {
		return type;
	}
	
	/**
	 * The type field holds the object scope; isLocal and isGlobal compare it with the GenConstants
	 * scope codes.
	 */
	public boolean isLocal()
	{
		return getType() == GenConstants.I_OBJECT_SCOPE_LOCAL;
	}

	public boolean isGlobal()
	{
		return getType() == GenConstants.I_OBJECT_SCOPE_GLOBAL;
	}
	
	public void setEditable(boolean value)
	{
		editable = value;
	}
	
	public boolean isEditable()
	{
		return editable;
	}
	
    @Override
	public ImageIcon getIcon() {
		return DpiProtocolConstants.dpi_icon;
	}
    
	private StringBuffer description = new StringBuffer(250);
	private int type = 0;
	private ArrayList<DpiProtocolEntry> dpi_protocol_entries = new ArrayList<DpiProtocolEntry>();
	private boolean editable;
	private static final long serialVersionUID = 1L;

}
