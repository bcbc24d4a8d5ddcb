package com.obriren.bb2.common.box;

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

import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Service contract for employee cards and their home, education, work experience, training and
 * document records, plus the custom asset, employee, department, job category and goods tables.
 * Every method declares Exception, so callers must handle failure on any call. Paged finders take
 * startIndex and maxResults, and each has a count method with the same criteria so a page and its
 * total can be computed together.
 */
public interface HumanResourceBox {

    /**
     * Add a record into EmployeeCard table
     *
     * @param employeeCardVO The employee card information as {@code EmployeeCardVO}
     * @param debt           If true, the debt will be included in the calculation of owing pay.
     * @return The new employee id
     * @throws Exception
     */
    public String addEmployeeCard(EmployeeCardVO employeeCardVO, boolean debt) throws Exception;


    /**
     * @param employeeCardVO The employee card information as {@code EmployeeCardVO}
     * @return The employee ID
     * @throws Exception
     */
    public String updateEmployeeCard(EmployeeCardVO employeeCardVO) throws Exception;


    /**
     * Delete a employee card by id
     *
     * @param id The ID of a specifc employee card record.
     * @throws Exception
     */
    public void deleteEmployeeCard(String id) throws Exception;

    /**
     * Used when setting up the system. Delete all data from employee card table.
     *
     * @throws Exception
     */
    public void deleteAllEmployeeCardWhenInit() throws Exception;


    /**
     * @param startIndex The starting index of the record
     * @param maxResults The maximum number of records returned
     * @return A collection of users
     * @throws Exception
     */
    public Collection<EmployeeCardVO> findAllEmployeeCards(int startIndex, int maxResults) throws Exception;


    /**
     * @return The number of records
     * @throws Exception
     */
    public int getAllEmployeeCardCount() throws Exception;


    /**
     * @return A list of Department
     * @throws Exception
     */
    public Collection<String> getAllEmployeeDepartment() throws Exception;


    /**
     * @return A list of Status
     * @throws Exception
     */
    public Collection<String> getAllEmployeeStatus() throws Exception;


    /**
     * Single-argument lookup. The overload further down adds a queryTempOrNot flag that selects
     * whether temporary cards are searched too.
     */
    public EmployeeCardVO getEmployeeCardById(String id) throws Exception;


    /**
     * Existence check by card id, usable before adding a card so an id is not taken twice.
     */
    public boolean isEmployeeExistent(String id) throws Exception;

    /**
     * This method finds a set of employees according to their employee id
     *
     * @param employeeId The employeeCardId field in EmployeeCard
     * @param temporary  Determines whether the employee is temporary or permanent
     * @param startIndex The starting index of the Employees
     * @param maxResults The maximum number of records returned
     * @return A collection of EmployeeCardVO objects
     * @throws Exception
     */
    public Collection<EmployeeCardVO> findEmployeeCardsByEmployeeId(String employeeId,
                                                                    boolean temporary, int startIndex, int maxResults) throws Exception;


    /**
     * This methods gets the number of employees acoording to their employee id
     *
     * @param employeeId The employeeCardId field in EmployeeCard
     * @param temporary  A boolean flag indicating whether the employee is temporary or permanent
     * @return The total number of employees by the specified employee id
     * @throws Exception
     */
    public int getEmployeeCardsCountByEmployeeId(String employeeId, boolean temporary) throws Exception;


    /**
     * When a criterion is null, it will be ignored when searching
     *
     * @param employeeId The employeeCardId field in EmployeeCard
     * @param department The department name
     * @param status1    One of the employee status
     * @param statusAll  The employee status include status1
     * @param temporary  Whether the employee is temporary
     * @param exactMatch Determine whether use "=" or "like" in SQL.
     *                   If it is true, search employees whose employeeCardId field is exactly employeeId
     *                   else search employees whose employeeCardId field is like employeeId
     *                   <br>For the following fields, it is true
     *                   <br>department/status1/statusAll
     * @param startIndex The starting index of the Employees
     * @param maxResults The maximum number of records returned
     * @return A collection of EmployeeCardVO objects
     * @throws Exception
     */
    public Collection<EmployeeCardVO> findEmployeeCards(String employeeId, String department, String status1,
                                                        String[] statusAll, boolean exactMatch, boolean temporary, int startIndex, int maxResults) throws Exception;


