/*
 * Picks a backend by comparing the agent's type with the three type constants of SMSServiceAgent.
 */
package com.obriren.bb2.sms;

public class SMSServiceFactory {
	public static SMSService getSMSService(SMSServiceAgent agent){
		SMSService service = null;
		
		// The constant is on the left of equals, so a null type, like any unmatched one, returns
		// null instead of throwing.
		if(SMSServiceAgent.BULK_TYPE.equals(agent.getType())){
			service = new BulkSMSService(agent);
		}else if(SMSServiceAgent.HTTP_TYPE.equals(agent.getType())){
			service = new HttpSMSService(agent);
		}else if(SMSServiceAgent.MODEM_TYPE.equals(agent.getType())){
			service = new ModemSMSService(agent);
		}
		
		return service;
	}
}
