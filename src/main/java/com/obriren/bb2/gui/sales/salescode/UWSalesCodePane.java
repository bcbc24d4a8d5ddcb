/*
 * Edit step for an existing sales code. The constructor fills editable fields and the customer
 * table from a SalesCodeVO, and beforeLeave validates the input and writes it back into that same
 * object. Customers are added through a multi-select address picker, whose choices pass through
 * SalesCodeActionManager before they reach the table, and are deleted straight from the table.
 * Among the UpdateStep methods, beforeLeave and beforeCancel can block navigation, while finishing
 * and cancelling are always allowed. With a null vo the fields start empty, validation still runs,
 * and nothing is written.
 */
package com.obriren.bb2.gui.sales.salescode;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.SalesCodeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.so.SalesCodeCustomerTable;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.CVAddressTarget;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.picker.PickerUI;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import twaver.swing.LabelValueLayout;

public class UWSalesCodePane extends JPanel implements UpdateStep {
  private DisplayTextField txtID = new DisplayTextField();
  private AddressBrowserPickPane txtAddressID = new AddressBrowserPickPane();
  private JTextField txtName = new JTextField();
  private JRadioButton jrbContainTax = new JRadioButton(SalesUtil.getString("SalesCodeUI.ContainTaxCheckBox"));
  private JTextField txtCommission = new JTextField();
  /**
   * Edited in place by beforeLeave, so whoever passed it to the constructor sees the changes
   * through the same reference.
   */
  private SalesCodeVO vo = null;
  private JTextField txtEmployee = new JTextField();
  private JTextArea txtComments = new JTextArea();

  private JTabbedPane tab = new JTabbedPane();
  private SalesCodeCustomerTable table = new SalesCodeCustomerTable();
  AddButton btnAddCustomer = new AddButton();
  DeleteButton btnDeleteCustomer = new DeleteButton();

  public UWSalesCodePane(SalesCodeVO vo) {
    init();
    this.vo = vo;

    // With a null vo every widget keeps its empty default and the table stays unfilled.
    if (vo != null) {
      this.txtID.setText(vo.getSalesCodeId() + "");
      this.txtAddressID.setText(vo.getAddressId());
      // Shown without the percent sign that SalesCodeUI adds, so beforeLeave can parse the same
      // text back as a number.
      this.txtCommission.setText(ClientUtil.getNumberString(vo.getCommissionRate(), 2));
      this.jrbContainTax.setSelected(vo.isContainTax());
      this.txtEmployee.setText(vo.getEmployeeId());
      this.txtName.setText(vo.getSalesCodeName());
      this.txtComments.setText(vo.getComments());
      this.table.installTableData(vo.getSalesCodeIds());
    }
  }

