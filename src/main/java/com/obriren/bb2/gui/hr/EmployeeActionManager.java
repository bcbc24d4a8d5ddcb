/*
 * Runs the employee-card list screens: it supplies the add, detail and edit windows and deletes
 * selected cards. It also offers static helpers to other screens for showing a card, building
 * update wizards, checking ids and fetching names, departments and all ids. Deleting is a two-step
 * flow. delectActionPerformed sets isLockedUser from the user's choice and calls delectSelectList,
 * and deleteVO(Object) reads that flag. The static id cache is cleared after each delete and,
 * through the static registration, whenever the main window clears its caches.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common.EmployeeHomeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * @module 雇员档案
 */

public class EmployeeActionManager extends AbstractActionManager {
    /**
     * Null means not loaded. getAllEmployeeID fills it on demand and clearCache resets it; being
     * static, it is shared by every instance.
     */
    public static Collection<BB2DoubleString> allEmployeeIdCache = null;
    /**
     * Set just before delectSelectList, so each deleteVO call in that run uses the same choice.
     */
    private boolean isLockedUser=false;
    /**
     * 当前主窗口中有多个界面Cache了该Manager的数据,
     * 当主窗口执行clearCache()时,将自动调用该Manager的clearCache()方法.
     */
    static {
        // Runs once when the class loads; the method is given by name as a string, so it has to
        // stay named clearCache.
        MainUIActionManager.registerCache(EmployeeActionManager.class, "clearCache");
    }

