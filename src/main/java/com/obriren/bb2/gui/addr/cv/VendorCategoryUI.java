/*
 * Shows one vendor category's properties in a window, with buttons that open an edit view or an
 * add dialog as tabs. setVO sets the window title and fills the description pane, which is built
 * non-editable. The edit button and retrieveVO both read the category key from the kept VO, so
 * setVO must run before either is used. retrieveVO reloads the category from the server using that
 * key.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.VendorCategoriesVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class VendorCategoryUI extends ClientUI implements DetailUI {

	private VendorCategoriesVO vo;

	// General Info
	private VendorCategoryGeneralPane generalPane = new VendorCategoryGeneralPane(false);
	private ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh@false,edit,add|close");

	public VendorCategoryUI() {
		init();
		ClientUtil.setupWindow(this);
	}

	private void init() {
		JPanel mainPane = new JPanel(new BorderLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

		// General Pane
		generalPane.setBorder(ClientUtil.createGeneralTitleBorder(new Insets(0, 10, 0, 10)));
		mainPane.add(generalPane, BorderLayout.CENTER);

		add(mainPane);

		// Button Pane
		add(windowButtonPane, BorderLayout.SOUTH);
		windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Opens the update view for the category currently shown, with this window passed
				// as its owner, then shows the returned UI as a tab.
				ClientUI ui = VendorCategoryActionManager.showVendorCategoryUpdateUI(VendorCategoryUI.this, vo
						.getVendorCategory());
				MainUI.getInstance().showTab(ui);
			}
		});
		windowButtonPane.getAddButton().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Each click builds a fresh VendorCategoryAddPane, so no entered data carries over
				// between add dialogs.
				ClientUI ui = AddUI.createAddDialog(new VendorCategoryAddPane(), AddressUtil
						.getString("CVAddressHomePage.2AddVendorCategory"));
				MainUI.getInstance().showTab(ui);
			}
		});
	}

	public void setVO(VendorCategoriesVO vo) {
		this.vo = vo;
		// For category "RAW" this yields the VendorCategory label text followed by 'RAW', and then
		// the Properties label text after a space.
		String title = AddressUtil.getString("VendorCategoryUI.VendorCategory") + " '" + vo.getVendorCategory() + "'";
		this.setTitle(title + " " + AddressUtil.getString("VendorCategoryUI.Properties"));

		generalPane.setVO(vo);
	}

	public Object getLookUpPK(String txtKey) {
		// Always returns null; this view does no lookup by a typed key.
		return null;
	}

	public Object retrieveVO(Object pk) throws ServerActionException {
		// The pk argument is not read; the key comes from the VO last passed to setVO.
		return AddressServerActionManager.getInstance().getVendorCategoriesById(vo.getVendorCategory());
	}

}
