package com.obriren.bb2.access.dao;

import java.util.List;
import java.util.HashMap;
import com.obriren.bb2.common.ChangeStdCostWorkSheetItemPK;
import com.obriren.bb2.common.ChangeStdCostWorkSheetItemVO;
import com.obriren.bb2.access.po.ChangeStdCostWorkSheetItem;
import com.obriren.bb2.access.po.ChangeStdCostWorkSheet;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.ChangeStdCostWorkSheetVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

/**
 * Data access for the standard cost change worksheets, keyed by ii.
 */
public class ChangeStdCostDao extends BaseDao {

	public ChangeStdCostDao(BB2Account account) {
		super(account);
	}

	/**
	 * Saves the new worksheet and returns the key it was stored under.
	 */
	public Long addChangeStdCostWorkSheet(ChangeStdCostWorkSheetVO vo) throws DBAccessException {
		ChangeStdCostWorkSheet po = (ChangeStdCostWorkSheet) add(PVFactory.getInstance().getPO(vo), vo.getIi());
		return po.getIi();
	}

	public void updateChangeStdCostWorkSheet(ChangeStdCostWorkSheet po) throws DBAccessException {
		update(po);
	}

	public ChangeStdCostWorkSheet getChangeStdCostWorkSheetPO(Long ii) throws DBAccessException {
		return (ChangeStdCostWorkSheet) findPoByPk(ChangeStdCostWorkSheet.class, ii);
	}

	public boolean isChangeStdCostWorkSheetExist(Long ii) throws DBAccessException {
		return isExist(ChangeStdCostWorkSheet.class, ii);
	}

	public void updateChangeStdCostWorkSheet(ChangeStdCostWorkSheetVO vo) throws DBAccessException {
		ChangeStdCostWorkSheet po = getChangeStdCostWorkSheetPO(vo.getIi());
		if (po == null) {
			po = (ChangeStdCostWorkSheet) PVFactory.getInstance().getPO(vo);
		} else {
			PVFactory.getInstance().copyVOToPO(vo, po);
		}
		update(po);
	}

	public ChangeStdCostWorkSheetVO getChangeStdCostWorkSheet(Long ii) throws DBAccessException {
		return (ChangeStdCostWorkSheetVO) findByPk(ChangeStdCostWorkSheet.class, ii);
	}

	public int getChangeStdCostWorkSheetCount() throws DBAccessException {
		return getObjectCount("ChangeStdCostWorkSheet");
	}

	public List findChangeStdCostWorkSheet(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from ChangeStdCostWorkSheet ws order by ws.ii desc ";
		return PVFactory.getInstance().getVOList(this.query(hql, new HashMap(), firstIndex, maxLength));
	}

	public int getChangeStdCostWorkSheetItemCount(Long ii) throws DBAccessException {
		String hql = "select count(*) from ChangeStdCostWorkSheetItem item where item.pk.ii = :II ";
		HashMap map = new HashMap();
		map.put("II", ii);
		return getCount(hql, map);
	}

	public List findChangeStdCostWorkSheetItem(Long ii, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from ChangeStdCostWorkSheetItem item where item.pk.ii = :II "
			+ " order by item.pk.partNumber, item.pk.partType ";
		HashMap map = new HashMap();
		map.put("II", ii);
		return PVFactory.getInstance().getVOList(this.query(hql, map, firstIndex, maxLength));
	}

	public void addChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemVO vo) throws DBAccessException {
		ChangeStdCostWorkSheetItem po = (ChangeStdCostWorkSheetItem) PVFactory.getInstance().getPO(vo);
		add(po, po.getPk());
	}

	public void updateChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemVO vo) throws DBAccessException {
		ChangeStdCostWorkSheetItem po = (ChangeStdCostWorkSheetItem) findPoByPk(ChangeStdCostWorkSheetItem.class, vo.getPk());
		if (po == null) {
			po = (ChangeStdCostWorkSheetItem) PVFactory.getInstance().getPO(vo);
		} else {
			PVFactory.getInstance().copyVOToPO(vo, po);
		}
		update(po);
	}

	public void deleteChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemPK pk) throws DBAccessException {
		deletePO(ChangeStdCostWorkSheetItem.class, pk);
	}

	public boolean isChangeStdCostWorkSheetItemExistent(ChangeStdCostWorkSheetItemPK pk) throws DBAccessException {
		return isExist(ChangeStdCostWorkSheetItem.class, pk);
	}
}
