/*
 * Shows a scrollable list of reference-document entries, each a twaver Node in one TDataBox whose
 * user object is a RefdocVO, with add, edit and remove buttons and double-click navigation to the
 * referenced document. add and edit_action open a RefDocAddDialog, check its answer against the
 * other entries for duplicates, and store a Node labelled with the entry and its quantity.
 * isRefDoc1 decides whether the dialog's value fills the F or the T fields of the RefdocVO, while
 * orderNumber and itemNumber fill the other side. In anything mode entries carry only a forder
 * number and a quantity under a plain label. Quantity limits come from the text field given to
 * setTextField, minus the quantities already listed.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.OrderPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.acc.ap.APActionManager;
import com.obriren.bb2.gui.acc.ar.ARInvoiceActionManager;
import com.obriren.bb2.gui.acc.cm.CMActionManager;
import com.obriren.bb2.gui.acc.dm.DMActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.pur.po.PurchaseOrderActionManager;
import com.obriren.bb2.gui.pur.rtv.RTVActionManager;
import com.obriren.bb2.gui.quality.ir.IcrActionManager;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.rma.RmaActionManager;
import com.obriren.bb2.gui.sales.so.SalesOrderActionManager;
import com.obriren.bb2.gui.ware.invoice.InvoiceActionManager;
import com.obriren.bb2.gui.ware.pr.PRActionManager;
import com.obriren.bb2.gui.ware.receiving.ReceiverActionManager;
import com.obriren.bb2.gui.ware.receiving.rmareceiving.RMAReceiverActionManager;
import com.obriren.bb2.gui.ware.shipping.ShipperActionManager;
import com.obriren.bb2.gui.ware.shipping.rtvshipper.RTVShipperActionManager;
import com.obriren.bb2.gui.wo.workorder.WorkOrderActionManager;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import twaver.Element;
import twaver.Node;
import twaver.TDataBox;
import twaver.list.TList;

/**
 * Panel whose constructors set the mode flags, build the widgets through init and hide the button
 * row for read-only variants; init itself reads no flag, the listeners read them when events fire.
 */
public class BB2RefDocListPane extends JPanel { 
	
	/**
	 * Model behind the list; getRefDocs, both quantity sums and the duplicate checks all walk its
	 * nodes and cast each user object to RefdocVO.
	 */
	final TDataBox box = new TDataBox();
	
	TList list = new TList();	
	
	AddButton btnAdd = new AddButton();
	
	/**
	 * Its text is replaced in init by a translated "Remove" label.
	 */
	JButton btnDelete = new BB2UIButton(IconStore.DELETE_ICON);
	
	EditButton btnEdit = new EditButton();
	
