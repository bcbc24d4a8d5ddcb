package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.BizboxUser;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.BB2Login;
import com.obriren.bb2.common.BizBoxUserEmployeeResult;
import com.obriren.bb2.common.BizboxUserListResult;
import com.obriren.bb2.common.BizboxUserVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.common2.BB2JCE;
import com.obriren.bb2.common2.CompanyContext;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * DAO for the login users (BizboxUser). A user's refId is the id of its employee card, whose
 * userName is the legal ("true") name. Status 1 is online, 0 offline; type 0 is an employee, 1 a
 * customer.
 * <p>
 * When the system stores passwords encrypted, the user objects handed out by getUserPOByPk and
 * findUserByPk carry the plain password (the object is taken out of the session first), and
 * updateUserPO and addUser encrypt it again before storing.
 */
public class UserDao extends BaseDao {

	public static final String ADMINISTRATOR = "admin";

	/**
	 * Stored values of the status and type columns; findUsers takes the same numbers.
	 */
	private static final int STATUS_OFFLINE = 0;
	private static final int STATUS_ONLINE = 1;
	private static final int TYPE_EMPLOYEE = 0;

	public UserDao(BB2Account account) {
		super(account);
	}

	public BizboxUserVO addUser(BizboxUserVO vo) throws DBAccessException {
		BizboxUser po = (BizboxUser) PVFactory.getInstance().getPO(vo);
		// The VO carries the plain password. It is encrypted before the insert and the returned
		// copy is decrypted, so the caller sees plain text both ways.
		po.setPassword(encryptPassword(po.getPassword()));
		po = (BizboxUser) add(po, po.getUserName());
		BizboxUserVO result = (BizboxUserVO) PVFactory.getInstance().getVO(po);
		result.setPassword(decryptPassword(result.getPassword()));
		return result;
	}

	/**
	 * Creates the administrator account (password "admin") when the system has none. It runs at
	 * start-up, before the company context knows the encryption flag, so the flag is read from the
	 * company settings.
	 */
	public void addBB2Administer() throws DBAccessException {
		// Returning when the account exists lets this run at every start-up without touching an
		// admin password that was changed since.
		if (isBizBoxUserExistByUserName(ADMINISTRATOR))
			return;
		BizboxUser po = new BizboxUser();
		po.setUserName(ADMINISTRATOR);
		if (new CompanySettingsDao(getBB2Account()).isEncryptPW()) {
			// The initial password equals the user name and is stored in the form the flag
			// demands, so authorizeUser accepts "admin" either way.
			po.setPassword(BB2JCE.getInstance(getSystem()).encrypt(ADMINISTRATOR));
		} else {
			po.setPassword(ADMINISTRATOR);
		}
		po.setType(TYPE_EMPLOYEE);
		po.setStatus(STATUS_OFFLINE);
		po.setLocked(false);
		po.setCanUpdateAnything((short) 1);
		// the default company unit, as the user screen's unit box gives a new user
		po.setCompanyUnitId("0");
		po.setCreateTime(new Date());
		// The initial password counts as changed at creation time.
		po.setLastChangePassword(new Date());
		add(po, po.getUserName());
	}

	public void deleteUser(String userName) throws DBAccessException {
		deletePO(BizboxUser.class, userName);
	}

	/**
	 * Updates the user; its password is taken as plain text and encrypted when the system stores
	 * passwords encrypted.
	 */
	public void updateUserPO(BizboxUser po) throws DBAccessException {
		// The password must be plain text here, as getUserPOByPk hands it out; one already in
		// stored form would be encrypted a second time. Objects read by getAllUserPOs belong in
		// updateUserPOWithoutAutoEncrypt.
		po.setPassword(encryptPassword(po.getPassword()));
		update(po);
	}

	/**
	 * Updates the user with its password stored exactly as given.
	 */
	public void updateUserPOWithoutAutoEncrypt(BizboxUser po) throws DBAccessException {
		update(po);
	}

