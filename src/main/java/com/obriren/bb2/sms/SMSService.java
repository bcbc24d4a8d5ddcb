/*
 * Contract that the handler, factory and tests use for any SMS backend: start it, send or queue
 * single messages or lists, then stop it; getService exposes the smslib Service underneath.
 */
package com.obriren.bb2.sms;

import java.util.List;

import org.smslib.Service;

public interface SMSService {
	public void startService() throws SMSException;
	public void stopService()throws SMSException;
	public void sendMessage(SMSMessage message) throws SMSException;
	public void sendMessages(List<SMSMessage> messages) throws SMSException;
	public void queueMessage(SMSMessage message) throws SMSException;
	public void queueMessages(List<SMSMessage> messages) throws SMSException;
	public Service getService();
	
}
