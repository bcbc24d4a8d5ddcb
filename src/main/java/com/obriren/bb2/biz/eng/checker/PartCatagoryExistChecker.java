/*
 * Checks that a part category written as "big@small" exists. The parent non-empty check runs
 * first. The text is then split on "@" and both halves are looked up through PartDao. A missing
 * category or malformed text raises PART_CATEGORY_NOT_EXIST with the value.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartCatagoryPK;

public class PartCatagoryExistChecker extends NotEmptyStringChecker {
	
	/**
	 * Result of the last checkDb call, exposed to subclasses through getExistenceStatus.
	 */
	private boolean isExist = false;
	
	
	public PartCatagoryExistChecker(String name, String value) {
		super(name, value);
	}
	   
	   public void execute() throws BizException{
		   super.execute();
		   checkDb();
		   if(!isExist)
			   //the valule equal "bigCatagory@smallCatagory"
		    throw new BizException(getName(),BIZReason.PART_CATEGORY_NOT_EXIST ,getValue());
	   }
	   
	   private void checkDb() throws BizException{
		   try {
			String text = (String)getValue();
			if(text == null ){
				isExist = false;
				return;
			}
			PartCatagoryPK pk = new PartCatagoryPK();
			
			// Exactly one "@" is needed: "A@B@C" or "AB" gives false without a query. "A@" also
			// fails, because split drops trailing empty strings.
			String [] texts = text.split("\\@");
			if( texts.length != 2){
			isExist = false;
			} else {
			pk.setBigCatagory(texts[0]);
			pk.setSmallCatagory(texts[1]);
			isExist = new PartDao(getAccount()).isPartCatagoryExist(pk);
			}
		} catch (DBAccessException e) {
			// Database failures surface as a BizException under PART_TYPE rather than as a missing
			// category.
			throw new BizException(e,"PART_TYPE");
		}
	   }
		
		protected boolean getExistenceStatus(){
			return isExist;
		}

}
