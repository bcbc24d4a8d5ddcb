package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.CompanyUnit;
import com.obriren.bb2.access.po.CompanyUnitAccount;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.CompanyUnitAccountVO;
import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Company units and the accounts linked to each unit.
 */
public class CompanyUnitDao extends BaseDao {

	public CompanyUnitDao(BB2Account acnt) {
		super(acnt);
	}

	public CompanyUnitVO addCompanyUnit(CompanyUnitVO vo) throws DBAccessException {
		CompanyUnit po = (CompanyUnit) PVFactory.getInstance().getPO(vo);
		return (CompanyUnitVO) PVFactory.getInstance().getVO((CompanyUnit) this.add(po, po.getId()));
	}

	public CompanyUnitVO updateCompanyUnit(CompanyUnitVO vo) throws DBAccessException {
		CompanyUnit po = (CompanyUnit) PVFactory.getInstance().getPO(vo);
		this.update(po);
		return (CompanyUnitVO) PVFactory.getInstance().getVO(po);
	}

	public void deleteCompanyUnit(String id) throws DBAccessException {
		this.deletePO(CompanyUnit.class, id);
	}

	public boolean isCompanyUnitExistent(String id) throws DBAccessException {
		String hql = "select count(*) from CompanyUnit unit where unit.id = :ID ";
		HashMap map = new HashMap();
		map.put("ID", id);
		return isExist(hql, map);
	}

	/**
	 * True when some unit names the given unit as its upper level.
	 */
	public boolean isParentCompanyUnit(String id) throws DBAccessException {
		String hql = "select count(*) from CompanyUnit unit where unit.upLevelUnitId = :ID ";
		HashMap map = new HashMap();
		map.put("ID", id);
		return isExist(hql, map);
	}

	public Collection<String> findAllCompanyUnitId() throws DBAccessException {
		return (Collection<String>) query("select unit.id from CompanyUnit unit order by unit.id");
	}

	public CompanyUnitAccountVO addCompanyUnitAccount(CompanyUnitAccountVO vo) throws DBAccessException {
		CompanyUnitAccount po = (CompanyUnitAccount) PVFactory.getInstance().getPO(vo);
		return (CompanyUnitAccountVO) PVFactory.getInstance().getVO(this.addCompanyUnitAccountPO(po));
	}

	public CompanyUnitAccount addCompanyUnitAccountPO(CompanyUnitAccount po) throws DBAccessException {
		return (CompanyUnitAccount) this.add(po, po.getPk());
	}

	public void deleteCompanyUnitAccount(CompanyUnitAccountPK pk) throws DBAccessException {
		this.deletePO(CompanyUnitAccount.class, pk);
	}

	public boolean isCompanyUnitAccountExistent(CompanyUnitAccountPK pk) throws DBAccessException {
		String hql = "select count(*) from CompanyUnitAccount cua where cua.pk.companyUnitId = :UNITID "
				+ "and cua.pk.accountNumber = :ACCOUNTNUMBER ";
		HashMap map = new HashMap();
		map.put("UNITID", pk.getCompanyUnitId());
		map.put("ACCOUNTNUMBER", pk.getAccountNumber());
		return isExist(hql, map);
	}

	/**
	 * True when a unit directly under the given unit is linked to the account.
	 */
	public boolean isCompanyUnitAccountHasChild(String accountNumber, String companyUnitId) throws DBAccessException {
		String hql = "select count(*) from CompanyUnitAccount cua, CompanyUnit unit "
				+ "where cua.pk.companyUnitId = unit.id and unit.upLevelUnitId = :UNITID "
				+ "and cua.pk.accountNumber = :ACCOUNTNUMBER ";
		HashMap map = new HashMap();
		map.put("UNITID", companyUnitId);
		map.put("ACCOUNTNUMBER", accountNumber);
		return isExist(hql, map);
	}

	/**
	 * The ids of the units linked to the account.
	 */
	public List getCompanyUnitsByAccountNumber(String accountNumber) throws DBAccessException {
		String hql = "select cua.pk.companyUnitId from CompanyUnitAccount cua where cua.pk.accountNumber = :ACCOUNTNUMBER ";
		HashMap map = new HashMap();
		map.put("ACCOUNTNUMBER", accountNumber);
		return query(hql, map);
	}

	public Collection<CompanyUnitAccountVO> getCompanyUnitAccountByCompanyUnit(String companyUnitId) throws DBAccessException {
		String hql = "from CompanyUnitAccount cua where cua.pk.companyUnitId = :UNITID ";
		HashMap map = new HashMap();
		map.put("UNITID", companyUnitId);
		return (Collection<CompanyUnitAccountVO>) PVFactory.getInstance().getVOList(query(hql, map));
	}
}
