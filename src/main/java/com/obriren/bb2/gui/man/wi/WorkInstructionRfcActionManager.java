/*
 * Action manager for the list of work instruction requests for change. It supplies an add dialog,
 * deletion on the server, a detail view and an edit wizard. It also has a part action that opens
 * the part of the selected row. createUpdateUI fetches the request fresh by its number and builds
 * a two-step wizard (general, then description). Its finish action sends the object to updateRFC
 * and then shows a new detail view. Server errors are printed and shown, and null is returned in
 * place of a UI.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkInstructionRequestForChangeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class WorkInstructionRfcActionManager extends AbstractActionManager
{
	private ActionListener partAction = null;


	public WorkInstructionRfcActionManager(final WorkInstructionRfcListUI ui)
	{
		super(ui);

		partAction = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Like the list's hyperlinks, this reads the value object from the last element of
				// the first selected row.
				Vector currentRow = (Vector) ui.getTable().getTableModel().getSelectedRows().get(0);
				Object o = currentRow.get(currentRow.size() - 1);
				WorkInstructionRequestForChangeVO vo = (WorkInstructionRequestForChangeVO) o;
				// The part is opened by number and type only.
				PartPK partPk = new PartPK(vo.getPartNumber(), vo.getPartType());
				PartActionManager.showPart(ui, partPk);
			}
		};
	}


	protected ClientUI getAddUI()
	{
		return AddUI.createAddDialog(new WorkInstructionRfcAddPane(),
				ManufacturingUtil.getString(
						"WorkInstructionRfcActionManager.AddNewRFC"));
	}


	protected void deleteVO(Object o) throws ServerActionException
	{
		ManServerActionManager.getInstance().deleteRFC(
				(WorkInstructionRequestForChangeVO) o);
	}


	protected ClientUI getDetailUI(Object o)
	{
		WorkInstructionRequestForChangeVO info =
				(WorkInstructionRequestForChangeVO) o;
		try
		{
			WorkInstructionRfcUI ui = new WorkInstructionRfcUI();
			ui.setVO(info);
			return ui;
		}
		catch (Exception ex)
		{
			// Any failure while building or filling the detail view is shown, and null is returned
			// in place of a view.
			ClientUtil.showException(ex);
			return null;
		}
	}


	protected ClientUI getEditUI(Object vo)
	{
		// Editing reloads the request from the server by its number rather than using the object
		// held in the list row.
		return createUpdateUI(getListUI(), ((WorkInstructionRequestForChangeVO) vo).getRfcNumber());
	}


	public static ClientUI createUpdateUI(Component parent, String rfcNumber)
	{
		try
		{
			WorkInstructionRequestForChangeVO vo = ManServerActionManager.getInstance().findRFCByPk(rfcNumber);

			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			// The same fetched object goes to both steps and to the finish action, which submits
			// it.
			steps.add(new UWWorkInstructionRFCGeneralPane(vo));
			steps.add(new UWWorkInstructionRFCDescriptionPane(vo));

			UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent)
			{
				public Object submitToServer() throws ServerActionException
				{
					return ManServerActionManager.getInstance().updateRFC(
							(WorkInstructionRequestForChangeVO) this.vo);
				}


				public ClientUI getDetailUI()
				{
					return new WorkInstructionRfcUI();
				}
			};
			return UpdateUIFactory.createUpdateUI(
					ManufacturingUtil.getString(
							"WorkInstructionRfcActionManager.Wizard", rfcNumber),
					steps, finishAction);
		}
		catch (ServerActionException se)
		{
			se.printStackTrace();
			CommonUI.showException(parent, se);
			return null;
		}
	}


	public ActionListener getPartAction()
	{
		return partAction;
	}
}
