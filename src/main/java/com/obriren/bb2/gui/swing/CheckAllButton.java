package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.base.GeneralUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import twaver.table.TTable;

/**
 * Button that checks the table rows on the current page only.
 */
@SuppressWarnings("serial")
public class CheckAllButton extends BB2UIButton {

	/**
	 * The button acts on whatever page the table shows at the moment it is pressed.
	 */
	public CheckAllButton(final TTable table) {
		super();
		setIcon(IconStore.OK_ICON);
		setText(GeneralUtil.getString("CheckAllButton.CheckAll"));
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// rows on other pages keep their check state
				table.getTableModel().checkCurrentPageRows();
			}
		});
	}
}
