package project.api.data;

public class ProductId extends BaseObject {

	/**
	 * Default constructor
	 */
	public ProductId() {
		this.setObjectType(42);
	}

	/**
	 * @return the ProductId1
	 */
	public String getProductId1() {
		return this.prodId1.toString();
	}

	/**
	 * @param prodid
	 *            the ProductId1 to set
	 */
	public void setProductId1(String prodid) {
		// Clears and refills the buffer; a null prodid is stored as the text "null".
		this.prodId1.setLength(0);
		this.prodId1.append(prodid);
	}

	/**
	 * @return the ProductId2
	 */
	public String getProductId2() {
		return this.prodId2.toString();
	}

	/**
	 * @param prodid
	 *            the ProductId2 to set
	 */
	public void setProductId2(String prodid) {
		this.prodId2.setLength(0);
		this.prodId2.append(prodid);
	}

	// member data
	private StringBuffer prodId1 = new StringBuffer(27);
	/**
	 * Initial capacity only; StringBuffer grows, so longer ids are kept whole.
	 */
	private StringBuffer prodId2 = new StringBuffer(27);
	
	private static final long serialVersionUID = 1L;
}  // end ProductId class
