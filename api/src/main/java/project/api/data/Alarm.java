package project.api.data;

/**
 * Alarm record. Both constructors tag the object with type 14 after super() runs. The string
 * getters return "" until set.
 */
@SuppressWarnings("serial")
public class Alarm extends BaseObject {
	public Alarm() {
		super();
		this.setObjectType(OBJ_TYPE_ALARM);
	}

	public Alarm(Alarm a) {
		super();
		AlmType = a.AlmType;
		date = a.date;
		time = a.time;
		almNbr = a.almNbr;
		seqNbr = a.seqNbr;
		histAlarm = a.histAlarm;
		negAlarm = a.negAlarm;
		switchId = a.switchId;
		GrpPercent = a.GrpPercent;
		this.ifcText = new StringBuffer(a.ifcText); 
		this.strDateTime = new StringBuffer(a.strDateTime); 
		this.strName = new StringBuffer(a.strName); 
		this.strNewName = new StringBuffer(a.strNewName); 
		this.alarmText = new StringBuffer(a.alarmText);
		this.PortGroup = new StringBuffer(a.PortGroup);
		this.PathInfo = new StringBuffer(a.PathInfo);
		this.SysEventNumberString = new StringBuffer(a.SysEventNumberString);
		this.setObjectType(OBJ_TYPE_ALARM);

	}
	
	@Override
	public String toString() {
		return(alarmText.toString());
	}

	public void setType(int type){
		AlmType = type;
	}
	
	public int getType(){
		return AlmType;
	}
	
	/***************************************
	 * setAlarmNbr
	 * Set alarm nbr
	 * @param aNbr - alarm nbr
	 ****************************************/
	public void setAlarmNbr(int aNbr)
	{
		almNbr = aNbr;
	}


	/***************************************
	 * getAlarmNbr
	 *  Return alarm nbr
	 * @return Alarm Nbr
	 ****************************************/
	public int getAlarmNbr(){
		return(almNbr);
	}
	

	/***************************************
	 * getAlarmText
	 *  Return alarm text
	 * @return alarmText
	 ****************************************/
	public String getAlarmText(){
		return(alarmText.toString());
	}
	
	/***************************************
	 * setAlarmText
	 * Set alarm text
	 * @param almTxt - alarm text
	 ****************************************/
	public void setAlarmText(String almTxt)
	{
		// Clears, then appends. As with every string setter here, a null argument leaves the text
		// "null".
		alarmText.setLength(0);
		alarmText.append(almTxt);
	}


	
	  
	/***************************************
	 * getPortGroup
	 * Return port group
	 * @return  port group
	 ****************************************/
	public String getPortGroup(){
		return(PortGroup.toString());
	}
	

	/***************************************
	 * setPortGroup
	 * Set port group
	 * @param  portGroup - port group
	 ****************************************/
	public void setPortGroup(String portGroup)
	{
		PortGroup.setLength(0);
		PortGroup.append(portGroup);
	}

	
	/***************************************
	 * getIfcText
	 *  Return interface text
	 * @return ifcText
	 ****************************************/
	public String getIfcText(){
		return(ifcText.toString());
	}
	
	/***************************************
	 * setIfcText
	 * Set interface text
	 * @param ifcTxt - interface text
	 ****************************************/
	public void setIfcText(String ifcTxt)
	{
		ifcText.setLength(0);
		ifcText.append(ifcTxt);
	}


	/***************************************
	 * getPathInfo
	 * Return Path Info
	 * @return Path Info
	 ****************************************/
	public String getPathInfo(){
		return(PathInfo.toString());
	}
	
	/***************************************
	 * setPathInfo
	 * Set path info
	 ****************************************/
	public void setPathInfo(String pathInfo)
	{
		PathInfo.setLength(0);
		PathInfo.append(pathInfo);
	}



	
	/***************************************
	 * getAlarmedObjName
	 * Return Name of object alarmed
	 * @return
	 ****************************************/
	public String getAlarmedObjName(){
		return(strName.toString());
	}
	
	/***************************************
	 * setAlarmedObjName
	 * Set Name of object alarmed
	 ****************************************/
	public void setAlarmedObjName(String name)
	{
		strName.setLength(0);
		strName.append(name);
	}



	/***************************************
	 * getNewAlarmedObjName
	 * Return new Name of object alarmed
	 * @return
	 ****************************************/
	public String getNewAlarmedObjName(){
		return(strNewName.toString());
	}

		
	/***************************************
	 * setNewAlarmedObjName
	 * Set New Name of object alarmed
	 ****************************************/
	public void setNewAlarmedObjName(String name)
	{
		strNewName.setLength(0);
		strNewName.append(name);
	}


	
	/***************************************
	 * getDateTimeTxt
	 * Return date/time text
	 * @return strDateTime
	 ****************************************/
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



	
	/***************************************
	 * getNegAlarm
	 * Return alarm
	 * @return negAlarm
	 ****************************************/
	public int getNegAlarm(){
		return(negAlarm);
	}
	
	/***************************************
	 * setNegAlarm
	 * Set alarm
	 * @param  Neg
	 ****************************************/
	public void setNegAlarm(int Neg)
	{
		negAlarm = Neg;
	}


	
	/***************************************
	 * getSeqNbr
	 * Return alarm sequence nbr
	 * @return seqNbr
	 ****************************************/
	public long getSeqNbr(){
		return(seqNbr);
	}
	
