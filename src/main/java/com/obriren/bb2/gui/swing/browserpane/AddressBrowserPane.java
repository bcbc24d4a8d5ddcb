/*
 * Opens a customer or vendor address view for the code shown in the pane, passing the address type
 * chosen at construction to CVAddressActionManager whenever the pane fires an action event.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AddressBrowserPane extends BrowserPane {

    /**
     * Defaults to the customer type; every constructor path overwrites it with the type it was
     * given.
     */
    String type = Constant.CVAddressType.CUSTOMER;

    public AddressBrowserPane() {
        this(Constant.CVAddressType.CUSTOMER);
    }

    public AddressBrowserPane(String type) {
        this.type = type;
        init();
    }

    private void init() {
        // Checked only once, during construction.
        if (ClientUtil.isNullObject(getText())) {
            getButton().setEnabled(false);
        }

        addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Reads the text at the moment the action fires, not the text present at
                // construction.
                CVAddressActionManager.showCustomerVendorAddress(AddressBrowserPane.this, getText(), false, type);

            }
        });
    }
}
