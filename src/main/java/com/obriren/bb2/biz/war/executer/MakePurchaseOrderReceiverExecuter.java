/*
 * Receives goods against an open purchase order. The constructor validates a ReceiverAgent with
 * its item and detail agents, updates the PO's item quantities and statuses in memory, and builds
 * Receiver and ReceiverItem graphs. execute() works only from the state the constructor leaves
 * behind: caches maps each (naRecTo, receiver number) Key to a Receiver, freights sums item
 * freight per Key, receivedToTable and irNumbers carry each item's detail agents and inspection
 * report number, and shASso carries sales-order shipper numbers. For each cached Receiver,
 * execute() fills in the number of new receivers, links inspection reports, and sends every detail
 * to NCR, QUALITY, SALESORDER, WORKORDER or WAREHOUSE handling. It then lowers on-order
 * quantities, totals freight, saves the receiver and the PO, and returns the list of receiver
 * numbers, or null when nothing was cached.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.LogTrackingDao;
import com.obriren.bb2.access.dao.NonConformanceDao;
import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.RefDocDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.dao.WareHouseReceiverDao;
import com.obriren.bb2.access.dao.WareHouseShippingDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.access.po.InspectionConformanceReportItem;
import com.obriren.bb2.access.po.LogInventory;
import com.obriren.bb2.access.po.PartOnhandCost;
import com.obriren.bb2.access.po.PurchaseOrder;
import com.obriren.bb2.access.po.PurchaseOrderItem;
import com.obriren.bb2.access.po.PurchaseOrderItemManufacturer;
import com.obriren.bb2.access.po.Receiver;
import com.obriren.bb2.access.po.ReceiverItem;
import com.obriren.bb2.access.po.ReceiverItemManufacturer;
import com.obriren.bb2.access.po.Refdoc;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.DefaultPartFromFilter;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.PartFromExistChecker;
import com.obriren.bb2.biz.man.mpur.checker.IsMPurchaseOrderExistChecker;
import com.obriren.bb2.biz.pur.checker.IsPurchaseOrderExistChecker;
import com.obriren.bb2.biz.war.checker.DefaultReceivedToFilter;
import com.obriren.bb2.biz.war.checker.NewPoReceiverNumberFilter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.InspectionConformanceReportItemPK;
import com.obriren.bb2.common.InspectionConformanceReportItemVO;
import com.obriren.bb2.common.PartInQAAgent;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.Reason;
import com.obriren.bb2.common.ReceiverAgent;
import com.obriren.bb2.common.ReceiverItemAgent;
import com.obriren.bb2.common.ReceiverItemDetailAgent;
import com.obriren.bb2.common.ReceiverItemManufacturerPK;
import com.obriren.bb2.common.ReceiverItemPK;
import com.obriren.bb2.common.ReceiverItemTrackingLogAgent;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemIssuePK;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.log4j.Logger;

/**
 * Executer built once per receiving request: the constructor checks and prepares everything in
 * memory, and the receiver, PO, inventory, quality, order and tracking writes happen in execute().
 */
public class MakePurchaseOrderReceiverExecuter extends Executer {
	
	// use to generate the real receiver and add freight(for these receiver)
	private class Key{
		/**
		 * Grouping key for receivers: items with the same naRecTo and the same given receiver
		 * number share one Receiver in caches and one running total in freights, and a blank
		 * receiver number stands for a receiver still to be created.
		 */
		private String naRecTo = "REFDOC";
		private String receiver = "";

		/**
		 * Apart from mapping a null receiver to an empty string, the constructor keeps both values
		 * as given; unlike setReceiver it neither trims nor upper-cases, so two keys whose
		 * receiver numbers differ only in case or spaces are not equal.
		 */
		public Key(String naRecTo , String receiver) {
			this.naRecTo = naRecTo;
			this.receiver = receiver == null ? "" : receiver;
		}
		
		public String getNaRecTo() {
			return naRecTo;
		}
		/**
		 * setNaRecTo maps null or blank to REFDOC, and setReceiver trims and upper-cases, so keys
		 * built through the setters compare on normalised values.
		 */
		public void setNaRecTo(String naRecTo) {
			this.naRecTo =  naRecTo == null || "".equals(naRecTo.trim()) ? "REFDOC" : naRecTo;
		}
		public String getReceiver() {
			return receiver;
		}
		public void setReceiver(String receiver) {
			this.receiver = receiver == null ? "" : receiver.trim().toUpperCase();
		}
		/**
		 * Equality and hashCode both use naRecTo and receiver, so keys built separately for the
		 * same item agent in getReceiver and addFreight, and the key taken from caches in
		 * execute(), all find the same entries in caches and freights.
		 */
		public boolean equals(final Object other ) {
	      if (!(other instanceof Key)) return false;
	      Key castOther = (Key) other;
	      return new EqualsBuilder().append(this.getNaRecTo(),
	        castOther.getNaRecTo()).append(this.getReceiver(),
	        castOther.getReceiver()).isEquals();
	   }

	   public int hashCode() {
	      return new HashCodeBuilder().append(getNaRecTo()).append(
	        getReceiver()).toHashCode();
	   }
	}
	
	private Logger logger = Logger.getLogger(MakePurchaseOrderReceiverExecuter.class);
	/**
	 * Receiver DAO: it loads receivers named by the user and counts and updates receivers and
	 * items.
	 */
	private WareHouseReceiverDao dao = null;
	/**
	 * PO DAO: it loads the PO once in the constructor and counts and saves it in execute().
	 */
	private PurchaseOrderDao purDao = null;
	/**
	 * Used in execute() to find the ICR item that each Refdoc link points to.
	 */
	private NonConformanceDao ncDao = null;
	private CompanyVO co = null;
	/**
	 * Receivers being built in this request, keyed by Key; getReceiver fills it during the
	 * constructor, execute() walks it, and execute() returns null when it stays empty.
	 */
	private Hashtable<Key , Receiver> caches = new Hashtable<Key , Receiver>();
	/**
	 * Sum of item-agent freight per Key, built up by addFreight and merged into that receiver's
	 * total freight in execute().
	 */
	private Hashtable<Key , BigDecimal> freights = new Hashtable<Key , BigDecimal>();//for the real receiver
	/**
	 * Set in the constructor from the PO's rate, falling back to one when that is null or not
	 * positive; it divides item costs in calPoItemRealCost and is copied onto new receivers.
	 */
	private BigDecimal exchange = BigDecimal.ONE;
	/**
	 * Freight given on the whole ReceiverAgent; execute() adds it to the first receiver it
	 * processes and then sets it to null, so no other receiver gets it.
	 */
	private BigDecimal agentFreight = BigDecimal.ZERO;//for the agent per one item
	//to store the received details of each item, keyed by the receiver item number
	private Hashtable receivedToTable = new Hashtable();
	//the inspection report number of each item, keyed by the receiver item number
	private Map<String , String> irNumbers = new HashMap<String , String>();
	/**
	 * Shipper number per upper-cased sales order number, seeded from the detail agents during
	 * validation and replaced in execute() by the number receiveToSalesOrderItem returns, so later
	 * details for the same sales order reuse one shipper.
	 */
	private Hashtable<String,String> shASso = new Hashtable<String,String>();
	//for each receiver of PO , also each agent
	private Hashtable<String,Receiver> recPOs = new Hashtable<String,Receiver>();
	
	/**
	 * Part-issued order number per work order item, taken from the shipping DAO on the first
	 * WORKORDER detail for that item and reused for its later details in this execution.
	 */
	private Map<WorkOrderItemPK , Integer> orderNumberMap = new HashMap<WorkOrderItemPK , Integer>();
	/**
	 * Last part-issued item number used per work order item: the first detail gets 1 and each
	 * later detail for the same item gets the next value.
	 */
	private Map<WorkOrderItemPK , Short> itemNumberMap = new HashMap<WorkOrderItemPK , Short>();
	/**
	 * Supplies the part-issued order numbers stored in orderNumberMap.
	 */
	private WareHouseShippingDao shippingDao = null;
	/**
	 * Holds the last item agent seen in the validation loop. execute() reads the IR number of
	 * each receiver item from irNumbers.
	 */
	private ReceiverItemAgent itemAgent = null;
	/**
	 * Writes the Refdoc rows that link receiver items to ICR items.
	 */
	private RefDocDao refDao = null;
	private Refdoc refpo = null;
	/**
	 * The PO being received, loaded in the constructor; its items are changed there and it is
	 * counted and saved in execute().
	 */
	private PurchaseOrder purPo;
	
