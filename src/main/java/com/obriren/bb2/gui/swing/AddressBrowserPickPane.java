/*
 * A reference field that pairs a text field with a ButtonAddressChoose, which picks customer,
 * vendor or department ids into it, for either one id or a comma-separated list. Constructors set
 * the text field, isMfr, type or types and then call init, which builds the chooser from those
 * fields, so they must be assigned before init runs. setCanSelectedMultiple reads the chooser and
 * therefore must follow init; it also sets the field's hint. getValue and setValue convert between
 * the text and a String or String[] according to the multiple flag. checkInput validates the id by
 * company setting and type, and checkInputWithNote adds a message when that check fails.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.textfield.BB2InPutTextFactory;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * 'reference to other objects' componet
 * 
 * @see AddressAndEmployeeBrowserPickPane
 */
public class AddressBrowserPickPane extends JPanel implements HomePageBrowsePane, CloneableComonent {

	protected JTextField textField;
	/**
	 * Read only by init when it builds the chooser.
	 */
	private boolean isMfr = false;
	private ButtonAddressChoose button;
	private boolean canSelectedMultiple = false;

	private String type = Constant.CVAddressType.CUSTOMER;
	/**
	 * When non-null, init builds the chooser from this array instead of the single type.
	 */
	private String[] types = null;

	public AddressBrowserPickPane() {
		// Defaults to an editable field with isMfr false and the customer type.
		this(true, false);
	}

	public AddressBrowserPickPane(String type) {
		this(true, false, type);
	}

    public AddressBrowserPickPane(String[] types) {
        // types is assigned before init so the chooser receives the array; this field is
        // read-only.
        this.types = types;
        textField = new JTextField();
        init(false);
    }

	public AddressBrowserPickPane(JTextField textField) {
        // Uses the caller's field as it is, except that init makes it read-only, sets 5 columns
        // and links the chooser to it.
        this.textField = textField;
        init(false);
	}

	public AddressBrowserPickPane(int isMustinput) {
		textField = BB2InPutTextFactory.getInPutMustTextField();
		init(true);
	}

	public AddressBrowserPickPane(int isMustinput, String type) {
		textField = BB2InPutTextFactory.getInPutMustTextField();
		this.type = type;
		init(true);
	}

	/**
	 * @param isEdit
	 *            'textfield' cant be editable if it has false
	 * @param isMfr
	 */
	public AddressBrowserPickPane(boolean isEdit, boolean isMfr) {
		textField = new JTextField();
		this.isMfr = isMfr;
		init(isEdit);
	}

	/**
	 * @param isEdit
	 *            'textfield' cant be editable if it has false
	 * @param isMfr
	 */
	public AddressBrowserPickPane(boolean isEdit, boolean isMfr, String type) {
		textField = new JTextField();
		this.isMfr = isMfr;
		this.type = type;
		init(isEdit);
	}

	/**
	 * The single boolean here is the multiple flag, not editability, so the field is always
	 * editable; setCanSelectedMultiple comes after init because it reads button.
	 */
	public AddressBrowserPickPane(boolean canSelectedMultiple) {
		textField = new JTextField();
		init(true);
		setCanSelectedMultiple(canSelectedMultiple);
	}

	public AddressBrowserPickPane(boolean canSelectedMultiple, String type) {
		textField = new JTextField();
		this.type = type;
		init(true);
		setCanSelectedMultiple(canSelectedMultiple);
	}

	public void setCanSelectedMultiple(boolean canSelectedMultiple) {
		this.canSelectedMultiple = canSelectedMultiple;
		// Keeps the chooser's mode in step with this pane; button is null before init, so calling
		// this earlier would throw.
		button.setCanSelectedMultiple(canSelectedMultiple);
		// hint
		textField
				.setToolTipText(canSelectedMultiple ? GeneralUtil
						.getString("AddressBrowserPickPane.ToolTip") : "");
	}

	public boolean canSelectedMultiple() {
		return canSelectedMultiple;
	}

	public JComponent cloneComponent() {
		// The clone is built through the String constructor, so it is editable with isMfr false
		// and no types array. The multiple flag is set before setValue so that a String[] value is
		// joined rather than printed.
		AddressBrowserPickPane result = new AddressBrowserPickPane(type);
		result.setCanSelectedMultiple(canSelectedMultiple);
		result.setValue(this.getValue());
		result.setType(this.type);
		return result;
	}

