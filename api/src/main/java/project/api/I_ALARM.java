/*
 * Mirrors a native alarm record made of integer codes and fixed-length text fields, and converts
 * between it and the Alarm data object. The default constructor zeroes the integers, allocates the
 * text buffers and registers all seventeen fields in layout order. The Alarm constructor fills the
 * fields from getters, and toObject() reads them back into a new Alarm.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.Alarm;

class I_ALARM extends Structure
{
	public Int32 AlmType;
	public Int32 Date;
	public Int32 Time;
	public Int32 AlmNbr;
	public Int32 SeqNbr;
	public Int32 HistAlm;
	public Int32 NegAlm;
	public Int32 SwitchId;

	public AnsiString TimeDate;
	public AnsiString Name;
	public AnsiString AlmTxt;
	public AnsiString PortGroup;
	public AnsiString IfcText;
	public AnsiString PathInfo;
	/**
	 * This is the only integer field placed among the text fields, and its position between
	 * PathInfo and NewName is part of the layout.
	 */
	public Int32 	  GrpPercent;
	public AnsiString NewName;
	public AnsiString SysEventNumberString;

	/***********************************************************************************
	 * Constructors                                                                    *
	 ***********************************************************************************/
	public I_ALARM()
	{
		AlmType = new Int32(0);
		Date	= new Int32(0);
		Time	= new Int32(0);
		AlmNbr  = new Int32(0);
		SeqNbr	= new Int32(0);
		HistAlm = new Int32(0);
		NegAlm  = new Int32(0);
		SwitchId= new Int32(0);

		// Each text capacity is fixed per field and forms part of the native layout.
		TimeDate= new AnsiString(20);
		Name	= new AnsiString(60);
		AlmTxt	= new AnsiString(210);
		PortGroup=new AnsiString(51);
		IfcText	= new AnsiString(20);
		PathInfo= new AnsiString(40);
		GrpPercent = new Int32(0);
		NewName	= new AnsiString(60);
		SysEventNumberString = new AnsiString(66);

		// This order fixes each field's offset, so adding or reordering entries here changes what
		// native code reads.
		init(new Parameter[] {AlmType, Date, Time, AlmNbr, SeqNbr, HistAlm, NegAlm, SwitchId, TimeDate, Name, AlmTxt, PortGroup, 
							  IfcText, PathInfo, GrpPercent, NewName, SysEventNumberString}, (short) 1);
	}

	public I_ALARM(I_ALARM that)
	{
		this();

		initFrom(that);
	}

	/**
	 * Fills a new record from an Alarm. Name takes the alarmed-object name, and NewName takes the
	 * new alarmed-object name.
	 */
	public I_ALARM(Alarm alarm)
	{
		this();

		this.AlmType.setValue(alarm.getType());
		this.Date.setValue(alarm.getDate());
		this.Time.setValue(alarm.getTime());
		this.AlmNbr.setValue(alarm.getAlarmNbr());			/* Alarm number */
		this.SeqNbr.setValue(alarm.getSeqNbr());            /* Alarm Sequence number */
		this.HistAlm.setValue(alarm.getHistAlarm());
		this.NegAlm.setValue(alarm.getNegAlarm());
		this.SwitchId.setValue(alarm.getSwitchHandle());    /* Switch ID */

		this.TimeDate.setValue(alarm.getDateTimeTxt());
		this.Name.setValue(alarm.getAlarmedObjName());                /* Name of the object affected by the alarm */
		this.AlmTxt.setValue(alarm.getAlarmText());
		this.PortGroup.setValue(alarm.getPortGroup());
		this.IfcText.setValue(alarm.getIfcText());
        this.PathInfo.setValue(alarm.getPathInfo());
        this.GrpPercent.setValue(alarm.getGrpPercent());
        this.NewName.setValue(alarm.getNewAlarmedObjName());
        this.SysEventNumberString.setValue(alarm.getSysEventNumberString());
    }

	/***********************************************************************************
	 * Overrides                                                                       *
	 ***********************************************************************************/
	public Object clone()
	{
		// clone() and the copy constructor both copy memory contents into a fresh allocation.
		I_ALARM clone = new I_ALARM();
		clone.initFrom(this);
		return clone;
	}

	/***********************************************************************************
	 * Member functions                                                                *
	 ***********************************************************************************/
	public Alarm toObject()
	{
		// Each call returns a new Alarm built from copied values, so later changes to it do not
		// affect this structure.
		Alarm alarm = new Alarm();

		alarm.setType((int)this.AlmType.getValue());
		// Date, Time and SeqNbr are passed on as the raw long from getValue(), while the other
		// integers are cast to int.
		alarm.setDate(this.Date.getValue());
		alarm.setTime(this.Time.getValue());
		alarm.setAlarmNbr((int)this.AlmNbr.getValue());
		alarm.setSeqNbr(this.SeqNbr.getValue());
		alarm.setHistAlarm((int)this.HistAlm.getValue());
		alarm.setNegAlarm((int)this.NegAlm.getValue());
		alarm.setSwitchHandle((int)this.SwitchId.getValue());

		alarm.setDateTimeTxt(this.TimeDate.getValue());
		// The Name buffer feeds both the object name and the alarmed-object name, so after a round
		// trip both equal the native Name text.
		alarm.setObjectName(this.Name.getValue());
		alarm.setAlarmedObjName(this.Name.getValue());
		alarm.setAlarmText(this.AlmTxt.getValue());
		alarm.setPortGroup(this.PortGroup.getValue());
		alarm.setIfcText(this.IfcText.getValue());
		alarm.setPathInfo(this.PathInfo.getValue());
        alarm.setGrpPercent((int)this.GrpPercent.getValue());
        alarm.setNewAlarmedObjName(this.NewName.getValue());
        alarm.setSysEventNumberString(this.SysEventNumberString.getValue());

		return alarm;
	}
}
