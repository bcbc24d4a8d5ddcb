/*
 * Read-only detail view of one purchase order approval: setVO copies the record into display
 * fields, and the buttons lead on to editing it, adding a new approval or opening the employee
 * card. retrieveVO reloads by the employee ID of the value already held, so a view must be filled
 * through setVO before a reload can work.
 */
package com.obriren.bb2.gui.pur.control;

import com.obriren.bb2.common.PurchaseOrderApprovalVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class POReviewUI extends ClientUI implements DetailUI {

    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,add|close");
    BorderLayout mainPaneLayout = new BorderLayout();
    JPanel pane = new JPanel();
    TableLayout paneLayout = new TableLayout(false);
    JLabel lbUserName = new JLabel();
    DisplayTextField txtUserName = new DisplayTextField();
    JLabel lbLimit = new JLabel();
    DisplayTextField txtReviewLimit = new DisplayTextField();
    JLabel jLabel3 = new JLabel();
    DisplayTextField txtCurrency = new DisplayTextField();
    JLabel jLabel4 = new JLabel();
    BooleanTextField txtCanReviewOwnSO = new BooleanTextField();
    JLabel lbEmployeeID = new JLabel();
    DisplayTextField txtEmployeeID = new DisplayTextField();
    JPanel employeePane = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    BrowserButton btnEmployee = new BrowserButton();
    JTextAreaLabel txtComments = new JTextAreaLabel();

    /**
     * Holds the record on show; only setVO assigns it, the edit button and retrieveVO read it, and
     * it stays null until a non-null value is given.
     */
    PurchaseOrderApprovalVO vo = null;

    /**
     * Any exception from building the form is shown to the user rather than thrown, so the
     * constructor returns an object even if init stopped partway.
     */
    public POReviewUI() {
        try {
            init();
            ClientUtil.setHighlightComponent(txtUserName);
            ClientUtil.setupWindow(this);
        } catch (Exception ex) {
            ClientUtil.showException(ex);
        }
    }

    private void init() {
        setTitle(PurchasingUtil.getString("POReviewUI.Title"));
        this.setLayout(layout);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.setLayout(mainPaneLayout);

        pane.setBorder(ClientUtil.createTitleBorder(PurchasingUtil.getString("POReviewUI.General"),
                new Insets(10, 10, 10, 10)));
        pane.setLayout(paneLayout);
        lbUserName.setText(PurchasingUtil.getString("POReviewUI.UserName"));
        lbLimit.setText(PurchasingUtil.getString("POReviewUI.ApproveLimit"));
        jLabel3.setText(PurchasingUtil.getString("POReviewUI.Currency"));
        jLabel4.setText(PurchasingUtil.getString("POReviewUI.CanapproveownPO"));
        lbEmployeeID.setText(PurchasingUtil.getString("POReviewUI.EmployeeID"));
        employeePane.setLayout(borderLayout1);
        btnEmployee.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnEmployee_actionPerformed(e);
            }
        });
        // Labels and fields are added to the TableLayout pane as consecutive pairs with no
        // constraints, so a new row needs its label and field added together at the intended
        // point.
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(pane, BorderLayout.CENTER);
        pane.add(lbUserName, null);
        pane.add(txtUserName, null);

        pane.add(lbEmployeeID, null);
        // The employee ID sits in a nested panel so the browse button stays on the east side of
        // the text field.
        pane.add(employeePane, null);
        employeePane.add(btnEmployee, BorderLayout.EAST);
        employeePane.add(txtEmployeeID, BorderLayout.CENTER);

        pane.add(lbLimit, null);
        pane.add(txtReviewLimit, null);

        pane.add(jLabel3, null);
        pane.add(txtCurrency, null);

        pane.add(jLabel4, null);
        pane.add(txtCanReviewOwnSO, null);

        pane.add(new JLabel(PurchasingUtil.getString("POReviewUI.Comments")), null);
        pane.add(new JScrollPane(txtComments), null);
        this.add(buttonPane, BorderLayout.SOUTH);

        // The edit handler disposes this view first, then opens the edit tab on the same value
        // object held in vo.
        buttonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                POReviewUI.this.dispose();
                MainUI.getInstance().showTab(new POReviewEditUI(null, vo));
            }

        });

        buttonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
                // The add dialog is built on a new POReviewAddPane and does not use the record
                // shown here.
                ClientUI ui = AddUI.createAddDialog(new POReviewAddPane(), PurchasingUtil.getString("POReviewHomePage.AddPOApprovalTitle"));
                MainUI.getInstance().showTab(ui);
            }

        });
    }


    /**
     * The key argument is ignored; the record is fetched again by the employee ID of the current
     * vo.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        return PurchasingServerActionManager.getInstance().getPurchaseOrderApprovalByEmployeeId(vo.getEmployeeId());
    }

    /**
     * No lookup from text to a key is offered here: every input maps to null.
     */
    public Object getLookUpPK(String text) {
        return null;
    }

    /**
     * A null argument leaves both the held value and the displayed fields untouched.
     */
    public void setVO(PurchaseOrderApprovalVO vo) {
        if (vo != null) {
            this.vo = vo;
            txtCurrency.setText(vo.getCurrency());
            txtEmployeeID.setText(vo.getEmployeeId());
            // The browse button is enabled only when the ID has non-blank content; an ID of only
            // spaces disables it.
            if (vo.getEmployeeId() != null && !vo.getEmployeeId().trim().equals("")) {
                btnEmployee.setEnabled(true);
            } else {
                btnEmployee.setEnabled(false);
            }
            txtReviewLimit.setText(ClientUtil.getNumberString(vo.getApproveLimit()));
            txtUserName.setText(vo.getUserName());
            String can = vo.getCanApproveOwnPurchaseOrder();
            // Only "y" or "Y" shows as true; null, "n" or any other text shows false.
            txtCanReviewOwnSO.setValue(can != null && can.equalsIgnoreCase("y"));
            txtComments.setText(vo.getComments());
        }
    }

    /**
     * The ID is read back from the text field and trimmed, so surrounding spaces from the stored
     * value are dropped before the card is opened.
     */
    void btnEmployee_actionPerformed(ActionEvent e) {
        String id = txtEmployeeID.getText().trim();
        EmployeeActionManager.showEmployeeCard(this, id);
    }

}
