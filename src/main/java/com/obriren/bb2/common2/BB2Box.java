package com.obriren.bb2.common2;

import java.util.HashMap;
import java.util.Map;

import twaver.TDataBox;

/**
 * Data box of a BOM tree. BB2BoxListener keeps the set of part keys of its nodes in the client
 * property "BOM_PARTS"; the box also remembers, per part key, the first node that shows the part.
 */
public class BB2Box extends TDataBox {

	private Map<Object, BB2BoxNode> partFirstNodes = new HashMap<Object, BB2BoxNode>();

	/**
	 * Forgets the node as the first node of its part, when it is that node.
	 */
	public void removePartFirstNode(BB2BoxNode node) {
		// A node with no value has no part key, so there is nothing to forget.
		if (node == null || node.getValue() == null)
			return;
		Object pk = node.getValue().getPk();
		// Compared by identity, so removing another node that shows the same part leaves the entry
		// in place.
		if (partFirstNodes.get(pk) == node)
			partFirstNodes.remove(pk);
	}
}
