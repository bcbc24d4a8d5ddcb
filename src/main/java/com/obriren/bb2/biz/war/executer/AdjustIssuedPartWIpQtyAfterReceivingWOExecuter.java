package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkOrderItemIssueVO;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * Recounts the WIP qty of the parts issued to a work order item after the item
 * has been received. Nothing is done when the percentage of the completed qty
 * vs the total qty of the work order item is zero.
 *
 */
public class AdjustIssuedPartWIpQtyAfterReceivingWOExecuter extends Executer {

	private WorkOrderDao dao = null;
	private BigDecimal pctOfCompleted = BigDecimal.ZERO;
	private WorkOrderItemPK pk = null;

	/**
	 * The completed share is kept as a fraction from 0 to 1 at scale 4. For example 3 completed of
	 * 8 gives 0.3750, and 12 of 8 is held at 1.
	 */
	public AdjustIssuedPartWIpQtyAfterReceivingWOExecuter(WorkOrderItemPK pk, BigDecimal completedQty, BB2Account account) throws BizException {
		super();
		super.setAccount(account);

		dao = new WorkOrderDao(getAccount());
		
		this.append(new NotNullChecker("WORK_ORDER_ITEM_PK", pk))
			.append(new NotNullChecker("PERCENT_OF_COMPLETED", completedQty));

		try {
			BigDecimal qty = dao.getWorkOrderItemQuantity(pk);
			this.pk = pk;
			// A missing or zero item qty gives a share of zero, which makes execute() do nothing.
			if (qty != null && qty.compareTo(BigDecimal.ZERO) > 0) {
				this.pctOfCompleted = completedQty.divide(qty, 4, BigDecimal.ROUND_HALF_UP);
			} else {
				this.pctOfCompleted = BigDecimal.ZERO;
			}
			// keep the percentage between 0 and 1
			if (this.pctOfCompleted.compareTo(BigDecimal.ZERO) < 0) {
				this.pctOfCompleted = BigDecimal.ZERO;
			}
			if (this.pctOfCompleted.compareTo(BigDecimal.ONE) > 0) {
				this.pctOfCompleted = BigDecimal.ONE;
			}
			
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
	}

	public Object execute() throws BizException {
		// A zero share or a missing key ends the run without touching any part.
		if (this.pctOfCompleted.compareTo(BigDecimal.ZERO) == 0 || this.pk == null) {
			return null;
		}
		try {
			// get the total part wants to be adjusted
			List issuesItems = dao.findWorkOrderItemIssues(this.pk);
			Iterator it = issuesItems.iterator();
			while(it.hasNext()) {
				WorkOrderItemIssueVO item = (WorkOrderItemIssueVO) it.next();
				if (item == null || item.getQuantity() == null) 
					continue;
				// The product is not stored, so the WIP recount below does not depend on the
				// share.
				item.getQuantity().multiply(this.pctOfCompleted);
				// recount the WIP qty of the issued part
				PartPK partPk = new PartPK(item.getPartNumber(), item.getPartType());
				String partFrom = item.getPartFrom();
				// Each issued part has its WIP recounted from current data; a part issued more
				// than once is recounted each time.
				CommonUtil.updateInWIPQtyOfPart(new BB2Part(partPk, partFrom), getSystem());
			}
			
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
		
		return null;
	}

}
