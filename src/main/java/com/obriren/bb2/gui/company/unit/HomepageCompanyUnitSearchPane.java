/*
 * Home page search form with three text fields for unit ID, name and type that, when run, produces
 * a paged company unit list filtered by those fields. The result is an anonymous
 * CompanyUnitListUI. Its query and count calls both read the three field values by row index
 * through getValue, so the total and each page are computed from the same criteria.
 */
package com.obriren.bb2.gui.company.unit;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class HomepageCompanyUnitSearchPane extends
		HomePageMultiRowSearchPane{

	public HomepageCompanyUnitSearchPane(){
		// The label and component arrays are parallel: index 0 is ID, 1 is name and 2 is type, and
		// the getValue indexes below rely on this order.
		super( new String[]{ CompanySettingsUtil.getString( "HomepageCompanyUnitSearchPane.ID" ) ,
						CompanySettingsUtil
								.getString( "HomepageCompanyUnitSearchPane.Name" ) , CompanySettingsUtil
								.getString( "HomepageCompanyUnitSearchPane.Type" ) } ,
				new JComponent[]{ new JTextField() , new JTextField() ,
						new JTextField() } ,
				CompanySettingsUtil.getString( "HomepageCompanyUnitSearchPane.Search" ) );
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException{
		CompanyUnitListUI ui = new CompanyUnitListUI() {
			private String getUnitID(){
				return (String) getValue( 0 );
			}

			private String getUnitName(){
				return (String) getValue( 1 );
			}

			private String getUnitType(){
				return (String) getValue( 2 );
			}

			@Override
			public Collection queryFromServer( int firstIndex , int maxLength )
					throws ServerActionException{
				// firstIndex and maxLength select the page, and the three filter values are read
				// from the fields again on each call.
				return CompanySettingServerActionManager.getInstance()
						.findCompanyUnitList( getUnitID() , getUnitName() ,
								getUnitType() ,
								firstIndex , maxLength );
			}

			@Override
			public int getTotalCount() throws ServerActionException{
				return CompanySettingServerActionManager.getInstance()
						.getCompanyUnitListCount( getUnitID() , getUnitName() ,
								getUnitType() );
			}

			@Override
			public String getHeaderTitle(){
				return CompanySettingsUtil
						.getString( "HomepageCompanyUnitSearchPane.Title" );
			}
		};
		return ui;
	}

}
