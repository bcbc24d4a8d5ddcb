// Stand-in for the twaver widget kit (twaver.swing.TDropDownSelector), written from this project's callers.
package twaver.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * Shows a component (usually a text field) with an arrow button that drops down a popup holding
 * the selector component (a list, a tree...).
 */
public class TDropDownSelector extends JPanel {

	private final JComponent displayComponent;
	private final JComponent selectorComponent;
	private final JButton arrowButton = new BasicArrowButton(BasicArrowButton.SOUTH);
	private final JPopupMenu popup = new JPopupMenu();

	public TDropDownSelector(JComponent displayComponent, JComponent selectorComponent) {
		super(new BorderLayout());
		this.displayComponent = displayComponent;
		this.selectorComponent = selectorComponent;
		add(displayComponent, BorderLayout.CENTER);
		add(arrowButton, BorderLayout.EAST);
		popup.setLayout(new BorderLayout());
		popup.add(selectorComponent, BorderLayout.CENTER);
		arrowButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (popup.isVisible()) {
					hideSelector();
				} else {
					showSelector();
				}
			}
		});
	}

	/** Drops the selector down below this component, at least as wide as it. */
	public void showSelector() {
		Dimension size = selectorComponent.getPreferredSize();
		popup.setPopupSize(Math.max(getWidth(), size.width), Math.max(size.height, 150));
		popup.show(this, 0, getHeight());
	}

	public void hideSelector() {
		popup.setVisible(false);
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		displayComponent.setEnabled(enabled);
		arrowButton.setEnabled(enabled);
		if (!enabled) {
			hideSelector();
		}
	}
}
