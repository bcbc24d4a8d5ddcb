package com.obriren.bb2.biz.wo.executer;

import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.access.po.WorkOrderItem;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.wo.checker.WorkOrderApprovalExistChecker;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

/**
 * Executer To Review Work Order Item Cost.
 * When the Work Order Item Cost is too high,and the Employee want it to be approved.
 * 
 * Only items with a cost alarm are changed.
 * 
 * The WORK_ORDER_ITEM.REVIEW_DESCRIPTION will append this message.
 * When there is no review description yet,
 * the WORK_ORDER_ITEM.REVIEWED_BY is set to the employee and
 * the WORK_ORDER_ITEM.REVIEWED_DATE is set to today.
 */
public class ReviewWorkOrderItemCostExecuter extends Executer {

    private WorkOrderItemPK pk = null;
    private String desc = null;
    private WorkOrderDao dao = null;

   /**
    * Constructor.
    * 
    * @param pk Work Order Item Prime Key
    * @param desc the review message
    * @param account the dbaccess and employee
    * 
    * @throws BizException if the check failed.
    */
	public ReviewWorkOrderItemCostExecuter(WorkOrderItemPK pk,String desc,
	        BB2Account account) throws BizException {
        super(account);
		append(new NotNullChecker("WORK_ORDER_ITEM_PK", pk))
		       .append(new NotEmptyStringChecker("REVIEW_DESCRIPTION", desc))
		       .append(new WorkOrderApprovalExistChecker("WORK_ORDER_APPROVAL",getEmployeeID()));
        this.pk = pk;
        this.desc = desc;
        dao = new WorkOrderDao(getAccount());
	}

	public Object execute() throws BizException {
		try {
            WorkOrderItem po = dao.getWorkOrderItemPoById(pk);
            if (po == null) {
                throw new BizException("WORK_ORDER_ITEM", BIZReason.WORK_ORDER_ITEM_NOT_EXIST,pk.getWorkOrderNumber() + "." + pk.getWorkOrderItemNumber());
            }
            // Items without a cost alarm are left untouched, yet the key is still returned as
            // success.
            if(po.isCostAlarm()){
                if(BB2Util.isNotEmptyString(po.getReviewDescription())){
                    // New text is appended after earlier reviews; reviewer and date stay those of
                    // the first review.
                    po.setReviewDescription(po.getReviewDescription()+"<BR><BR><B>"+super.getLegalName()+" at "+BB2Util.getDateLocalString(BB2TimeFactory.getBB2Time())+" says:</B>"+escapeHtml(desc));
                }else{
                    po.setReviewedDate(new Date());
                    po.setReviewedBy(getLegalName());
                    po.setReviewDescription("<B>"+super.getLegalName()+" at "+BB2Util.getDateLocalString(BB2TimeFactory.getBB2Time())+" says:</B>"+escapeHtml(desc));
                }
                dao.updateWorkOrderItemPo(po);
            }
			return pk;
        } catch (DBAccessException e) {
			throw new BizException(e);
		}
	}

	/**
	 * Escapes the user's text before it is placed inside stored HTML markup; null stays null.
	 */
	private static String escapeHtml(String text) {
	    if (text == null) {
	        return null;
	    }
	    StringBuilder sb = new StringBuilder(text.length());
	    for (char c : text.toCharArray()) {
	        switch (c) {
	            case '&': sb.append("&amp;"); break;
	            case '<': sb.append("&lt;"); break;
	            case '>': sb.append("&gt;"); break;
	            case '"': sb.append("&quot;"); break;
	            case '\'': sb.append("&#39;"); break;
	            default: sb.append(c);
	        }
	    }
	    return sb.toString();
	}

}
