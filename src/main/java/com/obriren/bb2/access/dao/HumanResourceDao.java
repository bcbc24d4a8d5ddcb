/*
 * Reads and writes employee cards and the rows hung on them (home, education, work experience,
 * training, records) through the BaseDao helpers, turning value objects into persistent objects
 * and back with PVFactory. Searches are built in two halves: a private condition builder returns
 * the shared "from ... where ..." text and fills the caller's parameter map, and a find method and
 * a count method each prefix their own select, so a page and its total always apply the same
 * filters. Regular and temporary workers share the EmployeeCard table and are told apart by the
 * tempWorker flag and by the T prefix on temporary ids. A goods report joins the custom
 * job-category tables to list the goods an employee should hold but was not handed in a date
 * range.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.EmployeeCard;
import com.obriren.bb2.access.po.EmployeeEducation;
import com.obriren.bb2.access.po.EmployeeHome;
import com.obriren.bb2.access.po.EmployeeRecords;
import com.obriren.bb2.access.po.EmployeeTraining;
import com.obriren.bb2.access.po.EmployeeWorkExperience;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common.EmployeeEducationPK;
import com.obriren.bb2.common.EmployeeEducationResult;
import com.obriren.bb2.common.EmployeeEducationVO;
import com.obriren.bb2.common.EmployeeHomeVO;
import com.obriren.bb2.common.EmployeePutGoodListResult;
import com.obriren.bb2.common.EmployeeRecordsVO;
import com.obriren.bb2.common.EmployeeTrainingVO;
import com.obriren.bb2.common.EmployeeWorkExperiencePK;
import com.obriren.bb2.common.EmployeeWorkExperienceVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * DAO for the employee cards. A card's userName is the employee's legal name; the login users
 * (BizboxUser) point to their card through refId.
 */
public class HumanResourceDao extends BaseDao {

	// Ids handed out for temporary workers carry this prefix, so the two sequences never meet.
	private static final String TEMP_WORKER_ID_PREFIX = "T";

	// The status of the employees that have left; they are not in the company address book.
	private static final String TERMINATED = "TERMINATED";

	/**
	 * The account is handed to BaseDao; getBB2Account().getUserName() later supplies the login
	 * name used by getEmployeeSelf and the lastChangeUser stamps.
	 */
	public HumanResourceDao(BB2Account account) {
		super(account);
	}

	/**
	 * The VO is turned into a persistent object, stored under its own id, and the stored object is
	 * turned back into a VO, so the caller gets what add returned rather than its input.
	 */
	public EmployeeCardVO addEmployeeCard(EmployeeCardVO vo) throws DBAccessException {
		EmployeeCard po = (EmployeeCard) PVFactory.getInstance().getPO(vo);
		po = (EmployeeCard) add(po, po.getId());
		return (EmployeeCardVO) PVFactory.getInstance().getVO(po);
	}

