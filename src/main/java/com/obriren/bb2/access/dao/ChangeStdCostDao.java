/*
 * Keeps standard cost change worksheets and their items, and applies the items to part inventory.
 * An item belongs to a worksheet when item.pk.ii equals the worksheet's ii; its part number and
 * part type name a PartInventory row. refreshChangeStdCostWorkSheetItemStdCostAndOnhand copies
 * each part's current cost and on-hand quantity onto the items. commitChangeStdCostWorkSheetItems
 * writes the new costs onto the parts and returns the cost variance. Both work on the item and
 * part pairs from findChangeStdCostWorkSheetItemsWithPart and update each object one at a time.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PartInventory;
import java.util.Iterator;
import java.math.BigDecimal;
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
		// The vo's ii is passed to add as the key. The key returned is then read from the object
		// that add gives back, not from the vo.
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

	/**
	 * A worksheet not yet stored is built from the vo instead of failing; a stored one gets the
	 * vo's values copied on. Either object then goes to update.
	 */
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

	/**
	 * Pages worksheets by ii from highest down; the empty map is there because the query has no
	 * parameters.
	 */
	public List findChangeStdCostWorkSheet(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from ChangeStdCostWorkSheet ws order by ws.ii desc ";
		return PVFactory.getInstance().getVOList(this.query(hql, new HashMap(), firstIndex, maxLength));
	}

	/**
	 * Counts with the same item.pk.ii filter as findChangeStdCostWorkSheetItem so paging totals
	 * agree.
	 */
	public int getChangeStdCostWorkSheetItemCount(Long ii) throws DBAccessException {
		String hql = "select count(*) from ChangeStdCostWorkSheetItem item where item.pk.ii = :II ";
		HashMap map = new HashMap();
		map.put("II", ii);
		return getCount(hql, map);
	}

	public List findChangeStdCostWorkSheetItem(Long ii, int firstIndex, int maxLength) throws DBAccessException {
		// Sorting by part number, then part type, gives a fixed order across page requests for the
		// same worksheet.
		String hql = "from ChangeStdCostWorkSheetItem item where item.pk.ii = :II "
			+ " order by item.pk.partNumber, item.pk.partType ";
		HashMap map = new HashMap();
		map.put("II", ii);
		return PVFactory.getInstance().getVOList(this.query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Items are added under their composite key from getPk.
	 */
	public void addChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemVO vo) throws DBAccessException {
		ChangeStdCostWorkSheetItem po = (ChangeStdCostWorkSheetItem) PVFactory.getInstance().getPO(vo);
		add(po, po.getPk());
	}

	/**
	 * Same pattern as the worksheet update: an item not yet stored is built from the vo, otherwise
	 * the vo's values are copied onto the loaded item.
	 */
	public void updateChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemVO vo) throws DBAccessException {
		ChangeStdCostWorkSheetItem po = (ChangeStdCostWorkSheetItem) findPoByPk(ChangeStdCostWorkSheetItem.class, vo.getPk());
		if (po == null) {
			po = (ChangeStdCostWorkSheetItem) PVFactory.getInstance().getPO(vo);
		} else {
			PVFactory.getInstance().copyVOToPO(vo, po);
		}
		update(po);
	}

	/**
	 * Deletes by the full composite key, so only that one item is removed.
	 */
	public void deleteChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemPK pk) throws DBAccessException {
		deletePO(ChangeStdCostWorkSheetItem.class, pk);
	}

	public boolean isChangeStdCostWorkSheetItemExistent(ChangeStdCostWorkSheetItemPK pk) throws DBAccessException {
		return isExist(ChangeStdCostWorkSheetItem.class, pk);
	}

	/**
	 * The worksheet's items with the inventory record of their part (items whose part has none
	 * are left out), as pairs: [ChangeStdCostWorkSheetItem, PartInventory].
	 */
	private List findChangeStdCostWorkSheetItemsWithPart(Long ii) throws DBAccessException {
		// Each result row is an Object[] holding the item and the part in select order, which both
		// callers unpack by index 0 and 1.
		String hql = "select item, pt from ChangeStdCostWorkSheetItem item, PartInventory pt "
			+ " where item.pk.ii = :II and pt.pk.partNumber = item.pk.partNumber "
			+ " and pt.pk.partType = item.pk.partType ";
		HashMap map = new HashMap();
		map.put("II", ii);
		return queryWithOutOrderBy(hql, map);
	}

	/**
	 * Reads the standard cost and the quantity on hand of each item's part again.
	 */
	public void refreshChangeStdCostWorkSheetItemStdCostAndOnhand(Long ii) throws DBAccessException {
		for (Iterator it = findChangeStdCostWorkSheetItemsWithPart(ii).iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			ChangeStdCostWorkSheetItem item = (ChangeStdCostWorkSheetItem) row[0];
			PartInventory pt = (PartInventory) row[1];
			// A part with no standard cost or no on-hand quantity gives the item zero rather than
			// null.
			item.setStdCost(pt.getStandardCost() == null ? BigDecimal.ZERO : pt.getStandardCost());
			item.setOnHand(pt.getOnhand() == null ? BigDecimal.ZERO : pt.getOnhand());
			// Each item is updated on its own inside the loop; nothing here collects them.
			update(item);
		}
	}

	/**
	 * Gives each item's part the item's new standard cost, and returns the variance: the change of
	 * each part's standard cost times its quantity on hand, summed.
	 */
	public BigDecimal commitChangeStdCostWorkSheetItems(Long ii) throws DBAccessException {
		// Worked example: a part at cost 10 with new cost 12 and 5 on hand adds (12-10)*5 = 10; a
		// part at cost 8 with new cost 7 and 20 on hand adds (7-8)*20 = -20; the variance is -10.
		BigDecimal variance = BigDecimal.ZERO;
		for (Iterator it = findChangeStdCostWorkSheetItemsWithPart(ii).iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			ChangeStdCostWorkSheetItem item = (ChangeStdCostWorkSheetItem) row[0];
			PartInventory pt = (PartInventory) row[1];
			// oldCost is read from the part before setStandardCost below overwrites it; the
			// variance and the item's recorded cost depend on that order.
			BigDecimal oldCost = pt.getStandardCost() == null ? BigDecimal.ZERO : pt.getStandardCost();
			// An item without a new cost counts as zero, so a part at cost 3 with 4 on hand adds
			// -12 and its standard cost becomes 0.
			BigDecimal newCost = item.getNewStdCost() == null ? BigDecimal.ZERO : item.getNewStdCost();
			BigDecimal onhand = pt.getOnhand() == null ? BigDecimal.ZERO : pt.getOnhand();
			variance = variance.add(newCost.subtract(oldCost).multiply(onhand));
			// The item keeps the cost before the change and the on-hand quantity the variance
			// used.
			item.setStdCost(oldCost);
			item.setOnHand(onhand);
			update(item);
			// The part is updated after its item, with the new cost even when that cost is zero.
			pt.setStandardCost(newCost);
			update(pt);
		}
		return variance;
	}
}
