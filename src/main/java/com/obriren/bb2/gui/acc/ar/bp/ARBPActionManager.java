/*
 * Supplies the list screen for accounts-receivable boilerplate records with its add, edit and
 * detail windows. It also offers a static helper that opens a record's detail tab from anywhere.
 * The edit and detail windows do not reuse the row object handed in. They reload the record by its
 * boilerplate id through the accounting server manager and fill the new window from that copy.
 */
package com.obriren.bb2.gui.acc.ar.bp;

import com.obriren.bb2.common.ARBoilerplateVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.awt.Component;
import java.util.HashMap;

public  class ARBPActionManager extends AbstractActionManager{
	
  
   /**
    * Returns null when vo is not an ARBoilerplateVO; otherwise whatever the reload returns goes
    * straight into the update window.
    */
   protected  ClientUI getEditUI(Object vo)throws ServerActionException{
   	ARBPUpdateUI ui=null;
    	if(vo instanceof ARBoilerplateVO){
    		ARBoilerplateVO vonew=AccountingServerActionManager.getInstance().getArBPByPk(((ARBoilerplateVO)vo).getBoilerplateId());
    		ui=new ARBPUpdateUI();
    		ui.setVO(vonew);
    	}
    	return ui;
   }

   /**
    * Static, so every instance shares it; the shown code only ever sets it to null.
    */
   protected static HashMap BPCache=null;
	
	public ARBPActionManager(ARBPListUI listUI) {
		super(listUI);
	}

    public static void ClearBPCache(){
    	BPCache=null;
    }
    
    /**
     * Reloads the record by id. A missing record shows the no-data notice. A server error is
     * printed and reported against parent rather than thrown to the caller.
     */
    public static void showArBpUI(Component parent,String boilerplateId){
    	try{
    	ARBoilerplateVO vo=AccountingServerActionManager.getInstance().getArBPByPk(boilerplateId);
      if(vo==null){
      	CommonUI.showNoData(parent);
      	return;      
      }
      ARBPDetailUI ui=new ARBPDetailUI();
      ui.setVO(vo);
    		  MainUI.getInstance().showTab(ui);
    	}catch(ServerActionException ex){
    		ex.printStackTrace();
    		CommonUI.showException(parent,ex);
    	}	 	
    }
    
	protected ClientUI getAddUI() {
		return  AddUI.createAddDialog(new AddARBPPane(),AccountingUtil.getString("ARBPDetailUI.2AddARBP"));
	}

	protected ClientUI getDetailUI(Object vo) throws ServerActionException {
    	ARBPDetailUI ui=null;
    	if(vo instanceof ARBoilerplateVO){
    		ARBoilerplateVO vonew=AccountingServerActionManager.getInstance().getArBPByPk(((ARBoilerplateVO)vo).getBoilerplateId());
          if(vonew==null){
          	 CommonUI.showMessage(getListUI(),AccountingUtil.getString("ARBPActionManager.ThisARBPisNoExist"));  
              return null;
          }
        ui=new ARBPDetailUI();
        ui.setVO(vonew);
    	}
    	return ui;
    }




}
