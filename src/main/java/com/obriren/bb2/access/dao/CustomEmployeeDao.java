/*
 * Reads and writes custom employees, their trainings, work experiences and check-ups, plus
 * departments, job categories, goods kinds and goods handed out, through the generic add, update,
 * deletePO, findByPk, isExist, query and getCount of BaseDao. PVFactory converts each value object
 * to its persistent object before a write and back after a read. Searchable entities have a
 * private condition builder that returns an HQL fragment starting at " from" and fills a caller's
 * parameter map; the public list and count methods each call it with a new map, so pages and
 * totals share one filter.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.CustomCheckUpEmployee;
import com.obriren.bb2.access.po.CustomDepartment;
import com.obriren.bb2.access.po.CustomEmployee;
import com.obriren.bb2.access.po.CustomEmployeeTrain;
import com.obriren.bb2.access.po.CustomEmployeeWorkExperience;
import com.obriren.bb2.access.po.CustomGoodsBreed;
import com.obriren.bb2.access.po.CustomGoodsRecord;
import com.obriren.bb2.access.po.CustomJobCategory;
import com.obriren.bb2.access.po.PO;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.CustomCheckUpEmployeeVO;
import com.obriren.bb2.common.CustomDepartmentVO;
import com.obriren.bb2.common.CustomEmployeeTrainPK;
import com.obriren.bb2.common.CustomEmployeeTrainVO;
import com.obriren.bb2.common.CustomEmployeeVO;
import com.obriren.bb2.common.CustomEmployeeWorkExperienceVO;
import com.obriren.bb2.common.CustomGoodsBreedVO;
import com.obriren.bb2.common.CustomGoodsRecordVO;
import com.obriren.bb2.common.CustomJobCategoryVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

/**
 * DAO for the custom employees, their trainings, earlier jobs and check-ups.
 */
public class CustomEmployeeDao extends BaseDao {

	public CustomEmployeeDao(BB2Account account) {
		super(account);
	}

	public CustomEmployeeVO addCustomEmployee(CustomEmployeeVO vo) throws DBAccessException {
		PO po = PVFactory.getInstance().getPO(vo);
		// Null goes in as the key argument, as for check-ups and goods records; the value object
		// returned is rebuilt from the object add gives back.
		po = (PO) add(po, null);
		return (CustomEmployeeVO) PVFactory.getInstance().getVO(po);
	}

	public CustomCheckUpEmployeeVO addCustomCheckUpEmployee(CustomCheckUpEmployeeVO vo) throws DBAccessException {
		PO po = PVFactory.getInstance().getPO(vo);
		po = (PO) add(po, null);
		return (CustomCheckUpEmployeeVO) PVFactory.getInstance().getVO(po);
	}

	public CustomEmployeeVO getCustomEmployeeByPk(String id) throws DBAccessException {
		// Loads through an HQL equality on ce.id and getVo rather than through findByPk.
		String hql = "from CustomEmployee ce where ce.id = :ID ";
		HashMap map = new HashMap();
		map.put("ID", id);
		return (CustomEmployeeVO) getVo(hql, map);
	}

	// ---------------------------------------------------------------- age bands

	/**
	 * Adds to the query the condition that the years since the date column lie in [minYears,
	 * maxYears] (maxYears < 0: no upper end), as of today.
	 */
	private String getYearsCondition(String column, int minYears, int maxYears, String key, HashMap map) {
		String hql = "";
		// One Calendar serves both bounds; setTime(new Date()) before each shift resets it to now,
		// so the upper bound is not computed from the already shifted lower one.
		Calendar cal = Calendar.getInstance();
		// A minYears of 0 or less adds no lower clause. Being at least minYears old means the date
		// lies on or before now minus minYears years: for 21 the clause is column <= now − 21
		// years.
		if (minYears > 0) {
			cal.setTime(new Date());
			cal.add(Calendar.YEAR, -minYears);
			// The key prefix plus MIN or MAX names the parameter, so the AGE and WORKAGE bands in
			// one query bind AGEMIN, AGEMAX, WORKAGEMIN and WORKAGEMAX without clashing.
			hql += " and " + column + " <= :" + key + "MIN ";
			map.put(key + "MIN", cal.getTime());
		}
		// A negative maxYears leaves the top open. To be at most maxYears whole years old the date
		// must be after now minus (maxYears + 1) years: for the band 21 to 30 the bound is now −
		// 31 years, so a date 30 years and 11 months back matches and one exactly 31 years back
		// does not.
		if (maxYears >= 0) {
			cal.setTime(new Date());
			cal.add(Calendar.YEAR, -(maxYears + 1));
			hql += " and " + column + " > :" + key + "MAX ";
			map.put(key + "MAX", cal.getTime());
		}
		return hql;
	}

