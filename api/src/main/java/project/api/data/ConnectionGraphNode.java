/*
 * A plain node record for a connection graph, holding its own id, an entity id, a parent id, a
 * filter id and name, a label, a group and a type. The shorter constructors set the endPoint and
 * origin flags to false, and the no-arg one also gives zero ids and empty strings.
 */
package project.api.data;

public class ConnectionGraphNode {
	
	public ConnectionGraphNode(int id, int entityId, int parentId, int filterId, String filterName, String label, String group, int type, boolean endPoint, boolean origin) {
		super();
		this.id = id;
		this.entityId = entityId;
		this.parentId = parentId;
		this.filterId = filterId;
		this.filterName = filterName;
		this.label = label;
		this.group = group;
		this.type = type;
		this.endPoint = endPoint;
		this.origin = origin;
	}
	
	public ConnectionGraphNode(int id, int entityId, int parentId, int filterId, String filterName, String label, String group, int type)
	{
		this(id, entityId, parentId, filterId, filterName, label, group, type, false, false);
	}
	
	public ConnectionGraphNode() {
		this(0, 0, 0, 0, "", "", "", 0, false, false);
	}

	public int id;
	public int entityId;
	public int parentId;
	public int filterId;
	public String filterName;
	public String label;
	public String group;
	public int type;
	public boolean endPoint;
	public boolean origin;
}