	/**
	 * Converts the VO and hands the persistent object to update; the VO's id selects the row.
	 */
	public void updateEmployeeCard(EmployeeCardVO vo) throws DBAccessException {
		EmployeeCard po = (EmployeeCard) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public EmployeeCardVO getEmployeeCardById(String id) throws DBAccessException {
		return (EmployeeCardVO) findByPk(EmployeeCard.class, id);
	}

	/**
	 * Returns the persistent object itself, unlike getEmployeeCardById which returns a VO.
	 */
	public EmployeeCard getEmployeeCardPoById(String id) throws DBAccessException {
		return (EmployeeCard) findPoByPk(EmployeeCard.class, id);
	}

	/**
	 * A count query on the primary key; isExist turns the count into the answer.
	 */
	public boolean isEmployeeExistent(String id) throws DBAccessException {
		String hql = "select count(*) from EmployeeCard emp where emp.id = :ID ";
		HashMap map = new HashMap();
		map.put("ID", id);
		return isExist(hql, map);
	}

	/**
	 * Same count-based check as isEmployeeExistent, keyed on the record row's numeric id.
	 */
	public boolean isEmployeeRecordExistent(Long ii) throws DBAccessException {
		String hql = "select count(*) from EmployeeRecords er where er.ii = :II ";
		HashMap map = new HashMap();
		map.put("II", ii);
		return isExist(hql, map);
	}

	/**
	 * The employee's legal name, null when there is no such card.
	 */
	public String getTrueNameByEmployeeId(String id) throws DBAccessException {
		String hql = "select emp.userName from EmployeeCard emp where emp.id = :ID ";
		HashMap map = new HashMap();
		map.put("ID", id);
		return (String) queryObject(hql, map);
	}

	public String getEmail(String employeeId) throws DBAccessException {
		String hql = "select emp.email from EmployeeCard emp where emp.id = :ID ";
		HashMap map = new HashMap();
		map.put("ID", employeeId);
		return (String) queryObject(hql, map);
	}

	/**
	 * The e-mail of the employee behind a login user name.
	 */
	public String getEmailForBizboxUserName(String userName) throws DBAccessException {
		// Joins the login user to the card through refId; yields null through queryObject when no
		// login user or no card matches.
		String hql = "select emp.email from EmployeeCard emp, BizboxUser user "
			+ " where user.refId = emp.id and user.userName = :UNAME ";
		HashMap map = new HashMap();
		map.put("UNAME", userName);
		return (String) queryObject(hql, map);
	}

	/**
	 * The next free employee id: one more than the highest numeric id of its kind, keeping that
	 * id's width. Temporary workers get ids of the form T0001, the others 0001.
	 */
	public String getNextEmployeeId(boolean temporary) throws DBAccessException {
		// For regular ids the prefix is empty, so substring(0) keeps the whole id and every card
		// id is read, including the T ones, which then fail the digit test below.
		String prefix = temporary ? TEMP_WORKER_ID_PREFIX : "";
		String hql = "select emp.id from EmployeeCard emp ";
		// Only temporary ids are narrowed in the query, with the LIKE 'T%' parameter bound just
		// below.
		if (temporary) {
			hql += " where emp.id like :PREFIX ";
		}
		HashMap map = new HashMap();
		if (temporary) {
			map.put("PREFIX", prefix + "%");
		}
		// With no cards the loop is skipped and the result is 1 padded to four digits: "0001", or
		// "T0001" for temporary workers.
		List list = queryWithOutOrderBy(hql, map);
		BigInteger max = BigInteger.ZERO;
		// Four is the minimum width; a wider existing id raises it, so the new id never comes out
		// narrower than the widest numeric id seen.
		int width = 4;
		Iterator it = list.iterator();
		while (it.hasNext()) {
			String id = (String) it.next();
			if (id == null)
				continue;
			// Trims before cutting off the prefix, so trailing blanks from a fixed-width column do
			// not stop the digit test.
			String number = id.trim().substring(prefix.length());
			// Ids with anything but digits after the prefix are skipped; for regular ids, "T0003"
			// fails here because of its T.
			if (number.length() == 0 || !number.matches("[0-9]+"))
				continue;
			// BigInteger takes any number of digits without overflow, so a very long numeric id
			// still compares correctly.
			BigInteger value = new BigInteger(number);
			if (value.compareTo(max) > 0)
				max = value;
			// Width follows the longest digit string, which may differ from the one holding the
			// largest value: for "00005" and "0042", max is 42 and width 5.
			if (number.length() > width)
				width = number.length();
		}
		// Example: ids "0001" and "0042" give max 42, next "43", padded to "0043"; with "T0009" as
		// the only temporary id the result is "T0010".
		String next = max.add(BigInteger.ONE).toString();
		while (next.length() < width) {
			next = "0" + next;
		}
		return prefix + next;
	}

	// ---------------------------------------------------------------- employee cards

	/**
	 * The card of the employee, when it is a temporary worker's card (queryTempOrNot true) or a
	 * regular one (false); null otherwise.
	 */
	public EmployeeCardVO getEmployeeCardById(String id, boolean queryTempOrNot) throws DBAccessException {
		// The tempWorker flag is part of the where clause, so an existing card of the other kind
		// yields the same result as a missing one.
		String hql = "from EmployeeCard emp where emp.id = :ID and emp.tempWorker = :TEMP";
		HashMap map = new HashMap();
		map.put("ID", id);
		map.put("TEMP", Boolean.valueOf(queryTempOrNot));
		return (EmployeeCardVO) getVo(hql, map);
	}

	/**
	 * The card with its picture.
	 */
	public EmployeeCardVO getEmployeeBasicInfoAndPic(String id) throws DBAccessException {
		// Delegates to the plain id lookup; whatever picture data the card holds comes with it.
		return getEmployeeCardById(id);
	}

	/**
	 * The card of the employee behind the login user of this account.
	 */
	public EmployeeCardVO getEmployeeSelf() throws DBAccessException {
		// The account's user name is matched against BizboxUser.userName, and the card is reached
		// through its refId.
		String hql = "select emp from EmployeeCard emp, BizboxUser user "
			+ " where user.refId = emp.id and user.userName = :UNAME ";
		HashMap map = new HashMap();
		map.put("UNAME", getBB2Account().getUserName());
		return (EmployeeCardVO) getVo(hql, map);
	}

	/**
	 * All four parameterised deletes share one map holding the id under ID.
	 */
	public void deleteEmployeeCard(String id) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ID", id);
		// Education, work experience and training rows are keyed by pk.employeeId and the home row
		// by the employee id itself; they are deleted before the card so none is left pointing at
		// a removed card.
		delete("delete from EmployeeEducation ee where ee.pk.employeeId = :ID", map);
		delete("delete from EmployeeWorkExperience ewe where ewe.pk.employeeId = :ID", map);
		delete("delete from EmployeeTraining et where et.pk.employeeId = :ID", map);
		delete("delete from EmployeeHome eh where eh.id = :ID", map);
		// The card goes last, by primary key.
		deletePO(EmployeeCard.class, id);
	}

