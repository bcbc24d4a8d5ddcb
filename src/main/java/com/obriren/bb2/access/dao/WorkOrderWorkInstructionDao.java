/*
 * Reads and writes the per-work-order-item copy of work instructions and their sequence steps
 * through Hibernate, using the helpers inherited from BaseDao. Callers mostly pass value objects.
 * PVFactory turns them into persistent objects before add, update or delete, and turns results
 * back into value objects. Master work instructions are reached through a new WorkInstructionDao
 * on each call, and work order item data through a WorkOrderDao, both built with this DAO's
 * account. synchronizeWiSeqToWowiSeq rebuilds an item's steps from the master by native SQL. Three
 * search methods share one block of optional filters, so that a count and a page of rows describe
 * the same set.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.WorkInstructionSequence;
import com.obriren.bb2.access.po.WorkOrderWorkInstruction;
import com.obriren.bb2.access.po.WorkOrderWorkInstructionSequence;
import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkInstructionPK;
import com.obriren.bb2.common.WorkInstructionSequencePK;
import com.obriren.bb2.common.WorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkInstructionVO;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.common.WorkOrderWorkInstructionListResult;
import com.obriren.bb2.common.WorkOrderWorkInstructionPK;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequenceDateAgent;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequencePK;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkOrderWorkInstructionVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Declares no fields of its own. The account given to the constructor is the one used to build
 * every helper DAO that a method creates.
 */
public class WorkOrderWorkInstructionDao extends BaseDao {
    public WorkOrderWorkInstructionDao(BB2Account account) {
	super(account);
    }

    /* - - - - - - - - - - - - - - - - - - */
    /* work order work instruction methods */
    /* - - - - - - - - - - - - - - - - - - */
    public WorkOrderWorkInstructionVO addWorkOrderWorkInstruction(WorkOrderWorkInstructionVO vo)
	    throws DBAccessException {
	// Converts the VO to a PO and hands the PO to the inherited add together with its own key. The
	// PO that add returns is converted back, so the caller gets what add returned rather than the
	// object it passed in.
	WorkOrderWorkInstruction po = (WorkOrderWorkInstruction) PVFactory.getInstance().getPO(vo);
	WorkOrderWorkInstruction result = (WorkOrderWorkInstruction) add(po, po.getPk());
	return (WorkOrderWorkInstructionVO) PVFactory.getInstance().getVO(result);
    }

    /**
     * Converts the VO first, so only the key and fields that PVFactory carries over reach delete.
     */
    public void deleteWorkOrderWorkInstruction(WorkOrderWorkInstructionVO vo) throws DBAccessException {
	WorkOrderWorkInstruction po = (WorkOrderWorkInstruction) PVFactory.getInstance().getPO(vo);
	delete(po);
    }

    public void deleteWorkOrderWorkInstruction(WorkOrderWorkInstruction po) throws DBAccessException {
	delete(po);
    }

    /**
     * Removes by key alone, without loading or converting an object first.
     */
    public void deleteWorkOrderWorkInstruction(WorkOrderWorkInstructionPK pk) throws DBAccessException {
	deletePO(WorkOrderWorkInstruction.class, pk);
    }

    public void updateWorkOrderWorkInstruction(WorkOrderWorkInstructionVO vo) throws DBAccessException {
	WorkOrderWorkInstruction po = (WorkOrderWorkInstruction) PVFactory.getInstance().getPO(vo);
	update(po);
    }

    /**
     * In these queries, WorkOrderWorkInstruction keys use the property wordOrderItemNumber and
     * sequence keys use workOrderItemNumber. Keep each spelling with its entity when editing HQL.
     */
    public boolean isWorkOrderWorkInstructionExist(WorkOrderWorkInstructionPK pk) throws DBAccessException {
	String hql = "select count(*) from WorkOrderWorkInstruction wi "
		+ " where wi.pk.workOrderNumber = :WO "
		+ " and wi.pk.wordOrderItemNumber = :ITEM";
	HashMap map = new HashMap();

	map.put("WO", pk.getWorkOrderNumber());
	map.put("ITEM", pk.getWordOrderItemNumber());
	return isExist(hql, map);
    }

