/*
 * Supplies the picker with work center rows. Two radio buttons choose which server query parameter
 * the typed text fills: ID or description. getObjects and getObjectsCount build their arguments
 * the same way, so the page data and the total count match. The chosen row gives back its work
 * center ID.
 */
package com.obriren.bb2.gui.swing.picker;

import com.obriren.bb2.common.WorkCenterVO;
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

/**
 * Picker for work centers (groups left out), searching by ID or by description depending on the
 * chosen radio button; the result is the work center ID.
 */
public class WorkCenterTarget implements PickerTarget {

	JRadioButton btnId = new JRadioButton(ManufacturingUtil.getString("WorkInstructionSeqAuditResul.WorkCenter"), true);
	JRadioButton btnDescription = new JRadioButton(ManufacturingUtil.getString("WorKInstructionSequenceListResul.Description"));

	public ArrayList<ElementAttribute> getColumns() {
		ArrayList<ElementAttribute> columns = new ArrayList<ElementAttribute>();
		columns.add(PickerUI.createColumn("bb2.workCenterId", BB2Translator.getString("WorkCenterTarget.WorkCenter"), false));
		columns.add(PickerUI.createColumn("bb2.department", BB2Translator.getString("WorkCenterTarget.Department"), false));
		columns.add(PickerUI.createColumn("bb2.description", BB2Translator.getString("WorkCenterTarget.Description"), true));
		return columns;
	}

	public Collection getObjects(String input, int pageCount) throws Exception {
		// The text goes to exactly one of the two parameters and the other gets "", depending on
		// which button is selected.
		String id = btnId.isSelected() ? input : "";
		String description = btnId.isSelected() ? "" : input;
		// The offset is pageCount × SIZE, so page 0 starts at row 0, and each call asks for at
		// most SIZE rows.
		return ManServerActionManager.getInstance().findWorkCenterByWcNumber(id, description, false, pageCount * SIZE, SIZE);
	}

	public int getObjectsCount(String input) throws Exception {
		String id = btnId.isSelected() ? input : "";
		String description = btnId.isSelected() ? "" : input;
		// This uses the same ID/description split and the same false flag as getObjects, so that
		// the total matches the pages.
		return ManServerActionManager.getInstance().getWorkCenterByWcNumber(id, description, false);
	}

	public Object getResult(Object selectedObject) {
		if (selectedObject instanceof WorkCenterVO) {
			return ((WorkCenterVO) selectedObject).getWorkCenterId();
		}
		// Anything other than a WorkCenterVO yields null.
		return null;
	}

	public String getWindowTitle() {
		return BB2Translator.getString("WorkCenterTarget.PickWorkCenter");
	}

	public void setupComponent(final PickerUI ui) {
		// The group makes the two buttons exclusive; btnId is added to the centre and
		// btnDescription to the east.
		ButtonGroup group = new ButtonGroup();
		group.add(btnId);
		group.add(btnDescription);
		JPanel pane = new JPanel(new BorderLayout());
		pane.add(btnId);
		pane.add(btnDescription, BorderLayout.EAST);
		// This expects the picker's map to already hold an entry for this target when
		// setupComponent runs.
		ui.getMap().get(this).getInputPane().add(pane, BorderLayout.WEST);
		// switching the search field reloads from the first page
		btnId.addItemListener(new ItemListener() {
			// Changing the choice in either direction changes btnId's state, so this one listener
			// covers both directions; it goes back to the first page before reloading.
			public void itemStateChanged(ItemEvent e) {
				ui.getMap().get(WorkCenterTarget.this).resetPageCount();
				ui.getMap().get(WorkCenterTarget.this).updateData();
			}
		});
	}
}
