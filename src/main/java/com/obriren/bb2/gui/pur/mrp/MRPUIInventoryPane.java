/*
 * Shows one MRP result's inventory quantities as a two-row grid, with labels on row 0 and values
 * on row 1 in matching columns. init builds the full grid once and fills the plain text fields
 * with "0.0000" placeholders. setVO first reshapes the grid from the report options in
 * MrpReportAgent: it drops the lead-time column or adds the not-reviewed columns 13 and 14. It
 * then fills the values from the MrpItemResult and its PartInventoryVO. Because setVO changes the
 * layout as well as the values, the agent options it receives decide which columns exist from then
 * on.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.common.MrpItemResult;
import com.obriren.bb2.common.MrpReportAgent;
import com.obriren.bb2.common.PartInventoryVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.VerticalLayout;
import com.obriren.bb2.gui.swing.browserpane.InSIPBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.InSITBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.InWIPBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.OnDemandBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.OnHandBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.OnOrderBrowserPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class MRPUIInventoryPane
        extends JPanel {
    /**
     * Stacks the grid panel inside this panel.
     */
    VerticalLayout thisLayout = new VerticalLayout();
    // -2.0 = preferred size, -1.0 = fill
    double[] rows =
            { -2.0,
            -2.0 };
    /**
     * Columns 1 to 7 (must order, on hand, in WIP, on demand, on order, in SIP, in SIT) share the
     * extra width equally. Columns 0 and 8 to 14 take their preferred size. Columns 13 and 14 are
     * filled only when setVO adds the not-reviewed fields.
     */
    double[] columns = {-2.0,
            -1.0,
            -1.0,
            -1.0,
            -1.0,
            -1.0,
            -1.0,
            -1.0,
            -2.0,
            -2.0,
            -2.0,
            -2.0,
            -2.0,
            -2.0,
            -2.0};
    /**
     * This is a field initializer, so rows and columns must be declared above it; Java runs field
     * initializers in textual order, and otherwise both arrays would still be null here.
     */
    TableLayoutEx layout = new TableLayoutEx(columns, rows);
    JPanel pane = new JPanel(layout);
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel7 = new JLabel();
    JLabel jLabel8 = new JLabel();
    JLabel jLabel9 = new JLabel();
    JTextField txtYearUsage = new JTextField();
    JTextField txtQtrUsage = new JTextField();
    InWIPBrowserPane txtInWIP = new InWIPBrowserPane();
    OnOrderBrowserPane txtOnOrder = new OnOrderBrowserPane();
    JTextField txtMinQty = new JTextField();
    OnHandBrowserPane txtOnHand = new OnHandBrowserPane();
    OnDemandBrowserPane txtOnDemand = new OnDemandBrowserPane();
    /**
     * These labels and the two not-reviewed fields below are placed in the grid only by setVO, and
     * only when the agent asks for not-reviewed orders.
     */
    JLabel lbOnOrderNotApproved = new JLabel(PurchasingUtil.getString(
            "MRPUIInventoryPane.OnOrderNotApproved"));
    JLabel lbOnDemandNotApproved = new JLabel(PurchasingUtil.getString(
            "MRPUIInventoryPane.OnDemandNotApproved"));
    DisplayTextField txtOnOrderNotApproved = new DisplayTextField();
    DisplayTextField txtOnDemandNotApproved = new DisplayTextField();
    JTextField txtMustOrder = new JTextField();
    JTextField txtMaxQty = new JTextField();
    JLabel lbStdTime = new JLabel(StringUtil.removeLastColon(EngineeringUtil.
            getString("PartInventoryPane.Lead_Time")), SwingConstants.CENTER);
    /**
     * Four text columns wide; setVO shows the lead time here followed by " Days".
     */
    DisplayTextField txtStdTime = new DisplayTextField(4);
    JLabel label = new JLabel();
    JLabel lbInSIP = new JLabel(BB2Translator.getString("InSIP"));
    InSIPBrowserPane txtInSIP = new InSIPBrowserPane();
    JLabel lbInSIT = new JLabel(BB2Translator.getString("InSIT"));
    InSITBrowserPane txtInSIT = new InSITBrowserPane();
    /**
     * Column 0 shows the "before" date label and the must-order-before value; its text is empty
     * until setVO sets it or hides it.
     */
    JLabel lbOrderBeforDate = new JLabel();
    DisplayTextField txtOrderBeforDate = new DisplayTextField();

    public MRPUIInventoryPane() {
        init();
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        Dimension s = new Dimension(100, size.height);
        return s;
    }

    private void init() {
        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText(PurchasingUtil.getString("SingleMrpUITables.MustOrder"));
        layout.setHGap(5);
        layout.setVGap(1);
        this.setLayout(thisLayout);
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setHorizontalTextPosition(SwingConstants.CENTER);
        add(pane);
        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText(PurchasingUtil.getString("SingleMrpUITables.InWIP"));
        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setText(PurchasingUtil.getString("SingleMrpUITables.MaxQty"));
        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText(PurchasingUtil.getString("SingleMrpUITables.MinQty"));
        jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel5.setText(PurchasingUtil.getString("SingleMrpUITables.QtrUsage"));
        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel6.setText(PurchasingUtil.getString("SingleMrpUITables.OnOrder"));
        jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel7.setText(PurchasingUtil.getString("SingleMrpUITablesUI.OnDemand"));
        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel8.setText(PurchasingUtil.getString("SingleMrpUITables.YrUsage"));
        jLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel9.setText(PurchasingUtil.getString("SingleMrpUITables.OnHand"));
        lbInSIP.setHorizontalAlignment(SwingConstants.RIGHT);
        lbInSIT.setHorizontalAlignment(SwingConstants.RIGHT);
        // These read-only fields start at "0.0000" and keep that text until setVO sees a non-null
        // inventory.
        txtYearUsage.setEditable(false);
        txtYearUsage.setText("0.0000");
        txtYearUsage.setHorizontalAlignment(SwingConstants.RIGHT);
        txtQtrUsage.setText("0.0000");
        txtQtrUsage.setHorizontalAlignment(SwingConstants.RIGHT);
        txtQtrUsage.setEditable(false);
        txtMinQty.setText("0.0000");
        txtMinQty.setHorizontalAlignment(SwingConstants.RIGHT);
        txtMinQty.setEditable(false);
        txtMustOrder.setText("0.0000");
        txtMustOrder.setHorizontalAlignment(SwingConstants.RIGHT);
        txtMustOrder.setEditable(false);
        txtMaxQty.setText("0.0000");
        txtMaxQty.setHorizontalAlignment(SwingConstants.RIGHT);
        txtMaxQty.setEditable(false);
        // Each label on row 0 shares its column index with its value on row 1 below, from column 0
        // (order-before date) to column 12 (year usage).
        pane.add(lbOrderBeforDate, "0,0");
        pane.add(jLabel1, "1,0");
        pane.add(jLabel9, "2,0");
        pane.add(jLabel2, "3,0");
        pane.add(jLabel7, "4,0");
        pane.add(jLabel6, "5,0");
        pane.add(lbInSIP, "6,0");
        pane.add(lbInSIT, "7,0");
        pane.add(jLabel4, "8,0");
        pane.add(jLabel3, "9,0");
        pane.add(lbStdTime, "10,0");
        pane.add(jLabel5, "11,0");
        pane.add(jLabel8, "12,0");
        pane.add(txtOrderBeforDate, "0,1");
        pane.add(txtMustOrder, "1,1");
        pane.add(txtOnHand, "2,1");
        pane.add(txtInWIP, "3,1");
        pane.add(txtOnDemand, "4,1");
        pane.add(txtOnOrder, "5,1");
        pane.add(txtInSIP, "6,1");
        pane.add(txtInSIT, "7,1");
        pane.add(txtMinQty, "8,1");
        pane.add(txtMaxQty, "9,1");
        pane.add(txtStdTime, "10,1");
        pane.add(txtQtrUsage, "11,1");
        pane.add(txtYearUsage, "12,1");
        add(label, BorderLayout.WEST);
    }

    /**
     * A null agent leaves the grid layout untouched, and a null result leaves all values
     * untouched. The layout changes run before the values are filled.
     */
    public void setVO(MrpItemResult mrp, MrpReportAgent agent) {
        if (agent != null) {
            // When lead time is off, column 10's label and field are removed. Nothing in this
            // class adds them back, so a later call with lead time on does not restore them.
            if (! agent.isLeadTime()) {
                pane.remove(lbStdTime);
                pane.remove(txtStdTime);
            }

            // Not-reviewed on-order and on-demand labels and values fill columns 13 and 14 of both
            // rows.
            if (agent.isShowNotReviewOrder()) {
                pane.add(lbOnOrderNotApproved, "13,0");
                pane.add(txtOnOrderNotApproved, "13,1");
                pane.add(lbOnDemandNotApproved, "14,0");
                pane.add(txtOnDemandNotApproved, "14,1");
            }
        }

        if (mrp != null) {
            PartInventoryVO inventory = mrp.getPartInventory();
            // With a before-date, the label combines the localized "Before" text with the
            // localized date, and the field shows the must-order-before value. Without one, both
            // are hidden, and nothing here makes them visible again.
            if (mrp.getBeforeDate() != null) {
                lbOrderBeforDate.setText(PurchasingUtil.getString(
                        "MRPUIInventoryPane.Before",
                        ClientUtil.getDateLocalString(mrp.getBeforeDate())));
                txtOrderBeforDate.setText(mrp.getMustOrderBefore());
            }
            else {
                lbOrderBeforDate.setVisible(false);
                txtOrderBeforDate.setVisible(false);
            }
            // Must-order is set even when the inventory object is null.
            txtMustOrder.setText(ClientUtil.getNumberString(mrp.getMustOrder()));

            if (inventory != null) {
                txtInWIP.setPartPK(inventory.getPk(), inventory.getWorkInProcessQty());
                txtMaxQty.setText(ClientUtil.getNumberString(inventory.getMaxQty()));
                txtMinQty.setText(ClientUtil.getNumberString(inventory.getMinQty()));
                txtOnDemand.setPartPK(inventory.getPk(), inventory.getOnDemandQty());
                txtOnHand.setPartPK(inventory.getPk(), inventory.getOnhand());
                txtOnOrder.setPartPK(inventory.getPk(), inventory.getOnOrderQty());
                // The not-reviewed values are set even when their columns were not added, so they
                // are only visible if the agent requested them.
                txtOnOrderNotApproved.setText(mrp.getNotReviewedOnOrderQty());
                txtOnDemandNotApproved.setText(mrp.getNotReviewedOnDemandQty());
                txtQtrUsage.setText(ClientUtil.getNumberString(inventory.getQuarterUsage()));
                txtYearUsage.setText(ClientUtil.getNumberString(inventory.
                        getYearUsage()));
                // SIP and SIT are keyed by the result's part, while the other browser panes above
                // use the inventory's key.
                txtInSIP.setPartPK(mrp.getPart(), inventory.getShipInProcessQty());
                txtInSIT.setPartPK(mrp.getPart(),
                                   inventory.getShipInTransactionQty());
                // The formatted lead time is followed by a space and "Days", giving text of the
                // form "<number> Days".
                txtStdTime.setText(
                        ClientUtil.getNumberString(inventory.getLeadTime()) + " " +
                        "Days");
                // A lead time of zero or less turns the text red, for example 0 or -2. This class
                // never resets the colour to anything else.
                if (inventory.getLeadTime().compareTo(BigDecimal.ZERO) <= 0) {
                    txtStdTime.setForeground(Color.red);
                }
            }
        }
    }
}
