/*
 * Stores settings for a miscellaneous document type, adding or updating them according to a flag
 * given at construction. The constructor registers a not-null checker for the settings object and
 * a non-empty checker for the document type. It then prepares the storage target immediately,
 * either an FTP directory or a local document directory. execute writes the settings through a
 * CompanySettingsDao for the same account.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocumentSettingVO;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.doc.FTPHandler;

public class AddAndUpdateMiscDocumentSettingsExecuter extends Executer {
	private CompanySettingsDao dao = null;
	private MiscDocumentSettingVO vo = null;

	/**
	 * Set once in the constructor; selects updateMiscDocSetting when true and addMiscDocSetting
	 * when false.
	 */
	private boolean update = false;

	public AddAndUpdateMiscDocumentSettingsExecuter(
			MiscDocumentSettingVO vo, BB2Account account, boolean update)
			throws BizException {
		super(account);

		this.vo = vo;
		dao = new CompanySettingsDao(account);
		this.update = update;

		this.append(new NotNullChecker("MiscDocument_Server_VO", vo)).append(
				new NotEmptyStringChecker("Document_Type", vo
						.getDocumentType()));

		makeDirectory();
	}

	/**
	 * Both branches return the DAO result, so callers get a value after an update as well as after
	 * an insert. DBAccessException is wrapped as a plain BizException.
	 */
	public Object execute() throws BizException {
		try {
			if (update)
				return dao.updateMiscDocSetting(vo);
			else
				return dao.addMiscDocSetting(vo);
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}

	/**
	 * Is used to make directory or FTP path
	 * 
	 * @throws BizException
	 */
	protected void makeDirectory() throws BizException {
		boolean result = true;
		try {
			if (vo.isSaveToFtp()) {
				FTPHandler ftp = new FTPHandler(vo.getServerIp(), vo
						.getServerPort(), vo.getUserName(), vo
						.getUserPassword());
				ftp.startConnect();
				// Adds a missing trailing slash, so "docs/misc" becomes "docs/misc/" while
				// "docs/misc/" is used unchanged.
				String path = vo.getFtpPath().endsWith("/") ? vo.getFtpPath()
						: vo.getFtpPath() + "/";
				ftp.createDirecroty(path);
			} else {
				result = BB2Util.makeDocumentDir(vo.getLocalPath());
				if (!result)
					throw new BizException("DOCUMENT_SETTINGS",
							BIZReason.DIRECTORY_NOT_EXIST, vo
									.getDocumentType());
			}
		} catch (Exception e) {
			// Connection and directory errors are reported as WRONG_DOCUMENT_SETTINGS with the
			// document type as the argument. The caught exception is not attached.
			throw new BizException("DOCUMENT_SETTINGS",
					BIZReason.WRONG_DOCUMENT_SETTINGS, vo.getDocumentType());
		}
	}

}
