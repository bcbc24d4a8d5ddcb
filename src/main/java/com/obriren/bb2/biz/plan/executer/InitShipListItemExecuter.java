/*
 * Builds a ship list item for one sales order item so it can be added to an existing ship list,
 * without writing anything. All lookups and building happen in the constructor, and execute only
 * returns the prepared result. Customer and ship-to come from the sales order header; the
 * remaining fields come from the item itself.
 */
package com.obriren.bb2.biz.plan.executer;

import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.dao.ShipListDao;
import com.obriren.bb2.access.po.SalesOrder;
import com.obriren.bb2.access.po.SalesOrderItem;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.plan.checker.ShipListExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.ShipListItemPK;
import com.obriren.bb2.common.ShipListItemVOResult;
import com.obriren.bb2.common2.BB2Account;

public class InitShipListItemExecuter extends Executer {

	private ShipListDao dao = null;
	private ShipListItemVOResult vo = null ;
	private SalesOrderDao soDao = null;
	
	public InitShipListItemExecuter(String shipListNumber ,SalesOrderItemPK pk,BB2Account account) throws BizException {
		this.setAccount(account);
		dao = new ShipListDao(this.getAccount()) ;
		soDao = new SalesOrderDao(this.getAccount()) ;

		this.append(new ShipListExistChecker("SHIP_LIST",shipListNumber))
		    .append(new NotNullChecker ("SALES_ORDER_ITEM",pk))
		    .append(new NotNullChecker ("SALES_ORDER_NUMBER",pk.getSalesOrderNumber()))
		    .append(new NotNullChecker("SALES_ORDER_ITEM_NUMBER",pk.getSalesOrderItemNumber()));
		try {
			// The header is loaded first because customer and ship-to are taken from it below.
			SalesOrder so = soDao.getSalesOrderPoById(pk.getSalesOrderNumber());
			if(so==null)
				throw new BizException("SALES_ORDER",BIZReason.SALES_ORDER_NOT_EXIST,pk.getSalesOrderNumber());
			
			SalesOrderItem po = soDao.getSalesOrderItemPoByPk(pk);
			if(po==null) {
				throw new BizException("SALES_ORDER_ITEM",BIZReason.SALES_ORDER_ITEM_NOT_EXIST,pk.getSalesOrderNumber()+"."+pk.getSalesOrderItemNumber());
			}
			// A null status counts as open. Otherwise the trimmed status must equal OPEN ignoring
			// case, so " open " passes and CLOSED fails.
			if(!(po.getStatus()==null||po.getStatus().trim().equalsIgnoreCase("OPEN")))
			    throw new BizException("SALES_ORDER_ITEM",BIZReason.NOT_OPEN_SALES_ORDER_ITEM_TO_SHIP);
			    
			vo = new ShipListItemVOResult();
			ShipListItemPK itemPk = new ShipListItemPK();
			itemPk.setShipListNumber(shipListNumber);
			itemPk.setSalesOrderNumber(pk.getSalesOrderNumber());
			itemPk.setSalesOrderItemNumber(pk.getSalesOrderItemNumber());
			vo.setPk(itemPk);
			vo.setCustId(so.getCustomerId());
			vo.setShipTo(so.getShipToId());
			vo.setDateRequited(po.getDeliveryDate());
			vo.setDescription(po.getSalesItemDescription());
			vo.setPartFrom(po.getPartFrom());
			vo.setPartNumber(po.getPartNumber());
			vo.setPartType(po.getPartType());
			// The required quantity is what is still unshipped: 100 ordered with 40 shipped gives
			// 60.
			vo.setRequiredQty(po.getQuantityOrdered().subtract(po.getQuantityShipped()));
			vo.setShipVia(po.getShipVia());
			vo.setComments(po.getSalesOrderItemComments());
			vo.setStatus(po.getStatus());
			
		}catch(DBAccessException e) {
			// Database failures are wrapped in a BizException with no field tag.
			throw new BizException(e);
		}
		
	}
	
	/**
	 * Returns the item built in the constructor; nothing is looked up or saved here.
	 */
	public Object execute() throws BizException {
		return vo;
	}
}
