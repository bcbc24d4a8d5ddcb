// Stand-in for the twaver widget kit (twaver.ResizableNode), written from this project's callers.
package twaver;

import java.awt.Dimension;

/**
 * A node whose size is set, not taken from its image.
 */
public class ResizableNode extends Node {

	private Dimension size = new Dimension(DEFAULT_SIZE, DEFAULT_SIZE);

	public ResizableNode() {
		super();
	}

	public ResizableNode(Object id) {
		super(id);
	}

	public Dimension getSize() {
		return new Dimension(size);
	}

	public void setSize(Dimension size) {
		Dimension old = this.size;
		this.size = new Dimension(size);
		firePropertyChange("size", old, getSize());
	}

	public void setSize(int width, int height) {
		setSize(new Dimension(width, height));
	}

	protected void exportValues(Element element, TDataBox box) {
		super.exportValues(element, box);
		if (element instanceof ResizableNode) {
			((ResizableNode) element).setSize(size);
		}
	}

	public void setWidthSize(int width) {
		setSize(width, size.height);
	}

	public void setHeightSize(int height) {
		setSize(size.width, height);
	}
}
