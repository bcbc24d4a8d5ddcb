/*
 * Groups a tool's basic information with a raw list of where-used rows; toolBasicInfo starts null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A tool and the tool lists that use it.
 */
public class ToolWhereUsedResult implements Serializable {

	private ToolBasicInfo toolBasicInfo;
	/**
	 * Starts as an empty ArrayList, so a tool with no users yields an empty list instead of null,
	 * unless the setter is given null.
	 */
	private List toolWhereUsedItemResult = new ArrayList();

	public ToolBasicInfo getToolBasicInfo() {
		return toolBasicInfo;
	}

	public void setToolBasicInfo(ToolBasicInfo toolBasicInfo) {
		this.toolBasicInfo = toolBasicInfo;
	}

	public List getToolWhereUsedItemResult() {
		return toolWhereUsedItemResult;
	}

	public void setToolWhereUsedItemResult(List toolWhereUsedItemResult) {
		this.toolWhereUsedItemResult = toolWhereUsedItemResult;
	}
}
