/*
 * Checks that a reference text names a document that exists. After StringChecker's type check, the
 * text is split on dots: one part is looked up as an order number, and two or more parts as an
 * order number plus an item number. The leading letters pick the DAO: P or MP for purchase orders,
 * W for work orders, S for sales orders, and NCR for non-conformance records, but only when there
 * is no item number. A missing record throws a BizException with the matching reason and the full
 * reference text. A database failure becomes GET_ORDER_ITEM_ERROR.
 */
package com.obriren.bb2.biz.common;

import com.obriren.bb2.access.dao.NonConformanceDao;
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

public class ReferenceDocChecker extends StringChecker {
    private static Logger logger = Logger.getLogger(ReferenceDocChecker.class);

    public ReferenceDocChecker(String name, String value) {
        super(name, value);
    }

    public void execute() throws BizException {
        super.execute();

        // super.execute has already thrown for any non-String value, so this cast only meets a
        // String.
        String ref = (String) super.getValue();
        // split drops trailing empty parts. "P100" gives one part and "P100.5" gives two.
        // "P100.5.X" gives three, of which only the first two are used, and ".." gives none.
        String[] splits = ref.split("\\.");

        try {

            // Zero parts come only from text made of dots alone, and nothing is checked for it.
            if (splits.length == 0) {

            } else if (splits.length == 1) {
                //验证单据号是否存在
                String order = splits[0];
                boolean isExist = false;
                // Prefixes are tested in this order. A number that matches no prefix passes
                // without any lookup, and so does the empty string, which splits into one empty
                // part.
                if (order.startsWith("P") || order.startsWith("MP")) {
                    isExist = (new PurchaseOrderDao(this.getAccount()))
                            .isPurchaseOrderExistent(order);
                    if (!isExist) {
                        logger.debug("## ReferenceDocChecker : " + super.getName()
                                + " " + ref + " isn't exist.");

                        // The exception carries the checker name, the reason and the whole
                        // reference text, not just the order part.
                        throw new BizException(this.getName(),BIZReason.PURCHASE_ORDER_NOT_EXIST,ref);
                    }
                } else if (order.startsWith("W")) {
                    isExist = (new WorkOrderDao(this.getAccount()))
                            .isWorkOrderExist(order);
                    if (!isExist) {
                        logger.debug("## ReferenceDocChecker : " + super.getName()
                                + " " + ref + " isn't exist.");

                        throw new BizException(this.getName(), BIZReason.WORK_ORDER_NOT_EXIST,ref);
                    }
                } else if (order.startsWith("S")) {
                    isExist = (new SalesOrderDao(this.getAccount()))
                            .isSalesOrderExist(order);
                    if (!isExist) {
                        logger.debug("## ReferenceDocChecker : " + super.getName()
                                + " " + ref + " isn't exist.");

                        throw new BizException(this.getName(),BIZReason.SALES_ORDER_NOT_EXIST,ref);
                    }
                } else if (order.startsWith("NCR")) {
                	// NCR is tested only for a bare order number. An NCR reference with an item
                	// number matches none of the branches below and passes.
                	isExist = (new NonConformanceDao(this.getAccount()))
                    .isNCRExist(order);
                	if (!isExist) {
                		logger.debug("## ReferenceDocChecker : " + super.getName()
                                + " " + ref + " isn't exist.");

                        throw new BizException(this.getName(),BIZReason.NCR_NOT_EXIST,ref);
                	}
                }
            } else if (splits.length >= 2) {
                //验证单据号是否存在
                String order = splits[0];
                String itemNum = splits[1];
                boolean isExist = false;
                // For example, "S200.3" builds SalesOrderItemPK("S200", "3") and asks
                // SalesOrderDao whether that exact item exists.
                if (order.startsWith("P") || order.startsWith("MP")) {
                    //精确查询PO ITEM是否存在
                    PurchaseOrderItemPK pk = new PurchaseOrderItemPK(order, itemNum);

                    isExist = (new PurchaseOrderDao(this.getAccount()))
                            .isPurchaseOrderItemExistent(pk);
                    if (!isExist) {
                        logger.debug("## ReferenceDocChecker : " + super.getName()
                                + " " + ref + " isn't exist.");

                        throw new BizException(this.getName(),BIZReason.PURCHASE_ORDER_ITEM_NOT_EXIST,ref);
                    }
                } else if (order.startsWith("W")) {
                    //精确查询 work order 是否存在
                    WorkOrderItemPK pk = new WorkOrderItemPK(order,itemNum);
                    isExist = (new WorkOrderDao(this.getAccount()))
                            .isWorkOrderItemExist(pk);
                    if (!isExist) {
                        logger.debug("## ReferenceDocChecker : " + super.getName()
                                + " " + ref + " isn't exist.");

                        throw new BizException(this.getName(),BIZReason.WORK_ORDER_ITEM_NOT_EXIST,ref);
                    }
                } else if (order.startsWith("S")) {
                    //精确查询 SO ITEM 是否存在
                    SalesOrderItemPK pk = new SalesOrderItemPK(order,itemNum);
                    isExist = (new SalesOrderDao(this.getAccount()))
                            .isSalesOrderItemExist(pk);
                    if (!isExist) {
                        logger.debug("## ReferenceDocChecker : " + super.getName()
                                + " " + ref + " isn't exist.");

                        throw new BizException(this.getName(),BIZReason.SALES_ORDER_ITEM_NOT_EXIST,ref);
                    }
                }
            }
        } catch (DBAccessException ex) {
            // Only DBAccessException is caught here. The tag is the fixed "REFERENCE_DOC" rather
            // than the checker name, and the reference text is not attached.
            throw new BizException(ex,"REFERENCE_DOC",BIZReason.GET_ORDER_ITEM_ERROR);
        }
    }
}
