package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PO;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.CustomAssetVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

/**
 * DAO for the custom assets and their hand-over records.
 */
public class CustomAssetDao extends BaseDao {

	public CustomAssetDao(BB2Account account) {
		super(account);
	}

	public CustomAssetVO addCustomAsset(CustomAssetVO vo) throws DBAccessException {
		PO po = PVFactory.getInstance().getPO(vo);
		po = (PO) add(po, null);
		return (CustomAssetVO) PVFactory.getInstance().getVO(po);
	}
}
