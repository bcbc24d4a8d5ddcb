/*
 * Wires the RMA review list to its add, detail, edit and delete screens, using the employee ID in
 * each RMAReviewVO as the key for every server call. Detail and edit both reload the review from
 * the sales server by that ID before building their UI, so they show stored data rather than the
 * row's copy. An extra listener opens the employee card for a single selected row.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.common.RMAReviewVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class RMAReviewActionManager extends AbstractActionManager{

	private ActionListener employeeAction=null;
	
	public RMAReviewActionManager(RMAReviewListUI listUI) {
		super(listUI);
		
		employeeAction=new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				AbstractListUI ui=getListUI();
				// Acts only when exactly one row is selected; with none or several it does
				// nothing.
				if(ui.getTable().getSelectedRowCount()==1)
				{
					Vector currentRow=(Vector)((Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0));
					// Each table row is a Vector whose last element is the row's RMAReviewVO, and
					// the employee ID is read from that element.
					Object o=currentRow.get(currentRow.size()-1);
					RMAReviewVO vo=(RMAReviewVO)o;
					String id=vo.getEmployeeID();
					EmployeeActionManager.showEmployeeCard(ui, id);
				}
			}
		};
	}
	
	protected ClientUI getDetailUI(Object vo) throws ServerActionException {
		RMAReviewVO sorVO = (RMAReviewVO)vo;
		sorVO = SalesServerActionManager.getInstance().getRMAReview(sorVO.getEmployeeID());
		RMAReviewUI ui = new RMAReviewUI();
		ui.setVO(sorVO);
		
		return ui;
	}

	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(new RMAReviewAddPane(), SalesUtil.getString("RMAReviewActionManager.2AddRMAReview"));
	}

	protected ClientUI getEditUI(Object vo) throws ServerActionException {
		RMAReviewVO sorVO = (RMAReviewVO)vo;
		sorVO = SalesServerActionManager.getInstance().getRMAReview(sorVO.getEmployeeID());
		return new RMAReviewEditUI(sorVO);
	}
	
	protected void deleteVO(Object o) throws ServerActionException {
		SalesServerActionManager.getInstance().deleteRMAReview(((RMAReviewVO)o).getEmployeeID());
	}

	protected boolean isDeletable() {
		return true;
	}

	public ActionListener getEmployeeAction() {
		return employeeAction;
	}
}
