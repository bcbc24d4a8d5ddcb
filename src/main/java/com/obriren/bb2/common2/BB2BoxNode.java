/*
 * Tree node for BOM views whose user object is a BillItemPartPK, with helpers to copy a node alone
 * or together with its whole subtree.
 */
package com.obriren.bb2.common2;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import twaver.Node;

/**
 * Bom树专用Node
 *
 */
public class BB2BoxNode extends Node implements Serializable {

	public BB2BoxNode() {
		super();
	}

	public BB2BoxNode(Object id) {
		super(id);
	}

	/**
	 * Copy Node
	 * 
	 */
	public BB2BoxNode copyWithDescendant() {
		return copyNodeTree(this, null);
	}

	/**
	 * Copy子孙树的所有节点
	 * 
	 */
	private BB2BoxNode copyNodeTree(BB2BoxNode s, BB2BoxNode p) {
		// Recurses depth first: each copy is attached via setParent to the copy of its parent, and
		// the top copy gets a null parent.
		BB2BoxNode r = s.copyNode();
		r.setParent(p);
		if (s.childrenSize() > 0) {
			Iterator<BB2BoxNode> it = s.children();
			while (it.hasNext()) {
				BB2BoxNode i = it.next();
				copyNodeTree(i, r);
			}
		}
		return r;
	}

	/**
	 * TreeNode Copy
	 * 
	 */
	public BB2BoxNode copyNode() {
		BB2BoxNode r = new BB2BoxNode();
		// The copy shares the same BillItemPartPK reference; children are not copied here.
		r.setValue(getValue());
		return r;
	}

	public void setValue(BillItemPartPK v) {
		setUserObject(v);
	}

	public BillItemPartPK getValue() {
		return (BillItemPartPK) this.getUserObject();
	}

	public void addChildren(List<BB2BoxNode> lists) {
		if (lists != null && !lists.isEmpty()) {
			for (BB2BoxNode i : lists) {
				addChild(i);
			}
		}
	}
	
}
