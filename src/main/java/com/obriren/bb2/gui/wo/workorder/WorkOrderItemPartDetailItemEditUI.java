/*
 * Dialog for editing one issue line of a work order item's part detail, opened from a parent edit
 * window that is refreshed after a save. setUIData copies a result into the form and keeps it, and
 * pressing OK runs doOKAction. doOKAction first lets setVOProperties validate the fields and write
 * them into the issue's value object. It then sends that object to the server and refreshes the
 * parent, resetting the parent's lastEditItemNumber, before closing. Work order numbers, item
 * numbers and issued quantity are read-only; quantity, serial, lot, cost and description can be
 * edited. The costs sit behind permission panels keyed on VIEW_INVENTORY_COST.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.WorkOrderItemIssueVO;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemPartDetailItemResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.PermissionPanel;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.OnHandBrowserPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class WorkOrderItemPartDetailItemEditUI extends ClientUI {
    /**
     * The parent is stored before init so it is already set when the OK handler runs; the window
     * is set up by ClientUtil only after the title is in place.
     */
    public WorkOrderItemPartDetailItemEditUI(WorkOrderItemPartDetailEditUI _ui) {
        ui = _ui;
        init();
        this.setTitle(WorkOrderUtil.getString(
                "WorkOrderItemPartDetailItemEditUI.UpdatePartItem"));
        ClientUtil.setupWindow(this);
    }

    /**
     * A null result is ignored and leaves the form and the stored issue unchanged. Otherwise the
     * result is kept so doOKAction can later reach its value object and keys.
     */
    public void setUIData(WorkOrderItemPartDetailItemResult _issue) {
        if (_issue == null)
            return;
        issue = _issue;

        partPane.setBB2Part(_issue.getPartPk(), _issue.getPartFrom());
        txtAvgCost.setText(_issue.getAvgCost());
        txtStdCost.setText(_issue.getStdCost());
        txtCost.setText(ClientUtil.getNumberString(_issue.getCost()));
        txtDescription.setText(_issue.getDescription());
        // The item number is held as an object and turned into text with toString, so the issue
        // key must carry a non-null item number.
        txtItemNumber.setText(_issue.getItemIssuePk().getItemNumber().toString());
        txtLotNumber.setText(_issue.getLot());
        // The on-hand component gets a new part value from the same key and part-from value as the
        // part pane, plus the on-hand figure from the result.
        txtOnhand.setBB2Part(new BB2Part(_issue.getPartPk(), _issue.getPartFrom()),
                             _issue.getOnhand());
        txtQty.setText(ClientUtil.getNumberString(_issue.getQuantity()));
        txtQtyIssued.setText(ClientUtil.getNumberString(_issue.getQuantityIssued()));
        txtSerialNumber.setText(_issue.getSerial());
        txtWOItemNumber.setText(_issue.getItemIssuePk().getWorkOrderItemNumber());
        txtWONumber.setText(_issue.getItemIssuePk().getWorkOrderNumber());
    }

    /**
     * Returns false without changing the value object when the value object is null, quantity or
     * cost is not numeric, or the new quantity is smaller in magnitude than the issued quantity.
     * It returns true only after all fields are copied. A false result tells doOKAction to leave
     * the dialog open and skip the server call.
     */
    private boolean setVOProperties(WorkOrderItemIssueVO _issue) {
        if (_issue == null)
            return false;

        // Quantity and cost are both checked with ClientUtil.isDoubleDigit before any parsing, so
        // the BigDecimal constructors below only get text that passed that check. The quantity
        // check also passes an extra true flag.
        if (!ClientUtil.isDoubleDigit(WorkOrderUtil.getString(
                "WorkOrderItemPartDetailItemEditUI.Quantity"), txtQty, this, true))
            return false;

        if (!ClientUtil.isDoubleDigit(WorkOrderUtil.getString(
                "WorkOrderItemPartDetailItemEditUI.IssuedAvgCostPerUnit"),
                                      txtCost, this))
            return false;

        // Text fields in the window are trimmed before any of them is read, so the stored serial,
        // lot and description carry no surrounding spaces.
        ClientUtil.trimWindowTextFields(this);

        // The description is written before the quantity check, so a save rejected by that check
        // still leaves the new description on the value object.
        _issue.setDescription(txtDescription.getText());

        // The quantity may not be smaller than the quantity already issued.
        java.math.BigDecimal qty = new java.math.BigDecimal(
                txtQty.getText().replaceAll(",", ""));
        // Absolute values are compared against the issued quantity the value object already holds,
        // so sign does not matter: a quantity of 3 against an issued quantity of -5 gives 3 < 5
        // and the save is refused, while 5 against -5 is allowed.
        if (qty.abs().compareTo(_issue.getIssueQuantity().abs()) < 0) {
            CommonUI.showMessage(this, WorkOrderUtil.getString(
                    "WorkOrderItemPartDetailItemEditUI.QuantitymustLargethanIssueQuantity"));
            return false;
        }

        _issue.setQuantity(qty);
        // The issued quantity comes from a read-only field that setUIData filled, so it only puts
        // the displayed figure back on the object. Commas are stripped because the BigDecimal
        // constructor rejects grouping separators, for example "1,250.5" becomes 1250.5.
        _issue.setIssueQuantity(new
                                java.math.BigDecimal(
                txtQtyIssued.getText().replaceAll(",", "")));

        _issue.setSerial(txtSerialNumber.getText());
        _issue.setLot(txtLotNumber.getText());

        // Cost is parsed the same way with commas removed, since the field may show a grouped
        // number.
        _issue.setCost(new java.math.BigDecimal(
                txtCost.getText().replaceAll(",", "")));

        return true;
    }

    /**
     * Builds the single "General" tab. Most layouts get a 10-pixel horizontal gap, and main pane
     * rows are added as label and component pairs. The OK button is wired to doOKAction.
     */
    private void init() {
        this.setLocale(java.util.Locale.getDefault());
        this.setLayout(layout);
        // Key fields are made read-only so they can only change through setUIData and never
        // through the form.
        txtItemNumber.setEditable(false);
        txtWOItemNumber.setPreferredSize(new Dimension(60, 22));
        txtWOItemNumber.setEditable(false);
        jPanel10.setLayout(borderLayout8);
        borderLayout8.setHgap(10);
        gridLayout2.setHgap(10);
        borderLayout7.setHgap(10);
        jLabel9.setText(WorkOrderUtil.getString(
                "WorkOrderItemPartDetailItemEditUI.WOItem"));
        borderLayout1.setHgap(10);
        mainPane.setLayout(mainPaneLayout);
        jPanel7.setLayout(borderLayout3);
        jPanel1.setLayout(borderLayout1);
        jPanel6.setLayout(gridLayout1);
        jLabel6.setText(WorkOrderUtil.getString(
                "WorkOrderItemPartDetailItemEditUI.IssuedAvgCostPerUnit"));
        jLabel5.setText(WorkOrderUtil.getString(
                "WorkOrderItemPartDetailItemEditUI.Traceable"));
        jLabel4.setText(WorkOrderUtil.getString(
                "WorkOrderItemPartDetailItemEditUI.QtyIssued"));
        jLabel8.setText(WorkOrderUtil.getString(
                "WorkOrderItemPartDetailItemEditUI.Description"));
        jLabel12.setText(WorkOrderUtil.getString(
                "WorkOrderItemPartDetailItemEditUI.Serial"));
        jPanel4.setLayout(gridLayout2);
        jLabel1.setText(WorkOrderUtil.getString(
                "WorkOrderItemPartDetailItemEditUI.WO"));
        jLabel3.setText(WorkOrderUtil.getString(
                "WorkOrderItemPartDetailItemEditUI.Quantity"));
        jLabel13.setText(WorkOrderUtil.getString(
                "WorkOrderItemPartDetailItemEditUI.Lot"));
        jPanel3.setLayout(borderLayout5);
        gridLayout1.setHgap(10);
        jLabel2.setText(WorkOrderUtil.getString(
                "WorkOrderItemPartDetailItemEditUI.Part"));
        borderLayout4.setHgap(10);
        txtWONumber.setEditable(false);
        jPanel2.setLayout(borderLayout6);
        jPanel5.setLayout(borderLayout2);
        jPanel8.setLayout(borderLayout4);
        borderLayout2.setHgap(0);
        jLabel11.setText(WorkOrderUtil.getString(
                "WorkOrderItemPartDetailItemEditUI.Onhand"));
        borderLayout3.setHgap(10);
        borderLayout3.setVgap(0);
        borderLayout5.setHgap(10);
        borderLayout6.setHgap(10);
        jPanel9.setLayout(borderLayout7);
        jLabel10.setText(WorkOrderUtil.getString(
                "WorkOrderItemPartDetailItemEditUI.Item"));
        jTabbedPane1.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        txtOnhand.setPreferredSize(new Dimension(80, 22));
        // Buttons go along the bottom and the tabbed pane fills the rest of the window.
        this.add(buttonPane, java.awt.BorderLayout.SOUTH);
        this.add(jTabbedPane1, java.awt.BorderLayout.CENTER);
        jTabbedPane1.add(mainPane,
                         WorkOrderUtil.getString(
                "WorkOrderItemPartDetailItemEditUI.General"));
        // Each pair of mainPane.add calls forms one row, a label followed by its component. The
        // work order row combines the number, its detail button and, on the right, the work order
        // item and item numbers.
        mainPane.add(jLabel1, null);
        mainPane.add(jPanel1, null);
        jPanel5.add(txtWONumber, java.awt.BorderLayout.CENTER);
        jPanel5.add(btnWODetail, java.awt.BorderLayout.EAST);
        jPanel1.add(jPanel6, java.awt.BorderLayout.EAST);
        jPanel1.add(jPanel5, java.awt.BorderLayout.CENTER);
        jPanel7.add(jLabel9, java.awt.BorderLayout.WEST);
        jPanel7.add(txtWOItemNumber, java.awt.BorderLayout.CENTER);
        jPanel6.add(jPanel7, null);
        jPanel6.add(jPanel8, null);
        jPanel8.add(jLabel10, java.awt.BorderLayout.WEST);
        jPanel8.add(txtItemNumber, java.awt.BorderLayout.CENTER);
        mainPane.add(jLabel2, null);
        mainPane.add(partPane, null);
        mainPane.add(jLabel3, null);
        mainPane.add(txtQty, null);
        mainPane.add(jLabel4, null);
        mainPane.add(jPanel3, null);
        jPanel3.add(txtQtyIssued, java.awt.BorderLayout.CENTER);
        txtQtyIssued.setEditable(false);
        jPanel3.add(jPanel2, java.awt.BorderLayout.EAST);
        jPanel2.add(jLabel11, java.awt.BorderLayout.WEST);
        jPanel2.add(txtOnhand, java.awt.BorderLayout.CENTER);
        mainPane.add(jLabel5, null);
        mainPane.add(jPanel4, null);
        jPanel9.add(jLabel12, java.awt.BorderLayout.WEST);
        jPanel9.add(txtSerialNumber, java.awt.BorderLayout.CENTER);
        jPanel4.add(jPanel9, null);
        jPanel4.add(jPanel10, null);
        jPanel10.add(jLabel13, java.awt.BorderLayout.WEST);
        jPanel10.add(txtLotNumber, java.awt.BorderLayout.CENTER);
        mainPane.add(jLabel6, null);

        // The editable cost field is wrapped in a permission panel keyed on VIEW_INVENTORY_COST,
        // like the average and standard cost displays that follow.
        mainPane.add(new PermissionPanel("VIEW_INVENTORY_COST", txtCost),
                     null);
        mainPane.add(new JLabel(WorkOrderUtil.getString(
                "WorkOrderItemPartDetailItemEditUI.AvgCost")), null);
        mainPane.add(avgCostPerPane, null);
        mainPane.add(new JLabel(WorkOrderUtil.getString(
                "WorkOrderItemPartDetailItemEditUI.StdCost")), null);
        mainPane.add(stdCostPerPane, null);

        mainPane.add(jLabel8, null);
        mainPane.add(new JScrollPane(txtDescription), null);

        // Only OK gets a listener here; the dialog closes from doOKAction only after a successful
        // save.
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                doOKAction();
            }
        });
    }

    /**
     * Needs setUIData to have stored a non-null result first, because issue starts as null.
     * Nothing is sent when setVOProperties returns false.
     */
    private void doOKAction() {
        if (! (setVOProperties(issue.getIssueVo())))
            return;

        try {
            // The value object that setVOProperties just updated is sent as is to the server.
            WorkOrderServerActionManager.getInstance().updateWorkOrderItemIssue(
                    issue.getIssueVo());

            WorkOrderItemPK pk = new WorkOrderItemPK();
            pk.setWorkOrderItemNumber(issue.getItemIssuePk().
                                      getWorkOrderItemNumber());
            pk.setWorkOrderNumber(issue.getItemIssuePk().getWorkOrderNumber());

            // The parent is refreshed and its lastEditItemNumber set to 0 before this dialog is
            // disposed.
            ui.refresh();
            ui.lastEditItemNumber = 0;

            this.dispose();
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }

    BorderLayout layout = new BorderLayout();
    /**
     * The button layout comes from the spec string given to ButtonPaneFactory; doOKAction closes
     * the dialog itself by calling dispose.
     */
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane(
            "help|okWithoutClose,addCancel");
    JTabbedPane jTabbedPane1 = new JTabbedPane();
    JTextField txtCost = new JTextField();
    JTextField txtItemNumber = new JTextField();
    JTextField txtWOItemNumber = new JTextField();
    JTextField txtQtyIssued = new JTextField();
    JPanel jPanel10 = new JPanel();
    JTextField txtSerialNumber = new JTextField();
    BorderLayout borderLayout8 = new BorderLayout();
    DisplayTextField txtAvgCost = new DisplayTextField();
    PermissionPanel avgCostPerPane = new PermissionPanel("VIEW_INVENTORY_COST",
            txtAvgCost);
    DisplayTextField txtStdCost = new DisplayTextField();
    PermissionPanel stdCostPerPane = new PermissionPanel("VIEW_INVENTORY_COST",
            txtStdCost);
    GridLayout gridLayout2 = new GridLayout();
    BorderLayout borderLayout7 = new BorderLayout();
    JLabel jLabel9 = new JLabel();
    BorderLayout borderLayout1 = new BorderLayout();
    JButton btnWODetail = new BrowserButton();
    JTextField txtQty = new JTextField();
    JPanel mainPane = new JPanel();
    JPanel jPanel7 = new JPanel();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel6 = new JPanel();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel8 = new JLabel();
    JLabel jLabel12 = new JLabel();
    JPanel jPanel4 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel13 = new JLabel();
    JPanel jPanel3 = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    JLabel jLabel2 = new JLabel();
    BorderLayout borderLayout4 = new BorderLayout();
    JTextField txtWONumber = new JTextField();
    TableLayout mainPaneLayout = new TableLayout(10, 5, true);
    JPanel jPanel2 = new JPanel();
    JPanel jPanel5 = new JPanel();
    JPanel jPanel8 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JLabel jLabel11 = new JLabel();
    BorderLayout borderLayout3 = new BorderLayout();
    JTextArea txtDescription = new JTextArea();
    JTextField txtLotNumber = new JTextField();
    PartPKPane partPane = new PartPKPane();
    BorderLayout borderLayout5 = new BorderLayout();
    BorderLayout borderLayout6 = new BorderLayout();
    JPanel jPanel9 = new JPanel();
    JLabel jLabel10 = new JLabel();
    OnHandBrowserPane txtOnhand = new OnHandBrowserPane();
    /**
     * Result shown in the form; its value object is what setVOProperties fills and doOKAction
     * sends. It is null until setUIData gets a non-null result.
     */
    WorkOrderItemPartDetailItemResult issue = null;
    /**
     * Parent edit window passed to the constructor; it is refreshed, and its lastEditItemNumber
     * reset to 0, after each successful save.
     */
    WorkOrderItemPartDetailEditUI ui = null;
}
