/*
 * Lists the inspection-result rows of one operating instructions as an element table whose columns
 * are bound to row properties by name. Built as editable, it adds Add and Delete buttons below the
 * table, and Add creates a row keyed by the parent pane's operating instructions number and the
 * next free item number. The owning pane places getTablePane in its layout and reads the rows back
 * with getAllObject when saving.
 */
package com.obriren.bb2.gui.man.oi;

import com.obriren.bb2.common.OperatingInstructionsInspectResultItemPK;
import com.obriren.bb2.common.OperatingInstructionsInspectResultItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

public class OperatingInstructionsResultTable extends HyperElementTable {
	private JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 5));
	private AddButton btnAdd = new AddButton();
	private DeleteButton btnDelete = new DeleteButton();
	private JPanel tablePane = new JPanel(new BorderLayout());
	/**
	 * Source of the operating instructions number used in the key of each new row.
	 */
	private OperatingInstructionsResultPane parent = null;

	/**
	 * Construct the table.
	 * @param editable true if the table is editable
	 * @param parent the result pane holding the operating instructions
	 */
	public OperatingInstructionsResultTable(boolean editable,OperatingInstructionsResultPane parent) {
		super();
		this.parent = parent;
		// Each attribute binds a column to a property path of
		// OperatingInstructionsInspectResultItemVO under this prefix; "pk.ii" reaches the item
		// number inside the key. The item column gets no editable flag, and the date column is
		// always read-only with a date renderer.
		String prefix = "bb2.";
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(createClientProperty(prefix + "pk.ii", ManufacturingUtil.getString("OperatingInstructionsResultTable.Item")));
		attributes.add(createClientProperty(prefix + "inspectionReportNumber", ManufacturingUtil.getString("OperatingInstructionsResultTable.InspectionId"), editable));
		attributes.add(createClientProperty(prefix + "inspectionResult", ManufacturingUtil.getString("OperatingInstructionsResultTable.InspectionResult"), editable, true));
		attributes.add(createClientProperty(prefix + "inspectionResultSign", ManufacturingUtil.getString("OperatingInstructionsResultTable.InspectionUser"), editable));
		attributes.add(createClientProperty(prefix + "inspectionDate", ManufacturingUtil.getString("OperatingInstructionsResultTable.InspectionDate"), false, new DateRenderer()));
		registerElementClassAttributes(attributes);
		initExtendColumn();
		// Keeps the preferred height at 70 whatever the row count, while the width comes from the
		// default calculation.
		JScrollPane sp = new JScrollPane() {
			@Override
			public Dimension getPreferredSize() {
				Dimension size = super.getPreferredSize();
				size.height = 70;
				return size;
			}
		};
		sp.getViewport().add(this);
		tablePane.add(sp);
		// Buttons and their listeners exist only in editable mode, so a read-only table cannot
		// gain or lose rows through this class.
		if (editable) {
			tablePane.add(buttonPane, BorderLayout.SOUTH);
			buttonPane.add(btnAdd);
			buttonPane.add(btnDelete);
			btnAdd.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					addItem();
				}
			});
			btnDelete.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					deleteItem();
				}
			});
		}
		setEditable(editable);
	}
	
	public JPanel getButtonPane() {
		return buttonPane;
	}

	public JPanel getTablePane() {
		return tablePane;
	}
	
	/**
	 * Removes whatever rows are selected; with no selection nothing changes.
	 */
	private void deleteItem() {
		getDataBox().removeSelectedElements();
	}
	
	/**
	 * Needs parent.vo set by setVO, since the key takes its operating instructions number. The
	 * item number comes from ClientUtil.getNextItemNumber over the current rows' "pk.ii" values
	 * and is parsed as an int, so a non-numeric result throws NumberFormatException. The
	 * inspection date is set to now and stays as set, because its column is read-only.
	 */
	private void addItem() {
		OperatingInstructionsInspectResultItemVO vo = new OperatingInstructionsInspectResultItemVO();
		String oi=parent.vo.getOperatingInstructionsNumber();
		int ii=Integer.valueOf(ClientUtil.getNextItemNumber(getDataBox(), "pk.ii", 3,true));
		OperatingInstructionsInspectResultItemPK pk=new OperatingInstructionsInspectResultItemPK();
		pk.setIi(ii);
		pk.setOperatingInstructionsNumber(oi);
		vo.setPk(pk);
		vo.setInspectionDate(new Date());
		addElement(vo);
	}

}
