package project.api.data;

/**
 * Audit record. Both constructors tag the object with type 15 after super() runs. The string
 * getters return "" until set.
 */
@SuppressWarnings("serial")
public class AuditTrail extends BaseObject {

	public AuditTrail() {
		super();
		this.setObjectType(OBJ_TYPE_AUDIT_TRAIL);
	}

	public AuditTrail(AuditTrail a) {
		super();
		
		date = a.date;
		time = a.time;
		transNbr = a.transNbr;
		seqNbr = a.seqNbr;
		this.strUser = new StringBuffer(a.strUser);
		this.strDateTime = new StringBuffer(a.strDateTime); 
		this.transText = new StringBuffer(a.transText);
		this.strTermAdr = new StringBuffer(a.strTermAdr);
		this.auditText = new StringBuffer(a.auditText); 
		this.setObjectType(OBJ_TYPE_AUDIT_TRAIL);

	}
	
	/**
	 * Returns only the audit text.
	 */
	@Override
	public String toString() {
		return(auditText.toString());
	}


	public String getAuditText(){
		return(auditText.toString());
	}
	
	/***************************************
	 * setAuditText
	 * Set audit text
	 * @param Txt - audit text
	 ****************************************/
	public void setAuditText(String Txt)
	{
		// Clears, then appends, so the buffer object stays the same. A null argument stores the
		// text "null", as with every string setter here.
		auditText.setLength(0);
		auditText.append(Txt);
	}

	public String getTermAdr(){
		return(strTermAdr.toString());
	}
	
	/***************************************
	 * setTermAdr
	 * Set terminal address
	 * @param adr - terminal address
	 ****************************************/
	public void setTermAdr(String adr)
	{
		strTermAdr.setLength(0);
		strTermAdr.append(adr);
	}

	
	public String getTransTxt(){
		return(transText.toString());
	}
	
	/***************************************
	 * setTransTxt
	 * Set transaction text
	 * @param txt - transaction text
	 ****************************************/
	public void setTransTxt(String txt)
	{
		transText.setLength(0);
		transText.append(txt);
	}


	
	public String getUser(){
		return(strUser.toString());
	}
	
	/***************************************
	 * setUser
	 * Set audit user
	 * @param user - audit user
	 ****************************************/
	public void setUser(String user)
	{
		strUser.setLength(0);
		strUser.append(user);
	}


	
	public String getDateTimeTxt(){
		return(strDateTime.toString());
	}
	
	/***************************************
	 * setDateTimeTxt
	 * Set date/time text
	 * @param strDatTim - date/time text
	 ****************************************/
	public void setDateTimeTxt(String strDatTim)
	{
		strDateTime.setLength(0);
		strDateTime.append(strDatTim);
	}


	
	public long getSeqNbr(){
		return(seqNbr);
	}
	
	/***************************************
	 * setSeqNbr
	 * Set audit seq nbr
	 * @param seq - audit seq nbr
	 ****************************************/
	public void setSeqNbr(long seq)
	{
		seqNbr = seq;
	}

	
	
	public long getDate(){
		return(date);
	}
	
	/***************************************
	 * setDate
	 * Set audit  date
	 * @param transDate - audit date
	 ****************************************/
	public void setDate(long transDate)
	{
		date = transDate;
	}

	public long getTime(){
		return(time);
	}
	
	/***************************************
	 * setTime
	 * Set audit  time
	 * @param transTime - audit time
	 ****************************************/
	public void setTime(long transTime)
	{
		time = transTime;
	}

	
	
	/**
	 * A short, so the number ranges from -32768 to 32767. Callers holding an int must cast it, and
	 * values outside that range wrap.
	 */
	public short getTransactionNbr(){
		return(transNbr);
	}
	
	/***************************************
	 * setTransactionNbr
	 * Set audit  transaction nbr
	 * @param nbr - audit transaction nbr
	 ****************************************/
	public void setTransactionNbr(short nbr)
	{
		transNbr = nbr;
	}


	
	// member variables
	private long  date= 0;
	private long  time= 0;
	private short transNbr= 0;
	private long  seqNbr= 0;
	
	private StringBuffer strDateTime = new StringBuffer();
	private StringBuffer strTermAdr = new StringBuffer();
	private StringBuffer auditText = new StringBuffer();
	private StringBuffer strUser = new StringBuffer();
	private StringBuffer transText = new StringBuffer();
	/**
	 * Changing this value makes instances serialized earlier fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
}
