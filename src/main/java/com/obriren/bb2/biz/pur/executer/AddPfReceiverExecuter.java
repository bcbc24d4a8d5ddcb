/*
 * Builds a proforma receiver (PfReceiver) with its items and packing boxes in memory while the
 * object is constructed, then writes it out in execute(). Construction takes one of two agents: a
 * flat list of purchase order lines with box numbers, or packing boxes with their items tied to a
 * proforma invoice. Both paths load orders through getPurchaseOrderItemByPK, which caches each
 * order in poMap and its items in poiMap, and both raise each matched order item's in-transit
 * quantity (sitQty) as lines are added. execute() must run after construction, since it stores
 * those same cached order items and adds in-transit stock and inventory log entries for each
 * receiver item.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.VgDao;
import com.obriren.bb2.access.po.LogInventory;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PfReceiver;
import com.obriren.bb2.access.po.PfReceiverItem;
import com.obriren.bb2.access.po.PrPackingBox;
import com.obriren.bb2.access.po.PrPackingBoxItem;
import com.obriren.bb2.access.po.PurchaseOrder;
import com.obriren.bb2.access.po.PurchaseOrderItem;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.common.AddProformaReceiverAgent;
import com.obriren.bb2.common.AddProformaReceiverItemAgent;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PackingBoxPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PfReceiverItemPK;
import com.obriren.bb2.common.PrPackingBoxItemPK;
import com.obriren.bb2.common.PrPackingBoxPK;
import com.obriren.bb2.common.PrPackingBoxVO;
import com.obriren.bb2.common.ProformaInvoiceItemVO;
import com.obriren.bb2.common.ProformaInvoiceVO;
import com.obriren.bb2.common.ProformaReceiverPackingBoxAgent;
import com.obriren.bb2.common.ProformaReceiverPackingBoxItemAgent;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 1.create new ProformaReceiver and items add to database
 * 2.when ProformaReceiverItem operate database update the relate PurchaseOrderItem or PartInventory
 * 
 */
public class AddPfReceiverExecuter extends Executer{

	private VgDao vgDao;
	private PurchaseOrderDao poDao;
	/**
	 * Receiver being built; created empty in initDao, filled by one of the init methods and saved
	 * by execute.
	 */
	private PfReceiver prPo;
	/**
	 * Orders keyed by purchase order number; filled only by getPurchaseOrderItemByPK, so an order
	 * is read from the database at most once per executer.
	 */
	private HashMap<String , PurchaseOrder> poMap = new HashMap<String , PurchaseOrder> ();
	/**
	 * All items of every cached order, keyed by item pk; these are the objects whose sitQty init
	 * raises and execute writes back.
	 */
	private HashMap<PurchaseOrderItemPK , PurchaseOrderItem> poiMap = new HashMap<PurchaseOrderItemPK , PurchaseOrderItem> ();
	
	/**
	 * used when add a PO to PrPo
	 * @param vendorId
	 * @throws BizException
	 */
	public AddPfReceiverExecuter(String vendorId,BB2Account account) throws BizException {
		// Wraps the vendor id in a new agent and reuses the agent constructor.
		this(new AddProformaReceiverAgent(vendorId),account);
	}
	
	/**
	 * used when add items to PrPo
	 * @param agent
	 * @throws BizException
	 */
	public AddPfReceiverExecuter(AddProformaReceiverAgent agent,BB2Account account) throws BizException {
		super(account);
		// Must run before init, because init writes into prPo and calls both DAOs.
		initDao();
		init(agent);
	}
	
	/**
	 * used when add items to PrPo
	 * @param agent
	 * @throws BizException
	 */
	public AddPfReceiverExecuter(ProformaReceiverPackingBoxAgent agent,BB2Account account) throws BizException {
		super(account);
		initDao();
		init(agent);
	}	
	
	private void initDao()
	{
		vgDao = new VgDao(getAccount());
		poDao = new PurchaseOrderDao(getAccount());
		prPo = new PfReceiver();
	}
	
