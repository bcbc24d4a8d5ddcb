package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Makes the button bars of the screens from a description: the buttons of the left pane, "|",
 * the buttons of the right pane, each list separated by commas, e.g.
 * "help,print,refresh,lookup|close". The names (any case): help, print, notice, refresh
 * ("refresh@false" too reloads the screen), edit, editWithoutClose, add, copy, delete,
 * lookup, gotoDetail, ok, okWithoutClose, cancel, addCancel (asks before cancelling) and close.
 */
public class ButtonPaneFactory {

	public static ButtonPane createButtonPane(String description) {
		return createButtonPane(description, null);
	}

	/** Add screens: add, and cancel after asking. */
	public static ButtonPane createStandardAddUIButtonPane() {
		return createButtonPane("help|add,addCancel");
	}

	/** Edit screens whose OK saves and closes. */
	public static ButtonPane createStandardEditUIButtonPane() {
		return createButtonPane("help|ok,cancel");
	}

	/** Edit screens whose OK leaves closing to the screen. */
	public static ButtonPane createStandardEditWithoutCloseUIButtonPane() {
		return createButtonPane("help|okWithoutClose,cancel");
	}

	/**
	 * Detail screens: print, refresh, edit, add (opening the add screen of an updateable screen)
	 * and the lookup field working on the given screen.
	 */
	public static ButtonPane createStandardDetailUIButtonPane(ClientUI ui) {
		return createButtonPane("help,print,refresh,edit,add,lookup|close", ui);
	}

	/** Detail screens that can also send a notice about their order. */
	public static ButtonPane createStandardDetailUIButtonPaneWithNotice(ClientUI ui) {
		return createButtonPane("help,print,notice,refresh,edit,add,lookup|close", ui);
	}

	public static ButtonPane createStandardDetailUIButtonPaneWithoutAddEditButton(ClientUI ui) {
		return createButtonPane("help,print,refresh,lookup|close", ui);
	}

	public static ButtonPane createStandardDetailUIButtonPaneWithoutAddButton(ClientUI ui) {
		return createButtonPane("help,print,refresh,edit,lookup|close", ui);
	}

	public static ButtonPane createStandardDetailUIButtonPaneWithoutAddPrintButton(ClientUI ui) {
		return createButtonPane("help,refresh,edit,lookup|close", ui);
	}

	/** With a screen given, the add button opens its add screen and the lookup works on it. */
	private static ButtonPane createButtonPane(String description, ClientUI ui) {
		ButtonPane pane = new ButtonPane();
		String left = description;
		String right = "";
		// Only the first '|' splits; without one, all names go to the left pane and the right pane
		// stays empty.
		int bar = description.indexOf('|');
		if (bar >= 0) {
			left = description.substring(0, bar);
			right = description.substring(bar + 1);
		}
		addButtons(pane, pane.getLeftButtonPane(), left, ui);
		addButtons(pane, pane.getRightButtonPane(), right, ui);
		return pane;
	}

	private static void addButtons(ButtonPane pane, JPanel target, String names, ClientUI ui) {
		// Splitting "" gives one empty token, skipped below, so an empty side adds nothing; ",,"
		// is skipped the same way.
		String[] tokens = names.split(",");
		for (int i = 0; i < tokens.length; i++) {
			String token = tokens[i].trim();
			if (token.length() == 0) {
				continue;
			}
			String argument = null;
			// Text after the first '@' is split off, e.g. "refresh@false" gives name refresh and
			// argument false. A leading '@' is kept in the name, which then fails as unknown.
			if (token.indexOf('@') > 0) {
				argument = token.substring(token.indexOf('@') + 1);
				token = token.substring(0, token.indexOf('@'));
			}
			// Names are matched in lower case, so "okWithoutClose" and "OKWITHOUTCLOSE" are the
			// same.
			String name = token.toLowerCase();
			if (name.equals("lookup")) {
				// A second "lookup" adds a second field; only the later one is kept in lookUpPane.
				pane.lookUpPane = new ButtonPane.LookUpPane(ui);
				target.add(pane.lookUpPane);
				continue;
			}
			JButton button = createButton(pane, name, argument, ui);
			if (button != null) {
				target.add(button);
			}
		}
	}

	private static JButton createButton(ButtonPane pane, String name, String argument, ClientUI ui) {
		if (name.equals("help")) {
			// The assignment yields the button, so it is stored in the bar's field and added to
			// the pane.
			return pane.helpButton = new HelpButton();
		}
		if (name.equals("print")) {
			return pane.printButton = new PrintButton();
		}
		if (name.equals("notice")) {
			// Notice and gotoDetail buttons are stored in no field, so the bar has no getter for
			// them.
			return createNoticeButton();
		}
		if (name.equals("refresh")) {
			return pane.refreshButton = new RefreshButton();
		}
		if (name.equals("edit")) {
			return pane.updateButton = new UpdateButton();
		}
		if (name.equals("editwithoutclose")) {
			return pane.updateButton = new EditWithoutCloseButton();
		}
		if (name.equals("add")) {
			// True only when a screen was given.
			return pane.addButton = new AddButton(ui != null);
		}
		if (name.equals("copy")) {
			return pane.copyButton = new CopyButton();
		}
		if (name.equals("delete")) {
			return pane.deleteButton = new DeleteButton();
		}
		if (name.equals("gotodetail")) {
			return new BB2UIButton(BB2Translator.getString("ButtonPane.GotoDetail"), IconStore.DETAIL_ICON);
		}
		if (name.equals("ok")) {
			return pane.okButton = new OKButton();
		}
		if (name.equals("okwithoutclose")) {
			return pane.okButton = new OKWithoutCloseButton();
		}
		if (name.equals("cancel")) {
			return pane.cancelButton = new CancelButton();
		}
		if (name.equals("addcancel")) {
			return pane.cancelButton = new CancelwithWarnButton();
		}
		if (name.equals("close")) {
			// Close is a CancelButton with other text and icon, so it closes the same way; it is
			// stored as closeButton, not cancelButton.
			CancelButton close = new CancelButton();
			close.setText(BB2Translator.getString("CloseButton.Close"));
			close.setIcon(IconStore.CLOSE_ICON);
			return pane.closeButton = close;
		}
		// An unknown name stops the whole bar from being made.
		throw new IllegalArgumentException("Unknown button: " + name);
	}

	/**
	 * Opens the notice screen about the order shown by the screen the button sits in.
	 */
	private static JButton createNoticeButton() {
		final BB2UIButton button = new BB2UIButton(BB2Translator.getString("ButtonPane.Notice"), IconStore.NOTICE_ICON);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The screen is looked up at click time, as the button is not yet in one when it
				// is made.
				ClientUI parent = ClientUtil.getClientUIForComponent(button);
				if (parent != null) {
					new NoticeAndEmailSendUI(parent).setVisible();
				}
			}
		});
		return button;
	}
}
