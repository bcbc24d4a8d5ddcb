package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ClientUI;

import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Header of a main tab: the screen's title and a small button that closes the screen. Clicks
 * beside the button reach the tabbed pane, which selects the tab and shows its menu.
 */
@SuppressWarnings("serial")
public class MainTabHeader extends JPanel {

	private JLabel label = new JLabel();

	public MainTabHeader(JTabbedPane tab, final ClientUI ui, String title) {
		// Zero gaps keep the title and the button packed together inside the tab.
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		// The header is not opaque, so the tab's own background shows through.
		setOpaque(false);
		label.setText(title);
		// Five pixels on the right of the title separate it from the close button.
		label.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		add(label);
		JButton btnClose = new JButton(IconStore.CLOSE_ICON);
		btnClose.setMargin(new Insets(0, 0, 0, 0));
		btnClose.setBorderPainted(false);
		btnClose.setContentAreaFilled(false);
		// The button is not focusable, so a click on it does not take keyboard focus from the
		// screen.
		btnClose.setFocusable(false);
		btnClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// This closes the screen given at construction, not whichever tab is selected at
				// the time.
				MainUI.getInstance().removeTab(ui);
			}
		});
		add(btnClose);
	}

	public void setLabelText(String text) {
		label.setText(text);
	}
}