	/**
	 * The user with its plain password, or null.
	 */
	public BizboxUser getUserPOByPk(String userName) throws DBAccessException {
		final BizboxUser po = (BizboxUser) findPoByPk(BizboxUser.class, userName);
		if (po != null && isEncryptPW()) {
			// The plain password must not be flushed back, so the object leaves the session.
			execute(new HibernateInvoker() {
				public Object invoke(Session session) throws HibernateException {
					session.evict(po);
					return null;
				}
			});
			// Decrypting only after the evict keeps the plain text off a session-managed object.
			// In the other order, the next flush would write the plain text over the encrypted
			// column.
			po.setPassword(decryptPassword(po.getPassword()));
		}
		return po;
	}

	public BizboxUserVO findUserByPk(String userName) throws DBAccessException {
		BizboxUserVO vo = (BizboxUserVO) findByPk(BizboxUser.class, userName);
		if (vo != null)
			vo.setPassword(decryptPassword(vo.getPassword()));
		return vo;
	}

	/**
	 * Every user as stored, passwords unchanged.
	 */
	public List<BizboxUser> getAllUserPOs() throws DBAccessException {
		// Passwords stay in stored form, encrypted when the flag is on.
		return queryWithOutOrderBy("from BizboxUser");
	}

	/**
	 * The user's plain password, null when the user does not exist.
	 */
	public String getUserPasswordByPk(String userName) throws DBAccessException {
		String hql = "select u.password from BizboxUser u where u.userName = :USERNAME ";
		HashMap map = new HashMap();
		map.put("USERNAME", userName);
		String password = (String) queryObject(hql, map);
		return decryptPassword(password);
	}

	public boolean authorizeUser(String userName, String password) throws DBAccessException {
		// getUserPasswordByPk gives null both for a missing user and for a null password, so
		// existence is checked first. Otherwise an unknown name would match an empty password.
		if (!isBizBoxUserExistByUserName(userName))
			return false;
		String stored = getUserPasswordByPk(userName);
		// A null stored password and a null given password both count as "", so a user without a
		// password is accepted with either.
		if (stored == null)
			stored = "";
		return stored.equals(password == null ? "" : password);
	}

	public boolean isBizBoxUserExistByUserName(String userName) throws DBAccessException {
		String hql = "select count(*) from BizboxUser u where u.userName = :USERNAME ";
		HashMap map = new HashMap();
		map.put("USERNAME", userName);
		return isExist(hql, map);
	}

	public boolean isBizBoxUserExistByEmployeeId(String employeeId) throws DBAccessException {
		String hql = "select count(*) from BizboxUser u where u.refId = :EMPLOYEEID ";
		HashMap map = new HashMap();
		map.put("EMPLOYEEID", employeeId);
		return isExist(hql, map);
	}

	/**
	 * True when a user other than userName already points to the employee card refId.
	 */
	public boolean checkDuplicateAccountExist(String refId, String userName) throws DBAccessException {
		// A blank refId means no card, which never clashes with another user.
		if (refId == null || refId.trim().equals(""))
			return false;
		// The user itself is left out, so saving a user again under its own card does not count as
		// a duplicate.
		String hql = "select count(*) from BizboxUser u where u.refId = :REFID and u.userName <> :USERNAME ";
		HashMap map = new HashMap();
		map.put("REFID", refId);
		map.put("USERNAME", userName);
		return isExist(hql, map);
	}

	/**
	 * True when the user's refId points to an existing employee card.
	 */
	public boolean isBizBoxUserAEmployeeByUserName(String userName) throws DBAccessException {
		String hql = "select count(*) from BizboxUser u, EmployeeCard emp "
			+ " where u.refId = emp.id and u.userName = :USERNAME ";
		HashMap map = new HashMap();
		map.put("USERNAME", userName);
		return isExist(hql, map);
	}

	/**
	 * True when the user is an employee user linked to an existing employee card.
	 */
	public boolean isEmployee(String userName) throws DBAccessException {
		String hql = "select count(*) from BizboxUser u, EmployeeCard emp "
			+ " where u.refId = emp.id and u.userName = :USERNAME and u.type = :TYPE ";
		HashMap map = new HashMap();
		map.put("USERNAME", userName);
		map.put("TYPE", new Integer(TYPE_EMPLOYEE));
		return isExist(hql, map);
	}