    /**
     * When a criterion is null, it will be ignored when searching
     *
     * @param employeeId The employeeCardId field in EmployeeCard
     * @param department The department name
     * @param status1    One of the employee status
     * @param statusAll  The employee status include status1
     * @param exactMatch Determine whether use "=" or "like" in SQL.
     *                   If it is true, search employees whose employeeCardId field is exactly employeeId
     *                   else search employees whose employeeCardId field is like employeeId
     *                   <br>For the following fields, it is true
     *                   <br>department/status1/statusAll
     * @param temporary  Whether the employee is temporary
     * @return The total number of the employees by the specified criteria
     * @throws Exception
     */
    public int getEmployeeCount(String employeeId, String department, String status1,
                                String[] statusAll, boolean exactMatch, boolean temporary) throws Exception;


    /**
     * @param employeeCardVO The employee card information as {@code EmployeeCardVO}
     * @return The new employee ID
     * @throws Exception
     */
    public String addTemporaryEmployee(EmployeeCardVO employeeCardVO) throws Exception;


    /**
     * Find the information(EmployeeCardVO properties employeeImageImpression, employeePictureAgent)
     * of the logged user.
     *
     * @return An object of class EmployeeCardVO
     * @throws Exception
     */
    public EmployeeCardVO getEmployeeSelf() throws Exception;

    /**
     * @param id The employee card ID
     * @param queryTempOrNot If queryTempOrNot is true, both temp and permanent employees
     * will get queried, else only permanent employees do.
     * @throws Exception
     */
    public EmployeeCardVO getEmployeeCardById(String id, boolean queryTempOrNot) throws Exception;

    /**
     * When update a temporary employee card, if change it into permanent.
     * Then follow the steps as below:
     * 1.Delete the temporary one
     * 2.Add a new permanent one
     * 3.Update the applicantrecord,system_user's system_emp_id
     * @param employeeCardVO
     * @return
     * @throws Exception
     * @see employeecard.addEmployeeCard
     * @see employeecard.deleteEmployeeCard
     */
    public String updateTemporaryEmployee(EmployeeCardVO employeeCardVO) throws Exception;


    /**
     * 把string 为tempId的临时emploee变为parentId信息,登录信息不改变。删除tempId。
     *
     * @param employeeCardVO
     * @param tempId
     * @return
     * @throws Exception
     */
    public String addTempToEmployeeCard(EmployeeCardVO employeeCardVO, String tempId) throws Exception;

    /**
     * 把string 为employeeId的员工信息添加到tempId, tempId变为true的登录信息。
     *
     * @param employeeId
     * @param tempId
     * @return 返回老的tempId
     * @throws Exception
     */
    public String addEmployeeCardToTemp(String employeeId, String tempId) throws Exception;

    /**
     * The temporary flag has the same meaning as in the finders below, so temporary and permanent
     * cards are asked for separately.
     */
    public String getNextEmployeeId(boolean temporary) throws Exception;


    /**
     * Paged search by last name. The total comes from getEmployeeCardsByLastNameCount with the
     * same lastName and temporary values.
     */
    public Collection<EmployeeCardVO> findEmployeeCardsByLastName(String lastName,
                                                                  boolean temporary, int startIndex, int maxResults) throws Exception;

    /**
     * Paged search by name. The total comes from getEmployeeCardsByNameCount with the same name
     * and temporary values.
     */
    public Collection<EmployeeCardVO> findEmployeeCardsByName(String name,
                                                              boolean temporary, int startIndex, int maxResults) throws Exception;

    /**
     * Paged search by department. The total comes from getEmployeeCardsByDepartmentCount, whose
     * department argument is called name.
     */
    public Collection<EmployeeCardVO> findEmployeeCardsByDepartment(String depName,
                                                                    boolean temporary, int startIndex, int maxResults) throws Exception;

    /**
     * Pass the same lastName and temporary values used for the page, or the total will not match
     * the pages.
     */
    public int getEmployeeCardsByLastNameCount(String lastName, boolean temporary) throws Exception;

    /**
     * Pass the same name and temporary values used for the page, or the total will not match the
     * pages.
     */
    public int getEmployeeCardsByNameCount(String name, boolean temporary) throws Exception;

    /**
     * The name parameter carries the department name, matching depName in
     * findEmployeeCardsByDepartment.
     */
    public int getEmployeeCardsByDepartmentCount(String name, boolean temporary) throws Exception;