	/**
	 * Clears every employee card, for the company initialization.
	 */
	public void deleteAllEmployeeCardWhenInit() throws DBAccessException {
		// A bulk delete with no where clause or parameters removes every card, temporary workers
		// included.
		delete("delete from EmployeeCard");
	}

	/**
	 * Stores a temporary worker's card under the given id, or the next temporary id when none is
	 * given; returns the id.
	 */
	public String addTemporaryEmployee(EmployeeCardVO employeeCardVO) throws DBAccessException {
		// A null or blank id is replaced by the next free temporary id, so this can run before any
		// T id exists.
		if (employeeCardVO.getId() == null || employeeCardVO.getId().trim().equals(""))
			employeeCardVO.setId(getNextEmployeeId(true));
		// Flag, change date and change user are written into the caller's VO, so after the call
		// the caller's object carries these values and the final id.
		employeeCardVO.setTempWorker(true);
		employeeCardVO.setLastChangeDate(new Date());
		employeeCardVO.setLastChangeUser(getBB2Account().getUserName());
		// The VO that add returns is not used; the id returned below is the one set on the
		// caller's object.
		addEmployeeCard(employeeCardVO);
		return employeeCardVO.getId();
	}

	/**
	 * Copies the employee's card to a temporary worker's card with the id tempId; returns the new id.
	 */
	public String addEmployeeCardToTemp(String employeeId, String tempId) throws DBAccessException {
		// Returns null when there is no card under employeeId; nothing is stored then.
		EmployeeCardVO vo = getEmployeeCardById(employeeId);
		if (vo == null)
			return null;
		// The copied card takes tempId; when tempId is null or blank, addTemporaryEmployee
		// replaces it with the next free temporary id.
		vo.setId(tempId);
		return addTemporaryEmployee(vo);
	}

	/**
	 * Stores the temporary worker's data (the card of tempId) as a regular employee card under the
	 * id the card carries; returns that id.
	 */
	public String addTempToEmployeeCard(EmployeeCardVO employeeCardVO, String tempId) throws DBAccessException {
		// Only the card passed in is stored: tempId is not read here, and a null or blank id on
		// the card is replaced by the next regular id.
		if (employeeCardVO.getId() == null || employeeCardVO.getId().trim().equals(""))
			employeeCardVO.setId(getNextEmployeeId(false));
		employeeCardVO.setTempWorker(false);
		employeeCardVO.setLastChangeDate(new Date());
		employeeCardVO.setLastChangeUser(getBB2Account().getUserName());
		// Stored as a new card through addEmployeeCard; no existing card is changed or removed
		// here.
		addEmployeeCard(employeeCardVO);
		return employeeCardVO.getId();
	}

	/**
	 * Employee ids with the employee's legal name, by id.
	 */
	public Collection<BB2DoubleString> getAllEmployeeIDs() throws DBAccessException {
		// Each row is an Object[] whose slots follow the select order, id first and legal name
		// second; the order by sits in the HQL itself.
		String hql = "select emp.id, emp.userName from EmployeeCard emp order by emp.id asc";
		List list = queryWithOutOrderBy(hql);
		List result = new ArrayList();
		for (Iterator it = list.iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			result.add(new BB2DoubleString((String) row[0], (String) row[1]));
		}
		return result;
	}

	/**
	 * The departments the employee cards name, once each.
	 */
	public Collection<String> getDepartmentList() throws DBAccessException {
		// Null and empty departments are dropped so the list holds real names only, sorted and
		// without repeats.
		String hql = "select distinct emp.department from EmployeeCard emp "
			+ " where emp.department is not null and emp.department <> '' order by emp.department asc";
		return queryWithOutOrderBy(hql);
	}

	/**
	 * The same list as getDepartmentList.
	 */
	public Collection<String> getAllEmployeeDepartment() throws DBAccessException {
		return getDepartmentList();
	}

