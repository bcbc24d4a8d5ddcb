/*
 * Compose window for an internal notice, opened either blank or from an existing message to
 * forward it, reply or reply to all. The constructor builds the form, and initValues then prefills
 * the subject, the receivers and a quoted copy of the original, removing the current user from the
 * receivers. Send checks for a subject, receivers and content. It then takes the receivers either
 * from the pick pane or from every user on the server when the all-users box is ticked, submits
 * the message, closes the window and runs a notice check. Ticking all-users also disables the
 * receiver pick button.
 */
package com.obriren.bb2.gui.message.notice;

import com.obriren.bb2.common.BizboxUserVO;
import com.obriren.bb2.common.MessageAgent;
import com.obriren.bb2.common.MessageVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.main.MainTaskManager;
import com.obriren.bb2.gui.message.MessageUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.CancelwithWarnButton;
import com.obriren.bb2.gui.swing.OKWithoutCloseButton;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;

/**
 *
 * 发送BB内部邮件画面
 *
 */
public class SendNoticeUI extends ClientUI {

	//转发信息
	public static final String TYPE_FORWARD = "TYPE_FORWARD";
	//回复给本人
	public static final String TYPE_REPLY = "TYPE_REPLY";
	//回复给所有人（除去本人）
	public static final String TYPE_REPLY_ALL = "TYPE_REPLAY_ALL";
	private JTextField txtSubject = new JTextField();
	private JTextField txtUserName = new JTextField();
	private ReceiverPickPane txtReceiver = new ReceiverPickPane();
	private JCheckBox cbAllUser = new JCheckBox(MessageUtil.getString("SendNoticeUI.AllUser"));
	private JTextPane txtContent = new JTextPane();
	private JScrollPane scrollContent = new JScrollPane(txtContent);
	private JButton btnOK = new OKWithoutCloseButton();
	private JButton btnCancel = new CancelwithWarnButton();
	/**
	 * The message being forwarded or answered; when it is null all prefilling is skipped.
	 */
	private MessageVO vo = null;
	/**
	 * One of the TYPE_ constants; it decides the subject prefix, the prefilled receivers and where
	 * focus starts.
	 */
	private String type = TYPE_FORWARD;

	public SendNoticeUI(AbstractNoticeListUI parent) {
		this(parent, null);
	}

	public SendNoticeUI(AbstractNoticeListUI parent, MessageVO vo) {
		this(parent, vo, TYPE_FORWARD);
	}

	/**
	 * init must run before initValues, because initValues writes into the components that init
	 * lays out.
	 */
	public SendNoticeUI(AbstractNoticeListUI parent, MessageVO vo, String type) {
		this.vo = vo;
		this.type = type;
		init();
		initValues();
		if (ClientContext.getUserName() != null) {
			txtUserName.setText(ClientContext.getUserName());
		}
		setTitle(MessageUtil.getString("SendNoticeUI.Title"));
		ClientUtil.setupWindow(this);
	}

