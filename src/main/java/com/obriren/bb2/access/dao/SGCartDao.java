/*
 * Reads and writes the records behind a parts quote cart: bill items, part pictures and drawings,
 * document parts, cart lines, quote logins and addresses, companies, weight units, client accounts
 * and login logs. Each record type gets the same set of calls built on the inherited add, update,
 * deletePO, findByPk, findPoByPk and isExist methods, and every VO overload turns its argument
 * into a persistent object through PVFactory before handing it to the PO overload. The query
 * methods write HQL with named parameters held in a HashMap. getSGPartListResult builds a part
 * header and then adds picture, drawing, document and bill item details through private helpers.
 * getSGCartCheckOutResult loads the quote address for an email and then attaches that user's cart
 * lines.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PO;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.SGBillItem;
import com.obriren.bb2.access.po.SGClientAccount;
import com.obriren.bb2.access.po.SGCompany;
import com.obriren.bb2.access.po.SGDocPart;
import com.obriren.bb2.access.po.SGDwgPicture;
import com.obriren.bb2.access.po.SGLogLogin;
import com.obriren.bb2.access.po.SGPicture;
import com.obriren.bb2.access.po.SGQuoteAddress;
import com.obriren.bb2.access.po.SGQuoteCart;
import com.obriren.bb2.access.po.SGQuoteLogin;
import com.obriren.bb2.access.po.SGWeightUnit;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartCatalogPK;
import com.obriren.bb2.common.SGBillItemPK;
import com.obriren.bb2.common.SGBillItemVO;
import com.obriren.bb2.common.SGCartCheckOutResult;
import com.obriren.bb2.common.SGCartLogin;
import com.obriren.bb2.common.SGClientAccountPK;
import com.obriren.bb2.common.SGClientAccountVO;
import com.obriren.bb2.common.SGClientLogin;
import com.obriren.bb2.common.SGCompanyPK;
import com.obriren.bb2.common.SGCompanyVO;
import com.obriren.bb2.common.SGDocPartPK;
import com.obriren.bb2.common.SGDocPartVO;
import com.obriren.bb2.common.SGDwgPicturePK;
import com.obriren.bb2.common.SGDwgPictureVO;
import com.obriren.bb2.common.SGLogLoginVO;
import com.obriren.bb2.common.SGPartDocFlagResult;
import com.obriren.bb2.common.SGPartListItemResult;
import com.obriren.bb2.common.SGPartListResult;
import com.obriren.bb2.common.SGPicturePK;
import com.obriren.bb2.common.SGPictureVO;
import com.obriren.bb2.common.SGQuoteAddressVO;
import com.obriren.bb2.common.SGQuoteCartListResult;
import com.obriren.bb2.common.SGQuoteCartVO;
import com.obriren.bb2.common.SGQuoteLoginVO;
import com.obriren.bb2.common.SGWeightUnitVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Holds no state of its own; every call works through SgDao with the account given at
 * construction.
 */
public class SGCartDao extends SgDao {
	/**
	 * The BB2Account is passed straight to SgDao, which uses it for all database access made
	 * through this object.
	 */
	public SGCartDao(BB2Account bb2Account) {
		super(bb2Account);
	}

	/* -------------- SGBillItem -------------*/
	public SGBillItemPK addSGBillItem(SGBillItem po) throws DBAccessException {
		// The key is given to add explicitly as the object's own pk, so the caller has to fill in
		// the composite key before inserting; the same pk object is returned.
		add(po, po.getPk());
		return po.getPk();
	}

	public SGBillItemPK addSGBillItem(SGBillItemVO vo) throws DBAccessException {
		// The VO is mapped to a persistent object by the shared PVFactory and then sent through
		// the PO overload, so both entry points use one insert path.
		SGBillItem po = (SGBillItem) PVFactory.getInstance().getPO(vo);
		return addSGBillItem(po);
	}

