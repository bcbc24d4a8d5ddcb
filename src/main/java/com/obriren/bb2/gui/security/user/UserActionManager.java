/*
 * Drives user administration from the client: the add, detail, edit and delete actions for a user
 * list, static entry points that open user lists filtered by role or permission, a single-user
 * view, the logged-in user's own view, and a two-step update wizard. Each view loads the user, the
 * roles, the permissions and, when the user has an employee reference, the employee card, then
 * wraps them in a UserUIVO. A static cached copy of the logged-in user feeds the permission
 * helpers. clearCache drops that copy; the class registers clearCache with the main UI when it
 * loads, and the update wizard also calls it after each update.
 */
package com.obriren.bb2.gui.security.user;

import com.obriren.bb2.common.BizboxUserListResult;
import com.obriren.bb2.common.BizboxUserVO;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common.RoleListResult;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Collection;
import java.util.Vector;

public class UserActionManager extends AbstractActionManager
{
     static
     {
         // Registers this class and its clearCache method name with the main UI action manager
         // once, when the class is loaded.
         MainUIActionManager.registerCache(UserActionManager.class, "clearCache");
     }

     public UserActionManager(UserListUI ui)
     {
         super(ui);
     }

  protected ClientUI getAddUI()
  {
		return AddUI.createAddDialog(new AddUserUI()
				,
				SecurityUtil.getString("AddUserUI.AddNewUser")
				);
  }

  protected ClientUI getDetailUI(Object o)  throws ServerActionException
  {
	  // Reloads the user by the list row's user name, then opens the full view through showUser,
	  // which fetches the user again along with the roles and permissions.
	  BizboxUserListResult vo = (BizboxUserListResult )o;
	  BizboxUserVO tempvo= SecurityServerActionManager.getInstance().getUserByPk(vo.getUserName());
    return showUser(getListUI(),tempvo.getUserName());
  }

    @Override
    protected void deleteVO(Object vo) throws ServerActionException
    {
         // Deletes the user on the server by the row's user name.
         SecurityServerActionManager.getInstance().deleteUser(((BizboxUserListResult) vo).getUserName());
    }

    protected boolean isDeletable()
    {
        return true;
    }

  @Override
  protected ClientUI getEditUI(Object vo)
  {
	  BizboxUserListResult user = (BizboxUserListResult) vo;
     // Builds the update wizard for the row's user. It returns null after the error has been shown
     // when loading fails.
     return createUpdateUI(getListUI(),user.getUserName());
  }

  public static void showUsersByRole(Component parentWindow, final String userID)
  {
    // The anonymous list pages through the users for the given ID. queryFromServer fetches one
    // page starting at firstIndex, and getTotalCount supplies the total.
    UserListUI ui = new UserListUI()
    {
      public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
      {
        return SecurityServerActionManager.getInstance().findUsersByRole(userID, firstIndex, length);
      }

      public int getTotalCount() throws ServerActionException
      {
        return SecurityServerActionManager.getInstance().getUsersCountByRole(userID);
      }
    };
    // The keys are built as "UserActionManager.showUsersByRole.Title" and ".HeaderTitle", and each
    // is formatted with the ID.
    String prefix = "UserActionManager";
    prefix += ".showUsersByRole";
    ui.setTitle(SecurityUtil.getString(prefix+".Title",userID));
    ui.setHeaderTitle(SecurityUtil.getString(prefix+".HeaderTitle",userID));
    MainUI.getInstance().showTab(ui);
  }



  public static void showUsersByPermission(Component parentWindow, final String permissionID)
  {
    // Works like showUsersByRole, but the list, the count and the title keys use the permission
    // ID.
    UserListUI ui = new UserListUI()
    {
      public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
      {
        return SecurityServerActionManager.getInstance().findUsersByPermission(permissionID, firstIndex, length);
      }

      public int getTotalCount() throws ServerActionException
      {
        return SecurityServerActionManager.getInstance().getUsersCountByPermission(permissionID);
      }
    };
    String prefix = "UserActionManager";
    prefix += ".showUsersByPermission";
    ui.setTitle(SecurityUtil.getString(prefix+".Title",permissionID));
    ui.setHeaderTitle(SecurityUtil.getString(prefix+".HeaderTitle",permissionID));
    MainUI.getInstance().showTab(ui);
  }

