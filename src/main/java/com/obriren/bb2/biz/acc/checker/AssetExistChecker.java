/*
 * Checks that an asset number either exists or is absent, as a flag requires. The inherited
 * NotEmptyStringChecker check runs first, then AssetDao looks the number up. A mismatch raises
 * ASSET_NOT_EXIST or ASSET_HAS_EXIST, naming the checker and the number.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AssetDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class AssetExistChecker extends NotEmptyStringChecker{
	private static Logger logger = Logger.getLogger(AssetExistChecker.class);
	
	/**
	 * True requires the asset to exist; false requires the number to be unused.
	 */
	private boolean existIsMyWish=true;

	public AssetExistChecker(String name, String value, boolean existIsMyWish) {
		super(name, value);
		this.existIsMyWish=existIsMyWish;
	}

	public AssetExistChecker(String name, String value) {
		this(name,value,true);
	}
	
	public void execute() throws BizException {
		super.execute();
		String assetNumber=(String)getValue();
		boolean isExist=false;

		try {
			AssetDao dao = new AssetDao(BB2Account.getInstance(getSystem()));
			isExist=dao.isAssetExist(assetNumber);
		} catch (DBAccessException ex) {
			// A database failure is wrapped with no field name or reason, so it is reported before
			// the existence rule is evaluated.
			throw new BizException(ex);
		}
			
		// Both error cases pass the asset number as the message argument.
		if(existIsMyWish && !isExist){
			logger.debug("## IsAssetExistChecker : " + super.getName() + " " + assetNumber + " isn\'t exist.");
			throw new BizException(getName(), BIZReason.ASSET_NOT_EXIST, assetNumber);
		}
		else if(!existIsMyWish && isExist){
			logger.debug("## IsAssetExistChecker : " + super.getName() + " " + assetNumber + " has exist.");
			throw new BizException(getName(), BIZReason.ASSET_HAS_EXIST, assetNumber);
		}
	}
}
