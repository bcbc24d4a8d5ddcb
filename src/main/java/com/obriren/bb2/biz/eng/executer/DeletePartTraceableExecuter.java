/*
 * Removes a part's traceable categories and specifications and resets its traceable setting. The
 * constructor queues existence checks, reads the user's true name and loads the part's traceable
 * info. execute acts only when that info carries a basic-info part key, and otherwise returns null
 * without touching the database.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.TraceableDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartTraceableInfoResult;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class DeletePartTraceableExecuter extends Executer {
	private static Logger logger = Logger.getLogger(DeletePartTraceableExecuter.class);
	private PartTraceableInfoResult partTraceable = null;
	private String trueName;

	private TraceableDao dao = null;
	private PartPK pk = null;

	public DeletePartTraceableExecuter(PartPK pk, BB2Account account) throws BizException {
		super(account);
		// A non-null key and an existing part are required, both reported under the PART_PK and
		// PART keys.
		append(new NotNullChecker("PART_PK", pk)).append(new PartExistChecker("PART", pk));

		try {
			UserDao userdao = new UserDao(getAccount());
			trueName = userdao.findTrueName(getUserName());
			
			dao = new TraceableDao(getAccount());
			// The traceable info is loaded now, and execute decides from this snapshot alone.
			partTraceable = dao.findPartTraceableByPk(pk);
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
		this.pk = pk;
	}

	public Object execute() throws BizException {
		// Each link in the chain is tested, so a missing info, basic info or key skips the
		// deletion.
		if ((partTraceable != null) && (partTraceable.getPartBasicInfo() != null) && (partTraceable.getPartBasicInfo().getPartPk() != null)) {
			// has traceable items found, delete them
			// get partdao for update traceable flag.
			PartDao partDao = new PartDao(getAccount());
			try {
				// delete traceable items sets
				dao.deletePartTraceableCategories(pk);
				// Categories are deleted before specs, and a failure in either stops the flag
				// update.
				dao.deletePartTraceableSpecs(pk);
				int level = -1;
				// The level of -1 is passed with the true name read at construction.
				partDao.setPartTraceable(pk, level, trueName);
			} catch (DBAccessException e) {
				// A database failure is wrapped with the cause under TRACEABLE_SPECIFITIONS.
				throw new BizException(e, "TRACEABLE_SPECIFITIONS");
			}
		}
		return null;
	}
}
