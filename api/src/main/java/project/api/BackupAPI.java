/*
 * Lists, creates, revises, deletes and restores backup files on the server through the native
 * library held in BaseAPI. getBackupFiles follows the count-plus-native-array pattern and frees
 * the array with I_MemFree. The other four methods send the handle with a name and/or an
 * I_BACKUP_FILE structure and report success as a boolean. Each method records the server's error
 * text through getServerError when the native status is nonzero.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.BackupFile;

public class BackupAPI extends BaseAPI {

	public BackupFile[] getBackupFiles(int handle) {
		// Stays null on failure. On success it becomes an array of length count, possibly zero, so
		// callers can tell the two cases apart without getStatus.
		BackupFile[] backups = null; 
		Int32 _hServer = new Int32(handle);
		Int32 _BackupCount = new Int32( 0 );
		Pointer _pBackupCount = new Pointer( _BackupCount );
		ComplexArray _BackupFiles = new ComplexArray( new I_BACKUP_FILE(), 0 );
		ExternalArrayPointer _pBackupFiles = new ExternalArrayPointer( _BackupFiles );
		Pointer _ppBackupFiles = new Pointer( _pBackupFiles );

		Function _iBackupFiles = _ipath.getFunction("I_GetBackupFiles");
		_iBackupFiles.invoke(_Status, 
				new Parameter[] { 
				_hServer, 
				_pBackupCount,
				_ppBackupFiles
		});

		if( _Status.getValue() == 0 ) {

			int count = (int)_BackupCount.getValue();
			backups = new BackupFile[count];
			if( count > 0 ) {
				_pBackupFiles.readArray(count);

				for( int i = 0; i < count; i++ ) {
					I_BACKUP_FILE _element = (I_BACKUP_FILE)_BackupFiles.getElement(i);
					backups[i] = _element.toObject();
				}

				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, _pBackupFiles );
			}
		} else {
			// some error occurred.
			this.getServerError(handle);
		}

		return backups;  
	}

	/**
	 * file must not be null, because both the structure and the backup-logs flag are built from it
	 * before the call.
	 */
	public boolean createBackupFile(int handle, BackupFile file) {
		boolean success = false;
		Int32 _hServer = new Int32( handle );
		I_BACKUP_FILE _File = new I_BACKUP_FILE(file);
		Pointer _pFile = new Pointer(_File);
		// The backup-logs flag travels as its own Int32 argument next to the file structure: 1 for
		// true, 0 for false.
		Int32 _BackupLogs = new Int32( file.getBackupLogs()? 1:0 );

		Function _iCreateBackupFile = _ipath.getFunction("I_CreateBackupFile");
		_iCreateBackupFile.invoke(_Status, 
				new Parameter[] { 
				_hServer,
				_pFile,
				_BackupLogs
		});

		if( _Status.getValue() == 0 ) {
			success = true;   
		} else {
			// some error occurred.
			this.getServerError(handle);
		}

		return success;  
	}

	/**
	 * name identifies the existing backup to change, and file carries its new values; both reach
	 * the native call by pointer.
	 */
	public boolean reviseBackupFile(int handle, String name, BackupFile file) {
		boolean success = false;
		Int32 _hServer = new Int32( handle );
		AnsiString _Name = new AnsiString(name);
		Pointer _pName = new Pointer(_Name);
		I_BACKUP_FILE _File = new I_BACKUP_FILE( file );
		Pointer _pFile = new Pointer( _File );

		Function _iReviseBackupFile = _ipath.getFunction("I_ReviseBackupFile");
		_iReviseBackupFile.invoke(_Status, 
				new Parameter[] { 
				_hServer,
				_pName,
				_pFile
		});

		if( _Status.getValue() == 0 ) {
			success = true;   
		} else {
			// some error occurred.
			this.getServerError(handle);
		}

		return success;  
	}   

	public boolean deleteBackupFile(int handle, String name) {
		boolean success = false;
		Int32 _hServer = new Int32( handle );
		AnsiString _Name = new AnsiString(name);
		Pointer _pName = new Pointer(_Name);

		Function _iDeleteBackupFile = _ipath.getFunction("I_DeleteBackupFile");
		_iDeleteBackupFile.invoke(_Status, 
				new Parameter[] { 
				_hServer,
				_pName
		});

		if( _Status.getValue() == 0 ) {
			success = true;   
		} else {
			// some error occurred.
			this.getServerError(handle);
		}

		return success;
	}

	/**
	 * As with delete, only the handle and the name are sent, and false means the native status was
	 * nonzero.
	 */
	public boolean restoreBackupFile(int handle, String name) {
		boolean success = false;
		Int32 _hServer = new Int32( handle );
		AnsiString _Name = new AnsiString(name);
		Pointer _pName = new Pointer(_Name);

		Function _iRestoreBackupFile = _ipath.getFunction("I_RestoreBackupFile");
		_iRestoreBackupFile.invoke(_Status, 
				new Parameter[] { 
				_hServer,
				_pName
		});

		if( _Status.getValue() == 0 ) {
			success = true;   
		} else {
			// some error occurred.
			this.getServerError(handle);
		}

		return success;  
	}
}
