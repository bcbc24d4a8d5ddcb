package com.obriren.bb2.common;

/**
 * Thrown by the server beans and the facade when a client call cannot be carried out; it wraps
 * the business or database exception that stopped the call.
 */
public class InvokeException extends BB2ServerException {

	public InvokeException(Exception exception) {
		super(exception);
	}

	public InvokeException(Reason reason) {
		super(reason);
	}

	/**
	 * Keeps both the cause and the reason, so callers can report either one.
	 */
	public InvokeException(Exception exception, Reason reason) {
		super(exception, reason);
	}

	/**
	 * For failures with no cause: a message and a reason only.
	 */
	public InvokeException(String message, Reason reason) {
		super(message, reason);
	}
}
