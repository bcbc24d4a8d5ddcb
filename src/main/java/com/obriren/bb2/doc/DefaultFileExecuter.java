package com.obriren.bb2.doc;

import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common2.BB2Account;

/**
 * Default file executer
 */
public class DefaultFileExecuter extends FileExecuter {

	/**
	 * Constructor
	 * @param account The account entity
	 * @throws BizException Business exception
	 */
	public DefaultFileExecuter(BB2Account account) throws BizException {
		super(account);
	}

	@Override
	protected FileInterface createHandle(Object docType, int mode) throws BizException {
		
		// Returns no handle for any document type or mode; callers receive null.
		return null;
	}
}
