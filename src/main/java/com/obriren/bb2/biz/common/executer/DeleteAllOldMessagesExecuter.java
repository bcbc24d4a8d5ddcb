/*
 * Deletes stored messages older than a cutoff date through the common DAO. The constructor
 * validates the cutoff, so execute only has to run the delete. A null cutoff defaults to
 * BB2Util.getDateAfter(-6, 2), and any cutoff later than getDateAfter(-1, 2) is refused with
 * MESSAGE_IN_MONTH_NEED_REMAIN.
 */
package com.obriren.bb2.biz.common.executer;

import com.obriren.bb2.access.dao.BB2CommonDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class DeleteAllOldMessagesExecuter extends Executer{

	private Date endDate = null;
		
	public DeleteAllOldMessagesExecuter(Date endDate, BB2Account account) throws BizException{
		super(account);
		if(endDate == null){
			endDate = BB2Util.getDateAfter(-6, 2);
		}
		// The second computed date is the latest cutoff allowed, so messages newer than it are
		// kept.
		if(endDate.after(BB2Util.getDateAfter(-1, 2))){
			throw new BizException("MESSAGE", BIZReason.MESSAGE_IN_MONTH_NEED_REMAIN);
		}
		
		this.endDate = endDate;
	}
	
	@Override
	public Object execute() throws BizException {
		if(endDate == null) return true;
		
		BB2CommonDao dao = null;
		try{
			dao = new BB2CommonDao(this.getAccount());
			// A database failure is rethrown as BizException; on success the result is true.
			dao.deleteMessages(endDate);
			return true;
		}catch(DBAccessException e){
			throw new BizException(e);
		}
	}

}
