package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.AddressQualityDocuments;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashMap;
import java.util.List;

/**
 * DAO for the quality documents kept for a customer or vendor address; each row is keyed by its
 * control number ii.
 */
public class AddressQualityDocumentDao extends BaseDao {

	public AddressQualityDocumentDao(BB2Account account) {
		super(account);
	}

	public void addAddressQualityDocuments(AddressQualityDocuments po) throws DBAccessException {
		// No key is passed to add, unlike the DAOs that add under a known key.
		add(po, null);
	}

	public void updateAddressQualityDocumentsPo(AddressQualityDocuments po) throws DBAccessException {
		update(po);
	}

	public void deleteAddressQualityDocuments(Long ii) throws DBAccessException {
		deletePO(AddressQualityDocuments.class, ii);
	}

	public AddressQualityDocuments getAddressQualityDocumentPo(Long ii) throws DBAccessException {
		return (AddressQualityDocuments) findPoByPk(AddressQualityDocuments.class, ii);
	}

	/**
	 * The documents of the address, newest first; with useLikeMatch the address id is matched as a
	 * prefix.
	 */
	public List findAddressQualityDocumentsInfo(String addressId, boolean useLikeMatch, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from AddressQualityDocuments doc where doc.addressId " + (useLikeMatch ? "like" : "=") + " :ADDRESSID "
				+ " order by doc.uploadDate desc, doc.ii desc ";
		// With useLikeMatch, a null address id becomes "%" and matches every address. Without it,
		// the null is bound as is, and "= null" matches no row in SQL.
		map.put("ADDRESSID", useLikeMatch ? (addressId == null ? "" : addressId) + "%" : addressId);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}
}
