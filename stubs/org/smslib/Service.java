// Stand-in for org.smslib.Service of the SMSLib library (not served by any registry): holds the
// gateways, sends a message through the first started outbound gateway, and delivers queued
// messages from a background thread while the service runs.
package org.smslib;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class Service {
	private Logger logger;

	private List<AGateway> gateways = new ArrayList<AGateway>();

	private LinkedBlockingQueue<OutboundMessage> queue = new LinkedBlockingQueue<OutboundMessage>();

	private volatile boolean started = false;

	private Thread queueThread = null;

	public Service(Logger logger) {
		this.logger = logger != null ? logger : Logger.getLogger(Service.class);
	}

	public synchronized void addGateway(AGateway gateway) {
		gateways.add(gateway);
	}

	public synchronized List<AGateway> getGateways() {
		return new ArrayList<AGateway>(gateways);
	}

	public synchronized void startService() throws GatewayException {
		if (started)
			return;
		for (AGateway g : gateways)
			g.startGateway();
		started = true;
		queueThread = new Thread(new Runnable() {
			public void run() {
				deliverQueue();
			}
		}, "SMS queue");
		queueThread.setDaemon(true);
		queueThread.start();
		logger.info("SMS service started with " + gateways.size() + " gateway(s)");
	}

	public void stopService() throws InterruptedException {
		Thread t;
		synchronized (this) {
			if (!started)
				return;
			started = false;
			t = queueThread;
			queueThread = null;
		}
		t.join();
		synchronized (this) {
			for (AGateway g : gateways)
				g.stopGateway();
		}
		logger.info("SMS service stopped, " + queue.size() + " message(s) left in queue");
	}

	public boolean sendMessage(OutboundMessage msg) throws GatewayException {
		// Takes the first started outbound gateway in the order added; SMSLib asks its router and
		// load balancer instead.
		AGateway gateway = findOutboundGateway();
		if (gateway == null)
			throw new GatewayException("No started outbound gateway for " + msg.getRecipient());
		return gateway.sendMessage(msg);
	}

	/**
	 * Puts the message in the queue; the service's thread sends it once the service runs.
	 */
	public boolean queueMessage(OutboundMessage msg) {
		return queue.offer(msg);
	}

	public int getQueueSize() {
		return queue.size();
	}

	private synchronized AGateway findOutboundGateway() {
		for (AGateway g : gateways) {
			if (g.isStarted() && g.isOutbound())
				return g;
		}
		return null;
	}

	private void deliverQueue() {
		while (started) {
			OutboundMessage msg;
			try {
				msg = queue.poll(200, TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {
				return;
			}
			if (msg == null)
				continue;
			try {
				sendMessage(msg);
			} catch (GatewayException e) {
				msg.setMessageStatus(OutboundMessage.MessageStatuses.FAILED);
				logger.error("Queued message not sent: " + msg, e);
			}
		}
	}
}
