package com.obriren.bb2.biz;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.BB2CommonDao;
import com.obriren.bb2.access.dao.BaseDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.LogInventoryDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.dao.ShipperDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.access.po.LogInventory;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PartInQA;
import com.obriren.bb2.access.po.PartIssued;
import com.obriren.bb2.access.po.Refdoc;
import com.obriren.bb2.access.po.SalesOrder;
import com.obriren.bb2.access.po.SalesOrderItem;
import com.obriren.bb2.access.po.Shipper;
import com.obriren.bb2.access.po.ShipperItem;
import com.obriren.bb2.access.po.WorkOrderItemIssue;
import com.obriren.bb2.biz.war.checker.NewShipperNumberFilter;
import com.obriren.bb2.common.BB2Document;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.DocumentServerVO;
import com.obriren.bb2.common.OrderPK;
import com.obriren.bb2.common.PartInQAAgent;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.ShipperItemPK;
import com.obriren.bb2.common.ShipperItemVO;
import com.obriren.bb2.common.ShipperVO;
import com.obriren.bb2.common.WorkOrderItemIssuePK;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.doc.Document;
import com.obriren.bb2.doc.FtpConfig;
import com.obriren.bb2.mail.MailUtil;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Inventory bookkeeping and small lookups shared by the executers and DAOs.
 * <p>
 * A part is kept in PartInventory (one row per part, with its total quantities and costs) and
 * in PartOnhand (one row per warehouse location); tool room parts use ToolInventory and
 * ToolOnhand. The quantities of an inventory row: onhand (in the warehouse), onDemandQty (still
 * needed by open orders), onOrderQty (ordered, not received), inQualityCheckingQty (in QA),
 * shipInProcessQty (packed, not shipped: SIP), shipInTransactionQty (shipped to us, not received:
 * SIT), onloanQty and workInProcessQty (issued to open work orders: WIP). Parts with the number
 * "NA" are not stock parts: nothing is booked for them.
 * <p>
 * Each movement is logged with a LogInventory: getNewInstanceOfLogInventory takes the quantities
 * and the average cost before the movement, saveLogInventory those after it and stores the log.
 */
public class CommonUtil {

	private static Logger logger = Logger.getLogger(CommonUtil.class);

	/**
	 * Compared to partFrom after trimming and ignoring case. A match switches every lookup to the
	 * Tool* entities instead of the Part* ones.
	 */
	private static final String TOOL_ROOM = "TOOL ROOM";
	/**
	 * The source a part gets when its partFrom is null or blank.
	 */
	private static final String INVENTORY = "INVENTORY";

	/**
	 * getRandomPw draws each character uniformly from these 56 symbols, about 5.8 bits per
	 * character. Changing the set changes that strength.
	 */
	private static final String PASSWORD_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";

	/**
	 * Shared by all callers; SecureRandom can be used from several threads at once.
	 */
	private static SecureRandom random = new SecureRandom();

	/**
	 * The queries and saves of this class, on the session of the account's system.
	 */
	private static class CommonDao extends BaseDao {

		CommonDao(BB2Account account) {
			super(account);
		}

		Object one(String hql, HashMap map) throws DBAccessException {
			return queryObject(hql, map);
		}

		List list(String hql, HashMap map) throws DBAccessException {
			return queryWithOutOrderBy(hql, map);
		}

		Object load(Class poClass, Serializable pk) throws DBAccessException {
			return findPoByPk(poClass, pk);
		}

		Object insert(Object po, Serializable key) throws DBAccessException {
			return add(po, key);
		}

		void save(Object po) throws DBAccessException {
			update(po);
		}

		void remove(Object po) throws DBAccessException {
			delete(po);
		}

		/**
		 * The inventory row of the part, or null.
		 */
		Object inventory(BB2Part part) throws DBAccessException {
			// Only the entity name is concatenated, chosen by isTool. Part number and type are
			// bound as parameters.
			return one("from " + (isTool(part) ? "ToolInventory" : "PartInventory")
					+ " pt where pt.pk.partNumber = :PN and pt.pk.partType = :PA", partParams(part));
		}

		/**
		 * The inventory row of the part; a missing row is added first.
		 */
		Object inventoryForUpdate(BB2Part part) throws DBAccessException {
			Object po = inventory(part);
			if (po == null) {
				// WareHouseInventoryDao adds the row, and the re-read fetches it. If no row
				// results, null is still returned, and callers check for it.
				new WareHouseInventoryDao(getBB2Account()).addPartInventory(part);
				po = inventory(part);
			}
			return po;
		}

		/**
		 * The row of the part at the location, or null.
		 */
		Object onhand(BB2Part part, String location) throws DBAccessException {
			HashMap map = partParams(part);
			map.put("LOCATION", location);
			return one("from " + (isTool(part) ? "ToolOnhand" : "PartOnhand")
					+ " oh where oh.pk.partNumber = :PN and oh.pk.partType = :PA and oh.pk.location = :LOCATION", map);
		}

		/**
		 * The row of the part at the location; a missing location is added first.
		 */
		Object onhandForUpdate(BB2Part part, String location) throws DBAccessException {
			Object po = onhand(part, location);
			if (po == null) {
				// The location is added and read back. Callers still handle null.
				new WareHouseInventoryDao(getBB2Account()).addNewLocation(part, location);
				po = onhand(part, location);
			}
			return po;
		}
	}

	// ------------------------------------------------------------------ helpers

	private static BB2Account account(String system) {
		return BB2Account.getInstance(system);
	}

	private static boolean isTool(BB2Part part) {
		// A null partFrom counts as a part, not a tool.
		return part.getPartFrom() != null && TOOL_ROOM.equalsIgnoreCase(part.getPartFrom().trim());
	}

	private static BB2Part part(PartPK pk, String partFrom) {
		// A blank source becomes INVENTORY. Other sources are trimmed but keep their case, unlike
		// filterDefaultValueOfBB2Part.
		return new BB2Part(pk, partFrom == null || partFrom.trim().length() == 0 ? INVENTORY : partFrom.trim());
	}

	private static HashMap partParams(BB2Part part) {
		HashMap map = new HashMap();
		map.put("PN", part.getPartNumber());
		map.put("PA", part.getPartType());
		return map;
	}

	/**
	 * Locations are stored trimmed and upper-cased; no location is the blank location.
	 */
	private static String location(String locate) {
		return locate == null ? "" : locate.trim().toUpperCase();
	}

	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	/**
	 * Looked up by reflection on every call, so a misspelt property name fails only at run time.
	 * An introspection failure is logged and then reported as IllegalArgumentException.
	 */
	private static PropertyDescriptor property(Object bean, String name) {
		try {
			PropertyDescriptor[] props = Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors();
			for (int i = 0; i < props.length; i++) {
				if (props[i].getName().equals(name))
					return props[i];
			}
		} catch (IntrospectionException e) {
			logger.error("Can't read the properties of " + bean.getClass().getName(), e);
		}
		throw new IllegalArgumentException(bean.getClass().getName() + " has no property " + name);
	}

	/**
	 * A property of an inventory, on-hand or report row; these entities share their property
	 * names between parts and tools.
	 */
	private static Object get(Object bean, String name) {
		try {
			// A property without a read method throws inside the try and comes out as
			// IllegalStateException.
			return property(bean, name).getReadMethod().invoke(bean);
		} catch (Exception e) {
			throw new IllegalStateException("Can't read " + name + " of " + bean.getClass().getName(), e);
		}
	}

