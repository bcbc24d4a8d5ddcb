/*
 * Checks an update to one sale item and fills it in from its sales order item, then saves it when
 * executed. The constructor adds input checkers and filters, and then requires that the sale item,
 * its sales order and its order item all exist. It rejects a quantity above the shipped quantity
 * and replaces blank fields with values from the order item. It then looks up the catalog for the
 * resulting part and keeps the record. execute sends that prepared record to SGSaleDao.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.SGSaleDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.po.SalesOrder;
import com.obriren.bb2.access.po.SalesOrderItem;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.NullFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SGSaleItemVO;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;

public class UpdateSGSaleItemExecuter extends Executer {
			 
	/**
	 * Set only at the end of a constructor run with no exception, so it holds a fully validated
	 * and filled record.
	 */
	private SGSaleItemVO vo ;
	/**
	 * Built in a field initializer, so it already exists when the constructor body uses it for the
	 * existence and catalog lookups.
	 */
	private SGSaleDao dao   = new SGSaleDao(this.getAccount());
	

	public UpdateSGSaleItemExecuter(SGSaleItemVO vo,
			BB2Account account) throws BizException {
		super(account);
		// Order numbers and work order numbers are passed to upcasing filters, order numbers and
		// customer id must be non-empty, and a null serial number is replaced by "".
		append(new NotNullChecker("SG_SALE_ITEM",vo)).
		append(new NotNullChecker("SG_SALE_ITEM_PK",vo.getIi())).
		append(new ToUpcaseTextFilter(vo,"SO_NUMBER","setSalesOrderNumber", vo.getSalesOrderNumber())).
		append(new ToUpcaseTextFilter(vo,"SO_ITEM_NUMBER","setSalesOrderItemNumber", vo.getSalesOrderItemNumber())).
		append(new NotEmptyStringChecker("SO_NUMBER",          vo.getSalesOrderNumber())).
		append(new NotEmptyStringChecker("SO_ITEM_NUMBER",     vo.getSalesOrderItemNumber())).
		append(new ToUpcaseTextFilter(vo,"WO_NUMBER",  "setWorkOrderNumber",vo.getWorkOrderNumber())).
		append(new ToUpcaseTextFilter(vo,"WO_ITEM_NUMBER","setWorkOrderItemNumber", vo.getWorkOrderItemNumber())).	
	   	append(new NotEmptyStringChecker("CUST_ID",       vo.getCustID())).
		append(new NullFilter(vo,"SERIAL_NUMBER","setSerialNumber",vo.getSerialNumber(),"")) ;
		
		SalesOrderDao soDao = new SalesOrderDao(this.getAccount());
		
		try {
			// The sale item key must already be stored, because this executer only updates and
			// never inserts.
			if (!dao.isSGSaleItemExist(vo.getIi())) {
				throw new BizException("CG_SALE_ITEM",
						BIZReason.SG_SALE_ITEM_NOT_EXIST,vo.getIi());
			}
		
			SalesOrder soPO = soDao.getSalesOrderPoById(vo.getSalesOrderNumber());
			if(soPO==null) {
				throw new BizException("SALES_ORDER",
						BIZReason.SALES_ORDER_NOT_EXIST,
						vo.getSalesOrderNumber());
			} 
			// The order item key combines the order number and item number; in the error message
			// they appear joined as "number.item".
			SalesOrderItem  soiPO = soDao.getSalesOrderItemPoByPk(new SalesOrderItemPK(vo.getSalesOrderNumber(),vo.getSalesOrderItemNumber()));
			if(soiPO==null) {
				throw new BizException("SALES_ORDER_ITEM",BIZReason.SALES_ORDER_ITEM_NOT_EXIST, vo.getSalesOrderNumber()+"."+vo.getSalesOrderItemNumber());
			}		
			// A null quantity skips this test; otherwise it fails when shipped is below requested,
			// e.g. shipped 5 and requested 7 throws, while requested 5 passes.
			if((vo.getQuantity()!=null)&&(soiPO.getQuantityShipped().compareTo(vo.getQuantity())<0)) {
				throw new BizException("SALES_ORDER_ITEM",BIZReason.SALES_ORDER_ITEM_WITHOUT_SUCH_QTY_TO_SHIPPED,soiPO.getPk().getSalesOrderNumber()+"."+soiPO.getPk().getSalesOrderItemNumber());
		    }		
	
		    // A field counts as blank when null or only whitespace, e.g. a description of "  " is
		    // replaced by the order item's description; any other value is kept as given.
		    vo.setDescription
		         (((vo.getDescription()==null)||("".equals(vo.getDescription().trim())))?soiPO.getSalesItemDescription():vo.getDescription());
		    vo.setMfg
		         (((vo.getMfg()==null)||("".equals(vo.getMfg().trim())))?soiPO.getMfg():vo.getMfg());
		    vo.setMpn
		         (((vo.getMpn()==null)||("".equals(vo.getMpn().trim())))?soiPO.getMpn():vo.getMpn());
		    vo.setModelNumber
		         (((vo.getModelNumber()==null)||("".equals(vo.getModelNumber().trim())))?soiPO.getModelNumber():vo.getModelNumber());
		    vo.setPartFrom
		         (((vo.getPartFrom()==null)||("".equals(vo.getPartFrom().trim())))?soiPO.getPartFrom():vo.getPartFrom());
		    vo.setPartNumber
		         (((vo.getPartNumber()==null)||("".equals(vo.getPartNumber().trim())))?soiPO.getPartNumber():vo.getPartNumber());
		    vo.setPartType
		         (((vo.getPartType()==null)||("".equals(vo.getPartType().trim())))?soiPO.getPartType():vo.getPartType());
		    // A null or negative quantity becomes zero, e.g. -2 becomes 0; because this runs after
		    // the shipped check, a negative value passes that check first.
		    vo.setQuantity
		         (((vo.getQuantity()!=null)&&(vo.getQuantity().compareTo(BigDecimal.ZERO)>=0))?vo.getQuantity():BigDecimal.ZERO);
		    vo.setRevision
		         (((vo.getRevision()==null)||("".equals(vo.getRevision().trim())))?soiPO.getRevision():vo.getRevision());
		    vo.setUnit
		         (((vo.getUnit()==null)||("".equals(vo.getUnit().trim())))?soiPO.getUnit():vo.getUnit());
		    // Runs after part number, type and source have been defaulted, so the catalog lookup
		    // uses the filled-in part values.
		    vo.setCatalog(dao.getCatalog(new BB2Part(vo.getPartNumber(),vo.getPartType(),vo.getPartFrom())));
		     
		    this.vo = vo; 
		} catch(DBAccessException e)  {
    	   	throw new BizException(e);
    	}
	}

	// Executer的执行函数，它定义了业务的核心代码
	@Override
	public Object execute() throws BizException {
		 
	 // Returns null without touching the database when no record was stored.
	 if(vo==null) return null;		
	 try {
		    return dao.updateSGSaleItem(vo);
	 } catch(DBAccessException e)  {
	   	throw new BizException(e);
	}		 
  }
}
