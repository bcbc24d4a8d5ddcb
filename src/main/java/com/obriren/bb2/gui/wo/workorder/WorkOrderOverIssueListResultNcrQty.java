/*
 * Shows the first value of each map in the same kind of map set that
 * WorkOrderOverIssueListResultNcrNumber takes.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.gui.ClientUtil;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class WorkOrderOverIssueListResultNcrQty {
	private Set<Map<String, BigDecimal>> ncr = null;

	public WorkOrderOverIssueListResultNcrQty(Set<Map<String, BigDecimal>> ncr) {
		this.ncr = ncr;
	}

	public Set<Map<String, BigDecimal>> getNcr() {
		return ncr;
	}

	public void setNcr(Set<Map<String, BigDecimal>> ncr) {
		this.ncr = ncr;
	}

	/**
	 * Builds right-aligned lines, one per non-empty map, each formatted by
	 * ClientUtil.getNumberString; both classes walk the set in iteration order, so when they wrap
	 * the same unchanged set their lines pair up.
	 */
	public String toString() {
		if (ncr == null || ncr.isEmpty())
			return "";
		StringBuilder builder = new StringBuilder();
		builder.append("<html><div align=right>");
		for (Iterator<Map<String, BigDecimal>> ncrNumbers = ncr.iterator(); ncrNumbers.hasNext();) {
			Map<String, BigDecimal> value = ncrNumbers.next();
			if (!value.isEmpty())
				builder.append(ClientUtil.getNumberString(value.values().iterator().next()) + (ncrNumbers.hasNext() ? "<br>" : ""));
		}
		builder.append("</div></html>");

		return builder.toString();
	}
}
