/*
 * Declares the customer service contract: incidents with their items and attached documents,
 * question and answer lists that take a giro string, feedback questions, and customer feedback
 * with its items. Paged listings take a start and end row, and each has a count method taking the
 * same filters without the bounds. Incident documents go through a MiscDocAgent: upload-or-update
 * and delete return the incident item collection, while download returns raw bytes.
 * findIncidentsByDate and getIncidentCountByDate are each overloaded. One form returns item rows
 * filtered by saleOrderId, owner, priority and a start and end date; the other returns incident
 * rows filtered by customer id and a current and past date.
 */
package com.obriren.bb2.common.box;

import com.obriren.bb2.common.ClientListItem;
import com.obriren.bb2.common.CustomerFeedbackVO;
import com.obriren.bb2.common.CustomerServiceIncidentItemListResult;
import com.obriren.bb2.common.CustomerServiceIncidentItemVO;
import com.obriren.bb2.common.CustomerServiceIncidentListResult;
import com.obriren.bb2.common.CustomerServiceIncidentVO;
import com.obriren.bb2.common.FeedBackItemPK;
import com.obriren.bb2.common.FeedbackItemVO;
import com.obriren.bb2.common.FeedbackQuestionVO;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.PartPK;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public interface CustomerServiceBox {
	/**
	  * 加csi
	 */
	public CustomerServiceIncidentVO addIncident(CustomerServiceIncidentVO incident) throws Exception;
	/**
	  * 传csi doc
	 */
	public Collection<CustomerServiceIncidentItemVO> uploadOrUpdateIncidentItemDoc(CustomerServiceIncidentItemVO csii,MiscDocAgent miscDocAgent) throws Exception;
	/**
	  * 下载csi doc
	 */
	public byte[] downloadIncidentItemDoc(MiscDocAgent miscDocAgent)throws Exception ;
	/**
	  * 删除csi doc
	 */
	public Collection<CustomerServiceIncidentItemVO> deleteIncidentItemDoc(MiscDocAgent miscDocAgent)throws Exception;
	/**
	  * 修改csi
	 */
	public CustomerServiceIncidentVO updateIncident(CustomerServiceIncidentVO incident)throws Exception;
	/**
	  * 查找所有incident（头加行）
	 */
	public Collection<CustomerServiceIncidentListResult> findAllIncidents(int startRow,int endRow)throws Exception;
	/**
	 * Total for findAllIncidents; it takes no filter, so it counts the same unfiltered set.
	 */
	public int getAllIncidentsCount()throws Exception;
	/**
	  * 查找csi
	 */
	public CustomerServiceIncidentVO findIncidentByPk(String incidentNo)throws Exception;
	/**
	  * 根据csi similar查找csi incident
	 */
	public Collection<CustomerServiceIncidentListResult> findIncidentsByCsiNumber(String csiNo, int startRow, int endRow) throws Exception;
	public int getIncidentCountByCsiNumber(String csiNo)throws Exception;
	/**
	  * 根据客户代码、csi code、csi描述查所有incident
	 */
	public Collection<CustomerServiceIncidentListResult> findIncidentsByPartLike(String customerId,String feedBackOrCode,int startRow, int endRow) throws Exception;
	/**
	 * Takes the same customer id and text as findIncidentsByPartLike, where the second argument is
	 * named feedBackOrCode.
	 */
	public int getIncidentCountByPartLike(String customerId,String feedBack)throws Exception;
	/**
	  * 查找csi item（高级过滤）
	 */
	public Collection<CustomerServiceIncidentItemListResult> findIncidentsByDate(String csiNo,PartPK partPK,String saleOrderId,String serialNo,String owner,String typeCode,String priority,
			String feedBackTypeIndex,boolean includeHistory,Date startDate,Date endDate,int startRow,int endRow)throws Exception;
	/**
	 * Takes the same filters as the item-row findIncidentsByDate above, minus the two row bounds.
	 */
	public int getIncidentCountByDate(String csiNo,PartPK partPK,String saleOrderId,String serialNo,String owner,String typeCode,String priority,
			String feedBackTypeIndex,boolean includeHistory,Date startDate,Date endDate)throws Exception;
	/**
	  * 查找某一个的所有incident
	 */
	public Collection<CustomerServiceIncidentListResult> findIncidentsByCustomerId(String customerId,int startRow,int endRow)throws Exception;
	public int getIncidentCountByCustomerId(String customerId)throws Exception;
	/**
	  * 查询所有打开状态的incident
	 */
	public Collection<CustomerServiceIncidentListResult> findOpenIncidents(int startRow, int endRow) throws Exception;
	public int getOpenIncidentCount() throws Exception;
	/**
	  * 查到期incident
	 */
	public Collection<CustomerServiceIncidentListResult> findDueIncidents(int startRow, int endRow) throws Exception;
	public int getDueIncidentCount() throws Exception;
	
	//根据csiId、partid、customerid，查找相关的incident
	/**
	  * 高级过滤－－等于
	 */
	public Collection<CustomerServiceIncidentListResult> findIncidentsByDate(String csiNo,PartPK partPK,String customerId,String serialNo,
			String feedBackType,boolean includeHistory,Date currentDate,Date pastDate,int startRow,int endRow)throws Exception;
	/**
	 * Count for the incident-row overload above; it shares its method name with the item-row
	 * count, and the two are told apart only by their parameter lists.
	 */
	public int getIncidentCountByDate(String csiNo,PartPK partPK,String customerId,String serialNo,String feedBackType,
			boolean includeHistory,Date currentDate,Date pastDate)throws Exception;
	
	/**
	  * 根据csi查询 所有该csi相关联的incident
	 */
	public Collection<CustomerServiceIncidentItemVO> findIncidentItemInfosByCsi(String incidentId)throws Exception;
	/**
	 * Counts the items of one incident id; findIncidentItemInfosByCsi above has no row bounds, so
	 * it returns all of them at once.
	 */
	public int getIncidentItemsCountByCsi(String incidentId)throws Exception;
	/**
	  * 查询incident item
	 */
	public Collection<CustomerServiceIncidentItemVO> findAllIncidentItem(int startRow,int endRow)throws Exception;
	public int getAllIncidentItemCount()throws Exception;
	
	/**
	  * 根据feedback type查找csi questionlist
	 */
	public Collection<ClientListItem> getQuestionList(String giro) throws Exception;
	/**
	 * Takes the same giro argument as getQuestionList; by its name this variant covers active
	 * questions only.
	 */
	public Collection<ClientListItem> getActiveQuestionList(String giro) throws Exception;
	/**
	  * 查询列表(可能是问题答案列表，可能是datawindow或是否)
	 */
	public Collection<ClientListItem> getAnswerList(String questionId,String giro) throws Exception;
	//来自feedback
	public Collection<FeedbackQuestionVO> findAllQuestions(int startRow, int endRow) throws Exception;
	/**
	 * The question listing and its count are followed by get, add, update, delete and exists for
	 * one question.
	 */
	public int getAllQuestionCount()throws Exception;
	public FeedbackQuestionVO getQuestionById(String id) throws Exception;
	public FeedbackQuestionVO addFeedbackQuestion(FeedbackQuestionVO  feedbackQuestion)throws Exception;
	public FeedbackQuestionVO updateFeedbackQuestion(FeedbackQuestionVO feedbackQuestion)throws Exception;
	/**
	 * Delete returns the question VO rather than nothing.
	 */
	public FeedbackQuestionVO deleteFeedbackQuestion(FeedbackQuestionVO feedbackQuestion)throws Exception;
	public boolean isFeedbackQuestionExist(String id)throws Exception;
	/**
	  * 查询所有customer feeeback
	 */
	public Collection<CustomerFeedbackVO> findAllCustomerFeedback(int startRow, int endRow)throws Exception;
	public int getAllCustomerFeedbackCount()throws Exception;
	/**
	  * 高级过滤
	 */
	public Collection<CustomerFeedbackVO> findCustomerFeedbackByDate(String feedbackId,String createdBy,String partNo,String serialNo,
			String typeCode,boolean includeHistory,Date currentDate,Date pastDate,int startRow,int endRow)throws Exception;
	/**
	 * Takes the same filters as findCustomerFeedbackByDate in the same order, minus the row
	 * bounds.
	 */
	public int getCustomerFeedbackCountByDate(String feedbackId,String createdBy,String partNo,String serialNo,
			String typeCode,boolean includeHistory,Date currentDate,Date pastDate)throws Exception;
	public Collection<CustomerFeedbackVO>findOpenCustomerFeedback(int startRow, int endRow)throws Exception;
	public int getOpenCustomerFeedbackCount()throws Exception;
	/**
	  * 模糊查询
	 */
	public Collection<CustomerFeedbackVO> findCustomerFeedbacksByFeedBackNumber(String feedbackNumber,int intStart,int intEnd) throws Exception;
	/**
	 * Paired with the finder above, which names its bounds intStart and intEnd instead of startRow
	 * and endRow.
	 */
	public int getCustomerFeedbacksCountByFeedBackNumber(String feedbackNumber) throws Exception;
	
	public boolean isCustomerFeedbackExist(String id) throws Exception;
	public CustomerFeedbackVO getCustomerFeedbackById(String id)throws Exception;
	/**
	  * 新增customer feeeback
	 */
	public CustomerFeedbackVO addCustomerFeedback (CustomerFeedbackVO customerFeedback)throws Exception;
	/**
	  * 新增free text feedback
	 */
	public CustomerFeedbackVO  addCustomerFeedback(String fbType)throws Exception;
	/**
	 * Two further ways to start a feedback, from an soId or from a customer id, besides the VO
	 * form and the type-only form above.
	 */
	public CustomerFeedbackVO addCustomerFeedbackBySoNumber(String soId)throws Exception;
	public CustomerFeedbackVO addCustomerFeedbackByCustomerId(String customerId)throws Exception;
	
	public CustomerFeedbackVO updateCustomerFeedback(CustomerFeedbackVO customerFeedback)throws Exception;
	
	/**
	 * The single-item add returns one item VO; the ArrayList overload below returns a collection
	 * for a batch.
	 */
	public FeedbackItemVO addCustomerFeedbackItem(FeedbackItemVO feedbackItem) throws Exception;
	public Collection<FeedbackItemVO> addCustomerFeedbackItem(ArrayList items) throws Exception;
	/**
	 * Single-item update, distinct from the list overload below, which takes an ArrayList and a
	 * fkId and returns nothing.
	 */
	public FeedbackItemVO updateCustomerFeedbackItem(FeedbackItemVO feedbackItem)throws Exception;
	/**
	  * 删除item
	 */
	public void updateCustomerFeedbackItem(ArrayList list,String fkId)throws Exception;
	/**
	 * Removes one item by its composite FeedBackItemPK.
	 */
	public void deleteCustomerFeedbackItem(FeedBackItemPK id)throws Exception;
    /**
      * 验证csi是否存在
     */
    public boolean isCustomerServiceIncidentExist(String csi) throws Exception;
}
