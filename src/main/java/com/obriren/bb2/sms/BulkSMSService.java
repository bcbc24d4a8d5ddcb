/*
 * Sends SMSMessage objects through smslib's bulk HTTP gateway, built from the agent's gate id,
 * username and password. startService must run first, since it creates that gateway and starts the
 * Service. The send and queue methods then turn each message into an OutboundMessage carrying
 * recipient, text, date and sender, and hand it over.
 */
package com.obriren.bb2.sms;

import java.util.List;

import org.smslib.Message;
import org.smslib.OutboundMessage;
import org.smslib.http.BulkSmsHTTPGateway;

public class BulkSMSService extends AbstractSMSService {

	public BulkSMSService(SMSServiceAgent agent) {
		super(agent);
	}

	@Override
	public void queueMessage(SMSMessage message) throws SMSException {
		OutboundMessage m = new OutboundMessage(message.getRecipient(), message.getText());
		m.setDate(message.getMessageDate());
		m.setFrom(message.getSendor());
		// UCS2 encoding lets the text carry Unicode characters rather than only the GSM 7-bit
		// alphabet.
		m.setEncoding(Message.MessageEncodings.ENCUCS2); 
		// Queued messages are left to the Service for later delivery instead of being sent in this
		// call; nothing here wraps its exceptions.
		this.getService().queueMessage(m);
	}

	@Override
	public void queueMessages(List<SMSMessage> messages) throws SMSException {
		for(SMSMessage m: messages){
			queueMessage(m);
		}

	}

	@Override
	public void sendMessage(SMSMessage message) throws SMSException {
		try {
			OutboundMessage m = new OutboundMessage(message.getRecipient(), message.getText());
			m.setDate(message.getMessageDate());
			m.setFrom(message.getSendor());
			m.setEncoding(Message.MessageEncodings.ENCUCS2); 

			this.getService().sendMessage(m);

		} catch (Exception e) {
			// Any failure from building or sending the message is rethrown as SMSException, so
			// callers deal with one exception type.
			throw new SMSException(e);
		}

	}

	@Override
	public void sendMessages(List<SMSMessage> messages) throws SMSException {
		// Messages go out one at a time in list order; the first failure throws, and the rest of
		// the list is not sent.
		for(SMSMessage m: messages){
			sendMessage(m);
		}

	}

	@Override
	public void stopService() throws SMSException {
		try {
			this.getService().stopService();
		} catch (Exception e) {
			throw new SMSException(e);
		}

	}

	@Override
	public void startService() throws SMSException {
		try {
			this.setGateWay(new BulkSmsHTTPGateway(this.getAgent().getGateId(), this.getAgent().getUsername(), this.getAgent().getPassword()));
			this.getService().startService();
		} catch (Exception e) {
			throw new SMSException(e);
		}

	}

}
