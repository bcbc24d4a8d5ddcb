/*
 * Finds parts and tools whose drawing state differs between the drawing records and the part and
 * tool records. Entries from drawingDao.getDwfPartPKs that are in neither the part set nor the
 * tool set get needToSetFLAG true. Entries in the part or tool set but not in the drawing set get
 * false, and entries in both are dropped. Each entry is resolved through the part DAO when its
 * partFrom is INVENTORY, in any case, and through the tool DAO otherwise; the list is sorted by
 * part number, then part type.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.EngineeringDrawingDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartToAuditFlagResult;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class GetPartToAuditDrawingExecuter extends Executer {

	private String pnLike = "";

	public GetPartToAuditDrawingExecuter(String pnLike, BB2Account account) {
		super(account);
		this.pnLike = pnLike == null ? "" : pnLike.trim().toUpperCase();
	}

	public Object execute() throws BizException {
		try {
			EngineeringDrawingDao drawingDao = new EngineeringDrawingDao(getAccount());
			PartDao dao = new PartDao(getAccount());
			ToolDao tlDao = new ToolDao(getAccount());

			Set<BB2Part> set1 = drawingDao.getDwfPartPKs(this.pnLike);

			Set<BB2Part> partsFromPM = dao.getPartPKswithDwg(this.pnLike);
			Set<BB2Part> partsFromTM = tlDao.getPartPKswithDwg(this.pnLike);
			// The part and tool entries are merged so one comparison against the drawing set
			// covers both, and membership follows BB2Part equality.
			Set<BB2Part> partsFromPMTM = new HashSet<BB2Part>();
			partsFromPMTM.addAll(partsFromPM);
			partsFromPMTM.addAll(partsFromTM);

			// temp copies the drawing set before it is reduced. Example: drawing {A,B}, parts {B}
			// and tools {C} give the union {B,C}; the drawing set keeps {A}, flagged true, and the
			// union keeps {C}, flagged false.
			HashSet temp = new HashSet(set1);
			if (set1 != null) {
				set1.removeAll(partsFromPMTM);
			}
			if (partsFromPMTM != null) {
				partsFromPMTM.removeAll(temp);
			}
			List<PartToAuditFlagResult> res = new ArrayList();
			PartToAuditFlagResult item = null;
			Iterator<BB2Part> it = set1.iterator();
			while (it.hasNext()) {
				BB2Part element = it.next();
				// Any partFrom value other than INVENTORY goes to the tool DAO, and a null result
				// from either DAO is skipped.
				if (element.getPartFrom().equalsIgnoreCase("INVENTORY")) {
					item = dao.getPartToAuditDrawingFlagResult(element.getPartPk());
					if (item != null) {
						item.setNeedToSetFLAG(true);
						res.add(item);
					}
				} else {
					item = tlDao.getToolToAuditDrawingFlagResult(element.getPartPk());
					if (item != null) {
						item.setNeedToSetFLAG(true);
						res.add(item);
					}
				}
			}
			it = partsFromPMTM.iterator();
			while (it.hasNext()) {
				BB2Part element = it.next();
				if (element.getPartFrom().equalsIgnoreCase("INVENTORY")) {
					item = dao.getPartToAuditDrawingFlagResult(element.getPartPk());
					if (item != null) {
						item.setNeedToSetFLAG(false);
						res.add(item);
					}
				} else {
					item = tlDao.getToolToAuditDrawingFlagResult(element.getPartPk());
					if (item != null) {
						item.setNeedToSetFLAG(false);
						res.add(item);
					}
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