	/**
	 * The age band of CustomEmployeeVO.getEmployeeAgeLevel as a range of years: 1 up to 20, 3 for
	 * 21 to 30, 4 for 31 to 40, 5 from 41 (level 2 is never given); null for 0, no condition.
	 */
	private int[] getAgeRange(int ageLevel) {
		// Zero or negative levels yield null, which callers read as no age filter.
		if (ageLevel <= 0)
			return null;
		if (ageLevel == 1)
			return new int[] { 0, 20 };
		// The top band carries −1 as its upper end, read by getYearsCondition and by the check-up
		// condition alike as no upper limit.
		if (ageLevel >= 5)
			return new int[] { 41, -1 };
		// Levels in between are decades: level 3 gives (3 − 1)·10 + 1 = 21 to 30, level 4 gives 31
		// to 40.
		return new int[] { (ageLevel - 1) * 10 + 1, ageLevel * 10 };
	}

	/**
	 * The work-age band of CustomEmployeeVO.getEmployeeWorkAgeLevel as a range of years: level n
	 * covers 5(n-1)+1 to 5n, 9 from 41; null for 0, no condition.
	 */
	private int[] getWorkAgeRange(int workAgeLevel) {
		// Zero or negative levels yield null, so no work-age clause is added.
		if (workAgeLevel <= 0)
			return null;
		// From level 9 up the band is open-ended, 41 years and more.
		if (workAgeLevel >= 9)
			return new int[] { 41, -1 };
		// Level 1 gives 1 to 5 and level 8 gives 5·7 + 1 = 36 to 40; with a lower bound of 1, a
		// work time less than one year back falls in no band.
		return new int[] { 5 * (workAgeLevel - 1) + 1, 5 * workAgeLevel };
	}

	// ---------------------------------------------------------------- custom employees

	public boolean isCustomEmployeeExist(String id) throws DBAccessException {
		return isExist(CustomEmployee.class, id);
	}

	public void updateCustomEmployee(CustomEmployeeVO customEmployeeVO) throws DBAccessException {
		update(PVFactory.getInstance().getPO(customEmployeeVO));
	}

	/**
	 * Deletes the employee with its trainings and earlier jobs.
	 */
	public void deleteCustomEmployee(String employeeId) throws DBAccessException {
		deletePO(CustomEmployee.class, employeeId);
	}

