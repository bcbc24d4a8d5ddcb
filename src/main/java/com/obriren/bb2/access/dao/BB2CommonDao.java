package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.Message;
import com.obriren.bb2.access.po.PO;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BB2WeightInfoResult;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BizBoxUserEmployeeResult;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MessageAgent;
import com.obriren.bb2.common.MessageVO;
import com.obriren.bb2.common.Money;
import com.obriren.bb2.common.NoticeUserEmployeeListResult;
import com.obriren.bb2.common.OrderPK;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartManufacturerAgent;
import com.obriren.bb2.common.PartManufacturerPK;
import com.obriren.bb2.common.PartManufacturerVO;
import com.obriren.bb2.common.PartVendorPK;
import com.obriren.bb2.common.PartVendorVO;
import com.obriren.bb2.common.SalesBomResult;
import com.obriren.bb2.common.SalesPartListResult;
import com.obriren.bb2.common.ToolManufacturerVO;
import com.obriren.bb2.common.ToolVendorVO;
import com.obriren.bb2.common.VendorPriceAgent;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.common2.ServerUnReadMessageNotice;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class BB2CommonDao extends BaseDao {
    /**
     * description 操作员账户此时用户的BB2账号
     * bb2Account
     */
    public BB2CommonDao(BB2Account bb2Account) {
        super(bb2Account);
    }

    public String getBB2PartDescription(BB2Part part, String language) throws DBAccessException {
        if (part == null || part.getPartPk() == null) {
            return "";
        }
        String ps = ("Part");
        String pd = ("PartDescription");
        if (part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
            ps = "Tool";
            pd = "ToolDescription";
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("PN", part.getPartPk().getPartNumber());
        map.put("PTYPE", part.getPartPk().getPartType());
        String hql = "select ps.description from " + ps + " as ps where ps.pk.partNumber=:PN and ps.pk.partType=:PTYPE";
        if (language != null && (!language.trim().equals(""))) {
            hql = "select pd.description from " + pd + " as pd where pd.pk.partNumber=:PN and pd.pk.partType=:PTYPE and pd.pk.languageCode=:LANGUAGE";
            map.put("LANGUAGE", language.trim());
        }
        Object obj = this.queryObject(hql, map);
        return (obj == null) ? "" : (String)obj;
    }

    public BigDecimal[] getBB2PartListPriceStdCostAvgCost(BB2Part part) throws DBAccessException {
        BigDecimal[] results = new BigDecimal[]{BigDecimal.ZERO,BigDecimal.ZERO,BigDecimal.ZERO};
        if (part == null || part.getPartPk() == null) {
            return results;
        }
        String pt = ("PartInventory");
        if (part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
            pt = "ToolInventory";
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("PN", part.getPartPk().getPartNumber());
        map.put("PTYPE", part.getPartPk().getPartType());
        String hql = "select pt.listPrice, pt.standardCost,pt.averageCost from " 
            + pt + " as pt where pt.pk.partNumber=:PN and pt.pk.partType=:PTYPE";
       Object obj = this.queryObject(hql, map);
       if (obj != null) {
           Object[] items = (Object[])obj;
           if (items.length > 0) {
               results[0] = new BigDecimal(items[0].toString());
           }
           if (items.length > 1) {
               results[1] = new BigDecimal(items[1].toString());
           }
           if (items.length > 2) {
               results[2] = new BigDecimal(items[2].toString());
           }
       }
       return results;
    }

    public SalesBomResult getSalesBomResult(BillPK billPk, String partFrom) throws DBAccessException {
        if (partFrom.equalsIgnoreCase("TOOL ROOM")) {
            ToolListDao dao = new ToolListDao(this.getBB2Account());
            return dao.getSalesBomResult(billPk);
        } else {
            BillDao dao = new BillDao(this.getBB2Account());
            return dao.getSalesBomResult(billPk);
        }
    }

    public SalesPartListResult getSalesPartListResult(BillPK billPk, String partFrom) throws DBAccessException {
        if (partFrom.equalsIgnoreCase("TOOL ROOM")) {
            ToolListDao dao = new ToolListDao(this.getBB2Account());
            return dao.getSalesPartListResult(billPk);
        } else {
            BillDao dao = new BillDao(this.getBB2Account());
            return dao.getSalesPartListResult(billPk);
        }
    }

    public void addMessage(Message po) throws DBAccessException {
        this.add(po, null);
    }

    public MessageAgent getMessageAgent(String userGroup, String orderNumber,
            String content) throws DBAccessException {
        String module = "";
        String actionType = "";
        if (userGroup.indexOf("_") > 0) {
            String[] parts = userGroup.split("_");
            module = parts[1];
            actionType = parts[0];
        }else {
            module = userGroup;
        }
        String receivers = this.getReciversByUserGroup(userGroup);
        if (receivers != null && (! "".equals(receivers.trim()))) {
            MessageAgent agent = new MessageAgent();
            String subject = "";
            orderNumber = BB2CommonDao.createNoticeHyperLink(orderNumber, orderNumber);
            if (actionType.equals("ADD")) {
                subject = actionType + " New " + module;
                content = "<html>" + actionType + " New " + module + " " + orderNumber + " " + content;
            }else {
                subject = actionType + " " + module;
                content =  "<html>" + actionType + " " + module + orderNumber + " " + content;
            }
            agent.setContext(content);
            agent.setReceivers(receivers);
            agent.setSubject(subject);
            return agent;
        }else {
            return null;
        }
    }

    public String getReciversByUserGroup(String userGroup) throws DBAccessException {
        ArrayList list = null;
        UserGroupDao dao = new UserGroupDao(this.getBB2Account());
        list = (ArrayList)dao.findNoticeUserEmployee("", "", userGroup, 0, Integer.MAX_VALUE);
        if (list != null && (! list.isEmpty())) {
            return this.getReceiver(list);
        }
        return "";
    }
    /**
     * 创建文件超级链接
     * @param orderNumber 文件类型(单据号（PO，WO……）)(请使用系统中定义的常数)
     * @param displayText 显示的超级链接文字内容
     * @return
     */
    public static String createNoticeHyperLink(String orderNumber, String displayText) {
       return "<a href='Http://" + orderNumber + ".bb2.com'>"
           + displayText + "</a>";
    }

    /**
     * 根据用户列表生成以分号分隔的收件人字符串
     * @param user   用户列表
     * @return        收件人字符串
     */
    private String getReceiver(ArrayList user) {
        String receivers = "";
        if (user != null) {
            for (Iterator iter = user.iterator(); iter.hasNext();) {
                Object obj = iter.next();
                if (obj instanceof NoticeUserEmployeeListResult) {//用户组中的收件人复值
                    NoticeUserEmployeeListResult result = (NoticeUserEmployeeListResult)obj;
                    String receiver = ("<" + result.getUserName() + ">");
                    if (result.getSystemUserName() != null) {
                        receiver = result.getSystemUserName() + receiver;
                    }
                    if (receivers.length() > 0) {
                        receivers = receivers+ ";" + receiver;
                    }else {
                        receivers = receivers + receiver;
                    }
                }else if (obj instanceof BizBoxUserEmployeeResult) {
                  //我的常用收件人收件人复值
                    BizBoxUserEmployeeResult result = (BizBoxUserEmployeeResult)obj;
                    String receiver = ("<" + result.getUserName() + ">");
                    if (result.getSystemUserName() != null) {
                        receiver = result.getSystemUserName() + receiver;
                    }
                    if (receivers.length() > 0) {
                        receivers = receivers + ";" + receiver;
                    }else {
                        receivers = receivers + receiver;
                    }
                }
            }
        }
        return receivers;
    }

    public String getChangeContent(PO newPo, PO oldPo) {
        return "";
    }

    public void readMessage(Long messageId) throws DBAccessException {
        Message po = (Message)this.findPoByPk(Message.class, messageId);
        String userName = this.getBB2Account().getUserName();
        if (po != null && po.getStatus() != null) {
            String status = po.getStatus().replace("<" + userName + ">=" + 0 + "", "<" + userName + ">=" + 1 + "");
            po.setStatus(status);
            update(po);
        }
    }

    public void removeMessage(Message po) throws DBAccessException {
        final String userName = this.getBB2Account().getUserName();
        if (po != null) {
            if (po.getSendUsername().equals(userName)) {
                po.setRemoved(true);
            }
            if (po.getReceiver().indexOf("<" + userName + ">") >= 0) {
                if (po.getStatus() != null) {
                    String status = po.getStatus().replace("<" + userName + ">=" + 0 + "", "<" + userName + ">=" + 2);
                    status = status.replace("<" + userName + ">=" + 1, "<" + userName + ">=" + 2);
                    po.setStatus(status);
                }
            }
            update(po);
        }
    }

    public void unreadMessage(Long messageId) throws DBAccessException {
        Message po = (Message)this.findPoByPk(Message.class, messageId);
        final String userName = this.getBB2Account().getUserName();
        if (po != null && po.getStatus() != null) {
            String status = po.getStatus().replace("<" + userName + ">=" + 1 + "", "<" + userName + ">=" + 0 + "");
            po.setStatus(status);
            update(po);
        }
    }

    public void deleteMessage(Message po) throws DBAccessException {
        this.delete(po);
    }

    public void updateMessage(Message po) throws DBAccessException {
        this.update(po);
    }

    public MessageVO getMessage(Long messageId) throws DBAccessException {
        return (MessageVO)this.findByPk(Message.class, messageId);
    }

    public Message getMessagePO(Long messageId) throws DBAccessException {
        return (Message)this.findPoByPk(Message.class, messageId);
    }


    public void deleteMessages(Date date) throws DBAccessException {
        String hql = "delete from Message where sendDate<=:TDATE ";
        HashMap<String, Date> map = new HashMap<String, Date>();
        map.put("TDATE", new java.sql.Timestamp(BB2Util.getDateWithMaxTime(date).getTime()));
        this.delete(hql, map);
    }

    public String getSendUserName(Long messageId) throws DBAccessException {
        String hql = "select sendUsername from Message where id=:ID";
        HashMap<String,Long> map = new HashMap<String, Long>();
        map.put("ID", messageId);
        return (String)this.queryObject(hql, map);
    }

    public List<MessageVO> findMessages(String subject, Date fromDate,
            Date toDate, int firstIndex, int length) throws DBAccessException {
        return this.findMessages(null, null, true, subject, fromDate, toDate, firstIndex, length);
    }

    public int getMessagesCount(String subject, Date fromDate,
            Date toDate) throws DBAccessException {
        return this.getMessagesCount(null, null, true, subject, fromDate, toDate);
    }

    public List<MessageVO> findUnreadReceivedMessages(int firstIndex,
            int length) throws DBAccessException {
        return this.findMessages(this.getBB2Account().getUserName(), null, false, null, null, null, firstIndex, length);
    }

    public int getUnreadReceivedMessagesCount() throws DBAccessException {
        return this.getMessagesCount(this.getBB2Account().getUserName(), null, false, null, null, null);
    }

    public List<MessageVO> findAllReceivedMessages(String sendUserName,
            String subject, Date fromDate, Date toDate, int firstIndex,
            int length) throws DBAccessException  {
        return this.findMessages(this.getBB2Account().getUserName(), sendUserName, true, subject, fromDate, toDate, firstIndex, length);
    }

    public int getAllReceivedMessagesCount(String sendUserName, String subject,
            Date fromDate, Date toDate) throws DBAccessException {
        return this.getMessagesCount(this.getBB2Account().getUserName(), sendUserName, true, subject, fromDate, toDate);
    }

    public List<MessageVO> findUnReadMessagesFromSelf(int firstIndex,
            int length) throws DBAccessException {
        return this.findMessages(null, this.getBB2Account().getUserName(), false, null, null, null, firstIndex, length);
    }

    public int getUnReadMessagesCountFromSelf() throws DBAccessException {
        return this.getMessagesCount(null, this.getBB2Account().getUserName(), false, null, null, null);
    }

    public List<MessageVO> findAllSentMessages(String receiver, String subject,
            Date fromDate, Date toDate, int firstIndex, int length) throws DBAccessException {
        return this.findMessages(receiver, this.getBB2Account().getUserName(), true, subject, fromDate, toDate, firstIndex, length);
    }

    public int getAllSentMessagesCount(String receiver, String subject,
            Date fromDate, Date toDate) throws DBAccessException {
        return this.getMessagesCount(receiver, this.getBB2Account().getUserName(), true, subject, fromDate, toDate);
    }

    private List<MessageVO> findMessages(String receiver, String sendFrom, boolean isRead, 
            String subject, Date fromDate, Date toDate, int firstIndex,
            int length) throws DBAccessException {
        Date fDate = BB2Util.getDateWithMinTime(fromDate);
        Date tDate = BB2Util.getDateWithMaxTime(toDate);
        String hql = "from Message where 1=1 ";
        HashMap<String,Object> map = new HashMap<String, Object>();
        if (receiver != null && (!receiver.trim().equals(""))) {
            hql = hql + " and receiver like :RECEIVER ";
            map.put("RECEIVER", "%<" + receiver.trim() + ">%");
            hql = hql + " and status not like :REMOVED ";
            map.put("REMOVED", "%<" + this.getBB2Account().getUserName() + ">=" + 2 + "%");
        }
        if (sendFrom != null && (!sendFrom.trim().equals(""))) {
            hql = hql + " and sendUsername=:SENDUSERNAME and removed=0 ";
            map.put("SENDUSERNAME", sendFrom.trim());
        }
        if (subject != null && !subject.equals("")) {
            hql = hql + " and subject like :SUBJECT";
            map.put("SUBJECT", subject + "%");
        }
        if (fromDate != null && toDate != null) {
            hql = hql + " and sendDate between :FROMDATE and :TODATE ";
            map.put("FROMDATE",  new java.sql.Date(fDate.getTime()));
            map.put("TODATE",  new java.sql.Timestamp(tDate.getTime()));
        } else if (fromDate != null && toDate == null) {
            hql = hql + " and sendDate >= :FROMDATE ";
            map.put("FROMDATE", new java.sql.Date(fDate.getTime()));
        } else if (fromDate == null && toDate != null) {
            hql = hql + " and sendDate <= :TODATE ";
            map.put("TODATE", new java.sql.Timestamp(tDate.getTime()));
        }

        if (!isRead) {
            hql = hql + " and status like :UNREAD";
            map.put("UNREAD", "%<" + this.getBB2Account().getUserName() + ">=" + 0 + "%");
        }
        hql = hql + " order by sendDate desc";
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, length));
    }
    
    private int getMessagesCount(String receiver, String sendFrom, boolean isRead, 
            String subject, Date fromDate, Date toDate) throws DBAccessException {
        Date fDate = BB2Util.getDateWithMinTime(fromDate);
        Date tDate = BB2Util.getDateWithMaxTime(toDate);
        String hql = "select count(*) from Message where 1=1 ";
        HashMap<String,Object> map = new HashMap<String, Object>();
        if (receiver != null && (!receiver.trim().equals(""))) {
            hql = hql + " and receiver like :RECEIVER ";
            map.put("RECEIVER", "%<" + receiver.trim() + ">%");
            hql = hql + " and status not like :REMOVED ";
            map.put("REMOVED", "%<" + this.getBB2Account().getUserName() + ">=" + 2 + "%");
        }
        if (sendFrom != null && (!sendFrom.trim().equals(""))) {
            hql = hql + " and sendUsername=:SENDUSERNAME and removed=0 ";
            map.put("SENDUSERNAME", sendFrom.trim());
        }
        if (subject != null && !subject.equals("")) {
            hql = hql + " and subject like :SUBJECT";
            map.put("SUBJECT", subject + "%");
        }
        if (fromDate != null && toDate != null) {
            hql = hql + " and sendDate between :FROMDATE and :TODATE ";
            map.put("FROMDATE", new java.sql.Timestamp(fDate.getTime()));
            map.put("TODATE", new java.sql.Timestamp(tDate.getTime()));
        } else if (fromDate != null && toDate == null) {
            hql = hql + " and sendDate >= :FROMDATE ";
            map.put("FROMDATE", new java.sql.Timestamp(fDate.getTime()));
        } else if (fromDate == null && toDate != null) {
            hql = hql + " and sendDate <= :TODATE ";
            map.put("TODATE", new java.sql.Timestamp(tDate.getTime()));
        }
        if (!isRead) {
            hql = hql + " and status like :UNREAD";
            map.put("UNREAD", "%<" + this.getBB2Account().getUserName() + ">=" + 0 + "%");
        }
        return this.getCount(hql, map);
    }

    public Collection<ServerUnReadMessageNotice> getServerUnReadMessageNotices(Date fDate, Date tDate)
    throws DBAccessException {
        HashMap<String, ServerUnReadMessageNotice> um = new HashMap<String, ServerUnReadMessageNotice>();
        String hql = "from Message where status like :UNREAD ";
        HashMap<String,Object> map = new HashMap<String, Object>();
        map.put("UNREAD", "%>=0%");
        if (fDate != null && tDate != null) {
            hql = hql + " and sendDate between :FROMDATE and :TODATE ";
            map.put("FROMDATE", new java.sql.Timestamp(fDate.getTime()));
            map.put("TODATE", new java.sql.Timestamp(tDate.getTime()));
        } else if (fDate != null && tDate == null) {
            hql = hql + " and sendDate >= :FROMDATE ";
            map.put("FROMDATE", new java.sql.Timestamp(fDate.getTime()));
        } else if (fDate == null && tDate != null) {
            hql = hql + " and sendDate <= :TODATE ";
            map.put("TODATE", new java.sql.Timestamp(tDate.getTime()));
        }
        List<Message> ms = this.query(hql, map);
        for (Message m : ms) {
            String[] vs = BB2Util.splitStrings(m.getStatus(), ";");
            for (String v: vs) {
                if (v.matches("^<[0-9A-Za-z]{1,}>=0$")) {
                    String uname = v.substring(1, v.length() - 3);
                    if (!um.containsKey(uname)) {
                        um.put(uname, this.getServerUnReadMessageNoticeFor(uname));
                    }
                    um.get(uname).getContexts().add(m);
                }
            }
        }
        return um.values();
    }

    private ServerUnReadMessageNotice getServerUnReadMessageNoticeFor(String username) throws DBAccessException {
        ServerUnReadMessageNotice res = new ServerUnReadMessageNotice(username);
        String hql = "select emp.userName,emp.email,emp.mobile from EmployeeCard emp, " +
        "BizboxUser user where user.refId=emp.id and user.userName=:UNAME";
        HashMap<String,String> map = new HashMap<String, String>();
        map.put("UNAME", username);
        Object obj = this.queryObject(hql, map);
        if (obj != null) {
            Object[] values = (Object[])obj;
            if (values.length > 0) {
                res.setSystemUserName(values[0].toString());
            }
            if (values.length > 1) {
                res.setEmail(values[1] == null ? null : values[1].toString());
            }
            if (values.length > 2) {
                res.setMobile(values[2] == null ? null : values[2].toString());
            }
        }
        return res;
    }

    public void flushCurrentHibernateSession() throws DBAccessException {
        super.flushCurrentSession();
    }

    public HashMap<BB2Part, BB2WeightInfoResult> getWeightInfo(HashSet<BB2Part> pks) throws DBAccessException {
        HashMap<BB2Part, BB2WeightInfoResult> res = new HashMap<BB2Part, BB2WeightInfoResult>();
        CompanySettingsDao dao = new CompanySettingsDao(this.getBB2Account());
        HashMap<String, BigDecimal> wuMap = dao.getWeightUnitRateToKG();
        BigDecimal weight = BigDecimal.ZERO;
        String weightUnit = "";
        BigDecimal volume = BigDecimal.ZERO;
        String volumeUnit = "";
        if (pks != null && (!pks.isEmpty())) {
            for (BB2Part part : pks) {
                BB2WeightInfoResult item = new BB2WeightInfoResult();
                weight = BigDecimal.ZERO;
                weightUnit = "";
                volume = BigDecimal.ZERO;
                volumeUnit = "";
                item.setPart(part);
                item.setWeight(weight);
                item.setWeightUnit(weightUnit);
                if (part.getPartNumber() == null || ("".equals(part.getPartNumber().trim())) ||
                        ("NA".equals(part.getPartNumber().trim().toUpperCase()))) {
                    res.put(part, item);
                    continue;
                }
                PartBasicInfo pbinfo = this.getPartBasicInfo(part);
                if (pbinfo != null) {
                    weight = new BigDecimal(pbinfo.getWeight());
                    weightUnit = pbinfo.getWeightUnit();
                    volume = pbinfo.getVolume();
                    volumeUnit = pbinfo.getVolumeUnit();
                }
                BigDecimal rate = BigDecimal.ONE;
                if (wuMap.containsKey(weightUnit)) {
                    rate = wuMap.get(weightUnit);
                }
                item.setWeight(weight.multiply(rate).setScale(4, BigDecimal.ROUND_HALF_UP));
                item.setWeightUnit("kg");
                item.setVolume(volume);
                item.setVolumeUnit(volumeUnit);
                res.put(part, item);
            }
        }
        return res;
    }

    public String getVendorID(BB2Part part, Byte seq) throws DBAccessException {
        String id = "";
        PartVendorPK pk = new PartVendorPK(part.getPartNumber(), part.getPartType(), seq);
        if (part.getPartFrom() != null && "TOOL ROOM".equals(part.getPartFrom().trim().toUpperCase())) {
            ToolVendorVO vo = new ToolDao(this.getBB2Account()).getPartVendorByPk(pk);
            if (vo != null) {
                id = vo.getVendorId();
            }
        }else {
            PartVendorVO vo = new PartDao(this.getBB2Account()).getPartVendorByPk(pk);
            if (vo != null) {
                id = vo.getVendorId();
            }
        }
        return id;
    }

    public VendorPriceAgent getVendorPriceAgent(BB2Part part, BigDecimal qty,
            String vendorId) throws DBAccessException {
        VendorPriceAgent agent = new VendorQtyPriceDao(this.getBB2Account()).getVendorPriceAgent(part, qty, vendorId);
        if (agent == null) {
            String pv = "PartVendor";
            if (part.getPartFrom() != null && "TOOL ROOM".equals(part.getPartFrom().trim().toUpperCase())) {
                pv = "ToolVendor";
            }
            String hql = "select vendorPrice,vendorCurrency from "
                + pv + " where pk.partNumber=:PN and pk.partType=:PA and vendorId=:ID order by effectiveDate desc";
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("PN", part.getPartNumber().trim().toUpperCase());
            map.put("PA", part.getPartType() == null ? null : part.getPartType().trim().toUpperCase());
            map.put("ID", vendorId.trim().toUpperCase());
            Object obj = this.queryObject(hql, map);
            BigDecimal price = BigDecimal.ZERO;//进货价格
            BigDecimal discount = BigDecimal.ZERO;//优惠率
            String currency = "RMB";//本币币种代码
            if (obj != null) {
                Object[] items = (Object[])obj;
                if (items.length > 0) {
                    price = new BigDecimal(items[0].toString());
                }
                if (items.length > 1) {
                    currency = items[1].toString();
                }
            }
            agent = new VendorPriceAgent();
            agent.setDiscount(discount);
            agent.setPrice(new Money(currency, price));
        }
        return agent;
    }

    public PartBasicInfo getPartBasicInfo(BB2Part part)  throws DBAccessException{
        PartBasicInfo res = null;
        if (part.getPartFrom() != null && part.getPartFrom().trim().toUpperCase().equals("TOOL ROOM")) {
            res = new ToolDao(this.getBB2Account()).getToolBasicInfo(part.getPartPk());
        }else {
            res = new PartDao(this.getBB2Account()).getPartBasicInfo(part.getPartPk());
        }
        return res;
    }

    public PartManufacturerAgent getPartManufacturerAgent(BB2Part part, Byte seq)
    throws DBAccessException {
        PartManufacturerAgent res = new PartManufacturerAgent();
        PartManufacturerPK pk = new PartManufacturerPK(part.getPartNumber(), part.getPartType(), seq);
        if (part.getPartFrom() != null && part.getPartFrom().trim().toUpperCase().equals("TOOL ROOM")) {
            ToolManufacturerVO vo = new ToolDao(this.getBB2Account()).getToolManufacturerByPk(pk);
            if (vo != null) {
                res.setMfg(vo.getManufacturerName());
                res.setMpn(vo.getManufacturerPartNumber());
                res.setMpnRev(vo.getManufacturerPartRev());
            }
        }else {
            PartManufacturerVO vo = new PartDao(this.getBB2Account()).getPartManufacturerByPk(pk);
            if (vo != null) {
                res.setMfg(vo.getManufacturerName());
                res.setMpn(vo.getManufacturerPartNumber());
                res.setMpnRev(vo.getManufacturerPartRev());
            }
        }
        return res;
    }

    public String getDCode(BB2Part part) throws DBAccessException {
        String pt = "PartInventory";
        if (part.getPartFrom() != null && "TOOL ROOM".equals(part.getPartFrom().trim().toUpperCase())) {
            pt = "ToolInventory";
        }
        String hql = "select DCode from " + pt + " where pk.partNumber=:PN and pk.partType=:PA";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("PN", part.getPartNumber());
        map.put("PA", part.getPartType());
        return (String)this.queryObject(hql, map);
    }

    public boolean isOrderItemExist(OrderPK pk) throws DBAccessException {
        if (pk == null || pk.getOrderNumber() == null || ("".equals(pk.getOrderNumber().trim()))) {
            return false;
        }
        pk.setOrderNumber(pk.getOrderNumber().trim().toUpperCase());
        if (!(pk.getOrderNumber().startsWith("W") ||
                pk.getOrderNumber().startsWith("S") ||
                pk.getOrderNumber().startsWith("P") ||
                pk.getOrderNumber().startsWith("MP") ||
                pk.getOrderNumber().startsWith("Q") ||
                pk.getOrderNumber().startsWith("IR"))) {
            return false;
        }
        if (pk.getItemNumber() == null || ("".equals(pk.getItemNumber().trim()))) {
            return false;
        }
        pk.setItemNumber(pk.getItemNumber().trim().toUpperCase());
        String hql = "select 0";
        HashMap<String, String> map = new HashMap<String, String>();
        if (pk.getOrderNumber().startsWith("W")) {
            hql = "select count(*) from WorkOrderItem where pk.workOrderNumber=:WO and pk.workOrderItemNumber=:WI";
            map.put("WO", pk.getOrderNumber());
            map.put("WI", pk.getItemNumber());
        }else if (pk.getOrderNumber().startsWith("S")) {
            hql = "select count(*) from SalesOrderItem where pk.salesOrderNumber=:SO and pk.salesOrderItemNumber=:SI";
            map.put("SO", pk.getOrderNumber());
            map.put("SI", pk.getItemNumber());
        }else if (pk.getOrderNumber().startsWith("P") ||
                pk.getOrderNumber().startsWith("MP")) {
            hql = "select count(*) from PurchaseOrderItem where pk.purchaseOrderNumber=:PO and pk.purchaseOrderItemNumber=:PI";
            map.put("PO", pk.getOrderNumber());
            map.put("PI", pk.getItemNumber());
        }else if (pk.getOrderNumber().startsWith("Q")) {
            hql = "select count(*) from QuoteItem where pk.quoteNumber = :QUOTENUMBER and pk.quoteItemNumber = :QUOTEITEMNUMBER ";
            map.put("QUOTENUMBER", pk.getOrderNumber());
            map.put("QUOTEITEMNUMBER", pk.getItemNumber());
        }else if (pk.getOrderNumber().startsWith("IR")) {
            hql = "select count(*) from InspectionConformanceReportItem where pk.icrNumber = :ICRNUMBER and pk.icrItemNumber = :ICRITEMNUMBER ";
            map.put("ICRNUMBER", pk.getOrderNumber());
            map.put("ICRITEMNUMBER", pk.getItemNumber());
        }
        return this.isExist(hql, map);
    }
}
