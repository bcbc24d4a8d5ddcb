package com.obriren.bb2.gui.ware;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.Set;

import twaver.table.editor.ButtonEditor;

/**
 * Button cell editor that opens a tracking number dialog for the node in the edited row, passing
 * the table's part key and the node's agents set.
 */
public class TrackingNumberEditor extends ButtonEditor {

	/** Key for PartPK. */
	public static final String PART_PK = "partPk";

	/** Client property key for the node's agents set. */
	public static final String AGNETS = "agnets";

	/** Current BB2Node instance. */
	private BB2Node node = null;

	/** True if receiving. */
	private boolean receiving = false;

	/** True if can add tracking number. */
	private boolean canAddTrackingNumber = false;

	/** Constructor. */
	public TrackingNumberEditor(boolean receiving, boolean canAddTrackingNumber) {
		super();
		this.receiving = receiving;
		this.canAddTrackingNumber = canAddTrackingNumber;
	}

	/** 
	 * No need to implement.
	 * @see twaver.table.editor.ButtonEditor#cancelPerformed()
	 */
	public void cancelPerformed() {
	}

	/** 
	 * @see twaver.table.editor.ButtonEditor#editPerformed()
	 */
	public void editPerformed() {
		TrackingNumberDialog dialog = new TrackingNumberDialog(this, receiving, canAddTrackingNumber);
		// The node is read from the row at click time and kept so the dialog can fetch it back
		// through getBB2Node.
		node = (BB2Node)getTable().getElementByRowIndex(row);
		// Both values are read from client properties under the keys above; the node must carry an
		// agents set under AGNETS, and the table a PartPK under PART_PK.
		dialog.setVO((PartPK)table.getClientProperty(PART_PK), (Set)node.getClientProperty(AGNETS));
		dialog.setVisible(true);
	}

	/** 
	 * No need to implement.
	 * @see twaver.table.editor.ButtonEditor#okPerformed()
	 */
	public void okPerformed() {
	}
	
	public HyperElementTable getTable() {
		return (HyperElementTable)this.table;
	}
	
	/**
	 * Stores the cell value directly on the inherited field.
	 */
	public void setValue(Object value) {
		this.value = value;
	}

	public BB2Node getBB2Node() {
		return node;
	}
}