	/**
	 * The where clause of the employee search of the synthesis page: the id matches as a prefix,
	 * gender and political status exactly, the texts anywhere; age and work-age bands as the list
	 * shows them; the work start dates come as "yyyy-MM-dd", blank for an open end.
	 */
	private String getCustomEmployeeCondition(String id, String gender, int ageLevel, String polityVisage,
			String degree, String specialTitle, String specialWork, String workType, String workTypeAfter,
			int workAgeLevel, String startWorkDate, String endWorkDate, HashMap map) {
		// Every filter is optional: a null or blank text, a level of 0 or a date string that
		// BB2Util.toDate turns into null adds nothing, so all-empty input matches every employee.
		String hql = " from CustomEmployee ce where 1=1 ";
		if (id != null && !id.trim().equals("")) {
			hql += " and ce.id like :ID ";
			// Prefix match: an id of " A1 " binds "A1%", while the text fields below are wrapped
			// in % on both sides.
			map.put("ID", id.trim() + "%");
		}
		if (gender != null && !gender.trim().equals("")) {
			hql += " and ce.gender = :GENDER ";
			map.put("GENDER", gender.trim());
		}
		if (polityVisage != null && !polityVisage.trim().equals("")) {
			hql += " and ce.polityVisage = :POLITYVISAGE ";
			map.put("POLITYVISAGE", polityVisage.trim());
		}
		if (degree != null && !degree.trim().equals("")) {
			hql += " and ce.degree like :DEGREE ";
			map.put("DEGREE", "%" + degree.trim() + "%");
		}
		if (specialTitle != null && !specialTitle.trim().equals("")) {
			hql += " and ce.specialTitle like :SPECIALTITLE ";
			map.put("SPECIALTITLE", "%" + specialTitle.trim() + "%");
		}
		if (specialWork != null && !specialWork.trim().equals("")) {
			hql += " and ce.specialWork like :SPECIALWORK ";
			map.put("SPECIALWORK", "%" + specialWork.trim() + "%");
		}
		if (workType != null && !workType.trim().equals("")) {
			hql += " and ce.workType like :WORKTYPE ";
			map.put("WORKTYPE", "%" + workType.trim() + "%");
		}
		if (workTypeAfter != null && !workTypeAfter.trim().equals("")) {
			hql += " and ce.workTypeAfter like :WORKTYPEAFTER ";
			map.put("WORKTYPEAFTER", "%" + workTypeAfter.trim() + "%");
		}
		int[] age = getAgeRange(ageLevel);
		if (age != null)
			hql += " and ce.birthDate is not null " + getYearsCondition("ce.birthDate", age[0], age[1], "AGE", map);
		int[] workAge = getWorkAgeRange(workAgeLevel);
		if (workAge != null)
			hql += " and ce.workTime is not null " + getYearsCondition("ce.workTime", workAge[0], workAge[1], "WORKAGE", map);
		// The explicit work start and end bounds are ANDed with any work-age band, so both must
		// hold; each end is inclusive.
		Date from = BB2Util.toDate(startWorkDate);
		if (from != null) {
			hql += " and ce.workTime >= :WORKFROM ";
			map.put("WORKFROM", from);
		}
		Date to = BB2Util.toDate(endWorkDate);
		if (to != null) {
			hql += " and ce.workTime <= :WORKTO ";
			map.put("WORKTO", to);
		}
		return hql;
	}

	public Collection<CustomEmployeeVO> findCustomEmployeeByCondition(String id, String name, int status,
			String department, String job_title, String employee_status, String phone, String fax, String address,
			int gender, String nationality, String id_number, int startIndex, int maxResults) throws DBAccessException {
		HashMap map = new HashMap();
		// Arguments bind by position: name is matched as gender, status as age level, department
		// as political status, job_title as degree, employee_status as special title, phone as
		// special work, fax as work type, address as work type after, gender as work-age level,
		// and nationality and id_number as the start and end work dates. Ordering by id keeps
		// pages stable.
		String hql = getCustomEmployeeCondition(id, name, status, department, job_title, employee_status, phone, fax,
				address, gender, nationality, id_number, map) + " order by ce.id asc";
		return PVFactory.getInstance().getVOList(query(hql, map, startIndex, maxResults));
	}

	public int getCustomEmployeeByCondition(String id, String name, int status, String department, String job_title,
			String employee_status, String phone, String fax, String address, int gender, String nationality,
			String id_number) throws DBAccessException {
		HashMap map = new HashMap();
		// Same positional binding and the same condition as the list, without ordering, so the
		// count matches the pages.
		return getCount("select count(*)" + getCustomEmployeeCondition(id, name, status, department, job_title,
				employee_status, phone, fax, address, gender, nationality, id_number, map), map);
	}

	// ---------------------------------------------------------------- trainings and earlier jobs

	public CustomEmployeeTrainVO addCustomEmployeeTrain(CustomEmployeeTrainVO customEmployeeTrainVO)
			throws DBAccessException {
		CustomEmployeeTrain po = (CustomEmployeeTrain) PVFactory.getInstance().getPO(customEmployeeTrainVO);
		// The composite key, whose parts include the employee id and ii, is passed to add.
		po = (CustomEmployeeTrain) add(po, po.getPk());
		return (CustomEmployeeTrainVO) PVFactory.getInstance().getVO(po);
	}

