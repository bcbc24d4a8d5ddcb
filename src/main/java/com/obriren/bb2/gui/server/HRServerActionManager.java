/*
 * Client-side implementation of the human-resource service contract that turns every typed call
 * into a call on helpers inherited from AbstractServerActionManager. Each service method hands its
 * arguments to invoke, addObject, updateObject, deleteObject, getObject, findAllObjects,
 * findObjectsWithRestriction or getObjectsCountByRestriction, boxing booleans and ints on the way.
 * Most then cast the untyped result back to the declared return type. Paged finders mostly come
 * paired with count methods that take the same filters without the two paging ints. The class adds
 * no fields of its own, and all callers share the single instance returned by getInstance.
 */
package com.obriren.bb2.gui.server;

import com.obriren.bb2.common.BB2DoubleString;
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
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.box.HumanResourceBox;
import com.obriren.bb2.gui.ServerActionException;

import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Implements HumanResourceBox purely by delegation. Where a method casts a collection result, the
 * element type inside it is not checked; a wrong element type only fails when an element is read.
 */
public class HRServerActionManager extends AbstractServerActionManager implements HumanResourceBox {
    /**
     * Lazy holder idiom: the nested class, and with it the single instance, is initialised only
     * when getInstance first reads the field. JVM class initialisation is serialised, so
     * concurrent first callers all see the same object.
     */
    static class HRServerActionManagerHolder {
        /**
         * Built once, through the implicit no-argument constructor, when the holder class is
         * initialised.
         */
        static HRServerActionManager instance = new HRServerActionManager();
    }

    /**
     * Returns the same object on every call, so callers share whatever state the base class keeps.
     */
    public static HRServerActionManager getInstance() {
        return HRServerActionManagerHolder.instance;
    }

    /**
     * @return
     * @see com.obriren.bb2.gui.server.AbstractServerActionManager#getModuleName()
     */
    protected String getModuleName() {
        // Fixed module name returned through the protected base-class hook; changing this string
        // changes the value every caller of the hook receives, for all methods below alike.
        return "HumanResourceAccess";
    }

    /**
     * @param obj
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#addTemporaryEmployee(com.obriren.bb2.common.EmployeeCardVO)
     */
    public String addTemporaryEmployee(EmployeeCardVO obj) throws ServerActionException {
        // The card travels as the only element of the argument array and a String is expected
        // back; any other result type fails at the cast with ClassCastException, while null passes
        // through.
        return (String)invoke(new Object[]{obj});
    }

    /**
     * @param obj
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#updateTemporaryEmployee(com.obriren.bb2.common.EmployeeCardVO)
     */
    public String updateTemporaryEmployee(EmployeeCardVO obj) throws ServerActionException {
        // Same shape as addTemporaryEmployee: a one-element array in, a String out.
        return (String)invoke(new Object[]{obj});
    }

    /**
     * @param empCard
     * @param tempID
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#addTempToEmployeeCard(com.obriren.bb2.common.EmployeeCardVO, java.lang.String)
     */
    public String addTempToEmployeeCard(EmployeeCardVO empCard, String tempID) throws ServerActionException {
        // Array order is card, then temporary id, matching the parameter order; swapping the two
        // elements would put a String in the slot where the card is sent first.
        return (String)invoke(new Object[]{empCard,tempID});
    }

    /**
     * @param empCard
     * @param isTempWork
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#addEmployeeCard(com.obriren.bb2.common.EmployeeCardVO, boolean)
     */
    public String addEmployeeCard(EmployeeCardVO empCard, boolean isTempWork) throws ServerActionException {
        // The boolean is boxed because the argument array holds objects; Boolean.valueOf returns
        // the shared Boolean.TRUE or Boolean.FALSE rather than a new instance.
        return (String)invoke(new Object[]{empCard,Boolean.valueOf(isTempWork)});
    }

    /**
     * @param emp
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#updateEmployeeCard(com.obriren.bb2.common.EmployeeCardVO)
     */
    public String updateEmployeeCard(EmployeeCardVO emp) throws ServerActionException {
        // Unlike the other card writers, this goes through updateObject rather than invoke, and
        // its result is cast to String; a null result passes the cast and is returned as null.
        return (String)updateObject(emp);
    }

    /**
     * @param employeeID
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#deleteEmployeeCard(java.lang.String)
     */
    public void deleteEmployeeCard(String employeeID) throws ServerActionException {
        // Hands the id to the inherited deleteObject. Nothing is returned, so a caller sees an
        // outcome only if an exception propagates.
        deleteObject(employeeID);
    }

    /**
     * @see com.obriren.bb2.common.box.HumanResourceBox#deleteAllEmployeeCardWhenInit()
     */
    public void deleteAllEmployeeCardWhenInit() throws ServerActionException {
        // Uses the no-argument invoke overload rather than an empty array; no values are sent and
        // the result is discarded.
        invoke();
    }

    /**
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#findAllEmployeeCards(int, int)
     */
    public Collection<EmployeeCardVO> findAllEmployeeCards(int firstIndex, int maxLength) throws ServerActionException {
        // Returns the helper's result with no cast in this method. findCompanyAddressBook passes
        // the same two ints to the same helper.
        return findAllObjects(firstIndex, maxLength);
    }

    /**
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#getAllEmployeeCardCount()
     */
    public int getAllEmployeeCardCount() throws ServerActionException {
        // Returns getAllCount directly instead of unboxing an Integer from invoke;
        // getCompanyAddressBookCount makes the identical call.
        return getAllCount();
    }

    /**
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#getAllEmployeeDepartment()
     */
    public Collection<String> getAllEmployeeDepartment() throws ServerActionException {
        // An empty array means no parameters are sent. The cast to Collection<String> is
        // unchecked, so a non-String element fails only when it is read.
        return (Collection<String>)invoke(new Object[]{});
    }

    /**
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#getAllEmployeeStatus()
     */
    public Collection<String> getAllEmployeeStatus() throws ServerActionException {
        // Same empty-argument pattern and unchecked cast as getAllEmployeeDepartment.
        return (Collection<String>)invoke(new Object[]{});
    }

