package com.obriren.bb2.gui;

import com.jgoodies.looks.FontPolicies;
import com.jgoodies.looks.FontPolicy;
import com.jgoodies.looks.FontSet;
import com.jgoodies.looks.FontSets;
import com.jgoodies.looks.plastic.PlasticLookAndFeel;
import com.jgoodies.looks.plastic.PlasticXPLookAndFeel;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.BizboxUserVO;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.GlMonthVO;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.gui.acc.ap.APActionManager;
import com.obriren.bb2.gui.acc.ar.ARInvoiceActionManager;
import com.obriren.bb2.gui.acc.cm.CMActionManager;
import com.obriren.bb2.gui.acc.dm.DMActionManager;
import com.obriren.bb2.gui.acc.gl.GLActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.base.LnFInfo;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.eng.ecn.EcnActionManager;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.po.PurchaseOrderActionManager;
import com.obriren.bb2.gui.pur.rtv.RTVActionManager;
import com.obriren.bb2.gui.sales.quote.QuoteActionManager;
import com.obriren.bb2.gui.sales.rma.RmaActionManager;
import com.obriren.bb2.gui.sales.so.SalesOrderActionManager;
import com.obriren.bb2.gui.security.user.UserActionManager;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.ColumnGroup;
import com.obriren.bb2.gui.swing.GroupableTableColumnModel;
import com.obriren.bb2.gui.swing.GroupableTableHeaderUI;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PrintButton;
import com.obriren.bb2.gui.swing.RefreshAction;
import com.obriren.bb2.gui.swing.UpdatePane;
import com.obriren.bb2.gui.ware.shipping.ShipperActionManager;
import com.obriren.bb2.gui.ware.shipping.rtvshipper.RTVShipperActionManager;
import com.obriren.bb2.gui.wo.workorder.WorkOrderActionManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.JarURLConnection;
import java.net.NetworkInterface;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.FontUIResource;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

import twaver.DataBoxJarReader;
import twaver.DataBoxJarWriter;
import twaver.Element;
import twaver.TDataBox;
import twaver.table.TElementTable;

/**
 * Static helpers used by all client windows: messages, window setup, number and date texts,
 * input checks, client-side settings files and a few file and system utilities.
 */
public class ClientUtil {
	private static final Logger logger = Logger.getLogger(ClientUtil.class);

	public static final String IMAGE_PATH = "/com/obriren/bb2/gui/images/";

	/** Digits of exchange rates. */
	public static final int EXCHANGE_RATE_DIGITS = 6;

	private static final String HIGHLIGHT = "BB2.Highlight";
	private static final String CHANGED = "BB2.Changed";
	private static final String REFRESH_FLAG = "BB2.RefreshFlag";

	private static final String MY_BB2_FILE = "MyBB2.properties";
	private static final String MY_FREE_BB2_FILE = "MyFreeBB2.properties";
	private static final String LIST_UI_DIR = "ListUI";

