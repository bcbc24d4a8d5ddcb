/*
 * Receives the open items of a purchase order in one pass: each item's quantity goes first to
 * sales-order demands, then to work-order demands, and what is left goes into the warehouse when
 * receiving to stock is requested. The constructor validates the agent and the order, and keeps
 * the agent only when one of its three receive flags is set. execute then loads the order, works
 * out a unit cost per item, and passes quantities to the sales, work-order and stock routines in
 * CommonUtil. Finally it writes one Receiver, with an item for each line that received anything,
 * and updates the purchase order. Shipper numbers per sales order, and part-issued order and item
 * numbers per work-order item, are kept in instance maps, so they are shared by every item the
 * instance processes.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.WareHouseReceiverDao;
import com.obriren.bb2.access.dao.WareHouseShippingDao;
import com.obriren.bb2.access.po.LogInventory;
import com.obriren.bb2.access.po.PartOnhandCost;
import com.obriren.bb2.access.po.PurchaseOrder;
import com.obriren.bb2.access.po.PurchaseOrderItem;
import com.obriren.bb2.access.po.PurchaseOrderItemManufacturer;
import com.obriren.bb2.access.po.Receiver;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.DefaultPartFromFilter;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.PartFromExistChecker;
import com.obriren.bb2.biz.man.mpur.checker.IsMPurchaseOrderExistChecker;
import com.obriren.bb2.biz.pur.checker.IsPurchaseOrderExistChecker;
import com.obriren.bb2.biz.war.checker.NewPoReceiverNumberFilter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OrderDemandForReceiverResult;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ReceiverItemManufacturerPK;
import com.obriren.bb2.common.ReceiverItemManufacturerVO;
import com.obriren.bb2.common.ReceiverItemPK;
import com.obriren.bb2.common.ReceiverItemVO;
import com.obriren.bb2.common.ReceiverShipAgent;
import com.obriren.bb2.common.ReceiverVO;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 自动生成Reveiver和PartIssued记录.
 */
public class MakePurchaseOrderReceiverAndShippExecuter extends Executer {

	private Logger logger = Logger.getLogger(MakePurchaseOrderReceiverAndShippExecuter.class);
	
	/**
	 * Writes the Receiver and computes account fields for the receiver and its items.
	 */
	private WareHouseReceiverDao dao = null;
	
	private PurchaseOrderDao purDao = null;
	
	/**
	 * Legal name of the current user, stamped as receiver, received-by and last-change user.
	 */
	private String trueName = "";
	
	/**
	 * Order number taken from the agent; a leading "MP" selects the M purchase-order existence
	 * checker and the TOOL ROOM warehouse rule.
	 */
	private String purNumber = "";
	
	/**
	 * Stays null unless at least one of receiveAll, receiveAllSo or receiveAllWo is true; execute
	 * treats null as "nothing to receive" and returns null.
	 */
	private ReceiverShipAgent agent = null;
	
	/**
	 * Rate used to convert unit costs; it must be set before generateReceiverFor runs, because
	 * that method copies it into the receiver.
	 */
	private BigDecimal exchange = BigDecimal.ZERO;
	
	/**
	 * One part-issued order number per work-order item, fetched from shippingDao the first time
	 * that work-order item is issued to.
	 */
	private Map<WorkOrderItemPK, Integer> orderNumberMap = new HashMap<WorkOrderItemPK, Integer>();
	
	/**
	 * Last part-issued line number used for each work-order item; it counts up from 1.
	 */
	private Map<WorkOrderItemPK, Short> itemNumberMap = new HashMap<WorkOrderItemPK, Short>();
	
	private WareHouseShippingDao shippingDao = null;

	/**
	 * Maps a sales order number (trimmed, upper case) to the shipper number used for it, so later
	 * lines for the same sales order reuse one shipper.
	 */
	private Hashtable<String, String> shASso = new Hashtable<String, String>();
	
