/*
 * Updates a catalog entry and returns whatever CatalogDao.updateCatalog returns. The constructor
 * upper-cases the catalog id, requires it to be non-empty, and queues an EmptyStringFilter for the
 * description with the id as its second value. execute passes the object to the DAO and wraps
 * database failures in BizException.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.CatalogDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.EmptyStringFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CatalogVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

public class UpdateCatalogExecuter extends Executer {
	
	private CatalogVO vo;
	
	/**
	 * Field initializers run after super(account) completes, so this DAO is built with the account
	 * passed to the constructor.
	 */
	private CatalogDao dao = new CatalogDao(getAccount());
	
	public UpdateCatalogExecuter(CatalogVO vo,BB2Account account)
		throws BizException{
		
		super(account);
		
		append(new NotNullChecker("CATALOG",vo))
				.append(new ToUpcaseTextFilter(vo,"CATALOG_ID","setCatalogID",vo.getCatalogID()))
				.append(new NotEmptyStringChecker("CATALOG_ID",vo.getCatalogID()))
				.append(new EmptyStringFilter(vo,"CATALOG_ID","setDescription",
						vo.getDescription(),vo.getCatalogID()))
				;

		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		
		// Returns null when no catalog was given.
		if(vo==null){
			return null;
		}
		
		try{
			return dao.updateCatalog(vo);
		}catch(DBAccessException e){
			
			throw new BizException(e);
		}
	}

}
