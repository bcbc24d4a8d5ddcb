/*
 * Stores a picture for an existing part. The constructor registers checks on the key, the image
 * and the extension, rejects bad dimensions at once, and stamps the last-change user and date.
 * execute clears the main flag first when needed, inserts the picture, calls autosetMainPicture,
 * and marks the part as having a picture, all through one PartPictureDao created in the
 * constructor.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.PartPictureDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartPictureVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class AddPartPictureExecuter extends Executer {
	private PartPictureVO vo;
	private PartPictureDao dao;

	public AddPartPictureExecuter(PartPictureVO vo, BB2Account account) throws BizException {
		super(account);
		dao = new PartPictureDao(getAccount());
		append(new NotNullChecker("PART_PICTURE", vo)).append(
				new ToUpcaseTextFilter(vo, "PART_NUMBER", "setPartNumber", vo.getPartNumber())).append(
				new NotEmptyStringChecker("PART_NUMBER", vo.getPartNumber())).append(
				new ToUpcaseTextFilter(vo, "PART_TYPE", "setPartType", vo.getPartType())).append(
				new NotEmptyStringChecker("PART_TYPE", vo.getPartType())).append(
				new NotNullChecker("IMAGE", vo.getPicture())).append(
				new NotEmptyStringChecker("FILE_EXTENSION", vo.getExtension())).append(
				new PartExistChecker("PART", new PartPK(vo.getPartNumber(), vo.getPartType())));

		// Height and width must both be present and greater than zero. This is checked directly,
		// so the constructor throws before the picture is stored.
		if (vo.getHeight() == null || vo.getHeight().compareTo(Short.valueOf("0")) <= 0
				|| vo.getWidth() == null || vo.getWidth().compareTo(Short.valueOf("0")) <= 0) {
			throw new BizException("PART_PICTURE", BIZReason.PART_PICTURE_WITHOUT_LENGTH);
		}

		vo.setLastChangeUser(getLegalName());
		vo.setLastChangeDate(new Date());
		this.vo = vo;
	}

	public Object execute() throws BizException {
		if (vo == null) return null;
		try {
			PartPK pk = new PartPK(vo.getPartNumber(), vo.getPartType());
			// The part's main flag is cleared only when this picture is marked main, and always
			// before the insert.
			if (vo.isMainPicture()) {
				dao.clearMainPictureFlag(pk);
			}
			dao.addPartPicture(vo);
			// Runs after every insert, whether or not this picture is main.
			dao.autosetMainPicture(pk);
			new PartDao(getAccount()).setPartPicture(pk, true);
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
		// Returns the same stamped picture object the constructor kept.
		return vo;
	}
}
