/*
 * Homepage canvas elements that can open their link and switch between editing and viewing looks.
 */
package com.obriren.bb2.gui.company.homepage;

import java.awt.Component;

import twaver.Element;

public interface HomepageElement extends Element
{
	void openURL(Component parent) throws Exception;

	void updateElement(boolean editable, boolean focused);
}