    /**
     * @param employeeID
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#getEmployeeCardById(java.lang.String)
     */
    public EmployeeCardVO getEmployeeCardById(String employeeID) throws ServerActionException {
        // getEmployeeBasicInfoAndPic passes the same id to the same getObject helper, so this
        // class gives the two methods no difference in behaviour.
        return (EmployeeCardVO)getObject(employeeID);
    }

    /**
     * @param employeeID
     * @param isTempWork
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#getEmployeeCardById(java.lang.String, boolean)
     */
    public EmployeeCardVO getEmployeeCardById(String employeeID, boolean isTempWork) throws ServerActionException {
        // This overload goes through invoke with the id and a boxed flag, where the one-argument
        // version uses getObject.
        return (EmployeeCardVO)invoke(new Object[]{employeeID, Boolean.valueOf(isTempWork)});
    }

    /**
     * @param employeeID
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#getEmployeeBasicInfoAndPic(java.lang.String)
     */
    public EmployeeCardVO getEmployeeBasicInfoAndPic(String employeeID) throws ServerActionException {
        // Identical body to getEmployeeCardById(String).
        return (EmployeeCardVO)getObject(employeeID);
    }

    /**
     * @param employeeID
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#isEmployeeExistent(java.lang.String)
     */
    public boolean isEmployeeExistent(String employeeID) throws ServerActionException {
        // Unboxing a null result throws NullPointerException, and a non-Boolean result throws
        // ClassCastException; both are unchecked and fall outside the declared
        // ServerActionException.
        return ((Boolean)invoke(new Object[]{employeeID})).booleanValue();
    }

    /**
     * @param employeeId
     * @param isTempWork
     * @param firstIndex
     * @param maxLength
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#findEmployeeCardsByEmployeeId(java.lang.String, boolean, int, int)
     */
    public Collection<EmployeeCardVO> findEmployeeCardsByEmployeeId(String employeeId, boolean isTempWork, int firstIndex, int maxLength) throws ServerActionException {
        // Restriction values are the id and the boxed flag, followed by the paging ints as they
        // are. findEmployeeCardsByLastName and findEmployeeCardsByDepartment call the same helper
        // with the same argument types and differ only in which String comes first.
        return (Collection<EmployeeCardVO>)findObjectsWithRestriction(employeeId, Boolean.valueOf(isTempWork), firstIndex, maxLength);
    }

    /**
     * @param employeeId
     * @param isTempWork
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#getEmployeeCardsCountByEmployeeId(java.lang.String, boolean)
     */
    public int getEmployeeCardsCountByEmployeeId(String employeeId, boolean isTempWork) throws ServerActionException {
        // Takes the filters of findEmployeeCardsByEmployeeId minus the paging pair; passing
        // identical id and flag values to both keeps the count in step with the listed rows.
        return getObjectsCountByRestriction(employeeId, Boolean.valueOf(isTempWork));
    }

    /**
     * @param name
     * @param isTempWork
     * @param firstIndex
     * @param maxLength
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#findEmployeeCardsByName(java.lang.String, boolean, int, int)
     */

    public Collection<EmployeeCardVO> findEmployeeCardsByName(String name, boolean isTempWork, int firstIndex, int maxLength) throws ServerActionException {
        // Unlike the id, last-name and department finders, this one boxes the paging ints itself
        // and uses invoke. The four values keep the order name, flag, first index, max length; for
        // example ("Li", true, 0, 20) is sent as {"Li", TRUE, 0, 20}.
        return (Collection<EmployeeCardVO>)invoke(new Object[]{name,Boolean.valueOf(isTempWork),Integer.valueOf(firstIndex),Integer.valueOf(maxLength)});
    }

    /**
     * @param name
     * @param isTempWork
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#getEmployeeCardsByNameCount(java.lang.String, boolean)
     */
    public int getEmployeeCardsByNameCount(String name, boolean isTempWork) throws ServerActionException {
        // Count partner of findEmployeeCardsByName with the paging ints dropped. The Integer
        // result is unboxed, so null throws NullPointerException.
        return ((Integer)invoke(new Object[]{name,Boolean.valueOf(isTempWork)})).intValue();
    }

     /**
     * @param employeeId
     * @param lastName
     * @param department
     * @param status
     * @param listInAddressBook
     * @param isTempWork
     * @param firstIndex
     * @param maxLength
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#findEmployeeCards(java.lang.String, java.lang.String, java.lang.String, java.lang.String[], boolean, boolean, int, int)
     */
    public Collection<EmployeeCardVO> findEmployeeCards(String employeeId, String lastName, String department, String[] status,
                                                        boolean listInAddressBook, boolean isTempWork, int firstIndex, int maxLength) throws ServerActionException {
        // Eight values in parameter order. The status array stays a single element inside the
        // Object array rather than being spread out, and null filter strings are forwarded as null
        // elements.
        return (Collection<EmployeeCardVO>)invoke(new Object[]{employeeId, lastName, department, status,
                                                               Boolean.valueOf(listInAddressBook),Boolean.valueOf(isTempWork),
                                                               Integer.valueOf(firstIndex),Integer.valueOf(maxLength)});
    }

    /**
     * @param employeeId
     * @param lastName
     * @param department
     * @param status
     * @param listInAddressBook
     * @param isTempWork
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#getEmployeeCount(java.lang.String, java.lang.String, java.lang.String, java.lang.String[], boolean, boolean)
     */
    public int getEmployeeCount(String employeeId, String lastName, String department, String[] status, boolean listInAddressBook, boolean isTempWork)
        throws ServerActionException {
        // Same first six values, in the same order, as findEmployeeCards without the paging pair,
        // so the count matches that finder's filters.
        return ((Integer)invoke(new Object[]{employeeId, lastName, department, status, Boolean.valueOf(listInAddressBook),
                                             Boolean.valueOf(isTempWork)})).intValue();
    }

