/*
 * Shows import rows that are staged on the server in a paged, editable table, tags each row with
 * its problem text, and uploads all rows once every check passes. The constructor gets its table
 * from createListUI, which builds it through createTable. Each page query also fetches the
 * duplicate, existing, not-basic and problem sets into shared fields. installTableData then runs
 * checkData, which writes each row's message under the "error" client property, and
 * getDescriptionForRow shows that message. Editing a "bb2." cell validates the row and then saves
 * it or reverts the cell, with isUpdate blocking re-entry. Subclasses supply all server access
 * through the abstract methods.
 */
package com.obriren.bb2.gui.tools.importdata;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.ImportDataVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DefaultHyperRenderer;
import com.obriren.bb2.gui.swing.DeleteAllButton;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperElementWithDescriptionTable;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.ElementAttribute;
import twaver.TWaverUtil;
import twaver.table.TTable;

// 数据表中如果有数据，则显示该数据
public abstract class AbstractImportDataFromTemporaryUI extends ClientUI {

	String partNotExist = GeneralUtil.getString("AbstractImportDataFromTemporaryUI.PartNotexistingintheSystem"); //$NON-NLS-1$
	String duplicate = GeneralUtil.getString("AbstractImportDataFromFileUI.Duplicate"); //$NON-NLS-1$
	/**
	 * Client property key under which checkData stores a row's problem text and
	 * getDescriptionForRow reads it back, so both must use this same key.
	 */
	String error = "error"; //$NON-NLS-1$

	private JPanel mainPane = new JPanel(new BorderLayout());
	private ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();
	/**
	 * Not built here but taken from the list UI in the constructor, so it stays null until
	 * createListUI has run.
	 */
	HyperElementWithDescriptionTable table = null;
	private AbstractListUI listUI;
	private BB2UIButton btnShowDuplicate = new BB2UIButton(CompanySettingsUtil.getString("AbstractImportDataFromTemporaryUI.ShowDuplicate")); //$NON-NLS-1$
	private BB2UIButton btnShowExist = new BB2UIButton(CompanySettingsUtil.getString("AbstractImportDataFromTemporaryUI.ShowExist")); //$NON-NLS-1$
	protected BB2UIButton btnNotBasicData = new BB2UIButton();

	/**
	 * These four are reloaded by queryFromServer on every page load and read by checkData; a null
	 * set means that check is skipped for every row.
	 */
	Collection<ImportDataVO> duplicateData = null;
	Collection<ImportDataVO> existData = null;
	Collection<ImportDataVO> notBasicData = null;
	HashMap<Integer, String> dataProblemMap = null;
	/**
	 * Records which problem set the show buttons last put into the table.
	 */
	private String dataType = ""; //$NON-NLS-1$
	private DeleteAllButton btnDeleteAll = new DeleteAllButton();
	private BB2UIButton btnUpdateAll = new BB2UIButton(IconStore.UPDATE_ICON);
	/**
	 * Re-entry guard for the cell-edit listener: while an edit is being validated, reverted or
	 * saved, the property events that this work fires return early.
	 */
	boolean isUpdate = false;
	protected JCheckBox cbUpdate = new JCheckBox(
			CompanySettingsUtil.getString("AbstractImportDataFromTemporaryUI.UpdateforExist")); //$NON-NLS-1$

