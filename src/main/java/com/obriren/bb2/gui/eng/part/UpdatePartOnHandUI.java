/*
 * A Swing dialog that redistributes a part's on-hand quantity across storage locations while
 * keeping the totals unchanged. setVO loads the part, fills the location table and records the
 * starting total, plus per-prefix totals keyed by the first character of each location. The entry
 * row adds new location rows. Listeners on the table's data box keep the new-total field current
 * and undo a location edit when it would duplicate another row. The OK button runs updateVO, which
 * checks the overall total, then the optional two-parts-in-one-location warning, then the
 * per-prefix totals, before saving through the server. setVO must run before rows are added or
 * saved, because both read vo.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.PartOnhandPK;
import com.obriren.bb2.common.PartOnhandVO;
import com.obriren.bb2.common.PartWithOnhandsVO;
import com.obriren.bb2.common.WarehouseVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.pur.mrp.MrpActionCenter;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.MRPButton;
import com.obriren.bb2.gui.ware.warehouse.brwhs.WarehouseComboBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;

public class UpdatePartOnHandUI extends ClientUI {
	/**
	 * The part being edited; it stays null until setVO, and both addOnhandItem and updateVO
	 * dereference it.
	 */
	PartWithOnhandsVO vo = null;
	PartOnhandUITable table = new PartOnhandUITable(true);

	JPanel mainPane = new JPanel(new BorderLayout());
	ButtonPane windowButtonPane = ButtonPaneFactory
			.createButtonPane("help|okWithoutClose,addCancel");
	JTabbedPane tabPane = new JTabbedPane();

	JPanel topPane = new JPanel(new TableLayout());

	PartPKPane txtPart = new PartPKPane();

	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea txtDescription = new JTextArea();

	JPanel centerPane = new JPanel();

	BorderLayout centerPaneLayout = new BorderLayout();

	JPanel otherPane = new JPanel(new GridLayout(2, 5, 10, 0));
	JLabel lbWeight = new JLabel();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel7 = new JLabel();
	JLabel jLabel8 = new JLabel();
	JLabel jLabel10 = new JLabel();
	DisplayTextField txtQuarterUsage = new DisplayTextField();
	DisplayTextField txtMaxQty = new DisplayTextField();
	DisplayTextField txtMinQty = new DisplayTextField();
	DisplayTextField txtWeight = new DisplayTextField();
	DisplayTextField txtUnit = new DisplayTextField();

	MRPButton btnMRP = new MRPButton();

	DisplayTextField txtYearUsage = new DisplayTextField();

	JPanel bottomPane = new JPanel();

	BorderLayout bottomPaneLayout = new BorderLayout();

	JSeparator jPanel13 = new JSeparator();
	DisplayTextField txtTotalOnHand = new DisplayTextField();

	JTextField txtLoaction = new JTextField();
	JTextField txtOnhand = new JTextField();
	JButton btnAdd = new BrowserButton(IconStore.ADD_ICON);
	JLabel lbNote = new JLabel(EngineeringUtil
			.getString("UpdatePartOnHandUI.Note"));
	JTextAreaLabel txtNote = new JTextAreaLabel();
	DisplayTextField txtNewTotalOnHand = new DisplayTextField();

	/**
	 * Sum of the loaded on-hand quantities, built in setVO. The table total must equal it on save,
	 * and changeNewTotalOnHand colours the new-total field red whenever the two differ.
	 */
	BigDecimal totalOnHand = BigDecimal.ZERO;
	/**
	 * Created in init only when the branch-warehouse setting is on and stays null otherwise, so
	 * every use of it sits behind the same setting check.
	 */
	WarehouseComboBox txtWarehouse = null;
	/**
	 * Set while this class writes node properties itself, when reverting a duplicate location or
	 * running beforeRowAdded, so the property-change handlers ignore the events those writes fire
	 * instead of validating them again.
	 */
	private boolean isUpdating = false;
	/**
	 * Loaded totals per location prefix (first character): locations "A01"=5 and "A02"=3 give
	 * "A"→8. checkTotalOnHandForBranchWarehouse compares the table's current sums against this
	 * map.
	 */
	private HashMap<String, BigDecimal> oldOnHandMap = new HashMap<String, BigDecimal>();

	/**
	 * Builds and wires the components first, then applies the highlight border to the finished
	 * window.
	 */
	public UpdatePartOnHandUI() {
		init();
		ClientUtil.setUpdateHighlightBorder(this);
	}

	/**
	 * Lays out the part header, the location table with its total and entry row, and the
	 * min/max/usage/weight strip. It also attaches the add, OK and table listeners, so each
	 * handler exists before setVO fills any data.
	 */
	private void init() {
		txtNote.setText(EngineeringUtil
				.getString("UpdatePartOnHandUI.YoucannotchangetotalOnHand"));
		txtNote.setForeground(Color.red);
		this.setLayout(new BorderLayout());
		this.mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		this.setTitle(EngineeringUtil
				.getString("UpdatePartOnHandUI.UpdateOnHand"));

		this.txtDescription.setEditable(false);
		this.txtDescription.setText("");
		txtDescription.setLineWrap(true);
		txtDescription.setRows(3);
		txtDescription.setWrapStyleWord(true);
		centerPane.setLayout(centerPaneLayout);
		centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10,
				10, 10));
		centerPaneLayout.setHgap(10);
		centerPaneLayout.setVgap(0);
		topPane.setBorder(null);

		lbWeight.setHorizontalAlignment(SwingConstants.RIGHT);
		lbWeight.setHorizontalTextPosition(SwingConstants.CENTER);
		lbWeight.setText(EngineeringUtil.getString("PartOnHandUI.Weight"));
		lbWeight.setVerticalAlignment(SwingConstants.BOTTOM);
		lbWeight.setVerticalTextPosition(SwingConstants.BOTTOM);
		jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel6.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel6.setText(EngineeringUtil.getString("PartOnHandUI.Yr_Usage"));
		jLabel6.setVerticalAlignment(SwingConstants.BOTTOM);
		jLabel6.setVerticalTextPosition(SwingConstants.BOTTOM);
		jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel7.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel7.setText(EngineeringUtil.getString("PartOnHandUI.Max_Qty"));
		jLabel7.setVerticalAlignment(SwingConstants.BOTTOM);
		jLabel7.setVerticalTextPosition(SwingConstants.BOTTOM);
		jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel8.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel8.setText(EngineeringUtil.getString("PartOnHandUI.Min_Qty"));
		jLabel8.setVerticalAlignment(SwingConstants.BOTTOM);
		jLabel8.setVerticalTextPosition(SwingConstants.BOTTOM);
		jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel10.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel10.setText(EngineeringUtil.getString("PartOnHandUI.Qtr_Usage"));
		jLabel10.setVerticalAlignment(SwingConstants.BOTTOM);
		jLabel10.setVerticalTextPosition(SwingConstants.BOTTOM);
		bottomPane.setLayout(bottomPaneLayout);
		bottomPane.setBorder(BorderFactory
				.createEmptyBorder(10, 0, 0, 0));
		txtMinQty.setHorizontalAlignment(SwingConstants.RIGHT);
		txtMaxQty.setHorizontalAlignment(SwingConstants.RIGHT);
		txtQuarterUsage.setHorizontalAlignment(SwingConstants.RIGHT);
		txtYearUsage.setHorizontalAlignment(SwingConstants.RIGHT);
		txtWeight.setHorizontalAlignment(SwingConstants.RIGHT);
		btnAdd.setText("");
		txtOnhand.setText("0");
		txtLoaction.setText("");

		this.add(mainPane, BorderLayout.CENTER);
		mainPane.add(tabPane, BorderLayout.CENTER);
		this.add(windowButtonPane, BorderLayout.SOUTH);

		topPane.add(new JLabel(EngineeringUtil
				.getString("PartOnHandUI.PartNumber")), null);
		topPane.add(txtPart, null);
		topPane.add(new JLabel(EngineeringUtil
				.getString("PartOnHandUI.Description")), null);
		topPane.add(jScrollPane1, null);
		jScrollPane1.getViewport().add(txtDescription, null);

		tabPane.add(centerPane, EngineeringUtil
				.getString("PartOnHandUI.General"));
		centerPane.add(topPane, BorderLayout.NORTH);
		JPanel onHandPane = new JPanel(new BorderLayout());
		// -1.0 fills the remaining space, -2.0 uses the preferred size
		JPanel totalAndAddPane = new JPanel(new TableLayoutEx(new double[] {
				-1.0, -2.0,
				-2.0, -2.0,
				-2.0, -2.0,
				-2.0 }, new double[] { -2.0,
				-2.0 }, 5, 5));
		// GridLayout with no arguments puts all cells in one row, so this holds two entry fields
		// normally or three when the warehouse picker is added.
		JPanel addPane = new JPanel(new GridLayout());
		centerPane.add(onHandPane, BorderLayout.CENTER);
		onHandPane.add(new JScrollPane(table), BorderLayout.CENTER);
		onHandPane.add(totalAndAddPane, BorderLayout.SOUTH);
		onHandPane.add(new JLabel(EngineeringUtil
				.getString("PartOnHandUI.Part_Location")), BorderLayout.NORTH);

		// Column 0 holds the entry fields and columns 1–6 hold label/value pairs; the note in row
		// 1 spans all seven columns through "0,1,6,1".
		totalAndAddPane.add(addPane, "0,0");
		totalAndAddPane.add(new JLabel(EngineeringUtil
				.getString("PartOnHandUI.Total_OnHand")), "1,0");
		totalAndAddPane.add(txtTotalOnHand, "2,0");

		totalAndAddPane.add(new JLabel(EngineeringUtil
				.getString("UpdatePartOnHandUI.NewTotalOnHand")), "3,0");
		totalAndAddPane.add(txtNewTotalOnHand, "4,0");
		totalAndAddPane.add(
				new JLabel(EngineeringUtil
						.getString("UpdatePartOnHandUI.Unit")), "5,0");
		totalAndAddPane.add(txtUnit, "6,0");

		JPanel notePane = new JPanel(new BorderLayout());
		notePane.add(lbNote, BorderLayout.WEST);
		notePane.add(txtNote);
		totalAndAddPane.add(notePane, "0,1,6,1");

		// In branch-warehouse mode a warehouse picker precedes the location field, and
		// addOnhandItem prepends the chosen warehouse prefix to the typed location.
		if (CompanySettingServerActionManager.getInstance()
				.isUseBranchWarehouse()) {
			JPanel wareHousePane = new JPanel(new BorderLayout());
			wareHousePane.add(new JLabel(EngineeringUtil
					.getString("UpdatePartOnHandUI.WareHouse")),
					BorderLayout.WEST);
			txtWarehouse = new WarehouseComboBox();
			wareHousePane.add(txtWarehouse, BorderLayout.CENTER);
			addPane.add(wareHousePane);
		}

		JPanel locationPane = new JPanel(new BorderLayout());
		locationPane.add(new JLabel(EngineeringUtil
				.getString("UpdatePartOnHandUI.Location")), BorderLayout.WEST);
		locationPane.add(txtLoaction, BorderLayout.CENTER);
		addPane.add(locationPane);

		JPanel onHandTxtPane = new JPanel(new BorderLayout());
		onHandTxtPane.add(new JLabel(EngineeringUtil
				.getString("UpdatePartOnHandUI.OnHand")), BorderLayout.WEST);
		onHandTxtPane.add(txtOnhand, BorderLayout.CENTER);
		onHandTxtPane.add(btnAdd, BorderLayout.EAST);
		addPane.add(onHandTxtPane);

		otherPane.add(jLabel8, null);
		otherPane.add(jLabel7, null);
		otherPane.add(jLabel10, null);
		otherPane.add(jLabel6, null);
		otherPane.add(lbWeight, null);

		otherPane.add(txtMinQty, null);
		otherPane.add(txtMaxQty, null);
		otherPane.add(txtQuarterUsage, null);
		otherPane.add(txtYearUsage, null);
		otherPane.add(txtWeight, null);

		bottomPane.add(jPanel13, BorderLayout.NORTH);

		centerPane.add(bottomPane, BorderLayout.SOUTH);

		bottomPane.add(otherPane, BorderLayout.CENTER);
		otherPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
		bottomPane.add(btnMRP, BorderLayout.EAST);

		btnAdd.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addOnhandItem();
			}
		});
		// updateVO calls dispose only after a successful save, so any failed check leaves the
		// dialog open with the user's edits intact.
		windowButtonPane.getOkButton().addActionListener(
				new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent e) {
						updateVO();
					}
				});

		// Quantity edits refresh the new total. Location edits are routed by mode: in branch mode
		// the edited property is the location without its prefix, otherwise it is the full key
		// location. Property names carry a "CP:" prefix and are matched without regard to case.
		this.table.getDataBox().addElementPropertyChangeListener(
				new PropertyChangeListener() {
					public void propertyChange(PropertyChangeEvent evt) {
						if (evt.getPropertyName().equalsIgnoreCase(
								"CP:bb2.onHandQuantity")) {
							changeNewTotalOnHand();
						}

						if (CompanySettingServerActionManager.getInstance()
								.isUseBranchWarehouse()) {
							if (evt.getPropertyName().equalsIgnoreCase(
									"CP:warehouseLocation")) {
								changeBranchWarehouseLocation(evt);
							}
						} else {
							if (evt.getPropertyName().equalsIgnoreCase(
									"CP:bb2.pk.location")) {
								changeLocation(evt);
							}
						}
					}
				});

		// Adding or removing a row changes the table sum, so the new total is recomputed on both
		// events.
		this.table.getDataBox().addDataBoxListener(new DataBoxAdapter() {
			public void elementAdded(DataBoxEvent arg0) {
				changeNewTotalOnHand();
			}

			public void elementRemoved(DataBoxEvent arg0) {
				changeNewTotalOnHand();
			}
		});
		ClientUtil.setupEnterKey(addPane, btnAdd);
	}

	/**
	 * Builds the full location from the row's branch-warehouse prefix plus the edited suffix;
	 * prefix "B" and new value "12" give "B12". If another row already holds that location, the
	 * suffix is reverted under isUpdating so the revert does not re-enter this method. Otherwise
	 * the combined value becomes the key location; in branch mode that write does not trigger
	 * changeLocation, because only the suffix property is watched.
	 */
	private void changeBranchWarehouseLocation(PropertyChangeEvent evt) {
		if (this.isUpdating) {
			return;
		}
		BB2Node node = (BB2Node) evt.getSource();
		String newLocation = ((WarehouseVO) node
				.getClientProperty("branchWarehouse"))
				.getWarehousePrefix() + evt.getNewValue();
		if (this.table.isValueExist("pk.location", newLocation, node)) {
			this.isUpdating = true;
			CommonUI.showMessage(this, EngineeringUtil.getString(
					"UpdatePartOnHandUI.DuplicateLocation", newLocation));
			node.putClientProperty("warehouseLocation", evt
					.getOldValue());
			this.isUpdating = false;
		} else {
			node.putClientProperty("bb2.pk.location", newLocation);
		}
	}

	/**
	 * Used when branch warehouses are off: the edited value already is the key location, so only
	 * the duplicate check and the guarded revert to the old value are needed.
	 */
	private void changeLocation(PropertyChangeEvent evt) {
		if (this.isUpdating) {
			return;
		}
		BB2Node node = (BB2Node) evt.getSource();
		if (this.table.isValueExist("pk.location", evt.getNewValue(),
				node)) {
			this.isUpdating = true;
			CommonUI.showMessage(this, EngineeringUtil.getString(
					"UpdatePartOnHandUI.DuplicateLocation", evt.getNewValue()
							+ ""));
			node.putClientProperty("bb2.pk.location", evt.getOldValue());
			this.isUpdating = false;
		}
	}

	/**
	 * Shows the current table sum. compareTo ignores scale, so 5.0 and 5.00 count as equal and
	 * stay black, matching the test updateVO applies on save.
	 */
	private void changeNewTotalOnHand() {
		txtNewTotalOnHand.setText(this.table.getTotalOnhand());
		if (this.table.getTotalOnhand().compareTo(totalOnHand) != 0) {
			txtNewTotalOnHand.setForeground(Color.RED);
		} else {
			txtNewTotalOnHand.setForeground(Color.BLACK);
		}
	}

	/**
	 * A null argument leaves all fields empty but still sets up the window. Otherwise the loop
	 * adds each location's quantity to totalOnHand, and also to oldOnHandMap when the location is
	 * non-empty; an empty location counts toward the overall total but toward no prefix.
	 */
	public void setVO(PartWithOnhandsVO vo) {
		this.vo = vo;
		if (vo != null) {
			txtPart.setBB2Part(vo.getPk(), "INVENTORY");
			btnMRP.setBB2Part(new BB2Part(vo.getPk(), "INVENTORY"));
			this.txtDescription.setText(vo.getDescription());
			this.table.installTableData(vo);
			if (vo.getOnHandLocations() != null
					&& !vo.getOnHandLocations().isEmpty()) {
				for (final Object o : vo.getOnHandLocations()) {
					final PartOnhandVO item = (PartOnhandVO) o;
					if (item.getPk().getLocation().length() >= 1) {
						String prefix = item.getPk().getLocation()
								.substring(0, 1);
						BigDecimal total = oldOnHandMap.get(prefix);
						if (total == null) {
							total = BigDecimal.ZERO;
						}
						oldOnHandMap.put(prefix, total.add(item
								.getOnHandQuantity()));
					}
					totalOnHand = totalOnHand.add(item.getOnHandQuantity());
				}
			}
			// Both total fields start at the loaded sum, so the new-total field begins black until
			// a row changes.
			this.txtTotalOnHand.setText(totalOnHand);

			if (vo.getPartInventory() != null) {
				this.txtMinQty.setText(vo.getPartInventory().getMinQty());
				this.txtMaxQty.setText(vo.getPartInventory().getMaxQty());
				this.txtQuarterUsage.setText(vo.getPartInventory()
						.getQuarterUsage());
				this.txtYearUsage.setText(vo.getPartInventory().getYearUsage());
			}

			this.txtWeight.setText(Float.valueOf(vo.getShippingWeight()));
			txtNewTotalOnHand.setText(totalOnHand);
			txtUnit.setText(vo.getPartUnit());
		}
		ClientUtil.setupWindow(this);
	}

	/**
	 * Trims the text fields, then builds the location, prefixed with the selected warehouse in
	 * branch mode. The quantity is validated before it is parsed into a BigDecimal, and the
	 * duplicate check runs on the full prefixed location.
	 */
	private void addOnhandItem() {
		ClientUtil.trimWindowTextFields(this);
		String location = txtLoaction.getText();
		String onhandQty = ClientUtil.getStringNumber(txtOnhand.getText());

		if (CompanySettingServerActionManager.getInstance()
				.isUseBranchWarehouse()) {
			// In branch mode a missing warehouse or prefix stops the add, because without the
			// prefix the new row would not belong to any warehouse total.
			if (txtWarehouse.getSelectedWarehouse() == null
					|| ClientUtil.isNullObject(txtWarehouse
							.getSelectedWarehouse().getWarehousePrefix())) {
				CommonUI.showMessage(this, EngineeringUtil
						.getString("UpdatePartOnHandUI.WarehouseRequired"));
				txtWarehouse.requestFocus();
				return;
			}
			location = txtWarehouse.getSelectedWarehouse().getWarehousePrefix()
					+ location;
		}

		if (!ClientUtil.isDoubleDigit(EngineeringUtil
				.getString("UpdatePartOnHandUI.OnHand"), txtOnhand, this)) {
			return;
		}

		// If location exists
		if (this.table.isLocationExist(location)) {
			CommonUI.showMessage(this, EngineeringUtil.getString(
					"UpdatePartOnHandUI.DuplicateLocation", location));
			txtLoaction.requestFocus();
			return;
		}

		PartOnhandPK pk = new PartOnhandPK();
		pk.setPartNumber(vo.getPk().getPartNumber());
		pk.setPartType(vo.getPk().getPartType());

		pk.setLocation(location);
		PartOnhandVO onhandVO = new PartOnhandVO();
		onhandVO.setPk(pk);
		onhandVO.setOnHandQuantity(new BigDecimal(onhandQty));

		// Take the average cost from an existing location in the same warehouse
		if (CompanySettingServerActionManager.getInstance()
				.isUseBranchWarehouse()
				&& vo.getOnHandLocations() != null
				&& !vo.getOnHandLocations().isEmpty()) {
			for (final Object o : vo.getOnHandLocations()) {
				final PartOnhandVO vo = (PartOnhandVO) o;
				if (!vo.getPk()
						.getLocation()
						.startsWith(
								txtWarehouse.getSelectedWarehouse()
										.getWarehousePrefix())) {
					continue;
				}
				onhandVO.setAverageCost(vo.getAverageCost());
				break;
			}
		}

		// beforeRowAdded runs with isUpdating set, so any property events it fires skip the
		// duplicate-location handlers.
		BB2Node node = this.table.addElement(onhandVO);
		this.isUpdating = true;
		this.table.beforeRowAdded(node);
		this.isUpdating = false;

		// Both fields are cleared after a successful add; the quantity field is left blank rather
		// than reset to "0" as init does.
		txtLoaction.setText("");
		txtOnhand.setText("");
	}

	/**
	 * Runs the checks in order: the overall total must match the loaded one, then the two-parts
	 * warning may query the server, then the per-prefix totals. Only if all pass is the table's
	 * row list written back into vo and saved; a server failure shows the error and keeps the
	 * dialog open.
	 */
	private void updateVO() {
		try {
			// Example: loaded 10 with rows now summing to 9 is rejected, showing both numbers,
			// before any server call is made.
			BigDecimal onhand = this.table.getTotalOnhand();
			if (onhand.compareTo(totalOnHand) != 0) {
				CommonUI.showMessage(this, EngineeringUtil.getString(
								"UpdatePartOnHandUI.cannotchange",
								new String[] {
										ClientUtil
												.getNumberString(totalOnHand),
										ClientUtil.getNumberString(onhand) }));
				return;
			}

			if (!checkOneLocationContainTwoParts()) {
				return;
			}
			
			if (!checkTotalOnHandForBranchWarehouse()) {
				return;
			}
			
			this.vo.setOnHandLocations(table.getAllObject());
			EngServerActionManager.getInstance().updatePartWithOnhands(vo);
			// After saving, the on-hand view for the same part as "INVENTORY" is opened before
			// this dialog closes.
			MrpActionCenter
					.showOnHandUI(
							new BB2Part(this.vo.getPk(), "INVENTORY"),
							this);
			this.dispose();
		} catch (ServerActionException se) {
			ClientUtil.showException(this, se);
		}
	}

	/**
	 * Runs only when the company setting asks for the warning. For each table row it asks the
	 * server for every on-hand record at that location, and any record of a different part number
	 * or type (compared without regard to case) triggers a confirmation. Yes skips the remaining
	 * records for that location and moves on to the next row; No, or a server error, cancels the
	 * save.
	 */
	private boolean checkOneLocationContainTwoParts() {
		try {
			CompanyVO company = CompanySettingServerActionManager
					.getInstance().getCompanySettings();
			if (company.isWarningWhenTwoPartInOneLocation()) {
				if (table.getAllObject() != null
						&& !table.getAllObject().isEmpty()) {
					for (final Object o : table
							.getAllObject()) {
						final PartOnhandVO item = (PartOnhandVO) o;
						final Collection<PartOnhandVO> result = WarehouseServerActionManager
								.getInstance().findPartOnHandByLocation(
										item.getPk().getLocation());
						if (result != null && result.size() > 0) {
							for (PartOnhandVO other : result) {
								if (!(other.getPk().getPartNumber()
										.equalsIgnoreCase(item.getPk()
												.getPartNumber()) && other
										.getPk().getPartType()
										.equalsIgnoreCase(
												item.getPk().getPartType()))) {
									if (CommonUI
											.showWarningConfirm(
													this,
													EngineeringUtil
															.getString(
																	"UpdatePartOnHandUI.TwoPartInOneLocation",
																	new String[] {
																			other
																					.getPk()
																					.getLocation(),
																			other
																					.getPk()
																					.getPartNumber()
																					+ "."
																					+ other
																							.getPk()
																							.getPartType() }),
													JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
										break;
									}
									return false;
								}
							}
						}
					}
				}
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
			return false;
		}
		
		return true;
	}
	
	/**
	 * Groups the table rows by first location character, as setVO did, and compares only the
	 * prefixes present when the dialog loaded; a missing prefix counts as zero. With loaded A→8
	 * and B→2, moving 3 from A01 to B01 fails with A at 5, while moving it from A01 to A02 passes.
	 * Returns true at once when branch warehouses are off.
	 */
	private boolean checkTotalOnHandForBranchWarehouse() {
		if (!CompanySettingServerActionManager.getInstance()
				.isUseBranchWarehouse()) {
			return true;
		}
		
		HashMap<String, BigDecimal> newOnHandMap = new HashMap<String, BigDecimal>();
		if (table.getAllObject() != null
				&& !table.getAllObject().isEmpty()) {
			for (final Object o : table.getAllObject()) {
				final PartOnhandVO vo = (PartOnhandVO) o;
				if (vo.getPk().getLocation().length() >= 1) {
					String prefix = vo.getPk().getLocation().substring(0, 1);
					BigDecimal total = newOnHandMap.get(prefix);
					if (total == null) {
						total = BigDecimal.ZERO;
					}
					newOnHandMap.put(prefix, total.add(vo.getOnHandQuantity()));
				}
			}
		}
		
		for (String prefix : oldOnHandMap.keySet()) {
			BigDecimal newOnhand = newOnHandMap.get(prefix) == null ? BigDecimal.ZERO : newOnHandMap.get(prefix);
			if (newOnhand.compareTo(oldOnHandMap.get(prefix)) != 0) {
				CommonUI.showMessage(this, EngineeringUtil
						.getString(
								"UpdatePartOnHandUI.CannotChangeTotalOnHandofBranchWarehouse",
								new String[] {
										prefix,
										ClientUtil
												.getNumberString(oldOnHandMap
														.get(prefix)),
										ClientUtil.getNumberString(newOnhand) }));
				return false;
			}
		}
		
		return true;
	}
}
