/*
 * Creates an inventory record for a part unless one already exists. The constructor appends
 * presence checks for the part and its key and asks the DAO once whether inventory exists. execute
 * returns null in that case and otherwise returns what the DAO's add call returns.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class AddRawPartInventoryExecuter extends Executer {

	private static Logger logger = Logger.getLogger(AddRawPartInventoryExecuter.class);

    private WareHouseInventoryDao dao = null;
    private BB2Part part = null;
	/**
	 * Decided once at construction; execute does not check again.
	 */
	private boolean exist = false;

	public AddRawPartInventoryExecuter(BB2Part part, BB2Account account) throws BizException {
		super();
		setAccount(account);
		dao = new WareHouseInventoryDao(getAccount());
		append(new NotNullChecker("BB2_PART", part)).append(new NotNullChecker("PART", part.getPartPk()));
		
        try {
			this.exist = dao.isInventoryExist(part);
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}

		this.part = part;
	}

	public Object execute() throws BizException {
		if (exist)
			return null;
		try {
			return dao.addPartInventory(part);
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
	}
}
