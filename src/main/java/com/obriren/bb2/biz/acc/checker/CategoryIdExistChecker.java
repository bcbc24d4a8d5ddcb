/*
 * Checks a non-null category id against the account chart. execute first runs the parent not-null
 * check, then asks AccountChartDao whether the id exists. It throws a BizException when the answer
 * contradicts the existIsMyWish flag set at construction. A DBAccessException is rethrown wrapped
 * in BizException, so callers only handle one exception type.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class CategoryIdExistChecker extends NotNullChecker{
	private static Logger logger = Logger.getLogger(AssetExistChecker.class);
	/**
	 * true requires the id to exist and false requires it to be absent; the two-argument
	 * constructor passes true.
	 */
	private boolean existIsMyWish = true;
	
	/**
	 * @param name
	 * @param value : category id
	 * @param existIsMyWish
	 */
	public CategoryIdExistChecker(String name, Long value, boolean existIsMyWish) {
		super(name, value);
		this.existIsMyWish = existIsMyWish;
	}
	

	public CategoryIdExistChecker(String name, Long value) {
		this(name, value, true);
	}
	

	public void execute() throws BizException {
		// The parent check runs before the Long cast and the database lookup, so those steps only
		// see a value that has passed it.
		super.execute();
		Long categoryId = (Long)getValue();
		boolean isExist = false;
		try {
			AccountChartDao dao =  new AccountChartDao(BB2Account.getInstance(getSystem()));
			isExist = dao.isCategoryIdExist(categoryId);
		} catch (DBAccessException ex){
			throw new BizException(ex);
		}
		
		// Only two combinations throw: true with a missing id (NOT_EXIST) and false with an
		// existing id (ALREADY_EXIST); the other two pass silently.
		if (existIsMyWish) {
			if (!isExist) {
				logger.debug("## IsCategoryIdExistChecker : " + super.getName() + " " + categoryId + " isn't exist.");
				throw new BizException(getName(), BIZReason.ACCOUNT_CHART_CATEGORY_NOT_EXIST);
			}
		}
		else {	// existIsMyWish == false
			if (isExist) {
				logger.debug("## IsCategoryIdExistChecker : " + super.getName() + " " + categoryId + " has exist.");
				throw new BizException(getName(), BIZReason.ACCOUNT_CHART_CATEGORY_ALREADY_EXIST);
			}
		}
	}
}
