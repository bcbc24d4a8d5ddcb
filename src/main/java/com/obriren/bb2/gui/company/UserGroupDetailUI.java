/*
 * Shows one user group's id, owner and description above a paged, searchable list of its members,
 * with buttons to edit the group or add a new one. setVO must run before the window is used: it
 * sets the title and fields and builds the member list, whose action manager and queries are all
 * scoped to the group's id. The member list adds through GroupUserAddPane, edits by opening
 * GroupUserEditUI directly, and deletes single memberships on the server.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.GroupUserVO;
import com.obriren.bb2.common.UserGroupVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.SystemUserGroupComboBox;
import com.obriren.bb2.gui.base.SystemUserGroupTextField;
import com.obriren.bb2.gui.message.notice.AddUserGroupPane;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UserGroupDetailUI extends ClientUI implements DetailUI {
    /**
     * Holds the group id as text; the window title uses SystemUserGroupComboBox's label for the
     * same id.
     */
    private SystemUserGroupTextField txtId = new SystemUserGroupTextField();
    private JTextField txtOwner = new DisplayTextField();
    private JTextAreaLabel txtDescription = new JTextAreaLabel();
    
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,add|close");    
    /**
     * Null until setVO runs; the edit button and retrieveVO both read its id.
     */
    private UserGroupVO vo = null;
    
    private JPanel mainPane = new JPanel(new BorderLayout());
    /**
     * Label and value pairs in four columns over two rows; the description in the second row spans
     * columns 1 to 3.
     */
    private JPanel generalPane = new JPanel(new TableLayoutEx(new double[] {-2,-1,-2,-1},
    		new double[] {-2, -2}, 5, 5));
    /**
     * Receives the member list's panel in setVO.
     */
    private JPanel tablePane = new JPanel(new BorderLayout());
    
    private GroupUserListUI listUI;
    /**
     * Fixed at construction and passed on to the update wizard and add dialog so system groups
     * keep their own panes.
     */
    private boolean isSystemUserGroup = false;

    /**
     * Defaults to an ordinary, non-system group.
     */
    public UserGroupDetailUI() {
        this(false);
    }

    public UserGroupDetailUI(boolean isSystemUserGroup) {
        this.setLayout(new BorderLayout());
        this.isSystemUserGroup = isSystemUserGroup;
        
        generalPane.add(new JLabel(CompanySettingsUtil.getString("UserGroupDetailUI.UserGroup")), "0, 0");
        generalPane.add(txtId, "1, 0");
        generalPane.add(new JLabel(CompanySettingsUtil.getString("UserGroupDetailUI.Owner")), "2, 0");
        generalPane.add(txtOwner, "3, 0");
        generalPane.add(new JLabel(CompanySettingsUtil.getString("UserGroupDetailUI.Description")), "0, 1");
        generalPane.add(txtDescription, "1, 1, 3, 1");
        
        JPanel genPane = new JPanel(new BorderLayout());
        genPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
        genPane.add(generalPane);
        
        mainPane.add(genPane, BorderLayout.NORTH);
        mainPane.add(tablePane);
        
        this.add(mainPane);        
        this.add(buttonPane, java.awt.BorderLayout.SOUTH);
        
        buttonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {            	  
                // Reloads the group by id rather than reusing vo, and passes this window as the
                // wizard's parent component.
                UserGroupActionManager.createUpdateUI(vo.getId(),UserGroupDetailUI.this,isSystemUserGroup).setVisible();
            }
        });
        
        buttonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Adds a new group of the same kind as this one; the group shown here is
                // unchanged.
                if (isSystemUserGroup) {
	            	AddUI.createAddDialog(new AddSystemUserGroupPane(), AddSystemUserGroupPane.getTitle()).setVisible();
                } else {
                	AddUI.createAddDialog(new AddUserGroupPane(), AddUserGroupPane.getTitle()).setVisible();
                }
            }
        });
        ClientUtil.setupWindow(this);
        
    }

    /**
     * Builds a new member list on each call, loads its data with initData, and only then adds its
     * panel to tablePane.
     */
    public void setVO(final UserGroupVO vo) {        
        this.vo = vo;        
        setTitle(CompanySettingsUtil.getString("UserGroupDetailUI.UserGroupTitle",SystemUserGroupComboBox.getLabelString(vo.getId())));
        listUI= new GroupUserListUI() {
        	protected AbstractActionManager createActionManager() {
        		return new AbstractActionManager(this) {       		
        			protected ClientUI getAddUI() {
        				// The add pane gets the group id and the list, so new members go into this
        				// group.
        				return AddUI.createAddDialog(new GroupUserAddPane(vo.getId(), listUI), GroupUserAddPane.getTitle());
        			}

        			protected ClientUI getDetailUI(Object vo) throws ServerActionException {
        				return null;
        			}

        			// Opens the member edit window itself and returns null instead of a window for
        			// the caller to show.
        			protected ClientUI getEditUI(Object vo) throws ServerActionException {
        				new GroupUserEditUI(listUI, (GroupUserVO) vo).setVisible(true);
        				return null;
        			}

        			protected boolean isDeletable() {
        				return true;
        			}
       			
        			protected void deleteVO(Object vo) throws ServerActionException {
        				CompanySettingServerActionManager.getInstance().deleteGroupUser((GroupUserVO) vo);
        			}
        		};
        	}
        	
			// An empty search string counts every member of the group; the quick search methods
			// pass the user's text with the same group id.
			public int getTotalCount() throws ServerActionException {
				return CompanySettingServerActionManager.getInstance().getGroupUserCount("", vo.getId());
			}
			
			// firstIndex and maxLength page the results, so only one page is fetched per call.
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return CompanySettingServerActionManager.getInstance().findGroupUserList("", vo.getId(), firstIndex, 
						maxLength);
			}
			
			public Collection getDataOnQuickSearch(String searchText, int firstIndex, int maxLength)  throws ServerActionException {
				return CompanySettingServerActionManager.getInstance().findGroupUserList(searchText, 
						vo.getId(), firstIndex, maxLength); 
			}
			
			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return CompanySettingServerActionManager.getInstance().getGroupUserCount(searchText, vo.getId());
			}
        };
        listUI.initData();
        tablePane.add(listUI.getMainPaneWithoutTitle());
        txtId.setText(vo.getId());        
        txtOwner.setText(vo.getOwner());      
        txtDescription.setText(vo.getDescription());
    }

    /**
     * No lookup by text is offered; null is always returned.
     */
    public Object getLookUpPK(String text) {
        return null;
    }

    /**
     * Ignores key and reloads the group currently shown, so vo must already be set.
     */
    public Object retrieveVO(Object key) throws ServerActionException {        
        return CompanySettingServerActionManager.getInstance().getUserGroupByPk(vo.getId());
    }
    
}
