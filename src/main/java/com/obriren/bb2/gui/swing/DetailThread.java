package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ClientUI;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Loads the data of a screen in the background (queryFromServer) and then shows the screen with
 * it: the result is given to the screen's setVO and the screen is shown as a tab. When nothing is
 * found the user is told so and no screen opens.
 */
public abstract class DetailThread extends AbstractDetailThread {

	private ClientUI ui;

	public DetailThread(Component parent, ClientUI ui) {
		super(parent);
		this.ui = ui;
	}

	public void actionPerformed(Object result) throws Exception {
		// A null result means nothing was found, so the screen is neither filled nor shown.
		if (result == null) {
			CommonUI.showNoData(parent);
			return;
		}
		setVO(ui, result);
		MainUI.getInstance().showTab(ui);
	}

	/**
	 * Calls the target's public one-argument setVO that takes the value; a screen without one is
	 * left as it is. Exceptions thrown by setVO reach the caller.
	 */
	static void setVO(Object target, Object vo) throws Exception {
		Method[] methods = target.getClass().getMethods();
		for (int i = 0; i < methods.length; i++) {
			Method method = methods[i];
			// The first public setVO whose parameter accepts the value wins, and getMethods gives
			// no fixed order among overloads. A null value matches any one-argument setVO.
			if (method.getName().equals("setVO") && method.getParameterTypes().length == 1
					&& (vo == null || method.getParameterTypes()[0].isInstance(vo))) {
				try {
					method.invoke(target, new Object[] { vo });
				} catch (InvocationTargetException ex) {
					// The exception from inside setVO is rethrown unwrapped; an Error cause stays
					// wrapped in InvocationTargetException.
					if (ex.getCause() instanceof Exception) {
						throw (Exception) ex.getCause();
					}
					throw ex;
				}
				return;
			}
		}
	}
}
