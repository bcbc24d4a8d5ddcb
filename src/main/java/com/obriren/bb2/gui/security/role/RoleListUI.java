/*
 * Lists roles in the shared list framework: it supplies RoleListResult as the row class, a
 * UserRolesTable to show the rows, a RoleActionManager for the list actions and a header title
 * from SecurityUtil strings. Because hasInfoPane returns true, the list also asks for an info
 * pane, and RoleInfoPane places a fixed localized note label at the south edge.
 */
package com.obriren.bb2.gui.security.role;

import com.obriren.bb2.common.RoleListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.security.user.UserRolesTable;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import twaver.table.TTable;

public abstract class RoleListUI extends AbstractListUI
{
    /**
     * Creates a new RoleListUI object.
     */
    public RoleListUI() 
    {
        super(false);
    }

    protected boolean hasInfoPane()
    {
        return true;
    }
    
    public Object getInfoPaneData() throws ServerActionException
    {
        return SecurityUtil.getString("RoleListUI.Note");
    }
    
    public ListUIInfoPane getInfoPane()
    {
        return new RoleInfoPane();
    }
    
    /**
     * Shows the same localized note that getInfoPaneData returns; the label text is read once when
     * the pane is built, so setData has nothing to update.
     */
    class RoleInfoPane extends JPanel implements ListUIInfoPane
    {
        JLabel lbNote = new JLabel(SecurityUtil.getString("RoleListUI.Note"));
        
        public RoleInfoPane()
        {
            setLayout(new BorderLayout());
            add(lbNote, BorderLayout.CENTER);
        }
        
        public String getLayoutLocation()
        {
            return BorderLayout.SOUTH;
        }

        public void setData(Object data) throws Exception
        {
        }
    }    
    
    protected AbstractActionManager createActionManager() 
    {
        return new RoleActionManager(this);
    }

    protected Class getVOClass() 
    {
        return RoleListResult.class;
    }

    public String getHeaderTitle() 
    {
        return SecurityUtil.getString("RoleHomePageAllSearchPane.Title");
    }

    public TTable createTable() 
    {
        return new UserRolesTable(true, false);
    }

}
