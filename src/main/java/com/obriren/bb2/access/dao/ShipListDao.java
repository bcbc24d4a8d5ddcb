package com.obriren.bb2.access.dao;

import com.obriren.bb2.common2.BB2Account;

public class ShipListDao extends BaseDao {

	public ShipListDao(BB2Account account) {
		super(account);
	}
}
