/*
 * Edit window for one sales-order review record: employee id, user name, review limit, currency
 * and whether the employee may review their own sales orders. The constructor builds the form and
 * fills it from the VO. On OK, add validates the fields, copies them into that same VO, sends it
 * to the sales server, refreshes the originating list if one was given, opens the saved record in
 * a read-only SOReviewUI tab and closes itself. The VO is updated before the server call, so
 * whoever holds it sees the edited values even when the save fails.
 */
package com.obriren.bb2.gui.sales.control;

import com.obriren.bb2.common.SalesOrderReviewVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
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

public class SOReviewEditUI extends ClientUI
{
    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    ButtonPane buttonPane = ButtonPaneFactory.createStandardEditUIButtonPane();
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
     * Record being edited; add writes the form into it and sends it to the server.
     */
    SalesOrderReviewVO vo = null;
    JCheckBox cbCanReviewOwnSO = new JCheckBox();
    /**
     * List to refresh after a save; SOReviewAddPane and SOReviewUI both pass null here.
     */
    SOReviewListUI listUI = null;

    public SOReviewEditUI(SOReviewListUI listUI, SalesOrderReviewVO vo) 
    {
        this.vo = vo;
        this.listUI = listUI;
        // An exception in any of these steps is printed and the steps after it are skipped.
        try {
            init();
            setVO(vo);
            ClientUtil.setHighlightComponent(txtUserName);
            ClientUtil.setupWindow(this);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    private void init() 
    {
        setTitle(SalesUtil.getString("SOReviewEditUI.Title")); 
        this.setLayout(layout);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.setLayout(mainPaneLayout);
        pane.setBorder(ClientUtil.createTitleBorder("", new Insets(10, 10, 10, 10))); 
        pane.setLayout(paneLayout);
        lbUserName.setText(SalesUtil.getString("SOReviewEditUI.UserName")); 
        lbLimit.setText(SalesUtil.getString("SOReviewEditUI.ReviewLimit")); 
        jLabel3.setText(SalesUtil.getString("SOReviewEditUI.Currency")); 
        jLabel4.setText(SalesUtil.getString("SOReviewEditUI.OwnReview")); 
        lbEmployeeID.setText(SalesUtil.getString("SOReviewEditUI.EmployeeID")); 
        employeePane.setLayout(borderLayout1);
        cbCanReviewOwnSO.setBorder(BorderFactory.createEmptyBorder(2, 1, 2, 2));
        cbCanReviewOwnSO.setText(SalesUtil.getString("SOReviewEditUI.Canreviewownsalesorder")); 
        this.add(mainPane,  BorderLayout.CENTER);
        mainPane.add(pane, BorderLayout.CENTER);
        // Labels and fields are added in alternating pairs; this add order sets the order they
        // appear in.
        pane.add(lbUserName, null);
        pane.add(txtUserName, null);
        pane.add(lbEmployeeID, null);
        pane.add(employeePane, null);
        employeePane.add(btnEmployee, BorderLayout.EAST);
        employeePane.add(txtEmployeeID,  BorderLayout.CENTER);
        pane.add(lbLimit, null);
        pane.add(txtReviewLimit, null);
        pane.add(jLabel3, null);
        pane.add(cbCurrency, null);
        pane.add(jLabel4, null);
        pane.add(cbCanReviewOwnSO, null);
        this.add(buttonPane, BorderLayout.SOUTH);
        // OK runs add, which only closes the window when the save succeeds.
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) 
            {
                add();
            }
        });
        ClientUtil.setUpdateHighlightBorder(this);
    }

    private void setVO(SalesOrderReviewVO vo) 
    {
        // A null VO leaves the form empty and keeps the current record.
        if (vo != null) {
            this.vo = vo;
            cbCurrency.setSelectedItem(vo.getCurrency());
            txtEmployeeID.setText(vo.getEmployeeId());
            // The employee browse button is enabled only for a non-blank id; an id of three spaces
            // disables it.
            if (vo.getEmployeeId() != null && !vo.getEmployeeId().trim().equals(""))
                btnEmployee.setEnabled(true);
            else
                btnEmployee.setEnabled(false);
            // Shown with BigDecimal.toString, so a limit with scale 2 such as 1500.50 appears as
            // 1500.50; the VO must carry a non-null limit here.
            txtReviewLimit.setText(vo.getReviewLimit().toString());
            txtUserName.setText(vo.getUserName());
            String can = vo.getCanReviewOwnSalesOrder();
            // The flag is stored as text: Y or y ticks the box, and null or any other value leaves
            // it clear.
            cbCanReviewOwnSO.setSelected(can != null && can.equalsIgnoreCase("y"));
        }
    }

    private void add() 
    {
        // Runs before the checks below so they test the trimmed text.
        ClientUtil.trimWindowTextFields(this);
        // Checks run in the order user name, currency, employee id, limit; the first failure shows
        // its message and returns without saving.
        if (txtUserName.getText().equals("")) {
            CommonUI.showMessage(this, SalesUtil.getString("SOReviewEditUI.Pleaseinputusername")); 
            return;
        }
        if (cbCurrency.getSelectedItem() == null) {
            CommonUI.showMessage(this, SalesUtil.getString("SOReviewEditUI.Pleaseselectcurrency")); 
            return;
        }
        if (txtEmployeeID.getText().equals("")) {
            CommonUI.showMessage(this, SalesUtil.getString("SOReviewEditUI.PleaseinputemployeeID")); 
            return;
        }
        if (!ClientUtil.isDoubleDigit(SalesUtil.getString("SOReviewEditUI.ReviewLimit"), txtReviewLimit, this)) 
            return;
        vo.setUserName(txtUserName.getText());
        vo.setCurrency(cbCurrency.getSelectedItem().toString());
        vo.setEmployeeId(txtEmployeeID.getText());
        vo.setReviewLimit(new BigDecimal(ClientUtil.getStringNumber(txtReviewLimit.getText())));
        // Stores Y when ticked and an empty string rather than null when clear; setVO reads either
        // non-Y value back as unticked.
        if (cbCanReviewOwnSO.isSelected())
            vo.setCanReviewOwnSalesOrder("Y");
        else
            vo.setCanReviewOwnSalesOrder("");
        try {
            // The tab opened next shows the record returned by the server, not the locally edited
            // VO.
            SalesOrderReviewVO review = SalesServerActionManager.getInstance().updateSalesOrderControl(vo);
            // The refresh is triggered with a null event and is skipped when no list was supplied.
            if (listUI != null)
                listUI.actionManager.getRefreshAction().actionPerformed(null);
            SOReviewUI ui = new SOReviewUI();
            ui.setVO(review);
            MainUI.getInstance().showTab(ui);
            this.dispose();
        }
        catch (ServerActionException ex) {
            ex.printStackTrace();
            CommonUI.showException(this, ex);
        }
    }

}
