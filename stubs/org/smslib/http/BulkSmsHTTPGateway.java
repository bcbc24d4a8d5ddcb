// Stand-in for org.smslib.http.BulkSmsHTTPGateway of the SMSLib library (not served by any
// registry): the BulkSMS web service gateway. No network: messages are recorded (see AGateway).
package org.smslib.http;

import org.smslib.AGateway;

public class BulkSmsHTTPGateway extends AGateway {
	private String username;

	/**
	 * The password is dropped.
	 */
	public BulkSmsHTTPGateway(String gatewayId, String username, String password) {
		super(gatewayId);
		this.username = username;
	}

	protected String describe() {
		return "BulkSMS HTTP, user " + username;
	}
}
