/*
 * Shows one asset's usage records in a table with add, edit and delete buttons, and a bar chart of
 * amounts on a second tab. setUasge fills the table and stores the asset number, which
 * AssetUsageUI reads to fill its asset field and to key new records. Add and edit open that modal
 * dialog, which saves through the accounting server action manager and reloads this panel's table.
 * Delete calls the server directly, then reloads. setChartData builds a single chart element from
 * the given amounts plus their total.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.common.AssetUsageVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.EditWithoutCloseButton;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.Node;
import twaver.chart.BarChart;

@SuppressWarnings("serial")
public class AssetUITabPanel extends JPanel {

	JPanel itemPane = new JPanel(new BorderLayout());
	/**
	 * The initializer registers one column per "bb2."-prefixed property of BB2Node elements, in
	 * the order added, with DateRenderer on the two date columns; initExtendColumn is called only
	 * after every attribute is registered.
	 */
	HyperElementTable itemTable = new HyperElementTable() {
		{
			ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
			attributes.add(HyperElementTable.createClientProperty(
					"bb2.pk.ii", AccountingUtil
							.getString("AssetUsageVO.ii"), false, false));
			attributes.add(HyperElementTable.createClientProperty(
					"bb2.receiveDate", AccountingUtil
					.getString("AssetUsageVO.ReceiveDate"), false,
					new DateRenderer()));
			attributes.add(HyperElementTable.createClientProperty(
					"bb2.receiveSign", AccountingUtil
					.getString("AssetUsageVO.ReceiveSign"), false, false));
			attributes.add(HyperElementTable.createClientProperty(
					"bb2.receiveDepartment", AccountingUtil
					.getString("AssetUsageVO.ReceiveDepartment"), false,
					false));
			attributes.add(HyperElementTable.createClientProperty(
					"bb2.receiveComment", AccountingUtil
					.getString("AssetUsageVO.ReceiveComment"), false, false));
			attributes.add(HyperElementTable.createClientProperty(
					"bb2.returnDate", AccountingUtil
					.getString("AssetUsageVO.ReturnDate"), false,
					new DateRenderer()));
			attributes.add(HyperElementTable.createClientProperty(
					"bb2.returnSign", AccountingUtil
					.getString("AssetUsageVO.ReturnSign"), false, false));
			attributes.add(HyperElementTable.createClientProperty(
					"bb2.returnDepartment", AccountingUtil
					.getString("AssetUsageVO.ReturnDepartment"), false, false));
			attributes.add(HyperElementTable.createClientProperty(
					"bb2.returnComment", AccountingUtil
					.getString("AssetUsageVO.ReturnComment"), false, true));
			this.registerElementClassAttributes(BB2Node.class, attributes);
			initExtendColumn();
		}
	};
	JScrollPane itemScroll = new JScrollPane();

	// 主面板
	JTabbedPane tab = new JTabbedPane();
	BarChart barChart = new BarChart();
	AssetUI parent = null;
	/**
	 * Empty until setUasge is called; AssetUsageUI copies it into its asset field and into the key
	 * of each new record.
	 */
	String assetNumber = "";

	AddButton btnAdd = new AddButton();
	EditWithoutCloseButton btnEdit = new EditWithoutCloseButton();
	DeleteButton btnDelete = new DeleteButton();
	JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));

	/**
	 * X-axis labels, in the same order as the amounts passed to setChartData; the label for the
	 * total bar is appended separately in setChartData.
	 */
	String nodeName[] = new String[] {
			StringUtil.removeLastColon(AccountingUtil.getString("AssetUI.InitialPreciatedCost")),
			StringUtil.removeLastColon(AccountingUtil.getString("AssetUI.EstimateNetSalvage")),
			StringUtil.removeLastColon(AccountingUtil.getString("AssetUI.DepreciatedAccumulatedCost")),
			AccountingUtil.getString("AssetUI.UndepreciatedBalance") };

	public AssetUITabPanel(AssetUI ui) {
		this.parent = ui;
		init();
	}

	public AssetUITabPanel() {
		init();
	}

	private void init() {
		this.setLayout(new BorderLayout());
		buttonPane.add(btnAdd);
		buttonPane.add(btnEdit);
		buttonPane.add(btnDelete);

		ClientUtil.setupWindow(itemTable);
		itemScroll.getViewport().add(itemTable, null);
		itemPane.add(itemScroll, BorderLayout.CENTER);
		itemPane.add(buttonPane, BorderLayout.SOUTH);

		tab.add(itemPane, AccountingUtil.getString("AssetUsageVO.UsageRecords"));
		tab.add(barChart, AccountingUtil.getString("AssetUI.dashborder"));
		this.add(tab, BorderLayout.CENTER);

		btnAdd.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				addRecord();
			}
		});
		btnEdit.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				editRecord();
			}
		});
		btnDelete.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				deleteRecord();
			}
		});
	}

	/**
	 * Adds one chart value per amount and then their sum as a final value, so four amounts give
	 * five bars; for example 100, 10, 30 and 60 add a last bar of 200 under the purchase-cost
	 * label. Each call adds a new element and new axis labels without removing earlier ones, and a
	 * null array or null entry throws NullPointerException.
	 */
	public void setChartData(BigDecimal values[]) {
		Element e = new Node();
		BigDecimal sum = BigDecimal.ZERO;
		for (BigDecimal s : values) {
			e.addChartValue(s.doubleValue());
			sum = sum.add(s);
		}
		e.addChartValue(sum.doubleValue());
		for (String s : nodeName) {
			barChart.addXScaleText(s);
		}
		barChart.addXScaleText(StringUtil.removeLastColon(AccountingUtil.getString("AssetUI.PurchaseCost")));
		barChart.setBarType(2);
		barChart.getDataBox().addElement(e);
	}

	/**
	 * Replaces the table rows with c; the asset number must be set here before the add dialog
	 * opens, or new records get the empty string.
	 */
	public void setUasge(Collection c, String assetNumber) {
		this.assetNumber = assetNumber;
		itemTable.installTableData(c);

	}

	/**
	 * With a null record the dialog starts from a blank AssetUsageVO and inserts on save; the
	 * dialog is modal, so setVisible blocks until it closes.
	 */
	private void addRecord() {
		AssetUsageUI usageUI = new AssetUsageUI(this, null);
		usageUI.setVisible(true);
	}

	/**
	 * Exactly one row must be selected. The record is deleted by its key, then the table is
	 * reloaded with that key's asset number, so it shows server state; on a server error the
	 * exception is shown and the table stays as it was.
	 */
	private void deleteRecord() {
		if (itemTable.getSelectedRowCount() != 1) {
			CommonUI.showMessage(this, HumanResourceUtil.getString("EmployeeUITrainingRecordPane.doesnotchoosedata"));
		} else {
			AssetUsageVO vo = (AssetUsageVO) itemTable.getSelectedObject();
			try {
				AccountingServerActionManager.getInstance().deleteAssetUsage(
						vo.getPk());
				Collection data = AccountingServerActionManager.getInstance()
						.getAssetUsageById(vo.getPk().getAssetNumber());
				itemTable.installTableData(data);
			} catch (ServerActionException se) {
				ClientUtil.showException(se);
			}
		}

	}

	/**
	 * Passing the selected record makes the dialog update it rather than insert; the null check
	 * covers a single selected row with no object behind it.
	 */
	private void editRecord() {
		if (itemTable.getSelectedRowCount() != 1) {
			CommonUI.showMessage(this, (HumanResourceUtil
					.getString("EmployeeUITrainingRecordPane.doesnotchoosedata")));
		} else {
			AssetUsageVO currentVo = (AssetUsageVO) itemTable
					.getSelectedObject();
			if (currentVo != null) {
				AssetUsageUI updateUI = new AssetUsageUI(this, currentVo);
				updateUI.setVisible(true);
			} else {
				CommonUI.showMessage(this, (HumanResourceUtil
						.getString("EmployeeUITrainingRecordPane.doesnotchoosedata")));
			}
		}
	}

}
