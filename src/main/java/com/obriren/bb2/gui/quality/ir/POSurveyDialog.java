/*
 * Dialog that lets the user pick open items from a purchase order and fill in survey columns for
 * them. The picked items then either become a new PO survey report or are appended to a report
 * being edited. showOpenAndSaveDialog turns each eligible order item into a POSurveyReportItemVO
 * row, and the table's property listener keeps received and qualified quantities within bounds
 * while the user edits. The Add button runs saveFile on the selected rows. With forAddItem set,
 * those rows go into the UWPOSurveyReportTablePane that opened the dialog; otherwise a
 * POSurveyReportAgent built from the order header is sent to the server and the update wizard for
 * the new report opens.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.POSurveyReportAgent;
import com.obriren.bb2.common.POSurveyReportItemPK;
import com.obriren.bb2.common.POSurveyReportItemVO;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.CancelButton;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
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

public class POSurveyDialog extends ClientUI {
	private AddButton btnAdd = new AddButton();
	private CancelButton btnCancel = new CancelButton();
	/**
	 * Built during field initialization, before the constructor runs init, which places it in a
	 * scroll pane.
	 */
	private HyperElementTable table = createTable();

	/**
	 * Purchase order last passed to showOpenAndSaveDialog; saveFile reads its header fields when
	 * creating a new report.
	 */
	private PurchaseOrderVO vo = null;
	/**
	 * When true, saveFile appends the selected items to uwPane's table instead of creating a
	 * report on the server. This mode relies on uwPane having been set by showOpenAndSaveDialog.
	 */
	private boolean forAddItem = false;
	
	/**
	 * Set only when the dialog's parent is a UWPOSurveyReportTablePane. It is used to skip items
	 * already in that pane's table and as the target in forAddItem mode.
	 */
	UWPOSurveyReportTablePane uwPane = null;
	/**
	 * Guards the quantity listener against its own write-backs: restoring an old value fires
	 * another property change, and this flag makes the listener ignore it.
	 */
	boolean isUpdate = false;

	public POSurveyDialog() {
		this(false);
	}

	public POSurveyDialog(boolean forAddItem) {
		this.forAddItem = forAddItem;
		init();
	}

	private void init() {
		setTitle(QualityUtil.getString("OpenAndSaveDialog.PickPOItem")); //$NON-NLS-1$
		btnAdd.setMnemonic('A');
		btnCancel.setMnemonic('C');
		JPanel mainPane = new JPanel(new BorderLayout(5, 5));

		table.setEditable(true);
		JScrollPane panel = new JScrollPane();
		panel.getViewport().add(table);

		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		add(mainPane);
		mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		mainPane.add(buttonPane, BorderLayout.SOUTH);

		mainPane.add(panel, BorderLayout.CENTER);

		buttonPane.add(btnAdd);
		buttonPane.add(btnCancel);

		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// An exception from saveFile is shown to the user and the dialog stays open, since
				// dispose is reached only when saveFile finishes.
				try {
					saveFile();
				} catch (Exception e1) {
					ClientUtil.showException(e1);
				}
			}

		});

		ClientUtil.setupWindow(this);
	}

	public void showOpenAndSaveDialog(Component parent, PurchaseOrderVO vo) {
		// A missing order, or an order with no items, shows the no-data notice and never opens the
		// dialog.
		if (vo == null || vo.getPurchaseOrderItem() == null
				|| vo.getPurchaseOrderItem().isEmpty()) {
			CommonUI.showNoData(parent);
			return;
		}
		this.vo = vo;
		if(parent instanceof UWPOSurveyReportTablePane){
			uwPane = (UWPOSurveyReportTablePane)parent;
		}
		
		Iterator it = vo.getPurchaseOrderItem().iterator();
		while (it.hasNext()) {
			PurchaseOrderItemVO pi = (PurchaseOrderItemVO) it.next();
			// Items whose number already appears in the editing pane's table are skipped, so
			// adding to an existing report does not repeat an item.
			if(uwPane != null && containsItem(uwPane, pi))
				continue;
			// Only items whose status is OPEN, compared case-insensitively, are offered.
			if(!pi.getStatus().equalsIgnoreCase("OPEN")) //$NON-NLS-1$
				continue;

			POSurveyReportItemVO itemVO = new POSurveyReportItemVO();
			POSurveyReportItemPK pk = new POSurveyReportItemPK();
			// The survey item number is the PO item number. The SR number part of the key is left
			// unset here; in forAddItem mode saveFile stamps it from the edited report.
			pk.setSrItemNumber(pi.getPk().getPurchaseOrderItemNumber());
			itemVO.setPk(pk);

			// Only the descriptive fields and the ordered quantity are copied, so the received,
			// qualified and survey result columns start empty.
			itemVO.setDescription(pi.getDescription());
			itemVO.setPartNumber(pi.getPartNumber());
			itemVO.setPartType(pi.getPartType());
			itemVO.setPartFrom(pi.getPartFrom());
			itemVO.setUnit(pi.getUnit());
			itemVO.setQuantityOrdered(pi.getQuantityOrdered());
			table.addElement(itemVO);

		}
		// If every item was skipped, for example an order whose two items are both CLOSED, the
		// user sees the no-data notice instead of an empty dialog.
		if (table.getDataBox().size() == 0) {
			CommonUI.showNoData(parent);
			return;
		}
		ClientUtil.setupWindow(this);
		setVisible();
	}
	private boolean containsItem(UWPOSurveyReportTablePane uwPane, PurchaseOrderItemVO item){
		if(uwPane == null)
			return false;
		// Linear scan of the pane's rows; a match needs the row's SR item number to equal the PO
		// item number under equals.
		for (Iterator<Element> it = uwPane.poSurveyReportItemTable.getDataBox().getAllElements().iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			POSurveyReportItemVO vo = (POSurveyReportItemVO)e.getUserObject();
			if(vo.getPk().getSrItemNumber().equals(item.getPk().getPurchaseOrderItemNumber())){
				return true;
			}
		}
		return false;
	}
	private HyperElementTable createTable() {
		HyperElementTable table = new HyperElementTable();
		final ArrayList<ElementAttribute> attributes = table
				.getSelectableAttributes(true, false);

		// Each column key is the bb2. prefix plus a property path on the row object, and the
		// listener below matches on the same prefixed names.
		final String prefix = "bb2."; //$NON-NLS-1$
		attributes
				.add(HyperElementTable
						.createClientProperty(
								prefix + "pk.srItemNumber", QualityUtil.getString("RfqItemMfrTable.Item"), false, new CenteredRenderer())); //$NON-NLS-1$ //$NON-NLS-2$
		// One column, drawn by BB2PartRenderer, built from the part number, part type and part
		// source fields combined.
		attributes
				.add(HyperElementTable
						.createClientProperty(
								prefix
										+ "Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom", QualityUtil.getString("RfqItemMfrTable.partNumber"), false, new BB2PartRenderer())); //$NON-NLS-1$ //$NON-NLS-2$
		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "description", QualityUtil.getString("RfqItemMfrTable.description"), false)); //$NON-NLS-1$ //$NON-NLS-2$
		attributes.add(HyperElementTable.createClientProperty(prefix + "unit", QualityUtil.getString("RfqItemMfrTable.unit"), //$NON-NLS-1$ //$NON-NLS-2$
				false, new CenteredRenderer()));
		
		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "quantityOrdered", QualityUtil.getString("RfqItemMfrTable.quantityOrdered"), false, new NumberRenderer())); //$NON-NLS-1$ //$NON-NLS-2$

		// The third argument is false for the columns copied from the PO item and true for the
		// survey columns that start here.
		attributes
				.add(HyperElementTable
						.createClientProperty(
								prefix + "quantityReceived", QualityUtil.getString("RfqItemMfrTable.quantityReceived"), true, new NumberRenderer())); //$NON-NLS-1$ //$NON-NLS-2$
		attributes
				.add(HyperElementTable
						.createClientProperty(
								prefix + "quantityQualified", QualityUtil.getString("RfqItemMfrTable.quantityQualified"), true, new NumberRenderer())); //$NON-NLS-1$ //$NON-NLS-2$

		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "dwg", QualityUtil.getString("RfqItemMfrTable.dwg"), true)); //$NON-NLS-1$ //$NON-NLS-2$

	
		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "specification", QualityUtil.getString("RfqItemMfrTable.Specification"), true)); //$NON-NLS-1$ //$NON-NLS-2$
		
		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "testReport", QualityUtil.getString("RfqItemMfrTable.TestReport"), true)); //$NON-NLS-1$ //$NON-NLS-2$
		
		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "packCondition", QualityUtil.getString("RfqItemMfrTable.PackCondition"), true)); //$NON-NLS-1$ //$NON-NLS-2$
		
		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "srResult", QualityUtil.getString("RfqItemMfrTable.SrResult"), true)); //$NON-NLS-1$ //$NON-NLS-2$
		
		// Columns are registered for BB2Node rows, which is the type the listener casts each event
		// source to.
		table.registerElementClassAttributes(BB2Node.class, attributes);
		
		table.initExtendColumn();
		
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				if(isUpdate)
					return;
				
				String prefix = "bb2."; //$NON-NLS-1$
				String propertyName = TWaverUtil.getPropertyName(evt);
				BB2Node node = (BB2Node)evt.getSource();
				
				// Example: with 10 ordered, entering 12 received shows the message and restores
				// the previous received value, while entering 10 is kept.
				if (propertyName.equals(prefix + "quantityReceived")) { //$NON-NLS-1$
					isUpdate = true;
					
					BigDecimal qty = (BigDecimal) node
							.getClientProperty(prefix + "quantityOrdered"); //$NON-NLS-1$
					BigDecimal qr = (BigDecimal) evt.getNewValue();
					
					// A cleared (null) received value is accepted without comparison.
					if (qr != null && qr.compareTo(qty) > 0) {
						CommonUI.showMessage(POSurveyDialog.this, QualityUtil
								.getString("PoSurveyReportItemTable.QuantityReceivedCantbeBiggerthanQuantityOrdered")); //$NON-NLS-1$
						BigDecimal oldQr = (BigDecimal)evt.getOldValue();
						node.putClientProperty(prefix + "quantityReceived", oldQr); //$NON-NLS-1$
					}
					
					// Reset after the write-back so the next user edit is checked again.
					isUpdate = false;
				} else if (propertyName.equals(prefix + "quantityQualified")) { //$NON-NLS-1$
					isUpdate = true;
					
					BigDecimal qr = (BigDecimal) node
							.getClientProperty(prefix + "quantityReceived"); //$NON-NLS-1$
					BigDecimal qq = (BigDecimal) evt.getNewValue();
					
					// Checked only when both values are set: with 8 received, entering 9 qualified
					// is rolled back, and any qualified value is kept while received is empty.
					if (qq != null && qr != null && qq.compareTo(qr) > 0) {
						CommonUI.showMessage(POSurveyDialog.this, QualityUtil
								.getString("PoSurveyReportItemTable.QuantityQualifiedCantbeBiggerthanQuantityReceived")); //$NON-NLS-1$
						BigDecimal oldQr = (BigDecimal)evt.getOldValue();
						node.putClientProperty(prefix + "quantityQualified", oldQr); //$NON-NLS-1$
					}
					
					isUpdate = false;
				}
			}

		});

		return table;
	}

	private void saveFile() throws Exception {
		if (forAddItem) {
			Set<POSurveyReportItemVO> items = getItems();
			// An empty selection shows a prompt and returns before dispose, leaving the dialog
			// open for another try.
			if(items == null || items.isEmpty()){
				CommonUI.showMessage(this, QualityUtil
						.getString("POSurveyDialog.SelectItems")); //$NON-NLS-1$
				return;
			}
			
			for(Iterator<POSurveyReportItemVO> it = items.iterator();it.hasNext();){
				POSurveyReportItemVO itemVO = (POSurveyReportItemVO)it.next();
				// Each picked item takes the SR number of the report open in uwPane, so its key
				// belongs to that report.
				itemVO.getPk().setSrNumber(uwPane.vo.getSrNumber());
				uwPane.poSurveyReportItemTable.addElement(itemVO);
			}
		} else {
			POSurveyReportAgent agent = new POSurveyReportAgent();
			agent.setProjectName(vo.getProjectName());
			agent.setContractNumber(vo.getRelatedDoc());
			agent.setVendorSalesOrder(vo.getVendorSalesOrder());
			agent.setPoNumber(vo.getPurchaseOrderNumber());
			agent.setVendorId(vo.getVendorId());
			CustomerVendorAddressInfoVO info = vo.getVendorAddressInfo();
			// The vendor name comes from the order's vendor address info, which must be present.
			agent.setVendorName(info.getName());
			Set<POSurveyReportItemVO> items = getItems();
			if(items == null || items.isEmpty()){
				CommonUI.showMessage(this, QualityUtil
						.getString("POSurveyDialog.SelectItems")); //$NON-NLS-1$
				return;
			}
			agent.setPoSurveyReportItem(items);
			// The server returns the new report's SR number; when it is null the dialog just
			// closes without opening the update wizard.
			String srNumber = QualityServerActionManager.getInstance().addPOSurveyReportWithPO(agent);
			if (srNumber != null) {
				POSurveyReportActionManager.createUpdateUI(this, srNumber).setVisible();
			}
		}
		dispose();
	}

	public Set<POSurveyReportItemVO> getItems() {
		// Collects the user objects of the selected rows; the result is never null and is empty
		// when nothing is selected.
		Set<POSurveyReportItemVO> items = new HashSet<POSurveyReportItemVO>();
		ArrayList<Element> selectElements = table.getSelectedElements();
		for (Iterator<Element> it = selectElements.iterator(); it.hasNext();) {
			Element element = it.next();
			POSurveyReportItemVO item = (POSurveyReportItemVO) element
					.getUserObject();
			items.add(item);
		}
		return items;
	}
}
