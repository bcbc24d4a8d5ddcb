/*
 * Supplies the init hook that BB2Logger's static initializer calls first.
 */
package com.obriren.bb2.common2;

/**
 * Initialization log.
 * 
 */
public final class BB2LoggerManager {

	public static void init() {
	}

}
