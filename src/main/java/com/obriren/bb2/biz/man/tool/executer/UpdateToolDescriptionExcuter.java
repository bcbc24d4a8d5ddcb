/*
 * Replaces a tool's multi-language descriptions behind an optimistic version check. The
 * constructor normalizes each entry with an empty-description default, a lower-case language code
 * and an upper-case description. It takes the first entry's version as the version the caller saw
 * and looks up the user's true name. execute compares the caller's version with the stored one,
 * writes the set, bumps the tool version, and returns the descriptions read back afterwards.
 */
package com.obriren.bb2.biz.man.tool.executer;

import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.EmptyStringFilter;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToLowcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.PartDescriptionToUpcaseFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolDescriptionVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class UpdateToolDescriptionExcuter extends Executer {
	private static Logger logger = Logger.getLogger(UpdateToolDescriptionExcuter.class);
	
	/**
	 * A sentinel meaning the caller supplied no entries, in which case execute skips the version
	 * comparison.
	 */
	private final Integer NO_VERSION_FOUND = new Integer(-5);
	
	private Set voList= null;
	private PartPK partPk = null;
	private Integer oldToolVersion;
	private String userTrueName = null;
	
	
	public UpdateToolDescriptionExcuter(Set toolDescriptionVOList, PartPK pk,BB2Account account) throws BizException {
		super();
		this.setAccount(account);
		// A counter used only to pick out the first entry.
		short ii = 0;
		this.append(new NotNullChecker("PartPK", pk));
		if (toolDescriptionVOList != null && toolDescriptionVOList.size() > 0) {
			Iterator iter = toolDescriptionVOList.iterator();
			while (iter.hasNext()) {
				ToolDescriptionVO item = (ToolDescriptionVO) iter.next();
				if (ii == 0) {
					partPk = pk;
					// Only the first entry the iterator returns sets the expected version; the
					// versions of later entries are never compared.
					oldToolVersion = item.getVersion();
				}
				this.append(
						new EmptyStringFilter(item, "TOOL MULITI-DESCRIPTION", "setDescription", item.getDescription(),
								"")).append(
						new ToLowcaseTextFilter(item, "TOOL MULTI-DESCRIPTION LANGUAGE CODE",
								"getPk.setLanguageCode", item.getPk().getLanguageCode())).append(
						new PartDescriptionToUpcaseFilter(item, "TOOL DESCRIPTION", "setDescription", item
								.getDescription()));
				ii++;
			}
		}
		else{
			partPk = pk;
			// With no entries there is no caller version, so the sentinel is stored.
			oldToolVersion = NO_VERSION_FOUND;
		}
		try {
			// The true name is resolved once here and used in execute as the user for the version
			// bump, and a lookup failure aborts construction.
			userTrueName = new UserDao(this.getAccount()).findTrueName(this.getUserName());
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
		voList = toolDescriptionVOList;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obriren.bb2.biz.Executer#execute()
	 */
	public Object execute() throws BizException {
		List updatedData = null;
		try {
			Integer dBToolVersion = getDBToolVersion(partPk);
			logger.debug("## partDescription old Part Version :" + oldToolVersion);
			// For example, entries at version 3 while the store holds 4 throw
			// SOMEONE_ELSE_HAVE_UPDATED_IT. With the sentinel -5, any stored version passes.
			if (dBToolVersion.intValue() != oldToolVersion.intValue()) {
				if(oldToolVersion.intValue()!=NO_VERSION_FOUND.intValue())
					throw new BizException("PART_DESCRIPTION_VERSION", BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
			}
			
			ToolDao toolDao = new ToolDao(this.getAccount());
			// The descriptions are written first, then the version is bumped, then they are
			// re-read, so the returned list reflects the write.
			toolDao.updateToolDescription(voList,partPk);
			toolDao.setToolVersion(partPk, userTrueName);
			updatedData = toolDao.findToolDescriptionByPartPk(partPk);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "PART_DESCRIPTION", BIZReason.SAVE_TO_DB_ERROR);
		}
		return updatedData;
	}

	/**
	 * Kept separate so that a failed read reports GET_PART_VERSION_ERROR rather than the save
	 * error.
	 */
	private Integer getDBToolVersion(PartPK partPk) throws BizException {
		Integer currentPartVersion;
		try {
			currentPartVersion = new ToolDao(this.getAccount()).getToolVersion(partPk);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "PART", BIZReason.GET_PART_VERSION_ERROR);
		}
		return currentPartVersion;
	}

}
