/*
 * Reads and writes sales reference data through BaseDao helpers: incoterms, carriers tied to an
 * address, and projects. Each write turns a VO into a PO with PVFactory, and each read turns POs
 * back into VOs. The beUsedIn methods report whether sales orders, purchase orders, RMAs or RTVs
 * refer to a given incoterm or carrier. Project search matches an id prefix and has a paged list
 * plus a count built on the same pattern.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.Carrier;
import com.obriren.bb2.access.po.Incoterm;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.Project;
import com.obriren.bb2.common.CarrierPK;
import com.obriren.bb2.common.CarrierVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.IncotermVO;
import com.obriren.bb2.common.ProjectVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class SalesAffixDao extends BaseDao {
    /**
     * Static, so all DAO instances and threads share one map; Hashtable synchronizes each single
     * call.
     */
    private static Hashtable<String, Hashtable<String, BigDecimal>> exchangeCache = new Hashtable();

    public SalesAffixDao(BB2Account account) {
        super(account);
    }

    /**
     * The HQL has no ORDER BY, so the row order across pages is whatever the database returns.
     */
    public List findAllIncoterms(int firstIndex, int maxSize) throws DBAccessException {
        String hql = "from Incoterm";
        return PVFactory.getInstance().getVOList(this.query(hql, null, firstIndex, maxSize));
    }

    /**
     * Counts by entity name through BaseDao rather than with an explicit HQL count.
     */
    public int getAllIncotermsCount() throws DBAccessException {
        return super.getObjectCount("Incoterm");
    }

    public IncotermVO getIncotermById(String incotermId) throws DBAccessException {
        return (IncotermVO)this.findByPk(Incoterm.class, incotermId);
    }

    /**
     * Passes a count query with the id bound as a parameter.
     */
    public boolean isIncotermExist(String incotermId) throws DBAccessException {
        String hql = "select count(*) from Incoterm terms  where terms.id = :INCOTERM ";
        HashMap paraMap = new HashMap();
        paraMap.put("INCOTERM", incotermId);
        return this.isExist(hql, paraMap);
    }

    /**
     * Matches the order's incoterm against the incoterm id only; the other fields of vo are not
     * used.
     */
    public boolean beUsedInSalesOrder(IncotermVO vo) throws DBAccessException {
        String hql = "select count(*) from SalesOrder so  where so.incoterm = :INCOTERM ";
        HashMap paraMap = new HashMap();
        paraMap.put("INCOTERM", vo.getId());
        return this.isExist(hql, paraMap);
    }

    public boolean beUsedInPurchaseOrder(IncotermVO vo) throws DBAccessException {
        String hql = "select count(*) from PurchaseOrder po  where po.incoterm = :INCOTERM ";
        HashMap paraMap = new HashMap();
        paraMap.put("INCOTERM", vo.getId());
        return this.isExist(hql, paraMap);
    }

    public boolean beUsedInRMA(IncotermVO vo) throws DBAccessException {
        String hql = "select count(*) from ReturnMaterialAuthorization rma  where rma.incoterm = :INCOTERM ";
        HashMap paraMap = new HashMap();
        paraMap.put("INCOTERM", vo.getId());
        return this.isExist(hql, paraMap);
    }

    public boolean beUsedInRTV(IncotermVO vo) throws DBAccessException {
        String hql = "select count(*) from ReturnToVendor rtv  where rtv.incoterm = :INCOTERM ";
        HashMap paraMap = new HashMap();
        paraMap.put("INCOTERM", vo.getId());
        return this.isExist(hql, paraMap);
    }

    /**
     * Returns a VO built from the PO that add returns, not the VO passed in.
     */
    public IncotermVO addIncoterm(IncotermVO vo) throws DBAccessException {
        Incoterm po = (Incoterm)PVFactory.getInstance().getPO(vo);
        Incoterm po1 = (Incoterm)this.add(po, po.getId());
        return (IncotermVO)PVFactory.getInstance().getVO(po1);
    }

    public void updateIncoterm(IncotermVO vo) throws DBAccessException {
        Incoterm po = (Incoterm)PVFactory.getInstance().getPO(vo);
        this.update(po);
    }

    public void deleteIncoterm(IncotermVO vo) throws DBAccessException {
        Incoterm po = (Incoterm)PVFactory.getInstance().getPO(vo);
        this.delete(po);
    }

    public void updateCarrier(CarrierVO vo) throws DBAccessException {
        Carrier po = (Carrier)PVFactory.getInstance().getPO(vo);
        this.update(po);
    }

    public CarrierVO addCarrier(CarrierVO vo) throws DBAccessException {
        Carrier po = (Carrier)PVFactory.getInstance().getPO(vo);
        // Carriers are keyed by the composite CarrierPK (address id plus seq).
        Carrier po1 = (Carrier)this.add(po, po.getPk());
        return (CarrierVO)PVFactory.getInstance().getVO(po1);
    }

    public void deleteCarrier(CarrierVO vo) throws DBAccessException {
        Carrier po = (Carrier)PVFactory.getInstance().getPO(vo);
        this.delete(po);
    }

    /**
     * One bulk HQL delete removes every carrier under the address without loading them.
     */
    public void deleteAllCarrierByAddressId(String addressId) throws DBAccessException {
        String hql = "delete from Carrier  where pk.addressId = :ADD_ID";
        HashMap paraMap = new HashMap();
        paraMap.put("ADD_ID", addressId);
        this.delete(hql, paraMap);
    }

    /**
     * Both parts of the composite key must match.
     */
    public boolean isCarrierExist(CarrierPK pk) throws DBAccessException {
        String hql = "select count(*) from Carrier ca  where ca.pk.addressId = :ADD_ID  and ca.pk.seq = :SEQ ";
        HashMap paraMap = new HashMap();
        paraMap.put("ADD_ID", pk.getAddressId());
        paraMap.put("SEQ", pk.getSeq());
        return this.isExist(hql, paraMap);
    }

    /**
     * Checks whether the carrier name is already used under one address; the same name under
     * another address does not count.
     */
    public boolean isCarrierByNameExist(String carrierName, String addressId) throws DBAccessException {
        String hql = "select count(*) from Carrier ca  where ca.carrier = :CARRIER  and ca.pk.addressId = :ADD_ID ";
        HashMap paraMap = new HashMap();
        paraMap.put("CARRIER", carrierName);
        paraMap.put("ADD_ID", addressId);
        return this.isExist(hql, paraMap);
    }

    /**
     * A carrier belongs to an address, so an order counts only if it names the carrier and has
     * that address as customer, bill-to or ship-to. The same address id is bound to all three
     * parameters. Example: carrier X under address A matches an order shipped to A with carrier X.
     */
    public boolean beUsedInSalesOrder(CarrierVO vo) throws DBAccessException {
        String hql = "select count(*) from SalesOrder so  where so.carrier = :CARRIER  and (so.customerId = :CUSTOMER_ID OR so.billToId = :BILLTO OR so.shipToId = :SHIPTO )";
        HashMap paraMap = new HashMap();
        paraMap.put("CARRIER", vo.getCarrier());
        paraMap.put("CUSTOMER_ID", vo.getPk().getAddressId());
        paraMap.put("BILLTO", vo.getPk().getAddressId());
        paraMap.put("SHIPTO", vo.getPk().getAddressId());
        return this.isExist(hql, paraMap);
    }

    /**
     * Same test as for sales orders, with the vendor in place of the customer.
     */
    public boolean beUsedInPurchaseOrder(CarrierVO vo) throws DBAccessException {
        String hql = "select count(*) from PurchaseOrder po  where po.carrier = :CARRIER  and (po.vendorId = :VENDOR_ID OR po.billToId = :BILLTO OR po.shipToId = :SHIPTO )";
        HashMap paraMap = new HashMap();
        paraMap.put("CARRIER", vo.getCarrier());
        paraMap.put("VENDOR_ID", vo.getPk().getAddressId());
        paraMap.put("BILLTO", vo.getPk().getAddressId());
        paraMap.put("SHIPTO", vo.getPk().getAddressId());
        return this.isExist(hql, paraMap);
    }

    public boolean beUsedInRMA(CarrierVO vo) throws DBAccessException {
        String hql = "select count(*) from ReturnMaterialAuthorization rma  where rma.carrier = :CARRIER  and (rma.customerId = :CUSTOMER_ID OR rma.billToId = :BILLTO OR rma.shipToId = :SHIPTO )";
        HashMap paraMap = new HashMap();
        paraMap.put("CARRIER", vo.getCarrier());
        paraMap.put("CUSTOMER_ID", vo.getPk().getAddressId());
        paraMap.put("BILLTO", vo.getPk().getAddressId());
        paraMap.put("SHIPTO", vo.getPk().getAddressId());
        return this.isExist(hql, paraMap);
    }

    public boolean beUsedInRTV(CarrierVO vo) throws DBAccessException {
        String hql = "select count(*) from ReturnToVendor rtv  where rtv.carrier = :CARRIER  and (rtv.vendorId = :VENDOR_ID OR rtv.billToId = :BILLTO OR rtv.shipTo = :SHIPTO )";
        HashMap paraMap = new HashMap();
        paraMap.put("CARRIER", vo.getCarrier());
        paraMap.put("VENDOR_ID", vo.getPk().getAddressId());
        paraMap.put("BILLTO", vo.getPk().getAddressId());
        paraMap.put("SHIPTO", vo.getPk().getAddressId());
        return this.isExist(hql, paraMap);
    }

    /**
     * Carriers come back in seq order within the address.
     */
    public List findCarriersByAddressId(String addressId) throws DBAccessException {
        String hql = "from Carrier cr  where cr.pk.addressId = :ADD_ID  order by cr.pk.seq asc ";
        HashMap paraMap = new HashMap();
        paraMap.put("ADD_ID", addressId);
        List poList = this.query(hql, paraMap);
        return PVFactory.getInstance().getVOList(poList);
    }

    public int getCarriersCountByAddressId(String addressId) throws DBAccessException {
        String hql = "select count(*) from Carrier cr  where cr.pk.addressId = :ADD_ID ";
        HashMap paraMap = new HashMap();
        paraMap.put("ADD_ID", addressId);
        return this.getCount(hql, paraMap);
    }

    public CarrierVO getCarrierByPk(CarrierPK pk) throws DBAccessException {
        return (CarrierVO)this.findByPk(Carrier.class, pk);
    }

    public List findCarrierByAddressIds(String[] addressIds) throws DBAccessException {
        // "1 = 1" lets the optional IN clause be added with a plain AND. With a null or empty
        // array there is no filter, and carriers of every address are returned.
        String hql = " from Carrier cr  where 1 = 1 ";
        if(addressIds != null && addressIds.length > 0) {
            hql = hql + " AND cr.pk.addressId IN (:ADDRESSID) ";
        }

        HashMap paraMap = new HashMap();
        paraMap.put("ADDRESSID", addressIds);
        List poList = this.query(hql, paraMap);
        List voList = PVFactory.getInstance().getVOList(poList);
        return voList;
    }

	/**
	 * Stored under the project id; nothing is returned to the caller.
	 */
	public void addProject(ProjectVO vo) throws DBAccessException {
		Project po = (Project) PVFactory.getInstance().getPO(vo);
		add(po, po.getId());
	}

	public void updateProject(ProjectVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	/**
	 * Deletes by primary key alone, without first loading a VO.
	 */
	public void deleteProject(String id) throws DBAccessException {
		deletePO(Project.class, id);
	}

	public ProjectVO getProjectByID(String id) throws DBAccessException {
		return (ProjectVO) findByPk(Project.class, id);
	}

	/**
	 * Projects whose id starts with the given text; all of them for a blank text.
	 */
	public List findProjectById(String idLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The text is trimmed and "%" appended, so "  AB " becomes "AB%" and null becomes "%".
		map.put("ID", (idLike == null ? "" : idLike.trim()) + "%");
		return PVFactory.getInstance().getVOList(query("from Project pj where pj.id like :ID order by pj.id ", map, firstIndex, maxLength));
	}

	/**
	 * Builds the same pattern as findProjectById, so the count matches the rows that method pages
	 * through.
	 */
	public int getProjectByIdCount(String idLike) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ID", (idLike == null ? "" : idLike.trim()) + "%");
		return getCount("select count(*) from Project pj where pj.id like :ID ", map);
	}
}
