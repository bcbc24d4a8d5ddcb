/*
 * Turns a BB2Mail into a MIME message and sends it over SMTP with JavaMail, and can also check
 * whether an SMTP server accepts a connection. Both sendMail and testSmtpConnect build a fresh
 * Session from host, port and the auth flag, then open a Transport through connect. Each hands
 * that Transport to close in a finally block. sendMail builds the whole message before connecting,
 * so a bad address or encoding fails without opening a connection.
 */
package com.obriren.bb2.mail;

import com.obriren.bb2.common.BB2AttachFile;
import com.obriren.bb2.common.BB2MessagingException;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

import org.apache.log4j.Logger;

/**
 * Sends a BB2Mail through its SMTP server with JavaMail.
 */
public class BB2MailSendor {

	private static Logger logger = Logger.getLogger(BB2MailSendor.class);

	private BB2Mail mail;

	public BB2MailSendor(BB2Mail mail) {
		this.mail = mail;
	}

	/**
	 * Session.getInstance makes a new session per call, so mails to servers with different
	 * settings don't share one. The port and auth flag are stored as strings such as "25" and
	 * "true".
	 */
	private static Session getSession(String host, int port, boolean requireAuth) {
		Properties props = new Properties();
		props.put("mail.transport.protocol", "smtp");
		props.put("mail.smtp.host", host);
		props.put("mail.smtp.port", String.valueOf(port));
		props.put("mail.smtp.auth", String.valueOf(requireAuth));
		return Session.getInstance(props);
	}

	private static Transport connect(Session session, String host, int port, boolean requireAuth,
			String userName, String password) throws MessagingException {
		Transport transport = session.getTransport("smtp");
		// Without auth, the no-argument connect takes host and port from the session properties
		// set in getSession.
		if (requireAuth)
			transport.connect(host, port, userName, password);
		else
			transport.connect();
		return transport;
	}

	/**
	 * Sends the mail to its receivers and copy receivers, with its attachments.
	 */
	public void sendMail() throws BB2MessagingException {
		Session session = getSession(mail.getHost(), mail.getPort(), mail.isRequireAuth());
		Transport transport = null;
		try {
			MimeMessage message = new MimeMessage(session);
			message.setFrom(new InternetAddress(mail.getSendFrom()));
			message.setRecipients(Message.RecipientType.TO, toAddresses(mail.getSendTo()));
			// CC is set only when there are copy receivers; getAllRecipients later returns the TO
			// and CC receivers together for sendMessage.
			if (mail.getCopyTo() != null && !mail.getCopyTo().isEmpty())
				message.setRecipients(Message.RecipientType.CC, toAddresses(mail.getCopyTo()));
			message.setSubject(mail.getSubject(), "UTF-8");
			message.setSentDate(mail.getSendDate() == null ? new Date() : mail.getSendDate());

			MimeMultipart multipart = new MimeMultipart();
			MimeBodyPart body = new MimeBodyPart();
			// A null text is sent as an empty body rather than passed to setContent.
			body.setContent(mail.getText() == null ? "" : mail.getText(), mail.getContextType());
			multipart.addBodyPart(body);
			if (mail.getAttach() != null) {
				for (BB2AttachFile file : mail.getAttach()) {
					if (file == null || file.getFile() == null)
						continue;
					MimeBodyPart part = new MimeBodyPart();
					ByteArrayDataSource source = new ByteArrayDataSource(file.getFile(),
							"application/octet-stream", file.getFilename());
					part.setDataHandler(new DataHandler(source));
					// A non-ASCII file name is encoded as an RFC 2047 encoded word so it survives
					// in the header; an ASCII name is left as it is.
					part.setFileName(MimeUtility.encodeText(file.getFilename(), "UTF-8", null));
					multipart.addBodyPart(part);
				}
			}
			message.setContent(multipart);
			// sendMessage, unlike Transport.send, does not call saveChanges, so the MIME headers
			// are brought up to date here first.
			message.saveChanges();

			transport = connect(session, mail.getHost(), mail.getPort(), mail.isRequireAuth(),
					mail.getUserName(), mail.getPassword());
			transport.sendMessage(message, message.getAllRecipients());
			logger.info("Mail \"" + mail.getSubject() + "\" sent to " + mail.getSendTo());
		} catch (Exception ex) {
			logger.error("Can't send mail \"" + mail.getSubject() + "\"", ex);
			// Every failure, including address parsing and the connect, is logged and then reaches
			// the caller wrapped in BB2MessagingException.
			throw new BB2MessagingException(ex);
		} finally {
			close(transport);
		}
	}

	/**
	 * Connects to the SMTP server (and logs in when it requires it) to see whether mail can be
	 * sent through it.
	 */
	public static boolean testSmtpConnect(String host, int port, boolean requireAuth,
			String userName, String password) throws BB2MessagingException {
		Transport transport = null;
		try {
			transport = connect(getSession(host, port, requireAuth), host, port, requireAuth,
					userName, password);
			// A failed connection or login is answered as false rather than as an exception.
			return transport.isConnected();
		} catch (MessagingException ex) {
			logger.info("Can't connect to SMTP server " + host + ":" + port, ex);
			return false;
		} finally {
			close(transport);
		}
	}

	private static void close(Transport transport) {
		if (transport != null) {
			try {
				// Errors on closing are only logged, so they don't replace the send result or the
				// exception already being thrown.
				transport.close();
			} catch (MessagingException ex) {
				logger.error("Can't close SMTP connection", ex);
			}
		}
	}

	/**
	 * Each entry may be "name &lt;address&gt;" or a plain address; blank entries are skipped.
	 */
	private static Address[] toAddresses(List<String> list) throws AddressException {
		List<Address> addresses = new ArrayList<Address>();
		if (list != null) {
			Iterator<String> it = list.iterator();
			while (it.hasNext()) {
				String item = it.next();
				// Entries are trimmed and blanks dropped, so a list of " ", null and one address
				// gives a one-element array; a malformed entry throws AddressException.
				if (item != null && item.trim().length() > 0)
					addresses.add(new InternetAddress(item.trim()));
			}
		}
		return addresses.toArray(new Address[addresses.size()]);
	}
}
