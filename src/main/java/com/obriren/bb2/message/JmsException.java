/*
 * Wraps messaging-layer failures in the server's exception type; each constructor passes its
 * cause, message or reason straight to the superclass.
 */
package com.obriren.bb2.message;

import com.obriren.bb2.common.BB2ServerException;
import com.obriren.bb2.common.Reason;

public class JmsException extends BB2ServerException {
	/**
	 * Reason constant that callers can pass to the reason-taking constructors.
	 */
	public static final Reason JMS_EXCEPTION = new Reason("JMS_EXCEPTION"); 
	
	public JmsException(Exception e) {
		super(e);
	}
	
	public JmsException(String message) {
		super(message);
	}
	
	public JmsException(Exception e, Reason reason) {
		super(e, reason);
	}
	
	public JmsException(Reason reason) {
		super(reason);
	}
	
	public JmsException(String message, Reason reason) {
		super(message, reason);
	}
}
