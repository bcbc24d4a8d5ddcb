/*
 * Builds and sends notification e-mails for orders, quotes, statements, customer RFQs and bug
 * reports through BB2MailSendor. Each public send method first gets a BB2Mail from initMailFor.
 * That method reads the company SMTP settings through CompanySettingsDao, resolves the sender, and
 * copies recipients and attachments from the notice. The send method then sets a subject and body
 * and sends the mail. RFQ and PO bodies come from mailText, which wraps the notice text with a
 * link back to a detail page. The client-program CRFQ path also marks the stored request COMMITTED
 * and renders it as escaped HTML tables. DBAccessException is rethrown as BB2MessagingException,
 * except in getLegalName, which falls back to the login name.
 */
package com.obriren.bb2.mail;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.HumanResourceDao;
import com.obriren.bb2.access.dao.SGCartDao;
import com.obriren.bb2.access.dao.SgClientProgramDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.access.po.SGCustRequestForQuote;
import com.obriren.bb2.access.po.SGCustRequestForQuoteItem;
import com.obriren.bb2.common.BB2BugNotice;
import com.obriren.bb2.common.BB2MessagingException;
import com.obriren.bb2.common.BB2Notice;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.Reason;
import com.obriren.bb2.common.SGCompanyPK;
import com.obriren.bb2.common.SGCompanyVO;
import com.obriren.bb2.common.SmtpServerVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 *@isRemoteService
 */
public final class MailUtil {
	private static Logger logger = Logger.getLogger(MailUtil.class);
	/**
	 * These prefixes are joined directly to the notice's order number. For RFQ and PO they become
	 * the heading line of the body, not the subject.
	 */
	private static final String RFQ_NOTICE_SUBJECT = "Please deal with our RFQ:";
	private static final String PO_NOTICE_SUBJECT = "Please acknowledge our PO:";
	private static final String QUOTE_NOTICE_SUBJECT = "Please review our Quote:";
	private static final String AR_NOTICE_SUBJECT = "Please review our AR:";
	private static final String AP_NOTICE_SUBJECT = "Please review our AP:";
	private static final String SO_NOTICE_SUBJECT = "Please review our SO:";
	private static final String ECN_NOTICE_SUBJECT = "Please review the ECN:";
	private static final String CUSTOMER_QUOTE_NOTICE_SUBJECT = "CustomerRFQ # ";
	private static final String CUSTOMER_SERVICE_REQUIEST = "CUSTOMER_SERVICE_REQUIEST:";
	private static final String BUG_REPORT = "Bug Report : ";
	
	/**
	 * Uses the caller's subject for the mail. The RFQ prefix plus order number goes into the body
	 * as the line mailText puts before the detail link.
	 */
	public static void sendRFQNotice(BB2Notice notice, BB2Account account)
			throws BB2MessagingException {
		BB2Mail mail = initMailFor(notice, account);
		if (mail == null) {
			return;
		}
		mail.setSubject(notice.getSubject());
		mail.setText(mailText(notice, account.getSystem(),
				"bb2/see_rfq_detail.do", RFQ_NOTICE_SUBJECT
						+ notice.getOrderNumber()));
		logger.info("###MailUtil: mail.text " + mail.getText());
		BB2MailSendor sendor = new BB2MailSendor(mail);
		sendor.sendMail();
	}
	
	
	
	
	/**
	 * Ignores notice.getSubject(). The subject is always the service-request prefix followed by
	 * the order number, and the body is the notice text as given.
	 */
	public static void sendCSRNotice(BB2Notice notice, BB2Account account)
	throws BB2MessagingException {
		BB2Mail mail = initMailFor(notice, account);
		if (mail == null) {
			return;
		}
		mail.setSubject(CUSTOMER_SERVICE_REQUIEST
				+ notice.getOrderNumber());
		mail.setText(notice.getNoticeText());
		BB2MailSendor sendor = new BB2MailSendor(mail);
		sendor.sendMail();
	
}

