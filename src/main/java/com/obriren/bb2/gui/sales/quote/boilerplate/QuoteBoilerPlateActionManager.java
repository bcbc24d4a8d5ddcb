/*
 * Supplies the generic action manager with add, detail and edit screens for quote boilerplates,
 * deletes through the sales server, and adds static helpers that open boilerplate tabs or look
 * boilerplates up by ID. A static map of all boilerplates keyed by ID is filled lazily by getAllBP
 * and reset to null by clearCache. The static initializer registers clearCache with the main UI by
 * name, and both deletion and the add pane call it, so the next getAllBP reloads from the server.
 */
package com.obriren.bb2.gui.sales.quote.boilerplate;

import com.obriren.bb2.common.QuoteBoilerplateVO;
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
import java.util.HashMap;
import java.util.Iterator;

public class QuoteBoilerPlateActionManager extends AbstractActionManager {

	/**
	 * Null means not loaded yet; otherwise it maps each boilerplate ID to its VO.
	 */
	private static HashMap<String, QuoteBoilerplateVO> BPCach;

	static {
		// clearCache is looked up by name
		MainUIActionManager.registerCache(QuoteBoilerPlateActionManager.class, "clearCache");
		BPCach = null;
	}

	public static void clearCache()
	{
		BPCach = null;
	}

	public QuoteBoilerPlateActionManager(QuoteBoilerPlateListUI component) {
		super(component);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obriren.bb2.gui.base.AbstractActionManager#getAddUI()
	 */
	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(
				new QuoteBoilerPlateAddPane(),
				SalesUtil.getString("QuoteBoilerPlateActionManager.AddQuoteBoilerplate")); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obriren.bb2.gui.base.AbstractActionManager#getDetailUI()
	 */
	protected ClientUI getDetailUI(Object vo) {
		// Anything that is not a QuoteBoilerplateVO yields null, so no detail screen opens.
		if (vo != null && vo instanceof QuoteBoilerplateVO) {
			QuoteBoilerPlateUI ui = new QuoteBoilerPlateUI();
			ui.setVO((QuoteBoilerplateVO) vo);
			return ui;
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obriren.bb2.gui.base.AbstractActionManager#getEditUI()
	 */
	protected ClientUI getEditUI(Object vo) {
		// Built with true, the same flag showUpdateUI passes.
		QuoteBoilerplateUpdateUI ui = new QuoteBoilerplateUpdateUI(true);
		ui.setVO((QuoteBoilerplateVO) vo);
		return ui;
	}
	
	public static void showQuoteBoilerPlate(QuoteBoilerplateVO vo) {		
		if (vo != null && vo instanceof QuoteBoilerplateVO) {			
			QuoteBoilerPlateUI ui = new QuoteBoilerPlateUI();
			ui.setVO((QuoteBoilerplateVO) vo);
			MainUI.getInstance().showTab(ui);
		}
		return;
	}
	
	public static void showUpdateUI(Component parent,String BoilerplateID) {
		try {
			// A server failure is printed and shown relative to parent, and no tab opens.
			QuoteBoilerplateVO vo = SalesServerActionManager.getInstance().getQuoteBPByPk(BoilerplateID);
			QuoteBoilerplateUpdateUI ui = new QuoteBoilerplateUpdateUI(true);
			ui.setVO(vo);
			MainUI.getInstance().showTab(ui);
		}catch (ServerActionException se) {
			se.printStackTrace();
			CommonUI.showException(parent, se);
		}
	}
	
	
    
    public static void ShowBPUI(Component parent,String id) {
		QuoteBoilerplateVO vo;
		try {
			vo = SalesServerActionManager.getInstance().getQuoteBPByPk(id);
			QuoteBoilerPlateUI ui = new QuoteBoilerPlateUI();
			ui.setVO(vo);
			MainUI.getInstance().showTab(ui);
			return;
		} catch (ServerActionException ex) {
			ex.printStackTrace();
			CommonUI.showException(parent, ex);
		}
		
    }

	public static HashMap getAllBP() {
		try {
			
			// A cache hit returns the same map instance to every caller.
			if(BPCach!=null)
				return BPCach;
			Collection result = SalesServerActionManager.getInstance()
					.findAllQuoteBP(0, Integer.MAX_VALUE);
			// A null or empty result leaves the cache null and returns null, so each later call
			// queries the server again until boilerplates exist.
			if (result != null && result.size() > 0) {
				BPCach = new HashMap<String, QuoteBoilerplateVO>();
				Iterator it = result.iterator();
				while (it.hasNext()) {
					QuoteBoilerplateVO vo = (QuoteBoilerplateVO) it.next();
					BPCach.put(vo.getBoilerplateId(), vo);
				}
				return BPCach;
			} else
				return null;
		} catch (ServerActionException e) {
			e.printStackTrace();
			return null;
		}

	}
	
	/**
	 * Reads the server directly, not the cache. Returns the boilerplate text, or an empty string
	 * when the ID is unknown or the call fails.
	 */
	public static String getBPFromID(String id)
	{
		
		try {
			QuoteBoilerplateVO vo = SalesServerActionManager.getInstance().getQuoteBPByPk(id);
			
			if(vo==null)
				return "";
			return vo.getQtBoilerplate();
		} catch (ServerActionException ex) {
			
			ex.printStackTrace();
		}
		return "";
	}

	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obriren.bb2.gui.base.AbstractActionManager#isDeletable()
	 */
	protected boolean isDeletable() {

		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obriren.bb2.gui.base.AbstractActionManager#deleteVO(java.lang.Object)
	 */
	protected void deleteVO(Object vo) throws ServerActionException {
		SalesServerActionManager.getInstance().deleteQuoteBP(
				((QuoteBoilerplateVO) vo).getBoilerplateId());
		// Clears the cache after deletion so getAllBP refetches without the removed entry.
		clearCache();
	}

}
