package com.obriren.bb2.access.dao;
import com.obriren.bb2.access.po.PartUseType;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WoItemWorkInstructionListResult;
import com.obriren.bb2.common.WorkCenterLoadAgent;
import com.obriren.bb2.common.WorkCenterRunTimeAgent;
import com.obriren.bb2.common.WorkCenterRunTimeListResult;
import com.obriren.bb2.common.WorkCenterRunTimeTotalResult;
import com.obriren.bb2.common.WorkOrderIssueStatisticsResult;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.hibernate.HibernateException;
import org.hibernate.Session;

public class WorkOrderDao extends BaseDao{
    /**
     * 得到指定时间段内的工单领料情况,统计条件:领料日期(wois.date_issued)
     * fromDate:开始日期
     * toDate:结束日期
     * project:项目号前缀
     * 处理逻辑：
    * * select wo.project,ut.use_type,sum(wois.isu*wois.cost) as issueAmount  from wo,woi,wois,part_use_type ut
    * where wo.wo=woi.wo and woi.wo=wois.wo and woi.wi=wois.wi
    * and woi.pn=ut.pn and woi.pa=ut.pa and woi.pn_from=ut.pf
   	* and wois.date_issued between :FROM and :TO
   	* and  wo.project like :PROJECT
   	* group by ut.use_type,wo.project;
     * 返回的结果行按项目分组.
     * 返回的map格式:
     *      * key:项目,  value:每个类型领料数量等情况
    */
    public Map getIssueAmountTatolByPartUseType(Date fromDate,
                                                Date toDate,
                                                String project, String partNumber, String partType) throws DBAccessException {
        // The three part_use_type join columns must all match, so a part issued under a (pn, pa,
        // pn_from) combination with no use type contributes nothing to any total.
        String sql="select wo.project as project, " +
           "ut.use_type as useType, sum(wois.isu*wois.cost) as issueAmount  "+
           "from wo,woi,wois,part_use_type ut where wo.wo = woi.wo and woi.wo = wois.wo "+
           "and woi.wi = wois.wi " +
           " and woi.pn = ut.pn and woi.pa = ut.pa and woi.pn_from = ut.pf ";
        java.sql.Date from=null,to=null;
        if(fromDate!=null){
            from= new java.sql.Date(fromDate.getTime());
        }
        if(toDate!=null){
            to=new java.sql.Date(toDate.getTime());
        }


        //得到在指定时间范围内的领料数量
        Map paraMap=new HashMap();
        //条件
        if(from==null&&to!=null){
            // When only the end date is given, issues with no date_issued are counted as well.
            // When only the start date is given, they are left out.
            sql+=" and (wois.date_issued <= :TO or wois.date_issued is null ) ";
            paraMap.put("TO",to);
        }else if(from!=null&&to==null){
            sql+=" and (wois.date_issued >= :FROM ) ";
            paraMap.put("FROM",from);
        }else if(from!=null&&to!=null){
            sql+=" and (wois.date_issued between :FROM and :TO ) ";
            paraMap.put("FROM",from);
            paraMap.put("TO",to);
        }
        if(BB2Util.isNotEmptyString(project)){
            sql+=" and wo.project like :PROJECT";
            // The project is matched as a prefix. For example, "P12" matches "P12", "P1234" and so
            // on.
            paraMap.put("PROJECT",project+"%");
        }

        // Grouping by use type and project gives at most one row per (project, useType), so the
        // map puts below never overwrite an amount within one project.
        sql+=" group by ut.use_type,wo.project";
        List list=queryWithSqlWithOutOrderBy(sql,paraMap);

        // A null from the query passes straight through as null. An empty list gives an empty map.
        if(list==null)
            return null;
        Map result=new HashMap();
    /**
     *把返回的结果行按项目分组.
     * 返回的map格式:
     *      * key:项目,  value:每个类型领料数量等情况
    */
       Iterator iter=list.iterator();
       Object[] rowData;
       WorkOrderIssueStatisticsResult issue=null;
       BigDecimal issutAmount=BigDecimal.ZERO;
       while(iter.hasNext()){
           rowData = (Object[])iter.next();
           String woProject=(String)rowData[0];
           String useType=(String)rowData[1];
           // The sum arrives as whatever numeric type the driver returns. Going through toString
           // keeps its exact decimal digits in the BigDecimal.
           issutAmount=new BigDecimal(rowData[2].toString());

           issue=(WorkOrderIssueStatisticsResult)result.get(woProject);
           if (issue!=null){
               HashMap issueMap=issue.getMap();
               issueMap.put(useType,issutAmount);

           }else{
	           issue=new WorkOrderIssueStatisticsResult();
               HashMap issueMap=issue.getMap();
               issueMap.put(useType,issutAmount);
	       }
           result.put(woProject,issue);
       }
       //检查是否所有的报表都完整。
        ArrayList useTypeList=(ArrayList)findAllPartUseTypePO();

        Iterator useTypeIter=null;

       Set keys=result.keySet();
       Iterator keysIter=keys.iterator();
       while(keysIter.hasNext()){
           String key=(String)keysIter.next();
           WorkOrderIssueStatisticsResult item=
           	    (WorkOrderIssueStatisticsResult)result.get(key);
           HashMap itemMap=item.getMap();
           //判断是否所有的类型的报表数量都存在，如不存在，自动添加一个
           Set itemKeys=itemMap.keySet();
           useTypeIter=useTypeList.iterator();
           while(useTypeIter.hasNext()){
               PartUseType po=(PartUseType)useTypeIter.next();
               if(!itemKeys.contains(po.getUseType())){
                   itemMap.put(po.getUseType(),BigDecimal.ZERO);
               }
           }
           // These two lines put the same objects back into the map. The padding has already
           // changed itemMap in place.
           item.setMap(itemMap);
           result.put(key,item);

       }
       return  result;
    }

