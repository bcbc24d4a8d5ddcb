/*
 * Home-page search form with two text fields, breed id and name, whose result is a goods-breed
 * list filtered on both values. The page and count queries send the same pair to the HR server,
 * and the list's own quick-search pane is removed.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Searches the goods breeds by id and name; empty fields list them all.
 */
public class SynthesisManageHomepageSearchByCustomGoodsBreedPane extends HomePageMultiRowSearchPane {

	public SynthesisManageHomepageSearchByCustomGoodsBreedPane() {
		super(new String[] { HumanResourceUtil.getString("CustomGoodsBreedListUI.Id"),
				HumanResourceUtil.getString("CustomGoodsBreedListUI.Name") }, new JComponent[] { new JTextField(), new JTextField() },
				HumanResourceUtil.getString("SynthesisManageHomepageSearchByCustomGoodsBreedPane.2SearchGoodsBreed"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		CustomGoodsBreedListUI ui = new CustomGoodsBreedListUI() {
			{
				// The initializer runs after the CustomGoodsBreedListUI constructor, so the
				// operation pane is already built.
				getOperationPane().deleteQuickSearchPane();
			}

			// Index 0 is the id and 1 the breed name, in constructor order.
			private String getBreedId() {
				// Fields are read at each call, so every page and the count use what the form
				// holds when the list queries.
				return SynthesisManageHomepageSearchCustomEmployeePane.getText(getValue(0));
			}

			private String getBreedName() {
				return SynthesisManageHomepageSearchCustomEmployeePane.getText(getValue(1));
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return HRServerActionManager.getInstance().findCustomGoodsBreedById(getBreedId(), getBreedName(), firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return HRServerActionManager.getInstance().getCustomGoodsBreedByIdCount(getBreedId(), getBreedName());
			}
		};
		// Window title and header share one caption, which uses a different key from the search
		// button's own label.
		ui.setTitle(HumanResourceUtil.getString("SynthesisManageHomepageSearchByCustomGoodsBreedPane.AllGoodsBreed"));
		ui.setHeaderTitle(HumanResourceUtil.getString("SynthesisManageHomepageSearchByCustomGoodsBreedPane.AllGoodsBreed"));
		return ui;
	}
}