	/**
	 * Registers not-null, not-empty and upper-case checks for the agent and each item, then turns
	 * the lines into one receiver item per distinct order item and one box per box number.
	 */
	private void init(AddProformaReceiverAgent agent) throws BizException {
		// check
		this.append(new NotNullChecker("agent", agent))
			.append(new NotEmptyStringChecker("vendorId", agent.getVendorId()))
			.append(new ToUpcaseTextFilter(agent,"vendorId","setVendorId",agent.getVendorId()))
			.append(new NotNullChecker("items", agent.getItems()))
			.append(new NotEmptyCollectionChecker("items", agent.getItems()));
		for (AddProformaReceiverItemAgent item : agent.getItems()) {
			this.append(new NotNullChecker("item", item))
				.append(new NotNullChecker("pk", item.getPk()))
				.append(new NotEmptyStringChecker("PONumber", item.getPk().getPurchaseOrderNumber()))
				.append(new ToUpcaseTextFilter(item,"PONumber",".getPk.setPurchaseOrderNumber",item.getPk().getPurchaseOrderNumber()));
		}
		try {
			// The receiver number is taken first because every item, box and box item key below
			// contains it.
			prPo.setPfReceiverNumber(vgDao.getNextProformaReceiverNumber());
			prPo.setVendorId(agent.getVendorId());
			prPo.setAdate(agent.getPrDate());
			HashMap<PfReceiverItemPK, PfReceiverItem> items = new HashMap<PfReceiverItemPK, PfReceiverItem>();
			HashMap<PrPackingBoxPK,PrPackingBox> pbItems = new HashMap<PrPackingBoxPK,PrPackingBox>();
			// 合并到prPo
			int i = 1;
			for (AddProformaReceiverItemAgent itemAgent : agent.getItems()) {
				// Also caches the order, so the poMap lookup on the next line finds it.
				PurchaseOrderItem poItem = getPurchaseOrderItemByPK(itemAgent.getPk());
				PurchaseOrder po = poMap.get(itemAgent.getPk().getPurchaseOrderNumber());
				PfReceiverItemPK itemPk = new PfReceiverItemPK(prPo.getPfReceiverNumber()
																	, itemAgent.getPk().getPurchaseOrderNumber()
																	, itemAgent.getPk().getPurchaseOrderItemNumber());
				PrPackingBoxPK pbPk = new PrPackingBoxPK(prPo.getPfReceiverNumber(),itemAgent.getPackingBoxNumber());
				PrPackingBoxItemPK pbItemPk = new PrPackingBoxItemPK(prPo.getPfReceiverNumber(),itemAgent.getPackingBoxNumber(),itemAgent.getPk().getPurchaseOrderNumber()
				 ,itemAgent.getPk().getPurchaseOrderItemNumber());
				PfReceiverItem itemPo = items.get(itemPk);
				BigDecimal qty = itemAgent.getQty();
				// Remaining shortage is ordered minus received minus in transit. Example: ordered
				// 10, received 3, in transit 4 gives 3, so a requested 5 is cut to 3. Because
				// sitQty is raised at the end of each pass, a repeated line for the same order
				// item sees the smaller shortage left by the earlier one.
				BigDecimal soShort = poItem.getQuantityOrdered().subtract(poItem.getQuantityReceived()).subtract(poItem.getSitQty());
				// reset item quantity received，这里根据实况设置最合适的入库数目
				qty = (soShort.compareTo(qty)) < 0 ? soShort : qty;
				// Overwrites the agent's quantity so every later read in this pass uses the capped
				// value.
				itemAgent.setQty(qty);
				//如果 item重复输入: 累加数量
				if(itemPo == null)
				{
					// First line for this key: the item gets the next number, the optional invoice
					// number, and the order data copied by initPfReceiverItem.
					itemPo = new PfReceiverItem();
					itemPo.setPk(itemPk);
					itemPo.setPfReceiverItemNumber(BB2Util.formatIntegerNumber(i++,3));
					if(BB2Util.isNotEmptyString(itemAgent.getInvoiceNumber()))
						itemPo.setVendorInvoiceNumber(itemAgent.getInvoiceNumber());
					items.put(itemPk, itemPo);
					//复制PO的item信息到 RR的Item
					this.initPfReceiverItem(itemPo, po, poItem,itemAgent.getQty());
				}
				else
				{
					// Repeated line for the same order item: its capped quantity is added to the
					// existing item rather than creating a second one.
					itemPo.setQtyShipped(itemPo.getQtyShipped().add(itemAgent.getQty()));
				}
				
				//处理package信息
				PrPackingBox pbPo = pbItems.get(pbPk);
				// Boxes are keyed by receiver number and the line's box number, so lines naming
				// the same box share one box.
				if(pbPo == null)
				{
					pbPo = new PrPackingBox();
					pbPo.setPk(pbPk);
					pbPo.setPackingBoxItems(new HashSet<PrPackingBoxItem>());
					pbItems.put(pbPk, pbPo);
				}
				// Each line adds a box item built from the order item and order, holding the
				// capped quantity.
				PrPackingBoxItem pbItemPo = new PrPackingBoxItem();
				pbItemPo.setPk(pbItemPk);
				pbItemPo.setDescription(poItem.getDescription());
				pbItemPo.setPartFrom(poItem.getPartFrom());
				pbItemPo.setPartNumber(poItem.getPartNumber());
				pbItemPo.setPartType(poItem.getPartType());
				pbItemPo.setQuantity(itemAgent.getQty());
				pbItemPo.setSalesOrderNumber(po.getSalesOrderNumber());
				pbItemPo.setShipVia(poItem.getShipVia());
				pbItemPo.setVendorId(po.getVendorId());
				pbPo.getPackingBoxItems().add(pbItemPo);
				//更新PoItem的SitQty,保证下次check通过
				poItem.setSitQty(poItem.getSitQty().add(qty));
				
				
			}
			prPo.setStatus("OPEN");
			// items
			prPo.setItems(new HashSet<PfReceiverItem>(items.values()));
			prPo.setPrPackingBoxes(new HashSet<PrPackingBox>(pbItems.values()));
			// Every line creates or reuses a box, so this set is empty only when the agent had no
			// lines; then box 1 is added with the vendor id and no items.
			if(prPo.getPrPackingBoxes().isEmpty())
			{
				//没有pb信息, 默认生成1号箱
				PrPackingBox pbPo = new PrPackingBox();
				pbPo.setPk(new PrPackingBoxPK(prPo.getPfReceiverNumber(),Integer.valueOf(1)));
				pbPo.setVendorId(agent.getVendorId());
				prPo.getPrPackingBoxes().add(pbPo);
			}
			// Stores the box count, e.g. lines in boxes 1 and 3 give 2.
			prPo.setPackingBoxNumbers(prPo.getPrPackingBoxes().size());
			
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}
	
	/**
	 * Validates the caller's boxes and box items against their purchase orders, stamps the new
	 * receiver number on them, then derives the receiver items from the box items in a second
	 * pass.
	 */
	private void init(ProformaReceiverPackingBoxAgent pbAgent)  throws BizException {
		 this.append(new NotNullChecker("pbAgent", pbAgent))
			 .append(new NotEmptyStringChecker("vendorId", pbAgent.getVendorId()))
			.append(new ToUpcaseTextFilter(pbAgent,"vendorId","setVendorId",pbAgent.getVendorId()))
			.append(new NotNullChecker("pbs", pbAgent.getPbs()))
			.append(new NotEmptyCollectionChecker("pbs", pbAgent.getPbs().values()));
		 //用来设置SalesOrder
		ProformaInvoiceVO pfVo = pbAgent.getPfVo();
    	// Invoice items indexed by sales order number and item, later matched against box items
    	// whose sales order number has the form number.item.
    	Map<SalesOrderItemPK,ProformaInvoiceItemVO> pfItemMap = new HashMap<SalesOrderItemPK,ProformaInvoiceItemVO>();
    	if(pfVo.getProformaInvoiceItems() != null)
    	{
    		Iterator it = pfVo.getProformaInvoiceItems().iterator();
    		while(it.hasNext())
    		{
    			ProformaInvoiceItemVO itemVo = (ProformaInvoiceItemVO)it.next();
    			pfItemMap.put(
    					new SalesOrderItemPK(itemVo.getPk().getSalesOrderNumber(), itemVo.getPk().getSalesOrderItem())
    					, itemVo );
    		}
    	}
		// Goes through the wrapper so a database failure becomes GET_PROFORMA_RECEIVER_ERROR.
		prPo.setPfReceiverNumber(getNextProformaReceiverNumber());
		prPo.setVendorId(pbAgent.getVendorId());
		prPo.setShipDate(pbAgent.getPfVo().getShipped());
		HashSet<PrPackingBox>  packingBoxItems = new HashSet<PrPackingBox> ();
		Set<PackingBoxPK> keys = pbAgent.getPbs().keySet();
		for(PackingBoxPK pk : keys)
		{
			// getPbs and getPbItems are read with the same PackingBoxPK, so each box's items sit
			// in the second map under the box's key.
			PrPackingBoxVO item = (PrPackingBoxVO)pbAgent.getPbs().get(pk);
			this.append(new NotNullChecker("item", item))
			.append(new NotNullChecker("pk", item.getPk()))
			.append(new NotNullChecker("packingBoxItems", pbAgent.getPbItems().get(pk)))
			.append(new NotEmptyCollectionChecker("packingBoxItems", (Collection) pbAgent.getPbItems().get(pk)));
			// Collects the box's items; it serves both as the duplicate check and as the box's
			// item set.
			HashSet pbItems = new HashSet ();
			ArrayList<ProformaReceiverPackingBoxItemAgent> list = (ArrayList<ProformaReceiverPackingBoxItemAgent>) pbAgent.getPbItems().get(pk);
			for (ProformaReceiverPackingBoxItemAgent itemAgent : list) {
				this.append(new NotNullChecker("pk", itemAgent.getPrPBItem().getPk()))
					.append(new NotEmptyStringChecker("PO_NUMBER", itemAgent.getPrPBItem().getPk().getPurchaseOrderNumber()))
					.append(new NotEmptyStringChecker("POItemNumber", itemAgent.getPrPBItem().getPk().getPurchaseOrderItemNumber()))
					.append(new ToUpcaseTextFilter(itemAgent.getPrPBItem().getPk(),"PONumber","setPurchaseOrderNumber"
							,itemAgent.getPrPBItem().getPk().getPurchaseOrderNumber()))
					.append(new ToUpcaseTextFilter(itemAgent.getPrPBItem().getPk(),"POItemNumber","setPurchaseOrderItemNumber"
							,itemAgent.getPrPBItem().getPk().getPurchaseOrderItemNumber()));
				 //设置RRnumber
				itemAgent.getPrPBItem().getPk().setPfReceiverNumber(prPo.getPfReceiverNumber());
				// Runs after the receiver number is stamped on the pk, so a repeat of the same
				// item in one box is found through PrPackingBoxItem equality and rejected as
				// DUPLICATE_ITEM.
				if(pbItems.contains(itemAgent.getPrPBItem())) {
						throw new BizException(itemAgent.getPrPBItem().getPk().getPurchaseOrderNumber()+"."+itemAgent.getPrPBItem().getPk().getPurchaseOrderItemNumber(),
								BIZReason.DUPLICATE_ITEM);
					}
				// The part given on the box item must match the order item exactly, and the order
				// item must exist and not be CLOSED, or PURCHASE_ORDER_ITEM_NOT_CONTAINS_THIS_PART
				// is thrown.
				BB2Part prpbItemPart = new BB2Part(itemAgent.getPrPBItem().getPartNumber(),itemAgent.getPrPBItem().getPartType(),itemAgent.getPrPBItem().getPartFrom());
				PurchaseOrderItemPK poPK = new PurchaseOrderItemPK(itemAgent.getPrPBItem().getPk().getPurchaseOrderNumber(),itemAgent.getPrPBItem().getPk().getPurchaseOrderItemNumber());
				// 判断prPb和Po联系
				if(!isPOContainsItem(poPK,prpbItemPart)) {
					throw new BizException(itemAgent.getPrPBItem().getPk().getPurchaseOrderNumber()+"."+itemAgent.getPrPBItem().getPk().getPurchaseOrderItemNumber(),
							BIZReason.PURCHASE_ORDER_ITEM_NOT_CONTAINS_THIS_PART,new String[]{itemAgent.getPrPBItem().getPk().getPurchaseOrderNumber()+"."+itemAgent.getPrPBItem().getPk().getPurchaseOrderItemNumber(),prpbItemPart.getPartNumber()+"."+prpbItemPart.getPartType()+"."+prpbItemPart.getPartFrom()});
				}
				pbItems.add(itemAgent.getPrPBItem());
			}
			// The agent's box is changed in place before it is copied into the stored box on the
			// next lines.
			item.setPackingBoxItems(pbItems);
			//set prNumber
			item.getPk().setPfReceiverNumber(prPo.getPfReceiverNumber());
			PrPackingBox pbpo = new PrPackingBox();
			PVFactory.getInstance().copyVOToPO(item,pbpo);
			packingBoxItems.add(pbpo);
		}
		HashMap<PfReceiverItemPK, PfReceiverItem> items = new HashMap<PfReceiverItemPK, PfReceiverItem>();
		// Second pass: box items for the same order item in different boxes merge into one
		// receiver item whose shipped quantity is their sum.
		Iterator<PrPackingBox> pbIt = packingBoxItems.iterator();
		int i = 1;
		while(pbIt.hasNext())
		{
			PrPackingBox item = pbIt.next();
			Iterator<PrPackingBoxItem> it = item.getPackingBoxItems().iterator();
			while(it.hasNext())
			{
				PrPackingBoxItem pbItem = it.next();
				PurchaseOrderItem purchaseOrderItem = getPurchaseOrderItemByPK(
						new PurchaseOrderItemPK(pbItem.getPk().getPurchaseOrderNumber(),pbItem.getPk().getPurchaseOrderItemNumber()));
				PurchaseOrder po = poMap.get(pbItem.getPk().getPurchaseOrderNumber());
				//缺少part信息时从PO item补齐
				if(pbItem.getPartNumber() == null)
				{
					pbItem.setPartNumber(purchaseOrderItem.getPartNumber());
					pbItem.setPartType(purchaseOrderItem.getPartType());
					pbItem.setPartFrom(purchaseOrderItem.getPartFrom());
					pbItem.setDescription(purchaseOrderItem.getDescription());
				}
				PfReceiverItemPK itemPk = new PfReceiverItemPK(prPo.getPfReceiverNumber()
																, pbItem.getPk().getPurchaseOrderNumber()
																, pbItem.getPk().getPurchaseOrderItemNumber());
				PfReceiverItem itemPo = items.get(itemPk);
				if(itemPo == null)
				{
					itemPo = new PfReceiverItem();
					itemPo.setPk(itemPk);
					itemPo.setPfReceiverItemNumber(BB2Util.formatIntegerNumber(i++,3));
					// The sales order number comes from the first box item seen for this key.
					itemPo.setSalesOrderNumber(pbItem.getSalesOrderNumber());
					items.put(itemPk, itemPo);
					//复制PO的item信息到 RR的Item
					this.initPfReceiverItem(itemPo, po, purchaseOrderItem,pbItem.getQuantity());
					//设置SO
					if(pbItem.getSalesOrderNumber() != null && pbItem.getSalesOrderNumber().indexOf(".")>0)
					{
						String soNumber = pbItem.getSalesOrderNumber();
						int dot = pbItem.getSalesOrderNumber().indexOf(".");
						SalesOrderItemPK soitemPk = new SalesOrderItemPK(soNumber.substring(0,dot),soNumber.substring(dot+1));
						ProformaInvoiceItemVO pfItemVo = pfItemMap.get(soitemPk);
						if(pfItemVo != null)
						{
							itemPo.setVendorInvoiceNumber(pfItemVo.getAr());
							itemPo.setVendorShipperNumber(pfItemVo.getPk().getPfInvoiceNumber());
							itemPo.setDateInvoiced(pfItemVo.getDateInvoiced());
							itemPo.setDateShipped(pfItemVo.getDateShipped());
						}
					}
					
				}
				else
				{
					itemPo.setQtyShipped(itemPo.getQtyShipped().add(pbItem.getQuantity()));
				}
				// Runs on every box item, after this item's quantity has been set or increased.
				vgDao.countAccount(itemPo);
				//更新PoItem的SitQty,保证下次check通过
				BigDecimal qty = pbItem.getQuantity();
				// Here an excess is rejected, not capped. Example: ordered 10, received 2: a box
				// item of 5 passes (shortage 8) and raises sitQty to 5; a second of 4 then faces a
				// shortage of 3 and throws NEW_QTY_RECEIVED_IS_MORE_THAN_QTY_SHORTAGE.
				BigDecimal shortQty = purchaseOrderItem.getQuantityOrdered().subtract(purchaseOrderItem.getQuantityReceived()).subtract(purchaseOrderItem.getSitQty());
				if(qty.compareTo(shortQty) > 0)
					throw new BizException(purchaseOrderItem.getPk().getPurchaseOrderNumber()+"."+purchaseOrderItem.getPk().getPurchaseOrderItemNumber(),
									BIZReason.NEW_QTY_RECEIVED_IS_MORE_THAN_QTY_SHORTAGE);
				purchaseOrderItem.setSitQty(purchaseOrderItem.getSitQty().add(pbItem.getQuantity()));
			}
		}
		prPo.setPrPackingBoxes( packingBoxItems);
		prPo.setPackingBoxNumbers(packingBoxItems.size());
		prPo.setStatus("OPEN");
		// items
		prPo.setItems(new HashSet<PfReceiverItem>(items.values()));
		// account
		vgDao.countAccount(prPo);
		
		// Links the receiver to the proforma invoice number.
		prPo.setRelatedDoc(pbAgent.getPfVo().getPfInvoiceNumber());
	}
	
	/**
	 * Saves the receiver, then for each receiver item stores its cached order item, adds
	 * in-transit stock for the part and records an inventory log entry. Every item key came from a
	 * successful getPurchaseOrderItemByPK call, so the poiMap lookup finds an entry.
	 */
	@Override
	public Object execute() throws BizException {
		// do all the databases work
		try {
			// RRPO
			vgDao.addPfReceiver(prPo);
			// Items
			for (PfReceiverItem item : (Set<PfReceiverItem>) prPo.getItems()) {
				// PurchaseOrderItem
				PurchaseOrderItem poi = poiMap.get(new PurchaseOrderItemPK(item.getPk().getPurchaseOrderNumber()
																		, item.getPk().getPurchaseOrderItemNumber()));
				// Persists the sitQty raised during construction.
				poDao.updatePurchaseOrderItem(poi);
				
				// log inventory
				String refDoc1 = poi.getPk().getPurchaseOrderNumber()+"."+poi.getPk().getPurchaseOrderItemNumber();
				// The log entry is built before in-transit stock is added and saved after, with
				// the order number.item as its first reference.
				LogInventory logInv = CommonUtil.getNewInstanceOfLogInventory(new BB2Part(item.getPartNumber(),item.getPartType(),item.getPartFrom())
															,getLegalName()
															,refDoc1
															,getSystem());
				
				// partinventory
				CommonUtil.addSitQty(new PartPK(poi.getPartNumber(), poi.getPartType())
									, poi.getPartFrom()
									, item.getQtyShipped()
									, getSystem());
				// The second reference is receiver number plus receiver item number.
				CommonUtil.saveLogInventory(logInv
											, null
											, null
											, null
											, null
											, item.getPk().getPfReceiverNumber()+"."+item.getPfReceiverItemNumber()
											, getSystem());
			}
							
		} catch (DBAccessException e) {
			// Database failures are rethrown as BizException.
			throw new BizException(e);
		}
		// The new receiver number is the result.
		return prPo.getPfReceiverNumber();
	}

	/**
	 * 判断Po和Part的联系
	 * @param pk
	 * @param part
	 * @return
	 * @throws BizException
	 * 这里的判断只是PR和Po和Part的关系，不涉及PrQty跟PoShort的数目大小的关系.
	 */
	private boolean isPOContainsItem(PurchaseOrderItemPK pk, BB2Part part)throws BizException {
		// Uses its own DAO instance and checks three things in order: the order item exists, its
		// status is not CLOSED in any letter case, and its part number, type and from equal the
		// given part.
		try {
			PurchaseOrderDao poDao = new PurchaseOrderDao(getAccount());
			if (!poDao.isPurchaseOrderItemExistent(pk))
				return false;
			if(poDao.getPurchaseOrderItemStatus(pk).equalsIgnoreCase("CLOSED"))
				return false;
			PurchaseOrderItem item = poDao.getPurchaseOrderItem(pk);
			BB2Part poPart = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
			if (!poPart.equals(part))
				return false;
		} catch (DBAccessException e) {
			// Any database failure maps to GET_PURCHASE_ORDER_ERROR without the cause.
			throw new BizException("PURCHASE_ORDER", BIZReason.GET_PURCHASE_ORDER_ERROR);
		}
		return true;
	}

	/**
	 * The first request for an order number loads the whole order and caches all its items; later
	 * requests hit only the caches. A missing order throws PURCHASE_ORDER_NOT_EXIST and a missing
	 * item PURCHASE_ORDER_ITEM_NOT_EXIST; those pass through the catch, which handles only
	 * DBAccessException.
	 */
	private PurchaseOrderItem getPurchaseOrderItemByPK(PurchaseOrderItemPK pk)throws BizException {
		try {
			if(poMap.get(pk.getPurchaseOrderNumber()) == null)
			{
				PurchaseOrder po = poDao.getPurchaseOrderPoByPoNumber(pk.getPurchaseOrderNumber());
				if(po == null)
					throw new BizException(pk.getPurchaseOrderNumber(),BIZReason.PURCHASE_ORDER_NOT_EXIST,pk.getPurchaseOrderNumber());
				poMap.put(pk.getPurchaseOrderNumber(), po);
				Iterator<PurchaseOrderItem> it = po.getPurchaseOrderItem().iterator();
				while(it.hasNext())
				{
					PurchaseOrderItem item = it.next();
					poiMap.put(item.getPk(), item);
				}
			}
			PurchaseOrderItem result = poiMap.get(pk);
			if(result == null)
				throw new BizException(pk.getPurchaseOrderNumber()+"."+pk.getPurchaseOrderItemNumber()
						,BIZReason.PURCHASE_ORDER_ITEM_NOT_EXIST
						,pk.getPurchaseOrderNumber()+"."+pk.getPurchaseOrderItemNumber());
			return result;
		} catch (DBAccessException e) {
			throw new BizException("PURCHASE_ORDER", BIZReason.GET_PURCHASE_ORDER_ERROR);
		}
	}


	/**
	 * 初始化prPoItem
	 * @param itemPo
	 * @param po
	 */
	private void initPfReceiverItem(PfReceiverItem itemPo, PurchaseOrder po,PurchaseOrderItem poItem,BigDecimal qty) {
		// Sets shipped quantity to the given amount and copies order item data; quantity holds the
		// ordered amount, list price the order's cost per unit.
		itemPo.setQtyShipped(qty);
		itemPo.setAvgCost(itemPo.getAvgCost());
		itemPo.setDescription(poItem.getDescription());
		itemPo.setDiscount(poItem.getDiscount());
		itemPo.setItemComments(poItem.getItemComments());
		itemPo.setItemPrivateNotes(poItem.getItemPrivateNotes());
		itemPo.setListPrice(poItem.getCostPerUnit());
		itemPo.setMfg(poItem.getMfg());
		itemPo.setModelNumber(poItem.getModelNumber());
		itemPo.setMpn(poItem.getMpn());
		itemPo.setPartFrom(poItem.getPartFrom());
		itemPo.setPartNumber(poItem.getPartNumber());
		itemPo.setPartType(poItem.getPartType());
		itemPo.setQuantity(poItem.getQuantityOrdered());
		itemPo.setRevision(poItem.getRevision());
		itemPo.setShipVia(poItem.getShipVia());
		itemPo.setStatus(poItem.getStatus());
		itemPo.setTaxRate(poItem.getTaxRate());
		itemPo.setUnit(poItem.getUnit());
		itemPo.setVendorId(po.getVendorId());
		// Shipped date defaults to now; the packing box path may replace it with the invoice's
		// date.
		itemPo.setDateShipped(new Date());
		
	}

	/**
	 * Wraps the DAO call so a database failure becomes GET_PROFORMA_RECEIVER_ERROR.
	 */
	private String getNextProformaReceiverNumber() throws BizException {
		try {
			return vgDao.getNextProformaReceiverNumber();
		} catch (DBAccessException e) {
			throw new BizException("PROFORMA_RECEIVER",
					BIZReason.GET_PROFORMA_RECEIVER_ERROR);
		}
	}

}
