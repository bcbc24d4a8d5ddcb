/*
 * Manual entry points that exercise the SMS classes against real gateways; main runs only the
 * modem case. Each send method builds an agent, gets a service from the factory, starts it, sends
 * or queues messages, then stops it and prints any SMSException. test() instead drives
 * BB2SMSServer's queue, adding a message before and after starting a thread that sends queued
 * messages.
 */
package com.obriren.bb2.sms;

import java.util.Date;

import org.smslib.Message;
import org.smslib.OutboundMessage;

public class TestSMS {
	public static void main(String[] args) {
		modemSend();
	}

	public static boolean test() {
		OutboundMessage m = new OutboundMessage("15550000001", "test中文测试");
		m.setDate(new Date());
		m.setFrom("");
		m.setEncoding(Message.MessageEncodings.ENCUCS2);

		BB2SMSServer.putInQ(m);

		Thread t = new Thread(new Runnable() {
			public void run() {
				BB2SMSServer.sendQueuedMessages();
			}
		});
		t.start();

		System.out.println("%%%%%%#####here");
		// This second put can happen while the sending thread is already draining the queue.
		BB2SMSServer.putInQ(m);
		System.out.println("%%%%%%#####here2");
		return true;
	}

	public static void modemSend() {
		try {
			// Serial id, port COM1 at 9600 baud, with empty manufacturer, model and SIM PIN.
			SMSServiceAgent agent = SMSServiceAgent.getModemSMSAgent("serial",
					"COM1", 9600, "", "", "");
			SMSService sms = SMSServiceFactory.getSMSService(agent);
			sms.startService();

			 SMSMessage m = new SMSMessage("15550000001", "");
			 // Non-ASCII text exercises the UCS2 encoding set by ModemSMSService.
			 m.setText("ABC 并不是一般意义上的首都，那是伟大领袖毛主席居住的地方，是革命的圣地");
			 sms.sendMessage(m);
			 
			sms.stopService();

		} catch (SMSException e) {
			e.printStackTrace();
		}
	}

	public static void BulkSend() {
		try {
			SMSServiceAgent agent = SMSServiceAgent.getBulkSMSAgent("gateID",
					"username", "password");
			SMSService sms = SMSServiceFactory.getSMSService(agent);
			sms.startService();

			SMSMessage m = new SMSMessage("15550000002", "");
			 // One SMSMessage is reused; queueMessage copies its fields into a new OutboundMessage
			 // each pass, so the ten queued messages carry "test 0" through "test 9".
			 for(int i=0; i<10; i++){
			 m.setText("test " + i);
				sms.queueMessage(m);
			 }
			sms.stopService();

		} catch (SMSException e) {
			e.printStackTrace();
		}
	}

	public static void httpSend() {
		try {
			SMSServiceAgent agent = SMSServiceAgent.getHttpSMSAgent("gateID",
					"apiID", "username", "password");
			SMSService sms = SMSServiceFactory.getSMSService(agent);
			sms.startService();

			SMSMessage m = new SMSMessage("15550000001", "");
			for(int i=0; i<10; i++){
				m.setText("test " + i);
				sms.queueMessage(m);
			}
			sms.stopService();

		} catch (SMSException e) {
			e.printStackTrace();
		}
	}
}