	/**
	 * Validation runs in a fixed order: the appended checkers and filters, the
	 * warehouse-against-prefix rule, loading the PO and checking it is OPEN and not on hold, and
	 * then each item agent and its details. Any failure throws BizException, and a
	 * DBAccessException is rethrown as a BizException on RECEIVER. Quantities change and receivers
	 * are built only in the second loop, so a request that fails validation never reaches those
	 * updates.
	 */
	public MakePurchaseOrderReceiverExecuter(ReceiverAgent agent
									               ,BB2Account account) throws BizException{
		this.setAccount(account);
		dao = new WareHouseReceiverDao(getAccount());		
		this.purDao = new PurchaseOrderDao(getAccount());
		this.ncDao = new NonConformanceDao(getAccount());
    	this.shippingDao = new WareHouseShippingDao(this.getAccount());
		this.refDao = new RefDocDao(getAccount());
		//###Checker Begin
		//Rule:Can't be null or unempty
		this.append(new NotNullChecker("RECEIVER_AGENT" , agent))
		    .append(new NotEmptyCollectionChecker("RECIEVER_ITEM_AGENT_COLLECTION" , agent.getItems()))
            .append(new DefaultPartFromFilter(agent , "WAREHOUSE" , "setWareHouse", agent.getWareHouse()))
	        .append(new ToUpcaseTextFilter(agent , "WAREHOUSE" , "setWareHouse", agent.getWareHouse()))
	        .append(new PartFromExistChecker("WAREHOUSE", agent.getWareHouse()))
		    .append(new NotEmptyStringChecker("PURCHASE_ORDER" , agent.getOrderNumber()))
		    .append(new ToUpcaseTextFilter(agent , "PURCHASE_ORDER" , "setOrderNumber", agent.getOrderNumber()));
		//Rule : PO must be exist    
		String partFrom = agent.getWareHouse();
		String purNumber=agent.getOrderNumber();
		//we must check if this part can be received to the warehouse according to PO prefix
		try {
			// Company settings are read once here and reused for the IR requirement below and for
			// the tax rule in calPoItemRealCost.
			co = this.getCompany();
		} catch (BizException e) {
			throw e;
		}
		// Prefix rule: a number starting with P may not be received to TOOL ROOM, and one starting
		// with MP may not be received to INVENTORY. For example, P1001 to TOOL ROOM is rejected,
		// while MP1001 passes the first test because it does not start with P.
		if((purNumber.startsWith("P") && partFrom.equalsIgnoreCase("TOOL ROOM"))
			|| ( purNumber.startsWith("MP") && partFrom.equalsIgnoreCase("INVENTORY")))
			throw new BizException("RECEIVER", BIZReason.RECEIVE_TO_WRONG_WAREHOUSE);
		// MP numbers get the MP existence checker and every other number gets the ordinary PO
		// checker.
		if (agent.getOrderNumber().startsWith("MP"))  
			this.append(new IsMPurchaseOrderExistChecker("PURCHASE_ORDER" , agent.getOrderNumber()));
		else 
			this.append(new IsPurchaseOrderExistChecker("PURCHASE_ORDER" , agent.getOrderNumber()));
		try{
		    //####Checker End   ######
		    //if not through checker , will can to next step
			//Maybe the agent is modified by the user , refresh it 
		    agent.refresh();
		    // Every later lookup of a PO item goes through this same object, so the quantity and
		    // status changes made below all land on the graph that execute() saves.
		    this.purPo = this.purDao.getPurchaseOrderPoByPoNumber(purNumber);
		    if(this.purPo == null)
		    	throw new BizException("PURCHASE_ORDER" ,
		    			BIZReason.PURCHASE_ORDER_NOT_EXIST , purNumber);
		    //The PO can be received too
		    if(!this.purPo.getStatus().trim().equalsIgnoreCase("OPEN"))
		    	throw new BizException("PURCHASE_ORDER", BIZReason.CAN_NOT_BE_RECEIVED);
		    // A PO must be OPEN and not on hold to be received, and both checks come before any
		    // item is looked at.
		    if(this.purPo.isHold()){
		    	throw new BizException("PURCHASE_ORDER",
		    			BIZReason.ORDER_IS_HOLD , purNumber);
		    }
		    //****** Check ReceiverAngte *******************************************
		    for(Iterator it =agent.getItems().iterator();it.hasNext();){
			    // The itemAgent field serves as the loop variable, so after this loop it holds the
			    // last item agent visited, whether kept or removed.
			    this.itemAgent = (ReceiverItemAgent) it.next();
	    	// Item agents that are null, have an empty PO item number or a total received quantity
	    	// of zero are removed from the agent's collection through the iterator, so the second
	    	// loop and execute() never see them.
	    	if(this.itemAgent == null || this.itemAgent.getOrderItemNumber().equalsIgnoreCase("") || this.itemAgent.getTotalReceivedQty().compareTo(BigDecimal.ZERO) == 0){
		    	it.remove();
		    	continue;
		    }
		 // Convert text to upper case
		    this.append(new ToUpcaseTextFilter(this.itemAgent , "CONDITION" , "setCondition", this.itemAgent.getCondition()));
		    
		    //check if po_item exist and find it out
		    PurchaseOrderItemPK poItemPk = new PurchaseOrderItemPK(
		    		   agent.getOrderNumber(),this.itemAgent.getOrderItemNumber());
		    // The PO item must exist on this PO and still be OPEN, and its part must come from the
		    // chosen warehouse unless the part number is NA or the item's part-from is blank.
		    PurchaseOrderItem poItem = this.getPurchaseOrderItem(this.purPo , poItemPk);
		    if(poItem == null){
		    	logger.debug("## The PurchaseOrderItem of "+agent.getOrderNumber()+"[" + this.itemAgent.getOrderItemNumber() + "] doesn't exist");
		    	throw new BizException("PURCHASE_ORDER_ITEM",
		    			                        BIZReason.PURCHASE_ORDER_ITEM_NOT_EXIST
		    			                        ,agent.getOrderNumber()+"."+this.itemAgent.getOrderItemNumber());
		    }
		    //can't not receive the order item which is finished
		    if(!poItem.getStatus().equalsIgnoreCase("OPEN"))
		    	throw new BizException("PURCHASE_ORDER_ITEM", BIZReason.CAN_NOT_BE_RECEIVED);
	    	//Check the part info which is related to the po item
		    BB2Part bb2Part = new BB2Part(poItem.getPartNumber(),poItem.getPartType(),poItem.getPartFrom());
	    	if(bb2Part == null || bb2Part.getPartFrom() == null || bb2Part.getPartPk() == null){
		    	logger.debug("## The PurchaseOrderItem of "+agent.getOrderNumber()+"[" + this.itemAgent.getOrderItemNumber() + "] doesn't exist");
		    	throw new BizException("PURCHASE_ORDER_ITEM",
		    			BIZReason.PURCHASE_ORDER_ITEM_NOT_EXIST);
		    }
	    	//if part is na the partform need not be same
		    if(!bb2Part.getPartNumber().trim().equalsIgnoreCase("NA")
			        		&& !bb2Part.getPartFrom().equalsIgnoreCase("")
			        		&& !bb2Part.getPartFrom().equalsIgnoreCase(partFrom))
		    	throw new BizException("PURCHASE_ORDER_ITEM",
		    			BIZReason.NOT_SAME_PART_FROM);
	    	
	    	//According the part which is received to adjust the naRecTo
		    this.itemAgent.adjustNaRecTobyPartNumber(bb2Part.getPartNumber());
	    		   		    
		    // To check the na_recTo value
		    if(this.itemAgent.getNaRecTo() == null || this.itemAgent.getNaRecTo().trim().equals(""))
		    	this.itemAgent.setNaRecTo("REFDOC");//set default
		    else this.itemAgent.setNaRecTo(this.itemAgent.getNaRecTo().trim().toUpperCase());
		    
		    // Each kept item needs at least one detail agent; this is checked before the
		    // zero-quantity details are pruned further down.
		    if(this.itemAgent.getReceivedToDetails().size() <= 0){
		    	logger.debug("## ReceiverItemAgent with a empty ReceiverItemDetailAgent Set");
		    	throw new BizException("RECEIVER_ITEM_AGENT",
		    			BIZReason.WITHOUT_RECEIVER_ITEM_DETAILS);
		    }
		    
		    // When the item names an existing receiver, that receiver is loaded once per
		    // upper-cased number, must belong to this PO, and is kept in recPOs so generateForPO
		    // adds items to it instead of creating a new one.
		    if(this.itemAgent.getReceiverNumber() != null && !"".equals(this.itemAgent.getReceiverNumber().trim())){
		    String recNumber = this.itemAgent.getReceiverNumber().trim().toUpperCase();
		    if(!this.recPOs.containsKey(recNumber)){
		    	Receiver recPO = this.dao.getReceiverPoById(recNumber);
		    	if(recPO == null)
		    		throw new BizException("RECEIVER " + recNumber, BIZReason.RECEIVER_NOT_EXIST , recNumber);
		    	if(!recPO.getPurchaseOrderNumber().trim().equalsIgnoreCase(purNumber)){
		    			throw new BizException("RECEIVER " + recNumber, 
	    				BIZReason.RECEIVER_IS_NOT_FOR_THIS_PO , new String[]{ recNumber , purNumber });}
	    		this.recPOs.put(recNumber,recPO);
	    		}
	    	}
		    /** Check if need icr. 
		     * add the relation between ICR and Receiver 
		     */
		    if(co.isReceiveNeedIr()){
		    	// if icrNumber is blank , Error
		    	if(itemAgent.getIrNumber() == null || itemAgent.getIrNumber().isEmpty()){
		    		logger.debug("## ReceiverItemAgent without a Icr Number");
			    	throw new BizException("RECEIVER_ITEM_AGENT",
			    			BIZReason.WITHOUT_IRNUMBER);
		    	}
	    		// get irnumber and itemnumber
	    		String irNumber = itemAgent.getIrNumber();
	    		// The ICR item is looked up by the IR number together with the PO item number, so
	    		// the report must carry an item with the same number as the PO item.
	    		String irItemNumber = itemAgent.getOrderItemNumber();
	    		// get inspection conformance report item
	    		InspectionConformanceReportItemVO irItem = new NonConformanceDao(getAccount()).findIcrItemById(new InspectionConformanceReportItemPK(irNumber, irItemNumber));
	    		if(irItem == null){
	    			logger.debug("## ReceiverItemAgent IcrNumber is Wrong");
			    	throw new BizException("RECEIVER_ITEM_AGENT",
			    			BIZReason.IRNUMBER_NOT_EXIST, irNumber);
	    		}
	    		// get qtyQualified , total qty < qtyQualified
	    		BigDecimal totalRefQty = BigDecimal.ZERO;
	    		// Quantities on the ICR item's existing reference documents count as already
	    		// received against the report.
	    		Set refDocSet = irItem.getRefDocOnes();
	    		// get totalRefQty
	    		if( refDocSet != null && refDocSet.size() > 0){
	    			Iterator refIt = refDocSet.iterator();
	    			while(refIt.hasNext()){
	    				RefdocVO refDoc1 = (RefdocVO)refIt.next();
	    				totalRefQty = totalRefQty.add(refDoc1.getQty());
	    			}
	    		}
	    		// test qtyQualified
	    		BigDecimal recQty = itemAgent.getTotalReceivedQty();
	    		BigDecimal qualifiedQty = irItem.getQtyQualified();
	    		// Received quantity plus already-referenced quantity may not exceed the qualified
	    		// quantity: with 10 qualified and 6 referenced, receiving 4 passes and receiving 5
	    		// throws.
	    		if(recQty.add(totalRefQty).compareTo(qualifiedQty) > 0){
	    			throw new BizException("INSPECTION_REPORT", BIZReason.QTY_RECEIVED_CAN_NOT_MORE_THAN_QTY_QUALIFIED);
		    	}
		    		// The IR number is replaced by the one stored on the found ICR item, and
		    		// execute() later reads it back through irNumbers.
		    		itemAgent.setIrNumber(irItem.getPk().getIcrNumber());
		    }
		    
		    // In here we need not generate the real Receiver
		    if(this.onlyGenerateReceiver(itemAgent.getNaRecTo(), bb2Part.getPartPk().getPartNumber()))
		    	continue;	
		    //to remove the item which has not the received details
		    for(Iterator ite = this.itemAgent.getReceivedToDetails().iterator(); ite.hasNext();){
		    	// This loop is reached only for items that move stock. Details that are null or
		    	// carry zero quantity are removed, which can leave an item with no details even
		    	// though it passed the size check above.
		    	ReceiverItemDetailAgent detailAgent = (ReceiverItemDetailAgent)ite.next();
		    	if (detailAgent == null || detailAgent.getReceivedQty().compareTo(BigDecimal.ZERO) == 0){
		    		ite.remove();
		    		continue;
		    	}
	       	    // Convert text to upper case and some set default value
		    	this.append(new DefaultReceivedToFilter(detailAgent , "RECEIVED_TO" , "setReceivedTo", detailAgent.getReceivedTo()))
		    		.append(new ToUpcaseTextFilter(detailAgent , "RECEIVED_TO" , "setReceivedTo", detailAgent.getReceivedTo()))
		    		.append(new ToUpcaseTextFilter(detailAgent , "LOCATION" , "setLocation", detailAgent.getLocation()))
		    		.append(new ToUpcaseTextFilter(detailAgent , "SHIPPER_NUMBER" , "setShipperNumber", detailAgent.getShipperNumber()))
		    		.append(new ToUpcaseTextFilter(detailAgent , "TO_ORDER_NUMBER" , "setToOrderNumber", detailAgent.getToOrderNumber()))
		    		.append(new ToUpcaseTextFilter(detailAgent , "TO_ITEM_NUMBER" , "setToItemNumber", detailAgent.getToItemNumber()));
		    	//if receive to NCR , NCR must be open
		        if(detailAgent.getReceivedTo().equalsIgnoreCase("NCR")){
		        	// An NCR target must exist and be OPEN; the status comes from a DAO created
		        	// just for this lookup.
		        	String status = new NonConformanceDao(getAccount()).getNCRStatus(detailAgent.getToOrderNumber());
		        	if(status == null)
		        		throw new BizException("NCR" , BIZReason.NCR_NOT_EXIST 
		        				                , detailAgent.getToOrderNumber());
		        	if(!status.trim().equalsIgnoreCase("OPEN"))
		        		throw new BizException("NCR" , BIZReason.NOT_OPEN_NCR_TO_SHIP);
		        }
		        //if receive to sales order, the sales order item must be open and has status= OPEN
		        else if(detailAgent.getReceivedTo().equalsIgnoreCase("SALESORDER")){
		        	// A sales order target needs both the item and its order to exist and be OPEN,
		        	// and each is checked by its own status read.
		        	SalesOrderItemPK itemPk =
		        			  new SalesOrderItemPK(detailAgent.getToOrderNumber()
		        					              ,detailAgent.getToItemNumber());
		        	String status = new SalesOrderDao(getAccount())
		        	                     .getSalesOrderItemStatus(itemPk);
		        	if(status == null)
		        		throw new BizException("SALES_ORDER_ITEM" , BIZReason.SALES_ORDER_ITEM_NOT_EXIST 
		        				                , itemPk.getSalesOrderNumber()+"."+itemPk.getSalesOrderItemNumber());
		        	if(!status.equalsIgnoreCase("OPEN"))
		        		throw new BizException("SALES_ORDER_ITEM" , BIZReason.NOT_OPEN_SALES_ORDER_ITEM_TO_SHIP);
		        	status = new SalesOrderDao(getAccount())
		            		       .getSalesOrderStatus(itemPk.getSalesOrderNumber());
		        	if(status == null)
		        		throw new BizException("SALES_ORDER" , BIZReason.SALES_ORDER_NOT_EXIST 
		        				                , itemPk.getSalesOrderNumber());
		        	if(!status.equalsIgnoreCase("OPEN"))
		        		throw new BizException("SALES_ORDER" , BIZReason.NOT_OPEN_SALES_ORDER_TO_SHIP);
		        	// remember the shipper number of the sales order
		        	String sh = "";
		        	if( detailAgent.getShipperNumber() != null )
		        		sh = detailAgent.getShipperNumber().trim().toUpperCase();
		        	// The shipper number, trimmed and upper-cased or else empty, is stored per
		        	// upper-cased sales order number; when several details name one order, the
		        	// last one stored wins.
		        	shASso.put(detailAgent.getToOrderNumber().toUpperCase(),sh);
		        }else if(detailAgent.getReceivedTo().equalsIgnoreCase("WORKORDER")){
			        	// A work order target is checked the same way: first the item and then the
			        	// order must exist and be OPEN after trimming.
			        	WorkOrderItemPK itemPk = new WorkOrderItemPK(detailAgent.getToOrderNumber(),detailAgent.getToItemNumber());
			        	WorkOrderDao woDao = new WorkOrderDao(getAccount());
			        	String status = woDao.getWorkOrderItemStatus(itemPk);
			        	if(status == null)
			        		throw new BizException("WORK_ORDER_ITEM" ,
			        				BIZReason.WORK_ORDER_ITEM_NOT_EXIST
			        				, detailAgent.getToOrderNumber() + "." + detailAgent.getToItemNumber());
			        	if(!status.trim().equalsIgnoreCase("OPEN"))
			        		throw new BizException("WORK_ORDER_ITEM" , BIZReason.NOT_OPEN_WORK_ORDER_ITEM_TO_ISSUE_PART);
			        	status = new WorkOrderDao(getAccount())
			            		.getWorkOrderStatus(itemPk.getWorkOrderNumber());
			        	if(status == null)
			        		throw new BizException("WORK_ORDER" ,
			        				BIZReason.WORK_ORDER_NOT_EXIST 
			        				                , itemPk.getWorkOrderNumber());
			        	if(!status.trim().equalsIgnoreCase("OPEN"))
			        		throw new BizException("WORK_ORDER" , BIZReason.NOT_OPEN_WORK_ORDER_TO_ISSUE_PART);
			        }else if(detailAgent.getReceivedTo().equalsIgnoreCase("WAREHOUSE"));
		    }
		    }
		    //  the agent with none details by checker above will be removed
		    //it is means this PO need not be add Receiver
		    if(agent.getItems().isEmpty())
		    	return;
		    
		    //*** Check Ending*****************************************************
		  //* To set the item detail level's settings
	        //* If the details are illegal
	        Reason illegalSettingReason = agent.getIllegalSettingReason();
	        // The agent reports any illegal detail-level setting as a Reason, and any such reason
	        // aborts the request before anything is changed.
	        if(illegalSettingReason != null)
	        	throw new BizException("RECEIVER_ITEM_AGENT" , illegalSettingReason);
	    // update PO exchange
	        this.exchange = this.purPo.getExchange();
	        // 汇率为0时，按1算
	        this.exchange = this.exchange != null && this.exchange.compareTo(BigDecimal.ZERO) > 0 ? this.exchange : BigDecimal.ONE;
	        //generate the real Receiver
	      	//*** Deal with the po items with the user's setting
		    for(Iterator ite = agent.getItems().iterator();ite.hasNext();){
		    	// This loop walks the items that passed validation, using a local that shadows the
		    	// itemAgent field, and it is where quantities change and receivers are built.
		    	ReceiverItemAgent itemAgent = (ReceiverItemAgent)ite.next();
		    	if(itemAgent == null || itemAgent.getTotalReceivedQty().compareTo(BigDecimal.ZERO) == 0)
		    		continue;	
		    	
		    	PurchaseOrderItemPK poItemPk = 
		    		   new PurchaseOrderItemPK(agent.getOrderNumber()
		    				                  ,itemAgent.getOrderItemNumber());
		    	PurchaseOrderItem poItem = 
		    		             this.getPurchaseOrderItem(this.purPo , poItemPk);
		    	if(poItem == null)//here not check any more
			    	continue;
		    	// getReceiver defaults naRecTo to REFDOC, builds a Key from naRecTo and the item's
		    	// receiver number, and returns the cached Receiver for that key, creating it
		    	// through generateForPO on first use.
		    	Receiver receiver = this.getReceiver(itemAgent , this.purPo, agent);
		    	// The agent's cost is the PO item's unit cost after discount, tax rule and
		    	// exchange from calPoItemRealCost, and it is set before the agent is refreshed.
		    	itemAgent.setCost(this.calPoItemRealCost(poItem , this.exchange));
		    	itemAgent.refresh();
		    	// getItemFor returns the receiver's existing item for this PO item number or a new
		    	// one copied from the PO item, so receiving the same PO item into an existing
		    	// receiver adds to that item's quantity.
		    	ReceiverItem item =
		    		   this.getItemFor(poItem , receiver);
		    	item.setComments(itemAgent.getComments());
		    	item.setCondition(itemAgent.getCondition());
		    	// Store the item detail setting the collection will be lead to the sql exception
		    	// when counting Receiver
		    	this.receivedToTable.put(item.getPk().getReceiverItemNumber() , itemAgent.getReceivedToDetails());
		    	// The detail agents and IR number are kept in maps keyed by receiver item number,
		    	// which equals the PO item number, and execute() reads them back by that number.
		    	this.irNumbers.put(item.getPk().getReceiverItemNumber() , itemAgent.getIrNumber());
		    	// Quantities build up on both sides: the receiver item and the PO item each gain
		    	// this agent's total received quantity.
		    	item.setQuantityReceived(item.getQuantityReceived()
		    			                  .add(itemAgent.getTotalReceivedQty()));
		    	item.setSerial(itemAgent.getSerial());
		    	item.setLocation(itemAgent.getOneLocations());
		    	
		    	poItem.setQuantityReceived(
		    			poItem.getQuantityReceived().add(itemAgent.getTotalReceivedQty()));
		    	poItem.setActual(new Date());
		    	
		    	// The PO item closes once received quantity reaches ordered quantity. With 10
		    	// ordered, 7 plus 3 gives 10 and CLOSED, while 7 plus 2 stays OPEN; the receiver
		    	// item becomes RECEIVED or PARTIAL to match.
		    	if(poItem.getQuantityReceived().compareTo(poItem.getQuantityOrdered()) >= 0)
		    		poItem.setStatus("CLOSED");
		    	else
		        	poItem.setStatus("OPEN");
		    	
		    	if(poItem.getStatus().equalsIgnoreCase("CLOSED"))
		    		item.setStatus("RECEIVED");
		    	else
		    		item.setStatus("PARTIAL");
		    	
		    	// countAccount returns the item to keep, and that result replaces the local
		    	// reference before it is added to the receiver's item set.
		    	item = this.dao.countAccount(item);
		    	   
		    	// A new item joins the receiver's set here; an existing item returned by
		    	// getItemFor is already in it.
		    	receiver.getReceiverItem().add(item);
		    	// addFreight adds this agent's freight to the running total for the same Key: two
		    	// items under one key with freight 5 and 7 leave 12.
		    	this.addFreight(itemAgent , itemAgent.getFreight());
		    }
		    /** 后付款情况下，通过收货增加freight。 **/
		    if(agent.getFreight() != null) agentFreight = agent.getFreight();

		    //if purchanse_order is closed?
		    boolean haveOneItemOpen = false;
		    // The PO stays OPEN while any of its items is OPEN, counting items this request did
		    // not touch, and becomes CLOSED only when none is.
		    for(PurchaseOrderItem purItemPo :this.purPo.getPurchaseOrderItem()){
		     if(purItemPo.getStatus().trim().equalsIgnoreCase("OPEN"))
		    	 haveOneItemOpen = true;
		    }
		    if(haveOneItemOpen)
		        this.purPo.setStatus("OPEN");
		    else
		    	this.purPo.setStatus("CLOSED");
		    

		}catch(DBAccessException ex){
			// Database failures during validation or preparation are rethrown as a BizException on
			// RECEIVER.
			throw new BizException(ex , "RECEIVER");
		}
	}    
	
