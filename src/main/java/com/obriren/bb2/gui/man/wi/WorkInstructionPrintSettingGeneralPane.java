/*
 * Panel where a user ties a work instruction print to a work order item. setVO takes the part keys
 * from either a WorkInstructionVO or a WorkOrderWorkInstructionVO, loads the open work order items
 * for that part into a radio-choice table, and for the latter pre-marks the row of its own work
 * order item. Choosing a row copies that item's values into the header fields through a data box
 * listener. checkData then validates the fields and returns the work instruction to print: the
 * stored one, or one fetched by part and set id, after checking that any work order item typed in
 * exists and belongs to the same part.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkInstructionVO;
import com.obriren.bb2.common.WorkOrderItemListResult;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.common.WorkOrderWorkInstructionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.RadioCellEditor;
import com.obriren.bb2.gui.swing.RadioCellRenderer;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.VerticalLayout;
import com.obriren.bb2.gui.swing.renderer.WORenderer;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import twaver.ElementAttribute;

public class WorkInstructionPrintSettingGeneralPane extends JPanel
{
	DisplayTextField txtPart = new DisplayTextField();
	JPanel generalNorthPane = new JPanel(new GridLayout(0, 5, 10, 0));
	JPanel tablePane = new JPanel(new BorderLayout());
	HyperElementTable table = new HyperElementTable();

	/**
	 * "W" is the default, and checkData treats it, in any case, as meaning no specific work order.
	 */
	JTextField txtWO = new JTextField("W");
	JTextField txtWOItem = new JTextField();
	JTextArea txtDescription = new JTextArea();
	DisplayTextField txtComments = new DisplayTextField();
	JTextField txtQty = new JTextField("1");
	JDatePicker txtDueDate = new JDatePicker();

	JPanel descriptionPane = new JPanel(new TableLayout(10, 10, true));
	JPanel generalPane = new JPanel(new BorderLayout(0, 10));

	/**
	 * Part keys start as empty strings, so comparisons in checkData work even before setVO has set
	 * them.
	 */
	String partNumber = "";
	String partType = "";
	String partFrom = "";
	/**
	 * Only a WorkOrderWorkInstructionVO sets this. Otherwise the server lookup in checkData uses
	 * the empty string.
	 */
	String setId = "";

	/**
	 * checkData sets this to the chosen row's item, or null when no row is chosen.
	 */
	WorkOrderItemListResult woItemListResult = null;
	WorkInstructionVO vo = null;
	WorkOrderWorkInstructionVO wowiVo = null;

	boolean processCardPrint = false;


	public WorkInstructionPrintSettingGeneralPane()
	{
		initTable();
		init();
	}


	public void setVO(Object vo)
	{
		// A null argument leaves the panel unchanged. An object of another type still triggers the
		// table load below with the current keys.
		if (vo != null)
		{
			if (vo instanceof WorkInstructionVO)
			{
				this.vo = (WorkInstructionVO) vo;
				partNumber = this.vo.getPk().getPartNumber();
				partType = this.vo.getPk().getPartType();
				partFrom = this.vo.getPk().getPartFrom();
				txtPart.setText(this.vo.getPk().getPartNumber());
			}
			else if (vo instanceof WorkOrderWorkInstructionVO)
			{
				wowiVo = (WorkOrderWorkInstructionVO) vo;
				partNumber = wowiVo.getPartNumber();
				partType = wowiVo.getPartType();
				partFrom = wowiVo.getPartFrom();
				setId = wowiVo.getSetId();
				txtPart.setText(wowiVo.getPartNumber());
				txtWO.setText(wowiVo.getPk().getWorkOrderNumber());
				txtWOItem.setText(wowiVo.getPk().getWordOrderItemNumber());
			}

			try
			{
				// The open item query uses only part number and type, so items for any part origin
				// are listed. All rows are fetched from index 0 up to Integer.MAX_VALUE.
				Collection items = WorkOrderServerActionManager.getInstance().findOpenWorkOrderItemListResultsByPartPK(
						new PartPK(partNumber, partType), 0, Integer.MAX_VALUE);
				table.installTableData(items);

				if (vo instanceof WorkOrderWorkInstructionVO)
				{
					for (int i = 0; i < table.getRowCount(); i++)
					{
						// Row values are read from the same client property keys that initTable
						// registered as columns.
						String wo = (String) table.getElementByRowIndex(i).getClientProperty("bb2.WoItemPk.WorkOrderNumber");
						String woItem = (String) table.getElementByRowIndex(i).getClientProperty("bb2.WoItemPk.WorkOrderItemNumber");

						// The match is case-insensitive against the work order fields that were
						// just filled from the WorkOrderWorkInstructionVO.
						if (txtWO.getText().equalsIgnoreCase(wo) && txtWOItem.getText().equalsIgnoreCase(woItem))
						{
							table.getElementByRowIndex(i).putClientProperty("choose", true);
							// Only the first matching row is marked, and the method ends there.
							return;
						}
					}
				}
			}
			catch (ServerActionException e)
			{
				// Fields already filled above remain when the server call fails.
				ClientUtil.showException(this, e);
			}

		}
	}


	public Object checkData() throws Exception
	{
		// Fields are trimmed first, so " w " still counts as the default work order below.
		ClientUtil.trimWindowTextFields(this);
		// The quantity must pass the numeric check labelled with the Qty caption. Null is returned
		// here and on every other rejected or empty outcome.
		if (!ClientUtil.isDoubleDigit(ManufacturingUtil.getString(
				"WorkInstructionPrintSettingPane.Qty"), txtQty, this))
			return null;

		// Work order and item numbers are upper-cased for the server lookup, while the comparisons
		// below ignore case.
		WorkOrderItemPK woItemPk = new WorkOrderItemPK(
				txtWO.getText().toUpperCase(), txtWOItem.getText().toUpperCase());

		woItemListResult = null;
		for (int i = 0; i < table.getRowCount(); i++)
		{
			// Boolean.TRUE.equals handles rows whose choose property was never set. Only the first
			// chosen row is kept.
			if (Boolean.TRUE.equals(table.getElementByRowIndex(i).getClientProperty("choose")))
			{
				woItemListResult = (WorkOrderItemListResult) table.getElementByRowIndex(i).getUserObject();
				break;
			}
		}

		if (txtWO.getText().equalsIgnoreCase("W"))
		{
			// With no work order, a WorkInstructionVO passed to setVO is returned as it is.
			// Otherwise the work instruction is fetched by part and set id.
			if (vo != null)
			{
				return vo;
			}
			else
			{
				BB2Part part = new BB2Part(partNumber, partType, partFrom);
				Object result = WorkOrderServerActionManager.getInstance().getManWorkInstructionByWoItemPk(part, setId);
				if (result == null)
				{
					CommonUI.showNoData(this);
					return null;
				}
				else
					return result;
			}
		}
		else
		{
			// A specific work order item must exist on the server before its part is compared with
			// this panel's part.
			WorkOrderItemVO workOrderItem = WorkOrderServerActionManager.getInstance().getWorkOrderItemById(woItemPk);
			if (workOrderItem == null)
			{
				// show message and focus
				txtWO.requestFocus();
				CommonUI.showMessage(this, ManufacturingUtil.getString(
						"WorkInstructionPrintSettingPane.WODoesNotExist"));
				return null;
			}
			else if (partNumber.equalsIgnoreCase(workOrderItem.getPartNumber()) &&
					partType.equalsIgnoreCase(workOrderItem.getPartType()) && partFrom.equalsIgnoreCase(workOrderItem.getPartFrom()))
			{
				if (vo != null)
				{
					return vo;
				}
				else
				{
					BB2Part part = new BB2Part(partNumber, partType, partFrom);
					Object result = WorkOrderServerActionManager.getInstance().getManWorkInstructionByWoItemPk(part, setId);
					if (result == null)
					{
						CommonUI.showNoData(this);
						return null;
					}
					else
						return result;
				}
			}
			else
			{
				// show message and focus
				txtWO.requestFocus();
				CommonUI.showMessage(
						this,
						ManufacturingUtil.getString(
								"WorkInstructionPrintSettingPane.PartDoesNotMatch"));
				return null;
			}
		}
	}


	private void init()
	{
		// The description area shows three rows.
		txtDescription.setRows(3);
		generalPane.add(generalNorthPane, BorderLayout.NORTH);
		generalPane.add(descriptionPane, BorderLayout.CENTER);
		tablePane.add(new JLabel(
				ManufacturingUtil.getString("WorkInstructionPrintSettingPane.TheWorkOrderopen")),
				BorderLayout.NORTH);
		tablePane.add(new JScrollPane(table), BorderLayout.CENTER);

		// The grid has five equal columns filled in order, giving WO, Item, Part, Qty and Due date
		// from left to right.
		JPanel pane1 = new JPanel(new VerticalLayout());
		JPanel pane2 = new JPanel(new VerticalLayout());
		JPanel pane3 = new JPanel(new VerticalLayout());
		JPanel pane4 = new JPanel(new VerticalLayout());
		JPanel pane5 = new JPanel(new VerticalLayout());

		generalNorthPane.add(pane1);
		generalNorthPane.add(pane2);
		generalNorthPane.add(pane3);
		generalNorthPane.add(pane4);
		generalNorthPane.add(pane5);

		pane3.add(new JLabel(
				ManufacturingUtil.getString("WorkInstructionPrintSettingPane.Part")));
		pane3.add(txtPart);
		// The part is shown but cannot be edited; it comes from setVO or from the chosen row.
		txtPart.setEditable(false);

		pane1.add(new JLabel(ManufacturingUtil.getString("WorkInstructionPrintSettingPane.WO")));
		pane1.add(txtWO);

		pane4.add(new JLabel(
				ManufacturingUtil.getString("WorkInstructionPrintSettingPane.Qty")));
		pane4.add(txtQty);

		pane2.add(new JLabel(
				ManufacturingUtil.getString("WorkInstructionPrintSettingPane.Item")));
		pane2.add(txtWOItem);

		pane5.add(new JLabel(
				ManufacturingUtil.getString("WorkInstructionPrintSettingPane.DueDate")));
		pane5.add(txtDueDate);

		descriptionPane.add(new JLabel(
				ManufacturingUtil.getString(
						"WorkInstructionPrintSettingPane.Description")));
		descriptionPane.add(new JScrollPane(txtDescription));

		setLayout(new BorderLayout());
		add(generalPane, BorderLayout.NORTH);
		add(tablePane, BorderLayout.CENTER);
	}


	private void initTable()
	{
		// Single selection keeps one highlighted row, while the choice itself is the radio column.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// The radio column is the only one built with a radio renderer and editor. Its values are
		// Booleans stored under the "choose" client property that setVO, checkData and the
		// listener read.
		attributes.add(HyperElementTable.createClientProperty("choose", ManufacturingUtil.getString("WorkInstructionPrintSettingPane.Choose"), true, Boolean.class, RadioCellRenderer.class.getName(), RadioCellEditor.class.getName(), ""));
		attributes.add(HyperElementTable.createClientProperty("bb2.WoItemPk.WorkOrderNumber", StringUtil.removeLastColon(ManufacturingUtil.getString("WorkInstructionPrintSettingPane.WO")), false, new WORenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.WoItemPk.WorkOrderItemNumber", StringUtil.removeLastColon(ManufacturingUtil.getString("WorkInstructionPrintSettingPane.Item")), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.PartDesc", StringUtil.removeLastColon(ManufacturingUtil.getString("WorkInstructionPrintSettingPane.Description")), false, true));
		attributes.add(HyperElementTable.createClientProperty("bb2.qty", StringUtil.removeLastColon(ManufacturingUtil.getString("WorkInstructionPrintSettingPane.Qty")), false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.dueDate", StringUtil.removeLastColon(ManufacturingUtil.getString("WorkInstructionPrintSettingPane.DueDate")), false, new DateRenderer()));
		// Columns are registered for BB2Node elements, and each row's user object is the
		// WorkOrderItemListResult that checkData and setup read.
		table.registerElementClassAttributes(BB2Node.class, attributes);

		table.initExtendColumn();

		// Reacts only when a row's choose property becomes TRUE, so clearing a choice does not
		// change the fields.
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{
				if (evt.getPropertyName().equals("CP:choose"))
				{
					// choose to check it
					if (evt.getNewValue() != null && Boolean.TRUE.equals(evt.getNewValue()) &&
							Boolean.TRUE.equals(((BB2Node) evt.getSource()).getClientProperty("choose")))
					{
						// fill the fields from the chosen row
						setup((WorkOrderItemListResult) ((BB2Node) evt.getSource()).getUserObject());
					}
				}
			}
		});

		// The table is made editable so that the radio cells can be clicked.
		table.setEditable(true);
	}


	/**
	 * Overwrites the part, description, due date, quantity, work order, item and comments fields
	 * with the chosen item's values. The quantity is formatted through ClientUtil.getNumberString.
	 */
	private void setup(WorkOrderItemListResult item)
	{
		txtPart.setText(item.getPartPk().getPartNumber());
		txtDescription.setText(item.getPartDesc());
		txtDueDate.setSelectedDate(item.getDueDate());
		txtQty.setText(ClientUtil.getNumberString(item.getQty()));
		txtWO.setText(item.getWoItemPk().getWorkOrderNumber());
		txtWOItem.setText(item.getWoItemPk().getWorkOrderItemNumber());
		txtComments.setText(item.getComments());
	}
}
