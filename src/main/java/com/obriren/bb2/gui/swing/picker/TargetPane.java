/*
 * Shows one page of search results from a PickerTarget in a checkbox table, with a text filter and
 * page navigation. Each filter edit, navigation click or goto request sets the zero-based
 * pageCount and calls updateData. updateData rebuilds the table from target.getObjects and
 * recomputes totalPageCount from target.getObjectsCount. Rows the user checks are kept by user
 * object in list, so checks survive page changes and are put back on matching rows after each
 * reload. The isUpdate flag is shared between these reloads and the element property listener, so
 * check marks set by code are not recorded a second time.
 */
package com.obriren.bb2.gui.swing.picker;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.FontStyle;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.CheckBoxTableHeaderRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NavigateButton;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import org.apache.commons.lang.NumberUtils;

import twaver.Element;
import twaver.TWaverUtil;
import twaver.table.TTableColumn;

public class TargetPane extends JPanel {
	private JTextField txtInput = new JTextField();
	NavigateButton btnFirst = new NavigateButton(0);
	NavigateButton btnPre = new NavigateButton(3);
	NavigateButton btnNext = new NavigateButton(2);
	NavigateButton btnLast = new NavigateButton(1);
	private NavigateButton btnGoto = new NavigateButton(4);
	private JTextField txtGoto = new JTextField(4);
	private JLabel lbPage = new JLabel(BB2Translator.getString("PickerUI.Page"));
	private JLabel lbInput = new JLabel();
	private JPanel southPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
	/**
	 * User objects checked on any page visited, added and removed by the property listener. They
	 * are compared with equals, so rows are matched against it by user object rather than by node.
	 */
	private Vector list = new Vector();

	/**
	 * Zero-based index of the page shown; the navigation handlers write it plus one into txtGoto.
	 */
	int pageCount = 0;
	/**
	 * Zero-based index of the last page, not the number of pages; updateData sets it to -1 when
	 * nothing matches.
	 */
	private int totalPageCount = 0;

