/*
 * Turns statistics collection on and off for headings or trunk ids and fetches a per-port
 * statistics report, each by calling a native function looked up through the inherited _ipath.
 * Every call writes its result code to the inherited _Status, and a nonzero code leads to
 * getServerError with the same handle. The four switching methods return that raw code, where zero
 * means success. The report method returns converted PortStat objects and frees the native buffer
 * they came from with I_MemFree.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int16;
import com.jniwrapper.Int32;
import com.jniwrapper.Int64;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.PrimitiveArray;

import java.util.ArrayList;

import project.api.data.Heading;
import project.api.data.PortStat;

public class StatisticsApi extends BaseAPI {

    public long activate(int handle, Heading[] heading) {
        // status keeps the raw native code so callers can act on the exact value; getServerError
        // runs only as a side step when it is nonzero.
        long status = 0L;
        Int32 _hServer = new Int32(handle);
        Int32 _count = new Int32(heading.length);
        // Each Heading is wrapped as an I_HEADING in an array sized to heading.length, and that
        // length is passed as the count; a null array throws a NullPointerException before any
        // native call.
        ComplexArray _heading = new ComplexArray(new I_HEADING(), heading.length);
        for (int i = 0; i < heading.length; i++) {
            _heading.setElement(i, new I_HEADING(heading[i]));
        }
        Pointer _pHeading = new Pointer(_heading);

        Function _iactivateStatistics = _ipath.getFunction("I_ActivateStatistics");
        _iactivateStatistics.invoke(_Status, new Parameter[]{_hServer, _count, _pHeading});

        status = _Status.getValue();
        if (_Status.getValue() != 0L) {
            getServerError(handle);
        }

        return status;
    }

    public long deactivate(int handle, Heading[] heading) {
        long status = 0L;
        Int32 _hServer = new Int32(handle);
        Int32 _count = new Int32(heading.length);
        // Same marshalling as activate; only the native function differs.
        ComplexArray _heading = new ComplexArray(new I_HEADING(), heading.length);
        for (int i = 0; i < heading.length; i++) {
            _heading.setElement(i, new I_HEADING(heading[i]));
        }
        Pointer _pHeading = new Pointer(_heading);

        Function _iDeactivateStatistics = _ipath.getFunction("I_DeactivateStatistics");
        _iDeactivateStatistics.invoke(_Status, new Parameter[]{_hServer, _count, _pHeading});

        status = _Status.getValue();
        if (_Status.getValue() != 0L) {
            getServerError(handle);
        }

        return status;
    }

    public long activateTrunks(int handle, ArrayList<Integer> trunkIds) {
        long status = 0L;
        Int32 _hServer = new Int32(handle);
        Int32 _count = new Int32(trunkIds.size());
        // Trunk ids are passed as a packed array of 16-bit integers, so each id must fit in that
        // range; a null element in the list throws when unboxed.
        PrimitiveArray _trunkIds = new PrimitiveArray(new Int16(), trunkIds.size());
        for (int i = 0; i < trunkIds.size(); i++) {
            _trunkIds.setElement(i, new Int16(trunkIds.get(i).intValue()));
        }
        Pointer _pTrunkIds = new Pointer(_trunkIds);

        Function _iactivateStatistics = _ipath.getFunction("I_ActivateTrunkStatistics");
        _iactivateStatistics.invoke(_Status, new Parameter[]{_hServer, _count, _pTrunkIds});

        status = _Status.getValue();
        if (_Status.getValue() != 0L) {
            getServerError(handle);
        }

        return status;
    }

    public long deactivateTrunks(int handle, ArrayList<Integer> trunkIds) {
        long status = 0L;
        Int32 _hServer = new Int32(handle);
        Int32 _count = new Int32(trunkIds.size());
        // Built the same way as in activateTrunks, so both calls pass ids in the same 16-bit
        // layout.
        PrimitiveArray _trunkIds = new PrimitiveArray(new Int16(), trunkIds.size());
        for (int i = 0; i < trunkIds.size(); i++) {
            _trunkIds.setElement(i, new Int16(trunkIds.get(i).intValue()));
        }
        Pointer _pTrunkIds = new Pointer(_trunkIds);

        Function _iDeactivateStatistics = _ipath.getFunction("I_DeactivateTrunkStatistics");
        _iDeactivateStatistics.invoke(_Status, new Parameter[]{_hServer, _count, _pTrunkIds});

        status = _Status.getValue();
        if (_Status.getValue() != 0L) {
            getServerError(handle);
        }

        return status;
    }

    public PortStat[] GetPortStatsReport(int handle, ArrayList<String> portNames, long start, long end, int idle) {

        PortStat[] prtStats = null;

        Int32 _hServer = new Int32(handle);
        // The report window bounds go to native code as 64-bit values, while the idle argument and
        // the port count are 32-bit.
        Int64 _start = new Int64(start);
        Int64 _end = new Int64(end);
        Int32 _idle = new Int32(idle);
        Int32 _portCount = new Int32(portNames.size());

        // Each port name is copied into its own AnsiString of length 51, so the native side
        // receives an array of equal-width string slots.
        ComplexArray _portNames = new ComplexArray(new AnsiString(51), portNames.size());
        for (int i = 0; i < portNames.size(); i++) {
            AnsiString temp = new AnsiString(51);
            temp.setValue(portNames.get(i));
            _portNames.setElement(i, temp);
        }
        Pointer _pPortNames = new Pointer(_portNames);

        // As in the rule calls, a zero count and a zero-length I_PORT_STAT template are passed by
        // pointer so the native call can return both the number of stats and the address of its
        // own buffer.
        Int32 _count = new Int32(0);
        Pointer _pCount = new Pointer(_count);
        ComplexArray _portstat = new ComplexArray(new I_PORT_STAT(), 0);
        ExternalArrayPointer _pPortStat = new ExternalArrayPointer(_portstat);
        Pointer _ppPortStat = new Pointer(_pPortStat);

        Function _iGetPortStatsReport = _ipath.getFunction("I_GetPortStatsReport");
        _iGetPortStatsReport.invoke(_Status, new Parameter[]{_hServer, _start, _end, _idle,
                _portCount, _pPortNames, _pCount, _ppPortStat});

        if (_Status.getValue() == 0L) {
            int count = (int) _count.getValue();
            // On success the result is an array even when the count is zero; on failure prtStats
            // stays null, so callers can tell the two cases apart.
            prtStats = new PortStat[count];
            if (count > 0) {
                // For example, a count of 2 reads two I_PORT_STAT elements, fills prtStats[0] and
                // prtStats[1], then makes one I_MemFree call; with a zero count the read and the
                // free are both skipped.
                _pPortStat.readArray(count);
                for (int i = 0; i < count; i++) {
                    I_PORT_STAT _element = (I_PORT_STAT) _portstat.getElement(i);
                    prtStats[i] = _element.toObject();
                }
                Function _iMemFree = _ipath.getFunction("I_MemFree");
                _iMemFree.invoke(null, _pPortStat);
            }
        } else {
            getServerError(handle);
        }

        return prtStats;
    }
}
