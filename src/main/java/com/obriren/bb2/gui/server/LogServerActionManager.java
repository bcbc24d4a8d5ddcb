/*
 * Client-side access point for operation-log queries. Each LogBox method is mapped onto a generic
 * helper inherited from AbstractServerActionManager, and the untyped result is cast to the
 * method's declared type. List queries come in pairs with a count method, so a caller can first
 * learn how many rows match and then fetch one page with firstIndex and maxLength. The single
 * instance is created lazily through a nested holder class, and getModuleName reports the fixed
 * name "LogAccess".
 */
package com.obriren.bb2.gui.server;

import com.obriren.bb2.common.IpAddressVO;
import com.obriren.bb2.common.OperationLogVO;
import com.obriren.bb2.common.box.LogBox;
import com.obriren.bb2.gui.ServerActionException;

import java.util.Collection;
import java.util.Date;

public class LogServerActionManager extends AbstractServerActionManager implements LogBox
{
    /**
     * The JVM initialises this holder only when getInstance first reads it, so the instance is
     * built on first use. Class-initialisation locking ensures it is built once even when callers
     * arrive concurrently.
     */
    static class LogServerActionManagerHolder {
        static LogServerActionManager instance = new LogServerActionManager();
    }

    public static LogServerActionManager getInstance()
    {
        return LogServerActionManagerHolder.instance;
    }

    /**
     * Constant module name for this manager; the other managers below each return their own value
     * here.
     */
    protected String getModuleName()
    {
        return "LogAccess";
    }

    /**
     * Returns one page, with firstIndex and maxLength passed on unchanged. The generic cast only
     * checks that the result is a Collection, so a wrong element type shows up as a
     * ClassCastException when an element is read.
     */
    public Collection<OperationLogVO> findAllLogs(int firstIndex, int maxLength) throws ServerActionException
    {
        return (Collection<OperationLogVO>)findAllObjects(firstIndex, maxLength);
    }

    public int getAllLogsCount() throws ServerActionException
    {
        return getAllCount();
    }

    public Collection<OperationLogVO> findLogs(String remoteAddr, String trueName, boolean partnerAccess,
            String actionName, String targetName, String targetID, java.util.Date startDate, java.util.Date endDate,
            int firstIndex, int maxLength) throws ServerActionException
    {
        // The value array and the Class array below must stay the same length and in the same
        // order. partnerAccess, firstIndex and maxLength are autoboxed in the values while their
        // slots in types name the primitive classes: for example slot 2 holds a Boolean while
        // types[2] is boolean.class.
        Object[] params = new Object[] { remoteAddr, trueName, partnerAccess, actionName, targetName, targetID, startDate, endDate, firstIndex, maxLength };
        Class[] types = new Class[] { String.class, String.class, boolean.class, String.class, String.class, String.class, java.util.Date.class, java.util.Date.class, int.class, int.class };
        return (Collection<OperationLogVO>)invoke(params, types);
    }

    public int getLogsCount(String remoteAddr, String trueName, boolean partnerAccess,
            String actionName, String targetName, String targetID, java.util.Date startDate, java.util.Date endDate) throws ServerActionException
    {
        // Takes the same eight filters as findLogs without the paging pair, so the two can be
        // called with identical filters to size a result and then page through it.
        Object[] params = new Object[] { remoteAddr, trueName, partnerAccess, actionName, targetName, targetID, startDate, endDate };
        Class[] types = new Class[] { String.class, String.class, boolean.class, String.class, String.class, String.class, java.util.Date.class, java.util.Date.class };
        // Unboxing the Integer result throws NullPointerException if invoke returns null, and
        // ClassCastException if it returns anything other than an Integer.
        return (Integer)invoke(params, types);
    }

    public Collection<OperationLogVO> findLogsByUserName(String userName, int firstIndex, int maxLength) throws ServerActionException
    {
        // The user name is forwarded as the only restriction value. getLogsCountByUserName
        // forwards the same value, so the pair can be used to size the result before paging.
        return (Collection<OperationLogVO>)findObjectsWithRestriction(userName, firstIndex, maxLength);
    }

    public int getLogsCountByUserName(String userName) throws ServerActionException
    {
        return getObjectsCountByRestriction(userName);
    }

    public Collection<OperationLogVO> findLogsByTrueName(String trueName, int firstIndex, int maxLength) throws ServerActionException
    {
        return (Collection<OperationLogVO>)findObjectsWithRestriction(trueName, firstIndex, maxLength);
    }

    public int getLogsCountByTrueName(String trueName) throws ServerActionException
    {
        return getObjectsCountByRestriction(trueName);
    }

    public Collection<OperationLogVO> findAllEmployeeLogs(int firstIndex, int maxLength) throws ServerActionException
    {
        return (Collection<OperationLogVO>)findAllObjects(firstIndex, maxLength);
    }

    public int getAllEmployeeLogsCount() throws ServerActionException
    {
        return getAllCount();
    }

    public Collection<OperationLogVO> findAllNotEmployeeLogs(int firstIndex, int maxLength) throws ServerActionException
    {
        return (Collection<OperationLogVO>)findAllObjects(firstIndex, maxLength);
    }

    public int getAllNotEmployeeLogsCount() throws ServerActionException
    {
        return getAllCount();
    }

    public Collection<OperationLogVO> findLogsByAction(String action, int firstIndex, int maxLength) throws ServerActionException
    {
        return (Collection<OperationLogVO>)findObjectsWithRestriction(action, firstIndex, maxLength);
    }

    public int getLogsCountByAction(String action) throws ServerActionException
    {
        return getObjectsCountByRestriction(action);
    }

    public Collection<OperationLogVO> findLogsByTarget(String target, int firstIndex, int maxLength) throws ServerActionException
    {
        return (Collection<OperationLogVO>)findObjectsWithRestriction(target, firstIndex, maxLength);
    }

    public int getLogsCountByTarget(String target) throws ServerActionException
    {
        return getObjectsCountByRestriction(target);
    }

    /**
     * The Long key reaches getObject as is, including when it is null, and the result is cast to a
     * single OperationLogVO.
     */
    public OperationLogVO findLogByPk(Long logId) throws ServerActionException
    {
        return (OperationLogVO)getObject(logId);
    }

    public Collection<OperationLogVO> findLogsByLastName(String lastName, int firstIndex, int maxLength) throws ServerActionException
    {
        return (Collection<OperationLogVO>)findObjectsWithRestriction(lastName, firstIndex, maxLength);
    }

    public int getLogsCountByLastName(String lastName) throws ServerActionException
    {
        return getObjectsCountByRestriction(lastName);
    }

    public IpAddressVO getIpAddressInfo(String ipAddress) throws ServerActionException
    {
        return null;
    }
}
