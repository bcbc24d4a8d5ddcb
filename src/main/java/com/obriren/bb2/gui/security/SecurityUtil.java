/*
 * Static helpers for the security screens. They turn status and type codes into localized labels,
 * fetch strings from the SecurityAccess message group, and open the user picker to obtain user
 * names. Each pickUser overload opens a picker, reads its selection as soon as setVisible returns,
 * and converts that selection to a string. The overloads differ in whether several users may be
 * chosen and whether the system user name is preferred.
 */
package com.obriren.bb2.gui.security;

import com.obriren.bb2.common.BizBoxUserEmployeeResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.message.notice.UserTarget;
import com.obriren.bb2.gui.swing.picker.PickerUI;

import java.awt.Component;
import java.util.ArrayList;

import twaver.TWaverUtil;

public class SecurityUtil
{
    /**
     * Code 1 maps to online, 0 to offline, and every other value to unknown.
     */
    public static String getUserStatusString(int status)
    {
        if (status == 1)
            return getString("SecurityUtil.Online");
        else if (status == 0)
            return getString("SecurityUtil.Offline");
        else
            return getString("SecurityUtil.Unknown");
    }
    
    /**
     * Code 1 maps to customer, 0 to employee, and every other value to unknown.
     */
    public static String getUserTypeString(int type)
    {
        if (type == 1)
            return getString("SecurityUtil.Customer");
        else if (type == 0)
            return getString("SecurityUtil.Employee");
        else
            return getString("SecurityUtil.Unknown");
    }
    
    /**
     * Every lookup in this class goes through the SecurityAccess group of the translator.
     */
    public static String getString(String key)
    {
        return BB2Translator.getString("SecurityAccess",key);
    }
    
    public static String getString(String key,String arg0)
    {
        return BB2Translator.getString("SecurityAccess",key,arg0);
    }
    
    public static String getString(String key,String[] args)
    {
        return BB2Translator.getString("SecurityAccess",key,args);
    }
    
    /**
     * Single-selection picker; returns the chosen user's name, or null when nothing was chosen.
     */
    public static String pickUser(Component source)
    {
        PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(source), new UserTarget(), false);
        TWaverUtil.centerWindow(ui);
        ui.setVisible(true);
        BizBoxUserEmployeeResult result = (BizBoxUserEmployeeResult)ui.getSelectedObject();
        if (result == null)
            return null;
        else
            return result.getUserName();
    }
    
    
    /**
     * With canMulti true, the result is a comma-separated list, for example "a,b" for users a and
     * b, or an empty string when nothing is chosen. With canMulti false, the result is one name or
     * null.
     */
    public static String pickUser(Component source,boolean canMulti)
    {
        PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(source), new UserTarget(), canMulti);
        TWaverUtil.centerWindow(ui);
        ui.setVisible(true);
        if (canMulti)
        {
            String str = "";
            // In multi mode the selection is expected to be a list of results; a selection of any
            // other type fails this cast.
            ArrayList<BizBoxUserEmployeeResult>  users = (ArrayList<BizBoxUserEmployeeResult>)ui.getSelectedObject();
            if (users == null)
            {
                return str;
            }
            else if (users.isEmpty())
            {
                return str;
            }
            else
            {
                for (BizBoxUserEmployeeResult user : users)
                {
                    // The comma goes before each name except the first, so there is never a
                    // leading or trailing comma.
                    if (str.isEmpty())
                        str = str + user.getUserName();
                    else
                        str = str + "," + user.getUserName();
                }
            }
            return str;
        }
        else
        {
            BizBoxUserEmployeeResult result = (BizBoxUserEmployeeResult)ui.getSelectedObject();
            if (result == null)
                return null;
            else
                return result.getUserName();
        }
    }
    
    
    /**
     * Like the two-argument form, except that in single mode bMatchFlow prefers the system user
     * name, falling back to the user name when that is null or empty. Multi mode ignores
     * bMatchFlow.
     */
    public static String pickUser(Component source,boolean canMulti,boolean bMatchFlow)
    {
        PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(source), new UserTarget(), canMulti);
        TWaverUtil.centerWindow(ui);
        ui.setVisible(true);
        if (canMulti)
        {
            String str = "";
            ArrayList<BizBoxUserEmployeeResult>  users = (ArrayList<BizBoxUserEmployeeResult>)ui.getSelectedObject();
            if (users == null)
            {
                return str;
            }
            else if (users.isEmpty())
            {
                return str;
            }
            else
            {
                for (BizBoxUserEmployeeResult user : users)
                {
                    if (str.isEmpty())
                        str = str + user.getUserName();
                    else
                        str = str + "," + user.getUserName();
                }
            }
            return str;
        }
        else
        {
            BizBoxUserEmployeeResult result = (BizBoxUserEmployeeResult)ui.getSelectedObject();
            if (result == null)
                return null;
            else
            {
                if (bMatchFlow)
                {
                    if(result.getSystemUserName()!=null&&!result.getSystemUserName().isEmpty())
                        return result.getSystemUserName();
                    else
                        return result.getUserName();
                }
                else
                {
                    return result.getUserName();
                }
            
            }
        }
    }
}
