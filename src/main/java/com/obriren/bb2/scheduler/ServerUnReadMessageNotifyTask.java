package com.obriren.bb2.scheduler;

import com.obriren.bb2.access.dao.BB2CommonDao;
import com.obriren.bb2.access.po.Message;
import com.obriren.bb2.common.BB2Notice;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common2.ServerUnReadMessageNotice;
import com.obriren.bb2.login.LoginUtil;
import com.obriren.bb2.login.TransactionInvoker;
import com.obriren.bb2.mail.MailUtil;

import java.util.Collection;
import java.util.Date;

/**
 * Scheduled task registered under the name "ServerUnReadMessageNotify": mails each user who has
 * unread messages sent since the task last ran a list of them, to the email of the user's
 * employee card.
 */
public class ServerUnReadMessageNotifyTask extends BB2BaseSchedulerTask {

	public ServerUnReadMessageNotifyTask(TaskTime time, String system, String name, String description) {
		super(time, system, name, description);
	}

	/**
	 * Users without an email are listed in the log only. A mail that fails is logged and the
	 * others still go out; the run then reports failure.
	 */
	public BB2TaskResult doTask() {
		try {
			return (BB2TaskResult) LoginUtil.invokeInTransaction(new TransactionInvoker() {
				public Object invoke() throws Exception {
					// The window runs from the last run date to now.
					Date from = BB2TaskSupport.getLastRunDate(ServerUnReadMessageNotifyTask.this);
					Collection<ServerUnReadMessageNotice> notices = new BB2CommonDao(getAccount())
							.getServerUnReadMessageNotices(from, new Date());
					StringBuffer log = new StringBuffer();
					boolean success = true;
					log.append("Users with unread messages since " + from + ": " + notices.size() + "\n");
					for (ServerUnReadMessageNotice n : notices) {
						// A user without an email is only logged; this does not make the run fail.
						if (!BB2Util.isNotEmptyString(n.getEmail())) {
							log.append(n.getUserName() + ": " + n.getContexts().size() + " unread, no email\n");
							continue;
						}
						// The mail body is HTML: one line per message, joined by <br>, in a
						// monospaced font.
						StringBuffer text = new StringBuffer("<font size=3 face=\"Courier New, Courier, monospace\">"
								+ n.getSystemUserName() + ", you have " + n.getContexts().size()
								+ " unread messages:<br>");
						for (Message m : n.getContexts()) {
							text.append(m.getSendDate() + "  " + m.getSendFrom() + ": " + m.getSubject() + "<br>");
						}
						text.append("</font>");
						BB2Notice notice = new BB2Notice();
						notice.setNeedReply(false);
						notice.setSubject("You have " + n.getContexts().size() + " unread messages");
						notice.setNoticeText(text.toString());
						// One notice per user with a single recipient, so each user gets only
						// their own list.
						notice.setSentTo(new String[] { n.getEmail() });
						// Each mail has its own try, so one failure does not stop the rest; it
						// only turns the result to failure.
						try {
							MailUtil.sendNotice(notice, getAccount());
							log.append(n.getUserName() + ": " + n.getContexts().size() + " unread, mailed to "
									+ n.getEmail() + "\n");
						} catch (Exception e) {
							success = false;
							log.append(n.getUserName() + ": can't mail " + n.getEmail() + ": " + e + "\n");
						}
					}
					// Failure only when some mail failed; users without email do not count.
					return new BB2TaskResult(success, log.toString());
				}
			});
		} catch (Exception e) {
			logger.error(getFullName() + ": " + e);
			return new BB2TaskResult(false, e.toString());
		}
	}
}
