/*
 * Validates the general user pane before the user is saved. The comment field is always trimmed
 * first. Only when the employee option is selected must the employee ID be filled in and exist.
 * The method returns false when a checker group fails and true otherwise.
 */
package com.obriren.bb2.gui.security.user;

import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.swing.rule.CheckerBuilder;
import com.obriren.bb2.gui.swing.rule.ExistEmployeeIDChecker;
import com.obriren.bb2.gui.swing.rule.NotEmptyChecker;
import com.obriren.bb2.gui.swing.rule.TrimTextChecker;

public class UWUserGeneralPaneChecker
{
	public static boolean check(UWUserGeneralPane ui)
	{
		if(!new CheckerBuilder(ui). 		
	
		   append(new TrimTextChecker(ui.txtComment)).//Remove leading and trailing white space. 
		   check())
		   {
			   return false;
		   }
		
	  //exist employee ID
		if(ui.rbEmployee.isSelected())
		{
			 // The same localized label is given to both checkers, and the non-empty check is
			 // appended before the existence check.
			 if(!new CheckerBuilder(ui).
					 append(new NotEmptyChecker(
							 SecurityUtil.getString("UWUserGeneralPaneChecker.EmployeeID"), ui.txtEmployeeID.getTextField())).
					   append(new ExistEmployeeIDChecker(
							 SecurityUtil.getString("UWUserGeneralPaneChecker.EmployeeID"), ui.txtEmployeeID.getTextField())).
					   check())
			 {
				 return false;
			 }
		}
		   
		return true;
	}
}
