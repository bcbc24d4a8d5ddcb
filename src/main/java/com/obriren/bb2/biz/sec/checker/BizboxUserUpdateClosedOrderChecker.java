/*
 * Decides whether the current user may edit an order whose status value it holds. For any status
 * other than CLOSED the check passes. For CLOSED it loads the current user's record and requires
 * its can-update-anything flag to equal 1; otherwise it throws a no-permission BizException.
 */
package com.obriren.bb2.biz.sec.checker;

import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.access.po.BizboxUser;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

/**
 * @summary 
 * <p>Feature:检查用户对于Closed的订单是否可以编辑。</p>
 * @desc
 * <p>Details:</br>
 *      1. 判断订单状态是否为CLOSED。</br>
 *      2. 若为CLOSED，取得当前用户是否可以编辑。</br>
 *      3. 不可以编辑时抛出异常。
 *  </p>
 */

public class BizboxUserUpdateClosedOrderChecker extends NotEmptyStringChecker {
	/**
	 * Starts true so that non-closed statuses pass; only checkDb changes it.
	 */
	private boolean isExist = true;

	public BizboxUserUpdateClosedOrderChecker(String name, String value) {
		super(name, value);
	
	}
	
	/** 检查user是否有权限更新已关闭的订单*/
	@Override
	public void execute() throws BizException {
		super.execute();
		checkDb();
		if(!isExist){
			throw new BizException("BIZBOX_USER", BIZReason.NO_PERMISSION_TO_UPDATE_CLOSED_ORDER, this.getUserName());
		}
	}

	private void checkDb(){
		
		String value = (String) this.getValue();
		// The comparison trims and ignores case, so " closed " counts as closed.
		if(value.trim().equalsIgnoreCase("CLOSED")){
			//是否可以更新
			short canUpdate = this.getUserCanUpdate();
			isExist = (1 == canUpdate)?true:false;
		}
	}

	
	protected boolean getExistenceStatus(){
		return isExist;
	}
	
	private short getUserCanUpdate(){
		BizboxUser userPo = null;
		try {
			userPo = new UserDao(this.getAccount()).getUserPOByPk(this.getUserName());
		} catch (DBAccessException e) {
			// A lookup failure yields 0, which denies the edit instead of raising a database
			// error.
			return 0;
		}
		
		return userPo.getCanUpdateAnything();
	}
	
}
