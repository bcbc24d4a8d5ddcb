/*
 * Declares queries over operation log records. Each method that takes startIndex and maxResults
 * has a count method with the same filters minus that pair, so a caller can get the total and then
 * fetch one window of rows. findLogByPk and getIpAddressInfo stand alone as single lookups.
 */
package com.obriren.bb2.common.box;

import com.obriren.bb2.common.IpAddressVO;
import com.obriren.bb2.common.OperationLogVO;

import java.util.Collection;
import java.util.Date;

public interface LogBox {

    public int getAllLogsCount() throws Exception;

    public Collection<OperationLogVO> findAllLogs(int startIndex, int maxResults) throws Exception;

    public OperationLogVO findLogByPk(Long logId) throws Exception;

    /**
     * The widest search, combining user, name, remote user, action, target and a start/end date
     * range in one call; pass the same filter values to getLogsCount so the total agrees with the
     * pages.
     */
    public Collection<OperationLogVO> findLogs(String userName, String name, boolean initRootAttributes,
                                               String remoteUser, String action, String target, Date startDate,
                                               Date endDate, int startIndex, int maxResults) throws Exception;

    /**
     * The count partner of findLogs; its third boolean sits where findLogs takes
     * initRootAttributes.
     */
    public int getLogsCount(String userName, String name, boolean same,
                            String remoteUser, String action, String target, Date startDate, Date endDate)
            throws Exception;

    public Collection<OperationLogVO> findLogsByUserName(String userName, int startIndex, int maxResults) throws
            Exception;

    public int getLogsCountByUserName(String userName) throws Exception;

    public Collection<OperationLogVO> findLogsByTrueName(String name, int startIndex, int maxResults) throws Exception;

    public int getLogsCountByTrueName(String name) throws Exception;

    // not a employee
    public Collection<OperationLogVO> findLogsByLastName(String lastName, int startIndex, int maxResults) throws
            Exception;

    public int getLogsCountByLastName(String lastName) throws Exception;

    /**
     * Employee and non-employee logs each pair with their own count method, paged the same way as
     * findAllLogs.
     */
    public Collection<OperationLogVO> findAllEmployeeLogs(int startIndex, int maxResults) throws Exception;

    public int getAllEmployeeLogsCount() throws Exception;

    public Collection<OperationLogVO> findAllNotEmployeeLogs(int startIndex, int maxResults) throws Exception;

    public int getAllNotEmployeeLogsCount() throws Exception;

    public Collection<OperationLogVO> findLogsByAction(String action, int startIndex, int maxResults) throws Exception;

    public int getLogsCountByAction(String action) throws Exception;

    public Collection<OperationLogVO> findLogsByTarget(String target, int startIndex, int maxResults) throws Exception;

    public int getLogsCountByTarget(String target) throws Exception;

    /**
     * Looks up details for a client IP address given as a string and returns them as an
     * IpAddressVO, separate from the log record queries.
     */
    public IpAddressVO getIpAddressInfo(String clientIpAddress) throws Exception;

}