	public boolean isLocked(String userName) throws DBAccessException {
		String hql = "select count(*) from BizboxUser u where u.userName = :USERNAME and u.locked = :LOCKED ";
		HashMap map = new HashMap();
		map.put("USERNAME", userName);
		map.put("LOCKED", Boolean.TRUE);
		return isExist(hql, map);
	}

	/**
	 * True when the account has an expiry date that has passed.
	 */
	public boolean isExpired(String userName) throws DBAccessException {
		String hql = "select count(*) from BizboxUser u where u.userName = :USERNAME "
			+ " and u.expireDate is not null and u.expireDate < :NOW ";
		HashMap map = new HashMap();
		map.put("USERNAME", userName);
		map.put("NOW", new Date());
		return isExist(hql, map);
	}

	public boolean isLogin(String userName) throws DBAccessException {
		String hql = "select count(*) from BizboxUser u where u.userName = :USERNAME and u.status = :STATUS ";
		HashMap map = new HashMap();
		map.put("USERNAME", userName);
		map.put("STATUS", new Integer(STATUS_ONLINE));
		return isExist(hql, map);
	}

	/**
	 * True when the user's current session was opened from the machine (LAN address and MAC
	 * address) of this login.
	 */
	public boolean isLoginFromSameMachine(BB2Login login) throws DBAccessException {
		String hql = "select count(*) from BizboxUser u where u.userName = :USERNAME "
			+ " and u.lanIp = :LANIP and u.macAddress = :MACADDRESS ";
		HashMap map = new HashMap();
		map.put("USERNAME", login.getUserName());
		// Null addresses become "" exactly as loginUser stores them, so a login without them still
		// matches its own record.
		map.put("LANIP", login.getClientIP() == null ? "" : login.getClientIP());
		map.put("MACADDRESS", login.getClientMAC() == null ? "" : login.getClientMAC());
		return isExist(hql, map);
	}

	/**
	 * Marks the user online and records when and from where.
	 */
	public void loginUser(BB2Login login) throws DBAccessException {
		String hql = "update BizboxUser set status = :STATUS, lastLogin = :NOW, ip = :IP, "
			+ " lanIp = :LANIP, macAddress = :MACADDRESS where userName = :USERNAME ";
		HashMap map = new HashMap();
		map.put("STATUS", new Integer(STATUS_ONLINE));
		map.put("NOW", new Date());
		// ip is the address the server sees for the request; lanIp and macAddress are the ones the
		// client reports.
		map.put("IP", getBB2Account().getRemoteAddress());
		map.put("LANIP", login.getClientIP() == null ? "" : login.getClientIP());
		map.put("MACADDRESS", login.getClientMAC() == null ? "" : login.getClientMAC());
		map.put("USERNAME", login.getUserName());
		updateByHql(hql, map);
	}

	public void logoutUser(String userName) throws DBAccessException {
		String hql = "update BizboxUser set status = :STATUS, lastLogout = :NOW where userName = :USERNAME ";
		HashMap map = new HashMap();
		map.put("STATUS", new Integer(STATUS_OFFLINE));
		map.put("NOW", new Date());
		map.put("USERNAME", userName);
		updateByHql(hql, map);
	}

	/**
	 * Marks every user offline; run when the server starts, since no session survives it.
	 */
	public void initAllUserStatus() throws DBAccessException {
		// No where clause, so every row is set offline.
		String hql = "update BizboxUser set status = :STATUS ";
		HashMap map = new HashMap();
		map.put("STATUS", new Integer(STATUS_OFFLINE));
		updateByHql(hql, map);
	}

	/**
	 * The legal name of the employee behind the login user; the user name itself when the user has
	 * no employee card (as for the admin), since the callers record it as the last user.
	 */
	public String findTrueName(String userName) throws DBAccessException {
		String hql = "select emp.userName from EmployeeCard emp, BizboxUser u "
			+ " where u.refId = emp.id and u.userName = :USERNAME ";
		HashMap map = new HashMap();
		map.put("USERNAME", userName);
		String trueName = (String) queryObject(hql, map);
		// A missing card or a blank legal name falls back to the login name.
		return trueName == null || trueName.trim().equals("") ? userName : trueName;
	}

