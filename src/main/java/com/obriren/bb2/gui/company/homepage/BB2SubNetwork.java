package com.obriren.bb2.gui.company.homepage;

import java.awt.Color;
import java.awt.Component;
import java.util.UUID;

import twaver.SubNetwork;
import twaver.network.TNetwork;

/**
 * A sub page of the company homepage. Opening it shows its elements in the network it sits in;
 * its "myId" client property identifies it across saving and loading, so the editor can open at
 * the page being viewed.
 */
public class BB2SubNetwork extends SubNetwork implements HomepageElement {

	/** The editor the page is shown in, if any; not saved with the homepage. */
	private transient CompanyHomepageUpdatePane companyHomepageUI = null;

	public BB2SubNetwork() {
		super();
		init();
	}

	public BB2SubNetwork(Object id) {
		super(id);
		init();
	}

	private void init() {
		// A loaded page gets its saved id back when its client properties are read.
		putClientProperty("myId", UUID.randomUUID().toString());
		// Hidden until updateElement shows the page for editing.
		putBorderVisible(false);
	}

	public void setCompanyHomepageUI(CompanyHomepageUpdatePane companyHomepageUI) {
		this.companyHomepageUI = companyHomepageUI;
	}

	/**
	 * Shows this page in the network the parent is (or, in the editor, the editor's network).
	 */
	public void openURL(Component parent) throws Exception {
		// A TNetwork parent wins over the editor. With neither, nothing is shown and no error is
		// raised.
		TNetwork network = null;
		if (parent instanceof TNetwork) {
			network = (TNetwork) parent;
		} else if (companyHomepageUI != null) {
			network = companyHomepageUI.getNetwork();
		}
		if (network != null) {
			network.setCurrentSubNetwork(this);
		}
	}

	/**
	 * The label is underlined and red while the mouse is over the page; leaving restores the
	 * colours kept in the "oldLabelColor" and "oldLabelUnderlineColor" client properties.
	 */
	public void updateElement(boolean editable, boolean focused) {
		putBorderVisible(editable);
		putLabelHighlightable(editable);
		// The underline follows focus even when the saved colours are missing.
		putLabelUnderline(focused);
		Color oldLabelColor = (Color) getClientProperty("oldLabelColor");
		Color oldUnderlineColor = (Color) getClientProperty("oldLabelUnderlineColor");
		// Without both saved colours, the label colours are left as they are.
		if (oldLabelColor == null || oldUnderlineColor == null) {
			return;
		}
		if (focused) {
			putLabelColor(Color.red);
			putLabelUnderlineColor(Color.red);
		} else {
			putLabelColor(oldLabelColor);
			putLabelUnderlineColor(oldUnderlineColor);
		}
	}
}
