/*
 * Runs a subclass's server query on a SwingWorker background thread while a waiting glass pane
 * covers the owning window, then hands the result back on the event thread. The constructor finds
 * the window from the parent component, falling back to the main window, and builds the worker;
 * execute() starts it. If queryFromServer throws, the error is shown, the parent's tab is closed
 * unless it is the home page, and null is returned. done() stops the waiting pane, calls
 * cancelPerformed or actionPerformed with the result, and then puts a hidden glass pane back on
 * the window.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.base.ClientUI;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

/**
 * 后台控制检索事件
 *
 */


public abstract class AbstractDetailThread
{
    protected SwingWorker worker = null;
    protected Component parent = null;
    protected Window win = null;
    public AbstractDetailThread(Component parent)
    {
        this(parent, true);
    }
    public AbstractDetailThread(Component parent, boolean needCancel)
    {
    	this(parent, needCancel, true);
    }
    public AbstractDetailThread(final Component parent, final boolean needCancel, final boolean needWaitingGlass)
    {
        // Stays null when cancelling is not wanted, so the glass pane gets no cancel hook.
        CancelCallBack callback = null;
        if (needCancel)
        {
            callback = new CancelCallBack(){
                 public void cancel()
                 {
                     // cancel(true) may interrupt the background thread; done() then sees
                     // isCancelled() and takes the cancelPerformed path.
                     worker.cancel(true);
                 }
            };
        }
        // Built even when needWaitingGlass is false; it is then started but never installed on the
        // window.
        final WaitingGlassPane glassPane = new WaitingGlassPane(callback);
        this.parent = parent;
        win = ClientUtil.getWindowForComponent(parent);
        if (win == null)
        {
            win = MainUI.getInstance();
        }
        worker = new SwingWorker<Object, Object>()
        {
            @Override
            protected Object doInBackground() throws Exception
            {
            	// doInBackground runs off the event thread, so installing the pane is posted to
            	// it; the query below starts without waiting for that.
            	SwingUtilities.invokeLater(new Runnable(){
            		public void run(){
            			if (win instanceof JFrame)
                        {
                        	if(needWaitingGlass){
                        		((JFrame)win).setGlassPane(glassPane);
                        	}
                        }
                        else if (win instanceof JDialog)
                        {
                        	if(needWaitingGlass){
                        		((JDialog)win).setGlassPane(glassPane);
                        	}
                        }
                        glassPane.start();
            		}
            	});
                try
                {
                    return queryFromServer();
                }
                catch (final Exception ex)
                {
                    // invokeAndWait holds the worker until the error has been shown, so done()
                    // cannot run before the message.
                    SwingUtilities.invokeAndWait(new Runnable(){
                    	public void run(){
	                        if (parent != null && parent.isShowing())
	                        {
	                            ClientUtil.showException(parent, ex);
	                        }
	                        else{
	                            ClientUtil.showException(ex);
	                        }
                    	}
                    });
                    // A component with no ClientUI is left alone, and the home page tab is never
                    // removed.
                    SwingUtilities.invokeAndWait(new Runnable(){
                    	public void run(){
                    ClientUI parentClientUI = ClientUtil.getClientUIForComponent(parent);
                    if (parentClientUI != null && !(parentClientUI instanceof BaseHomePage))
                    {
                        MainUI.getInstance().removeTab(parentClientUI);
                    }
                    	}
                    });
                    // Unless the worker was cancelled, done() still calls actionPerformed(null),
                    // so subclasses must accept a null result.
                    return null;
                }
            }
            @Override
            protected void done()
            {
                glassPane.stop();
                try
                {
                    // get() on a cancelled worker would throw, so the result is read only when not
                    // cancelled.
                    if (isCancelled())
                    {
                        cancelPerformed();
                    }
                    else
                    {
                        actionPerformed(get());
                    }
                }
                catch (Exception e)
                {
                    ClientUtil.showException(parent, e);
                }
                finally
                {
                    // Swaps the waiting pane for an invisible, non-opaque panel; skipped when no
                    // waiting pane was installed.
                    if (win instanceof JFrame)
                    {
                    	if(needWaitingGlass){
                    		((JFrame)win).setGlassPane(createGlassPane());
                    	}
                    }
                    else if (win instanceof JDialog)
                    {
                    	if(needWaitingGlass){
                    		((JDialog)win).setGlassPane(createGlassPane());
                        }
                    }
                }
            }
        };
    }
    private JPanel createGlassPane()
    {
        JPanel glassPane = new JPanel();
        glassPane.setVisible(false);
        glassPane.setOpaque(false);
        return glassPane;
    }
    public void execute()
    {
        worker.execute();
    }
    /**
     * Runs on the worker thread; any exception thrown here goes through the error path in
     * doInBackground.
     */
    public abstract Object queryFromServer() throws ServerActionException;
    /**
     * Called on the event thread; after a failed query it receives null.
     */
    public abstract void actionPerformed(Object result) throws Exception;
    protected void cancelPerformed(){}
}
