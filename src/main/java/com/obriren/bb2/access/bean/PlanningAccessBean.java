/*
 * Serves ship-list planning for the PlanningBox interface: ship lists and their items, owners and
 * owner attributes, plus the sales-order searches used to fill lists. Each method builds a fresh
 * ShipListDao or business executer for that call, using the account kept by BasicBean. No other
 * state is shared between calls. Five operations go through an executer: adding a list from a
 * ShipListAgent, updating a list, initialising an item, adding an owner by name and updating an
 * owner. These wrap BizException, while the direct DAO calls wrap DBAccessException, so callers
 * only ever see InvokeException. Several entity kinds come with a paged find method and a count
 * method that take the same filter argument.
 */
package com.obriren.bb2.access.bean;

import com.obriren.bb2.access.dao.ShipListDao;
import com.obriren.bb2.biz.plan.executer.AddShipListExecuter;
import com.obriren.bb2.biz.plan.executer.AddShipListOwnerExecuter;
import com.obriren.bb2.biz.plan.executer.InitShipListItemExecuter;
import com.obriren.bb2.biz.plan.executer.UpdateShipListExecuter;
import com.obriren.bb2.biz.plan.executer.UpdateShipListOwnerExecuter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.InvokeException;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.SalesOrderListResult;
import com.obriren.bb2.common.ShipListAgent;
import com.obriren.bb2.common.ShipListInfoVO;
import com.obriren.bb2.common.ShipListItemRelatedDocResult;
import com.obriren.bb2.common.ShipListItemVO;
import com.obriren.bb2.common.ShipListItemVOResult;
import com.obriren.bb2.common.ShipListOwnerAttributeVO;
import com.obriren.bb2.common.ShipListOwnerVO;
import com.obriren.bb2.common.ShipListVO;
import com.obriren.bb2.common.box.PlanningBox;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.Date;
import java.util.List;

public class PlanningAccessBean extends BasicBean implements PlanningBox {
	public PlanningAccessBean(BB2Account context) {
		// Hands the account to BasicBean; every method reads it back through getBB2Account() when
		// it builds its DAO or executer.
		super(context);
	}


	@Override
	public String addShipList(ShipListAgent sla) throws InvokeException{
		try {

			// Goes through AddShipListExecuter and casts its result to String. A result of another
			// type would throw an unwrapped ClassCastException, because only BizException is
			// caught.
			String id = (String)new AddShipListExecuter(sla,getBB2Account()).execute();
			return id;
		} catch (BizException e) {
			throw new InvokeException(e);
		}	
	}


