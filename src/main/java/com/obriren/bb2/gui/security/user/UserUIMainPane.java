/*
 * Lays out the user detail content as one row of two equal cells: a tabbed pane whose only tab is
 * the general panel, and a pane with the roles table above the permission tree. UserUI reaches
 * generalPane, roleTable and tree through package access to fill them.
 */
package com.obriren.bb2.gui.security.user;

import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.security.role.RoleTree;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class UserUIMainPane extends JPanel {
	GridLayout gridLayout = new GridLayout();
	GridLayout roleLayout = new GridLayout();
	JPanel treePane = new JPanel();
	JLabel lbtree = new JLabel(SecurityUtil.getString("UserUIMainPane.AllPermissions"));
	JScrollPane treeScroll = new JScrollPane();
	JScrollPane roleScroll = new JScrollPane();
	RoleTree tree = new RoleTree(false);
	JTabbedPane tab = new JTabbedPane();
	UserUIGeneralPane generalPane = new UserUIGeneralPane();
	JPanel securityPane = new JPanel();
	JPanel rolePane = new JPanel();
	JLabel lbrole = new JLabel(SecurityUtil.getString("UserUIMainPane.AllRoles"));
	UserRolesTable roleTable = new UserRolesTable(true, false);
	public UserUIMainPane() {
		init();
	}

	private void init() {
		// GridLayout starts with one row, so setting two columns gives one row of two equal cells
		// for the tab and the security pane.
		gridLayout.setColumns(2);
		gridLayout.setHgap(10);
		gridLayout.setVgap(0);
		this.setLayout(gridLayout);
		// Two rows and one column place the roles pane above the permission-tree pane, each taking
		// half the height.
		roleLayout.setColumns(1);
		roleLayout.setRows(2);
		roleLayout.setHgap(10);
		roleLayout.setVgap(0);
		rolePane.setLayout(new BorderLayout());
		rolePane.add(lbrole, BorderLayout.NORTH);
		rolePane.add(roleScroll, BorderLayout.CENTER);
		// The table and the tree sit in scroll-pane viewports, so long role or permission lists
		// scroll instead of growing the pane.
		roleScroll.getViewport().add(roleTable, null);
		treePane.setLayout(new BorderLayout());
		treePane.add(lbtree, BorderLayout.NORTH);
		treeScroll.getViewport().add(tree, null);
		treePane.add(treeScroll, BorderLayout.CENTER);
		securityPane.setLayout(roleLayout);
		securityPane.add(rolePane, null);
		securityPane.add(treePane, null);
		tab.add(generalPane, SecurityUtil.getString("UserUIMainPane.General"));
		this.add(tab, null);
		this.add(securityPane, null);
	}
}
