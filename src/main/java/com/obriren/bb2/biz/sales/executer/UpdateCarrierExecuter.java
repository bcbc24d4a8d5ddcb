/*
 * Updates the carrier record of an address and returns the record as read back from the database.
 * The constructor queues checkers for the key, address id, sequence, carrier existence and carrier
 * name. It then queues filters that upper-case the key parts, name, account and remarks on the
 * same CarrierVO. execute writes that object and fetches the stored row by its key.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.SalesAffixDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.CarrierExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CarrierVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class UpdateCarrierExecuter extends Executer {

	private static Logger logger = Logger
			.getLogger(UpdateCarrierExecuter.class);

	private CarrierVO vo;

	public UpdateCarrierExecuter(CarrierVO carrierVo, BB2Account account)
			throws BizException {

		setAccount(account);

		// carrierVo and its key are dereferenced while these arguments are built, so a null
		// carrierVo or key throws NullPointerException here, whatever the checkers would report.
		append(new NotNullChecker("PK", carrierVo.getPk()))
				.append(
						new NotEmptyStringChecker("ADDRESS_ID", carrierVo
								.getPk().getAddressId()))
				.append(
						new NotEmptyStringChecker("ADDRESS_SEQ", carrierVo
								.getPk().getSeq()))
				.append(new CarrierExistChecker("PK", carrierVo.getPk()))
				.append(
						new AddressIdExistChecker("ID", carrierVo.getPk()
								.getAddressId()))
				.append(
						new NotEmptyStringChecker("CARRIER_NAME", carrierVo
								.getCarrier()))
				.append(
						new ToUpcaseTextFilter(carrierVo, "ID", "getPk.setAddressId",
								carrierVo.getPk().getAddressId()))
				.append(
						new ToUpcaseTextFilter(carrierVo, "SEQ", "getPk.setSeq",
								carrierVo.getPk().getSeq()))
				.append(
						new ToUpcaseTextFilter(carrierVo, "CARRIER_NAME", "setCarrier",
								carrierVo.getCarrier()))
				.append(
						new ToUpcaseTextFilter(carrierVo, "CARRIER_ACCOUNT",
								"getCarrierAccount", carrierVo
										.getCarrierAccount()))
				.append(
						new ToUpcaseTextFilter(carrierVo, "CARRIER_REMARK",
								"setRemarks", carrierVo.getRemarks()));

		vo = carrierVo;
	}

	@Override
	public Object execute() throws BizException {

		CarrierVO result = null;

		try {
			new SalesAffixDao(getAccount()).updateCarrier(vo);

			// Reads back by the same key, so the caller gets the stored values rather than the
			// object passed in. Both DAO calls share one catch that reports SAVE_TO_DB_ERROR.
			result = new SalesAffixDao(getAccount()).getCarrierByPk(vo.getPk());

		} catch (DBAccessException e) {

			throw new BizException(e, "CARRIER",
					BIZReason.SAVE_TO_DB_ERROR);
		}

		return result;
	}
}
