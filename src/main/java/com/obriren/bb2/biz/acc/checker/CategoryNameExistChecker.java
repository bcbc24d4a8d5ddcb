/*
 * Checks a category name against the account chart in the same way the id checker checks an id.
 * The parent non-empty string check runs first, then AccountChartDao.isCategoryNameExist answers.
 * A result that disagrees with existIsMyWish throws NAME_NOT_EXIST or NAME_ALREADY_EXIST, with the
 * name as the error argument. Database failures are wrapped unchanged in BizException.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class CategoryNameExistChecker extends NotEmptyStringChecker{
	private static Logger logger = Logger.getLogger(AssetExistChecker.class);
	/**
	 * true requires the name to exist and false requires it to be absent; the two-argument
	 * constructor passes true.
	 */
	private boolean existIsMyWish = true;
	
	/**
	 * 카테고리 이름이 존재하는지 체크한다.
	 * @param name : 이름
	 * @param value : 카테고리 이름
	 * @param existIsMyWish
	 */
	public CategoryNameExistChecker(String name, String value, boolean existIsMyWish) {
		super(name, value);
		this.existIsMyWish = existIsMyWish;
	}
	

	public CategoryNameExistChecker(String name, String value) {
		this(name, value, true);
	}
	

	/* (non-Javadoc)
	 * @see com.obriren.bb2.biz.common.NotEmptyStringChecker#execute()
	 */
	public void execute() throws BizException {
		// The parent check must pass before the value is cast to String and looked up.
		super.execute();
		String categoryName = (String)getValue();
		boolean isExist = false;
		try {
			AccountChartDao dao =  new AccountChartDao(BB2Account.getInstance(getSystem()));
			isExist = dao.isCategoryNameExist(categoryName);
		} catch (DBAccessException ex){
			throw new BizException(ex);
		}
		
		if (existIsMyWish) {
			if (!isExist) {
				logger.debug("## IsCategoryNameExistChecker : " + super.getName() + " " + categoryName + " isn't exist.");
				// Unlike the id checker, the name itself is handed to the exception as an extra
				// argument, so the message can show it.
				throw new BizException(getName(), BIZReason.ACCOUNT_CHART_CATEGORY_NAME_NOT_EXIST, categoryName);
			}
		}
		else {	// existIsMyWish == false
			if (isExist) {
				logger.debug("## IsCategoryNameExistChecker : " + super.getName() + " " + categoryName + " has exist.");
				throw new BizException(getName(), BIZReason.ACCOUNT_CHART_CATEGORY_NAME_ALREADY_EXIST, categoryName);
			}
		}
	}
}
