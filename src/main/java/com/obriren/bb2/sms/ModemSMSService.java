/*
 * Sends SMSMessage objects through a modem on a serial port. startService reads the port id, COM
 * port, baud rate, manufacturer, model and SIM PIN from the agent. It builds a SerialModemGateway,
 * registers it as send-only and starts the Service. The send and queue methods then turn each
 * message into a UCS2 OutboundMessage. stopService stops the Service, and the modem gateway with
 * it.
 */
package com.obriren.bb2.sms;

import java.util.List;

import org.smslib.Message;
import org.smslib.OutboundMessage;
import org.smslib.modem.ModemGateway;
import org.smslib.modem.SerialModemGateway;

public class ModemSMSService extends AbstractSMSService {
	public ModemSMSService(SMSServiceAgent agent) {
		super(agent);
	}

	@Override
	public void queueMessage(SMSMessage message) throws SMSException {
		OutboundMessage m = new OutboundMessage(message.getRecipient(), message
				.getText());
		m.setDate(message.getMessageDate());
		m.setFrom(message.getSendor());
		m.setEncoding(Message.MessageEncodings.ENCUCS2); 

		this.getService().queueMessage(m);

	}

	@Override
	public void queueMessages(List<SMSMessage> messages) throws SMSException {
		for (SMSMessage m : messages) {
			queueMessage(m);
		}

	}

	@Override
	public void sendMessage(SMSMessage message) throws SMSException {
		try {
			OutboundMessage m = new OutboundMessage(message.getRecipient(),
					message.getText());
			m.setDate(message.getMessageDate());
			m.setFrom(message.getSendor());
			m.setEncoding(Message.MessageEncodings.ENCUCS2); 

			this.getService().sendMessage(m);

		} catch (Exception e) {
			// Any failure from building or sending the message is rethrown as SMSException.
			throw new SMSException(e);
		}
	}

	@Override
	public void sendMessages(List<SMSMessage> messages) throws SMSException {
		// Messages are sent in list order; the first SMSException ends the loop, and the later
		// messages are not sent.
		for (SMSMessage m : messages) {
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
			ModemGateway gate = new SerialModemGateway(this.getAgent().getComId(), 
					this.getAgent().getComPort(), this.getAgent().getBaudRate(),
					this.getAgent().getManufacturer(), this.getAgent().getModel());
			// The PIN is set before setGateWay and startService, so it is in place when the
			// gateway starts.
			gate.setSimPin(this.getAgent().getSimPin());
			this.setGateWay(gate);
			this.getService().startService();
		} catch (Exception e) {
			throw new SMSException(e);
		}

	}

}
