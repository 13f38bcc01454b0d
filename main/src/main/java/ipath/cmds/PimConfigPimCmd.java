/*
 * Adds, revises or deletes one PIM from an array on a background thread and hands the outcome to a
 * PimConfigPimRsp on the Swing thread. Each call works only on pims[index] and passes index + 1,
 * the growing error text and the error count forward in the response. Text from earlier calls
 * comes in as errorStr and is passed on unchanged when this PIM succeeds.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.PimAPI;
import project.api.constants.PimConstants;
import project.api.data.CommandError;
import project.api.data.Pim;

public class PimConfigPimCmd extends CmdBase
{
   // Public Methods
   public PimConfigPimCmd(Object thisRef,boolean closeOnError,boolean closeOnSuccess)
   {
      parent_window      = thisRef;
      disposeOnError     = closeOnError;
      disposeOnSuccess   = closeOnSuccess;
   }
   
   /**
    * Wraps one PIM in a one-element array and starts at index 0 with an error count of 0, force
    * off and SFMRevise false.
    */
   public void Execute(final Pim pim,final boolean delete)
   {
      final Pim pims[] = new Pim[1];
      pims[0] = pim; 
      Execute(pims,delete,0,1,"",0,false,false);
   }   
   
   public void Execute(final Pim pim,final boolean delete,final boolean SFMRevise)
   {
      final Pim pims[] = new Pim[1];
      pims[0] = pim; 
      Execute(pims,delete,0,1,"",0,false,SFMRevise);
   }   
   
   public void Execute(final Pim[] pims,final boolean delete,final int index,
                       final int prompt,final String errorStr,final int errorCount)
   {
      Execute(pims,delete,index,prompt,errorStr,errorCount,false,false);
   }
   
   public void Execute(final Pim[] pims,final boolean delete,final int index,
                       final int prompt,final String errorStr,final int errorCount,final boolean force, final boolean SFMRevise)
   {
      
      Runnable runCmd = new Runnable()
      {
         public void run()
         {
            String error       = null;
            int    errCode     = 0;
            // A local copy, so the count can grow; it goes into the response, not back to the
            // caller.
            int    errorCnt    = errorCount;
            PimAPI pimApi      = new PimAPI();
            
            // Address used in messages as chassis.pim; for example, chassis 2 and PIM 5 give 2.5.
            String strPimAddr = pims[index].getAddress().getChassisNumber() + "." + 
                                pims[index].getAddress().getPimNumber();
            
            // Delete is checked first; otherwise a defined PIM, or any PIM when SFMRevise is set,
            // is revised, and the rest are added.
            if ( delete )
            {
               errCode = pimApi.deletePim(pims[index].getSwitchHandle(),pims[index],force);
               if ( errCode != 0 )
               {
                  String strError = pimApi.getErrorString();
                  
                  // For the first error the message starts fresh; later errors are appended to
                  // errorStr after a \n\r separator. Code -301 drops the earlier text and puts the
                  // error on its own line, and text containing <html> is used alone, without the
                  // PIM prefix. Example: count 0, address 2.5 and text busy give PIM 2.5 - busy,
                  // and the count becomes 1.
                  if ( errorCnt == 0 )
                  {
                     if ( errCode != -301 )
                     {
                        if ( !strError.contains("<html>") )
                        	error = "PIM " + strPimAddr + " - " + strError; 
                        else
                           error = strError;
                     }
                     else
                     {
                        if ( !strError.contains("<html>") )
                           error = "PIM " + strPimAddr + "\n" + strError; 
                        else
                           error = strError;

                     }
                  }
                  else
                  {
                     if ( errCode != -301 )
                     {
                        if ( !strError.contains("<html>") )
                        	error = errorStr + "\n\rPIM " + strPimAddr +  " - " + strError; 
                        else
                           error = strError;
                     }
                     else
                     {
                        if ( !strError.contains("<html>") )
                           error = "PIM " + strPimAddr + "\n" + strError; 
                        else
                           error = strError;
                     }
                  }
                  errorCnt++;
               }
               else
                  error = errorStr;
            }
            else if ( pims[index].isDefined() || SFMRevise )
            {
               // revisePim returns a list of CommandError; an empty list counts as success.
               errors = pimApi.revisePim(pims[index].getSwitchHandle(),pims[index],force);
               if ( errors.size() > 0 )
               {
                  // Only the first entry's code chooses the format for every entry.
                  errCode = errors.get(0).getErrorCode();
                  error = errorStr;
                  // When the count is 0 the first entry starts the text, and each later entry adds
                  // \n\rPIM addr - text. With I_ERROR_QUERY_FORCE each entry replaces the text, so
                  // only the last one remains. Example: entries x and y, count 0 and another code
                  // give PIM 2.5 - x\n\rPIM 2.5 - y and a count of 2.
                  for ( CommandError e : errors )
                  {
                     if ( errorCnt == 0 )
                     {
                        if ( errCode != PimConstants.I_ERROR_QUERY_FORCE )
                        {
                           error = "PIM " + strPimAddr + " - " + e.getErrorText(); 
                        }
                        else
                        {
                           error = "PIM " + strPimAddr + "\n" + e.getErrorText(); 
                        }
                     }
                     else
                     {
                        if ( errCode != PimConstants.I_ERROR_QUERY_FORCE )
                        {
                           error = error + "\n\rPIM " + strPimAddr + " - " + e.getErrorText(); 
                        }
                        else
                        {
                           error = "PIM " + strPimAddr + "\n" + e.getErrorText(); 
                        }
                     }
                     errorCnt++;
                  }
               }
               else
                  error = errorStr;
            }
            else
            {
               // addPim reports failure as false; the message then follows the same
               // first-or-append pattern as delete.
               if ( !pimApi.addPim(pims[index].getSwitchHandle(),pims[index]) )
               {
                  if ( errorCnt == 0 )
                  {
                     error = "PIM " + strPimAddr + " - " +  pimApi.getErrorString();
                  }
                  else
                  {
                     error = errorStr + "\n\rPIM " + strPimAddr + " - " +  pimApi.getErrorString();
                  }
                  errorCnt++;
               }
               else
                  error = errorStr;
            }
            // A new response is built on every call; errorCode holds the code seen here, which
            // stays 0 for a failed add.
            rspHandler = new PimConfigPimRsp();
            rspHandler.pims            = pims;
            rspHandler.delete          = delete;
            rspHandler.index           = index + 1;
            rspHandler.prompt          = prompt;
            rspHandler.errorStr        = error;
            rspHandler.errorCode       = errCode;
            rspHandler.errorCount      = errorCnt;
            rspHandler.parentWindow    = parent_window;
            rspHandler.disposeOnError  = disposeOnError;
            rspHandler.disposeOnSuccess= disposeOnSuccess;
            rspHandler.SFMRevise       = SFMRevise;
            rspHandler.strPimAddr      = strPimAddr;
            SwingUtilities.invokeLater(rspHandler);
         }
      };

       runThread = new Thread(runCmd);
       runThread.start();
    }

    /**
     * Response from the most recent call; each run replaces it.
     */
    PimConfigPimRsp rspHandler = null;
}
