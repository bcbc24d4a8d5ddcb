package com.obriren.bb2.doc;

/**
 * Failure of a file operation on the FTP server or on the local file system.
 */
public class FTPException extends Exception {

	private static final long serialVersionUID = 1L;

	public FTPException(String message) {
		super(message);
	}

	/**
	 * Wraps an IOException or other failure so that callers handle one checked type.
	 */
	public FTPException(Exception cause) {
		super(cause);
	}
}
