/*
 * Edit window for one purchase order approval: user name, employee ID, approval limit, currency,
 * the flag for approving one's own orders, and comments. The constructor builds the form, then
 * fills it from the given record. The OK button runs add, which validates the form, writes the
 * values back into that same record and sends it to the purchasing server. After a save it
 * refreshes the owning list when there is one, opens an approval tab for the server's answer and
 * closes this window.
 */
package com.obriren.bb2.gui.pur.control;

import com.obriren.bb2.common.PurchaseOrderApprovalVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * edit PO review UI
 */
public class POReviewEditUI extends ClientUI {
    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    ButtonPane buttonPane = ButtonPaneFactory.
                            createStandardEditWithoutCloseUIButtonPane();
    BorderLayout mainPaneLayout = new BorderLayout();
    JPanel pane = new JPanel();
    TableLayout paneLayout = new TableLayout(true);
    JLabel lbUserName = new JLabel();
    JTextField txtUserName = new JTextField();
    JLabel lbLimit = new JLabel();
    JTextField txtReviewLimit = new JTextField();
    JLabel jLabel3 = new JLabel();
    CurrencyComboBox cbCurrency = new CurrencyComboBox(false);
    JLabel jLabel4 = new JLabel();
    JLabel lbEmployeeID = new JLabel();
    JTextField txtEmployeeID = new JTextField();
    JPanel employeePane = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    BrowserButton btnEmployee = new BrowserButton();
    /**
     * Record being edited; set by the constructor and overwritten field by field on save, so it
     * must be non-null when OK is pressed.
     */
    PurchaseOrderApprovalVO vo = null;
    JCheckBox cbCanReviewOwnSO = new JCheckBox();
    JTextArea txtComments = new JTextArea();
    /**
     * Null when opened from the add pane; then no list refresh happens after saving.
     */
    POReviewListUI listUI = null;

    public POReviewEditUI(POReviewListUI listUI, PurchaseOrderApprovalVO vo) {
        this.vo = vo;

        this.listUI = listUI;

        try {
            init();

            // Filling runs after init so every component exists; an exception in either is shown
            // rather than thrown to the caller.
            setVO(vo);
        } catch (Exception ex) {
            ClientUtil.showException(ex);
        }
    }


