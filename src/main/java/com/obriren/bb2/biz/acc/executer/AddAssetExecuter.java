/*
 * Builds a new asset record from a number and a description, inserts it through AssetDao, and
 * returns the asset number. The constructor queues a check on the asset number with false and
 * stamps the last-change date and user. It also reads the company's asset depreciation credit
 * account from company settings and uses it as the accumulated depreciation account.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AssetDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AssetExistChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.AssetVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

import org.apache.log4j.Logger;

public class AddAssetExecuter extends Executer{
	private static Logger logger = Logger.getLogger(AddAssetExecuter.class);
	
	private AssetDao dao = null;
	private AssetVO vo = null;

	public AddAssetExecuter(String assetNumber, String description, BB2Account account) throws BizException {
		super(account);
		dao = new AssetDao(getAccount());
		append(new AssetExistChecker("ASSET",assetNumber,false));
		
		vo = new AssetVO();
		vo.setAssetNumber(assetNumber);
		vo.setDescription(description);
		vo.setLastChangeDate(new Date(System.currentTimeMillis()));
		vo.setLastChangeUser(getLegalName());
		// The company settings are read from the database during construction, so a failed
		// settings lookup leaves the constructor as an ACCOUNT_SETTING BizException.
		vo.setAccumulatedDeprAccount(getAccountingSettings().getAssetDeprCreditAccount());
		append(new UserNameToTrueNameFilter(vo,"LAST_USER","setLastChangeUser",vo.getLastChangeUser()));
	}

	@Override
	public Object execute() throws BizException {
		if(vo==null){
			return null;
		}
		try {
			dao.addAsset(vo);
			return vo.getAssetNumber();
		} catch (DBAccessException ex) {
			// Unlike in getAccountingSettings, the whole DB exception is wrapped here.
			throw new BizException(ex);
		}
		
		
	}
	
	public AccountingSettingsVO getAccountingSettings() throws BizException{
		try {
			return new CompanySettingsDao(getAccount()).getAccountingSettings();
		} catch (DBAccessException e) {
			throw new BizException("ACCOUNT_SETTING",BIZReason.FIND_DB_ERROR);
		}
	}

}
