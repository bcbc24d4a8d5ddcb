/*
 * Tests whether a general ledger entry's category sequence is already present. The value must be a
 * GeneralLedgerVO. Its category, sequence, transaction date and transaction number go to
 * AccountGLDao.isCurrentMonthGLCategorySequenceExist. A result that contradicts existIsMyWish
 * throws with the whole VO as the error argument. Mismatches are logged at info level, not debug
 * as in the other checkers.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.GeneralLedgerVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

import org.apache.log4j.Logger;

/*********************************************
 * GeneralLedger 카테고리 시퀀스의 존재여부를 검사한다.
 ********************************************/
public class GLCategorySequenceExistChecker extends NotNullChecker{

	/**
	 * An instance field here, unlike the static loggers elsewhere, so the lookup happens once per
	 * checker object.
	 */
	private Logger logger = Logger.getLogger(GLCategorySequenceExistChecker.class);

	/**
	 * true requires the sequence to be present and false requires it to be absent; the
	 * two-argument constructor passes true.
	 */
	private boolean existIsMyWish = true;
	
	public GLCategorySequenceExistChecker(String name, Object value, boolean existIsMyWish){
		super(name, value);
		this.existIsMyWish = existIsMyWish;
	}
	
	public GLCategorySequenceExistChecker(String name, Object value){
		this(name, value, true);
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.biz.common.NotNullChecker#execute()
	 */
	public void execute() throws BizException {
		super.execute();
		// The parent not-null check runs before this cast, which assumes the value is a
		// GeneralLedgerVO.
		GeneralLedgerVO value = (GeneralLedgerVO)getValue();
		String categoryId = value.getGlCategory();
		int sequence = value.getCategorySequence() ;
		Date transactionDate =value.getTransactionDate();
		
		try{
			AccountGLDao dao = new AccountGLDao(BB2Account.getInstance(getSystem()));
			boolean exist = dao.isCurrentMonthGLCategorySequenceExist(categoryId, sequence, transactionDate,value.getTransactionNumber());
			if ((existIsMyWish)&&(!exist)) {
				logger.info("### GENERAL LEGER SEQUENCE " + value + " NOT EXIST");
				// The VO itself, not only its sequence, is passed as the error argument, so the
				// message uses its string form.
				throw new BizException("GENERAL_LEDGER", BIZReason.GENERAL_LEDGER_SEQUENCE_NOT_EXIST, value);
			}else if((!existIsMyWish)&&(exist)){
				logger.info("### GENERAL LEGER SEQUENCE " + value + " ALREADY EXIST");
				throw new BizException("GENERAL_LEDGER", BIZReason.GENERAL_LEDGER_SEQUENCE_ALREADY_EXIST, value);
			}
		}catch(DBAccessException ex){
			// Wrapped without a field name, unlike most of the sibling checkers.
			throw new BizException(ex);
		}
	}

}
