package com.obriren.bb2.biz.common;

import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import java.util.Collection;

import org.apache.log4j.Logger;

/**
 * Not empty collection checker
 * </p>
 * 
 */
public class NotEmptyCollectionChecker extends NotNullChecker {
	/** 
     * logger 
     */
    private static Logger logger = Logger.getLogger(NotEmptyCollectionChecker.class);
	/**
	 * constructor
	 * 
	 * @param name
	 *            field name
	 * @param value
	 *            field value
	 */
	public NotEmptyCollectionChecker(String name, Collection value) {
		// NotNullChecker rejects a null collection before the emptiness test runs.
		super(name, value);
	      
	        
	}
	

	/**
	 * Execute method
	 * no empty collection
	 * 
	 * @throws BizException
	 */
	@Override
	public void execute() throws BizException {
		// Must run first; isEmpty below relies on the value not being null.
		super.execute();
		//1 not empty collection
		Collection colValue=(Collection)getValue();
		// The element contents are not checked; a collection holding only nulls still passes.
		if(colValue.isEmpty()){
			logger.debug("##NotEmptyCollectionChecker "+colValue);
			throw new BizException(getName(), BIZReason.EMPTY_COLLECTION);
		}
	}

}