	/**
	 * Works like sendRFQNotice, but points at the PO detail page and passes the account's legal
	 * name, so the body ends with a Sender line.
	 */
	public static void sendPONotice(BB2Notice notice, BB2Account account)
			throws BB2MessagingException {
		BB2Mail mail = initMailFor(notice, account);
		if (mail == null) {
			return;
		}
		mail.setSubject(notice.getSubject());
		mail.setText(mailText(notice, account.getSystem(),
				"bb2/see_po_detail.do", PO_NOTICE_SUBJECT
						+ notice.getOrderNumber(), getLegalName(account)));
		BB2MailSendor sendor = new BB2MailSendor(mail);
		sendor.sendMail();
	}

	/**
	 * Sends the notice subject and text unchanged; initMailFor fills in only the sender,
	 * recipients, copies and attachments.
	 */
	public static void sendNotice(BB2Notice notice, BB2Account account)
			throws BB2MessagingException {
		BB2Mail mail = initMailFor(notice, account);
		if (mail == null) {
			return;
		}
		mail.setSubject(notice.getSubject());
		mail.setText(notice.getNoticeText());
		BB2MailSendor sender = new BB2MailSendor(mail);
		sender.sendMail();
	}

	/**
	 * The subject is the quote prefix plus the order number, e.g. order Q100 gives "Please review
	 * our Quote:Q100".
	 */
	public static void sendQUOTENotice(BB2Notice notice, BB2Account account)
			throws BB2MessagingException {
		BB2Mail mail = initMailFor(notice, account);
		if (mail == null) {
			return;
		}
		mail.setSubject(QUOTE_NOTICE_SUBJECT + notice.getOrderNumber());
		mail.setText(notice.getNoticeText());
		BB2MailSendor sendor = new BB2MailSendor(mail);
		sendor.sendMail();
	}
	
