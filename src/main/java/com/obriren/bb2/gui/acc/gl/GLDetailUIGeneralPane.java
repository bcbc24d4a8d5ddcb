/*
 * Builds the header panel of a general ledger entry's detail view. It shows read-only fields for
 * transaction number, type, date, customer or employee ID and name, cashier and description. When
 * the company accounting configuration enables approval it also shows approval status, approver
 * and date. The constructor's boolean picks the grid layout, adding category, sequence and
 * attachment fields. setVO fills the fields and records whether the customer ID is an address,
 * which the ID button's listener then reads.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.GeneralLedgerVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.NumberDisplayTextField;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.GLTypeBrowserPane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class GLDetailUIGeneralPane extends JPanel {

    /**
     * Set by setVO and read by the customer button's listener, so that button depends on setVO
     * having been called first.
     */
    GeneralLedgerVO vo;
    JPanel customerPane = new JPanel(new BorderLayout());
    BrowserButton btnCustomerID = new BrowserButton();
    DisplayTextField txtDate = new DisplayTextField();
    DisplayTextField txtTransID = new DisplayTextField();
    DisplayTextField txtCustomerID = new DisplayTextField();
    DisplayTextField txtCustomerName = new DisplayTextField();
    JTextArea txtDescription = new JTextArea(3,0);
    GLTypeBrowserPane txtGlType = new GLTypeBrowserPane();
    DisplayTextField txtCashier = new DisplayTextField();
    DisplayTextField txtStatus = new StatusTextField();
    DisplayTextField txtApprovalBy = new DisplayTextField();
    DisplayTextField txtApprovalDate = new DisplayTextField();

    JPanel jPanel10 = new JPanel();
    JPanel idPane = new JPanel(new TableLayoutEx(new double[]{-1, -2, -1}, new double[]{-2}));

    //if customer id is address id, not show the employee card dialog.
    boolean isAddressId;
    boolean chinaAccount = false;

    DisplayTextField txtGLCategory = new DisplayTextField();
    NumberDisplayTextField txtAttachmentNum = new NumberDisplayTextField();
    NumberDisplayTextField txtSequence = new NumberDisplayTextField();

    public GLDetailUIGeneralPane() {
        // The no-argument constructor uses the layout that includes the category, sequence and
        // attachment fields.
        this(true);
    }

    public GLDetailUIGeneralPane(boolean chinaAccount) {
        customerPane.add(txtCustomerID, BorderLayout.CENTER);
        customerPane.add(btnCustomerID, BorderLayout.EAST);
        // Row 2 is kept for the approval fields that addApprovalInfo may add, and stays empty when
        // approval is off. The description goes in the last row: row 3 normally, or row 4 when a
        // fifth row holds the date, attachment and transaction fields.
        double[] rows = new double[]{-2, -2, -2, -2};
        if (chinaAccount) {
            rows = new double[]{-2, -2, -2, -2, -2};
        }
        // Columns alternate between labels and fields, giving three label/field pairs per row. The
        // constraints below are written as column,row.
        double[] columns = new double[]{-2, -1, -2, -1, -2, -1};
        TableLayoutEx layout = new TableLayoutEx(columns, rows, 5, 0);

        this.setLayout(layout);
        jPanel10.setLayout(new BorderLayout());
        jPanel10.add(new JLabel(AccountingUtil.getString("GLDetailUIGeneralPane.Description")), BorderLayout.NORTH);

        txtDescription.setLineWrap(true);
        txtDescription.setWrapStyleWord(true);
        txtDescription.setEditable(false);
        
        if (chinaAccount) {
            /*Row upper*/
            add(new JLabel(AccountingUtil.getString("GLHomePage.Sequence")), "2,0");
            add(txtSequence, "3,0");

            add(new JLabel(AccountingUtil.getString("GLDetailUIGeneralPane.GLCategory")), "0,0");
            add(txtGLCategory, "1,0");

            add(new JLabel(AccountingUtil.getString("GLDetailUIGeneralPane.TransactionType")), "4,0");
            add(txtGlType, "5,0");

            /*Row middle*/
            add(new JLabel(AccountingUtil.getString("GLHomePageSearchBalanceForEmployee.ID")), "0,1");
            add(customerPane, "1,1");

            add(new JLabel(AccountingUtil.getString("GLDetailUIGeneralPane.CustomerName")), "2,1");
            add(txtCustomerName, "3,1");

            add(new JLabel(AccountingUtil.getString("GLDetailUIGeneralPane.Cashier")), "4,1");
            add(txtCashier, "5,1");

            /*Row lower*/
            add(new JLabel(AccountingUtil.getString("GLHomePage.DateofRecord")), "0,3");
            add(txtDate, "1,3");

            add(new JLabel(AccountingUtil.getString("GLHomePage.AttachmentNum")), "2,3");
            add(txtAttachmentNum, "3,3");

            add(new JLabel(AccountingUtil.getString("GLHomePage.Transaction")), "4,3");
            add(txtTransID, "5,3");

            add(jPanel10, "0,4,l,t");
            // The description spans columns 1 through 5 of the last row, next to its label panel
            // in column 0.
            add(new JScrollPane(txtDescription), "1,4,5,4");
        } else {
            /*Row upper*/
            add(new JLabel(AccountingUtil.getString("GLHomePage.Transaction")), "0,0");
            add(txtTransID, "1,0");

            add(new JLabel(AccountingUtil.getString("GLDetailUIGeneralPane.TransactionType")), "2,0");
            add(txtGlType, "3,0");

            add(new JLabel(AccountingUtil.getString("GLHomePage.DateofRecord")), "4,0");
            add(txtDate, "5,0");

            /*Row middle*/
            add(new JLabel(AccountingUtil.getString("GLHomePageSearchBalanceForEmployee.ID")), "0,1");
            add(customerPane, "1,1");

            add(new JLabel(AccountingUtil.getString("GLDetailUIGeneralPane.CustomerName")), "2,1");
            add(txtCustomerName, "3,1");

            add(new JLabel(AccountingUtil.getString("GLDetailUIGeneralPane.Cashier")), "4,1");
            add(txtCashier, "5,1");

            /*Row lower*/

            add(jPanel10, "0,3,l,t");
            // Without the extra row, the description fills row 3 across columns 1 to 5, directly
            // below the optional approval row.
            add(new JScrollPane(txtDescription), "1,3,5,3");
        }

        // Must run after the grid layout is installed, because it places components into row 2 of
        // that grid.
        addApprovalInfo();
        btnCustomerID.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // The branch uses the isAddressId result from the last setVO call. The same ID
                // field opens the employee card or the customer/vendor address dialog showing all
                // address types.
                if (!isAddressId) {
                    EmployeeActionManager.showEmployeeCard(GLDetailUIGeneralPane.this, vo.getCustomerId());
                } else {
                    CVAddressActionManager.showCustomerVendorAddress(GLDetailUIGeneralPane.this, vo.getCustomerId(), false, Constant.CVAddressType.ALL);
                }

            }
        });
    }

    public void setVO(GeneralLedgerVO vo) {
        this.vo = vo;
        txtDate.setText(ClientUtil.getDateLocalString(vo.getTransactionDate()));
        txtDescription.setText(ClientUtil.getStringWithoutNull(vo.getDescription()));

        // An ID is treated as an address when the address lookup finds it, and otherwise as an
        // employee ID. The name comes from the matching manager.
        isAddressId = CVAddressActionManager.isAddressExistent(vo.getCustomerId());
        String customerName = "";
        if (!isAddressId) {
            customerName = EmployeeActionManager.getEmployeeName(vo.getCustomerId());
        } else {
            customerName = CVAddressActionManager.getNameNotShowDia(vo.getCustomerId());
        }

        txtCustomerID.setText(vo.getCustomerId());
        txtCustomerName.setText(customerName);

        // An empty customer ID blanks both customer fields and disables the ID button, overriding
        // whatever the lookups above returned.
        if (ClientUtil.stringIsEmpty(vo.getCustomerId())) {
            txtCustomerID.setText("");
            txtCustomerName.setText("");
            btnCustomerID.setEnabled(false);
        }

        txtCashier.setText(vo.getLastChangeUser());
        txtTransID.setText(vo.getTransactionNumber());
        txtGlType.setText(vo.getTransactionType());
        txtStatus.setText(vo.getApprovalStatus());
        txtApprovalBy.setText(vo.getApprovedBy());
        // The approval fields are filled even when addApprovalInfo did not add them to the panel.
        txtApprovalDate.setText(ClientUtil.getDateLocalString(vo.getApprovedDate()));
        txtGLCategory.setText(vo.getGlCategory());
        txtAttachmentNum.setText(ClientUtil.getNumberString(vo.getAttachmentNum()));
        txtSequence.setText(ClientUtil.getNumberString(vo.getCategorySequence()));
        // This overwrites the transaction type set a few lines above, so the field ends up showing
        // the type's description.
        txtGlType.setText(vo.getTransactionTypeDescription());
    }

    private void addApprovalInfo() {
        try {
            // The approval setting is fetched from the server each time a pane is built. On
            // ServerActionException the error is shown to the user and the panel is left without
            // the approval row.
            if (CompanySettingServerActionManager.getInstance().getAccountingConfiguration().isUseApprovalGl()) {
                add(new JLabel(AccountingUtil.getString("GLDetailUIGeneralPane.approvalStatus")), "0,2");
                add(txtStatus, "1,2");

                add(new JLabel(AccountingUtil.getString("GLDetailUIGeneralPane.approvalBy")), "2,2");
                add(txtApprovalBy, "3,2");

                add(new JLabel(AccountingUtil.getString("GLDetailUIGeneralPane.approvalDate")), "4,2");
                add(txtApprovalDate, "5,2");
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }
}
