/*
 * Reads and writes warehouse receiving records for purchase order receivers (Receiver and
 * ReceiverItem), work order receivers (WorkOrderReceiver) and the receiving screens for open
 * purchase orders, work orders and RMAs. Most queries are HQL strings built by appending one "and
 * ..." clause per non-blank filter, with each value bound through a HashMap of named parameters
 * and run through helpers inherited from BaseDao. Value objects and persistent objects are
 * converted both ways through PVFactory. Cost figures are rolled up by the countAccount overloads,
 * which compute each item and then sum the items into the header. The receiving result builders
 * add stock, tracking, inspection and cross-order reference data to each open order item. All
 * lookups depend on the BB2Account given to the constructor, which selects the system and is
 * passed to the other DAOs created here.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.MfrMpnListResult;
import com.obriren.bb2.access.po.InspectionConformanceReportItem;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.Receiver;
import com.obriren.bb2.access.po.ReceiverInfo;
import com.obriren.bb2.access.po.ReceiverItem;
import com.obriren.bb2.access.po.WorkOrderReceiver;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BOMCanAssyAgent;
import com.obriren.bb2.common.BOMCanAssyListResult;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.Money;
import com.obriren.bb2.common.POReceiverItemListResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PoReceiverByDateSummaryResult;
import com.obriren.bb2.common.ReceivedToOrderItem;
import com.obriren.bb2.common.ReceiverInfoVO;
import com.obriren.bb2.common.ReceiverItemPK;
import com.obriren.bb2.common.ReceiverItemVO;
import com.obriren.bb2.common.ReceiverVO;
import com.obriren.bb2.common.ReceivingItemResult;
import com.obriren.bb2.common.ReceivingResult;
import com.obriren.bb2.common.RefdocElement;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.ShipperItemVO;
import com.obriren.bb2.common.TotalByDateResult;
import com.obriren.bb2.common.WOReceiverDetail;
import com.obriren.bb2.common.WorkOrderItemCanAssyAgent;
import com.obriren.bb2.common.WorkOrderItemCanAssyResult;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderReceiverVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Warehouse Receiving PO, WO, RMA Process Operations
 * 
 *  Document Receiver (receiver) related DB operatios are done with methods like:
 * 	addReceiver
 * 	deleteReceiver
 * 	updateReceiver
 * 	getAllReceiversCount
 * 	getReceiverById
 *	
 *	Document Receiver Items (receiver_items)  related DB operations are done with methods like:
 *	getReceiverItemByPK()
 *	findPOReceiverItems()
 *	findPOReceiverItemsByPartPK()
 *	
 *	Document Work Order Receiver (WO_receiver)  related DB operations are done with method prefix: 'findWOReceiver~`
 *	addWOReceiver()
 *	deleteWOReceiver()
 *	findWOReceiverItemsByDate() 
 *	
 *	Document POR (por)  related DB operations are done with method prefix: 'findReceivers~` 
 *	Operations for Report
 *	
 */
public class WareHouseReceiverDao extends BaseDao {

	/**
	 * constructor which set the BB2Account info, it is very necessary base
	 * 
	 * @param	account		BB2Account object
	 */
	public WareHouseReceiverDao(BB2Account account) {
		// The account passed here is what every later getBB2Account() call in this class reads
		// back. It chooses the system for cost, on-hand and location lookups, and it is handed to
		// each helper DAO this class creates.
		super(account);
	}
	
	/**
	 * Add a new PO Receiver record to receiver table.
	 * 
	 * @param	vo	The BB2 value object containing po receiver information.
	 * @return				The new PO Receiver value object which includes tracking number (rn).
	 * @exception	com.obriren.bb2.common.DBAccessException
	 */
	public ReceiverVO addReceiver(ReceiverVO vo) throws DBAccessException {
		// PVFactory maps the value object to the persistent Receiver, because add works on the
		// mapped entity and not on the VO.
		Receiver po = (Receiver)PVFactory.getInstance().getPO(vo);
		// add is keyed by the receiver number. A null result means nothing was stored, and the
		// caller then gets null instead of a re-read record.
		Receiver result = (Receiver)add(po, po.getReceiverNumber());
		if(result == null) return null;
		// The record is read back through getReceiverById instead of converting result directly.
		// That way the returned VO already has each item's standard cost and the PO ordered and
		// received quantities filled in.
		return getReceiverById(result.getReceiverNumber());
	}

	/**
	 * Add a new PO Receiver record to receiver table.
	 * 
	 * @param	po	The persistence object containing po receiver information.
	 * @exception	com.obriren.bb2.common.DBAccessException
	 */
	public void addReceiver(Receiver po) throws DBAccessException {
		// Unlike the VO overload, this returns nothing and does not read the record back, so the
		// caller keeps only the object it passed in.
		add(po, po.getReceiverNumber());
	}

	/**
	 * Delete the po receiver record plus its items(recevier_items) by the pk in ReceiverVO. 
	 * 
	 * @param	vo	The BB2 value object containing po receiver information.
	 * @exception	com.obriren.bb2.common.DBAccessException
	 */
	public void deleteReceiver(ReceiverVO vo) throws DBAccessException {
		Receiver po = (Receiver)PVFactory.getInstance().getPO(vo);
		// The delete runs on the PVFactory-converted persistent object, so the VO only needs to
		// carry the receiver's key fields for the right row to be found.
		delete(po);
	}
	
	/**
	 * Delete the po receiver record plus its items(recevier_items) by the pk. 
	 * 
	 * @param	receiverNumber	The po receiver number.
	 * @exception	com.obriren.bb2.common.DBAccessException
	 */
	public void deleteReceiver(String receiverNumber) throws DBAccessException {
		// Deletes by entity class and receiver number directly, so no value object or conversion
		// is needed.
		deletePO(Receiver.class, receiverNumber);
	}
	
	/**
	 * Update a PO Receiver record with BB2 value object.  
	 * 
	 * @param	vo		The BB2 value object containing po receiver information.
	 * @exception	com.obriren.bb2.common.DBAccessException
	 */
	public void updateReceiver(ReceiverVO vo) throws DBAccessException {
		Receiver po = (Receiver)PVFactory.getInstance().getPO(vo);
		// The update runs on the converted persistent Receiver. Any field the VO leaves empty is
		// written from the converted object as it stands.
		update(po);
	}

	/**
	 * Update a PO Receiver record with persistent object. 
	 * 
	 * @param	po		The value object containing po receiver information.
	 * @exception	com.obriren.bb2.common.DBAccessException
	 */
	public void updateReceiver(Receiver po) throws DBAccessException {
		update(po);
	}

	/**
	 * Counts receivers whose number equals the argument exactly, with no prefix matching. isExist
	 * turns that count into a boolean.
	 */
	public boolean isReceiverExist(String receiverNumber)throws DBAccessException{
		String rnHQL = "select count(*) from Receiver r " +
				" where r.receiverNumber = :RN";
		HashMap rnMap = new HashMap();
		rnMap.put("RN", receiverNumber);
		return isExist(rnHQL, rnMap);
	}
	
	/**
	 * Get the max length of the Receiver numbers like 'prefix%', because the 
	 * number is adjustable now (6, 8...)
	 * @param receiverNumberLike format like 'R068';
	 * @return The max length of the Receiver numbers starting with the parameter 'receiverNumberLike', 0 if none; 
	 * @throws DBAccessException
	 */
	
	public int getCurrentPoReceiverNumberLength(String receiverNumberLike)throws DBAccessException{
		// Plain SQL against the por table and its rn column, not an HQL entity, so it goes through
		// queryObjectWithSql.
		String currentPoNumberHQL = "select max(length(rn)) as maxlength from por where rn like :RN_LIKE ";
		HashMap currentPoReceiverNumberMap = new HashMap();
		// Only a trailing wildcard is added, so 'R068' matches every receiver number that starts
		// with R068 of any length.
		currentPoReceiverNumberMap.put("RN_LIKE", receiverNumberLike + "%");
		Object length = queryObjectWithSql(currentPoNumberHQL, currentPoReceiverNumberMap);
		// max over no matching rows gives null, which is reported as 0 so the caller can fall back
		// to a default length.
		if (length == null) return 0;
		
		// The maximum can come back as any numeric type, so it is read through its string form.
		// For example "8" becomes 8.0 and rounds to 8.
		int rnLength = Math.round(Double.valueOf(length.toString()).floatValue());
		return rnLength;
	}
	
	/**
	 * Builds a LIKE pattern of rnNumber, then yearCode, then one '_' per remaining digit. With
	 * rnNumber "R", a two-character yearCode and digits 8, six underscores follow, so only numbers
	 * with exactly that total length match.
	 */
	public String getMaxRnNumber(String rnNumber, String yearCode, int digits)throws DBAccessException{
		String queryMaxNumber = rnNumber + yearCode;	
		// Each '_' matches exactly one character. This keeps numbers of a different width out of
		// the descending sort, so a shorter or longer sequence cannot be picked as the maximum.
		for (int ii=1;ii<=digits-yearCode.length();ii++)queryMaxNumber+="_";
		String maxRnHQL = "select receiverNumber from Receiver" +
			" where receiverNumber like :RN_PREFIX order by receiverNumber desc ";
		HashMap rnMap = new HashMap();
		rnMap.put("RN_PREFIX", queryMaxNumber);
		// The descending order puts the greatest matching receiver number first, and that is the
		// value queryObject is expected to return. When nothing matches, the caller gets whatever
		// queryObject gives for an empty result.
		return (String)queryObject(maxRnHQL, rnMap);
	}	
	/**
	 * Get a receiver status with the parameter 'receiverNumber'
	 * 
	 */
	public String getReceiverStatus(String receiverNumber) throws DBAccessException{
		// Selects only the status column so the full receiver and its items are not loaded.
		String hql = "select status from Receiver " +
		" where receiverNumber = :RN ";
		HashMap map = new HashMap();
		map.put("RN", receiverNumber);
		List poList= (List)query(hql, map);
		// Returns null when no receiver has this number, so the caller can tell a missing receiver
		// from one whose status is blank.
		if (poList==null || poList.size()==0){
			return null;
		}
		// receiverNumber is the Receiver key used by findByPk elsewhere in this class, so at most
		// one row can come back and the first is the only one.
		String status = (String) poList.get(0); 
		return status;
	}	
	
	/**
	 * Get a Receiver Item by the combined primary key(ReceiverItem).  
	 * 
	 * @param	pk		The po receiver number, itme number.
	 * @decription  poir stand for Purchase order Receiver Item
	 * @return				The BB2 VO object containing po receiver item information.
	 * @exception	com.obriren.bb2.common.DBAccessException
	 */
	public ReceiverItemVO getReceiverItemByPK(ReceiverItemPK pk) throws DBAccessException {
		// findByPk returns the value object form. getReceiverItemPoByPK below returns the
		// persistent ReceiverItem for callers that modify and save it.
		return (ReceiverItemVO)findByPk(ReceiverItem.class, pk);
	}
	/**
	 * 
	 * @param pk
	 * @return ReceiverItem po
	 * @throws DBAccessException
	 */
	public ReceiverItem getReceiverItemPoByPK(ReceiverItemPK pk) throws DBAccessException {
		return (ReceiverItem)findPoByPk(ReceiverItem.class, pk);
	}
	
	/**
	 * Get total count of all the PO Receiver records in receiver table. 
	 * 
	 * @return				Integer type numbers as total count
	 * @exception	com.obriren.bb2.common.DBAccessException
	 */
	public int getAllReceiversCount() throws DBAccessException {
		// Counts every row of the Receiver entity by its simple class name, with no status or
		// number filter.
		return getObjectCount(Receiver.class.getSimpleName());	
	}

	/**
	 * Get PO Receiver value object by its Id(receiver_num) out of Document Receiver (receiver)
	 * 
	 * @param	pk		The po receiver number
	 * @return				The value object containing po receiver information.
	 * @exception	com.obriren.bb2.common.DBAccessException
	 */
	public ReceiverVO getReceiverById(String pk) throws DBAccessException {
		// Loads the receiver as a VO, then fills in each item's standard cost and the matching PO
		// item quantities before returning it.
		ReceiverVO vo = (ReceiverVO)findByPk(Receiver.class, pk);
		if(vo != null && vo.getReceiverItem() != null) {		
			Iterator iter = vo.getReceiverItem().iterator();
			// A single query loads every item of the receiver's purchase order into a table keyed
			// by PO item number, so there is no extra query per receiver item.
			Hashtable table = getPoRecQty(vo.getPurchaseOrderNumber());
			while(iter.hasNext()) {
				ReceiverItemVO item = (ReceiverItemVO)iter.next();
				// Standard cost is looked up from part number, type and source for this account's
				// system, and replaces whatever the item carried.
				BigDecimal stdCost = CommonUtil.getStdCost(item.getPartNumber(), item.getPartType(), item.getPartFrom(),getBB2Account().getSystem());
				item.setStdCost(stdCost);
				// split receiver items carry a "_" suffix; look up the PO item by its base number
				String itemNumber = item.getPk().getReceiverItemNumber();
				if(itemNumber.contains("_")){					
					// For example, item number "0003_2" becomes "0003" and is then looked up in
					// the PO table.
					itemNumber = itemNumber.substring(0,itemNumber.indexOf("_"));					
				}
				// A receiver item with no matching PO item keeps its stored quantity and gets no
				// PO received quantity.
				if(table.containsKey(itemNumber)){
					Object[] obj = (Object[])table.get(itemNumber);
					// obj[0] is the PO item's ordered quantity and overwrites the item's quantity.
					// obj[1] is the quantity already received against that PO item.
					item.setQuantity((BigDecimal)obj[0]);
					item.setBb2PoRecQty((BigDecimal)obj[1]);
				}
			}
		}
		return vo;
	}
	
	/**
	 * Get PO Receiver infomation out of receiver_info view.
	 * 
	 * @param	pk		The po receiver number
	 * @return				The BB2 VO object containing po receiver information which tracking number pk.
	 * @exception	com.obriren.bb2.common.DBAccessException
	 */
	public ReceiverInfoVO getReceiverInfoByID(String pk) throws DBAccessException{
		// Reads from the ReceiverInfo entity, which backs the receiver info listing, instead of
		// the Receiver table itself.
		return (ReceiverInfoVO)findByPk(ReceiverInfo.class, pk);
	}
	
	/**
	 * Returns every item of the purchase order keyed by PO item number, each value being
	 * {quantityOrdered, quantityReceived}. The table is empty when the PO has no items.
	 */
	private Hashtable getPoRecQty(String poNumber) throws DBAccessException{
		String hql = "select pk.purchaseOrderItemNumber,quantityOrdered, quantityReceived from PurchaseOrderItem where pk.purchaseOrderNumber= :PO";
		HashMap values = new HashMap();
		values.put("PO", poNumber);
		List list = (List)query(hql,values);	
		Hashtable table = new Hashtable();
		if(list != null && list.size() > 0){		
			Iterator iter = list.iterator();
			while(iter.hasNext()){
				Object[] items = (Object[])iter.next();
				// Hashtable rejects null keys and values. The key is part of the item's primary
				// key, and the value is always a new two-element array.
				table.put(items[0],new Object[]{items[1],items[2]});
			}
		}
		return table;
	}
	
	/**
	 * Sums received quantities per receiver item number across all receivers of one purchase
	 * order. For example, two receivers taking 4 and 6 of item 0001 give 0001 → 10.
	 */
	public HashMap<String,BigDecimal> getPOReceivedQtyByReceivers(String poNumber) throws DBAccessException{
		String hql = "select pk.receiverItemNumber, sum(quantityReceived) as quantityReceived from ReceiverItem where purchaseOrderNumber=:PO group by pk.receiverItemNumber order by pk.receiverItemNumber";
		HashMap<String,String> map = new HashMap<String,String>();
		// The PO number is trimmed and upper-cased before binding, so a null poNumber throws
		// NullPointerException here.
		map.put("PO", poNumber.trim().toUpperCase());
		List list = (List)query(hql, map);
		HashMap<String,BigDecimal> result = new HashMap<String,BigDecimal>();
		if(list != null && list.size() > 0){		
			Iterator iter = list.iterator();
			while(iter.hasNext()){
				Object[] items = (Object[])iter.next();
				// The sum is converted through its string form, so any numeric type returned for
				// the sum becomes a BigDecimal with the same value.
				result.put(items[0].toString(), new BigDecimal(items[1].toString()));				
			}
		}
		return result;
	}
	/**
	 * 
	 * @param receiverNumber
	 * @return Persistance Object of Receiver
	 * @throws DBAccessException
	 */
	public Receiver getReceiverPoById(String receiverNumber) throws DBAccessException{
		return (Receiver)findPoByPk(Receiver.class, receiverNumber);
	}

	/**
	 * Get Open PO Receivers list which fit for the purchase oder number like 'rn%'. 
	 * 
	 * @param	rn			The serching string with input.
	 * @param	firstIndex( Integer) first index of list
	 * @param	maxLength(Integer)How much numbers will listed 	
	 * @return				Value object list of po receivers.
	 * @exception	com.obriren.bb2.common.DBAccessException
	 */
	public List findOpenReceiversByRn(String rn, int firstIndex, int maxLength) throws DBAccessException {
		// Receivers with status "RECEIVED" are what this method calls open. The rn prefix and
		// paging are handled by findReceivers.
		return findReceivers(rn, "RECEIVED", firstIndex, maxLength);
	}
	
	/**
	 * Get the count of Open PO Receivers list which fit for the purchase order number like 'rn%'. 
	 * 
	 * @param	rn			The serching string with input.
	 *	
	 * @return				The count of po receiver records.
	 * @exception	com.obriren.bb2.common.DBAccessException
	 */
	public int getOpenReceiversCountByRn(String rn) throws DBAccessException {
		// Must use the same status as findOpenReceiversByRn so that the count matches the pages it
		// returns.
		return getReceiversCount(rn, "RECEIVED");
	}
	
	/**
	 * Get Complete PO receiv the value object list. 
	 * 
	 * @param	rn			The serching string with input.
	 * @param	firstIndex( Integer) first index of list
	 * @param	maxLength(Integer)How much numbers will listed 	
	 * @return				Value object list of po receivers.
	 * @exception	com.obriren.bb2.common.DBAccessException
	 */
	public List findReceiversByRn(String rn, int firstIndex, int maxLength) throws DBAccessException {
		// A null status switches off the status condition in findReceivers, so receivers of every
		// status are listed.
		return findReceivers(rn, null, firstIndex, maxLength);
	}
	
	/**
	 * Get the count of PO Receivers list. 
	 * 
	 * @param	rn			The serching string with input.
	 * @return				Integer type.
	 * @exception	com.obriren.bb2.common.DBAccessException
	 */
	public int getReceiversCountByRn(String rn) throws DBAccessException {
		// A null status drops the status condition, matching findReceiversByRn.
		return getReceiversCount(rn, null);
	}
	
	
	public Collection<ReceiverInfoVO> getMyReceiverPrintList(String userName) throws DBAccessException{
		// Joins the user's MyPrintList rows to ReceiverInfo by order number, so only receivers on
		// that user's print list come back, in ascending number order.
		String hql = " select por " +
			" from MyPrintList mypo, ReceiverInfo por " +
			" where mypo.pk.orderNumber = por.receiverNumber " +
			" and mypo.pk.userName = :USERNAME " +
			" order by mypo.pk.orderNumber asc ";
		HashMap map = new HashMap();
			map.put("USERNAME", userName);
		return (Collection<ReceiverInfoVO>)PVFactory.getInstance().getVOList(query(hql, map));
	}
	