	public MakePurchaseOrderReceiverAndShippExecuter(ReceiverShipAgent agent, BB2Account account) throws BizException {
		super();
		
		this.setAccount(account);
		
		this.dao = new WareHouseReceiverDao(this.getAccount());
		purDao = new PurchaseOrderDao(this.getAccount());
		
		shippingDao = new WareHouseShippingDao(this.getAccount()); 
		
		this.trueName = this.getLegalName();
		
		// Order number and vendor invoice are upper-cased, and the warehouse is defaulted,
		// upper-cased and checked by the appended filters and checkers.
		this.append(new NotNullChecker("RECEIVER_SHIP_AGENT", agent))
			 .append(new ToUpcaseTextFilter(agent, "ORDER_NUMBER", "setOrderNumber", agent.getOrderNumber()))
			 .append(new ToUpcaseTextFilter(agent, "VENDOR_INVOICE", "setVendorInvoice", agent.getVendorInvoice()));
		
		if(agent.getOrderNumber().startsWith("MP")){
			this.append(new IsMPurchaseOrderExistChecker("PURCHASE_ORDER", agent.getOrderNumber()));
		}else{
			this.append(new IsPurchaseOrderExistChecker("PURCHASE_ORDER", agent.getOrderNumber()));
		}
		this.append(new DefaultPartFromFilter(agent, "WAREHOUSE", "setWareHouse", agent.getWareHouse()))
			 .append(new ToUpcaseTextFilter(agent, "WAREHOUSE", "setWareHouse", agent.getWareHouse()))
			 .append(new PartFromExistChecker("WAREHOUSE", agent.getWareHouse())); 
		
		String partFrom = agent.getWareHouse();
		this.purNumber = agent.getOrderNumber();
		
		// A "P" order may not go to TOOL ROOM and an "MP" order may not go to INVENTORY; "MP" does
		// not start with "P", so the two tests never overlap.
		if((purNumber.startsWith("P") && partFrom.equalsIgnoreCase("TOOL ROOM")) 
				|| (purNumber.startsWith("MP") && partFrom.equalsIgnoreCase("INVENTORY"))){
			throw new BizException("RECEIVER", BIZReason.RECEIVE_TO_WRONG_WAREHOUSE);
		}
		
		try {
			String purStatus = this.purDao.getPurchaseOrderStatus(this.purNumber);
			
			// Only an order whose status is OPEN (in any case) can be received; database errors
			// are wrapped as BizException.
			if(!purStatus.equalsIgnoreCase("OPEN")){
				throw new BizException("PURCHASE_ORDER", BIZReason.CAN_NOT_BE_RECEIVED); 
			}
		} catch (DBAccessException ex1) {
			throw new BizException(ex1);
		}
		
		// A flag counts only when it is non-null and true.
		if((agent.getReceiveAll() != null && agent.getReceiveAll()) 
				|| (agent.getReceiveAllSo() != null && agent.getReceiveAllSo()) 
				|| (agent.getReceiveAllWo() != null && agent.getReceiveAllWo()) ){
			this.agent = agent;
		}
	}