    /**
     * 返回在< fromDate, toDate >之间的指定部门、工作中心的的总工时，同时也要统计这个时间段内的已开工单状态中该部分、工作中心的总工时
     * agent封装了所有的参数
     * agent.fromDate:开始时间;agent.toDate:结束时间;
     * departmentLike:部门是模糊匹配的，
     * workCenterLike:工作中心也是模糊匹配的;
     * 页面完整查询：
     * 第1步：将wo_wi中的工序工时存入临时表wo_load；
     * 第2步：将wi中的标准工序工时补入wo_load；
     * 第3步：SELECT wc as wc,sum(load_hrs) as load_hrs, sum(setup_hrs) as setup_hrs FROM wo_load where fini!='Y' GROUP by wc order by wc
     * 返回两个map：第一个为各工作中心的工时，第二个为各工作中心的准备工时
     */
    public ArrayList<HashMap<String,BigDecimal>> getWorkCenterLoads(
            final WorkCenterLoadAgent agent) throws DBAccessException {
        // Both dates are required here. A null from or to in the agent fails at getTime().
        final java.sql.Date from=new java.sql.Date(agent.getFromDate().getTime());
        final java.sql.Date to=new java.sql.Date(agent.getToDate().getTime());
        Object obj=execute(new HibernateInvoker(){
               public Object invoke(Session session) throws HibernateException, DBAccessException {
                   HashMap<String,BigDecimal> loads = new HashMap<String, BigDecimal>();
                   HashMap<String,BigDecimal> setups = new HashMap<String, BigDecimal>();
                   Connection con = session.connection();
                   Statement state = null;
                   try {
                       state = con.createStatement();
                       //首先将wo_wi表中的指定日期之间的指定部门的工单获取
                       PreparedStatement create = con.prepareStatement("create temporary table wo_load(primary key(wo,wi,seq)) " +
                               "SELECT woi.wo as wo, " +
                               "woi.wi as wi, " +
                               "wo_wi.seq as seq, " +
                               "wo_wi.wc as wc, " +
                               "IF(wo_wi.avg_hrs=0,wo_wi.est_hrs,wo_wi.avg_hrs)*(woi.qty-woi.asm) AS load_hrs, " +
                               " IF(wo_wi.avg_setup=0,wo_wi.est_setup,wo_wi.avg_setup)*(woi.qty-woi.asm) AS setup_hrs, " +
                               "IF(wo_wi.finished=0,'','Y') AS fini " +
                               " FROM woi,wo_wi,wc " +
                               "WHERE wo_wi.wo = woi.wo " +
                               "and wo_wi.wi=woi.wi " +
                               "and wo_wi.set_id = woi.set_id " +
                               "and wo_wi.pn = woi.pn " +
                               "and wo_wi.pa=woi.pa " +
                               "and wo_wi.pn_from=woi.pn_from " +
                               "AND woi.status='OPEN' " +
                               "AND woi.qty>woi.asm " +
                               "AND woi.delivery between '"+from+"' AND '"+to+"' " +
                               "AND wo_wi.wc=wc.wc " +
                               "and wc.wc like ?" +
                               " and wc.department like ?" +
                               " ORDER by woi.wo,woi.wi,wo_wi.wc,wo_wi.seq");
                       // Both filters are prefix matches. An empty work center or department
                       // matches every row.
                       create.setString(1, agent.getWorkCenterLike()+"%");
                       create.setString(2, agent.getDepartmentLike()+"%");
                       create.executeUpdate();
                       create.close();

                       // The standard routing in wi fills in only the (wo, wi, seq) keys that the
                       // order-specific routing in wo_wi did not supply. Rows that clash are
                       // silently skipped, so wo_wi always wins.
                       PreparedStatement insert = con.prepareStatement("insert ignore into wo_load SELECT woi.wo as wo, " +
                               "woi.wi as wi, " +
                               "wi.seq as seq, " +
                               "wi.wc as wc, " +
                               "IF(wi.avg_hrs=0,wi.est_hrs,wi.avg_hrs)*(woi.qty-woi.asm) AS load_hrs, " +
                               " IF(wi.avg_setup=0,wi.est_setup,wi.avg_setup)*(woi.qty-woi.asm) AS setup_hrs," +
                               "'' AS fini " +
                               "FROM woi,wi,wc " +
                               "WHERE (wi.set_id = woi.set_id or (wi.set_id = '01' and woi.set_id='')) " +
                               "and wi.pn = woi.pn " +
                               "and wi.pa=woi.pa " +
                               "and wi.pn_from=woi.pn_from " +
                               "AND woi.status='OPEN' " +
                               "AND woi.qty>woi.asm " +
                               "AND woi.delivery between '"+from+"' AND '"+to+"' " +
                               "AND wi.wc=wc.wc " +
                               "and wc.wc like ?" +
                               " and wc.department like ?" +
                               " ORDER by wi.wc,wi.seq");
                       insert.setString(1, agent.getWorkCenterLike()+"%");
                       insert.setString(2, agent.getDepartmentLike()+"%");
                       insert.executeUpdate();
                       insert.close();

                       // The sum is per work center over unfinished steps only. The first map
                       // holds run hours and the second holds setup hours, in that index order.
                       ResultSet res =state.executeQuery("select wc as wc, " +
                               "sum(load_hrs) as load_hrs, " +
                               "sum(setup_hrs) as setup_hrs from wo_load " +
                               "where fini!='Y' group by wc order by wc");
                       while(res.next()){
                           String wc = res.getString("wc");
                           BigDecimal load = res.getBigDecimal("load_hrs");
                           BigDecimal setup = res.getBigDecimal("setup_hrs");
                           loads.put(wc,load);
                           setups.put(wc,setup);
                       }
                      //删除表
                       state.executeUpdate("drop table wo_load");


                   } catch (SQLException e) {
                       throw new DBAccessException(e);
                   }finally{
                         if(con!=null)
                             try {
                                 con.close();
                             } catch (SQLException e) {
                                 throw new DBAccessException(e);
                             }
                          if(state!=null)
                             try {
                                 state.close();
                             } catch (SQLException e) {
                                 throw new DBAccessException(e);
                             }
                       }
                  // Callers rely on this order: index 0 is run hours, index 1 is setup hours.
                  ArrayList<HashMap<String,BigDecimal>> results = new ArrayList<HashMap<String,BigDecimal>>();
                   results.add(loads);
                   results.add(setups);
                   return results;
                   }
           });
        return (ArrayList)obj;
    }

