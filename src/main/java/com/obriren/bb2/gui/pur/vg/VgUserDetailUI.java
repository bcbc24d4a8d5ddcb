/*
 * Shows a read-only detail window for one vendor group user. init builds two grid panels, one for
 * user fields and one for the vendor's address, adds a button pane, and wires the reset, update
 * and add buttons. setVO copies a VendorGroupUserVO into the display fields and keeps it in vo,
 * which the update handler, retrieveVO and the password reset all read, so setVO must run before
 * those actions use the current record. ResetPassWord asks for confirmation, gets a new password
 * from the address server, copies it to the system clipboard, shows it, then clicks the refresh
 * button.
 */
package com.obriren.bb2.gui.pur.vg;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.VendorGroupUserVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.EmailBrowserPane;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class VgUserDetailUI extends ClientUI implements DetailUI{

    JLabel lbId = new JLabel(PurchasingUtil.getString("VgSgDetailUI.ID"));
    /**
     * Vendor id display; the pane is built for the vendor address type rather than as a plain text
     * field.
     */
    AddressBrowserPane txtId = new AddressBrowserPane(Constant.CVAddressType.VENDOR);
    JLabel lbPwd = new JLabel(PurchasingUtil.getString("VgSgDetailUI.Password"));
    JPasswordField txtPwd = new JPasswordField();
    JButton btnReset = new BB2UIButton(PurchasingUtil.getString("VgSgDetailUI.ResetPassWord"),IconStore.RESET_ICON);

    JLabel lbUserName = new JLabel(AddressUtil.getString("SGUserDetailUI.UserName"));
    JTextField txtUserName = new DisplayTextField();
    JLabel lbFullName = new JLabel(AddressUtil.getString("SGUserAddPane.FullName"));
    JTextField txtFullName = new DisplayTextField();
    JLabel lbMobile = new JLabel(AddressUtil.getString("SGUserDetailUI.Mobile"));
    JTextField txtMobile = new DisplayTextField();
    JLabel lbFax = new JLabel(AddressUtil.getString("SGUserDetailUI.Fax"));
    JTextField txtFax = new DisplayTextField();

    JLabel lbEmail = new JLabel(AddressUtil.getString("SGUserDetailUI.Email"));
    EmailBrowserPane txtEmail = new EmailBrowserPane();

    JLabel lbVendorName = new JLabel(PurchasingUtil.getString("VgUserDetailUI.VendorName"));
    JTextField txtVendorName = new DisplayTextField();
    JLabel lbVendorAddr1 = new JLabel(AddressUtil.getString("SGUserDetailUI.Address1"));
    JTextField txtVendorAddress1 = new DisplayTextField();
    JLabel lbVendorAddr2 = new JLabel(AddressUtil.getString("SGUserDetailUI.Address2"));
    JTextField txtVendorAddress2 = new DisplayTextField();
    JLabel lbVendorCity = new JLabel(AddressUtil.getString("SGUserDetailUI.City"));
    JTextField txtVendorCity = new DisplayTextField();
    JLabel lbVendorState = new JLabel(AddressUtil.getString("SGUserDetailUI.State"));
    JTextField txtVendorState = new DisplayTextField();
    JLabel lbVendorZip = new JLabel(AddressUtil.getString("SGUserDetailUI.Zip"));
    JTextField txtVendorZip = new DisplayTextField();
    JLabel lbVendorCountry = new JLabel(AddressUtil.getString("SGUserDetailUI.Country"));
    JTextField txtVendorCountry = new DisplayTextField();

    // -2.0 = preferred size, -1.0 = fill remaining space
    double[] column = new double[] {-2.0,-1.0};
    /**
     * Seven rows, each at preferred size, matching grid rows 0 to 6 used by both panels.
     */
    double[] row = new double[] {-2.0,-2.0,
        -2.0,-2.0,-2.0,
        -2.0,-2.0};
    TableLayoutEx tablelayout = new TableLayoutEx(column,row,5,5);
    JPanel mainPane = new JPanel(tablelayout);

    /**
     * Uses the same layout object as mainPane, so both panels share its two-column, seven-row
     * grid.
     */
    JPanel addressPane = new JPanel(tablelayout);

    /**
     * Record currently shown; null until setVO runs, and read by the update, reset and retrieve
     * paths.
     */
    VendorGroupUserVO vo = null;
    /**
     * The code below reads the update, add and refresh buttons and the lookup pane from this pane.
     */
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,add,lookup|close");

    public VgUserDetailUI() {
        init();
        ClientUtil.setupWindow(this);
    }

    void init(){
        this.setTitle(PurchasingUtil.getString("VgSgDetailUI.VgUserDetail"));
        setLayout(new BorderLayout());
        mainPane.setBorder(ClientUtil.createGeneralTitleBorder());
        addressPane.setBorder(ClientUtil.createTitleBorder(
                AddressUtil.getString("SGUserDetailUI.AddressInfomation")));

        // Holds the password field in the center with the reset button at its east edge, filling
        // grid cell 1,2.
        JPanel pwdPane = new JPanel(new BorderLayout());
        mainPane.add(lbId,"0,0");
        mainPane.add(txtId,"1,0");
        mainPane.add(lbUserName, "0,1");
        mainPane.add(txtUserName, "1,1");

        mainPane.add(lbPwd,"0,2");
        mainPane.add(pwdPane,"1,2");
        mainPane.add(lbFullName,"0,3");
        mainPane.add(txtFullName,"1,3");
        mainPane.add(lbMobile,"0,4");
        mainPane.add(txtMobile,"1,4");
        mainPane.add(lbFax,"0,5");
        mainPane.add(txtFax,"1,5");
        mainPane.add(lbEmail,"0,6");
        mainPane.add(txtEmail,"1,6");

        addressPane.add(lbVendorName,"0,0");
        addressPane.add(txtVendorName,"1,0");
        addressPane.add(lbVendorAddr1, "0,1");
        addressPane.add(txtVendorAddress1, "1,1");
        addressPane.add(lbVendorAddr2,"0,2");
        addressPane.add(txtVendorAddress2,"1,2");
        addressPane.add(lbVendorCity,"0,3");
        addressPane.add(txtVendorCity,"1,3");
        addressPane.add(lbVendorState,"0,4");
        addressPane.add(txtVendorState,"1,4");
        addressPane.add(lbVendorZip,"0,5");
        addressPane.add(txtVendorZip,"1,5");
        addressPane.add(lbVendorCountry,"0,6");
        addressPane.add(txtVendorCountry,"1,6");

        // Read-only, so the shown password changes only through setVO or a successful reset.
        txtPwd.setEditable(false);
        pwdPane.add(txtPwd);
        pwdPane.add(btnReset,BorderLayout.EAST);

        add(mainPane,BorderLayout.NORTH);
        add(addressPane);
        add(buttonPane,BorderLayout.SOUTH);

        btnReset.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                ResetPassWord();
            }
        });

        buttonPane.getUpdateButton().addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                // Passes the current vo, which is null if setVO has not run yet.
                MainUI.getInstance().showTab(VgUserActionManager.createUpdateUI(
                        VgUserDetailUI.this,vo));
            }
        });

        buttonPane.getAddButton().addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                // Builds a fresh add pane on each click, independent of the record shown here.
                ClientUI ui = AddUI.createAddDialog(new VgUserAddPane(),
                        PurchasingUtil.getString("VgUserDetailUI.AddVGUser"));
                MainUI.getInstance().showTab(ui);
            }
        });
    }

    /**
     * Fills every field from vo and puts the user name in the lookup pane, so a later lookup keys
     * on the user name.
     */
    public void setVO(VendorGroupUserVO vo){
        this.vo = vo;
        txtEmail.setText(vo.getUserEmail());
        txtFax.setText(vo.getFax());
        txtFullName.setText(vo.getFullName());
        txtMobile.setText(vo.getMobile());
        txtPwd.setText(vo.getPassword());
        txtUserName.setText(vo.getUserName());
        txtId.setText(vo.getVendorId());

        // Address fields are set only when address info exists; otherwise they keep their previous
        // text.
        if (vo.getCustomerAddressInfo() != null) {
            txtVendorName.setText(vo.getCustomerAddressInfo().getName());
            txtVendorAddress1.setText(vo.getCustomerAddressInfo().getAddress());
            txtVendorAddress2.setText(vo.getCustomerAddressInfo().getAddress2());
            txtVendorCity.setText(vo.getCustomerAddressInfo().getCity());
            txtVendorState.setText(vo.getCustomerAddressInfo().getState());
            txtVendorZip.setText(vo.getCustomerAddressInfo().getZip());
            txtVendorCountry.setText(vo.getCustomerAddressInfo().getCountry());
        }
        buttonPane.getLookUpPane().setLookupText(vo.getUserName());
    }

    /**
     * The lookup text is already the key: for "jsmith" the key is "jsmith", which retrieveVO then
     * uses.
     */
    public Object getLookUpPK(String text){
        return text;
    }

    /**
     * A non-null key must be a String user name; a null key falls back to the shown record's user
     * name, which needs setVO to have run first.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
		String username = "";
		if (key != null) {
			username = (String) key;
		}else{
			username = vo.getUserName();
		}
        return AddressServerActionManager.getInstance().getVendorGroupUser(username);
    }

    void ResetPassWord(){
        String newPwd = "";
        // Any answer other than Yes, including closing the dialog, returns with nothing changed.
        if(JOptionPane.showConfirmDialog(this,
                PurchasingUtil.getString("VgSgDetailUI.suretoreset"),
                PurchasingUtil.getString("VgSgDetailUI.Selectanoption"),JOptionPane.YES_NO_OPTION)!=JOptionPane.YES_OPTION){
            return;
        }
        try{
            // On a server error the exception is shown and the method returns, leaving the field,
            // clipboard and view as they were.
            newPwd = AddressServerActionManager.getInstance().resetVendorGroupPassword(vo.getUserName());
        }catch(ServerActionException e){
            ClientUtil.showException(e);
            e.printStackTrace();
            return;
        }
        // The new password goes to the system clipboard, replacing whatever was there, so the user
        // can paste it.
        StringSelection selection = new StringSelection(newPwd);
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection,null);

        // The message puts the new password between two localized strings.
        CommonUI.showMessage(this,PurchasingUtil.getString("VgSgDetailUI.success") +
                newPwd + PurchasingUtil.getString("VgSgDetailUI.resetit"));
        txtPwd.setText(newPwd);
        // Fires the refresh button's listeners as if the user had clicked it.
        buttonPane.getRefreshButton().doClick();
    }
}
