/*
 * Shows one sales code read-only. setVO copies a SalesCodeVO's fields into display widgets and
 * loads its customer rows into the table, and the two retrieveVO methods fetch the record from the
 * sales server by primary key. The vo field is the shared state: the Update button, retrieveVO()
 * and the lookup text all take its sales code ID, so a non-null record must be set before they are
 * used. The Update and Add buttons open new MainUI tabs instead of editing in this view. For
 * printing, the setting pane must be requested before the generator, because the generator is
 * built from the stored setting pane.
 */
package com.obriren.bb2.gui.sales.salescode;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.SalesCodeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.so.SalesCodeCustomerTable;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.EmployeeBrowserPane;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import twaver.swing.LabelValueLayout;

public class SalesCodeUI extends ClientUI implements DetailUI, PrintableDetailUI {
  private ButtonPane buttonPane = ButtonPaneFactory.createStandardDetailUIButtonPane(this);

  private DisplayTextField txtID = new DisplayTextField();
  private DisplayTextField txtName = new DisplayTextField();
  private AddressBrowserPane txtAddressID = new AddressBrowserPane(Constant.CVAddressType.VENDOR);
  private DisplayTextField txtAddressName = new DisplayTextField();
  private DisplayTextField txtLastChangeUser = new DisplayTextField();
  private EmployeeBrowserPane txtEmployeeId = new EmployeeBrowserPane();
  private DisplayTextField txtLastChangeDate = new DisplayTextField();
  private DisplayTextField txtCommission = new DisplayTextField();
  private BooleanTextField rbContainTax = new BooleanTextField();
  private JTextAreaLabel txtComments = new JTextAreaLabel();

  private JTabbedPane tab = new JTabbedPane();
  private SalesCodeCustomerTable table = new SalesCodeCustomerTable();

  /**
   * Set only by getConcretSettingPane and read by getConcretGenerator; it stays null until the
   * first call.
   */
  private SalesCodePrintSettingPane settingPane = null;
  /**
   * Current record; null until setVO or a successful retrieveVO(key) assigns it.
   */
  private SalesCodeVO vo = null;

  public SalesCodeUI() {
    init();

    ClientUtil.setHighlightComponent(txtCommission);
    ClientUtil.setHighlightComponent(txtID);

    ClientUtil.setupWindow(this);
  }

