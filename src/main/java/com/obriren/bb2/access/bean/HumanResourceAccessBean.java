/*
 * Implements HumanResourceBox by handing each call, with its arguments unchanged, to one of three
 * DAO classes (HumanResourceDao, CustomAssetDao, CustomEmployeeDao) or to a single-use executer
 * object. The account stored by BasicBean is read through getBB2Account() at the start of every
 * call and given to that DAO or executer. The class declares no fields, so nothing is carried from
 * one call to the next and the bean itself imposes no call order. DAO-backed methods return the
 * DAO's result directly. Executer-backed methods take the Object from execute() and cast it to the
 * declared return type.
 */
package com.obriren.bb2.access.bean;

import com.obriren.bb2.access.dao.CustomAssetDao;
import com.obriren.bb2.access.dao.CustomEmployeeDao;
import com.obriren.bb2.access.dao.HumanResourceDao;
import com.obriren.bb2.biz.hr.executer.AddCustomAssetExecuter;
import com.obriren.bb2.biz.hr.executer.AddCustomCheckUpExecuter;
import com.obriren.bb2.biz.hr.executer.AddCustomEmployeeExecuter;
import com.obriren.bb2.biz.hr.executer.AddEmployeeExecuter;
import com.obriren.bb2.biz.hr.executer.UpdateTempoEmployeeExecuter;
import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CustomAssetRecordPK;
import com.obriren.bb2.common.CustomAssetRecordVO;
import com.obriren.bb2.common.CustomAssetVO;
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
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common.EmployeeEducationPK;
import com.obriren.bb2.common.EmployeeEducationResult;
import com.obriren.bb2.common.EmployeeEducationVO;
import com.obriren.bb2.common.EmployeeHomeVO;
import com.obriren.bb2.common.EmployeePutGoodListResult;
import com.obriren.bb2.common.EmployeeRecordsVO;
import com.obriren.bb2.common.EmployeeTrainingVO;
import com.obriren.bb2.common.EmployeeWorkExperiencePK;
import com.obriren.bb2.common.EmployeeWorkExperienceVO;
import com.obriren.bb2.common.InvokeException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.box.HumanResourceBox;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import com.obriren.bb2.doc.FTPEmployeeRecordDeleteExecuter;
import com.obriren.bb2.doc.FTPEmployeeRecordDownloadExecuter;
import com.obriren.bb2.doc.FTPEmployeeRecordUploadExecuter;

/**
 * Facade for the hr module. Each call uses a new DAO or executer bound to the current
 * account. DAO and business failures both come out as InvokeException.
 */
public class HumanResourceAccessBean extends BasicBean implements HumanResourceBox {
	/**
	 * Passes the account up to BasicBean. No copy is kept in a field of this class, so every later
	 * getBB2Account() call reads whatever BasicBean holds.
	 */
	public HumanResourceAccessBean(BB2Account context) {
		super(context);
	}