 	/**
     * @param lastName
     * @param isTempWork
     * @param firstIndex
     * @param maxLength
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#findEmployeeCardsByLastName(java.lang.String, boolean, int, int)
     */
    public Collection<EmployeeCardVO> findEmployeeCardsByLastName(String lastName, boolean isTempWork, int firstIndex, int maxLength) throws ServerActionException {
        // Same helper and argument types as the id and department finders; only the meaning of the
        // first String differs.
        return (Collection<EmployeeCardVO>)findObjectsWithRestriction(lastName, Boolean.valueOf(isTempWork), firstIndex, maxLength);
    }

    /**
     * Filters on department plus the temp-work flag and is paged by the two trailing ints; its
     * count partner is getEmployeeCardsByDepartmentCount.
     */
    public Collection<EmployeeCardVO> findEmployeeCardsByDepartment(String department, boolean isTempWork, int firstIndex, int maxLength)
        throws ServerActionException {
        // The cast to Collection<EmployeeCardVO> is unchecked, as in the sibling finders.
        return (Collection<EmployeeCardVO>)findObjectsWithRestriction(department, Boolean.valueOf(isTempWork), firstIndex, maxLength);
    }

    /**
     * @param lastName
     * @param isTempWork
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#getEmployeeCardsByLastNameCount(java.lang.String, boolean)
     */
    public int getEmployeeCardsByLastNameCount(String lastName, boolean isTempWork) throws ServerActionException {
        // Count partner of findEmployeeCardsByLastName, using the same last-name and flag pair.
        return getObjectsCountByRestriction(lastName, Boolean.valueOf(isTempWork));
    }

    /**
     * @param department
     * @param isTempWork
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#getEmployeeCardsByDepartmentCount(java.lang.String, boolean)
     */
    public int getEmployeeCardsByDepartmentCount(String department, boolean isTempWork) throws ServerActionException {
        // Count partner of findEmployeeCardsByDepartment, using the same department and flag pair.
        return getObjectsCountByRestriction(department, Boolean.valueOf(isTempWork));
    }

    /**
     * @param employeeID
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#getEmployeeRecordsOfEmployee(java.lang.String)
     */
    public Collection<EmployeeRecordsVO> getEmployeeRecordsOfEmployee(String employeeID) throws ServerActionException {
        // Sends a one-element array holding the id; the records come back under an unchecked
        // Collection<EmployeeRecordsVO> cast.
        return (Collection<EmployeeRecordsVO>)invoke(new Object[]{employeeID});
    }

    /**
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#findCompanyAddressBook(int, int)
     */
    public Collection<EmployeeCardVO> findCompanyAddressBook(int firstIndex, int maxLength) throws ServerActionException {
        // Same call as findAllEmployeeCards, so the two return the same result for the same paging
        // values.
        return findAllObjects(firstIndex, maxLength);
    }

    /**
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#getCompanyAddressBookCount()
     */
    public int getCompanyAddressBookCount() throws ServerActionException {
        // Same call as getAllEmployeeCardCount.
        return getAllCount();
    }

    /**
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#getAllEmployeeIDs()
     */
    public Collection<BB2DoubleString> getAllEmployeeIDs() throws ServerActionException {
        // Elements are typed as BB2DoubleString only by the unchecked cast; nothing here verifies
        // them.
        return (Collection<BB2DoubleString>)invoke(new Object[]{});
    }

    /**
     * @param pk
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#getEmployeeHomeByPk(java.lang.String)
     */
    public EmployeeHomeVO getEmployeeHomeByPk(String pk) throws ServerActionException {
        // Sends a single key and expects a home object back; a null result passes the cast and
        // reaches the caller as null.
        return (EmployeeHomeVO)invoke(new Object[]{pk});
    }

    /**
     * @param eh
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#updateEmployeeHome(com.obriren.bb2.common.EmployeeHomeVO)
     */
    public void updateEmployeeHome(EmployeeHomeVO eh) throws ServerActionException {
        // The result of invoke is discarded, so only an exception signals a problem.
        invoke(new Object[]{eh});
    }

    /**
     * @param eh
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#addEmployeeHome(com.obriren.bb2.common.EmployeeHomeVO)
     */
    public EmployeeHomeVO addEmployeeHome(EmployeeHomeVO eh) throws ServerActionException {
        // Returns the object that invoke yields, not the argument, so callers should use the
        // returned instance.
        return (EmployeeHomeVO)invoke(new Object[]{eh});
    }

    /**
     * @param agent
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#uploadOrUpdateEmployeeRecord(com.obriren.bb2.common.MiscDocAgent)
     */
    public Collection<EmployeeRecordsVO> uploadOrUpdateEmployeeRecord(MiscDocAgent agent) throws ServerActionException {
        // Returns the records collection that invoke yields for the agent, under an unchecked
        // cast.
        return (Collection<EmployeeRecordsVO>)invoke(new Object[]{agent});
    }

    /**
     * @param agent
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#downloadEmployeeRecord(com.obriren.bb2.common.MiscDocAgent)
     */
    public byte[] downloadEmployeeRecord(MiscDocAgent agent) throws ServerActionException {
        // Cast to byte[]; a null result is returned as null rather than as an empty array.
        return (byte[])invoke(new Object[]{agent});
    }

    /**
     * @param agent
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#deleteEmployeeRecord(com.obriren.bb2.common.MiscDocAgent)
     */
    public Collection<EmployeeRecordsVO> deleteEmployeeRecord(MiscDocAgent agent) throws ServerActionException {
        // Like the upload method, this delete returns a collection of records instead of void.
        return (Collection<EmployeeRecordsVO>)invoke(new Object[]{agent});
    }

    /**
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#getEmployeeSelf()
     */
    public EmployeeCardVO getEmployeeSelf() throws ServerActionException {
        // Empty argument array: no parameter here chooses which card is returned.
        return (EmployeeCardVO)invoke(new Object[]{});
    }

    /**
     * @param ewe
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#addEmployeeWorkExperience(com.obriren.bb2.common.EmployeeWorkExperienceVO)
     */
    public Collection<EmployeeWorkExperienceVO> addEmployeeWorkExperience(EmployeeWorkExperienceVO ewe) throws ServerActionException {
        // Adding returns a collection of experience rows, not just the row that was added.
        return (Collection<EmployeeWorkExperienceVO>)invoke(new Object[]{ewe});
    }

