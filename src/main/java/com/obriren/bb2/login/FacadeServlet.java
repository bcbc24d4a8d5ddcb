/*
 * Serves a Java-serialization RPC endpoint: each POST body holds one serialized ServerAction, and
 * the reply body holds at most one serialized result or exception. Actions with a non-blank module
 * name need a logged-in session and a permission check, and are then dispatched by reflection to a
 * bean class derived from the module name. Actions without one call a public method of this
 * servlet itself, such as login, logout or getServerTime. The current request, the client's
 * OrderBy and an optional parameter display map live in static thread-locals, so static helpers
 * and bean code on the same thread can reach them. Login stores a SessionInfo in the HTTP session
 * and creates a per-user message queue; logout undoes both, and operations are written to an
 * operation log inside transactions run by LoginUtil.
 */
package com.obriren.bb2.login;

import com.obriren.bb2.access.dao.LogDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.access.po.OperationLog;
import com.obriren.bb2.common.BB2Login;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.ClientAutoInvokeMethodsManager;
import com.obriren.bb2.common.Configure;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.Facade;
import com.obriren.bb2.common.InvokeException;
import com.obriren.bb2.common.LoginException;
import com.obriren.bb2.common.OrderBy;
import com.obriren.bb2.common.Reason;
import com.obriren.bb2.common.ServerAction;
import com.obriren.bb2.common.VersionInformation;
import com.obriren.bb2.common.ZippedByteArray;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.common2.CompanyContext;
import com.obriren.bb2.common2.SessionInfo;
import com.obriren.bb2.message.MessageHandlerFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimeZone;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * One servlet instance serves every request thread, so all per-call state lives in the static
 * ThreadLocals below rather than in instance fields.
 */
public class FacadeServlet extends HttpServlet implements Facade {

    /**
     * Session attribute name for the SessionInfo; isLogin treats a session as logged in only while
     * this attribute holds a SessionInfo.
     */
    public final static String SESSION_KEY = SessionInfo.class.getName();
    private static final Logger logger = Logger.getLogger(FacadeServlet.class);
    private static final String CONTENT_TYPE = "application/x-java-serialized-object";
    /**
     * If any parameter's display value equals this marker, log(SessionInfo, ServerAction) returns
     * without writing an entry.
     */
    private static final String noLog = "noLog";
    /**
     * Set at the start of doPost and removed in its finally block, so isLogin and getSessionInfo
     * report no login on any thread outside a request, such as a kickOut caller.
     */
    private static ThreadLocal<HttpServletRequest> requestHolder = new ThreadLocal<HttpServletRequest>();
    /**
     * invoke fills this from the action just before the bean is built and clears it in its finally
     * block, so getOrderBy sees the client's sort only during the business call.
     */
    private static ThreadLocal<OrderBy> orderByHolder = new ThreadLocal<OrderBy>();
    /**
     * Optional map from actual parameter objects to the text to log for them, set through
     * setParameters and removed by the log transaction after it writes an entry.
     */
    private static ThreadLocal<HashMap<Object, Object>> parametersHolder = new ThreadLocal<HashMap<Object, Object>>();

    /**
     * Takes system first but passes username first to BB2Util; login and logout use the result as
     * the name of the user's message queue.
     */
    private static String getBizBoxUserPairString(String system, String username) {
        return BB2Util.getBizBoxUserPairString(username, system);
    }

