/*
 * Holds a fixed 16 by 56 int grid; indexes outside it throw ArrayIndexOutOfBoundsException.
 */
package project.api.data;

public class Eye {
	
	public Eye(){
		
	}
	
	
	/* Accessors */
	public void setPoint(int i, int x, int y){ points[i][x] = y; }
	
	public int[] getPoints(int i){ return points[i]; }
	public int getPoint(int i, int x){ return points[i][x]; }
	
	
	/* Access Data Members */
	private int[][] points = new int [16][56];

}
