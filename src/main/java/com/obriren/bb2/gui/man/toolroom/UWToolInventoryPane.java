/*
 * Lays out two columns of labelled fields, with the five codes on the left and the five numbers on
 * the right, then copies the tool's inventory into them. beforeLeave and beforeFinish both check
 * the five numeric fields and then write all ten fields back into the same inventory object held
 * by the ToolVO. When the vo or its inventory is null, the fields stay empty, and leaving or
 * finishing writes nothing and returns true. The step is always finishable and cancelable, and
 * afterActive and doHelp do nothing.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.common.ToolInventoryVO;
import com.obriren.bb2.common.ToolVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Wizard step for the inventory settings of a tool: the inventory codes, prices, lead time and
 * the minimum and maximum quantity. Without inventory data the step shows nothing to edit.
 */
@SuppressWarnings("serial")
public class UWToolInventoryPane extends JPanel implements UpdateStep {

	private JTextField txtPCode = new JTextField();
	private JTextField txtCCode = new JTextField();
	private JTextField txtOCode = new JTextField();
	private JTextField txtDCode = new JTextField();
	private JTextField txtECode = new JTextField();
	private JTextField txtListPrice = new JTextField();
	private JTextField txtStdCost = new JTextField();
	private JTextField txtLeadTime = new JTextField();
	private JTextField txtMinQty = new JTextField();
	private JTextField txtMaxQty = new JTextField();

	/**
	 * The tool being edited. Its inventory is fetched from it again when the step is left, not
	 * kept in a field of its own.
	 */
	private ToolVO vo = null;

	/**
	 * init runs first so the fields exist before they are filled. A null vo is accepted and leaves
	 * every field empty.
	 */
	public UWToolInventoryPane(ToolVO vo) {
		init();
		this.vo = vo;
		ToolInventoryVO inventory = vo == null ? null : vo.getPartInventory();
		if (inventory != null) {
			txtPCode.setText(inventory.getPCode());
			txtCCode.setText(inventory.getCCode());
			txtOCode.setText(inventory.getOCode());
			txtDCode.setText(inventory.getDCode());
			txtECode.setText(inventory.getECode());
			txtListPrice.setText(toText(inventory.getListPrice()));
			txtStdCost.setText(toText(inventory.getStandardCost()));
			txtLeadTime.setText(toText(inventory.getLeadTime()));
			txtMinQty.setText(toText(inventory.getMinQty()));
			txtMaxQty.setText(toText(inventory.getMaxQty()));
		}
	}

	private void init() {
		this.setLayout(new BorderLayout());
		JPanel codePane = new JPanel(new TableLayout(10, 2));
		addField(codePane, "ToolUIInventoryPane.PCode", txtPCode);
		addField(codePane, "ToolUIInventoryPane.CCode", txtCCode);
		addField(codePane, "ToolUIInventoryPane.OCode", txtOCode);
		addField(codePane, "ToolUIInventoryPane.DCode", txtDCode);
		addField(codePane, "ToolUIInventoryPane.ECode", txtECode);
		JPanel valuePane = new JPanel(new TableLayout(10, 2));
		addField(valuePane, "ToolUIInventoryPane.ListPrice", txtListPrice);
		addField(valuePane, "ToolUIInventoryPane.StdCost", txtStdCost);
		addField(valuePane, "ToolUIInventoryPane.LeadTime", txtLeadTime);
		addField(valuePane, "ToolUIInventoryPane.MinQty", txtMinQty);
		addField(valuePane, "ToolUIInventoryPane.MaxQty", txtMaxQty);
		// One row of two equal columns with a 10 pixel gap between the code column and the number
		// column.
		JPanel pane = new JPanel(new GridLayout(1, 2, 10, 0));
		pane.add(codePane);
		pane.add(valuePane);
		pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		this.add(pane, BorderLayout.NORTH);
	}

	private void addField(JPanel pane, String key, JTextField field) {
		pane.add(new JLabel(ManufacturingUtil.getString(key)));
		pane.add(field);
	}

	/**
	 * Null becomes an empty field; other values pass through ClientUtil.getStringNumber before
	 * display.
	 */
	private String toText(BigDecimal value) {
		return value == null ? "" : ClientUtil.getStringNumber(value.toString());
	}

	public boolean isFinishable() {
		return true;
	}

	public boolean isCancelable() {
		return true;
	}

	public void afterActive() {
	}

	/**
	 * Checks the numbers and copies the fields into the tool's inventory; false keeps the user on
	 * this step.
	 */
	public boolean beforeLeave() {
		// Trimming first means a field holding only spaces counts as empty and is skipped by the
		// number checks below.
		ClientUtil.trimWindowTextFields(this);
		ToolInventoryVO inventory = vo == null ? null : vo.getPartInventory();
		if (inventory == null)
			return true;
		// The two arrays run in parallel, so keys[i] is the caption for numbers[i]; a new numeric
		// field must be added at the same index in both.
		JTextField[] numbers = { txtListPrice, txtStdCost, txtLeadTime, txtMinQty, txtMaxQty };
		String[] keys = { "ToolUIInventoryPane.ListPrice", "ToolUIInventoryPane.StdCost", "ToolUIInventoryPane.LeadTime",
				"ToolUIInventoryPane.MinQty", "ToolUIInventoryPane.MaxQty" };
		for (int i = 0; i < numbers.length; i++) {
			// Empty fields are not checked. The first invalid field ends the step before any
			// setter runs, so the inventory is never left half updated.
			if (numbers[i].getText().length() > 0
					&& !ClientUtil.isDoubleDigit(ManufacturingUtil.getString(keys[i]), numbers[i], this))
				return false;
		}
		inventory.setPCode(txtPCode.getText());
		inventory.setCCode(txtCCode.getText());
		inventory.setOCode(txtOCode.getText());
		inventory.setDCode(txtDCode.getText());
		inventory.setECode(txtECode.getText());
		inventory.setListPrice(toNumber(txtListPrice.getText()));
		inventory.setStandardCost(toNumber(txtStdCost.getText()));
		inventory.setLeadTime(toNumber(txtLeadTime.getText()));
		inventory.setMinQty(toNumber(txtMinQty.getText()));
		inventory.setMaxQty(toNumber(txtMaxQty.getText()));
		return true;
	}

	/**
	 * Empty text is saved as zero, not null. A price loaded as null shows as "" and comes back as
	 * 0 on leave, while "12.5" becomes 12.5 after getStringNumber.
	 */
	private BigDecimal toNumber(String text) {
		return text.length() == 0 ? BigDecimal.ZERO : new BigDecimal(ClientUtil.getStringNumber(text));
	}

	/**
	 * Finishing from this step runs the same checks and copy as leaving it, so the input is not
	 * lost or left unchecked.
	 */
	public boolean beforeFinish() {
		return beforeLeave();
	}

	public void doHelp() {
	}

	public String getTitle() {
		return ManufacturingUtil.getString("UWToolInventoryPane.Title");
	}

	public String getDescription() {
		// The description argument is the tool's part number, or an empty string when the vo or
		// its key is null.
		return ManufacturingUtil.getString("UWToolInventoryPane.ReturnText", vo == null || vo.getPk() == null ? "" : vo.getPk().getPartNumber());
	}
}