	/**
	 * Updates go through the inherited update call without a separate key; the object's pk is
	 * returned unchanged so callers can chain on it.
	 */
	public SGBillItemPK updateSGBillItem(SGBillItem po) throws DBAccessException {
		update(po);
		return po.getPk();
	}

	public SGBillItemPK updateSGBillItem(SGBillItemVO vo) throws DBAccessException {
		SGBillItem po = (SGBillItem) PVFactory.getInstance().getPO(vo);
		return updateSGBillItem(po);
	}

	public void deleteSGBillItem(SGBillItemPK pk) throws DBAccessException {
		deletePO(SGBillItem.class, pk);
	}

	/**
	 * The get methods return a VO through findByPk, while the matching PO methods return the
	 * persistent object itself through findPoByPk; use the PO form when the result will be changed
	 * and passed back to update.
	 */
	public SGBillItemVO getSGBillItem(SGBillItemPK pk) throws DBAccessException {
		return (SGBillItemVO) findByPk(SGBillItem.class, pk);
	}

	public SGBillItem getSGBillItemPO(SGBillItemPK pk) throws DBAccessException {
		return (SGBillItem) findPoByPk(SGBillItem.class, pk);
	}

	/* -------------- SGPicture -------------*/
	public SGPicturePK addSGPicture(SGPicture po) throws DBAccessException {
		add(po, po.getPk());
		return po.getPk();
	}

	public SGPicturePK addSGPicture(SGPictureVO vo) throws DBAccessException {
		SGPicture po = (SGPicture) PVFactory.getInstance().getPO(vo);
		return addSGPicture(po);
	}

	public SGPicturePK updateSGPicture(SGPicture po) throws DBAccessException {
		update(po);
		return po.getPk();
	}

	public SGPicturePK updateSGPicture(SGPictureVO vo) throws DBAccessException {
		SGPicture po = (SGPicture) PVFactory.getInstance().getPO(vo);
		return updateSGPicture(po);
	}

	public void deleteSGPicture(SGPicturePK pk) throws DBAccessException {
		deletePO(SGPicture.class, pk);
	}

	public SGPictureVO getSGPicture(SGPicturePK pk) throws DBAccessException {
		return (SGPictureVO) findByPk(SGPicture.class, pk);
	}

	public SGPicture getSGPicturePO(SGPicturePK pk) throws DBAccessException {
		return (SGPicture) findPoByPk(SGPicture.class, pk);
	}

	/* -------------- SGQuoteCart -------------*/
	public int addSGQuoteCart(SGQuoteCart po) throws DBAccessException {
		// Unlike the pk-keyed types, cart lines are added with a null key, and the identifier is
		// read from the object that add returns rather than from the argument, so the caller
		// receives the value held after the insert.
		po = (SGQuoteCart) add(po, null);
		return po.getIdentifer();
	}

	public int addSGQuoteCart(SGQuoteCartVO vo) throws DBAccessException {
		SGQuoteCart po = (SGQuoteCart) PVFactory.getInstance().getPO(vo);

		return addSGQuoteCart(po);
	}

	public int updateSGQuoteCart(SGQuoteCart po) throws DBAccessException {
		update(po);
		return po.getIdentifer();
	}

	public int updateSGQuoteCart(SGQuoteCartVO vo) throws DBAccessException {
		SGQuoteCart po = (SGQuoteCart) PVFactory.getInstance().getPO(vo);

		return updateSGQuoteCart(po);
	}

	/**
	 * Removes one cart line by its int identifier; the bulk deletes below match on email and part
	 * fields instead.
	 */
	public void deleteSGQuoteCart(int identifier) throws DBAccessException {
		deletePO(SGQuoteCart.class, identifier);
	}

	public void deleteSGQuoteCart(String userEmail, PartCatalogPK pk) throws DBAccessException {
		// Deletes every cart line for this email whose part number and part type both match; only
		// those two parts of the PartCatalogPK are bound, so its third component has no effect
		// here.
		String hql = "delete from SGQuoteCart where userEmail=:EMAIL and partNumber=:PN and partType=:PA";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("EMAIL", userEmail);
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		delete(hql, map);
	}
	public void deleteSGQuoteCart(String userEmail, String partNumber, String partType) throws DBAccessException {
		// The "INVENTORY" value only fills the third constructor argument of PartCatalogPK; the
		// delete above reads part number and part type alone.
		deleteSGQuoteCart(userEmail, new PartCatalogPK(partNumber, partType, "INVENTORY"));
	}

