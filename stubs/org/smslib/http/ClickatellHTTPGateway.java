// Stand-in for org.smslib.http.ClickatellHTTPGateway of the SMSLib library (not served by any
// registry): the Clickatell web service gateway. No network: messages are recorded (see AGateway).
package org.smslib.http;

import org.smslib.AGateway;

public class ClickatellHTTPGateway extends AGateway {
	private String apiId;

	private String username;

	private boolean secure = false;

	/**
	 * The password is dropped; nothing logs in.
	 */
	public ClickatellHTTPGateway(String gatewayId, String apiId, String username, String password) {
		super(gatewayId);
		this.apiId = apiId;
		this.username = username;
	}

	public boolean isSecure() {
		return secure;
	}

	public void setSecure(boolean secure) {
		this.secure = secure;
	}

	protected String describe() {
		return "Clickatell HTTP" + (secure ? "S" : "") + ", api " + apiId + ", user " + username;
	}
}