	/**
	 * Only this add path takes the debt flag, and it passes it through untouched. execute()
	 * returns an Object that is cast to String. A result of another type would throw
	 * ClassCastException, which this catch block does not turn into an InvokeException.
	 */
	@Override
	public String addEmployeeCard(EmployeeCardVO employeeCardVO, boolean debt) throws InvokeException {
		try {
			return (String) new AddEmployeeExecuter(employeeCardVO, debt, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unlike addEmployeeCard, this runs the update through HumanResourceDao with no executer in
	 * between. The returned id is read from the caller's own employeeCardVO, not produced by the
	 * DAO.
	 */
	@Override
	public String updateEmployeeCard(EmployeeCardVO employeeCardVO) throws InvokeException {
		try {
			new HumanResourceDao(getBB2Account()).updateEmployeeCard(employeeCardVO);
			// getId() runs only after the DAO call returns normally. A failed update throws first,
			// so no id is returned for a change that did not complete.
			return employeeCardVO.getId();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes just the id string. Any existence check has to be made by the caller beforehand, for
	 * example with isEmployeeExistent; nothing here checks.
	 */
	@Override
	public void deleteEmployeeCard(String id) throws InvokeException {
		try {
			new HumanResourceDao(getBB2Account()).deleteEmployeeCard(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes no filter at all. The range of what is removed is decided inside HumanResourceDao,
	 * using only the account handed to its constructor.
	 */
	@Override
	public void deleteAllEmployeeCardWhenInit() throws InvokeException {
		try {
			new HumanResourceDao(getBB2Account()).deleteAllEmployeeCardWhenInit();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged listing. startIndex and maxResults reach the DAO exactly as given; this bean does no
	 * range check, so zero or negative values are forwarded as well.
	 */
	@Override
	public Collection<EmployeeCardVO> findAllEmployeeCards(int startIndex, int maxResults) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).findAllEmployeeCards(startIndex, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unpaged count that pairs with findAllEmployeeCards; neither method takes a filter.
	 */
	@Override
	public int getAllEmployeeCardCount() throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).getAllEmployeeCardCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the DAO's collection as is, with no sorting or duplicate removal in this bean.
	 * getDepartmentList further down calls a different DAO method.
	 */
	@Override
	public Collection<String> getAllEmployeeDepartment() throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).getAllEmployeeDepartment();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Like getAllEmployeeDepartment, these strings come straight from the DAO and are not changed
	 * here.
	 */
	@Override
	public Collection<String> getAllEmployeeStatus() throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).getAllEmployeeStatus();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One-argument lookup. The overload further down adds queryTempOrNot, and Java chooses between
	 * the two by the number of arguments.
	 */
	@Override
	public EmployeeCardVO getEmployeeCardById(String id) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).getEmployeeCardById(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the DAO's boolean unchanged. A database failure surfaces as an exception, not as
	 * false.
	 */
	@Override
	public boolean isEmployeeExistent(String id) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).isEmployeeExistent(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The temporary flag comes before the two paging arguments. The by-last-name, by-name and
	 * by-department finders below use the same argument order.
	 */
	@Override
	public Collection<EmployeeCardVO> findEmployeeCardsByEmployeeId(String employeeId, boolean temporary, int startIndex, int maxResults) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).findEmployeeCardsByEmployeeId(employeeId, temporary, startIndex, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes the same employeeId and temporary pair as findEmployeeCardsByEmployeeId, without
	 * startIndex and maxResults.
	 */
	@Override
	public int getEmployeeCardsCountByEmployeeId(String employeeId, boolean temporary) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).getEmployeeCardsCountByEmployeeId(employeeId, temporary);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Widest card search. status1, the statusAll array and exactMatch are all forwarded together.
	 * No argument is checked here, so a null array or string reaches the DAO as null.
	 */
	@Override
	public Collection<EmployeeCardVO> findEmployeeCards(String employeeId, String department, String status1, String[] statusAll, boolean exactMatch, boolean temporary, int startIndex, int maxResults) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).findEmployeeCards(employeeId, department, status1, statusAll, exactMatch, temporary, startIndex, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes exactly the filter arguments of findEmployeeCards, in the same order, but no paging
	 * arguments.
	 */
	@Override
	public int getEmployeeCount(String employeeId, String department, String status1, String[] statusAll, boolean exactMatch, boolean temporary) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).getEmployeeCount(employeeId, department, status1, statusAll, exactMatch, temporary);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unlike addEmployeeCard, this add goes straight to the DAO with no executer. The returned
	 * String comes from the DAO rather than from employeeCardVO.
	 */
	@Override
	public String addTemporaryEmployee(EmployeeCardVO employeeCardVO) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).addTemporaryEmployee(employeeCardVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Has no parameters. The only input the DAO receives is the account passed to its constructor,
	 * so the card returned depends on that account alone.
	 */
	@Override
	public EmployeeCardVO getEmployeeSelf() throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).getEmployeeSelf();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Overload that also forwards queryTempOrNot to the DAO's two-argument getEmployeeCardById.
	 */
	@Override
	public EmployeeCardVO getEmployeeCardById(String id, boolean queryTempOrNot) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).getEmployeeCardById(id, queryTempOrNot);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Temporary-employee updates go through UpdateTempoEmployeeExecuter, while updateEmployeeCard
	 * uses the DAO directly. The Object result is cast to String as in addEmployeeCard.
	 */
	@Override
	public String updateTemporaryEmployee(EmployeeCardVO employeeCardVO) throws InvokeException {
		try {
			return (String) new UpdateTempoEmployeeExecuter(employeeCardVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sends the card object and tempId to the DAO in a single call and returns the DAO's String.
	 */
	@Override
	public String addTempToEmployeeCard(EmployeeCardVO employeeCardVO, String tempId) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).addTempToEmployeeCard(employeeCardVO, tempId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes two id strings and no card object; both go to the DAO in the order given.
	 */
	@Override
	public String addEmployeeCardToTemp(String employeeId, String tempId) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).addEmployeeCardToTemp(employeeId, tempId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Forwards only the temporary flag. The returned id is not stored or reserved by this bean, so
	 * it is only a value handed back to the caller.
	 */
	@Override
	public String getNextEmployeeId(boolean temporary) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).getNextEmployeeId(temporary);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Last-name search with the same flag and paging layout as the other finders.
	 */
	@Override
	public Collection<EmployeeCardVO> findEmployeeCardsByLastName(String lastName, boolean temporary, int startIndex, int maxResults) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).findEmployeeCardsByLastName(lastName, temporary, startIndex, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Name search; the name string is forwarded unchanged, and any trimming or wildcard handling
	 * is left to the DAO.
	 */
	@Override
	public Collection<EmployeeCardVO> findEmployeeCardsByName(String name, boolean temporary, int startIndex, int maxResults) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).findEmployeeCardsByName(name, temporary, startIndex, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Department search. depName goes in the position where the other finders take their search
	 * string.
	 */
	@Override
	public Collection<EmployeeCardVO> findEmployeeCardsByDepartment(String depName, boolean temporary, int startIndex, int maxResults) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).findEmployeeCardsByDepartment(depName, temporary, startIndex, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count that pairs with findEmployeeCardsByLastName and takes no paging arguments.
	 */
	@Override
	public int getEmployeeCardsByLastNameCount(String lastName, boolean temporary) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).getEmployeeCardsByLastNameCount(lastName, temporary);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count that pairs with findEmployeeCardsByName.
	 */
	@Override
	public int getEmployeeCardsByNameCount(String name, boolean temporary) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).getEmployeeCardsByNameCount(name, temporary);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Its String parameter is called name, but it goes to the department count in the slot where
	 * findEmployeeCardsByDepartment takes depName.
	 */
	@Override
	public int getEmployeeCardsByDepartmentCount(String name, boolean temporary) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).getEmployeeCardsByDepartmentCount(name, temporary);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the EmployeeHomeVO that the DAO returns, not the argument itself.
	 */
	@Override
	public EmployeeHomeVO addEmployeeHome(EmployeeHomeVO employeeHomeVO) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).addEmployeeHome(employeeHomeVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Looks up the home record by the employee id alone.
	 */
	@Override
	public EmployeeHomeVO getEmployeeHomeByPk(String employeeId) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).getEmployeeHomeByPk(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns nothing, so a caller needing the stored state must call getEmployeeHomeByPk
	 * afterwards.
	 */
	@Override
	public void updateEmployeeHome(EmployeeHomeVO employeeHomeVO) throws InvokeException {
		try {
			new HumanResourceDao(getBB2Account()).updateEmployeeHome(employeeHomeVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adding one education entry returns a whole Collection from the DAO, not the single added
	 * item.
	 */
	@Override
	public Collection<EmployeeEducationVO> addEmployeeEducation(EmployeeEducationVO employeeEducationVO) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).addEmployeeEducation(employeeEducationVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Void update; success is signalled only by the absence of an exception.
	 */
	@Override
	public void updateEmployeeEducation(EmployeeEducationVO employeeEducationVO) throws InvokeException {
		try {
			new HumanResourceDao(getBB2Account()).updateEmployeeEducation(employeeEducationVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes by the composite EmployeeEducationPK rather than by a bare employee id.
	 */
	@Override
	public void deleteEmployeeEducation(EmployeeEducationPK employeeEducationPK) throws InvokeException {
		try {
			new HumanResourceDao(getBB2Account()).deleteEmployeeEducation(employeeEducationPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Single lookup by the same key type used for deletion.
	 */
	@Override
	public EmployeeEducationVO getEmployeeEducationByPK(EmployeeEducationPK employeeEducationPK) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).getEmployeeEducationByPK(employeeEducationPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns every education entry the DAO finds for one employee id.
	 */
	@Override
	public Collection<EmployeeEducationVO> getEEByEmployeeId(String employeeId) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).getEEByEmployeeId(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Like addEmployeeEducation, returns a Collection built by the DAO rather than the single new
	 * entry.
	 */
	@Override
	public Collection<EmployeeWorkExperienceVO> addEmployeeWorkExperience(EmployeeWorkExperienceVO employeeWorkExperienceVO) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).addEmployeeWorkExperience(employeeWorkExperienceVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Void update through a fresh HumanResourceDao.
	 */
	@Override
	public void updateEmployeeWorkExperience(EmployeeWorkExperienceVO employeeWorkExperienceVO) throws InvokeException {
		try {
			new HumanResourceDao(getBB2Account()).updateEmployeeWorkExperience(employeeWorkExperienceVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes by EmployeeWorkExperiencePK.
	 */
	@Override
	public void deleteEmployeeWorkExperience(EmployeeWorkExperiencePK employeeWorkExperiencePK) throws InvokeException {
		try {
			new HumanResourceDao(getBB2Account()).deleteEmployeeWorkExperience(employeeWorkExperiencePK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Single work-experience lookup by its key.
	 */
	@Override
	public EmployeeWorkExperienceVO getEmployeeWorkExperience(EmployeeWorkExperiencePK employeeWorkExperiencePK) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).getEmployeeWorkExperience(employeeWorkExperiencePK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns all work-experience entries for one employee id.
	 */
	@Override
	public Collection<EmployeeWorkExperienceVO> getEWEByEmployeeId(String employeeId) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).getEWEByEmployeeId(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns a List, whereas the education and work-experience adds return a Collection.
	 */
	@Override
	public List<EmployeeTrainingVO> addEmployeeTraining(EmployeeTrainingVO employeeTrainingVO) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).addEmployeeTraining(employeeTrainingVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Training deletion is keyed by EmployeeWorkExperiencePK, the same key type the
	 * work-experience methods use; getEmployeeTrainingbyPk below takes it too.
	 */
	@Override
	public void deleteEmployeeTraining(EmployeeWorkExperiencePK employeeWorkExperiencePK) throws InvokeException {
		try {
			new HumanResourceDao(getBB2Account()).deleteEmployeeTraining(employeeWorkExperiencePK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Void update of one training entry.
	 */
	@Override
	public void updateEmployeeTraining(EmployeeTrainingVO employeeTrainingVO) throws InvokeException {
		try {
			new HumanResourceDao(getBB2Account()).updateEmployeeTraining(employeeTrainingVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Single training lookup by EmployeeWorkExperiencePK.
	 */
	@Override
	public EmployeeTrainingVO getEmployeeTrainingbyPk(EmployeeWorkExperiencePK employeeWorkExperiencePK) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).getEmployeeTrainingbyPk(employeeWorkExperiencePK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Despite the ById name, this takes an employee id and returns a List of entries, unlike
	 * getEmployeeTrainingbyPk, which returns one.
	 */
	@Override
	public List<EmployeeTrainingVO> getEmployeeTrainingById(String employeeId) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).getEmployeeTrainingById(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Upload goes through FTPEmployeeRecordUploadExecuter with the MiscDocAgent and account.
	 */
	@Override
	public Collection<EmployeeRecordsVO> uploadOrUpdateEmployeeRecord(MiscDocAgent miscDocAgent) throws InvokeException {
		try {
			// The cast to Collection<EmployeeRecordsVO> is unchecked. At run time only Collection
			// itself is checked, so an element of another type would fail later, where that
			// element is used.
			return (Collection<EmployeeRecordsVO>) new FTPEmployeeRecordUploadExecuter(miscDocAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The bytes from the download executer are returned without copying or checking length.
	 * Casting null to byte[] succeeds, so a null from execute() reaches the caller as null.
	 */
	@Override
	public byte[] downloadEmployeeRecord(MiscDocAgent miscDocAgent) throws InvokeException {
		try {
			return (byte[]) new FTPEmployeeRecordDownloadExecuter(miscDocAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletion also answers with a Collection of EmployeeRecordsVO, with the same unchecked cast
	 * as the upload.
	 */
	@Override
	public Collection<EmployeeRecordsVO> deleteEmployeeRecord(MiscDocAgent miscDocAgent) throws InvokeException {
		try {
			return (Collection<EmployeeRecordsVO>) new FTPEmployeeRecordDeleteExecuter(miscDocAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Plain DAO read of the records for one employee, not an executer call.
	 */
	@Override
	public Collection<EmployeeRecordsVO> getEmployeeRecordsOfEmployee(String employeeId) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).getEmployeeRecordsOfEmployee(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Record search by employee id and record type; exactMatch is forwarded with them.
	 */
	@Override
	public Collection<EmployeeRecordsVO> findEmployeeRecords(String employeeId, String recordType, boolean exactMatch, int startIndex, int maxResults) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).findEmployeeRecords(employeeId, recordType, exactMatch, startIndex, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes the same three filters as findEmployeeRecords without paging.
	 */
	@Override
	public int getEmployeeRecordsCount(String employeeId, String recordType, boolean exactMatch) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).getEmployeeRecordsCount(employeeId, recordType, exactMatch);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The initEducation flag and schoolName are both passed through. The result type is
	 * EmployeeEducationResult rather than EmployeeEducationVO.
	 */
	@Override
	public Collection<EmployeeEducationResult> findEmployeeEducation(boolean initEducation, String schoolName, int startIndex, int maxResults) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).findEmployeeEducation(initEducation, schoolName, startIndex, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count that pairs with findEmployeeEducation.
	 */
	@Override
	public int getEmployeeEducationCount(boolean initEducation, String schoolName) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).getEmployeeEducationCount(initEducation, schoolName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns only degree strings, paged, with the same initEducation flag.
	 */
	@Override
	public Collection<String> findEmployeeEducationsAllDegree(boolean initEducation, int startIndex, int maxResults) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).findEmployeeEducationsAllDegree(initEducation, startIndex, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unpaged count for the degree list.
	 */
	@Override
	public int getEmployeeEducationsAllDegreeCount(boolean initEducation) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).getEmployeeEducationsAllDegreeCount(initEducation);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Record-type strings, paged, controlled by initRecords.
	 */
	@Override
	public Collection<String> findEmployeeRecordsType(boolean initRecords, int startIndex, int maxResults) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).findEmployeeRecordsType(initRecords, startIndex, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count that pairs with findEmployeeRecordsType.
	 */
	@Override
	public int getEmployeeRecordsTypeCount(boolean initRecords) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).getEmployeeRecordsTypeCount(initRecords);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Address-book listing; it returns EmployeeCardVO objects and takes only paging arguments.
	 */
	@Override
	public Collection<EmployeeCardVO> findCompanyAddressBook(int startIndex, int maxResults) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).findCompanyAddressBook(startIndex, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the address book; it takes no arguments.
	 */
	@Override
	public int getCompanyAddressBookCount() throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).getCompanyAddressBookCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns a single EmployeeCardVO from a separate DAO method from getEmployeeCardById.
	 */
	@Override
	public EmployeeCardVO getEmployeeBasicInfoAndPic(String id) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).getEmployeeBasicInfoAndPic(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Each element is a BB2DoubleString from the DAO, returned unchanged.
	 */
	@Override
	public Collection<BB2DoubleString> getAllEmployeeIDs() throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).getAllEmployeeIDs();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * A separate DAO query from getAllEmployeeDepartment; both return plain strings.
	 */
	@Override
	public Collection<String> getDepartmentList() throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).getDepartmentList();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Custom assets are created through AddCustomAssetExecuter, and the result is cast to
	 * CustomAssetVO. All other asset methods use CustomAssetDao directly.
	 */
	@Override
	public CustomAssetVO addCustomAsset(CustomAssetVO customAssetVO) throws InvokeException {
		try {
			return (CustomAssetVO) new AddCustomAssetExecuter(customAssetVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Void update through a fresh CustomAssetDao.
	 */
	@Override
	public void updateCustomAsset(CustomAssetVO customAssetVO) throws InvokeException {
		try {
			new CustomAssetDao(getBB2Account()).updateCustomAsset(customAssetVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes one asset by its number string.
	 */
	@Override
	public void deleteCustomAsset(String customAsseNumber) throws InvokeException {
		try {
			new CustomAssetDao(getBB2Account()).deleteCustomAsset(customAsseNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lookup by asset number.
	 */
	@Override
	public CustomAssetVO getCustomAssetByPk(String customAssetNumber) throws InvokeException {
		try {
			return new CustomAssetDao(getBB2Account()).getCustomAssetByPk(customAssetNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence check that returns the DAO's boolean unchanged.
	 */
	@Override
	public boolean isCustomAssetExist(String customAssetNumber) throws InvokeException {
		try {
			return new CustomAssetDao(getBB2Account()).isCustomAssetExist(customAssetNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Despite the ByName suffix, four filters are forwarded: name, number, originalPlace and
	 * place.
	 */
	@Override
	public Collection<CustomAssetVO> findCustomAssetByName(String name, String number, String originalPlace, String place, int startIndex, int maxResults) throws InvokeException {
		try {
			return new CustomAssetDao(getBB2Account()).findCustomAssetByName(name, number, originalPlace, place, startIndex, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes the same four filters as findCustomAssetByName without paging.
	 */
	@Override
	public int getCustomAssetCountByName(String name, String number, String originalPlace, String place) throws InvokeException {
		try {
			return new CustomAssetDao(getBB2Account()).getCustomAssetCountByName(name, number, originalPlace, place);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Asset records are added through the DAO directly, not through an executer as the asset
	 * itself is.
	 */
	@Override
	public CustomAssetRecordVO addCustomAssetRecord(CustomAssetRecordVO customAssetRecordVO) throws InvokeException {
		try {
			return new CustomAssetDao(getBB2Account()).addCustomAssetRecord(customAssetRecordVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Void update of one asset record.
	 */
	@Override
	public void updateCustomAssetRecord(CustomAssetRecordVO customAssetRecordVO) throws InvokeException {
		try {
			new CustomAssetDao(getBB2Account()).updateCustomAssetRecord(customAssetRecordVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes by CustomAssetRecordPK.
	 */
	@Override
	public void deleteCustomAssetRecord(CustomAssetRecordPK cus_ass_id) throws InvokeException {
		try {
			new CustomAssetDao(getBB2Account()).deleteCustomAssetRecord(cus_ass_id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Record lookup by the same composite key.
	 */
	@Override
	public CustomAssetRecordVO getCustomAssetRecordByPk(CustomAssetRecordPK cus_ass_id) throws InvokeException {
		try {
			return new CustomAssetDao(getBB2Account()).getCustomAssetRecordByPk(cus_ass_id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Declared with a raw Collection, so the signature gives callers no element type.
	 */
	@Override
	public Collection getAllCustomAssetRecordByAssetNumber(String customAssetNumber) throws InvokeException {
		try {
			return new CustomAssetDao(getBB2Account()).getAllCustomAssetRecordByAssetNumber(customAssetNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Custom employees are created through AddCustomEmployeeExecuter, and the result is cast to
	 * CustomEmployeeVO.
	 */
	@Override
	public CustomEmployeeVO addCustomEmployee(CustomEmployeeVO customEmployeeVO) throws InvokeException {
		try {
			return (CustomEmployeeVO) new AddCustomEmployeeExecuter(customEmployeeVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Void update through CustomEmployeeDao.
	 */
	@Override
	public void updateCustomEmployee(CustomEmployeeVO customEmployeeVO) throws InvokeException {
		try {
			new CustomEmployeeDao(getBB2Account()).updateCustomEmployee(customEmployeeVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes a custom employee by id string.
	 */
	@Override
	public void deleteCustomEmployee(String employeeId) throws InvokeException {
		try {
			new CustomEmployeeDao(getBB2Account()).deleteCustomEmployee(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lookup by id.
	 */
	@Override
	public CustomEmployeeVO getCustomEmployeeByPk(String id) throws InvokeException {
		try {
			return new CustomEmployeeDao(getBB2Account()).getCustomEmployeeByPk(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence check by id.
	 */
	@Override
	public boolean isCustomEmployeeExist(String id) throws InvokeException {
		try {
			return new CustomEmployeeDao(getBB2Account()).isCustomEmployeeExist(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Twelve filters plus paging. status and gender are primitive ints, so unlike the String
	 * filters they can never be passed as null.
	 */
	@Override
	public Collection<CustomEmployeeVO> findCustomEmployeeByCondition(String id, String name, int status, String department, String job_title, String employee_status, String phone, String fax, String address, int gender, String nationality, String id_number, int startIndex, int maxResults) throws InvokeException {
		try {
			return new CustomEmployeeDao(getBB2Account()).findCustomEmployeeByCondition(id, name, status, department, job_title, employee_status, phone, fax, address, gender, nationality, id_number, startIndex, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Despite the get...ByCondition name, this returns an int and takes the same twelve filters as
	 * findCustomEmployeeByCondition without paging.
	 */
	@Override
	public int getCustomEmployeeByCondition(String id, String name, int status, String department, String job_title, String employee_status, String phone, String fax, String address, int gender, String nationality, String id_number) throws InvokeException {
		try {
			return new CustomEmployeeDao(getBB2Account()).getCustomEmployeeByCondition(id, name, status, department, job_title, employee_status, phone, fax, address, gender, nationality, id_number);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds a training entry for a custom employee and returns the DAO's object.
	 */
	@Override
	public CustomEmployeeTrainVO addCustomEmployeeTrain(CustomEmployeeTrainVO customEmployeeTrainVO) throws InvokeException {
		try {
			return new CustomEmployeeDao(getBB2Account()).addCustomEmployeeTrain(customEmployeeTrainVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Void update of a custom training entry.
	 */
	@Override
	public void updateCustomEmployeeTrain(CustomEmployeeTrainVO customEmployeeTrainVO) throws InvokeException {
		try {
			new CustomEmployeeDao(getBB2Account()).updateCustomEmployeeTrain(customEmployeeTrainVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes by CustomEmployeeTrainPK.
	 */
	@Override
	public void deleteCustomEmployeeTrain(CustomEmployeeTrainPK customEmployeeTrainPK) throws InvokeException {
		try {
			new CustomEmployeeDao(getBB2Account()).deleteCustomEmployeeTrain(customEmployeeTrainPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Filters by employeeId, name and status, all Strings here, unlike the int status in the
	 * custom employee search.
	 */
	@Override
	public Collection<CustomEmployeeTrainVO> findCustomEmployeeTrain(String employeeId, String name, String status, int startIndex, int maxResults) throws InvokeException {
		try {
			return new CustomEmployeeDao(getBB2Account()).findCustomEmployeeTrain(employeeId, name, status, startIndex, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count that pairs with findCustomEmployeeTrain. Its first parameter is named id but sits
	 * where employeeId does there.
	 */
	@Override
	public int getCustomEmployeeTrainCount(String id, String name, String status) throws InvokeException {
		try {
			return new CustomEmployeeDao(getBB2Account()).getCustomEmployeeTrainCount(id, name, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds a work-experience entry through CustomEmployeeDao.
	 */
	@Override
	public CustomEmployeeWorkExperienceVO addCustomEmployeeWorkExperience(CustomEmployeeWorkExperienceVO customEmployeeWorkExperienceVO) throws InvokeException {
		try {
			return new CustomEmployeeDao(getBB2Account()).addCustomEmployeeWorkExperience(customEmployeeWorkExperienceVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Void update of that entry.
	 */
	@Override
	public void updateCustomEmployeeWorkExperience(CustomEmployeeWorkExperienceVO customEmployeeWorkExperienceVO) throws InvokeException {
		try {
			new CustomEmployeeDao(getBB2Account()).updateCustomEmployeeWorkExperience(customEmployeeWorkExperienceVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Work-experience deletion here is keyed by CustomEmployeeTrainPK, the same key type
	 * deleteCustomEmployeeTrain uses.
	 */
	@Override
	public void deleteCustomEmployeeWorkExperience(CustomEmployeeTrainPK customEmployeeTrainPK) throws InvokeException {
		try {
			new CustomEmployeeDao(getBB2Account()).deleteCustomEmployeeWorkExperience(customEmployeeTrainPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Check-ups are added through AddCustomCheckUpExecuter, and the result is cast to
	 * CustomCheckUpEmployeeVO.
	 */
	@Override
	public CustomCheckUpEmployeeVO addCustomCheckUpEmployee(CustomCheckUpEmployeeVO customCheckUpEmployeeVO) throws InvokeException {
		try {
			return (CustomCheckUpEmployeeVO) new AddCustomCheckUpExecuter(customCheckUpEmployeeVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates go to CustomEmployeeDao directly.
	 */
	@Override
	public void updateCustomCheckUpEmployee(CustomCheckUpEmployeeVO customCheckUpEmployeeVO) throws InvokeException {
		try {
			new CustomEmployeeDao(getBB2Account()).updateCustomCheckUpEmployee(customCheckUpEmployeeVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The id is a boxed Long and is forwarded as is, null included.
	 */
	@Override
	public void deleteCustomCheckUpEmployee(Long id) throws InvokeException {
		try {
			new CustomEmployeeDao(getBB2Account()).deleteCustomCheckUpEmployee(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lookup by the same Long id.
	 */
	@Override
	public CustomCheckUpEmployeeVO getCustomCheckUpEmployee(Long id) throws InvokeException {
		try {
			return new CustomEmployeeDao(getBB2Account()).getCustomCheckUpEmployee(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Filters by id, name, a startDate and endDate pair, and an int status, followed by paging.
	 */
	@Override
	public Collection<CustomCheckUpEmployeeVO> findCustomCheckUpByName(String id, String name, Date startDate, Date endDate, int status, int startIndex, int maxResults) throws InvokeException {
		try {
			return new CustomEmployeeDao(getBB2Account()).findCustomCheckUpByName(id, name, startDate, endDate, status, startIndex, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes the same five filters as findCustomCheckUpByName.
	 */
	@Override
	public int getCustomCheckUpCountByName(String id, String name, Date startDate, Date endDate, int status) throws InvokeException {
		try {
			return new CustomEmployeeDao(getBB2Account()).getCustomCheckUpCountByName(id, name, startDate, endDate, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Department records are also handled by CustomEmployeeDao, not a department-specific DAO.
	 */
	@Override
	public CustomDepartmentVO addCustomDepartment(CustomDepartmentVO customDepartment) throws InvokeException {
		try {
			return new CustomEmployeeDao(getBB2Account()).addCustomDepartment(customDepartment);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Void update of a department.
	 */
	@Override
	public void updateCustomDepartment(CustomDepartmentVO customDepartment) throws InvokeException {
		try {
			new CustomEmployeeDao(getBB2Account()).updateCustomDepartment(customDepartment);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes by department id string.
	 */
	@Override
	public void deleteCustomDepartment(String mDepartmentId) throws InvokeException {
		try {
			new CustomEmployeeDao(getBB2Account()).deleteCustomDepartment(mDepartmentId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lookup by the same id.
	 */
	@Override
	public CustomDepartmentVO getCustomDepartmentByPk(String mDepartmentId) throws InvokeException {
		try {
			return new CustomEmployeeDao(getBB2Account()).getCustomDepartmentByPk(mDepartmentId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence check by department id.
	 */
	@Override
	public boolean isCustomDepartmentExist(String mDepartmentId) throws InvokeException {
		try {
			return new CustomEmployeeDao(getBB2Account()).isCustomDepartmentExist(mDepartmentId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unfiltered paged listing of departments.
	 */
	@Override
	public Collection<CustomDepartmentVO> findAllCustomDepartment(int startIndex, int maxResults) throws InvokeException {
		try {
			return new CustomEmployeeDao(getBB2Account()).findAllCustomDepartment(startIndex, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the department listing; it takes no arguments.
	 */
	@Override
	public int getAllCustomDepartmentCount() throws InvokeException {
		try {
			return new CustomEmployeeDao(getBB2Account()).getAllCustomDepartmentCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Job categories are keyed by a code string.
	 */
	@Override
	public CustomJobCategoryVO addCustomJobCategory(CustomJobCategoryVO customJobCategoryVO) throws InvokeException {
		try {
			return new CustomEmployeeDao(getBB2Account()).addCustomJobCategory(customJobCategoryVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Void update of a job category.
	 */
	@Override
	public void updateCustomJobCategory(CustomJobCategoryVO customJobCategoryVO) throws InvokeException {
		try {
			new CustomEmployeeDao(getBB2Account()).updateCustomJobCategory(customJobCategoryVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes by code.
	 */
	@Override
	public void deleteCustomJobCategory(String code) throws InvokeException {
		try {
			new CustomEmployeeDao(getBB2Account()).deleteCustomJobCategory(code);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lookup by code.
	 */
	@Override
	public CustomJobCategoryVO getCustomJobCategoryByPk(String code) throws InvokeException {
		try {
			return new CustomEmployeeDao(getBB2Account()).getCustomJobCategoryByPk(code);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence check by code.
	 */
	@Override
	public boolean isCustomJobCategoryExist(String code) throws InvokeException {
		try {
			return new CustomEmployeeDao(getBB2Account()).isCustomJobCategoryExist(code);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Despite the ById name, filters by both code and name.
	 */
	@Override
	public Collection<CustomJobCategoryVO> findCustomJobCategoryById(String code, String name, int startIndex, int maxResults) throws InvokeException {
		try {
			return new CustomEmployeeDao(getBB2Account()).findCustomJobCategoryById(code, name, startIndex, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes the same code and name filters without paging.
	 */
	@Override
	public int getCustomJobCategoryByIdCount(String code, String name) throws InvokeException {
		try {
			return new CustomEmployeeDao(getBB2Account()).getCustomJobCategoryByIdCount(code, name);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Goods breeds go through CustomEmployeeDao. The parameter is named customGoodsTypeVO but has
	 * type CustomGoodsBreedVO.
	 */
	@Override
	public CustomGoodsBreedVO addCustomGoodsBreed(CustomGoodsBreedVO customGoodsTypeVO) throws InvokeException {
		try {
			return new CustomEmployeeDao(getBB2Account()).addCustomGoodsBreed(customGoodsTypeVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Void update of a goods breed.
	 */
	@Override
	public void updateCustomGoodsBreed(CustomGoodsBreedVO customGoodsTypeVO) throws InvokeException {
		try {
			new CustomEmployeeDao(getBB2Account()).updateCustomGoodsBreed(customGoodsTypeVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes a breed by code.
	 */
	@Override
	public void deleteCustomGoodsBreed(String code) throws InvokeException {
		try {
			new CustomEmployeeDao(getBB2Account()).deleteCustomGoodsBreed(code);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lookup by code.
	 */
	@Override
	public CustomGoodsBreedVO getCustomGoodsBreedByPk(String code) throws InvokeException {
		try {
			return new CustomEmployeeDao(getBB2Account()).getCustomGoodsBreedByPk(code);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence check by code.
	 */
	@Override
	public boolean isCustomGoodsBreedExist(String code) throws InvokeException {
		try {
			return new CustomEmployeeDao(getBB2Account()).isCustomGoodsBreedExist(code);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Filters by goodsId and name, followed by paging.
	 */
	@Override
	public Collection<CustomGoodsBreedVO> findCustomGoodsBreedById(String goodsId, String name, int startIndex, int maxResults) throws InvokeException {
		try {
			return new CustomEmployeeDao(getBB2Account()).findCustomGoodsBreedById(goodsId, name, startIndex, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count that pairs with findCustomGoodsBreedById.
	 */
	@Override
	public int getCustomGoodsBreedByIdCount(String goodsId, String name) throws InvokeException {
		try {
			return new CustomEmployeeDao(getBB2Account()).getCustomGoodsBreedByIdCount(goodsId, name);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Goods records use Long ids, unlike the String codes of breeds.
	 */
	@Override
	public CustomGoodsRecordVO addCustomGoodsRecord(CustomGoodsRecordVO customGoodsRecordVO) throws InvokeException {
		try {
			return new CustomEmployeeDao(getBB2Account()).addCustomGoodsRecord(customGoodsRecordVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Void update of a goods record.
	 */
	@Override
	public void updateCustomGoodsRecord(CustomGoodsRecordVO customGoodsRecordVO) throws InvokeException {
		try {
			new CustomEmployeeDao(getBB2Account()).updateCustomGoodsRecord(customGoodsRecordVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes by Long id, forwarded even if null.
	 */
	@Override
	public void deleteCustomGoodsRecord(Long id) throws InvokeException {
		try {
			new CustomEmployeeDao(getBB2Account()).deleteCustomGoodsRecord(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lookup by Long id.
	 */
	@Override
	public CustomGoodsRecordVO getCustomGoodsRecordByPk(Long id) throws InvokeException {
		try {
			return new CustomEmployeeDao(getBB2Account()).getCustomGoodsRecordByPk(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence check by Long id.
	 */
	@Override
	public boolean isCustomGoodsRecordExist(Long id) throws InvokeException {
		try {
			return new CustomEmployeeDao(getBB2Account()).isCustomGoodsRecordExist(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Filters by receiverId, customerCode and a date range, followed by paging.
	 */
	@Override
	public Collection<CustomGoodsRecordVO> findCustomGoodsRecordByDate(String receiverId, String customerCode, Date startDate, Date endDate, int startIndex, int maxResults) throws InvokeException {
		try {
			return new CustomEmployeeDao(getBB2Account()).findCustomGoodsRecordByDate(receiverId, customerCode, startDate, endDate, startIndex, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes the same four filters as findCustomGoodsRecordByDate.
	 */
	@Override
	public int getCustomGoodsRecordByDateCount(String receiverId, String customerCode, Date startDate, Date endDate) throws InvokeException {
		try {
			return new CustomEmployeeDao(getBB2Account()).getCustomGoodsRecordByDateCount(receiverId, customerCode, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns to HumanResourceDao rather than CustomEmployeeDao. Results are
	 * EmployeePutGoodListResult rows filtered by id, name and a date range.
	 */
	@Override
	public Collection<EmployeePutGoodListResult> findEmployeeDoNotPutGoodsByDate(String id, String name, Date startDate, Date endDate, int startIndex, int maxResults) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).findEmployeeDoNotPutGoodsByDate(id, name, startDate, endDate, startIndex, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count that pairs with findEmployeeDoNotPutGoodsByDate and takes the same four filters.
	 */
	@Override
	public int getEmployeeDoNotPutGoodsCountByDate(String id, String name, Date startDate, Date endDate) throws InvokeException {
		try {
			return new HumanResourceDao(getBB2Account()).getEmployeeDoNotPutGoodsCountByDate(id, name, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
}
