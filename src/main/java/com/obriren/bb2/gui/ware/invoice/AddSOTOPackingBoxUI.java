/*
 * Dialog that loads the open items of one sales order and lets the user pick how much of each to
 * put into the packing box owned by the parent pane. setVO rebuilds a tree in which each item row
 * has one child row per stock location. An item with no location rows whose part number is NA is
 * edited on its own row. A property-change listener checks each quantity edit against on-hand and
 * short quantity, records accepted edits in map, and keeps totals and on-hand in step. add_Action
 * sends the positive quantities to the server. ref reloads using the sales order number stored by
 * the last setVO call, so setVO must run first.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PackingBoxSalesOrderItemAgent;
import com.obriren.bb2.common.PackingBoxSalesOrderItemResult;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.WaitingUI;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.OnHandRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;

import twaver.ElementAttribute;

public class AddSOTOPackingBoxUI extends ClientUI {
	/**
	 * The OK button is relabelled in init and only closes the dialog through add_Action on
	 * success; the refresh button is wired to ref.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh|okWithoutClose,addCancel");
	
	@SuppressWarnings("serial")
	HyperTTreeTable table = new HyperTTreeTable() {
		@Override
		public boolean isCellEditable(int row, int column) {
			if (column == 4) {
				return AddSOTOPackingBoxUI.isEditalbe(this, row);
			}
			return super.isCellEditable(row, column);
		}

		@Override
		public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
			JComponent component = (JComponent) super.prepareRenderer(renderer, row, col);
			if (col == 4) {
				if (!isEditalbe(this, row)) {
					component.setBorder(null);
				}
			}
			return component;
		}
	};

	JPanel mainPane = new JPanel(new BorderLayout(10, 10));

	JPanel infoPane = new JPanel(new GridLayout());
	JPanel tablePane = new JPanel(new BorderLayout());
	JLabel lbSO = new JLabel();
	DisplayTextField txtSO = new DisplayTextField();

	JLabel lbBox = new JLabel();
	DisplayTextField txtBox = new DisplayTextField();

	JLabel lbPf = new JLabel();
	DisplayTextField txtPf = new DisplayTextField();

	JPanel leftPane = new JPanel(new TableLayout(5, 5));
	JPanel middlePane = new JPanel(new TableLayout(5, 5));
	JPanel rightPane = new JPanel(new TableLayout(5, 5));

	/**
	 * Supplies the packing box value object, whose key gives the pro forma and box numbers, and is
	 * refreshed after a successful add.
	 */
	UWPackingBoxItemPane parent;

	// quantity to ship per sales order item, by location
	HashMap<SalesOrderItemPK, HashMap<String, BigDecimal>> map = new HashMap<SalesOrderItemPK, HashMap<String, BigDecimal>>();
	// set while a rejected edit is being reverted, so the listener ignores it
	boolean isAjust = false;

	/**
	 * Builds the table and layout only; rows appear when setVO or ref is called.
	 */
	public AddSOTOPackingBoxUI(UWPackingBoxItemPane parent) {
		this.parent = parent;

		initTable();
		init();
		ClientUtil.setupWindow(this);
	}

	private void initTable() {
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("ptSipQty", WareHouseUtil.getString("PackingBoxSalesOrderItemResult.SIP"), false, BigDecimal.class, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("onhand", WareHouseUtil.getString("PackingBoxSalesOrderItemResult.OnHand"), false, BigDecimal.class, new OnHandRenderer()));
		attributes.add(HyperElementTable.createClientProperty("locateString", new StringBuilder("<html><b>").append(WareHouseUtil.getString("PackingBoxSalesOrderItemResult.Locate")).append("</b></html>").toString(), false));
		attributes.add(HyperElementTable.createClientProperty("qtyShipThis", WareHouseUtil.getString("PackingBoxSalesOrderItemResult.QtytoShipthisTime"), true, BigDecimal.class, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("shortQtyString", WareHouseUtil.getString("PackingBoxSalesOrderItemResult.ShortQty"), false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("sipQty", WareHouseUtil.getString("PackingBoxSalesOrderItemResult.InSIP"), false, BigDecimal.class, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("shipQty", WareHouseUtil.getString("PackingBoxSalesOrderItemResult.QtyShipped"), false, BigDecimal.class, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("qty", WareHouseUtil.getString("PackingBoxSalesOrderItemResult.QtyOrdered"), false, BigDecimal.class, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("part", WareHouseUtil.getString("PackingBoxSalesOrderItemResult.Part"), false, BB2Part.class, new BB2PartRenderer()));
		attributes.add(HyperElementTable.createClientProperty("revision", WareHouseUtil.getString("PackingBoxSalesOrderItemResult.Rev"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("description", WareHouseUtil.getString("PackingBoxSalesOrderItemResult.Description"), false, true));
		attributes.add(HyperElementTable.createClientProperty("status", WareHouseUtil.getString("PackingBoxSalesOrderItemResult.Status"), false, new CenteredRenderer()));
		
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.setElementClass(BB2Node.class);
		table.setElementIconGenerator();
		table.setEditable(true);
		table.setElementClass(BB2Node.class);
		table.getColumnByName("table.column.tree").setDisplayName(WareHouseUtil.getString("AddSOTOPackingBoxUI.CheckItem"));
		table.getColumnByName("table.column.tree").setPreferredWidth(150);
		table.getTree().setRootVisible(false);
		table.initExtendColumn();
		// All edit validation lives here, because the table's editor writes straight into the
		// node's client property and this listener is the only place an edit is seen.
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				if (isAjust) {
					return;
				}
				// The total written to an item row further down fires this listener again, but
				// that row has children and returns at the next check.
				if (evt.getPropertyName().equalsIgnoreCase("CP:qtyShipThis")) {
					// Children's qty is changed
					BB2Node node = (BB2Node) evt.getSource();
					if (node.childrenSize() > 0) {
						// Parent cannot edit qty to ship
						return;
					} else if (node.getClientProperty("part") != null) {
						BB2Part naPart = (BB2Part) node.getClientProperty("part");
						// An NA row has no location children, so it is checked only against its
						// own short quantity; no on-hand or map bookkeeping is done for it.
						if ("NA".equalsIgnoreCase(naPart.getPartNumber())) {
							BigDecimal qty = (BigDecimal) node.getClientProperty("qtyShipThis");
							BigDecimal shortQty = (BigDecimal) node.getClientProperty("shortQty");
							// Rejected values are put back with isAjust set, so the write-back
							// does not re-enter the checks; for example, with short quantity 5, an
							// entry of 7 is reverted to the old value.
							if (qty.compareTo(BigDecimal.ZERO) < 0) {
								CommonUI.showMessage(table, WareHouseUtil.getString("AddSOTOPackingBoxUI.InvalidInput"));
								isAjust = true;
								node.putClientProperty("qtyShipThis", evt.getOldValue());
								isAjust = false;
							} else if (qty.compareTo(BigDecimal.ZERO) >= 0 && qty.compareTo(shortQty) > 0) {
								CommonUI.showMessage(table, new StringBuilder(String.valueOf(WareHouseUtil.getString("AddSOTOPackingBoxUI.QtyShipThisTimemustlessthanShortQty"))).append(ClientUtil.getNumberString(shortQty)).append("\"").toString());
								isAjust = true;
								node.putClientProperty("qtyShipThis", evt.getOldValue());
								isAjust = false;
							}
							return;
						}
					}
					// From here the node is a location row; the short quantity, item number and
					// part come from its parent item row.
					BigDecimal qty = (BigDecimal) node.getClientProperty("qtyShipThis");
					String location = (String) node.getClientProperty("locate");
					BigDecimal onhand = (BigDecimal) node.getClientProperty("onhand");
					BigDecimal shortQty = (BigDecimal) node.getParent().getClientProperty("shortQty");
					String salesOrderItemNumber = (String) node.getParent().getClientProperty("salesOrderItemNumber");
					SalesOrderItemPK pk = new SalesOrderItemPK(txtSO.getText(), salesOrderItemNumber);
					BB2Part part = (BB2Part) node.getParent().getClientProperty("part");

					BigDecimal oldValue = (BigDecimal) evt.getOldValue();

					if (qty.compareTo(BigDecimal.ZERO) < 0) {
						// negtive
						CommonUI.showMessage(table, WareHouseUtil.getString("AddSOTOPackingBoxUI.InvalidInput"));
						isAjust = true;
						node.putClientProperty("qtyShipThis", oldValue);
						isAjust = false;
						return;
					} else if (qty.compareTo(BigDecimal.ZERO) >= 0) {
						// The on-hand shown on the row has already been reduced by the previous
						// entry, so only the change is compared. For example, with on-hand 10
						// shown, old 3 and new 5, the change is 2, which passes, and on-hand
						// becomes 8.
						BigDecimal trueQty = qty.subtract(oldValue);
						if (trueQty.compareTo(onhand) > 0) {
							CommonUI.showMessage(table, new StringBuilder(String.valueOf(WareHouseUtil.getString("AddSOTOPackingBoxUI.QtyShipThisTimemustlessthanOnHand"))).append(ClientUtil.getNumberString(onhand)).append("\"").toString());
							isAjust = true;
							node.putClientProperty("qtyShipThis", oldValue);
							isAjust = false;
							return;
						}

						HashMap<String, BigDecimal> itemMap = map.get(pk);
						if (itemMap == null) {
							itemMap = new HashMap<String, BigDecimal>();
							map.put(pk, itemMap);
						}
						BigDecimal oldQty = BigDecimal.ZERO;
						// Sums what this item already takes from other locations; the current
						// location is excluded because its old value is being replaced.
						for (String locate : itemMap.keySet()) {
							if (!locate.equalsIgnoreCase(location)) {
								oldQty = oldQty.add(itemMap.get(locate));
							}
						}
						// For example, with short quantity 10, 4 already taken at location A, and
						// 7 entered at B: 7 > 10 - 4 = 6, so the entry is rejected.
						if (qty.compareTo(shortQty.subtract(oldQty)) > 0) {
							CommonUI.showMessage(table, new StringBuilder(String.valueOf(WareHouseUtil.getString("AddSOTOPackingBoxUI.QtyShipThisTimemustlessthanShortQty"))).append(ClientUtil.getNumberString(shortQty)).append("\"").toString());
							isAjust = true;
							node.putClientProperty("qtyShipThis", oldValue);
							isAjust = false;
							return;
						}
						itemMap.put(location, qty);

						// set the sum qty
						node.getParent().putClientProperty("qtyShipThis", oldQty.add(qty));

						// Every item row with the same part draws on the same stock, so each such
						// row's total on-hand drops by the change. Its child at the edited
						// location gets the new on-hand, which includes the edited row itself.
						BigDecimal newOnhand = onhand.subtract(trueQty);
						LOOP: for (Object o1 : table.getDataBox().getAllElements()) {
							BB2Node itemNode = (BB2Node) o1;
							if (itemNode.childrenSize() > 0) {
								// parent
								BB2Part itemPart = (BB2Part) itemNode.getClientProperty("part");
								if (part.equals(itemPart)) {
									BigDecimal oldTotalOnhand = (BigDecimal) itemNode.getClientProperty("onhand");
									itemNode.putClientProperty("onhand", oldTotalOnhand.subtract(trueQty));
									for (Iterator it = itemNode.children(); it.hasNext();) {
										BB2Node childNode = (BB2Node) it.next();
										String childLocation = (String) childNode.getClientProperty("locate");
										if (childLocation.equals(location)) {
											childNode.putClientProperty("onhand", newOnhand);
											// Once the matching location child is found, the rest
											// of that item's children are skipped and the scan
											// moves to the next element.
											continue LOOP;
										}
									}
								}
							}
						}
					}
				}
			}
		});
	}

	/**
	 * Lays out the three header fields above the table, with the buttons at the bottom.
	 */
	private void init() {
		lbSO.setText(WareHouseUtil.getString("AddSOTOPackingBoxUI.SO"));
		lbBox.setText(WareHouseUtil.getString("AddSOTOPackingBoxUI.BOX"));
		lbPf.setText(WareHouseUtil.getString("AddSOTOPackingBoxUI.ProForma"));

		add(mainPane);
		add(windowButtonPane, BorderLayout.SOUTH);

		mainPane.add(new JScrollPane(table));
		mainPane.add(infoPane, BorderLayout.NORTH);
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

		infoPane.setBorder(ClientUtil.createTitleBorder(EngineeringUtil.getString("BomCostUI.General"), new Insets(5, 5, 5, 5)));
		infoPane.add(leftPane);
		infoPane.add(middlePane);
		infoPane.add(rightPane);

		leftPane.add(lbSO);
		leftPane.add(txtSO);

		middlePane.add(lbPf);
		middlePane.add(txtPf);

		rightPane.add(lbBox);
		rightPane.add(txtBox);

		// The OK button becomes the add-to-box action; nothing is saved until it is pressed.
		windowButtonPane.getOkButton().setText(WareHouseUtil.getString("AddSOTOPackingBoxUI.2AddtoPackingBox"));
		windowButtonPane.getOkButton().setMnemonic('A');
		windowButtonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AddSOTOPackingBoxUI.this.add_Action();
			}
		});
		windowButtonPane.getRefreshButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AddSOTOPackingBoxUI.this.ref();
			}
		});
	}

	private String soNumber;

	public AddSOTOPackingBoxUI ref() {
		// The server call runs off the event thread so the waiting dialog can show; setVO is then
		// queued back onto the event thread.
		Thread thread = new Thread() {
			public void run() {
				try {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							WaitingUI waiting = WaitingUI.getInstance();
							waiting.setVisible(true);
						}
					});
					// Runs on the worker thread; the number is the one stored by the last setVO.
					final Collection result = WarehouseServerActionManager.getInstance().findPackingBoxSalesOrderItemResults(soNumber);
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							setVO(soNumber, result);
						}
					});
				} catch (ServerActionException ex) {
					// On failure the table keeps its current rows.
					ClientUtil.showException(ex);
				} finally {
					// All three runnables are queued on the event thread in order, so the waiting
					// dialog is always disposed after it was shown, even when the server call
					// fails.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							WaitingUI.getInstance().dispose();
						}
					});
				}
			};
		};
		thread.start();
		return this;
	}

	/**
	 * Fills the dialog from server results, replacing any earlier rows and entries.
	 */
	public void setVO(String soNumber, Collection data) {
		table.getDataBox().clear();
		// Clearing map is needed so entries from a previous load do not count against the new
		// rows' short quantity.
		map.clear();
		this.soNumber = soNumber;
		setTitle(WareHouseUtil.getString("AddSOTOPackingBoxUI.AddSOtoPackingBox"));
		txtSO.setText(soNumber);
		// The pro forma and box numbers always come from the parent pane's value object, not from
		// the data passed in.
		txtPf.setText(parent.vo.getPk().getPfInvoiceNumber());
		txtBox.setText(parent.vo.getPk().getPackingBoxNumber());

		// A null or empty collection leaves an empty table with the header fields still filled.
		if (data != null && data.size() > 0) {
			for (Object o : data) {
				PackingBoxSalesOrderItemResult item = (PackingBoxSalesOrderItemResult) o;
				BB2Node node = new BB2Node();
				node.setName(item.getSalesOrderItemNumber());
				node.putClientProperty("ptSipQty", item.getPtSipQty());
				node.putClientProperty("onhand", item.getPtOnhand());
				node.putClientProperty("locateString", "");
				node.putClientProperty("qtyShipThis", BigDecimal.ZERO);
				// This string is display only; validation uses the numeric shortQty stored below.
				node.putClientProperty("shortQtyString", new StringBuilder("<html><font color=red>").append(ClientUtil.getNumberString(item.getShortQty())).append("</font><html>").toString());
				node.putClientProperty("sipQty", item.getSipQty());
				node.putClientProperty("shipQty", item.getShipQty());
				node.putClientProperty("qty", item.getQty());
				node.putClientProperty("salesOrderItemNumber", item.getSalesOrderItemNumber());
				node.putClientProperty("part", new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom()));
				node.putClientProperty("revision", item.getRevision());
				node.putClientProperty("description", item.getDescription());
				node.putClientProperty("status", new StringBuilder("<html>").append(item.getStatus()).append("<br><font color=red>").append(item.getShippingStatus()).append("</font></html>").toString());

				node.putClientProperty("shortQty", item.getShortQty());

				// The item row is added before its location rows so they can be attached as its
				// children.
				table.getDataBox().addElement(node);
				// can Edit
				for (Iterator it = item.getLocations(); it.hasNext();) {
					BB2Node itemNode = new BB2Node();
					itemNode.setName(item.getSalesOrderItemNumber());
					String location = (String) it.next();
					// The child row's on-hand is the quantity at that location; the item row keeps
					// the total from getPtOnhand.
					itemNode.putClientProperty("onhand", item.getQty(location));
					itemNode.putClientProperty("locateString", new StringBuilder("<html><b>").append(location).append("</b></html>").toString());
					itemNode.putClientProperty("locate", location);
					itemNode.putClientProperty("qtyShipThis", BigDecimal.ZERO);
					table.getDataBox().addElement(itemNode);
					node.addChild(itemNode);
				}
			}
		}
		table.packColumns();
		// Expansion is deferred to the event queue so that it runs after the tree has taken in the
		// new rows.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				table.getTree().expandAll();
			}
		});
	}

	/**
	 * Collects one agent per sales order item, mapping location to quantity; an NA row is stored
	 * under an empty-string location. Zero, negative and null quantities are left out.
	 */
	private void add_Action() {
		// each salesorder, save HashMap<String, BigDecimal> map
		HashMap<SalesOrderItemPK, PackingBoxSalesOrderItemAgent> result = new HashMap<SalesOrderItemPK, PackingBoxSalesOrderItemAgent>();
		for (Object o : table.getDataBox().getAllElements()) {
			BB2Node node = (BB2Node) o;
			// Item rows hold only the sum of their children, so counting them too would send
			// quantities twice.
			if (node.childrenSize() > 0) {
				// Do not save parent
				continue;
			}
			BB2Part part = (BB2Part) node.getClientProperty("part");
			BigDecimal qty = (BigDecimal) node.getClientProperty("qtyShipThis");
			if (part != null && "NA".equalsIgnoreCase(part.getPartNumber())) {
				if (qty != null && qty.compareTo(BigDecimal.ZERO) > 0) {
					String salesOrderItemNumber = (String) node.getClientProperty("salesOrderItemNumber");
					SalesOrderItemPK pk = new SalesOrderItemPK(txtSO.getText(), salesOrderItemNumber);
					PackingBoxSalesOrderItemAgent agent = result.get(pk);
					if (agent == null) {
						agent = new PackingBoxSalesOrderItemAgent();
						agent.setPackingBoxPk(parent.vo.getPk());
						agent.setSoItemPk(pk);

						result.put(pk, agent);
					}
					agent.put("", qty);
				}
				continue;
			}
			// A top-level non-NA row without locations has nothing that could be entered, so it is
			// skipped.
			if (node.getParent() == null) {
				continue;
			}
			String location = (String) node.getClientProperty("locate");
			// The item number sits on the parent row; location rows carry only the location and
			// quantities.
			String salesOrderItemNumber = (String) node.getParent().getClientProperty("salesOrderItemNumber");
			if (qty != null && qty.compareTo(BigDecimal.ZERO) > 0) {
				SalesOrderItemPK pk = new SalesOrderItemPK(txtSO.getText(), salesOrderItemNumber);
				PackingBoxSalesOrderItemAgent agent = result.get(pk);
				if (agent == null) {
					agent = new PackingBoxSalesOrderItemAgent();
					agent.setPackingBoxPk(parent.vo.getPk());
					agent.setSoItemPk(pk);

					result.put(pk, agent);
				}
				agent.put(location, qty);
			}
		}
		// With nothing positive entered, no server call is made and the dialog stays open.
		if (result.size() == 0) {
			CommonUI.showMessage(this, WareHouseUtil.getString("AddSOTOPackingBoxUI.NoQtytoship"));
			return;
		}
		try {
			// If the pro forma is finished, the user must confirm before the box is changed; any
			// answer but Yes stops here.
			if (WarehouseServerActionManager.getInstance().isPFFinished(parent.vo.getPk().getPfInvoiceNumber())) {
				if (CommonUI.showWarningConfirm(this, WareHouseUtil.getString("UWPackingBoxItemPane.ProformaShipperisClosed"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
					return;
				}
			}
			// The dialog closes and the parent pane refreshes only after the server accepts the
			// list; a failure leaves the dialog open with the user's entries intact.
			WarehouseServerActionManager.getInstance().addSalesOrderToPackingBox(new ArrayList<PackingBoxSalesOrderItemAgent>(result.values()));
			this.dispose();
			parent.refresh();
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	/**
	 * Returns true for an NA row, or for a location row whose on-hand plus the quantity already
	 * entered is above zero. For example, on-hand 0 with 3 entered gives 3, so the row stays
	 * editable to lower the entry, while on-hand 0 with nothing entered is locked. Item rows with
	 * children are never editable. For an NA row, or a row with no parent, the evaluation stops
	 * before on-hand is read.
	 */
	private static boolean isEditalbe(HyperTTreeTable table, int row) {
		BB2Node node = (BB2Node) table.getElementByRowIndex(row);
		BigDecimal onhand = (BigDecimal) node.getClientProperty("onhand");
		BigDecimal qty = (BigDecimal) node.getClientProperty("qtyShipThis");
		// NA part
		BB2Part part = (BB2Part) node.getClientProperty("part");
		boolean isNA = part != null && "NA".equalsIgnoreCase(part.getPartNumber());

		if (!isNA && node.childrenSize() == 0 && node.getParent() != null && onhand.add(qty).compareTo(BigDecimal.ZERO) > 0) {
			return true;
		} else if (isNA) {
			return true;
		}

		return false;
	}

}
