/*
 * Connects the ECN list screen to its add, detail and edit screens, and offers static entry points
 * that load an engineering change by number and show or edit it. Numbers starting with "EC" are
 * fetched through the engineering server manager and numbers starting with "MEC" through the
 * manufacturing one. getDetailUI, showEngineeringChange and createUpdateUI each repeat this prefix
 * dispatch. A ServerActionException is shown to the user with ClientUtil.showException, and the
 * method then returns null or opens no tab. The edit wizard built by createUpdateUI is also the
 * screen EcnAddPane opens after a successful add.
 */
package com.obriren.bb2.gui.eng.ecn;

import com.obriren.bb2.common.EngineeringChangeListResult;
import com.obriren.bb2.common.EngineeringChangeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class EcnActionManager extends AbstractActionManager {
	public EcnActionManager(EcnListUI ui) {
		super(ui);
	}

	/**
	 * getAddUI
	 * 
	 * @return ClientUI
	 */
	protected ClientUI getAddUI() {
		EcnListUI ui = (EcnListUI)this.getListUI();
		// The list's MECN flag decides two things: whether the add pane asks for a tool number
		// (MECN) or a part number (ECN), and which dialog title is used.
		if ( ui.isMecn() ) {
			return AddUI.createAddDialog(new EcnAddPane(true), EngineeringUtil.getString("MEcnHomePage.AddNewMECNTitle"));
		} else {	
			return AddUI.createAddDialog(new EcnAddPane(), EngineeringUtil.getString("EcnActionManager.AddNewECN"));
		}
	}

	/**
	 * deleteVO
	 * 
	 * @param vo
	 *            Object
	 */
	protected void deleteVO(Object vo) throws ServerActionException {
	}

	/**
	 * getDetailUI
	 * 
	 * @param vo
	 *            Object
	 * @return ClientUI
	 */
	protected ClientUI getDetailUI(Object vo) {
		EngineeringChangeListResult rs = (EngineeringChangeListResult) vo;
		String ecnNumber = rs.getEcnNumber();
		EngineeringChangeVO ecn = null;
		try {
			// "MEC..." does not start with "EC", so the two branches never overlap. A number with
			// neither prefix leaves ecn null before it is set on the new EcnUI.
			if ( ecnNumber.startsWith("EC") ) {
				ecn = EngServerActionManager.getInstance().getEngineeringChangeById(ecnNumber);
			} else if ( ecnNumber.startsWith("MEC") ) {
				ecn = ManServerActionManager.getInstance().getManufacturerEngineeringChangeById(ecnNumber);
			}																										
			EcnUI ui = new EcnUI();
			ui.setVO(ecn);
			return ui;
		} catch ( ServerActionException ex ) {
			ClientUtil.showException(this.getListUI(), ex);
			return null;
		}
	}

	/**
	 * getEditUI
	 * 
	 * @param vo
	 *            Object
	 * @return ClientUI
	 */
	protected ClientUI getEditUI(Object vo) {
		EngineeringChangeListResult v = (EngineeringChangeListResult) vo;
		// Editing reuses the static wizard builder, with the list UI as the parent for any error
		// dialog.
		return createUpdateUI(getListUI(), v.getEcnNumber());
	}
	
	/**
	 * 
	 * @param id number starting with EC or MEC
	 */
	public static void showEngineeringChange(Component parent, String id) {
		EngineeringChangeVO vo = null;
		try {
			if ( id.startsWith("EC") ) {
				vo = EngServerActionManager.getInstance().getEngineeringChangeById(id);
			} else if ( id.startsWith("MEC") ) {
				vo = ManServerActionManager.getInstance().getManufacturerEngineeringChangeById(id);
			}																								
			// A null here covers both an unknown number and a number with neither prefix, and
			// either way the user gets the no-data message instead of a tab.
			if ( vo == null ) {
				CommonUI.showNoData(parent);
			} else {
				EcnUI ui = new EcnUI();
				ui.setVO(vo);
				MainUI.getInstance().showTab(ui);
			}			
		} catch ( ServerActionException ex ) {
			ClientUtil.showException(parent, ex);
		}
	}
	
	/**
	 * createUpdateUI
	 * 
	 * @param c
	 *            Component
	 * @param ecnNumber
	 *            number starting with EC or MEC
	 * @return ClientUI
	 */
	public static ClientUI createUpdateUI(Component c, String ecnNumber) {
		String title = null;
		try {					
			EngineeringChangeVO vo = null;
			// The title key and the server call are chosen together by prefix; for example
			// "MEC0012" fails the first test and takes the "UpdateMECN" title and the
			// manufacturing lookup.
			if ( ecnNumber.startsWith("EC") ) {
				title = EngineeringUtil.getString("EcnActionManager.UpdateECN");
				vo = EngServerActionManager.getInstance().getEngineeringChangeById(ecnNumber);
			} else if ( ecnNumber.startsWith("MEC") ) {
				title = EngineeringUtil.getString("EcnActionManager.UpdateMECN");
				vo = ManServerActionManager.getInstance().getManufacturerEngineeringChangeById(ecnNumber);				
			}						
			final EngineeringChangeVO finalVO = vo;
			// The wizard steps follow the order they are added, overview first and then general,
			// and both are built around the same VO instance.
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			steps.add(new UWEcnOverviewPane(finalVO));
			steps.add(new UWEcnGeneralPane(finalVO));
			
			// The finish action receives the same VO and the parent component, so the steps and
			// the submit share one object.
			UpdateFinishAction finishAction = new AbstractFinishAction(finalVO, c) {
				/**
				 * submitToServer
				 * 
				 * @return Object
				 * @throws Exception
				 */
				public Object submitToServer() throws Exception {
					// The update is always sent through the engineering server manager, whichever
					// prefix the number had.
					return EngServerActionManager.getInstance().updateEngineeringChange((EngineeringChangeVO)this.vo);
				}

				/**
				 * getDetailUI
				 * 
				 * @return ClientUI
				 * @throws Exception
				 */
				public ClientUI getDetailUI() throws Exception {
					// Returns a fresh EcnUI; no VO is set on it here.
					return new EcnUI();
				}
			};
			// The window title is the localized update text, a space, then the number, e.g.
			// "<UpdateECN text> EC0005".
			return UpdateUIFactory.createUpdateUI(title + " " + ecnNumber, steps,
					finishAction);
		} catch (ServerActionException e) {
			// A failed lookup yields null, so callers must handle a missing update UI.
			ClientUtil.showException(c, e);
			return null;
		}
	}		 
}
