package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.EmployeeCard;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigInteger;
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

	public HumanResourceDao(BB2Account account) {
		super(account);
	}

	public EmployeeCardVO addEmployeeCard(EmployeeCardVO vo) throws DBAccessException {
		EmployeeCard po = (EmployeeCard) PVFactory.getInstance().getPO(vo);
		po = (EmployeeCard) add(po, po.getId());
		return (EmployeeCardVO) PVFactory.getInstance().getVO(po);
	}

	public void updateEmployeeCard(EmployeeCardVO vo) throws DBAccessException {
		EmployeeCard po = (EmployeeCard) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public EmployeeCardVO getEmployeeCardById(String id) throws DBAccessException {
		return (EmployeeCardVO) findByPk(EmployeeCard.class, id);
	}

	public EmployeeCard getEmployeeCardPoById(String id) throws DBAccessException {
		return (EmployeeCard) findPoByPk(EmployeeCard.class, id);
	}

	public boolean isEmployeeExistent(String id) throws DBAccessException {
		String hql = "select count(*) from EmployeeCard emp where emp.id = :ID ";
		HashMap map = new HashMap();
		map.put("ID", id);
		return isExist(hql, map);
	}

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
		String prefix = temporary ? TEMP_WORKER_ID_PREFIX : "";
		String hql = "select emp.id from EmployeeCard emp ";
		if (temporary) {
			hql += " where emp.id like :PREFIX ";
		}
		HashMap map = new HashMap();
		if (temporary) {
			map.put("PREFIX", prefix + "%");
		}
		List list = queryWithOutOrderBy(hql, map);
		BigInteger max = BigInteger.ZERO;
		int width = 4;
		Iterator it = list.iterator();
		while (it.hasNext()) {
			String id = (String) it.next();
			if (id == null)
				continue;
			String number = id.trim().substring(prefix.length());
			if (number.length() == 0 || !number.matches("[0-9]+"))
				continue;
			BigInteger value = new BigInteger(number);
			if (value.compareTo(max) > 0)
				max = value;
			if (number.length() > width)
				width = number.length();
		}
		String next = max.add(BigInteger.ONE).toString();
		while (next.length() < width) {
			next = "0" + next;
		}
		return prefix + next;
	}
}
