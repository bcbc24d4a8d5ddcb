/*
 * Turns an edited purchase order into a change request awaiting approval, and leaves the stored
 * order itself unchanged. The constructor matches submitted lines to stored lines by key. It
 * records each difference as an UPDATE, ADD or DELETE approval item under one approval header. It
 * then rewrites the caller's order object so it shows the stored lines and totals again. The
 * header is the one getWaringOrderApprovalPO finds for the order number, or a new one. execute,
 * run after the constructor, saves that header with its items or removes it when no differences
 * remain.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.OrderApprovalDao;
import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.po.OrderApproval;
import com.obriren.bb2.access.po.OrderApprovalItems;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class AddPurchaseOrderChangeApprovalExecuter extends Executer {
	private static Logger logger = Logger.getLogger(AddPurchaseOrderChangeApprovalExecuter.class);
	
	private OrderApprovalDao dao = null;
	private PurchaseOrderDao POdao = null;
	/**
	 * Stored copy of the order, loaded in the constructor; its lines and totals are the baseline
	 * for every comparison and are copied back into the caller's object.
	 */
	private PurchaseOrderVO dbvo  = null;
	/**
	 * Collects this run's approval items; it starts empty even when a header is reused, so items
	 * of an earlier request are replaced, not merged.
	 */
	private Set<OrderApprovalItems> orderApprovalList = null; 
	private OrderApproval orderApprovalPO = null;								//申请单Main
	
	/**
	 * 采购订单修改，申请，使用bb2中，已有定单matrch 改变，
	 * 全部存在数据库里，为之后单子操作，如删除，提交等提供数据，
	 * 同一个PO一次申请中，最多只有一个main，但会有多个Item
	 * @throws BizException 
	 */
	public AddPurchaseOrderChangeApprovalExecuter(PurchaseOrderVO vo, BB2Account account) throws BizException{
		this.setAccount(account);
		POdao = new PurchaseOrderDao(this.getAccount());
		dao = new OrderApprovalDao(this.getAccount());
		
		try{
			// A found header is reused as the parent of the new items; its old items are cleared
			// before the new ones are attached further down.
			orderApprovalPO = dao.getWaringOrderApprovalPO(vo.getPurchaseOrderNumber());		//获取已有数据一行
			if(orderApprovalPO == null){		//若无数据 新建一行					
				orderApprovalPO = new OrderApproval();
				orderApprovalList = new HashSet<OrderApprovalItems>(); 				
			}else{
				orderApprovalList = new HashSet<OrderApprovalItems>(); 
			}				
			
			// The stored order is the baseline for every comparison; if this lookup throws, the
			// constructor fails with a BizException.
			dbvo = POdao.getPurchaseOrderByPoNumber(vo.getPurchaseOrderNumber());		//获取各part最新正确的数据
			Collection<PurchaseOrderItemVO> VOItems = vo.getPurchaseOrderItem();			 
			Iterator it = VOItems.iterator();		
			// Both maps are keyed by line key: originalPartMap finds the stored line for each
			// submitted line, and newPartMap later shows which stored lines were left out of the
			// submission.
			Map originalPartMap = new HashMap();
			Map newPartMap = new HashMap();
			for(PurchaseOrderItemVO item2 : dbvo.getPurchaseOrderItem()){
				originalPartMap.put(item2.getPk(), item2);
			}
			while(it.hasNext()){
				PurchaseOrderItemVO item = (PurchaseOrderItemVO)it.next();
				newPartMap.put(item.getPk(), item);
				PurchaseOrderItemVO item2 = (PurchaseOrderItemVO) originalPartMap.get(item.getPk());
				if (item2 != null)  {	
					// Any one of these differences makes the line an UPDATE. Part number and type
					// are trimmed only on the submitted side and compared ignoring case. Dates are
					// compared by day only, so a change in time of day alone does not count.
					if((item.getQuantityOrdered().compareTo(item2.getQuantityOrdered()) != 0) ||   
							!item.getPartNumber().trim().equalsIgnoreCase(item2.getPartNumber()) ||  
							!item.getPartType().trim().equalsIgnoreCase(item2.getPartType()) || 
							item.getCostPerUnit().compareTo(item2.getCostPerUnit()) != 0 ||
							item.getDiscount().compareTo(item2.getDiscount()) != 0 ||
							item.getTaxRate().compareTo(item2.getTaxRate()) != 0 ||
							BB2Util.compareDateWithoutTime(item.getDateRequired(), item2.getDateRequired())!=0 ||
							BB2Util.compareDateWithoutTime(item.getArriveDate(), item2.getArriveDate())!=0 
							) {
						
						OrderApprovalItems oa = new OrderApprovalItems();
						oa.setAction("UPDATE");
						
						oa.setOriginalOrderItem(item2.getPk().getPurchaseOrderItemNumber());   
						oa.setOriginalPartNumber(item2.getPartNumber());
						oa.setOriginalPartType(item2.getPartType());
						
						oa.setOriginalQty(item2.getQuantityOrdered());
						oa.setOriginalPoQty(item2.getPoUnitQty());
						oa.setOriginalAvgCost(item2.getCostPerUnit());
						oa.setOriginalDiscount(item2.getDiscount());
						oa.setOriginalTaxRate(item2.getTaxRate());
						oa.setOriginalStartDate(item2.getDateRequired());
						oa.setOriginalEndDate(item2.getArriveDate());	
						
						oa.setOriginalPartDesc(item2.getDescription());
						
						oa.setOriginalAPNet(item2.getApNet());    
						oa.setOriginalAPOpen(item2.getApOpen());    
						
						oa.setPartNumber(item.getPartNumber());
						oa.setPartType(item.getPartType());
						
						oa.setQty(item.getQuantityOrdered());
						oa.setPoQty(item.getPoUnitQty());
						oa.setAvgCost(item.getCostPerUnit());
						oa.setDiscount(item.getDiscount());
						oa.setTaxRate(item.getTaxRate());
						oa.setStartDate(item.getDateRequired());
						oa.setEndDate(item.getArriveDate());	
						
						oa.setOrderApproval(orderApprovalPO);  					
						oa.setApNet(item.getApNet());   
						oa.setApOpen(item.getApOpen());    
						orderApprovalList.add(oa);
						
						
						// After the change is recorded, the submitted line is set back to the
						// stored values, so the caller's object does not show the unapproved edit.
						// For example, with stored qty 5 and submitted qty 7, the item holds 5 as
						// original and 7 as new, and the line reads 5 again.
						item.setPartNumber(item2.getPartNumber());
						item.setPartType(item2.getPartType());
						item.setQuantityOrdered(item2.getQuantityOrdered());
						item.setCostPerUnit(item2.getCostPerUnit());
						item.setPoUnitQty(item2.getPoUnitQty());
						item.setDiscount(item2.getDiscount());
						item.setTaxRate(item2.getTaxRate());
						item.setApNet(item2.getApNet());
						item.setApOpen(item2.getApOpen());
						item.setDateRequired(item2.getDateRequired());
						item.setArriveDate(item2.getArriveDate());
						item.setApOpen(item2.getApOpen());		
						
						
					}			
				}			
				else {		
					// A submitted key not found in the stored order is a new line. All its values
					// go into the item as new values, and its own line number is used as the
					// original order item.
					OrderApprovalItems oa = new OrderApprovalItems();
					oa.setAction("ADD");
					
					oa.setOriginalOrderItem(item.getPk().getPurchaseOrderItemNumber());      
					oa.setPartNumber(item.getPartNumber());
					oa.setPartType(item.getPartType());
					
					oa.setOriginalPartDesc(item.getDescription());
					oa.setQty(item.getQuantityOrdered());
					oa.setPoQty(item.getPoUnitQty());
					oa.setAvgCost(item.getCostPerUnit());
					oa.setDiscount(item.getDiscount());
					oa.setTaxRate(item.getTaxRate());
					oa.setStartDate(item.getDateRequired());
					oa.setEndDate(item.getArriveDate());
					oa.setRevision(item.getRevision());    
					oa.setDwg(item.getDwg());    
					oa.setUnit(item.getUnit());    
					oa.setPoUnit(item.getPoUnit());    
					oa.setShipVia(item.getShipVia());    				
					oa.setMfg(item.getMfg());    
					oa.setMpn(item.getMpn());    				
					oa.setOriginal(item.getOriginal());    
					oa.setDescription(item.getDescription());    
					oa.setItemComments(item.getItemComments());    
					oa.setItemPrivateNotes(item.getItemPrivateNotes());    
					
					oa.setOrderApproval(orderApprovalPO);  
					orderApprovalList.add(oa);
					// Removing through the iterator takes the new line out of the caller's item
					// collection without a ConcurrentModificationException.
					it.remove();
				}						
			
			}	

			
			// Stored lines whose keys were not submitted become DELETE items that hold only
			// original values.
			for (PurchaseOrderItemVO item2 : dbvo.getPurchaseOrderItem()) {
				if (! newPartMap.containsKey(item2.getPk()))  {							
					OrderApprovalItems oa = new OrderApprovalItems();
					oa.setAction("DELETE");
					oa.setOriginalOrderItem(item2.getPk().getPurchaseOrderItemNumber());   
					oa.setOriginalPartNumber(item2.getPartNumber());
					oa.setOriginalPartType(item2.getPartType());
					
					oa.setOriginalPartDesc(item2.getDescription());
					oa.setOriginalQty(item2.getQuantityOrdered());
					oa.setOriginalPoQty(item2.getPoUnitQty());
					oa.setOriginalAvgCost(item2.getCostPerUnit());
					oa.setOriginalDiscount(item2.getDiscount());
					oa.setOriginalTaxRate(item2.getTaxRate());
					oa.setOriginalStartDate(item2.getDateRequired());
					oa.setOriginalEndDate(item2.getArriveDate());	
					oa.setOrderApproval(orderApprovalPO);  					
					orderApprovalList.add(oa);		
					// The deleted line is put back into the caller's collection. Traced: stored A,
					// B and submitted A, C give items for C (ADD) and B (DELETE), and the caller's
					// lines end as A and B.
					VOItems.add(item2);					
				}
			}

			orderApprovalPO.setOrderNumber(dbvo.getPurchaseOrderNumber());
			orderApprovalPO.setOrderType("PurchaseOrder");
			orderApprovalPO.setStatus("WAITING");							
			orderApprovalPO.setApplyBy(getLegalName());
			orderApprovalPO.setApplyDate(new Date());   

			// Clearing first drops the items of any earlier request on a reused header. With no
			// differences the header ends with no items, which execute treats as nothing to save.
			orderApprovalPO.getItems().clear();
			orderApprovalPO.getItems().addAll(orderApprovalList);  
			
		}catch(DBAccessException e){
			// A database error is logged and rethrown, so no half-built request can be saved.
			logger.error(e);
			throw new BizException(e);
		}
		
		// These run only if no DBAccessException was thrown. Totals come from the stored order to
		// match the reset lines. The grand total is stored subtotal plus the caller's own freight
		// plus stored tax, so freight is the one submitted figure kept.
		vo.setApNet(dbvo.getApNet());   
		vo.setSubTotal(dbvo.getSubTotal());   
		vo.setTotalDiscount(dbvo.getTotalDiscount());   
		vo.setTotalTax(dbvo.getTotalTax());   
		vo.setGrantTotal(dbvo.getSubTotal().add(vo.getTotalFreight().add(dbvo.getTotalTax())));   

	}
	
	
	@Override
	public Object execute() throws BizException {
		try{		
			// Saves the header and its items whenever the constructor found at least one
			// difference.
			if (orderApprovalPO.getItems()!= null && orderApprovalPO.getItems().size() >0){			
				dao.addOrderApprovalPO(orderApprovalPO);
			}else{
				// With no items, a header whose getIi() is non-null is deleted so no empty request
				// remains; when getIi() is null nothing is written at all.
				if (orderApprovalPO.getIi() != null){
					dao.deleteOrderApproval(orderApprovalPO.getIi());   //之前有approval，另外没有有效的item了。   
				}
			}
		}catch(DBAccessException ex){
			logger.error(ex);
			throw new BizException(ex);
		}			
		// Always returns null; the effects are the database write and the changes already made to
		// the caller's order object.
		return null;	
	}


	
}