	public void deleteSGQuoteCarts(String userEmail) throws DBAccessException {
		// Clears the whole cart for one email in a single HQL delete, with no per-row loading.
		String hql = "delete from SGQuoteCart where userEmail=:EMAIL";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("EMAIL", userEmail);
		delete(hql, map);
	}

	public SGQuoteCartVO getSGQuoteCart(int identifier) throws DBAccessException {
		return (SGQuoteCartVO) findByPk(SGQuoteCart.class, identifier);
	}

	public SGQuoteCart getSGQuoteCartPO(int identifier) throws DBAccessException {
		return (SGQuoteCart) findPoByPk(SGQuoteCart.class, identifier);
	}

	public SGQuoteCart getSGQuoteCartPO(String userEmail, PartCatalogPK pk) throws DBAccessException {
		// Looks up a cart line by email, part number and part type through queryObject, which
		// yields one object for the match.
		String hql = "from SGQuoteCart where userEmail=:EMAIL and partNumber=:PN and partType=:PA";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("EMAIL", userEmail);
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		return (SGQuoteCart) queryObject(hql, map);
	}
	public SGQuoteCart getSGQuoteCartPO(String userEmail, String partNumber, String partType) throws DBAccessException {
		// Builds a PartCatalogPK with "INVENTORY" only to reuse the overload above; just part
		// number and part type reach the query.
		return getSGQuoteCartPO(userEmail, new PartCatalogPK(partNumber, partType, "INVENTORY"));
	}

	public List<SGQuoteCartVO> getSGQuoteCarts(String userEmail) throws DBAccessException {
		// The sort by part number is written into the HQL itself, the rows come back through
		// queryWithOutOrderBy, and getVOList converts them to VOs for the caller.
		String hql = "from SGQuoteCart where userEmail=:EMAIL order by partNumber";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("EMAIL", userEmail);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
	}

	/**
	 * Drawing pictures follow the same pattern as SGPicture: the caller supplies the composite pk
	 * and gets it back.
	 */
	public SGDwgPicturePK addSGDwgPicture(SGDwgPicture po) throws DBAccessException {
		add(po, po.getPk());
		return po.getPk();
	}

	public SGDwgPicturePK addSGDwgPicture(SGDwgPictureVO vo) throws DBAccessException {
		SGDwgPicture po = (SGDwgPicture) PVFactory.getInstance().getPO(vo);
		return addSGDwgPicture(po);
	}

	public SGDwgPicturePK updateSGDwgPicture(SGDwgPicture po) throws DBAccessException {
		update(po);
		return po.getPk();
	}

	public SGDwgPicturePK updateSGDwgPicture(SGDwgPictureVO vo) throws DBAccessException {
		SGDwgPicture po = (SGDwgPicture) PVFactory.getInstance().getPO(vo);
		return updateSGDwgPicture(po);
	}

	public void deleteSGDwgPicture(SGDwgPicturePK pk) throws DBAccessException {
		deletePO(SGDwgPicture.class, pk);
	}

	public SGDwgPictureVO getSGDwgPicture(SGDwgPicturePK pk) throws DBAccessException {
		return (SGDwgPictureVO) findByPk(SGDwgPicture.class, pk);
	}

	public SGDwgPicture getSGDwgPicturePO(SGDwgPicturePK pk) throws DBAccessException {
		return (SGDwgPicture) findPoByPk(SGDwgPicture.class, pk);
	}

	/**
	 * Document part records are keyed by SGDocPartPK, whose language and part number are read back
	 * in getDocFlags.
	 */
	public SGDocPartPK addSGDocPart(SGDocPart po) throws DBAccessException {
		add(po, po.getPk());
		return po.getPk();
	}

