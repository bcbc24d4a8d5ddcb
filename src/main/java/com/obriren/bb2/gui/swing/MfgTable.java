/*
 * An abstract table of a part's manufacturers with a selection column, used to choose which
 * manufacturers apply to an item record of type V. initData loads the rows from the engineering
 * server for inventory parts or from the manufacturing server otherwise. It then pre-checks the
 * rows whose item number matches the item's existing entries. getCheckedData converts the checked
 * rows back into entries of type E. Subclasses supply the mapping between E and rows through
 * getItemMfgs, getItemMfgII and convertPartMfgToItemMfg. Each row's check state is kept as a
 * client property on its node.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.renderer.MfrRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import twaver.ElementAttribute;

/**
 * <p>
 * Title: MfgTable
 * </p>
 * <p>
 * Description: MPO/SO managary the mfg for item
 * </p>
 */
public abstract class MfgTable<V, E> extends HyperElementTable {
	/**
	 * Client-property keys read from each row node by the getRowProperty helpers.
	 */
	private static String II = "bb2.pk.manufacturerItem";
	private static String MFG = "bb2.manufacturerName";
	private static String MPN = "bb2.manufacturerPartNumber";
	/**
	 * Only ever overwritten with a non-null value, so a later initData call without an item keeps
	 * the previous one.
	 */
	private V itemVo;
	
	private boolean singleSelected;

	public MfgTable(boolean singleSelected) {
		this.singleSelected = singleSelected;
		
		ArrayList<ElementAttribute> attributes;
		// In single mode the selection column is built with the single-selectable attributes;
		// otherwise it uses the multi-selectable ones.
		if (singleSelected) {
			attributes = getSingleSelectableAttributes(SalesUtil.getString("ItemMfgTable.MFG"), true, false);
		} else {
			attributes = getSelectableAttributes(SalesUtil.getString("ItemMfgTable.MFG"), true, false);
		}

		attributes.add(createClientProperty("bb2.manufacturerId", SalesUtil.getString("ItemMfgTable.ID"), false, new MfrRenderer()));
		attributes.add(createClientProperty("bb2.qualityCode", SalesUtil.getString("ItemMfgTable.Q"), false, new CenteredRenderer()));
		attributes.add(createClientProperty("bb2.ratingCode", SalesUtil.getString("ItemMfgTable.R"), false, new CenteredRenderer()));
		attributes.add(createClientProperty("bb2.preferredPo", SalesUtil.getString("ItemMfgTable.P"), false, new BooleanRenderer()));
		attributes.add(createClientProperty("bb2.preferredSo", SalesUtil.getString("ItemMfgTable.S"), false, new BooleanRenderer()));
		attributes.add(createClientProperty("bb2.manufacturerPartNumber", SalesUtil.getString("ItemMfgTable.MPN"), false, new CenteredRenderer()));
		attributes.add(createClientProperty("bb2.manufacturerPartRev", SalesUtil.getString("ItemMfgTable.MpnRev"), false, new CenteredRenderer()));
		attributes.add(createClientProperty("bb2.manufacturerName", SalesUtil.getString("ItemMfgTable.Name"), false, true));
		

		registerElementClassAttributes(BB2Node.class, attributes);

		setEditable(true);
		
		initExtendColumn();
	}

	public void initData(BB2Part part) {
		initData(part, null);
	}
	
	public void initData(BB2Part part, V itemVo) {
		if (itemVo != null) {
			this.itemVo = itemVo;
		}
		
		// With no part or no origin, the method returns early and the table keeps its current
		// rows.
		if (ClientUtil.isNullObject(part) || ClientUtil.isNullObject(part.getPartFrom())) {
			return;
		}

		try {
			Collection result;
			// Any origin other than INVENTORY is loaded as a tool.
			if ("INVENTORY".equals(part.getPartFrom())) {
				result = EngServerActionManager.getInstance().findPartManufacturersByPartPk(part.getPartPk());
			} else { // TOOL
				result = ManServerActionManager.getInstance().findToolManufacturersByPartPk(part.getPartPk());
			}
			installTableData(result);
			// Pre-checking uses the itemVo argument, not the stored field, so initData(part) never
			// pre-checks rows; single mode skips it too.
			if (itemVo != null && !singleSelected) {
				Collection<E> itemMfgs = getItemMfgs();
				if (itemMfgs != null && !itemMfgs.isEmpty()) {
					for (E itemMfg : itemMfgs) {
						for (int i = 0; i < getRowCount(); i++) {
							// Rows are matched on the item number, and break stops at the first
							// match, so if several rows carry the same number only the first is
							// checked.
							if (getItemMfgII(itemMfg).equals(getRowPropertyII(i))) {
								setRowChecked(i);
								break;
							}
						}
					}
				}
			}
		} catch (ServerActionException ex) {
			ClientUtil.showException(this, ex);
		}
	}

	public Set<E> getCheckedData() {
		// Entries go into a HashSet, so equal converted entries collapse into one, and rows whose
		// conversion returns null are dropped.
		Set<E> itemMfgs = new HashSet<E>();		
		for (int i = 0; i < getRowCount(); i++) {
			if (isRowChecked(i)) {
				E itemMfg = convertPartMfgToItemMfg(i);
				if (itemMfg != null) {
					itemMfgs.add(itemMfg);
				}
			}
		}

		return itemMfgs;
	}

	public abstract Collection<E> getItemMfgs();
	
	public abstract Byte getItemMfgII(E e);
	
	protected abstract E convertPartMfgToItemMfg(int row);
	
	/**
	 * Returns null when the node has no such property; the cast assumes that any stored value is a
	 * Byte.
	 */
	protected Byte getRowPropertyII(int row) {
		BB2Node node = (BB2Node) getElementByRowIndex(row);
		return (Byte) node.getClientProperty(II);
	}
	
	protected String getRowPropertyMfg(int row) {
		BB2Node node = (BB2Node) getElementByRowIndex(row);
		return (String) node.getClientProperty(MFG);
	}
	
	protected String getRowPropertyMpn(int row) {
		BB2Node node = (BB2Node) getElementByRowIndex(row);
		return (String) node.getClientProperty(MPN);
	}
	
	
	private void setRowChecked(int row) {
		BB2Node node = (BB2Node) getElementByRowIndex(row);
		// Writes the same key that isRowChecked reads, so rows checked here are returned by
		// getCheckedData.
		node.putClientProperty("HyperElementTable.Select", true);
		node.updateUI();
	}
	
	private boolean isRowChecked(int row) {
		BB2Node node = (BB2Node) getElementByRowIndex(row);
		Boolean result = (Boolean) node.getClientProperty("HyperElementTable.Select");
		// A missing property counts as unchecked.
		return result != null && result.booleanValue();
	}

	public V getItemVo() {
		return itemVo;
	}
}