	private void init() {
		JPanel pane = new JPanel(new BorderLayout());
		// -2.0: preferred size, -1.0: fill remaining space
		double[] rows = new double[]{-2.0,
			-2.0, -2.0, -2.0, -1.0};
		// Five rows hold the sender, receivers, subject, an empty row and the content, which fills
		// the remaining height; of the two columns, labels take their preferred width and fields
		// take the rest.
		double[] columns = new double[]{-2.0, -1.0};
		TableLayoutEx layout = new TableLayoutEx(columns, rows);
		layout.setVGap(5);
		layout.setHGap(10);
		JPanel mainPane = new JPanel(layout);
		JLabel label = new JLabel(MessageUtil.getString("SendNoticeUI.From"));
		mainPane.add(label, "0,0");
		mainPane.add(txtUserName, "1,0");
		label = new JLabel(MessageUtil.getString("SendNoticeUI.Receiver"));
		ClientUtil.setRequisiteLabel(label);
		mainPane.add(label, "0,1");

		JPanel receiverPane = new JPanel(new BorderLayout(5, 0));
		receiverPane.add(txtReceiver);
		receiverPane.add(cbAllUser, BorderLayout.EAST);
		mainPane.add(receiverPane, "1,1");
		label = new JLabel(MessageUtil.getString("SendNoticeUI.Subject"));
		ClientUtil.setRequisiteLabel(label);
		mainPane.add(label, "0,2");
		mainPane.add(txtSubject, "1,2");
		// "0,4,1,4" spans the editor from column 0 to column 1 in row 4, so it uses the full
		// width.
		mainPane.add(scrollContent, "0,4,1,4");
		// The HTML content type lets initValues insert the quoted original as markup, and send()
		// submits getText() as HTML.
		txtContent.setContentType("text/html");
		txtContent.setMargin(new Insets(10, 10, 10, 10));
		txtUserName.setEditable(false);
		pane.add(mainPane, BorderLayout.CENTER);
		pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 10));
		buttonPane.add(btnOK);
		buttonPane.add(btnCancel);

		btnOK.setText(MessageUtil.getString("SendNoticeUI.2Send"));
		btnOK.setMnemonic('S');

		add(pane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		btnOK.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				send();
			}
		});
		cbAllUser.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// While all-users is ticked the pick button is disabled, and send() ignores the
				// receiver field.
				txtReceiver.getButton().setEnabled(!cbAllUser.isSelected());
			}
		});
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentShown(ComponentEvent e) {
				// A forward starts with no receivers, so focus goes to the receiver field;
				// otherwise the receivers are prefilled and typing starts in the content.
				if (SendNoticeUI.this.vo != null && type == TYPE_FORWARD) {
					txtReceiver.getRecieverTextField().requestFocus();
				} else {
					txtContent.requestFocus();
					if (txtContent.getDocument().getLength() > 0) {
						// With content present the caret goes to offset 1; an empty document
						// accepts only offset 0.
						txtContent.setCaretPosition(1);
					} else {
						txtContent.setCaretPosition(0);
					}
				}
				ClientUtil.scrollOnTop(scrollContent);
			}
		});
		btnOK.setIcon(IconStore.ADD_NOTICE_ICON);
	}

	private void initValues() {
		if (vo != null) {
			// A forward leaves receivers empty. A reply sets the original sender, and reply-all
			// also adds the original receivers unless they already contain the sender: sender
			// "S<s>" with receivers "A<a>;S<s>" gives "A<a>;S<s>", while receivers "A<a>" give
			// "S<s>;A<a>".
			if (type == TYPE_FORWARD) {
				txtSubject.setText("Fw:" + vo.getSubject());
			} else {
				txtSubject.setText("Re:" + vo.getSubject());
				String sender = vo.getSendFrom() + "<" + vo.getSendUsername() + ">";
				txtReceiver.getRecieverTextField().setText(sender);
				if (type == TYPE_REPLY_ALL) {
					if (vo.getReceiver().contains(sender)) {
						txtReceiver.getRecieverTextField().setText(vo.getReceiver());
					} else {
						txtReceiver.getRecieverTextField().setText(sender + ";" + vo.getReceiver());
					}
				}
			}
			// Removes the current user's own entry, found as the first entry ending with
			// <userName>, then collapses the doubled separator this leaves behind:
			// "S<s>;Me<me>;A<a>" becomes "S<s>;;A<a>" and then "S<s>;A<a>".
			String recever = txtReceiver.getRecieverTextField().getText();
			String[] receivers = recever.split("\\;");
			String replaceChar = "";
			String selfUerName = "";
			// If looking up the current user fails, the error is shown and the prefill continues.
			try {
				BizboxUserVO userVO = SecurityServerActionManager.getInstance().getUserBySelf();
				selfUerName = userVO.getUserName();
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
			for (int i = 0; i < receivers.length; i++) {
				if (receivers[i].endsWith("<" + selfUerName + ">")) {
					replaceChar = receivers[i];
					break;
				}
			}
			recever = recever.replace(replaceChar, "").replaceAll("\\;\\;", "\\;");
			// 起始字符是;时，删除掉
			if (recever.startsWith(";")) {
				// For example, "Me<me>;A<a>" becomes ";A<a>" after the removal and "A<a>" here.
				recever = recever.replaceFirst(";", "");
			}
			txtReceiver.getRecieverTextField().setText(recever);
			// The header values are escaped so that entries such as "S<s>" show as literal text,
			// while the original body is inserted as HTML with its html, head and body wrapper
			// tags stripped so it nests inside this document.
			String content = " <p style=\"margin-top: 0\"></p><br><br><b>----- Original Message -----</b><br>";
			content += "<b>From:</b>" + encodeHTML(vo.getSendFrom());
			content += "<br><b>To:</b>" + encodeHTML(vo.getReceiver());
			content += "<br><b>Sent:</b>" + encodeHTML(ClientUtil.getTimeLocalString(vo.getSendDate()));
			content += "<br><b>Subject:</b>" + encodeHTML(vo.getSubject());
			content += "<br><br>" + vo.getContext().replaceAll("<html>", "").replaceAll("</html>", "").replaceAll("<head>", "").replaceAll("</head>", "").replaceAll("<body>", "").replaceAll("</body>", "");
			txtContent.setText(content);
		}
	}

	/**
	 * Replaces the angle brackets used in name<userName> entries with entities so they display as
	 * text.
	 */
	private String encodeHTML(String html) {
		html = ClientUtil.replaceStringNew(html, ">", "&gt;");
		html = ClientUtil.replaceStringNew(html, "<", "&lt;");
		return html;
	}

	private void send() {
		try {
			ClientUtil.trimWindowTextFields(this);

			if (txtSubject.getText().equals("")) {
				CommonUI.showMessage(this, MessageUtil.getString("SendNoticeUI.InputSubject"));
				txtSubject.requestFocus();
				return;
			}
			// Receivers are required only when the all-users box is unticked.
			if (txtReceiver.getReceiver().equals("") && cbAllUser.isSelected() == false) {
				CommonUI.showMessage(this, MessageUtil.getString("SendNoticeUI.InputReceiver"));
				txtReceiver.requestFocus();
				return;
			}

			if (txtContent.getText().equals("")) {
				CommonUI.showMessage(this, MessageUtil.getString("SendNoticeUI.EmptyNotice"));
				txtContent.requestFocus();
				return;
			}

			String receiver = "";
			if (cbAllUser.isSelected()) {
				// Fetches users from offset 0 with Integer.MAX_VALUE as the limit and joins them
				// all into one receiver string.
				Collection list = SecurityServerActionManager.getInstance().findAllUsersEmployeeInfo("", "", false, 0, Integer.MAX_VALUE);
				receiver = MessageUtil.getReceiver(list);
			} else {
				receiver = txtReceiver.getReceiver();
			}
			MessageAgent agent = new MessageAgent();
			agent.setContext(txtContent.getText());
			agent.setSubject(txtSubject.getText());
			agent.setReceivers(receiver);

			// The window closes and the notice check runs only after addMessage returns; a
			// ServerActionException keeps the window open and shows the error.
			CompanySettingServerActionManager.getInstance().addMessage(agent);
			dispose();
			MainTaskManager.getInstance().getNoticeCheckTask().check();
		} catch (ServerActionException ex) {
			ClientUtil.showException(this, ex);
		}
	}
}
