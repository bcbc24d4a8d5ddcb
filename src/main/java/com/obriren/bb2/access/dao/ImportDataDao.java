/*
 * Stages spreadsheet rows for parts, bills of material, inventory, materials, non-conformance
 * codes, addresses, manufacturers, manufacturer part numbers and employees in per-kind temp
 * tables, then copies them into the live tables. For most kinds the cycle is the same: importTempX
 * builds one multi-row insert through addValueRow, and the public finders page through the staged
 * rows or check them against duplicates and existing live rows. The private findTempX(List) maps
 * each raw Object[] row, whose first element is the row id ii, back into a value object.
 * updateTempX and deleteTempX edit single staged rows by ii, and importX moves everything with
 * insert ignore and multi-table update statements, then empties the temp table. Company settings
 * read through CompanySettingsDao switch optional steps on or off, while contract prices and part
 * min/max quantities are written without a persistent staging table.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BillItemPK;
import com.obriren.bb2.common.BillItemVO;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.ContractPriceCustomerPK;
import com.obriren.bb2.common.ContractPriceCustomerVO;
import com.obriren.bb2.common.ContractPriceItemPK;
import com.obriren.bb2.common.ContractPriceItemVO;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common.ImportContractPriceData;
import com.obriren.bb2.common.ImportDataVO;
import com.obriren.bb2.common.ManufacturerAddressVO;
import com.obriren.bb2.common.NonConformanceCodeDescriptionPK;
import com.obriren.bb2.common.NonConformanceCodeDescriptionVO;
import com.obriren.bb2.common.NonConformanceCodeVO;
import com.obriren.bb2.common.PartInventoryVO;
import com.obriren.bb2.common.PartManufacturerPK;
import com.obriren.bb2.common.PartManufacturerVO;
import com.obriren.bb2.common.PartMaterialVO;
import com.obriren.bb2.common.PartOnhandPK;
import com.obriren.bb2.common.PartOnhandVO;
import com.obriren.bb2.common.PartOnhandWithAverageCostResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.hibernate.type.StandardBasicTypes;

/**
 * Database work goes through helpers inherited from BaseDao (updateBySql, queryWithSqlWithOrderBy,
 * getSqlCount, query), all bound to the account passed to the constructor.
 */
public class ImportDataDao extends BaseDao {

	/**
	 * Holds the account's user name, captured once at construction; importEmployee writes it as
	 * LUSER, while several other import methods declare a local of the same name holding a
	 * different account value.
	 */
	String username = "";
	public ImportDataDao(BB2Account bb2Account) {
		super(bb2Account);
		// Read through the account after super has stored it, so the constructor argument must
		// already carry the user name.
		username = this.getBB2Account().getUserName();
	}

	/**
	 * Import part excel data to temp table
	 * @param datas part excel data
	 * @throws DBAccessException
	 */
	public void importTempPart(ArrayList<PartVO> datas) throws DBAccessException {
		// Returning here leaves temp_part untouched and avoids sending a statement that ends at
		// "values" with no row after it.
		if(datas == null || datas.isEmpty())
			return;
		
		Iterator<PartVO> it = datas.iterator();
		// The column list must stay in the same order as the arguments passed to addValueRow
		// below, because each value is bound purely by position.
		String sql = "insert into temp_part (pn,pa,unit,ed,mn,product_code,commodity_code,make_buy,owner,levels,min_qty,max_qty,rv) values";
		// Collects the bound parameters of every row in one map; addValueRow keys them
		// V<row>_<column>, so rows never overwrite each other.
		HashMap<String, Object> map = new HashMap<String, Object>();
		int row = 0;
		while(it.hasNext()) {
			PartVO info = it.next();
			String pn = info.getPk().getPartNumber();
			String pa = info.getPk().getPartType();
			// Unit and model number are upper-cased before staging, so a part whose unit or model
			// number is null throws NullPointerException here.
			String unit = info.getPartUnit().toUpperCase();
			String ed = info.getDescription();
			String mn = info.getModelNumber().toUpperCase();
			String product_code = info.getProductCode();
			String commodity_code = info.getCommodityCode();
			String make_buy = info.getMakeBuy();
			String owner = info.getOwner();
			String levels = info.getLevels();
			// A part without inventory data is staged with zero minimum and maximum quantities
			// instead of nulls.
			BigDecimal min_qty = info.getPartInventory() == null ? BigDecimal.ZERO : info.getPartInventory().getMinQty();
			BigDecimal max_qty = info.getPartInventory() == null ? BigDecimal.ZERO : info.getPartInventory().getMaxQty();
			String rv = info.getRevision();
			// For the first part this appends "(:V0_0,:V0_1,...,:V0_12)," and the second part uses
			// V1_*, with any null field written as a literal null instead of a parameter.
			sql += addValueRow(map, row++, pn, pa, unit, ed, mn, product_code, commodity_code, make_buy,
					owner, levels, min_qty, max_qty, rv);
		}

		// Every row text ends with a comma, so the last one is removed to leave a valid multi-row
		// insert.
		if(sql.endsWith(",")) {
			sql = sql.substring(0, sql.length() - 1);
		}
		
		// The whole list goes to the database as a single statement, so its text and parameter map
		// grow with the number of rows.
		this.updateBySql(sql, map);	
	}
	
	/**
	 * Find Part data in from temp_part table
	 * @param list rows of temp_part
	 * @return import data list
	 */
	private Collection<ImportDataVO> findTempPart(List list) {
		
		// Every element of the list is an Object[] in the column order of select * on temp_part:
		// ii, pn, pa, unit, ed, mn, product_code, commodity_code, make_buy, levels, owner,
		// min_qty, max_qty, rv; that order comes from the table, not from the insert column list.
		ArrayList<ImportDataVO> parts = new ArrayList<ImportDataVO>();
		Iterator<Object[]> it = list.iterator();
		while(it.hasNext()) {
			Object[] objs = it.next();
			ImportDataVO vo = new ImportDataVO();
			// ii is the staged row id that later calls to updateTempPart and deleteTempPart use to
			// address this row.
			int ii = (Integer)objs[0];
			String pn = (String)objs[1];
			String pa = (String)objs[2];
			String unit = (String)objs[3];
			String ed = (String)objs[4];
			String mn = (String)objs[5];
			String product_code = (String)objs[6];
			String commodity_code = (String)objs[7];
			String make_buy = (String)objs[8];
			String levels = (String)objs[9];
			String owner = (String)objs[10];
			// The quantities are rebuilt from their text so whatever numeric type the driver
			// returns is accepted, and a null becomes zero.
			BigDecimal min_qty = new BigDecimal((objs[11] == null) ? "0" : objs[11].toString());
			BigDecimal max_qty = new BigDecimal((objs[12] == null) ? "0" : objs[12].toString());
			String rv = (String)objs[13];

			vo.setIi(ii);
			PartVO part = new PartVO();
			part.setPk(new PartPK(pn, pa));
			part.setPartUnit(unit);
			part.setDescription(ed);
			part.setModelNumber(mn);
			part.setProductCode(product_code);
			part.setCommodityCode(commodity_code);
			part.setMakeBuy(make_buy);
			part.setLevels(levels);
			part.setOwner(owner);
			vo.setData(part);
			
			// A PartInventoryVO is always attached, so callers can read min and max without a null
			// check.
			PartInventoryVO partInventory = new PartInventoryVO();
			partInventory.setMinQty(min_qty);
			partInventory.setMaxQty(max_qty);
			part.setPartInventory(partInventory);
			part.setRevision(rv);

			parts.add(vo);
		}
		
		return parts;
	}

	public Collection<ImportDataVO> findDuplicateTempPart() throws DBAccessException {
		// The self-join returns each staged row once for every other row sharing its pn and pa, so
		// three rows with the same key come back twice each, six entries in all.
		String sql = "select t2.* from temp_part t1, temp_part t2 where t1.pn=t2.pn and t1.pa=t2.pa and t1.ii != t2.ii";
		List list = this.queryWithSqlWithOrderBy(sql, null);
		return this.findTempPart(list);
	}
	
	public Collection<ImportDataVO> findExistPart() throws DBAccessException {
		// Returns staged rows whose pn and pa already exist in ps, so the caller can warn before
		// importPart is asked to update them.
		String sql = " select t2.* from temp_part t2, ps t1 where t1.pn=t2.pn and t1.pa= t2.pa";
		List list = this.queryWithSqlWithOrderBy(sql, null);
		return this.findTempPart(list);
	}
	
	public Collection<ImportDataVO> findTempPart(int firstIndex, int maxLength) throws DBAccessException {
		String sql = "select * from temp_part";
		// firstIndex and maxLength are handed to the query helper for paging through the staged
		// rows.
		List list = this.queryWithSqlWithOrderBy(sql, null, null, firstIndex, maxLength);
		return this.findTempPart(list);
	}
	
	public int getTempPartCount() throws DBAccessException {
		String sql = "select count(*) from temp_part";
		return this.getSqlCount(sql);
	}
	
	/**
	 * Delete a Part data by id
	 * @param ii row id in temp_part
	 */
	public void deleteTempPart(int ii) throws DBAccessException {
		// Removes exactly one staged row; ii is the id returned by the finders.
		String sql = "delete from temp_part where ii= :II";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("II",ii);
		this.updateBySql(sql, map);
	}

