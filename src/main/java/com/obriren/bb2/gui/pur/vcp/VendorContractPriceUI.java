/*
 * Shows one vendor contract price read-only. setVO copies the contract header into the general
 * pane and rebuilds two tabs, a paged item list and a paged vendor list, each queried by the
 * contract number. The vo field is shared state read by those tabs, the Update action and
 * printing, and retrieveVO(Object) can replace it with a fresh copy from the server. Printing
 * needs getConcretSettingPane called before getConcretGenerator, because the generator reads the
 * setting pane created there.
 */
package com.obriren.bb2.gui.pur.vcp;

import com.obriren.bb2.common.VendorContractPriceVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.JPanel;

/**
 * VendorContractPrice Detail UI.
 *
 */
public class VendorContractPriceUI extends ClientUI implements DetailUI, PrintableDetailUI {

    BorderLayout layout=new BorderLayout();
    VendorContractPriceUIGeneralPane generalPane=null;
    /**
     * Contract currently shown. It stays null until setVO or a successful retrieveVO(Object) sets
     * it, and the print pane, lookups and Update action all read it.
     */
    VendorContractPriceVO vo=null;
    VendorContractPriceItemListUI itemUI=null;
    VendorContractPriceVendorListUI vendorUI=null;

    //button pane
    ButtonPane windowButtonPane=ButtonPaneFactory.createStandardDetailUIButtonPane(this);
    /**
     * Set only by getConcretSettingPane, so it stays null until that method has run.
     */
    VendorContractPricePrintSettingPane settingPane;
    /**
     * constructor
     */
    public VendorContractPriceUI() {
        // init must come first because it creates generalPane, whose number field is highlighted
        // on the next line.
        init();
        ClientUtil.setHighlightComponent(generalPane.txtNumber);
        ClientUtil.setupWindow(this);
    }

    /**
     * return UI
     */
    public PrintSettingPane getConcretSettingPane() {
        return settingPane=new VendorContractPricePrintSettingPane(this);
    }

    /**
     * return generator
     */
    public TemplateGenerator getConcretGenerator() {
        // Passes settingPane as set by the last getConcretSettingPane call, so calling this first
        // would pass null. The tables come from itemUI and vendorUI, which only setVO with a
        // non-null VO creates.
        return new VendorContractPricePrintGenerator(settingPane, (HyperElementTable)itemUI.createTable(), (HyperElementTable)vendorUI.createTable());
    }

    public Object retrieveVO() throws ServerActionException {
        return SalesServerActionManager.getInstance().getContractPriceById(vo.getContractNumber());
    }

    /**
     * set the VO for UI
     * @param vo VendorContractPriceVO
     */
    public void setVO(VendorContractPriceVO vo) {
        this.vo=vo;
        // A null VO is stored, but the displayed fields, tabs and buttons are left as they were.
        if (vo!=null) {
            windowButtonPane.getLookUpPane().setLookupText(vo.getContractNumber());
            generalPane.txtCurrency.setText(vo.getCurrency());
            generalPane.txtDescription.setText(vo.getDescription());
            generalPane.txtName.setText(vo.getContractName());
            generalPane.txtNumber.setText(vo.getContractNumber());
            generalPane.txtStatus.setText(vo.getStatus());
            generalPane.txtStartDate.setText(ClientUtil.getDateLocalString(vo.getStartDate()));
            generalPane.txtExpireDate.setText(ClientUtil.getDateLocalString(vo.getExpireDate()));

            //get and show contract items
            itemUI=new VendorContractPriceItemListUI(this) {

                // Counts and pages are fetched by the contract number, so each tab pages through
                // only this contract's rows.
                public int getTotalCount() throws ServerActionException {
                    return PurchasingServerActionManager.getInstance().getVendorContractItemsCountByContractNumber(vo.getContractNumber());
                }

                public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                    return PurchasingServerActionManager.getInstance().findVendorContractItemsByContractNumber(vo.getContractNumber(), firstIndex, length);
                }
            };
            // Old tabs are cleared first so that calling setVO again replaces the item and vendor
            // tabs instead of adding a second pair.
            generalPane.tab.removeAll();
            JPanel itemPane=itemUI.getMainPaneWithoutTitle();
            generalPane.tab.add(itemPane,SalesUtil.getString("ContractPriceUI.ContractItems"));

            //get and show contract vendors
            vendorUI=new VendorContractPriceVendorListUI(this) {
                public int getTotalCount() throws ServerActionException {
                    return PurchasingServerActionManager.getInstance().getContractVendorsCountByContractNumber(vo.getContractNumber());
                }

                public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                    return PurchasingServerActionManager.getInstance().findContractVendorsByContractNumber(vo.getContractNumber(), firstIndex, length);
                }
            };
            JPanel customerPane=vendorUI.getMainPaneWithoutTitle();
            generalPane.tab.add(customerPane,PurchasingUtil.getString("VendorContractPriceUI.Vendors"));

