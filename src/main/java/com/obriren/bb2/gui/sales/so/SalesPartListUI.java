/*
 * Shows one part's sales bill result in a window: part key, revision, unit and description sit
 * above an item table, with a help, print, refresh, lookup and close button bar at the bottom. The
 * constructor lays out the empty widgets through init. setVO then fills them from a
 * BillSalesResult. retrieveVO fetches a fresh result from the server by BillPK. getLookUpPK turns
 * lookup text into such a key. Printing goes to a settings pane and a generator that both take
 * this window and read its vo field.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BillSalesResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.RevisionBrowserPane;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class SalesPartListUI extends ClientUI implements DetailUI, PrintableDetailUI {
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,lookup|close");

    /**
     * Columns come from this XML resource; the print generator builds its own table from the same
     * resource, so printed and on-screen item columns match.
     */
    HyperElementTable table = new HyperElementTable(
            "/com/obriren/bb2/gui/conf/resource/BillItemSalesResult.xml");

    JPanel mainPane = new JPanel(new BorderLayout(5, 10));

    JPanel generalPane = new JPanel(new BorderLayout(0, 5));

    /**
     * One row with any number of columns, so the three label/field sub-panes share the width
     * equally.
     */
    JPanel topPane = new JPanel(new GridLayout(1, 0, 5, 5));

    JPanel bottomPane = new JPanel(new BorderLayout(5, 5));


    JLabel lbPart = new JLabel();
    PartPKPane partPkPane = new PartPKPane();

    JLabel lbRev = new JLabel();
    RevisionBrowserPane txtRev = new RevisionBrowserPane();

    JTextField txtUnit = new DisplayTextField();
    JLabel lbUnit = new JLabel();
    JLabel lbDescription = new JLabel();
    JTextField txtDescription = new DisplayTextField();

    JPanel pane1 = new JPanel(new TableLayout(5, 5));
    JPanel pane2 = new JPanel(new TableLayout(5, 5));
    JPanel pane3 = new JPanel(new TableLayout(5, 5));


    /**
     * The result currently held; setVO sets it, a successful retrieveVO replaces it, and the print
     * generator reads it directly from this field.
     */
    BillSalesResult vo;

    SalesPartListPrintSettingPane settingPane = null;

    /**
     * Any exception from init or setupWindow is only printed, so the constructor still returns a
     * window even if its layout failed partway.
     */
    public SalesPartListUI() {
        try {
            init();
            ClientUtil.setupWindow(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A null argument clears the stored result but returns before touching any widget, so the
     * previously shown fields and rows stay on screen.
     */
    public void setVO(BillSalesResult vo) {
        this.vo = vo;
        if (vo == null)
            return;

        // The lookup text starts as the shown part number, which getLookUpPK later pairs with this
        // part's type.
        windowButtonPane.getLookUpPane().setLookupText(
                vo.getPartPk().getPartNumber());
        setTitle(EngineeringUtil
                .getString("BomGeneralTabPane.SalesPartList"));
        partPkPane.setPK(vo.getPartPk());
        txtRev.setPartPK(vo.getPartPk(), vo.getRev());
        txtUnit.setText(vo.getUnit());
        txtDescription.setText(vo.getDescription());
        table.installTableData(vo.getItems());;
    }

    private void init() {
        lbPart.setText(EngineeringUtil
                .getString("BomGeneralTabPane.PartNumber"));
        lbRev.setText(EngineeringUtil
                .getString("PartUIGeneralPane.Revision"));
        lbUnit.setText(EngineeringUtil
                .getString("PartUIGeneralPane.Unit"));
        lbDescription.setText(EngineeringUtil
                .getString("PartUIGeneralPane.Part_Description"));

        add(windowButtonPane, BorderLayout.SOUTH);

        add(mainPane);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

        mainPane.add(generalPane, BorderLayout.NORTH);
        mainPane.add(new JScrollPane(table));

        generalPane.add(topPane, BorderLayout.NORTH);
        generalPane.add(bottomPane);

        topPane.add(pane1);
        topPane.add(pane2);
        topPane.add(pane3);

        pane1.add(lbPart);
        pane1.add(partPkPane);
        pane2.add(lbRev);
        pane2.add(txtRev);
        pane3.add(lbUnit);
        pane3.add(txtUnit);

        bottomPane.add(lbDescription, BorderLayout.WEST);
        bottomPane.add(txtDescription);
    }

    /**
     * A null key means "reload the current part": the key is rebuilt from the stored vo's part
     * number and type, so a vo must already be set. A null server answer keeps the old vo and
     * returns null. This method never updates the widgets itself; they change only through setVO.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        BillSalesResult temp;
        if (key == null)
            temp = EngServerActionManager.getInstance().getBillSalesResult(
                    new BillPK(vo.getPartPk().getPartNumber(), vo.getPartPk()
                            .getPartType()));
        else
            temp = EngServerActionManager.getInstance().getBillSalesResult(
                    (BillPK) key);
        if (temp != null) {
            vo = temp;
            return vo;
        }
        return null;
    }

    /**
     * The typed text becomes the part number and the part type is kept from the current result,
     * e.g. "A100" with current type T gives BillPK("A100", T).
     */
    public Object getLookUpPK(String text) {
        return new BillPK(text, vo.getPartPk().getPartType());
    }

    /**
     * Each call builds a new settings pane and also keeps it in settingPane, replacing any earlier
     * one.
     */
    public PrintSettingPane getConcretSettingPane() {
        return settingPane = new SalesPartListPrintSettingPane(this);
    }

    public TemplateGenerator getConcretGenerator() {
        return new SalesPartListUIPrintGenerator(this);
    }

}
