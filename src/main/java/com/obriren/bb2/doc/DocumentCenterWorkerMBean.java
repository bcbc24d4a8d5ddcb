package com.obriren.bb2.doc;

import com.obriren.bb2.common.BB2DocumentException;

import org.jboss.system.ServiceMBean;

/**
 * Document Service MBean.
 * <p>
 * It provides ways to read, write ,update, or get document infos, such as latest version date/time.
 */
public interface DocumentCenterWorkerMBean extends ServiceMBean {

	/**
	 * Add a document(as bytes) to the document system.
	 * 
	 * @param doc The document to be stored
	 * @param config The FTP settings
	 * @param user The login user name, which will be updated on document system
	 * @throws BB2DocumentException Error related to document system
	 */
	public void addDocument(Document doc, FtpConfig config, String user) throws BB2DocumentException;

	/**
	 * Update a document which must be exist in the document system
	 * 
	 * @param doc The document to be updated
	 * @param config The FTP settings
	 * @param user The login user name, which will be updated on document system
	 * @throws BB2DocumentException Error related to document system
	 */
	public void updateDocument(Document doc, FtpConfig config, String user) throws BB2DocumentException;

	/**
	 * Delete a document from the document system
	 * 
	 * @param doc The document to be deleted
	 * @param config The FTP settings
	 * @param user The login user name, which will be updated on document system
	 * @throws BB2DocumentException Error related to document system
	 */
	public void deleteDocument(Document doc, FtpConfig config, String user) throws BB2DocumentException;

	/**
	 * Download a document as bytes
	 * 
	 * @param doc The document to be downloaded
	 * @param config The FTP settings
	 * @param user The login user name, which will be updated on document system
	 * @return The download document bytes
	 * @throws BB2DocumentException Error related to document system
	 */
	public byte[] downloadDocument(Document doc, FtpConfig config, String user) throws BB2DocumentException;

	/**
	 * Get a document as binary model
	 * 
	 * @param doc The document to be returned
	 * @param config The FTP settings
	 * @param user The login user name, which will be updated on document system
	 * @return document bytes
	 * @throws BB2DocumentException Error related to document system
	 */
	public byte[] getDocument(Document doc, FtpConfig config, String user) throws BB2DocumentException;

	/**
	 * Retrive the latest document version date/time.
	 * 
	 * @param config The FTP settings
	 * @param doc The document to be got version date/time
	 * @return The latest document version in string format
	 * @throws BB2DocumentException Error related to document system
	 */
	public String getLastDocumentRev(FtpConfig config, Document doc) throws BB2DocumentException;

	/**
	 * Check if the document is exist in the document system
	 * 
	 * @param config The FTP settings
	 * @param doc The document which to be checked
	 * @return <code>true</code> if document exist, otherwise <code>false</code>
	 * @throws BB2DocumentException Error related to document system
	 */
	public Boolean isDocumentExist(FtpConfig config, Document doc) throws BB2DocumentException;
}
