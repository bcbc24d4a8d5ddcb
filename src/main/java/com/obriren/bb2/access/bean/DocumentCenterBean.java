/*
 * Serves the document box by passing each request to DocumentDao for records, counts and logs, or
 * to an executer for file delete, download and existence checks, and handing back what they
 * return. The bean's only state is the account given to the constructor, which BasicBean keeps.
 * Methods read it through getBB2Account and keep nothing between calls, so they can be called in
 * any order. Each paged query has a count method that takes the same filter arguments without the
 * paging pair.
 */
package com.obriren.bb2.access.bean;

import com.obriren.bb2.access.dao.DocumentDao;
import com.obriren.bb2.biz.doc.executer.CheckDocumentExistExecuter;
import com.obriren.bb2.biz.doc.executer.DownloadDocumentExecuter;
import com.obriren.bb2.common.AllPartDocumentsPK;
import com.obriren.bb2.common.AllPartDocumentsVO;
import com.obriren.bb2.common.BB2Document;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.DocumentInfoAgent;
import com.obriren.bb2.common.InvokeException;
import com.obriren.bb2.common.LogPartDocumentVO;
import com.obriren.bb2.common.PartDocumentPK;
import com.obriren.bb2.common.PartDocumentVO;
import com.obriren.bb2.common.box.DocumentBox;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.doc.FTPDeleteExecuter;

import java.util.Collection;
import java.util.Date;

/**
 * Server side of the document center: part documents, their files and their log.
 * Each call uses a new DAO or executer bound to the current account; DAO and business failures
 * both come out as InvokeException.
 */
public class DocumentCenterBean extends BasicBean implements DocumentBox {
	/**
	 * Hands the account to BasicBean; every method below reads it back with getBB2Account each
	 * time it builds a DAO or an executer, and the bean has no other field.
	 */
	public DocumentCenterBean(BB2Account context) {
		super(context);
	}