    /**
     * Ensures the topic exists and initializes the server company context in a transaction; any
     * failure is only printed, so the servlet still starts.
     */
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        try {
            if (!MessageHandlerFactory.getHandler().hasTopic("bb2Topic")) {
                MessageHandlerFactory.getHandler().createTopic("bb2Topic");
            }
            LoginUtil.invokeInTransaction(new TransactionInvoker() {

                public Object invoke() throws Exception {
                    CompanyContext.initServer();
                    return null;
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * GET uses the same serialized protocol as POST, so a GET must also carry a serialized body.
     */
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        doPost(req, resp);
    }

    protected void doPost(HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {
        requestHolder.set(request);
        response.setContentType(CONTENT_TYPE);
        // The output stream writes its header as soon as it is created; if the request object is
        // not a ServerAction, the client gets only that header and no object.
        ObjectOutputStream out = new ObjectOutputStream(response.getOutputStream());
        ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(request.getInputStream()));
        // The filter is installed before readObject so it limits which classes the request body
        // may deserialize.
        in.setObjectInputFilter(BB2Util.WIRE_FILTER);
        try {
            Object requestParam = in.readObject();
            if (requestParam instanceof ServerAction) {
                final ServerAction action = (ServerAction) requestParam;
                // Read outside the transaction and captured as final for the invoker below; null
                // when the request has no logged-in session.
                final SessionInfo info = getSessionInfo();
                if (info != null) {
                    info.updateLastPingTime();
                }
                TransactionInvoker invoker = new TransactionInvoker() {

                    public Object invoke() throws Exception {
						// A non-blank module name means a business call; a null or blank one means
						// a method of this servlet, including login, which must work before a
						// session exists.
						if (action.getModuleName() != null && !"".equals(action.getModuleName().trim()))
						{
							if (info != null) {
							    checkPermission(info, action);
							    return FacadeServlet.this.invoke(action);
							} else {
							    // Returned rather than thrown, so the client receives it as the
							    // normal reply and nothing is logged as an error.
							    return new LoginException(BIZReason.ALREADY_LOGOUT);
							}						
						}
						else
						{
							String methodName = action.getMethod();
							// getMethod finds only public methods whose parameter types match
							// exactly; for example method "login" with type BB2Login calls
							// login(BB2Login), while an unknown name raises NoSuchMethodException
							// and reaches the catch below.
							Method method = FacadeServlet.class.getMethod(methodName, action.getParamTypes());
							return method.invoke(FacadeServlet.this, action.getParams());
						}
                    }
                };
                Object result = LoginUtil.invokeInTransaction(invoker);
                out.writeObject(result);
            }
        } catch (Exception ex) {
            boolean needLog = true;
            Throwable cause = ex;
            // Walk the cause chain up to the first business-level exception
            do {
                // An InvokeException stops the walk and stays at info level only for the
                // login-required or authorization reasons; a BizException or LoginException
                // anywhere in the chain also logs at info. For example, a LoginException thrown by
                // login arrives wrapped in an InvocationTargetException and is still logged at
                // info.
                if (cause instanceof InvokeException) {
                    InvokeException e = (InvokeException) cause;
                    Reason reason = e.getReason();
                    if (BIZReason.PLEASE_LOGIN_FIRST.equals(reason) || BIZReason.AUTHORIZATION_REQUIRED.equals(reason)) {
                        needLog = false;
                    }
                    break;
                } else if (cause instanceof BizException || cause instanceof LoginException) {
                    needLog = false;
                    break;
                }
                if (cause != null) {
                    cause = cause.getCause();
                }
            } while (cause != null);
            if (needLog) {
                logger.error("Exception threw", ex);
            } else {
                logger.info("Exception threw", ex);
            }
            // The exception object itself is the reply, so the client must be able to deserialize
            // it.
            out.writeObject(ex);
        } finally {
            // Removing the request keeps a pooled thread from seeing this request's session on its
            // next use.
            requestHolder.remove();
            try {
                out.flush();
                out.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Steps run in order: login check, activity time update, parameter trace, arity check, bean
     * creation and call, operation log, then compression of collection results.
     */
    public Object invoke(ServerAction action) throws InvokeException {
        logger.debug("invoke............................");
        if (!isLogin()) {
            throw new InvokeException(new BizException("LOG_IN", BIZReason.PLEASE_LOGIN_FIRST));
        }
        SessionInfo info = getSessionInfo();

        // Methods that ClientAutoInvokeMethodsManager contains for this module leave the last
        // invoke time unchanged; every other call refreshes it.
        if (info != null && action != null && !ClientAutoInvokeMethodsManager.containMethod(action.getModuleName(), action.getMethod())) {
            info.updateLastInvokeTime();
        }

        // Builds the trace text with nulls shown as NULL; for example params {"A", null, 3} give
        // "A, NULL, 3".
        Object[] o = action.getParams();
        StringBuffer methodString = new StringBuffer();
        for (int i = 0; i < o.length; i++) {
            String tempParm = "";
            if (o[i] == null) {
                tempParm = "NULL";
            } else {
                tempParm = o[i].toString();
            }
            if (i == 0) {
                methodString.append(tempParm);
            } else {
                methodString.append(", ").append(tempParm);
            }
        }

        // info is non-null here because isLogin passed, and getSessionInfo returns the session's
        // SessionInfo whenever isLogin holds.
        logger.info("### Method :" + action.getModuleName() + "." + action.getMethod() + "(" + methodString.toString() + ") #### " + info.getSystem() + "###" + info.getUserName());


        // A count mismatch fails with INVALID_ARGUMENT before any bean class is loaded.
        if (action.getParams().length != action.getParamTypes().length) {
            throw new InvokeException(BIZReason.INVALID_ARGUMENT);
        }

        Object result = null;

        try {
            // Module "Order" resolves to com.obriren.bb2.access.bean.OrderBean, which needs a
            // public constructor taking exactly the account's runtime class.
            String className = "com.obriren.bb2.access.bean." + action.getModuleName() + "Bean";
            Class beanClass = Class.forName(className);

            BB2Account account = BB2Account.getInstance(info.getUserName(), info.getSystem());
            account.setLanguage(info.getLanguage());
            // Set before the constructor runs, so both the constructor and the business method can
            // read it through getOrderBy.
            orderByHolder.set(action.getOrderBy());
            Constructor constructor = beanClass.getConstructor(account.getClass());
            Object bean = constructor.newInstance(account);

            Method businessMethod = bean.getClass().getMethod(action.getMethod(), action.getParamTypes());
            result = businessMethod.invoke(bean, action.getParams());
        } catch (RuntimeException e) {
            e.printStackTrace();
            throw new InvokeException(BIZReason.AUTHORIZATION_REQUIRED);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            throw new InvokeException(e, BIZReason.METHOD_NOT_EXIST);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new InvokeException(e, BIZReason.EJB_INVOKE_FAILED);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            Throwable cause = e.getCause();
            while (cause != null) {
                if (cause instanceof SecurityException) {
                    throw new InvokeException(BIZReason.AUTHORIZATION_REQUIRED);
                }
                cause = cause.getCause();
            }
            throw new InvokeException(e, BIZReason.EJB_INVOKE_FAILED);
        } catch (Exception e) {
            e.printStackTrace();
            throw new InvokeException(e, InvokeException.UNKNOWN_EXCEPTION);
        } finally {
            orderByHolder.remove();
        }
        // A failure to write the operation log is only reported; the business result is still
        // returned.
        try {
            log(info, action);
        } catch (Exception e) {
            logger.error("can't log operation:" + action);
            e.printStackTrace();
        }
        logger.info("log done---------");

        // Collection results go back as a ZippedByteArray; a zip exception fails the call, while a
        // null zip result falls back to sending the raw collection.
        if (result instanceof Collection) {
            byte[] content = null;
            try {
                content = BB2Util.zipObject((Collection) result);
            } catch (Exception e) {
                e.printStackTrace();
                throw new InvokeException(e);
            }
            if (content != null) {
                return new ZippedByteArray(content);
            } else {
                logger.error("Can't compress Object! Action=" + action);
                return result;
            }
        } else {
            return result;
        }
    }

    /**
     * The checks before the transaction need no database access and throw LoginException directly:
     * incomplete data, unknown system, a locked system, or a session that is already logged in.
     */
    public boolean login(final BB2Login login) throws Exception {
        if (!isBB2LoginValid(login)) {
            throw new LoginException(BIZReason.LOGIN_DATA_NOT_COMPLETED);
        }
        if (!isValidDestination(login.getSystem())) {
            throw new LoginException(BIZReason.DESTINATION_NOT_EXIST);
        }
        if (CompanyContext.getInstance(login.getSystem()).isLoginLocked()) {
            throw new LoginException(BIZReason.SYSTEM_LOGIN_LOCKED);
        }

        // isLogin looks at this request's own HTTP session, so a second login on the same session
        // is rejected here.
        if (isLogin()) {
            throw new LoginException(BIZReason.DUPLICATE_LOGIN);
        }

        TransactionInvoker invoker = new TransactionInvoker() {

            public Object invoke() throws Exception {
                // Clears any sort left on this thread so the DAO queries below run without one.
                orderByHolder.remove();
                BB2Account account = BB2Account.getInstance(login.getUserName(), login.getSystem());
                UserDao userDao = new UserDao(account);
                try {
                    if (!userDao.isBizBoxUserExistByUserName(login.getUserName())) {
                        throw new LoginException(BIZReason.USER_NOT_EXIST, login.getUserName());
                    }
                    if (!userDao.authorizeUser(login.getUserName(), login.getPassword())) {
                        throw new LoginException(BIZReason.WRONG_PASSWORD);
                    }
                    if (userDao.isLocked(login.getUserName())) {
                        throw new LoginException(BIZReason.USER_LOCKED, login.getUserName());
                    }
                    if (userDao.isExpired(login.getUserName())) {
                        throw new LoginException(BIZReason.YOUR_ACCOUNT_EXPIRED);
                    }
                    // A user who is already logged in may log in again only when the DAO finds the
                    // request comes from the same machine.
                    if (userDao.isLogin(login.getUserName()) && !userDao.isLoginFromSameMachine(login)) {
                        throw new LoginException(BIZReason.DUPLICATE_LOGIN);
                    }

                    // The session is created only after every account check has passed.
                    HttpSession session = requestHolder.get().getSession(true);
                    account.setRemoteAddress(requestHolder.get().getRemoteAddr());

                    // Marks the user logged in; if a later step throws DBAccessException, the
                    // catch below calls logoutUser to undo this.
                    userDao.loginUser(login);

                    //Load user's permission.
                    SecurityCenter.loadUser(login.getUserName(), login.getSystem());

                    SessionInfo info = new SessionInfo();
                    String trueName = userDao.findTrueName(login.getUserName());
                    info.setTrueName(trueName);
                    info.setEmployeeID(userDao.findUserByPk(login.getUserName()).getRefId());
                    info.setSystem(login.getSystem());
                    info.setUserName(login.getUserName());
                    info.setClientWanIpAddress(account.getRemoteAddress());
                    info.setClientIpAddress(login.getClientIP());
                    info.setClientMacAddress(login.getClientMAC());
                    info.setLanguage(login.getLanguage());

                    // From here on, isLogin holds for later requests carrying this session.
                    session.setAttribute(SESSION_KEY, info);

                    OperationLog logInfo = new OperationLog();
                    logInfo.setUserName(login.getUserName());
                    logInfo.setTrueName(trueName);
                    logInfo.setAction("Login " + login.getSystem());
                    logInfo.setTarget("System");
                    logInfo.setLanIp(login.getClientIP());
                    logInfo.setMacAddress(login.getClientMAC());
                    logInfo.setWanIp(account.getRemoteAddress());
                    logInfo.setEmployeeID(account.getEmployeeId());
                    logInfo.setType(account.getUserType());

                    log(info, logInfo);
                } catch (DBAccessException e) {
                    e.printStackTrace();
                    try {
                        userDao.logoutUser(login.getUserName());
                    } catch (DBAccessException ex) {
                        logger.error("can't logout " + getBizBoxUserPairString(login.getSystem(), login.getUserName()));
                        ex.printStackTrace();
                    }
                    throw new LoginException(e, BIZReason.FAIL_LOGIN);
                } finally {
                    orderByHolder.remove();
                }
                return null;
            }
        };

        // Drops cached permissions first; SecurityCenter.loadUser inside the transaction then
        // reloads them for this login.
        SecurityCenter.clear(login.getSystem(), login.getUserName());
        LoginUtil.invokeInTransaction(invoker);
        logger.info("clear the permission cache for user " + login.getUserName());
        // The queue name comes from system and user; a failure to create it becomes an
        // InvokeException with YOU_DID_NOT_LOG_OFF after the session attribute was already set.
        String queueName = getBizBoxUserPairString(login.getSystem(), login.getUserName());
        try {
            if (!MessageHandlerFactory.getHandler().hasQueue(queueName)) {
                MessageHandlerFactory.getHandler().createQueue(queueName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new InvokeException(e, BIZReason.YOU_DID_NOT_LOG_OFF);
        }
        logger.info("User[" + login.getUserName() + "] Successful login system[" + login.getSystem() + "] at " + new Date());
        return true;
    }

    /**
     * getSession(false) never creates a session; if either the session or the SessionInfo is null,
     * the static logout does nothing.
     */
    public void logout() throws Exception {
        final SessionInfo info = getSessionInfo();
        final HttpSession session = requestHolder.get().getSession(false);
        LoginUtil.invokeInTransaction(new TransactionInvoker() {

            public Object invoke() throws Exception {
                logout(session, info);
                return null;
            }
        });
    }

    /**
     * Finds the HttpSession for this SessionInfo through SessionMonitor and logs it out; unlike
     * logout(), it does not wrap the work in LoginUtil.invokeInTransaction.
     */
    public static void kichOut(SessionInfo info) throws Exception {
        logger.info("kichOut[" + info.getUserName() + "]");
        logout(SessionMonitor.getHttpSession(info), info);
    }

    /**
     * Matches on user name alone across every system and stops at the first match, so only one
     * session per call is kicked out.
     */
    public static void kickOut(String userName) throws Exception {
        Collection<SessionInfo> infos = SessionMonitor.getAllSessionInfo();
        Iterator<SessionInfo> it = infos.iterator();
        while (it.hasNext()) {
            SessionInfo info = it.next();
            if (info.getUserName().equals(userName)) {
                kichOut(info);
                break;
            }
        }
    }

    /**
     * Order: database logout, logout log entry, permission cache clear, session attribute removal
     * and invalidation. A failure in any of these becomes INVOKE_FAILED and skips queue removal.
     */
    private static void logout(HttpSession session, SessionInfo info) throws Exception {
        if (info != null && session != null) {
            try {
                orderByHolder.remove();
                BB2Account account = BB2Account.getInstance(info.getUserName(), info.getSystem());
                new UserDao(account).logoutUser(info.getUserName());

                //Log the user's operation to logout.
                OperationLog logInfo = new OperationLog();
                logInfo.setUserName(info.getUserName());
                logInfo.setTrueName(account.getTrueName());
                logInfo.setAction("Logout " + info.getSystem());
                logInfo.setTarget("System");
                logInfo.setLanIp(info.getClientIpAddress());
                logInfo.setMacAddress(info.getClientMacAddress());
                logInfo.setWanIp(info.getClientWanIpAddress());
                logInfo.setEmployeeID(account.getEmployeeId());
                logInfo.setType(account.getUserType());

                new LogDao(account).addLogPo(logInfo);
                SecurityCenter.clear(info.getSystem(), info.getUserName());
                logger.info("clear the permission cache for user " + info.getUserName());
                session.removeAttribute(SESSION_KEY);
                session.invalidate();
            } catch (DBAccessException e) {
                logger.error("User[" + info.getUserName() + "] can't logout system[" + info.getSystem() + "]!", e);
                e.printStackTrace();
                throw new InvokeException(e, BIZReason.INVOKE_FAILED);
            } catch (Exception e) {
                logger.error("Exception", e);
                e.printStackTrace();
                throw new InvokeException(e, BIZReason.INVOKE_FAILED);
            } finally {
                orderByHolder.remove();
            }
            // Queue removal runs only after the session is invalidated, and its failures are
            // logged without failing the logout.
            try {
                logger.info("++++++++++++++++++++++++removeque");
                String queueName = getBizBoxUserPairString(info.getSystem(), info.getUserName());
                if (MessageHandlerFactory.getHandler().hasQueue(queueName)) {
                    MessageHandlerFactory.getHandler().removeQueue(queueName);
                }
            } catch (Exception e) {
                logger.error("Remove JMS queue Exception", e);
                e.printStackTrace();
            }
            logger.info("User[" + info.getUserName() + "] Successful logout system[" + info.getSystem() + "] at " + new Date());
        }
    }

    /**
     * Needs no login, unlike getServerTime.
     */
    public TimeZone getServerTimeZone() {
        return TimeZone.getDefault();
    }

    /**
     * Rejects callers without a logged-in session before returning the server clock in epoch
     * milliseconds.
     */
    public long getServerTime() throws Exception {
        if (!isLogin()) {
            throw new InvokeException(BIZReason.PLEASE_LOGIN_FIRST);
        }
        return System.currentTimeMillis();
    }

    public String getVersionInfo() {
        return VersionInformation.getVersionInfo();
    }

    /**
     * Writes one operation entry for a business call. Methods starting with get, find or is are
     * logged only when SecurityCenter.needLog asks for it; all other methods are always
     * considered.
     */
    private void log(final SessionInfo info, final ServerAction serverAction) throws Exception {
        String method = serverAction.getMethod();
        if (!(method.startsWith("get") || method.startsWith("find") || method.startsWith("is")) || SecurityCenter.needLog(info, serverAction)) {
            HashMap<Object, Object> map = parametersHolder.get();
            Object[] parameter = serverAction.getParams();
            String params = null;
            if (parameter != null && parameter.length > 0) {
                for (int i = 0; i < parameter.length; i++) {
                    Object o = null;
                    // With a map set, each non-null parameter is rendered by its mapped value; an
                    // unmapped or null parameter gets o == null and is rendered raw in the else
                    // branch further down.
                    if (map != null) {
                        o = parameter[i] == null ? null : map.get(parameter[i]);
                    } else {
                        // Without a map, arrays and collections render as their non-null elements,
                        // each followed by a comma, so List [1, 2] gives "{1,2,}"; other values
                        // use toString.
                        if (parameter[i] instanceof Object[] || parameter[i] instanceof Collection) {
                            Object[] array = null;
                            if (parameter[i] instanceof Collection) {
                                array = ((Collection) parameter[i]).toArray();
                            } else {
                                array = (Object[]) parameter[i];
                            }
                            String val = "";
                            for (int k = 0; k < array.length; k++) {
                                if (array[k] != null) {
                                    val = val + array[k].toString() + ",";
                                }
                            }
                            o = "{" + val + "}";
                        } else {
                            o = parameter[i] == null ? null : parameter[i].toString();
                        }
                    }
                    String param = "";
                    if (o != null) {
                        // A single parameter rendering to the marker suppresses the whole entry,
                        // even after earlier parameters were rendered.
                        if (noLog.equals(o)) {
                            return;
                        } else {
                            // Without a map, o is always a String or null, so this array branch
                            // handles only map values that are arrays or collections.
                            if (o instanceof Object[] || o instanceof Collection) {
                                Object[] array = null;
                                if (o instanceof Collection) {
                                    array = ((Collection) o).toArray();
                                } else {
                                    array = (Object[]) o;
                                }
                                String val = "";
                                for (int k = 0; k < array.length; k++) {
                                    if (array[k] != null) {
                                        val = val + array[k].toString() + ",";
                                    }
                                }
                                param = BB2Util.getObjectParam("{" + val + "}");
                            } else {
                                param = BB2Util.getObjectParam(o.toString());
                            }
                        }
                    } else {
                        if (parameter[i] instanceof Object[] || parameter[i] instanceof Collection) {
                            Object[] array = null;
                            if (parameter[i] instanceof Collection) {
                                array = ((Collection) parameter[i]).toArray();
                            } else {
                                array = (Object[]) parameter[i];
                            }
                            String val = "";
                            for (int k = 0; k < array.length; k++) {
                                if (array[k] != null) {
                                    val = val + array[k].toString() + ",";
                                }
                            }
                            param = BB2Util.getObjectParam("{" + val + "}");
                        } else {
                            param = BB2Util.getObjectParam(parameter[i] == null ? null : parameter[i].toString());
                        }
                    }
                    // A parameter for which BB2Util.getObjectParam returns null is left out of the
                    // joined list.
                    if (param != null) {
                        if (params == null) {
                            params = param;
                        } else {
                            params = params + "," + param;
                        }
                    }
                }
            }
            // With rendered parameters p1 and p2, method save gives "save:p1,p2"; with none, only
            // the method name.
            final String action;
            if (params == null) {
                action = serverAction.getMethod();
            } else {
                action = serverAction.getMethod() + ":" + params;
            }
            TransactionInvoker invoker = new TransactionInvoker() {

                public Object invoke() throws Exception {
                    OperationLog logInfo = new OperationLog();
                    BB2Account account = BB2Account.getInstance(info.getUserName(), info.getSystem());
                    logInfo.setUserName(info.getUserName());
                    logInfo.setTrueName(account.getTrueName());
                    // The action field holds only the method name; the rendered parameters go into
                    // the comment, prefixed with system and module.
                    logInfo.setAction(method);
                    logInfo.setTarget(info.getSystem() + "." + serverAction.getModuleName());
                    logInfo.setLanIp(info.getClientIpAddress());
                    logInfo.setMacAddress(info.getClientMacAddress());
                    logInfo.setWanIp(account.getRemoteAddress());  //user's remoteAddress.
                    logInfo.setEmployeeID(account.getEmployeeId());
                    logInfo.setType(account.getUserType());
                    logInfo.setComment(info.getSystem() + "." + serverAction.getModuleName() + ":" + action);
                    log(info, logInfo);
                    // Cleared after the entry is written, so a display map applies to this one
                    // logged call.
                    FacadeServlet.parametersHolder.remove();
                    return null;
                }
            };

            LoginUtil.invokeInTransaction(invoker);
        }
    }

    /**
     * Writes one OperationLog through a LogDao bound to the session user's account, inside its own
     * transaction invocation.
     */
    private static void log(final SessionInfo info, final OperationLog log) throws Exception {
        TransactionInvoker invoker = new TransactionInvoker() {

            public Object invoke() throws Exception {
                LogDao dao = new LogDao(BB2Account.getInstance(info.getUserName(), info.getSystem()));
                dao.addLogPo(log);
                return null;
            }
        };

        LoginUtil.invokeInTransaction(invoker);
    }

    /**
     * Requires a non-null login, a non-blank user name and a non-null system; the password is not
     * checked here. A missing or blank language is set to "en" on the passed object itself.
     */
    private boolean isBB2LoginValid(BB2Login bb2Login) {
        if (bb2Login == null || bb2Login.getUserName() == null || bb2Login.getUserName().trim().equals("") || bb2Login.getSystem() == null) {
            return false;
        } else {
            if (bb2Login.getLanguage() == null || bb2Login.getLanguage().trim().equals("")) {
                bb2Login.setLanguage("en");
            }
            return true;
        }
    }

    /**
     * The system name must appear in the configured organization list.
     */
    private boolean isValidDestination(String destination) {
        return Configure.Organization.organizations.contains(destination);
    }

    /**
     * With a required permission named ORDER_EDIT, the message reads "The permission ORDER_EDIT
     * Required."; when none is known, the message is empty.
     */
    private void checkPermission(SessionInfo info, ServerAction action) throws Exception {
        if (!SecurityCenter.havePermission(info.getUserName(), info.getSystem(), action)) {
            String requiredP = SecurityCenter.getRequiredPermission(action);
            String message = "";
            if (requiredP != null && !"".equals(requiredP.trim())) {
                message = "The permission " + requiredP + " Required.";
            }
            throw new InvokeException(message, BIZReason.AUTHORIZATION_REQUIRED);
        }
    }

    /**
     * Uses getSession(false) so the check never creates a session, and it returns false on threads
     * without a current request.
     */
    private static boolean isLogin() {
        return requestHolder.get() != null && requestHolder.get().getSession(false) != null && requestHolder.get().getSession(false).getAttribute(SESSION_KEY) instanceof SessionInfo;
    }

    /**
     * A null or empty map clears the holder, so log renders parameters raw.
     */
    public static void setParameters(HashMap<Object, Object> map) {
        if (map == null || map.isEmpty()) {
            parametersHolder.remove();
        } else {
            parametersHolder.set(map);
        }
    }

    /**
     * Returns null when there is no current request or the session holds no SessionInfo.
     */
    public static SessionInfo getSessionInfo() {
        if (isLogin()) {
            SessionInfo info = (SessionInfo) requestHolder.get().getSession(false).getAttribute(SESSION_KEY);
            return info;
        }
        return null;
    }

    /**
     * Null unless set on this thread; invoke sets it only for the duration of the business call.
     */
    public static OrderBy getOrderBy() {
        return orderByHolder.get();
    }

    /**
     * A null argument removes the value instead of storing null.
     */
    public static void setOrderBy(OrderBy orderBy) {
        if (orderBy == null) {
            orderByHolder.remove();
        } else {
            orderByHolder.set(orderBy);
        }
    }
}
