/*
 * Updates an existing reference-document row, which links a from order item to a to order item
 * with a quantity. The constructor registers checkers and upper-case filters, rejects a negative
 * quantity and loads the stored row by its ii key. It can then check that the new quantity keeps
 * each item's linked total within given limits, and it copies the edited values onto the loaded
 * object. execute saves that loaded object and returns the DAO's result.
 */
package com.obriren.bb2.biz.common.executer;

import com.obriren.bb2.access.dao.RefDocDao;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.Refdoc;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

public class UpdateRefdocExecuter extends Executer {

	private RefDocDao dao = null;
	private Refdoc po = null;
	
	/**
	 * Passes null limits, so the total-quantity checks below are skipped and only the field
	 * checks, the existence check and the copy apply.
	 */
	public UpdateRefdocExecuter(Refdoc po, BB2Account account) throws BizException{
		this(po, null, null, true, account);
	}
	
	/**
	 * fItemQty and tItemQty are upper limits for the total quantity linked to the from item and to
	 * item; a null limit skips that side. changeRefdoc2 chooses which side is pinned to its stored
	 * values.
	 */
	public UpdateRefdocExecuter(Refdoc po, BigDecimal fItemQty, BigDecimal tItemQty, boolean changeRefdoc2, BB2Account account) throws BizException {
		super(account);
		dao = new RefDocDao(this.getAccount());
		this.append(new NotNullChecker("REF_DOC", po))
			.append(new NotNullChecker("II", po.getIi()))
			.append(new ToUpcaseTextFilter(po, "FORDER_NUMBER", "setForderNumber", po.getForderNumber()))
			.append(new NotEmptyStringChecker("FORDER_NUMBER", po.getForderNumber()))
			.append(new ToUpcaseTextFilter(po, "FITEM_NUMBER", "setFitemNumber", po.getFitemNumber()))
			.append(new ToUpcaseTextFilter(po, "TORDER_NUMBER", "setTorderNumber", po.getTorderNumber()))
			.append(new NotEmptyStringChecker("TORDER_NUMBER", po.getTorderNumber()))
			.append(new ToUpcaseTextFilter(po, "TITEM_NUMBER", "setTitemNumber", po.getTitemNumber()))
			.append(new NotNullChecker("QTY", po.getQty()));
		// Rejects negative quantities; zero is accepted.
		if( po.getQty().compareTo(BigDecimal.ZERO) < 0){
			throw new BizException("REFERENCE_DOC",
					BIZReason.QUANTITY_CAN_NOT_LESS_THAN_ZERO);
		}
		try{
			// The row must already exist under the same ii key, or the update is refused.
			Refdoc oldPO = dao.getRefdocPoByPk(po.getIi());
			if(oldPO == null)
				throw new BizException("REFERENCE_DOC", BIZReason.REF_DOC_NOT_EXIST);
			
			if(fItemQty != null || tItemQty != null){
				BigDecimal fQty = BigDecimal.ZERO, tQty = BigDecimal.ZERO;
				// The from side is reset to its stored order and item, so only the to side may
				// change. The from delta is new minus old quantity, and so is the to delta when
				// the to item is unchanged; if the to item changed, the full new quantity counts.
				// Example: old 5, new 8 gives fQty 3, and tQty 3 for the same item or 8 for a new
				// one.
				if(changeRefdoc2){
					po.setForderNumber(oldPO.getForderNumber());
					po.setFitemNumber(oldPO.getFitemNumber());
					
					fQty = po.getQty().subtract(oldPO.getQty());
					if(oldPO.getTorderNumber().equals(po.getTorderNumber()) &&
							oldPO.getTitemNumber().equals(po.getTitemNumber())){
						tQty = po.getQty().subtract(oldPO.getQty());
					}else{
						tQty = po.getQty();
					}
				}else{
					// Mirror case: the to side is pinned to its stored values and the from side
					// may change, with the same delta rules swapped.
					po.setTorderNumber(oldPO.getTorderNumber());
					po.setTitemNumber(oldPO.getTitemNumber());
					
					if(oldPO.getForderNumber().equals(po.getForderNumber()) &&
							oldPO.getFitemNumber().equals(po.getFitemNumber())){
						fQty = po.getQty().subtract(oldPO.getQty());
					}else{
						fQty = po.getQty();
					}
					tQty = po.getQty().subtract(oldPO.getQty());
				}
				
				if(fItemQty != null){
					// A null total counts as zero; the total plus the delta may equal the limit
					// but not exceed it. Example: total 10, delta 3, limit 12 gives 13 and is
					// rejected.
					BigDecimal fTotal = dao.getTotalQtyFrom(po.getForderNumber(), po.getFitemNumber());
					fTotal = (fTotal == null?BigDecimal.ZERO:fTotal);
					fTotal = fTotal.add(fQty);
					if(fTotal.compareTo(fItemQty) > 0){
						throw new BizException("REFERENCE_DOC", BIZReason.REF_DOC_TOTAL_QTY_MORE_THAN_QTY_OF_FROM_ORDER);
					}
				}
				if(tItemQty != null){
					// Same rule for the to item against tItemQty, using tQty as the delta.
					BigDecimal tTotal = dao.getTotalQtyTo(po.getTorderNumber(), po.getTitemNumber());
					tTotal = (tTotal == null?BigDecimal.ZERO:tTotal);
					tTotal = tTotal.add(tQty);
					if(tTotal.compareTo(tItemQty) > 0){
						throw new BizException("REFERENCE_DOC", BIZReason.REF_DOC_TOTAL_QTY_MORE_THAN_QTY_OF_TO_ORDER);
					}
				}
			}
			
			// Stamps the change time and user on the incoming object before its values are copied
			// over.
			po.setLastChangeDate(new Date());
			po.setLastChangeUser(getLegalName());
						
			// Turns the edited object into a value object and copies it onto the loaded row, which
			// becomes the object execute saves.
			PVFactory.getInstance().copyVOToPO(PVFactory.getInstance().getVO(po), oldPO);
			this.po = oldPO;
		}catch(DBAccessException e){
			throw new BizException(e);
		}
	}
	@Override
	public Object execute() throws BizException {
		if(this.po == null) return null;
		try{
			return dao.updateRefdoc(po);
		}catch(DBAccessException ex){
			throw new BizException(ex);
		}
	}
}
