package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.Shipper;
import com.obriren.bb2.access.po.ShipperItem;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ShipperItemVO;
import com.obriren.bb2.common.ShipperVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Sales order shippers (Shipper with its ShipperItem lines).
 */
public class ShipperDao extends BaseDao {

	public ShipperDao(BB2Account account) {
		super(account);
	}

	public void addShipper(Shipper po) throws DBAccessException {
		add(po, po.getShipperNumber());
	}

	public ShipperVO addShipper(ShipperVO vo) throws DBAccessException {
		Shipper po = (Shipper) PVFactory.getInstance().getPO(vo);
		po = (Shipper) add(po, po.getShipperNumber());
		return (ShipperVO) PVFactory.getInstance().getVO(po);
	}

	public void updateShipper(Shipper po) throws DBAccessException {
		update(po);
	}

	public Shipper getShipperPoById(String shipperNumber) throws DBAccessException {
		return (Shipper) findPoByPk(Shipper.class, shipperNumber);
	}

	public ShipperVO getShipperById(String shipperNumber) throws DBAccessException {
		return (ShipperVO) findByPk(Shipper.class, shipperNumber);
	}

	public boolean isShipperExist(String shipperNumber) throws DBAccessException {
		return isExist(Shipper.class, shipperNumber);
	}

	/**
	 * Whether any shipper was made for the sales order.
	 */
	public boolean isSOShipperExist(String salesOrderNumber) throws DBAccessException {
		String hql = "select count(*) from Shipper sh where sh.salesOrderNumber = :SO ";
		HashMap map = new HashMap();
		map.put("SO", salesOrderNumber);
		return isExist(hql, map);
	}

	/**
	 * The shipped items of the part between the two dates (whole days, either may be null), as
	 * value objects.
	 */
	public List findShipperItemByDate(Date fromDate, Date toDate, String partNumber, String partType) throws DBAccessException {
		String hql = "from ShipperItem shi where shi.partNumber = :PN and shi.partType = :PA ";
		HashMap map = new HashMap();
		map.put("PN", partNumber);
		map.put("PA", partType);
		if (fromDate != null) {
			hql += " and shi.dateShipped >= :FDATE ";
			map.put("FDATE", new Timestamp(BB2Util.getDateWithMinTime(fromDate).getTime()));
		}
		if (toDate != null) {
			hql += " and shi.dateShipped <= :TDATE ";
			map.put("TDATE", new Timestamp(BB2Util.getDateWithMaxTime(toDate).getTime()));
		}
		hql += " order by shi.dateShipped ";
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
	}

	/**
	 * The highest shipper number made of the prefix, the year code and a sequence that fills the
	 * number to digits places after the prefix; null when there is none.
	 */
	public String getMaxSoShipperNumber(String prefix, String yearCode, int digits) throws DBAccessException {
		String like = prefix + yearCode;
		for (int ii = 1; ii <= digits - yearCode.length(); ii++) {
			like += "_";
		}
		String hql = "select max(sh.shipperNumber) from Shipper sh where sh.shipperNumber like :LIKE ";
		HashMap map = new HashMap();
		map.put("LIKE", like);
		return (String) queryObject(hql, map);
	}

	/**
	 * Values the item at quantity shipped times list price, less its discount percent, with its
	 * tax percent on the net; each step rounded to 2 places HALF_UP.
	 */
	public ShipperItemVO countAccount(ShipperItemVO item) {
		if (item == null || item.getPk() == null)
			return null;
		BigDecimal sub = zero(item.getQuantityShip()).multiply(zero(item.getListPrice())).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal discount = sub.multiply(zero(item.getDiscount()).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal net = sub.subtract(discount);
		BigDecimal tax = net.multiply(zero(item.getTaxRate()).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
		item.setArSub(sub);
		item.setArDiscount(discount);
		item.setArNet(net);
		item.setArTax(tax);
		item.setArTotal(net.add(tax));
		item.setArOpen(net.add(tax));
		return item;
	}

	public ShipperItem countAccount(ShipperItem item) {
		if (item == null || item.getPk() == null)
			return null;
		BigDecimal sub = zero(item.getQuantityShip()).multiply(zero(item.getListPrice())).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal discount = sub.multiply(zero(item.getDiscount()).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal net = sub.subtract(discount);
		BigDecimal tax = net.multiply(zero(item.getTaxRate()).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
		item.setArSub(sub);
		item.setArDiscount(discount);
		item.setArNet(net);
		item.setArTax(tax);
		item.setArTotal(net.add(tax));
		item.setArOpen(net.add(tax));
		return item;
	}

	/**
	 * Recomputes every item and sums them into the shipper; freight is added to the total only.
	 */
	public ShipperVO countAccount(ShipperVO vo) {
		if (vo == null)
			return null;
		BigDecimal sub = BigDecimal.ZERO;
		BigDecimal discount = BigDecimal.ZERO;
		BigDecimal net = BigDecimal.ZERO;
		BigDecimal tax = BigDecimal.ZERO;
		if (vo.getShipperItems() != null) {
			Iterator it = vo.getShipperItems().iterator();
			while (it.hasNext()) {
				ShipperItemVO item = countAccount((ShipperItemVO) it.next());
				if (item == null)
					continue;
				sub = sub.add(item.getArSub());
				discount = discount.add(item.getArDiscount());
				net = net.add(item.getArNet());
				tax = tax.add(item.getArTax());
			}
		}
		BigDecimal total = net.add(tax).add(zero(vo.getArFreight()));
		vo.setArSub(sub);
		vo.setArDiscount(discount);
		vo.setArNet(net);
		vo.setArTax(tax);
		vo.setArTotal(total);
		vo.setArOpen(total);
		return vo;
	}

	public Shipper countAccount(Shipper po) {
		if (po == null)
			return null;
		BigDecimal sub = BigDecimal.ZERO;
		BigDecimal discount = BigDecimal.ZERO;
		BigDecimal net = BigDecimal.ZERO;
		BigDecimal tax = BigDecimal.ZERO;
		if (po.getShipperItems() != null) {
			Iterator it = po.getShipperItems().iterator();
			while (it.hasNext()) {
				ShipperItem item = countAccount((ShipperItem) it.next());
				if (item == null)
					continue;
				sub = sub.add(item.getArSub());
				discount = discount.add(item.getArDiscount());
				net = net.add(item.getArNet());
				tax = tax.add(item.getArTax());
			}
		}
		BigDecimal total = net.add(tax).add(zero(po.getArFreight()));
		po.setArSub(sub);
		po.setArDiscount(discount);
		po.setArNet(net);
		po.setArTax(tax);
		po.setArTotal(total);
		po.setArOpen(total);
		return po;
	}

	private static BigDecimal zero(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
