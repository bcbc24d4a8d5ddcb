/*
 * Stores, looks up and searches catalogs, the parts assigned to catalogs and the per-customer part
 * catalog, all through the persistence helpers inherited from BaseDao. Each simple entity has add,
 * update, delete, find and exists wrappers, and each value-object overload first converts the VO
 * to its persistent object through PVFactory. The search methods build HQL strings step by step,
 * joining Part, PartCatalog, SGCustomerCatalog and BillItem, and bind named parameters from a map.
 * Most text filters are trimmed and turned into prefix patterns, and each paged finder has a count
 * method with the same filters so that page totals match. Other methods build bill-of-material
 * views with localized descriptions and list saleable parts that have no catalog yet.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.Catalog;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PartCatalog;
import com.obriren.bb2.access.po.SGCustomerCatalog;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.CatalogVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartCatalogAuditResult;
import com.obriren.bb2.common.PartCatalogPK;
import com.obriren.bb2.common.PartCatalogVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.SGBOMItemResult;
import com.obriren.bb2.common.SGBOMResult;
import com.obriren.bb2.common.SGCustomerCatalogPK;
import com.obriren.bb2.common.SGCustomerCatalogVO;
import com.obriren.bb2.common.SGPartCatalogResult;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CatalogDao extends BaseDao {

	/**
	 * The account goes straight to BaseDao, and this class declares no fields, so every query runs
	 * against whatever the base class keeps for that account.
	 */
	public CatalogDao(BB2Account user) {
		super(user);
	}

	/* *************************** CATALOG START ****************************** */
	/**
	 * Adds the catalog.
	 *
	 * @param po
	 *            the po
	 *
	 * @return the string
	 *
	 * @throws DBAccessException
	 *             the BB2 data access exception
	 */
	public String addCatalog(Catalog po) throws DBAccessException {
		// The key passed to add is the catalog ID already on the po; the returned ID is read back
		// from the same object.
		this.add(po, po.getCatalogID());
		return po.getCatalogID();
	}

	/**
	 * Adds the catalog.
	 *
	 * @param vo
	 *            the vo
	 *
	 * @return the string
	 *
	 * @throws DBAccessException
	 *             the BB2 data access exception
	 */
	public String addCatalog(CatalogVO vo) throws DBAccessException {
		// PVFactory picks the persistent type from the VO, and the cast fails with a
		// ClassCastException if the factory returns anything other than a Catalog.
		Catalog po = (Catalog) PVFactory.getInstance().getPO(vo);
		return this.addCatalog(po);
	}

	/**
	 * Update catalog.
	 *
	 * @param po
	 *            the po
	 *
	 * @return the string
	 *
	 * @throws DBAccessException
	 *             the BB2 data access exception
	 */
	public String updateCatalog(Catalog po) throws DBAccessException {
		// Returns the po's own ID after the update, so callers can chain without a second lookup.
		this.update(po);
		return po.getCatalogID();
	}

	public String updateCatalog(CatalogVO vo) throws DBAccessException {
		// Same VO-to-PO conversion as addCatalog, then the PO overload does the update.
		Catalog po = (Catalog) PVFactory.getInstance().getPO(vo);
		return this.updateCatalog(po);
	}

	/**
	 * Delete catalog.
	 *
	 * @param catalogID
	 *            the catalog ID
	 *
	 * @throws DBAccessException
	 *             the BB2 data access exception
	 */
	public void deleteCatalog(String catalogID) throws DBAccessException {
		// Deletes by entity class and primary key, with no check for PartCatalog rows that still
		// reference this catalog; isCatalogUsed makes that check.
		this.deletePO(Catalog.class, catalogID);
	}

	public CatalogVO getCatalog(String catalogID) throws DBAccessException {
		// findByPk hands back the value-object form, which is cast here; getCatalogPO is the
		// variant that returns the persistent object.
		return (CatalogVO) this.findByPk(Catalog.class, catalogID);
	}

	/**
	 * Gets the catalog po.
	 *
	 * @param catalogID
	 *            the catalog ID
	 *
	 * @return the catalog po
	 *
	 * @throws DBAccessException
	 *             the BB2 data access exception
	 */
	public Catalog getCatalogPO(String catalogID) throws DBAccessException {
		return (Catalog) this.findPoByPk(Catalog.class, catalogID);
	}

	/**
	 * Checks if is catalog exist.
	 *
	 * @param catalogID
	 *            the catalog ID
	 *
	 * @return true, if catalog exist
	 *
	 * @throws DBAccessException
	 *             the BB2 data access exception
	 */
	public boolean isCatalogExist(String catalogID) throws DBAccessException {
		return this.isExist(Catalog.class, catalogID);
	}

	public List getAllCatalogsId() throws DBAccessException {

		// The aliases identifier and description are the property names the transformer fills on
		// BB2DoubleString, so renaming them breaks the mapping; there is no filter, no ordering
		// and a null parameter map.
		String hql = "select catalogID as identifier, description as description from Catalog";
		return this.findByHqlTransformer(hql, null, BB2DoubleString.class);
	}

	public List<CatalogVO> getAllCatalogs() throws DBAccessException {
		// Null filters add no clauses, and the range 0 to Integer.MAX_VALUE makes the paged finder
		// return every catalog ordered by ID.
		return (List) this.findCatalogs(null, null, 0, Integer.MAX_VALUE);
	}

	public List<CatalogVO> getAllCatalogsForCustomerID(String custID)
			throws DBAccessException {
		// Returns catalogs that hold at least one INVENTORY part the customer has in
		// SGCustomerCatalog, matched on all three part key fields; distinct collapses a catalog
		// that appears once per matching part.
		String hql = "select distinct cat from Catalog cat,PartCatalog pc, SGCustomerCatalog scc "
				+ "where cat.catalogID=pc.catalog "
				+ " and pc.pk.partNumber=scc.pk.partNumber and pc.pk.partType=scc.pk.partType and pc.pk.partFrom=scc.pk.partFrom "
				+ " and scc.pk.partFrom=:PF and scc.pk.customer=:CUSTID order by cat.catalogID ";

		Map<String, String> map = new HashMap<String, String>();
		map.put("PF", "INVENTORY");
		// The customer is matched by equality, not by prefix, so " c01 " becomes "C01"; a null ID
		// becomes the empty string instead of dropping the clause.
		map.put("CUSTID", custID == null ? "" : custID.trim().toUpperCase());

		// query returns persistent objects, and getVOList converts the whole page to value
		// objects.
		return PVFactory.getInstance().getVOList(
				this.query(hql, map, 0, Integer.MAX_VALUE));
	}

	public List findCatalogs(String catalogID, String description,
			int firstIndex, int maxLength) throws DBAccessException {

		// The "where 1=1" lets every optional filter be added with a leading " and " whatever
		// filters come before it.
		String hql = "from Catalog where 1=1 ";

		Map<String, String> map = new HashMap<String, String>();

		if (catalogID != null && !"".equals(catalogID.trim())) {
			hql += " and catalogID like :ID ";
			// The catalog ID becomes an uppercase prefix pattern, for example " cat " becomes
			// "CAT%", which matches CAT, CAT1 and CATALOG.
			map.put("ID", catalogID.trim().toUpperCase() + "%");
		}

		if (description != null && !"".equals(description.trim())) {
			hql += " and description like :DESC ";
			// Unlike the ID, the description keeps the caller's case, so "Pumps" becomes "Pumps%"
			// and matching depends on how the database compares case.
			map.put("DESC", description.trim() + "%");
		}

		hql += " order by catalogID";

		return PVFactory.getInstance().getVOList(
				this.query(hql, map, firstIndex, maxLength));
	}

	public int getCatalogsCount(String catalogID, String description)
			throws DBAccessException {

		// These filters must match findCatalogs exactly, or the count shown beside a paged list
		// will disagree with the rows returned.
		String hql = "select count(*) from Catalog where 1=1 ";

		Map<String, String> map = new HashMap<String, String>();

		if (catalogID != null && !"".equals(catalogID.trim())) {
			hql += " and catalogID like :ID ";
			map.put("ID", catalogID.trim().toUpperCase() + "%");
		}

		if (description != null && !"".equals(description.trim())) {
			hql += " and description like :DESC ";
			map.put("DESC", description.trim() + "%");
		}

		return this.getCount(hql, map);
	}

	/* ***************************CATALOG END ******************************** */

	/* ***************************PARTCATALOG START ******************************** */
	/**
	 * Adds the part catalog.
	 *
	 * @param po
	 *            the po
	 *
	 * @return the part catalog P K
	 *
	 * @throws DBAccessException
	 *             the BB2 data access exception
	 */
	public PartCatalogPK addPartCatalog(PartCatalog po)
			throws DBAccessException {
		// The composite PartCatalogPK is both the key passed to add and the value returned.
		this.add(po, po.getPk());
		return po.getPk();
	}

	public PartCatalogPK addPartCatalog(PartCatalogVO vo)
			throws DBAccessException {
		// The VO is converted to a PartCatalog persistent object and added through the PO
		// overload.
		PartCatalog po = (PartCatalog) PVFactory.getInstance().getPO(vo);
		return this.addPartCatalog(po);
	}

	/**
	 * Update part catalog.
	 *
	 * @param po
	 *            the po
	 *
	 * @return the part catalog P K
	 *
	 * @throws DBAccessException
	 *             the BB2 data access exception
	 */
	public PartCatalogPK updatePartCatalog(PartCatalog po)
			throws DBAccessException {
		// Updates the row and returns its composite key unchanged.
		this.update(po);
		return po.getPk();
	}

	public PartCatalogPK updatePartCatalog(PartCatalogVO vo)
			throws DBAccessException {
		// The VO is converted to a PartCatalog persistent object and updated through the PO
		// overload.
		PartCatalog po = (PartCatalog) PVFactory.getInstance().getPO(vo);
		return this.updatePartCatalog(po);
	}

	/**
	 * Delete part catalog.
	 *
	 * @param pk
	 *            the pk
	 *
	 * @throws DBAccessException
	 *             the BB2 data access exception
	 */
	public void deletePartCatalog(PartCatalogPK pk) throws DBAccessException {
		// Deletes by composite key; isPartCatalogUsed reports whether customer-catalog rows still
		// refer to the same part.
		this.deletePO(PartCatalog.class, pk);
	}

	public PartCatalogVO getPartCatalog(PartCatalogPK pk)
			throws DBAccessException {
		// The base lookup returns the value-object form, cast here to PartCatalogVO.
		return (PartCatalogVO) this.findByPk(PartCatalog.class, pk);
	}

	/**
	 * Gets the part catalog po.
	 *
	 * @param pk
	 *            the pk
	 *
	 * @return the part catalog po
	 *
	 * @throws DBAccessException
	 *             the BB2 data access exception
	 */
	public PartCatalog getPartCatalogPO(PartCatalogPK pk)
			throws DBAccessException {
		// Returns the persistent PartCatalog object rather than its value object.
		return (PartCatalog) this.findPoByPk(PartCatalog.class, pk);
	}

	public List getPartCatalogs(String catalogID) throws DBAccessException {
		String hql = "from PartCatalog where 1=1 ";

		Map<String, String> map = new HashMap<String, String>();

		if (catalogID != null && !"".equals(catalogID.trim())) {
			// Unlike findCatalogs, the catalog is an exact, uppercased match; a null or blank ID
			// leaves the filter off and returns every part-catalog row.
			hql += " and catalog = :ID ";
			map.put("ID", catalogID.trim().toUpperCase());
		}

		hql += " order by catalog";

		// This query has no row range, so the whole result is loaded and converted to VOs.
		return PVFactory.getInstance().getVOList(this.query(hql, map));
	}

	/**
	 * Checks if is part catalog exist.
	 *
	 * @param pk
	 *            the pk
	 *
	 * @return true, if part catalog exist
	 *
	 * @throws DBAccessException
	 *             the BB2 data access exception
	 */
	public boolean isPartCatalogExist(PartCatalogPK pk)
			throws DBAccessException {
		// Checks existence by entity class and composite key.
		return this.isExist(PartCatalog.class, pk);
	}

	// Tool room parts are looked up in Tool, all others in Part.
	private boolean isPartSaleable(BB2Part pk) throws DBAccessException {
		// A partFrom of "TOOL ROOM", trimmed and in any case, selects the Tool entity; anything
		// else, including a null partFrom, selects Part.
		String PO = "Part";
		if (pk.getPartFrom() != null
				&& "TOOL ROOM".equalsIgnoreCase(pk.getPartFrom().trim())) {
			PO = "Tool";
		}

		// The entity name is joined into the HQL text, but it can only be one of the two fixed
		// values above. A part counts as saleable when its saleable flag is neither empty nor 'N',
		// so 'Y' passes.
		String hql = "select count(*) from "
				+ PO
				+ " where pk.partNumber=:PN and pk.partType=:PA and saleable!='' and saleable!='N'";

		Map<String, String> map = new HashMap<String, String>();

		// Only the number and type are bound, because the source has already been used to choose
		// the entity.
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());

		return this.isExist(hql, map);
	}

	public boolean isPartSaleable(PartPK pk) throws DBAccessException {
		// The public overload wraps the key as an INVENTORY part, so it always checks the Part
		// entity, never Tool.
		return this.isPartSaleable(new BB2Part(pk, "INVENTORY"));

	}

	public boolean isCatalogUsed(String catalogID) throws DBAccessException {
		// A catalog counts as used when any PartCatalog row references it.
		String hql = "select count(*) from PartCatalog where catalog=:CATID ";

		Map<String, String> map = new HashMap<String, String>();
		// catalogID must be non-null because it is trimmed before binding; it is uppercased to
		// match the stored IDs.
		map.put("CATID", catalogID.trim().toUpperCase());

		return this.isExist(hql, map);
	}

	public String getPartCatalog(BB2Part pk) throws DBAccessException {
		// A null part returns null without running a query.
		if (pk == null)
			return null;

		// All three key fields must match; queryObject yields a single value, the catalog ID,
		// which is cast to String.
		String hql = "select catalog from PartCatalog where pk.partNumber=:PN"
				+ " and pk.partType=:PA and pk.partFrom=:PF ";

		Map<String, String> map = new HashMap<String, String>();

		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		map.put("PF", pk.getPartFrom());

		return (String) this.queryObject(hql, map);
	}

	/* ***************************PARTCATALOG END ******************************** */

	/* *************************** SGCUSTOMERCATALOG START ****************************** */
	/**
	 * Adds the SG customer catalog.
	 *
	 * @param po
	 *            the po
	 *
	 * @return the SG customer catalog PK
	 *
	 * @throws DBAccessException
	 *             the BB2 data access exception
	 */
	public SGCustomerCatalogPK addSGCustomerCatalog(SGCustomerCatalog po)
			throws DBAccessException {
		// The composite SGCustomerCatalogPK is both the key passed to add and the value returned.
		this.add(po, po.getPk());
		return po.getPk();
	}

	public SGCustomerCatalogPK addSGCustomerCatalog(SGCustomerCatalogVO vo)
			throws DBAccessException {
		// The VO is converted to a SGCustomerCatalog persistent object and added through the PO
		// overload.
		SGCustomerCatalog po = (SGCustomerCatalog) PVFactory.getInstance()
				.getPO(vo);
		return this.addSGCustomerCatalog(po);
	}

	/**
	 * Update SG customer catalog.
	 *
	 * @param po
	 *            the po
	 *
	 * @return the SG customer catalog PK
	 *
	 * @throws DBAccessException
	 *             the BB2 data access exception
	 */
	public SGCustomerCatalogPK updateSGCustomerCatalog(SGCustomerCatalog po)
			throws DBAccessException {
		// Updates the row and returns its composite key unchanged.
		this.update(po);
		return po.getPk();
	}

	public SGCustomerCatalogPK updateSGCustomerCatalog(SGCustomerCatalogVO vo)
			throws DBAccessException {
		// The VO is converted to a SGCustomerCatalog persistent object and updated through the PO
		// overload.
		SGCustomerCatalog po = (SGCustomerCatalog) PVFactory.getInstance()
				.getPO(vo);
		return this.updateSGCustomerCatalog(po);
	}

	/**
	 * Delete SG customer catalog.
	 *
	 * @param pk
	 *            the pk
	 *
	 * @throws DBAccessException
	 *             the BB2 data access exception
	 */
	public void deleteSGCustomerCatalog(SGCustomerCatalogPK pk)
			throws DBAccessException {
		// Deletes by the composite customer-catalog key.
		this.deletePO(SGCustomerCatalog.class, pk);
	}

	public SGCustomerCatalogVO getSGCustomerCatalog(SGCustomerCatalogPK pk)
			throws DBAccessException {
		// The base lookup returns the value-object form, cast here to SGCustomerCatalogVO.
		return (SGCustomerCatalogVO) this.findByPk(SGCustomerCatalog.class, pk);
	}

	/**
	 * Gets the SG customer catalog po.
	 *
	 * @param pk
	 *            the pk
	 *
	 * @return the SG customer catalog po
	 *
	 * @throws DBAccessException
	 *             the BB2 data access exception
	 */
	public SGCustomerCatalog getSGCustomerCatalogPO(SGCustomerCatalogPK pk)
			throws DBAccessException {
		// Returns the persistent SGCustomerCatalog object rather than its value object.
		return (SGCustomerCatalog) this.findPoByPk(SGCustomerCatalog.class, pk);
	}

	public List getSGCustomerCatalogByPN(String customerID, String pnLike)
			throws DBAccessException {

		// The customer and part number are both prefix filters in the general customer finder, and
		// the result is unpaged.
		return this.findSGPartCatalogResultsforCustomerID(customerID, pnLike,
				null, null, null, 0, Integer.MAX_VALUE);
	}

	/**
	 * Checks if is SG customer catalog exist.
	 *
	 * @param pk
	 *            the pk
	 *
	 * @return true, if SG customer catalog exist
	 *
	 * @throws DBAccessException
	 *             the BB2 data access exception
	 */
	public boolean isSGCustomerCatalogExist(SGCustomerCatalogPK pk)
			throws DBAccessException {
		// Checks existence by entity class and composite key.
		return this.isExist(SGCustomerCatalog.class, pk);
	}

	/* *************************** SGCUSTOMERCATALOG END ****************************** */

	/* ***************************SGPartCatalogResult START ******************************** */
	/**
	 * Find SG part catalog results.
	 *
	 * @param catalog
	 *            the catalog
	 * @param pnLike
	 *            the pn like
	 * @param firstIndex
	 *            the first index
	 * @param maxLength
	 *            the max length
	 *
	 * @return the list
	 *
	 * @throws DBAccessException
	 *             the BB2 data access exception
	 */
	public List findSGPartCatalogResults(String catalog, String pnLike,
			int firstIndex, int maxLength) throws DBAccessException {
		// Reorders the arguments into the general finder's (pnLike, description, catalog, name)
		// order, so the catalog here is also a prefix match.
		return this.findSGPartCatalogResults(pnLike, null, catalog, null,
				firstIndex, maxLength);
	}

	/**
	 * Get SG part catalog results count.
	 *
	 * @param catalog
	 *            the catalog
	 * @param pnLike
	 *            the pn like
	 *
	 * @return the int
	 *
	 * @throws DBAccessException
	 *             the BB2 data access exception
	 */
	public int getSGPartCatalogResultsCount(String catalog, String pnLike)
			throws DBAccessException {
		// Count counterpart of the two-filter finder above, with the same argument reordering.
		return this.getSGPartCatalogResultsCount(pnLike, null, catalog, null);
	}

	public List findSGPartCatalogResultsforCustomerID(String customerID,
			String catalog, int firstIndex, int maxLength)
			throws DBAccessException {
		// Only customer and catalog are set; the other filters are null and add no clauses.
		return this.findSGPartCatalogResultsforCustomerID(customerID, null,
				null, catalog, null, firstIndex, maxLength);
	}

	public int getSGPartCatalogResultsforCustomerIDCount(String customerID,
			String catalog) throws DBAccessException {
		// Count counterpart of findSGPartCatalogResultsforCustomerID(customerID, catalog,
		// firstIndex, maxLength).
		return this.getSGPartCatalogResultsforCustomerIDCount(customerID, null,
				null, catalog, null);
	}

	public List getSGPartCatalogResults(String catalogID)
			throws DBAccessException {
		// Unpaged list of a catalog's saleable INVENTORY parts; the catalog is a prefix match, so
		// "C1" also returns parts in C10.
		return this.findSGPartCatalogResults(null, null, catalogID, null, 0,
				Integer.MAX_VALUE);
	}

	public List getSGPartCatalogResultsforCustomerID(String customerID,
			String catalogID) throws DBAccessException {
		// Unpaged list of one customer's parts in one catalog, both as prefix filters.
		return this.findSGPartCatalogResultsforCustomerID(customerID, null,
				null, catalogID, null, 0, Integer.MAX_VALUE);
	}

	public List<SGPartCatalogResult> findSGPartCatalogResultsforCustomerIDByPart(
			String catalogID, String partNum, int firstIndex, int maxLength)
			throws DBAccessException {
		// The customer filter is null, so rows for every customer that holds a matching part are
		// returned.
		return this.findSGPartCatalogResultsforCustomerID(null, partNum, null,
				catalogID, null, firstIndex, maxLength);
	}

	public int getSGPartCatalogResultsforCustomerIDByPartCount(
			String catalogID, String partNum) throws DBAccessException {
		// Count counterpart of findSGPartCatalogResultsforCustomerIDByPart, with the customer
		// filter left off.
		return this.getSGPartCatalogResultsforCustomerIDCount(null, partNum,
				null, catalogID, null);
	}

	// Catalog parts that are not yet in the given customer's catalog.
	public List getSGPartCatalogResultsNotforCustomerID(String customerID,
			String catalogID) throws DBAccessException {
		// Loads every catalog result, then filters in memory against the customer's part set. A
		// catalog of three parts, one of which the customer already has, returns the other two.
		List<SGPartCatalogResult> res = new ArrayList<SGPartCatalogResult>();
		List<SGPartCatalogResult> t = this.getSGPartCatalogResults(catalogID);
		Set<BB2Part> z = this.getPartsInCatalogFor(customerID);
		for (SGPartCatalogResult i : t) {
			// Set membership relies on BB2Part's equals and hashCode, so the part from each result
			// must compare equal to the parts built in getPartsInCatalogFor.
			if (!z.contains(i.getPart()))
				res.add(i);
		}

		return res;
	}

	/**
	 * Find SG part catalog results.
	 *
	 * @param pnLike
	 *            the pn like
	 * @param description
	 *            the description
	 * @param catalog
	 *            the catalog
	 * @param name
	 *            the name
	 * @param firstIndex
	 *            the first index
	 * @param maxLength
	 *            the max length
	 *
	 * @return the list
	 *
	 * @throws DBAccessException
	 *             the BB2 data access exception
	 */
	public List findSGPartCatalogResults(String pnLike, String description,
			String catalog, String name, int firstIndex, int maxLength)
			throws DBAccessException {
		// Each alias must match a property of SGPartCatalogResult for the transformer. No customer
		// table is joined, so custID is an empty literal and comments come from PartCatalog.
		String hql = "select ps.pk.partNumber as partNumber, "
				+ " ps.pk.partType as partType, "
				+ " pc.name as name, "
				+ " pc.catalog as catalog, "
				+ " ps.commodityCode as commodityCode, "
				+ " ps.revision as revision, "
				+ " ps.revisionDate as revisionDate, "
				+ " ps.drawing as drawing, "
				+ " ps.havePicture as havePicture, "
				+ " ps.bill as bill, "
				+ " ps.shippingWeight as weight, "
				+ " ps.shippingWeightUnit as weightUnit, "
				+ " ps.partUnit as unit, "
				+ " ps.description as description, "
				+ " '' as custID, "
				+ " pc.comments as comments from Part ps, PartCatalog pc where ps.saleable!='' and ps.saleable!='N' "
				+ " and ps.pk.partNumber=pc.pk.partNumber and ps.pk.partType=pc.pk.partType and pc.pk.partFrom=:PF ";

		Map<String, String> map = new HashMap<String, String>();

		// Only INVENTORY part-catalog rows are joined, which is why ps is always the Part entity
		// here.
		map.put("PF", "INVENTORY");

		if (pnLike != null && !"".equals(pnLike.trim())) {
			hql += " and ps.pk.partNumber like :PN";
			// Part numbers become uppercase prefixes, for example " ab1 " becomes "AB1%".
			map.put("PN", pnLike.trim().toUpperCase() + "%");
		}

		if (description != null && !"".equals(description.trim())) {
			hql += " and ps.description like :DESC";
			// Here the description is uppercased before matching, unlike in findCatalogs.
			map.put("DESC", description.trim().toUpperCase() + "%");
		}

		if (catalog != null && !"".equals(catalog.trim())) {
			hql += " and pc.catalog like :CAT";
			// The catalog is also a prefix here, so "c1" becomes "C1%" and matches both C1 and
			// C10.
			map.put("CAT", catalog.trim().toUpperCase() + "%");
		}

		if (name != null && !"".equals(name.trim())) {
			hql += " and pc.name like :NAME";
			map.put("NAME", name.trim().toUpperCase() + "%");
		}

		hql += " order by ps.pk.partNumber ";

		// The transformer maps aliased columns onto SGPartCatalogResult, and only the requested
		// row range is returned.
		return this.findByHqlTransformer(hql, map, SGPartCatalogResult.class,
				firstIndex, maxLength);
	}

	/**
	 * Get SG part catalog results count.
	 *
	 * @param pnLike
	 *            the pn like
	 * @param description
	 *            the description
	 * @param catalog
	 *            the catalog
	 * @param name
	 *            the name
	 *
	 * @return the int
	 *
	 * @throws DBAccessException
	 *             the BB2 data access exception
	 */
	public int getSGPartCatalogResultsCount(String pnLike, String description,
			String catalog, String name) throws DBAccessException {
		// Same joins and filters as the finder above without ordering; both must change together
		// so paged totals agree.
		String hql = "select count(*) from Part ps, PartCatalog pc where ps.saleable!='' and ps.saleable!='N' "
				+ " and ps.pk.partNumber=pc.pk.partNumber and ps.pk.partType=pc.pk.partType and pc.pk.partFrom=:PF ";

		Map<String, String> map = new HashMap<String, String>();

		map.put("PF", "INVENTORY");

		if (pnLike != null && !"".equals(pnLike.trim())) {
			hql += " and ps.pk.partNumber like :PN";
			map.put("PN", pnLike.trim().toUpperCase() + "%");
		}

		if (description != null && !"".equals(description.trim())) {
			hql += " and ps.description like :DESC";
			map.put("DESC", description.trim().toUpperCase() + "%");
		}

		if (catalog != null && !"".equals(catalog.trim())) {
			hql += " and pc.catalog like :CAT";
			map.put("CAT", catalog.trim().toUpperCase() + "%");
		}

		if (name != null && !"".equals(name.trim())) {
			hql += " and pc.name like :NAME";
			map.put("NAME", name.trim().toUpperCase() + "%");
		}

		return this.getCount(hql, map);
	}

	public List findSGPartCatalogResultsforCustomerID(String customerID,
			String pnLike, String description, String catalog, String name,
			int firstIndex, int maxLength) throws DBAccessException {
		// Adds SGCustomerCatalog joined on all three part key fields, so a part appears once for
		// each customer holding it; custID and comments now come from the customer row.
		String hql = "select ps.pk.partNumber as partNumber, "
				+ " ps.pk.partType as partType, "
				+ " pc.name as name, "
				+ " pc.catalog as catalog, "
				+ " ps.commodityCode as commodityCode, "
				+ " ps.revision as revision, "
				+ " ps.revisionDate as revisionDate, "
				+ " ps.drawing as drawing, "
				+ " ps.havePicture as havePicture, "
				+ " ps.bill as bill, "
				+ " ps.shippingWeight as weight, "
				+ " ps.shippingWeightUnit as weightUnit, "
				+ " ps.partUnit as unit, "
				+ " ps.description as description, "
				+ " cus.pk.customer as custID, "
				+ " cus.comments as comments from Part ps, PartCatalog pc, SGCustomerCatalog cus where ps.saleable!='' and ps.saleable!='N' "
				+ " and ps.pk.partNumber=pc.pk.partNumber and ps.pk.partType=pc.pk.partType and pc.pk.partFrom=:PF "
				+ "  and pc.pk.partNumber=cus.pk.partNumber and pc.pk.partType=cus.pk.partType and pc.pk.partFrom=cus.pk.partFrom ";

		Map<String, String> map = new HashMap<String, String>();

		map.put("PF", "INVENTORY");

		if (customerID != null && !"".equals(customerID.trim())) {
			// The customer is a prefix match here, so "AB" also returns rows for customer "ABC".
			hql += " and cus.pk.customer like :CUSTID";
			map.put("CUSTID", customerID.trim().toUpperCase() + "%");
		}

		if (pnLike != null && !"".equals(pnLike.trim())) {
			hql += " and ps.pk.partNumber like :PN";
			map.put("PN", pnLike.trim().toUpperCase() + "%");
		}

		if (description != null && !"".equals(description.trim())) {
			hql += " and ps.description like :DESC";
			map.put("DESC", description.trim().toUpperCase() + "%");
		}

		if (catalog != null && !"".equals(catalog.trim())) {
			hql += " and pc.catalog like :CAT";
			map.put("CAT", catalog.trim().toUpperCase() + "%");
		}

		if (name != null && !"".equals(name.trim())) {
			hql += " and pc.name like :NAME";
			map.put("NAME", name.trim().toUpperCase() + "%");
		}

		// Rows are grouped by customer, then catalog, then part number, which keeps paging stable
		// across requests.
		hql += " order by cus.pk.customer,pc.catalog,ps.pk.partNumber";

		return this.findByHqlTransformer(hql, map, SGPartCatalogResult.class,
				firstIndex, maxLength);
	}

	public int getSGPartCatalogResultsforCustomerIDCount(String customerID,
			String pnLike, String description, String catalog, String name)
			throws DBAccessException {
		// Mirrors the customer finder's joins and filters; keep them in step for correct page
		// totals.
		String hql = "select count(*) from Part ps, PartCatalog pc, SGCustomerCatalog cus where ps.saleable!='' and ps.saleable!='N' "
				+ " and ps.pk.partNumber=pc.pk.partNumber and ps.pk.partType=pc.pk.partType and pc.pk.partFrom=:PF "
				+ "  and pc.pk.partNumber=cus.pk.partNumber and pc.pk.partType=cus.pk.partType and pc.pk.partFrom=cus.pk.partFrom ";

		Map<String, String> map = new HashMap<String, String>();

		map.put("PF", "INVENTORY");

		if (customerID != null && !"".equals(customerID.trim())) {
			hql += " and cus.pk.customer like :CUSTID";
			map.put("CUSTID", customerID.trim().toUpperCase() + "%");
		}

		if (pnLike != null && !"".equals(pnLike.trim())) {
			hql += " and ps.pk.partNumber like :PN";
			map.put("PN", pnLike.trim().toUpperCase() + "%");
		}

		if (description != null && !"".equals(description.trim())) {
			hql += " and ps.description like :DESC";
			map.put("DESC", description.trim().toUpperCase() + "%");
		}

		if (catalog != null && !"".equals(catalog.trim())) {
			hql += " and pc.catalog like :CAT";
			map.put("CAT", catalog.trim().toUpperCase() + "%");
		}

		if (name != null && !"".equals(name.trim())) {
			hql += " and pc.name like :NAME";
			map.put("NAME", name.trim().toUpperCase() + "%");
		}

		return this.getCount(hql, map);
	}

	/**
	 * Find part catalog audit results in part catalog.
	 *
	 * @param pnLike
	 *            the pn like
	 *
	 * @return the list
	 *
	 * @throws DBAccessException
	 *             the BB2 data access exception
	 */
	public List<PartCatalogAuditResult> findPartCatalogAuditResultsInPartCatalog(
			String pnLike) throws DBAccessException {
		// Lists catalogued INVENTORY parts with their saleable flag and applies no saleable
		// filter, so parts marked 'N' or blank still show up.
		String hql = "select ps.pk.partNumber as partNumber, "
				+ " ps.pk.partType as partType, "
				+ "'INVENTORY'"
				+ " as partFrom, "
				+ " pc.name as name, "
				+ " pc.catalog as catalog, "
				+ " ps.saleable as saleable, "
				+ " ps.description as description from Part ps, PartCatalog pc where pc.pk.partFrom=:PF "
				+ " and ps.pk.partNumber=pc.pk.partNumber and ps.pk.partType=pc.pk.partType";

		Map<String, String> map = new HashMap<String, String>();

		map.put("PF", "INVENTORY");

		// An optional uppercase part-number prefix; with none, every catalogued INVENTORY part is
		// listed.
		if (pnLike != null && !"".equals(pnLike.trim())) {
			hql += " and ps.pk.partNumber like :PN";
			map.put("PN", pnLike.trim().toUpperCase() + "%");
		}

		hql += " order by ps.pk.partNumber";

		return this.findByHqlTransformer(hql, map,
				PartCatalogAuditResult.class, 0, Integer.MAX_VALUE);
	}

	/**
	 * Find part catalog audit results in part.
	 *
	 * @param pnLike
	 *            the pn like
	 *
	 * @return the list
	 *
	 * @throws DBAccessException
	 *             the BB2 data access exception
	 */
	public List<PartCatalogAuditResult> findPartCatalogAuditResultsInPart(
			String pnLike) throws DBAccessException {
		// Lists every saleable part whether or not it has a catalog; name and catalog are empty
		// literals so both audit queries fill the same result type.
		String hql = "select ps.pk.partNumber as partNumber, "
				+ " ps.pk.partType as partType, "
				+ "'INVENTORY'"
				+ " as partFrom, "
				+ " '' as name, "
				+ " '' as catalog, "
				+ " ps.saleable as saleable, "
				+ " ps.description as description from Part ps where ps.saleable!='' and ps.saleable!='N'";

		Map<String, String> map = new HashMap<String, String>();

		if (pnLike != null && !"".equals(pnLike.trim())) {
			hql += " and ps.pk.partNumber like :PN";
			map.put("PN", pnLike.trim().toUpperCase() + "%");
		}

		hql += " order by ps.pk.partNumber";

		return this.findByHqlTransformer(hql, map,
				PartCatalogAuditResult.class, 0, Integer.MAX_VALUE);
	}

	/* ***************************SGPartCatalogResult END ******************************** */

	/* ***************************SGBOMResult START ******************************** */
	public SGBOMResult getSGBOMResult(BB2Part part, String languageCode)
			throws DBAccessException {
		// A part that is not found returns null, and its children are only loaded when the header
		// exists.
		SGBOMItemResult t = this.getSGBOMItemResult(part, languageCode);
		if (t == null)
			return null;
		SGBOMResult res = new SGBOMResult();
		res.setBom(t);
		// The result holds the header part plus its direct children from BillItem; grandchildren
		// are not loaded.
		res.setItems(this.getSGBOMItemResultsUnder(part, languageCode));
		return res;
	}

	public SGBOMItemResult getSGBOMItemResult(BB2Part part, String languageCode)
			throws DBAccessException {
		// Only an empty saleable flag is excluded here, so 'N' parts still appear. The left join
		// keeps parts with no inventory record, leaving onhand null, and the alias descripiton
		// must stay as written to reach setDescripiton.
		String hql = "select ps.pk.partNumber as partNumber, "
				+ " ps.pk.partType as partType, "
				+ " ps.revision as revision, "
				+ " ps.bill as bill, "
				+ " ps.havePicture as hasPicture, "
				+ " ps.salesDrawing as dwg, "
				+ " ps.partUnit as unit, "
				+ " ps.description as descripiton, "
				+ " ps.shippingWeight as weight, "
				+ " ps.shippingWeightUnit as weightUnit, "
				+ " ps.volume as volume, "
				+ " ps.volumeUnit as volumeUnit, "
				+ " pt.onhand as onhand "
				+ " from Part ps left join ps.partInventory pt "
				+ " where ps.saleable!='' "
				+ " and ps.pk.partNumber=:PN and ps.pk.partType=:PA ";

		Map<String, String> map = new HashMap<String, String>();

		map.put("PN", part.getPartNumber());
		map.put("PA", part.getPartType());

		// Returns one transformed row, or null when no part matches.
		SGBOMItemResult result = (SGBOMItemResult) this
				.getObjectByHqlTransformer(hql, map, SGBOMItemResult.class);

		if (result != null) {
			// A localized description is looked up for the INVENTORY form of the part in the given
			// language and system; a null or blank answer keeps the Part description.
			BB2Part pn = new BB2Part(result.getPartNumber(),
					result.getPartType(), "INVENTORY");
			// here need to look for the new Description
			String desc = CommonUtil.getPartDescription(pn, languageCode,
					getSystem());
			if (desc != null && !desc.trim().equalsIgnoreCase(""))
				result.setDescripiton(desc);
		}

		return result;
	}

	public List<SGBOMItemResult> getSGBOMItemResultsUnder(BB2Part part,
			String languageCode) throws DBAccessException {

		// Children are BillItem rows whose bill number and type equal the parent's part number and
		// type, with a positive quantity. Each child's own Part row supplies its details, and the
		// rows are ordered by bill item number.
		String hql = "select ps.pk.partNumber as partNumber, "
				+ " ps.pk.partType as partType, "
				+ " ps.revision as revision, "
				+ " ps.bill as bill, "
				+ " ps.havePicture as hasPicture, "
				+ " ps.salesDrawing as dwg, "
				+ " ps.partUnit as unit, "
				+ " ps.description as descripiton, "
				+ " ps.shippingWeight as weight, "
				+ " ps.shippingWeightUnit as weightUnit, "
				+ " ps.volume as volume, "
				+ " ps.volumeUnit as volumeUnit, "
				+ " pt.onhand as onhand, "
				+ " bn.partQuantity as qty, "
				+ " bn.pk.billItemNumber as billItemNumber "
				+ " from Part ps left join ps.partInventory pt , BillItem bn "
				+ " where ps.saleable!='' and bn.partQuantity>0 "
				+ " and bn.pk.billNumber=:PN and bn.pk.billType=:PA "
				+ " and bn.partNumber=ps.pk.partNumber and bn.partType=ps.pk.partType order by bn.pk.billItemNumber asc";

		Map<String, String> map = new HashMap<String, String>();

		map.put("PN", part.getPartNumber());
		map.put("PA", part.getPartType());

		List result = this.findByHqlTransformer(hql, map,
				SGBOMItemResult.class);

		// Each child gets the same localized-description override as the header, using one lookup
		// per row.
		if (result != null && (!result.isEmpty())) {
			BB2Part pn;
			for (Iterator it = result.iterator(); it.hasNext();) {
				SGBOMItemResult element = (SGBOMItemResult) it.next();
				pn = new BB2Part(element.getPartNumber(), element.getPartType(),
						"INVENTORY");
				// here need to look for the new Description
				String desc = CommonUtil.getPartDescription(pn, languageCode,
						getSystem());
				if (desc != null && !desc.trim().equalsIgnoreCase(""))
					element.setDescripiton(desc);

			}
		}

		return result;
	}

	/**
	 * @return the partCatalogPKs
	 */
	public Set<PartCatalogPK> getPartCatalogPKs() throws DBAccessException {
		// Collects every PartCatalog key into a HashSet; duplicates collapse according to
		// PartCatalogPK equality.
		Set<PartCatalogPK> res = new HashSet<PartCatalogPK>();
		String hql = "select pk from PartCatalog where 1=1";
		res.addAll(this.query(hql));
		return res;
	}

	// Parts already in the given customer's catalog.
	private Set<BB2Part> getPartsInCatalogFor(String custID)
			throws DBAccessException {
		// Selecting three scalar columns makes each row an Object[] rather than an entity.
		String hql = "select pk.partNumber, pk.partType, pk.partFrom from SGCustomerCatalog where pk.customer=:CUSTID";
		Map<String, String> map = new HashMap<String, String>();
		String pn;
		String pa;
		String pf;
		// The customer is matched exactly after uppercasing, and custID must be non-null because
		// it is trimmed.
		map.put("CUSTID", custID.trim().toUpperCase());
		List list = this.query(hql, map);
		Set<BB2Part> res = new HashSet<BB2Part>();
		if (!list.isEmpty()) {
			Object[] i;
			for (Iterator it = list.iterator(); it.hasNext();) {
				Object obj = it.next();
				// Null rows are skipped rather than turned into parts.
				if (obj == null) {
					continue;
				}
				// The defaults are reset for every row, so a short row never inherits the previous
				// row's values; a row of length one gives (number, "P/A", "INVENTORY").
				pn = "";
				pa = "P/A";
				pf = "INVENTORY";
				i = (Object[]) obj;
				if (i.length > 0) {
					pn = i[0].toString();
				}
				if (i.length > 1) {
					pa = i[1].toString();
				}
				if (i.length > 2) {
					pf = i[2].toString();
				}
				res.add(new BB2Part(pn, pa, pf));
			}
		}
		return res;
	}

	public boolean isPartCatalogUsed(PartCatalogPK pk) throws DBAccessException {
		// A part-catalog entry counts as used when any customer-catalog row has the same number,
		// type and source.
		String hql = "select count(*) from SGCustomerCatalog "
				+ "where pk.partNumber=:PN and pk.partType=:PA and pk.partFrom=:PF";

		Map<String, String> map = new HashMap<String, String>();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		map.put("PF", pk.getPartFrom());

		return this.isExist(hql, map);
	}

	/* ***************************SGBOMResult END ******************************** */

	public List<PartBasicInfo> findAvailablePartsToSalesCatalog(String pnRegex,
			String pn2Regex, String commodityCodeLike, String descLike,
			int firstIndex, int maxLength) throws DBAccessException {
		// Empty part-type and model filters make findPendingPart skip those clauses, leaving the
		// part-number, commodity and description filters.
		return this.findPendingPart(pnRegex, pn2Regex, "", "",
				commodityCodeLike, descLike, firstIndex, maxLength);
	}

	public int getAvailablePartsToSalesCatalogCount(String pnRegex,
			String pn2Regex, String commodityCodeLike, String descLike)
			throws DBAccessException {
		// Count counterpart with the same empty part-type and model filters, so page totals match.
		return this.getPendingPartCount(pnRegex, pn2Regex, "", "",
				commodityCodeLike, descLike);
	}

	// Saleable parts without a catalog; one part number is a prefix, two are a range.
	private List<PartBasicInfo> findPendingPart(String pnRegex, String pn2Regex,
			String partType, String modelNumLike, String commodityCodeLike,
			String descLike, int firstIndex, int maxLength)
			throws DBAccessException {

		// Only parts whose saleable flag is 'Y' and whose own catalog field is empty qualify. The
		// selected columns are read back by position, so the index reads below must follow this
		// order.
		String hql = "select ps.pk.partNumber, "
				+ " ps.pk.partType, "
				+ " ps.revision, "
				+ " ps.hold, "
				+ " ps.drawing, "
				+ " ps.bill, "
				+ " ps.traceable, "
				+ " ps.description, "
				+ " ps.wi, "
				+ " ps.partUnit, "
				+ " ps.makeBuy, "
				+ " ps.shippingWeight, "
				+ " ps.shippingWeightUnit, "
				+ " ps.buyerCode, "
				+ " ps.material, "
				+ " ps.modelNumber, "
				+ " ps.commodityCode, "
				+ " ps.volume, ps.volumeUnit, "
				+ " ps.saleable "
				+ " from Part as ps "
				+ " where ps.saleable='Y' and ps.catalog='' ";

		Map<String, Object> map = new HashMap<String, Object>();

		// One part number gives a prefix match and two give an inclusive range. For example "A1"
		// alone becomes "A1%", while "A100" and "A200" match "A150X" but not "A200X" because they
		// compare as strings.
		if (pnRegex != null && !pnRegex.trim().equals("")
				&& (pn2Regex == null || pn2Regex.trim().equals(""))) {
			hql += " and ps.pk.partNumber like :PN ";
			// Part numbers are not uppercased here, unlike the catalog searches.
			map.put("PN", pnRegex.trim() + "%");
		} else if (pn2Regex != null && !pn2Regex.trim().equals("")
				&& (pnRegex == null || pnRegex.trim().equals(""))) {
			hql += " and ps.pk.partNumber like :PN ";
			// When only the second part number is given, it is used as the prefix.
			map.put("PN", pn2Regex.trim() + "%");
		} else if (pnRegex != null && !pnRegex.trim().equals("")
				&& pn2Regex != null && !pn2Regex.trim().equals("")) {
			hql += " and ps.pk.partNumber between :FPN and :TPN ";
			map.put("FPN", pnRegex.trim());
			map.put("TPN", pn2Regex.trim());
		}

		if (partType != null && !partType.trim().equals("")
				&& !partType.trim().equals("ALL")) {
			hql += " and ps.pk.partType = :PTYPE ";
			map.put("PTYPE", partType.trim());
		}

		if (modelNumLike != null && !modelNumLike.trim().equals("")) {
			hql += " and ps.modelNumber like :MODELNUM ";
			map.put("MODELNUM", modelNumLike.trim() + "%");
		}

		if (commodityCodeLike != null && !commodityCodeLike.trim().equals("")) {
			// The commodity code is compared by equality, not as a prefix.
			hql += " and ps.commodityCode = :COMMODITYCODE ";
			map.put("COMMODITYCODE", commodityCodeLike.trim());
		}

		if (descLike != null && !descLike.trim().equals("")) {
			hql += " and ps.description like :DESCLIKE ";
			map.put("DESCLIKE", descLike.trim() + "%");
		}

		hql += " order by ps.pk.partNumber asc";

		List list = this.query(hql, map, firstIndex, maxLength);

		List<PartBasicInfo> result = new ArrayList<PartBasicInfo>();

		// An empty page returns an empty list without entering the conversion loop.
		if (list.isEmpty()) {
			return result;
		}

		PartBasicInfo infoVO;

		for (Iterator it = list.iterator(); it.hasNext();) {
			Object[] objs = (Object[]) it.next();

			String partNumber = (String) objs[0];
			String pt = (String) objs[1];
			String revision = (String) objs[2];
			String hold = (String) objs[3];
			String drawing = (String) objs[4];
			String bom = (String) objs[5];
			String traceable = (String) objs[6];
			String descript = (String) objs[7];
			String wi = (String) objs[8];
			String partUnit = (String) objs[9];
			String makebuy = (String) objs[10];
			Object wt = objs[11];
			// The weight passes through its string form into BigDecimal and then float, whatever
			// numeric type the column maps to; the volume stays a BigDecimal.
			float weight = new BigDecimal(wt.toString()).floatValue();

			String weightUnit = (String) objs[12];
			String buyerCode = (String) objs[13];
			String material = (String) objs[14];
			String modelNumber = (String) objs[15];
			String comCode = (String) objs[16];
			BigDecimal volume = new BigDecimal(objs[17].toString());
			String volumeUnit = (String) objs[18];
			String saleable = (String) objs[19];

			infoVO = new PartBasicInfo();

			PartPK partPk = new PartPK(partNumber, pt);
			infoVO.setPartPk(partPk);
			infoVO.setRevision(revision);
			infoVO.setHold(hold);
			infoVO.setDrawing(drawing);
			infoVO.setBill(bom);
			infoVO.setTraceable(traceable);
			infoVO.setDescription(descript);
			infoVO.setWi(wi);
			infoVO.setPartUnit(partUnit);
			infoVO.setMakeBuy(makebuy);
			infoVO.setWeight(weight);
			infoVO.setWeightUnit(weightUnit);
			infoVO.setBuyerCode(buyerCode);
			infoVO.setMaterial(material);
			infoVO.setModelNumber(modelNumber);
			infoVO.setCommodityCode(comCode);
			infoVO.setVolume(volume);
			infoVO.setVolumeUnit(volumeUnit);
			infoVO.setSaleable(saleable);

			result.add(infoVO);
		}

		return result;
	}

	private int getPendingPartCount(String pnRegex, String pn2Regex,
			String partType, String modelNumLike, String commodityCodeLike,
			String descLike) throws DBAccessException {

		// Same base condition and filter branches as findPendingPart; both must change together so
		// counts match the listed rows.
		String hql = "select count(*) from Part as ps where ps.saleable='Y' and ps.catalog=''";

		Map<String, Object> map = new HashMap<String, Object>();

		if (pnRegex != null && !pnRegex.trim().equals("")
				&& (pn2Regex == null || pn2Regex.trim().equals(""))) {
			hql += " and ps.pk.partNumber like :PN ";
			map.put("PN", pnRegex.trim() + "%");
		} else if (pn2Regex != null && !pn2Regex.trim().equals("")
				&& (pnRegex == null || pnRegex.trim().equals(""))) {
			hql += " and ps.pk.partNumber like :PN ";
			map.put("PN", pn2Regex.trim() + "%");
		} else if (pnRegex != null && !pnRegex.trim().equals("")
				&& pn2Regex != null && !pn2Regex.trim().equals("")) {
			hql += " and ps.pk.partNumber between :FPN and :TPN ";
			map.put("FPN", pnRegex.trim());
			map.put("TPN", pn2Regex.trim());
		}

		if (partType != null && !partType.trim().equals("")
				&& !partType.trim().equals("ALL")) {
			hql += " and ps.pk.partType = :PTYPE ";
			map.put("PTYPE", partType.trim());
		}

		if (modelNumLike != null && !modelNumLike.trim().equals("")) {
			hql += " and ps.modelNumber like :MODELNUM ";
			map.put("MODELNUM", modelNumLike.trim() + "%");
		}

		if (commodityCodeLike != null && !commodityCodeLike.trim().equals("")) {
			hql += " and ps.commodityCode = :COMMODITYCODE ";
			map.put("COMMODITYCODE", commodityCodeLike.trim());
		}

		if (descLike != null && !descLike.trim().equals("")) {
			hql += " and ps.description like :DESCLIKE ";
			map.put("DESCLIKE", descLike.trim() + "%");
		}

		return this.getCount(hql, map);
	}

}
