package com.obriren.bb2.gui.swing;

/**
 * A search input of the home pages whose value can be read and set as a whole, so the search
 * result screen can copy it.
 */
public interface HomePageBrowsePane {

	Object getValue();

	/**
	 * Setting what getValue of a like pane gave must restore the same choice, since copying
	 * depends on it.
	 */
	void setValue(Object value);
}
