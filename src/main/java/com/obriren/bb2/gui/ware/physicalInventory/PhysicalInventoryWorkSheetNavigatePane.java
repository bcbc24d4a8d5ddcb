/*
 * Provides a navigation bar for one physical inventory work sheet: a sheet and page lookup with
 * first, prior, next and last buttons, plus an optional part number search. The fields hold the
 * last accepted sheet, page, page count, part number and mode. The paging buttons change
 * pageNumber, and buttonAction copies it into the text fields and clicks btnLookup.
 * btnLookup_Action validates the typed values, asks the server whether the page exists, then calls
 * the abstract setVOByLookUp. The search button calls setVOBySearch. Implementations are expected
 * to load the rows and call setData, which refreshes the state, text fields, buttons, page label
 * and focus.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.NavigateButton;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public abstract class PhysicalInventoryWorkSheetNavigatePane extends JPanel {
	private JLabel lbPage = new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.Page"));
	private JTextField txtWorkSheetNumber = new JTextField(8);
	private JTextField txtPageNumber = new JTextField(5);
	private JTextField txtPartNumber = new JTextField(5);
	private BB2UIButton btnLookup = new BB2UIButton();
	private NavigateButton firstButton = new NavigateButton(0);
	private NavigateButton priorButton = new NavigateButton(3);
	private NavigateButton nextButton = new NavigateButton(2);
	private NavigateButton lastButton = new NavigateButton(1);
	private BB2UIButton btnSearch = new BB2UIButton(BB2Translator.getString("ListOperationPane.Search"), IconStore.SEARCH_ICON);

	/**
	 * These hold the last accepted values and all start at 0. They change through setData, the
	 * setters, a successful lookup, and the paging buttons. pageCounts is set only by setData and
	 * setPageCounts.
	 */
	private int pageNumber = 0;
	private int workSheetNumber = 0;
	private int pageCounts = 0;
	/**
	 * True when the last load was a page lookup and false after a part number search. setData uses
	 * it to decide which field gets focus.
	 */
	private boolean isLookUp = true;
	private String partNumber = "";


	public PhysicalInventoryWorkSheetNavigatePane(boolean showSearchPartNumberPane) {
		init(showSearchPartNumberPane);
	}


	private void init(boolean showSearchPartNumberPane) {
		btnLookup.setToolTipText(WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.2LookUp"));
		btnLookup.setText(WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.2LookUp"));
		btnLookup.setIcon(IconStore.SEARCH_ICON);
		btnLookup.setMnemonic('L');

		// The search pane is always built and wired, but it is added to this panel only when the
		// constructor flag is true.
		setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		JPanel lookUpPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		JPanel searchPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		add(lookUpPane);
		if (showSearchPartNumberPane)
			add(searchPane);
		lookUpPane.add(new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.WorkSheet")));
		lookUpPane.add(txtWorkSheetNumber);
		lookUpPane.add(lbPage);
		lookUpPane.add(firstButton);
		lookUpPane.add(priorButton);
		lookUpPane.add(nextButton);
		lookUpPane.add(lastButton);
		lookUpPane.add(txtPageNumber);
		lookUpPane.add(btnLookup);

		searchPane.add(new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.PartNumber")));
		searchPane.add(txtPartNumber);
		searchPane.add(btnSearch);

		ClientUtil.setupEnterKey(lookUpPane, btnLookup);
		ClientUtil.setupEnterKey(searchPane, btnSearch);
		btnLookup.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnLookup_Action();
			}
		});

		firstButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The field is moved before buttonAction so it can be copied into the page text
				// field, which btnLookup_Action reads.
				if (pageNumber == 1)
					return;
				pageNumber = 1;
				buttonAction();
			}
		});
		priorButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (pageNumber == 1)
					return;
				pageNumber--;
				buttonAction();
			}
		});
		nextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Next and last stop at pageCounts. With both at 0, as before any setData call,
				// they do nothing.
				if (pageNumber == pageCounts)
					return;
				pageNumber++;
				buttonAction();
			}
		});
		lastButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (pageNumber == pageCounts)
					return;
				pageNumber = pageCounts;
				buttonAction();
			}
		});

		btnSearch.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				searchAction();
			}
		});

		ClientUtil.setHighlightComponent(txtWorkSheetNumber);
	}


	/**
	 * The search uses the stored sheet and page fields, not the sheet text field. The part number
	 * is trimmed and isLookUp is set to false before the call.
	 */
	private void searchAction() {
		try {
			isLookUp = false;
			partNumber = txtPartNumber.getText().trim();
			setVOBySearch(workSheetNumber, pageNumber, partNumber, isLookUp);
		} catch (ServerActionException e1) {
			ClientUtil.showException(this, e1);
		}
	}


	/**
	 * Example: with page 1 of 3, first and prior are disabled and next and last are enabled. With
	 * page 3 of 3 this reverses. With page 0 of 0 all four are disabled.
	 */
	private void updateButton() {
		txtWorkSheetNumber.setText(workSheetNumber + "");
		txtPageNumber.setText(pageNumber + "");
		txtPartNumber.setText(partNumber);
		boolean firstButtonEnable = false;
		boolean lastButtonEnable = false;
		if (pageNumber > 1) {
			firstButtonEnable = true;
		}

		if (pageNumber < pageCounts) {
			lastButtonEnable = true;
		}

		firstButton.setEnabled(firstButtonEnable);
		priorButton.setEnabled(firstButtonEnable);
		nextButton.setEnabled(lastButtonEnable);
		lastButton.setEnabled(lastButtonEnable);

	}


	// Refreshes the text fields with the new page and triggers a lookup.
	private void buttonAction() {
		updateButton();
		// doClick runs btnLookup's listener, so paging goes through the same validation and server
		// check as a typed lookup.
		btnLookup.doClick();
	}


	/**
	 * Both fields are parsed before any check; non-numeric or empty text is treated as 0 and so
	 * rejected with a message. A rejected value is put back to the last accepted one.
	 */
	private void btnLookup_Action() {
		int workSheetNumber;
		try {
			// Text such as "12a" or an empty field parses to 0. That fails the check below and
			// shows the message with the raw text.
			workSheetNumber = new Integer(txtWorkSheetNumber.getText()).intValue();
		} catch (NumberFormatException e) {
			workSheetNumber = 0;
		}
		int pageNumber;
		try {
			pageNumber = new Integer(txtPageNumber.getText()).intValue();
		} catch (NumberFormatException e) {
			pageNumber = 0;
		}

		if (workSheetNumber < 1) {
			CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.InvalidWorkSheetNumber") + " " + txtWorkSheetNumber.getText());
			// The field is put back to the last accepted sheet, which is the instance field and
			// not the local variable.
			txtWorkSheetNumber.setText(this.workSheetNumber + "");
			txtWorkSheetNumber.requestFocus();
			return;
		}

		if (pageNumber < 1) {
			CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.InvalidPageNumber") + " " + txtPageNumber.getText());
			txtPageNumber.setText(this.pageNumber + "");
			txtPageNumber.requestFocus();
			return;
		}

		// The stored page count only applies to the loaded sheet; for another sheet the server
		// check below decides whether the page exists.
		if (workSheetNumber == this.workSheetNumber && pageNumber > pageCounts) {
			// Example: with the loaded sheet having 5 pages, entering 7 shows the message with 7
			// and 5 and restores the previous page.
			CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.Page") + pageNumber + WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.shouldnotmorethan") + pageCounts + ".");
			txtPageNumber.setText(this.pageNumber + "");
			txtPageNumber.requestFocus();
			return;
		}

		try {
			// The stored sheet and page are updated only when the server confirms the page exists.
			// A missing page or a server error leaves the previous values in place.
			boolean isExist = WarehouseServerActionManager.getInstance().isPhysicalWorkSheetPageExist(workSheetNumber, pageNumber);
			if (!isExist) {
				CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.WorkSheet") + workSheetNumber + WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.andPage") + pageNumber + WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.doesnotexist"));
				return;
			}
			this.workSheetNumber = workSheetNumber;
			this.pageNumber = pageNumber;
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
			return;
		}
		isLookUp = true;
		try {
			// partNumber is the value stored by the last setData or search, passed along
			// unchanged.
			setVOByLookUp(workSheetNumber, pageNumber, partNumber, isLookUp);
		} catch (ServerActionException e1) {
			ClientUtil.showException(this, e1);
		}
	}


	/**
	 * Called after data is loaded to sync this pane. For example, page 2 of 5 sets the label to
	 * the localized prefix followed by "2/5):". Focus is requested through invokeLater so it runs
	 * after the current event has been handled.
	 */
	public void setData(int workSheetNumber, int pageNumber, int pageCounts, String partNumber, boolean isLookUp) {
		this.workSheetNumber = workSheetNumber;
		this.pageNumber = pageNumber;
		this.pageCounts = pageCounts;
		this.partNumber = partNumber;
		this.isLookUp = isLookUp;
		updateButton();
		lbPage.setText(WareHouseUtil.getString("PhysicalInventoryWorkSheetUI.PageCurrentPage") + pageNumber + "/" + pageCounts + "):");
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (isLookUp) {
					 txtPageNumber.requestFocus();
				} else {
					 txtPartNumber.requestFocus();
				}
			}
		});
	}


	public int getPageCounts() {
		return pageCounts;
	}


	/**
	 * Like the other setters, this changes state only and does not refresh the text fields,
	 * buttons or label; setData does that.
	 */
	public void setPageCounts(int pageCounts) {
		this.pageCounts = pageCounts;
	}


	public int getPageNumber() {
		return pageNumber;
	}


	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}


	public int getWorkSheetNumber() {
		return workSheetNumber;
	}


	public void setWorkSheetNumber(int workSheetNumber) {
		this.workSheetNumber = workSheetNumber;
	}


	public boolean isLookUp() {
		return isLookUp;
	}


	public String getPartNumber() {
		return partNumber;
	}


	/**
	 * Called after validation with the accepted sheet and page. The work sheet view loads the rows
	 * and returns them through setData.
	 */
	public abstract void setVOByLookUp(int workSheetNumber, int pageNumber, String partNumber, boolean isLookUp) throws ServerActionException;


	/**
	 * Called from the search button with the stored sheet and page and the trimmed part number.
	 */
	public abstract void setVOBySearch(int workSheetNumber, int pageNumber, String partNumber, boolean isLookUp) throws ServerActionException;
}