	public AbstractImportDataFromTemporaryUI() { // 创建新弹出的界面
		setTitle("Import Data");
		setLayout(new BorderLayout());
		// Must come first, because the table field and the window content both come from the list
		// UI that this call builds.
		listUI = createListUI();
		mainPane.add(listUI.getMainPaneWithoutTitle());
		ClientUtil.setupWindow(listUI);
		table = (HyperElementWithDescriptionTable) listUI.getTable();
		add(mainPane);
		add(buttonPane, BorderLayout.SOUTH);

		buttonPane.getRightLeftButtonPane().add(cbUpdate);
		// The hook methods are read only here, so changing what they return after construction has
		// no effect; being called from this constructor, an override runs before the subclass's
		// own fields are initialized.
		cbUpdate.setVisible(isCbUpdateVisible());

		buttonPane.getRightLeftButtonPane().add(btnUpdateAll);
		buttonPane.getRightLeftButtonPane().add(btnDeleteAll);
		btnDeleteAll.setVisible(isDeleteable());
		btnUpdateAll.setVisible(isUpdateable());

		buttonPane.getOkButton().setText(BB2Translator.getString("OKButton.2Upload"));
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// 如果有一条数据出错，则全部数据不导入
					if (checkBeforeImport()) {
						if (importData()) {
							CommonUI.showSuccess(AbstractImportDataFromTemporaryUI.this);
							listUI.refresh();
						}
					}
				} catch (ServerActionException se) {
					ClientUtil.showException(se);
				}
			}
		});

		// Re-packs the columns on every show, hide, move or resize so their widths keep fitting
		// the content.
		addComponentListener(new ComponentListener() {

			@Override
			public void componentHidden(ComponentEvent e) {
				table.packAllColumns(true);
			}

			@Override
			public void componentMoved(ComponentEvent e) {
				table.packAllColumns(true);
			}

			@Override
			public void componentResized(ComponentEvent e) {
				table.packAllColumns(true);
			}

			@Override
			public void componentShown(ComponentEvent e) {
				table.packAllColumns(true);
			}
		});

		btnDeleteAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					clearData();
				} catch (ServerActionException e1) {
					ClientUtil.showException(e1);
				}
			}
		});
		btnShowDuplicate.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Replaces the table contents with the duplicate set; the installTableData
				// override then reruns checkData so these rows get their error text again.
				dataType = "duplicateData";
				table.installTableData(duplicateData);
			}
		});
		btnShowExist.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				dataType = "existData";
				table.installTableData(existData);
			}
		});

		// Runs checkFormat on every element property change and stores a non-empty result as the
		// row's error; when the check passes, an earlier message is left in place.
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				String property = TWaverUtil.getPropertyName(evt);
				BB2Node node = (BB2Node) evt.getSource();
				ImportDataVO vo = (ImportDataVO) node.getUserObject();
				String error = checkFormat(vo);
				Object v = evt.getOldValue();
				if (BB2Util.isNotEmptyString(error)) {
					node.putClientProperty("error", error);
				}
			}
		});

		btnUpdateAll.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
			}
		});
		// Reloading makes checkData run again: with the box ticked, existing rows are no longer
		// flagged and checkBeforeImport lets them through.
		cbUpdate.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				listUI.refresh();
			}
		});
	}

	// 获取check后的错误信息
	protected void checkData() {
		// Later checks overwrite earlier ones under the same key, in this order: duplicate,
		// existing, not basic, problem map. A row that is both a duplicate and in the problem map
		// therefore shows the problem-map message.
		Iterator<BB2Node> it = table.getDataBox().getAllElementsReverse().iterator();
		// 遍历BB2Node Map，判断是哪种错误
		while (it.hasNext()) {
			BB2Node node = (BB2Node) it.next();
			ImportDataVO vo = (ImportDataVO) node.getUserObject();
			if (this.duplicateData != null && this.duplicateData.contains(vo)) {
				node.putClientProperty(error, duplicate);
			}
			if (this.existData != null && this.existData.contains(vo)) {
				if (!cbUpdate.isSelected()) {
					node.putClientProperty(error,
							GeneralUtil.getString("AbstractImportDataFromTemporaryUI.ExistingData")); //$NON-NLS-1$
				}
			}
			if (this.notBasicData != null && this.notBasicData.contains(vo)) {
				node.putClientProperty(error, this.getNotBasicDateNote());
			}
			// The map is keyed by the row's getIi() value, and the stored text is appended to
			// "AbstractImportDataFromTemporaryUI." to build a translation key; for a value "X" the
			// key becomes "AbstractImportDataFromTemporaryUI.X".
			if (this.dataProblemMap != null && this.dataProblemMap.get(vo.getIi()) != null) {
				node.putClientProperty(error, GeneralUtil.getString(
						"AbstractImportDataFromTemporaryUI." + this.dataProblemMap.get(vo.getIi())));
			}

		}
	}

	/**
	 * Returns one page of rows; the list UI passes the start offset and page size.
	 */
	public abstract Collection getDataFromServer(int firstIndex, int maxLength) throws ServerActionException;

	public abstract int getDataSizeFromServer() throws ServerActionException;

	public abstract ArrayList<ElementAttribute> getElementAttributes();

	public abstract String checkFormat(ImportDataVO vo);

	public abstract boolean importData() throws ServerActionException;

	public abstract void deleteData(ImportDataVO vo) throws ServerActionException;

	// 更新数据
	public abstract void updateData(ImportDataVO vo) throws ServerActionException;

	public abstract Collection<ImportDataVO> getDuplicateRecord() throws ServerActionException;

	public abstract Collection<ImportDataVO> getAlreadyExistRecord() throws ServerActionException;

	// 不在基础数据中
	protected Collection<ImportDataVO> getNotBasicData() throws ServerActionException {
		// Returning null skips this check both in checkData and in checkBeforeImport.
		return null;
	}

	protected HashMap<Integer, String> getDataProblem() throws ServerActionException {
		// Returning null skips the problem check; otherwise the map goes from getIi() value to a
		// translation key suffix.
		return null;
	}

	// 不在基础数据中对应的提示
	protected String getNotBasicDateNote() {
		return "There are Data Error";
	}

	/**
	 * Puts the item column "bb2.ii" first, then the subclass columns, then the update and delete
	 * link columns. The anonymous subclass adds the error description and reruns checkData after
	 * each data install.
	 */
	private HyperElementTable createTable() {
		HyperElementWithDescriptionTable table = new HyperElementWithDescriptionTable() {

			@Override
			public Map<String, String> getDescriptionForRow(BB2Node node) {
				HashMap<String, String> map = new HashMap<String, String>();
				Object obj = node.getClientProperty(error);
				// An empty string counts as no error, so such a row gets no description entry.
				if (obj != null && !"".equals(obj.toString())) {
					map.put(GeneralUtil.getString("AbstractImportDataFromTemporaryUI.Error"), obj.toString());
				}
				return map;
			}

			@Override
			public void installTableData(Object data) {
				super.installTableData(data);
				// Runs after super so that the nodes it walks already hold the new data.
				checkData();
			}

		};

		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		att.add(HyperElementTable.createClientProperty("bb2.ii",
				GeneralUtil.getString("AbstractImportDataFromTemporaryUI.Item"), false)); //$NON-NLS-1$
		ArrayList<ElementAttribute> customAttributes = getElementAttributes();
		// A null or empty list still gives a usable table with only the item, update and delete
		// columns.
		if (customAttributes != null && !customAttributes.isEmpty()) {
			att.addAll(customAttributes);
		}

		// Edit Status
		att.add(HyperElementTable.createClientProperty("update",
				GeneralUtil.getString("AbstractImportDataFromTemporaryUI.Update"), false, new UpdateRenderer()));
		att.add(HyperElementTable.createClientProperty("delete",
				GeneralUtil.getString("AbstractImportDataFromTemporaryUI.Delete"), false, new DeleteRenderer()));

		table.registerElementClassAttributes(att);
		table.initExtendColumn();
		table.setEditable(true);
		return table;
	}

	/**
	 * Builds the paged list; its queryFromServer, getTotalCount and createTable call back into
	 * this class's abstract server methods and its table factory.
	 */
	private AbstractListUI createListUI() {
		AbstractListUI ui = new AbstractListUI(false) {

			@Override
			public int getTotalCount() throws ServerActionException {
				return getDataSizeFromServer();
			}

			@Override
			protected Class getVOClass() {
				return ImportDataVO.class;
			}

			@Override
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				// The problem sets are fetched after the page rows on every query, so the
				// checkData that runs during installTableData sees the server state of this same
				// reload.
				Collection c = getDataFromServer(firstIndex, maxLength);
				duplicateData = getDuplicateRecord();
				existData = getAlreadyExistRecord();
				notBasicData = getNotBasicData();
				dataProblemMap = getDataProblem();
				return c;
			}

			@Override
			protected TTable createTable() {
				final HyperElementTable table = AbstractImportDataFromTemporaryUI.this.createTable();
				// The upload button is enabled only while the table holds rows, and the listener
				// below keeps that true on every add, remove or clear.
				buttonPane.getOkButton().setEnabled(!table.getDataBox().isEmpty());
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
				table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {

					@Override
					public void propertyChange(PropertyChangeEvent evt) {
						try {
							if (isUpdate) {
								return;
							}
							isUpdate = true;
							String name = TWaverUtil.getPropertyName(evt);
							// Only data columns, which createColumn prefixes with "bb2.", trigger
							// validation and saving; properties such as "error" that checkData
							// sets are ignored here, so tagging rows starts no save.
							if (name != null && name.startsWith("bb2.")) {
								Object v = evt.getOldValue();
								BB2Node node = (BB2Node) evt.getSource();
								Object value = node.getUserObject();
								// On a format error the message is shown and the old value is put
								// back under the same property; isUpdate is still true then, so
								// the revert's own event returns early.
								String s = checkFormat((ImportDataVO) value);
								if (s != null && !s.isEmpty()) {
									CommonUI.showMessage(AbstractImportDataFromTemporaryUI.this, s);
									node.putClientProperty(name, v);
									isUpdate = false;
									return;
								}
								// A valid edit is saved at once and the list reloads, which also
								// refreshes the problem sets.
								updateData((ImportDataVO) value);
								refresh();
							}
							isUpdate = false;
						} catch (Exception e) {
							// Reset here as well, otherwise one failed save would make every later
							// edit be ignored.
							isUpdate = false;
							ClientUtil.showException(e);
						}
					}
				});
				table.initExtendColumn();
				return table;
			}

		};

		ui.initData();
		ClientUtil.setupWindow(ui);
		return ui;
	}

	// 判断是否能够进行导入的方法
	private boolean checkBeforeImport() throws ServerActionException {
		// 判断是否有重复的数据，有的话不能全部导入
		Collection<ImportDataVO> c = getDuplicateRecord();
		// Each check shows one message and returns false at the first failure. Existing records
		// block the upload only while cbUpdate is unticked.
		if (c != null && !c.isEmpty()) {
			CommonUI.showMessage(this, GeneralUtil.getString("AbstractImportDataFromTemporaryUI.Duplicate")); //$NON-NLS-1$
			return false;
		}

		// 判断是否已在数据库中存在，有的话不能全部导入
		c = getAlreadyExistRecord();
		if (c != null && !c.isEmpty()) {
			if (!cbUpdate.isSelected()) {
				CommonUI.showMessage(this, GeneralUtil.getString("AbstractImportDataFromTemporaryUI.AlreadyExist")); //$NON-NLS-1$
				return false;
			}
		}
		// 判断是否在基础数据中存在
		c = getNotBasicData();
		if (c != null && !c.isEmpty()) {
			CommonUI.showMessage(this, this.getNotBasicDateNote());
			return false;
		}
		// 判断数据是否有问题
		dataProblemMap = getDataProblem();
		// Unlike the other checks, this result is also kept in the shared field that checkData
		// reads.
		if (dataProblemMap != null && !dataProblemMap.isEmpty()) {
			CommonUI.showMessage(this, GeneralUtil.getString("AbstractImportDataFromTemporaryUI.Dataerror")); //$NON-NLS-1$
			return false;
		}
		return true;
	}

	public HyperElementTable getTable() {
		return table;
	}

	/**
	 * Draws a "Delete" link in each row; clicking it deletes that row's record through the
	 * enclosing import UI and reloads the list.
	 */
	public static class DeleteRenderer extends DefaultHyperRenderer implements CustomRenderer {

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			setText(getRendererHtmlText(GeneralUtil.getString("AbstractImportDataFromTemporaryUI.Delete"), //$NON-NLS-1$
					isSelected));
			return this;
		}

		@Override
		public boolean isHyperLinkable(JTable table, int row, int column) {
			return true;
		}

		@Override
		public void actionPerformed(Component parent, Object value) {
			// The cast succeeds only when the clicked component sits inside an
			// AbstractImportDataFromTemporaryUI, and the row value must be an ImportDataVO.
			AbstractImportDataFromTemporaryUI ui = (AbstractImportDataFromTemporaryUI) ClientUtil
					.getClientUIForComponent(parent);
			try {
				ui.deleteData((ImportDataVO) value);
				ui.refresh();
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
		}
	}

	/**
	 * Draws an "Update" link in each row; clicking it checks the row's format and saves it only
	 * when that check passes.
	 */
	public static class UpdateRenderer extends DefaultHyperRenderer implements CustomRenderer {

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			setText(getRendererHtmlText(GeneralUtil.getString("AbstractImportDataFromTemporaryUI.Update"), //$NON-NLS-1$
					isSelected));
			return this;
		}

		@Override
		public boolean isHyperLinkable(JTable table, int row, int column) {
			return true;
		}

		@Override
		public void actionPerformed(Component parent, Object value) {
			AbstractImportDataFromTemporaryUI ui = (AbstractImportDataFromTemporaryUI) ClientUtil
					.getClientUIForComponent(parent);
			try {
				String s = ui.checkFormat((ImportDataVO) value);
				// An invalid row shows its message and is not saved, yet the list reloads in both
				// cases.
				if (s != null && !s.isEmpty()) {
					CommonUI.showMessage(ui, s);
				} else {
					ui.updateData((ImportDataVO) value);
				}
				ui.refresh();

			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
		}
	}

	/**
	 * Default false hides the delete-all button.
	 */
	protected boolean isDeleteable() {
		return false;
	}

	/**
	 * Default false hides the update-all button.
	 */
	protected boolean isUpdateable() {
		return false;
	}

	/**
	 * Called by the delete-all button; the base implementation does nothing.
	 */
	protected void clearData() throws ServerActionException {
	}

	/**
	 * Default false hides the update-for-existing checkbox.
	 */
	protected boolean isCbUpdateVisible() {
		return false;
	}

	public void refresh() {
		this.listUI.refresh();
	}

	/**
	 * Builds the client property name for a data column: "name" becomes "bb2.data.name", and
	 * "data.name" also becomes "bb2.data.name". The "bb2." prefix is what lets edits in these
	 * columns pass the edit listener's filter.
	 */
	static ElementAttribute createColumn(String key, String displayName) {
		String prefix = "bb2.";
		if (!key.startsWith("data.")) {
			key = "data." + key;
		}
		return HyperElementTable.createClientProperty(prefix + key, displayName, true);
	}

	/**
	 * Same key normalization as above, with the extend flag passed through.
	 */
	static ElementAttribute createColumn(String key, String displayName, boolean extend) {
		String prefix = "bb2.";
		if (!key.startsWith("data.")) {
			key = "data." + key;
		}
		return HyperElementTable.createClientProperty(prefix + key, displayName, true, extend);
	}

	/**
	 * Same key normalization as above, with a custom cell renderer.
	 */
	static ElementAttribute createColumn(String key, String displayName, TableCellRenderer renderer) {
		String prefix = "bb2.";
		if (!key.startsWith("data.")) {
			key = "data." + key;
		}
		return HyperElementTable.createClientProperty(prefix + key, displayName, true, renderer);
	}

	/**
	 * Returns the same attribute so the call can be chained inside column list construction.
	 */
	public static ElementAttribute setEditorClass(ElementAttribute attribute, String clazz) {
		attribute.setEditorClass(clazz);
		return attribute;
	}
}