	@Override
	public Object execute() throws BizException {

		// Nothing is received unless the constructor kept the agent.
		if(this.agent == null){
			return null;
		}
		
		try {			
			PurchaseOrder poVo = this.purDao.getPurchaseOrderPoByPoNumber(this.purNumber);

			if(poVo == null){
				throw new BizException("PURCHASE_ORDER", BIZReason.PURCHASE_ORDER_NOT_EXIST, this.purNumber);
			}

			if(poVo.isHold()){
				throw new BizException("PURCHASE_ORDER", BIZReason.ORDER_IS_HOLD, this.purNumber);
			}

			if(poVo.getPurchaseOrderItem() == null || poVo.getPurchaseOrderItem().size() == 0){
				//如果没有Part一条Receiver都不需要生成
				return null;
			}

			Map demands = new HashMap();
			
			// Demands are loaded only for SO or WO receiving; the map is keyed by purchase order
			// item key, with a list of OrderDemandForReceiverResult for each key.
			if((this.agent.getReceiveAllSo() != null && this.agent.getReceiveAllSo()) 
				|| (this.agent.getReceiveAllWo() != null && this.agent.getReceiveAllWo())
			){
				demands = this.purDao.getOrderDemandForReceiverResult(this.purNumber);
			}
			// Without demands, only stock receiving can still use the quantity, so the method
			// stops here unless receiveAll is true.
			if (demands.size() == 0 && (this.agent.getReceiveAll() == null || !this.agent.getReceiveAll()) ){
				//如果沒有Demand也不接收到倉庫就直接返回,不生成Receiver記錄了
				return null;
			}
			
			// The rate defaults to 1 for a blank currency, and falls back to 1 when the lookup for
			// today returns null, zero or a negative value.
			this.exchange = BigDecimal.ONE;
			String currency = poVo.getCurrency();
			if(currency != null && !currency.trim().equals("")){
				this.exchange = CommonUtil.getCurrencyExchangeRate(new Date(), currency, this.getAccount());
			}
			if(this.exchange == null || this.exchange.compareTo(BigDecimal.ZERO) <= 0){
				this.exchange = BigDecimal.ONE;
			}
			
			// Called after the rate is final, because the receiver header copies this.exchange.
			ReceiverVO vo = this.generateReceiverFor(poVo);
			
			this.append(new NewPoReceiverNumberFilter(vo, "RECEIVER_NUMBER", "setReceiverNumber", vo.getReceiverNumber()));  
			
			Set recItems = new HashSet();

			Iterator it = poVo.getPurchaseOrderItem().iterator();

			while(it.hasNext()){

				Object obj = it.next();
				
				if(obj == null)continue;

				PurchaseOrderItem itemVO = (PurchaseOrderItem)obj;
				
				// The defaults are applied before the key and status checks, so skipped items also
				// carry them when poVo is saved.
				if (itemVO.getPartFrom() == null || itemVO.getPartFrom().trim().equals("") ){
					itemVO.setPartFrom("INVENTORY");
				}
				if(itemVO.getPartType() == null || itemVO.getPartType().trim().equals("") ){
					itemVO.setPartType("P/A");
				}

				if(itemVO.getPk() == null){
					continue;
				}

				if(!itemVO.getStatus().equalsIgnoreCase("OPEN")){
					continue;
				}
				// Fully received items are skipped; for example, ordered 10 and received 10 gives
				// 0 left to take.
				if(itemVO.getQuantityReceived().compareTo(itemVO.getQuantityOrdered()) >= 0){
					continue;
				}
				
				boolean includePoTax = new CompanySettingsDao(getAccount()).getCompanySettings().isIncludePoTax();
				// Unit cost in local terms, built from the PO unit cost, the rate, tax, discount,
				// the company's include-PO-tax setting and its decimal length.
				BigDecimal cost = BB2Util.cost(itemVO.getCostPerUnit(), exchange, itemVO.getTaxRate() , itemVO.getDiscount(), includePoTax, CompanySettingsDao.getDecimalLength(getAccount()));

				// totRec_aval is what can still be received (ordered 10, received 3 gives 7);
				// totRec_act counts what this run actually places; totRemain is what is still
				// free.
				BigDecimal totRec_aval = itemVO.getQuantityOrdered().subtract(itemVO.getQuantityReceived()); 
				BigDecimal totRec_act = BigDecimal.ZERO;
				
				BigDecimal totRemain = totRec_aval.subtract(totRec_act);
				
				List itemDemands = (List)demands.get(itemVO.getPk());
				
				PartPK partPk = new PartPK(itemVO.getPartNumber(), itemVO.getPartType());
				
				if(itemDemands != null && itemDemands.size() > 0){
					
					Iterator ite = null;
					
					//优先检查SO需求,然后检查WO需求
					if(Boolean.TRUE.equals(this.agent.getReceiveAllSo())){
						
						ite = itemDemands.iterator();
						// Sales orders are served until the remaining quantity reaches zero.
						while(ite.hasNext() && totRemain.compareTo(BigDecimal.ZERO) > 0){
							
							OrderDemandForReceiverResult itemDema = (OrderDemandForReceiverResult)ite.next();
							
							// Demands whose order number starts with "S" but not with "SH" are
							// treated as sales-order demand.
							if(itemDema.getOrderNumber().trim().toUpperCase().startsWith("S") && !itemDema.getOrderNumber().trim().toUpperCase().startsWith("SH")){

								String logRefDoc1 = itemVO.getPk().getPurchaseOrderNumber() + "." + itemVO.getPk().getPurchaseOrderItemNumber();
								
								LogInventory logInventoryPo 
								= CommonUtil.getNewInstanceOfLogInventory(new BB2Part(partPk, itemVO.getPartFrom()), this.getLegalName(), logRefDoc1, this.getSystem());
								
								BigDecimal qtyDem = itemDema.getDemand();
								// Issues the smaller of what is left and the demand: with 7 left,
								// a demand of 4 takes 4 (3 left), and a next demand of 5 takes 3
								// (0 left, so the loop stops).
								BigDecimal qtyIss = totRemain.compareTo(qtyDem) < 0 ? totRemain : qtyDem;
								
								// The first line for a sales order seeds its shipper number from
								// the agent's shipper for this PO item.
								if(!shASso.containsKey(itemDema.getOrderNumber().trim().toUpperCase())){
									shASso.put(itemDema.getOrderNumber().trim().toUpperCase(), this.agent.getShipperNumber(itemVO.getPk().getPurchaseOrderItemNumber()).trim().toUpperCase());
								}
								String sh = shASso.get(itemDema.getOrderNumber().trim().toUpperCase());
								String serial = this.agent.getSerial(itemVO.getPk().getPurchaseOrderItemNumber());
								sh = CommonUtil.receiveToSalesOrderItem(new SalesOrderItemPK(itemDema.getOrderNumber(), itemDema.getItemNumber()), sh, new BB2Part(partPk, itemVO.getPartFrom()), qtyIss, cost, serial, this.getAccount());
								// A quantity counts as received only when a non-blank shipper
								// number comes back; that number replaces the cached one so the
								// next line for this sales order joins the same shipper.
								if(sh != null && !sh.trim().equals("")){
									totRec_act = totRec_act.add(qtyIss);
									totRemain = totRemain.subtract(qtyIss);
									shASso.put(itemDema.getOrderNumber().trim().toUpperCase(), sh.trim().toUpperCase());
								}
								
								String logRefDoc2 = itemDema.getOrderNumber() + "." + itemDema.getItemNumber();
								// The inventory log is saved for every sales demand visited,
								// whether or not the shipper came back blank.
								CommonUtil.saveLogInventory(logInventoryPo, qtyIss, qtyIss, cost, cost, logRefDoc2, this.getSystem());
							}
						}
					}

					if(Boolean.TRUE.equals(this.agent.getReceiveAllWo())){
						ite = itemDemands.iterator();
						while(ite.hasNext() && totRemain.compareTo(BigDecimal.ZERO) > 0){
							
							OrderDemandForReceiverResult itemDema = (OrderDemandForReceiverResult)ite.next();
							
							// Any demand whose order number starts with "W" is treated as
							// work-order demand.
							if(itemDema.getOrderNumber().trim().toUpperCase().startsWith("W")){

								String logRefDoc1 = itemVO.getPk().getPurchaseOrderNumber() + "." + itemVO.getPk().getPurchaseOrderItemNumber();

								LogInventory logInventoryPo 
								= CommonUtil.getNewInstanceOfLogInventory(new BB2Part(partPk, itemVO.getPartFrom()), this.getLegalName(), logRefDoc1, this.getSystem());
								
								BigDecimal qtyIss = BigDecimal.ZERO;
								boolean isSuccess = false;

								WorkOrderItemPK itemPk = new WorkOrderItemPK( itemDema.getOrderNumber(), itemDema.getItemNumber());
								String serial = this.agent.getSerial(itemVO.getPk().getPurchaseOrderItemNumber());

								// For a part that isNotLegalPart flags, all remaining quantity
								// goes to the first work-order demand, whatever its size, so the
								// loop then ends; other parts take the smaller of remaining and
								// demand.
								if(this.isNotLegalPart(partPk)){ 
									qtyIss = totRemain;
									
									String refDoc = itemVO.getPk().getPurchaseOrderNumber() + "." + itemVO.getPk().getPurchaseOrderItemNumber();
									
									logger.debug("##recNAtoWO to:[" + itemPk + "] qty:" + qtyIss);
									isSuccess = this.recNAToWO(itemPk, refDoc, partPk, itemVO.getPartFrom(), qtyIss, cost, serial);
								}else{
									BigDecimal qtyDem = itemDema.getDemand();
									qtyIss = totRemain.compareTo(qtyDem) < 0 ? totRemain : qtyDem;
									
									logger.debug("##recToWO to:[" + itemPk + "] qty:" + qtyIss);
									isSuccess = this.recToWO(itemPk, partPk, itemVO.getPartFrom(), qtyIss, cost, serial);
								}
								
								// All issues to the same work-order item within this instance
								// share one part-issued order number.
								Integer orderNumber = orderNumberMap.get(itemPk);
								if(orderNumber == null){
									orderNumber = this.shippingDao.getNextOrderNumberForPartIssued();
									orderNumberMap.put(itemPk, orderNumber);
								}
								
								Short itemNumber = itemNumberMap.get(itemPk);
								if(itemNumber == null){
									// Line numbers for each work-order item go 1, 2, 3 and so on,
									// as a short.
									itemNumber = (short) 1;
								}else{
									itemNumber = (short) (itemNumber.shortValue() + 1);
								}
								itemNumberMap.put(itemPk, itemNumber);
								
								CommonUtil.addPartIssued(orderNumber, itemNumber, logRefDoc1, itemPk, new BB2Part(partPk, itemVO.getPartFrom()), itemVO.getDescription(), qtyIss, cost, serial, "" , this.getAccount()); 

								// recToWO and recNAToWO either return true or throw, so isSuccess
								// is true whenever this point is reached.
								if(isSuccess){
									totRec_act = totRec_act.add(qtyIss);
									totRemain = totRemain.subtract(qtyIss);
								}
								
								String logRefDoc2 = itemDema.getOrderNumber() + "." + itemDema.getItemNumber();
								CommonUtil.saveLogInventory(logInventoryPo, qtyIss, qtyIss, cost, cost, logRefDoc2, this.getSystem());
							}
						}
					}
				}
				
				// The true flag is passed only when quantity went to sales or work orders; the
				// stock and receiver step further down passes false.
				if(totRec_act != null && totRec_act.compareTo(BigDecimal.ZERO) > 0){
					CommonUtil.resetLastDate(new BB2Part(partPk, itemVO.getPartFrom()), this.getAccount(), true);
				}

				//优先检查SO需求,然后检查WO需求,最後把剩下數量記入庫存里
				if(!this.isNotLegalPart(partPk) && Boolean.TRUE.equals(this.agent.getReceiveAll()) && totRemain.compareTo(BigDecimal.ZERO) > 0){
					
					String logRefDoc1 = itemVO.getPk().getPurchaseOrderNumber() + "." + itemVO.getPk().getPurchaseOrderItemNumber();
					LogInventory logInventoryPo 
					= CommonUtil.getNewInstanceOfLogInventory(new BB2Part(partPk, itemVO.getPartFrom()), this.getLegalName(), logRefDoc1, this.agent.getLocation(itemVO.getPk().getPurchaseOrderItemNumber()), this.getSystem());
					
					CommonUtil.receiveToWareHouse(partPk, itemVO.getPartFrom(), totRemain, cost, this.agent.getLocation(itemVO.getPk().getPurchaseOrderItemNumber()), this.getSystem());
					totRec_act = totRec_act.add(totRemain);
					
					// The log reference uses the receiver number the header holds at this point,
					// followed by the PO item number.
					String logRefDoc2 = vo.getReceiverNumber() + "." + itemVO.getPk().getPurchaseOrderItemNumber();
					CommonUtil.saveLogInventory(logInventoryPo, totRemain, null, cost, null, logRefDoc2, this.getSystem());

					// Zeroed so that nothing is counted twice.
					totRemain = BigDecimal.ZERO;
				}

				// The item status is set before generateReceiverItemFor, which reads it to choose
				// RECEIVED or PARTIAL.
				itemVO.setQuantityReceived(itemVO.getQuantityReceived().add(totRec_act));

				itemVO.setActual(new Date());
				if(itemVO.getQuantityReceived().compareTo(itemVO.getQuantityOrdered()) >= 0){
					itemVO.setStatus("CLOSED");
				}else{
					itemVO.setStatus("OPEN");
				}

				//有接收數量才記入Receiver里
				if(totRec_act != null && totRec_act.compareTo(BigDecimal.ZERO) != 0){
					ReceiverItemVO recItemVO = this.generateReceiverItemFor(itemVO, totRec_act);
					
					CommonUtil.subtractOnOrderQtyOfPart(partPk, itemVO.getPartFrom(), totRec_act, this.getSystem());
					
					if(totRec_act != null && totRec_act.compareTo(BigDecimal.ZERO) > 0){
						CommonUtil.resetLastDate(new BB2Part(partPk, itemVO.getPartFrom()), this.getAccount(), false);
					}
					
					recItems.add(recItemVO);
				}
			}
			
			//如果所有行項都關閉的話不生成Receiver記錄
			if(recItems == null || recItems.size() == 0){
				return null;
			}
			vo.setReceiverItem(recItems);

			vo.setTotalFreight(this.agent.getFreight());

			// Copies the header's current receiver number into every item key and manufacturer
			// key, which had no receiver number when they were built.
			this.reSetReceiverNumber(vo, vo.getReceiverNumber());
			
			vo = dao.countAccount(vo);
			
			dao.addReceiver(vo); 

			poVo = this.purDao.countAccount(poVo);
			// Saves the updated received quantities, actual dates and statuses of the items.
			this.purDao.updatePurchaseOrder(poVo);
			
			this.purDao.closePurchaseOrderStatusIfAllowed(purNumber);
			
			return vo.getReceiverNumber();

		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
	}

	/**
	 * Issues the quantity to the work-order item at the given cost; it returns true on success and
	 * converts database errors to BizException.
	 */
	private boolean recToWO(WorkOrderItemPK itemPk, PartPK partPk, String partFrom, BigDecimal recQty, BigDecimal cost, String serial) throws BizException{
		
		boolean result = false;
		
		try{

			CommonUtil.receiveToWorkOrderItemIssue(itemPk, partPk, partFrom, recQty, cost, this.getSystem());
			
			result = true;
		}catch(DBAccessException ex){
			throw new BizException(ex);
		}
		
		return result;
	}

	/**
	 * Same as recToWO, but uses the NA issue routine, which also takes the PO reference document.
	 */
	private boolean recNAToWO(WorkOrderItemPK itemPk, String refDoc, PartPK partPk, String partFrom, BigDecimal recQty, BigDecimal cost, String serial) throws BizException{
		
		boolean result = false;
		
		try{

			CommonUtil.receiveToWorkOrderItemIssueForNA(itemPk, refDoc, partPk, partFrom, recQty, cost, this.getSystem());
			
			result = true;
		}catch(DBAccessException ex){
			throw new BizException(ex);
		}
		
		return result;
	}

	/**
	 * Looks up the unit in tool data when the part comes from TOOL ROOM and in part data
	 * otherwise; it returns "" when no record is found.
	 */
	private String getPartUnit(BB2Part bb2Part) throws BizException {
		try {
			boolean isTool = (bb2Part.getPartFrom().trim().equalsIgnoreCase("TOOL ROOM"));
			
			if(isTool){
				ToolBasicInfo ti = new ToolDao(this.getAccount()).getToolBasicInfo(bb2Part.getPartPk());
				if (ti != null){
					return ti.getPartUnit();
				}else{
					return "";
				}
			}else{
				PartBasicInfo pi = new PartDao(this.getAccount()).getPartBasicInfo(bb2Part.getPartPk());
				if (pi == null){
					return "";
				}else{
					return pi.getPartUnit();
				}
			}
			
		} catch (DBAccessException e) {
			throw new BizException("PART", BIZReason.FIND_PARTPK_ERROR);
		}
	}
	
	/**
	 * Copies the purchase order header onto a new receiver marked RECEIVED, with change count 1
	 * and the current user and time; the receiver number is left for later steps.
	 */
	private ReceiverVO generateReceiverFor(PurchaseOrder purVo) {

		ReceiverVO receiver = new ReceiverVO();

		receiver.setPurchaseOrderNumber(purVo.getPurchaseOrderNumber());

		receiver.setBuyer(purVo.getBuyer());
		receiver.setVendorId(purVo.getVendorId());
		receiver.setShippedVia(purVo.getShipVia());
		receiver.setTerms(purVo.getTerms());
		receiver.setCurrency(purVo.getCurrency());
		receiver.setDebitAccount(purVo.getDebitAccount());
		receiver.setCarrier(purVo.getCarrier());
		receiver.setCarrierAccount(purVo.getCarrierAccount());
		receiver.setIncoterm(purVo.getIncoterm());
		receiver.setIncotermPlacePort(purVo.getIncotermPlacePort());
		receiver.setProjectName(purVo.getProjectName());
		receiver.setRelatedDoc(purVo.getRelatedDoc());
		receiver.setRequester(purVo.getRequester()); 

		receiver.setStatus("RECEIVED");

		receiver.setLastChangeDate(new Date());
		receiver.setLastChangeTimes(1);
		receiver.setLastChangeUser(this.trueName);

		receiver.setReceivedBy(this.trueName);
		receiver.setDateReceived(new Date());

		// Invoice and vendor package details come from the agent, so this must run only after the
		// constructor has kept it.
		receiver.setVendorInvoice(this.agent.getVendorInvoice());
		receiver.setVendorInvoiceDate(this.agent.getVendorInvoiceDate());
		receiver.setVendorPackage(this.agent.getVendorShipperNumber());

		receiver.setExchange(this.exchange);
		
		return receiver;
	}

	/**
	 * Builds one receiver line from a PO item: the line number equals the PO item number, quantity
	 * is the ordered quantity, and quantityReceived is the amount taken in this run.
	 */
	private ReceiverItemVO generateReceiverItemFor(PurchaseOrderItem poItem, BigDecimal qty ) throws BizException{

		ReceiverItemVO item = new ReceiverItemVO();

		ReceiverItemPK itemPk = new ReceiverItemPK();		
		itemPk.setReceiverItemNumber(poItem.getPk().getPurchaseOrderItemNumber());
		item.setPk(itemPk);
		item.setPurchaseOrderNumber(poItem.getPk().getPurchaseOrderNumber());

		item.setPartNumber(poItem.getPartNumber());
		item.setPartType(poItem.getPartType());
		item.setPartFrom(poItem.getPartFrom());
		item.setUnit(poItem.getUnit());
		item.setDescription(poItem.getDescription());

		item.setMfg(poItem.getMfg());
		item.setMpn(poItem.getMpn());
		item.setModelNumber(poItem.getModelNumber());
		item.setQr(poItem.getQr());

		item.setQuantity(poItem.getQuantityOrdered());  
		item.setReceivedBy(this.trueName);

		item.setReferenceDoc1(poItem.getReferenceDoc1());
		item.setReferenceDoc2(poItem.getReferenceDoc2());
		item.setRevision(poItem.getRevision());
		item.setDiscount(poItem.getDiscount());
		item.setTaxRate(poItem.getTaxRate());
		item.setCostPerUnit(poItem.getCostPerUnit());

		item.setLocation(this.agent.getLocation(poItem.getPk().getPurchaseOrderItemNumber()));
		item.setQuantityReceived(qty);
		item.setSerial(this.agent.getSerial(poItem.getPk().getPurchaseOrderItemNumber()));

		item.setReceiverItemManufacturer(new HashSet());
		if(poItem.getPurchaseOrderItemManufacturer()!=null && poItem.getPurchaseOrderItemManufacturer().size() > 0){
			Iterator itMfg = poItem.getPurchaseOrderItemManufacturer().iterator();
			while(itMfg.hasNext()){
				PurchaseOrderItemManufacturer element = (PurchaseOrderItemManufacturer)itMfg.next();

				ReceiverItemManufacturerVO mfg = new ReceiverItemManufacturerVO();

				ReceiverItemManufacturerPK mfgPk = new ReceiverItemManufacturerPK();

				mfgPk.setIi(element.getPk().getItemNumber());
				// The item key has no receiver number yet at this point; reSetReceiverNumber fills
				// it in later.
				mfgPk.setReceiverNumber(item.getPk().getReceiverNumber());
				mfgPk.setPurchaseOrderItemNumber(item.getPk().getReceiverItemNumber());

				mfg.setPk(mfgPk);

				mfg.setManufacturerName(element.getManufacturerName());
				mfg.setManufacturerPartNumber(element.getManufacturerPartNumber());

				item.getReceiverItemManufacturer().add(mfg);
			}
		}

		String poItemStatus = poItem.getStatus();
		// poItem's status was just updated by execute, so CLOSED here means the item is now fully
		// received.
		if(poItemStatus.equalsIgnoreCase("CLOSED")){
			item.setStatus("RECEIVED");
		}else {
			item.setStatus("PARTIAL");
		}

		item = dao.countAccount(item);

		return item;
	}

	/**
	 * Does nothing when vo is null or the number is empty; items with a null key are skipped, and
	 * manufacturer keys get the number in upper case.
	 */
	private void reSetReceiverNumber(ReceiverVO vo, String receiverNumber) {
		if (vo == null || receiverNumber.equalsIgnoreCase("")) {
			return;
		}
		vo.setReceiverNumber(receiverNumber);

		Iterator it = vo.getReceiverItem().iterator();
		while (it.hasNext()) {
			ReceiverItemVO item = (ReceiverItemVO) it.next();
			if (item == null || item.getPk() == null) {
				continue;
			}

			item.getPk().setReceiverNumber(receiverNumber);

			if(item.getReceiverItemManufacturer()!= null && item.getReceiverItemManufacturer().size() > 0){
				Iterator itMfg = item.getReceiverItemManufacturer().iterator();
				while(itMfg.hasNext()){
					ReceiverItemManufacturerVO element = (ReceiverItemManufacturerVO)itMfg.next();

					element.getPk().setReceiverNumber(receiverNumber.toUpperCase());

				}
			}
		}
	}
	
	/**
	 * Delegates to CommonUtil; a true result sends the whole remainder to a work order and skips
	 * stock receiving.
	 */
	private boolean isNotLegalPart(PartPK pk){
		return CommonUtil.isNotLegalBB2Part(pk);
	}

	/**
	 * 根据接收记录生成PartCost信息.
	 * 
	 * @param poReceiver
	 * @param demand
	 * @param receivedQty
	 * @param receivedCost
	 * @param serialNo
	 * @param location
	 * @return 无效的零件或数量为零时返回null
	 * @throws DBAccessException
	 */
	private PartOnhandCost recordFIFOCost(Receiver poReceiver, OrderDemandForReceiverResult demand, BigDecimal receivedQty, BigDecimal receivedCost, String serialNo, String location) throws DBAccessException{
		// Returns null for a null receiver or demand, and for a part number that is null, blank or
		// "NA" in any case.
		if(poReceiver == null || demand == null || demand.getPartNumber() == null 
	        || demand.getPartNumber().trim().equalsIgnoreCase("NA") || demand.getPartNumber().trim().equalsIgnoreCase("")  
		) return null;
		
		// A zero received quantity yields no cost record.
		if( receivedQty.compareTo(BigDecimal.ZERO) == 0) return null;
		
		String currency = poReceiver.getCurrency();
		BigDecimal exchangeRate = poReceiver.getExchange();
		String localCurrency = (new CompanySettingsDao(this.getAccount())).getCompanySettings().getCurrency();

		PartOnhandCost ptCost = new PartOnhandCost();
		
		ptCost.setVendorId(poReceiver.getVendorId()); 
		ptCost.setPartNumber(demand.getPartNumber());
		ptCost.setPartType(demand.getPartType());
		ptCost.setPartFrom(demand.getPartFrom());
		ptCost.setCostPerUnit(receivedCost);
		ptCost.setForeignCurrency(currency);
		ptCost.setExchangeRate(exchangeRate);
		ptCost.setLastOutDate(null);
		
		// Foreign cost is the unit cost times the receiver's rate, for example 2.50 times 7 gives
		// 17.50.
		ptCost.setForeignCost(receivedCost.multiply(exchangeRate));
		ptCost.setLocalCurrency(localCurrency);
		ptCost.setLocation(location.trim().toUpperCase());
		ptCost.setLastOutDate(null);
		ptCost.setFifoDate(null);
		ptCost.setLot("");
		
		// The onhand and FIFO onhand quantities both start at the full received quantity.
		ptCost.setOnhand(receivedQty);
		ptCost.setFifoOnhand(receivedQty);
		
		ptCost.setReceivedDate(poReceiver.getDateReceived());
		
		ptCost.setReceivedQty(receivedQty);
		ptCost.setSerialNumber(serialNo);
		ptCost.setUnit(demand.getUnit());
		// Both references use the demand's item number, one after the PO number and one after the
		// receiver number.
		ptCost.setRefDoc(poReceiver.getPurchaseOrderNumber() + "." + demand.getItemNumber());
		ptCost.setRefDocReceiver(poReceiver.getReceiverNumber() + "." + demand.getItemNumber());
		
		return ptCost;
	}
	
}
