package com.obriren.bb2.gui.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import twaver.ElementAttribute;

import com.obriren.bb2.common.BillItemReplacementVO;
import com.obriren.bb2.common.BillItemWithPartInfoResult;
import com.obriren.bb2.gui.swing.editor.BillItemReplacementEditor;

/**
 * A list screen's table: rows of business objects shown through "bb2." columns, the check column,
 * the next item number and the selected rows. Runs without a display.
 */
public class HyperElementTableTest {

	/**
	 * A plain bean; the test shows the "bb2.name" column reading getName and writing setName on
	 * the row's own object.
	 */
	public static class Item {
		private String name;
		private String itemNumber;

		public Item(String name, String itemNumber) {
			this.name = name;
			this.itemNumber = itemNumber;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getItemNumber() {
			return itemNumber;
		}

		public void setItemNumber(String itemNumber) {
			this.itemNumber = itemNumber;
		}
	}

	@Test
	public void showsChecksAndNumbersTheRowsOfItsObjects() {
		HyperElementTable table = new HyperElementTable();
		// The check column comes from these selectable attributes. That is why the table has three
		// columns: the check column plus the two added here.
		List<ElementAttribute> attributes = new ArrayList<ElementAttribute>(table.getSelectableAttributes(true, false));
		attributes.add(HyperElementTable.createClientProperty("bb2.itemNumber", "Item", false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.name", "Name", true));
		table.registerElementClassAttributes(attributes);
		table.initExtendColumn();
		table.setEditable(true);

		Item a = new Item("bolt", "001");
		Item b = new Item("nut", "003");
		Item c = new Item("washer", "002");
		table.installTableData(Arrays.asList(a, b, c));

		assertEquals(3, table.getRowCount());
		assertEquals(3, table.getColumnCount());
		// JTable's getValueAt and setValueAt take view column indexes, so the model index of the
		// named column is converted first.
		int nameColumn = table.convertColumnIndexToView(table.getColumnByName("bb2.name").getModelIndex());
		// Row 1 is "nut" although its item number is "003": rows keep the order of the installed
		// list.
		assertEquals("nut", table.getValueAt(1, nameColumn));
		assertTrue(table.getColumnByName(HyperElementTable.SELECT).getHeaderRenderer() instanceof CheckBoxTableHeaderRenderer);

		// an edit in the name column goes to the object itself
		table.setValueAt("screw", 0, nameColumn);
		assertEquals("screw", a.getName());

		// rows start unchecked; the checked rows are the selected objects
		assertTrue(table.getSelectedObjects().isEmpty());
		int checkColumn = table.convertColumnIndexToView(table.getColumnByName(HyperElementTable.SELECT).getModelIndex());
		table.setValueAt(Boolean.TRUE, 2, checkColumn);
		assertEquals(Arrays.asList(c), new ArrayList<Object>(table.getSelectedObjects()));
		table.selectAllRows();
		assertEquals(3, table.getAllCheckedElements().size());
		table.unselectAllRows();
		assertTrue(table.getSelectedObjects().isEmpty());

		// a new row gets the number after the highest one
		assertEquals("004", table.getNextItemNumber("itemNumber", 3));
		assertTrue(table.isValueExist("name", "washer"));
		assertFalse(table.isValueExist("name", "nail"));
		table.addElement(new Item("nail", table.getNextItemNumber("itemNumber", 3)));
		assertEquals(4, table.getRowCount());
		assertEquals(4, table.getAllObjectToList().size());

		// the selected row is the selected object, and it can be removed
		table.setRowSelectionInterval(1, 1);
		assertEquals(b, table.getSelectedObject());
		table.deleteSelectedRow();
		// After the delete, the rows left are screw, washer and nail.
		assertEquals(3, table.getRowCount());
		assertFalse(table.getAllObject().contains(b));
	}

	@Test
	public void replacementEditorDoesNotCarryARowsSetToTheNextRow() {
		HyperElementTable table = new HyperElementTable();
		BillItemWithPartInfoResult replaced = new BillItemWithPartInfoResult();
		replaced.setBillItemReplacements(new HashSet<BillItemReplacementVO>(Arrays.asList(new BillItemReplacementVO())));
		table.installTableData(Arrays.asList(replaced, new BillItemWithPartInfoResult()));

		BillItemReplacementEditor editor = new BillItemReplacementEditor();
		// The first row's set is loaded into the editor before the second row is edited.
		editor.getTableCellEditorComponent(table, replaced.getBillItemReplacements(), false, 0, 0);
		// the second row has no replacements: its edit must not return the first row's
		editor.getTableCellEditorComponent(table, null, false, 1, 0);
		assertNull(editor.getCellEditorValue());
	}
}
