/*
 * Items tab of the work order editor, wrapping a generic AbstractItemOperatePane around the
 * order's item list and a WorkOrderItemsTable. An anonymous subclass supplies the work-order
 * hooks: BOM tree picks ask the server to build a part or tool item with the next item number,
 * part editing opens a WOPartEditPane on the last selected row, and removal is refused while an
 * item's reference documents point to existing orders. One WOItemUpdateTotalPane is shared by the
 * operate pane and a TotalCalculate, which pushes running totals into it from the CostPerUnit and
 * Quantity properties. beforeLeave copies the freight value and item list back into the VO.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.AbstractBomEditUI;
import com.obriren.bb2.gui.swing.AbstractItemOperatePane;
import com.obriren.bb2.gui.swing.AbstractPartEditUI;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DefaultUIUpdateItemPane;
import com.obriren.bb2.gui.swing.ItemTotalObject;
import com.obriren.bb2.gui.swing.TotalCalculate;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.math.BigDecimal;
import java.util.Iterator;

import javax.swing.JButton;

/**
 * 描述：订单项页
 * */
public class UWWorkOrderItemPane extends DefaultUIUpdateItemPane {
	WorkOrderVO vo = null;
	AbstractItemOperatePane mainPane;
	WorkOrderItemsTable table = null;
	JButton btnBatchUpdate = new BB2UIButton(WorkOrderUtil
			.getString("UWWorkOrderItemPane.BatchUpdate"));
	
	public UWWorkOrderItemPane(WorkOrderVO vo){
		this.vo = vo;
		table = new WorkOrderItemsTable(true, false);
		// Declared final so both anonymous classes below can capture it; both getTotalPane and
		// doSetTotal update this single instance.
		final WOItemUpdateTotalPane totalPane = new WOItemUpdateTotalPane();
		mainPane = new AbstractItemOperatePane(vo, vo
				.getWorkOrderItem(), table, true, true) {
			@Override
			public AbstractBomEditUI getBomEditUI() {
				return new AbstractBomEditUI() {
					@Override
					public Object getSinalItemFromTree(Object o, PartPK pk,
							BigDecimal qty) {
						WorkOrderVO vo = (WorkOrderVO) o;
						WorkOrderItemVO item = null;
						try {
							// isTool selects whether the server builds a part item or a tool item;
							// both get the work order number and the next item number.
							if (!isTool()) {
								item = WorkOrderServerActionManager.getInstance()
										.initWorkOrderItemForPart(
												vo.getWorkOrderNumber(),
												getNextItemNumber(), pk, qty);
							} else {
								item = WorkOrderServerActionManager.getInstance()
										.initWorkOrderItemForTool(
												vo.getWorkOrderNumber(),
												getNextItemNumber(), pk, qty);
							}
						} catch (ServerActionException e) {
							// On a server failure the error is shown and null is returned, so no
							// item is produced for that pick.
							ClientUtil.showException(UWWorkOrderItemPane.this, e);
						}
						return item;
					}
				};
			}
			
			@Override
			public AbstractPartEditUI getPartItemEditUI() {
				// The VO's item list is refreshed from the operate pane before the edit pane
				// opens, which is then bound to the last selected table element.
				vo.setWorkOrderItem(UWWorkOrderItemPane.this.mainPane.getItems());
				WOPartEditPane editUI  = new WOPartEditPane(
						UWWorkOrderItemPane.this , UWWorkOrderItemPane.this.table.getDataBox().getSelectionModel().lastElement());
				return  editUI;
			}
			
			@Override
			public javax.swing.JPanel getTotalPane(Object vo) {
				totalPane.setDate(vo);
				return totalPane;
			}
			
			@Override
			public String getNextItemNumber() {
				// The next number is derived by the table from the pk.workOrderItemNumber property
				// of the existing rows.
				return getTable().getNextItemNumber(
						"pk.workOrderItemNumber", 3);
			}
			
			/**
			 * 判断是否存在被引用的订单，若存在则不能允许删除
			 * 
			 * */
			@Override
			protected void doItemRemove() {
				// An item with no reference documents, whether the list is null or empty, is
				// removed at once without any server check.
				if ((((WorkOrderItemVO) UWWorkOrderItemPane.this.table.getSelectedObject())
						.getRefDocTwoes() == null)
						|| (((WorkOrderItemVO) UWWorkOrderItemPane.this.table.getSelectedObject())
								.getRefDocTwoes().size() == 0)) {
					UWWorkOrderItemPane.this.table.getTableModel().removeSelectedRows();
					return;
				}

				String relatedOrders = "";

				RefdocVO vo = null;
				// Each reference document is checked with the server; a check that throws is
				// reported and that document is treated as not linked.
				for (Iterator it = ((WorkOrderItemVO) UWWorkOrderItemPane.this.table.getSelectedObject())
						.getRefDocTwoes().iterator(); it.hasNext();) {
					vo = (RefdocVO) it.next();

					boolean refDocExist = false;

					try {
						refDocExist = ClientUtil.isRefDocLinkedToExistOrder(vo);
					} catch (ServerActionException e1) {
						ClientUtil.showException(e1);
					}

					if (refDocExist) {
						// Linked order numbers are collected with a trailing space each, e.g. two
						// linked documents give "A B " for the warning text.
						relatedOrders += vo.getTorderNumber() + " ";
					}
				}

				// Any linked order cancels the removal and shows the warning listing them; the row
				// stays in the table.
				if (!relatedOrders.equalsIgnoreCase("")) {
					CommonUI
							.showWarning(UWWorkOrderItemPane.this,
									PurchasingUtil
											.getString(
													"UWPurchaseOrderItemPane.ItemLinkedCannotDelete",
													relatedOrders));
					return;
				}

				// Reached only when no reference document is linked to an existing order.
				UWWorkOrderItemPane.this.table.getTableModel().removeSelectedRows();
			};

		};
		this.setLayout(new java.awt.BorderLayout());
		mainPane.getBatchUpdatePane().add(btnBatchUpdate);
		btnBatchUpdate.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				btnBatchUpdate_actionPerformed();
			}
		});
		this.add(mainPane);
		
		// The calculator is not kept in a field; its overrides tell it which properties hold unit
		// cost and quantity and send each computed total to the shared total pane.
		TotalCalculate calculate = new TotalCalculate(table , "WO"){
			@Override
			public void doSetTotal(ItemTotalObject total) {
				totalPane.setDynamicDate(total);
			}
			
			@Override
			public String getPricePerUnitProperty() {
				return "CostPerUnit";
			}
			
			@Override
			public String getQuantityOrdered() {
				return "Quantity";
			}
		};
	}

	/**
	 * Opens the batch ship-date dialog with this pane passed in.
	 */
	private void btnBatchUpdate_actionPerformed() {
		new BatchUpdateWOShipDateDialog(this).setVisible(true);
	}

	
	
	@Override
	public void afterActive() {
	}

	@Override
	public void doHelp() {
	}

	@Override
	public boolean isCancelable() {
		return true;
	}

	@Override
	public boolean isFinishable() {
		return true;
	}

	@Override
	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);
		if (vo != null) {
			// Freight comes from the total pane, cast to WOItemUpdateTotalPane, and is stored
			// before the item list is replaced from the operate pane.
			vo.setTotalFreight(((WOItemUpdateTotalPane) mainPane
					.getTotalPane()).getFreightValue());
			vo.setWorkOrderItem(mainPane.getItems());
		}
		return true;
	}
}
