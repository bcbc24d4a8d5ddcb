/*
 * Builds the packing-box view of one sales order: the constructor loads the order by number and
 * rejects it unless it exists and its status is OPEN or unset, and execute then walks its items.
 * Each item that is still open and short of its ordered quantity becomes a
 * PackingBoxSalesOrderItemResult. That result carries the order figures, the ship-in-process
 * quantity from tool or part inventory, and on-hand quantities keyed by warehouse location.
 * Tool-room items read ToolDao and tool on-hand rows, all other items read PartDao and part
 * on-hand rows, and database failures surface as BizException.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PackingBoxSalesOrderItemResult;
import com.obriren.bb2.common.PartInventoryVO;
import com.obriren.bb2.common.PartOnhandVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.common.ToolInventoryVO;
import com.obriren.bb2.common.ToolOnhandVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class ListPackingBoxSalesOrderItemExecuter  extends Executer {

	@SuppressWarnings("unused")
	private Logger logger = Logger.getLogger(ListPackingBoxSalesOrderItemExecuter.class);
	
	private SalesOrderDao dao = null;
	private WareHouseInventoryDao whDao = null;
	private PartDao partDao = null;	
	private ToolDao toolDao = null;
	/**
	 * Loaded once in the constructor; execute only reads its items, so the listing reflects the
	 * order as it stood at construction.
	 */
	private SalesOrderVO vo = null;
	
	public ListPackingBoxSalesOrderItemExecuter(String soNumber, BB2Account account) throws BizException {
		
		setAccount(account);
		dao = new SalesOrderDao(getAccount());
		whDao = new WareHouseInventoryDao(getAccount());
		partDao = new PartDao(getAccount());
		toolDao = new ToolDao(getAccount());
		
		try {
			vo = dao.getSalesOrderById(soNumber);
			if (vo == null) {
				throw new BizException("SALES_ORDER", BIZReason.SALES_ORDER_NOT_EXIST, soNumber);
			}
			// A null status passes; only a non-null status other than OPEN, compared ignoring
			// case, rejects the order.
			if (vo.getStatus() != null && !vo.getStatus().equalsIgnoreCase("OPEN")) {
				throw new BizException("SALES_ORDER", BIZReason.SALES_ORDER_NOT_OPEN, soNumber);
			}
		} catch(DBAccessException ex) {
			// Lookup failures from the DAO are rewrapped so callers only handle BizException.
			throw new BizException(ex);
		}	
	}
	
	@SuppressWarnings("unchecked")
	public Object execute() throws BizException {
		
		// An order with no items yields null, while an order whose items are all skipped below
		// yields an empty list.
		if (vo.getSalesOrderItems() == null || vo.getSalesOrderItems().isEmpty()) {
			return null;
		}
		
		Iterator i = vo.getSalesOrderItems().iterator();
		List result = new ArrayList();
		
		try {
			while (i.hasNext()) {
				
				SalesOrderItemVO itemVo = (SalesOrderItemVO) i.next();
				if (itemVo == null) {
					continue;
				}
	
				// As with the order, an item with a null status is kept and any other non-OPEN
				// status is skipped.
				if (itemVo.getStatus() != null && !itemVo.getStatus().equalsIgnoreCase("OPEN")) {
					continue;
				}	
				
				// Skips items already covered by shipped plus in-process quantity: ordered 10,
				// shipped 6 and sip 4 sum to 10, so nothing is short and the item is dropped.
				if (itemVo.getQuantityOrdered().compareTo(itemVo.getQuantityShipped().add(itemVo.getSipQty())) <= 0) {
					continue;
				}
				
				if (itemVo.getPartNumber() == null || itemVo.getPartNumber().equals("")) {
					continue;
				}
				
				String partNumber = itemVo.getPartNumber();
				String partType = itemVo.getPartType();
				String partFrom = itemVo.getPartFrom();
				
				// Quantity still to pack, e.g. ordered 10, shipped 4 and sip 3 gives 3; it is
				// always above zero here because of the check above.
				BigDecimal shortQty = itemVo.getQuantityOrdered().subtract(itemVo.getQuantityShipped().add(itemVo.getSipQty()));
				
				PartPK partPk = new PartPK(partNumber, partType);
				// Stays zero when no inventory record exists for the part number and type key.
				BigDecimal ptSip = BigDecimal.ZERO;
				
				// Matched ignoring case; a null or any other source falls through to the
				// part-inventory branch.
				if (partFrom != null && partFrom.equalsIgnoreCase("TOOL ROOM")) {
					
					ToolInventoryVO tp = toolDao.getToolInventoryByPk(partPk);
					if (tp != null) {
						ptSip = tp.getShipInProcessQty();
					}
					
					PackingBoxSalesOrderItemResult itemResult = new PackingBoxSalesOrderItemResult();
					itemResult.setPartNumber(partNumber);
					itemResult.setPartType(partType);
					itemResult.setPartFrom(partFrom);
					itemResult.setDescription(itemVo.getSalesItemDescription());
					itemResult.setPtSipQty(ptSip);
					itemResult.setQty(itemVo.getQuantityOrdered());
					itemResult.setRevision(itemVo.getRevision());
					itemResult.setSalesOrderNumber(itemVo.getPk().getSalesOrderNumber());
					itemResult.setSalesOrderItemNumber(itemVo.getPk().getSalesOrderItemNumber());
					itemResult.setShippingStatus(itemVo.getShippingStatus());
					itemResult.setShipQty(itemVo.getQuantityShipped());
					itemResult.setShortQty(shortQty);
					itemResult.setSipQty(itemVo.getSipQty());
					itemResult.setStatus(itemVo.getStatus());
					
					// Adds one location-to-quantity entry per on-hand row, so an item with no rows
					// is still listed but without locations.
					List locates = whDao.findToolOnhandByPartPk(partPk);
					if (locates != null && !locates.isEmpty()) {
						Iterator ite = locates.iterator();
						while(ite.hasNext()) {
							ToolOnhandVO tpOnhand = (ToolOnhandVO)ite.next();
							itemResult.put(tpOnhand.getPk().getLocation(), tpOnhand.getOnHandQuantity());
						}
					}
	
					result.add(itemResult);
								
				} else {
				
					// Same result shape as the tool branch, but the in-process quantity and
					// on-hand rows come from part inventory.
					PartInventoryVO pt = partDao.getPartInventoryByPk(partPk);	
					if (pt != null) {
						ptSip = pt.getShipInProcessQty();
					}
					
					PackingBoxSalesOrderItemResult itemResult = new PackingBoxSalesOrderItemResult();
					itemResult.setPartNumber(partNumber);
					itemResult.setPartType(partType);
					itemResult.setPartFrom(partFrom);
					itemResult.setDescription(itemVo.getSalesItemDescription());
					itemResult.setPtSipQty(ptSip);
					itemResult.setQty(itemVo.getQuantityOrdered());
					itemResult.setRevision(itemVo.getRevision());
					itemResult.setSalesOrderNumber(itemVo.getPk().getSalesOrderNumber());
					itemResult.setSalesOrderItemNumber(itemVo.getPk().getSalesOrderItemNumber());
					itemResult.setShippingStatus(itemVo.getShippingStatus());
					itemResult.setShipQty(itemVo.getQuantityShipped());
					itemResult.setShortQty(shortQty);
					itemResult.setSipQty(itemVo.getSipQty());
					itemResult.setStatus(itemVo.getStatus());
							
					List locates = whDao.findPartOnhandByPartPk(partPk);
					if (locates != null && !locates.isEmpty()) {
						Iterator ite = locates.iterator();
						while(ite.hasNext()) {
							PartOnhandVO tpOnhand = (PartOnhandVO)ite.next();
							itemResult.put(tpOnhand.getPk().getLocation(), tpOnhand.getOnHandQuantity());
						}
					}
	
					result.add(itemResult);	
				}
			}
			
			return result;
			
		} catch(DBAccessException ex) {
			// Wraps failures from any of the inventory or on-hand lookups, so no partial list is
			// returned.
			throw new BizException(ex);
		}
	}
}
