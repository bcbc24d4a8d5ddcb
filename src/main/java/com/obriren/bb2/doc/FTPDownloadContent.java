/*
 * Streams one entry of a stored document archive, opened as a jar through a jar: URL that points
 * at an FTP server or a local folder, as the server settings for the document type decide. The
 * constructor loads those settings and the document record and builds the URL. getFileExtention
 * must run next: it opens the archive, picks the entry and stores the jar, the entry and its sizes
 * in fields. download then copies that entry to the output, writes a log row when the entry has
 * data, and closes the archive.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.DocumentDao;
import com.obriren.bb2.access.po.AllPartDocuments;
import com.obriren.bb2.access.po.DocumentServer;
import com.obriren.bb2.access.po.LogPartDocument;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.DocumentInfoAgent;
import com.obriren.bb2.common2.BB2Account;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class FTPDownloadContent{
	
	private OutputStream output = null;
	private BB2Account account = null;
	private DocumentInfoAgent agent = null;
	private String targetUrlString = null;
	AllPartDocuments documentInfo = null;
	
	/**
	 * Filled in by getFileExtention and read by download, which refuses to run while e, jarfile or
	 * entryFound is still null.
	 */
	private Enumeration e = null;
	private JarFile jarfile = null;
	private JarEntry entryFound = null;
	private JarEntry indexEntryFound = null;
	
	/**
	 * Sizes of the chosen entry as the archive reports them; either can be -1 when the archive
	 * does not record it.
	 */
	private long unCompressSize = 0;
	private long compressedSize = 0;
	
	private InputStream in = null;
	
	public FTPDownloadContent(DocumentInfoAgent agent, OutputStream output, BB2Account bb2Account) throws BizException {
		
		this.account = bb2Account;
		this.agent = agent;
		DocumentServer dcSettings = getDocumentServerInfo(agent.getDocumentType().toUpperCase());
		String ftpUsername = dcSettings.getUserName();
		String ftpIp = dcSettings.getServerIp();
		String ftpPort = dcSettings.getServerPort(); // ftp port
		String ftpPassword = dcSettings.getUserPassword();
		String ftpPath = dcSettings.getFtpPath();
		boolean saveToFTP = dcSettings.isSaveToFtp();
		String localPath = dcSettings.getLocalPath();
		// Both paths are trimmed of "/" because the URLs below add their own separators around
		// them.
		localPath =	BB2Util.trim(localPath, "/");
		ftpPath = BB2Util.trim(ftpPath, "/");
		documentInfo = getPartDocumentPo(agent);
		
		if(documentInfo == null){
			throw new BizException("DOCUMENT", BIZReason.DOCUMENT_NOT_FOUND);
		}

		if (saveToFTP) { // save to FTP

			String target = "jar:ftp://" + ftpUsername + ":" + ftpPassword + "@" + ftpIp ;
			if (ftpPort != null && !ftpPort.trim().equalsIgnoreCase("")) {
						target += ":" + ftpPort ;
			}
			target += "/" ;
			// A blank path or a bare "/" adds nothing, so the file is taken from the login
			// directory.
			if (ftpPath != null && !ftpPath.trim().equalsIgnoreCase("")
			&& !ftpPath.trim().equalsIgnoreCase("/")) {
				target += ftpPath + "/" ;
			}
			target += agent.getFileName().trim();
			target += "!/";
			targetUrlString = target ;
		} else { // save to local
			try {
				File base = new File(localPath);
				// Canonical containment rejects names such as "../other.zip" that resolve outside
				// the folder; an I/O error while resolving gets the same result.
				if (!isInsideFolder(base, new File(base, agent.getFileName().trim()))) {
					throw new BizException("DOCUMENT", BIZReason.CAN_NOT_FIND_DOCUMENT);
				}
			} catch (IOException ex) {
				throw new BizException("DOCUMENT", BIZReason.CAN_NOT_FIND_DOCUMENT);
			}
			targetUrlString = "jar:file:/" + localPath + "/" + agent.getFileName().trim() +"!/";
		}
		
		this.output = output;
	}

	/**
	 * Selects the entry that download will stream, then returns the text after the last dot of its
	 * name. A name with no dot comes back whole, because lastIndexOf gives -1 and substring(0)
	 * keeps everything.
	 */
	public String getFileExtention() throws BizException{
		
		String result = "";
		
		try {
			URL url = new URL(targetUrlString);
			JarURLConnection jarConnection = (JarURLConnection) url
									.openConnection();
			// With caching off, this connection gets its own JarFile, which download closes
			// afterwards.
			jarConnection.setUseCaches(false);
			jarfile = jarConnection.getJarFile(); // only when openConnection

			// we can get the jarfile
			e = jarfile.entries();
			// Only used when no top-level file exists. In that case the loop visits every entry,
			// so this holds the true fewest path segments.
			int minLevel = Integer.MAX_VALUE;
			while (e.hasMoreElements() && indexEntryFound == null) {
				JarEntry entry = (JarEntry) e.nextElement();
				if (entry.isDirectory()) {
					continue;
				}
				String entryName = entry.getName().trim();

				minLevel = (entryName.split("/").length < minLevel) ? entryName
						.split("/").length : minLevel;

				if (entryName.split("/").length >= 2) { // only top-level entries
					continue;
				}

				// The first top-level file whose lower-cased name contains "index." wins at once,
				// e.g. "Index.html". Otherwise the first top-level file is kept.
				if (entryName.toLowerCase().trim().lastIndexOf("index.") != -1) {
					indexEntryFound = entry;
					break;
				}
				if (entryFound == null) {
					entryFound = entry;
					continue;
				}
			}

			entryFound = (indexEntryFound != null) ? indexEntryFound : entryFound;

			// if no top-level entry was found, take the first entry with the
			// min level
			if (entryFound == null) {
				// Example: with "docs/a.pdf" and "docs/b/c.pdf" and nothing at the top, minLevel
				// is 2 and "docs/a.pdf" is chosen.
				e = jarfile.entries();
				while (e.hasMoreElements()) {
					JarEntry entry = (JarEntry) e.nextElement();
					if (entry.isDirectory()) {
						continue;
					}
					if (entry.getName().split("/").length == minLevel) {
						entryFound = entry;
						break;
					}
				}
			}

			if (entryFound == null) {
				throw new BizException("DOCUMENT", BIZReason.CAN_NOT_FIND_DOCUMENT);
			}

			result = entryFound.getName();
			
			compressedSize = entryFound.getCompressedSize();
			unCompressSize = entryFound.getSize();
			
			
			} catch (IOException e) {
				// Any failure to reach or open the archive is reported as a missing document.
				throw new BizException("DOCUMENT", BIZReason.CAN_NOT_FIND_DOCUMENT);
			} 
		
			if(result != null && !result.trim().equalsIgnoreCase("")){
				int position = result.lastIndexOf(".");
				result = result.substring(position+1);
			}
			
			
			return result;
	}
	
	/**
	 * Uses the compressed size when the uncompressed one is 0 or unknown (-1). Both are zero until
	 * getFileExtention has run.
	 */
	public long getFileSize(){
		long result = (unCompressSize <= 0L) ? compressedSize : unCompressSize;
		return result;
	}

	/**
	 * Appending a separator to the base makes /data/docs accept /data/docs/a.zip but reject
	 * /data/docs2/a.zip.
	 */
	private static boolean isInsideFolder(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return filePath.startsWith(prefix);
	}
	

	public void download() throws Exception {
		
		int i = 0;
		
		try {
			if (e == null || jarfile == null || entryFound == null) {
				throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
			}

			in = jarfile.getInputStream(entryFound);

			byte[] buffer = new byte[1048576];

			if (in != null) {
				// Logging happens only after the first 1 MiB read returns data, so an empty entry
				// writes neither a log row nor output.
				int len = in.read(buffer);
				if (len != -1) {
					
					String legalName = CommonUtil.getLegalName(account);
					
					LogPartDocument log = new LogPartDocument();
					log.setAction("DOWNLOAD_FILE");
					log.setDescription(getPartDescription(agent.getPartNumber(),agent.getDocumentType()));
					log.setDocumentType(agent.getDocumentType());
					log.setDocVersion(agent.getPartRevision());
					log.setLanguage(agent.getLanguage());
					log.setLanIp(agent.getLanIp());
					log.setMacAddress(agent.getMacAdd());
					log.setWanIp(agent.getWanIp());
					log.setLastChangeDate(new Date());
					log.setLastChangeUser(legalName);
					log.setPartNumber(agent.getPartNumber());
					log.setExtension(agent.getExtention());
					log.setPublicDoc(documentInfo.isPublicDoc());
					log.setDocumentLengthByte(getFileSize());
					new DocumentDao(account).addPartDocumentLog(log);
				}
				while (len != -1) {
					output.write(buffer, 0, len);
					i+=len;
					len = in.read(buffer);
				}

			}

		} catch (Exception ex) {
		 	ex.printStackTrace();
		 	// Rethrowing unchanged skips the flush below, while finally still closes the stream
		 	// and the archive.
		 	throw ex;
		} finally {

			if (in != null ) {
				in.close();
			}
			if (jarfile != null) {
				jarfile.close();
			}
			
		 }
		
		output.flush();
		
	}
	
	/**
	 * A missing settings row returns null; database errors become FIND_DB_ERROR.
	 */
	private DocumentServer getDocumentServerInfo(String documentType)
			throws BizException {
		DocumentServer result = null;
		try {
			result = new DocumentDao(account).findDocumentServerPoByPk(documentType.toUpperCase());
		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
		}

		return result;
	}
	
	/**
	 * Looks up the description in the company's system language under the document type. If the
	 * result is null or blank, it retries under the fixed type "P/A".
	 */
	private String getPartDescription(String partNumber, String documentType) throws BizException {
		String desc = "";
		try {
			BB2Part part = new BB2Part(partNumber
					.trim().toUpperCase(), documentType
					.trim().toUpperCase(), "INVENTORY");
			String systemDefaultLanguageCode = new CompanySettingsDao(account).getCompanySettings().getSystemLanguage();
			desc = CommonUtil.getPartDescription(part,
					systemDefaultLanguageCode, account.getSystem());
			if (desc == null || desc.trim().equalsIgnoreCase("")) {
				part = new BB2Part(partNumber
						.trim().toUpperCase(), "P/A", "INVENTORY");
				desc = CommonUtil.getPartDescription(part,
						systemDefaultLanguageCode, account.getSystem());
			}
		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
		}
		return desc;
		
	}
	
	/**
	 * A null record is passed back for the constructor to reject as DOCUMENT_NOT_FOUND.
	 */
	private AllPartDocuments getPartDocumentPo(DocumentInfoAgent agent) throws BizException {
		try {
			AllPartDocuments partDraw = new DocumentDao(account)
					.getPartDocumentPo(agent.getDocumentPk());
			return partDraw;
		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
		}

	}
}
