/*
 * Lists the line items of one vendor contract price in a table whose columns read properties off
 * BB2Node elements. It also lets the user add single items or a whole bill of materials to the
 * contract. The enclosing VendorContractPriceUI is kept so the BOM dialog can read the contract's
 * number and name when it opens. Item actions go through a VendorContractPriceItemActionManager
 * built for this list. The class is abstract, so a subclass completes it.
 */
package com.obriren.bb2.gui.pur.vcp;

import com.obriren.bb2.common.VendorContractPriceItemVO;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class VendorContractPriceItemListUI extends
        AbstractListUI {

    /**
     * Owning contract screen. Its vo is read each time the BOM button fires, so the number and
     * name reflect the contract at click time, not at construction.
     */
    VendorContractPriceUI ui;

    AddButton btnAdd = new AddButton();

    public VendorContractPriceItemListUI(final VendorContractPriceUI ui) {
        this.ui = ui;

        getOperationPane().deleteQuickSearchPane();


        btnAdd.setText(SalesUtil.getString("ContractPriceItemListUI.2AddBOM"));
        getOperationPane().addRelationButton(btnAdd);

        btnAdd.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                // Each click builds a new add-BOM pane bound to this list and to the contract's
                // number and name, wraps it in an add dialog and shows it as a main-window tab.
                ClientUI clientUI = AddUI
                        .createAddDialog(
                                new VendorContractPriceAddBomPane(
                                        VendorContractPriceItemListUI.this,
                                        ui.vo.getContractNumber(),ui.vo.getContractName()),
                                SalesUtil
                                        .getString("ContractPriceItemListUI.2AddBOM"));
                MainUI.getInstance().showTab(clientUI);
            }

        });
        // The default add button is relabelled so it reads as adding a single item, set beside the
        // BOM button.
        getOperationPane().getAddButton().setText(SalesUtil.getString("ContractPriceItemListUI.2AddItem"));

    }



    @Override
    protected AbstractActionManager createActionManager() {
        return new VendorContractPriceItemActionManager(this);
    }

    @Override
    protected Class getVOClass() {
        return VendorContractPriceItemVO.class;
    }


    @Override
    public TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();

        String prefix = "bb2.";

        // Each column key is the "bb2." prefix plus a property path. The part column names a
        // composite of the PartPK's partNumber and partType and is drawn by PartRenderer.
        att.add(HyperElementTable.createClientProperty(prefix
                + "Object:com.obriren.bb2.common.PartPK:pk.partNumber+pk.partType",
                SalesUtil.getString("ContractPriceItemListUI.part#"), false,
                new PartRenderer()));
        att.add(HyperElementTable.createClientProperty(
                        prefix + "listPrice",
                SalesUtil.getString("ContractPriceItemListUI.LisPrice"), false,new ControlledDecimalRenderer()));

        att.add(HyperElementTable.createClientProperty(
                prefix + "discount",
                SalesUtil.getString("ContractPriceItemListUI.Discount"), false));
        att.add(HyperElementTable.createClientProperty(
                prefix + "description",
                SalesUtil.getString("ContractPriceItemListUI.Description"), false,true));
        att.add(HyperElementTable.createClientProperty(
                prefix + "comments",
                SalesUtil.getString("ContractPriceItemListUI.Comments"), false,true));



        // The five columns are registered for BB2Node elements, and the extended column setup runs
        // only after that registration.
        table.registerElementClassAttributes(BB2Node.class, att);
        table.initExtendColumn();

        return table;
    }

}
