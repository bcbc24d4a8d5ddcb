/*
 * Settles a pending order approval record for a work, sales or purchase order. The constructor
 * loads the record and the current order, then runs the constructor of the matching approval or
 * review executer. execute runs the matching update executer and then either marks the record as a
 * rejected change or deletes it. The type strings WorkOrder, SalesOrder and PurchaseOrder choose
 * the branch in both places, so the two chains must stay in step.
 */
package com.obriren.bb2.biz.wo.executer;

import com.obriren.bb2.access.dao.OrderApprovalDao;
import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.access.po.OrderApproval;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.pur.executer.ApprovePurchaseOrderExecuter;
import com.obriren.bb2.biz.pur.executer.UpdatePurchaseOrderExecuter;
import com.obriren.bb2.biz.sales.executer.ReviewSalesOrderExecuter;
import com.obriren.bb2.biz.sales.executer.UpdateSalesOrderExecuter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.common.VO;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class RejectOrderApprovalExecuter extends Executer {

    private static Logger logger               = Logger.getLogger(RejectOrderApprovalExecuter.class);

    private OrderApprovalDao dao = null;
    private OrderApproval po = null;
    private Long pk = null;
    /**
     * Update executer chosen in execute for the record's order type.
     */
    private Executer execute = null;
    private VO   vo           = null;
    /**
     * When true, execute keeps the record and marks the change with the description; when false,
     * it deletes the record.
     */
    private boolean isReject = false;
    private String description = "";

    public RejectOrderApprovalExecuter(Long pk,String reson,boolean isReject,BB2Account account)
                                                                                           throws BizException {
    	this.description = reson;
    	this.isReject = isReject;
        setAccount(account);
        dao = new OrderApprovalDao(getAccount());
        this.pk = pk;
        try {
            // The record is read by its key before its null check is appended, and its order type
            // is read right after.
            this.po = this.dao.getOrderApprovalsPOByPk(pk);
            append(new NotNullChecker("ApprovalOrderApprovalExecuter.PO", this.po));
            if("WorkOrder".equals(po.getOrderType())){
            	vo = getWorkOrderWithChanged();
            	// The approval and review executers are only constructed with true and never
            	// executed here, so only what their constructors do takes effect.
            	new ApproveWorkOrderExecuter((WorkOrderVO)vo,true,getAccount());
            }else if("SalesOrder".equals(po.getOrderType())){
            	vo = getSalesOrderWithChanged();
            	new ReviewSalesOrderExecuter((SalesOrderVO)vo,true,getAccount());
            }else if("PurchaseOrder".equals(po.getOrderType())){
                vo = getPurchaseOrderWithChanged();
                new ApprovePurchaseOrderExecuter((PurchaseOrderVO)vo,true,getAccount());
            }
            append(new NotNullChecker("ApprovalOrderApprovalExecuter.VO", vo));
        } catch (DBAccessException e) {
            logger.error(e);
            throw new BizException("WORK_ORDER", BIZReason.FIND_DB_ERROR);
        }
    }
    
    private WorkOrderVO getWorkOrderWithChanged() throws DBAccessException{
    	WorkOrderDao wodao = new WorkOrderDao(getAccount());
    	// Each helper loads the current order by the record's order number, using the DAO that
    	// matches the type.
    	WorkOrderVO wovo = wodao.getWorkOrderByWo(this.po.getOrderNumber());
    	return wovo;
    }
    private SalesOrderVO getSalesOrderWithChanged() throws DBAccessException{
    	SalesOrderDao sodao = new SalesOrderDao(getAccount());
    	SalesOrderVO sovo = sodao.getSalesOrderById(this.po.getOrderNumber());
    	return sovo;
    }
    private PurchaseOrderVO getPurchaseOrderWithChanged() throws DBAccessException{
        PurchaseOrderDao podao = new PurchaseOrderDao(getAccount());
        PurchaseOrderVO povo = podao.getPurchaseOrderByPoNumber(this.po.getOrderNumber());
        return povo;
    }
    
    public Object execute() throws BizException {
    	try {
            if("WorkOrder".equals(po.getOrderType())){
                    this.execute = new UpdateWorkOrderExecuter((WorkOrderVO)vo,true,getAccount());
            }else if("SalesOrder".equals(po.getOrderType())){
            	    this.execute = new UpdateSalesOrderExecuter((SalesOrderVO)vo,true,getAccount());
            }else if("PurchaseOrder".equals(po.getOrderType())){
                this.execute = new UpdatePurchaseOrderExecuter((PurchaseOrderVO)vo,true,getAccount());
            }
            // The update runs first, and the approval record is changed only if the update returns
            // without throwing.
            this.execute.execute();
    		if(isReject){
    			// ApprovalOrderChangeByPk is called with false and the description given to the
    			// constructor.
    			this.dao.ApprovalOrderChangeByPk(pk, description, false);
    		}else{
    			this.dao.deleteOrderApproval(this.pk);
    		}
            return null;
    	} catch (DBAccessException ex) {
    		logger.error(ex);
    		throw new BizException(ex);
    	}
    }
    
}
