/*
 * Adds an asset type through AssetDao after rejecting a duplicate id. The duplicate lookup runs
 * inside the constructor, so an id that is already taken makes construction fail with
 * ASSET_TYPE_ALREADY_EXIST instead of failing later in execute. execute only inserts the type and
 * returns null.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AssetDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.AssetTypeVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

import org.apache.log4j.Logger;

public class AddAssetTypeExecuter extends Executer{
	private static Logger logger = Logger.getLogger(AddAssetTypeExecuter.class);
	
	private AssetDao dao = null;
	private AssetTypeVO vo = null;
	
	
	public AddAssetTypeExecuter(AssetTypeVO assetTypeVO, BB2Account account) throws BizException {
		super(account);
		dao = new AssetDao(getAccount());
		append(new NotNullChecker("ASSET_TYPE",assetTypeVO));
		// This field must be set before isAssetTypeExist runs, because that method reads the id
		// from it.
		this.vo = assetTypeVO;
		
		if(isAssetTypeExist()){
			throw new BizException("ASSET_TYPE",BIZReason.ASSET_TYPE_ALREADY_EXIST, assetTypeVO.getId());
		}
			
		// The caller's own VO is stamped, so the caller also sees the changed date and user.
		assetTypeVO.setLastChangeDate(new Date(System.currentTimeMillis()));
		assetTypeVO.setLastChangeUser(getLegalName());
		append(new UserNameToTrueNameFilter(assetTypeVO,"LAST_USER","setLastChangeUser",assetTypeVO.getLastChangeUser()));
	}

	@Override
	public Object execute() throws BizException {
		try {
			dao.addAssetType(vo);
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
		return null;
		
	}
	
	public boolean isAssetTypeExist() throws BizException{
		try {
			return dao.isAssetTypeExist(vo.getId());
		} catch (DBAccessException e) {
			// A failed lookup is reported as FIND_DB_ERROR, which keeps it apart from the
			// already-exists case.
			throw new BizException("ASSET_TYPE",BIZReason.FIND_DB_ERROR);
			}
			}

}
