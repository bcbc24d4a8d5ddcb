/*
 * Lets the user edit the item lines of a purchase order in a table, with totals shown below it and
 * two add panels underneath. The constructor loads the order's totals and items, and then init()
 * wires the listeners, the add panels and the layout. Lines added through the part panel open an
 * edit tab, while lines from the bill-of-materials panel go straight into the table. beforeLeave()
 * checks the totals pane, copies freight and every table row back into the order, and may block
 * leaving.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.base.QtyAndQty;
import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.AddBomItemPane;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractPOSOItemAddPane;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DefaultUIUpdateItemPane;
import com.obriren.bb2.gui.swing.ItemTotalObject;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.TotalCalculate;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import twaver.TWaverUtil;

public class UWPurchaseOrderItemPane extends DefaultUIUpdateItemPane {
	JPanel mainPane = new JPanel();
	JPanel addPane = new JPanel(new TableLayoutEx(new double[] {-1, -2}, new double[] {-2}, 10, 0));
	JTabbedPane tab = new JTabbedPane();
	JPanel tablePane = new JPanel();
	JScrollPane scroll = new JScrollPane();
	/**
	 * Holds every item line of the order, and each row's user object is a PurchaseOrderItemVO; the
	 * buttons, the add panels and beforeLeave all read from or write to this table.
	 */
	PurchaseOrderItemsTable table = new PurchaseOrderItemsTable(PurchaseOrderItemsTable.NORMAL, true);
	AbstractPOSOItemAddPane addPartItem = null;
	JPanel addBomItem = null;
	PurchaseOrderVO vo = null;
	JPanel southPane = new JPanel();
	JButton btnEdit = new BB2UIButton(IconStore.UPDATE_ICON);
	JButton btnRemove = new BB2UIButton(IconStore.DELETE_ICON);
	BB2UIButton btnTimeChange = new BB2UIButton(PurchasingUtil
			.getString("UWPurchaseOrderItemPane.ChangeAllItemShipDate"));
	JPanel operationPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
	TotalNumbersPane numberPane = new TotalNumbersPane(true, true);
	String title = PurchasingUtil.getString("UWPurchaseOrderItemPane.Title");
	String descriptionKey = PurchasingUtil.getString("UWPurchaseOrderItemPane.Desc");
	/**
	 * Passed to the part add panel as given and to the bill-of-materials panel negated, and also
	 * passed to the edit UI opened for a newly added part.
	 */
	boolean isPO;
	/**
	 * Re-entrancy guard for the table property listener, because its own setDiscount call would
	 * otherwise fire the listener again.
	 */
	boolean isUpdate = false;

	public UWPurchaseOrderItemPane(PurchaseOrderVO vo) {
		this(vo, true);
	}

	public UWPurchaseOrderItemPane(PurchaseOrderVO vo, boolean isPO) {
		this.vo = vo;
		this.isPO = isPO;
		// The totals pane and the table are filled here, before init() adds the property listener,
		// so loading the stored items does not pass through that listener.
		if (vo != null) {
			numberPane.setSubTotal(vo.getSubTotal().toString());
			numberPane.setDiscount(vo.getTotalDiscount().toString());
			numberPane.setTax(vo.getTotalTax().toString());
			numberPane.setFreight(vo.getTotalFreight().toString());
			numberPane.setGrantTotal(vo.getGrantTotal().toString());

			if (vo.getPurchaseOrderItem() != null) {
				table.installTableData(vo.getPurchaseOrderItem());
			}
		}
		init();
		addPartItem.setOrderDate(vo.getPoDate());
	}

	private void init() {
		setLayout(new BorderLayout());
		mainPane.setLayout(new BorderLayout());
		tablePane.setLayout(new BorderLayout(0, 2));
		southPane.setLayout(new BorderLayout(5, 0));
		btnEdit.setText(PurchasingUtil.getString("UWPurchaseOrderItemPane.Edit"));
		btnEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnEdit_actionPerformed(e);
			}

		});
		btnRemove.setText(PurchasingUtil.getString("UWPurchaseOrderItemPane.Remove"));
		btnTimeChange.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnTimeChange_actionPerformed(e);
			}

		});
		btnRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnRemove_actionPerformed(e);
			}

		});
		add(mainPane, BorderLayout.CENTER);

		// Reacts to edits of the composite quantity and discount/tax cells; the local vo here is
		// the edited item and hides the order field of the same name.
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// ignore the changes this listener makes itself
				if (isUpdate) {
					return;
				}
				isUpdate = true;
				String name = TWaverUtil.getPropertyName(evt);
				BB2Node node = (BB2Node) evt.getSource();
				PurchaseOrderItemVO vo = (PurchaseOrderItemVO) node.getUserObject();
				// After an ordered-quantity edit, the item's PO unit quantity is set to match the
				// new ordered quantity.
				if (name.equals("bb2.Object:com.obriren.bb2.gui.base.QtyAndQty:quantityOrdered+quantityReceived")) {
					vo.setPoUnitQty(vo.getQuantityOrdered());
				}

				if (name.equals("bb2.Object:com.obriren.bb2.gui.base.QtyAndQty:discount+taxRate")) {
					QtyAndQty oldQQ = (QtyAndQty) evt.getOldValue();
					// The discount must be a number from 0 to 100; for example, 120 fails, a
					// message is shown, and the discount from the cell's old QtyAndQty value is
					// put back.
					if (!ClientUtil.isDoubleDigit(
							PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.Discount"),
							vo.getDiscount() + "", UWPurchaseOrderItemPane.this, false, true, BigDecimal.ZERO,
							new BigDecimal(100), false)) {

						ClientUtil.showMessage(UWPurchaseOrderItemPane.this,
								GeneralUtil.getString("DiscountTextField.Needtoinputdiscountnumber"));
						vo.setDiscount(oldQQ.getQty());
					}
				}
				isUpdate = false;
			}

		});
		add(addPane, BorderLayout.SOUTH);

		// The calculator is tied to the table and is not stored; it reads the costPerUnit and
		// quantityOrdered properties and pushes subtotal, discount, tax and grand total into the
		// totals pane. Freight is not set here, so it keeps the value loaded from the order or
		// entered by the user.
		new TotalCalculate(table, "PO") {
			public void doSetTotal(ItemTotalObject total) {
				numberPane.setSubTotal(total.getSubTotal().toString());
				numberPane.setDiscount(total.getDiscount().toString());
				numberPane.setGrantTotal(total.getGrandTotal().toString());
				numberPane.setTax(total.getTaxTotal().toString());
			}

			public String getPricePerUnitProperty() {
				return "costPerUnit";
			}

			public String getQuantityOrdered() {
				return "quantityOrdered";
			}

		};

		addPartItem = new AbstractPOSOItemAddPane(false, isPO) {
			public void operationAfterCheck() throws Exception {
				PurchaseOrderItemVO item = null;
				// The order number decides which server builds the new line: a manufacturing
				// purchase asks the manufacturing server for a tool item, and any other order asks
				// the purchasing server for a part item.
				if (!PurchasingUtil.isMfgPurchase(vo.getPurchaseOrderNumber())) {
					item = PurchasingServerActionManager.getInstance().initPurchaseOrderItemForPart(
							vo.getPurchaseOrderNumber(),
							table.getNextItemNumber("pk.purchaseOrderItemNumber", 3), getPartPK(),
							getQuantity());
				} else {
					item = ManServerActionManager.getInstance().initPurchaseOrderItemForTool(vo.getPurchaseOrderNumber(),
							table.getNextItemNumber("pk.purchaseOrderItemNumber", 3), getPartPK(),
							getQuantity());
				}

				if (item != null) {

					PurchaseOrderItemVO last = null;

					// A row to copy defaults from is taken only when ClientUtil.isNullObject holds
					// for the order's stored item set and the table already has rows; the last row
					// is used.
					if (ClientUtil.isNullObject(UWPurchaseOrderItemPane.this.vo.getPurchaseOrderItem())
							&& table.getRowCount() > 0) {
						last = (PurchaseOrderItemVO) table.getElementByRowIndex(table.getRowCount() - 1).getUserObject();
					}

					// default will get use the previous items
					if (!ClientUtil.isNullObject(getTax())) {
						item.setTaxRate(getTax());
					} else if (last != null) {
						item.setTaxRate(last.getTaxRate());
					}

					if (!ClientUtil.isNullObject(getDiscount())) {
						item.setDiscount(getDiscount());
					} else if (last != null) {
						item.setDiscount(last.getDiscount());
					}

					if (!ClientUtil.isNullObject(getShipVia())) {
						item.setShipVia(getShipVia());
					} else if (last != null) {
						item.setShipVia(last.getShipVia());
					}

					// Delay days must be set before the dates below, because the arrive date is
					// computed from them; for example, a required date plus 5 delay days gives an
					// arrive date 5 days later.
					if (!ClientUtil.isNullObject(getDelayDays())) {
						item.setDelayDays(getDelayDays().intValue());
					} else if (last != null) {
						item.setDelayDays(last.getDelayDays());
					}

					if (!ClientUtil.isNullObject(getShipDate())) {
						item.setDateRequired(getShipDate());
						item.setOriginal(getShipDate());
						item.setArriveDate(BB2Util.getDateAfter(item.getDateRequired(), item.getDelayDays()));
					} else if (last != null) {
						item.setDateRequired(last.getDateRequired());
						item.setOriginal(last.getOriginal());
						item.setArriveDate(BB2Util.getDateAfter(item.getDateRequired(), item.getDelayDays()));
					}

					// The new line is not put in the table here; it is handed to an edit tab that
					// receives this pane.
					UpdatePurchaseOrderItemUI editUI = new UpdatePurchaseOrderItemUI(item, vo.getCurrency(),
							UWPurchaseOrderItemPane.this, true, isPO);
					MainUI.getInstance().showTab(editUI);

				} else {
					CommonUI.showNoData(this);
				}
			}

		};

		// Unlike the part panel, each selected bill-of-materials part becomes a table row at once,
		// with no edit tab.
		addBomItem = new AddBomItemPane(this, !isPO) {
			public void operationAfterCheck() throws Exception {
				Map map = getSelectedItem();
				Iterator it = map.keySet().iterator();

				while (it.hasNext()) {
					PartPK pk = (PartPK) it.next();
					BigDecimal qty = (BigDecimal) map.get(pk);
					// Entries with no quantity or a quantity of zero or less are skipped, so a
					// part left at 0 adds nothing.
					if (qty == null || qty.floatValue() <= 0) {
						continue;
					}

					try {
						PurchaseOrderItemVO item = null;
						String poNumber = vo.getPurchaseOrderNumber();
						if (!PurchasingUtil.isMfgPurchase(poNumber)) {
							item = PurchasingServerActionManager.getInstance().initPurchaseOrderItemForPart(
									vo.getPurchaseOrderNumber(),
									table.getNextItemNumber("pk.purchaseOrderItemNumber", 3), pk,
									qty);
						} else {
							item = ManServerActionManager.getInstance().initPurchaseOrderItemForTool(
									vo.getPurchaseOrderNumber(),
									table.getNextItemNumber("pk.purchaseOrderItemNumber", 3), pk,
									qty);
						}

						if (item != null) {
							table.addElement(item);
						}
					} catch (ServerActionException ex) {
						ClientUtil.showException(ex);
					}
				}

			}

		};

		addPane.add(addPartItem, "0,0");
		addPane.add(addBomItem, "1,0");

		mainPane.add(tab, BorderLayout.CENTER);
		tab.add(tablePane, PurchasingUtil.getString("UWPurchaseOrderItemPane.Items"));
		tablePane.add(scroll, BorderLayout.CENTER);
		tablePane.add(southPane, BorderLayout.SOUTH);
		scroll.getViewport().add(table, null);

		operationPane.add(btnTimeChange, null);
		operationPane.add(btnEdit, null);
		operationPane.add(btnRemove, null);

		southPane.add(numberPane, BorderLayout.CENTER);
		southPane.add(operationPane, BorderLayout.EAST);

		// The table is given the edit and remove buttons.
		table.setUpdateButton(btnEdit);
		table.setDeleteButton(btnRemove);
		ClientUtil.setupWindow(this);
	}

	/**
	 * Removes the selected line unless it is still tied to other documents or goods.
	 */
	void btnRemove_actionPerformed(ActionEvent e) {
		PurchaseOrderItemVO item = (PurchaseOrderItemVO) table.getSelectedObject();

		// For a line with reference documents, every reference that ClientUtil finds linked to an
		// existing order adds its order number plus a space, as in "A B ". Any such number blocks
		// removal. If the check throws, the exception is shown and that reference is not listed.
		if (item.getRefDocTwoes() != null && item.getRefDocTwoes().size() != 0) {
			String relatedOrders = "";

			for (Iterator it = item.getRefDocTwoes().iterator(); it.hasNext();) {
				RefdocVO vo = (RefdocVO) it.next();

				boolean refDocExist = false;
				try {
					refDocExist = ClientUtil.isRefDocLinkedToExistOrder(vo);
				} catch (ServerActionException e1) {
					ClientUtil.showException(e1);
				}

				if (refDocExist) {
					relatedOrders = relatedOrders + vo.getTorderNumber() + " ";
				}
			}

			if (!relatedOrders.equalsIgnoreCase("")) {
				CommonUI.showWarning(this, PurchasingUtil.getString("UWPurchaseOrderItemPane.ItemLinkedCannotDelete",
						relatedOrders));
			} else {
				table.getTableModel().removeSelectedRows();
			}
		} else {
			// A line without references is blocked once its received quantity plus its SIT
			// quantity is above zero; for example, 0 received and 2 in SIT gives 2, so removal is
			// refused.
			if (item.getQuantityReceived().add(item.getSitQty()).compareTo(BigDecimal.ZERO) > 0) {
				CommonUI.showMessage(this, PurchasingUtil.getString("UWPurchaseOrderItemPane.POItemhasbeenreceivedorInSIT"));
			} else {
				table.getTableModel().removeSelectedRows();
			}
		}
	}

	void btnEdit_actionPerformed(ActionEvent e) {
		// A negative selected row means no selection, so a message is shown and no tab opens.
		if (table.getSelectedRow() < 0) {
			CommonUI.showMessage(this, PurchasingUtil.getString("UWPurchaseOrderItemPane.NoSelectedRow"));
			return;
		}

		PurchaseOrderItemVO item = (PurchaseOrderItemVO) table.getSelectedObject();
		// Opens the selected line in an edit tab, using the order's currency and this pane.
		MainUI.getInstance().showTab(
				new UpdatePurchaseOrderItemUI(item, vo.getCurrency(), this, false, false));
	}

	void btnTimeChange_actionPerformed(ActionEvent e) {
		// Every line in the table is given to the ship-date dialog together with the order, so one
		// change can reach every item.
		Set<PurchaseOrderItemVO> items = table.getAllObject();
		new TimeChangePane(vo, items, this).setVisible(true);
	}

	public void afterActive() {
	}

	/**
	 * The description is formatted from descriptionKey with the order number as its argument;
	 * setDescriptionKey replaces that key.
	 */
	public String getDescription() {
		return PurchasingUtil.getString(descriptionKey, vo.getPurchaseOrderNumber());
	}

	public void setDescriptionKey(String s) {
		descriptionKey = s;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String s) {
		title = s;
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
	 * Text fields are trimmed first so the checks see the values without surrounding spaces.
	 * Returning false keeps the user on this pane.
	 */
	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);
		if (vo != null) {
			if (!numberPane.checkInput()) {
				return false;
			}
			// Only freight is copied from the totals pane; the item set given to the order comes
			// from the current table rows.
			vo.setTotalFreight(numberPane.getFreight());
			vo.setPurchaseOrderItem(table.getAllObject());
			HashSet set = table.getAllObject();

			if (set != null) {
				for (Iterator iter = set.iterator(); iter.hasNext();) {
					PurchaseOrderItemVO item = (PurchaseOrderItemVO) iter.next();
					// When the NA-relation setting is on, any line whose part number is "NA" must
					// have at least one reference document; the first one without one shows a
					// message and stops the leave.
					if (PurchaseOrderItemActionManager.isUsePOOfNARel()) {
						if (item.getPartNumber().equals("NA")) {
							if (item.getRefDocTwoes().isEmpty()) {
								ClientUtil.showMessage(this,
										PurchasingUtil.getString("UpdatePurchaseOrderItemUI.POOfNARelation"));
								return false;
							}
						}
					}
				}
			}
		}
		return true;
	}
}
