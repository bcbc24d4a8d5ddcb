/*
 * Checks that the reference document named by the value exists. The string is split on dots into
 * an order number and an optional item number. The order number's leading letters pick the
 * purchase, work or sales DAO, and that DAO is asked whether the order or order item exists. A
 * missing record raises a reason naming the document type and level, and a DAO failure is
 * rewrapped as a BizException.
 */
package com.obriren.bb2.biz.common;

import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemPK;

import org.apache.log4j.Logger;

/** 
 * Check whether the refence doc is exist
 * the value should be empty
 * or PO, PO item, MP, MP item, W, W item or S, S item
 * </p>
 * 
 */
public class RefenceDocChecker extends StringChecker {
	 /** 
     * logger 
     */
    private static Logger logger = Logger.getLogger(RefenceDocChecker.class);
    
    /**
     * constructor
     * 
     * @param name
     *            field name
     * @param value
     *            field value
     */
    public RefenceDocChecker(String name, String value) {
        super(name, value);      
      
        
    }
    
    
      

    /**
     * Execute method
     * Check whether exist
     * 
     * @throws BizException
     */
    @Override
    public void execute() throws BizException {
        super.execute();
        //1 check the order number
        String refenceDoc=(String)getValue();
        // String.split on a literal dot drops trailing empty pieces, so "P100.10" gives ["P100",
        // "10"], "P100." gives ["P100"], and an empty value gives one empty piece.
        String[] splits=refenceDoc.split("\\.");
        try{
            // Only a value made of dots alone, such as "..", leaves zero pieces, and it returns
            // without any lookup.
            if(splits.length==0){
                //null
                return;
            }
            //2 check the order number
            if(splits.length==1){
                //check order
                String orderNumber=splits[0];
                //2.1 PO or MP
                boolean isExist=false;
                // Prefix tests run in the order purchase, work, sales, so "P17" and "MP17" both go
                // to the purchase DAO. A number starting with any other letter, or an empty piece,
                // matches no branch and passes without a lookup.
                if(orderNumber.startsWith("P")
                        ||orderNumber.startsWith("MP")){
                    //get po or mpo
                    isExist=new PurchaseOrderDao(getAccount()).isPurchaseOrderExistent(orderNumber);
                    if(!isExist){
                        //not PO or MP
                        logger.debug("## RefenceDocChecker : " + super.getName() + " " + refenceDoc + " isn't exist.");
                        // The whole original value, not just the order number, is carried in the
                        // exception.
                        throw new BizException(getName(), BIZReason.PURCHASE_ORDER_NOT_EXIST,refenceDoc);
                    }
                    
                }else if(orderNumber.startsWith("W")){
                    isExist=new WorkOrderDao(getAccount()).isWorkOrderExist(orderNumber);
                    if(!isExist){
                        //not Work Order
                        logger.debug("## RefenceDocChecker : " + super.getName() + " " + refenceDoc + " isn't exist.");
                        throw new BizException(getName(), BIZReason.WORK_ORDER_NOT_EXIST,refenceDoc);
                    }
                    
                }else if(orderNumber.startsWith("S")){
                    isExist=new SalesOrderDao(getAccount()).isSalesOrderExist(orderNumber);
                    if(!isExist){
                        //not sales Order
                        logger.debug("## RefenceDocChecker : " + super.getName() + " " + refenceDoc + " isn't exist.");
                        throw new BizException(getName(), BIZReason.SALES_ORDER_NOT_EXIST,refenceDoc);
                    }
                }
                
            }else if(splits.length>=2){
                //check order item
                String orderNumber=splits[0];
                // Only the first two pieces are used, so "W5.2.9" checks work order W5 item 2 and
                // ignores the 9.
                String itemNumner=splits[1];
                //get po or mpo
                boolean isExist=false;
                // The same prefix rule picks the DAO at item level, where existence is asked with
                // a composite key built from the order number and item number.
                if(orderNumber.startsWith("P")
                        ||orderNumber.startsWith("MP")){
                    //get po or mpo
                    PurchaseOrderItemPK pk=new PurchaseOrderItemPK(orderNumber,itemNumner);
                    
                    isExist=new PurchaseOrderDao(getAccount()).isPurchaseOrderItemExistent(pk);
                    if(!isExist){
                        //not PO or MP
                        logger.debug("## RefenceDocChecker : " + super.getName() + " " + refenceDoc + " isn't exist.");
                        throw new BizException(getName(), BIZReason.PURCHASE_ORDER_ITEM_NOT_EXIST,refenceDoc);
                    }
                    
                }else if(orderNumber.startsWith("W")){
                    WorkOrderItemPK pk=new WorkOrderItemPK(orderNumber,itemNumner);
                    isExist=new WorkOrderDao(getAccount()).isWorkOrderItemExist(pk);
                    if(!isExist){
                        //not Work Order
                        logger.debug("## RefenceDocChecker : " + super.getName() + " " + refenceDoc + " isn't exist.");
                        throw new BizException(getName(), BIZReason.WORK_ORDER_ITEM_NOT_EXIST,refenceDoc);
                    }
                    
                }else if(orderNumber.startsWith("S")){
                    SalesOrderItemPK pk=new SalesOrderItemPK(orderNumber,itemNumner);
                    isExist=new SalesOrderDao(getAccount()).isSalesOrderItemExist(pk);
                    if(!isExist){
                        //not sales Order
                        logger.debug("## RefenceDocChecker : " + super.getName() + " " + refenceDoc + " isn't exist.");
                        throw new BizException(getName(), BIZReason.SALES_ORDER_ITEM_NOT_EXIST,refenceDoc);
                    }
                }
                
            }
        }catch(DBAccessException ex){
            // Any DAO access failure in either branch becomes one BizException tagged
            // REFERENCE_DOC with GET_ORDER_ITEM_ERROR, so callers never see a DBAccessException
            // from this method.
            throw new BizException(ex,"REFERENCE_DOC",BIZReason.GET_ORDER_ITEM_ERROR);
        }
        
        
    }

}
