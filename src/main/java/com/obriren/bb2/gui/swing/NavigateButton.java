package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.Insets;

/**
 * Paging button: first (0), last (1), next (2), prior (3) or go to (4) page, as in
 * PagingNavigatorPane; the paging itself is done by the listeners.
 */
@SuppressWarnings("serial")
public class NavigateButton extends BB2UIButton {

	public NavigateButton(int type) {
		// The button has no text, only an icon, and the tooltip names the action.
		super("");
		String tip;
		switch (type) {
		case PagingNavigatorPane.FIRST:
			setIcon(IconStore.FIRST_ICON);
			tip = "NavigateButton.First";
			break;
		case PagingNavigatorPane.LAST:
			setIcon(IconStore.LAST_ICON);
			tip = "NavigateButton.Last";
			break;
		case PagingNavigatorPane.NEXT:
			setIcon(IconStore.NEXT_ICON);
			tip = "NavigateButton.Next";
			break;
		case PagingNavigatorPane.PRIOR:
			setIcon(IconStore.PREV_ICON);
			tip = "NavigateButton.Prior";
			break;
		// Any other type, 4 included, gets the go-to icon and tip.
		default:
			setIcon(IconStore.GOTO_ICON);
			tip = "NavigateButton.Goto";
			break;
		}
		setToolTipText(BB2Translator.getString(tip));
		setMargin(new Insets(1, 1, 1, 1));
		// The button is not focusable, so paging does not take focus away from the table.
		setFocusable(false);
	}
}
