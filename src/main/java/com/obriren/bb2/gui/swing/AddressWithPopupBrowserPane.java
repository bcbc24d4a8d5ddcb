package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * browser pane that can hold multiple cv ids and shows the 'address screen'
 * of the one chosen from a popup menu
 */
public class AddressWithPopupBrowserPane extends BrowserPane {
	public AddressWithPopupBrowserPane() {
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				browse();
			}
		});
	}

	@Override
	public void setText(String textFieldtext) {
		super.setText(textFieldtext);

		// A comma means several ids, so the icon switches to a drop-down arrow for the popup
		// choice.
		if (textFieldtext != null && textFieldtext.contains(",")) {
			btnButton.setIcon(IconStore.DOWN_ARROW_16);
		} else {
			btnButton.setIcon(IconStore.BROWSE_ICON);
		}
	}

	/**
	 * if text is more than one part,then show the menu to choose and after
	 * choose one of them to browse a address screen
	 */
	private void browse() {
		String text = txtTextField.getText();
		if (text == null)
			return;

		text = text.trim();
		if (text.contains(",")) {
			// A lone comma such as "A1," splits into one id and opens it directly; ",A1" gives an
			// empty first id.
			String[] ids = text.split("\\,");
			if (ids.length >= 2) {
				showPopupMenu(ids);
				return;
			} else {
				showAddressPane(ids[0]);
			}
		} else {
			showAddressPane(text);
		}
	}

	/**
	 * to show customer or vendor address panel directly
	 */
	private void showAddressPane(String text) {
		CVAddressActionManager.showCustomerVendorAddress(this, text, false);
	}

	/**
	 * to show popup menu for choosing an id to show its address screen
	 */
	private void showPopupMenu(String[] ids) {
		JPopupMenu idMenu = new JPopupMenu();
		for (int i = 0; i < ids.length; i++) {
			JMenuItem btnItem = new JMenuItem(ids[i], IconStore.GOTO_ICON);

			final String itemId = ids[i];
			btnItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					CVAddressActionManager.showCustomerVendorAddress(
							AddressWithPopupBrowserPane.this, itemId, false);
				}
			});

			idMenu.add(btnItem);
		}

		// The menu opens below the button at the right edge of the pane.
		idMenu.show(this, getWidth() - btnButton.getWidth(), getHeight());
	}
}