	/**
	 * Get PO Receivers list which fit for the purchase order number like 'rn%' and status like 'OPEN'|'RECEIVED'|...(Other input status). 
	 * If the second parameter is NULL, it will ignore the status condition and return full list which fit for the purchase order number like 'rn%'.
	 * 
	 * @param	rn			The serching string with input.
	 * @param	status		The is of status or NULL for ignoring.
	 * @return				Value object list of po receivers.
	 * @exception	com.obriren.bb2.common.DBAccessException
	 */
	public List findReceivers(String rn, String status, int firstIndex, int maxLength) throws DBAccessException {
		// "where 1=1" lets every optional filter below be appended uniformly as " and ...",
		// whichever of them are present.
		String hql = "from ReceiverInfo por " +
			" where 1=1 ";
		HashMap map = new HashMap();
		// A null or blank rn adds no number condition, so all receivers match.
		if(rn != null && !rn.trim().equals("")) {
			hql += " and por.receiverNumber like :RN ";
			// The prefix is used as given, without trimming, with '%' appended. For example "R12"
			// becomes "R12%".
			map.put("RN", rn + "%");
		}
		// A null or blank status adds no status condition. Otherwise the match is exact.
		if(status != null && !status.trim().equals("")) {
			hql += " and por.status = :STATUS ";
			map.put("STATUS", status);
		}
		hql += " order by por.receiverNumber asc ";
		// firstIndex and maxLength are passed to query for paging, and the rows are converted to
		// value objects.
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Get the count of PO Receivers list which fit for the purchase order number like 'rn%' and status like 'OPEN'|'RECEIVED'|...(Other input status). 
	 * If the second parameter is NULL, it will ignore the status condition and return the count of PO receivers list which fit for the purchase order number like 'rn%'.
	 * 
	 * @param	rn			The serching string with input.
	 * @param	status		The is of status or NULL for ignoring.
	 * @return				Integer type of count number.
	 * @exception	com.obriren.bb2.common.DBAccessException
	 */
	public int getReceiversCount(String rn, String status) throws DBAccessException {
		// The filters here must stay the same as in findReceivers, so that a page count derived
		// from this number matches the list pages.
		String hql = " select count(*) from ReceiverInfo por  " +
		" where 1=1  ";
		HashMap map = new HashMap();
		if(rn != null && !rn.trim().equals("")) {
			hql += " and por.receiverNumber like :RN ";
			map.put("RN", rn + "%");
		}
		if(status != null && !status.trim().equals("")) {
			hql += " and por.status = :STATUS ";
			map.put("STATUS", status);
		}
		return getCount(hql, map);
	}

	/**
	 * Get PO Receiver information list containing in the receiverNumber list.
	 * 
	 * @param	receiverNumber		The string combination list containing rn(PO Receiver number)
	 * @return						The list of value objects including po receiver information.
	 * @exception	com.obriren.bb2.common.DBAccessException
	 */
	public List findReceiverInfoByReceiverNumber(List receiverNumber) throws DBAccessException {
		// The list is turned into an array and bound to the IN clause, so each element becomes one
		// value in the receiver number list.
		Object[] rn = receiverNumber.toArray();
		String hql = "from ReceiverInfo por " +
			" where por.receiverNumber in (:RN) " +
			" order by por.receiverNumber asc ";
		HashMap map = new HashMap();
			map.put("RN", rn);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
	}
	
	/**
	 * Get the count of PO Receivers list which containing the receiverNumber list.
	 * 
	 * @param	receiverNumber		The string combination list containing rn(PO Receiver number)
	 * @return						The Integer type count number of po receiver records.
	 * @exception	com.obriren.bb2.common.DBAccessException
	 */
	public int getReceiverInfoCountByReceiverNumber(List receiverNumber) throws DBAccessException {
		// Uses the same IN-list binding as findReceiverInfoByReceiverNumber, so the count equals
		// the size of that list.
		Object[] rn = receiverNumber.toArray();
		String hql = "select count(*) from ReceiverInfo por " +
			" where por.receiverNumber in (:RN) ";
		HashMap map = new HashMap();
		map.put("RN", rn);
		return getCount(hql, map);
	}
	
	/**
	 * Get the PO Receiver item list results matching the search conditions,
	 * ordered by receiver number DESC and item number ASC.
	 * 
	 * @param	poNumber
	 * @param	project
	 * @param	vendorId
	 * @param	pn
	 * @param	pa				E.g. P/A P/P P/S P/T or ALL
	 * @param	paFrom
	 * @param	status
	 * @param	currency		E.g. USD EUR CNY JPY GBP...
	 * @param	accountNumber
	 * @param	companyUnitId
	 * @param	branchWarehouses
	 * @return					The value object list.
	 * @exception	com.obriren.bb2.common.DBAccessException
	 */
	public List findPOReceiverItems(String poNumber, String project, String vendorId, String pn, String pa, String paFrom, Date fromDate, Date toDate, String status, String currency, String accountNumber, String companyUnitId, String[] branchWarehouses, int firstIndex, int maxLength) throws DBAccessException {
		// Delegates with isPoNumberLike true (PO prefix match), no receiver number filter, and
		// isMatch false (part number prefix match).
		return findPoReceiverItemListResultsByDate(poNumber, project, true, null, vendorId, false, pn, pa, paFrom, fromDate, toDate, status, currency, accountNumber, companyUnitId, branchWarehouses, firstIndex, maxLength);
	}
	
	public int getPOReceiverItemsCount(String poNumber, String project, String vendorId, String pn, String pa, String paFrom, Date fromDate, Date toDate, String status, String currency, String accountNumber, String companyUnitId, String[] branchWarehouses) throws DBAccessException{
		// The count path has no isPoNumberLike flag. Its PO condition is always a prefix match,
		// the same as the list this pairs with.
		return getPoReceiverItemListResultsCount(poNumber, project, null, vendorId, false, pn, pa, paFrom, fromDate, toDate, status, currency, accountNumber, companyUnitId, branchWarehouses);
	}
	
	/**
	 * Get an ordered receiver items list of INVENTORY parts which were received between firstDate and lastDate.
	 * @param inputPn
	 * @param paType
	 * @param firstDate
	 * @param lastDate
	 * @decription The same method to #findPoReceiverItemListResultsByDate(poNumber=null, project=null, isPoNumberLike=true, recNumber=null, vendorId=null, isMatch=true, inputPn, paType, paFrom=INVENTORY, firstDate, lastDate, status=null, currency=null, accountNumber=null, companyUnitId=null, branchWarehouses=null)
	 * @return The list of POReceiverItemListResult.
	 * @see POReceiverItemListResult
	 */
	public List findPOReceiverItemsByDate(String inputPn, String paType, Date firstDate, Date lastDate) throws DBAccessException {
		// Part number is an exact match (isMatch true), the source is fixed to "INVENTORY", and
		// paging runs from 0 to Integer.MAX_VALUE, so every matching row is returned.
		return findPoReceiverItemListResultsByDate(null, null, true, null, null, true, inputPn, paType, "INVENTORY", firstDate, lastDate, null, null, null, null, null, 0, Integer.MAX_VALUE);
	}
	
	/**
	 * The PO Receiver summary result for std & avg cost.
	 * @param vendorId
	 * @param pnLike
	 * @param paType
	 * @param fromDate
	 * @param toDate
	 * @param rstatus
	 * @return the summary results for std&avg cost total amount
	 * @throws DBAccessException
	 */
	
	public PoReceiverByDateSummaryResult getPoReceiverByDateSummaryResult(String vendorId, String pnLike, String paType, Date fromDate, Date toDate, String rstatus) throws DBAccessException{
		// Passes null for the PO and receiver number filters, so only the vendor, part, type, date
		// and status conditions apply.
		return getPoReceiverByDateSummaryResult(null, null, vendorId, pnLike, paType, fromDate, toDate, rstatus);
	}
	
	/**
	 * Get a list of open PO Receiver for a part
	 * @param partPK
	 * @param firstIndex( Integer) first index of list
	 * @param maxLength(Integer)How much numbers will listed 	
	 * @return
	 * @throws DBAccessException
	 */
	
	public List findOpenPOReceiverItemsByPartPK(PartPK partPk, int firstIndex, int maxLength) throws DBAccessException{
		// Status "OPEN" reaches the receiver status IN clause as a one-element list. Part number
		// and type come from the key, and the part number is matched as a prefix.
		return  findPoReceiverItems(null, null, null, partPk.getPartNumber(), partPk.getPartType(), null, null, "OPEN", firstIndex, maxLength);
	}
	
	/**
	 * Get count of open PO Receiver for a part.
	 * @param partPK
	 * @return
	 * @throws DBAccessException
	 */
	public int getOpenPOReceiverItemsCountByPartPK(PartPK partPk) throws DBAccessException{
		// Same filters as findOpenPOReceiverItemsByPartPK, so the count agrees with that list.
		return getPoReceiverItemsCount(null, null, null, partPk.getPartNumber(), partPk.getPartType(), null, null, "OPEN");
	}
	
	/**
	 * Get a list of PO Receiver for a part 
	 * @param partPK
	 * @param firstIndex( Integer) first index of list
	 * @param maxLength(Integer)How much numbers will listed 	
	 * @return
	 * @throws DBAccessException
	 */
	public List findPOReceiverItemsByPartPK(PartPK partPk, int firstIndex, int maxLength) throws DBAccessException {
		// A null status means receivers of every status are listed for the part.
		return findPoReceiverItems(null, null, null, partPk.getPartNumber(), partPk.getPartType(), null, null, null, firstIndex, maxLength);
	}
	
	/**
	 * Get the count of PO Receiver for a part
	 * @param partPK
	 * @return
	 * @throws DBAccessException
	 */
	
	public int getPOReceiverItemsCountByPartPK(PartPK partPk) throws DBAccessException{
		// Count counterpart of findPOReceiverItemsByPartPK with the same null status.
		return getPoReceiverItemsCount(null, null, null, partPk.getPartNumber(), partPk.getPartType(), null, null, null);
	}
	
	/**
	 * Add a new WO Receiver record to WO_receiver table.
	 * 
	 * @param	vo	The BB2 value object containing wo receiver information.
	 * @exception	com.obriren.bb2.common.DBAccessException
	 */
	public void addWOReceiver(WorkOrderReceiverVO vo) throws DBAccessException {
		// WO receivers are keyed by their ii value, not by a receiver number string.
		WorkOrderReceiver po = (WorkOrderReceiver)PVFactory.getInstance().getPO(vo);
		add(po, po.getIi());
	}

	/**
	 * Add a new WO Receiver record to WO_receiver table.
	 * 
	 * @param	po	The persistence object containing wo receiver information.
	 * @exception	com.obriren.bb2.common.DBAccessException
	 */
	public void addWOReceiverPo(WorkOrderReceiver po) throws DBAccessException {
		// Same add as addWOReceiver, but for a caller that already holds the persistent object.
		add(po, po.getIi());
	}

	/**
	 * Delete a WO receiver record plus its items(by the pk in ReceiverVO) from WO_receiver table. 
	 * 
	 * @param	vo	The BB2 value object containing wo receiver information.
	 * @exception	com.obriren.bb2.common.DBAccessException
	 */
	public void deleteWOReceiver(WorkOrderReceiverVO vo) throws DBAccessException {
		// Converted to the persistent form first, as in deleteReceiver, so only the key fields of
		// the VO matter.
		WorkOrderReceiver po = (WorkOrderReceiver)PVFactory.getInstance().getPO(vo);
		delete(po);
	}
	
	/**
	 * Update a WO Receiver record with BB2 value object.  
	 * 
	 * @param	vo		The BB2 value object containing wo receiver information.
	 * @exception	com.obriren.bb2.common.DBAccessException
	 */
	public void updateWOReceiver(WorkOrderReceiverVO vo) throws DBAccessException {
		// Passes the value object itself to update, with no PVFactory conversion, unlike
		// updateReceiver.
		update(vo);
	}

	/**
	 * Get all of the values of of work order receiver (WO_receiver) .
	 * @param	woNumber	The serching string with input.
	 * @return	The value object list.
	 * @exception	com.obriren.bb2.common.DBAccessException
	 */
	public List getWOReceiverItemListResultsOfWorkOrder(String woNumber) throws DBAccessException {
		// Ordered by WO item number and then by ii, so receipts of one item appear together in ii
		// order.
		String hql = "from WorkOrderReceiver woim " +
			" where woim.workOrderNumber= :WN " +
			" order by woim.workOrderItemNumber, woim.ii asc";
		HashMap<String, String> map = new HashMap<String, String>();
			map.put("WN", woNumber);
		return PVFactory.getInstance().getVOList(query(hql, map));
	}
	
	/**
	 * Runs a paged HQL query inside a Hibernate session and converts each WorkOrderReceiver row to
	 * its value object. Every entry in params is bound by name.
	 */
	private List findWorkOrderReceiver(final String hql, final HashMap params, final int firstIndex, 
			final int maxLength) throws DBAccessException {
		// The list is final so the anonymous invoker can fill it. invoke returns that same list,
		// and execute hands it back as obj.
		final List result = new ArrayList();
		Object obj = execute(new HibernateInvoker() {
			public Object invoke(Session session) throws HibernateException {
				Query query = session.createQuery(hql);
				// A null params map means the query has no named parameters.
				if(params != null) {
					for(Object key : params.keySet()) {
						query.setParameter((String)key, params.get(key));
					}
				}
				// Paging is applied on the query itself, so only maxLength rows starting at
				// firstIndex are loaded and converted.
				query.setFirstResult(firstIndex);
				query.setMaxResults(maxLength);
				List list = query.list(); 
				if(list != null && list.size() != 0){
					Iterator it = list.iterator();
					while(it.hasNext()){
						// Each row is cast to WorkOrderReceiver, so the hql passed in must select
						// whole WorkOrderReceiver entities.
						result.add(PVFactory.getInstance().getVO((WorkOrderReceiver)it.next()));
					}
				}
				return result;
			}
		});
		return (List)obj;
	}
	
	/**
	 * Get the total count of WO_Receivers.  
	 * 
	 * @return				Integer type of total count number.
	 * @exception	com.obriren.bb2.common.DBAccessException
	 */
	public int getAllWorkOrderReceiversCount() throws DBAccessException {
		// Counts every WorkOrderReceiver row, with no work order filter.
		return getObjectCount(WorkOrderReceiver.class.getSimpleName());
	}

	/**
	 * Get all WO_receivers records ordered ASC (WO_receiver  WO_items  dateMade) from WO_receiver table. 
	 * 
	 * @return				Value object list of WO receivers.
	 * @exception	com.obriren.bb2.common.DBAccessException
	 */
	public List findAllWorkOrderReceivers(int firstIndex, int maxLength) throws DBAccessException {
		// No parameters are bound. The ordering by work order, item and date made keeps each
		// item's receipts grouped and in time order.
		String hql = "from WorkOrderReceiver as woim order by woim.workOrderNumber, woim.workOrderItemNumber, woim.dateMade ASC";
		return findWorkOrderReceiver(hql, null, firstIndex, maxLength);
	}

	/**
	 * Get WO Receiver list related to work order item pk(WO_receiver, WO_item) ordered ASC (WO_receiver  WO_items  dateMade) from WO_receiver table. 
	 * 
	 * @param	woiPk		The combined key of workOrderNumber and workOrderItemNumber
	 * @return				Value object list of WO receivers.
	 * @exception	com.obriren.bb2.common.DBAccessException
	 */
	public List findWorkOrderReceiversByWorkOrderItemPk(WorkOrderItemPK woiPk, int firstIndex, int maxLength) throws DBAccessException {
		// Both parts of the key are exact matches. The order by still lists work order and item,
		// but only dateMade varies within one item.
		String hql = "from WorkOrderReceiver as woim" +
					" where woim.workOrderNumber = :WN" +
					" and woim.workOrderItemNumber = :WIN" +
					" order by woim.workOrderNumber, woim.workOrderItemNumber, woim.dateMade ASC";
		HashMap map = new HashMap();
		map.put("WN", woiPk.getWorkOrderNumber());
		map.put("WIN", woiPk.getWorkOrderItemNumber());
		return findWorkOrderReceiver(hql, map, firstIndex, maxLength);
	}
	
	/**
	 * Get the count of WO Receivers related to work order item pk(WO_receiver, WO item) from WO_receiver table. 
	 * 
	 * @param	woiPk		The combined key of workOrderNumber and workOrderItemNumber
	 * @return				Integer type of count number.
	 * @exception	com.obriren.bb2.common.DBAccessException
	 */
	public int getWorkOrderReceiversCountByWorkOrderItemPk(WorkOrderItemPK woiPk) throws DBAccessException {
		// Same conditions as findWorkOrderReceiversByWorkOrderItemPk, so the count matches that
		// list.
		String hql = "select count(*) from WorkOrderReceiver as woim" +
					" where woim.workOrderNumber = :WN " +
					" and woim.workOrderItemNumber = :WIN ";
		HashMap map = new HashMap();
		map.put("WN",woiPk.getWorkOrderNumber());
		map.put("WIN", woiPk.getWorkOrderItemNumber());
		return getCount(hql, map);
	}

	/**
	 * Get value object of WO Receiver by primary key. 
	 * 
	 * @param	pk		The combined pk value containing
	 * @return				The BB2 value object containing work order receiver information.
	 * @exception	com.obriren.bb2.common.DBAccessException
	 */
	public WorkOrderReceiverVO findWOReceiverByPk(Long pk) throws DBAccessException {
		// WO receivers are keyed by a Long, unlike PO receivers, which are keyed by their receiver
		// number string.
		return (WorkOrderReceiverVO)findByPk(WorkOrderReceiver.class, pk);
	}
	
	/**
	 * Get all of WO Receiver items information into a list
	 * @param workOrder		The work order number prefix.
	 * @param workOrderItem	The work order item number prefix.
	 * @param customerId	The customer Id prefix
	 * @param pn			The part number prefix.
	 * @param fromDate		The date made from.
	 * @param toDate		The date made end.
	 * @param accountNumber	The account number
	 * @param companyUnitId The company unit Id
	 * @param branchWarehouses The branch warehouses combination
     * @param firstIndex	The first index of the result
     * @param maxLength		The max show length of the result
     * 
	 * @return	The list of WOReceiverDetail result class, for detail
	 * @see com.obriren.bb2.common.WOReceiverDetail
	 */
	public Collection<WOReceiverDetail> findWOReceiverItems(String workOrder, String workOrderItem, String customerId, String pn, Date fromDate, Date toDate, String accountNumber, String companyUnitId, String[] branchWarehouses, int firstIndex, int maxLength) throws DBAccessException {
		// The bounds take in the whole of the From and To days.
		Date dateFrom = BB2Util.getDateWithMinTime(fromDate);
		// The method builds one HQL query from the optional filters below, runs it with a result
		// transformer into WOReceiverDetail, and returns one page.
		Date dateTo = BB2Util.getDateWithMaxTime(toDate);
		
		// A row with pn 'NA' is inserted into pt before the query and deleted after it. The two
		// statements must stay paired around the query. "insert ignore" leaves an existing row in
		// place instead of failing.
		String sql="insert ignore into pt (pn) values('NA')";
		updateBySql(sql);
		
		// WorkOrderReceiver is joined to PartInventory on part number and type, and to WorkOrder
		// and its items on the work order and item numbers. Each select alias must match a
		// WOReceiverDetail property for the transformer to fill it.
		String hql="select woitem.quantity as quantity ,woitem.quantityAsm as quantityAsm ,woitem.dateRequired as dateRequired ,woitem.costPerUnit as costPerUnit ,rec.workOrderNumber as workOrderNumber,rec.workOrderItemNumber as workOrderItemNumber,rec.partNumber as partNumber,rec.description as description,rec.qtyAssy as qtyAssy,rec.dateMade as dateMade,wo.vendorId as vendorId,rec.companyUnitId as companyUnitId,pt.standardCost as standardCost ,wo.debitAccount as accountNumber ,rec.location as location  from WorkOrderReceiver rec  ,PartInventory pt , WorkOrder wo left join wo.workOrderItem as woitem where rec.partNumber=pt.pk.partNumber and rec.partType = pt.pk.partType and rec.workOrderNumber=woitem.pk.workOrderNumber and wo.workOrderNumber=woitem.pk.workOrderNumber and rec.workOrderItemNumber=woitem.pk.workOrderItemNumber and rec.workOrderNumber=wo.workOrderNumber";

		HashMap map = new HashMap();
		// Work order, item and customer filters are prefix matches. For example "W10" binds
		// "W10%".
		if(BB2Util.isNotEmptyString(workOrder)){
			hql += " and wo.workOrderNumber like :WO ";
			map.put("WO", workOrder+"%");
		}
		if(BB2Util.isNotEmptyString(workOrderItem)){
			hql += " and rec.workOrderItemNumber like :WOI ";
			map.put("WOI", workOrderItem+"%");
		}
		if(BB2Util.isNotEmptyString(customerId)){
			hql += " and wo.vendorId like :ID ";
			map.put("ID", customerId+"%");
		}
		if(BB2Util.isNotEmptyString(pn)){
			// A part number filter also fixes partType to "P/A", so receipts of other part types
			// are excluded whenever pn is given.
			hql += " and rec.partNumber like :PN  and rec.partType =:PTYPE";
			map.put("PN", pn+"%");
			map.put("PTYPE", "P/A");
		}
		// Only from gives ">=", only to gives "<=", both give "between", and neither adds no date
		// condition.
		if(dateFrom != null && dateTo == null) {
			hql += " and rec.dateMade >= :FDATE";
			map.put("FDATE", dateFrom);
		} else if(dateTo != null && dateFrom == null) {
			hql += " and rec.dateMade <= :TDATE";
			map.put("TDATE", dateTo);
		} else if(dateTo != null && dateFrom != null) {
			hql += " and rec.dateMade between :FDATE and :TDATE";
			map.put("TDATE", dateTo);
			map.put("FDATE", dateFrom);
		}
		if (BB2Util.isNotEmptyString(accountNumber)){
			// The account number is an exact match, not a prefix match.
			hql += " and wo.debitAccount = :DEBITACCOUNT ";
			map.put("DEBITACCOUNT",accountNumber);
		}
		// A company unit id of "0" is treated like a blank one, so no company unit condition is
		// added.
		if(BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")){
			hql += " and rec.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID",companyUnitId);
		}
		// The warehouses become a parenthesised OR of prefix matches. For example {"A","B"} gives
		// "(rec.location like :LOCATIONLIKE0 or rec.location like :LOCATIONLIKE1)" bound to "A%"
		// and "B%". The parentheses keep the OR from escaping the chain of ANDs.
		if(branchWarehouses != null && branchWarehouses.length > 0){
			hql += " and (";
			for(int i = 0; i < branchWarehouses.length; i++){
				if(i != 0) hql += " or ";
				hql += " rec.location like :LOCATIONLIKE" + i + " ";
				map.put("LOCATIONLIKE" + i, branchWarehouses[i]+"%");
			}
			hql += " ) ";
		}
		
		// Sorted by date made and then by work order number, so pages stay stable between calls
		// with the same filters.
		hql += " order by rec.dateMade,wo.workOrderNumber";
		Collection c = findByHqlTransformer(hql, map, WOReceiverDetail.class, firstIndex, maxLength);
		
		// Removes the row inserted before the query.
		sql = "delete from pt where pn = 'NA'";
		updateBySql(sql);
		
		return c;
	}
	
	/**
	 * Count counterpart of findWOReceiverItems. The joins and every filter must be kept identical
	 * to it, or the page count and the list will disagree.
	 */
	public int getWOReceiverItemsCount(String workOrder, String workOrderItem, String customerId, String pn, Date fromDate, Date toDate, String accountNumber, String companyUnitId, String[] branchWarehouses) throws DBAccessException{
		Date dateFrom = BB2Util.getDateWithMinTime(fromDate);
		Date dateTo = BB2Util.getDateWithMaxTime(toDate);
		
		// The same insert and delete of the 'NA' row surround the count as they surround the list
		// query.
		String sql="insert ignore into pt (pn) values('NA')";
		updateBySql(sql);
		
		String hql="select count(*) from WorkOrderReceiver rec ,PartInventory pt,WorkOrder as wo left join wo.workOrderItem as woitem where rec.partNumber=pt.pk.partNumber and rec.partType = pt.pk.partType and rec.workOrderNumber=woitem.pk.workOrderNumber and wo.workOrderNumber=woitem.pk.workOrderNumber and rec.workOrderItemNumber=woitem.pk.workOrderItemNumber and rec.workOrderNumber=wo.workOrderNumber";

		HashMap map = new HashMap();
		if(BB2Util.isNotEmptyString(workOrder)) {
			hql += " and wo.workOrderNumber like :WO ";
			map.put("WO", workOrder + "%");
		}
		if(BB2Util.isNotEmptyString(workOrderItem)) {
			hql += " and rec.workOrderItemNumber like :WOI ";
			map.put("WOI", workOrderItem + "%");
		}
		if(BB2Util.isNotEmptyString(customerId)) {
			hql += " and wo.vendorId like :ID ";
			map.put("ID", customerId + "%");
		}
		if(BB2Util.isNotEmptyString(pn)) {
			hql += " and rec.partNumber like :PN  and rec.partType =:PTYPE";
			map.put("PN", pn + "%");
			map.put("PTYPE", "P/A");
		}
		if(dateFrom != null && dateTo == null) {
			hql += " and rec.dateMade >= :FDATE";
			map.put("FDATE", dateFrom);
		} else if(dateTo != null && dateFrom == null) {
			hql += " and rec.dateMade <= :TDATE";
			map.put("TDATE", dateTo);
		} else if(dateTo != null && dateFrom != null) {
			hql += " and rec.dateMade between :FDATE and :TDATE";
			map.put("TDATE", dateTo);
			map.put("FDATE", dateFrom);
		}
		if (BB2Util.isNotEmptyString(accountNumber)){
			hql += " and wo.debitAccount = :DEBITACCOUNT ";
			map.put("DEBITACCOUNT",accountNumber);
		}
		if(BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")){
			hql += " and rec.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID",companyUnitId);
		}
		if(branchWarehouses != null && branchWarehouses.length > 0){
			hql += " and (";
			for(int i = 0; i < branchWarehouses.length; i++){
				if(i != 0) hql += " or ";
				hql += " rec.location like :LOCATIONLIKE" + i + " ";
				map.put("LOCATIONLIKE" + i, branchWarehouses[i]+"%");
			}
			hql += " ) ";
		}
		// The count is taken before the 'NA' row is removed, matching the order used for the list
		// query.
		int i = getCount(hql, map);
		