    /*******************************************************************************************************************
     * Employee Home
     *******************************************************************************************************************/

    /**
     * Add an EmployeeHomeVO object into database
     *
     * @param employeeHomeVO The employee home information as {@code EmployeeHomeVO}
     * @return EmployeeHomeVO, the object transfer object
     * @throws Exception
     */
    public EmployeeHomeVO addEmployeeHome(EmployeeHomeVO employeeHomeVO) throws Exception;


    /**
     * Find an EmployeeHomeVO object by its id field
     *
     * @param employeeId The id field in a EmployeeHome record
     * @return EmployeeHomeVO, the object transfer object
     * @throws Exception
     */
    public EmployeeHomeVO getEmployeeHomeByPk(String employeeId) throws Exception;


    /**
     * Update an EmployeeHomeVO object in database
     *
     * @param employeeHomeVO The employee home information as {@code EmployeeHomeVO}
     * @throws Exception
     */
    public void updateEmployeeHome(EmployeeHomeVO employeeHomeVO) throws Exception;


    /*******************************************************************************************************************
     * Employee Education
     *******************************************************************************************************************/

    /**
     * Insert data after value validation into EmployeeEducation table
     *
     * @param employeeEducationVO The employee education information as {@code EmployeeEducationVO}
     * @return The whole EmployeeEducation records with the specified employee id
     * @throws Exception
     */
    public Collection<EmployeeEducationVO> addEmployeeEducation(EmployeeEducationVO employeeEducationVO) throws Exception;


    /**
     * Update information in EmployeeEducation table
     *
     * @param employeeEducationVO The employee education information as {@code EmployeeEducationVO}
     * @throws Exception
     */
    public void updateEmployeeEducation(EmployeeEducationVO employeeEducationVO) throws Exception;


    /**
     * Delete information in EmployeeEducation table
     *
     * @param employeeEducationPK The primary key value of a specified EmployeeEducation
     * @throws Exception
     */
    public void deleteEmployeeEducation(EmployeeEducationPK employeeEducationPK) throws Exception;


    /**
     * @param employeeEducationPK The primary key value of a specified EmployeeEducation
     * @return An object of class EmployeeEducationVO that represents a specific record
     * in EmployeeEducation table
     * @throws Exception
     */
    public EmployeeEducationVO getEmployeeEducationByPK(EmployeeEducationPK employeeEducationPK) throws Exception;


    /**
     * @param employeeId The employee id
     * @return All of the EmployeeEducation records of the specified employee
     * @throws Exception
     */
    public Collection<EmployeeEducationVO> getEEByEmployeeId(String employeeId) throws Exception;


    /*******************************************************************************************************************
     * Employee Work Experience
     *******************************************************************************************************************/

    /**
     * Insert data after value validation into EmployeeWorkExperience table
     *
     * @param employeeWorkExperienceVO The employee work experience information as {@code EmployeeWorkExperienceVO}
     * @return Collection<EmployeeWorkExperience>
     * @throws Exception
     */
    public Collection<EmployeeWorkExperienceVO> addEmployeeWorkExperience(
            EmployeeWorkExperienceVO employeeWorkExperienceVO) throws Exception;


    /**
     * update information in EmployeeWorkExperience table
     *
     * @param employeeWorkExperienceVO The employee work experience information as {@code EmployeeWorkExperienceVO}
     * @throws Exception
     */
    public void updateEmployeeWorkExperience(EmployeeWorkExperienceVO employeeWorkExperienceVO) throws Exception;


    /**
     * delete information in EmployeeWorkExperience table
     *
     * @param employeeWorkExperiencePK The primary key value of a specified EmployeeWorkExperience
     * @throws Exception
     */
    public void deleteEmployeeWorkExperience(EmployeeWorkExperiencePK employeeWorkExperiencePK) throws Exception;


    /**
     * @param employeeWorkExperiencePK The primary key value of a specified EmployeeWorkExperience
     * @return An object of class EmployeeWorkExperienceVO that represents a specific record
     * in EmployeeWorkExperience table
     * @throws Exception
     */
    public EmployeeWorkExperienceVO getEmployeeWorkExperience(EmployeeWorkExperiencePK employeeWorkExperiencePK)
            throws Exception;