	private static void set(Object bean, String name, Object value) {
		try {
			property(bean, name).getWriteMethod().invoke(bean, value);
		} catch (Exception e) {
			throw new IllegalStateException("Can't write " + name + " of " + bean.getClass().getName(), e);
		}
	}

	private static BigDecimal getNumber(Object bean, String name) {
		// The property must hold a BigDecimal, or the cast fails; a null value reads as zero.
		return nz((BigDecimal) get(bean, name));
	}

	/**
	 * Read, add and write are separate steps, and nothing here saves the row.
	 */
	private static void addTo(Object bean, String name, BigDecimal qty) {
		set(bean, name, getNumber(bean, name).add(qty));
	}

	/**
	 * Adds the quantities (pairs of property name and quantity) to the inventory row of the part.
	 */
	private static void changeInventory(PartPK pk, String partFrom, String system, Object... changes)
			throws DBAccessException {
		if (isNotLegalBB2Part(pk))
			return;
		CommonDao dao = new CommonDao(account(system));
		Object inventory = dao.inventoryForUpdate(part(pk, partFrom));
		if (inventory == null)
			return;
		// changes alternate property name and quantity. For example, ("onOrderQty", -5,
		// "shipInTransactionQty", -5) lowers both by 5. A null quantity adds zero, and an odd
		// count throws.
		for (int i = 0; i < changes.length; i += 2)
			addTo(inventory, (String) changes[i], nz((BigDecimal) changes[i + 1]));
		// All pairs are stored with a single save of the row.
		dao.save(inventory);
	}

	/**
	 * Moves the quantity into (or, negative, out of) the on-hand of the location and of the part.
	 */
	private static void changeOnhand(CommonDao dao, BB2Part part, String locate, BigDecimal qty, boolean addLocation)
			throws DBAccessException {
		Object inventory = dao.inventoryForUpdate(part);
		String location = location(locate);
		// Without addLocation, a missing location is skipped. The part's onhand still changes, so
		// it then no longer equals the sum of its locations.
		Object onhand = addLocation ? dao.onhandForUpdate(part, location) : dao.onhand(part, location);
		if (onhand != null) {
			addTo(onhand, "onHandQuantity", qty);
			dao.save(onhand);
		}
		if (inventory != null) {
			addTo(inventory, "onhand", qty);
			dao.save(inventory);
		}
	}

	// ------------------------------------------------------------------ parts

	/**
	 * True for a key that is no stock part: none, a blank number or the number "NA".
	 */
	public static boolean isNotLegalBB2Part(PartPK pk) {
		// "NA" matches after trimming and in any case, so " na " is no stock part either.
		return pk == null || pk.getPartNumber() == null || pk.getPartNumber().trim().length() == 0
				|| pk.getPartNumber().trim().equalsIgnoreCase("NA");
	}

	/**
	 * Trims and upper-cases number, type and source of the part; a blank source becomes
	 * "INVENTORY". The same part is returned.
	 */
	public static BB2Part filterDefaultValueOfBB2Part(BB2Part part) {
		if (part == null)
			return null;
		// The caller's pk object is changed in place, not copied.
		if (part.getPartPk() != null) {
			PartPK pk = part.getPartPk();
			pk.setPartNumber(pk.getPartNumber() == null ? "" : pk.getPartNumber().trim().toUpperCase());
			pk.setPartType(pk.getPartType() == null ? "" : pk.getPartType().trim().toUpperCase());
		}
		String partFrom = part.getPartFrom();
		part.setPartFrom(partFrom == null || partFrom.trim().length() == 0 ? INVENTORY : partFrom.trim().toUpperCase());
		return part;
	}

	public static boolean isPartExist(BB2Part part, String system) throws DBAccessException {
		if (part == null || isNotLegalBB2Part(part.getPartPk()))
			return false;
		CommonDao dao = new CommonDao(account(system));
		// Part and Tool share the pk property names, so one query text serves both.
		return dao.isExist("select count(*) from " + (isTool(part) ? "Tool" : "Part")
				+ " ps where ps.pk.partNumber = :PN and ps.pk.partType = :PA", partParams(part));
	}

	public static boolean isPartExist(PartPK pk, String partFrom, String system) throws DBAccessException {
		return isPartExist(isNotLegalBB2Part(pk) ? null : part(pk, partFrom), system);
	}

	/**
	 * Adds the inventory row of the part when it has none.
	 */
	public static void addBB2Inventory(PartPK pk, String partFrom, String system) throws DBAccessException {
		if (isNotLegalBB2Part(pk))
			return;
		BB2Part part = part(pk, partFrom);
		WareHouseInventoryDao dao = new WareHouseInventoryDao(account(system));
		if (!dao.isInventoryExist(part))
			dao.addPartInventory(part);
	}

	/**
	 * The description of the part in the language, or its own description when the language has
	 * none.
	 */
	public static String getPartDescription(BB2Part part, String language, String system) throws DBAccessException {
		if (part == null || part.getPartPk() == null)
			return "";
		part = part(part.getPartPk(), part.getPartFrom());
		BB2CommonDao dao = new BB2CommonDao(account(system));
		String description = "";
		if (language != null && language.trim().length() > 0)
			description = dao.getBB2PartDescription(part, language);
		// Falls back to the description stored without a language when the language gives none or
		// a blank one.
		if (description == null || description.trim().length() == 0)
			description = dao.getBB2PartDescription(part, null);
		return description == null ? "" : description;
	}

	public static String getPartDescription(PartPK pk, String language, String system) throws DBAccessException {
		// This form always takes the source INVENTORY, never the tool room.
		return getPartDescription(part(pk, INVENTORY), language, system);
	}

	/**
	 * True when the company tracks serial numbers and the part is traceable.
	 */
	public static boolean isEnableTracking(BB2Part part, String system) throws DBAccessException {
		// Tools are never tracked, whatever the company setting.
		if (part == null || isNotLegalBB2Part(part.getPartPk()) || isTool(part))
			return false;
		CompanyVO company = new CompanySettingsDao(account(system)).getCompanySettings();
		if (company == null || !company.isEnableTracking())
			return false;
		String traceable = (String) new CommonDao(account(system)).one(
				"select ps.traceable from Part ps where ps.pk.partNumber = :PN and ps.pk.partType = :PA", partParams(part));
		// Any non-blank traceable value counts as traceable.
		return traceable != null && traceable.trim().length() > 0;
	}

	public static boolean isEnableTracking(PartPK pk, String partFrom, String system) throws DBAccessException {
		return isEnableTracking(part(pk, partFrom), system);
	}

	/**
	 * True when the company keeps an average cost per warehouse location.
	 */
	public static boolean isSeparateCostBetweenWarehouse(String system) throws DBAccessException {
		CompanyVO company = new CompanySettingsDao(account(system)).getCompanySettings();
		return company != null && company.isSeparateCostBetweenWarehouse();
	}

	// ------------------------------------------------------------------ quantities and costs

	private static BigDecimal inventoryValue(BB2Part part, String property, String system) throws DBAccessException {
		if (part == null || isNotLegalBB2Part(part.getPartPk()))
			return BigDecimal.ZERO;
		Object inventory = new CommonDao(account(system)).inventory(part);
		// A part without an inventory row reads as zero, not null.
		return inventory == null ? BigDecimal.ZERO : getNumber(inventory, property);
	}

