/*
 * Holds one row of the cash flow table: a label plus a TreeMap of values, which can be null or
 * empty.
 */
package com.obriren.bb2.gui.manage;

import java.util.TreeMap;

public class TwelveMonthCashFlowVO {
	TreeMap map = null;
	String name;

	public TwelveMonthCashFlowVO(String name,TreeMap map) {
		this.name=name;
		this.map = map;
	}

	public TreeMap getMap() {
		return map;
	}
	public String getName(){
		return name;
	}
}
