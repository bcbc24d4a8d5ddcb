/*
 * Sends task notices as email for one system, with one cached mailer per system key. send wraps
 * building and sending the mail in a JTA transaction looked up by the JNDI name "UserTransaction"
 * and commits it on success.
 */
package com.obriren.bb2.scheduler;

import com.obriren.bb2.common.BB2Notice;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.mail.BB2Mail;
import com.obriren.bb2.mail.BB2MailSendor;
import com.obriren.bb2.mail.MailUtil;

import java.util.HashMap;

import javax.naming.InitialContext;
import javax.transaction.UserTransaction;

public class BB2TaskMailer {
    private static HashMap<String, BB2TaskMailer> mailers = new HashMap<String, BB2TaskMailer>();

    private String system = "";

    private BB2TaskMailer(String system) {
        this.system = system.trim().toLowerCase();
    }

    public BB2Account getAccount() {
        return BB2Account.getInstance(system);
    }

    public static BB2TaskMailer getMailer(String system) {

        // The map is keyed by the name exactly as given, while the mailer stores it trimmed and
        // lower-cased, so "A" and "a" get separate mailers that share one account.
        if (!mailers.containsKey(system)) {
            mailers.put(system, new BB2TaskMailer(system));
        }

        return mailers.get(system);
    }

    public void send(BB2Notice notice) {
        UserTransaction tx = null;
        try {
            tx = (UserTransaction) new InitialContext()
                    .lookup("UserTransaction");
            tx.begin();
            notice.setNeedReply(false);

            BB2Mail mail = MailUtil.initMailFor(notice, getAccount());

            mail.setText(notice.getNoticeText());
            mail.setSubject(notice.getSubject());

            BB2MailSendor sendor = new BB2MailSendor(mail);

            sendor.sendMail();

            tx.commit();

        } catch (Exception e) {
            // Any failure is printed and the transaction is rolled back if it was obtained;
            // nothing is thrown, so run carries on.
            e.printStackTrace();
            try {
                if (tx != null) {
                    tx.rollback();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