    private void init() {
        txtComments.setRows(3);

        // User name and employee ID come only from the record and cannot be typed, so the
        // emptiness checks in add test what setVO loaded.
        txtUserName.setEditable(false);

        txtEmployeeID.setEditable(false);

        setTitle(PurchasingUtil.getString("POReviewEditUI.Title"));

        setLayout(layout);

        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

        mainPane.setLayout(mainPaneLayout);

        pane.setBorder(ClientUtil.createTitleBorder("", new Insets(10, 10, 10,
                10)));

        pane.setLayout(paneLayout);

        lbUserName.setText(PurchasingUtil.getString("POReviewEditUI.UserName"));

        lbLimit.setText(PurchasingUtil.getString(
                "POReviewEditUI.ApprovalLimit"));

        jLabel3.setText(PurchasingUtil.getString("POReviewEditUI.Currency"));

        jLabel4.setText(PurchasingUtil.getString("POReviewEditUI.ApproveOwn"));

        lbEmployeeID.setText(PurchasingUtil.getString(
                "POReviewEditUI.EmployeeID"));

        employeePane.setLayout(borderLayout1);

        cbCanReviewOwnSO.setBorder(BorderFactory.createEmptyBorder(2, 1, 2, 2));

        cbCanReviewOwnSO.setText(PurchasingUtil.getString(
                            "POReviewEditUI.CanApproveOwnPO"));

        this.add(mainPane, BorderLayout.CENTER);

        mainPane.add(pane, BorderLayout.CENTER);

        pane.add(lbUserName, null);

        pane.add(txtUserName, null);

        pane.add(lbEmployeeID, null);

        pane.add(employeePane, null);

        employeePane.add(btnEmployee, BorderLayout.EAST);

        employeePane.add(txtEmployeeID, BorderLayout.CENTER);

        pane.add(lbLimit, null);

        pane.add(txtReviewLimit, null);

        pane.add(jLabel3, null);

        pane.add(cbCurrency, null);

        pane.add(jLabel4, null);

        pane.add(cbCanReviewOwnSO, null);

        pane.add(new JLabel(PurchasingUtil.getString(
                                    "POReviewEditUI.Comments")));

        pane.add(new JScrollPane(txtComments));

        this.add(buttonPane, BorderLayout.SOUTH);

        btnEmployee.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnEmployee_actionPerformed(e);
            }
        });

        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                add();
            }
        });

        ClientUtil.setupWindow(this);

        ClientUtil.setUpdateHighlightBorder(this);
    }


    /**
     * Opens the employee card for the shown employee ID; setVO disables the button when that ID is
     * blank.
     */
    void btnEmployee_actionPerformed(ActionEvent e) {
        String id = txtEmployeeID.getText().trim();

        EmployeeActionManager.showEmployeeCard(this, id);
    }


    private void setVO(PurchaseOrderApprovalVO vo) {
        // A null record leaves the form as init built it.
        if (vo != null) {
            this.vo = vo;

            cbCurrency.setSelectedItem(vo.getCurrency());
            txtEmployeeID.setText(vo.getEmployeeId());

            if ((vo.getEmployeeId() == null) ||
                    vo.getEmployeeId().trim().equals("")) {
                btnEmployee.setEnabled(false);
            } else {
                btnEmployee.setEnabled(true);
            }

            txtReviewLimit.setText(ClientUtil.getNumberString(vo.
                    getApproveLimit()));
            txtUserName.setText(vo.getUserName());

            // Any case of "y" ticks the box: "Y" and "y" do, while null, empty or "N" leave it
            // cleared.
            String can = vo.getCanApproveOwnPurchaseOrder();
            cbCanReviewOwnSO.setSelected((can != null) &&
                                         can.equalsIgnoreCase("y"));
            txtComments.setText(vo.getComments());
        }
    }


    private void add() {
        // Checks run in a fixed order and stop at the first failure with a message: user name,
        // currency, employee ID, a non-empty limit, then the limit check in
        // ClientUtil.isDoubleDigit.
        ClientUtil.trimWindowTextFields(this);

        if (txtUserName.getText().equals("")) {
            CommonUI.showMessage(this,
                                 SalesUtil.getString(
                    "SOReviewEditUI.Pleaseinputusername"));

            return;
        }

        if (cbCurrency.getSelectedItem() == null) {
            CommonUI.showMessage(this,
                                 SalesUtil.getString(
                    "SOReviewEditUI.Pleaseselectcurrency"));

            return;
        }

        if (txtEmployeeID.getText().equals("")) {
            CommonUI.showMessage(this,
                                 SalesUtil.getString(
                    "SOReviewEditUI.PleaseinputemployeeID"));

            return;
        }

        if (txtReviewLimit.getText().equals("")) {
            CommonUI.showMessage(this,
                                 SalesUtil.getString(
                    "SOReviewEditUI.Pleaseinputreviewlimit"));

            return;
        }

        if (!ClientUtil.isDoubleDigit(PurchasingUtil.getString(
                        "POReviewEditUI.ApprovalLimit"), txtReviewLimit, this,
                                      false)) {
            return;
        }

        vo.setUserName(txtUserName.getText());
        vo.setCurrency(cbCurrency.getSelectedItem().toString());
        vo.setEmployeeId(txtEmployeeID.getText());
        vo.setComments(txtComments.getText());
        // The limit is stored as a BigDecimal parsed from the text after it passes through
        // ClientUtil.getStringNumber.
        vo.setApproveLimit(new BigDecimal(ClientUtil.getStringNumber(
                txtReviewLimit.getText())));

        // The flag is written as "Y" when ticked and as an empty string otherwise, never as "N".
        if (cbCanReviewOwnSO.isSelected()) {
            vo.setCanApproveOwnPurchaseOrder("Y");
        } else {
            vo.setCanApproveOwnPurchaseOrder("");
        }

        try {
            // The tab shows the record the server returns, not the edited one, and the list
            // refresh happens before the tab opens.
            PurchaseOrderApprovalVO review = PurchasingServerActionManager
                    .getInstance().updatePurchaseOrderApproval(vo);

            if (listUI != null) {
                // The refresh is triggered by calling the list's refresh action directly with a
                // null event.
                listUI.actionManager.getRefreshAction().actionPerformed(null);
            }

            POReviewUI ui = new POReviewUI();
            ui.setVO(review);

            MainUI.getInstance().showTab(ui);

            // The window closes only after a successful save; a ServerActionException is printed
            // and shown, and the window stays open with the entered values.
            this.dispose();
        } catch (ServerActionException ex) {
            ex.printStackTrace();
            CommonUI.showException(this, ex);
        }
    }
}
