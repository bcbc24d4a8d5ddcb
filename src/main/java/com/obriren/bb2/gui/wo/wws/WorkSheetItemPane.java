/*
 * Swing panel for editing one work-sheet item: a part or tool's identity and description,
 * quantities, ship date and months, plus a vendor table and a manufacturer table whose rows can be
 * checked. setVO loads a WorkOrderWorkSheetItemWithRelatedInfoResult and builds the manufacturer
 * table. getItemFromUI writes the edits back into that same object. If the vendor table was
 * edited, getItemFromUI first sends the table's vendors to the server. The changed flag links the
 * vendor table's listeners, doAddVendor and updatePartVendor, and setVO must run before any getter
 * because item and manuTabel are unset until then. compareTo orders panes by part number.
 */
package com.obriren.bb2.gui.wo.wws;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartManufacturerVO;
import com.obriren.bb2.common.PartVendorVO;
import com.obriren.bb2.common.WorkOrderWorkSheetItemVO;
import com.obriren.bb2.common.WorkOrderWorkSheetItemWithRelatedInfoResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.ws.WorkSheetUIInventoryPane;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.DeleteAllButton;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import twaver.Element;

/**
 * One pane per work-sheet item; the owning WorkOrderSheetDetailUI receives the remove request.
 * Comparable lets panes be ordered by part number.
 */
public class WorkSheetItemPane extends JPanel implements Comparable {

	/**
	 * Replaced with a new table on every setVO call and shown through manuTabelScrollPane; it is
	 * null until setVO runs.
	 */
	private HyperElementTable manuTabel;
	private HyperElementTable vendorTable;

	private JTextAreaLabel textArea = new JTextAreaLabel();
	private NumberTextField txtQty;
	private DisplayTextField txtItem;
	private WorkSheetUIInventoryPane totalPane;
	private PartPKPane pkPane;

	private JScrollPane manuTabelScrollPane = new JScrollPane();
	private DeleteButton btnRemove = new DeleteButton();
	private JCheckBox cbMakeWO = new JCheckBox();

	/**
	 * The loaded result object. getItemFromUI changes its work-sheet item in place instead of
	 * building a copy.
	 */
	private WorkOrderWorkSheetItemWithRelatedInfoResult item;
	private WorkOrderSheetDetailUI parent = null;

	private JDatePicker txtShipDate = new JDatePicker();
	private NumberTextField txtOrderQty = new NumberTextField();
	private NumberTextField txtPerMonth = new NumberTextField();

	/**
	 * True when the vendor table has unsaved edits. Set by the table's property listener and by
	 * doAddVendor; cleared by setVO and after updatePartVendor has run.
	 */
	private boolean changed = false;


	AddressBrowserPickPane pickPane = new AddressBrowserPickPane(Constant.CVAddressType.VENDOR);
	JLabel lbWriteInVendor = new JLabel(WorkOrderUtil.getString("WorkSheetItemPane.WriteInVendorID"));
	/**
	 * Holds the typed write-in vendor ID, which getItemFromUI copies into the item's vendIdWritein
	 * field.
	 */
	AddressBrowserPickPane txtWriteinVendor = new AddressBrowserPickPane(Constant.CVAddressType.VENDOR);
	AddButton btnAddVendor = new AddButton();
	DeleteButton btnDelete = new DeleteButton();
	DeleteAllButton btnDeleteAll = new DeleteAllButton();

	/**
	 * Builds the full layout at once. The item data arrives later through setVO.
	 */
	public WorkSheetItemPane(WorkOrderSheetDetailUI parent){
		this.parent = parent;
		this.setLayout(new BorderLayout());
		initComponents();
	}

