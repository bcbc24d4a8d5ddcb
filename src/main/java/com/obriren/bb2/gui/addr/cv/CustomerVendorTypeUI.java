/*
 * Read-only detail tab for one customer or vendor type record. setVO stores the record, builds the
 * window title and fills a non-editable general pane. The update button opens the update wizard
 * for that record in a new tab, and the add button opens an add dialog of the same kind. Both
 * buttons read vo, so setVO must run before they are used.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.CustomerVendorTypeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class CustomerVendorTypeUI extends ClientUI implements DetailUI {
    private CustomerVendorTypeVO vo;
    private CustomerVendorTypeGeneralPane generalPane = new
            CustomerVendorTypeGeneralPane(false);
    private ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane(
            "help,refresh@false,edit,add|close");

    public CustomerVendorTypeUI() {
        init();
        // Runs after init, once the panes and buttons have been added.
        ClientUtil.setupWindow(this);
    }

    private void init() {
        JPanel mainPane = new JPanel(new BorderLayout());
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        generalPane.setBorder(ClientUtil.createGeneralTitleBorder(new Insets(0,
                10, 0, 10)));
        mainPane.add(generalPane);
        add(mainPane);
        add(windowButtonPane, BorderLayout.SOUTH);
        windowButtonPane.getUpdateButton().addActionListener(new
                ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // A null result means loading failed and the error has already been shown, so no
                // tab opens.
                ClientUI ui = CustomerVendorTypeActionManager.
                              showCustomerVendorTypeUpdateUI(
                                      CustomerVendorTypeUI.this,
                                      vo.getIi());
                if (ui != null) {
                    MainUI.getInstance().showTab(ui);
                }
            }
        });

        windowButtonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The new type is the same kind as the record shown, judged by whether its
                // customer type is set.
                ClientUI ui = AddUI.createAddDialog(new CustomerVendorTypeAddPane((vo.getCustomerType() != null)),
                                                    vo.getCustomerType() !=
                        null ? AddressUtil.
                        getString("CustomerVendorTypeUI.2AddCustomerType") :
                        AddressUtil.getString("CustomerVendorTypeUI.2AddVendorType"));
                MainUI.getInstance().showTab(ui);
            }
        });

    }

    public void setVO(CustomerVendorTypeVO vo) {
        this.vo = vo;
        // If the resources read "Customer Type" and "Properties" and the type is "A", the title
        // becomes: Customer Type " A" Properties.
        String title = "";
        if (vo.getCustomerType() != null) {
            title += (AddressUtil.getString("CVAddressHomePage.CustomerType") + " " +
                      "\" " + vo.getCustomerType());
        } else {
            title += (AddressUtil.getString("CVAddressHomePage.VendorType") + " " +
                      "\" " + vo.getVendorType());
        }
        setTitle(title + "\" " + AddressUtil.getString("CVAddressHomePage.Properties"));
        // The general pane gets the same record object the buttons use.
        generalPane.setVO(vo);
    }

    public Object getLookUpPK(String text) {
        // Always returns null; there is no lookup by text.
        return null;
    }

    public Object retrieveVO(Object key) throws ServerActionException {
        // Reloads the record shown here by its id from the server.
        return AddressServerActionManager.getInstance().
                getCustomerVendorTypeByID(vo.getIi());
    }
}
