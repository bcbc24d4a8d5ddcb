/*
 * Assigns a set of parts to one existing catalog. The constructor validates the catalog ID and
 * each part key, and collects the accepted keys in a map from catalog ID to key set. execute walks
 * that map. For each key it creates or moves the PartCatalog row and, for sources other than the
 * tool room, records the catalog on the part itself.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.CatalogDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.po.PartCatalog;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.DefaultPartFromFilter;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.BB2PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartCatalogPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashMap;
import java.util.HashSet;

public class AddPartCatalogExecuter extends Executer {
	/**
	 * Only check fills this map, with a single entry keyed by the constructor's catalog ID.
	 */
	private HashMap<String,HashSet<PartCatalogPK>> map = new HashMap<String,HashSet<PartCatalogPK>>();
	private CatalogDao dao = new CatalogDao(getAccount());
	private PartDao pDao = new PartDao(getAccount());

	public AddPartCatalogExecuter(String catalogID , HashSet<PartCatalogPK> items ,BB2Account bb2Account) throws BizException {
		super(bb2Account);
		check(catalogID, items);
	}

	@Override
	public Object execute() throws BizException {
		for (String cataID : map.keySet()){
			HashSet<PartCatalogPK> items = map.get(cataID);
			for (PartCatalogPK pk: items){
				try {
					PartCatalog po = dao.getPartCatalogPO(pk);
					// An existing row in another catalog is moved, a row already in cataID is left
					// alone, and a missing row is created with the part number as its name.
					// Example: a row in catalog A, with cataID B, is updated to B.
					if (po != null && !po.getCatalog().equalsIgnoreCase(cataID)){
						po.setCatalog(cataID);
						dao.updatePartCatalog(po);
					} else if (po == null){
						po = new PartCatalog();
						po.setPk(pk);
						po.setName(pk.getPartNumber());
						po.setCatalog(cataID);
						dao.addPartCatalog(po);
					}
					// The part record's own catalog is set only when a source is present and is
					// not exactly "TOOL ROOM". This runs whether or not the catalog row changed.
					if (pk.getPartFrom() != null && !"TOOL ROOM".equals(pk.getPartFrom())) pDao.setCatalog(new PartPK(pk.getPartNumber(),pk.getPartType()),cataID);

				} catch (DBAccessException e) {
					throw new BizException(e);
				}
			}
		}
		// true is returned once every collected key has been processed.
		return true;
	}

	private void check( String catalogID , HashSet<PartCatalogPK> items ) throws BizException{
		append(new NotEmptyStringChecker("CATALOG_ID",catalogID))
				.append(new NotEmptyCollectionChecker("PARTS",items));
		try {
			// The catalog must already exist. The map entry is created only after this test
			// passes.
			if (!dao.isCatalogExist(catalogID)) throw new BizException("CATALOG",BIZReason.CATALOG_NOT_EXIST,catalogID);
			map.put(catalogID,new HashSet<PartCatalogPK>());
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
		for (PartCatalogPK pk : items){
			// The BB2Part takes the key's values as read here. The part's existence and
			// saleability are tested for each key.
			BB2Part part = new BB2Part(pk.getPartNumber(),pk.getPartType(),pk.getPartFrom());
			append(new ToUpcaseTextFilter(pk, "PART_NUMBER", "setPartNumber", pk.getPartNumber()))
			.append(new ToUpcaseTextFilter(pk, "PART_TYPE", "setPartType", pk.getPartType()))
			.append(new PartTypeNullEmptyFilter(pk, "PART_TYPE","setPartType",pk.getPartType()))

			.append(new ToUpcaseTextFilter(pk, "PART_FROM", "setPartFrom", pk.getPartFrom()))
			.append(new DefaultPartFromFilter(pk, "PART_FROM", "setPartFrom", pk.getPartFrom()))
			.append(new BB2PartExistChecker("PART",part));
			try {
				if (!dao.isPartSaleable(part.getPartPk())) throw new BizException("PART",BIZReason.PART_NOT_SALEABLE,part.getPartNumber()+"."+part.getPartType());
			} catch (Exception e) {
				throw new BizException(e);
			}
			// A key is collected only after its saleability check passes. The first key that fails
			// aborts construction.
			map.get(catalogID).add(pk);
		}
	}
}