	public static void sendARStatement(BB2Notice notice, BB2Account account)
		throws BB2MessagingException {
		BB2Mail mail = initMailFor(notice, account);
		if (mail == null) {
			return;
		}
		mail.setSubject(AR_NOTICE_SUBJECT + notice.getOrderNumber());
		mail.setText(notice.getNoticeText());
		BB2MailSendor sendor = new BB2MailSendor(mail);
		sendor.sendMail();
}
	
	
	/**
	 * Looks up the SG company with "1" as the first key part and the notice's validate code as the
	 * second, and copies that company's internal sales address.
	 */
	public static void sendCRfqNotice(BB2Notice notice, BB2Account account)
	throws BB2MessagingException {
		BB2Mail mail = initMailFor(notice, account);
		if (mail == null) {
			return;
		}
		try {
		SGCartDao sgdao=new SGCartDao(account);
		SGCompanyVO sgVo=sgdao.getSGCompany(new SGCompanyPK("1",notice.getValidateCode()));
		
		String salesemail="";
		if(sgVo!=null){
			salesemail=sgVo.getInternalSalesMailto();
		}
		// A null company, a null address and a blank address all fall back to the fixed sales
		// mailbox, so the copy list always has exactly one entry.
		if(salesemail==null||salesemail.trim().equals("")){
			salesemail="sales@vendor.example";	
		}
		mail.setSubject(CUSTOMER_QUOTE_NOTICE_SUBJECT
				+ notice.getOrderNumber());
		mail.setText(notice.getNoticeText());
		// These setters replace what initMailFor resolved: the sender is fixed, and the copy list
		// holds only the sales address, dropping any copies from the notice.
		mail.setSendFrom("sales@vendor.example");
		mail.setSendTo(Arrays.asList(notice.getSentTo()));
		mail.setCopyTo(Arrays.asList(new String[]{salesemail}));
		BB2MailSendor sendor = new BB2MailSendor(mail);
		sendor.sendMail();
	
	} catch (DBAccessException e) {
		throw new BB2MessagingException(e);
	}
}
	/**
	 * Instance method, unlike the rest. It loads the stored customer RFQ, stores its trimmed
	 * comments if they are non-blank, sets it COMMITTED and saves it. It then mails the request to
	 * every address in the company's Cust RFQ receiver setting, with a copy to the requester's
	 * e-mail.
	 */
	public boolean sendClientProgramCRFQNotice(String crfqNumber, String comments,
			BB2Account account) throws BB2MessagingException {		
		try {
			CompanySettingsDao coDao = new CompanySettingsDao(account);
			SgClientProgramDao dao = new SgClientProgramDao(account);
			SGCustRequestForQuote po = dao.getSGCustRequestForQuotePO(crfqNumber);
			if (comments != null
					&& !comments.trim().equalsIgnoreCase("")) {
				po.setComments(comments.trim());
			}
			po.setStatus("COMMITTED");
			// The save happens before the receiver check below, so a missing receiver e-mail still
			// leaves the request committed.
			dao.updateSGCustRequestForQuote(po);
			CompanyVO co = coDao.getCompanySettings();
			if (co == null || co.getCustomerRFQReceiverEmail()==null||"".equals(co.getCustomerRFQReceiverEmail().trim())) {
				throw new BB2MessagingException(Reason
						.getInstance("The email for receiving Cust RFQ isn't set"));
			}
			// get Email send list
			String email = co.getCustomerRFQReceiverEmail();
			BB2Notice notic = new BB2Notice();
			
			System.out.println("email:"+email);
			String tmps[]=email.split(";");
			
			System.out.println("emials:"+tmps[0]);

			// Receivers are separated by ';', so "A;B;" yields two recipients, because split drops
			// the trailing empty piece.
			notic.setSentTo(email.split(";"));
			notic.setCopyTo(new String[]{po.getUserEmail()});
			notic.setOrderNumber(crfqNumber);
			// create notice text
			String text = "<p style=\"font-family:tahoma, verdana;font-size:12;\"> 2BizBox Client Program Send this E-mail, Please do not reply!  Send Date:"
				+ new Date()
				+ "</p>"
				+ "<br>"
				+ "<h1 style=\"border-collapse:collapse;font-family:tahoma, verdana;font-size:20;\">Customer Request For Quote </h1><hr>"
				+ "<table width=100% border=\"1px\"   style=\"border-collapse:collapse;font-family:tahoma, verdana;font-size:12;\"  bordercolor=\"#6593CF\" >"
				+ "<tr>"
				+ "<th align=right>"
				+ "CRFQ#:"
				+ "</th>"
				+ "<th align=left>"
				+ escapeHtml(po.getCrfqNumber())
				+ "</th>	"
				+ "<th align=right>"
				+ "Customer ID:"
				+ "</th>	"
				+ "<th align=left>"
				+ escapeHtml(po.getCustID())
				+ "</th>	"
				+ "</tr>"
				+ "<tr align=left>"
				+ "<th align=right>"
				+ "	RFQ Date:"
				+ "</th>"
				+ "<th align=left>"
				+ escapeHtml(po.getCrfqDate())
				+ "</th>"
				+ "<th align=right>"
				+ "	Customer Name:"
				+ "</th>"
				+ "<th align=left>"
				+ escapeHtml(po.getContactName())
				+ "</th>	"
				+ "</tr>"
				+ "<tr align=left>"
				+ "	<th align=right>"
				+ "	Requestor:"
				+ "</th>"
				+ "<th align=left>"
				+ escapeHtml(po.getLastUserName())
				+ "</th>"
				+ "<th align=right>"
				+ "	Phone:"
				+ "</th>		"
				+ "<th align=left>"
				+ escapeHtml(po.getPhone())
				+ "</th>	"
				+ "</tr>"
				+ "<tr align=left>"
				+ "<th align=right>"
				+ "	Currency:"
				+ "</th>"
				+ "<th align=left>"
				+ escapeHtml(po.getCurrency())
				+ "</th>"
				+ "<th align=right>"
				+ "	Mobile:"
				+ "</th>	"
				+ "<th align=left>"
				+ escapeHtml(po.getMobile())
				+ "</th>		"
				+ "</tr>"
				+ "<tr align=left>"
				+ "	<th align=right>"
				+ "		Status:"
				+ "	</th>"
				+ "	<th align=left>"
				+ escapeHtml(po.getStatus())
				+ "</th>"
				+ "<th align=right>"
				+ "	Fax:"
				+ "</th>	"
				+ "<th align=left>"
				+ escapeHtml(po.getFax())
				+ "</th>"
				+ "</tr>"
				+ "<tr align=left>"
				+ "	<th>"
				+ "</th>"
				+ "<th> "
				+ "</th> "
				+ "<th align=right> "
				+ "	E-Mail: "
				+ "</th>		 "
				+ "<th> "
				+ escapeHtml(po.getUserEmail())
				+ "</th>"
				+ "</tr>" + "</table><hr>"
				+ "<table width=100% border=\"1px\"   style=\"border-collapse:collapse;font-family:tahoma, verdana;font-size:12;\"  bordercolor=\"#6593CF\">"
				+ "<caption align=left>CRFQ Detail</caption> "
				+ " <tr> "
				+ " <th width=\"7%\"> "
				+ " Item "
				+ " </th> "
				+ " <th width=\"10%\"> "
				+ " Part # "
				+ " </th> "
				+ " <th width=\"5%\"> "
				+ " Part Type "
				+ " </th> "
				+ " <th width=\"5%\"> "
				+ " Rev "
				+ " </th> "
				+ " <th width=\"8%\"> "
				+ " Quantity "
				+ " </th> "
				+ " <th width=\"13%\"> "
				+ " Date Required"
				+ " </th> "
				+ " <th width=\"44%\"> "
				+ " Description "
				+ " </th> " + " </tr> ";
			// load item detail
			

			
			Set data = null;
			// Each item adds one table row in the set's iteration order. A null set leaves the
			// detail table with only its header row.
			data = po.getItems();
			if (data != null) {
				SimpleDateFormat df;
				Iterator it = data.iterator();
				while (it.hasNext()) {
					SGCustRequestForQuoteItem itemPo = (SGCustRequestForQuoteItem) it
							.next();
					String item = itemPo.getPk().getCrfqItemNumber();
					String partNumber = itemPo.getPartNumber();
					String type = itemPo.getPartType();
					Date date = itemPo.getRequireDate();
					String dateString = "";
					// A null required date prints as an empty cell rather than as the text null.
					df = new SimpleDateFormat(
							"yyyy-MM-dd");
					if (date != null) {
						dateString = df.format(date);
					}
					BigDecimal qty = itemPo.getQty();
					text += "<tr align=center>" + "<th>" + escapeHtml(item) + "</th>"
							+ "<th>" + escapeHtml(partNumber) + "</th>" + "<th>" + escapeHtml(type)
							+ "</th>" + "<th>" + escapeHtml(itemPo.getRev()) + "</th>"
							+ "<th>" + escapeHtml(qty) + "</th>" + "<th>" + escapeHtml(dateString)
							+ "</th>" + "<th  align=left>"
							+ escapeHtml(itemPo.getDescription()) + "</th>" + "</tr>";
				}
			}
			// Comments pass through escapeHtml as well, so a null comment prints as the text null.
			text += "</table>"
					+ " <br> "
					+ "<span style=\"font-family: Verdana, Arial, Helvetica, sans-serif;"
					+ "font-size: 12px;"
					+ "font-weight: bold;\">Comments: " + escapeHtml(po.getComments())
					+ "</span>";
			notic.setNoticeText(text);

			// send email
		    BB2Mail mail = initMailFor(notic, account);
			if (mail == null) {
				return false;
			}
			((BB2Mail) mail).setSubject(CUSTOMER_QUOTE_NOTICE_SUBJECT
					+ notic.getOrderNumber());
			((BB2Mail) mail).setText(notic.getNoticeText());
			((BB2Mail) mail).setSendFrom("online-rfq@corp.example");
			((BB2Mail) mail).setSendDate(new Date());
			BB2MailSendor sendor = new BB2MailSendor(mail);
			sendor.sendMail();			
			
			// true means the mail was handed to BB2MailSendor; failures come back as exceptions
			// instead.
			return true;
		} catch (DBAccessException e) {
			throw new BB2MessagingException(e);
		}
	}
	
