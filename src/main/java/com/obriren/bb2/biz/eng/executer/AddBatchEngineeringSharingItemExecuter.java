/*
 * Adds a list of engineering sharing items in one call. The constructor appends a not-null check
 * for the list and, for each item, checks for the item, its key, that the key's part exists and
 * that the item key is not already present. execute then passes each item to
 * EngineeringSharingDao.addEngineeringSharingItem in list order.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.EngineeringSharingDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.eng.checker.EngineeringSharingItemNotExistChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.EngineeringSharingItemVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.Iterator;
import java.util.List;

/**
 * 
 * 批量添加共享数据项的执行者,
 * 
 *
 */
public class AddBatchEngineeringSharingItemExecuter  extends Executer {

	private List<EngineeringSharingItemVO> voList = null; 
	private EngineeringSharingDao dao = null;
	
	/**
	 * 初始化vo值和相关的执行者检查
	 * 
	 * @param voList 共享数据vo值列表
	 * @param account 账户
	 */
	public AddBatchEngineeringSharingItemExecuter(List<EngineeringSharingItemVO> voList,
												  BB2Account account
	) throws BizException {
		super(account);
		append(new NotNullChecker("ENGINEERING_SHARING_ITEM", voList));
		//循环检查vo
		if (voList != null && voList.size() > 0) {
			// Per-item checkers are built only for a non-null, non-empty list; a null list gets
			// only the list-level checker.
			Iterator itr = voList.iterator();
			while (itr.hasNext()) {
				EngineeringSharingItemVO vo = (EngineeringSharingItemVO)itr.next();
				append(new NotNullChecker("ENGINEERING_SHARING_ITEM", vo))
					.append(new NotNullChecker("ENGINEERING_SHARING_ITEM_PK", vo.getPk()))
					//检查共享数据项对应的零件是否存在,不存在则不能进行操作共享数据项
					.append(new PartExistChecker("PART", 
							new PartPK(vo.getPk().getPartNumber(),vo.getPk().getPartType())))
					//如果共享编号项已经存在,则不允许在进行新增
					.append(new EngineeringSharingItemNotExistChecker("ENGINEERING_SHARING_ITEM", vo.getPk()));
			}
		}
		this.voList = voList;
		// The DAO is created once with the account and reused for every item in execute.
		dao = new EngineeringSharingDao(getAccount());
	}

	@Override
	public Object execute() throws BizException {
		// A null list adds nothing and returns null; an empty list also returns null after an
		// empty loop.
		if (voList == null) {
			return null;
		}
		Iterator itr = voList.iterator();
		try {
			while (itr.hasNext()) {
				EngineeringSharingItemVO vo = (EngineeringSharingItemVO)itr.next();
				dao.addEngineeringSharingItem(vo);
			}
		}catch (Exception e) {
			// Any exception from any item, not only a database one, ends the loop and is reported
			// as FIND_DB_ERROR. Items already passed to the DAO before the failure are not removed
			// by this method.
			throw new BizException("ENGINEERING_SHARING_ITEM",BIZReason.FIND_DB_ERROR);
		}
		return null;
	}
}
