/*
 * Shows, for one MRP item, orphaned sales orders above work orders listed as not set up, each
 * under a title in half of a two-row grid. The constructor gives both inner panes and the grid
 * their layouts, builds the two tables from the MrpItemResult, and then calls init to assemble
 * them. setUIByData takes a flag for each section that is true when that section is empty. When
 * exactly one section is empty, it replaces that section's contents with a title and a no-data
 * message and lets the other section fill the space.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.common.MrpItemResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SingleMrpUIOrphanedSOTab extends JPanel {
	JPanel soPane = new JPanel();
	JPanel woPane = new JPanel();
	JPanel OrphanedPane = new JPanel();
	JScrollPane jScrollPane1 = new JScrollPane();
	MRPUIOrphanedSOTable orphaneSotable = null;
	MRPUIOrphanedWOTable woNotSetupTable = null;
	BorderLayout borderLayout1 = new BorderLayout();
	
	public SingleMrpUIOrphanedSOTab(MrpItemResult mrp) {
		soPane.setLayout(new BorderLayout());
		woPane.setLayout(new BorderLayout());
		OrphanedPane.setLayout(new GridLayout(2,1));
		
		orphaneSotable = new MRPUIOrphanedSOTable(mrp);
		woNotSetupTable = new MRPUIOrphanedWOTable(mrp);
		try {
			init();
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
	}
	
	private void init(){
		setLayout(borderLayout1);
		add(OrphanedPane, BorderLayout.CENTER);
		soPane.add(new JLabel(PurchasingUtil.getString("SingleMrpUIOrphanedSOTab.OrphanedSO"),JLabel.CENTER),BorderLayout.NORTH);
		soPane.add(jScrollPane1,BorderLayout.CENTER);
        jScrollPane1.getViewport().add(orphaneSotable, null);
		
        woPane.add(new JLabel(PurchasingUtil.getString("SingleMrpUIOrphanedSOTab.WOnotSetup"),JLabel.CENTER),BorderLayout.NORTH);
        // Added without a constraint, so BorderLayout places the scroll pane in the centre.
        woPane.add(new JScrollPane(woNotSetupTable));
		
        OrphanedPane.add(soPane, null);
        OrphanedPane.add(woPane, null);
	}
	
	public void setUIByData(boolean noOrphanedSO,boolean noOrphanedWO){
		JLabel lb=new JLabel(PurchasingUtil.getString("SingleMrpUIOnOrderTab.Nodata"),JLabel.CENTER);
		ClientUtil.setBoldFont(lb);
		if(!noOrphanedSO && noOrphanedWO){
			// removeAll also drops the title label, which was never kept in a field, so a new
			// title label is created below.
			woPane.removeAll();
				woPane.setLayout(new VerticalLayout(5));
				woPane.add(new JLabel(PurchasingUtil.getString("SingleMrpUIOrphanedSOTab.WOnotSetup"), JLabel.CENTER));
				woPane.add(lb);
				// Adding both panes again under the new BorderLayout gives each a position; they
				// entered the grid without constraints.
				OrphanedPane.setLayout(new BorderLayout(10,3));
				OrphanedPane.add(woPane, BorderLayout.SOUTH);
				OrphanedPane.add(soPane, BorderLayout.CENTER);
			} else if(noOrphanedSO && !noOrphanedWO){
				// When the orphaned sales orders are empty, the SO pane shrinks to the north edge
				// and the work-order table takes the centre.
				soPane.removeAll();
				soPane.setLayout(new VerticalLayout(5));
				soPane.add(new JLabel(PurchasingUtil.getString("SingleMrpUIOrphanedSOTab.OrphanedSO"),JLabel.CENTER));
				soPane.add(lb);
				OrphanedPane.setLayout(new BorderLayout(10,3));
				OrphanedPane.add(soPane, BorderLayout.NORTH);
				OrphanedPane.add(woPane, BorderLayout.CENTER);
			}
	}
}