	public void updateCustomEmployeeTrain(CustomEmployeeTrainVO customEmployeeTrainVO) throws DBAccessException {
		update(PVFactory.getInstance().getPO(customEmployeeTrainVO));
	}

	public void deleteCustomEmployeeTrain(CustomEmployeeTrainPK customEmployeeTrainPK) throws DBAccessException {
		deletePO(CustomEmployeeTrain.class, customEmployeeTrainPK);
	}

	/**
	 * Trainings by employee id (prefix), certificate name and certificate number (anywhere).
	 */
	private String getCustomEmployeeTrainCondition(String employeeId, String certificateName, String certificationId,
			HashMap map) {
		String hql = " from CustomEmployeeTrain cet where 1=1 ";
		if (employeeId != null && !employeeId.trim().equals("")) {
			// Matches the id part of the composite key as a prefix.
			hql += " and cet.pk.id like :ID ";
			map.put("ID", employeeId.trim() + "%");
		}
		if (certificateName != null && !certificateName.trim().equals("")) {
			hql += " and cet.certificateName like :CERTIFICATENAME ";
			map.put("CERTIFICATENAME", "%" + certificateName.trim() + "%");
		}
		if (certificationId != null && !certificationId.trim().equals("")) {
			hql += " and cet.certificationId like :CERTIFICATIONID ";
			map.put("CERTIFICATIONID", "%" + certificationId.trim() + "%");
		}
		return hql;
	}

	public Collection<CustomEmployeeTrainVO> findCustomEmployeeTrain(String employeeId, String name, String status,
			int startIndex, int maxResults) throws DBAccessException {
		HashMap map = new HashMap();
		// The second and third arguments filter certificate name and certificate number; ordering
		// by both key parts keeps pages stable when one employee has several trainings.
		String hql = getCustomEmployeeTrainCondition(employeeId, name, status, map)
				+ " order by cet.pk.id asc, cet.pk.ii asc";
		return PVFactory.getInstance().getVOList(query(hql, map, startIndex, maxResults));
	}

