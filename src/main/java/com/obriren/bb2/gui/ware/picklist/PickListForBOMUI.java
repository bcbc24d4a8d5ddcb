/*
 * Shows a BOM pick list in a window. A general information area shows the bill as a part key with
 * its description. The body is a PickListForBOMTreeTable with buttons to select or unselect every
 * node. setVO stores the result and fills the title, fields and table. retrieveVO re-fetches using
 * the stored bill key and quantity, so it depends on setVO having run. Printing pairs a
 * BOMPicklistPrintSettingPane with a BOMPickListPrintGenerator. The pane must be created first,
 * because getConcretGenerator hands over the one getConcretSettingPane stored. The stored result
 * is also the template print data.
 */
package com.obriren.bb2.gui.ware.picklist;

import com.obriren.bb2.common.BomPickListResult;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.TemplatePrintableDetailUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PickListForBOMUI extends ClientUI implements DetailUI, TemplatePrintableDetailUI {
    ButtonPane winbuttonpane = ButtonPaneFactory.createButtonPane("help,print,refresh|close"); //$NON-NLS-1$
    /**
     * Also read directly by BOMPicklistPrintSettingPane in the same package, both to pre-fill and
     * to decide whether it can be reused.
     */
    BomPickListResult vo;
    PickListForBOMTreeTable table = new PickListForBOMTreeTable();
    JPanel mainPane = new JPanel(new BorderLayout(5,5));
    JPanel infoPane = new JPanel(new BorderLayout(5,5));
    JPanel tablePane = new JPanel(new BorderLayout(0,0));
    PartPKPane partPane = new PartPKPane();
    JPanel descPane = new JPanel(new BorderLayout(5, 5));
    JPanel bomPane = new JPanel(new TableLayout(5, 5));

    JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
    BB2UIButton btnSelectAll = new BB2UIButton();
    BB2UIButton btnUnSelectAll = new BB2UIButton();
    JLabel lbDesc = new JLabel();
    JLabel lbBOM = new JLabel();
    DisplayTextField txtDesc = new DisplayTextField();

    public PickListForBOMUI(){
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        // The select buttons take their labels from the purchasing resource keys rather than the
        // warehouse ones.
        btnSelectAll.setText(PurchasingUtil.getString("PurchaseOrderHomePagePrintPOByVendorIDUI.SelectAll")); //$NON-NLS-1$
        btnUnSelectAll.setText(PurchasingUtil.getString("PurchaseOrderHomePagePrintPOByVendorIDUI.UnSelectAll")); //$NON-NLS-1$
        lbBOM.setText(WareHouseUtil.getString("PickListForBOMUI.BOM")); //$NON-NLS-1$
        lbDesc.setText(WareHouseUtil.getString("PickListForBOMUI.Description")); //$NON-NLS-1$

        this.add(winbuttonpane, BorderLayout.SOUTH);
        this.add(mainPane);
        infoPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("PickListForBOMUI.GeneralInformation"), new Insets(3, 10, 3, 10))); //$NON-NLS-1$
        mainPane.add(infoPane, BorderLayout.NORTH);
        mainPane.add(tablePane);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        tablePane.add(new JScrollPane(table));
        infoPane.add(bomPane, BorderLayout.WEST);
        bomPane.add(lbBOM);
        bomPane.add(partPane);
        infoPane.add(descPane);
        descPane.add(lbDesc, BorderLayout.WEST);
        descPane.add(txtDesc);
        buttonPane.add(btnSelectAll);
        buttonPane.add(btnUnSelectAll);
        tablePane.add(buttonPane, BorderLayout.SOUTH);

        btnSelectAll.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent e) {
                btnSelectAll_Action();
            }});
        btnUnSelectAll.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent e) {
                btnUnSelectAll_Action();
            }});
    }

    public void setVO(BomPickListResult vo) {
        // A null result is ignored, so the window keeps whatever it showed before.
        if (vo==null) return;
        this.vo=vo;
        this.setTitle(WareHouseUtil.getString("PickListForBOMUI.PickListforBOM") + " " //$NON-NLS-1$ //$NON-NLS-2$
                + vo.getBillPk().getBillNumber());
        // The bill number and type are shown in a part key pane, as a part number and part type.
        partPane.setPK(new PartPK(vo.getBillPk().getBillNumber(), vo.getBillPk().getBillType()));

        txtDesc.setText(vo.getDescription());
        table.installTableData(vo.getItems());
    }


    @Override
    public Object retrieveVO(Object key) throws ServerActionException {
       
        // The key argument is not used. The refresh always reloads the stored bill and quantity,
        // so vo must already be set.
        return WarehouseServerActionManager.getInstance().getBomPickList(vo.getBillPk(), vo.getQuantity());
    }

    @Override
    public Object getLookUpPK(String txt) {
       return null;
    }

    /**
     * Stays null until getConcretSettingPane runs; a generator built before then receives null.
     */
    BOMPicklistPrintSettingPane printSettingPane = null;
    @Override
    public PrintSettingPane getConcretSettingPane() {
         // Each call builds a new pane and replaces the stored one, so the generator gets the most
         // recently created pane.
         return (printSettingPane = new BOMPicklistPrintSettingPane(this));
    }
    @Override
    public TemplateGenerator getConcretGenerator() {
        return new BOMPickListPrintGenerator(this, printSettingPane);
    }
    public PickListForBOMTreeTable getTable() {
        return table;
    }

    void btnSelectAll_Action(){
        // Walks every element in the table's data box, which includes children added by lazy
        // expansion, not only the top-level rows.
        for(Iterator it=table.getDataBox().iterator();it.hasNext();)
        {
            BB2Node child=(BB2Node)it.next();
            child.setSelected(true);
        }
    }
    void btnUnSelectAll_Action(){
        for(Iterator it=table.getDataBox().iterator();it.hasNext();)
        {
            BB2Node child=(BB2Node)it.next();
            child.setSelected(false);
        }
    }
    @Override
    public Object[] getTemplatePrintData() {
        // A single-element array holding the currently stored pick list result.
        return new Object[] { vo };
    }
    @Override
    public String getTemplatePrintType() {
        return Constant.PrintTemplateType.PickList_For_BOM;
    }
}
