/*
 * Submits an object to the server, then refreshes the list it came from and opens its detail page
 * in a main-window tab. finish() calls submitToServer, then builds a refresh action that reloads
 * the list, hands the result to the detail page's setVO through reflection and shows that page.
 * When the wizard window carries a refresh flag and the parent's page is still a tab of the main
 * window, the action goes through WindowUtil.invokeRefresh; otherwise it runs at once.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;

import java.awt.Component;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public abstract class AbstractFinishAction implements UpdateFinishAction {
	protected Object vo = null;
	/**
	 * Held weakly so this action does not keep the parent alive; get() may later return null.
	 */
	WeakReference<Component> reference = null;
	// 若父窗口是列表，则finish后刷新列表
	AbstractListUI listUI = null;
	private ClientUI wizardWindow = null;

	public AbstractFinishAction(Object vo, Component parent) {
		// The three-argument constructor sets listUI to null; the list is then taken from an
		// AddActionPane parent.
		this(vo, parent, null);
		// 如果父是AddActionPane，则刷新
		if (parent instanceof AddActionPane) {
			listUI = ((AddActionPane) parent).getListUI();
		}
	}

	public AbstractFinishAction(Object vo, Component parent,
			AbstractListUI listUI) {
		this.vo = vo;
		this.reference = new WeakReference<Component>(parent);
		this.listUI = listUI;
	}

	public void setWizardWindow(ClientUI window) {
		wizardWindow = window;
	}

	public ClientUI getWizardWindow() {
		return wizardWindow;
	}

	protected abstract Object submitToServer() throws Exception;

	protected abstract ClientUI getDetailUI() throws Exception;

	protected void sendNotice() {

	}

	 public void finish() throws Exception
     {
         final Object result = submitToServer();
         // 获取刷新标志,只刷新修改BO的按钮所在UI
         ClientUI refreshTarget = ClientUtil.getRefreshFlag(wizardWindow);
         // 刷新动作
         RefreshAction action = new RefreshAction()
         {
             public void actionPerformed()
             {
                 try
                 {
                     if (listUI != null)
                     {
                         listUI.refresh();
                     }
                     // 构建明细界面
                     ClientUI detailUI = getDetailUI();
                     // Nothing is opened when the submit returned null or the subclass gives no
                     // detail page.
                     if (detailUI != null && result != null)
                     {
                         Class<?>[] types={result.getClass()};
		    			  // getMethod needs a public setVO declared with exactly the result's
		    			  // runtime class; a superclass parameter does not match and the resulting
		    			  // exception is shown below.
		    			  Method m=detailUI.getClass().getMethod("setVO", types);
		    			  m.invoke(detailUI, new Object[]{result});
		    			  if (refreshTarget != null)
		                        {
		                            ClientUtil.installRefreshFlag(detailUI, refreshTarget);
		                        }
		                        MainUI.getInstance().showTab(detailUI);
                    	 
                     }
                 }
                 catch (Exception ex)
                 {
                     // The parent may already be collected, so the component passed here can be
                     // null.
                     ClientUtil.showException(reference.get(), ex);
                 }
             }
         };
         // 通知系统
         sendNotice();

         // 只有有刷新标志，且wrapper在主界面中，才回调刷新
         if (refreshTarget != null
                 && reference.get() != null
                 && ClientUtil.getClientUIForComponent(reference.get()) != null
                 && MainUI.getInstance().getTabbedPane().indexOfComponent(
                         ClientUtil.getClientUIForComponent(reference.get())) != -1)
         {
             WindowUtil.invokeRefresh(reference.get(), action);
         }
         else
         {
             action.actionPerformed();
         }
     }
}