    /**
     * @param ewe
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#updateEmployeeWorkExperience(com.obriren.bb2.common.EmployeeWorkExperienceVO)
     */
    public void updateEmployeeWorkExperience(EmployeeWorkExperienceVO ewe) throws ServerActionException {
        // Update result is discarded.
        invoke(new Object[]{ewe});
    }

    /**
     * @param pk
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#deleteEmployeeWorkExperience(com.obriren.bb2.common.EmployeeWorkExperiencePK)
     */
    public void deleteEmployeeWorkExperience(EmployeeWorkExperiencePK pk) throws ServerActionException {
        // Deletes by the composite work-experience key; the result is discarded.
        invoke(new Object[]{pk});
    }

    /**
     * @param pk
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#getEmployeeWorkExperience(com.obriren.bb2.common.EmployeeWorkExperiencePK)
     */
    public EmployeeWorkExperienceVO getEmployeeWorkExperience(EmployeeWorkExperiencePK pk) throws ServerActionException {
        // Looks up by the same key type that the delete above uses.
        return (EmployeeWorkExperienceVO)invoke(new Object[]{pk});
    }

    /**
     * @param employeeID
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#getEWEByEmployeeId(java.lang.String)
     */
    public Collection<EmployeeWorkExperienceVO> getEWEByEmployeeId(String employeeID) throws ServerActionException {
        // Fetches every work-experience row for one employee id under an unchecked collection
        // cast.
        return (Collection<EmployeeWorkExperienceVO>)invoke(new Object[]{employeeID});
    }

    /**
     * @param eed
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#addEmployeeEducation(com.obriren.bb2.common.EmployeeEducationVO)
     */
    public Collection<EmployeeEducationVO> addEmployeeEducation(EmployeeEducationVO eed) throws ServerActionException {
        // Mirrors addEmployeeWorkExperience: a single education object goes in and a collection
        // comes back.
        return (Collection<EmployeeEducationVO>)invoke(new Object[]{eed});
    }

    /**
     * @param eed
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#updateEmployeeEducation(com.obriren.bb2.common.EmployeeEducationVO)
     */
    public void updateEmployeeEducation(EmployeeEducationVO eed) throws ServerActionException {
        // Update result is discarded.
        invoke(new Object[]{eed});
    }

    /**
     * @param pk
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#deleteEmployeeEducation(com.obriren.bb2.common.EmployeeEducationPK)
     */
    public void deleteEmployeeEducation(EmployeeEducationPK pk) throws ServerActionException {
        // Deletes by EmployeeEducationPK; nothing is returned.
        invoke(new Object[]{pk});
    }

    /**
     * @param pk
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#getEmployeeEducationByPK(com.obriren.bb2.common.EmployeeEducationPK)
     */
    public EmployeeEducationVO getEmployeeEducationByPK(EmployeeEducationPK pk) throws ServerActionException {
        // Single education lookup by the same key type used for delete.
        return (EmployeeEducationVO)invoke(new Object[]{pk});
    }

    /**
     * @param employeeID
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#getEEByEmployeeId(java.lang.String)
     */
    public Collection<EmployeeEducationVO> getEEByEmployeeId(String employeeID) throws ServerActionException {
        // Every education row for one employee id, under an unchecked collection cast.
        return (Collection<EmployeeEducationVO>)invoke(new Object[]{employeeID});
    }

    /**
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#getDepartmentList()
     */
    public Collection<String> getDepartmentList() throws ServerActionException {
        // Same empty-argument shape and cast as getAllEmployeeDepartment; in this class the two
        // differ only in name.
        return (Collection<String>)invoke(new Object[]{});
    }

    /**
     * @param employeeID
     * @param tempID
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#addEmployeeCardToTemp(java.lang.String, java.lang.String)
     */
    public String addEmployeeCardToTemp(String employeeID, String tempID) throws ServerActionException {
        // Two Strings in parameter order, employee id then temp id; addTempToEmployeeCard sends a
        // card object and a temp id instead.
        return (String)invoke(new Object[]{employeeID, tempID});
    }

    /**
     * @param isTempWork
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#getNextEmployeeId(boolean)
     */
    public String getNextEmployeeId(boolean isTempWork) throws ServerActionException {
        // Only the boxed flag is sent, and the id comes back as a String.
        return (String)invoke(new Object[]{Boolean.valueOf(isTempWork)});
    }

    /**
     * @param isTempWork
     * @param title
     * @param firstIndex
     * @param maxLength
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#findEmployeeEducation(boolean, java.lang.String, int, int)
     */
    public Collection<EmployeeEducationResult> findEmployeeEducation(boolean isTempWork, String title, int firstIndex, int maxLength)
        throws ServerActionException {
        // The boxed flag comes first and the title second, the reverse of the card finders'
        // String-then-flag order. The count partner getEmployeeEducationCount keeps this order.
        return (Collection<EmployeeEducationResult>)findObjectsWithRestriction(Boolean.valueOf(isTempWork), title, firstIndex, maxLength);
    }

    /**
     * @param isTempWork
     * @param firstIndex
     * @param maxLength
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#findEmployeeEducationsAllDegree(boolean, int, int)
     */
    public Collection<String> findEmployeeEducationsAllDegree(boolean isTempWork, int firstIndex, int maxLength) throws ServerActionException {
        // A three-value restriction: the flag plus the paging ints. findEmployeeRecordsType sends
        // exactly the same argument shape.
        return (Collection<String>)findObjectsWithRestriction(Boolean.valueOf(isTempWork), firstIndex, maxLength);
    }

    /**
     * @param employeeID
     * @param type
     * @param isTempWork
     * @param firstIndex
     * @param maxLength
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#findEmployeeRecords(java.lang.String, java.lang.String, boolean, int, int)
     */
    public Collection<EmployeeRecordsVO> findEmployeeRecords(String employeeID, String type, boolean isTempWork, int firstIndex, int maxLength)
        throws ServerActionException {
        // Five values: id, type, boxed flag, then the two paging ints as they are.
        return (Collection<EmployeeRecordsVO>)findObjectsWithRestriction(employeeID, type, Boolean.valueOf(isTempWork), firstIndex, maxLength);
    }