	/**
	 * The statuses the employee cards carry, once each.
	 */
	public Collection<String> getAllEmployeeStatus() throws DBAccessException {
		String hql = "select distinct emp.status from EmployeeCard emp "
			+ " where emp.status is not null and emp.status <> '' order by emp.status asc";
		return queryWithOutOrderBy(hql);
	}

	/**
	 * All filters off and temporary false, so this pages over every regular employee card, not the
	 * temporary workers.
	 */
	public Collection<EmployeeCardVO> findAllEmployeeCards(int startIndex, int maxResults) throws DBAccessException {
		return findEmployeeCards(null, null, null, null, false, false, startIndex, maxResults);
	}

	public int getAllEmployeeCardCount() throws DBAccessException {
		return getEmployeeCount(null, null, null, null, false, false);
	}

	/**
	 * The company address book: the regular employees that are not terminated.
	 */
	public Collection<EmployeeCardVO> findCompanyAddressBook(int startIndex, int maxResults) throws DBAccessException {
		// Passes listInAddressBook true with temporary false; cards with a null status stay in, as
		// the condition keeps null or non-TERMINATED status.
		return findEmployeeCards(null, null, null, null, true, false, startIndex, maxResults);
	}

	public int getCompanyAddressBookCount() throws DBAccessException {
		return getEmployeeCount(null, null, null, null, true, false);
	}

	/**
	 * The where clause of the employee searches: id, last name and department match as prefixes,
	 * the status among the given ones; listInAddressBook leaves out the terminated employees;
	 * temporary chooses the temporary workers' cards or the regular ones.
	 */
	private String getEmployeeCondition(String employeeId, String lastName, String department, String[] status,
			boolean listInAddressBook, boolean temporary, HashMap map) {
		// The tempWorker test is always present, so every search through this builder sees only
		// one kind of card; map is filled here and must be the map passed to the query that runs
		// this text.
		String hql = " from EmployeeCard emp where emp.tempWorker = :TEMP ";
		map.put("TEMP", Boolean.valueOf(temporary));
		// Each text filter is applied only when non-blank, trimmed, and bound as a prefix:
		// employeeId "00" becomes "00%", matching "0001" through "0099".
		if (employeeId != null && !employeeId.trim().equals("")) {
			hql += " and emp.id like :ID ";
			map.put("ID", employeeId.trim() + "%");
		}
		if (lastName != null && !lastName.trim().equals("")) {
			hql += " and emp.lastName like :LASTNAME ";
			map.put("LASTNAME", lastName.trim() + "%");
		}
		if (department != null && !department.trim().equals("")) {
			hql += " and emp.department like :DEPARTMENT ";
			map.put("DEPARTMENT", department.trim() + "%");
		}
		// An empty status array counts as no filter; otherwise the array is bound as the list of
		// the IN clause.
		if (status != null && status.length > 0) {
			hql += " and emp.status in (:STATUS) ";
			map.put("STATUS", status);
		}
		// When both a status list and listInAddressBook are given, both clauses apply, so
		// TERMINATED is dropped even if the list names it.
		if (listInAddressBook) {
			hql += " and (emp.status is null or emp.status <> :TERMINATED) ";
			map.put("TERMINATED", TERMINATED);
		}
		return hql;
	}

	/**
	 * Reuses the shared condition and orders by id so that paging with startIndex and maxResults
	 * is stable.
	 */
	public Collection<EmployeeCardVO> findEmployeeCards(String employeeId, String lastName, String department,
			String[] status, boolean listInAddressBook, boolean temporary, int startIndex, int maxResults)
			throws DBAccessException {
		HashMap map = new HashMap();
		String hql = getEmployeeCondition(employeeId, lastName, department, status, listInAddressBook, temporary, map)
			+ " order by emp.id asc";
		return PVFactory.getInstance().getVOList(query(hql, map, startIndex, maxResults));
	}

	/**
	 * Builds the same condition as findEmployeeCards with the same arguments, so the count is the
	 * total that the pages of that search add up to.
	 */
	public int getEmployeeCount(String employeeId, String lastName, String department, String[] status,
			boolean listInAddressBook, boolean temporary) throws DBAccessException {
		HashMap map = new HashMap();
		// The where text starts with " from", so it can follow "select count(*)" directly.
		return getCount("select count(*)"
			+ getEmployeeCondition(employeeId, lastName, department, status, listInAddressBook, temporary, map), map);
	}

	public Collection<EmployeeCardVO> findEmployeeCardsByDepartment(String depName, boolean temporary,
			int startIndex, int maxResults) throws DBAccessException {
		return findEmployeeCards(null, null, depName, null, false, temporary, startIndex, maxResults);
	}

	public int getEmployeeCardsByDepartmentCount(String name, boolean temporary) throws DBAccessException {
		return getEmployeeCount(null, null, name, null, false, temporary);
	}

