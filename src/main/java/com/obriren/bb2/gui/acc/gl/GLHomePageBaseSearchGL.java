/*
 * Multi-row GL search pane that reads an account from a company-unit picker in slot 0 and a
 * from/to month range from month boxes in slots 1 and 2. The no-argument constructor passes null
 * labels, components and button text. The other constructor lets a caller supply the inputs, which
 * must follow the slot order that getSearchResultUI casts to.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GLMonthComboBox;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import javax.swing.JComponent;

/**
 * Class Base Search GL
 *
 */
public class GLHomePageBaseSearchGL extends HomePageMultiRowSearchPane
{

	public GLHomePageBaseSearchGL()
	{
		super(null, null, null);
	}
	
	/**
	 * The components must sit in the order picker, from month, to month; any other layout fails
	 * the casts below.
	 */
	public GLHomePageBaseSearchGL(String[] labelStrings,JComponent[] components,String buttonText)
	{
		super(labelStrings, components, buttonText);
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException 
	{
		
		CompanyUnitAccountPickPane companyUnitPicker=(CompanyUnitAccountPickPane)getInputComponent(0);
		// With no account chosen, the user is prompted for the account name and the search stops
		// before the month boxes are read.
		if(companyUnitPicker.getChartOfAccount()==null)
		{
			CommonUI.showInputRequied(this, AccountingUtil.getString("GLHomePageSearchBalence.AccountName"));
			return null;
		}
		String accountName=companyUnitPicker.getChartOfAccount();
		String companyUnitID=companyUnitPicker.getCompanyUnitID();
		GLMonthComboBox cbFromDate=(GLMonthComboBox)getInputComponent(1);
		GLMonthComboBox cbToDate=(GLMonthComboBox)getInputComponent(2);
		String fromDate=(String)cbFromDate.getSelectedItem();
		String toDate=(String)cbToDate.getSelectedItem();
		return null;
	}
	
}
