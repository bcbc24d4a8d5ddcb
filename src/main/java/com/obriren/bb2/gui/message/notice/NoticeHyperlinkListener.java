/*
 * Handles activated links in a notice editor pane by taking an order string from the link URL and
 * opening what it names. If `closeWindow` is set, the enclosing window is disposed first.
 * `openOrder` shows a waiting dialog from one thread and routes the string from another. A
 * `{name}` prefix calls a public static one-String method of this class by reflection; `Onhand-`
 * and `Onorder-` open part stock views; anything else goes to the generic order renderer. The
 * static renderers split a comma-separated id into its pn, pa and pf fields. The dialog is always
 * disposed afterwards.
 */
package com.obriren.bb2.gui.message.notice;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.drawing.DwfHomePageSearchPane;
import com.obriren.bb2.gui.eng.drawing.DwgHomePageSearchPane;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.message.MessageUtil;
import com.obriren.bb2.gui.pur.mrp.MrpActionCenter;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.WaitingUI;

import java.lang.reflect.Method;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * 消息中心
 */
public class NoticeHyperlinkListener implements HyperlinkListener {
	/**
	 * 点击链接后是否需要关闭窗口
	 */
	boolean closeWindow = false;

	public NoticeHyperlinkListener() {
		this(false);
	}

	public NoticeHyperlinkListener(boolean closeWindow) {
		this.closeWindow = closeWindow;
	}

