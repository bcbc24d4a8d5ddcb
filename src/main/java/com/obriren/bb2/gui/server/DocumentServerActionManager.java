/*
 * Exposes the part document actions (downloading and checking documents, paged searches with
 * matching counts, the document action log and FTP document deletion) as typed methods over
 * AbstractServerActionManager. Every call goes to the module "DocumentCenter", with the calling
 * method's name as the action. For example, downloadDocument and getDocument send the same single
 * BB2Document argument and reach the server as different actions. Overloads such as the two
 * getPartDocumentCountByPartNumber methods share one action name and differ in how many
 * restrictions they send. The shared instance is reached through getInstance.
 */
package com.obriren.bb2.gui.server;

import com.obriren.bb2.common.AllPartDocumentsPK;
import com.obriren.bb2.common.AllPartDocumentsVO;
import com.obriren.bb2.common.BB2Document;
import com.obriren.bb2.common.DocumentInfoAgent;
import com.obriren.bb2.common.LogPartDocumentVO;
import com.obriren.bb2.common.PartDocumentPK;
import com.obriren.bb2.common.PartDocumentVO;
import com.obriren.bb2.common.box.DocumentBox;
import com.obriren.bb2.gui.ServerActionException;

import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * 
 * All server actions related to Part Documents
 * 
 * 
 */

public class DocumentServerActionManager extends AbstractServerActionManager implements DocumentBox {

	/**
	 * The holder class defers creating the instance until getInstance first reads it, and class
	 * initialisation runs once, so all callers share one instance.
	 */
	static class DocumentServerActionManagerHolder {
		static DocumentServerActionManager instance = new DocumentServerActionManager();
	}

	public static DocumentServerActionManager getInstance() {
		return DocumentServerActionManagerHolder.instance;
	}

	@Override
	protected String getModuleName() {
		// Used as the module argument of every ServerActionUtil call this manager makes.
		return "DocumentCenter";
	}

	/**
	 * return byte[]
	 * 
	 * throws ServerActionException
	 */
	public byte[] downloadDocument(BB2Document doc) throws ServerActionException {
		return (byte[]) invoke(new Object[] { doc });
	}

