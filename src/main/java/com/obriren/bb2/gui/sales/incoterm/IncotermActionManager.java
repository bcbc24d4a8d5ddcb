/*
 * Gives the incoterm list its detail, add, edit and delete views, and keeps a static cache of all
 * incoterms from the sales server that is filled on first use. The static block registers
 * clearCache with the main UI action manager. deleteVO, the add pane and the edit view clear the
 * cache after each write, so the next getAllIncoterm call fetches afresh. showIncoterm opens a
 * detail tab for one id and needs no list to do so.
 */
package com.obriren.bb2.gui.sales.incoterm;

import com.obriren.bb2.common.IncotermVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;

import java.awt.Component;
import java.util.Collection;

public class IncotermActionManager extends AbstractActionManager {
    static{
        MainUIActionManager.registerCache(IncotermActionManager.class, "clearCache");
    }

    /**
     * Shared by every instance; null means not yet loaded or cleared since the last load.
     */
    private static Collection incoterms = null;
    
    public IncotermActionManager(IncotermListUI ui) {
        super(ui);
    }

    public static void clearCache(){
        incoterms = null;
    }
    
    public static Collection getAllIncoterm(){
        if(incoterms == null){
            try {
                // Asks for the whole range, from index 0 up to Integer.MAX_VALUE rows. If the
                // server call fails, the stack trace is printed and the cache stays null, so null
                // is returned and the next call tries again.
                incoterms = SalesServerActionManager.getInstance().findAllIncoterms(0, Integer.MAX_VALUE);
            }catch(ServerActionException ex){
                ex.printStackTrace();
            }
        }
        return incoterms;
    }
    
    protected boolean isDeletable() {
        return true;
    }

    protected ClientUI getDetailUI(Object vo) {
        IncotermVO incoterm = (IncotermVO)vo;
        IncotermUI ui = new IncotermUI(getListUI().getOperationPane());
        ui.setVO(incoterm);
        return ui;
    }
    
    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new IncotermAddPane(getListUI().getOperationPane()),SalesUtil.getString("IncotermActionManager.AddNewIncoterm"));
    }    
        
    protected ClientUI getEditUI(Object vo) {
        return new IncotermEditUI(getListUI().getOperationPane(),(IncotermVO)vo);
    }

    protected void deleteVO(Object o) throws ServerActionException {
        SalesServerActionManager.getInstance().deleteIncoterm(((IncotermVO)o));
        // Cleared only after the server delete returns; if that call throws, the cache is left as
        // it was.
        clearCache();
    }

    public static void showIncoterm(Component parent,String id){
        // A null or empty id does nothing and shows no message.
        if(id == null || id.equals("")){
            return;
        }
        try{
            IncotermVO incoterm = SalesServerActionManager.getInstance().getIncotermById(id);
            if(incoterm == null){
                 CommonUI.showNoData(parent);
            }else{
                // Opened with no parent component, unlike getDetailUI, which passes the list's
                // operation pane.
                IncotermUI ui = new IncotermUI(null);
                ui.setVO(incoterm);
                MainUI.getInstance().showTab(ui);
            }
        }catch(ServerActionException ex){
            ClientUtil.showException(parent,ex);
        }
    }
}
