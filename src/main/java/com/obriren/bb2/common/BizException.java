package com.obriren.bb2.common;

/**
 * Thrown by the business layer (checkers, filters and executers). The target names the business
 * object that failed (for example "PURCHASE_ORDER"); the reason, when given, is the message key
 * and the parameters fill that message. A BizException built from another exception alone
 * carries no reason.
 */
public class BizException extends Exception {

	private String target = null;
	private Reason reason = null;
	/**
	 * One value or an Object[] of values for the reason's message.
	 */
	private Object parameter = null;

	/**
	 * Throwable takes its message from the source's toString. With no reason, getMessage returns
	 * that unchanged.
	 */
	public BizException(Exception source) {
		super(source);
	}

	/**
	 * The target doubles as the exception message, so getMessage starts with it.
	 */
	public BizException(Exception source, String target) {
		super(target, source);
		this.target = target;
	}

	public BizException(Exception source, String target, Reason reason, Object... parameters) {
		super(target, source);
		this.target = target;
		this.reason = reason;
		this.parameter = toParameter(parameters);
	}

	public BizException(String target) {
		super(target);
		this.target = target;
	}

	public BizException(String target, Reason reason, Object... parameters) {
		super(target);
		this.target = target;
		this.reason = reason;
		this.parameter = toParameter(parameters);
	}

	/**
	 * A single value is kept as it is; several values are kept as an array; none gives null.
	 */
	private static Object toParameter(Object[] parameters) {
		if (parameters == null || parameters.length == 0)
			return null;
		if (parameters.length == 1)
			return parameters[0];
		return parameters;
	}

	public String getTarget() {
		return target;
	}

	public Reason getReason() {
		return reason;
	}

	/**
	 * One value comes back unwrapped, so callers must check for Object[] before reading several
	 * values.
	 */
	public Object getParameter() {
		return parameter;
	}

	public void setParameter(Object parameter) {
		this.parameter = parameter;
	}

	public String getMessage() {
		String message = super.getMessage();
		if (reason == null)
			return message;
		// Example: target "PURCHASE_ORDER" with a reason gives "PURCHASE_ORDER: " followed by the
		// reason's text. With no message, only that text is returned.
		return message == null ? reason.getReason() : message + ": " + reason.getReason();
	}
}
