/*
 * Removes an empty packing box from a proforma invoice. The constructor validates and prepares the
 * change, and execute writes it. Construction loads the invoice and box by key and throws when
 * either is missing or when the DAO reports the box still has items. It then drops the box from
 * the invoice's list and resets the invoice's box count, change date and change user.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.WareHouseShippingDao;
import com.obriren.bb2.access.po.PackingBox;
import com.obriren.bb2.access.po.ProformaInvoice;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PackingBoxPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class DeletePackingBoxExecuter extends Executer {

	private WareHouseShippingDao dao = null;
	private ProformaInvoice po = null;
	private PackingBox packingBox = null;
	private PackingBoxPK pk = null; 
	
	public DeletePackingBoxExecuter(PackingBoxPK pk, BB2Account account)
			throws BizException {
		super(account);
		dao = new WareHouseShippingDao(getAccount());
		append(new NotNullChecker("PACKING_BOX_PK", pk))
		.append(new NotNullChecker("BOX_ITEM", pk.getPackingBoxNumber()))
		.append(new NotEmptyStringChecker("PF_NUMBER", pk.getPfInvoiceNumber()));
		
		try {
			po = dao.getPFInvoicePOByPFNumber(pk.getPfInvoiceNumber());
			
			packingBox = dao.getPackingBoxPOByPk(pk);
			
			if(po == null){
				throw new BizException("PROFORMA_INVOICE", BIZReason.PROFORMA_INVOICE_NOT_EXIST, pk.getPfInvoiceNumber());
			}
			
			if(packingBox == null){
				throw new BizException("PACKING_BOX", BIZReason.PACKING_BOX_NOT_EXIST);
			}
			
			// Emptiness comes from a DAO query on invoice number and box number, not from the
			// loaded box object.
			boolean isEmpty = dao.isPackingBoxEmpty(pk.getPfInvoiceNumber(), pk.getPackingBoxNumber());
			
			if(!isEmpty){
				throw new BizException("PACKING_BOX", BIZReason.PACKING_BOX_IS_NOT_EMPTY, pk.getPackingBoxNumber());
			}
			
			po.getPackingBoxes().remove(packingBox);
			po.setPackingBoxNumbers(po.getPackingBoxes().size());
			po.setLastChangeDate(new Date());
			po.setLastChangeUser(getLegalName());
			// The key is stored only after every check passes, and execute uses it to delete the
			// box.
			this.pk = pk;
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
			// The invoice is updated before the box is deleted, and both steps are skipped when
			// construction left no invoice or box.
			dao.updateProformaInvoice(po);
			dao.deletePackingBox(pk);
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
		return null;
	}

}
