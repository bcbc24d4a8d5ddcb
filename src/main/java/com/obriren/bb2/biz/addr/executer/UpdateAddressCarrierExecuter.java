/*
 * Saves the carrier entries of one address and returns that address's carriers as stored
 * afterwards. One constructor takes a single carrier; the other takes a vector of carriers plus an
 * address id. Both register null, non-empty, upper-case and address-existence checks for each
 * carrier and collect the carriers into voSet. execute updates each carrier in voSet through
 * SalesAffixDao, or deletes every carrier of the address when voSet is empty, and then reads the
 * carriers back by addressId.
 */
package com.obriren.bb2.biz.addr.executer;

import com.obriren.bb2.access.dao.SalesAffixDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CarrierVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class UpdateAddressCarrierExecuter extends Executer {
	/**
	 * The carriers to write. The set starts empty, and execute treats an empty set as a request to
	 * delete all carriers of addressId.
	 */
	private HashSet voSet = new HashSet();
	/**
	 * The address whose carriers are reread after the write. The single-carrier constructor takes
	 * it from the VO key as passed in.
	 */
	private String addressId;

	public UpdateAddressCarrierExecuter(CarrierVO carrierVo, BB2Account account) throws BizException {
		super(account);

		this.append(
				new NotNullChecker("ADDRESS_ID_VO", carrierVo)).append(
						new NotNullChecker("ADDRESS_ID_VO", carrierVo.getPk()))
				.append(new NotEmptyStringChecker("ADDRESS_ID_NUMBER", carrierVo.getPk().getAddressId()))
				.append(new NotEmptyStringChecker("CARRIER_SEQ", carrierVo.getPk().getSeq()))
				.append(
						new ToUpcaseTextFilter(carrierVo, "ADDRESS_ID", "getPk.setAddressId",
								carrierVo.getPk().getAddressId())).append(
										new ToUpcaseTextFilter(carrierVo, "CARRIER", "setCarrier",
												carrierVo.getCarrier())).append(
										new ToUpcaseTextFilter(carrierVo, "CARRIER_ACCOUNT", "setCarrierAccount",
												carrierVo.getCarrierAccount())).append(
										new ToUpcaseTextFilter(carrierVo, "REMEARKS", "setRemarks",
												carrierVo.getRemarks()))
				.append(new AddressIdExistChecker("ADDRESS_ID", carrierVo.getPk().getAddressId()));

		this.voSet.add(carrierVo);
		this.addressId = carrierVo.getPk().getAddressId();
	}

	public UpdateAddressCarrierExecuter(Vector carrierVoList, String addressId, BB2Account account)
			throws BizException {
		super(account);

		this.append(new NotNullChecker("CARRIER_VO", carrierVoList)).append(
				new NotEmptyStringChecker("ADDRESS_ID", addressId)).append(
				new AddressIdExistChecker("ADDRESS_ID", addressId));

		this.addressId = addressId;

		// A null or empty vector leaves voSet as the initial empty set. For example, an empty
		// vector for address A makes execute remove all of A's carriers and return A's list after
		// the delete.
		if (carrierVoList != null && carrierVoList.size() > 0) {
			Iterator iter = carrierVoList.iterator();
			while (iter.hasNext()) {
				CarrierVO carrierVo = (CarrierVO) iter.next();
				this.append(
						new NotNullChecker("ADDRESS_ID_VO", carrierVo))
						.append(new NotNullChecker("ADDRESS_ID_VO", carrierVo.getPk()))
						.append(new NotEmptyStringChecker("ADDRESS_ID_NUMBER", carrierVo.getPk().getAddressId()))
						.append(new NotEmptyStringChecker("CARRIER_SEQ", carrierVo.getPk().getSeq()))
						.append(new ToUpcaseTextFilter(
								carrierVo, "ADDRESS_ID", "getPk.setAddressId", carrierVo.getPk().getAddressId()))
						.append(new ToUpcaseTextFilter(
								carrierVo, "CARRIER", "setCarrier", carrierVo.getCarrier()))
						.append(new ToUpcaseTextFilter(
								carrierVo, "CARRIER_ACCOUNT", "setCarrierAccount", carrierVo.getCarrierAccount()))
						.append(new AddressIdExistChecker("ADDRESS_ID", carrierVo.getPk().getAddressId()));
			}

			// Copying into a HashSet drops entries that compare equal, so such duplicates are
			// written only once.
			this.voSet = new HashSet(carrierVoList);
		}
	}

	@Override
	public Object execute() throws BizException {
		List result = null;
		try {
			if (this.voSet != null && this.voSet.size() > 0) {
				Iterator iter = this.voSet.iterator();
				while (iter.hasNext()) {
					CarrierVO item = (CarrierVO) iter.next();

					// A new DAO is created for each carrier, and each one uses the executer's
					// account.
					SalesAffixDao dao = new SalesAffixDao(this.getAccount());

					dao.updateCarrier(item);
				}
			} else {
				new SalesAffixDao(this.getAccount()).deleteAllCarrierByAddressId(this.addressId);
			}
			// Both branches end with a fresh read, so the result shows the stored state rather
			// than the VOs that were passed in.
			result = new SalesAffixDao(this.getAccount()).findCarriersByAddressId(this.addressId);

			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "ADDRESS", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

}
