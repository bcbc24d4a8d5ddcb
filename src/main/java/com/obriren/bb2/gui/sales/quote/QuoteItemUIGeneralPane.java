/*
 * Builds a read-only "general information" panel for one quote item, made of two side-by-side
 * sub-panels. The left one holds identifying fields (quote, item, part, revision, description,
 * status, delivery date), and the right one holds pricing and cost fields. Every widget is created
 * as a field and wired once in init(), which the constructor calls. Nothing in this class writes
 * values into the display fields; they have package visibility, so other code in this package can
 * reach them.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.common.QuoteItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.PermissionPanel;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.RevisionBrowserPane;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class QuoteItemUIGeneralPane extends JPanel {


  /**
   * Right-hand grid cell holding label/value pairs for unit, price per unit, quantity, discount,
   * extended price and the two costs.
   */
  JPanel mainPane = new JPanel();
  TableLayout mainPaneLayout = new TableLayout(5, 5);
  JLabel jLabel9 = new JLabel();
  JLabel jLabel10 = new JLabel();
  JTextField txtUnit = new DisplayTextField();
  JLabel jLabel11 = new JLabel();
  JTextField txtPriceUnit = new DisplayTextField();
  JLabel lbExtPrice = new JLabel();
  JLabel lbDelivery = new JLabel();
  JTextField txtDiscount = new DisplayTextField();
  JTextField txtDeliveryDate = new DisplayTextField();
  JLabel jLabel20 = new JLabel();
  JTextField txtStatus = new DisplayTextField();
  JTextField txtExtPrice = new DisplayTextField();
  BorderLayout borderLayout3 = new BorderLayout();
  QuoteItemVO vo = null;
  JTextField txtItemNumber = new DisplayTextField();
  JLabel jLabel13 = new JLabel();
  JLabel jLabel14 = new JLabel();
  JLabel jLabel15 = new JLabel();
  BorderLayout borderLayout6 = new BorderLayout();
  TableLayout mainPaneLayout1 = new TableLayout(5, 5);
  JTextField txtQuote = new DisplayTextField();
  /**
   * Left-hand grid cell for the identifying fields; it is added to this panel before mainPane, so
   * it takes the first grid slot.
   */
  JPanel mainPane1 = new JPanel();
  PartPKPane partPane = new PartPKPane();
  RevisionBrowserPane txtPartRevision = new RevisionBrowserPane();
  JLabel lbDescription = new JLabel();
  JLabel lbQuote1 = new JLabel();
  GridLayout gridLayout1 = new GridLayout();
  JLabel jLabel12 = new JLabel();
  JTextField txtQtyOrdered = new DisplayTextField();
  JLabel lbPartType = new JLabel();
  JTextField txtPartType = new DisplayTextField();
  JButton btnPartDesc = new BrowserButton();
  JTextField txtPartDescription = new DisplayTextField();
  BorderLayout borderLayout8 = new BorderLayout();
  /**
   * Holder for the description field with its browse button at the east edge, so the field takes
   * whatever width remains.
   */
  JPanel jPanel4 = new JPanel();
  DisplayTextField txtCost = new DisplayTextField();
  /**
   * Both cost fields are wrapped in a PermissionPanel under the "VIEW_INVENTORY_COST" key, and it
   * is the wrapper, not the raw field, that goes into mainPane.
   */
  PermissionPanel avgCostPerPane = new PermissionPanel("VIEW_INVENTORY_COST", txtCost);
  DisplayTextField txtStdCost = new DisplayTextField();
  PermissionPanel stdCostPerPane = new PermissionPanel("VIEW_INVENTORY_COST", txtStdCost);

  public QuoteItemUIGeneralPane() {
    init();
  }

  private void init() {
    this.setLayout(gridLayout1);
    mainPane.setLayout(mainPaneLayout);
    jLabel9.setText(SalesUtil.getString("QuoteItemUIGeneralPane.Unit"));
    jLabel10.setText(SalesUtil.getString("QuoteItemUIGeneralPane.PriceUnit"));
    jLabel11.setText(SalesUtil.getString("QuoteItemUIGeneralPane.Discount"));
    lbExtPrice.setText(SalesUtil.getString("QuoteItemUIGeneralPane.ExtPrice"));
    lbDelivery.setText(SalesUtil.getString("QuoteItemUIGeneralPane.DeliveryDate"));
    jLabel20.setText(SalesUtil.getString("QuoteItemUIGeneralPane.Status"));
    jLabel13.setText(SalesUtil.getString("QuoteItemUIGeneralPane.Item"));
    jLabel14.setText(SalesUtil.getString("QuoteItemUIGeneralPane.PartRevision"));
    jLabel15.setText(SalesUtil.getString("QuoteItemUIGeneralPane.Part"));
    mainPane1.setLayout(mainPaneLayout1);
    lbDescription.setText(SalesUtil.getString("QuoteItemUIGeneralPane.PartDescription"));
    lbQuote1.setText(SalesUtil.getString("QuoteItemUIGeneralPane.Quote"));
    // Two columns with 10-pixel gaps; this panel gets exactly two children, mainPane1 and then
    // mainPane.
    gridLayout1.setColumns(2);
    gridLayout1.setHgap(10);
    gridLayout1.setVgap(10);
    // The title border's insets are 0 on top and 10 on the left, bottom and right.
    this.setBorder(ClientUtil.createTitleBorder(SalesUtil.getString("QuoteItemUIGeneralPane." +
        "GeneralInformation"),
                                                new Insets(0, 10, 10, 10)));
    jLabel12.setText(SalesUtil.getString("QuoteItemUIGeneralPane." +
        "QtyOrdered"));
    lbPartType.setText(SalesUtil.getString("QuoteItemUIGeneralPane.PartType"));
    // Shows the description field's text in a larger text area, for descriptions too long to read
    // in the one-line field.
    btnPartDesc.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        CommonUI.showTextArea(txtPartDescription);
      }
    });
    jPanel4.setLayout(borderLayout8);

    // The add order sets the visual order, and each label is added directly before its value
    // component so that label and value stay adjacent in the table layout.
    mainPane.add(jLabel9, null);
    mainPane.add(txtUnit, null);
    mainPane.add(jLabel10, null);
    mainPane.add(txtPriceUnit, null);
    mainPane.add(jLabel12, null);
    mainPane.add(txtQtyOrdered, null);
    mainPane.add(jLabel11, null);
    mainPane.add(txtDiscount, null);
    mainPane.add(lbExtPrice, null);
    mainPane.add(txtExtPrice, null);
    // These cost labels are anonymous and read their text from UpdateQuoteItemGeneralPane keys;
    // each is followed by its permission wrapper.
    mainPane.add(new JLabel(SalesUtil.
        getString("UpdateQuoteItemGeneralPane.Cost")), null);
    mainPane.add(avgCostPerPane, null);
    mainPane.add(new JLabel(SalesUtil.
        getString("UpdateQuoteItemGeneralPane.StdCost")), null);
    mainPane.add(stdCostPerPane, null);
    this.add(mainPane1, null);
    mainPane1.add(lbQuote1, null);
    mainPane1.add(txtQuote, null);
    mainPane1.add(jLabel13, null);
    mainPane1.add(txtItemNumber, null);
    mainPane1.add(jLabel15, null);
    mainPane1.add(partPane, null);
    mainPane1.add(jLabel14, null);
    mainPane1.add(txtPartRevision, null);
    mainPane1.add(lbDescription, null);
    mainPane1.add(jPanel4, null);
    mainPane1.add(jLabel20, null);
    mainPane1.add(txtStatus, null);
    mainPane1.add(lbDelivery, null);
    mainPane1.add(txtDeliveryDate, null);
    this.add(mainPane, null);
    // jPanel4 is filled after it was placed in mainPane1; this works because mainPane1 holds the
    // same jPanel4 object.
    jPanel4.add(txtPartDescription, BorderLayout.CENTER);
    jPanel4.add(btnPartDesc, BorderLayout.EAST);
  }


}
