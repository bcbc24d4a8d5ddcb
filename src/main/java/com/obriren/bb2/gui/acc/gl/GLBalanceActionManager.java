/*
 * Action manager for the balance list that turns off adding and updating and supplies no detail or
 * add screen, so rows open nothing through it.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.ClientUI;

public class GLBalanceActionManager extends AbstractActionManager
{
	protected boolean isAddable() 
	{
		return false;
	}
	
	protected boolean isUpdateable() 
	{
		return false;
	}
	
	public GLBalanceActionManager(GLBalanceListUI listUI)
	{
		super(listUI);
	}

	protected ClientUI getDetailUI(Object vo)
	{
		return null;
	}

	protected ClientUI getAddUI()
	{
		return null;
	}
}