	/**
	 * Update a Part data
	 * @param info temp part row to save
	 */
	public void updateTempPart(ImportDataVO info) throws DBAccessException {

		// info.getData() must hold a PartVO, as produced by findTempPart.
		PartVO vo = (PartVO)info.getData();
		// An empty or null owner is replaced by the account user name on the caller's own object,
		// so the change is also visible after the call.
		if(vo.getOwner() == null || vo.getOwner().isEmpty()) {
			vo.setOwner(this.getBB2Account().getUserName());
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		String sql = "update temp_part set pn= :PN, pa= :PA, unit= :UNIT, ed= :ED, mn= :MN,";
		sql += " product_code= :PRODUCT, commodity_code= :COMMODITY, make_buy= :MAKEBUY,";
		sql += " levels= :LEVELS, owner= :OWNER,min_qty = :MIN,max_qty = :MAX,rv = :RV where ii=:II";

		map.put("II",info.getIi());
		map.put("PN",vo.getPk().getPartNumber());
		map.put("PA",vo.getPk().getPartType());
		map.put("UNIT",vo.getPartUnit());
		map.put("ED",vo.getDescription());
		map.put("MN",vo.getModelNumber());
		map.put("PRODUCT",vo.getProductCode());
		map.put("COMMODITY",vo.getCommodityCode());
		map.put("MAKEBUY",vo.getMakeBuy());
		map.put("LEVELS",vo.getLevels());
		map.put("OWNER",vo.getOwner());
		// Without inventory data the row is saved with 0 for both quantities, as importTempPart
		// does.
		map.put("MIN",vo.getPartInventory() == null ? 0 : vo.getPartInventory().getMinQty());
		map.put("MAX",vo.getPartInventory() ==null ? 0 : vo.getPartInventory().getMaxQty());
		// A missing revision is saved as "A" here, while importTempPart stages a missing revision
		// as null.
		String rv = (vo.getRevision() == null) ? "A" : vo.getRevision();
		map.put("RV", rv);
		
		this.updateBySql(sql, map);	
	}

	/**
	 * Import Part data to database
	 * @param update whether existing parts are updated from the temp data
	 */
	public void importPart(boolean update) throws DBAccessException {
		
		// Three settings shape the new ps rows: the new_part label, the saleable flag, and whether
		// inventory rows in pt are created for them.
		CompanyVO co = new CompanySettingsDao(this.getBB2Account()).getCompanySettings();
		String newPart = co.isEngineeringNewPartForNewPart() ? "ENGINEERING USE ONLY" : "";
		String salesable = co.isSaleableForNewPart() ? "Y" : "";
		boolean creatept = co.isSetupInventoryForNewPart();
		
		// Parts are stamped with the account's true name, not the user name held in the field.
		String username = this.getBB2Account().getTrueName();
		// The same timestamp text is written into every date column of this import.
		String d = BB2Util.getDateTimeLocalString(new Date());
		String language = this.getLanguage();
		HashMap<String, Object> userMap = new HashMap<String, Object>();
		userMap.put("LUSER", username);
		
		String sql = "";
		
		// Existing parts are refreshed before the insert below runs; if the order were reversed,
		// freshly inserted parts would also match this update and get LCHNG 2 instead of 1. The
		// revision is not part of this update.
		if(update) {
			sql = "update ps,temp_part tp set ps.unit = tp.unit,ps.ed = tp.ed,ps.mn = tp.mn,ps.product_code = tp.product_code, ";
			sql += " ps.commodity_code = tp.commodity_code,ps.make_buy = tp.make_buy,ps.levels = tp.levels,ps.owner = tp.owner,ps.LUSER = :LUSER,";
			sql += " ps.LCHNG = ps.LCHNG +1,ps.LDATE = '" + d + "' where ps.pn = tp.pn and ps.pa = tp.pa";
			this.updateBySql(sql, userMap);
		}
		
		// insert ignore skips staged rows that would collide with an existing ps key, so existing
		// parts keep their values unless update is true.
		sql = "insert ignore into ps (pn,pa,unit,ed,mn,product_code,commodity_code,make_buy,levels,owner,";
		sql += "LUSER, LCHNG,rv,rvd,LDATE,created,ORIGIN,new_part,saleable) ";
		sql += " select tp.pn,tp.pa,tp.unit,tp.ed,tp.mn,tp.product_code, tp.commodity_code,tp.make_buy,tp.levels, tp.owner,:LUSER as LUSER,'1' as LCHNG ,tp.rv as rv,'";
		sql += d + "' as rvd,'" + d + "' as LDATE";
		sql += ",'" + d + "' as created,:LUSER as ORIGIN,'" + newPart + "' as new_part,'" + salesable + "' as saleable from temp_part tp";
		this.updateBySql(sql, userMap);
		
		// Inventory rows are only created when the company setting asks for it; insert ignore
		// keeps any existing pt row as it is.
		if(creatept) {
			sql = "insert ignore into pt (pn,pa,min_qty,max_qty) select pn,pa,min_qty,max_qty from temp_part";
			this.updateBySql(sql);
		}
	
		if(update) {
			// Quantities of existing pt rows are overwritten only where the staged max_qty is 0 or
			// more; this runs whether or not pt rows were created above.
			sql = "update pt,temp_part tp set pt.min_qty = tp.min_qty,pt.max_qty = tp.max_qty where pt.pn = tp.pn and pt.pa = tp.pa and tp.max_qty >= 0";
			this.updateBySql(sql);
			
			// Only the description stored for the current language is replaced; descriptions in
			// other languages stay as they are.
			sql = "update pd,temp_part tp set pd.pd = tp.ed where pd.pn = tp.pn and pd.pa = tp.pa and pd.d = '"+language+"'";
			this.updateBySql(sql);
		}
		
		// Each staged part gets a description row in the current language with status OK, unless a
		// row with that key already exists.
		sql = "insert ignore into pd (pn,pa,d,status,pd) select pn,pa,'" + language + "' as d, 'OK' as status, ed as pd from temp_part";
		this.updateBySql(sql);

		// When the upcase setting is non-empty, every description in ps and pd is upper-cased, not
		// only the imported ones.
		if(co.getUpcaseDescription() != null && !co.getUpcaseDescription().isEmpty())
		{
			sql = "update ps set ed = upper(ed)";
			this.updateBySql(sql);
			sql = "update pd set pd = upper(pd)";
			this.updateBySql(sql);
		}
		
		// Staging is cleared last, after every statement that joins on temp_part has run.
		sql = "delete from temp_part";
		this.updateBySql(sql);
	}
	
	/**
	 * Import BOM excel data to temp table
	 * @param bills BOM excel data
	 * @throws DBAccessException
	 */
	public void importTempBOM(ArrayList<BillItemVO> bills) throws DBAccessException {
		
		// An empty or null list writes nothing, which also avoids a statement with no rows after
		// "values".
		if(bills == null || bills.isEmpty())
			return;
		
		Iterator<BillItemVO> it = bills.iterator();
		// Columns are bound by position, so their order must match the arguments of addValueRow
		// below.
		String sql = "insert into temp_bill (bn,ba,bi,bq,pn,pa) values";
		HashMap<String, Object> map = new HashMap<String, Object>();
		int row = 0;
		while(it.hasNext()) {
			BillItemVO info = it.next();
			String bn = info.getPk().getBillNumber();
			String ba = info.getPk().getBillType();
			String bi = info.getPk().getBillItemNumber();
			BigDecimal bq = info.getPartQuantity();
			String pn = info.getPartNumber();
			String pa = info.getPartType();
			// Quantity is bound as text through String.valueOf and converted back to a number by
			// the database.
			sql += addValueRow(map, row++, bn, ba, bi, bq, pn, pa);
		}
		
		if(sql.endsWith(",")) {
			sql = sql.substring(0, sql.length() - 1);
		}
		
		this.updateBySql(sql, map);	
	}
	
	/**
	 * Clears every staged BOM row, whatever import is in progress.
	 */
	public void deleteAllTempBOM() throws DBAccessException {
		String sql = "delete from temp_bill";
		this.updateBySql(sql);
	}

	/**
	 * Find BOM data from temp_bill table
	 * @param list rows of temp_bill
	 * @return BOM table data list
	 */
	private Collection<ImportDataVO> findTempBOM(List list) {
		// Each row is an Object[] in temp_bill column order: ii, bn, ba, bi, bq, pn, pa; bq must
		// arrive as a BigDecimal or the cast fails.
		ArrayList<ImportDataVO> bills = new ArrayList<ImportDataVO>();
		Iterator<Object[]> it = list.iterator();
		while(it.hasNext()) {
			Object[] objs = it.next();
			ImportDataVO vo = new ImportDataVO();
			BillItemVO bill = new BillItemVO();
			vo.setIi((Integer)objs[0]);
			vo.setData(bill);
			String bn = (String)objs[1];
			String ba = (String)objs[2];
			String bi = (String)objs[3];
			BigDecimal bq = (BigDecimal)objs[4];
			String pn = (String)objs[5];
			String pa = (String)objs[6];
			
			bill.setPk(new BillItemPK(bn, ba, bi));
			bill.setPartNumber(pn);
			bill.setPartType(pa);
			bill.setPartQuantity(bq);
			
			bills.add(vo);
		}
		
		return bills;
	}
	
	public Collection<ImportDataVO> findDuplicateTempBOM() throws DBAccessException {
		// A BOM item is identified by bill number, bill type and item number; rows sharing all
		// three with another staged row are returned once for each partner.
		String sql = "select t2.* from temp_bill t1, temp_bill t2 where t1.bn=t2.bn and t1.ba=t2.ba and t1.bi=t2.bi and t1.ii != t2.ii";
		List list = this.queryWithSqlWithOrderBy(sql, null);
		return this.findTempBOM(list);
	}

	public Collection<ImportDataVO> findExistBOM() throws DBAccessException {
		// Returns staged items whose bill and item number already exist in bn, which importBOM
		// would skip through insert ignore.
		String sql = "select t2.* from temp_bill t2, bn t1 where t1.bn=t2.bn and t1.ba=t2.ba and t1.bi=t2.bi";
		List list = this.queryWithSqlWithOrderBy(sql, null);
		return this.findTempBOM(list);
	}
	
	public Collection<ImportDataVO> findBOMNotPart() throws DBAccessException {
		// A staged item is returned when either its parent bill (bn, ba) or its component (pn, pa)
		// is not a known part in ps.
		String sql = "select tb.* from temp_bill tb where (bn,ba) not in (select pn,pa from ps) or(pn,pa) not in (select pn,pa from ps)";
		List list = this.queryWithSqlWithOrderBy(sql, null);
		return this.findTempBOM(list);
	}

	public Collection<ImportDataVO> findBOMItemNotPart() throws DBAccessException {
		// Checks only the component part, unlike findBOMNotPart, which also checks the parent.
		String sql = "select t2.* from temp_bill t2 where (pn,pa) not in (select pn,pa from ps)";
		List list = this.queryWithSqlWithOrderBy(sql, null);
		return this.findTempBOM(list);
	}
	
	public Collection<ImportDataVO> findTempBOM(int firstIndex, int maxLength) throws DBAccessException {
		String sql = "select * from temp_bill";
		List list = this.queryWithSqlWithOrderBy(sql, null, null, firstIndex, maxLength);
		return this.findTempBOM(list);
	}
	
	public int getTempBOMCount() throws DBAccessException {
		String sql = "select count(*) from temp_bill";
		return this.getSqlCount(sql);
	}
	
	/**
	 * Delete a BOM data
	 * @param ii row id in temp_bill
	 * @throws DBAccessException
	 */
	public void deleteTempBOM(int ii) throws DBAccessException {
		// Removes one staged BOM row by the id returned from the finders.
		String sql = "delete from temp_bill where ii= :II";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("II",ii);
		this.updateBySql(sql, map);
	}

	/**
	 * Update a BOM data 
	 * @param vo temp BOM row to save
	 * @throws DBAccessException
	 */
	public void updateTempBOM(ImportDataVO vo) throws DBAccessException {
		int ii = vo.getIi();
		// vo.getData() must hold a BillItemVO, as built by findTempBOM.
		BillItemVO bill = (BillItemVO)vo.getData();
		String sql = "update temp_bill set bn= :BN, ba= :BA, bi= :BI, bq= :BQ, pn= :PN, pa= :PA where ii= :II";
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		
		map.put("II", ii);
		map.put("BN", bill.getPk().getBillNumber());
		map.put("BA", bill.getPk().getBillType());
		map.put("BI", bill.getPk().getBillItemNumber());
		map.put("BQ", bill.getPartQuantity());
		map.put("PN", bill.getPartNumber());
		map.put("PA", bill.getPartType());
		
		this.updateBySql(sql, map);	
	}

	/**
	 * Import BOM data to database
	 * @throws DBAccessException
	 */
	public void importBOM() throws DBAccessException {
		
		// With BOM approval on, new bill headers start as NOT APPROVED; otherwise they are created
		// already APPROVED.
		boolean useBOmApproval = new CompanySettingsDao(this.getBB2Account()).getCompanySettings().isUseBomApproval();
		String sql = "insert ignore into bn (bn, ba,bi,bq,pn,pa) select bn,ba,bi,bq,pn,pa from temp_bill";
		String d = BB2Util.getDateTimeLocalString(new Date());
		//Data  for BM
		String status = "NOT APPROVED";
		
		if(!useBOmApproval) {
			status = "APPROVED";
		}
		
		// Items are inserted first; insert ignore drops any that collide with an existing key in
		// bn.
		this.updateBySql(sql);
		
		HashMap<String, Object> userMap = new HashMap<String, Object>();
		userMap.put("LUSER", this.getBB2Account().getTrueName());
		// Selects one header row per staged item; insert ignore drops rows whose key already
		// exists, including existing headers, which keep their status.
		sql = "insert ignore into bm(bn,ba,LUSER,LCHNG, status,LDATE, ORIGIN,created) ";
		sql += "select bn,ba,:LUSER as LUSER, '1' as LCHNG ,'"+status+"' as status,'"+d+"' as LDATE,";
		sql += ":LUSER as ORIGIN,'"+d+"' as created from temp_bill";
		
		this.updateBySql(sql, userMap);
				
		// Every header of a staged bill, old or new, gets the importing user and current time; its
		// status is not touched.
		sql = "update bm,temp_bill set LUSER = :LUSER,LDATE = '" + d  + "' where bm.bn = temp_bill.bn and bm.ba = temp_bill.ba";
		this.updateBySql(sql, userMap);
		
		// Marks each parent part of an imported bill as having a BOM, so ps must already hold the
		// parent for the flag to be set.
		sql = "update ps set bom= 'BOM' where (pn,pa) in (select bn,ba from temp_bill)";
		this.updateBySql(sql);
		
		// Runs last because the statements above all select from temp_bill.
		sql = "delete from temp_bill";
		this.updateBySql(sql);
	}

	/**
	 * Import Inventory excel data to temp table
	 * @param inventorys inventory excel data
	 * @throws DBAccessException
	 */
	public void importTempInventory(ArrayList<PartOnhandWithAverageCostResult> inventorys) throws DBAccessException {
		// An empty or null list writes nothing, which also avoids an insert with no rows.
		if(inventorys == null || inventorys.isEmpty())
			return;
		
		Iterator<PartOnhandWithAverageCostResult> it = inventorys.iterator();
		String sql = "insert into temp_inventory (pn,pa,onhand,avg_cost,locate) values ";
		HashMap<String, Object> map = new HashMap<String, Object>();
		int row = 0;
		while(it.hasNext()) {
			PartOnhandWithAverageCostResult result = it.next();
			String pn = result.getPartOnhandVo().getPk().getPartNumber();
			String pa = result.getPartOnhandVo().getPk().getPartType();
			
			// The location is part of the key together with pn and pa, so one part may be staged
			// once per location.
			String locate = result.getPartOnhandVo().getPk().getLocation();
			
			BigDecimal onhand = result.getPartOnhandVo().getOnHandQuantity();
			BigDecimal avg_cost = result.getAverageCost();
			// Quantity and average cost are bound as text and converted by the database.
			sql += addValueRow(map, row++, pn, pa, onhand, avg_cost, locate);
		}
		
		if(sql.endsWith(",")) {
			sql = sql.substring(0, sql.length() - 1);
		}
		
		this.updateBySql(sql, map);	
	}

	/**
	 * Find Inventory data from temp_inventory table
	 * @param list rows of temp_inventory
	 * @return inventory data list
	 */
	private Collection<ImportDataVO> findTempInventory(List list) {
		
		// Each row is an Object[] in temp_inventory column order: ii, pn, pa, onhand, avg_cost,
		// locate, with both numbers arriving as BigDecimal.
		ArrayList<ImportDataVO> inventorys = new ArrayList<ImportDataVO>();
		Iterator<Object[]> it = list.iterator();
		while(it.hasNext()) {
			Object[] objs = it.next();
			ImportDataVO vo = new ImportDataVO();
			PartOnhandWithAverageCostResult inventory = new PartOnhandWithAverageCostResult();
			vo.setIi((Integer)objs[0]);
			vo.setData(inventory);
			String pn = (String)objs[1];
			String pa = (String)objs[2];
			BigDecimal onhand = (BigDecimal)objs[3];
			BigDecimal avg_cost = (BigDecimal)objs[4];
			String locate = (String)objs[5];
						
			PartOnhandVO partOnhand = new PartOnhandVO();
			inventory.setPartOnhandVo(partOnhand);
			inventory.setAverageCost(avg_cost);
			partOnhand.setOnHandQuantity(onhand);
			partOnhand.setPk(new PartOnhandPK(pn, pa, locate));
			
			inventorys.add(vo);
		}
		
		return inventorys;
	}

	public Collection<ImportDataVO> findDuplicateTempInventory() throws DBAccessException {
		// Duplicates are judged on part and location together; the same part at two locations is
		// not a duplicate.
		String sql = "select t2.* from temp_inventory t1, temp_inventory t2 where t1.pn=t2.pn and t1.pa=t2.pa and t1.locate=t2.locate and t1.ii != t2.ii";
		List list = this.queryWithSqlWithOrderBy(sql, null);
		return this.findTempInventory(list);
	}

	public Collection<ImportDataVO> findExistInventory() throws DBAccessException {
		// Returns staged rows whose part and location already have a row in pt_onhand.
		String sql = "select t2.* from temp_inventory t2, pt_onhand t1 where t1.pn=t2.pn and t1.pa=t2.pa and t1.locate=t2.locate";
		List list = this.queryWithSqlWithOrderBy(sql, null);
		return this.findTempInventory(list);
	}
	
	public Collection<ImportDataVO> findNotPartInventory() throws DBAccessException {
		// Returns staged rows whose part is not defined in ps.
		String sql = "select * from temp_inventory where (pn,pa) not in (select pn,pa from ps)";
		List list = this.queryWithSqlWithOrderBy(sql, null);
		return this.findTempInventory(list);
	}

	public Collection<ImportDataVO> findTempInventory(int firstIndex, int maxLength) throws DBAccessException {
		String sql = "select * from temp_inventory";
		List list = this.queryWithSqlWithOrderBy(sql, null, null, firstIndex, maxLength);
		return this.findTempInventory(list);
	}

	public int getTempInventoryCount() throws DBAccessException {
		String sql = "select count(*) from temp_inventory";
		return this.getSqlCount(sql);
	}

	/**
	 * Delete a Inventory data 
	 * @param ii row id in temp_inventory
	 * @throws DBAccessException
	 */
	public void deleteTempInventory(int ii) throws DBAccessException {
		String sql = "delete from temp_inventory where ii= :II";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("II",ii);
		this.updateBySql(sql, map);
	}

	/**
	 * Update a inventory data
	 * @param vo temp inventory row to save
	 * @throws DBAccessException
	 */
	public void updateTempInventory(ImportDataVO vo) throws DBAccessException {
		int ii = vo.getIi();
		PartOnhandWithAverageCostResult inventory = (PartOnhandWithAverageCostResult)vo.getData();
		String sql = "update temp_inventory set pn= :PN,pa= :PA, onhand= :ONHAND,";
		sql += "avg_cost= :COST, locate= :LOCATE where ii= :II";
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		
		map.put("II", ii);
		map.put("PN", inventory.getPartOnhandVo().getPk().getPartNumber());
		map.put("PA", inventory.getPartOnhandVo().getPk().getPartType());
		map.put("LOCATE", inventory.getPartOnhandVo().getPk().getLocation());
		map.put("COST", inventory.getAverageCost());
		map.put("ONHAND", inventory.getPartOnhandVo().getOnHandQuantity());
		
		this.updateBySql(sql, map);
	}

	/**
	 * Import temp inventory data to pt_onhand and pt
	 * @throws DBAccessException
	 */
	public void importInventory() throws DBAccessException {
		
		CompanySettingsDao dao = new CompanySettingsDao(this.getBB2Account());
		CompanyVO co = dao.getCompanySettings();
		// This setting decides whether average cost is computed per warehouse, taken as the first
		// character of the location, or once per part across all locations.
		boolean seperateWarehouse = co.isSeparateCostBetweenWarehouse();
		String sql = "";
		
		if(seperateWarehouse) {
			
			//Insert Inventory table
			sql = "insert into pt_onhand (pn,pa,onhand,locate,avg_cost) select pn, pa,onhand,locate,avg_cost from temp_inventory where onhand > 0";
			// Only rows with onhand above zero are copied; zero and negative staged quantities are
			// dropped.
			this.updateBySql(sql);

			//Average the onhand cost of each part per warehouse (first character of the location)
			sql = "update pt_onhand,(";
			// Cost is weighted by quantity within each part and warehouse: A1 with 10 at 2.00 and
			// A2 with 30 at 4.00 give (20 + 120) / 40 = 3.5000 for both rows, and groups totalling
			// zero are left out, so nothing divides by zero.
			sql += "select pn,pa,sum(pt_onhand.onhand) as onhand, locate,round((sum(pt_onhand.onhand * pt_onhand.avg_cost)/sum(pt_onhand.onhand)),4) as avg_cost from pt_onhand group by pn,pa, substring(locate,1,1) having sum(pt_onhand.onhand) > 0";
			sql += " ) as temp_pt_onhand set pt_onhand.avg_cost = temp_pt_onhand.avg_cost where pt_onhand.pn = temp_pt_onhand.pn and pt_onhand.pa = temp_pt_onhand.pa and substring(pt_onhand.locate,1,1) = substring(temp_pt_onhand.locate,1,1)";
			this.updateBySql(sql);
			
			// Makes sure every part with on-hand rows has a pt row before the totals are written
			// into it.
			sql = "insert ignore into pt (pn,pa) select distinct pn,pa from pt_onhand";
			this.updateBySql(sql);
			
			// pt.avg_cost temporarily holds the total value, the sum of onhand times avg_cost, and
			// the next statement turns it into a per-unit average.
			sql = "update pt, (select pn,pa,sum(onhand) as total_onhand, sum(onhand*avg_cost) as avg_cost from pt_onhand group by pn,pa) temp_pt";
			sql += " set pt.onhand=temp_pt.total_onhand, pt.avg_cost=temp_pt.avg_cost where pt.pn = temp_pt.pn and pt.pa = temp_pt.pa";
			this.updateBySql(sql);
			
			// Divides value by quantity: 10 at 2.00 plus 30 at 4.00 gives 140 / 40 = 3.5000; parts
			// whose onhand is not above zero keep the summed value.
			sql = "update pt set avg_cost = round(avg_cost/onhand,4) where onhand > 0";
			this.updateBySql(sql);
		}
		else {
			// Existing location rows first take the part's current pt average, so the weighted sum
			// below values old stock at that single cost, not at any earlier per-location figure.
			sql = "update pt_onhand,pt set pt_onhand.avg_cost  = pt.avg_cost where pt_onhand.pn = pt.pn and pt_onhand.pa = pt.pa";
			this.updateBySql(sql);
			
			// Same copy as in the warehouse branch: staged rows with onhand of zero or less are
			// not imported.
			sql = "insert into pt_onhand (pn,pa,onhand,locate,avg_cost) select pn, pa,onhand,locate,avg_cost from temp_inventory where onhand > 0";
			this.updateBySql(sql);
			
			sql = "insert ignore into pt (pn,pa) select distinct pn,pa from pt_onhand";
			this.updateBySql(sql);
			
			// Totals quantity and value per part over all locations, new and old; with 10 existing
			// at 2.00 and 30 imported at 4.00, pt gets onhand 40 and a value of 140.
			sql = "update pt, (select pn,pa,sum(onhand) as total_onhand, sum(onhand*avg_cost) as avg_cost from pt_onhand group by pn,pa) temp_pt";
			sql += " set pt.onhand=temp_pt.total_onhand, pt.avg_cost=temp_pt.avg_cost where pt.pn = temp_pt.pn and pt.pa = temp_pt.pa";
			this.updateBySql(sql);
			
			// Turns the value into a per-unit cost, 140 / 40 = 3.5000 in the example above.
			sql = "update pt set avg_cost = round(avg_cost/onhand,4) where onhand > 0";
			this.updateBySql(sql);
			
			// Copies the single part average back to every location, so all rows of the example
			// end at 3.5000.
			sql = "update pt_onhand,pt set pt_onhand.avg_cost = pt.avg_cost where pt_onhand.pn = pt.pn and pt_onhand.pa = pt.pa";
			this.updateBySql(sql);
		}
		
		// Cleared only after both branches have finished reading temp_inventory.
		sql = "delete from temp_inventory";
		this.updateBySql(sql);
	}

	/**
	 * Import Material excel data to temp table
	 * @param materials Material excel data
	 * @throws DBAccessException
	 */
	public void importTempMaterial(ArrayList<PartMaterialVO> materials) throws DBAccessException {
		// An empty or null list writes nothing, which also avoids an insert with no rows.
		if(materials == null || materials.isEmpty())
			return;
		
		Iterator<PartMaterialVO> it = materials.iterator();
		// The three sizes are each staged with their own unit column, inner diameter, outer
		// diameter and length in that order.
		String sql = "insert into temp_material (pn,pa,material,type,uid,id,uod,od,ulen,len) values ";
		HashMap<String, Object> map = new HashMap<String, Object>();
		int row = 0;
		while(it.hasNext()) {
			PartMaterialVO vo = it.next();
			String pn = vo.getPk().getPartNumber();
			String pa = vo.getPk().getPartType();
			String material = vo.getMaterial();
			String type = vo.getType();
			String uid = vo.getInnerDiameterUnit();
			BigDecimal id = vo.getInnerDiameter();
			String uod = vo.getOuterDiameterUnit();
			BigDecimal od = vo.getOuterDiameter();
			String ulen = vo.getLengthUnit();
			BigDecimal len = vo.getLength();
			sql += addValueRow(map, row++, pn, pa, material, type, uid, id, uod, od, ulen, len);
		}
		
		if(sql.endsWith(",")) {
			sql = sql.substring(0, sql.length() - 1);
		}
		
		this.updateBySql(sql, map);	
	}

	/**
	 * Find Material data from temp_material table
	 * @param list rows of temp_material
	 * @return temp material list
	 */
	private Collection<ImportDataVO> findTempMaterial(List list) {

		// Each row is an Object[] in temp_material column order: ii, pn, pa, material, type, uid,
		// id, uod, od, ulen, len, with the three sizes arriving as BigDecimal.
		ArrayList<ImportDataVO> materials = new ArrayList<ImportDataVO>();
		Iterator<Object[]> it = list.iterator();
		while(it.hasNext()) {
			Object[] objs = it.next();
			ImportDataVO vo = new ImportDataVO();
			PartMaterialVO materialVO = new PartMaterialVO();
			vo.setIi((Integer)objs[0]);
			vo.setData(materialVO);
			String pn = (String)objs[1];
			String pa = (String)objs[2];
			String material = (String)objs[3];
			String type = (String)objs[4];
			String uid = (String)objs[5];
			BigDecimal id = (BigDecimal)objs[6];
			String uod = (String)objs[7];
			BigDecimal od = (BigDecimal)objs[8];
			String ulen = (String)objs[9];
			BigDecimal len = (BigDecimal)objs[10];
			
			materialVO.setPk(new PartPK(pn, pa));
			materialVO.setType(type);
			materialVO.setMaterial(material);
			materialVO.setInnerDiameter(id);
			materialVO.setInnerDiameterUnit(uid);
			materialVO.setOuterDiameter(od);
			materialVO.setOuterDiameterUnit(uod);
			materialVO.setLength(len);
			materialVO.setLengthUnit(ulen);
			
			materials.add(vo);
		}
		return materials;
	}

	public Collection<ImportDataVO> findExistMaterial() throws DBAccessException {
		// Returns staged rows whose part already has a row in pt_material.
		String sql = "select t2.* from pt_material t1, temp_material t2 where t1.pn=t2.pn and t1.pa= t2.pa ";
		List list = this.queryWithSqlWithOrderBy(sql, null);
		return this.findTempMaterial(list);
	}
	
	public Collection<ImportDataVO> findDuplicateTempMaterial() throws DBAccessException{
		// A part may have only one staged material row; every row that shares pn and pa with
		// another is returned.
		String sql = "select t2.* from temp_material t1, temp_material t2 where t1.pn=t2.pn and t1.pa= t2.pa and t1.ii != t2.ii";
		List list = this.queryWithSqlWithOrderBy(sql, null);
		return this.findTempMaterial(list);
	}
	
	public Collection<ImportDataVO> findNotPartTempMaterial() throws DBAccessException {
		// Returns staged materials for parts not defined in ps.
		String sql = "select * from temp_material where (pn,pa) not in (select pn,pa from ps)";
		List list = this.queryWithSqlWithOrderBy(sql, null);
		return this.findTempMaterial(list);
	}
	
	public Collection<ImportDataVO> findTempMaterial(int firstIndex, int maxLength) throws DBAccessException {
		String sql = "select * from temp_material";
		List list = this.queryWithSqlWithOrderBy(sql, null, null, firstIndex, maxLength);
		return this.findTempMaterial(list);
	}
	
	public int getTempMaterialCount() throws DBAccessException {
		String sql = "select count(*) from temp_material";
		return this.getSqlCount(sql);
	}
	
	/**
	 * Delete a Material data 
	 * @param ii row id in temp_material
	 * @throws DBAccessException
	 */
	public void deleteTempMaterial(int ii) throws DBAccessException {
		String sql = "delete from temp_material where ii= :II";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("II",ii);
		this.updateBySql(sql, map);
	}

	/**
	 * Update a temp material data
	 * @param vo temp material row to save
	 * @throws DBAccessException
	 */
	public void updateTempMaterial(ImportDataVO vo) throws DBAccessException {
		int ii = vo.getIi();
		// vo.getData() must hold a PartMaterialVO, as built by findTempMaterial.
		PartMaterialVO materialVO = (PartMaterialVO)vo.getData();
		String sql = "update temp_material set pn= :PN,pa= :PA, material= :MATERIAL,";
		sql += " type= :TYPE, uid= :UID, id= :ID, uod= :UOD,";
		sql += " od= :OD, ulen= :ULEN, len= :LEN where ii= :II";
		HashMap<String, Object> map = new HashMap<String, Object>();
		
		map.put("II", ii);
		map.put("PN", materialVO.getPk().getPartNumber());
		map.put("PA", materialVO.getPk().getPartType());
		map.put("MATERIAL", materialVO.getMaterial());
		map.put("TYPE", materialVO.getType());
		map.put("UID", materialVO.getInnerDiameterUnit());
		map.put("ID", materialVO.getInnerDiameter());
		map.put("UOD", materialVO.getOuterDiameterUnit());
		map.put("OD", materialVO.getOuterDiameter());
		map.put("ULEN", materialVO.getLengthUnit());
		map.put("LEN", materialVO.getLength());

		this.updateBySql(sql, map);	
	}
	
	/**
	 * Import Temp Material to Database
	 * @throws DBAccessException
	 */
	public void importMaterial() throws DBAccessException {

		// Without a column list, the select order must match the physical column order of
		// pt_material; insert ignore keeps existing material rows unchanged.
		String sql = "insert ignore into pt_material select pn,pa,material,type,uid,id,uod,od,ulen,len from temp_material";
		this.updateBySql(sql);
		
		sql = "delete from temp_material";
		this.updateBySql(sql);
	}
	
	/**
	 * Import NCCode excel data to temp table
	 * @param nccodes NCCode excel data
	 * @throws DBAccessException
	 */
	public void importTempNccode(ArrayList<NonConformanceCodeVO> nccodes) throws DBAccessException {
		// An empty or null list writes nothing, which also avoids an insert with no rows.
		if(nccodes == null || nccodes.isEmpty())
			return;
		
		Iterator<NonConformanceCodeVO> it = nccodes.iterator();
		String sql = "insert into temp_nccode (nc_code,cn) values ";
		HashMap<String, Object> map = new HashMap<String, Object>();
		int row = 0;
		while(it.hasNext()) {
			NonConformanceCodeVO vo = it.next();
			String nccode = vo.getCode();
			String cn = vo.getLocalDescription();
			String en = "";
			Iterator<NonConformanceCodeDescriptionVO> iter = vo.getDescriptions().iterator();
			while(iter.hasNext()) {
				NonConformanceCodeDescriptionVO description = iter.next();
				if(description.getPk().getLanguage().equals("en")) {
					en = description.getDescription();
					break;
				}
			}
			
			// Each staged code stores only the code and its local description.
			sql += addValueRow(map, row++, nccode, cn);
		}
		
		if(sql.endsWith(",")) {
			sql = sql.substring(0, sql.length() - 1);
		}
		
		this.updateBySql(sql, map);	
	}

	/**
	 * find NCCode data from temp_nccode table
	 * @param list rows of temp_nccode
	 * @return temp NCCode list
	 */
	private Collection<ImportDataVO> findTempNccode(List list) {

		// Each row is an Object[] in temp_nccode column order: ii, nc_code, cn, en.
		ArrayList<ImportDataVO> nccodes = new ArrayList<ImportDataVO>();
		Iterator<Object[]> it = list.iterator();
		while(it.hasNext()) {
			Object[] objs = it.next();
			ImportDataVO vo = new ImportDataVO();
			NonConformanceCodeVO nccode = new NonConformanceCodeVO();
			vo.setIi((Integer)objs[0]);
			vo.setData(nccode);
			String code = (String)objs[1];
			String cn = (String)objs[2];
			String en = (String)objs[3];
			nccode.setCode(code);
			nccode.setLocalDescription(cn);
			NonConformanceCodeDescriptionVO description = new NonConformanceCodeDescriptionVO();
			// The en column becomes a single English description inside a new set, even when that
			// column is null.
			description.setPk(new NonConformanceCodeDescriptionPK(code, "en"));
			description.setDescription(en);
			HashSet<NonConformanceCodeDescriptionVO> set = new HashSet<NonConformanceCodeDescriptionVO>();
			set.add(description);
			nccode.setDescriptions(set);
			nccodes.add(vo);
		}
		return nccodes;
	}

	public Collection<ImportDataVO> findDuplicateTempNccode() throws DBAccessException {
		// Codes are compared as stored, so two staged codes that differ only in case are not
		// reported here.
		String sql = "select t2.* from temp_nccode t1,temp_nccode t2 where t1.nc_code = t2.nc_code and t1.ii != t2.ii";
		List list = this.queryWithSqlWithOrderBy(sql, null);
		return this.findTempNccode(list);
	}

	public Collection<ImportDataVO> findExistNccode() throws DBAccessException {
		// Compares staged codes with qn_ann.ann as stored, while importNccode upper-cases the
		// codes before inserting them.
		String sql = "select t2.* from qn_ann t1,temp_nccode t2 where t1.ann = t2.nc_code";
		List list = this.queryWithSqlWithOrderBy(sql, null);
		return this.findTempNccode(list);
	}
	
	public Collection<ImportDataVO> findTempNccode(int firstIndex, int maxLength) throws DBAccessException {
		String sql = "select * from temp_nccode";
		List list = this.queryWithSqlWithOrderBy(sql, null, null, firstIndex, maxLength);
		return this.findTempNccode(list);
	}

	public int getTempNccodeCount() throws DBAccessException {
		String sql = "select count(*) from temp_nccode";
		return this.getSqlCount(sql);
	}
	
	/**
	 * Delete a NCCode data
	 * @param ii row id in temp_nccode
	 * @throws DBAccessException
	 */
	public void deleteTempNccode(int ii) throws DBAccessException {
		String sql = "delete from temp_nccode where ii= :II";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("II",ii);
		this.updateBySql(sql, map);
	}

	/**
	 * Update a NCCode data
	 * @param vo temp NCCode row to save
	 * @throws DBAccessException
	 */
	public void updateTempNccode(ImportDataVO vo) throws DBAccessException {
		int ii = vo.getIi();
		// vo.getData() must hold a NonConformanceCodeVO whose descriptions set is not null.
		NonConformanceCodeVO nccode = (NonConformanceCodeVO)vo.getData();
		String sql = "update temp_nccode set nc_code= :NCCODE, cn= :CN, en= :EN where ii= :II";
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		
		map.put("II", ii);
		map.put("NCCODE", nccode.getCode());
		map.put("CN", nccode.getLocalDescription());
		// The English text is the first description tagged "en"; if there is none, an empty string
		// is saved.
		String en = "";
		Iterator<NonConformanceCodeDescriptionVO> iter = nccode.getDescriptions().iterator();
		while(iter.hasNext()) {
			NonConformanceCodeDescriptionVO description = iter.next();
			if(description.getPk().getLanguage().equals("en")) {
				en = description.getDescription();
				break;
			}
		}
		
		map.put("EN", en);
		
		this.updateBySql(sql, map);	
	}
	
	/**
	 * Import temp NCCode to Database 
	 * @throws DBAccessException
	 */
	public void importNccode() throws DBAccessException {

		// Code rows are stamped with the account's LEGAL_NAME_KEY property, not with the user name
		// stored in the field.
		String username = (String)this.getBB2Account().getProperty("LEGAL_NAME_KEY");
		CompanyVO vo = new CompanySettingsDao(this.getBB2Account()).getCompanySettings();
		// Descriptions are filed under the company's system language, and under this DAO's
		// language only when no company settings are found.
		String language =  vo == null ? this.getLanguage() : vo.getSystemLanguage();
		
		// Codes are upper-cased on the way in, and insert ignore leaves existing codes untouched.
		String sql = "insert ignore into qn_ann (ann, LUSER,LCHNG,ORIGIN) select UPPER(nc_code) as nc_code, '"+username+"' as LUSER, '1' as LCHNG, '"+username+"' as ORIGIN from temp_nccode";
		this.updateBySql(sql);
		
		// The staged cn text becomes the description in the chosen language; the staged en column
		// is not copied here.
		sql = "insert ignore into nccode_desc (nc_code,language,description) select UPPER(nc_code) as nc_code, '" + language + "' as language, cn from temp_nccode";
		this.updateBySql(sql);
		
		sql = "delete from temp_nccode";
		this.updateBySql(sql);		
	}
	
	/**
	 * Import address excel data to temp table
	 * @param address excel data
	 * @throws DBAccessException
	 */
	public void importTempAddress(ArrayList<CustomerVendorAddressVO> address) throws DBAccessException {
		// An empty or null list writes nothing, which also avoids an insert with no rows.
		if(address == null || address.isEmpty())
			return;
		
		Iterator<CustomerVendorAddressVO> it = address.iterator();
		String sql = "insert into temp_address (id,name, addr1, addr2, city, state, zip, country, language, ";
		sql += "currency, country_code, phone, fax, phone2, email, web_site, taxid,wtu,addr_type) ";
		sql += "values";
		HashMap<String, Object> map = new HashMap<String, Object>();
		int row = 0;
		while(it.hasNext()) {
			CustomerVendorAddressVO cvaddress = it.next();
			
			String id = cvaddress.getId();
			String name = cvaddress.getName();
			String addr1 = cvaddress.getAddress();
			String addr2 = cvaddress.getAddress2();
			String city = cvaddress.getCity();
			String state = cvaddress.getState();
			String zip = cvaddress.getZip();
			String country = cvaddress.getCountry();
			String language = cvaddress.getLanguage();
			String currency = cvaddress.getCurrency();
			String country_code = cvaddress.getCountryCode();
			String phone = cvaddress.getPhone();
			String fax = cvaddress.getFax();
			String phone2 = cvaddress.getPhone2();
			String email = cvaddress.getEmail();
			String web_site = cvaddress.getWebSite();
			String taxid = cvaddress.getTaxId();
			// addr_type is staged with the address so importAddress can later import one type at a
			// time.
			String wtu = cvaddress.getWeightUnit(); //weight unit
			String addr_type = cvaddress.getType();
			
			sql += addValueRow(map, row++, id, name, addr1, addr2, city, state, zip, country,
					language, currency, country_code, phone, fax, phone2, email,
					web_site, taxid, wtu, addr_type);
		}
		
		if(sql.endsWith(",")) 
		{
			sql = sql.substring(0, sql.length() - 1);
		}
		
		this.updateBySql(sql, map);	
	}

	/**
	 * Find address data from temp_address table
	 * @param list rows of temp_address
	 * @return import data list
	 */
	private Collection<ImportDataVO> findTempAddress(List list) {
		
		// Each row is an Object[] in temp_address column order: ii, id, then the address fields,
		// with wtu at index 18 and addr_type at index 19.
		ArrayList<ImportDataVO> address = new ArrayList<ImportDataVO>();
		Iterator<Object[]> it = list.iterator();

		while(it.hasNext()) 
		{
			Object[] objs = it.next();
			ImportDataVO vo = new ImportDataVO();
			CustomerVendorAddressVO cvaddress = new CustomerVendorAddressVO();
			vo.setIi((Integer)objs[0]);
			vo.setData(cvaddress);
			
			String id = (String)objs[1];
			String name = (String)objs[2];
			String addr1 = (String)objs[3];
			String addr2 = (String)objs[4];
			String city = (String)objs[5];
			String state = (String)objs[6];
			String zip = (String)objs[7];
			String country = (String)objs[8];
			String language = (String)objs[9];
			String currency = (String)objs[10];
			String country_code = (String)objs[11];
			String phone = (String)objs[12];
			String fax = (String)objs[13];
			String phone2 = (String)objs[14];
			String email = (String)objs[15];
			String web_site = (String)objs[16];
			String taxId = (String)objs[17];
			// A missing weight unit reads as an empty string and a missing address type as "A".
			String wtu = (objs[18] == null) ? "" : objs[18].toString();
			String type = (objs[19] == null) ? "A" : objs[19].toString();
			
			cvaddress.setId(id);
			cvaddress.setName(name);
			cvaddress.setAddress(addr1);
			cvaddress.setAddress2(addr2);
			cvaddress.setCity(city);
			cvaddress.setState(state);
			cvaddress.setZip(zip);
			cvaddress.setCountry(country);
			cvaddress.setLanguage(language);
			cvaddress.setCurrency(currency);
			cvaddress.setCountryCode(country_code);
			cvaddress.setPhone(phone);
			cvaddress.setFax(fax);
			cvaddress.setPhone2(phone2);
			cvaddress.setEmail(email);
			cvaddress.setWebSite(web_site);
			cvaddress.setTaxId(taxId);
			cvaddress.setType(type);
			cvaddress.setWeightUnit(wtu);
			
			address.add(vo);
		}
		
		return address;
	}
	
	public Collection<ImportDataVO> findDuplicateTempAddress() throws DBAccessException {
		// Addresses are keyed by id alone; every staged row sharing its id with another is
		// returned.
		String sql = "select t2.* from temp_address t1, temp_address t2 where t1.id =t2.id and t1.ii != t2.ii";
		List list = this.queryWithSqlWithOrderBy(sql, null);
		return this.findTempAddress(list);
	}
	
	public Collection<ImportDataVO> findExistAddress() throws DBAccessException {
		// Returns staged addresses whose id already exists in ab.
		String sql = "select t2.* from ab t1, temp_address t2 where t1.id=t2.id";
		List list = this.queryWithSqlWithOrderBy(sql, null);
		return this.findTempAddress(list);
	}
	
	public Collection<ImportDataVO> findTempAddress(int firstIndex, int maxLength) throws DBAccessException {
		String sql = "select * from temp_address";
		List list = this.queryWithSqlWithOrderBy(sql, null, null, firstIndex, maxLength);
		return this.findTempAddress(list);
	}
	
	public int getTempAddressCount() throws DBAccessException {
		String sql = "select count(*) from temp_address";
		return this.getSqlCount(sql);
	}
	
	/**
	 * Delete an address data by id
	 * @param ii row id in temp_address
	 */
	public void deleteTempAddress(int ii) throws DBAccessException {
		String sql = "delete from temp_address where ii= :II";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("II",ii);
		this.updateBySql(sql, map);
	}
	
	/**
	 * Update an address data
	 * @param vo temp address row to save
	 */
	public void updateTempAddress(ImportDataVO vo) throws DBAccessException {
		int ii = vo.getIi();
		// vo.getData() must hold a CustomerVendorAddressVO, as built by findTempAddress.
		CustomerVendorAddressVO address = (CustomerVendorAddressVO)vo.getData();
		
		String sql = "update temp_address set id= :ID, name= :NAME, addr1= :ADDR1,";
		sql += "addr2= :ADDR2,city= :CITY,   state= :STATE, zip= :ZIP, country= :COUNTRY, ";
		sql += "language= :LANGUAGE, currency= :CURRENCY,  country_code= :COUNTRY_CODE, phone= :PHONE, ";
		sql += "fax= :FAX, phone2= :PHONE2, email= :EMAIL, web_site= :WEB_SITE, ";
		sql += "taxid= :TAXID, addr_type = :TYPE, wtu = :WTU where ii= :II";
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		
		String id = address.getId();
		String name = address.getName();
		String addr1 = address.getAddress();
		String addr2 = address.getAddress2();
		String city = address.getCity();
		String state = address.getState();
		String zip = address.getZip();
		String country = address.getCountry();
		String language = address.getLanguage();
		String currency = address.getCurrency();
		String country_code = address.getCountryCode();
		String phone = address.getPhone();
		String fax = address.getFax();
		String phone2 = address.getPhone2();
		String email = address.getEmail();
		String web_site = address.getWebSite();
		String taxid = address.getTaxId();
		String type = address.getType();
		
		map.put("II", ii);
		map.put("ID", id);
		map.put("NAME", name);
		map.put("ADDR1", addr1);
		map.put("ADDR2", addr2);
		map.put("CITY", city);
		map.put("STATE", state);
		map.put("ZIP", zip);
		map.put("COUNTRY", country);
		map.put("LANGUAGE", language);
		map.put("CURRENCY", currency);
		map.put("COUNTRY_CODE", country_code);
		map.put("PHONE", phone);
		map.put("FAX", fax);
		map.put("PHONE2", phone2);
		map.put("EMAIL", email);
		map.put("WEB_SITE", web_site);
		map.put("TAXID", taxid);
		map.put("TYPE", type);
		map.put("WTU", address.getWeightUnit());
		
		this.updateBySql(sql, map);	
	}
	/**
	 * type is used only when the company keeps customers and vendors separate; then only staged
	 * rows with that addr_type are imported and cleared, and the rest stay staged for a later
	 * call.
	 */
	public void importAddress(String type) throws DBAccessException {
		
		CompanySettingsDao dao = new CompanySettingsDao(this.getBB2Account());
		CompanyVO vo = dao.getCompanySettings();
		
		if(vo.isSeparateCV()) { //Show Seprate Tables
		
			String username = this.getBB2Account().getUserName();
			
			// insert ignore leaves addresses whose id already exists unchanged, and new rows start
			// with empty comment fields.
			String sql = "insert ignore into ab (id, LUSER,LCHNG,name,addr1,addr2,city,state,zip,country,language,";
			sql += "currency,country_code,phone,fax,phone2,email,web_site,taxid,wtu,addr_type,comments,customer_comments,vendor_comments)";
					
			sql += " select id, '"+username+"' as LUSER, '1' as LCHNG, name,addr1,addr2,city,state,zip,country,language,currency,";
			sql += "country_code,phone,fax,phone2,";
			sql += " email,web_site,taxid,wtu,addr_type,'' as comments,'' as customer_comments,'' as vendor_comments  from temp_address where addr_type = '"+type+"'";
			
			this.updateBySql(sql);
			
			// Runs before the delete because it joins on temp_address; the default vendor tax is
			// set on every ab row whose id is staged, including addresses that existed before this
			// import.
			sql = "update ab ,temp_address set ab.vtaxr =  '"+vo.getDefaultVendorTax()+"' where ab.id = temp_address.id";
			
			this.updateBySql(sql);
			
			// Only rows of the imported type are removed.
			sql = "delete from temp_address where addr_type = '"+type+"'";
			
			this.updateBySql(sql);
		}
		else { //Show Common
			
			String username = this.getBB2Account().getUserName();
					
			// Without separation, every staged address is inserted regardless of addr_type.
			String sql = "insert ignore into ab (id, LUSER,LCHNG,name,addr1,addr2,city,state,zip,country,language,";
			sql += "currency,country_code,phone,fax,phone2,email,web_site,taxid,wtu,addr_type,comments,customer_comments,vendor_comments)";
					
			sql += " select id, '"+username+"' as LUSER, '1' as LCHNG, name,addr1,addr2,city,state,zip,country,language,currency,";
			sql += "country_code,phone,fax,phone2,";
			sql += " email,web_site,taxid,wtu,addr_type,'' as comments,'' as customer_comments,'' as vendor_comments from temp_address";
			
			this.updateBySql(sql);
			
			sql = "update ab ,temp_address set ab.vtaxr =  '"+vo.getDefaultVendorTax()+"' where ab.id = temp_address.id";
			
			this.updateBySql(sql);
			
			// Clears every staged address, since all types were just imported.
			sql = "delete from temp_address";
			
			this.updateBySql(sql);
		}
	}

	
	/**
	 * Import Manufacture excel data to temp table
	 * @param address manufacturer excel data
	 * @throws DBAccessException
	 */
	public void importTempManufacture(ArrayList<ManufacturerAddressVO> address) throws DBAccessException {

		// An empty or null list writes nothing, which also avoids an insert with no rows.
		if(address == null || address.isEmpty())
			return;
		
		Iterator<ManufacturerAddressVO> it = address.iterator();
		String sql = "insert into temp_manufacture (id,name, addr1, addr2, city, state, zip, country, ";
		sql += " country_code, phone, fax, phone2, email, web_site)";
		sql += "values";
		HashMap<String, Object> map = new HashMap<String, Object>();
		int row = 0;
		while(it.hasNext()) {
			ManufacturerAddressVO cvaddress = it.next();
			
			String id = cvaddress.getId();
			String name = cvaddress.getName();
			String addr1 = cvaddress.getAddressOne();
			String addr2 = cvaddress.getAddressTwo();
			String city = cvaddress.getCity();
			String state = cvaddress.getState();
			String zip = cvaddress.getZip();
			String country = cvaddress.getCountry();
			String country_code = cvaddress.getCountryCode();
			String phone = cvaddress.getPhone();
			String fax = cvaddress.getFax();
			String phone2 = cvaddress.getPhone2();
			String email = cvaddress.getEmail();
			String web_site = cvaddress.getWebSite();

			
			// Fourteen values per row, bound by position to the column list above.
			sql += addValueRow(map, row++, id, name, addr1, addr2, city, state, zip, country,
					country_code, phone, fax, phone2, email, web_site);
		}
		
		if(sql.endsWith(",")) 
		{
			sql = sql.substring(0, sql.length() - 1);
		}

		this.updateBySql(sql, map);
		
	}
	/**
	 * Find temp manufacture data
	 * @param list rows of temp_manufacture
	 */
	private Collection<ImportDataVO> findTempManufacture(List list) {
		// Each row is an Object[] in temp_manufacture column order: ii, id, name, the two address
		// lines, city, state, zip, country, country_code, phone, fax, phone2, email, web_site.
		ArrayList<ImportDataVO> manufactures = new ArrayList<ImportDataVO>();
		Iterator<Object[]> it = list.iterator();
		while(it.hasNext()) 
		{
			Object[] objs = it.next();
			ImportDataVO vo = new ImportDataVO();
			vo.setIi((Integer)objs[0]);
			ManufacturerAddressVO manufacture = new ManufacturerAddressVO();
			vo.setData(manufacture);
			
			String id = (String)objs[1];
			String name = (String)objs[2];
			String addr1 = (String)objs[3];
			String addr2 = (String)objs[4];
			String city = (String)objs[5];
			String state = (String)objs[6];
			String zip = (String)objs[7];
			String country = (String)objs[8];
			String country_code = (String)objs[9];
			String phone = (String)objs[10];
			String fax = (String)objs[11];
			String phone2 = (String)objs[12];
			String email = (String)objs[13];
			String web_site = (String)objs[14];
			
			manufacture.setId(id);
			manufacture.setName(name);
			manufacture.setAddressOne(addr1);
			manufacture.setAddressTwo(addr2);
			manufacture.setCity(city);
			manufacture.setState(state);
			manufacture.setZip(zip);
			manufacture.setCountry(country);
			manufacture.setCountryCode(country_code);
			manufacture.setPhone(phone);
			manufacture.setFax(fax);
			manufacture.setPhone2(phone2);
			manufacture.setEmail(email);
			manufacture.setWebSite(web_site);
			manufactures.add(vo);
		}
		
		return manufactures;
	}
	public Collection<ImportDataVO> findDuplicateTempManufacture() throws DBAccessException{
		// Manufacturers are keyed by id; every staged row sharing its id with another is returned.
		String sql = "select t2.* from temp_manufacture t1, temp_manufacture t2 where t1.id = t2.id and t1.ii !=t2.ii";
		List list = this.queryWithSqlWithOrderBy(sql, null);
		return this.findTempManufacture(list);
	}
	public Collection<ImportDataVO> findExistManufacture() throws DBAccessException {
		// Returns staged manufacturers whose id already exists in pma.
		String sql = "select t2.* from temp_manufacture t2, pma t1 where t1.id= t2.id";
		List list = this.queryWithSqlWithOrderBy(sql, null);
		return this.findTempManufacture(list);
	}
	public Collection<ImportDataVO> findTempManufacture(int firstIndex, int maxLength) throws DBAccessException {
		
		String sql = "select * from temp_manufacture";
		List list = this.queryWithSqlWithOrderBy(sql, null, null, firstIndex, maxLength);
		return this.findTempManufacture(list);
	}
	public int getTempManufactureCount() throws DBAccessException {
		String sql = "select count(*) from temp_manufacture";
		return this.getSqlCount(sql);
	}
	/**
	 * Removes one staged manufacturer by the id returned from the finders.
	 */
	public void deleteTempManufacture(int ii) throws DBAccessException {
		String sql = "delete from temp_manufacture where ii= :II";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("II",ii);
		this.updateBySql(sql, map);
		
	}
	public void updateTempManufacture(ImportDataVO vo) throws DBAccessException {
		int ii = vo.getIi();
		// vo.getData() must hold a ManufacturerAddressVO, as built by findTempManufacture.
		ManufacturerAddressVO manufacture = (ManufacturerAddressVO)vo.getData();
		
		String sql = "update temp_manufacture set id= :ID, name=:NAME,addr1= :ADDR1, addr2= :ADDR2, city= :CITY,";
		sql += " state= :STATE, zip= :ZIP,country= :COUNTRY, country_code= :COUNTRY_CODE, phone= :PHONE,";
		sql += " fax= :FAX, phone2= :PHONE2, email= :EMAIL, web_site= :WEBSITE  where ii= :II";
		
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		
		map.put("II", ii);
		map.put("ID", manufacture.getId());
		map.put("NAME", manufacture.getName());
		map.put("ADDR1", manufacture.getAddressOne());
		map.put("ADDR2", manufacture.getAddressTwo());
		map.put("CITY", manufacture.getCity());
		map.put("STATE", manufacture.getState());
		map.put("ZIP", manufacture.getZip());
		map.put("COUNTRY", manufacture.getCountry());
		map.put("COUNTRY_CODE", manufacture.getCountryCode());
		map.put("PHONE", manufacture.getPhone());
		map.put("FAX", manufacture.getFax());
		map.put("PHONE2", manufacture.getPhone2());
		map.put("EMAIL", manufacture.getEmail());
		map.put("WEBSITE", manufacture.getWebSite());
		
		
		this.updateBySql(sql, map);	
		
	}
	/**
	 * New manufacturers are stamped with the account user name and start with empty comments;
	 * insert ignore keeps existing ones unchanged.
	 */
	public void importManufacture() throws DBAccessException {
		
		String username = this.getBB2Account().getUserName();
		
		String sql = "insert ignore into pma(id,LUSER,LCHNG,name,addr1,addr2,city,state,zip,";
		sql += "country,country_code,phone,fax,phone2,email,web_site,comments) ";
				
		sql += " select id, '"+username+"' as LUSER, '1' as lCHNG, name,addr1,addr2,city,state,";
		sql += "zip,country,country_code,phone,";
		sql += "fax,phone2,email,web_site ";
		sql += ",'' as comments from temp_manufacture";
		
		this.updateBySql(sql);
		
		sql = "delete from temp_manufacture";
		this.updateBySql(sql);
	}



	/**
	 * Manufacturer id, quality and rating codes, manufacturer part number and revision are
	 * upper-cased, so none of them may be null; the two preferred flags are staged as "1" or "0".
	 */
	public void importTempMPN(ArrayList<PartManufacturerVO> mpns)throws DBAccessException {
		String sql = "insert into temp_mpn (pn,pa,iii,id,q,r,preferred_po,preferred_so,name,mpn,mrv,remarks) values ";		
		HashMap<String, Object> map = new HashMap<String, Object>();
		int row = 0;
		
		Iterator<PartManufacturerVO> it = mpns.iterator(); 
		while(it.hasNext()) {
			PartManufacturerVO mpn = it.next();
			
			String pn = mpn.getPk().getPartNumber();
			String pa = mpn.getPk().getPartType();
			// iii is the manufacturer item number taken from the key; importMPN renumbers it
			// before the rows reach pm.
			byte iii = mpn.getPk().getManufacturerItem();
			String id = mpn.getManufacturerId().toUpperCase();
			String q = mpn.getQualityCode().toUpperCase();
			String r = mpn.getRatingCode().toUpperCase();
			String preferred_po = mpn.isPreferredPo() ? "1" : "0";
			String preferred_so = mpn.isPreferredSo() ? "1" : "0";
			String manufacturePN = mpn.getManufacturerPartNumber().toUpperCase();
			String name = mpn.getManufacturerName();
			String mrv = mpn.getManufacturerPartRev().toUpperCase();
			String remarks = mpn.getRemarks();
			
			sql += addValueRow(map, row++, pn, pa, iii, id, q, r, preferred_po,
					preferred_so, name, manufacturePN, mrv, remarks);
		
		}
		
		if(sql.endsWith(",")) {
			sql = sql.substring(0, sql.length() - 1);
		}
		this.updateBySql(sql, map);
		
	}

	/**
	 * find some problem rows of temp_mpn data
	 * @return map of temp_mpn row id to problem key
	 */
	public HashMap<Integer,String> findTempMPNDataProblem() throws DBAccessException {
		
		// Each staged row ends up with at most one problem key, because a later check never
		// replaces an earlier one; the order of the checks sets priority, so a row with neither a
		// known part nor a known manufacturer is reported only as Partnotexists.
		String text = "Partnotexists";

		// The left join leaves ps.pn null exactly when no part matches the staged pn and pa.
		String sql = "select ii from temp_mpn tm left join ps on tm.pn = ps.pn and tm.pa = ps.pa where ps.pn is null";
		HashMap<Integer,String> map = new HashMap<Integer, String>();

		// Starting at 0 with Integer.MAX_VALUE as the length fetches every matching row in one
		// call.
		List list = this.queryWithSqlWithOrderBy(sql, null,null,0,Integer.MAX_VALUE);
		Iterator<Object> it = list.iterator();
		while(it.hasNext()) {
			// A single-column select returns each row as an Integer, not as an Object[].
			Integer ii = (Integer)it.next();
			if(map.get(ii) == null)
				map.put(ii,text);
		}
		
		sql = "select ii from temp_mpn tm left join pma on tm. id  = pma.id where pma.id is null";
		list = this.queryWithSqlWithOrderBy(sql, null,null,0,Integer.MAX_VALUE);
		it = list.iterator();
		while(it.hasNext()) {
			Integer ii = (Integer)it.next();
			if(map.get(ii) == null)
				map.put(ii,"ManufactureIdnotexists");
		}
		
		// Because the where clause requires pm.preferred_po = 1, only staged preferred-PO rows
		// whose part already has a preferred-PO manufacturer in pm come back; a row matched
		// several times is recorded once thanks to the map check.
		sql = "select tm.ii from temp_mpn tm left join pm on tm.pn = pm.pn and tm.pa = pm.pa where tm.preferred_po = 1 and pm.preferred_po =1";
		list = this.queryWithSqlWithOrderBy(sql, null,null,0,Integer.MAX_VALUE);
		it = list.iterator();
		while(it.hasNext()) {
			Integer ii = (Integer)it.next();
			if(map.get(ii) == null)
				map.put(ii,"PreferredPOexists");
		}
		
		// Same check for the preferred sales-order flag against existing pm rows.
		sql = "select tm.ii from temp_mpn tm left join pm on tm.pn = pm.pn and tm.pa = pm.pa where tm.preferred_so = 1 and pm.preferred_so =1";
		list = this.queryWithSqlWithOrderBy(sql, null,null,0,Integer.MAX_VALUE);
		it = list.iterator();
		while(it.hasNext()) {
			Integer ii = (Integer)it.next();
			if(map.get(ii) == null)
				map.put(ii,"PreferredSOexists");
		}
		
		// Within staging, two rows of the same part both marked preferred SO each get
		// DuplicatePreferredSO, unless an earlier check already tagged them.
		sql = "select tm.ii from temp_mpn tm left join temp_mpn pm on tm.pn = pm.pn and tm.pa = pm.pa and tm.ii != pm.ii where tm.preferred_so = 1 and pm.preferred_so =1";
		list = this.queryWithSqlWithOrderBy(sql, null,null,0,Integer.MAX_VALUE);
		it = list.iterator();
		while(it.hasNext()) {
			Integer ii = (Integer)it.next();
			if(map.get(ii) == null)
				map.put(ii,"DuplicatePreferredSO");
		}
		
		// Same in-staging check for the preferred purchase-order flag.
		sql = "select tm.ii from temp_mpn tm left join temp_mpn pm on tm.pn = pm.pn and tm.pa = pm.pa and tm.ii != pm.ii where tm.preferred_po = 1 and pm.preferred_po =1";
		list = this.queryWithSqlWithOrderBy(sql, null,null,0,Integer.MAX_VALUE);
		it = list.iterator();
		while(it.hasNext()) {
			Integer ii = (Integer)it.next();
			if(map.get(ii) == null)
				map.put(ii,"DuplicatePreferredPO");
		}
		
		return map;
	}

	/**
	 * Find Mpn data from temp table
	 * @param list rows of temp_mpn
	 * @return mpn
	 */
	private Collection<ImportDataVO> findTempMPN(List list) {
		// Each row is an Object[] in temp_mpn column order: ii, pn, pa, iii, id, q, r,
		// preferred_po, preferred_so, name, mpn, mrv, remarks.
		ArrayList<ImportDataVO> mpns = new ArrayList<ImportDataVO>();
		Iterator<Object[]> it = list.iterator();
		while(it.hasNext()) 
		{
			ImportDataVO vo = new ImportDataVO();	
			Object[] objs = it.next();
			PartManufacturerVO mpn = new PartManufacturerVO();
			vo.setIi((Integer)objs[0]);
			vo.setData(mpn);
			
			String pn = (String)objs[1];
			String pa = (String)objs[2];
			// The casts to Byte and Integer depend on the scalar types declared by
			// findTempMPN(int, int).
			byte iii = (Byte)objs[3];
			String id = (String)objs[4];
			// Missing quality or rating codes read as empty strings, so later toUpperCase calls on
			// them do not fail.
			String q = (objs[5] == null) ? "" : objs[5].toString();
			String r = (objs[6] == null) ? "" : objs[6].toString();
			boolean preferred_po = ((Integer)objs[7])!= 0;
			boolean preferred_so = ((Integer)objs[8])!= 0;
			String name = (String)objs[9];
			String manufacturerPN = (String)objs[10];
			String mrv = (String)objs[11];
			String remarks = (String)objs[12];
			
			mpn.setPk(new PartManufacturerPK(pn, pa,iii));
			mpn.setManufacturerId(id);
			mpn.setQualityCode(q);
			mpn.setRatingCode(r);
			mpn.setPreferredPo(preferred_po);
			mpn.setPreferredSo(preferred_so);
			mpn.setManufacturerName(name);
			mpn.setManufacturerPartNumber(manufacturerPN);
			mpn.setManufacturerPartRev(mrv);
			mpn.setRemarks(remarks);
			
			mpns.add(vo);
		}
		
		return mpns;
	}
	
	public Collection<ImportDataVO> findTempMPN(int firstIndex, int maxLength) throws DBAccessException {
		String sql = "select * from temp_mpn";
		
		// Declares a Hibernate type for each column in table order, so the helper returns ii and
		// the flags as Integer and iii as Byte, matching the casts in findTempMPN.
		LinkedHashMap map = new LinkedHashMap();
		map.put("ii",StandardBasicTypes.INTEGER);
		map.put("pn",StandardBasicTypes.STRING);
		map.put("pa",StandardBasicTypes.STRING);
		map.put("iii",StandardBasicTypes.BYTE);
		map.put("id",StandardBasicTypes.STRING);
		map.put("q",StandardBasicTypes.STRING);
		map.put("r",StandardBasicTypes.STRING);
		map.put("preferred_po",StandardBasicTypes.INTEGER);
		map.put("preferred_so",StandardBasicTypes.INTEGER);
		map.put("name",StandardBasicTypes.STRING);
		map.put("mpn",StandardBasicTypes.STRING);
		map.put("mrv",StandardBasicTypes.STRING);
		map.put("remarks",StandardBasicTypes.STRING);
		
		List list = this.queryWithSqlWithOrderBy(sql, null, map, firstIndex, maxLength);
		return this.findTempMPN(list);
	}
	
	public int getTempMPNCount() throws DBAccessException {
		String sql = "select count(*) from temp_mpn";
		return this.getSqlCount(sql);
	}
	public void deleteTempMPN(int ii) throws DBAccessException {
		
		// Passing -1 clears every staged manufacturer part row; any other value deletes the single
		// row with that id.
		if(ii == -1) {
			String sql = "delete from temp_mpn ";
			this.updateBySql(sql);
		}
		else {
			String sql = "delete from temp_mpn where ii= :II";
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("II",ii);
			this.updateBySql(sql, map);
		}
		
	}
	public void updateTempMPN(ImportDataVO vo) throws DBAccessException {
		int ii = vo.getIi();
		// vo.getData() must hold a PartManufacturerVO with non-null quality, rating, part number
		// and revision, since all four are upper-cased.
		PartManufacturerVO mpn = (PartManufacturerVO)vo.getData();
		
		String sql = "update temp_mpn set pn= :PN,pa= :PA, iii= :III, id= :ID, q = :Q, r = :R, preferred_po = :PPO,";
		sql +="preferred_so = :PSO, name= :NAME, mpn= :MPN, mrv= :MRV,remarks = :REMARKS where ii= :II";
		
		HashMap<String, Object> map = new HashMap<String, Object>();

		map.put("II", ii);
		map.put("PN", mpn.getPk().getPartNumber());
		map.put("PA", mpn.getPk().getPartType());
		map.put("III", mpn.getPk().getManufacturerItem());
		map.put("ID", mpn.getManufacturerId());
		map.put("Q", mpn.getQualityCode().toUpperCase());
		map.put("R", mpn.getRatingCode().toUpperCase());
		map.put("PPO", mpn.isPreferredPo() ? "1" : "0");
		map.put("PSO", mpn.isPreferredSo() ? "1" : "0");
		map.put("NAME", mpn.getManufacturerName());
		map.put("MPN", mpn.getManufacturerPartNumber().toUpperCase());
		map.put("MRV", mpn.getManufacturerPartRev().toUpperCase());
		map.put("REMARKS",mpn.getRemarks());
		
		this.updateBySql(sql, map);	
		
	}
	public void importMPN() throws DBAccessException {
		
		// For parts that already have pm rows, every staged row of that part first gets one more
		// than the highest existing item number; staged rows of other parts keep the number from
		// the spreadsheet.
		String sql = "update temp_mpn tm, (select pn ,pa,max(ii)+1 as iii from pm group by pn,pa) as tt set ";
		sql += "tm.iii = tt.iii where tm.pn = tt.pn and tm.pa = tt.pa";
		this.updateBySql(sql);
		
		// Number the manufacturer items of each part consecutively
		sql = "select ii,pn,pa,iii from temp_mpn";
		// Rows come back without an ordering, so item numbers are handed out in the order the
		// database returns them.
		List list = this.queryWithSqlWithOutOrderBy(sql, null);
		Iterator it = list.iterator();
		HashMap map = new HashMap();
		while(it.hasNext()) {
			Object[] objs = (Object[])it.next();
			int ii = (Integer)objs[0];
			String pn = (String)objs[1];
			String pa = (String)objs[2];
			// Example: part X has pm items 1 and 2, so three staged X rows all start at 3 and this
			// loop gives them 3, 4 and 5.
			byte iii = (Byte)objs[3];
			
			PartPK pk = new PartPK(pn, pa);
			// The map holds the next free number per part; it is keyed by PartPK, so the grouping
			// relies on PartPK comparing by value.
			Integer currentIII = (Integer)map.get(pk);
			if(currentIII == null) {
				// iii + 1 is int arithmetic and is boxed as Integer, which is what the cast on the
				// read above expects.
				map.put(pk, iii + 1);
				
				// The first row of a part keeps the starting number and each later row takes the
				// stored next number; both values are ints, so they are written directly into the
				// statement.
				this.updateBySql("update temp_mpn set iii = "+iii+" where ii = "+ii);
				
			}
			else {
				map.put(pk, currentIII + 1);
				
				this.updateBySql("update temp_mpn set iii = "+currentIII+" where ii = "+ii);
			}
		}
		
		// Without a column list, the select must follow pm's physical column order; the
		// manufacturer name comes from pma and is null when the id is not found there.
		sql = "insert into pm select tm.pn,tm.pa, tm.iii as ii ,tm.id ,tm.q,tm.r,tm.preferred_po,tm.preferred_so,pma.name,";
		sql += "tm.mpn,tm.mrv,tm.remarks from temp_mpn tm left join pma on tm.id = pma.id";
		
		this.updateBySql(sql);
		
		HashMap<String, Object> userMap = new HashMap<String, Object>();
		userMap.put("LUSER", this.getBB2Account().getTrueName());
		String d = BB2Util.getDateTimeLocalString(new Date());
		// Stamps each part that received manufacturer rows with the importing user and current
		// time.
		sql = "update ps,temp_mpn t1 set LUSER = :LUSER,LDATE = '"+d+"' where ps.pn = t1.pn and ps.pa = t1.pa";
		this.updateBySql(sql, userMap);
		
		sql = "delete from temp_mpn";
		this.updateBySql(sql);
	}

	public void importTempEmployee(ArrayList<EmployeeCardVO> employees) throws DBAccessException {
		
		// An empty or null list writes nothing, which also avoids an insert with no rows.
		if(employees == null || employees.isEmpty())
			return;
		
		String sql = "insert into temp_employee (id,user_name, name_last, name_middle, name_first, work_address,";
		sql += " department, manager, position, start_date, terminated_date,";
		sql += " phone, extension, mobile, fax, home_phone, id_card, e_mail,";
		sql += " job_id, birth_date, gender) values"; 	
		HashMap<String, Object> map = new HashMap<String, Object>();
		int row = 0;
		
		Iterator<EmployeeCardVO> it = employees.iterator(); 
		while(it.hasNext()) {
			EmployeeCardVO employee = it.next();
			
			String id = employee.getId();
			String user_name = employee.getUserName();
			String name_last = employee.getLastName();
			String name_middle = employee.getMiddleName();
			String name_first = employee.getFirstName();
			String work_address = employee.getWorkAddress();
			String department = employee.getDepartment();
			String manager = employee.getManager();
			String position = employee.getPosition();
			// Dates are staged as local date strings through BB2Util for start, termination and
			// birth dates.
			String start_date = BB2Util.getDateLocalString(employee.getStartDate());
			String terminated_date = BB2Util.getDateLocalString(employee.getTerminatedDate());
			String phone = employee.getPhone();
			String extension = employee.getExtension();
			String mobile = employee.getMobile();
			String fax = employee.getFax();
			String home_phone = employee.getHomePhone();
			String email = employee.getEmail();
			String job_id = employee.getJobId();
			String idCard = employee.getIdCard();
			String birth_date = BB2Util.getDateLocalString(employee.getBirthDate());
			// gender true is stored as "0" and false as "1"; findTempEmployee and
			// updateTempEmployee use the same mapping.
			String gender = employee.isGender() ? "0" : "1" ;
			
			sql += addValueRow(map, row++, id, user_name, name_last, name_middle, name_first, work_address,
					department, manager, position, start_date, terminated_date,
					phone, extension, mobile, fax, home_phone, idCard,
					email, job_id, birth_date, gender);
		}
		
		if(sql.endsWith(",")) {
			sql = sql.substring(0, sql.length() - 1);
		}
		this.updateBySql(sql, map);
		
	}

	/**
	 * Each row is an Object[] in temp_employee column order: ii, id, user_name, name_last,
	 * name_middle, name_first, work_address, department, manager, position, start_date,
	 * terminated_date, phone, extension, mobile, fax, home_phone, id_card, e_mail, job_id,
	 * birth_date, gender.
	 */
	private Collection<ImportDataVO> findTempEmployee(List list) {
		ArrayList<ImportDataVO> employees = new ArrayList<ImportDataVO>();
		Iterator<Object[]> it = list.iterator();
		while(it.hasNext()) {
			ImportDataVO vo = new ImportDataVO();
			Object[] objs = it.next();
			vo.setIi((Integer)objs[0]);
			EmployeeCardVO employee = new EmployeeCardVO();
			vo.setData(employee);
			
			String id = (String)objs[1];
			String user_name  = (String)objs[2];
			String name_last = (String)objs[3];
			String name_middle = (String)objs[4];
			String name_first = (String)objs[5];
			String work_address = (String)objs[6];
			String department = (String)objs[7];
			String manager = (String)objs[8];
			String position = (String)objs[9];
			Date start_date = (Date)objs[10];
			Date terminated_date = (Date)objs[11];
			String phone = (String)objs[12];
			String extension = (String)objs[13];
			String mobile = (String)objs[14];
			String fax = (String)objs[15];
			String home_phone = (String)objs[16];
			String id_card = (String)objs[17];
			String email = (String)objs[18];
			String job_id = (String)objs[19];
			Date birth_date = (Date)objs[20];
			// Gender arrives as a Byte and becomes true only when it is 0, the reverse of the
			// staging mapping.
			byte gender = (Byte)objs[21];
			
			employee.setId(id);
			employee.setUserName(user_name);
			employee.setLastName(name_last);
			employee.setMiddleName(name_middle);
			employee.setFirstName(name_first);
			employee.setWorkAddress(work_address);
			employee.setDepartment(department);
			employee.setManager(manager);
			employee.setPosition(position);
			employee.setStartDate(start_date);
			employee.setTerminatedDate(terminated_date);
			employee.setPhone(phone);
			employee.setExtension(extension);
			employee.setMobile(mobile);
			employee.setFax(fax);
			employee.setHomePhone(home_phone);
			employee.setIdCard(id_card);
			employee.setEmail(email);
			employee.setJobId(job_id);
			employee.setBirthDate(birth_date);
			employee.setGender(gender == 0);
			
			employees.add(vo);
		}
		
		return employees;
	}

	public Collection<ImportDataVO> findDuplicateTempEmployee() throws DBAccessException {
		// Employees are keyed by id; every staged row sharing its id with another is returned.
		String sql = "select t2.* from temp_employee t1, temp_employee t2 where t1.id =t2.id and t1.ii != t2.ii";
		List list = this.queryWithSqlWithOrderBy(sql, null);
		return  this.findTempEmployee(list);
	}

	public Collection<ImportDataVO> findExistEmployee() throws DBAccessException {
		// Returns staged employees whose id already exists in emp_id.
		String sql = "select t2.* from temp_employee t2, emp_id t1 where t1.id= t2.id";
		List list = this.queryWithSqlWithOrderBy(sql, null);
		return this.findTempEmployee(list);
	}

	public Collection<ImportDataVO> findTempEmployee(int firstIndex, int maxLength) throws DBAccessException {
		String sql = "select * from temp_employee";
		List list = this.queryWithSqlWithOrderBy(sql, null, null, firstIndex, maxLength);
		return this.findTempEmployee(list);
	}

	public int getTempEmployeeCount() throws DBAccessException {
		String sql = "select count(*) from temp_employee";
		return this.getSqlCount(sql);
	}

	public void deleteTempEmployee(int ii) throws DBAccessException {
		String sql = "delete from temp_employee where ii= :II";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("II",ii);
		this.updateBySql(sql, map);
	}

	public void updateTempEmployee(ImportDataVO vo) throws DBAccessException {
		int ii = vo.getIi();
		EmployeeCardVO employee = (EmployeeCardVO)vo.getData();
		// The three date columns are not part of this update, so staged dates keep the values from
		// the spreadsheet.
		String sql = "update temp_employee set id = :ID, user_name= :USERNAME,name_last= :NAME_LAST, name_middle= :NAME_MIDDLE, name_first= :NAME_FIRST, work_address= :WORK_ADDRESS,";
		sql += " department= :DEPARTMENT, manager= :MANAGER, position= :POSITION, ";
		sql += " phone= :PHONE, extension= :EXTENSION, mobile= :MOBILE, fax= :FAX, home_phone= :HOME_PHONE, id_card= :ID_CARD, e_mail= :EMAIL,";
		sql += " job_id= :JOB_ID, gender= :GENDER where ii= :II";
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		
		map.put("II", ii);
		map.put("ID", employee.getId());
		map.put("USERNAME", employee.getUserName());
		map.put("NAME_LAST", employee.getLastName());
		map.put("NAME_MIDDLE", employee.getMiddleName());
		map.put("NAME_FIRST", employee.getFirstName());
		// A missing work address or department is saved as an empty string rather than null.
		map.put("WORK_ADDRESS", employee.getWorkAddress() == null ? "" : employee.getWorkAddress());
		map.put("DEPARTMENT", employee.getDepartment() == null ? "" : employee.getDepartment());
		map.put("MANAGER", employee.getManager());
		map.put("POSITION", employee.getPosition());		
		map.put("PHONE", employee.getPhone());
		map.put("EXTENSION", employee.getExtension());
		map.put("MOBILE", employee.getMobile());
		map.put("FAX", employee.getFax());
		map.put("HOME_PHONE", employee.getHomePhone());
		map.put("ID_CARD", employee.getIdCard());
		map.put("EMAIL", employee.getEmail());
		map.put("JOB_ID", employee.getJobId());
		map.put("GENDER", employee.isGender() ? 0 : 1);
		
		this.updateBySql(sql, map);	
	}

	/**
	 * LUSER is the user name captured in the field at construction; insert ignore keeps existing
	 * employee ids unchanged.
	 */
	public void importEmployee() throws DBAccessException {
		String sql = "insert ignore into emp_id (id, LUSER,LCHNG,user_name, name_last, name_middle, name_first, work_address,";
		sql += " department, manager, position, start_date, terminated_date, phone, extension,";
		sql += " mobile, fax, home_phone, id_card, e_mail, job_id, birth_date, gender)";
		sql += "select id, '"+username+"' as LUSER, '1' as LCHNG, user_name, name_last, name_middle, ";
		sql += "name_first, work_address, department, manager, position, start_date, ";
		sql += "terminated_date, phone, extension, mobile, fax, home_phone, id_card, e_mail, ";
		sql += "job_id, birth_date, gender from temp_employee";
		
		this.updateBySql(sql);
		
		sql = "delete from temp_employee";
		this.updateBySql(sql);
	}

	public void importContractPrice(ArrayList<ImportContractPriceData> datas) throws DBAccessException {
		if(datas == null || datas.isEmpty())
			return;
		
		Iterator<ImportContractPriceData> it = datas.iterator();
		while(it.hasNext()) {
			ImportContractPriceData data = it.next();
			String contractPrice = data.getContractPrice();
			
			// contract price text is "number,name"
			String[] texts = contractPrice.split(",");
			String contractNumber = texts[0];
			String contractName = texts[1];
			
			// Items and customers are written as separate statements for each contract, with
			// nothing staged in between.
			this.importContractPriceItems(contractNumber,contractName,data.getItems());
			this.importContractPriceCustomers(contractNumber,contractName,data.getCustomers());
		}
	}

	private void importContractPriceItems(String contractNumber, String contractName,HashSet<ContractPriceItemVO> items) throws DBAccessException {
		
		if(items== null || items.isEmpty())
			return;
		
		// insert ignore keeps existing contract items unchanged when a key collides.
		String sql = "insert ignore into pt_contract(contract_number,contract_name,pn,pa,pn_from,list_price,discount,mfg_pn,comments) values ";
		HashMap<String, Object> map = new HashMap<String, Object>();
		int row = 0;
		Iterator<ContractPriceItemVO> it = items.iterator();
		while(it.hasNext()) {
			ContractPriceItemVO item = it.next();
			String pn = item.getPk().getPartNumber();
			String pa = item.getPk().getPartType();
			// Every imported item is recorded as coming from INVENTORY, the same part source
			// findContractPriceItemByPartNumberList puts in its keys.
			String pn_from = "INVENTORY";
			BigDecimal list_price = item.getListPrice();
			BigDecimal discount = item.getDiscount();
			
			String mfg_pn = item.getMfgPartNumber();
			String comments = item.getComments();
					
			sql += addValueRow(map, row++, contractNumber, contractName, pn, pa,
					pn_from, list_price, discount,
					mfg_pn, comments);
		}
		
		if(sql.endsWith(",")) {
			sql = sql.substring(0, sql.length() - 1);
		}
		
		this.updateBySql(sql, map);
		
	}
	private void importContractPriceCustomers(String contractNumber, String contractName,HashSet<ContractPriceCustomerVO> customers) throws DBAccessException {

		if(customers== null || customers.isEmpty())
			return;
		
		// Links each customer id to the contract; existing links are left as they are through
		// insert ignore.
		String sql = "insert ignore into pt_contract_id(contract_number,contract_name,id)values";
		HashMap<String, Object> map = new HashMap<String, Object>();
		int row = 0;
		
		Iterator<ContractPriceCustomerVO> it = customers.iterator();
		while(it.hasNext()) {
			ContractPriceCustomerVO item = it.next();
			String id = item.getPk().getId();
					
			sql += addValueRow(map, row++, contractNumber, contractName, id);
		}
		
		if(sql.endsWith(",")) {
			sql = sql.substring(0, sql.length() - 1);
		}
		
		this.updateBySql(sql, map);
		
	}

	public HashMap<PartPK, ContractPriceItemVO> findContractPriceItemByPartNumberList(String contractNumber,	Collection<PartPK> pks) throws DBAccessException {
		
		// Returns null rather than an empty map when no part keys are given.
		if(pks == null || pks.isEmpty())
			return null;
		
		// "where 1 = 1" lets the part conditions below be appended with and/or without checking
		// whether they come first.
		String hql = "select ps.pk.partNumber,  ps.pk.partType,  ps.description,  pm.manufacturerPartNumber  from Part as ps left join ps.manufacturers pm  where 1 = 1 ";
			
		HashMap map = new HashMap();
		
		int i = 1;
		
		Iterator it = pks.iterator();
		
		while(it.hasNext()) {
			
			PartPK pk = (PartPK)it.next();
			String pn = pk.getPartNumber();
			String pa = pk.getPartType();
			
			// For two keys the clause becomes "and ((ps.pk.partNumber = :PN1 and ps.pk.partType =
			// :PA1) or (ps.pk.partNumber = :PN2 and ps.pk.partType = :PA2))", with the last
			// bracket added after the loop.
			if(i == 1) {
				hql += " and ((ps.pk.partNumber = :PN"+i+" ";
			}
			else
			{
				hql += " or (ps.pk.partNumber = :PN"+i+" ";
			}
	
			hql += " and ps.pk.partType = :PA"+i+") ";
			
			map.put("PN"+i, pn);
			map.put("PA"+i, pa);
			
			i++;
		}

		hql += ")";

		// The left join yields one row per manufacturer of a part, and a single row with a null
		// manufacturer part number when the part has none.
		List list = this.query(hql, map, 0, Integer.MAX_VALUE);
		
		
		
		if(list == null)
			return null;
		
		HashMap<PartPK,ContractPriceItemVO> result = new HashMap<PartPK,ContractPriceItemVO>();
		
		// Groups the joined rows per part, relying on ContractPriceItemPK comparing by value; a
		// part with manufacturer numbers M1 and M2 ends with MfgPartNumber "M1,M2".
		HashMap<ContractPriceItemPK,ContractPriceItemVO> contractmap = new HashMap<ContractPriceItemPK,ContractPriceItemVO>();
		
		it = list.iterator();
		
		while(it.hasNext()) {
			Object[]objs = (Object[])it.next();
			
			String partNumber = (String)objs[0];
			String partType = (String)objs[1];
			String description = (String)objs[2];
			String mpn = (String)objs[3];
					
			ContractPriceItemVO infoVO = null;
			
			ContractPriceItemPK pk = new ContractPriceItemPK();
			pk.setContractNumber(contractNumber);
			pk.setPartNumber(partNumber);
			pk.setPartType(partType);
			pk.setPartFrom("INVENTORY");
			
			infoVO = contractmap.get(pk);
			
			if(infoVO == null) { 
				infoVO = new ContractPriceItemVO();
				contractmap.put(pk, infoVO);
				infoVO.setPk(pk);
				infoVO.setDescription(description);
				infoVO.setMfgPartNumber(mpn);
			}
			else {
				infoVO.setMfgPartNumber(infoVO.getMfgPartNumber()+","+mpn);
			}
						
			PartPK partPk = new PartPK(partNumber, partType); 
			// The same value object is put again for each extra manufacturer row, so each part key
			// ends up pointing at its merged entry.
			result.put(partPk, infoVO);
		}
		
		return result;
	}

	
	public HashMap<String, ContractPriceCustomerVO> findContractPriceCustomerByCustomList(String contractNumber,Collection<String> ids) throws DBAccessException {
		
		// Returns null rather than an empty map when no ids are given.
		if(ids == null || ids.isEmpty())
			return null;
		
		String hql = "select ab.id,  ab.name,  ab.city, ab.state,ab.country, ab.comments  from CustomerVendorAddress ab where 1 = 1";	
		
		Iterator it = ids.iterator();
		
		
		int i = 1;
		HashMap<String,Object> map = new HashMap<String,Object>();
		while(it.hasNext()) {
			String id = (String)it.next();
			
			if(i == 1) {
				// For ids A and B the clause becomes "and ( (ab.id = :ID1) or (ab.id = :ID2) )",
				// closed after the loop.
				hql += " and ( (ab.id = :ID"+i+") ";
			}
			else
			{
				hql += "or (ab.id = :ID"+i+") ";
			}
			map.put("ID"+i, id);
			i++;
		}
		
		hql += ")";

		List list = this.query(hql, map, 0, Integer.MAX_VALUE);
		
		if(list == null)
			return null;
		
		HashMap<String,ContractPriceCustomerVO> result = new HashMap<String,ContractPriceCustomerVO>();
		
		HashMap<ContractPriceCustomerPK,ContractPriceCustomerVO> contractmap = new HashMap<ContractPriceCustomerPK,ContractPriceCustomerVO>();

		it = list.iterator();
		
		while(it.hasNext()) {
			Object[]objs = (Object[])it.next();
			
			String id = (String)objs[0];
			String name = (String)objs[1];
			String city = (String)objs[2];
			String state = (String)objs[3];
			String country = (String)objs[4];
			
			String comments = (String)objs[5];
							
			ContractPriceCustomerVO infoVO = null;
			
			ContractPriceCustomerPK pk = new ContractPriceCustomerPK();
			pk.setContractNumber(contractNumber);
			pk.setId(id);
			
			
			// Only the first row seen for an id builds the customer info; later rows with the same
			// id reuse it, relying on ContractPriceCustomerPK comparing by value.
			infoVO = contractmap.get(pk);
			
			if(infoVO == null) { 
				infoVO = new ContractPriceCustomerVO();
				contractmap.put(pk, infoVO);
				infoVO.setPk(pk);
				
				CustomerVendorAddressInfoVO cvInfoVO = new CustomerVendorAddressInfoVO();
				cvInfoVO.setId(id);
				cvInfoVO.setName(name);
				cvInfoVO.setCity(city);
				cvInfoVO.setState(state);
				cvInfoVO.setCountry(country);
				cvInfoVO.setComments(comments);
				
				infoVO.setCustomerInfo(cvInfoVO);
			}
						
			result.put(id, infoVO);
		}
		
		return result;
	}

	public void importPartMinMaxQty(ArrayList<PartVO> parts) throws DBAccessException {
		if(parts == null || parts.isEmpty())
			return;

		HashMap<String, Object> userMap = new HashMap<String, Object>();
		userMap.put("LUSER", this.getBB2Account().getTrueName());
		String d = BB2Util.getDateTimeLocalString(new Date());

		// Drops any scratch table left from an earlier call so the create below cannot fail on an
		// existing name.
		String sql = "DROP TABLE IF EXISTS temp_part_inventory_1;";
		this.updateBySql(sql); 

		// The scratch table is keyed on pn and pa and its quantities are unsigned decimals with
		// eight fraction digits.
		sql =  " create table temp_part_inventory_1 (`pn` varchar(20) NOT NULL DEFAULT '',"
				+ " `pa` varchar(20) NOT NULL DEFAULT 'P/A',"
				+ " `min_qty` Decimal(20,8) unsigned NOT NULL DEFAULT '0',"
				+ " `max_qty` Decimal(20,8) unsigned NOT NULL DEFAULT '0', "
				+ " PRIMARY KEY (`pn`,`pa`)"
				+ ") ENGINE=MyISAM DEFAULT CHARSET=utf8;";
		this.updateBySql(sql);

		// insert ignore keeps only the first row for a given pn and pa when the list repeats a
		// part.
		sql = "insert ignore into temp_part_inventory_1 (pn,pa,min_qty,max_qty) values";
		HashMap<String, Object> map = new HashMap<String, Object>();
		int row = 0;

		Iterator<PartVO> it = parts.iterator();

		while(it.hasNext()) {

			PartVO vo = it.next();

			String pn = vo.getPk().getPartNumber();
			String pa = vo.getPk().getPartType();

			// Every part must carry a PartInventoryVO; a part without one throws
			// NullPointerException.
			BigDecimal minQty = vo.getPartInventory().getMinQty();
			BigDecimal maxQty = vo.getPartInventory().getMaxQty();


			sql += addValueRow(map, row++, pn, pa, minQty, maxQty);
		}

		if(sql.endsWith(",")) {
			sql = sql.substring(0, sql.length() - 1);
		}

		this.updateBySql(sql, map);	

		// Parts without a pt row get one carrying the new quantities; insert ignore leaves
		// existing rows for the update below.
		sql = "insert ignore into pt(pn,pa,min_qty,max_qty) select pn,pa,min_qty,max_qty from temp_part_inventory_1";
		this.updateBySql(sql);

		// Overwrites the quantities of every matching pt row, including the ones just inserted,
		// which already hold the same values.
		sql = "update pt,temp_part_inventory_1 t1 set pt.min_qty = t1.min_qty,pt.max_qty = t1.max_qty where pt.pn = t1.pn and pt.pa = t1.pa";
		this.updateBySql(sql);

		// Stamps each affected part with the importing user's true name and the current time.
		sql = "update ps,temp_part_inventory_1 t1 set LUSER = :LUSER,LDATE = '"+d+"' where ps.pn = t1.pn and ps.pa = t1.pa";
		this.updateBySql(sql, userMap);

		// The scratch table is dropped at the end, so nothing of it remains between calls.
		sql = "DROP TABLE IF EXISTS temp_part_inventory_1";
		this.updateBySql(sql); 

	}

	/**
	 * Builds one "(:name,...)," row of a multi-row insert and binds its values
	 * @param map parameter map of the statement
	 * @param row index of the row in the statement
	 * @param values column values of the row
	 * @return row text with named parameters
	 */
	private String addValueRow(HashMap<String, Object> map, int row, Object... values) {
		// Parameter names are V<row>_<index>, unique across all rows of one statement: row 2 with
		// values ("P1", null, 5) yields "(:V2_0,null,:V2_2)," and binds V2_0 to "P1" and V2_2 to
		// "5".
		StringBuilder sb = new StringBuilder("(");
		for(int i = 0; i < values.length; i++) {
			String name = "V" + row + "_" + i;
			if(i > 0)
				sb.append(",");
			// A null value is written as the SQL literal null and is not bound, so the map never
			// holds null parameters.
			sb.append(values[i] == null ? "null" : ":" + name);
			if(values[i] != null)
				map.put(name, String.valueOf(values[i]));
		}
		return sb.append("),").toString();
	}
}
