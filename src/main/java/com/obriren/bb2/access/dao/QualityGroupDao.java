/*
 * Reads and writes QualityGroup records whose key combines a user name and an addId, using the
 * query and persistence helpers inherited from BaseDao. Callers pass value objects, which the
 * PVFactory singleton converts to persistent objects before add and back to value objects for
 * lists. An update first loads the stored object by key, copies the value object's fields onto it,
 * then saves it. Queries are HQL with named parameters supplied in a map.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.QualityGroup;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.QualityGroupPK;
import com.obriren.bb2.common.QualityGroupVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

public class QualityGroupDao extends BaseDao {
	private static Logger logger = Logger.getLogger(QualityGroupDao.class);
	public QualityGroupDao(BB2Account account) {
		super(account);
	}

	public QualityGroupVO addQualityGroup(QualityGroupVO qualityGroupvo)
			throws DBAccessException {
		QualityGroup qualityGroup = (QualityGroup) PVFactory.getInstance()
				.getPO(qualityGroupvo);
		add(qualityGroup, qualityGroup.getPk());
		// Returns the caller's value object itself rather than reading the stored row back.
		return qualityGroupvo;
	}

	public void deleteQualityGroup(QualityGroupVO qualityGroupvo)
			throws DBAccessException {
		deletePO(QualityGroup.class, qualityGroupvo.getPk());
	}

	public QualityGroupVO updateQualityGroup(QualityGroupVO qualityGroupvo)
			throws DBAccessException {
		// Loading by the value object's key comes first, so the copy in the next step changes the
		// stored instance that update then saves.
		QualityGroup po = findQualityGroupPoByPk(qualityGroupvo.getPk());
		PVFactory.getInstance().copyVOToPO(qualityGroupvo, po);
		update(po);
		return qualityGroupvo;
	}

	public QualityGroupVO findQualityGroupByPk(QualityGroupPK pk)
			throws DBAccessException {
		return (QualityGroupVO) findByPk(QualityGroup.class, pk);
	}

	public QualityGroup loginUser(String userName, String pwd) throws DBAccessException {
		// Matches on both the key's userName and the password column, so a row is returned only
		// when both values are equal to the given strings.
		String hqlQuery = "from QualityGroup qg "
				+ "where qg.pk.userName = :USER_NAME "
				+ " and qg.password = :PASSWORD ";
		HashMap<String, String> paraMap = new HashMap<String, String>();
		paraMap.put("USER_NAME", userName);
		paraMap.put("PASSWORD", pwd);
		QualityGroup result = (QualityGroup) getPo(hqlQuery, paraMap);
		return result;
	}

	public QualityGroup findQualityGroupPoByPk(QualityGroupPK pk)
			throws DBAccessException {
		return (QualityGroup) findPoByPk(QualityGroup.class, pk);
	}

	public int getAllQualityGroupsCount() throws DBAccessException {
		return this.getObjectCount("QualityGroup");
	}

	public List findAllQualityGroups(int firstIndex, int maxLength)
			throws DBAccessException {
		String hqlQuery = "from QualityGroup qg "
				+ "order by qg.pk.addId asc";
		// The rows are ordered by addId, and firstIndex and maxLength select one page of them.
		return PVFactory.getInstance().getVOList(
				query(hqlQuery, firstIndex, maxLength));
	}

	public boolean isQualityGroupExist(String userName, String addId)
			throws DBAccessException {
		// Counts the rows that match both parts of the key.
		String hqlQuery = "select count(*) from QualityGroup as qg"
				+ " where qg.pk.userName=:USERNAME"
				+ " and qg.pk.addId=:ADDID "
				;
		HashMap paraMap = new HashMap();
		paraMap.put("USERNAME", userName);
		paraMap.put("ADDID", addId);
		return isExist(hqlQuery, paraMap);
	}

}
