package com.obriren.bb2.biz.hr.checker;

import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

/**
 * Class of filter true name from user name
 */
public class UserNameToTrueNameFilter extends BaseFilter {
	private static Logger logger = Logger.getLogger(UserNameToTrueNameFilter.class);

	public UserNameToTrueNameFilter(Object source, String name, String methodName, String userName) {
		super(source, name, methodName, userName);
	}

	@Override
	public Object getValue() throws BizException {
		String trueName = "";
		String userName = (String)super.getValue();
		// A null or blank user name yields an empty string without touching the database.
		if (userName != null && !userName.trim().equals("") ){
			try {
				// Database errors are ignored; the user name fallback below covers them.
				trueName = new UserDao(getAccount()).findTrueName(userName);
			} catch (DBAccessException e) {
				// IGNORE
			}
			
			// fall back to the user name when no true name is found
			if (trueName == null || trueName.trim().equals("")) {
				trueName = (String)super.getValue();
			}
			return trueName;
		}
		return "";
	}

}
