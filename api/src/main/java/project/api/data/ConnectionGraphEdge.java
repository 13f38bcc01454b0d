/*
 * A plain edge record for a connection graph: it joins the node ids fromId and toId and carries an
 * active flag, a label, a filter name and a trunk. The shorter constructors fill in an empty
 * filter name and a new XSLTrunk, and the no-arg one also makes the edge active with zero ids.
 */
package project.api.data;

public class ConnectionGraphEdge {

	public ConnectionGraphEdge(int id, int fromId, int toId, boolean active, String label, String filterName, XSLTrunk xslTrunk) {
		super();
		this.id = id;
		this.fromId = fromId;
		this.toId = toId;
		this.filterName = filterName;
		this.label = label;
		this.active = active;
		this.xslTrunk = xslTrunk;
	}
	
	public ConnectionGraphEdge(int id, int fromId, int toId, boolean active, String label) {
		this(id, fromId, toId, active, label, "", new XSLTrunk());
	}
	
	public ConnectionGraphEdge(int id, int fromId, int toId, boolean active) {
		this(id, fromId, toId, active, "","", new XSLTrunk());
	}
	
	public ConnectionGraphEdge() {
		this(0, 0, 0, true, "", "", new XSLTrunk());
	}
	
	public int id;
	public int fromId;
	public int toId;
	public String filterName;
	public String label;
	public boolean active;
	public XSLTrunk xslTrunk;
	
}
