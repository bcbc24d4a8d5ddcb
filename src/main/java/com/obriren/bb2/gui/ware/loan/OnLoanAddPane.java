/*
 * Provides the form that creates a new on-loan record from a customer, bill-to and ship-to address
 * plus an optional PO and contact. add() checks each address id is filled and exists, stops at the
 * first one that fails, and only then sends one OnLoanVO to the server. The created loan is kept
 * in a field, and getFollowingUI reads it to open the update wizard for that loan. Picking a
 * customer is linked to the ship-to and bill-to pickers.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.common.OnLoanVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.AddressDynamicBrowserPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class OnLoanAddPane extends AddActionPane {
    TableLayout layout = new TableLayout(5,3);
    JLabel jLabel1 = new JLabel();
    JTextField txtCustomerPO = new JTextField();
    JLabel jLabel2 = new JLabel();
    JTextField txtCustomerContact = new JTextField();
    JLabel jLabel3 = new JLabel();
    AddressBrowserPickPane txtShipToID = new AddressBrowserPickPane();
    JLabel jLabel4 = new JLabel();
    AddressBrowserPickPane txtBillToID = new AddressBrowserPickPane();
    JLabel jLabel5 = new JLabel();
    /**
     * The customer field is also passed to checkId as an AddressBrowserPickPane, so it is
     * validated the same way as the two address pickers.
     */
    AddressDynamicBrowserPane txtCustomerID = new AddressDynamicBrowserPane();
    /**
     * Set only by a successful add(); it is the sole link from add() to getFollowingUI.
     */
    OnLoanVO onLoan;

    /**
     * Any exception during layout setup is printed and swallowed, so the pane is still built,
     * possibly without all its parts.
     */
    public OnLoanAddPane() {
        try {
            init();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void init() {
        // Label text and field pairing are set separately: jLabel2 carries the PO caption and
        // jLabel5 the contact caption, matching the fields they sit beside below.
        jLabel1.setText(SalesUtil.getString("SalesOrderAddPane.CustomerID"));
        this.setLayout(layout);
        txtCustomerPO.setText("");
        jLabel2.setText(SalesUtil.getString("SalesOrderAddPane.CustomerPO"));
        txtCustomerContact.setText("");
        jLabel3.setText(SalesUtil.getString("SalesOrderAddPane.ShipToID"));
        txtShipToID.setText("");
        jLabel4.setText(SalesUtil.getString("SalesOrderAddPane.BillToID"));
        txtBillToID.setText("");
        jLabel5.setText(SalesUtil.getString("SalesOrderAddPane.CustomerContact"));
        txtCustomerID.setText("");
        txtCustomerPO.setColumns(15);

        // Components are added in label-field pairs, giving rows for customer, bill-to, ship-to,
        // PO and contact in that order.
        add(jLabel1, null);
        add(txtCustomerID, null);
        add(jLabel4, null);
        add(txtBillToID, null);
        add(jLabel3, null);
        add(txtShipToID, null);
        add(jLabel2, null);
        add(txtCustomerPO, null);
        add(jLabel5, null);
        add(txtCustomerContact, null);

        // Only the three labels whose fields add() validates are marked as required; PO and
        // contact may be left empty.
        ClientUtil.setRequisiteLabel(jLabel1);
        ClientUtil.setRequisiteLabel(jLabel3);
        ClientUtil.setRequisiteLabel(jLabel4);

        txtCustomerID.setOtherPanes(new AddressBrowserPickPane[]{txtShipToID,txtBillToID});
    }

    /**
     * Validation runs customer, bill-to, then ship-to; the first failure returns false, leaving
     * onLoan unchanged. A server error from addOnLoan propagates to the caller, and onLoan is
     * likewise untouched.
     */
    public boolean add() throws Exception {
        boolean ok = checkId(txtCustomerID, WareHouseUtil.getString("UWInvoiceOverviewPane.Customer"));
        if(!ok){
            return false;
        }
        ok = checkId( txtBillToID, WareHouseUtil.getString("UWInvoiceOverviewPane.BillTo"));
        if(!ok){
            return false;
        }
        ok = checkId(txtShipToID, WareHouseUtil.getString("UWInvoiceOverviewPane.ShipTo"));
        if(!ok){
            return false;
        }
        OnLoanVO vo = new OnLoanVO();
        vo.setCustomerId(txtCustomerID.getText());
        vo.setBilltoId(txtBillToID.getText());
        vo.setShiptoId(txtShipToID.getText());
        vo.setCustomerPo(txtCustomerPO.getText());
        vo.setContact(txtCustomerContact.getText());
        onLoan = WarehouseServerActionManager.getInstance().addOnLoan(vo);
        return true;
    }

    public ClientUI getFollowingUI() throws Exception {
        // onLoan stays null until add() succeeds, in which case no follow-up UI is shown.
        if(null != onLoan){
            return OnLoanActionManager.createUpdateUI(this, onLoan.getLoanNumber());
        }
        return null;
    }

    /**
     * Only an exact empty string counts as missing, so whitespace-only text goes on to the
     * existence check. On an unknown id, the text is selected so the user can overtype it; the
     * message reads property, a space, a quote, the id, then the localized suffix.
     */
    private boolean checkId(AddressBrowserPickPane addressPane, String property) {
        String id = addressPane.getText();
        if(id.equals("")){
            CommonUI.showMessage(this, WareHouseUtil.getString("OnLoanAddPane.Missing") + " " + property + " " + WareHouseUtil.getString("OnLoanAddPane.ID"));
            addressPane.requestFocus();
            return false;
        }else if(!CVAddressActionManager.isAddressExistent(id)){
            CommonUI.showMessage(this, property +  " \"" + id + WareHouseUtil.getString("OnLoanAddPane.doesnotexist"));
            addressPane.requestFocus();
            addressPane.selectAll();
                return false;
        }
        return true;
    }
}
