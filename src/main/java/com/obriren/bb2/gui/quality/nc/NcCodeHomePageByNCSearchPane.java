/*
 * Home page search that lists every non-conformance code, fetching pages from the server as the
 * list asks for them.
 */
package com.obriren.bb2.gui.quality.nc;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class NcCodeHomePageByNCSearchPane extends HomePageBaseSearchPane {

	public NcCodeHomePageByNCSearchPane() {
		super(QualityUtil.getString("NcCodeHomePageByNCSearchPane.Super"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
			// The anonymous list fetches each page with findAllNCCs(firstIndex, length) and sizes
			// itself with getAllNCCsCount(), so no filter applies to the result.
			NcCodeListUI ui = new NcCodeListUI() {
				public Collection queryFromServer(int firstIndex, int length)
				throws ServerActionException {
					return QualityServerActionManager.getInstance()
					.findAllNCCs(firstIndex, length);
				}

				public int getTotalCount() throws ServerActionException {
					return QualityServerActionManager.getInstance()
					.getAllNCCsCount();
				}
			};
			ui.setTitle(QualityUtil.getString("NcCodeHomePageByNCSearchPane.Title"));
			ui.setHeaderTitle(QualityUtil.getString("NcCodeHomePageByNCSearchPane.HeaderTitle"));
			return ui;
	}


}
