/*
 * Finds parts whose BOM state differs between the bill records and the part records, and says for
 * each which way the flag must go. Keys from billDao.getBomPartPKs that are not in
 * dao.getPartPKswithBom get needToSetFLAG true. Keys found only in the latter get false, and keys
 * in both are dropped. The result is sorted by part number, then by part type.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.BillDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartToAuditFlagResult;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class GetPartToAuditBOMExecuter extends Executer {

	private String pnLike = "";

	public GetPartToAuditBOMExecuter(String pnLike, BB2Account account) {
		super(account);
		// Null becomes the empty filter; any other value is trimmed and upper-cased before both
		// DAO queries.
		this.pnLike = (pnLike == null) ? "" : pnLike.trim().toUpperCase();
	}

	public Object execute() throws BizException {
		try {
			BillDao billDao = new BillDao(getAccount());
			PartDao dao = new PartDao(getAccount());
			Set<PartPK> set1 = billDao.getBomPartPKs(this.pnLike);
			Set<PartPK> set2 = dao.getPartPKswithBom(this.pnLike);
			// temp keeps the unchanged first set, because set1 is reduced before set2 needs it.
			// Example: set1 {A,B} and set2 {B,C} leave set1 {A}, flagged true, and set2 {C},
			// flagged false.
			HashSet temp = new HashSet();
			temp.addAll(set1);
			if (set1 != null) {
				set1.removeAll(set2);
			}
			if (set2 != null) {
				set2.removeAll(temp);
			}
			List<PartToAuditFlagResult> res = new ArrayList<PartToAuditFlagResult>();
			PartToAuditFlagResult item = null;
			Iterator<PartPK> it = set1.iterator();
			while (it.hasNext()) {
				// Keys for which the DAO returns no result are left out of the list.
				item = dao.getPartToAuditBOMFlagResult(it.next());
				if (item != null) {
					item.setNeedToSetFLAG(true);
					res.add(item);
				}
			}
			it = set2.iterator();
			while (it.hasNext()) {
				item = dao.getPartToAuditBOMFlagResult(it.next());
				if (item != null) {
					item.setNeedToSetFLAG(false);
					res.add(item);
				}
			}
			Collections.sort(res, new Comparator() {
				public int compare(Object o1, Object o2) {
					PartToAuditFlagResult r1 = (PartToAuditFlagResult) o1;
					PartToAuditFlagResult r2 = (PartToAuditFlagResult) o2;
					if (r1.getPk().getPartNumber().equals(r2.getPk().getPartNumber())) {
						return r1.getPk().getPartType().compareTo(r2.getPk().getPartType());
					}
					return r1.getPk().getPartNumber().compareTo(r2.getPk().getPartNumber());
				}
			});
			return res;
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}
}
