/*
 * Creates a new ship list in two phases. The constructor registers input checks and builds the VO:
 * audit fields, owner, dates, a comma-joined customer string, and one OPEN item per matching open
 * sales order item. The item keys get no ship list number there. execute then draws the next
 * number from the DAO, stamps it on the list and each item key, and saves.
 */
package com.obriren.bb2.biz.plan.executer;

import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.dao.ShipListDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.plan.checker.ShipListOwnerExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.ShipListAgent;
import com.obriren.bb2.common.ShipListItemPK;
import com.obriren.bb2.common.ShipListItemVO;
import com.obriren.bb2.common.ShipListVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class AddShipListExecuter extends Executer {
	
	private Logger logger = Logger.getLogger(AddShipListExecuter.class);
	private ShipListDao dao = null;
	private SalesOrderDao salesDao = null;
	private ShipListVO shipListVo = null;
	
	public AddShipListExecuter(ShipListAgent agent,BB2Account account) throws BizException {
		
		this.setAccount(account);
		
		dao = new ShipListDao(this.getAccount());
		salesDao = new SalesOrderDao(this.getAccount());
		
		this.append(new NotNullChecker("SHIP_LIST_AGENT",agent))
		    .append(new ShipListOwnerExistChecker("SHIP_LIST_OWNER",agent.getOwnerName()))
		    .append(new NotNullChecker("START_DATE",agent.getStartDate()))
		    .append(new NotNullChecker("END_DATE",agent.getEndDate()));
		    
		try {
			shipListVo = new ShipListVO();
			shipListVo.setLastUser(this.getUserName());
			this.append(new UserNameToTrueNameFilter(this.shipListVo,"LAST_CHANGE_NAME","setLastUser",shipListVo.getLastUser()));
			shipListVo.setLastCahgeDate(new Date());
			shipListVo.setDescription(agent.getNewShipListDescription());
			shipListVo.setOwnerName(agent.getOwnerName());
			shipListVo.setDate1(agent.getStartDate());
			shipListVo.setDate2(agent.getEndDate());
			
			String ownerName = agent.getOwnerName();
			
			StringBuffer customerString = new StringBuffer();
			List customerSet = new ArrayList();
			// Explicit customers win. When the agent gives none (null or empty), the owner's
			// stored customer list is used, and a null list from the DAO leaves it empty.
			if(agent.getCustomerSet()!=null && !agent.getCustomerSet().isEmpty()) {
				customerSet = new ArrayList(agent.getCustomerSet());
				
			}else {
				List ownerCustomerSet = dao.getCustomerSetOfShipListOwner(ownerName);
				if(ownerCustomerSet!=null) customerSet = new ArrayList(ownerCustomerSet);
			}
						
			Iterator cusIt = customerSet.iterator();
			while(cusIt.hasNext()) {
				String customerId = (String)cusIt.next() ;
				// A comma is added only when the buffer already holds text, so [C1, C2, C3] gives
				// C1,C2,C3.
				if(customerString.toString().equalsIgnoreCase("")) {
					customerString = customerString.append(customerId);
				}else {
					customerString = customerString.append(","+customerId);
				}
			}
			
			shipListVo.setCustomerId(customerString.toString()) ;
			
			List salesOrderSet = new ArrayList();
			// Unlike the other filters, sales orders have no owner default; an empty list is
			// passed when the agent supplies none.
			if(agent.getSalesOrderSet()!=null && !agent.getSalesOrderSet().isEmpty()) salesOrderSet = new ArrayList(agent.getSalesOrderSet());
			
			List vendorSet = new ArrayList();
			// Vendors and work centers fall back to the owner's stored lists the same way
			// customers do.
			if(agent.getVendorSet()!=null && !agent.getVendorSet().isEmpty()) {
				vendorSet = new ArrayList(agent.getVendorSet());
			} else {
				List ownerVendorSet = dao.getVendorSetOfShipListOwner(ownerName);
				if(ownerVendorSet!=null) vendorSet = new ArrayList(ownerVendorSet);
			}
			
			List workCenterSet = new ArrayList();
			if(agent.getWorkCenterSet()!=null && !agent.getWorkCenterSet().isEmpty()) {
				workCenterSet = new ArrayList(agent.getWorkCenterSet());			
			} else {
				List ownerWorkCenterSet = dao.getWorkCenterSetOfShipListOwner(ownerName);
				if(ownerWorkCenterSet != null) workCenterSet = new ArrayList(ownerWorkCenterSet);
			}
			
			// Finds keys of open sales order items within the start and end dates that match the
			// order, customer, vendor and work-center lists, passing the agent's by-ship-to flag
			// through.
			List soItemPkSet = salesDao.findAllSaleOrderItemPKsOfOpenSalesOrderItemMatchingSuchCondition(agent.getStartDate()
			                       ,agent.getEndDate(),salesOrderSet,customerSet,agent.isByShipTOID(),vendorSet,workCenterSet);
			logger.info("Get SalesOrderItem Size:"+soItemPkSet.size());
			Set items = new HashSet();
			// An empty match aborts construction with NO_OPEN_SALES_ORDER_FOUND before any items
			// are built.
			if(soItemPkSet == null || soItemPkSet.isEmpty()) throw new BizException("SHIP_LIST",BIZReason.NO_OPEN_SALES_ORDER_FOUND);
			
			Iterator it = soItemPkSet.iterator();
			while(it.hasNext()){
				SalesOrderItemPK soItemPk = (SalesOrderItemPK)it.next() ;
				ShipListItemVO item = new ShipListItemVO();
				// The key gets only the sales order and item numbers here; execute adds the ship
				// list number.
				ShipListItemPK itemPk = new ShipListItemPK();
				itemPk.setSalesOrderNumber(soItemPk.getSalesOrderNumber());
				itemPk.setSalesOrderItemNumber(soItemPk.getSalesOrderItemNumber());
				item.setPk(itemPk);
				item.setStatus("OPEN");
				items.add(item);
			}
			logger.info("set ShipListItem Size:"+items.size());
			shipListVo.setShipListItems(items) ;
			
		}catch(DBAccessException ex) {
			throw new BizException(ex,"SHIP_LIST");
		}
		
	}
	
	/**
	 * return String shipLisNumber
	 */
	public Object execute() throws BizException {
		// The base-class execute runs first; if it throws, no number is drawn and nothing is
		// saved.
		super.execute();
		
		if(shipListVo==null) return null;
		
		try {
			// The number is stamped on the VO and every item key before addShipList, so the list
			// and its items are written under the same number.
			String shipListNumber = dao.getNextShipListNumber();
			reSetShipListNumber(shipListVo,shipListNumber);
			logger.info("before add shipList, ShipListItem Size:"+shipListVo.getShipListItems().size());
			dao.addShipList(shipListVo);
			return shipListNumber ;
		}catch(DBAccessException ex) {
			throw new BizException(ex,"SHIP_LIST",BIZReason.SAVE_TO_DB_ERROR);
		}
	}
	
	/**
	 * Copies the ship list number onto the VO and onto each item's key. It does nothing for a null
	 * VO or an empty number, and it skips null items and items without a key.
	 */
	private void reSetShipListNumber(ShipListVO vo,String shipListNumber) {
		if(vo==null||shipListNumber.equalsIgnoreCase("")) return ;
		
		vo.setShipList(shipListNumber);
		
		if(vo.getShipListItems()==null) return ;
		
		Iterator it = vo.getShipListItems().iterator();
		while(it.hasNext()) {
			ShipListItemVO item = (ShipListItemVO)it.next() ;
			if(item!=null&&item.getPk()!=null) item.getPk().setShipListNumber(shipListNumber);
		}
	}
}
