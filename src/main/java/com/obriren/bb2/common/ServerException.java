package com.obriren.bb2.common;

/**
 * Thrown when the server side of the messaging cannot be reached.
 */
public class ServerException extends BB2ServerException {

	/**
	 * This only wraps the exception; the cause is passed unchanged to BB2ServerException.
	 */
	public ServerException(Exception exception) {
		super(exception);
	}
}
