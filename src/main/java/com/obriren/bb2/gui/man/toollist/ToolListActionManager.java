/*
 * Runs the list, detail, edit and delete actions for tool lists, and leaves the generic flow to
 * the superclass. The last element of each list row is a ToolListWithToolInfoResult. The detail
 * view and the part action take its bill number and type and use them as a part key to fetch
 * ToolBasicInfo, while the edit action builds a bill key from its part key. Revision and drawing
 * actions come from a ToolActionManager built on the same list UI. Static helpers check whether a
 * list exists, open a ToolListUI, or build a two-step update wizard whose finish action saves the
 * list and reloads the tool info.
 */
package com.obriren.bb2.gui.man.toollist;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.common.ToolListVO;
import com.obriren.bb2.common.ToolListWithToolInfoResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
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
import java.util.Vector;

import javax.swing.JTable;

public class ToolListActionManager extends AbstractActionManager{

	private ActionListener partAction = null;
	private ToolActionManager toolAction = null;

	public ToolListActionManager(ToolListListUI ui) {
		super(ui);
		toolAction = new ToolActionManager(ui);

		// Does nothing unless exactly one row is selected, so multi-row or empty selections never
		// open a tool.
		partAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JTable table = getListUI().getTable();
				if (table.getSelectedRowCount() == 1)
				{
					Vector currentRow = (Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);

					// The result object sits in the last column of the row vector, after the
					// displayed values.
					Object o = currentRow.get(currentRow.size()-1);
					ToolListWithToolInfoResult info = (ToolListWithToolInfoResult)o;

					PartPK partPK = new PartPK();
					partPK.setPartNumber(info.getBillPk().getBillNumber());
					partPK.setPartType(info.getBillPk().getBillType());

					ToolActionManager.showTool(getListUI(), partPK);
				}
			}
		};
	}
	
	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(new ToolListAddPane(), "2Add ToolList");
	}

	protected void deleteVO(Object o) throws ServerActionException {
		ManServerActionManager.getInstance().deleteToolList((ToolListVO)o);
	}

	/**
	 * If fetching the tool info fails, the error is shown and null is returned instead of a detail
	 * view.
	 */
	protected ClientUI getDetailUI(Object o) {

		ToolListWithToolInfoResult info = (ToolListWithToolInfoResult)o;

		try
		{
			ToolBasicInfo vo =
				ManServerActionManager.getInstance().getToolBasicInfo(
						new PartPK(info.getBillPk().getBillNumber(), info.getBillPk().getBillType())
				);

			ToolListUI ui = new ToolListUI();
			ui.setVO(vo);
			return ui;
		}catch(ServerActionException ex)
		{
			ClientUtil.showException(ex);
			return null;
		}
	}

	protected ClientUI getEditUI(Object vo) {

		ToolListWithToolInfoResult info = (ToolListWithToolInfoResult)vo;
		// The row's part number and type are reused unchanged as the bill number and type, and the
		// wizard is parented on the list UI.
		return createUpdateUI(this.getListUI(), new BillPK(info.getPartPk().getPartNumber(), info.getPartPk().getPartType()));
	}

	public ActionListener getRevisionAction(){
		return toolAction.getRevisionAction();
	}

	public ActionListener getDrawingAction(){
		return toolAction.getDrawingAction();
	}

	public ActionListener getPartAction(){
		return partAction;
	}

	/**
	 * Returns false both when the server answers no and when the call fails (after showing the
	 * error), so callers cannot tell the two apart.
	 */
	public static boolean isToolListExistent(BillPK pk){
		try
		{

			return ManServerActionManager.getInstance().isToolListExistent(pk);
		}catch(ServerActionException se)
		{
			ClientUtil.showException(se);
			return false;
		}
	}

	/**
	 * Looks up the tool whose number and type equal the bill key's. On failure it prints the
	 * trace, shows the error over parent and returns null.
	 */
	public static ClientUI createToolList(Component parent, BillPK pk)
	{
		try
		{
			ToolBasicInfo info =
				ManServerActionManager.getInstance().getToolBasicInfo(
						new PartPK(pk.getBillNumber(),pk.getBillType())
				);

			ToolListUI ui = new ToolListUI();
			ui.setVO(info);

			return ui;
		}catch(ServerActionException se)
		{
			se.printStackTrace();
			CommonUI.showException(parent, se);
			return null;
		}
	}

	public static ClientUI createUpdateUI(Component parent, BillPK pk)
	{
		// Step order is the wizard order: the general pane built from the tool info comes first,
		// then the item table built from the tool list.
		Vector<UpdateStep> steps = new Vector<UpdateStep>();

		try
		{
			ToolBasicInfo vo =
				ManServerActionManager.getInstance().getToolBasicInfo(
						new PartPK(pk.getBillNumber(), pk.getBillType())
				);

			steps.add(new UWToolListGeneralPane(vo));

			// Both server reads finish before the wizard is built, so a failure in either one
			// returns null and no partial wizard appears.
			ToolListVO tlVo =
				ManServerActionManager.getInstance().getToolList(pk);

			steps.add(new UWToolListItemTablePane(tlVo));

			// tlVo is handed to the base class and read back as this.vo. The list edited in the
			// item step is therefore the one saved.
			UpdateFinishAction finishAction = new AbstractFinishAction(tlVo, parent){

				@Override
				public Object submitToServer() throws ServerActionException {

					ManServerActionManager.getInstance().updateToolList((ToolListVO)this.vo);

					// Re-reads the tool by the saved list's own key, so the result reflects what
					// the server stored.
					ToolBasicInfo result =
						ManServerActionManager.getInstance().getToolBasicInfo(
								new PartPK(((ToolListVO)this.vo).getPk().getBillNumber(), ((ToolListVO)this.vo).getPk().getBillType())
						);
					// Only info that names a non-empty bill is returned; anything else gives null.
					if (result != null && !result.getBill().equalsIgnoreCase(""))
						return result;
					else
						return null;
				}

				@Override
				public ClientUI getDetailUI() {
					return new ToolListUI();
				}

			};

			// The wizard title is built from a resource key with the bill number filled in.
			return UpdateUIFactory.createUpdateUI(ManufacturingUtil.getString("ToolListActionManager.Wizard", pk.getBillNumber()), 
					steps, 
					finishAction);

		}catch(ServerActionException se)
		{
			se.printStackTrace();
			CommonUI.showException(parent, se);
			return null;
		}

	}

}
