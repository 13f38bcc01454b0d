package main.gui;

import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import main.global.GlobalVar;

import project.api.data.User;

/**
 * Properties panel for the audit trail user filter: one checkbox per user, ticked when the
 * user's entries are shown. Unticked users are handed to the audit trail panel as excluded.
 */
public class AuditTrailUserPropPanel extends PropertiesPanel
{
	public AuditTrailUserPropPanel()
	{
		initComponents();
		users = GlobalVar.SystemData.getAllUsers();
		CreateUserFilterCheckboxes();
	}

	/**
	 * Ticks the users the audit trail panel does not exclude at the moment.
	 */
	private void CreateUserFilterCheckboxes()
	{
		AuditTrailPanel panel = GlobalVar.appMain.getAuditTrailPanel();
		User[] excluded = panel.getExcludedUsers();

		for (User user : users)
		{
			JCheckBox box = new JCheckBox(user.getObjectName());
			box.setSelected(excluded == null || !panel.LocateUser(excluded, user.getObjectName()));
			userChkBox.add(box);
			jPanel1.add(box);
		}

		if (!userChkBox.isEmpty())
		{
			Dimension d = jPanel1.getPreferredSize();
			d.height = (int) userChkBox.get(0).getPreferredSize().getHeight() * (users.size() + 2);
			jPanel1.setPreferredSize(d);
		}
		jPanel1.validate();
	}

	/**
	 * Returns true when at least one user is excluded, that is, when the user filter is on.
	 */
	@Override
	public boolean updateData()
	{
		AuditTrailPanel panel = GlobalVar.appMain.getAuditTrailPanel();
		User[] excluded = new User[users.size()];
		int nbrExcluded = 0;

		for (int i = 0; i < users.size(); i++)
		{
			if (!userChkBox.get(i).isSelected())
			{
				excluded[nbrExcluded++] = users.get(i);
			}
		}
		panel.setExcludedUsers(nbrExcluded, excluded);
		return (nbrExcluded > 0);
	}

	private void initComponents()
	{
		jScrollPane1 = new JScrollPane();
		jPanel1 = new JPanel();

		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		jScrollPane1.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		jScrollPane1.setMinimumSize(new Dimension(100, 100));
		jScrollPane1.setPreferredSize(new Dimension(100, 100));
		jPanel1.setAlignmentX(0.0F);
		jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.Y_AXIS));
		jScrollPane1.setViewportView(jPanel1);

		add(jScrollPane1);
	}

	private ArrayList<User> users;
	ArrayList<JCheckBox> userChkBox = new ArrayList<JCheckBox>();
	private JPanel jPanel1;
	private JScrollPane jScrollPane1;
}
