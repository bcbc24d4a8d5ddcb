/*
 * Supplies the salesman list's action manager with its add, detail and edit screens, and offers
 * static helpers that other screens call to open a salesman's detail tab or edit wizard. Each of
 * these paths first loads a fresh SalesmanVO from SalesServerActionManager by primary key. The add
 * dialog wraps SalesmanAddPane, whose follow-up screen comes from createUpdateUI, so adding a
 * salesman leads straight into the edit wizard.
 */
package com.obriren.bb2.gui.sales.salesman;

import com.obriren.bb2.common.SalesmanVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class SalesmanActionManager extends AbstractActionManager {
	public SalesmanActionManager(SalesmanListUI ui) {
		super(ui);
	}

	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(new SalesmanAddPane(), 
				SalesUtil.getString("SalesmanActionManager.AddNewSalesman"));
	}

	/**
	 * Reloads the salesman by the id of the passed row object instead of showing that object, so
	 * the tab holds current server data; on a server error the trace is printed and null is
	 * returned.
	 */
	protected ClientUI getDetailUI(Object o) {
		SalesmanVO vo = (SalesmanVO) o;
		SalesmanVO result;
		try {
			result = SalesServerActionManager.getInstance().getSalesmanByPk(
					vo.getSalesmanId());
			SalesmanUI ui = new SalesmanUI();
			ui.setVO(result);
			return ui;
		} catch (ServerActionException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected ClientUI getEditUI(Object vo) {
		SalesmanVO man = (SalesmanVO) vo;
		return createUpdateUI(getListUI(), man.getSalesmanId());
	}

	protected void deleteVO(Object o) throws ServerActionException {
	}

	/**
	 * A lookup that finds no record shows the no-data notice over parentWindow instead of opening
	 * an empty tab.
	 */
	public static void showSalesman(Component parentWindow, int id) {
		try {
			SalesmanVO vo = SalesServerActionManager.getInstance()
					.getSalesmanByPk(id);
			if (vo == null) {
				CommonUI.showNoData(parentWindow);
			} else {
				SalesmanUI ui = new SalesmanUI();
				ui.setVO(vo);
				MainUI.getInstance().showTab(ui);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds a wizard whose steps are the general pane and then the home-info pane, both fed the
	 * freshly loaded VO. Its finish action submits through updateSalesman and supplies a new
	 * SalesmanUI as the detail screen. The id is turned into text for the title, e.g. 42 becomes
	 * "42". On a server error the exception is shown over parent and null is returned.
	 */
	static public ClientUI createUpdateUI(Component parent, int id) {
		try {
			SalesmanVO vo = SalesServerActionManager.getInstance()
					.getSalesmanByPk(id);
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			steps.add(new UWSalesmanGeneralPane(vo));
			steps.add(new UWSalesmanHomeInfoPane(vo));
			UpdateFinishAction finishAction = new AbstractFinishAction(vo,
					parent) {
				public Object submitToServer() throws ServerActionException {
					return SalesServerActionManager.getInstance()
							.updateSalesman((SalesmanVO) vo);
				}

				public ClientUI getDetailUI() throws Exception {
					return new SalesmanUI();
				}
			};
			return UpdateUIFactory.createUpdateUI(SalesUtil.getString("SalesmanActionManager.Wizard",
					id + ""), steps, finishAction);
		} catch (ServerActionException se) {
			se.printStackTrace();
			CommonUI.showException(parent, se);
		}
		return null;
	}
}
