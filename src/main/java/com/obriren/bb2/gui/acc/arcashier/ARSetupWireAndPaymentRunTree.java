/*
 * Shows a set of AR payment run items as a tree table grouped by customer id and keeps its totals
 * in step while the user edits. setVO builds one folder node per customer, puts each item and one
 * per-customer total node under it, and adds a grand total node at the top level. A data box
 * listener copies a payment number typed on a row without an AR number down to that row's children
 * that have one. When an item's paid amount changes, the listener checks it against the due amount
 * and shifts the customer total and the grand total by the difference. isCellEditable and
 * prepareRenderer apply the same tests, so the cells that can be edited are the ones outlined in
 * red.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.common.ARPaymentRunItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.swing.HyperTTreeTable;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.table.TableCellRenderer;

import twaver.TDataBox;

public class ARSetupWireAndPaymentRunTree extends HyperTTreeTable {

	/**
	 * Labels used for the total nodes and for the customer folder names built in setVO.
	 */
	private String TOTAL_STRING = AccountingUtil.getString("ARPrepaymentWiretransferListUI.Total");
	private String ID_STRING = AccountingUtil.getString("ARPrepaymentWiretransferListUI.ID");

	/**
	 * Payment numbers entered on rows without an AR number: each new value is added and the value
	 * it replaced is removed afterwards. Typing W1 and then changing it to W2 leaves only W2; if a
	 * number was entered twice, only its first occurrence is removed.
	 */
	private Vector<String> oldWireNum = new Vector<String>();

	/**
	 * Grand totals summed over every item in the last setVO call; they become the amounts of
	 * allTotalNode.
	 */
	private BigDecimal arTotal;
	private BigDecimal paidToDate;
	private BigDecimal due;
	private BigDecimal checkTotal;
	/**
	 * Top-level grand total node. It is null until setVO runs, and the paid listener reads it, so
	 * paid edits need setVO to have been called first.
	 */
	private ARPaymentRunItemVOAddNode allTotalNode = null;

	/**
	 * isAR picks the XML column layout and the tree column heading for receivables or prepayments;
	 * both use the same node class.
	 */
	public ARSetupWireAndPaymentRunTree(TDataBox box, boolean isAR) {
		super(box);
		setElementClass(ARPaymentRunItemVOAddNode.class);

		if (isAR) {
			registerElementClassXML(ARPaymentRunItemVOAddNode.class, "/com/obriren/bb2/gui/conf/resource/ARAddPaymentRunSingleSetupReceivable.xml");
			getColumnByName("table.column.tree").setDisplayName(AccountingUtil.getString("ARSetupWireAndPaymentRunTree.TreeColumnName"));
		} else {
			registerElementClassXML(ARPaymentRunItemVOAddNode.class, "/com/obriren/bb2/gui/conf/resource/ARAddPrepaymentRunSingleSetupReceivable.xml");
			getColumnByName("table.column.tree").setDisplayName(AccountingUtil.getString("ARPSetupWireAndPaymentRunTree.TreeColumnName"));
		}
		initExtendColumn();

		getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				ARPaymentRunItemVOAddNode node = (ARPaymentRunItemVOAddNode) evt.getSource();
				// Payment number edits are only propagated from rows without an AR number; on item
				// rows the listener returns at once, so the number stays on that row alone.
				if (evt.getPropertyName().equalsIgnoreCase("CP:bb2.paymentNumber")) {
					if (!ClientUtil.isNullObject(node.getArNumber())) {
						return;
					}

					// The new number is recorded before the children are updated, and the number
					// it replaced is dropped only after that.
					oldWireNum.add((String) evt.getNewValue());
					Iterator it = node.getChildren().iterator();
					while (it.hasNext()) {
						ARPaymentRunItemVOAddNode child = (ARPaymentRunItemVOAddNode) it.next();
						// Only children carrying an AR number receive the payment number; children
						// without one keep their value.
						if (!ClientUtil.isNullObject(child.getClientProperty("bb2.pk.arNumber"))) {
							child.putClientProperty("bb2.paymentNumber", evt.getNewValue());
						}
					}

					if (oldWireNum.contains(evt.getOldValue())) {
						oldWireNum.remove(evt.getOldValue());
					}
				} else if (evt.getPropertyName().equalsIgnoreCase("CP:bb2.paid")) {
					// Paid edits are handled only on rows with an AR number, and the prefix of
					// that number selects which check runs below.
					if (!ClientUtil.isNullObject(node.getArNumber())) {
						ARPaymentRunItemVOAddNode parent = (ARPaymentRunItemVOAddNode) node.getParent();
						BigDecimal singleTotal = null;

						// Only on Child Node
						String arNumber = (String) node.getClientProperty("bb2.pk.arNumber");
						BigDecimal due = (BigDecimal) node.getClientProperty("bb2.due");

						// For example, an invoice row with due 100 and a new paid of 120 asks for
						// confirmation; declining sets paid back to 100.
						if (arNumber.toUpperCase().startsWith("I")) {
							// Invoice
							if (((BigDecimal) evt.getNewValue()).compareTo(due) > 0) {
								if (JOptionPane.showConfirmDialog(ARSetupWireAndPaymentRunTree.this, AccountingUtil.getString("ARPrepaymentWiretransferListUI.TotalpaidishigherthanInvoicetotal")) != JOptionPane.OK_OPTION) {
									node.putClientProperty("bb2.paid", due);
								}
							}
						} else if (arNumber.toUpperCase().startsWith("CM")) {
							// Credit Note
							// Payment should be negative
							if (((BigDecimal) evt.getNewValue()).compareTo(BigDecimal.ZERO) > 0) {
								CommonUI.showMessage(ARSetupWireAndPaymentRunTree.this, AccountingUtil.getString("ARPrepaymentWiretransferListUI.Paymentshouldbenegative"));
								node.putClientProperty("bb2.paid", due);
							}
							// Paid should no greater than total due
							if (((BigDecimal) evt.getNewValue()).compareTo(due) < 0) {
								// Credit note amounts are negative, so a paid value below due is
								// larger in size: with due -50, a paid of -70 asks for
								// confirmation.
								if (JOptionPane.showConfirmDialog(ARSetupWireAndPaymentRunTree.this, AccountingUtil.getString("ARPrepaymentWiretransferListUI.TotalpaidishigherthanInvoicetotal")) != JOptionPane.OK_OPTION) {
									node.putClientProperty("bb2.paid", due);
								}
							}
						} else if (arNumber.toUpperCase().startsWith("ARP")) {
							// Prepayment
							if (((BigDecimal) evt.getNewValue()).compareTo(due) > 0) {
								if (JOptionPane.showConfirmDialog(ARSetupWireAndPaymentRunTree.this, AccountingUtil.getString("ARPrepaymentWiretransferListUI.Totalpaidishigherthantotaldue")) != JOptionPane.OK_OPTION) {
									node.putClientProperty("bb2.paid", due);
								}
							}
						}

						// On Parent Node
						Iterator it = parent.getChildren().iterator();
						while (it.hasNext()) {
							ARPaymentRunItemVOAddNode child = (ARPaymentRunItemVOAddNode) it.next();
							// The first sibling without an AR number is treated as the customer
							// total, and only that one is updated. Its paid moves by new minus
							// old; for example, 300 with an item going from 100 to 150 becomes 300
							// - 100 + 150 = 350.
							if (ClientUtil.isNullObject(child.getClientProperty("bb2.pk.arNumber"))) {
								singleTotal = (BigDecimal) child.getClientProperty("bb2.paid");
								singleTotal = singleTotal.subtract((BigDecimal) evt.getOldValue());
								singleTotal = singleTotal.add((BigDecimal) evt.getNewValue());
								child.putClientProperty("bb2.paid", singleTotal);
								break;
							}
						}

						// On Root Node
						BigDecimal allTotal = (BigDecimal) allTotalNode.getClientProperty("bb2.paid");
						allTotal = allTotal.subtract((BigDecimal) evt.getOldValue());
						allTotal = allTotal.add((BigDecimal) evt.getNewValue());
						allTotalNode.putClientProperty("bb2.paid", allTotal);
					}

				}

			}
		});
	}

	/**
	 * Rebuilds the whole tree from a set of ARPaymentRunItemVO, clearing the data box first; the
	 * four sums and allTotalNode are recomputed from zero on each call. For example, items for C1
	 * (arTotal 100), C1 (50) and C2 (70) give two folders, customer totals of 150 and 70, and a
	 * grand total of 220.
	 */
	public void setVO(Set set) {
		due = BigDecimal.ZERO;
		checkTotal = BigDecimal.ZERO;
		paidToDate = BigDecimal.ZERO;
		arTotal = BigDecimal.ZERO;

		getDataBox().clear();
		Iterator it = set.iterator();

		// parentMap finds a customer's folder node and totalMap holds its running total VO; both
		// are keyed by customer id.
		HashMap<String, ARPaymentRunItemVOAddNode> parentMap = new HashMap<String, ARPaymentRunItemVOAddNode>();
		HashMap<String, ARPaymentRunItemVO> totalMap = new HashMap<String, ARPaymentRunItemVO>();

		ARPaymentRunItemVOAddNode newParent = null;

		while (it.hasNext()) {
			ARPaymentRunItemVO item = (ARPaymentRunItemVO) it.next();

			arTotal = arTotal.add(item.getArTotal());
			paidToDate = paidToDate.add(item.getPaidToDate());
			due = due.add(item.getDue());
			checkTotal = checkTotal.add(item.getPaid());

			String id = item.getCustomerId();
			if (!parentMap.keySet().contains(id)) {
				// A customer's first item creates its folder with blank amounts, so paid is null
				// there; a null paid is one of the two conditions isCellEditable checks for the
				// payment number cell.
				ARPaymentRunItemVO newVO = new ARPaymentRunItemVO();
				newVO.setArTotal(null);
				newVO.setPaidToDate(null);
				newVO.setDue(null);
				newVO.setPaid(null);
				newVO.setPayDate(null);
				newVO.setStatus("");
				newParent = new ARPaymentRunItemVOAddNode(newVO);
				newParent.putClientProperty("element.tree.icon", IconStore.FOLDER_ICON);
				newParent.setName(ID_STRING + id);
				box.addElement(newParent);

				parentMap.put(id, newParent);

				// The per-customer total starts with due and paid at zero and no pay date, and
				// every item of that customer is added into it below.
				ARPaymentRunItemVO newTotalVO = new ARPaymentRunItemVO();
				newTotalVO.setMemo(null);
				newTotalVO.setDue(BigDecimal.ZERO);
				newTotalVO.setPaid(BigDecimal.ZERO);
				newTotalVO.setPayDate(null);
				newTotalVO.setStatus("");
				totalMap.put(id, newTotalVO);
			}

			ARPaymentRunItemVO totalItem = totalMap.get(id);
			BigDecimal apTotal = ((BigDecimal) totalItem.getArTotal()).add(item.getArTotal());
			totalItem.setArTotal(apTotal);
			totalItem.setPaidToDate(((BigDecimal) totalItem.getPaidToDate()).add(item.getPaidToDate()));
			totalItem.setDue(((BigDecimal) totalItem.getDue()).add(item.getDue()));

			totalItem.setPaid(((BigDecimal) totalItem.getPaid()).add(item.getPaid()));

			totalMap.put(id, totalItem);

			ARPaymentRunItemVOAddNode element = new ARPaymentRunItemVOAddNode(item);
			element.setParent((ARPaymentRunItemVOAddNode) parentMap.get(id));
			box.addElement(element);
		}

		// Each customer's total node is created only after all items have been summed, and it is
		// parented to that customer's folder.
		Set tatalSet = totalMap.keySet();
		Iterator tit = tatalSet.iterator();
		while (tit.hasNext()) {
			String cn = (String) tit.next();
			ARPaymentRunItemVO totalSingle = (ARPaymentRunItemVO) totalMap.get(cn);
			ARPaymentRunItemVOAddNode singleTotal = new ARPaymentRunItemVOAddNode(totalSingle);
			singleTotal.setName(cn + " " + TOTAL_STRING);
			singleTotal.putClientProperty("element.tree.icon", IconStore.TOTAL_ICON);
			singleTotal.setParent((ARPaymentRunItemVOAddNode) parentMap.get(cn));
			box.addElement(singleTotal);
		}

		// The grand total node gets no parent, so it sits at the top level beside the folders.
		ARPaymentRunItemVO newTotalVO = new ARPaymentRunItemVO();
		newTotalVO.setPaidToDate(paidToDate);
		newTotalVO.setArTotal(arTotal);
		newTotalVO.setPaid(checkTotal);
		newTotalVO.setDue(due);
		newTotalVO.setPayDate(null);
		newTotalVO.setStatus("");

		allTotalNode = new ARPaymentRunItemVOAddNode(newTotalVO);

		allTotalNode.setName(TOTAL_STRING);
		allTotalNode.putClientProperty("element.tree.icon", IconStore.TOTAL_ICON);
		box.addElement(allTotalNode);

		// Rows are expanded and columns packed once the data is in place; the tree column first
		// gets a 150-pixel preferred width.
		getTree().expandAll();

		getColumnByIndex(0).setPreferredWidth(150);
		packColumns();
	}

	/**
	 * Outlines in red the cells that isCellEditable opens when the column and the table are
	 * editable. These are payment number cells with neither paid nor AR number, and paid and memo
	 * cells with both. Other cells in those columns get an empty border, because JTable reuses one
	 * renderer component across rows and a red border would otherwise carry over.
	 */
	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
		Component component = super.prepareRenderer(renderer, row, col);

		// Rows without an element are rendered unchanged.
		if (getElementByRowIndex(row) == null) {
			return component;
		}

		Object checkTotal = getElementByRowIndex(row).getClientProperty("bb2.paid");
		Object apNum = getElementByRowIndex(row).getClientProperty("bb2.pk.arNumber");

		if (col == getCheckNumCol()) {
			if (ClientUtil.isNullObject(checkTotal) && ClientUtil.isNullObject(apNum)) {
				if (getColumnByIndex(col).isEditable() && isEditable()) {
					if (col == 0) {
					} else {
						((JComponent) component).setBorder(BorderFactory.createLineBorder(Color.RED));
					}
				}
			} else {
				((JComponent) component).setBorder(BorderFactory.createEmptyBorder());
			}
		}

		if (col == getCheckTotalCol() || col == getMemoCol()) {
			if (ClientUtil.isNullObject(checkTotal) || ClientUtil.isNullObject(apNum)) {
				((JComponent) component).setBorder(BorderFactory.createEmptyBorder());
			} else {
				if (getColumnByIndex(col).isEditable() && isEditable()) {
					if (col == 0) {
					} else {
						((JComponent) component).setBorder(BorderFactory.createLineBorder(Color.RED));
					}
				}
			}
		}
		return component;
	}

	/**
	 * Decides editing for columns 7, 8 and 9 from the row's paid and AR number properties. Where
	 * the column or the table is not editable, and for every other column, the superclass result
	 * is returned.
	 */
	@Override
	public boolean isCellEditable(int row, int col) {

		boolean isEdit = super.isCellEditable(row, col);
		// A row without an element (the tree's root row, where the tree shows one) is never
		// editable; the first customer folder takes its payment number like the others.
		if (getElementByRowIndex(row) == null) {
			return false;
		}

		Object checkTotal = getElementByRowIndex(row).getClientProperty("bb2.paid");
		Object apNum = getElementByRowIndex(row).getClientProperty("bb2.pk.arNumber");

		if (col == getCheckNumCol()) {
			// Wire transfer number editable only when both paid and bb2.pk.arNumber ==null
			if (ClientUtil.isNullObject(checkTotal) && ClientUtil.isNullObject(apNum)) {
				if (getColumnByIndex(col).isEditable() && isEditable()) {
					if (col == 0) {
						return false;
					} else {
						return true;
					}
				}
			} else {
				return false;
			}
		}

		if (col == getCheckTotalCol() || col == getMemoCol()) {
			// paid and memo editable only when both paid and bb2.pk.arNumber !=null
			if (ClientUtil.isNullObject(checkTotal) || ClientUtil.isNullObject(apNum)) {
				return false;
			} else {
				if (getColumnByIndex(col).isEditable() && isEditable()) {
					if (col == 0) {
						return false;
					} else {
						return true;
					}
				}
			}
		}

		return isEdit;
	}

	/**
	 * Returns the live vector itself, so callers see later edits and any change they make affects
	 * this tree's record.
	 */
	public Vector<String> getOldWireNum() {
		return oldWireNum;
	}

	/**
	 * Fixed column indexes for payment number, paid and memo, compared directly with the col
	 * argument in the renderer and editing checks.
	 */
	private int getCheckNumCol() {
		return 7;
	}

	private int getCheckTotalCol() {
		return 8;
	}

	private int getMemoCol() {
		return 9;
	}

}
