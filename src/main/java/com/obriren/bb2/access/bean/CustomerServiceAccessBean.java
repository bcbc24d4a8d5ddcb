/*
 * Serves the CustomerServiceBox operations for incidents, incident item documents, customer
 * feedback, feedback items and feedback questions by handing each call to one collaborator. Reads,
 * counts, existence checks and the single feedback item delete go to CustomerIncidentDao or
 * CustomerFeedbackDao, and their DBAccessException is wrapped. Creates, updates, the question
 * delete and the document transfers run through an executer whose execute() result is cast to the
 * declared return type, and BizException is wrapped. The class declares no fields, so methods
 * share nothing but the account reached through getBB2Account(), and calls need no set order. Most
 * list queries take a startRow and endRow window and have a matching count method that a caller
 * pairs with them to page through results.
 */
package com.obriren.bb2.access.bean;

import com.obriren.bb2.access.dao.CustomerFeedbackDao;
import com.obriren.bb2.access.dao.CustomerIncidentDao;
import com.obriren.bb2.access.po.CustomerServiceIncidentItem;
import com.obriren.bb2.biz.cus.executer.AddCustomerFeedbackByCustomerIdExecuter;
import com.obriren.bb2.biz.cus.executer.AddCustomerFeedbackBySoNumberExecuter;
import com.obriren.bb2.biz.cus.executer.AddCustomerFeedbackExecuter;
import com.obriren.bb2.biz.cus.executer.AddCustomerFeedbackItemExecuter;
import com.obriren.bb2.biz.cus.executer.AddCustomerServiceIncidentExecuter;
import com.obriren.bb2.biz.cus.executer.AddFeedbackQuestionExecuter;
import com.obriren.bb2.biz.cus.executer.BatchAddCustomerFeedbackItemExecuter;
import com.obriren.bb2.biz.cus.executer.BatchUpdateCustomerFeedbackItemExectuer;
import com.obriren.bb2.biz.cus.executer.DeleteFeedbackQuestionExecuter;
import com.obriren.bb2.biz.cus.executer.UpdateCustomerFeedbackExecuter;
import com.obriren.bb2.biz.cus.executer.UpdateCustomerFeedbackItemExecuter;
import com.obriren.bb2.biz.cus.executer.UpdateCustomerServiceIncidentExecuter;
import com.obriren.bb2.biz.cus.executer.UpdateFeedbackQuestionExecuter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.ClientListItem;
import com.obriren.bb2.common.CustomerFeedbackVO;
import com.obriren.bb2.common.CustomerServiceIncidentItemListResult;
import com.obriren.bb2.common.CustomerServiceIncidentItemVO;
import com.obriren.bb2.common.CustomerServiceIncidentListResult;
import com.obriren.bb2.common.CustomerServiceIncidentVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.FeedBackItemPK;
import com.obriren.bb2.common.FeedbackItemVO;
import com.obriren.bb2.common.FeedbackQuestionVO;
import com.obriren.bb2.common.InvokeException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.box.CustomerServiceBox;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.doc.FTPCustomerIncidentItemDeleteExecuter;
import com.obriren.bb2.doc.FTPCustomerIncidentItemDownloadExecuter;
import com.obriren.bb2.doc.FTPCustomerIncidentItemUploadExecuter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * Server side of customer service: incidents, their items and documents, feedback and feedback questions.
 * Each call uses a new DAO or executer bound to the current account; DAO and business failures
 * both come out as InvokeException.
 */
public class CustomerServiceAccessBean extends BasicBean implements CustomerServiceBox {
	/**
	 * The account goes to BasicBean; each method reads it back through getBB2Account() at call
	 * time and builds its DAO or executer from it.
	 */
	public CustomerServiceAccessBean(BB2Account context) {
		super(context);
	}

