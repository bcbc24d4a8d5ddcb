/*
 * Editable checklist of every cached output file type, used to choose which types belong to an
 * operating instruction and to enter a record number for each. initTable must run first: it sets
 * the columns, adds one row per type from the cache and ticks the rows named by existing items.
 * getResult then turns each ticked row back into an item keyed by the instruction number and the
 * type's ii.
 */
package com.obriren.bb2.gui.man.oi.file;

import com.obriren.bb2.common.OperatingOutputFileItemPK;
import com.obriren.bb2.common.OperatingOutputFileItemVO;
import com.obriren.bb2.common.OperatingOutputFileTypeVO;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import twaver.DataBoxQuickFinder;
import twaver.ElementAttribute;

public class OperatingOutputFileTypeTable extends HyperElementTable {
	
	/**
	 * Finds rows by their ii client property, which beforeRowAdded sets on each row.
	 */
	private DataBoxQuickFinder finder = getDataBox().createClientPropertyFinder("ii");
	private String operatingInstructionsNumber = null;
	
	@SuppressWarnings("unchecked")
	public void initTable(String operatingInstructionsNumber, Set<OperatingOutputFileItemVO> items) {
		this.operatingInstructionsNumber = operatingInstructionsNumber;
		
		setEditable(true);
		final ArrayList<ElementAttribute> attrs;
		
		attrs = getSelectableAttributes(true, false);

		attrs.add(HyperElementTable.createClientProperty("description",ManufacturingUtil.getString("OperatingOutputFileTypeTable.OutputFileDescription"), false,true));
		attrs.add(HyperElementTable.createClientProperty("recordNumber",ManufacturingUtil.getString("OperatingOutputFileTypeTable.Description"), true, true));

		registerElementClassAttributes(BB2Node.class, attrs);
		initExtendColumn();
		
		Collection<OperatingOutputFileTypeVO> result = OperatingOutputFileTypeActionManager.getOutputFileTypeCache().values();
		installTableData(result);
		
		// An item whose ii has no row, such as a type missing from the cache, is skipped. For the
		// others the row is ticked and the item's record number replaces the empty default.
		if(items != null) {
			BB2Node node;
			for(OperatingOutputFileItemVO item : items) {
				node = (BB2Node)finder.findFirst(item.getPk().getIi()); 
				if(node != null) {
					node.putClientProperty("HyperElementTable.Select", Boolean.TRUE);
					node.putClientProperty("recordNumber", item.getRecordNumber());
				}
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	public Set<OperatingOutputFileItemVO> getResult() {
		Set<OperatingOutputFileItemVO> result = new HashSet<OperatingOutputFileItemVO>();
		Collection collection = getDataBox().getAllElements();
		BB2Node node;
		OperatingOutputFileItemVO item;
		OperatingOutputFileItemPK itemPk;
		for(Object o: collection) {
			node = (BB2Node)o;
			// Rows that are not ticked are left out of the result.
			if(!((Boolean)node.getClientProperty("HyperElementTable.Select")).booleanValue()) {
				continue;
			}
			item = new OperatingOutputFileItemVO();
			itemPk = new OperatingOutputFileItemPK();
			// The key pairs the instruction number saved by initTable with the row's ii. For
			// example, a ticked row with ii 3 and record number R1 yields an item keyed by that
			// instruction number and 3, with recordNumber R1.
			itemPk.setOperatingInstructionsNumber(operatingInstructionsNumber);
			itemPk.setIi((Integer)node.getClientProperty("ii"));
			item.setPk(itemPk);
			item.setRecordNumber((String)node.getClientProperty("recordNumber"));
			result.add(item);
		}
		return result;
	}
	
	@Override
	protected void beforeRowAdded(BB2Node node) {
		// Runs for each row that installTableData adds: copies ii and description from the type
		// and starts recordNumber empty, so a ticked row that was never edited returns an empty
		// record number.
		OperatingOutputFileTypeVO item = (OperatingOutputFileTypeVO)node.getUserObject();
		node.putClientProperty("ii", item.getIi());
		node.putClientProperty("description", item.getDescription());
		node.putClientProperty("recordNumber", "");
	}
}
