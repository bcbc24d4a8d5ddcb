package com.obriren.bb2.gui;

/**
 * An error raised on the client side, e.g. a failed server call (see ServerActionException).
 */
public class ClientException extends Exception {

	public ClientException(String message) {
		super(message);
	}

	public ClientException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * The message becomes the cause's toString(), as Exception(Throwable) sets it.
	 */
	public ClientException(Throwable cause) {
		super(cause);
	}
}