	@Override
	public void deleteFtpDocument(DocumentInfoAgent agent) throws InvokeException {
		// Returns nothing, so whatever execute gives back is dropped; a failed delete shows only
		// as an exception.
		try {
			new FTPDeleteExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public byte[] downloadDocument(BB2Document doc) throws InvokeException {
		try {
			// The cast turns the executer's Object result into bytes; a result of another type
			// would throw ClassCastException, which is not caught here and so reaches the caller
			// unwrapped.
			return (byte[]) new DownloadDocumentExecuter(doc, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs the same executer with the same arguments as downloadDocument; the two methods differ
	 * only in name.
	 */
	@Override
	public byte[] getDocument(BB2Document doc) throws InvokeException {
		try {
			return (byte[]) new DownloadDocumentExecuter(doc, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isDocumentExist(BB2Document doc) throws InvokeException {
		try {
			// The Boolean cast is unboxed on return, so a null result would throw
			// NullPointerException rather than give false; like a bad cast, it is not wrapped in
			// InvokeException.
			return (Boolean) new CheckDocumentExistExecuter(doc, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllPartDocumentsCount() throws InvokeException {
		try {
			return new DocumentDao(getBB2Account()).getAllPartDocumentsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * start and limit go to the DAO unchanged, with no range check here, so zero or negative
	 * values reach the DAO as given.
	 */
	@Override
	public Collection<PartDocumentVO> findAllDocument(int start, int limit) throws InvokeException {
		try {
			return new DocumentDao(getBB2Account()).findAllPartDocuments(start, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The same id must go to this count and to findAllDocumentByDocumentType for the total to
	 * describe the paged list.
	 */
	@Override
	public int getAllPartDocumentsCountByDocumentType(String id) throws InvokeException {
		try {
			return new DocumentDao(getBB2Account()).getAllPartDocumentsCountByDocumentType(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<PartDocumentVO> findAllDocumentByDocumentType(String id, int start, int limit) throws InvokeException {
		try {
			return new DocumentDao(getBB2Account()).findAllPartDocumentsByDocumentType(id, start, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * A DAO failure comes out as InvokeException rather than false, so a false result means the
	 * DAO answered.
	 */
	@Override
	public boolean isPartDocumentExist(AllPartDocumentsPK apdP) throws InvokeException {
		try {
			return new DocumentDao(getBB2Account()).isPartDocumentExist(apdP);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public PartDocumentVO getPartDocumentByPk(PartDocumentPK id) throws InvokeException {
		try {
			return new DocumentDao(getBB2Account()).getPartDocumentByPk(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Overloaded: the form below also passes documenttypecode to the DAO; each count pairs with
	 * the find method that has the same filter arguments.
	 */
	@Override
	public int getPartDocumentCountByPartNumber(String partNumber) throws InvokeException {
		try {
			return new DocumentDao(getBB2Account()).getPartDocumentCountByPartNumber(partNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<PartDocumentVO> findPartDocumentByPartNumber(String partNumber, int start, int limit) throws InvokeException {
		try {
			return new DocumentDao(getBB2Account()).findPartDocumentByPartNumber(partNumber, start, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getPartDocumentCountByPartNumber(String partNumber, String documenttypecode) throws InvokeException {
		try {
			return new DocumentDao(getBB2Account()).getPartDocumentCountByPartNumber(partNumber, documenttypecode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<PartDocumentVO> findPartDocumentByPartNumber(String partNumber, String documenttypecode, int start, int limit) throws InvokeException {
		try {
			return new DocumentDao(getBB2Account()).findPartDocumentByPartNumber(partNumber, documenttypecode, start, limit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void upLoad() throws InvokeException {
		// Carries no data: the call only lets the server check the upload permission of the account.
	}

	@Override
	public void downLoad() throws InvokeException {
		// Carries no data: the call only lets the server check the download permission of the account.
	}

	/**
	 * Reads through the DAO's getPartDocument, not the getPartDocumentByPk used above, and returns
	 * the AllPartDocumentsVO form keyed by AllPartDocumentsPK.
	 */
	@Override
	public AllPartDocumentsVO getPartDocumentInfo(AllPartDocumentsPK pk) throws InvokeException {
		try {
			return new DocumentDao(getBB2Account()).getPartDocument(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllDocumentsCount(String partNumber, String revision, String description, String fileName, String userId, String department) throws InvokeException {
		try {
			return new DocumentDao(getBB2Account()).getAllDocumentsCount(partNumber, revision, description, fileName, userId, department);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * startRow and endRow reach the DAO unchanged, named unlike the start and limit of
	 * findAllDocument; getAllDocumentsCount takes the same six filters without them.
	 */
	@Override
	public Collection<AllPartDocumentsVO> findAllDocuments(String partNumber, String revision, String description, String fileName, String userId, String department, int startRow, int endRow) throws InvokeException {
		try {
			return new DocumentDao(getBB2Account()).findAllDocuments(partNumber, revision, description, fileName, userId, department, startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The fourteen arguments go to the DAO in declared order; getfindPartDocumentLogCount takes
	 * the first twelve, so a change to the filter list has to be made in both methods.
	 */
	@Override
	public Collection<LogPartDocumentVO> findPartDocumentLog(String partNumber, String docType, String docDescription, String docTypeFileName, String action, String revision, String user, String department, String location, String docReference, Date startDate, Date endDate, int startRow, int endRow) throws InvokeException {
		try {
			return new DocumentDao(getBB2Account()).findPartDocumentLog(partNumber, docType, docDescription, docTypeFileName, action, revision, user, department, location, docReference, startDate, endDate, startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getfindPartDocumentLogCount(String partNumber, String docType, String docDescription, String docTypeFileName, String action, String revision, String user, String department, String location, String docReference, Date startDate, Date endDate) throws InvokeException {
		try {
			return new DocumentDao(getBB2Account()).getfindPartDocumentLogCount(partNumber, docType, docDescription, docTypeFileName, action, revision, user, department, location, docReference, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
}
