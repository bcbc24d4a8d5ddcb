/*
 * Prepares a tool-vendor VO for a part and a vendor address id without saving anything. The
 * constructor builds the vendor key from the part key, sets the vendor id, and appends units that
 * check the id and key, upper-case the id, and confirm the address exists. Further units set
 * version 1 and target the vendor name and currency setters using the id. execute only returns
 * that VO.
 */
package com.obriren.bb2.biz.man.tool.executer;

import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressNameNotEmptyFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.common.VersionFilter;
import com.obriren.bb2.biz.eng.checker.VendorCurrencyEmptyFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartVendorPK;
import com.obriren.bb2.common.ToolVendorVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class InitToolVendorVoByAddressIdExecuter extends Executer {

	private static Logger logger = Logger.getLogger(InitToolVendorVoByAddressIdExecuter.class);

	private ToolVendorVO vo = null;

	public InitToolVendorVoByAddressIdExecuter(PartPK partPk, String addressId, BB2Account account) throws BizException {
		super();
		this.setAccount(account);
		vo = new ToolVendorVO();
		// Only number and type are copied from partPk, and the vendor item part of the key is left
		// null.
		PartVendorPK pk = new PartVendorPK(partPk.getPartNumber(),partPk.getPartType(),null);
		vo.setPk(pk);
		vo.setVendorId(addressId);
		
		// As in the manufacturer variant, the existence check gets the raw id, while the name and
		// currency filters get the id as read from vo when the chain is built.
		this.append(new NotEmptyStringChecker("Vendor Id", addressId)).append(
				new NotNullChecker("ToolVendor's PartPK", partPk)).append(
				new ToUpcaseTextFilter(vo, "Vendor Id", "setVendorId", vo.getVendorId())).append(
				new AddressIdExistChecker("Vendor Address Id", addressId)).append(
				new VersionFilter(vo, "Part Vendor Version Filter", "setVersion", new Integer(1))).append(
				new AddressNameNotEmptyFilter(vo, "Vendor Name", "setVendorName", vo.getVendorName(), vo.getVendorId())).append(
				new VendorCurrencyEmptyFilter(vo, "Vendor Currency", "setVendorCurrency", vo.getVendorId()));
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.biz.Executer#execute()
	 */
	public Object execute() throws BizException {
		// Does no work of its own; it returns the VO that the appended filters write into.
		return vo;
	}

}
