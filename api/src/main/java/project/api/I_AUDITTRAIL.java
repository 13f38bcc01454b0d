/*
 * Mirrors one native audit-trail record as a JNIWrapper structure and converts it to and from the
 * AuditTrail data object. Each constructor registers the nine members with init in a fixed order,
 * which defines the native layout. The constructor then either leaves the members zeroed, copies
 * another instance, or loads them from an AuditTrail, and toObject reads them back into a new
 * AuditTrail.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.ShortInt;
import com.jniwrapper.Structure;

import project.api.data.AuditTrail;

class I_AUDITTRAIL extends Structure {
	public Int32 Date = new Int32(0); // date
	public Int32 Time = new Int32(0); // time
	public Int32 SeqNbr = new Int32(0); // sequence number
	public ShortInt TransNbr = new ShortInt(0L); // transaction number
	public AnsiString TimeDate = new AnsiString(20); // date and time
	public AnsiString TermAdr = new AnsiString(10); // terminal address
	public AnsiString User = new AnsiString(50); // user-name
	public AnsiString TransText = new AnsiString(40); // transaction text
	public AnsiString AuditText = new AnsiString(210); // audit texts

	public I_AUDITTRAIL() {
		// The member order in this array is the native field order, and the (short) 1 argument is
		// the structure alignment, so reordering or adding members changes the layout the native
		// side reads.
		init(new Parameter[] { Date, Time, SeqNbr, TransNbr, TimeDate, TermAdr, User, TransText, AuditText },
				(short) 1);
	}

	public I_AUDITTRAIL(I_AUDITTRAIL val) {
		// this() must run first so the members are registered before initFrom copies val's values
		// into them.
		this();
		this.initFrom(val);
	}				

	public I_AUDITTRAIL(AuditTrail at) {
		init(new Parameter[] { Date, Time, SeqNbr, TransNbr, TimeDate, TermAdr, User, TransText, AuditText },
				(short) 1);
		
		this.Date.setValue(at.getDate());
		this.Time.setValue(at.getTime());
		this.SeqNbr.setValue(at.getSeqNbr());
		this.TransNbr.setValue(at.getTransactionNbr());
		this.TimeDate.setValue(at.getDateTimeTxt());
		this.TermAdr.setValue(at.getTermAdr());
		this.User.setValue(at.getUser());
		this.TransText.setValue(at.getTransTxt());
		this.AuditText.setValue(at.getAuditText());
	}
	
	@Override
	public Object clone() {
		I_AUDITTRAIL newObj = new I_AUDITTRAIL();
		newObj.initFrom(this);
		return newObj;
	}
	
	public  AuditTrail toObject(){
		 AuditTrail at =  new  AuditTrail();
		 at.setDate(this.Date.getValue());
		 at.setTime(this.Time.getValue());
		 at.setSeqNbr(this.SeqNbr.getValue());
		 // The cast narrows the value read from the 16-bit ShortInt back to the short that
		 // AuditTrail takes.
		 at.setTransactionNbr((short)this.TransNbr.getValue());
		 at.setDateTimeTxt(this.TimeDate.getValue());
		 at.setTermAdr(this.TermAdr.getValue());
		 at.setUser(this.User.getValue());
		 at.setTransTxt(this.TransText.getValue());
		 at.setAuditText(this.AuditText.getValue());

		return  at;
	}
	
}