    /**
     * Bulk HQL delete of every sequence row for one work order item. The instruction row itself is
     * left in place.
     */
    public void deleteAllWorkOrderWorkInstructionSequences(WorkOrderWorkInstructionPK pk)
	    throws DBAccessException {
	String hql = "delete from WorkOrderWorkInstructionSequence "
		+ " where pk.workOrderNumber = :WO "
		+ " and pk.workOrderItemNumber = :ITEM";
	HashMap map = new HashMap();

	map.put("WO", pk.getWorkOrderNumber());
	map.put("ITEM", pk.getWordOrderItemNumber());
	delete(hql, map);
    }

    public WorkOrderWorkInstructionVO getWorkOrderWorkInstructionByPk(WorkOrderWorkInstructionPK pk)
	    throws DBAccessException {
	// findByPk returns the converted VO, or null when no row exists, which the check below relies
	// on.
	WorkOrderWorkInstructionVO vo = (WorkOrderWorkInstructionVO) findByPk(
		WorkOrderWorkInstruction.class, pk);
	// The dates come from the work order item, not from this table, so they are filled in on every
	// read. A null date in the returned pair leaves the VO's existing value untouched.
	if (vo != null) {
	    WorkOrderItemPK itemPk = new WorkOrderItemPK(pk.getWorkOrderNumber(), pk.getWordOrderItemNumber());
	    Date[] ds = new WorkOrderDao(getBB2Account()).getWorkOrderItemStartAndRequireDate(itemPk);
	    if (ds != null) {
		if (ds[0] != null) {
		    vo.setWoStartDate(ds[0]);
		}
		if (ds[1] != null) {
		    vo.setWoRequireDate(ds[1]);
		}
	    }
	}
	return vo;
    }

    public WorkOrderWorkInstruction getWorkOrderWorkInstructionPOByPk(
	    WorkOrderWorkInstructionPK pk) throws DBAccessException {
	return (WorkOrderWorkInstruction) findPoByPk(WorkOrderWorkInstruction.class, pk);
    }

    public WorkOrderWorkInstructionVO getWorkOrderWorkInstructionByWoItemPk(WorkOrderItemPK itemPk)
	    throws DBAccessException {
	WorkOrderWorkInstructionPK pk = new WorkOrderWorkInstructionPK(
		itemPk.getWorkOrderNumber(),
		itemPk.getWorkOrderItemNumber());
	return getWorkOrderWorkInstructionByPk(pk);
    }

    /**
     * Returns the first step that is not finished. Because findWorkOrderWorkInstructionSequences
     * orders by sequence number, this is the lowest-numbered open step. The result is null when
     * the item has no steps or when all of them are finished.
     */
    public WorkOrderWorkInstructionSequenceVO getWowiCurrentInstrucationSeqByWoItemPk(WorkOrderItemPK itemPk)
	    throws DBAccessException {
	WorkOrderWorkInstructionPK wowiPK = new WorkOrderWorkInstructionPK(
		itemPk.getWorkOrderNumber(),
		itemPk.getWorkOrderItemNumber());
	List<WorkOrderWorkInstructionSequenceVO> list = findWorkOrderWorkInstructionSequences(wowiPK);
	for (WorkOrderWorkInstructionSequenceVO wowiSeq : list) {
	    if (wowiSeq.isFinished()) {
		continue;
	    }
	    return wowiSeq;
	}
	return null;
    }

    public WorkInstructionVO getManWorkInstructionByWoItemPk(BB2Part part, String setId)
	    throws DBAccessException {
	return new WorkInstructionDao(getBB2Account()).getWorkInstructionByPart(part, setId);
    }

    public WorkInstructionVO getManWorkInstructionByWoItemPk(WorkInstructionPK mPK)
	    throws DBAccessException {
	return new WorkInstructionDao(getBB2Account()).getWorkInstructionByPk(mPK);
    }

    public WorkInstructionSequenceVO getManWorkInstructionSeqByWoItemPk(WorkInstructionSequencePK seqPk)
	    throws DBAccessException {
	return new WorkInstructionDao(getBB2Account()).getWorkInstructionSequence(seqPk);
    }

