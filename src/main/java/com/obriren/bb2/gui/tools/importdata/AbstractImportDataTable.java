/*
 * Base table for import rows: the constructor registers the subclass's columns, each row's
 * description joins its "error" and "duplicate" texts, and editable cells get a pink border.
 * Because getElementAttributes is called from this constructor, an override runs before the
 * subclass's fields are initialized.
 */
package com.obriren.bb2.gui.tools.importdata;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.swing.HyperElementWithDescriptionTable;
import com.obriren.bb2.gui.swing.renderer.PanelRenderer;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;

import twaver.ElementAttribute;

public abstract class AbstractImportDataTable extends HyperElementWithDescriptionTable {

	private String error = "error"; //$NON-NLS-1$
	private String duplicate = "duplicate"; //$NON-NLS-1$

	public AbstractImportDataTable() {
		registerElementClassAttributes(getElementAttributes());
		initExtendColumn();
	}

	@Override
	public Map<String, String> getDescriptionForRow(BB2Node node) {
		HashMap<String, String> map = new HashMap<String, String>();
		String errorText = ""; //$NON-NLS-1$
		Object obj = node.getClientProperty(error);
		if (obj != null && !"".equals(obj.toString())) { //$NON-NLS-1$
			errorText = obj.toString();
		}
		obj = node.getClientProperty(duplicate);
		if (obj != null && !"".equals(obj.toString())) { //$NON-NLS-1$
			if (errorText != null && !errorText.isEmpty()) {
				errorText = errorText + "\n" + obj.toString();
			} else {
				errorText = obj.toString();
			}
		}
		if (errorText != null && !errorText.isEmpty()) {
			map.put(GeneralUtil.getString("AbstractImportDataFromTemporaryUI.Error"), errorText); //$NON-NLS-1$
		}
		return map;
	}

	public abstract ArrayList<ElementAttribute> getElementAttributes();

	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
		Component component = super.prepareRenderer(renderer, row, col);
		// The pink border marks cells the user can edit; panel renderers are excluded from it.
		if (this.isCellEditable(row, col) && this.isEditable() && !(renderer instanceof PanelRenderer)) {
			((JComponent) component).setBorder(BorderFactory.createLineBorder(Color.pink));
		}
		return component;
	}

}
