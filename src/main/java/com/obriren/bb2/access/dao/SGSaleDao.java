package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.SGCustomerServiceRequest;
import com.obriren.bb2.access.po.SGSaleItem;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SGCustomerServiceRequestVO;
import com.obriren.bb2.common.SGSaleItemVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashMap;

/**
 * Items sold to portal customers (SG sale items) and their customer service requests.
 */
public class SGSaleDao extends BaseDao {

	public SGSaleDao(BB2Account account) {
		super(account);
	}

	// ------------------------------------------------------------ sale items

	public SGSaleItem addSGSaleItem(SGSaleItem po) throws DBAccessException {
		return (SGSaleItem) add(po, po.getIi());
	}

	/**
	 * Returns the stored item read back after the update.
	 */
	public SGSaleItemVO updateSGSaleItem(SGSaleItemVO vo) throws DBAccessException {
		SGSaleItem po = (SGSaleItem) PVFactory.getInstance().getPO(vo);
		update(po);
		return (SGSaleItemVO) findByPk(SGSaleItem.class, vo.getIi());
	}

	public boolean isSGSaleItemExist(Long ii) throws DBAccessException {
		String hql = "select count(*) from SGSaleItem si where si.ii = :II ";
		HashMap map = new HashMap();
		map.put("II", ii);
		return isExist(hql, map);
	}

	/**
	 * The item sold to the customer for the part on the given sales order item with the given
	 * serial number, or null.
	 */
	public SGSaleItem getSGSaleItem(String custID, BB2Part part, String soNumber, String soItemNumber, String serialNumber)
			throws DBAccessException {
		String hql = "from SGSaleItem si where si.custID = :CUSTID "
			+ " and si.partNumber = :PN and si.partType = :PA and si.partFrom = :PF "
			+ " and si.salesOrderNumber = :SO and si.salesOrderItemNumber = :SI "
			+ " and si.serialNumber = :SERIAL ";
		HashMap map = new HashMap();
		map.put("CUSTID", custID);
		map.put("PN", part.getPartNumber());
		map.put("PA", part.getPartType());
		map.put("PF", part.getPartFrom());
		map.put("SO", soNumber);
		map.put("SI", soItemNumber);
		map.put("SERIAL", serialNumber);
		return (SGSaleItem) getPo(hql, map);
	}

	/**
	 * The catalog the part is listed in, or null.
	 */
	public String getCatalog(BB2Part part) throws DBAccessException {
		String hql = "select catalog from PartCatalog where pk.partNumber=:PN"
			+ " and pk.partType=:PA and pk.partFrom=:PF ";
		HashMap map = new HashMap();
		map.put("PN", part.getPartNumber());
		map.put("PA", part.getPartType());
		map.put("PF", part.getPartFrom());
		return (String) queryObject(hql, map);
	}

	// ------------------------------------------------------------ service requests

	public SGCustomerServiceRequest getSGCustomerServiceRequestPO(String csrNumber) throws DBAccessException {
		return (SGCustomerServiceRequest) findPoByPk(SGCustomerServiceRequest.class, csrNumber);
	}

	public void updateSGCustomerServiceRequest(SGCustomerServiceRequest po) throws DBAccessException {
		update(po);
	}

	/**
	 * Builds a LIKE pattern with one '_' per remaining digit, so only numbers of exactly that
	 * length match; the highest such number comes first.
	 */
	public String getMaxCSRNumber(String csrPrefix, String yearCode, int digits) throws DBAccessException {
		String queryMaxNumber = csrPrefix + yearCode;
		for (int ii = 1; ii <= digits - yearCode.length(); ii++) {
			queryMaxNumber += "_";
		}
		String hql = "select csrNumber from SGCustomerServiceRequest where csrNumber like :CSR_PREFIX "
			+ " order by csrNumber desc ";
		HashMap map = new HashMap();
		map.put("CSR_PREFIX", queryMaxNumber);
		return (String) queryObject(hql, map);
	}

	public SGSaleItemVO getSGSaleItem(int ii) throws DBAccessException {
		return (SGSaleItemVO) findByPk(SGSaleItem.class, new Long(ii));
	}

	public void deleteSGSaleItem(int ii) throws DBAccessException {
		deletePO(SGSaleItem.class, new Long(ii));
	}

	public SGCustomerServiceRequestVO getSGCustomerServiceRequest(String csrNumber) throws DBAccessException {
		return (SGCustomerServiceRequestVO) findByPk(SGCustomerServiceRequest.class, csrNumber);
	}
}
