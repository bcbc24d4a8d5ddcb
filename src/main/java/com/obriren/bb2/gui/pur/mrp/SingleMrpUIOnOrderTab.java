/*
 * Shows the quantity on order for one MRP item as two stacked tables, purchase orders above work
 * orders, both built from the same MrpItemResult under title labels. init sets up a two-row grid
 * so both halves start at the same height. setUIByData takes whether each table has rows. It
 * shrinks an empty half to its title and a no-data message and gives the remaining space to the
 * other, and it leaves the grid alone when both or neither have rows.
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

public class SingleMrpUIOnOrderTab extends JPanel {
	JPanel poPane = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	JPanel onOrderPane = new JPanel();
	JPanel woPane = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JScrollPane poScroll = new JScrollPane();
	JScrollPane woScroll = new JScrollPane();
	MRPUIOnOrderByPOTable poTable = null;
	MRPUIOnOrderByWOTable woTable = null;
	BorderLayout borderLayout3 = new BorderLayout();
	public SingleMrpUIOnOrderTab(MrpItemResult mrp) {
		poTable=new MRPUIOnOrderByPOTable(mrp);
		woTable=new MRPUIOnOrderByWOTable(mrp);
		try {
			init();
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
	}
	
	public void setUIByData(boolean poHasData,boolean woHasData){
		JLabel lb=new JLabel(PurchasingUtil.getString("SingleMrpUIOnOrderTab.Nodata"),JLabel.CENTER);
		ClientUtil.setBoldFont(lb);
		// When the purchase orders are empty, the PO pane moves to the north edge at its natural
		// height and the work-order pane takes the centre.
		if(!poHasData && woHasData){
			poPane.remove(poScroll);
			poPane.setLayout(new VerticalLayout(5));
			poPane.add(jLabel1);
			poPane.add(lb);
			// Adding both panes again is what gives them BorderLayout positions, since they
			// entered the grid with null constraints. The gaps of 10 and 3 separate the two
			// halves.
			onOrderPane.setLayout(new BorderLayout(10,3));
			onOrderPane.add(poPane,BorderLayout.NORTH);
			onOrderPane.add(woPane,BorderLayout.CENTER);
		}else if(!woHasData && poHasData){
			woPane.remove(woScroll);
			woPane.setLayout(new VerticalLayout(5));
			woPane.add(jLabel2);
			woPane.add(lb);
			onOrderPane.setLayout(new BorderLayout(10,3));
			onOrderPane.add(woPane,BorderLayout.SOUTH);
			onOrderPane.add(poPane,BorderLayout.CENTER);
		}
	}
	
	private void init(){
		// The grid holds one pane per row with a 5-pixel vertical gap, so both halves start at
		// equal height.
		onOrderPane.setLayout(gridLayout1);
		gridLayout1.setVgap(5);
		gridLayout1.setRows(2);
		gridLayout1.setColumns(1);
		poPane.setLayout(borderLayout1);
		woPane.setLayout(borderLayout2);
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel1.setHorizontalTextPosition(SwingConstants.TRAILING);
		jLabel1.setText(PurchasingUtil.getString("SingleMrpUIOnOrderTab.OnOrderbyPOs"));
		jLabel1.setVerticalAlignment(SwingConstants.CENTER);
		jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel2.setText(PurchasingUtil.getString("SingleMrpUIOnOrderTab.OnOrderbyWOs"));
		setLayout(borderLayout3);
		onOrderPane.add(poPane, null);
		poPane.add(jLabel1, BorderLayout.NORTH);
		poPane.add(poScroll, BorderLayout.CENTER);
		poScroll.getViewport().add(poTable, null);
		onOrderPane.add(woPane, null);
		woPane.add(jLabel2, BorderLayout.NORTH);
		woPane.add(woScroll, BorderLayout.CENTER);
		woScroll.getViewport().add(woTable, null);
		add(onOrderPane,BorderLayout.CENTER);
	}
}
