package com.obriren.bb2.access.dao;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.access.po.GeneralLedgerApproval;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.GLApprovalListResult;
import com.obriren.bb2.common.GeneralLedgerApprovalVO;
import com.obriren.bb2.common.GeneralLedgerPrintResult;
import com.obriren.bb2.common.GeneralLedgerVO;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.hibernate.Hibernate;

public class AccountGLDao extends BaseDao {

	// ******************Relevant Account Number********************/
	public String getRelevantAccountNumber(String transactionNumber,
			String dc) throws DBAccessException {
		String table = " AccountCredit ";
		// Any dc other than DEBIT reads from AccountCredit. A null dc throws.
		if (dc.equalsIgnoreCase(Constant.DebitOrCredit.DEBIT))
			table = "AccountDebit ";
		String hql = "select accountNumber" + " from " + table
				+ " where pk.transactionNumber = :TRANSACTIONNUMBER";
		HashMap map = new HashMap();
		map.put("TRANSACTIONNUMBER", transactionNumber);
		List list = query(hql, map);
		Iterator it = list.iterator();

		String result = "";
		// Joins the account numbers with commas, for example "A1,A2". It returns "" when there are
		// none.
		while (it.hasNext()) {
			if (result.isEmpty())
				result = (String) it.next();
			else
				result = result + "," + it.next();
		}
		return result;
	}

	public Object[] getTopAccountNumberAndDescription(String accountNumber,
			BigDecimal amount) throws DBAccessException {
		AccountChartDao dao = new AccountChartDao(getBB2Account());
		AccountsChartVO vo = dao.getAccountsChartByPk(accountNumber);
		// Walks up the chart until an account has no up-level account, which gives the top-level
		// account. A missing parent gives null.
		while (vo != null && vo.getUpLevelAccount() != null
				&& !("").equals(vo.getUpLevelAccount())) {
			vo = dao.getAccountsChartByPk(vo.getUpLevelAccount());
		}
		if (vo != null) {
			// The result is [top account number, description, amount], and the amount is passed
			// through unchanged.
			Object[] result = new Object[3];
			result[0] = vo.getAccountNumber();
			result[1] = vo.getDescription();
			result[2] = amount;
			return result;
		} else
			return null;
	}

	public String getRelevantAccountNumber(String transactionNumber,
			String dc, String summary) throws DBAccessException {
		String result = "";
		String table = " AccountCredit ";
		if (dc.equalsIgnoreCase(Constant.DebitOrCredit.DEBIT))
			table = "AccountDebit ";
		String hql = "select accountNumber" + " from " + table
				+ " where pk.transactionNumber = :TRANSACTIONNUMBER";
		HashMap map = new HashMap();
		map.put("TRANSACTIONNUMBER", transactionNumber);
		List list = query(hql, map);
		Iterator it = list.iterator();
		while (it.hasNext()) {
			String accountNumber = (String) it.next();

			// Each number is followed by a comma, and the last comma is removed on return. The
			// summary argument is not used.
			result = result + accountNumber + ",";
		}
		return BB2Util.removeLastComma(result);
	}

	/**
	 * Add a new general ledger approval for finance cycle
	 * 
	 * @param vo
	 * @return
	 * @throws DBAccessException
	 */
	public GeneralLedgerApprovalVO addGeneralLedgerApproval(
			GeneralLedgerApprovalVO vo) throws DBAccessException {
		GeneralLedgerApproval po = (GeneralLedgerApproval) PVFactory
				.getInstance().getPO(vo);
		GeneralLedgerApproval po1 = (GeneralLedgerApproval) add(po,
				po.getEmployeeId());
		return (GeneralLedgerApprovalVO) PVFactory.getInstance()
				.getVO(po1);
	}

	/**
	 * Update the general ledger approval for finance cycle
	 * 
	 * @param vo
	 * @throws DBAccessException
	 */
	public void updateGeneralLedgerApproval(GeneralLedgerApprovalVO vo)
			throws DBAccessException {
		GeneralLedgerApproval po = (GeneralLedgerApproval) PVFactory
				.getInstance().getPO(vo);
		// The stored user name is set to the employee's true name, and a value in the VO is
		// replaced.
		String trueName = new HumanResourceDao(this.getBB2Account())
				.getTrueNameByEmployeeId(vo.getEmployeeId());
		po.setUserName(trueName);
		update(po);
	}

