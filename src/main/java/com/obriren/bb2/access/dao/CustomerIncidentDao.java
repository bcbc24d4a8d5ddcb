package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.CustomerServiceIncident;
import com.obriren.bb2.access.po.CustomerServiceIncidentItem;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.CustomerServiceIncidentItemVO;
import com.obriren.bb2.common.CustomerServiceIncidentVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.VO;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashMap;
import java.util.List;

/**
 * DAO for the customer service incidents and their items; also numbers the customer feedbacks.
 */
public class CustomerIncidentDao extends BaseDao {

	public CustomerIncidentDao(BB2Account account) {
		super(account);
	}

	public CustomerServiceIncidentVO addIncident(CustomerServiceIncidentVO vo) throws DBAccessException {
		CustomerServiceIncident po = (CustomerServiceIncident) PVFactory.getInstance().getPO(vo);
		po = (CustomerServiceIncident) add(po, po.getIncidentNumber());
		return (CustomerServiceIncidentVO) PVFactory.getInstance().getVO(po);
	}

	public void updateIncident(CustomerServiceIncidentVO vo) throws DBAccessException {
		CustomerServiceIncident po = (CustomerServiceIncident) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public CustomerServiceIncidentVO findIncidentByPk(String incidentNumber) throws DBAccessException {
		return (CustomerServiceIncidentVO) findByPk(CustomerServiceIncident.class, incidentNumber);
	}

	public boolean isCustomerServiceIncidentExist(String incidentNumber) throws DBAccessException {
		return isExist(CustomerServiceIncident.class, incidentNumber);
	}

	public CustomerServiceIncidentItemVO addIncidentItem(CustomerServiceIncidentItemVO vo) throws DBAccessException {
		CustomerServiceIncidentItem po = (CustomerServiceIncidentItem) PVFactory.getInstance().getPO(vo);
		po = (CustomerServiceIncidentItem) add(po, null);
		CustomerServiceIncidentItemVO result = (CustomerServiceIncidentItemVO) PVFactory.getInstance().getVO(po);
		vo.setIi(result.getIi());
		return result;
	}

	public void updateIncidentItem(CustomerServiceIncidentItemVO vo) throws DBAccessException {
		CustomerServiceIncidentItem po = (CustomerServiceIncidentItem) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public void deleteIncidentItem(Long ii) throws DBAccessException {
		deletePO(CustomerServiceIncidentItem.class, ii);
	}

	public boolean isCustomerServiceIncidentItemExist(Long ii) throws DBAccessException {
		return isExist(CustomerServiceIncidentItem.class, ii);
	}

	public CustomerServiceIncidentItemVO getCustomerServiceIncidentItemInfoByPk(Long ii) throws DBAccessException {
		return (CustomerServiceIncidentItemVO) findByPk(CustomerServiceIncidentItem.class, ii);
	}

	public CustomerServiceIncidentItem getCustomerServiceIncidentItemPoByPk(Long ii) throws DBAccessException {
		return (CustomerServiceIncidentItem) findPoByPk(CustomerServiceIncidentItem.class, ii);
	}

	/**
	 * Extension of the item's document, or "" when the item does not exist.
	 */
	public String getCustomerServiceIncidentItemExtension(Long ii) throws DBAccessException {
		CustomerServiceIncidentItem po = getCustomerServiceIncidentItemPoByPk(ii);
		if (po == null || po.getExtension() == null)
			return "";
		return po.getExtension();
	}

	public int findIncidentItemCountByCsi(String incidentNumber) throws DBAccessException {
		String hql = "select count(*) from CustomerServiceIncidentItem csii where csii.incidentNumber = :CSI ";
		HashMap map = new HashMap();
		map.put("CSI", incidentNumber);
		return getCount(hql, map);
	}

	/**
	 * Highest incident number made of the prefix and the digits that hqlLike stands for ("_" per
	 * digit), or null when there is none.
	 */
	public String getMaxCsiNumber(String csiPrefix, String hqlLike) throws DBAccessException {
		String hql = "select max(csi.incidentNumber) from CustomerServiceIncident csi where csi.incidentNumber like :LIKE ";
		HashMap map = new HashMap();
		map.put("LIKE", csiPrefix + hqlLike);
		return (String) queryObject(hql, map);
	}

	/**
	 * Highest feedback number that starts with the prefix, or null when there is none.
	 */
	public String getMaxCfbNumber(String cfbPrefix) throws DBAccessException {
		String hql = "select max(cf.feedbackNumber) from CustomerFeedback cf where cf.feedbackNumber like :LIKE ";
		HashMap map = new HashMap();
		map.put("LIKE", cfbPrefix + "%");
		return (String) queryObject(hql, map);
	}

	public List findIncidentItemInfosByCsi(String incidentNumber) throws DBAccessException {
		String hql = "from CustomerServiceIncidentItem csii where csii.incidentNumber = :CSI order by csii.ii asc";
		HashMap map = new HashMap();
		map.put("CSI", incidentNumber);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
	}

	public List findAllIncidentItem(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from CustomerServiceIncidentItem csii order by csii.ii asc";
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, firstIndex, maxLength));
	}

	public int getAllIncidentItemCount() throws DBAccessException {
		return getObjectCount("CustomerServiceIncidentItem");
	}
}
