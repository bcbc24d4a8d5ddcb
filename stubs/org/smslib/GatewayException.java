// Stand-in for org.smslib.GatewayException of the SMSLib library (not served by any registry).
package org.smslib;

/**
 * SMSLib's class extends SMSLibException.
 */
public class GatewayException extends Exception {
	private static final long serialVersionUID = 1L;

	public GatewayException(String message) {
		super(message);
	}
}
