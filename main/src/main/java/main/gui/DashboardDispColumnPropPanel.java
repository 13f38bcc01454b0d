package main.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * Properties page with one checkbox per column of a dashboard table after the first, which
 * always stays shown. Applying it shows or hides those columns. The table must use an
 * XTableColumnModel, as both dashboard tables do.
 */
public class DashboardDispColumnPropPanel extends PropertiesPanel
{
	public DashboardDispColumnPropPanel(JTable table)
	{
		myTable = table;
		initComponents();
		CreateCheckboxes();
	}

	/**
	 * Box i-1 belongs to model column i. HTML tags in a header become spaces.
	 */
	private void CreateCheckboxes()
	{
		XTableColumnModel myColumnModel = (XTableColumnModel) myTable.getColumnModel();
		int nbrColumns = myColumnModel.getColumnCount(false);
		for (int i = 1; i < nbrColumns; i++)
		{
			TableColumn column = myColumnModel.getColumnByModelIndex(i);
			String name = String.valueOf(column.getHeaderValue()).replaceAll("\\<.*?\\>", " ").trim();
			JCheckBox box = new JCheckBox(name);
			box.setSelected(myColumnModel.isColumnVisible(column));
			boxes.add(box);
			jPanel1.add(box);
		}
		if (!boxes.isEmpty())
		{
			Dimension d = jPanel1.getPreferredSize();
			d.height = (int) boxes.get(0).getPreferredSize().getHeight() * (boxes.size() + 2);
			jPanel1.setPreferredSize(d);
		}
	}

	/**
	 * Returns true when at least one column is hidden.
	 */
	@Override
	public boolean updateData()
	{
		XTableColumnModel myColumnModel = (XTableColumnModel) myTable.getColumnModel();
		boolean bAnyFilters = false;
		for (int i = 0; i < boxes.size(); i++)
		{
			myColumnModel.setColumnVisible(myColumnModel.getColumnByModelIndex(i + 1), boxes.get(i).isSelected());
			if (!boxes.get(i).isSelected())
				bAnyFilters = true;
		}
		return bAnyFilters;
	}

	private void initComponents()
	{
		jScrollPane1 = new JScrollPane();
		jPanel1 = new JPanel();

		setLayout(new BorderLayout());

		jScrollPane1.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		jScrollPane1.setAlignmentX(0.0F);
		jScrollPane1.setMinimumSize(new Dimension(100, 100));
		jScrollPane1.setPreferredSize(new Dimension(100, 100));

		jPanel1.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.Y_AXIS));
		jScrollPane1.setViewportView(jPanel1);

		add(jScrollPane1, BorderLayout.CENTER);
	}

	private JTable myTable;
	ArrayList<JCheckBox> boxes = new ArrayList<JCheckBox>();
	private JPanel jPanel1;
	private JScrollPane jScrollPane1;
}
