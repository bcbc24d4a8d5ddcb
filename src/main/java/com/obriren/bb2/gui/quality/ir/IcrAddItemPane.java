/*
 * Dialog that lists the open lines of a purchase order or work order as candidate inspection
 * report items, lets the user edit checked and qualified quantities, and picks rows to keep.
 * showOpenAndSaveDialog turns each open line not already present in the owning update pane into an
 * item VO and fills the shared report header from the order. saveFile then either appends the
 * picked rows to that update pane's table or creates a new report on the server and opens its
 * update wizard. A property listener on the table rejects invalid quantity edits, and the isUpdate
 * flag keeps its own reverts from being validated again.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.InspectionConformanceReportItemPK;
import com.obriren.bb2.common.InspectionConformanceReportItemVO;
import com.obriren.bb2.common.InspectionConformanceReportVO;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.CancelButton;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.TWaverUtil;

public class IcrAddItemPane extends ClientUI {

	private AddButton btnAdd = new AddButton();
	
	private CancelButton btnCancel = new CancelButton();
		
	private HyperElementTable table = createTable();
	
	/**
	 * Header of the report being created; it is filled from the source order while rows load and
	 * is sent to addICR together with the picked items.
	 */
	private InspectionConformanceReportVO vo = new InspectionConformanceReportVO();
	
	/**
	 * True when the dialog adds items to an existing report's update pane; false when it creates a
	 * new report.
	 */
	private boolean forAddItem = false;
	
	/**
	 * Set only when the dialog's parent is an update table pane; its table is used to skip lines
	 * already present and, in add-item mode, receives the picked rows.
	 */
	UWIcrTablePane uwPane = null;
	
	/**
	 * Re-entry guard: it stays true while the listener writes back an old value, so the change
	 * event caused by that write returns at once.
	 */
	boolean isUpdate = false;
	
	

	public IcrAddItemPane() {
		this(false);
	}
	public IcrAddItemPane(boolean forAddItem) {
		this.forAddItem = forAddItem;
		init();
	}
	
	
	private void init(){
		setTitle(QualityUtil.getString("IcrAddItemPane.PickPOItem")); //$NON-NLS-1$
		btnAdd.setMnemonic('A');
		btnCancel.setMnemonic('C');
		
		JPanel mainPane = new JPanel(new BorderLayout(5, 5));
		table.setEditable(true);
		JScrollPane panel = new JScrollPane();
		panel.getViewport().add(table);
		JPanel buttonPane = new JPanel (new FlowLayout (FlowLayout.RIGHT, 0, 0));
		
		add(mainPane);
	
						
		mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		mainPane.add(buttonPane, BorderLayout.SOUTH);
		mainPane.add(panel, BorderLayout.CENTER);
		
		buttonPane.add(btnAdd);
		buttonPane.add(btnCancel);
		
		btnCancel.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				dispose();
				
			}});
		
		btnAdd.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				try {
					saveFile();
				} catch (Exception e1) {
					ClientUtil.showException(e1);
				}
				
			}});
		
		ClientUtil.setupWindow(this);
	}
	
	
	/**
	 * A null VO, or an order with no lines, shows the no-data notice. Only lines whose status is
	 * OPEN, ignoring case, and not already in uwPane become rows. The header fields are set again
	 * for each added line with the same order values.
	 */
	public void showOpenAndSaveDialog(Component parent, Object vo) {
		Iterator it = null;
		if (vo == null) {
			CommonUI.showNoData(parent);
			return;
		}
		if(parent instanceof UWIcrTablePane)
			uwPane = (UWIcrTablePane)parent;
		if(vo instanceof PurchaseOrderVO){
			PurchaseOrderVO po = (PurchaseOrderVO)vo;
			if (po.getPurchaseOrderItem() == null
					|| po.getPurchaseOrderItem().isEmpty()) {
				CommonUI.showNoData(parent);
				return;
			}

			it = ((PurchaseOrderVO) vo).getPurchaseOrderItem().iterator();
			while (it.hasNext()) {
				PurchaseOrderItemVO pi = (PurchaseOrderItemVO) it.next();	
				if (!containsItem(uwPane, pi) && pi.getStatus().equalsIgnoreCase("OPEN")){
					InspectionConformanceReportItemVO itemVO = new InspectionConformanceReportItemVO();
					InspectionConformanceReportItemPK pk = new InspectionConformanceReportItemPK();
					// The ICR item number is copied from the order line number; containsItem
					// compares these to find duplicates. The report number stays unset until
					// saveFile.
					pk.setIcrItemNumber(pi.getPk().getPurchaseOrderItemNumber());
					itemVO.setPk(pk);
					itemVO.setPartDescription(pi.getDescription());
					itemVO.setPartNumber(pi.getPartNumber());
					itemVO.setPartType(pi.getPartType());
					itemVO.setPartFrom(pi.getPartFrom());
					itemVO.setPartRevision(pi.getRevision());
					// Defaults the checked quantity to what is still outstanding, e.g. ordered 10
					// and received 4 gives 6.
					itemVO.setQtyCheck(pi.getQuantityOrdered().subtract(pi.getQuantityReceived()));
					itemVO.setStatus("OPEN");
					table.addElement(itemVO);
					this.vo.setPurchaseOrder(po.getPurchaseOrderNumber());
					this.vo.setStatus("OPEN");
					this.vo.setVendorId(po.getVendorId());
				}
			}
		}	
		
		if(vo instanceof WorkOrderVO){
			WorkOrderVO wo = (WorkOrderVO)vo;
			if (wo.getWorkOrderItem() == null
					|| wo.getWorkOrderItem().isEmpty()) {
				CommonUI.showNoData(parent);
				return;
			}

			it = ((WorkOrderVO) vo).getWorkOrderItem().iterator();
			while (it.hasNext()) {
				WorkOrderItemVO pi = (WorkOrderItemVO) it.next();	
				if (!containsItem(uwPane, pi) && pi.getStatus().equalsIgnoreCase("OPEN")){
					InspectionConformanceReportItemVO itemVO = new InspectionConformanceReportItemVO();
					InspectionConformanceReportItemPK pk = new InspectionConformanceReportItemPK();
					pk.setIcrItemNumber(pi.getPk().getWorkOrderItemNumber());
					itemVO.setPk(pk);
					itemVO.setPartDescription(pi.getDescription());
					itemVO.setPartNumber(pi.getPartNumber());
					itemVO.setPartRevision(pi.getRevision());
					itemVO.setPartType(pi.getPartType());
					itemVO.setPartFrom(pi.getPartFrom());
					// For work orders the outstanding quantity is the quantity minus quantityAsm,
					// e.g. 8 minus 3 gives 5.
					itemVO.setQtyCheck(pi.getQuantity().subtract(pi.getQuantityAsm()));
					itemVO.setStatus("OPEN");

					table.addElement(itemVO);
					this.vo.setWorkOrder(wo.getWorkOrderNumber());
					this.vo.setStatus("OPEN");
					this.vo.setVendorId(wo.getVendorId());
				}
			}
		}
		
		// An empty table covers both a VO that is neither order type and an order whose lines were
		// all filtered out; the dialog is then not shown.
		if (table.getDataBox().size()==0){
			CommonUI.showNoData(parent);
			return;
		}
				
		
		
		ClientUtil.setupWindow(this);
		this.setVisible();
	}
	
	
	
	/**
	 * Columns are bound to item properties through the "bb2." prefix. The only columns given true
	 * as the third argument are the two quantity columns that the listener below validates.
	 */
	private HyperElementTable createTable(){
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = table.getSelectableAttributes(true, false);
		String prefix = "bb2."; //$NON-NLS-1$
		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "pk.icrItemNumber", QualityUtil.getString("IcrAddItemPane.Item"), false, new CenteredRenderer())); //$NON-NLS-1$ //$NON-NLS-2$
		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom", QualityUtil.getString("IcrAddItemPane.partNumber"), false, new BB2PartRenderer())); //$NON-NLS-1$ //$NON-NLS-2$
		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "partDescription", QualityUtil.getString("IcrAddItemPane.description"), false)); //$NON-NLS-1$ //$NON-NLS-2$
		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "partRevision", QualityUtil.getString("IcrAddItemPane.partRevision"), false, new NumberRenderer()));//$NON-NLS-1$ //$NON-NLS-2$
		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "qtyCheck", QualityUtil.getString("IcrAddItemPane.qtyCheck"), true, new NumberRenderer()));//$NON-NLS-1$ //$NON-NLS-2$
		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "qtyQualified", QualityUtil.getString("IcrAddItemPane.qtyQualified"), true, new NumberRenderer()));//$NON-NLS-1$ //$NON-NLS-2$
		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "status", QualityUtil.getString("IcrAddItemPane.status"), false, new StatusRenderer()));//$NON-NLS-1$ //$NON-NLS-2$
	
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
		
		// Reverts edits that make a quantity negative or put the qualified quantity above the checked one
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener(){
		
			public void propertyChange(PropertyChangeEvent evt) {
				if (isUpdate)
					return;

				String prefix = "bb2.";
				String propertyName = TWaverUtil.getPropertyName(evt);
				BB2Node node = (BB2Node) evt.getSource();

				// Both checks run in turn, so a single edit can show two messages. Example:
				// qualified is 5 and checked is edited to 3, so checked reverts to its old value.
				if (propertyName.equals(prefix + "qtyCheck")) {
					// Set before any write-back so that the revert's own property change does not
					// run these checks again.
					isUpdate = true;
					BigDecimal QQ = (BigDecimal) node.getClientProperty(prefix + "qtyQualified");
					BigDecimal QR = (BigDecimal) evt.getNewValue();
					if (QR.compareTo(BigDecimal.ZERO) < 0) {
						CommonUI.showMessage(IcrAddItemPane.this, QualityUtil.getString("IcrAddItemPane.QuantityCheckCantbeSmallerthanZero"));
						BigDecimal oldQR = (BigDecimal) evt.getOldValue();
						node.putClientProperty(prefix + "qtyCheck", oldQR);
					}

					if (QQ.compareTo(QR) > 0) {
						CommonUI.showMessage(IcrAddItemPane.this, QualityUtil.getString("IcrAddItemPane.QuantityCheckCantbeSmallerthanQuantityCheck"));
						BigDecimal oldQR = (BigDecimal) evt.getOldValue();
						node.putClientProperty(prefix + "qtyCheck", oldQR);
					}
					isUpdate = false;
				}

				// The rule mirrors the checked branch: qualified must be at least zero and no more
				// than checked. For example, with checked 6, a qualified edit to 7 is reverted.
				if (propertyName.equals(prefix + "qtyQualified")) {
					isUpdate = true;
					BigDecimal QR = (BigDecimal) node.getClientProperty(prefix + "qtyCheck");
					BigDecimal QQ = (BigDecimal) evt.getNewValue();

					if (QQ.compareTo(BigDecimal.ZERO) < 0) {
						CommonUI.showMessage(IcrAddItemPane.this, QualityUtil.getString("IcrAddItemPane.QuantityQualifiedCantbeSmallerthanZero"));
						BigDecimal oldQQ = (BigDecimal) evt.getOldValue();
						node.putClientProperty(prefix + "qtyQualified", oldQQ);
					}
					if (QQ.compareTo(QR) > 0) {
						CommonUI.showMessage(IcrAddItemPane.this, QualityUtil.getString("IcrAddItemPane.QuantityQualifiedCantbeBiggerthanQuantityCheck"));

						BigDecimal oldQR = (BigDecimal) evt.getOldValue();
						node.putClientProperty(prefix + "qtyQualified",
								oldQR);

					}
					isUpdate = false;
				}
				
			}
			
		});
		return table;
	}
	
	/**
	 * In add-item mode each picked item gets the parent report's number and is appended to the
	 * update pane's table, with no server call here. Otherwise the items are attached to the
	 * header, addICR returns the new number, and the update wizard opens for it. An empty
	 * selection leaves the dialog open. An exception reaches the button handler, which shows it
	 * and skips dispose.
	 */
	private void saveFile()throws Exception{
		if(forAddItem){
			Set<InspectionConformanceReportItemVO> items = getItems();
			if (items == null || items.isEmpty()){ 
				CommonUI.showMessage(this, QualityUtil.getString("IcrAddItemPane.SelectItems"));
				return;
			}
			Iterator<InspectionConformanceReportItemVO> it = items.iterator();
			while(it.hasNext()){
				InspectionConformanceReportItemVO itemVO = it.next();
				itemVO.getPk().setIcrNumber(uwPane.vo.getIcrNumber());
				uwPane.icrItemTable.addElement(itemVO);
			}
			
		}else{
			Set<InspectionConformanceReportItemVO> items = getItems();
			if (items == null || items.isEmpty()){ 
				CommonUI.showMessage(this, QualityUtil.getString("IcrAddItemPane.SelectItems")); 
				return;
			}
			vo.setIcrItems(items);
			String irNumber = QualityServerActionManager.getInstance().addICR(vo);
			if(irNumber != null){
				IcrActionManager.createUpdateUI(IcrAddItemPane.this, irNumber).setVisible();
			}
		}
		dispose();
	}
	
	/**
	 * Collects the user objects of the selected rows. Each one is stamped with the current time
	 * and with the inspector's real name, which is looked up once per row. If that lookup fails,
	 * the error is shown and the item is still added without an inspector.
	 */
	public Set<InspectionConformanceReportItemVO> getItems(){
		Set<InspectionConformanceReportItemVO> items = new HashSet<InspectionConformanceReportItemVO>();
		ArrayList<Element> selectElements = table.getSelectedElements();
		Iterator<Element> it = selectElements.iterator();
		Element e;
		InspectionConformanceReportItemVO item;
		while(it.hasNext()){
			e = it.next();
			item = (InspectionConformanceReportItemVO)e.getUserObject();
			item.setDateCheck(BB2TimeFactory.getBB2Time());
			try {
				new SecurityServerActionManager();
				String trueName = SecurityServerActionManager.getInstance().findTrueName(ClientContext.getUserName());
				item.setInspector(trueName);
			} catch (ServerActionException e1) {
				ClientUtil.showException(e1);
			}
			items.add(item);
		}
		return items;
	}
	
	/**
	 * With no update pane every line counts as new. Otherwise each existing row's ICR item number
	 * is compared with the order line number, and an item of any other type is compared against an
	 * empty string.
	 */
	private boolean containsItem(UWIcrTablePane uwPane, Object item){
		if(uwPane == null)
			return false;
		Iterator<Element> it = uwPane.icrItemTable.getDataBox().getAllElements().iterator();
		while(it.hasNext()){
			Element e = it.next();
			InspectionConformanceReportItemVO vo = (InspectionConformanceReportItemVO)e.getUserObject();
			String voItemNumber ="";
			
			if(item instanceof PurchaseOrderItemVO){
				voItemNumber = ((PurchaseOrderItemVO)item).getPk().getPurchaseOrderItemNumber();
			}
			if(item instanceof WorkOrderItemVO){
				voItemNumber = ((WorkOrderItemVO)item).getPk().getWorkOrderItemNumber();
			}
			if(vo.getPk().getIcrItemNumber().equals(voItemNumber))
				return true;
		}
		return false;
	}
	
	
}
