/*
 * Turns a throwable and its cause chain into one user-facing message, plus the reason, parameter
 * and handle action when a server exception supplies them. The constructor flattens the chain,
 * then tries four passes in priority order: business exceptions with a reason, server exceptions
 * with a reason, known login and network failures, and finally the root cause's own message or
 * class name. Each pass walks from the deepest cause outward and stops at the first match, so a
 * later pass runs only when earlier ones find nothing. The getters return what the constructor
 * computed.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.BB2ServerException;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.InvokeException;
import com.obriren.bb2.common.Reason;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.ServerUtil;

import java.io.FileNotFoundException;
import java.io.InvalidClassException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.rmi.ConnectException;
import java.rmi.NoSuchObjectException;
import java.util.Vector;

import javax.security.auth.login.FailedLoginException;

public class ExceptionWorker {
    /**
     * Holds the thrown exception at index 0 followed by each cause in turn, so the last element is
     * the root cause.
     */
    private Vector<Throwable> exceptions = new Vector<Throwable>();
    private String message = null;
    private Reason reason = null;
    private Object parameter = null;
    /**
     * Stays empty unless a reason maps to a handle action that differs from its own key.
     */
    private String exceptionHandle = "";

    public ExceptionWorker(Throwable exception) {
        exceptions.addElement(exception);
        Throwable causeException = exception.getCause();
        while (causeException != null) {
            exceptions.addElement(causeException);
            causeException = causeException.getCause();
        }


        // Counting down from size to 1 visits the root cause first, so the innermost business
        // exception wins over any wrappers around it.
        for (int i = exceptions.size(); i > 0; i--) {
            Throwable ex = (Throwable) exceptions.get(i - 1);
            if (ex instanceof BizException) {
                BizException bizEx = (BizException) ex;
                Reason reason = bizEx.getReason();
                Object parameter = bizEx.getParameter();
                if (reason != null) {
                    exceptionHandle = ServerUtil.getExceptionHandleAction(reason.getReason());
                    // A lookup that just returns the reason key means no handle action is
                    // configured, so it is cleared.
                    if (exceptionHandle.equals(reason.getReason())) exceptionHandle = "";
                    if (parameter == null) {
                        message = ServerUtil.getString(reason.getReason());
                    } else if (parameter instanceof Object[]) {
                        message = ServerUtil.getString(reason.getReason(), (Object[]) parameter);
                    }else{
                    	message = ServerUtil.getString(reason.getReason(), new Object[]{parameter.toString()});
                    }

                    // When the target resolves to a title, the title goes on its own line above
                    // the message.
                    String title = ServerUtil.getBizTarget(bizEx.getTarget());
                    if (title != null) {
                    	
                        message = title + "\n" + message;
                    }
                    this.reason = reason;
                    this.parameter = parameter;
                    return;
                }
            }
        }

        // Reached only when no business exception in the chain carried a reason; this pass does
        // not set parameter, so getParameter stays null.
        for (int i = exceptions.size(); i > 0; i--) {
            Throwable ex = (Throwable) exceptions.get(i - 1);
            if (ex instanceof BB2ServerException) {
                BB2ServerException sex = (BB2ServerException) ex;
                Reason reason = sex.getReason();
                if (reason != null) {
                    exceptionHandle = ServerUtil.getExceptionHandleAction(reason.getReason());
                    if (exceptionHandle.equals(reason.getReason())) exceptionHandle = "";
                    Object o = sex.getParameter();
                    if (o == null) {
                        message = ServerUtil.getString(reason.getReason());
                    } else if (o instanceof Object[]) {
                        message = ServerUtil.getString(reason.getReason(), (Object[]) sex.getParameter());
                    } else {
                        message = ServerUtil.getString(reason.getReason(), new Object[]{o});
                    }
                    //Additional dumping the details to the screen
                    if (ex instanceof InvokeException || ex instanceof DBAccessException) {
                        // Authorization failures add only the exception message, while other
                        // invoke and database errors append toString, which by default also
                        // includes the class name.
                        if (!BIZReason.AUTHORIZATION_REQUIRED.equals(reason)) {
                            message = message + "\n" + ex.toString();
                        } else {
                            message = message + "\n" + ((BB2ServerException) ex).getMessage();
                        }
                    }
                    this.reason = reason;
                    return;
                }
            }
        }


        // Checks run from the root cause outward and, for each exception, in the order written;
        // the first matching type decides the message.
        for (int i = exceptions.size(); i > 0; i--) {
            Throwable ex = (Throwable) exceptions.get(i - 1);
            if (ex instanceof FailedLoginException) {
                message = ServerUtil.getString(ex.getMessage());
                return;
            }

            if (ex instanceof ConnectException) {
                message = BB2Translator.getString("ExceptionWorker.Theserverisnotavailable");
                return;
            }

            if (ex instanceof NoRouteToHostException) {
                message = BB2Translator.getString("ExceptionWorker.Noroutetohost");
                return;
            }

            if (ex instanceof NoSuchObjectException) {
                message = BB2Translator.getString("ExceptionWorker.Idletoolong");
                return;
            }

            if (ex instanceof SocketException) {
                message = BB2Translator.getString("ExceptionWorker.Cannotcreateconnection");
                return;
            }

            if (ex instanceof InvalidClassException) {
                message = BB2Translator.getString("ExceptionWorker.InvalidClassException");
                return;
            }
            if (ex instanceof FileNotFoundException) {
                message = BB2Translator.getString("ExceptionWorker.Cannotcreateconnection");
                return;
            }
            if (ex instanceof UnknownHostException) {
                // The host name is taken from the exception message and fills the argument of the
                // unknown-server text.
                String server = ex.getMessage();
                message = BB2Translator.getGeneralString("ExceptionWorker.Unknownserver", server);
                return;
            }
        }

        // Fallback: the root cause's own message or, when that is null or blank, its simple class
        // name split at capitals.
        message = exceptions.lastElement().getMessage();
        if (message == null || message.trim().equals("")) {
            String name = ClientUtil.getClassNameWithoutPackage(exceptions.lastElement());
            message = "";
            // Each upper-case letter gets a space before it and the result is trimmed, so
            // NullPointerException becomes "Null Pointer Exception".
            for (int i = 0; i < name.length(); i++) {
                Character c = name.charAt(i);
                if (Character.isUpperCase(c)) {
                    message = message + " " + c;
                } else {
                    message = message + c;
                }
            }
            message = message.trim();
        } 
         else {
        	// Known substrings in the raw message are replaced by translated explanations; the
        	// checks are independent, so a later one can overwrite an earlier result.
        	if(message.contains("LoginManager not bound")){
        		message = BB2Translator.getString("ExceptionWorker.ServerinitializingTryagainlater");
        	}
        	if(message.contains("MainDS not bound")){
            	// The company name sits between the NameNotFoundException prefix, when the message
            	// starts with it, and "MainDS not bound".
            	int index1 = message.startsWith("javax.naming.NameNotFoundException: ") ? "javax.naming.NameNotFoundException: ".length() : 0;
            	int index2 = message.indexOf("MainDS not bound");
            	String company = message.substring(index1, index2).toUpperCase();
            	String server = ClientContext.getServer();
            	// The company and the server from ClientContext fill the two placeholders of the
            	// translated text.
            	String [] params = {company, server};
            	message = BB2Translator.getString("general", "ExceptionWorker.Companynotexistonthisserver", params);

            }
            //Workaround for locking issue
            if(message.contains("org.hibernate.StaleObjectStateException") || message.contains("Row was updated or deleted by another transaction")){
            	message = BB2Translator.getString("ExceptionWorker.UpdateConflict");
            }
            
            if (message.contains("Server returned HTTP response code") && message.contains("for URL:") && message.contains("core/FacadeServlet")){
            	// Everything from "for URL:" on is dropped, so the URL is not shown, and the
            	// remaining HTTP status text follows the connection-failure message.
            	int index = message.indexOf("for URL:");
            	message = message.substring(0, index).trim();
            	message = BB2Translator.getString("ExceptionWorker.Cannotcreateconnection") + "\n" + message;
            }
        }
    }

    /**
     * Null unless a business or server exception with a reason was found.
     */
    public Reason getBB2Reason() {
        return reason;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Set only by the business-exception pass.
     */
    public Object getParameter() {
        return parameter;
    }

    public String getExceptionHandle() {
        return exceptionHandle;
    }
}