	public Collection<EmployeeCardVO> findEmployeeCardsByEmployeeId(String employeeId, boolean temporary,
			int startIndex, int maxResults) throws DBAccessException {
		return findEmployeeCards(employeeId, null, null, null, false, temporary, startIndex, maxResults);
	}

	public int getEmployeeCardsCountByEmployeeId(String employeeId, boolean temporary) throws DBAccessException {
		return getEmployeeCount(employeeId, null, null, null, false, temporary);
	}

	public Collection<EmployeeCardVO> findEmployeeCardsByLastName(String lastName, boolean temporary,
			int startIndex, int maxResults) throws DBAccessException {
		return findEmployeeCards(null, lastName, null, null, false, temporary, startIndex, maxResults);
	}

	public int getEmployeeCardsByLastNameCount(String lastName, boolean temporary) throws DBAccessException {
		return getEmployeeCount(null, lastName, null, null, false, temporary);
	}

	/**
	 * The cards whose legal name starts with the name.
	 */
	private String getEmployeeNameCondition(String name, boolean temporary, HashMap map) {
		// upper() on the column and an uppercased parameter make the prefix match ignore case.
		String hql = " from EmployeeCard emp where emp.tempWorker = :TEMP and upper(emp.userName) like :UNAME ";
		map.put("TEMP", Boolean.valueOf(temporary));
		// A null or blank name becomes "%" alone, which matches every card of the chosen kind;
		// "smi" becomes "SMI%".
		map.put("UNAME", (name == null ? "" : name.trim().toUpperCase()) + "%");
		return hql;
	}

	public Collection<EmployeeCardVO> findEmployeeCardsByName(String name, boolean temporary, int startIndex,
			int maxResults) throws DBAccessException {
		HashMap map = new HashMap();
		// Sorted by legal name, unlike the other card searches, which sort by id.
		String hql = getEmployeeNameCondition(name, temporary, map) + " order by emp.userName asc";
		return PVFactory.getInstance().getVOList(query(hql, map, startIndex, maxResults));
	}