	public SGDocPartPK addSGDocPart(SGDocPartVO vo) throws DBAccessException {
		SGDocPart po = (SGDocPart) PVFactory.getInstance().getPO(vo);
		return addSGDocPart(po);
	}

	public SGDocPartPK updateSGDocPart(SGDocPart po) throws DBAccessException {
		update(po);
		return po.getPk();
	}

	public SGDocPartPK updateSGDocPart(SGDocPartVO vo) throws DBAccessException {
		SGDocPart po = (SGDocPart) PVFactory.getInstance().getPO(vo);
		return updateSGDocPart(po);
	}

	public void deleteSGDocPart(SGDocPartPK pk) throws DBAccessException {
		deletePO(SGDocPart.class, pk);
	}

	public SGDocPartVO getSGDocPart(SGDocPartPK pk) throws DBAccessException {
		return (SGDocPartVO) findByPk(SGDocPart.class, pk);
	}

	public SGDocPart getSGDocPartPO(SGDocPartPK pk) throws DBAccessException {
		return (SGDocPart) findPoByPk(SGDocPart.class, pk);
	}

	public int addSGQuoteLogin(SGQuoteLogin po) throws DBAccessException {
		// Quote logins are added with a null key like cart lines; the identifier comes from the
		// object add returns.
		po = (SGQuoteLogin) add(po, null);
		return po.getIdentifier();
	}

	public int addSGQuoteLogin(SGQuoteLoginVO vo) throws DBAccessException {
		SGQuoteLogin po = (SGQuoteLogin) PVFactory.getInstance().getPO(vo);
		return addSGQuoteLogin(po);
	}

	public int updateSGQuoteLogin(SGQuoteLogin po) throws DBAccessException {
		update(po);
		return po.getIdentifier();
	}

	public int updateSGQuoteLogin(SGQuoteLoginVO vo) throws DBAccessException {
		SGQuoteLogin po = (SGQuoteLogin) PVFactory.getInstance().getPO(vo);
		return updateSGQuoteLogin(po);
	}

	public void deleteSGQuoteLogin(int identifier) throws DBAccessException {
		deletePO(SGQuoteLogin.class, identifier);
	}

	public SGQuoteLoginVO getSGQuoteLogin(int identifier) throws DBAccessException {
		return (SGQuoteLoginVO) findByPk(SGQuoteLogin.class, identifier);
	}

	/**
	 * Overloads getSGDocPartPO by its int parameter; it loads an SGQuoteLogin by identifier, not a
	 * document part.
	 */
	public SGQuoteLogin getSGDocPartPO(int identifier) throws DBAccessException {
		return (SGQuoteLogin) findPoByPk(SGQuoteLogin.class, identifier);
	}

	public String addSGQuoteAddress(SGQuoteAddress po) throws DBAccessException {
		// A quote address is keyed by the user's email string; that same email is what allowedCart
		// and getSGCartCheckOutResult match on.
		add(po, po.getUserEmail());
		return po.getUserEmail();
	}

	public String addSGQuoteAddress(SGQuoteAddressVO vo) throws DBAccessException {
		SGQuoteAddress po = (SGQuoteAddress) PVFactory.getInstance().getPO(vo);
		return addSGQuoteAddress(po);
	}

	public String updateSGQuoteAddress(SGQuoteAddress po) throws DBAccessException {
		update(po);
		return po.getUserEmail();
	}

	public String updateSGQuoteAddress(SGQuoteAddressVO vo) throws DBAccessException {
		SGQuoteAddress po = (SGQuoteAddress) PVFactory.getInstance().getPO(vo);
		return updateSGQuoteAddress(po);
	}

	public void deleteSGQuoteAddress(String userEmail) throws DBAccessException {
		deletePO(SGQuoteAddress.class, userEmail);
	}

	public SGQuoteAddressVO getSGQuoteAddress(String userEmail) throws DBAccessException {
		return (SGQuoteAddressVO) findByPk(SGQuoteAddress.class, userEmail);
	}

