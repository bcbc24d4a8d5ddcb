/*
 * Forwards document operations to a JMX MBean service through an RMI adaptor found in JNDI, so
 * callers use plain static methods instead of JMX calls. A static initializer resolves the adaptor
 * and the service object name once, when the class loads. Each method then puts its arguments in a
 * params array, puts their type names in a matching array, and invokes the operation by name. Any
 * failure is printed and rethrown wrapped in a BB2DocumentException.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.common.BB2DocumentException;

import javax.management.ObjectName;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.jboss.jmx.adaptor.rmi.RMIAdaptor;

/**
 * This class implements the <b>proxy</b> of the DocumentCenterWorkerMBean mbean service.
 * <p>
 * All the work will be forwarded to the real mbean service.
 * </p>
 */
public class DocumentManager {

	/**
	 * Both are set only by the static block. If the lookup fails they stay null, and every later
	 * call then fails inside its try, where the failure is wrapped.
	 */
	private static ObjectName objectName = null;
	private static RMIAdaptor server = null;

	static {
		try {
			Context ctx = new InitialContext();
			server = (RMIAdaptor) ctx.lookup("jmx/rmi/RMIAdaptor");
			objectName = new ObjectName("bb2.doc:service=DocumentCenterWorker");
		} catch (Exception ex) {
			// Lookup errors are only printed, so loading the class still succeeds and the problem
			// shows up on the first call.
			ex.printStackTrace();
		}
	}

	public static void addDocument(Document doc, FtpConfig config, String user) throws BB2DocumentException {
		try {
			// JMX picks the operation by its name plus these signature strings, so the order of
			// the types must match the params array and the MBean method exactly.
			String[] types = {Document.class.getName(), FtpConfig.class.getName(), "java.lang.String"};
			Object[] params = {doc, config, user};
			server.invoke(objectName, "addDocument", params, types);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new BB2DocumentException(ex);
		}
	}

	public static void updateDocument(Document doc, FtpConfig config, String user) throws BB2DocumentException {
		try {
			String[] types = {Document.class.getName(), FtpConfig.class.getName(), "java.lang.String"};
			Object[] params = {doc, config, user};
			server.invoke(objectName, "updateDocument", params, types);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new BB2DocumentException(ex);
		}
	}

	public static void deleteDocument(Document doc, FtpConfig config, String user) throws BB2DocumentException {
		try {
			String[] types = {Document.class.getName(), FtpConfig.class.getName(), "java.lang.String"};
			Object[] params = {doc, config, user};
			server.invoke(objectName, "deleteDocument", params, types);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new BB2DocumentException(ex);
		}
	}

	public static byte[] downloadDocument(Document doc, FtpConfig config, String user) throws BB2DocumentException {
		try {
			String[] types = {Document.class.getName(), FtpConfig.class.getName(), "java.lang.String"};
			Object[] params = {doc, config, user};
			return (byte[]) (byte[]) server.invoke(objectName, "downloadDocument", params, types);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new BB2DocumentException(ex);
		}
	}

	public static byte[] getDocument(Document doc, FtpConfig config, String user) throws BB2DocumentException {
		try {
			String[] types = {Document.class.getName(), FtpConfig.class.getName(), "java.lang.String"};
			Object[] params = {doc, config, user};
			return (byte[]) (byte[]) server.invoke(objectName, "getDocument", params, types);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new BB2DocumentException(ex);
		}
	}

	public static String getLastDocumentRev(FtpConfig config, Document doc) throws BB2DocumentException {
		try {
			// Here the configuration comes before the document, as in the MBean's
			// getLastDocumentRev signature, unlike the document-first methods above.
			String[] types = {FtpConfig.class.getName(), Document.class.getName()};
			Object[] params = {config, doc};
			return (String) server.invoke(objectName, "getLastDocumentRev", params, types);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new BB2DocumentException(ex);
		}
	}

	public static boolean isDocumentExist(FtpConfig config, Document doc) throws BB2DocumentException {
		try {
			String[] types = {FtpConfig.class.getName(), Document.class.getName()};
			Object[] params = {config, doc};

			// Unboxing a null reply would throw a NullPointerException, which the catch below
			// turns into a BB2DocumentException.
			return ((Boolean) server.invoke(objectName, "isDocumentExist", params, types)).booleanValue();
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new BB2DocumentException(ex);
		}
	}
}
