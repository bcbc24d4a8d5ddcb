/*
 * StringLeftRenderer subclass that sets its foreground to red when it is constructed.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.base.StringLeftRenderer;

import java.awt.Color;

public class StringRedRenderer extends StringLeftRenderer{

	public StringRedRenderer() {
		 super();
	        setForeground(Color.RED);
	}
    
  
}
