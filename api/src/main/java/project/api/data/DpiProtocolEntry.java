/*
 * Describes one field of a DPI protocol: name, tooltip, offset and length, a value type and a
 * display format. Type and format are stored as text and turned back into the two enums on each
 * read by matching against the enums' display strings, with unset or unrecognized text reading as
 * Unknown or Decimal. The copy constructor and update copy every field except the defined flag,
 * which keeps its own value.
 */
package project.api.data;

/**
 * @class DpiProtocolEntry
 * @file DpiProtocolEntry.java
 * 
 * @brief object to hold a dpi user protocol entry
 * 
 */
public class DpiProtocolEntry extends BaseObject {
	
	/**
	 * Each constant carries the display text that getType compares against, so changing a label
	 * changes which stored strings are recognized.
	 */
	public enum DPI_TYPE_T {
		Number	  ( "Number" ),
		MAC_Addr ( "MAC Address" ),
		IPV4	  ( "IPV4 Address" ),
		IPV6	  ( "IPV6 Address" ),
		Unknown   ( "Unknown" );

		private final String value;

		private DPI_TYPE_T( String value ) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}

		@Override public String toString() {
			return getValue();
		}
	}
	
	public enum DPI_FORMAT_T	{
		Decimal ( "Decimal" ),
		Hex     ( "Hex" );

		private final String value;

		private DPI_FORMAT_T( String value ) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}

		@Override public String toString() {
			return getValue();
		}
	}

	public DpiProtocolEntry() {
        setObjectType(OBJ_TYPE_DPI_PROTOCOL_ENTRY);
	}

	public DpiProtocolEntry(DpiProtocolEntry source)
	{
		setDpiId(source.getDpiId());
		setObjectName(source.getObjectName());
		setToolTip(source.getTooltip());
		setOffset(source.getOffset());
		setLength(source.getLength());
		// Format and type travel as their display strings, which setFormat and setType store and
		// the getters map back to the same constants.
		setFormat(source.getFormat().toString());
		setType(source.getType().toString());
		
		setObjectId(source.getObjectId());
		setObjectType(source.getObjectType());
	}

	public void update(DpiProtocolEntry other)
	{
		setDpiId(other.getDpiId());
		setObjectName(other.getObjectName());
		setToolTip(other.getTooltip());
		setOffset(other.getOffset());
		setLength(other.getLength());
		setFormat(other.getFormat().toString());
		setType(other.getType().toString());
		
		setObjectId(other.getObjectId());
		setObjectType(other.getObjectType());		
	}

	@Override
	public boolean equals(Object o)
	{
		return this == o;
	}
	
	@Override
	public int hashCode()
	{
		assert (false) : "hashCode not designed";
		return 42;
	}
	
	/**
	 * Compares object id, DPI id, name, tooltip, offset, length, format and type in that order,
	 * stopping at the first difference; the defined flag and object type are not compared, and
	 * null gives false.
	 */
	public boolean equals(DpiProtocolEntry dpe) 
	{
		if (dpe != null) {
			if (getObjectId() != dpe.getObjectId()) {
				return false;
			}
			if (getDpiId() != dpe.getDpiId()) {
				return false;
			}
			if (!getObjectName().equals(dpe.getObjectName())) {
				return false;
			}
			if (!getTooltip().equals(dpe.getTooltip())) {
				return false;
			}
			if (getOffset() != dpe.getOffset()) {
				return false;
			}
			if (getLength() != dpe.getLength()) {
				return false;
			}
			if (!getFormat().equals(dpe.getFormat())) {
				return false;
			}
			if (!getType().equals(dpe.getType())) {
				return false;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * @function toString
	 * 
	 * @brief Overriden toString for tree display
	 * 
	 */
	@Override
	public String toString() {
		String name = getObjectName();
		if (name.isEmpty()) {
			return "";
		}

		return name;
	}

	public DPI_TYPE_T getType()	{
		
		// Matching is on display text and is case-sensitive: a stored "IPV4 Address" yields IPV4,
		// but "IPV4" or "ipv4 address" falls through to Unknown.
		String type = dpi_type.toString();
		if (type.isEmpty()) {
			return DPI_TYPE_T.Unknown;
		}

		if (type.equals(DPI_TYPE_T.Number.toString())) {
			return DPI_TYPE_T.Number;
		} 
		if (type.equals(DPI_TYPE_T.MAC_Addr.toString())) {
			return DPI_TYPE_T.MAC_Addr;
		}
		if (type.equals(DPI_TYPE_T.IPV6.toString())) {
			return DPI_TYPE_T.IPV6;
		}
		if (type.equals(DPI_TYPE_T.IPV4.toString())) {
			return DPI_TYPE_T.IPV4;
		}

		return DPI_TYPE_T.Unknown;
	}

	public void setType(String type) {
		// Clearing first makes each call a full replacement of the stored text.
		dpi_type.setLength(0);
		dpi_type.append(type);
	}

	public DPI_FORMAT_T getFormat() {
		// Any text other than "Hex", including empty text, reads as Decimal, so Decimal is also
		// what a new entry reports.
		String format = dpi_format.toString();
		if (format.isEmpty()) {
			return DPI_FORMAT_T.Decimal;
		}

		if (format.equals(DPI_FORMAT_T.Decimal.toString())) {
			return DPI_FORMAT_T.Decimal;
		}

		if (format.equals(DPI_FORMAT_T.Hex.toString())) {
			return DPI_FORMAT_T.Hex;
		}

		return DPI_FORMAT_T.Decimal;
	}

	public void setFormat(String format) {
		dpi_format.setLength(0);
		dpi_format.append(format);
	}

	public String getTooltip() {
		String tooltip = dpi_tooltip.toString();
		if (tooltip.isEmpty()) {
			return "";
		}
		return tooltip;
	}

	public void setToolTip(String text) {
		dpi_tooltip.setLength(0);
		dpi_tooltip.append(text);
	}

	public void setDpiId(int id) {
		dpi_id = id;
	}

	public int getDpiId() {
		return dpi_id;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int o) {
		offset = o;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int o) {
		length = o;
	}
	
	public boolean getDefined()
	{
		return defined_entry;
	}
	
	public void setDefined( boolean value )
	{
		defined_entry = value;
	}
	
	private int dpi_id;
	private StringBuffer dpi_type = new StringBuffer(50);
	private int offset;
	private int length;
	private StringBuffer dpi_format = new StringBuffer(50);
	private StringBuffer dpi_tooltip = new StringBuffer(250);
	/**
	 * Starts true and is not copied by the copy constructor or update, so a copy is always marked
	 * defined.
	 */
	private boolean defined_entry = true;
	private static final long serialVersionUID = 1L;
}
