/*
 * Turns an edit of a work order's items into a waiting approval request instead of applying it.
 * The constructor loads the order's existing request or makes a new one, loads the stored work
 * order and diffs the submitted items against the stored ones by item key, producing UPDATE, ADD
 * and DELETE entries. While diffing, it rewrites the submitted item collection back to the stored
 * state. execute saves the request when it has entries, or deletes an already saved request that
 * now has none.
 */
package com.obriren.bb2.biz.wo.executer;

import com.obriren.bb2.access.dao.OrderApprovalDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.access.po.OrderApproval;
import com.obriren.bb2.access.po.OrderApprovalItems;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OrderApprovalVO;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class AddOrderApprovalExecuter extends Executer {
	private static Logger logger = Logger.getLogger(GetWorkInstructionExecuter.class);
	
	private OrderApprovalDao dao=null;
	private WorkOrderDao WOdao=null;
	private WorkOrderVO dbvo=null;
	private Set<OrderApprovalItems>orderApprovalList=null;
	private OrderApproval orderApprovalPO=null;

	/**
	 * Only sets the account; no request is built, so orderApprovalPO stays null.
	 */
	public AddOrderApprovalExecuter(Collection<OrderApprovalVO> orderApprovalList,
			BB2Account account) throws BizException{
		this.setAccount(account);
	}
	
	public AddOrderApprovalExecuter(WorkOrderVO vo,
			BB2Account account) throws BizException{
		this.setAccount(account);
		WOdao = new WorkOrderDao(this.getAccount());
		 dao = new OrderApprovalDao(this.getAccount());
		 
		 try {
			 // An existing request for this order is reused, so a new edit supersedes its entries
			 // instead of starting a separate request.
			 orderApprovalPO = dao.getWaringOrderApprovalPO(vo.getWorkOrderNumber());
			 if(orderApprovalPO==null){
				 orderApprovalPO=new OrderApproval();
				 orderApprovalList=new HashSet<OrderApprovalItems>();
			 }else{
				 orderApprovalList=new HashSet<OrderApprovalItems>();
			 }
			 dbvo = WOdao.getWorkOrderByWo(vo.getWorkOrderNumber());
			 Collection<WorkOrderItemVO> woVOItems = vo.getWorkOrderItem();
			 // An explicit iterator is kept so the ADD branch can remove the current item from the
			 // submitted collection during the loop.
			 Iterator it=woVOItems.iterator();//input wo items
			 Map<WorkOrderItemPK,WorkOrderItemVO>originalPartMap=new HashMap<WorkOrderItemPK,WorkOrderItemVO>();
			 // Holds the keys of every submitted item, including those later removed as additions.
			 // The delete pass uses it to find stored items that were dropped.
			 Map<WorkOrderItemPK,WorkOrderItemVO>newPartMap=new HashMap<WorkOrderItemPK,WorkOrderItemVO>();
			 //put original wo items in map
			 for(WorkOrderItemVO item:(Set<WorkOrderItemVO>)dbvo.getWorkOrderItem()){
				 originalPartMap.put(item.getPk(), item);
			 }
			 
			 while(it.hasNext()){
				 WorkOrderItemVO item=(WorkOrderItemVO)it.next();
				 newPartMap.put(item.getPk(), item);
				 WorkOrderItemVO item2=originalPartMap.get(item.getPk()); 
				 if(item2!=null){//ORL: compare modify
						// An item counts as changed if quantity, part number, part type, cost,
						// standard cost, discount, tax rate, start date or required date differs,
						// and each of these must be non-null. compareTo ignores BigDecimal scale,
						// so 5.0 equals 5.00. Dates are compared by day only. The submitted part
						// number is trimmed and compared without case, so " ab-1 " matches stored
						// "AB-1".
						if(!(item.getQuantity().compareTo(item2.getQuantity())==0
							&& item.getPartNumber().trim().equalsIgnoreCase(item2.getPartNumber())
						&& item.getPartType().equals(item2.getPartType())
						&&item.getCostPerUnit().compareTo(item2.getCostPerUnit())==0	
						&&item.getStdCostPerUnit().compareTo(item2.getStdCostPerUnit())==0
						&&item.getDiscount().compareTo(item2.getDiscount())==0	
						&&item.getTaxRate().compareTo(item2.getTaxRate())==0
						&&BB2Util.compareDateWithoutTime(item.getStartDate(),item2.getStartDate())==0
						&&BB2Util.compareDateWithoutTime(item.getDateRequired(),item2.getDateRequired())==0)){
						
						// The UPDATE entry holds the stored values in the original fields and the
						// requested values in the plain fields. Identical items get no entry.
						OrderApprovalItems oa = new OrderApprovalItems();
						oa.setAction("UPDATE");
						oa.setOriginalOrderItem(item2.getPk().getWorkOrderItemNumber());
						oa.setOriginalPartNumber(item2.getPartNumber());
						oa.setOriginalPartType(item2.getPartType());
						oa.setOriginalQty(item2.getQuantity());
						oa.setOriginalAvgCost(item2.getCostPerUnit());
						oa.setOriginalStdCost(item2.getStdCostPerUnit());
						
						oa.setOriginalDiscount(item2.getDiscount());
						oa.setOriginalTaxRate(item2.getTaxRate());
						
						oa.setOriginalStartDate(item2.getStartDate());
						oa.setOriginalEndDate(item2.getDateRequired());
						oa.setOriginalPartDesc(item2.getDescription());
						
						oa.setPartNumber(item.getPartNumber());
						oa.setPartType(item.getPartType());
						oa.setQty(item.getQuantity());
						oa.setAvgCost(item.getCostPerUnit());
						oa.setStdCost(item.getStdCostPerUnit());
						oa.setDiscount(item.getDiscount());
						oa.setTaxRate(item.getTaxRate());
						oa.setStartDate(item.getStartDate());
						oa.setEndDate(item.getDateRequired());
						oa.setOrderApproval(orderApprovalPO);
						orderApprovalList.add(oa);
						//restore previous state until approved
						item.setPartNumber(item2.getPartNumber());
						item.setPartType(item2.getPartType());
						item.setQuantity(item2.getQuantity());
						
						item.setPartNumber(item2.getPartNumber());
						item.setPartType(item2.getPartType());
						item.setCostPerUnit(item2.getCostPerUnit());
						item.setStdCostPerUnit(item2.getStdCostPerUnit());
						
						item.setDiscount(item2.getDiscount());
						item.setTaxRate(item2.getTaxRate());
						item.setStartDate(item2.getStartDate());
						item.setDateRequired(item2.getDateRequired());
						
						continue;
					}
				 }else{//ORL:compare add
					// A key that is not stored yet becomes an ADD entry with the item's full
					// detail, including revision, dwg, unit, shipVia, mfg, mpn and original.
					OrderApprovalItems oa = new OrderApprovalItems();
					oa.setAction("ADD");
					oa.setOriginalOrderItem(item.getPk().getWorkOrderItemNumber());
					oa.setPartNumber(item.getPartNumber());
					oa.setPartType(item.getPartType());
					oa.setOriginalPartDesc(item.getDescription());
					oa.setQty(item.getQuantity());
					oa.setAvgCost(item.getCostPerUnit());
					oa.setStdCost(item.getStdCostPerUnit());
					
					oa.setDiscount(item.getDiscount());
					oa.setTaxRate(item.getTaxRate());
					
					oa.setStartDate(item.getStartDate());
					oa.setEndDate(item.getDateRequired());
					oa.setRevision(item.getRevision());
					oa.setDwg(item.getDwg());
					oa.setUnit(item.getUnit());
					oa.setShipVia(item.getShipVia());
					oa.setDescription(item.getDescription());
					oa.setMfg(item.getMfg());
					oa.setMpn(item.getMpn());
					oa.setOriginal(item.getOriginal());
					oa.setOrderApproval(orderApprovalPO);
					orderApprovalList.add(oa);
					//remove added item until approved
					it.remove();
				}
			 }
			 //compare delete
			 for(WorkOrderItemVO item:(Set<WorkOrderItemVO>)dbvo.getWorkOrderItem()){
				 // A stored item whose key was not submitted becomes a DELETE entry holding only
				 // original values.
				 if(!newPartMap.containsKey(item.getPk())){
					 OrderApprovalItems oa = new OrderApprovalItems();
						oa.setAction("DELETE");
						oa.setOriginalOrderItem(item.getPk().getWorkOrderItemNumber());
						oa.setOriginalPartNumber(item.getPartNumber());
						oa.setOriginalPartType(item.getPartType());
						oa.setOriginalPartDesc(item.getDescription());
						oa.setOriginalQty(item.getQuantity());
						oa.setOriginalAvgCost(item.getCostPerUnit());
						oa.setOriginalStdCost(item.getStdCostPerUnit());
						
						oa.setOriginalDiscount(item.getDiscount());
						oa.setOriginalTaxRate(item.getTaxRate());
						
						oa.setOriginalStartDate(item.getStartDate());
						oa.setOriginalEndDate(item.getDateRequired());
						
						oa.setOrderApproval(orderApprovalPO);
						orderApprovalList.add(oa);
						// Putting the stored item back keeps it on the order until approval.
						// Example: stored items 1 and 2, with 2 submitted at quantity 6 instead of
						// 5 plus a new item 3, gives UPDATE 2, ADD 3 and DELETE 1, and the
						// collection ends as item 2 at quantity 5 plus item 1.
						woVOItems.add(item);
						
				 }
			 }
			 
			 orderApprovalPO.setOrderNumber(dbvo.getWorkOrderNumber());
			 orderApprovalPO.setOrderType("WorkOrder");
			 orderApprovalPO.setStatus("WAITING");
			 orderApprovalPO.setApplyBy(this.getLegalName());
			 orderApprovalPO.setApplyDate(new Date());
			 // Clearing first means the loaded request's previous entries are replaced, not
			 // merged.
			 orderApprovalPO.getItems().clear();
			 orderApprovalPO.getItems().addAll(orderApprovalList);
			
			} catch (DBAccessException e) {
				// A database error stops construction of the instance.
				logger.error(e);
				throw new BizException(e);
			}
	
	}
	
	@Override
	public Object execute() throws BizException {
		try {
			// A request with entries is saved. With none, a request that already has an ii is
			// deleted, and a new empty request is never written.
			if(orderApprovalPO.getItems()!=null&&orderApprovalPO.getItems().size()>0){
				dao.addOrderApprovalPO(this.orderApprovalPO);
			}else if(orderApprovalPO.getIi()!=null){
				dao.deleteOrderApproval(orderApprovalPO.getIi());
				}
				  
			return null;
		} catch (DBAccessException ex) {
			logger.error(ex);
			throw new BizException(ex);
		} 
	}
}