    /**
     * @param employeeId The id field in EmployeeWorkExperience table
     * @return An object of class EmployeeWorkExperienceVO
     * @throws Exception
     */
    public Collection<EmployeeWorkExperienceVO> getEWEByEmployeeId(String employeeId)
            throws Exception;

    /*******************************************************************************************************************
     * Employee Training
     *******************************************************************************************************************/

    /**
     * insert data after value validation into EmployeeTraining table
     *
     * @param employeeTrainingVO The object of class EmployeeTrainingVO that represents
     *                           a specific record in EmployeeTraining table
     * @return List
     * @throws Exception
     */
    public List<EmployeeTrainingVO> addEmployeeTraining(EmployeeTrainingVO employeeTrainingVO)
            throws Exception;


    /**
     * delete information in EmployeeTraining table
     *
     * @param employeeWorkExperiencePK The primary key information of a specific record
     *                                 in EmployeeTraining table
     * @throws Exception
     */
    public void deleteEmployeeTraining(EmployeeWorkExperiencePK employeeWorkExperiencePK)
            throws Exception;


    /**
     * update information in EmployeeTraining table
     *
     * @param employeeTrainingVO The object of class EmployeeTrainingVO that represents
     *                           a specific record in EmployeeTraining table
     * @throws Exception
     */
    public void updateEmployeeTraining(EmployeeTrainingVO employeeTrainingVO)
            throws Exception;


    /**
     * @param employeeWorkExperiencePK The primary key information of a specific record
     *                                 in EmployeeTraining table
     * @return An object of class EmployeeTrainingVO that represents a specific record
     * in EmployeeTraining table
     * @throws Exception
     */
    public EmployeeTrainingVO getEmployeeTrainingbyPk(EmployeeWorkExperiencePK employeeWorkExperiencePK)
            throws Exception;


    /**
     * @param employeeId The Employee Id
     * @return A collection of EmployeeTrainingVO
     */
    public List<EmployeeTrainingVO> getEmployeeTrainingById(String employeeId) throws Exception;


    /*******************************************************************************************************************
     * Employee Records
     *******************************************************************************************************************/

    /**
     * Upload the document into the database including the record information such as
     * the basic information of this record, the uploader of this record, etc.
     *
     * @param miscDocAgent AN object of class MiscDocAgent
     * @return A collection of EmployeeRecordsVO
     * @throws Exception
     */
    public Collection<EmployeeRecordsVO> uploadOrUpdateEmployeeRecord(MiscDocAgent miscDocAgent) throws Exception;


    /**
     * @param miscDocAgent AN object of class MiscDocAgent
     * @return An array of Bytes
     * @throws Exception
     */
    public byte[] downloadEmployeeRecord(MiscDocAgent miscDocAgent) throws Exception;


    /**
     * @param miscDocAgent An object of class MiscDocAgent
     * @return A collection of EmployeeRecordsVO
     * @throws Exception
     */
    public Collection<EmployeeRecordsVO> deleteEmployeeRecord(MiscDocAgent miscDocAgent) throws Exception;


    /**
     * @param employeeId The Employee Id field in EmployeeRecords
     * @return A collection of EmployeeRecordsVO
     * @throws Exception
     */
    public Collection<EmployeeRecordsVO> getEmployeeRecordsOfEmployee(String employeeId) throws Exception;


    /**
     * @param employeeId If value set to empty string, it will be ignored in the searching.
     * @param recordType If value set to empty string, it will be ignored in the searching.
     * @param exactMatch A boolean value. If it is true, the searching will use "recordType like name",
     *                   otherwise "recordType = name".
     * @param startIndex The index number of the first record in a return query
     * @param maxResults Total amounts of records in a return query
     * @return A collection of EmployeeRecordsVO satisfying the criteria
     * @throws Exception
     */
    public Collection<EmployeeRecordsVO> findEmployeeRecords(String employeeId, String recordType, boolean exactMatch,
                                                             int startIndex, int maxResults) throws Exception;


    /**
     * @param employeeId If value set to empty string, it will be ignored in the searching.
     * @param recordType If value set to empty string, it will be ignored in the searching.
     * @param exactMatch A boolean value. If it is true, the searching will use "recordType like name",
     *                   otherwise "recordType = name".
     * @return The total number of records witch match the specified criteria
     * @throws Exception
     */
    public int getEmployeeRecordsCount(String employeeId, String recordType, boolean exactMatch) throws Exception;


