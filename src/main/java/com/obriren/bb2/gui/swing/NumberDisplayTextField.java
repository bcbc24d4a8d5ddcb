/*
 * Read-only number field that copies the border of a DisplayTextField so it matches other display
 * fields.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.VersionManager;

import free.FreeUtil;

/**
 * 描述：Ui中显示的数字<br>
 */
public class NumberDisplayTextField extends NumberTextField {
	public NumberDisplayTextField() {
		super();
		this.setEditable(false);
		
		// 保持风格
		setBorder(new DisplayTextField().getBorder());
		
		// The free edition also gets its shared background colour.
		if (VersionManager.isFreeVersion()) {
			setBackground(FreeUtil.ALL_UI_BACKGROUD_COLOR);
		}
	}
}
