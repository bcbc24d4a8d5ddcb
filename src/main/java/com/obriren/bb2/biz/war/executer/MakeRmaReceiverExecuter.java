/*
 * Receives returned goods against an open RMA and books each received quantity to its destination.
 * The constructor runs the checks: it loads the RMA, drops lines and details with no quantity, and
 * validates every NCR, sales order or work order named as a destination. It then builds in memory
 * the receivers, their items and the per-item destination details, and updates the RMA items'
 * received quantities and statuses. execute must run after that; it saves the RMA, numbers and
 * saves new receivers, and posts each detail to inventory, quality, orders or warehouse. The
 * receivers, details and itemNums maps carry the staged data from the checks to execute.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.NonConformanceDao;
import com.obriren.bb2.access.dao.RMAReceiverDao;
import com.obriren.bb2.access.dao.RmaDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.dao.WareHouseShippingDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.access.po.LogInventory;
import com.obriren.bb2.access.po.RMAReceiver;
import com.obriren.bb2.access.po.RMAReceiverItem;
import com.obriren.bb2.access.po.ReturnMaterialAuthorization;
import com.obriren.bb2.access.po.ReturnMaterialAuthorizationItem;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.NullFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.war.checker.DefaultReceivedToFilter;
import com.obriren.bb2.biz.war.checker.NewRMAReceiverNumberFilter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartInQAAgent;
import com.obriren.bb2.common.RMAReceiverItemPK;
import com.obriren.bb2.common.RMAReceiverListResult;
import com.obriren.bb2.common.ReceiverAgent;
import com.obriren.bb2.common.ReceiverItemAgent;
import com.obriren.bb2.common.ReceiverItemDetailAgent;
import com.obriren.bb2.common.ReturnMaterialAuthorizationItemPK;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemIssuePK;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

 /**
  * Instances are single-use: all staging happens in the constructor, so execute works only on the
  * state that check left behind.
  */
 public class MakeRmaReceiverExecuter extends Executer {
	private RmaDao rmaDao;

	private RMAReceiverDao dao;

	/**
	 * RMA header loaded in check; its item set is changed in memory and saved by execute.
	 */
	private ReturnMaterialAuthorization rmaPO;

	/**
	 * Receivers staged for this receipt, keyed by receiver number; the empty string key holds a
	 * receiver that has no number yet.
	 */
	private HashMap<String, RMAReceiver> receivers = new HashMap<String, RMAReceiver>();

	/**
	 * Destination details keyed by RMA item number alone, not by receiver number.
	 */
	private HashMap<String, HashSet<ReceiverItemDetailAgent>> details = new HashMap<String, HashSet<ReceiverItemDetailAgent>>();

	/**
	 * For each receiver number, the RMA item numbers received onto it in this request.
	 */
	private HashMap<String, HashSet<String>> itemNums = new HashMap<String, HashSet<String>>();

	/**
	 * Part-issued order number allocated once per work order item during one execute call.
	 */
	private Map<WorkOrderItemPK, Integer> orderNumberMap = new HashMap<WorkOrderItemPK, Integer>();

	/**
	 * Last part-issued line number used per work order item, so lines for the same work order item
	 * count up 1, 2, 3.
	 */
	private Map<WorkOrderItemPK, Short> itemNumberMap = new HashMap<WorkOrderItemPK, Short>();

	private WareHouseShippingDao shippingDao = null;

	/**
	 * All validation and in-memory staging happen here, so a BizException from check stops the
	 * receipt before anything is saved.
	 */
	public MakeRmaReceiverExecuter(ReceiverAgent agent, BB2Account account) throws BizException {
		super(account);
		dao = new RMAReceiverDao(getAccount());
		rmaDao = new RmaDao(getAccount());
		shippingDao = new WareHouseShippingDao(getAccount());
		check(agent);
	}

	/**
	 * Works through the staged receivers and posts each detail, then returns the list results for
	 * every receiver number touched; DBAccessException is rethrown as BizException.
	 */
	public Object execute() throws BizException {
		List<RMAReceiverListResult> list = new ArrayList<RMAReceiverListResult>();
		try {
			// Recomputes the header status from the item statuses that check set, before the first
			// save.
			refresh(rmaPO);
			rmaPO.setLastChangeUser(getLegalName());
			rmaPO.setLastChangeDate(new Date());
			rmaDao.updateReturnMaterialAuthorization(rmaPO);
			HashSet<String> res = new HashSet<String>();
			// Iterates over a copy of the keys because a new receiver is put back under its
			// assigned number inside the loop, which would otherwise change the HashMap during
			// iteration.
			for (String recNumber : new ArrayList<String>(receivers.keySet())) {
				RMAReceiver rmaRec = receivers.get(recNumber);
				// The empty key marks the receiver created in getReceiverFor for items with no
				// receiver number; it has to get a real number before it can be saved.
				if (recNumber.equals("")) {
					append(new NewRMAReceiverNumberFilter(rmaRec, "RMA_RECEIVER_NUMBER", "setReceiverNumber", rmaRec.getReceiverNumber()));
					// Copies the receiver's current number into every item key, so items and
					// header share the same receiver number.
					setRMAReceiver(rmaRec, rmaRec.getReceiverNumber());
					receivers.put(rmaRec.getReceiverNumber(), rmaRec);
					// The item numbers collected under the empty key move to the new number, so
					// the item loop below finds them.
					itemNums.put(rmaRec.getReceiverNumber(), itemNums.get(""));
				}
				dao.countAccount(rmaRec);
				dao.updateRMAReceiver(rmaRec);
				// Collects numbers for the final result lookup; a set keeps each receiver once.
				res.add(rmaRec.getReceiverNumber());
				HashSet<String> nums = itemNums.get(rmaRec.getReceiverNumber());
				for (String itemNum : nums) {
					RMAReceiverItemPK pk = new RMAReceiverItemPK(rmaRec.getReceiverNumber(), itemNum);
					RMAReceiverItem item = getItem(pk);
					BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
					BigDecimal totQtyRec = BigDecimal.ZERO;
					// Reference written to inventory logs, for example RMA R100 item 2 gives
					// "R100.2".
					String refDoc1 = rmaPO.getRmaNumber() + "." + itemNum;
					LogInventory log = null;
					// Because details are keyed by item number only, the same item number on two
					// receivers would share one detail set.
					HashSet<ReceiverItemDetailAgent> agents = details.get(itemNum);
					for (ReceiverItemDetailAgent detail : agents) {
						// receivedTo is matched case-insensitively after trimming; a value that
						// matches none of the branches still adds to the total but posts nothing.
						String receivedTo = detail.getReceivedTo().trim();
						totQtyRec = totQtyRec.add(detail.getReceivedQty());
						// NCR: the quantity goes to the NCR and into quality with the NCR number
						// as its source, and the log refers to the NCR number.
						if (receivedTo.equalsIgnoreCase("NCR")) {
							log = CommonUtil.getNewInstanceOfLogInventory(part, getLegalName(), refDoc1, getSystem());
							CommonUtil.receiveToNCR(detail.getToOrderNumber(), detail.getReceivedQty(), getSystem());
							PartInQAAgent agent = new PartInQAAgent();
							agent.setPart(part);
							agent.setQty(detail.getReceivedQty());
							agent.setReceivedFrom(detail.getToOrderNumber());
							agent.setCost(detail.getCost());
							agent.setNcrNumber(detail.getToOrderNumber());
							agent.setComments(detail.getReceivedQty() + " From RMA Receiver:" + rmaRec.getReceiverNumber());
							CommonUtil.receiveToQuality(agent, getAccount());
							CommonUtil.saveLogInventory(log, detail.getReceivedQty(), detail.getReceivedQty(), detail.getCost(), detail.getCost(), detail.getToOrderNumber(), getSystem());
						} else if (receivedTo.equalsIgnoreCase("QUALITY")) {
							log = CommonUtil.getNewInstanceOfLogInventory(part, getLegalName(), refDoc1, getSystem());
							PartInQAAgent agent = new PartInQAAgent();
							agent.setPart(part);
							agent.setQty(detail.getReceivedQty());
							agent.setReceivedFrom(rmaRec.getReceiverNumber() + "." + itemNum);
							agent.setCost(detail.getCost());
							agent.setSerialNo(item.getSerial());
							agent.setRefDoc(refDoc1);
							agent.setComments(detail.getReceivedQty() + " From RMA Receiver:" + rmaRec.getReceiverNumber());
							CommonUtil.receiveToQuality(agent, getAccount());
							ReturnMaterialAuthorizationItemPK rmaItemPk = new ReturnMaterialAuthorizationItemPK(item.getRmaNumber(), pk.getItemNumber());
							ReturnMaterialAuthorizationItem rmaItem = getItem(rmaItemPk);
							// Only the in-memory RMA item's quality quantity is raised here; it
							// is saved again with the RMA header after all receivers are posted.
							if (rmaItem != null) {
								rmaItem.setHqa(rmaItem.getHqa().add(detail.getReceivedQty()));
								CommonUtil.saveLogInventory(log, detail.getReceivedQty(), detail.getReceivedQty(), detail.getCost(), detail.getCost(), "QUALITY", getSystem());
							} else {
								throw new BizException("RMA_ITEM", BIZReason.RMA_ITEM_NOT_EXIST, rmaItemPk.getRmaNumber() + "." + rmaItemPk.getRmaItemNumber());
							}
						} else if (receivedTo.equalsIgnoreCase("SALESORDER")) {
							log = CommonUtil.getNewInstanceOfLogInventory(part, getLegalName(), refDoc1, getSystem());
							SalesOrderItemPK salesItemPk = new SalesOrderItemPK(detail.getToOrderNumber(), detail.getToItemNumber());
							CommonUtil.receiveToSalesOrderItem(salesItemPk, detail.getShipperNumber(), part, detail.getReceivedQty(), detail.getCost(), item.getSerial(), getAccount());
							CommonUtil.saveLogInventory(log, detail.getReceivedQty(), detail.getReceivedQty(), detail.getCost(), detail.getCost(), detail.getToOrderNumber() + "." + detail.getToItemNumber(), getSystem());
						} else if (receivedTo.equalsIgnoreCase("WORKORDER")) {
							log = CommonUtil.getNewInstanceOfLogInventory(part, getLegalName(), refDoc1, getSystem());
							WorkOrderItemPK woItemPk = new WorkOrderItemPK(detail.getToOrderNumber(), detail.getToItemNumber());
							// A group detail is issued against the work order item itself;
							// otherwise an issue key is built that also carries the detail's own
							// item number.
							if (detail.getIsGroup()) {
								CommonUtil.receiveToWorkOrderItemIssue(woItemPk, part.getPartPk(), part.getPartFrom(), detail.getReceivedQty(), detail.getCost(), true, getSystem());
								CommonUtil.saveLogInventory(log, detail.getReceivedQty(), detail.getReceivedQty(), detail.getCost(), detail.getCost(), detail.getToOrderNumber() + "." + detail.getToItemNumber(), getSystem());
							} else {
								WorkOrderItemIssuePK issuePk = new WorkOrderItemIssuePK();
								issuePk.setWorkOrderNumber(detail.getToOrderNumber());
								issuePk.setWorkOrderItemNumber(detail.getToItemNumber());
								issuePk.setItemNumber(detail.getItemNumber());
								CommonUtil.receiveToWorkOrderItemIssue(issuePk, part.getPartPk(), part.getPartFrom(), detail.getReceivedQty(), detail.getCost(), rmaRec.getRmaNumber() + "." + item.getPk().getItemNumber(), true, getSystem());
								CommonUtil.saveLogInventory(log, detail.getReceivedQty(), detail.getReceivedQty(), detail.getCost(), detail.getCost(), detail.getToOrderNumber() + "." + detail.getToItemNumber(), getSystem());
							}

							// Two details for the same work order item in one run share one
							// part-issued order number and get line numbers 1 and 2.
							Integer orderNumber = orderNumberMap.get(woItemPk);
							if (orderNumber == null) {
								orderNumber = shippingDao.getNextOrderNumberForPartIssued();
								orderNumberMap.put(woItemPk, orderNumber);
							}
							Short itemNumber = itemNumberMap.get(woItemPk);
							if (itemNumber == null) {
								itemNumber = 1;
							} else {
								itemNumber++;
							}
							itemNumberMap.put(woItemPk, itemNumber);
							CommonUtil.addPartIssued(orderNumber, itemNumber, rmaRec.getRmaNumber() + "." + item.getPk().getItemNumber(), woItemPk, part, item.getDescription(), detail.getReceivedQty(), detail.getCost(), item.getSerial(), "", getAccount());
						} else if (receivedTo.equalsIgnoreCase("WAREHOUSE")) {
							String locate = detail.getLocation();
							log = CommonUtil.getNewInstanceOfLogInventory(part, getLegalName(), refDoc1, locate, getSystem());
							CommonUtil.receiveToWareHouse(part.getPartPk(), part.getPartFrom(), detail.getReceivedQty(), detail.getCost(), locate, getSystem());
							CommonUtil.saveLogInventory(log, detail.getReceivedQty(), null, detail.getCost(), null, pk.getReceiverNumber() + "." + pk.getItemNumber(), getSystem());
						}
					}
					// The last-date reset happens only when something was received for the item;
					// usage is recounted for every item regardless.
					if (totQtyRec != null && totQtyRec.compareTo(BigDecimal.ZERO) > 0) {
						CommonUtil.resetLastDate(part, getAccount(), false);
					}
					CommonUtil.recountUsage(part, getAccount());
				}
			}
			// This second save carries the quality quantities raised in the loop.
			rmaDao.updateReturnMaterialAuthorization(rmaPO);
			list.addAll(dao.getRMAReceiverListResults(res.toArray()));
			return list;
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}

	/**
	 * Validates the request against the database and stages receivers, receiver items and details
	 * in the instance maps.
	 */
	private void check(ReceiverAgent agent) throws BizException {
		// Registers the header-level checkers and filters with the executer before the RMA number
		// is used to look anything up.
		append(new NotNullChecker("RECEIVER_AGENT", agent)).append(new ToUpcaseTextFilter(agent, "RMA_NUMBER", "setOrderNumber", agent.getOrderNumber())).append(new NotEmptyStringChecker("RMA_NUMBER", agent.getOrderNumber())).append(new ToUpcaseTextFilter(agent, "VENDOR_INVOICE", "setVendorInvoice", agent.getVendorInvoice())).append(new ToUpcaseTextFilter(agent, "VENDOR_SHIPPER", "setVendorShipperNumber", agent.getVendorShipperNumber())).append(new NotEmptyCollectionChecker("ITEMS_TO_RECEIVER", agent.getItems()));

		agent.refresh();
		try {
			// The RMA must exist and be OPEN; the comparison trims and ignores case.
			rmaPO = rmaDao.getReturnMaterialAuthorizationPOById(agent.getOrderNumber());
			if (rmaPO == null) {
				throw new BizException("RMA", BIZReason.RMA_NOT_EXIST, agent.getOrderNumber());
			}
			if (rmaPO.getStatus() == null || !rmaPO.getStatus().trim().equalsIgnoreCase("OPEN")) {
				throw new BizException("RMA", BIZReason.CAN_NOT_BE_RECEIVED);
			}
			// Header freight defaults to zero, so it is never null when the item loop starts.
			BigDecimal agentFreight = agent.getFreight() == null ? BigDecimal.ZERO : agent.getFreight();
			Iterator<ReceiverItemAgent> itItem = agent.getItems().iterator();
			while (itItem.hasNext()) {
				ReceiverItemAgent item = itItem.next();
				// NullFilter replaces a null receiver number with the empty string, which
				// getReceiverFor treats as "create a new receiver".
				append(new NotNullChecker("RECEIVER_ITEM_AGENT", item)).append(new ToUpcaseTextFilter(item, "ITEM_NUMBER", "setOrderItemNumber", item.getOrderItemNumber())).append(new NotEmptyStringChecker("ITEM_NUMBER", item.getOrderItemNumber())).append(new NullFilter(item, "RECEIVER_NUMBER", "setReceiverNumber", item.getReceiverNumber(), "")).append(new ToUpcaseTextFilter(item, "RECEIVER_NUMBER", "setReceiverNumber", item.getReceiverNumber()));
				// Lines with null or zero total quantity are removed from the agent's list, so
				// they get no receiver item and no share of the header freight.
				if (item.getTotalReceivedQty() == null || item.getTotalReceivedQty().compareTo(BigDecimal.ZERO) == 0) {
					itItem.remove();
					continue;
				}
				ReturnMaterialAuthorizationItemPK rmaItemPK = new ReturnMaterialAuthorizationItemPK(agent.getOrderNumber(), item.getOrderItemNumber());
				ReturnMaterialAuthorizationItem rmaItem = getItem(rmaItemPK);
				if (rmaItem == null) {
					throw new BizException("RMA_ITEM", BIZReason.RMA_ITEM_NOT_EXIST, rmaItemPK.getRmaNumber() + "." + rmaItemPK.getRmaItemNumber());
				}
				// Each RMA item received must be OPEN; a blank part source is defaulted to
				// INVENTORY on the in-memory item.
				if (rmaItem.getStatus() == null || !rmaItem.getStatus().trim().equalsIgnoreCase("OPEN")) {
					throw new BizException("RMA_ITEM", BIZReason.CAN_NOT_BE_RECEIVED);
				}
				if (rmaItem.getPartFrom() == null || rmaItem.getPartFrom().trim().equals("")) {
					rmaItem.setPartFrom("INVENTORY");
				}
				Iterator<ReceiverItemDetailAgent> itAgent = item.getReceivedToDetails().iterator();
				while (itAgent.hasNext()) {
					ReceiverItemDetailAgent iAgent = itAgent.next();
					append(new NotNullChecker("RECEIVER_ITEM_DETAIL_AGENT", iAgent)).append(new DefaultReceivedToFilter(iAgent, "RECEIVED_TO", "setReceivedTo", iAgent.getReceivedTo())).append(new ToUpcaseTextFilter(iAgent, "RECEIVED_TO", "setReceivedTo", iAgent.getReceivedTo())).append(new ToUpcaseTextFilter(iAgent, "LOCATION", "setLocation", iAgent.getLocation())).append(new ToUpcaseTextFilter(iAgent, "SHIPPER_NUMBER", "setShipperNumber", iAgent.getShipperNumber())).append(new ToUpcaseTextFilter(iAgent, "TO_ORDER_NUMBER", "setToOrderNumber", iAgent.getToOrderNumber())).append(new ToUpcaseTextFilter(iAgent, "TO_ITEM_NUMBER", "setToItemNumber", iAgent.getToItemNumber()));
					// Details with null or zero quantity are removed from the item's own
					// collection, which is the same set later stored in details.
					if (iAgent.getReceivedQty() == null || iAgent.getReceivedQty().compareTo(BigDecimal.ZERO) == 0) {
						itAgent.remove();
						continue;
					}
					// Each order-type destination must exist and be OPEN at both item and order
					// level; NCR destinations need an OPEN NCR.
					if (iAgent.getReceivedTo().equalsIgnoreCase("NCR")) {
						String status = new NonConformanceDao(getAccount()).getNCRStatus(iAgent.getToOrderNumber());
						if (status == null) {
							throw new BizException("NCR", BIZReason.NCR_NOT_EXIST, iAgent.getToOrderNumber());
						}
						if (!status.trim().equalsIgnoreCase("OPEN")) {
							throw new BizException("NCR", BIZReason.NOT_OPEN_NCR_TO_SHIP);
						}
					} else if (iAgent.getReceivedTo().equalsIgnoreCase("SALESORDER")) {
						SalesOrderItemPK itemPk = new SalesOrderItemPK(iAgent.getToOrderNumber(), iAgent.getToItemNumber());
						SalesOrderDao soDao = new SalesOrderDao(getAccount());
						String status = soDao.getSalesOrderItemStatus(itemPk);
						if (status == null) {
							throw new BizException("SALES_ORDER_ITEM", BIZReason.SALES_ORDER_ITEM_NOT_EXIST, itemPk.getSalesOrderNumber() + "." + itemPk.getSalesOrderItemNumber());
						}
						if (!status.trim().equalsIgnoreCase("OPEN")) {
							throw new BizException("SALES_ORDER_ITEM", BIZReason.NOT_OPEN_SALES_ORDER_ITEM_TO_SHIP);
						}
						status = soDao.getSalesOrderStatus(itemPk.getSalesOrderNumber());
						if (status == null) {
							throw new BizException("SALES_ORDER", BIZReason.SALES_ORDER_NOT_EXIST, itemPk.getSalesOrderNumber());
						}
						if (!status.trim().equalsIgnoreCase("OPEN")) {
							throw new BizException("SALES_ORDER", BIZReason.NOT_OPEN_SALES_ORDER_TO_SHIP);
						}
					} else if (iAgent.getReceivedTo().equalsIgnoreCase("WORKORDER")) {
						WorkOrderItemPK itemPk = new WorkOrderItemPK(iAgent.getToOrderNumber(), iAgent.getToItemNumber());
						WorkOrderDao woDao = new WorkOrderDao(getAccount());
						String status = woDao.getWorkOrderItemStatus(itemPk);
						if (status == null) {
							throw new BizException("WORK_ORDER_ITEM", BIZReason.WORK_ORDER_ITEM_NOT_EXIST, iAgent.getToOrderNumber() + "." + iAgent.getToItemNumber());
						}
						if (!status.trim().equalsIgnoreCase("OPEN")) {
							throw new BizException("WORK_ORDER_ITEM", BIZReason.NOT_OPEN_WORK_ORDER_ITEM_TO_ISSUE_PART);
						}
						status = woDao.getWorkOrderStatus(itemPk.getWorkOrderNumber());
						if (status == null) {
							throw new BizException("WORK_ORDER", BIZReason.WORK_ORDER_NOT_EXIST, itemPk.getWorkOrderNumber());
						}
						if (!status.trim().equalsIgnoreCase("OPEN")) {
							throw new BizException("WORK_ORDER", BIZReason.NOT_OPEN_WORK_ORDER_TO_ISSUE_PART);
						}
					} else if (iAgent.getReceivedTo().equalsIgnoreCase("WAREHOUSE") || iAgent.getReceivedTo().equalsIgnoreCase("QUALITY")) {
					}
				}
				// The line's cost is taken from the RMA item's sales cost, whatever the caller
				// sent.
				item.setCost(rmaItem.getSalesCost());
				addItemNumber(item.getReceiverNumber(), item.getOrderItemNumber());
				details.put(item.getOrderItemNumber(), (HashSet<ReceiverItemDetailAgent>) item.getReceivedToDetails());
				// Returns the existing receiver item when this receiver already holds the RMA item
				// number, so repeat lines add to one item.
				RMAReceiverItem rmaRecItem = generateFor(item.getReceiverNumber(), rmaItem);
				if (item.getComments() != null && !"".equals(item.getComments())) {
					rmaRecItem.setComments(item.getComments());
				}
				rmaRecItem.setCondition(item.getCondition());
				rmaRecItem.setSerial(item.getSerial());
				rmaRecItem.setLocate(item.getOneLocations());
				// Receiver item and RMA item quantities both grow by the line total; for example,
				// ordered 10, already received 6, now 4 gives 10, which closes the RMA item and
				// marks the receiver item RECEIVED, while now 3 gives 9, leaving it OPEN and
				// PARTIAL.
				rmaRecItem.setQuantityRcv(rmaRecItem.getQuantityRcv().add(item.getTotalReceivedQty()));
				rmaItem.setReceivedQuantity(rmaItem.getReceivedQuantity().add(item.getTotalReceivedQty()));
				if (rmaItem.getQuantity().compareTo(rmaItem.getReceivedQuantity()) <= 0) {
					rmaItem.setStatus("CLOSED");
					rmaRecItem.setStatus("RECEIVED");
				} else {
					rmaItem.setStatus("OPEN");
					rmaRecItem.setStatus("PARTIAL");
				}
				RMAReceiver rmaReceiver = getReceiverFor(item.getReceiverNumber());
				// Line-level freight is added to the freight of this line's receiver.
				if (item.getFreight() != null) {
					rmaReceiver.setCmFreight(rmaReceiver.getCmFreight().add(item.getFreight()));
				}

				// Header freight is added once, to the receiver of the first line that has a
				// quantity, then cleared; with header freight 25 and lines on R1 then R2, only R1
				// gains the 25.
				if (agentFreight != null) {
					rmaReceiver.setCmFreight(rmaReceiver.getCmFreight().add(agentFreight));
					agentFreight = null;
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}

	/**
	 * Linear search of the loaded RMA's items; returns null when the RMA or its item set is
	 * missing or empty, or when no key matches.
	 */
	private ReturnMaterialAuthorizationItem getItem(ReturnMaterialAuthorizationItemPK pk) {
		if (rmaPO == null || rmaPO.getRmaItem() == null || rmaPO.getRmaItem().isEmpty()) {
			return null;
		}
		for (ReturnMaterialAuthorizationItem item : (Set<ReturnMaterialAuthorizationItem>) rmaPO.getRmaItem()) {
			if (item.getPk().equals(pk))return item;
		}
		return null;
	}

	/**
	 * Loads the receiver through getReceiverFor, which may read it from the database, then
	 * searches its items by key.
	 */
	private RMAReceiverItem getItem(RMAReceiverItemPK pk) throws BizException {
		RMAReceiver rmaRec = getReceiverFor(pk.getReceiverNumber());
		for (RMAReceiverItem item : (Set<RMAReceiverItem>) rmaRec.getItems()) {
			if (item.getPk().equals(pk))return item;
		}
		return null;
	}

	/**
	 * Finds the receiver item for this receiver and RMA item number, or creates one copied from
	 * the RMA item with zero received so far and adds it to the receiver's item set.
	 */
	private RMAReceiverItem generateFor(String receiverNumber, ReturnMaterialAuthorizationItem rmaItem) throws BizException {
		RMAReceiverItemPK pk = new RMAReceiverItemPK();
		pk.setReceiverNumber(receiverNumber);
		pk.setItemNumber(rmaItem.getPk().getRmaItemNumber());
		RMAReceiverItem item = getItem(pk);
		if (item != null) return item;
		item = new RMAReceiverItem();
		item.setPk(pk);
		item.setComments(rmaItem.getRmaItemComments());
		item.setCurrentCost(rmaItem.getCurrentCost());
		item.setCurrentStdCost(rmaItem.getCurrentStdCost());
		item.setDescription(rmaItem.getDescription());
		item.setDiscount(rmaItem.getDiscount());
		item.setMfg(rmaItem.getMfg());
		item.setModel(rmaItem.getModelNumber());
		item.setMpn(rmaItem.getMpn());
		item.setNotes(rmaItem.getRmaItemPrivateNotes());
		item.setPartFrom(rmaItem.getPartFrom());
		item.setPartNumber(rmaItem.getPartNumber());
		item.setPartType(rmaItem.getPartType());
		item.setPrice(rmaItem.getCostPerUnit());
		item.setQuantity(rmaItem.getQuantity());
		item.setReceivedBy(getLegalName());
		item.setRefDoc1(rmaItem.getRefDoc1());
		item.setRefDoc2(rmaItem.getRefDoc2());
		item.setRevision(rmaItem.getRevision());
		item.setRmaNumber(rmaItem.getPk().getRmaNumber());
		item.setSalesCost(rmaItem.getSalesCost());
		item.setSalesStdCost(rmaItem.getSalesStdCost());
		item.setTaxr(rmaItem.getTaxRate());
		item.setUnit(rmaItem.getUnit());
		item.setQuantityRcv(BigDecimal.ZERO);
		getReceiverFor(receiverNumber).getItems().add(item);
		return item;
	}

	/**
	 * Caches receivers by number so that every line for the same receiver updates one object.
	 */
	private RMAReceiver getReceiverFor(String receiverNumber) throws BizException {
		if (!receivers.containsKey(receiverNumber)) {
			RMAReceiver receiver = null;
			// An empty number builds a new receiver from the RMA header, with status RECEIVED,
			// change order "00", company unit "0" when the RMA has none, and an empty item set.
			if (receiverNumber.equals("")) {
				receiver = new RMAReceiver();
				receiver.setReceiverNumber(receiverNumber);
				receiver.setBillToId(rmaPO.getBillToId());
				receiver.setBp(rmaPO.getBp());
				receiver.setBuyor(rmaPO.getSalesman());
				receiver.setCarrier(rmaPO.getCarrier());
				receiver.setCarrierAcct(rmaPO.getCarrierAcct());
				receiver.setChangeOrder("00");
				receiver.setComments(rmaPO.getRmaComments());
				receiver.setCurrency(rmaPO.getCurrency());
				receiver.setCustID(rmaPO.getCustomerId());
				receiver.setDateReceived(new Date());
				receiver.setCompanyUnitId(rmaPO.getCompanyUnitId() == null ? "0" : rmaPO.getCompanyUnitId());
				receiver.setDebitAccount(rmaPO.getDebitAccount());
				receiver.setDeliveredTo(rmaPO.getShipToId());
				receiver.setExchange(rmaPO.getExchange());
				receiver.setIncoterm(rmaPO.getIncoterm());
				receiver.setIncotermPlacePort(rmaPO.getIncotermPlacePort());
				receiver.setLastChangeDate(new Date());
				receiver.setLastChangeUser(getLegalName());
				receiver.setNotes(rmaPO.getRmaPrivateNotes());
				receiver.setOrigin(rmaPO.getOrigin());
				receiver.setProject(rmaPO.getProjectName());
				receiver.setReceivedBy(getLegalName());
				receiver.setReldoc(rmaPO.getRelatedDoc());
				receiver.setRequestor(rmaPO.getRequester());
				receiver.setRmaNumber(rmaPO.getRmaNumber());
				receiver.setShippedVia(rmaPO.getShipVia());
				receiver.setShipToId(rmaPO.getShipToId());
				receiver.setStatus("RECEIVED");
				receiver.setTerms(rmaPO.getTerms());
				receiver.setItems(new HashSet<RMAReceiverItem>());
			} else {
				try {
					// A non-empty number must name an existing receiver; otherwise
					// RMA_RECEIVER_NOT_EXIST is raised.
					receiver = dao.getRMAReceiverPO(receiverNumber);
					if (receiver == null) throw new BizException("RMA_RECEIVER " + receiverNumber, BIZReason.RMA_RECEIVER_NOT_EXIST, receiverNumber);
				} catch (DBAccessException e) {
					throw new BizException(e);
				}
			}
			receivers.put(receiverNumber, receiver);
		}
		return receivers.get(receiverNumber);
	}

	/**
	 * The header becomes OPEN if any item is not exactly "CLOSED", otherwise CLOSED; for example,
	 * item statuses CLOSED and OPEN give OPEN.
	 */
	private void refresh(ReturnMaterialAuthorization rma) {
		String status = "CLOSED";
		if (rma.getRmaItem() == null || rma.getRmaItem().isEmpty()) {
			// an RMA without items stays closed
		} else {
			for (ReturnMaterialAuthorizationItem item : (Set<ReturnMaterialAuthorizationItem>) rma.getRmaItem()) {
				if (!item.getStatus().equals("CLOSED")) {
					status = "OPEN";
				}
			}
		}
		rma.setStatus(status);
	}

	/**
	 * Renumbers the receiver and every item key it holds, keeping items tied to their header.
	 */
	private void setRMAReceiver(RMAReceiver po, String rmaRecNumber) {
		po.setReceiverNumber(rmaRecNumber);
		for (RMAReceiverItem item : (Set<RMAReceiverItem>) po.getItems()) {
			item.getPk().setReceiverNumber(rmaRecNumber);
		}
	}

	/**
	 * Creates the set for a receiver on first use; a repeated item number is stored once.
	 */
	private void addItemNumber(String receiverNumber, String itemNumber) {

		if (!itemNums.containsKey(receiverNumber)) {
			itemNums.put(receiverNumber, new HashSet<String>());
		}
		itemNums.get(receiverNumber).add(itemNumber);
	}
}