    /*******************************************************************************************************************
     * Search Name, e.g. searching EmployeeEducation by schoolName
     *******************************************************************************************************************/

    /**
     * Search EmployeeEducation by school name
     *
     * @param initEducation If true, then educationPkVO and employeeCardVO will be initialized and stored
     *                      in the result of EmployeeEducationResult
     * @param schoolName    If value set to empty string, it will be ignored in the searching.
     * @param startIndex    The index number of the first record in a return query
     * @param maxResults    Total amounts of records in a return query
     * @return A collection of objects of class EmployeeEducationResult
     */
    public Collection<EmployeeEducationResult> findEmployeeEducation(boolean initEducation, String schoolName,
                                                                     int startIndex, int maxResults) throws Exception;


    /**
     * Search EmployeeEducation by school name
     *
     * @param schoolName If value set to empty string, it will be ignored in the searching.
     * @return The total number of records witch match the specified criteria
     * @throws Exception
     */
    public int getEmployeeEducationCount(boolean initEducation, String schoolName) throws Exception;


    /*******************************************************************************************************************
     * Search all EmployeeRecordsType, EmployeeEducationDegree
     *******************************************************************************************************************/

    /**
     * @param initEducation If true, then employeeCardVO will be initialized and stored
     *                      in the result of EmployeeEducationResult
     * @param startIndex    The starting position of search result. If value set to 0, it will be ignored in the searching.
     * @param maxResults    The maximum number of search result. If value set to 0, it will be ignored in the searching.
     * @return A collection of Strings
     * @throws Exception
     */
    public Collection<String> findEmployeeEducationsAllDegree(boolean initEducation, int startIndex, int maxResults)
            throws Exception;


    /**
     * @param initEducation If true, then employeeCardVO will be initialized and stored
     *                      in the result of EmployeeEducationResult
     * @return The total number of records
     * @throws Exception
     */
    public int getEmployeeEducationsAllDegreeCount(boolean initEducation) throws Exception;


    /**
     * @param initRecords A boolean value. If true, then employeeCardVO will be initialized and stored
     *                    in the result of EmployeeRecordsResult
     * @param startIndex  The starting position of search result. If value set to 0, it will be ignored in the searching.
     * @param maxResults  The maximum number of search result. If value set to 0, it will be ignored in the searching.
     * @return The total number of records
     * @throws Exception
     */
    public Collection<String> findEmployeeRecordsType(boolean initRecords, int startIndex, int maxResults) throws
            Exception;


    /**
     * @param initRecords A boolean value. If true, then employeeCardVO will be initialized and stored
     *                    in the result of EmployeeRecordsResult.
     * @return The total number of records
     * @throws Exception
     */
    public int getEmployeeRecordsTypeCount(boolean initRecords) throws Exception;


    /**
     * Company Address Book Function
     *
     * @param startIndex The starting index of the Employees
     * @param maxResults The maximum number of records returned
     * @return A Collection of EmployeeCardVO objects
     * @throws Exception
     */
    public Collection<EmployeeCardVO> findCompanyAddressBook(int startIndex, int maxResults) throws Exception;


    /**
     * Company Address Book Function
     *
     * @return the countNum of the employee card record with status = 1.
     * @throws Exception
     */
    public int getCompanyAddressBookCount() throws Exception;


    /**
     * @param id The key of the specific employee card
     * @return EmployeeCardVO Object
     * @throws Exception
     */
    public EmployeeCardVO getEmployeeBasicInfoAndPic(String id) throws Exception;


    /**
     * @return A collection of objects of EmployeeCardId field
     * @throws Exception
     */
    public Collection<BB2DoubleString> getAllEmployeeIDs() throws Exception;


    /**
     * @return A collection of Strings
     * @throws Exception
     */
    public Collection<String> getDepartmentList() throws Exception;

    /**
     * @param customAssetVO object
     * @return
     * @throws Exception
     * @see customer asset add a record to the table
     */
    public CustomAssetVO addCustomAsset(CustomAssetVO customAssetVO) throws Exception;


    /**
     * @param customAssetVO object
     * @see customer asset update record
     */
    public void updateCustomAsset(CustomAssetVO customAssetVO) throws Exception;

    /**
     * @param customAsseNumber customAsset primary key
     * @see customer asset delete record
     */
    public void deleteCustomAsset(String customAsseNumber) throws Exception;