    public WorkInstructionSequence getManWorkInstructionSeqPOByWoItemPk(WorkInstructionSequencePK seqPk)
	    throws DBAccessException {
	return new WorkInstructionDao(getBB2Account()).getWorkInstructionSequencePO(seqPk);
    }

    public boolean isManWorkInstructionExist(WorkInstructionPK pk)
	    throws DBAccessException {
	return new WorkInstructionDao(getBB2Account()).isWorkInstructionExist(pk);
    }

    /**
     * Answers true if either the work order item already has its own instruction copy or the
     * master instruction exists. The master is asked only when no copy is found.
     */
    public boolean isWorkInstructionExist(WorkOrderItemPK itemPk, WorkInstructionPK wiPk)
	    throws DBAccessException {
	WorkOrderWorkInstructionPK pk = new WorkOrderWorkInstructionPK(
		itemPk.getWorkOrderNumber(),
		itemPk.getWorkOrderItemNumber());
	boolean isExist = isExist(WorkOrderWorkInstruction.class, pk);
	if (isExist) {
	    return isExist;
	}
	isExist = isManWorkInstructionExist(wiPk);
	return isExist;
    }

    /* - - - - - - - - - - - - - - - - - - - - - - - */
    /* work order work instruction sequence methods */
    /* - - - - - - - - - - - - - - - - - - - - - - - */
    public WorkOrderWorkInstructionSequenceVO addWorkOrderWorkInstructionSequence(WorkOrderWorkInstructionSequenceVO vo)
	    throws DBAccessException {
	// Follows the same VO to PO, add, and back to VO round trip as addWorkOrderWorkInstruction.
	WorkOrderWorkInstructionSequence po = (WorkOrderWorkInstructionSequence) PVFactory.getInstance().getPO(vo);
	WorkOrderWorkInstructionSequence result = (WorkOrderWorkInstructionSequence) add(po, po.getPk());
	return (WorkOrderWorkInstructionSequenceVO) PVFactory.getInstance().getVO(result);
    }

    public void deleteWorkOrderWorkInstructionSequence(WorkOrderWorkInstructionSequenceVO vo)
	    throws DBAccessException {
	WorkOrderWorkInstructionSequence po = (WorkOrderWorkInstructionSequence) PVFactory.getInstance().getPO(vo);
	delete(po);
    }

    public void updateWorkOrderWorkInstructionSequence(WorkOrderWorkInstructionSequenceVO vo)
	    throws DBAccessException {
	WorkOrderWorkInstructionSequence po = (WorkOrderWorkInstructionSequence) PVFactory.getInstance().getPO(vo);
	update(po);
    }

    /**
     * Does nothing when the step does not exist. Otherwise the finished date tracks the flag: it
     * is set to now when finishing and cleared to null when reopening.
     */
    public void finishWorkOrderWorkInstructionSequence(WorkOrderWorkInstructionSequencePK pk,
	    boolean finished) throws DBAccessException {
	WorkOrderWorkInstructionSequence po = getWorkOrderWorkInstructionSequencePoByPk(pk);
	if (po != null) {
	    po.setFinished(finished);
	    po.setFinishedDate(finished ? new Date() : null);
	    update(po);
	}
    }

