package com.obriren.bb2.gui.company.homepage;

import twaver.Text;

/**
 * Base of the text nodes of a company homepage that open a link or a document. It keeps whether
 * the node is shown for editing and whether it has the mouse focus, and restyles the node when
 * either changes: the border and label highlight show only while editing, and the subclass
 * decides the label underline and colour.
 */
public abstract class AbstractDocumentNode extends Text implements HomepageElement {

	/**
	 * Transient, so the edit and focus state are not kept when the node is serialized.
	 */
	private transient boolean editable = false;

	private transient boolean focused = false;

	public AbstractDocumentNode() {
		super();
		// Hidden until updateElement shows the node for editing.
		putBorderVisible(false);
	}

	public AbstractDocumentNode(Object id) {
		super(id);
		putBorderVisible(false);
	}

	/**
	 * The state is stored before the two subclass hooks run, so they see the new values through
	 * isEditable and isFocused.
	 */
	public void updateElement(boolean editable, boolean focused) {
		this.editable = editable;
		this.focused = focused;
		putBorderVisible(editable);
		putLabelHighlightable(editable);
		getLabelUnderline();
		getOnLabelColor();
	}

	/** True while the node is shown in the homepage editor. */
	public boolean isEditable() {
		return editable;
	}

	/** True while the mouse is over the node. */
	public boolean isFocused() {
		return focused;
	}

	/** Sets the label underline for the current state. */
	protected abstract void getLabelUnderline();

	/** Sets the label colour for the current state. */
	protected abstract void getOnLabelColor();
}
