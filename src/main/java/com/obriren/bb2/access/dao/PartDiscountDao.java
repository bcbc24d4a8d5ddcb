package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PartDiscount;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartDiscountPK;
import com.obriren.bb2.common.PartDiscountVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

/**
 * Discount rates by part discount code (dCode) and customer type.
 */
public class PartDiscountDao extends BaseDao {

	public PartDiscountDao(BB2Account account) {
		super(account);
	}

	/**
	 * The discount rate for the customer type and discount code, or null when none is recorded.
	 */
	public BigDecimal getDiscount(String customerType, String dCode) throws DBAccessException {
		String hql = "select pd.discountRate from PartDiscount pd "
			+ " where pd.pk.customerType = :CUSTOMERTYPE and pd.pk.DCode = :DCODE ";
		HashMap map = new HashMap();
		map.put("CUSTOMERTYPE", customerType);
		map.put("DCODE", dCode);
		return (BigDecimal) queryObject(hql, map);
	}

	/**
	 * The discount rate for the customer type and the discount code of the part's (or tool's)
	 * inventory record, or null when the part has no discount code or no rate is recorded.
	 */
	public BigDecimal getDiscount(String customerType, BB2Part part) throws DBAccessException {
		// Only a partFrom of "TOOL ROOM", in any letter case, reads the tool inventory; any other
		// value, null included, reads the part inventory.
		String entity = "TOOL ROOM".equalsIgnoreCase(part.getPartFrom()) ? "ToolInventory" : "PartInventory";
		String hql = "select inv.DCode from " + entity + " inv "
			+ " where inv.pk.partNumber = :PN and inv.pk.partType = :PA ";
		HashMap map = new HashMap();
		map.put("PN", part.getPartNumber());
		map.put("PA", part.getPartType());
		String dCode = (String) queryObject(hql, map);
		// A blank or whitespace-only code counts as no code, so no rate lookup is made for it.
		if (dCode == null || dCode.trim().equals(""))
			return null;
		return getDiscount(customerType, dCode);
	}

	public PartDiscountVO getPartDiscountVOByPk(PartDiscountPK pk) throws DBAccessException {
		return (PartDiscountVO) findByPk(PartDiscount.class, pk);
	}

	public List findAllPartDiscount(int firstIndex, int maxLength) throws DBAccessException {
		// Ordering by both key columns gives a fixed order, so pages fetched with firstIndex and
		// maxLength neither overlap nor skip rows.
		String hql = "from PartDiscount pd order by pd.pk.customerType, pd.pk.DCode ";
		return PVFactory.getInstance().getVOList(query(hql, firstIndex, maxLength));
	}

	public int getAllPartdiscount() throws DBAccessException {
		return getObjectCount("PartDiscount");
	}

	public PartDiscountVO addPartDiscount(PartDiscountVO vo) throws DBAccessException {
		PartDiscount po = (PartDiscount) PVFactory.getInstance().getPO(vo);
		// The VO returned is built from the PO that add returns, not from the caller's VO.
		po = (PartDiscount) add(po, po.getPk());
		return (PartDiscountVO) PVFactory.getInstance().getVO(po);
	}

	public void updatePartDiscount(PartDiscountVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	public void deletePartDiscount(PartDiscountVO vo) throws DBAccessException {
		deletePO(PartDiscount.class, vo.getPk());
	}
}
