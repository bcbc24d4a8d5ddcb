/*
 * Search pane for asset depreciation history: seven inputs filter depreciation records by asset
 * number, month, department, location, using status, asset type and transaction number. The list
 * UI it returns sends the same eight server filters to the count, page and sum queries; the
 * expense account filter is fixed rather than read from an input. Before delegating its input
 * check, the list UI sets sorting on the asset-number column of a table from createTable.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AssetsDepreciationMonthComboBox;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AssetBrowserPickPane;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class AssetHomePageAssetDepreciationHistorySearchPane extends
		HomePageMultiRowSearchPane {

	public AssetHomePageAssetDepreciationHistorySearchPane() {
		// Labels and components are matched by position, as the getters below assume. For example,
		// getValue(1) reads the month combo box and getValue(6) the transaction number field.
		super(
				new String[] {
						AccountingUtil
								.getString("AssetHomePageAssetDepreciationHistorySearchPane.AssetNumber"), //$NON-NLS-1$
						AccountingUtil
								.getString("AssetHomePageAssetDepreciationHistorySearchPane.monthYear"), //$NON-NLS-1$
						AccountingUtil
								.getString("AssetHomePageAssetDepreciationHistorySearchPane.departmentID"), //$NON-NLS-1$
						AccountingUtil.getString("AssetUI.Location"), //$NON-NLS-1$
						AccountingUtil
								.getString("AssetHomePageAssetDepreciationHistorySearchPane.usingStatus"), //$NON-NLS-1$
						AccountingUtil
								.getString("AssetHomePageAssetDepreciationHistorySearchPane.assetType"), //$NON-NLS-1$
						AccountingUtil
								.getString("AssetHomePageAssetDepreciationHistorySearchPane.transactionNumber") }, //$NON-NLS-1$
				new JComponent[] { new AssetBrowserPickPane(),
						new AssetsDepreciationMonthComboBox(),
						new JTextField(),
						new JTextField(),
						new DepreciationUsingTypeComboBox(),
						new JTextField(),
						new JTextField()},
				AccountingUtil
						.getString("AssetHomePageAssetDepreciationHistorySearchPane.ButtonTitle")); //$NON-NLS-1$
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AssetDepreciateVOListUI ui = new AssetDepreciateVOListUI() {

			// Each getter casts its input to String, which lets null through but requires each
			// component value to be a String or null.
			private String getAssetNumber() {
				return (String) getValue(0);
			}

			private String getMonthYear() {
				return (String) getValue(1);
			}

			private String getDepartmentID() {
				return (String) getValue(2);
			}

			private String getLocate() {
				return (String) getValue(3);
			}

			private String getUsingStatus() {
				return (String) getValue(4);
			}

			private String getAssetType() {
				return (String) getValue(5);
			}

			// None of the seven inputs is for the expense account, so this argument slot always
			// gets a fixed empty string.
			private String getAmortizationExpenseAccount() {
	            return (String)"";
			}
	        
			private String getTransactionNumber() {
				return (String)getValue(6);
			}

	           // Returns the server sum over the same eight filters as the info pane data.
	           public Object getInfoPaneData() throws ServerActionException {
               
	               return AccountingServerActionManager.getInstance()
	                       .getAssetDepreciatesSum(getAssetNumber(),
	                               getMonthYear(), getDepartmentID(), getLocate(),
	                               getUsingStatus(), getAssetType(),
	                               getAmortizationExpenseAccount(),
	                               getTransactionNumber());
	           }
			
			// Takes the same filters in the same order as queryFromServer and getInfoPaneData, so
			// all three calls ask about the same filters.
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance()
						.getAssetDepreciatesCount(getAssetNumber(),
								getMonthYear(), getDepartmentID(), getLocate(),
								getUsingStatus(), getAssetType(), 
								getAmortizationExpenseAccount(), getTransactionNumber());
			}

			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				return AccountingServerActionManager.getInstance()
						.findAssetDepreciates(getAssetNumber(), getMonthYear(),
								getDepartmentID(), getLocate(),
								getUsingStatus(), getAssetType(), 
								getAmortizationExpenseAccount(), getTransactionNumber(),
								firstIndex, maxLength);
			}
			
			// Marks the asset-number column of the table from createTable as sortable and maps it,
			// in the sort-by map, to the key asset.pk.assetNumber. The actual check is then left
			// to the inherited checkInput. The cast requires createTable to return a
			// HyperElementTable.
			public boolean checkInput() throws ServerActionException {
			    HyperElementTable table = (HyperElementTable) super.createTable();
			    table.getColumnByName("bb2.pk.assetNumber").setSortable(true);
			    table.getSortByColumn().put(table.getColumnByName("bb2.pk.assetNumber"), 
			            "asset.pk.assetNumber");
			    
			    return super.checkInput();
			}
			
			// The header reuses the button title key.
			public String getHeaderTitle() {
				return AccountingUtil
						.getString("AssetHomePageAssetDepreciationHistorySearchPane.ButtonTitle"); //$NON-NLS-1$
			}
		};
		
		return ui;
	}

}
