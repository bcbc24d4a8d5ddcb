/*
 * Shows, for one part, the total quantity on order and the purchase-order and work-order lines
 * behind it, with an audit action when those lines do not add up to the total. retrieveVO asks the
 * warehouse server for the detail result of a given part, or of the part already shown when the
 * key is null, and keeps it in info. setVO fills the header fields, loads both tables and rebuilds
 * the table area and the total row to match the data. The audit button handler, getLookUpPK and
 * the print generator all read info, so they need a result to have been loaded first.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartTotalOnorderDetailResult;
import com.obriren.bb2.common.PurchaseOrderOnOrderResult;
import com.obriren.bb2.common.WorkOrderOnOrderResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.DefaultPrintSettingPane;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.MRPButton;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

/**
 * Detail window that also acts as a printable detail view; its printing is handed to
 * PartOnOrderUIPrintGenerator and a default settings pane.
 */
public class PartOnOrderUI extends ClientUI implements DetailUI,
        PrintableDetailUI {
    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    /**
     * The standard button pane is built with this window as its owner; setVO later uses its
     * look-up pane and the audit handler uses its refresh button.
     */
    ButtonPane buttonPane = ButtonPaneFactory.createStandardDetailUIButtonPaneWithoutAddEditButton(
            this);
    BorderLayout mainPaneLayout = new BorderLayout();
    JTabbedPane tab = new JTabbedPane();
    JPanel pane = new JPanel();
    BorderLayout paneLayout = new BorderLayout();
    JPanel tablePane = new JPanel();
    /**
     * Header grid holding the part, description and total rows; components are placed in it by
     * "column,row" strings.
     */
    JPanel generalPane = new JPanel(new TableLayoutEx(new double[] {-2, -1, -2},
                                                      new double[] {-2, -2, -2},
                                                      5, 0));
    JLabel jLabel1 = new JLabel();
    DisplayTextField txtTotal = new DisplayTextField();
    JLabel jLabel2 = new JLabel();
    JTextAreaLabel txtDescription = new JTextAreaLabel();
    JLabel jLabel3 = new JLabel();
    PartPKPane txtPart = new PartPKPane();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    PartOnOrderPurchaseOrderTable poTable = new PartOnOrderPurchaseOrderTable();
    JPanel jPanel1 = new JPanel();
    JLabel lbPOTableTitle = new JLabel();
    JScrollPane scroll = new JScrollPane();
    GridLayout gridLayout1 = new GridLayout();
    PartOnOrderWorkOrderTable woTable = new PartOnOrderWorkOrderTable();
    JPanel jPanel4 = new JPanel();
    JScrollPane scroll1 = new JScrollPane();
    BorderLayout borderLayout2 = new BorderLayout();
    JLabel lbWOTableTitle = new JLabel();
    BorderLayout borderLayout3 = new BorderLayout();
    MRPButton btnMrp = new MRPButton();
    BB2UIButton btnAudit = new BB2UIButton(EngineeringUtil.getString(
            "PartOnOrderUI.Audit"), null);

    /**
     * Last detail result loaded; stays null until retrieveVO or setVO stores a non-null result,
     * and is read directly by the print generator.
     */
    BB2PartTotalOnorderDetailResult info = null;

    /**
     * Components are built and placed before the title is set and the window is set up.
     */
    public PartOnOrderUI() {
        init();
        this.setTitle(EngineeringUtil.getString("PartOnOrderUI.Title"));
        ClientUtil.setupWindow(this);
    }

    private void init() {
        this.setLayout(layout);
        mainPane.setLayout(mainPaneLayout);
        pane.setLayout(paneLayout);
        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        jLabel1.setText(EngineeringUtil.getString("PartOnOrderUI.Part"));
        jLabel2.setText(EngineeringUtil.getString("PartOnOrderUI.Total"));
        jLabel3.setToolTipText("");
        jLabel3.setText(EngineeringUtil.getString(
                "PartOnOrderUI.Description"));
        pane.setBorder(ClientUtil.createGeneralTitleBorder());
        tablePane.setLayout(gridLayout1);
        paneLayout.setVgap(5);
        jPanel2.setLayout(borderLayout1);
        jPanel1.setLayout(borderLayout3);
        lbPOTableTitle.setHorizontalAlignment(SwingConstants.LEFT);
        lbPOTableTitle.setText(EngineeringUtil.getString(
                "PartOnOrderUI.POOnOrder"));
        // One column and two rows, so the purchase-order panel and the work-order panel stack with
        // equal height.
        gridLayout1.setColumns(1);
        gridLayout1.setRows(2);
        gridLayout1.setVgap(5);
        jPanel4.setLayout(borderLayout2);
        txtTotal.setEditable(false);
        lbWOTableTitle.setHorizontalAlignment(SwingConstants.LEFT);
        lbWOTableTitle.setText(EngineeringUtil.getString(
                "PartOnOrderUI.WOOnOrder"));
        this.add(mainPane, BorderLayout.CENTER);
        this.add(buttonPane, BorderLayout.SOUTH);
        mainPane.add(pane, BorderLayout.NORTH);
        mainPane.add(tablePane, BorderLayout.CENTER);
        // The purchase-order panel is added first, so it sits above the work-order panel in the
        // grid.
        tablePane.add(jPanel2, null);
        jPanel1.add(lbPOTableTitle, BorderLayout.CENTER);
        tablePane.add(jPanel4, null);
        jPanel4.add(scroll1, BorderLayout.CENTER);
        jPanel4.add(lbWOTableTitle, BorderLayout.NORTH);
        scroll1.getViewport().add(woTable, null);
        jPanel2.add(scroll, BorderLayout.CENTER);
        scroll.getViewport().add(poTable, null);
        jPanel2.add(jPanel1, BorderLayout.NORTH);
        pane.add(generalPane, BorderLayout.NORTH);
        generalPane.add(jLabel1, "0,0");
        generalPane.add(txtPart, "1,0");
        generalPane.add(btnMrp, "2,0");

        // The description label is aligned to the top-left of its cell so it lines up with the
        // first line of a description that spans several lines.
        generalPane.add(jLabel3, "0,1,l,t");
        // The description spans both the field column and the button column, because this row has
        // no button.
        generalPane.add(txtDescription, "1,1,2,1");
        generalPane.add(jLabel2, "0,2");
        generalPane.add(txtTotal, "1,2");
        generalPane.add(btnAudit, "2,2");

        // Audits the shown part on the server and then clicks refresh so the window reloads the
        // corrected figures; when the server call fails, the refresh click is skipped and the
        // exception is shown in a dialog instead.
        btnAudit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    WarehouseServerActionManager.getInstance().auditOnOrder(
                            info.getPart());
                    buttonPane.getRefreshButton().doClick();
                } catch (ServerActionException e1) {
                    ClientUtil.showException(PartOnOrderUI.this, e1);
                }
            }
        });
    }

    /**
     * A null key reloads the part already on screen; any other key must be a BB2Part. A non-null
     * server result replaces info and is returned, while a null result returns null and keeps the
     * previous info.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        BB2Part pk = null;
        if (key == null) {
            pk = info.getPart();
        } else {
            pk = (BB2Part) key;
        }
        BB2PartTotalOnorderDetailResult tempvo = WarehouseServerActionManager.
                getInstance().getTotalOnorderDetail(pk);

        if (tempvo != null) {
            info = (BB2PartTotalOnorderDetailResult) tempvo;
            return info;
        }
        return null;
    }

    /**
     * Builds the key for a typed part number by reusing the part type and part-from value of the
     * part now shown, so the look-up stays within that type. For example, typing "A-100" while a
     * part of type X is shown gives BB2Part("A-100", X, <current part-from>).
     */
    public Object getLookUpPK(String s) {
        return new BB2Part(s,
                           info.getPart().getPartPk().
                           getPartType(), info.getPart().getPartFrom());
    }

    /**
     * A null result is ignored and the previous display stays. The table area is rebuilt to drop
     * empty sections: with no purchase orders only the work-order panel remains, with no work
     * orders only the purchase-order panel, and with neither a single bold "no data" label. The
     * two-row grid is rebuilt first on every call, so a panel removed earlier returns when a later
     * call has that data.
     */
    public void setVO(BB2PartTotalOnorderDetailResult info) {
        if (info == null) {
            return;
        }
        this.info = info;
        // Keeps the look-up box in step with the part now displayed.
        this.buttonPane.getLookUpPane().setLookupText(info.getPart()
                .getPartPk().getPartNumber());
        this.setTitle(EngineeringUtil.getString("PartOnOrderUI.PartOnOrderTitle",
                info.getPart().getPartPk().getPartNumber()));
        this.txtDescription.setText(info.getDescription());
        this.txtPart.setBB2Part(info.getPart());
        // The default two-row grid with both panels is restored first, and the checks below then
        // remove whichever panels have no data.
        tablePane.removeAll();
        tablePane.setLayout(gridLayout1);
        tablePane.add(jPanel2, null);
        tablePane.add(jPanel4, null);
        tablePane.revalidate();
        tablePane.repaint();
        boolean hasPO = true;
        if (info.getPoDetails() != null && !info.getPoDetails().isEmpty()) {
            poTable.installTableData(info.getPoDetails());
        } else {
            hasPO = false;
            tablePane.remove(jPanel2);
            tablePane.remove(jPanel4);
            // In this BorderLayout, the work-order panel is added without a constraint and so
            // takes the centre, filling the whole area.
            tablePane.setLayout(new BorderLayout());
            tablePane.add(jPanel4);
        }

        if (info.getWoDetails() != null && !info.getWoDetails().isEmpty()) {
            woTable.installTableData(info.getWoDetails());
        } else {
            if (hasPO) {
                tablePane.remove(jPanel2);
                tablePane.remove(jPanel4);
                // With purchase orders but no work orders, only the purchase-order panel is kept
                // and fills the area.
                tablePane.setLayout(new BorderLayout());
                tablePane.add(jPanel2, BorderLayout.CENTER);
            } else {
                // Neither list has rows, so both panels are removed and replaced by the single
                // label.
                tablePane.removeAll();
                tablePane.setLayout(null);
                JLabel lb = new JLabel(EngineeringUtil.getString(
                        "PartOnOrderUI.NoData"), JLabel.CENTER);
                ClientUtil.setBoldFont(lb);
                tablePane.add(lb);
            }

        }
        txtTotal.setText(info.getTotalOnorder());

        this.btnMrp.setBB2Part(info.getPart());
        // Adds up the on-order quantities of every work-order and purchase-order line; a null list
        // adds nothing. For example, work orders of 3 and purchase orders of 5 give 8.
        BigDecimal total = BigDecimal.ZERO;
        if (info.getWoDetails() != null) {
            for (Object o : info.getWoDetails()) {
                WorkOrderOnOrderResult item = (WorkOrderOnOrderResult) o;
                total = total.add(item.getQuantityOnOrder());
            }
        }
        if (info.getPoDetails() != null) {
            for (Object o : info.getPoDetails()) {
                PurchaseOrderOnOrderResult item = (PurchaseOrderOnOrderResult) o;
                total = total.add(item.getQuantityOnOrder());
            }
        }

        // The audit button is only shown when the detail quantities do not add up to the total
        generalPane.remove(this.txtTotal);
        generalPane.remove(this.btnAudit);
        // compareTo ignores scale, so a detail sum of 8.0 matches a total of 8.00, whereas equals
        // would treat them as different.
        if (total.compareTo(info.getTotalOnorder()) == 0) {
            // The totals agree, so the field spans into the button column and the audit button is
            // left off.
            generalPane.add(this.txtTotal, "1,2,2,2");
        } else {
            generalPane.add(this.txtTotal, "1,2");
            this.txtTotal.setBackground(ColorStore.BACKGROUND_WARNING_FIELD);
            generalPane.add(this.btnAudit, "2,2");
        }

    }

    /**
     * The generator reads info when it is constructed, so a result must already be loaded before
     * printing.
     */
    @Override
    public TemplateGenerator getConcretGenerator() {
        return new PartOnOrderUIPrintGenerator(this);
    }

    @Override
    public PrintSettingPane getConcretSettingPane() {
        return new DefaultPrintSettingPane(this);
    }
}
