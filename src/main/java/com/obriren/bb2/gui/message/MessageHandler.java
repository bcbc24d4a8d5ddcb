/*
 * Turns JMS object messages carrying BB2Event payloads into entries in the message center.
 * handleMessage unwraps the payload and passes its JMS timestamp to showMessage. showMessage
 * resolves I18nEvent keys and parameters into plain text, then, on the Swing event thread, starts
 * the reminder blink and adds the event, but only while the main window exists and is showing.
 * Both methods synchronize on the class, so messages from the topic and queue listeners are
 * handled one at a time.
 */
package com.obriren.bb2.gui.message;

import com.obriren.bb2.common.BB2Event;
import com.obriren.bb2.common.I18nEvent;
import com.obriren.bb2.gui.MainUI;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.swing.SwingUtilities;

/**
 * MessageHandler
 */
public class MessageHandler {

	/**
	 * Show a system message.
	 */
	private static synchronized void showMessage(BB2Event e, long timestamp) {

		if (e instanceof I18nEvent) {
			I18nEvent event = (I18nEvent) e;
			String action = null;
			if (event.getActionI18nParams() != null) {
				action = MessageUtil.getString(event.getActionI18nKey(), event.getActionI18nParams());
			} else {
				action = MessageUtil.getString(event.getActionI18nKey());
			}
			String message = null;
			if (event.getMessageI18nParams() != null) {
				message = MessageUtil.getString(event.getMessageI18nKey(), event.getMessageI18nParams());
			} else {
				message = MessageUtil.getString(event.getMessageI18nKey());
			}
			// The localized strings replace the keys, so the message center gets a plain BB2Event
			// with the same source and popup flag.
			e = new BB2Event(e.getSource(), action, message, e.isPopup());
		}

		// e is reassigned above, so a final copy is needed for the anonymous Runnable to capture
		// it.
		final BB2Event event = e;

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// show the message window
				if (MainUI.isInstanced() && MainUI.getInstance().isShowing()) {
					MessageReminder.getInstance().remind();
					MessageCenterUI.getInstance().addMessage(event, timestamp);
				}
			}
		});

	}

	/**
	 * Handle a received jms message object.
	 */
	public static synchronized void handleMessage(Message m) {

		if (MainUI.getInstance() != null) {
			try {
				ObjectMessage objectMessage = (ObjectMessage) m;
				if (objectMessage != null) {
					Object object = objectMessage.getObject();
					// Payloads that are not BB2Event are dropped silently.
					if (object != null && object instanceof BB2Event) {
						BB2Event event = (BB2Event) object;
						showMessage(event, objectMessage.getJMSTimestamp());
					}
				}

			} catch (JMSException ex) {
				ex.printStackTrace();
			}
		}
	}
}
