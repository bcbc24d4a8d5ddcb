package com.obriren.bb2.gui.base;

/**
 * Set user object's value.
 */
public interface SetUserObjectValue {

	/**
	 * Implementations store the given values on the user object.
	 */
	public void setValue(Object userObject, String[] value);
}
