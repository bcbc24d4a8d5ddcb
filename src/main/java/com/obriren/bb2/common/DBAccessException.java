package com.obriren.bb2.common;

/**
 * Thrown by the data access layer when a database call fails.
 */
public class DBAccessException extends BB2ServerException {

	/**
	 * Every constructor only passes its arguments up to BB2ServerException. Message and reason
	 * handling live there.
	 */
	public DBAccessException(Exception exception) {
		super(exception);
	}

	public DBAccessException(String message) {
		super(message);
	}

	public DBAccessException(Reason reason) {
		super(reason);
	}

	public DBAccessException(Exception exception, Reason reason) {
		super(exception, reason);
	}

	public DBAccessException(String message, Reason reason) {
		super(message, reason);
	}
}