	public SGQuoteAddress getSGQuoteAddressPO(String userEmail) throws DBAccessException {
		return (SGQuoteAddress) findPoByPk(SGQuoteAddress.class, userEmail);
	}

	/**
	 * Checks presence by key through isExist without loading the address.
	 */
	public boolean isSGQuoteAddressExist(String userEmail) throws DBAccessException {
		return isExist(SGQuoteAddress.class, userEmail);
	}

	public SGCompanyPK addSGCompany(SGCompany po) throws DBAccessException {
		// Companies follow the pk-keyed pattern, with isSGCompanyExist below for presence checks.
		add(po, po.getPk());
		return po.getPk();
	}

	public SGCompanyPK addSGCompany(SGCompanyVO vo) throws DBAccessException {
		SGCompany po = (SGCompany) PVFactory.getInstance().getPO(vo);
		return addSGCompany(po);
	}

	public SGCompanyPK updateSGCompany(SGCompany po) throws DBAccessException {
		update(po);
		return po.getPk();
	}

	public SGCompanyPK updateSGCompany(SGCompanyVO vo) throws DBAccessException {
		SGCompany po = (SGCompany) PVFactory.getInstance().getPO(vo);
		return updateSGCompany(po);
	}

	public void deleteSGCompany(SGCompanyPK pk) throws DBAccessException {
		deletePO(SGCompany.class, pk);
	}

	public SGCompanyVO getSGCompany(SGCompanyPK pk) throws DBAccessException {
		return (SGCompanyVO) findByPk(SGCompany.class, pk);
	}

	public SGCompany getSGCompanyPO(SGCompanyPK pk) throws DBAccessException {
		return (SGCompany) findPoByPk(SGCompany.class, pk);
	}

	public boolean isSGCompanyExist(SGCompanyPK pk) throws DBAccessException {
		return isExist(SGCompany.class, pk);
	}

	public String addSGWeightUnit(SGWeightUnit po) throws DBAccessException {
		// A weight unit row is keyed by its own unit string, which is both the key passed to add
		// and the value returned.
		add(po, po.getWeightUnit());
		return po.getWeightUnit();
	}

	public String addSGWeightUnit(SGWeightUnitVO vo) throws DBAccessException {
		SGWeightUnit po = (SGWeightUnit) PVFactory.getInstance().getPO(vo);
		return addSGWeightUnit(po);
	}

	public String updateSGWeightUnit(SGWeightUnit po) throws DBAccessException {
		update(po);
		return po.getWeightUnit();
	}

	public String updateSGWeightUnit(SGWeightUnitVO vo) throws DBAccessException {
		SGWeightUnit po = (SGWeightUnit) PVFactory.getInstance().getPO(vo);
		return updateSGWeightUnit(po);
	}

	public void deleteSGWeightUnit(String weightUnit) throws DBAccessException {
		deletePO(SGWeightUnit.class, weightUnit);
	}

	public SGWeightUnitVO getSGWeightUnit(String weightUnit) throws DBAccessException {
		return (SGWeightUnitVO) findByPk(SGWeightUnit.class, weightUnit);
	}

	public SGWeightUnit getSGWeightUnitPO(String weightUnit) throws DBAccessException {
		return (SGWeightUnit) findPoByPk(SGWeightUnit.class, weightUnit);
	}

	public SGClientAccountPK addSGClientAccount(SGClientAccount po) throws DBAccessException {
		// Client accounts use SGClientAccountPK; allowedLogin below queries the client and user
		// parts of that key directly.
		add(po, po.getPk());
		return po.getPk();
	}

	public SGClientAccountPK addSGClientAccount(SGClientAccountVO vo) throws DBAccessException {
		SGClientAccount po = (SGClientAccount) PVFactory.getInstance().getPO(vo);
		return addSGClientAccount(po);
	}

	public SGClientAccountPK updateSGClientAccount(SGClientAccount po) throws DBAccessException {
		update(po);
		return po.getPk();
	}

