/*
 * Removes one message by id. The constructor registers a not-null checker for the id and creates
 * the DAO, and execute looks the message up and removes it if found. A message that is no longer
 * stored still yields true, so a repeated delete is not an error.
 */
package com.obriren.bb2.biz.common.executer;

import com.obriren.bb2.access.dao.BB2CommonDao;
import com.obriren.bb2.access.po.Message;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

public class DeleteMessageExecuer extends Executer{

	private Long id = null;
	private BB2CommonDao dao = null;
	
	public DeleteMessageExecuer(Long id, BB2Account account) throws BizException {
		super(account);
		this.append(new NotNullChecker("MESSAGE_ID", id));
		this.id = id;
		dao = new BB2CommonDao(this.getAccount());
	}

	@Override
	public Object execute() throws BizException {
		Message po = null;
		// A null, zero or negative id skips the lookup entirely and returns true.
		if(this.id!=null && this.id>0){
			try{
				po = dao.getMessagePO(id);
				if(po==null){
					return true;// Don't throw exception
				}else{
					dao.removeMessage(po);
				}
			}catch(DBAccessException e){
				// Database failures during lookup or removal surface as BizException.
				throw new BizException(e);
			}
		}
		return true;
	}
}