	private void init(boolean isEdit) {
		setLayout(new BorderLayout());
		if (types == null) {
			// Without a types array the chooser is built for the single type.
			button = new ButtonAddressChoose(isMfr, type);
		} else {
			button = new ButtonAddressChoose(isMfr, types);
		}
		button.setCanSelectedMultiple(canSelectedMultiple);
		textField.setEditable(isEdit);
		// Five columns gives the field a small preferred width; as the CENTER child it still
		// stretches to fill the pane.
		textField.setColumns(5);
		add(textField, BorderLayout.CENTER);
		add(button, BorderLayout.EAST);
		button.setTxtComponent(textField);
	}

	/**
	 * Called when the text of the field has been typed or changed; a subclass passes it on from
	 * here (see AddressDynamicBrowserPane). Nothing here.
	 */
	public void keyReleased() {
	}

	public Object getValue() {
		if (canSelectedMultiple()) {
			return getTexts();
		}
		return getText();
	}

	public void setValue(Object value) {
		// In multiple mode the value must be a String[], or null, which leaves the field
		// unchanged; {"A","B"} is written as "A,B".
		if (canSelectedMultiple) {
			String text = "";
			String[] str = (String[]) value;
			if (str == null) {
				return;
			}
			int len = str.length;
			for (int i = 0; i < len; i++) {
				if (i == len - 1) {
					text += str[i];
				} else {
					text += str[i] + ",";
				}
			}
			textField.setText(text);
		} else {
			// Single mode shows the value's string form, so null appears as "null".
			textField.setText(value + "");
		}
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
	 * to let them can't be edited or in edited
	 */
	public void setEditable(boolean b) {
		textField.setEditable(b);
	}

	/**
	 * get texts if can enter a couple of customer or vendor id in it
	 */
	public String[] getTexts() {
		String[] ids = null;
		String sID = this.textField.getText();
		// String.split drops trailing empty parts, so "A,B," gives {"A","B"}, while "A,,B" keeps
		// an empty middle id.
		if (ClientUtil.isNullObject(sID)) {
			ids = new String[0];
		} else {
			ids = sID.split(",");
		}
		return ids;
	}

	public void selectAll() {
		textField.selectAll();
	}

	public void requestFocus() {
		textField.requestFocus();
	}

	public void setType(String type) {
		// Changes only the checks and messages below; the chooser keeps the type it was given in
		// init.
		this.type = type;
	}

	public boolean checkInput() {
		String id = getText();
		// The same type rules as AddressBrowserAndPickPane apply: any type other than customer or
		// vendor is checked as a department.
		if (CompanySettingsUtil.isSeparateCVAddress(this)) {
			if (type.equals(Constant.CVAddressType.CUSTOMER)) {
				return CVAddressActionManager.isCustomerExistent(id);
			} else if (type.equals(Constant.CVAddressType.VENDOR)) {
				return CVAddressActionManager.isVendorExistent(id);
			} else {
				return CVAddressActionManager.isDepartmentExistent(id);
			}
		} else {
			return CVAddressActionManager.isAddressExistent(id);
		}
	}

	public boolean checkInputWithNote() {
		boolean exist = checkInput();
		if (!exist) {
			CommonUI.showMessage(this, getNoteText(this.getText()));
			// Focus goes to this panel, because this class's requestFocus is not overridden.
			this.requestFocus();
		}
		return exist;
	}

	/**
	 * Chooses the message key the same way checkInput chooses the check, filling in the current
	 * field text.
	 */
	private String getNoteText(String input) {
		if (CompanySettingsUtil.isSeparateCVAddress(this)) {
			if (this.type.equals(Constant.CVAddressType.CUSTOMER))
				return AddressUtil.getString("CVAddressActionManager.customerid",
						getText());
			else if (this.type.equals(Constant.CVAddressType.VENDOR))
				return AddressUtil.getString("CVAddressActionManager.vendorid",
						getText());
			else
				return AddressUtil.getString("CVAddressActionManager.departmentid",
						getText());
		} else {
			return AddressUtil.getString("CVAddressActionManager.addressid",
					getText());
		}
	}
}
