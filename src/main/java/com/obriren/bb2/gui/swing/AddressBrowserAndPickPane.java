/*
 * A customer/vendor reference field made of a text field for an address id, a browse button that
 * opens the address view for that id, and, when editable, a ButtonAddressChoose wired to the same
 * field. The boolean constructors set whether the field can be edited and add the chooser only for
 * editable panes. The int constructors use a must-input field that is always editable and always
 * has the chooser. checkInput checks the id against customer, vendor, department or combined
 * address records, depending on the company setting and the type. checkInputWithNote adds a
 * message and a focus request when that check fails.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.textfield.BB2InPutTextFactory;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * 'reference to other objects' componet
 */
public class AddressBrowserAndPickPane extends JPanel {

	private JTextField textField;
	private ButtonAddressChoose button;
	private BrowserButton btnBrowser = new BrowserButton();
	private JPanel btnPane = new JPanel(new GridLayout());
	/**
	 * Selects which records the browse button shows and which existence check and message
	 * checkInput and getNoteText use.
	 */
	private String type = Constant.CVAddressType.CUSTOMER;
	public AddressBrowserAndPickPane() {
		this(false);
	}
	public AddressBrowserAndPickPane(String type) {
		this(false, type);
	}
	/**
	 * @param isEdit 'textfield' cant be editable if it has false
	 */
	public AddressBrowserAndPickPane(boolean isEdit) {
		this(isEdit, Constant.CVAddressType.CUSTOMER);
	}
	/**
	 * @param isEdit 'textfield' cant be editable if it has false
	 */
	public AddressBrowserAndPickPane(boolean isEdit, String type) {
		setLayout(new BorderLayout());

		textField = new JTextField();
		textField.setEditable(isEdit);
		add(textField, BorderLayout.CENTER);
        add(btnPane, BorderLayout.EAST);
        btnPane.add(btnBrowser);
		this.type = type;
		// Read-only panes get only the browse button; the chooser is added after it and so sits to
		// its right in the grid.
		if(isEdit) {
			button = new ButtonAddressChoose(false, type);
			// Links the chooser to this field so a picked id is written here.
			button.setTxtComponent(textField);
	        btnPane.add(button);
		}

        btnBrowser.addActionListener(new ActionListener(){
    		public void actionPerformed(ActionEvent e) {
    			// Opens the address view for whatever id is in the field at click time, with the
    			// type given to this constructor.
    			CVAddressActionManager.showCustomerVendorAddress(AddressBrowserAndPickPane.this, getText(),false, type);
    		}
    	});

	}
	public AddressBrowserAndPickPane(int isMustInput) {
		this(isMustInput, Constant.CVAddressType.CUSTOMER);
	}

	public AddressBrowserAndPickPane(int isMustInput, String type) {
		setLayout(new BorderLayout());

		// The factory's must-input field replaces a plain JTextField; here it is made editable and
		// always paired with the chooser.
		textField = BB2InPutTextFactory.getInPutMustTextField();
		textField.setEditable(true);
		add(textField, BorderLayout.CENTER);
        add(btnPane, BorderLayout.EAST);
        btnPane.add(btnBrowser);
		this.type = type;

		button = new ButtonAddressChoose(false, type);
		button.setTxtComponent(textField);
        btnPane.add(button);

        btnBrowser.addActionListener(new ActionListener(){
    		public void actionPerformed(ActionEvent e) {
    			CVAddressActionManager.showCustomerVendorAddress(AddressBrowserAndPickPane.this, getText(),false, type);
    		}
    	});
	}

	public String getText()
	{
		return textField.getText();
	}

	public void setText(String str)
	{
		textField.setText(str);
		// The browse button is enabled only when the new text is non-empty by
		// ClientUtil.stringIsEmpty; typing by hand does not change its state.
		btnBrowser.setEnabled(!ClientUtil.stringIsEmpty(str));
	}

	public JTextField getTxtTextField()
	{
		return textField;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	public boolean checkInput() {
        String id = getText();
        // With separate customer/vendor addresses the id is checked against the store that matches
        // type, and any type other than customer or vendor is treated as a department; otherwise
        // one combined address check is used.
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
			// Focus is requested on this panel itself, because this class does not forward
			// requestFocus to the text field.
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
