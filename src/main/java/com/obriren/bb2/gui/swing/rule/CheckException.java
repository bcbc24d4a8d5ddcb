package com.obriren.bb2.gui.swing.rule;

/**
 * Thrown by a Checker when the input is not valid; the message is shown to the user.
 */
@SuppressWarnings("serial")
public class CheckException extends Exception {

	/**
	 * The message is passed to Exception unchanged, with no cause attached.
	 */
	public CheckException(String message) {
		super(message);
	}
}
