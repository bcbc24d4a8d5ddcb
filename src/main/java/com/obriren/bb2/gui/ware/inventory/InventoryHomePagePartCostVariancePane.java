/*
 * Defines a home-page search for parts whose cost variance reaches a percentage, filtered by part
 * number, part type and make/buy. The variance text is checked before the result UI is built, and
 * again through checkInput on the cached component. The list UI's count and paging calls read the
 * four cached values and pass them to the warehouse server action manager.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.MakeBuyComboBox;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class InventoryHomePagePartCostVariancePane extends HomePageMultiRowSearchPane {
	
	public InventoryHomePagePartCostVariancePane() {
		super(
				new String[]{WareHouseUtil.getString("InventoryHomePagePartCostVariancePane.PartNumber"), 
						WareHouseUtil.getString("InventoryHomePagePartCostVariancePane.PartType"), 
						WareHouseUtil.getString("InventoryHomePagePartCostVariancePane.MakeBuy"), 
						WareHouseUtil.getString("InventoryHomePagePartCostVariancePane.VariancePercent")}, 
				new JComponent[]{new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new MakeBuyComboBox(true),
						new JTextField()},
				WareHouseUtil.getString("InventoryHomePagePartCostVariancePane.Search"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// Validates the live text field first; if it fails, no result UI is created.
		if(this.checkVariance((JTextField)this.getInputComponent(3), this) == false)
			return null;
 
		PartCostVarianceListUI ui = new PartCostVarianceListUI() {
			
			private String getPartNumber(){
				return (String) this.getValue(0);
			}
			
			private String getPartType(){
				return (String) this.getValue(1);
			}
			
			private String getMakeBuy(){
				return (String) this.getValue(2);
			}
			
			private BigDecimal getVariancePercent(){
				// An empty entry means a zero threshold. Any other text is passed through
				// ClientUtil.getStringNumber before becoming a BigDecimal, so it must already have
				// passed checkVariance.
				String variance = (String) this.getValue(3);
				if("".equalsIgnoreCase(variance))
					return BigDecimal.ZERO;
				else
					return new BigDecimal(ClientUtil.getStringNumber(variance));
			}
			
			@Override
			public boolean checkInput() throws ServerActionException {
				// Reuses the outer pane's check, here on the cached component at index 3 with the
				// list UI as the parent for any message.
				return InventoryHomePagePartCostVariancePane.this.checkVariance((JTextField)getCacheComponent(3), this);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getInventoryCostVarianceCount(
						getPartNumber(),getPartType(), getMakeBuy(), getVariancePercent());
			}

			@Override
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				// Takes the same four filters as the count, plus the paging window.
				return WarehouseServerActionManager.getInstance().findInventoryCostVarianceCount(
						getPartNumber(),getPartType(),getMakeBuy(),getVariancePercent(),firstIndex, maxLength);
			}

			@Override
			public String getHeaderTitle() {
				return WareHouseUtil.getString("InventoryHomePagePartCostVariancePane.Title");
			}
			
		};
		return ui;
	}
	
	/**
	 * An empty field is accepted. Other text is validated by ClientUtil.isDoubleDigit, which is
	 * given the field label and the parent component.
	 */
	private boolean checkVariance(JTextField txtVariance, Component parent){
		if("".equalsIgnoreCase(txtVariance.getText()))
			return true;
		else
			return ClientUtil.isDoubleDigit(WareHouseUtil.getString("InventoryHomePagePartCostVariancePane.VariancePercent"),txtVariance,
					(Component) parent);
	}
}