	public static BigDecimal getAvgCost(PartPK pk, String partFrom, String system) throws DBAccessException {
		return inventoryValue(part(pk, partFrom), "averageCost", system);
	}

	public static BigDecimal getStdCost(String partNumber, String partType, String partFrom, String system)
			throws DBAccessException {
		return inventoryValue(part(new PartPK(partNumber, partType), partFrom), "standardCost", system);
	}

	public static BigDecimal getStdCost(BB2Part part, String system) throws DBAccessException {
		return inventoryValue(part, "standardCost", system);
	}

	/**
	 * The on-hand quantity of the part's inventory row.
	 */
	public static BigDecimal getOnhandQty(PartPK pk, String partFrom, String system) throws DBAccessException {
		return inventoryValue(part(pk, partFrom), "onhand", system);
	}

	public static BigDecimal getWipQty(PartPK pk, String partFrom, String system) throws DBAccessException {
		return inventoryValue(part(pk, partFrom), "workInProcessQty", system);
	}

	/**
	 * The sum of the part's on-hand over its locations.
	 */
	public static BigDecimal getTotalOnhand(BB2Part part, String system) throws DBAccessException {
		if (part == null || isNotLegalBB2Part(part.getPartPk()))
			return BigDecimal.ZERO;
		return new WareHouseInventoryDao(account(system)).getTotalOnhand(part);
	}

	public static BigDecimal getTotalOnDemand(BB2Part part, String system) throws DBAccessException {
		if (part == null || isNotLegalBB2Part(part.getPartPk()))
			return BigDecimal.ZERO;
		return new WareHouseInventoryDao(account(system)).getTotalOnDemand(part.getPartPk(), isTool(part));
	}

	/**
	 * The on-hand records of the part's locations (PartOnhandVO, ToolOnhandVO for a tool), in order:
	 * the receiving screens make their location rows from them.
	 */
	public static List getAllLocationsOfPart(BB2Part part, String system) throws DBAccessException {
		if (part == null || isNotLegalBB2Part(part.getPartPk()))
			return new ArrayList();
		// Ordered by location, so the receiving screens list the locations in a stable order.
		return PVFactory.getInstance().getVOList(new CommonDao(account(system)).list("from "
				+ (isTool(part) ? "ToolOnhand" : "PartOnhand")
				+ " oh where oh.pk.partNumber = :PN and oh.pk.partType = :PA order by oh.pk.location", partParams(part)));
	}

	public static void addOnDemandQtyOfPart(PartPK pk, String partFrom, BigDecimal qty, String system)
			throws DBAccessException {
		changeInventory(pk, partFrom, system, "onDemandQty", qty);
	}

	public static void subtractOnDemandQtyOfPart(PartPK pk, String partFrom, BigDecimal qty, String system)
			throws DBAccessException {
		// The subtract forms negate the quantity; a null quantity changes nothing.
		changeInventory(pk, partFrom, system, "onDemandQty", nz(qty).negate());
	}

	public static void addOnOrderQtyOfPart(PartPK pk, String partFrom, BigDecimal qty, String system)
			throws DBAccessException {
		changeInventory(pk, partFrom, system, "onOrderQty", qty);
	}

	public static void subtractOnOrderQtyOfPart(PartPK pk, String partFrom, BigDecimal qty, String system)
			throws DBAccessException {
		changeInventory(pk, partFrom, system, "onOrderQty", nz(qty).negate());
	}

	/**
	 * Parts shipped to us arrive: they are no longer on order nor in transit.
	 */
	public static void subtractOnOrderAndSitQtyOfPart(PartPK pk, String partFrom, BigDecimal qty, String system)
			throws DBAccessException {
		// Both quantities fall in the same single save.
		changeInventory(pk, partFrom, system, "onOrderQty", nz(qty).negate(), "shipInTransactionQty", nz(qty).negate());
	}

	/**
	 * Parts shipped to us are in transit (SIT).
	 */
	public static void addSitQty(PartPK pk, String partFrom, BigDecimal qty, String system) throws DBAccessException {
		changeInventory(pk, partFrom, system, "shipInTransactionQty", qty);
	}

	public static void addInQAQty(PartPK pk, String partFrom, BigDecimal qty, String system) throws DBAccessException {
		changeInventory(pk, partFrom, system, "inQualityCheckingQty", qty);
	}

	public static void subtractInQAQty(PartPK pk, String partFrom, BigDecimal qty, String system)
			throws DBAccessException {
		changeInventory(pk, partFrom, system, "inQualityCheckingQty", nz(qty).negate());
	}

	public static void addOnLoanQtyOfPart(PartPK pk, String partFrom, BigDecimal qty, String system)
			throws DBAccessException {
		changeInventory(pk, partFrom, system, "onloanQty", qty);
	}

	public static void subtractOnLoanQtyOfPart(PartPK pk, String partFrom, BigDecimal qty, String system)
			throws DBAccessException {
		changeInventory(pk, partFrom, system, "onloanQty", nz(qty).negate());
	}

	/**
	 * Packs parts for a sales order: they leave the on-hand of the location (the blank location
	 * when none is given), are in shipping (SIP) and no longer on demand.
	 */
	public static void addSipQtyFromOnhandWithChangeDemand(PartPK pk, String partFrom, BigDecimal qty, String locate,
			String system) throws DBAccessException {
		if (isNotLegalBB2Part(pk))
			return;
		CommonDao dao = new CommonDao(account(system));
		BB2Part part = part(pk, partFrom);
		// Takes the parts out of the location first; the location is added when missing.
		changeOnhand(dao, part, locate, nz(qty).negate(), true);
		// SIP and demand then change on the inventory row in one more save.
		Object inventory = dao.inventoryForUpdate(part);
		addTo(inventory, "shipInProcessQty", nz(qty));
		addTo(inventory, "onDemandQty", nz(qty).negate());
		dao.save(inventory);
	}

	public static void addSipQtyFromOnhandWithChangeDemand(PartPK pk, String partFrom, BigDecimal qty, String system)
			throws DBAccessException {
		addSipQtyFromOnhandWithChangeDemand(pk, partFrom, qty, null, system);
	}

	/**
	 * Unpacks parts: back from shipping (SIP) to the on-hand of the blank location, and on demand
	 * again.
	 */
	public static void rebackSipQtyToOnhandWithChangeDemand(PartPK pk, String partFrom, BigDecimal qty, String system)
			throws DBAccessException {
		// Packing with a negative quantity. For example, qty 4 gives onhand +4 at the blank
		// location, SIP -4 and onDemand +4, whatever location the parts were packed from.
		addSipQtyFromOnhandWithChangeDemand(pk, partFrom, nz(qty).negate(), null, system);
	}

	/**
	 * Packed parts are shipped: they leave shipping (SIP) and count as used this quarter and year.
	 */
	public static void substractSipQtyAndAddUsageQty(PartPK pk, String partFrom, BigDecimal qty, String system)
			throws DBAccessException {
		// Usage grows by the raw qty; a null qty adds zero. recountUsage later overwrites both
		// usages from the logs.
		changeInventory(pk, partFrom, system, "shipInProcessQty", nz(qty).negate(), "yearUsage", qty, "quarterUsage", qty);
	}