  /**
   * Loads the user, all of the user's roles in the client language (index 0, length
   * Integer.MAX_VALUE) and the permissions, then shows a UserUI tab and returns it. It returns
   * null after a message when the user is missing, when a server call fails, or when the role list
   * is null.
   */
  public static ClientUI showUser(final Component parentWindow, final String userID)
  {
	  BizboxUserVO tempvo = null;
	  Collection<RoleListResult> roles = null;
	  Collection<String> permissions = null;
	  EmployeeCardVO employee = null;


	  try
	  {
		  	  tempvo = SecurityServerActionManager.getInstance().getUserByPk(userID);
			  if(tempvo == null)
			  {
				  CommonUI.showNoData(parentWindow);
				  return null;
			  }

			  roles = SecurityServerActionManager.getInstance().findRolesByUser(userID,ClientContext.getLanguageCode(),0,Integer.MAX_VALUE);
			  permissions = SecurityServerActionManager.getInstance().findPermissionsByUser(userID);
			  // A refId that is null, empty or only blanks skips the HR lookup, so employee stays
			  // null.
			  if(tempvo.getRefId() != null && !"".equals(tempvo.getRefId().trim()))
			  {
				  employee = HRServerActionManager.getInstance().getEmployeeBasicInfoAndPic(tempvo.getRefId());
			  }
	  }
	  catch(ServerActionException ex)
	  {
		  ClientUtil.showException(parentWindow,ex);
		  return null;
	  }

  //Roles are null and display information.
  if(roles == null )
  {
    CommonUI.showMessage(parentWindow,
    	  				SecurityUtil.getString("UserActionManager.NoUserFound"));
    return null;
  }

  UserUI ui = new UserUI();
  ui.setVO(new UserUIVO(tempvo, roles,employee,permissions));
  MainUI.getInstance().showTab(ui);
  return ui;
  }



  public static void showUserBySelf(final Component parentWindow)
  {
    // Runs the queries through a DetailThread that targets a new UserUI. queryFromServer returns
    // the value object, or null when the server has no record for the current user.
    new DetailThread(parentWindow, new UserUI()){

       public Object queryFromServer() throws ServerActionException
       {
    	   BizboxUserVO userVo = SecurityServerActionManager.getInstance().getUserBySelf();
    	   if(userVo == null)
			  {
				 return null;
			  }

 			  Collection<RoleListResult> roles = SecurityServerActionManager.getInstance().findRolesBySelf(ClientContext.getLanguageCode(),0,Integer.MAX_VALUE);

			  Collection<String> permissions = SecurityServerActionManager.getInstance().findPermissionsBySelf();
			  EmployeeCardVO employee = null;
			  if(userVo.getRefId() != null && !"".equals(userVo.getRefId().trim()))
			  {
				  employee = HRServerActionManager.getInstance().getEmployeeBasicInfoAndPic(userVo.getRefId());
			  }
			  return new UserUIVO(userVo, roles,employee,permissions);
       }
    }.execute();
  }