	/**
	 * Replaces the five HTML-special characters with entities so record values can't break the
	 * markup, e.g. Tom & "Jo" becomes Tom &amp; &quot;Jo&quot;. String.valueOf turns null into the
	 * text null and a BigDecimal into its string form.
	 */
	private static String escapeHtml(Object value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * This call resolves to the private BB2BugNotice overload of initMailFor, which yields null
	 * when no SMTP server is configured, so the report is then dropped without error.
	 */
	public static void sendBugNotice(BB2BugNotice notice, BB2Account account)
			throws BB2MessagingException {
		BB2Mail mail = initMailFor(notice, account);
		if (mail == null) {
			return;
		}
		mail.setSubject(BUG_REPORT + notice.getSubject());
		mail.setText(notice.getContent());
		BB2MailSendor sendor = new BB2MailSendor(mail);
		sendor.sendMail();
	}

	/**
	 * Delegates straight to BB2MailSendor; no company settings are read.
	 */
	public static boolean testSmtpConnect(String host, int port,
			boolean isRequireAuth, String userName, String password)
			throws BB2MessagingException {
		return BB2MailSendor.testSmtpConnect(host, port, isRequireAuth,
				userName, password);
	}

	/**
	 * Builds a mail with no subject or body. It throws when the notice, its receivers, the SMTP
	 * record or the SMTP host is missing.
	 */
	public static BB2Mail initMailFor(BB2Notice notice, BB2Account account)
			throws BB2MessagingException {
		if (notice == null) {
			throw new BB2MessagingException(new Reason("The Notice isn't set"));
		}
		if (notice.getSentTo() == null || notice.getSentTo().length <= 0) {
			throw new BB2MessagingException(new Reason(
					"The receiver for this Notice isn't set"));
		}
		CompanySettingsDao dao = new CompanySettingsDao(account);
		try {
			SmtpServerVO vo = dao.getSmtpServer();
			if (vo == null) {
				throw new BB2MessagingException(new Reason(
						"Company SMTP Server isn't set, Please contact the administrator"));
			}
			if (vo.getHost() == null || "".equals(vo.getHost().trim())) {
				throw new BB2MessagingException(new Reason(
						"The host IP address for Company SMTP Server isn't set, Please contact the administrator"));
			}
			BB2Mail mail = new BB2Mail();
			mail.setHost(vo.getHost());
			mail.setPort(vo.getPort());
			mail.setRequireAuth(vo.isRequireAuth());
			mail.setUserName(vo.getUserName());
			mail.setPassword(vo.getPassword());
			HumanResourceDao hrDao = new HumanResourceDao(account);
			// Sender order: the notice's own sender first. If that is blank and a reply is wanted,
			// the user's HR e-mail is used. Otherwise the SMTP default sender is used, falling
			// back to the HR e-mail.
			String mailFrom = notice.getSendFrom();
			if (mailFrom == null || mailFrom.trim().equalsIgnoreCase("")) {
				if (notice.isNeedReply()) {
					mailFrom = hrDao.getEmailForBizboxUserName(account
							.getUserName());
				} else {
					if (vo.getSendFrom() != null
							&& !"".equals(vo.getSendFrom().trim())) {
						mailFrom = vo.getSendFrom();
					} else {
						mailFrom = hrDao.getEmailForBizboxUserName(account
								.getUserName());
					}
				}
			}
			// Each branch above can still leave no address, e.g. for a user without an HR e-mail,
			// so the sender is checked once more here.
			if (mailFrom == null || "".equals(mailFrom.trim())) {
				throw new BB2MessagingException(new Reason(
						"Please set the send from."));
			}
			mail.setSendFrom(mailFrom);
			mail.setContextType("text/html;charset=gbk");
			mail.setSendTo(Arrays.asList(notice.getSentTo()));
			// Copies and attachments are set only when present and non-empty.
			if (notice.getCopyTo() != null && notice.getCopyTo().length > 0) {
				mail.setCopyTo(Arrays.asList(notice.getCopyTo()));
			}
			if (notice.getAttach() != null && notice.getAttach().size() > 0) {
				mail.setAttach(notice.getAttach());
			}
			mail.setSendDate(new Date());
			return mail;
		} catch (DBAccessException ex) {
			throw new BB2MessagingException(ex);
		}
	}

	/**
	 * Unlike the public overload, this returns null instead of throwing when no SMTP server is
	 * set, and it does not check the host. The mail comes from a fixed bug mailbox, and the
	 * reporter's address (the notice's sender) becomes the only copy recipient.
	 */
	private static BB2Mail initMailFor(BB2BugNotice notice, BB2Account account)
			throws BB2MessagingException {
		BB2Mail mail = new BB2Mail();
		CompanySettingsDao dao = new CompanySettingsDao(account);
		String cpto = "";
		try {
			SmtpServerVO vo = dao.getSmtpServer();
			if (vo == null) {
				return null;
			}
			mail.setHost(vo.getHost());
			mail.setPort(vo.getPort());
			mail.setRequireAuth(vo.isRequireAuth());
			mail.setUserName(vo.getUserName());
			mail.setPassword(vo.getPassword());
			mail.setSendFrom("bug@vendor.example");
			cpto = notice.getSendFrom();
			cpto = cpto == null ? "" : cpto.trim();
		} catch (DBAccessException ex) {
			throw new BB2MessagingException(ex);
		}
		mail.setContextType("text/html;charset=gbk");
		// The receiver string is ';'-separated, as in sendClientProgramCRFQNotice.
		String[] sendto = notice.getSendTo().split(";");
		mail.setSendTo(Arrays.asList(sendto));
		if (!"".equals(cpto)) {
			String[] copyto = { cpto };
			mail.setCopyTo(Arrays.asList(copyto));
		}

		if (notice.getAttach() != null && notice.getAttach().size() > 0) {
			mail.setAttach(notice.getAttach());
		}
		mail.setSendDate(new Date());
		return mail;
	}

	/**
	 * Same as the five-argument form, with no Sender line.
	 */
	public static String mailText(BB2Notice notice, String system,
			String fileName, String subject) throws BB2MessagingException {
		return mailText(notice, system, fileName, subject, null);
	}

	public static String mailText(BB2Notice notice, String system,
			String fileName, String subject, String senderName)
			throws BB2MessagingException {
		// A null or blank sender name gives no Sender line at all.
		senderName = senderName == null ? "" : senderName.trim();
		String sender = "".equals(senderName) ? "" : "<br>Sender: "
				+ senderName;
		String text = "<html><body>"
				+ subject
				+ "<br><a href=\"http://"
				+ notice.getHostName()
				+ "/"
				+ fileName
				+ "?a="
				+ system
				+ "&b="
				+ notice.getMessageNumber()
				+ "&c="
				+ notice.getValidateCode()
				+ "\"><br>"
				+ "Click here</a>(If you can not access the link, need to set up the default browser at first)"
				+ "<br><br>Comments:" + notice.getNoticeText() + sender
				+ "</body></html>";
		return text;
	}

	/**
	 * Prefers the user's real name from UserDao. A blank name or a database error both fall back
	 * to the login name, so DBAccessException never escapes.
	 */
	public static String getLegalName(BB2Account account) {
		try {
			String name = new UserDao(account).findTrueName(account
					.getUserName());
			if (name == null || name.trim().equals("")) {
				name = account.getUserName();
			}
			return name;
		} catch (DBAccessException e) {
			return account.getUserName();
		}
	}
	/**
	 * LinkedHashSet keeps first-seen order and removes repeats. Byte arrays compare by identity,
	 * so only the same array object counts as a repeat, not an array with equal contents.
	 */
	public static ArrayList<byte[]> changeArray(ArrayList<byte[]> pks) {
		Set<byte[]> attachFiles = new LinkedHashSet<byte[]>();
		for (byte[] pk : pks) {
			attachFiles.addAll(pks);
		}
		return new ArrayList<byte[]>(attachFiles);
	}
}
