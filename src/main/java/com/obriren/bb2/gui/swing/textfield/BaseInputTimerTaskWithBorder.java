/*
 * Timer task that recolours a text component's border from a set of input rules. Legal text gets a
 * blue border, and illegal text flashes red and blue on alternate ticks. Nothing happens when
 * VersionManager reports the free version.
 */
package com.obriren.bb2.gui.swing.textfield;

import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.swing.textfield.rule.InputRule;

import javax.swing.text.JTextComponent;

public class BaseInputTimerTaskWithBorder extends AbstractInputTimerTask {
	private InputRule[] rules;

	/**
	 * Tick counter for the flash; with BaseInPutTextField's 200 ms period the colour swaps every
	 * 200 ms.
	 */
	private int i = 0;

	public BaseInputTimerTaskWithBorder(JTextComponent aText) {
		super(aText);
	}

	/**
	 * Last legal text given the blue border, so repeated ticks with unchanged legal text skip
	 * setBorder.
	 */
	private String input_string = "";

	protected void doTask(JTextComponent aText) {
		if (VersionManager.isFreeVersion()) {
			return;
		}

		if (isLegal(aText)) {
			if (input_string.equals(aText.getText())) {
				return;
			}

			aText.setBorder(BLUELINEBORDER);
			input_string = aText.getText();
		} else {
			// 输入非法时红蓝边框交替闪烁
			if (i % 2 == 0) {
				aText.setBorder(REDLINEBORDER);
			} else {
				aText.setBorder(BLUELINEBORDER);
			}
			i++;
		}
	}

	/**
	 * 检查输入是否满足所有规则
	 * 
	 * @param aText
	 * @return 满足所有规则或未设置规则时为true
	 */
	protected boolean isLegal(JTextComponent aText) {
		if (rules == null) {
			return true;
		}

		for (int i = 0; i < rules.length; i++) {
			if (!rules[i].isLegal(aText)) {
				return false;
			}

		}
		return true;
	}

	/**
	 * Replaces the whole rule set rather than appending; addRule likewise replaces it with a
	 * one-element array.
	 */
	public void addRules(InputRule[] Rules) {
		this.rules = Rules;
	}

	public void addRule(InputRule Rule) {
		InputRule[] rules = new InputRule[1];
		rules[0] = Rule;
		this.rules = rules;
	}
}
