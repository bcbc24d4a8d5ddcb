/*
 * Shows the general information of a non-conformance report in a titled panel: identifiers, dates,
 * part, drawing, revision, vendor and the linked orders and receivers. The fields sit as
 * label/value pairs in a 6-column, 6-row grid. The vendor, work order, sales order, purchase order
 * and receiver fields each sit in a small panel with a browser button. Each button handler reads
 * the trimmed text of its field and hands it to an action manager. The work order, sales order and
 * purchase order handlers first pass that text through
 * ClientUtil.getOrderNumberFromOrderAndItemNumber. The receiver handler chooses an RMA receiver or
 * a plain receiver by prefix and opens the result as a tab of MainUI. The constructor runs init
 * once, and init does all layout and listener wiring.
 */
package com.obriren.bb2.gui.quality.ncr;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.pur.po.PurchaseOrderActionManager;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.sales.so.SalesOrderActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.DWGBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.RMABrowserPane;
import com.obriren.bb2.gui.swing.browserpane.RTVBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.RevisionBrowserPane;
import com.obriren.bb2.gui.ware.receiving.ReceiverActionManager;
import com.obriren.bb2.gui.ware.receiving.rmareceiving.RMAReceiverActionManager;
import com.obriren.bb2.gui.wo.workorder.WorkOrderActionManager;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class NcrUIGeneralPane extends JPanel {

  /**
   * mainPane carries the titled border and holds generalPane in its center.
   */
  JPanel mainPane = new JPanel();
  JPanel woPane = new JPanel();
  /**
   * These wrapper panels use BorderLayout. The text field in CENTER takes the cell's width, and
   * the button in EAST keeps its preferred width.
   */
  JPanel txtEnteredByPane = new JPanel();
  JPanel receiverNumberPane = new JPanel();
  JLabel lbSO = new JLabel();
  JTextField txtReceiverNumber = new DisplayTextField();
  JLabel lbNCRDueDate = new JLabel();
  JPanel vendorPane = new JPanel();
  JLabel lbReceiver = new JLabel();
  JLabel lbPartDesc = new JLabel();
  JTextField txtEnteredBy = new DisplayTextField();
  JTextField txtPONumber = new DisplayTextField();
  JLabel lbNCRStatus = new JLabel();
  DWGBrowserPane txtDwg = new DWGBrowserPane();
  JLabel lbNCR = new JLabel();
  JLabel lbRevision = new JLabel();
  JLabel lbPO = new JLabel();
  JTextField txtVendor = new DisplayTextField();
  JButton btnSO = new BrowserButton();
  JLabel lbEnteredBy = new JLabel();
  JLabel lbDWG = new JLabel();
  JButton btnVendor = new BrowserButton();
  JButton btnReceiverNumber = new BrowserButton();
  JLabel lbPart = new JLabel();
  JTextField txtNCRNumber = new DisplayTextField();
  JTextField txtDueDate = new DisplayTextField();
  JTextField txtWONumber = new DisplayTextField();
  JTextField txtNCRStatus = new StatusTextField();
  JButton btnWO = new BrowserButton();
  JButton btnPO = new BrowserButton();
  JLabel lbVendor = new JLabel();
  JLabel lbNCRDate = new JLabel();
  JPanel poPane = new JPanel();
  JTextField txtPartDesc = new DisplayTextField();
  JPanel soPane = new JPanel();
  JPanel generalPane = new JPanel();
  PartPKPane partPane = new PartPKPane();
  JTextField txtNCRDate = new DisplayTextField();
  JTextField txtSONumber = new DisplayTextField();
  JLabel lbWO = new JLabel();
  JLabel lbResponsibility = new JLabel();
  JTextField txtResponsibility = new DisplayTextField();
  /**
   * These two labels get their text in the field initializer instead of in init.
   */
  JLabel lbRtv = new JLabel(QualityUtil.getString("NcrUIGeneralPane.RTV"));
  RTVBrowserPane txtRtv = new RTVBrowserPane();
  JLabel lbRma = new JLabel(QualityUtil.getString("NcrUIGeneralPane.RMA"));
  RMABrowserPane txtRma = new RMABrowserPane();

  RevisionBrowserPane revPane = new RevisionBrowserPane();
  JPanel dwgPane = new JPanel();

  // -2.0 = preferred size, -1.0 = fill remaining space
  double[] rows = {
    -2.0, -2.0, -2.0,
    -2.0, -2.0, -2.0
  };
  /**
   * Even columns hold labels at preferred width, and odd columns share the leftover width among
   * the three value columns.
   */
  double[] columns = {
    -2.0, -1.0, -2.0,
    -1.0, -2.0, -1.0
  };

  /**
   * Field initializers run in textual order, so rows and columns already exist when this line
   * builds the layout. Columns come first in the arguments, followed by a horizontal gap of 5 and
   * a vertical gap of 0.
   */
  TableLayoutEx layout = new TableLayoutEx(columns,rows,5,0);

  public NcrUIGeneralPane() {
    init();
  }

  private void init() {
    // The insets set a 10-pixel margin on the left and right inside the titled border.
    mainPane.setBorder(ClientUtil.createTitleBorder(QualityUtil.getString("NcrUIGeneralPane.GeneralInformation"), new Insets(0, 10, 0, 10)));
    lbWO.setText(QualityUtil.getString("NcrUIGeneralPane.WO"));
    generalPane.setLayout(layout);
    soPane.setLayout(new BorderLayout());
    poPane.setLayout(new BorderLayout());
    lbNCRDate.setText(QualityUtil.getString("NcrUIGeneralPane.NCRDate"));
    lbVendor.setText(QualityUtil.getString("NcrUIGeneralPane.Vendor"));
    // Each anonymous listener forwards to a package-private handler method below, so a handler can
    // be changed without touching the wiring.
    btnPO.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnPO_actionPerformed(e);
      }
    });
    btnWO.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnWO_actionPerformed(e);
      }
    });
    lbPart.setText(QualityUtil.getString("NcrUIGeneralPane.Part"));
    btnReceiverNumber.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnReceiverNumber_actionPerformed(e);
      }
    });
    btnVendor.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnVendor_actionPerformed(e);
      }
    });
    lbDWG.setText(QualityUtil.getString("NcrUIGeneralPane.DWG"));
    lbEnteredBy.setText(QualityUtil.getString("NcrUIGeneralPane.EnteredBy"));
    btnSO.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnSO_actionPerformed(e);
      }
    });

    lbResponsibility.setText(QualityUtil.getString("NcrUIGeneralPane.Responsibility"));
    lbPO.setText(QualityUtil.getString("NcrUIGeneralPane.PO"));
    lbRevision.setText(QualityUtil.getString("NcrUIGeneralPane.Revision"));
    lbNCR.setText(QualityUtil.getString("NcrUIGeneralPane.NCR"));
    lbNCRStatus.setText(QualityUtil.getString("NcrUIGeneralPane.NCRStatus"));
    lbPartDesc.setText(QualityUtil.getString("NcrUIGeneralPane.PartDesc"));
    lbReceiver.setText(QualityUtil.getString("NcrUIGeneralPane.Receiver"));
    vendorPane.setLayout(new BorderLayout());
    lbNCRDueDate.setText(QualityUtil.getString("NcrUIGeneralPane.NCRDueDate"));
    lbSO.setText(QualityUtil.getString("NcrUIGeneralPane.SO"));
    receiverNumberPane.setLayout(new BorderLayout());
    txtEnteredByPane.setLayout(new BorderLayout());
    woPane.setLayout(new BorderLayout());
    mainPane.setLayout(new BorderLayout());
    // add with no constraint places mainPane in BorderLayout's CENTER, so it fills this panel.
    this.setLayout(new BorderLayout());
    this.add(mainPane);
    // Column pair 0-1 lists NCR number, status, date, due date and part. Pair 2-3 lists
    // responsibility, drawing, revision, vendor and entered-by. Pair 4-5 lists work order, sales
    // order, purchase order, receiver, RMA and RTV.
    generalPane.add(lbNCR, "0,0");
    generalPane.add(txtNCRNumber, "1,0");
    generalPane.add(lbNCRStatus, "0,1");
    generalPane.add(txtNCRStatus, "1,1");
    generalPane.add(lbNCRDate, "0,2");
    generalPane.add(txtNCRDate, "1,2");
    generalPane.add(lbNCRDueDate, "0,3");
    generalPane.add(txtDueDate, "1,3");
    generalPane.add(lbPart, "0,4");
    generalPane.add(partPane, "1,4");
    generalPane.add(lbResponsibility, "2,0");
    generalPane.add(txtResponsibility, "3,0");
    generalPane.add(lbDWG, "2,1");
    generalPane.add(dwgPane, "3,1");
    generalPane.add(lbRevision, "2,2");
    generalPane.add(revPane, "3,2");
    generalPane.add(lbVendor, "2,3");
    generalPane.add(vendorPane, "3,3");
    generalPane.add(lbEnteredBy, "2,4");
    generalPane.add(txtEnteredByPane, "3,4");
    generalPane.add(lbWO, "4,0");
    generalPane.add(woPane, "5,0");
    generalPane.add(lbSO, "4,1");
    generalPane.add(soPane, "5,1");
    generalPane.add(lbPO, "4,2");
    generalPane.add(poPane, "5,2");
    generalPane.add(lbReceiver, "4,3");
    generalPane.add(receiverNumberPane, "5,3");
    generalPane.add(lbRma, "4,4");
    generalPane.add(txtRma, "5,4");
    generalPane.add(lbRtv, "4,5");
    generalPane.add(txtRtv, "5,5");
    generalPane.add(lbPartDesc, "0,5");
    // The part description spans columns 1 to 3 on the last row, so it covers the label column 2
    // as well.
    generalPane.add(txtPartDesc, "1,5,3,5");
    txtEnteredByPane.add(txtEnteredBy, BorderLayout.CENTER);
    vendorPane.add(txtVendor, BorderLayout.CENTER);
    vendorPane.add(btnVendor, BorderLayout.EAST);
    dwgPane.setLayout(new BorderLayout());
    dwgPane.add(txtDwg, BorderLayout.CENTER);
    woPane.add(txtWONumber, BorderLayout.CENTER);
    woPane.add(btnWO, BorderLayout.EAST);
    soPane.add(txtSONumber, BorderLayout.CENTER);
    soPane.add(btnSO, BorderLayout.EAST);
    poPane.add(txtPONumber, BorderLayout.CENTER);
    poPane.add(btnPO, BorderLayout.EAST);
    receiverNumberPane.add(txtReceiverNumber, BorderLayout.CENTER);
    receiverNumberPane.add(btnReceiverNumber, BorderLayout.EAST);
    mainPane.add(generalPane,BorderLayout.CENTER);
  }

  /**
   * The trimmed vendor text is passed with CVAddressType.ALL. An empty field still reaches
   * showCustomerVendorAddress as an empty string.
   */
  void btnVendor_actionPerformed(ActionEvent e) {
    String vendorId = txtVendor.getText().trim();
    CVAddressActionManager.showCustomerVendorAddress(this,vendorId,false, Constant.CVAddressType.ALL);
  }

  /**
   * The trimmed work order text goes through getOrderNumberFromOrderAndItemNumber, and the result
   * is what showWorkOrder receives.
   */
  void btnWO_actionPerformed(ActionEvent e) {
    String wo = txtWONumber.getText().trim();
    WorkOrderActionManager.showWorkOrder(this, ClientUtil.getOrderNumberFromOrderAndItemNumber(wo));
  }

  /**
   * The sales order button follows the same path as the work order button, but ends at
   * showSalesOrder.
   */
  void btnSO_actionPerformed(ActionEvent e) {
    String so = txtSONumber.getText().trim();
    SalesOrderActionManager.showSalesOrder(this,ClientUtil.getOrderNumberFromOrderAndItemNumber(so));
  }

  /**
   * The purchase order button follows the same path as the work order button, but ends at
   * showPurchaseOrder.
   */
  void btnPO_actionPerformed(ActionEvent e) {
    String po = txtPONumber.getText().trim();
    PurchaseOrderActionManager.showPurchaseOrder(this, ClientUtil.getOrderNumberFromOrderAndItemNumber(po));
  }

  /**
   * The prefix test is case-insensitive because the text is upper-cased first. For example,
   * "rmar12" matches "RMAR" and opens an RMA receiver, while "r5" matches only "R" and opens a
   * plain receiver. Empty text, or text such as "X1", matches neither branch, and the click does
   * nothing.
   */
  void btnReceiverNumber_actionPerformed(ActionEvent e) {
    String recNumber = txtReceiverNumber.getText().trim();
    // RMA receivers are checked first since their prefix also starts with "R"
    if (recNumber.toUpperCase().startsWith("RMAR")) {
      // Whatever the action manager returns is handed straight to MainUI's showTab, so the
      // receiver view appears as a tab of the main window.
      MainUI.getInstance().showTab(RMAReceiverActionManager.showRMAReceiver(this, recNumber));
    }
    else if(recNumber.toUpperCase().startsWith("R")) {
      MainUI.getInstance().showTab(ReceiverActionManager.createReceiver(this,recNumber));
    }
  }

  /**
   * The part key is read from partPane at call time, so the drawing shown follows whatever part
   * the pane holds at that moment.
   */
  void btnDwg_actionPerformed(ActionEvent e) {
    PartPK partPk = partPane.getPartPK();
    PartActionManager.showPartDrawing(partPk);
  }
}
