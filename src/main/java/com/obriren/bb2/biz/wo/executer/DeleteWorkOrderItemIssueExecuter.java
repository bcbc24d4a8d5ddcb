/*
 * Deletes a work order item issue and gives back its unissued on-demand quantity, for inventory
 * parts or tool room tools. It can be built from an issue key, an issue value object, or an
 * issuing-item result. The first two store a key; the third stores the result. execute() then
 * takes the key path or the result path, refusing in both cases to delete anything already issued.
 * It finishes by stamping the last user and raising the item cost alarm.
 */
package com.obriren.bb2.biz.wo.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.wo.checker.WorkOrderItemIssueExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.IssuingItemResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkOrderItemIssuePK;
import com.obriren.bb2.common.WorkOrderItemIssueVO;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

public class DeleteWorkOrderItemIssueExecuter extends Executer {
    private static Logger logger = Logger.getLogger(DeleteWorkOrderItemIssueExecuter.class);
    private WorkOrderDao dao = null;
    private PartDao partDao = null;
    private ToolDao toolDao = null;
    /**
     * Captured at construction and written as the work order's last user after a delete.
     */
    private String legalName = "";
    private WorkOrderItemIssuePK pk = null;
    /**
     * Set only by the IssuingItemResult constructor; the other two constructors set pk instead.
     */
    private IssuingItemResult item = null;

    public DeleteWorkOrderItemIssueExecuter (WorkOrderItemIssuePK pk, BB2Account account) throws BizException {
        this.setAccount(account);
        this.dao = new WorkOrderDao(getAccount());
	    this.partDao = new PartDao(getAccount());
	    this.toolDao = new ToolDao(getAccount());
        this.append(new WorkOrderItemIssueExistChecker("WORK_ORDER_ITEM_ISSUE_IDENTIFIER", pk));
        this.legalName = getLegalName();
        this.pk = pk;
    }

    public DeleteWorkOrderItemIssueExecuter (WorkOrderItemIssueVO vo, BB2Account account) throws BizException {
        this.setAccount(account);
        this.dao = new WorkOrderDao(getAccount());
	    this.partDao = new PartDao(getAccount());
		this.toolDao = new ToolDao(getAccount());
		
        this
            .append(new NotNullChecker("WORK_ORDER_ITEM_ISSUE", vo))
            .append(new WorkOrderItemIssueExistChecker("WORK_ORDER_ITEM_ISSUE_IDENTIFIER", vo.getPk()));
        this.legalName = getLegalName();
        this.pk = vo.getPk();
    }
 
    public DeleteWorkOrderItemIssueExecuter (IssuingItemResult item, BB2Account account) throws BizException {
        this.setAccount(account);
        this.dao = new WorkOrderDao(getAccount());
	    this.partDao = new PartDao(getAccount());
	    this.toolDao = new ToolDao(getAccount());
        this
        	.append(new NotNullChecker("WORK_ORDER_ITEM_ISSUE", item))
            .append(new NotNullChecker("WORK_ORDER_PK", item.getWorkOrderItemPK()))
            .append(new NotNullChecker("PART", item.getPartPk()));
        this.legalName = getLegalName();
        
		this.item = item;
    }

