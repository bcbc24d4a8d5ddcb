/*
 * Shows the saved company homepage read-only. The constructor fetches the homepage bytes from the
 * server, loads them into the network's data box and puts every homepage element in its
 * non-editing, unfocused state. The same bytes and the id of the page being viewed go to a new
 * CompanyHomepageUpdatePane when Edit is pressed.
 */
package com.obriren.bb2.gui.company.homepage;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.EditButton;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import twaver.Element;

/**
 * The company's home page: the pages of links and documents the company set up (see
 * CompanyHomepageUpdatePane), shown read-only. Edit opens them for change.
 */
public class CompanyHomepageUI extends BaseHomePage {
	private HomepageNetwork network = new HomepageNetwork();
	private EditButton btnEdit = new EditButton();
	/**
	 * Null until the fetch returns; it stays null or empty when nothing was fetched, and edit
	 * passes it on as it is.
	 */
	private byte[] data = null;

	public CompanyHomepageUI() {
		setTitle(CompanySettingsUtil.getString("CompanyHomepageUI.Title"));
		setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
		// Clears the base page's children so the network and the button bar are its only content.
		removeAll();
		add(network, BorderLayout.CENTER);
		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 5));
		buttonPane.add(btnEdit);
		add(buttonPane, BorderLayout.SOUTH);
		btnEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				edit();
			}
		});
		try {
			data = CompanySettingServerActionManager.getInstance().getCompanyHome();
			// A null or empty result means no homepage is saved; the network then stays empty.
			if (data != null && data.length != 0) {
				ClientUtil.setDataBoxByJarData(network.getDataBox(), data);
				for (Iterator it = network.getDataBox().iterator(); it.hasNext();) {
					Object o = it.next();
					// Elements load in whatever state they were saved in; resetting each to
					// (false, false) hides the editor borders and highlights.
					if (o instanceof HomepageElement) {
						((HomepageElement) o).updateElement(false, false);
					}
				}
			}
		} catch (Exception ex) {
			// A failed fetch or load is reported, and the page still opens with whatever was
			// loaded.
			ClientUtil.showException(this, ex);
		}
	}

	/**
	 * Opens the editor at the page shown.
	 */
	private void edit() {
		Element current = network.getCurrentSubNetwork();
		// At the top level there is no current page, so the id is null; otherwise it is the "myId"
		// value that each BB2SubNetwork keeps.
		Object id = current == null ? null : current.getClientProperty("myId");
		MainUI.getInstance().showTab(new CompanyHomepageUpdatePane(data, id));
	}
}
