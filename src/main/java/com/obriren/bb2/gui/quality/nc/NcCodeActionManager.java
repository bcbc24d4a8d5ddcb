/*
 * Handles the add, view, edit and delete actions of a non-conformance code list, and offers static
 * helpers that look up codes on the server for other screens. Two static caches, a
 * code-to-description map and the full code list, are filled lazily from the server and emptied
 * together by clearCache(), which both the delete action and the add pane's follow-up step call.
 * Detail and edit views fetch the code again by its key instead of using the list row.
 */
package com.obriren.bb2.gui.quality.nc;

import com.obriren.bb2.common.NonConformanceCodeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;

import java.awt.Component;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class NcCodeActionManager extends AbstractActionManager {
	static {
		// Runs once on class load, handing MainUIActionManager this class together with the name
		// of its clearCache method.
		MainUIActionManager.registerCache(NcCodeActionManager.class,
				"clearCache");
	}
	/**
	 * Code to local description, filled in one pass by getNCCodeDescriptionByNCCode().
	 */
	private static Map<String, String> ncCodeMap = new HashMap<String, String>();

	public NcCodeActionManager(NcCodeListUI ui) {
		super(ui);
	}

	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(new NCCodeAddPane(), QualityUtil
				.getString("NcCodeActionManager.AddNewNonConformaceCode"));
	}

	protected ClientUI getDetailUI(Object o) {

		NonConformanceCodeVO infoVO = (NonConformanceCodeVO) o;
		// Errors of any kind are shown and yield null, so no detail view opens.
		try {
			NonConformanceCodeVO vo = QualityServerActionManager
					.getInstance().findNccById(infoVO.getCode());
			NcCodeUI ui = new NcCodeUI();
			ui.setVO(vo);
			return ui;
			
		} catch (Exception ex) {
			ClientUtil.showException(ex);
			return null;
		}

	}

	protected ClientUI getEditUI(Object o) {

		try {
			NonConformanceCodeVO vo = QualityServerActionManager
			.getInstance()
			.findNccById(((NonConformanceCodeVO) o).getCode());
			return new UpdateNcCodeUI(vo);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return null;
		}

	}

	protected void deleteVO(Object o) throws ServerActionException {
		QualityServerActionManager.getInstance().deleteNCC(
				(NonConformanceCodeVO) o);
		clearCache();
	}

	protected boolean isDeletable() {
		
		return true;		
	}

	private static Collection ALL_NCCODE;

	/**
	 * Reloads all codes whenever the cache is null or empty, so the first call after clearCache()
	 * fetches fresh data; an empty server result is fetched again on every call.
	 */
	public static Collection getAllNcCode() throws ServerActionException {
		if (ALL_NCCODE == null || ALL_NCCODE.size() == 0) {
			ALL_NCCODE = QualityServerActionManager.getInstance()
					.findAllNCCs(0, Integer.MAX_VALUE);
		}
		return ALL_NCCODE;
	}
	
	/**
	 * Returns true only when the server finds the code; a server error is shown and reported as
	 * false.
	 */
	public static boolean isNCCodeExist(String code){				
		try {
			NonConformanceCodeVO vo = QualityServerActionManager.getInstance().findNccById(code);	
			if(vo == null){
				return false;
			}
			else{
				return true;
			}
		} catch (ServerActionException e) {		
			ClientUtil.showException(e);
			return false;
		}
	}

	public static void showNCCode(Component parentComp, String code) {
		
		try {
			NonConformanceCodeVO vo = QualityServerActionManager.getInstance()
					.findNccById(code);
			if (vo == null) {
				CommonUI.showNoData(parentComp);// no data
			} else {
				NcCodeUI ui = new NcCodeUI();
				ui.setVO(vo);
				MainUI.getInstance().showTab(ui);
			}
		} catch (ServerActionException e) {
			e.printStackTrace();
			CommonUI.showException(parentComp, e);
		}
	}
	
	/**
	 * Same lookup as showNCCode, but opens the update view; an unknown code shows the no-data
	 * notice instead.
	 */
	public static void updateNCCode(Component parentComp, String code) {
		
		try {
			NonConformanceCodeVO vo = QualityServerActionManager.getInstance()
					.findNccById(code);
			if (vo == null) {
				CommonUI.showNoData(parentComp);// no data
			} else {
				UpdateNcCodeUI ui = new UpdateNcCodeUI(vo);				
				MainUI.getInstance().showTab(ui);
			}
		} catch (ServerActionException e) {
			e.printStackTrace();
			CommonUI.showException(parentComp, e);
		}
	}
	
	public static void clearCache() {
		ncCodeMap.clear();
		// The list is emptied in place rather than dropped, which getAllNcCode() treats the same
		// as never loaded.
		if (ALL_NCCODE != null) {
			ALL_NCCODE.clear();			
		}		
	}


	/**
	 * Builds display text for a code, loading the map on first use. A code longer than one
	 * character that starts with a letter is split: "A12" gives the description of "A", a space,
	 * then that of "12". If any part is unknown, or the code is null or empty, the result is
	 * empty.
	 */
	public static String getNCCodeDescriptionByNCCode(String code){

		// Loads only while the map is empty, so a failed or empty load is tried again on the next
		// call.
		if (ncCodeMap.size() == 0) {
			String des="";
			try {
				Collection result =  QualityServerActionManager.getInstance().findAllNCCs(0, Integer.MAX_VALUE);
				if(result != null && result.size() > 0){
					for(Object o : result){
						NonConformanceCodeVO vo =(NonConformanceCodeVO)o;												
						des=vo.getLocalDescription();						
						ncCodeMap.put(vo.getCode(), des);
					}				
				}			
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
		}
		if(code==null || code.equalsIgnoreCase("")){
			return "";
		}
		else{
			String des="";
			if(Character.isLetter(code.charAt(0)) && code.length() > 1){
				String temp = ncCodeMap.get(code.charAt(0) + "");
				if(temp == null){
					return "";
				}
				des+=temp + " ";
				code=code.substring(1);
			}
			String temp = ncCodeMap.get(code);
			if(temp == null){
				return "";
			}
			des+=temp;
			return des;				
		}
	}
}
