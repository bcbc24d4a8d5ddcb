/*
 * Shows the item lines of an RMA receiver in an editable table, together with its credit-memo
 * totals, and offers a button that jumps to RMA receiving for the receiver's RMA number. The
 * constructor builds the layout first and then loads numbers and items from the shared
 * RMAReceiverVO. The TotalCalculate set up in jbInit feeds computed totals into numberPane from
 * three properties of each row. beforeLeave writes the totals and rows back into the VO, and into
 * the credit-memo agent when one is present. addAction commits all four wizard panes, saves the
 * VO, opens the receiving result and closes the enclosing window.
 */
package com.obriren.bb2.gui.ware.receiving.rmareceiving;

import com.obriren.bb2.common.MakeCreditMemoAgent;
import com.obriren.bb2.common.RMAReceiverItemVO;
import com.obriren.bb2.common.RMAReceiverVO;
import com.obriren.bb2.common.ReceivingResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.ItemTotalObject;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.TotalCalculate;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUI;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.receiving.RmaReceiveUI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class UWRMAReceiverItemPane extends JPanel implements UpdateStep {

	BorderLayout layout = new BorderLayout();
	JPanel mainPane = new JPanel();
	JTabbedPane tab = new JTabbedPane();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel tablePane = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JScrollPane scroll = new JScrollPane();
	RMAReceiverItemTable table = new RMAReceiverItemTable(true);
	BorderLayout borderLayout3 = new BorderLayout();
	BorderLayout borderLayout4 = new BorderLayout();
	JPanel southPane = new JPanel();
	BorderLayout borderLayout6 = new BorderLayout();
	JButton btnEdit = new BB2UIButton(IconStore.UPDATE_ICON);
	JButton btnRemove = new BB2UIButton(IconStore.DELETE_ICON);
	JPanel operationPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
	TotalNumbersPane numberPane = new TotalNumbersPane(true, false);
	/**
	 * Receiver being edited. When it is null the fields stay empty and beforeLeave writes nothing
	 * back.
	 */
	RMAReceiverVO vo = null;
	/**
	 * Optional. When set, beforeLeave also copies freight, subtotal and tax into it as AR freight,
	 * net and tax.
	 */
	MakeCreditMemoAgent agent = null;
	/**
	 * These three sibling panes are assigned only by the four-argument constructor. addAction
	 * calls beforeLeave on each of them.
	 */
	UWRMAReceiverOverviewPane overViewPane;
	UWRMAReceiverGeneralPane generalPane;
	UWRMAReceiverDescriptionPane desPane;

	/**
	 * Constructor
	 * 
	 */
	public UWRMAReceiverItemPane(RMAReceiverVO vo) {

		this(vo, (MakeCreditMemoAgent) null);
	}

	/**
	 * Constructor
	 * 
	 */
	public UWRMAReceiverItemPane(RMAReceiverVO vo, UWRMAReceiverOverviewPane overViewPane, UWRMAReceiverGeneralPane generalPane, UWRMAReceiverDescriptionPane desPane) {

		this(vo, (MakeCreditMemoAgent) null);
		this.overViewPane = overViewPane;
		this.generalPane = generalPane;
		this.desPane = desPane;
	}

	/**
	 * Constructor
	 * 
	 */
	public UWRMAReceiverItemPane(RMAReceiverVO vo, MakeCreditMemoAgent agent) {

		// Field initializers, including btnAdd and txtRMANumber declared further down, have
		// already run at this point, so jbInit can lay them out before any data is loaded.
		this.jbInit();
		// Tax and subtotal are made editable, so the user can override the values TotalCalculate
		// pushes in.
		numberPane.setTaxEditable();
		numberPane.setSubTotalEditable();
		this.vo = vo;
		this.agent = agent;
		if (vo != null) {
			txtRMANumber.setText(vo.getRmaNumber());
			// Stored credit-memo amounts are shown as two-decimal strings.
			numberPane.setSubTotal(ClientUtil.getNumberStringWithTwoDigitsWithEmpty(vo.getCmSub()));
			numberPane.setTax(ClientUtil.getNumberStringWithTwoDigitsWithEmpty(vo.getCmTax()));
			numberPane.setFreight(ClientUtil.getNumberStringWithTwoDigitsWithEmpty(vo.getCmFreight()));
			numberPane.setGrantTotal(ClientUtil.getNumberStringWithTwoDigitsWithEmpty(vo.getCmTotal()));
			table.installTableData(vo.getItems());
		}
	}

	private void jbInit() {

		this.setLayout(layout);
		mainPane.setLayout(borderLayout1);
		tablePane.setLayout(borderLayout2);
		layout.setVgap(10);
		scroll.setPreferredSize(new Dimension(600, 300));
		southPane.setLayout(borderLayout6);
		btnEdit.setText(WareHouseUtil.getString("UWReceiverItemPane.Edit"));
		btnEdit.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				btnEdit_actionPerformed(e);
			}
		});
		btnRemove.setText(WareHouseUtil.getString("UWReceiverItemPane.Remove"));
		btnRemove.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				btnRemove_actionPerformed(e);
			}
		});
		borderLayout6.setHgap(5);
		numberPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		this.add(mainPane, BorderLayout.CENTER);
		mainPane.add(tab, BorderLayout.CENTER);
		tab.add(tablePane, WareHouseUtil.getString("UWReceiverItemPane.Items"));
		tablePane.add(scroll, BorderLayout.CENTER);
		tablePane.add(southPane, BorderLayout.SOUTH);
		scroll.getViewport().add(table, null);
		operationPane.add(btnEdit, null);
		operationPane.add(btnRemove, null);
		southPane.add(numberPane, BorderLayout.CENTER);
		southPane.add(operationPane, BorderLayout.EAST);
		// This calculator is not kept in a field. It is told which row properties hold the
		// received quantity, unit price and tax rate, and every total it computes goes to
		// numberPane.setDynamicData.
		new TotalCalculate(table, "RMAR") {

			@Override
			public void doSetTotal(ItemTotalObject total) {
				numberPane.setDynamicData(total);
			}

			@Override
			public String getQuantityOrdered() {
				return "quantityRcv";
			}

			@Override
			public String getPricePerUnitProperty() {
				return "price";
			}

			@Override
			public String getTaxRate() {
				return "taxr";
			}
		};

		JPanel addPane = new JPanel(new GridLayout(1, 2, 10, 0));
		this.add(addPane, BorderLayout.SOUTH);
		JPanel addSOPane = new JPanel(new TableLayoutEx(new double[] { -2, -1, -2 }, new double[] { -2 }, 5, 5));
		addSOPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("UWRMAReceiverItemPane.2AddItemsfromRMA"), new Insets(0, 0, 0, 0)));
		addSOPane.add(new JLabel(WareHouseUtil.getString("UWRMAReceiverItemPane.2GoToRMA")), "0,0");
		addSOPane.add(txtRMANumber, "1,0");
		addSOPane.add(btnAdd, "2,0");
		addPane.add(addSOPane, null);
		btnAdd.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				addAction();
			}
		});
		// The edit and remove buttons are registered with the table.
		table.setUpdateButton(btnEdit);
		table.setDeleteButton(btnRemove);

	}

	// Remove item
	void btnRemove_actionPerformed(ActionEvent e) {

		table.getTableModel().removeSelectedRows();
	}

	// Update item
	void btnEdit_actionPerformed(ActionEvent e) {

		// getSelectedRow returns -1 when nothing is selected, so there is no row to edit.
		if (table.getSelectedRow() < 0)
			return;
		// The selected row and this pane are handed to a separate update tab.
		RMAReceiverItemVO item = (RMAReceiverItemVO) table.getSelectedObject();
		(MainUI.getInstance()).showTab(new UpdateRMAReceiverItemUI(item, this));
	}

	/**
	 * Button text is the same "go to RMA" label with its trailing colon removed.
	 */
	BB2UIButton btnAdd = new BB2UIButton(StringUtil.removeLastColon(WareHouseUtil.getString("UWRMAReceiverItemPane.2GoToRMA")), null);
	DisplayTextField txtRMANumber = new DisplayTextField();

	private void addAction() {

		// The && chain stops at the first pane whose beforeLeave returns false, so nothing is
		// saved when any pane rejects its input. Each pane that runs writes its fields into the
		// shared vo before the save below.
		if (overViewPane.beforeLeave() && generalPane.beforeLeave() && beforeLeave() && desPane.beforeLeave()) {
			try {
				// The edited receiver is written to the server before the receiving result is
				// looked up by its RMA number.
				WarehouseServerActionManager.getInstance().updateRMAReceiver(vo);
				// 1 load rma receiving from server
				ReceivingResult result = WarehouseServerActionManager.getInstance().getRmaReceivingResult(vo.getRmaNumber());
				// A null result shows a no-data message and leaves the current window open.
				if (result != null) {
					// 2 show result
					RmaReceiveUI ui = new RmaReceiveUI();
					ui.setVO(result);
					ui.setReceiverNumber(vo.getReceiverNumber());
					MainUI.getInstance().showTab(ui);
					// Once the receiving tab is shown, the window holding this pane is closed. An
					// UpdateUI is first flagged as closing normally.
					ClientUI updateUi = ClientUtil.getClientUIForComponent(this);
					if (updateUi != null) {
						if (updateUi instanceof UpdateUI) {
							((UpdateUI) updateUi).setNormalClose(true);
						}
						updateUi.dispose();
					}
				} else {
					CommonUI.showNoData(this);
				}
			} catch (ServerActionException e) {
				// A server failure is reported, and the window stays open with its edits.
				ClientUtil.showException(this, e);
			}
		}
	}

	public void afterActive() {
	}

	public boolean beforeFinish() {

		return true;
	}

	public String getDescription() {

		return WareHouseUtil.getString("UWReceiverItemPane.Description", vo.getReceiverNumber());
	}

	public String getTitle() {

		return WareHouseUtil.getString("UWReceiverItemPane.ReturnText");
	}

	public void doHelp() {
	}

	public boolean isCancelable() {

		return true;
	}

	public boolean isFinishable() {

		return true;
	}

	/**
	 * Input in the totals pane is validated before anything is copied. On failure it returns false
	 * with the VO unchanged.
	 */
	public boolean beforeLeave() {

		ClientUtil.trimWindowTextFields(this);
		if (vo != null) {
			if (!numberPane.checkInput())
				return false;
			vo.setCmFreight(numberPane.getFreight());
			vo.setCmSub(numberPane.getSubTotal());
			vo.setCmTax(numberPane.getTax());
			// The VO's item list is replaced with the table's current rows, so edits and removals
			// made here are carried over.
			vo.setItems(table.getAllObject());
			if (agent != null) {
				agent.setArFreight(numberPane.getFreight());
				agent.setArNet(numberPane.getSubTotal());
				agent.setArTax(numberPane.getTax());
			}
		}
		return true;
	}
}