	@Override
	public ShipListVO addShipList(ShipListVO sl) throws InvokeException{
		try {

			// This overload skips the executer and writes the VO straight through ShipListDao. The
			// argument type therefore decides which path an add takes, and this one returns a
			// ShipListVO instead of a String.
			return new ShipListDao(getBB2Account()).addShipList(sl);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteShipList(ShipListVO sl) throws InvokeException{
		try {

			// Deletion goes directly to the DAO, whereas updateShipList below runs through an
			// executer.
			new ShipListDao(getBB2Account()).deleteShipList(sl);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	@Override
	public String updateShipList(ShipListVO sl) throws InvokeException{
		try{
			// Updates run through UpdateShipListExecuter rather than the DAO, and the result is
			// cast to String like the executer-based add.
			String id = (String)new UpdateShipListExecuter(sl,getBB2Account()).execute();
			return id;
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}
	
	@Override
	public ShipListItemVOResult initShipListItem(String shipList ,SalesOrderItemPK pk) throws InvokeException{
		try{
			// The ship-list id and the sales-order item key go to InitShipListItemExecuter
			// together with the account, and its result is cast to ShipListItemVOResult.
			return (ShipListItemVOResult) new InitShipListItemExecuter(shipList,pk,getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public ShipListVO getShipListByShipListNumber(String pk)
			throws InvokeException {
		try {

			return new ShipListDao(getBB2Account()).getShipListByShipListNumber(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	@Override
	public ShipListItemRelatedDocResult getShipListItemRelatedDocResult(
			SalesOrderItemPK pk) throws InvokeException {
		try {

			// Always passes false as the DAO's second argument, so callers of this method cannot
			// reach the DAO's other setting of that flag.
			return new ShipListDao(getBB2Account()).getShipListItemRelatedDocResult(pk,false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	@Override
	public Collection<ShipListInfoVO> findAllShipLists(int firstIndex,
			int length) throws InvokeException {
		try {

			// firstIndex and length go to the DAO unchanged. getAllShipListsCount below returns
			// the matching total for paging.
			return new ShipListDao(getBB2Account()).findAllShipLists(firstIndex,length);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getAllShipListsCount() throws InvokeException {
		try {

			return new ShipListDao(getBB2Account()).getAllShipListsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ShipListInfoVO findShipListByShipList(String pk)
			throws InvokeException {
		try {

			// Looks up one ship list by key and returns the DAO's ShipListInfoVO as is.
			return new ShipListDao(getBB2Account()).findShipListByShipList(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	@Override
	public Collection<ShipListInfoVO> findShipListsById(String keyField,
			int firstIndex, int length) throws InvokeException {
		try {
			// keyField, firstIndex and length pass through unchanged. getShipListsCountById takes
			// the same keyField for the total.
			return new ShipListDao(getBB2Account()).findShipListsById(keyField, firstIndex, length);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	@Override
	public int getShipListsCountById(String keyField) throws InvokeException {
		try {
			return new ShipListDao(getBB2Account()).getShipListsCountById(keyField);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	@Override
	public Collection<ShipListInfoVO> findShipLists(String hql, int firstIndex,
			int maxLength) throws InvokeException {
		try {
			// The hql string is handed unchanged to ShipListDao.findShipListInfos, whose name
			// differs from this method's. Its expected format is whatever that DAO accepts.
			return new ShipListDao(getBB2Account()).findShipListInfos(hql, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	@Override
	public Collection<ShipListInfoVO> findShipListsByOwner(String sqlStr,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			// sqlStr passes through unchanged. getShipListsCountByOwer below takes the same kind
			// of string for the total.
			return new ShipListDao(getBB2Account()).findShipListsByOwner(sqlStr, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getShipListsCountByOwer(String sqlStr) throws InvokeException {
		try {
			return new ShipListDao(getBB2Account()).getShipListsCountByOwer(sqlStr);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void addShipListItem(ShipListItemVO vo) throws InvokeException {
		try {
			 // Items are added, deleted and updated directly through the DAO, with no executer
			 // step.
			 new ShipListDao(getBB2Account()).addShipListItem(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteShipListItem(ShipListItemVO vo) throws InvokeException {
		try {
			new ShipListDao(getBB2Account()).deleteShipListItem(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public void updateShipListItem(ShipListItemVO vo) throws InvokeException {
		try {
			 new ShipListDao(getBB2Account()).updateShipListItem(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	@Override
	public ShipListOwnerVO addShipListOwner(String owner)
			throws InvokeException {
		try {
			// This overload takes only an owner name and builds the owner through
			// AddShipListOwnerExecuter. Its result is cast to ShipListOwnerVO, and only
			// BizException is wrapped.
			return (ShipListOwnerVO) new AddShipListOwnerExecuter(owner,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
		 
	}
	
	
	@Override
	public ShipListOwnerVO addShipListOwner(ShipListOwnerVO so)
			throws InvokeException {
		try {
			// This overload writes a ready-made owner VO directly through the DAO, bypassing the
			// executer used by the name-based add.
			return new ShipListDao(getBB2Account()).addShipListOwner(so);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
		 
	}


	@Override
	public ShipListOwnerVO updateShipListOwner(ShipListOwnerVO vo)
			throws InvokeException {
		try {
			// Owner updates go through UpdateShipListOwnerExecuter, whereas owner deletion just
			// below goes straight to the DAO.
			return (ShipListOwnerVO) new UpdateShipListOwnerExecuter(vo,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
		 
	}
	
		@Override
	public void deleteShipListOwner(ShipListOwnerVO so) throws InvokeException {
		try {
			new ShipListDao(getBB2Account()).deleteShipListOwner(so);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
		
	}


	@Override
	public boolean isShipListOwnerExistent(String ownerName)
			throws InvokeException {
		try {
			// Answers by owner name from the DAO. getShipListOwnerByName below fetches the owner
			// itself for the same name.
			return new ShipListDao(getBB2Account()).isShipListOwnerExistent(ownerName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	@Override
	public ShipListOwnerVO getShipListOwnerByName(String ownerName)
			throws InvokeException {
		try {
			return new ShipListDao(getBB2Account()).getShipListOwnerByName(ownerName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	@Override
	public Collection<ShipListOwnerVO> findAllShipListOwners(int firstIndex,
			int maxLength) throws InvokeException {
		try {
			// The paging arguments pass through unchanged, and getAllShipListOwnersCount gives the
			// total.
			return new ShipListDao(getBB2Account()).findAllShipListOwners(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	@Override
	public int getAllShipListOwnersCount() throws InvokeException {
		try {
			return new ShipListDao(getBB2Account()).getAllShipListOwnersCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	@Override
	public int getShipListOwnersCountByName(String sql) throws InvokeException {
		try {
			// The sql string is handed to the DAO unchanged, and findShipListOwnersByName takes
			// the same kind of string for the paged rows.
			return new ShipListDao(getBB2Account()).getShipListOwnersCountByName(sql);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	@Override
	public Collection<ShipListOwnerVO> findShipListOwnersByName(String sql, int firstIndex,
			int maxLength) throws InvokeException {
		try {
			return new ShipListDao(getBB2Account()).findShipListOwnersByName(sql, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	@Override
	public void addShipListOwnerAttribute(ShipListOwnerAttributeVO vo) throws InvokeException {
		try {
			 // Owner attributes are only added or deleted here, each directly through the DAO.
			 new ShipListDao(getBB2Account()).addShipListOwnerAttribute(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteShipListOwnerAttribute(ShipListOwnerAttributeVO vo) throws InvokeException {
		try {
			new ShipListDao(getBB2Account()).deleteShipListOwnerAttribute(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	@Override
	public Collection<ShipListItemVO> findShipListItems(String shipList,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			 // Returns the paged items of one ship list. getShipListItems below returns an int for
			 // a keyField rather than a collection.
			 return new ShipListDao(getBB2Account()).findShipListItems(shipList, firstIndex,maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	@Override
	public int getShipListItems(String keyField) throws InvokeException {
		try {
			 return new ShipListDao(getBB2Account()).getShipListItems(keyField);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	@Override
	public Collection<ShipListItemVOResult> initSOItemsToshiplist(String pk,
			String ownerName, Date fromRequestedDate, Date toRequestedDate,
			List salesOrders, List customers, boolean custIsShipTOID, List vendors,List workCenters) throws InvokeException {
		try {
			// All filters are forwarded unchanged to the DAO, including the untyped lists and the
			// custIsShipTOID flag. This layer does no null or date-order checks.
			return new ShipListDao(getBB2Account()).initSOItemsToshiplist(pk,  ownerName,  fromRequestedDate,  toRequestedDate,
					 salesOrders,  customers, custIsShipTOID,  vendors,  workCenters);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	@Override
	public Collection<ShipListOwnerAttributeVO> constructShipListOwnerAttributes(
			String ownerName, List customers, List vendors, List workCenters)  throws InvokeException{
		try {
			// Owner attributes are built from the customer, vendor and work-center lists by the
			// DAO, and the lists are passed through untyped and unchecked.
			return new ShipListDao(getBB2Account()).constructShipListOwnerAttributes(ownerName, customers, vendors, workCenters);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
	} 
	}


	@Override
	public Collection<SalesOrderListResult> findSalesOrderListResultsforShipList(
			String salesOrderNumberLike, String[] customerIds, Date requestedDateFrom,
			Date requestedDateTo, int firstIndex, int maxLength) throws InvokeException{
		try {
			// Search filters and paging go to the DAO unchanged. The count method below takes the
			// same four filters without paging for the total.
			return  new ShipListDao(getBB2Account()).findSalesOrderListResultsforShipList(salesOrderNumberLike,customerIds,
					requestedDateFrom,requestedDateTo,firstIndex,maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
	} 
	}


	@Override
	public int getSalesOrderListResultsforShipListCount(String salesOrderNumberLike,
			String[] customerIds, Date requestedDateFrom, Date requestedDateTo) throws InvokeException{
		try {
			// Takes the same filter values as findSalesOrderListResultsforShipList; the
			// customerIds array is passed on as given.
			return  new ShipListDao(getBB2Account()).getSalesOrderListResultsforShipListCount(salesOrderNumberLike,customerIds,
					requestedDateFrom,requestedDateTo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
	} 		
	}
}
