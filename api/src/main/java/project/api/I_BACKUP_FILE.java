/*
 * Wraps a native backup-file descriptor holding a name, description, creator, date and time, and
 * converts it to and from BackupFile. The name and description buffer sizes come from
 * BackupConstants, so changing those constants changes the native layout.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.constants.BackupConstants;
import project.api.data.BackupFile;

class I_BACKUP_FILE extends Structure {
	public AnsiString Name = new AnsiString(BackupConstants.I_MAX_BACKUP_NAME_LEN); // name
	public AnsiString Description = new AnsiString(BackupConstants.I_MAX_BACKUP_DESC_LEN); // description
	public AnsiString User = new AnsiString(51); // user who created backup
	public Int32 Date = new Int32(0); // date of backup
	public Int32 Time = new Int32(0); // time of backup
	public AnsiString TimeDate = new AnsiString(20); // date and time of backup as text

	public I_BACKUP_FILE() {
		// The order Name, Description, User, Date, Time, TimeDate is the native field order, with
		// alignment 1.
		init(new Parameter[] { Name, Description, User, Date, Time, TimeDate }, (short) 1);
	}

	public I_BACKUP_FILE(I_BACKUP_FILE val) {
		this();
		this.initFrom(val);
	}
	
	public I_BACKUP_FILE(BackupFile  val) {
		init(new Parameter[] { Name, Description, User, Date, Time, TimeDate }, (short) 1);
		// The BackupFile's object name goes into the native Name field, and toObject maps it back
		// with setObjectName.
		Name.setValue(val.getObjectName());
		Description.setValue(val.getDescription());
		User.setValue(val.getUser());
		Date.setValue(val.getDate());
		Time.setValue(val.getTime());
		TimeDate.setValue(val.getDateTimeTxt());
		
	} 
	
	@Override
	public Object clone() {
		I_BACKUP_FILE newObj = new I_BACKUP_FILE();
		newObj.initFrom(this);
		return newObj;
	}
	
	public  BackupFile toObject(){
		 BackupFile backupFile = new  BackupFile();
		 backupFile.setObjectName(Name.getValue());
		 backupFile.setDescription(Description.getValue());
		 backupFile.setUser(User.getValue());
		 backupFile.setTime(Time.getValue());
		 backupFile.setDate(Date.getValue());
		 backupFile.setDateTimeTxt(TimeDate.getValue());
	 
		return  backupFile;
	}

}
