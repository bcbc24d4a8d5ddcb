package com.obriren.bb2.gui.quality;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.picker.EmployeeTarget;
import com.obriren.bb2.gui.swing.picker.PickerUI;

import java.awt.Component;

import javax.swing.JPasswordField;

/**
 * Quality related utility class, provides some common methods.
 */
public final class QualityUtil {

    /**
     * Every lookup in this class reads from this translation module, so keys here must exist under
     * "QualityAccess".
     */
    private static String module = "QualityAccess";

    public static String getString(String key) {
        return BB2Translator.getString(module, key);
    }

    public static String getString(String key, String arg) {
        return BB2Translator.getString(module, key, arg);
    }

    public static String getString(String key, Object[] args) {
        return BB2Translator.getString(module, key, args);
    }


    /**
     * To get password from PasswordField;
     * @param txtPassword JPasswordField
     * @return Password
     */
    public static String getPassword(JPasswordField txtPassword) {
        // An empty field yields an empty string, never null.
        String password = "";

        if (txtPassword.getPassword().length == 0) {
            password = "";
        } else {
            password = new String(txtPassword.getPassword());
        }

        return password;
    }

    
    /**
     * To pick an employee ID
     * @param parent Component
     * @return Selected employee ID, or null if none was selected
     */
    public static String pickQGUserID(Component parent) {
    	PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(parent), new EmployeeTarget());
  	    ui.setVisible(true);
  	    String employee = (String)ui.getSelectedObject();
  	    // An empty selection is treated like a cancelled one and both give null.
  	    if (employee == null || employee.equals("")){
  	    	return null;
  	    }
  	    return employee;
    }
    
    
}