	/**
	 * Delete the general ledger approval for finance
	 * 
	 * @param employeeId
	 * @throws DBAccessException
	 */
	public void deleteGeneralLedgerApproval(String employeeId)
			throws DBAccessException {
		deletePO(GeneralLedgerApproval.class, employeeId);
	}

	/**
	 * get the general ledger approval by id
	 * 
	 * @param employeeId
	 * @throws DBAccessException
	 */
	public GeneralLedgerApprovalVO getGeneralLedgerApprovalById(String employeeId)
			throws DBAccessException {
		GeneralLedgerApproval po = (GeneralLedgerApproval) findPoByPk(
				GeneralLedgerApproval.class, employeeId);
		return (GeneralLedgerApprovalVO) PVFactory.getInstance().getVO(
				po);
	}

	/**
	 * get the general ledger approval by name
	 * 
	 * @param userName
	 * @throws DBAccessException
	 */
	public GeneralLedgerApprovalVO getGeneralLedgerApprovalByUserName(
			String userName) throws DBAccessException {
		String hql = " from GeneralLedgerApproval where userName = :USERNAME";
		java.util.HashMap param = new java.util.HashMap();
		param.put("USERNAME", userName);
		GeneralLedgerApproval po = (GeneralLedgerApproval) queryObject(
				hql, param);
		return (GeneralLedgerApprovalVO) PVFactory.getInstance().getVO(
				po);
	}

	/**
	 * judge is the general ledger approval in table
	 * 
	 * @param employeeId
	 */
	public boolean isGLApprovalExist(String employeeId)
			throws DBAccessException {
		String hql = "select count(*) from GeneralLedgerApproval  where employeeId = :EMPLOYEEID";
		java.util.HashMap param = new java.util.HashMap();
		param.put("EMPLOYEEID", employeeId);
		return isExist(hql, param);
	}

	/**
	 * judge is the general ledger approval in table
	 * 
	 * @param userName
	 */
	public boolean isGLApprovalExistByUserName(String userName)
			throws DBAccessException {
		UserDao userDao = new UserDao(this.getBB2Account());
		// Approvals store the true name, so the login name is mapped to it before the lookup.
		String trueName = userDao.findTrueName(userName);

		String hql = "select count(*) from GeneralLedgerApproval  where userName = :USERNAME";
		java.util.HashMap param = new java.util.HashMap();
		param.put("USERNAME", trueName);
		return isExist(hql, param);
	}

	/**
	 * Find all general ledger approval for finance
	 * 
	 * @param firstIndex
	 * @param maxLength
	 * @throws DBAccessException
	 */
	public Collection<GeneralLedgerApprovalVO> findAllGeneralLedgerApproval(
			int firstIndex, int maxLength) throws DBAccessException {
		return findGeneralLedgerApprovalList(null, null, firstIndex,
				maxLength);
	}

	/**
	 * get count of all general ledger approval
	 * 
	 * @return
	 * @throws DBAccessException
	 */
	public int getAllGeneralLedgerApprovalCount() throws DBAccessException {
		return getGenelalLedgerApprovalListCount(null, null);
	}

	/**
	 * find general ledger approval by id
	 * 
	 * @param employeeId
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws DBAccessException
	 */
	public Collection<GeneralLedgerApprovalVO> findGeneralLedgerApprovalById(
			String employeeId, int firstIndex, int maxLength)
			throws DBAccessException {
		return findGeneralLedgerApprovalList(employeeId, null, firstIndex,
				maxLength);
	}

	/**
	 * get the count of general ledger approval by employee id
	 * 
	 * @param employeeId
	 * @return
	 * @throws DBAccessException
	 */
	public int getGeneralLedgerApprovalByIdCount(String employeeId)
			throws DBAccessException {
		return getGenelalLedgerApprovalListCount(employeeId, null);
	}