    /**
     * 查找所有的OPEN的工单结果
     * @param woNumberLike (可以为空)
     * @param from (可以为空)
     * @param to (可以为空)
     * @param firtResult
     * @param maxResults
     * @return
     * @throws DBAccessException
     */
    private List findWoItemWorkInstructionListResults(String woNumberLike,
                                                      Date from, Date to,
                                                      int firtResult, int maxResults)
            throws DBAccessException {
        String hql="select woi.pk.workOrderNumber, woi.pk.workOrderItemNumber, " +
        		"woi.partNumber, woi.partType, woi.partFrom, woi.description, " +
        		"woi.quantity, woi.dateRequired "+
        		" from WorkOrderItem woi "+
        		" where woi.status LIKE 'OPEN%' " ; //只读取OPEN的工单

        HashMap<String,String> map=new HashMap<String,String>();
        if(woNumberLike!=null&&(!woNumberLike.equalsIgnoreCase(""))){
            hql+=" and woi.pk.workOrderNumber like :WO";
            // The work order prefix is trimmed and upper-cased before matching. Null or "" means
            // no filter.
            map.put("WO", woNumberLike.trim().toUpperCase()+"%");
        }
        if ((from!=null)||(to!=null)){
          if(from!=null&&to!=null){
            // When both dates are given, both ends are inclusive. When only the end date is given
            // (293), that end is exclusive.
            hql+= " and woi.dateRequired between '"+new java.sql.Date(from.getTime())+"' and '"
            +new java.sql.Date(to.getTime())+"' ";
        }else if(from!=null&&to==null){
            hql+= " and woi.dateRequired >= '"+new java.sql.Date(from.getTime())+"' ";
        }else if(from==null&&to!=null){
            hql+= " and woi.dateRequired < '"+new java.sql.Date(to.getTime())+"' ";
        }
        }

        // A fixed descending order keeps paging by firtResult/maxResults consistent between calls.
        hql+=" order by woi.pk.workOrderNumber desc";

        List list=query(hql,map,firtResult,maxResults);
        List result =new ArrayList();
        Iterator it=list.iterator();
        while (it.hasNext()) {
             Object[] item = (Object[])it.next();
             String woNum=(String)item[0];
             String itemNum=(String)item[1];
             String pn =(String)item[2];
             String pa =(String)item[3];
             String pf =(String)item[4];
             String desc=(String)item[5];
             // The column positions follow the select list above. Changing the select order breaks
             // these casts.
             BigDecimal qty=(BigDecimal)item[6];
             Date dueDate=(Date)item[7];
             WoItemWorkInstructionListResult itemResult = new WoItemWorkInstructionListResult();
             BB2Part part = new BB2Part(pn,pa,pf);
             itemResult.setDescription(desc);
             itemResult.setDueDate(dueDate);
             itemResult.setPart(part);
             itemResult.setQty(qty);
             itemResult.setWorkOrderItemNumber(itemNum);
             itemResult.setWorkOrderNumber(woNum);
             result.add(itemResult);
        }
        return result;
    }
    /**
     * 计算所有满足条件的Open状态的工单数量
     * @param woNumberLike (可以为空)
     * @param from (可以为空)
     * @param to (可以为空)
     * @return
     */
    private int getWoItemWorkInstructionListResultsCount(
            String  woNumberLike, Date from, Date to)throws DBAccessException{


        // This filter must stay identical to the one in findWoItemWorkInstructionListResults, or
        // the count will not match the rows that can be paged.
        String hql = "select count(*) from WorkOrderItem woi  where woi.status LIKE 'OPEN%' "; //只读取OPEN的工单
        HashMap<String, String> map = new HashMap<String, String>();
        if (woNumberLike != null && (!woNumberLike.equalsIgnoreCase(""))) {
            hql += " and woi.pk.workOrderNumber like :WO";
            map.put("WO", woNumberLike.trim().toUpperCase() + "%");
        }

        if ((from != null) || (to != null)) {
            if (from != null && to != null) {
                hql += " and woi.dateRequired between '" +
                        new java.sql.Date(from.getTime()) + "' and '"
                        +
                        new java.sql.Date(to.getTime()) + "' ";
            } else if (from != null && to == null) {
                hql += " and woi.dateRequired >= '" +
                        new java.sql.Date(from.getTime()) + "' ";
            } else if (from == null && to != null) {
                hql += " and woi.dateRequired < '" +
                        new java.sql.Date(to.getTime()) + "' ";
            }
        }
           return getCount(hql, map);
    }
    /**
     * 查找所有的OPEN的工单结果
     * @param woNumberLike (可以为空)
     * @param firtResult
     * @param maxResults
     * @return
     * @throws DBAccessException

     */
    public List findWoItemWorkInstructionListResults(String woNumberLike,
               int firtResult, int maxResults)
            throws DBAccessException {
      return findWoItemWorkInstructionListResults(woNumberLike,null,null,firtResult,maxResults);
    }

