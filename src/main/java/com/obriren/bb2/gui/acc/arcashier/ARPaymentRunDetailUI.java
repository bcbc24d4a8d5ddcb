/*
 * Read-only detail window for one AR payment run: a header row with the run number and who made
 * it, a table of the run's items with the paid total below, and a pane for the wire fee AP at the
 * bottom. setVO fills every part from an ARPaymentRunVO and keeps that object. retrieveVO reloads
 * a run from the accounting server and replaces the kept object only when one is found. Printing
 * builds its generator from the kept run number, so a run must be set or retrieved first.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.common.ARPaymentRunItemVO;
import com.obriren.bb2.common.ARPaymentRunVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberDisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.math.BigDecimal;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class ARPaymentRunDetailUI extends ClientUI implements DetailUI, PrintableDetailUI {

    private ARPaymentRunVO vo = null;
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");
    JPanel mainPane = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel generalPane = new JPanel();
    JPanel tablePane = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    /**
     * Four columns and one row, matching the label and field pairs placed at cells 0,0 through 3,0
     * in init.
     */
    TableLayoutEx tableLayout = new TableLayoutEx(new double[]{-2, -1, -2, -1}, new double[]{-2});
    JLabel jLabel1 = new JLabel();
    JTextField txtPaymentRunNumber = new DisplayTextField();
    JTextField txtMadeBy = new DisplayTextField();
    HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/ARPaymentRun.xml");
    JScrollPane jScrollPane1 = new JScrollPane();
    /**
     * Sum of the paid amounts of the shown run's items, reset and recomputed on each setVO.
     */
    private BigDecimal total = BigDecimal.ZERO;
    private NumberDisplayTextField txtTotal = new NumberDisplayTextField();
    ARPaymentRunDetailUIAPPane apPane = new ARPaymentRunDetailUIAPPane();

    public ARPaymentRunDetailUI() {
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        mainPane.setLayout(borderLayout1);
        tablePane.setLayout(borderLayout2);
        generalPane.setLayout(tableLayout);
        jLabel1.setText(AccountingUtil.getString("ARPaymentRunDetailUI.ARPaymentRunnumber"));
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        add(mainPane, BorderLayout.CENTER);
        add(windowButtonPane, BorderLayout.SOUTH);
        mainPane.add(generalPane, BorderLayout.NORTH);
        generalPane.add(jLabel1, "0,0");
        generalPane.add(txtPaymentRunNumber, "1,0");
        generalPane.add(new JLabel(AccountingUtil.getString("APCheckRunDetailUI.MadeBy")), "2,0");
        generalPane.add(txtMadeBy, "3,0");
        mainPane.add(tablePane, BorderLayout.CENTER);
        mainPane.add(apPane, BorderLayout.SOUTH);
        tablePane.add(jScrollPane1, BorderLayout.CENTER);
        JPanel totalPane = new JPanel();
        FlowLayout flout = new FlowLayout(FlowLayout.RIGHT, 0, 0);
        totalPane.setLayout(flout);
        JLabel lb = new JLabel();
        lb.setText(AccountingUtil.getString("ARPaymentRunDetailUI.PaidTotal"));
        totalPane.add(lb);
        totalPane.add(txtTotal);
        tablePane.add(totalPane, BorderLayout.SOUTH);
        jScrollPane1.getViewport().add(table);
    }

    public void setVO(ARPaymentRunVO vo) {
        // A null run is ignored, and the window keeps whatever it showed before.
        if (vo == null) {
            return;
        }
        this.vo = vo;
        // The title is the localized run label, the run number, then the localized properties
        // text, joined by single spaces.
        setTitle(new StringBuilder(AccountingUtil.getString("ARPaymentRunDetailUI.ARPaymentRun")).append(" ").append(vo.getPaymentRunNumber()).append(" ").append(AccountingUtil.getString("ARPaymentRunDetailUI.Properties")).toString());
        txtPaymentRunNumber.setText(vo.getPaymentRunNumber());
        txtMadeBy.setText(vo.getMadeBy());
        // The same item collection feeds both the table and the total computed below.
        table.installTableData(vo.getPaymentRunItems());
        // Resetting first keeps a second setVO from adding to the previous run's sum. For example,
        // items paid 100.00 and 25.50 give 125.50.
        total = BigDecimal.ZERO;
        Iterator it = vo.getPaymentRunItems().iterator();
        while (it.hasNext()) {
            ARPaymentRunItemVO item = (ARPaymentRunItemVO) it.next();
            BigDecimal paid = item.getPaid();
            total = total.add(paid);
        }
        txtTotal.setText(total);
        // The AP pane hides itself when the run has no wire fee AP number.
        apPane.setVO(vo.getWireFeeApNumber());
    }

    public Object retrieveVO(Object key) throws ServerActionException {
        ARPaymentRunVO temp;
        // A null key reloads the run already held, which needs an earlier setVO or retrieveVO.
        // Otherwise the key's string form is used as the primary key.
        if (key == null) {
            temp = AccountingServerActionManager.getInstance().getARPaymentRunByPk(vo.getPaymentRunNumber());
        } else {
            temp = AccountingServerActionManager.getInstance().getARPaymentRunByPk(key.toString());
        }
        // When no run is found, the held run stays unchanged and null is returned. The shown
        // fields are not refreshed here in either case.
        if (temp != null) {
            vo = temp;
            return vo;
        } else {
            return null;
        }
    }

    /**
     * The typed lookup text is used unchanged as the key for retrieveVO.
     */
    public Object getLookUpPK(String input) {
        return input;
    }

    public TemplateGenerator getConcretGenerator() {
        // Uses the held run's number, so a run must already be set or retrieved.
        return new MakeARWireCheckRunPrintGenarator(vo.getPaymentRunNumber(), true);
    }

    public PrintSettingPane getConcretSettingPane() {
        // This window offers no print setting pane.
        return null;
    }
}
