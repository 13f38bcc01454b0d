/*
 * Carries data-generator poll results across the native boundary as a packed structure: a switch
 * handle, a result code, a PIM address, and two parallel 48-entry arrays of per-port status bytes
 * and error counters. The DataGenPollResults constructor copies the Java object in, and toObject
 * builds a fresh object from the native memory.
 */
package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt32;
import com.jniwrapper.UInt8;

import project.api.data.DataGenPollResults;

class I_DGPOLLRESULTS extends Structure
{
	public Int32 swiHandle = new Int32(0);
	public Int32 resultCode = new Int32(0);
	public I_PIM_ADDR PimAddress = new I_PIM_ADDR();
	/**
	 * One unsigned byte per port, and in the next field one unsigned 32-bit counter per port; both
	 * arrays are fixed at 48 entries.
	 */
	public PrimitiveArray PortStatus = new PrimitiveArray(UInt8.class, 48);
	public PrimitiveArray errCount = new PrimitiveArray(UInt32.class, 48);

	public I_DGPOLLRESULTS()
	{
		init(new Parameter[] { swiHandle,
				resultCode,
				PimAddress,
				PortStatus,
				errCount
		}, (short) 1);
	}

	public I_DGPOLLRESULTS(I_DGPOLLRESULTS that)
	{
		this();
		this.initFrom(that);
	}
	public I_DGPOLLRESULTS(DataGenPollResults results)
	{
		init(new Parameter[] { swiHandle,
				resultCode,
				PimAddress,
				PortStatus,
				errCount }, (short) 1);
		swiHandle.setValue(results.getSwitchHandle());
		resultCode.setValue(results.getResultCode());
		PimAddress.Chassis.setValue(results.getAddress().getChassisNumber());
		PimAddress.Pim.setValue(results.getAddress().getPimNumber());
		byte tmp[] = results.getPortStatus();
		// Writes only as many elements as the Java array holds; if that array is shorter, the
		// remaining native entries are left as they were.
		for(int i=0; i<tmp.length; i++)
		{
			PortStatus.setElement(i, new UInt8((short)tmp[i]));
		}
		long errCounts[] = results.getErrCount();
		for(int i=0; i<errCounts.length; i++)
		{
			errCount.setElement(i, new UInt32(errCounts[i]));
		}
	}

	public Object clone()
	{
		I_DGPOLLRESULTS clone = new I_DGPOLLRESULTS();
		clone.initFrom(this);
		return clone;
	}

	public DataGenPollResults toObject()
	{
		// Always sized to 48, so the result holds one value per native slot whatever the structure
		// was built from.
		long[] errCounts = new long[48];
		DataGenPollResults results = new DataGenPollResults();
		results.setSwitchHandle((int)swiHandle.getValue());
		results.setResultCode((int)resultCode.getValue());
		results.getAddress().setChassisNumber((int)PimAddress.Chassis.getValue());
		results.getAddress().setPimNumber((int)PimAddress.Pim.getValue());
		// getBytes returns the raw memory of the UInt8 array, so each status byte maps one to one.
		results.setPortStatus(PortStatus.getBytes());
		for(int i=0; i<48; i++)
		{
			// UInt32 values come back as long, which holds the full unsigned range (for example
			// 4294967295) without going negative.
			errCounts[i] = ((UInt32)errCount.getElement(i)).getValue();
		}
		results.setErrCount(errCounts);
		return results;
	}
}
