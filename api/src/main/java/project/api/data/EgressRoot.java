/*
 * Root node of the destination group tree, labelled "Destination Groups" through toString.
 */
package project.api.data;

public class EgressRoot extends BaseObject {

	public EgressRoot() { setObjectType(OBJ_TYPE_EGRESS_ROOT); }
	@Override
	public String toString() { return "Destination Groups"; }

	private static final long serialVersionUID = 1L;
}