	public SGClientAccountPK updateSGClientAccount(SGClientAccountVO vo) throws DBAccessException {
		SGClientAccount po = (SGClientAccount) PVFactory.getInstance().getPO(vo);
		return updateSGClientAccount(po);
	}

	public void deleteSGClientAccount(SGClientAccountPK pk) throws DBAccessException {
		deletePO(SGClientAccount.class, pk);
	}

	public SGClientAccountVO getSGClientAccount(SGClientAccountPK pk) throws DBAccessException {
		return (SGClientAccountVO) findByPk(SGClientAccount.class, pk);
	}

	public SGClientAccount getSGClientAccountPO(SGClientAccountPK pk) throws DBAccessException {
		return (SGClientAccount) findPoByPk(SGClientAccount.class, pk);
	}

	public boolean isSGClientAccountExist(SGClientAccountPK pk) throws DBAccessException {
		return isExist(SGClientAccount.class, pk);
	}

	public int addSGLogLogin(SGLogLogin po) throws DBAccessException {
		// Login log entries are added with a null key; the identifier is taken from the object add
		// returns.
		po = (SGLogLogin) add(po, null);
		return po.getIdentifier();
	}

	public int addSGLogLogin(SGLogLoginVO vo) throws DBAccessException {
		SGLogLogin po = (SGLogLogin) PVFactory.getInstance().getPO(vo);
		return addSGLogLogin(po);
	}

	public int updateSGLogLogin(SGLogLogin po) throws DBAccessException {
		update(po);
		return po.getIdentifier();
	}

	public int updateSGLogLogin(SGLogLoginVO vo) throws DBAccessException {
		SGLogLogin po = (SGLogLogin) PVFactory.getInstance().getPO(vo);
		return updateSGLogLogin(po);
	}

	public void deleteSGLogLogin(int identifier) throws DBAccessException {
		deletePO(SGLogLogin.class, identifier);
	}

	public SGLogLoginVO getSGLogLogin(int identifier) throws DBAccessException {
		return (SGLogLoginVO) findByPk(SGLogLogin.class, identifier);
	}

	public SGLogLogin getSGLogLoginPO(int identifier) throws DBAccessException {
		return (SGLogLogin) findPoByPk(SGLogLogin.class, identifier);
	}
	

	private boolean hasPicture(PartCatalogPK pk) throws DBAccessException {
		// Counts pictures by part number only and passes the count query to isExist; the part type
		// of the key is not bound, so two parts sharing a number under different types get the
		// same answer.
		String hql = "select count(*) from SGPicture where pk.partNumber=:PN";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("PN", pk.getPartNumber());
		return isExist(hql, map);
	}
	
	private boolean hasPicture(String partNumber, String partType) throws DBAccessException {
		// Wraps the pair in a PartCatalogPK with "INVENTORY" as the third argument; hasPicture
		// reads only the part number from it.
		return hasPicture(new PartCatalogPK(partNumber, partType, "INVENTORY"));
	}
	
	private boolean hasDwgPicture(PartCatalogPK pk) throws DBAccessException {
		// Same count check as hasPicture, but against drawing pictures, again bound on part number
		// alone.
		String hql = "select count(*) from SGDwgPicture where pk.partNumber=:PN";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("PN", pk.getPartNumber());
		return isExist(hql, map);
	}
	
