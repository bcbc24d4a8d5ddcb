/*
 * Adds a new catalog for the given account. The constructor appends a not-null check, upper-casing
 * of the ID, a non-empty ID check and a description filter. It then rejects an ID that is already
 * in the database. execute writes the catalog through the same CatalogDao and returns the DAO's
 * result.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.CatalogDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.EmptyStringFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CatalogVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

public class AddCatalogExecuter extends Executer {
	private CatalogVO vo;
	/**
	 * Field initializers run after super(bb2Account), so getAccount() here already sees the
	 * account passed to the constructor.
	 */
	private CatalogDao dao = new CatalogDao(getAccount());

	public AddCatalogExecuter(CatalogVO vo, BB2Account bb2Account) throws BizException {
		super(bb2Account);
		append(new NotNullChecker("CATALOG",vo))
		.append(new ToUpcaseTextFilter(vo,"CATALOG_ID","setCatalogID",vo.getCatalogID()))
		.append(new NotEmptyStringChecker("CATALOG_ID",vo.getCatalogID()))
		.append(new EmptyStringFilter(vo,"CATALOG_ID","setDescription",vo.getDescription(),vo.getCatalogID()));
		try{
			// A duplicate is rejected here, during construction, with the catalog ID given as the
			// detail of CATALOG_ALREADY_EXIST.
			if (dao.isCatalogExist(vo.getCatalogID())) throw new BizException("CATALOG",BIZReason.CATALOG_ALREADY_EXIST,vo.getCatalogID());
		}catch (DBAccessException e){
			throw new BizException(e);
		}
		this.vo = vo;
	}
	@Override
	public Object execute() throws BizException {
		// vo is assigned only as the last step of the constructor, after the duplicate check.
		if (vo == null) return null;
		try {
			return dao.addCatalog(vo);
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}

}
