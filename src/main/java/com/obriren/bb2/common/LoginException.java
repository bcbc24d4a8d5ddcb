package com.obriren.bb2.common;

/**
 * Thrown when a login is refused; the parameter, when given, names the user for the message.
 */
public class LoginException extends BB2ServerException {

	public LoginException(Reason reason) {
		super(reason);
	}

	public LoginException(Reason reason, Object parameter) {
		super(reason, parameter);
	}

	/**
	 * Passes the underlying exception and the reason on to BB2ServerException.
	 */
	public LoginException(Exception exception, Reason reason) {
		super(exception, reason);
	}
}
