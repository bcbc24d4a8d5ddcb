package com.obriren.bb2.login;

import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.Configure;
import com.obriren.bb2.common.DocumentInfoAgent;
import com.obriren.bb2.common.LoginException;
import com.obriren.bb2.common.PartDwgAgent;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.doc.FTPDownloadContent;
import com.obriren.bb2.doc.FTPDownloader;
import com.obriren.bb2.doc.FTPDwgDownloader;
import com.obriren.bb2.doc.FTPDwgUploader;
import com.obriren.bb2.doc.FTPUploader;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * The document transfers of the client's gui/doc/DocumentUtil at
 * http://&lt;server&gt;/bb2/&lt;system&gt;/a.upload, a.download, a.downloadContent, a.uploaddwg and
 * a.downloaddwg: the user's name (un), the system (sm) and the document's key go in the query, the
 * user's password (URL-encoded) in the request header pd; an upload sends the file as the request
 * body, a download gets it as the answer. The transfers of doc/ (FTPUploader, FTPDownloader,
 * FTPDownloadContent, FTPDwgUploader, FTPDwgDownloader) do the work, in a transaction, as that user.
 */
public class DocumentServlet extends HttpServlet {

	private static final Logger logger = Logger.getLogger(DocumentServlet.class);

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		doPost(request, response);
	}

	protected void doPost(final HttpServletRequest request, final HttpServletResponse response) throws IOException {
		String path = request.getPathInfo() == null ? "" : request.getPathInfo();
		final String action = path.substring(path.lastIndexOf('/') + 1);
		// taken before the first parameter is read, so that the file is not read as form data
		final InputStream body = request.getInputStream();
		try {
			LoginUtil.invokeInTransaction(new TransactionInvoker() {

				public Object invoke() throws Exception {
					BB2Account account = authorize(request);
					if ("a.upload".equals(action)) {
						new FTPUploader(documentAgent(request), body, account).upload();
					} else if ("a.download".equals(action)) {
						new FTPDownloader(documentAgent(request), response.getOutputStream(), account).download();
					} else if ("a.downloadContent".equals(action)) {
						FTPDownloadContent content = new FTPDownloadContent(documentAgent(request), response.getOutputStream(), account);
						// finds the archive's entry (its index file, else a top-level one) that download() sends
						content.getFileExtention();
						content.download();
					} else if ("a.uploaddwg".equals(action)) {
						new FTPDwgUploader(dwgAgent(request), body, account).upload();
					} else if ("a.downloaddwg".equals(action)) {
						new FTPDwgDownloader(dwgAgent(request), response.getOutputStream(), account).download();
					} else {
						response.sendError(HttpServletResponse.SC_NOT_FOUND, action);
					}
					return null;
				}
			});
		} catch (LoginException e) {
			response.sendError(HttpServletResponse.SC_FORBIDDEN, e.getMessage());
		} catch (Exception e) {
			logger.error("Document transfer " + action + " failed", e);
			if (!response.isCommitted()) {
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
			}
		}
	}

	/**
	 * The account of the user named in the query, when the system is served and the password of the
	 * header pd is the user's.
	 */
	private static BB2Account authorize(HttpServletRequest request) throws Exception {
		String userName = request.getParameter("un");
		String system = request.getParameter("sm");
		if (userName == null || system == null || !Configure.Organization.organizations.contains(system)) {
			throw new LoginException(BIZReason.DESTINATION_NOT_EXIST);
		}
		BB2Account account = BB2Account.getInstance(userName, system);
		UserDao userDao = new UserDao(account);
		String password = request.getHeader("pd");
		if (!userDao.isBizBoxUserExistByUserName(userName) || !userDao.authorizeUser(userName, password == null ? null : URLDecoder.decode(password, "UTF-8"))) {
			throw new LoginException(BIZReason.WRONG_PASSWORD);
		}
		if (userDao.isLocked(userName)) {
			throw new LoginException(BIZReason.USER_LOCKED, userName);
		}
		account.setRemoteAddress(request.getRemoteAddr());
		return account;
	}

	private static DocumentInfoAgent documentAgent(HttpServletRequest request) {
		DocumentInfoAgent agent = new DocumentInfoAgent();
		agent.setPartNumber(request.getParameter("pn"));
		agent.setDocumentType(request.getParameter("dc"));
		agent.setLanguage(request.getParameter("lang"));
		agent.setPartRevision(request.getParameter("rv"));
		agent.setExtention(request.getParameter("ext"));
		agent.setPublic(Boolean.parseBoolean(request.getParameter("pb")));
		agent.setLanIp(request.getParameter("lan"));
		agent.setMacAdd(request.getParameter("mac"));
		agent.setWanIp(request.getRemoteAddr());
		return agent;
	}

	private static PartDwgAgent dwgAgent(HttpServletRequest request) {
		PartDwgAgent agent = new PartDwgAgent();
		agent.setPartNumber(request.getParameter("pn"));
		agent.setPartType(request.getParameter("pa"));
		agent.setPartFrom(request.getParameter("pf"));
		agent.setRevision(request.getParameter("rv"));
		String length = request.getParameter("dwglen");
		if (length != null) {
			agent.setDwgLength(Integer.parseInt(length));
		}
		agent.setLanIp(request.getParameter("lan"));
		agent.setMacAdd(request.getParameter("mac"));
		agent.setWanIp(request.getRemoteAddr());
		return agent;
	}
}
