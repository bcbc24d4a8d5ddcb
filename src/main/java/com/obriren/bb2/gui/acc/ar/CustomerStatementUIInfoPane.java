/*
 * Renders the one-row header of the statement window: ID with a browse button, name, currency and,
 * when a cutoff date is given, an as-of field. setVO fills the header from the first element of
 * the totals collection. It relabels the ID as bill-to unless the ID type is Customer. The browse
 * button opens the customer/vendor address view for whatever ID is shown when it is pressed.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.CustomerStatementTotalResult;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CustomerStatementUIInfoPane extends JPanel {

    JLabel lbCurrency = new JLabel();
    JTextField txtID = new DisplayTextField();
    JButton btnID = new BrowserButton();
    JPanel jPanel4 = new JPanel();
    JLabel lbId = new JLabel();
    JTextField txtName = new DisplayTextField();
    JPanel idPane = new JPanel();
    JTextField txtCurrency = new DisplayTextField();
    JPanel jPanel3 = new JPanel();
    JPanel paneName = new JPanel();
    JLabel lbName = new JLabel();
    JLabel lbAsOf = new JLabel(AccountingUtil.getString("CustomerStatementUIInfoPane.Asof"));
    DisplayTextField txtAsof = new DisplayTextField();
    /**
     * Nine columns in one row. Label and field pairs sit at 0–1, 3–4, 5–6 and 7–8, with the browse
     * button at 2. Only column 4, the name field, is given -1.0 instead of -2.0.
     */
    TableLayoutEx layout =
        new TableLayoutEx(new double[] { -2.0, -2.0, -2.0,
                -2.0, -1.0, -2.0, -2.0,
                -2.0, -2.0 }, new double[] { -2.0 }, 1, 0);

    CustomerStatementUI father;

    public CustomerStatementUIInfoPane() {
        init();
    }

    private void init() {

        this.setLayout(layout);

        add(lbId, "0,0");
        add(txtID, "1,0");
        add(btnID, "2,0");

        add(lbName, "3,0");
        add(txtName, "4,0");

        add(lbCurrency, "5,0");
        add(txtCurrency, "6,0");

        lbId.setText(AccountingUtil.getString("CustomerStatementUIInfoPane.CustomerID"));

        lbName.setText(AccountingUtil.getString("CustomerStatementUIInfoPane.Name"));
    }

    public void setVO(Collection money, String idType, String currency, Date asOf) {
        // An empty collection leaves ID and name unchanged; only the first element is read,
        // however many are present.
        Iterator it = money.iterator();
        if (it.hasNext()) {
            CustomerStatementTotalResult result = (CustomerStatementTotalResult) it.next();
            // The customer ID is shown for type Customer in any letter case; any other type,
            // including null, shows the bill-to ID.
            if (idType != null && idType.equalsIgnoreCase("Customer")) {
                txtID.setText(result.getCustomerId());
            }
            else {
                txtID.setText(result.getBillTo());
            }
            txtName.setText(result.getCustomerName());
        }

        if (idType == null || !idType.equalsIgnoreCase("Customer")) {
            lbId.setText(AccountingUtil.getString("CustomerStatementUIInfoPane.BillToID"));
            lbName.setText(AccountingUtil.getString("CustomerStatementUIInfoPane.Name"));
        }
        // When currency is null or empty, the currency label keeps the empty text it was created
        // with.
        if (BB2Util.isNotEmptyString(currency)) {
            lbCurrency.setText(AccountingUtil.getString("CustomerStatementUIInfoPane.Currency"));
            txtCurrency.setText(currency);
        }

        // The as-of pair is added to columns 7 and 8 only when a date is given, so without one
        // those columns stay empty.
        if (asOf != null) {
            add(lbAsOf, "7,0");
            add(txtAsof, "8,0");
            txtAsof.setText(asOf == null ? new Date() : asOf);
        }

        btnID.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                // The ID is read at click time, so the lookup uses the text displayed then, not
                // the value at setVO.
                String id = txtID.getText();
                CVAddressActionManager.showCustomerVendorAddress(null, id, false);

            };
        });
    }

    public void setFather(CustomerStatementUI statementUI) {
        father = statementUI;
    }

}
