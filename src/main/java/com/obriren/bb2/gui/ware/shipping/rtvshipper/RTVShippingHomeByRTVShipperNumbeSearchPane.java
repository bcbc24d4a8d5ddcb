/*
 * Opens one RTV shipper's detail window by shipper number instead of listing results. The
 * constructor pre-fills the field with ClientUtil.getSearchPrefixWithYear("RTVSH") and widens it
 * to 18 columns. getSearchResultUI starts an AbstractDetailThread whose queryFromServer looks the
 * shipper up by id and whose actionPerformed shows either the detail UI or a no-data notice.
 */
package com.obriren.bb2.gui.ware.shipping.rtvshipper;

import com.obriren.bb2.common.RtvShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.shipping.RTVShipperDetailUI;

public class RTVShippingHomeByRTVShipperNumbeSearchPane extends HomePageSingleTextFieldSearchPane{

    public RTVShippingHomeByRTVShipperNumbeSearchPane(){
        super(WareHouseUtil.getString("RTVShippingHomeByRTVShipperNumbeSearchPane.RTV"), true);
        getTextField().setText(ClientUtil.getSearchPrefixWithYear("RTVSH"));
        getTextField().setColumns(18);

    }
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException{
        AbstractDetailThread t = new AbstractDetailThread(this){

            public void actionPerformed(Object vo) throws Exception{
                // A null or non-RtvShipperVO object fails instanceof and leads to the no-data
                // message shown over this pane.
                if(vo instanceof RtvShipperVO){
                    RTVShipperDetailUI ui = new RTVShipperDetailUI();
                    ui.setVO((RtvShipperVO)vo);
                    ui.setVisible();
                }else{
                    CommonUI.showNoData(RTVShippingHomeByRTVShipperNumbeSearchPane.this);
                }
            }
            public Object queryFromServer() throws ServerActionException{
                RtvShipperVO tempvo = WarehouseServerActionManager.getInstance().getRtvShipperById(input);
                return tempvo;
            }
        };
        t.execute();
        // Returns null because the detail window comes from the thread's actionPerformed, not from
        // a result UI returned here.
        return null;
    }
}
