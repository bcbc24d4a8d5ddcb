package com.obriren.bb2.sms;

import java.util.concurrent.LinkedBlockingQueue;

import org.apache.log4j.Logger;
import org.smslib.GatewayException;
import org.smslib.OutboundMessage;
import org.smslib.Service;

/**
 * Server-wide outgoing message queue. Any thread puts messages in with putInQ; one consumer
 * thread runs sendQueuedMessages, which takes the messages out in order and sends each through
 * the server's smslib service. Messages put in before the consumer starts wait in the queue.
 */
public class BB2SMSServer {
	private static Logger logger = Logger.getLogger(BB2SMSServer.class);

	/**
	 * Unbounded, so put never waits for room; it can only be interrupted.
	 */
	private static LinkedBlockingQueue<OutboundMessage> queue = new LinkedBlockingQueue<OutboundMessage>();

	private static Service service = new Service(Logger.getLogger("org.smslib"));

	/**
	 * Adds the message at the end of the queue; null is ignored.
	 */
	public static void putInQ(OutboundMessage m) {
		if (m == null) {
			return;
		}
		try {
			queue.put(m);
		} catch (InterruptedException e) {
			// The interrupt flag is set again for the caller; the message is not queued.
			Thread.currentThread().interrupt();
			logger.warn("Interrupted before the message was queued: " + m);
		}
	}

	/**
	 * The consumer loop: waits for each message and sends it; a message that cannot be sent is
	 * logged and dropped. Runs until the thread is interrupted.
	 */
	public static void sendQueuedMessages() {
		// The flag is checked before each take, so an interrupt between two messages also stops
		// the loop.
		while (!Thread.currentThread().isInterrupted()) {
			OutboundMessage m;
			try {
				m = queue.take();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
			try {
				service.sendMessage(m);
				logger.info("Message sent: " + m);
			} catch (GatewayException e) {
				logger.error("Message not sent: " + m, e);
			}
		}
	}
}
