/*
 * Rejects a carrier that is still referenced by business documents. execute runs the inherited
 * base check first, then checkDb fills four flags from SalesAffixDao queries, and execute then
 * tests those flags. Only the first flag found set produces an error.
 */
package com.obriren.bb2.biz.addr.checker;

import com.obriren.bb2.access.dao.SalesAffixDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CarrierVO;
import com.obriren.bb2.common.DBAccessException;

public class CarrierBeUsingChecker extends NotNullChecker {

	/**
	 * These four flags are filled by checkDb on each execute and stay false until it runs.
	 */
	private boolean isUsingBySO = false;
	private boolean isUsingByPO = false;
	private boolean isUsingByRTV = false;
	private boolean isUsingByRMA = false;

	public CarrierBeUsingChecker(String name, CarrierVO carrierVo) {
		super(name, carrierVo);
	}

	@Override
	public void execute() throws BizException {
		super.execute();
		checkDb();
		CarrierVO vo = (CarrierVO) getValue();
		// The order sales order, purchase order, RMA, RTV decides which reason is reported when
		// the carrier is used in several places. The detail is addressId + "." + carrier, for
		// example "A1.UPS".
		if (isUsingBySO) {
			throw new BizException(getName(), BIZReason.CARRIER_USING_BY_SO, vo.getPk().getAddressId() + "."
					+ vo.getCarrier());
		}
		if (isUsingByPO) {
			throw new BizException(getName(), BIZReason.CARRIER_USING_BY_PO, vo.getPk().getAddressId() + "."
					+ vo.getCarrier());
		}
		if (isUsingByRMA) {
			throw new BizException(getName(), BIZReason.CARRIER_USING_BY_RMA, vo.getPk().getAddressId() + "."
					+ vo.getCarrier());
		}
		if (isUsingByRTV) {
			throw new BizException(getName(), BIZReason.CARRIER_USING_BY_RTV, vo.getPk().getAddressId() + "."
					+ vo.getCarrier());
		}
	}

	/**
	 * All four queries run before any flag is tested, each through a new SalesAffixDao. A
	 * DBAccessException from any of them becomes FIND_CARRIER_ERROR under "CARRIER".
	 */
	private void checkDb() throws BizException {
		try {
			this.isUsingBySO = new SalesAffixDao(getAccount()).beUsedInSalesOrder((CarrierVO) super.getValue());
			this.isUsingByPO = new SalesAffixDao(getAccount()).beUsedInPurchaseOrder(
					(CarrierVO) super.getValue());
			this.isUsingByRMA = new SalesAffixDao(getAccount()).beUsedInRMA((CarrierVO) super.getValue());
			this.isUsingByRTV = new SalesAffixDao(getAccount()).beUsedInRTV((CarrierVO) super.getValue());
		} catch (DBAccessException e) {
			throw new BizException(e, "CARRIER", BIZReason.FIND_CARRIER_ERROR);
		}
	}
}
