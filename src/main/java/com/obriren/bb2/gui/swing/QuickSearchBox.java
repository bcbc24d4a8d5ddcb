/*
 * Search input drawn as one text-field-like panel: a search-icon label on the left and a
 * borderless QuickActionTextField in the center.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.swing.textfield.QuickActionTextField;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class QuickSearchBox extends JPanel{

	private QuickActionTextField txtSearch = new QuickActionTextField();
	
	private JLabel label = new JLabel(IconStore.SEARCH_ICON);
	
	public QuickSearchBox(){
		super();
		this.setLayout(new BorderLayout(3, 0));
		// Borrows a plain JTextField's border and the text field background, so the label and
		// field look like a single input; the inner field's own border is removed below.
		this.setBorder(new JTextField().getBorder());
		this.setOpaque(true);
		this.setBackground(UIManager.getColor("TextField.background"));
		
		label.setOpaque(true);
		label.setBackground(UIManager.getColor("TextField.background"));
		this.add(label, BorderLayout.WEST);
		
		txtSearch.setBorder(null);
		this.add(txtSearch, BorderLayout.CENTER);
		
		
	}
	
	public QuickActionTextField getTextField(){
		return txtSearch;
	}
	
	public void setIcon(Icon icon) {
		label.setIcon(icon);
	}
	
	/**
	 * Set on the panel and both children, so the same tip appears wherever the pointer rests.
	 */
	public void setToolTipText(String text) {
		super.setToolTipText(text);
		label.setToolTipText(text);
		txtSearch.setToolTipText(text);
	}
}
