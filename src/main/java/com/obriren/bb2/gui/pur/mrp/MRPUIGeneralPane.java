/*
 * Shows one MRP result's part identity and basic data as a single row of labelled fields, with a
 * purchase-order worksheet pane above it, and can open a bill-of-materials MRP report in a new
 * tab. init builds the 16-column grid once. setVO later fills the fields from an MrpItemResult and
 * enables the BOM button only when the part has a bill. The BOM button builds its request from the
 * part key currently held by partPane, so it acts on whatever part the last setVO call put there.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.MrpItemResult;
import com.obriren.bb2.common.MrpReportAgent;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.BOMBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.DWGBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.HoldBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.RevisionBrowserPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class MRPUIGeneralPane
        extends JPanel {
    /**
     * Holds the 16-column, 2-row grid; the constraint strings in init index into it as
     * "column,row" or "col1,row1,col2,row2".
     */
    JPanel centerPane = new JPanel();
    DisplayTextField txtDescription = new DisplayTextField();
    DisplayTextField txtWeight = new DisplayTextField();
    PartPKPane partPane = new PartPKPane();
    RevisionBrowserPane txtRevision = new RevisionBrowserPane();
    HoldBrowserPane txtHold = new HoldBrowserPane();
    DWGBrowserPane txtDWG = new DWGBrowserPane();
    JButton btnBomMRP = new BrowserButton();
    /**
     * The last result passed to setVO; it is null until then, or after null is passed.
     */
    MrpItemResult mrp = null;
    DisplayTextField txtMakeBuy = new DisplayTextField();
    BOMBrowserPane txtBom = new BOMBrowserPane();
    MRPUIAddToPOWorkSheetPane add2POWorkSheetPane = new MRPUIAddToPOWorkSheetPane();

    /**
     * Exceptions from init are shown to the user rather than thrown, so the pane is still
     * constructed even if setup stops partway.
     */
    public MRPUIGeneralPane() {
        try {
            init();
        }
        catch (Exception ex) {
            ClientUtil.showException(ex);
        }
    }

    /**
     * The preferred width is pinned to 100 while the height comes from the superclass, so the
     * parent layout decides the real width. For example, a natural size of 900x40 is reported as
     * 100x40.
     */
    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        Dimension s = new Dimension(100, size.height);
        return s;
    }

    private void init() {
        // -2.0 = preferred size, -1.0 = fill
        double[] rows = {-2.0,
                        -2.0};
        // Column 11 is the only fill column, so the description field takes all leftover width;
        // the other 15 columns get their preferred size.
        double[] columns = {-2.0,
                           -2.0,
                           -2.0,
                           -2.0,
                           -2.0,
                           -2.0,
                           -2.0,
                           -2.0,
                           -2.0,
                           -2.0,
                           -2.0,
                           -1.0, //description
                           -2.0,
                           -2.0,
                           -2.0,
                           -2.0};

        TableLayoutEx layout = new TableLayoutEx(columns, rows);
        layout.setVGap(5);
        layout.setHGap(5);
        centerPane.setLayout(layout);
        setLayout(new BorderLayout());

        // In the free version, the make/buy field is narrowed to 3 text columns.
        if (VersionManager.isFreeVersion()) {
            txtMakeBuy.setColumns(3);
        }

        // Places the button text to the left of its icon.
        btnBomMRP.setHorizontalTextPosition(SwingConstants.LEFT);
        btnBomMRP.setText(PurchasingUtil.getString("SingleMrpUITables.MRP_BOM"));

        add(add2POWorkSheetPane, BorderLayout.NORTH);

        add(centerPane, BorderLayout.CENTER);
        centerPane.add(new JLabel(PurchasingUtil.getString("SingleMrpUITables.Part")), "0,0");
        // The part key pane spans columns 1 through 2 of row 0.
        centerPane.add(partPane, "1,0,2,0");
        centerPane.add(new JLabel(PurchasingUtil.getString("SingleMrpUITables.Rev")), "3,0");
        centerPane.add(txtRevision, "4,0");
        centerPane.add(new JLabel(PurchasingUtil.getString("SingleMrpUITables.Hold")), "5,0");
        centerPane.add(txtHold, "6,0");
        centerPane.add(new JLabel(PurchasingUtil.getString("SingleMrpUITables.Weight")), "7,0");
        centerPane.add(txtWeight, "8,0");
        centerPane.add(new JLabel(PurchasingUtil.getString("SingleMrpUITables.DWG")), "9,0");
        centerPane.add(txtDWG, "10,0");
        // Description and make/buy sit in columns 11 and 12 without labels of their own.
        centerPane.add(txtDescription, "11,0");
        centerPane.add(txtMakeBuy, "12,0");
        centerPane.add(new JLabel(PurchasingUtil.getString("SingleMrpUITables.BOM")), "13,0");
        centerPane.add(txtBom, "14,0");
        centerPane.add(btnBomMRP, "15,0");

        btnBomMRP.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnBomMRPPerform();
            }
        });
    }

    /**
     * Builds a report agent for the bill of the part shown in partPane, asks the server for the
     * matching part keys, passes them to a new MRPUI and opens it as a tab. On
     * ServerActionException the stack trace is printed and no tab opens.
     */
    private void btnBomMRPPerform() {
        try {
            MrpReportAgent agent = new MrpReportAgent();
            MRPUI ui = new MRPUI();
            BillPK bill = new BillPK(partPane.getPartPK());
            agent.setBillPk(bill);
            agent.setLevel(5);
            Collection<PartPK> result = PurchasingServerActionManager.getInstance().
                                        getPartPKList(agent);
            // -1 leaves the filter box as it is; setVO selects a filter entry only for an index
            // of 0 or more.
            ui.setVO(result, agent, -1);
            MainUI.getInstance().showTab(ui);
        } catch (ServerActionException e) {
            e.printStackTrace();
        }
    }

    /**
     * With a null result, every field keeps its earlier content. With a null basic-info object,
     * only the worksheet pane and part key pane are updated, and the other fields keep what they
     * showed before.
     */
    public void setVO(MrpItemResult mrp) {
        this.mrp = mrp;
        if(mrp != null) {
            add2POWorkSheetPane.setVO(mrp);
            partPane.setPK(mrp.getPart());
            if(mrp.getPartBasicInfo() != null) {
                txtRevision.setPartPK(mrp.getPartBasicInfo().getPartPk(),
                                      mrp.getPartBasicInfo().getRevision());
                
                txtHold.setPartPK(mrp.getPartBasicInfo().getPartPk(),
                                      mrp.getPartBasicInfo().getHold());
                
                txtDWG.setPartPK(mrp.getPartBasicInfo().getPartPk(),
                                 mrp.getPartBasicInfo().getDrawing());
                
                txtDescription.setText(mrp.getPartBasicInfo().getDescription());
                // The resource key is built as "MakeBuyComboBox." followed by the part's make/buy
                // value, then looked up through GeneralUtil.
                txtMakeBuy.setText(GeneralUtil.getString("MakeBuyComboBox." +
                                                         mrp.getPartBasicInfo().
                                                         getMakeBuy()));
                // The button is enabled only when ClientUtil does not treat the part's bill as a
                // null object; this happens on every call, so a part without a bill disables it
                // again.
                btnBomMRP.setEnabled(! ClientUtil.isNullObject(mrp.
                        getPartBasicInfo().getBill()));
                // The weight is boxed so that ClientUtil.isNullObject can judge it. When that test
                // fails, txtWeight keeps whatever text it had before. The number and unit are
                // joined with no space, so 2.5 and "kg" give "2.5kg".
                if(! ClientUtil.isNullObject(Float.valueOf(mrp.getPartBasicInfo().getWeight()))) {
                    txtWeight.setText(mrp.getPartBasicInfo().getWeight() + mrp.
                            getPartBasicInfo().getWeightUnit());
                }
                
                txtBom.setPartPK(mrp.getPartBasicInfo().getPartPk(),
                                 mrp.getPartBasicInfo().getBill());
            }
        }
    }
}
