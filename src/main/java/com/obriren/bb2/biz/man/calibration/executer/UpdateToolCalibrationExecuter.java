/*
 * Replaces every calibration record of a tool with a list supplied by the caller. The constructor
 * checks the list and part key, upper-cases the key, and requires the tool to exist. It then
 * appends one ToolCalibrationItemFilter per item, so each item is stamped with the key and
 * upper-cased. execute deletes all stored records for the part, inserts each list item in order,
 * reads the records back, and sets the tool's calibration flag by whether any came back.
 */
package com.obriren.bb2.biz.man.calibration.executer;

import com.obriren.bb2.access.dao.CalibrationDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.man.calibration.checker.ToolCalibrationItemFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolCalibrationVO;
import com.obriren.bb2.common2.BB2Account;

public class UpdateToolCalibrationExecuter extends Executer {
	/**
	 * Holds the caller's list itself, so the item filters and execute work on the same VO objects.
	 */
	private java.util.List voList = null;
	/**
	 * Filled only inside execute, just before the tool flag is written.
	 */
	private String userTrueName;
	private boolean isExist = false;
	private PartPK partPk;

	public UpdateToolCalibrationExecuter(java.util.ArrayList toolCalibrationList, PartPK partPk,
			BB2Account account) throws BizException {
					
		super(account);
		
		append(new NotNullChecker("CALIBRATION_ITEMS" ,toolCalibrationList))
		.append(new NotEmptyStringChecker("PART_NUMBER", partPk.getPartNumber())).append(
				new NotEmptyStringChecker("PART_TYPE", partPk.getPartType()))
		.append(new ToUpcaseTextFilter(partPk,"PART_NUMBER","setPartNumber",partPk.getPartNumber()))
		.append(new ToUpcaseTextFilter(partPk,"PART_TYPE","setPartType",partPk.getPartType()))
		.append(new ToolExistChecker("TOOL_EXIST",partPk));
		
		// One filter per list item; an empty list appends none, and execute then clears every
		// record for the part.
		java.util.Iterator iter = toolCalibrationList.iterator();
		while (iter.hasNext()) {
			ToolCalibrationVO item = (ToolCalibrationVO)iter.next();	
			append(new ToolCalibrationItemFilter(item,"CALIBRATION_ITEM",partPk));			
		}
					
		this.voList = toolCalibrationList;
		this.partPk = partPk;
	}

	public Object execute() throws BizException {
		java.util.List result = null;
		
		try {
			// Deletion comes first so that the stored set ends up being the list's items.
			new CalibrationDao(this.getAccount()).deleteAllCalibrationByPartPK(this.partPk);
			
			java.util.Iterator iter = voList.iterator();
			while (iter.hasNext()) {
			ToolCalibrationVO item =(ToolCalibrationVO) iter.next(); 
			new CalibrationDao(this.getAccount()).addCalibration(item);
		}
			
		// Offset 0 and a limit of Integer.MAX_VALUE ask for every record of the part.
		result = new CalibrationDao(this.getAccount()).findToolCalibrationsByPart(this.partPk,0,Integer.MAX_VALUE);
			
		userTrueName = new UserDao(this.getAccount()).findTrueName(getUserName());
		// Example: if the read-back returns two rows, the flag is set true; if it returns null or
		// an empty list, it is set false.
		if(result!= null && result.size() >0)
		{
			new ToolDao(this.getAccount()).setToolCalibration(this.partPk,true,this.userTrueName);
		}
		else
		{
			new ToolDao(this.getAccount()).setToolCalibration(this.partPk,false,this.userTrueName);
		}
				
		return result;
		
		} catch (DBAccessException e) {
			// Any DAO failure in the delete, insert, read-back, name lookup or flag update
			// surfaces as SAVE_TO_DB_ERROR under TOOL_CALIBRATION.
			throw new BizException(e, "TOOL_CALIBRATION", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
