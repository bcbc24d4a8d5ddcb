/*
 * Basic UpdateStep built as a panel, finishable and cancelable until told otherwise, with a
 * settable title and description. Its check hooks always allow leaving and finishing, and
 * afterActive and doHelp do nothing. Content goes in through setContentPane, and subclasses
 * override the hooks to add real checks.
 */
package com.obriren.bb2.gui.swing;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class UpdateStepPane extends JPanel implements UpdateStep
{
    private BorderLayout layout = new BorderLayout();
	private boolean finishable=true;
    private boolean cancelable=true;
    /**
     * Starts as an empty string, so getTitle returns it rather than the interface's null default
     * until setTitle is called.
     */
    private String title = "";
    private String description = "";
    
    public UpdateStepPane()
    {
        setLayout( layout );
    }
    
    public void setContentPane( JPanel pane )
    {
        // Drops every current child, so only the given pane shows, filling the centre.
        removeAll();
        add( pane, BorderLayout.CENTER );
        revalidate();
    }
    
    public boolean isFinishable()
    {
      return finishable;
    }
    
    public boolean isCancelable()
    {
    	return cancelable;
    }
    
    public void afterActive()
    {      
    }
    
    public boolean beforeLeave()
    {
      return true;
    }
    
    public boolean beforeFinish()
    {
    	return true;
    }
    
    public void doHelp()
    {	
    }
    
    public String getTitle()
    {
    	return this.title;
    }
    
    public void setCancelable(boolean cancelable)
    {
    	this.cancelable = cancelable;
    }
    
    public void setFinishable(boolean finishable)
    {
    	this.finishable = finishable;
    }
    
    public void setTitle(String title)
    {
    	this.title = title;
    }
    
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}    
}
