/*
 * Keeps one handler per system name in a static registry, each wrapping at most one running
 * SMSService. getSMSHander creates or fetches the handler, setSMSServiceAgent supplies the
 * configuration, and startService asks SMSServiceFactory for a service and starts it. The send and
 * queue methods pass through only while started. A second static map holds a per-system switch
 * that, when true, makes stopService leave the service running. Names are trimmed and lowercased,
 * so " Shop " and "shop" share one handler and one switch.
 */
package com.obriren.bb2.sms;

import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SMSHander {
	/**
	 * Handlers keyed by normalised system name stay here until remove or removeAll.
	 */
	private static HashMap<String, SMSHander> smses = new HashMap<String, SMSHander>();

	private static HashMap<String, Boolean> switches = new HashMap<String, Boolean>();
	
	private boolean start = false;

	private SMSService sms = null;

	private String system = "";

	private SMSServiceAgent agent = null;

	private SMSHander(String system) {
		this.system = system;
	}

	public BB2Account getAccount() {
		return BB2Account.getInstance(system);
	}

	public static SMSHander getSMSHander(String system) throws SMSException {
		system = system.trim().toLowerCase();
		if (!smses.containsKey(system)){
			smses.put(system, new SMSHander(system));
			// A switch set earlier through disableStopService is kept; otherwise it starts out
			// false.
			if(!switches.containsKey(system)){
				switches.put(system, false);
			}
		}
			

		return smses.get(system);
	}
	
	public static SMSHander getSMSHander(String system, SMSServiceAgent agent) throws SMSException {
		SMSHander sh = getSMSHander(system);
		sh.setSMSServiceAgent(agent);
		return sh;
	}


	public static void remove(String system) throws SMSException {
		system = system.trim().toLowerCase();
		if (smses.containsKey(system)) {
			SMSHander sm = smses.get(system);
			if (sm.running())
				sm.stopService();
			sm = null;
			smses.remove(system);
		}
		switches.remove(system);
	}

	public static void removeAll() throws SMSException {
		// iterate over a copy, remove() modifies the map
		for (String system : new ArrayList<String>(smses.keySet())) {
			remove(system);
		}
		switches.clear();
	}

	public synchronized void setSMSServiceAgent(SMSServiceAgent agent)
			throws SMSException {
		if (agent == null)
			throw new SMSException("Its SMSServiceAgent need configured");
		this.agent = agent;
	}

	public boolean isSetSMSServiceAgent(){
		return (agent != null);
	}

	/**
	 * Repeat calls return true without touching the agent once started. An agent type the factory
	 * does not know gives a null service, and the call returns false rather than throwing.
	 */
	public synchronized boolean startService() throws SMSException {
		if (!start) {
			if (agent == null)
				throw new SMSException("Its SMSServiceAgent need configured");
			sms = SMSServiceFactory.getSMSService(agent);
			if (sms != null) {
				sms.startService();
				// start becomes true only after sms.startService returns, so a failure there
				// leaves the handler stopped.
				start = true;
			} else {
				start = false;
			}
		}

		return start;
	}

	public synchronized boolean stopService() throws SMSException {
		// With the switch true for this system, the call does nothing but still returns true.
		if (start && !isDisableStopService(this.system)) {
			if (sms != null) {
				sms.stopService();
				sms = null;
			}

			start = false;
		}

		return true;
	}

	public synchronized boolean running() {
		return start;
	}

	

	public static void disableStopService(String system, boolean value) {
		system = system.trim().toLowerCase();
		switches.put(system, value);
	}
	
	public static boolean isDisableStopService(String system) {
		system = system.trim().toLowerCase();
		if(switches.containsKey(system))
		    return switches.get(system);
		else
			return false;
	}

	public void sendMessage(SMSMessage message) throws SMSException {
		// While the handler is not started, the message is dropped with no exception.
		if (start) {
			sms.sendMessage(message);
		}
	}

	public void sendMessages(List<SMSMessage> messages) throws SMSException {
		if (start) {
			sms.sendMessages(messages);
		}
	}

	public void queueMessage(SMSMessage message) throws SMSException {
		if (start) {
			sms.queueMessage(message);
		}
	}

	public void queueMessages(List<SMSMessage> messages) throws SMSException {
		if (start) {
			sms.queueMessages(messages);
		}
	}
}