    /**
     * Replaces all of a work order item's step rows with a fresh copy of the master steps for one
     * part key. Copied steps start unfinished, with no finished date and calc_load set to Y.
     */
    public void synchronizeWiSeqToWowiSeq(WorkInstructionPK wiPK, WorkOrderItemPK woiPK)
    	throws DBAccessException{
    	// The delete runs before the insert, so running the sync twice replaces the rows instead
    	// of duplicating them.
    	final String deleteSql = " delete from wo_wi where wo=:WO and wi =:ITEM";
        // Columns in the insert list and the select list are matched by position. Adding a column
        // means adding it at the same place in both lists.
        final String insertSql = " insert into wo_wi(wo,wi,pn,pa,pn_from,set_id,seq,seq_rv,special_process,tm,wc,description,"
        +" language2,description2,language3,description3,est_setup,avg_setup,est_hrs,avg_hrs,std_hrs,ref,"
        +" status,finished,finished_date,calc_load) select  :WO, :ITEM "
        +",pn,pa,pn_from,set_id,seq,seq_rv,special_process,tm,wc,description,"
        +" language2,description2,language3,description3,est_setup,avg_setup,est_hrs,avg_hrs,std_hrs,ref,"
        +" status,'0',null,'Y' from wi "
        +" where pn=:PN and pa=:PA "
        +" and pn_from=:PNFROM and set_id=:SETID";
        final String wo = String.valueOf(woiPK.getWorkOrderNumber());
        final String item = String.valueOf(woiPK.getWorkOrderItemNumber());
        final String pn = String.valueOf(wiPK.getPartNumber());
        final String pa = String.valueOf(wiPK.getPartType());
        final String pnFrom = String.valueOf(wiPK.getPartFrom());
        final String setId = String.valueOf(wiPK.getSetId());

        // Both statements run inside one invoke call on the same session, the delete strictly
        // before the insert.
        execute(new HibernateInvoker() {
            @Override
            public Object invoke(Session session) throws HibernateException, DBAccessException {
        	Query delete = session.createSQLQuery(deleteSql);
        	delete.setParameter("WO", wo);
        	delete.setParameter("ITEM", item);
        	delete.executeUpdate();

        	Query insert = session.createSQLQuery(insertSql);
        	insert.setParameter("WO", wo);
        	insert.setParameter("ITEM", item);
        	insert.setParameter("PN", pn);
        	insert.setParameter("PA", pa);
        	insert.setParameter("PNFROM", pnFrom);
        	insert.setParameter("SETID", setId);
        	insert.executeUpdate();
        	return null;
            }
        });
    }

    /**
     * Stores the flag as the text Y or N rather than as a boolean.
     */
    public void makeCalcLoadFlag(WorkOrderWorkInstructionSequencePK pk, boolean b)
	    throws DBAccessException {
	WorkOrderWorkInstructionSequence po = getWorkOrderWorkInstructionSequencePoByPk(pk);
	if (po != null) {
	    po.setCalcLoad(b ? "Y" : "N");
	    update(po);
	}
    }

    /**
     * Keeps the reference only when the flag is cleared and a reference is given; every other case
     * stores an empty string. For example, b=false with ref "R1" stores "R1", b=true with ref "R1"
     * stores "", and b=false with ref null stores "".
     */
    public void makeCalcLoadFlag(WorkOrderWorkInstructionSequencePK pk, boolean b, String ref)
	    throws DBAccessException {
	WorkOrderWorkInstructionSequence po = getWorkOrderWorkInstructionSequencePoByPk(pk);
	if (po != null) {
	    po.setCalcLoad(b ? "Y" : "N");
	    po.setRef(!b && ref != null ? ref : "");
	    update(po);
	}
    }

    /**
     * Stores ref exactly as given, null included, and skips a missing step.
     */
    public void makeRefForWI(WorkOrderWorkInstructionSequencePK pk, String ref)
	    throws DBAccessException {
	WorkOrderWorkInstructionSequence po = getWorkOrderWorkInstructionSequencePoByPk(pk);
	if (po != null) {
	    po.setRef(ref);
	    update(po);
	}
    }

    public WorkOrderWorkInstructionSequenceVO getWorkOrderWorkInstructionSequenceByPk(
	    WorkOrderWorkInstructionSequencePK pk) throws DBAccessException {
	return (WorkOrderWorkInstructionSequenceVO) findByPk(WorkOrderWorkInstructionSequence.class, pk);
    }

    public WorkOrderWorkInstructionSequence getWorkOrderWorkInstructionSequencePoByPk(
	    WorkOrderWorkInstructionSequencePK pk) throws DBAccessException {
	return (WorkOrderWorkInstructionSequence) findPoByPk(
		WorkOrderWorkInstructionSequence.class, pk);
    }

