/*
 * Connects the SGCustomerSalesItem list UI to add, detail, edit and delete actions for
 * SGSaleItemVO records, as overrides of AbstractActionManager. Adds open an add dialog, details
 * fill a new detail UI, and edits go through the static createUpdateUI. That method builds a
 * one-step update wizard whose finish action sends the VO to the sales server, and the add pane
 * and the detail UI call it too.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.SGSaleItemVO;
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

/**
 * add, get, update and delete SGCUstomer SalesItem
 *
 */
public class SGCustomerSalesItemActionManager extends AbstractActionManager {

	public SGCustomerSalesItemActionManager(SGCustomerSalesItemListUI ui) {
		super(ui);
	}

	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(
				new SGCustomerSalesItemAddPane(),
				SalesUtil.getString("SGCustomerSalesItemDetailUI.AddSGCustomerSalesItem"));
	}

	/**
	 * The object is expected to be an SGSaleItemVO; any other type fails the cast.
	 */
	protected ClientUI getDetailUI(Object vo) throws ServerActionException {
		SGSaleItemVO  salegoodsVO = (SGSaleItemVO ) vo;
		SGCustomerSalesItemDetailUI  ui = new SGCustomerSalesItemDetailUI();
		ui.setVO(salegoodsVO);
		return ui;
	}
	
	/**
	 * The list UI is passed as the parent component of the update wizard.
	 */
	protected ClientUI getEditUI(Object vo) {
		return createUpdateUI(getListUI() , (SGSaleItemVO) vo);
	}
	
	/**
	 * The server key is built by turning the VO's Ii into text and parsing it as an Integer, so Ii
	 * must be non-null and hold a whole number.
	 */
	protected void deleteVO(Object vo) throws ServerActionException {
		SalesServerActionManager.getInstance().deleteSGSaleItem(
				new Integer(((SGSaleItemVO) vo).getIi().toString()));
	}	
	
	protected boolean isDeletable() {
		return true;
	}	
	
	/**
	 * Both parameters are final so the anonymous finish action can capture them; its
	 * submitToServer sends this same o object to the server.
	 */
	public static ClientUI createUpdateUI(final Component parent, final SGSaleItemVO o) {
		Vector <UpdateStep> steps = new Vector<UpdateStep>();
		UpdateStep step;
		
		//step 1
		step = new UWSgCustomerSalesItemUI(o);
		steps.add(step);		
 
		UpdateFinishAction finishAction = new AbstractFinishAction(o,parent){
			public Object submitToServer() throws ServerActionException {
				return SalesServerActionManager.getInstance().updateSGSaleItem(o);
			}

			// Returns a new SGCustomerSalesItemDetailUI; no VO is set on it in this method.
			public ClientUI getDetailUI() {
				return new SGCustomerSalesItemDetailUI();
			}
		};	
		//create.
		return UpdateUIFactory.createUpdateUI(SalesUtil.getString("SGCustomerSalesItemActionManager.UpdateSGCustomerSalesitem"),
				steps, finishAction);
	}
}
