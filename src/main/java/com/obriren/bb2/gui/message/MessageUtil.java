package com.obriren.bb2.gui.message;

import com.obriren.bb2.common.BB2Event;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.message.notice.ReceiverTarget;
import com.obriren.bb2.gui.swing.picker.PickerUI;

import java.awt.Component;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Helpers of the message center and the notices.
 */
public class MessageUtil {
	private static final String MODULE = "message";

	/** Action of the public message that makes every client log out or exit after a delay. */
	public static final String KICKOFF_ACTION = "bb2.internal.message.action.kickoff";

	/** Host of the notice links; the path holds the order number. */
	private static final String NOTICE_LINK = "http://notice/";

	public static String getString(String key) {
		return BB2Translator.getString(MODULE, key);
	}

	public static String getString(String key, String arg) {
		return BB2Translator.getString(MODULE, key, arg);
	}

	public static String getString(String key, Object[] args) {
		return BB2Translator.getString(MODULE, key, args);
	}

	/**
	 * An HTML link that NoticeHyperlinkListener opens; dots of the id travel as "@".
	 */
	public static String createNoticeHyperLink(String id, String displayName) {
		try {
			return "<a href=\"" + NOTICE_LINK + URLEncoder.encode(id.replace(".", "@"), "UTF-8") + "\">" + displayName + "</a>";
		} catch (UnsupportedEncodingException ex) {
			// Every Java platform supports UTF-8, so this is not expected to happen.
			throw new IllegalStateException(ex);
		}
	}

	/**
	 * The id a notice link carries (still with "@" for dots), or null for other links.
	 */
	public static String getOrderNumberFromURL(URL url) {
		// Only links starting with the notice host are read; others give null.
		if (url == null || !url.toString().startsWith(NOTICE_LINK)) {
			return null;
		}
		try {
			// Decoding gives "SO@1001" back; the caller turns "@" into dots again.
			String id = URLDecoder.decode(url.toString().substring(NOTICE_LINK.length()), "UTF-8");
			// A link with an empty path carries no id.
			return id.equals("") ? null : id;
		} catch (UnsupportedEncodingException ex) {
			throw new IllegalStateException(ex);
		}
	}

	/**
	 * Lets the user pick receivers; null when the picker is cancelled.
	 */
	public static ArrayList pickReceiver(Component parent) {
		PickerUI picker = new PickerUI(ClientUtil.getWindowForComponent(parent), new ReceiverTarget(), true);
		picker.setVisible(true);
		Object selected = picker.getSelectedObject();
		if (selected == null) {
			return null;
		}
		// The picker gives either a collection or a single object; both come back as a new list.
		if (selected instanceof Collection) {
			return new ArrayList((Collection) selected);
		}
		ArrayList list = new ArrayList();
		list.add(selected);
		return list;
	}

	/**
	 * The receivers as "name&lt;username&gt;;name2&lt;username2&gt;" (the employee's name, then the
	 * login name the server looks for), the form the notice receiver field holds.
	 */
	public static String getReceiver(Collection users) {
		// users must not be null; an empty collection gives "".
		StringBuilder sb = new StringBuilder();
		for (Iterator it = users.iterator(); it.hasNext();) {
			Object user = it.next();
			if (sb.length() > 0) {
				sb.append(";");
			}
			Object systemUserName = ReflectUtil.getObjectBeanValue(user, "systemUserName");
			// A null systemUserName leaves the part before "<" empty; a null userName is appended
			// as the text "null". Two users give "A<a1>;B<b2>".
			sb.append(systemUserName == null ? "" : systemUserName).append("<")
					.append(ReflectUtil.getObjectBeanValue(user, "userName")).append(">");
		}
		return sb.toString();
	}

	/**
	 * The non-empty e-mail addresses of the users, separated by ";".
	 */
	public static String getEmail(Collection users) {
		StringBuilder sb = new StringBuilder();
		for (Iterator it = users.iterator(); it.hasNext();) {
			Object email = ReflectUtil.getObjectBeanValue(it.next(), "email");
			// Blank addresses are skipped, so no empty entries appear between the semicolons.
			if (email != null && !email.toString().trim().equals("")) {
				if (sb.length() > 0) {
					sb.append(";");
				}
				sb.append(email.toString().trim());
			}
		}
		return sb.toString();
	}

	/**
	 * Tells every client to log out or exit in the given minutes. The message text is the minutes,
	 * the type and the comments on three lines, as MessageCenterUI reads it.
	 */
	public static void sendKickoffMessage(int minute, String type, String comments) throws Exception {
		// A line break inside type would push the comments off the third line. With minute 5 the
		// text starts "5\n".
		BB2Event event = new BB2Event(ClientContext.getLoginPrincipal(), KICKOFF_ACTION, minute + "\n" + type + "\n" + comments, true);
		MessageManager.sendPublicMessage(event);
	}
}
