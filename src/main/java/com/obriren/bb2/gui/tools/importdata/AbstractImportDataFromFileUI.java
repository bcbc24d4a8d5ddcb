/*
 * Loads rows from the first sheet of an Excel workbook into an editable table, checks each row's
 * format and duplicates, then imports the rows and opens the matching "Temporary" screen.
 * Subclasses supply the columns, per-row parsing, the format check and the import call. The file
 * button runs checkTypebeforeRead then openFile; Next runs next_step, which blocks while any row
 * has an error, then importTableData and showTempUI; Skip runs checkPermission and showTempUI
 * directly. Each row's "error" client property holds the format message plus a duplicate marker,
 * and duplicateNode tracks the rows currently marked.
 */
package com.obriren.bb2.gui.tools.importdata;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DefaultHyperRenderer;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.ElementAttribute;
import twaver.TWaverUtil;

public abstract class AbstractImportDataFromFileUI extends ClientUI {
	final String paNotExist = GeneralUtil.getString("AbstractImportDataFromFileUI.PartTypedosenotexist");
	final String pnIsEmpty = GeneralUtil.getString("AbstractImportDataFromFileUI.PartNumberisempty");
	/**
	 * Marker text added to and removed from a row's "error" value; showDuplicate and
	 * showNoDuplicate find it by substring match.
	 */
	private String duplicate = GeneralUtil.getString("AbstractImportDataFromFileUI.Duplicate");
	private JPanel mainPane = new JPanel(new BorderLayout());
	private JTextField txtFile = new DisplayTextField();
	private BB2UIButton btnFile = new BB2UIButton(IconStore.OPEN_ICON);
	/**
	 * Columns 0 to 2 get the label, file name and open button here, leaving the fourth column
	 * free.
	 */
	protected JPanel topPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0,
			-2.0, -2.0 }, new double[] { -2.0 }));

	ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();
	private BB2UIButton btnSkip = new BB2UIButton(CompanySettingsUtil.getString("AbstractImportDataFromFileUI.Skip"));
	/**
	 * The table takes its column list from the enclosing UI, so the subclass's attributes drive
	 * both places.
	 */
	AbstractImportDataTable table = new AbstractImportDataTable() {
		public ArrayList<ElementAttribute> getElementAttributes() {
			return AbstractImportDataFromFileUI.this.getElementAttributes();
		}
	};
	/**
	 * Null means no file has been loaded; next_step then reports no data, and a failed read resets
	 * it to null.
	 */
	File file = null;
	/**
	 * Rows currently carrying the duplicate marker; checkDuplicate(BB2Node) rescans them so an
	 * edit that ends a duplication clears the marker on the other row.
	 */
	ArrayList<BB2Node> duplicateNode = new ArrayList<BB2Node>();
	/**
	 * Re-entrancy guard: the property listener writes client properties itself, and those writes
	 * fire the listener again.
	 */
	boolean isUpdate = false;

	public AbstractImportDataFromFileUI() {
		this.setLayout(new BorderLayout());
		add(mainPane);
		mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		topPane.add(new JLabel(CompanySettingsUtil.getString("AbstractImportDataFromFileUI.File")), "0,0");
		topPane.add(txtFile, "1,0");
		topPane.add(btnFile, "2,0");
		mainPane.add(topPane,BorderLayout.NORTH);
		JTabbedPane tab = new JTabbedPane();
		// The subclass's list is extended with a format-check column and a delete-link column
		// before registration, so every import screen shows both.
		ArrayList<ElementAttribute> att = getElementAttributes();
		att.add(HyperElementTable.createClientProperty("error", CompanySettingsUtil
				.getString("AbstractImportDataFromFileUI.FormatCheck"), false, new DataErrorRenderer()));
		att.add(HyperElementTable.createClientProperty("delete",
                GeneralUtil.getString("AbstractImportDataFromTemporaryUI.Delete"),
                false, new DeleteRenderer()));
		table.setEditable(true);
		table.registerElementClassAttributes(att);
		table.initExtendColumn();
		// Next is enabled only while the table holds at least one row, re-evaluated on every add,
		// remove and clear.
		table.getDataBox().addDataBoxListener(new DataBoxListener() {

			@Override
			public void elementAdded(DataBoxEvent e) {
				buttonPane.getOkButton().setEnabled(!table.getDataBox().isEmpty());
			}

			@Override
			public void elementRemoved(DataBoxEvent e) {
				buttonPane.getOkButton().setEnabled(!table.getDataBox().isEmpty());
			}

			@Override
			public void elementsCleared(DataBoxEvent e) {
				buttonPane.getOkButton().setEnabled(!table.getDataBox().isEmpty());
			}
		});
		tab.add(new JScrollPane(table), CompanySettingsUtil.getString("AbstractImportDataFromFileUI.Data"));
		mainPane.add(tab);
		add(buttonPane, BorderLayout.SOUTH);
		buttonPane.getOkButton().setText(CompanySettingsUtil.getString("AbstractImportDataFromFileUI.Next"));
		buttonPane.getOkButton().setIcon(IconStore.NEXT_ICON);
		buttonPane.getOkButton().setEnabled(false);
		buttonPane.getRightLeftButtonPane().add(btnSkip);
		btnFile.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					if (checkTypebeforeRead()) {
						openFile();
					}
				} catch (NumberFormatException exception) {
					file = null;
					table.getDataBox().clear();
					ClientUtil.showMessage(null, CompanySettingsUtil
							.getString("AbstractImportDataFromFileUI.NumberFormatException"));
				} catch (Exception exception) {
					file = null;
					table.getDataBox().clear();
					ClientUtil.showException(exception);
				}
			}
		});
		buttonPane.getOkButton().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					next_step();
				} catch (Exception e1) {
					ClientUtil.showException(e1);
				}

			}
		});
		btnSkip.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					skip();
				} catch (Exception e1) {
					ClientUtil.showException(e1);
				}
			}
		});

		// Re-validates a row whenever one of its properties is edited, except "error" (written by
		// this listener) and "selected".
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if (isUpdate) {
					return;
				}
				isUpdate = true;
				String name = TWaverUtil.getPropertyName(evt);
				if ("error".equals(name) || "selected".equals(name)) {
					isUpdate = false;
					return;
				}

				BB2Node node = (BB2Node) evt.getSource();
				String error = checkFormat(node);
				// The duplicate check runs only for a valid row; a row with a format error just
				// gets the new message, which replaces any duplicate marker.
				if (error == null || "".equals(error.trim())) {
					// an edit that would create a duplicate row is reverted
					if (checkDuplicate(node)) {
						// Restoring the old value fires this listener again, but isUpdate is still
						// true so that event returns at once.
						node.putClientProperty(name, evt.getOldValue());
						isUpdate = false;
						return;
					}
					// Valid and unique, so the error is cleared; a null from checkFormat is stored
					// as "".
					error = "";
				}
				node.putClientProperty("error", error);
				isUpdate = false;
			}

		});

		ClientUtil.setupWindow(this);
	}

	protected void checkPermission() throws Exception {
	}

	/**
	 * Hook that, by returning false, blocks both opening a file and skipping.
	 */
	protected boolean checkTypebeforeRead() {
		return true;
	}

	/**
	 * Returns the user object for one sheet row; null aborts the whole read with "Data Error", and
	 * the string "continue" skips the row.
	 */
	public abstract Object getRowDataFromFile(Sheet sheet, int row) throws Exception;

	public abstract ArrayList<ElementAttribute> getElementAttributes();

	/**
	 * Returns null or blank for a valid row, otherwise the message shown in the format-check
	 * column.
	 */
	public abstract String checkFormat(BB2Node node);

	public abstract boolean importData(ArrayList data) throws ServerActionException;

	@SuppressWarnings("unchecked")
	private void showTempUI() throws Exception {
		// The target class name comes from this class's name with "File" replaced by "Temporary",
		// e.g. ImportFooFromFileUI becomes ImportFooFromTemporaryUI, which must exist and have a
		// no-argument constructor.
		String className = this.getClass().getName();
		className = className.replace("File", "Temporary");
		Class c = Class.forName(className);
		AbstractImportDataFromTemporaryUI ui = (AbstractImportDataFromTemporaryUI) (c.newInstance());
         // Strips "Import" and "FromTemporaryUI" and keeps the simple name, so the example gives
         // the title key "ImportDataMenu.ImportFoo".
         className = className.replaceAll("Import", "").replaceAll("FromTemporaryUI", "");
         className = className.substring(className.lastIndexOf(".") + 1, className.length());
		// The address variant carries its type over from this screen to the temporary one.
		if (ui instanceof ImportCVAddressFromTemporaryUI) {
			ImportCVAddressFromFileUI fileUI = (ImportCVAddressFromFileUI) this;
			((ImportCVAddressFromTemporaryUI) ui).setType(fileUI.getType());
		}
		 ui.setTitle(GeneralUtil.getString("ImportDataMenu.Import"+className)); 
		ui.setVisible();
		dispose();
	}

	private void skip() throws Exception {
		// Skip opens the next screen without importing, after the same type hook and the
		// permission check; an exception from checkPermission reaches the button handler and stops
		// here.
		if (checkTypebeforeRead()) {
			checkPermission();
			showTempUI();
		}
	}

	protected void next_step() throws Exception {
		if (file == null) {
			CommonUI.showNoData(this);
			return;
		}
		// The duplicate marker also counts as an error here, so duplicates block the import too.
		for (BB2Node node : (Iterable<BB2Node>) table.getDataBox().getAllElementsReverse()) {
			Object o = node.getClientProperty("error");
			if (o != null && !"".equals(o.toString())) {
				CommonUI.showMessage(this, GeneralUtil.getString("AbstractImportDataFromFileUI.Therearedataformaterrors"));
				return;
			}
		}
		// The boolean result is not checked; the temporary screen opens whenever importTableData
		// returns without throwing.
		importTableData();
		showTempUI();
	}

	/**
	 * Imports the table's rows. The cell values are put back as they were before getDataFromTable
	 * escaped them, so a later attempt escapes them only once.
	 */
	protected boolean importTableData() throws ServerActionException {
		// Snapshot of every cell taken before getDataFromTable escapes String cells in place.
		Object[][] values = new Object[table.getRowCount()][table.getColumnCount()];
		for (int i = 0; i < values.length; i++) {
			for (int j = 0; j < values[i].length; j++) {
				values[i][j] = table.getValueAt(i, j);
			}
		}
		try {
			return importData(getDataFromTable());
		} finally {
			for (int i = 0; i < values.length; i++) {
				for (int j = 0; j < values[i].length; j++) {
					// Only String cells are written back, matching the cells getDataFromTable
					// rewrites.
					if (values[i][j] instanceof String) {
						table.setValueAt(values[i][j], i, j);
					}
				}
			}
		}
	}

	private void openFile() throws Exception {
		// Null when nothing is chosen, in which case the table is left as it is.
		file = FileChooserManager.getSelectedFile(AbstractImportDataFromFileUI.this, FileChooserManager.XLS_FILTER);
		if (file != null) {
			table.getDataBox().clear();
			this.txtFile.setText(file.getName());

			Workbook workbook = Workbook.getWorkbook(file);
			// Only the first sheet is read.
			Sheet sheet = workbook.getSheet(0);
			// row 0 is the header
			for (int i = 1, rows = sheet.getRows(); i < rows; i++) {
				// Blank rows are skipped before the subclass parser sees them.
				if (isEmptyRow(sheet, i)) {
					continue;
				}
				Object rowData = getRowDataFromFile(sheet, i);
				if (rowData == null) {
					throw new Exception("Data Error");
				}
				// Compared with the row object's equals, so a parser signals a row to skip by
				// returning exactly this string.
				if (rowData.equals("continue")) {
					continue;
				}
				BB2Node node = new BB2Node();
				{
					node.setUserObject(rowData);
					String error = checkFormat(node);
					// The format result is stored now; the duplicate marker is added afterwards by
					// checkDuplicate().
					node.putClientProperty("error", error);
					table.getDataBox().addElement(node);
				}
			}
			// Duplicates are checked only after every row is in, since a row's twin may come later
			// in the sheet.
			checkDuplicate();
		}
	}

	/**
	 * Duplicates are found by comparing first and last positions of the user object, relying on
	 * its equals; for [A, B, A], indexOf(A) is 0 and lastIndexOf(A) is 2, so A is duplicated.
	 * Returns true without marking, letting the caller revert the edit.
	 */
	protected boolean checkDuplicate(BB2Node node) {
		ArrayList list = table.getAllObjectToList();
		Object o = node.getUserObject();
		if (list.indexOf(o) != list.lastIndexOf(o)) {
			CommonUI.showMessage(AbstractImportDataFromFileUI.this,
					GeneralUtil.getString("AbstractImportDataFromFileUI.duplicate"));
			return true;
		} else {
			// 检查所有重复数据，修改了最后一个重复数据的话所有触发的事件里都得检查
			for (Iterator<BB2Node> it = duplicateNode.iterator(); it.hasNext();) {
				BB2Node bb2Node = (BB2Node) it.next();
				Object obj = bb2Node.getUserObject();
				if (list.indexOf(obj) == list.lastIndexOf(obj)) {
					showNoDuplicate(bb2Node);
					it.remove();
				}
			}
		}
		return false;
	}

	/**
	 * Full pass that marks every duplicated row and unmarks every unique one, updating
	 * duplicateNode to match.
	 */
	public void checkDuplicate() {
		ArrayList list = table.getAllObjectToList();
		for (BB2Node node : (Iterable<BB2Node>) table.getDataBox().getAllElementsReverse()) {
			Object o = node.getUserObject();
			if (list.indexOf(o) != list.lastIndexOf(o)) {
				showDuplicate(node);
				duplicateNode.add(node);
			} else {
				duplicateNode.remove(node);
				showNoDuplicate(node);
			}
		}
	}

	public BB2UIButton getSkipButton() {
		return btnSkip;
	}

	/**
	 * Idempotent: a row already carrying the marker is left alone, otherwise the marker is set or
	 * appended on a new line.
	 */
	private void showDuplicate(BB2Node node) {
		String str = node.getClientProperty("error") == null ? "" : node.getClientProperty("error").toString();
		if (str.contains(duplicate)) {
			return;
		}
		if ("".equals(str.trim())) {
			node.putClientProperty("error", duplicate);
		} else {
			node.putClientProperty("error", str + "\n" + duplicate);
		}
	}

	/**
	 * Removes only the marker text, keeping any format message that shares the value.
	 */
	private void showNoDuplicate(BB2Node node) {
		String str = node.getClientProperty("error") == null ? "" : node.getClientProperty("error").toString();
		if (!str.contains(duplicate)) {
			return;
		}
		str = str.replace(duplicate, "");
		node.putClientProperty("error", str);
	}

	/**
	 * Escapes '.', '(', ')', the single quote and one further character sequence with a backslash
	 * in every String cell, e.g. "a.b" becomes "a\.b", then collects the rows' user objects in
	 * reverse element order.
	 */
	protected ArrayList getDataFromTable() {
		ArrayList datas = new ArrayList();
		for (int i = 0; i < table.getRowCount(); i++) {
			for (int j = 0; j < table.getColumnCount(); j++) {
				Object o = table.getValueAt(i, j);
				if (o instanceof String) {
					table.setValueAt((((String) o).replace(".", "\\.").replace("(", "\\(").replace(")", "\\)")
							.replace("'", "\\'").replace("锟斤拷", "\\锟斤拷")), i, j);
				}
			}

		}
		for (BB2Node node : (Iterable<BB2Node>) table.getDataBox().getAllElementsReverse()) {
			datas.add(node.getUserObject());
		}
		return datas;
	}

	/**
	 * Shows an OK icon for a null or blank error value, otherwise "Error" with the full message as
	 * tooltip.
	 */
	public static class DataErrorRenderer extends DefaultTableCellRenderer {

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			if (value == null || "".equals(value.toString().trim())) {
				setHorizontalAlignment(SwingConstants.CENTER);
				setIcon(IconStore.OK_ICON);
				setText("OK");
				setToolTipText("OK");
			} else {
				setHorizontalAlignment(SwingConstants.CENTER);
				setIcon(IconStore.ERROR_ICON);
				setText("Error");
				setToolTipText(value.toString());
			}

			return this;
		}
	}

	/**
	 * Each overload prefixes the key with "bb2." and passes true to the table's factory.
	 */
	public static ElementAttribute createAttribute(String key, String displayName) {
		String prefix = "bb2.";
		return HyperElementTable.createClientProperty(prefix + key, displayName, true);
	}

	public static ElementAttribute createAttribute(String key, String displayName, TableCellRenderer renderer) {
		String prefix = "bb2.";
		return HyperElementTable.createClientProperty(prefix + key, displayName, true, renderer);
	}

	public static ElementAttribute createAttribute(String key, String displayName, boolean extend) {
		String prefix = "bb2.";
		return HyperElementTable.createClientProperty(prefix + key, displayName, true, extend);
	}

    /**
     * Returns the same attribute so the call can be chained inside an attribute list.
     */
    public static ElementAttribute setEditorClass(ElementAttribute attribute, String clazz) {
        attribute.setEditorClass(clazz);
        return attribute;
    }

    /**
     * Renders a "Delete" hyperlink in each row and remembers the table from the last render call,
     * so the link action has a table to act on.
     */
    public static class DeleteRenderer extends DefaultHyperRenderer implements CustomRenderer {
        private HyperElementTable table;

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            setText(getRendererHtmlText(GeneralUtil.getString(
                    "AbstractImportDataFromTemporaryUI.Delete"), isSelected));
            if (table instanceof HyperElementTable) {
                this.table = (HyperElementTable) table;
            }
            return this;
        }
        
        @Override
        public boolean isHyperLinkable(JTable table, int row, int column) {
            return true;
        }

        @Override
        public void actionPerformed(Component parent, Object value) {
            // Nothing happens until the renderer has drawn at least once and stored the table.
            if (table != null) {
                table.deleteSelectedRow();
                AbstractImportDataFromFileUI ui =
                        (AbstractImportDataFromFileUI) ClientUtil.getClientUIForComponent(table);
                // A deletion can leave a former twin unique, so the full duplicate pass clears its
                // marker; the cast expects the table to sit inside this kind of UI.
                ui.checkDuplicate();
            }
        }

    }
    
    /**
     * A row is empty when every cell, across the sheet's full column count, trims to an empty
     * string.
     */
    public static boolean isEmptyRow(Sheet sheet, int row) {
        int columnCount = sheet.getColumns();
        for (int i = 0; i < columnCount; i++) {
            Cell cell = sheet.getCell(i, row);
            String value = cell.getContents();
            if (value != null && !value.trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Every failure, including a missing or out-of-range cell, is rethrown as the same empty-cell
     * message with the zero-based row and column.
     */
    public static String getCellContents(Sheet sheet, int column, int row) throws Exception {
        try {
            Cell cell = sheet.getCell(column, row);
            if (cell == null) {
                throw new Exception(CompanySettingsUtil.getString("ImportContractPriceFromFileUI.EmptyCellin", 
                        new String[] { row + "", column + "" }));
            }
            return cell.getContents();
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(CompanySettingsUtil.getString("ImportContractPriceFromFileUI.EmptyCellin", 
                    new String[] { row + "", column + "" }));
        }
    }
}
