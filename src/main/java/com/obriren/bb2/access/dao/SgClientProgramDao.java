/*
 * Data access for two kinds of record in the client program: login users, whose custID field holds
 * one or more comma-separated customer IDs, and customer requests for quote, keyed by request
 * number. Simple add, find, update and delete calls convert between value objects and persistent
 * objects through PVFactory, then hand the object to the inherited BaseDao helpers. Searches build
 * HQL text clause by clause with named parameters. Each paged search has a count method whose
 * where clause must stay identical to it, so that page totals agree. A request can be assembled
 * with its customer address and part details into a result object, which sendCRfqNotice renders as
 * an HTML mail and sends.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.CustomerVendorAddressInfo;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.SGCustRequestForQuote;
import com.obriren.bb2.access.po.SgClientProgramUser;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.common.BB2MessagingException;
import com.obriren.bb2.common.BB2Notice;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SGCustRequestForQuoteItemResult;
import com.obriren.bb2.common.SGCustRequestForQuoteItemVO;
import com.obriren.bb2.common.SGCustRequestForQuoteListResult;
import com.obriren.bb2.common.SGCustRequestForQuoteResult;
import com.obriren.bb2.common.SGCustRequestForQuoteVO;
import com.obriren.bb2.common.SgClientProgramUserVO;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.mail.MailUtil;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class SgClientProgramDao extends BaseDao {
	/**
	 * The account is handed to BaseDao. It is read back through getBB2Account when this class
	 * creates AddressDao instances, so those lookups run under the same account.
	 */
	public SgClientProgramDao(BB2Account account) {
		super(account);
		
	}
	/**
	 * add SgClientProgramUser
	 * @param vo
	 * @return
	 * @throws DBAccessException
	 */
	public SgClientProgramUserVO addSgClientProgramUser(SgClientProgramUserVO vo)throws DBAccessException{
		// The VO is converted to a persistent object first because add works on persistent
		// objects.
		SgClientProgramUser po=(SgClientProgramUser)PVFactory.getInstance().getPO(vo);
		// The user name is passed as the key under which the new row is stored.
		SgClientProgramUser po2=(SgClientProgramUser) add(po,po.getUserName());
		// The object returned by add is converted back, not the input, so the caller sees what add
		// stored.
		return (SgClientProgramUserVO)PVFactory.getInstance().getVO(po2);		
	}
	
	/**
	 * Get SgClientProgramUser
	 * @param userName
	 * @return
	 * @throws DBAccessException
	 */
	public SgClientProgramUserVO getSgClientProgramUser(String userName)throws DBAccessException{
		// The user name reaches findByPk exactly as given, with no trimming or upper-casing.
		// getSgClientProgramUserPO does normalise its key, so callers of this method must supply
		// the stored form themselves.
		return (SgClientProgramUserVO)findByPk(SgClientProgramUser.class,userName);
		
	}
	
	/**
	 * update SgClientProgramUser
	 * @param vo
	 * @throws DBAccessException
	 */
	public void updateSgClientProgramUser(SgClientProgramUserVO vo)throws DBAccessException{
		SgClientProgramUser po=(SgClientProgramUser)PVFactory.getInstance().getPO(vo);
		// Delegates to the persistent-object overload, so both update paths end in the same update
		// call.
		updateSgClientProgramUser(po);
		
	}
	
	/**
	 * update SgClientProgramUser
	 * @param po
	 * @throws DBAccessException
	 */
	public void updateSgClientProgramUser(SgClientProgramUser po)throws DBAccessException{
		update(po);
		
	}
	
	/**
	 * is SgClientProgramUser Existent
	 * @param userName
	 * @return
	 * @throws DBAccessException
	 */
	public boolean isSgClientProgramUserExistent(String userName) throws DBAccessException{
		// Counting rows with this exact user name lets isExist answer without loading the user.
		// The comparison is exact, so case and surrounding spaces in the argument matter.
		String hql = "select count(*) from SgClientProgramUser where userName = :UNAME ";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("UNAME", userName);
		return isExist(hql, map);
	}
	
	/**
	 * delete  SgClientProgramUser
	 * @param vo
	 * @throws DBAccessException
	 */
	public void deleteSgClientProgramUser(SgClientProgramUserVO vo)throws DBAccessException{
		// This overload deletes through a converted object. The String overload below deletes by
		// key without building one.
		SgClientProgramUser po=(SgClientProgramUser)PVFactory.getInstance().getPO(vo);
		delete(po);	
	}
	
	/**
	 * delete  SgClientProgramUser
	 * @param userName
	 * @throws DBAccessException
	 */
	public void deleteSgClientProgramUser(String userName)throws DBAccessException{
		
		// Deletes by primary key. The name is used as given, without the trimming and upper-casing
		// that getSgClientProgramUserPO applies.
		deletePO(SgClientProgramUser.class,userName);
		
		
	}
	
	/**
	 * Get SgClientProgramUser PO
	 * @param userName
	 * @return
	 * @throws DBAccessException
	 */
	public SgClientProgramUser getSgClientProgramUserPO(String userName)throws DBAccessException{
		// The key is trimmed and upper-cased first, so " abc " finds the user stored as "ABC".
		// Reset, login and findAddressInfoByUserName all rely on this normalisation, and a null
		// user name cannot pass through it.
		return (SgClientProgramUser)findPoByPk(SgClientProgramUser.class,userName.trim().toUpperCase());
		
	}
	
	/**reset sgClientProgramUser Password
	 * @param userName
	 * @return the new password, or null if the user does not exist
	 * @throws DBAccessException
	 */
	public String resetSgClientProgramPassword(String userName)throws DBAccessException{
		SgClientProgramUser po = getSgClientProgramUserPO(userName);
		// A missing user yields null rather than an exception, which lets callers tell an unknown
		// name apart from a successful reset.
		if(po==null){return null;}
		// The new password comes from CommonUtil.getRandomPw with argument 6. It is written back
		// through updateSgClientProgramUser before being returned, so the returned value is the
		// stored one.
		po.setPassword(CommonUtil.getRandomPw(6));
		updateSgClientProgramUser(po);
		return po.getPassword();
	}
	
	/**
	 * sgClientProgramUser Login 
	 * @param userName
	 * @param password
	 * @return
	 * @throws DBAccessException 
	 */
	public boolean sgClientProgramUserLogin(String userName,String password)throws DBAccessException{
		boolean isValid = false;
		// The user lookup ignores case through getSgClientProgramUserPO. The password comparison
		// below is case-sensitive, and only the supplied password is trimmed.
		SgClientProgramUser po = getSgClientProgramUserPO(userName);
		
		// An unknown user and a wrong password both give false, so the result does not say which
		// one happened.
		if(po==null){isValid =  false;}
		else if(password.trim().equals(po.getPassword()))
		 { isValid =  true; }
		return isValid;
	}
	/**
	 * 
	 * @param addressId
	 * @param addressName
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws DBAccessException
	 */
	public Collection<CustomerVendorAddressInfoVO> findSgClientProgramUser(String addressId,String addressName,int firstIndex,
			int maxLength)throws DBAccessException{
		// The join compares addr.id with the whole custID string. Only users whose custID equals a
		// single address id are returned, and the rows returned are the address records, not the
		// users.
		String hql = "select addr from CustomerVendorAddressInfo addr, SgClientProgramUser sg  where addr.id = sg.custID ";
		HashMap<String, String> map = new HashMap<String, String>();
		// Blank filters are left out. A given filter is trimmed, upper-cased and wrapped in % on
		// both sides, so "ab" matches any id containing "AB".
		if (addressId != null && !addressId.trim().equalsIgnoreCase("")) {
			hql += " and addr.id like :ADDR_ID ";
			map.put("ADDR_ID", "%" + addressId.trim().toUpperCase() + "%");
		}
		if (addressName != null && !addressName.trim().equalsIgnoreCase("")) {
			hql += " and addr.name like :ADDR_NAME ";
			map.put("ADDR_NAME", "%" + addressName.trim().toUpperCase() + "%");
		}
		// A fixed ordering keeps paging by firstIndex and maxLength stable between calls.
		hql +=" order by addr.id asc ";
		return PVFactory.getInstance().getVOList(query(
				hql, map, firstIndex, maxLength));
	}
	/**
	 * 
	 * @param addressId
	 * @param addressName
	 * @return
	 * @throws DBAccessException
	 */
	public int getSgClientProgramUserCount(String addressId,String addressName)throws DBAccessException{
		// Uses the same join and filters as findSgClientProgramUser but no ordering, so its total
		// matches the rows that search pages through.
		String hql = "select count(*) from CustomerVendorAddressInfo addr, SgClientProgramUser sg  where addr.id = sg.custID ";
		HashMap<String ,String> map = new HashMap<String, String>();
		if (addressId != null && !addressId.trim().equalsIgnoreCase("")) {
			hql += " and addr.id like :ADDR_ID ";
			map.put("ADDR_ID", "%" + addressId.trim().toUpperCase() + "%");
		}
		if (addressName != null && !addressName.trim().equalsIgnoreCase("")) {
			hql += " and addr.name like :ADDR_NAME ";
			map.put("ADDR_NAME", "%" + addressName.trim().toUpperCase() + "%");
		}
		return getCount(hql, map);
	}
	

	public Collection<SgClientProgramUserVO> findSGClientProgramUsers(String addressID, String userName, int firstIndex, int maxLength)
		throws DBAccessException
	{
		// The 1=1 term lets every optional filter be appended with " and ", whether or not another
		// filter came before it.
		String hql = "from SgClientProgramUser where 1=1 ";
		HashMap<String , String> map = new HashMap<String, String>();
		if (BB2Util.isNotEmptyString(addressID)) {
			hql += " and custID like :ADDR_ID ";
			// These filters are prefix matches, unlike the contains matches of the address search.
			// For example, "c1" becomes "C1%" and matches custID values that start with C1.
			map.put("ADDR_ID", addressID.trim().toUpperCase() + "%");
		}
		if (BB2Util.isNotEmptyString(userName)) {
			hql += " and userName like :USER_NAME ";
			map.put("USER_NAME", userName.trim().toUpperCase() + "%");
		}
		// Ordering by user name keeps the pages stable.
		hql +=" order by userName ";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}
	
	public int getSGClientProgramUsersCount(String addressID, String userName)
		throws DBAccessException
	{
		// Mirrors the filters of findSGClientProgramUsers so that the count agrees with its pages.
		String hql = "select count(*) from SgClientProgramUser where 1=1 ";
		HashMap<String , String> map = new HashMap<String, String>();
		if (BB2Util.isNotEmptyString(addressID)) {
			hql += " and custID like :ADDR_ID ";
			map.put("ADDR_ID", addressID.trim().toUpperCase() + "%");
		}
		if (BB2Util.isNotEmptyString(userName)) {
			hql += " and userName like :USER_NAME ";
			map.put("USER_NAME", userName.trim().toUpperCase() + "%");
		}
		return getCount(hql, map);
	}
	
	/**
	 * Maps each of the user's comma separated customer IDs to its address info.
	 * @param userName
	 * @return
	 * @throws DBAccessException
	 */
	public Map<String, CustomerVendorAddressInfoVO> findAddressInfoByUserName(String userName)throws DBAccessException{
		Map<String, CustomerVendorAddressInfoVO> result  = new HashMap<String, CustomerVendorAddressInfoVO>();
		SgClientProgramUser po = getSgClientProgramUserPO(userName);
	
		// The user's custID field holds the list of customer IDs to resolve.
		String multiIDs = po.getCustID();
		AddressDao dao = new AddressDao(getBB2Account());
		// A null or blank custID gives an empty map and no address lookups.
		if(multiIDs==null || multiIDs.trim().equals("")){return result;}
		// The whole string is trimmed and upper-cased, then split on commas, so " a1,b2 " gives
		// the keys "A1" and "B2". Spaces after a comma stay, so "A1, B2" gives the key " B2".
		String[] ids = multiIDs.trim().toUpperCase().split(",");
		for(int i=0;i<ids.length ;i++){
			// Each ID is looked up separately through AddressDao, costing one lookup per ID.
			CustomerVendorAddressInfoVO vo= dao.getCustomerVendorInfoVOById(ids[i]);
			// A repeated ID overwrites its earlier entry with the result of the same lookup, so
			// the map holds one entry per distinct ID.
			result.put(ids[i], vo);
			
		}
		return result;
	}
	
	/**
	 * add SGCustRequestForQuote
	 * @param po
	 * @return
	 * @throws DBAccessException
	 */
	public String addSGCustRequestForQuote(SGCustRequestForQuote po)throws DBAccessException{
		 // add returns the stored object, and the request number is read from that object.
		 po = (SGCustRequestForQuote) add(po,po.getCrfqNumber());
		 return po.getCrfqNumber();
	}
	
	/**
	 * add SGCustRequestForQuote
	 * @param vo
	 * @return
	 * @throws DBAccessException
	 */
	public String addSGCustRequestForQuote(SGCustRequestForQuoteVO vo)throws DBAccessException{
		SGCustRequestForQuote po =(SGCustRequestForQuote)PVFactory.getInstance().getPO(vo);
		// Converts the VO, then reuses the persistent-object overload, so both add paths share one
		// route.
		return addSGCustRequestForQuote(po);
	}
	
	/**
	 * update SGCustRequestForQuote
	 * @param po
	 * @return
	 * @throws DBAccessException
	 */
	public String updateSGCustRequestForQuote(SGCustRequestForQuote po)throws DBAccessException{
		// The request number returned is taken from the object just passed to update.
		update(po);
		return po.getCrfqNumber();
			 
		
	}
	
	/**
	 * update SGCustRequestForQuote
	 * @param vo
	 * @return
	 * @throws DBAccessException
	 */
	public String updateSGCustRequestForQuote(SGCustRequestForQuoteVO vo)throws DBAccessException{
		SGCustRequestForQuote po =(SGCustRequestForQuote)PVFactory.getInstance().getPO(vo);
		// Converts the VO, then reuses the persistent-object overload, so both update paths share
		// one route.
		return updateSGCustRequestForQuote(po);
	}
	
	/**
	 * delete SGCustRequestForQuote
	 * @param crfqNumber
	 * @throws DBAccessException
	 */
	public void deleteSGCustRequestForQuote(String crfqNumber)throws DBAccessException{
		deletePO(SGCustRequestForQuote.class,crfqNumber);
	}
	
	
	/**
	 * get SGCustRequestForQuote
	 * @param crfqNumber
	 * @return
	 * @throws DBAccessException
	 */
	public SGCustRequestForQuoteVO getSGCustRequestForQuote(String crfqNumber)
		throws DBAccessException{
		// Returns the VO form, whose item collection getSGCustRequestForQuoteResult iterates.
		return (SGCustRequestForQuoteVO)findByPk(SGCustRequestForQuote.class,crfqNumber);
	}

	/**
	 * get SGCustRequestForQuote po
	 * @param crfqNumber
	 * @return
	 * @throws DBAccessException
	 */
	public SGCustRequestForQuote getSGCustRequestForQuotePO(String crfqNumber)throws DBAccessException{
		// Returns the persistent form, which the persistent-object update overload accepts.
		return (SGCustRequestForQuote)findPoByPk(SGCustRequestForQuote.class,crfqNumber);
		
	}
	
	/**
	 * is SGCustRequestForQuote Exist
	 * @param crfqNumber
	 * @return
	 * @throws DBAccessException
	 */
	public boolean isSGCustRequestForQuoteExist(String crfqNumber) throws DBAccessException{
		// Checks by primary key alone, with no condition on quote state.
		return isExist(SGCustRequestForQuote.class,crfqNumber);
	}
	
	
	/**
	 * is SGCustRequestForQuote not yet quoted
	 * @param crfqNumber
	 * @return
	 * @throws DBAccessException
	 */
	public boolean isSGCustRequestForQuoteNotQuoteed(String crfqNumber) throws DBAccessException
	{
		// A request counts as not yet quoted when its quoteNumber is empty or null, the same test
		// the list searches use for qtFlag 0. An unknown request number also gives false, because
		// no row is counted.
		final String hql = "select count(*) from SGCustRequestForQuote where crfqNumber=:RFQ and (quoteNumber='' or quoteNumber is null)";
		HashMap map = new HashMap();
		map.put("RFQ", crfqNumber);
		return isExist(hql, map);
	}
	
	
	/**
	 * Set QuoteNumber
	 * @param crfqNumber
	 * @param quoteNumber
	 * @throws DBAccessException
	 */
	public void setQuoteNumber(String crfqNumber,String quoteNumber)throws DBAccessException{
		// A bulk HQL update writes the quote number without loading the request first. If no
		// request has this number, no row changes.
		final String hql = "update SGCustRequestForQuote set quoteNumber=:QT where crfqNumber=:RFQ";
		HashMap map = new HashMap();
		map.put("RFQ", crfqNumber);
		map.put("QT", quoteNumber);
		update(hql,map);
     }
	
	public String getMaxCRFQNumber(final String crfqNumber, final  String yearCode, final int digits)
		throws DBAccessException
	{
	    // The pattern pins the whole value: the prefix, the year code, then enough digits to make
	    // the digit count total digits. For prefix "AB", year code "07" and digits 5 it is
	    // "^AB07[0-9]{3}$", which matches "AB07001" but not "AB070001".
	    String queryRegexp = "^" + crfqNumber + yearCode + "[0-9]{" + (digits - yearCode.length()) + "}$";
	    // This is native SQL on the sg_cust_rfq table, not HQL. Every match has the same fixed
	    // prefix and length, so descending text order equals descending numeric order, and the
	    // first row is the highest number used so far.
	    final String sql = "select rfq from sg_cust_rfq where rfq regexp :CRFQ_REGEXP order by rfq desc ";
	    HashMap map = new HashMap();
	    map.put("CRFQ_REGEXP", queryRegexp);
	    
	    // The value from queryObjectWithSql is returned unchanged, as a String.
	    String maxCRFQNumber = (String)queryObjectWithSql(sql, map);
	    return maxCRFQNumber;
	}
	
	/**
	 * get user EMail    
	 * 
	 * @param crfqNumber
	 * @return
	 * @throws DBAccessException
	 */
	public String getUserEmail(String crfqNumber)throws DBAccessException{
		// Reads only the email column of the request with this number.
		final String hql = "select userEmail  from SGCustRequestForQuote where crfqNumber=:CRFQ ";
		HashMap map = new HashMap();
		map.put("CRFQ", crfqNumber);
		return (String)queryObject(hql,map);
	}
	
	/**
	 * find SGCustRequestForQuoteListResults by some info 
	 * 
	 * @param crfqNumber
	 * @param userEmail
	 * @param contactName
	 * @param custID
	 * @param qtFlag 0 for not quoted, positive for quoted, negative for any
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws DBAccessException
	 */
	private List<SGCustRequestForQuoteListResult>  findSGCustRequestForQuoteListResults(String crfqNumber,String userEmail,
			String contactName,String custID,int qtFlag,int firstIndex,int maxLength)
			throws DBAccessException{
		// Inner-joins each request with the address whose id equals its custID, so requests with
		// no matching address never appear. The column aliases are what findByHqlTransformer
		// receives along with SGCustRequestForQuoteListResult to build each row.
		String hql = "select c.crfqNumber as crfqNumber,c.userEmail as userEmail, c.contactName as contactName, c.custID as custID, a.name as name, a.address as addr1, a.address2 as addr2, a.city as city, a.state as state, a.zip as zip, a.country as country, a.language as language, a.currency as currency, c.phone as phone, c.fax as fax, c.comments as comments, c.quoteNumber as quoteNumber from SGCustRequestForQuote c,CustomerVendorAddressInfo a where a.id=c.custID ";
		HashMap map = new HashMap();
		// The request number is matched exactly and is not trimmed. The email, contact and
		// customer filters below are trimmed prefix matches.
		if(crfqNumber!=null && !"".equals(crfqNumber.trim())){
			hql += " and c.crfqNumber = :CRFQ";
			map.put("CRFQ", crfqNumber); 
		}
		if (userEmail!= null && !userEmail.trim().equals("")) {
			hql += " and c.userEmail like :EMAIL";
			// For example, "jo" becomes "jo%". No upper-casing is done here, unlike the user
			// searches.
			map.put("EMAIL", userEmail.trim() + "%");
		}
		if(contactName!= null && !contactName.trim().equals("")){
			hql += " and c.contactName like :CNAME";
			map.put("CNAME", contactName.trim() + "%");
		}
		if(custID!=null && !custID.trim().equals("")){
			hql += " and c.custID like :CUSTID";
			map.put("CUSTID", custID.trim() + "%");
		}
		// qtFlag selects the quote state. A value of 0 keeps unquoted rows (empty or null
		// quoteNumber), any positive value keeps quoted rows, and a negative value adds no
		// condition.
		if(qtFlag==0){
			hql += " and ( c.quoteNumber ='' or c.quoteNumber is null ) ";
		}else if(qtFlag>0){
			hql += " and ( c.quoteNumber !='' and c.quoteNumber is not null) ";
		}
		
	
		
		// Descending request number order, applied before the firstIndex and maxLength window.
		hql += " order by c.crfqNumber desc";
		
	
		return   findByHqlTransformer(hql,map,SGCustRequestForQuoteListResult.class,firstIndex,maxLength);  
	}
	
	
	
	/**
	 * get Count SGCustRequestForQuoteListResults by some info  
	 * @param crfqNumber
	 * @param userEmail
	 * @param contactName
	 * @param custID
	 * @param qtFlag
	 * @return
	 * @throws DBAccessException
	 */
	private int getSGCustRequestForQuoteListResultsCount(String crfqNumber,String userEmail,
			String contactName,String custID,int qtFlag)
			throws DBAccessException{
		// Count twin of findSGCustRequestForQuoteListResults: same join and same filters, without
		// ordering. A change to one must be made in the other, or page totals drift.
		String hql = "select count(*) from SGCustRequestForQuote c,CustomerVendorAddressInfo a where a.id=c.custID ";
		HashMap map = new HashMap();
		if(crfqNumber!=null && !"".equals(crfqNumber.trim())){
			hql += " and c.crfqNumber = :CRFQ";
			map.put("CRFQ", crfqNumber); 
		}
		if (userEmail!= null && !userEmail.trim().equals("")) {
			hql += " and c.userEmail like :EMAIL";
			map.put("EMAIL", userEmail.trim() + "%");
		}
		if(contactName!= null && !contactName.trim().equals("")){
			hql += " and c.contactName like :CNAME";
			map.put("CNAME", contactName.trim() + "%");
		}
		if(custID!=null && !custID.trim().equals("")){
			hql += " and c.custID like :CUSTID";
			map.put("CUSTID", custID.trim() + "%");
		}
		if(qtFlag==0){
			hql += " and ( c.quoteNumber ='' or c.quoteNumber is null ) ";
		}else if(qtFlag>0){
			hql += " and ( c.quoteNumber !='' and c.quoteNumber is not null) ";
		}
	
		
		// The total counts only requests that have a matching address row, as the list does.
		return getCount(hql,map);
	}

	/**
	 * Like findSGCustRequestForQuoteListResults, but custID holds a comma separated list of exact IDs.
	 */
	private Collection<SGCustRequestForQuoteListResult>  findSGCustRequestForQuoteListResultsByMultiID(String crfqNumber,String userEmail,
			String contactName,String custID,int qtFlag,int firstIndex,int maxLength)
			throws DBAccessException{
		// Same select, join and ordering as the single-ID search. Only the customer filter
		// differs.
		String hql = "select c.crfqNumber as crfqNumber,c.userEmail as userEmail, c.contactName as contactName, c.custID as custID, a.name as name, a.address as addr1, a.address2 as addr2, a.city as city, a.state as state, a.zip as zip, a.country as country, a.language as language, a.currency as currency, c.phone as phone, c.fax as fax, c.comments as comments, c.quoteNumber as quoteNumber from SGCustRequestForQuote c,CustomerVendorAddressInfo a where a.id=c.custID ";
		HashMap map = new HashMap();
		if(crfqNumber!=null && !"".equals(crfqNumber.trim())){
			hql += " and c.crfqNumber = :CRFQ";
			map.put("CRFQ", crfqNumber); 
		}
		if (userEmail!= null && !userEmail.trim().equals("")) {
			hql += " and c.userEmail like :EMAIL";
			map.put("EMAIL", userEmail.trim() + "%");
		}
		if(contactName!= null && !contactName.trim().equals("")){
			hql += " and c.contactName like :CNAME";
			map.put("CNAME", contactName.trim() + "%");
		}
		if(custID!=null && !custID.trim().equals("")){
			// Here custID is a comma-separated list, bound as a String array to IN, which gives
			// exact matches instead of a prefix. For example, "a1,b2" becomes the values "A1" and
			// "B2".
			hql += " and c.custID IN (:CUSTID)";
			map.put("CUSTID", custID.trim().toUpperCase().split(","));
		}
		if(qtFlag==0){
			hql += " and ( c.quoteNumber ='' or c.quoteNumber is null ) ";
		}else if(qtFlag>0){
			hql += " and ( c.quoteNumber !='' and c.quoteNumber is not null) ";
		}
		
	
		
		hql += " order by c.crfqNumber desc";
		
	
		return   findByHqlTransformer(hql,map,SGCustRequestForQuoteListResult.class,firstIndex,maxLength);
	}

	private int getSGCustRequestForQuoteListResultsCountByMultiID(String crfqNumber,String userEmail,
			String contactName,String custID,int qtFlag)
			throws DBAccessException{
		// Count twin of the multi-ID search. Its filters must stay identical to that search's
		// filters.
		String hql = "select count(*) from SGCustRequestForQuote c,CustomerVendorAddressInfo a where a.id=c.custID ";
		HashMap map = new HashMap();
		if(crfqNumber!=null && !"".equals(crfqNumber.trim())){
			hql += " and c.crfqNumber = :CRFQ";
			map.put("CRFQ", crfqNumber); 
		}
		if (userEmail!= null && !userEmail.trim().equals("")) {
			hql += " and c.userEmail like :EMAIL";
			map.put("EMAIL", userEmail.trim() + "%");
		}
		if(contactName!= null && !contactName.trim().equals("")){
			hql += " and c.contactName like :CNAME";
			map.put("CNAME", contactName.trim() + "%");
		}
		if(custID!=null && !custID.trim().equals("")){
			hql += " and c.custID IN (:CUSTID)";
			map.put("CUSTID", custID.trim().toUpperCase().split(","));
		}
		if(qtFlag==0){
			hql += " and ( c.quoteNumber ='' or c.quoteNumber is null ) ";
		}else if(qtFlag>0){
			hql += " and ( c.quoteNumber !='' and c.quoteNumber is not null) ";
		}
		
		
		return getCount(hql,map);
	}

	/**
	 * get SGCustRequestForQuoteListResult  
	 * @param crfqNumber
	 * @return
	 * @throws DBAccessException
	 */
	public SGCustRequestForQuoteListResult getSGCustRequestForQuoteListResult(String crfqNumber)
			throws DBAccessException{
		// Reuses the list search with only the request number, no quote-state filter (-1) and a
		// page of one row, then takes that row. The request must exist and have an address, since
		// the list is otherwise empty.
		return (SGCustRequestForQuoteListResult)findSGCustRequestForQuoteListResults(crfqNumber,null,null,null,-1,0,1).get(0);
	}
	
	/**
	 * get Need Quote SGCustRequestForQuoteListResults 
	 *  
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws DBAccessException
	 */
	public List<SGCustRequestForQuoteListResult>  findNeedQuoteSGCustRequestForQuoteListResults(int firstIndex,int maxLength)
			throws DBAccessException{
		// The empty request number and null filters add no conditions, leaving only the not-quoted
		// test, across all customers.
		return findSGCustRequestForQuoteListResults("", null,null,null,0,firstIndex,maxLength);
	}
	
	/**
	 * get Need Quote SGCustRequestForQuoteListResults count
	 *  
	 * @return
	 * @throws DBAccessException
	 */
	public int getNeedQuoteSGCustRequestForQuoteListResultsCount()
			throws DBAccessException{
		// Same conditions as the list above, so the total matches its pages.
		return getSGCustRequestForQuoteListResultsCount("", null,null,null,0);
	}

	/**
	 * 
	 * @param custID
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws DBAccessException
	 */
	public Collection<SGCustRequestForQuoteListResult>  findNeedQuoteSGCustRequestForQuoteListResults(String custID,int firstIndex,int maxLength)
			throws DBAccessException{
		// custID may list several IDs separated by commas, each matched exactly, and only unquoted
		// requests are kept.
		return findSGCustRequestForQuoteListResultsByMultiID("", null,null,custID,0,firstIndex,maxLength);
	}

	public int getNeedQuoteSGCustRequestForQuoteListResultsCount(String custID)
			throws DBAccessException{
		// Counts with the same multi-ID conditions as the list above.
		return getSGCustRequestForQuoteListResultsCountByMultiID("", null,null,custID,0);
	}
	
	/**
	 * get Quoteed SGCustRequestForQuoteListResults
	 * @param custID
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws DBAccessException
	 */
	public List<SGCustRequestForQuoteListResult>  findQuoteedSGCustRequestForQuoteListResults(String custID,int firstIndex,int maxLength)
			throws DBAccessException{
		// This variant uses the single-ID search, so custID is a prefix, not a list. The value 1
		// keeps only quoted requests.
		return findSGCustRequestForQuoteListResults("", null,null,custID,1,firstIndex,maxLength);
	}
	
	/**
	 * 
	 * @param custID
	 * @return
	 * @throws DBAccessException
	 */
	public int getQuoteedSGCustRequestForQuoteListResultsCount(String custID)
			throws DBAccessException{
		// Counts with the same prefix and quoted conditions as the list above.
		return getSGCustRequestForQuoteListResultsCount("", null,null,custID,1);
	}
	
	/**
	 * 
	 * @param userEmail
	 * @param contactName
	 * @param custID
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws DBAccessException
	 */
	public Collection<SGCustRequestForQuoteListResult>  findQuoteedSGCustRequestForQuoteListResults(String userEmail,
			String contactName,String custID,int firstIndex,int maxLength)
			throws DBAccessException{
		// custID is a comma-separated list of exact IDs here, while email and contact are
		// prefixes. Only quoted requests are kept.
		return findSGCustRequestForQuoteListResultsByMultiID("", userEmail,contactName,custID,1,firstIndex,maxLength);
	}
	
	/**
	 * 
	 * @param userEmail
	 * @param contactName
	 * @param custID
	 * @return
	 * @throws DBAccessException
	 */
	public int getQuoteedSGCustRequestForQuoteListResultsCount(String userEmail,
			String contactName,String custID)
			throws DBAccessException{
		// Counts with the same conditions as the list above.
		return getSGCustRequestForQuoteListResultsCountByMultiID("", userEmail,contactName,custID,1);
	}

	/**
	 * get SGCustRequestForQuoteResult 
	 * 
	 * @param crfqNumber
	 * @return
	 * @throws DBAccessException
	 */
	public SGCustRequestForQuoteResult getSGCustRequestForQuoteResult(String crfqNumber)throws DBAccessException{
		// Returns null when there is no request, when the request has no customer ID, or when that
		// customer has no address row. Callers cannot tell these three cases apart.
		SGCustRequestForQuoteVO vo = getSGCustRequestForQuote(crfqNumber);
		if(vo==null){return null;}
		if(vo.getCustID()==null || vo.getCustID().trim().equals("")){return null;}
		AddressDao dao = new AddressDao(getBB2Account());
		// The address is loaded as a persistent object and only read, to fill the customer fields
		// of the result.
		CustomerVendorAddressInfo aVo = dao.getCustomerVendorInfoPoById(vo.getCustID());
		if(aVo==null){return null;}
		
		SGCustRequestForQuoteResult result = new SGCustRequestForQuoteResult();
		result.setQuoteNumber(vo.getQuoteNumber());
		
		result.setAddr1(aVo.getAddress());
		result.setAddr2(aVo.getAddress2());
		result.setCity(aVo.getCity());
		result.setComments(vo.getComments());
		result.setContactName(vo.getContactName());
		result.setCountry(aVo.getCountry());
		result.setCrfqNumber(vo.getCrfqNumber());
		result.setCurrency(aVo.getCurrency());
		// Phone and fax come from the customer's address record here, whereas the list searches
		// read them from the request itself.
		result.setFax(aVo.getFax());
		result.setLanguage(aVo.getLanguage());
		result.setName(aVo.getName());
		result.setPhone(aVo.getPhone());
		result.setState(aVo.getState());
		result.setUserEmail(vo.getUserEmail());
		result.setZip(aVo.getZip());
		result.setCustID(vo.getCustID());
		// A LinkedHashSet keeps the items in the order the request's item collection yields them.
		LinkedHashSet<SGCustRequestForQuoteItemResult> items=new LinkedHashSet<SGCustRequestForQuoteItemResult>();
		for(
			Iterator it=vo.getItems().iterator();
			it.hasNext();
			){
				SGCustRequestForQuoteItemVO i=(SGCustRequestForQuoteItemVO)it.next();
			SGCustRequestForQuoteItemResult item=new SGCustRequestForQuoteItemResult();
			item.setPartNumber(i.getPartNumber());
			item.setPartType(i.getPartType());
			item.setQty(i.getQty());
			item.setPk(i.getPk());
			// Each item runs its own part query, so building the result costs one query per item.
			setSGPartInfo(item);
			items.add(item);
			
		}
		
		result.setItems(items);
		return result;
		
	}
	

	/**
	 * Fills unit, description and shipping weight of the item from its part.
	 */
	private void setSGPartInfo(SGCustRequestForQuoteItemResult result)throws DBAccessException{
		// Selects four part columns by the part's number and type. The indexes below depend on
		// this column order, so adding or moving a column means updating them.
		final String hql = "select partUnit, description, shippingWeight, shippingWeightUnit from Part where pk.partNumber=:PN and pk.partType=:PA order by pk.partNumber";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("PN", result.getPartNumber());
		map.put("PA", result.getPartType());
		Object[] items = (Object[])queryObject(hql, map);
		// A null row means no part has this number and type. The item's unit, description and
		// weight are then left unset.
		if(items==null){return;}
		// Each column is checked for length and null separately, so a null column leaves only its
		// own field unset.
		if ( ( items.length > 0 ) && (items[0] != null)){
			result.setUnit(items[0].toString());
		}
		if ( ( items.length > 1 ) && (items[1] != null)){
			result.setDescription(items[1].toString());
		}
		if ( ( items.length > 2 ) && (items[2] != null)){
			// The weight is parsed from its text form into a BigDecimal, so "12.50" keeps its two
			// decimal places.
			result.setWeight(new BigDecimal(items[2].toString()));
		}
		if ( ( items.length > 3 ) && (items[3] != null)){
			result.setWeightUnit(items[3].toString());
		}
	}

	/**
	 * Replaces the five HTML-special characters with entities so that request and part text shows
	 * as plain text in the notice. For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
	 * String.valueOf turns null into the text "null" and numbers into their usual digits.
	 */
	private static String escapeHtml(Object value){
		String s = String.valueOf(value);
		// Sized to the input because the output is never shorter than it.
		StringBuilder sb = new StringBuilder(s.length());
		for(int i=0;i<s.length();i++){
			char c = s.charAt(i);
			switch(c){
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * The notice's order number is used as the request number. The request, its address and its
	 * parts are loaded, the mail body is built as HTML, and MailUtil sends it with the account.
	 */
	public void sendCRfqNotice(BB2Notice notice)throws DBAccessException{
		try{
			SGCustRequestForQuoteResult result = getSGCustRequestForQuoteResult(notice.getOrderNumber());
			// A request that is unknown, has no customer ID or has no address row ends here, and
			// no mail is sent.
			if(result==null){return;}
		
		// A static header, then a table of request and address fields, each value passed through
		// escapeHtml before it enters the markup.
		String text="<HTML><HEAD><META "+
			"http-equiv=Content-Type content=\"text/html; charset=iso-8859-1\"><META "+
			"content=\"MSHTML 6.00.2600.0\" name=GENERATOR></HEAD>"+
			"<BODY bgcolor=\"#FFFFFF\"><BASEFONT "+
			"face=\"Arial, Helvetica, sans-serif\" size=1> <DIV><META "+
			"content=\"2BizBox 2001-12-09\" name=GENERATOR>"+

			"<TABLE width=\"100%\"> <TBODY> <TR> <TD width=\"50%\">"+
			"<img src=\"http://www.company.example/images/quote_logo/quotelogo_468_60.gif\" width=\"468\" height=\"60\"> "+
			"</TD>  "+

			"<TD width=\"50%\"> "+

			"<div align=\"center\"><font face=\"Arial, Helvetica, sans-serif\"><b><font size=\"2\" color=\"#FF0000\">**Thank's  for Your Request for Quote** "+
			"</font></b></font></div> "+

			"<p align=\"center\"><font size=\"2\"><b><font face=\"Arial, Helvetica, sans-serif\">  <font color=\"#FF0000\">Example Supply Co. has received the following information<br>and will be processing your request as soon as possible</font></font></b></font></p>"+
			"<p align=\"center\"><font face=\"Arial, Helvetica, sans-serif\" size=\"2\">Questions?    Email us at "+
			"<a href=\"mailto:sales@company.example?subject=CustomerRFQ\">sales@company.example</a><br></font><font face=\"Arial, Helvetica, sans-serif\"> </font> "+
			"</p></TD></TR></TBODY></TABLE>"+

			"<TABLE width=\"100%\" border=1> <TBODY> <TR bgColor=#00ff00> <TD>   "+
			"<DIV align=center><font face=\"Arial, Helvetica, sans-serif\" size=\"2\"><B>Customer          Request for Quote</B></font></DIV>      "+
			"</TD>    </TR>    </TBODY>  </TABLE><HR>"+
			"  <TABLE width=\"100%\">    <TBODY> <TR>  <TD width=\"15%\">  "+
			"<DIV align=right><b><font face=\"Arial, Helvetica, sans-serif\" size=\"2\">E-Mail:   </font></b></DIV></TD>      "+
			"<TD width=\"35%\">       "+
			"<div align=\"left\"><font face=\"Arial, Helvetica, sans-serif\" size=\"2\">"+
			escapeHtml(result.getUserEmail())+
			"</font></div>"+
			"    </TD>"+
			"   <TD width=\"15%\">"+
			"    <div align=\"right\"><b><font face=\"Arial, Helvetica, sans-serif\" size=\"2\">Company:</font></b></div>"+
			" </TD>"+
			"<TD width=\"35%\">"+
			"        <div align=\"left\"><font face=\"Arial, Helvetica, sans-serif\" size=\"2\">"+
			escapeHtml(result.getName())	+
			"</font></div>     </TD>  </TR>"+
			" <TR> "+
			"  <TD width=\"15%\">"+
			"   <DIV align=right><b><font face=\"Arial, Helvetica, sans-serif\" size=\"2\">Contact:"+
			"    </font></b></DIV>"+
			"      </TD>"+
			"     <TD width=\"35%\">"+
			"      <div align=\"left\"><font face=\"Arial, Helvetica, sans-serif\" size=\"2\">"+
			escapeHtml(result.getContactName())+
			"</font></div>"+
			"   </TD>"+
			"  <TD width=\"15%\">"+
			"   <div align=\"right\"><b><font face=\"Arial, Helvetica, sans-serif\" size=\"2\">Address:</font></b></div>"+
			"      </TD>"+
			"     <TD width=\"35%\">"+
			"      <div align=\"left\"><font face=\"Arial, Helvetica, sans-serif\" size=\"2\">"+
			escapeHtml(result.getAddr1())+
			"</font></div>"+
			"   </TD>"+
			"    </TR>"+
			"   <TR> "+
			"    <TD width=\"15%\">"+
			"     <DIV align=right><b></b></DIV>"+
			"  </TD>"+
			" <TD width=\"35%\">"+
			"  <div align=\"left\"></div>"+
			"      </TD>"+
			"     <TD width=\"15%\">"+
			"      <div align=\"right\"><b><font face=\"Arial, Helvetica, sans-serif\" size=\"2\">City:</font></b></div>"+
			"   </TD>"+
			"  <TD width=\"35%\">"+
			"   <div align=\"left\"><font face=\"Arial, Helvetica, sans-serif\" size=\"2\">"+
			escapeHtml(result.getCity())+
"</font></div>"+
"</TD>    </TR>"+
"   <TR> "+
"    <TD width=\"15%\">"+
"     <DIV align=right><b></b></DIV>"+
"  </TD>"+
" <TD width=\"35%\">"+
"        <div align=\"left\"></div>"+
"     </TD>"+
"    <TD width=\"15%\">"+
"     <div align=\"right\"><b><font face=\"Arial, Helvetica, sans-serif\" size=\"2\">State:</font></b></div>"+
"  </TD>"+
" <TD width=\"35%\">"+
"  <div align=\"left\"><font face=\"Arial, Helvetica, sans-serif\" size=\"2\">"+
escapeHtml(result.getState())+
"</font></div>"+
"      </TD>   </TR>"+
"  <TR> "+
"   <TD width=\"15%\">"+
"    <DIV align=right><b><font face=\"Arial, Helvetica, sans-serif\" size=\"2\">"+
"     CustomerRFQ #:</font></b></DIV>"+
"</TD>"+
"      <TD width=\"35%\">"+
"       <div align=\"left\"><font face=\"Arial, Helvetica, sans-serif\" size=\"2\">"+
escapeHtml(result.getCrfqNumber())+
"</font></div>"+
"    </TD>"+
"   <TD width=\"15%\">"+
"    <div align=\"right\"><b><font face=\"Arial, Helvetica, sans-serif\" size=\"2\">Zip:</font></b></div>"+
" </TD>"+
"<TD width=\"35%\">"+
"        <div align=\"left\"><font face=\"Arial, Helvetica, sans-serif\" size=\"2\">"+
escapeHtml(result.getZip())+
"</font></div>"+
"     </TD>  </TR>"+
"    <TR> "+
"     <TD width=\"15%\">"+
"      <DIV align=right><b></b></DIV>"+
"   </TD>"+
"  <TD width=\"35%\">"+
"   <div align=\"left\"></div>"+
"</TD>"+
"      <TD width=\"15%\">"+
"       <div align=\"right\"><b><font face=\"Arial, Helvetica, sans-serif\" size=\"2\">Country:</font></b></div>"+
"    </TD>"+
"   <TD width=\"35%\">"+
"    <div align=\"left\"><font face=\"Arial, Helvetica, sans-serif\" size=\"2\">"+
escapeHtml(result.getCountry())+
"</font></div> </TD>"+
"    </TR>   <TR> "+
"    <TD width=\"15%\">"+
"     <DIV align=right><b></b></DIV>"+
"  </TD>"+
" <TD width=\"35%\">"+
"  <div align=\"left\"></div>"+
"      </TD>"+
"     <TD width=\"15%\">"+
"      <div align=\"right\"><b><font face=\"Arial, Helvetica, sans-serif\" size=\"2\">Phone:</font></b></div>"+
"   </TD>"+
"  <TD width=\"35%\">"+
"   <div align=\"left\"><font face=\"Arial, Helvetica, sans-serif\" size=\"2\">"+
escapeHtml(result.getPhone())+
"</font></div></TD>    </TR>   <TR> "+
"    <TD width=\"15%\">"+
"     <DIV align=right><b></b></DIV>"+
"  </TD>"+
" <TD width=\"35%\">"+
"  <div align=\"left\"></div>"+
"      </TD>"+
"     <TD width=\"15%\">"+
"      <div align=\"right\"><b><font face=\"Arial, Helvetica, sans-serif\" size=\"2\">Fax:</font></b></div>"+
"   </TD>"+
"  <TD width=\"35%\">"+
"   <div align=\"left\"><font face=\"Arial, Helvetica, sans-serif\" size=\"2\">"+
escapeHtml(result.getFax())+
"</font></div>      </TD>   </TR>  </TBODY>  </TABLE>"+

			"<HR>"+
			"<TABLE width=\"100%\" border=1><TBODY> <TR bgColor=#00ff00>"+
			"<TD> <DIV align=center><font face=\"Arial, Helvetica, sans-serif\" size=\"2\"><B>Part"+
			"   Number </B></font></DIV></TD><TD> <DIV align=center><font face=\"Arial, Helvetica, sans-serif\" size=\"2\"><B>Unit"+
			"   </B></font></DIV></TD><TD> <DIV align=center><font face=\"Arial, Helvetica, sans-serif\" size=\"2\"><B>Description"+
			"   </B></font></DIV></TD><TD> <DIV align=center><font face=\"Arial, Helvetica, sans-serif\" size=\"2\"><B>Qty"+
			"   </B></font></DIV></TD><TD>  <DIV align=center><font face=\"Arial, Helvetica, sans-serif\" size=\"2\"><B>Wt"+
			"    </B></font></DIV> </TD></TR>";
			
			// Adds one table row per item, in result order.
			for(SGCustRequestForQuoteItemResult item:result.getItems()){
				String itemString="<TR> <TD><B><font face=\"Arial, Helvetica, sans-serif\" size=\"2\">"+escapeHtml(item.getPartNumber())+"</font></B></TD>"+

				"<TD>  <DIV align=center><font face=\"Arial, Helvetica, sans-serif\" size=\"2\"><B>"+escapeHtml(item.getUnit())+"</B></font></DIV></TD>"+

				"<TD><B><font face=\"Arial, Helvetica, sans-serif\" size=\"2\"> "+escapeHtml(item.getDescription())+
				"</font></B></TD><TD>  <DIV align=right><font face=\"Arial, Helvetica, sans-serif\" size=\"2\"><B>"+
				escapeHtml(item.getQty())+
				"</B></font></DIV></TD><TD>   <DIV align=center><font face=\"Arial, Helvetica, sans-serif\" size=\"2\"><B>"+
				escapeHtml(item.getWeight())+
				escapeHtml(item.getWeightUnit())+
				"</B></font></DIV>"+
				" </TD></TR>";
			      text=text+itemString;
			}
			// The comments go inside a TEXTAREA. Escaping still matters there, because a closing
			// tag in the text would end the element early.
			text=text+"  </TBODY> </TABLE>"+

				"<P>&nbsp;</P><P><B><font face=\"Arial, Helvetica, sans-serif\" size=\"2\">Comments:</font></B><BR><TEXTAREA "+
				"name=comments rows=4 cols=80>"+
			
				escapeHtml(result.getComments())+

			"</TEXTAREA></P></DIV>"+
			"<BLOCKQUOTE style=\"MARGIN-RIGHT: 0px\">&nbsp;</BLOCKQUOTE></BODY></HTML>";
		
		// The finished body is stored on the notice before it is handed to MailUtil.
		notice.setNoticeText(text);
		MailUtil.sendCRfqNotice(notice,getBB2Account());
		}catch(BB2MessagingException e){
			// Mail failures are rethrown as DBAccessException, wrapping the original, so callers
			// deal with one checked exception type.
			throw new DBAccessException(e);
		}
	}
}
