/*
 * Adds a material record to a part, then sets the part's material flag under the current user's
 * true name. The constructor queues key checks and filters, binds the key to the supplied record
 * and looks up the true name. execute inserts the record and sets the flag only when the insert
 * returns a record that has a key.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.PartMaterialDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartMaterialExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartMaterialVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class CopyPartMaterialExecuter extends Executer {

	private Logger logger = Logger.getLogger(CopyPartMaterialExecuter.class);

	private PartMaterialDao dao = null;

	private PartMaterialVO vo = null;

	String userTrueName = "";

	public CopyPartMaterialExecuter(PartPK pk, PartMaterialVO vo, BB2Account account) throws BizException {
		super(account);
		dao = new PartMaterialDao(getAccount());
		// Queued in this order: a non-null key, non-empty number and type, filters that upper-case
		// both fields and write them back through setPartNumber and setPartType, then the part
		// must exist and must not be deleted, and a material check runs with false, where
		// DeletePartMaterialExecuter passes true.
		append(new NotNullChecker("NEW_PART_MATERIAL_PK", pk)).append(new NotEmptyStringChecker("PART_NUMBER", pk.getPartNumber())).append(new NotEmptyStringChecker("PART_TYPE", pk.getPartType())).append(new ToUpcaseTextFilter(pk, "PART_NUMBER", "setPartNumber", pk.getPartNumber())).append(new ToUpcaseTextFilter(pk, "PART_TYPE", "setPartType", pk.getPartType())).append(new PartExistChecker("PART", pk)).append(new PartDeletedChecker("PART", pk)).append(new PartMaterialExistChecker("PART_MATERIAL", pk, false));
		
		// The caller's record gets the new key, the same object the upper-casing filters were
		// given.
		vo.setPk(pk);
		try {
			UserDao userdao = new UserDao(getAccount());
			// The true name is read once here so execute can pass it to setPartMaterialFlag; a
			// database failure is rethrown wrapped in a BizException.
			userTrueName = userdao.findTrueName(getUserName());
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
		this.vo = vo;
	}

	public Object execute() throws BizException {
		if (vo == null)
			return null;
		PartMaterialVO result = null;
		try {
			result = dao.addPartMaterial(vo);
			// Without a returned key there is no part to flag, so the flag update is skipped.
			if (result != null && result.getPk() != null) {
				new PartDao(getAccount()).setPartMaterialFlag(result.getPk(), true, userTrueName);
			}
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
		return result;
	}
}
