/*
 * Shows tax accounts for either the sales side or the purchase side, chosen once in the
 * constructor. Both the rate column and the server query in initData() follow that choice. When
 * the table is editable, two link columns are added; clicking them sends the row's TaxAccountVO to
 * the server to update it or to delete it. Construction only registers columns and link actions,
 * and rows appear when initData() is called.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.TaxAccountVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;
import com.obriren.bb2.gui.swing.RightRenderer;

import java.util.ArrayList;
import java.util.Collection;

import twaver.Element;
import twaver.ElementAttribute;

/**
 * HyperTable of all tax account sales and purchase
 * 
 *
 */
public class TaxAccountTable extends HyperElementTable {

	/**
	 * Fixed at construction; it picks which rate column is shown and which server list initData()
	 * loads.
	 */
	private boolean isSales = true;
	
	/**
	 * HyperTable of all tax account sales and purchase
	 * @param editable
	 * @param isSales
	 */
	public TaxAccountTable(boolean editable,boolean isSales) {
		this.isSales = isSales;
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		
		attributes.add(HyperElementTable.createClientProperty("bb2.ii", CompanySettingsUtil.getString("TaxAccountVO.Item"), false, new CenteredRenderer()));// Item ID
		
		if (isSales) {
			attributes.add(HyperElementTable.createClientProperty("bb2.salesTaxRate", CompanySettingsUtil.getString("TaxAccountVO.SalesTaxRate"), editable, new RightRenderer()));//Sales Tax Rate
		} else {
			attributes.add(HyperElementTable.createClientProperty("bb2.purchaseTaxRate", CompanySettingsUtil.getString("TaxAccountVO.PurchaseTaxRate"), editable, new RightRenderer()));// Purchase Tax Rate
		}
		
		// Editable together with the rate column, and registered without a renderer argument,
		// unlike the other columns.
		attributes.add(HyperElementTable.createClientProperty("bb2.accountNumber", CompanySettingsUtil.getString("TaxAccountVO.Account"), editable));// The serial number of the account

		// The Update and Remove link columns exist only for an editable table; a read-only table
		// shows just item, rate and account.
		if(editable) {
			attributes.add(HyperElementTable.createClientProperty("bb2.text:Update",CompanySettingsUtil.getString("TaxAccountVO.2Update"), false, new CenteredHyperRenderer()));//update 
			attributes.add(HyperElementTable.createClientProperty("bb2.text:Remove",CompanySettingsUtil.getString("TaxAccountVO.2Remove"), false, new CenteredHyperRenderer()));
		}
		this.setEditable(editable);
		this.registerElementClassAttributes(BB2Node.class, attributes); //Register the element table
		this.initExtendColumn();
		// The actions are bound by key, so the strings used there must match the bb2.text:Update
		// and bb2.text:Remove column keys above.
		this.setAction();
	}

	/**
	 * Initialize data
	 */
	public void initData() {
		try {
			if (isSales) { // sales
				// Offset 0 with a count of Integer.MAX_VALUE loads every record in one call.
				Collection col = CompanySettingServerActionManager.getInstance().findAllSalesTaxAccount(0, Integer.MAX_VALUE);
				this.installTableData(col);
			} else {
				Collection pcol = CompanySettingServerActionManager.getInstance().findAllPurchaseTaxAccount(0,Integer.MAX_VALUE);
				this.installTableData(pcol);
			}
		} catch (ServerActionException e) {
			// On failure the table keeps whatever rows it already had.
			ClientUtil.showException(e);
		}
	}

	/**
	 * Set response action to the dynamic link in the table.
	 */
	private void setAction() {
		HyperLinkAction rowClickedAction = new HyperLinkAction() {
			public void hyperLinkClicked(int row, int column, Object value) {
				Element element = getElementByRowIndex(row);
				// The cast assumes each row's user object is a TaxAccountVO.
				TaxAccountVO vo = (TaxAccountVO) getElementByRowIndex(row).getUserObject();// get information from table from row number
				try {
					// Deletes at once, with no confirmation prompt.
					CompanySettingServerActionManager.getInstance().deleteTaxAccount(vo);// delete sales and purchase
				} catch (ServerActionException e) {
					ClientUtil.showException(e);
					// On failure the row stays in the table; on success only the local element is
					// removed, and nothing is reloaded from the server.
					return;
				}
				getDataBox().removeElement(element);
			}
		};
		this.setHyperAction("bb2.text:Remove", rowClickedAction); // delete data

		HyperLinkAction rowClickedAction2 = new HyperLinkAction() {
			public void hyperLinkClicked(int row, int column, Object value) {
				TaxAccountVO vo = (TaxAccountVO) getElementByRowIndex(row).getUserObject();// get information from table from row number
				
				try {
					// Sends the row's current TaxAccountVO to the server as it stands.
					CompanySettingServerActionManager.getInstance().updateTaxAccount(vo);// update data
				} catch (ServerActionException e) {
					ClientUtil.showException(e);
					return;
				}
				// The success message appears only when the update call did not throw.
				CommonUI.showMessage(TaxAccountTable.this, CompanySettingsUtil.getString("TaxPurTablePanel.TaxUpdateSuccessed"));
				
			}
		};
		this.setHyperAction("bb2.text:Update", rowClickedAction2); // update data
	}
}
