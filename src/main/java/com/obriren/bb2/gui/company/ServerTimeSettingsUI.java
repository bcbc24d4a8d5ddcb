/*
 * Builds a window for changing the server's system time. It shows the table of users currently
 * online, taken from the all-online-users search pane's result UI, together with a date field set
 * to the current BB2 time and a note. OK sends the chosen date to the server, then closes the
 * window and logs the client out.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.FontStyle;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.JDateField;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.security.user.UserHomePageAllOnlineSearchPane;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ServerTimeSettingsUI extends ClientUI {

	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");

	JDateField spinner = new JDateField();

	public ServerTimeSettingsUI() {
		setTitle(CompanySettingsUtil.getString("ServerTimeSettingsDialog.ServerTimeSetting"));

		init();

		ClientUtil.setupWindow(this);
	}

	void init() {
		add(windowButtonPane, BorderLayout.SOUTH);

		JPanel mainPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0 },
		        new double[] { -1.0, -2.0, -2.0 }, 5, 5));
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 0));
		add(mainPane);

		try {
			// Reuses the online-users list UI and embeds only its main pane, without its title, in
			// the top row.
			AbstractListUI ui = (AbstractListUI) new UserHomePageAllOnlineSearchPane().getSearchResultUI();
			ui.initData();
			JPanel tablePane = ui.getMainPaneWithoutTitle();
			tablePane.setBorder(null);
			mainPane.add(tablePane, "0,0,1,0");

			Date time = BB2TimeFactory.getBB2Time();
			spinner.setDate(time);
		} catch (Exception e1) {
			ClientUtil.showException(this, e1);
		}

		JLabel lbNote = new JLabel(CompanySettingsUtil.getString("ServerTimeSettingsDialog.one"));
		lbNote.setFont(FontStyle.getInstance().getLargeFont().deriveFont(20));
		JLabel lbServerTime = new JLabel(CompanySettingsUtil.getString("ServerTimeSettingsDialog.ServerTime"));
		lbServerTime.setFont(FontStyle.getInstance().getLargeFont().deriveFont(20));
		spinner.setFont(FontStyle.getInstance().getLargeFont().deriveFont(20));
		mainPane.add(lbServerTime, "0,1");
		mainPane.add(spinner, "1,1");
		mainPane.add(lbNote, "0,2,1,2");
		windowButtonPane.getOkButton().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				ok();
			}
		});
	}

	/**
	 * The window is closed and the client logged out only after the server accepts the new time;
	 * if the call fails, the error is shown and the window stays open.
	 */
	private void ok() {
		Date date = spinner.getDate();
		try {
			CompanySettingServerActionManager.getInstance().changeServerSystemTime(date);
			this.dispose();
			MainUIActionManager.logout();
		} catch (ServerActionException e1) {
			ClientUtil.showException(this, e1);
		}
	}

}
