/*
 * Wraps a set of maps and shows the first key of each non-empty map as a reference number, both as
 * display text and as a reference-document array.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.gui.base.RefdocCollection;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class WorkOrderOverIssueListResultNcrNumber implements RefdocCollection {
	private Set<Map<String, BigDecimal>> ncr = null;

	public WorkOrderOverIssueListResultNcrNumber(Set<Map<String, BigDecimal>> ncr) {
		this.ncr = ncr;
	}
	
	public Set<Map<String, BigDecimal>> getNcr() {
		return ncr;
	}

	public void setNcr(Set<Map<String, BigDecimal>> ncr) {
		this.ncr = ncr;
	}

	/**
	 * Lists the first key of each non-empty map, one per line, in set order; for example, maps
	 * {N1=2} and {N2=5} give <html>N1<br>N2</html>, and a null or empty set gives an empty string.
	 */
	public String toString() {
		if (ncr == null || ncr.isEmpty())
			return "";
		StringBuilder builder = new StringBuilder();
		builder.append("<html>");
		for (Iterator<Map<String, BigDecimal>> ncrNumbers = ncr.iterator(); ncrNumbers.hasNext();) {
			Map<String, BigDecimal> value = ncrNumbers.next();
			if (!value.isEmpty())
				builder.append(value.keySet().iterator().next() + (ncrNumbers.hasNext() ? "<br>" : ""));
		}
		builder.append("</html>");

		return builder.toString();
	}

	/**
	 * Returns the same keys as toString, as an array in set order; empty maps are skipped, and a
	 * null or empty set yields a zero-length array.
	 */
	public String[] getRefdocs() {
		if (ncr == null || ncr.isEmpty())
			return new String[0];

		Vector<String> result = new Vector<String>();
		for (Map<String, BigDecimal> item : ncr) {
			if (!item.isEmpty())
				result.add(item.keySet().iterator().next());
		}
		return (String[]) result.toArray(new String[0]);
	}
}