	public int getEmployeeCardsByNameCount(String name, boolean temporary) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*)" + getEmployeeNameCondition(name, temporary, map), map);
	}

	// ---------------------------------------------------------------- home

	public EmployeeHomeVO addEmployeeHome(EmployeeHomeVO employeeHomeVO) throws DBAccessException {
		// Stored under the employee id it carries, the same key getEmployeeHomeByPk looks it up
		// by; the returned VO is built from what add returned.
		EmployeeHome po = (EmployeeHome) PVFactory.getInstance().getPO(employeeHomeVO);
		po = (EmployeeHome) add(po, po.getId());
		return (EmployeeHomeVO) PVFactory.getInstance().getVO(po);
	}

	/**
	 * The VO's id selects the home row to overwrite.
	 */
	public void updateEmployeeHome(EmployeeHomeVO employeeHomeVO) throws DBAccessException {
		update(PVFactory.getInstance().getPO(employeeHomeVO));
	}

	public EmployeeHomeVO getEmployeeHomeByPk(String employeeId) throws DBAccessException {
		return (EmployeeHomeVO) findByPk(EmployeeHome.class, employeeId);
	}

	// ---------------------------------------------------------------- education

	/**
	 * Adds the education row and returns the employee's education rows.
	 */
	public Collection<EmployeeEducationVO> addEmployeeEducation(EmployeeEducationVO employeeEducationVO)
			throws DBAccessException {
		// Stored under its composite key; afterwards the caller gets the employee's whole
		// education list rather than the single row.
		EmployeeEducation po = (EmployeeEducation) PVFactory.getInstance().getPO(employeeEducationVO);
		add(po, po.getPk());
		// The list is read back after the add, so it includes the new row, in pk.ii order.
		return getEEByEmployeeId(employeeEducationVO.getPk().getEmployeeId());
	}

	public void updateEmployeeEducation(EmployeeEducationVO employeeEducationVO) throws DBAccessException {
		update(PVFactory.getInstance().getPO(employeeEducationVO));
	}

	public void deleteEmployeeEducation(EmployeeEducationPK employeeEducationPK) throws DBAccessException {
		deletePO(EmployeeEducation.class, employeeEducationPK);
	}

	public EmployeeEducationVO getEmployeeEducationByPK(EmployeeEducationPK employeeEducationPK)
			throws DBAccessException {
		return (EmployeeEducationVO) findByPk(EmployeeEducation.class, employeeEducationPK);
	}

	public Collection<EmployeeEducationVO> getEEByEmployeeId(String employeeId) throws DBAccessException {
		// Ordered by pk.ii, the second part of the composite key.
		String hql = "from EmployeeEducation ee where ee.pk.employeeId = :ID order by ee.pk.ii asc";
		HashMap map = new HashMap();
		map.put("ID", employeeId);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
	}

	/**
	 * Education rows of the regular employees or of the temporary workers, with the holder's
	 * names; a degree given takes only that degree.
	 */
	private String getEmployeeEducationCondition(boolean temporary, String degree, HashMap map) {
		// The join through the card lets the tempWorker flag pick regular or temporary holders;
		// rows whose card is missing drop out.
		String hql = " from EmployeeEducation ee, EmployeeCard emp where ee.pk.employeeId = emp.id "
			+ " and emp.tempWorker = :TEMP ";
		map.put("TEMP", Boolean.valueOf(temporary));
		if (degree != null && !degree.trim().equals("")) {
			hql += " and ee.degree = :DEGREE ";
			map.put("DEGREE", degree.trim());
		}
		return hql;
	}

	/**
	 * initEducation is passed as the temporary flag and schoolName as the degree filter, so
	 * schoolName is matched exactly against ee.degree.
	 */
	public Collection<EmployeeEducationResult> findEmployeeEducation(boolean initEducation, String schoolName,
			int startIndex, int maxResults) throws DBAccessException {
		HashMap map = new HashMap();
		// The aliases name the properties that findByHqlTransformer fills on each
		// EmployeeEducationResult, so each alias must match a property there.
		String hql = "select ee.pk as pk, emp.userName as userName, emp.firstName as firstName, "
			+ " emp.lastName as lastName, ee.fromDate as fromDate, ee.toDate as toDate, ee.city as city, "
			+ " ee.college as college, ee.degree as degree, ee.major as major, ee.description as description"
			+ getEmployeeEducationCondition(initEducation, schoolName, map)
			+ " order by ee.pk.employeeId asc, ee.pk.ii asc";
		// Sorted by employee and then by row number, so one employee's rows come together and the
		// pages stay stable.
		return findByHqlTransformer(hql, map, EmployeeEducationResult.class, startIndex, maxResults, false);
	}

	public int getEmployeeEducationCount(boolean initEducation, String schoolName) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*)" + getEmployeeEducationCondition(initEducation, schoolName, map), map);
	}

	/**
	 * The degrees named in the education rows of the regular employees or of the temporary
	 * workers, once each.
	 */
	public Collection<String> findEmployeeEducationsAllDegree(boolean initEducation, int startIndex, int maxResults)
			throws DBAccessException {
		HashMap map = new HashMap();
		// The non-empty checks are appended after the condition, which already ends in a where
		// clause, so "and" joins them.
		String hql = "select distinct ee.degree" + getEmployeeEducationCondition(initEducation, null, map)
			+ " and ee.degree is not null and ee.degree <> '' order by ee.degree asc";
		return query(hql, map, startIndex, maxResults);
	}

	public int getEmployeeEducationsAllDegreeCount(boolean initEducation) throws DBAccessException {
		HashMap map = new HashMap();
		// count(distinct) with the same extra checks as the list query, so the count equals the
		// number of degrees it can page through.
		return getCount("select count(distinct ee.degree)" + getEmployeeEducationCondition(initEducation, null, map)
			+ " and ee.degree is not null and ee.degree <> ''", map);
	}

	// ---------------------------------------------------------------- work experience

	public Collection<EmployeeWorkExperienceVO> addEmployeeWorkExperience(
			EmployeeWorkExperienceVO employeeWorkExperienceVO) throws DBAccessException {
		// As with education, the row is added and the employee's full list, in pk.ii order, is
		// returned.
		EmployeeWorkExperience po = (EmployeeWorkExperience) PVFactory.getInstance().getPO(employeeWorkExperienceVO);
		add(po, po.getPk());
		return getEWEByEmployeeId(employeeWorkExperienceVO.getPk().getEmployeeId());
	}

	public void updateEmployeeWorkExperience(EmployeeWorkExperienceVO employeeWorkExperienceVO)
			throws DBAccessException {
		update(PVFactory.getInstance().getPO(employeeWorkExperienceVO));
	}

	public void deleteEmployeeWorkExperience(EmployeeWorkExperiencePK employeeWorkExperiencePK)
			throws DBAccessException {
		deletePO(EmployeeWorkExperience.class, employeeWorkExperiencePK);
	}

	public EmployeeWorkExperienceVO getEmployeeWorkExperience(EmployeeWorkExperiencePK employeeWorkExperiencePK)
			throws DBAccessException {
		return (EmployeeWorkExperienceVO) findByPk(EmployeeWorkExperience.class, employeeWorkExperiencePK);
	}

	public Collection<EmployeeWorkExperienceVO> getEWEByEmployeeId(String employeeId) throws DBAccessException {
		String hql = "from EmployeeWorkExperience ewe where ewe.pk.employeeId = :ID order by ewe.pk.ii asc";
		HashMap map = new HashMap();
		map.put("ID", employeeId);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
	}

	// ---------------------------------------------------------------- training

	public List<EmployeeTrainingVO> addEmployeeTraining(EmployeeTrainingVO employeeTrainingVO)
			throws DBAccessException {
		// Returns the employee's full training list, read after the add.
		EmployeeTraining po = (EmployeeTraining) PVFactory.getInstance().getPO(employeeTrainingVO);
		add(po, po.getPk());
		return getEmployeeTrainingById(employeeTrainingVO.getPk().getEmployeeId());
	}

	public void updateEmployeeTraining(EmployeeTrainingVO employeeTrainingVO) throws DBAccessException {
		update(PVFactory.getInstance().getPO(employeeTrainingVO));
	}

	/**
	 * Training rows are deleted and found by an EmployeeWorkExperiencePK key in this class.
	 */
	public void deleteEmployeeTraining(EmployeeWorkExperiencePK employeeWorkExperiencePK) throws DBAccessException {
		deletePO(EmployeeTraining.class, employeeWorkExperiencePK);
	}

	public EmployeeTrainingVO getEmployeeTrainingbyPk(EmployeeWorkExperiencePK employeeWorkExperiencePK)
			throws DBAccessException {
		return (EmployeeTrainingVO) findByPk(EmployeeTraining.class, employeeWorkExperiencePK);
	}

	/**
	 * Ordered by pk.ii, matching the education and work experience lists.
	 */
	public List<EmployeeTrainingVO> getEmployeeTrainingById(String employeeId) throws DBAccessException {
		String hql = "from EmployeeTraining et where et.pk.employeeId = :ID order by et.pk.ii asc";
		HashMap map = new HashMap();
		map.put("ID", employeeId);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
	}

	// ---------------------------------------------------------------- records (documents)

	public EmployeeRecords getEmployeeRecordPO(Long ii) throws DBAccessException {
		return (EmployeeRecords) findPoByPk(EmployeeRecords.class, ii);
	}

	/**
	 * Saves a new record row; its id is generated.
	 */
	public EmployeeRecords addEmployeeRecordPO(EmployeeRecords po) throws DBAccessException {
		return (EmployeeRecords) add(po, null);
	}

	public void updateEmployeeRecordPO(EmployeeRecords po) throws DBAccessException {
		update(po);
	}

	public void deleteEmployeeRecordPO(Long ii) throws DBAccessException {
		deletePO(EmployeeRecords.class, ii);
	}

	public Collection<EmployeeRecordsVO> getEmployeeRecordsOfEmployee(String employeeId) throws DBAccessException {
		// Ordered by the generated id ii.
		String hql = "from EmployeeRecords er where er.employeeId = :ID order by er.ii asc";
		HashMap map = new HashMap();
		map.put("ID", employeeId);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
	}

	/**
	 * Records of the regular employees or of the temporary workers; the employee id matches as a
	 * prefix, a record type (the record's description) exactly.
	 */
	private String getEmployeeRecordsCondition(String employeeId, String recordType, boolean temporary, HashMap map) {
		// Joins the card to filter by tempWorker; the id filter is a prefix match and the record
		// type an exact match after trimming.
		String hql = " from EmployeeRecords er, EmployeeCard emp where er.employeeId = emp.id "
			+ " and emp.tempWorker = :TEMP ";
		map.put("TEMP", Boolean.valueOf(temporary));
		if (employeeId != null && !employeeId.trim().equals("")) {
			hql += " and er.employeeId like :ID ";
			map.put("ID", employeeId.trim() + "%");
		}
		if (recordType != null && !recordType.trim().equals("")) {
			hql += " and er.recordType = :TYPE ";
			map.put("TYPE", recordType.trim());
		}
		return hql;
	}

	public Collection<EmployeeRecordsVO> findEmployeeRecords(String employeeId, String recordType, boolean exactMatch,
			int startIndex, int maxResults) throws DBAccessException {
		HashMap map = new HashMap();
		// exactMatch goes in as the temporary flag, so it chooses temporary workers' records when
		// true and regular employees' when false; the id stays a prefix match either way.
		String hql = "select er" + getEmployeeRecordsCondition(employeeId, recordType, exactMatch, map)
			+ " order by er.employeeId asc, er.ii asc";
		return PVFactory.getInstance().getVOList(query(hql, map, startIndex, maxResults));
	}

	/**
	 * Built from the same condition and arguments as findEmployeeRecords, so it gives that
	 * search's total.
	 */
	public int getEmployeeRecordsCount(String employeeId, String recordType, boolean exactMatch)
			throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*)" + getEmployeeRecordsCondition(employeeId, recordType, exactMatch, map), map);
	}

	/**
	 * The record types in use for the regular employees or the temporary workers,
	 * once each.
	 */
	public Collection<String> findEmployeeRecordsType(boolean initRecords, int startIndex, int maxResults)
			throws DBAccessException {
		HashMap map = new HashMap();
		// With no id or type filter this lists every non-empty record type held by one kind of
		// worker.
		String hql = "select distinct er.recordType" + getEmployeeRecordsCondition(null, null, initRecords, map)
			+ " and er.recordType is not null and er.recordType <> '' order by er.recordType asc";
		return query(hql, map, startIndex, maxResults);
	}

	public int getEmployeeRecordsTypeCount(boolean initRecords) throws DBAccessException {
		HashMap map = new HashMap();
		// Counts the distinct types under the same checks as findEmployeeRecordsType, so paging
		// totals agree.
		return getCount("select count(distinct er.recordType)" + getEmployeeRecordsCondition(null, null, initRecords, map)
			+ " and er.recordType is not null and er.recordType <> ''", map);
	}

	// ---------------------------------------------------------------- goods not handed out

	/**
	 * The goods that the job category of each employee calls for and that the employee was not
	 * handed in the date range; the employee id and goods code match as prefixes.
	 */
	private String getEmployeeDoNotPutGoodsCondition(String id, String name, Date startDate, Date endDate, HashMap map) {
		// One row per employee and required goods: the employee's job category lists its goods
		// through jg, and gb supplies the goods name.
		String hql = " from CustomEmployee ce, CustomJobCategory jc, CustomJobCategoryGoods jg, CustomGoodsBreed gb "
			+ " where ce.jobId = jc.id and jg.pk.jobId = jc.id and jg.pk.goodsId = gb.id ";
		if (id != null && !id.trim().equals("")) {
			hql += " and ce.id like :EMPLOYEEID ";
			map.put("EMPLOYEEID", id.trim() + "%");
		}
		if (name != null && !name.trim().equals("")) {
			hql += " and jg.pk.goodsId like :GOODSID ";
			map.put("GOODSID", name.trim() + "%");
		}
		// The not exists subquery is opened here and closed in the return; the date checks below
		// are added inside it, so only hand-outs within the range count as given.
		hql += " and not exists (from CustomGoodsRecord gr where gr.employeeId = ce.id and gr.goodsId = jg.pk.goodsId ";
		// Either bound may be missing; with neither, any hand-out ever made removes the pair from
		// the result.
		if (startDate != null) {
			hql += " and gr.putDate >= :STARTDATE ";
			map.put("STARTDATE", startDate);
		}
		if (endDate != null) {
			hql += " and gr.putDate <= :ENDDATE ";
			map.put("ENDDATE", endDate);
		}
		// The closing parenthesis ends the not exists subquery.
		return hql + ") ";
	}

	/**
	 * Each row carries the last date the goods were handed to the employee, if ever.
	 */
	public Collection<EmployeePutGoodListResult> findEmployeeDoNotPutGoodsByDate(String id, String name,
			Date startDate, Date endDate, int startIndex, int maxResults) throws DBAccessException {
		HashMap map = new HashMap();
		// The aliases fill the EmployeePutGoodListResult properties through findByHqlTransformer.
		String hql = "select ce.id as employeeId, ce.name as employeeName, ce.jobId as jobId, jc.name as jobName, "
			+ " jg.pk.goodsId as goodsId, gb.name as goodsName, "
			+ " (select max(last.putDate) from CustomGoodsRecord last where last.employeeId = ce.id "
			+ " and last.goodsId = jg.pk.goodsId) as putDate"
			+ getEmployeeDoNotPutGoodsCondition(id, name, startDate, endDate, map)
			+ " order by ce.id asc, jg.pk.goodsId asc";
		return findByHqlTransformer(hql, map, EmployeePutGoodListResult.class, startIndex, maxResults, false);
	}

	public int getEmployeeDoNotPutGoodsCountByDate(String id, String name, Date startDate, Date endDate)
			throws DBAccessException {
		HashMap map = new HashMap();
		// Counts with the same condition and date range as the list query, one per employee and
		// goods pair.
		return getCount("select count(*)" + getEmployeeDoNotPutGoodsCondition(id, name, startDate, endDate, map), map);
	}
}
