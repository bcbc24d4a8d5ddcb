/*
 * Builds the customer-service incident home page as a set of tabs holding search panes, where each
 * pane turns one user input into a result screen. The first tab has an incident section with
 * adding, single lookup and list searches, and a report section with the all, open and by-date
 * lists. A second tab holds the customer address book, and a third tab holds single lookups for
 * sales orders, purchase orders, work orders and parts. Each pane either returns a ClientUI for
 * the base class to show, or shows something itself and returns null.
 */
package com.obriren.bb2.gui.cs.incident;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressAddPane;
import com.obriren.bb2.gui.addr.cv.CVAddressListUI;
import com.obriren.bb2.gui.addr.cv.CVAddressUI;
import com.obriren.bb2.gui.addr.cv.CVAddressUIVO;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartHomePageBaseSearchPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.po.PurchaseOrderUI;
import com.obriren.bb2.gui.sales.so.SalesOrderUI;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;
import com.obriren.bb2.gui.wo.workorder.WorkOrderUI;

import java.util.Collection;

import javax.swing.JPanel;

/**
 * <p>Title: IncidentHomePage</p>
 *
 * <p>Description: This is a customized BaseHomePage customized for 
 * 		Incident Home Page.</p>
 *
 */
public class IncidentHomePage extends BaseHomePage {

	/**
	 * The whole page is put together here. Each group is filled by successive addSearchPane calls,
	 * and each tab is filled completely before addTabPane attaches it.
	 */
	public IncidentHomePage() {
		// The argument goes to BaseHomePage; the code below reads tab 0 and its group panes 0 and
		// 1, so the layout built by the super constructor must provide both groups.
		super(2);
		HomePageGroupPane group ;
		JPanel pane ;
		
		// add Incidents related info into tabPane
		group = getTabPane(0).getGroupPane(0);
		// A call with a null pane and a localized label opens each section here and in the other
		// tabs, so the panes that follow sit under that heading.
		group.addSearchPane(null, 
				CustomerServiceUtil.getString("IncidentHomePage.Incident"));
		
		// The add pane comes right after the heading, ahead of the lookup and list searches.
		group.addSearchPane(new IncidentHomePageAddIncidentPane());
		
		pane = new IncidentHomePageLookupSearchPane();
		group.addSearchPane(pane);
        
        pane = new IncidentHomePageByIncidentSearchPane();
		group.addSearchPane(pane);
        pane = new IncidentHomePageByPNSearchPane();
		group.addSearchPane(pane);
        
		pane = new IncidentHomePageByCustomerIDSearchPane();
		group.addSearchPane(pane);
		
        
        // The second group of the first tab takes the report-style searches, which need no input
        // beyond the button or the date pane.
        group = getTabPane(0).getGroupPane(1);
		group.addSearchPane(null, 
				CustomerServiceUtil.getString("IncidentHomePage.Report"));
        
		pane = new IncidentHomePageAllSearchPane();
		group.addSearchPane(pane);
        
		pane = new IncidentHomePageOpenSearchPane();
		group.addSearchPane(pane);
        
        group.addSearchPane(new IncidentPageSearchbyDatePane());
        
		// The page title is set only after both incident groups are filled; the customer and
		// report tabs are built afterwards as separate HomePageTabPane objects.
		setTitle(CustomerServiceUtil.getString("IncidentHomePage.Title"));
		
        	
//  add new tab pane for Customer Address
		HomePageBaseSearchPane addCVAddressPane;
		HomePageSingleTextFieldSearchPane sPane3;
		
		// A new 1 by 1 tab pane is built so that it can be fully filled before addTabPane adds it
		// at the end of this block.
		HomePageTabPane customerTab = new HomePageTabPane(1,1);
		group = customerTab.getGroupPane(0);

		group.addSearchPane(null, CustomerServiceUtil.getString("CustomerServiceHomePage.AddressBook"));

		// Anonymous pane whose result is an add dialog wrapping a fresh CVAddressAddPane rather
		// than a search result; the same localized string serves as button label and dialog title.
		addCVAddressPane = new HomePageBaseSearchPane("<html><font color = blue>"
                                              		 + AddressUtil.getString("CVAddressHomePage.2AddCustomer")){
				@Override
				public ClientUI getSearchResultUI() throws ServerActionException {
			
					return AddUI.createAddDialog(new CVAddressAddPane()
												,AddressUtil.getString("CVAddressHomePage.2AddCustomer"));
					
				}
		};
		// The add background colour and add icon set this pane apart from the search panes below
		// it in the same group.
		addCVAddressPane.setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
		addCVAddressPane.getSearchButton().setIcon(IconStore.ADD_ICON);
		group.addSearchPane(addCVAddressPane);

		// Single-record lookup by customer id: the result is not returned but loaded through a
		// DetailThread.
		sPane3 = new HomePageSingleTextFieldSearchPane(
                	CustomerServiceUtil.getString("CustomerServiceHomePage.2LookUpbyID"), false){
				@Override
			    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
					// The DetailThread gets this pane and an empty CVAddressUI, and runs
					// queryFromServer through execute(), so the server call happens inside that
					// thread's handling rather than in this method.
					new DetailThread(this, new CVAddressUI()) {
						@Override
						public Object queryFromServer() throws ServerActionException {
							// The id is upper-cased before the lookup, so typing abc queries ABC;
							// the address record is wrapped in a CVAddressUIVO with the flag
							// false.
							return new CVAddressUIVO(AddressServerActionManager.getInstance().getCustomerVendorAddressById(input.toUpperCase()), false);
						}
					}.execute();
				    // Null is returned because the DetailThread started above delivers the result
				    // screen.
				    return null;
				}
			};
		group.addSearchPane(sPane3);
		
