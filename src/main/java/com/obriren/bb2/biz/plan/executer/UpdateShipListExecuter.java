/*
 * Updates an existing ship list by replacing its items wholesale. The constructor registers checks
 * on the list, its owner and dates, and stamps the caller and time. It then walks the submitted
 * items: each one with a key gets the list's number and per-item checks, and is converted into the
 * set that replaces the VO's items. execute deletes the list's stored items and then saves the VO
 * with its rebuilt item set.
 */
package com.obriren.bb2.biz.plan.executer;

import com.obriren.bb2.access.dao.ShipListDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.plan.checker.ShipListExistChecker;
import com.obriren.bb2.biz.plan.checker.ShipListOwnerExistChecker;
import com.obriren.bb2.biz.sales.checker.SalesOrderItemExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.ShipListItemVOResult;
import com.obriren.bb2.common.ShipListVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class UpdateShipListExecuter extends Executer {
	
	private Logger logger = Logger.getLogger(UpdateShipListExecuter.class);
	private ShipListDao dao = null;
	private ShipListVO shipListVo = null;
	
	public UpdateShipListExecuter(ShipListVO vo,BB2Account account) throws BizException {
		setAccount(account);
		
		dao = new ShipListDao(getAccount());
		
		this.append(new NotNullChecker("SHIP_LIST",vo))
		    .append(new ToUpcaseTextFilter(vo,"SHIP_LIST","setShipList",vo.getShipList()))
		    .append(new ShipListExistChecker("SHIP_LIST",vo.getShipList()))
		    .append(new ShipListOwnerExistChecker("SHIP_LIST_OWNER",vo.getOwnerName()))
		    .append(new NotNullChecker("START_DATE",vo.getDate1()))
		    .append(new NotNullChecker("END_DATE",vo.getDate2()));
        
        vo.setLastUser(this.getLegalName());
        vo.setLastCahgeDate(new Date());
        
        HashSet items = new HashSet();
        if(vo.getShipListItems() != null && !vo.getShipListItems().isEmpty()) {
        	Iterator it = vo.getShipListItems().iterator();
        	while(it.hasNext()) {
        		// Submitted items must be ShipListItemVOResult instances; the cast fails on any
        		// other type.
        		ShipListItemVOResult i = (ShipListItemVOResult)it.next() ;
        		// Null items and items without a key are dropped from the rebuilt set and get no
        		// checks.
        		if(i!=null && i.getPk()!=null) {
        			i.getPk().setShipListNumber(vo.getShipList());
				    this.append(new NotEmptyStringChecker("SO_NUMBER",i.getPk().getSalesOrderNumber()))
					    .append(new ToUpcaseTextFilter(i.getPk(),"SO_NUMBER","setSalesOrderNumber",i.getPk().getSalesOrderNumber()))
					    .append(new NotEmptyStringChecker("ITEM_NUMBER",i.getPk().getSalesOrderItemNumber()))
					    .append(new ToUpcaseTextFilter(i.getPk(),"ITEM_NUMBER","setSalesOrderItemNumber",i.getPk().getSalesOrderItemNumber()))
					    .append(new SalesOrderItemExistChecker(i.getPk().getSalesOrderNumber()+"."+i.getPk().getSalesOrderItemNumber(),new SalesOrderItemPK(i.getPk().getSalesOrderNumber(),i.getPk().getSalesOrderItemNumber())));
					
        			// The converted ShipListItemVO, not the submitted result object, goes into the
        			// new set.
        			items.add(i.getShipListItemVO()) ;
        		}
        	}
        }
        
        vo.setShipListItems(items);
        
        this.shipListVo = vo;
	}
	
	/**
	 * return String shipListNumber
	 */
	public Object execute() throws BizException {
		super.execute();
		if(shipListVo==null) return null;
		
		try {
			// Existing items are deleted before the update, so items left out of the submission
			// are not kept.
			dao.deleteShipListItems(shipListVo.getShipList());
			dao.updateShipList(shipListVo);
			return shipListVo.getShipList();
		}catch(DBAccessException ex) {
			throw new BizException(ex,"SHIP_LIST",BIZReason.SAVE_TO_DB_ERROR);
		}
		
	}
}
