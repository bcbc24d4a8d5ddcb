/*
 * Turns a GeneralLedgerVO into the largest sequence stored for its category and transaction date.
 * getValue takes the VO from BaseFilter, reads the category and date, and returns the result of
 * AccountGLDao.getMaxSeqByCategoryId as an Integer. The setMethodName given to the constructor is
 * handed to BaseFilter, which decides where the result goes.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.GeneralLedgerVO;

import java.util.Date;

/********************************************************
 * VO 의 카테고리 정보로 현재의 시퀀스 구하는 Filter
 ********************************************************/
public class GLCategorySequenceFilter extends BaseFilter
{

    public GLCategorySequenceFilter(Object source, 
                                      String name, 
                                      String setMethodName, 
                                      Object value){
        super(source, name, setMethodName, value);
    }

	/**
	 * VO 의 카테고리와 거래일자로 해당 카테고리의 Sequence 중 가장 큰 수를 구한다. 
	 */        
	/* (non-Javadoc)
	 * @see com.obriren.bb2.biz.BaseFilter#getValue()
	 */
	public Object getValue() throws BizException {
		// The source value held by BaseFilter must be a GeneralLedgerVO for this cast to succeed.
		GeneralLedgerVO vo = (GeneralLedgerVO)super.getValue();
            int sequence = vo.getCategorySequence(); 
            String glCategory = vo.getGlCategory();
            Date  glDate = vo.getTransactionDate();
            try{
                AccountGLDao dao = new AccountGLDao(getAccount());
                    sequence = dao.getMaxSeqByCategoryId(glCategory, glDate);
            }catch (DBAccessException e){
                // The original DBAccessException is not attached; only FIND_DB_ERROR under
                // GENERAL_LEDGER reaches the caller.
                throw new BizException("GENERAL_LEDGER", BIZReason.FIND_DB_ERROR);
            }
		// Returns an autoboxed Integer, not the VO, so the filter's output type differs from its
		// input type.
		return  sequence;
	}

}
