/*
 * Builds a tab header from a title label and a flat close button; the button passes the ClientUI
 * given to the constructor to MainUI.removeTab.
 */
package free;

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

/**
 * Tab header of the free version's main window: the window's title and a button that closes it.
 */
public class FreeTabComponent extends JPanel {
	private JLabel lbTitle = new JLabel();

	public FreeTabComponent(final ClientUI ui, String title) {
		// Zero gaps keep the header tight; the label's 5-pixel right border is the only space
		// before the button.
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		setOpaque(false);
		lbTitle.setText(title);
		lbTitle.setFont(FreeUtil.getFont12Plain());
		lbTitle.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		add(lbTitle);
		JButton btnClose = new JButton(FreeIconStore.CLOSE_TAB_ICON);
		btnClose.setMargin(new Insets(0, 0, 0, 0));
		btnClose.setBorderPainted(false);
		btnClose.setContentAreaFilled(false);
		btnClose.setFocusable(false);
		btnClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				MainUI.getInstance().removeTab(ui);
			}
		});
		add(btnClose);
	}

	/**
	 * Only the label changes; the close button still removes the window given to the constructor.
	 */
	public void setTitle(String title) {
		lbTitle.setText(title);
	}
}