    public Object execute () throws BizException {
    	// Without a key, and without a complete result carrying part and item keys, execute() does
    	// nothing and returns null.
    	if (this.pk == null && (item == null || item.getPartPk() == null || item.getWorkOrderItemPK() == null)) {
    	    return null;
    	}
    	
    	try {
    	    if (this.pk != null) {
    	        // The key path reads part, source, demand quantity and issued flag from the stored
    	        // row before changing anything.
    	        PartPK part = dao.getPartPkOfWorkOrderItemIssue(this.pk);
                String partFrom = dao.getPartFromOfWorkOrderItemIssue(this.pk);
                BigDecimal qty = dao.getPartDemandQtyOfWorkOrderItemIssue(this.pk);
                boolean hasIssued = dao.hasWorkOrderItemIssueBeenIssued(this.pk);

                // If any lookup is null, the method returns quietly without deleting or adjusting
                // quantities.
                if (part == null || partFrom == null || qty == null) return null;
                // An issue that has been issued cannot be deleted; this check runs before any
                // quantity is subtracted.
                if (hasIssued) {
        			throw new BizException("WORK_ORDER_ITEM_ISSUE", BIZReason.CAN_NOT_DELETE_ISSUED_RECORD);
                }
                
                // The full demand quantity is subtracted from the part or tool on-demand total. A
                // source other than these two subtracts nothing.
                if (partFrom.equalsIgnoreCase("INVENTORY")) {
		            this.partDao.subtractPartOndemandQty(part, qty);		
                } 
				else if (partFrom.equalsIgnoreCase("TOOL ROOM")) {
				    this.toolDao.subtractToolOndemandQty(part, qty);
				}
    	    	dao.deleteWorkOrderItemIssue(this.pk);
    	        dao.setWorkOrderLastUserName(this.pk.getWorkOrderNumber(), legalName);
				// The cost alarm works on the item key, rebuilt from the issue key's order and
				// item numbers.
				WorkOrderItemPK itemPK = new WorkOrderItemPK(this.pk.getWorkOrderNumber(), this.pk.getWorkOrderItemNumber());
				dao.alarmWorkOrderItemCost(itemPK);
    	    }
    		if (item != null) {   
    			// Any non-zero issued quantity, positive or negative, blocks the delete; null
    			// counts as nothing issued.
    			if ((item.getQuantityIssued() != null) && (item.getQuantityIssued().compareTo(BigDecimal.ZERO) != 0)) {
    				throw new BizException("WORK_ORDER_ITEM_ISSUE", BIZReason.CAN_NOT_DELETE_ISSUED_RECORD);
    			}

    			// A non-group result deletes the single issue row by item number and subtracts no
    			// on-demand quantity. A group result deletes by item and part and returns the
    			// unissued quantity.
    			if (!item.getIsGroup()) {
		    		// This overwrites the pk field, which until now was null on this path.
		    		this.pk = new WorkOrderItemIssuePK();
		    		pk.setWorkOrderNumber(item.getWorkOrderItemPK().getWorkOrderNumber());
		    		pk.setWorkOrderItemNumber(item.getWorkOrderItemPK().getWorkOrderItemNumber());
		    		pk.setItemNumber(item.getItemNumber());
		    		dao.deleteWorkOrderItemIssue(pk);
					dao.setWorkOrderLastUserName(pk.getWorkOrderNumber(), legalName);
				} else {
    				// Gives back only what was never issued, e.g. quantity 8 with 0 issued returns
    				// 8. A null issued quantity counts as nothing issued.
    				BigDecimal qty = (item.getQuantityIssued() == null) ? item.getQuantity()
    						: item.getQuantity().subtract(item.getQuantityIssued());
    				PartPK part = item.getPartPk();
    				String partFrom = item.getPartFrom();
    
    				if (partFrom.equalsIgnoreCase("INVENTORY")) {
    					this.partDao.subtractPartOndemandQty(part, qty);		
    	            } 
    	            else if (partFrom.equalsIgnoreCase("TOOL ROOM")) {
    					this.toolDao.subtractToolOndemandQty(part, qty);
    	            }

    				 // Group rows are deleted by item key plus part and source, not by a single
    				 // item number.
    				 dao.deleteWorkOrderItemIssue(item.getWorkOrderItemPK(), new BB2Part(part, partFrom));
    				 dao.setWorkOrderLastUserName(item.getWorkOrderItemPK().getWorkOrderNumber(), legalName);
    			}

    			// Runs for both group and single results once the delete is done.
    			dao.alarmWorkOrderItemCost(item.getWorkOrderItemPK());
    		}
    	} catch (DBAccessException ex) {
    	    throw new BizException(ex, "WORK_ORDER_ITEM_ISSUE");
    	}
    	  			
        return null;
    }
}
