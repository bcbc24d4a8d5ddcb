/*
 * Provides the receiver field of the notice compose form: a read-only, wrapping text area with a
 * pick button beside it. Clicking the button opens MessageUtil.pickReceiver. The returned list
 * becomes a receiver string that is appended to the area, joined with ';'. When an email component
 * has been attached through setEmailTextField, the matching email string is appended to it the
 * same way. Because the area cannot be edited, Backspace and Delete act only through removeSelect,
 * which cuts out the selected text. The nested RecieverTextField is a separate NoteTextField
 * variant that searches users on the server and formats each one as systemUserName<userName>.
 */
package com.obriren.bb2.gui.message.notice;

import com.obriren.bb2.common.BizBoxUserEmployeeResult;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.message.MessageUtil;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.NoteTextField;
import com.obriren.bb2.gui.swing.UnderlineBorder;
import com.obriren.bb2.gui.swing.picker.PickerUI;
import com.obriren.bb2.gui.swing.renderer.UserTypeRenderer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

import twaver.ElementAttribute;

/**
 *
 * 人员筛选框
 * 
 */
public class ReceiverPickPane extends JPanel {

	/**
	 * Holds the accumulated receivers as ';'-separated text; one row by one column is only the
	 * starting size, since line wrapping inside a scroll pane with no horizontal bar lets the text
	 * grow downward.
	 */
	private JTextArea txtReceiver = new JTextArea(1, 1);
	/**
	 * Optional companion field that stays null until setEmailTextField is called; while it is
	 * null, picks update only the receiver area.
	 */
	private JTextComponent txtEmail = null;
	private BrowserButton btnPickUser = new BrowserButton(IconStore.PICK_PN_ICON);

