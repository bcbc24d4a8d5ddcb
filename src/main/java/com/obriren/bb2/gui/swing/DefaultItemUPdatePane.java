package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ClientUI;

/**
 * Window editing one item of an order being updated. While it is open, the update screen holding
 * the items step it came from cannot be closed; closing this window releases it.
 */
@SuppressWarnings("serial")
public class DefaultItemUPdatePane extends ClientUI {

	private DefaultUIUpdateItemPane parent;
	private UpdateUI updateUI = null;

	public DefaultItemUPdatePane(DefaultUIUpdateItemPane parent) {
		super();
		this.parent = parent;
		if (parent != null) {
			ClientUI ui = ClientUtil.getClientUIForComponent(parent);
			// The window registers only when the parent sits inside an UpdateUI; otherwise nothing
			// is registered.
			if (ui instanceof UpdateUI) {
				updateUI = (UpdateUI) ui;
				updateUI.addItemPane(this);
			}
		}
	}

	/**
	 * Whether OK may apply the item: the update screen it belongs to is still open.
	 */
	public boolean canCloseWithOK() {
		return parent == null || parent.isDisplayable();
	}

	public void dispose() {
		if (updateUI != null) {
			updateUI.removeItemPane(this);
			// Cleared so that a second dispose does not deregister again.
			updateUI = null;
		}
		super.dispose();
	}
}