  private void init() {
    setLayout(new BorderLayout());
    JPanel borderPane = new JPanel(new BorderLayout());
    JPanel mainPane = new JPanel(new LabelValueLayout(false));
    borderPane.add(mainPane, BorderLayout.NORTH);

    JPanel tablePane = new JPanel(new BorderLayout());
    // Right-aligned with no horizontal or vertical gaps between the add and delete buttons.
    JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
    // The table enables the delete button while at least one row is selected; with false it
    // would need exactly one.
    table.setDeleteButton(btnDeleteCustomer, true);
    buttonPane.add(btnAddCustomer);
    buttonPane.add(btnDeleteCustomer);

    tablePane.add(new JScrollPane(table), BorderLayout.CENTER);
    tablePane.add(buttonPane, BorderLayout.SOUTH);
    tab.add(tablePane, SalesUtil.getString("SalesCodeUI.CustomerInfo"));
    borderPane.add(tab, BorderLayout.CENTER);

    borderPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
    mainPane.setBorder(ClientUtil.createTitleBorder("", new Insets(5, 10, 0, 10)));
    add(borderPane, BorderLayout.CENTER);

    mainPane.add(new JLabel(SalesUtil.getString("SalesCodeUI.ID")));
    mainPane.add(txtID);

    mainPane.add(new JLabel(ClientUtil.getRequisiteLabelString(SalesUtil.getString("SalesCodeUI.Name"))));
    mainPane.add(txtName);

    mainPane.add(new JLabel(SalesUtil.getString("SalesCodeUI.Address")));
    mainPane.add(txtAddressID);

    mainPane.add(new JLabel(SalesUtil.getString("SalesCodeUI.EmployeeID")));
    mainPane.add(txtEmployee);

    mainPane.add(new JLabel(ClientUtil.getRequisiteLabelString(SalesUtil.getString("SalesCodeUI.Commission"))));
    mainPane.add(txtCommission);

    mainPane.add(new JLabel(SalesUtil.getString("SalesCodeUI.ContainTax")));
    mainPane.add(jrbContainTax);

    mainPane.add(new JLabel(SalesUtil.getString("SalesCodeUI.Comments")));
    txtComments.setLineWrap(true);
    // With word wrap off, long comment lines break at any character; eight rows set the area's
    // preferred height inside its scroll pane.
    txtComments.setWrapStyleWord(false);
    txtComments.setRows(8);
    mainPane.add(new JScrollPane(txtComments));

    btnAddCustomer.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        addCustomer();
      }
    });
    btnDeleteCustomer.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        table.deleteSelectedRow();
      }
    });
  }

  /**
   * Opens the customer address picker in multiple-selection mode and reads the choice as soon as
   * setVisible returns, which relies on the picker blocking until it closes. A null result means
   * nothing was chosen, and nothing changes.
   */
  private void addCustomer() {
    String type = Constant.CVAddressType.CUSTOMER;
    boolean canSelectedMultiple = true;
    PickerUI ui = null;

    ui = new PickerUI(ClientUtil.getWindowForComponent(this), new CVAddressTarget(type), canSelectedMultiple);
    ui.setVisible(true);
    Object result = ui.getSelectedObject();
    if (result == null) {
      return;
    }
    // Chosen entries go to the server step together with vo's sales code ID, so vo must be
    // non-null. Only the returned list is appended, one CustomerVendorAddressInfoVO per element,
    // and a null or empty return adds nothing.
    List list = SalesCodeActionManager.addSalesCodeCustomer(this, (List) result, vo.getSalesCodeId());
    if ((list == null) || list.isEmpty()) {
      return;
    }

    Iterator iter = list.iterator();
    while (iter.hasNext()) {
      CustomerVendorAddressInfoVO customer = (CustomerVendorAddressInfoVO) iter.next();
      table.addElement(customer);
    }
  }

  /**
   * No work is needed when the step is shown; doHelp is likewise empty.
   */
  public void afterActive() {
  }

  public boolean beforeCancel() {
    // Cancelling goes ahead only when the warning is answered YES; any other answer keeps the step
    // open.
    int answer = CommonUI.showCancelWarningMessage(this);
    if (answer == JOptionPane.YES_OPTION) {
      return true;
    }
    return false;
  }

  public boolean beforeFinish() {
    return true;
  }

  public void doHelp() {
  }

  public boolean isCancelable() {
    return true;
  }

  public boolean isFinishable() {
    return true;
  }

  /**
   * Checks run in order, each shows its own message, and the first failure stops leaving. Fields
   * are trimmed first, so input of blanks only counts as empty. Then the name and address must be
   * filled, the address must exist on the server, and the commission must be filled and parse as a
   * Float. A server error also blocks leaving. Only when every check passes is vo updated.
   */
  public boolean beforeLeave() {
    ClientUtil.trimWindowTextFields(this);
    // Read after trimming, so the existence check uses the trimmed ID; an empty ID is caught by
    // the required-field check before it reaches the server.
    String id = txtAddressID.getText();
    if (!CommonUI.showInputRequired(new JTextField[] { txtName, txtAddressID.getTextField() }, new String[] {
        SalesUtil.getString("SalesCodeUI.Name"), SalesUtil.getString("SalesCodeUI.Address") })) {
      return false;
    }
    try {
      if (!AddressServerActionManager.getInstance().isAddressExistent(id)) {
        CommonUI.showMessage(this, AddressUtil.getString("SalesCodeAddPane.NotExist"));
        return false;
      }
    } catch (ServerActionException ex) {
      ClientUtil.showException(this, ex);
      return false;
    }
    if (ClientUtil.isNullString(SalesUtil.getString("UWSalesCodePane.Commission"), txtCommission, this)) {
      return false;
    }
    try {
      // Parsed only to validate the text: "12.5" passes, while "12,5%" or "abc" shows the
      // InvalidCommission message and moves focus back to the field.
      Float.valueOf(txtCommission.getText());
    } catch (NumberFormatException ex) {
      CommonUI.showMessage(this, SalesUtil.getString("UWSalesCodePane.InvalidCommission"));
      txtCommission.requestFocus();
      return false;
    }

    if (vo != null) {
      vo.setContainTax(jrbContainTax.isSelected());
      vo.setAddressId(txtAddressID.getText());
      // The BigDecimal is built from ClientUtil.getStringNumber's result on the text, not from the
      // Float parsed above.
      vo.setCommissionRate(new BigDecimal(ClientUtil.getStringNumber(txtCommission.getText())));
      vo.setEmployeeId(txtEmployee.getText());
      vo.setSalesCodeName(txtName.getText());
      vo.setComments(txtComments.getText());
      // Replaces the record's customer list with the table's current rows, so it includes
      // customers added or deleted in this step.
      vo.setSalesCodeIds(table.getAllObject());
    }
    return true;
  }

}
