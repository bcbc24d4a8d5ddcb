/*
 * Handles vendor prices by quantity range, keyed by part number, part type, part origin and vendor
 * id. Writes convert VOs to POs through PVFactory, and lookups select every range row for one part
 * and vendor. getVendorPriceAgent picks the row whose quantity range covers a given quantity and
 * wraps its price, currency and discount into a VendorPriceAgent.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.VendorQtyPrice;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.Money;
import com.obriren.bb2.common.VendorPriceAgent;
import com.obriren.bb2.common.VendorQtyPricePK;
import com.obriren.bb2.common.VendorQtyPriceVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class VendorQtyPriceDao extends BaseDao {
    public VendorQtyPriceDao(BB2Account cacc) {
        super(cacc);
    }

    /**
     * Add new vendor qty price
     * @param po VendorQtyPrice
     * @throws DBAccessException
     */
    public void addVendorQtyPrice(VendorQtyPrice po) throws DBAccessException {
        add(po, po.getPk());
    }

    public void addVendorQtyPrice(VendorQtyPriceVO vo) throws
            DBAccessException {
        // The PO comes from PVFactory, but the key is read from the VO.
        add(PVFactory.getInstance().getPO(vo), vo.getPk());
    }

    /**
     * Update vendor qty price
     * @param vo VendorQtyPriceVO
     * @throws DBAccessException
     */
    public void updateVendorQtyPrice(VendorQtyPriceVO vo) throws
            DBAccessException {
        update(PVFactory.getInstance().getPO(vo));
    }

    /**
     * delete vendor qty price
     * @param pk VendorQtyPricePK
     * @throws DBAccessException
     */
    public void deleteVendorQtyPrice(VendorQtyPricePK pk) throws
            DBAccessException {
        deletePO(VendorQtyPrice.class, pk);
    }

    public void deleteVendorQtyPrices(BB2Part part, String vendor) throws
            DBAccessException {
        // Removes every quantity-range row of one part and vendor in a single statement.
        String hql = "delete from VendorQtyPrice where pn=:PN and pa=:PA and " +
                     "pn_from=:PF and vendor_id=:VENDORID";
        HashMap map = new HashMap();
        map.put("PN", part.getPartNumber());
        map.put("PA", part.getPartType());
        map.put("PF", part.getPartFrom());
        map.put("VENDORID", vendor);
        delete(hql, map);
    }

    public VendorQtyPriceVO getVendorQtyPrice(VendorQtyPricePK pk) throws
            DBAccessException {
        return (VendorQtyPriceVO) findByPk(VendorQtyPrice.class, pk);
    }

    public List getVendorQtyPrices(BB2Part part, String vendor) throws
            DBAccessException {
        // All ranges for the part and vendor are returned as VOs, in no defined order.
        String hql = "from VendorQtyPrice where pk.partNumber=:PN and " +
                     "pk.partType=:PA and pk.partFrom=:PF and pk.vendorId=:VENDORID";
        HashMap map = new HashMap();
        map.put("PN", part.getPartNumber());
        map.put("PA", part.getPartType());
        map.put("PF", part.getPartFrom());
        map.put("VENDORID", vendor);

        return PVFactory.getInstance().getVOList(query(hql, map));
    }

    public VendorPriceAgent getVendorPriceAgent(BB2Part part,
                                                BigDecimal qty, String vendor) throws
            DBAccessException {
        // Both range ends are inclusive, fromQty <= qty <= toQty. With rows 1–99 and 100–499, a
        // quantity of 100 selects the second row. The same quantity is bound under two parameter
        // names.
        String hql = "select price,currency,discount from VendorQtyPrice where " +
                     "pk.partNumber=:PN and pk.partType=:PA and pk.partFrom=:PF and " +
                     "pk.vendorId=:VENDORID and fromQty<=:QTY1 and toQty>=:QTY2 ";
        // A null or blank origin becomes "INVENTORY", and this value is written into the caller's
        // BB2Part object.
        if (part.getPartFrom() == null || part.getPartFrom().trim().equals("")) {
            part.setPartFrom("INVENTORY");
        }
        HashMap map = new HashMap();
        map.put("PN", part.getPartNumber());
        map.put("PA", part.getPartType());
        map.put("PF", part.getPartFrom());
        map.put("VENDORID", vendor);
        map.put("QTY1", qty);
        map.put("QTY2", qty);

        // queryObject yields one row as an array of price, currency and discount. No matching
        // range returns null.
        Object[] items = (Object[]) queryObject(hql, map);
        if (items == null || items.length < 1) {
            return null;
        } else {
            // These defaults apply only if the row is shorter than three columns: zero price,
            // currency "RMB" and zero discount.
            BigDecimal price = BigDecimal.ZERO;
            String currency = "RMB";
            BigDecimal discount = BigDecimal.ZERO;
            if (items.length > 0) {
                price = (BigDecimal) items[0];
            }
            if (items.length > 1) {
                currency = (String) items[1];
            }
            if (items.length > 2) {
                discount = (BigDecimal) items[2];
            }
            VendorPriceAgent result = new VendorPriceAgent();
            result.setDiscount(discount);
            // The price is kept together with its currency as a Money value.
            result.setPrice(new Money(currency, price));

            return result;
        }
    }

}
