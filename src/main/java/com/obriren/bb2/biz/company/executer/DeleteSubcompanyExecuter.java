/*
 * Deletes a subcompany, found by its address id, together with the account chart mappings for that
 * address id. The constructor registers not-null and not-empty checks on the id and creates both
 * DAOs for the given account. execute then calls the two DAOs in turn.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

public class DeleteSubcompanyExecuter extends Executer {

	private CompanySettingsDao dao = null;
	private AccountChartDao chartDao = null;
	private String addressId = "";

	public DeleteSubcompanyExecuter(String addressId,BB2Account account) throws BizException {
		super(account);
		super.append(new NotNullChecker("ADDREDD_ID", addressId)).append(
				new NotEmptyStringChecker("ADDREDD_ID", addressId));

		this.dao = new CompanySettingsDao(account);
		this.chartDao = new AccountChartDao(account);
		this.addressId = addressId;
	}

	public Object execute() throws BizException {
		try {
			
			// The subcompany is deleted before the chart mappings, so a failure here means the
			// mapping delete never runs. Any database error is rethrown as a BizException.
			this.dao.deleteSubcompanyById(this.addressId);
			this.chartDao.deletedAccountsChartMappingByAddressId(addressId);
		} catch (DBAccessException e) {
			throw new BizException(e);
		}

		return null;
	}
}
