/*
 * Offers a receiver search filtered by from and to dates, vendor ID, buyer and currency, and
 * returns the matches in a paged APReceiverList. The list subclass reads the current filter values
 * by field position each time it counts matches, fetches a page, builds its header, or saves.
 * Unless VersionManager reports the free version, a Save button is added that asks for
 * confirmation and then sends the same five filters to the server to store the matching set.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class APHomePageSearchReceiverWithoutPayable extends HomePageMultiRowSearchPane{

	public APHomePageSearchReceiverWithoutPayable() {
		super(new String[]{
					AccountingUtil.getString("APHomePageSearchReceiverWithoutPayable.From"),
					AccountingUtil.getString("APHomePageSearchReceiverWithoutPayable.To"),
					AccountingUtil.getString("APHomePageSearchReceiverWithoutPayable.VendorID"),
					AccountingUtil.getString("APHomePageSearchReceiverWithoutPayable.Buyer"),
					AccountingUtil.getString("APHomePageSearchReceiverWithoutPayable.Currency")
							  },
			  new JComponent[]{
					new JDatePicker(ClientUtil.getSixBeforeMonthFirstDay()),
					new JDatePicker(),
					new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
					new JTextField(),
					new CurrencyComboBox()},
					AccountingUtil.getString("APHomePageSearchReceiverWithoutPayable.SearchReceiverWithoutPayable"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		ClientUtil.trimWindowTextFields(this);
		// The count and page queries take the same five filters, so the total count and the rows
		// paged through stay consistent; from and limit select the page window.
		APReceiverList ui = new APReceiverList(){

			@Override
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getReceiverWithOutApCount(getVendorID(), getBuyer(), getCurrency(), getFromDate(), getToDate());
			}

			@Override
			public Collection queryFromServer(int from, int limit) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findReceiverWithOutAP(getVendorID(), getBuyer(), getCurrency(),  getFromDate(), getToDate(), from, limit);
			}
			@Override
			public String getHeaderTitle() {
				// Each non-null filter adds a label and its value. For example, with only a From
				// date and vendor "V100" set, the title is the header text followed by " From
				// <local date> Vendor ID V100".
				String title = AccountingUtil.getString("APHomePageSearchReceiverWithoutPayable.HeaderTitle");
				if(!ClientUtil.isNullObject(getFromDate()))
					title += " " + AccountingUtil.getString("APHomePageSearchReceiverWithoutPayable.From") + " " + ClientUtil.getDateLocalString(getFromDate());
				if(!ClientUtil.isNullObject(getToDate()))
					title += " " + AccountingUtil.getString("APHomePageSearchReceiverWithoutPayable.To") + " " + ClientUtil.getDateLocalString(getToDate());
				if(!ClientUtil.isNullObject(getVendorID()))
					title += " " + AccountingUtil.getString("APHomePageSearchReceiverWithoutPayable.VendorID")  +" " + getVendorID();
				if(!ClientUtil.isNullObject(getBuyer()))
					title += " " + AccountingUtil.getString("APHomePageSearchReceiverWithoutPayable.Buyer")  +" " + getBuyer();
				if(!ClientUtil.isNullObject(getCurrency()))
					title += " " + AccountingUtil.getString("APHomePageSearchReceiverWithoutPayable.Currency")  +" " + getCurrency();
				return title;
			}

			{
				// This instance initializer runs after the APReceiverList constructor. It removes
				// the quick search pane and adds the Save button only outside the free version.
				getOperationPane().deleteQuickSearchPane();
				if(!VersionManager.isFreeVersion()){
					BB2UIButton btnSave = new BB2UIButton();
					btnSave.addActionListener(new ActionListener(){
						public void actionPerformed(ActionEvent arg0) {
							save();
						}
					});
					btnSave.setIcon(IconStore.SAVE_ICON);
					btnSave.setText(GeneralUtil.getString("DownloadFileUI.Save"));
					getOperationPane().add(btnSave);
				}
			}
			private void save() {
				try {
					// Saving first asks the server for the count, and stops with a message when it
					// is zero, so an empty result is never stored.
					if(this.getTotalCount()==0){
						CommonUI.showMessage(this, AccountingUtil.getString("APHomePageSearchReceiverWithoutPayable.Nothingtosave"));
						return;
					}
					// The confirm dialog is parented on the outer search pane, while the result
					// messages are shown on the list window.
					int option = CommonUI.showWarningConfirm(APHomePageSearchReceiverWithoutPayable.this, AccountingUtil.getString("APHomePageSearchReceiverWithoutPayable.Suretosave"), JOptionPane.YES_NO_OPTION);
	        		if(option==JOptionPane.YES_OPTION){
	        			// The server saves by filter values, not by the rows on screen, so it
	        			// stores whatever currently matches those filters.
	        			AccountingServerActionManager.getInstance().saveReceiverWithOutAP(getVendorID(), getBuyer(), getCurrency(), getFromDate(), getToDate());
	        			CommonUI.showSuccess(this);
	        		}
				} catch (ServerActionException e) {
					ClientUtil.showException(e);
				}
			}
			// Positions 0 to 4 follow the order of the constructor arrays: From, To, vendor ID,
			// buyer, currency.
			private Date getFromDate(){
				return (Date)getValue(0);
			}
			private Date getToDate(){
				return (Date)getValue(1);
			}
			private String getVendorID(){
				return (String)getValue(2);
			}
			private String getBuyer(){
				return (String)getValue(3);
			}
			private String getCurrency(){
				return (String)getValue(4);
			}};
		return ui;
	}
}