	public int getCustomEmployeeTrainCount(String id, String name, String status) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*)" + getCustomEmployeeTrainCondition(id, name, status, map), map);
	}

	public CustomEmployeeWorkExperienceVO addCustomEmployeeWorkExperience(
			CustomEmployeeWorkExperienceVO customEmployeeWorkExperienceVO) throws DBAccessException {
		CustomEmployeeWorkExperience po = (CustomEmployeeWorkExperience) PVFactory.getInstance().getPO(
				customEmployeeWorkExperienceVO);
		// Passes its own composite key to add, as trainings do.
		po = (CustomEmployeeWorkExperience) add(po, po.getPk());
		return (CustomEmployeeWorkExperienceVO) PVFactory.getInstance().getVO(po);
	}

	public void updateCustomEmployeeWorkExperience(CustomEmployeeWorkExperienceVO customEmployeeWorkExperienceVO)
			throws DBAccessException {
		update(PVFactory.getInstance().getPO(customEmployeeWorkExperienceVO));
	}

	public void deleteCustomEmployeeWorkExperience(CustomEmployeeTrainPK customEmployeeTrainPK)
			throws DBAccessException {
		deletePO(CustomEmployeeWorkExperience.class, customEmployeeTrainPK);
	}

	// ---------------------------------------------------------------- check-ups

	public CustomCheckUpEmployeeVO getCustomCheckUpEmployee(Long id) throws DBAccessException {
		return (CustomCheckUpEmployeeVO) findByPk(CustomCheckUpEmployee.class, id);
	}

	public void updateCustomCheckUpEmployee(CustomCheckUpEmployeeVO customCheckUpEmployeeVO) throws DBAccessException {
		update(PVFactory.getInstance().getPO(customCheckUpEmployeeVO));
	}

	public void deleteCustomCheckUpEmployee(Long id) throws DBAccessException {
		deletePO(CustomCheckUpEmployee.class, id);
	}

	/**
	 * Check-ups by employee id (prefix), name (anywhere), check date range and the age band of the
	 * stored age.
	 */
	private String getCustomCheckUpCondition(String id, String name, Date startDate, Date endDate, int ageLevel,
			HashMap map) {
		String hql = " from CustomCheckUpEmployee ck where 1=1 ";
		if (id != null && !id.trim().equals("")) {
			hql += " and ck.empId like :ID ";
			map.put("ID", id.trim() + "%");
		}
		if (name != null && !name.trim().equals("")) {
			hql += " and ck.name like :NAME ";
			map.put("NAME", "%" + name.trim() + "%");
		}
		if (startDate != null) {
			hql += " and ck.checkTime >= :STARTDATE ";
			// The start and end dates go through BB2Util.getDateWithMinTime and getDateWithMaxTime
			// before binding, while the goods record search binds its dates unchanged.
			map.put("STARTDATE", BB2Util.getDateWithMinTime(startDate));
		}
		if (endDate != null) {
			hql += " and ck.checkTime <= :ENDDATE ";
			map.put("ENDDATE", BB2Util.getDateWithMaxTime(endDate));
		}
		// Unlike the employee search, the band is compared with the stored integer ck.age, not
		// with a date: level 3 binds AGEMIN 21 and AGEMAX 30, while level 5 or higher binds only
		// AGEMIN 41.
		int[] age = getAgeRange(ageLevel);
		if (age != null) {
			hql += " and ck.age >= :AGEMIN ";
			map.put("AGEMIN", Integer.valueOf(age[0]));
			if (age[1] >= 0) {
				hql += " and ck.age <= :AGEMAX ";
				map.put("AGEMAX", Integer.valueOf(age[1]));
			}
		}
		return hql;
	}

	public Collection<CustomCheckUpEmployeeVO> findCustomCheckUpByName(String id, String name, Date startDate,
			Date endDate, int status, int startIndex, int maxResults) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = getCustomCheckUpCondition(id, name, startDate, endDate, status, map)
				+ " order by ck.checkTime desc, ck.ii desc";
		return PVFactory.getInstance().getVOList(query(hql, map, startIndex, maxResults));
	}

	public int getCustomCheckUpCountByName(String id, String name, Date startDate, Date endDate, int status)
			throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*)" + getCustomCheckUpCondition(id, name, startDate, endDate, status, map), map);
	}

	// ---------------------------------------------------------------- departments

	public CustomDepartmentVO addCustomDepartment(CustomDepartmentVO customDepartment) throws DBAccessException {
		CustomDepartment po = (CustomDepartment) PVFactory.getInstance().getPO(customDepartment);
		// Departments, job categories and goods kinds pass their id as the key argument to add.
		po = (CustomDepartment) add(po, po.getId());
		return (CustomDepartmentVO) PVFactory.getInstance().getVO(po);
	}

	public void updateCustomDepartment(CustomDepartmentVO customDepartment) throws DBAccessException {
		update(PVFactory.getInstance().getPO(customDepartment));
	}

	public void deleteCustomDepartment(String mDepartmentId) throws DBAccessException {
		deletePO(CustomDepartment.class, mDepartmentId);
	}

	public CustomDepartmentVO getCustomDepartmentByPk(String mDepartmentId) throws DBAccessException {
		return (CustomDepartmentVO) findByPk(CustomDepartment.class, mDepartmentId);
	}

	public boolean isCustomDepartmentExist(String mDepartmentId) throws DBAccessException {
		return isExist(CustomDepartment.class, mDepartmentId);
	}

	public Collection<CustomDepartmentVO> findAllCustomDepartment(int startIndex, int maxResults)
			throws DBAccessException {
		// No filter is needed, so the query overload without a parameter map is used.
		return PVFactory.getInstance().getVOList(query("from CustomDepartment cd order by cd.id asc", startIndex, maxResults));
	}

	public int getAllCustomDepartmentCount() throws DBAccessException {
		// Null is passed as the map because this HQL has no named parameters.
		return getCount("select count(*) from CustomDepartment cd", null);
	}

	// ---------------------------------------------------------------- job categories

	public CustomJobCategoryVO addCustomJobCategory(CustomJobCategoryVO customJobCategoryVO) throws DBAccessException {
		CustomJobCategory po = (CustomJobCategory) PVFactory.getInstance().getPO(customJobCategoryVO);
		po = (CustomJobCategory) add(po, po.getId());
		return (CustomJobCategoryVO) PVFactory.getInstance().getVO(po);
	}

	/**
	 * Saves the category with its goods; goods no longer listed are removed.
	 */
	public void updateCustomJobCategory(CustomJobCategoryVO customJobCategoryVO) throws DBAccessException {
		CustomJobCategory po = (CustomJobCategory) PVFactory.getInstance().getPO(customJobCategoryVO);
		HashMap map = new HashMap();
		map.put("ID", po.getId());
		// The bulk HQL delete removes every goods row whose pk.jobId equals this category id; it
		// must run before update, or it would also remove rows that update wrote.
		delete("delete from CustomJobCategoryGoods g where g.pk.jobId = :ID", map);
		update(po);
	}

	public void deleteCustomJobCategory(String code) throws DBAccessException {
		deletePO(CustomJobCategory.class, code);
	}

	public CustomJobCategoryVO getCustomJobCategoryByPk(String code) throws DBAccessException {
		return (CustomJobCategoryVO) findByPk(CustomJobCategory.class, code);
	}

	public boolean isCustomJobCategoryExist(String code) throws DBAccessException {
		return isExist(CustomJobCategory.class, code);
	}

	/**
	 * Categories whose code starts with the code and whose name holds the name.
	 */
	private String getCustomJobCategoryCondition(String code, String name, HashMap map) {
		String hql = " from CustomJobCategory jc where 1=1 ";
		if (code != null && !code.trim().equals("")) {
			// Code matches as a prefix, so "A" binds "A%"; name matches anywhere.
			hql += " and jc.id like :ID ";
			map.put("ID", code.trim() + "%");
		}
		if (name != null && !name.trim().equals("")) {
			hql += " and jc.name like :NAME ";
			map.put("NAME", "%" + name.trim() + "%");
		}
		return hql;
	}

	public Collection<CustomJobCategoryVO> findCustomJobCategoryById(String code, String name, int startIndex,
			int maxResults) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = getCustomJobCategoryCondition(code, name, map) + " order by jc.id asc";
		return PVFactory.getInstance().getVOList(query(hql, map, startIndex, maxResults));
	}

	public int getCustomJobCategoryByIdCount(String code, String name) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*)" + getCustomJobCategoryCondition(code, name, map), map);
	}

	// ---------------------------------------------------------------- goods

	public CustomGoodsBreedVO addCustomGoodsBreed(CustomGoodsBreedVO customGoodsTypeVO) throws DBAccessException {
		CustomGoodsBreed po = (CustomGoodsBreed) PVFactory.getInstance().getPO(customGoodsTypeVO);
		po = (CustomGoodsBreed) add(po, po.getId());
		return (CustomGoodsBreedVO) PVFactory.getInstance().getVO(po);
	}

	public void updateCustomGoodsBreed(CustomGoodsBreedVO customGoodsTypeVO) throws DBAccessException {
		update(PVFactory.getInstance().getPO(customGoodsTypeVO));
	}

	public void deleteCustomGoodsBreed(String code) throws DBAccessException {
		deletePO(CustomGoodsBreed.class, code);
	}

	public CustomGoodsBreedVO getCustomGoodsBreedByPk(String code) throws DBAccessException {
		return (CustomGoodsBreedVO) findByPk(CustomGoodsBreed.class, code);
	}

	public boolean isCustomGoodsBreedExist(String code) throws DBAccessException {
		return isExist(CustomGoodsBreed.class, code);
	}

	/**
	 * Goods whose code starts with the code and whose name holds the name.
	 */
	private String getCustomGoodsBreedCondition(String goodsId, String name, HashMap map) {
		String hql = " from CustomGoodsBreed gb where 1=1 ";
		if (goodsId != null && !goodsId.trim().equals("")) {
			hql += " and gb.id like :ID ";
			// Code matches as a prefix and name anywhere, the same shape as the job category
			// search.
			map.put("ID", goodsId.trim() + "%");
		}
		if (name != null && !name.trim().equals("")) {
			hql += " and gb.name like :NAME ";
			map.put("NAME", "%" + name.trim() + "%");
		}
		return hql;
	}

	public Collection<CustomGoodsBreedVO> findCustomGoodsBreedById(String goodsId, String name, int startIndex,
			int maxResults) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = getCustomGoodsBreedCondition(goodsId, name, map) + " order by gb.id asc";
		return PVFactory.getInstance().getVOList(query(hql, map, startIndex, maxResults));
	}

	public int getCustomGoodsBreedByIdCount(String goodsId, String name) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*)" + getCustomGoodsBreedCondition(goodsId, name, map), map);
	}

	// ---------------------------------------------------------------- goods handed out

	public CustomGoodsRecordVO addCustomGoodsRecord(CustomGoodsRecordVO customGoodsRecordVO) throws DBAccessException {
		PO po = PVFactory.getInstance().getPO(customGoodsRecordVO);
		// Goods records, like employees and check-ups, pass null as the key and are later read and
		// deleted by a Long id.
		po = (PO) add(po, null);
		return (CustomGoodsRecordVO) PVFactory.getInstance().getVO(po);
	}

	public void updateCustomGoodsRecord(CustomGoodsRecordVO customGoodsRecordVO) throws DBAccessException {
		update(PVFactory.getInstance().getPO(customGoodsRecordVO));
	}

	public void deleteCustomGoodsRecord(Long id) throws DBAccessException {
		deletePO(CustomGoodsRecord.class, id);
	}

	public CustomGoodsRecordVO getCustomGoodsRecordByPk(Long id) throws DBAccessException {
		return (CustomGoodsRecordVO) findByPk(CustomGoodsRecord.class, id);
	}

	public boolean isCustomGoodsRecordExist(Long id) throws DBAccessException {
		return isExist(CustomGoodsRecord.class, id);
	}

	/**
	 * Goods handed out to the employee (id prefix) of the goods (code prefix) in the date range.
	 */
	private String getCustomGoodsRecordCondition(String employeeId, String goodsId, Date startDate, Date endDate,
			HashMap map) {
		String hql = " from CustomGoodsRecord gr where 1=1 ";
		if (employeeId != null && !employeeId.trim().equals("")) {
			hql += " and gr.employeeId like :EMPLOYEEID ";
			// Employee id and goods code both match as prefixes.
			map.put("EMPLOYEEID", employeeId.trim() + "%");
		}
		if (goodsId != null && !goodsId.trim().equals("")) {
			hql += " and gr.goodsId like :GOODSID ";
			map.put("GOODSID", goodsId.trim() + "%");
		}
		// Both ends are inclusive and either may be null, leaving that side of the range open.
		if (startDate != null) {
			hql += " and gr.putDate >= :STARTDATE ";
			map.put("STARTDATE", startDate);
		}
		if (endDate != null) {
			hql += " and gr.putDate <= :ENDDATE ";
			map.put("ENDDATE", endDate);
		}
		return hql;
	}

	public Collection<CustomGoodsRecordVO> findCustomGoodsRecordByDate(String receiverId, String customerCode,
			Date startDate, Date endDate, int startIndex, int maxResults) throws DBAccessException {
		HashMap map = new HashMap();
		// receiverId filters the employee id prefix and customerCode the goods code prefix; newest
		// hand-outs come first, with ii ordering records of the same date.
		String hql = getCustomGoodsRecordCondition(receiverId, customerCode, startDate, endDate, map)
				+ " order by gr.putDate desc, gr.ii desc";
		return PVFactory.getInstance().getVOList(query(hql, map, startIndex, maxResults));
	}

	public int getCustomGoodsRecordByDateCount(String receiverId, String customerCode, Date startDate, Date endDate)
			throws DBAccessException {
		HashMap map = new HashMap();
		// The same condition as the list, so the total agrees with the pages.
		return getCount("select count(*)" + getCustomGoodsRecordCondition(receiverId, customerCode, startDate, endDate,
				map), map);
	}
}
