/*
 * Updates a packing box, then reruns countAccount on the proforma invoice it belongs to and saves
 * that invoice. The constructor registers a not-null check, upper-cases the weight unit and
 * requires both the box and its invoice to exist. execute saves the box, reloads the invoice by
 * the number in the returned box, and stores the recomputed invoice.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.WareHouseShippingDao;
import com.obriren.bb2.access.po.ProformaInvoice;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.war.checker.PackingBoxExistChecker;
import com.obriren.bb2.biz.war.checker.ProformaInvoiceExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PackingBoxVO;
import com.obriren.bb2.common2.BB2Account;

public class UpdatePackingBoxExecuter extends Executer {
	private WareHouseShippingDao dao = null; 
	private PackingBoxVO vo = null;
		
	public UpdatePackingBoxExecuter(PackingBoxVO pbVo,BB2Account account) throws BizException{
		super(account);
		dao = new WareHouseShippingDao(this.getAccount());
		this.append(new NotNullChecker("PACKING_BOX", pbVo))
		.append(new ToUpcaseTextFilter(pbVo, "WEIGHT", "setWeightUnit", pbVo.getWeightUnit()))
		.append(new PackingBoxExistChecker("PACKING_BOX", pbVo.getPk()))
		.append(new ProformaInvoiceExistChecker("PROFORMA_INVOICE", pbVo.getPk().getPfInvoiceNumber()));
		vo = pbVo;
	}
	
	@Override
	public Object execute() throws BizException {
		if(vo!=null){
			try {
				// The box returned by the update replaces vo, supplies the invoice number and is
				// what execute returns.
				vo = dao.updatePackingBox(vo);
				
				//update proforma's account
				ProformaInvoice pfVo = dao.getPFInvoicePOByPFNumber(vo.getPk().getPfInvoiceNumber());
				pfVo = dao.countAccount(pfVo);
				dao.updateProformaInvoice(pfVo);
			} catch (DBAccessException e) {
				throw new BizException(e);
			}
			return vo;
		}
		return null;
	}
}
