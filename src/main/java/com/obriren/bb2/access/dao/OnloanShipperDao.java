package com.obriren.bb2.access.dao;

import java.util.List;
import com.obriren.bb2.access.po.OnloanShipper;
import com.obriren.bb2.access.po.OnloanShipperItem;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OnloanShipperItemPK;
import com.obriren.bb2.common.OnloanShipperVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Shippers of loaned goods (OnloanShipper with its OnloanShipperItem lines).
 */
public class OnloanShipperDao extends BaseDao {

	public OnloanShipperDao(BB2Account account) {
		super(account);
	}

	/**
	 * Totals the shipper and stores it with its items.
	 */
	public OnloanShipperVO addShipper(OnloanShipperVO vo) throws DBAccessException {
		OnloanShipper po = (OnloanShipper) PVFactory.getInstance().getPO(vo);
		po = countAccount(po);
		po = (OnloanShipper) add(po, po.getLnShipperNumber());
		return (OnloanShipperVO) PVFactory.getInstance().getVO(po);
	}

	public void updateOnloanShipperPo(OnloanShipper po) throws DBAccessException {
		update(po);
	}

	public OnloanShipper getOnloanShipperPoById(String lnShipperNumber) throws DBAccessException {
		return (OnloanShipper) findPoByPk(OnloanShipper.class, lnShipperNumber);
	}

	public OnloanShipperVO getOnloanShipperById(String lnShipperNumber) throws DBAccessException {
		return (OnloanShipperVO) findByPk(OnloanShipper.class, lnShipperNumber);
	}

	public boolean isOnloanShipperExist(String lnShipperNumber) throws DBAccessException {
		return isExist(OnloanShipper.class, lnShipperNumber);
	}

	/**
	 * The quantity the stored shipper item ships, or null when the item is not stored yet.
	 */
	public BigDecimal getQuantityOnloanShipped(OnloanShipperItemPK pk) throws DBAccessException {
		String hql = "select lsi.quantityShip from OnloanShipperItem lsi "
			+ " where lsi.pk.lnShipperNumber = :LS and lsi.pk.lnShipperItemNumber = :ITEM ";
		HashMap map = new HashMap();
		map.put("LS", pk.getLnShipperNumber());
		map.put("ITEM", pk.getLnShipperItemNumber());
		return (BigDecimal) queryObject(hql, map);
	}

	/**
	 * The highest shipper number made of the prefix, the year code and digits-long sequence, or
	 * null when there is none. For example "LS", "24" and 6 look for "LS24____".
	 */
	public String getMaxLnShipperNumber(String prefix, String yearCode, int digits) throws DBAccessException {
		String like = prefix + yearCode;
		for (int ii = 1; ii <= digits - yearCode.length(); ii++) {
			like += "_";
		}
		String hql = "select max(ls.lnShipperNumber) from OnloanShipper ls where ls.lnShipperNumber like :LIKE ";
		HashMap map = new HashMap();
		map.put("LIKE", like);
		return (String) queryObject(hql, map);
	}

	/**
	 * Values each item at quantity shipped times average cost, less its discount percent, with its
	 * tax percent on the net; the shipper sums the items and adds its freight to the total. Each
	 * step is rounded to 2 places HALF_UP.
	 */
	public OnloanShipper countAccount(OnloanShipper po) throws DBAccessException {
		if (po == null)
			return null;
		BigDecimal sub = BigDecimal.ZERO;
		BigDecimal discount = BigDecimal.ZERO;
		BigDecimal tax = BigDecimal.ZERO;
		if (po.getOnloanShipperItems() != null) {
			Iterator it = po.getOnloanShipperItems().iterator();
			while (it.hasNext()) {
				OnloanShipperItem item = (OnloanShipperItem) it.next();
				if (item == null)
					continue;
				BigDecimal itemSub = zero(item.getQuantityShip()).multiply(zero(item.getAverageCost())).setScale(2, BigDecimal.ROUND_HALF_UP);
				BigDecimal itemDiscount = itemSub.multiply(zero(item.getDiscount()).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
				BigDecimal itemNet = itemSub.subtract(itemDiscount);
				BigDecimal itemTax = itemNet.multiply(zero(item.getTaxRate()).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
				sub = sub.add(itemNet);
				discount = discount.add(itemDiscount);
				tax = tax.add(itemTax);
			}
		}
		po.setArSub(sub);
		po.setArDiscount(discount);
		po.setArTax(tax);
		po.setArTotal(sub.add(tax).add(zero(po.getArFreight())));
		return po;
	}

	private static BigDecimal zero(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	public int getAllOnloanShippersCount() throws DBAccessException {
		String hql = "select count(*) from OnloanShipper ";
		return getCount(hql, new HashMap());
	}

	public List findAllOnloanShippers(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from OnloanShipper ";
		return PVFactory.getInstance().getVOList(query(hql, new HashMap(), firstIndex, maxLength));
	}

	public int getOnloanShippersCountByLn(String loanNumber) throws DBAccessException {
		String hql = "select count(*) from OnloanShipper ls where ls.loanNumber = :LN ";
		HashMap map = new HashMap();
		map.put("LN", loanNumber);
		return getCount(hql, map);
	}

	public List findOnloanShippersByLn(String loanNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from OnloanShipper ls where ls.loanNumber = :LN ";
		HashMap map = new HashMap();
		map.put("LN", loanNumber);
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}
}
