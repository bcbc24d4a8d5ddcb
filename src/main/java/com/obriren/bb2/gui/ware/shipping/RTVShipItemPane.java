/*
 * Shows one return-to-vendor shipping line as a tab and collects how much of it to ship and from
 * where. The constructor wires the QA table's listeners and lays out the panels once. After that,
 * setUIData fills every field from a ShippingItemResult and getItemFromUI reads the user's choices
 * back into a ShipperItemAgent. Two radio buttons in one group choose the source: the QA table, or
 * the warehouse locations pane. Only the chosen source is editable, and only its rows become
 * shipping details. The QA table's listener checks each quantity typed against the stock on hand
 * and the quantity still left to ship.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.IssuedFromOrderItem;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.ShipperItemAgent;
import com.obriren.bb2.common.ShipperItemDetailAgent;
import com.obriren.bb2.common.ShippingItemResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.FontStyle;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.NCRBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.RevisionBrowserPane;
import com.obriren.bb2.gui.ware.ShippingLocationsPane;
import com.obriren.bb2.gui.ware.ShowMfrAndMpnUI;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;

public class RTVShipItemPane extends JTabbedPane {
	/**
	 * Warehouse stock locations for the item. It supplies the shipping details when the warehouse
	 * source is chosen or the part is "NA".
	 */
	ShippingLocationsPane locationsPane = new ShippingLocationsPane(false);
	JPanel mainPane = new JPanel(new BorderLayout(10,10));
	JPanel centerPane = new JPanel(new BorderLayout());
	JPanel desPane = new JPanel();
	JPanel leftPane = new JPanel(new TableLayout(3, 0, true));
	JPanel rightPane = new JPanel(new TableLayout(3, 0, true));

	JLabel lbComments = new JLabel();
	JTextArea txtComments = new JTextArea();
	JLabel lbRtvComments = new JLabel();
	JTextAreaLabel txtRtvComments = new JTextAreaLabel();
	JLabel lbPrivateNotes = new JLabel();
	JTextAreaLabel txtPrivateNotes = new JTextAreaLabel();
	JLabel lbPartNumber = new JLabel();
	PartPKPane partPKPane = new PartPKPane();
	JLabel lbPartRevision = new JLabel();
	RevisionBrowserPane partRevisionPane = new RevisionBrowserPane();
	JLabel lbPartDrawing = new JLabel();
	BrowserPane partDrawingPane = new BrowserPane();
	JLabel lbPartDescription = new JLabel();
	JTextAreaLabel txtDescription = new JTextAreaLabel();
	JLabel lbQty = new JLabel();
	DisplayTextField txtQty = new DisplayTextField();
	JLabel lbPoUnitAndQty = new JLabel();
	DisplayTextField txtPoUnitAndQty = new DisplayTextField();
	JLabel lbQtyShip = new JLabel();
	DisplayTextField txtQtyShip = new DisplayTextField();
	JLabel lbQtySip = new JLabel();
	DisplayTextField txtQtySip = new DisplayTextField();
	JLabel lbMfrMpn = new JLabel();
	BrowserPane mfrPane = new BrowserPane();
	JLabel lbRefDoc = new JLabel();
	DisplayTextField txtRefDoc = new DisplayTextField();
	JLabel lbNcrNumber = new JLabel(WareHouseUtil.getString("RTVShipItemPane.NCR"));
	NCRBrowserPane txtNcrNumber = new NCRBrowserPane();
	JLabel lbStatus = new JLabel();
	StatusTextField txtStatus = new StatusTextField();
	JLabel lbSerial = new JLabel();
	JTextField txtSerial = new JTextField();
	private final BrowserPane descriptionPane = new BrowserPane();
	private final BrowserPane notesPane = new BrowserPane();

	/**
	 * The item shown by this pane. It stays null until setUIData runs, and the listeners and
	 * getItemFromUI read it without checking.
	 */
	private ShippingItemResult item = null;
	/**
	 * Sales order number. showMfrAndMpn pairs it with the item number to build the order item key.
	 */
	String orderNumber;
	/**
	 * QA stock rows. Each row holds an IssuedFromOrderItem and keeps the user's entry in the
	 * client property "newQtyShipped".
	 */
	private QaTable qaTable = new QaTable();
	JRadioButton jrbShipFromWare = new JRadioButton(WareHouseUtil.getString("RTVShipItemPane.ShipFromWarehouse"),
			false);
	JRadioButton jrbShipFromQA = new JRadioButton(WareHouseUtil.getString("RTVShipItemPane.ShipFromQA"), true);
	JPanel qAPane = new JPanel(new BorderLayout());
	JPanel radioButtonPane = new JPanel(new FlowLayout(FlowLayout.LEFT));
	/**
	 * Set while the QA listener writes its own correction back to a row, so that the write does
	 * not start the check again.
	 */
	private boolean isUpdate = false;
	JPanel shipFromQAPane = new JPanel(new BorderLayout());
	/**
	 * True when the part number is "NA" in any case. That case hides the QA source and always
	 * takes details from the locations pane.
	 */
	boolean isNA;

	/**
	 * initQATable must run first, because it adds the listener that sets each new QA row to zero
	 * before any data is loaded.
	 */
	public RTVShipItemPane() {
		super();
		initQATable();
		init();
		ClientUtil.setTextFieldBorder(this);
		ClientUtil.setTextAreaAction(this);
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		Dimension s = new Dimension(100, size.height);
		return s;
	}


	public void setUIData(ShippingItemResult item, String orderNumber) {
		// A null item is ignored and the pane keeps what it showed before.
		if (item == null)
			return;
		this.item = item;
		this.orderNumber = orderNumber;
		// Tab 0 is mainPane, added by init under a placeholder title. It is renamed here to the
		// item number.
		setTitleAt(0, item.getItemNumber());
		txtDescription.setText(item.getDescription());
		descriptionPane.setText(txtDescription.getText());
		// When both manufacturer and MPN are empty the result is just "/", so the check below
		// clears the field and its inner text field.
		mfrPane.setText(item.getMfg() + "/" + item.getMpn());
		if (mfrPane.getText().trim().equals("/")) {
			mfrPane.setText("");
			mfrPane.getTextField().setText("");
		}
		mfrPane.getTextField().setColumns(10);
		txtRefDoc.setColumns(10);
		partPKPane.setPK(item.getPartPk());
		partRevisionPane.setBB2Part(new BB2Part(item.getPartPk(), item.getPartFrom()), item.getRevision());
		partDrawingPane.setValue(item.getDrawing());
		txtQtyShip.setText(ClientUtil.getNumberString(item.getQuantityShip()));
		txtQtySip.setText(ClientUtil.getNumberString(item.getQuantitySip()));
		// Joins the two reference documents the same way. The text is cleared when both are empty.
		txtRefDoc.setText(item.getRefDoc1() + "/" + item.getRefDoc2());
		if (txtRefDoc.getText().trim().equals("/"))
			txtRefDoc.setText("");
		txtNcrNumber.setText(item.getNcrNumber());
		txtRtvComments.setText(item.getComments());
		txtPrivateNotes.setText(item.getPrivateNotes());
		notesPane.setText(txtPrivateNotes.getText());
		// The quantity is followed by its unit, for example "12 EA". The PO quantity on the next
		// line is built the same way.
		txtQty.setText(ClientUtil.getNumberString(item.getQuantity()) + " " + item.getUnit());
		txtPoUnitAndQty.setText(ClientUtil.getNumberString(item.getPoUnitQty()) + " " + item.getPoUnit());
		txtStatus.setText(item.getStatus());
		locationsPane.setShippingData(item);
		qaTable.installTableData(item.getOthersLocations());
		// Part "NA" has no QA stock to pick from. The QA panel and the warehouse radio button are
		// removed, and the locations quantity field is made editable so the amount can be typed
		// in.
		isNA = "NA".equalsIgnoreCase((item.getPartPk()).getPartNumber().toUpperCase());
		if (isNA) {
			centerPane.remove(shipFromQAPane);
			locationsPane.getQtyTextField().setEditable(true);
			locationsPane.getBtnPane().remove(jrbShipFromWare);
		}
	}

	public ShipperItemAgent getItemFromUI() {
		// Trims every text field in the pane before reading any of them. Needs setUIData to have
		// run first, because item is used without a null check.
		ClientUtil.trimWindowTextFields(this);
		ShipperItemAgent itemAgent = new ShipperItemAgent();
		itemAgent.setComment(txtComments.getText());
		itemAgent.setItemNumber(item.getItemNumber());
		HashSet<ShipperItemDetailAgent> set = new HashSet<ShipperItemDetailAgent>();
		// The QA table is the source unless the warehouse button is selected or the part is "NA".
		// In either of those cases the locations pane supplies the details.
		if (!jrbShipFromWare.isSelected() && !isNA) {
			List list = qaTable.getDataBox().getAllElements();
			for (Object o : list) {
				BB2Node node = (BB2Node) o;
				// This local item is the row's own IssuedFromOrderItem. Inside the loop it hides
				// the field of the same name.
				IssuedFromOrderItem item = (IssuedFromOrderItem) node.getUserObject();
				BigDecimal qty = (BigDecimal) node.getClientProperty("newQtyShipped");//$NON-NLS-1$
				// The row's NCR number is stored under the client property "bb2.orderNumber".
				String ncrNumber = (String) node.getClientProperty("bb2.orderNumber");//$NON-NLS-1$
				// Only rows with a positive quantity become details. For example, rows holding 2,
				// 0 and 1 give two details, and a row never edited keeps the zero it got when it
				// was added.
				if (qty != null && qty.compareTo(BigDecimal.ZERO) > 0) {
					ShipperItemDetailAgent detail = new ShipperItemDetailAgent();
					detail.setShippedQty(qty);
					detail.setIssuedFrom(item.getIssuedFrom());
					detail.setShippedQty(qty);
					detail.setCost(item.getCost());
					detail.setLocate(item.getIssuedLocate());
					detail.setNcrNumber(ncrNumber);
					set.add(detail);
				}
			}
		} else {
			Collection collect = locationsPane.getShipperItemDetails();
			set.addAll(collect);
		}
		itemAgent.setShipperItemDetails(set);
		itemAgent.setSerial(txtSerial.getText());
		// refresh is called after the details and serial are set, so the agent is complete before
		// it is returned.
		itemAgent.refresh();
		return itemAgent;
	}

	/*
	 * 初始化一些组件
	 */
	private void init() {
		partRevisionPane.getTextField().setHorizontalAlignment(JTextField.CENTER);
		// The drawing opens through the tool-room viewer when the part comes from "TOOL ROOM" in
		// any case. Otherwise it opens through the part viewer. Clicking needs an item to be
		// loaded.
		partDrawingPane.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (item.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {//$NON-NLS-1$
					ToolActionManager.showToolDrawing(partDrawingPane, item.getPartPk());
				} else {
					PartActionManager.showPartDrawing(item.getPartPk());
				}
			}
		});
		txtComments.setRows(4);
		txtRtvComments.setRows(3);
		txtPrivateNotes.setRows(3);
		txtSerial.setColumns(10);
		txtQty.setHorizontalAlignment(JTextField.RIGHT);
		txtPoUnitAndQty.setHorizontalAlignment(JTextField.RIGHT);
		txtQtyShip.setHorizontalAlignment(JTextField.RIGHT);
		txtQtySip.setHorizontalAlignment(JTextField.RIGHT);
		Font bigFont = FontStyle.getInstance().getLargeFont();
		txtPoUnitAndQty.setFont(bigFont);
		txtQty.setFont(bigFont);
		txtQtyShip.setFont(bigFont);
		txtQtySip.setFont(bigFont);
		// Every quantity field is flagged with "NotSetup", but the editable serial field is not.
		txtQty.putClientProperty("NotSetup", true);
		txtQtyShip.putClientProperty("NotSetup", true);
		txtQtySip.putClientProperty("NotSetup", true);
		Font pnFont = new Font(FontStyle.getInstance().getEnglishFontName(), Font.BOLD, 14);
		partPKPane.getPartNumberTextField().setFont(pnFont);
		txtQty.setForeground(Color.red);
		txtQtyShip.setForeground(Color.red);
		txtQtySip.setForeground(Color.red);
		lbPrivateNotes.setForeground(Color.red);
		txtComments.setLineWrap(true);
		lbComments.setText(WareHouseUtil.getString("RTVShipItemPane.Comments"));//$NON-NLS-1$
		lbSerial.setText(WareHouseUtil.getString("RTVShipItemPane.Serial"));//$NON-NLS-1$
		lbRtvComments.setText(WareHouseUtil.getString("RTVShipItemPane.RTVComments"));
		lbPrivateNotes.setText(WareHouseUtil.getString("RTVShipItemPane.RTVPrivateNotes"));
		lbPartNumber.setText(WareHouseUtil.getString("RTVShipItemPane.Part"));//$NON-NLS-1$
		lbPartRevision.setText(WareHouseUtil.getString("RTVShipItemPane.PartRevision"));//$NON-NLS-1$
		lbPartDrawing.setText(WareHouseUtil.getString("RTVShipItemPane.PartDrawing"));//$NON-NLS-1$
		lbPartDescription.setText(WareHouseUtil.getString("RTVShipItemPane.PartDescription"));//$NON-NLS-1$
		lbQty.setText(WareHouseUtil.getString("RTVShipItemPane.RTVQty"));//$NON-NLS-1$
		lbPoUnitAndQty.setText(WareHouseUtil.getString("RTVShipItemPane.PoUnitAndQty"));//$NON-NLS-1$
		lbQtyShip.setText(WareHouseUtil.getString("RTVShipItemPane.QtyShip"));//$NON-NLS-1$
		lbQtySip.setText(WareHouseUtil.getString("RTVShipItemPane.QtySIP"));//$NON-NLS-1$
		lbMfrMpn.setText(WareHouseUtil.getString("RTVShipItemPane.MfrMpn"));//$NON-NLS-1$
		lbRefDoc.setText(WareHouseUtil.getString("RTVShipItemPane.RefDoc1"));//$NON-NLS-1$
		lbStatus.setText(WareHouseUtil.getString("RTVShipItemPane.Status"));//$NON-NLS-1$

		// The right column holds the items in the order they are added: quantities, status,
		// serial, and then the free comment that getItemFromUI reads.
		rightPane.add(lbQty);
		rightPane.add(txtQty);
		rightPane.add(lbPoUnitAndQty);
		rightPane.add(txtPoUnitAndQty);
		rightPane.add(lbQtyShip);
		rightPane.add(txtQtyShip);
		rightPane.add(lbQtySip);
		rightPane.add(txtQtySip);
		rightPane.add(lbStatus);
		rightPane.add(txtStatus);
		rightPane.add(lbSerial);
		rightPane.add(txtSerial);
		rightPane.add(lbComments);
		rightPane.add(new JScrollPane(txtComments));

		mainPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		// Becomes tab 0. setUIData later changes its title to the item number.
		add(mainPane, "Title");//$NON-NLS-1$

		shipFromQAPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil
				.getString("RTVShipItemPane.ShipFromQA")));//$NON-NLS-1$
		qAPane.add(qaTable);
		qAPane.add(qaTable.getTableHeader(), BorderLayout.NORTH);
		// The QA radio button sits in the QA panel, while the warehouse button goes into the
		// locations pane's button bar below. The ButtonGroup still makes the two exclusive.
		radioButtonPane.add(jrbShipFromQA);
		shipFromQAPane.add(qAPane);
		shipFromQAPane.add(radioButtonPane, BorderLayout.NORTH);
		centerPane.add(locationsPane, BorderLayout.CENTER);
		centerPane.add(shipFromQAPane, BorderLayout.SOUTH);
		centerPane.add(createDesPane(), BorderLayout.NORTH);
		mainPane.add(centerPane, BorderLayout.CENTER);
		mainPane.add(rightPane, BorderLayout.EAST);
		//注册事件
		ButtonGroup group = new ButtonGroup();
		group.add(jrbShipFromQA);
		group.add(jrbShipFromWare);
		mfrPane.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showMfrAndMpn();
			}
		});
		// Added at index 0 so the warehouse button is the first in the locations button bar.
		// setUIData takes it out again for "NA" parts.
		locationsPane.getBtnPane().add(jrbShipFromWare, 0);
		// Matches the default selection, the QA button. The locations table is locked and the QA
		// table can be edited.
		locationsPane.getTable().setEditable(false);
		qaTable.setEditable(true);
		// The listener runs when the warehouse button is selected or deselected. Selecting the QA
		// button deselects it, so the else branch unlocks the QA table and locks both locations
		// controls again.
		jrbShipFromWare.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (jrbShipFromWare.isSelected()) {
					locationsPane.getTable().setEditable(true);
					qaTable.setEditable(false);
					locationsPane.getQtyTextField().setEditable(true);
				} else {
					qaTable.setEditable(true);
					locationsPane.getQtyTextField().setEditable(false);
					locationsPane.getTable().setEditable(false);
				}
			}
		});
	}

	private void showMfrAndMpn() {
		// Gets the manufacturer and MPN list for the key made of order number and item number. The
		// list opens in its own main tab titled, for example, "R100.3" for order "R100" and item
		// "3".
		try {
			Collection result = WarehouseServerActionManager.getInstance().getMfrMpnListResultsFor(
					new SalesOrderItemPK(orderNumber, item.getItemNumber()));
			// The cast means this pane must sit inside an RTVShipUI.
			ShowMfrAndMpnUI ui = new ShowMfrAndMpnUI((RTVShipUI) ClientUtil.getClientUIForComponent(this));
			ui.setData(result, orderNumber + "." + item.getItemNumber(), item.getMfg(), item.getMpn());//$NON-NLS-1$
			MainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			// A server failure is shown to the user and no tab is opened.
			ClientUtil.showException(this, e);
		}

	}

	/**
	 * 创建选项卡顶部的零件信息Panel
	 * @return 零件信息Panel
	 */
	private JPanel createDesPane() {
		// -2.0 为首选大小, -1.0 为填充剩余空间
		JPanel topPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -1.0 },
				new double[] { -2.0 }, 5, 5));
		// A narrow preferred size keeps the revision and drawing fields small in their
		// preferred-size columns. The description column takes the rest of the row.
		partRevisionPane.setPreferredSize(new Dimension(35, 10));
		partDrawingPane.setPreferredSize(new Dimension(35, 10));

		descriptionPane.addActionListener(new ActionListener() {
			// The description field shows one line. Clicking it opens the full text in a text-area
			// dialog.
			public void actionPerformed(ActionEvent e) {
				CommonUI.showTextArea(RTVShipItemPane.this, WareHouseUtil
						.getString("PurchaseOrderReceiveItemPane.PartDescription"), txtDescription.getText());
			}
		});
		// The text is copied later on the event thread, after the current construction finishes.
		// During construction txtDescription is still empty, so setUIData also updates this
		// field for each item.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				descriptionPane.setText(txtDescription.getText());
			}
		});
		// Constraints are "column,row". The top row holds label and value pairs for part,
		// revision, drawing and description.
		topPane.add(lbPartNumber, "0,0");//$NON-NLS-1$
		topPane.add(partPKPane, "1,0");
		topPane.add(lbPartRevision, "2,0");
		topPane.add(partRevisionPane, "3,0");
		topPane.add(lbPartDrawing, "4,0");
		topPane.add(partDrawingPane, "5,0");
		topPane.add(lbPartDescription, "6,0");
		topPane.add(descriptionPane, "7,0");

		// Two rows of label and value pairs. Both value columns share the spare width.
		JPanel bottomPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0 },
				new double[] { -2.0, -2.0 }, 5, 5));

		notesPane.setTextFieldForeground(Color.RED);
		// Shows the full private notes in a dialog. The notes field is drawn in red, like its
		// label.
		notesPane.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CommonUI.showTextArea(RTVShipItemPane.this, WareHouseUtil
						.getString("PurchaseOrderReceiveItemPane.POPrivateNotes"), txtPrivateNotes.getText());
			}
		});
		// Copies the notes once construction is done, in the same way as the description above.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				notesPane.setText(txtPrivateNotes.getText());
			}
		});
		bottomPane.add(lbMfrMpn, "0,0");
		bottomPane.add(mfrPane, "1,0");
		bottomPane.add(lbRefDoc, "2,0");
		bottomPane.add(txtRefDoc, "3,0");
		// The NCR label's text was set when the field was created, so init does not set it.
		bottomPane.add(lbNcrNumber, "0,1");
		bottomPane.add(txtNcrNumber, "1,1");
		bottomPane.add(lbPrivateNotes, "2,1");
		bottomPane.add(notesPane, "3,1");

		desPane.setLayout(new BorderLayout(5, 5));
		desPane.add(topPane, BorderLayout.NORTH);
		desPane.add(bottomPane, BorderLayout.CENTER);
		return desPane;
	}

	private void initQATable() {
		qaTable.initExtendColumn();
		qaTable.setEditable(true);
		qaTable.getDataBox().addDataBoxListener(new DataBoxListener() {
			public void elementAdded(DataBoxEvent event) {
				// Every new row starts at zero. This lets the check below subtract other rows'
				// quantities without finding null, and rows left at zero are skipped by
				// getItemFromUI.
				event.getElement().putClientProperty("newQtyShipped", BigDecimal.ZERO);//$NON-NLS-1$
			}

			public void elementRemoved(DataBoxEvent event) {
			}

			public void elementsCleared(DataBoxEvent event) {
			}
		});
		qaTable.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// These values are read for every row property change, before the property name is
				// checked. The listener therefore needs item to be set. tempQty starts as the
				// quantity still left to ship, for example 10 ordered minus 4 shipped gives 6.
				BigDecimal qty = item.getQuantity();
				BigDecimal qtyShip = item.getQuantityShip();
				BigDecimal tempQty = qty.subtract(qtyShip);
				// Client properties are reported under their key with "CP:" in front. Zero values
				// are ignored, and this covers the resets to zero made below.
				if (evt.getPropertyName().equalsIgnoreCase("CP:newQtyShipped") && //$NON-NLS-1$
						((BigDecimal) evt.getNewValue()).compareTo(BigDecimal.ZERO) != 0) {
					// While isUpdate is set, the change being handled is this listener's own
					// correction.
					if (isUpdate) {
						return;
					}
					BB2Node node = (BB2Node) evt.getSource();
					BigDecimal qtyNew = (BigDecimal) evt.getNewValue();
					// Negative entries return without any change and are later skipped by
					// getItemFromUI.
					if (qtyNew.compareTo(BigDecimal.ZERO) > 0) {
						BigDecimal onHand = (BigDecimal) node.getClientProperty("bb2.availQty");//$NON-NLS-1$
						// An entry larger than the row's available quantity, "bb2.availQty", is
						// rejected and reset to zero. The message names the available quantity and
						// the location.
						if (qtyNew.compareTo(onHand) > 0) {
							CommonUI.showMessage(qaTable, WareHouseUtil.getString(
									"ShippingLocationsPane.NewQtyShippedcannotbemorethanOnHand", //$NON-NLS-1$
									new String[] { ClientUtil.getNumberString(onHand),
											"" + node.getClientProperty("bb2.issuedLocate") }));//$NON-NLS-1$ //$NON-NLS-2$
							isUpdate = true;
							node.putClientProperty("newQtyShipped", BigDecimal.ZERO);//$NON-NLS-1$
							isUpdate = false;
							return;
						} else {
							// Takes every other row's entry away from the remaining quantity. With
							// 6 left and 2 entered on another row, 4 can still go on this row.
							Iterator it = qaTable.getDataBox().iterator();

							while (it.hasNext()) {
								BB2Node element = (BB2Node) it.next();

								if (!element.equals(node)) {
									tempQty = tempQty.subtract((BigDecimal) (element.getClientProperty("newQtyShipped")));//$NON-NLS-1$
								}
							}
							// Nothing is left to ship, so this entry is reset to zero.
							if (tempQty.compareTo(BigDecimal.ZERO) == 0) {
								CommonUI.showMessage(qaTable, WareHouseUtil
										.getString("ReceivingLocationsPane.Cannotissuedanymore"));//$NON-NLS-1$
								isUpdate = true;
								node.putClientProperty("newQtyShipped", BigDecimal.ZERO);//$NON-NLS-1$
								isUpdate = false;
							} else if (tempQty.compareTo(BigDecimal.ZERO) > 0 && tempQty.compareTo(qtyNew) < 0) {
								CommonUI.showMessage(qaTable, WareHouseUtil
										.getString("ReceivingLocationsPane.NewQtyShippedcannotbemorethan")//$NON-NLS-1$
										+ " " + ClientUtil.getNumberString(tempQty));//$NON-NLS-1$
								isUpdate = true;
								node.putClientProperty("newQtyShipped", tempQty);//$NON-NLS-1$
								isUpdate = false;
							}
						}
					} else {
						return;
					}
				}
			}
		});
	}

}
