/*
 * Shows the documents related to one ship list item in a window with help and close buttons. A
 * header lists the sales order, item, part, quantity, delivery date, on-hand amount and
 * description, and a VendorItemRelatedTable sits beneath it. The constructor lays out the panels
 * and then sets up the window. setVO fills every header field and the table rows from a
 * ShipListItemRelatedDocResult; until it is called, they stay empty.
 */
package com.obriren.bb2.gui.plan.shiplist;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ShipListItemRelatedDocResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.plan.PlanningUtil;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.OnHandBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.SOBrowserPane;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class VendorItemRelatedUI extends ClientUI {
  VendorItemRelatedTable table = new VendorItemRelatedTable();
  JPanel mainPane = new JPanel();
  JPanel centerPane = new JPanel();
  JTabbedPane generPane = new JTabbedPane();
  SOBrowserPane txtSo = new SOBrowserPane();
  JTextField txtSoItem = new DisplayTextField();
  PartPKPane txtPart = new PartPKPane();
  JTextField txtDescription = new DisplayTextField();
  JTextField txtQty = new DisplayTextField();
  JTextField txtDeliveryDate = new DisplayTextField();
  OnHandBrowserPane txtOnhand = new OnHandBrowserPane();
  /**
   * Only help and close buttons are requested from the factory.
   */
  ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");
  public VendorItemRelatedUI() {
    init();
    // Window setup runs after init, once the content is in place.
    ClientUtil.setupWindow(this);
  }

  private void init() {
    this.setLayout(new BorderLayout());
    mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
    mainPane.setLayout(new BorderLayout());
    generPane.add(mainPane, PlanningUtil.getString("VendorItemRelatedUI.General"));
    // The header panel sits at the top of mainPane, and the scrolling table fills the rest.
    mainPane.add(centerPane, BorderLayout.NORTH);
    mainPane.add(new JScrollPane(table), BorderLayout.CENTER);
    this.add(mainPane);
    this.add(buttonPane, BorderLayout.SOUTH);
    this.setTitle(PlanningUtil.getString("VendorItemRelatedUI.VendorItemRelatedDoc"));


    // -2.0 = preferred size, -1.0 = fill
    centerPane.setLayout(new TableLayoutEx(new double[]{-2.0, -1.0, -2.0,
                                           -1.0, -2.0, -1.0, -2.0,
                                           -1.0, -2.0, -1.0, -2.0, -1.0},
                                           new double[]{-2.0, -2.0, -2.0}, 5, 5));
    // Twelve columns alternate label and field across row 0. In row 1, the description spans
    // columns 1 to 11, and row 2 holds only the Items caption above the table.
    centerPane.add(new JLabel(PlanningUtil.getString("VendorItemRelatedUI.Items")), "0,2");
    centerPane.add(new JLabel(PlanningUtil.getString("VendorItemRelatedUI.SO")), "0,0");
    centerPane.add(txtSo, "1,0");
    centerPane.add(new JLabel(PlanningUtil.getString("VendorItemRelatedUI.SOItem")), "2,0");
    centerPane.add(txtSoItem, "3,0");
    centerPane.add(new JLabel(PlanningUtil.getString("VendorItemRelatedUI.Part")), "4,0");
    centerPane.add(txtPart, "5,0");
    centerPane.add(new JLabel(PlanningUtil.getString("VendorItemRelatedUI.Qty")), "6,0");
    centerPane.add(txtQty, "7,0");
    centerPane.add(new JLabel(PlanningUtil.getString("VendorItemRelatedUI.DeliveryDate")), "8,0");
    centerPane.add(txtDeliveryDate, "9,0");
    centerPane.add(new JLabel(PlanningUtil.getString("VendorItemRelatedUI.Onhand")), "10,0");
    centerPane.add(txtOnhand, "11,0");

    centerPane.add(new JLabel(PlanningUtil.getString("VendorItemRelatedUI.Description")), "0,1");
    centerPane.add(txtDescription, "1,1,11,1");
  }

  public void setVO(ShipListItemRelatedDocResult result) {
    // Qty, delivery date and part are dereferenced directly, so each must be non-null in the
    // result.
    txtSo.setText(result.getPk().getSalesOrderNumber());
    txtSoItem.setText(result.getPk().getSalesOrderItemNumber());
    txtPart.setBB2Part(result.getPart());
    txtQty.setText(result.getQty().toString());
    txtDeliveryDate.setText(result.getDeliveryDate().toString());
    // The on-hand pane gets a PartPK built from the part's number and type, together with the
    // on-hand value from the result.
    txtOnhand.setPartPK(new PartPK(result.getPart().getPartNumber(), result.getPart().getPartType()), result.getOnhand());
    txtDescription.setText(result.getDescription());
    // The related vendor items become the table rows.
    table.installTableData(result.getItems());
  }

}
