/*
 * Sends SMSMessage objects through smslib's HTTP gateway, which needs gate id, API id, username
 * and password from the agent. startService builds that gateway, switches it to a secure
 * connection and starts the Service. Only after that do send and queue turn each message into a
 * UCS2 OutboundMessage and hand it over.
 */
package com.obriren.bb2.sms;

import java.util.List;

import org.smslib.Message;
import org.smslib.OutboundMessage;
import org.smslib.http.ClickatellHTTPGateway;

public class HttpSMSService extends AbstractSMSService {
	public HttpSMSService(SMSServiceAgent agent){
		super(agent);
	}
	
	@Override
	public void queueMessage(SMSMessage message) throws SMSException {
		OutboundMessage m = new OutboundMessage(message.getRecipient(), message.getText());
		m.setDate(message.getMessageDate());
		m.setFrom(message.getSendor());
		m.setEncoding(Message.MessageEncodings.ENCUCS2); 		
		this.getService().queueMessage(m);
	}

	@Override
	public void queueMessages(List<SMSMessage> messages) throws SMSException {
		// Each message is queued in list order; an empty list queues nothing.
		for(SMSMessage m: messages){
			queueMessage(m);
		}

	}

	@Override
	public void sendMessage(SMSMessage message) throws SMSException {
		try{
		OutboundMessage m = new OutboundMessage(message.getRecipient(), message.getText());
		m.setDate(message.getMessageDate());
		m.setFrom(message.getSendor());
		m.setEncoding(Message.MessageEncodings.ENCUCS2); 
		
		
		this.getService().sendMessage(m);
		}catch(Exception e){
			// Any failure is rethrown as SMSException, which keeps callers to one exception type.
			throw new SMSException(e);
		}
	}

	@Override
	public void sendMessages(List<SMSMessage> messages) throws SMSException {
		for(SMSMessage m: messages){
			sendMessage(m);
		}

	}

	@Override
	public void stopService() throws SMSException {
		try{
			this.getService().stopService();
		}catch(Exception e){
			throw new SMSException(e);
		}

	}

	@Override
	public void startService() throws SMSException {
		try{
		ClickatellHTTPGateway gateway = new ClickatellHTTPGateway (this.getAgent().getGateId(), this.getAgent().getApiId(), this.getAgent().getUsername(), this.getAgent().getPassword());
		// Secure mode is set before the gateway is registered, so it is in effect from the start.
		gateway.setSecure(true);
		this.setGateWay(gateway);
		// The gateway is added before the Service starts, so the Service has it when it starts.
		this.getService().startService();
		}catch(Exception e){
			throw new SMSException(e);
		}

	}

	

}
