/*
 * Shows a modal dialog where a quantity being edited in a TrackingNumberEditor cell is split
 * across part tracking numbers. setVO loads the part's tracking rows and lays any earlier agent
 * quantities over them. The user then edits rows or adds new ones. On OK, check validates the
 * total against the pane stored under the editor table's PARENT property, and okAction hands the
 * agents and their sum back to the editor. A listener on the table's rows keeps tracking numbers
 * unique and uppercase and reverts quantities that would take a row below zero.
 */
package com.obriren.bb2.gui.ware;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartTrackingPK;
import com.obriren.bb2.common.PartTrackingVO;
import com.obriren.bb2.common.ReceiverItemTrackingLogAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.eng.part.PartTrackingTable;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class TrackingNumberDialog extends JDialog {
    /**
     * Client property key on the editor's table that holds the owning pane; addTrackingNumber and
     * check choose their rules by that pane's runtime type.
     */
    public static String PARENT = "parent";

    /**
     * okAction disposes the dialog itself, and only after check passes, so a failed check leaves
     * the dialog open with its rows intact.
     */
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("|okWithoutClose,addCancel");

    private PartTrackingTable table = null;

    private JTextField txtTrackingNumber = new JTextField();

    private JTextField txtQtyRec = new JTextField();

    private AddButton btnAdd = new AddButton();

    /**
     * Set by setVO; addTrackingNumber reads part number and type from it, so setVO must run before
     * the Add button is used.
     */
    private PartPK pk = null;

    /**
     * Supplies the table and node being edited, and receives the summed quantity when OK succeeds.
     */
    private TrackingNumberEditor editor = null;

    /** Guards against re-entrant property change handling. */
    private boolean isUpdating = false;

    /**
     * Create a new TrackingNumberDialog object.
     */
    public TrackingNumberDialog(TrackingNumberEditor editor, boolean receiving, boolean canAddTrackingNumber) {
        // The dialog is owned by the window that contains the editor's table.
        super(ClientUtil.getWindowForComponent(editor.getTable()));
        table = new PartTrackingTable(true, receiving);
        this.editor = editor;
        init(canAddTrackingNumber);
        setSize(500, 400);
        ClientUtil.setupWindow(this);
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Being modal, showing the dialog blocks the caller until okAction or a window close
        // disposes it.
        setModal(true);
        this.setTitle(WareHouseUtil.getString("TrackingNumberDialog.Title"));
    }

    private void init(boolean canAddTrackingNumber) {
        JPanel centerPane = new JPanel(new BorderLayout());
        centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        centerPane.add(new JScrollPane(table));

        // Tracking number and quantity label/field pairs take columns 0 to 3 and the Add button
        // column 4; the note spans row 1 across all five columns.
        JPanel addPane = new JPanel(new TableLayoutEx(
                    new double[] { -2, -1, -2, -1, -2 }, new double[] { -2, -2 }, 5, 5));

        addPane.add(new JLabel(WareHouseUtil.getString("TrackingNumberDialog.TrackingNumber")), "0,0");
        addPane.add(txtTrackingNumber, "1,0");
        addPane.add(new JLabel(WareHouseUtil.getString("TrackingNumberDialog.QtyRec")), "2,0");
        addPane.add(txtQtyRec, "3,0");
        addPane.add(btnAdd, "4,0");
        addPane.add(new JLabel(WareHouseUtil.getString("TrackingNumberDialog.Note")), "0,1,4,1");

        // The add row is built and wired either way but only shown when adding is allowed;
        // existing rows stay editable in the table.
        if (canAddTrackingNumber) {
            centerPane.add(addPane, BorderLayout.SOUTH);
        }

        add(centerPane);
        add(buttonPane, BorderLayout.SOUTH);

        btnAdd.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    addTrackingNumber();
                }
            });

        buttonPane.getOkButton().addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    okAction();
                }
            });

        // putClientProperty calls made here fire this listener again, which is why the isUpdating
        // flag is set first and cleared on every exit path.
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    if (isUpdating) {
                        return;
                    }

                    isUpdating = true;

                    if (evt.getPropertyName().equalsIgnoreCase("CP:bb2.pk.trackingNumber")) {
                        String oldValue = (String) evt.getOldValue();
                        String newValue = (String) evt.getNewValue();

                        // The flag must be reset before this early return, otherwise every later
                        // row event would be ignored.
                        if (oldValue == null) {
                            isUpdating = false;

                            return;
                        }

                        BB2Node node = (BB2Node) evt.getSource();

                        // The duplicate test runs on the value as typed; on a match the old value
                        // is written back, so the row keeps its former number.
                        if (table.isValueExist(
                                        "pk.trackingNumber",
                                        newValue, node, true)) {
                            CommonUI.showMessage(table,
                                WareHouseUtil.getString(
                                    "TrackingNumberDialog.DuplicateTrackingNumber",
                                    newValue));
                            node.putClientProperty("bb2.pk.trackingNumber",
                                oldValue);
                        } else {
                            // Accepted values are stored uppercased and trimmed, e.g. " ab12 "
                            // becomes "AB12".
                            node.putClientProperty("bb2.pk.trackingNumber",
                                newValue.toUpperCase().trim());
                        }
                    }

                    // A row's new quantity may be negative only down to minus its existing qty:
                    // with qty 5, entering -7 gives -2 and is reverted to the old value, while -5
                    // is kept.
                    if (evt.getPropertyName().equalsIgnoreCase("CP:bb2.newQtyPicked")) {
                        BigDecimal oldValue = (BigDecimal) evt.getOldValue();
                        BigDecimal newValue = (BigDecimal) evt.getNewValue();

                        BB2Node node = (BB2Node) evt.getSource();
                        BigDecimal qty = (BigDecimal) node.getClientProperty(
                                "bb2.qty");
                        // The message names the field by the header of table column 2.
                        String displayName = table.getColumnName(2);

                        if (newValue.add(qty).compareTo(BigDecimal.ZERO) < 0) {
                            CommonUI.showMessage(table,
                                GeneralUtil.getString("General.Invalid") +
                                displayName);
                            node.putClientProperty("bb2.newQtyPicked",
                                oldValue);
                        }
                    }

                    isUpdating = false;
                }
            });
        WindowUtil.setRequestFocus(txtTrackingNumber);
    }

    /**
     * Without agents the table holds only the installed rows. Each agent is matched to a row by
     * tracking number, ignoring case; a match gets the agent's quantity, and an agent with no
     * matching row becomes a new row built from pk.
     */
    public void setVO(PartPK pk, Set<ReceiverItemTrackingLogAgent> agents) {
        this.pk = pk;
        table.installTableData(pk);

        if (agents != null) {
            for (ReceiverItemTrackingLogAgent agent : agents) {
                boolean found = false;

                for (Object o : table.getDataBox().getAllElements()) {
                    BB2Node node = (BB2Node) o;
                    PartTrackingVO vo = (PartTrackingVO) node.getUserObject();

                    if (vo.getPk()
                                  .getTrackingNumber().equalsIgnoreCase(agent.getTrackingNumber())) {
                        node.putClientProperty("bb2.newQtyPicked",
                            agent.getQty());
                        found = true;

                        // Only the first matching row takes the agent's quantity.
                        break;
                    }
                }

                if (!found) {
                    PartTrackingVO vo = new PartTrackingVO();
                    vo.setNewQtyPicked(agent.getQty());
                    vo.setPk(new PartTrackingPK(pk.getPartNumber(),
                            pk.getPartType(), agent.getTrackingNumber()));
                    table.addElement(vo);
                }
            }
        }
    }

    private Set<ReceiverItemTrackingLogAgent> getAgent() {
        return table.getAgent();
    }

    /**
     * Sums the quantities of the table's agents, e.g. 2 and 3.5 give 5.5; an empty set gives zero.
     */
    private BigDecimal getTotalNewQty() {
        Set<ReceiverItemTrackingLogAgent> agents = getAgent();
        BigDecimal result = BigDecimal.ZERO;

        for (ReceiverItemTrackingLogAgent agent : agents) {
            result = result.add(agent.getQty());
        }

        return result;
    }


	private void addTrackingNumber() {
		// Text fields are trimmed before validation, so surrounding spaces never reach the
		// tracking number or the quantity.
		ClientUtil.trimWindowTextFields(this, true);
		Object parent = editor.getTable().getClientProperty(PARENT);
		// The quantity check differs only in its last flag, depending on whether the owning pane
		// is a ReceivingToOrdersPane.
		if (parent instanceof ReceivingToOrdersPane) {
			if (!ClientUtil.isDoubleDigit(WareHouseUtil.getString("TrackingNumberDialog.QtyRec"), txtQtyRec, this, false)) {
				return;
			}
		} else {
			if (!ClientUtil.isDoubleDigit(WareHouseUtil.getString("TrackingNumberDialog.QtyRec"), txtQtyRec, this, true)) {
				return;
			}
		}
		String trackingNumber = txtTrackingNumber.getText();

		// Unlike the listener, no node is passed here, since the new number is not in the table
		// yet.
		if (table.isValueExist("pk.trackingNumber", trackingNumber, null, true)) {
			CommonUI.showMessage(this, WareHouseUtil.getString("TrackingNumberDialog.DuplicateTrackingNumber", trackingNumber));
			return;
		}

		PartTrackingVO vo = new PartTrackingVO();
		vo.setNewQtyPicked(new BigDecimal(ClientUtil.getStringNumber(txtQtyRec.getText())));
		vo.setPk(new PartTrackingPK(pk.getPartNumber(), pk.getPartType(), trackingNumber));
		table.addElement(vo);

		// Fields are cleared only after a successful add, so rejected input stays for correction.
		txtTrackingNumber.setText("");
		txtQtyRec.setText("");
	}

    private void okAction() {
        if (!check()) {
            return;
        }

        // The agents go onto the edited node under the key "agnets" before the value is set and
        // editing stops, so the node already carries the breakdown when the edit is committed.
        editor.getBB2Node().putClientProperty("agnets", getAgent());
        editor.setValue(getTotalNewQty());
        editor.stopCellEditing();
        this.dispose();
    }

	/**
	 * Returns false for an owner type it does not know, so OK then does nothing. A zero total
	 * passes at once, before any owner-specific rule.
	 */
	private boolean check() {
		Object parent = editor.getTable().getClientProperty(PARENT);
		BB2Node node = editor.getBB2Node();
		BigDecimal qtyNew = getTotalNewQty();
		if (BigDecimal.ZERO.compareTo(qtyNew) == 0)
			return true;
		if (parent instanceof ReceivingLocationsPane) {
			ReceivingLocationsPane parentPane = (ReceivingLocationsPane) parent;
			// With branch warehouses on, every other row with a nonzero new quantity must have a
			// location that starts with the same letter as this row's, ignoring case: "A12" with
			// "a07" passes, "A12" with "B03" fails. If either location is empty, that pair is not
			// compared.
			if (CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()) {
				boolean canContinue = true;
				String itemLocation;
				String location;

				for (Object o : editor.getTable().getDataBox().getAllElements()) {
					BB2Node item = (BB2Node) o;

					if (node == item) {
						continue;
					}
					if (item.getClientProperty(ReceivingLocationsPane.NEW_QUANTITY) != null && BigDecimal.ZERO.compareTo((BigDecimal) item.getClientProperty(ReceivingLocationsPane.NEW_QUANTITY)) != 0) {
						itemLocation = (String) item.getClientProperty(ReceivingLocationsPane.LOCATION);
						location = (String) node.getClientProperty(ReceivingLocationsPane.LOCATION);
						if (!location.isEmpty() && !itemLocation.isEmpty() && !location.substring(0, 1).equalsIgnoreCase(itemLocation.substring(0, 1))) {
							canContinue = false;
							break;
						}
					}
				}
				if (!canContinue) {
					CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.CanonlyReceivetoOneBranchWarehouse"));
					return false;
				}
			}
			
			if (parentPane.isWO) {
				// Because && binds tighter than ||, this rejects an item that is not receivable,
				// or one whose max and min received are both zero.
				if (!parentPane.vo.isItemReceivable() || parentPane.vo.getMaxReceived().compareTo(BigDecimal.ZERO) == 0
						&& parentPane.vo.getMinReceived().compareTo(BigDecimal.ZERO) == 0) {
					CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.IssueBeforeReceive"));
					return false;
				}
			}

			// The total counts this row, the parent's other rows and the order pane. var is the
			// part from everything except this row, so the message gives this row's own allowed
			// range. E.g. min 10, max 20, var 8, qtyNew 15: total 23 exceeds 20, and the message
			// shows 2 to 12.
			BigDecimal totalNewRecQty = qtyNew.add(parentPane.getNewRecQtyExcept(node)).add(parentPane.recPane.orderPane.getNewRecQty());
			// The bounds are rounded half-up to four decimals before comparing.
			BigDecimal maxReceived = parentPane.vo.getMaxReceived().setScale(4, BigDecimal.ROUND_HALF_UP);
			BigDecimal minReceived = parentPane.vo.getMinReceived().setScale(4, BigDecimal.ROUND_HALF_UP);
			BigDecimal var = totalNewRecQty.subtract(qtyNew);
			try {
				CompanyVO co = CompanySettingServerActionManager.getInstance().getCompanySettings();
				// When receiving needs an IR and the part number is not "NA", max is capped at the
				// qualified quantity. If the settings call fails, the error is shown and the
				// uncapped max is used.
				if (co.isReceiveNeedIr() && !parentPane.vo.getPartPk().getPartNumber().equals("NA") && maxReceived.compareTo(parentPane.vo.getQtyQualified()) > 0) {
					maxReceived = parentPane.vo.getQtyQualified();
				}
			} catch (ServerActionException e1) {
				ClientUtil.showException(e1);
			}
			if (totalNewRecQty.compareTo(minReceived) < 0 || totalNewRecQty.compareTo(maxReceived) > 0) {
				BigDecimal minQty = minReceived.subtract(var);
				// The lower bound shown is floored at zero when the other rows already exceed the
				// minimum.
				if (minQty.compareTo(BigDecimal.ZERO) < 0)
					minQty = BigDecimal.ZERO;
				CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.TheTotalReceiveQtyShouldbetween", new Object[] { ClientUtil.getNumberString(minQty, 4), ClientUtil.getNumberString(maxReceived.subtract(var), 4) }));
				return false;
			}
			
			if (!parentPane.isWO && qtyNew.compareTo(BigDecimal.ZERO) < 0) {
				CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.Invalideinput"));
				return false;
			}
			// temQty is what is still open: ordered qty minus already received, minus the order
			// pane's new quantity, minus every other row's NEW_QUANTITY. Without canReceiveAll
			// this row must stay strictly below it: qty 10, received 4 and others 2 leave 4, so 4
			// is rejected and 3.5 passes.
			BigDecimal temQty = parentPane.qty.subtract(parentPane.qtyReceived).subtract(parentPane.recPane.orderPane.getNewRecQty());
			BB2Node element;
			for (Iterator it = editor.getTable().getDataBox().iterator(); it.hasNext();) {
				element = (BB2Node) it.next();
				if (!element.equals(node)) {
					temQty = temQty.subtract((BigDecimal) element.getClientProperty(ReceivingLocationsPane.NEW_QUANTITY));
				}
			}
			
			if (!parentPane.canReceiveAll && temQty.compareTo(qtyNew) <= 0) {
				CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.CanNotReceiveAllBecauseWOItemisnotissuedout",
						new String[] { parentPane.vo.getOrderNumber(), parentPane.vo.getItemNumber() }));
				return false;
			}
		} else if (parent instanceof ShippingLocationsPane) {
			ShippingLocationsPane parentPane = (ShippingLocationsPane) parent;
			if (CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()) {
				boolean canContinue = true;
				String itemLocation;
				String location;
				for (Object o : editor.getTable().getDataBox().getAllElements()) {
					BB2Node item = (BB2Node) o;

					if (node == item) {
						continue;
					}
					// Mirrors the receiving branch-warehouse rule, using shipped quantities and
					// "bb2.pk.location".
					if (item.getClientProperty("newQtyShipped") != null && BigDecimal.ZERO.compareTo((BigDecimal) item.getClientProperty("newQtyShipped")) != 0) {
						itemLocation = (String) item.getClientProperty("bb2.pk.location");
						location = (String) node.getClientProperty("bb2.pk.location");
						if (!location.isEmpty() && !itemLocation.isEmpty() && !location.substring(0, 1).equalsIgnoreCase(itemLocation.substring(0, 1))) {
							canContinue = false;
							break;
						}
					}
				}
				if (!canContinue) {
					CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.CanonlyPickfromOneBranchWarehouse"));
					return false;
				}
			}
			if (parentPane.isWO) {
				// The issue bounds are reduced by the other locations' quantities: min 5, max 10
				// and others 3 allow this row 2 to 7.
				BigDecimal minIssued = parentPane.IssuingItem.getMinIssued().subtract(parentPane.getOtherLocationsQty(node));
				BigDecimal maxIssued = parentPane.IssuingItem.getMaxIssued().subtract(parentPane.getOtherLocationsQty(node));
				if (qtyNew.compareTo(minIssued) < 0 || qtyNew.compareTo(maxIssued) > 0) {
					CommonUI.showMessage(this, WareHouseUtil.getString("ShippingLocationsPane.TheIssuingQuantitybetween", new String[] { ClientUtil.getNumberString(minIssued, 4), ClientUtil.getNumberString(maxIssued, 4) }));
					return false;
				}
			}

			// With a positive order qty, a positive entry must fit both this location's on-hand
			// and the remaining qty, which is qty minus shipped or issued minus other locations. A
			// remaining of zero blocks any entry, and a positive remaining smaller than the entry
			// is reported with its value. A negative remaining skips that last comparison.
			if (parentPane.qty.compareTo(BigDecimal.ZERO) > 0) {
                BigDecimal tempQty;
				if (qtyNew.compareTo(BigDecimal.ZERO) > 0) {
					tempQty = parentPane.qty.subtract(parentPane.qtyShipOrIssue);
                    BigDecimal onHand = (BigDecimal) node.getClientProperty("bb2.onHandQuantity");
                    if (qtyNew.compareTo(onHand) > 0) {
                        CommonUI.showMessage(this, WareHouseUtil.getString("ShippingLocationsPane.NewQtyShippedcannotbemorethanOnHand", 
                        		new String[] { ClientUtil.getNumberString(onHand), 
                        		node.getClientProperty("bb2.pk.location")+"" }));
                        return false;
                    }
                    tempQty = tempQty.subtract(parentPane.getOtherLocationsQty(node));
                    if (tempQty.compareTo(BigDecimal.ZERO) == 0) {
                        CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.Cannotissuedanymore"));
                        return false;
                    }
                    if (tempQty.compareTo(BigDecimal.ZERO) > 0 && tempQty.compareTo(qtyNew) < 0) {
                        CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.NewQtyShippedcannotbemorethan") + " " + ClientUtil.getNumberString(tempQty));
                        return false;
                    }
				}
				else {
					// A negative entry is a return: its size may not exceed what has been shipped
					// or issued plus the other locations, e.g. 6 shipped and 2 elsewhere allow
					// down to -8.
					tempQty = parentPane.qtyShipOrIssue;
					tempQty = parentPane.getOtherLocationsQty(node).add(tempQty);					
					if (qtyNew.abs().compareTo(tempQty) > 0) {
						CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.Invalideinput"));
						return false;
					}
				}
			}
			
			else {
				// With no positive order qty, only work orders accept input. A positive entry is
				// checked against on-hand and then against the absolute value of shipped plus
				// other locations; a zero or negative entry is checked against the absolute value
				// of the remaining qty.
				if (!parentPane.isWO) {
					CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.Invalideinput"));
					return false;
				}
				else{
					if(qtyNew.compareTo(BigDecimal.ZERO) > 0){
						BigDecimal onHand = (BigDecimal) node.getClientProperty("bb2.onHandQuantity");
						if(qtyNew.compareTo(onHand)>0){
							CommonUI.showMessage(this, 
									WareHouseUtil.getString("ShippingLocationsPane.NewQtyShippedcannotbemorethanOnHand", 
	                        		new String[] { ClientUtil.getNumberString(onHand),
                        		node.getClientProperty("bb2.pk.location")+"" }));
							return false;
						}
						
						BigDecimal tempQty = parentPane.qtyShipOrIssue;
						tempQty = parentPane.getOtherLocationsQty(node).add(tempQty);					
						if (qtyNew.compareTo(tempQty.abs()) > 0) {
							CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.Invalideinput"));
							return false;
						}
					}
					else{
						BigDecimal tempQty = parentPane.qty.subtract(parentPane.qtyShipOrIssue)
								.subtract(parentPane.getOtherLocationsQty(node));
						if (qtyNew.abs().compareTo(tempQty.abs()) > 0) {
							CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.Invalideinput"));
							return false;
						}
					}
				}
			}
		} else if (parent instanceof ReceivingToOrdersPane) {
			ReceivingToOrdersPane parentPane = (ReceivingToOrdersPane) parent;
			// Same receivable check as for location receiving, reading the work-order flag from
			// the sibling location pane.
			if (parentPane.recPane.locationPane.isWO) {
				if (!parentPane.item.isItemReceivable() || parentPane.item.getMaxReceived().compareTo(BigDecimal.ZERO) == 0 && parentPane.item.getMinReceived().compareTo(BigDecimal.ZERO) == 0) {
					CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.IssueBeforeReceive"));
					return false;
				}
			}

			// The same range rule as for location receiving, but the bounds are rounded to two
			// decimals and the sibling added in is the location pane.
			BigDecimal totalNewRecQty = qtyNew.add(parentPane.getNewRecQtyExcept(node)).add(parentPane.recPane.locationPane.getNewRecQty());
			BigDecimal maxReceived = parentPane.item.getMaxReceived().setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal minReceived = parentPane.item.getMinReceived().setScale(2, BigDecimal.ROUND_HALF_UP);
			BigDecimal var = totalNewRecQty.subtract(qtyNew);
			try {
				CompanyVO co = CompanySettingServerActionManager.getInstance().getCompanySettings();
				// Going past the IR's available qty only shows a warning; it does not stop the
				// check.
				if (co.isReceiveNeedIr()) {
					if (totalNewRecQty.compareTo(parentPane.item.getQtyQualified().subtract(parentPane.item.getIrTotalRefQty())) > 0) {
						CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.TheTotalReceiveQtyBiggerThanAvailableQtyInIR"));
					}
				}
			} catch (ServerActionException e1) {
				ClientUtil.showException(e1);
			}
			if (totalNewRecQty.compareTo(minReceived) < 0 || totalNewRecQty.compareTo(maxReceived) > 0) {
				BigDecimal minQty = minReceived.subtract(var);
				if (minQty.compareTo(BigDecimal.ZERO) < 0)
					minQty = BigDecimal.ZERO;
				CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.TheTotalReceiveQtyShouldbetween", new String[] { ClientUtil.getNumberString(minQty), ClientUtil.getNumberString(maxReceived.subtract(var)) }));
				return false;
			}
			// The row's short quantity caps a single entry, and negative entries are rejected here
			// regardless of order type.
			BigDecimal qtyShort = (BigDecimal) node.getClientProperty("bb2.shortQuantity");
			if (qtyNew.compareTo(BigDecimal.ZERO) < 0) {
				CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.Invalideinput"));
				return false;
			}
			if (qtyNew.compareTo(qtyShort) > 0) {
				CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.NewQtyReceivedcannotbemorethan") + " " + ClientUtil.getNumberString(qtyShort));
				return false;
			}
			// Open qty is computed as for location receiving, but other rows are read from
			// "newQtyRec". Zero left blocks any receipt; without canReceiveAll the entry must stay
			// below it, and in any case it may not exceed it.
			BigDecimal temQty = parentPane.qty.subtract(parentPane.qtyReceived).subtract(parentPane.recPane.locationPane.getNewRecQty());
			BB2Node element;
			for (Iterator it = editor.getTable().getDataBox().iterator(); it.hasNext();) {
				element = (BB2Node) it.next();
				if (!element.equals(node)) {
					temQty = temQty.subtract((BigDecimal) element.getClientProperty("newQtyRec"));
				}
			}
			if (temQty.compareTo(BigDecimal.ZERO) == 0) {
				CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.Cannotreceiveanymore"));
				return false;
			}
			if (!parentPane.canReceiveAll && temQty.compareTo(qtyNew) <= 0) {
				CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingToOrdersPane.CanNotReceiveAll", new String[] { parentPane.item.getOrderNumber(), parentPane.item.getItemNumber() }));
				return false;
			}
			
			if (temQty.compareTo(qtyNew) < 0) {
				CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.NewQtyReceivedcannotbemorethan") + " " + ClientUtil.getNumberString(temQty));
				return false;
			}
		} else {
			return false;
		}
		return true;
	}

}