    /**
     * @param customAssetNumber customAsset primary key
     * @see get custom asset transfer object
     */
    public CustomAssetVO getCustomAssetByPk(String customAssetNumber) throws Exception;


    /**
     * @param customAssetNumber get customAsset primary key
     * @return
     */
    public boolean isCustomAssetExist(String customAssetNumber) throws Exception;


    /**
     * @param name          like name
     * @param number        number like number
     * @param originalPlace like originalPlace
     * @param place         like place
     * @param startIndex
     * @param maxResults
     * @return Collection findCustomAssetByName
     * @throws Exception
     */

    public Collection<CustomAssetVO> findCustomAssetByName(String name, String number, String originalPlace, String place, int startIndex, int maxResults) throws Exception;


    /**
     * @param name          like name
     * @param number        like number
     * @param originalPlace like originalPlace
     * @param place         like place
     * @return int get count by searching condition
     * @throws Exception
     */

    public int getCustomAssetCountByName(String name, String number, String originalPlace, String place) throws Exception;

    /**
     * @param customAssetRecordVO object
     * @return
     * @throws Exception
     * @see customer add customAsset a record
     */
    public CustomAssetRecordVO addCustomAssetRecord(CustomAssetRecordVO customAssetRecordVO) throws Exception;


    /**
     * @param customAssetRecordVO object
     * @see customer asset update record
     */
    public void updateCustomAssetRecord(CustomAssetRecordVO customAssetRecordVO) throws Exception;

    /**
     * @param cus_ass_id customAsset primary key
     * @see customer asset delete record by primary key
     */
    public void deleteCustomAssetRecord(CustomAssetRecordPK cus_ass_id) throws Exception;

    /**
     * @param cus_ass_id customAsset primary key
     * @see get custom asset transfer object
     */
    public CustomAssetRecordVO getCustomAssetRecordByPk(CustomAssetRecordPK cus_ass_id) throws Exception;

    /**
     * @param customAssetNumber customAsset primary key
     * @see get get all custom asset transfer objects by asset number
     */
    public Collection getAllCustomAssetRecordByAssetNumber(String customAssetNumber) throws Exception;


    /**
     * @param customEmployeeVO object
     * @return
     * @throws Exception
     * @see customer add an endoyed a record
     */
    public CustomEmployeeVO addCustomEmployee(CustomEmployeeVO customEmployeeVO) throws Exception;


    /**
     * @param customEmployeeVO object
     * @see customer update an existed record
     */
    public void updateCustomEmployee(CustomEmployeeVO customEmployeeVO) throws Exception;

    /**
     * @param employeeId object primary key
     * @see customer delete an employee record by primary key employeeId
     */
    public void deleteCustomEmployee(String employeeId) throws Exception;

    /**
     * @param id object primary key
     * @see get an CustomerEmployee record
     */
    public CustomEmployeeVO getCustomEmployeeByPk(String id) throws Exception;

    /**
     * @param id primary key
     * @return true or false
     * @throws Exception
     */
    public boolean isCustomEmployeeExist(String id) throws Exception;

    /**
     * @param id
     * @param name
     * @param status
     * @param startIndex
     * @param maxResults
     * @return Collection CustomEmployeeVO
     * @throws Exception
     */
    public Collection<CustomEmployeeVO> findCustomEmployeeByCondition(String id, String name, int status, String department, String job_title, String employee_status, String phone, String fax, String address, int gender, String nationality, String id_number, int startIndex, int maxResults) throws Exception;

    /**
     * @param id
     * @param name
     * @param status
     * @return int get count by searching condition
     * @throws Exception
     */
    public int getCustomEmployeeByCondition(String id, String name, int status, String department, String job_title, String employee_status, String phone, String fax, String address, int gender, String nationality, String id_number) throws Exception;


    /*******************************************
     * all things are related to CustomEmployeeTrain
     *******************************************/
    public CustomEmployeeTrainVO addCustomEmployeeTrain(CustomEmployeeTrainVO customEmployeeTrainVO) throws Exception;

    /**
     * Update counterpart of addCustomEmployeeTrain. The record is identified by the key fields
     * carried in the value object.
     */
    public void updateCustomEmployeeTrain(CustomEmployeeTrainVO customEmployeeTrainVO) throws Exception;


    /**
     * Deletes a single training row by its composite key, CustomEmployeeTrainPK.
     */
    public void deleteCustomEmployeeTrain(CustomEmployeeTrainPK customEmployeeTrainPK) throws Exception;


