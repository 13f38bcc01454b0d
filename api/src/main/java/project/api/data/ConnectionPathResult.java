/*
 * Holds the nodes and edges of one connection path graph as arrays.
 */
package project.api.data;

public class ConnectionPathResult {
	public ConnectionGraphNode[] nodes;
	public ConnectionGraphEdge[] edges;
}