    /**
     * @param isTempWork
     * @param firstIndex
     * @param maxLength
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#findEmployeeRecordsType(boolean, int, int)
     */
    public Collection<String> findEmployeeRecordsType(boolean isTempWork, int firstIndex, int maxLength) throws ServerActionException {
        // Same argument shape as findEmployeeEducationsAllDegree, so only the method being served
        // tells them apart.
        return (Collection<String>)findObjectsWithRestriction(Boolean.valueOf(isTempWork), firstIndex, maxLength);
    }

    /**
     * @param isTempWork
     * @param title
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#getEmployeeEducationCount(boolean, java.lang.String)
     */
    public int getEmployeeEducationCount(boolean isTempWork, String title) throws ServerActionException {
        // Count partner of findEmployeeEducation, keeping the flag-then-title order.
        return getObjectsCountByRestriction(Boolean.valueOf(isTempWork), title);
    }

    /**
     * @param isTempWork
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#getEmployeeEducationsAllDegreeCount(boolean)
     */
    public int getEmployeeEducationsAllDegreeCount(boolean isTempWork) throws ServerActionException {
        // Count partner of findEmployeeEducationsAllDegree; getEmployeeRecordsTypeCount sends the
        // identical single argument.
        return getObjectsCountByRestriction(Boolean.valueOf(isTempWork));
    }

    /**
     * @param employeeID
     * @param type
     * @param isTempWork
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#getEmployeeRecordsCount(java.lang.String, java.lang.String, boolean)
     */
    public int getEmployeeRecordsCount(String employeeID, String type, boolean isTempWork) throws ServerActionException {
        // Count partner of findEmployeeRecords. It goes through invoke and unboxes the result,
        // whereas the finder uses findObjectsWithRestriction.
        return ((Integer)invoke(new Object[]{employeeID, type, Boolean.valueOf(isTempWork)})).intValue();
    }

    /**
     * @param isTempWork
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#getEmployeeRecordsTypeCount(boolean)
     */
    public int getEmployeeRecordsTypeCount(boolean isTempWork) throws ServerActionException {
        // Count partner of findEmployeeRecordsType, sending only the boxed flag.
        return getObjectsCountByRestriction(Boolean.valueOf(isTempWork));
    }

	/**
	 * @param added
	 * @return
	 * @throws ServerActionException
	 * @see com.obriren.bb2.common.box.HumanResourceBox#addEmployeeTraining(com.obriren.bb2.common.EmployeeTrainingVO)
	 */
	public List<EmployeeTrainingVO> addEmployeeTraining(EmployeeTrainingVO added) throws ServerActionException{
		// This class does not override addObject, so super.addObject reaches the same helper the
		// custom add methods call without super. The result is cast to List, so a Collection that
		// is not a List throws ClassCastException.
		return (List<EmployeeTrainingVO>) super.addObject(added);
	}

	/**
	 * @param pk
	 * @throws ServerActionException
	 * @see com.obriren.bb2.common.box.HumanResourceBox#deleteEmployeeTraining(com.obriren.bb2.common.EmployeeWorkExperiencePK)
	 */
	public void deleteEmployeeTraining(EmployeeWorkExperiencePK pk)throws ServerActionException{
		// The key parameter is the work-experience key type, the same one the work-experience
		// delete takes.
		super.deleteObject(pk);
	}

	/**
	 * @param employeeId
	 * @return
	 * @throws ServerActionException
	 * @see com.obriren.bb2.common.box.HumanResourceBox#getEmployeeTrainingById(java.lang.String)
	 */
	public List<EmployeeTrainingVO> getEmployeeTrainingById(String employeeId) throws ServerActionException{
		// Passes a String id to getObject and casts the result to a List. getEmployeeTrainingbyPk
		// calls the same helper with a key object and casts to a single VO, so the argument type
		// is what separates the two.
		return (List<EmployeeTrainingVO>) super.getObject(employeeId);
	}

	/**
	 * @param pk
	 * @return
	 * @throws ServerActionException
	 * @see com.obriren.bb2.common.box.HumanResourceBox#getEmployeeTrainingbyPk(com.obriren.bb2.common.EmployeeWorkExperiencePK)
	 */
	public EmployeeTrainingVO getEmployeeTrainingbyPk(EmployeeWorkExperiencePK pk) throws ServerActionException{
		// Returns one training for a key; null passes the cast.
		return (EmployeeTrainingVO) super.getObject(pk);
	}

	/**
	 * @param updated
	 * @throws ServerActionException
	 * @see com.obriren.bb2.common.box.HumanResourceBox#updateEmployeeTraining(com.obriren.bb2.common.EmployeeTrainingVO)
	 */
	public void updateEmployeeTraining(EmployeeTrainingVO updated ) throws ServerActionException{
		// Update result is discarded.
		super.updateObject(updated);
	}


	/**
	 * The custom asset, employee, train, work-experience, check-up and department groups below
	 * write through addObject, updateObject and deleteObject, and read through invoke.
	 */
	public CustomAssetVO addCustomAsset (CustomAssetVO vo ) throws ServerActionException{
		// Returns the object that addObject yields, not the argument.
		return (CustomAssetVO)addObject(vo);
	}

	public void updateCustomAsset (CustomAssetVO vo ) throws ServerActionException{
		// Result of updateObject is ignored.
		updateObject(vo);
	}

	public void deleteCustomAsset (String pk ) throws ServerActionException{
		// The asset key is a String.
		deleteObject(pk);
	}

	public CustomAssetVO getCustomAssetByPk (String pk ) throws ServerActionException{
		// Reads through invoke with a one-element array, not through getObject.
		return (CustomAssetVO)invoke(new Object[]{pk});
	}

	public boolean isCustomAssetExist (String pk ) throws ServerActionException{
		// A null or non-Boolean result fails while unboxing or casting.
		return ((Boolean)invoke(new Object[]{pk})).booleanValue();
	}


	public CustomAssetRecordVO addCustomAssetRecord (CustomAssetRecordVO vo ) throws ServerActionException{
		// Same pattern as addCustomAsset, for asset records.
		return (CustomAssetRecordVO)addObject(vo);
	}

