/*
 * Table cell editor that edits values with a new MaterialSizeUnit component.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.eng.material.MaterialSizeUnit;

import javax.swing.DefaultCellEditor;

public class MaterialSizeUnitEditor extends DefaultCellEditor {

	public MaterialSizeUnitEditor() {
		super(new MaterialSizeUnit());
	}
}
