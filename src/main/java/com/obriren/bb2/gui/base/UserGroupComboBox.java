/*
 * Fills a combo box with a null first entry, then the user groups the server returns for the
 * current user, fetched once when the box is built with no paging limit. The renderer shows the
 * null entry with the "all" text and each group by the label looked up from its id.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.UserGroupVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Filters user pickers by group: an empty first entry for all users, then the user groups the
 * user belongs to.
 */
public class UserGroupComboBox extends JComboBox {

	public UserGroupComboBox() {
		addItem(null);
		try {
			for (UserGroupVO group : CompanySettingServerActionManager.getInstance().findGroupsBySelf(0, Integer.MAX_VALUE)) {
				addItem(group);
			}
		} catch (ServerActionException ex) {
			ClientUtil.showException(ex);
		}
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				setText(value instanceof UserGroupVO ? SystemUserGroupComboBox.getLabelString(((UserGroupVO) value).getId()) : GeneralUtil.getALL());
				return this;
			}
		});
	}
}