	public void updateCustomAssetRecord (CustomAssetRecordVO vo ) throws ServerActionException{
		// Result of updateObject is ignored.
		updateObject(vo);
	}

	/**
	 * The record key is the composite CustomAssetRecordPK, not a String.
	 */
	public void deleteCustomAssetRecord (CustomAssetRecordPK pk ) throws ServerActionException{
		deleteObject(pk);
	}

	public CustomAssetRecordVO getCustomAssetRecordByPk (CustomAssetRecordPK pk ) throws ServerActionException{
		// Lookup by the same composite key the delete takes.
		return (CustomAssetRecordVO)invoke(new Object[]{pk});
	}

	/**
	 * Raw Collection return type and cast, so the element type is unchecked both when compiling
	 * and at run time.
	 */
	public Collection getAllCustomAssetRecordByAssetNumber (String assetNumber ) throws ServerActionException{
		return (Collection)invoke(new Object[]{assetNumber});
	}

	public Collection<CustomAssetVO> findCustomAssetByName (String assetName, String assetDepartment, String belongToDepartment, String receiveEmployeeId, int num , int size ) throws ServerActionException{
		// Four filter strings, then the boxed num and size. The raw Collection cast is accepted
		// for the Collection<CustomAssetVO> return type only as an unchecked conversion.
		return (Collection)invoke(new Object[]{assetName,assetDepartment,belongToDepartment,receiveEmployeeId,Integer.valueOf(num),Integer.valueOf(size)});
	}

	public int getCustomAssetCountByName (String assetName, String assetDepartment, String belongToDepartment, String receiveEmployeeId ) throws ServerActionException{
		// Count partner of findCustomAssetByName: the same four filters in the same order, with no
		// paging.
		return ((Integer)(invoke(new Object[]{assetName,assetDepartment,belongToDepartment,receiveEmployeeId}))).intValue();
	}


	public CustomEmployeeVO addCustomEmployee (CustomEmployeeVO vo ) throws ServerActionException{
		// Returns what addObject yields, cast to CustomEmployeeVO.
		return (CustomEmployeeVO)addObject(vo);
	}

	public void updateCustomEmployee (CustomEmployeeVO vo ) throws ServerActionException{
		// Result ignored.
		updateObject(vo);
	}

	public void deleteCustomEmployee (String pk ) throws ServerActionException{
		// Deletes by String key.
		deleteObject(pk);
	}

	public CustomEmployeeVO getCustomEmployeeByPk (String pk ) throws ServerActionException{
		// One-element lookup through invoke.
		return (CustomEmployeeVO)invoke(new Object[]{pk});
	}

	public boolean isCustomEmployeeExist (String pk ) throws ServerActionException{
		// Unboxing a null result throws NullPointerException.
		return ((Boolean)invoke(new Object[]{pk})).booleanValue();
	}

	public Collection<CustomEmployeeVO> findCustomEmployeeByCondition (String workCard, String sex, int startAge, String faceValue, String degree, String title, String workAssture, String preWorkType, String postWorkType, int workAgeLevel, String startWorkDate, String endWorkDate, int num, int size ) throws ServerActionException{
		// Fourteen values with a matching fourteen-entry Class array. Slots 3, 10, 13 and 14 are
		// declared Integer.TYPE, the primitive int, even though the array holds boxed Integers
		// whose getClass is Integer.class. For example, startAge 30 is sent as Integer 30 typed
		// int.
		return (Collection)invoke(new Object[]{workCard,sex,Integer.valueOf(startAge),faceValue,degree,title,workAssture,
		                                       preWorkType,postWorkType,Integer.valueOf(workAgeLevel),startWorkDate,endWorkDate,Integer.valueOf(num),Integer.valueOf(size)},
                new Class[]{String.class,String.class,Integer.TYPE,String.class,String.class,String.class,String.class,String.class,String.class,
                Integer.TYPE,String.class,String.class,Integer.TYPE,Integer.TYPE});
	}

	public int getCustomEmployeeByCondition (String workCard, String sex, int startAge, String faceValue, String degree, String title, String workAssture, String preWorkType, String postWorkType, int workAgeLevel, String startWorkDate, String endWorkDate ) throws ServerActionException{
		// Twelve values and twelve types: the finder's list without num and size, with int slots
		// at positions 3 and 10; the two arrays must stay the same length and order.
		return ((Integer)invoke(new Object[]{workCard,sex,Integer.valueOf(startAge),faceValue,degree,title,workAssture,preWorkType,postWorkType,Integer.valueOf(workAgeLevel),startWorkDate,endWorkDate},
                                          new Class[]{String.class,String.class,Integer.TYPE,String.class,String.class,String.class,String.class,String.class,String.class,
                                                      Integer.TYPE,String.class,String.class})).intValue();
	}


	public CustomEmployeeTrainVO addCustomEmployeeTrain (CustomEmployeeTrainVO vo ) throws ServerActionException{
		// Returns the added training as addObject yields it.
		return (CustomEmployeeTrainVO)addObject(vo);
	}

	public void updateCustomEmployeeTrain (CustomEmployeeTrainVO vo ) throws ServerActionException{
		// Result ignored.
		updateObject(vo);
	}

	public void deleteCustomEmployeeTrain (CustomEmployeeTrainPK pk ) throws ServerActionException{
		// Deletes by CustomEmployeeTrainPK.
		deleteObject(pk);
	}


	public CustomEmployeeWorkExperienceVO addCustomEmployeeWorkExperience (CustomEmployeeWorkExperienceVO vo ) throws ServerActionException{
		// Same add pattern for custom work experience.
		return (CustomEmployeeWorkExperienceVO)addObject(vo);
	}

	public void updateCustomEmployeeWorkExperience (CustomEmployeeWorkExperienceVO vo ) throws ServerActionException{
		// Result ignored.
		updateObject(vo);
	}

	public void deleteCustomEmployeeWorkExperience (CustomEmployeeTrainPK pk ) throws ServerActionException{
		// The delete key is typed CustomEmployeeTrainPK.
		deleteObject(pk);
	}