	/**
	 * return byte[]
	 * 
	 * throws ServerActionException
	 */
	public byte[] getDocument(BB2Document doc) throws ServerActionException {
		// Identical arguments to downloadDocument; only the action name getDocument differs.
		return (byte[]) invoke(new Object[] { doc });
	}
	/**
	 * return boolean
	 * 
	 * throws ServerActionException
	 */
	public boolean isDocumentExist(BB2Document doc) throws ServerActionException{
		// The server must answer with a Boolean for the cast and unboxing to succeed.
		return (Boolean) invoke(new Object[] { doc });
	}
	public int getAllPartDocumentsCount() throws ServerActionException {
		return getAllCount();
	}
	public Collection<PartDocumentVO> findAllDocument(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}
	public int getAllPartDocumentsCountByDocumentType(String documentType) throws ServerActionException {
		return getObjectsCountByRestriction(documentType);
	}
	public Collection<PartDocumentVO> findAllDocumentByDocumentType(String documentType, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<PartDocumentVO>) findObjectsWithRestriction(documentType, firstIndex, maxLength);
	}

	
	public PartDocumentVO getPartDocumentByPk(PartDocumentPK pk) throws ServerActionException {
		return (PartDocumentVO) getObject(pk);
	}
	public int getPartDocumentCountByPartNumber(String partNumber) throws ServerActionException{
		return getObjectsCountByRestriction(partNumber);
	}
	public Collection<PartDocumentVO> findPartDocumentByPartNumber(String partNumber, int firstIndex, int maxLength) throws ServerActionException{
		return (Collection<PartDocumentVO>) findObjectsWithRestriction(partNumber, firstIndex, maxLength);
	}
	/**
	 * Sends two restrictions, part number then document type, so it goes through the
	 * two-restriction count helper while still using the action name
	 * getPartDocumentCountByPartNumber.
	 */
	public int getPartDocumentCountByPartNumber(String partNumber, String documentType) throws ServerActionException {
		return getObjectsCountByRestriction(partNumber, documentType);
	}
	public Collection<PartDocumentVO> findPartDocumentByPartNumber(String partNumber, String documentType, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<PartDocumentVO>) findObjectsWithRestriction(partNumber, documentType, firstIndex, maxLength);
	}
	public Collection<AllPartDocumentsVO> findAllDocuments(String pnLike, String documentType, String language, String isPublic, String description, String comments, int firstIndex, int maxLength) throws ServerActionException {
		// Six String filters followed by the two paging ints; the types array lists the same eight
		// types in the same order.
		Object[] params = new Object[] { pnLike, documentType, language, isPublic, description,comments, firstIndex, maxLength };
		Class[] types = new Class[] { String.class,String.class,String.class,String.class,String.class,String.class, int.class, int.class };
		// The result is cast to a raw List, which is then returned as the declared Collection; a
		// non-List result fails here with ClassCastException.
		return (List) invoke(params, types);
	}
	public int getAllDocumentsCount(String pnLike, String documentType, String language, String isPublic, String description, String comments) throws ServerActionException  {
		Object[] params = new Object[] { pnLike, documentType, language, isPublic, description,comments};
		Class[] types = new Class[] { String.class,String.class,String.class,String.class,String.class,String.class };
		return  (Integer)invoke(params, types);
	}
	public AllPartDocumentsVO getPartDocumentInfo(AllPartDocumentsPK pk) throws ServerActionException {
		return (AllPartDocumentsVO) getObject(pk);
	}
	public Collection<LogPartDocumentVO> findPartDocumentLog(String partNumber, 
			String docType, 
			String language, 
			String action, 
			String operator, 
			String wanIp, 
			String lanIp, 
			String macAddress,
			String isPublicDoc, 
			String description, 
			Date dateFrom, 
			Date dateTo, 
			int firstIndex, 
			int maxLength) throws ServerActionException
	{
		// Fourteen values: ten String filters, the two Date bounds, then firstIndex and maxLength,
		// matched one-to-one by the types array.
		Object[] params = new Object[] {partNumber,docType,language,action,operator,wanIp,lanIp,macAddress,isPublicDoc,description,dateFrom,dateTo,firstIndex,maxLength };
		Class[] types = new Class[] {String.class,String.class,String.class,String.class,String.class,String.class,String.class,String.class,String.class,String.class,Date.class,Date.class,int.class,int.class };
		return (Collection<LogPartDocumentVO>) invoke(params, types);
	}
	public int getfindPartDocumentLogCount(String partNumber, 
			String docType, 
			String language, 
			String action, 
			String operator, 
			String wanIp, 
			String lanIp, 
			String macAddress,
			String isPublicDoc, 
			String description, 
			Date dateFrom, 
			Date dateTo) throws ServerActionException
	{
		// Same twelve filters as findPartDocumentLog without the paging values, and the server
		// must return an Integer.
		Object[] params = new Object[] {partNumber,docType,language,action,operator,wanIp,lanIp,macAddress,isPublicDoc,description,dateFrom,dateTo};
		Class[] types = new Class[] {String.class,String.class,String.class,String.class,String.class,String.class,String.class,String.class,String.class,String.class,Date.class,Date.class };
		return (Integer) invoke(params, types);
	}
	public void upLoad() throws ServerActionException{
		// The empty array reaches the server as zero parameters through the untyped invoke path.
		invoke(new Object[] {});
	}

	public void downLoad() throws ServerActionException {
		invoke(new Object[] {});
	}
	public boolean isPartDocumentExist(AllPartDocumentsPK pk) throws ServerActionException {
		return (Boolean) invoke(new Object[] { pk });
	}
	public void deleteFtpDocument(DocumentInfoAgent agent) throws ServerActionException {
		// The agent is sent as the single argument of the action deleteFtpDocument, and no result
		// is returned.
		deleteObject(agent);
	}
	
}
