package com.obriren.bb2.common;

/**
 * Reason codes of the data access layer; each key is the constant's own name.
 */
public class DBReason {

	/**
	 * When adding a constant, give its key the same text as its name.
	 */
	public static final Reason DBA_SYS_EXCEPTION = new Reason("DBA_SYS_EXCEPTION");
	public static final Reason HIBERNATE_EXCEPTION = new Reason("HIBERNATE_EXCEPTION");
	public static final Reason SOME_BODY_ELSE_WORK_ON_IT = new Reason("SOME_BODY_ELSE_WORK_ON_IT");
}
