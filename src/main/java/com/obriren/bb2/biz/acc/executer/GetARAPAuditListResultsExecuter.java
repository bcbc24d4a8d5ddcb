/*
 * Builds an audit list for a set of AP or AR document numbers, flagging each row whose amounts do
 * not reconcile. The constructor normalizes the mode, copies the numbers, requires accounting
 * settings to exist and looks up the account for the given currency. Execute loads the rows, fills
 * in calculated net amounts and general ledger transaction totals and dates, then sets each row's
 * alarm. AP and AR follow the same path with their own DAOs and field names.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountAPDao;
import com.obriren.bb2.access.dao.AccountARDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.APAuditListResult;
import com.obriren.bb2.common.ARAuditListResult;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.common2.BB2TransactionMap;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class GetARAPAuditListResultsExecuter extends Executer{
	/**
	 * Compared against forWhat after it is trimmed and upper-cased, so input such as " for_ap "
	 * selects AP.
	 */
	public static final String FORAP = "FOR_AP";
	public static final String FORAR = "FOR_AR";
	
	private String forWhat = null;
	private List<String> list = new ArrayList<String>();
	private String accountNumber = null;
	private AccountGLDao dao = null;
	private String currency = "";
	
	public GetARAPAuditListResultsExecuter(String forWhat, ArrayList<String> list, 
			String currency, BB2Account account) throws BizException{
		super(account);
		dao = new AccountGLDao(getAccount());
		append(new NotEmptyStringChecker("FOR_WHAT", forWhat))
		.append(new NotEmptyCollectionChecker ("THE_NUMBER_LIST_TO_AUDIT", list));
		this.forWhat = forWhat.trim().toUpperCase();
		this.currency = currency;
		// The numbers are copied into this executer's own list, so later additions or removals on
		// the caller's list are not seen.
		this.list.addAll(list);
		try{
			AccountingSettings asPO = new CompanySettingsDao(getAccount()).getAccountingSettingsPo();
			if(asPO == null){
				throw new BizException("ACCOUNT_SETTING", BIZReason.ACCOUNT_SETTINGS_NOT_EXIST);
			}
			if(this.forWhat.equals(FORAP)){
				// The boolean passed picks the account: false for AP, true for AR; any other mode
				// leaves accountNumber null.
				accountNumber = new CompanySettingsDao(getAccount()).getAccountsByCurrency(currency,false);
			}else if(this.forWhat.equals(FORAR)){
				accountNumber = new CompanySettingsDao(getAccount()).getAccountsByCurrency(currency,true);
			}
		}catch (DBAccessException e){
			throw new BizException(e);
		}
	}

	public Object execute() throws BizException {
		List result = new ArrayList();
		// An unrecognized mode yields an empty list rather than an error.
		if(!forWhat.equals(FORAP) && !forWhat.equals(FORAR)){
			return result;
		}
		if(forWhat.equals(FORAP)){
			AccountAPDao apDao = new AccountAPDao(getAccount());
			try {
				List<APAuditListResult> list = apDao.findAPAuditListResults(this.list);
				// A null or empty result from the DAO is returned as is, so callers can receive
				// null.
				if(list == null || list.isEmpty()){
					return list;
				}
				// More than 500 rows rejects the search instead of returning a partial list.
				if(list.size() > 500){
					throw new BizException("TOO_MUCH_DATA_TO_SEARCH", BIZReason.PLEASE_CHANGE_CONDITION_THEN_SEARCH_AGAIN);
				}
				// Rows are indexed by AP number so calculated nets and transaction totals can be
				// attached; if two rows share a number, only the later one in list order receives
				// them.
				HashMap<String,APAuditListResult> apMaps = new HashMap<String,APAuditListResult>();
				if(list != null && !list.isEmpty()){
					for(APAuditListResult item : list){
						apMaps.put(item.getApNumber(), item);
					}
				}
				HashMap<String,BigDecimal> calcNet = apDao.getCalcNet(apMaps.keySet().toArray());
				if(calcNet != null && !calcNet.isEmpty()){
					for(String apNumber: calcNet.keySet()){
						apMaps.get(apNumber).setCalcNet(calcNet.get(apNumber));
					}
				}
				// General ledger totals and dates come back keyed by AP number and are looked up
				// for accountNumber; totalE and totalI are later checked against paid and total.
				BB2TransactionMap transMap = dao.getTransMapForAP(null, accountNumber, apMaps.keySet().toArray());
				if(transMap != null){
					Iterator<String> it = transMap.keyIterator();
					while(it.hasNext()){
						String apNum = it.next();
						APAuditListResult item = apMaps.get(apNum);
						item.setTotalE(transMap.getTotalER(apNum));
						item.setTotalI(transMap.getTotalIO(apNum));
						item.setTransactionEDate(transMap.getTransERDate(apNum));
						item.setTransactionIDate(transMap.getTransIODate(apNum));
					}
				}

				for(APAuditListResult i : list){
					// The alarm starts on and is cleared only when five amounts agree within
					// Constant.BB2_ZERO: net equals calculated net, total equals net plus freight
					// plus tax, total equals paid plus due, total equals totalI times exchange,
					// and paid equals totalE times exchange. Example: net 100, freight 10, tax 5,
					// total 115, paid 115, due 0, exchange 1, totalI 115 and totalE 115 pass all
					// five; a totalE of 100 leaves paid off by 15 and the alarm stays on.
					boolean v = true;
					if(i.getApNet().subtract(i.getCalcNet()).abs().compareTo(
							Constant.BB2_ZERO)<=0
							&&
							i.getApTotal().subtract(
									i.getApNet().add(i.getApFreight()).add(i.getApTax())).abs().compareTo(
											Constant.BB2_ZERO)<=0
											&& 
											i.getApTotal().subtract(
													i.getApPaid().add(i.getApDue())).abs().compareTo(
															Constant.BB2_ZERO)<=0
															&&
															i.getApTotal().subtract(
																	i.getTotalI().multiply(i.getExchange())
																	).abs().compareTo(
																			Constant.BB2_ZERO)<=0
																			&&
																			i.getApPaid().subtract(
																					i.getTotalE().multiply(i.getExchange())
																					).abs().compareTo(
																							Constant.BB2_ZERO)<=0)
					{
						// A CLOSED row (case-sensitive match) also needs totalE to match totalI;
						// in both branches, rows paid by vendor invoice total must also have a
						// total matching the vendor total.
						if(i.getStatus().equals("CLOSED"))
						{
							if(i.getTotalE().subtract(i.getTotalI()).abs().compareTo(
									Constant.BB2_ZERO)<=0 && 
									(!i.isPaybyVendorInvoiceTotal()
											||
											(i.isPaybyVendorInvoiceTotal()
													&&
													i.getApTotal().subtract(
															i.getVendorTotal()
															).abs().compareTo(
																	Constant.BB2_ZERO)<=0
																	)	//if it's pay by total, then need check ap total with vendor total
																	)
															)
							{
								v = false;
							}
						}
						else
						{
							if(!i.isPaybyVendorInvoiceTotal()
											||
											(i.isPaybyVendorInvoiceTotal()
													&&
													i.getApTotal().subtract(
															i.getVendorTotal()
																	).abs().compareTo(
																			Constant.BB2_ZERO)<=0
																			)	//if it's pay by total, then need check ap total with vendor total
											
											)
							{
								v = false;
							}
						}
					}
					i.setAlarmValue(v);
					result.add(i);
				}
			} catch (DBAccessException e) {
				throw new BizException(e);
			}
		}else{
			AccountARDao arDao = new AccountARDao(getAccount());
			try {
				// AR mirrors the AP path, with totalO and totalR taking the places of totalI and
				// totalE.
				List<ARAuditListResult> list = arDao.findARAuditListResults(this.list);
				if(list == null || list.isEmpty()){
					return list;
				}
				if(list.size() > 500){
					throw new BizException("TOO_MUCH_DATA_TO_SEARCH", BIZReason.PLEASE_CHANGE_CONDITION_THEN_SEARCH_AGAIN);
				}
				HashMap<String,ARAuditListResult> arMaps = new HashMap<String,ARAuditListResult>();
				if(list != null && !list.isEmpty()){
					for(ARAuditListResult item : list){
						arMaps.put(item.getArNumber(), item);
					}
				}
				HashMap<String,BigDecimal> calcNet = arDao.getCalcNet(arMaps.keySet().toArray());
				if(calcNet != null && !calcNet.isEmpty()){
					for(String arNumber: calcNet.keySet()){
						arMaps.get(arNumber).setCalcNet(calcNet.get(arNumber));
					}
				}
				BB2TransactionMap transMap = dao.getTransMapForAR(null, accountNumber, arMaps.keySet().toArray());
				if(transMap != null){
					Iterator<String> it = transMap.keyIterator();
					while(it.hasNext()){
						String arNum = it.next();
						ARAuditListResult item = arMaps.get(arNum);
						item.setTotalR(transMap.getTotalER(arNum));
						item.setTotalO(transMap.getTotalIO(arNum));
						item.setTransactionRDate(transMap.getTransERDate(arNum));
						item.setTransactionODate(transMap.getTransIODate(arNum));
					}
				}
				
				for(ARAuditListResult i : list){
					boolean v = true;
					if(i.getArNet().subtract(i.getCalcNet()).abs().compareTo(
							Constant.BB2_ZERO)<=0
							&&
							i.getArTotal().subtract(
									i.getArNet().add(i.getArFreight()).add(i.getArTax())).abs().compareTo(
											Constant.BB2_ZERO)<=0
											&& 
											i.getArTotal().subtract(
													i.getArPaid().add(i.getArDue())).abs().compareTo(
															Constant.BB2_ZERO)<=0
															&&
															i.getArTotal().subtract(
																	i.getTotalO().multiply(i.getExchange())
																	).abs().compareTo(
																			Constant.BB2_ZERO)<=0
																			&&
																			i.getArPaid().subtract(
																					i.getTotalR().multiply(i.getExchange())
																					).abs().compareTo(
																							Constant.BB2_ZERO)<=0)
					{
						// Unlike AP, AR applies no vendor-total check: a CLOSED row needs only
						// totalR to match totalO, and any other status clears the alarm once the
						// five checks pass.
						if(i.getStatus().equals("CLOSED"))
						{
							if(i.getTotalR().subtract(i.getTotalO()).abs().compareTo(
									Constant.BB2_ZERO)<=0)
							{
								v = false;
							}
						}
						else
						{
								v = false;
						}
					}
					i.setAlarmValue(v);
					result.add(i);
				}
			} catch (DBAccessException e) {
				throw new BizException(e);
			}
		}
		
		return result;
	}
}
