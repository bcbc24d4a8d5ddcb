/*
 * A text field plus a pick button. Pressing the button opens a PickerUI that offers
 * customer/vendor addresses of the configured type together with employees, and the chosen id or
 * ids go into the field. The canSelectedMultiple flag is fixed at construction and decides whether
 * the field holds one id or a comma-separated list. getValue and setValue convert between that
 * text and a String or String[] to match the flag. cloneComponent rebuilds the pane with the same
 * flag and type and copies the value across through those two methods.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.swing.picker.EmployeeTarget;
import com.obriren.bb2.gui.swing.picker.PickerTarget;
import com.obriren.bb2.gui.swing.picker.PickerUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * @see AddressBrowserPickPane
 */
public class AddressAndEmployeeBrowserPickPane extends JPanel implements HomePageBrowsePane, CloneableComonent {

	protected JTextField textField = new JTextField();
	private BrowserButton button = new BrowserButton();
	/**
	 * address type used by the customer/vendor picker target
	 */
	private String type = Constant.CVAddressType.CUSTOMER;
	/**
	 * In multiple mode the picker returns a List of ids that are appended to the field; otherwise
	 * one id replaces the text.
	 */
	private boolean canSelectedMultiple = false;

	public AddressAndEmployeeBrowserPickPane() {
		init();
	}

	public AddressAndEmployeeBrowserPickPane(String type) {
		this.type = type;
		init();
	}

	public AddressAndEmployeeBrowserPickPane(boolean canSelectedMultiple,
			String type) {
		this.type = type;
		this.canSelectedMultiple = canSelectedMultiple;
		init();
	}

	public AddressAndEmployeeBrowserPickPane cloneComponent() {
		AddressAndEmployeeBrowserPickPane result = new AddressAndEmployeeBrowserPickPane(
				canSelectedMultiple, type);
		// The value goes through getValue/setValue, so a multi-select clone receives the split
		// String[] and joins it again.
		result.setValue(this.getValue());

		return result;
	}

	private void init() {
		TableLayoutEx tableLayout = new TableLayoutEx(
				new double[] { -1.0, -2.0 }, new double[] { -2.0 });
		this.setLayout(tableLayout);

		this.add(this.textField, "0,0");
		this.add(this.button, "1,0");

		button.setIcon(IconStore.PICK_PN_ICON);

		button.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Customer/vendor addresses of this pane's type are offered next to employees; the
				// flag decides whether the picker allows several rows.
				PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(button),
							new PickerTarget[] { new CVAddressTarget(type),
									new EmployeeTarget() },
							canSelectedMultiple);
				ui.setVisible(true);
				if (canSelectedMultiple) {
					List ids = (List) ui.getSelectedObject();
					// An absent or empty selection leaves the field as it was.
					if ((ids == null) || (ids.isEmpty())) {
						return;
					}
					Iterator<String> it = ids.iterator();
					String text = textField.getText();
					String ss = "";
					// Joins the chosen ids with commas, e.g. [B, C] gives "B,C".
					while (it.hasNext()) {
						if (ss.isEmpty()) {
							ss += it.next();
						} else {
							ss += "," + it.next();
						}
					}
					// New ids are appended to what is already in the field, so "A" plus "B,C"
					// gives "A,B,C"; duplicates are not filtered.
					if (text.isEmpty()) {
						text = ss;
					} else {
						text += "," + ss;
					}
					textField.setText(text);
				} else {
					// Single mode replaces the whole text with the one chosen id.
					String id = (String) ui.getSelectedObject();
					textField.setText(id);
				}

			}
		});
	}

	/**
	 * Returns a String[] in multiple mode, otherwise the raw text.
	 */
	public Object getValue() {
		if (canSelectedMultiple()) {
			return getTexts();
		}
		return getText();
	}

	/**
	 * to get 'retrieve reference object code'
	 */
	public JTextField getTextField() {
		return textField;
	}

	/**
	 * to get cv browser button
	 */
	public JButton getButton() {
		return button;
	}

	/**
	 * to set cv id in it
	 */
	public void setText(String str) {
		textField.setText(str);
	}

	/**
	 * to get the string of cv id in it
	 */
	public String getText() {
		return textField.getText();
	}

	/**
	 * to select all texts in it
	 */
	public void selectAll() {
		textField.selectAll();
	}

	public void requestFocus() {
		textField.requestFocus();
	}

	/**
	 * get texts if can enter a couple of customer or vendor id in it
	 */
	public String[] getTexts() {
		String[] ids = null;
		String sID = this.textField.getText();
		// When ClientUtil.isNullObject accepts the text the result is an empty array; otherwise
		// "A,B" gives {"A","B"}, with spaces around ids kept.
		if (ClientUtil.isNullObject(sID)) {
			ids = new String[0];
		} else {
			ids = sID.split(",");
		}
		return ids;
	}

	public void setValue(Object value) {
		if (canSelectedMultiple) {
			String text = "";
			// Accepts either an already joined String or a String[]; a null array leaves the field
			// unchanged.
			if (!(value instanceof String)) {
				String[] str = (String[]) value;
				if (str == null) {
					return;
				}
				int len = str.length;
				// Joins with commas and no trailing comma: {"A","B","C"} gives "A,B,C", and an
				// empty array gives "".
				for (int i = 0; i < len; i++) {
					if (i == len - 1) {
						text += str[i];
					} else {
						text += str[i] + ",";
					}
				}
			} else {
				text = value.toString();
			}

			textField.setText(text);
		} else {
			// Single mode shows the value's string form, so a null value appears as "null".
			textField.setText(value + "");
		}
	}

	/**
	 * @return the canSelectedMultiple
	 */
	public boolean canSelectedMultiple() {
		return canSelectedMultiple;
	}
}
