package com.obriren.bb2.gui.eng.ecr;

import com.obriren.bb2.common.ECRReviewVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * This class implements the action manager for ECR Control list GUI.
 * 
 */
public class ECRApproveActionManager extends AbstractActionManager {

	private ActionListener employeeAction = null;

	public ECRApproveActionManager(ECRApprovalListUI ui) {
		super(ui);
		// Acts only when exactly one row is selected; with no selection or several selections
		// nothing happens.
		employeeAction = new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				AbstractListUI ui = getListUI();
				if (ui.getTable().getSelectedRowCount() == 1) {
					Vector currentRow = (Vector) getListUI()
							.getTable().getTableModel().getSelectedRows().get(0);
					// The last column of a selected row is expected to hold the ECRReviewVO
					// backing that row.
					Object o = currentRow.get(currentRow.size() - 1);
					ECRReviewVO vo = (ECRReviewVO) o;
					String id = vo.getEmployeeId();
					EmployeeActionManager.showEmployeeCard(ui, id);
				}
			}
		};
	}

	/**
	 * Get user detail UI for an ECR Control
	 * 
	 * @param vo
	 *            Value object of ECR Control
	 * @return GUI to display ECR Control details
	 */
	protected ClientUI getDetailUI(Object vo) throws ServerActionException {
		// The row value is used only for its employee ID; a fresh copy is fetched from the server
		// so the detail view does not show stale list data.
		ECRReviewVO ecrVo = (ECRReviewVO) vo;
		ecrVo = EngServerActionManager.getInstance().getECRControlByEmployeeId(
				ecrVo.getEmployeeId());
		ECRApprovalUI ui = new ECRApprovalUI();
		ui.setVO(ecrVo);
		return ui;
	}

	/**
	 * Creates a dialog that hosts an ECR Control add pane. When Add button is
	 * pressed, the new ECR Control will be added.
	 * 
	 * @return ECR Control add dialog
	 */
	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(new ECRApproveAddPane(),EngineeringUtil.getString("ECRApproveActionManager.AddNewECRApproval"));
	}

	/**
	 * Creates an ECR Control edit Tab that hosts a ECR Control edit pane. When
	 * Update button is pressed, the ECR Control will be updated.
	 * 
	 * @param vo
	 *            Value object of ECR Control
	 * @return ECR Control edit tab
	 */
	protected ClientUI getEditUI(Object vo) throws ServerActionException {
		ECRApprovalListUI listUI = (ECRApprovalListUI) getListUI();
		ECRReviewVO ecrVo = (ECRReviewVO) vo;
		// Refetched by employee ID before editing so the edit tab starts from the server's current
		// state.
		ecrVo = EngServerActionManager.getInstance().getECRControlByEmployeeId(
				ecrVo.getEmployeeId());
		return new ECRApprovalEditUI(listUI, ecrVo);
	}

	/**
	 * Deletes the current selected ECR Control
	 */
	protected void deleteVO(Object o) throws ServerActionException {
		// Deletion is keyed by employee ID alone, so there is one control entry per employee.
		ECRReviewVO ecrVo = (ECRReviewVO) o;
		EngServerActionManager.getInstance().deleteECRControl(
				ecrVo.getEmployeeId());
	}

	/**
	 * Indicates this ECR Control list pane supports delete
	 */
	protected boolean isDeletable() {
		return true;
	}

	public ActionListener getEmployeeAction() {
		return employeeAction;
	}
}
