package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The recursive paths found in a bill: each path is the list of parts from the top bill down to
 * the part that uses the top bill again.
 */
public class RecursiveBillPath implements Serializable
{
	/**
	 * Paths that are equal as lists are stored once. List equality compares element by element, so
	 * the result depends on how PartBasicInfo compares.
	 */
	private HashSet<ArrayList<PartBasicInfo>> paths = new HashSet<ArrayList<PartBasicInfo>>();

	/** default constructor */
	public RecursiveBillPath() {}

	public void addPath(HashSet<ArrayList<PartBasicInfo>> newPaths) {
		// A null argument leaves the stored paths unchanged. Paths already present are not added
		// twice.
		if (newPaths != null)
			paths.addAll(newPaths);
	}

	public void clear() {
		paths.clear();
	}

	/**
	 * HashSet order is undefined, so paths come back in no fixed order.
	 */
	public Iterator<ArrayList<PartBasicInfo>> getPaths() {
		return paths.iterator();
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("paths", paths)
			.toString();
	}
}
