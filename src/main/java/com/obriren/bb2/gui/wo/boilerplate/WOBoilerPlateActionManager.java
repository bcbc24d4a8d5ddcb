/*
 * Handles the actions of the boilerplate list: building add, detail and edit windows, deleting,
 * and static helpers that open a boilerplate by ID or return its text. getAllBP keeps the
 * boilerplates in the static BPCache map keyed by ID. Adding, updating or deleting a record calls
 * clearCache, so the next getAllBP call fetches fresh data from the server. The class also
 * registers clearCache with MainUIActionManager when it is first loaded.
 */
package com.obriren.bb2.gui.wo.boilerplate;

import com.obriren.bb2.common.WorkOrderBoilerplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.Component;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComponent;

public class WOBoilerPlateActionManager extends AbstractActionManager {
	static {
		// The method is named by a string, so a rename of clearCache must be matched here.
		MainUIActionManager.registerCache(
				WOBoilerPlateActionManager.class, "clearCache");
	}
	
	public WOBoilerPlateActionManager(WOBoilerPlateListUI ui) {
		super(ui);
	}

	/**
	 * Null means not loaded; getAllBP fills it and clearCache resets it.
	 */
	protected static HashMap<String, WorkOrderBoilerplateVO> BPCache = null;
	
	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(new WOBPAddPane(), WorkOrderUtil
				.getString("WOBoilerPlateActionManager.AddBoilerplate"));
	}

	protected ClientUI getDetailUI(Object vo) {
	      if (vo != null && vo instanceof WorkOrderBoilerplateVO) {
	         WOBoilerPlateUI ui = new WOBoilerPlateUI();
	         ui.setVO((WorkOrderBoilerplateVO) vo);
	         return ui;
	      }
	      return null;
	}

	protected ClientUI getEditUI(Object vo) throws ServerActionException {
		// Opens the update wizard by the record's ID, so the record is reloaded from the server
		// rather than the passed object being edited.
		return showUpdateUI(getListUI(), ((WorkOrderBoilerplateVO) vo).getBoilerplateId());
	}

	public static void showWOBoilerPlate(WorkOrderBoilerplateVO vo) {
		   // Nothing is shown for a null record.
		   if (vo != null && vo instanceof WorkOrderBoilerplateVO) {
		         WOBoilerPlateUI ui = new WOBoilerPlateUI();
		         ui.setVO(vo);        
		         MainUI.getInstance().showTab(ui);
		         return;
		      }
	}
	
	
	  public static ClientUI showUpdateUI(JComponent parent, String BoilerplateID) {
	    try{
	      // The record is fetched again by ID, and the same object is given both to the edit step
	      // and to the finish action.
	      WorkOrderBoilerplateVO vo = (WorkOrderBoilerplateVO) WorkOrderServerActionManager.getInstance().getWorkOrderBPByPk(BoilerplateID);
	      Vector<UpdateStep> steps = new Vector<UpdateStep> ();
	   	  steps.addElement(new UwWOBoilerplatePane(vo));
	      UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
	     	  
	         
			public ClientUI getDetailUI() throws Exception {
	              return new WOBoilerPlateUI();
	            }
		  
	            // Sends the edited record, then clears the cache so later getAllBP calls see the
	            // change.
	            public Object submitToServer() throws Exception {
	            	WorkOrderBoilerplateVO result = WorkOrderServerActionManager.getInstance().updateWorkOrderBP((WorkOrderBoilerplateVO) this.vo);
	            	clearCache();
	            	return result;
	           }
	          };
	          ClientUI ui = UpdateUIFactory.createUpdateUI(WorkOrderUtil
	        		  .getString("WOBoilerplateUpdateUI.WOBPUpdate"), steps, finishAction);
	          return ui;
	    }catch (ServerActionException se) {
	        ClientUtil.showException(parent, se);
	        return null;
	     }
	  }
	  
		
		public static void showWOBoilerPlate(String wOBoilerPlateID) {
			try {
				WorkOrderBoilerplateVO vo = WorkOrderServerActionManager
						.getInstance().getWorkOrderBPByPk(wOBoilerPlateID);
				showWOBoilerPlate(vo);
			}catch (ServerActionException ex) {
				// Errors here are only printed; unlike ShowBPUI, no message is shown.
				ex.printStackTrace();
			}
		}

		public static void ShowBPUI(Component parent, String id) {
			try {
				WorkOrderBoilerplateVO vo = WorkOrderServerActionManager.getInstance().getWorkOrderBPByPk(id);
				WOBoilerPlateUI ui = new WOBoilerPlateUI();
				ui.setVO(vo);
				MainUI.getInstance().showTab(ui);
			} catch (ServerActionException ex) {
				ex.printStackTrace();
				CommonUI.showException(parent, ex);
			}
		}

		public static HashMap getAllBP() {
			try {
				if(BPCache != null){
					return BPCache;
				}
				Collection result = WorkOrderServerActionManager.getInstance()
						.findAllWorkOrderBP(
								0, Integer.MAX_VALUE);
				// An empty or null result leaves BPCache null, so every later call queries the
				// server again until records exist.
				if (result != null && result.size() > 0) {
					BPCache = new HashMap<String, WorkOrderBoilerplateVO>();
					Iterator it = result.iterator();
					WorkOrderBoilerplateVO vo;
					while (it.hasNext()) {
						 vo = (WorkOrderBoilerplateVO) it.next();
						BPCache.put(vo.getBoilerplateId(), vo);
					}
					return BPCache;
				} else {
					return null;
				}
			} catch (ServerActionException e) {
				e.printStackTrace();
				return null;
			}
		}
		
		
		public static void clearCache() {
			BPCache = null;
		}
		
		/**
		 * Reads from the server rather than BPCache. Returns "" for an ID that
		 * ClientUtil.isNullObject flags, for a missing record, or on a server error.
		 */
		public static String getBPFromID(String id){
			if(ClientUtil.isNullObject(id)){
				return "";
			}
			try {
				WorkOrderBoilerplateVO vo = WorkOrderServerActionManager.getInstance().getWorkOrderBPByPk(id);
				if(vo == null){
					return "";
				}else{
					return vo.getWoBoilerplate();
				}
			} catch (ServerActionException ex) {
				ex.printStackTrace();
				return "";
			}
		}

		protected boolean isDeletable() {
			return true;
		}

		protected void deleteVO(Object vo) throws ServerActionException {
			WorkOrderServerActionManager
					.getInstance()
					.deleteWorkOrderBP(((WorkOrderBoilerplateVO) vo).getBoilerplateId());
			clearCache();
		}



}
