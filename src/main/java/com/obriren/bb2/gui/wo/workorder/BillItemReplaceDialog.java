/*
 * Modal dialog for picking replacement parts for one bill item and giving each a replacement
 * quantity, while keeping the total under the item's original quantity. The constructor loads the
 * candidate rows into the table, then checks and fills the rows named in an incoming
 * "number,type,ratio,qty;..." string, then sets every other row's qty to zero. The table's
 * listener checks each row edit and keeps the total field current. The shared isUpdate flag stops
 * the code's own property writes from re-entering that listener. Callers read isCanceld and
 * getSelectItemsToString to learn the outcome.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.BillItemOnHandWithPartInfoResult;
import com.obriren.bb2.common.BillItemReplacementVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.TWaverUtil;

public class BillItemReplaceDialog extends JDialog {
	
	private BillItemReplaceTable table = new BillItemReplaceTable();
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,Cancel");
	/**
	 * Incoming selection string as given to the constructor; it is parsed there by
	 * setDefaultValue.
	 */
	private String replace = null;
	/**
	 * Stays true unless the OK button is pressed, so closing the dialog any other way reads as
	 * cancelled.
	 */
	private boolean canceld = true;
	private JTextField txtOriginalPart = new DisplayTextField();
	private JTextField txtOriginalQty = new DisplayTextField();
	private JTextField txtReplaceQtyAll = new DisplayTextField();
	private JPanel generalPane = new JPanel(new TableLayout());
	private JPanel mainPane = new JPanel(new BorderLayout());
	/**
	 * Candidate replacements; the code reads each row's user object back as a
	 * BillItemReplacementVO.
	 */
	private HashSet<BillItemReplacementVO> allVOSet = null;
	/**
	 * Upper bound for the summed replacement quantity, taken from the bill item node's part
	 * quantity.
	 */
	private BigDecimal originalQty;
	/**
	 * Raised while code writes row properties so the table listener ignores those writes; the
	 * listener also raises it while it reverts an edit.
	 */
	private boolean isUpdate = false;
	
	public BillItemReplaceDialog(Component parent, BB2Node node, HashSet<BillItemReplacementVO> allVOSet, String replace) {
		super(ClientUtil.getWindowForComponent(parent));
		BillItemOnHandWithPartInfoResult result = (BillItemOnHandWithPartInfoResult)node.getUserObject();
		originalQty = result.getPartQuantity();
		setModal(true);
		setTitle(WorkOrderUtil.getString("BillItemReplaceDialog.SelectReplacements"));
		setSize(400, 400);
		setLayout(new BorderLayout());
		add(mainPane);
		mainPane.add(generalPane, BorderLayout.NORTH);
		generalPane.add(new JLabel(WorkOrderUtil.getString("BillItemReplaceDialog.OriginialPart")));
		generalPane.add(txtOriginalPart);
		generalPane.add(new JLabel(WorkOrderUtil.getString("BillItemReplaceDialog.OriginialQty")));
		generalPane.add(txtOriginalQty);
		generalPane.add(new JLabel(WorkOrderUtil.getString("BillItemReplaceDialog.ReplacementQty")));
		generalPane.add(txtReplaceQtyAll);
		mainPane.add(new JScrollPane(table));
		mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		add(buttonPane, BorderLayout.SOUTH);
		this.allVOSet = allVOSet;
		this.replace = replace;
		isUpdate = true;
		// Rows must be loaded before setDefaultValue can match the incoming entries against them.
		table.installTableData(this.allVOSet);
		setDefaultValue(replace);
		//rows without a replacement value start at zero
		putInitReplaceValue();
		isUpdate = false;
		txtOriginalPart.setText(result.getPartPk().getPartNumber()+","+result.getPartPk().getPartType());
		txtOriginalQty.setText(ClientUtil.getNumberString(originalQty));
		// The starting total already counts the rows checked from the incoming string.
		txtReplaceQtyAll.setText(ClientUtil.getNumberString(getTotalReplace()));
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// This is the only place the cancelled flag is cleared.
				canceld = false;
				dispose();
			}
			
		});
		
		ClientUtil.setupWindow(this);
	}
	
	/**
	 * Sums, over checked rows with a positive result, each row's qty divided by its ratio, rounded
	 * half up to four places. For example, qty 6 with ratio 2 counts 3.0000, while an unchecked
	 * row or a row with qty 0 adds nothing. A null qty counts as zero. Division runs before the
	 * check test, so a zero ratio on any row makes divide throw ArithmeticException.
	 */
	private BigDecimal getTotalReplace() {
		Iterator<BB2Node> it = table.getDataBox().getAllElementsReverse().iterator();
		BigDecimal total = BigDecimal.ZERO;
		while(it.hasNext()) {
			BB2Node node = it.next();
			Object qty = node.getClientProperty("qty");
			BigDecimal replaceQty = ClientUtil.getStringBigDeciaml(qty == null ? "0" : qty.toString());  //order qty * ratio.
			BillItemReplacementVO vo = (BillItemReplacementVO)node.getUserObject();
			//get real order qty
			replaceQty = replaceQty.divide(vo.getRatio(), 4 , BigDecimal.ROUND_HALF_UP);
		
			if( Boolean.TRUE.equals(node.getClientProperty("HyperElementTable.Select")) 
					&& replaceQty.compareTo(BigDecimal.ZERO) > 0) {
				total = total.add(replaceQty);
			}
		}
		return total;
	}
	
	/**
	 * Rows already given a qty by setDefaultValue keep it. Filling the rest means
	 * getSelectItemsToString can call toString on every checked row's qty.
	 */
	private void putInitReplaceValue() {
		isUpdate = true;
		Iterator<BB2Node> it = table.getDataBox().getAllElementsReverse().iterator();
		while(it.hasNext()) {
			BB2Node node = it.next();
			if(node.getClientProperty("qty") == null) {
				node.putClientProperty("qty", "0.000");
			}
		}
		isUpdate = false;
	}
	
	/**
	 * Checks each row named in the incoming string and copies in its quantity. A null or empty
	 * string leaves every row unchecked. Both exits lower isUpdate again.
	 */
	private void setDefaultValue(String replace) {
		isUpdate = true;
		if( replace == null || "".equals(replace)) {
			isUpdate = false;
			return ;
		}
		HashSet<ReplaceInfoData> infoDatas = this.getInfoDatas(replace);
		if(infoDatas != null && !infoDatas.isEmpty()) {
			Iterator<ReplaceInfoData> it = infoDatas.iterator();
			while(it.hasNext()) {
				ReplaceInfoData data = it.next();
			// An entry whose part is not among the rows selects nothing and is skipped.
			BB2Node node = lookUpNode(data);
				if(node == null) {
					continue;
				}
				node.putClientProperty("HyperElementTable.Select", true);
				node.putClientProperty("qty", data.getReplaceQty());
			}
		}
		isUpdate = false;
	}
	
	/**
	 * Matches on replacement part number and part type; the ratio in the entry is not compared.
	 * Null when no row matches.
	 */
	private BB2Node lookUpNode(ReplaceInfoData data) {
		BB2Node node = null;
		Iterator<BB2Node> it = table.getDataBox().getAllElements().iterator();
		while(it.hasNext()) {
			node = it.next();
			BillItemReplacementVO vo = (BillItemReplacementVO)node.getUserObject();
			// Example: the entry "P1,A,2,6" matches the row whose replacement part is P1 of type
			// A, even when that row's ratio is 3.
			if(vo.getReplacePartNumber().equals(data.partNumber) && vo.getReplacePartType().equals(data.getPartType())) {
				return node;
			}
		}
		return null;
	}
	
	/**
	 * Splits on ";" and keeps each piece that parses; a piece without exactly four fields is
	 * dropped without notice.
	 */
	private HashSet<ReplaceInfoData> getInfoDatas(String replace) {
		HashSet<ReplaceInfoData> infoDatas = new HashSet<ReplaceInfoData>();
		String[] strs = replace.split(";");
		if(strs != null) {
			for(int i=0;i<strs.length; i++ ) {
				ReplaceInfoData data = this.getInfoData(strs[i]);
				if(data != null) {
					infoDatas.add(data);
				}
			}
		}else {
			return infoDatas;
		}
		return infoDatas;
	}
	
	/**
	 * Accepts exactly four comma-separated fields, in the order number, type, ratio, qty; any
	 * other count gives null. For "P1,A,2,6" this yields part P1, type A, ratio 2, qty 6. The
	 * number and type are not trimmed, so spaces stay part of them.
	 */
	private ReplaceInfoData  getInfoData(String str) {
		ReplaceInfoData data = null;
		String[] ss = str.split(",");
		if(ss.length == 4) {
			String partNumber = ss[0];
			String partType   = ss[1];
			BigDecimal ratio = ClientUtil.getStringBigDeciaml(ss[2]);
			BigDecimal replaceQty = ClientUtil.getStringBigDeciaml(ss[3]);
			data = new ReplaceInfoData(partNumber, partType, ratio, replaceQty);
		}
		return data;
	}
	
	public boolean isCanceld() {
		return canceld;
	}
	
	/**
	 * Builds the same "number,type,ratio,qty" list joined by ";" that the constructor parses,
	 * from the checked rows, skipping those whose qty is zero or below, so the dialog can be
	 * reopened from its own output.
	 */
	public String getSelectItemsToString() {
		String returnText = "";
		Iterator<Element> it = table.getAllCheckedElements().iterator();
		while(it.hasNext()) {
			BB2Node node = (BB2Node)it.next();
			BillItemReplacementVO vo = (BillItemReplacementVO)node.getUserObject();
			// toString works whether the row holds the BigDecimal restored from the incoming
			// string or the "0.000" string written by putInitReplaceValue.
			BigDecimal replaceQty = ClientUtil.getStringBigDeciaml(node.getClientProperty("qty").toString());
			if(replaceQty.compareTo(BigDecimal.ZERO) <= 0) {
				continue;
			}
			// Empty text marks the first kept entry, so ";" goes only between entries, giving
			// "number,type,ratio,qty;number,type,ratio,qty".
			if("".equals(returnText)) {
				returnText = vo.getReplacePartNumber()+","+
						     vo.getReplacePartType()  +","+
						     ClientUtil.getNumberStringWithoutEndZero(vo.getRatio())   +","+
						     ClientUtil.getNumberStringWithoutEndZero(replaceQty);
			}else {
				returnText += ";" + vo.getReplacePartNumber()+","+
					     vo.getReplacePartType()  +","+
					     ClientUtil.getNumberStringWithoutEndZero(vo.getRatio())   +","+
					     ClientUtil.getNumberStringWithoutEndZero(replaceQty);
			}
			
		}
		return returnText;
	}
	
	/**
	 * Adds four columns after the attributes from getSelectableAttributes: replacement part
	 * number, type, ratio, and qty. Only qty is created with the editable flag, the BigDecimal
	 * type and a NumberRenderer.
	 */
	private class BillItemReplaceTable extends HyperElementTable{
		public BillItemReplaceTable() {
			super();
			ArrayList<ElementAttribute> att = getSelectableAttributes(true, false);
			String prefix = "bb2.";
			att.add(createClientProperty(prefix+ "replacePartNumber", WorkOrderUtil.getString("BillItemReplaceDialog.ReplacePartNumber")));
			att.add(createClientProperty(prefix+ "replacePartType"  , WorkOrderUtil.getString("BillItemReplaceDialog.ReplacePartType" )));
			att.add(createClientProperty(prefix+ "ratio"    , WorkOrderUtil.getString("BillItemReplaceDialog.Ratio"           )));
			att.add(createClientProperty("qty"      , WorkOrderUtil.getString("BillItemReplaceDialog.ReplaceQty"       ),true, BigDecimal.class, new NumberRenderer()));
			registerElementClassAttributes(att);
			setEditable(true);
			initExtendColumn();
			// Every row property change, whether a qty edit or a check toggle, comes through here.
			// An invalid qty goes back to its old value. Otherwise, if the new total exceeds
			// originalQty, the changed property is put back and a message is shown; if not, the
			// total field is refreshed. Example: with originalQty 10 and checked rows totalling 8,
			// editing a third checked row to qty 6 with ratio 2 gives 11, so that qty reverts.
			getDataBox().addElementPropertyChangeListener(new PropertyChangeListener(){
				@Override
				public void propertyChange(PropertyChangeEvent evt) {
					if(isUpdate) return ;
					// Holding the flag here keeps the reverting putClientProperty calls below from
					// re-entering this listener.
					isUpdate = true;
					BB2Node node = (BB2Node)evt.getSource();
					String name = TWaverUtil.getPropertyName(evt);
					if(name.equals("qty")) {
						String text = evt.getNewValue().toString();
						if(!ClientUtil.isDoubleDigit(WorkOrderUtil.getString("BillItemReplaceDialog.ReplaceQty"), text, BillItemReplaceTable.this, false)) {
							node.putClientProperty(name, evt.getOldValue());
							isUpdate = false;
							return ;
						}
					}
					if(getTotalReplace().compareTo(originalQty) > 0) {
						CommonUI.showMessage(BillItemReplaceTable.this, WorkOrderUtil.getString("BillItemReplaceDialog.ThetotalreplacementQtyshouldbesmallerthantheOriginalQty"));
						// This also undoes a check toggle when checking the row would push the
						// total over the original quantity.
						node.putClientProperty(name, evt.getOldValue());
					}else {
						txtReplaceQtyAll.setText(ClientUtil.getNumberString(getTotalReplace()));
					}
					isUpdate = false;
				}
				
			});
		}
	}
	
	/**
	 * Parsed form of one "number,type,ratio,qty" entry. It has no equals or hashCode override, so
	 * a HashSet keeps repeated entries apart. When two entries name the same part, whichever the
	 * set yields last sets that row's qty.
	 */
	public static class ReplaceInfoData {
		private String partNumber = "";
		private String partType = "";
		private BigDecimal ratio = BigDecimal.ONE;
		private BigDecimal replaceQty = null;
		
		public String getPartNumber() {
			return partNumber;
		}
		public void setPartNumber(String partNumber) {
			this.partNumber = partNumber;
		}
		public String getPartType() {
			return partType;
		}
		public void setPartType(String partType) {
			this.partType = partType;
		}
		public BigDecimal getRatio() {
			return ratio;
		}
		public void setRatio(BigDecimal ratio) {
			this.ratio = ratio;
		}
		public BigDecimal getReplaceQty() {
			return replaceQty;
		}
		public void setReplaceQty(BigDecimal replaceQty) {
			this.replaceQty = replaceQty;
		}

		/**
		 * Keeps the field defaults: empty number and type, ratio ONE, qty null.
		 */
		public ReplaceInfoData() {
			
		}
		
		public ReplaceInfoData(
				String partNumber,
				String partType,
				BigDecimal ratio,
				BigDecimal replaceQty
				){
			this.partNumber = partNumber;
			this.partType = partType;
			this.ratio = ratio;
			this.replaceQty = replaceQty;
		}
	}
}
