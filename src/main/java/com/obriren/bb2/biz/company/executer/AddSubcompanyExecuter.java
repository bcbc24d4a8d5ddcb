/*
 * Adds a subcompany record, keyed by an address ID, through CompanySettingsDao and returns that
 * ID. The constructor registers checkers and filters for the subcompany, stamps the change date
 * and opens the DAO. execute then does the single insert and wraps any DBAccessException in a
 * BizException.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.CustomerVendorNameFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.company.checker.SubcompanyExistChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SubcompanyVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class AddSubcompanyExecuter extends Executer {

	private SubcompanyVO vo = null;
	private CompanySettingsDao dao = null;

	public AddSubcompanyExecuter(SubcompanyVO vo, BB2Account account)
			throws BizException {
		super(account);

		// Registers, in this order: null and empty checks on the address ID, a check that the
		// address exists, and a SubcompanyExistChecker on the same ID with the flag false. It also
		// adds non-null checks on the IP address, system, access user name and password, plus a
		// non-empty check on the caller's user name. The three filters are handed vo with the
		// setter names setAddressID, setCompanyName and setLastChangeBy.
		append(new NotNullChecker("SUBCOMPANY", vo)).append(
				new NotEmptyStringChecker("SUBCOMPANY_ADDRESS_ID", vo
						.getAddressID())).append(
				new AddressIdExistChecker("ADDRESS_ID", vo.getAddressID()))
				.append(
						new SubcompanyExistChecker("SUBCOMPANY_ID", vo
								.getAddressID(), false)).append(
						new ToUpcaseTextFilter(vo, "ADDRESS_ID",
								"setAddressID", vo.getAddressID())).append(
						new NotNullChecker("IP_ADDRESS", vo.getIpAddress()))
				.append(new NotNullChecker("SYSTEM", vo.getSystem())).append(
						new NotNullChecker("ACCESS_USER_NAME", vo
								.getAccessUserName())).append(
						new NotNullChecker("ACCESS_PASSWORD", vo
								.getAccessPassword())).append(
						new NotEmptyStringChecker("USER_NAME", getUserName()))
				.append(
						new CustomerVendorNameFilter(vo, "COMPANY_NAME",
								"setCompanyName", vo.getAddressID())).append(
						new UserNameToTrueNameFilter(vo, "USER_NAME",
								"setLastChangeBy", getUserName()));

		this.vo = vo;
		// The change date is stamped when the executer is built, not when execute runs.
		this.vo.setLastChangeDate(new Date());
		dao = new CompanySettingsDao(getAccount());

	}

	public Object execute() throws BizException {
		try {
			// The VO returned by the DAO replaces the field, so the ID returned is read from the
			// stored record rather than the input.
			this.vo = dao.addSubcompany(vo);
			return this.vo.getAddressID();
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}

}
