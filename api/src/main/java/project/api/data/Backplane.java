package project.api.data;

/**
* The <code>Backplane</code> models the entity that connects two slots to other slots for a blade 
*
*/
public class Backplane extends BaseObject {

	/**
	 * This constructor will initialize the local Backplane attributes to the given
	 * parameters
	 * 
	 * @param from
	 * slot index  
	 * @param to
	 * slot index
	 */
	public Backplane(int from, int to) {
		this.from=from;
		this.to=to;
		// Both constructors set object type 110, so a copied Backplane keeps the same type as the
		// original.
		setObjectType(OBJ_TYPE_BACKPLANE);
	}

	/**
	 * This constructor will initialize the local properties to be the same
	 * as the properties of the Backplane param
	 * 
	 * @param bp
	 * Backplane instance
	 */
	public Backplane(Backplane bp) {
		// Copies alarmed, from and to only; state is not copied and stays at its initial 0.
		this.update(bp);
		setObjectType(OBJ_TYPE_BACKPLANE);
	}

	/**
	 * This method will update this instance properties to be the same as those in
	 * the Backplane param
	 * 
	 * @param bp
	 * Backplane instance
	 * 
	 */
	public void update(Backplane bp) {
		this.alarmed = bp.alarmed;
		this.from=bp.from;
		this.to=bp.to;
	}

	public boolean getAlarmed() {
		return alarmed;
	}
	
	public void setAlarmed( boolean alarmed ) {
		this.alarmed=alarmed;
	}
	
	public int getFrom() {
		return from;
	}

	public int getTo() {
		return to;
	}

	public int getState() {
		return state;
	}

	private boolean alarmed = false;
	private int from=0;
	private int to=0;
	private int state = 0;
	
	
}
