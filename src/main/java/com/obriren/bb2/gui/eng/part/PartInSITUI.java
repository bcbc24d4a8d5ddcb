/*
 * Displays one part's total in-SIT detail result in a window: a header with the part, its total
 * and its description, and a table with one row per detail element. retrieveVO loads a
 * BB2PartTotalInSitDetailResult from the warehouse server action manager and stores it in vo.
 * setVO copies that result's fields into the header widgets and the table. getLookUpPK turns typed
 * lookup text into a new part key that reuses the current part's type and partFrom value. The vo
 * field and the table are also read by PartInSITUIPrintGenerator when printing.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartTotalInSitDetailResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.DefaultPrintSettingPane;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.MRPButton;
import com.obriren.bb2.gui.swing.renderer.PoRenderer;
import com.obriren.bb2.gui.swing.renderer.PrPackingBoxRenderer;
import com.obriren.bb2.gui.swing.renderer.ProformaReceiverRenderer;
import com.obriren.bb2.gui.swing.renderer.VendorRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/**
 * The vo and table fields are package-visible because the print generator reads them directly, so
 * vo must hold a non-null result before printing starts.
 */
public class PartInSITUI extends ClientUI implements DetailUI, PrintableDetailUI {
    /**
     * The lookup pane in this button bar gets the current part number in setVO, so a lookup starts
     * from the part being shown.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,lookup|close");
    /**
     * The print generator copies its ordering from this instance onto the printed table.
     */
    PartInSITTable table = new PartInSITTable();
    JPanel mainPane = new JPanel(new BorderLayout(10, 10));
    /**
     * Labels go in column 0 and values in column 1, with rows 0 to 2 for part, total and
     * description.
     */
    JPanel infoPane = new JPanel(new TableLayoutEx(new double[]{-2.0, -1.0},
            new double[]{-2.0, -2.0, -2.0},
            5, 0));
    JPanel tablePane = new JPanel(new BorderLayout());
    JLabel lbPart = new JLabel();
    PartPKPane txtPart = new PartPKPane();
    JLabel lbTotal = new JLabel();
    DisplayTextField txtTotal = new DisplayTextField();
    JLabel lbDescription = new JLabel();
    JTextAreaLabel txtDescription = new JTextAreaLabel();
    MRPButton btnMRP = new MRPButton();
    /**
     * Puts the part key field in the centre and docks the MRP button on the east.
     */
    JPanel mrpPane = new JPanel(new BorderLayout());
    /**
     * This is the last result loaded by retrieveVO or passed to setVO. retrieveVO(null) and
     * getLookUpPK dereference it, so it must be set before either is called.
     */
    BB2PartTotalInSitDetailResult vo;

    public PartInSITUI() {
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        lbPart.setText(WareHouseUtil.getString("PartsInSIPUI.Part"));
        lbTotal.setText(WareHouseUtil.getString("PartsInSIPUI.Total"));
        lbDescription.setText(WareHouseUtil.getString("PartsInSIPUI.Description"));

        this.add(windowButtonPane, BorderLayout.SOUTH);
        this.add(mainPane);

        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.add(infoPane, BorderLayout.NORTH);
        mainPane.add(tablePane);

        tablePane.add(new JScrollPane(table));

        mrpPane.add(btnMRP, BorderLayout.EAST);
        mrpPane.add(txtPart);

        infoPane.add(lbPart, "0,0");
        infoPane.add(mrpPane, "1,0");
        infoPane.add(lbTotal, "0,1");
        infoPane.add(txtTotal, "1,1");
        infoPane.add(lbDescription, "0,2,l,t");
        infoPane.add(txtDescription, "1,2");
    }

