/*
 * Holds the table of an asset's usage records inside a single tab and, in update mode only, add,
 * edit and delete buttons under it. setUasge loads the rows and stores the asset number that new
 * records are keyed with. The add and edit buttons open a CustomAssetRecordUI dialog, passing this
 * pane; the dialog then reads this pane's assetNumber and itemTable directly, so those two fields
 * are shared with it. Deleting removes the selected rows from the table.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomAssetRecordVO;
import com.obriren.bb2.common.CustomAssetVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.EditWithoutCloseButton;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import twaver.ElementAttribute;

public	class CustomAssetUITabPane extends JPanel {
	JPanel itemPane = new JPanel(new BorderLayout());
	/**
	 * The initializer block declares the columns for BB2Node rows; each property name is a path
	 * into the record object, such as customReceiveDepartment.name for the receiving department's
	 * name.
	 */
	HyperElementTable itemTable = new HyperElementTable() {

		{
			ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
			attributes.add(HyperElementTable.createClientProperty("bb2.pk.ii", AccountingUtil.getString("AssetUsageVO.ii"), false, false));

			
			attributes.add(HyperElementTable.createClientProperty("bb2.receiveDate", AccountingUtil.getString("AssetUsageVO.ReceiveDate"), false, new DateRenderer()));
			attributes.add(HyperElementTable.createClientProperty("bb2.receiveSign", AccountingUtil.getString("AssetUsageVO.ReceiveSign"), false, false));
			attributes.add(HyperElementTable.createClientProperty("bb2.customReceiveDepartment.name", AccountingUtil.getString("AssetUsageVO.ReceiveDepartment"), false, false));
			attributes.add(HyperElementTable.createClientProperty("bb2.receiveComment", AccountingUtil.getString("AssetUsageVO.ReceiveComment"), false, true));
			
			attributes.add(HyperElementTable.createClientProperty("bb2.returnDate", AccountingUtil.getString("AssetUsageVO.ReturnDate"), false, new DateRenderer()));
			attributes.add(HyperElementTable.createClientProperty("bb2.returnSign", AccountingUtil.getString("AssetUsageVO.ReturnSign"), false, false));
			attributes.add(HyperElementTable.createClientProperty("bb2.customReturnDepartment.name", AccountingUtil.getString("AssetUsageVO.ReturnDepartment"), false, false));
			attributes.add(HyperElementTable.createClientProperty("bb2.returnComment", AccountingUtil.getString("AssetUsageVO.ReturnComment"), false, true));

			registerElementClassAttributes(BB2Node.class, attributes);
			initExtendColumn();
		}
	};
	JTabbedPane tab = new JTabbedPane();
	CustomAssetUI parent = null;
	/**
	 * Set by setUasge; CustomAssetRecordUI uses it for a new record's key and for the asset text
	 * in edit mode.
	 */
	String assetNumber = "";
	
	AddButton btnAdd = new AddButton();
	EditWithoutCloseButton btnEdit = new EditWithoutCloseButton();
	DeleteButton btnDelete = new DeleteButton();
	JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0));
	/**
	 * Only when true are the add, edit and delete buttons placed on the panel.
	 */
	private boolean forUpdate = false;
	/**
	 * Set only by the constructor that takes a CustomAssetVO; when present, its asset number is
	 * the one passed to the record dialog.
	 */
	private CustomAssetVO vo = null;
	
	/**
	 * Only this constructor and the next one set the owning CustomAssetUI; the others leave parent
	 * null.
	 */
	public CustomAssetUITabPane(CustomAssetUI ui)
	{
		parent = ui;
		init();
	}
	
	public CustomAssetUITabPane(CustomAssetUI ui,boolean forUpdate)
	{
		parent = ui;
		this.forUpdate = forUpdate;
		init();
	}
	
	public CustomAssetUITabPane()
	{
		init();
	}
	
	public CustomAssetUITabPane(boolean forUpdate)
	{
		this.forUpdate = forUpdate;
		init();
	}
	public CustomAssetUITabPane(boolean forUpdate,CustomAssetVO vo)
	{
		this.forUpdate = forUpdate;
		this.vo = vo;
		init();
	}
	
	private void init()
	{
		setLayout(new BorderLayout());
		itemPane.add(new JScrollPane(itemTable),BorderLayout.CENTER);
		// The listeners below are attached in both modes, but without forUpdate the buttons are
		// never placed on the panel.
		if(forUpdate)
		{		
			itemPane.add(buttonPane, BorderLayout.SOUTH);
			buttonPane.add(btnAdd);
			buttonPane.add(btnEdit);
			buttonPane.add(btnDelete);
	
		}
		tab.add(itemPane, AccountingUtil.getString("AssetUsageVO.UsageRecords"));
		
		add(tab,BorderLayout.CENTER);
	
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addRecord();
			}
		});
	
		btnEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editRecord();
			}
		});
	
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deleteRecord();
			}
		});
		itemTable.setUpdateButton(btnEdit);
		itemTable.setDeleteButton(btnDelete);
	}
	
	/**
	 * Replaces the table contents with the given records and remembers the asset number for
	 * records added afterwards.
	 */
	public void setUasge(Collection c,String assetNumber)
	{
		this.assetNumber = assetNumber;
		itemTable.installTableData(c);
	}
	

	private void addRecord()
	{
		// Uses vo when set, which only the constructor taking a CustomAssetVO does; the
		// others leave it null and the number given to setUasge is used.
		CustomAssetRecordUI addUI = new CustomAssetRecordUI(this,null,vo != null ? vo.getAssetNumber() : assetNumber);
		addUI.setVisible(true);
	}
	
	private void deleteRecord()
	{
		// Needs at least one selected row; every selected row is removed with no confirmation, for
		// example all three if three are selected.
		if (itemTable.getSelectedRowCount() == 0) {
			CommonUI.showMessage(this, HumanResourceUtil.getString("EmployeeUITrainingRecordPane.doesnotchoosedata"));
			return;
		}
		itemTable.deleteSelectedRow();
	}
	
	private void editRecord()
	{
		// Editing needs exactly one selected row, so two selected rows show the same message as
		// none.
		if (itemTable.getSelectedRowCount() != 1) {
			CommonUI.showMessage(this, HumanResourceUtil.getString("EmployeeUITrainingRecordPane.doesnotchoosedata"));
			return;
		}
		
		CustomAssetRecordVO currentVo = (CustomAssetRecordVO) itemTable.getSelectedObject();
		if (currentVo == null) {
			CommonUI.showMessage(this, HumanResourceUtil.getString("EmployeeUITrainingRecordPane.doesnotchoosedata"));
			return;
		}
		// The last element of the selection model is used as the node, and the dialog edits that
		// node's record in place.
		CustomAssetRecordUI updateUI = new CustomAssetRecordUI(this,(BB2Node)itemTable.getDataBox().getSelectionModel().lastElement(),vo != null ? vo.getAssetNumber() : assetNumber);
		updateUI.setVisible(true);
	}
}
