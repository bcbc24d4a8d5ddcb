/*
 * Builds the stacked view for one MRP item: for each of its demand and supply lists that has
 * entries, a centred heading followed by a WebTablePane. Each WebTablePane pairs a newly created
 * table bound to the item with that list. setUIData adds the sections in a fixed order: sales
 * order demand, stock demand, work orders not set up, orphaned sales orders, purchase and work
 * orders on order, their unapproved counterparts, and unreviewed sales orders. Lists that are null
 * or empty produce no section.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.common.MrpItemResult;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class MRPUITablePane extends JPanel{

	/**
	 * The layout is kept as a field so the constructor can install it on the panel.
	 */
	VerticalLayout layout = new VerticalLayout(0);

	public MRPUITablePane() {
		super();

        setLayout(layout);
        // Leaves 10 pixels of space below the last section and none on the other sides.
        this.setBorder(new EmptyBorder(0, 0, 10, 0));
	}

	/**
	 * mrpItem must not be null, since its getters are called directly; nothing is removed first,
	 * so each call appends a further set of sections after the existing ones.
	 */
	void setUIData(MrpItemResult mrpItem) {
		List list = null;
		
		list = mrpItem.getSoOnDemandList();
		
		// A null or empty list adds neither heading nor table, so each heading always has rows
		// under it.
		if(list!=null && list.size()!=0) {
			MRPUIOnDemandBySOTable table = new MRPUIOnDemandBySOTable(mrpItem);
			this.add(new JLabel(PurchasingUtil.getString("SingleMrpUITables.OnDemandforthefollowingSO"), JLabel.CENTER));
			this.add(new WebTablePane(table, list));
		}
		
		list = mrpItem.getStockOnDemandList();
		
		if(list!=null && list.size()!=0) {
			// Stock demand is shown with the work order on-demand table.
			MRPUIOnDemandByWOTable table = new MRPUIOnDemandByWOTable(mrpItem);
			this.add(new JLabel(PurchasingUtil.getString("SingleMrpUITables.OnDemandforthefollowingWO"), JLabel.CENTER));
			this.add(new WebTablePane(table, list));
		}
		
		list = mrpItem.getOrphanedWoOnDemandList();
		
		if(list!=null && list.size()!=0) {
			MRPUIOrphanedWOTable table = new MRPUIOrphanedWOTable(mrpItem);
			this.add(new JLabel(PurchasingUtil.getString("SingleMrpUITables.NotSetupWO"), JLabel.CENTER));
			this.add(new WebTablePane(table, list));
		}
		
		list = mrpItem.getOrphanedSoOnDemandList();
		
		if(list!=null && list.size()!=0) {
			MRPUIOrphanedSOTable table = new MRPUIOrphanedSOTable(mrpItem);
			this.add(new JLabel(PurchasingUtil.getString("SingleMrpUITables.OrphanedSO"), JLabel.CENTER));
			this.add(new WebTablePane(table, list));
		}
		
		list = mrpItem.getPoOnOrderList();
		
		if(list!=null && list.size()!=0) {
			MRPUIOnOrderByPOTable table = new MRPUIOnOrderByPOTable(mrpItem);
			this.add(new JLabel(PurchasingUtil.getString("SingleMrpUITables.OnOrderbyPO"), JLabel.CENTER));
			this.add(new WebTablePane(table, list));
		}
		
		list = mrpItem.getWoOnOrderList();
		
		if(list!=null && list.size()!=0) {
			MRPUIOnOrderByWOTable table = new MRPUIOnOrderByWOTable(mrpItem);
			this.add(new JLabel(PurchasingUtil.getString("SingleMrpUITables.OnOrderbyWO"), JLabel.CENTER));
			this.add(new WebTablePane(table, list));
		}
		
		list = mrpItem.getPoNotApprovedOnOrderList();
		
		if(list!=null && list.size()!=0) {
			// The same purchase order table class serves both approved and unapproved orders; only
			// the list and heading differ.
			MRPUIOnOrderByPOTable table = new MRPUIOnOrderByPOTable(mrpItem);
			this.add(new JLabel(PurchasingUtil.getString("MRPUITablePane.OnOrderbyPONotApproved"), JLabel.CENTER));
			this.add(new WebTablePane(table, list));
		}
		
		list = mrpItem.getWoNotApprovedOnOrderList();
		
		if(list!=null && list.size()!=0) {
			MRPUIOnOrderByWOTable table = new MRPUIOnOrderByWOTable(mrpItem);
			this.add(new JLabel(PurchasingUtil.getString("MRPUITablePane.OnOrderbyWONotApproved"), JLabel.CENTER));
			this.add(new WebTablePane(table, list));
		}
		
		list = mrpItem.getSoNotReviewedOnDemandList();
		
		if(list!=null && list.size()!=0) {
			// Unreviewed sales order demand reuses the sales order on-demand table and is always
			// the last section.
			MRPUIOnDemandBySOTable table = new MRPUIOnDemandBySOTable(mrpItem);
			this.add(new JLabel(PurchasingUtil.getString("MRPUITablePane.OnDemandbySONotReviewed"), JLabel.CENTER));
			this.add(new WebTablePane(table, list));
		}
	}
}
