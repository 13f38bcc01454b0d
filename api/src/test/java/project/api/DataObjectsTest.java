/*
 * Checks three data objects with no native library behind them: a default PceStatistics copied
 * through its copy constructor, a ServerShutdownInfo copied with its address, and a
 * PortFlappingResults holding a PortStats array sent through Java serialization and read back.
 */
package project.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

import project.api.data.PceStatistics;
import project.api.data.PortFlappingResults;
import project.api.data.PortStats;
import project.api.data.ServerShutdownInfo;

/**
 * project.api.data objects copied and serialized as their users do, with no library.
 */
class DataObjectsTest
{
	@Test
	void defaultPceStatisticsAreCopied()
	{
		PceStatistics copy = new PceStatistics(new PceStatistics());

		// Passes only if the copy has a dedupe statistics object whose rxFrames reads 0.
		assertEquals(0, copy.get_pce_dedupe_statistics().get_rxFrames().intValue());
	}

	@Test
	void aShutdownInfosCopyKeepsTheBladeAddress()
	{
		ServerShutdownInfo info = new ServerShutdownInfo();
		info.setAddress(1, 4);

		ServerShutdownInfo copy = new ServerShutdownInfo(info);

		assertEquals(1, copy.getAddress().getChassisNumber());
		assertEquals(4, copy.getAddress().getPimNumber());
	}

	@Test
	void portFlappingResultsWithPortStatsAreSerialized() throws Exception
	{
		PortStats stats = new PortStats();
		stats.setErrorCount(7);
		PortFlappingResults results = new PortFlappingResults();
		results.setPortStats(new PortStats[] { stats });

		// Writes to memory and reads back; writeObject throws NotSerializableException unless both
		// classes are serializable, and the errorCount of 7 must come through.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes))
		{
			out.writeObject(results);
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())))
		{
			assertEquals(7, ((PortFlappingResults) in.readObject()).getPortStats()[0].getErrorCount());
		}
	}
}