	public ReceiverPickPane() {
		setLayout(new BorderLayout());
		txtReceiver.setEditable(false);
		txtReceiver.setBorder(UnderlineBorder.INSTANCE);
		JScrollPane sp = new JScrollPane();
		sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		sp.getViewport().add(txtReceiver);
		txtReceiver.setWrapStyleWord(true);
		txtReceiver.setLineWrap(true);
		add(sp, BorderLayout.CENTER);
		add(btnPickUser, BorderLayout.EAST);
		btnPickUser.setToolTipText(MessageUtil.getString("ReceiverPickPane.PickReceiver"));
		btnPickUser.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// A null or empty pick leaves both fields unchanged.
				ArrayList list = MessageUtil.pickReceiver(btnPickUser);
				if (list == null || list.isEmpty()) {
					return;
				}
				String receiver = MessageUtil.getReceiver(list);
				if (receiver != null && !receiver.trim().equals("")) {
					// New picks are appended rather than replacing earlier ones, and a separator
					// is added only when the trimmed existing text does not already end with ';';
					// existing "A" plus pick "B" gives "A;B", while existing "A;" gives "A;B" with
					// no doubled separator.
					if (txtReceiver.getText().trim().length() > 0) {
						String text = txtReceiver.getText().trim();
						if (text.endsWith(";")) {
							txtReceiver.setText(txtReceiver.getText().trim() + receiver);
						} else {
							txtReceiver.setText(txtReceiver.getText().trim() + ";" + receiver);
						}
					} else {
						txtReceiver.setText(receiver);
					}
				}
				// Emails follow the same append-and-separate rule, but only when an email
				// component was attached.
				if (txtEmail != null) {
					String email = MessageUtil.getEmail(list);
					if (email != null && !email.trim().equals("")) {
						if (txtEmail.getText().trim().length() > 0) {
							String emails = txtEmail.getText().trim();
							if (emails.endsWith(";")) {
								txtEmail.setText(txtEmail.getText().trim() + email);
							} else {
								txtEmail.setText(txtEmail.getText().trim() + ";" + email);
							}
						} else {
							txtEmail.setText(email);
						}
					}
				}
			}
		});
		txtReceiver.setToolTipText(MessageUtil.getString("ReceiverPickPane.ToolTipTextForTxtReceiver"));
		txtReceiver.addKeyListener(new KeyListener() {
			@Override
			public void keyTyped(KeyEvent e) {
			}

			@Override
			public void keyPressed(KeyEvent e) {
			}

			@Override
			public void keyReleased(KeyEvent e) {
				// 按backspace或者delete键时，删除选中的文字
				if ((e.getKeyChar() == 127) || e.getKeyChar() == 8) {
					// The area is not editable, so the key itself removes nothing and this call
					// performs the deletion.
					removeSelect();
				}
			}
		});
	}

	/**
	 * Has no body; picking is driven by the listener on the pick button.
	 */
	public void onClick() {
	}

	public BrowserButton getButton() {
		return btnPickUser;
	}

	/**
	 * Exposes the area itself so a compose window can prefill it or give it focus.
	 */
	public JTextArea getRecieverTextField() {
		return txtReceiver;
	}

	/**
	 * Trimmed, so whitespace-only content reads as an empty string.
	 */
	public String getReceiver() {
		return txtReceiver.getText().trim();
	}

	public void setText(String s) {
		txtReceiver.setText(s);
	}

	public void setEmailTextField(JTextComponent txtEmail) {
		this.txtEmail = txtEmail;
	}

	/**
	 * Cuts the selection out of the text. It returns at once when nothing is selected. Otherwise
	 * it finds the first occurrence of the selected string in the full text and rebuilds the text
	 * without it; for example, "A;B;C" with "B;" selected becomes "A;C".
	 */
	public void removeSelect() {
		String txt = txtReceiver.getText();
		String select = txtReceiver.getSelectedText();
		// 为空的话，表明只是想删除单个字符，不需要处理
		if (select == null || "".equals(select)) {
			return;
		}
		// 选中字串的开始位置，结束为止和整体字串长度
		int offs = txt.indexOf(select);
		int len = select.length();
		int length = txt.length();
		txtReceiver.setText(txt.substring(0, offs) + txt.substring(offs + len, length));
	}

	/**
	 * Text field variant for receivers whose entries are split on ';' and whose candidates are
	 * described by the columns from getAttribute.
	 */
	public static class RecieverTextField extends NoteTextField {

		public RecieverTextField() {
			super(true);
		}

		@Override
		public ArrayList<ElementAttribute> getAttribute() {
			// Builds seven columns; only the comment column passes true as the last createColumn
			// argument, and the type column is drawn by UserTypeRenderer.
			ArrayList<ElementAttribute> columns = new ArrayList();
			columns.add(PickerUI.createColumn("bb2.userName", MessageUtil.getString("ReceiverTarget.UserName"), false));
			columns.add(PickerUI.createColumn("bb2.systemUserName", MessageUtil.getString("ReceiverTarget.SystemUserName"), false));
			ElementAttribute attribute = PickerUI.createColumn("bb2.type", MessageUtil.getString("ReceiverTarget.Type"), false);
			attribute.setRendererClass(UserTypeRenderer.class.getName());
			columns.add(attribute);
			columns.add(PickerUI.createColumn("bb2.department", MessageUtil.getString("ReceiverTarget.Department"), false));
			columns.add(PickerUI.createColumn("bb2.mobile", MessageUtil.getString("ReceiverTarget.Mobile"), false));
			columns.add(PickerUI.createColumn("bb2.email", MessageUtil.getString("ReceiverTarget.EMail"), false));
			columns.add(PickerUI.createColumn("bb2.comment", MessageUtil.getString("ReceiverTarget.Comment"), true));
			return columns;
		}

		@Override
		public Collection getObjects(String input, int count) throws Exception {
			// The typed input is the search text, the start offset is 0 and count is passed
			// through as the limit.
			return SecurityServerActionManager.getInstance().findAllUsersEmployeeInfo(input, "", 0, count);
		}

		@Override
		public String getResults(Object obj) {
			BizBoxUserEmployeeResult user = (BizBoxUserEmployeeResult) obj;
			// Formats a user as systemUserName<userName> and substitutes an empty string for a
			// null system user name; for example, a user with no system name and user name u1
			// gives "<u1>".
			return (user.getSystemUserName() == null ? "" : user.getSystemUserName()) + "<" + user.getUserName() + ">";
		}

		@Override
		protected String getSplitString() {
			return ";";
		}
	}
}