		// List search by id: the anonymous CVAddressListUI pages its rows through
		// queryFromServer(firstIndex, maxLength) and gets the total from getTotalCount, and both
		// use the captured input exactly as typed, without upper-casing.
		pane = new HomePageSingleTextFieldSearchPane(
                	CustomerServiceUtil.getString("CustomerServiceHomePage.2SearchbyID"), true){
				@Override
			    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
					CVAddressListUI ui = new CVAddressListUI(false) {

						@Override
						public Collection queryFromServer(int firstIndex,int maxLength) throws ServerActionException {
						      return AddressServerActionManager.getInstance().findCustomerVendorAddressesById(input, firstIndex, maxLength);	
						}
						
						@Override
						public int getTotalCount() throws ServerActionException {
							return AddressServerActionManager.getInstance().getCustomerVendorsCountById(input);
						}
					};
					// The typed text is copied into the list's own operation pane, so the list
					// screen opens showing the search that produced it.
					ui.getOperationPane().setSearchText(input);
					ui.setTitle(AddressUtil.getString("CVAddressHomePageByIDSearchPane.Title", input));
			        ui.setHeaderTitle(AddressUtil.getString("CVAddressHomePageByIDSearchPane.HeaderTitle", input));
					return ui;
				}
			};
		group.addSearchPane(pane);
        
		// List search by name works like the id search above, and also overrides the quick-search
		// methods so searches typed in the list itself run by name too.
		pane = new HomePageSingleTextFieldSearchPane(
                	CustomerServiceUtil.getString("CustomerServiceHomePage.2SearchbyName"), true){
				@Override
			    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
					CVAddressListUI ui = new CVAddressListUI(false) {

						@Override
						public Collection queryFromServer(int firstIndex,int maxLength) throws ServerActionException {
						      return AddressServerActionManager.getInstance().findCustomerVendorAddressesByName(input, firstIndex, maxLength);	
						}
						
						@Override
						public int getTotalCount() throws ServerActionException {
						      return AddressServerActionManager.getInstance().getCustomerVendorsCountByName(input);	
						}
						// Quick searches use the searchText passed in from the list's operation
						// pane, not the captured input, so a new search can replace the original
						// without a new pane.
						@Override
						public Collection getDataOnQuickSearch(String searchText,
								int firstIndex, int length)
								throws ServerActionException {
							return AddressServerActionManager.getInstance()
							.findCustomerVendorAddressesByName(searchText, firstIndex, length);
						}
						@Override
						public int getCountOnQuickSearch(String searchText)
								throws ServerActionException {
							return AddressServerActionManager.getInstance()
							.getCustomerVendorsCountByName(searchText);
						}
					};
					ui.getOperationPane().setSearchText(input);
					ui.setTitle(AddressUtil.getString("CVAddressHomePageByNameSearchPane.Title", input));
			        ui.setHeaderTitle(AddressUtil.getString("CVAddressHomePageByNameSearchPane.HeaderTitle", input));
					return ui;
				}
			};
		group.addSearchPane(pane);  
		// The customer tab is attached only here, after all its panes are added; the tab title
		// comes from AddressUtil rather than CustomerServiceUtil.
		addTabPane(customerTab, AddressUtil.getString("CVAddressHomePage.Customer"));
		
        JPanel searchPane;
		// A third 1 by 1 tab collects single lookups for sales orders, purchase orders, work
		// orders and parts, each under its own heading in the one group.
		HomePageTabPane reportPane = new HomePageTabPane(1, 1);
		group = reportPane.getGroupPane(0);
		group.addSearchPane(null,
							CustomerServiceUtil.getString("CustomerServiceHomePage.SalesOrder"));
		// The sales order lookup follows the DetailThread pattern: the order is fetched with the
		// input unchanged, shown in a new SalesOrderUI, and the method returns null.
		searchPane = new HomePageSingleTextFieldSearchPane(
		                	CustomerServiceUtil.getString("CustomerServiceHomePage.2LookUpSO"), false){
						@Override
				        protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
							new DetailThread(this, new SalesOrderUI()) {
						        @Override
						        public Object queryFromServer() throws ServerActionException {
						            return SalesServerActionManager.getInstance().getSalesOrderById(input);
						        }	
						    }.execute();					
							return null;
						}
					};
		group.addSearchPane(searchPane);

		
		group.addSearchPane(null, CustomerServiceUtil.getString("CustomerServiceHomePage.PurchaseOrder"));
		// The purchase order lookup runs synchronously and returns the screen itself; the PO
		// number is passed exactly as typed.
		searchPane = new HomePageSingleTextFieldSearchPane(
		                	CustomerServiceUtil.getString("CustomerServiceHomePage.2LookUpPO"), false){

						@Override
						protected ClientUI getSearchResultUI(final String input)
								throws ServerActionException {
							try {
			                    PurchaseOrderVO vo = PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber(input);
			                    // When no order matches, a message names the input, and null is
			                    // returned so no result screen is opened.
			                    if (vo == null) {
			                        CommonUI.showMessage(
			                                this, PurchasingUtil.getString(
			                                "PurchaseOrderHomePageLookupSearchPane.NoFound", input));
			                        return null;
			                    } else {
			                        // The screen is obtained through PurchasingUtil using the
			                        // number stored in the found VO, and is then filled with that
			                        // same VO.
			                        PurchaseOrderUI ui = PurchasingUtil.getPurchaseOrderUI(
			                                vo.getPurchaseOrderNumber());
			                        ui.setVO(vo);
			                        return ui;
			                    }
			                } catch (ServerActionException ex) {
			                    ClientUtil.showException(ex);
								return null;
			                }
						}
					};
		group.addSearchPane(searchPane);
		
		group.addSearchPane(null, CustomerServiceUtil.getString("CustomerServiceHomePage.WorkOrder"));
		searchPane = new HomePageSingleTextFieldSearchPane(
		                	CustomerServiceUtil.getString("CustomerServiceHomePage.2LookUpWO"), false){
						@Override
						protected ClientUI getSearchResultUI(String input)
								throws ServerActionException {
				        	// The work order number is upper-cased before the query and before it
				        	// appears in the not-found message.
				        	input = input.toUpperCase();
				            try {
				                WorkOrderVO vo = WorkOrderServerActionManager.getInstance().
				                        getWorkOrderByWo(input);
				                if (vo == null) {
				                    String key = "WorkOrderHomePageLookupSearchPane.NoWOFound";
				                    String msg = WorkOrderUtil.getString(key, input);
				                    CommonUI.showMessage(this, msg);
				                    return null;
				                } else {
				                    // Unlike the purchase order lookup, a fresh WorkOrderUI is
				                    // built directly and then given the found VO.
				                    WorkOrderUI ui = new WorkOrderUI();
				                    ui.setVO(vo);
				                    return ui;
				                }
				            } catch (ServerActionException ex) {
				                ClientUtil.showException(ex);
				                return null;
				            }
						}
		};
		group.addSearchPane(searchPane);
		group.addSearchPane(null, CustomerServiceUtil.getString("CustomerServiceHomePage.PartMaster"));
		// The base pane supplies a PartPK instead of raw text.
		searchPane = new PartHomePageBaseSearchPane(
		                	CustomerServiceUtil.getString("CustomerServiceHomePage.2LookUpPN"), false){

						@Override
						protected ClientUI getSearchResultUI(PartPK pk)
								throws ServerActionException {
				            // check if the part exists
				        	if (!PartActionManager.isPartExistent(pk)) {
				                EngineeringUtil.showPartNotExist(this, pk);
				            } else {
				                PartActionManager.showPart(this, pk);
				            }
				            // Both branches show their result themselves, so this pane always
				            // returns null.
				            return null;
						}
					};
		group.addSearchPane(searchPane);
		
		// The tab title comes from the part home page's resource key rather than a
		// customer-service key.
		addTabPane(reportPane, EngineeringUtil.getString("PartHomePage.Reports"));	
	}

}
