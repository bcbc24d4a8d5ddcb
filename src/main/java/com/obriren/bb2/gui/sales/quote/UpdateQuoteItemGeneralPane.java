/*
 * Builds the General Information panel for editing one quote item as a two-column grid. The left
 * column holds identity, part, revision, ship date, status, description and comments; the right
 * holds quantity, pricing, cost, discount, tax, ship-via, linked reference documents and private
 * notes. The constructor reads only the item's key, part and status, choosing status options and
 * ref-doc button availability before init() lays out the components. setVO must then be called to
 * fill the fields. ClientUtil.setupPriceInteraction ties the price-related fields together, and
 * checkDate validates the linked reference documents.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.common.QuoteItemVO;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.DiscountTextField;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.BB2RefDocListPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.PartEditBrowersPane;
import com.obriren.bb2.gui.swing.PermissionPanel;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UpdateQuoteItemGeneralPane extends JPanel
{
  GridLayout layout = new GridLayout();
  JPanel leftPane = new JPanel();
  JPanel rightPane = new JPanel();
  TableLayout leftPaneLayout = new TableLayout(10, 0, true);
  TableLayout rightPaneLayout = new TableLayout(10, 0, true);
  JLabel lbQuoteNumber = new JLabel();
  DisplayTextField txtQuoteNumber = new DisplayTextField();
  JLabel lbItemNumber = new JLabel();
  JTextField txtItemNumber = new JTextField();
  JLabel lbPart = new JLabel();
  PartEditBrowersPane txtPart = new PartEditBrowersPane();
  JLabel lbRevision = new JLabel();
  JPanel jPanel1 = new JPanel();
  JLabel lbDescription = new JLabel();
  JTextArea txtDescription = new JTextArea();
  JLabel lbShipDate = new JLabel();
  JPanel jPanel2 = new JPanel();
  JLabel lbStatus = new JLabel();
  /**
   * Default options are OPEN and CLOSED. The constructor may replace this combo according to the
   * item's status, which works only because init() adds whatever txtStatus holds at that moment.
   */
  JComboBox txtStatus = new GeneralStatusComboBox(new String[]
      {"OPEN", "CLOSED"});
  JLabel lbComments = new JLabel();
  JTextArea txtComments = new JTextArea();
  JLabel lbQtyOrdered = new JLabel();
  JTextField txtQtyOrdered = new JTextField();
  JLabel lbUnit = new JLabel();
  JTextField txtUnit = new JTextField();
  JLabel lbPriceUnit = new JLabel();
  JPanel discountPane = new JPanel();
  JLabel lbExtPrice = new JLabel();
  JPanel taxPane = new JPanel();
  JLabel lbPrivateNotes = new JLabel();
  JTextArea txtPrivateNotes = new JTextArea();
  BorderLayout borderLayout1 = new BorderLayout();
  JTextField txtRevision = new JTextField();
  JPanel jPanel5 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JLabel lbDWG = new JLabel();

  JTextField txtDwg = new JTextField();
  BorderLayout borderLayout3 = new BorderLayout();

  JTextField txtShipDate = new JTextField();

  BorderLayout borderLayout5 = new BorderLayout();

  JTextField txtPricePerUnit = new JTextField();

  JTextField txtCost = new JTextField();

  /**
   * The cost fields are wrapped in PermissionPanel instances keyed by VIEW_INVENTORY_COST. The
   * wrappers, not the text fields, are added to the right column, while setVO writes into the
   * inner fields.
   */
  PermissionPanel avgCostPerPane = new PermissionPanel("VIEW_INVENTORY_COST",
                                                       txtCost);

  JTextField txtStdCost = new JTextField();

  PermissionPanel stdCostPerPane = new PermissionPanel("VIEW_INVENTORY_COST",
      txtStdCost);
  JPanel discountTotalPane = new JPanel();
  BorderLayout borderLayout6 = new BorderLayout();
  JLabel jLabel20 = new JLabel();
  DiscountTextField txtDiscount = new DiscountTextField();
  JTextField txtDiscountTotal = new DisplayTextField();

  BorderLayout borderLayout7 = new BorderLayout();

  DisplayTextField txtExtPrice = new DisplayTextField();
  JPanel taxTotalPane = new JPanel();
  BorderLayout borderLayout8 = new BorderLayout();
  JTextField txtTaxRate = new JTextField();
  JTextField txtTaxTotal = new DisplayTextField();
  JLabel lbItemShipVia = new JLabel(SalesUtil.getString("QuoteUIGeneralPane.ShipVia"));
  JTextField txtItemShipVia = new JTextField();
  /**
   * Within this class setVO never writes this field, nor the discount total, tax total or grand
   * total. Any value beyond this initial text has to come from the wiring set up by
   * setupPriceInteraction in init().
   */
  JTextField txtNetPrice = new DisplayTextField("0.0000");
  JTextField txtItemGrandTotal = new DisplayTextField();
  JLabel lbRefDoc2 = new JLabel(SalesUtil.getString("QuoteUIGeneralPane.refDoc2"));
  BB2RefDocListPane txtRefDoc2 = new BB2RefDocListPane(false,
      false,
      false,
      false,
      SalesUtil.getString("QuoteUIGeneralPane.SO"));

  /**
   * Expects vo with a non-null key and status; getStatus() is compared directly, so a null status
   * throws NullPointerException. No field values are loaded here; callers fill them with setVO.
   */
  public UpdateQuoteItemGeneralPane(QuoteItemVO vo)
  {
    this.txtRefDoc2.setOrderNumber(vo.getPk().getQuoteNumber(),
                                   vo.getPk().getQuoteItemNumber());
    this.txtRefDoc2.setPartPK(vo.getPartNumber(), vo.getPartType());

    // Status options must be settled before init(), because init() adds the current txtStatus to
    // the left column and a later replacement would not be shown. The comparisons ignore case, so
    // "open" matches too. Any status other than the three tested keeps the default OPEN/CLOSED
    // combo and the ref-doc buttons as constructed.
    if (vo.getStatus().equalsIgnoreCase("NOT REVIEWED"))
    {
      txtStatus = new GeneralStatusComboBox(new String[]
                                            {"NOT REVIEWED", "CLOSED"});

      // 如果状态为NOT REVIEWED，那么它不应该添加，更新或删除ref2号码
      this.txtRefDoc2.setAddBtnEditable(false);
      this.txtRefDoc2.setUpdateBtnEditable(false);
      this.txtRefDoc2.setDeleteBtnEditable(false);
    }

    // OPEN rebuilds the combo with the same options as the default and leaves the ref-doc buttons
    // as constructed.
    if (vo.getStatus().equalsIgnoreCase("OPEN"))
    {
      txtStatus = new GeneralStatusComboBox(new String[]
                                            {"OPEN", "CLOSED"});
    }

    if (vo.getStatus().equalsIgnoreCase("CLOSED"))
    {
      txtStatus = new GeneralStatusComboBox(new String[]
                                            {"OPEN", "CLOSED"});

      // 如果状态为CLOSED，那么它也不应该添加，更新或删除REF2号码
      this.txtRefDoc2.setAddBtnEditable(false);
      this.txtRefDoc2.setUpdateBtnEditable(false);
      this.txtRefDoc2.setDeleteBtnEditable(false);
    }

    init();
    ClientUtil.setHighlightComponent(txtItemNumber);
  }

  /**
   * Placement follows call order. Each column receives alternating label and field components, so
   * moving one add call shifts every following row. leftPane is added to the two-column grid
   * before rightPane, so it takes the first column.
   */
  private void init()
  {
    // Hands the part picker the description, revision, drawing, price and both cost fields, which
    // setVO also fills directly.
    this.txtPart.bindParentComponent(txtDescription, txtRevision, txtDwg, txtPricePerUnit, txtCost, txtStdCost);
    layout.setColumns(2);
    layout.setHgap(10);
    this.setLayout(layout);
    this.leftPane.setLayout(leftPaneLayout);
    this.rightPane.setLayout(rightPaneLayout);
    this.lbQuoteNumber.setText(SalesUtil.getString("UpdateQuoteItemGeneralPane.QTNumber"));
    this.lbItemNumber.setText(SalesUtil.getString("UpdateQuoteItemGeneralPane.ItemNumber"));
    this.lbPart.setText(SalesUtil.getString("UpdateQuoteItemGeneralPane.Part"));
    this.lbRevision.setText(SalesUtil.getString("UpdateQuoteItemGeneralPane.Revision"));
    this.lbDescription.setText(SalesUtil.getString("UpdateQuoteItemGeneralPane.Description"));
    this.lbShipDate.setText(SalesUtil.getString("UpdateQuoteItemGeneralPane.ShipDate"));
    this.lbStatus.setText(SalesUtil.getString("UpdateQuoteItemGeneralPane.Status"));
    this.lbComments.setText(SalesUtil.getString("UpdateQuoteItemGeneralPane.Comments"));
    this.lbQtyOrdered.setText(SalesUtil.getString("UpdateQuoteItemGeneralPane.QtyOrdered"));
    this.lbUnit.setText(SalesUtil.getString("UpdateQuoteItemGeneralPane.Unit"));
    this.lbPriceUnit.setText(SalesUtil.getString("UpdateQuoteItemGeneralPane.PriceUnit"));
    this.lbExtPrice.setText(SalesUtil.getString("UpdateQuoteItemGeneralPane.ExtPrice"));
    this.lbPrivateNotes.setText(SalesUtil.getString("UpdateQuoteItemGeneralPane.PrivateNotes"));
    // The three text areas are set up alike: three rows, wrapping at word boundaries, each later
    // placed in its own JScrollPane.
    this.txtComments.setLineWrap(true);
    this.txtComments.setRows(3);
    this.txtComments.setWrapStyleWord(true);
    this.txtPrivateNotes.setLineWrap(true);
    this.txtPrivateNotes.setRows(3);
    this.txtPrivateNotes.setWrapStyleWord(true);
    this.txtDescription.setLineWrap(true);
    this.txtDescription.setRows(3);
    this.txtDescription.setWrapStyleWord(true);
    this.jPanel1.setLayout(borderLayout1);
    this.jPanel5.setLayout(borderLayout2);

    lbDWG.setText(SalesUtil.getString("UpdateQuoteItemGeneralPane.DWG"));
    // The drawing number is display-only here and sized 50x22 so it fits beside the revision
    // field.
    this.txtDwg.setPreferredSize(new Dimension(50, 22));
    this.txtDwg.setEditable(false);

    this.borderLayout1.setHgap(5);
    this.borderLayout2.setHgap(5);
    this.jPanel2.setLayout(borderLayout3);

    this.borderLayout3.setHgap(3);
    this.discountPane.setLayout(borderLayout5);
    this.discountTotalPane.setLayout(borderLayout6);
    this.jLabel20.setText(SalesUtil.getString("UpdateQuoteItemGeneralPane.Disc"));
    // Discount and tax rate share a 60-pixel preferred width and right alignment, so both rows
    // line up with their totals on the east side.
    this.txtDiscount.setPreferredSize(new Dimension(60, 22));
    this.txtDiscount.setHorizontalAlignment(JTextField.RIGHT);
    this.borderLayout6.setHgap(5);
    this.borderLayout5.setHgap(5);
    this.taxPane.setLayout(borderLayout7);
    this.taxTotalPane.setLayout(borderLayout8);
    this.txtTaxRate.setPreferredSize(new Dimension(60, 22));
    this.txtTaxRate.setHorizontalAlignment(JTextField.RIGHT);
    this.borderLayout8.setHgap(5);
    this.borderLayout7.setHgap(5);
    this.setBorder(ClientUtil.createTitleBorder(SalesUtil.getString("UpdateQuoteItemGeneralPane.GeneralInformation"), new Insets(3,
         10,
         10,
         10)));

    this.add(leftPane, null);
    this.leftPane.add(lbQuoteNumber, null);
    this.leftPane.add(txtQuoteNumber, null);
    this.leftPane.add(lbItemNumber, null);
    this.leftPane.add(txtItemNumber, null);
    this.leftPane.add(lbPart, null);
    this.leftPane.add(txtPart, null);
    this.leftPane.add(lbRevision, null);
    // The revision row is nested. Revision text sits in the center of jPanel1, and jPanel5 on its
    // east side holds the DWG label and field.
    this.leftPane.add(jPanel1, null);
    jPanel1.add(txtRevision, BorderLayout.CENTER);
    jPanel1.add(jPanel5, BorderLayout.EAST);
    jPanel5.add(lbDWG, BorderLayout.WEST);
    jPanel5.add(txtDwg, BorderLayout.CENTER);
    this.leftPane.add(lbShipDate, null);
    this.leftPane.add(jPanel2, null);
    jPanel2.add(txtShipDate, BorderLayout.CENTER);
    this.leftPane.add(lbStatus, null);
    this.leftPane.add(txtStatus, null);

    this.leftPane.add(lbDescription, null);
    this.leftPane.add(new JScrollPane(txtDescription), null);
    this.leftPane.add(lbComments, null);
    this.leftPane.add(new JScrollPane(txtComments), null);
    this.add(rightPane, null);
    this.rightPane.add(lbQtyOrdered, null);
    this.rightPane.add(txtQtyOrdered, null);
    this.rightPane.add(lbUnit, null);
    this.rightPane.add(txtUnit, null);
    // Passes the nine price-related fields to ClientUtil in a fixed argument order. Swapping two
    // arguments would feed the wrong field into the shared pricing setup.
    ClientUtil.setupPriceInteraction(this.txtQtyOrdered,
                                     this.txtPricePerUnit,
                                     this.txtDiscount,
                                     this.txtDiscountTotal,
                                     this.txtNetPrice,
                                     this.txtExtPrice,
                                     this.txtTaxRate,
                                     this.txtTaxTotal,
                                     this.txtItemGrandTotal);
    this.rightPane.add(lbPriceUnit, null);
    this.rightPane.add(txtPricePerUnit, null);
    this.rightPane.add(new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.Cost")), null);
    this.rightPane.add(avgCostPerPane, null);
    this.rightPane.add(new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.StdCost")), null);
    this.rightPane.add(stdCostPerPane, null);
    this.rightPane.add(new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.Discount")), null);
    this.rightPane.add(discountPane, null);
    this.rightPane.add(new JLabel(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.NetPrice")));
    this.rightPane.add(txtNetPrice);
    // The discount row puts the discount entry in the center and the labelled total in
    // discountTotalPane to the east, fixed at an 80-pixel preferred width.
    this.discountPane.add(txtDiscount, BorderLayout.CENTER);
    this.discountPane.add(discountTotalPane, BorderLayout.EAST);
    this.discountTotalPane.add(new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.TotalDisc")), BorderLayout.WEST);
    this.discountTotalPane.add(txtDiscountTotal, BorderLayout.CENTER);
    ClientUtil.setPreferredWidth(this.txtDiscountTotal, 80);
    this.rightPane.add(lbExtPrice, null);
    this.rightPane.add(txtExtPrice, null);
    this.rightPane.add(new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.Taxnuber")), null);
    this.rightPane.add(taxPane, null);
    // The tax row mirrors the discount row: rate in the center, labelled total to the east at 80
    // pixels.
    this.taxPane.add(txtTaxRate, BorderLayout.CENTER);
    this.taxPane.add(taxTotalPane, BorderLayout.EAST);
    this.taxTotalPane.add(new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.TotalTax")), BorderLayout.WEST);
    this.taxTotalPane.add(txtTaxTotal, BorderLayout.CENTER);
    ClientUtil.setPreferredWidth(this.txtTaxTotal, 80);
    this.rightPane.add(new JLabel(SalesUtil.getString("UpdateQuoteItemGeneralPane.ItemGrandTotal")), null);
    this.rightPane.add(txtItemGrandTotal, null);
    this.rightPane.add(this.lbItemShipVia, null);
    this.rightPane.add(this.txtItemShipVia, null);

    this.rightPane.add(lbRefDoc2, null);
    this.rightPane.add(txtRefDoc2, null);
    this.rightPane.add(lbPrivateNotes, null);
    this.rightPane.add(new JScrollPane(txtPrivateNotes), null);

  }

  /**
   * Copies the stored values of vo into the fields. A null vo returns at once and leaves the panel
   * unchanged. Numbers go through different ClientUtil formatters: getNumberString for discount
   * and quantity, controlled decimals for cost, standard cost and unit price, and two digits for
   * the extended price.
   */
  public void setVO(QuoteItemVO vo)
  {
    if (vo == null)
    {
      return;
    }

    this.txtComments.setText(vo.getQuoteItemComments());
    this.txtDescription.setText(vo.getDescription());
    this.txtDiscount.setText(ClientUtil.getNumberString(vo.getDiscount()));
    this.txtDwg.setText(vo.getDwg());
    this.txtCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getCost()));
    this.txtStdCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getStdCost()));
    this.txtExtPrice.setText(ClientUtil.getNumberStringWithTwoDigits(vo.
                                                                     getExtendPrice()));
    this.txtItemNumber.setText(vo.getPk().getQuoteItemNumber());
    this.txtPart.setBB2Part(vo.getPartNumber(),
                            vo.getPartType(),
                            vo.getPartFrom());
    this.txtPricePerUnit.setText(ClientUtil.getNumberStringControlledDecimal(vo.
        getPricePerUnit()));
    this.txtPrivateNotes.setText(vo.getQuoteItemPrivateNotes());
    this.txtQtyOrdered.setText(ClientUtil.getNumberString(vo.getQuoteQuantity()));
    this.txtItemShipVia.setText(vo.getShipVia());
    this.txtRevision.setText(vo.getRevision());
    this.txtShipDate.setText(vo.getDelivery());
    this.txtQuoteNumber.setText(vo.getPk().getQuoteNumber());
    // The available choices were fixed by the constructor from the status it was given, so this
    // selects among those options.
    this.txtStatus.setSelectedItem(vo.getStatus());
    // A null tax rate is replaced by the string 0.0000 before going through getStringNumber, so
    // the formatter never receives null.
    this.txtTaxRate.setText(ClientUtil.getStringNumber(vo.getTaxRate() == null ? "0.0000" : vo.getTaxRate().toString()));

    this.txtUnit.setText(vo.getUnit());

    // The ref-doc pane receives its documents, the stored quote quantity through setMaxQty, and
    // the quantity field itself. setMaxQty gets the stored quantity, not any value typed later.
    this.txtRefDoc2.setRefDoc(vo.getRefDocTwoes());
    this.txtRefDoc2.setMaxQty(vo.getQuoteQuantity());
    this.txtRefDoc2.setTextField(this.txtQtyOrdered);
  }

  /**
   * Returns false and shows a message at the first linked document whose order number fails the
   * prefix test; later documents are not examined. For example, with S1001 then Q2002, the first
   * passes and the check stops with false at the second. A null order number would throw
   * NullPointerException.
   */
  public boolean checkDate()
  {
    Set refDocSet = this.txtRefDoc2.getRefDocs();

    // A null or empty set and a set where every document passes both return true.
    if ((refDocSet != null) && (refDocSet.size() > 0))
    {
      Iterator it = refDocSet.iterator();

      while (it.hasNext())
      {
        RefdocVO vo = (RefdocVO) it.next();

        // only sales orders (numbers starting with "S") may be linked
        if (!vo.getTorderNumber().startsWith("S"))
        {
          CommonUI.showMessage(this,
                               SalesUtil.getString("UpdateSalesOrderItemGeneralPane.CanNotLinkToTheOrder"));

          return false;
        }
      }

      return true;
    }
    else
    {
      return true;
    }
  }

}
