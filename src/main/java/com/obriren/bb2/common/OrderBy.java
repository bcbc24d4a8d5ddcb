package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The sort order of a list: sort key (a column of the query) to "asc" or "desc", in the order
 * the keys apply.
 */
public class OrderBy implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * LinkedHashMap keeps insertion order, so the first key put is the primary sort key.
	 */
	private Map<String, String> orderBy = new LinkedHashMap<String, String>();

	public Map<String, String> getOrderBy() {
		return orderBy;
	}

	/**
	 * Replaces the map. Key order then follows the map passed in.
	 */
	public void setOrderBy(Map<String, String> orderBy) {
		this.orderBy = orderBy;
	}

	public String toString() {
		return String.valueOf(orderBy);
	}
}
