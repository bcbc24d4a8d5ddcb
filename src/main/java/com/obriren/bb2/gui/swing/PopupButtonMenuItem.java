/*
 * Immutable popup menu entry holding a label, the ActionListener to run and whether it is the
 * default entry; SEPARATOR is one shared entry with text "-" and no listener.
 */
package com.obriren.bb2.gui.swing;

import java.awt.event.ActionListener;

public class PopupButtonMenuItem {
	
	private String text = "";
	
	private ActionListener l = null;
	
	private boolean defaultItem = false;
	
	public static final PopupButtonMenuItem SEPARATOR = new PopupButtonMenuItem("-", null);
		
	public PopupButtonMenuItem(String text, ActionListener l){
		// Entries built with this constructor are never the default entry.
		this(text, l, false);
	}
	
	public PopupButtonMenuItem(String text, ActionListener l, boolean defaultItem){
		this.text = text;
		this.l = l;
		this.defaultItem = defaultItem;
	}
	
	public ActionListener getActionListener(){
		return l;
	}
	
	public String getText(){
		return text;
	}
	
	public boolean isDefaultItem(){
		return defaultItem;
	}
}
