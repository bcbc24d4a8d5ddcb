package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ServerActionException;

/**
 * You should realize this interface in every Detail UI, implementing the retrieveVO method.
 * <p>If you want the detail ui to have the lookup at the start of it, you can
 * implement the method {@link #getLookUpPK(String texts)}
 * 
 *
 */
public interface DetailUI {
	
	/**
	 * Override this method to return the object with the properties set
	 * @param primaryKey the object identifier
	 * @return Object
	 * @throws ServerActionException
	 */
	Object retrieveVO(Object primaryKey) throws ServerActionException;
	
	/**
	 * Returns the lookup primary key for the given field name.
	 * @param texts a String separated by a blank bar, like "Account Name"
	 * @return null if cannot find 
	 */
	public Object getLookUpPK(String texts);
}
