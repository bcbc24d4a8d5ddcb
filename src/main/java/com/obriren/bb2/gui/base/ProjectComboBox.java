/*
 * Editable combo box filled with the ids of the projects that SalesServerActionManager returns
 * when the box is built, starting with an empty editor. Cloning builds a new box, which queries
 * the server again, and copies the current selection.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.ProjectVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.CloneableComonent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.JComponent;

public class ProjectComboBox  extends JComboBox implements CloneableComonent{
    
    public ProjectComboBox(){
        super(getComboBoxData().toArray());
        this.setEditable(true);
        this.setSelectedItem("");
    }
    
    private static ArrayList getComboBoxData(){
        try {
            // Any failure in the lookup is shown through ClientUtil.showException and leaves the
            // box with no entries.
            Collection vos = SalesServerActionManager.getInstance().findProjectById("",0,Integer.MAX_VALUE);
            ArrayList    ids = new ArrayList<String>();
            
            for (Iterator iter = vos.iterator(); iter.hasNext();) {
                ProjectVO element = (ProjectVO) iter.next();
                String    id      = element.getId();
                ids.add(id);
            }
            
            return ids;
        }
        catch (Exception e) {
            ClientUtil.showException(e);
            return new ArrayList<String>();
        }
    }
    
    public JComponent cloneComponent() throws Exception {
        ProjectComboBox clone = new ProjectComboBox();
        clone.setSelectedItem(this.getSelectedItem());
        return clone;
    }

}
