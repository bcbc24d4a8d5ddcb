/*
 * Adds the next numbered packing box to an existing proforma invoice. The constructor loads the
 * invoice, finds the highest box number in use and refuses to continue while that last box is
 * empty. It then attaches a new OPEN box carrying the invoice's customer id. execute updates the
 * invoice, adds the box row and returns the new box's key.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.WareHouseShippingDao;
import com.obriren.bb2.access.po.PackingBox;
import com.obriren.bb2.access.po.ProformaInvoice;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PackingBoxPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.HashSet;

public class AddPackingBoxExecuter extends Executer {
	
	private WareHouseShippingDao dao = null;
	private ProformaInvoice po = null;
	private PackingBox packingBox = null;
	
	public AddPackingBoxExecuter(String pfNumber, BB2Account account) throws BizException {
		super();
		this.setAccount(account);
		dao = new WareHouseShippingDao (super.getAccount());
		try {
		  ProformaInvoice pf = dao.getPFInvoicePOByPFNumber(pfNumber);
		  if (pf == null) {
			throw new BizException("PROFORMA_INVOICE",
	          BIZReason.PROFORMA_INVOICE_NOT_EXIST,
	          pfNumber			
	        );
		  }
		  
		  String customerId = pf.getCustomerId();
		  int packBoxNum = dao.getMaxPackingBoxNumber(pfNumber.toUpperCase());
		  // A maximum of 0 means the invoice has no boxes yet, so no emptiness check runs and the
		  // first box gets number 1.
		  boolean haveBoxes = (packBoxNum > 0);
		  if (haveBoxes) {
			boolean isEmpty = dao.isPackingBoxEmpty(pfNumber, packBoxNum);
			if (isEmpty) {
				throw new BizException("PACKING_BOX",
					BIZReason.LAST_PACKING_BOX_IS_EMPTY
			    );
			} 
		  }
		  
		  PackingBox pb = new PackingBox();
		  // Numbers are consecutive: with boxes up to 3 and box 3 not empty, the new key is
		  // (pfNumber, 4).
		  PackingBoxPK pbPk = new PackingBoxPK(pfNumber, packBoxNum + 1);
		  pb.setPk(pbPk);
		  pb.setCustomerId(customerId);
		  pb.setStatus("OPEN");

		  pf.setLastChangeUser(getLegalName());
		  if (pf.getPackingBoxes() == null) {
			  pf.setPackingBoxes(new HashSet<PackingBox>());
		  }
		  pf.getPackingBoxes().add(pb);
		  pf.setPackingBoxNumbers(pb.getPk().getPackingBoxNumber());
		  packingBox = pb;
		  pf.setLastChangeDate(new Date());
		  pf.setLastChangeUser(getLegalName());
		  po = pf;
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
		 // The invoice is updated before the box row is added; an access failure in either becomes
		 // a BizException.
		 dao.updateProformaInvoice(po);  
		 dao.addPackingBoxPo(packingBox);
	  }
	  catch (DBAccessException ex) {
		 throw new BizException(ex);	
	  }
	  return packingBox.getPk();
	}
}
