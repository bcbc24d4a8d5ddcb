/*
 * Shows two totals for issued parts, average cost and standard cost, in a one-row panel that the
 * list places at its bottom edge (BorderLayout.SOUTH). setData fills both fields from a
 * PartIssueTotalResult. Any other object, null included, is ignored, so the values already shown
 * stay in place.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.PartIssueTotalResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.swing.NumberDisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class WorkOrderPartIssueDataInfoPane extends JPanel implements
		ListUIInfoPane {

	private NumberDisplayTextField txtAvgCost = new NumberDisplayTextField();
	private NumberDisplayTextField txtStdCost = new NumberDisplayTextField();

	public WorkOrderPartIssueDataInfoPane() {

		super();
		init();

	}

	/**
	 * Labels go in columns 0 and 2 and the value fields in columns 1 and 3, addressed by the
	 * "column,row" strings below, with 5-pixel gaps.
	 */
	private void init() {
		// -2.0 = preferred size, -1.0 = fill remaining space
		setLayout(new TableLayoutEx(new double[] { -2.0,
				-1.0, -2.0, -1.0 },
				new double[] { -2.0 }, 5, 5));

		add(new JLabel(WareHouseUtil
				.getString("PartsIssuedListUIInfoPane.TotalAvgCost")), "0,0");
		add(txtAvgCost, "1,0");

		add(new JLabel(WareHouseUtil
				.getString("PartsIssuedListUIInfoPane.TotalStdCost")), "2,0");
		add(txtStdCost, "3,0");
	}

	@Override
	public void setData(Object obj) {
		if (obj instanceof PartIssueTotalResult) {
			PartIssueTotalResult result = (PartIssueTotalResult) obj;
			txtAvgCost.setText(ClientUtil.getNumberString(result
					.getTotIssuedAvgCost()));
			txtStdCost.setText(ClientUtil.getNumberString(result
					.getTotIssuedStdCost()));

		}
	}

	@Override
	public String getLayoutLocation() {
		return BorderLayout.SOUTH;
	}

}