  private void init() {
    // Components are added below in the order the row comments give, and that order decides where
    // this layout places each one.
    JPanel mainPane = new JPanel(new LabelValueLayout(false));
    JPanel borderPane = new JPanel(new BorderLayout());
    borderPane.add(mainPane, BorderLayout.NORTH);

    JPanel tablePane = new JPanel(new BorderLayout());
    tablePane.add(new JScrollPane(table), BorderLayout.CENTER);
    tablePane.add(buttonPane, BorderLayout.SOUTH);

    // The customer table and its scroll pane sit in the single tab under the label/value block.
    tab.add(tablePane, SalesUtil.getString("SalesCodeUI.CustomerInfo"));
    borderPane.add(tab, BorderLayout.CENTER);

    borderPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
    mainPane.setBorder(ClientUtil.createTitleBorder("", new Insets(5, 10, 0, 10)));

    this.setTitle(SalesUtil.getString("SalesCodeUI.Title"));
    add(borderPane, BorderLayout.CENTER);
    add(buttonPane, BorderLayout.SOUTH);

    // row 1
    mainPane.add(new JLabel(SalesUtil.getString("SalesCodeUI.ID")));
    mainPane.add(txtID);

    // row2
    mainPane.add(new JLabel(SalesUtil.getString("SalesCodeUI.Name")));
    mainPane.add(txtName);

    // row 3
    mainPane.add(new JLabel(SalesUtil.getString("SalesCodeUI.Address")));
    mainPane.add(txtAddressID);

    // row4
    mainPane.add(new JLabel(SalesUtil.getString("SalesCodeUI.AddressName")));
    mainPane.add(txtAddressName);

    // row5
    mainPane.add(new JLabel(SalesUtil.getString("SalesCodeUI.EmployeeID")));
    mainPane.add(txtEmployeeId);

    // row 6
    mainPane.add(new JLabel(SalesUtil.getString("SalesCodeUI.Commission")));
    mainPane.add(txtCommission);

    // row7
    mainPane.add(new JLabel(" "));
    mainPane.add(new JLabel(" "));
    mainPane.add(new JLabel(""));

    // row 8
    mainPane.add(new JLabel(SalesUtil.getString("SalesCodeUI.ContainTaxCheckBox")));
    mainPane.add(new JLabel(SalesUtil.getString("SalesCodeUI.ContainTax")));
    mainPane.add(rbContainTax);

    // row9
    mainPane.add(new JLabel(SalesUtil.getString("SalesCodeUI.Comments")));
    mainPane.add(txtComments);

    // row10
    mainPane.add(new JLabel(" "));
    mainPane.add(new JLabel(" "));

    // row11
    mainPane.add(new JLabel(SalesUtil.getString("SalesCodeUI.LastChangeUser")));
    mainPane.add(txtLastChangeUser);
    mainPane.add(new JLabel(SalesUtil.getString("SalesCodeUI.LastChangeDate")));
    mainPane.add(txtLastChangeDate);

    buttonPane.getUpdateButton().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Needs a non-null vo, because its sales code ID is read when the button is clicked to
        // build the update UI, which then opens as a MainUI tab.
        ClientUI ui = SalesCodeActionManager.createUpdateUI(SalesCodeUI.this, vo.getSalesCodeId());
        MainUI.getInstance().showTab(ui);
      }
    });

    buttonPane.getAddButton().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Opens a fresh SalesCodeAddPane in its own dialog; the displayed record plays no part.
        ClientUI ui = AddUI.createAddDialog(new SalesCodeAddPane(), SalesUtil.getString("SalesOrderHomePage.2AddSalesCode"));
        MainUI.getInstance().showTab(ui);
      }
    });
  }

  public Object retrieveVO() throws ServerActionException {
    // Reloads the current record by vo's ID, but neither stores the result in vo nor refreshes the
    // widgets; vo must already be set.
    return SalesServerActionManager.getInstance().getSalesCodeByPk(vo.getSalesCodeId());
  }

  public void setVO(SalesCodeVO vo) {
    // A null vo is stored, but every widget and the table keep showing the previous record's
    // values.
    this.vo = vo;

    if (vo != null) {
      // Keeps the lookup box in step with the displayed record, e.g. ID 42 shows as "42".
      this.buttonPane.getLookUpPane().setLookupText(vo.getSalesCodeId() + "");
      this.setTitle(SalesUtil.getString("SalesCodeUI.TitleSalesCode") + " " + vo.getSalesCodeName() + " " + SalesUtil.getString("SalesCodeUI.Properties"));

      this.txtID.setText(vo.getSalesCodeId() + "");
      this.txtName.setText(vo.getSalesCodeName());
      this.txtAddressID.setText(vo.getAddressId());
      this.txtAddressName.setText(vo.getAddressName());
      // The rate goes through ClientUtil.getNumberString with 2 and gains a percent sign, so text
      // "12.50" displays as "12.50%"; the update pane leaves the sign off so its text can be
      // parsed back.
      this.txtCommission.setText(ClientUtil.getNumberString(vo.getCommissionRate(), 2) + "%");
      this.rbContainTax.setValue(vo.isContainTax());
      this.txtEmployeeId.setText(vo.getEmployeeId());
      this.txtLastChangeDate.setText(ClientUtil.getTimeLocalString(vo.getLastChangeDate()));
      this.txtLastChangeUser.setText(vo.getLastChangeUser());
      this.txtComments.setText(vo.getComments());

      this.table.installTableData(vo.getSalesCodeIds());
    }
  }

  /**
   * A null key reloads the current record; otherwise key.toString() is the primary key, e.g.
   * lookup text "42". vo changes only when the server returns a record, so an unknown key returns
   * null and keeps the previous record. The widgets are not refreshed here.
   */
  public Object retrieveVO(Object key) throws ServerActionException {
    SalesCodeVO temp = null;
    if (key == null) {
      temp = SalesServerActionManager.getInstance().getSalesCodeByPk(vo.getSalesCodeId());
    } else {
      temp = SalesServerActionManager.getInstance().getSalesCodeByPk(key.toString());
    }
    if (temp != null) {
      vo = temp;
      return vo;
    }
    return null;
  }

  public Object getLookUpPK(String text) {
    // Lookup text is passed through unchanged as the key, and retrieveVO(key) then turns it back
    // into a string with toString.
    return text;
  }

  @Override
  public PrintSettingPane getConcretSettingPane() {
    // Builds a new pane on each call and keeps it, so that getConcretGenerator hands the same
    // instance to the generator.
    settingPane = new SalesCodePrintSettingPane(this);
    return settingPane;
  }

  @Override
  public TemplateGenerator getConcretGenerator() {
    // Takes whatever settingPane holds, so calling this before getConcretSettingPane passes null.
    TemplateGenerator generator = new SalesCodePrintGenerator(settingPane);
    return generator;
  }

  public SalesCodeVO getVO() {
    return this.vo;
  }
}