	/***************************************
	 * setSeqNbr
	 * Set alarm  sequence nbr
	 * @param  seq
	 ****************************************/
	public void setSeqNbr(long seq)
	{
		seqNbr = seq;
	}

	
	
	/***************************************
	 * getDate
	 * Return date alarm generated
	 * @return date
	 ****************************************/
	public long getDate(){
		return(date);
	}
	
	/***************************************
	 * setDate
	 * Set date alarm generated
	 * @param  almDate
	 ****************************************/
	public void setDate(long almDate)
	{
		date = almDate;
	}

	/***************************************
	 * getTime
	 * Return time alarm generated
	 * @return time
	 ****************************************/
	public long getTime(){
		return(time);
	}
	
	/***************************************
	 * setTime
	 * Set time alarm generated
	 * @param  almTime
	 ****************************************/
	public void setTime(long almTime)
	{
		time = almTime;
	}


	/**
	 * Returns -1 until setSwitchHandle runs, unlike the other numeric fields, which start at 0.
	 */
	@Override
	public int getSwitchHandle() {
		return switchId;
	}
	@Override
	public void setSwitchHandle(int swid) {
		switchId = swid;
		
	}
	



	/***************************************
	 * getGrpPercent
	 * Return percentage of group
	 * @return GrpPercent
	 ****************************************/
	public int getGrpPercent(){
		return(GrpPercent);
	}
	
	
	/***************************************
	 * setGrpPercent
	 * Set percent of group
	 * @param  percent
	 ****************************************/
	public void setGrpPercent(int percent){
		GrpPercent = percent;
	}


	/***************************************
	 * getHistAlarm
	 * Return alarms flag
	 * @return HistAlarm
	 ****************************************/
	public int getHistAlarm(){
		return(histAlarm);
	}
	
	
	/***************************************
	 * setHistAlarm
	 * Set Hist Alarm flag
	 * @param  Hist
	 ****************************************/
	public void setHistAlarm(int Hist)
	{
		histAlarm = Hist;
	}



	
	/***************************************
	 * getSysEventNumberString
	 * Return SysEventNumberString
	 * @return SysEventNumberString
	 ****************************************/
	public String getSysEventNumberString(){
		return(SysEventNumberString.toString());
	}
	
	/***************************************
	 * setSysEventNumberString
	 * Set SysEventNumberString
	 * @param  s
	 ****************************************/
	public void setSysEventNumberString(String s)
	{
		SysEventNumberString.setLength(0);
		SysEventNumberString.append(s);
	}

	
	/***************************************
	 * isBladeUpdateSysEvent
	 * Is this a Blade Update System Event:
	 * a 52 character event number whose characters
	 * 20..27 hold one of the blade update event codes
	 ****************************************/
	public boolean isBladeUpdateSysEvent(){
		boolean val = false;
		
		// The length test runs first, so substring(20, 28) never reads past the end, and any other
		// length gives false. substring(20, 28) takes the 8 characters at indexes 20..27.
		if ( (SysEventNumberString.length() == 52 )&&
			 (    (SysEventNumberString.toString().substring(20,28).equals("00000010")) ||
				 	(SysEventNumberString.toString().substring(20,28).equals("00000011"))||
				 	(SysEventNumberString.toString().substring(20,28).equals("00000012"))||
				 	(SysEventNumberString.toString().substring(20,28).equals("00000013"))||
				 	(SysEventNumberString.toString().substring(20,28).equals("00000014")) )) val = true;
		
		return(val);
	}

	
	
	public boolean isBladeUpdateSysEventDone(){
		boolean val = false;
		
		// Only the last two of the five codes accepted by isBladeUpdateSysEvent count as done, so
		// true here implies true there.
		if ( (SysEventNumberString.length() == 52 )&&
			 (	(SysEventNumberString.toString().substring(20,28).equals("00000013")) ||
				 	(SysEventNumberString.toString().substring(20,28).equals("00000014")) )) val = true;
		
		return(val);
	}

	
	/**
	 * Reads the characters at indexes 44 and 45 as hex and adds 1, so "00" gives 1 and "0A" gives
	 * 11. There is no length check: a string under 46 characters throws
	 * StringIndexOutOfBoundsException, and non-hex text throws NumberFormatException.
	 */
	public int getSysEventChassisNumber(){
		return(Integer.parseInt(SysEventNumberString.toString().substring(44,46), 16) + 1);
	}
	
	/**
	 * Same rule on indexes 46 and 47; for example, "1F" gives 32. Needs at least 48 characters.
	 */
	public int getSysEventBladeNumber(){
		return(Integer.parseInt(SysEventNumberString.toString().substring(46,48), 16) +1);
	}
	
	// member variables
	private int AlmType= 0;
	private long  date= 0;
	private long  time= 0;
	private int almNbr= 0;
	private long  seqNbr= 0;
	private int histAlarm = 0;
	private int  negAlarm= 0;
	private int switchId = -1;
	private int GrpPercent = 0;
	
	
	private StringBuffer strDateTime    = new StringBuffer();
	private StringBuffer strName  = new StringBuffer();
	private StringBuffer strNewName = new StringBuffer();
	private StringBuffer alarmText     = new StringBuffer();
	private StringBuffer PortGroup = new StringBuffer();
	private StringBuffer ifcText  = new StringBuffer();
	private StringBuffer PathInfo = new StringBuffer();
	/**
	 * The blade update tests require exactly 52 characters here.
	 */
	private StringBuffer SysEventNumberString = new StringBuffer();
	
	/**
	 * Changing this value makes instances serialized earlier fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

}
