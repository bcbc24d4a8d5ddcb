// Stand-in for the twaver widget kit (twaver.tree.ElementNode), written from this project's callers.
package twaver.tree;

import javax.swing.tree.DefaultMutableTreeNode;

import twaver.Element;

/**
 * The tree node of an element in a TTree.
 */
public class ElementNode extends DefaultMutableTreeNode {

	private final TTree tree;

	public ElementNode(Element element, TTree tree) {
		super(element);
		this.tree = tree;
	}

	public Element getElement() {
		return (Element) getUserObject();
	}

	public TTree getTree() {
		return tree;
	}

	/** With a lazy loader the loader decides; else a node without children is a leaf. */
	public boolean isLeaf() {
		if (tree != null && tree.getLazyLoader() != null) {
			return tree.getLazyLoader().isLeaf(getElement());
		}
		return getChildCount() == 0;
	}

	public String toString() {
		return tree == null ? String.valueOf(getElement()) : tree.getElementLabel(getElement());
	}
}
