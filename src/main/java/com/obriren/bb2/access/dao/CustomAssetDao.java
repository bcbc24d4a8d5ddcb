/*
 * Stores, loads and searches custom assets and the hand-over records kept under each asset number,
 * all through the persistence calls inherited from BaseDao. Each write turns the value object into
 * a persistent object with the shared PVFactory, hands it to BaseDao, and converts any returned
 * object back into a value object. Searches build one HQL condition and parameter map that both
 * the paged list and its count reuse, so the total and the pages apply the same filters.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.CustomAsset;
import com.obriren.bb2.access.po.CustomAssetRecord;
import com.obriren.bb2.access.po.PO;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.CustomAssetRecordPK;
import com.obriren.bb2.common.CustomAssetRecordVO;
import com.obriren.bb2.common.CustomAssetVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.HashMap;

/**
 * DAO for the custom assets and their hand-over records.
 */
public class CustomAssetDao extends BaseDao {

	public CustomAssetDao(BB2Account account) {
		super(account);
	}

	public CustomAssetVO addCustomAsset(CustomAssetVO vo) throws DBAccessException {
		PO po = PVFactory.getInstance().getPO(vo);
		// Null is passed as the key argument here, while hand-over records pass their composite
		// key; the value object returned is rebuilt from what add gives back, not from vo.
		po = (PO) add(po, null);
		return (CustomAssetVO) PVFactory.getInstance().getVO(po);
	}

	public void updateCustomAsset(CustomAssetVO customAssetVO) throws DBAccessException {
		update(PVFactory.getInstance().getPO(customAssetVO));
	}

	/**
	 * Deletes the asset with its hand-over records.
	 */
	public void deleteCustomAsset(String customAsseNumber) throws DBAccessException {
		deletePO(CustomAsset.class, customAsseNumber);
	}

	public CustomAssetVO getCustomAssetByPk(String customAssetNumber) throws DBAccessException {
		return (CustomAssetVO) findByPk(CustomAsset.class, customAssetNumber);
	}

	public boolean isCustomAssetExist(String customAssetNumber) throws DBAccessException {
		return isExist(CustomAsset.class, customAssetNumber);
	}

	/**
	 * Assets by name, department, using unit and last receiver, each matching anywhere.
	 */
	private String getCustomAssetCondition(String name, String department, String usingUnit, String receiver,
			HashMap map) {
		// The 1=1 lets every optional filter below be appended uniformly with " and ". A null or
		// blank argument adds nothing, so all-blank input matches every asset; each text is
		// trimmed and wrapped in %, so " pump " binds "%pump%".
		String hql = " from CustomAsset ca where 1=1 ";
		if (name != null && !name.trim().equals("")) {
			hql += " and ca.assetName like :NAME ";
			map.put("NAME", "%" + name.trim() + "%");
		}
		if (department != null && !department.trim().equals("")) {
			hql += " and ca.department like :DEPARTMENT ";
			map.put("DEPARTMENT", "%" + department.trim() + "%");
		}
		if (usingUnit != null && !usingUnit.trim().equals("")) {
			hql += " and ca.usingUnit like :USINGUNIT ";
			map.put("USINGUNIT", "%" + usingUnit.trim() + "%");
		}
		if (receiver != null && !receiver.trim().equals("")) {
			hql += " and ca.receiveSign like :RECEIVER ";
			map.put("RECEIVER", "%" + receiver.trim() + "%");
		}
		return hql;
	}

	public Collection<CustomAssetVO> findCustomAssetByName(String name, String number, String originalPlace,
			String place, int startIndex, int maxResults) throws DBAccessException {
		HashMap map = new HashMap();
		// Arguments bind by position: number filters ca.department, originalPlace filters
		// ca.usingUnit and place filters ca.receiveSign. A new map per call keeps the named
		// parameters of one search apart from another's.
		String hql = getCustomAssetCondition(name, number, originalPlace, place, map) + " order by ca.assetNumber asc";
		return PVFactory.getInstance().getVOList(query(hql, map, startIndex, maxResults));
	}

	public int getCustomAssetCountByName(String name, String number, String originalPlace, String place)
			throws DBAccessException {
		HashMap map = new HashMap();
		// The condition starts with " from", so appending it to "select count(*)" yields a count
		// query over exactly the rows the list pages through.
		return getCount("select count(*)" + getCustomAssetCondition(name, number, originalPlace, place, map), map);
	}

	// ---------------------------------------------------------------- hand-over records

	public CustomAssetRecordVO addCustomAssetRecord(CustomAssetRecordVO customAssetRecordVO) throws DBAccessException {
		CustomAssetRecord po = (CustomAssetRecord) PVFactory.getInstance().getPO(customAssetRecordVO);
		// The record's composite key is passed along to add.
		po = (CustomAssetRecord) add(po, po.getPk());
		return (CustomAssetRecordVO) PVFactory.getInstance().getVO(po);
	}

	public void updateCustomAssetRecord(CustomAssetRecordVO customAssetRecordVO) throws DBAccessException {
		update(PVFactory.getInstance().getPO(customAssetRecordVO));
	}

	public void deleteCustomAssetRecord(CustomAssetRecordPK cus_ass_id) throws DBAccessException {
		deletePO(CustomAssetRecord.class, cus_ass_id);
	}

	public CustomAssetRecordVO getCustomAssetRecordByPk(CustomAssetRecordPK cus_ass_id) throws DBAccessException {
		return (CustomAssetRecordVO) findByPk(CustomAssetRecord.class, cus_ass_id);
	}

	public Collection getAllCustomAssetRecordByAssetNumber(String customAssetNumber) throws DBAccessException {
		// Records come back in ascending ii order within the one asset number.
		String hql = "from CustomAssetRecord car where car.pk.assetNumber = :ASSETNUMBER order by car.pk.ii asc";
		HashMap map = new HashMap();
		map.put("ASSETNUMBER", customAssetNumber);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
	}
}
