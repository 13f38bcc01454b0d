/*
 * Appends the server's audit trail to a table the caller owns, one seven-column row per entry.
 * Entries whose sequence number is already in the table are skipped, so calling it again only adds
 * new history. Each time is converted from UTC to the configured time zone for display.
 */
package ipath.cmds;

import java.util.ArrayList;

import main.global.GlobalVar;

import project.api.AuditTrailAPI;
import project.api.data.AuditTrail;
import project.api.data.TimeStamp;

public class GetAuditTrailCmd extends CmdBase{

	/**
	 * The row holds selection, timestamp, terminal address, user, transaction, description and
	 * sequence number in that order, so the Long lands at index 6.
	 */
	public final int SEQNBR_COL = 6;
	public GetAuditTrailCmd()
	{
		
	}


	public void buildAuditTable(ArrayList<ArrayList<Object>> tableData){
		AuditTrailAPI auditApi;
		ArrayList<AuditTrail> trans;
		ArrayList<Object> rowData;
		TimeStamp tmStamp;
		long srchSeqNbr;
		boolean foundSeqMatch;
		int count;
		ArrayList<Object> rowInspect;
		long curSeqNbr;
		String DATE_FORMAT = "hh:mm:ssaa MM/dd/yy";
		String conTime;	
		
		auditApi = new AuditTrailAPI();
		
		trans = auditApi.GetAuditTrail(GlobalVar.serverHandle);
		
		// A null result leaves tableData untouched and reports no error.
		if ( trans != null ){
			for (AuditTrail at: trans){
				// Check to make sure that the new entry isn't already in the history.
				srchSeqNbr = at.getSeqNbr();
				foundSeqMatch = false;

				count = tableData.size();
				// A linear scan over every existing row, and each row must hold a Long at
				// SEQNBR_COL or the cast fails. With rows numbered 10 and 11, an entry numbered 11
				// is dropped and one numbered 12 is appended.
				for (int i=0; i < count && foundSeqMatch == false; i++){
					rowInspect = tableData.get(i);
					curSeqNbr = (Long)rowInspect.get(SEQNBR_COL);
					if ( curSeqNbr == srchSeqNbr)
						foundSeqMatch = true;					
				}
				if ( foundSeqMatch == false){
					rowData = new ArrayList();
					tmStamp = new TimeStamp();
					conTime = GlobalVar.appMain.ConvertUTCToTimeZone(at.getDateTimeTxt(), GlobalVar.timeZoneSettings.getTimeZone(), DATE_FORMAT);

					tmStamp.setTimeText(conTime);
					tmStamp.setTime( at.getTime());
					tmStamp.setDate( at.getDate());
					tmStamp.setSeqNbr(at.getSeqNbr());
								
					//Add selection column
					rowData.add(Integer.valueOf(0));
					//Add timestamp column
					rowData.add(tmStamp);
					//Add terminal address
					rowData.add(at.getTermAdr());
					//Add user name
					rowData.add(at.getUser());					
					//Add transaction name
					rowData.add(at.getTransTxt());
					//Add description
					rowData.add(at.getAuditText());
					//Add sequence number
					rowData.add(Long.valueOf(at.getSeqNbr()));
					tableData.add(rowData);

				}
			}
		}
		
		return;
	}
	
}
