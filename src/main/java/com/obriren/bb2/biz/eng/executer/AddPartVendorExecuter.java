/*
 * Links a vendor to a part. The constructor registers checks on the part-vendor record, its pk,
 * the part's existence and deleted state, and the vendor id's vendor and deleted status, and
 * requires a non-empty vendor name. execute inserts the link through a PartDao made in the
 * constructor and returns the DAO's result.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartVendorExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartVendorVO;
import com.obriren.bb2.common2.BB2Account;

public class AddPartVendorExecuter extends Executer {
	private PartDao dao = null;
	private PartVendorVO vo = null;

	public AddPartVendorExecuter(PartVendorVO pvVO, BB2Account account) throws BizException {
		super(account);
		dao = new PartDao(getAccount());
		append(new NotNullChecker("PART_VENDOR", pvVO)).append(
				new NotNullChecker("PART_VENDOR_PK", pvVO.getPk())).append(
				new PartVendorExistChecker("PART_VENDOR_PK", pvVO.getPk(), false)).append(
				new PartExistChecker("PART", new PartPK(pvVO.getPk().getPartNumber(), pvVO.getPk().getPartType()))).append(
				new PartDeletedChecker("PART", new PartPK(pvVO.getPk().getPartNumber(), pvVO.getPk().getPartType()))).append(
				new NotEmptyStringChecker("VENDOR", pvVO.getVendorId())).append(
				new AddressIdIsVendorChecker("VENDOR", pvVO.getVendorId())).append(
				new AddressIdDeletedChecker("VENDOR", pvVO.getVendorId())).append(
				new NotEmptyStringChecker("VENDOR_NAME", pvVO.getVendorName()));
		vo = pvVO;
	}

	public Object execute() throws BizException {
		// Without a record or its pk nothing is written, and null is returned.
		if (vo != null && vo.getPk() != null) {
			try {
				return dao.addPartVendor(vo);
			} catch (DBAccessException ex) {
				throw new BizException(ex);
			}
		}
		return null;
	}
}
