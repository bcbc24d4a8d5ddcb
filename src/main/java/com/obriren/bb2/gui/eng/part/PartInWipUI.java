/*
 * Shows a part's quantity in WIP together with the work orders behind it, and offers an audit when
 * the two disagree. retrieveVO loads a BB2PartTotalInWipDetailResult from the warehouse server
 * into the info field. setVO fills the General tab with the part, its MRP button, the description,
 * the total and a table of work orders. setVO also adds up the work orders' quantities and
 * compares the sum with the stored total. On a mismatch the total field is highlighted and the
 * Audit button is shown; its handler asks the server to audit the part and then clicks Refresh.
 * Because info is shared by all of these, setVO must have run before Audit, a null-key retrieveVO
 * or getLookUpPK.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartTotalInWipDetailResult;
import com.obriren.bb2.common.WorkOrderInWipResult;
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

public class PartInWipUI extends ClientUI implements DetailUI, PrintableDetailUI {
    /**
     * Holds the last loaded result. The Audit handler, retrieveVO(null) and getLookUpPK all read
     * its part.
     */
    BB2PartTotalInWipDetailResult info = null;
    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,lookup|close");
    BorderLayout mainPaneLayout = new BorderLayout();
    JTabbedPane tab = new JTabbedPane();
    JPanel pane = new JPanel();
    BorderLayout paneLayout = new BorderLayout();
    JPanel tablePane = new JPanel();
    /**
     * The layout has three columns: label, value, and a trailing column for the MRP and Audit
     * buttons.
     */
    JPanel generalPane = new JPanel(new TableLayoutEx(new double[]{-2.0, -1.0, -2.0},
            new double[]{-2.0, -2.0, -2.0},
            5, 0));
    JLabel jLabel1 = new JLabel();
    DisplayTextField txtTotal = new DisplayTextField();
    JLabel jLabel2 = new JLabel();
    JTextAreaLabel txtDescription = new JTextAreaLabel();
    JLabel jLabel3 = new JLabel();
    PartPKPane txtPart = new PartPKPane();
    BorderLayout tablePaneLayout = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    JScrollPane scroll = new JScrollPane();
    JLabel lbTableTitle = new JLabel();
    PartInWipWorkOrderTable table = new PartInWipWorkOrderTable();
    BorderLayout borderLayout1 = new BorderLayout();
    MRPButton btnMrp = new MRPButton();
    /**
     * setVO shows this button only while the work order sum differs from the stored total.
     */
    BB2UIButton btnAudit = new BB2UIButton(EngineeringUtil.getString("PartOnOrderUI.Audit"), null);

    public PartInWipUI() {
        init();
        // This generic title stays until setVO replaces it with one that names the part.
        this.setTitle(EngineeringUtil.getString("PartInWipUI.Title"));
        ClientUtil.setupWindow(this);
    }

    private void init() {
        this.setLayout(layout);
        mainPane.setLayout(mainPaneLayout);
        pane.setLayout(paneLayout);
        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        jLabel1.setText(EngineeringUtil.getString("PartInWipUI.Part"));
        jLabel2.setText(EngineeringUtil.getString("PartInWipUI.Total"));
        jLabel3.setToolTipText("");
        jLabel3.setText(EngineeringUtil.getString("PartInWipUI.Description"));
        pane.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
        tablePane.setLayout(tablePaneLayout);
        paneLayout.setVgap(5);
        tablePaneLayout.setVgap(2);
        jPanel1.setLayout(borderLayout1);
        lbTableTitle.setHorizontalAlignment(SwingConstants.LEFT);
        lbTableTitle.setText(EngineeringUtil.getString("PartInWipUI.WOsforpart"));
        txtTotal.setEditable(false);
        this.add(mainPane, BorderLayout.CENTER);
        this.add(buttonPane, BorderLayout.SOUTH);
        mainPane.add(tab, BorderLayout.CENTER);
        tab.add(pane, EngineeringUtil.getString("PartInWipUI.General"));
        pane.add(tablePane, BorderLayout.CENTER);
        tablePane.add(jPanel1, BorderLayout.NORTH);
        tablePane.add(scroll, BorderLayout.CENTER);
        scroll.getViewport().add(table, null);
        pane.add(generalPane, BorderLayout.NORTH);

        jPanel1.add(lbTableTitle, BorderLayout.CENTER);
        generalPane.add(jLabel1, "0,0");
        generalPane.add(txtPart, "1,0");
        generalPane.add(btnMrp, "2,0");

        generalPane.add(jLabel3, "0,1,l,t");
        // The description spans both the value and button columns, because its row has no button.
        generalPane.add(txtDescription, "1,1,2,1");
        generalPane.add(jLabel2, "0,2");
        generalPane.add(txtTotal, "1,2");
        // This is only the initial placement; setVO removes and re-places both the total field and
        // this button on every load.
        generalPane.add(btnAudit, "2,2");

        btnAudit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    WarehouseServerActionManager.getInstance().auditInWip(info.getPart());
                    // Clicks the Refresh button so the window reloads after the audit. If the
                    // audit call throws, the error is shown and no refresh happens.
                    buttonPane.getRefreshButton().doClick();
                } catch (ServerActionException e1) {
                    ClientUtil.showException(PartInWipUI.this, e1);
                }
            }
        });
    }

    /**
     * Uses the key as the part, or the current info's part when the key is null. A non-null server
     * result replaces info and is returned. A null result returns null and leaves info unchanged.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        BB2Part pk = null;
        if (key == null) {
            pk = info.getPart();
        } else {
            pk = (BB2Part) key;
        }
        BB2PartTotalInWipDetailResult tempvo = WarehouseServerActionManager.getInstance().getTotalInWipDetail(pk);
        if (tempvo != null) {
            info = tempvo;
            return info;
        } else {
            return null;
        }
    }

    /**
     * Keeps the current part's type and partFrom value, so info must be set before a lookup.
     */
    public Object getLookUpPK(String text) {
        return new BB2Part(text, info.getPart().getPartPk().getPartType(), info.getPart().getPartFrom());
    }

    public void setVO(BB2PartTotalInWipDetailResult info) {
        // A null result is ignored entirely, so info and every widget keep the previous result.
        if (info == null) {
            return;
        }
        this.info = info;
        buttonPane.getLookUpPane().setLookupText(info.getPart().getPartPk().getPartNumber());
        setTitle(EngineeringUtil.getString("PartInWipUI.PartInWIPfor", info.getPart().getPartPk().getPartNumber()));
        lbTableTitle.setText(EngineeringUtil.getString("PartInWipUI.WOsforpart", info.getPart().getPartPk().getPartNumber()));
        txtDescription.setText(info.getDescription());
        txtPart.setBB2Part(info.getPart());
        table.installTableData(info.getDetails());
        txtTotal.setText(info.getTotalInWip());
        btnMrp.setBB2Part(info.getPart());

        // Sum of the work order quantities; a mismatch with the stored total offers an audit
        BigDecimal total = BigDecimal.ZERO;
        // A null details collection leaves the sum at zero. Each element is cast to
        // WorkOrderInWipResult, so the collection must hold only that type.
        if (info.getDetails() != null) {
            for (Object o : info.getDetails()) {
                WorkOrderInWipResult item = (WorkOrderInWipResult) o;
                total = total.add(item.getQuantityInWip());
            }
        }
        // Both components are removed first so each call can place them again with the constraints
        // that fit this result, whatever the previous call chose.
        generalPane.remove(txtTotal);
        generalPane.remove(btnAudit);

        // compareTo ignores scale, so 5.0 and 5.00 count as equal. For example, work orders of 3
        // and 2 against a total of 5 hide the button, while the same work orders against a total
        // of 6 show it.
        if (total.compareTo(info.getTotalInWip()) == 0) {
            // With no button in the row, the total field stretches across columns 1 and 2.
            generalPane.add(txtTotal, "1,2,2,2");
        } else {
            generalPane.add(txtTotal, "1,2");
            generalPane.add(btnAudit, "2,2");
            txtTotal.setBackground(ColorStore.BACKGROUND_WARNING_FIELD);
        }
    }

    /**
     * Each print request builds a new PartInWipUIPrintGenerator for this window.
     */
    public TemplateGenerator getConcretGenerator() {
        return new PartInWipUIPrintGenerator(this);
    }

    public PrintSettingPane getConcretSettingPane() {
        return new DefaultPrintSettingPane(this);
    }

}
