/*
 * Loads an order approval record by key, rebuilds the work, sales or purchase order it points at
 * with the approval's item changes merged in memory, and either hands that order back as a preview
 * or writes it and marks the approval. The constructor does all the loading and merging and stores
 * the result in vo, so execute only has to choose a writer. Each of the three get...WithChanged
 * methods indexes the order's current items by key, then walks the approval items and applies
 * UPDATE, DELETE or ADD to the order's own item set. In the non-preview path the constructor also
 * creates the matching approve or review executer before execute is ever called.
 */
package com.obriren.bb2.biz.wo.executer;

import com.obriren.bb2.access.dao.OrderApprovalDao;
import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.access.po.OrderApproval;
import com.obriren.bb2.access.po.OrderApprovalItems;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.SalesOrder;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.pur.executer.ApprovePurchaseOrderExecuter;
import com.obriren.bb2.biz.pur.executer.UpdatePurchaseOrderExecuter;
import com.obriren.bb2.biz.sales.executer.InitSalesOrderItemExecuter;
import com.obriren.bb2.biz.sales.executer.ReviewSalesOrderExecuter;
import com.obriren.bb2.biz.sales.executer.UpdateSalesOrderExecuter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.common.VO;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class ApprovalOrderApprovalExecuter extends Executer {
    private static Logger logger = Logger.getLogger(ApprovalOrderApprovalExecuter.class);
    private OrderApprovalDao dao = null;
    private PurchaseOrderDao poDao = null;
    private SalesOrderDao soDao = null;
    /**
     * The order approval record loaded in the constructor; its order type decides which branch the
     * constructor and execute take, and its items drive the merge.
     */
    private OrderApproval po = null;
    private Long pk = null;
    /**
     * Set only in execute, to the update executer that matches the order type.
     */
    private Executer execute = null;
    /**
     * The merged order built by the constructor; it is what a preview returns and what the update
     * executer receives.
     */
    private VO vo = null;
    private boolean isPreviewOrder = false;
    /**
     * Reason passed to the DAO when the approval is recorded; it stays empty when the preview
     * constructor is used.
     */
    private String description = "";
    
    /**
     * Delegates with preview off so the full merge and approve path runs, then stores the reason;
     * description is therefore still empty while the delegated constructor runs.
     */
    public ApprovalOrderApprovalExecuter(Long pk, String reson, BB2Account account) throws BizException{
	this(pk, false, account);
	this.description = reson;
    }
    
    public ApprovalOrderApprovalExecuter(Long pk, boolean isPreview, BB2Account account) throws BizException {
	this.setAccount(account);
	this.dao = new OrderApprovalDao(getAccount());
	this.poDao =new PurchaseOrderDao(getAccount());
	this.soDao = new SalesOrderDao(getAccount());
	this.pk = pk;
	this.isPreviewOrder = isPreview;
	try {
	    // Every later step reads this record, so it must be loaded before any merge method is
	    // called.
	    po = dao.getOrderApprovalsPOByPk(pk);
	    if("WorkOrder".equals(po.getOrderType())){
		vo = this.getWorkOrderWithChanged();
		if(!this.isPreviewOrder){
		    new ApproveWorkOrderExecuter((WorkOrderVO)vo, true, getAccount());
		}
	    }else if("SalesOrder".equals(po.getOrderType())){
		vo = this.getSalesOrderWithChanged();
		// The merged order is converted to its persistence form, passed through the DAO's
		// countSalesOrder, and converted back, so vo ends up as the object that call returns
		// rather than the merged one.
		vo = PVFactory.getInstance().getVO(soDao.countSalesOrder((SalesOrder)PVFactory.getInstance().getPO(vo)));
		if(!this.isPreviewOrder){
		    new ReviewSalesOrderExecuter((SalesOrderVO)vo, true, getAccount());
		}
	    }else if("PurchaseOrder".equals(po.getOrderType())){
		vo = this.getPurchaseOrderWithChanged();
		// As with sales orders, vo is replaced by what countAccount returns for the merged
		// purchase order.
		vo = poDao.countAccount((PurchaseOrderVO)vo);
		if(!this.isPreviewOrder){
		    new ApprovePurchaseOrderExecuter((PurchaseOrderVO)vo, true, getAccount());
		}
	    }
	    // If the order type matches none of the three strings, vo is still null when it reaches
	    // this checker.
	    this.append(new NotNullChecker("ApprovalOrderApprovalExecuter.VO",vo));
	} catch (DBAccessException e) {
	    // Any DB failure during loading or merging is logged and rethrown with the WORK_ORDER tag
	    // and FIND_DB_ERROR, whatever the order type.
	    logger.error(e);
	    throw new BizException("WORK_ORDER",BIZReason.FIND_DB_ERROR);
	}
    }
 
    /**
     * Returns the stored work order with its item set changed in place; the set from
     * getWorkOrderItem is the one mutated, so removals and additions show up directly in the
     * returned order.
     */
    private WorkOrderVO getWorkOrderWithChanged() throws DBAccessException{
	WorkOrderDao wodao = new WorkOrderDao(getAccount());
	WorkOrderVO wovo = wodao.getWorkOrderByWo(po.getOrderNumber());
	Set<WorkOrderItemVO> woitemSet = wovo.getWorkOrderItem();
	Iterator<WorkOrderItemVO> woitemIt = woitemSet.iterator();
	Map<WorkOrderItemPK,WorkOrderItemVO> originalPartMap = new HashMap<WorkOrderItemPK,WorkOrderItemVO>();
	Set<OrderApprovalItems> oaitemSet = po.getItems();
	Iterator <OrderApprovalItems> oaitemIt = oaitemSet.iterator();
	// Maps each current item by its key so approval items can be matched in one lookup.
	while(woitemIt.hasNext()){
	    WorkOrderItemVO itemVO = woitemIt.next();
	    originalPartMap.put(itemVO.getPk(), itemVO);
	}
	for(OrderApprovalItems oaitem : oaitemSet){
	    // The key is the order number plus the approval's original item number, e.g. order W100
	    // and item 3 give (W100, 3); an UPDATE or DELETE whose key is not in the map is skipped.
	    WorkOrderItemPK woitemPK  = new WorkOrderItemPK(po.getOrderNumber(), oaitem.getOriginalOrderItem());
	    // Actions are compared with exact case, and any value other than UPDATE, DELETE or ADD is
	    // ignored.
	    if(oaitem.getAction().equals("UPDATE")){
		if(originalPartMap.containsKey(woitemPK)){
		    WorkOrderItemVO itemVO = originalPartMap.get(woitemPK);
		    itemVO.setPartNumber(oaitem.getPartNumber());
		    itemVO.setPartType(oaitem.getPartType());
		    itemVO.setDescription(oaitem.getOriginalPartDesc());
		    itemVO.setQuantity(oaitem.getQty());
		    itemVO.setCostPerUnit(oaitem.getAvgCost());
		    itemVO.setStdCostPerUnit(oaitem.getStdCost());
		    itemVO.setDiscount(oaitem.getDiscount());
		    itemVO.setTaxRate(oaitem.getTaxRate());
		    itemVO.setStartDate(oaitem.getStartDate());
		    itemVO.setDateRequired(oaitem.getEndDate());
		}
	    }else if(oaitem.getAction().equals("DELETE")){
		if(originalPartMap.containsKey(woitemPK)){
		    WorkOrderItemVO itemVO = originalPartMap.get(woitemPK);
		    woitemSet.remove(itemVO);
		}
	    }else if(oaitem.getAction().equals("ADD")){
		WorkOrderItemVO itemVO = null;
		// A part number of NA after trimming gets a bare item with fixed type P/A, source
		// INVENTORY and status OPEN instead of one built by the DAO.
		if("NA".equals(oaitem.getPartNumber().trim())){
		   itemVO = new WorkOrderItemVO();
		   itemVO.setPartNumber(oaitem.getPartNumber());
		   itemVO.setPartType("P/A");
		   itemVO.setPartFrom("INVENTORY");
		   itemVO.setPk(woitemPK);
		   itemVO.setStatus("OPEN");
		}else{
		    // Otherwise the DAO builds the item for this part, item number and quantity before the
		    // approval's values are copied over it.
		    itemVO = wodao.initWorkOrderItemForPart(po.getOrderNumber(), oaitem.getOriginalOrderItem(), new PartPK(oaitem.getPartNumber(), oaitem.getPartType()), oaitem.getQty());

		}
		itemVO.setDescription(oaitem.getOriginalPartDesc());
		itemVO.setQuantity(oaitem.getQty());
		itemVO.setCostPerUnit(oaitem.getAvgCost());
		itemVO.setStdCostPerUnit(oaitem.getStdCost());
		itemVO.setDiscount(oaitem.getDiscount());
		itemVO.setTaxRate(oaitem.getTaxRate());
		itemVO.setStartDate(oaitem.getStartDate());
		itemVO.setDateRequired(oaitem.getEndDate());
		itemVO.setRevision(oaitem.getRevision());
		itemVO.setDwg(oaitem.getDwg());
		itemVO.setUnit(oaitem.getUnit());
		itemVO.setShipVia(oaitem.getShipVia());
		// setDescription runs twice for added items; the value from getDescription, applied last,
		// is the one the item keeps.
		itemVO.setDescription(oaitem.getDescription());
		itemVO.setMfg(oaitem.getMfg());
		itemVO.setMpn(oaitem.getMpn());
		itemVO.setOriginal(oaitem.getOriginal());
		woitemSet.add(itemVO);
	    }
	}
	return wovo;
    }



    /**
     * Same merge as the work order version, applied to the sales order's item set; UPDATE also
     * copies the extend price, which ADD does not.
     */
    private SalesOrderVO getSalesOrderWithChanged() throws DBAccessException{
	SalesOrderDao sodao = new SalesOrderDao(getAccount());
	SalesOrderVO sovo = sodao.getSalesOrderById(po.getOrderNumber());
	Set<SalesOrderItemVO> soitemSet = sovo.getSalesOrderItems();
	Iterator<SalesOrderItemVO> soitemIt = soitemSet.iterator();
	Map<SalesOrderItemPK,SalesOrderItemVO> originalPartMap = new HashMap<SalesOrderItemPK,SalesOrderItemVO>();
	Set<OrderApprovalItems> oaitemSet = po.getItems();
	Iterator <OrderApprovalItems> oaitemIt = oaitemSet.iterator();
	while(soitemIt.hasNext()){
	    SalesOrderItemVO itemVO = soitemIt.next();
	    originalPartMap.put(itemVO.getPk(), itemVO);
	}
	for(OrderApprovalItems oaitem : oaitemSet){
	    SalesOrderItemPK soitemPK  = new SalesOrderItemPK(po.getOrderNumber(), oaitem.getOriginalOrderItem());
	    if(oaitem.getAction().equals("UPDATE")){
		if(originalPartMap.containsKey(soitemPK)){
		    SalesOrderItemVO itemVO = originalPartMap.get(soitemPK);
		    itemVO.setPartNumber(oaitem.getPartNumber());
		    itemVO.setPartType(oaitem.getPartType());
		    itemVO.setSalesItemDescription(oaitem.getOriginalPartDesc());
		    itemVO.setQuantityOrdered(oaitem.getQty());
		    itemVO.setPricePerUnit(oaitem.getAvgCost());
		    itemVO.setStdCost(oaitem.getStdCost());;
		    itemVO.setDiscount(oaitem.getDiscount());
		    itemVO.setTaxRate(oaitem.getTaxRate());
		    itemVO.setDeliveryDate(oaitem.getStartDate());
		    itemVO.setArriveDate(oaitem.getEndDate());
		    itemVO.setExtendPrice(oaitem.getExtendPrice());
		}
	    }else if(oaitem.getAction().equals("DELETE")){
		if(originalPartMap.containsKey(soitemPK)){
		    SalesOrderItemVO itemVO = originalPartMap.get(soitemPK);
		    soitemSet.remove(itemVO);
		}
	    }else if(oaitem.getAction().equals("ADD")){
		SalesOrderItemVO itemVO;
		try {
		    // The item is built by running the sales item initializer, then its item number is
		    // overwritten with the approval's so its key matches the approval entry.
		    itemVO  = (SalesOrderItemVO) new InitSalesOrderItemExecuter(sovo, new PartPK(oaitem.getPartNumber(), oaitem.getPartType()), oaitem.getQty(), false, super.getAccount()).execute();
		    itemVO.getPk().setSalesOrderItemNumber(oaitem.getOriginalOrderItem());
		} catch (BizException e) {
		    // If initialization fails, the error is logged and a bare item carrying only the key,
		    // part number and part type is used, so the ADD still goes ahead.
		    logger.error("add sales order item hapen error:"+e);
		    itemVO = new SalesOrderItemVO();
		    itemVO.setPk(new SalesOrderItemPK(po.getOrderNumber(), oaitem.getOriginalOrderItem()));
		    itemVO.setPartNumber(oaitem.getPartNumber());
		    itemVO.setPartType(oaitem.getPartType());
		}
		itemVO.setSalesItemDescription(oaitem.getOriginalPartDesc());
		itemVO.setQuantityOrdered(oaitem.getQty());
		itemVO.setPricePerUnit(oaitem.getAvgCost());
		itemVO.setStdCost(oaitem.getStdCost());;
		itemVO.setDiscount(oaitem.getDiscount());
		itemVO.setTaxRate(oaitem.getTaxRate());
		itemVO.setDeliveryDate(oaitem.getStartDate());
		itemVO.setArriveDate(oaitem.getEndDate());
		itemVO.setRevision(oaitem.getRevision());
		itemVO.setDwg(oaitem.getDwg());
		itemVO.setUnit(oaitem.getUnit());
		itemVO.setShipVia(oaitem.getShipVia());
		// As for work orders, this later description call overrides the one made from
		// getOriginalPartDesc.
		itemVO.setSalesItemDescription(oaitem.getDescription());
		itemVO.setSalesOrderItemComments(oaitem.getItemComments());
		itemVO.setSalesOrderItemPrivateNotes(oaitem.getItemPrivateNotes());
		itemVO.setMfg(oaitem.getMfg());
		itemVO.setMpn(oaitem.getMpn());
		itemVO.setOriginal(oaitem.getOriginal());
		soitemSet.add(itemVO);
	    }
	}
	return sovo;
    }
    
    
  
    /**
     * Same merge for purchase orders; UPDATE here also copies the PO unit quantity and AP net
     * value.
     */
    private PurchaseOrderVO getPurchaseOrderWithChanged() throws DBAccessException{
	PurchaseOrderDao podao = new PurchaseOrderDao(getAccount());
	PurchaseOrderVO povo = podao.getPurchaseOrderByPoNumber(po.getOrderNumber());
	Set<PurchaseOrderItemVO> poitemSet = povo.getPurchaseOrderItem();
	Iterator<PurchaseOrderItemVO> poitemIt = poitemSet.iterator();
	Map<PurchaseOrderItemPK,PurchaseOrderItemVO> originalPartMap = new HashMap<PurchaseOrderItemPK,PurchaseOrderItemVO>();
	Set<OrderApprovalItems> oaitemSet = po.getItems();
	Iterator <OrderApprovalItems> oaitemIt = oaitemSet.iterator();
	while(poitemIt.hasNext()){
	    PurchaseOrderItemVO itemVO = poitemIt.next();
	    originalPartMap.put(itemVO.getPk(), itemVO);
	}
	for(OrderApprovalItems oaitem : oaitemSet){
	    PurchaseOrderItemPK poitemPK  = new PurchaseOrderItemPK(po.getOrderNumber(), oaitem.getOriginalOrderItem());
	    if(oaitem.getAction().equals("UPDATE")){
		if(originalPartMap.containsKey(poitemPK)){
		    PurchaseOrderItemVO itemVO = originalPartMap.get(poitemPK);
		    itemVO.setPartNumber(oaitem.getPartNumber());
		    itemVO.setPartType(oaitem.getPartType());
		    itemVO.setDescription(oaitem.getOriginalPartDesc());
		    itemVO.setQuantityOrdered(oaitem.getQty());
		    itemVO.setCostPerUnit(oaitem.getAvgCost());
		    itemVO.setDiscount(oaitem.getDiscount());
		    itemVO.setTaxRate(oaitem.getTaxRate());
		    itemVO.setDateRequired(oaitem.getStartDate());
		    itemVO.setArriveDate(oaitem.getEndDate());
		    itemVO.setPoUnitQty(oaitem.getPoQty());
		    itemVO.setApNet(oaitem.getApNet());
		   
		}
	    }else if(oaitem.getAction().equals("DELETE")){
		if(originalPartMap.containsKey(poitemPK)){
		    PurchaseOrderItemVO itemVO = originalPartMap.get(poitemPK);
		    poitemSet.remove(itemVO);
		}
	    }else if(oaitem.getAction().equals("ADD")){
		PurchaseOrderItemVO itemVO;
		try {
		    // This local pk shadows the field pk only inside the try block.
		    PartPK pk = new PartPK(oaitem.getPartNumber(), oaitem.getPartType());
		    itemVO = podao.initPurchaseOrderItemForPart(po.getOrderNumber(), oaitem.getOriginalOrderItem(), 
			    pk, oaitem.getQty());
		} catch (Exception e) {
		    logger.error("add Purchase order item hapen error:"+e);
		    itemVO = new PurchaseOrderItemVO();
		    itemVO.setPk(new PurchaseOrderItemPK(po.getOrderNumber(), oaitem.getOriginalOrderItem()));
		    itemVO.setPartNumber(oaitem.getPartNumber());
		    itemVO.setPartType(oaitem.getPartType());
		}
		itemVO.setDescription(oaitem.getOriginalPartDesc());
		itemVO.setQuantityOrdered(oaitem.getQty());
		itemVO.setCostPerUnit(oaitem.getAvgCost());
		itemVO.setDiscount(oaitem.getDiscount());
		itemVO.setTaxRate(oaitem.getTaxRate());
		itemVO.setDateRequired(oaitem.getStartDate());
		itemVO.setArriveDate(oaitem.getEndDate());
		itemVO.setPoUnitQty(oaitem.getPoQty());
		itemVO.setPoUnit(oaitem.getPoUnit());
		itemVO.setRevision(oaitem.getRevision());
		itemVO.setDwg(oaitem.getDwg());
		itemVO.setUnit(oaitem.getUnit());
		itemVO.setShipVia(oaitem.getShipVia());
		itemVO.setDescription(oaitem.getDescription());
		itemVO.setItemComments(oaitem.getItemComments());
		itemVO.setItemPrivateNotes(oaitem.getItemPrivateNotes());
		itemVO.setMfg(oaitem.getMfg());
		itemVO.setMpn(oaitem.getMpn());
		itemVO.setOriginal(oaitem.getOriginal());
		poitemSet.add(itemVO);
	    }
	}
	return povo;
    }

    /**
     * A preview returns the merged order and writes nothing; otherwise the update executer is run
     * first and the approval is recorded only after it returns without throwing, then null is
     * returned.
     */
    @Override
    public Object execute() throws BizException {
	try {
	    if(this.isPreviewOrder){
		return vo;
	    }else if("WorkOrder".equals(po.getOrderType())){
		execute = new UpdateWorkOrderExecuter((WorkOrderVO)vo, true, getAccount());
	    }else if("SalesOrder".equals(po.getOrderType())){
		execute = new UpdateSalesOrderExecuter((SalesOrderVO)vo, true, getAccount());
	    }else if("PurchaseOrder".equals(po.getOrderType())){
		execute = new UpdatePurchaseOrderExecuter((PurchaseOrderVO)vo, true, getAccount());

	    }
	    execute.execute();
	    // Marks the approval with the stored description and true, which is the only DB write this
	    // class makes itself.
	    dao.ApprovalOrderChangeByPk(pk, description, true);
	    return null;
	} catch (DBAccessException ex) {
	    // DB errors from recording the approval are logged and wrapped in a BizException.
	    logger.error(ex);
	    throw new BizException(ex);
	}
    }
}
