/*
 * Records the shipment of a return-to-vendor (RTV) order as a new RTV shipper, and moves the
 * shipped stock out of warehouse locations or quality inspection. The constructor validates the
 * shipper agent and looks up the RTV order. It builds the shipper header and one shipper item per
 * matching RTV line, advances shipped quantities and statuses on the RTV lines and header, and
 * keeps each item's shipped details in shipDetailTable. execute() then assigns the shipper number,
 * posts one inventory movement and log per detail, saves the shipper and updates the RTV.
 * execute() returns null unless the constructor finished building both the shipper and the agent.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.RtvDao;
import com.obriren.bb2.access.dao.RtvShipperDao;
import com.obriren.bb2.access.po.LogInventory;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.ReturnToVendor;
import com.obriren.bb2.access.po.ReturnToVendorItem;
import com.obriren.bb2.access.po.RtvShipper;
import com.obriren.bb2.access.po.RtvShipperItem;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.pur.checker.IsReturnToVendorExistChecker;
import com.obriren.bb2.biz.war.checker.LocationOnhandQtyChecker;
import com.obriren.bb2.biz.war.checker.NewRtvShipperNumberFilter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartInQAAgent;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ReturnToVendorItemPK;
import com.obriren.bb2.common.RtvShipperItemPK;
import com.obriren.bb2.common.RtvShipperItemVO;
import com.obriren.bb2.common.RtvShipperVO;
import com.obriren.bb2.common.ShipperAgent;
import com.obriren.bb2.common.ShipperItemAgent;
import com.obriren.bb2.common.ShipperItemDetailAgent;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

public class MakeRtvShipperExecuter extends Executer {
	private static Logger logger = Logger.getLogger(MakeRtvShipperExecuter.class);

	private RtvShipperDao dao = null;

	private RtvDao rtvDao = null;

	private RtvShipper rtvShipperPo = null;

	private ReturnToVendor rtvPo = null;

	private ShipperAgent agent = null;

	// shipper item number -> shipped detail agents of that item
	private Hashtable shipDetailTable = new Hashtable();

	public MakeRtvShipperExecuter(ShipperAgent vo, BB2Account account)
			throws BizException {
		super(account);
		dao = new RtvShipperDao(this.getAccount());
		rtvDao = new RtvDao(this.getAccount());
		this.append(new NotNullChecker("SHIPPER_AGENT", vo)).append(
				new IsReturnToVendorExistChecker("RTV", vo.getOrderNumber()))
				.append(
						new NotEmptyCollectionChecker(
								"SHIPPER_ITEM_AGENT_COLLECTION", vo.getItems()));
		// The agent is refreshed before its items are read.
		vo.refresh();
		try {
			String legalName = getLegalName();
			rtvPo = rtvDao.getReturnToVendorPoByRtvNumber(vo
					.getOrderNumber());
			if (rtvPo == null) {
				throw new BizException("RETURN_TO_VENDOR",
						BIZReason.RETURN_TO_VENDOR_NOT_EXIST, vo
								.getOrderNumber());
			}
			rtvShipperPo = new RtvShipper();
			PVFactory.getInstance().copyVOToPO(new RtvShipperVO(),
					rtvShipperPo);
			rtvShipperPo.setRtvNumber(vo.getOrderNumber());
			rtvShipperPo.setCarrier(vo.getCarrier());
			rtvShipperPo.setTracking(vo.getTracking());
			rtvShipperPo.setFreightRateCode(vo.getFreightRateCode());
			rtvShipperPo.setGrossWeight(vo.getGrossWeight());
			rtvShipperPo.setApFreight(vo.getArFreight());
			rtvShipperPo.setShipVia(vo.getShipVia());
			rtvShipperPo.setIncoterm(rtvPo.getIncoterm());
			rtvShipperPo.setIncotermPlacePort(rtvPo.getIncotermPlacePort());
			rtvShipperPo.setVendorId(rtvPo.getVendorId());
			rtvShipperPo.setBilltoId(rtvPo.getBillToId());

			rtvShipperPo.setShipToId(rtvPo.getShipTo());
			rtvShipperPo.setPoNumber(rtvPo.getPo());
			rtvShipperPo.setSalesman(rtvPo.getBuyer());
			rtvShipperPo.setShipVia(rtvPo.getShipVia());
			// A missing company unit is stored as "0" rather than null.
			rtvShipperPo.setCompanyUnitId((rtvPo.getCompanyUnitId() == null) ? "0"
					: rtvPo.getCompanyUnitId());

			rtvShipperPo.setDebitAccount(rtvPo.getDebitAccount());
			rtvShipperPo.setReldoc(rtvPo.getReldoc());
			rtvShipperPo.setTerms(rtvPo.getTerms());
			rtvShipperPo.setCurrency(rtvPo.getCurrency());
			rtvShipperPo.setLanguage(rtvPo.getLanguage());

			rtvShipperPo.setStatus("SHIPPED");
			rtvShipperPo.setDateShipped(new Date());
			rtvShipperPo.setShippedBy(legalName);
			rtvShipperPo.setShippedDate(new Date());
			rtvShipperPo.setLastChangeDate(new Date());
			rtvShipperPo.setVersion(1);
			rtvShipperPo.setLastChangeUser(legalName);
			BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(
					new Date(), rtvShipperPo.getCurrency(), this.getAccount());
			// A missing, zero or negative rate falls back to 1, so the cost divisions below never
			// divide by zero or flip the sign.
			exchange = (exchange == null || exchange
					.compareTo(BigDecimal.ZERO) <= 0) ? BigDecimal.ONE
					: exchange;
			Set items = new HashSet();
			boolean isIncludePoTax = new CompanySettingsDao(this.getAccount())
					.getCompanySettingsPO().isIncludePoTax();
			Set agentItems = vo.getItems();
			Iterator it = agentItems.iterator();

			while (it.hasNext()) {
				ShipperItemAgent itemAgent = (ShipperItemAgent) it.next();
				// Item agents with no item number, no details or a zero or null total shipped
				// quantity are dropped through the iterator of the set that getItems returned, so
				// they produce no shipper item.
				if (itemAgent == null || itemAgent.getItemNumber() == null
						|| itemAgent.getItemNumber().trim().equals("")
						|| itemAgent.getShipperItemDetails() == null
						|| itemAgent.getShipperItemDetails().isEmpty()
						|| itemAgent.getTotalShippedQty() == null
						|| itemAgent.getTotalShippedQty().compareTo(
								BigDecimal.ZERO) == 0) {
					it.remove();
					continue;
				}
				Iterator iter = itemAgent.getShipperItemDetails().iterator();
				while (iter.hasNext()) {
					ShipperItemDetailAgent detail = (ShipperItemDetailAgent) iter
							.next();
					// Details without a source or with a zero or null shipped quantity are
					// removed, so execute() never posts empty movements for them.
					if (detail == null || detail.getIssuedFrom() == null
							|| detail.getShippedQty() == null
							|| detail.getShippedQty().compareTo(BigDecimal.ZERO) == 0) {
						iter.remove();
						continue;
					}
					// Only warehouse-sourced details need a location; the filter upper-cases the
					// location through setLocate.
					if (detail.getIssuedFrom().trim().equalsIgnoreCase(
							"WAREHOUSE")) {
						this.append(
								new NotNullChecker("LOCATION", detail
										.getLocate())).append(
								new ToUpcaseTextFilter(detail, "LOCATION",
										"setLocate", detail.getLocate()));
					}
				}

				ReturnToVendorItemPK rtvItemPk = new ReturnToVendorItemPK(vo
						.getOrderNumber(), itemAgent.getItemNumber());

				// The agent is matched to an RTV line by the key (RTV number, item number). If no
				// line matches, the agent adds no item and raises no error. If the RTV has no
				// lines at all, the whole shipment fails.
				Set rtvItems = rtvPo.getRtvItems();
				if (rtvItems != null && !rtvItems.isEmpty()) {
					for (Iterator ite = rtvItems.iterator(); ite.hasNext();) {
						ReturnToVendorItem rtvItem = (ReturnToVendorItem) ite
								.next();
						if (rtvItem != null && rtvItem.getPk() != null
								&& rtvItem.getPk().equals(rtvItemPk)) {
							RtvShipperItem item = new RtvShipperItem();
							PVFactory.getInstance().copyVOToPO(
									new RtvShipperItemVO(), item);
							// Only the item number is set here; the shipper number part of the key
							// is filled in by reSetShipperNumber in execute().
							RtvShipperItemPK itemPk2 = new RtvShipperItemPK();
							itemPk2.setRtvShipperItemNumber(rtvItemPk
									.getReturnToVendorItemNumber());

							item.setPk(itemPk2);
							item.setQtyShip(itemAgent.getTotalShippedQty());

							// Average cost is unit cost less discount percent, optionally plus tax
							// percent, converted by the rate at the product's scale, rounded half-up.
							// Example: cost 100, discount 10, tax 5, rate 1 gives 100 × 0.90 × 1.05 = 94.5.
							if (isIncludePoTax) {
								item.setAvgCost(rtvItem
										.getCostPerUnit()
										.multiply(
												BigDecimal.ONE.subtract(rtvItem
														.getDiscount()
														.movePointLeft(2)))
										.multiply(
												BigDecimal.ONE.add(rtvItem
														.getTaxRate()
														.movePointLeft(2)))
										.divide(exchange, BigDecimal.ROUND_HALF_UP));
							} else {

								item.setAvgCost(rtvItem
										.getCostPerUnit()
										.multiply(
												BigDecimal.ONE.subtract(rtvItem
														.getDiscount()
														.movePointLeft(2)))
										.divide(exchange, BigDecimal.ROUND_HALF_UP));
							}
							// Standard cost comes from the part's master data, independent of the
							// RTV line's own cost.
							item.setStdCost(CommonUtil.getStdCost(rtvItem
									.getPartNumber(), rtvItem.getPartType(),
									rtvItem.getPartFrom(), this.getSystem()));

							item.setComments(itemAgent.getComment());
							item.setSerial(itemAgent.getSerial());
							item.setLocate(itemAgent.getOneLocations());
							// The key must match item.getPk().getRtvShipperItemNumber(), which
							// execute() uses to look the details up again.
							shipDetailTable.put(itemPk2
									.getRtvShipperItemNumber(), itemAgent
									.getShipperItemDetails());

							// Each detail carries the computed average cost, so the inventory
							// movements in execute() are valued at that cost.
							for (ShipperItemDetailAgent a : itemAgent
									.getShipperItemDetails()) {
								if (a == null)
									continue;
								a.setCost(item.getAvgCost());
							}
							itemAgent.refresh();

							item.setRtvNumber(rtvItemPk
									.getReturnToVendorNumber());
							item
									.setPartNumber(rtvItem
											.getPartNumber());
							item.setPartType(rtvItem
									.getPartType());
							item.setPartFrom(rtvItem.getPartFrom());
							item.setRevision(rtvItem.getRevision());
							item.setDescription(rtvItem.getDescription());
							item.setQty(rtvItem.getQuantity());
							item.setListPrice(rtvItem.getCostPerUnit());
							item.setUnit(rtvItem.getUnit());
							item.setMfg(rtvItem.getMfg());
							item.setMpn(rtvItem.getMpn());
							item.setDiscount(rtvItem.getDiscount());
							item.setTaxRate(rtvItem.getTaxRate());

							item.setDateShipped(new Date());

							// The shipped total accumulates across shipments. For example, with
							// quantity 10 and 6 already shipped, shipping 4 makes 10, so the line
							// becomes CLOSED and the item SHIPPED. Shipping 3 makes 9, so the line
							// stays OPEN and the item is PARTIAL.
							rtvItem
									.setShip(rtvItem.getShip().add(
											item.getQtyShip()));
							if (rtvItem.getShip().compareTo(
									rtvItem.getQuantity()) >= 0)
								rtvItem
										.setStatus("CLOSED");
							else
								rtvItem
										.setStatus("OPEN");

							if (rtvItem.getStatus().equalsIgnoreCase(
									"CLOSED"))
								item.setStatus("SHIPPED");
							else
								item.setStatus("PARTIAL");
							// countAccount returns the item that is kept, so its result replaces
							// the local reference.
							item = dao.countAccount(item);
							items.add(item);
						}
					}
				} else {
					logger
							.debug("##The Return to Vendor to ship doesn't have items.");
					throw new BizException("RETURN_TO_VENDOR",
							BIZReason.EMPTY_ITEM_COLLECTION);
				}
			}

			rtvShipperPo.setRtvShipperItems(items);

			// The header closes only when canClosed finds every line CLOSED after the updates
			// above.
			if (canClosed(rtvPo))
				rtvPo
						.setStatus("CLOSED");
			else
				rtvPo.setStatus("OPEN");
			rtvPo.setLastChangeDate(new Date());
			rtvPo.setLastChangeUser(legalName);
			rtvShipperPo = dao.countAccount(rtvShipperPo);
			agent = vo;
		} catch (DBAccessException ex) {
			throw new BizException(ex, "SHIPPER");
		}

		// This checker is appended after the agent's items have been filtered and their costs set.
		this.append(new LocationOnhandQtyChecker("SHIPPER_ITEM", vo));
	}

	@Override
	public Object execute() throws BizException {
		String result = null;
		// Both fields are set only at the end of a constructor run that did not throw.
		if (agent != null && rtvShipperPo != null) {
			String legalName = getLegalName();
			try {
				this
						.append(new NewRtvShipperNumberFilter(
								rtvShipperPo, "RTV_SHIPPER_NUMBER",
								"setRtvShipperNumber", rtvShipperPo
										.getRtvShipperNumber()));
				// The number is read back from the header and pushed into the header and every
				// item key, so items and header share one shipper number.
				String newShipperNumber = rtvShipperPo.getRtvShipperNumber();

				reSetShipperNumber(rtvShipperPo, newShipperNumber);

				RtvShipperItemPK shItemPk;
				for (Iterator it = rtvShipperPo.getRtvShipperItems().iterator(); it
						.hasNext();) {
					RtvShipperItem item = (RtvShipperItem) it.next();
					if (item == null || item.getPk() == null)
						continue;
					shItemPk = item.getPk();
					Set shipperItemDetails = (Set) shipDetailTable
							.get(shItemPk.getRtvShipperItemNumber());
					// This reference has the form shipper number, dot, item number, for example
					// "S100.3".
					String refDoc2 = shItemPk.getRtvShipperNumber() + "."
							+ shItemPk.getRtvShipperItemNumber();

					String partFrom = item.getPartFrom();
					PartPK partPk = new PartPK(item.getPartNumber(), item
							.getPartType());
					BB2Part part = new BB2Part(partPk, partFrom);

					// qty starts as the item's total shipped quantity but is replaced by each
					// detail's own shipped quantity before it is used.
					BigDecimal qty = item.getQtyShip();
					for (Iterator ite = shipperItemDetails.iterator(); ite
							.hasNext();) {
						ShipperItemDetailAgent detail = (ShipperItemDetailAgent) ite
								.next();
						if (detail == null)
							continue;

						LogInventory log = CommonUtil
								.getNewInstanceOfLogInventory(part, legalName,
										detail.getIssuedFrom(), this
												.getSystem());
						// Warehouse stock at the detail's location is reduced by passing the
						// negated shipped quantity at the detail's cost, and the movement is then
						// logged. Details whose source is neither WAREHOUSE nor QUALITY move no
						// stock.
						if (detail
								.getIssuedFrom()
								.trim()
								.equalsIgnoreCase(
										"WAREHOUSE")) {
							String locate = detail.getLocate();
							qty = detail.getShippedQty();
							if (log != null) {
								log.setLocation(locate);
								// Reference 1 uses the RTV number with the shipper item number,
								// while refDoc2 uses the shipper number.
								log.setRefDoc1(item.getRtvNumber() + "."
										+ item.getPk().getRtvShipperItemNumber());
							}
							CommonUtil
									.receiveToWareHouse(partPk, partFrom, qty
											.negate(), detail.getCost(),
											locate, this.getSystem());

							CommonUtil.saveLogInventory(log, null, qty, null,
									detail.getCost(), refDoc2, this.getSystem());
						}
						if (detail.getIssuedFrom().trim().equalsIgnoreCase(
								"QUALITY")) {
							// Quality stock is shipped using the detail's NCR number, and the
							// detail's location is passed as the received-from value.
							qty = detail.getShippedQty();
							PartInQAAgent agent = new PartInQAAgent();
							agent.setPart(part);
							agent.setQty(qty);
							agent.setNcrNumber(detail.getNcrNumber());
							agent.setReceivedFrom(detail.getLocate());
							CommonUtil.shipFromQuality(agent, this.getAccount());
							if (log != null)
								log.setSerial("Shipped " + qty + " from "
										+ "QUALITY");
							CommonUtil.saveLogInventory(log, null, qty, null,
									detail.getCost(), refDoc2, this.getSystem());
						}
					}

				}
				// The shipper is saved only after every detail's inventory has been posted.
				dao.addRtvShipperPo(rtvShipperPo);

				if (rtvPo != null) {
					// The statuses and change stamps set in the constructor are persisted here.
					rtvPo = rtvDao
							.countAccount(rtvPo);
					rtvDao.updateReturnToVendor(rtvPo);
				}
			} catch (DBAccessException ex) {
				throw new BizException(ex, "SHIPPER", BIZReason.SAVE_TO_DB_ERROR);
			}
			result = rtvShipperPo.getRtvShipperNumber();
		}

		return result;
	}

	/**
	 * Skips a null shipper or an empty number, and also skips null items and items without a key.
	 */
	private void reSetShipperNumber(RtvShipper po, String shipperNumber) {
		if (po == null || shipperNumber.equalsIgnoreCase(""))
			return;
		po.setRtvShipperNumber(shipperNumber);
		for (Iterator it = po.getRtvShipperItems().iterator(); it.hasNext();) {
			RtvShipperItem item = (RtvShipperItem) it.next();
			if (item == null || item.getPk() == null)
				continue;
			item.getPk().setRtvShipperNumber(shipperNumber);
		}

		return;
	}

	/**
	 * A null RTV or one with no lines counts as closable. Otherwise the RTV is closable only if
	 * every line's status equals "CLOSED", with exact case.
	 */
	private boolean canClosed(ReturnToVendor po) {
		boolean v = true;
		if (po == null || po.getRtvItems().isEmpty())
			return true;
		for (ReturnToVendorItem i : (Set<ReturnToVendorItem>) po
				.getRtvItems()) {
			if (!"CLOSED".equals(i.getStatus()))
				v = false;
		}
		return v;

	}

}
