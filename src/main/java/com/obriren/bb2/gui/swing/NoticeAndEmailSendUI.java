/*
 * Shows a dialog that sends a subject and comments as an in-app notice, as an email with a PDF
 * attachment, or both, about the order shown by the parent window. The constructor lays out the
 * form and loads the user's own sender address from the server. Its check-box listeners keep OK
 * enabled only while at least one channel is ticked, and it pre-fills the subject from the
 * parent's order id. OK runs sendNoticeAndMail, which validates the input and builds HTML bodies
 * through getContent. It posts the notice on the calling thread and sends the email on a
 * background thread before disposing the dialog.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.BB2AttachFile;
import com.obriren.bb2.common.BB2Notice;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.MessageAgent;
import com.obriren.bb2.common.SmtpServerVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.base.NoticeableUI;
import com.obriren.bb2.gui.base.NoticeableWithContentUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.ecn.EcnUI;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.main.MainTaskManager;
import com.obriren.bb2.gui.message.MessageUtil;
import com.obriren.bb2.gui.message.notice.ReceiverPickPane;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

/**
 * 描述：发送通知及邮件
 */
public class NoticeAndEmailSendUI extends ClientUI {

	// textfields
	private JTextField txtSubject = new JTextField();
	private JTextArea txtContents = new JTextArea();

	// panes
	private JSplitPane splitPane = new JSplitPane();
	private JPanel contentPane = new JPanel(
			new TableLayout(5, 5, true));
	private JPanel sendOptionPane = new JPanel(
			new TableLayout(5, 5));
	private ButtonPane buttonPane = ButtonPaneFactory
			.createStandardEditWithoutCloseUIButtonPane();

	// controls
	private JTextField txtSendFrom = new DisplayTextField();
	/**
	 * Holds semicolon-separated addresses; the receiver picker also writes into it once it is
	 * linked below, and getEmails splits it at send time.
	 */
	private JTextArea txtSendTo = new JTextArea(1, 1);
	private ReceiverPickPane txtReceiver = new ReceiverPickPane();

	/**
	 * The cast assumes the factory's pane supplies an OKWithoutCloseButton, so pressing OK does
	 * not close the window; closing happens only through dispose in sendNoticeAndMail.
	 */
	private OKWithoutCloseButton btnOK = (OKWithoutCloseButton) buttonPane
			.getOkButton();

	// check boxes
	private JCheckBox jrbSendNotice = new JCheckBox(GeneralUtil.getString("NoticeAndEmailSendUI.SendNotice"));
	private JCheckBox jrbSendEmail = new JCheckBox(BB2Translator.getString("NoticeButton.SendEmail"));

	/**
	 * Both flags are overwritten from the check boxes each time OK is pressed, so their initial
	 * values only matter before the first send.
	 */
	private boolean sendMail = false;
	private boolean sendNotice = true;

	/**
	 * Source of the order id, the notice content and the PDF; most behaviour depends on whether it
	 * is a NoticeableUI or an EcnUI.
	 */
	private ClientUI parent = null;

	/**
	 * Stays empty when the server lookup fails, leaving the sender field blank for the user to
	 * fill.
	 */
	private String defaultSendFrom = "";

