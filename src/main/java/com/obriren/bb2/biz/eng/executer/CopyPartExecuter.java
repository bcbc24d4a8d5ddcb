package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartDescriptionNullEmptyFilter;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartDescriptionVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Executer command for Copy Part.
 */
public class CopyPartExecuter extends Executer {

	private Logger logger = Logger.getLogger(CopyPartExecuter.class);

	private PartDao dao = null;

	private PartVO vo = null;

	private CompanyVO co = null;

	private boolean onlyChangeParType = false;

	/**
	 * Constructs a CopyPartExecuter on the given part key.
	 * 
	 * @param pk The base PartPK on which to create the copy.
	 * @param rev A new Revision string to be used in the new part.
	 * @param description A new Description string to be used in the new part.
	 * @param oldPk The old PartPK which the new part copies from.
	 * @param onlyChangeParType If true, the old part number is kept and only the part type changes.
	 * @param account Contains method for access all kinds of info about user and description.
	 * @throws BizException If problem arises.
	 */
	public CopyPartExecuter(PartPK pk, String rev, String description, final PartPK oldPk, final boolean onlyChangeParType, BB2Account account) throws BizException {
		super(account);
		dao = new PartDao(getAccount());
		this.onlyChangeParType = onlyChangeParType; //only change parType
		
		// When only the part type changes, the old part number is reused and no company numbering
		// rule is consulted, so co stays null here.
		if(onlyChangeParType==true){
			pk.setPartNumber(oldPk.getPartNumber());
		}else
		{

		co = getCompanySettings();
		final String type = co.getPartNumberGenerateType();
		// Get Company Parts Number Generate Type.
		if (type.equals(Constant.PartNumberGenerateType.SEQNO)) {
			// Sequence mode fills pk with the first free number before the checkers below run
			// against it.
			generatePartSeqNumber(pk);
		} else if (type.equals(Constant.PartNumberGenerateType.CATAGORY)) {
			final String split = getCompanySettings().getPartSplitChar();

			// Each "@" in the entered number becomes the company split character and one more
			// split character is appended. With split "-", "A@B" gives the prefix "A-B-".
			final String prefix = pk.getPartNumber().replace("@", split) + split;
			append(new NewPartNumberFilter(pk, "PART_Number", "setPartNumber", pk.getPartNumber()) {
				protected String getPrefix() throws BizException {
					return prefix;
				}
			});
		}
		}
		
		// Checkers run in append order, so the new key must already hold its generated number
		// here. The false flag means the new part must not exist yet.
		append(new PartExistChecker("NEW_PART", pk, false)). // Create new part:
				append(new NotEmptyStringChecker("PART_NUMBER", pk.getPartNumber())). // If(pk.partNumber == null || ""): Exception.
				append(new PartTypeExistChecker("PART_TYPE", pk.getPartType())). // If Exist Part Type, nothing happen;Else Exception
				append(new PartExistChecker("OLD_PART", oldPk)). // Check oldPk is exist in DB;
				append(new PartDeletedChecker("OLD_PART", oldPk)); // Check the oldPart is deleted or not;
		try {
			// The copy starts from the stored old part, and every field not reset below is carried
			// over to the new key.
			PartVO partVo = dao.getPartByPk(oldPk); // Get PartVO from database;
			if (partVo == null) {
				logger.info("### get old part " + oldPk + " null");
				throw new BizException("OLD_PART", BIZReason.PAR_NOT_EXIST);
			}
			partVo.setPk(pk); // change partVo.Pk to New PK;
			// A blank or whitespace-only revision keeps the old revision and its date.
			if (rev != null && !rev.trim().equals("")) {
				partVo.setRevision(rev);
				partVo.setRevisionDate(new Date());
			}
			if (description != null && !description.trim().equals("")) {
				partVo.setDescription(description);

			}

			partVo.setOrigin(getLegalName()); // New part origin = loginUser;
			partVo.setLastUser(getLegalName()); // New part last user = loginUser;
			partVo.setOwner(getLegalName()); // New part owner = loginUser;
			partVo.setCreatedDate(new Date());
			partVo.setLastChangeDate(new Date());

			// init these fields
			partVo.setBill("");
			partVo.setDrawing("");
			partVo.setIsActivePart("");
			partVo.setHavePicture("");
			partVo.setTraceable("");
			partVo.setWi("");
			partVo.setMaterial("");

			vo = partVo;
			if (description != null && !description.trim().equals("")) {
				// A new description replaces all translated descriptions, so the old ones are
				// dropped rather than copied.
				vo.setMultiLanguage(null); // If description is not null or empty, set Multi-language to null;
				append(new PartDescriptionNullEmptyFilter(vo, "PART_DESCRIPTION", "setDescription", description)); // Filter part description;
			} else {
				// When the description is kept, the translations are re-keyed to the new part
				// number and type so they attach to the copy.
				if (vo.getMultiLanguage() != null && vo.getMultiLanguage().size() > 0) {
					for (PartDescriptionVO partDesc : (Set<PartDescriptionVO>) vo.getMultiLanguage()) {
						partDesc.getPk().setPartNumber(pk.getPartNumber()); // copy key fields to partDesc pk;
						partDesc.getPk().setPartType(pk.getPartType());
					}
				}
			}
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.biz.Executer#execute()
	 */
	public Object execute() throws BizException {
		if (vo == null)
			return null;
		try {
			// Descriptions are written before the part row, keyed by the new pk.
			dao.updatePartDescription(vo.getMultiLanguage(), vo.getPk());
			// Updates the part number sequence fields if necessary.
			if (!onlyChangeParType&&co.getPartNumberGenerateType().equals(Constant.PartNumberGenerateType.SEQNO)) {
				String partNumber = getNextNumber(vo.getPk().getPartNumber());
				// Checks max number length.
				if (partNumber.length() > co.getPartNumberSeqLength()) {
					partNumber = "";
				}
				new CompanySettingsDao(getAccount()).updatePartNumberGenerateRule(partNumber);
			}
			return dao.addPart(vo);
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}

	}

	private CompanyVO getCompanySettings() throws BizException {

		CompanyVO result = null;
		try {
			result = new CompanySettingsDao(getAccount()).getCompanySettings();
		} catch (DBAccessException ex) {
			throw new BizException("PART_DESCRIPTION", BIZReason.FIND_DB_ERROR);
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	// automatic generate part number
	private void generatePartSeqNumber(PartPK pk) throws BizException {

		try {
			CompanyVO co = getCompanySettings();
			String startNumber = new CompanySettingsDao(getAccount()).getStartNumber();

			if (BB2Util.isNotEmptyString(startNumber)) {
				// Checks for next possible number to start with.
				String partNumber = startNumber;
				PartDao dao = new PartDao(getAccount());
				int i = 1;
				// Starting from the configured start number, the loop skips numbers already used
				// for this part type. It gives up after 99 increments and reports the range it
				// tried.
				while (dao.isPartExistent(new PartPK(partNumber, pk.getPartType()))) {
					partNumber = getNextNumber(partNumber);
					if (++i > 100) {
						throw new BizException("PART", BIZReason.PART_NUMBER_ALREADY_IN_USE, "[" + startNumber + "," + pk.getPartType() + "] - [" + partNumber + "," + pk.getPartType() + "]");
					}
				}

				// Checks max number length.
				if (partNumber.length() > co.getPartNumberSeqLength()) {
					throw new BizException("PART", BIZReason.PART_NUMBER_IS_USED_UP, (co.getPartNumberSeqLength() + ""));
				}
				pk.setPartNumber(partNumber);
			} else {
				// Without a start number, the next number is the current maximum plus one. On an
				// empty table it starts at 1 padded to the full length, for example "0001" for
				// length 4.
				String partNumber = new PartDao(getAccount()).getMaxPartNumber("", co.getPartNumberSeqLength());
				if (!BB2Util.isNotEmptyString(partNumber)) {
					partNumber = "";
					for (int i = 0; i < co.getPartNumberSeqLength() - 1; i++) {
						partNumber += "0";
					}
					partNumber += "1";
				} else {
					partNumber = getNextNumber(partNumber);
				}

				// Checks max number length.
				if (partNumber.length() > co.getPartNumberSeqLength()) {
					throw new BizException("PART", BIZReason.PART_NUMBER_IS_USED_UP, (co.getPartNumberSeqLength() + ""));
				}
				pk.setPartNumber(partNumber);
			}
		} catch (DBAccessException ex) {
			throw new BizException("PART_DESCRIPTION", BIZReason.FIND_DB_ERROR);
		}

	}

	/**
	 * The number is incremented as a decimal and left-padded with zeros to the configured length.
	 * For example, "0099" with length 4 gives "0100". Input that is not numeric throws
	 * NumberFormatException, and the result is never truncated.
	 */
	private String getNextNumber(String currentNumber) throws DBAccessException {
		String nextNumber;
		BigDecimal num = new BigDecimal(currentNumber);
		num = num.add(BigDecimal.ONE);
		String numString = num + "";
		nextNumber = numString;

		// The bound is evaluated once per pass while nextNumber grows, but numString.length() is
		// fixed, so exactly length minus digits zeros are added.
		for (int i = 0; i < co.getPartNumberSeqLength() - numString.length(); i++) {
			nextNumber = "0" + nextNumber;
		}

		return nextNumber;

	}
}