	/**
	 * find general ledger approval by user name
	 * 
	 * @param userName
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws DBAccessException
	 */
	public Collection<GeneralLedgerApprovalVO> findGeneralLedgerApprovalByName(
			String userName, int firstIndex, int maxLength)
			throws DBAccessException {
		return findGeneralLedgerApprovalList(null, userName, firstIndex,
				maxLength);
	}

	/**
	 * get the count of general ledger approval by name
	 * 
	 * @param userName
	 * @return
	 * @throws DBAccessException
	 */
	public int getGeneralLedgerApprovalByNameCount(String userName)
			throws DBAccessException {
		return getGenelalLedgerApprovalListCount(null, userName);
	}

	/**
	 * find the general ledger approval list by employeeId or user name
	 * 
	 * @param employeeId
	 * @param userName
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws DBAccessException
	 */
	public Collection<GeneralLedgerApprovalVO> findGeneralLedgerApprovalList(
			String employeeId, String userName, int firstIndex, int maxLength)
			throws DBAccessException {
		// The "1=1" lets each filter be added with " and ...". Both filters are prefix matches,
		// and when neither is set all rows are returned.
		String hql = "from GeneralLedgerApproval where 1=1";
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(employeeId)) {
			hql = hql + " and employeeId like :EMPLOYEEID";
			map.put("EMPLOYEEID", employeeId + "%");
		}
		if (BB2Util.isNotEmptyString(userName)) {
			hql = hql + " and userName like :USERNAME";
			map.put("USERNAME", userName + "%");
		}
		return PVFactory.getInstance()
				.getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * get count of general ledger approval list by employeeId or user name
	 * 
	 * @param employeeId
	 * @param userName
	 * @return
	 * @throws DBAccessException
	 */
	public int getGenelalLedgerApprovalListCount(String employeeId,
			String userName) throws DBAccessException {
		// The filters must match findGeneralLedgerApprovalList so the counts agree with the pages.
		String hql = "select count(*) from GeneralLedgerApproval where 1=1";
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(employeeId)) {
			hql = hql + " and employeeId like :EMPLOYEEID";
			map.put("EMPLOYEEID", employeeId + "%");
		}
		if (BB2Util.isNotEmptyString(userName)) {
			hql = hql + " and userName like :USERNAME";
			map.put("USERNAME", userName + "%");
		}
		return getCount(hql, map);

	}

	/**
	 * finance cycle---get all GL waiting for approve
	 */
	public Collection<GLApprovalListResult> getAllGLNeedtoApproval(
			String monthYear, String original, String userName)
			throws DBAccessException {
		UserDao userDao = new UserDao(this.getBB2Account());
		String trueName = userDao.findTrueName(userName);
		// Lists unapproved GLs for one month, leaving out those whose origin equals the caller's
		// true name.
		return findAllGLList(monthYear, monthYear, original, null, userName,
				"NOT APPROVED", false, trueName, 0, Integer.MAX_VALUE);
	}

	/**
	 * finance cycle---get all GL waiting for cancel approved
	 */
	public Collection<GLApprovalListResult> getAllGLNeedtoCancelApproved(
			String monthYear, String original, String userName)
			throws DBAccessException {
		UserDao userDao = new UserDao(this.getBB2Account());
		String trueName = userDao.findTrueName(userName);
		// Lists approved GLs for one month that were approved by the caller, matched by the
		// caller's true name.
		return findAllGLList(monthYear, monthYear, original, trueName,
				userName, "APPROVED", false, null, 0, Integer.MAX_VALUE);
	}

	/**
	 * finance cycle---get all gl list according the search condition
	 * 
	 * @return
	 * @throws DBAccessException
	 */
	public Collection<GLApprovalListResult> findAllGLList(String fromMonthYear,
			String toMonthYear, String original, String approvalBy,
			String userName, String status, Boolean isPost, String notOriginal,
			int firstIndex, int maxLength) throws DBAccessException {

		// The month strings become a whole-month range, from the first day of fromMonthYear to the
		// last day of toMonthYear.
		Date fromDate = getMonthFirstDate(fromMonthYear);
		Date toDate = getMonthEndDate(toMonthYear);

		// rebuild the user's temporary debit/credit rows when they were built for other parameters
		String mothedParm = getTempAccountDebitCreditMothedParm(null, null,
				fromDate, toDate, "", null, null, null);
		// The temp debit/credit rows are kept per user and tagged with the parameters they were
		// built from. They are rebuilt only when the tag differs, so repeated calls with the same
		// month range reuse the rows. Credit rows are inserted before debit rows after the old
		// rows for this user are deleted.
		if (isNeedReloadTempAccountDebitCrecitDB(userName, mothedParm)) {
			deleteTempAccountDebitCredit(userName);
			initTempAccountDebitCreditByCredit(null, null, fromDate, toDate,
					"", null, null, null, userName);
			initTempAccountDebitCreditByDebit(null, null, fromDate, toDate, "",
					null, null, null, userName);
		}

		// Native SQL, not HQL: it uses table and column names and MySQL's if(). The left join
		// keeps a GL with no temp rows, and then its sums come out null. if(...) turns those null
		// sums into 0. The "gdc.user is null" branch keeps those unmatched GLs in the result.
		String hql = "select gl.td as transactionDate,"
				+ " gl.tn as glNumber,"
				+ " gl.gl_cat as glCategory,"
				+ " gl.cat_seq as categorySequence, "
				+ " gl.description as description, "
				+ " if(sum(gdc.debit) is null, 0,"
				+ "sum(gdc.debit)) as totalDebit, "
				+ " if(sum(gdc.credit) is null,"
				+ "0,sum(gdc.credit)) as totalCredit, "
				+ " gl.origin as origin, "
				+ " gl.approval_status as approvalStatus,"
				+ " gl.approved_by as approvedBy "
				+ " from gl left join temp_gdc gdc on gl.tn = gdc.tn "
				+ " where gl.td between :FROMDATE and :TODATE "
				+ " and (gdc.user = :USER or gdc.user is null)";
		HashMap map = new HashMap();
		map.put("FROMDATE", fromDate);
		map.put("TODATE", toDate);
		map.put("USER", userName);
		if (BB2Util.isNotEmptyString(original)) {
			hql = hql + " and gl.origin like :ORIGIN ";
			map.put("ORIGIN", original + "%");
		}
		if (BB2Util.isNotEmptyString(approvalBy)) {
			hql = hql + " and gl.approved_by = :APPROVEDBY ";
			map.put("APPROVEDBY", approvalBy.trim());
		}
		if (BB2Util.isNotEmptyString(notOriginal)) {
			hql = hql + " and gl.origin != :NOTORIGIN ";
			map.put("NOTORIGIN", notOriginal);
		}
		if (BB2Util.isNotEmptyString(status)) {
			hql = hql + " and gl.approval_status = :APPROVALSTATUS ";
			map.put("APPROVALSTATUS", status);
		}
		if (isPost != null) {
			hql = hql + " and gl.posted = :POSTED";
			map.put("POSTED", isPost);
		}
		// Grouping by gl.tn gives one row per GL, with debit and credit summed over that user's
		// temp rows.
		hql = hql + " group by gl.tn order by gl.td,gl.tn ";

		// Scalar types for each alias so the transformer can fill GLApprovalListResult. Every
		// alias in the select list needs an entry here.
		HashMap<String, Object> types = new HashMap<String, Object>();
		types.put("transactionDate", Hibernate.DATE);
		types.put("glNumber", Hibernate.STRING);
		types.put("description", Hibernate.STRING);
		types.put("totalDebit", Hibernate.BIG_DECIMAL);
		types.put("totalCredit", Hibernate.BIG_DECIMAL);
		types.put("origin", Hibernate.STRING);
		types.put("approvalStatus", Hibernate.STRING);
		types.put("approvedBy", Hibernate.STRING);
		types.put("glCategory", Hibernate.STRING);
		types.put("categorySequence", Hibernate.INTEGER);

		return findBySqlTransformer(hql,
				map, types, GLApprovalListResult.class);
	}

	/**
	 * finance cycle---get count by gl list according the search
	 * 
	 * @return
	 * @throws DBAccessException
	 */
	public int getAllGLListCount(String fromMonthYear, String toMonthYear,
			String original, String approvalBy, String userName, String status,
			Boolean isPost, String notApprovedBy) throws DBAccessException {
		Date fromDate = getMonthFirstDate(fromMonthYear);
		Date toDate = getMonthEndDate(toMonthYear);

		String mothedParm = getTempAccountDebitCreditMothedParm(null, null,
				fromDate, toDate, "", null, null, null);
		if (isNeedReloadTempAccountDebitCrecitDB(userName, mothedParm)) {
			deleteTempAccountDebitCredit(userName);
			initTempAccountDebitCreditByCredit(null, null, fromDate, toDate,
					"", null, null, null, userName);
			initTempAccountDebitCreditByDebit(null, null, fromDate, toDate, "",
					null, null, null, userName);
		}

		// Same temp-row reload as findAllGLList, so the count is taken over the same data the list
		// shows. The grouping by transaction number makes getCount see one row per GL.
		String hql = "select gl.transactionDate as transactionDate,"
				+ " gl.transactionNumber as glNumber,"
				+ " gl.description as description, " + " sum(gdc.debit) as totalDebit, "
				+ " sum(gdc.credit) as totalCredit, "
				+ " gl.origin as origin, "
				+ " gl.approvalStatus as approvalStatus,"
				+ " gl.approvedBy as approvedBy "
				+ " from TempAccountDebitCredit gdc, "
				+ "GeneralLedger gl where gdc.transactionNumber = gl.transactionNumber "
				+ " and gl.transactionDate between :FROMDATE and :TODATE "
				+ "and (gdc.user = :USER or gdc.user is null)";
		HashMap map = new HashMap();
		map.put("FROMDATE", fromDate);
		map.put("TODATE", toDate);
		map.put("USER", userName);
		if (BB2Util.isNotEmptyString(original)) {
			hql = hql + " and gl.origin like :ORIGIN ";
			map.put("ORIGIN", original + "%");
		}
		if (BB2Util.isNotEmptyString(approvalBy)) {
			hql = hql + " and gl.approvedBy like :APPROVEDBY ";
			map.put("APPROVEDBY", approvalBy + "%");
		}
		if (BB2Util.isNotEmptyString(notApprovedBy)) {
			hql = hql + " and gl.approved_by != :APPROVEDBY ";
			map.put("APPROVEDBY", notApprovedBy);
		}
		if (BB2Util.isNotEmptyString(status)) {
			hql = hql + " and gl.approvalStatus = :APPROVALSTATUS ";
			map.put("APPROVALSTATUS", status);
		}
		if (isPost != null) {
			hql = hql + " and gl.posted = :POSTED";
			map.put("POSTED", isPost);
		}
		hql = hql
				+ " group by gl.transactionNumber order by gl.transactionDate,gl.transactionNumber ";
		return getCount(hql, map);
	}

	/**
	 * finance ---find all GL list by approvalBy user name
	 * 
	 * @param original
	 * @param userName
	 * @return
	 * @throws DBAccessException
	 */
	public Collection<GLApprovalListResult> findAllNeedtoPostGL(
			String fromMonth, String toMonth, String original,
			String approvedBy, String userName, int firstIndex, int maxLength)
			throws DBAccessException {

		return findAllGLList(fromMonth, toMonth, original, approvedBy, userName,
				"APPROVED", false, null, firstIndex, maxLength);
	}

	/**
	 * finance---get count of find all GL list by approvalBy user name
	 * 
	 * @param original
	 * @param userName
	 * @return
	 * @throws DBAccessException
	 */
	public int getAllNeedtoPostGLCount(String fromMonth, String toMonth,
			String original, String approvedBy, String userName)
			throws DBAccessException {

		return getAllGLListCount(fromMonth, toMonth, original, approvedBy,
				userName, "APPROVED", false, null);
	}

	/**
	 * finance---find all GL list by approvalBy user name
	 * 
	 * @param original
	 * @param userName
	 * @return
	 * @throws DBAccessException
	 */
	public Collection<GLApprovalListResult> findAllNeedtoCancelPostGL(
			String fromMonth, String toMonth, String original,
			String approvedBy, String userName, int firstIndex, int maxLength)
			throws DBAccessException {

		return findAllGLList(fromMonth, toMonth, original, approvedBy, userName,
				null, true, null, firstIndex, maxLength);
	}

	/**
	 * finance---get count of find all GL list by approvalBy user name
	 * 
	 * @param original
	 * @param userName
	 * @return
	 * @throws DBAccessException
	 */
	public int getAllNeedtoCancelPostGLCount(String fromMonth, String toMonth,
			String original, String approvedBy, String userName)
			throws DBAccessException {

		return getAllGLListCount(fromMonth, toMonth, original, approvedBy,
				userName, null, true, null);

	}

	public Collection<String> findAllNeedtoOverCarryGL(String monthYear,
			String userName, boolean isOverCarry) throws DBAccessException {
		Date fromDate = getMonthFirstDate(monthYear);
		Date toDate = getMonthEndDate(monthYear);

		String mothedParm = getTempAccountDebitCreditMothedParm(null, null,
				fromDate, toDate, "", null, null, null);
		if (isNeedReloadTempAccountDebitCrecitDB(userName, mothedParm)) {
			deleteTempAccountDebitCredit(userName);
			initTempAccountDebitCreditByCredit(null, null, fromDate, toDate,
					"", null, null, null, userName);
			initTempAccountDebitCreditByDebit(null, null, fromDate, toDate, "",
					null, null, null, userName);
		}

		// Returns the transaction numbers of posted GLs in the month that touch revenue or expense
		// accounts, keeping the over-carry flag given. A GL with several such rows can appear more
		// than once.
		String hql = "select gl.transactionNumber from GeneralLedger gl,"
				+ "TempAccountDebitCredit gdc,AccountsChart ga "
				+ " where gl.transactionNumber = gdc.transactionNumber "
				+ " and ga.accountNumber = gdc.accountNumber "
				+ " and gl.overCarryPL = :OVERCARRYPL "
				+ " and gl.transactionDate between :FROMDATE and :TODATE "
				+ " and (ga.accountType like 'R%' or ga.accountType like 'E%') "
				+ "and gdc.user = :USER "
				+ " and gl.transactionType != 'F' and ga.accountType != 'EL' and gl.posted = true ";
		HashMap map = new HashMap();
		map.put("OVERCARRYPL", isOverCarry);
		// The dates are passed as java.sql.Date, so the between-compare is on the date only.
		map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
		map.put("TODATE", new java.sql.Date(toDate.getTime()));
		map.put("USER", userName);
		return query(hql, map);
	}

	/**
	 * finance---find all account for over carry financial statement according
	 * to condition
	 * 
	 * @return
	 * @throws DBAccessException
	 */
	public Map findAccountNeedtoOverCarry(String monthYear,
			String companyUnitId, String userName) throws DBAccessException {
		return findAccountNeedtoOverCarry(monthYear, companyUnitId, userName,
				true);
	}

	public Map findAccountNeedtoOverCarry(String monthYear,
			String companyUnitId, String userName, boolean considerOverCarryPL)
			throws DBAccessException {
		Date fromDate = getMonthFirstDate(monthYear);
		Date toDate = getMonthEndDate(monthYear);

		String mothedParm = getTempAccountDebitCreditMothedParm(companyUnitId,
				null, fromDate, toDate, "", null, null, null);
		if (isNeedReloadTempAccountDebitCrecitDB(userName, mothedParm)) {
			deleteTempAccountDebitCredit(userName);
			initTempAccountDebitCreditByCredit(companyUnitId, null, fromDate,
					toDate, "", null, null, null, userName);
			initTempAccountDebitCreditByDebit(companyUnitId, null, fromDate,
					toDate, "", null, null, null, userName);
		}

		// Sums posted revenue (R*) and expense (E*) accounts for the month per account, leaving
		// out EL accounts and transactions of type 'F'. The temp rows are filtered to this user.
		String hql = "select ga.accountNumber, ga.debitOrCredit, "
				+ "sum(gdc.credit), sum(gdc.debit) "
				+ " from GeneralLedger gl,"
				+ "TempAccountDebitCredit gdc,AccountsChart ga "
				+ " where gl.transactionNumber = gdc.transactionNumber "
				+ " and ga.accountNumber = gdc.accountNumber ";
		// If over-carry is considered, only GLs not yet carried over (overCarryPL false) are
		// counted.
		if (considerOverCarryPL)
			hql += " and gl.overCarryPL = :OVERCARRYPL ";
		hql += " and gl.transactionDate between :FROMDATE and :TODATE "
				+ " and (ga.accountType like 'R%' or ga.accountType like 'E%') "
				+ "and gdc.user = :USER"
				+ " and gl.transactionType != 'F' and ga.accountType != 'EL' "
				+ "and gl.posted = true ";
		HashMap map = new HashMap();
		if (considerOverCarryPL)
			map.put("OVERCARRYPL", false);
		map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
		map.put("TODATE", new java.sql.Date(toDate.getTime()));
		map.put("USER", userName);

		if (BB2Util.isNotEmptyString(companyUnitId)) {
			hql = hql + " and gdc.companyUnitId = :COMPANYUNITID";
			map.put("COMPANYUNITID", companyUnitId);
		}

		hql += " group by ga.accountNumber";
		List poList = queryWithOutOrderBy(hql, map);
		// The TreeMap keeps accounts in number order. Keys are upper-cased, so numbers that differ
		// only in case land on one entry, and the last one wins.
		Map result = Collections.synchronizedMap(new TreeMap());
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				BigDecimal total = BigDecimal.ZERO;

				String accountNumber = ((String) item[0]).toUpperCase();
				String debitOrCredit = (String) item[1];
				// A sum over no rows comes back null, so it is taken as zero.
				BigDecimal credit = item[2] == null ? BigDecimal.ZERO
						: (BigDecimal) item[2];
				BigDecimal debit = item[3] == null ? BigDecimal.ZERO
						: (BigDecimal) item[3];

				// Balance follows the account's normal side. A debit account gives debit minus
				// credit, and a credit account gives credit minus debit, for example debit 500 and
				// credit 200 give 300 on a debit account. If the side matches neither constant,
				// the account is stored with zero.
				if (debitOrCredit.trim().equals(Constant.DebitOrCredit.DEBIT)) {
					total = debit.subtract(credit);
				}
				if (debitOrCredit.trim().equals(Constant.DebitOrCredit.CREDIT)) {
					total = credit.subtract(debit);
				}
				result.put(accountNumber, total);
			}
		}
		return result;
	}

	public GeneralLedgerVO getGLByGLCategory(String glCategory,
			int categorySequence) throws DBAccessException {
		String hql = "from GeneralLedger gl where gl.glCategory = :GLCATEGORY and gl.categorySequence = :CATEGORYSEQUENCE";
		HashMap map = new HashMap();
		map.put("GLCATEGORY", glCategory);
		map.put("CATEGORYSEQUENCE", categorySequence);
		return (GeneralLedgerVO) PVFactory.getInstance().getVO(
				(GeneralLedger) queryObject(hql, map));
	}

	public GeneralLedgerPrintResult getGLPrintByGlCategory(
			String glCategory, int categorySequence) throws DBAccessException {
		GeneralLedgerVO vo = this.getGLByGLCategory(glCategory, categorySequence);
		if (vo == null)
			return null;

		GeneralLedgerPrintResult result = new GeneralLedgerPrintResult();
		String hql = "select gl.glCategory as glCategory, "
				+ " gl_cat.name as categoryName, "
				+ " gl.categorySequence as categorySequence, "
				+ " gl.attachmentNum as attachmentNum, "
				+ " gl.transactionDate as transactionDate, "
				+ " gl.origin as origin, "
				+ " gl.approvedBy as approvedBy, "
				+ " gl.postedBy as postedBy "
				+ "from GeneralLedger gl, GeneralLedgerCategory gl_cat "
				+ " where gl.glCategory = gl_cat.id "
				+ " and gl.transactionNumber = :TRANSACTIONNUMBER";
		HashMap map = new HashMap();
		map.put("TRANSACTIONNUMBER", vo.getTransactionNumber());
		result = (GeneralLedgerPrintResult) getObjectByHqlTransformer(hql,
				map, GeneralLedgerPrintResult.class);
		// The entries are looked up by the GL's number and date.
		result.setEntryList(getAllEntryByGLNumber(vo.getTransactionNumber(),
				vo.getTransactionDate()));
		return result;
	}

}
