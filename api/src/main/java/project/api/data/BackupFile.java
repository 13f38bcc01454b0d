package project.api.data;

/**
 * This class is the Java version of the BackupFile structure.
 * 
 */
public class BackupFile extends BaseObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 */
	public BackupFile() {
		setObjectType(OBJ_TYPE_BACKUP_FILE); //BackupFile;
	}

	/**
	 * Copy Constructor
	 * 
	 * @param backupFile
	 */
	public BackupFile(BackupFile backupFile) {
		// Copies every field except backupLogs, which stays false in the new object.
		setObjectName(backupFile.getObjectName());
		setDescription(backupFile.getDescription());
		setUser(backupFile.getUser());
		setDate(backupFile.getDate());
		setTime(backupFile.getTime());
		setDateTimeTxt(backupFile.getDateTimeTxt());
		setPath(backupFile.getPath());
		// Type is set after the name, so the setters above cannot leave a different type behind.
		setObjectType(OBJ_TYPE_BACKUP_FILE); //BackupFile;
	}
	
	/**
	 * This method will update this instance properties to be the same as those in the BackupFile param
	 * 
	 */
	public void update(BackupFile backupFile) {
		// Leaves backupLogs and the object type unchanged.
		setObjectName(backupFile.getObjectName());
		setDescription(backupFile.getDescription());
		setUser(backupFile.getUser());
		setDate(backupFile.getDate());
		setTime(backupFile.getTime());
		setDateTimeTxt(backupFile.getDateTimeTxt());
		setPath(backupFile.getPath());
	}

	@Override
	public String toString() {
		return getObjectName();
	}

	@Override
	public String getObjectName() {
		// Returns a new String, so later changes to the buffer do not alter a name already handed
		// out.
		return myName.toString();
	}

	@Override
	public void setObjectName(String name) {
		// Clearing before appending replaces the old text; a null name is appended as the text
		// "null", not stored as null.
		myName.setLength(0);
		myName.append(name);
	}

	/**
	 * Gets the description
	 * 
	 * @return description
	 */
	public String getDescription() {
		return myDesc.toString();
	}

	/**
	 * Sets the Description
	 */
	public void setDescription(String description) {
		myDesc.setLength(0);
		myDesc.append(description);
	}

	/**
	 * Gets the User
	 */
	public String getUser() {
		return myUser.toString();
	}

	/**
	 * Sets the User
	 */
	public void setUser(String user) {
		myUser.setLength(0);
		myUser.append(user);
	}

	/**
	 * Gets the strDateTime
	 */
	public String getDateTimeTxt() {
		return myDateTime.toString();
	}

	/**
	 * Sets the strDatTim
	 */
	public void setDateTimeTxt(String strDatTim) {
		myDateTime.setLength(0);
		myDateTime.append(strDatTim);
	}

	/**
	 * Gets the Date
	 */
	public long getDate() {
		return myDate;
	}

	/**
	 * Sets the Date
	 */
	public void setDate(long date) {
		myDate = date;
	}

	/**
	 * Gets the Time
	 */
	public long getTime() {
		return myTime;
	}

	/**
	 * Sets theTime
	 */
	public void setTime(long time) {
		myTime = time;
	}

	/**
	 * Gets the Path
	 */
	public String getPath() {
		return myPath.toString();
	}

	/**
	 * Sets the Path
	 */
	public void setPath(String path) {
		myPath.setLength(0);
		myPath.append(path);
	}

	/**
	 * Indicates whether to backup logs or not
	 * 
	 * @return true if backing up logs as well
	 */
	public boolean getBackupLogs() {
		return backupLogs;
	}

	/**
	 * Sets flag indicating whether to backup logs or not
	 * 
	 * @param backupLogs
	 *            true to backup logs as well
	 */
	public void setBackupLogs(boolean backupLogs) {
		this.backupLogs = backupLogs;
	}

	/**
	 * These capacities are only initial sizes; the buffers grow, so longer values are kept in full
	 * rather than cut off.
	 */
	private StringBuffer myName = new StringBuffer(56); // Backup File Name
	private StringBuffer myDesc = new StringBuffer(256); // Backup File Description
	private StringBuffer myUser = new StringBuffer(50); // User Name
	private StringBuffer myDateTime = new StringBuffer(); // Backup File Date Time String
	private long myDate = 0; // Backup File Date
	private long myTime = 0; // Backup File Time
	private StringBuffer myPath = new StringBuffer(); // Backup File Path
	private boolean backupLogs = false;
}