  public static ClientUI createUpdateUI(Component parent, String userID)
  {
    try
    {
      BizboxUserVO vo = SecurityServerActionManager.getInstance().getUserByPk(userID);

      // All roles fill the table, and myRoles decides which rows start ticked.
      Collection<RoleListResult> roles = SecurityServerActionManager.getInstance().findAllRoles(ClientContext.getLanguageCode(),0,Integer.MAX_VALUE);
      Collection<RoleListResult> myRoles = SecurityServerActionManager.getInstance().findRolesByUser(vo.getUserName(),ClientContext.getLanguageCode(),0,Integer.MAX_VALUE);

      //***Create single steps and add them to a steps vector.
      Vector<UpdateStep> steps = new Vector<UpdateStep>();
      // The general pane comes first and the role pane second. rolePane is final so that the
      // finish action can read its ticked roles.
      steps.add(new UWUserGeneralPane(vo));
      final UWUserRolePane rolePane = new UWUserRolePane(vo, roles,myRoles);
      steps.add(rolePane);

      //***Create a FinishAction that is actually runned when user finishes update.
    UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent){
        // On finish, sends the user with the selected roles to the server; the roles always
        // include BASE_ROLE. It then clears the cached self user and reloads the saved user for
        // the detail view. When the edited user name equals the logged-in one, ignoring case, the
        // self queries are used; otherwise the by-user queries are used.
        public Object submitToServer() throws ServerActionException
        {
				String roles[] = rolePane.getSelectedRoles();
				SecurityServerActionManager.getInstance().updateUser((BizboxUserVO) this.vo, roles);
				UserActionManager.clearCache();
				BizboxUserVO tempvo = null;
				Collection<RoleListResult> temproles;
				Collection<String> permissions;
				if (((BizboxUserVO) this.vo).getUserName().equalsIgnoreCase(
						ClientContext.getUserName())) {
					tempvo = SecurityServerActionManager.getInstance()
							.getUserBySelf();
					temproles = SecurityServerActionManager.getInstance()
							.findRolesBySelf(ClientContext.getLanguageCode(), 0,
									Integer.MAX_VALUE);
					permissions = SecurityServerActionManager.getInstance()
							.findPermissionsBySelf();
				} else {
					tempvo = SecurityServerActionManager.getInstance()
							.getUserByPk(((BizboxUserVO) this.vo).getUserName());
					temproles = SecurityServerActionManager
							.getInstance()
							.findRolesByUser(userID, ClientContext.getLanguageCode(),0,Integer.MAX_VALUE);
					permissions = SecurityServerActionManager.getInstance()
							.findPermissionsByUser(userID);
				}
				EmployeeCardVO employee = null;
				// Uses the same blank-refId rule as showUser.
				if (tempvo.getRefId() != null
						&& !"".equals(tempvo.getRefId().trim())) {
					employee = HRServerActionManager.getInstance()
							.getEmployeeBasicInfoAndPic(tempvo.getRefId());
				}
				return new UserUIVO(tempvo, temproles, employee, permissions);

        }
        public ClientUI getDetailUI()
        {
          return new UserUI();
        }
    };

      //***Create a UpdateUI.
      return UpdateUIFactory.createUpdateUI(
			SecurityUtil.getString("UserActionManager.UpdateUser", userID), steps, finishAction);
    }
    catch (ServerActionException se)
    {
      ClientUtil.showException(parent,se);
      return null;
    }
  }

  /**
   * Cached logged-in user. getUserBySelf fills it lazily, and clearCache resets it to null.
   */
  private static BizboxUserVO userBySelf = null;

  public static BizboxUserVO getUserBySelf() {
	  // When the server call fails, the error is shown and null is returned, so the next call
	  // tries the server again.
	  if(userBySelf == null){
		  try {
			  userBySelf = SecurityServerActionManager.getInstance().getUserBySelf();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	  }
	  return userBySelf;
  }

  public static void clearCache(){
	  userBySelf = null;
  }

  public static boolean canUpdateAnything(){
	  BizboxUserVO self = getUserBySelf();
	  if(self !=null){
		  // Only the value 1 grants the right; any other value, or no loaded user, gives false.
		  if(self.getCanUpdateAnything() == 1){
			  return true;
		  }else{
			  return false;
		  }
	  }else{
		  return false;
	  }
  }

  public static String getCompanyUnitBySelf(){
	  BizboxUserVO self = getUserBySelf();
	  if(self != null){
		  return self.getCompanyUnitId();
	  }else{
		  return "0";//When query user failed,return initial value.
	  }
  }


}