	@Override
	public CustomerServiceIncidentVO addIncident(CustomerServiceIncidentVO incident) throws InvokeException {
		try {
			// Only BizException is caught, so if execute() returned something other than a
			// CustomerServiceIncidentVO, the ClassCastException would reach the caller unwrapped.
			return (CustomerServiceIncidentVO) new AddCustomerServiceIncidentExecuter(incident, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerServiceIncidentItemVO> uploadOrUpdateIncidentItemDoc(CustomerServiceIncidentItemVO csii, MiscDocAgent miscDocAgent) throws InvokeException {
		try {
			// The upload runs first and its return value is dropped; the caller instead receives
			// the incident's item list, re-read afterwards so that it reflects the upload.
			new FTPCustomerIncidentItemUploadExecuter(csii, miscDocAgent, getBB2Account()).execute();
			// The incident number comes from the same csii that was uploaded, so csii must not be
			// null here.
			return new CustomerIncidentDao(getBB2Account()).findIncidentItemInfosByCsi(csii.getIncidentNumber());
		} catch (BizException | DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public byte[] downloadIncidentItemDoc(MiscDocAgent miscDocAgent) throws InvokeException {
		try {
			// The result is cast to byte[], the raw document content; a null result passes the
			// cast and is returned as null.
			return (byte[]) new FTPCustomerIncidentItemDownloadExecuter(miscDocAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerServiceIncidentItemVO> deleteIncidentItemDoc(MiscDocAgent miscDocAgent) throws InvokeException {
		try {
			// One DAO instance serves both the lookup before the delete and the list reload after
			// it.
			CustomerIncidentDao dao = new CustomerIncidentDao(getBB2Account());
			// The item is read first, by the agent's control number, so that its incident number
			// is known for the reload. The control number must name an existing item, because item
			// is dereferenced only after the delete has already run.
			CustomerServiceIncidentItem item = dao.getCustomerServiceIncidentItemPoByPk(miscDocAgent.getControlNumber());
			new FTPCustomerIncidentItemDeleteExecuter(miscDocAgent, getBB2Account()).execute();
			// The returned list covers the items of the same incident, read after the delete so
			// that it reflects it.
			return dao.findIncidentItemInfosByCsi(item.getIncidentNumber());
		} catch (BizException | DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public CustomerServiceIncidentVO updateIncident(CustomerServiceIncidentVO incident) throws InvokeException {
		try {
			// The VO the executer produces is returned, not the argument passed in, so callers
			// should take the returned object.
			return (CustomerServiceIncidentVO) new UpdateCustomerServiceIncidentExecuter(incident, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerServiceIncidentListResult> findAllIncidents(int startRow, int endRow) throws InvokeException {
		try {
			// startRow and endRow pass through unchanged, so the DAO decides how the bounds are
			// counted. getAllIncidentsCount gives the total needed to size the pages.
			return new CustomerIncidentDao(getBB2Account()).findAllIncidents(startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllIncidentsCount() throws InvokeException {
		try {
			// Each call builds a fresh DAO and nothing here ties a count to a following page
			// fetch, so the two run as separate requests.
			return new CustomerIncidentDao(getBB2Account()).getAllIncidentsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public CustomerServiceIncidentVO findIncidentByPk(String incidentNo) throws InvokeException {
		try {
			// Looks up one incident by its number; what comes back when none matches is decided by
			// the DAO, and isCustomerServiceIncidentExist gives a separate yes or no check.
			return new CustomerIncidentDao(getBB2Account()).findIncidentByPk(incidentNo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerServiceIncidentListResult> findIncidentsByCsiNumber(String csiNo, int startRow, int endRow) throws InvokeException {
		try {
			// Pairs with getIncidentCountByCsiNumber; callers pass the same csiNo to both.
			return new CustomerIncidentDao(getBB2Account()).findIncidentsByCsiNumber(csiNo, startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getIncidentCountByCsiNumber(String csiNo) throws InvokeException {
		try {
			return new CustomerIncidentDao(getBB2Account()).getIncidentCountByCsiNumber(csiNo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerServiceIncidentListResult> findIncidentsByPartLike(String customerId, String feedBackOrCode, int startRow, int endRow) throws InvokeException {
		try {
			// The second argument is named feedBackOrCode here but feedBack in the count method;
			// callers pass the same customerId and text to both so that the count fits the pages.
			return new CustomerIncidentDao(getBB2Account()).findIncidentsByPartLike(customerId, feedBackOrCode, startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getIncidentCountByPartLike(String customerId, String feedBack) throws InvokeException {
		try {
			return new CustomerIncidentDao(getBB2Account()).getIncidentCountByPartLike(customerId, feedBack);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerServiceIncidentItemListResult> findIncidentsByDate(String csiNo, PartPK partPK, String saleOrderId, String serialNo, String owner, String typeCode, String priority, String feedBackTypeIndex, boolean includeHistory, Date startDate, Date endDate, int startRow, int endRow) throws InvokeException {
		try {
			// This overload is picked by its thirteen parameters and returns item-level rows
			// (CustomerServiceIncidentItemListResult), filtered by sale order, owner, type code,
			// priority and feedback type index. The later ten-parameter overload returns
			// incident-level rows instead.
			return new CustomerIncidentDao(getBB2Account()).findIncidentsByDate(csiNo, partPK, saleOrderId, serialNo, owner, typeCode, priority, feedBackTypeIndex, includeHistory, startDate, endDate, startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getIncidentCountByDate(String csiNo, PartPK partPK, String saleOrderId, String serialNo, String owner, String typeCode, String priority, String feedBackTypeIndex, boolean includeHistory, Date startDate, Date endDate) throws InvokeException {
		try {
			// Takes the same filters in the same order, minus startRow and endRow, so it can size
			// the result of the matching find.
			return new CustomerIncidentDao(getBB2Account()).getIncidentCountByDate(csiNo, partPK, saleOrderId, serialNo, owner, typeCode, priority, feedBackTypeIndex, includeHistory, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerServiceIncidentListResult> findIncidentsByCustomerId(String customerId, int startRow, int endRow) throws InvokeException {
		try {
			// Pages through one customer's incidents; getIncidentCountByCustomerId with the same
			// id gives the total.
			return new CustomerIncidentDao(getBB2Account()).findIncidentsByCustomerId(customerId, startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getIncidentCountByCustomerId(String customerId) throws InvokeException {
		try {
			return new CustomerIncidentDao(getBB2Account()).getIncidentCountByCustomerId(customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerServiceIncidentListResult> findOpenIncidents(int startRow, int endRow) throws InvokeException {
		try {
			// Open incidents are paged the same way, with getOpenIncidentCount as the partner
			// total.
			return new CustomerIncidentDao(getBB2Account()).findOpenIncidents(startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getOpenIncidentCount() throws InvokeException {
		try {
			return new CustomerIncidentDao(getBB2Account()).getOpenIncidentCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerServiceIncidentListResult> findDueIncidents(int startRow, int endRow) throws InvokeException {
		try {
			// Which incidents count as due is decided inside the DAO; getDueIncidentCount is the
			// matching total.
			return new CustomerIncidentDao(getBB2Account()).findDueIncidents(startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDueIncidentCount() throws InvokeException {
		try {
			return new CustomerIncidentDao(getBB2Account()).getDueIncidentCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerServiceIncidentListResult> findIncidentsByDate(String csiNo, PartPK partPK, String customerId, String serialNo, String feedBackType, boolean includeHistory, Date currentDate, Date pastDate, int startRow, int endRow) throws InvokeException {
		try {
			// Here the date range comes as currentDate, then pastDate, which reverses the
			// startDate, endDate order of the item-level overload, so arguments must follow this
			// order. This overload filters by customerId and feedBackType instead of sale order
			// and owner.
			return new CustomerIncidentDao(getBB2Account()).findIncidentsByDate(csiNo, partPK, customerId, serialNo, feedBackType, includeHistory, currentDate, pastDate, startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getIncidentCountByDate(String csiNo, PartPK partPK, String customerId, String serialNo, String feedBackType, boolean includeHistory, Date currentDate, Date pastDate) throws InvokeException {
		try {
			// Count partner of the ten-parameter find, taking its first eight arguments unchanged.
			return new CustomerIncidentDao(getBB2Account()).getIncidentCountByDate(csiNo, partPK, customerId, serialNo, feedBackType, includeHistory, currentDate, pastDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerServiceIncidentItemVO> findIncidentItemInfosByCsi(String incidentId) throws InvokeException {
		try {
			// incidentId is the incident's key; the whole item list comes back without a row
			// window.
			return new CustomerIncidentDao(getBB2Account()).findIncidentItemInfosByCsi(incidentId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getIncidentItemsCountByCsi(String incidentId) throws InvokeException {
		try {
			// The interface calls this getIncidentItemsCountByCsi but the DAO method is
			// findIncidentItemCountByCsi; both take the incident id used by
			// findIncidentItemInfosByCsi.
			return new CustomerIncidentDao(getBB2Account()).findIncidentItemCountByCsi(incidentId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerServiceIncidentItemVO> findAllIncidentItem(int startRow, int endRow) throws InvokeException {
		try {
			// Lists items across all incidents in the given window, with getAllIncidentItemCount
			// as the total.
			return new CustomerIncidentDao(getBB2Account()).findAllIncidentItem(startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllIncidentItemCount() throws InvokeException {
		try {
			return new CustomerIncidentDao(getBB2Account()).getAllIncidentItemCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ClientListItem> getQuestionList(String giro) throws InvokeException {
		try {
			// giro is passed through unchanged. This method and getActiveQuestionList differ only
			// in which DAO query they call.
			return new CustomerFeedbackDao(getBB2Account()).getQuestionList(giro);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ClientListItem> getActiveQuestionList(String giro) throws InvokeException {
		try {
			return new CustomerFeedbackDao(getBB2Account()).getActiveQuestionList(giro);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ClientListItem> getAnswerList(String questionId, String giro) throws InvokeException {
		try {
			// Answers are listed for one questionId and scoped by the same giro argument that the
			// question lists take.
			return new CustomerFeedbackDao(getBB2Account()).getAnswerList(questionId, giro);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<FeedbackQuestionVO> findAllQuestions(int startRow, int endRow) throws InvokeException {
		try {
			// Full question list in a row window; getAllQuestionCount supplies the total.
			return new CustomerFeedbackDao(getBB2Account()).findAllQuestions(startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllQuestionCount() throws InvokeException {
		try {
			return new CustomerFeedbackDao(getBB2Account()).getAllQuestionCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public FeedbackQuestionVO getQuestionById(String id) throws InvokeException {
		try {
			// Reads one question by id; isFeedbackQuestionExist offers a boolean check that avoids
			// handling the DAO's result for a missing id.
			return new CustomerFeedbackDao(getBB2Account()).getQuestionById(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public FeedbackQuestionVO addFeedbackQuestion(FeedbackQuestionVO feedbackQuestion) throws InvokeException {
		try {
			// Adding, updating and deleting questions all go through executers, so their failures
			// arrive as BizException rather than DBAccessException.
			return (FeedbackQuestionVO) new AddFeedbackQuestionExecuter(feedbackQuestion, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public FeedbackQuestionVO updateFeedbackQuestion(FeedbackQuestionVO feedbackQuestion) throws InvokeException {
		try {
			return (FeedbackQuestionVO) new UpdateFeedbackQuestionExecuter(feedbackQuestion, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public FeedbackQuestionVO deleteFeedbackQuestion(FeedbackQuestionVO feedbackQuestion) throws InvokeException {
		try {
			// The executer's result is returned cast to FeedbackQuestionVO, so the caller gets an
			// object back even for a delete.
			return (FeedbackQuestionVO) new DeleteFeedbackQuestionExecuter(feedbackQuestion, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isFeedbackQuestionExist(String id) throws InvokeException {
		try {
			return new CustomerFeedbackDao(getBB2Account()).isFeedbackQuestionExist(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerFeedbackVO> findAllCustomerFeedback(int startRow, int endRow) throws InvokeException {
		try {
			// Every feedback record in a row window, paired with getAllCustomerFeedbackCount.
			return new CustomerFeedbackDao(getBB2Account()).findAllCustomerFeedback(startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllCustomerFeedbackCount() throws InvokeException {
		try {
			return new CustomerFeedbackDao(getBB2Account()).getAllCustomerFeedbackCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerFeedbackVO> findCustomerFeedbackByDate(String feedbackId, String createdBy, String partNo, String serialNo, String typeCode, boolean includeHistory, Date currentDate, Date pastDate, int startRow, int endRow) throws InvokeException {
		try {
			// Filters by feedbackId, createdBy, partNo, serialNo and typeCode. The part here is a
			// plain String, unlike the PartPK used by the incident queries, and the dates follow
			// the currentDate, pastDate order.
			return new CustomerFeedbackDao(getBB2Account()).findCustomerFeedbackByDate(feedbackId, createdBy, partNo, serialNo, typeCode, includeHistory, currentDate, pastDate, startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getCustomerFeedbackCountByDate(String feedbackId, String createdBy, String partNo, String serialNo, String typeCode, boolean includeHistory, Date currentDate, Date pastDate) throws InvokeException {
		try {
			// Same filters in the same order as the find, minus the row window.
			return new CustomerFeedbackDao(getBB2Account()).getCustomerFeedbackCountByDate(feedbackId, createdBy, partNo, serialNo, typeCode, includeHistory, currentDate, pastDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerFeedbackVO> findOpenCustomerFeedback(int startRow, int endRow) throws InvokeException {
		try {
			// Open feedback in a row window, paired with getOpenCustomerFeedbackCount.
			return new CustomerFeedbackDao(getBB2Account()).findOpenCustomerFeedback(startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getOpenCustomerFeedbackCount() throws InvokeException {
		try {
			return new CustomerFeedbackDao(getBB2Account()).getOpenCustomerFeedbackCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerFeedbackVO> findCustomerFeedbacksByFeedBackNumber(String feedbackNumber, int intStart, int intEnd) throws InvokeException {
		try {
			// The window is named intStart and intEnd here but is passed through exactly like
			// startRow and endRow elsewhere.
			return new CustomerFeedbackDao(getBB2Account()).findCustomerFeedbacksByFeedBackNumber(feedbackNumber, intStart, intEnd);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getCustomerFeedbacksCountByFeedBackNumber(String feedbackNumber) throws InvokeException {
		try {
			return new CustomerFeedbackDao(getBB2Account()).getCustomerFeedbacksCountByFeedBackNumber(feedbackNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isCustomerFeedbackExist(String id) throws InvokeException {
		try {
			return new CustomerFeedbackDao(getBB2Account()).isCustomerFeedbackExist(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public CustomerFeedbackVO getCustomerFeedbackById(String id) throws InvokeException {
		try {
			// Reads one feedback record by id; isCustomerFeedbackExist gives the boolean check.
			return new CustomerFeedbackDao(getBB2Account()).getCustomerFeedbackById(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public CustomerFeedbackVO addCustomerFeedback(CustomerFeedbackVO customerFeedback) throws InvokeException {
		try {
			// Builds feedback from a full VO; the overload below builds it from a type string
			// alone, using another constructor of the same executer.
			return (CustomerFeedbackVO) new AddCustomerFeedbackExecuter(customerFeedback, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public CustomerFeedbackVO addCustomerFeedback(String fbType) throws InvokeException {
		try {
			return (CustomerFeedbackVO) new AddCustomerFeedbackExecuter(fbType, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public CustomerFeedbackVO addCustomerFeedbackBySoNumber(String soId) throws InvokeException {
		try {
			// Starts feedback from a sale order id; the executer supplies the rest of the VO.
			return (CustomerFeedbackVO) new AddCustomerFeedbackBySoNumberExecuter(soId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public CustomerFeedbackVO addCustomerFeedbackByCustomerId(String customerId) throws InvokeException {
		try {
			// Starts feedback from a customer id, through its own executer class.
			return (CustomerFeedbackVO) new AddCustomerFeedbackByCustomerIdExecuter(customerId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public CustomerFeedbackVO updateCustomerFeedback(CustomerFeedbackVO customerFeedback) throws InvokeException {
		try {
			// The updated VO comes from the executer's result, not from the argument.
			return (CustomerFeedbackVO) new UpdateCustomerFeedbackExecuter(customerFeedback, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public FeedbackItemVO addCustomerFeedbackItem(FeedbackItemVO feedbackItem) throws InvokeException {
		try {
			// Single-item add; the list overload below adds many items through a batch executer.
			return (FeedbackItemVO) new AddCustomerFeedbackItemExecuter(feedbackItem, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<FeedbackItemVO> addCustomerFeedbackItem(ArrayList items) throws InvokeException {
		try {
			// items is a raw ArrayList, so its element types are not checked on the way in. The
			// cast of the result to Collection<FeedbackItemVO> is unchecked, so a wrong element
			// type would only fail later, where an element is read as a FeedbackItemVO.
			return (Collection<FeedbackItemVO>) new BatchAddCustomerFeedbackItemExecuter(items, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public FeedbackItemVO updateCustomerFeedbackItem(FeedbackItemVO feedbackItem) throws InvokeException {
		try {
			// Single-item update; the void overload below updates a list.
			return (FeedbackItemVO) new UpdateCustomerFeedbackItemExecuter(feedbackItem, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateCustomerFeedbackItem(ArrayList list, String fkId) throws InvokeException {
		try {
			// The batch update returns nothing. fkId goes to the executer along with the list, and
			// callers must re-read the items to see the outcome.
			new BatchUpdateCustomerFeedbackItemExectuer(list, fkId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteCustomerFeedbackItem(FeedBackItemPK id) throws InvokeException {
		try {
			// Unlike the other writes, this delete calls the DAO directly with no executer, so
			// only DBAccessException can arise and be wrapped.
			new CustomerFeedbackDao(getBB2Account()).deleteCustomerFeedbackItem(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isCustomerServiceIncidentExist(String csi) throws InvokeException {
		try {
			// Boolean check by incident key, a companion to findIncidentByPk.
			return new CustomerIncidentDao(getBB2Account()).isCustomerServiceIncidentExist(csi);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
}
