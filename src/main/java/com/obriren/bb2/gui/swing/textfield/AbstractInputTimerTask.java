/*
 * Periodic timer task that hops onto the Swing event thread on each tick and runs the subclass's
 * doTask on its text component while that component is showing. Once the component is no longer on
 * screen, the task cancels itself.
 */
package com.obriren.bb2.gui.swing.textfield;

import java.awt.Color;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

abstract public class AbstractInputTimerTask extends TimerTask {
	/* 组件颜色设置 */
	public static Border REDLINEBORDER = BorderFactory.createLineBorder(Color.RED, 1);

	public static Border BLUELINEBORDER = BorderFactory.createLineBorder(Color.blue, 1);

	private JTextComponent text;

	public AbstractInputTimerTask(final JTextComponent text) {
		this.text = text;
	}

	@Override
	public void run() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// isShowing is false once the field leaves a visible window, so cancel, which is
				// the enclosing TimerTask's, stops all later ticks.
				if (text.isShowing()) {
					doTask(text);
				} else {
					cancel();
				}
			}
		});
	}

	abstract protected void doTask(JTextComponent aText);
}
