/*
 * Sets or clears a part's deleted flag. The constructor appends checks that the key is present
 * with a non-empty number and type and that PartNotUsedChecker accepts the part. execute writes
 * the flag together with the caller's legal name through PartDao and returns the same key.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.eng.checker.PartNotUsedChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

/**
 * 更新Part删除标记用Executer
 */ 
public class UpdateDeletedFlagExecuter extends Executer {

	private String userName = "";
	
	private PartPK partPk = null;
	
	private boolean isDel = false;
	
	/**
	 * UpdateDeletedFlagExecuter构造函数. 待处理的Part被封装在partPk对象中.
	 * 
	 * @param partPk 待处理的存储Part的对象.
	 * @param isDeleted 删除标记
	 * @param account 用户帐号
	 * 
	 * @throws BizException
	 */ 
	public UpdateDeletedFlagExecuter(PartPK partPk, boolean isDeleted, BB2Account account) throws BizException {
		// The account is attached through setAccount after the no-argument super constructor, and
		// it must be in place before getLegalName is read below.
		super();
		
		this.setAccount(account);
		
		this.append(new NotNullChecker("PART_PK", partPk))
			.append(new NotEmptyStringChecker("PART_NUMBER", partPk.getPartNumber()))
			.append(new NotEmptyStringChecker("PART_TYPE", partPk.getPartType()))
			.append(new PartNotUsedChecker("PART_PK", partPk));
		
		this.userName = this.getLegalName();
		this.partPk = partPk;
		this.isDel = isDeleted;
	}
	
	/**
	 * 更新删除标记.
	 * 
	 * @return 处理的Part主键
	 * 
	 * @throws BizException 业务异常
	 */ 
	@Override
	public Object execute() throws BizException {
		try {
			new PartDao(getAccount()).updateDeletedFlag(this.partPk, this.isDel, this.userName);
		} catch (DBAccessException e) {
			// Database failures are rethrown as SAVE_TO_DB_ERROR for PART, with the cause kept.
			throw new BizException(e, "PART", BIZReason.SAVE_TO_DB_ERROR);
		}
		
		return this.partPk;
	}
}