	public CustomCheckUpEmployeeVO addCustomCheckUpEmployee (CustomCheckUpEmployeeVO vo ) throws ServerActionException{
		// Same add pattern for check-ups.
		return (CustomCheckUpEmployeeVO)addObject(vo);
	}

	public void updateCustomCheckUpEmployee (CustomCheckUpEmployeeVO vo ) throws ServerActionException{
		// Result ignored.
		updateObject(vo);
	}

	public void deleteCustomCheckUpEmployee (Long pk ) throws ServerActionException{
		// Check-up keys are Long, unlike the String keys of assets, employees and departments.
		deleteObject(pk);
	}

	public CustomCheckUpEmployeeVO getCustomCheckUpEmployee (Long pk ) throws ServerActionException{
		// Lookup by the same Long key used for delete.
		return (CustomCheckUpEmployeeVO)invoke(new Object[]{pk});
	}

	public Collection<CustomCheckUpEmployeeVO> findCustomCheckUpByName (String workCard, String checkUpItem, Date startCheckUpDate, Date endCheckUpDate, int ageLevel, int num, int size ) throws ServerActionException{
		// Seven values and seven types. Naming the Date slots in the Class array also covers null
		// dates, whose type cannot be read from a null value.
		return (Collection)invoke(new Object[]{workCard,checkUpItem,startCheckUpDate,endCheckUpDate,Integer.valueOf(ageLevel),Integer.valueOf(num),Integer.valueOf(size)},
                new Class[]{String.class,String.class,Date.class,Date.class,Integer.TYPE,Integer.TYPE,Integer.TYPE});
	}

	public int getCustomCheckUpCountByName (String workCard, String checkUpItem, Date startCheckUpDate, Date endCheckUpDate, int ageLevel ) throws ServerActionException{
		// ageLevel is autoboxed here, which compiles to Integer.valueOf and so matches the
		// explicit boxing elsewhere; five values with five types.
		return ((Integer)invoke(new Object[]{workCard,checkUpItem,startCheckUpDate,endCheckUpDate,ageLevel},
                new Class[]{String.class,String.class,Date.class,Date.class,Integer.TYPE})).intValue();
	}


	public CustomDepartmentVO addCustomDepartment (CustomDepartmentVO vo ) throws ServerActionException{
		// Same add pattern for departments.
		return (CustomDepartmentVO)addObject(vo);
	}

	public void updateCustomDepartment (CustomDepartmentVO vo ) throws ServerActionException{
		// Result ignored.
		updateObject(vo);
	}

	public void deleteCustomDepartment (String pk ) throws ServerActionException{
		// String department key.
		deleteObject(pk);
	}

	public CustomDepartmentVO getCustomDepartmentByPk (String pk ) throws ServerActionException{
		// One-element lookup through invoke.
		return (CustomDepartmentVO)invoke(new Object[]{pk});
	}

	public boolean isCustomDepartmentExist (String pk ) throws ServerActionException{
		// A null or non-Boolean result fails while unboxing or casting.
		return ((Boolean)invoke(new Object[]{pk})).booleanValue();
	}

	public Collection<CustomDepartmentVO> findAllCustomDepartment (int num, int size ) throws ServerActionException{
		// Only the boxed paging pair is sent.
		return(Collection<CustomDepartmentVO>)invoke(new Object[]{Integer.valueOf(num),Integer.valueOf(size)});
	}

	public int getAllCustomDepartmentCount () throws ServerActionException{
		// Uses the no-argument invoke overload and unboxes the result; null throws
		// NullPointerException.
		return ((Integer)invoke()).intValue();
	}


    /**
     * @param workCard
     * @param certificateName
     * @param certificationId
     * @param num
     * @param size
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#findCustomEmployeeTrain(java.lang.String, java.lang.String, java.lang.String, int, int)
     */
    public Collection<CustomEmployeeTrainVO> findCustomEmployeeTrain(String workCard, String certificateName, String certificationId, int num,int size) throws ServerActionException {
        // num and size are autoboxed, and no Class array is given, unlike the check-up and goods
        // finders.
        return (Collection<CustomEmployeeTrainVO>)invoke(new Object[]{workCard, certificateName, certificationId, num, size});
    }

    /**
     * @param workCard
     * @param certificateName
     * @param certificationId
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#getCustomEmployeeTrainCount(java.lang.String, java.lang.String, java.lang.String)
     */
    public int getCustomEmployeeTrainCount(String workCard, String certificateName, String certificationId) throws ServerActionException {
        // Count partner of findCustomEmployeeTrain: the same three strings with no paging.
        return ((Integer)invoke(new Object[]{workCard, certificateName, certificationId})).intValue();
    }

    /**
     * @param updated
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#addCustomGoodsBreed(com.obriren.bb2.common.CustomGoodsBreedVO)
     */
    public CustomGoodsBreedVO addCustomGoodsBreed(CustomGoodsBreedVO updated) throws ServerActionException {
        // Goods-breed writes go through invoke rather than addObject, unlike the asset and
        // department adds.
        return (CustomGoodsBreedVO)invoke(new Object[]{updated});
    }

    public CustomGoodsRecordVO addCustomGoodsRecord(CustomGoodsRecordVO updated) throws ServerActionException {
        // Goods-record add also goes through invoke and returns what it yields.
        return (CustomGoodsRecordVO)invoke(new Object[]{updated});
    }

    public CustomJobCategoryVO addCustomJobCategory(CustomJobCategoryVO updated) throws ServerActionException {
        // Job-category add follows the same invoke pattern.
        return (CustomJobCategoryVO)invoke(new Object[]{updated});
    }

    public void deleteCustomGoodsBreed(String pk) throws ServerActionException {
        // Deletes through invoke and discards the result.
        invoke(new Object[]{pk});
    }

    public void deleteCustomGoodsRecord(Long pk) throws ServerActionException {
        // Goods-record keys are Long.
        invoke(new Object[]{pk});
    }

    public void deleteCustomJobCategory(String pk) throws ServerActionException {
        // Job-category keys are String.
        invoke(new Object[]{pk});
    }