	/**
	 * The preferred width is fixed at 100, so the enclosing container decides the actual width;
	 * only the height follows the content.
	 */
	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		return new Dimension(100, size.height);
	}

	/**
	 * The General and Choice boxes sit in a panel on the west of mainPane. The vendor box sits in
	 * a two-column grid in the centre, and setVO later adds the inventory pane to the south of
	 * this panel.
	 */
	private void initComponents() {
        this.setBorder(new javax.swing.border.EmptyBorder(10, 10, 10, 10));
		JPanel mainPane = new JPanel();
        BorderLayout borderLayout=new BorderLayout();
        borderLayout.setHgap(5);
        mainPane.setLayout(borderLayout);
        this.add(mainPane);

		JPanel panel = new JPanel();
		GridLayout gridLayout = new GridLayout();
		gridLayout.setHgap(5);
		gridLayout.setVgap(5);
		gridLayout.setColumns(2);
		panel.setLayout(gridLayout);
		mainPane.add(panel);


		JPanel vendorTablePane = new JPanel();
		vendorTablePane.setBorder(ClientUtil.createTitleBorder(WorkOrderUtil.getString("WorkSheetItemPane.Vendor")));
		vendorTablePane.setLayout(new BorderLayout());
		panel.add(vendorTablePane);

		JPanel vendorPane = new JPanel(new BorderLayout());
		vendorTablePane.add(vendorPane);
		vendorTable = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/WOWorkSheetItemVendor.xml");
		// Fixes the vendor list's preferred height at 280 pixels whatever the row count, while
		// keeping its natural width.
		JScrollPane sp = new JScrollPane() {
			@Override
	    	public Dimension getPreferredSize() {
				Dimension s = super.getPreferredSize();
				s = new Dimension(s.width, 280);
				return s;
			}
		};
		sp.getViewport().add(vendorTable);
		vendorPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		vendorPane.add(sp);
		vendorTable.setEditable(true);
		// Any element property change except selection counts as an edit, so toggling a check mark
		// or editing a cell marks the table dirty, but clicking a row does not.
		vendorTable.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener(){
			public void propertyChange(PropertyChangeEvent evt) {
				if (!evt.getPropertyName().equalsIgnoreCase("selected")) {
					changed = true;
				}

			}
		});

		JPanel southVendorPane = new JPanel(new BorderLayout());
		southVendorPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));

		JPanel southWestVendorPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		JPanel southEastVendorPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));

		vendorTablePane.add(southVendorPane, BorderLayout.SOUTH);

		southWestVendorPane.add(lbWriteInVendor);
		southWestVendorPane.add(txtWriteinVendor);
		southEastVendorPane.add(btnAddVendor);
		southEastVendorPane.add(btnDelete);
		southEastVendorPane.add(btnDeleteAll);
		southVendorPane.add(southWestVendorPane, BorderLayout.WEST);
		southVendorPane.add(southEastVendorPane, BorderLayout.EAST);
		btnAddVendor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doAddVendor();
			}
		});
		// Removes the last-selected element, but only when exactly one row is selected; with zero
		// or several rows selected the click does nothing.
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (vendorTable.getSelectedRowCount() != 1) {
					return;
				}
				Element node = vendorTable.getDataBox().getSelectionModel().lastElement();
				vendorTable.getDataBox().removeElement(node);
			}
		});
		// Empties the vendor table outright, without asking for confirmation.
		btnDeleteAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				vendorTable.getDataBox().clear();
			}
		});

		JPanel manuTabelPane = new JPanel();
		manuTabelPane.setBorder(ClientUtil.createTitleBorder(WorkOrderUtil.getString("WorkSheetItemPane.Manufacturer")));
		manuTabelPane.setLayout(new BorderLayout());
		vendorPane = new JPanel();
		vendorPane.setBorder(new EmptyBorder(0, 5, 5, 5));
		vendorPane.setLayout(new BorderLayout());
		manuTabelPane.add(vendorPane);

		// The scroll pane is created once; setVO swaps each new manufacturer table into its
		// viewport.
		vendorPane.add(manuTabelScrollPane);

		panel = new JPanel();
        borderLayout=new BorderLayout();
        borderLayout.setHgap(5);
        panel.setLayout(borderLayout);
		mainPane.add(panel, BorderLayout.WEST);

		JPanel genPane = new JPanel();
        borderLayout=new BorderLayout();
        borderLayout.setVgap(5);
        borderLayout.setHgap(5);
		genPane.setLayout(borderLayout);
		genPane.setBorder(ClientUtil.createTitleBorder(WorkOrderUtil.getString("WorkSheetItemPane.General")));
		panel.add(genPane, BorderLayout.CENTER);

		vendorPane = new JPanel();
		vendorPane.setBorder(new EmptyBorder(0, 5, 5, 5));
		vendorPane.setLayout(new BorderLayout());
		genPane.add(vendorPane, BorderLayout.NORTH);

		JPanel partInfoPane = new JPanel();
		vendorPane.add(partInfoPane);
		partInfoPane.setLayout(new TableLayout(5, 0));

		JLabel itemLabel = new JLabel();
		partInfoPane.add(itemLabel);
		itemLabel.setText(WorkOrderUtil.getString("WorkOrderIssueUIGeneralPane.Item"));
		txtItem = new DisplayTextField();
		txtItem.setHorizontalAlignment(DisplayTextField.RIGHT);
		partInfoPane.add(txtItem);

		JLabel qtyLabel = new JLabel();
		partInfoPane.add(qtyLabel);
		qtyLabel.setText(WorkOrderUtil.getString("MasterWorkOrderItemUIGeneralPane.Qty"));
		txtQty = new NumberTextField();
		partInfoPane.add(txtQty);

		partInfoPane.add(new JLabel(PurchasingUtil.getString("PurchaseWorkSheetUIItemPane.ShipDate")));
		partInfoPane.add(txtShipDate);

		partInfoPane.add(new JLabel(PurchasingUtil.getString("PurchaseWorkSheetUIItemPane.Order")));
		partInfoPane.add(txtOrderQty);

		partInfoPane.add(new JLabel(PurchasingUtil.getString("PurchaseWorkSheetUIItemPane.PerMonthfor")));
		JPanel perMonthPane = new JPanel(new BorderLayout());
		perMonthPane.add(txtPerMonth);
		perMonthPane.add(new JLabel(PurchasingUtil.getString("PurchaseWorkSheetUIItemPane.Month")), BorderLayout.EAST);
		partInfoPane.add(perMonthPane);

		JLabel partLabel = new JLabel();
		partInfoPane.add(partLabel);
		partLabel.setText(WorkOrderUtil.getString("UpdateWorkOrderItemUI.Part"));
		pkPane = new PartPKPane();
		partInfoPane.add(pkPane);
		pkPane.getPartNumberTextField().setColumns(12);

		JPanel descriptionPane = new JPanel();
		vendorPane.add(descriptionPane, BorderLayout.SOUTH);
		descriptionPane.setLayout(new BorderLayout());
		descriptionPane.add(textArea);
		textArea.setEditable(false);

		JLabel descriptionLabel = new JLabel();
		descriptionPane.add(descriptionLabel, BorderLayout.NORTH);
		descriptionLabel.setText(WorkOrderUtil.getString("WorkOrderItemPartDetailItemEditUI.Description"));


		JPanel buttonPane = new JPanel();
		panel.add(buttonPane, BorderLayout.NORTH);
		buttonPane.setLayout(new BorderLayout());
		buttonPane.setBorder(ClientUtil.createTitleBorder(WorkOrderUtil.getString("WorkSheetItemPane.Choice")));
		vendorPane = new JPanel();
		vendorPane.setBorder(new EmptyBorder(0, 5, 5, 5));
		borderLayout=new BorderLayout();
		borderLayout.setVgap(10);
		borderLayout.setHgap(5);
		vendorPane.setLayout(borderLayout);

		cbMakeWO.setText(WorkOrderUtil.getString("WorkSheetItemPane.2MakeWO"));
		buttonPane.add(cbMakeWO , BorderLayout.WEST);
		buttonPane.add(btnRemove, BorderLayout.EAST);
		// Removal is handed to the parent, which receives this pane itself as the item to delete.
		btnRemove.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				parent.deleteItem(WorkSheetItemPane.this);
			}
		});

	}

	/**
	 * Prompts for a vendor ID and checks that it names a vendor. It then asks the server for a
	 * vendor record tied to the loaded part, and appends that record as an unchecked row with the
	 * next free item number. It needs setVO to have run first, because it reads the part key from
	 * item.
	 */
	protected void doAddVendor() {
		String id = CommonUI.getInputText(new AddressBrowserPickPane(Constant.CVAddressType.DEPARTMENT), this, PurchasingUtil.getString("PurchaseWorkSheetUIItemPane.InputVendorID"));
		// An empty or cancelled input ends the method without changes.
		if (ClientUtil.stringIsEmpty(id)) {
			return;
		}
		id = id.trim();
		if (!CVAddressActionManager.isVendor(this, id)) {
			return;
		}
		PartVendorVO vendor = null;
		try {
			vendor = EngServerActionManager.getInstance().InitPartVendorVoByAddressId(item.getPartBasicInfo().getPartPk(), id);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		if (vendor == null || vendor.getPk() == null) {
			CommonUI.showMessage(this, WorkOrderUtil.getString("WorkSheetItemPane.Vendordoesnotexist", id));
			return;
		}

		// the new vendor gets the item number following the highest one in the table
		Byte itemNumber = new Byte("0");
		// One pass finds the highest vendor item number and rejects an ID already in the table;
		// IDs are compared case-insensitively. On a duplicate, the method returns before anything
		// is added.
		Iterator it = vendorTable.getDataBox().iterator();
		while (it.hasNext()) {
			BB2Node t = (BB2Node)it.next();
			PartVendorVO vendorVO = (PartVendorVO)t.getUserObject();
			Byte tempitemNumber = vendorVO.getPk().getVendorItem();
			if (tempitemNumber.compareTo(itemNumber) > 0) {
				itemNumber = tempitemNumber;
			}
			if (vendorVO.getVendorId().equalsIgnoreCase(id)) {
				CommonUI.showMessage(this, WorkOrderUtil.getString("WorkSheetItemPane.Vendorisexistinthetable", id));
				return;
			}
		}

		// The addition is done in int and parsed back into a Byte. With items 1 and 4 present, the
		// new vendor gets 5. If the highest number is 127, the result 128 is out of byte range and
		// the Byte constructor throws NumberFormatException.
		vendor.getPk().setVendorItem(new Byte(""+(itemNumber + 1)));
		BB2Node node = new BB2Node();
		// New rows start unchecked; getSelectedVendorIndex reads the same isCheck property.
		node.putClientProperty("isCheck", false);
		node.setUserObject(vendor);
		vendorTable.getDataBox().addElement(node);
		// Marks the table dirty so that the next getItemFromUI sends the new vendor to the server.
		changed = true;
	}

	/**
	 * Fills every field from the result object and shows itemNum as the item number. It then
	 * replaces the manufacturer table and restores the saved manufacturer and vendor choices,
	 * after the tables are filled because both restores scan the rows.
	 */
	public void setVO(final WorkOrderWorkSheetItemWithRelatedInfoResult item, int itemNum) {
		this.item = item;
		txtItem.setText(String.valueOf(itemNum));
		changed = false;

		boolean isTool = false;

		PartBasicInfo partInfo =  item.getPartBasicInfo();
		String cartType = item.getWorkSheetItem().getPk().getCartType();
		// A cart type of "TOOL ROOM" (any case) switches the part and description to the tool's
		// basic info. When the chosen info is null, the part key and description are left as they
		// were.
		if ("TOOL ROOM".equalsIgnoreCase(cartType)) {
			partInfo = item.getToolBasicInfo();
			isTool = true;
		}

		if (partInfo != null) {
			pkPane.setBB2Part(partInfo.getPartPk(), cartType);
			textArea.setText(partInfo.getDescription());
		}

		txtQty.setText(ClientUtil.getNumberString(item.getWorkSheetItem().getQuantity()));
		txtOrderQty.setText(item.getWorkSheetItem().getMonthQty());
		txtPerMonth.setText(item.getWorkSheetItem().getMonths()+"");
		txtShipDate.setSelectedDate(item.getWorkSheetItem().getDelivery());

		if (isTool) {
			manuTabel = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/WorkSheetManufacturer.xml");
		} else {
			manuTabel = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/WorkSheetManufacturer.xml");
		}
		manuTabelScrollPane.setViewportView(manuTabel);
		manuTabel.setEditable(true);

		manuTabel.installTableData(item.getPartManufacturers());
		vendorTable.installTableData(item.getPartVendors());
		setChosenMfrs(item.getWorkSheetItem().getMfgIds());
		setSelectedfVendorIndex(item.getWorkSheetItem().getVendId());

		// A new inventory summary pane is created on each call and placed in the south of this
		// panel.
		totalPane = new WorkSheetUIInventoryPane();
		totalPane.setData(item.getPartInventoryVO());

		this.add(totalPane,BorderLayout.SOUTH);
    }

	public WorkOrderWorkSheetItemWithRelatedInfoResult getItemFromVO(){
		return this.item;
	}

	/**
	 * Copies quantity, ship date, order quantity and months from the fields into the item's
	 * work-sheet VO. It may save the vendor table to the server, then records the checked
	 * manufacturers and the checked vendor, and returns the same item object.
	 */
	public WorkOrderWorkSheetItemWithRelatedInfoResult getItemFromUI(){

		WorkOrderWorkSheetItemVO itemVO = item.getWorkSheetItem();
		itemVO.setQuantity(txtQty.getTextNumberZero());
		itemVO.setDelivery(txtShipDate.getSelectedDate());
		itemVO.setMonthQty(txtOrderQty.getTextNumberZero());
		itemVO.setMonths(txtPerMonth.getTextNumberZero().intValue());

		itemVO.setVendIdWritein(getVendorIdWriteIn());
		// Runs before the checked vendor is read, so a vendor added in this session is saved along
		// with the selection.
		updatePartVendor();
		itemVO.setMfgIds(this.getChosenMfrs());
		itemVO.setVendId(getSelectedVendorIndex());
		return item;
	}

	/**
	 * Does nothing unless the vendor table was edited. Otherwise it sends every vendor in the
	 * table for the loaded part, shows any server error, and clears the flag even when the call
	 * failed.
	 */
	private void updatePartVendor() {
		if (!changed) {
			return;
		}
		try {
			EngServerActionManager.getInstance().updatePartVendor(vendorTable.getAllObject(), item.getPartBasicInfo().getPartPk());
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
		changed = false;
	}

	/**
	 * Checks the first row whose vendor item number equals select. No row is checked if none
	 * matches; select must be non-null because its byteValue is read. Other rows keep their
	 * existing check state.
	 */
	public void setSelectedfVendorIndex(Byte select){
		int rows = vendorTable.getRowCount();
		for (int i = 0; i < rows; i++) {
			BB2Node node = (BB2Node)vendorTable.getElementByRowIndex(i);
			PartVendorVO vendor = (PartVendorVO) node.getUserObject();
			if (vendor.getPk().getVendorItem().byteValue()==select.byteValue()){
				node.putClientProperty("isCheck", true);
				break;
			}
		}
	}

	/**
	 * Returns the vendor item number of the first checked row, scanning from the top, so when
	 * several rows are checked only the topmost counts.
	 */
	public byte getSelectedVendorIndex(){
		int rows = vendorTable.getRowCount();
		for (int i = 0; i < rows; i++) {
			BB2Node node = (BB2Node)vendorTable.getElementByRowIndex(i);
			if(node!=null&&node.getClientProperty("isCheck")!=null&&(Boolean)node.getClientProperty("isCheck")) {
				PartVendorVO vendor = (PartVendorVO) node.getUserObject();
				return vendor.getPk().getVendorItem();
			}
		}
		// -1 means no vendor row is checked.
		return Byte.parseByte("-1");
	}

	/**
	 * Builds a comma-separated list of the checked manufacturers' item numbers, padding single
	 * digits with a leading zero. Checked items 3 and 12 give "03,12"; no checked rows give "".
	 * The scan stops at the first row index that returns no element.
	 */
	public String getChosenMfrs(){
		String mfrs = "";
		int rows = manuTabel.getRowCount();
		for (int i = 0; i < rows; i++) {
			BB2Node node = (BB2Node)manuTabel.getElementByRowIndex(i);
			if (node == null) {
				break;
			}
			boolean isCheck =  node.getClientProperty("isCheck") == null ? false : (Boolean)node.getClientProperty("isCheck");
			if (isCheck) {
				PartManufacturerVO mfr = (PartManufacturerVO) node.getUserObject();
				if (mfr.getPk().getManufacturerItem() <= 9){
					mfrs += "0";
				}
				mfrs += mfr.getPk().getManufacturerItem();
				mfrs +=",";
			}
		}
		// With at least one entry, the trailing comma is cut off.
		if (mfrs.equals("")) return "";
		mfrs = mfrs.substring(0, (mfrs.length()-1));
		return mfrs;
	}

	/**
	 * Reverses getChosenMfrs by putting Boolean.TRUE into column 0 of every row whose manufacturer
	 * item number appears in the list. It does nothing for an empty list or an empty table.
	 */
	public void setChosenMfrs(String id){
		if(ClientUtil.stringIsEmpty(id)||manuTabel.getRowCount()==0) return;
		// Each part must be a plain decimal in byte range. "03" parses to 3 and matches item 3;
		// text such as " 3" makes the Byte constructor throw NumberFormatException.
		String ids[] = id.split(",");
		for (int row = 0; row < manuTabel.getRowCount(); row++) {
			PartManufacturerVO mfr = (PartManufacturerVO)manuTabel.getElementByRowIndex(row).getUserObject();
			for (int i = 0; i < ids.length; i++) {
				if (mfr.getPk().getManufacturerItem().equals(new Byte(ids[i]))){
					manuTabel.setValueAt(Boolean.TRUE, row, 0);
					break;
				}
			}
		}
	}

	/**
	 * Reports the Choice checkbox; this pane does not act on the value itself.
	 */
	public boolean isMakeWO(){
		return cbMakeWO.isSelected();
	}

	/**
	 * Returns the write-in vendor field's text exactly as entered, without trimming.
	 */
	public String getVendorIdWriteIn(){
        return txtWriteinVendor.getText();
	}
	/**
	 * Always reads the part basic info, even for a tool-room item, and requires setVO to have run
	 * first.
	 */
	public String getPartPartNumber(){
		return item.getPartBasicInfo().getPartPk().getPartNumber();
	}

	/**
	 * A null or a non-pane argument sorts before this pane (returns 1); otherwise panes are
	 * ordered by part-number string. Two different panes with equal part numbers compare as 0.
	 */
	public int compareTo(Object o) {
		if (o == null || !(o instanceof WorkSheetItemPane) ) return 1;
		if (o == this) return 0;
		return this.getPartPartNumber().compareTo(((WorkSheetItemPane)o).getPartPartNumber());
	}

}