	/**
	 * Builds one SGPartDocFlagResult per SGDocPart row that has this part number, carrying the
	 * row's language and a flag for each of the four document columns. When the query returns null
	 * or no rows, an empty set is returned, never null.
	 */
	private Set<SGPartDocFlagResult> getDocFlags(PartCatalogPK pk) throws DBAccessException {
		Set<SGPartDocFlagResult> result = new HashSet<SGPartDocFlagResult>();
		String hql = "select pk,techSheet,overview,troubleshooting,manual from SGDocPart where pk.partNumber=:PN";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("PN", pk.getPartNumber());
		List l = query(hql, map);
		if (l != null && l.size() > 0) {
			Iterator it = l.iterator();
			while (it.hasNext()) {
				// Each row is an Object array in select order: 0 is the SGDocPartPK, 1 to 4 are
				// techSheet, overview, troubleshooting and manual.
				Object[] items = (Object[])it.next();
				SGDocPartPK dPk = (SGDocPartPK) items[0];
				// A flag is true only when the column is non-null and its trimmed text is not
				// empty; for example "  " gives false and "x" gives true.
				boolean techSheet = (items[1] != null && !items[1].toString().trim().equals(""));
				boolean overview = (items[2] != null && !items[2].toString().trim().equals(""));
				boolean troubleshooting = (items[3] != null && !items[3].toString().trim().equals(""));
				boolean manual = (items[4] != null && !items[4].toString().trim().equals(""));
				
				SGPartDocFlagResult i = new SGPartDocFlagResult();
				i.setLanguage(dPk.getLanguage());
				i.setPartNumber(dPk.getPartNumber());
				i.setManual(manual);
				i.setOverview(overview);
				i.setTechSheet(techSheet);
				i.setTroubleshooting(troubleshooting);
				// Results go into a HashSet, so the row order of the query is not carried into the
				// returned set.
				result.add(i);
			}
		}
		return result;
	}

	/**
	 * Lists the components of a bill, taking the given key's part number as the bill number and
	 * its part type as the bill type. Each bill item is joined to its SGPart on number and type,
	 * rows whose part has an empty saleable value are left out, and each remaining row becomes an
	 * SGPartListItemResult.
	 */
	private Set<SGPartListItemResult> getSGPartListItemResults (PartCatalogPK pk) throws DBAccessException {
		Set<SGPartListItemResult> result = new HashSet<SGPartListItemResult>();
		String hql = "select bn.pk,bn.itemQty,bn.partNumber,bn.partType,ps.unit,ps.description from SGBillItem bn,SGPart ps where bn.pk.billNumber=:BN and bn.pk.billType=:BA and bn.partNumber=ps.pk.partNumber and bn.partType=ps.pk.partType and ps.saleable!='' order by bn.pk.itemNumber";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("BN", pk.getPartNumber());
		map.put("BA", pk.getPartType());
		// The sort by item number is in the HQL text, and the query goes through
		// queryWithOutOrderBy.
		List l = queryWithOutOrderBy(hql, map);
		if (l != null && l.size() > 0) {
			Iterator it = l.iterator();
			while (it.hasNext()) {
				// Column positions follow the select list: 0 bill item key, 1 quantity as
				// BigDecimal, 2 and 3 part number and type, 4 unit, 5 description.
				Object[] items = (Object[])it.next();
				SGBillItemPK dPk = (SGBillItemPK) items[0];
				BigDecimal qty = (BigDecimal) items[1];
				String pn = (String) items[2];
				String pa = (String) items[3];
				String unit = (String) items[4];
				String desc = (String) items[5];
				
				SGPartListItemResult i = new SGPartListItemResult();
				i.setBillNumber(dPk.getBillNumber());
				i.setBillType(dPk.getBillType());
				i.setDescription(desc);
				i.setItemNumber(dPk.getItemNumber());
				i.setPartNumber(pn);
				i.setPartType(pa);
				i.setQty(qty);
				i.setUnit(unit);
				// Runs one more count query per item to set its picture flag; since hasPicture
				// binds only the part number, the item's part type does not change the flag.
				i.setPicture(hasPicture(pn, pa));
				result.add(i);
			}
		}
		return result;
	}

	/**
	 * Counts client accounts for the client whose key user or userName equals the login name and
	 * whose password matches; the one login name is bound to both USER and USERNAME, so either
	 * field can match. For example, login name "abc" matches a row with user "abc" or with
	 * userName "abc".
	 */
	public boolean allowedLogin(SGClientLogin login) throws DBAccessException {
		String hql = "select count(*) from SGClientAccount where pk.client=:CLIENT and (pk.user=:USER or userName=:USERNAME) and password=:PW";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("CLIENT", login.getClient());
		map.put("USER",   login.getLoginName());
		map.put("USERNAME",   login.getLoginName());
		map.put("PW", login.getPassword());
		return isExist(hql, map);
	}