    /**
     * Paged search by employeeId, name and status. getCustomEmployeeTrainCount takes the same
     * three criteria, with the first one called id.
     */
    public Collection<CustomEmployeeTrainVO> findCustomEmployeeTrain(String employeeId, String name, String status, int startIndex, int maxResults) throws Exception;


    /**
     * Total for findCustomEmployeeTrain. Pass the same id, name and status used for the page.
     */
    public int getCustomEmployeeTrainCount(String id, String name, String status) throws Exception;


    /*******************************************
     * all things are related to CustomEmployeeWorkExperience
     *******************************************/


    public CustomEmployeeWorkExperienceVO addCustomEmployeeWorkExperience(CustomEmployeeWorkExperienceVO customEmployeeWorkExperienceVO) throws Exception;

    /**
     * Update counterpart of addCustomEmployeeWorkExperience.
     */
    public void updateCustomEmployeeWorkExperience(CustomEmployeeWorkExperienceVO customEmployeeWorkExperienceVO) throws Exception;

    /**
     * The key argument is typed CustomEmployeeTrainPK.
     */
    public void deleteCustomEmployeeWorkExperience(CustomEmployeeTrainPK customEmployeeTrainPK) throws Exception;


    /*******************************************
     * all things are related to CustomCheckUpEmployee
     *******************************************/
    public CustomCheckUpEmployeeVO addCustomCheckUpEmployee(CustomCheckUpEmployeeVO customCheckUpEmployeeVO) throws Exception;

    /**
     * Update counterpart of addCustomCheckUpEmployee. Check-up rows are keyed by a Long id.
     */
    public void updateCustomCheckUpEmployee(CustomCheckUpEmployeeVO customCheckUpEmployeeVO) throws Exception;

    /**
     * The id is a boxed Long, so a caller can pass null.
     */
    public void deleteCustomCheckUpEmployee(Long id) throws Exception;

    /*******************************************
     * get all things are related to CustomCheckUpEmployee
     * a specific  something and findCustomCheckUpByName
     *******************************************/

    public CustomCheckUpEmployeeVO getCustomCheckUpEmployee(Long id) throws Exception;

    /**
     * Paged search by id, name, a date range and status. getCustomCheckUpCountByName takes the
     * same criteria in the same order.
     */
    public Collection<CustomCheckUpEmployeeVO> findCustomCheckUpByName(String id, String name, Date startDate, Date endDate, int status, int startIndex, int maxResults) throws Exception;

    /**
     * Total for findCustomCheckUpByName. Its argument list matches that method without startIndex
     * and maxResults.
     */
    public int getCustomCheckUpCountByName(String id, String name, Date startDate, Date endDate, int status) throws Exception;


    /*******************************************
     * all things are related to CustomDepartment
     *******************************************/
    public CustomDepartmentVO addCustomDepartment(CustomDepartmentVO customDepartment) throws Exception;

    /**
     * Update counterpart of addCustomDepartment.
     */
    public void updateCustomDepartment(CustomDepartmentVO customDepartment) throws Exception;

    /**
     * Departments are keyed by the String mDepartmentId.
     */
    public void deleteCustomDepartment(String mDepartmentId) throws Exception;


    /**
     * @param mDepartmentId
     * @return
     * @see get customDepartment object
     */
    public CustomDepartmentVO getCustomDepartmentByPk(String mDepartmentId) throws Exception;

    /**
     * Existence check by mDepartmentId, usable before adding a department with a given key.
     */
    public boolean isCustomDepartmentExist(String mDepartmentId) throws Exception;

    /**
     * Unfiltered paged listing. The total comes from getAllCustomDepartmentCount.
     */
    public Collection<CustomDepartmentVO> findAllCustomDepartment(int startIndex, int maxResults) throws Exception;

    /**
     * get count of customDepartmentTable
     *
     * @return
     * @throws Exception
     */
    public int getAllCustomDepartmentCount() throws Exception;


    /*******************************************
     * all things are related to CustomJobCategory
     *******************************************/
    public CustomJobCategoryVO addCustomJobCategory(CustomJobCategoryVO customJobCategoryVO) throws Exception;

    /**
     * Update counterpart of addCustomJobCategory.
     */
    public void updateCustomJobCategory(CustomJobCategoryVO customJobCategoryVO) throws Exception;