    /**
     * A null result is still stored, which clears vo. The method then returns before touching any
     * widget, so the window keeps showing the previous part.
     */
    public void setVO(BB2PartTotalInSitDetailResult vo) {
        this.vo = vo;
        if (vo == null) {
            return;
        }
        this.vo = vo;
        windowButtonPane.getLookUpPane().setLookupText(vo.getPart().getPartPk().getPartNumber());
        setTitle(EngineeringUtil.getString("PartInSITUI.PartsinSITfor", vo.getPart().getPartPk().getPartNumber()));

        // The MRP button and the part field both receive the same BB2Part from the result.
        btnMRP.setBB2Part(vo.getPart());

        txtPart.setBB2Part(vo.getPart());
        txtTotal.setText(vo.getTotalInSit());
        txtDescription.setText(vo.getDescription());

        // Replaces the table rows with the result's details. The print generator installs the same
        // collection again into its own table.
        table.installTableData(vo.getDetails());
    }

    /**
     * Takes the part from the key, or from the current vo when the key is null, and asks the
     * warehouse server for its total in-SIT detail. A non-null answer replaces vo and is returned.
     * A null answer returns null and leaves vo unchanged. Server errors propagate as
     * ServerActionException.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        BB2Part pk = null;
        if (key == null) {
            pk = vo.getPart();
        } else {
            pk = (BB2Part) key;
        }
        BB2PartTotalInSitDetailResult tempvo = WarehouseServerActionManager.getInstance().getTotalInSitDetail(pk);
        if (tempvo != null) {
            vo = tempvo;
            return vo;
        } else {
            return null;
        }
    }

    /**
     * Builds a key from the typed part number but copies the part type and partFrom from the
     * current result, so the lookup stays within the same kind of part. vo must already be set.
     */
    public Object getLookUpPK(String text) {
        return new BB2Part(text, vo.getPart().getPartPk().getPartType(), vo.getPart().getPartFrom());
    }

    /**
     * Registers seven columns as properties of BB2Node elements, each read through the given
     * property path and drawn with its own renderer. The print generator constructs this same
     * class, so the printout gets the same columns.
     */
    public static class PartInSITTable extends HyperElementTable {
        public PartInSITTable() {
            List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
            attributes.add(HyperElementTable.createClientProperty("bb2.packBoxItemPk.pfReceiverNumber",
                    EngineeringUtil.getString("PartInSITUI.PFReceiver"), false, new ProformaReceiverRenderer()));
            attributes.add(HyperElementTable.createClientProperty("bb2.packBoxItemPk.packingBoxNumber",
                    EngineeringUtil.getString("PartInSITUI.Box"), false, new PrPackingBoxRenderer()));
            attributes.add(HyperElementTable.createClientProperty("bb2.qtyInSit",
                    EngineeringUtil.getString("PartInSITUI.SIT"), false, new RightRenderer()));
            attributes.add(HyperElementTable.createClientProperty("bb2.deliveryDate",
                    EngineeringUtil.getString("PartInSITUI.Delivery"), false, new DateRenderer()));
            attributes.add(HyperElementTable.createClientProperty("bb2.packBoxItemPk.purchaseOrderNumber",
                    EngineeringUtil.getString("PartInSITUI.PO"), false, new PoRenderer()));
            attributes.add(HyperElementTable.createClientProperty("bb2.packBoxItemPk.purchaseOrderItemNumber",
                    EngineeringUtil.getString("PartInSITUI.POItem"), false, new CenteredRenderer()));
            attributes.add(HyperElementTable.createClientProperty("bb2.vendorId",
                    EngineeringUtil.getString("PartInSITUI.VendorID"), false, new VendorRenderer()));
            registerElementClassAttributes(BB2Node.class, attributes);
            initExtendColumn();
        }
    }

    /**
     * Each print request builds a new generator, which takes its own reference to vo at that
     * moment.
     */
    public TemplateGenerator getConcretGenerator() {
        return new PartInSITUIPrintGenerator(this);
    }

    public PrintSettingPane getConcretSettingPane() {
        return new DefaultPrintSettingPane(this);
    }
}
