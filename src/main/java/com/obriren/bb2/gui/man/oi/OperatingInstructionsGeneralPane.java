/*
 * Swing panel that shows the general fields of one operating-instructions record, either read-only
 * or editable depending on the flag given at construction. init builds the grid and, in editable
 * mode, places separate input widgets for work order, serial, operating environment and manuals.
 * setVO fills every widget from a value object and keeps it. getVO validates the input, asks the
 * server whether the work order exists, and writes the fields back into that same kept object, so
 * setVO must run first. The two cancel actions change the status through the server and then call
 * ui.refresh(), so they need the constructor that takes a ui.
 */
package com.obriren.bb2.gui.man.oi;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.OperatingInstructionsManualItemVO;
import com.obriren.bb2.common.OperatingInstructionsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.oi.ir.OperatingEnvironmentComboBox;
import com.obriren.bb2.gui.man.oi.manual.OperatingInstructionsManualComboBox;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.StatusPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.SerialBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.WOBrowserPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class OperatingInstructionsGeneralPane
	extends JPanel
{
	private DisplayTextField txtOperatingInstructionsNumber = new DisplayTextField();
	private WOBrowserPane txtWorkOrderNumber = new WOBrowserPane();
	private DisplayTextField txtOperatingInstructionsType = new DisplayTextField();
	StatusPane txtStatus = new StatusPane();
	private DisplayTextField txtProject = new DisplayTextField();
	private SerialBrowserPane txtSerial = new SerialBrowserPane();
	private DisplayTextField txtResponsibility = new DisplayTextField();
	private JTextArea txtOperatingInstructionsDescription = new JTextArea();
	private DisplayTextField txtDrawingNumber = new DisplayTextField();
	private DisplayTextField txtOperatingEnvironment = new DisplayTextField();
	private DisplayTextField txtPickListOrderNumber = new DisplayTextField();
	DisplayTextField txtQuantity = new DisplayTextField();
	private JTextArea txtOperatingInstructionsNotes = new JTextArea();
	private JTextArea txtOperatingInstructionsManuals = new JTextArea();
	
	BrowserButton btnCancelOperatingInstructions = new BrowserButton(IconStore.DELETE_ICON);
	
	/**
	 * Edit widgets used only when editable; the serial combo is handed the work-order field so the
	 * two are linked, and the manuals combo is handed the read-only manuals text area.
	 */
	private JTextField txtEditWorkOrderNumber = new JTextField();
	private SerialComboBox txtEditSerial = new SerialComboBox(
		txtEditWorkOrderNumber);
	private OperatingEnvironmentComboBox txtEditOperatingEnvironment = new OperatingEnvironmentComboBox();
	OperatingInstructionsManualComboBox txtEditOperatingInstructionsManuals =
		new OperatingInstructionsManualComboBox(txtOperatingInstructionsManuals);
	
	/**
	 * Stays null until setVO runs; getVO and both cancel paths dereference it.
	 */
	private OperatingInstructionsVO vo = null;
	private boolean editable = false;
	/**
	 * Null when the one-argument constructor is used, yet both cancel paths call ui.refresh() on
	 * it.
	 */
	private OperatingInstructionsUI ui = null;
	
	/**
	 * Added to the status pane by setVO, only in read-only mode and only for an OPEN record.
	 */
	private BB2UIButton btnCancel = new BB2UIButton(BB2Translator
		.getString("CancelButton.Cancel"));
	
	public OperatingInstructionsGeneralPane(boolean editable)
	{
		this.editable = editable;
		init();
	}
	
	public OperatingInstructionsGeneralPane(boolean editable, OperatingInstructionsUI ui)
	{
		this.editable = editable;
		this.ui = ui;
		init();
	}
	
	/**
	 * Builds a fresh top and bottom pane on each call and adds them to this panel; setEditable
	 * calls it again with the new flag.
	 */
	private void init()
	{
		setLayout(new BorderLayout(5, 0));
		
		// The manuals area is never typed into directly, so it takes a label's background in both
		// modes.
		txtOperatingInstructionsManuals.setBackground(new JLabel().getBackground());
		txtOperatingInstructionsManuals.setEditable(false);
		
		if (!editable)
		{
			txtOperatingInstructionsDescription
				.setBackground(new JLabel().getBackground());
			txtOperatingInstructionsNotes.setBackground(new JLabel().getBackground());
		}
		else
		{
			txtOperatingInstructionsDescription.setBackground(Color.WHITE);
			txtOperatingInstructionsNotes.setBackground(Color.WHITE);
		}
		
		txtOperatingInstructionsDescription.setLineWrap(true);
		txtOperatingInstructionsDescription.setWrapStyleWord(true);
		txtOperatingInstructionsDescription.setRows(3);
		
		txtOperatingInstructionsNotes.setLineWrap(true);
		txtOperatingInstructionsNotes.setWrapStyleWord(true);
		txtOperatingInstructionsNotes.setRows(3);
		
		txtOperatingInstructionsManuals.setLineWrap(true);
		txtOperatingInstructionsManuals.setWrapStyleWord(true);
		txtOperatingInstructionsManuals.setRows(3);
		
		// Top grid has eight columns forming four label/field pairs across three rows; the bottom
		// grid has three columns (manuals, description, notes), each a label row above a content
		// row.
		JPanel topPane = new JPanel(new TableLayoutEx(
			new double[] { -2, -1, -2, -1, -2, -1, -2, -1 }, new double[] { -2, -2,
				-2 }, 5, 0));
		JPanel bottomPane = new JPanel(new TableLayoutEx(new double[] { -1, -1, -1 },
			new double[] { -2, -2 }, 5, 0));
		
		add(topPane, BorderLayout.NORTH);
		add(bottomPane);
		
		topPane.add(new JLabel(
			ManufacturingUtil.getString("OperatingInstructionsGeneralPane.OperatingInstruction")),
			"0,0");
		
		JPanel partPane = new JPanel(new BorderLayout());
		
		partPane.add(txtOperatingInstructionsNumber);
		
		btnCancelOperatingInstructions.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelOperatingInstructions();
			}});
		// The record-level cancel button shows only its icon and starts hidden; nothing in this
		// class makes it visible.
		btnCancelOperatingInstructions.setText("");
		btnCancelOperatingInstructions.setVisible(false);
		partPane.add(btnCancelOperatingInstructions, BorderLayout.EAST);
		
		topPane.add(partPane, "1,0");
		
		topPane.add(
			new JLabel(ManufacturingUtil
				.getString("OperatingInstructionsGeneralPane.WorkOrder")), "2,0");
		
		if (editable)
		{
			topPane.add(txtEditWorkOrderNumber, "3,0");
		}
		else
		{
			topPane.add(txtWorkOrderNumber, "3,0");
		}
		
		topPane.add(
			new JLabel(ManufacturingUtil
				.getString("OperatingInstructionsGeneralPane.OperatingInstructionType")),
			"4,0");
		topPane.add(txtOperatingInstructionsType, "5,0");
		
		topPane.add(
			new JLabel(ManufacturingUtil.getString("OperatingInstructionsGeneralPane.Status")),
			"6,0");
		
		// Both branches place the same status pane; editable mode only hides its built-in status
		// button.
		if (editable)
		{
			topPane.add(txtStatus, "7,0");
			txtStatus.getBtnStatus().setVisible(false);
		}
		else
		{
			topPane.add(txtStatus, "7,0");
		}
		
		topPane
			.add(new JLabel(ManufacturingUtil
				.getString("OperatingInstructionsGeneralPane.Responsibility")),
				"0,1");
		topPane.add(txtResponsibility, "1,1");
		topPane.add(
			new JLabel(ManufacturingUtil
				.getString("OperatingInstructionsGeneralPane.Project")), "2,1");
		topPane.add(txtProject, "3,1");
		topPane.add(
			new JLabel(ManufacturingUtil
				.getString("OperatingInstructionsGeneralPane.Serial")), "4,1");
		
		if (editable)
		{
			topPane.add(txtEditSerial, "5,1");
		}
		else
		{
			topPane.add(txtSerial, "5,1");
		}
		
		topPane.add(
			new JLabel(ManufacturingUtil
				.getString("OperatingInstructionsGeneralPane.Quantity")), "6,1");
		topPane.add(txtQuantity, "7,1");
		topPane
			.add(new JLabel(ManufacturingUtil
				.getString("OperatingInstructionsGeneralPane.PickListOrderNumber")),
				"0,2");
		topPane.add(txtPickListOrderNumber, "1,2");
		topPane.add(
			new JLabel(ManufacturingUtil
				.getString("OperatingInstructionsGeneralPane.DrawingNumber")), "2,2");
		topPane.add(txtDrawingNumber, "3,2");
		topPane.add(
			new JLabel(ManufacturingUtil
				.getString("OperatingInstructionsGeneralPane.OperatingEnvironment")),
			"4,2");
		
		if (editable)
		{
			topPane.add(txtEditOperatingEnvironment, "5,2");
		}
		else
		{
			topPane.add(txtOperatingEnvironment, "5,2");
		}
		
		// Editable mode puts the manual chooser beside the label; both modes show the joined
		// manual descriptions below it.
		if (editable)
		{
			JPanel manualPane = new JPanel(new BorderLayout());
			manualPane.add(new JLabel(ManufacturingUtil
					.getString("OperatingInstructionsGeneralPane.OperatingInstructionsManual")),
					BorderLayout.WEST);
			manualPane.add(txtEditOperatingInstructionsManuals);
			bottomPane.add(manualPane, "0,0");
			bottomPane.add(new JScrollPane(txtOperatingInstructionsManuals), "0,1");
		}
		else
		{
			bottomPane.add(new JLabel(ManufacturingUtil
				.getString("OperatingInstructionsGeneralPane.OperatingInstructionsManual")),
				"0,0");
			bottomPane.add(new JScrollPane(txtOperatingInstructionsManuals), "0,1");
		}
		
		bottomPane.add(new JLabel(ManufacturingUtil
			.getString("OperatingInstructionsGeneralPane.OperatingInstructionDescription")),
			"1,0");
		bottomPane.add(new JScrollPane(txtOperatingInstructionsDescription), "1,1");
		
		bottomPane.add(new JLabel(ManufacturingUtil
			.getString("OperatingInstructionsGeneralPane.OperatingInstructionNotes")),
			"2,0");
		bottomPane.add(new JScrollPane(txtOperatingInstructionsNotes), "2,1");
		
		// These plain text fields are the same component in both modes; only their editability
		// follows the flag.
		txtProject.setEditable(editable);
		txtResponsibility.setEditable(editable);
		txtOperatingInstructionsDescription.setEditable(editable);
		txtOperatingInstructionsNotes.setEditable(editable);
		txtDrawingNumber.setEditable(editable);
		txtPickListOrderNumber.setEditable(editable);
		txtQuantity.setEditable(editable);
	}
	
	/**
	 * Fills every widget in both modes, so switching modes later still shows the values; the
	 * number field receives a flag that is true when the status equals CANCELLED, ignoring case.
	 */
	public void setVO(final OperatingInstructionsVO vo)
	{
		this.vo = vo;
		txtOperatingInstructionsNumber.setText(vo.getOperatingInstructionsNumber(), "CANCELLED".equalsIgnoreCase(vo.getStatus()));
		txtEditWorkOrderNumber.setText(vo.getWorkOrderAndItemNumber());
		txtWorkOrderNumber.setText(vo.getWorkOrderAndItemNumber());
		// Falls back to the numeric type id as text when the type object is absent.
		txtOperatingInstructionsType.setText(
			vo.getOperatingInstructionsType() == null ? vo.getOperatingInstructionsTypeId()+"" :
			vo.getOperatingInstructionsType().getDescription());
		txtStatus.setText(vo.getStatus());
		
		if (!editable)
		{
			// Status is compared case-sensitively here, unlike the CANCELLED checks elsewhere; a
			// null status would throw.
			if (vo.getStatus().equals("OPEN"))
			{
				txtStatus.add(btnCancel, BorderLayout.EAST);
				btnCancel.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e)
					{
						cancelOperatingInstruction(vo);
					}});
			}
		}
		
		
		txtResponsibility.setText(vo.getResponsibility());
		txtProject.setText(vo.getProject());
		txtEditSerial.setText(vo.getSerial());
		txtSerial.setText(vo.getSerial());
		// For a ZERO serial-number type the stored quantity is shown; otherwise quantity is
		// derived from the serial list, e.g. serial "A1,A2,A3" shows 3.
		if (vo.getOperatingInstructionsType().getSerialNumberType().equals(Constant.OITypeSerialNumberType.ZERO))
			txtQuantity.setText(vo.getQuantity());
		else
			txtQuantity.setText(Integer.valueOf(getQuantity(vo.getSerial())));
		txtPickListOrderNumber.setText(vo.getPickListOrderNumber());
		txtDrawingNumber.setText(vo.getDrawingNumber());
		txtEditOperatingEnvironment.setValue(vo.isOperatingEnvironment());
		// The text comes from a resource key built from the boolean, e.g.
		// "OperatingEnvironmentComboBox.true".
		txtOperatingEnvironment.setText(ManufacturingUtil
			.getString("OperatingEnvironmentComboBox." + vo.isOperatingEnvironment()));
		
		txtEditOperatingInstructionsManuals.initTable(vo.getOperatingInstructionsNumber(), vo.getOperatingInstructionsManuals());
		
		// Joins manual descriptions with "; ", e.g. manuals "Pump" and "Valve" give "Pump; Valve";
		// when the list is null the area keeps whatever text it already had.
		if(vo.getOperatingInstructionsManuals()!=null)
		{
			String result = "";
			for(Iterator<OperatingInstructionsManualItemVO> it = vo.getOperatingInstructionsManuals().iterator() ;it.hasNext();)
			{
				result = result+ it.next().getOperatingInstructionsManual().getDescription();
				if(it.hasNext())
				{
					result = result + "; ";
				}
			}
			txtOperatingInstructionsManuals.setText(result);
		}
		
		txtOperatingInstructionsDescription.setText(vo
			.getOperatingInstructionsDescription());
		txtOperatingInstructionsNotes.setText(vo.getOperatingInstructionsNotes());
	}
	
	/**
	 * Asks for confirmation, parented on ui; only a YES answer sends the cancel request and
	 * refreshes; a server failure is shown and nothing is refreshed.
	 */
	private void cancelOperatingInstruction(OperatingInstructionsVO vo)
	{
		try
		{
			int answer = JOptionPane.showConfirmDialog(ui,
				ManufacturingUtil.getString("OperatingInstructionsGeneralPane.SuretoCancel"), "Confirm",
				JOptionPane.YES_NO_OPTION);
			if (answer == JOptionPane.YES_OPTION)
			{
				ManServerActionManager.getInstance().changeOperatingInstructionsStatusToCancel(vo);
				ui.refresh();
			}
		}
		catch (ServerActionException e)
		{
			ClientUtil.showException(e);
		}
	}
	
	/**
	 * Rebuilds the layout so the edit or display widgets match the new flag.
	 */
	public void setEditable(boolean editable)
	{
		this.editable = editable;
		init();
	}
	
	/**
	 * Returns false after showing a message when validation fails, leaving vo untouched; returns
	 * true only after every field has been copied into vo.
	 */
	public boolean getVO()
	{
		ClientUtil.trimWindowTextFields(this);
		// Trimming first makes a field of only spaces count as empty; quantity must also pass the
		// numeric check before it is parsed below.
		if (ClientUtil.isNullString(ManufacturingUtil
			.getString("OperatingInstructionsGeneralPane.WorkOrder"),
			editable ? txtEditWorkOrderNumber : txtWorkOrderNumber.getTextField(), this)
			|| (!ClientUtil.isDoubleDigit(ManufacturingUtil
				.getString("OperatingInstructionsGeneralPane.Quantity"), txtQuantity, this)))
		{
			return false;
		}
		
		try
		{
			// Only the part before the first dot is checked, e.g. "1234.5" is looked up as work
			// order "1234".
			boolean exist = WorkOrderServerActionManager.getInstance().isWorkOrderExist(
				editable ? txtEditWorkOrderNumber.getText().split("\\.")[0] : 
					txtWorkOrderNumber.getTextField().getText().split("\\.")[0]);
			if (!exist)
			{
				CommonUI.showMessage(this, ManufacturingUtil.getString(
					"OperatingInstructionsAddPane.WorkOrderDoesNotExist",
					txtEditWorkOrderNumber.getText()));
				
				txtEditWorkOrderNumber.requestFocus();
				return false;
			}
		}
		catch (ServerActionException e)
		{
			CommonUI.showException(this, e);
			return false;
		}
		
		// Parsed only after the numeric check above has passed.
		BigDecimal quantity = new BigDecimal(
			ClientUtil.getStringNumber(txtQuantity.getText()));
		
		if (editable)
		{
			// Serial rules apply only in editable mode and only to types whose serial-number type
			// is not ZERO.
			if (!vo.getOperatingInstructionsType().getSerialNumberType().equals(Constant.OITypeSerialNumberType.ZERO) )
			{
				if (txtEditSerial.getText().trim().length() == 0)
				{
					CommonUI
						.showMessage(this, ManufacturingUtil
							.getString("OperatingInstructionsAddPane.SerialNumberRequired"));
					txtEditSerial.requestFocus();
					return false;
				}
				
				// intValue drops any fraction, so a quantity of 3.7 is compared as 3 against the
				// count of comma-separated serials.
				if (quantity.intValue() != getQuantity(txtEditSerial.getText()))
				{
					CommonUI.showMessage(this, ManufacturingUtil.getString(
						"OperatingInstructionsAddPane.Quantitywrong", txtQuantity.getText()));
					txtQuantity.requestFocus();
					return false;
				}
			}
		}
		
		vo.setProject(txtProject.getText());
		vo.setResponsibility(txtResponsibility.getText());
		vo.setOperatingInstructionsDescription(txtOperatingInstructionsDescription
			.getText());
		vo.setOperatingInstructionsNotes(txtOperatingInstructionsNotes.getText());
		vo.setDrawingNumber(txtDrawingNumber.getText());
		vo.setPickListOrderNumber(txtPickListOrderNumber.getText());
		vo.setProject(txtProject.getText());
		
		vo.setQuantity(quantity);
		vo.setWorkOrderAndItemNumber(editable ? txtEditWorkOrderNumber.getText()
			: txtWorkOrderNumber.getText());
		// The serial and operating environment are always read from the edit widgets, which setVO
		// also fills, so read-only mode writes back the loaded values.
		vo.setSerial(txtEditSerial.getText());
		vo.setOperatingEnvironment(txtEditOperatingEnvironment.getValue());
		
		// The manual list comes from the chooser's result, replacing the list loaded by setVO.
		vo.setOperatingInstructionsManuals(txtEditOperatingInstructionsManuals.getResult());
		return true;
	}
	
	/**
	 * count serial numbers based on comma
	 */
	public int getQuantity(String serialNum)
	{
		// A blank or all-space string gives 0; otherwise the count is one more than the commas
		// found from index 1 onward, so a comma at index 0 is not counted and a trailing comma
		// adds one.
		if (serialNum.trim().length() != 0)
		{
			int i = 1;
			int quantity = 0;
			
			// Trace for "A,B,C": i starts at 1, comma at 1 gives i=2 and count 1, comma at 3 gives
			// i=4 and count 2, no more commas gives i=0 and count 3.
			while (i > 0)
			{
				i = serialNum.indexOf(",", i) + 1;
				quantity++;
			}
			return quantity;
		}
		else
			return 0;
	}
	
	/**
	 * Toggles the record: a CANCELLED record (any case) goes back to NOT APPROVED, any other
	 * status becomes CANCELLED; the confirmation text is chosen the same way.
	 */
	public void cancelOperatingInstructions()
	{
		try
		{
			if (CommonUI.showWarningConfirm(this, ("CANCELLED".equalsIgnoreCase(vo.getStatus())
					?ManufacturingUtil.getString("OperatingInstructionsAddPane.ActiveOI")
					:ManufacturingUtil.getString("OperatingInstructionsAddPane.DeleteOI"))
					, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
			{
				return;
			}
			
			// Status changes only after the user answers YES, so declining leaves vo unchanged.
			if ("CANCELLED".equalsIgnoreCase(vo.getStatus()))
			{
				vo.setStatus("NOT APPROVED");
			}
			else
			{
				vo.setStatus("CANCELLED");
			}
			
			// Saves the whole object through the server and refreshes ui; on failure the status
			// already set on vo is not reverted.
			ManServerActionManager.getInstance().updateOperatingInstructions(vo);
			ui.refresh();
		}
		catch (ServerActionException e)
		{
			ClientUtil.showException(this, e);
		}
	}
}
