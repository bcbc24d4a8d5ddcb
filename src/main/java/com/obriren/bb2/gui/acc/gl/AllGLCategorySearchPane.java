/*
 * A home-page search entry that, when run, returns a GLCategoryListUI listing every GL category.
 * An anonymous subclass pages through findAllGLCategories and takes its total from
 * getAllGlCategories.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class AllGLCategorySearchPane extends HomePageBaseSearchPane {
	public AllGLCategorySearchPane() {
	    super(CompanySettingsUtil.getString("CompanySettingHomePage.GLCategory"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException{
		// The list UI asks queryFromServer for a page by start index and length, and asks
		// getTotalCount for the overall size. Both are overridden here with no filter.
		GLCategoryListUI ui =  new GLCategoryListUI() {
		    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
		        return AccountingServerActionManager.getInstance().findAllGLCategories(firstIndex,maxLength);
		    }

		    public int getTotalCount() throws ServerActionException {
		        return AccountingServerActionManager.getInstance().getAllGlCategories();

		    }
		};
		// The window title and the header title use the same resource string.
		ui.setTitle(CompanySettingsUtil.getString("CompanySettingHomePage.AllGLCategory"));
		ui.setHeaderTitle(CompanySettingsUtil.getString("CompanySettingHomePage.AllGLCategory"));
		return ui;
	    }
}
