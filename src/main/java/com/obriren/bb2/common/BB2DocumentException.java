package com.obriren.bb2.common;

/**
 * Failure of the document center (the worker that keeps the part documents on the document
 * servers).
 */
public class BB2DocumentException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * With a non-null cause, the message becomes cause.toString().
	 */
	public BB2DocumentException(Exception cause) {
		super(cause);
	}
}
