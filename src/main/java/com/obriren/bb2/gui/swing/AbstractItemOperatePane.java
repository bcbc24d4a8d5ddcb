/*
 * Provides an abstract Swing panel for editing a document's line items: an editable item table
 * with Edit and Remove buttons, optional totals and batch-update panels, and below them an "add
 * part" form and an "add BOM" form. Each constructor stores the value object, loads the table,
 * asks the subclass for a totals pane and only then calls init, which places that pane and builds
 * every form. Adding a part validates the inputs, then hands part key, quantity and source to the
 * subclass's part edit UI, opened as a tab in the main window. Adding a BOM validates the bill
 * number and opens the subclass's BOM edit UI, and editing passes the selected row's user object
 * instead. Subclasses supply the edit UIs and next item number, and may add a totals pane or extra
 * checks through checkOwn.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.bom.BomActionManager;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public abstract class AbstractItemOperatePane extends JPanel {

	private JTextField txtBomNum;

	private PartFromComboBox cbBFrom;

	private JComboBox cbPFrom;

	private JTextField txtQuant;

	private JTextField txtPNum;

	private JComboBox cbPType;

	private HyperElementTable table;

	/**
	 * Handed to the table in init as its delete button, alongside btnEdit as its update button.
	 */
	private BB2UIButton btnRemove = new DeleteButton();

	private BB2UIButton btnEdit = new EditWithoutCloseButton();

	private JPanel totalPane;

	private ClientUI parent;

	/**
	 * Opaque document object passed unchanged to every edit UI and to getTotalPane; nothing in
	 * this class reads its contents.
	 */
	private Object vo;

	private JPanel addPartParaPane = new JPanel();

	private JPanel AddpartPane = new JPanel();

	private NumberTextField txtDelayDays;

	private JLabel delaydaysLabel;

	private JDatePicker txtShipDate;

	private JLabel shipDateLabel;

	private NumberTextField txtShipVia;

	private JLabel shipViaLabel;

	private NumberTextField txtDis;

	private JLabel discountLabel;

	private NumberTextField txtRate;

	private JLabel txtrateLabel;

	/**
	 * When false, initAddPartParaPane never runs, so txtRate, txtDis, txtShipVia, txtShipDate,
	 * txtDelayDays and their labels stay null.
	 */
	private boolean isAddParaPane;

	/**
	 * Left empty here and placed left of the Edit button; subclasses fill it through
	 * getBatchUpdatePane.
	 */
	private JPanel batchUpdatePane = new JPanel(new FlowLayout(FlowLayout.LEFT,
			0, 0));

	/**
	 * @param isPartFromExist
	 *            partFrom是否显示
	 */
	public AbstractItemOperatePane(Object vo, Object tableData,
			String xmlFileName, boolean isPartFromExist, boolean isAddParaPane) {
		// Both fields must be set before init and getTotalPane run, since init reads isAddParaPane
		// and getTotalPane receives vo.
		this.vo = vo;
		this.isAddParaPane = isAddParaPane;
		setTableXMLAndData(tableData, xmlFileName);
		// getTotalPane is overridable and runs inside the constructor, so an override executes
		// before the subclass's own field initializers and should rely only on its argument.
		totalPane = getTotalPane(vo);
		init();
		// Removing the panes only hides the selectors; cbPFrom and cbBFrom still exist, so
		// getPartFrom, isPartTool and isBOMTool keep reporting their current selections.
		if (!isPartFromExist) {
			partFTPane.remove(panePartFrom);
			addBomPane.remove(paneBomFrom);
		}
	}

	public AbstractItemOperatePane(Object vo, Object tableData,
			HyperElementTable table, boolean isPartFromExist,
			boolean isAddParaPane) {
		this.vo = vo;
		this.isAddParaPane = isAddParaPane;
		setTableXMLAndData(tableData, table);
		totalPane = getTotalPane(vo);
		init();
		if (!isPartFromExist) {
			partFTPane.remove(panePartFrom);
			addBomPane.remove(paneBomFrom);
		}
	}

	/**
	 * Loads the column layout from an XML resource under the fixed conf/resource package path. For
	 * example, the file name "X.xml" resolves to "/com/obriren/bb2/gui/conf/resource/X.xml".
	 */
	private void setTableXMLAndData(Object tableData, String xmlFileName) {
		table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/"
				+ xmlFileName);
		table.installTableData(tableData);
		table.getTableModel().sortColumn(0, false);
		table.setEditable(true);
	}

	/**
	 * Uses a table built by the caller, skipping the XML load and the initial sort; init still
	 * sorts it by its first column.
	 */
	private void setTableXMLAndData(Object tableData, HyperElementTable table) {
		this.table = table;
		table.installTableData(tableData);
		table.setEditable(true);
	}

	private void init() {
		this.setLayout(new BorderLayout());
		table.setUpdateButton(btnEdit);
		table.setDeleteButton(btnRemove);
		String firstCol = table.getColumnByIndex(0).getName();
		table.getTableModel().sortColumn(
				firstCol, 1);

		// Used as the owner of the validation messages shown by the check methods.
		parent = ClientUtil.getClientUIForComponent(this);

		JPanel tablePane = new JPanel();
		tablePane.setLayout(new BorderLayout());
		this.add(tablePane);
		tablePane.add(table.getTableHeader(), BorderLayout.NORTH);
		tablePane.add(table);
		tablePane.setBorder(BorderFactory.createLineBorder(Color.lightGray));

		JPanel southPane = new JPanel();
		southPane.setLayout(new BorderLayout());
		this.add(southPane, BorderLayout.SOUTH);

		JPanel editAndTotalPane = new JPanel();
		editAndTotalPane.setLayout(new BorderLayout());
		southPane.add(editAndTotalPane, BorderLayout.NORTH);

		JPanel editPane = new JPanel();
		editPane.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
		editPane.add(batchUpdatePane);
		editAndTotalPane.add(editPane, BorderLayout.EAST);

		btnEdit.setText(BB2Translator.getString("AbstractItemOperatePane.Edit"));
		btnEdit.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				doEditItem();
			}
		});
		editPane.add(btnEdit);

		btnRemove.setText(BB2Translator
				.getString("AbstractItemOperatePane.Remove"));
		btnRemove.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				doItemRemove();
			}
		});
		editPane.add(btnRemove);

		if (totalPane != null) {
			editAndTotalPane.add(totalPane);
		}

		/*
		 * 构造AddPane
		 */
		JPanel addPane = new JPanel();
		// The part form goes into cell "0,0" and the BOM form into cell "1,0" of this one-row
		// layout.
		addPane.setLayout(new TableLayoutEx(
				new double[] { -1, -2 }, new double[] { -2 }, 5, 0));
		southPane.add(addPane);

		BorderLayout borderLayout = new BorderLayout();
		borderLayout.setHgap(5);

		AddpartPane.setLayout(borderLayout);
		AddpartPane.setBorder(new TitledBorder(null, BB2Translator
				.getString("AbstractItemOperatePane.AddPart"),
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, new Color(0,50, 255)));
		addPane.add(AddpartPane, "0,0");

		JPanel partNamePane = new JPanel();
		partNamePane.setLayout(new BorderLayout());
		AddpartPane.add(partNamePane);

		JLabel partNumbetrOrLabel = new JLabel();
		partNumbetrOrLabel.setText(BB2Translator
				.getString("AbstractItemOperatePane.PartNumberorNA"));
		partNamePane.add(partNumbetrOrLabel, BorderLayout.NORTH);

		JPanel partNumInputPane = new JPanel();
		partNumInputPane.setLayout(new BorderLayout());
		partNamePane.add(partNumInputPane, BorderLayout.SOUTH);

		txtPNum = new JTextField();
		partNumInputPane.add(txtPNum);

		JButton btPickPart = new BrowserButton();
		btPickPart.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				choosePart();
			}
		});
		btPickPart.setIcon(IconStore.PICK_PN_ICON);
		partNumInputPane.add(btPickPart, BorderLayout.EAST);

		JPanel partQuantiPane = new JPanel();
		partQuantiPane.setLayout(new BorderLayout());
		AddpartPane.add(partQuantiPane, BorderLayout.EAST);

		JLabel quantLabel = new JLabel();
		quantLabel.setText(BB2Translator.getString("AbstractItemOperatePane.Quantity"));
		partQuantiPane.add(quantLabel, BorderLayout.NORTH);

		JPanel quantInputPane = new JPanel();
		quantInputPane.setLayout(new BorderLayout());
		partQuantiPane.add(quantInputPane, BorderLayout.SOUTH);

		txtQuant = new JTextField();
		txtQuant.setColumns(5);
		quantInputPane.add(txtQuant);

		JButton btAddPart = new BrowserButton();
		btAddPart.setIcon(IconStore.ADD_ICON);
		btAddPart.setFocusable(false);
		btAddPart.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				doAddPartItem();
			}
		});
		quantInputPane.add(btAddPart, BorderLayout.EAST);

		// partFTPane sits on the west side of the part form and holds the part-type selector, with
		// the part-from selector on its own west side; the constructor may later remove that
		// selector.
		partFTPane.setLayout(new BorderLayout());
		AddpartPane.add(partFTPane, BorderLayout.WEST);

		// The tax, discount and shipping row appears under the part form only when the flag was
		// set.
		if (isAddParaPane) {
			initAddPartParaPane();
			AddpartPane.add(addPartParaPane, BorderLayout.SOUTH);
		}

		JPanel partTypePane = new JPanel();
		partFTPane.add(partTypePane);
		partTypePane.setLayout(new BorderLayout());
		JLabel partTypeLabel = new JLabel();
		partTypeLabel.setText(BB2Translator
				.getString("AbstractItemOperatePane.PartType"));
		partTypePane.add(partTypeLabel, BorderLayout.NORTH);

		cbPType = new PartTypeComboBox();
		partTypePane.add(cbPType, BorderLayout.SOUTH);

		panePartFrom.setLayout(new BorderLayout());
		partFTPane.add(panePartFrom, BorderLayout.WEST);
		JLabel partFromLabel = new JLabel();
		partFromLabel.setText(BB2Translator
				.getString("AbstractItemOperatePane.PartFrom"));
		panePartFrom.add(partFromLabel, BorderLayout.NORTH);

		cbPFrom = new PartFromComboBox();
		panePartFrom.add(cbPFrom, BorderLayout.SOUTH);

		BorderLayout borderLayoutBom = new BorderLayout();
		borderLayoutBom.setHgap(5);
		addBomPane.setLayout(borderLayoutBom);
		addBomPane.setBorder(new TitledBorder(null, BB2Translator
				.getString("AbstractItemOperatePane.AddBOM"),
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, new Color(0,50, 255)));
		addPane.add(addBomPane, "1,0");

		paneBomFrom.setLayout(new BorderLayout());
		addBomPane.add(paneBomFrom, BorderLayout.WEST);
		JLabel bomFromLabel = new JLabel();
		bomFromLabel.setText(BB2Translator
				.getString("AbstractItemOperatePane.BOMFrom"));
		paneBomFrom.add(bomFromLabel);

		cbBFrom = new PartFromComboBox();
		paneBomFrom.add(cbBFrom, BorderLayout.SOUTH);

		JPanel bomNumPane = new JPanel();
		bomNumPane.setLayout(new BorderLayout());
		addBomPane.add(bomNumPane);
		JLabel bomNumberLabel = new JLabel();
		bomNumberLabel.setText(BB2Translator
				.getString("AbstractItemOperatePane.BOM"));
		bomNumPane.add(bomNumberLabel);

		JPanel bomNumInputPane = new JPanel();
		bomNumInputPane.setLayout(new BorderLayout());
		bomNumPane.add(bomNumInputPane, BorderLayout.SOUTH);

		txtBomNum = new JTextField(13);
		bomNumInputPane.add(txtBomNum, BorderLayout.WEST);

		JButton btAddBom = new BrowserButton(IconStore.GOTO_ICON);
		btAddBom.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				doAddBomItem();
			}
		});
		bomNumInputPane.add(btAddBom, BorderLayout.EAST);

		// ClientUtil.setupEnterKey ties each add form to its own add button, keeping the part and
		// BOM forms separate.
		ClientUtil.setupEnterKey(AddpartPane, btAddPart);
		ClientUtil.setupEnterKey(addBomPane, btAddBom);

		WindowUtil.setBackgroundColor(addBomPane,
				ColorStore.BACKGROUND_ADD_PANE);
		WindowUtil.setBackgroundColor(AddpartPane,
				ColorStore.BACKGROUND_ADD_PANE);
	}// end init();

	/**
	 * Valid only when the pane was built with isAddParaPane true; otherwise txtRate is null. The
	 * same holds for the four getters below.
	 */
	public BigDecimal getTax() {
		return txtRate.getTextNumberNull();
	}

	public BigDecimal getDiscount() {
		return txtDis.getTextNumberNull();
	}

	public BigDecimal getDelayDays() {
		return txtDelayDays.getTextNumberNull();
	}

	public String getShipVia() {
		return txtShipVia.getText();
	}

	public Date getShipDate() {
		return txtShipDate.getSelectedDate();
	}

	/**
	 * Lays out five label/field pairs in one row of ten columns, with label texts taken from the
	 * purchasing bundle; the fields are read back through getTax, getDiscount, getShipVia,
	 * getShipDate and getDelayDays.
	 */
	private void initAddPartParaPane() {
		double[] rows = { -2 };
		double[] columns = { -2, -2,
				-2, -2,
				-2, -2,
				-2, -2,
				-2, -2 };
		TableLayoutEx generalPaneLayout = new TableLayoutEx(columns, rows);
		generalPaneLayout.setHGap(5);
		addPartParaPane.setLayout(generalPaneLayout);

		txtrateLabel = new JLabel();
		txtrateLabel.setText(PurchasingUtil
				.getString("UWPurchaseOrderItemPane.taxRate"));
		addPartParaPane.add(txtrateLabel, "0,0");
		txtRate = new NumberTextField();
		txtRate.setColumns(2);
		addPartParaPane.add(txtRate, "1,0");

		discountLabel = new JLabel();
		discountLabel.setText(PurchasingUtil
				.getString("UWPurchaseOrderItemPane.Discount"));
		addPartParaPane.add(discountLabel, "2,0");
		txtDis = new NumberTextField();
		txtDis.setColumns(2);
		addPartParaPane.add(txtDis, "3,0");

		shipViaLabel = new JLabel();
		shipViaLabel.setText(PurchasingUtil
				.getString("UWPurchaseOrderItemPane.ShipVia"));
		addPartParaPane.add(shipViaLabel, "4,0");
		txtShipVia = new NumberTextField();
		txtShipVia.setColumns(5);
		addPartParaPane.add(txtShipVia, "5,0");

		shipDateLabel = new JLabel();
		shipDateLabel.setText(PurchasingUtil
				.getString("UWPurchaseOrderItemPane.ShipDate"));
		addPartParaPane.add(shipDateLabel, "6,0");
		txtShipDate = new JDatePicker();
		addPartParaPane.add(txtShipDate, "7,0");

		delaydaysLabel = new JLabel();
		delaydaysLabel.setText(PurchasingUtil
				.getString("UWPurchaseOrderItemPane.DelayDays"));
		addPartParaPane.add(delaydaysLabel, "8,0");
		txtDelayDays = new NumberTextField();
		txtDelayDays.setColumns(2);
		addPartParaPane.add(txtDelayDays, "9,0");
	}

	/**
	 * Only the exact value "INVENTORY" opens the part picker; any other part-from selection opens
	 * the tool picker. In both cases a picked item fills the part number and type, while
	 * cancelling (null) leaves the fields unchanged.
	 */
	protected void choosePart() {
		if (cbPFrom.getSelectedItem().toString().equals("INVENTORY")){
			PartBasicInfo info = EngineeringUtil.pickPartBasicInfo(this);
			if (info != null) {
				txtPNum.setText(info.getPartPk().getPartNumber());
				cbPType.setSelectedItem(info.getPartPk().getPartType());
			}
		}
		else {
			ToolBasicInfo info = ManufacturingUtil.pickToolBasicInfo(this);
			if (info != null) {
				txtPNum.setText(info.getPartPk().getPartNumber());
				cbPType.setSelectedItem(info.getPartPk().getPartType());
			}
		}
	}

	/**
	 * The bill key is built from txtBomNum and handed to the edit UI before the field is cleared,
	 * so the order of these steps matters; the edit UI also gets this pane as its father.
	 */
	protected void doAddBomItem() {
		if (!checkAddBomInput()) {
			return;
		}
		AbstractBomEditUI bomEditUI = getBomEditUI();
		bomEditUI.setFather(this);
		bomEditUI.setBillPK(getBillPK());
		bomEditUI.setVO(vo);
		txtBomNum.setText(null);
		ClientUtil.setupWindow(bomEditUI);
		MainUI.getInstance().showTab(bomEditUI);
	}

	/**
	 * trimWindowTextFields runs first, so a number typed as spaces counts as empty. An empty
	 * number fails before the existence lookup; otherwise BomActionManager must find the bill.
	 */
	private boolean checkAddBomInput() {
		ClientUtil.trimWindowTextFields(this);
		String pn = txtBomNum.getText();
		if (pn.equals("")) {
			CommonUI.showMessage(parent, SalesUtil.getString("AddBomItemPane.MissingBOMnumberpleaseinputit"));
			txtBomNum.requestFocus();
			return false;
		}
		if (!BomActionManager.isBomExistent(getBillPK())) {
			CommonUI.showMessage(parent, SalesUtil.getString("AddBomItemPane.BOM0doesnotexist", pn));
			txtBomNum.requestFocus();
			return false;
		}
		return true;
	}

	/**
	 * Every BOM key gets the fixed type "P/A" and a trimmed number, e.g. " 1001 " becomes number
	 * "1001", type "P/A".
	 */
	private BillPK getBillPK() {
		BillPK pk = new BillPK();
		pk.setBillNumber(txtBomNum.getText().trim());
		pk.setBillType("P/A");
		return pk;
	}

	/**
	 * Requires exactly one selected row; none or several selected rows show the same message and
	 * open nothing.
	 */
	protected void doEditItem() {
		int c = table.getSelectedRowCount();
		if (c != 1) {
			CommonUI.showMessage(this, BB2Translator.getString("AbstractItemOperatePane.NoSelectedRow"));
			return;
		}
		int selRow = table.getSelectedRow();
		// Opens the edit UI in edit mode (setAddPane false) with the row's user object, so the
		// edit UI works on the existing item rather than creating one.
		if (selRow != -1) {
			Object editItem = table.getElementByRowIndex(selRow)
					.getUserObject();
			AbstractPartEditUI editUI = getPartItemEditUI();
			editUI.setFather(this);
			editUI.setUIEditDate(vo, editItem);
			editUI.setAddPane(false);
			ClientUtil.setupWindow(editUI);
			MainUI.getInstance().showTab(editUI);
			ClientUtil.getRelativeHeightForNode(table, table
					.getElementByRowIndex(selRow));
		}
	}

	/**
	 * If setUIAddDate returns false, the method stops before clearing the inputs, so the user
	 * keeps what was typed. On success the part number and quantity are cleared, but the part type
	 * and source stay selected for the next entry.
	 */
	protected void doAddPartItem() {
		if (checkAddPartInput()) {
			AbstractPartEditUI editUI = getPartItemEditUI();
			editUI.setFather(this);
			if (!editUI.setUIAddDate(vo, getPartPK(), getQuanity(),
					getPartFrom()))
				return;
			editUI.setAddPane(true);
			txtPNum.setText(null);
			txtQuant.setText(null);
			ClientUtil.setupWindow(editUI);
			MainUI.getInstance().showTab(editUI);
			ClientUtil.getRelativeHeightForNode(table, null);
		}
	}

	/**
	 * Checks run in order: part number present, quantity present, quantity numeric, part or tool
	 * exists, then the subclass's checkOwn. The first failure shows a message, usually moves focus
	 * to the offending field, and stops.
	 */
	private boolean checkAddPartInput() {
		String pn = txtPNum.getText();
		String pa = cbPType.getSelectedItem().toString();
		String qty = txtQuant.getText();
		if (pn.equals("")) {
			CommonUI.showMessage(parent, BB2Translator.getString("AbstractItemOperatePane.PartRequired"));
			txtPNum.requestFocus();
			return false;
		}
		if (qty.equals("")) {
			CommonUI.showMessage(parent, BB2Translator.getString("AbstractItemOperatePane.QuantityRequired"));
			txtQuant.requestFocus();
			return false;
		}
		if (!ClientUtil.isDoubleDigit(BB2Translator
				.getString("AbstractItemOperatePane.Quantity"), txtQuant, parent)) {
			return false;
		}
		// "NA" in any case skips both existence checks. For example, "na" with quantity "2" passes
		// straight to checkOwn, while "P100" is looked up as a part or, when part-from is the tool
		// room, as a tool.
		if (!pn.equalsIgnoreCase("NA") && !isPartTool()
				&& !PartActionManager.isPartExistent(new PartPK(pn, pa))) {
			CommonUI.showMessage(parent, GeneralUtil.getString("AbstractItemOperatePane.Partdoesnotexist", pn));
			txtPNum.requestFocus();
			return false;
		}
		if (!pn.equalsIgnoreCase("NA") && isPartTool()
				&& !ToolActionManager.isToolExistent(new PartPK(pn, pa))) {
			CommonUI.showMessage(parent, GeneralUtil.getString("AbstractItemOperatePane.Tooldoesnotexist", pn));
			txtPNum.requestFocus();
			return false;
		}
		// Subclass checks run last, only after all built-in checks have passed.
		if (!checkOwn()) {
			return false;
		}
		return true;
	}

	/**
	 * Hook for subclass validation of the part inputs; this default accepts everything.
	 */
	public boolean checkOwn() {
		return true;
	}

	/**
	 * Compares ignoring case, so "tool room" also counts as a tool source.
	 */
	public boolean isPartTool() {
		String sItem = cbPFrom.getSelectedItem().toString();
		return sItem.equalsIgnoreCase("TOOL ROOM");
	}

	public boolean isBOMTool() {
		String sItem = cbBFrom.getSelectedItem().toString();
		return sItem.equalsIgnoreCase("TOOL ROOM");
	}

	/**
	 * Removes every selected row from the table's data box immediately, without asking for
	 * confirmation.
	 */
	protected void doItemRemove() {
		table.getDataBox().removeSelectedElements();
	}

	/**
	 * Declared for subclasses; nothing in this class calls it.
	 */
	public abstract String getNextItemNumber();

	public HyperElementTable getTable() {
		return table;
	}

	/**
	 * The number is trimmed but the type is taken exactly as the combo's selected item prints.
	 */
	public PartPK getPartPK() {
		PartPK pk = new PartPK();
		pk.setPartNumber(txtPNum.getText().trim());
		pk.setPartType(cbPType.getSelectedItem().toString());
		return pk;
	}

	/**
	 * Returns the raw text; checkAddPartInput has already required it to be non-empty and numeric
	 * before doAddPartItem uses it.
	 */
	public String getQuanity() {
		return txtQuant.getText();
	}

	public String getPartFrom() {
		return cbPFrom.getSelectedItem().toString();
	}

	public void setPartFrom(String s) {
		cbPFrom.setSelectedItem(s);
	}

	public void setBomFrom(String s) {
		cbBFrom.setSelectedItem(s);
	}

	public abstract AbstractPartEditUI getPartItemEditUI();

	public abstract AbstractBomEditUI getBomEditUI();

	public BB2UIButton getBtnRemove() {
		return btnRemove;
	}

	/**
	 * Returns the user objects of all table rows as the table reports them.
	 */
	public Set getItems() {
		return table.getAllObject();
	}

	/*
	 * 子类可覆盖以提供totalPane，默认没有
	 */
	public JPanel getTotalPane(Object vo) {
		// Returning null makes init skip the totals area entirely.
		return null;
	}

	public JPanel getTotalPane() {
		return totalPane;
	}

	public JPanel getBatchUpdatePane() {
		return batchUpdatePane;
	}

	/**
	 * These panes are declared last, but Java runs all field initializers before any constructor
	 * body, so they already exist when init and the constructors use them.
	 */
	private JPanel partFTPane = new JPanel();

	private JPanel addBomPane = new JPanel();

	private JPanel paneBomFrom = new JPanel();

	private JPanel panePartFrom = new JPanel();

}
