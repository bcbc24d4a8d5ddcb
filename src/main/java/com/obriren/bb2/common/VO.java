package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * Base class of the value objects that travel between client and server. Each value object
 * defines its own equals and hashCode on its key.
 */
public class VO implements Serializable {

	/**
	 * A text key that tells value objects of different classes apart: the class name, "#" and the
	 * hash of the object's key. Subclasses with a single key field override it with that field.
	 */
	public String uniqueStr() {
		// Equal objects give equal strings; unequal ones can too when their hashes collide. A
		// UnitVO with a null id gives "com.obriren.bb2.common.UnitVO#629" (17 × 37).
		return getClass().getName() + "#" + hashCode();
	}
}
