/*
 * Lists the manufacturers of one part, identified by its key, and returns the chosen
 * PartManufacturerVO itself. Both queries load the part from the server on each call and ignore
 * the search text. getObjects also ignores the page number and returns the part's whole
 * manufacturer set. Without a key, or when the part is not found, the count is 0 and the list is
 * null.
 */
package com.obriren.bb2.gui.swing.picker;

import com.obriren.bb2.common.PartManufacturerVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.EngServerActionManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import twaver.ElementAttribute;

public class PartMFGTarget implements PickerTarget {
	private PartPK pk = null;
	private Set manufacturers = new HashSet();

	/**
	 * Lets the key be set after construction, before the picker runs its queries.
	 */
	public void setPartPK(PartPK pk) {
		this.pk = pk;
	}

	public PartMFGTarget() {
	}

	public PartMFGTarget(PartPK pk) {
		this.pk = pk;
	}

	/**
	 * inputName and pageCount are not used, so every page shows the same full set.
	 */
	public Collection getObjects(String inputName, int pageCount) throws Exception {
		if (pk == null)
			return null;
		PartVO vo = EngServerActionManager.getInstance().findPart(pk);
		if (vo == null)
			return null;
		return vo.getManufacturers();
	}

	public int getObjectsCount(String inputName) throws Exception {
		if (pk == null)
			return 0;
		PartVO vo = EngServerActionManager.getInstance().findPart(pk);
		if (vo == null)
			return 0;
		// Keeps the loaded set in the field before returning its size.
		manufacturers = vo.getManufacturers();
		return manufacturers.size();
	}

	public String getWindowTitle() {
		return BB2Translator.getString("PartMFGTarget.PickMFG");
	}

	public ArrayList<ElementAttribute> getColumns() {
		ArrayList<ElementAttribute> columns = new ArrayList<ElementAttribute>();
		columns.add(PickerUI.createColumn("bb2.manufacturerId",
		BB2Translator.getString("PartMFGTarget.ManufacturerId"), false));
		columns.add(PickerUI.createColumn("bb2.manufacturerName",
		BB2Translator.getString("PartMFGTarget.ManufacturerName"), false));
		columns.add(PickerUI.createColumn("bb2.manufacturerPartNumber",
		BB2Translator.getString("PartMFGTarget.ManufacturerPartNumber"), true));
		columns.add(PickerUI.createColumn("bb2.manufacturerPartRev",
		BB2Translator.getString("PartMFGTarget.ManufacturerPartRev"), false));
		return columns;
	}

	/**
	 * Returns the selected VO unchanged, or null for any other object.
	 */
	public Object getResult(Object selectedObject) {
		if (selectedObject instanceof PartManufacturerVO) {
			return (PartManufacturerVO)selectedObject;
		}
		return null;
	}

	public void setupComponent(final PickerUI ui) {
	}

}