    /**
     * Returns a raw List of WorkOrderWorkInstructionSequenceVO, sorted ascending by sequence
     * number. getWowiCurrentInstrucationSeqByWoItemPk depends on that order.
     */
    @SuppressWarnings("unchecked")
    public List findWorkOrderWorkInstructionSequences(final WorkOrderWorkInstructionPK pk)
	    throws DBAccessException {
	final String hql = "from WorkOrderWorkInstructionSequence "
		+ "where pk.workOrderNumber= :WO "
		+ "and pk.workOrderItemNumber= :ITEM "
		+ " order by pk.workInstructionSequence";

	Object obj = execute(new HibernateInvoker() {
	    @Override
	    public Object invoke(Session session) throws HibernateException, DBAccessException {
		Query query = session.createQuery(hql);
		query.setParameter("WO", pk.getWorkOrderNumber());
		query.setParameter("ITEM", pk.getWordOrderItemNumber());

		// Each PO is converted to a VO inside the callback, while the session that loaded it is
		// still in use.
		List list = query.list();
		List result = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
		    WorkOrderWorkInstructionSequence po = (WorkOrderWorkInstructionSequence) it.next();
		    WorkOrderWorkInstructionSequenceVO vo =
			    (WorkOrderWorkInstructionSequenceVO) PVFactory.getInstance().getVO(po);
		    result.add(vo);
		}
		return result;
	    }
	});
	return (List) obj;
    }
    /**
     * Counts the same rows that findWorkOrderWorkInstructionSequences would return.
     */
    public int getWorkOrderWorkInstructionSequencesCount(WorkOrderWorkInstructionPK pk)
    	    throws DBAccessException {
    	String hql = "select count(*) from WorkOrderWorkInstructionSequence "
    	    	+ "where pk.workOrderNumber= :WO and pk.workOrderItemNumber= :ITEM";
    	HashMap map = new HashMap();

    	map.put("WO", pk.getWorkOrderNumber());
	map.put("ITEM", pk.getWordOrderItemNumber());
    	return getCount(hql, map);
        }
    /**
     * True only when the one step named by the key exists and is marked finished.
     */
    public boolean isWorkOrderWorkInstructionSequencesFinished(WorkOrderWorkInstructionSequencePK pk)
    	    throws DBAccessException {
    	String hql = "select count(*) from WorkOrderWorkInstructionSequence "
    	    	+ "where finished=1 and pk.workOrderNumber= :WO and pk.workOrderItemNumber=:ITEM "
    		    + "and pk.workInstructionSequence=:SEQ ";
    	HashMap map = new HashMap();

    	map.put("WO", pk.getWorkOrderNumber());
    	map.put("ITEM", pk.getWorkOrderItemNumber());
    	map.put("SEQ", pk.getWorkInstructionSequence());
    	return isExist(hql, map);
        }

    /**
     * Applies scheduling data to existing steps. A null or empty list, a null agent, an agent
     * without a key, or a step that is not found is skipped without error.
     */
    public void saveWoItemSeqStartDate(List<WorkOrderWorkInstructionSequenceDateAgent> wisList) throws DBAccessException{
	if (wisList != null && wisList.size() > 0) {
	    for (WorkOrderWorkInstructionSequenceDateAgent agent : wisList) {
		if (agent == null || agent.getPk() == null) { continue; }

		WorkOrderWorkInstructionSequencePK SeqPK = agent.getPk();
		WorkOrderWorkInstructionSequence po = getWorkOrderWorkInstructionSequencePoByPk(SeqPK);
		if (po != null) {
		    po.setStartDate(agent.getStartDate());
		    po.setBeginDate(agent.getActualStartDate());
		    po.setFinishedDate(agent.getActualEndDate());
                    // The stored percent is built from the agent's value.
                    po.setFinishPercent(new BigDecimal(agent.getCompletePercent()));
		    // Only an exact value of 100.0 marks the step finished. For example, 99.99 leaves it
		    // open and also clears a finished flag that was set earlier.
		    if (agent.getCompletePercent() == 100.0) {
			po.setFinished(true);
		    } else {
			po.setFinished(false);
		    }
		    // When the agent gives positive hours, the end date is computed from the start date
		    // just set above. Otherwise the agent's own end date is used. When neither is present,
		    // the stored end date stays as it was.
		    if (agent.getHours() != null && agent.getHours().compareTo(BigDecimal.ZERO) > 0) {
			BigDecimal MS = agent.getHours().multiply(new BigDecimal(3600000));
			// Hours become milliseconds: 2.5 hours gives 2.5 × 3,600,000 = 9,000,000 ms. intValue
			// drops any fraction of a millisecond, and results above Integer.MAX_VALUE (about
			// 596.5 hours) wrap around.
			int ms = MS.intValue();
			po.setEndDate(BB2Util.getDateAfter(po.getStartDate(),ms, Calendar.MILLISECOND));
		    } else if (agent.getEndDate() != null) {
			po.setEndDate(agent.getEndDate());
		    }
		    po.setWorkCenterItem(agent.getWorkCenterItem());
		    update(po);
		}
	    }
	}

    }
    /**
     * Returns a single description, or whatever queryObject yields when no row matches.
     */
    public String getWOWISeqDescription(WorkOrderWorkInstructionSequencePK pk)
        	    throws DBAccessException {
        	String hql = "select description from WorkOrderWorkInstructionSequence "
        	    	+ "where pk.workOrderNumber= :WO and pk.workOrderItemNumber=:ITEM "
        		    + "and pk.workInstructionSequence=:SEQ ";
        	HashMap map = new HashMap();

        	map.put("WO", pk.getWorkOrderNumber());
        	map.put("ITEM", pk.getWorkOrderItemNumber());
        	map.put("SEQ", pk.getWorkInstructionSequence());
        	 return (String)queryObject(hql, map);
    }
    /**
     * Lists the distinct work centers used by the steps of work order items that match the
     * filters. Each result is an id and description pair.
     */
    public List<BB2DoubleString> getTotalWorkOrderInstructionSeq(String partNumber,
		    String partType, String workOrderNumber, String status)
    	    throws DBAccessException {
    	// The where clause compares woseq.workCenterId with a work center, so rows from the left
    	// join that have no step are dropped.
    	String hql = "select woseq.workCenterId, wc.description  "
    		+ "from WorkOrderItem woi, "
    		+ " WorkOrderWorkInstruction wowi " 
        	+ " left join wowi.sequences woseq , " 
        	+ " WorkCenter wc " 
        	+ " where " 
        	+ "woi.pk.workOrderNumber =wowi.pk.workOrderNumber " 
        	+ " and  woi.pk.workOrderItemNumber = wowi.pk.wordOrderItemNumber " 
        	+ " and woseq.workCenterId = wc.workCenterId " 
        	+ " and woi.wiFlag != ''"
        	;
    	HashMap map = new HashMap();

    	// Part number is a prefix match. The pattern uses the value as passed, untrimmed, with %
    	// appended: "AB" becomes "AB%".
    	if (partNumber != null && (! partNumber.trim().equalsIgnoreCase(""))) {
    	    hql += " and wowi.partNumber like :PNUMBER";
    	    map.put("PNUMBER", partNumber + "%");
    	}
    	
    	// Part type is an exact match on the trimmed value. A blank value or ALL, in any case,
    	// applies no filter.
    	if (partType != null && (! partType.trim().equals(""))  && (! partType.trim().equalsIgnoreCase("ALL"))) {
    	    hql += " and wowi.partType = :PTYPE ";
    	    map.put("PTYPE", partType.trim());
    	}
    	
    	if (workOrderNumber != null && (! workOrderNumber.trim().equalsIgnoreCase(""))) {
    	    hql += " and wowi.pk.workOrderNumber like :WORKORDERNUMBER";
    	    map.put("WORKORDERNUMBER", workOrderNumber + "%");
    	}
    	
    	// The status check does not trim, so a whitespace-only status passes it and then binds an
    	// empty string. Other values are trimmed and upper-cased, so "open" becomes "OPEN".
    	if (status != null && (! status.equalsIgnoreCase(""))  && (! status.equalsIgnoreCase("ALL"))) {
    	    hql += " and woi.status = :STATUS";
    	    map.put("STATUS", status.trim().toUpperCase());
    	}
    	
        // Grouping by work center id gives each work center once. The order-by makes the results
        // come back sorted by id.
        hql += " group by woseq.workCenterId order by woseq.workCenterId";
    	
    	
    	List list = query(hql, map);

    	List result = new ArrayList();
    	Iterator it = list.iterator();
    	while (it.hasNext()) {
    	    // Row positions follow the select list: 0 is the work center id and 1 is the
    	    // description. A null column leaves that field unset.
    	    Object[] item = (Object[]) it.next();
    	    
    	    String workCenterId = (String) item[0];
    	    String description = (String) item[1];

    	    BB2DoubleString res = new BB2DoubleString();
    	    if (workCenterId != null) {
    		res.setIdentifier(workCenterId);
    	    }
    	    if (description != null) {
    		res.setDescription(description);
    	    }
    	    result.add(res);
    	}
    	return result;
        }
    
    /**
     * Same joins and filter rules as findWorkOrderInstructionSeq, without paging. It gives the
     * total that goes with those pages, so any change to the filters here must be made in both
     * methods.
     */
    public int getWorkOrderInstructionSeqCount(String partNumber,
	    String partType, String workOrderNumber, String status)
	    throws DBAccessException {
	String hql = "select count(*) " 
		+ " from WorkOrderItem woi, WorkOrderWorkInstruction wowi "
		+ " where woi.pk.workOrderNumber " 
		+ "=wowi.pk.workOrderNumber " 
		+ " and  woi.pk.workOrderItemNumber " 
		+ "=wowi.pk.wordOrderItemNumber " 
		+ " and woi.wiFlag != ''"
		+ " ";
	HashMap map = new HashMap();

	if (partNumber != null && (!partNumber.trim().equalsIgnoreCase(""))) {
	    hql += " and wowi.partNumber like :PNUMBER";
	    map.put("PNUMBER", partNumber + "%");
	}

	if (partType != null && (!partType.trim().equals(""))
		&& (!partType.trim().equalsIgnoreCase("ALL"))) {
	    hql += " and wowi.partType = :PTYPE ";
	    map.put("PTYPE", partType.trim());
	}

	if (workOrderNumber != null
		&& (!workOrderNumber.trim().equalsIgnoreCase(""))) {
	    hql += " and wowi.pk.workOrderNumber like :WORKORDERNUMBER";
	    map.put("WORKORDERNUMBER", workOrderNumber + "%");
	}

	if (status != null && (!status.equalsIgnoreCase(""))
		&& (!status.equalsIgnoreCase("ALL"))) {
	    hql += " and woi.status = :STATUS";
	    map.put("STATUS", status.trim().toUpperCase());
	}

	return getCount(hql, map);

    }
    
    /**
     * Returns one page of matching work order items. Each row is enriched with its steps,
     * reference documents and ship dates.
     */
    public List<WorkOrderWorkInstructionListResult> findWorkOrderInstructionSeq(String partNumber,
		    String partType, String workOrderNumber, String status, int firstIndex, int maxLength)
    	    throws DBAccessException {
    	String hql = "select woi.pk.workOrderNumber,"
        	    + " woi.pk.workOrderItemNumber, "
        	    + " woi.partNumber,"
        	    + " woi.partType,"
        	    + " woi.status, "
        	    + " woi.dateRequired, "
        	    + " woi.description "
        	    + " from WorkOrderItem woi, WorkOrderWorkInstruction wowi "
 
        	    + "where woi.pk.workOrderNumber " 
        	    + "=wowi.pk.workOrderNumber " 
        	    + " and  woi.pk.workOrderItemNumber " 
        	    + "=wowi.pk.wordOrderItemNumber " 
        	    + " and woi.wiFlag != ''" 
        	    + " ";
    	HashMap map = new HashMap();

    	if (partNumber != null && (! partNumber.trim().equalsIgnoreCase(""))) {
    	    hql += " and wowi.partNumber like :PNUMBER";
    	    map.put("PNUMBER", partNumber + "%");
    	}
    	
    	if (partType != null && (! partType.trim().equals(""))  && (! partType.trim().equalsIgnoreCase("ALL"))) {
    	    hql += " and wowi.partType = :PTYPE ";
    	    map.put("PTYPE", partType.trim());
    	}
    	
    	if (workOrderNumber != null && (! workOrderNumber.trim().equalsIgnoreCase(""))) {
    	    hql += " and wowi.pk.workOrderNumber like :WORKORDERNUMBER";
    	    map.put("WORKORDERNUMBER", workOrderNumber + "%");
    	}
    	
    	if (status != null && (! status.equalsIgnoreCase(""))  && (! status.equalsIgnoreCase("ALL"))) {
    	    hql += " and woi.status = :STATUS";
    	    map.put("STATUS", status.trim().toUpperCase());
    	}
    	
    	// firstIndex and maxLength pick the page inside the inherited query helper.
    	List list = query(hql,  map,  firstIndex,  maxLength);
    	
    	// Built once and reused for every row on the page.
    	WorkOrderDao dao = new WorkOrderDao(getBB2Account());

    	List result = new ArrayList();
    	Iterator it = list.iterator();
    	while (it.hasNext()) {
    	    // Indexes 0 to 6 follow the order of the select list. Reordering the select means
    	    // updating these casts.
    	    Object[]  item = (Object[])it.next();
    	    String woNumber = (String) item[0];
            String woItemNumber = (String) item[1];
            String partN = (String) item[2];
            String partT = (String) item[3];
            String sta = (String) item[4];
            Date requiredDate = (Date) item[5];
            String desc = (String) item[6];  
            WorkOrderWorkInstructionPK pk = new WorkOrderWorkInstructionPK(woNumber, woItemNumber);
            WorkOrderItemPK itempk = new WorkOrderItemPK(woNumber, woItemNumber);
            // Each row triggers its own step query, item lookup and ship date lookup, so the cost
            // grows with page size.
            Set<WorkOrderWorkInstructionSequenceVO> workSeqSet = getWorkOrderWIByWOWIPk(pk);
            WorkOrderItemVO items = dao.getWorkOrderItemById(itempk);
            Date[] shipDate = dao.getSOMaxShipDateByWorkOrderItemPK(itempk);
    	    WorkOrderWorkInstructionListResult listResult = new WorkOrderWorkInstructionListResult();
    	    listResult.setWorkOrderNumber(woNumber);
            listResult.setWorkOrderItemNumber(woItemNumber);
            listResult.setPartNumber(partN);
            listResult.setPartType(partT);
            listResult.setDescription(desc);
            listResult.setStatus(sta);
            listResult.setRequiredDate(requiredDate);
            listResult.setRefDoc(items.getRefDocTwoes());
 	    // Index 0 of the pair is the ship date and index 1 is the actual ship date. Both are
 	    // skipped when no pair is returned.
 	    if (shipDate != null) {
 		listResult.setShipDate(shipDate[0]);
 		listResult.setActualShipDate(shipDate[1]);
            }
    	    listResult.setSequences(workSeqSet);
    	    result.add(listResult);
    	}
    	return result;
        }

    
    
    /**
     * Unlike findWorkOrderWorkInstructionSequences, there is no order-by and the result is a
     * HashSet. Step order is therefore not kept, and VOs that are equal by their equals appear
     * only once.
     */
    public  Set getWorkOrderWIByWOWIPk (WorkOrderWorkInstructionPK pk) throws DBAccessException {
	String hql = "from WorkOrderWorkInstructionSequence "
		+ " where pk.workOrderNumber = :WORKORDERNUMBER"
		+ " and pk.workOrderItemNumber = :WORKORDERITEMNUMBER";
	HashMap map = new HashMap();
	 
	map.put("WORKORDERNUMBER", pk.getWorkOrderNumber());
	map.put("WORKORDERITEMNUMBER", pk.getWordOrderItemNumber());
	
	// The query's POs are converted in one call before being copied into the set.
	List list = PVFactory.getInstance().getVOList(query(hql, map));
	Set set = new HashSet();
	
	Iterator it = list.iterator();
	while(it.hasNext()) {
	    WorkOrderWorkInstructionSequenceVO seq = (WorkOrderWorkInstructionSequenceVO) it.next();
	    set.add(seq);
	}
	return set;
    }
}
