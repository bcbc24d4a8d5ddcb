/*
 * Lets the picker search work center groups by id or by description, chosen with two radio buttons
 * that are read at query time. getObjects and getObjectsCount put the filter text in the chosen
 * slot and an empty string in the other, so a page and its total use the same criteria. The result
 * is the row's wcg value, not the whole row object. setupComponent expects this target's
 * TargetPane to be in the PickerUI map already.
 */
package com.obriren.bb2.gui.swing.picker;

import com.obriren.bb2.common.WorkCenterGroupResult;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import twaver.ElementAttribute;

public class WorkCenterGroupTarget implements PickerTarget {
	
	/**
	 * Selected at start, so searches go by id until the user switches.
	 */
	JRadioButton btnId = new JRadioButton(ManufacturingUtil.getString("WorkInstructionSeqAuditResul.WorkCenter"), true);
	JRadioButton btnDescription = new JRadioButton(ManufacturingUtil.getString("WorKInstructionSequenceListResul.Description"));
	
	public ArrayList<ElementAttribute> getColumns() {
		ArrayList<ElementAttribute> columns = new ArrayList<ElementAttribute>();
		columns.add(PickerUI.createColumn("bb2.wcg",
				BB2Translator.getString("WorkCenterTarget.WorkCenter"), false));
		columns.add(PickerUI.createColumn("bb2.department",
				BB2Translator.getString("WorkCenterTarget.Department"), false));
		columns.add(PickerUI.createColumn("bb2.description",
				BB2Translator.getString("WorkCenterTarget.Description"), true));
		return columns;
	}
	
	public Collection getObjects(String input, int pageCount) throws Exception {
		String id = "";
		String description = "";
		if (btnId.isSelected()) {
			id = input;
		} else {
			description = input;
		}
		return ManServerActionManager.getInstance().findWorkCenterGroupResults(id, description,
				pageCount * SIZE, SIZE);
	}
	
	public int getObjectsCount(String input) throws Exception {
		String id = "";
		String description = "";
		if (btnId.isSelected()) {
			id = input;
		} else {
			description = input;
		}
		return ManServerActionManager.getInstance().getWorkCenterGroupResultsCount(id, description);
	}
	
	public Object getResult(Object selectedObject) {
		if (selectedObject instanceof WorkCenterGroupResult) {
			// Only the wcg value is handed back; rows of other types give null.
			return ((WorkCenterGroupResult) selectedObject).getWcg();
		}
		return null;
	}
	
	public String getWindowTitle() {
		return BB2Translator.getString("WorkCenterTarget.PickWorkCenterGroup");
	}
	
	public void setupComponent(final PickerUI ui) {
		ButtonGroup group = new ButtonGroup();
		group.add(btnId);
		group.add(btnDescription);
		JPanel pane = new JPanel(new BorderLayout());
		// Added without a constraint, so it takes the BorderLayout center.
		pane.add(btnId);
		pane.add(btnDescription, BorderLayout.EAST);
		ui.getMap().get(this).getInputPane().add(pane, BorderLayout.WEST);
		// Both buttons share the group, so switching either way toggles btnId and fires this one
		// listener, which returns to page 0 and reloads.
		btnId.addItemListener(new ItemListener() {
			
			public void itemStateChanged(ItemEvent e) {
				ui.getMap().get(WorkCenterGroupTarget.this).resetPageCount();
				ui.getMap().get(WorkCenterGroupTarget.this).updateData();
			}
		});
	}
	
}