	/**
	 * Works through caches one Receiver at a time. For each, it fills in the receiver number,
	 * links IR references, moves stock per detail, totals freight, and then saves the receiver and
	 * the PO. The PO is counted and saved once per receiver, and a DBAccessException becomes a
	 * BizException with SAVE_TO_DB_ERROR.
	 */
	@Override
	public Object execute() throws BizException{
		try{
		// An empty cache means every item was dropped during validation, and null is returned
		// instead of a list.
		if(this.caches == null || this.caches.size() == 0)
		    return null;
		//*** Modify the quantity_receive of relative purchase_order
		this.purPo.setLastChangeUser(this.getLegalName());
		// The PO's change user and date are set once here and go out with each PO update below.
		this.purPo.setLastChangeDate(new Date());
		List results = new ArrayList();
		for(Iterator tit = this.caches.keySet().iterator() ; tit.hasNext() ;){
			Key key = (Key) tit.next();
			Receiver receiver = this.caches.get(key);
			// A new receiver still has the empty number from generateForPO. A
			// NewPoReceiverNumberFilter is appended for it, and reSetReceiverNumber copies
			// whatever number the receiver then holds onto its item and manufacturer keys; it
			// changes nothing while that number is empty.
			if(receiver.getReceiverNumber().equals("")){
				this.append(new NewPoReceiverNumberFilter(receiver , "RECEIVER_NUMBER" , "setReceiverNumber", receiver.getReceiverNumber()));
			    this.reSetReceiverNumber(receiver,receiver.getReceiverNumber());}
			
			for(Iterator it = receiver.getReceiverItem().iterator() ; it.hasNext();){
				ReceiverItem item = (ReceiverItem)it.next();
				// Items without a key, or without details in receivedToTable, are left out of the
				// IR, inventory and on-order steps but stay in the receiver's item set.
				if(item == null || item.getPk() == null){
					continue;
				}
				ReceiverItemPK itemPk = item.getPk();
				if(!this.receivedToTable.containsKey(itemPk.getReceiverItemNumber())){
					continue;
				}
				Set receivedToes = (Set)this.receivedToTable.get(itemPk.getReceiverItemNumber());
				String partFrom = item.getPartFrom();
				PartPK partPk = new PartPK(item.getPartNumber() , item.getPartType());
				/* if the icrNumber is exist in the Receiver add the ref for it to ICR */
				String irNumber = this.irNumbers.get(itemPk.getReceiverItemNumber());
				// When the item had an IR number, a Refdoc with link-or-ref 1 ties receiver number
				// and item to the ICR item; nothing is written if the ICR item is not found.
				if(irNumber != null && !"".equals(irNumber)){
					// The ICR item key uses the receiver item number, which is the same PO item
					// number the constructor used for its ICR lookup.
					InspectionConformanceReportItemPK pk = new InspectionConformanceReportItemPK();
					pk.setIcrItemNumber(item.getPk().getReceiverItemNumber());
				    pk.setIcrNumber(irNumber);
					InspectionConformanceReportItem irPo = this.ncDao.findIcrItemPoById(pk);
					if(irPo != null){
						Refdoc ref = new Refdoc();
						ref.setFitemNumber(item.getPk().getReceiverItemNumber());
						ref.setForderNumber(receiver.getReceiverNumber());
						ref.setLastChangeDate(new Date());
						ref.setLastChangeUser(this.getLegalName());
						ref.setLinkOrRef((short)1);
						// The quantity is the receiver item's full quantity received, which for an
						// existing receiver item already includes earlier receipts.
						ref.setQty(item.getQuantityReceived());
						ref.setTitemNumber(irPo.getPk().getIcrItemNumber());
						ref.setTorderNumber(irPo.getPk().getIcrNumber());
						this.refDao.addRefdoc(ref);
					}
				}
		    	// NA parts whose naRecTo is not REFDOC stop here: they get the receiver item and
		    	// the IR link but no inventory, order or on-order changes.
		    	if(this.onlyGenerateReceiver(key.getNaRecTo() , item.getPartNumber()))
		    		continue;
		    	// Sum of all detail quantities for this item, including details whose target
		    	// matches none of the branches. It is taken off the part's on-order quantity and
		    	// decides whether the last date is reset.
		    	BigDecimal totalReceivedQty = BigDecimal.ZERO;
		    	for(Iterator ite = receivedToes.iterator(); ite.hasNext();){
		    		ReceiverItemDetailAgent detail = 
		    			  (ReceiverItemDetailAgent)ite.next();
		    		if(detail == null)
		    			continue;

					//Create part records in inventory
					BB2Part part = new BB2Part(item.getPartNumber() , 
							                       item.getPartType() ,
							                       item.getPartFrom());
					// This runs for every detail, not once per item.
					new AddRawPartInventoryExecuter(part ,this.getAccount()).execute();
			    	//actions
			    	String receivedTo = detail.getReceivedTo();
					// logInventory refDoc is PurchaseOrderNumber.itemNumber
					String logRefDoc1 = item.getPurchaseOrderNumber()
							   		               + "." + item.getPk().getReceiverItemNumber();
					// Two reference strings are used below: logRefDoc1 is PO number dot item
					// number, and receiverAndItemNumber is receiver number dot item number. For PO
					// P100, receiver R5 and item 2 they are P100.2 and R5.2, and the latter
					// doubles as the tracking number when a tracking line has none.
					String receiverAndItemNumber = item.getPk().getReceiverNumber() + "." + item.getPk().getReceiverItemNumber();
					// One LogInventory is built per detail from the part, user and logRefDoc1, and
					// each branch passes it to saveLogInventory with its own quantities and
					// reference.
					LogInventory logInventoryPo = CommonUtil
					   	                          .getNewInstanceOfLogInventory(part , 
                    			                                                this.getLegalName(),
							                                                    logRefDoc1 ,
							                                                    this.getSystem());				
		    		// NCR target: the quantity is booked to the NCR, the part goes to quality with
		    		// the NCR number as its source, and the inventory log references the NCR.
		    		if(receivedTo.equalsIgnoreCase("NCR")){
		    			CommonUtil.receiveToNCR(
		    					detail.getToOrderNumber(), detail.getReceivedQty(), this.getSystem() );

		    			PartInQAAgent agent = new PartInQAAgent();
						agent.setPart(part);
						agent.setQty(detail.getReceivedQty());
						agent.setReceivedFrom(detail.getToOrderNumber());
                        agent.setCost(detail.getCost());
						agent.setComments(detail.getReceivedQty() + " From Receiver:"+receiver.getReceiverNumber());
						CommonUtil.receiveToQuality(agent, this.getAccount());
						CommonUtil.saveLogInventory(logInventoryPo , detail.getReceivedQty(), null, detail.getCost(), null , detail.getToOrderNumber(), this.getSystem() );						    			
					}else if(receivedTo.equalsIgnoreCase("QUALITY")){
		    			PartInQAAgent agent = new PartInQAAgent();
						agent.setPart(part);
						agent.setQty(detail.getReceivedQty());
						agent.setReceivedFrom(receiver.getReceiverNumber());
                        agent.setCost(detail.getCost());
						agent.setComments(detail.getReceivedQty() + " From Receiver:"+receiver.getReceiverNumber());
						CommonUtil.receiveToQuality(agent, this.getAccount());
						CommonUtil.saveLogInventory(logInventoryPo , detail.getReceivedQty(), null, detail.getCost(), null, "QUALITY", this.getSystem()  );						    			
					/**receive to Sales Order**/
					}else if(receivedTo.equalsIgnoreCase("SALESORDER")){
						SalesOrderItemPK salesItemPk = new SalesOrderItemPK(detail.getToOrderNumber()
							,detail.getToItemNumber());
						// The shipper number stored for this sales order during validation is
						// passed in; the returned number replaces it when not blank, so the next
						// detail for the same order reuses that shipper.
						String sh = shASso.get(detail.getToOrderNumber().trim().toUpperCase());
						sh = CommonUtil.receiveToSalesOrderItem(salesItemPk , sh, new BB2Part(partPk,partFrom),
							detail.getReceivedQty(),detail.getCost(),item.getSerial(),this.getAccount());
						// Create this association
						if(sh != null && !sh.trim().equals(""))
							shASso.put(detail.getToOrderNumber().trim().toUpperCase(),sh.trim().toUpperCase());
						//add the logInventory
						String logRefDoc2 = detail.getToOrderNumber() + "."
								+ detail.getToItemNumber();
						CommonUtil.saveLogInventory(logInventoryPo ,
						   detail.getReceivedQty() , detail.getReceivedQty(),
						   detail.getCost() , detail.getCost() , 
						   logRefDoc2 , this.getSystem());
						// tracking
						if (CommonUtil.isEnableTracking(
								partPk, partFrom, getSystem())) {
							// With tracking on for the part, each tracking line is logged twice:
							// received on the PO under receiverAndItemNumber, and shipped on the
							// sales order under the shipper number dot item number.
							LogTrackingDao logTrackingDao = new LogTrackingDao(this.getAccount());
							for (ReceiverItemTrackingLogAgent trackingLogAgent : detail.getTrackingLog()) {
								logTrackingDao.saveLogTrackingWhenReceivingPO(partPk.getPartNumber(),
										partPk.getPartType(), trackingLogAgent.getQty(), 
										BB2Util.isNotEmptyString(trackingLogAgent.getTrackingNumber()) ? trackingLogAgent.getTrackingNumber() : receiverAndItemNumber
										, logRefDoc1 , receiverAndItemNumber);
								logTrackingDao.saveLogTrackingWhenShippingSO(
										partPk.getPartNumber(), 
										partPk.getPartType(), 
										trackingLogAgent.getQty(),
										BB2Util.isNotEmptyString(trackingLogAgent.getTrackingNumber()) ? trackingLogAgent.getTrackingNumber() : receiverAndItemNumber, 
										logRefDoc2 , sh + "." + item.getPk().getReceiverItemNumber());
							}
						}
					/**receive to Work Order**/	
					}else if(receivedTo.equalsIgnoreCase("WORKORDER")){
						WorkOrderItemPK woItemPk = new WorkOrderItemPK(detail.getToOrderNumber()
								,detail.getToItemNumber());
						// Grouped details issue straight to the work order item. Otherwise an
						// issue line is used, taking the detail's item number when it is set and
						// non-zero, or else the next free issue number from the work order DAO.
						if (detail.getIsGroup()) {
							CommonUtil.receiveToWorkOrderItemIssue(woItemPk,
									partPk,partFrom,detail.getReceivedQty(),detail.getCost(),true,getSystem());
						} else {
							WorkOrderItemIssuePK issuePk = new WorkOrderItemIssuePK();
							issuePk.setWorkOrderNumber(detail.getToOrderNumber());
							issuePk.setWorkOrderItemNumber(detail.getToItemNumber());

							if (detail.getItemNumber() == null || detail.getItemNumber().shortValue() == 0) {
								Short itemNumber = new WorkOrderDao(this.getAccount()).getNextWorkOrderItemIssueItemNumber(
										new WorkOrderItemPK(detail
												.getToOrderNumber(), detail
												.getToItemNumber()));
								issuePk.setItemNumber(itemNumber);
							} else {
								issuePk.setItemNumber(detail.getItemNumber());
							}
							CommonUtil.receiveToWorkOrderItemIssue(issuePk,
									partPk, partFrom, detail.getReceivedQty(), detail.getCost() ,   receiver.getPurchaseOrderNumber() + "." + item.getPk().getReceiverItemNumber() , true, getSystem());
						}
						// record the part issued for the work order item
						Integer orderNumber = this.orderNumberMap.get(woItemPk);
				    	if (orderNumber == null) {
				    		orderNumber = this.shippingDao.getNextOrderNumberForPartIssued();
				    		this.orderNumberMap.put(woItemPk, orderNumber);
				    	}
				    	Short itemNumber =  this.itemNumberMap.get(woItemPk);
				    	if (itemNumber == null) {
				    		itemNumber = 1;
				    	} else {
				    		itemNumber++;
				    	}
				    	this.itemNumberMap.put(woItemPk, itemNumber);
						CommonUtil.addPartIssued(orderNumber, itemNumber, "", woItemPk, new BB2Part(partPk, partFrom)
								, item.getDescription(), detail.getReceivedQty()
					    			, detail.getCost(), item.getSerial(), "", this.getAccount());
				    	String logRefDoc2 = detail.getToOrderNumber() + "."
									+ detail.getToItemNumber();
				        CommonUtil.saveLogInventory(logInventoryPo ,
				        		    detail.getReceivedQty() , 
								    detail.getReceivedQty(),
					   detail.getCost() , detail.getCost() 
					   , logRefDoc2 , this.getSystem());
					// tracking
						if (CommonUtil.isEnableTracking(
								partPk, partFrom, getSystem())) {
							// Work order tracking logs the receipt on the PO and the issue to the
							// work order item, and the issue side uses the work order item string
							// as both of its references.
							LogTrackingDao logTrackingDao = new LogTrackingDao(this.getAccount());
							for (ReceiverItemTrackingLogAgent trackingLogAgent : detail.getTrackingLog()) {
								logTrackingDao.saveLogTrackingWhenReceivingPO(partPk.getPartNumber(),
										partPk.getPartType(), trackingLogAgent.getQty(), 
										BB2Util.isNotEmptyString(trackingLogAgent.getTrackingNumber()) ? trackingLogAgent.getTrackingNumber() : receiverAndItemNumber
										, logRefDoc1, 
										receiverAndItemNumber);
								logTrackingDao.saveLogTrackingWhenIssuingWO(partPk.getPartNumber(),
										partPk.getPartType(), trackingLogAgent.getQty(), 
										BB2Util.isNotEmptyString(trackingLogAgent.getTrackingNumber()) ? trackingLogAgent.getTrackingNumber() : receiverAndItemNumber
										, logRefDoc2, logRefDoc2);
							}
						}

                     /**receive to Ware House**/
					}else if(receivedTo.equalsIgnoreCase("WAREHOUSE")){
						// WAREHOUSE target: the detail's location goes onto the log and into
						// stock, the log reference is receiverAndItemNumber, and tracking logs
						// only the PO receipt.
						String locate = detail.getLocation(); 
						if(logInventoryPo != null)
						logInventoryPo.setLocation(locate);
						CommonUtil.receiveToWareHouse(partPk, partFrom , 
								detail.getReceivedQty() , detail.getCost() 
								, locate, this.getSystem());
						CommonUtil.saveLogInventory(logInventoryPo ,
					detail.getReceivedQty(), null, detail.getCost() , null 
					  , receiverAndItemNumber, this.getSystem());
						// tracking
						if (CommonUtil.isEnableTracking(
								partPk, partFrom, getSystem())) {
							LogTrackingDao logTrackingDao = new LogTrackingDao(this.getAccount());
							for (ReceiverItemTrackingLogAgent trackingLogAgent : detail.getTrackingLog()) {
								logTrackingDao.saveLogTrackingWhenReceivingPO(partPk.getPartNumber(),
										partPk.getPartType(), trackingLogAgent.getQty(),
										BB2Util.isNotEmptyString(trackingLogAgent.getTrackingNumber()) ? trackingLogAgent.getTrackingNumber() : receiverAndItemNumber
										, logRefDoc1, receiverAndItemNumber);
							}
						}
					}
				    //the count the totalReceivedQty of this item
				    totalReceivedQty = totalReceivedQty.add(detail.getReceivedQty());
		    	}
		    	//modify the on_order_qty of relevant part
		    	CommonUtil.subtractOnOrderQtyOfPart(partPk , partFrom , 
		    			totalReceivedQty,this.getSystem());
		    	
		    	//reset the last date
		    	if(totalReceivedQty.compareTo(BigDecimal.ZERO)>0)
		    		CommonUtil.resetLastDate(new BB2Part(partPk, partFrom), this.getAccount(), false);
			}
			// Receiver freight is the sum in freights for this key plus any total the receiver
			// already had, and it stays null if neither exists. For example, an existing 20 and a
			// new 12 give 32.
			BigDecimal runFreight = this.freights.get(key);
			if(receiver.getTotalFreight() != null)
				runFreight = runFreight == null ? receiver.getTotalFreight() : receiver.getTotalFreight().add(runFreight);
			receiver.setTotalFreight(runFreight);
			//receive by agent , add the freight by agent
			if(this.agentFreight != null && this.agentFreight.compareTo(BigDecimal.ZERO) != 0){
				// Agent-level freight goes onto the first receiver processed and is then cleared
				// so later receivers skip it.
				receiver.setTotalFreight(receiver.getTotalFreight().add(this.agentFreight));
				this.agentFreight = null;
			}
			// The counted receiver is the object that gets saved and whose number is returned.
			receiver = this.dao.countAccount(receiver);
			this.dao.updateReceiver(receiver);
			
			// The PO is recounted and saved inside the loop, so with several receivers it is
			// written once per receiver.
			this.purPo = this.purDao.countAccount(this.purPo);
			this.purDao.updatePurchaseOrder(this.purPo);
			
			results.add(receiver.getReceiverNumber());
		}
	    return results;
		}catch(DBAccessException ex){
			throw new BizException(ex , "RECEIVER" , BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	private PartOnhandCost recordFIFOCost(Receiver poReceiver , 
			                                         ReceiverItem poReceiverItem,
			                                         BigDecimal receivedQty,
			                                         String location) throws DBAccessException{
		if(poReceiver == null || poReceiverItem == null
			|| poReceiverItem.getPartNumber() == null
			|| poReceiverItem.getPartNumber().trim().equalsIgnoreCase("NA")
			|| poReceiverItem.getPartNumber().trim().equalsIgnoreCase("")
			|| receivedQty.compareTo(BigDecimal.ZERO) == 0)
			return null;
		String currency = poReceiver.getCurrency();
		BigDecimal exchangeRate = poReceiver.getExchange();
		String localCurrency = 
			this.co.getCurrency();
		PartOnhandCost ptCost = new PartOnhandCost();
		ptCost.setVendorId(poReceiver.getVendorId());
		ptCost.setPartNumber(poReceiverItem.getPartNumber());
		ptCost.setPartType(poReceiverItem.getPartType());
		ptCost.setPartFrom(poReceiverItem.getPartFrom());
		ptCost.setCostPerUnit(poReceiverItem.getCostPerUnit()
				.divide(exchangeRate,CompanySettingsDao.getDecimalLength(getAccount()),BigDecimal.ROUND_HALF_UP));
		ptCost.setForeignCurrency(currency);
		ptCost.setExchangeRate(exchangeRate);
		ptCost.setLastOutDate(null);
		ptCost.setForeignCost(poReceiverItem.getCostPerUnit());
		ptCost.setLocalCurrency(localCurrency);
		ptCost.setLocation(location.trim().toUpperCase());
		ptCost.setLastOutDate(null);
		ptCost.setFifoDate(null);
		ptCost.setLot("");
		ptCost.setOnhand(receivedQty);
		ptCost.setFifoOnhand(receivedQty);
		ptCost.setReceivedDate(poReceiver.getDateReceived());
		ptCost.setReceivedQty(receivedQty);
		ptCost.setSerialNumber(poReceiverItem.getSerial());
		ptCost.setUnit(poReceiverItem.getUnit());
		ptCost.setRefDoc(poReceiver.getPurchaseOrderNumber()+"."+poReceiverItem.getPk().getReceiverItemNumber());
		ptCost.setRefDocReceiver(poReceiverItem.getPk().getReceiverNumber()+"."+poReceiverItem.getPk().getReceiverItemNumber());
		return ptCost;
	}
	
	/**
	 * Linear search of the PO's loaded items by primary key; it returns null when no item matches.
	 */
	private PurchaseOrderItem getPurchaseOrderItem(PurchaseOrder po , PurchaseOrderItemPK itemPk){
		for(Iterator it = po.getPurchaseOrderItem().iterator() ; it.hasNext();){
			PurchaseOrderItem item = (PurchaseOrderItem)it.next();
			if(item.getPk().equals(itemPk))
				return item;
		}
		return null;
	}

	/**
	 * Copies a newly assigned receiver number into each item key and each item manufacturer key,
	 * upper-cased for the manufacturers; a null receiver or an empty number leaves everything as
	 * it is.
	 */
	private void reSetReceiverNumber(Receiver vo , String receiverNumber){
		if(vo == null || receiverNumber.equalsIgnoreCase(""))
			return;
		vo.setReceiverNumber(receiverNumber);
		for(Iterator it = vo.getReceiverItem().iterator() ; it.hasNext();){
			ReceiverItem item = (ReceiverItem)it.next();
			if(item == null || item.getPk() == null)
				continue;
			item.getPk().setReceiverNumber(receiverNumber);
			if(item.getReceiverItemManufacturer() != null && item.getReceiverItemManufacturer().size()>0)
			{				
				Iterator mfgIt = item.getReceiverItemManufacturer().iterator();
				while(mfgIt.hasNext()){
					ReceiverItemManufacturer element = (ReceiverItemManufacturer)mfgIt.next();
					element.getPk().setReceiverNumber(receiverNumber.toUpperCase());
				}
				
			}
		}
	} 
	/**
	 * Generate the Receiver object graph according to the key
	 * Detals of items will be added within the next step
	 * @param key
	 * @param purPo
	 * @param agent
	 * @return the new or the existing Receiver
	 */
	private Receiver generateForPO(Key key , PurchaseOrder purPo , ReceiverAgent agent){
		//init
		Receiver receiver = null;
		//No receiver number given , create a new receiver
		if(key.getReceiver().trim().equals("")){
		    //Create the object graph
		    receiver = new Receiver();
		    // A new receiver keeps an empty number until execute() assigns one; header fields come
		    // from the PO, and vendor invoice and ship details come from the agent.
		    receiver.setReceiverNumber(key.getReceiver().trim());
		    //inits attributes
		    receiver.setPurchaseOrderNumber(purPo.getPurchaseOrderNumber());
		    receiver.setBuyer(purPo.getBuyer());
		    receiver.setVendorId(purPo.getVendorId());
		    receiver.setShippedVia(purPo.getShipVia());
		    receiver.setTerms(purPo.getTerms());
		    receiver.setCurrency(purPo.getCurrency());
		    receiver.setCompanyUnitId(purPo.getCompanyUnitId());
		    receiver.setDebitAccount(purPo.getDebitAccount());
		    receiver.setCarrier(purPo.getCarrier());
		    receiver.setCarrierAccount(purPo.getCarrierAccount());
		    receiver.setCurrency(purPo.getCurrency());
		    receiver.setIncoterm(purPo.getIncoterm());
		    receiver.setIncotermPlacePort(purPo.getIncotermPlacePort());
		    receiver.setProjectName(purPo.getProjectName());
		    receiver.setRelatedDoc(purPo.getRelatedDoc());
		    receiver.setRequester(purPo.getRequester());
		    //default value
		    receiver.setStatus("RECEIVED");
		    receiver.setLastChangeDate(new Date());
		    receiver.setLastChangeTimes(1);
		    receiver.setLastChangeUser(this.getLegalName());
		    receiver.setReceivedBy(this.getLegalName());
		    receiver.setDateReceived(new Date());
		    receiver.setVendorInvoice(agent.getVendorInvoice());
		    receiver.setVendorInvoiceDate(agent.getVendorInvoiceDate());
		    receiver.setVendorShipDate(agent.getVendorShipDate());
		    receiver.setVendorPackage(agent.getVendorShipperNumber());
		    // The rate copied here is the PO rate already checked in the constructor, because
		    // receivers are only generated after it is set.
		    receiver.setExchange(this.exchange);
		    //Create item collection
		    receiver.setReceiverItem(new HashSet<ReceiverItem>());
		}
		//else , find the exist receiver in the cache collection
		else
			receiver = this.recPOs.get(key.getReceiver().trim().toUpperCase());
		// For both new and existing receivers, the change, received-by and received-date fields
		// are reset to the current user and time.
		receiver.setLastChangeDate(new Date());
		receiver.setLastChangeUser(this.getLegalName());
		receiver.setReceivedBy(this.getLegalName());
		receiver.setDateReceived(new Date());
		return receiver;
	}
	
	private ReceiverItem getItemFor(PurchaseOrderItem poItem ,
			                                       Receiver receiver){
		// The item key is the receiver's current number plus the PO item number, so for a new
		// receiver it carries the empty number until reSetReceiverNumber fills it in.
		ReceiverItemPK pk = new ReceiverItemPK();
		pk.setReceiverNumber(receiver.getReceiverNumber());
		pk.setReceiverItemNumber(poItem.getPk().getPurchaseOrderItemNumber());
		ReceiverItem item = null;
		if(receiver.getReceiverItem() != null &&
		    !receiver.getReceiverItem().isEmpty()){
			for(ReceiverItem i : receiver.getReceiverItem()){
				// An item already on the receiver with the same key is reused, which is how a
				// second receipt of the same PO item adds to it.
				if(i.getPk().equals(pk)){
					item = i;
					break;
				}
			}
		}
		// A new item copies part, description, pricing, manufacturers and the ordered quantity
		// from the PO item.
		if(item == null){
			item = new ReceiverItem();
			item.setPk(pk);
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
			item.setReceivedBy(this.getLegalName());
			item.setReferenceDoc1(poItem.getReferenceDoc1());
			item.setReferenceDoc2(poItem.getReferenceDoc2());
			item.setRevision(poItem.getRevision());
		    item.setDiscount(poItem.getDiscount());
		    item.setTaxRate(poItem.getTaxRate());
		    item.setCostPerUnit(poItem.getCostPerUnit());
		    
		    item.setReceiverItemManufacturer(new HashSet<ReceiverItemManufacturer>());
		    if(poItem.getPurchaseOrderItemManufacturer() != null && poItem.getPurchaseOrderItemManufacturer().size()>0){
		    	Iterator mfgIt = poItem.getPurchaseOrderItemManufacturer().iterator();
		    	while(mfgIt.hasNext()){
		    		PurchaseOrderItemManufacturer element = (PurchaseOrderItemManufacturer)mfgIt.next();
		    		ReceiverItemManufacturer mfg = new ReceiverItemManufacturer();
		    		ReceiverItemManufacturerPK mfgPk = new ReceiverItemManufacturerPK();
		    		// Manufacturer keys take the PO manufacturer line number plus the receiver's
		    		// current number and item number.
		    		mfgPk.setIi(element.getPk().getItemNumber());
		    		mfgPk.setReceiverNumber(item.getPk().getReceiverNumber());
		    		mfgPk.setPurchaseOrderItemNumber(item.getPk().getReceiverItemNumber());
		    		mfg.setPk(mfgPk);
		    		mfg.setManufacturerName(element.getManufacturerName());
		    		mfg.setManufacturerPartNumber(element.getManufacturerPartNumber());
		    		item.getReceiverItemManufacturer().add(mfg);
		    	}
		    }
		    
		    // Location starts empty, and the constructor overwrites it with the agent's locations
		    // right after this returns.
		    item.setLocation("");
		}
		return item;
	}
	
    /**
     * By the user's agent input , find the relative 
     * Receiver.If it doesn't exist , it will generate
     * a new one.
     * @param itemAgent
     * @param purPo
     * @param agent
     * @return the cached Receiver for the item agent
     */
	private Receiver getReceiver(ReceiverItemAgent itemAgent ,
			                                    PurchaseOrder purPo ,
			                                  ReceiverAgent agent){
		//Set the default value
		if(itemAgent.getNaRecTo()==null || itemAgent.getNaRecTo().trim().equals(""))
		    itemAgent.setNaRecTo("REFDOC");
		//Set the key
		Key key = new Key(itemAgent.getNaRecTo() 
				                        , itemAgent.getReceiverNumber());
		//in the cache
		if(!this.caches.containsKey(key))
			this.caches.put(key , this.generateForPO(key, purPo, agent));
		//return 
		return this.caches.get(key);
	}
	
	// add the freight for the real Receiver
	private void addFreight(ReceiverItemAgent itemAgent ,
			                             BigDecimal freight){
		//Set the default value
		if(itemAgent.getNaRecTo()==null || itemAgent.getNaRecTo().trim().equals(""))
		    itemAgent.setNaRecTo("REFDOC");
		//Set the key
		Key key = new Key(itemAgent.getNaRecTo() 
				                        , itemAgent.getReceiverNumber());
		//in the cache
		if(!this.freights.containsKey(key))
			this.freights.put(key , freight);
		else
			this.freights.put(key, this.freights.get(key).add(freight));
	}
	
	/**
	 * True if the part of the Receiver Item is NA
	 * and the naRecTo is not REFDOC.
	 * @param naRecTo
	 * @param partNumber
	 * @return
	 */
	private boolean onlyGenerateReceiver(String naRecTo , String partNumber){
		// A blank naRecTo counts as REFDOC and a blank part number counts as NA, so a blank
		// naRecTo with a blank part gives false, while any other naRecTo with a blank part gives
		// true.
		if(naRecTo == null || naRecTo.trim().equals(""))
			naRecTo = "REFDOC";
		if(partNumber == null || partNumber.trim().equals(""))
			partNumber="NA";
		if(partNumber.trim().equalsIgnoreCase("NA") && 
			!naRecTo.trim().equalsIgnoreCase("REFDOC"))
			return true;
		return false;
	}
	/**
	 * RealCost=
	 * TRUE:
     * costPerUnit*(100-discount)*(100+taxRate)/(exchange*10000)
     * FALSE:
     * costPerUnit*(100-discount)*100/(exchange*10000)
	 * @param item
	 * @param exchange 
	 * @return
	 */
	private BigDecimal calPoItemRealCost(PurchaseOrderItem item , BigDecimal exchange){
		    // A null or non-positive rate is treated as one.
		    if(exchange == null || exchange.compareTo(BigDecimal.ZERO) <= 0)
		    	exchange = BigDecimal.ONE;
		    BigDecimal oCost = BigDecimal.ZERO;
		    BigDecimal disc = BigDecimal.ZERO;
		    BigDecimal tax = BigDecimal.ZERO;
		    
		    if(item.getCostPerUnit() != null)
		    	oCost = item.getCostPerUnit();
		    if(item.getDiscount() != null)
		    	disc = item.getDiscount();
		    if(item.getTaxRate() != null)
		    	tax = item.getTaxRate();
		    // Cost is scaled by 100 minus discount and by either 100 plus tax or a flat 100, then
		    // divided by exchange times 10000 and rounded half up at the company's decimal length.
		    // Cost 10, discount 5, tax 13 and exchange 1 give 10.735 with tax and 9.5 without, and
		    // exchange 2 halves both before rounding.
		    boolean includePoTax = this.co.isIncludePoTax();
		    if(includePoTax){
		    	return oCost.multiply(new BigDecimal(100).subtract(disc))
		    	.multiply(new BigDecimal(100).add(tax))
		        .divide(exchange.multiply(new BigDecimal(10000)),CompanySettingsDao.getDecimalLength(this.getAccount()),BigDecimal.ROUND_HALF_UP);
		    }
		    else
		    	return oCost.multiply(new BigDecimal(100).subtract(disc))
		    	.multiply(new BigDecimal(100))
		        .divide(exchange.multiply(new BigDecimal(10000)),CompanySettingsDao.getDecimalLength(this.getAccount()),BigDecimal.ROUND_HALF_UP);		    
	}

	/**
	 * Loads company settings; a database failure is reported as FIND_COMPANY_SETTINGS_ERROR
	 * without passing on the underlying exception.
	 */
	private CompanyVO getCompany() throws BizException{
		try {
			return new CompanySettingsDao(this.getAccount()).getCompanySettings();
		} catch (DBAccessException e) {
			throw new BizException("COMPANY_SETTING" , 
					BIZReason.FIND_COMPANY_SETTINGS_ERROR);
		}
	}

}
