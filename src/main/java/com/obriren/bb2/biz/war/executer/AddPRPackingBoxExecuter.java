/*
 * Prepares a new packing box for a proforma receiver in the constructor and writes it in execute.
 * The constructor loads the receiver through VgDao and refuses a box number the receiver already
 * has. It then builds an OPEN box with the receiver's vendor id and attaches it to the receiver,
 * keeping both in fields. execute updates the receiver before adding the box row and returns a
 * value object built from the box.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.VgDao;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PfReceiver;
import com.obriren.bb2.access.po.PrPackingBox;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PrPackingBoxPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

public class AddPRPackingBoxExecuter extends Executer {
	
	private VgDao dao = null;
	/**
	 * The receiver and box prepared by the constructor; execute writes nothing while either is
	 * null.
	 */
	private PfReceiver po = null;
	private PrPackingBox packingBox = null;
	
	public AddPRPackingBoxExecuter(String prNumber,
								   Integer boxNumber,
								   String dims,
								   int netWeight,
								   int gross,
								   String wt,
								   BB2Account account) throws BizException {
		super();
		this.setAccount(account);
		dao = new VgDao (super.getAccount());
		try {
		  PfReceiver pr = dao.getPfReceiverPO(prNumber);
		  if (pr == null) {
			throw new BizException("PROFORMA_RECEIVER",
	          BIZReason.PROFORMA_RECEIVER_NOT_EXIST,
	          prNumber			
	        );
		  }

		  Collection <PrPackingBox> boxes = pr.getPrPackingBoxes();
		  PrPackingBox box;
		  if (boxes != null) {
		  for ( Iterator<PrPackingBox> it = boxes.iterator(); it.hasNext(); ) {
			box = it.next();
			// Matches on the box number alone within this receiver: asking for box 3 when boxes 1,
			// 2 and 3 exist throws PACKING_BOX_ALREADY_EXIST with the text receiverNumber.3.
			if (box.getPk().getPackingBoxNumber().equals(boxNumber)) {
			  throw new BizException("PROFORMA_RECEIVER",
	          BIZReason.PACKING_BOX_ALREADY_EXIST,
	          box.getPk().getPfReceiverNumber() +
	          "." +
	          box.getPk().getPackingBoxNumber()			
	        );
			}
		  }
		  }
		  
		  String vendorId    = pr.getVendorId();

		  PrPackingBox pb = new PrPackingBox();
		  PrPackingBoxPK pbPk  = new PrPackingBoxPK(prNumber, boxNumber);
		  pb.setPk(pbPk);
		  pb.setVendorId(vendorId);
		  pb.setDimension(dims);
		  // Whole-number weights become BigDecimal with scale 0, so 12 is stored as 12.
		  pb.setNetWeight(BigDecimal.valueOf(netWeight));
		  pb.setGrossWeight(BigDecimal.valueOf(gross));
		  pb.setWeightUnit(wt);
		  pb.setStatus("OPEN");

		  if (pr.getPrPackingBoxes() == null) {
		    pr.setPrPackingBoxes(new HashSet<PrPackingBox>());
		  }
		  pr.getPrPackingBoxes().add(pb);
		  // The receiver records the number of the box just added, so after this call it equals
		  // boxNumber whatever order boxes were created in.
		  pr.setPackingBoxNumbers(pb.getPk().getPackingBoxNumber());
		  packingBox         = pb;
		  
		  pr.setLastChangeDate(new Date());
		  po = pr;
		}
		catch (DBAccessException ex) {
		  throw new BizException(ex);	
		}
	}

	public Object execute() throws BizException {
	  if (this.po == null || this.packingBox == null) {
		return null;  
	  }
	  
	  try {
		 dao.updatePfReceiver(po);  
		 dao.addPrPackingBoxPo(packingBox);
		 // MUST USE PVFactory to Generate VO of PrPackingBox
		 return PVFactory.getInstance().getVO(packingBox);
	  }
	  catch (DBAccessException ex) {
		 throw new BizException(ex);	
	  }
	  
	}
}