	/**
	 * Takes parts from the location (the blank location when none is given) and from the part's
	 * on-hand.
	 */
	public static void subtractOnHandQtyOfPart(PartPK pk, String partFrom, BigDecimal qty, String locate, String system)
			throws DBAccessException {
		if (isNotLegalBB2Part(pk))
			return;
		changeOnhand(new CommonDao(account(system)), part(pk, partFrom), locate, nz(qty).negate(), true);
	}

	/**
	 * Puts parts at the cost into the location: see the eight argument form; the location is
	 * added when missing and the average cost is recalculated.
	 */
	public static void receiveToWareHouse(PartPK pk, String partFrom, BigDecimal qty, BigDecimal cost, String locate,
			String system) throws DBAccessException {
		receiveToWareHouse(pk, partFrom, qty, cost, locate, true, true, system);
	}

	/**
	 * Puts the quantity (negative takes it out again) at the cost into the location and the
	 * part's on-hand. With addLocation a missing location is added. With recost the moving
	 * average cost of the part, and of the location when the company keeps costs per warehouse,
	 * takes the quantity at its cost: (onhand * average + qty * cost) / (onhand + qty); it stays
	 * as it is when no parts remain.
	 */
	public static void receiveToWareHouse(PartPK pk, String partFrom, BigDecimal qty, BigDecimal cost, String locate,
			boolean addLocation, boolean recost, String system) throws DBAccessException {
		// A null quantity does nothing. A null cost only skips recosting.
		if (isNotLegalBB2Part(pk) || qty == null)
			return;
		BB2Account account = account(system);
		CommonDao dao = new CommonDao(account);
		BB2Part part = part(pk, partFrom);
		// Both rows are read before anything changes, because the average must use the onhand
		// before the movement. Keep the recost step above the additions.
		Object inventory = dao.inventoryForUpdate(part);
		String location = location(locate);
		Object onhand = addLocation ? dao.onhandForUpdate(part, location) : dao.onhand(part, location);
		if (recost && cost != null) {
			// Averages are rounded to the company's number of decimals.
			int scale = CompanySettingsDao.getDecimalLength(account);
			if (inventory != null)
				set(inventory, "averageCost", average(getNumber(inventory, "onhand"),
						getNumber(inventory, "averageCost"), qty, cost, scale));
			// The location's own average is kept only when the company separates costs between
			// warehouses.
			if (onhand != null && isSeparateCostBetweenWarehouse(system))
				set(onhand, "averageCost", average(getNumber(onhand, "onHandQuantity"),
						getNumber(onhand, "averageCost"), qty, cost, scale));
		}
		if (onhand != null) {
			addTo(onhand, "onHandQuantity", qty);
			dao.save(onhand);
		}
		if (inventory != null) {
			addTo(inventory, "onhand", qty);
			dao.save(inventory);
		}
	}

