/*
 * Provides an editable, unsortable table of BB2Node elements with client-property columns for key,
 * English, Chinese, resolve and Unicode Chinese. A server table hides the Unicode column and other
 * tables hide the resolve column, so visible column 3 is whichever one remains. The renderer marks
 * problem cells red (missing, duplicated or badly spaced values) and paints every cell of a node
 * flagged "unused" magenta. A quick finder indexed on "key" supplies the duplicate check.
 */
package com.obriren.bb2.gui.i18n;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;

import twaver.DataBoxQuickFinder;
import twaver.Element;
import twaver.ElementAttribute;

/**
 * BB2Nodes table.
 * 
 */
public class ModuleElementTable extends HyperElementTable {

	/**
	 * Index from key value to the elements holding it, built over this table's data box.
	 */
	DataBoxQuickFinder finder;

	/**
	 * Chooses which of resolve and Unicode is shown, and which property column 3 reads.
	 */
	private final boolean server;

	/**
	 * Construction.
	 */
	public ModuleElementTable(boolean server) {
		this.server = server;
		List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes
				.add(HyperElementTable.createClientProperty("key", "Key", true,
						null, true, false, false));
		attributes.add(HyperElementTable.createClientProperty("english",
				"English", true, null, true, false, true));
		attributes.add(HyperElementTable.createClientProperty("chinese",
				"Chinese", true, null, true, false, true));
		attributes.add(HyperElementTable.createClientProperty("resolve", "Resovle",
				true, null, true, false, true));
		attributes.add(HyperElementTable.createClientProperty("unicode", "Unicode Chinese",
				false, null, true, false, true));
		// The attributes must be registered before the columns are looked up by name below.
		registerElementClassAttributes(BB2Node.class, attributes);
		initExtendColumn();
		setEditable(true);
		finder = getDataBox().createClientPropertyFinder("key");
		setSortable(false);
		if(server){
			getColumnByName("unicode").setVisible(false);
		}else{
			getColumnByName("resolve").setVisible(false);
		}
	}

	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row,
			int col) {
		// Selected rows keep the look the base renderer gives them.
		JComponent component = (JComponent) super.prepareRenderer(renderer,
				row, col);
		Element node = getElementByRowIndex(row);
		if (node.isSelected()){
			return component;
		}
		
		if (col == 0) {
			// key.
			String key = (String) node.getClientProperty("key");
			
			if (key != null && !"".equals(key.trim())) {
				// A key held by more than one node is a duplicate; for example, "ok" on two rows
				// gives a list of 2, and both cells turn red.
				List result = finder.find(key.trim());
				if(result != null && result.size() > 1){
					// repeated key.
					component.setBackground(Color.red);
				}
			}else{
				component.setBackground(Color.red);
			}
			// Leading or trailing spaces or a double space, as in "Save  As", mark a key as
			// invalid.
			if (key == null
					|| key.startsWith(" ")
					|| key.endsWith(" ")
					|| key.contains("  ")) {
				// illege key.
				component.setBackground(Color.red);
			}

		} else if (col == 1) {
			// english.			
			String eng = (String) node.getClientProperty("english");
			if (eng == null || "".equals(eng.trim())) {
				component.setBackground(Color.red);
			}
			// The same spacing rule applies to the English text.
			if (eng == null
					|| eng.startsWith(" ")
					|| eng.endsWith(" ")
					|| eng.contains("  ")) {
				// illege content.
				component.setBackground(Color.red);
			}
		} else if (col == 2) {
			// Chinese.				
			String chn = (String) node.getClientProperty("chinese");
			if (chn == null || "".equals(chn.trim())) {
				component.setBackground(Color.red);
			}
			if (chn == null
					|| chn.startsWith(" ")
					|| chn.endsWith(" ")
					|| chn.contains("  ")) {
				component.setBackground(Color.red);
			}
		} else if (col == 3) {
			// Unicode, or resolve in server tables.
			String uni = (String) node.getClientProperty(server ? "resolve" : "unicode");
			// Only emptiness is checked here; spacing is allowed.
			if (uni == null || "".equals(uni.trim())) {
				component.setBackground(Color.red);
			}
		}
		// The border is cleared after the colour checks.
		component.setBorder(null);		
		// Runs last, so the unused colour overrides any red set above.
		if(node.getClientProperty("unused") != null){
			component.setBackground(Color.magenta);
		}
		return component;
	}
}
