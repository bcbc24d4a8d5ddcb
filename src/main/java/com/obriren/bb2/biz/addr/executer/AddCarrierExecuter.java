/*
 * Validates a carrier record for an address id and saves it through SalesAffixDao. The constructor
 * registers null and non-empty checks on the VO, its key and the key's sequence, upper-case
 * filters on the address id, carrier account, carrier name and remarks, a check that the carrier
 * key is new and a check that the address id exists. execute does the insert and returns the DAO's
 * result.
 */
package com.obriren.bb2.biz.addr.executer;

import com.obriren.bb2.access.dao.SalesAffixDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.CarrierNotExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CarrierVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

/**
 * To addr carrier.
 */
public class AddCarrierExecuter extends Executer {

	private CarrierVO vo;

	/**
     * Constructor Method.
	 * @throws BizException 
     */
	public AddCarrierExecuter(CarrierVO vo, BB2Account account) throws BizException {
		super(account);
		this.append(new NotNullChecker("CARRIER_VO", vo))
			.append(new NotNullChecker("CARRIER_VO", vo.getPk()))
			.append(new NotEmptyStringChecker("CARRIER_SEQ", vo.getPk().getSeq()))
			.append(new ToUpcaseTextFilter(vo, "ID", "getPk.setAddressId", vo.getPk().getAddressId()))
			.append(new ToUpcaseTextFilter(vo, "ID", "setCarrierAccount", vo.getCarrierAccount()))
			.append(new CarrierNotExistChecker("ID", vo.getPk()))
			.append(new AddressIdExistChecker("ID", vo.getPk().getAddressId()))
			.append(new ToUpcaseTextFilter(vo, "CARRIER_NAME", "setCarrier", vo.getCarrier()))
			.append(new ToUpcaseTextFilter(vo, "CARRIER_REMARK", "setRemarks", vo.getRemarks()))
			;
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		CarrierVO result=null;
		try {
			// A null or whitespace-only carrier name skips the insert and returns null; for
			// example "  " trims to "" and matches.
			if(vo.getCarrier() == null || "".equalsIgnoreCase(vo.getCarrier().trim())) {
				return null;
			} else {
				result = new SalesAffixDao(this.getAccount()).addCarrier(vo);
			}
		} catch (DBAccessException e) {
			// Database failures are wrapped as a save error under the CARRIER key, keeping the
			// original exception as the cause.
			throw new BizException(e, "CARRIER", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}

}