	/**
	 * For example, onhand 10 at 2.00 plus 5 at 4.00 gives (20 + 20) / 15 = 2.67 at scale 2. Taking
	 * 4 out at 3.00 from 10 at 2.00 gives (20 - 12) / 6 = 1.33.
	 */
	private static BigDecimal average(BigDecimal onhand, BigDecimal average, BigDecimal qty, BigDecimal cost, int scale) {
		BigDecimal total = onhand.add(qty);
		// When nothing or less than nothing remains, there is nothing to average, and the old
		// average stays.
		if (total.signum() <= 0)
			return average;
		// With no or negative stock before, the old average would skew the result. For example,
		// onhand -3 plus 5 at 4.00 gives 4.00.
		if (onhand.signum() <= 0)
			return cost.setScale(scale, BigDecimal.ROUND_HALF_UP);
		return onhand.multiply(average).add(qty.multiply(cost)).divide(total, scale, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * Sets the part's WIP to what its open work order items hold.
	 */
	public static void updateInWIPQtyOfPart(BB2Part part, String system) throws DBAccessException {
		if (part == null || isNotLegalBB2Part(part.getPartPk()))
			return;
		part = part(part.getPartPk(), part.getPartFrom());
		CommonDao dao = new CommonDao(account(system));
		Object inventory = dao.inventoryForUpdate(part);
		if (inventory == null)
			return;
		set(inventory, "workInProcessQty", new WareHouseInventoryDao(account(system)).getPartInWipQty(part));
		dao.save(inventory);
	}

	/**
	 * Sets the day the part last went out (isOut) or came in to now.
	 */
	public static void resetLastDate(BB2Part part, BB2Account account, boolean isOut) throws DBAccessException {
		if (part == null || isNotLegalBB2Part(part.getPartPk()))
			return;
		CommonDao dao = new CommonDao(account);
		Object inventory = dao.inventory(part(part.getPartPk(), part.getPartFrom()));
		if (inventory == null)
			return;
		set(inventory, isOut ? "lastOutDate" : "lastInDate", new Date());
		dao.save(inventory);
	}

	/**
	 * Sets the part's usage to what went out of the inventory (the outgoing quantities of its
	 * inventory logs) in the last year and in the last three months.
	 */
	public static void recountUsage(BB2Part part, BB2Account account) throws BizException {
		if (part == null || isNotLegalBB2Part(part.getPartPk()))
			return;
		part = part(part.getPartPk(), part.getPartFrom());
		try {
			CommonDao dao = new CommonDao(account);
			Object inventory = dao.inventory(part);
			if (inventory == null)
				return;
			set(inventory, "yearUsage", usageSince(dao, part, Calendar.YEAR, -1));
			set(inventory, "quarterUsage", usageSince(dao, part, Calendar.MONTH, -3));
			dao.save(inventory);
		} catch (DBAccessException e) {
			throw new BizException(e, "PART", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	private static BigDecimal usageSince(CommonDao dao, BB2Part part, int field, int amount) throws DBAccessException {
		Calendar from = Calendar.getInstance();
		// The window runs back from now on the server clock: one year, or three months.
		from.add(field, amount);
		HashMap map = partParams(part);
		// partFrom must match exactly, so it is taken from the normalised part, like the logs
		// themselves.
		map.put("PF", part.getPartFrom());
		map.put("FROM", from.getTime());
		BigDecimal used = (BigDecimal) dao.one("select sum(log.outQty) from LogInventory log where log.partNumber = :PN "
				+ "and log.partType = :PA and log.partFrom = :PF and log.lastChangeDate >= :FROM", map);
		return nz(used);
	}

	// ------------------------------------------------------------------ inventory log

	/**
	 * A new log of a movement of the part, holding its quantities and average cost before the
	 * movement; null for a part that is no stock part.
	 */
	public static LogInventory getNewInstanceOfLogInventory(BB2Part part, String user, String refDoc1, String location,
			String system) throws DBAccessException {
		if (part == null || isNotLegalBB2Part(part.getPartPk()))
			return null;
		// Normalised so that saveLogInventory finds the same inventory row from the fields stored
		// in the log.
		part = part(part.getPartPk(), part.getPartFrom());
		LogInventory log = new LogInventory();
		log.setPartNumber(part.getPartNumber());
		log.setPartType(part.getPartType());
		log.setPartFrom(part.getPartFrom());
		log.setLocation(location == null ? "" : location);
		log.setRefDoc1(refDoc1);
		log.setLastChangeUser(user);
		log.setLastChangeDate(new Date());
		// A part without an inventory row logs zeros.
		Object inventory = new CommonDao(account(system)).inventory(part);
		log.setOldOnhand(inventoryNumber(inventory, "onhand"));
		log.setOldCost(inventoryNumber(inventory, "averageCost"));
		log.setOldInQA(inventoryNumber(inventory, "inQualityCheckingQty"));
		log.setOldSip(inventoryNumber(inventory, "shipInProcessQty"));
		log.setOldSit(inventoryNumber(inventory, "shipInTransactionQty"));
		log.setOldWip(inventoryNumber(inventory, "workInProcessQty"));
		// until the movement is saved, the quantities after it are those before it
		setNewQuantities(log, inventory);
		return log;
	}

	private static BigDecimal inventoryNumber(Object inventory, String property) {
		return inventory == null ? BigDecimal.ZERO : getNumber(inventory, property);
	}

	private static void setNewQuantities(LogInventory log, Object inventory) {
		log.setNewOnhand(inventoryNumber(inventory, "onhand"));
		log.setNewCost(inventoryNumber(inventory, "averageCost"));
		log.setNewInQA(inventoryNumber(inventory, "inQualityCheckingQty"));
		log.setNewSip(inventoryNumber(inventory, "shipInProcessQty"));
		log.setNewSit(inventoryNumber(inventory, "shipInTransactionQty"));
		log.setNewWip(inventoryNumber(inventory, "workInProcessQty"));
	}

	public static LogInventory getNewInstanceOfLogInventory(BB2Part part, String user, String refDoc1, String system)
			throws DBAccessException {
		return getNewInstanceOfLogInventory(part, user, refDoc1, null, system);
	}

	/**
	 * Completes the log with the quantities and costs that came in and went out, the second
	 * reference document and the part's quantities after the movement, and stores it. A null log
	 * is left alone; a null quantity or cost (the side that did not move) stays zero, as the month
	 * report sums them.
	 */
	public static void saveLogInventory(LogInventory log, BigDecimal inQty, BigDecimal outQty, BigDecimal inCost,
			BigDecimal outCost, String refDoc2, String system) throws DBAccessException {
		if (log == null)
			return;
		log.setInQty(inQty == null ? BigDecimal.ZERO : inQty);
		log.setOutQty(outQty == null ? BigDecimal.ZERO : outQty);
		log.setInCost(inCost == null ? BigDecimal.ZERO : inCost);
		log.setOutCost(outCost == null ? BigDecimal.ZERO : outCost);
		log.setRefDoc2(refDoc2);
		log.setLastChangeDate(new Date());
		// Read again, so this must be called after the movement is saved; otherwise the new
		// quantities equal the old ones.
		Object inventory = new CommonDao(account(system)).inventory(
				part(new PartPK(log.getPartNumber(), log.getPartType()), log.getPartFrom()));
		// Without an inventory row, the new quantities stay as the old ones set by
		// getNewInstanceOfLogInventory.
		if (inventory != null)
			setNewQuantities(log, inventory);
		new LogInventoryDao(account(system)).addLogInventoryPo(log);
	}

	// ------------------------------------------------------------------ orders

	/**
	 * Records parts issued to a work order item. Without an order number the next one is taken,
	 * without an item number 1. The reference document is kept as the note.
	 */
	public static void addPartIssued(Integer orderNumber, Short itemNumber, String refDoc, WorkOrderItemPK itemPk,
			BB2Part part, String description, BigDecimal qty, BigDecimal cost, String serial, String lot,
			String picker, BB2Account account) throws DBAccessException {
		if (part == null || itemPk == null)
			return;
		part = part(part.getPartPk(), part.getPartFrom());
		CommonDao dao = new CommonDao(account);
		WorkOrderDao woDao = new WorkOrderDao(account);
		if (orderNumber == null) {
			// The next number is the highest order number of PartIssued plus one, or 1 when there
			// is none.
			Integer max = (Integer) dao.one("select max(pi.orderNumber) from PartIssued pi", null);
			orderNumber = Integer.valueOf(max == null ? 1 : max.intValue() + 1);
		}
		PartIssued po = new PartIssued();
		po.setOrderNumber(orderNumber);
		po.setItemNumber(itemNumber == null ? Short.valueOf((short) 1) : itemNumber);
		po.setWorkOrderNumber(itemPk.getWorkOrderNumber());
		po.setWorkOrderItemNumber(itemPk.getWorkOrderItemNumber());
		po.setVendorId(woDao.getWorkOrderVendorId(itemPk.getWorkOrderNumber()));
		po.setPartNumber(part.getPartNumber());
		po.setPartType(part.getPartType());
		po.setPartFrom(part.getPartFrom());
		// Only a null description is looked up; "" is kept as given.
		po.setDescription(description != null ? description : getPartDescription(part, account.getLanguage(), account.getSystem()));
		po.setUnit(woDao.getPartUnitOfWorkOrderItemIssue(itemPk, part.getPartPk(), part.getPartFrom()));
		po.setQtyIssued(qty);
		po.setCost(cost);
		po.setStdCost(getStdCost(part, account.getSystem()));
		po.setDateIssued(new Date());
		po.setOperator(getLegalName(account));
		po.setSerial(serial == null ? "" : serial);
		po.setLot(lot == null ? "" : lot);
		po.setPicker(picker == null ? "" : picker);
		// A blank reference document leaves the note unset.
		if (refDoc != null && refDoc.trim().length() > 0)
			po.setNote(refDoc);
		dao.insert(po, null);
	}

	public static void addPartIssued(Integer orderNumber, Short itemNumber, String refDoc, WorkOrderItemPK itemPk,
			BB2Part part, String description, BigDecimal qty, BigDecimal cost, String serial, String lot,
			BB2Account account) throws DBAccessException {
		addPartIssued(orderNumber, itemNumber, refDoc, itemPk, part, description, qty, cost, serial, lot, "", account);
	}

	/**
	 * Puts received parts on the issue line of a work order item; a missing line is added when
	 * addIfNotExist. The parts are then issued (WIP), no longer on demand, and the line keeps the
	 * reference document when it has none.
	 */
	public static void receiveToWorkOrderItemIssue(WorkOrderItemIssuePK issuePk, PartPK pk, String partFrom,
			BigDecimal qty, BigDecimal cost, String refDoc, boolean addIfNotExist, String system)
			throws DBAccessException {
		BB2Account account = account(system);
		WorkOrderDao woDao = new WorkOrderDao(account);
		WorkOrderItemIssue issue = woDao.getWorkOrderItemIssuePoByPk(issuePk);
		if (issue != null) {
			woDao.addQuantityShippedToWorkOrderItemIssue(issuePk, nz(qty), nz(cost), null, null);
			// The first reference document of the line is kept; later ones are not written over
			// it.
			if (refDoc != null && (issue.getReferenceDoc1() == null || issue.getReferenceDoc1().trim().length() == 0))
				woDao.setWorkOrderItemIssueReferenceDocOne(issuePk, refDoc);
		} else if (addIfNotExist) {
			woDao.addWorkOrderItemIssuePo(newIssue(issuePk, part(pk, partFrom), qty, cost, refDoc, account));
		} else {
			// Neither a line nor leave to add one: no quantity, demand or WIP changes.
			return;
		}
		// Demand and WIP change only after the issue line has the parts.
		issued(pk, partFrom, qty, system);
	}

	/**
	 * Puts received parts on the issue lines of the part on a work order item, filling the lines
	 * in turn; without a line of the part one is added when addIfNotExist.
	 */
	public static void receiveToWorkOrderItemIssue(WorkOrderItemPK itemPk, PartPK pk, String partFrom, BigDecimal qty,
			BigDecimal cost, boolean addIfNotExist, String system) throws DBAccessException {
		BB2Account account = account(system);
		WorkOrderDao woDao = new WorkOrderDao(account);
		// When this reports false, no line of the part took the quantity.
		if (!woDao.addAndTemperQuantityIssuedForWorkOrderItemIssue(itemPk, pk, partFrom, nz(qty), nz(cost), null, null)) {
			if (!addIfNotExist)
				return;
			WorkOrderItemIssuePK issuePk = new WorkOrderItemIssuePK();
			issuePk.setWorkOrderNumber(itemPk.getWorkOrderNumber());
			issuePk.setWorkOrderItemNumber(itemPk.getWorkOrderItemNumber());
			// The new line takes the next item number under the work order item.
			issuePk.setItemNumber(woDao.getNextWorkOrderItemIssueItemNumber(itemPk));
			woDao.addWorkOrderItemIssuePo(newIssue(issuePk, part(pk, partFrom), qty, cost, null, account));
		}
		issued(pk, partFrom, qty, system);
	}

	public static void receiveToWorkOrderItemIssue(WorkOrderItemPK itemPk, PartPK pk, String partFrom, BigDecimal qty,
			BigDecimal cost, String system) throws DBAccessException {
		receiveToWorkOrderItemIssue(itemPk, pk, partFrom, qty, cost, true, system);
	}

	/**
	 * Puts received non-stock parts on the issue line of the work order item that the reference
	 * document (the purchase order line) names; a missing line is added.
	 */
	public static void receiveToWorkOrderItemIssueForNA(WorkOrderItemPK itemPk, String refDoc, PartPK pk,
			String partFrom, BigDecimal qty, BigDecimal cost, String system) throws DBAccessException {
		WorkOrderDao woDao = new WorkOrderDao(account(system));
		WorkOrderItemIssuePK issuePk = woDao.getWorkOrderItemIssuePkForNA(itemPk, refDoc);
		receiveToWorkOrderItemIssue(issuePk, pk, partFrom, qty, cost, refDoc, true, system);
	}

	private static WorkOrderItemIssue newIssue(WorkOrderItemIssuePK issuePk, BB2Part part, BigDecimal qty, BigDecimal cost,
			String refDoc, BB2Account account) throws DBAccessException {
		WorkOrderItemIssue issue = new WorkOrderItemIssue();
		issue.setPk(issuePk);
		issue.setPartNumber(part.getPartNumber());
		issue.setPartType(part.getPartType());
		issue.setPartFrom(part.getPartFrom());
		issue.setDescription(getPartDescription(part, account.getLanguage(), account.getSystem()));
		issue.setQuantity(BigDecimal.ZERO);
		issue.setIssueQuantity(nz(qty));
		issue.setCost(nz(cost));
		issue.setReferenceDoc1(refDoc == null ? "" : refDoc);
		issue.setDateIssued(new Date());
		return issue;
	}

	/**
	 * Parts went to a work order: no longer on demand, WIP recounted.
	 */
	private static void issued(PartPK pk, String partFrom, BigDecimal qty, String system) throws DBAccessException {
		if (isNotLegalBB2Part(pk))
			return;
		subtractOnDemandQtyOfPart(pk, partFrom, qty, system);
		updateInWIPQtyOfPart(part(pk, partFrom), system);
	}

	/**
	 * Ships received parts straight on to a sales order item, on the given shipper of the sales
	 * order or (blank) on a new one, and returns the shipper's number. The sales order item is
	 * shipped that much more, at the average of its costs, and the parts are no longer on demand.
	 */
	public static String receiveToSalesOrderItem(SalesOrderItemPK itemPk, String shipperNumber, BB2Part part,
			BigDecimal qty, BigDecimal cost, String serial, BB2Account account) throws DBAccessException {
		CommonDao dao = new CommonDao(account);
		SalesOrderDao soDao = new SalesOrderDao(account);
		ShipperDao shDao = new ShipperDao(account);
		qty = nz(qty);
		cost = nz(cost);
		int scale = CompanySettingsDao.getDecimalLength(account);
		String user = getLegalName(account);
		SalesOrderItem soItem = (SalesOrderItem) dao.load(SalesOrderItem.class, itemPk);
		SalesOrder so = (SalesOrder) dao.load(SalesOrder.class, itemPk.getSalesOrderNumber());
		// Without the sales order or its item, nothing is saved, and the given shipper number
		// comes back as it was.
		if (soItem == null || so == null)
			return shipperNumber;

		boolean isNew = shipperNumber == null || shipperNumber.trim().length() == 0;
		// The shipper number is trimmed. A number that loads no shipper also leads to a new
		// shipper.
		Shipper sh = isNew ? null : (Shipper) dao.load(Shipper.class, shipperNumber.trim());
		if (sh == null) {
			isNew = true;
			sh = newShipper(so, user, account);
		}

		ShipperItemPK shItemPk = new ShipperItemPK();
		shItemPk.setShipperNumber(sh.getShipperNumber());
		// The shipper item number is the sales order item number, so each sales order item has one
		// line per shipper, and later receipts add to it.
		shItemPk.setShipperItemNumber(itemPk.getSalesOrderItemNumber());
		ShipperItem shItem = null;
		for (Iterator it = sh.getShipperItems().iterator(); it.hasNext();) {
			ShipperItem i = (ShipperItem) it.next();
			if (shItemPk.equals(i.getPk()))
				shItem = i;
		}
		if (shItem == null) {
			shItem = new ShipperItem();
			// Takes the defaults of an empty ShipperItemVO before the fields from the sales order
			// item are set.
			PVFactory.getInstance().copyVOToPO(new ShipperItemVO(), shItem);
			shItem.setPk(shItemPk);
			shItem.setDescription(soItem.getSalesItemDescription());
			shItem.setDiscount(soItem.getDiscount());
			shItem.setListPrice(soItem.getPricePerUnit());
			shItem.setMfg(soItem.getMfg());
			shItem.setModelNumber(soItem.getModelNumber());
			shItem.setMpn(soItem.getMpn());
			shItem.setPartFrom(soItem.getPartFrom());
			shItem.setPartNumber(soItem.getPartNumber());
			shItem.setPartType(soItem.getPartType());
			shItem.setRevision(soItem.getRevision());
			shItem.setSalesOrder(soItem.getPk().getSalesOrderNumber());
			shItem.setShipVia(soItem.getShipVia());
			shItem.setTaxRate(soItem.getTaxRate());
			shItem.setUnit(soItem.getUnit());
			shItem.setSoQuantity(soItem.getQuantityOrdered());
			sh.getShipperItems().add(shItem);
		}
		BigDecimal shipped = nz(shItem.getQuantityShip());
		// Averaged with the quantity shipped before this receipt, so the average goes before the
		// quantity update.
		shItem.setAverageCost(average(shipped, nz(shItem.getAverageCost()), qty, cost, scale));
		shItem.setQuantityShip(shipped.add(qty));
		shItem.setSerialNumber(serial);
		shItem.setDateShipped(new Date());

		BigDecimal soShipped = nz(soItem.getQuantityShipped());
		soItem.setCost(average(soShipped, nz(soItem.getCost()), qty, cost, scale));
		soItem.setQuantityShipped(soShipped.add(qty));
		soItem.setActual(new Date());
		// Closed once shipped plus packed covers the order. For example, ordered 10, shipped 7 and
		// SIP 3 closes the item.
		boolean closed = nz(soItem.getQuantityOrdered()).compareTo(soItem.getQuantityShipped().add(nz(soItem.getSipQty()))) <= 0;
		soItem.setStatus(closed ? "CLOSED" : "OPEN");
		// A closed shipper line is never reopened here.
		if (!"CLOSED".equalsIgnoreCase(shItem.getStatus()))
			shItem.setStatus("OPEN");
		BigDecimal stdCost = getStdCost(part, account.getSystem());
		soItem.setStdCost(stdCost);
		shItem.setStdCost(stdCost);
		dao.save(soItem);

		// The totals are counted while the shipper number may still be "".
		sh = shDao.countAccount(sh);
		if (isNew) {
			try {
				// The filter gives a new shipper its number. The item keys were built with "" and
				// are renumbered only afterwards.
				new Executer(account).append(new NewShipperNumberFilter(sh, "SHIPPER_NUMBER", "setShipperNumber",
						sh.getShipperNumber()));
			} catch (BizException e) {
				// A failure to number the shipper is passed on as DBAccessException, so nothing is
				// added.
				throw new DBAccessException(e);
			}
			for (Iterator it = sh.getShipperItems().iterator(); it.hasNext();)
				((ShipperItem) it.next()).getPk().setShipperNumber(sh.getShipperNumber());
			shDao.addShipper(sh);
		} else {
			shDao.updateShipper(sh);
		}

		so.setLastUser(user);
		so.setLastChangeDate(new Date());
		so = soDao.countSalesOrder(so);
		// The sales order is recounted and its status refreshed after the item and shipper are
		// stored.
		soDao.refreshStatus(so);

		// Demand falls only when a part is given, and only after everything else is stored.
		if (part != null)
			subtractOnDemandQtyOfPart(part.getPartPk(), part.getPartFrom(), qty, account.getSystem());
		return sh.getShipperNumber();
	}

	/**
	 * A new shipper (still without number) for the sales order, with its header taken over.
	 */
	private static Shipper newShipper(SalesOrder so, String user, BB2Account account) {
		Shipper sh = new Shipper();
		PVFactory.getInstance().copyVOToPO(new ShipperVO(), sh);
		sh.setShipperNumber("");
		sh.setBillToId(so.getBillToId());
		sh.setBp(so.getBp());
		sh.setCarrier(so.getCarrier());
		sh.setCarrierAccount(so.getCarrierAccount());
		sh.setCurrency(so.getCurrency());
		sh.setCustomerId(so.getCustomerId());
		sh.setCustomerPo(so.getCustomerPo());
		// A sales order without a company unit gets unit "0".
		sh.setCompanyUnitId(so.getCompanyUnitId() == null ? "0" : so.getCompanyUnitId());
		sh.setDebitAccount(so.getCreditAccount());
		sh.setIncoterm(so.getIncoterm());
		sh.setIncotermPlacePort(so.getIncotermPlacePort());
		sh.setLanguage(so.getLanguage());
		sh.setOrigin(so.getOrigin());
		sh.setRelatedDoc(so.getRelatedDocument());
		sh.setSalesman(so.getSalesman());
		sh.setSalesOrderNumber(so.getSalesOrderNumber());
		sh.setShipperBp(so.getBp());
		sh.setShipToId(so.getShipToId());
		sh.setShipVia(so.getShipVia());
		sh.setTerms(so.getTerms());
		sh.setProject(so.getProjectName());
		sh.setDateShipped(new Date());
		sh.setLastChangedate(new Date());
		sh.setLastChangeTime(1);
		sh.setLastChangeUser(user);
		sh.setShippedDate(new Date());
		sh.setShippedBy(user);
		sh.setStatus("SHIPPED");
		sh.setShipperItems(new HashSet<ShipperItem>());
		return sh;
	}

	/**
	 * Parts pulled for a non-conformance report come back: they are put back to stock.
	 */
	public static void receiveToNCR(String ncrNumber, BigDecimal qty, String system) throws DBAccessException {
		CommonDao dao = new CommonDao(account(system));
		HashMap map = new HashMap();
		// The NCR number is trimmed and upper-cased before the lookup. An unknown number changes
		// nothing.
		map.put("NCR", ncrNumber == null ? "" : ncrNumber.trim().toUpperCase());
		Object ncr = dao.one("from NonConformanceReport ncr where ncr.ncrNumber = :NCR", map);
		if (ncr == null)
			return;
		addTo(ncr, "partPutBackToStock", nz(qty));
		dao.save(ncr);
	}

	/**
	 * Puts received parts into quality checking (QA), with where they came from.
	 */
	public static void receiveToQuality(PartInQAAgent agent, BB2Account account) throws DBAccessException {
		if (agent == null || agent.getPart() == null || agent.getPart().getPartPk() == null)
			return;
		BB2Part part = part(agent.getPart().getPartPk(), agent.getPart().getPartFrom());
		PartInQA po = new PartInQA();
		po.setPartNumber(part.getPartNumber());
		po.setPartType(part.getPartType());
		po.setPartFrom(part.getPartFrom());
		po.setQuantity(nz(agent.getQty()));
		po.setCost(nz(agent.getCost()));
		po.setReceivedFrom(agent.getReceivedFrom() == null ? "" : agent.getReceivedFrom());
		po.setReceivedDate(new Date());
		po.setReceivedBy(getLegalName(account));
		po.setNcrNumber(agent.getNcrNumber() == null ? "" : agent.getNcrNumber());
		po.setRefDoc(agent.getRefDoc() == null ? "" : agent.getRefDoc());
		po.setSerialNo(agent.getSerialNo() == null ? "" : agent.getSerialNo());
		po.setComments(agent.getComments() == null ? "" : agent.getComments());
		new CommonDao(account).insert(po, null);
		// The inventory's QA quantity rises by the agent's raw quantity; null adds zero.
		addInQAQty(part.getPartPk(), part.getPartFrom(), agent.getQty(), account.getSystem());
	}

	/**
	 * Takes parts out of quality checking (QA): from the QA rows of the part that came from the
	 * agent's source (and belong to its NCR, when one is given), oldest first; emptied rows are
	 * removed.
	 */
	public static void shipFromQuality(PartInQAAgent agent, BB2Account account) throws DBAccessException {
		if (agent == null || agent.getPart() == null || agent.getPart().getPartPk() == null)
			return;
		BB2Part part = part(agent.getPart().getPartPk(), agent.getPart().getPartFrom());
		CommonDao dao = new CommonDao(account);
		HashMap map = partParams(part);
		map.put("PF", part.getPartFrom());
		String hql = "from PartInQA qa where qa.partNumber = :PN and qa.partType = :PA and qa.partFrom = :PF";
		// A null source matches any source; "" matches only rows received from "".
		if (agent.getReceivedFrom() != null) {
			hql += " and qa.receivedFrom = :FROM";
			map.put("FROM", agent.getReceivedFrom());
		}
		if (agent.getNcrNumber() != null && agent.getNcrNumber().trim().length() > 0) {
			hql += " and qa.ncrNumber = :NCR";
			map.put("NCR", agent.getNcrNumber().trim());
		}
		// Oldest first; ii decides between rows received at the same time.
		hql += " order by qa.receivedDate, qa.ii";
		BigDecimal rest = nz(agent.getQty());
		for (Iterator it = dao.list(hql, map).iterator(); it.hasNext() && rest.signum() > 0;) {
			PartInQA qa = (PartInQA) it.next();
			// For example, rows of 3 and 5 and a request of 4: the first row is emptied and
			// removed, and the second keeps 4.
			BigDecimal take = nz(qa.getQuantity()).min(rest);
			qa.setQuantity(nz(qa.getQuantity()).subtract(take));
			rest = rest.subtract(take);
			if (qa.getQuantity().signum() <= 0)
				dao.remove(qa);
			else
				dao.save(qa);
		}
		// The inventory's QA quantity falls by the full quantity asked for, whatever the rows
		// held.
		subtractInQAQty(part.getPartPk(), part.getPartFrom(), agent.getQty(), account.getSystem());
	}

	/**
	 * True when the order item that the reference document points to exists.
	 */
	public static boolean isRefDocLinkedToExistOrder(RefdocVO ref, String system) throws DBAccessException {
		return ref != null && isOrderItemExist(ref.getTorderNumber(), ref.getTitemNumber(), system);
	}

	public static boolean isRefDocLinkedToExistOrder(Refdoc ref, String system) throws DBAccessException {
		return ref != null && isOrderItemExist(ref.getTorderNumber(), ref.getTitemNumber(), system);
	}

	private static boolean isOrderItemExist(String orderNumber, String itemNumber, String system) throws DBAccessException {
		OrderPK pk = new OrderPK();
		pk.setOrderNumber(orderNumber);
		pk.setItemNumber(itemNumber);
		return new BB2CommonDao(account(system)).isOrderItemExist(pk);
	}

	// ------------------------------------------------------------------ money

	/**
	 * The exchange rate of the currency on the date: the rate of the ledger month of the date,
	 * else the currency's own rate; 1 for the company's currency; null when the currency has no
	 * rate or it can't be read.
	 */
	public static BigDecimal getCurrencyExchangeRate(Date date, String currency, BB2Account account) {
		// A blank currency has no rate.
		if (currency == null || currency.trim().length() == 0)
			return null;
		currency = currency.trim();
		try {
			CompanyVO company = new CompanySettingsDao(account).getCompanySettings();
			// The company's own currency, in any case, is always 1.
			if (company != null && currency.equalsIgnoreCase(company.getCurrency()))
				return BigDecimal.ONE;
			CommonDao dao = new CommonDao(account);
			HashMap map = new HashMap();
			map.put("CURRENCY", currency);
			if (date != null) {
				map.put("MONTH", new AccountGLDao(account).getYearMonth(date));
				BigDecimal rate = (BigDecimal) dao.one("select ce.exchange from CurrencyExchange ce "
						+ "where ce.pk.currency = :CURRENCY and ce.pk.monthYear = :MONTH", map);
				// A missing, zero or negative month rate falls back to the currency's own rate.
				if (rate != null && rate.signum() > 0)
					return rate;
				// The second query binds only CURRENCY.
				map.remove("MONTH");
			}
			BigDecimal rate = (BigDecimal) dao.one("select cu.exchange from Currency cu where cu.currency = :CURRENCY", map);
			return rate != null && rate.signum() > 0 ? rate : null;
		} catch (DBAccessException e) {
			logger.error("Can't find the exchange rate of " + currency, e);
			return null;
		}
	}

	// ------------------------------------------------------------------ users

	/**
	 * The name of the employee of the user, else the user name.
	 */
	public static String getLegalName(BB2Account account) {
		return MailUtil.getLegalName(account);
	}

	/**
	 * The name of the employee, else the employee id.
	 */
	public static String getLegalNameByEmployeeID(BB2Account account, String employeeId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("ID", employeeId);
		String name = (String) new CommonDao(account).one("select emp.userName from EmployeeCard emp where emp.id = :ID", map);
		// A missing or blank name falls back to the id as given.
		return name == null || name.trim().length() == 0 ? employeeId : name;
	}

	/**
	 * The employee id of the user; "" when the user is no employee.
	 */
	public static String getEmployeeID(BB2Account account) {
		try {
			String id = new UserDao(account).getEmployeeIdByUserName(account.getUserName());
			return id == null ? "" : id;
		} catch (DBAccessException e) {
			logger.error("Can't find the employee of user " + account.getUserName(), e);
			return "";
		}
	}

	private static Object userValue(BB2Account account, String property) {
		HashMap map = new HashMap();
		map.put("USERNAME", account.getUserName());
		try {
			// The property name goes into the query text. Only the fixed names of this class are
			// passed in.
			return new CommonDao(account).one("select u." + property + " from BizboxUser u where u.userName = :USERNAME", map);
		} catch (DBAccessException e) {
			logger.error("Can't find the " + property + " of user " + account.getUserName(), e);
			return null;
		}
	}

	/**
	 * The type of the user's account; 0 when there is no such user.
	 */
	public static Byte getUserType(BB2Account account) {
		Object type = userValue(account, "type");
		// A missing or non-numeric type reads as 0.
		return Byte.valueOf(type instanceof Number ? ((Number) type).byteValue() : 0);
	}

	/**
	 * The company unit of the user; "" when none.
	 */
	public static String getCompanyUnitId(BB2Account account) {
		Object unit = userValue(account, "companyUnitId");
		return unit == null ? "" : unit.toString();
	}

	/**
	 * A random password of the length, of letters and digits that can't be mistaken for each
	 * other.
	 */
	public static String getRandomPw(int length) {
		StringBuffer pw = new StringBuffer();
		// A length of zero or less gives "".
		for (int i = 0; i < length; i++)
			pw.append(PASSWORD_CHARS.charAt(random.nextInt(PASSWORD_CHARS.length())));
		return pw.toString();
	}

	// ------------------------------------------------------------------ documents

	/**
	 * The FTP server of the document settings; null when the documents are kept on the server's
	 * disk.
	 */
	public static FtpConfig getFtpConfig(DocumentServerVO settings) {
		if (settings == null || !settings.isSaveToFtp())
			return null;
		return new FtpConfig(settings.getServerIp(), settings.getServerPort(), settings.getUserName(),
				settings.getUserPassword());
	}

	/**
	 * The document as the document store keeps it: in the FTP or local folder of its document
	 * type, named part number, revision and language ("P100_A_en").
	 */
	public static Document getDocument(BB2Document doc, DocumentServerVO settings) {
		String dir = settings == null ? "" : (settings.isSaveToFtp() ? settings.getFtpPath() : settings.getLocalPath());
		dir = dir == null ? "" : dir.trim();
		// Trailing separators are removed, so "/docs//" becomes "/docs".
		while (dir.endsWith("/") || dir.endsWith("\\"))
			dir = dir.substring(0, dir.length() - 1);
		// A null part number, version or language shows as "null" in the name.
		String fileName = doc.getPartNumber() + "_" + doc.getVersion() + "_" + doc.getLanguage();
		return new Document(dir, doc.getPartNumber(), fileName, doc.getBytes());
	}
}
