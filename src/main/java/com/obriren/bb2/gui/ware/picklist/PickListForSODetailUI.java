/*
 * Shows the pick list for a sales order. It reuses PickListForBOMTreeTable for the items, so BOM
 * items can be expanded lazily and rows selected or unselected together. The information row shows
 * the sales order number and status in a four-column TableLayoutEx. setVO stores the result and
 * fills the fields, table and title. retrieveVO reloads by sales order number, either the given
 * key or the stored order's number. As in the BOM window, getConcretSettingPane stores the pane it
 * creates so getConcretGenerator can pass it to SOPickListPrintGenerator. The pane must therefore
 * be created before the generator.
 */
package com.obriren.bb2.gui.ware.picklist;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.SoPickListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.TemplatePrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.SOBrowserPane;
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

public class PickListForSODetailUI extends ClientUI implements DetailUI,TemplatePrintableDetailUI {
    ButtonPane winbuttonpane = ButtonPaneFactory.createButtonPane("help,print,refresh|close"); //$NON-NLS-1$
    SoPickListResult vo;
    /**
     * The BOM tree table serves here as well, so expandable items fetch their children the same
     * way as in the BOM window.
     */
    PickListForBOMTreeTable table = new PickListForBOMTreeTable();
    JPanel mainPane = new JPanel(new BorderLayout(5,5));
    JPanel infoPane = new JPanel(new BorderLayout(5,5));
    JPanel tablePane = new JPanel(new BorderLayout(0,0));
    JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
    BB2UIButton btnSelectAll = new BB2UIButton();
    BB2UIButton btnUnSelectAll = new BB2UIButton();
    
    SOBrowserPane txtSO= new SOBrowserPane();

    StatusTextField txtStatus=new StatusTextField();
    
    
    /**
     * Four columns and one row; the "column,row" strings passed to infoPane.add below address
     * these cells.
     */
    TableLayoutEx layout = new TableLayoutEx(new double[] {-2.0, -1.0,
            -2.0, -1.0},
            new double[] {-2.0}, 5, 5);
    public PickListForSODetailUI(){
        init();
        ClientUtil.setupWindow(this);
    }
    /**
     * Null until getConcretSettingPane runs; read by getConcretGenerator.
     */
    SOPicklistPrintSettingPane printSettingPane=null;
    private void init() {
        btnSelectAll.setText(PurchasingUtil.getString("PurchaseOrderHomePagePrintPOByVendorIDUI.SelectAll")); //$NON-NLS-1$
        btnUnSelectAll.setText(PurchasingUtil.getString("PurchaseOrderHomePagePrintPOByVendorIDUI.UnSelectAll")); //$NON-NLS-1$

        this.add(winbuttonpane, BorderLayout.SOUTH);
        this.add(mainPane);
        infoPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("PickListForBOMUI.GeneralInformation"), new Insets(3, 10, 3, 10))); //$NON-NLS-1$
        infoPane.setLayout(layout);
        // Label and field pairs go in cells "0,0" to "3,0", a single row across the four columns.
        infoPane.add(new JLabel(WareHouseUtil.getString("PickListForSODetailUI.SO")),"0,0");  //$NON-NLS-1$ //$NON-NLS-2$
        infoPane.add(txtSO,"1,0");  //$NON-NLS-1$

        infoPane.add(new JLabel(WareHouseUtil.getString("PickListForSODetailUI.Status")),"2,0");  //$NON-NLS-1$ //$NON-NLS-2$
        infoPane.add(txtStatus,"3,0");
        
        mainPane.add(infoPane, BorderLayout.NORTH);
        mainPane.add(tablePane);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        tablePane.add(new JScrollPane(table));
       

        buttonPane.add(btnSelectAll);
        buttonPane.add(btnUnSelectAll);
        tablePane.add(buttonPane, BorderLayout.SOUTH);

        btnSelectAll.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent e) {
                btnSelectAll_Action();
                
            }
            
            });
        btnUnSelectAll.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent e) {
                btnUnSelectAll_Action();
                
            }
            
            });
    }

    public void setVO(SoPickListResult vo) {
        // A null result leaves the fields, table and stored result unchanged.
        if (vo!=null)
        {
            this.vo=vo;
            txtSO.setText(vo.getSalesOrderNumber());
            txtStatus.setText(vo.getStatus());
            table.installTableData(vo.getItems());
            // The order number is passed to getString as an argument for the title text, unlike
            // the BOM window, which appends the number itself.
            setTitle(WareHouseUtil.getString("PickListForSODetailUI.PickListForSO", vo.getSalesOrderNumber()));
        }

    }
    void btnSelectAll_Action(){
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
    public Object getLookUpPK(String txt) {
        // The typed text is returned unchanged and becomes the key handed to retrieveVO.
        return txt;
     }

     @Override
     public Object retrieveVO(Object key) throws ServerActionException {
         // A null or empty key falls back to the stored order's number. For example, a refresh
         // with an empty key reloads the order already shown, which requires vo to be set.
         if (key==null || key.toString().isEmpty()) {
            key=vo.getSalesOrderNumber();
            }
         // The key is passed as a string whatever type it was given as.
         return WarehouseServerActionManager.getInstance().getSoPickListResult(key.toString());
     }
     
     @Override
    public TemplateGenerator getConcretGenerator() {
        return new SOPickListPrintGenerator(this, printSettingPane);
    }

    @Override
    public PrintSettingPane getConcretSettingPane() {
        // A new pane replaces the stored one on each call, so the generator always pairs with the
        // latest settings.
        printSettingPane=new SOPicklistPrintSettingPane(this);
        return  printSettingPane;
    }

    @Override
    public Object[] getTemplatePrintData() {
        // A single-element array holding the stored sales order pick list result.
        return new Object[] { vo };
    }

    @Override
    public String getTemplatePrintType() {
        return Constant.PrintTemplateType.PickList_For_SO;
    }



}
