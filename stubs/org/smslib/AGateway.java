// Stand-in for org.smslib.AGateway of the SMSLib library (not served by any registry): a gateway
// to a device or an outside SMS service. This replacement opens no device or network connection:
// it accepts each message it is given and records it (see getSentMessages).
package org.smslib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public abstract class AGateway {
	private static Logger logger = Logger.getLogger(AGateway.class);

	private String gatewayId;

	private boolean inbound = false;

	private boolean outbound = false;

	private boolean started = false;

	private List<OutboundMessage> sentMessages = new ArrayList<OutboundMessage>();

	protected AGateway(String gatewayId) {
		this.gatewayId = gatewayId;
	}

	public String getGatewayId() {
		return gatewayId;
	}

	public boolean isInbound() {
		return inbound;
	}

	public void setInbound(boolean inbound) {
		this.inbound = inbound;
	}

	public boolean isOutbound() {
		return outbound;
	}

	public void setOutbound(boolean outbound) {
		this.outbound = outbound;
	}

	public boolean isStarted() {
		return started;
	}

	public void startGateway() throws GatewayException {
		started = true;
		logger.info("Gateway " + gatewayId + " started (" + describe() + ")");
	}

	public void stopGateway() {
		started = false;
		logger.info("Gateway " + gatewayId + " stopped");
	}

	/**
	 * Accepts the message: it is recorded as sent through this gateway.
	 */
	public boolean sendMessage(OutboundMessage msg) throws GatewayException {
		if (!started)
			throw new GatewayException("Gateway " + gatewayId + " is not started");
		if (!outbound)
			throw new GatewayException("Gateway " + gatewayId + " is not outbound");
		msg.setGatewayId(gatewayId);
		msg.setDispatchDate(new Date());
		// Every message that passes both checks ends as SENT; SMSLib's gateways can also leave one
		// FAILED.
		msg.setMessageStatus(OutboundMessage.MessageStatuses.SENT);
		synchronized (sentMessages) {
			sentMessages.add(msg);
		}
		logger.info("Gateway " + gatewayId + " sent: " + msg);
		return true;
	}

	/**
	 * The messages this gateway has accepted, oldest first.
	 */
	public List<OutboundMessage> getSentMessages() {
		synchronized (sentMessages) {
			return Collections.unmodifiableList(new ArrayList<OutboundMessage>(sentMessages));
		}
	}

	/**
	 * What the gateway stands for (device or service and its settings), for the log.
	 */
	protected abstract String describe();
}
