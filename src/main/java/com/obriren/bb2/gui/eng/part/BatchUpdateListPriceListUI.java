/*
 * Lists parts with their current and proposed list prices, and offers a commit button that asks
 * the server to change list prices in a batch. The request sends a percentage and a commodity
 * code, which are read from the inherited getValue slots 0 and 1. After a successful commit, a
 * success notice is shown and the view closes.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartBasicInfoWithNewListPrice;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.conf.ConfigurationBuilder;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.JPanel;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class BatchUpdateListPriceListUI extends AbstractListUI {

	public BatchUpdateListPriceListUI() {
		super(false);
	}

	@Override
	protected Class getVOClass() {
		return PartBasicInfoWithNewListPrice.class;
	}

	@Override
	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();
		String prefix = "bb2.";

		// The columns start from those that ConfigurationBuilder derives for PartBasicInfo. The
		// current and new list price columns are then appended after them, both drawn by
		// ControlledDecimalRenderer.
		ArrayList<ElementAttribute> att = ConfigurationBuilder
				.getElementTableAttribute(null, PartBasicInfo.class);

		att.add(HyperElementTable.createClientProperty(prefix + "listPrice",
				EngineeringUtil.getString("BatchUpdateListPriceListUI.ListPrice"), false,
				new ControlledDecimalRenderer()));
		
		att.add(HyperElementTable.createClientProperty(prefix + "newListPrice",
				EngineeringUtil.getString("BatchUpdateListPriceListUI.NewListPrice"), false,
				new ControlledDecimalRenderer()));
		
		// Unlike the engineering-group view, the attributes here are registered without naming an
		// element class.
		table.registerElementClassAttributes(att);

		table.initExtendColumn();

		return table;
	}

	@Override
	protected boolean hasInfoPane() {
		return true;
	}

	@Override
	public Object getInfoPaneData() throws ServerActionException {
		return new Object();
	}

	@Override
	public ListUIInfoPane getInfoPane() {
		return new InfoPane();
	}

	/**
	 * A null slot is read as "0", so no percentage means a zero change. Any other value is parsed
	 * through toString: "12.5" becomes 12.5, while text such as "abc" throws
	 * NumberFormatException.
	 */
	public BigDecimal getListPriceDiffPrecent() {
		String text = getValue(0) == null ? "0" : getValue(0).toString();
		return new BigDecimal(text);
	}
	
	/**
	 * A null value passes through unchanged. A value that is not a String throws
	 * ClassCastException.
	 */
	public String getCommodityCode() {
		return (String) getValue(1);
	}

	private class InfoPane extends JPanel implements ListUIInfoPane {
		
		BB2UIButton btnCommit = new BB2UIButton(EngineeringUtil.getString(
				"BatchUpdateListPriceListUI.Commit"));

		public InfoPane() {
			setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
			this.add(this.btnCommit);
			this.btnCommit.addActionListener(new ActionListener(){

				public void actionPerformed(ActionEvent e) {
					try {
						// Sends the percentage from index 0 and the commodity code from index 1; the
						// server binds a null code as an empty one.
						EngServerActionManager.getInstance().batchUpdatePartsListPrice(
								getListPriceDiffPrecent(),
								getCommodityCode());
						// Disposing only on success keeps the inputs visible when a
						// ServerActionException is reported instead.
						CommonUI.showSuccess(BatchUpdateListPriceListUI.this);
						dispose();
					} catch (ServerActionException se) {
						ClientUtil.showException(se);
					}
				}
				
			});
		}

		/**
		 * Places the commit bar below the table.
		 */
		public String getLayoutLocation() {
			return BorderLayout.SOUTH;
		}

		public void setData(Object data) throws Exception {
		}
	}
}