	/**
	 * The employee id (refId) of the login user.
	 */
	public String getEmployeeIdByUserName(String userName) throws DBAccessException {
		String hql = "select u.refId from BizboxUser u where u.userName = :USERNAME ";
		HashMap map = new HashMap();
		map.put("USERNAME", userName);
		return (String) queryObject(hql, map);
	}

	public String getUserIdByUserName(String userName) throws DBAccessException {
		// Same value as getEmployeeIdByUserName: the user id is the refId.
		return getEmployeeIdByUserName(userName);
	}

	/**
	 * The flag is read on every call, so all reads and writes of passwords follow the current
	 * company setting.
	 */
	private boolean isEncryptPW() {
		return CompanyContext.getInstance(getSystem()).isEncryptPW();
	}

	private String encryptPassword(String password) {
		// null passes through unchanged, here and in decryptPassword.
		if (password == null || !isEncryptPW())
			return password;
		return BB2JCE.getInstance(getSystem()).encrypt(password);
	}

	private String decryptPassword(String password) {
		if (password == null || !isEncryptPW())
			return password;
		return BB2JCE.getInstance(getSystem()).decrypt(password);
	}

	private void setLocked(String userName, boolean locked) throws DBAccessException {
		String hql = "update BizboxUser set locked = :LOCKED where userName = :USERNAME ";
		HashMap map = new HashMap();
		map.put("LOCKED", Boolean.valueOf(locked));
		map.put("USERNAME", userName);
		updateByHql(hql, map);
	}

	public void lockUser(String userName) throws DBAccessException {
		setLocked(userName, true);
	}

	public void unlockUser(String userName) throws DBAccessException {
		setLocked(userName, false);
	}

	/**
	 * Locks every login user of the employee.
	 */
	public void lockUserByEmployeeId(String employeeId) throws DBAccessException {
		String hql = "update BizboxUser set locked = :LOCKED where refId = :REFID ";
		HashMap map = new HashMap();
		map.put("LOCKED", Boolean.TRUE);
		map.put("REFID", employeeId);
		updateByHql(hql, map);
	}

	public void updateUserRefId(String userName, String refId) throws DBAccessException {
		String hql = "update BizboxUser set refId = :REFID where userName = :USERNAME ";
		HashMap map = new HashMap();
		// refId is stored trimmed and upper-cased. findUsersByEmployeeId and
		// getUsersByEmployeeIdCount normalise their argument the same way, while the other refId
		// lookups here compare the id as passed.
		map.put("REFID", refId == null ? "" : refId.trim().toUpperCase());
		map.put("USERNAME", userName);
		updateByHql(hql, map);
	}

	/**
	 * Gives every user the same expiry date.
	 */
	public void batchUpdateExpiredDate(Date expiredDate) throws DBAccessException {
		String hql = "update BizboxUser set expireDate = :EXPIRE_DATE ";
		HashMap map = new HashMap();
		map.put("EXPIRE_DATE", expiredDate);
		updateByHql(hql, map);
	}

	public int getAllUsersCount() throws DBAccessException {
		return getObjectCount("BizboxUser");
	}

	public int getUsersCountByUserName(String userName) throws DBAccessException {
		String hql = "select count(*) from BizboxUser u where u.userName like :USERNAME ";
		HashMap map = new HashMap();
		// The pattern matches the text anywhere in the name, so "ad" finds "admin"; null or blank
		// counts every user.
		map.put("USERNAME", "%" + (userName == null ? "" : userName.trim()) + "%");
		return getCount(hql, map);
	}

	public int getAllOnlineUsersCount() throws DBAccessException {
		String hql = "select count(*) from BizboxUser u where u.status = :STATUS ";
		HashMap map = new HashMap();
		map.put("STATUS", new Integer(STATUS_ONLINE));
		return getCount(hql, map);
	}

	public int getOnlineUsersCountByUserName(String userName) throws DBAccessException {
		String hql = "select count(*) from BizboxUser u where u.status = :STATUS and u.userName like :USERNAME ";
		HashMap map = new HashMap();
		map.put("STATUS", new Integer(STATUS_ONLINE));
		map.put("USERNAME", "%" + (userName == null ? "" : userName.trim()) + "%");
		return getCount(hql, map);
	}

