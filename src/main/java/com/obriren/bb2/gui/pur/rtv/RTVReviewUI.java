/*
 * Read-only window showing one RTV approval record: user name, employee ID with a browser button,
 * approval limit, currency, the can-approve-own flag and comments. The constructor lays out the
 * fields through init, and setVO fills them and stores the record. retrieveVO reloads by the
 * stored record's employee ID, so setVO must have stored a record first. The edit button closes
 * this window and opens RTVReviewEditUI on the stored record, and the add button opens a separate
 * add dialog.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.common.RTVApprovalVO;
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

public class RTVReviewUI extends ClientUI implements DetailUI {
    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    /**
     * The update and add buttons wired in init come from this pane.
     */
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,add|close");
    BorderLayout mainPaneLayout = new BorderLayout();
    JPanel pane = new JPanel();
    TableLayout paneLayout = new TableLayout(true);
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
     * Stays null until setVO receives a non-null record; retrieveVO dereferences it, and the edit
     * button passes it to the edit UI.
     */
    RTVApprovalVO vo = null;

    public RTVReviewUI() {
        // Any exception from layout or window setup is shown to the user instead of being thrown,
        // which can leave the window only partly built.
        try {
            init();
            ClientUtil.setHighlightComponent(txtUserName);
            ClientUtil.setupWindow(this);
        } catch (Exception ex) {
            ClientUtil.showException(ex);
        }
    }

    private void init() {
    	txtComments.setRows(3);
        this.setTitle(PurchasingUtil.getString("POReviewUI.RTVApproval"));
        this.setLayout(layout);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.setLayout(mainPaneLayout);
        pane.setBorder(ClientUtil.createTitleBorder(PurchasingUtil.getString("POReviewUI.General"), new Insets(10, 10, 10, 10)));
        pane.setLayout(paneLayout);
        lbUserName.setText(PurchasingUtil.getString("POReviewUI.UserName"));
        lbLimit.setText(PurchasingUtil.getString("POReviewUI.ApproveLimit"));
        jLabel3.setText(PurchasingUtil.getString("POReviewUI.Currency"));
        jLabel4.setText(PurchasingUtil.getString("POReviewUI.CanapproveownPO"));
        lbEmployeeID.setText(PurchasingUtil.getString("POReviewUI.EmployeeID"));
        employeePane.setLayout(borderLayout1);
        btnEmployee.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnEmployee_actionPerformed(e);
            }
        });
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(pane, BorderLayout.CENTER);
        // Labels and their value components are added alternately, in pairs, to the table-laid-out
        // pane.
        pane.add(lbUserName, null);
        pane.add(txtUserName, null);
        pane.add(lbEmployeeID, null);
        pane.add(employeePane, null);
        // The employee ID text takes the centre of its row, with the browser button on its right.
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

        buttonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // This window is disposed before the edit tab opens, so only the edit view of the
                // record stays open.
                dispose();
                MainUI.getInstance().showTab(new RTVReviewEditUI(vo));
            }
        });

        buttonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	// Opens a blank add dialog, independent of the record shown here.
            	ClientUI ui = AddUI.createAddDialog(new RTVReviewAddPane(), PurchasingUtil.getString("RTVReviewActionManager.2AddRTVApproval"));
                MainUI.getInstance().showTab(ui);
            }
        });
    }


    public Object retrieveVO(Object primaryKey) throws ServerActionException {
        // The primaryKey argument is ignored. The key always comes from the stored record's
        // employee ID, so this fails if setVO has not stored a record.
        return PurchasingServerActionManager.getInstance().getRTVApproval(vo.getEmployeeID());
    }

    public Object getLookUpPK(String lookUpText) {
        // This window has no lookup, so lookup text never resolves to a key.
        return null;
    }

    public void setVO(RTVApprovalVO vo) {
        // A null record leaves the fields and the stored record as they were.
        if (vo == null)
            return;
        this.vo = vo;

        txtCurrency.setText(vo.getCurrency());
        txtEmployeeID.setText(vo.getEmployeeID());
        // The browser button is enabled only when the employee ID has non-blank text; for example,
        // an ID of "  " disables it.
        if(vo.getEmployeeID() == null || vo.getEmployeeID().trim().equals("")){
        	btnEmployee.setEnabled(false);
        }else{
        	btnEmployee.setEnabled(true);
        }
        // Requires a non-null approval limit, since its string form is taken directly.
        txtReviewLimit.setText(vo.getApprovalLimit().toString());
        txtUserName.setText(vo.getUserName());
        String can = vo.getCanApproveOwnRTV();
        // The flag shows true only for "y" or "Y"; null or any other value shows false.
        txtCanReviewOwnSO.setValue(can != null && can.equalsIgnoreCase("y"));
        txtComments.setText(vo.getComments());
    }

    void btnEmployee_actionPerformed(ActionEvent e) {
    	// Surrounding spaces are trimmed before the ID is passed to the employee card.
    	String id = txtEmployeeID.getText().trim();
    	EmployeeActionManager.showEmployeeCard(this, id);
    }
}
