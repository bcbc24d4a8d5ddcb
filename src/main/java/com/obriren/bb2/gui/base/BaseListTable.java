/*
 * Builds a HyperTable whose columns, cell renderers, editors, widths and sortability come from an
 * array of ConfigurationItem entries, plus an optional TableConfiguration that can set the row
 * height. Every constructor ends in the one taking both objects, which stores them and runs init
 * once. init first sets the column identifiers, then configures each visible column, then packs
 * the columns. getOrderBy later maps the model's sorted columns back to items by their position
 * among published columns, using each item's sort key or, failing that, the sortMap entry for that
 * position.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.OrderBy;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.conf.ConfigurationBuilder;
import com.obriren.bb2.gui.conf.ConfigurationItem;
import com.obriren.bb2.gui.conf.TableConfiguration;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.HyperTable;
import com.obriren.bb2.gui.swing.MaxRowHeight;

import free.FreeTableHeaderRenderer;

import java.awt.Color;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.swing.JLabel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import twaver.table.TTableColumn;

public class BaseListTable extends HyperTable {

	/**
	 * One item per identifier slot; init and getOrderBy both index this array by column position.
	 */
	private ConfigurationItem[] configurationItems = null;
	private TableConfiguration tableConf = null;
	/**
	 * Fallback sort keys by published-column index, read by getOrderBy only when an item has no
	 * sort key of its own; setSortMap swaps in the given map object itself.
	 */
	private HashMap<Integer, String> sortMap = new HashMap<Integer, String>();

	public BaseListTable(Class clazz) {
		this(clazz, ConfigurationBuilder.getItemConfiguration(clazz));
	}

	public BaseListTable(String confFileName) {
		this(confFileName, ConfigurationBuilder.getItemConfiguration(confFileName));
	}

	public BaseListTable(String confFileName, ConfigurationItem[] configurationItems) {
		this(ConfigurationBuilder.getTableConfiguration(confFileName), configurationItems);
	}

	public BaseListTable(Class clazz, ConfigurationItem[] configurationItems) {
		this(ConfigurationBuilder.getTableConfiguration(clazz), configurationItems);
	}

	/**
	 * configurationItems must be non-null because init reads its length; tableConf may be null,
	 * which only skips the row-height step.
	 */
	public BaseListTable(TableConfiguration tableConf, ConfigurationItem[] configurationItems) {
		this.tableConf = tableConf;
		this.configurationItems = configurationItems;
		init();
	}

	@Override
	public void prepareTableHeaderRenderer(JLabel rend, TTableColumn column) {
		super.prepareTableHeaderRenderer(rend, column);
		if (VersionManager.isFreeVersion()) {
			setBackground(Color.white);
		}
	}

	private void init() {
		// The array keeps one slot per item, so a hidden item leaves a null identifier in its
		// slot.
		String[] columnNames = new String[configurationItems.length];
		for (int i = 0;i < configurationItems.length;i++) {
			if (configurationItems[i].isVisible()) {
				columnNames[i] = configurationItems[i].getName();
			}
		}
		setColumnIdentifiers(columnNames);
		boolean hasExtendColumn = false;
		for (int i = 0;i < configurationItems.length;i++) {
			if (configurationItems[i].isVisible()) {
				TTableColumn column = getColumnByName(configurationItems[i].getName());
				// format: className[@arg1+arg2+...]
				if (configurationItems[i].getRendererClass() != null) {
					String renderString = configurationItems[i].getRendererClass();
					String className = renderString;
					String[] args = new String[0];
					// indexOf > 0 requires a non-empty class name before '@'; e.g. "R@2+left"
					// gives class R with args {"2", "left"}, while a string with no '@' passes an
					// empty args array.
					if (renderString.indexOf("@") > 0) {
						className = renderString.substring(0, renderString.indexOf("@"));
						args = renderString.substring(renderString.indexOf("@") + 1).split("\\+");
					}
					TableCellRenderer renderer = (TableCellRenderer) ReflectUtil.createInstance(className, args);
					column.setCellRenderer(renderer);
				}
				// Unlike the renderer, an empty editor string is skipped; a configured editor also
				// marks the column editable.
				if (configurationItems[i].getEditorClass() != null && !configurationItems[i].getEditorClass().equals("")) {
					String editorString = configurationItems[i].getEditorClass();
					String className = editorString;
					String[] args = new String[0];
					if (editorString.indexOf("@") > 0) {
						className = editorString.substring(0, editorString.indexOf("@"));
						args = editorString.substring(editorString.indexOf("@") + 1).split("\\+");
					}
					TableCellEditor cellEditor = (TableCellEditor) ReflectUtil.createInstance(className, args);
					column.setCellEditor(cellEditor);
					column.setEditable(true);
				}
				// Extend items let this column take extra width, with its pack width capped at
				// 100.
				if (configurationItems[i].isExtend()) {
					hasExtendColumn = true;
					column.setExtraWidthAssignable(true);
					column.setMaxPackWidth(100);
				}
				column.setMinPackWidth(15);
				// Names are compared case-insensitively against four translated words; e.g. if the
				// translated comment word is "Comment", a column named "Order comment" matches and
				// is treated like an extend column.
				if ((column.getName().toLowerCase().indexOf(BB2Translator.getString("BaseListTable.comment").toLowerCase()) != -1)
						|| (column.getName().toLowerCase().indexOf(BB2Translator.getString("BaseListTable.description").toLowerCase()) != -1)
						|| (column.getName().toLowerCase().indexOf(BB2Translator.getString("BaseListTable.note").toLowerCase()) != -1)
						|| (column.getName().toLowerCase().indexOf(BB2Translator.getString("BaseListTable.remark").toLowerCase()) != -1)) {
					hasExtendColumn = true;
					column.setExtraWidthAssignable(true);
					column.setMaxPackWidth(100);
				}
				column.setRowPackParticipable(configurationItems[i].isRowPackParticipable());
				// A renderer implementing MaxRowHeight forces row-pack participation, overriding
				// the item's own setting.
				if (column.getRenderer() instanceof MaxRowHeight) {
					column.setRowPackParticipable(true);
				}
				// Only items with a sort key produce sortable columns.
				column.setSortable(configurationItems[i].getSortBy() != null);
				if (VersionManager.isFreeVersion()) {
					FreeTableHeaderRenderer rend = new FreeTableHeaderRenderer(this);
					column.setHeaderRenderer(rend);
				}
			}
		}
		// With no extend column at all, every published column is made width-assignable with the
		// same cap of 100.
		if (!hasExtendColumn) {
			for (int col = 0;col < getTableModel().getColumnCount();col++) {
				TTableColumn column = getTableModel().getPublishedColumn(col);
				column.setExtraWidthAssignable(true);
				column.setMaxPackWidth(100);
			}
		}
		// A row height of -1 means none is configured, so the table keeps its current height.
		if (tableConf != null && tableConf.getRowHeight() != -1) {
			setRowHeight(tableConf.getRowHeight());
		}
		// Packing runs last so it sees the final renderers and pack limits set above.
		packColumns();
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return (super.isCellEditable(row, col));
	}

	public ConfigurationItem[] getConfigurationItems() {
		return configurationItems;
	}
	
	/**
	 * Returns a new array holding only the print-flagged items, in their original order; it is
	 * empty when none are flagged.
	 */
	public ConfigurationItem[] getPrintConfigurationItems() {
		ArrayList<ConfigurationItem> list = new ArrayList<ConfigurationItem>();
		for (int i = 0;i < configurationItems.length;i++) {
			if (configurationItems[i].isPrint()) {
				list.add(configurationItems[i]);
			}
		}
		ConfigurationItem[] printConf = (ConfigurationItem[]) Array.newInstance(ConfigurationItem.class, list.size());
		list.toArray(printConf);
		return printConf;
	}
	
	/**
	 * col indexes configurationItems, not view columns; only the item's flag changes, and this
	 * method does not rebuild the columns init already made.
	 */
	public void setColumnVisable(int col, boolean isVisable) {
		configurationItems[col].setVisible(isVisable);
	}
	
	public OrderBy getOrderBy() {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();

		// Sorted columns are visited in the model's sort order, and the LinkedHashMap keeps that
		// order as sort priority.
		Iterator it = getTableModel().getSortColumnList().iterator();
		while(it.hasNext()) {
			TTableColumn column = (TTableColumn)it.next();
			
			// The column's position among published columns selects both the item and the sortMap
			// entry.
			int index = getTableModel().getPublishedColumn().indexOf(column);
			String sortByString = configurationItems[index].getSortBy();
			if (sortByString == null) {
				sortByString = sortMap.get(index);
			}
			if (sortByString != null) {
				// Sort mode 1 maps to "asc", any other mode to "desc"; two columns sharing a sort
				// key collapse into one entry holding the later mode.
				String sorModel = column.getSortMode() == 1 ? "asc" : "desc";
				map.put(sortByString, sorModel);
			}
		}
		
		// Returns null rather than an empty OrderBy when no sorted column has a sort key.
		if (map.isEmpty()) {
			return null;
		}

		OrderBy orderBy = new OrderBy();
		orderBy.setOrderBy(map);
		return orderBy;
	}

	public HashMap<Integer, String> getSortMap() {
		return sortMap;
	}

	public void setSortMap(HashMap<Integer, String> sortMap) {
		this.sortMap = sortMap;
	}

}