	/**
	 * The company units the login user may switch to.
	 */
	public String getUsersMultiCompanyUnit(String userName) throws DBAccessException {
		String hql = "select u.multiCompanyUnit from BizboxUser u where u.userName = :USERNAME ";
		HashMap map = new HashMap();
		map.put("USERNAME", userName);
		return (String) queryObject(hql, map);
	}

	/**
	 * The columns of the user lists; the legal name and the department come from the user's
	 * employee card and stay empty for a user without one.
	 */
	private static final String USER_LIST_SELECT = "select u.userName as userName, "
		+ " (select emp.userName from EmployeeCard emp where emp.id = u.refId) as systemUserName, "
		+ " (select emp.department from EmployeeCard emp where emp.id = u.refId) as department, "
		+ " u.status as status, u.type as type, u.locked as locked from BizboxUser u ";

	private static final String USER_EMPLOYEE_SELECT = "select u.userName as userName, "
		+ " (select emp.userName from EmployeeCard emp where emp.id = u.refId) as systemUserName, "
		+ " u.type as type, "
		+ " (select emp.department from EmployeeCard emp where emp.id = u.refId) as department, "
		+ " (select emp.mobile from EmployeeCard emp where emp.id = u.refId) as mobile, "
		+ " (select emp.email from EmployeeCard emp where emp.id = u.refId) as email from BizboxUser u ";

	/**
	 * One page of the users (BizboxUserListResult) that meet the condition, an HQL where clause
	 * over the alias u (or ""), ordered by user name.
	 */
	List<BizboxUserListResult> findUserList(String condition, Map map, int firstIndex, int maxLength) throws DBAccessException {
		// condition is appended as is, so it must be empty or begin with " where"; its named
		// parameters come from map.
		String hql = USER_LIST_SELECT + condition + " order by u.userName asc ";
		return findByHqlTransformer(hql, map, BizboxUserListResult.class, firstIndex, maxLength);
	}

	public List<BizboxUserListResult> findAllUsers(int firstIndex, int maxLength) throws DBAccessException {
		// No condition, so no parameters are bound.
		return findUserList("", null, firstIndex, maxLength);
	}

	public List<BizboxUserListResult> findUsersByUserName(String userName, int firstIndex, int maxLength) throws DBAccessException {
		String condition = " where u.userName like :USERNAME ";
		HashMap map = new HashMap();
		map.put("USERNAME", "%" + (userName == null ? "" : userName.trim()) + "%");
		return findUserList(condition, map, firstIndex, maxLength);
	}

	public List<BizboxUserListResult> findAllOnlineUsers(int firstIndex, int maxLength) throws DBAccessException {
		String condition = " where u.status = :STATUS ";
		HashMap map = new HashMap();
		map.put("STATUS", new Integer(STATUS_ONLINE));
		return findUserList(condition, map, firstIndex, maxLength);
	}

	public List<BizboxUserListResult> findOnlineUsersByUserName(String userName, int firstIndex, int maxLength) throws DBAccessException {
		String condition = " where u.status = :STATUS and u.userName like :USERNAME ";
		HashMap map = new HashMap();
		map.put("STATUS", new Integer(STATUS_ONLINE));
		map.put("USERNAME", "%" + (userName == null ? "" : userName.trim()) + "%");
		return findUserList(condition, map, firstIndex, maxLength);
	}

	/**
	 * The login users of the employee card.
	 */
	public List<BizboxUserListResult> findUsersByEmployeeId(String employeeId, int firstIndex, int maxLength) throws DBAccessException {
		String condition = " where u.refId = :REFID ";
		HashMap map = new HashMap();
		map.put("REFID", employeeId == null ? "" : employeeId.trim().toUpperCase());
		return findUserList(condition, map, firstIndex, maxLength);
	}

	public int getUsersByEmployeeIdCount(String employeeId) throws DBAccessException {
		String hql = "select count(*) from BizboxUser u where u.refId = :REFID ";
		HashMap map = new HashMap();
		map.put("REFID", employeeId == null ? "" : employeeId.trim().toUpperCase());
		return getCount(hql, map);
	}

