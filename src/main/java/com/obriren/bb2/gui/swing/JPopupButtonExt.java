/*
 * Builds a split button from a main button in the center and a narrow drop button on the east,
 * whose menu of radio items sets the main button's text when one is chosen. Press state is copied
 * from the main button's model to the drop button's, and only a press that starts on the drop
 * button opens the menu under the main button. Adding items or separators shows the drop button,
 * and clearAllItems hides it again.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.base.ListUIOperationButton;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@SuppressWarnings("serial")
public class JPopupButtonExt extends JPanel {

	private ListUIOperationButton btnMain = new ListUIOperationButton("");
	private JButton btnDrop = new JButton();
	private BorderLayout layout = new BorderLayout();
	private JPopupMenu menu = new JPopupMenu();
	private ButtonGroup group = new ButtonGroup();

	public JPopupButtonExt() {
		super();
		// A negative gap pulls the two buttons together so they read as one control.
		layout.setHgap(-2);
		this.setLayout(layout);
		btnMain.setIcon(IconStore.SEARCH_ICON);
		this.add(btnMain, BorderLayout.CENTER);
		this.add(btnDrop, BorderLayout.EAST);
		btnDrop.setIcon(IconStore.DROP_DOWN_ICON);
		btnDrop.setMargin(new Insets(0, 0, 0, 0));

		btnMain.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				btnDrop.getModel().setSelected(btnMain.getModel().isSelected());
				btnDrop.getModel().setArmed(btnMain.getModel().isArmed());
				btnDrop.getModel().setPressed(btnMain.getModel().isPressed());
			}
		});

		btnDrop.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// The main button's listener copies its press onto the drop button, so this check
				// keeps a press on the main button from opening the menu.
				if (!btnMain.getModel().isPressed()
						&& btnDrop.getModel().isPressed()) {
					if (menu == null || menu.getComponentCount() <= 0) {
						return;
					}
					menu.show(btnMain, 0, btnMain.getHeight());
				}
			}
		});
	}

	public JButton getButton() {
		return btnMain;
	}

	public void addItem(String text, ActionListener action) {
		final JRadioButtonMenuItem item = new JRadioButtonMenuItem(text);
		item.addActionListener(action);
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnMain.setText(item.getText());
			}
		});
		menu.add(item);
		group.add(item);
		btnDrop.setVisible(true);
	}

	public void addSeparator() {
		menu.addSeparator();
		btnDrop.setVisible(true);
	}

	public void removeSearchButton() {
		btnMain.setVisible(false);
	}

	public void clearAllItems() {
		menu.removeAll();
		btnDrop.setVisible(false);
		// A fresh group holds none of the radio items just removed from the menu.
		group = new ButtonGroup();
	}

}
