/*
 * A plain holder pairing a HalfPathAddr with a subport status and an error count; the status is
 * read and written through getPortStatus and setPortStatus.
 */
package project.api.data;

public class SubportStats
{
	        public HalfPathAddr getHalfPathAddr()
        {
           return (myHalfPathAddr);
        }
        
        public void setHalfPathAddr( HalfPathAddr halfPathAddr)
        {
           myHalfPathAddr = halfPathAddr;
        }
        
        public short getPortStatus()
        {
           return (mySubportStatus);
        }
        
        public void setPortStatus( short portStatus)
        {
           mySubportStatus = portStatus;
        }
        
        public long getErrorCount()
        {
           return (myErrorCount);
        }

        public void setErrorCount( long errorCount)
        {
           myErrorCount = errorCount;
        }
        
        
        /**
         * Starts as a fresh HalfPathAddr, so getHalfPathAddr is non-null until
         * setHalfPathAddr(null) is called.
         */
        private HalfPathAddr myHalfPathAddr = new HalfPathAddr();
        private short mySubportStatus = 0;
        private long myErrorCount = 0;
}
