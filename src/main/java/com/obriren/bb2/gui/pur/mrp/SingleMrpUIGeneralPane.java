/*
 * Displays a part's general and inventory data as a grid of label and value pairs, which
 * SingleMrpUI places above its tabs. init places the components once in a ten-column, four-row
 * table layout. setData fills them from an MrpItemResult each time a part is loaded. Quantities
 * that belong to a part go into browser panes bound to the part key, and plain numbers and text go
 * into display text fields. The available quantity is computed here from the on-hand, on-demand
 * and on-order figures rather than read from the result.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.MrpItemResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.BOMBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.DWGBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.HoldBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.InWIPBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.OnDemandBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.OnHandBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.OnOrderBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.RevisionBrowserPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class SingleMrpUIGeneralPane extends JPanel {
    FlowLayout flowLayout1 = new FlowLayout();
    JLabel jLabel1 = new JLabel();
    HoldBrowserPane txtHold = new HoldBrowserPane();
    JLabel lbHold = new JLabel();
    RevisionBrowserPane txtRev = new RevisionBrowserPane();
    JLabel jLabel3 = new JLabel();
    PartPKPane txtPart = new PartPKPane();
    JLabel jLabel4 = new JLabel();
    BorderLayout borderLayout1 = new BorderLayout();
    DisplayTextField txtDescription = new DisplayTextField();
    JLabel lbDwg = new JLabel();
    JLabel jLabel9 = new JLabel();
    DisplayTextField txtMinQty = new DisplayTextField();
    JLabel jLabel5 = new JLabel();
    OnHandBrowserPane txtOnHand = new OnHandBrowserPane();
    DisplayTextField txtMaxQty = new DisplayTextField();
    JLabel jLabel10 = new JLabel();
    JLabel jLabel6 = new JLabel();
    InWIPBrowserPane txtInWip = new InWIPBrowserPane();
    JLabel jLabel11 = new JLabel();
    DisplayTextField txtLeadTime = new DisplayTextField();
    OnDemandBrowserPane txtOnDemand = new OnDemandBrowserPane();
    JLabel jLabel7 = new JLabel();
    DisplayTextField txtQtrUsage = new DisplayTextField();
    JLabel jLabel12 = new JLabel();
    JLabel jLabel8 = new JLabel();
    OnOrderBrowserPane txtOnOrder = new OnOrderBrowserPane();
    JLabel jLabel13 = new JLabel();
    DisplayTextField txtYrUsage = new DisplayTextField();
    BorderLayout layout = new BorderLayout();
    JSeparator sep = new JSeparator();
    /**
     * Bound by setData to the part key and the drawing value from basic info.
     */
    DWGBrowserPane txtDwg = new DWGBrowserPane();
    /**
     * Bound by setData to the part and the bill value from basic info.
     */
    BOMBrowserPane txtBom = new BOMBrowserPane();
    DisplayTextField txtType = new DisplayTextField();
    /**
     * Placed by init in the first column of the fourth row, beside txtQtyAvailable.
     */
    JLabel lbQtyAvailable = new JLabel(PurchasingUtil.getString("SingleMrpUIGeneralPane.QtyAvailable"));
    /**
     * init right-aligns this field. setData sets its text to the computed available quantity and
     * colours it red when that quantity is below zero.
     */
    JTextField txtQtyAvailable= new DisplayTextField();
    // -2.0 = preferred size, -1.0 = fill
    TableLayoutEx tablelayout = new TableLayoutEx(new double[]{
                    -2.0, -1.0,
                    -2.0, -1.0,
                    -2.0, -1.0,
                    -2.0, -1.0,
                    -2.0, -1.0,
            },
                                                  new double[]{
                    -2.0, -2.0,
                    -2.0, -2.0},
                                                  5, 5);
    public SingleMrpUIGeneralPane() {
        init();
    }

    /**
     * Skips everything when the result or its basic info is null, so fields keep the previous
     * part's values. The inventory fields are filled only when inventory data is present, and
     * cleared otherwise.
     */
    public void setData(MrpItemResult mrp) {
        // Every field below reads either basic info or the part, so both the result and its basic
        // info must be present. Inventory may still be null and is handled separately.
        if (mrp == null || mrp.getPartBasicInfo() == null) {
            return;
        }
        // This single key of the INVENTORY kind is shared by the drawing pane and the part field.
        // The other panes get the raw part from the result together with a value.
        BB2Part part = new BB2Part(mrp.getPart(), "INVENTORY");
        txtDescription.setText(mrp.getPartBasicInfo().getDescription());
        txtDwg.setBB2Part(part, mrp.getPartBasicInfo().getDrawing());
        // The hold value reaches the hold pane twice: with the part through setPartPK, and on its
        // own through setValue.
        txtHold.setPartPK(mrp.getPart(), mrp.getPartBasicInfo().getHold());
        txtHold.setValue(mrp.getPartBasicInfo().getHold());
        txtBom.setPartPK(mrp.getPart(), mrp.getPartBasicInfo().getBill());
        txtPart.setBB2Part(part);
        txtType.setText(mrp.getPart().getPartType());
        txtRev.setPartPK(mrp.getPart(), mrp.getPartBasicInfo().getRevision());
        // Inventory figures are shown only when the result carries inventory. The else branch
        // blanks them, so a part without inventory does not keep the previous part's numbers.
        if (mrp.getPartInventory() != null) {
            txtInWip.
                    setPartPK(mrp.getPart(), mrp.getPartInventory().
                              getWorkInProcessQty());
            txtLeadTime.setText(mrp.getPartInventory().getLeadTime());

            txtMaxQty.setText(mrp.getPartInventory().getMaxQty());
            txtMinQty.setText(mrp.getPartInventory().getMinQty());

            txtOnDemand.
                    setPartPK(mrp.getPart(), mrp.getPartInventory().
                              getOnDemandQty());
            txtOnHand.
                    setPartPK(mrp.getPart(),
                              mrp.getPartInventory().getOnhand());
            txtOnOrder.
                    setPartPK(mrp.getPart(), mrp.getPartInventory().
                              getOnOrderQty());

            txtQtrUsage.setText(mrp.getPartInventory().getQuarterUsage());
            txtYrUsage.setText(mrp.getPartInventory().getYearUsage());
            // Available = on hand - on demand + on order. For example, on hand 10, on demand 15
            // and on order 3 give 10 - 15 + 3 = -2, which turns the text red. All three getters
            // must return non-null values here, because BigDecimal arithmetic is called on them.
            BigDecimal atyAvailable=mrp.getPartInventory().getOnhand().subtract(
                mrp.getPartInventory().getOnDemandQty()).add(mrp.getPartInventory().getOnOrderQty());
            // Only a negative value changes the colour. Zero or positive values leave the
            // foreground as it is, and nothing in this method sets it back from red.
            if(atyAvailable.compareTo(BigDecimal.ZERO)<0){
                txtQtyAvailable.setForeground(Color.red);
            }
            txtQtyAvailable.setText(ClientUtil.
                  getNumberString(atyAvailable));

        } else {
            // The cast picks the BigDecimal-quantity overload of setPartPK for the null argument,
            // so each pane stays bound to the part but shows no quantity.
            txtInWip.setPartPK(mrp.getPart(), (BigDecimal) null);
            txtOnDemand.setPartPK(mrp.getPart(), (BigDecimal) null);
            txtOnHand.setPartPK(mrp.getPart(), (BigDecimal) null);
            txtOnOrder.setPartPK(mrp.getPart(), (BigDecimal) null);
            txtLeadTime.setText("");
            txtMaxQty.setText("");
            txtMinQty.setText("");
            txtQtrUsage.setText("");
            txtYrUsage.setText("");
            // Cleared along with the other inventory texts. Its foreground colour is left as it
            // was.
            txtQtyAvailable.setText("");
        }

    }

    /**
     * Each label sits in an even column with its value in the next odd column. Rows 0 to 2 hold
     * five pairs each. Row 3 holds the available quantity and the description, whose four-part
     * constraint makes it span from column 3 to column 9. Constraints are written as column,row
     * strings.
     */
    private void init() {
        this.setLayout(tablelayout);
        this.add(jLabel3, "0,0");
        this.add(txtPart, "1,0");
        this.add(jLabel5, "0,1");
        this.add(txtOnHand, "1,1");
        this.add(jLabel9, "0,2");
        this.add(txtMinQty, "1,2");
        // The Type and BOM labels are created inline. Their text is fixed here, and no field
        // refers to them afterwards.
        this.add(new JLabel(PurchasingUtil.
                            getString("SingleMrpUIGeneralPane.Type")), "2,0");
        this.add(txtType, "3,0");
        this.add(jLabel6, "2,1");
        this.add(txtInWip, "3,1");
        this.add(jLabel10, "2,2");
        this.add(txtMaxQty, "3,2");
        this.add(jLabel1, "4,0");
        this.add(txtRev, "5,0");
        this.add(jLabel7, "4,1");
        this.add(txtOnDemand, "5,1");
        this.add(jLabel11, "4,2");
        this.add(txtLeadTime, "5,2");
        this.add(lbHold, "6,0");
        this.add(txtHold, "7,0");
        this.add(jLabel8, "6,1");
        this.add(txtOnOrder, "7,1");
        this.add(jLabel12, "6,2");
        this.add(txtQtrUsage, "7,2");
        this.add(lbDwg, "8,0");
        this.add(txtDwg, "9,0");
        this.add(new JLabel(PurchasingUtil.
                            getString("SingleMrpUIGeneralPane.BOM")), "8,1");
        this.add(txtBom, "9,1");
        this.add(jLabel13, "8,2");
        this.add(txtYrUsage, "9,2");
        this.add(lbQtyAvailable,"0,3");
        this.add(txtQtyAvailable,"1,3");
        this.add(jLabel4, "2,3");
        this.add(txtDescription, "3,3,9,3");
        // Insets of 0 on top and 5 on left, bottom and right around the titled border.
        Insets insets = new Insets(0, 5, 5, 5);
        this.setBorder(ClientUtil.createTitleBorder(PurchasingUtil.
                getString("SingleMrpUIGeneralPane.General"), insets));
        jLabel1.setText(PurchasingUtil.getString("SingleMrpUIGeneralPane.Rev"));
        lbHold.setText(PurchasingUtil.getString("SingleMrpUIGeneralPane.Hold"));
        // Left alignment is set only on the labels of the field rows. The Rev, Hold, Description
        // and DWG labels keep their default alignment.
        jLabel3.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel3.setText(PurchasingUtil.getString("SingleMrpUIGeneralPane.Part"));
        jLabel4.setText(PurchasingUtil.
                        getString("SingleMrpUIGeneralPane.Description"));
        lbDwg.setText(PurchasingUtil.getString("SingleMrpUIGeneralPane.DWG"));
        jLabel9.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel9.setText(PurchasingUtil.
                        getString("SingleMrpUIGeneralPane.MinQty"));
        jLabel5.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel5.setText(PurchasingUtil.
                        getString("SingleMrpUIGeneralPane.OnHand"));
        jLabel10.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel10.setText(PurchasingUtil.
                         getString("SingleMrpUIGeneralPane.MaxQty"));
        jLabel6.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel6.setText(PurchasingUtil.getString("SingleMrpUIGeneralPane.InWIP"));
        jLabel11.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel11.setText(PurchasingUtil.
                         getString("SingleMrpUIGeneralPane.MakeLeadTime"));
        jLabel7.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel7.setText(PurchasingUtil.
                        getString("SingleMrpUIGeneralPane.OnDemand"));
        jLabel12.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel12.setText(PurchasingUtil.
                         getString("SingleMrpUIGeneralPane.QtrUsage"));
        jLabel8.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel8.setText(PurchasingUtil.
                        getString("SingleMrpUIGeneralPane.OnOrder"));
        jLabel13.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel13.setText(PurchasingUtil.
                         getString("SingleMrpUIGeneralPane.YrUsage"));
        // Only the available-quantity field is right-aligned. The other display fields keep their
        // default alignment.
        txtQtyAvailable.setHorizontalAlignment(SwingConstants.RIGHT);
    }
}
