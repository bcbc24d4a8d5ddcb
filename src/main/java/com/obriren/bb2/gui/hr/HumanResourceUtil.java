/*
 * Looks up localized strings for the human resource module and opens employee pickers that return
 * the chosen ids as one string. All three getString overloads pass the fixed module name to
 * BB2Translator, together with a key and any arguments. The pickers show a PickerUI parented to
 * the window of the given component and read its selection after setVisible returns.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.picker.EmployeeTarget;
import com.obriren.bb2.gui.swing.picker.PickerUI;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

public final class HumanResourceUtil
{
    private static String module = "HumanResourceAccess";
    
    public static String getString(String key)
    {
        return BB2Translator.getString(module,key);
    }
    
    public static String getString(String key,String arg)
    {
        return BB2Translator.getString(module,key,arg);
    }
    
    public static String getString(String key,Object[] args)
    {
    	return BB2Translator.getString(module,key,args);
    }
    
    
    /**
     * A null or empty selection comes back as null, so callers only have to test for null.
     */
    public static String pickEmployeeID(boolean isEmployee,Component parent, boolean needEmployeeName)
    {
    	PickerUI ui = new PickerUI(
    	ClientUtil.getWindowForComponent(parent),new EmployeeTarget(isEmployee,needEmployeeName));
    	ui.setVisible(true);
        String employee = (String)ui.getSelectedObject();
        if (employee == null || employee.equals(""))
    	{
    		return null;
    	}
        else 
        {
            return employee;
        }
    }
    
    @SuppressWarnings("unchecked")
	public static String pickEmployeeID(Component parent,boolean canSelectedMultiple, boolean needEmployeeName)
    {
    	// The multiple-selection picker gets an EmployeeTarget with both flags true and a third
    	// PickerUI argument of true. The single-selection branch delegates with isEmployee set to
    	// true.
    	if (canSelectedMultiple){
    		PickerUI ui = new PickerUI(
    	        	ClientUtil.getWindowForComponent(parent),new EmployeeTarget(true,true),true);
    	        				
    	    	ui.setVisible(true);
    	    	ArrayList employeelist = (ArrayList)ui.getSelectedObject();
               // When ClientUtil.isNullObject flags the returned list, null is returned without
               // joining.
               if (ClientUtil.isNullObject(employeelist)){
                   return null;
               }else {
            	   Iterator it = employeelist.iterator();
               	   String employeeStr ="";
               	   // Joins the ids with commas and no trailing comma: a list of "A" and "B"
               	   // becomes "A,B", and a list with one id yields that id alone.
               	   while(it.hasNext())
               	   {
               		employeeStr +=(String)it.next()+(it.hasNext()?",":"");               		
               	   }
               	   
               	   // An empty joined string is returned as null, matching the single-pick case.
               	   if (employeeStr == null || employeeStr.equals("")){
               		   return null;
               	   }else {
               		   return employeeStr;
               	   }
               	  
               }    		
    	}else {
    	   return pickEmployeeID(true,parent,needEmployeeName);
    	}
       
    }
}
