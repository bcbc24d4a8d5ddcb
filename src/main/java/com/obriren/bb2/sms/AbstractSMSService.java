/*
 * Base for the senders: the constructor builds one smslib Service logging to "org.smslib", and
 * subclasses build a gateway from the agent in startService and pass it to setGateWay, which
 * registers it with that Service.
 */
package com.obriren.bb2.sms;

import org.apache.log4j.Logger;
import org.smslib.AGateway;
import org.smslib.Service;

public abstract class AbstractSMSService implements SMSService {
	private Logger logger = Logger.getLogger("org.smslib");

	private SMSServiceAgent agent = null;

	private Service service = null;

	private AGateway gateWay = null;

	public AbstractSMSService(SMSServiceAgent agent) {
		this.agent = agent;
		service = new Service(logger);
	}

	protected AGateway getGateWay() {
		return gateWay;
	}

	protected void setGateWay(AGateway gateWay) {
		this.gateWay = gateWay;
		// A null gateway is stored but not registered; a non-null one is made send-only before
		// being added to the Service.
		if (gateWay != null) {
			gateWay.setInbound(false);
			gateWay.setOutbound(true);
			
			service.addGateway(gateWay);
		}
	}

	public Service getService() {
		return service;
	}

	protected void setService(Service service) {
		this.service = service;
	}

	protected SMSServiceAgent getAgent() {
		return agent;
	}

	protected void setAgent(SMSServiceAgent agent) {
		this.agent = agent;
	}

}