	private HyperElementTable table = new HyperElementTable() {
		@Override
		public void paintComponent(Graphics g) {
			super.paintComponent(g);
			int x = 10;
			int rowCount = getRowCount();
			Rectangle bounds = getCellRect(rowCount - 1, 0, false);
			int y = bounds.y + bounds.height + g.getFont().getSize();
			g.setColor(Color.gray);
			g.setFont(FontStyle.getInstance().getNativeHighlightFont());
			String text = getDataBox().getName();
			g.drawString(text == null ? "" : text, x, y);
		}

		@Override
		public void installTableData(Object data) {
			super.installTableData(data);
			Iterator it = list.iterator();
			while (it.hasNext()) {
				Iterator iter = box.getAllElements().iterator();
				final Object obj = it.next();
				while (iter.hasNext()) {
					final BB2Node node = (BB2Node) iter.next();
					if (node.getUserObject().equals(obj))
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								isUpdate = true;
								node.putClientProperty("HyperElementTable.Select", Boolean.TRUE);
								isUpdate = false;
							}
						});
				}
			}
		}
	};
	private PickerTarget target = null;
	private Object result = null;
	private Object selectedRowObject = null;
	private JPanel inputPane = new JPanel(new BorderLayout());
	private PickerUI ui = null;

	private JTableHeader header = null;

	/**
	 * Raised while code, rather than the user, changes rows or check marks; the property listener
	 * then skips its list bookkeeping for the select column.
	 */
	private boolean isUpdate = false;

	/**
	 * Header renderer of the select column. It is null when that column has no
	 * CheckBoxTableHeaderRenderer, and then updateData leaves the header checkbox alone.
	 */
	private CheckBoxTableHeaderRenderer checkRenderer = null;

	public TargetPane(PickerTarget target, PickerUI ui) {
		this.ui = ui;
		init(target);
	}

	private void init(PickerTarget target) {
		txtGoto.setHorizontalAlignment(JTextField.RIGHT);
		txtGoto.setText("1");
		this.target = target;
		// The table's own selectable columns come first, then the target's columns. Both are bound
		// to BB2Node, the only element type updateData adds.
		ArrayList att = table.getSelectableAttributes(true, false);
		att.addAll(target.getColumns());
		table.registerElementClassAttributes(BB2Node.class, att);
		table.initExtendColumn();
		table.setEditable(true);

		header = table.getTableHeader();

		TTableColumn tableColumn = table.getColumnByName("HyperElementTable.Select");
		if (tableColumn != null) {
			TableCellRenderer headerRenderer = tableColumn.getHeaderRenderer();
			if (headerRenderer instanceof CheckBoxTableHeaderRenderer) {
				checkRenderer = (CheckBoxTableHeaderRenderer) headerRenderer;
			}
		}

		JPanel centerPane = new JPanel(new BorderLayout());
		centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		setLayout(new BorderLayout());

		add(centerPane, BorderLayout.CENTER);

		inputPane.add(txtInput, BorderLayout.CENTER);
		inputPane.add(lbInput, BorderLayout.WEST);
		centerPane.add(inputPane, BorderLayout.NORTH);
		centerPane.add(new JScrollPane(table), BorderLayout.CENTER);

		southPane.add(btnFirst);
		southPane.add(btnPre);
		southPane.add(btnNext);
		southPane.add(btnLast);
		southPane.add(txtGoto);
		southPane.add(lbPage);
		southPane.add(btnGoto);
		centerPane.add(southPane, BorderLayout.SOUTH);

		// Any edit of the filter text returns to the first page and queries the target again, so
		// each keystroke costs one fetch and one count call.
		txtInput.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				resetPageCount();
				updateData();
			}

			public void removeUpdate(DocumentEvent e) {
				resetPageCount();
				updateData();
			}

			public void changedUpdate(DocumentEvent e) {
				resetPageCount();
				updateData();
			}
		});

		btnGoto.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnGoto_Action();
			}

		});
		btnFirst.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pageCount = 0;
				updateData();
				txtGoto.setText(pageCount + 1 + "");
			}
		});
		btnPre.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Stops at page 0 rather than going negative.
				pageCount = pageCount == 0 ? 0 : pageCount - 1;
				updateData();
				txtGoto.setText(pageCount + 1 + "");
			}
		});
		btnNext.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Stops at the last page index: for 23 results at 10 per page totalPageCount is 2,
				// so pages 0 to 2 are reachable.
				pageCount = pageCount == totalPageCount ? pageCount : pageCount + 1;
				updateData();
				txtGoto.setText(pageCount + 1 + "");
			}
		});
		btnLast.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Jumps to the last page, clamped to 0 for the -1 that an empty result gives.
				pageCount = pageCount == totalPageCount ? pageCount : Math.max(0, totalPageCount);
				updateData();
				txtGoto.setText(pageCount + 1 + "");
			}
		});
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				String propertyName = TWaverUtil.getPropertyName(evt);

				// In multi-select mode OK stays enabled while any row is selected or while list
				// holds objects checked on other pages.
				if (ui.isCanMultiSelect()) {
					ui.getButtonPane().getOkButton().setEnabled(
							table.getSelectedObjects().isEmpty() ? (list == null ? false : !list.isEmpty()) : true);

				}

				// Only changes between FALSE and TRUE touch list; an event with a null old value
				// is ignored.
				if (propertyName.equals("HyperElementTable.Select")) {
					if (isUpdate)
						return;
					isUpdate = true;
					if (evt.getOldValue() != null && evt.getOldValue().equals(Boolean.FALSE)
							&& evt.getNewValue().equals(Boolean.TRUE)) {
						BB2Node node = (BB2Node) evt.getSource();
						list.add(node.getUserObject());
					}
					if (evt.getOldValue() != null && evt.getOldValue().equals(Boolean.TRUE)
							&& evt.getNewValue().equals(Boolean.FALSE)) {
						BB2Node node = (BB2Node) evt.getSource();
						list.remove(node.getUserObject());
					}
				}
				// The header is repainted when every row or no row is selected, so its checkbox is
				// drawn again.
				if (table.getDataBox().getAllElements().size() == table.getSelectedElements().size()) {
					repaintRenderer(true);
				}
				if (table.getSelectedElements().size() == 0) {
					repaintRenderer(false);
				}

				isUpdate = false;
			}
		});
		// Loads the first page at once; focus is requested later, on the event thread.
		updateData();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				txtInput.requestFocus();
			}
		});
	}

	private void btnGoto_Action() {
		// commons-lang stringToInt returns 0 for text that is not a number, so such input takes
		// the invalid branch below.
		int pageNumber = NumberUtils.stringToInt(txtGoto.getText());
		if (pageNumber < 1) {
			// Invalid page number :
			CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.InvalidPageNumber") + " "
					+ txtGoto.getText());
			txtGoto.setText("");
			txtGoto.requestFocus();
			return;
		}
		// The field is one-based while totalPageCount is zero-based. With totalPageCount 2, pages
		// 1 to 3 are accepted and 4 is refused.
		if (pageNumber > totalPageCount + 1) {
			// The page should not be more than
			CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUI.pageshouldnotmorethan",
					new String[] { pageNumber + "", (totalPageCount + 1) + "" }));
			txtGoto.setText("");
			txtGoto.requestFocus();
			return;
		}
		pageCount = pageNumber - 1;

		updateData();
		txtGoto.setText(pageCount + 1 + "");
	}

	public void setResult(Object result) {
		this.result = result;
	}

	public Object getSelectedObject() {
		return result;
	}

	public void setSelectedRowObject(Object selectedRowObject) {
		this.selectedRowObject = selectedRowObject;
	}

	public Object getSelectedRowObject() {
		return selectedRowObject;
	}

	public void resetPageCount() {
		pageCount = 0;
	}

	/**
	 * Rebuilds the table for the current filter and pageCount, so callers set pageCount first, as
	 * resetPageCount does for a new filter. On failure the exception is shown and its message
	 * becomes the text painted under the table.
	 */
	public void updateData() {
		isUpdate = true;
		String input = txtInput.getText().trim();

		try {
			table.getDataBox().clear();
			Collection data = target.getObjects(input, pageCount);
			int count = target.getObjectsCount(input);
			// 15 rows per page in the free version, 10 otherwise
			if (VersionManager.isFreeVersion()) {
				// Rounds up, then subtracts one to get a zero-based last page: 31 results give
				// (31+14)/15-1 = 2, and 0 results give -1.
				totalPageCount = (count + 14) / 15 - 1;
			} else {
				totalPageCount = (count + 9) / 10 - 1;
			}

			if (data != null) {
				Iterator it = data.iterator();
				while (it.hasNext()) {
					Object o = it.next();
					// Null entries get no row.
					if (o != null) {
						BB2Node node = null;
						node = new BB2Node();
						node.setUserObject(o);
						table.getDataBox().addElement(node);
					}

				}
			}
			if (count > 0) {
				table.getDataBox().setName(
						count + " " + BB2Translator.getString("PickerUI.resultsfound"));
				isUpdate = true;
				// In single-select mode the element returned first by reverse iteration is
				// selected. OK is enabled, so the user can confirm without clicking a row.
				if (!ui.isCanMultiSelect()) {
					((Element) table.getDataBox().iteratorReverse().next()).setSelected(true);
					ui.getButtonPane().getOkButton().setEnabled(true);
				}
				isUpdate = false;
			}

			else {
				// The raw, untrimmed input is quoted in the message.
				table.getDataBox().setName(
						BB2Translator.getString("PickerUI.Nodatamatch") + "'" + txtInput.getText()
								+ "'");
				ui.getButtonPane().getOkButton().setEnabled(false);
			}

			// Rows on this page whose objects are in list get their check mark back after this
			// call returns. The header checkbox is cleared when list is empty or when any row on
			// the page is missing from list.
			if (checkRenderer != null) {
				boolean allSelect = true;
				if (list != null && !list.isEmpty()) {
					Iterator iter = table.getDataBox().getAllElements().iterator();
					while (iter.hasNext()) {
						final BB2Node node = (BB2Node) iter.next();
						if (list.contains(node.getUserObject()))
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									isUpdate = true;
									node.putClientProperty("HyperElementTable.Select", Boolean.TRUE);
									isUpdate = false;
								}
							});

						else
							allSelect = false;
					}
				}

				else
					allSelect = false;
				if (allSelect)
					checkRenderer.getCheckBox().setSelected(true);
				else
					checkRenderer.getCheckBox().setSelected(false);
				header.repaint();
			}

			isUpdate = false;
		} catch (Exception ex) {
			ClientUtil.showException(this, ex);
			table.getDataBox().setName(ex.getMessage());
		}
	}

	public JPanel getInputPane() {
		return inputPane;
	}

	public void setNavicatorPaneVisible(boolean visible) {
		southPane.setVisible(visible);
	}

	public HyperElementTable getTable() {
		return table;
	}

	public void setLabelText(String strText) {
		lbInput.setText(strText);

	}

	public JTextField getInputTextField() {
		return txtInput;
	}

	/**
	 * Returns the field itself, so changes made through it affect which rows are re-checked on
	 * later loads.
	 */
	public Vector getList() {
		return list;
	}

	/**
	 * Lets callers turn off the property listener's select-column bookkeeping while they change
	 * rows themselves.
	 */
	public void setIsUpdate(boolean isUpdate) {
		this.isUpdate = isUpdate;
	}

	/**
	 * Repaints the table header so its checkbox is drawn again.
	 */
	public void repaintRenderer(boolean b) {
		table.getTableHeader().repaint();
	}
}
