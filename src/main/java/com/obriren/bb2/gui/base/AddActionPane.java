/*
 * Base class for the form panel shown inside AddRealDialog. The dialog calls preAdd and then add,
 * and when add returns true it asks getFollowingUI for the screen to open next. Each time the
 * panel is shown, focus moves to its first text component.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.WindowUtil;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;

public abstract class AddActionPane extends JPanel
{
    /**
     * Not assigned in this class. When it is null, AddRealDialog cannot use it as the list to
     * refresh.
     */
    protected AbstractListUI listUI = null;
    

    public AddActionPane()
    {
        this.addComponentListener(new ComponentAdapter()
        {
            public void componentShown(ComponentEvent e)
            {
                //setting the focus on the first text component
                WindowUtil.setFocusOnFirstTextComponent(AddActionPane.this);
            }
        });
    }
    
    public abstract boolean add() throws Exception;
    public void preAdd() throws Exception{}
    public abstract ClientUI getFollowingUI() throws Exception;
    
    
    public AbstractListUI getListUI()
    {
        return listUI;
    }
}
