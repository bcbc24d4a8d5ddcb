/*
 * Adds one empty packing box with status OPEN to an existing receiver. The constructor does all
 * the work in memory: it loads the receiver, builds the new box and updates the receiver's box
 * count. execute only stores the receiver and returns it read back from the database.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.VgDao;
import com.obriren.bb2.access.po.PfReceiver;
import com.obriren.bb2.access.po.PrPackingBox;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.pur.checker.IsPfReceiverExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PrPackingBoxPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashSet;

public class AddEmptyPrPackingBoxExecuter extends Executer {


	private VgDao vgDao;
	private PfReceiver po;
	private String pfReceiverNumber;
	
	/** Creates a new instance of AddEmptyPrPackingBoxExecuter */
	public AddEmptyPrPackingBoxExecuter(String pfReceiverNumber, BB2Account bb2Account) throws BizException {
		super(bb2Account);
		// converted to upper case
		this.pfReceiverNumber = pfReceiverNumber.toUpperCase();
		// The uppercased number is used for the checker and the lookup alike, so a lowercase input
		// refers to the same receiver.
		this.append(new IsPfReceiverExistChecker("pfReceiverNumber", this.pfReceiverNumber));
		vgDao = new VgDao(this.getAccount());
		try {
			this.po = vgDao.getPfReceiverPO(this.pfReceiverNumber);
			PrPackingBox pb = new PrPackingBox();
			// The new box number is the current count plus one; a receiver recording 3 boxes gets
			// box 4.
			PrPackingBoxPK pk = new PrPackingBoxPK(this.pfReceiverNumber, this.po.getPackingBoxNumbers()+1);
			pb.setPk(pk);
			pb.setVendorId(this.po.getVendorId());
			pb.setStatus("OPEN");
			// A receiver that has never had boxes has a null set, which is replaced here so the
			// add below can run.
			if (this.po.getPrPackingBoxes()==null)
				this.po.setPrPackingBoxes(new HashSet());
			this.po.getPrPackingBoxes().add(pb);
			// The count is set from the set's size after the add, so with 3 boxes before, it
			// becomes 4 and matches the box number just used.
			this.po.setPackingBoxNumbers(this.po.getPrPackingBoxes().size());
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}


	public Object execute() throws BizException {
		try {
			// The receiver is read again after the update so that the caller gets the stored state
			// and not the in-memory object.
			vgDao.updatePfReceiver(this.po);
			return vgDao.getPfReceiver(this.po.getPfReceiverNumber());
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}
}
