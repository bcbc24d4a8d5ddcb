/*
 * Builds a home-page form for a negative on-hand report with a part number range entered in two
 * browse panes, a part type, and a list-all-locations checkbox that starts checked. On search it
 * returns an on-hand-by-location list whose page and count queries send these values to the
 * warehouse server action manager.
 */
package com.obriren.bb2.gui.ware.warehouse;

import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Collection;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class WarehouseHomePageSearchNegativeOnHandReportPane extends
		HomePageMultiRowSearchPane {

	public WarehouseHomePageSearchNegativeOnHandReportPane() {
		// The label at index 1 is "To" and goes with the second part number pane, so indices 0 and
		// 1 are the bounds of a part number range.
		super(new String[] {
					WareHouseUtil.getString("InvoiceItemUI.Part"),
					WareHouseUtil.getString("InvoiceItemUI.To"),
					WareHouseUtil.getString("InvoiceItemUI.PartType"),
					WareHouseUtil.getString("InvoiceItemUI.Listalllocations")
					},//String[]
			
				new JComponent[] {
					new PartNumberBrowsePane(), 
					new PartNumberBrowsePane(),
					new PartTypeWithAllComboBox(),
					new JCheckBox("",true)
					}//JComponent[]
		, WareHouseUtil.getString("InvoiceItemUI.NegativeOnHandReport"));
		// Index 3 is the checkbox; its background is set to the home-page color.
		getInputComponent(3).setBackground(ColorStore.BACKGROUND_HOMEPAGE);
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		OnHandByLocationListUI ui = new OnHandByLocationListUI() {

			private String getPartFrom() {
				// Despite its name, this returns the lower bound of the part number range at index
				// 0, not a part-from value.
				return (String) getValue(0);
			}

			private String getPartTo() {
				return (String) getValue(1);
			}

			private String getPartType() {
				return (String) getValue(2);
			}
			
			// The cast assumes getValue yields the checkbox state as a Boolean.
			private Boolean getListAllLocation() {
				return (Boolean) getValue(3);
			}
			

			@Override
			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				return WarehouseServerActionManager.getInstance()
					.findNegativePartOnhandResults(getPartFrom(),getPartTo(),getPartType(),getListAllLocation(),firstIndex,length);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance()
					.getNegativePartOnhandResultsCount(getPartFrom(),getPartTo(),getPartType());
			}

			@Override
			public String getHeaderTitle() {
				return WareHouseUtil.getString("InvoiceItemUI.NegativeOnHandReport");
			}
		};
		return ui;
	}
}
