/*
 * Shows the items of a payment run as a tree table grouped by vendor. setVO turns a set of run
 * items into one folder row per vendor, holding that vendor's item rows and a per-vendor total
 * row, plus a grand-total row at the top level. The listener added in the constructor keeps those
 * totals in step when a to-be-paid amount is edited, and copies a wire number typed on a vendor
 * row down to that vendor's items. isCellEditable and prepareRenderer share one row test to decide
 * which rows may be edited in columns 8, 9 and 10, and outline those cells in red. The listener
 * relies on allTotalNode, so setVO must run before any amount is edited.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.common.AccountPayableCheckRunItemVO;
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

import twaver.Element;
import twaver.TDataBox;

public class APSetupWirePaymentTree extends HyperTTreeTable {
	private String TOTAL_STRING = AccountingUtil
			.getString("ARPrepaymentWiretransferListUI.Total");
	private String ID_STRING = AccountingUtil
			.getString("ARPrepaymentWiretransferListUI.ID");

	/**
	 * Grand totals summed over every item in setVO, which copies them into the top-level total
	 * row; inside setVO's loop the field apTotal is hidden by a local of the same name.
	 */
	private BigDecimal apTotal ;

	private BigDecimal paidToDate = BigDecimal.ZERO ;

	private BigDecimal due;

	private BigDecimal vendorTotal ;

	private BigDecimal checkTotal;

	/**
	 * Top-level grand-total row built by setVO. The listener adjusts its bb2.toBePaid on every
	 * item amount edit, so it is null until setVO has run.
	 */
	private AccountPayableCheckRunItemVOAddNode allTotalNode = null;

	/**
	 * Wire numbers typed on rows without an AP number. Each edit adds the new value and removes
	 * one copy of the value it replaced.
	 */
	private Vector<String> oldWireNum = new Vector<String>();
	
	/**
	 * Picks the column layout XML, and whether setVO fills vendorTotal and status on the folder,
	 * total and grand-total rows.
	 */
	private boolean isAP ;
	
	public APSetupWirePaymentTree(TDataBox box,boolean isAP) {
		super(box);
		this.isAP=isAP;
		setElementClass(AccountPayableCheckRunItemVOAddNode.class);
		// The same node class gets the payment layout when isAP is true and the prepayment layout
		// otherwise.
		if(isAP)
			registerElementClassXML(AccountPayableCheckRunItemVOAddNode.class,
				"/com/obriren/bb2/gui/conf/resource/APAddWireTransferMakePayment.xml");
		else
			registerElementClassXML(AccountPayableCheckRunItemVOAddNode.class,
				"/com/obriren/bb2/gui/conf/resource/APAddWireTransferMakePrepayment.xml");
		getColumnByName("table.column.tree").setDisplayName(
				AccountingUtil.getString("APSetupWirePaymentTreeUI.CheckRunTree"));
		initExtendColumn();
		
		getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
			
			public void propertyChange(PropertyChangeEvent evt) {
				AccountPayableCheckRunItemVOAddNode node = (AccountPayableCheckRunItemVOAddNode) evt.getSource();
				if (evt.getPropertyName().equalsIgnoreCase("CP:bb2.checkNumber")) {
					// Edits on item rows stop here; only a row without an AP number passes its
					// wire number down.
					if (!ClientUtil.isNullObject(node.getApNumber())) return;
					// a wire number entered on a vendor node is copied to all its AP items
					oldWireNum.add((String)evt.getNewValue());
					for (Object o:node.getChildren()) {
						AccountPayableCheckRunItemVOAddNode child =(AccountPayableCheckRunItemVOAddNode)o;
						// Only children carrying an AP number receive the value, which skips the
						// vendor's total row.
						if (!ClientUtil.isNullObject(child.getClientProperty("bb2.pk.apNumber"))) {
							child.putClientProperty("bb2.checkNumber", evt.getNewValue());
						}
					}
					if (oldWireNum.contains(evt.getOldValue())) {
						oldWireNum.remove(evt.getOldValue());
					}
				}else if (evt.getPropertyName().equalsIgnoreCase("CP:bb2.toBePaid")) {
					// Only item rows are checked and rolled into the totals.
					if (!ClientUtil.isNullObject(node.getApNumber())) {
						AccountPayableCheckRunItemVOAddNode parent = (AccountPayableCheckRunItemVOAddNode)node.getParent();
						BigDecimal singleTotal = null;
						String apNumber = (String) node.getClientProperty("bb2.pk.apNumber");
						BigDecimal due = (BigDecimal) node.getClientProperty("bb2.due");
						// APP is tested before AP because every APP number also starts with AP and
						// would otherwise take the AP branch.
						if (apNumber.toUpperCase().startsWith("APP")) {
							// Paying more than is due goes through only if the user presses OK;
							// any other answer resets the amount to the due value.
							if ((((BigDecimal)evt.getNewValue()).compareTo(due) > 0)&&
									(JOptionPane.showConfirmDialog(APSetupWirePaymentTree.this, AccountingUtil.getString("ARPrepaymentWiretransferListUI.Totalpaidishigherthantotaldue")) != JOptionPane.OK_OPTION)) {
								node.putClientProperty("bb2.toBePaid", due);
							}
						}else if (apNumber.toUpperCase().startsWith("AP")) {
							if ((((BigDecimal)evt.getNewValue()).compareTo(due) > 0)&&
									(JOptionPane.showConfirmDialog(APSetupWirePaymentTree.this, AccountingUtil.getString("ARPrepaymentWiretransferListUI.TotalpaidishigherthanAPPaymenttotal")) != JOptionPane.OK_OPTION)) {
								node.putClientProperty("bb2.toBePaid", due);
							}
						}else if (apNumber.toUpperCase().startsWith("DM")) {
							// Debit memo amounts must not be positive: a positive entry is
							// reported and reset to the due value. A value below due, further from
							// zero (e.g. -80 against a due of -50), also asks for confirmation.
							if ((((BigDecimal)evt.getNewValue()).compareTo(BigDecimal.ZERO) > 0)) {
								CommonUI.showMessage(APSetupWirePaymentTree.this, AccountingUtil.getString("APMakePaymentCheckRunTree.Paymentshouldbenegative"));
								node.putClientProperty("bb2.toBePaid", due);
							}
							if ((((BigDecimal)evt.getNewValue()).compareTo(due) < 0) && 
								(JOptionPane.showConfirmDialog(APSetupWirePaymentTree.this, AccountingUtil.getString("ARPrepaymentWiretransferListUI.TotalpaidishigherthanAPPaymenttotal")) != JOptionPane.OK_OPTION)) {
								node.putClientProperty("bb2.toBePaid", due);
							}
						}
						// The vendor's total row is the sibling without an AP number. Its amount
						// moves by the difference of this edit: with a total of 300 and an item
						// going from 100 to 150, it becomes 300 - 100 + 150 = 350.
						for (Object o:parent.getChildren()) {
							AccountPayableCheckRunItemVOAddNode subNode = (AccountPayableCheckRunItemVOAddNode)o;
							if (ClientUtil.isNullObject(subNode.getClientProperty("bb2.pk.apNumber"))) {
								singleTotal = (BigDecimal) subNode.getClientProperty("bb2.toBePaid");
								singleTotal = singleTotal.subtract((BigDecimal)evt.getOldValue());
								singleTotal = singleTotal.add((BigDecimal)evt.getNewValue());
								subNode.putClientProperty("bb2.toBePaid", singleTotal);
								break;
							}
						}
						// The grand total moves by the same difference, which needs allTotalNode
						// from setVO.
						BigDecimal allTotal = (BigDecimal) allTotalNode.getClientProperty("bb2.toBePaid");
						allTotal = allTotal.subtract((BigDecimal)evt.getOldValue());
						allTotal = allTotal.add((BigDecimal)evt.getNewValue());
						allTotalNode.putClientProperty("bb2.toBePaid", allTotal);
					}
				}
			}
		});
	}

	/**
	 * Rebuilds the whole tree, so the grand-total fields are reset and the box is cleared first,
	 * and repeated calls don't add to earlier totals. Every element of set is cast to
	 * AccountPayableCheckRunItemVO and its amounts are added straight into the sums, so they must
	 * not be null.
	 */
	public void setVO(Set set) {
		checkTotal = BigDecimal.ZERO;
		vendorTotal = BigDecimal.ZERO;
		this.apTotal = BigDecimal.ZERO ;
		paidToDate = BigDecimal.ZERO ;
		due = BigDecimal.ZERO ;
		getDataBox().clear();
		Iterator it = set.iterator();
		HashMap<String, AccountPayableCheckRunItemVOAddNode> parentMap = new HashMap<String, AccountPayableCheckRunItemVOAddNode>();
		HashMap<String, AccountPayableCheckRunItemVO> totalMap = new HashMap<String, AccountPayableCheckRunItemVO>();
		AccountPayableCheckRunItemVOAddNode newParent = null ;
		while (it.hasNext()) {
			AccountPayableCheckRunItemVO item = (AccountPayableCheckRunItemVO) it.next();
			apTotal = apTotal.add(item.getApTotal());
			paidToDate = paidToDate.add(item.getPaid());
			due = due.add(item.getDue());
			checkTotal = checkTotal.add(item.getToBePaid());
			vendorTotal = vendorTotal.add(item.getVendorTotal());
			String id = item.getVendorId();
			// The first item of a vendor creates its folder row and a zeroed total VO; later items
			// with the same id reuse both.
			if (!parentMap.keySet().contains(id)) {
				AccountPayableCheckRunItemVO newVO = new AccountPayableCheckRunItemVO();
				// The folder row's null amounts are how isCellEditable and prepareRenderer
				// recognise it: no amount and no AP number makes column 8 editable there.
				newVO.setToBePaid(null);
				newVO.setDue(null);
				newVO.setPaid(null);
				newVO.setApTotal(null);
				if(isAP){
					newVO.setVendorTotal(null);
					newVO.setStatus("");
				}
				newParent = new AccountPayableCheckRunItemVOAddNode(newVO);
				newParent.putClientProperty("element.tree.icon", IconStore.FOLDER_ICON);
				newParent.setName(ID_STRING+id);
				box.addElement(newParent);
				parentMap.put(id,newParent );
				
				AccountPayableCheckRunItemVO newTotalVO = new AccountPayableCheckRunItemVO();
				newTotalVO.setMemo(null);
				if(isAP){
					newTotalVO.setVendorTotal(BigDecimal.ZERO);
					newTotalVO.setStatus("");
				}
				newTotalVO.setToBePaid(BigDecimal.ZERO);
				newTotalVO.setDue(BigDecimal.ZERO);
				newTotalVO.setPaid(BigDecimal.ZERO);
				newTotalVO.setApTotal(BigDecimal.ZERO);
				totalMap.put(id, newTotalVO);
			}
			AccountPayableCheckRunItemVO totalItem  = totalMap.get(id);
			// This local shadows the field until the end of the loop body; the grand-total sum
			// earlier in the loop still adds into the field.
			BigDecimal apTotal = totalItem.getApTotal().add(item.getApTotal());
			totalItem.setApTotal(apTotal);
			totalItem.setPaid(totalItem.getPaid().add(item.getPaid()));
			totalItem.setDue(totalItem.getDue().add(item.getDue()));
			totalItem.setToBePaid(totalItem.getToBePaid().add(item.getToBePaid()));
			if(isAP){
				totalItem.setVendorTotal(totalItem.getVendorTotal().add(item.getVendorTotal()));
			}
			totalMap.put(id, totalItem);

			AccountPayableCheckRunItemVOAddNode element = new AccountPayableCheckRunItemVOAddNode(item);
			// Each item row hangs under its vendor's folder row.
			element.setParent(parentMap.get(id));
			box.addElement(element);
		}
		// Total rows are created only after every item has been summed, one per vendor, in the
		// map's unspecified key order.
		Set tatalSet = totalMap.keySet();
		Iterator tit = tatalSet.iterator();
		while(tit.hasNext())
		{
			String cn = (String) tit.next();
			AccountPayableCheckRunItemVO totalSingle = totalMap.get(cn);
			AccountPayableCheckRunItemVOAddNode singleTotal = new AccountPayableCheckRunItemVOAddNode(totalSingle);
			singleTotal.setName(cn+" "+TOTAL_STRING);
			singleTotal.putClientProperty("element.tree.icon", IconStore.TOTAL_ICON);
			singleTotal.setParent(parentMap.get(cn));
			box.addElement(singleTotal);
		}		
		AccountPayableCheckRunItemVO newTotalVO = new AccountPayableCheckRunItemVO();
		newTotalVO.setToBePaid(checkTotal);
		newTotalVO.setApTotal(apTotal);
		newTotalVO.setPaid(paidToDate);
		newTotalVO.setDue(due);
		if(isAP){
			newTotalVO.setVendorTotal(vendorTotal);
			newTotalVO.setStatus("");			
		}
		// Kept in allTotalNode for the listener's grand-total updates; it is added with no parent,
		// at the top level.
		allTotalNode = new AccountPayableCheckRunItemVOAddNode(newTotalVO);
		allTotalNode.setName(TOTAL_STRING);
		allTotalNode.putClientProperty("element.tree.icon", IconStore.TOTAL_ICON);
		box.addElement(allTotalNode);
		getTree().expandAll();
		getColumnByIndex(0).setPreferredWidth(150);
		packColumns();

	}

	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
		Component component = super.prepareRenderer(renderer, row, col);
		Element node = (Element) getElementByRowIndex(row);
		if (node == null) return component;
		Object checkTotal = node.getClientProperty("bb2.toBePaid");
		Object apNum = node.getClientProperty("bb2.pk.apNumber");
		if (col == 8) {
			if (ClientUtil.isNullObject(checkTotal)&&ClientUtil.isNullObject(apNum)) {
				if ((getColumnByIndex(col).isEditable() && isEditable() && (col != 0))) {
					((JComponent) component).setBorder(BorderFactory.createLineBorder(Color.RED));
				}
			}else{
				((JComponent) component).setBorder(BorderFactory.createEmptyBorder());
			}
		}
		if (col == 9 || col == 10) {
			if (!ClientUtil.isNullObject(checkTotal)&&!ClientUtil.isNullObject(apNum)) {
				if ((getColumnByIndex(col).isEditable() && isEditable() && (col != 0))) {
					((JComponent) component).setBorder(BorderFactory.createLineBorder(Color.RED));
				}
			}else{
				((JComponent) component).setBorder(BorderFactory.createEmptyBorder());
			}
		}
		return component;
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		boolean isEdit = super.isCellEditable(row, col);
		Element node = null;
		node = (Element) getElementByRowIndex(row);
		if(node == null){
			return false;
		}
		Object checkTotal = node.getClientProperty("bb2.toBePaid");
		Object apNum = node.getClientProperty("bb2.pk.apNumber");
		if (col == 8) {
			if (ClientUtil.isNullObject(checkTotal)&&ClientUtil.isNullObject(apNum)) {
				if ((getColumnByIndex(col).isEditable() && isEditable() && (col != 0))) {
					return true;
				}
			}else{
				return false;
			}
		}
		if (col == 9 || col == 10) {
			if (!ClientUtil.isNullObject(checkTotal)&&!ClientUtil.isNullObject(apNum)) {
				if ((getColumnByIndex(col).isEditable() && isEditable() && (col != 0))) {
					return true;
				}
			}else{
				return false;
			}
		}
		return isEdit;
	}

	/**
	 * Returns the field itself, so callers see, and can change, the vector the listener keeps.
	 */
	public Vector<String> getOldWireNum() {
		return oldWireNum;
	}
}
