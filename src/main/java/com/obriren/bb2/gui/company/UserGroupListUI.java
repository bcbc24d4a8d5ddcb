/*
 * Builds a list table of user groups with three columns (id, owner and description) and turns the
 * id and owner cells into hyperlinks. The sytemUserGroup flag is fixed at construction and decides
 * where those links lead. An id click opens the group detail through UserGroupActionManager and
 * passes the flag on. An owner click opens either a customer/vendor address or a user record.
 * Column keys share the "bb2." prefix, and the keys built in getAttribute must match those passed
 * to setHyperAction in createTable, or the links will not attach.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.UserGroupVO;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.UserGroupRenderer;
import com.obriren.bb2.gui.security.user.UserActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class UserGroupListUI extends AbstractListUI{

    /**
     * Read through isSystemUserGroup by both hyperlink handlers, so every click sees the value
     * given to the constructor.
     */
    private boolean sytemUserGroup = false;

    public UserGroupListUI(boolean sytemUserGroup){
        this.sytemUserGroup = sytemUserGroup;
    }

    @Override
    protected AbstractActionManager createActionManager() {
        return new UserGroupActionManager(this);
    }

    @Override
    protected Class getVOClass() {
        return UserGroupVO.class;
    }

    @Override
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        String prefix = "bb2.";
        ArrayList<ElementAttribute> att = getAttribute();
        // Registers the column attributes for BB2Node elements before initExtendColumn runs, so
        // the extended columns are built from this list.
        table.registerElementClassAttributes(BB2Node.class,att);
        table.initExtendColumn();
        // set hyperlink
        table.setHyperAction(prefix+"id",new HyperLinkAction(){
            public void hyperLinkClicked(int row, int column, Object value){
                // The handler casts the clicked cell value to UserGroupVO, so the id column must
                // hold the whole VO, not just an id string.
                UserGroupVO vo = (UserGroupVO)value;
                UserGroupActionManager.showDetailUI(vo.getId(),isSystemUserGroup());
            }
        });
        table.setHyperAction(prefix+"owner",new HyperLinkAction(){
            public void hyperLinkClicked(int row, int column, Object value){
                UserGroupVO vo = (UserGroupVO)value;
                // For a system user group the owner is opened as a customer/vendor address;
                // otherwise it is shown as a user.
                if(isSystemUserGroup()){
                    CVAddressActionManager.showCustomerVendorAddress(UserGroupListUI.this,vo.getOwner(),false);
                }else{
                    UserActionManager.showUser(UserGroupListUI.this,vo.getOwner());
                }
            }
        });
        return table;
    }

    public boolean isSystemUserGroup() {
        return sytemUserGroup;
    }

    /**
     * Columns of the table: id, owner and description
     * @return the column attributes
     */
    public static ArrayList<ElementAttribute> getAttribute(){
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        String prefix = "bb2.";
        // Header texts are read from CompanySettingsUtil under the detail form's keys, with any
        // trailing colon removed so the same labels can serve as column titles.
        ElementAttribute elementAttribute = HyperElementTable.createClientProperty(prefix+"id", StringUtil.removeLastColon(CompanySettingsUtil.getString("UserGroupDetailUI.UserGroup")),false,new UserGroupRenderer());
        att.add(elementAttribute);
        elementAttribute = HyperElementTable.createClientProperty(prefix+"owner", StringUtil.removeLastColon(CompanySettingsUtil.getString("UserGroupDetailUI.Owner")),false,new CenteredHyperRenderer());
        att.add(elementAttribute);
        // Description is created with a boolean final argument rather than a renderer, and
        // createTable sets no hyper action for it.
        elementAttribute = HyperElementTable.createClientProperty(prefix+"description", StringUtil.removeLastColon(CompanySettingsUtil.getString("UserGroupDetailUI.Description")),false,true);
        att.add(elementAttribute);
        return att;
    }
}