	public NoticeAndEmailSendUI(ClientUI parent) {
		setTitle(GeneralUtil.getString("NoticeAndEmailSendUI.Title"));
		this.parent = parent;
		setLayout(new BorderLayout());

		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		add(mainPanel);

		mainPanel.add(splitPane);
		add(buttonPane, BorderLayout.SOUTH);

		splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
		splitPane.setTopComponent(contentPane);
		splitPane.setBottomComponent(sendOptionPane);
		splitPane.setContinuousLayout(false);
		splitPane.setOneTouchExpandable(true);
		splitPane.setBorder(null);
		// Gives the content pane 60% of any extra height when the split pane is resized.
		splitPane.setResizeWeight(0.6f);

		Border border = ClientUtil.createTitleBorder(
				GeneralUtil.getString("NoticeAndEmailSendUI.Content"), new Insets(10, 10, 10, 10));
		contentPane.add(new JLabel(BB2Translator.getString("NoticeButton.NoticeSubject")));
		contentPane.add(txtSubject);

		contentPane.add(new JLabel(BB2Translator.getString("NoticeButton.NoticeComments")));
		contentPane.add(new JScrollPane(txtContents));
		contentPane.setBorder(border);

		sendOptionPane.add(jrbSendNotice);
		sendOptionPane.add(new JLabel(" "));

		sendOptionPane.add(new JLabel(BB2Translator.getString("NoticeButton.Receiver")));
		sendOptionPane.add(txtReceiver);

		sendOptionPane.add(jrbSendEmail);
		sendOptionPane.add(new JLabel(" "));

		sendOptionPane.add(new JLabel(BB2Translator.getString("NoticeAndEmailSendUI.SendFrom")));
		sendOptionPane.add(txtSendFrom);

		sendOptionPane.add(new JLabel(BB2Translator.getString("NoticeButton.EmailAddress")));

		txtSendTo.setWrapStyleWord(true);
		txtSendTo.setLineWrap(true);
		sendOptionPane.add(new JScrollPane(txtSendTo));

		Border mailPaneBorder = ClientUtil.createTitleBorder(GeneralUtil.getString("NoticeAndEmailSendUI.SendOption"),
				new Insets(10, 10, 10, 10));
		sendOptionPane.setBorder(mailPaneBorder);

		// The email box starts unticked, so both address fields start read-only.
		txtSendTo.setEditable(jrbSendEmail.isSelected());
		txtSendFrom.setEditable(jrbSendEmail.isSelected());

		// Lets the receiver picker put the chosen receivers' addresses into the email field.
		txtReceiver.setEmailTextField(txtSendTo);
		jrbSendNotice.setSelected(true);

		// A failed lookup shows the error but still lets the dialog open.
		try {
			defaultSendFrom = CompanySettingServerActionManager.getInstance()
					.getEmailForUserSelf();
		} catch (ServerActionException se) {
			ClientUtil.showException(se);
		}
		txtSendFrom.setText(defaultSendFrom);

		jrbSendEmail.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boolean b = jrbSendEmail.isSelected();

				txtSendTo.setEditable(b);
				txtSendFrom.setEditable(b);

				// The border is restored only when enabling; unticking leaves the fields read-only
				// but keeps the editable border.
				if (b) {
					ClientUtil.setTextFieldBorder(txtSendTo);
					ClientUtil.setTextFieldBorder(txtSendFrom);
				}

				// Same rule in both listeners: OK is disabled only when neither channel is ticked.
				if (!jrbSendEmail.isSelected() && !jrbSendNotice.isSelected()) {
					btnOK.setEnabled(false);
				} else {
					btnOK.setEnabled(true);
				}
			}
		});

		jrbSendNotice.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!jrbSendEmail.isSelected() && !jrbSendNotice.isSelected()) {
					btnOK.setEnabled(false);
				} else {
					btnOK.setEnabled(true);
				}
			}
		});

		btnOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				sendNoticeAndMail();
			}
		});

		if (parent instanceof NoticeableUI) {
			NoticeableUI ui = (NoticeableUI) parent;
			String id = ui.getOrderID();
			
			String displayName = "";
			// get display name from id
			if (id.startsWith("{") && id.contains("}")) {
				displayName = id.substring(
						id.indexOf("}") + 1, id.length());
				txtSubject.setText(displayName);
			} else {
				txtSubject.setText(id);
			}
		}

		ClientUtil.setupWindow(this);
	}

	/**
	 * Any failed check returns with the dialog still open. A failure while posting the notice or
	 * fetching SMTP settings also returns before dispose. The email itself completes or fails
	 * after the dialog is gone.
	 */
	private void sendNoticeAndMail() {
		sendNotice = jrbSendNotice.isSelected();
		sendMail = jrbSendEmail.isSelected();

		String receiver = txtReceiver.getReceiver();

		boolean b = true;

		// 选择至少一个通知方式
		if (!sendNotice && !sendMail) {
			CommonUI.showMessage(this,
					BB2Translator.getString("NoticeAndEmailSendUI.SelecttheOption"));
			return;
		}

		// 检查收件人
		if (receiver == null || ("".equals(receiver) && sendNotice)) {
			// A null receiver always stops the send, but an empty one stops it only when a notice
			// is requested, so an email-only send may have no picked receiver.
			CommonUI.showInputRequied(txtReceiver.getRecieverTextField(),
					StringUtil.removeLastColon(BB2Translator.getString("NoticeButton.Receiver")));
			return;
		}

		if (sendMail) {
			// Both sender and recipient fields must be filled for email; a false result aborts the
			// send.
			b = CommonUI.showInputRequired(new JTextComponent[] { txtSendFrom,
					txtSendTo }, new String[] {
					StringUtil.removeLastColon(BB2Translator.getString("NoticeAndEmailSendUI.SendFrom")),
					StringUtil.removeLastColon(BB2Translator.getString("NoticeButton.EmailAddress")) });
		}

		if (!b) {
			return;
		}

		String subject = txtSubject.getText();

		String id="";
		ClientUI ui = parent;
		String content = "";

		// For any other parent the body stays empty and the id stays "", which makes the
		// attachment name just ".PDF".
		if (ui instanceof NoticeableUI) {

			// The notice body gets hyperlinks, while the email body below is built again without
			// them.
			content = getContent((NoticeableUI) ui, true);
			id = ((NoticeableUI) ui).getOrderID();
		}

		if (sendNotice) {
			MessageAgent agent = new MessageAgent();
			agent.setContext(content);
			agent.setSubject(subject);
			agent.setReceivers(receiver);

			try {
				CompanySettingServerActionManager.getInstance().addMessage(
						agent);

				// checking
				MainTaskManager.getInstance().getNoticeCheckTask().check();

				// When email is also sent, the success message is shown by the background thread
				// instead, so it appears once.
				if (!sendMail) {
					CommonUI.showMessage(this,
							BB2Translator.getString("NoticeButton.Noticehasbeensentout"));
				}
			} catch (ServerActionException ex) {
				ClientUtil.showException(this, ex);
				return;
			}
		}

		if (sendMail) {
			SmtpServerVO svo = null;
			try {
				// Fetched on the calling thread so a failure can still return with the dialog
				// open.
				svo = CompanySettingServerActionManager.getInstance()
						.getSmtpServer();
			} catch (ServerActionException ex) {
				ClientUtil.showException(ex);
				return;
			}

			// Final copies so the anonymous thread can read them after this method returns.
			final SmtpServerVO vo = svo;
			final BB2Notice notice = new BB2Notice();

			notice.setNeedReply(true);
			notice.setOrderNumber(id);
			notice.setMessageNumber("");
			notice.setValidateCode("");
			notice.setSendFrom(txtSendFrom.getText());

			// A parent that is not a NoticeableUI gives the same empty body as the notice above.
			notice.setNoticeText(ui instanceof NoticeableUI ? getContent((NoticeableUI) ui, false) : content);
			notice.setSentTo(getEmails(txtSendTo));
			notice.setHostName(ClientContext.getServer());
			notice.setSubject(txtSubject.getText());

			ArrayList<BB2AttachFile> attachFile = new ArrayList<BB2AttachFile>();
			BB2AttachFile file = new BB2AttachFile();
			
			// The PDF bytes are taken from the parent window before the thread starts.
			byte[] pdfContent = ClientUtil.getPdfAttachment(parent);
			file.setFile(pdfContent);
			// 文件名中去掉ID的{...}部分
			file.setFilename(id.replaceAll("\\{.+\\}", "") + ".PDF");
			attachFile.add(file);
			notice.setAttach(attachFile);

			// The connection test and sending run off the Swing thread. Every change to the
			// waiting dialog and every message is handed back through invokeLater, and each exit
			// path hides the waiting dialog.
			Thread thread = new Thread() {
				public void run() {
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							WaitingUI.getInstance().setVisible(true);
						}
					});
					try {
						boolean smtpConnect = CompanySettingServerActionManager.getInstance().testSmtpConnect(
										vo.getHost(), vo.getPort(),
												vo.isRequireAuth(),
												vo.getUserName(),
												vo.getPassword());						
						// When the connection test returns false nothing is sent and the success
						// message below is not shown.
						if (smtpConnect) {
							CompanySettingServerActionManager.getInstance().sendNotice(
									notice);
						} else {
							SwingUtilities.invokeLater(new Runnable() {
								@Override
								public void run() {
									WaitingUI.getInstance().setVisible(false);
								}
							});
							return;
						}
					} catch (ServerActionException e) {
						final ServerActionException ex = e;
						SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run() {
								WaitingUI.getInstance().setVisible(false);
								ClientUtil.showException(ex);
							}
						});
						return;
					}
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							WaitingUI.getInstance().setVisible(false);
							CommonUI.showMessage(
									NoticeAndEmailSendUI.this,
									BB2Translator
											.getString("NoticeButton.Noticehasbeensentout"));
						}
					});
				}
			};
			thread.start();
		}
		// Runs right after the thread starts, so the later success or error message appears after
		// this dialog is disposed.
		dispose();
	}

	/**
	 * Builds an HTML string from the bold subject, the parent's order display name, the order as a
	 * hyperlink or plain name, any extra parent content, part lines for an ECN and the comments.
	 * For example, subject "Check" on order "{7}PO-100" gives "<html><b>Check</b><br>Order - "
	 * followed by the link or "PO-100<br>".
	 */
	public String getContent(NoticeableUI noticeableUI, boolean withHyper) {
		String content = "<html>";

		String subject = txtSubject.getText();
		content += "<b>" + subject + "</b>" + "<br>";

		String orderDisplayName = noticeableUI.getOrderDisplayName();
		content += orderDisplayName + " - ";

		String id = noticeableUI.getOrderID();
		
		String displayName = "";
		
		// get display name from id
		if (id.startsWith("{") && id.contains("}")) {
			displayName = id.substring(
					id.indexOf("}") + 1, id.length());
		} else {
			displayName = id;
		}

		// Dots in the id become "@" before it is used as the hyperlink id, so "PO.1" links as
		// "PO@1".
		id = id.replace(".", "@");

		String comments = txtContents.getText();

		if (withHyper) {
			content += MessageUtil.createNoticeHyperLink(id, displayName) + " ";

			if (noticeableUI instanceof NoticeableWithContentUI) {
				String text = ((NoticeableWithContentUI) noticeableUI)
						.getContent();
				if (text != null) {
					content += text;
				}
			}

			// The ECN parent returns the part, the on-hand quantity and the on-order quantity in
			// slots 0 to 2; null quantities are shown as zero.
			if (parent instanceof EcnUI) {					
				Object[] oo = ((EcnUI)parent).getPartOnhandAndOnorder();
				BB2Part part=(BB2Part)oo[0];
				BigDecimal onhand=oo[1]==null?BigDecimal.ZERO:(BigDecimal)oo[1];
				BigDecimal onorder=oo[2]==null?BigDecimal.ZERO:(BigDecimal)oo[2];
				
				String partString = part.getPartNumber()+","+part.getPartType()+","+part.getPartFrom();
				String onhandString = MessageUtil.createNoticeHyperLink("Onhand-"+partString, EngineeringUtil.getString("EcnUIActionsPane.PartsInInventory")+partString+" : "+	
					ClientUtil.getNumberString(onhand));
				String onorderString = MessageUtil.createNoticeHyperLink("Onorder-"+partString, EngineeringUtil.getString("EcnUIActionsPane.CheckforOrders")+" : "+	
					partString+" : "+					
					ClientUtil.getNumberString(onorder));
				
				String description=PartActionManager.getPartDescription(part,
						ClientContext.getLanguageCode());
				// A blank description in the client language falls back to the one stored under an
				// empty language code.
				if (description == null || "".equals(description.trim())) {
					description=PartActionManager.getPartDescription(part,
							"");
				}
				String partDescription= EngineeringUtil.getString("EcnUIActionsPane.PartDescription")+description;
				
				content+="<br>"+onhandString+"<br>"+onorderString+"<br>"+partDescription;
			}			
		} else {
			content += displayName + "<br>";
			
			if (parent instanceof EcnUI) {					
				Object[] oo = ((EcnUI)parent).getPartOnhandAndOnorder();
				BB2Part part=(BB2Part)oo[0];
				
				// The plain form lists only the part and its description, with no stock figures or
				// links.
				String partString = EngineeringUtil.getString("AddPartUI.part")+part.getPartNumber()+","+part.getPartType()+","+part.getPartFrom();
				
				String description=PartActionManager.getPartDescription(part,
						ClientContext.getLanguageCode());
				if (description == null || "".equals(description.trim())) {
					description=PartActionManager.getPartDescription(part,
							"");
				}
				String partDescription= EngineeringUtil.getString("EcnUIActionsPane.PartDescription")+description;
				
				content+="<br>"+partString+"<br>"+partDescription;
			}	
		}

		// Whitespace-only comments are omitted, and newlines become "<br>" so line breaks survive
		// in HTML.
		if (comments.trim().length() > 0) {
			// Comments
			comments = ClientUtil.replaceStringNew(comments, "\n", "<br>");
			String i18nComments = BB2Translator.getString("NoticeButton.Comments");
			content += "<br><br><b>" + i18nComments + "</b><br>" + comments;

			subject = orderDisplayName + " " + id + " - " + subject;
		}

		content += "</html>";
		return content;
	}

	/**
	 * Splits on ";" without trimming, so "a; b" yields " b", and an empty field yields one empty
	 * string.
	 */
	public static String[] getEmails(JTextComponent txtEmail) {
		String text = txtEmail.getText();
		return text.split(";");
	}
}
