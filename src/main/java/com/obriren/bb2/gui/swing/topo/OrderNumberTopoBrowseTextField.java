/*
 * A highlighted HTML-style text field whose mouse click opens the topology view with the field's
 * text as the root order.
 */
package com.obriren.bb2.gui.swing.topo;

import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.swing.HtmlStyleTextField;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class OrderNumberTopoBrowseTextField extends HtmlStyleTextField {
	
	public OrderNumberTopoBrowseTextField(){
		setColor(ColorStore.BACKGROUND_HIGHLIGHT_FIELD);
		setMouseListener(new MouseAdapter(){
			@Override
			public void mouseClicked(MouseEvent e){
				browseTopo();
			}
		});
	}
	
	
	private void browseTopo() {
		TopoUI ui = TopoUI.getInstance();
		// A click replaces whatever graph the view is showing, because setRootOrder clears the
		// data box first.
		ui.setRootOrder(getText());
		MainUI.getInstance().showTab(TopoUI.getInstance());
	}
}
