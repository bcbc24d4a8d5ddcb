package com.obriren.web.bean.interfaces;

import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderTimeCardVO;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequencePK;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Contract for the time card operations of the web layer: reading an employee card, finding open
 * time cards, checking work order items and instruction sequences, and adding, updating and
 * logging off time cards. Every method declares the broad checked Exception, so callers must catch
 * or rethrow it and cannot tell failure kinds apart from the signature. The collections are raw
 * types (Collection, ArrayList), so their element type is not checked at compile time and callers
 * must cast what they read. Every method that adds, updates or logs off a time card takes a userId
 * next to the data being written. Both forms of isWorkOrderItemExist and of addTimeCard are
 * overloads of one operation, so an implementation should keep each pair consistent. The paged
 * findOpenTimeCardsByEmployee takes a start index and a record count.
 */
public interface TimeCardInterface {

    /**
     * Return the Employee card details
     * @param employeeId unique identifier for employee
     * @return EmployeeCardVO
     * @throws Exception
     */
    public EmployeeCardVO getEmployeeCardById(String employeeId) throws Exception;

    /**
     * Method will return all the open time cards of the employee
     * @param employeeId - unique identifier for employee
     * @return Collection
     * @throws Exception
     */
    public Collection findOpenTimeCardsByEmployee(String employeeId) throws Exception;

    /**
     * Method will return the open time cards of the employee within the start and count index
     * @param employeeId - Employee id
     * @param startIndex - Start index
     * @param count - Number of records to return
     * @return Collection
     * @throws Exception
     */
    public Collection findOpenTimeCardsByEmployee(String employeeId, int startIndex, int count) throws Exception;

    /**
     * Method that checks if a work order item exists.
     * @param workOrderId - work order identifier
     * @param itemId - work order item identifier
     * @return boolean
     * @throws Exception
     */
    public boolean isWorkOrderItemExist(String workOrderId, String itemId) throws Exception;

    /**
     * Method that checks if a work order item exists.
     * @param workOrderItemPK - work order item key
     * @return boolean
     * @throws Exception
     */
    public boolean isWorkOrderItemExist(WorkOrderItemPK workOrderItemPK) throws Exception;


    /**
     * method that checks whether a work instruction sequence is finished or not.
     * @param workOrderWorkInstructionSequencePK
     * @return boolean
     * @throws Exception
     */
    public boolean isWorkOrderWorkInstructionSequencesFinished(WorkOrderWorkInstructionSequencePK workOrderWorkInstructionSequencePK) throws Exception;

    /**
     * Method will add a workordertimecard and will return the resulting object
     * @param workOrderTimeCardVO
     * @param isLogOn
     * @param userId
     * @return WorkOrderTimeCardVO
     * @throws Exception
     */
    public WorkOrderTimeCardVO addTimeCard (WorkOrderTimeCardVO workOrderTimeCardVO, boolean isLogOn, String userId) throws Exception;

    /**
     * This method adds a time card entry
     * @param workOrderId
     * @param workOrderItemId
     * @param workInstructionSequenceId
     * @param employeeId
     * @param companyId
     * @param isForemanPresent
     * @param foremanRemarks
     * @param userId
     * @return WorkOrderTimeCardVO
     * @throws Exception
     */
    public WorkOrderTimeCardVO addTimeCard(String workOrderId, String workOrderItemId, String workInstructionSequenceId, String employeeId, String companyId, boolean isForemanPresent, String foremanRemarks, String userId) throws Exception;

    /**
     * updateTimeCard
     * @param workOrderTimeCards
     * @param userId
     * @throws Exception
     */
    public void updateTimeCard(ArrayList workOrderTimeCards, String userId) throws Exception;

    /**
     * logOff
     * @param workOrderTimeCardVO
     * @param userId
     * @throws Exception
     */
    public void logOffTimeCard(WorkOrderTimeCardVO workOrderTimeCardVO, String userId) throws Exception;



    /**
     * Checks whether the time card is able to be added
     * @param workOrderTimeCardVO
     * @return isAbleToAdd
     * @throws Exception
     */
    public boolean isAbleToAdd(WorkOrderTimeCardVO workOrderTimeCardVO) throws Exception;
}
