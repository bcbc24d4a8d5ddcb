/*
 * Starts the client. It reads the command-line arguments to choose free or full version, test mode
 * or a webstart value, then queues all UI setup on the Swing event thread. That task registers
 * TWaver table renderers, editors and defaults, stores the free flag in VersionManager, shows the
 * matching login window and installs application-wide AWT listeners. Test mode and the webstart
 * value are set at once on the main thread, but the free flag is stored only later, inside the
 * queued task.
 */
package com.obriren.bb2.gui;

import com.obriren.bb2.gui.base.BB2BigDecimalEditor;
import com.obriren.bb2.gui.base.BB2ByteEditor;
import com.obriren.bb2.gui.base.BB2DoubleEditor;
import com.obriren.bb2.gui.base.BB2FloatEditor;
import com.obriren.bb2.gui.base.BB2IntegerEditor;
import com.obriren.bb2.gui.base.BB2LongEditor;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.BB2ShortEditor;
import com.obriren.bb2.gui.base.BB2StringEditor;
import com.obriren.bb2.gui.base.StringLeftRenderer;
import com.obriren.bb2.gui.conf.resource.BB2ResourceAgent;
import com.obriren.bb2.gui.main.LoginUI;
import com.obriren.bb2.gui.main.MainNoticeUI;
import com.obriren.bb2.gui.swing.BackKeyListener;
import com.obriren.bb2.gui.swing.ChangeCurrentTabKeyListener;
import com.obriren.bb2.gui.swing.CodeKeyListener;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.DebugConsoleListener;
import com.obriren.bb2.gui.swing.LogoutKeyListener;
import com.obriren.bb2.gui.swing.ModuleTreeListener;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.PrintKeyListener;
import com.obriren.bb2.gui.swing.TimeRenderer;
import com.obriren.bb2.gui.swing.capture.CaptureKeyListener;

import free.FreeLoginUI;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;

import javax.swing.SwingUtilities;

import twaver.TUIManager;
import twaver.TWaverUtil;

public class Main {
	/**
	 * Keeps the raw arguments, possibly null, in a public static field so other code can read them
	 * after main returns.
	 */
	public static String[] ARGS;
	public static void main(String[] args) {
		ARGS = args;
		boolean free = false;
		// Parsing goes by count. No arguments means the full version, and one argument equal to
		// "free" in any case means free. With two arguments, the first sets free and the second
		// sets test mode independently, so {"x","test"} gives the full version in test mode. Any
		// other case, such as a single "x" or three arguments, passes args[0] to
		// ClientContext.setWebstart and leaves free false.
		if(args == null || args.length == 0)
			free = false;
		else if(args.length == 1 && args[0] != null && args[0].toString().equalsIgnoreCase("free")){
			free = true;
		}else if(args.length == 2){
			if(args[0] != null && args[0].toString().equalsIgnoreCase("free"))
				free = true;
			if(args[1] != null && args[1].toString().equalsIgnoreCase("test")){
				VersionManager.setTestVersion(true);
			}
		}
		else{
			
			ClientContext.setWebstart(args[0]);
		}
		
		// The anonymous Runnable can only capture a variable that is never reassigned, and free is
		// reassigned above, so it is copied into a final local.
		final boolean freeVersion = free;
		
		SwingUtilities.invokeLater(new Runnable() {
		    public void run() {
				
				// Primitive classes such as int are separate keys from wrappers like Integer, so
				// each editor is registered under both; Time and Timestamp share TimeRenderer.
				TUIManager.registerTableCellRenderer(String.class, StringLeftRenderer.class);
				TUIManager.registerTableCellRenderer(Date.class, DateRenderer.class);
				TUIManager.registerTableCellRenderer(Time.class, TimeRenderer.class);
				TUIManager.registerTableCellRenderer(Timestamp.class, TimeRenderer.class);
				TUIManager.registerTableCellRenderer(java.sql.Date.class, DateRenderer.class);
				TUIManager.registerTableCellRenderer(BigDecimal.class, NumberwithTwoRenderer.class);
				TUIManager.registerTableCellEditor(String.class, BB2StringEditor.class);
			    TUIManager.registerTableCellEditor(BigDecimal.class, BB2BigDecimalEditor.class);
			    TUIManager.registerTableCellEditor(Byte.class, BB2ByteEditor.class);
			    TUIManager.registerTableCellEditor(Double.class, BB2DoubleEditor.class);
			    TUIManager.registerTableCellEditor(Float.class, BB2FloatEditor.class);
			    TUIManager.registerTableCellEditor(Integer.class, BB2IntegerEditor.class);
			    TUIManager.registerTableCellEditor(Long.class, BB2LongEditor.class);
			    TUIManager.registerTableCellEditor(Short.class, BB2ShortEditor.class);	
			    TUIManager.registerTableCellEditor(byte.class, BB2ByteEditor.class);
			    TUIManager.registerTableCellEditor(double.class, BB2DoubleEditor.class);
			    TUIManager.registerTableCellEditor(float.class, BB2FloatEditor.class);
			    TUIManager.registerTableCellEditor(int.class, BB2IntegerEditor.class);
			    TUIManager.registerTableCellEditor(long.class, BB2LongEditor.class);
			    TUIManager.registerTableCellEditor(short.class, BB2ShortEditor.class);	
				TUIManager.registerDefault("network.full.screen.keyboard",
						"F13");
				TWaverUtil.registerBeanInfoWithoutDefault(BB2Node.class);
				TWaverUtil.setAnimateSleep(5);
				// table column resources named without a path are found beside BB2ResourceAgent
				TWaverUtil.setResourceAgent(BB2ResourceAgent.class);
				TUIManager.registerDefault("tchart.pie.3d", Boolean.TRUE);	
				// The flag is stored before the branch below and before either login window is
				// built, so isFreeVersion() already reports it to anything those windows
				// initialize.
				VersionManager.setFreeVersion(freeVersion);
				if(VersionManager.isFreeVersion()){
					FreeLoginUI ui = FreeLoginUI.getInstance();
					ui.setVisible(true);
				}else{
					LoginUI ui = LoginUI.getInstance();
					ui.setVisible(true);
				}
				// These listeners sit on the default Toolkit, so each sees events from every
				// window in the application. ModuleTreeListener gets mouse-motion events and the
				// rest get key events.
				Toolkit.getDefaultToolkit().addAWTEventListener(new CaptureKeyListener(), AWTEvent.KEY_EVENT_MASK);
				Toolkit.getDefaultToolkit().addAWTEventListener(new LogoutKeyListener(), AWTEvent.KEY_EVENT_MASK);
				Toolkit.getDefaultToolkit().addAWTEventListener(new ModuleTreeListener(), AWTEvent.MOUSE_MOTION_EVENT_MASK);
				Toolkit.getDefaultToolkit().addAWTEventListener(new DebugConsoleListener(), AWTEvent.KEY_EVENT_MASK);
				Toolkit.getDefaultToolkit().addAWTEventListener(new CodeKeyListener(), AWTEvent.KEY_EVENT_MASK);
				Toolkit.getDefaultToolkit().addAWTEventListener(new ChangeCurrentTabKeyListener(), AWTEvent.KEY_EVENT_MASK);
				Toolkit.getDefaultToolkit().addAWTEventListener(new PrintKeyListener(), AWTEvent.KEY_EVENT_MASK);
				Toolkit.getDefaultToolkit().addAWTEventListener(new BackKeyListener(), AWTEvent.KEY_EVENT_MASK);
		    }
		});
	}	
	
	public static MainNoticeUI getMainNotice(final LoginUI parent){
		return null;
	}
}
