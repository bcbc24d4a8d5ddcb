/*
 * Supplies a default revision of "A" when the incoming revision string is null or blank, and
 * otherwise passes the value through unchanged.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.biz.common.NullFilter;
import com.obriren.bb2.common.BizException;

public class PartRevisionNullEmptyFilter extends NullFilter {
	private static final String FILTERED_VALUE = "A";
	
	public PartRevisionNullEmptyFilter(Object source, String name, String methodName, String value) {
		super(source, name, methodName, value, FILTERED_VALUE);
	}
	
	public Object getValue() throws BizException {
		String revision = (String)super.getValue();
		Object filteredResult = null;
		// trim() makes whitespace-only input such as "  " count as blank, so it also becomes "A";
		// "B" is returned as given.
		if (revision == null || revision.trim().equals("")) {
			filteredResult = FILTERED_VALUE;
		} else {
			filteredResult = super.getValue();
		}
		
		return filteredResult;
	}
}
