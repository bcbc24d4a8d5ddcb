/*
 * Lets the user choose a homepage through a button, keeping the chosen key in a hidden text field
 * and showing its localized name beside the button. The button opens PickHomepageUI seeded with
 * the current key. On OK the key goes into the hidden field and the visible field gets
 * MainTreeHelper's name for that key. Callers read both values through the text-field getters.
 */
package com.obriren.bb2.gui.company.homepage;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.conf.MainTreeHelper;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class HomepageBrowserPane extends JPanel
{
	/**
	 * Hidden holder of the selected key; it stays in the layout so its text can be read back and
	 * passed to the picker as the starting choice.
	 */
	private DisplayTextField txtHomepage = new DisplayTextField();
	private DisplayTextField txtDisplayName = new DisplayTextField();
	private BrowserButton btnBrowser = new BrowserButton();

	public HomepageBrowserPane()
	{
		init();
	}

	private void init()
	{
		setLayout(new BorderLayout());
		txtHomepage.setVisible(false);
		add(txtHomepage, BorderLayout.WEST);
		add(btnBrowser, BorderLayout.EAST);
		add(txtDisplayName, BorderLayout.CENTER);

		btnBrowser.setToolTipText(CompanySettingsUtil.getString("HomepageBrowserPane.Tip"));
		btnBrowser.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent event)
			{
				Window parent = ClientUtil.getWindowForComponent(HomepageBrowserPane.this);
				PickHomepageUI ui = new PickHomepageUI(parent, txtHomepage.getText());
				ui.setVisible(true);

				// The result is read as soon as setVisible returns, so the dialog has to block
				// until it is closed; on cancel both fields keep their old text.
				if (ui.isOKButtonPressed())
				{
					String nameKey = ui.getSelectedHomepage();
					txtHomepage.setText(nameKey);
					txtDisplayName.setText(MainTreeHelper.getI18nNameByKey(nameKey));
					revalidate();
				}
			}
		});
	}

	public BrowserButton getButton()
	{
		return btnBrowser;
	}

	public JTextField getHomepageTextField()
	{
		return txtHomepage;
	}

	public JTextField getDisplayNameTextField()
	{
		return txtDisplayName;
	}
}