		sql = "delete from pt where pn = 'NA'";
		updateBySql(sql);
		
		return i;
	}
	
	/**
	 * Get the WO receiver list of INVENTORY parts due to the search condition unit fields(pn|pa|[from]|[to]). 
	 * @param from input date condition (included).
	 * @param to input date condition (included).
	 * @param pnLike the part number
	 * @param paLike like P/A or other thing					 
	 * @return	The list of wo receiver record with the search condition.
	 * @throws DBAccessException
	 */
	public List findWOReceiverItemsByDate(Date from, Date to, String pnLike, String paLike) throws DBAccessException{
		// The optional bounds are converted to java.sql.Date before binding. A null bound leaves
		// its condition out.
		java.sql.Date dateFrom = null;
		java.sql.Date dateTo = null;
		if(from != null) dateFrom = new java.sql.Date(from.getTime());
		if(to != null) dateTo = new java.sql.Date(to.getTime());
		// Part number and type are compared with '=', not LIKE, and the source is fixed to
		// "INVENTORY".
		String hql = " from WorkOrderReceiver where partNumber = :PN and partType = :PA and partFrom = :PF ";
		HashMap map = new HashMap();
		map.put("PN", pnLike);
		map.put("PA", paLike);
		map.put("PF", "INVENTORY");
		// Both bounds give "between", one bound gives ">=" or "<=", and neither adds no date
		// condition.
		if (dateFrom!=null && dateTo!=null) {
			map.put("DATEFROM", dateFrom);
			map.put("DATETO", dateTo);
			hql +=" and dateMade  between :DATEFROM and :DATETO ";
		} else if (dateFrom!=null && dateTo==null){
			map.put("DATEFROM", dateFrom);
			hql +=" and dateMade  >= :DATEFROM ";
		} else if (dateFrom==null && dateTo!=null){
			map.put("DATETO", dateTo);
			hql +=" and dateMade  <= :DATETO ";
		}
		// Ordered by ii ascending, so receipts come back in the order of their keys.
		hql+=" order by ii asc";
		List result = (List)PVFactory.getInstance().getVOList(query(hql, map));	
		return result;
	}
	
	/**
	 * Return the sum amount of the labour Cost for Work Center Labour
	 * @param itemPk
	 * @return		The sum of Labour Cost for Work Center.
	 * @throws DBAccessException
	 */
	public BigDecimal getWorkOrderItemReceivedOfWorkCenterSumCost(WorkOrderItemPK itemPk) throws DBAccessException{
		// Sums woicCost over all receipts of one WO item. The group by gives one row when receipts
		// exist and none otherwise.
		String hql = "select sum(woim.woicCost) as woicCost from WorkOrderReceiver woim " +
					" where woim.workOrderNumber= :WO " +
					" and woim.workOrderItemNumber= :WIN group by woim.workOrderNumber, woim.workOrderItemNumber";
		HashMap map = new HashMap();
		map.put("WO", itemPk.getWorkOrderNumber());
		map.put("WIN", itemPk.getWorkOrderItemNumber());
		List list = (List)query(hql, map);
		if (list!=null && list.size()>0){
			// No receipts gives BigDecimal.ZERO instead of null.
			return (BigDecimal)list.get(0);
		} else return BigDecimal.ZERO;		
	}
	
	/**
	 * Return the sum amount of the labour Cost for Employee Labour
	 * @param itemPk
	 * @return		The sum amount of labour Cost of Employee.
	 * @throws DBAccessException
	 */
	public BigDecimal getWorkOrderItemReceivedOfEmployeeLaborSumCost(WorkOrderItemPK itemPk) throws DBAccessException{
		// Same shape as the work-center sum, but adds employeeLaborCost. It returns ZERO when the
		// item has no receipts.
		String hql = "select sum(woim.employeeLaborCost) as woicCost from WorkOrderReceiver woim " +
					" where woim.workOrderNumber= :WO " +
					" and woim.workOrderItemNumber= :WIN group by woim.workOrderNumber, woim.workOrderItemNumber";
		HashMap map = new HashMap();
		map.put("WO", itemPk.getWorkOrderNumber());
		map.put("WIN", itemPk.getWorkOrderItemNumber());
		List list = (List)query(hql, map);
		if (list!=null && list.size()>0) {
			return (BigDecimal)list.get(0);
		} return BigDecimal.ZERO;		
	}
	
	/**
	 * Return the total amount of the whole Parts used
	 * @param itemPk
	 * @return		The sum amount of Parts used Cost.
	 * @throws DBAccessException
	 */
	
	public BigDecimal getWorkOrderItemReceivedOfPartDetailSumCost(WorkOrderItemPK itemPk) throws DBAccessException{
		// Sums woisCost, the part cost recorded on each receipt of the WO item. It returns ZERO
		// when there are none.
		String hql = "select sum(woim.woisCost) as woicCost from WorkOrderReceiver woim " +
					" where woim.workOrderNumber= :WO " +
					" and woim.workOrderItemNumber= :WIN " +
					" group by woim.workOrderNumber, woim.workOrderItemNumber ";
		HashMap map = new HashMap();
		map.put("WO", itemPk.getWorkOrderNumber());
		map.put("WIN", itemPk.getWorkOrderItemNumber());
		List list = (List)query(hql, map);
		if (list!=null && list.size()>0) return (BigDecimal)list.get(0);
		return BigDecimal.ZERO;		
	}
	
	/**
	 * Get the part cost share of a negative received quantity, in proportion to the total assembled quantity.
	 * @param itemPk
	 * @param quantityReceived	zero is returned unless it is negative
	 * @return				The total cost value.
	 * @throws DBAccessException
	 */
	public BigDecimal getWorkOrderItemReceivedOfPartDetailSumCost(WorkOrderItemPK itemPk, BigDecimal quantityReceived) throws DBAccessException {
		// Gives a negative receipt its share of the part cost already recorded for the item.
		// quantityReceived must not be null.
		BigDecimal total = BigDecimal.ZERO;
		// Zero or positive quantities return 0 at once, so only negative receipts are valued here.
		if(quantityReceived.compareTo(BigDecimal.ZERO) >= 0) return total;
		String hql = "select sum(woim.woisCost) as woicCost,sum(qtyAssy) as Qty from WorkOrderReceiver woim " +
					" where woim.workOrderNumber= :WO " +
					" and woim.workOrderItemNumber= :WIN " +
					" group by woim.workOrderNumber, woim.workOrderItemNumber ";
		HashMap map = new HashMap();
		map.put("WO", itemPk.getWorkOrderNumber());
		map.put("WIN", itemPk.getWorkOrderItemNumber());
		// The single grouped row holds {sum of woisCost, sum of qtyAssy}. No receipts means obj is
		// null and 0 is returned.
		Object obj = queryObject(hql, map);
		if(obj != null) {
			Object[] items = (Object[])obj;
			// Both sums go through their string form, so any numeric type from the database
			// becomes a BigDecimal.
			BigDecimal woisT = new BigDecimal(items[0].toString());
			BigDecimal qtyA = new BigDecimal(items[1].toString());
			// A total assembled quantity of zero returns 0 and avoids dividing by zero.
			if(qtyA == null || qtyA.compareTo(BigDecimal.ZERO) == 0) return total;
			// For example, woisCost sum 200.00, qtyAssy sum 10 and quantityReceived -3 give 200.00
			// × -3 / 10 = -60.00, rounded half-up to 2 places.
			total = woisT.multiply(quantityReceived).divide(qtyA, 2, BigDecimal.ROUND_HALF_UP);
		}
		return total;
	}
	
	/**
	 * Get the work center cost share of a negative received quantity, in proportion to the total assembled quantity.
	 * @param itemPk
	 * @param quantityReceived	zero is returned unless it is negative
	 * @return		The total cost information due to Time Detail.
	 * @throws DBAccessException
	 */
	public BigDecimal getWorkOrderItemReceivedOfTimeDetailSumCost(WorkOrderItemPK itemPk, BigDecimal quantityReceived) throws DBAccessException{
		// Same proportional rule as the part-cost overload, but applied to the summed woicCost.
		BigDecimal total = BigDecimal.ZERO;
		if(quantityReceived.compareTo(BigDecimal.ZERO) >= 0) return total;
		String hql = "select sum(woim.woicCost) as woicCost,sum(qtyAssy) as Qty from WorkOrderReceiver woim " +
					" where woim.workOrderNumber= :WO " +
					" and woim.workOrderItemNumber= :WIN " +
					" group by woim.workOrderNumber, woim.workOrderItemNumber ";
		HashMap map = new HashMap();
		map.put("WO", itemPk.getWorkOrderNumber());
		map.put("WIN", itemPk.getWorkOrderItemNumber());
		Object obj = queryObject(hql, map);
		if(obj != null) {
			Object[] items = (Object[])obj;
			BigDecimal woisT = new BigDecimal(items[0].toString());
			BigDecimal qtyA = new BigDecimal(items[1].toString());
			if(qtyA == null || qtyA.compareTo(BigDecimal.ZERO) == 0) return total;
			// For example, woicCost sum 90.00, qtyAssy sum 12 and quantityReceived -4 give -360.00
			// / 12 = -30.00.
			total = woisT.multiply(quantityReceived).divide(qtyA, 2, BigDecimal.ROUND_HALF_UP);
		}
		return total;
	}
	/**
	 * Get the employee labour cost share of a negative received quantity, in proportion to the total assembled quantity.
	 * @param itemPk
	 * @param quantityReceived	zero is returned unless it is negative
	 * @return		The total Labour Cost amount
	 * @throws DBAccessException
	 */
	public BigDecimal getWorkOrderItemReceivedOfEmployeeLaborSumCost(WorkOrderItemPK itemPk, BigDecimal quantityReceived) throws DBAccessException{
		// Same proportional rule again, applied to the summed employeeLaborCost.
		BigDecimal total = BigDecimal.ZERO;
		if(quantityReceived.compareTo(BigDecimal.ZERO) >= 0) return total;
		String hql = "select sum(woim.employeeLaborCost) as woicCost,sum(qtyAssy) as Qty from WorkOrderReceiver woim " +
					" where woim.workOrderNumber= :WO " +
					" and woim.workOrderItemNumber= :WIN " +
					" group by woim.workOrderNumber, woim.workOrderItemNumber ";
		HashMap map = new HashMap();
		map.put("WO", itemPk.getWorkOrderNumber());
		map.put("WIN", itemPk.getWorkOrderItemNumber());
		Object obj = queryObject(hql, map);
		if(obj != null) {
			Object[] items = (Object[])obj;
			BigDecimal woisT = new BigDecimal(items[0].toString());
			BigDecimal qtyA = new BigDecimal(items[1].toString());
			if(qtyA == null || qtyA.compareTo(BigDecimal.ZERO) == 0) return total;
			// For example, labor cost sum 50.00, qtyAssy sum 3 and quantityReceived -1 give -50.00
			// / 3 = -16.67 after half-up rounding to 2 places.
			total = woisT.multiply(quantityReceived).divide(qtyA, 2, BigDecimal.ROUND_HALF_UP);
		}
		return total;
	}
	
	/**
	 * Generate the receiiver Item based on value object of ReceiverItemVO.
	 * @param - ReceiverItemVO 
	 * @return			The full information of ReceiverItemVo including sub cost info.
	 */
	public ReceiverItemVO countAccount(ReceiverItemVO itemVo) {
		// A null item, or one without a key, gives null. Otherwise quantity, cost, discount, tax
		// rate and apReceived must all be non-null.
		if(itemVo == null || itemVo.getPk() == null) return null;
		
		// Worked example: QR 10 and CP 12.345 give sub 123.45. DC 5 gives discount 6.17 (from
		// 6.1725) and net 117.28. AR 50 gives open 67.28. TR 8 gives tax 9.38 (from 9.3824) and
		// total 126.66.
		BigDecimal QR = itemVo.getQuantityReceived();
		BigDecimal CP = itemVo.getCostPerUnit();
		// Discount is stored as a percentage, and movePointLeft(2) turns 5 into 0.05 without
		// rounding.
		BigDecimal DC = itemVo.getDiscount().movePointLeft(2);
		BigDecimal TR = itemVo.getTaxRate().movePointLeft(2);
		BigDecimal AR = itemVo.getApReceived();

		//Cost
		// 1. Calculate ap sub total
		BigDecimal itemSubTotal = QR.multiply(CP).setScale(2, BigDecimal.ROUND_HALF_UP);

		// 2. Calculate ap total discount
		BigDecimal itemTotalDiscount = itemSubTotal.multiply(DC).setScale(2, BigDecimal.ROUND_HALF_UP);

		// 3. Calculate ap total
		BigDecimal apNet = itemSubTotal.subtract(itemTotalDiscount);
		
		// 4. Calculate ap open
		BigDecimal apOpen = apNet.subtract(AR);

		// 5. Calculate ap tax
		BigDecimal itemTotalTax = apNet.multiply(TR).setScale(2, BigDecimal.ROUND_HALF_UP);

		// 6. Calculate ap total include tax
		BigDecimal apTotal = apNet.add(itemTotalTax);

		
		// The item is changed in place and also returned. apReceived is read but never changed.
		itemVo.setApSub(itemSubTotal);
		itemVo.setApDiscount(itemTotalDiscount);
		itemVo.setExtendPrice(apNet);
		itemVo.setApOpen(apOpen);
		itemVo.setApTax(itemTotalTax);
		itemVo.setApTotal(apTotal);
		
		return itemVo;
	}	
	/**
	 * Enable calculating the Grant Total based on value object input.
	 * @param - ReceiverVO
	 * @return the ReceiverVO with its totals set
	 */
	public ReceiverVO countAccount(ReceiverVO vo){
		// A null receiver gives null. A receiver with no item collection is returned unchanged,
		// and its totals are not reset.
		if(vo == null) return null;
		if(vo.getReceiverItem() == null) return vo;
		Iterator it = vo.getReceiverItem().iterator();
		BigDecimal apSub = BigDecimal.ZERO;
		BigDecimal apDisc = BigDecimal.ZERO;
		BigDecimal apNet = BigDecimal.ZERO;
		BigDecimal apRcvd = BigDecimal.ZERO;
		BigDecimal apOpen = BigDecimal.ZERO;
		BigDecimal apTax = BigDecimal.ZERO;
		BigDecimal apTotal = BigDecimal.ZERO;
		ReceiverItemVO item = null;
		while(it.hasNext()) {
			item = (ReceiverItemVO)it.next();
			// Each item is recalculated in place before its figures are added, so the item values
			// on the VO are rewritten as a side effect.
			item = countAccount(item);
			apSub = apSub.add(item.getApSub());
			apDisc = apDisc.add(item.getApDiscount());
			apNet = apNet.add(item.getExtendPrice());
			// apReceived is summed as stored on each item. It is the only total that countAccount
			// does not derive.
			apRcvd = apRcvd.add(item.getApReceived());
			apOpen = apOpen.add(item.getApOpen());
			apTax = apTax.add(item.getApTax());
			apTotal = apTotal.add(item.getApTotal());			
		}
		// Freight is added only to the grand total. For example, item totals 126.66 and 50.00 with
		// freight 10.00 give 186.66, while the subtotal and open amounts exclude freight.
		apTotal = apTotal.add(vo.getTotalFreight());
		
		vo.setApSub(apSub);
		vo.setTotalDiscount(apDisc);
		vo.setSubTotal(apNet);
		vo.setApReceived(apRcvd);
		vo.setApOpen(apOpen);
		vo.setTotalTax(apTax);
		vo.setGrantTotal(apTotal);

		return vo;		
	}
	
	/**
	 * Generate the  Item sub account record No exchanging mode
	 * @param itemVo
	 * @return		Item sub account record
	 */
	public ReceiverItem countAccount(ReceiverItem itemVo) {
		// Same arithmetic as the ReceiverItemVO overload, applied to the persistent item. The two
		// must be changed together to keep both forms in agreement.
		if(itemVo == null || itemVo.getPk() == null) return null;
		
		BigDecimal QR = itemVo.getQuantityReceived();
		BigDecimal CP = itemVo.getCostPerUnit();
		BigDecimal DC = itemVo.getDiscount().movePointLeft(2);
		BigDecimal TR = itemVo.getTaxRate().movePointLeft(2);
		BigDecimal AR = itemVo.getApReceived();
		
		//Cost
		// 1. Calculate ap sub total
		BigDecimal itemSubTotal = QR.multiply(CP).setScale(2, BigDecimal.ROUND_HALF_UP);

		// 2. Calculate ap total discount
		BigDecimal itemTotalDiscount = itemSubTotal.multiply(DC).setScale(2, BigDecimal.ROUND_HALF_UP);

		// 3. Calculate ap total
		BigDecimal apNet = itemSubTotal.subtract(itemTotalDiscount);
		
		// 4. Calculate ap open
		BigDecimal apOpen = apNet.subtract(AR);

		// 5. Calculate ap tax
		BigDecimal itemTotalTax = apNet.multiply(TR).setScale(2, BigDecimal.ROUND_HALF_UP);

		// 6. Calculate ap total include tax
		BigDecimal apTotal = apNet.add(itemTotalTax);

		
		// The persistent item is updated in place. Saving it is left to the caller.
		itemVo.setApSub(itemSubTotal);
		itemVo.setApDiscount(itemTotalDiscount);
		itemVo.setExtendPrice(apNet);
		itemVo.setApOpen(apOpen);
		itemVo.setApTax(itemTotalTax);
		itemVo.setApTotal(apTotal);
		
		return itemVo;
	}	
	/**
	 * Generate the item sub account master record No exchanging mode
	 * @param vo
	 * @return	item sub account master record.
	 * @see Receiver
	 */
	public Receiver countAccount(Receiver vo){
		// Persistent counterpart of the ReceiverVO roll-up. Items are recalculated in place,
		// summed, and freight is added only to the grand total.
		if(vo == null) return null;
		if(vo.getReceiverItem() == null) return vo;
		Iterator it = vo.getReceiverItem().iterator();
		BigDecimal apSub = BigDecimal.ZERO;
		BigDecimal apDisc = BigDecimal.ZERO;
		BigDecimal apNet = BigDecimal.ZERO;
		BigDecimal apRcvd = BigDecimal.ZERO;
		BigDecimal apOpen = BigDecimal.ZERO;
		BigDecimal apTax = BigDecimal.ZERO;
		BigDecimal apTotal = BigDecimal.ZERO;
		ReceiverItem item = null;
		while(it.hasNext()) {
			item = (ReceiverItem)it.next();
			item = countAccount(item);
			apSub = apSub.add(item.getApSub());
			apDisc = apDisc.add(item.getApDiscount());
			apNet = apNet.add(item.getExtendPrice());
			apRcvd = apRcvd.add(item.getApReceived());
			apOpen = apOpen.add(item.getApOpen());
			apTax = apTax.add(item.getApTax());
			apTotal = apTotal.add(item.getApTotal());			
		}
		// Freight joins only the grand total, as in the VO version.
		apTotal = apTotal.add(vo.getTotalFreight());
		
		vo.setApSub(apSub);
		vo.setTotalDiscount(apDisc);
		vo.setSubTotal(apNet);
		vo.setApReceived(apRcvd);
		vo.setApOpen(apOpen);
		vo.setTotalTax(apTax);
		vo.setGrantTotal(apTotal);

		return vo;		
	}
	/**
	 * Automatically generate the new PO Receiver number due to condition like 'R'+yy+[6 digits], falling back to 4 digits
	 * @return 	New created PO Receiver number 
	 */
	public String getNextReceiverNumber() throws DBAccessException {
		// The two-digit year of the current date forms the prefix "R" + yy, so numbering restarts
		// each calendar year.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yy");
		String year = dateFormat.format(new Date());
		String pPrefix = "R";
		pPrefix += year;
		String nextPoNumber = pPrefix + "000001";
		
		// Six underscores match only numbers with exactly six digits after the prefix. The prefix
		// is built from "R" and the formatted year alone before it is concatenated into the query.
		final String hql6 = "select receiverNumber from Receiver" +
			" where receiverNumber like '" + pPrefix + "______' order by receiverNumber desc";
		Object obj = execute(new HibernateInvoker() {
			public Object invoke(Session session) throws HibernateException {
				Query query = session.createQuery(hql6);
				// Only the first row of the descending list is fetched, which is the greatest
				// six-digit number for the year.
				query.setFirstResult(0);
				query.setMaxResults(1);
				List list = query.list();
				if(list != null && list.size() != 0) return list.get(0);
				else return null;
			}
		});
	
		if(obj != null) {
			String poNumber = obj.toString();
			// The numeric tail after the prefix is parsed and increased by one. For example a tail
			// of "000041" becomes 42 and is formatted as "000042".
			String oldNum = poNumber.substring(pPrefix.length());
			int num = Integer.parseInt(oldNum)+1;
			DecimalFormat numberFormat = new DecimalFormat("000000");
			numberFormat.setParseIntegerOnly(true);
			numberFormat.setMaximumIntegerDigits(6);
			numberFormat.setMinimumIntegerDigits(6);
			numberFormat.setGroupingUsed(false);
			String newNum = numberFormat.format(num);
			nextPoNumber = pPrefix + newNum;
		} else {
			// Falls back to four-digit numbering when no six-digit number exists for the year.
			final String hql4 = "select receiverNumber from Receiver" +
				" where receiverNumber like '" + pPrefix + "____' order by receiverNumber desc";
			obj = execute(new HibernateInvoker() {
				public Object invoke(Session session) throws HibernateException {
					Query query = session.createQuery(hql4);
					query.setFirstResult(0);
					query.setMaxResults(1);
					List list = query.list();
					if(list != null && list.size() != 0) return list.get(0);
					else return null;
				}
			});
			if(obj != null) {
				String poNumber = obj.toString();
				String oldNum = poNumber.substring(pPrefix.length());
				// For example a tail of "0017" becomes 18 and is formatted as "0018".
				int num = Integer.parseInt(oldNum) + 1;
				DecimalFormat numberFormat = new DecimalFormat("0000");
				numberFormat.setParseIntegerOnly(true);
				numberFormat.setMaximumIntegerDigits(4);
				numberFormat.setMinimumIntegerDigits(4);
				numberFormat.setGroupingUsed(false);
				String newNum = numberFormat.format(num);
				nextPoNumber = pPrefix + newNum;
			} else {
				// When neither form exists yet, the year's first number is four-digit "0001".
				// Later calls then find it and keep numbering in four digits until a six-digit
				// number appears.
				nextPoNumber = pPrefix + "0001";
			}
		}
		return nextPoNumber;
	}
	
	/**
	 * Get the summary result values of an open purchase order for receiving.
	 * 
	 * @param	purchaseOrderNumber			The po number.
	 * @return				null|ReceivingResult VO.
	 * @exception	com.obriren.bb2.common.DBAccessException
	 * @see ReceivingResult
	 */
	public ReceivingResult getPurchaseOrderReceivingResult(String purchaseOrderNumber) throws DBAccessException {
		// Builds the receiving screen data for one purchase order: header fields first, then one
		// ReceivingItemResult per open item. Returns null unless the PO exists with status OPEN.
		ReceivingResult result = new ReceivingResult();
		String hql = "select po.purchaseOrderNumber, " +
					" po.changeOrder, " +
					" po.vendorId, " +
					" ab.name, " +
					" po.debitAccount, " +
					" po.totalFreight, " +
					" po.companyUnitId, " +
					" po.relatedDoc, " +
					" po.hold " +
					" from PurchaseOrder as po left join po.vendorAddressInfo ab " +
					" where po.purchaseOrderNumber= :PO and po.status='OPEN'";
		HashMap map = new HashMap();
		map.put("PO", purchaseOrderNumber);
		// Only the first matching row is read. The left join keeps the PO even when it has no
		// vendor address record, and vendorName is then null.
		List list = queryWithOutOrderBy(hql, map, 0, 1);
		if(list != null && !list.isEmpty()) {
			Iterator it = list.iterator();
			if(it.hasNext()) {
				Object[] item = (Object[])it.next();
				String poNumber = (String)item[0];
				String changeOrder = (String)item[1];
				String vendorId = (String)item[2];
				String vendorName = (String)item[3];
				String debitAccount = (String)item[4];
				BigDecimal freight = (BigDecimal)item[5];
				String companyUnitId = (String)item[6];
				String relatedDoc = (String)item[7];
				// hold is unboxed from the query, so the PO's hold column must not be null.
				boolean hold = (Boolean)item[8];
				result.setOrderNumber(poNumber);
				result.setChangeOrder(changeOrder);
				result.setVendorId(vendorId);
				result.setVendorName(vendorName);
				result.setDebitAccount(debitAccount);
				result.setFreight(freight);
				result.setCompanyUnitId(companyUnitId);
				result.setRelatedDoc(relatedDoc);
				result.setHold(hold);
			}
			// A LinkedHashSet keeps items in the poi.pi order of the SQL below.
			Set items = new LinkedHashSet();
			// Native SQL on the poi table. CAST(pn_from AS CHAR) makes the source column arrive as
			// a string, to match the String cast of item[4].
			String sql = "select poi.po, " +
						" poi.pi, " +
						" poi.pn, " +
						" poi.pa, " +
						" CAST(poi.pn_from AS CHAR), " +
						" poi.rv, " +
						" poi.dwg, " +
						" poi.description, " +
						" poi.qty, " +
						" poi.rcv, " +
						" poi.unit, " +
						" poi.mfg, " +
						" poi.mpn, " +
						" poi.qr, " +
						" poi.comments, " +
						" poi.notes, " +
						" poi.ref_doc1, " +
						" poi.ref_doc2, " +
						" poi.status, " +
						" poi.delivery, " +
						" poi.po_unit, " +
						" poi.po_unit_qty, "+
						" poi.cost from poi " +
						" where poi.po = :PO and poi.status='OPEN' order by poi.pi ";
			HashMap map2 = new HashMap();
			map2.put("PO", purchaseOrderNumber);
			List list2 = queryWithSqlWithOrderBy(sql, map2);
			Iterator ite = list2.iterator();
			// One LogTrackingDao is created and reused for every item's tracking lookup.
			LogTrackingDao trackingDao = new LogTrackingDao(getBB2Account());
			while(ite.hasNext()) {
				Object[] item = (Object[])ite.next();
				String poNumber = (String)item[0];
				String itemNumber = (String)item[1];
				String partNumber = (String)item[2];
				String partType = (String)item[3];
				String partFrom = (String)item[4];
				String revision = (String)item[5];
				String drawing = (String)item[6];
				String description = (String)item[7];
				BigDecimal qty = (BigDecimal)item[8];
				// Items with an ordered quantity of zero are skipped and never appear on the
				// receiving screen.
				if(qty.compareTo(BigDecimal.ZERO) == 0) continue;
				BigDecimal rcv = (BigDecimal)item[9];
				String unit = (String)item[10];
				String mfg = (String)item[11];
				String mpn = (String)item[12];
				String qr = (String)item[13];
				String comments = (String)item[14];
				String priveteNotes = (String)item[15];
				String refDoc1 = (String)item[16];
				String refDoc2 = (String)item[17];
				String status = (String)item[18];
				Date shipDate = (Date)item[19];
				String poUnit = (String)item[20];
				BigDecimal poUnitQty = (BigDecimal)item[21];
				BigDecimal cost = (BigDecimal)item[22];
				PartPK partPk = new PartPK(partNumber, partType);
				ReceivingItemResult itemResult = new ReceivingItemResult();
				itemResult.setPoUnit(poUnit);
				itemResult.setPoUnitQty(poUnitQty);
				itemResult.setOrderNumber(poNumber);
				itemResult.setItemNumber(itemNumber);
				itemResult.setPartPk(partPk);
				itemResult.setPartFrom(partFrom);
				itemResult.setRevision(revision);
				itemResult.setDrawing(drawing);
				itemResult.setDescription(description);
				itemResult.setQuantity(qty);
				itemResult.setQuantityReceived(rcv);
				itemResult.setUnit(unit);
				itemResult.setMfg(mfg);
				itemResult.setMpn(mpn);
				itemResult.setPoItemShipDate(shipDate);
				// The allowed range runs from reversing everything already received to taking the
				// rest. For example qty 100 and rcv 30 give min -30 and max 70.
				itemResult.setMinReceived(rcv.negate());
				itemResult.setMaxReceived(qty.subtract(rcv));
				itemResult.setCostPerUnit(cost);
				// The qr value is trimmed and split into its first character (Q code) and the rest
				// (R code). For example "AB " gives Q "A" and R "B", and "A" gives Q "A" and R "".
				if(qr != null && !qr.trim().equalsIgnoreCase("")) {
					qr = qr.trim();
					itemResult.setQCode(qr.substring(0, 1));
					if(qr.length() >= 2) {
					}
					itemResult.setRCode(qr.substring(1));
				} else {
					itemResult.setQCode("");
					itemResult.setRCode("");
				}
				itemResult.setComments(comments);
				itemResult.setPrivateNotes(priveteNotes);
				itemResult.setRefDoc1(refDoc1);
				itemResult.setRefDoc2(refDoc2);
				// ir[0] is the inspection report item for this PO line and ir[1] is its total
				// referenced quantity. Either may be missing, and then the inspection fields stay
				// unset.
				Object[] ir = new NonConformanceDao(getBB2Account()).getAvailableIcrItem(poNumber, itemNumber);
				if (ir != null) {
					InspectionConformanceReportItem icrItem = (InspectionConformanceReportItem)ir[0];
					if (icrItem != null) {
						itemResult.setIrNumber(icrItem.getPk().getIcrNumber());
						itemResult.setQtyCheck(icrItem.getQtyCheck());
						itemResult.setQtyQualified(icrItem.getQtyQualified());
						itemResult.setIrTotalRefQty((BigDecimal)ir[1]);
					}
				}
				itemResult.setStatus(status);
				// Part number "NA" skips all stock lookups, so such lines carry no on-hand,
				// demand, location or tracking data.
				if(!partPk.getPartNumber().equalsIgnoreCase("NA")) {
					BB2Part bb2Part = new BB2Part(partPk, partFrom);
					itemResult.setTotalOnhand(CommonUtil.getTotalOnhand(bb2Part, getBB2Account().getSystem()));
					itemResult.setTotalOnDemand(CommonUtil.getTotalOnDemand(bb2Part, getBB2Account().getSystem()));
					itemResult.setPartLocations(new LinkedHashSet(CommonUtil.getAllLocationsOfPart(bb2Part, getBB2Account().getSystem())));
					// Tracking entries are loaded, and the item is marked traceable, only when
					// tracking is enabled for this part.
					if(CommonUtil.isEnableTracking(bb2Part, getSystem())) {
						itemResult.setPartTracking(new LinkedHashSet(trackingDao.findPartTracking(partPk)));
						itemResult.setTraceable(true);
					}
				}
				// The four-argument overload follows the item's reference document 2 entries. The
				// set is replaced only when at least one linked order item is found.
				List receivedToItems = getOrderNumberItemsRefered(itemResult.getOrderNumber(), itemResult.getItemNumber(), itemResult.getPartPk(), itemResult.getPartFrom());
				if(receivedToItems != null && receivedToItems.size() > 0) {
					itemResult.setReceivedToOrderItems(new LinkedHashSet(receivedToItems));
				}
				items.add(itemResult);
			}
			result.setReceivingItems(items);
			// The legal name of the account's user is attached for display on the receiving
			// result.
			result.setUserName(CommonUtil.getLegalName(getBB2Account()));
			return result;
		}
		return null;
	}
	
	/**
	 * Get the summary result values for listing WO receives item
	 * @param workOrderNumber
	 * @return summary infomation of ReceivingResult packaged with WO Items
	 * @throws DBAccessException
	 */
	public ReceivingResult getWorkOrderReceivingResult(String workOrderNumber) throws DBAccessException{
		// Work order counterpart of getPurchaseOrderReceivingResult. It returns null unless the WO
		// exists with status OPEN.
		ReceivingResult result = new ReceivingResult();
		String hql = "select wo.workOrderNumber, " +
					" wo.changeOrder, " +
					" wo.vendorId, " +
					" ab.name, " +
					" wo.debitAccount, " +
					" wo.companyUnitId, " +
					" wo.project, " +
					" wo.hold " +
					" from WorkOrder as wo left join wo.vendorAddressInfo ab " +
					" where wo.workOrderNumber= :WO and wo.status='OPEN'";
		HashMap map = new HashMap();
		map.put("WO", workOrderNumber);
		List list = query(hql, map, 0, 1);
		if(list != null && !list.isEmpty()) {
			Iterator it = list.iterator();
			if(it.hasNext()) {
				Object[] item = (Object[])it.next();
				String poNumber = (String)item[0];
				String changeOrder = (String)item[1];
				String vendorId = (String)item[2];
				String vendorName = (String)item[3];
				String debitAccount = (String)item[4];
				String companyUnitId = (String)item[5];
				String project = (String)item[6];
				// hold is unboxed, so the work order's hold column must not be null.
				boolean isHold = (Boolean)item[7];
				result.setOrderNumber(poNumber);
				result.setChangeOrder(changeOrder);
				result.setVendorId(vendorId);
				result.setVendorName(vendorName);
				result.setDebitAccount(debitAccount);
				result.setCompanyUnitId(companyUnitId);
				result.setProject(project);
				result.setHold(isHold);
			}
			Set items = new LinkedHashSet();
			// The asm column at item[9] is used as the quantity already received for each work
			// order item.
			String sql = "select woi.wo, " + 
						" woi.wi, " +
						" woi.pn, " +
						" woi.pa, " +
						" CAST(woi.pn_from AS CHAR), " +
						" woi.rv, " +
						" woi.dwg, " +
						" woi.description, " +
						" woi.qty, " +
						" woi.asm, " +
						" woi.unit, " +
						" woi.mfg, " +
						" woi.mpn, " +
						" woi.qr, " +
						" woi.comments, " +
						" woi.notes, " +
						" woi.ref_doc1, " +
						" woi.ref_doc2, " +
						" woi.status, " +
						" woi.delivery " +
						" from woi " +
						" where woi.wo = :WO and woi.status='OPEN' order by woi.wi";
			HashMap map2 = new HashMap();
			map2.put("WO", workOrderNumber);
			List list2 = queryWithSqlWithOrderBy(sql, map2);
			Iterator ite = list2.iterator();
			LogTrackingDao trackingDao = new LogTrackingDao(getBB2Account());
			while(ite.hasNext()) {
				Object[] item = (Object[])ite.next();
				String poNumber = (String)item[0];
				String itemNumber = (String)item[1];
				String partNumber = (String)item[2];
				String partType = (String)item[3];
				String partFrom = (String)item[4];
				String revision = (String)item[5];
				String drawing = (String)item[6];
				String description = (String)item[7];
				BigDecimal qty = (BigDecimal)item[8];
				BigDecimal rcv = (BigDecimal)item[9];
				String unit = (String)item[10];
				String mfg = (String)item[11];
				String mpn = (String)item[12];
				String qr = (String)item[13];
				String comments = (String)item[14];
				String priveteNotes = (String)item[15];
				String refDoc1 = (String)item[16];
				String refDoc2 = (String)item[17];
				String status = (String)item[18];
				Date shipDate = (Date)item[19];
				PartPK partPk = new PartPK(partNumber, partType);
				ReceivingItemResult itemResult = new ReceivingItemResult();
				itemResult.setOrderNumber(poNumber);
				itemResult.setItemNumber(itemNumber);
				itemResult.setPartPk(partPk);
				itemResult.setPartFrom(partFrom);
				itemResult.setRevision(revision);
				itemResult.setDrawing(drawing);
				itemResult.setDescription(description);
				itemResult.setQuantity(qty);
				itemResult.setQuantityReceived(rcv);
				itemResult.setUnit(unit);
				itemResult.setMfg(mfg);
				itemResult.setMpn(mpn);
				itemResult.setPoItemShipDate(shipDate);
				// Unlike the PO version, qr is not trimmed here.
				if(qr != null && !qr.equalsIgnoreCase("")) {
					itemResult.setQCode(qr.substring(0, 1));
					itemResult.setRCode(qr.substring(1));
				} else {
					itemResult.setQCode("");
					itemResult.setRCode("");
				}
				// This lookup uses the three-argument getAvailableIcrItem with null as its first
				// argument, unlike the purchase order version.
				Object[] ir = new NonConformanceDao(getBB2Account()).getAvailableIcrItem(null, poNumber, itemNumber);
				if (ir != null) {
					InspectionConformanceReportItem icrItem = (InspectionConformanceReportItem)ir[0];
					if (icrItem != null) {
						itemResult.setIrNumber(icrItem.getPk().getIcrNumber());
						itemResult.setQtyCheck(icrItem.getQtyCheck());
						itemResult.setQtyQualified(icrItem.getQtyQualified());
						itemResult.setIrTotalRefQty((BigDecimal)ir[1]);
					}
				}
				itemResult.setComments(comments);
				itemResult.setPrivateNotes(priveteNotes);
				itemResult.setRefDoc1(refDoc1);
				itemResult.setRefDoc2(refDoc2);
				itemResult.setStatus(status);
				// For a positive quantity, the maximum is capped by the issued rate. For example
				// qty 50, rate 0.6 and rcv 10 give max 50 × 0.6 − 10 = 20 and min −10.
				if(qty.compareTo(BigDecimal.ZERO) > 0) {
					BigDecimal issR = getIssuedRate(poNumber, itemNumber, false);
					itemResult.setMinReceived(rcv.negate());
					itemResult.setMaxReceived(qty.multiply(issR).subtract(rcv));
				} else {
					itemResult.setMinReceived(qty.subtract(rcv));
					itemResult.setMaxReceived(rcv.negate());
				}
				if(!partPk.getPartNumber().equalsIgnoreCase("NA")) {
					BB2Part bb2Part = new BB2Part(partPk, partFrom);
					itemResult.setTotalOnhand(CommonUtil.getTotalOnhand(bb2Part, getBB2Account().getSystem()));
					itemResult.setTotalOnDemand(CommonUtil.getTotalOnDemand(bb2Part, getBB2Account().getSystem()));
					itemResult.setPartLocations(new LinkedHashSet(CommonUtil.getAllLocationsOfPart(bb2Part, getBB2Account().getSystem())));
					if(CommonUtil.isEnableTracking(bb2Part, getSystem())) {
						itemResult.setPartTracking(new LinkedHashSet(trackingDao.findPartTracking(partPk)));
						itemResult.setTraceable(true);
					}
				}
				List receivedToItems = getOrderNumberItemsRefered(itemResult.getOrderNumber(), itemResult.getItemNumber(), itemResult.getPartPk(), itemResult.getPartFrom());
				if(receivedToItems != null && receivedToItems.size() > 0) {
					itemResult.setReceivedToOrderItems(new LinkedHashSet(receivedToItems));
				}
				
				// An item is receivable in full only when no issue line still has a quantity
				// different from its issued quantity.
				boolean isNotFinishedIssue = isIssueNotFinished(new WorkOrderItemPK(poNumber, itemNumber));
				itemResult.setItemReceivableAll(!isNotFinishedIssue);
				boolean isIssuedAnyPart = isIssuedAnyPartToWO(new WorkOrderItemPK(poNumber, itemNumber));
				boolean isIssuedNa = isIssuedNaToWO(new WorkOrderItemPK(poNumber, itemNumber));
				// An item is receivable at all once any issue line, for a real part or for 'NA',
				// has a nonzero issued quantity.
				itemResult.setItemReceivable(isIssuedAnyPart || isIssuedNa);
				items.add(itemResult);
			}
			result.setReceivingItems(items);
			return result;
		}
		return null;
	}

	/**
	 * True when any issue line of this WO item has an issued quantity different from its required
	 * quantity.
	 */
	public boolean isIssueNotFinished(WorkOrderItemPK pk) throws DBAccessException {
		boolean result = false;
		String woishql = "select count(*) from WorkOrderItemIssue wois " +
		 	" where wois.quantity != wois.issueQuantity " +
		 	" and wois.pk.workOrderNumber = :WO " +
		 	" and wois.pk.workOrderItemNumber = :WOI ";
		HashMap<String,String> woisMap = new HashMap<String,String>();
		woisMap.put("WO", pk.getWorkOrderNumber());
		woisMap.put("WOI", pk.getWorkOrderItemNumber());
		result = isExist(woishql, woisMap);
		return result;
	}

	/**
	 * True when any line other than 'NA' has a nonzero issued quantity.
	 */
	public boolean isIssuedAnyPartToWO(WorkOrderItemPK pk) throws DBAccessException {
		boolean result = false;
		String woishql2 = "select count(*) from WorkOrderItemIssue wois " +
		 	" where wois.issueQuantity != 0 " +
		 	" and wois.partNumber != 'NA' " +
		 	" and wois.pk.workOrderNumber = :WO " +
		 	" and wois.pk.workOrderItemNumber = :WOI ";
		HashMap<String,String> woisMap = new HashMap<String,String>();
		woisMap.put("WO", pk.getWorkOrderNumber());
		woisMap.put("WOI", pk.getWorkOrderItemNumber());
		result = isExist(woishql2, woisMap);
		return result;
	}

	/**
	 * True when an 'NA' line has a nonzero issued quantity. This is the complement of
	 * isIssuedAnyPartToWO for the receivable check.
	 */
	public boolean isIssuedNaToWO(WorkOrderItemPK pk) throws DBAccessException {
		boolean result = false;
		String woishql2 = "select count(*) from WorkOrderItemIssue wois " +
		 	" where wois.issueQuantity != 0 " +
		 	" and wois.partNumber = 'NA' " +
		 	" and wois.pk.workOrderNumber = :WO " +
		 	" and wois.pk.workOrderItemNumber = :WOI ";
		HashMap<String,String> woisMap = new HashMap<String,String>();
		woisMap.put("WO", pk.getWorkOrderNumber());
		woisMap.put("WOI", pk.getWorkOrderItemNumber());
		result = isExist(woishql2, woisMap);
		return result;
	}

	/**
	 * RMA counterpart of the receiving result builders. It returns null unless the RMA exists with
	 * status OPEN.
	 */
	public ReceivingResult getRmaReceivingResult(String rmaNumber) throws DBAccessException {
		ReceivingResult result = new ReceivingResult();
		String hql = "select rma.rmaNumber, " +
					" rma.changeOrder, " +
					" rma.customerId, " +
					" ab.name, " +
					" rma.debitAccount, " +
					" rma.totalFreight, " +
					" rma.companyUnitId " +
					" from ReturnMaterialAuthorization as rma left join rma.customerAddressInfo ab " +
					" where rma.rmaNumber= :RMA and rma.status='OPEN'";
		HashMap map = new HashMap();
		map.put("RMA", rmaNumber);
		List list = query(hql, map, 0, 1);
		if(list != null && !list.isEmpty()) {
			Iterator it = list.iterator();
			if(it.hasNext()) {
				Object[] item = (Object[])it.next();
				String poNumber = (String)item[0];
				String changeOrder = (String)item[1];
				// The RMA's customer id and name are stored in the vendor fields of the result.
				String vendorId = (String)item[2];
				String vendorName = (String)item[3];
				String debitAccount = (String)item[4];
				BigDecimal totalFreight = (BigDecimal)item[5];
				String companyUnitId = (String)item[6];
				result.setOrderNumber(poNumber);
				result.setChangeOrder(changeOrder);
				result.setVendorId(vendorId);
				result.setVendorName(vendorName);
				result.setDebitAccount(debitAccount);
				result.setFreight(totalFreight);
				result.setCompanyUnitId(companyUnitId);
			}
			Set items = new LinkedHashSet();
			// HQL on ReturnMaterialAuthorizationItem, not native SQL, so partFrom comes back
			// through the entity mapping with no cast.
			String hql2 = "select rmai.pk.rmaNumber, " +
						" rmai.pk.rmaItemNumber, " +
						" rmai.partNumber, " +
						" rmai.partType, " +
						" rmai.partFrom, " +
						" rmai.revision, " +
						" rmai.dwg, " +
						" rmai.description, " +
						" rmai.quantity, " +
						" rmai.receivedQuantity, " +
						" rmai.unit, " +
						" rmai.mfg, " +
						" rmai.mpn, " +
						" rmai.qr, " +
						" rmai.rmaItemComments, " +
						" rmai.rmaItemPrivateNotes, " +
						" rmai.refDoc1, " +
						" rmai.refDoc2, " +
						" rmai.status, " +
						" rmai.delivery " +
						" from ReturnMaterialAuthorizationItem rmai " +
						" where rmai.pk.rmaNumber=:RMA and rmai.status='OPEN' order by rmai.pk.rmaItemNumber";
			HashMap map2 = new HashMap();
			map2.put("RMA", rmaNumber);
			List list2 = query(hql2, map2);
			Iterator ite = list2.iterator();
			LogTrackingDao trackingDao = new LogTrackingDao(getBB2Account());
			while(ite.hasNext()) {
				Object[] item = (Object[])ite.next();
				String poNumber = (String)item[0];
				String itemNumber = (String)item[1];
				String partNumber = (String)item[2];
				String partType = (String)item[3];
				String partFrom = (String)item[4];
				String revision = (String)item[5];
				String drawing = (String)item[6];
				String description = (String)item[7];
				BigDecimal qty = (BigDecimal)item[8];
				BigDecimal rcv = (BigDecimal)item[9];
				String unit = (String)item[10];
				String mfg = (String)item[11];
				String mpn = (String)item[12];
				String qr = (String)item[13];
				String comments = (String)item[14];
				String priveteNotes = (String)item[15];
				String refDoc1 = (String)item[16];
				String refDoc2 = (String)item[17];
				String status = (String)item[18];
				Date shipDate = (Date)item[19];
				PartPK partPk = new PartPK(partNumber, partType);
				ReceivingItemResult itemResult = new ReceivingItemResult();
				itemResult.setOrderNumber(poNumber);
				itemResult.setItemNumber(itemNumber);
				itemResult.setPartPk(partPk);
				itemResult.setPartFrom(partFrom);
				itemResult.setRevision(revision);
				itemResult.setDrawing(drawing);
				itemResult.setDescription(description);
				itemResult.setQuantity(qty);
				itemResult.setQuantityReceived(rcv);
				itemResult.setUnit(unit);
				itemResult.setMfg(mfg);
				itemResult.setMpn(mpn);
				// Same range rule as for purchase orders. Zero-quantity lines are not skipped
				// here.
				itemResult.setMinReceived(rcv.negate());
				itemResult.setMaxReceived(qty.subtract(rcv));
				// As in the WO version, qr is used without trimming.
				if(qr != null && !qr.equalsIgnoreCase("")) {
					itemResult.setQCode(qr.substring(0, 1));
					itemResult.setRCode(qr.substring(1));
				} else {
					itemResult.setQCode("");
					itemResult.setRCode("");
				}
				itemResult.setComments(comments);
				itemResult.setPrivateNotes(priveteNotes);
				itemResult.setRefDoc1(refDoc1);
				itemResult.setRefDoc2(refDoc2);
				itemResult.setStatus(status);
				itemResult.setPoItemShipDate(shipDate);
				// No tracking lookup is made for RMA lines, so they are never marked traceable.
				if(!partPk.getPartNumber().equalsIgnoreCase("NA")) {
					BB2Part bb2Part = new BB2Part(partPk, partFrom);
					itemResult.setTotalOnhand(CommonUtil.getTotalOnhand(bb2Part, getBB2Account().getSystem()));
					itemResult.setTotalOnDemand(CommonUtil.getTotalOnDemand(bb2Part, getBB2Account().getSystem()));
					// A HashSet is used here, so location order is not preserved, unlike the
					// LinkedHashSet in the PO and WO builders.
					itemResult.setPartLocations(new HashSet(CommonUtil.getAllLocationsOfPart(bb2Part, getBB2Account().getSystem())));
				}
				List receivedToItems = getOrderNumberItemsRefered(itemResult.getOrderNumber(), itemResult.getItemNumber(), itemResult.getPartPk(), itemResult.getPartFrom());
				if(receivedToItems != null && receivedToItems.size() > 0) {
					itemResult.setReceivedToOrderItems(new HashSet(receivedToItems));
				}
				items.add(itemResult);
			}
			result.setReceivingItems(items);
			return result;
		}
		return null;
	}

	/**
	 * Collect the WO, SO and NCR items referred to by the given order item, both
	 * through its reference document 2 and through items whose reference document 1
	 * points back to it.
	 * 
	 * @param	orderNumber
	 * @param	itemNum
	 * @param	partPk
	 * @param	partFrom
	 * @param	orderRefDoc2	reference in the form 'order.item' or 'NCR...'
	 * @return		A List including sub items
	 * @throws DBAccessException
	 */
	private List getOrderNumberItemsRefered(String orderNumber, String itemNum, PartPK partPk, String partFrom, String orderRefDoc2) throws DBAccessException{
		// cache stores each key already added under itsRef, and a candidate is added only when
		// containsValue does not find its key. itsRef is the upper-cased "ORDER.ITEM" of the item
		// being received.
		List result = new ArrayList();
		Hashtable cache = new Hashtable();
		String itsRef = (orderNumber + "." + itemNum).toUpperCase();
		// The dot is escaped because split takes a regular expression. "W100.3" gives ["W100","3"]
		// and "NCR12" gives ["NCR12"]. orderRefDoc2 must not be null.
		String[] splits = orderRefDoc2.split("\\.");
		if(splits.length >= 2){
			String toOrderNumber = splits[0].toUpperCase();
			String toItemNumber = splits[1].toUpperCase();
			// A leading 'W' marks a work order. Whether the part exists decides between one summed
			// entry and one entry per issue line.
			if(toOrderNumber.startsWith("W")) {
				boolean isPartExist = CommonUtil.isPartExist(partPk, partFrom, getBB2Account().getSystem());
				if(isPartExist) {
					// Required and issued quantities are summed over every issue line of that part
					// on the open WO item.
					String woHql = "select sum(issue.quantity), sum(issue.issueQuantity) from WorkOrderItemIssue issue, WorkOrderItem woi " +
							" where woi.pk.workOrderNumber =issue.pk.workOrderNumber and woi.pk.workOrderItemNumber = issue.pk.workOrderItemNumber " +
							" and woi.status='OPEN' " +
							" and issue.pk.workOrderNumber = :TON and issue.pk.workOrderItemNumber = :TIN " +
							" and issue.partNumber = :PN and issue.partType = :PT " +
							" and issue.partFrom = :PF group by issue.partNumber, issue.partType, issue.partFrom";
					HashMap map = new HashMap();
					map.put("TON", toOrderNumber);
					map.put("TIN", toItemNumber);
					map.put("PN", partPk.getPartNumber());
					map.put("PT", partPk.getPartType());
					map.put("PF", partFrom);
					List wolist = query(woHql, map);
					if(wolist != null && wolist.size() > 0) {
						Object[] items = (Object[])wolist.get(0);
						BigDecimal quantity = (BigDecimal)items[0];
						BigDecimal issueQty = (BigDecimal)items[1];
						// The short quantity is what remains to issue. For example 40 required and
						// 25 issued give 15.
						BigDecimal shortQty = quantity.subtract(issueQty);
						ReceivedToOrderItem recToOrderItem = new ReceivedToOrderItem();
						recToOrderItem.setToOrderNumber(toOrderNumber);
						recToOrderItem.setToItemNumber(toItemNumber);
						recToOrderItem.setShortQuantity(shortQty);
						recToOrderItem.setIsGroup(new Boolean(true));
						recToOrderItem.setItemNumber(new Short((short)0));
						recToOrderItem.setReceivedTo("WORKORDER");
						String key = toOrderNumber+"."+toItemNumber;
						if(!cache.containsValue(key)){
							result.add(recToOrderItem);
							cache.put(itsRef,key);
						}
					} else {
						// When no issue line matches the part, the referenced WO item is still
						// listed with a zero short quantity, as long as it is open.
						woHql = "select count(*) from  WorkOrderItem woi " +
								" where woi.pk.workOrderNumber = :TON and woi.pk.workOrderItemNumber = :TIN " +
								" and woi.status='OPEN' ";
						HashMap map2 = new HashMap();
						map2.put("TON", toOrderNumber);
						map2.put("TIN", toItemNumber);
						boolean isExist = isExist(woHql, map2);
						if(isExist) {
							ReceivedToOrderItem recToOrderItem = new ReceivedToOrderItem();
							recToOrderItem.setToOrderNumber(toOrderNumber);
							recToOrderItem.setToItemNumber(toItemNumber);
							recToOrderItem.setShortQuantity(BigDecimal.ZERO);
							recToOrderItem.setIsGroup(new Boolean(true));
							recToOrderItem.setItemNumber(new Short((short)0));
							recToOrderItem.setReceivedTo("WORKORDER");
							result.add(recToOrderItem);
						}
					}
				} else {
					// Per-line form for parts that do not exist. Each issue line is considered on
					// its own, with its own line number.
					String woHql = "select issue.quantity, issue.issueQuantity, issue.pk.itemNumber,issue.referenceDoc1 from WorkOrderItemIssue issue, WorkOrderItem woi " +
							" where woi.pk.workOrderNumber =issue.pk.workOrderNumber and woi.pk.workOrderItemNumber = issue.pk.workOrderItemNumber " +
							" and woi.status='OPEN' " +
							" and issue.pk.workOrderNumber = :TON and issue.pk.workOrderItemNumber = :TIN " +
							" and issue.partNumber = :PN and issue.partType = :PT " +
							" and issue.partFrom = :PF ";
					HashMap map3 = new HashMap();
					map3.put("TON", toOrderNumber);
					map3.put("TIN", toItemNumber);
					map3.put("PN", partPk.getPartNumber());
					map3.put("PT", partPk.getPartType());
					map3.put("PF", partFrom);
					List wolist = query(woHql, map3);
					if(wolist != null && wolist.size() > 0) {
						Iterator it = wolist.iterator();
						while(it.hasNext()) {
							Object[] items = (Object[])it.next();
							BigDecimal quantity = (BigDecimal)items[0];
							BigDecimal issueQty = (BigDecimal)items[1];
							Short itemNumber = (Short)items[2];
							String issueRefDoc1 = (String)items[3];
							// Only lines with no reference document 1, or one pointing back at
							// this order item, are offered.
							if(issueRefDoc1 == null || issueRefDoc1.trim().equalsIgnoreCase("") || issueRefDoc1.trim().equalsIgnoreCase(itsRef)) {
								BigDecimal shortQty = quantity.subtract(issueQty);
								ReceivedToOrderItem recToOrderItem = new ReceivedToOrderItem();
								recToOrderItem.setToOrderNumber(toOrderNumber);
								recToOrderItem.setToItemNumber(toItemNumber);
								recToOrderItem.setShortQuantity(shortQty);
								recToOrderItem.setIsGroup(new Boolean(false));
								recToOrderItem.setItemNumber(itemNumber);
								recToOrderItem.setReceivedTo("WORKORDER");
								// The key includes the issue line number, so several lines of the
								// same WO item can all be listed.
								String key = toOrderNumber+"."+toItemNumber+"."+itemNumber;
								if(!cache.containsValue(key)){
									result.add(recToOrderItem);
									cache.put(itsRef,key);
								}
							}
						}
					} else {
						woHql = "select count(*) from  WorkOrderItem woi " +
								" where woi.pk.workOrderNumber =:TON and woi.pk.workOrderItemNumber = :TIN " +
								" and woi.status='OPEN' ";
						HashMap map4 = new HashMap();
						map4.put("TON", toOrderNumber);
						map4.put("TIN", toItemNumber);
						boolean isExist = isExist(woHql, map4);
						if(isExist) {
							ReceivedToOrderItem recToOrderItem = new ReceivedToOrderItem();
							recToOrderItem.setToOrderNumber(toOrderNumber);
							recToOrderItem.setToItemNumber(toItemNumber);
							recToOrderItem.setShortQuantity(BigDecimal.ZERO);
							recToOrderItem.setIsGroup(new Boolean(false));
							recToOrderItem.setItemNumber(new Short((short)0));
							recToOrderItem.setReceivedTo("WORKORDER");
							result.add(recToOrderItem);
						}
					}
				}
			} else if(toOrderNumber.startsWith("S")) {
				String soHql = "select soi.quantityOrdered, soi.quantityShipped from SalesOrderItem soi " +
						" where soi.pk.salesOrderNumber = :TON and soi.pk.salesOrderItemNumber = :TIN " +
						" and soi.status='OPEN' " +
						" and soi.partNumber =:PN and soi.partType = :PT " +
						" and soi.partFrom = :PF ";
				HashMap map5 = new HashMap();
				map5.put("TON", toOrderNumber);
				map5.put("TIN", toItemNumber);
				map5.put("PN", partPk.getPartNumber());
				map5.put("PT", partPk.getPartType());
				map5.put("PF", partFrom);
				List solist = query(soHql, map5);
				if(solist != null && solist.size() > 0) {
					Object[] items = (Object[])solist.get(0);
					BigDecimal quantity = (BigDecimal)items[0];
					BigDecimal issueQty = (BigDecimal)items[1];
					BigDecimal shortQty = quantity.subtract(issueQty);
					ReceivedToOrderItem recToOrderItem = new ReceivedToOrderItem();
					recToOrderItem.setToOrderNumber(toOrderNumber);
					recToOrderItem.setToItemNumber(toItemNumber);
					recToOrderItem.setShortQuantity(shortQty);
					recToOrderItem.setReceivedTo("SALESORDER");
					// The shipper number and shipped quantity come from the sales order item's
					// shipper record, when there is one.
					ShipperItemVO shItem = new WareHouseShippingDao(getBB2Account()).getShipperItemVOWithoutARFor(new SalesOrderItemPK(toOrderNumber, toItemNumber));
					if(shItem != null && shItem.getPk() != null) {
						recToOrderItem.setShipperNumber(shItem.getPk().getShipperNumber());
						recToOrderItem.setQtyShipped(shItem.getQuantityShip());
					}
					String key = toOrderNumber+"."+toItemNumber;
					if(!cache.containsValue(key)){
						result.add(recToOrderItem);
						cache.put(itsRef,key);
					}
				}
			}
		} else if(splits.length == 1) {
			String toOrderNumber = splits[0].toUpperCase();
			// A reference with no item part counts only when it starts with "NCR". Short is parts
			// pulled from stock minus parts put back.
			if(toOrderNumber.startsWith("NCR")) {
				String ncrHql = "select ncr.partsPulledFromStock, ncr.partPutBackToStock from NonConformanceReport ncr " +
						" where ncr.ncrNumber = :TON and ncr.status='OPEN' " +
						" and ncr.partNumber = :PN and ncr.partType = :PT " +
						" and ncr.partFrom = :PF";
				HashMap map6 = new HashMap();
				map6.put("TON", toOrderNumber);
				map6.put("PN", partPk.getPartNumber());
				map6.put("PT", partPk.getPartType());
				map6.put("PF", partFrom);
				List ncrlist = query(ncrHql, map6);
				if(ncrlist != null && ncrlist.size() > 0) {
					Object[] items = (Object[])ncrlist.get(0);
					BigDecimal quantity = (BigDecimal)items[0];
					BigDecimal issueQty = (BigDecimal)items[1];
					BigDecimal shortQty = quantity.subtract(issueQty);
					ReceivedToOrderItem recToOrderItem = new ReceivedToOrderItem();
					recToOrderItem.setToOrderNumber(toOrderNumber);
					recToOrderItem.setToItemNumber("");
					recToOrderItem.setShortQuantity(shortQty);
					recToOrderItem.setReceivedTo("NCR");
					String key = toOrderNumber;
					if(!cache.containsValue(key)){
						result.add(recToOrderItem);
						cache.put(itsRef,key);
					}
				}
			}
		}
		// From here the references are followed in reverse: open WO issues, sales order items and
		// NCRs whose reference document 1 equals itsRef.
		boolean isPartExist = CommonUtil.isPartExist(partPk, partFrom, getBB2Account().getSystem());
		if(isPartExist) {
			String woHql = "select sum(issue.quantity), sum(issue.issueQuantity),issue.pk.workOrderNumber,issue.pk.workOrderItemNumber from WorkOrderItemIssue issue, WorkOrderItem woi " +
					" where woi.pk.workOrderNumber =issue.pk.workOrderNumber and woi.pk.workOrderItemNumber = issue.pk.workOrderItemNumber " +
					" and woi.status='OPEN' " +
					" and issue.referenceDoc1 = :REF " +
					" and issue.partNumber = :PN and issue.partType = :PT " +
					" and issue.partFrom = :PF group by issue.pk.workOrderNumber,issue.pk.workOrderItemNumber, issue.partNumber, issue.partType, issue.partFrom";
			HashMap map7 = new HashMap();
			map7.put("REF", itsRef);
			map7.put("PN", partPk.getPartNumber());
			map7.put("PT", partPk.getPartType());
			map7.put("PF", partFrom);
			List wolist = query(woHql, map7);
			if(wolist != null && wolist.size() > 0) {
				Iterator it = wolist.iterator();
				while(it.hasNext()) {
					Object[] items = (Object[])it.next();
					BigDecimal quantity = (BigDecimal)items[0];
					BigDecimal issueQty = (BigDecimal)items[1];
					String toOrderNumber = (String)items[2];
					String toItemNumber = (String)items[3];
					BigDecimal shortQty = quantity.subtract(issueQty);
					ReceivedToOrderItem recToOrderItem = new ReceivedToOrderItem();
					recToOrderItem.setToOrderNumber(toOrderNumber);
					recToOrderItem.setToItemNumber(toItemNumber);
					recToOrderItem.setShortQuantity(shortQty);
					recToOrderItem.setIsGroup(new Boolean(true));
					recToOrderItem.setItemNumber(new Short((short)0));
					recToOrderItem.setReceivedTo("WORKORDER");
					String key = toOrderNumber+"."+toItemNumber;
					if(!cache.containsValue(key)){
						result.add(recToOrderItem);
						cache.put(itsRef,key);
					}
				}
			}
		} else {
			String woHql = "select issue.quantity, issue.issueQuantity, issue.pk.workOrderNumber, issue.pk.workOrderItemNumber, issue.pk.itemNumber,issue.referenceDoc1 from WorkOrderItemIssue issue, WorkOrderItem woi " +
					" where woi.pk.workOrderNumber =issue.pk.workOrderNumber and woi.pk.workOrderItemNumber = issue.pk.workOrderItemNumber " +
					" and woi.status='OPEN' " +
					" and issue.referenceDoc1 = :REF " +
					" and issue.partNumber = :PN and issue.partType = :PT " +
					" and issue.partFrom = :PF";
			HashMap map8 = new HashMap();
			map8.put("REF", itsRef);
			map8.put("PN", partPk.getPartNumber());
			map8.put("PT", partPk.getPartType());
			map8.put("PF", partFrom);
			List wolist = query(woHql, map8);
			if(wolist != null && wolist.size() > 0) {
				Iterator it = wolist.iterator();
				while(it.hasNext()) {
					Object[] items = (Object[])it.next();
					BigDecimal quantity = (BigDecimal)items[0];
					BigDecimal issueQty = (BigDecimal)items[1];
					String toOrderNumber = (String)items[2];
					String toItemNumber = (String)items[3];
					Short itemNumber = (Short)items[4];
					String issueRefDoc1 = (String)items[5];
					// The query already requires referenceDoc1 to equal itsRef, so this test only
					// lets through rows matching that same reference.
					if(issueRefDoc1.equalsIgnoreCase("") || issueRefDoc1.equalsIgnoreCase(itsRef)) {
						BigDecimal shortQty = quantity.subtract(issueQty);
						ReceivedToOrderItem recToOrderItem = new ReceivedToOrderItem();
						recToOrderItem.setToOrderNumber(toOrderNumber);
						recToOrderItem.setToItemNumber(toItemNumber);
						recToOrderItem.setShortQuantity(shortQty);
						recToOrderItem.setIsGroup(new Boolean(false));
						recToOrderItem.setItemNumber(itemNumber);
						recToOrderItem.setReceivedTo("WORKORDER");
						String key = toOrderNumber+"."+toItemNumber+"."+itemNumber;
						if(!cache.containsValue(key)){
							result.add(recToOrderItem);
							cache.put(itsRef,key);
						}
					}
				}
			}
		}
		// Sales order items that point back at this order item through reference document 1, with
		// the same part, type and source.
		String soHql = "select soi.quantityOrdered, soi.quantityShipped, soi.pk.salesOrderNumber, soi.pk.salesOrderItemNumber from SalesOrderItem soi " +
				" where soi.referenceDoc1 = :REF " +
				" and soi.status='OPEN' "+
				" and soi.partNumber = :PN and soi.partType = :PT " +
				" and soi.partFrom = :PF";
		HashMap map9 = new HashMap();
		map9.put("REF", itsRef);
		map9.put("PN", partPk.getPartNumber());
		map9.put("PT", partPk.getPartType());
		map9.put("PF", partFrom);
		List solist = query(soHql, map9);
		if(solist != null && solist.size() > 0) {
			Iterator it = solist.iterator();
			while(it.hasNext()) {
				Object[] items = (Object[])it.next();
				BigDecimal quantity = (BigDecimal)items[0];
				BigDecimal issueQty = (BigDecimal)items[1];
				String toOrderNumber = (String)items[2];
				String toItemNumber = (String)items[3];
				BigDecimal shortQty = quantity.subtract(issueQty);
				ReceivedToOrderItem recToOrderItem = new ReceivedToOrderItem();
				recToOrderItem.setToOrderNumber(toOrderNumber);
				recToOrderItem.setToItemNumber(toItemNumber);
				recToOrderItem.setShortQuantity(shortQty);
				recToOrderItem.setReceivedTo("SALESORDER");
				String key = toOrderNumber+"."+toItemNumber;
				if(!cache.containsValue(key)){
					result.add(recToOrderItem);
					cache.put(itsRef,key);
				}
			}
		}
		// Open NCRs for the same part whose refDoc1 points back at this order item. Each is keyed
		// by its NCR number alone.
		String ncrHql = "select ncr.partsPulledFromStock, ncr.partPutBackToStock, ncr.ncrNumber from NonConformanceReport ncr " +
				" where ncr.refDoc1 = :REF and ncr.status='OPEN' " +
				" and ncr.partNumber = :PN and ncr.partType = :PT " +
				" and ncr.partFrom = :PF";
		HashMap map10 = new HashMap();
		map10.put("REF", itsRef);
		map10.put("PN", partPk.getPartNumber());
		map10.put("PT", partPk.getPartType());
		map10.put("PF", partFrom);
		List ncrlist = query(ncrHql, map10);
		if(ncrlist != null && ncrlist.size() > 0) {
			Iterator it = ncrlist.iterator();
			while(it.hasNext()) {
				Object[] items = (Object[])it.next();
				BigDecimal quantity = (BigDecimal)items[0];
				BigDecimal issueQty = (BigDecimal)items[1];
				String toOrderNumber = (String)items[2];
				BigDecimal shortQty = quantity.subtract(issueQty);
				ReceivedToOrderItem recToOrderItem = new ReceivedToOrderItem();
				recToOrderItem.setToOrderNumber(toOrderNumber);
				recToOrderItem.setToItemNumber("");
				recToOrderItem.setShortQuantity(shortQty);
				recToOrderItem.setReceivedTo("NCR");
				String key = toOrderNumber;
				if(!cache.containsValue(key)){
					result.add(recToOrderItem);
					cache.put(itsRef,key);
				}
			}
		}
		return result;
		
	}
	
	/**
	 * Collect the WO, SO and NCR items referred to by the reference document 2
	 * elements of the given order item.
	 * @param orderNumber
	 * @param itemNum
	 * @param partPk
	 * @param partFrom
	 * @return
	 * @throws DBAccessException
	 */
	private List getOrderNumberItemsRefered(String orderNumber, String itemNum, PartPK partPk, String partFrom) throws DBAccessException {
		// Walks every reference document 2 element of the order item and adds one entry per open
		// WO, SO or NCR line found. Unlike the five-argument overload, it does not remove
		// duplicates and does not follow reverse references.
		logger.info("Invoking getOrderNumberItemsRefered");
		List result = new ArrayList();
		// itsRef is not upper-cased here. It is bound as is in the per-line WO query below.
		final String itsRef = orderNumber + "." + itemNum;
		logger.info("Invoking getOrderNumberItemRefered for " + orderNumber + "." + itemNum);
		final List refDoc2Set = new RefDocDao(getBB2Account()).getRefdocElementsforRefDocTwo(orderNumber, itemNum);
		if(refDoc2Set != null && refDoc2Set.size() > 0){
			logger.info("Geting refDoc2Set isn't null");
			Iterator itRef = refDoc2Set.iterator();
			while(itRef.hasNext()) {
				Object obj = itRef.next();
				// Null entries and anything that is not a RefdocElement are skipped.
				if(obj == null || !(obj instanceof RefdocElement)) continue;
				RefdocElement ref = (RefdocElement)obj;
				// Order and item numbers are trimmed and upper-cased before matching, and a blank
				// order number skips the element.
				String toOrderNumber =  ref.getOrderNumber().trim().toUpperCase();
				String toItemNumber = ref.getItemNumber().trim().toUpperCase();
				if(toOrderNumber == null || toOrderNumber.equals("")) continue;
				if(toItemNumber == null || toItemNumber.equals("")) {
					// references without an item number can only point to an NCR
					if(toOrderNumber.startsWith("NCR")) {
						String ncrHql = "select ncr.partsPulledFromStock, ncr.partPutBackToStock from NonConformanceReport ncr " +
								" where ncr.ncrNumber = :TON and ncr.status='OPEN' " +
								" and ncr.partNumber = :PN and ncr.partType = :PT " +
								" and ncr.partFrom = :PF";
						HashMap map6 = new HashMap();
						map6.put("TON", toOrderNumber);
						map6.put("PN", partPk.getPartNumber());
						map6.put("PT", partPk.getPartType());
						map6.put("PF", partFrom);
						List ncrlist = query(ncrHql, map6);
						if(ncrlist != null && ncrlist.size() > 0) {
							Object[] items = (Object[])ncrlist.get(0);
							BigDecimal quantity = (BigDecimal)items[0];
							BigDecimal issueQty = (BigDecimal)items[1];
							BigDecimal shortQty = quantity.subtract(issueQty);
							ReceivedToOrderItem recToOrderItem = new ReceivedToOrderItem();
							recToOrderItem.setToOrderNumber(toOrderNumber);
							recToOrderItem.setToItemNumber("");
							recToOrderItem.setShortQuantity(shortQty);
							recToOrderItem.setReceivedTo("NCR");
							result.add(recToOrderItem);
						}
					}
					continue;
				}
				// Work order references follow the same grouped or per-line split as the
				// five-argument overload, decided by whether the part exists.
				if(toOrderNumber.startsWith("W")) {
					boolean isPartExist = CommonUtil.isPartExist(partPk, partFrom, getBB2Account().getSystem());
					if(isPartExist) {
						String woHql = "select sum(issue.quantity), sum(issue.issueQuantity) from WorkOrderItemIssue issue, WorkOrderItem woi " +
								" where woi.pk.workOrderNumber =issue.pk.workOrderNumber and woi.pk.workOrderItemNumber = issue.pk.workOrderItemNumber " +
								" and woi.status='OPEN' " +
								" and issue.pk.workOrderNumber = :TON and issue.pk.workOrderItemNumber = :TIN " +
								" and issue.partNumber = :PN and issue.partType = :PT " +
								" and issue.partFrom = :PF group by issue.partNumber, issue.partType, issue.partFrom";
						HashMap map10 = new HashMap();
						map10.put("TON", toOrderNumber);
						map10.put("TIN", toItemNumber);
						map10.put("PN", partPk.getPartNumber());
						map10.put("PT", partPk.getPartType());
						map10.put("PF", partFrom);
						List wolist = query(woHql, map10);
						if(wolist != null && wolist.size() > 0) {
							Object[] items = (Object[])wolist.get(0);
							BigDecimal quantity = (BigDecimal)items[0];
							BigDecimal issueQty = (BigDecimal)items[1];
							BigDecimal shortQty = quantity.subtract(issueQty);
							ReceivedToOrderItem recToOrderItem = new ReceivedToOrderItem();
							recToOrderItem.setToOrderNumber(toOrderNumber);
							recToOrderItem.setToItemNumber(toItemNumber);
							recToOrderItem.setShortQuantity(shortQty);
							recToOrderItem.setIsGroup(new Boolean(true));
							recToOrderItem.setItemNumber(new Short((short)0));
							recToOrderItem.setReceivedTo("WORKORDER");
							result.add(recToOrderItem);
						} else {
							woHql = "select count(*) from  WorkOrderItem woi " +
									" where woi.pk.workOrderNumber = :TON and woi.pk.workOrderItemNumber = :TIN " +
									" and woi.status='OPEN' ";
							HashMap map2 = new HashMap();
							map2.put("TON", toOrderNumber);
							map2.put("TIN", toItemNumber);
							boolean isExist = isExist(woHql, map2);
							if(isExist) {
								ReceivedToOrderItem recToOrderItem = new ReceivedToOrderItem();
								recToOrderItem.setToOrderNumber(toOrderNumber);
								recToOrderItem.setToItemNumber(toItemNumber);
								recToOrderItem.setShortQuantity(BigDecimal.ZERO);
								recToOrderItem.setIsGroup(new Boolean(true));
								recToOrderItem.setItemNumber(new Short((short)0));
								recToOrderItem.setReceivedTo("WORKORDER");
								result.add(recToOrderItem);
							}
						}
					} else {
						// Unlike the five-argument overload, the per-line query itself requires
						// referenceDoc1 to equal itsRef, so only lines tied to this order item
						// come back.
						String woHql = "select issue.quantity, issue.issueQuantity, issue.pk.itemNumber,issue.referenceDoc1 from WorkOrderItemIssue issue, WorkOrderItem woi " +
								" where woi.pk.workOrderNumber =issue.pk.workOrderNumber and woi.pk.workOrderItemNumber = issue.pk.workOrderItemNumber " +
								" and woi.status='OPEN' " +
								" and issue.pk.workOrderNumber = :TON and issue.pk.workOrderItemNumber = :TIN " +
								" and issue.partNumber = :PN and issue.partType = :PT " +
								" and issue.partFrom = :PF " +
								" and issue.referenceDoc1 = :REF_DOC ";
						HashMap map3 = new HashMap();
						map3.put("TON", toOrderNumber);
						map3.put("TIN", toItemNumber);
						map3.put("PN", partPk.getPartNumber());
						map3.put("PT", partPk.getPartType());
						map3.put("PF", partFrom);
						map3.put("REF_DOC", itsRef);
						List wolist = query(woHql, map3);
						if(wolist != null && wolist.size() > 0) {
							Iterator it = wolist.iterator();
							while(it.hasNext()) {
								Object[] items = (Object[])it.next();
								BigDecimal quantity = (BigDecimal)items[0];
								BigDecimal issueQty = (BigDecimal)items[1];
								Short itemNumber = (Short)items[2];
								String issueRefDoc1 = (String)items[3];
								if(issueRefDoc1 == null || issueRefDoc1.trim().equalsIgnoreCase("") || issueRefDoc1.trim().equalsIgnoreCase(itsRef)) {
									BigDecimal shortQty = quantity.subtract(issueQty);
									ReceivedToOrderItem recToOrderItem = new ReceivedToOrderItem();
									recToOrderItem.setToOrderNumber(toOrderNumber);
									recToOrderItem.setToItemNumber(toItemNumber);
									recToOrderItem.setShortQuantity(shortQty);
									recToOrderItem.setIsGroup(new Boolean(false));
									recToOrderItem.setItemNumber(itemNumber);
									recToOrderItem.setReceivedTo("WORKORDER");
									result.add(recToOrderItem);
								}
							}
						} else {
							woHql = "select count(*) from  WorkOrderItem woi " +
									" where woi.pk.workOrderNumber = :TON and woi.pk.workOrderItemNumber = :TIN " +
									" and woi.status='OPEN' ";
							HashMap map4 = new HashMap();
							map4.put("TON", toOrderNumber);
							map4.put("TIN", toItemNumber);
							boolean isExist = isExist(woHql, map4);
							if(isExist) {
								ReceivedToOrderItem recToOrderItem = new ReceivedToOrderItem();
								recToOrderItem.setToOrderNumber(toOrderNumber);
								recToOrderItem.setToItemNumber(toItemNumber);
								recToOrderItem.setShortQuantity(BigDecimal.ZERO);
								recToOrderItem.setIsGroup(new Boolean(false));
								recToOrderItem.setItemNumber(new Short((short)0));
								recToOrderItem.setReceivedTo("WORKORDER");
								result.add(recToOrderItem);
							}
						}
					}
				} else if(toOrderNumber.startsWith("S")) {
					logger.info("get to SO refDoc");
					String soHql = "select soi.quantityOrdered, soi.quantityShipped from SalesOrderItem soi " +
							" where soi.pk.salesOrderNumber = :TON and soi.pk.salesOrderItemNumber = :TIN " +
							" and soi.status='OPEN' "+
							" and soi.partNumber = :PN and soi.partType = :PT " +
							" and soi.partFrom = :PF";
					HashMap map5 = new HashMap();
					map5.put("TON", toOrderNumber);
					map5.put("TIN", toItemNumber);
					map5.put("PN", partPk.getPartNumber());
					map5.put("PT", partPk.getPartType());
					map5.put("PF", partFrom);
					List solist = query(soHql, map5);
					if(solist != null && solist.size() > 0) {
						Object[] items = (Object[])solist.get(0);
						BigDecimal quantity = (BigDecimal)items[0];
						BigDecimal issueQty = (BigDecimal)items[1];
						BigDecimal shortQty = quantity.subtract(issueQty);
						ReceivedToOrderItem recToOrderItem = new ReceivedToOrderItem();
						recToOrderItem.setToOrderNumber(toOrderNumber);
						recToOrderItem.setToItemNumber(toItemNumber);
						recToOrderItem.setShortQuantity(shortQty);
						recToOrderItem.setReceivedTo("SALESORDER");
						// Shipper details are attached only when a shipper item with a key exists
						// for the sales order item.
						ShipperItemVO shItem = new WareHouseShippingDao(getBB2Account()).getShipperItemVOWithoutARFor(new SalesOrderItemPK(toOrderNumber, toItemNumber));
						if(shItem != null && shItem.getPk() != null) {
							recToOrderItem.setShipperNumber(shItem.getPk().getShipperNumber());
							recToOrderItem.setQtyShipped(shItem.getQuantityShip());
						}
						result.add(recToOrderItem);
					}
				}
			}
		}else{
			logger.info("Geting refDoc2Set is null");
		}
		return result;
	}	
	
	/**
	 * Returns null when the receiver item does not exist, so the caller can tell a missing item
	 * from a zero quantity.
	 */
	public BigDecimal getPurchaseOrderQuantityOfReceiver(ReceiverItemPK itemPk) throws DBAccessException {
		String hql = "select quantity from ReceiverItem " +
			" where pk.receiverNumber = :RN " +
			" and pk.receiverItemNumber = :RIN ";
		HashMap map = new HashMap();
		map.put("RN", itemPk.getReceiverNumber() );
		map.put("RIN", itemPk.getReceiverItemNumber());
		List poList = (List)query(hql, map);
		if (poList==null || poList.size()==0)return null;
		BigDecimal quantity = (BigDecimal) poList.get(0);
		return quantity;
	}
	
	/**
	 * Same lookup as getPurchaseOrderQuantityOfReceiver, but reads quantityReceived.
	 */
	public BigDecimal getQuantityReceivedOfReceiver(ReceiverItemPK itemPk) throws DBAccessException {
		String hql = "select quantityReceived from ReceiverItem " +
			" where pk.receiverNumber = :RN " +
			" and pk.receiverItemNumber = :RIN";
		HashMap map = new HashMap();
		map.put("RN", itemPk.getReceiverNumber());
		map.put("RIN", itemPk.getReceiverItemNumber());
		List poList = (List)query(hql, map);
		if (poList==null || poList.size()==0) return null;
		BigDecimal quantity = (BigDecimal) poList.get(0);
		return quantity;
	}
	
	public void closeReceiverStatusIfAllowed(String receiverNumber) throws DBAccessException {
		// Counts the receiver's items whose status is anything other than CLOSED.
		String hql = "select count(*) from ReceiverItem where pk.receiverNumber= :RN and status!='CLOSED'";
		HashMap map = new HashMap();
		map.put("RN", receiverNumber);
		int num = getCount(hql, map);
		// The receiver is closed only when that count is zero. A receiver with no items also has a
		// count of zero and is closed.
		if(num<=0){
			String hql2 = "update Receiver set status ='CLOSED' where rn= :RN ";
			HashMap map2 = new HashMap();
			map2.put("RN", receiverNumber);
			update(hql2, map2);
		}
	}
	
	public List findPoReceiverItemsByPoNumber(String poNumber)throws DBAccessException{
		// The PO number is matched exactly (isPoNumberLike false), every other filter is off, and
		// all rows are returned with no paging.
		return findPoReceiverItemListResultsByDate(poNumber, null, false, null, null, false, null, null, null, null, null, null, null, null, null, null, 0, Integer.MAX_VALUE);
	}
	
	public BigDecimal getReceiverAccount(Date from, Date to) throws DBAccessException {
		// Both bounds are required, because getTime is called on each without a null check.
		java.sql.Date dateFrom = new java.sql.Date(from.getTime());
		java.sql.Date dateTo = new java.sql.Date(to.getTime());
		String hql = "select por.exchange,poir.quantityReceived,poir.costPerUnit,poir.discount from Receiver as por, ReceiverItem as poir" +
			" where por.receiverNumber = poir.pk.receiverNumber" +
			" and por.dateReceived between :FDATE and :TDATE ";
		HashMap map = new HashMap();
		map.put("FDATE", dateFrom);
		map.put("TDATE", dateTo);
		BigDecimal total = BigDecimal.ZERO;
		List list = (List)query(hql, map);
		if(list != null && !list.isEmpty()) {
			Iterator it = list.iterator();
			while(it.hasNext()) {
				Object[] items = (Object[])it.next();
				BigDecimal exchange = (BigDecimal)items[0];
				BigDecimal rec = (BigDecimal)items[1];
				BigDecimal cost = (BigDecimal)items[2];
				BigDecimal discount = (BigDecimal)items[3];
				// Adds quantity × cost × (1 − discount/100) ÷ exchange, at 4 places, for each
				// item. For example 10 × 12.00 × 0.95 ÷ 1.25 = 91.2000.
				total = total.add(rec.multiply(cost).multiply(BigDecimal.ONE.subtract(discount.divide(new BigDecimal(100), BigDecimal.ROUND_HALF_UP))).divide(exchange, 4, BigDecimal.ROUND_HALF_UP));
			}
		}
		return total;
	}
	
	public int getReceiverCount(Date from, Date to) throws DBAccessException {
		java.sql.Date dateFrom = new java.sql.Date(from.getTime());
		java.sql.Date dateTo = new java.sql.Date(to.getTime());
		// Counts receivers whose received date falls between the bounds inclusive. Both bounds
		// must be non-null.
		String hql = "select count(*) from Receiver as por" +
			" where por.dateReceived  between :FDATE and :TDATE";
		HashMap map = new HashMap();
		map.put("FDATE", dateFrom);
		map.put("TDATE", dateTo);
		return getCount(hql, map);
	}
	
	public int getReceiverItemCount(Date from, Date to) throws DBAccessException {
		java.sql.Date dateFrom = new java.sql.Date(from.getTime());
		java.sql.Date dateTo = new java.sql.Date(to.getTime());
		// Counts receiver items, not receivers, by joining each item to its receiver's received
		// date.
		String hql = "select count(*) from ReceiverItem as poir, Receiver as por" +
			" where por.receiverNumber = poir.pk.receiverNumber" +
			" and por.dateReceived  between :FDATE and :TDATE";
		HashMap map = new HashMap();
		map.put("FDATE", dateFrom);
		map.put("TDATE", dateTo);
		return getCount(hql, map);
	}
	
	/**
	 * Due to the search condition, calculate the summary PO receive amount for std & avg cost
	 * 
	 * @param poNumber
	 * @param recNumber
	 * @param vendorId
	 * @param pnLike
	 * @param paType
	 * @param fromDate
	 * @param toDate
	 * @param rstatus
	 * @return the summary values for changing calculating the total amount of std&avg cost
	 * @throws DBAccessException
	 * @see PoReceiverByDateSummaryResult
	 */
	private PoReceiverByDateSummaryResult getPoReceiverByDateSummaryResult(String poNumber, String recNumber, String vendorId, String pnLike, String paType, Date fromDate, Date toDate, String rstatus) throws DBAccessException {
		// Sums standard and average cost × quantity received in two passes: PartInventory for
		// items not from TOOL ROOM, then ToolInventory for TOOL ROOM items. The second pass is
		// added to the first.
		java.sql.Date from = null;
		if(fromDate != null) from = new java.sql.Date(fromDate.getTime());
		java.sql.Date to = null;
		if(toDate != null) to = new java.sql.Date(toDate.getTime());
		String hql = "select sum(pt.standardCost*poir.quantityReceived) as totalStd, " +
					"sum(pt.averageCost*poir.quantityReceived) as totalAvg, " +
					"co.currency " +
					"from PartInventory pt, ReceiverItem poir, Receiver por, Company co " +
					"where poir.partNumber = pt.pk.partNumber and poir.partType = pt.pk.partType " +
					"and poir.partFrom!='TOOL ROOM' " +
					" and por.receiverNumber = poir.pk.receiverNumber ";
		HashMap map = new HashMap();
		// Every text filter is trimmed, upper-cased and prefix matched. paType "ALL" and rstatus
		// "ALL" switch their conditions off.
		if(poNumber != null && !poNumber.trim().equals("")) {
			hql += " and poir.purchaseOrderNumber like :PO ";
			map.put("PO", poNumber.trim().toUpperCase() + "%");
		}
		if(recNumber != null && !recNumber.trim().equals("")) {
			hql += " and poir.pk.receiverNumber like :REC ";
			map.put("REC", recNumber.trim().toUpperCase() + "%");
		}
		if(vendorId != null && !vendorId.trim().equals("")) {
			hql += " and por.vendorId like :ID ";
			map.put("ID", vendorId.trim().toUpperCase() + "%");
		}
		if(pnLike != null && !pnLike.trim().equals("")) {
			hql += " and poir.partNumber like :PNL ";
			map.put("PNL", pnLike.trim().toUpperCase() + "%");
		}
		if(paType != null && !paType.trim().equals("") && !paType.trim().equalsIgnoreCase("ALL")) {
			hql += " and poir.partType = :PAT ";
			map.put("PAT", paType.trim().toUpperCase());
		}
		if(from != null && to != null) {
			hql += " and por.dateReceived between :FROMD and :TOD";
			map.put("FROMD", from);
			map.put("TOD", to);
		} else if(from != null && to == null) {
			hql += " and por.dateReceived >= :FROMD ";
			map.put("FROMD", from);
		} else if(from == null && to != null) {
			hql += " and por.dateReceived <= :TOD ";
			map.put("TOD", to);
		}
		if(rstatus != null && !rstatus.trim().equals("") && !rstatus.trim().equalsIgnoreCase("ALL")){
			hql += " and poir.status = :STATUS ";
			map.put("STATUS", rstatus.trim().toUpperCase());
		}
		hql += " group by  co.currency";
		
		List list = query(hql,map);
		
		// Both Money holders are attached before the query, so the result is never null even when
		// no rows match.
		PoReceiverByDateSummaryResult result = new PoReceiverByDateSummaryResult();
		Money std = new Money();
		Money avg = new Money();
		result.setTotalStdCost(std);
		result.setTotalAvgCost(avg);
		if(list != null && list.size() > 0) {
			// Only the first currency group is read.
			Object[] items = (Object[])list.get(0);
			BigDecimal totalStd = (BigDecimal)items[0];
			BigDecimal totalAvg = (BigDecimal)items[1];
			String currency = (String)items[2];
			result.getTotalAvgCost().setCurrency(currency);
			result.getTotalAvgCost().setValue(totalAvg);
			result.getTotalStdCost().setCurrency(currency);
			result.getTotalStdCost().setValue(totalStd);
		}
		hql = "select sum(pt.standardCost*poir.quantityReceived) as totalStd, " +
					"sum(pt.averageCost*poir.quantityReceived) as totalAvg, " +
					"co.currency " +
					"from ToolInventory pt, ReceiverItem poir, Receiver por, Company co " +
					"where poir.partNumber = pt.pk.partNumber and poir.partType = pt.pk.partType " +
					"and poir.partFrom='TOOL ROOM' " +
					" and por.receiverNumber = poir.pk.receiverNumber ";
		// The parameter map from the first pass is reused, and each key is put again with the same
		// value for the rebuilt tool query.
		if(poNumber != null && !poNumber.trim().equals("")) {
			hql += " and poir.purchaseOrderNumber like :PO ";
			map.put("PO", poNumber.trim().toUpperCase() + "%");
		}
		if(recNumber != null && !recNumber.trim().equals("")) {
			hql += " and poir.pk.receiverNumber like :REC ";
			map.put("REC", recNumber.trim().toUpperCase() + "%");
		}
		if(vendorId != null && !vendorId.trim().equals("")) {
			hql += " and por.vendorId like :ID ";
			map.put("ID", vendorId.trim().toUpperCase() + "%");
		}
		if(pnLike != null && !pnLike.trim().equals("")) {
			hql += " and poir.partNumber like :PNL ";
			map.put("PNL", pnLike.trim().toUpperCase() + "%");
		}
		if(paType != null && !paType.trim().equals("") && !paType.trim().equalsIgnoreCase("ALL")) {
			hql += " and poir.partType = :PAT ";
			map.put("PAT", paType.trim().toUpperCase());
		}
		if(from != null && to != null) {
			hql += " and por.dateReceived between :FROMD and :TOD";
			map.put("FROMD", from);
			map.put("TOD", to);
		} else if(from != null && to == null) {
			hql += " and por.dateReceived >= :FROMD ";
			map.put("FROMD", from);
		} else if(from == null && to != null) {
			hql += " and por.dateReceived <= :TOD ";
			map.put("TOD", to);
		}
		if(rstatus != null && !rstatus.trim().equals("") && !rstatus.trim().equalsIgnoreCase("ALL")){
			hql += " and poir.status = :STATUS ";
			map.put("STATUS", rstatus.trim().toUpperCase());
		}
		hql += " group by  co.currency";
		
		list = query(hql,map);
		
		if(list != null && list.size() > 0) {
			Object[] items = (Object[])list.get(0);
			BigDecimal totalStd = (BigDecimal)items[0];
			BigDecimal totalAvg = (BigDecimal)items[1];
			String currency = (String)items[2];
			// The tool room totals are added to the values from the first pass. The currency set
			// by the first pass is kept.
			result.getTotalAvgCost().setValue(result.getTotalAvgCost().getValue().add(totalAvg));
			result.getTotalStdCost().setValue(result.getTotalStdCost().getValue().add(totalStd));
		}
		return result;
	}

	/**
	 * Convenience wrapper: the PO is prefix matched, the part number is prefix matched, and there
	 * is no project, source, currency, account, unit or warehouse filter.
	 */
	private List findPoReceiverItems(String poNumber, String recNumber, String vendorId, String pnLike, String paType, Date fromDate, Date toDate, String status, int firstIndex, int maxLength) throws DBAccessException {
		return findPoReceiverItemListResultsByDate(poNumber, null, true, recNumber, vendorId, false, pnLike, paType, null, fromDate, toDate, status, null, null, null, null, firstIndex, maxLength);
	}
	
	/**
	 * Generate the date condition related PO receiver item records 
	 * 
	 * @param poNumber		POnNUMBER like (or) <b>isPoNumberLike</b>
	 * @param project		ProjectNAME like
	 * @param isPoNumberLike Boolean sign for like 'po%' or po
	 * @param recNumber		Receiver number like rn
	 * @param vendorId		vendor id like
	 * @param isMatch		boolean sign for like or matching
	 * @param pnLike		pn like 'pn%' or pn
	 * @param paType		pa type mode
	 * @param paFrom		pn from mode
	 * @param fromDate		START DATE
	 * @param toDate		END   DATE
	 * @param rstatus		Receiver status
	 * @param currency		currency type like CNY|USD
	 * @param accountNumber account number
	 * @param companyUnitId company unit id
	 * @param branchWarehouses warehouse list
	 * @param firstIndex	The first index of the result
     * @param maxLength		The max show length of the result
     * 
     * @return
     * @throws DBAccessException
     * @see POReceiverItemListResult
	 */
	private List findPoReceiverItemListResultsByDate(String poNumber, String project, boolean isPoNumberLike, String recNumber, String vendorId, boolean isMatch, String pnLike, String paType, String paFrom, Date fromDate, Date toDate, String rstatus, String currency, String accountNumber, String companyUnitId, String[] branchWarehouses, int firstIndex, int maxLength) throws DBAccessException {
		// Whole-day bounds from BB2Util start the from day at its minimum time and end the to day
		// at its maximum time.
		Date from = BB2Util.getDateWithMinTime(fromDate);
		Date to = BB2Util.getDateWithMaxTime(toDate);
		String inventoryTable = "";
		String hql = "";
		if(paFrom != null && !"".equalsIgnoreCase(paFrom)) {
			inventoryTable = (paFrom.equalsIgnoreCase("INVENTORY") ? "PartInventory" : "ToolInventory");
			// Each alias must match a property of POReceiverItemListResult, because
			// findByHqlTransformer fills the results by alias name.
			hql = "select poir.pk.receiverNumber as receiverNumber, " +
					" poir.pk.receiverItemNumber as itemNumber, " +
					" poir.status as status, " +
					" poir.partNumber as partNumber, " +
					" poir.partType as partType, " +
					" poir.partFrom as partFrom, " +
					" poir.quantityReceived as qtyReceived, " +
					" por.dateReceived as receivedDate, " +
					" por.vendorId as vendorId, " +
					" poi.quantityOrdered as qtyOrdered, " +
					" poi.quantityReceived as poReceived, " +
					" poi.pk.purchaseOrderNumber as poNumber, " +
					" poi.description as description, " +
					" poir.location as location, " +
					" por.buyer as buyer, " +
					" por.vendorShipDate as vendorShipDate, " +
					" poi.dateRequired as poShipDate, " +
					" poi.original as origialShipDate, " +
					" poir.extendPrice as extendedCost, "+
					"poir.costPerUnit as costPerUnit, " +
					"poir.taxRate as taxRate, " +					
					" por.currency as currency, " +
					" por.exchange as exchangeRate, " +
					" poir.discount as discount, " +
					" por.vendorPackage as vendorPackage, " +
					" por.debitAccount as accountNumber, " +
					" por.companyUnitId as companyUnitId, " +
					" por.projectName as projectName " +
					"from PurchaseOrderItem poi, Receiver por, ReceiverItem poir " +
					" where poi.pk.purchaseOrderNumber = por.purchaseOrderNumber " +
					" and poi.pk.purchaseOrderItemNumber = poir.pk.receiverItemNumber " +
					" and por.receiverNumber = poir.pk.receiverNumber ";
		} else {
			hql = "select poir.pk.receiverNumber as receiverNumber, " +
					" poir.pk.receiverItemNumber as itemNumber, " +
					" poir.status as status, " +
					" poir.partNumber as partNumber, " +
					" poir.partType as partType, " +
					" poir.partFrom as partFrom, " +
					" poir.quantityReceived as qtyReceived, " +
					" por.dateReceived as receivedDate, " +
					" por.vendorId as vendorId, " +
					" poi.quantityOrdered as qtyOrdered, " +
					" poi.quantityReceived as poReceived, " +
					" poi.pk.purchaseOrderNumber as poNumber, " +
					" poi.description as description, " +
					" poir.location as location, " +
					" por.buyer as buyer, " +
					" por.vendorShipDate as vendorShipDate, " +
					" poi.dateRequired as poShipDate, " +
					" poi.original as origialShipDate, " +
					" poir.extendPrice as extendedCost, "+
					"poir.costPerUnit as costPerUnit, " +
					"poir.taxRate as taxRate, " +
					" por.currency as currency, " +
					" por.exchange as exchangeRate, " +
					" poir.discount as discount, " +
					" por.vendorPackage as vendorPackage, " +
					" por.debitAccount as accountNumber, " +
					" por.companyUnitId as companyUnitId, " +
					" por.projectName as projectName " +
					" from PurchaseOrderItem poi, Receiver por, ReceiverItem poir " +
					" where poi.pk.purchaseOrderNumber = por.purchaseOrderNumber " +
					" and poi.pk.purchaseOrderItemNumber = poir.pk.receiverItemNumber " +
					" and por.receiverNumber = poir.pk.receiverNumber ";
		}
		HashMap map = new HashMap();
		if(poNumber != null && !poNumber.trim().equals("")) {
			// isPoNumberLike chooses a prefix match or an exact match. Both forms are trimmed and
			// upper-cased.
			if(isPoNumberLike) {
				hql += " and poir.purchaseOrderNumber like :PO ";
				map.put("PO", poNumber.trim().toUpperCase() + "%");
			} else {
				hql += " and poir.purchaseOrderNumber = :PO ";
				map.put("PO", poNumber.trim().toUpperCase());
			}
		}
		// The project value is neither trimmed nor upper-cased, unlike the other text filters, and
		// it is prefix matched as given.
		if( project!=null && !"".equals(project)){
			hql +=  "and por.projectName like :PROJECT ";
			map.put("PROJECT", project + "%");
		}
		
		if(recNumber != null && !recNumber.trim().equals("")) {
			hql += " and poir.pk.receiverNumber like :REC ";
			map.put("REC", recNumber.trim().toUpperCase() + "%");
		}
		if(vendorId != null && !vendorId.trim().equals("")) {
			hql += " and por.vendorId like :ID ";
			map.put("ID", vendorId.trim().toUpperCase() + "%");
		}
		if(pnLike != null && !pnLike.trim().equals("")) {
			// isMatch chooses an exact part number or a prefix match.
			if(isMatch) {
				hql += " and poir.partNumber = :PNL ";
				map.put("PNL", pnLike.trim().toUpperCase());
			} else {
				hql += " and poir.partNumber like :PNL ";
				map.put("PNL", pnLike.trim().toUpperCase() + "%");
			}
		}
		// paType "ALL", in any case, adds no type condition.
		if(paType != null && !paType.trim().equals("") && !paType.trim().equalsIgnoreCase("ALL")) {
			hql += " and poir.partType = :PAT ";
			map.put("PAT", paType.trim().toUpperCase());
		}
		if(paFrom != null && !paFrom.trim().equals("")) {
			hql += " and poir.partFrom=:PF ";
			map.put("PF", paFrom.trim());
		}
		if(from != null && to != null) {
			hql += " and por.dateReceived between :FROMD and :TOD";
			map.put("FROMD", from);
			map.put("TOD", to);
		} else if(from != null && to == null) {
			hql += " and por.dateReceived >= :FROMD ";
			map.put("FROMD", from);
		} else if(from == null && to != null) {
			hql += " and por.dateReceived <= :TOD ";
			map.put("TOD", to);
		}
		// "OPEN or RECEIVED" becomes the two-value list {RECEIVED, OPEN}. Any other status is
		// trimmed and bound as a one-element list.
		if(rstatus != null && !rstatus.trim().equals("") && !rstatus.trim().equalsIgnoreCase("ALL")) {
			hql += " and por.status in (:STATUS) ";
			String[] status = null;
			if(rstatus.equalsIgnoreCase("OPEN or RECEIVED")) {
				status = new String[]{"RECEIVED", "OPEN"};
			} else {
				status = new String[] {rstatus.trim()};
			}
			map.put("STATUS", status);
		}
		if(currency != null && !currency.trim().equals("")) {
			hql += " and por.currency like :CURRENCY ";
			map.put("CURRENCY", currency + "%");
		}
		if (BB2Util.isNotEmptyString(accountNumber)){
			hql += " and por.debitAccount = :ACCOUNTNUMBER ";
			map.put("ACCOUNTNUMBER",accountNumber);
		}
		if(BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")){
			hql += " and por.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID",companyUnitId);
		}
		// Warehouses form a parenthesised OR of location prefix matches, as in
		// findWOReceiverItems.
		if(branchWarehouses != null && branchWarehouses.length > 0){
			hql += " and (";
			for(int i = 0; i < branchWarehouses.length; i++){
				if(i != 0) hql += " or ";
				hql += " poir.location like :LOCATIONLIKE" + i + " ";
				map.put("LOCATIONLIKE" + i, branchWarehouses[i]+"%");
			}
			hql += " ) ";
		}						
		hql += " order by poir.pk.receiverNumber DESC, poir.pk.receiverItemNumber ASC";
		// Rows first get localized part descriptions (describing), then standard cost and extended
		// standard cost (stdCost), all in place.
		return stdCost(describing(findByHqlTransformer(hql, map, POReceiverItemListResult.class, firstIndex, maxLength)));
	}
	
	/**
	 * Sets each row's standard cost for this system and the extended standard cost. For example
	 * std 2.50 × qty received 8 gives 20.00.
	 */
	private List stdCost(List lists) throws DBAccessException {
		if(lists == null || lists.size() == 0) return lists;
		BB2Part part = null;
		String desc = null;
		Iterator it = lists.iterator();
		while(it.hasNext()) {
			Object item = it.next();
			if(item instanceof POReceiverItemListResult) {
				POReceiverItemListResult t = (POReceiverItemListResult)item;
				part = new BB2Part(t.getPartNumber(), t.getPartType(), t.getPartType());
				BigDecimal stdCost = CommonUtil.getStdCost(part, getSystem());
				t.setStandardCost(stdCost);
				t.setStandardExtendedCost(stdCost.multiply(t.getQtyReceived()));
				if(desc != null && !desc.trim().equals("")) {
					t.setDescription(desc);
				}
			}
		}
		return lists;
	}
	
	/**
	 * Replaces each row's description with the one CommonUtil gives for the account's language. A
	 * blank or missing lookup keeps the description from the query.
	 */
	private List describing(List lists) throws DBAccessException {
		if(lists == null || lists.size() == 0) return lists;
		BB2Part part = null;
		String desc = null;
		Iterator it = lists.iterator();
		while(it.hasNext()) {
			Object item = it.next();
			if(item instanceof POReceiverItemListResult) {
				POReceiverItemListResult t = (POReceiverItemListResult)item;
				part = new BB2Part(t.getPartNumber(), t.getPartType(), t.getPartType());
				desc = CommonUtil.getPartDescription(part, getLanguage(), getSystem());
				if(desc != null && !desc.trim().equals("")) {
					t.setDescription(desc);
				}
			}
		}
		return lists;
	}
	
	/**
	 * Count counterpart of findPoReceiverItemListResultsByDate. The PO filter here is always a
	 * prefix match, and the other filters must stay the same as the list query's.
	 */
	private int getPoReceiverItemListResultsCount(String poNumber, String project, String recNumber, String vendorId, boolean isMatch, String pnLike, String paType, String paFrom, Date fromDate, Date toDate, String rstatus, String currency, String accountNumber, String companyUnitId, String[] branchWarehouses) throws DBAccessException {
		Date from = BB2Util.getDateWithMinTime(fromDate);
		Date to = BB2Util.getDateWithMaxTime(toDate);
		String hql = "select count(*) " +
			"from PurchaseOrderItem poi, Receiver por, ReceiverItem poir " +
			" where poi.pk.purchaseOrderNumber = poir.purchaseOrderNumber " +
			"and poi.pk.purchaseOrderItemNumber = poir.pk.receiverItemNumber " +
			" and por.receiverNumber = poir.pk.receiverNumber ";
		HashMap map = new HashMap();
		if(poNumber != null && !poNumber.trim().equals("")) {
			hql += " and poir.purchaseOrderNumber like :PO ";
			map.put("PO", poNumber.trim().toUpperCase() + "%");
		}
		if( project!=null && !"".equals(project)){
			hql +=  "and por.projectName like :PROJECT ";
			map.put("PROJECT", project + "%");
		}

		if(recNumber != null && !recNumber.trim().equals("")) {
			hql += " and poir.pk.receiverNumber like :REC ";
			map.put("REC", recNumber.trim().toUpperCase() + "%");
		}
		if(vendorId != null && !vendorId.trim().equals("")) {
			hql += " and por.vendorId like :ID ";
			map.put("ID", vendorId.trim().toUpperCase() + "%");
		}
		if(pnLike != null && !pnLike.trim().equals("")) {
			if(isMatch) {
				hql += " and poir.partNumber = :PNL ";
				map.put("PNL", pnLike.trim().toUpperCase());
			} else {
				hql += " and poir.partNumber like :PNL ";
				map.put("PNL", pnLike.trim().toUpperCase() + "%");
			}
		}
		if(paType != null && !paType.trim().equals("") && !paType.trim().equalsIgnoreCase("ALL")) {
			hql += " and poir.partType = :PAT ";
			map.put("PAT", paType.trim().toUpperCase());
		}
		if(paFrom != null && !paFrom.trim().equals("")) {
			hql += " and poir.partFrom=:PF ";
			map.put("PF", paFrom.trim());
		}
		if(from != null && to != null) {
			hql += " and por.dateReceived between :FROMD and :TOD";
			map.put("FROMD", from);
			map.put("TOD", to);
		} else if(from != null && to == null) {
			hql += " and por.dateReceived >= :FROMD ";
			map.put("FROMD", from);
		} else if(from == null && to != null) {
			hql += " and por.dateReceived <= :TOD ";
			map.put("TOD", to);
		}
		// The same status expansion as the list query, so "OPEN or RECEIVED" counts both statuses.
		if(rstatus != null && !rstatus.trim().equals("") && !rstatus.trim().equalsIgnoreCase("ALL")) {
			hql += " and por.status in (:STATUS) ";
			String[] status = null;
			if(rstatus.equalsIgnoreCase("OPEN or RECEIVED")) {
				status = new String[]{"RECEIVED", "OPEN"};
			} else {
				status = new String[] {rstatus.trim()};
			}
			map.put("STATUS", status);
		}
		if(currency != null && !currency.trim().equals("")) {
			hql += " and por.currency like :CURRENCY ";
			map.put("CURRENCY", currency + "%");
		}
		if (BB2Util.isNotEmptyString(accountNumber)){
			hql += " and por.debitAccount = :ACCOUNTNUMBER ";
			map.put("ACCOUNTNUMBER",accountNumber);
		}
		if( BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")){
			hql += " and por.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID",companyUnitId);
		}
		if(branchWarehouses != null && branchWarehouses.length > 0){
			hql += " and (";
			for(int i = 0; i < branchWarehouses.length; i++){
				if(i != 0) hql += " or ";
				hql += " poir.location like :LOCATIONLIKE" + i + " ";
				map.put("LOCATIONLIKE" + i, branchWarehouses[i]+"%");
			}
			hql += " ) ";
		}
		return getCount(hql, map);
	}
	
	/**
	 * Generate the date condition related total amount for PO receiver record list.
	 * 
	 * @param poNumber
	 * @param project
	 * @param vendorId
	 * @param pnLike
	 * @param paType
	 * @param paFrom
	 * @param fromDate
	 * @param toDate
	 * @param rstatus
	 * @param currency
	 * @param accountNumber
	 * @param companyUnitId
	 * @param branchWarehouses
	 * @return
	 * @throws DBAccessException
	 * @see TotalByDateResult
	 */
	public List getTotalPOReceiverResult(String poNumber, String project, String vendorId, String pnLike, String paType, String paFrom, Date fromDate, Date toDate, String rstatus, String currency, String accountNumber, String companyUnitId, String[] branchWarehouses) throws DBAccessException{
		// Returns one totals row per receiver currency, followed by one row converted to the local
		// currency.
		Date from = BB2Util.getDateWithMinTime(fromDate);
		Date to = BB2Util.getDateWithMaxTime(toDate);
		
		// Any paFrom other than "INVENTORY", including null, selects ToolInventory and its native
		// table.
		String inventoryTable = "INVENTORY".equalsIgnoreCase(paFrom) ? "PartInventory" : "ToolInventory";
		String inventorySqlTable = "INVENTORY".equalsIgnoreCase(paFrom) ? "pt" : "tp";
		// A pn 'NA' row is inserted before the totals and deleted at the end. The two statements
		// must stay paired around both queries.
		String insertSql = "insert ignore into "+inventorySqlTable+" (pn) values ('NA')";
		updateBySql(insertSql);
		
		String hql1 = "select sum(poir.extendPrice) as subTotal, " +
			"sum(poir.apReceived) as totalRecOrShip, " +
			" sum(poir.apOpen) as totalOpen, " +
			"sum(poir.apTax) as totalTax, " +
			"sum(poir.apTotal) as grandTotal, " +
			"por.currency as currency " +
			" from Receiver por, ReceiverItem poir " +
			" where por.receiverNumber = poir.pk.receiverNumber ";
		
		ArrayList list = new ArrayList();
		HashMap map = new HashMap();
		
		// hql holds only the shared filter conditions. It is appended to both selects so both
		// totals use identical filters.
		String hql="";
		
		if(poNumber != null && !poNumber.trim().equals("")) {
			hql += " and poir.purchaseOrderNumber like :PO ";
			map.put("PO", poNumber.trim().toUpperCase() + "%");
		}
		if( project!=null && !project.trim().equals("")){
			hql +=  "and por.projectName like :PROJECT ";
			map.put("PROJECT", project + "%");
		}
		if(vendorId != null && !vendorId.trim().equals("")) {
			hql += " and por.vendorId like :ID ";
			map.put("ID", vendorId.trim().toUpperCase() + "%");
		}
		if(pnLike != null && !pnLike.trim().equals("")) {
			hql += " and poir.partNumber like :PNL ";
			map.put("PNL", pnLike.trim().toUpperCase() + "%");
		}
		if(paType != null && !paType.trim().equals("") && !paType.trim().equalsIgnoreCase("ALL")) {
			hql += " and poir.partType = :PAT ";
			map.put("PAT", paType.trim().toUpperCase());
		}
		
		if(from != null && to != null) {
			hql += " and por.dateReceived between :FROMD and :TOD";
			map.put("FROMD", from);
			map.put("TOD", to);
		} else if(from != null && to == null) {
			hql += " and por.dateReceived >= :FROMD ";
			map.put("FROMD", from);
		} else if(from == null && to != null) {
			hql += " and por.dateReceived <= :TOD ";
			map.put("TOD", to);
		}
		if(rstatus != null && !rstatus.trim().equals("") && !rstatus.trim().equalsIgnoreCase("ALL")) {
			hql += " and por.status in (:STATUS) ";
			String[] status = null;
			if(rstatus.equalsIgnoreCase("OPEN or RECEIVED")) {
				status = new String[]{"RECEIVED", "OPEN"};
			} else {
				status = new String[] {rstatus.trim()};
			}
			map.put("STATUS", status);
		}
		if(currency != null && !currency.trim().equals("")) {
			hql += " and por.currency like :CURRENCY ";
			map.put("CURRENCY", currency + "%");
		}
		if (BB2Util.isNotEmptyString(accountNumber)){
			hql += " and por.debitAccount = :ACCOUNTNUMBER ";
			map.put("ACCOUNTNUMBER",accountNumber);
		}
		if( BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")){
			hql += " and por.companyUnitId = :COMPANYUNITID ";
			map.put("COMPANYUNITID",companyUnitId);
		}
		if(branchWarehouses != null && branchWarehouses.length > 0){
			hql += " and (";
			for(int i = 0; i < branchWarehouses.length; i++){
				if(i != 0) hql += " or ";
				hql += " poir.location like :LOCATIONLIKE" + i + " ";
				map.put("LOCATIONLIKE" + i, branchWarehouses[i]+"%");
			}
			hql += " ) ";
		}
		
		String hql2 = " group by por.currency ";
		
		// The per-currency totals are grouped by por.currency, giving one TotalByDateResult per
		// currency.
		list = (ArrayList)findByHqlTransformer(hql1+hql+hql2,map,TotalByDateResult.class,0,Integer.MAX_VALUE);
		
		// The local currency code is placed into the select as a literal, so the converted row
		// reports it as its currency.
		String localcurrency = new	CompanySettingsDao(getBB2Account()).getLocalCurrency();
		String subhql = "";
        // With a source given, the converted row also sums quantity received × standardCost from
        // the chosen inventory table.
        if( paFrom != null && !"".equalsIgnoreCase(paFrom)){
			subhql = "select '"+localcurrency+"' as currency,sum(poir.extendPrice/por.exchange) as subTotal, sum(poir.apReceived/por.exchange) as totalRecOrShip, " +
			" sum(poir.apOpen/por.exchange) as totalOpen, sum(poir.apTax/por.exchange) as totalTax, sum(poir.apTotal/por.exchange) as grandTotal, " +
			" sum(poir.quantityReceived * pi.standardCost) as totalStandardCost "+
			" from Receiver por, ReceiverItem poir, "+inventoryTable+" pi "+
			" where por.receiverNumber = poir.pk.receiverNumber " +
			" and poir.partNumber = pi.pk.partNumber and poir.partType = pi.pk.partType ";
        }else{
			// Without a source there is no inventory join and no standard cost total. Every amount
			// is divided by the receiver's exchange rate, so 115.00 at 1.15 gives 100.00.
			subhql = "select '"+localcurrency+"' as currency,sum(poir.extendPrice/por.exchange) as subTotal, sum(poir.apReceived/por.exchange) as totalRecOrShip, " +
			" sum(poir.apOpen/por.exchange) as totalOpen, sum(poir.apTax/por.exchange) as totalTax, sum(poir.apTotal/por.exchange) as grandTotal " +
			" from Receiver por, ReceiverItem poir " +
			" where por.receiverNumber = poir.pk.receiverNumber ";
        }
		
       
		// No group by is added here, so the converted totals come back as a single row.
		List sublist = (ArrayList)findByHqlTransformer(subhql+hql,map,TotalByDateResult.class,0,Integer.MAX_VALUE);
		
		// The local-currency row is placed after all the per-currency rows.
		list.addAll(sublist);
		
		String deleteSql = "delete from "+inventorySqlTable+" where pn = 'NA'";
		updateBySql(deleteSql);
				
		return list;
	}
	
	private int getPoReceiverItemsCount(String poNumber, String recNumber, String vendorId, String pnLike, String paType, Date fromDate, Date toDate, String rstatus) throws DBAccessException {
		// The list-side wrapper findPoReceiverItems applies the same filters, so this count agrees
		// with it.
		return getPoReceiverItemListResultsCount(poNumber, null, recNumber, vendorId, false, pnLike, paType, null, fromDate, toDate, rstatus, null, null, null, null);
	}

	/**
	 * Set Reference Document 2
	 * @param itemPk
	 * @param refdoc2
	 * @throws DBAccessException
	 */
	public void setRefDoc2(ReceiverItemPK itemPk, String refdoc2) throws DBAccessException {
		// Bulk HQL update that writes the column directly, so any ReceiverItem already loaded in a
		// session keeps the old value until it is reloaded.
		String hql = "update ReceiverItem set referenceDoc2=:REFDOC where rn=:RN and pi=:PI";
		HashMap map = new HashMap();
		map.put("RN", itemPk.getReceiverNumber());
		map.put("PI", itemPk.getReceiverItemNumber());
		map.put("REFDOC", refdoc2);
		update(hql, map);
	}

	/**
	 * Count the latest date for every(pn|pa) combinations PO Received date.
	 * @param pnLike
	 * @param paType
	 * @param startDate
	 * @param set
	 * @return
	 * @throws DBAccessException
	 */
	public LinkedHashMap countMaxPOReceivedDate(String pnLike, String paType, Date startDate, LinkedHashMap set) throws DBAccessException {
		// For each part and type from INVENTORY receipts, merges the latest received date into the
		// caller's map. The map is changed in place and also returned.
		String hql = "select poir.partNumber, poir.partType, max(por.dateReceived) from ReceiverItem as poir, Receiver as por where por.receiverNumber=poir.pk.receiverNumber and poir.partFrom=:PF ";
		HashMap map = new HashMap();
		map.put("PF", "INVENTORY");
		if(startDate != null) {
			java.sql.Date start = new java.sql.Date(startDate.getTime());
			hql += " and por.dateReceived>=:START ";
			map.put("START", start);
		}
		if(pnLike != null && !pnLike.trim().equals("")) {
			hql += " and poir.partNumber like :PN ";
			// pnLike gets '%' appended without trimming, so it is a prefix match on the value as
			// given.
			map.put("PN", pnLike + "%");
		}
		if(paType != null && !paType.trim().equals("") && !paType.trim().equalsIgnoreCase("ALL")) {
			hql += " and poir.partType = :PA ";
			map.put("PA", paType);
		}
		hql += " group by poir.partNumber, poir.partType";
		List list = (List)queryWithOutOrderBy(hql, map);
		if(list != null) {
			Iterator iter = list.iterator();
			while(iter.hasNext()) {
				Object item = iter.next();
				if(item == null) continue;
				Object[] items = (Object[])item;
				String pn = (String)items[0];
				String pa = (String)items[1];
				Date maxDate = (Date)items[2];
				PartPK key = new PartPK(pn, pa);
				if(set.keySet().contains(key)) {
					Date oldDate =  (Date)set.get(key);
					// Only a strictly later date replaces the stored one. An equal date leaves the
					// entry unchanged.
					if(maxDate.after(oldDate)) {
						set.put(key, maxDate);
					}
				} else {
					set.put(key, maxDate);
				}
			}
		}
		return set;
	}
	
	/**
	 * Count the latest date for every(pn|pa) combinations WO Received date.
	 * @param pnLike
	 * @param paType
	 * @param startDate
	 * @param set
	 * @return
	 * @throws DBAccessException
	 */
	public LinkedHashMap countMaxWOReceivedDate(String pnLike, String paType, Date startDate, LinkedHashMap set) throws DBAccessException {
		// Same merge rule as countMaxPOReceivedDate, using WO receipt dates. Passing the same map
		// to both gives the latest date across PO and WO receipts.
		String hql = "select partNumber, partType, max(dateMade) from WorkOrderReceiver where partFrom=:PF ";
		HashMap map = new HashMap();
		map.put("PF", "INVENTORY");
		if(startDate != null) {
			java.sql.Date start = new java.sql.Date(startDate.getTime());
			hql += " and dateMade>=:START ";
			map.put("START", start);
		}
		if(pnLike != null && !pnLike.trim().equals("")) {
			hql += " and partNumber like :PN ";
			map.put("PN", pnLike + "%");
		}
		if(paType != null && !paType.trim().equals("") && !paType.trim().equalsIgnoreCase("ALL")) {
			hql += " and partType = :PA ";
			map.put("PA", paType);
		}
		hql += " group by partNumber, partType";
		List list = (List)queryWithOutOrderBy(hql, map);
		if(list != null) {
			Iterator iter = list.iterator();
			while(iter.hasNext()) {
				Object item = iter.next();
				if(item == null) continue;
				Object[] items = (Object[])item;
				String pn = (String)items[0];
				String pa = (String)items[1];
				Date maxDate = (Date)items[2];
				PartPK key = new PartPK(pn, pa);
				if(set.keySet().contains(key)) {
					Date oldDate =  (Date)set.get(key);
					if(maxDate.after(oldDate)) {
						set.put(key, maxDate);
					}
				} else {
					set.put(key, maxDate);
				}
			}
		}
		return set;
	}	
		
	/**
	 * Returns the smallest issued/required ratio over the parts of a WO item, capped at 1. For
	 * example A 6 of 10 and B 4 of 4 give 0.6. With no lines the result stays 1.
	 */
	private BigDecimal getIssuedRate(String woNum, String itemNum, boolean byOnhand) throws DBAccessException {
		BigDecimal v = BigDecimal.ONE;
		// Only lines with a positive quantity, and with a part number other than 'NA', are summed
		// per part.
		String hql = "select sum(quantity) as qty, sum(issueQuantity) as issu,partNumber,partType,partFrom,replacedItem from WorkOrderItemIssue where quantity>0 and pk.workOrderNumber=:WO and pk.workOrderItemNumber=:ITEM and partNumber!=:PN group by partNumber,partType,partFrom";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("WO", woNum);
		map.put("ITEM", itemNum);
		map.put("PN", "NA");
		WareHouseInventoryDao dao = null;
		// byOnhand creates an inventory DAO so that on-hand stock can count toward the issued
		// amount.
		if(byOnhand) dao = new WareHouseInventoryDao(getBB2Account());
		List list = (List)queryWithOutOrderBy(hql, map);
		HashMap<PartPK, BigDecimal[]> dataMap = new HashMap<PartPK, BigDecimal[]>();
		if(list != null && !list.isEmpty()) {
			for(Iterator it = (Iterator)list.iterator(); it.hasNext();){
				Object[] o = (Object[])it.next();
				BigDecimal qty = new BigDecimal(o[0].toString());
				BigDecimal issu = new BigDecimal(o[1].toString());
				qty = qty == null ? BigDecimal.ZERO : qty;
				issu = issu == null ? BigDecimal.ZERO : issu;
				String pn = o[2].toString();
				String pa = o[3].toString();
				String pf = o[4].toString();
				String replaced_item = o[5].toString();
				// a replacement is recorded as "pn,pa,ratio"; its quantities count toward the replaced part
				if(BB2Util.isNotEmptyString(replaced_item.trim())) {
					String[] text = replaced_item.split(",");
					String pn1 = text[0];
					String pa1 = text[1];
					// text[2] is the ratio. For example "X,P/A,2" with qty 20 and issued 10 adds
					// 10 and 5 to part X.
					BigDecimal ratio = new BigDecimal(text[2]);
					ratio = (ratio == null ? BigDecimal.ONE : ratio);
					PartPK pk = new PartPK(pn1, pa1);
					BigDecimal[] qtyAndIssu = dataMap.get(pk);
					if(qtyAndIssu == null)
						qtyAndIssu = new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO} ;
					// Division keeps 5 places and rounds toward positive infinity, so 10/3 becomes
					// 3.33334.
					qty = qty.divide(ratio, 5, BigDecimal.ROUND_CEILING);
					issu = issu.divide(ratio, 5, BigDecimal.ROUND_CEILING);
					qty = qty.add(qtyAndIssu[0]);
					issu = issu.add(qtyAndIssu[1]);
					qtyAndIssu = new BigDecimal[]{qty, issu};
					dataMap.put(pk, qtyAndIssu);
				} else {
					PartPK pk = new PartPK(pn, pa);
					BigDecimal[] qtyAndIssu = dataMap.get(pk);
					if(qtyAndIssu == null) {
						qtyAndIssu = new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO};
					}
					qty = qty.add(qtyAndIssu[0]);
					issu = issu.add(qtyAndIssu[1]);
					qtyAndIssu = new BigDecimal[]{qty, issu};
					dataMap.put(pk, qtyAndIssu);
				}
			}
		}
		// The second pass reads each row's own part. Rows whose part was folded into a replaced
		// part have no entry and are skipped.
		if(!list.isEmpty()) {
			for(Iterator it = (Iterator)list.iterator(); it.hasNext();){
				Object[] i = (Object[])it.next();
				BigDecimal qty = new BigDecimal(i[0].toString());
				BigDecimal issu = new BigDecimal(i[1].toString());
				String pn = i[2].toString();
				String pa = i[3].toString();
				String pf = i[4].toString();
				PartPK pk = new PartPK(pn, pa);
				BigDecimal[] qtyAndIssu = dataMap.get(pk);
				if(qtyAndIssu == null) continue;
				qty = qtyAndIssu[0];
				issu = qtyAndIssu[1];
				if(dao != null) {
					BigDecimal onhand = dao.getTotalOnhand(new BB2Part(pn, pa, pf));
					// On-hand stock is added to the issued amount, which is then capped at the
					// required quantity. For example 6 issued, 10 on hand and 10 required give 10.
					issu = issu.add(onhand);
					issu = (issu.compareTo(qty) > 0) ? qty : issu;
				}
				// Taking the minimum means the part with the lowest ratio limits the whole item.
				// 2/3 becomes 0.66667 after ceiling rounding.
				v = v.min(issu.divide(qty, 5, BigDecimal.ROUND_CEILING));
			}
		}
		return v;
	}
	
	private boolean issued(String woNum, String itemNum)  throws DBAccessException {
		// True when the item has any line with a positive quantity and a part number other than
		// 'NA'.
		String hql = "select count(*) from WorkOrderItemIssue where quantity>0 and pk.workOrderNumber=:WO and pk.workOrderItemNumber=:ITEM and partNumber!=:PN";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("WO", woNum);
		map.put("ITEM", itemNum);
		map.put("PN", "NA");
		return isExist(hql, map);
	}
	
	private BigDecimal getAssyQty(String woNum, String itemNum) throws DBAccessException {
		// Smallest on-hand ÷ per-assembly quantity over non-spare components of the item's bill.
		// For example 30/4 = 7.5 and 10/2 = 5 give 5.
		String hql = "select min(pt.onhand/bn.partQuantity) as qty from WorkOrderItem as woi, PartInventory as pt, BillItem as bn" +
			" where woi.pk.workOrderNumber=:WO and woi.pk.workOrderItemNumber=:ITEM" +
			" and woi.partNumber=bn.pk.billNumber and woi.partType=bn.pk.billType and woi.partFrom=:PF" +
			" and bn.partNumber=pt.pk.partNumber and bn.partType=pt.pk.partType and bn.sparePart='' and bn.partQuantity>0 " +
			" group by woi.partNumber,woi.partType,woi.partFrom";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("WO", woNum);
		map.put("ITEM", itemNum);
		map.put("PF", "INVENTORY");
		Object obj = queryObject(hql, map);
		// null means no bill components matched, which the caller treats as no limit.
		return obj == null ? null : new BigDecimal(obj.toString());
	}
	
	public List<WorkOrderItemCanAssyResult> getInitWorkOrderItemCanAssyResults(WorkOrderItemCanAssyAgent agent) throws DBAccessException{
		// Only OPEN items whose work order has the same OPEN status are listed, and 'NA' parts are
		// excluded.
		String hql = "select woi.pk as pk," +
				" woi.partNumber as partNumber, woi.partType as partType, woi.partFrom as partFrom, woi.revision as rev," +
				" woi.mfgStatus as mfgStatus, woi.description as description, woi.quantity as qty," +
				" woi.quantityAsm as asm, woi.startDate as startDate, woi.dateRequired as dateRequired " +
				" from WorkOrderItem as woi, WorkOrder as wo" +
				" where woi.pk.workOrderNumber=wo.workOrderNumber and woi.status=wo.status and woi.status=:STATUS and woi.partNumber!=:NA ";
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("STATUS", "OPEN");
		map.put("NA", "NA");
		if(agent != null) {
			// Each agent filter is trimmed and prefix matched. A null agent lists every open item.
			if(agent.getWoNumber() != null && !"".equals(agent.getWoNumber().trim())) {
				hql += " and woi.pk.workOrderNumber like :WO";
				map.put("WO", agent.getWoNumber().trim()+"%");
			} if(agent.getVendorID() != null && !"".equals(agent.getVendorID().trim())) {
				hql += " and wo.vendorId like :VID";
				map.put("VID", agent.getVendorID().trim()+"%");
			} if(agent.getPartNumber() != null && !"".equals(agent.getPartNumber().trim())) {
				hql += " and woi.partNumber like :PN";
				map.put("PN", agent.getPartNumber().trim()+"%");
			} if(agent.getToDate() != null) {
				hql += " and woi.dateRequired <= :TDATE";
				// The to date bounds dateRequired inclusively and is bound as a Timestamp.
				map.put("TDATE", new Timestamp(agent.getToDate().getTime()));
			}
		}
		List<WorkOrderItemCanAssyResult> list = findByHqlTransformer(hql, map, WorkOrderItemCanAssyResult.class);
		if(!list.isEmpty()) {
			for(WorkOrderItemCanAssyResult i : list) {
				// SETUP items with issued parts are limited by the issued rate. For example qty
				// 50, rate 0.6 and asm 10 give 20 available.
				if(i.getMfgStatus() != null && "SETUP".equals(i.getMfgStatus()) &&
						issued(i.getPk().getWorkOrderNumber(), i.getPk().getWorkOrderItemNumber())){
					i.setAvialQty(i.getQty().multiply(getIssuedRate(i.getPk().getWorkOrderNumber(), i.getPk().getWorkOrderItemNumber(), false)).subtract(i.getAsm()));
					if(agent != null && agent.isByOnHand()) {
						// With byOnHand, the maximum also counts on-hand stock through
						// getIssuedRate(..., true).
						i.setMaxAssyQty(i.getQty().multiply(getIssuedRate(i.getPk().getWorkOrderNumber(), i.getPk().getWorkOrderItemNumber(), true)).subtract(i.getAsm()));
					} else {
						i.setMaxAssyQty(i.getAvialQty());
					}
				} else {
					// Otherwise the limit is the smaller of the bill-based assembly quantity and
					// the item's short quantity.
					BigDecimal assyQty = getAssyQty(i.getPk().getWorkOrderNumber(), i.getPk().getWorkOrderItemNumber());
					BigDecimal shortQty = i.getShortQty();
					if(assyQty == null) { // no BOM components to limit the quantity
						i.setAvialQty(shortQty);
						i.setMaxAssyQty(shortQty);
					} else {
						BigDecimal qty = assyQty.min(shortQty);
						i.setAvialQty(qty);
						i.setMaxAssyQty(qty);
					}
				}
			}
		}
		return list;
	}
	
	private List<PartPK> getWOPartPKs() throws DBAccessException {
		// Distinct part keys of open WO items that are P/A MAKE parts from INVENTORY with a bill
		// set.
		String hql = "select distinct ps.pk from WorkOrderItem as woi, Part as ps" +
				" where woi.status=:STATUS and ps.pk.partNumber=woi.partNumber " +
				" and ps.pk.partType=woi.partType and ps.bill!='' and ps.makeBuy=:MB and woi.partType=:PA and woi.partFrom=:PF order by woi.partNumber";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("MB", "MAKE");
		map.put("PA", "P/A");
		map.put("PF", "INVENTORY");
		map.put("STATUS", "OPEN");
		return query(hql, map);
	}
	
	private List<PartPK> getSOPartPKs() throws DBAccessException {
		// Same selection as getWOPartPKs, taken from open sales order items.
		String hql = "select distinct ps.pk from SalesOrderItem as soi, Part as ps" +
				" where soi.status=:STATUS and ps.pk.partNumber=soi.partNumber " +
				" and ps.pk.partType=soi.partType and ps.bill!='' and ps.makeBuy=:MB and soi.partType=:PA and soi.partFrom=:PF order by soi.partNumber";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("MB", "MAKE");
		map.put("PA", "P/A");
		map.put("PF", "INVENTORY");
		map.put("STATUS", "OPEN");
		return query(hql, map);
	}
	
	private List<PartPK> getPartUsed(Date startDate) throws DBAccessException  {
		// Parts whose last in or last out date is on or after the start date.
		String hql = "select pk from PartInventory where (lastOutDate>=:OUTSDATE or lastInDate>=:INSDATE) ";
		HashMap<String,Object> map = new HashMap<String,Object>();
		java.sql.Date date = new java.sql.Date(startDate.getTime());
		map.put("OUTSDATE", date);
		map.put("INSDATE", date);
		return query(hql, map);
	}
	
	/**
	 * Picks the source of parts in a fixed order: explicit part numbers first, then WO parts, SO
	 * parts, or BOM assemblies. A null agent gives an empty list.
	 */
	public List<PartPK> getPartCanAssy(BOMCanAssyAgent agent) throws DBAccessException {
		List<PartPK> res = new ArrayList<PartPK>();
		if(agent != null) {
			if(agent.getPartNums() != null && !agent.getPartNums().isEmpty()) {
				for(String pn : agent.getPartNums()) {
					// Null entries are skipped. The others are trimmed, upper-cased and given type
					// "P/A".
					if(pn != null)
						res.add(new PartPK(pn.trim().toUpperCase(), "P/A"));
				}
			} else if(agent.isListWO()) {
				res.addAll(getWOPartPKs());
			} else if(agent.isListSO()) {
				res.addAll(getSOPartPKs());
			} else if(agent.isListBOM()) {
				Set set = new BillDao(getBB2Account()).getPartPKListOfAssembles(agent.getBillNumber(), agent.isRootBOM());
				if(agent.getUsedDate() != null) {
					// With a used date, the assemblies are narrowed to parts moved in or out since
					// that date.
					set.retainAll(this.getPartUsed(agent.getUsedDate()));
				}
				res.addAll(set);
			}
		}
		return res;
	}	
	
	/**
	 * Builds one result per key in the same order, with a separate lookup for each.
	 */
	public List<BOMCanAssyListResult> getBOMCanAssyListResults(ArrayList<PartPK> pks) throws DBAccessException {
		List<BOMCanAssyListResult> res = new ArrayList<BOMCanAssyListResult>();
		if(pks != null && !pks.isEmpty()) {
			for(PartPK pk : pks) {
				res.add(getBOMCanAssyListResult(pk));
			}
		}
		return res;
	}
	
	public BOMCanAssyListResult getBOMCanAssyListResult(PartPK pk) throws DBAccessException {
		// The left join keeps a part that has no inventory record, and its stock fields are then
		// null.
		String hql = "select ps.pk as pk, ps.description as description," +
				" pt.onhand as onhand, pt.onDemandQty as ondemand, pt.onOrderQty as onOrder " +
				" from Part ps left join ps.partInventory pt" +
				" where ps.pk.partNumber=:PN and ps.pk.partType=:PA";
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		BOMCanAssyListResult res = (BOMCanAssyListResult)getObjectByHqlTransformer(hql, map, BOMCanAssyListResult.class);
		if(res != null) {
			// The same map binds PN and PA to the bill number and type. Only P/A, non-spare
			// components with a positive quantity are counted.
			String hql2 = "select min(pt.onhand/bn.partQuantity) as qty" +
					" from BillItem as bn, PartInventory as pt" +
					" where bn.pk.billNumber=:PN and bn.pk.billType=:PA " +
					" and bn.partNumber=pt.pk.partNumber and bn.partType=pt.pk.partType" +
					" and bn.partQuantity>0 and bn.sparePart='' and bn.partType=:PA2 group by bn.pk.billNumber";
			map.put("PA2", "P/A");
			Object obj = queryObject(hql2, map);
			BigDecimal qty = BigDecimal.ZERO;
			if(obj != null)
				qty = new BigDecimal(obj.toString());
			// With no components the quantity stays 0. It is rounded to 4 places, so 7.5 becomes
			// 7.5000.
			res.setQty(qty.setScale(4, BigDecimal.ROUND_HALF_UP));
		} else {
			// A missing part gets a placeholder with its key and the description "NO exist"
			// instead of null.
			res = new BOMCanAssyListResult();
			res.setPk(pk);
			res.setDescription("NO exist");
		}
		
		return res;
	}

	/**
	 * Get all the receivers of a PO Number
	 * @param poNumber		the PO Number string
	 * @return				The list of receivers of the PO
	 * @throws DBAccessException
	 */
	public List<ReceiverVO> getPOReceiverByPONumber(String poNumber) throws DBAccessException {
		// Matches the PO number exactly, with no trimming or upper-casing.
		String hql = "from Receiver where purchaseOrderNumber = :PONUMBER";
		HashMap map = new HashMap();
		map.put("PONUMBER", poNumber);
		List list = PVFactory.getInstance().getVOList(query(hql, map));
		return list;
	}

	

	// ------------------------------------------------------------ lists for the warehouse bean


	/**
	 * The manufacturers and manufacturer part numbers listed on the purchase order item.
	 */
	public List getMfrMpnListResultsFor(PurchaseOrderItemPK pk) throws DBAccessException {
		// Lists the manufacturer rows of one PO item in their line order. The aliases map onto
		// MfrMpnListResult.
		String hql = "select m.manufacturerName as mfrName, m.manufacturerPartNumber as mpn "
			+ " from PurchaseOrderItemManufacturer m "
			+ " where m.pk.purchaseOrderNumber = :PO and m.pk.purchaseOrderItemNumber = :POI "
			+ " order by m.pk.itemNumber ";
		HashMap map = new HashMap();
		map.put("PO", pk.getPurchaseOrderNumber());
		map.put("POI", pk.getPurchaseOrderItemNumber());
		return findByHqlTransformer(hql, map, MfrMpnListResult.class, 0, Integer.MAX_VALUE, false);
	}
}
