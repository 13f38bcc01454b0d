package main.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The IPv6 address box in decimal mode, its mode until setHexOnly(true): each field holds its
 * group's value in base 10.
 */
class IPv6AddressBoxTest
{
	/** Groups typed in decimal, 65535 and 10 among them, give the address of those values. */
	@Test
	void decimalGroupsGiveTheirAddress() throws Exception
	{
		IPv6AddressBox box = new IPv6AddressBox();
		ExtTextField[] fields = {box.m_first, box.m_second, box.m_third, box.m_fourth, box.m_fifth, box.m_sixth, box.m_seventh, box.m_eighth};
		String[] typed = {"65535", "0", "0", "0", "0", "0", "0", "10"};
		SwingUtilities.invokeAndWait(() -> {
			// One key at a time, as a user types.
			for (int i = 0; i < fields.length; i++)
				for (char c : typed[i].toCharArray())
					fields[i].replaceSelection(String.valueOf(c));
		});
		assertEquals("ffff:0000:0000:0000:0000:0000:0000:000a", box.getIPv6Address());
	}
}
