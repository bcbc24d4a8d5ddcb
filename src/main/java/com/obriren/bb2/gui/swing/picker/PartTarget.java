/*
 * Lets the user pick a part together with its on-hand quantity, searching by part number or by
 * description and filtering by part type. Both queries call the same server lookups and only swap
 * which argument slot gets the search text, based on the ifByNum flag. setupComponent places the
 * controls and adds listeners that keep ifByNum in step with the radio buttons. Those listeners
 * also reload the pane when the type or the search mode changes. The selected PartBasicInfo is
 * returned unchanged.
 */
package com.obriren.bb2.gui.swing.picker;

import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import twaver.ElementAttribute;

public class PartTarget implements PickerTarget {
	private JPanel searchBy = new JPanel(new BorderLayout());
	private JRadioButton rbByPartNum = new JRadioButton(EngineeringUtil.getString("PartTraceableResultListUI.PartNumber"));
	private JRadioButton rbByDes = new JRadioButton(EngineeringUtil.getString("BomDetailPrintUI.PartColumn.Description"));
	private ButtonGroup group = new ButtonGroup();
	private PartTypeWithAllComboBox txtPartType = new PartTypeWithAllComboBox();
	/**
	 * Mirrors whether part-number search is selected. It starts true to match the button selected
	 * in the constructor, and only the listener added in setupComponent changes it.
	 */
	private boolean ifByNum = true;

	/**
	 * Preselects the given type in the combo before the radio controls are set up.
	 */
	public PartTarget(String partType) {
		txtPartType.setSelectedItem(partType);

		group.add(rbByPartNum);
		group.add(rbByDes);
		rbByPartNum.setSelected(true);

		searchBy.add(rbByPartNum, BorderLayout.WEST);
		searchBy.add(rbByDes, BorderLayout.EAST);
	}

	/**
	 * Read on each query, so the current combo selection always applies.
	 */
	private String getPartType() {
		return txtPartType.getSelectedItem().toString();
	}

	public Collection getObjects(String inputName, int pageCount) throws Exception {
		// Part-number mode sends the text as the first criterion and an empty string as the
		// second; description mode swaps them. The offset is pageCount times SIZE, so page 2 with
		// SIZE 10 starts at row 20.
		if( ifByNum ) {
			return EngServerActionManager.getInstance().findAllPartsWithOnhandInfo(
				inputName, "", getPartType(), pageCount * SIZE, SIZE);
		} else {
			return EngServerActionManager.getInstance().findAllPartsWithOnhandInfo(
			"", inputName, getPartType(), pageCount * SIZE, SIZE);
		}
	}

	/**
	 * Uses the same slot swap as getObjects, so the count matches the listed rows.
	 */
	public int getObjectsCount(String inputName) throws Exception {
		if( ifByNum ) {
			return EngServerActionManager.getInstance().getAllPartsWithOnhandInfoCount(inputName, "", getPartType());
		} else {
			return EngServerActionManager.getInstance().getAllPartsWithOnhandInfoCount("", inputName, getPartType());
		}
	}

	public String getWindowTitle() {
		return BB2Translator.getString("PartTarget.PickPart");
	}

	public ArrayList<ElementAttribute> getColumns() {
		ArrayList<ElementAttribute> columns = new ArrayList<ElementAttribute>();
		columns.add(PickerUI.createColumn("bb2.partPk.partNumber", BB2Translator.getString("PartTarget.Part"), false));
		columns.add(PickerUI.createColumn("bb2.partPk.partType", BB2Translator.getString("PartTarget.Type"), false));
		// The on-hand column gets a number renderer, unlike the other columns.
		columns.add(HyperElementTable.createClientProperty("bb2.onhand", BB2Translator.getString("PartTarget.Onhand"), false, new NumberRenderer()));
		columns.add(PickerUI.createColumn("bb2.description", BB2Translator.getString("PartTarget.Description"), true));
		return columns;
	}

	public Object getResult(Object selectedObject) {
		if (selectedObject instanceof PartBasicInfo) {
			return (PartBasicInfo)selectedObject;
		}
		return null;
	}

	public void setupComponent(final PickerUI ui) {
		((TargetPane)ui.getMap().get(this)).getInputPane().add(searchBy, BorderLayout.WEST);
		((TargetPane)ui.getMap().get(this)).getInputPane().add(txtPartType, BorderLayout.EAST);
		// A type change makes the loaded pages stale, so the page count is reset before the data
		// is reloaded.
		txtPartType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				((TargetPane)ui.getMap().get(PartTarget.this)).resetPageCount();
				((TargetPane)ui.getMap().get(PartTarget.this)).updateData();
			}
		});
		// Only the part-number button is watched. Both buttons share a group, so choosing the
		// description button deselects it and fires this listener too. That clears ifByNum and
		// restarts paging.
		rbByPartNum.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if( rbByPartNum.isSelected() ) {
                    ifByNum = true;
                } else {
                    ifByNum = false;
                }
    			((TargetPane)ui.getMap().get(PartTarget.this)).resetPageCount();
    			((TargetPane)ui.getMap().get(PartTarget.this)).updateData();
            }
        });
	}

}
