/*
 * Text field that validates itself by scheduling border-updating timer tasks on the shared timer.
 * Each addRule or addRules call schedules a new task that starts after 100 ms and repeats every
 * 200 ms. Calling them twice therefore leaves two independent tasks, both setting the same border.
 */
package com.obriren.bb2.gui.swing.textfield.textfield;

import com.obriren.bb2.gui.swing.textfield.AbstractInputTimerTask;
import com.obriren.bb2.gui.swing.textfield.BaseInputTimerTaskWithBorder;
import com.obriren.bb2.gui.swing.textfield.TimeFactory;
import com.obriren.bb2.gui.swing.textfield.rule.InputRule;

import java.util.Timer;

import javax.swing.JTextField;

public class BaseInPutTextField extends JTextField {
	private Timer timer;

	public BaseInPutTextField() {
		timer = TimeFactory.getTimerInstance();
	}

	/**
	 * Lets callers schedule their own task subclass with custom delay and period in milliseconds.
	 */
	public void addRule(AbstractInputTimerTask aTimerTask, long aDelay, long aPeriod) {
		timer.schedule(aTimerTask, aDelay, aPeriod);
	}

	public void addRule(InputRule aRule) {
		BaseInputTimerTaskWithBorder timerTask = new BaseInputTimerTaskWithBorder(this);
		timerTask.addRule(aRule);
		addRule(timerTask, 100, 200);
	}

	public void addRules(InputRule[] aInputRule) {
		BaseInputTimerTaskWithBorder timerTask = new BaseInputTimerTaskWithBorder(this);
		timerTask.addRules(aInputRule);
		addRule(timerTask, 100, 200);
	}
}
