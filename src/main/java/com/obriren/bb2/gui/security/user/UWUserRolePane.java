/*
 * A wizard step that lists the roles in a table so they can be picked for a user. The constructor
 * fills the table and pre-ticks the roles the user already holds, matching role IDs
 * case-insensitively. A visible filter hides the root row and BASE_ROLE. getSelectedRoles turns
 * the ticked rows into role IDs and always includes BASE_ROLE. The step hooks accept every
 * transition without any checks.
 */
package com.obriren.bb2.gui.security.user;

import com.obriren.bb2.common.BizboxUserVO;
import com.obriren.bb2.common.RoleListResult;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.Element;
import twaver.VisibleFilter;

public class UWUserRolePane extends JPanel implements UpdateStep
{
//BizboxUserVO
	BizboxUserVO vo = null;

	UserRolesTable table = new UserRolesTable(false,true);
	public UWUserRolePane(BizboxUserVO vo,Collection<RoleListResult> allRoles,Collection<RoleListResult> myRoles)
	{
		init();
		this.vo = vo;
		// Without a user the constructor returns here, so no roles are listed or ticked.
		if(vo == null) return;

		table.installTableData(allRoles);
		if(myRoles == null) return;
		// Each table node is ticked when any held role has the same role ID, ignoring case, and
		// the inner loop stops at the first match. For example, a node with "admin" matches a held
		// "ADMIN".
		for(Object obj :table.getDataBox().getAllElements())
		{
			BB2Node node = (BB2Node)obj;
			String roleId = ((RoleListResult)node.getUserObject()).getRoleId();
			for(Object objRole : myRoles)
			{
				RoleListResult role = (RoleListResult)objRole;
				if(role.getRoleId().equalsIgnoreCase(roleId))
				{
					node.putClientProperty("HyperElementTable.Select",true);
					break;
				}
			}
		}
	}


	private void init()
	{
		this.setLayout(new BorderLayout());
		add(new JLabel(
				SecurityUtil.getString("UWUserRolePane.SelectRole")),BorderLayout.NORTH);
		add(new JScrollPane(table),BorderLayout.CENTER);
		table.addVisibleFilter(
				new VisibleFilter()
				{
					public boolean isVisible(Element me)
					{
						RoleListResult vo = (RoleListResult)((Element)me).getUserObject();
						//Root name is null and do not display.
						if(vo == null) return false;
						//BASE_ROLE is not displayed.
						if("BASE_ROLE".equals(vo.getRoleId()))
						{
							return false;
						}
						return true;
					}
				});
	}

	public void afterActive()
	{

	}

	public boolean beforeFinish()
	{

		return true;
	}

	public void doHelp()
	{

	}

	public boolean isCancelable()
	{
		return true;
	}

	public boolean isFinishable()
	{
		return true;
	}


	@Override
	public boolean beforeLeave()
	{
		return true;
	}

	/**
	 * Get the ids of the selected roles.
	 *
	 * @return String[]
	 */
	public String[] getSelectedRoles()
	{
		Vector items = table.getSelectedObjects();
		String[] roles = new String[items.size()];
		boolean hasBaseRole = false;
		for(int i=0;i<items.size();i++)
		{
			roles[i] = ((RoleListResult)items.get(i)).getRoleId();

			if (!hasBaseRole && "BASE_ROLE".equals(roles[i])) {
				hasBaseRole = true;
			}
		}

        //When the selected objects don't contain role "BASE_ROLE", add it to roles
		if (!hasBaseRole) {
			// The array is copied into one that is a slot longer, with BASE_ROLE at the end.
			// Ticked ADMIN and AUDIT give {"ADMIN","AUDIT","BASE_ROLE"}, and nothing ticked gives
			// {"BASE_ROLE"}.
			String[] temp = new String[items.size()+1];
			System.arraycopy(roles, 0, temp, 0, items.size());
			temp[items.size()] = "BASE_ROLE";
			roles = temp;
		}
		return roles;
	}
}
