/*
 * Shows the demand for one MRP item as two stacked tables, sales orders above work orders or
 * stock. The constructor builds both tables from the same MrpItemResult, and init lays them out in
 * equal halves, each under a title label. A caller can then pass setUIByData whether each table
 * has rows. When only one has rows, the empty half collapses to its title and a no-data message so
 * the other table fills the space.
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
import javax.swing.SwingConstants;

public class SingleMrpUIOnDemandTab extends JPanel {
	JPanel soPane = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	JPanel onOrderPane = new JPanel();
	JPanel woPane = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JScrollPane soScroll = new JScrollPane();
	JScrollPane woScroll = new JScrollPane();
	MRPUIOnDemandBySOTable soTable = null;
	MRPUIOnDemandByWOTable woTable = null;
	BorderLayout borderLayout3 = new BorderLayout();
	public SingleMrpUIOnDemandTab(MrpItemResult mrp) {
		soTable=new MRPUIOnDemandBySOTable(mrp);
		woTable=new MRPUIOnDemandByWOTable(mrp);
		try {
			init();
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
	}
	
	/**
	 * Only the two mixed cases change the layout; when both or neither have data, the equal
	 * two-row grid stays as built.
	 */
	public void setUIByData(boolean soHasData,boolean woHasData){
		JLabel lb=new JLabel(PurchasingUtil.getString("SingleMrpUIOnDemandTab.Nodata"),JLabel.CENTER);
		ClientUtil.setBoldFont(lb);
		if(!soHasData && woHasData){
			soPane.remove(soScroll);
			// The vertical stack puts the title and the message one below the other. jLabel1 is
			// added again so the new layout places it first, above the message.
			soPane.setLayout(new VerticalLayout(5));
			soPane.add(jLabel1);
			soPane.add(lb);
			// The grid is replaced by a BorderLayout, and both panes are added again with
			// constraints because they entered the grid with none. Adding a child that is already
			// present moves it rather than duplicating it.
			onOrderPane.setLayout(new BorderLayout(10,3));
			onOrderPane.add(soPane,BorderLayout.NORTH);
			onOrderPane.add(woPane,BorderLayout.CENTER);
		}else if(!woHasData && soHasData){
			woPane.remove(woScroll);
			woPane.setLayout(new VerticalLayout(5));
			woPane.add(jLabel2);
			woPane.add(lb);
			onOrderPane.setLayout(new BorderLayout(10,3));
			// The empty work-order half keeps its place at the bottom in the south slot, and the
			// sales-order table takes the centre.
			onOrderPane.add(woPane,BorderLayout.SOUTH);
			onOrderPane.add(soPane,BorderLayout.CENTER);
		}
	}
	
	private void init(){
		onOrderPane.setLayout(gridLayout1);
		// Two rows by one column with a 5-pixel vertical gap gives both halves equal height.
		gridLayout1.setVgap(5);
		gridLayout1.setRows(2);
		gridLayout1.setColumns(1);
		soPane.setLayout(borderLayout1);
		woPane.setLayout(borderLayout2);
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel1.setHorizontalTextPosition(SwingConstants.TRAILING);
		jLabel1.setText(PurchasingUtil.getString("SingleMrpUIOnDemandTab.OnDemandforthefollowingSOs"));
		jLabel1.setVerticalAlignment(SwingConstants.CENTER);
		jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel2.setText(PurchasingUtil.getString("SingleMrpUIOnDemandTab.OnDemandforthefollowingWOsStock"));
		setLayout(borderLayout3);
		onOrderPane.add(soPane, null);
		soPane.add(jLabel1, BorderLayout.NORTH);
		soPane.add(soScroll, BorderLayout.CENTER);
		soScroll.getViewport().add(soTable, null);
		onOrderPane.add(woPane, null);
		woPane.add(jLabel2, BorderLayout.NORTH);
		woPane.add(woScroll, BorderLayout.CENTER);
		woScroll.getViewport().add(woTable, null);
		add(onOrderPane,BorderLayout.CENTER);
	}
}
