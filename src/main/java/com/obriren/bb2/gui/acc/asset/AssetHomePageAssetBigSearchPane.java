/*
 * Advanced asset search with eight filters: asset number, type, depreciation type and status,
 * location, department, expense account and using status. Pressing the button returns an asset
 * list UI. Its count and page queries both read the eight inputs through getValue and pass them to
 * the server in the same order, so both queries see the same filters. Each input value is cast to
 * String.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.AssetBrowserPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class AssetHomePageAssetBigSearchPane extends HomePageMultiRowSearchPane {

	public AssetHomePageAssetBigSearchPane() {
		// The eight labels and eight components are matched by position, and the getters below
		// rely on that order. For example, getValue(6) is the account pick pane and getValue(7)
		// the using type combo box.
		super(
				new String[] { AccountingUtil
						.getString("AssetHomePageAssetBigSearchPane.AssetNumber"), //$NON-NLS-1$
						AccountingUtil
								.getString("AssetHomePageAssetBigSearchPane.AssetType"), //$NON-NLS-1$
						AccountingUtil
								.getString("AssetHomePageAssetBigSearchPane.DepreciationType"), //$NON-NLS-1$
						AccountingUtil
								.getString("AssetHomePageAssetBigSearchPane.DepreciationStatus"), //$NON-NLS-1$
						AccountingUtil
								.getString("AssetHomePageAssetBigSearchPane.Location"), //$NON-NLS-1$
						AccountingUtil
								.getString("AssetHomePageAssetBigSearchPane.DepartmentID"), //$NON-NLS-1$
						AccountingUtil
								.getString("AssetHomePageAssetBigSearchPane.AmortizationExpenseAccount"), //$NON-NLS-1$
						AccountingUtil
								.getString("AssetHomePageAssetBigSearchPane.UsingStatus") }, //$NON-NLS-1$
				new JComponent[] { new AssetBrowserPickPane(),
						new JTextField(), new DepreciationTypeComboBox(),
						new DepreciationStatusComboBox(true),
						new JTextField(), new JTextField(),
						new AccountPickPane(), new DepreciationUsingTypeComboBox() },
				AccountingUtil
						.getString("AssetHomePageAssetBigSearchPane.ButtonTitle")); //$NON-NLS-1$
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		return new AssetListUI() {
			// The header comes from this override rather than from setHeaderTitle, and it reuses
			// the button title key.
			public String getHeaderTitle() {
				return AccountingUtil
						.getString("AssetHomePageAssetBigSearchPane.ButtonTitle"); //$NON-NLS-1$
			}
			
			// Passes index and max straight to the server, then hands the page to the inherited
			// getTotalData before returning it.
			public Collection queryFromServer(int index, int max) throws ServerActionException {
				Collection data = AccountingServerActionManager.getInstance().findAssetsList(
						getAssetNumber(), getAssetType(), 
						getDepreciationType(), getDepreciationStatus(),
						getAssetLocation(), getDepartmentID(), 
						getAmortizationExpenseAccount(), getUsingStatus(), 
						index, max);
				return getTotalData(data);
			}

			// These casts let null through, but each component's value must be a String or null,
			// or a ClassCastException follows.
			private String getAssetNumber() {
				return (String) getValue(0);
			}

			private String getAssetType() {
				return (String) getValue(1);
			}

			private String getDepreciationType() {
				return (String) getValue(2);
			}

			private String getDepreciationStatus() {
				return (String) getValue(3);
			}

			private String getAssetLocation() {
				return (String) getValue(4);
			}

			private String getDepartmentID() {
				return (String) getValue(5);
			}

			private String getAmortizationExpenseAccount() {
				return (String) getValue(6);
			}

			private String getUsingStatus() {
				return (String) getValue(7);
			}

			// Uses the same eight filters as queryFromServer, without the paging arguments.
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance()
						.getAssetsCount(getAssetNumber(), getAssetType(),
								getDepreciationType(), getDepreciationStatus(),
								getAssetLocation(), getDepartmentID(),
								getAmortizationExpenseAccount(),
								getUsingStatus());
			}

		};
	}
}
