/*
 * Toolbar for an AbstractListUI, laid out right-aligned as a quick-search area, a pane for extra
 * relation components, and the add, edit, delete, refresh and print buttons. The constructor
 * stores the list UI before init because init reads its popup menu items. initUI then wires the
 * buttons to the UI's action manager and hides the ones it disallows. The free edition searches
 * with a plain text field, other editions with a history combo box plus a popup button. Enter in
 * either field, or a click on the search button, goes through doSearch to the list UI's
 * onSearchButtonClicked.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.security.user.UserActionManager;
import com.obriren.bb2.gui.swing.JPopupButtonExt;
import com.obriren.bb2.gui.swing.PopupButtonMenuItem;
import com.obriren.bb2.gui.swing.homepage.SearchTextComboBox;

import free.FreeIconStore;
import free.FreeSearchTextField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class ListOperationPane extends JPanel {

	/**
	 * Field initializers run before the constructor body, so every button below has its icon by
	 * the time init runs. Detail, delete and close take the IconStore icon in both editions.
	 */
	Icon addIcon = VersionManager.isFreeVersion() ? FreeIconStore.ADD_ICON : IconStore.ADD_ICON;
	Icon editIcon = VersionManager.isFreeVersion() ? FreeIconStore.UPDATE_ICON : IconStore.UPDATE_ICON;
	Icon detailIcon = VersionManager.isFreeVersion() ?  IconStore.DETAIL_ICON : IconStore.DETAIL_ICON;
	Icon refreshIcon = VersionManager.isFreeVersion() ? FreeIconStore.REFRESH_ICON : IconStore.REFRESH_ICON;
	Icon deleteIcon = VersionManager.isFreeVersion() ? IconStore.DELETE_ICON : IconStore.DELETE_ICON;
	Icon printIcon = VersionManager.isFreeVersion() ? FreeIconStore.PRINT_ICON : IconStore.PRINT_ICON;
	Icon closeIcon = VersionManager.isFreeVersion() ?  IconStore.EXIT_ICON :  IconStore.EXIT_ICON;
	
	protected JButton addButton = new ListUIOperationButton(addIcon,
			BB2Translator.getString("AddButton.Add"));

	protected JButton editButton = new ListUIOperationButton(editIcon,
			BB2Translator.getString("UpdateButton.Update")) {
		// For users who can update anything, the argument is ignored and the button is enabled
		// only when exactly one table row is selected, so two selected rows keep it disabled even
		// after setEnabled(true). The null check covers calls made before the constructor sets ui.
		// Other users get the argument as passed.
		public void setEnabled(boolean b) {
			if (UserActionManager.canUpdateAnything()) {
				boolean hasSelection = false;
				AbstractListUI ui = getListUI();
				if (ui != null) {
					hasSelection = ui.getTable().getSelectedRowCount() == 1;
				}
				super.setEnabled(hasSelection);
			} else {
				super.setEnabled(b);
			}
		}
	};

	protected JButton detailButton = new ListUIOperationButton(detailIcon);
	protected JButton refreshButton = new ListUIOperationButton(refreshIcon,
			BB2Translator.getString("RefreshButton.Refresh"));

	protected JButton deleteButton = new ListUIOperationButton(deleteIcon,
			BB2Translator.getString("DeleteButton.Delete"));

	protected JButton printButton = new ListUIOperationButton(printIcon,
			BB2Translator.getString("PrintButton.Print"));

	protected JButton helpButton = new ListUIOperationButton(
			IconStore.HELP_ICON);

	protected JButton closeButton = new ListUIOperationButton(closeIcon);

	private String lastSearchText = "";

	/**
	 * In every branch the field ends up equal to the argument, null included.
	 */
	public void setLastSearchText(String lastSearchText) {

		if (this.lastSearchText == null) {
			this.lastSearchText = lastSearchText;
		} else {
			this.lastSearchText = this.lastSearchText.equals(lastSearchText) ? this.lastSearchText
					: lastSearchText;
		}
	}

	private FlowLayout layout = new FlowLayout(FlowLayout.RIGHT, 0, 0);

	protected AbstractListUI ui = null;

	private JPanel searchPane = new JPanel(new BorderLayout());
	private JPopupButtonExt searchButton = new JPopupButtonExt();
	private SearchTextComboBox searchTextCombo = new SearchTextComboBox();

	private JPanel relationPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

	FreeSearchTextField txtFreeSearch = new FreeSearchTextField();

	public ListOperationPane(AbstractListUI ui) {
		this.ui = ui;
		init();
		initUI();
		// Registered after initUI, this listener on the list UI's table is handed the detail, edit
		// and delete buttons.
		this.ui
				.getTable()
				.addTableListener(
						new AbstractListUITableAdapter(this.ui, detailButton,
								editButton, deleteButton));
		searchTextCombo.requestFocus();
	}

	public AbstractListUI getListUI() {
		return this.ui;
	}

	private void initButton() {
	}

	private void init() {
		this.setLayout(layout);
		this.add(Box.createGlue());

		// Initial button text & tool tip message
		detailButton.setToolTipText(BB2Translator
				.getString("ListOperationPane.Detail"));

		addButton
				.setToolTipText(BB2Translator.getString("ListOperationPane.Add"));
		editButton.setToolTipText(BB2Translator
				.getString("ListOperationPane.Edit"));
		deleteButton.setToolTipText(BB2Translator
				.getString("ListOperationPane.Delete"));
		refreshButton.setToolTipText(BB2Translator
				.getString("ListOperationPane.Refresh"));

		printButton.setToolTipText(BB2Translator
				.getString("ListOperationPane.Print"));
		printButton.setMnemonic('P');

		helpButton.setToolTipText(BB2Translator
				.getString("ListOperationPane.Help"));

		closeButton.setToolTipText(BB2Translator
				.getString("ListOperationPane.Close"));

		// Initial quick search text field
		searchTextCombo.setMinimumSize(new Dimension(100, 0));
		// All size hints of the search combo share a width of 100 pixels.
		searchTextCombo.setPreferredSize(new Dimension(100, 0));
		searchTextCombo.setMaximumSize(new Dimension(100, 0));
		searchTextCombo.setSize(new Dimension(100, 0));
		// The free edition shows only the plain text field. The combo box and popup button are
		// still built and wired but are never added to the pane.
		if (VersionManager.isFreeVersion()) {
			searchPane.add(txtFreeSearch, BorderLayout.CENTER);
		} else {
			searchPane.add(searchTextCombo, BorderLayout.CENTER);
			searchPane.add(searchButton, BorderLayout.EAST);
		}

		// Add components into panel
		this.add(searchPane);
		this
				.add(relationPane);
		// Buttons appear left to right in add order, after the search and relation panes.
		this.add(addButton);
		this.add(editButton);
		this.add(deleteButton);
		this.add(refreshButton);
		this.add(printButton);

		// The popup button gets one entry per non-null item, and an item whose text is "-" becomes
		// a separator. Its label is the first real item's text, replaced by any item marked
		// default, with the last such item winning. For example, items "-", "Name" and "Code"
		// (default) give a separator, two entries and the label "Code". With no items it gets the
		// generic search label and no menu.
		PopupButtonMenuItem[] items = ui.getPopupButtonMenuItems();
		boolean isInited = false;
		if (items != null && items.length > 0) {
			for (int i = 0; i < items.length; i++) {
				PopupButtonMenuItem item = items[i];
				if (item != null) {
					if (item.getText().equalsIgnoreCase("-")) {
						searchButton.addSeparator();
					} else {
						searchButton.addItem(item.getText(),
								item.getActionListener());
						if (!isInited) {
							searchButton.getButton().setText(item.getText());
							isInited = true;
						}
						if (item.isDefaultItem()) {
							searchButton.getButton().setText(item.getText());
						}
					}
				}
			}
		} else {
			searchButton.getButton().setText(BB2Translator.getString("ListOperationPane.Search"));
			searchButton.clearAllItems();
		}

		// A new label changes the button's width, so the search pane is laid out again.
		searchButton.getButton().addPropertyChangeListener(
				new PropertyChangeListener() {
					public void propertyChange(PropertyChangeEvent e) {
						if (e.getPropertyName().equalsIgnoreCase("text")) {
							searchPane.revalidate();
						}
					}

				});

		/**
		 * Manage the action event occur on the text field of quick search
		 * function
		 */
		searchTextCombo.getEditor().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doSearch();
			}
		});

		txtFreeSearch.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doSearch();
			}
		});
		txtFreeSearch.putClientProperty("NotSetup", true);
		txtFreeSearch.setBackground(Color.white);
	}

	private void initUI() {
		// Without an action manager the data buttons get no actions and keep their default
		// visibility and state. Only search and close are wired below.
		if (ui.getActionManager() != null) {
			detailButton.addActionListener(ui.getActionManager()
					.getDetailAction());
			refreshButton.addActionListener(ui.getActionManager()
					.getRefreshAction());

			addButton.addActionListener(ui.getActionManager().getAddAction());

			// Under the editButton override this false is ignored for users who can update
			// anything; their button follows the selection instead.
			editButton.setEnabled(false);
			editButton.addActionListener(ui.getActionManager().getEditAction());

			deleteButton.addActionListener(ui.getActionManager()
					.getDeleteAction());
			printButton.addActionListener(ui.getActionManager()
					.getPrintAction());

			deleteButton.setEnabled(false);

			deleteButton.setVisible(ui.getActionManager().isDeletable());

			addButton.setVisible(ui.getActionManager().isAddable());

			editButton.setVisible(ui.getActionManager().isUpdateable());

			refreshButton.setVisible(ui.getActionManager().isRefreshable());

			printButton.setVisible(ui.getActionManager().isPrintable());

			// The single isSeatchable flag both enables the search button and shows or hides the
			// combo box.
			searchButton.getButton().setEnabled(
					ui.getActionManager().isSeatchable());

			searchTextCombo.setVisible(ui.getActionManager().isSeatchable());
		}
		/**
		 * Manage the action event of quick search button exist in the
		 * ListOperationPane
		 */
		searchButton.getButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doSearch();
			}
		});

		/**
		 * Set the action for close button
		 */
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ui.dispose();
			}
		});
	}
	
	protected Icon getIcon(String url){
		return ClientUtil.getIcon(url);
	}

	protected void setSearchButtonText(String text) {
		searchButton.getButton().setText(text);
	}

	public void deleteQuickSearchPane() {
		remove(searchPane);
	}

	/**
	 * The free edition returns the raw text. Otherwise the text is trimmed and upper-cased, stored
	 * as the last search and written back to the combo box, so "  abc " becomes "ABC".
	 */
	protected String getSearchPaneInput() {
		String searchText = "";
		if (VersionManager.isFreeVersion()) {
			searchText = txtFreeSearch.getText();
		} else {
			searchText = searchTextCombo.getText().trim().toUpperCase();
			lastSearchText = searchText;
			searchTextCombo.setText(searchText);
		}
		return searchText;
	}

	protected void setSearchToolTipText(String text) {
		searchTextCombo.setToolTipText(text);
	}

	/**
	 * Outside the free edition the raw text is added to the combo's history first, and then the
	 * normalized input from getSearchPaneInput is searched. So " abc" is remembered as typed but
	 * searched as "ABC". A server failure is shown over this pane.
	 */
	private void doSearch() {
		String searchStr = "";

		if (VersionManager.isFreeVersion()) {
			searchStr = txtFreeSearch.getText();
		} else {
			searchStr = searchTextCombo.getText();
			searchTextCombo.addItem(searchStr);
		}
		try {
			ui.onSearchButtonClicked(getSearchPaneInput());
		} catch (ServerActionException ex) {
			ClientUtil.showException(this, ex);
		}
	}

	public JButton getRefreshButton() {
		return refreshButton;
	}

	/**
	 * Sets the default search input.
	 */
	public void setSearchText(String text) {
		// Both search fields are filled, since either may be the one on screen, and the text is
		// added to the combo's history.
		txtFreeSearch.setText(text);
		searchTextCombo.setText(text);
		searchTextCombo.addItem(text);
		setLastSearchText(text);
	}

	/**
	 * Adds JComponet to relation panel
	 * 
	 */
	public void addRelationButton(JComponent component) {
		WindowUtil.setBackground(component);
		// The component keeps its preferred width but takes the refresh button's height, so
		// relation components line up with the toolbar.
		int width = component.getPreferredSize().width;
		int height = refreshButton.getPreferredSize().height;
		component.setPreferredSize(new Dimension(width, height));
		relationPane.add(component);
	}

	public JButton getAddButton() {
		return addButton;
	}

	public JButton getDeleteButton() {
		return deleteButton;
	}

	public JButton getEditButton() {
		return editButton;
	}
	public JButton getPrintButton() {
		return printButton;
	}
	public JPanel getRelationPane() {
		return relationPane;
	}

	public JPopupButtonExt getSearchButton() {
		return searchButton;
	}

	public JPanel getSearchPane() {
		return searchPane;
	}

	/**
	 * Removes add, edit, print and refresh; delete and the search pane stay.
	 */
	public void removeAllButton() {
		remove(addButton);
		remove(editButton);
		remove(printButton);
		remove(refreshButton);
	}

	/**
	 * Removes add, edit and the whole search pane; delete, refresh and print stay.
	 */
	public void removeAllOperationButton() {
		remove(addButton);
		remove(editButton);
		remove(searchPane);
	}
}
