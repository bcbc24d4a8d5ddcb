// Stand-in for the twaver widget kit (twaver.tree.LazyLoader), written from this project's callers.
package twaver.tree;

import twaver.Element;

/**
 * Loads the children of an element when its tree node is first expanded.
 */
public interface LazyLoader {

	/** Adds the element's children to the box. */
	void load(Element element);

	boolean isLoaded(Element element);

	/** Whether the element can never have children (no expand handle). */
	boolean isLeaf(Element element);
}
