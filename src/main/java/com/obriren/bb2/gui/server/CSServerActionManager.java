/*
 * Exposes the customer service actions (incidents, incident items and their documents, customer
 * feedback, feedback items and questions) as typed Java methods over the generic helpers of
 * AbstractServerActionManager. Every call goes to the module "CustomerServiceAccess", and the
 * action name is the name of the public method making the call. Many methods therefore pass
 * identical arguments and differ only by name; findAllIncidents, findOpenIncidents and
 * findDueIncidents all send (firstIndex, maxLength). Paged finders pair with count methods that
 * take the same filters minus the paging values. A single shared instance is reached through
 * getInstance.
 */
package com.obriren.bb2.gui.server;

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
import com.obriren.bb2.common.box.CustomerServiceBox;
import com.obriren.bb2.gui.ServerActionException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * 
 * All server actions related to Customer Service
 * 
 * 
 */
public class CSServerActionManager extends AbstractServerActionManager implements CustomerServiceBox {
	/**
	 * The holder class is initialised only when getInstance first reads it, and the JVM runs class
	 * initialisation once, so every caller gets the same instance.
	 */
	static class CSServerActionManagerHolder {
		static CSServerActionManager instance = new CSServerActionManager();
	}

	public static CSServerActionManager getInstance() {
		return CSServerActionManagerHolder.instance;
	}

	@Override
	protected String getModuleName() {
		// This string is the module argument of every ServerActionUtil call this manager makes.
		return "CustomerServiceAccess";
	}

	/**
	 * In case of failure, an exception is thrown.The exception message can be obtained by calling getMessage() method of exception object.
	 * 
	 * @param vo
	 * @return saved Item
	 * @exception ServerActionException
	 */
	public CustomerServiceIncidentVO addIncident(CustomerServiceIncidentVO vo) throws ServerActionException {
		// The server action is named addIncident, and the returned object is the saved incident as
		// sent back by the server.
		return (CustomerServiceIncidentVO) addObject(vo);
	}

	public CustomerServiceIncidentVO updateIncident(CustomerServiceIncidentVO vo) throws ServerActionException {
		return (CustomerServiceIncidentVO) updateObject(vo);
	}

	/**
	 * In case of failure, an exception is thrown.The exception message can be obtained by calling getMessage() method of exception object.
	 * 
	 * @param agent
	 * @return byte[]
	 * @exception ServerActionException
	 */
	public byte[] downloadIncidentItemDoc(MiscDocAgent agent) throws ServerActionException {
		// The single-element array is used as the varargs array, so the server gets one argument,
		// the agent.
		return (byte[]) invoke(new Object[] { agent });
	}

	/**
	 * In case of failure, an exception is thrown. The exception message can be obtained by calling getMessage() method of exception object.
	 * 
	 * @param vo
	 * @param agent
	 * @return Collection<CustomerServiceIncidentItemVO>
	 * @exception ServerActionException
	 */
	public Collection<CustomerServiceIncidentItemVO> uploadOrUpdateIncidentItemDoc(CustomerServiceIncidentItemVO vo, MiscDocAgent agent) throws ServerActionException {
		// The result is cast to a raw Collection, so element types are not checked here; a wrong
		// element type fails only when a caller reads an element.
		return (Collection) invoke(new Object[] { vo, agent });
	}

	public Collection<CustomerServiceIncidentItemVO> deleteIncidentItemDoc(MiscDocAgent agent) throws ServerActionException {
		return (Collection) invoke(new Object[] { agent });
	}

	/**
	 * Sends the same (firstIndex, maxLength) as findOpenIncidents and findDueIncidents; only the
	 * action name, taken from this method, tells the server which incidents to return.
	 */
	public Collection<CustomerServiceIncidentListResult> findAllIncidents(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getAllIncidentsCount() throws ServerActionException {
		return getAllCount();
	}

	public CustomerServiceIncidentVO findIncidentByPk(String csiNumber) throws ServerActionException {
		return (CustomerServiceIncidentVO) getObject(csiNumber);
	}

	/**
	 * Both this and findIncidentsByCustomerId pass one string restriction plus paging; the method
	 * name alone tells the server whether the string is a CSI number or a customer id.
	 */
	public Collection<CustomerServiceIncidentListResult> findIncidentsByCsiNumber(String csi, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<CustomerServiceIncidentListResult>) findObjectsWithRestriction(csi, firstIndex, maxLength);
	}