	/**
	 * @see javax.swing.event.HyperlinkListener#hyperlinkUpdate(javax.swing.event.HyperlinkEvent)
	 */
	public void hyperlinkUpdate(final HyperlinkEvent e) {
		// Only ACTIVATED events act; hover ENTERED and EXITED events fall through and are ignored.
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			JEditorPane pane = (JEditorPane) e.getSource();
			String orderNumber = MessageUtil.getOrderNumberFromURL(e.getURL());
			// The window is disposed before the null check, so a link without an order number
			// still closes it when closeWindow is true.
			if (closeWindow) {
				ClientUtil.getWindowForComponent(pane).dispose();
			}
			if (orderNumber == null) {
				return;
			}
			openOrder(pane, orderNumber);
		}
	}

	/**
	 * open order
	 * 
	 * @param parent
	 * @param orderNumber
	 */
	@SuppressWarnings("hiding")
	public void openOrder(final JComponent parent, final String orderNumber) {
		// The waiting dialog is shown from its own thread, started before the work thread, and is
		// disposed in the work thread's finally block.
		final WaitingUI ui = WaitingUI.getInstance();
		Thread waitThread = new Thread() {
			@Override
			public void run() {
				ui.setVisible(true);
			}
		};
		waitThread.start();
		Thread workThread = new Thread() {
			@Override
			public void run() {
				//目前此处支持反射访问NoticeHyperlinkListener中的方法
				// 需要在要打开的订单编号字符串前面添加 {methodName} 其中methodName必须是public的静态void方法，接收一个参数类型Orderid的String
				String finalorderNumber = orderNumber;
				try {
				// Every '@' becomes '.' before parsing, so "{rendererForPart}A@1,B" is handled as
				// "{rendererForPart}A.1,B".
				finalorderNumber = finalorderNumber.replace("@", ".");
				if (finalorderNumber.startsWith("{") && finalorderNumber.contains("}")) {
					// The method name is the text between the leading '{' and the first '}': for
					// "{rendererForDwf}P1,X,Y" this gives method "rendererForDwf" and id "P1,X,Y".
					String method = finalorderNumber.substring(0, finalorderNumber.indexOf("}") + 1);
					method = method.substring(1, method.length() - 1);
					String id = finalorderNumber.substring(finalorderNumber.indexOf("}") + 1, finalorderNumber.length());
					invokeMethod(method, id);
				} else if (finalorderNumber.startsWith("Onhand-")) {
					rendererForPartOnhand(parent, finalorderNumber);
				} else if (finalorderNumber.startsWith("Onorder-")) {
					rendererForPartOnorder(parent, finalorderNumber);
				} else {
					ClientUtil.rendererForOrders(parent, finalorderNumber);
				}
				} finally {
				// This sits in finally, so the dialog is closed even if a renderer throws. It is
				// posted to the event thread because it touches Swing components.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						MainUI.getInstance().repaint();
						ui.dispose();
					}
				});
				}
			}
		};
		workThread.start();
	}

	/**
	 * 目前此处支持反射访问NoticeHyperlinkListener中的方法
	 * 需要在要打开的订单编号字符串前面添加 {methodName} 其中methodName必须是public的静态void方法，接收一个参数类型Orderid的String
	 * 
	 * @param methodName
	 * @param id
	 */
	public static void invokeMethod(String methodName, String id) {
		try {
			@SuppressWarnings({ "rawtypes", "unchecked" })
			Class clazz = NoticeHyperlinkListener.class;
			// getMethod finds only public methods that take exactly one String parameter. Any
			// other name throws NoSuchMethodException, which is handled by the catch below.
			Method m = clazz.getMethod(methodName, new Class[] { String.class });
			if (m == null) {
				return;
			}
			// The receiver is null because the target must be static; an instance method here
			// would throw, and that would be reported by the catch.
			m.invoke(null, new Object[] { id });
		} catch (Exception e) {
			// Reflection failures and exceptions thrown inside the invoked method, which arrive
			// wrapped in InvocationTargetException, all end up in this error display.
			ClientUtil.showException(e);
		}
	}

	/**
	 * opne dwf//
	 * 
	 * @param id
	 */
	public static void rendererForDwf(String id) {
		// The id needs at least three comma-separated fields; fewer raises
		// ArrayIndexOutOfBoundsException.
		String[] texts = id.split(",");
		String pn = texts[0];
		String pa = texts[1];
		String pf = texts[2];
		DwfHomePageSearchPane searchPane = new DwfHomePageSearchPane(pn, pa, pf);
		// Clicking the search button programmatically runs the search as if the user had pressed
		// it.
		searchPane.getSearchButton().doClick();
	}

	public static void rendererForDwg(String id) {
		String[] texts = id.split(",");
		String pn = texts[0];
		String pa = texts[1];
		String pf = texts[2];
		// Unlike the dwf case, the three values are set into the pane's input components by
		// position 0, 1 and 2.
		DwgHomePageSearchPane searchPane = new DwgHomePageSearchPane();
		((PartNumberBrowsePane) searchPane.getInputComponent(0)).setText(pn);
		((PartTypeWithAllComboBox) searchPane.getInputComponent(1)).setSelectedItem(pa);
		((PartFromComboBox) searchPane.getInputComponent(2)).setSelectedItem(pf);
		searchPane.getSearchButton().doClick();
	}

	public static void rendererForOndemand(String orderNumber) {
		String[] ss = orderNumber.split(",");
		String pn = ss[0];
		String pa = ss[1];
		String pf = ss[2];
		MrpActionCenter.showOnDemandUI(new BB2Part(pn, pa, pf), null);
	}

	public static void rendererForPartOnhand(JComponent parent, String orderNumber) {
		// Strips the prefix, so "Onhand-P1,A,B" becomes "P1,A,B" and the part is (P1, A, B).
		orderNumber = orderNumber.replaceFirst("Onhand-", "");
		String[] ss = orderNumber.split(",");
		String pn = ss[0];
		String pa = ss[1];
		String pf = ss[2];
		MrpActionCenter.showOnHandUI(new BB2Part(pn, pa, pf), parent);
	}

	public static void rendererForPartOnorder(JComponent parent, String orderNumber) {
		orderNumber = orderNumber.replaceFirst("Onorder-", "");
		String[] ss = orderNumber.split(",");
		String pn = ss[0];
		String pa = ss[1];
		String pf = ss[2];
		MrpActionCenter.showOnOrderUI(new BB2Part(pn, pa, pf), parent);
	}

	public static void rendererForPart(String id) {
		// Only the first two fields are used here, so two comma-separated fields are enough.
		String[] texts = id.split(",");
		String pn = texts[0];
		String pa = texts[1];
		PartActionManager.showPart(null, new PartPK(pn, pa));
	}

}