	/**
	 * Users by a part of the user name, status (online 1, offline 0, any other value all), last
	 * login from/to (null leaves the bound open), type (employee 0, customer 1, any other value all)
	 * and locked (1 locked, 0 not locked, any other value all).
	 */
	public List<BizboxUserListResult> findUsers(String userName, int status, Date lastLoginFrom, Date lastLoginTo,
			int type, int locked, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String condition = getUsersCondition(userName, status, lastLoginFrom, lastLoginTo, type, locked, map);
		return findUserList(condition, map, firstIndex, maxLength);
	}

	public int getUsersCount(String userName, int status, Date lastLoginFrom, Date lastLoginTo, int type, int locked)
			throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "select count(*) from BizboxUser u "
			+ getUsersCondition(userName, status, lastLoginFrom, lastLoginTo, type, locked, map);
		return getCount(hql, map);
	}

	private String getUsersCondition(String userName, int status, Date lastLoginFrom, Date lastLoginTo, int type,
			int locked, Map map) {
		String condition = " where u.userName like :USERNAME ";
		map.put("USERNAME", "%" + (userName == null ? "" : userName.trim()) + "%");
		// Only 0 and 1 filter; -1, for example, lists online and offline users alike.
		if (status == STATUS_ONLINE || status == STATUS_OFFLINE) {
			condition += " and u.status = :STATUS ";
			map.put("STATUS", new Integer(status));
		}
		if (lastLoginFrom != null) {
			condition += " and u.lastLogin >= :FROMDATE ";
			map.put("FROMDATE", lastLoginFrom);
		}
		if (lastLoginTo != null) {
			condition += " and u.lastLogin <= :TODATE ";
			map.put("TODATE", lastLoginTo);
		}
		if (type == 0 || type == 1) {
			condition += " and u.type = :TYPE ";
			map.put("TYPE", new Integer(type));
		}
		if (locked == 0 || locked == 1) {
			condition += " and u.locked = :LOCKED ";
			// The locked column is boolean, so 1 and 0 become true and false.
			map.put("LOCKED", Boolean.valueOf(locked == 1));
		}
		return condition;
	}

	/**
	 * Users with their employee card's contact data, by a part of the user name and a part of the
	 * legal name (an empty filter takes all).
	 */
	public List<BizBoxUserEmployeeResult> findAllUsersEmployeeInfo(String userName, String systemUserName,
			int firstIndex, int maxLength) throws DBAccessException {
		return findAllUsersEmployeeInfo(userName, systemUserName, false, firstIndex, maxLength);
	}

	public int getAllUsersEmployeeInfoCount(String userName, String systemUserName) throws DBAccessException {
		return getAllUsersEmployeeInfoCount(userName, systemUserName, false);
	}

	/**
	 * As above; withoutLocked leaves the locked users out.
	 */
	public List<BizBoxUserEmployeeResult> findAllUsersEmployeeInfo(String userName, String systemUserName,
			boolean withoutLocked, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = USER_EMPLOYEE_SELECT + getUsersEmployeeInfoCondition(userName, systemUserName, withoutLocked, map)
			+ " order by u.userName asc ";
		return findByHqlTransformer(hql, map, BizBoxUserEmployeeResult.class, firstIndex, maxLength);
	}

	public int getAllUsersEmployeeInfoCount(String userName, String systemUserName, boolean withoutLocked)
			throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "select count(*) from BizboxUser u "
			+ getUsersEmployeeInfoCondition(userName, systemUserName, withoutLocked, map);
		return getCount(hql, map);
	}

	private String getUsersEmployeeInfoCondition(String userName, String systemUserName, boolean withoutLocked, Map map) {
		String condition = " where u.userName like :USERNAME ";
		map.put("USERNAME", "%" + (userName == null ? "" : userName.trim()) + "%");
		if (systemUserName != null && !systemUserName.trim().equals("")) {
			// With a legal-name filter, users without an employee card fall out, since their refId
			// is in no card's id list.
			condition += " and u.refId in (select emp.id from EmployeeCard emp where emp.userName like :SYSTEM_USER_NAME) ";
			map.put("SYSTEM_USER_NAME", "%" + systemUserName.trim() + "%");
		}
		if (withoutLocked) {
			condition += " and u.locked = :LOCKED ";
			map.put("LOCKED", Boolean.FALSE);
		}
		return condition;
	}
}
