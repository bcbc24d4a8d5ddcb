/*
 * Drives the calibration list screen's actions: delete, detail view, edit, and a jump to the tool
 * behind the selected row. Adding is turned off. Rows are ToolCalibrationVO objects. Detail, edit
 * and show-calibration all reduce a row to a PartPK and reload the data for that part from the
 * server. The static helpers can also be called from other screens. showCalibration opens a
 * calibration tab only when the server has records for the part. createUpdateUI builds a one-step
 * update wizard.
 */
package com.obriren.bb2.gui.man.calibration;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.common.ToolCalibrationVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Vector;

public class CalibrationActionManager extends AbstractActionManager {
	/**
	 * Listener exposed through getPartAction, so the list UI can attach it to a control that opens
	 * the tool of the selected calibration.
	 */
	private ActionListener partAction = null;

	public CalibrationActionManager(CalibrationListUI ui) {
		super(ui);

		partAction = new java.awt.event.ActionListener() { 
			public void actionPerformed(ActionEvent e) { 
                // Does nothing unless exactly one row is selected. The row's last cell is expected
                // to hold the ToolCalibrationVO.
                if (ui.getTable().getSelectedRowCount() ==1 ){ 
                	Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
                	Object o = currentRow.get(currentRow.size()-1);
                	ToolCalibrationVO vo = (ToolCalibrationVO)o;
                    ToolActionManager.showTool(ui,new PartPK(vo.getPartNumber(), vo.getPartType()));
                } 
            } 
        }; 
        
	}

	/**
	 * Returning false disables adding, so getAddUI is never needed and returns null.
	 */
	protected boolean isAddable() {
		return false;
	}

	protected ClientUI getAddUI() {
		return null;
	}

	protected void deleteVO(Object o) throws ServerActionException {
		ManServerActionManager.getInstance().deleteCalibration(
				(ToolCalibrationVO) o);
	}

	/**
	 * The detail screen is keyed by part, not by the single calibration record, so it shows every
	 * calibration for that part.
	 */
	protected ClientUI getDetailUI(Object o) {
		ToolCalibrationVO info = (ToolCalibrationVO) o;
		CalibrationUI ui = new CalibrationUI();
		ui.setVO(new PartPK(info.getPartNumber(), info.getPartType()));
		return ui;
	}

	protected ClientUI getEditUI(Object vo) {
		ToolCalibrationVO tc = (ToolCalibrationVO) vo;
		return createUpdateUI(getListUI(),new PartPK(tc.getPartNumber(), tc
				.getPartType()));
	}
	
	public ActionListener getPartAction() {
		return partAction;
	}
	
	/**
	 * Queries the server only to decide what to show. With a null or empty result it shows the
	 * no-data message instead of an empty tab. Server errors are printed and reported to the user
	 * rather than thrown.
	 */
	public static void showCalibration(Component parentComp ,PartPK pk){
		try{
			Collection vo = ManServerActionManager.getInstance().findCalibrationByPart(pk.getPartNumber(), pk.getPartType());
			if (vo != null && !vo.isEmpty()) {
				CalibrationUI ui = new CalibrationUI();
				ui.setVO(pk);
				MainUI.getInstance().showTab(ui);
			} else {
				CommonUI.showNoData(parentComp);
			}
		}catch(ServerActionException re){
			re.printStackTrace();
			CommonUI.showException(parentComp, re);
		}
	}
	
	/**
	 * The wizard has a single step, a table of the part's current calibrations titled with the
	 * tool description. The finish action returns the PartPK unchanged from submitToServer, so any
	 * saving has to happen inside the step pane. On a server error it shows the error and returns
	 * null, so callers must handle a null UI.
	 */
	public static ClientUI createUpdateUI(Component calibrationUI, final PartPK pk) {
		try {
			Collection data = ManServerActionManager.getInstance()
					.findCalibrationByPart(pk.getPartNumber(), pk.getPartType());
			ToolBasicInfo basicInfo = ManServerActionManager.getInstance().getToolBasicInfo(pk);
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			steps.add(new UWCalibrationItemTablePane(data, basicInfo.getDescription(), pk));

			// The finish action is given the loaded data and the parent component. After finishing
			// it opens a new, empty CalibrationUI as the detail screen.
			UpdateFinishAction finishAction = new AbstractFinishAction(data,calibrationUI) {
				public Object submitToServer() throws Exception {
					return pk;
				}

				public ClientUI getDetailUI() throws Exception {
					return new CalibrationUI();
				}
			};

			// The window title is the translated "update calibration" text, two spaces, then the
			// part number.
			return UpdateUIFactory.createUpdateUI(ManufacturingUtil
					.getString("CalibrationActionManager.UpdateCalibration")
					+ "  " + pk.getPartNumber(), steps, finishAction);

		} catch (ServerActionException re) {
			ClientUtil.showException(calibrationUI, re);
			return null;
		}
	}
}
