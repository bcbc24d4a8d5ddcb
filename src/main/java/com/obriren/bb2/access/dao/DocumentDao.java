/*
 * Reads and writes document server settings, part document records and part document change logs
 * through the query, count and add/update/delete helpers inherited from BaseDao. Value objects
 * coming in are turned into persistent objects with the PVFactory singleton before they are
 * stored, and query results are turned back into value objects before they are returned. Most
 * searches come in pairs, a paged list method and a count method, that build the same HQL by
 * appending optional "and" filters after "where 1=1". Callers can use the count to size the pages
 * they request from the list. Log entries pass through a check that skips a repeat of the same
 * action logged within the last ten minutes.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.AllPartDocuments;
import com.obriren.bb2.access.po.DocumentServer;
import com.obriren.bb2.access.po.LogPartDocument;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PartDocument;
import com.obriren.bb2.common.AllPartDocumentsPK;
import com.obriren.bb2.common.AllPartDocumentsVO;
import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.DocumentInfoAgent;
import com.obriren.bb2.common.DocumentServerVO;
import com.obriren.bb2.common.PartDocumentPK;
import com.obriren.bb2.common.PartDocumentVO;
import com.obriren.bb2.common2.BB2Account;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * DocumentDao is responsible for managing the p/n documents.
 * 
 */
public class DocumentDao extends BaseDao {

	public DocumentDao(BB2Account bb2Account) {
		super(bb2Account);
	}

	/**
	 * Returns one page of all DocumentServer rows as value objects, with no ordering clause;
	 * firstIndex and maxLength are handed straight to BaseDao.query.
	 */
	public List findAllDocumentServerSettings(int firstIndex, int maxLength) throws DBAccessException {
		List poList = query("from DocumentServer", firstIndex, maxLength);
		return PVFactory.getInstance().getVOList(poList);

	}

	/**
	 * Despite the get prefix this returns the total number of DocumentServer rows, which callers
	 * can pair with findAllDocumentServerSettings for paging.
	 */
	public int getAllDocumentServerSettings() throws DBAccessException {
		String hql = "select count(*) from DocumentServer";
		return getCount(hql, null);
	}

	public DocumentServerVO addDocumentServerSettings(DocumentServerVO vo) throws DBAccessException {
		DocumentServer po = (DocumentServer)PVFactory.getInstance().getPO(vo);
		// The document type of the converted object is passed as the second argument of add, and
		// the object that add returns, not the input, is converted back for the caller.
		DocumentServer po2 = (DocumentServer)add(po, po.getDocumentType());
		return (DocumentServerVO)PVFactory.getInstance().getVO(po2);
	}

	/**
	 * Converts the value object and delegates to the private overload, so both update paths end in
	 * the same BaseDao.update call.
	 */
	public void updateDocumentServerSettings(DocumentServerVO vo) throws DBAccessException {
		DocumentServer po = (DocumentServer)PVFactory.getInstance().getPO(vo);
		updateDocumentServerSettings(po);
	}

	private void updateDocumentServerSettings(DocumentServer po) throws DBAccessException {
		update(po);
	}


	/**
	 * Same key lookup as findDocumentServerPoByPk, but findByPk hands back a value object, while
	 * the Po variant returns the persistent DocumentServer itself.
	 */
	public DocumentServerVO findDocumentServerByPk(String docType) throws DBAccessException {
		return (DocumentServerVO)findByPk(DocumentServer.class, docType);
	}

	public DocumentServer findDocumentServerPoByPk(String docType) throws DBAccessException {
		return (DocumentServer)findPoByPk(DocumentServer.class, docType);
	}

	public void deleteDocumentServerByPk(String docType) throws DBAccessException {
		DocumentServer po = (DocumentServer)findPoByPk(DocumentServer.class, docType);
		// A document type with no stored row is silently ignored rather than reported.
		if (po != null) {
			delete(po);
		}
	}

	public boolean isDocumentServerExist(String docType) throws DBAccessException {
		// An empty document type is treated as already existing.
		if (docType == null || docType.trim().equalsIgnoreCase("")) {
			return true;
		}

		// Any non-blank type is checked by primary key lookup; for example "PDF" with no stored
		// row returns false, while "  " never reaches this lookup.
		DocumentServer po = (DocumentServer)findPoByPk(DocumentServer.class, docType);
		if (po != null) {
			return true;
		}
		else {
			return false;
		}
	}