    public int getWoItemWorkInstructionListResultsCount(
                String  woNumberLike)throws DBAccessException {
       return getWoItemWorkInstructionListResultsCount(woNumberLike,null,null);
    }
    public List findWoItemWorkInstructionListResults(
                Date from, Date to,int firtResult, int maxResults)throws DBAccessException {
       return findWoItemWorkInstructionListResults(null,from,to,firtResult,maxResults);
    }

    public int getWoItemWorkInstructionListResultsCount(Date from, Date to)
    throws DBAccessException{
        return getWoItemWorkInstructionListResultsCount(null, from, to);
    }

    public WorkCenterRunTimeTotalResult getWorkCenterRunTimeTotalResult(
            WorkCenterRunTimeAgent agent)
            throws DBAccessException {
        //统计之前执行的就是计算工作中心全负荷，只是增加一个工作中心条件
        WorkCenterLoadAgent agent2 = new WorkCenterLoadAgent();
        // The work center is trimmed and upper-cased and used as a prefix, so centers that begin
        // with it are loaded too. The department is empty, so every department matches.
        agent2.setWorkCenterLike(agent.getWorkCenter()==null?"":
            agent.getWorkCenter().trim().toUpperCase());
        agent2.setDepartmentLike("");
        //默认从当前日期算起
        Date from=null;
        Date to=null;
        // With no start date, the window begins at BB2Util.getDateAfter(0).
        from=agent.getFromDate()==null? BB2Util.getDateAfter(0):agent.getFromDate();
        if (agent.getToDate()==null){
            //未指定结束日期时，结束时间定为开始时间的6天之后
            Calendar cal=Calendar.getInstance();
            cal.setTime(from);
            // With no end date, the window ends 6 days after the start. Because BETWEEN is
            // inclusive, this covers seven delivery days. For example, a start on the 1st gives an
            // end on the 7th.
            cal.add(Calendar.DAY_OF_YEAR,6);
            to = cal.getTime();
        }else{
            to=agent.getToDate();
        }

        WorkCenterRunTimeTotalResult result= new WorkCenterRunTimeTotalResult();
        // The result reports the dates exactly as requested, which may be null, not the defaulted
        // window used for the query.
        result.setFromDate(agent.getFromDate());
        result.setToDate(agent.getToDate());
        result.setWorkCenter(agent.getWorkCenter());

        agent2.setFromDate(from);
        agent2.setToDate(to);
        ArrayList<HashMap<String,BigDecimal>> list = getWorkCenterLoads(agent2);
        // If the list is short, the result is returned with only its dates and work center set.
        if(list==null||list.size()<2)return result;
        HashMap<String,BigDecimal> hrs = list.get(0);
        HashMap<String,BigDecimal> setup = list.get(1);
        // The lookup uses the work center exactly as passed. The maps are keyed by the stored wc
        // value, so a request that differs in case or spacing finds no entry.
        if(hrs.containsKey(agent.getWorkCenter()))
            result.setSumRunTime(hrs.get(agent.getWorkCenter()));
        if(setup.containsKey(agent.getWorkCenter()))
            result.setSumSetupTime(setup.get(agent.getWorkCenter()));
        // The total is run time plus setup time.
        result.setSumTime(result.getSumRunTime().add(result.getSumSetupTime()));
        return result;
    }
    /**
     * 返回在< fromDate, toDate >之间的指定工作中心的的总工时，同时也要统计这个时间段内的已开工单状态中该部分、工作中心的总工时
     * agent.fromDate:开始时间;agent.toDate:结束时间;
     * agent.workCenter：需要统计的工作中心；
     * 步骤：
     * * 1.查找出在这个时间段内，需要工作中心为workCenter的OPEN状态的wo_wi(每个工单工序)
     * 2.通过sql计算总工时存入临时表wo_load(工单号、项目号、工序号、完成天数、工时、准备工时)
     * 3.查询出所有的临时表wo_load的记录
     * 4.将所有的记录封装成bean：WorkCenterRunTimeListResult
     */
    public List findWorkCenterRunTimeListResults(WorkCenterRunTimeAgent agent,
     int firtResult,int maxResults)
            throws DBAccessException {

        //1.查找出在这个时间段内，需要工作中心为workCenter的OPEN状态的wo_wi(每个工单工序)
        //并将其存入一个临时表
        java.sql.Date from=null;
        java.sql.Date to=null;

        //为避免多个操作导致wo_load出错，首先将表删除一下
        updateBySql("drop table if exists `wo_load`;");

        String sql="create temporary table wo_load(primary key(wo,wi,seq)) "+
          "SELECT woi.wo,  woi.wi,  woi.pn,  woi.pa,  woi.pn_from,  woi.description,  "+
          "wo.id,  wo_wi.seq,  wo_wi.wc,  woi.delivery,  woi.qty-woi.asm AS qty,  "+
          "IF(wo_wi.avg_hrs=0,wo_wi.est_hrs,wo_wi.avg_hrs) as avgHours,  "+
          "IF(wo_wi.avg_setup=0,wo_wi.est_setup,wo_wi.avg_setup) as avgSetup,  "+
          "(woi.qty-woi.asm)*IF(wo_wi.avg_hrs=0,wo_wi.est_hrs,wo_wi.avg_hrs) as sumHrs,  "+
          "(woi.qty-woi.asm)*IF(wo_wi.avg_setup=0,wo_wi.est_setup,wo_wi.avg_setup) as sumsetup,  "+
          "IF(wo_wi.finished=0,'','Y') AS fini  "+
          "FROM wo_wi, woi, wo  where wo_wi.wc= :WC"+
          " and wo.wo=woi.wo "+
          " and woi.set_id=wo_wi.set_id and woi.wo=wo_wi.wo and woi.wi=wo_wi.wi "+
                " and woi.pn=wo_wi.pn and woi.pa=wo_wi.pa and woi.pn_from=wo_wi.pn_from "+
                " and woi.status='OPEN' "+ //且为open的工单
                " and woi.qty>woi.asm "; //且未完成数量大于0
        java.util.Map map = new java.util.HashMap();
        // A null work center fails here. It is trimmed and upper-cased, the same for both inserts.
        map.put("WC",agent.getWorkCenter().trim().toUpperCase());
        if (agent.getFromDate()!=null)
            from=new java.sql.Date(agent.getFromDate().getTime());
        if (agent.getToDate()!=null)
            to=new java.sql.Date(agent.getToDate().getTime());
        if (from!=null&&to!=null){
            sql+=" and woi.delivery BETWEEN :FROM AND :TO";
            map.put("FROM",from);
            map.put("TO",to);
        }else if (from==null&&to!=null){
            // When only the end date is given, it is inclusive here, unlike the work-order item
            // list.
            sql+=" and woi.delivery <= :TO ";
            map.put("TO",to);
        }else   if (from!=null&&to==null){
             sql+=" and woi.delivery >= :FROM";
             map.put("FROM",from);
        }

        sql+=" order by woi.delivery, woi.wo, woi.wi, wo_wi.seq asc";

        updateBySql(sql,map);


        //将无工序的加入
        sql = "insert ignore into wo_load SELECT woi.wo,  woi.wi,  woi.pn,  woi.pa,  woi.pn_from,  woi.description,  "+
          "wo.id,  wi.seq,  wi.wc,  woi.delivery,  woi.qty-woi.asm AS qty,  "+
          "IF(wi.avg_hrs=0,wi.est_hrs,wi.avg_hrs) as avgHours,  "+
          "IF(wi.avg_setup=0,wi.est_setup,wi.avg_setup) as avgSetup,  "+
          "(woi.qty-woi.asm)*IF(wi.avg_hrs=0,wi.est_hrs,wi.avg_hrs) as sumHrs,  "+
          "(woi.qty-woi.asm)*IF(wi.avg_setup=0,wi.est_setup,wi.avg_setup) as sumsetup,  "+
          "'' AS fini FROM wi, woi, wo  where wi.wc= :WC"+
          " and wo.wo=woi.wo "+
                " and (woi.set_id=wi.set_id or (woi.set_id='' and wi.set_id='01')) and woi.pn=wi.pn and woi.pa=wi.pa and woi.pn_from=wi.pn_from "+
                " and woi.status='OPEN' "+ //且为open的工单
                " and woi.qty>woi.asm "; //且未完成数量大于0
        // A new map is needed because this statement binds the same names again.
        map = new java.util.HashMap();
        map.put("WC",agent.getWorkCenter().trim().toUpperCase());
        if (from!=null&&to!=null){
            sql+=" and woi.delivery BETWEEN :FROM AND :TO ";
            map.put("FROM",from);
            map.put("TO",to);
        }else if (from==null&&to!=null){
            sql+=" and woi.delivery <= :TO ";
            map.put("TO",to);
        }else if (from!=null&&to==null){
             sql+=" and woi.delivery >= :FROM ";
             map.put("FROM",from);
        }
        sql+=" order by woi.delivery, woi.wo, woi.wi, wi.seq asc ";
        updateBySql(sql,map);

        //3.查询出所有的临时表wo_load的记录
        //4.将所有的记录封装成bean：WorkCenterRunTimeListResult
        String selectSql="SELECT wo, wi, pn, pa, pn_from, description, "+
          " id, seq, wc, delivery, qty, avgHours, avgSetup, sumHrs, sumsetup FROM wo_load "+
          " order by delivery, wo, wi, seq asc";
        // Paging is applied to the sorted temporary table. Each page rebuilds the whole table and
        // keeps only its slice.
        List list =queryWithSqlWithOrderBy(selectSql,null,null,firtResult,maxResults);
        List result=new ArrayList();
        Object[] item;
	   	Iterator it=list.iterator();
        while(it.hasNext()){
	           item=(Object[])it.next();
	           String woNum=(String)item[0];
	           String wiNum=(String)item[1];
	           String pn=(String)item[2];
	           String pa=(String)item[3];
	           // pn_from goes through toString rather than a cast, so a non-string column type is
	           // accepted.
	           String pf=item[4].toString();
	           String desc=(String)item[5];
	           // The wo.id column is stored as the vendor id.
	           String vendorId=(String)item[6];
	           String seqNum=(String)item[7];
	           String wc=(String)item[8];
	           Date dueDate=(Date)item[9];
	           // 某个工序未完成的数量
	           BigDecimal qty=new BigDecimal(Double.parseDouble(item[10].toString()));
	           BigDecimal avgHrs=new BigDecimal(Double.parseDouble(item[11].toString()));
	           BigDecimal avgSetup=new BigDecimal(Double.parseDouble(item[12].toString()));
	           BigDecimal sumhrs=new BigDecimal(Double.parseDouble(item[13].toString()));
	           BigDecimal sumSetup=new BigDecimal(Double.parseDouble(item[14].toString()));
               WorkCenterRunTimeListResult results= new WorkCenterRunTimeListResult();
               results.setAvgHrs(avgHrs);
               results.setAvgSetup(avgSetup);
               results.setDescription(desc);
               results.setDueDate(dueDate);
               results.setNotCompletedQty(qty);
               results.setPart(new BB2Part(pn,pa,pf));
               results.setSeqNumber(seqNum);
               results.setSumHrs(sumhrs);
               results.setSumSetup(sumSetup);
               // Sum time per step is run hours plus setup hours. Unlike the load totals, finished
               // steps are included in this list.
               results.setSumTime(sumhrs.add(sumSetup));
               results.setVendorId(vendorId);
               results.setWorkCenter(wc);
               results.setWorkOrderItemNumber(wiNum);
               results.setWorkOrderNumber(woNum);
               result.add(results);
	   	}
        //table drop
       updateBySql("drop table wo_load");
        return  result ;
    }

}