	/**
	 * Right-aligned button row at the bottom; removeBtnPane takes it out of the panel.
	 */
	JPanel btnPane = new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0));
	
	/**
	 * Order and item of the record being edited; copied into the side of each new RefdocVO that
	 * the dialog does not fill, and empty until setOrderNumber is called.
	 */
	String orderNumber = "";
	String itemNumber = "";
	
	/**
	 * Further item numbers of the same order, turned into OrderPKs by getOrderPKs.
	 */
	String[] otherItem = null;
	
	/**
	 * True: the dialog value goes into forderNumber/fitemNumber and labels show the F side; false:
	 * the T side is used instead.
	 */
	boolean isRefDoc1 = true;
	
	/**
	 * Refreshed from txtQty by add and edit_action; in isRefDoc1Edit mode add does not refresh it
	 * and reuses whatever value is left, starting at zero.
	 */
	private BigDecimal maxQty = new BigDecimal(0);
	
	ActionListener addListener = null;
	ActionListener deleteListener = null;
	
	/**
	 * Source of maxQty; must be set through setTextField before add or edit_action read it.
	 */
	private JTextField txtQty = null;
	
	PartPK pk = null;
	
	/**
	 * Selects the simple mode where entries store only a forder number and quantity and
	 * double-click does nothing.
	 */
	boolean anything = false;
	
	/**
	 * When true, add skips the remaining-quantity check and edit_action offers the full maxQty
	 * instead of subtracting the other entries.
	 */
	boolean isRefDoc1Edit = false;
	
	/**
	 * When false, add opens the dialog even if no quantity remains; the flag is also passed on to
	 * RefDocAddDialog.
	 */
	boolean needCheckQty = true;
	
	String labelString = "";
	
	/**
	 * Sum of listed quantities last computed by add; also used for the dialog limit in add.
	 */
	BigDecimal allQty = BigDecimal.ZERO;
	BigDecimal availableQty = BigDecimal.ZERO;
	
	/**
	 * Read-only variant when _isRefDoc1 is true: the buttons are removed, leaving the list and
	 * double-click navigation.
	 */
	public BB2RefDocListPane(boolean _isRefDoc1) {
		
		list.setDataBox(box);
		
		isRefDoc1 = _isRefDoc1;
		
		init();
		
		if(_isRefDoc1) {
			removeBtnPane();
		}
		
	}
	
	public BB2RefDocListPane(boolean _isRefDoc1, PartPK _pk) {
		
		list.setDataBox(box);
		
		isRefDoc1 = _isRefDoc1;
		
		init();
		
		if(_isRefDoc1) {
			removeBtnPane();
		}
		
		pk = _pk;
		
	}
	
	/**
	 * With _anything set the button row stays even for a isRefDoc1 panel.
	 */
	public BB2RefDocListPane(boolean _isRefDoc1, boolean _anything) {
		
		list.setDataBox(box);
		
		isRefDoc1 = _isRefDoc1;
		
		anything = _anything;
		
		init();
		
		if(_isRefDoc1 && !_anything) {
			removeBtnPane();
		}
		
	}
	
	/**
	 * Here the button row is hidden only for isRefDoc1 without isRefDoc1Edit; anything has no
	 * effect on it.
	 */
	public BB2RefDocListPane(boolean _isRefDoc1, boolean _anything,boolean _isRefDoc1Edit,boolean _needCheckQty) {
		
		list.setDataBox(box);
		
		isRefDoc1 = _isRefDoc1;
		
		anything = _anything;
		
		isRefDoc1Edit = _isRefDoc1Edit;
		
		needCheckQty = _needCheckQty;
		
		init();
		
		if(_isRefDoc1 && !_isRefDoc1Edit) {
			removeBtnPane();
		}
		
	}
	
	public BB2RefDocListPane(boolean _isRefDoc1, boolean _anything,boolean _isRefDoc1Edit,boolean _needCheckQty,String _label) {
		
		list.setDataBox(box);
		
		isRefDoc1 = _isRefDoc1;
		
		anything = _anything;
		
		isRefDoc1Edit = _isRefDoc1Edit;
		
		needCheckQty = _needCheckQty;
		
		labelString = _label;
		
		init();
		
		if(_isRefDoc1 && !_isRefDoc1Edit) {
			removeBtnPane();
		}
		
	}
	
	/**
	 * Builds the layout, the hover cursor, double-click navigation and the three button listeners.
	 */
	void init() {
		
		setLayout(new BorderLayout());
		
		btnDelete.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Remove"));
		
		JScrollPane scroll = new JScrollPane();
		scroll.setPreferredSize(new Dimension(20, 45));
		scroll.getViewport().add(list);
		
		add(scroll);
		add(btnPane, BorderLayout.SOUTH);
		
		btnPane.add(btnAdd);
		btnPane.add(btnEdit);
		btnPane.add(btnDelete);
		
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		list.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		
		list.addMouseMotionListener(new MouseMotionAdapter() {
			
			@Override
			public void mouseMoved(MouseEvent e) {
				
				// Moving over a row shows a hand cursor, empty space shows the default one.
				int i = list.locationToIndex(e.getPoint());
	            if(i >= 0) {
	                Rectangle bound = list.getCellBounds(i, i);
	                // The index alone does not prove the pointer is on a row, for example below
	                // the last cell, so the cell bounds are checked too.
	                if((bound != null) && (bound.contains(e.getPoint()))){
	                	list.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	                }else{
	                	list.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	                }
	            }else{
	            	list.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	            }
				
			}
			
		});
		
		list.addElementDoubleClickedActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				// Anything-mode labels are plain "number:qty" without the HTML prefix, so the
				// parsing below does not apply to them.
				if(anything) {
					return;
				}
				
				Element element = box.getSelectionModel().lastElement();
				
				// Example: a label "<html><u><font color=blue>SO12.3 :5..." is cut at its first
				// dot and the HTML prefix removed, leaving "SO12".
				int i = element.getName().indexOf(".");
				
				String s = element.getName().substring(0, i);
				
				// strip the HTML link prefix to get the order number
				String s1 = "<html><u><font color=blue>";
				
				i = s1.length();
				
				s = s.substring(i);
				
				s = s.toUpperCase();
                
                if(s.startsWith("AP")) {
					
					APActionManager.showAPayble(getParent(), s);
					
					
				}else if(s.startsWith("CM")) {
					
					CMActionManager.showCMDetail(getParent(), s);
					
					
				}else if(s.startsWith("DM")) {
					
					DMActionManager.showDM(getParent(), s);
					
					
				}else if(s.startsWith("I") && !s.startsWith("IR")) {
					
					ARInvoiceActionManager.showARInvoice(getParent(), s);
					
					
				}else if(s.startsWith("MP")) {
					
					PurchaseOrderActionManager.showPurchaseOrder(getParent(), s);
					
				}else if(s.startsWith("PF")) {
					
					InvoiceActionManager.showPFInvoice(getParent(), s);
					
					
				}else if(s.startsWith("PR")) {
					
					// PR and plain R numbers are opened by building the ClientUI and showing it as
					// a main-window tab.
					ClientUI ui = PRActionManager.createPRDetailUI(getParent(), s);
					
					MainUI.getInstance().showTab(ui);
					
				}else if(s.startsWith("P")) {
					
					PurchaseOrderActionManager.showPurchaseOrder(getParent(), s);
					
				}else if(s.startsWith("RMAR")) {
					
					RMAReceiverActionManager.showRMAReceiver(getParent(), s);
					
					
				}else if(s.startsWith("RMA")) {
					
					RmaActionManager.showRma(getParent(), s);
					
					
				}else if(s.startsWith("RTVSH")) {
					
					RTVShipperActionManager.showRtvShipper(getParent(), s);
					
					
					
				}else if(s.startsWith("RTV")) {
					
					RTVActionManager.showRtv(getParent(), s);
					
					
				}else if(s.startsWith("R")) {
					
					ClientUI ui = ReceiverActionManager.createReceiver(getParent(), s);
					
					MainUI.getInstance().showTab(ui);
					
				}else if(s.startsWith("SH")) {
					
					ShipperActionManager.showShipper(getParent(), s);
					
					
				}else if(s.startsWith("S")) {
					
					SalesOrderActionManager.showSalesOrder(getParent(), s);
					
					
				}else if(s.startsWith("W")) {
					
					WorkOrderActionManager.showWorkOrder(getParent(), s);
					
				}else if(s.startsWith("IR")) {
                    
                    IcrActionManager.showDetailUI(getParent(), s);
                    
                }
				
			}
			
		});
		
		// Kept in a field so callers can fetch it through getAddActionListener and trigger adding
		// from elsewhere.
		addListener = new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				add();
				
			}
			
		};
		
		btnAdd.addActionListener(addListener);
		
		btnEdit.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				edit_action();
				
			}
			
		});
		
		deleteListener = new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				btnDelete_actionPerformed();
				
			}
			
		};
		
		btnDelete.addActionListener(deleteListener);
		
	}
	
	/**
	 * Edits the selected entry through RefDocAddDialog; nothing happens when no entry is selected.
	 */
	protected void edit_action() {
		
		Node element = (Node)list.getDataBox().getSelectionModel().lastElement();
		
		if(element == null) {
			return;
		}
		
		RefdocVO refVo1 = (RefdocVO)element.getUserObject();
		
		if(anything) {
			
			// In anything mode the dialog gets the entry's own quantity as the available amount.
			BigDecimal availableQty = refVo1.getQty();
			
			RefDocAddDialog dlg = new RefDocAddDialog(this,availableQty,isRefDoc1,refVo1.getForderNumber(),refVo1.getQty(),true,"");
			
			String s = dlg.getRefDocString();
			
			BigDecimal refQty = dlg.getQty();
			
			if(s != null && !s.isEmpty()) {
				
				Iterator it = box.iterator();
				
				while(it.hasNext()) {
					
					Node n = (Node)it.next();
					
					// The edited node is skipped so keeping its own number is not reported as a
					// duplicate.
					if(n == element) {
						continue;
					}
					
					RefdocVO refVo = (RefdocVO)n.getUserObject();
					
					// Anything-mode duplicates are exact, case-sensitive matches on forderNumber.
					if(s.equals(refVo.getForderNumber())) {
						
						CommonUI.showMessage(this, EngineeringUtil.getString("BillItemReplacementAddDialog.duplicate"));
						
						return;
						
					}
					
				}
				
				// Ii is cleared only when the referenced number actually changes.
				if(!refVo1.getForderNumber().equals(s)) {
					
					refVo1.setForderNumber(s);
					refVo1.setIi(null);
					
				}
				
				refVo1.setTorderNumber(orderNumber);
				refVo1.setTitemNumber(itemNumber);
				
				refVo1.setQty(refQty);
				
				element.setUserObject(refVo1);
				// Plain label without the HTML link, matching what add and setRefDoc produce in
				// this mode.
				element.setName(s + ":" + refQty);
				element.updateUI();
				
				return;
				
			}else {
				return;
			}
			
		}
		
		maxQty = new BigDecimal(ClientUtil.getStringNumber(txtQty.getText()));
		
		// A negative field value ends the edit silently.
		if(maxQty.compareTo(BigDecimal.ZERO) < 0) {
			return;
		}
		
		// Example: maxQty 10, edited entry 3 and another entry 4 gives availableQty 10 - 4 = 6,
		// since the edited entry's own quantity is excluded.
		if(!isRefDoc1Edit) {
			
			BigDecimal allQty = null;

			// A null sum means an empty box and is treated as zero.
			if(getAllQtyWithoutEditOne(element) != null) {
				allQty = getAllQtyWithoutEditOne(element);
			}else {
				allQty = new BigDecimal(0);
			}
			
			availableQty = maxQty.subtract(allQty);
			
		}else {
			availableQty = maxQty;
		}
		
		// The dialog is prefilled with "order.item" from the side isRefDoc1 selects.
		String defaultString = "";
		
		if(isRefDoc1) {
			defaultString = refVo1.getForderNumber() + "." + refVo1.getFitemNumber();
		}else {
			defaultString = refVo1.getTorderNumber() + "." + refVo1.getTitemNumber();
		}
		
		RefDocAddDialog dlg = new RefDocAddDialog(this,availableQty,isRefDoc1,defaultString,refVo1.getQty(),needCheckQty,isRefDoc1Edit,labelString);
		
		String s = dlg.getRefDocString();
		
		BigDecimal refQty = dlg.getQty();
		
		if(ClientUtil.isNullObject(s)) return;
		
		// Example: "so7.2" becomes ["SO7", "2"]; the code reads strs[1], so the dialog answer must
		// contain a dot.
		String[] strs = s.toUpperCase().split("\\.");
		
		Iterator it = box.iterator();
		
		BigDecimal qty = new BigDecimal(0);
		
		while(it.hasNext()) {
			
			Node node = (Node)it.next();
			
			if(node.equals(element)) {
				continue;
			}
			
			RefdocVO refVo = (RefdocVO)node.getUserObject();
			
			qty = qty.add(refVo.getQty());
			
			if(isRefDoc1) {
				
				// A duplicate needs the same order number, ignoring case, and a numerically equal
				// item, so "2" and "02" clash.
				if(strs[0].equalsIgnoreCase(refVo.getForderNumber()) && isItemEquals(strs[1], refVo.getFitemNumber())){
					
					CommonUI.showMessage(this, EngineeringUtil.getString("BillItemReplacementAddDialog.duplicate"));
					
					return;
					
				}
				
			}else {
				
				if(strs[0].equalsIgnoreCase(refVo.getTorderNumber()) && isItemEquals(strs[1], refVo.getTitemNumber())){
					
					CommonUI.showMessage(this, EngineeringUtil.getString("BillItemReplacementAddDialog.duplicate"));
					
					return;
					
				}
				
			}
			
		}
		
		// A fresh RefdocVO replaces the old one, so fields not set here, such as Ii, are not
		// carried over.
		Node node;
		RefdocVO refVo = new RefdocVO();
		
		if(isRefDoc1) {
			
			refVo.setFitemNumber(strs[1]);
			refVo.setForderNumber(strs[0]);
			refVo.setQty(refQty);
			
			refVo.setTorderNumber(orderNumber);
			refVo.setTitemNumber(itemNumber);
			
			s = refVo.getForderNumber() + "." + refVo.getFitemNumber() + " :" + ClientUtil.getNumberStringWithoutEndZero(refVo.getQty());
			s = "<html><u><font color=blue>" + s + "</font></u><html>";
			
			node = new Node();
			node.setName(s);
			node.setUserObject(refVo);
			node.setIcon("-");
			// The old node is removed and the new one appended, so an edited entry moves to the
			// end of the list.
			list.getDataBox().removeElement(element);
			box.addElement(node);
			
		}else {
			
			refVo.setTitemNumber(strs[1]);
			refVo.setTorderNumber(strs[0]);
			refVo.setQty(refQty);
			
			refVo.setForderNumber(orderNumber);
			refVo.setFitemNumber(itemNumber);
			
			s = refVo.getTorderNumber() + "." + refVo.getTitemNumber() + " :" + ClientUtil.getNumberStringWithoutEndZero(refVo.getQty());
			s = "<html><u><font color=blue>" + s + "</font></u><html>";
			
			node = new Node();
			node.setName(s);
			node.setUserObject(refVo);
			node.setIcon("-");
			list.getDataBox().removeElement(element);
			box.addElement(node);
			
		}
		
	}
	
	/**
	 * Items compare by numeric value with BigDecimal.compareTo, ignoring scale: "2" and "2.00" are
	 * equal after ClientUtil.getStringNumber converts each.
	 */
	public boolean isItemEquals(String item1, String item2) {
		
		BigDecimal b1 = new BigDecimal(ClientUtil.getStringNumber(item1));
	
		BigDecimal b2 = new BigDecimal(ClientUtil.getStringNumber(item2));
		
		if(b1.compareTo(b2) == 0) {
			return true;
		}
		
		return false;
		
		
	}

	/**
	 * Adds a new entry through RefDocAddDialog after the quantity and duplicate checks.
	 */
	public void add() {
		
		if(anything) {
			
			maxQty = new BigDecimal(ClientUtil.getStringNumber(txtQty.getText()));
			
			if(maxQty.compareTo(BigDecimal.ZERO) < 0) {
				return;
			}
			
			// The anything-mode dialog is given zero as the available amount.
			BigDecimal availableQty = BigDecimal.ZERO;
			
			Node node = new Node();
			
			RefdocVO refVo1 = new RefdocVO();
			RefDocAddDialog dlg = new RefDocAddDialog(this,availableQty,isRefDoc1,true);
			String s = dlg.getRefDocString();
			BigDecimal refQty = dlg.getQty();
			
			if(s != null && !s.isEmpty()) {
				
				Iterator it = box.iterator();
				
				while(it.hasNext()) {
					
					Node n = (Node)it.next();
					RefdocVO refVo = (RefdocVO)n.getUserObject();
					
					if(s.equals(refVo.getForderNumber())) {
						
						CommonUI.showMessage(this, EngineeringUtil.getString("BillItemReplacementAddDialog.duplicate"));
						
						return;
						
					}
					
				}
				
				refVo1.setTorderNumber(orderNumber);
				refVo1.setTitemNumber(itemNumber);
				refVo1.setForderNumber(s);
				refVo1.setQty(refQty);
				// New anything-mode entries start without an Ii value.
				refVo1.setIi(null);
				
				node.setUserObject(refVo1);
				node.setName(s + ":" + refQty);
				node.setIcon("-");
				
				list.getDataBox().addElement(node);
				
				return;
				
			}else {
				return;
			}
			
		}
		
		if(!isRefDoc1Edit) {
			
			maxQty = new BigDecimal(ClientUtil.getStringNumber(txtQty.getText()));
			
			if(maxQty.compareTo(BigDecimal.ZERO) < 0) {
				return;
			}
			
			// Example: maxQty 10 with entries 4 and 6 leaves 0, so with needCheckQty the "no more
			// quantity" message is shown and no dialog opens.
			allQty = null;
			
			// getAllQty returns null for an empty box; that is treated as zero here.
			if(getAllQty() != null) {
				allQty = getAllQty();
			}else {
				allQty = new BigDecimal(0);
			}
			
			BigDecimal availableQty = maxQty.subtract(allQty);
			
			if(availableQty.compareTo(BigDecimal.ZERO) <= 0 && needCheckQty) {
				
				CommonUI.showMessage(this, BB2Translator.getString("RefDoc1ForPOPane.NomoreQtyAvailable"));
				
				return;
				
			}
			
		}
		
		// A isRefDoc1 panel passes zero as the limit; otherwise the remaining quantity, which in
		// isRefDoc1Edit mode comes from maxQty and allQty left by earlier calls.
		RefDocAddDialog dlg = new RefDocAddDialog(this,isRefDoc1 ? new BigDecimal("0") : maxQty.subtract(allQty), this.isRefDoc1,"",null,needCheckQty,isRefDoc1Edit,labelString);
		
		String s = dlg.getRefDocString();
		
		BigDecimal refQty = dlg.getQty();
		
		if(ClientUtil.isNullObject(s)) return;
		
		// Same "order.item" parsing and duplicate rules as edit_action, but every existing entry
		// is compared since none is being replaced.
		String[] strs = s.toUpperCase().split("\\.");
		
		Iterator it = box.iterator();
		
		BigDecimal qty = new BigDecimal(0);
		
		while(it.hasNext()) {
			
			Node node = (Node)it.next();
			
			RefdocVO refVo = (RefdocVO)node.getUserObject();
			
			qty = qty.add(refVo.getQty());
			
			if(isRefDoc1) {
				
				if(strs[0].equalsIgnoreCase(refVo.getForderNumber()) && isItemEquals(strs[1], refVo.getFitemNumber())){
					
					CommonUI.showMessage(this, EngineeringUtil.getString("BillItemReplacementAddDialog.duplicate"));
					
					return;
					
				}
				
			}else {
				
				if(strs[0].equalsIgnoreCase(refVo.getTorderNumber()) && isItemEquals(strs[1], refVo.getTitemNumber())){
					
					CommonUI.showMessage(this, EngineeringUtil.getString("BillItemReplacementAddDialog.duplicate"));
					
					return;
					
				}
				
			}
			
		}
		
		Node node;
		// The new entry is appended with an underlined blue HTML label "order.item :qty", the form
		// double-click parsing expects.
		RefdocVO refVo = new RefdocVO();
		
		if(isRefDoc1) {
			
			refVo.setFitemNumber(strs[1]);
			refVo.setForderNumber(strs[0]);
			refVo.setQty(refQty);
			
			refVo.setTorderNumber(orderNumber);
			refVo.setTitemNumber(itemNumber);
			
			s = refVo.getForderNumber() + "." + refVo.getFitemNumber() + " :" + ClientUtil.getNumberStringWithoutEndZero(refVo.getQty());
			s = "<html><u><font color=blue>" + s + "</font></u><html>";
			
			node = new Node();
			node.setName(s);
			node.setUserObject(refVo);
			node.setIcon("-");
			box.addElement(node);
			
		}else {
			
			refVo.setTitemNumber(strs[1]);
			refVo.setTorderNumber(strs[0]);
			refVo.setQty(refQty);
			
			refVo.setForderNumber(orderNumber);
			refVo.setFitemNumber(itemNumber);
			
			s = refVo.getTorderNumber() + "." + refVo.getTitemNumber() + " :" + ClientUtil.getNumberStringWithoutEndZero(refVo.getQty());
			s = "<html><u><font color=blue>" + s + "</font></u><html>";
			
			node = new Node();
			node.setName(s);
			node.setUserObject(refVo);
			node.setIcon("-");
			box.addElement(node);
			
		}
		
	}

	/**
	 * Sums the quantities of all entries, e.g. 2.5 and 3 give 5.5; returns null, not zero, when
	 * the box is empty.
	 */
	public BigDecimal getAllQty() {
		
		Iterator it = box.iterator();
		
		BigDecimal qty = null;
		
		if(!box.isEmpty()) {
			qty = new BigDecimal(0);
		}
		
		while(it.hasNext()) {
			
			Node node = (Node)it.next();
			
			RefdocVO refVo = (RefdocVO)node.getUserObject();
			
			qty = qty.add(refVo.getQty());
			
		}
		
		return qty;
	}
	
	/**
	 * Like getAllQty but skipping editNode; an empty box gives null, a box holding only editNode
	 * gives zero.
	 */
	public BigDecimal getAllQtyWithoutEditOne(Node editNode) {
		
		Iterator it = box.iterator();
		
		BigDecimal qty = null;
		
		if(!box.isEmpty()) {
			qty = new BigDecimal(0);
		}
		
		while(it.hasNext()) {
			
			Node node = (Node)it.next();
			
			if(node.equals(editNode)) {
				continue;
			}
			
			RefdocVO refVo = (RefdocVO)node.getUserObject();
			
			qty = qty.add(refVo.getQty());
			
		}
		
		return qty;
	}

	/**
	 * Removing a node also drops its RefdocVO from what getRefDocs returns, as that set is built
	 * from the box.
	 */
	public void btnDelete_actionPerformed() {
		
		list.getDataBox().removeSelectedElements();
		
	}
	
	/**
	 * Appends one node per RefdocVO without clearing existing entries, labelled in the same form
	 * add uses for the current mode.
	 */
	public void setRefDoc(Collection refDocs) {
		
		Iterator it = refDocs.iterator();
		String s = "";
		
		while(it.hasNext()) {
			
			RefdocVO refDocvo = (RefdocVO)it.next();
			
			if(anything) {
				
				// Anything mode shows the raw quantity string, while the other modes drop trailing
				// zeros.
				s = refDocvo.getForderNumber() + ":" + refDocvo.getQty();
				
			}else if(isRefDoc1) {
				
				s = refDocvo.getForderNumber() + "." + refDocvo.getFitemNumber() + " :" + ClientUtil.getNumberStringWithoutEndZero(refDocvo.getQty());
				s = "<html><u><font color=blue>" + s + "</font></u><html>";
				
			}else {
				
				s = refDocvo.getTorderNumber() + "." + refDocvo.getTitemNumber() + " :" + ClientUtil.getNumberStringWithoutEndZero(refDocvo.getQty());
				s = "<html><u><font color=blue>" + s + "</font></u><html>";
				
			}
		
			Node node = new Node();
			node.setUserObject(refDocvo);
			node.setName(s);
			node.setIcon("-");
			
			box.addElement(node);
			
		}
		
	}

	/**
	 * Builds a new HashSet on each call, so list order is lost; the RefdocVO objects in it are the
	 * same ones the nodes hold.
	 */
	public Set getRefDocs() {
		
		Iterator it = box.getAllElements().iterator();
		
		Set refDocSet = new HashSet();
		
		while(it.hasNext()) {
			
			Node node = (Node)it.next();
			
			refDocSet.add(node.getUserObject());
			
		}
		return refDocSet;
		
	}
	
	/**
	 * Affects only entries created after the call; existing nodes keep their stored order and
	 * item.
	 */
	public void setOrderNumber(String orderNumber, String itemNumber) {
		
		this.orderNumber = orderNumber;
		this.itemNumber = itemNumber;
		
	}
	
	public void setOrderNumber(String orderNumber, String itemNumber, String[] otherItems) {
		
		this.orderNumber = orderNumber;
		this.itemNumber = itemNumber;
		
		this.otherItem = otherItems;
		
	}
	
	public void setMaxQty(BigDecimal qty) {
		
	}
	
	public void setTextField(JTextField txtQty) {
		
		this.txtQty = txtQty;
		
	}
	
	public void setPartPK(PartPK pk) {
		
		this.pk = pk;
		
	}
	
	public void setPartPK(String partNumber, String partAlphabet) {
		
		pk = new PartPK(partNumber,partAlphabet);
		
	}
	
	/**
	 * The buttons keep their listeners after removal, and the getters below still return them.
	 */
	public void removeBtnPane() {
		
		remove(btnPane);
		
	}
	
	public JButton getAddButton() {
		
		return btnAdd;
		
	}
	
	public JButton getDeleteButton() {
		
		return btnDelete;
		
	}
	
	public void setDeleteBtnEditable(boolean isEdit) {
		
		btnDelete.setEnabled(isEdit);
		
	}
	
	public void setUpdateBtnEditable(boolean isEdit) {
		
		btnEdit.setEnabled(isEdit);
		
	}
	
	public void setAddBtnEditable(boolean isEdit) {
		
		btnAdd.setEnabled(isEdit);
		
	}
	
	public ActionListener getAddActionListener() {
		
		return addListener;
		
	}
	
	public ActionListener getDelActionListener() {
		
		return deleteListener;
		
	}

	public TDataBox getDataBox() {
		return box;
	}
	
	/**
	 * A new OrderPK is built from the current order and item on each call.
	 */
	public OrderPK getOrderPK() {
		
		return new OrderPK(orderNumber, itemNumber);
		
	}
	
	/**
	 * One OrderPK per other item, all with the current order number; empty when none were given.
	 */
	public ArrayList<OrderPK> getOrderPKs(){
		
		ArrayList<OrderPK> orderPKs = new ArrayList<>();
		
		if(otherItem == null || otherItem.length == 0) {
			return orderPKs;
		}
		
		int count = otherItem.length;
		
		// Example: order "A" with other items {"2", "3"} gives (A, 2) and (A, 3).
		for(int i = 0;i < count;i ++) {
			
			orderPKs.add(new OrderPK(orderNumber, otherItem[i]));
			
		}
		
		return orderPKs;
		
	}
	
}