    public EmployeeActionManager(EmployeeListUI ui) {
        super(ui);
    }
    public EmployeeActionManager(EmployeeEducationListUI ui){
            super(ui);
        }

    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new EmployeeAddPane(), HumanResourceUtil.getString("EmployeeActionManager.AddanEmployeeCard"));
    }

    /**
     * List rows hold summary cards; the full card is fetched again by id before the detail view is
     * built.
     */
    protected ClientUI getDetailUI(Object o) throws ServerActionException {
        EmployeeCardVO infoVO = (EmployeeCardVO) o;
        EmployeeCardVO vo =
            HRServerActionManager.getInstance().getEmployeeCardById(infoVO.getId());
        EmployeeUI ui = new EmployeeUI();
        ui.setVO(vo);
        return ui;
    }

    protected ClientUI getEditUI(Object vo) {
        EmployeeCardVO emp = (EmployeeCardVO) vo;
        return EmployeeActionManager.createUpdateUI(getListUI(), emp.getId());
    }

    protected void deleteVO(Object o) throws ServerActionException {
        deleteVO(o,isLockedUser);
    }

    /**
     * The card is deleted on the server before the account lock. If the delete throws, the lock
     * and the cache clear are skipped.
     */
    private void deleteVO(Object o,boolean lockedUser) throws ServerActionException {
        EmployeeCardVO infoVO = (EmployeeCardVO) o;
        HRServerActionManager.getInstance().deleteEmployeeCard(infoVO.getId());
        if(lockedUser){//删除时锁定账户
        SecurityServerActionManager.getInstance().lockUserByEmployeeId(infoVO.getId());
        }
        EmployeeActionManager.clearCache();
    }


    protected void delectActionPerformed(){
    String[] options={BB2Translator.getString("AbstractActionManager.Delete"),HumanResourceUtil.getString("EmployeeActionManager.DeleteAndLocked"),HumanResourceUtil.getString("EmployeeActionManager.Cancel")};
    // The index follows the options array: 0 deletes, 1 deletes and locks, and 2 cancels. Closing
    // the dialog returns -1, which matches neither branch, so nothing is deleted.
    int choice = JOptionPane.showOptionDialog(getListUI(),getDeleteMessage(),BB2Translator.getString("AbstractActionManager.Delete"),
        JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.WARNING_MESSAGE,null,options,options[0]);
    if(choice==0){
      //不锁定账户
      this.isLockedUser=false;
      delectSelectList();
      }else if(choice==1){
        //锁定账户
        this.isLockedUser=true;
        delectSelectList();
      }
    }

    protected boolean isDeletable(){
    //所有的操作都可行.
      return true;
    }
    /**
     * A null card gets a "not exist" message; otherwise the card opens as a tab in the main
     * window. Server errors are shown against parentWindow.
     */
    public static void showEmployeeCard(Component parentWindow,
                                        String id) {
        try {
            EmployeeCardVO vo =
                HRServerActionManager.getInstance().getEmployeeCardById(id);
            if (vo == null) {
                CommonUI.showMessage(parentWindow, HumanResourceUtil.getString("EmployeeActionManager.EmployeeNotExist"));
            } else {
                EmployeeUI ui = new EmployeeUI();
                ui.setVO(vo);
                MainUI.getInstance().showTab(ui);
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(parentWindow, e);
        }
    }

    /**
     * Builds a one-step wizard around the general pane. Its finish action saves the card, then
     * fetches it again by the returned id so the detail view shows the server's copy. Returns null
     * when the first fetch fails, so callers must handle null.
     */
    public static ClientUI createUpdateUI(Component parent, String id) {
        try {
         EmployeeCardVO vo =
                HRServerActionManager.getInstance().getEmployeeCardById(id);
            Vector<UpdateStep> steps = new Vector<UpdateStep> ();
            steps.add(new UWEmployeeGeneralPane(vo));

            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
                public Object submitToServer() throws ServerActionException {
                    String employeeId =
                        HRServerActionManager.getInstance().updateEmployeeCard((
                                EmployeeCardVO) this.vo);
                    return HRServerActionManager.getInstance().
                        getEmployeeCardById(employeeId);
                }

                public ClientUI getDetailUI() {
                    return new EmployeeUI();
                }
            };
            return UpdateUIFactory.createUpdateUI(HumanResourceUtil.getString("EmployeeActionManager.UpdateEmployeeCard", id), steps, finishAction);
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
            return null;
        }
    }

    /**
     * When no home record exists yet, a blank one carrying the id is edited instead. The finish
     * action tests the captured original: the first save calls addEmployeeHome, and later edits
     * find an existing record and call updateEmployeeHome.
     */
    public static ClientUI createUpdateHomeInfoUI(Component parent, String id) {
        try {
            final EmployeeHomeVO homeInfo =
                HRServerActionManager.getInstance().getEmployeeHomeByPk(id);
            EmployeeHomeVO temp = null;
            if (homeInfo == null) {
                temp = new EmployeeHomeVO();
                temp.setId(id);
            } else {
                temp = homeInfo;
            }

            UpdateFinishAction finishAction = new AbstractFinishAction(temp, parent) {
                public Object submitToServer() throws ServerActionException {
                    if (homeInfo == null) {
                        HRServerActionManager.getInstance().addEmployeeHome((EmployeeHomeVO) this.vo);
                    } else {
                        HRServerActionManager.getInstance().updateEmployeeHome((EmployeeHomeVO) this.vo);
                    }
                    return this.vo;
                }

                public ClientUI getDetailUI() {
                    return new EmployeeHomeInfoUI();
                }
            };
            return UpdateUIFactory.createUpdateUI(HumanResourceUtil.getString("EmployeeActionManager.UpdateEmployeeCard", id), new UpdateStep[]{new UWEmployeeHomeInfoUI(temp)}, finishAction);
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
            return null;
        }
    }

    /**
     * A server error is shown and reported as "does not exist".
     */
    public static boolean isEmployeeExist(String id) {
        try {
            return HRServerActionManager.getInstance().isEmployeeExistent(id);
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
            return false;
        }
    }

    /**
     * Rejects an empty field first, when ClientUtil.isNullString says so, and then an id the
     * server does not know. Either way focus returns to the field and false is returned.
     */
    public static boolean isEmployeeExist(JTextField txtEmployee, Component parent) {
        if (ClientUtil.isNullString(HumanResourceUtil.getString("EmployeeActionManager.EmployeeID"), txtEmployee, parent)) {
            txtEmployee.requestFocus();
            return false;
        }
        if (!isEmployeeExist(txtEmployee.getText())) {
            CommonUI.showMessage(parent, HumanResourceUtil.getString("EmployeeActionManager.EmployeeidNotExist", txtEmployee.getText()));
            txtEmployee.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Returns "" both for an unknown id and on a server error.
     */
    public static String getEmployeeName(String id) {
        try {
            EmployeeCardVO employee = HRServerActionManager.getInstance().getEmployeeBasicInfoAndPic(id);
            if (employee == null) {
                return "";
            }
            return employee.getUserName();
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
            return "";
        }
    }

    /**
     * A server error is shown and yields an empty list, so callers never get null from here.
     */
    public static Collection<String> getDepartmentList() {
        try {
            return HRServerActionManager.getInstance().getDepartmentList();
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
            return new ArrayList<String> ();
        }
    }

    /**
     * The first call fetches the ids, and later calls return the same collection until clearCache.
     * A null reply from the server leads to a fresh fetch on the next call. Unlike the other
     * helpers, server errors go to the caller.
     */
    public static Collection<BB2DoubleString> getAllEmployeeID() throws ServerActionException {
        if (allEmployeeIdCache == null) {
            allEmployeeIdCache = HRServerActionManager.getInstance().getAllEmployeeIDs();
        }
        return allEmployeeIdCache;
    }

    public static void clearCache() {
        allEmployeeIdCache = null;
    }
}