            // The tab contents changed after the window was laid out, so it is revalidated and
            // repainted before the data loads.
            validate();
            repaint();

            //load data
            try {
                // Each list loads in its own try block, so a server error on the items still lets
                // the vendor list load. Errors are shown in a dialog rather than thrown.
                itemUI.initData();
            }
            catch(Exception e) {
                e.printStackTrace();
                CommonUI.showException(this,e);
            }
            try{
                vendorUI.initData();
            }
            catch(Exception e) {
                e.printStackTrace();
                CommonUI.showException(this,e);
            }

            //disable update button if status is CLOSED
            if ("CLOSED".equals(vo.getStatus())) {
               windowButtonPane.getUpdateButton().setEnabled(false);
            }
        }
    }

    /**
     * initiate UI.
     */
    private void init() {
        generalPane=new VendorContractPriceUIGeneralPane();
        setLayout(layout);

        //set title
        setTitle(PurchasingUtil.getString("VendorContractPriceUI.Title"));
        add(generalPane,BorderLayout.CENTER);
        add(windowButtonPane,BorderLayout.SOUTH);

        /***************************************************
         *   update - vendor contract price edit action
         **************************************************/
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener(){

           // The listener reads the vo field at click time, so it edits whatever contract is shown
           // at that moment, not the one shown when the listener was added.
           public void actionPerformed(ActionEvent e) {
               //dispose
               dispose();
               //new edit UI and set VO
               VendorContractPriceGeneralEditUI ui=new VendorContractPriceGeneralEditUI();
               ui.setVO(vo);
               //show it
               MainUI.getInstance().showTab(ui);
           }
        });

        //add automatically when user click Add button
        windowButtonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               ClientUI ui=AddUI.createAddDialog(new VendorContractPriceAddPane(), SalesUtil.getString("ContractPriceActionManager.AddNewContractPrice"));
               MainUI.getInstance().showTab(ui);
            }
        });
    }

    /**
     * pk = ContractNumber.
     * @param pk Object
     * @return Object - Found VO.
     * @throws ServerActionException
     */
    public Object retrieveVO(Object pk) throws ServerActionException {
            // A null pk reloads the contract already shown, which needs vo to be non-null.
            // Otherwise pk.toString() is used as the contract number, as returned by getLookUpPK.
            VendorContractPriceVO temp;
            if (pk==null)
               temp=PurchasingServerActionManager.getInstance().getVendorContractPriceById(vo.getContractNumber());
            else
               temp=PurchasingServerActionManager.getInstance().getVendorContractPriceById(pk.toString());

            // A failed lookup returns null and keeps the old vo. A hit replaces vo but does not
            // call setVO, so the displayed fields are not refreshed here.
            if (temp!=null) {
               vo=temp;
               return vo;
            }
            return null;
    }

    /**
     * @param text String - search text
     * @return contractNumber.
     */
    public Object getLookUpPK(String text) {
        //search based on contract number
        return text;
    }
}
