/*
 * Creates a new customer/vendor address record by copying an existing one under a new id and name.
 * The constructor registers checks that the old id, new id and name are present, that the old id
 * exists and the new id does not, upper-case filters for the new id and name, and user-name
 * filters that write both the last-user and the origin field of the new VO. A default-value filter
 * keyed by the old id fills in the rest of the copy. execute then inserts the VO through
 * AddressDao and returns its id.
 */
package com.obriren.bb2.biz.addr.executer;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdNotExistChecker;
import com.obriren.bb2.biz.addr.checker.CVDefaultValueByCustomerIdFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CV2CVAgent;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class CopyCustomerVendorAdressExecuter extends Executer {
	/**
	 * The record being built. The constructor sets its id, name, type and change date directly,
	 * and the appended filters write further fields into it.
	 */
	CustomerVendorAddressVO addressVO = new CustomerVendorAddressVO();

	public CopyCustomerVendorAdressExecuter(CV2CVAgent agent, BB2Account account) throws BizException {
		super(account);

		append(new NotNullChecker("AGENT", agent)).append(
				new NotEmptyStringChecker("ADDRESS_ID_NUMBER", agent
						.getOldId())).append(
				new NotEmptyStringChecker("ADDRESS_ID_NUMBER", agent.getId()))
				.append(
						new NotEmptyStringChecker("ADDRESS_ID_NAME", agent
								.getName())).append(
						new ToUpcaseTextFilter(agent, "ADDRESS_ID", "setId",
								agent.getId())).append(
						new ToUpcaseTextFilter(agent, "ADDRESS_ID_NAME",
								"setName", agent.getName())).append(
						new AddressIdExistChecker("ADDRESS_ID", agent.getOldId()))
				.append(new AddressIdNotExistChecker("ADDRESS_ID", agent.getId()))
				.append(
						new UserNameToTrueNameFilter(addressVO, "USER_NAME",
								"setLastUser", this.getUserName())).append(
						new UserNameToTrueNameFilter(addressVO, "USER_NAME",
								"setOrigin", this.getUserName()));

		// set base info
		this.addressVO.setId(agent.getId());
		this.addressVO.setName(agent.getName());
		// copy other info

		this.append(new CVDefaultValueByCustomerIdFilter(this.addressVO,
				"ADDRESS_DEFAULT", agent.getOldId()));

		this.addressVO.setLastChangeDate(new Date());
		this.addressVO.setType(agent.getType());
	}

	@Override
	public Object execute() throws BizException {
		try {
			new AddressDao(this.getAccount()).addCustomerVendor(this.addressVO);

			return this.addressVO.getId();
		} catch (DBAccessException e) {
			// Database errors surface as a BizException that wraps the original cause.
			throw new BizException(e);
		}

	}
}
