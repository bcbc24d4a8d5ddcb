/*
 * Builds the general-information panel for one accounts receivable item and fills it from an
 * AccountsReceivableItemVO. The constructor runs init, which places two column panes side by side.
 * The left pane holds the identifying fields, status and comments. The right pane holds
 * quantities, unit, price with discount, extended price with tax rate, reference documents and
 * private notes. setVO then copies the VO's values into these widgets, so it has effect only after
 * construction has finished init.
 */
package com.obriren.bb2.gui.acc.cm;

import com.obriren.bb2.common.AccountsReceivableItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.DiscountTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UpdateCMItemGeneralPane extends JPanel
{
  /**
   * init sets this to two columns with a 10 px horizontal gap, and leftPane and rightPane are
   * added in that order, so they become the first and second column.
   */
  GridLayout layout = new GridLayout();
  JPanel leftPane = new JPanel();
  JPanel rightPane = new JPanel();
  /**
   * init adds components to both column panes in label-then-field pairs, so the add order in init
   * decides which label sits beside which field.
   */
  TableLayout leftPaneLayout =  new TableLayout(10, 5, true);
  TableLayout rightPaneLayout =  new TableLayout(10, 6, true);
  JLabel jLabel1 = new JLabel();
  JTextField txtSONumber = new JTextField();
  JLabel jLabel2 = new JLabel();
  JTextField txtItemNumber = new JTextField();
  JLabel jLabel3 = new JLabel();
  PartPKPane txtPart = new PartPKPane();
  JLabel jLabel4 = new JLabel();
  JPanel jPanel1 = new JPanel();
  JLabel jLabel5 = new JLabel();
  JTextField txtDescription = new JTextField();
  JLabel jLabel6 = new JLabel();
  JPanel jPanel2 = new JPanel();
  JLabel jLabel7 = new JLabel();
  /**
   * Only OPEN and CLOSED can be chosen. setVO selects vo.getStatus(), and a non-editable JComboBox
   * keeps its current selection when given an item that is not in this list.
   */
  JComboBox txtStatus = new JComboBox(new String [] {"OPEN", "CLOSED"});
  JLabel jLabel8 = new JLabel();
  JScrollPane jScrollPane1 = new JScrollPane();
  JTextArea txtComments = new JTextArea();
  JLabel jLabel9 = new JLabel();
  JTextField txtQtyOrdered = new JTextField();
  JLabel jLabel10 = new JLabel();
  JTextField txtQtyShipped = new JTextField();
  JLabel jLabel11 = new JLabel();
  JTextField txtUnit = new JTextField();
  JLabel jLabel12 = new JLabel();
  JPanel jPanel3 = new JPanel();
  JLabel jLabel13 = new JLabel();
  JPanel jPanel4 = new JPanel();
  JLabel jLabel14 = new JLabel();
  JTextField txtRefDoc1 = new JTextField();
  JLabel jLabel15 = new JLabel();
  JTextField txtRefDoc2 = new JTextField();
  JLabel jLabel16 = new JLabel();
  JScrollPane jScrollPane2 = new JScrollPane();
  JTextArea txtPrivateNotes = new JTextArea();
  BorderLayout borderLayout1 = new BorderLayout();
  JTextField txtRevision = new JTextField();
  BorderLayout borderLayout3 = new BorderLayout();
  JDatePicker txtShipDate = new JDatePicker();
  BorderLayout borderLayout5 = new BorderLayout();
  JTextField txtPricePerUnit = new JTextField();
  JPanel jPanel7 = new JPanel();
  BorderLayout borderLayout6 = new BorderLayout();
  JLabel jLabel20 = new JLabel();
  DiscountTextField txtDiscount = new DiscountTextField();
  BorderLayout borderLayout7 = new BorderLayout();
  JTextField txtExtPrice = new JTextField();
  JPanel jPanel8 = new JPanel();
  BorderLayout borderLayout8 = new BorderLayout();
  JLabel jLabel21 = new JLabel();
  JTextField txtTaxRate = new JTextField();

  /**
   * Any exception thrown by init is printed and swallowed, so construction still succeeds but the
   * panel may be only partly assembled.
   */
  public UpdateCMItemGeneralPane()
  {
    try
    {
      init();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Sets the label texts from AccountingUtil resource keys and configures the text areas and
   * wrapper panels. It then adds everything to leftPane and rightPane in row order.
   */
  private void init()
  {
    layout.setColumns(2);
    layout.setHgap(10);
    this.setLayout(layout);
    leftPane.setLayout(leftPaneLayout);
    rightPane.setLayout(rightPaneLayout);
    jLabel1.setText(AccountingUtil.getString("UpdateARItemGeneralPane.SONumber"));
    txtSONumber.setEditable(false);
    jLabel2.setText(AccountingUtil.getString("UpdateARItemGeneralPane.ItemNumber"));
    jLabel3.setText(AccountingUtil.getString("UpdateARItemGeneralPane.PartNumber"));
    jLabel4.setText(AccountingUtil.getString("UpdateARItemGeneralPane.Revision"));
    jLabel5.setText(AccountingUtil.getString("UpdateARItemGeneralPane.Description"));
    jLabel6.setText(AccountingUtil.getString("UpdateARItemGeneralPane.ShipDate"));
    jLabel7.setText(AccountingUtil.getString("UpdateARItemGeneralPane.Status"));
    jLabel8.setText(AccountingUtil.getString("UpdateARItemGeneralPane.Comments"));
    jLabel9.setText(AccountingUtil.getString("UpdateARItemGeneralPane.QtyOrdered"));
    jLabel10.setText(AccountingUtil.getString("UpdateARItemGeneralPane.QtyShipped"));
    jLabel11.setText(AccountingUtil.getString("UpdateARItemGeneralPane.Unit"));
    jLabel12.setText(AccountingUtil.getString("UpdateARItemGeneralPane.PriceUnit"));
    jLabel13.setText(AccountingUtil.getString("UpdateARItemGeneralPane.ExtPrice"));
    jLabel14.setText(AccountingUtil.getString("UpdateARItemGeneralPane.RefDoc1"));
    jLabel15.setText(AccountingUtil.getString("UpdateARItemGeneralPane.RefDoc2"));
    jLabel16.setText(AccountingUtil.getString("UpdateARItemGeneralPane.PrivateNotes"));
    // Both note areas wrap at word boundaries and ask for three visible rows; their scroll panes
    // supply scrolling beyond that.
    txtComments.setLineWrap(true);
    txtComments.setRows(3);
    txtComments.setWrapStyleWord(true);
    txtPrivateNotes.setLineWrap(true);
    txtPrivateNotes.setRows(3);
    txtPrivateNotes.setTabSize(8);
    txtPrivateNotes.setWrapStyleWord(true);
    // jPanel1 and jPanel2 each hold a single field in CENTER, so the revision field and date
    // picker stretch to the full cell width.
    jPanel1.setLayout(borderLayout1);
    borderLayout1.setHgap(5);
    jPanel2.setLayout(borderLayout3);
    borderLayout3.setHgap(3);
    jPanel3.setLayout(borderLayout5);
    jPanel7.setLayout(borderLayout6);
    jLabel20.setText(AccountingUtil.getString("UpdateARItemGeneralPane.Discount"));
    // Discount and tax-rate fields get a fixed 60x22 preferred size and right alignment. They sit
    // in the EAST slot of their wrapper, so the price field beside them takes the remaining width.
    txtDiscount.setPreferredSize(new Dimension(60, 22));
    txtDiscount.setHorizontalAlignment(JTextField.RIGHT);
    borderLayout6.setHgap(5);
    borderLayout5.setHgap(5);
    jPanel4.setLayout(borderLayout7);
    jPanel8.setLayout(borderLayout8);
    jLabel21.setText(AccountingUtil.getString("UpdateARItemGeneralPane.Tax"));
    txtTaxRate.setPreferredSize(new Dimension(60, 22));
    txtTaxRate.setHorizontalAlignment(JTextField.RIGHT);    
    borderLayout8.setHgap(5);
    borderLayout7.setHgap(5);
    // The titled border uses insets of 3 on top and 10 on the other sides around both columns.
    this.setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("UpdateARItemGeneralPane.GeneralInformation"), new Insets(3, 10, 10, 10)));
    this.add(leftPane, null);
    leftPane.add(jLabel1, null);
    leftPane.add(txtSONumber, null);
    leftPane.add(jLabel2, null);
    leftPane.add(txtItemNumber, null);
    leftPane.add(jLabel3, null);
    leftPane.add(txtPart, null);
    leftPane.add(jLabel4, null);
    leftPane.add(jPanel1, null);
    jPanel1.add(txtRevision, BorderLayout.CENTER);
    leftPane.add(jLabel5, null);
    leftPane.add(txtDescription, null);
    leftPane.add(jLabel6, null);
    leftPane.add(jPanel2, null);
    jPanel2.add(txtShipDate, BorderLayout.CENTER);
    leftPane.add(jLabel7, null);
    leftPane.add(txtStatus, null);
    leftPane.add(jLabel8, null);
    leftPane.add(jScrollPane1, null);
    // Text areas go into the scroll pane's viewport so that the scroll pane scrolls them.
    jScrollPane1.getViewport().add(txtComments, null);
    this.add(rightPane, null);
    rightPane.add(jLabel9, null);
    rightPane.add(txtQtyOrdered, null);
    rightPane.add(jLabel10, null);
    rightPane.add(txtQtyShipped, null);
    rightPane.add(jLabel11, null);
    rightPane.add(txtUnit, null);
    rightPane.add(jLabel12, null);
    // The price row is nested: jPanel3 holds the price per unit in CENTER and jPanel7 in EAST, and
    // jPanel7 holds the discount label (WEST) and discount field (CENTER).
    rightPane.add(jPanel3, null);
    jPanel3.add(txtPricePerUnit, BorderLayout.CENTER);
    jPanel3.add(jPanel7, BorderLayout.EAST);
    jPanel7.add(jLabel20, BorderLayout.WEST);
    jPanel7.add(txtDiscount, BorderLayout.CENTER);
    rightPane.add(jLabel13, null);
    // The extended-price row uses the same nesting as the price row: jPanel4 holds the extended
    // price, and jPanel8 in its EAST slot holds the tax label and tax-rate field.
    rightPane.add(jPanel4, null);
    jPanel4.add(txtExtPrice, BorderLayout.CENTER);
    jPanel4.add(jPanel8, BorderLayout.EAST);
    jPanel8.add(jLabel21, BorderLayout.WEST);
    jPanel8.add(txtTaxRate, BorderLayout.CENTER);
    rightPane.add(jLabel14, null);
    rightPane.add(txtRefDoc1, null);
    rightPane.add(jLabel15, null);
    rightPane.add(txtRefDoc2, null);
    rightPane.add(jLabel16, null);
    rightPane.add(jScrollPane2, null);
    jScrollPane2.getViewport().add(txtPrivateNotes, null);
  }


  /**
   * A null VO returns at once and leaves every field as it was. Null numeric values show as fixed
   * text rather than blank: discount, net, cost and quantities as "0.000", tax rate as "0.0000".
   * Non-null values are shown through toString, so a value of 2.5 displays as "2.5".
   */
  public void setVO(AccountsReceivableItemVO vo)
  {
    if (vo == null)
    {
      return;
    }
    txtComments.setText(vo.getInvoiceComments());
    txtDescription.setText(vo.getDescription());
    txtDiscount.setText(vo.getDiscount() == null ? "0.000" : vo.getDiscount().toString());
    txtExtPrice.setText(vo.getArNet() == null ? "0.000" : vo.getArNet().toString());    
    // vo.getPk() is dereferenced here and at the SO number line, so the VO must carry a primary
    // key.
    txtItemNumber.setText(vo.getPk().getInvoiceItemNumber());
    txtPart.setBB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
    // The price-per-unit field is filled from getAvgCost, and the extended-price field above from
    // getArNet.
    txtPricePerUnit.setText(vo.getAvgCost() == null ? "0.000" : vo.getAvgCost().toString());    
    txtPrivateNotes.setText(vo.getInvoicePrivateNotes());
    txtQtyOrdered.setText(vo.getQtyOrdered() == null ? "0.000" : vo.getQtyOrdered().toString());
    txtQtyShipped.setText(vo.getQtyShipped() == null ? "0.000" : vo.getQtyShipped().toString());
    txtRefDoc1.setText(vo.getRefDoc1());
    txtRefDoc2.setText(vo.getRefDoc2());    
    txtRevision.setText(vo.getRevision());
    txtShipDate.setSelectedDate(vo.getDateShipped());
    txtSONumber.setText(vo.getPk().getInvoiceNumber());
    txtStatus.setSelectedItem(vo.getStatus());
    txtTaxRate.setText(vo.getTaxRate() == null ? "0.0000" : vo.getTaxRate().toString());    
    txtUnit.setText(vo.getUnit());    
  }

}
