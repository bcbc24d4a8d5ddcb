/*
 * Dialog that edits an approval record's limit, currency and "can approve own work order" flag,
 * with the user name and employee id shown for display. When OK is pressed, editAction checks the
 * fields and writes them into the VO. It then sends the VO to the server, refreshes the list if
 * there is one, and reloads the record. Finally it shows the record in a detail tab and closes.
 * The employee button opens the employee card for the id that is shown.
 */
package com.obriren.bb2.gui.wo.approval;

import com.obriren.bb2.common.WorkOrderApprovalVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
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
import javax.swing.JTextField;

public class WOApprovalEditUI extends ClientUI {
    BorderLayout layout = new BorderLayout();
    ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();
    BorderLayout mainPaneLayout = new BorderLayout();
    JPanel pane = new JPanel();
    TableLayout paneLayout = new TableLayout();
    JLabel lbUserName = new JLabel();
    DisplayTextField txtUserName = new DisplayTextField();
    JLabel lbLimit = new JLabel();
    JTextField txtReviewLimit = new JTextField();
    JLabel jLabel3 = new JLabel();
    CurrencyComboBox cbCurrency = new CurrencyComboBox(false);
    JLabel jLabel4 = new JLabel();
    JLabel lbEmployeeID = new JLabel();
    DisplayTextField txtEmployeeID = new DisplayTextField();
    JPanel employeePane = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    BrowserButton btnEmployee = new BrowserButton();
    /**
     * The same object passed to the constructor is filled in by editAction and sent to the server;
     * the dialog never makes its own copy.
     */
    WorkOrderApprovalVO vo = null;
    JCheckBox cbCanReviewOwnSO=new JCheckBox();
    /**
     * May be null when the dialog is opened right after adding a record; in that case no list is
     * refreshed on save.
     */
    WOApprovalListUI listUI=null;

    public WOApprovalEditUI(WOApprovalListUI listUI, WorkOrderApprovalVO vo) {
        this.vo = vo;
        this.listUI=listUI;
        init();
        // Runs after init, so the components it fills already exist and are laid out.
        setVO(vo);
        ClientUtil.setHighlightComponent(txtUserName);
        ClientUtil.setupWindow(this);
    }

    private void init() {
        this.setTitle(SalesUtil.getString("SOReviewEditUI.UpdateWOApproval"));
        pane.setBorder(ClientUtil.createTitleBorder("",new Insets(10,10,10,10)));

        pane.setLayout(paneLayout);
        lbUserName.setText(SalesUtil.getString("SOReviewEditUI.UserName"));
        lbLimit.setText(SalesUtil.getString("SOReviewEditUI.ApprovalLimit"));
        jLabel3.setText(SalesUtil.getString("SOReviewEditUI.Currency"));
        jLabel4.setText(SalesUtil.getString("SOReviewEditUI.OwnReview"));
        lbEmployeeID.setText(SalesUtil.getString("SOReviewEditUI.EmployeeID"));
        employeePane.setLayout(borderLayout1);
        cbCanReviewOwnSO.setText(SalesUtil.getString("SOReviewEditUI.CanApprovalOwnWO"));

        JPanel mainPane = new JPanel();
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.setLayout(new BorderLayout());
        mainPane.add(pane, BorderLayout.CENTER);
        this.add(mainPane, BorderLayout.CENTER);
        pane.add(lbUserName, null);
        pane.add(txtUserName, null);
        pane.add(lbEmployeeID, null);
        pane.add(employeePane, null);
        employeePane.add(btnEmployee, BorderLayout.EAST);
        btnEmployee.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnEmployee_actionPerformed(e);
            }
        });

        employeePane.add(txtEmployeeID, BorderLayout.CENTER);
        pane.add(lbLimit, null);
        pane.add(txtReviewLimit, null);
        pane.add(jLabel3, null);
        pane.add(cbCurrency, null);
        pane.add(jLabel4, null);
        pane.add(cbCanReviewOwnSO,null);
        this.add(buttonPane, BorderLayout.SOUTH);
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                editAction();
            }
        });
        ClientUtil.setUpdateHighlightBorder(this);
    }

    void btnEmployee_actionPerformed(ActionEvent e) {
    	// Uses the id currently shown in the field, which setVO filled from the record.
    	String id = txtEmployeeID.getText().trim();
        EmployeeActionManager.showEmployeeCard(this,id);
    }

    private void setVO(WorkOrderApprovalVO vo) {
        if (vo != null) {
            cbCurrency.setSelectedItem(vo.getCurrency());
            txtEmployeeID.setText(vo.getEmployeeId());
            txtReviewLimit.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getApprovalLimit()));
            txtUserName.setText(vo.getUserName());
            // The flag is stored as a string: only "Y" checks the box, and any other value leaves
            // it unchecked. The getter must not return null, because equals is called on its
            // result.
            cbCanReviewOwnSO.setSelected(vo.getCanApproveOwnWorkOrder().equals("Y"));
        }
    }


    private void editAction() {
        // Fields are trimmed before the checks, so the emptiness tests below look at trimmed text.
        ClientUtil.trimWindowTextFields(this);
        // if everything is fine then send data to server
        if (txtUserName.getText().equals("")) {
            CommonUI.showMessage(this, SalesUtil.getString("SOReviewEditUI.Pleaseinputusername"));
            return ;
        }else if (cbCurrency.getSelectedItem()==null){
            CommonUI.showMessage(this, SalesUtil.getString("SOReviewEditUI.Pleaseselectcurrency"));
            return ;
        }else if (txtEmployeeID.getText().equals("")){
            CommonUI.showMessage(this, SalesUtil.getString("SOReviewEditUI.PleaseinputemployeeID"));
            return ;
        }
        // If the limit is not accepted as a number, the method returns before any field is copied
        // into vo.
        if (!ClientUtil.isDoubleDigit(SalesUtil.getString("SOReviewEditUI.ApprovalLimit"), txtReviewLimit, this)) {
            return;
        }
        // Values are copied into vo only after every check passes, so a rejected form leaves the
        // record untouched.
        vo.setCurrency(cbCurrency.getSelectedItem().toString());
        vo.setApprovalLimit(new BigDecimal(ClientUtil.getStringNumber(txtReviewLimit.getText())));
        // The checkbox is mapped back to the same "Y"/"N" encoding that setVO reads.
        if (cbCanReviewOwnSO.isSelected()) {
        	vo.setCanApproveOwnWorkOrder("Y");
        }else {
        	vo.setCanApproveOwnWorkOrder("N");
        }
        try {
            WorkOrderApprovalVO review = WorkOrderServerActionManager.getInstance().updateWorkOrderApproval(vo);
            // The list's refresh action is fired with a null event so the list shows the updated
            // record.
            if (listUI!=null)
                listUI.getActionManager().getRefreshAction().actionPerformed(null);
            // The record is read again from the server by employee id, so the detail tab shows
            // what was stored rather than the local object.
            review = WorkOrderServerActionManager.getInstance().getWorkOrderApprovalByEmployeeId(review.getEmployeeId());
            WOApprovalUI ui=new WOApprovalUI();
            ui.setVO(review);
            MainUI.getInstance().showTab(ui);
            // The dialog closes only on success. After a ServerActionException it stays open
            // showing the error, but vo already holds the edited values.
            this.dispose();
        } catch (ServerActionException ex) {
            CommonUI.showException(this, ex);
        }
    }

}
