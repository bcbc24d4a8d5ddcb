package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The button bar at the bottom of a screen, made by ButtonPaneFactory: a left pane (help, print,
 * refresh, edit, add, lookup...) and a right pane (ok, cancel, close...), with a free pane just
 * left of the right buttons. The getters give the buttons the bar was made with, null for those it
 * has not.
 */
@SuppressWarnings("serial")
public class ButtonPane extends JPanel {

	/**
	 * Buttons in each pane are 5 pixels apart, with no vertical gap.
	 */
	private JPanel leftButtonPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
	private JPanel rightPane = new JPanel(new BorderLayout());
	private JPanel rightLeftButtonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
	private JPanel rightButtonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));

	/**
	 * These fields are set by ButtonPaneFactory when it adds a button; a name given twice leaves
	 * the later button here.
	 */
	JButton helpButton;
	JButton printButton;
	JButton refreshButton;
	JButton updateButton;
	JButton addButton;
	JButton copyButton;
	JButton deleteButton;
	JButton okButton;
	JButton cancelButton;
	JButton closeButton;
	LookUpPane lookUpPane;

	public ButtonPane() {
		super(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		// The right-left pane takes the spare width of the right side, so the right buttons stay
		// at the far right.
		rightPane.add(rightLeftButtonPane, BorderLayout.CENTER);
		rightPane.add(rightButtonPane, BorderLayout.EAST);
		add(leftButtonPane, BorderLayout.WEST);
		// The centre of the bar stays empty, so the space between the two sides is blank.
		add(rightPane, BorderLayout.EAST);
	}

	public JPanel getLeftButtonPane() {
		return leftButtonPane;
	}

	/** The pane of the right buttons (ok, cancel, close...). */
	public JPanel getRightButtonPane() {
		return rightButtonPane;
	}

	/** Pane for more buttons, just left of the right buttons. */
	public JPanel getRightLeftButtonPane() {
		return rightLeftButtonPane;
	}

	/** The whole right side: the right-left pane and the right buttons. */
	public JPanel getRightPane() {
		return rightPane;
	}

	/** The index-th component of the left pane as a button; null when it is not one. */
	public JButton getLeftPaneButton(int index) {
		// getComponent throws ArrayIndexOutOfBoundsException for an index out of range; a lookup
		// pane at that index gives null.
		Component c = leftButtonPane.getComponent(index);
		return c instanceof JButton ? (JButton) c : null;
	}

	public JButton getHelpButton() {
		return helpButton;
	}

	public JButton getPrintButton() {
		return printButton;
	}

	public JButton getRefreshButton() {
		return refreshButton;
	}

	/** The edit button ("edit" or "editWithoutClose"). */
	public JButton getUpdateButton() {
		return updateButton;
	}

	public JButton getAddButton() {
		return addButton;
	}

	public JButton getCopyButton() {
		return copyButton;
	}

	public JButton getDeleteButton() {
		return deleteButton;
	}

	/** The OK button ("ok" or "okWithoutClose"). */
	public JButton getOkButton() {
		return okButton;
	}

	/** The cancel button ("cancel", or "addCancel" which asks first). */
	public JButton getCancelButton() {
		return cancelButton;
	}

	public JButton getCloseButton() {
		return closeButton;
	}

	/**
	 * The lookup field of the bar; a bar made without "lookup" gets one that is not shown.
	 */
	public LookUpPane getLookUpPane() {
		if (lookUpPane == null) {
			// This pane is added to no panel and has no target.
			lookUpPane = new LookUpPane(null);
		}
		return lookUpPane;
	}

	/** The background of an update screen. */
	public void setUpdateBackground() {
		setHighlightColor(ColorStore.BACKGROUND_UPDATE_UI);
	}

	/** The background of the bar and its panes. */
	public void setHighlightColor(Color color) {
		setBackground(color);
		leftButtonPane.setBackground(color);
		rightPane.setBackground(color);
		rightLeftButtonPane.setBackground(color);
		rightButtonPane.setBackground(color);
		// A lookup pane made after this call keeps its own background.
		if (lookUpPane != null) {
			lookUpPane.setBackground(color);
		}
	}

	/**
	 * Text field with a lookup button: the text is turned into a key by the screen (its
	 * getLookUpPK), the object of that key is read (retrieveVO) and shown (setVO). Enter in the
	 * field does the same.
	 */
	public static class LookUpPane extends JPanel {

		private JTextField textField = new JTextField(10);
		private LookUpButton button = new LookUpButton();
		private ClientUI target;

		/**
		 * Made only by ButtonPaneFactory or getLookUpPane.
		 */
		LookUpPane(ClientUI target) {
			super(new BorderLayout(2, 0));
			this.target = target;
			// Not opaque, so the bar's colour shows through.
			setOpaque(false);
			add(textField, BorderLayout.CENTER);
			add(button, BorderLayout.EAST);
			ActionListener lookup = new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					lookup();
				}
			};
			textField.addActionListener(lookup);
			button.addActionListener(lookup);
		}

		public JTextField getTextField() {
			return textField;
		}

		public void setLookupText(String text) {
			textField.setText(text);
		}

		public void setLookupButtonLabel(String label) {
			button.setText(label);
			button.setToolTipText(label);
		}

		private void lookup() {
			// Without a target, the screen is found from the component tree at the time of the
			// lookup.
			ClientUI ui = target != null ? target : ClientUtil.getClientUIForComponent(this);
			// Only a DetailUI can look up; on other screens the button and Enter do nothing.
			if (!(ui instanceof DetailUI)) {
				return;
			}
			String text = textField.getText() == null ? "" : textField.getText().trim();
			if (text.equals("")) {
				// Blank text after trimming is ignored without any call.
				return;
			}
			DetailUI detailUI = (DetailUI) ui;
			ClientUtil.showWaitCursor(ui);
			try {
				Object pk = detailUI.getLookUpPK(text);
				if (pk == null) {
					// A null key ends the lookup quietly; the finally block still resets the
					// cursor.
					return;
				}
				Object vo = detailUI.retrieveVO(pk);
				if (vo == null) {
					CommonUI.showNoData(ui);
				} else {
					DetailThread.setVO(ui, vo);
				}
			} catch (Exception ex) {
				// Any exception, from the key, the read or setVO, is shown on the screen.
				ClientUtil.showException(ui, ex);
			} finally {
				ClientUtil.showDefaultCursor(ui);
			}
		}
	}
}
