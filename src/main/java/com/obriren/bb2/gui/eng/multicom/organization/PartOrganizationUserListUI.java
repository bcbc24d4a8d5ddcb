/*
 * An abstract list of EngGroupUserVO rows whose actions are delegated to
 * PartOrganizationUserActionManager. The table has four columns: user name, group, employee and
 * comments. Each column is bound to a "bb2."-prefixed property key and has its own renderer. The
 * user-name column uses PartOrganizationUserRenderer, whose click handler opens the membership's
 * detail tab.
 */
package com.obriren.bb2.gui.eng.multicom.organization;

import com.obriren.bb2.common.EngGroupUserVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.LeftRenderer;
import com.obriren.bb2.gui.swing.renderer.EmployeeRenderer;
import com.obriren.bb2.gui.swing.renderer.PartOrganizationRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class PartOrganizationUserListUI extends AbstractListUI {

    public PartOrganizationUserListUI() {
        super(false);
    }

    protected AbstractActionManager createActionManager() {
        return new PartOrganizationUserActionManager(this);
    }

    protected Class getVOClass() {
        return EngGroupUserVO.class;
    }

    
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();

        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        // Every key gets this prefix. For example "pk.engGroupId" becomes "bb2.pk.engGroupId",
        // which follows the VO's getPk().getEngGroupId() accessor path.
        String pre = "bb2.";
        att.add(HyperElementTable.createClientProperty(pre + "userName",
        		EngineeringUtil.getString("PartOrganizationUserListUI.UserName"),
                false, new PartOrganizationUserRenderer()));
        
        att.add(HyperElementTable.createClientProperty(pre + "pk.engGroupId",
        		EngineeringUtil.getString("PartOrganizationUserListUI.EngGroup"),
        		false, new PartOrganizationRenderer()));
        
        att.add(HyperElementTable.createClientProperty(pre + "pk.empId",
        		EngineeringUtil.getString("PartOrganizationUserListUI.EmployeeID"),
        		false,
        		new EmployeeRenderer()));
        
        
        att.add(HyperElementTable.createClientProperty(pre + "comments",
        		EngineeringUtil.getString("PartOrganizationUserListUI.Comments"),
                false, new LeftRenderer()));

        // The column attributes are registered for BB2Node elements. initExtendColumn runs only
        // after that registration.
        table.registerElementClassAttributes(BB2Node.class, att);
        table.initExtendColumn();
        return table;
    }
}
