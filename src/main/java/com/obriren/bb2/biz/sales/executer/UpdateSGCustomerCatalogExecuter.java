/*
 * Checks and normalizes one or more customer catalog records when the executer is built, then
 * updates each one through CatalogDao when execute runs. Both constructors pass every record
 * through check, which adds a chain of checkers and filters for that record, before the record is
 * stored in a shared set. execute walks that set and returns a list of the keys the DAO hands
 * back, one per stored record.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.CatalogDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SGCustomerCatalogPK;
import com.obriren.bb2.common.SGCustomerCatalogVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**  
 * 
 * <p>Description: 修改 SG_CUSTOMER_CATALOG</p>
 * 
 * 
 */
public class UpdateSGCustomerCatalogExecuter extends Executer {
	
	/**
	 * A HashSet, so records equal under SGCustomerCatalogVO's equals are kept once, and the order
	 * in which they are updated need not match the order they were given in.
	 */
	private Set<SGCustomerCatalogVO> vos = new HashSet<SGCustomerCatalogVO> ();
	/**
	 * Field initializers run after super(account) returns, so getAccount() is read only once the
	 * superclass constructor has finished.
	 */
	private CatalogDao dao = new CatalogDao(this.getAccount());
	
	public UpdateSGCustomerCatalogExecuter(SGCustomerCatalogVO vo, BB2Account account) throws BizException {
		super(account);
		// A record is added only if check returns normally; a BizException thrown here stops
		// construction before the set is touched.
		check(vo);
		vos.add(vo);
	}
	
	public UpdateSGCustomerCatalogExecuter(ArrayList<SGCustomerCatalogVO> vos, BB2Account account) throws BizException{
		super(account);
		for(SGCustomerCatalogVO vo : vos) {
			// Every record is checked before any is added, so a failure on a later record leaves
			// the set empty rather than partly filled.
			check(vo);
		}
		
		this.vos.addAll(vos);
	}
	
	
	@Override
	public Object execute() throws BizException {
		List<SGCustomerCatalogPK> res = new ArrayList<SGCustomerCatalogPK>();
		try{
			for(SGCustomerCatalogVO vo : vos) {
			 // If the DAO fails on one record, the loop stops and the DBAccessException is
			 // wrapped; records already updated earlier in the loop are not undone here.
			 res.add(dao.updateSGCustomerCatalog(vo));
			}
		 return res;
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}
	
	public void check(SGCustomerCatalogVO vo) throws BizException {
	
		// Each append receives arguments read from the record at the moment it is built, and the
		// chain runs in order: record and key non-null, part number upcased and checked, part type
		// defaulted, upcased and checked, then customer id non-empty.
		this.
		append(new NotNullChecker("SG_CUSTOMER_CATALOG",vo)).
		append(new NotNullChecker("SG_CUSTOMER_CATALOG_PK",vo.getPk())).
		append(new ToUpcaseTextFilter(vo.getPk(),"PART_NUMBER",   "setPartNumber",vo.getPk().getPartNumber())).
		append(new LegalPartNumberChecker("PART_NUMBER",vo.getPk().getPartNumber())).
		
		append(new PartTypeNullEmptyFilter(vo.getPk(),"PART_TYPE",   "setPartType",vo.getPk().getPartType())).		
		append(new ToUpcaseTextFilter(vo.getPk(),"PART_TYPE",        "setPartType",vo.getPk().getPartType())).		
		append(new PartTypeExistChecker   ("PART_TYPE",vo.getPk().getPartType())).
		append(new NotEmptyStringChecker("CustomerId",vo.getPk().getCustomer()));
		
	}
}
