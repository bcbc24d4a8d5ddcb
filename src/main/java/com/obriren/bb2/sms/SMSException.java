package com.obriren.bb2.sms;

/**
 * Thrown when a short message service cannot be set up, started, stopped or used.
 */
public class SMSException extends Exception {

	public SMSException(String message) {
		super(message);
	}

	/**
	 * Keeps the given exception as the cause, with its stack trace.
	 */
	public SMSException(Exception cause) {
		super(cause);
	}
}
