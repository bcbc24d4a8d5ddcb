/*
 * Opens the customer service request detail screen for the clicked value's text.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.sales.so.SGCustomerServiceRequestActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 *
 * CSRRenderer Renderer
 *
 */

@SuppressWarnings("serial")
public class CSRRenderer extends CenteredHyperRenderer implements ActionRenderer {

	/**
	 * constructor
	 */
	public CSRRenderer() {
		super();
	}

	@Override
	public void actionPerformed(Component parent, final Object value) {

		// The value's toString is used as the request number, so a null value is not accepted
		// here.
		final String csrNumber = value.toString();
		SGCustomerServiceRequestActionManager.showCSRDetailUI(parent, csrNumber);

	}

}