	/** Empty placeholder for images that are not shipped. */
	private static final ImageIcon EMPTY_ICON = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));

	// ---------------------------------------------------------------- messages and cursors

	public static void showException(Throwable ex) {
		showException(null, ex);
	}

	public static void showException(Component parent, Throwable ex) {
		CommonUI.showException(parent, ex);
	}

	public static void showMessage(Component parent, String message) {
		CommonUI.showMessage(parent, message);
	}

	public static boolean confirmDelete(Component parent) {
		return CommonUI.showYesNoConfirm(parent, GeneralUtil.getString("ClientUtil.ConfirmDelete"));
	}

	public static void showWaitCursor(Component c) {
		c.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	public static void showDefaultCursor(Component c) {
		c.setCursor(Cursor.getDefaultCursor());
	}

	public static void showHyperCursor(Component c) {
		c.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	// ---------------------------------------------------------------- windows and components

	public static void setupWindow(Component c) {
		WindowUtil.setupWindow(c);
	}

	/**
	 * The window holding the component (the component itself for a window); the invoker's window
	 * for popup menus; the main window when the component is not shown anywhere.
	 */
	public static Window getWindowForComponent(Component c) {
		Component current = c;
		while (current != null) {
			if (current instanceof Window) {
				return (Window) current;
			}
			current = current instanceof JPopupMenu ? ((JPopupMenu) current).getInvoker() : current.getParent();
		}
		return MainUI.isInstanced() ? MainUI.getInstance() : null;
	}

	private static <T> T findAncestor(Component c, Class<T> type) {
		Component current = c;
		while (current != null) {
			if (type.isInstance(current)) {
				return type.cast(current);
			}
			current = current instanceof JPopupMenu ? ((JPopupMenu) current).getInvoker() : current.getParent();
		}
		return null;
	}

	public static ClientUI getClientUIForComponent(Component c) {
		return findAncestor(c, ClientUI.class);
	}

	public static AbstractListUI getListUIForComponent(Component c) {
		return findAncestor(c, AbstractListUI.class);
	}

	/**
	 * Clicks the refresh button of the window that holds the component.
	 */
	public static void refreshClientUI(Component c) {
		JButton refresh = WindowUtil.findRefreshButton(getClientUIForComponent(c));
		if (refresh != null) {
			refresh.doClick();
		}
	}

	public static void invokeRefresh(Component c, RefreshAction action) {
		WindowUtil.invokeRefresh(c, action);
	}

	/**
	 * Remembers which window a detail or edit window must refresh when it finishes; none when an
	 * action manager gives no detail window (null), as showTab then shows none.
	 */
	public static void installRefreshFlag(ClientUI ui, ClientUI target) {
		if (ui != null) {
			ui.putClientProperty(REFRESH_FLAG, target);
		}
	}

	public static ClientUI getRefreshFlag(ClientUI ui) {
		Object target = ui == null ? null : ui.getClientProperty(REFRESH_FLAG);
		return target instanceof ClientUI ? (ClientUI) target : null;
	}

	public static JButton getPrintButton(Container c) {
		return findComponent(c, PrintButton.class);
	}

	private static <T> T findComponent(Container parent, Class<T> type) {
		if (parent == null) {
			return null;
		}
		for (Component child : parent.getComponents()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T result = findComponent((Container) child, type);
				if (result != null) {
					return result;
				}
			}
		}
		return null;
	}

	/**
	 * Trims the text of every editable text field in the container.
	 */
	public static void trimWindowTextFields(Component c) {
		trimWindowTextFields(c, false);
	}

	/**
	 * Also trims the text typed into editable combo boxes when trimComboBox is set.
	 */
	public static void trimWindowTextFields(Component c, boolean trimComboBox) {
		if (c instanceof JComboBox) {
			JComboBox box = (JComboBox) c;
			if (trimComboBox && box.isEditable() && box.getSelectedItem() instanceof String) {
				String text = (String) box.getSelectedItem();
				if (!text.equals(text.trim())) {
					box.setSelectedItem(text.trim());
				}
			}
			return;
		}
		if (c instanceof JTextComponent) {
			JTextComponent text = (JTextComponent) c;
			if (text.isEditable() && text.getText() != null && !text.getText().equals(text.getText().trim())) {
				text.setText(text.getText().trim());
			}
			return;
		}
		if (c instanceof RootPaneContainer) {
			c = ((RootPaneContainer) c).getContentPane();
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				trimWindowTextFields(child, trimComboBox);
			}
		}
	}

	/**
	 * Enter typed anywhere inside the component clicks the button.
	 */
	public static void setupEnterKey(JComponent c, final AbstractButton button) {
		c.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "BB2.Enter");
		c.getActionMap().put("BB2.Enter", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				if (button.isEnabled()) {
					button.doClick();
				}
			}
		});
	}

	/**
	 * Escape in the window clicks the (cancel) button.
	 */
	public static void setupCancelKey(RootPaneContainer window, final AbstractButton button) {
		JComponent root = window.getRootPane();
		root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "BB2.Cancel");
		root.getActionMap().put("BB2.Cancel", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				if (button.isEnabled()) {
					button.doClick();
				}
			}
		});
	}

	public static void setPreferredWidth(JComponent c, int width) {
		c.setPreferredSize(new Dimension(width, c.getPreferredSize().height));
	}

	public static void setPreferredHeight(JComponent c, int height) {
		c.setPreferredSize(new Dimension(c.getPreferredSize().width, height));
	}

	public static void setBoldFont(JComponent c) {
		c.setFont(c.getFont().deriveFont(Font.BOLD));
	}

	public static void setOpaque(JComponent c, boolean opaque) {
		c.setOpaque(opaque);
		for (Component child : c.getComponents()) {
			if (child instanceof JComponent) {
				setOpaque((JComponent) child, opaque);
			}
		}
	}

	public static void setBgColor(JComponent c, Color color) {
		c.setBackground(color);
		for (Component child : c.getComponents()) {
			if (child instanceof JComponent) {
				setBgColor((JComponent) child, color);
			}
		}
	}

	/**
	 * Like setBgColor, but text components keep their own background.
	 */
	public static void setBgColorExeptTextField(JComponent c, Color color) {
		if (c instanceof JTextComponent) {
			return;
		}
		c.setBackground(color);
		for (Component child : c.getComponents()) {
			if (child instanceof JComponent) {
				setBgColorExeptTextField((JComponent) child, color);
			}
		}
	}

	public static Color darker(Color color, double factor) {
		return new Color(Math.max((int) (color.getRed() * factor), 0), Math.max((int) (color.getGreen() * factor), 0),
				Math.max((int) (color.getBlue() * factor), 0), color.getAlpha());
	}

	/**
	 * "#rrggbb" for HTML texts.
	 */
	public static String getColorHtmlHexString(Color color) {
		return String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
	}

	public static void setTextFieldBorder(JComponent c) {
		WindowUtil.setTextFieldBorder(c);
	}

	public static void setTextAreaAction(JComponent c) {
		WindowUtil.setTextAreaAction(c);
	}

	public static void setTextFieldBorderAndTextAreaAction(JComponent c) {
		WindowUtil.setTextFieldBorder(c);
		WindowUtil.setTextAreaAction(c);
	}

	public static void addStringPopupMenu(JTextComponent text) {
		WindowUtil.addStringPopupMenu(text);
	}

	/**
	 * Marks a field to be drawn highlighted when its window is set up.
	 */
	public static void setHighlightComponent(JComponent c) {
		c.putClientProperty(HIGHLIGHT, Boolean.TRUE);
	}

	public static boolean isHighlightComponent(JComponent c) {
		return Boolean.TRUE.equals(c.getClientProperty(HIGHLIGHT));
	}

	/**
	 * The frame of edit windows: a red line around the content.
	 */
	public static void setUpdateHighlightBorder(Component c) {
		setHighlightBorder(c, ColorStore.BACKGROUND_UPDATE_UI);
	}

	public static void setAddHighlightBorder(Component c) {
		setHighlightBorder(c, ColorStore.BACKGROUND_HOMEPAGE_ADD);
	}

	private static void setHighlightBorder(Component c, Color color) {
		JComponent target = c instanceof RootPaneContainer ? ((RootPaneContainer) c).getRootPane() : (JComponent) c;
		target.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(color, 2), target.getBorder()));
	}

	public static Border createTitleBorder(String title) {
		return createTitleBorder(title, new Insets(5, 10, 10, 10));
	}

	public static Border createTitleBorder(String title, Insets insets) {
		TitledBorder titled = BorderFactory.createTitledBorder(title);
		return BorderFactory.createCompoundBorder(titled, BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right));
	}

	public static Border createGeneralTitleBorder() {
		return createTitleBorder(GeneralUtil.getString("ClientUtil.GeneralInformation"));
	}

	public static Border createGeneralTitleBorder(Insets insets) {
		return createTitleBorder(GeneralUtil.getString("ClientUtil.GeneralInformation"), insets);
	}

	public static JPanel createGeneralPane(String title) {
		JPanel pane = new JPanel();
		pane.setBorder(createTitleBorder(title));
		return pane;
	}

	/**
	 * The red star that marks required fields.
	 */
	public static String getRequisiteHTMLString() {
		return "<font color=red>*</font>";
	}

	public static String getRequisiteLabelString(String text) {
		return "<html>" + getRequisiteHTMLString() + (text == null ? "" : text) + "</html>";
	}

	public static void setRequisiteLabel(JLabel label) {
		String text = label.getText();
		if (text != null && !text.startsWith("<html>")) {
			label.setText(getRequisiteLabelString(text));
		}
	}

	public static void setRequisiteLabel(JLabel[] labels) {
		for (JLabel label : labels) {
			setRequisiteLabel(label);
		}
	}

	public static void packTable(Container c) {
		WindowUtil.packTable(c);
	}

	public static void scrollOnTop(final JScrollPane scroll) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				scroll.getVerticalScrollBar().setValue(0);
			}
		});
	}

	public static void scrollToBottom(final JScrollPane scroll) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JScrollBar bar = scroll.getVerticalScrollBar();
				bar.setValue(bar.getMaximum());
			}
		});
	}

	/**
	 * Scrolls to the row being edited, else the selected row, else the last row.
	 */
	public static void scrollToLastEditRow(JTable table) {
		int row = table.getEditingRow();
		if (row < 0) {
			row = table.getSelectedRow();
		}
		if (row < 0) {
			row = table.getRowCount() - 1;
		}
		if (row >= 0) {
			table.scrollRectToVisible(table.getCellRect(row, 0, true));
		}
	}

	/**
	 * Scrolls the row of the node into view and returns its top relative to the visible part of
	 * the table; -1 when the node is not in the table.
	 */
	public static int getRelativeHeightForNode(TElementTable table, Element node) {
		for (int row = 0; row < table.getRowCount(); row++) {
			if (table.getElementByRowIndex(row) == node) {
				Rectangle cell = table.getCellRect(row, 0, true);
				table.scrollRectToVisible(cell);
				return cell.y - table.getVisibleRect().y;
			}
		}
		return -1;
	}

	/**
	 * Shows the Chinese voucher number column (the second) for Chinese accounting, the transaction
	 * number column (the first) otherwise.
	 */
	public static void setCNglNumberVisible(JTable table, int glNumberColumn, int cnNumberColumn) {
		int hidden = CompanySettingsUtil.isChinaAccount() ? glNumberColumn : cnNumberColumn;
		TableColumnModel model = table.getColumnModel();
		if (hidden < model.getColumnCount()) {
			model.removeColumn(model.getColumn(hidden));
		}
	}

	/**
	 * Puts one header above the given columns.
	 */
	public static void setGroupColumnForTable(JTable table, int[] columns, String groupName) {
		Map<String, int[]> groups = new java.util.LinkedHashMap<String, int[]>();
		groups.put(groupName, columns);
		setMultiGroupColumnForTable(table, groups);
	}

	public static void setMultiGroupColumnForTable(JTable table, Map<String, int[]> groups) {
		TableColumnModel oldModel = table.getColumnModel();
		GroupableTableColumnModel model = new GroupableTableColumnModel();
		for (int i = 0; i < oldModel.getColumnCount(); i++) {
			model.addColumn(oldModel.getColumn(i));
		}
		for (Map.Entry<String, int[]> entry : groups.entrySet()) {
			ColumnGroup group = new ColumnGroup(entry.getKey());
			for (int index : entry.getValue()) {
				group.add(model.getColumn(index));
			}
			model.addColumnGroup(group);
		}
		table.getTableHeader().setUI(new GroupableTableHeaderUI());
		table.setColumnModel(model);
	}

	/**
	 * Update windows show each step in a scroll pane; this puts the step pane back in place of
	 * its scroll pane.
	 */
	public static void removeUpdateUIScrollPane(UpdatePane ui, Component stepPane) {
		JScrollPane scroll = findAncestor(stepPane, JScrollPane.class);
		if (scroll == null || !SwingUtilities.isDescendingFrom(scroll, ui)) {
			return;
		}
		Container parent = scroll.getParent();
		Object constraints = null;
		if (parent.getLayout() instanceof java.awt.BorderLayout) {
			constraints = ((java.awt.BorderLayout) parent.getLayout()).getConstraints(scroll);
		}
		int index = Arrays.asList(parent.getComponents()).indexOf(scroll);
		parent.remove(scroll);
		scroll.getViewport().remove(stepPane);
		parent.add(stepPane, constraints, index);
		parent.revalidate();
	}

	/**
	 * Sorts the panes by their names.
	 */
	public static void sortPop(JComponent[] panes) {
		Arrays.sort(panes, new java.util.Comparator<JComponent>() {
			public int compare(JComponent a, JComponent b) {
				String nameA = a.getName() == null ? "" : a.getName();
				String nameB = b.getName() == null ? "" : b.getName();
				return nameA.compareTo(nameB);
			}
		});
	}

	/**
	 * Watches the text fields, combo boxes and check boxes in the pane; isChanged tells whether
	 * any of them changed since.
	 */
	public static void addChangeLisetener(final JComponent pane) {
		pane.putClientProperty(CHANGED, Boolean.FALSE);
		final DocumentListener documentListener = new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				pane.putClientProperty(CHANGED, Boolean.TRUE);
			}

			public void removeUpdate(DocumentEvent e) {
				pane.putClientProperty(CHANGED, Boolean.TRUE);
			}

			public void changedUpdate(DocumentEvent e) {
				pane.putClientProperty(CHANGED, Boolean.TRUE);
			}
		};
		final ItemListener itemListener = new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				pane.putClientProperty(CHANGED, Boolean.TRUE);
			}
		};
		addChangeListener(pane, documentListener, itemListener);
	}

	private static void addChangeListener(Container c, DocumentListener documentListener, ItemListener itemListener) {
		for (Component child : c.getComponents()) {
			if (child instanceof JTextComponent) {
				((JTextComponent) child).getDocument().addDocumentListener(documentListener);
			} else if (child instanceof JComboBox) {
				((JComboBox) child).addItemListener(itemListener);
			} else if (child instanceof AbstractButton) {
				((AbstractButton) child).addItemListener(itemListener);
			} else if (child instanceof Container) {
				addChangeListener((Container) child, documentListener, itemListener);
			}
		}
	}

	public static boolean isChanged(JComponent pane) {
		return Boolean.TRUE.equals(pane.getClientProperty(CHANGED));
	}

	// ---------------------------------------------------------------- strings

	/**
	 * True for null, blank strings, and empty collections, maps and arrays.
	 */
	public static boolean isNullObject(Object o) {
		if (o == null) {
			return true;
		}
		if (o instanceof String) {
			return ((String) o).trim().length() == 0;
		}
		if (o instanceof Collection) {
			return ((Collection) o).isEmpty();
		}
		if (o instanceof Map) {
			return ((Map) o).isEmpty();
		}
		if (o.getClass().isArray()) {
			return java.lang.reflect.Array.getLength(o) == 0;
		}
		return false;
	}

	public static boolean stringIsEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static String getStringWithoutNull(String s) {
		return s == null ? "" : s;
	}

	public static String getNullString(Object o) {
		return o == null ? "" : o.toString();
	}

	public static Object getObjectWithoutNull(Object o) {
		return o == null ? "" : o;
	}

	/**
	 * The text of a value; numbers without exponent, null as "".
	 */
	public static String getStringFromObject(Object o) {
		if (o == null) {
			return "";
		}
		if (o instanceof BigDecimal) {
			return ((BigDecimal) o).toPlainString();
		}
		return o.toString();
	}

	/**
	 * Drops the HTML tags of a label text, e.g. "&lt;html&gt;&lt;b&gt;Part&lt;/b&gt;" gives
	 * "Part".
	 */
	public static String getStringFromHtml(String html) {
		if (html == null) {
			return null;
		}
		return html.replaceAll("(?i)<br\\s*/?>", " ").replaceAll("<[^>]*>", "");
	}

	/**
	 * Plain text of HTML: tags dropped, line breaks kept, entities decoded.
	 */
	public static String htmlToText(String html) {
		if (html == null) {
			return "";
		}
		String text = html.replaceAll("(?i)<br\\s*/?>|</p>", "\n").replaceAll("<[^>]*>", "");
		return text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
	}

	/**
	 * Replaces every occurrence of a text, literally.
	 */
	public static String replaceString(String source, String oldText, String newText) {
		if (source == null || oldText == null || oldText.length() == 0) {
			return source;
		}
		return source.replace(oldText, newText == null ? "" : newText);
	}

	public static String replaceStringNew(String source, String oldText, String newText) {
		return replaceString(source, oldText, newText);
	}

	/**
	 * The first length characters, with "..." when the text was cut.
	 */
	public static String getSubString(String s, int length) {
		if (s == null) {
			return "";
		}
		return s.length() <= length ? s : s.substring(0, length) + "...";
	}

	/**
	 * The words of a search input, split at blanks and commas.
	 */
	public static String[] getKeywordsFromInput(String input) {
		if (input == null || input.trim().length() == 0) {
			return new String[0];
		}
		return input.trim().split("[\\s,]+");
	}

	/**
	 * Shows a message and focuses the field when its text is longer than maxLength.
	 */
	public static boolean checkStringLength(String label, int maxLength, JTextComponent field, Component parent) {
		String text = field.getText() == null ? "" : field.getText();
		if (text.length() <= maxLength) {
			return true;
		}
		CommonUI.showMessage(parent, GeneralUtil.getString("ClientUtil.TooLong", new Object[] { label, String.valueOf(maxLength) }));
		field.requestFocus();
		return false;
	}

	/**
	 * Simple class name of an object or of a class.
	 */
	public static String getClassNameWithoutPackage(Object o) {
		Class<?> clazz = o instanceof Class ? (Class<?>) o : o.getClass();
		String name = clazz.getName();
		return name.substring(name.lastIndexOf('.') + 1);
	}

	/**
	 * "SO100.2" gives "SO100".
	 */
	public static String getOrderNumberFromOrderAndItemNumber(String text) {
		if (text == null) {
			return "";
		}
		int dot = text.indexOf('.');
		return (dot < 0 ? text : text.substring(0, dot)).trim();
	}

	/**
	 * "SO100.1 :5" for the order the reference points to (refDoc1) or comes from.
	 */
	public static String getRefDocString(RefdocVO vo, boolean refDoc1) {
		String order = refDoc1 ? vo.getTorderNumber() : vo.getForderNumber();
		String item = refDoc1 ? vo.getTitemNumber() : vo.getFitemNumber();
		return getStringWithoutNull(order) + "." + getStringWithoutNull(item) + " :" + getNumberStringWithoutEndZero(vo.getQty());
	}

	/**
	 * The year prefix of document numbers, e.g. "S24" for sales orders in 2024.
	 */
	public static String getSearchPrefixWithYear(String prefix) {
		return prefix + new SimpleDateFormat("yy").format(BB2TimeFactory.getBB2Time());
	}

	// ---------------------------------------------------------------- numbers

	private static String format(Number n, String pattern) {
		DecimalFormat format = new DecimalFormat(pattern);
		format.setRoundingMode(java.math.RoundingMode.HALF_UP);
		return format.format(n instanceof BigDecimal ? n : new BigDecimal(n.toString()));
	}

	private static String digitsPattern(int digits) {
		StringBuilder sb = new StringBuilder("#,##0");
		if (digits > 0) {
			sb.append('.');
			for (int i = 0; i < digits; i++) {
				sb.append('0');
			}
		}
		return sb.toString();
	}

	/**
	 * Grouped number with the decimals it has, e.g. 1234.5 gives "1,234.5"; null gives "".
	 */
	public static String getNumberString(Number n) {
		if (n == null) {
			return "";
		}
		return format(n, "#,##0.##########");
	}

	public static String getNumberString(Number n, int digits) {
		if (n == null) {
			return "";
		}
		return format(n, digitsPattern(digits));
	}

	/**
	 * Money texts: "1,234.50"; null counts as zero.
	 */
	public static String getNumberStringWithTwoDigits(Number n) {
		return format(n == null ? BigDecimal.ZERO : n, digitsPattern(2));
	}

	/**
	 * Like getNumberStringWithTwoDigits, but null and zero give "".
	 */
	public static String getNumberStringWithTwoDigitsWithEmpty(Number n) {
		if (n == null || new BigDecimal(n.toString()).signum() == 0) {
			return "";
		}
		return getNumberStringWithTwoDigits(n);
	}

	/**
	 * Like getNumberStringWithTwoDigits, but null gives "".
	 */
	public static String getNumberStringWithTwoDigitsWithNullStr(Number n) {
		return n == null ? "" : getNumberStringWithTwoDigits(n);
	}

	/**
	 * With the number of decimals set in the company settings.
	 */
	public static String getNumberStringControlledDecimal(Number n) {
		return getNumberString(n, CompanySettingsUtil.getDecimalLength());
	}

	/**
	 * "1.5000" gives "1.5"; null gives "".
	 */
	public static String getNumberStringWithoutEndZero(Number n) {
		if (n == null) {
			return "";
		}
		BigDecimal value = new BigDecimal(n.toString()).stripTrailingZeros();
		return value.signum() == 0 ? "0" : value.toPlainString();
	}

	public static String getExchangeRateNumberString(BigDecimal rate) {
		return rate == null ? "" : getExchangeRateNumberBigDecimal(rate).toPlainString();
	}

	public static BigDecimal getExchangeRateNumberBigDecimal(BigDecimal rate) {
		return (rate == null ? BigDecimal.ZERO : rate).setScale(EXCHANGE_RATE_DIGITS, BigDecimal.ROUND_HALF_UP);
	}

	public static BigDecimal getExchangeRateNumberBigDecimal(String rate) {
		return getExchangeRateNumberBigDecimal(getStringBigDeciaml(rate));
	}

	/**
	 * A typed number without grouping separators and blanks; blank input gives "0".
	 */
	public static String getStringNumber(String text) {
		if (text == null) {
			return "0";
		}
		String result = text.replace(",", "").replace(" ", "").trim();
		return result.length() == 0 ? "0" : result;
	}

	public static BigDecimal getStringBigDeciaml(String text) {
		return new BigDecimal(getStringNumber(text));
	}

	public static BigDecimal getStringBigDeciaml(String text, int scale) {
		return getStringBigDeciaml(text).setScale(scale, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * The number rounded to the company's decimals, as plain text ("12.3000").
	 */
	public static String getStringControlledDecimal(String text) {
		return getDecimalControlledString(text).toPlainString();
	}

	public static BigDecimal getDecimalControlledString(String text) {
		return getStringBigDeciaml(text, CompanySettingsUtil.getDecimalLength());
	}

	public static String getControlZeroString() {
		return BigDecimal.ZERO.setScale(CompanySettingsUtil.getDecimalLength()).toPlainString();
	}

	private static BigDecimal parseNumber(String text) {
		try {
			return new BigDecimal(getStringNumber(text));
		} catch (NumberFormatException ex) {
			return null;
		}
	}

	/**
	 * True when the text is a number (and not negative unless allowed). Blank text is no number.
	 */
	public static boolean isDoubleDigit(String text, boolean allowNegative) {
		if (stringIsEmpty(text)) {
			return false;
		}
		BigDecimal value = parseNumber(text);
		return value != null && (allowNegative || value.signum() >= 0);
	}

	public static boolean isDoubleDigit(String label, JTextComponent field, Component parent) {
		return isDoubleDigit(label, field, parent, true);
	}

	public static boolean isDoubleDigit(String label, JTextComponent field, Component parent, boolean allowNegative) {
		return isDoubleDigit(label, field, parent, allowNegative, true);
	}

	public static boolean isDoubleDigit(String label, JTextComponent field, Component parent, boolean allowNegative, boolean allowZero) {
		return isDoubleDigit(label, field, parent, allowNegative, allowZero, null, null);
	}

	/**
	 * Checks a number field; on failure shows why, naming the field, and focuses it.
	 */
	public static boolean isDoubleDigit(String label, JTextComponent field, Component parent, boolean allowNegative, boolean allowZero,
			BigDecimal min, BigDecimal max) {
		if (isDoubleDigit(label, field.getText(), parent, allowNegative, allowZero, min, max, true)) {
			return true;
		}
		field.requestFocus();
		return false;
	}

	public static boolean isDoubleDigit(String label, String text, Component parent, boolean allowNegative) {
		return isDoubleDigit(label, text, parent, allowNegative, true, null, null, true);
	}

	/**
	 * Checks a number text against sign, zero and the range min..max (either may be null); with
	 * showMessage the reason is shown over the parent.
	 */
	public static boolean isDoubleDigit(String label, String text, Component parent, boolean allowNegative, boolean allowZero, BigDecimal min,
			BigDecimal max, boolean showMessage) {
		label = StringUtil.removeLastColon(label);
		String message = null;
		BigDecimal value = stringIsEmpty(text) ? null : parseNumber(text);
		if (value == null) {
			message = GeneralUtil.getString("ClientUtil.InvalidEntry", label);
		} else if (!allowNegative && value.signum() < 0) {
			message = GeneralUtil.getString("ClientUtil.CannotBeNegative", label);
		} else if (!allowZero && value.signum() == 0) {
			message = GeneralUtil.getString("ClientUtil.CannotBeZero", label);
		} else if ((min != null && value.compareTo(min) < 0) || (max != null && value.compareTo(max) > 0)) {
			message = GeneralUtil.getString("ClientUtil.OutOfRange", new Object[] { label, getNumberString(min), getNumberString(max) });
		}
		if (message != null && showMessage) {
			CommonUI.showMessage(parent, message);
		}
		return message == null;
	}

	/**
	 * True when the text is a whole number (and not negative unless allowed).
	 */
	public static boolean isInteger(String text, boolean allowNegative) {
		if (stringIsEmpty(text)) {
			return false;
		}
		try {
			long value = Long.parseLong(getStringNumber(text));
			return allowNegative || value >= 0;
		} catch (NumberFormatException ex) {
			return false;
		}
	}

	public static boolean isInteger(String label, JTextComponent field, Component parent) {
		return isInteger(label, field, parent, true);
	}

	public static boolean isInteger(String label, JTextComponent field, Component parent, boolean allowNegative) {
		if (isInteger(field.getText(), allowNegative)) {
			return true;
		}
		CommonUI.showMessage(parent, GeneralUtil.getString(isInteger(field.getText(), true) ? "ClientUtil.CannotBeNegative" : "ClientUtil.InvalidEntry",
				StringUtil.removeLastColon(label)));
		field.requestFocus();
		return false;
	}

	/**
	 * Checks a text for a whole number, telling the user what is wrong with it when it is not.
	 */
	public static boolean isInteger(String label, String text, Component parent, boolean allowNegative) {
		if (isInteger(text, allowNegative)) {
			return true;
		}
		CommonUI.showMessage(parent, GeneralUtil.getString(isInteger(text, true) ? "ClientUtil.CannotBeNegative" : "ClientUtil.InvalidEntry",
				StringUtil.removeLastColon(label)));
		return false;
	}

	/**
	 * Shows "required" and focuses the field when its text is blank.
	 */
	public static boolean isNullString(String label, JTextComponent field, Component parent) {
		if (!stringIsEmpty(field.getText())) {
			return false;
		}
		CommonUI.showInputRequied(field, StringUtil.removeLastColon(label));
		return true;
	}

	/**
	 * Shows "required" and focuses the box when nothing (or a blank item) is selected.
	 */
	public static boolean isNullString(String label, JComboBox box, Component parent) {
		if (box.getSelectedItem() != null && !stringIsEmpty(box.getSelectedItem().toString())) {
			return false;
		}
		CommonUI.showInputRequied(box, StringUtil.removeLastColon(label));
		return true;
	}

	public static boolean isNullDate(String label, JDatePicker picker, Component parent) {
		if (picker.getSelectedDate() != null) {
			return false;
		}
		CommonUI.showInputRequied(picker, StringUtil.removeLastColon(label));
		return true;
	}

	/**
	 * The next free item number of the rows in the box: one more than the largest number found in
	 * the property (of the user objects), zero-padded to digits when pad is set. The element to
	 * skip, if given, is the one being numbered.
	 */
	public static String getNextItemNumber(TDataBox box, String property, int digits, boolean pad) {
		return getNextItemNumber(box, property, digits, pad, null);
	}

	public static String getNextItemNumber(TDataBox box, String property, int digits, boolean pad, Element skip) {
		long max = 0;
		for (Iterator it = box.getAllElements().iterator(); it.hasNext();) {
			Element element = (Element) it.next();
			if (element == skip || element.getUserObject() == null) {
				continue;
			}
			Object value = ReflectUtil.getObjectBeanValue(element.getUserObject(), property);
			if (value != null && isInteger(value.toString().trim(), false)) {
				max = Math.max(max, Long.parseLong(value.toString().trim()));
			}
		}
		String next = String.valueOf(max + 1);
		while (pad && next.length() < digits) {
			next = "0" + next;
		}
		return next;
	}

	/**
	 * Keeps the price fields of an order item in step: from quantity, unit price, discount % and
	 * tax % it fills the discount total, net unit price, extended price, tax total, grand total
	 * and (if given) the unit price with tax.
	 */
	public static void setupPriceInteraction(final JTextComponent qty, final JTextComponent price, final JTextComponent discount,
			final JTextComponent discountTotal, final JTextComponent netPrice, final JTextComponent extPrice, final JTextComponent taxRate,
			final JTextComponent taxTotal, final JTextComponent grandTotal) {
		setupPriceInteraction(qty, price, discount, discountTotal, netPrice, extPrice, taxRate, taxTotal, grandTotal, null);
	}

	public static void setupPriceInteraction(final JTextComponent qty, final JTextComponent price, final JTextComponent discount,
			final JTextComponent discountTotal, final JTextComponent netPrice, final JTextComponent extPrice, final JTextComponent taxRate,
			final JTextComponent taxTotal, final JTextComponent grandTotal, final JTextComponent priceWithTax) {
		DocumentListener listener = new DocumentListener() {
			private boolean updating = false;

			public void insertUpdate(DocumentEvent e) {
				update();
			}

			public void removeUpdate(DocumentEvent e) {
				update();
			}

			public void changedUpdate(DocumentEvent e) {
				update();
			}

			private void update() {
				if (updating) {
					return;
				}
				final BigDecimal q = parseNumber(qty.getText());
				final BigDecimal p = parseNumber(price.getText());
				final BigDecimal d = parseNumber(discount.getText());
				final BigDecimal t = parseNumber(taxRate.getText());
				if (q == null || p == null || d == null || t == null) {
					return;
				}
				// the fields are set later: a document may not be changed inside its own listener
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						updating = true;
						try {
							int decimals = CompanySettingsUtil.getDecimalLength();
							BigDecimal sub = q.multiply(p).setScale(2, BigDecimal.ROUND_HALF_UP);
							BigDecimal discountAmount = sub.multiply(d.movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
							BigDecimal ext = sub.subtract(discountAmount);
							BigDecimal tax = ext.multiply(t.movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
							BigDecimal net = p.multiply(BigDecimal.ONE.subtract(d.movePointLeft(2))).setScale(decimals, BigDecimal.ROUND_HALF_UP);
							discountTotal.setText(getNumberStringWithTwoDigits(discountAmount));
							netPrice.setText(getNumberString(net, decimals));
							extPrice.setText(getNumberStringWithTwoDigits(ext));
							taxTotal.setText(getNumberStringWithTwoDigits(tax));
							grandTotal.setText(getNumberStringWithTwoDigits(ext.add(tax)));
							if (priceWithTax != null) {
								priceWithTax.setText(getNumberString(net.multiply(BigDecimal.ONE.add(t.movePointLeft(2))), decimals));
							}
						} finally {
							updating = false;
						}
					}
				});
			}
		};
		qty.getDocument().addDocumentListener(listener);
		price.getDocument().addDocumentListener(listener);
		discount.getDocument().addDocumentListener(listener);
		taxRate.getDocument().addDocumentListener(listener);
	}

	// ---------------------------------------------------------------- dates

	private static String formatDate(Date date, DateFormat format) {
		if (date == null) {
			return "";
		}
		format.setTimeZone(TimeZone.getDefault());
		return format.format(date);
	}

	/**
	 * The date in the user's language, e.g. "Mar 5, 2024"; null gives "".
	 */
	public static String getDateLocalString(Date date) {
		return formatDate(date, DateFormat.getDateInstance(DateFormat.MEDIUM, ClientContext.getLocale()));
	}

	/**
	 * The date in the format of the operating system's language (used on checks).
	 */
	public static String getDateLocalSystemString(Date date) {
		return formatDate(date, DateFormat.getDateInstance(DateFormat.MEDIUM));
	}

	public static String getTimeLocalString(Date date) {
		return getTimeLocalString(date, CompanySettingsUtil.isShowTimeZone(null));
	}

	/**
	 * Date and time, with the company time zone appended when asked.
	 */
	public static String getTimeLocalString(Date date, boolean showTimeZone) {
		String text = formatDate(date, DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, ClientContext.getLocale()));
		if (showTimeZone && date != null) {
			text += " " + TimeZone.getDefault().getDisplayName(TimeZone.getDefault().inDaylightTime(date), TimeZone.SHORT, ClientContext.getLocale());
		}
		return text;
	}

	public static String getTimeOnlyLocalString(Date date) {
		return formatDate(date, DateFormat.getTimeInstance(DateFormat.SHORT, ClientContext.getLocale()));
	}

	public static String getMonthDateHourMinuteString(Date date) {
		return formatDate(date, new SimpleDateFormat("MM-dd HH:mm"));
	}

	/**
	 * The current time of the server clock as date and time text.
	 */
	public static String getCurrentLocalTime() {
		return getTimeLocalString(BB2TimeFactory.getBB2Time(), false);
	}

	public static String getChineseFormatDateString(Date date) {
		return formatDate(date, new SimpleDateFormat("yyyy\u5e74M\u6708d\u65e5"));
	}

	public static String getChineseFormatDateStringWithoutDay(Date date) {
		return formatDate(date, new SimpleDateFormat("yyyy\u5e74M\u6708"));
	}

	public static String getYearMonthLocalString(Date date) {
		return formatDate(date, getYearMonthFormat());
	}

	private static SimpleDateFormat getYearMonthFormat() {
		if (ClientConst.CHINESE.equals(ClientContext.getLocale())) {
			return new SimpleDateFormat("yyyy\u5e74M\u6708");
		}
		return new SimpleDateFormat("MMMM yyyy", ClientContext.getLocale());
	}

	/**
	 * Reads a month-year code such as "JAN24" (the form of the GL months) as the first day of
	 * that month; null when it is no such code.
	 */
	private static Date parseMonthYear(String code) {
		if (code == null || code.trim().length() != 5) {
			return null;
		}
		String text = code.trim();
		text = text.substring(0, 1).toUpperCase() + text.substring(1, 3).toLowerCase() + text.substring(3);
		try {
			SimpleDateFormat format = new SimpleDateFormat("MMMyy", Locale.ENGLISH);
			format.setLenient(false);
			return format.parse(text);
		} catch (ParseException ex) {
			return null;
		}
	}

	/**
	 * "JAN24" as "January 2024" in the user's language; other texts are returned as they are.
	 */
	public static String getYearMonthString(String monthYear) {
		Date date = parseMonthYear(monthYear);
		return date == null ? getStringWithoutNull(monthYear) : getYearMonthLocalString(date);
	}

	public static String getMonthYearLocaleString(String monthYear) {
		return getYearMonthString(monthYear);
	}

	/**
	 * "JAN" (or "January") as the month name in the user's language.
	 */
	public static String getMonthString(String monthName) {
		if (monthName == null) {
			return "";
		}
		String[] english = new DateFormatSymbols(Locale.ENGLISH).getMonths();
		String[] local = new DateFormatSymbols(ClientContext.getLocale()).getMonths();
		for (int i = 0; i < 12; i++) {
			if (monthName.trim().length() >= 3 && english[i].toUpperCase().startsWith(monthName.trim().toUpperCase().substring(0, 3))) {
				return local[i];
			}
		}
		return monthName;
	}

	/**
	 * The week days, Sunday first, in the user's language.
	 */
	public static String[] getWeekDayString() {
		String[] days = new DateFormatSymbols(ClientContext.getLocale()).getWeekdays();
		return Arrays.copyOfRange(days, Calendar.SUNDAY, Calendar.SATURDAY + 1);
	}

	/**
	 * Reads a date typed in the user's language or as yyyy-MM-dd; null when it is no date.
	 */
	public static Date parseDateByLocalString(Component parent, String text) {
		if (stringIsEmpty(text)) {
			return null;
		}
		DateFormat[] formats = { DateFormat.getDateInstance(DateFormat.MEDIUM, ClientContext.getLocale()),
				DateFormat.getDateInstance(DateFormat.SHORT, ClientContext.getLocale()), new SimpleDateFormat("yyyy-MM-dd") };
		for (DateFormat format : formats) {
			try {
				format.setLenient(false);
				return format.parse(text.trim());
			} catch (ParseException ex) {
				// try the next format
			}
		}
		return null;
	}

	/**
	 * "(GMT+08:00) Asia/Shanghai", or with the zone's display name when longName is set.
	 */
	public static String getTimeZoneString(TimeZone zone, boolean longName) {
		int offset = zone.getRawOffset() / 60000;
		String gmt = String.format("(GMT%s%02d:%02d)", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60);
		return gmt + " " + (longName ? zone.getDisplayName(ClientContext.getLocale()) : zone.getID());
	}

	/**
	 * The time zone of the company settings; the default zone when they cannot be read.
	 */
	public static TimeZone getCompanyTimeZone() {
		try {
			CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
			if (vo != null && !isNullObject(vo.getTimeZone())) {
				return TimeZone.getTimeZone(vo.getTimeZone());
			}
		} catch (ServerActionException ex) {
			showException(ex);
		}
		return TimeZone.getDefault();
	}

	private static Calendar getCalendar(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar;
	}

	/**
	 * Midnight at the start of the day.
	 */
	public static Date getRoundDate(Date date) {
		if (date == null) {
			return null;
		}
		Calendar calendar = getCalendar(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	/**
	 * The last millisecond of the day, the upper end of a date search.
	 */
	public static Date getDateNearNextDay(Date date) {
		if (date == null) {
			return null;
		}
		Calendar calendar = getCalendar(getRoundDate(date));
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		calendar.add(Calendar.MILLISECOND, -1);
		return calendar.getTime();
	}

	/**
	 * The first day of the current month (server clock).
	 */
	public static Date getMonthFirstDay() {
		Calendar calendar = getCalendar(getRoundDate(BB2TimeFactory.getBB2Time()));
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		return calendar.getTime();
	}

	/**
	 * The first day of the month six months back.
	 */
	public static Date getSixBeforeMonthFirstDay() {
		Calendar calendar = getCalendar(getMonthFirstDay());
		calendar.add(Calendar.MONTH, -6);
		return calendar.getTime();
	}

	/**
	 * The last day of the date's month.
	 */
	public static Date getMonthEndDay(Date date) {
		Calendar calendar = getCalendar(getRoundDate(date));
		calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		return calendar.getTime();
	}

	/**
	 * The month-year code ("JAN24") of the current month.
	 */
	public static String getCurrentMonthYear() {
		return new SimpleDateFormat("MMMyy", Locale.ENGLISH).format(BB2TimeFactory.getBB2Time()).toUpperCase();
	}

	/**
	 * The first GL month still open; the current month when none is.
	 */
	public static String getFirstOpenMonth() {
		try {
			GlMonthVO month = AccountingServerActionManager.getInstance().getFirstOpenMonth();
			if (month != null) {
				return month.getMonthYear();
			}
		} catch (ServerActionException ex) {
			showException(ex);
		}
		return getCurrentMonthYear();
	}

	/**
	 * The first GL month of the current fiscal year; the current month when it is unknown.
	 */
	public static String getFYFirstMonthYear() {
		try {
			GlMonthVO first = null;
			Collection<GlMonthVO> months = AccountingServerActionManager.getInstance().findCurrentAllGlMonth(0, Integer.MAX_VALUE);
			for (GlMonthVO month : months) {
				if (first == null || month.getStartMonth().before(first.getStartMonth())) {
					first = month;
				}
			}
			if (first != null) {
				return first.getMonthYear();
			}
		} catch (ServerActionException ex) {
			showException(ex);
		}
		return getCurrentMonthYear();
	}

	// ---------------------------------------------------------------- documents by number

	/** Kinds of documents that an order number can name. */
	private static final String[][] DOCUMENT_PREFIXES = { { "soPrefix", "SO" }, { "poPrefix", "PO" }, { "woPrefix", "WO" },
			{ "quotePrefix", "QUOTE" }, { "rmaPrefix", "RMA" }, { "rtvPrefix", "RTV" }, { "shipperPrefix", "SHIPPER" },
			{ "rtvShipperPrefix", "RTVSHIPPER" }, { "receiverPrefix", "RECEIVER" }, { "arPrefix", "AR" }, { "apPrefix", "AP" },
			{ "cmPrefix", "CM" }, { "dmPrefix", "DM" }, { "glPrefix", "GL" }, { "engineeringChangePrefix", "ECN" } };

	/**
	 * The kind of document the number names, found by the longest matching document prefix of the
	 * company settings; "S", "W" and "P" numbers count as sales, work and purchase orders.
	 */
	private static String getDocumentKind(String number) {
		String upper = number.trim().toUpperCase();
		String kind = null;
		int length = 0;
		try {
			CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
			for (String[] entry : DOCUMENT_PREFIXES) {
				Object prefix = ReflectUtil.ispropertyNameExist(vo, entry[0]) ? ReflectUtil.getObjectBeanValue(vo, entry[0]) : null;
				if (prefix != null && prefix.toString().length() > length && upper.startsWith(prefix.toString().toUpperCase())) {
					kind = entry[1];
					length = prefix.toString().length();
				}
			}
		} catch (ServerActionException ex) {
			logger.warn("Cannot read the document prefixes", ex);
		}
		if (kind == null) {
			if (upper.startsWith("RMA")) {
				kind = "RMA";
			} else if (upper.startsWith("RTV")) {
				kind = "RTV";
			} else if (upper.startsWith("S")) {
				kind = "SO";
			} else if (upper.startsWith("W")) {
				kind = "WO";
			} else if (upper.startsWith("P") || upper.startsWith("MP")) {
				kind = "PO";
			}
		}
		return kind;
	}

	/**
	 * Opens the document an order number (or "number.item") names.
	 */
	public static void rendererForOrders(Component parent, String orderNumber) {
		if (stringIsEmpty(orderNumber)) {
			return;
		}
		String number = StringUtil.removeVOID(getOrderNumberFromOrderAndItemNumber(orderNumber));
		String kind = getDocumentKind(number);
		if ("SO".equals(kind)) {
			SalesOrderActionManager.showSalesOrder(parent, number);
		} else if ("PO".equals(kind)) {
			PurchaseOrderActionManager.showPurchaseOrder(parent, number);
		} else if ("WO".equals(kind)) {
			WorkOrderActionManager.showWorkOrder(parent, number);
		} else if ("QUOTE".equals(kind)) {
			QuoteActionManager.showQuoteUI(parent, number);
		} else if ("RMA".equals(kind)) {
			RmaActionManager.showRma(parent, number);
		} else if ("RTV".equals(kind)) {
			RTVActionManager.showRtv(parent, number);
		} else if ("SHIPPER".equals(kind)) {
			ShipperActionManager.showShipper(parent, number);
		} else if ("RTVSHIPPER".equals(kind)) {
			RTVShipperActionManager.showRtvShipper(parent, number);
		} else if ("AR".equals(kind)) {
			ARInvoiceActionManager.showARInvoice(parent, number);
		} else if ("AP".equals(kind)) {
			APActionManager.showAPayble(parent, number, false);
		} else if ("CM".equals(kind)) {
			CMActionManager.showCMDetail(parent, number);
		} else if ("DM".equals(kind)) {
			DMActionManager.showDM(parent, number);
		} else if ("GL".equals(kind)) {
			GLActionManager.showGLDetailUI(parent, number);
		} else if ("ECN".equals(kind)) {
			EcnActionManager.showEngineeringChange(parent, number);
		} else {
			CommonUI.showMessage(parent, GeneralUtil.getString("ClientUtil.UnknownDocument", number));
		}
	}

	/**
	 * Whether the order the reference points to still exists.
	 */
	public static boolean isRefDocLinkedToExistOrder(RefdocVO vo) throws ServerActionException {
		String number = vo.getTorderNumber();
		if (stringIsEmpty(number)) {
			return false;
		}
		String kind = getDocumentKind(number);
		if ("SO".equals(kind)) {
			return SalesServerActionManager.getInstance().isSalesOrderExist(number);
		} else if ("PO".equals(kind)) {
			return PurchasingServerActionManager.getInstance().isPurchaseOrderExistent(number);
		} else if ("WO".equals(kind)) {
			return WorkOrderServerActionManager.getInstance().isWorkOrderExist(number);
		} else if ("QUOTE".equals(kind)) {
			return SalesServerActionManager.getInstance().isQuoteExist(number);
		} else if ("RTV".equals(kind)) {
			return PurchasingServerActionManager.getInstance().isReturnToVendorExistent(number);
		} else if ("SHIPPER".equals(kind)) {
			return WarehouseServerActionManager.getInstance().isShipperExist(number);
		} else if ("RECEIVER".equals(kind)) {
			return WarehouseServerActionManager.getInstance().isReceiverExist(number);
		} else if ("AR".equals(kind)) {
			return AccountingServerActionManager.getInstance().isInvoiceExist(number);
		} else if ("AP".equals(kind)) {
			return AccountingServerActionManager.getInstance().isAPExist(number);
		}
		return true;
	}

	/**
	 * Whether the user is linked to an employee.
	 */
	public static boolean isEmployee() {
		BizboxUserVO self = UserActionManager.getUserBySelf();
		return self != null && self.getType() == 0 && !isNullObject(self.getRefId());
	}

	/**
	 * Copies every property that the target can take from the source; returns the target.
	 */
	public static Object copyVO(Object source, Object target) {
		for (Method getter : source.getClass().getMethods()) {
			String name = getter.getName();
			if (getter.getParameterTypes().length != 0 || getter.getDeclaringClass() == Object.class
					|| !(name.startsWith("get") && name.length() > 3 || name.startsWith("is") && name.length() > 2)) {
				continue;
			}
			String setterName = "set" + name.substring(name.startsWith("get") ? 3 : 2);
			try {
				Method setter = target.getClass().getMethod(setterName, getter.getReturnType());
				setter.invoke(target, getter.invoke(source));
			} catch (NoSuchMethodException ex) {
				// the target has no such property
			} catch (Exception ex) {
				throw new IllegalArgumentException("Cannot copy " + name, ex);
			}
		}
		return target;
	}

	// ---------------------------------------------------------------- printing

	/**
	 * The window's print as PDF bytes, for e-mail attachments.
	 */
	public static byte[] getPdfAttachment(ClientUI ui) {
		return getPdfAttachment(ui, true);
	}

	/**
	 * Runs the window's generator into memory. With checkSetting the print setting pane's input is
	 * checked first; null when the window cannot print, the input is refused or the generation
	 * fails (the failure is shown).
	 */
	public static byte[] getPdfAttachment(ClientUI ui, boolean checkSetting) {
		if (!(ui instanceof PrintableDetailUI)) {
			return null;
		}
		PrintableDetailUI detailUI = (PrintableDetailUI) ui;
		try {
			if (checkSetting && detailUI.getConcretSettingPane() != null && !detailUI.getConcretSettingPane().checkInputAndGetData()) {
				return null;
			}
			TemplateGenerator generator = detailUI.getConcretGenerator();
			if (generator == null) {
				return null;
			}
			generator.generate(ui, true);
			return generator.getBytePdf();
		} catch (Exception ex) {
			logger.error("Cannot make the PDF attachment", ex);
			showException(ui instanceof Component ? (Component) ui : null, ex);
			return null;
		}
	}

	// ---------------------------------------------------------------- images

	private static URL getImageURL(String name) {
		return ClientUtil.class.getResource(getIconPath(name));
	}

	/**
	 * Resource path of an image of the client.
	 */
	public static String getIconPath(String name) {
		return name.startsWith("/") ? name : IMAGE_PATH + name;
	}

	/**
	 * The image; a blank placeholder when it is not shipped.
	 */
	public static ImageIcon getImageIcon(String name) {
		URL url = getImageURL(name);
		return url == null ? EMPTY_ICON : new ImageIcon(url);
	}

	public static Icon getIcon(String name) {
		return getImageIcon(name);
	}

	public static Image getImage(String name) {
		return getImageIcon(name).getImage();
	}

	public static boolean isPic(String extension) {
		if (extension == null) {
			return false;
		}
		String ext = extension.toLowerCase();
		if (ext.startsWith(".")) {
			ext = ext.substring(1);
		}
		return Arrays.asList("jpg", "jpeg", "gif", "png", "bmp").contains(ext);
	}

	/**
	 * The image scaled to fit width x height, keeping its proportions, centred on the background
	 * (transparent when null).
	 */
	public static ImageIcon getThumbnail(Image image, int width, int height, Color background) {
		ImageIcon icon = new ImageIcon(image);
		int w = Math.max(icon.getIconWidth(), 1);
		int h = Math.max(icon.getIconHeight(), 1);
		double scale = Math.min(1.0, Math.min((double) width / w, (double) height / h));
		int scaledWidth = Math.max((int) (w * scale), 1);
		int scaledHeight = Math.max((int) (h * scale), 1);
		BufferedImage thumbnail = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		java.awt.Graphics2D g = thumbnail.createGraphics();
		if (background != null) {
			g.setColor(background);
			g.fillRect(0, 0, width, height);
		}
		g.setRenderingHint(java.awt.RenderingHints.KEY_INTERPOLATION, java.awt.RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(icon.getImage(), (width - scaledWidth) / 2, (height - scaledHeight) / 2, scaledWidth, scaledHeight, null);
		g.dispose();
		return new ImageIcon(thumbnail);
	}

	public static void saveImageToFile(ImageIcon icon, File file, String format) throws IOException {
		BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
		java.awt.Graphics2D g = image.createGraphics();
		g.drawImage(icon.getImage(), 0, 0, null);
		g.dispose();
		ImageIO.write(image, format, file);
	}

	// ---------------------------------------------------------------- files and system

	/**
	 * The extension without the dot, "" when there is none.
	 */
	public static String getFileExtension(File file) {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1);
	}

	/**
	 * The file name without its extension.
	 */
	public static String getFileName(File file) {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		return dot <= 0 ? name : name.substring(0, dot);
	}

	public static void copyFile(File from, File to) throws IOException {
		java.nio.file.Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * Writes the bytes into the temporary folder as name + extension and opens the file with its
	 * program.
	 */
	public static void createAndOpenFile(Component parent, String name, String extension, byte[] content) {
		try {
			if (!extension.startsWith(".")) {
				extension = "." + extension;
			}
			File file = new File(ClientConst.getTempDir(), name.replaceAll("[\\\\/:*?\"<>|]", "_") + extension);
			OutputStream out = new FileOutputStream(file);
			try {
				out.write(content);
			} finally {
				out.close();
			}
			Desktop.getDesktop().open(file);
		} catch (Exception ex) {
			showException(parent, ex);
		}
	}

	public static void openFileInPDFViewer(String name, byte[] content) {
		createAndOpenFile(null, name, ".pdf", content);
	}

	public static void viewImage(String name, byte[] content) {
		int dot = name.lastIndexOf('.');
		createAndOpenFile(null, dot < 0 ? name : name.substring(0, dot), dot < 0 ? ".png" : name.substring(dot), content);
	}

	/**
	 * Downloads the address into the temporary folder under the given name and opens it; a part
	 * document's address names its extension (ext=, gui/doc/DocumentUtil), which the name lacks. The
	 * user's password goes in the request header pd, not in the address.
	 */
	public static void downloadFile(Component parent, String urlString, String fileName) throws IOException {
		URLConnection connection = new URL(urlString).openConnection();
		connection.setRequestProperty("pd", URLEncoder.encode(ClientContext.getPassword(), "UTF-8"));
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			in.transferTo(out);
		} finally {
			in.close();
		}
		java.util.regex.Matcher ext = java.util.regex.Pattern.compile("[?&]ext=([^&]+)").matcher(urlString);
		if (ext.find()) {
			fileName += "." + java.net.URLDecoder.decode(ext.group(1), "UTF-8");
		}
		int dot = fileName.lastIndexOf('.');
		createAndOpenFile(parent, dot < 0 ? fileName : fileName.substring(0, dot), dot < 0 ? "" : fileName.substring(dot), out.toByteArray());
	}

	public static void openHttpUrl(Component parent, String url) {
		try {
			Desktop.getDesktop().browse(new URI(url.contains("://") ? url : "http://" + url));
		} catch (Exception ex) {
			showException(parent, ex);
		}
	}

	public static void sendMail(String address) {
		try {
			Desktop.getDesktop().mail(new URI("mailto", address, null));
		} catch (Exception ex) {
			showException(ex);
		}
	}

	/**
	 * The first IPv4 address of this machine that is not the loopback one.
	 */
	public static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> it = NetworkInterface.getNetworkInterfaces(); it.hasMoreElements();) {
				NetworkInterface nif = it.nextElement();
				if (nif.isLoopback() || !nif.isUp()) {
					continue;
				}
				for (Enumeration<InetAddress> addresses = nif.getInetAddresses(); addresses.hasMoreElements();) {
					InetAddress address = addresses.nextElement();
					if (address instanceof java.net.Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
			return InetAddress.getLocalHost().getHostAddress();
		} catch (IOException ex) {
			logger.warn("Cannot read the local address", ex);
			return "";
		}
	}

	/**
	 * The MAC address of the interface with the local IP address, as "00-1A-2B-3C-4D-5E".
	 */
	public static String getHardwareAddress() {
		try {
			for (Enumeration<NetworkInterface> it = NetworkInterface.getNetworkInterfaces(); it.hasMoreElements();) {
				NetworkInterface nif = it.nextElement();
				byte[] mac = nif.getHardwareAddress();
				if (nif.isLoopback() || mac == null || mac.length == 0) {
					continue;
				}
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < mac.length; i++) {
					sb.append(String.format("%02X%s", mac[i], i < mac.length - 1 ? "-" : ""));
				}
				return sb.toString();
			}
		} catch (IOException ex) {
			logger.warn("Cannot read the hardware address", ex);
		}
		return "";
	}

	/**
	 * The languages the client offers.
	 */
	public static Locale[] getSupportLocale() {
		return new Locale[] { ClientConst.ENGLISH, ClientConst.CHINESE, ClientConst.SPANISH };
	}

	public static String getBB2ProductFullName() {
		return GeneralUtil.getString("ClientUtil.ProductFullName");
	}

	public static String getBB2ProductShortName() {
		return GeneralUtil.getString("ClientUtil.ProductShortName");
	}

	// ---------------------------------------------------------------- diagram data

	/**
	 * The elements of the box as jar data (the DataBoxJarWriter format).
	 */
	public static byte[] getDataBoxJarData(TDataBox box) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new DataBoxJarWriter(bytes).write(box);
		return bytes.toByteArray();
	}

	/**
	 * Replaces the elements of the box with the ones of the jar data (of getDataBoxJarData).
	 */
	public static void setDataBoxByJarData(TDataBox box, byte[] data) throws IOException {
		box.clear();
		if (data == null || data.length == 0) {
			return;
		}
		File file = File.createTempFile("databox", ".jar", new File(ClientConst.getTempDir()));
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
			} finally {
				out.close();
			}
			JarURLConnection connection = (JarURLConnection) new URL("jar:" + file.toURI().toURL() + "!/").openConnection();
			connection.setUseCaches(false);
			new DataBoxJarReader(connection).read(box);
			connection.getJarFile().close();
		} finally {
			file.delete();
		}
	}

	// ---------------------------------------------------------------- client settings files

	private static Properties loadPropertiesFile(File file) {
		Properties p = new Properties();
		if (file.exists()) {
			try {
				InputStream in = new FileInputStream(file);
				try {
					p.load(in);
				} finally {
					in.close();
				}
			} catch (IOException ex) {
				logger.warn("Cannot read " + file, ex);
			}
		}
		return p;
	}

	private static void savePropertiesFile(Properties p, File file) {
		try {
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			try {
				p.store(out, null);
			} finally {
				out.close();
			}
		} catch (IOException ex) {
			showException(ex);
		}
	}

	private static File getUserFile(String name) {
		return new File(ClientConst.getUserHomeDir(), name);
	}

	/**
	 * The client's own settings (Client.properties in the user's folder); empty when none are
	 * saved yet.
	 */
	public static Properties loadClientProperties() {
		return loadPropertiesFile(new File(ClientConst.getClientPropertyFile()));
	}

	public static void saveClientProperties(Properties p) {
		savePropertiesFile(p, new File(ClientConst.getClientPropertyFile()));
	}

	public static String getClientProperty(String key) {
		return loadClientProperties().getProperty(key);
	}

	public static String readClientProperty(String key) {
		return getClientProperty(key);
	}

	public static String loadClientProperty(String key) {
		return getClientProperty(key);
	}

	public static void saveClientProperty(String key, String value) {
		Properties p = loadClientProperties();
		if (value == null) {
			p.remove(key);
		} else {
			p.setProperty(key, value);
		}
		saveClientProperties(p);
	}

	/**
	 * The modules the user shows in "My" tree.
	 */
	public static Properties loadMyBB2Properties() {
		return loadPropertiesFile(getUserFile(MY_BB2_FILE));
	}

	public static void saveMyBB2Properties(Properties p) {
		savePropertiesFile(p, getUserFile(MY_BB2_FILE));
	}

	public static Properties loadMyFreeBB2Properties() {
		return loadPropertiesFile(getUserFile(MY_FREE_BB2_FILE));
	}

	public static void saveMyFreeBB2Properties(Properties p) {
		savePropertiesFile(p, getUserFile(MY_FREE_BB2_FILE));
	}

	/**
	 * The column settings of a list window, by the window's class name.
	 */
	public static Properties loadListUIBB2Properties(String listUI) {
		return loadPropertiesFile(getUserFile(LIST_UI_DIR + File.separator + listUI + ".properties"));
	}

	public static void saveListUIProperties(Properties p, String listUI) {
		savePropertiesFile(p, getUserFile(LIST_UI_DIR + File.separator + listUI + ".properties"));
	}

	/**
	 * Fills the components of the map with the values saved under the name: texts, selections,
	 * check states and spinner values.
	 */
	public static void loadProperties(String name, Map<String, ? extends JComponent> components) {
		Properties p = loadPropertiesFile(getUserFile(name + ".properties"));
		for (Map.Entry<String, ? extends JComponent> entry : components.entrySet()) {
			String value = p.getProperty(entry.getKey());
			JComponent c = entry.getValue();
			if (value == null || c == null) {
				continue;
			}
			if (c instanceof JTextComponent) {
				((JTextComponent) c).setText(value);
			} else if (c instanceof AbstractButton) {
				((AbstractButton) c).setSelected(Boolean.valueOf(value).booleanValue());
			} else if (c instanceof JComboBox) {
				JComboBox box = (JComboBox) c;
				for (int i = 0; i < box.getItemCount(); i++) {
					if (value.equals(String.valueOf(box.getItemAt(i)))) {
						box.setSelectedIndex(i);
						break;
					}
				}
			} else if (c instanceof JSpinner && isInteger(value, true)) {
				((JSpinner) c).setValue(Integer.valueOf(value));
			}
		}
	}

	public static void saveProperties(String name, Map<String, ? extends JComponent> components) {
		Properties p = new Properties();
		for (Map.Entry<String, ? extends JComponent> entry : components.entrySet()) {
			JComponent c = entry.getValue();
			String value = null;
			if (c instanceof JTextComponent) {
				value = ((JTextComponent) c).getText();
			} else if (c instanceof AbstractButton) {
				value = String.valueOf(((AbstractButton) c).isSelected());
			} else if (c instanceof JComboBox) {
				value = String.valueOf(((JComboBox) c).getSelectedItem());
			} else if (c instanceof JSpinner) {
				value = String.valueOf(((JSpinner) c).getValue());
			}
			if (value != null) {
				p.setProperty(entry.getKey(), value);
			}
		}
		savePropertiesFile(p, getUserFile(name + ".properties"));
	}

	// ---------------------------------------------------------------- look and feel

	/**
	 * Sets the look and feel with the fonts of FontStyle.
	 */
	public static void setupLookAndFeel() {
		try {
			Font font = FontStyle.getInstance().getCurrentFont();
			FontSet fontSet = FontSets.createDefaultFontSet(new FontUIResource(font), new FontUIResource(font.deriveFont(Font.BOLD)));
			FontPolicy policy = FontPolicies.createFixedPolicy(fontSet);
			PlasticLookAndFeel.setFontPolicy(policy);
			UIManager.setLookAndFeel(new PlasticXPLookAndFeel());
			UIManager.getDefaults().setDefaultLocale(ClientContext.getLocale());
		} catch (Exception ex) {
			logger.error("Cannot set the look and feel", ex);
		}
	}

	public static LnFInfo[] getAllLookAndFeels() {
		List<LnFInfo> result = new ArrayList<LnFInfo>();
		result.add(new LnFInfo("Plastic XP", PlasticXPLookAndFeel.class.getName()));
		result.add(new LnFInfo("Plastic 3D", com.jgoodies.looks.plastic.Plastic3DLookAndFeel.class.getName()));
		result.add(new LnFInfo("Plastic", PlasticLookAndFeel.class.getName()));
		for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
			result.add(new LnFInfo(info.getName(), info.getClassName()));
		}
		return result.toArray(new LnFInfo[result.size()]);
	}

	public static String[] getAllFontNames() {
		return GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames(ClientContext.getLocale());
	}

	/**
	 * Gives every component under c the look and feel's font for the locale.
	 */
	public static void updateComponentTreeFont(Component c, Locale locale) {
		if (c instanceof JComponent) {
			String name = c.getClass().getSimpleName();
			Font font = UIManager.getFont((name.startsWith("J") ? name.substring(1) : name) + ".font", locale);
			if (font != null) {
				c.setFont(font);
			}
		}
		Component[] children = c instanceof javax.swing.JMenu ? ((javax.swing.JMenu) c).getMenuComponents()
				: c instanceof Container ? ((Container) c).getComponents() : new Component[0];
		for (Component child : children) {
			updateComponentTreeFont(child, locale);
		}
	}
}