	public int getIncidentCountByCsiNumber(String csi) throws ServerActionException {
		return getObjectsCountByRestriction(csi);
	}

	/**
	 * The part number and part type go in as two separate restrictions, in that order, ahead of
	 * the paging values.
	 */
	public Collection<CustomerServiceIncidentListResult> findIncidentsByPartLike(String pn, String partType, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<CustomerServiceIncidentListResult>) findObjectsWithRestriction(pn, partType, firstIndex, maxLength);
	}

	public int getIncidentCountByPartLike(String pn, String partType) throws ServerActionException {
		return getObjectsCountByRestriction(pn, partType);
	}

	public Collection<CustomerServiceIncidentListResult> findIncidentsByCustomerId(String customerId, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<CustomerServiceIncidentListResult>) findObjectsWithRestriction(customerId, firstIndex, maxLength);
	}

	public int getIncidentCountByCustomerId(String customerId) throws ServerActionException {
		return getObjectsCountByRestriction(customerId);
	}

	/**
	 * Same arguments as findAllIncidents; the action name findOpenIncidents decides the filter.
	 */
	public Collection<CustomerServiceIncidentListResult> findOpenIncidents(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getOpenIncidentCount() throws ServerActionException {
		return getAllCount();
	}

	public Collection<CustomerServiceIncidentListResult> findDueIncidents(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getDueIncidentCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * No type array is given; isOpenDate, firstIndex and maxLength are autoboxed to Boolean and
	 * Integer in the ten-element parameter array.
	 */
	public Collection<CustomerServiceIncidentListResult> findIncidentsByDate(String csiNumber, PartPK partPk, String customerId, String priority, String status, boolean isOpenDate, Date fromDate,
			Date toDate, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<CustomerServiceIncidentListResult>) invoke(new Object[] { csiNumber, partPk, customerId, priority, status, isOpenDate, fromDate, toDate, firstIndex, maxLength });
	}

	/**
	 * Takes the same filters as the paged overload, without firstIndex and maxLength; the server
	 * must return an Integer for the unboxing to succeed.
	 */
	public int getIncidentCountByDate(String csiNumber, PartPK partPk, String customerId, String priority, String status, boolean isOpenDate, Date fromDate, Date toDate) throws ServerActionException {
		return (Integer) invoke(new Object[] { csiNumber, partPk, customerId, priority, status, isOpenDate, fromDate, toDate });
	}
	/**
	 * This and getIncidentItemsCountByCsi send the identical one-argument array, and only the
	 * action name and the result cast differ.
	 */
	public Collection<CustomerServiceIncidentItemVO> findIncidentItemInfosByCsi(String csiNumber) throws ServerActionException {
		return (Collection<CustomerServiceIncidentItemVO>) invoke(new Object[] { csiNumber });
	}
	public int getIncidentItemsCountByCsi(String csiNumber) throws ServerActionException {
		return (Integer) invoke(new Object[] { csiNumber });
	}
	public Collection<CustomerServiceIncidentItemVO> findAllIncidentItem(int firstIndex, int maxLength) throws ServerActionException {
		return (Collection) findAllObjects(firstIndex, maxLength);
	}

	public int getAllIncidentItemCount() throws ServerActionException {
		return getAllCount();
	}

	public CustomerFeedbackVO getCustomerFeedbackById(String feedbackNumber) throws ServerActionException {
		return (CustomerFeedbackVO) getObject(feedbackNumber);
	}

	public Collection<CustomerFeedbackVO> findAllCustomerFeedback(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}
	public int getAllCustomerFeedbackCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Each position in types describes the value at the same position in params: five Strings, the
	 * date flag as boolean.class, two Dates, then firstIndex and maxLength as int.class, ten
	 * entries in all.
	 */
	public Collection<CustomerFeedbackVO> findCustomerFeedbackByDate(String feedbackNumberLike, String customerId, String status, String csiNumber, String comments, boolean isCFBDate, Date fromDate, Date toDate,
			int firstIndex, int maxLength) throws ServerActionException {
		Object[] params = new Object[] { feedbackNumberLike,customerId, status, csiNumber, comments, isCFBDate, fromDate, toDate, new Integer(firstIndex), new Integer(maxLength) };
		Class[] types = new Class[] {String.class, String.class, String.class, String.class, String.class, boolean.class, Date.class, Date.class, int.class, int.class };
		return (Collection) invoke(params, types);
	}

	public int getCustomerFeedbackCountByDate(String feedbackNumberLike,String customerId, String status, String csiNumber, String comments, boolean isCFBDate, Date fromDate, Date toDate) throws ServerActionException {
		// The eight-entry type array matches the paged version with the two int paging types
		// dropped.
		Object[] params = new Object[] { feedbackNumberLike,customerId, status, csiNumber, comments, isCFBDate, fromDate, toDate };
		Class[] types = new Class[] {String.class,String.class, String.class, String.class, String.class, boolean.class, Date.class, Date.class };
		return (Integer) invoke(params, types);
	}


	public Collection<CustomerFeedbackVO> findOpenCustomerFeedback(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getOpenCustomerFeedbackCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * return boolean
	 * throws ServerActionException
	 */
	public boolean isCustomerFeedbackExist(String customerFeedbackNumber) throws ServerActionException {
		// The answer must be a Boolean; null or any other type fails on the cast or unboxing.
		return (Boolean) invoke(new Object[] { customerFeedbackNumber });
	}

	/**
	 * The like-pattern is sent as is, as the single restriction ahead of the paging values.
	 */
	public Collection<CustomerFeedbackVO> findCustomerFeedbacksByFeedBackNumber(String feedbackNumberLike, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<CustomerFeedbackVO>) findObjectsWithRestriction(feedbackNumberLike, firstIndex, maxLength);
	}

	public int getCustomerFeedbacksCountByFeedBackNumber(String feedbackNumberLike) throws ServerActionException {
		return getObjectsCountByRestriction(feedbackNumberLike);
	}
	/**
	 * Uses the getObject path with the language code as key; getActiveQuestionList does the same,
	 * and only the action name separates them.
	 */
	public Collection<ClientListItem> getQuestionList(String language) throws ServerActionException {
		return (Collection<ClientListItem>) getObject(language);
	}
	public Collection<ClientListItem> getActiveQuestionList(String language) throws ServerActionException {
		return (Collection<ClientListItem>) getObject(language);
	}
	public Collection<ClientListItem> getAnswerList(String questionId, String language) throws ServerActionException {
		
		// questionId comes first and language second in the array the server receives.
		return (Collection<ClientListItem>) invoke(new Object[] { questionId, language });
	}
	public Collection<FeedbackQuestionVO> findAllQuestions(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}
	public int getAllQuestionCount() throws ServerActionException {
		return getAllCount();
	}

	public FeedbackQuestionVO getQuestionById(String questionId) throws ServerActionException {
		return (FeedbackQuestionVO) getObject(questionId);
	}
	
	public FeedbackQuestionVO addFeedbackQuestion(FeedbackQuestionVO vo) throws ServerActionException {
		return (FeedbackQuestionVO) addObject(vo);
	}
	
	public FeedbackQuestionVO updateFeedbackQuestion(FeedbackQuestionVO vo) throws ServerActionException {
		return (FeedbackQuestionVO) updateObject(vo);

	}
	/**
	 * The delete result is not passed back, and this method always returns null after the server
	 * call succeeds.
	 */
	public FeedbackQuestionVO deleteFeedbackQuestion(FeedbackQuestionVO vo) throws ServerActionException {
		deleteObject(vo);
		return null;

	}
	public boolean isFeedbackQuestionExist(String questionId) throws ServerActionException {
		return (Boolean) invoke(new Object[] { questionId });
	}
	
	
	public CustomerFeedbackVO addCustomerFeedback(CustomerFeedbackVO feedback) throws ServerActionException {
		return (CustomerFeedbackVO) addObject(feedback);
	}

	/**
	 * Shares the action name addCustomerFeedback with the overload above, but sends an invoice
	 * number through invoke instead of a feedback object through addObject.
	 */
	public CustomerFeedbackVO addCustomerFeedback(String invoiceNumber) throws ServerActionException {
		return (CustomerFeedbackVO) invoke(new Object[] { invoiceNumber });
	}
	/**
	 * Sends a sales order number; because the method name differs, it reaches the server as a
	 * separate action from addCustomerFeedback.
	 */
	public CustomerFeedbackVO addCustomerFeedbackBySoNumber(String soNumber) throws ServerActionException {
		return (CustomerFeedbackVO) invoke(new Object[] { soNumber });
	}
	
	public CustomerFeedbackVO addCustomerFeedbackByCustomerId(String customerId) throws ServerActionException {
		return (CustomerFeedbackVO) invoke(new Object[] { customerId });
	}
	

	public CustomerFeedbackVO updateCustomerFeedback(CustomerFeedbackVO feedback) throws ServerActionException {
		return (CustomerFeedbackVO) updateObject(feedback);
	}

	public FeedbackItemVO addCustomerFeedbackItem(FeedbackItemVO vo) throws ServerActionException {
		return (FeedbackItemVO) addObject(vo);
	}

	/**
	 * The whole list is sent as one argument under the action addCustomerFeedbackItem, the same
	 * name the single-item overload uses.
	 */
	public Collection<FeedbackItemVO> addCustomerFeedbackItem(ArrayList list) throws ServerActionException {
		return (Collection<FeedbackItemVO>) invoke(new Object[] { list });
	}

	public FeedbackItemVO updateCustomerFeedbackItem(FeedbackItemVO vo) throws ServerActionException {
		return (FeedbackItemVO) updateObject(vo);
	}

	public void updateCustomerFeedbackItem(ArrayList list, String feedBackNumber) throws ServerActionException {
		// Whatever the server returns is discarded; failure shows only as a ServerActionException.
		invoke(new Object[] { list, feedBackNumber });
	}

	public void deleteCustomerFeedbackItem(FeedBackItemPK pk) throws ServerActionException {
		deleteObject(pk);
	}
	/**
	 * Overloads the ten-parameter findIncidentsByDate, so both send the action name
	 * findIncidentsByDate. This one adds shipper, work order and sales order numbers, thirteen
	 * values in all, and declares the flag and paging types as Boolean.class and Integer.class,
	 * whereas the feedback search declares them as primitives.
	 */
	public Collection<CustomerServiceIncidentItemListResult> findIncidentsByDate(String csiNumber, PartPK partPk, String customerId, String priority, String status, String shipperNumber, 
			String workOrderNumber, String salesOrderNumber, boolean isOpenDate, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<CustomerServiceIncidentItemListResult>) invoke(
				    new Object[] { csiNumber, partPk, customerId, priority, status, shipperNumber, workOrderNumber, salesOrderNumber, isOpenDate, fromDate, toDate, firstIndex, maxLength},
				    new Class[] { String.class,PartPK.class,String.class,String.class,String.class,String.class,String.class,String.class,Boolean.class,Date.class,Date.class,Integer.class,Integer.class});
	}
	
	/**
	 * Declares the same eleven types as the paged overload minus the two Integer paging entries,
	 * and unboxes the Integer the server returns.
	 */
	public int getIncidentCountByDate(String csiNumber, PartPK partPk, String customerId, String priority, String status, String shipperNumber, 
			String workOrderNumber, String salesOrderNumber, boolean isOpenDate, Date fromDate, Date toDate) throws ServerActionException {
		return (Integer) invoke(
					    new Object[] { csiNumber, partPk, customerId, priority, status, shipperNumber, workOrderNumber, salesOrderNumber, isOpenDate, fromDate, toDate},
					    new Class[] { String.class,PartPK.class,String.class,String.class,String.class,String.class,String.class,String.class,Boolean.class,Date.class,Date.class});
	    }

	public boolean isCustomerServiceIncidentExist(String csiNumber) throws ServerActionException {
		// Unlike the other existence checks here, this one passes an explicit String type for its
		// single argument.
		return (Boolean) invoke(new Object[] { csiNumber }, new Class[] {String.class });
	}
}
