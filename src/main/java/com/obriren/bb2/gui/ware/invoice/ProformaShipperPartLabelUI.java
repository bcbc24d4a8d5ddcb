/*
 * A window for choosing which items of a proforma shipper get part labels printed. Its table lists
 * the parent's proforma invoice items with a leading selection column. The print button first
 * checks that at least one row is selected and otherwise shows a message. Through
 * PrintableDetailUI it gives the print framework a settings pane and a PDF generator.
 * getConcretSettingPane must run before getConcretGenerator, because the generator is built from
 * the settingPane field that only the former assigns.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.PrintButton;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.SORenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import twaver.ElementAttribute;

// Part label,not packing box label
public class ProformaShipperPartLabelUI extends ClientUI implements PrintableDetailUI
{
    /**
     * Source of the invoice number shown in the title and of the item list installed into the
     * table.
     */
    ProformaShipperUI parent;

    HyperElementTable table = new HyperElementTable();

    /**
     * The print button from this pane is later cast to PrintButton so the selection check can run
     * before printing.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print|,close");

    /**
     * Null until getConcretSettingPane runs; getConcretGenerator passes whatever it currently
     * holds.
     */
    ProformaShipperPartLabelUISettingPane settingPane;

    public ProformaShipperPartLabelUI(ProformaShipperUI _parent)
    {
        parent = _parent;
        init();
        // Window setup runs after init, so it works on the finished title, tabs and buttons.
        ClientUtil.setupWindow(this);
    }

    private void init()
    {
        // Title is the label text, a space, then the proforma invoice number, e.g. label plus "
        // PF100".
        setTitle(new StringBuilder(WareHouseUtil.getString("ProformaShipperPartLabelUI.PartLabelProFormaSHIPPER")).append(
                                                                                                                          " ").append(
                                                                                                                                      parent.vo.getPfInvoiceNumber())
            .toString());
        JTabbedPane pane = new JTabbedPane();
        pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        add(pane);
        // The tabbed pane takes the default add position and the buttons take the south edge,
        // which assumes a BorderLayout from the base window.
        add(windowButtonPane, BorderLayout.SOUTH);
        pane.addTab(WareHouseUtil.getString("ProformaShipperPartLabelUI.Items"), new JScrollPane(table));
        // Columns are registered before installTableData so the installed items are shown with
        // these attributes.
        initTable();
        table.installTableData(parent.vo.getProformaInvoiceItems());
        ((PrintButton) windowButtonPane.getPrintButton()).setOperationBeforPrint(new PrintButton.OperationBeforePrint()
        {
            public boolean canPrint()
            {
                // An empty selection blocks printing and explains why, so the setting pane is not
                // reached without rows.
                boolean canPrint = !table.getSelectedObjects().isEmpty();
                if (!canPrint)
                {
                    CommonUI.showMessage(ProformaShipperPartLabelUI.this,
                                         WareHouseUtil.getString("ProformaShipperPartLabelUI.NoSelection"));
                }
                return canPrint;
            }

        });

    }

    private void initTable()
    {
        // Begins with the selectable-column attributes that back getSelectedObjects; the item
        // columns are appended after it.
        ArrayList<ElementAttribute> attributes = table.getSelectableAttributes(WareHouseUtil.getString("ProformaShipperPartLabelUI.PrintLabel"),
                                                                               true, true);
        // 发票号
        attributes.add(HyperElementTable.createClientProperty("bb2.pfInvoiceItemNumber",
                                                              WareHouseUtil.getString("InvoiceUIItemTable.ID"), false));
        // So
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.salesOrderNumber",
                                                              WareHouseUtil.getString("InvoiceUIItemTable.SO"),
                                                              false, new SORenderer()));
        // So item number
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.salesOrderItem",
                                                              WareHouseUtil.getString("InvoiceUIItemTable.SOItem"),
                                                              false, new CenteredRenderer()));
        // PO
        attributes.add(HyperElementTable.createClientProperty("bb2.purchaseOrderNumber",
                                                              WareHouseUtil.getString("InvoiceUIItemTable.CustPO"),
                                                              false));
        // Part
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom",
                                                              WareHouseUtil.getString("InvoiceUIItemTable.Part"),
                                                              false, new BB2PartRenderer()));
        // Desc
        attributes.add(HyperElementTable.createClientProperty("bb2.description",
                                                              WareHouseUtil.getString("InvoiceUIItemTable.Description"),
                                                              false, true));
        // QTY shipped
        attributes.add(HyperElementTable.createClientProperty("bb2.qtyShipped",
                                                              WareHouseUtil.getString("InvoiceUIItemTable.QtyShipped"),
                                                              false, new RightRenderer()));

        // Unit
        attributes.add(HyperElementTable.createClientProperty("bb2.unit",
                                                              WareHouseUtil.getString("InvoiceUIItemTable.Unit"),
                                                              false, new CenteredRenderer()));
        // Binds the columns to BB2Node rows, matching the nodes installTableData creates.
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.initExtendColumn();
        table.setEditable(true);
    }

    // - PrintableDetailUI method
    public TemplateGenerator getConcretGenerator()
    {
        // Builds the generator on the current settingPane, which holds the agents chosen for
        // printing.
        return new ProformaShipperPartLabelUIPrintGenerator(settingPane);
    }

    public PrintSettingPane getConcretSettingPane()
    {
        // Each call makes a new pane and replaces the field, so the generator uses the most
        // recently created pane.
        settingPane = new ProformaShipperPartLabelUISettingPane(this);
        return settingPane;
    }
}
