/*
 * Removes an empty packing box from a proforma receiver in two stages. The constructor loads the
 * receiver and box, and rejects a missing receiver, a missing box or a box that still holds items.
 * It then updates the receiver in memory. Execute saves the receiver and deletes the box row.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.VgDao;
import com.obriren.bb2.access.po.PfReceiver;
import com.obriren.bb2.access.po.PrPackingBox;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PrPackingBoxPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class DeletePRPackingBoxExecuter  extends Executer{

	private VgDao dao = null;
	private PfReceiver po = null;
	private PrPackingBox packingBox = null;
	private PrPackingBoxPK pk = null; 
	
	public DeletePRPackingBoxExecuter(String prNumber, Integer boxNumber, BB2Account account)
			throws BizException {
		super(account);
		dao = new VgDao(getAccount());
		append(new NotNullChecker("BOX_NUMBER", boxNumber))
		.append(new NotEmptyStringChecker("PR_NUMBER", prNumber));
		
		try {
			po = dao.getPfReceiverPO(prNumber);
			pk = new PrPackingBoxPK(prNumber, boxNumber);
			packingBox = dao.getPrPackingBoxPO(pk);
			if(po == null){
				throw new BizException("PROFORMA_RECEIVER", BIZReason.PROFORMA_RECEIVER_NOT_EXIST, prNumber);
			}
			
			if(packingBox == null){
				throw new BizException("PACKING_BOX", BIZReason.PACKING_BOX_NOT_EXIST, prNumber + "." + boxNumber);
			}
			
			// Emptiness is judged from the box's loaded item collection, and any item at all
			// blocks the delete.
			if(packingBox.getPackingBoxItems().size() != 0){
				throw new BizException("PACKING_BOX", BIZReason.PACKING_BOX_IS_NOT_EMPTY, packingBox.getPk().getPackingBoxNumber());
			}
			
			po.getPrPackingBoxes().remove(packingBox);
			// The box count follows the remaining collection size, so three boxes become two.
			po.setPackingBoxNumbers(po.getPrPackingBoxes().size());
			po.setLastChangeDate(new Date());
			po.setLastChangeUser(getLegalName());
		}catch (DBAccessException ex) {
			throw new BizException(ex);
		}
	}

	@Override
	public Object execute() throws BizException {
		if(po == null || packingBox == null){
			return null;
		}
		
		try {
			// The receiver with its reduced box list is saved before the box row itself is
			// deleted.
			dao.updatePfReceiver(po);
			dao.deletePrPackingBox(pk);
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
		return null;
	}

}