    /**
     * Job categories are keyed by the String code.
     */
    public void deleteCustomJobCategory(String code) throws Exception;

    /**
     * get CustomJobCategoryVO
     *
     * @param code
     * @return
     * @throws Exception
     */
    public CustomJobCategoryVO getCustomJobCategoryByPk(String code) throws Exception;

    /**
     * Existence check by code, usable before adding a category with a given code.
     */
    public boolean isCustomJobCategoryExist(String code) throws Exception;

    /**
     * Paged search by code and name. getCustomJobCategoryByIdCount takes the same two criteria.
     */
    public Collection<CustomJobCategoryVO> findCustomJobCategoryById(String code, String name, int startIndex, int maxResults) throws Exception;

    /**
     * Total for findCustomJobCategoryById with the same code and name.
     */
    public int getCustomJobCategoryByIdCount(String code, String name) throws Exception;

    /*******************************************
     * all things are related to GoodsBreed
     *******************************************/
    public CustomGoodsBreedVO addCustomGoodsBreed(CustomGoodsBreedVO customGoodsTypeVO) throws Exception;

    /**
     * Update counterpart of addCustomGoodsBreed. The parameter is named customGoodsTypeVO.
     */
    public void updateCustomGoodsBreed(CustomGoodsBreedVO customGoodsTypeVO) throws Exception;

    /**
     * Goods breeds are keyed by the String code.
     */
    public void deleteCustomGoodsBreed(String code) throws Exception;

    /**
     * get CustomGoodsBreedVO
     *
     * @param code
     * @return
     * @throws Exception
     */
    public CustomGoodsBreedVO getCustomGoodsBreedByPk(String code) throws Exception;

    /**
     * Existence check by code, usable before adding a breed with a given code.
     */
    public boolean isCustomGoodsBreedExist(String code) throws Exception;

    /**
     * Paged search by goodsId and name. getCustomGoodsBreedByIdCount takes the same two criteria.
     */
    public Collection<CustomGoodsBreedVO> findCustomGoodsBreedById(String goodsId, String name, int startIndex, int maxResults) throws Exception;

    /**
     * Total for findCustomGoodsBreedById with the same goodsId and name.
     */
    public int getCustomGoodsBreedByIdCount(String goodsId, String name) throws Exception;

    /*******************************************
     * all things are related to CustomGoodsRecord
     *******************************************/
    public CustomGoodsRecordVO addCustomGoodsRecord(CustomGoodsRecordVO customGoodsRecordVO) throws Exception;

    /**
     * Update counterpart of addCustomGoodsRecord. Goods records are keyed by a Long id.
     */
    public void updateCustomGoodsRecord(CustomGoodsRecordVO customGoodsRecordVO) throws Exception;

    /**
     * The id is a boxed Long, as in getCustomGoodsRecordByPk and isCustomGoodsRecordExist.
     */
    public void deleteCustomGoodsRecord(Long id) throws Exception;

    /**
     * get CustomGoodsRecordVO
     *
     * @param id
     * @return
     * @throws Exception
     */
    public CustomGoodsRecordVO getCustomGoodsRecordByPk(Long id) throws Exception;

    /**
     * Existence check by the Long record id.
     */
    public boolean isCustomGoodsRecordExist(Long id) throws Exception;

    /**
     * Paged search by receiver, customer and a date range. getCustomGoodsRecordByDateCount takes
     * the same four criteria.
     */
    public Collection<CustomGoodsRecordVO> findCustomGoodsRecordByDate(String receiverId, String customerCode, Date startDate, Date endDate, int startIndex, int maxResults) throws Exception;

    /**
     * Total for findCustomGoodsRecordByDate with the same receiverId, customerCode, startDate and
     * endDate.
     */
    public int getCustomGoodsRecordByDateCount(String receiverId, String customerCode, Date startDate, Date endDate) throws Exception;

    //from FinishedGoodsVO which is related to shipList table
    public Collection<EmployeePutGoodListResult> findEmployeeDoNotPutGoodsByDate(String id, String name, Date startDate, Date endDate, int startIndex, int maxResults) throws Exception;

    /**
     * Total for findEmployeeDoNotPutGoodsByDate. Its argument list matches that method without
     * startIndex and maxResults.
     */
    public int getEmployeeDoNotPutGoodsCountByDate(String id, String name, Date startDate, Date endDate) throws Exception;

}
