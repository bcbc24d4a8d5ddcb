/*
 * Decides whether a key event is allowed in quick search: Backspace and Delete always pass, and
 * any other key is checked with RegexUtil.isMatch against a pattern excluding '*' and '?'.
 */
package com.obriren.bb2.gui.swing;

import java.awt.event.KeyEvent;

public class QuickSearchUtil {
	
	public static boolean isEnterLegal(KeyEvent e){
		int keyCode = e.getKeyCode();
		
		if(keyCode == KeyEvent.VK_BACK_SPACE || keyCode == KeyEvent.VK_DELETE)
			return true;
		
		String input = String.valueOf(e.getKeyChar());
		if(RegexUtil.isMatch("[^\\*\\?]*", input))
			return true;
		
		return false;
	}

}
