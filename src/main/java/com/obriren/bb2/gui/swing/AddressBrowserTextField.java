/*
 * An HtmlStyleTextField drawn on the shared UI background colour that opens the customer/vendor
 * address view for its current text whenever it is clicked.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;

import free.FreeUtil;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class AddressBrowserTextField extends HtmlStyleTextField
{
	String type = Constant.CVAddressType.CUSTOMER;
	public AddressBrowserTextField(String type)
	{
		this.type = type;
		setColor(FreeUtil.ALL_UI_BACKGROUD_COLOR);
		setMouseListener(new MouseAdapter()
		{
            @Override
            public void mouseClicked(MouseEvent e)
            {
                // The type field is read at click time, so a later change to it applies to the
                // next click.
                CVAddressActionManager.showCustomerVendorAddress(AddressBrowserTextField.this, getText(), false, AddressBrowserTextField.this.type);
            }
		});
	}

	public AddressBrowserTextField()
	{
		this(Constant.CVAddressType.CUSTOMER);
	}
}