	/**
	 * PartDocument has two add overloads, one for a value object that is converted first and one
	 * for an already built persistent object; both pass null as the second argument of add.
	 */
	public void addPartDocument(PartDocumentVO vo) throws DBAccessException {
		PartDocument po = (PartDocument)PVFactory.getInstance().getPO(vo);
		add(po, null);
	}

	public void addPartDocument(PartDocument po) throws DBAccessException {
		add(po, null);
	}

	public void deletePartDocument(PartDocumentPK pk) throws DBAccessException {
		
		// Deletes by primary key through BaseDao.deletePO, without first loading the row here.
		deletePO(PartDocument.class, pk);


	}

	public void updatePartDocument(PartDocumentVO vo) throws DBAccessException {
		PartDocument po = (PartDocument)PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public void updatePartDocument(PartDocument po) throws DBAccessException {
		update(po);
	}
	public int getAllPartDocumentsCount() throws DBAccessException {
		// Counts every PartDocument row regardless of type; the matching page method is
		// findAllPartDocuments.
		return getObjectCount("PartDocument");
	}

	public List findAllPartDocuments(int firstIndex, int maxLength) throws DBAccessException {
		// Ordering by part number keeps consecutive pages from the same unfiltered query in a
		// consistent sequence.
		String hql = "from PartDocument as pd order by pd.pk.partNumber asc";
		return PVFactory.getInstance().getVOList(query(hql, firstIndex, maxLength));
	}

	/**
	 * Count and list for one document type use the same where clause, so the count describes how
	 * many rows the paged list can return.
	 */
	public int getAllPartDocumentsCountByDocumentType(String documentType) throws DBAccessException {
		String hql = "select count(*) from PartDocument as pd " +
				 " where pd.pk.documentType = :DOCUMENT_TYPE ";
		HashMap map = new HashMap();
		map.put("DOCUMENT_TYPE", documentType);
		
		return getCount(hql, map);
	}

	public List findAllPartDocumentsByDocumentType(String documentType, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from PartDocument as pd " +
				 " where pd.pk.documentType = :DOCUMENT_TYPE " + 
				 " order by pd.pk.partNumber asc ";
		HashMap map = new HashMap();
		map.put("DOCUMENT_TYPE", documentType);
		
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}


	/**
	 * Exact part number match; counts all document types and languages stored for that part.
	 */
	public int getPartDocumentCountByPartNumber(String partNumber) throws DBAccessException {
		String hql = "select count(*) from PartDocument as pd " +
					 "where pd.pk.partNumber = :PN";
		HashMap map = new HashMap();
		map.put("PN", partNumber);
		
		return getCount(hql, map);
	}


	public List findPartDocumentByPartNumber(String partNumber, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from PartDocument as pd " +
				     "where pd.pk.partNumber = :PN " + 
				     "order by pd.pk.partNumber asc";
		HashMap map = new HashMap();
		map.put("PN", partNumber);
		
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Each filter is added only when its argument is non-blank, and "1 = 1" lets every filter
	 * start with "and"; with both arguments blank or null this counts every PartDocument.
	 */
	public int getPartDocumentCountByPartNumber(String partNumber, String documentType) throws DBAccessException {
		String hql = "select count(*) from PartDocument as pd " + 
				     " where 1 = 1 ";
		HashMap map = new HashMap();
		if (partNumber != null && !partNumber.trim().equalsIgnoreCase("")) {
			hql += " and pd.pk.partNumber = :PN";
			map.put("PN", partNumber);
		}
		
		if (documentType != null && !documentType.trim().equalsIgnoreCase("")) {
			hql += " and pd.pk.documentType = :DOCUMENT_TYPE ";
			map.put("DOCUMENT_TYPE", documentType);
		}

		return getCount(hql, map);
		
	}


	/**
	 * Same optional filters as the count overload above, so both give consistent results; e.g.
	 * partNumber "AB12" with documentType "" filters on part number only.
	 */
	public List findPartDocumentByPartNumber(String partNumber, String documentType, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from PartDocument as pd " +
			" where 1 = 1 ";
		HashMap map = new HashMap();
		if (partNumber != null && !partNumber.trim().equalsIgnoreCase("")) {
			hql += " and pd.pk.partNumber = :PN";
			map.put("PN", partNumber);
		}

		if (documentType != null && !documentType.trim().equalsIgnoreCase("")) {
			hql += " and pd.pk.documentType = :DOCUMENT_TYPE ";
			map.put("DOCUMENT_TYPE", documentType);
		}

		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Page of PartDocument rows whose type is the literal TECH_SHEET, with no ordering clause;
	 * findAllTechSheet returns the matching count.
	 */
	public List findAllTechsheet(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from PartDocument as pd " +
				     "where pd.pk.documentType = 'TECH_SHEET'";

		return PVFactory.getInstance().getVOList(query(hql, firstIndex, maxLength));
	}

	/**
	 * Despite the find prefix this returns a count, the companion of findAllTechsheet.
	 */
	public int findAllTechSheet() throws DBAccessException {
		String hql = "select count(*) from PartDocument as pd " +
					 "where pd.pk.documentType = 'TECH_SHEET'";

		return getCount(hql, null);
	}

	public PartDocumentVO getPartDocumentByPk(PartDocumentPK pk) throws DBAccessException {
		return (PartDocumentVO)findByPk(PartDocument.class, pk);
	}

	public PartDocument getPartDocumentPoByPk(PartDocumentPK pk) throws DBAccessException {
		return (PartDocument)findPoByPk(PartDocument.class, pk);
	}

	/**
	 * All five conditions are always applied, and the part revision is compared with the
	 * docVersion column. Only rows whose extension is exactly "zip" can match, so a document
	 * stored with another extension reports false.
	 */
	public boolean isPartDocumentExist(DocumentInfoAgent agent) throws DBAccessException {
		String hql = "select count(*) from PartDocument where 1=1 ";
		HashMap map = new HashMap();

		hql += " and pk.partNumber = :PN ";
		map.put("PN", agent.getPartNumber());

		hql += " and pk.documentType = :PT ";
		map.put("PT", agent.getDocumentType());

		hql += " and docVersion = :VERSION ";
		map.put("VERSION", agent.getPartRevision());

		hql += " and pk.language = :LANGUAGE ";
		map.put("LANGUAGE", agent.getLanguage());
		
		hql += " and extension = :EXT ";
		map.put("EXT", "zip");

		// True when the count query finds at least one matching row, as decided by
		// BaseDao.isExist.
		return isExist(hql, map);
	}
	
	/**
	 * The AllPartDocuments methods below mirror the PartDocument ones but use the composite
	 * AllPartDocumentsPK, and add receives the object's own key as its second argument.
	 */
	public AllPartDocumentsVO getPartDocument(AllPartDocumentsPK pk) throws DBAccessException {
		return (AllPartDocumentsVO)findByPk(AllPartDocuments.class, pk);
	}


	public AllPartDocuments getPartDocumentPo(AllPartDocumentsPK pk) throws DBAccessException {
		return (AllPartDocuments)findPoByPk(AllPartDocuments.class, pk);
	}

	
	public void addPartDocument(AllPartDocumentsVO vo) throws DBAccessException {
		AllPartDocuments po = (AllPartDocuments)PVFactory.getInstance().getPO(vo);
		add(po, po.getPk());
	}

	public void addPartDocumentPo(AllPartDocuments po) throws DBAccessException {
		add(po, po.getPk());
	}


	public void updateDocument(AllPartDocuments po) throws DBAccessException {
		update(po);
	}

	public void updateDocument(AllPartDocumentsVO vo) throws DBAccessException {
		AllPartDocuments po = (AllPartDocuments)PVFactory.getInstance().getPO(vo);
		update(po);
	}
	
	
	/**
	 * Loads the persistent object by key first, then passes it to delete.
	 */
	public void deletePartDocumenmt(AllPartDocumentsPK pk) throws DBAccessException {
		AllPartDocuments po = (AllPartDocuments)findPoByPk(AllPartDocuments.class, pk);
		delete(po);
	}

	/**
	 * Matches all four key fields one by one in HQL instead of loading the row by its key.
	 */
	public boolean isPartDocumentExist(AllPartDocumentsPK pk) throws DBAccessException {
		String hql = "select count(*) from " +
					 " AllPartDocuments doc " +
					 " where doc.pk.partNumber = :PARTNUMBER " +
					 " and doc.pk.documentType = :DOCUMENTTYPE " +
					 " and doc.pk.language = :LANGUAGE " +
					 " and doc.pk.docVersion = :DOCVERSION ";
		HashMap map = new HashMap();
		map.put("PARTNUMBER", pk.getPartNumber());
		map.put("DOCUMENTTYPE", pk.getDocumentType());
		map.put("LANGUAGE", pk.getLanguage());
		map.put("DOCVERSION", pk.getDocVersion());

		return isExist(hql, map);
	}

	/**
	 * Builds a filtered, paged search over AllPartDocuments; the filter logic must stay identical
	 * to getAllDocumentsCount or page counts will disagree with the list.
	 */
	public List findAllDocuments(String pnLike, String documentType, String language, String isPublic, 
								 String description, String comments, 
								 int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from AllPartDocuments doc " + 
					 "where 1=1 ";
		HashMap map = new HashMap();
		if (pnLike != null && !pnLike.trim().equalsIgnoreCase("")) {
			hql += " and doc.pk.partNumber like :PN ";
			// Prefix match on an upper-cased, trimmed part number: " ab1 " becomes "AB1%",
			// matching AB100 and AB1-X.
			map.put("PN", pnLike.trim().toUpperCase() + "%");
		}
		
		// "ALL" in any letter case means no type filter; other values are trimmed and upper-cased,
		// so "pdf" is compared as "PDF".
		if (documentType != null && !documentType.trim().equalsIgnoreCase("") && !documentType.trim().toUpperCase().equalsIgnoreCase("ALL")) {
			hql += " and doc.pk.documentType = :DOCUMENTTYPE ";
			map.put("DOCUMENTTYPE", documentType.trim().toUpperCase());
		}
		
		if (language != null && !language.trim().toLowerCase().equalsIgnoreCase("")) {
			hql += " and doc.pk.language = :LANGUAGE ";
			// Unlike the other filters, the language value is bound exactly as passed, without
			// trimming or case change.
			map.put("LANGUAGE", language);
		}

		if  (isPublic != null && !isPublic.trim().equalsIgnoreCase("")) {
			hql += " and doc.publicDoc = :PUBLIC_DOC "; 
			map.put("PUBLIC_DOC", isPublic.trim());
		}

		if (description != null && !description.trim().equalsIgnoreCase("")) {
			hql += " and doc.description like :DOC_DESC ";
			// Description and comments use contains matching: "valve" becomes "%valve%".
			map.put("DOC_DESC", "%" + description.trim() + "%");
		}
		
		if (comments != null && !comments.trim().equalsIgnoreCase("")) {
			hql += " and doc.comments like :DOC_COMMENTS ";
			map.put("DOC_COMMENTS", "%" + comments.trim() + "%");
		}
		
		hql += " order by doc.pk.partNumber asc ";
		
		List poList = query(hql, map, firstIndex, maxLength);

		return PVFactory.getInstance().getVOList(poList);
	}

	/**
	 * Applies the same filters as findAllDocuments but without ordering, returning the total row
	 * count for paging.
	 */
	public int getAllDocumentsCount(String pnLike, String documentType, String language, String isPublic, 
			 						String description, String comments) throws DBAccessException {
		String hql = "select count(*) from AllPartDocuments doc " + 
					 "where 1=1 ";
		HashMap map = new HashMap();
		if (pnLike != null && !pnLike.trim().equalsIgnoreCase("")) {
			hql += " and doc.pk.partNumber like :PN ";
			map.put("PN", pnLike.trim().toUpperCase() + "%");
		}
		
		if (documentType != null && !documentType.trim().equalsIgnoreCase("") && !documentType.trim().toUpperCase().equalsIgnoreCase("ALL")) {
			hql += " and doc.pk.documentType = :DOCUMENTTYPE ";
			map.put("DOCUMENTTYPE", documentType.trim().toUpperCase());
		}
		
		if (language != null && !language.trim().toLowerCase().equalsIgnoreCase("")) {
			hql += " and doc.pk.language = :LANGUAGE ";
			map.put("LANGUAGE", language);
		}

		if  (isPublic != null && !isPublic.trim().equalsIgnoreCase("")) {
			hql += " and doc.publicDoc = :PUBLIC_DOC "; 
			map.put("PUBLIC_DOC", isPublic.trim());
		}
		
		if (description != null && !description.trim().equalsIgnoreCase("")) {
			hql += " and doc.description like :DOC_DESC ";
			map.put("DOC_DESC", "%" + description.trim() + "%");
		}
		
		if (comments != null && !comments.trim().equalsIgnoreCase("")) {
			hql += " and doc.comments like :DOC_COMMENTS ";
			map.put("DOC_COMMENTS", "%" + comments.trim() + "%");
		}

		return getCount(hql, map);
	}

	
	public void addPartDocumentLog(LogPartDocument po) throws DBAccessException {
		// The insert happens only when isNeedLog finds no identical entry in the last ten minutes.
		if (isNeedLog(po)) {
			add(po, null);		
		}
	}

	private boolean isNeedLog(LogPartDocument po) throws DBAccessException {
		// Takes the newest lastChangeDate among log rows equal to the new entry on all ten fields,
		// so any difference, such as another user, IP address or document length, counts as a new
		// event and is logged.
		String hql = "select max(lastChangeDate) from LogPartDocument log " + 
					 " where log.partNumber = :PN " +
					 " and log.documentType = :DOC_TYPE " +
					 " and log.language = :LANGUAGE " +
					 " and log.docVersion = :DOC_VERSION " +
					 " and log.action = :ACTION " +
					 " and log.lastChangeUser = :USER " + 
					 " and log.wanIp = :WAN_IP " + 
					 " and log.lanIp = :LAN_IP " + 
					 " and log.macAddress = :MAC_ADDR " + 
					 " and log.documentLengthByte = :DOC_LENGTH ";
		HashMap map = new HashMap();
		map.put("PN", po.getPartNumber());
		map.put("DOC_TYPE", po.getDocumentType());
		map.put("LANGUAGE", po.getLanguage());
		map.put("DOC_VERSION", po.getDocVersion());
		map.put("ACTION", po.getAction());
		map.put("USER", po.getLastChangeUser());
		map.put("WAN_IP", po.getWanIp());
		map.put("LAN_IP", po.getLanIp());
		map.put("MAC_ADDR", po.getMacAddress());
		map.put("DOC_LENGTH", po.getDocumentLengthByte());
		
		// A null result means no earlier identical entry exists, so the first occurrence is always
		// logged.
		Date date = (Date)queryObject(hql, map);
		boolean result = false;
		if (date == null) {
			result = true;
		}
		else {
			// If it had been more than 10 minutes since last document change was logged, we need to log the change.
			if ((new Date()).getTime() - date.getTime() > (1000 * 60 * 10)) {
				result = true;
			}
		}

		return result;
	}


	/**
	 * Paged search over the change log, newest entries first; its filters must stay in step with
	 * getfindPartDocumentLogCount.
	 */
	public List findPartDocumentLog(String partNumber, String docType, String language, String action, String operator,
									String wanIp, String lanIp, String macAddress, String isPublicDoc, String description,
									Date dateFrom, Date dateTo, 
									int firstIndex, int maxLength) throws DBAccessException {
		
		// dateFrom should be the begin of the day.
		dateFrom = dateFrom == null ? null : BB2Util.getDateWithMinTime(dateFrom); 
		// dateTo should be the end of the day. 
		dateTo = dateTo == null ? null : BB2Util.getDateWithMaxTime(dateTo);
		
		String hql = "from LogPartDocument log " + 
						 " where 1=1 ";
		HashMap map = new HashMap();
		
		if (partNumber != null && !partNumber.trim().equalsIgnoreCase("")) {
			hql += " and log.partNumber like :PN ";
			// Part number, WAN IP, LAN IP and MAC address are trimmed, upper-cased prefix matches,
			// e.g. "192.168" becomes "192.168%".
			map.put("PN", partNumber.trim().toUpperCase() + "%");
		}
		
		// "ALL" in any case disables the type filter; other types are upper-cased before exact
		// comparison.
		if (docType != null && !docType.trim().equalsIgnoreCase("") && ! docType.trim().equalsIgnoreCase("ALL")) {
			hql += " and log.documentType = :DOC_TYPE ";
			map.put("DOC_TYPE", docType.trim().toUpperCase());
		}

		if (language != null && !language.trim().equalsIgnoreCase("")) {
			hql += " and log.language = :LANG ";
			// Language is lower-cased and action upper-cased before exact comparison, so input
			// case does not matter for these two.
			map.put("LANG", language.trim().toLowerCase());
		}

		if (action != null && !action.trim().equalsIgnoreCase("")) {
			hql += " and log.action = :ACTION ";
			map.put("ACTION", action.trim().toUpperCase());
		}

		if (operator != null && !operator.trim().equalsIgnoreCase("")) {
			hql += " and log.lastChangeUser like :OPERATOR ";
			// The operator is a trimmed prefix match, but its case is kept as given.
			map.put("OPERATOR", operator.trim() + "%");
		}
		
		if (wanIp != null && !wanIp.trim().equalsIgnoreCase("")) {
			hql += " and log.wanIp like :WAN_IP ";
			map.put("WAN_IP", wanIp.trim().toUpperCase() + "%");
		}

		if (lanIp != null && !lanIp.trim().equalsIgnoreCase("")) {
			hql += " and log.lanIp like :LAN_IP ";
			map.put("LAN_IP", lanIp.trim().toUpperCase() + "%");
		}

		if (macAddress != null && !macAddress.trim().equalsIgnoreCase("")) {
			hql += " and log.macAddress like :MAC_ADDR ";
			map.put("MAC_ADDR", macAddress.trim().toUpperCase() + "%");
		}

		if (isPublicDoc != null && !isPublicDoc.trim().equalsIgnoreCase("")) {
			hql += " and log.publicDoc = :PUBLIC_DOC ";
			map.put("PUBLIC_DOC", isPublicDoc.trim());
		}
		

		if (description != null && !description.trim().equalsIgnoreCase("")) {
			hql += " and log.description like :DESC ";
			map.put("DESC", "%" + description.trim() + "%");
		}

		// Both bounds give an inclusive between, one bound gives an open range, and with neither
		// no date condition is added. Because the bounds were widened to whole days above, from
		// and to on the same day cover that entire day.
		if (dateFrom != null && dateTo != null) {
			hql += " and log.lastChangeDate between :FROM_DATE and :TO_DATE ";
			// Dates are bound as java.sql.Timestamp so the comparison keeps the time of day set by
			// the day widening.
			map.put("FROM_DATE", new Timestamp(dateFrom.getTime()));
			map.put("TO_DATE", new Timestamp(dateTo.getTime()));
		}
		else if (dateFrom == null && dateTo != null) {
			hql += " and log.lastChangeDate <= :TO_DATE ";
			map.put("TO_DATE", new Timestamp(dateTo.getTime()));
			
		}
		else if (dateFrom != null && dateTo == null) {
			hql += " and log.lastChangeDate >= :FROM_DATE ";
			map.put("FROM_DATE", new Timestamp(dateFrom.getTime()));
		}
		
		hql += " order by log.lastChangeDate desc ";
		
		List poList = query(hql, map, firstIndex, maxLength);
		
		return PVFactory.getInstance().getVOList(poList);
	}
	
	/**
	 * Count companion of findPartDocumentLog, with identical normalisation and filters but no
	 * ordering.
	 */
	public int getfindPartDocumentLogCount(String partNumber, String docType, String language, String action, String operator,
			String wanIp, String lanIp, String macAddress, String isPublicDoc, String description,
			Date dateFrom, Date dateTo) throws DBAccessException {

	// dateFrom should be the begin of the day.
	dateFrom = dateFrom == null ? null : BB2Util.getDateWithMinTime(dateFrom); 
	// dateTo should be the end of the day. 
	dateTo = dateTo == null ? null : BB2Util.getDateWithMaxTime(dateTo);

	String hql = "select count(*) from LogPartDocument log " + 
				 " where 1=1 ";
	HashMap map = new HashMap();

	if (partNumber != null && !partNumber.trim().equalsIgnoreCase("")) {
		hql += " and log.partNumber like :PN ";
		map.put("PN", partNumber.trim().toUpperCase() + "%");
	}

	if (docType != null && !docType.trim().equalsIgnoreCase("") && ! docType.trim().equalsIgnoreCase("ALL")) {
		hql += " and log.documentType = :DOC_TYPE ";
		map.put("DOC_TYPE", docType.trim().toUpperCase());
	}

	if (language != null && !language.trim().equalsIgnoreCase("")) {
		hql += " and log.language = :LANG ";
		map.put("LANG", language.trim().toLowerCase());
	}

	if (action != null && !action.trim().equalsIgnoreCase("")) {
		hql += " and log.action = :ACTION ";
		map.put("ACTION", action.trim().toUpperCase());
	}

	if (operator != null && !operator.trim().equalsIgnoreCase("")) {
		hql += " and log.lastChangeUser like :OPERATOR ";
		map.put("OPERATOR", operator.trim() + "%");
	}

	if (wanIp != null && !wanIp.trim().equalsIgnoreCase("")) {
		hql += " and log.wanIp like :WAN_IP ";
		map.put("WAN_IP", wanIp.trim().toUpperCase() + "%");
	}

	if (lanIp != null && !lanIp.trim().equalsIgnoreCase("")) {
		hql += " and log.lanIp like :LAN_IP ";
		map.put("LAN_IP", lanIp.trim().toUpperCase() + "%");
	}

	if (macAddress != null && !macAddress.trim().equalsIgnoreCase("")) {
		hql += " and log.macAddress like :MAC_ADDR ";
		map.put("MAC_ADDR", macAddress.trim().toUpperCase() + "%");
	}

	if (isPublicDoc != null && !isPublicDoc.trim().equalsIgnoreCase("")) {
		hql += " and log.publicDoc = :PUBLIC_DOC ";
		map.put("PUBLIC_DOC", isPublicDoc.trim());
	}

	if (description != null && !description.trim().equalsIgnoreCase("")) {
		hql += " and log.description like :DESC ";
		map.put("DESC", "%" + description.trim() + "%");
	}

	if (dateFrom != null && dateTo != null) {
		hql += " and log.lastChangeDate between :FROM_DATE and :TO_DATE ";
		map.put("FROM_DATE", new Timestamp(dateFrom.getTime()));
		map.put("TO_DATE", new Timestamp(dateTo.getTime()));
	}
	else if (dateFrom == null && dateTo != null) {
		hql += " and log.lastChangeDate <= :TO_DATE ";
		map.put("TO_DATE", new Timestamp(dateTo.getTime()));

	}
	else if (dateFrom != null && dateTo == null) {
		hql += " and log.lastChangeDate >= :FROM_DATE ";
		map.put("FROM_DATE", new Timestamp(dateFrom.getTime()));
	}


	// Returns the number of log rows matching all supplied filters; with every argument null this
	// counts the whole log.
	return getCount(hql, map);
}

	/**
	 * User name and password of the document servers whose FTP path is the given path (all servers
	 * for an empty path), as identifier and description.
	 */
	public List getUserPasswordPairs(String path) throws DBAccessException {
		HashMap map = new HashMap();
		// Only the two credential columns are selected, so each result row arrives as a
		// two-element Object array.
		String hql = "select ds.userName, ds.userPassword from DocumentServer ds ";
		// A path of only whitespace counts as empty and selects every server; otherwise the
		// trimmed path must equal ftpPath exactly.
		if (path != null && path.trim().length() > 0) {
			hql += " where ds.ftpPath = :PATH ";
			map.put("PATH", path.trim());
		}
		List result = new ArrayList();
		// The order by clause is appended here and the query goes through queryWithOutOrderBy, so
		// rows come back sorted by document type.
		for (Iterator it = queryWithOutOrderBy(hql + " order by ds.documentType ", map).iterator(); it.hasNext();) {
			Object[] row = (Object[]) it.next();
			// The user name goes into the first slot of the pair and the password into the second.
			result.add(new BB2DoubleString((String) row[0], (String) row[1]));
		}
		return result;
	}
}