    /**
     * @param pk
     * @param breedName
     * @param num
     * @param size
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#findCustomGoodsBreedById(java.lang.String, java.lang.String, int, int)
     */
    public Collection<CustomGoodsBreedVO> findCustomGoodsBreedById(String pk, String breedName, int num, int size) throws ServerActionException {
        // The pk and name filters, then the boxed paging ints.
        return (Collection<CustomGoodsBreedVO>)invoke(new Object[]{pk, breedName, Integer.valueOf(num), Integer.valueOf(size)});
    }

    /**
     * @param employee
     * @param goodsId
     * @param startDate
     * @param endDate
     * @param num
     * @param size
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#findCustomGoodsRecordByDate(java.lang.String, java.lang.String, java.util.Date, java.util.Date, int, int)
     */
    public Collection<CustomGoodsRecordVO> findCustomGoodsRecordByDate(String employee, String goodsId, Date startDate, Date endDate, int num, int size) throws ServerActionException {
        // The Class array lists String, String, Date, Date, int, int, matching the six values one
        // for one.
        return (Collection<CustomGoodsRecordVO>)invoke(new Object[]{employee, goodsId, startDate, endDate, Integer.valueOf(num), Integer.valueOf(size)},
                                                       new Class[]{String.class, String.class, Date.class, Date.class, Integer.TYPE, Integer.TYPE});
    }

    public Collection<CustomJobCategoryVO> findCustomJobCategoryById(String pk, String name, int num, int size) throws ServerActionException {
        // Same shape as findCustomGoodsBreedById, with no Class array.
        return (Collection<CustomJobCategoryVO>)invoke(new Object[]{pk, name, Integer.valueOf(num), Integer.valueOf(size)});
    }

    /**
     * @param pk
     * @param breedName
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#getCustomGoodsBreedByIdCount(java.lang.String, java.lang.String)
     */
    public int getCustomGoodsBreedByIdCount(String pk, String breedName) throws ServerActionException {
        // Count partner of findCustomGoodsBreedById; unboxing null throws NullPointerException.
        return ((Integer)invoke(new Object[]{pk, breedName})).intValue();
    }

    public CustomGoodsBreedVO getCustomGoodsBreedByPk(String pk) throws ServerActionException {
        // One-element lookup; null passes the cast.
        return (CustomGoodsBreedVO)invoke(new Object[]{pk});
    }

    /**
     * @param employee
     * @param goodsId
     * @param startDate
     * @param endDate
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#getCustomGoodsRecordByDateCount(java.lang.String, java.lang.String, java.util.Date, java.util.Date)
     */
    public int getCustomGoodsRecordByDateCount(String employee, String goodsId, Date startDate, Date endDate) throws ServerActionException {
        // Count partner of findCustomGoodsRecordByDate; the four types match the finder's first
        // four.
        return ((Integer)invoke(new Object[]{employee, goodsId, startDate, endDate},
                                new Class[]{String.class, String.class, Date.class, Date.class})).intValue();
    }

    public CustomGoodsRecordVO getCustomGoodsRecordByPk(Long pk) throws ServerActionException {
        // Lookup by Long key.
        return (CustomGoodsRecordVO)invoke(new Object[]{pk});
    }

    public int getCustomJobCategoryByIdCount(String pk, String breedName) throws ServerActionException {
        // Count partner of findCustomJobCategoryById, sending its two filters.
        return ((Integer)invoke(new Object[]{pk, breedName})).intValue();
    }

    public CustomJobCategoryVO getCustomJobCategoryByPk(String pk) throws ServerActionException {
        // One-element lookup by String key.
        return (CustomJobCategoryVO)invoke(new Object[]{pk});
    }

    /**
     * @param pk
     * @return
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#isCustomGoodsBreedExist(java.lang.String)
     */
    public boolean isCustomGoodsBreedExist(String pk) throws ServerActionException {
        // A null or non-Boolean result fails while unboxing or casting.
        return ((Boolean)invoke(new Object[]{pk})).booleanValue();
    }

    public boolean isCustomGoodsRecordExist(Long pk) throws ServerActionException {
        // Same existence check, keyed by Long.
        return ((Boolean)invoke(new Object[]{pk})).booleanValue();
    }

    public boolean isCustomJobCategoryExist(String pk) throws ServerActionException {
        // Same existence check, keyed by String.
        return ((Boolean)invoke(new Object[]{pk})).booleanValue();
    }


    /**
     * @param updated
     * @throws ServerActionException
     * @see com.obriren.bb2.common.box.HumanResourceBox#updateCustomGoodsBreed(com.obriren.bb2.common.CustomGoodsBreedVO)
     */
    public void updateCustomGoodsBreed(CustomGoodsBreedVO updated) throws ServerActionException {
        // Goods-breed update goes through invoke; the result is discarded.
        invoke(new Object[]{updated});
    }

    public void updateCustomGoodsRecord(CustomGoodsRecordVO updated) throws ServerActionException {
        // Same for goods records.
        invoke(new Object[]{updated});
    }

    public void updateCustomJobCategory(CustomJobCategoryVO updated) throws ServerActionException {
        // Same for job categories.
        invoke(new Object[]{updated});
    }

    public Collection<EmployeePutGoodListResult> findEmployeeDoNotPutGoodsByDate(String employee, String goodsId, Date startDate, Date endDate, int num, int size) throws ServerActionException {
        // Same six values and types as findCustomGoodsRecordByDate, but the results are cast to
        // EmployeePutGoodListResult elements.
        return (Collection<EmployeePutGoodListResult>)invoke(new Object[]{employee, goodsId ,startDate, endDate, Integer.valueOf(num), Integer.valueOf(size)},
                                                       new Class[]{String.class, String.class, Date.class, Date.class, Integer.TYPE, Integer.TYPE});
    }

    public int getEmployeeDoNotPutGoodsCountByDate(String employee, String goodsId, Date startDate, Date endDate) throws ServerActionException {
        // Count partner of findEmployeeDoNotPutGoodsByDate: the first four values and types of
        // that finder, with the Integer unboxed.
        return ((Integer)invoke(new Object[]{employee, goodsId, startDate, endDate},
                                new Class[]{String.class, String.class, Date.class, Date.class})).intValue();
    }

}
