/*
 * Marks each part catalog audit row as alarmed when its saleable flag and its catalog entry
 * disagree, and writes the cause onto the row itself.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.biz.common.executer.AlarmExecuter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.PartCatalogAuditResult;
import com.obriren.bb2.common2.BB2Account;

import java.util.List;

public class PartCatalogAlarmExecuter extends AlarmExecuter {

	public PartCatalogAlarmExecuter(List<PartCatalogAuditResult> res, BB2Account account) throws BizException {
		super(res, account);
	}

	@Override
	protected void alarm() throws BizException {
		List<PartCatalogAuditResult> res = (List<PartCatalogAuditResult>) this.getSource();
		
		// A null or empty source list leaves nothing to mark.
		if (res == null || res.isEmpty()) return;
		
		// Saleable means non-blank and not N in any case. Saleable Y with a blank catalog gives
		// the first cause, N with catalog C1 gives the second, and Y with C1 clears both alarm and
		// cause. The second test does not trim the catalog, so N with a catalog of spaces still
		// alarms.
		for (PartCatalogAuditResult auditResult : res) {
			//判断Part是不是Saleable
			//and Part在Catalog列表中是否存在
			if ((auditResult.getSaleable() != null && !"".equals(auditResult.getSaleable().trim())
					&& !"N".equalsIgnoreCase(auditResult.getSaleable().trim()))
					&& (auditResult.getCatalog() == null || "".equals(auditResult.getCatalog().trim()))) {
				auditResult.setAlarmValue(true);
				auditResult.setCause("a saleable Part isn't in catalog");
			} else if ((auditResult.getSaleable() == null || "".equals(auditResult.getSaleable().trim())
					|| "N".equalsIgnoreCase(auditResult.getSaleable().trim()))
					&& (auditResult.getCatalog() != null && !"".equals(auditResult.getCatalog()))) {
				auditResult.setAlarmValue(true);
				auditResult.setCause("Part in catalog isn't saleable");
			} else {
				auditResult.setAlarmValue(false);
				auditResult.setCause("");
			}
		}
		
	}
	
}
