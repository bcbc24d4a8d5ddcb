/*
 * Changes the type part of a part's key. The constructor trims and upper-cases the new type,
 * requires it to be a known type, requires the old part to be unused and the new key to be free,
 * and loads the old part record right away. execute rewrites the type on the part row, and also on
 * its description rows when the loaded part has multi-language descriptions. It then returns the
 * new key.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.po.Part;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.common.TrimTextFilter;
import com.obriren.bb2.biz.eng.checker.PartNotExistChecker;
import com.obriren.bb2.biz.eng.checker.PartNotUsedChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.Set;

public class UpdatePartTypeExecuter extends Executer {

	private PartPK newPartPk;
	private Part oldPart;

	public UpdatePartTypeExecuter(PartPK oldPartPk, PartPK newPartPk, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("PART_NUMBER", newPartPk.getPartNumber()))
		    .append(new NotEmptyStringChecker("PART_TYPE", newPartPk.getPartType()))
		    .append(new TrimTextFilter(newPartPk, "PART_TYPE", "setPartType", newPartPk.getPartType()))
		    .append(new ToUpcaseTextFilter(newPartPk, "PART_TYPE", "setPartType", newPartPk.getPartType()))
		    .append(new PartTypeExistChecker("PART_TYPE", newPartPk.getPartType()))
		    .append(new PartNotUsedChecker("PART_PK", oldPartPk))
			.append(new PartNotExistChecker("PART_PK", newPartPk));
			this.newPartPk = newPartPk;
			// The part is loaded here, so execute works from its state at construction time. A
			// lookup failure surfaces from the constructor as FIND_DB_ERROR.
			this.oldPart = getPartByPk(oldPartPk);
	
	}

	@Override
	public Object execute() throws BizException {
        try {
        	PartDao dao = new PartDao(getAccount());
			//更新PART中的PART_TYPE
       		dao.updatePartTypeByPartPk(oldPart.getPk(), newPartPk.getPartType());
       		// Parts with no descriptions in the loaded set skip the description update.
       		if(oldPart.getMultiLanguage() != null && oldPart.getMultiLanguage().size() > 0){
       			Set partDescriptionList = oldPart.getMultiLanguage();
       			if(partDescriptionList != null && partDescriptionList.size() > 0){
       				//更新PART_DESCRIPTION中的PART_TYPE
       				dao.updatePartDescriptionByPartPk(oldPart.getPk(), newPartPk.getPartType());
       			}
       		}
        } catch (DBAccessException e) {
        	// Any database failure from either update is reported as SAVE_TO_DB_ERROR.
        	throw new BizException("PART", BIZReason.SAVE_TO_DB_ERROR);
        }
		return newPartPk;
		
	}

	private Part getPartByPk(PartPK pk) throws BizException {
		try {
			return new PartDao(getAccount()).getPartPoByPk(pk);
		} catch (DBAccessException e) {
			throw new BizException("PART", BIZReason.FIND_DB_ERROR);
		}
	}

}
