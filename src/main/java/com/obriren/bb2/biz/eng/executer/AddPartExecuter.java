/*
 * Builds a new part from the caller's values and company settings, then saves it. The constructor
 * fills in a missing engineering group, then picks how the part number is made: a generated
 * sequence number (SEQNO), a category prefix handled by an anonymous NewPartNumberFilter
 * (CATAGORY), or the caller's number. It then registers a long chain of checkers and filters
 * through append and copies defaults from company settings. execute() adds the part, stamps
 * versions on multi-language descriptions and the optional inventory record, saves both, and for
 * SEQNO writes the next sequence number back to company settings. The field co is set early in the
 * constructor and read later by execute and getNextNumber.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.common.TrimTextFilter;
import com.obriren.bb2.biz.common.VersionFilter;
import com.obriren.bb2.biz.eng.checker.EngGroupExistChecker;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.LegalPartRevisionChecker;
import com.obriren.bb2.biz.eng.checker.NaPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartCatagoryExistChecker;
import com.obriren.bb2.biz.eng.checker.PartDescriptionNullEmptyFilter;
import com.obriren.bb2.biz.eng.checker.PartDescriptionToUpcaseFilter;
import com.obriren.bb2.biz.eng.checker.PartNotExistChecker;
import com.obriren.bb2.biz.eng.checker.PartRevisionNullEmptyFilter;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartInventoryVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.login.FacadeServlet;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class AddPartExecuter extends Executer {
	private static Logger logger = Logger.getLogger(AddPartExecuter.class);
	/**
	 * Company settings, loaded at the start of number generation. getNextNumber pads to its
	 * sequence length, and execute reads its generate type, so it must be set before
	 * generatePartSeqNumber runs.
	 */
	private CompanyVO co = null;
	/**
	 * The fully assembled part, assigned as the constructor's last step and the only input execute
	 * saves.
	 */
	private PartVO partVo = null;

	public AddPartExecuter(PartVO oldVO, String partNumber,
							String partType, String revision,
							String engGroup, String partDescription,
							BB2Account account) throws BizException {
		super(account);

		PartPK pk = new PartPK(partNumber, partType);
		PartVO vo = new PartVO();
		vo.setPk(pk);

		// A null or empty group is replaced by the id from company settings, so later steps always
		// see a group value.
		if (engGroup == null || "".equals(engGroup)) {
			try {
				engGroup = (new CompanySettingsDao(getAccount())).getCompanySettings().getId();
			} catch (DBAccessException e) {
				throw new BizException(e);
			}
		}
		co = getCompanySettings();
		String type = co.getPartNumberGenerateType();
		// Any generate type other than SEQNO or CATAGORY leaves the caller's part number as it is,
		// subject only to the chain below.
		if (type.equals(Constant.PartNumberGenerateType.SEQNO)) {
			// Runs before the chain is built, so the pk still holds the part type exactly as
			// passed in, not trimmed or uppercased.
			generatePartSeqNumber(vo);
			partNumber = vo.getPk().getPartNumber();
		} else if (type.equals(Constant.PartNumberGenerateType.CATAGORY)) {
			// In this mode the caller's part number is a category code, not a final number.
			append(new NotNullChecker("PART_CATAGORY", partNumber));
			append(new NotEmptyStringChecker("PART_CATAGORY", vo.getPk().getPartNumber()));
			append(new LegalPartNumberChecker("PART_CATAGORY", vo.getPk().getPartNumber()));
			append(new ToUpcaseTextFilter(vo, "PART_CATAGORY", "getPk.setPartNumber", vo.getPk().getPartNumber()));
			append(new PartCatagoryExistChecker("PART_CATAGORY", partNumber));
			final String split = getCompanySettings().getPartSplitChar();
			// Every "@" in the category becomes the company split character, and one more split
			// character is appended. For example, "AB@C" with split "-" gives "AB-C-". The value
			// is taken as the pk holds it now.
			final String prefix = vo.getPk().getPartNumber().replace("@", split) + split;
			// Supplies the computed prefix to NewPartNumberFilter through an override of
			// getPrefix.
			append(new NewPartNumberFilter(vo, "PART_Number", "getPk.setPartNumber", vo.getPk().getPartNumber()) {
				@Override
				protected String getPrefix() throws BizException {
					return prefix;
				}
			});
		}

		HashMap<Object, Object> map = new HashMap<Object, Object>();
		// oldVO must not be null, because toString is called on it here.
		map.put(oldVO.toString(), vo.toString());
		FacadeServlet.setParameters(map);
		// Re-read from the pk so that the checks below use the number as the pk now holds it.
		partNumber = vo.getPk().getPartNumber();

		vo.setEngGroup(engGroup);
		vo.setRevision(revision);
		vo.setDescription(partDescription);
		vo.setLastUser(account.getUserName());

		// Each argument is evaluated now, as the chain is built. A checker therefore gets the
		// value as it stands at this moment, not the output of an earlier filter in the same
		// chain. The order groups the work per field: part number, part type, the uniqueness of
		// the whole pk, revision, description, then the user name copied into owner and origin.
		append(new NotNullChecker("PART_NUMBER", partNumber)).append(
				new TrimTextFilter(vo, "PART_NUMBER", "getPk.setPartNumber", partNumber)).append(
				new NotEmptyStringChecker("PART_NUMBER", vo.getPk().getPartNumber())).append(
				new ToUpcaseTextFilter(vo, "PART_NUMBER", "getPk.setPartNumber", vo.getPk().getPartNumber())).append(
				new LegalPartNumberChecker("PART_NUMBER", vo.getPk().getPartNumber())).append(
				new NaPartNumberChecker("PART_NUMBER", vo.getPk().getPartNumber())).append(
				new PartTypeNullEmptyFilter(vo, "PART_TYPE", "getPk.setPartType", vo.getPk().getPartType())).append(
				new TrimTextFilter(vo, "PART_TYPE", "getPk.setPartType", vo.getPk().getPartType())).append(
				new ToUpcaseTextFilter(vo, "PART_TYPE", "getPk.setPartType", vo.getPk().getPartType())).append(
				new PartTypeExistChecker("PART_TYPE", vo.getPk().getPartType())).append(
				new PartNotExistChecker("PART_PK", vo.getPk())).append(
				new PartRevisionNullEmptyFilter(vo, "PART_REVISION", "setRevision", revision)).append(
				new TrimTextFilter(vo, "PART_REVISION", "setRevision", vo.getRevision())).append(
				new ToUpcaseTextFilter(vo, "PART_REVISION", "setRevision", vo.getRevision())).append(
				new LegalPartRevisionChecker("PART_REVISION", vo.getRevision())).append(
				new PartDescriptionNullEmptyFilter(vo, "PART_DESCRIPTION", "setDescription", partDescription)).append(
				new PartDescriptionToUpcaseFilter(vo, "PART_DESCRIPTION", "setDescription", vo.getDescription())).append(
				new TrimTextFilter (vo, "PART_DESCRIPTION", "setDescription", vo.getDescription())).append(
				new NotEmptyStringChecker ("USER_NAME", account.getUserName())).append(
				new UserNameToTrueNameFilter(vo, "USER_NAME", "setOwner", account.getUserName())).append(
				new UserNameToTrueNameFilter(vo, "USER_NAME", "setOrigin", account.getUserName()));

		CompanyVO comSetting = getCompanySettings();
		// The group must be non-empty and must exist only when the company shows org and level for
		// parts. Otherwise any group value is accepted.
		if (comSetting.isShowOrgAndLevelForPart()) {
			append(new NotEmptyStringChecker ("Eng_Group", vo.getEngGroup())).append(
					new EngGroupExistChecker ("Eng_Group", vo.getEngGroup()));
		}

		// Unset flags are stored as empty strings, not null.
		vo.setSaleable(comSetting.isSaleableForNewPart() ? "Y" : "");
		vo.setNewPart(comSetting.isEngineeringNewPartForNewPart() ? "ENGINEERING USE ONLY" : "");
		vo.setShippingWeightUnit(comSetting.getShippingWeightUnit());
		vo.setMakeBuy(comSetting.getMakeBuyForNewPart());
		vo.setLastChangeDate(new Date());

		// The inventory record shares the part's pk. execute adds it only when it is present.
		if (comSetting.isSetupInventoryForNewPart()) {
			PartInventoryVO inventory = new PartInventoryVO();
			inventory.setPk(vo.getPk());
			vo.setPartInventory(inventory);
		}
		partVo = vo;
	}

	/**
	 * Returns the pk of the part as returned by addPart. Every DB failure is reported as
	 * SAVE_TO_DB_ERROR on PART_DESCRIPTION.
	 */
	public Object execute() throws BizException {
		PartVO result = null;
		try {
			PartDao dao = new PartDao(getAccount());
			result = dao.addPart(partVo);
			dao = new PartDao(getAccount());
			// The version is read after the part is added and applied to all multi-language
			// description entries.
			Integer nextVersion = dao.getPartVersion(partVo.getPk());
			logger.debug("####  nextVersion :"+nextVersion);
			if (partVo.getMultiLanguage() != null && partVo.getMultiLanguage().size() > 0) {
				new VersionFilter(partVo.getMultiLanguage(), "PART DESCRIPTION NEW VERSION", "setVersion", nextVersion).execute();
			}
			// Runs whether or not there are multi-language entries.
			new UpdatePartDescriptionExcuter(partVo.getMultiLanguage(), partVo.getPk(), getAccount()).execute();
			if (partVo.getPartInventory() != null) {
				// Read again after the descriptions are saved, rather than reusing the earlier
				// value.
				nextVersion = dao.getPartVersion(partVo.getPk());
				new VersionFilter(partVo.getPartInventory(), "PART INVENTORY NEW VERSION", "setVersion", nextVersion).execute();
				dao.addPartInventory(partVo.getPartInventory());
			}
			if (co.getPartNumberGenerateType().equals(Constant.PartNumberGenerateType.SEQNO)) {
				// Store the next sequence number; blank once the sequence length is exhausted
				String partNumber = getNextNumber(partVo.getPk().getPartNumber());
				// With a length of 4, part "0009" stores "0010", while "9999" yields "10000",
				// which is 5 characters and is stored as "".
				if (partNumber.length() > co.getPartNumberSeqLength()) {
					partNumber = "";
				}
				(new CompanySettingsDao(getAccount())).updatePartNumberGenerateRule(partNumber);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_DESCRIPTION", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result.getPk();
	}

	/**
	 * Each call opens a new DAO and reloads the settings. A read failure becomes FIND_DB_ERROR.
	 */
	private CompanyVO getCompanySettings() throws BizException {
		CompanyVO result = null;
		try {
			result = (new CompanySettingsDao(getAccount()).getCompanySettings());
		} catch (DBAccessException ex) {
			throw new BizException("PART_DESCRIPTION", BIZReason.FIND_DB_ERROR);
		}
		return result;
	}

	/**
	 * Writes the generated number into vo's pk and throws BizException when no number fits the
	 * sequence length. Two sources are possible: the configured start number, or the highest
	 * existing number.
	 */
	private void generatePartSeqNumber(PartVO vo) throws BizException {
		try {
			CompanyVO co = getCompanySettings();
			String startNumber = (new CompanySettingsDao(getAccount()).getStartNumber());
			if (BB2Util.isNotEmptyString(startNumber)) {
				String partNumber = startNumber;
				PartDao dao = new PartDao(getAccount());
				int i = 1;
				// Starting at the start number, steps to the next number while a part with that
				// number and type exists. The 100th step throws, so the start number and its 99
				// successors are the only values tried.
				while (dao.isPartExistent(new PartPK(partNumber, vo.getPk().getPartType()))) {
					partNumber = getNextNumber(partNumber);
					if (++i > 100) {
						throw new BizException("PART", BIZReason.PART_NUMBER_ALREADY_IN_USE,
										"[" + startNumber + "," + vo.getPk().getPartType() + "]" +
										" - [" + partNumber + "," + vo.getPk().getPartType() + "]");
					}
				}
				// Numbers are never truncated, so a value longer than the sequence length means
				// the sequence has run out.
				if (partNumber.length() > co.getPartNumberSeqLength()) {
					throw new BizException("PART", BIZReason.PART_NUMBER_IS_USED_UP,
									"" + co.getPartNumberSeqLength());
				}
				vo.getPk().setPartNumber(partNumber);
			} else {
				// With no start number, the next number is one past the current maximum for this
				// length.
				String partNumber = (new PartDao(getAccount()))
									.getMaxPartNumber("", co.getPartNumberSeqLength());
				if (BB2Util.isNotEmptyString(partNumber)) {
					partNumber = getNextNumber(partNumber);
				} else {
					// With no existing number, the first value is length - 1 zeros followed by
					// "1", for example "00001" for length 5.
					partNumber = "";
					for (int i = 0; i < co.getPartNumberSeqLength() - 1; i++) {
						partNumber += "0";
					}
					partNumber += "1";
				}
				if (partNumber.length() > co.getPartNumberSeqLength()) {
					throw new BizException("PART", BIZReason.PART_NUMBER_IS_USED_UP,
									"" + co.getPartNumberSeqLength());
				}
				vo.getPk().setPartNumber(partNumber);
			}
		} catch (DBAccessException ex) {
			throw new BizException("PART_DESCRIPTION", BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * Adds one as a BigDecimal and left-pads with zeros to co's sequence length. For example, with
	 * length 4, "0041" becomes "0042". A result longer than the length is returned unpadded, and a
	 * non-numeric input throws NumberFormatException.
	 */
	private String getNextNumber(String currentNumber) throws DBAccessException {
		BigDecimal num = new BigDecimal(currentNumber).add(BigDecimal.ONE);
		String numString = num + "";
		String nextNumber = numString;
		for (int i = 0; i < co.getPartNumberSeqLength() - numString.length(); i++) {
			nextNumber = "0" + nextNumber;
		}
		return nextNumber;
	}
}
