/*
 * Searches quoted customer RFQs by three optional text rows, labelled customer e-mail, contact and
 * ID, and shows the result as a paged CustomerRfqListUI. The anonymous list reads the three values
 * by position through getValue on every count, page and title call, rather than capturing them
 * once. It passes all three values to SalesServerActionManager. The header is built from whichever
 * values are present instead of being set up front.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class QuoteHomePageCRfqQuotedPane extends HomePageMultiRowSearchPane {
	public QuoteHomePageCRfqQuotedPane(){
		super(new String[]{SalesUtil.getString("QuoteHomePageCRfqQuotePane.CustomerE-mail"),SalesUtil.getString("QuoteHomePageCRfqQuotePane.CustomerContact"),SalesUtil.getString("QuoteHomePageCRfqQuotePane.CustomerID")},//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				new JComponent[]{new JTextField(),new JTextField(),new JTextField()},
				SalesUtil.getString("QuoteHomePageCRfqQuotePane.2SearchAllCustomerRFQQuoted"));//$NON-NLS-1$
	}

	public ClientUI getSearchResultUI() throws ServerActionException{
		CustomerRfqListUI ui=new CustomerRfqListUI(){
			{
				// Removes the quick search pane when the list is created, so this result list
				// offers only the three-row filter.
				getOperationPane().deleteQuickSearchPane();
			}
			private String getCustomerEmail(){
				return (String)getValue(0);
			}
			private String getCustomerContact(){
				return (String)getValue(1);
			}
			// Index 2 is the third row, the one labelled customer ID. The indexes follow the order
			// of the labels and fields passed to the constructor.
			private String getCompanyName(){
				return (String)getValue(2);
			}
			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance()
					.getQuoteedSGCustRequestForQuoteListResultsCount(getCustomerEmail(),getCustomerContact(),getCompanyName());
			}

			public Collection queryFromServer(int startIndex, int maxLength)
					throws ServerActionException {
				return SalesServerActionManager.getInstance()
				.findQuoteedSGCustRequestForQuoteListResults(getCustomerEmail(),getCustomerContact(),getCompanyName(),startIndex,	maxLength);
			}
			
			public String getHeaderTitle(){
				String title  =SalesUtil.getString("QuoteHomePageCRfqQuotePane.AllCustomerRFQQuoted");//$NON-NLS-1$
				// Each value that ClientUtil.isNullObject does not reject appends a space, its
				// label, a space and the value. For example, with only a contact of X the header
				// is the base text followed by " <contact label> X".
				if (!ClientUtil.isNullObject(getCustomerEmail()))
					title+=" "+SalesUtil.getString("QuoteHomePageCRfqQuotePane.CustomerE-mail")+" "+getCustomerEmail();//$ //$NON-NLS-2$
				if (!ClientUtil.isNullObject(getCustomerContact()))
					title+=" "+SalesUtil.getString("QuoteHomePageCRfqQuotePane.CustomerContact")+" "+getCustomerContact();//$ //$NON-NLS-2$
				if (!ClientUtil.isNullObject(getCompanyName()))
					title+=" "+SalesUtil.getString("QuoteHomePageCRfqQuotePane.CompanyName")+" "+getCompanyName();//$ //$NON-NLS-2$
				return title;
			}

		};
		return ui;
	}

}
