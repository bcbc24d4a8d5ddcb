package com.obriren.bb2.gui.company.workflow;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.swing.textfield.QuickActionTextField;

import java.awt.Color;

import twaver.Text;

/**
 * A text of a workflow diagram. Like a workflow node it may carry an operate code, which clicking
 * the text runs through the main quick-search box.
 */
public class WorkFlowText extends Text {

	/**
	 * Null, empty or blank means clicking does nothing.
	 */
	private String operateCode = "";

	public WorkFlowText() {
		super();
		putLabelColor(Color.black);
	}

	public WorkFlowText(Object id) {
		super(id);
		putLabelColor(Color.black);
	}

	public String getOperateCode() {
		return operateCode;
	}

	public void setOperateCode(String operateCode) {
		this.operateCode = operateCode;
	}

	/**
	 * Runs the operate code as "/code" in the quick-search box; a text without a code does
	 * nothing.
	 */
	public void click() {
		if (operateCode == null || "".equals(operateCode.trim())) {
			return;
		}
		try {
			QuickActionTextField txt = MainUI.getInstance().getMainTreePane().getQuickSearchBox().getTextField();
			// The code is trimmed and prefixed with a slash, e.g. " po " runs "/po".
			txt.doAction("/" + operateCode.trim());
		} catch (Exception e) {
			// A failing action is shown to the user instead of being passed on.
			ClientUtil.showException(e);
		}
	}
}
