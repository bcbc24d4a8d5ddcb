/*
 * Adds one part to a company's engineering sharing. The constructor queues checks that the item
 * and its key are not null, that the part named by the key exists, and that no matching sharing
 * item exists yet. It then stamps the caller's VO with the current edit date and the user's legal
 * name. execute inserts the item and returns the same VO.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.EngineeringSharingDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.eng.checker.EngineeringSharingItemNotExistChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.EngineeringSharingItemVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class AddEngineeringSharingItemExecuter extends Executer {
	private EngineeringSharingItemVO vo = null;
	private EngineeringSharingDao dao = null;
	public AddEngineeringSharingItemExecuter(EngineeringSharingItemVO vo,	BB2Account account) throws BizException {
		super(account);
		
		// The item and its key are read while this chain is built, and PartExistChecker gets a new
		// PartPK made from the key's part number and type.
		this.append(new NotNullChecker("ENGINEERING_SHARING_ITEM", vo))
		.append(new NotNullChecker("ENGINEERING_SHARING_ITEM_PK", vo.getPk()))
		.append(new PartExistChecker("PART", new PartPK(vo.getPk().getPartNumber(), vo.getPk().getPartType())))
		.append(new EngineeringSharingItemNotExistChecker("ENGINEERING_SHARING_ITEM", vo.getPk()));
		this.vo = vo;
		// The edit date and user are stamped at construction, not at execute time.
		vo.setEditDate(new Date());
		vo.setOptWho(this.getLegalName());
		dao = new EngineeringSharingDao(this.getAccount());
	}
	
	@Override
	public Object execute() throws BizException {
		try{
			dao.addEngineeringSharingItem(this.vo);
		}catch(DBAccessException e){
			// Insert failures are rethrown as FIND_DB_ERROR, without the underlying exception.
			throw new BizException("ENGINEERING_SHARING_ITEM", BIZReason.FIND_DB_ERROR);
		}
		return this.vo;
	}

}
