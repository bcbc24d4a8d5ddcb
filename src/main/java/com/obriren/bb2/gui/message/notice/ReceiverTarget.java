/*
 * Supplies the picker dialog with notice recipients. The picker calls getObjectsCount and
 * getObjects for pages of matches. Both send the typed text to either the user-name or the
 * system-user-name argument of the server search, depending on the input-type combo, and both
 * filter by the group selected in the group combo. setupComponent places the two combos into this
 * target's input pane, and any change to them resets paging and reloads the list. getResult
 * returns the selected server row unchanged.
 */
package com.obriren.bb2.gui.message.notice;

import com.obriren.bb2.common.NoticeUserEmployeeListResult;
import com.obriren.bb2.common.UserGroupVO;
import com.obriren.bb2.gui.base.UserGroupComboBox;
import com.obriren.bb2.gui.message.MessageUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.picker.PickerTarget;
import com.obriren.bb2.gui.swing.picker.PickerUI;
import com.obriren.bb2.gui.swing.picker.TargetPane;
import com.obriren.bb2.gui.swing.renderer.UserTypeRenderer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import twaver.ElementAttribute;

/**
 *
 * 收件人选择界面
 * 
 */
public class ReceiverTarget implements PickerTarget {

	/**
	 * These display strings serve both as combo items and as the values compared in getObjects, so
	 * the selected item has to equal one of them.
	 */
	public static final String TYPE_USER_NAME = MessageUtil.getString("ReceiverTarget.UserName");
	public static final String TYPE_SYSTEM_USER_NAME = MessageUtil.getString("ReceiverTarget.SystemUserName");
	private JComboBox cbInputType = new JComboBox(new Object[]{TYPE_USER_NAME, TYPE_SYSTEM_USER_NAME});
	private UserGroupComboBox cbGroup = new UserGroupComboBox();

	/**
	 * Defaults to searching by user name.
	 */
	public ReceiverTarget() {
		this(TYPE_USER_NAME);
	}

	/**
	 * Preselects the given type; a string that is not one of the combo items leaves the selection
	 * unchanged.
	 */
	public ReceiverTarget(String inputType) {
		cbInputType.setSelectedItem(inputType);
	}

	private String getUserInputType() {
		return cbInputType.getSelectedItem().toString();
	}

	/**
	 * Returns the selected group's id, or an empty string when no group is selected, and the
	 * server search receives that value as its group filter.
	 */
	private String getUserGroup() {
		UserGroupVO vo = (UserGroupVO) cbGroup.getSelectedItem();
		if (vo == null) {
			return "";
		}
		return vo.getId();
	}

	@Override
	public Collection getObjects(String input, int pageCount) throws Exception {
		// Requests a page starting at offset pageCount * SIZE with length SIZE; if SIZE were 20,
		// page 2 would ask for rows 40 to 59. The input fills only the argument that matches the
		// chosen type, and the other argument is "".
		if (getUserInputType().equals(TYPE_USER_NAME)) {
			return CompanySettingServerActionManager.getInstance().findNoticeUserEmployee(input, "", getUserGroup(), pageCount * SIZE, SIZE);
		} else {
			return CompanySettingServerActionManager.getInstance().findNoticeUserEmployee("", input, getUserGroup(), pageCount * SIZE, SIZE);
		}
	}

	@Override
	public int getObjectsCount(String input) throws Exception {
		// Uses the same argument routing and group filter as getObjects, so the total agrees with
		// the pages.
		if (getUserInputType().equals(TYPE_USER_NAME)) {
			return CompanySettingServerActionManager.getInstance().getNoticeUserEmployeeCount(input, "", getUserGroup());
		} else {
			return CompanySettingServerActionManager.getInstance().getNoticeUserEmployeeCount("", input, getUserGroup());
		}
	}

	@Override
	public String getWindowTitle() {
		return MessageUtil.getString("ReceiverTarget.ReturnText");
	}

	@Override
	public ArrayList<ElementAttribute> getColumns() {
		ArrayList<ElementAttribute> columns = new ArrayList();
		columns.add(PickerUI.createColumn("bb2.userName", MessageUtil.getString("ReceiverTarget.UserName"), false));
		columns.add(PickerUI.createColumn("bb2.systemUserName", MessageUtil.getString("ReceiverTarget.SystemUserName"), false));
		ElementAttribute attribute = PickerUI.createColumn("bb2.type", MessageUtil.getString("ReceiverTarget.Type"), false);
		attribute.setRendererClass(UserTypeRenderer.class.getName());
		columns.add(PickerUI.createColumn("bb2.department", MessageUtil.getString("ReceiverTarget.Department"), false));
		columns.add(PickerUI.createColumn("bb2.mobile", MessageUtil.getString("ReceiverTarget.Mobile"), false));
		columns.add(PickerUI.createColumn("bb2.email", MessageUtil.getString("ReceiverTarget.EMail"), false));
		return columns;
	}

	@Override
	public Object getResult(Object selectedObject) {
		// The cast throws ClassCastException for anything that is not a
		// NoticeUserEmployeeListResult.
		NoticeUserEmployeeListResult user = (NoticeUserEmployeeListResult) selectedObject;
		return user;
	}

	@Override
	public void setupComponent(final PickerUI ui) {
		// The input-type combo fills the centre of this panel and the group combo sits to its
		// east; the panel is then docked on the east side of this target's input pane in the
		// picker.
		JPanel pane = new JPanel(new BorderLayout());
		pane.add(cbInputType);
		pane.add(cbGroup, BorderLayout.EAST);
		((TargetPane) ui.getMap().get(this)).getInputPane().add(pane, BorderLayout.EAST);
		// Changing the search field or the group makes the current page position meaningless, so
		// the page count is reset before the data is reloaded.
		cbInputType.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				((TargetPane) ui.getMap().get(ReceiverTarget.this)).resetPageCount();
				((TargetPane) ui.getMap().get(ReceiverTarget.this)).updateData();
			}
		});
		cbGroup.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				((TargetPane) ui.getMap().get(ReceiverTarget.this)).resetPageCount();
				((TargetPane) ui.getMap().get(ReceiverTarget.this)).updateData();
			}
		});
	}
}
