/*
 * Prepares a tool-manufacturer VO for a part and a manufacturer address id without saving
 * anything. The constructor seeds the VO with the key and id. It then appends units that check the
 * id and key, upper-case the id, confirm the address exists, set version 1, and target the name
 * setter using the id. execute only returns that VO.
 */
package com.obriren.bb2.biz.man.tool.executer;

import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.ManufacturerIdExistChecker;
import com.obriren.bb2.biz.addr.checker.ManufacturerNameNotEmptyFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.common.VersionFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolManufacturerVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class InitToolManufacturerVoByAddressIdExecuter extends Executer {

	private static Logger logger = Logger.getLogger(InitToolManufacturerVoByAddressIdExecuter.class);

	private ToolManufacturerVO vo = null;

	public InitToolManufacturerVoByAddressIdExecuter(PartPK partPk, String manufacturerId, BB2Account account)
			throws BizException {
		super();
		this.setAccount(account);
		vo = new ToolManufacturerVO(partPk);
		vo.setManufacturerId(manufacturerId);
		
		// The existence check receives the raw id rather than the upper-cased one. The name filter
		// gets the name read from the freshly built VO at chain-building time.
		this.append(new NotEmptyStringChecker("Manufacturer Id", manufacturerId)).append(new NotNullChecker(
				"ToolManufacturer's PartPK", partPk)).append(
				new ToUpcaseTextFilter(vo, "Manufacturer Id", "setManufacturerId", vo.getManufacturerId())).append(
				new ManufacturerIdExistChecker("Manufacturer Address Id", manufacturerId)).append(
				new VersionFilter(vo, "Tool Manufacturer Version Filter", "setVersion",
						new Integer(1))).append(
				new ManufacturerNameNotEmptyFilter(vo, "Vendor Name", "setManufacturerName", vo.getManufacturerName(),
						vo.getManufacturerId()));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obriren.bb2.biz.Executer#execute()
	 */
	public Object execute() throws BizException {
		// Does no work of its own; it returns the VO that the appended filters write into.
		return vo;
	}

}
