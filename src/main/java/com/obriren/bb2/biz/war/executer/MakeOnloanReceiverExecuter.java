/*
 * Receives goods against an on-loan shipper: it validates the request, then either builds new
 * on-loan receivers or loads existing ones, updates shipper item quantities and statuses, and
 * returns list results for each receiver it touched. The constructor does all validation and
 * preparation through check, which drops zero-quantity items and details and fills the receivers,
 * details and itemNums maps. Later, execute recomputes the shipper status and saves the shipper.
 * It then saves each receiver, first numbering a new one, and for every item posts warehouse
 * inventory, subtracts on-loan quantity and recounts usage. execute depends on lnsPO and the maps
 * that check fills.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.OnloanReceiverDao;
import com.obriren.bb2.access.dao.OnloanShipperDao;
import com.obriren.bb2.access.po.LogInventory;
import com.obriren.bb2.access.po.OnloanReceiver;
import com.obriren.bb2.access.po.OnloanReceiverItem;
import com.obriren.bb2.access.po.OnloanShipper;
import com.obriren.bb2.access.po.OnloanShipperItem;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.NullFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.war.checker.DefaultReceivedToFilter;
import com.obriren.bb2.biz.war.checker.NewOnloanReceiverNumberFilter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OnloanReceiverItemPK;
import com.obriren.bb2.common.OnloanReceiverListResult;
import com.obriren.bb2.common.OnloanShipperItemPK;
import com.obriren.bb2.common.ReceiverAgent;
import com.obriren.bb2.common.ReceiverItemAgent;
import com.obriren.bb2.common.ReceiverItemDetailAgent;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MakeOnloanReceiverExecuter extends Executer {
	private OnloanReceiverDao dao;
	private OnloanShipper lnsPO;
	/**
	 * Receiver cache filled by getReceiverFor, keyed by receiver number; the blank key "" holds a
	 * receiver created in this run that has no number yet.
	 */
	private HashMap<String, OnloanReceiver> receivers = new HashMap<String, OnloanReceiver>();
	/**
	 * Detail agents per shipper item number, left after zero-quantity details are removed in
	 * check; execute reads one set per item.
	 */
	private HashMap<String, HashSet<ReceiverItemDetailAgent>> details = new HashMap<String, HashSet<ReceiverItemDetailAgent>>();
	/**
	 * Receiver number to the item numbers received under it, filled by addItemNumber; execute
	 * walks these to find the items to post.
	 */
	private HashMap<String, HashSet<String>> itemNums = new HashMap<String, HashSet<String>>();
	private OnloanShipperDao shippingDao = null;
	
	/**
	 * The DAOs are created before check because check loads the shipper through shippingDao; a
	 * validation failure propagates as BizException.
	 */
	public MakeOnloanReceiverExecuter(ReceiverAgent agent, BB2Account account) throws BizException {
		super(account);
		dao = new OnloanReceiverDao(getAccount());
		shippingDao = new OnloanShipperDao(getAccount());
		check(agent);
	}
	@Override
	public Object execute() throws BizException {
		List<OnloanReceiverListResult> list = new ArrayList<OnloanReceiverListResult>();
		try {
			// Runs before the shipper is saved so its status reflects item statuses that check may
			// have set to CLOSED.
			refresh(lnsPO);
			shippingDao.updateOnloanShipperPo(lnsPO);
			HashSet<String> res = new HashSet<String>();
			// Iterates a copied key list because getItem can add entries to receivers while
			// looping, through getReceiverFor loading a receiver under its new number.
			for (String recNumber : new ArrayList<String>(receivers.keySet())) {
				OnloanReceiver lnRec = receivers.get(recNumber);
			// a blank receiver number marks a new receiver that still needs its number
			if (recNumber.equals("")) {
				// After this filter is appended, the receiver's number is read back and pushed
				// into every item key by setLNReceiver.
				append(new NewOnloanReceiverNumberFilter(
						lnRec, "LN_RECEIVER_NUMBER",
						"setReceiverNumber", lnRec.getReceiverNumber()));
				setLNReceiver(lnRec, lnRec.getReceiverNumber());
				// Item numbers collected under the blank key are copied to the new number so the
				// lookup below finds them.
				itemNums.put(lnRec.getReceiverNumber(), itemNums.get(""));
			}
			dao.updateOnloanReceiver(lnRec);
			res.add(lnRec.getReceiverNumber());
			HashSet<String> nums = itemNums.get(lnRec.getReceiverNumber());
				for (String itemNum : nums) {
					OnloanReceiverItemPK pk = new OnloanReceiverItemPK(
							lnRec.getReceiverNumber(), itemNum);
					// For a newly numbered receiver this looks the receiver up by its new number;
					// the map entry still sits under "", so getReceiverFor goes to the DAO.
					OnloanReceiverItem item = getItem(pk);
				BB2Part part = new BB2Part(item.getPartNumber(),
						item.getPartType(), item.getPartFrom());
				BigDecimal totQtyRec = BigDecimal.ZERO;
				// Reference built from shipper number and item number, e.g. shipper "LS100" and
				// item "2" give "LS100.2".
				String refDoc1 = lnsPO.getLnShipperNumber() + "." + itemNum;
				LogInventory log = null;
				HashSet<ReceiverItemDetailAgent> agents = details.get(itemNum);
				for (ReceiverItemDetailAgent detail : agents) {
					String receivedTo = detail.getReceivedTo().trim();
					// The total counts every detail whatever its target; only WAREHOUSE details
					// post inventory and a log entry.
					totQtyRec = totQtyRec.add(detail.getReceivedQty());
					if (receivedTo.equalsIgnoreCase("WAREHOUSE")) {
						String locate = detail.getLocation();
						log = CommonUtil.getNewInstanceOfLogInventory(
								part, getLegalName(), refDoc1, locate,
								getSystem());
							CommonUtil.receiveToWareHouse(part.getPartPk(),
									part.getPartFrom(), detail.getReceivedQty(),
									detail.getCost(), locate, getSystem());
							CommonUtil.saveLogInventory(log, detail.getReceivedQty(), null,
									detail.getCost(), null, pk.getReceiverNumber()+"."+pk.getReceiverItemNumber(), getSystem());
					}
				}
				try {
					// The on-loan quantity drops by the full total, including quantity received to
					// non-warehouse targets.
					CommonUtil.subtractOnLoanQtyOfPart(part.getPartPk(),
								part.getPartFrom(), totQtyRec, getSystem());
				} catch (DBAccessException e) {
					throw new BizException(e);
				}
				// totQtyRec starts at ZERO, so the null test never fails; the last date is reset
				// only when something positive was received.
				if (totQtyRec != null && totQtyRec.compareTo(BigDecimal.ZERO) > 0) {
					CommonUtil.resetLastDate(part, getAccount(), false);
				}
				CommonUtil.recountUsage(part, getAccount());
			}
		}
			// res is a set, so a receiver used by several items is listed once.
			list.addAll(dao.getLNReceiverListResults(res.toArray()));
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	private void check(ReceiverAgent agent) throws BizException {
		// Validates the agent header: order number uppercased and non-empty, items non-empty; a
		// failing checker stops construction.
		append(new NotNullChecker("RECEIVER_AGENT", agent))
				.append(new ToUpcaseTextFilter(agent, "LN_SHIPPER_NUMBER",
						"setOrderNumber", agent.getOrderNumber()))
				.append(new NotEmptyStringChecker("LN_SHIPPER_NUMBER", agent
						.getOrderNumber()))
				.append(new NotEmptyCollectionChecker("ITEMS_TO_RECEIVER",
						agent.getItems()));
		agent.refresh();
		try {
			lnsPO = shippingDao.getOnloanShipperPoById(agent.getOrderNumber());
			if (lnsPO == null) {
				throw new BizException("LN_SHIPPER",
						BIZReason.LN_SHIPPER_NOT_EXIST, agent.getOrderNumber());
			}
			// A null shipper status counts as closed.
			if (lnsPO.getStatus() == null || lnsPO.getStatus().trim().equalsIgnoreCase("CLOSED"))
				throw new BizException("LN_SHIPPER",
						BIZReason.CAN_NOT_BE_RECEIVED);
			BigDecimal agentFreight = (agent.getFreight() == null)?BigDecimal.ZERO: agent.getFreight();
			// Iterates a copy because items with no received quantity are removed from the agent's
			// list inside the loop.
			for (ReceiverItemAgent item : new ArrayList<ReceiverItemAgent>(agent.getItems())) {
				append(new NotNullChecker("RECEIVER_ITEM_AGENT", item))
				.append(new ToUpcaseTextFilter(item, "ITEM_NUMBER",
						"setOrderItemNumber", item.getOrderItemNumber()))
				.append(new NotEmptyStringChecker("ITEM_NUMBER", item.getOrderItemNumber()))
				.append(new NullFilter(item, "RECEIVER_NUMBER", "setReceiverNumber", item.getReceiverNumber(), ""))
				.append(new ToUpcaseTextFilter(item, "RECEIVER_NUMBER",
						"setReceiverNumber", item.getReceiverNumber()));
				// An item with a null or zero total is dropped and skipped, so it never reaches
				// the maps.
				if (item.getTotalReceivedQty() == null || item.getTotalReceivedQty().compareTo(BigDecimal.ZERO) == 0) {
						agent.getItems().remove(item);
					continue;
				}
				OnloanShipperItemPK lnsItemPK = new OnloanShipperItemPK(agent.getOrderNumber(), item.getOrderItemNumber());
				OnloanShipperItem lnsItem = getItem(lnsItemPK);
				if (lnsItem == null) 
					throw new BizException("LNSHIPPER_ITEM", BIZReason.LN_SHIPPER_ITEM_NOT_EXIST, 
							agent.getOrderNumber()+"."+item.getOrderItemNumber());
				if (lnsItem.getStatus() == null || lnsItem.getStatus().trim().equalsIgnoreCase("CLOSED"))
					throw new BizException("LNSHIPPER_ITEM", BIZReason.CAN_NOT_BE_RECEIVED);
				// A blank part source defaults to INVENTORY before generateFor copies it into the
				// receiver item.
				if (lnsItem.getPartFrom() == null || lnsItem.getPartFrom().trim().equals(""))
					lnsItem.setPartFrom("INVENTORY");
				Set<ReceiverItemDetailAgent> removes = new HashSet<ReceiverItemDetailAgent>();
				for(ReceiverItemDetailAgent iAgent: item.getReceivedToDetails()) {
					append(new NotNullChecker("RECEIVER_ITEM_DETAIL_AGENT", iAgent))
					.append(new DefaultReceivedToFilter(iAgent,"RECEIVED_TO","setReceivedTo", iAgent.getReceivedTo()))
					.append(new ToUpcaseTextFilter(iAgent, "RECEIVED_TO", "setReceivedTo", iAgent.getReceivedTo()))
					.append(new ToUpcaseTextFilter(iAgent, "LOCATION", "setLocation", iAgent.getLocation()))
					.append(new ToUpcaseTextFilter(iAgent, "SHIPPER_NUMBER", "setShipperNumber", iAgent.getShipperNumber()))
					.append(new ToUpcaseTextFilter(iAgent, "TO_ORDER_NUMBER", "setToOrderNumber", iAgent.getToOrderNumber()))
					.append(new ToUpcaseTextFilter(iAgent, "TO_ITEM_NUMBER", "setToItemNumber", iAgent.getToItemNumber()));
					// Zero or null quantity details are gathered and removed after the loop, not
					// while iterating the same collection.
					if (iAgent.getReceivedQty() == null || iAgent.getReceivedQty().compareTo(BigDecimal.ZERO) == 0)
						removes.add(iAgent);	
				}
				item.getReceivedToDetails().removeAll(removes);
				item.setCost(lnsItem.getAverageCost());
				addItemNumber(item.getReceiverNumber(), item.getOrderItemNumber());
				// The cast assumes the details collection is a HashSet.
				details.put(item.getOrderItemNumber(), (HashSet)item.getReceivedToDetails());
				// Reuses the receiver item if the receiver already has one for this shipper item,
				// otherwise creates and attaches one.
				OnloanReceiverItem lnRecItem = generateFor(item.getReceiverNumber(), lnsItem);
				if(item.getComments() != null && !"".equals(item.getComments())) {
					lnRecItem.setComments(item.getComments());
				}
				lnRecItem.setCondition(item.getCondition());
				lnRecItem.setSerial(item.getSerial());
				lnRecItem.setLocation(item.getOneLocations());
				// Quantities accumulate. Example: shipped 10, shipper already received 4, now 6:
				// received becomes 10, 10 <= 10, so the shipper item is CLOSED and the receiver
				// item RECEIVED; receiving 3 instead gives 7, which is PARTIAL.
				lnRecItem.setQuantityReceived(lnRecItem.getQuantityReceived().add(item.getTotalReceivedQty()));
				lnsItem.setQuantityRec(lnsItem.getQuantityRec().add(item.getTotalReceivedQty()));
				if (lnsItem.getQuantityShip().compareTo(lnsItem.getQuantityRec()) <= 0) {
					lnsItem.setStatus("CLOSED");
					lnRecItem.setStatus("RECEIVED");
				} else {
					lnRecItem.setStatus("PARTIAL");
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}
	@SuppressWarnings("unchecked")
	private OnloanShipperItem getItem(OnloanShipperItemPK pk) {
		// Linear scan of the shipper's items by key; null when the shipper has no items or none
		// matches.
		if (lnsPO == null || lnsPO.getOnloanShipperItems()==null
				|| lnsPO.getOnloanShipperItems().isEmpty())
			return null;
		for(OnloanShipperItem item: (Set<OnloanShipperItem>) lnsPO.getOnloanShipperItems()) {
			if (item.getPk().equals(pk))
				return item;
		}
		return null;
	}
	@SuppressWarnings("unchecked")
	private OnloanReceiverItem getItem(OnloanReceiverItemPK pk) throws BizException {
		// getReceiverFor may load the receiver or throw if it does not exist; null is returned
		// when no item key matches.
		OnloanReceiver lnsRec = getReceiverFor(pk.getReceiverNumber());
		for(OnloanReceiverItem item: (Set<OnloanReceiverItem>) lnsRec.getReceiverItem()) {
			if (item.getPk().equals(pk))
				return item;
		}
		return null;
	}
	private OnloanReceiverItem generateFor(String receiverNumber,
			OnloanShipperItem lnsItem) throws BizException {
		OnloanReceiverItemPK pk = new OnloanReceiverItemPK();
		pk.setReceiverNumber(receiverNumber);
		// The receiver item reuses the shipper item number, so both sides share item numbering.
		pk.setReceiverItemNumber(lnsItem.getPk().getLnShipperItemNumber());
		OnloanReceiverItem item= getItem(pk);
		if (item != null) return item;
		item = new OnloanReceiverItem();
		item.setPk(pk);
		item.setComments(lnsItem.getShipperItemComments());
		item.setCostPerUnit(lnsItem.getAverageCost());
		item.setDescription(lnsItem.getDescription());
		item.setMfg(lnsItem.getMfg());
		item.setModelNumber(lnsItem.getModelNumber());
		item.setMpn(lnsItem.getMpn());
		item.setPrivateNotes(lnsItem.getShipperItemPrivateNotes());
		item.setPartFrom(lnsItem.getPartFrom());
		item.setPartNumber(lnsItem.getPartNumber());
		item.setPartType(lnsItem.getPartType());
		item.setQuantity(lnsItem.getQuantityShip());
		item.setReceivedBy(getLegalName());
		item.setReferenceDoc1(lnsItem.getReferenceDoc1());
		item.setReferenceDoc2(lnsItem.getReferenceDoc2());
		item.setRevision(lnsItem.getRevision());
		item.setLnShipperNumber(lnsItem.getPk().getLnShipperNumber());
		item.setTaxRate(lnsItem.getTaxRate());
		item.setUnit(lnsItem.getUnit());
		// Starts at zero so check can add the received total onto it.
		item.setQuantityReceived(BigDecimal.ZERO);
		// Attaching the item to its receiver lets execute find it later through getItem.
		getReceiverFor(receiverNumber).getReceiverItem().add(item);
		return item;
	}
	private OnloanReceiver getReceiverFor(String receiverNumber) throws BizException {
		if (!receivers.containsKey(receiverNumber)) {
			OnloanReceiver receiver = null;
			// A blank number builds a new receiver from the shipper header with status RECEIVED
			// and change order "00"; any other number must already exist in storage.
			if (receiverNumber.equals("")) {
				receiver = new OnloanReceiver();
				receiver.setReceiverNumber(receiverNumber);
				receiver.setCustID(lnsPO.getCustomerId());
				receiver.setBp(lnsPO.getBp());
				receiver.setBuyer(lnsPO.getSalesman());
				receiver.setCarrier(lnsPO.getCarrier());
				receiver.setCarrierAccount(lnsPO.getCarrierAccount());
				receiver.setCompanyUnitId(lnsPO.getCompanyUnitId());
				receiver.setChangeOrder("00");
				receiver.setComments(lnsPO.getCoComments()); 
				receiver.setCurrency(lnsPO.getCurrency());
				receiver.setCustID(lnsPO.getCustomerId());
				receiver.setDateReceived(new Date());
				receiver.setDeliveredTo(lnsPO.getShipToId());
				receiver.setIncoterm(lnsPO.getIncoterm());
				receiver.setIncotermPlacePort(lnsPO.getIncotermPlacePort());
				receiver.setLastChangeDate(new Date());
				receiver.setLastChangeUser(getLegalName());
				receiver.setPrivateNotes(lnsPO.getShipperPrivateNotes());
				receiver.setOrigin(lnsPO.getOrigin());
				receiver.setReceivedBy(getLegalName());
				receiver.setRelatedDoc(lnsPO.getRelatedDoc());
				receiver.setLnShipperNumber(lnsPO.getLnShipperNumber());
				receiver.setShippedVia(lnsPO.getShipVia());
				receiver.setStatus("RECEIVED");
				receiver.setTerms(lnsPO.getTerms());
				receiver.setReceiverItem(new HashSet<OnloanReceiverItem>());
			} else {
				try {
					receiver = dao.getOnloanReceiverPO(receiverNumber);
					if (receiver == null)
						throw new BizException("LN_RECEIVER "+receiverNumber, BIZReason.LN_RECEIVER_NOT_EXIST, receiverNumber);
				} catch (DBAccessException e) {
					throw new BizException(e); 
				}
			}
			// Cached so later calls for the same number return the same object and its item set.
			receivers.put(receiverNumber, receiver);
		}
		return receivers.get(receiverNumber);
	}
	@SuppressWarnings("unchecked")
	private void refresh(OnloanShipper lns) {
		// Defaults to CLOSED, so a shipper with no items closes; any item not CLOSED makes it
		// SHIPPED.
		String status = "CLOSED";
		if (lns.getOnloanShipperItems()!=null
				&& !lns.getOnloanShipperItems().isEmpty()) {
			for (OnloanShipperItem item: (Set<OnloanShipperItem>) lns.getOnloanShipperItems()) {
				if (!item.getStatus().equals("CLOSED"))
					status = "SHIPPED"; 
			}
		}
		lns.setStatus(status);
	}
	@SuppressWarnings("unchecked")
	private void setLNReceiver(OnloanReceiver po,String lnRecNumber) {
		po.setReceiverNumber(lnRecNumber);
		// Item keys carry the receiver number, so each is rewritten to match the new number.
		for (OnloanReceiverItem item: (Set<OnloanReceiverItem>) po.getReceiverItem()) {
			item.getPk().setReceiverNumber(lnRecNumber);
		}
	}
	private void addItemNumber(String receiverNumber, String itemNumber) {
		// A set per receiver, so an item number added twice is kept once.
		if (!itemNums.containsKey(receiverNumber))
			itemNums.put(receiverNumber, new HashSet<String>());
		itemNums.get(receiverNumber).add(itemNumber);
	}
}
