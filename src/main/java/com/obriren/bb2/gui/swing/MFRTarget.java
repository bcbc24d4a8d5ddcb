/*
 * A picker target that looks up manufacturer addresses, either by ID or by name. setupComponent
 * adds a pair of radio buttons to the picker's input pane. Toggling them flips the shared byID
 * flag. getObjects and getObjectsCount read that flag to choose which server query to run, and
 * each toggle resets paging and reloads the data. Picking a row yields only the manufacturer's ID.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.ManufacturerAddressInfoVO;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.picker.PickerTarget;
import com.obriren.bb2.gui.swing.picker.PickerUI;
import com.obriren.bb2.gui.swing.picker.TargetPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import twaver.ElementAttribute;

public class MFRTarget implements PickerTarget {
	
	JPanel searchBy = new JPanel(new BorderLayout());
	JRadioButton rbByID = new JRadioButton(WorkOrderUtil.getString("ButtonAddressChoose.ID"));
	JRadioButton rbByName = new JRadioButton(WorkOrderUtil.getString("ButtonAddressChoose.Name"));
	ButtonGroup group = new ButtonGroup();
	/**
	 * Search mode shared by both query methods and the radio listener; it starts true to match
	 * rbByID being selected in the constructor.
	 */
	boolean byID = true;

	public MFRTarget() {
		group.add(rbByID);
		group.add(rbByName);
		rbByID.setSelected(true);
		searchBy.add(rbByID, BorderLayout.WEST);
		searchBy.add(rbByName, BorderLayout.EAST);
	}

	public ArrayList<ElementAttribute> getColumns() {
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		String prefix = "bb2.";
		att.add(PickerUI.createColumn(prefix + "id", WorkOrderUtil.getString("ButtonAddressChoose.ID"), false));
		att.add(PickerUI.createColumn(prefix + "name", WorkOrderUtil.getString("ButtonAddressChoose.Name"), true));
		return att;
	}

	/**
	 * The page index is turned into a row offset, so page 0 starts at row 0 and page 1 starts at
	 * row SIZE.
	 */
	public Collection getObjects(String likeStr, int page) throws Exception {
		if (byID) {
			return AddressServerActionManager.getInstance().findManufacturerAddressesById(likeStr, page * SIZE, SIZE);
		} else {
			return AddressServerActionManager.getInstance().findManufacturerAddressesByName(likeStr, page * SIZE, SIZE);
		}
	}

	/**
	 * This must follow the same mode as getObjects, or the page count would not match the rows
	 * that are fetched.
	 */
	public int getObjectsCount(String likeStr) throws Exception {
		if (byID) {
			return AddressServerActionManager.getInstance().getManufacturerAddressesCountById(likeStr);
		} else {
			return AddressServerActionManager.getInstance().getManufacturerAddressesCountByName(likeStr);
		}
	}

	public Object getResult(Object obj) {
		ManufacturerAddressInfoVO manufacture = (ManufacturerAddressInfoVO)obj;
		return manufacture.getId();
	}

	public String getWindowTitle() {
		return AddressUtil.getString("MFRTarget.FindManufactureID");
	}

	public void setupComponent(final PickerUI ui) {
		((TargetPane)ui.getMap().get(this)).getInputPane().add(searchBy, BorderLayout.WEST);
		
		// Only rbByID has a listener. Because both buttons share one group, selecting rbByName
		// deselects rbByID, and that change fires here too.
		rbByID.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (rbByID.isSelected()) {
					byID = true;
				} else {
					byID = false;
				}
				((TargetPane)ui.getMap().get(MFRTarget.this)).resetPageCount();
				((TargetPane)ui.getMap().get(MFRTarget.this)).updateData();				
			}
		});
	}
}