	/**
	 * Cart access is granted when a quote address exists with this email and password; the check
	 * is a count passed to isExist, with no address object loaded.
	 */
	public boolean allowedCart(SGCartLogin login) throws DBAccessException {
		String hql = "select count(*) from SGQuoteAddress where userEmail=:EMAIL and password=:PW";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("EMAIL", login.getUserEmail());
		map.put("PW", login.getPassword());
		return isExist(hql, map);
	}

	/**
	 * Returns null when no SGPart row with this number and type has a non-empty saleable value, or
	 * when the row has fewer than two columns. Otherwise it fills unit and description, then runs
	 * the drawing, picture, document flag and bill item lookups, so those extra queries happen
	 * only for a part that passed the first check.
	 */
	public SGPartListResult getSGPartListResult(PartCatalogPK pk) throws DBAccessException {
		String hql = "select unit,description from SGPart where pk.partNumber=:PN and pk.partType=:PA and saleable!=''";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		Object[] items = (Object[])queryObject(hql, map);
		if (items == null || items.length < 2) {
			return null;
		}
		
		SGPartListResult result = new SGPartListResult();
		// Columns follow the select order: 0 is unit, 1 is description, each taken through
		// toString.
		result.setUnit(items[0].toString());
		result.setDescription(items[1].toString());
		result.setPartNumber(pk.getPartNumber());
		result.setPartType(pk.getPartType());
		// Drawing and picture flags are bound by part number only, while the bill item lookup
		// treats this same key as a bill number and bill type.
		result.setDrawing(hasDwgPicture(pk));
		result.setPicture(hasPicture(pk));
		result.setDocFlags(getDocFlags(pk));
		result.setItems(getSGPartListItemResults(pk));
		
		return result;
	}

	public List<SGQuoteCartListResult> getSGQuoteCartListResults(String userEmail) throws DBAccessException {
		// Joins cart lines to SGPart on part number and part type, so a cart line with no matching
		// part row is left out of the result. Each alias names a property of
		// SGQuoteCartListResult, which findByHqlTransformer fills by name, so renaming an alias or
		// that property breaks the mapping.
		String hql = "select c.partNumber as partNumber, c.partType as partType, c.qty as qty, p.unit as unit, p.description as description, p.weight as weight, p.weightUnit as weightUnit from SGQuoteCart c, SGPart p where c.userEmail=:EMAIL and c.partNumber=p.pk.partNumber and c.partType=p.pk.partType order by c.partNumber";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("EMAIL", userEmail);
		return findByHqlTransformer(hql, map, SGQuoteCartListResult.class);
	}

	public SGCartCheckOutResult getSGCartCheckOutResult(String userEmail) throws DBAccessException {
		// Every selected column is aliased to the SGCartCheckOutResult property of the same name,
		// which getObjectByHqlTransformer fills by alias.
		String hql = "select userEmail as userEmail, contactName as contactName, name as name, addr1 as addr1, addr2 as addr2, city as city, state as state, zip as zip, country as country, phone as phone, fax as fax from SGQuoteAddress where userEmail=:EMAIL";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("EMAIL", userEmail);
		SGCartCheckOutResult res = (SGCartCheckOutResult) getObjectByHqlTransformer(hql, map, SGCartCheckOutResult.class);
		// With no quote address for this email the method stops here and the cart lines are never
		// queried.
		if (res == null) {
			return null;
		}
		
		// Cart lines are fetched with the same email and attached only when the list is non-null;
		// otherwise the result's items stay at whatever value the object was built with.
		List<SGQuoteCartListResult> items = getSGQuoteCartListResults(userEmail);
		if (items != null) {
			res.setItems(items);
		}
		return res;
	}
}
