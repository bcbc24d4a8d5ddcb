/*
 * Deletes one part picture by id, then keeps the part's picture data consistent: it picks a new
 * main picture when the main one was removed, and it updates the part's picture flag from the
 * pictures that remain.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.PartPictureDao;
import com.obriren.bb2.access.po.PartPicture;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

/**
 * Executer command for deleting part picture.
 */
public class DeletePartPictureExecuter extends Executer {
	private static Logger logger = Logger.getLogger(DeletePartPictureExecuter.class);
	/**
	 * Field initializers run after super(account), so getAccount() already returns the account
	 * here.
	 */
	private PartPictureDao dao = new PartPictureDao(getAccount());

	private PartPicture po;

	/**
	 * Constructor
	 * 
	 * @param ii
	 *            Long
	 * @param account
	 *            BB2Account
	 * @throws BizException
	 *             exception
	 */
	public DeletePartPictureExecuter(Long ii, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("PK", ii));

		try {
			// The picture is loaded at construction, and a null result makes execute do nothing.
			po = dao.getPartPicturePOByPK(ii);
		} catch (DBAccessException e) {
			throw new BizException(e);
		}

	}

	public Object execute() throws BizException {
		if (po == null)
			return null;
		try {
			// The part key is built before the delete, while the picture object still holds it.
			PartPK pk = new PartPK(po.getPartNumber(), po.getPartType());
			dao.deletePartPicture(po);
			// Only removing the main picture triggers automatic selection of another one.
			if(po.isMainPicture()){
				dao.autosetMainPicture(pk);
			}
			PartDao pdao = new PartDao(getAccount());
			// The flag is recomputed from the pictures left after the delete.
			pdao.setPartPicture(pk,dao.doesPartHavePic(new PartPK(po.getPartNumber(), po.getPartType())));
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
		return null;
	}
}
