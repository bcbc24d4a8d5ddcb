/*
 * Creates a tool part from a raw number, type, revision and description, then saves it with its
 * multi-language descriptions. The constructor fills a ToolVO and appends a chain of trim,
 * upper-case, default and legality units for each field, plus a check that the tool does not
 * already exist. execute inserts the VO through ToolDao and reads back the stored version. It
 * stamps that version onto the description entries and passes them to
 * UpdateToolDescriptionExcuter, whose version check compares against the row just written.
 */
package com.obriren.bb2.biz.man.tool.executer;

import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.common.TrimTextFilter;
import com.obriren.bb2.biz.common.VersionFilter;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.LegalPartRevisionChecker;
import com.obriren.bb2.biz.eng.checker.NaPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartDescriptionToUpcaseFilter;
import com.obriren.bb2.biz.eng.checker.PartRevisionNullEmptyFilter;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolDescriptionNullEmptyFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolNotExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class AddToolExecuter extends Executer {

	private static Logger logger = Logger.getLogger(AddToolExecuter.class);
	/**
	 * The VO built in the constructor, which the appended filters write into and execute saves.
	 */
	private ToolVO toolVo = null;


	public AddToolExecuter(String partNumber, String partType, String revision, String partDescription,
			BB2Account account) throws BizException {
		super();
		setAccount(account);
		PartPK pk = new PartPK(partNumber, partType);
		ToolVO vo = new ToolVO();
		vo.setPk(pk);
		vo.setRevision(revision);
		vo.setDescription(partDescription);
		// The raw user name is stored as last user; the owner field is handled separately by the
		// true-name filter at the end of the chain.
		vo.setLastUser(account.getUserName());
		// Each unit gets the value its getter returns while the chain is built, and strings such
		// as getPk.setPartNumber name where a filter writes back into vo. For each field the order
		// is null or empty handling, trim, upper-case, then legality, and ToolNotExistChecker
		// follows the units for both key fields.
		this.append(new NotNullChecker("PART_NUMBER", partNumber))
				.append(new TrimTextFilter(vo, "PART_NUMBER", "getPk.setPartNumber", partNumber))
				.append(new NotEmptyStringChecker("PART_NUMBER", vo.getPk().getPartNumber()))
				.append(new ToUpcaseTextFilter(vo, "PART_NUMBER", "getPk.setPartNumber", vo.getPk().getPartNumber()))
				.append(new LegalPartNumberChecker("PART_NUMBER", vo.getPk().getPartNumber()))
				.append(new NaPartNumberChecker("PART_NUMBER", vo.getPk().getPartNumber()))

				.append(new PartTypeNullEmptyFilter(vo, "PART_TYPE", "getPk.setPartType", vo.getPk().getPartType()))
				.append(new TrimTextFilter(vo, "PART_TYPE", "getPk.setPartType", vo.getPk().getPartType()))
				.append(new ToUpcaseTextFilter(vo, "PART_TYPE", "getPk.setPartType", vo.getPk().getPartType()))
				.append(new PartTypeExistChecker("PART_TYPE", vo.getPk().getPartType()))

				.append(new ToolNotExistChecker("PART_PK", vo.getPk()))

				.append(
						new PartRevisionNullEmptyFilter(vo, "PART_REVISION", "setRevision",
								revision))
				.append(new TrimTextFilter(vo, "PART_REVISION", "setRevision", vo.getRevision()))
				.append(new ToUpcaseTextFilter(vo, "PART_REVISION", "setRevision", vo.getRevision()))
				.append(new LegalPartRevisionChecker("PART_REVISION", vo.getRevision()))

				.append(
						new ToolDescriptionNullEmptyFilter(vo, "PART_DESCRIPTION", "setDescription", partDescription,
								account.getUserName()))
				.append(
						new PartDescriptionToUpcaseFilter(vo, "PART_DESCRIPTION", "setDescription", vo
								.getDescription()))
				.append(new TrimTextFilter(vo, "PART_DESCRIPTION", "setDescription", vo.getDescription()))

				.append(new NotEmptyStringChecker("USER_NAME", account.getUserName()))
				.append(new UserNameToTrueNameFilter(vo, "USER_NAME", "setOwner", account.getUserName()));
		toolVo = vo;
	}

	@Override
	public Object execute() throws BizException {
		ToolVO result = null;
		try {
			// The insert's return value is what execute returns, not the description list.
			result = new ToolDao(this.getAccount()).addTool(toolVo);
			
			ToolDao toolDao = new ToolDao(this.getAccount());
			// The version is read after the insert, so the descriptions are tied to the row just
			// written.
			Integer nextVersion = toolDao.getToolVersion(toolVo.getPk()); 
			logger.debug("####  nextVersion :"+nextVersion);
			//第一次修改计算下一版本号
			if(toolVo.getMultiLanguage()!=null && toolVo.getMultiLanguage().size()>0){
				// Giving the entries this version makes the first entry's version match the stored
				// one, which is what UpdateToolDescriptionExcuter compares. With no entries, that
				// executer uses its sentinel and skips the comparison.
				new VersionFilter(toolVo.getMultiLanguage(), "TOOL DESCRIPTION NEW VERSION", "setVersion", nextVersion).execute();
			}
			// This also runs with a null or empty set, which the description executer treats as
			// having no version to compare.
			new UpdateToolDescriptionExcuter(toolVo.getMultiLanguage(),toolVo.getPk(),this.getAccount()) .execute();
			
		} catch (DBAccessException e) {
			// A DBAccessException from the insert or the version read is reported under
			// PART_DESCRIPTION as a save error.
			throw new BizException(e, "PART_DESCRIPTION", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}

}
