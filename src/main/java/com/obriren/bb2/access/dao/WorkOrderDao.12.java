package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PartUseType;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkOrderIssueStatisticsResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.hibernate.Hibernate;

public class WorkOrderDao extends BaseDao {

	public ArrayList<WorkOrderIssueStatisticsResult> findWorkOrderIssueStatisticsResults(Date from, Date to, String project, String partNumber, String partType, String partFrom, int firstIndex, int maxLength)
			throws DBAccessException {
		// This reads the work_order_issue_total table that
		// getdWorkOrderIssueStatisticsResultsCount rebuilds, so that method must run first with
		// the same filters. The from and to dates are not applied here; they only go to the
		// use-type totals.
		String sql = "select pn as partNumber,pa as partType ,pn_from  as partFrom,description,project, total_cost as totalIssue from work_order_issue_total woit" +
				" order by project,woit.pa,woit.pa,woit.pn_from desc";
		LinkedHashMap types = new LinkedHashMap();
		types.put("partNumber", Hibernate.STRING);
		types.put("partType", Hibernate.STRING);
		types.put("partFrom", Hibernate.STRING);
		types.put("description", Hibernate.STRING);
		types.put("project", Hibernate.STRING);
		types.put("totalIssue", Hibernate.BIG_DECIMAL);
		ArrayList<WorkOrderIssueStatisticsResult> list = (ArrayList) findBySqlTransformer(sql, null, types, WorkOrderIssueStatisticsResult.class, firstIndex, maxLength);
		// This maps a project to a result whose map holds one amount per use type. These amounts
		// are spread over that project's part rows below.
		HashMap map = (HashMap) this.getIssueAmountTatolByPartUseType(from, to, project, partNumber, partType);
		if (map != null && list != null) {
			HashMap useTypeMap = new HashMap();
			ArrayList useTypeList = (ArrayList) this.findAllPartUseTypePO();
			PartUseType po = null;
			Iterator useTypeIter = useTypeList.iterator();
			while (useTypeIter.hasNext()) {
				po = (PartUseType) useTypeIter.next();
				// Every use type starts at zero. Projects that have no use-type amounts get this
				// one shared map, so they add no material share.
				useTypeMap.put(po.getUseType(), BigDecimal.ZERO);
			}
			ArrayList<WorkOrderIssueStatisticsResult> result = new ArrayList<WorkOrderIssueStatisticsResult>();
			WorkOrderIssueStatisticsResult item = null;
			Iterator iter = list.iterator();
			WorkOrderIssueStatisticsResult issue = null;
			while (iter.hasNext()) {
				item = (WorkOrderIssueStatisticsResult) iter.next();
				// Rows with an empty project keep whatever map they already had.
				if (!"".equals(item.getProject())) {
					issue = (WorkOrderIssueStatisticsResult) map.get(item.getProject());
					if (issue != null) {
						item.setMap(issue.getMap());
					} else {
						item.setMap(useTypeMap);
					}
				}
				result.add(item);
			}
			// Part number given without a project: the rows are grouped per project, and a Total
			// row is appended for each project the part was issued to. Only rows matching the
			// part, and the part type unless it is "ALL", are returned.
			if (partNumber != null && !"".equals(partNumber) && (project == null || "".equals(project))) {
				String sql2 = "select project from work_order_issue_total where pn = :PN ";
				List projectList = null;
				HashMap partMap = new HashMap();
				partMap.put("PN", partNumber);
				if (partType != null && !"".equals(partType) && !"ALL".equals(partType)) {
					sql2 += " and pa =:PA";
					partMap.put("PA", partType);
				}
				sql2 += " group by project";
				// These projects come from the whole table, while the rows in result come only
				// from the requested page.
				projectList = this.queryWithSqlWithOutOrderBy(sql2, partMap);
				if (projectList != null && !projectList.isEmpty()) {
					HashMap orderMap = new HashMap();
					ArrayList proList = null;
					Iterator iterOrder = result.iterator();
					String tempProject = "";
					Set keys = null;
					ArrayList<WorkOrderIssueStatisticsResult> totalList = new ArrayList<WorkOrderIssueStatisticsResult>();
					while (iterOrder.hasNext()) {
						item = (WorkOrderIssueStatisticsResult) iterOrder.next();
						tempProject = item.getProject();
						keys = orderMap.keySet();
						if (keys.contains(tempProject)) {
							proList = (ArrayList) orderMap.get(tempProject);
							proList.add(item);
							orderMap.put(tempProject, proList);
						} else {
							proList = new ArrayList();
							proList.add(item);
							orderMap.put(tempProject, proList);
						}
					}
					Iterator proIter = projectList.iterator();
					String pro = "";
					ArrayList<WorkOrderIssueStatisticsResult> totalIssueList = null;
					BigDecimal issueSubtotal = BigDecimal.ZERO;

					Iterator itemListIter = null;
					WorkOrderIssueStatisticsResult firstItem = null;
					HashMap itemMap = new HashMap();
					while (proIter.hasNext()) {
						pro = (String) proIter.next();
						proList = (ArrayList) orderMap.get(pro);
						itemListIter = proList.iterator();
						issueSubtotal = BigDecimal.ZERO;
						itemMap = new HashMap();
						// Only the first row of a project carries the project's use-type map. Its
						// amounts summed give the amount to spread over the whole project.
						if (!proList.isEmpty() && proList.size() != 0) {
							firstItem = (WorkOrderIssueStatisticsResult) proList.get(0);
							itemMap = firstItem.getMap();
						}
						totalIssueList = new ArrayList<WorkOrderIssueStatisticsResult>();
						while (itemListIter.hasNext()) {
							item = (WorkOrderIssueStatisticsResult) itemListIter.next();
							issueSubtotal = issueSubtotal.add(item.getTotalIssue());
							totalIssueList.add(item);
						}
						BigDecimal totalAmount = BigDecimal.ZERO;
						Set itemKeys = itemMap.keySet();
						String itemKey = "";
						Iterator itemkeyIter = itemKeys.iterator();
						while (itemkeyIter.hasNext()) {
							itemKey = (String) itemkeyIter.next();
							BigDecimal amount = (BigDecimal) itemMap.get(itemKey);
							totalAmount = totalAmount.add(amount);
						}
						BigDecimal totalMaterialShare = BigDecimal.ZERO;
						BigDecimal totalSubTotal = BigDecimal.ZERO;
						itemListIter = totalIssueList.iterator();
						while (itemListIter.hasNext()) {
							item = (WorkOrderIssueStatisticsResult) itemListIter.next();
							BigDecimal materialShare = BigDecimal.ZERO;
							// the project's use-type amount is spread over its items by their share of the issue total
							if (issueSubtotal.compareTo(BigDecimal.ZERO) != 0) {
								// Share = item issue × use-type amount ÷ project issue, with
								// rounding mode 4 (half up) at 4 decimals. For example, item
								// 30.0000 with amount 10.0000 over a project total of 120.0000
								// gives 2.5000. The shares of all rows add back to the amount,
								// within rounding.
								materialShare = (item.getTotalIssue().multiply(totalAmount)
										.divide(issueSubtotal, 4)).setScale(4, 4);
							}
							BigDecimal subTotal = item.getTotalIssue().add(materialShare);
							totalMaterialShare = totalMaterialShare.add(materialShare);
							totalSubTotal = totalSubTotal.add(subTotal);
							item.setMaterialShare(materialShare);
							item.setSubTotal(subTotal);
							if (partType != null && !"".equals(partType) && !"ALL".equals(partType)) {
								if (partNumber.equals(item.getPartNumber()) && partType.equals(item.getPartType())) {
									totalList.add(item);
								}
							} else {
								if (partNumber.equals(item.getPartNumber())) {
									totalList.add(item);
								}
							}
						}
						// The Total row carries only the three sums and the label "Total" as its
						// project. Its part fields are left empty.
						WorkOrderIssueStatisticsResult totalItem = new WorkOrderIssueStatisticsResult();
						totalItem.setTotalIssue(issueSubtotal);
						totalItem.setMaterialShare(totalMaterialShare);
						totalItem.setSubTotal(totalSubTotal);
						totalItem.setProject("Total");
						totalList.add(totalItem);
					}
					return totalList;
				} else {
					return null;
				}
			} else if (partNumber != null && !"".equals(partNumber) && project != null && !"".equals(project)) {
				HashMap orderMap = new HashMap();
				ArrayList proList = null;
				Iterator iterOrder = result.iterator();
				String tempProject = "";
				Set keys = null;
				while (iterOrder.hasNext()) {
					item = (WorkOrderIssueStatisticsResult) iterOrder.next();
					tempProject = item.getProject();
					if (project.equals(tempProject)) {
						keys = orderMap.keySet();
						if (keys.contains(tempProject)) {
							proList = (ArrayList) orderMap.get(project);
							proList.add(item);
							orderMap.put(project, proList);
						} else {
							proList = new ArrayList();
							proList.add(item);
							orderMap.put(project, proList);
						}
					}
				}
				// A null return here means there are no matching rows on this page.
				if (orderMap.size() <= 0) {
					return null;
				}
				ArrayList<WorkOrderIssueStatisticsResult> totalList = new ArrayList<WorkOrderIssueStatisticsResult>();

				proList = (ArrayList) orderMap.get(project);

				Iterator itemListIter = proList.iterator();
				BigDecimal issueSubtotal = BigDecimal.ZERO;
				ArrayList<WorkOrderIssueStatisticsResult> totalIssueList = null;
				WorkOrderIssueStatisticsResult firstItem = null;
				HashMap itemMap = new HashMap();
				if (!proList.isEmpty() && proList.size() != 0) {
					firstItem = (WorkOrderIssueStatisticsResult) proList.get(0);
					itemMap = firstItem.getMap();
				}
				totalIssueList = new ArrayList<WorkOrderIssueStatisticsResult>();
				while (itemListIter.hasNext()) {
					item = (WorkOrderIssueStatisticsResult) itemListIter.next();
					issueSubtotal = issueSubtotal.add(item.getTotalIssue());
					totalIssueList.add(item);
				}
				BigDecimal totalAmount = BigDecimal.ZERO;
				Set itemKeys = itemMap.keySet();
				String itemKey = "";
				Iterator itemkeyIter = itemKeys.iterator();
				while (itemkeyIter.hasNext()) {
					itemKey = (String) itemkeyIter.next();
					BigDecimal amount = (BigDecimal) itemMap.get(itemKey);
					totalAmount = totalAmount.add(amount);
				}
				BigDecimal totalMaterialShare = BigDecimal.ZERO;
				BigDecimal totalSubTotal = BigDecimal.ZERO;
				itemListIter = totalIssueList.iterator();
				while (itemListIter.hasNext()) {
					item = (WorkOrderIssueStatisticsResult) itemListIter.next();
					BigDecimal materialShare = BigDecimal.ZERO;
					if (issueSubtotal.compareTo(BigDecimal.ZERO) != 0) {
						materialShare = (item.getTotalIssue().multiply(totalAmount)
								.divide(issueSubtotal, 4)).setScale(4, 4);
					}
					BigDecimal subTotal = item.getTotalIssue().add(materialShare);
					totalMaterialShare = totalMaterialShare.add(materialShare);
					totalSubTotal = totalSubTotal.add(subTotal);
					item.setMaterialShare(materialShare);
					item.setSubTotal(subTotal);
					if (partType != null && !"".equals(partType) && !"ALL".equals(partType)) {
						if (partNumber.equals(item.getPartNumber()) && partType.equals(item.getPartType())) {
							totalList.add(item);
						}
					} else {
						if (partNumber.equals(item.getPartNumber())) {
							totalList.add(item);
						}
					}
				}
				WorkOrderIssueStatisticsResult totalItem = new WorkOrderIssueStatisticsResult();
				totalItem.setTotalIssue(issueSubtotal);
				totalItem.setMaterialShare(totalMaterialShare);
				totalItem.setSubTotal(totalSubTotal);
				totalItem.setProject("Total");
				totalList.add(totalItem);
				return totalList;
			} else {
				// No part number is given: every row on the page is returned, grouped per project,
				// with a Total row after each group.
				HashMap orderMap = new HashMap();
				ArrayList proList = null;
				Iterator iterOrder = result.iterator();
				String tempProject = "";
				Set keys = null;
				while (iterOrder.hasNext()) {
					item = (WorkOrderIssueStatisticsResult) iterOrder.next();
					tempProject = item.getProject();
					keys = orderMap.keySet();
					if (keys.contains(tempProject)) {
						proList = (ArrayList) orderMap.get(tempProject);
						// Only the first row of each project keeps its project name and use-type
						// map. Later rows are blanked so each group shows the project once and
						// spreads the amount once.
						item.setProject("");
						item.setMap(new HashMap());
						proList.add(item);
						orderMap.put(tempProject, proList);
					} else {
						proList = new ArrayList();
						proList.add(item);
						orderMap.put(tempProject, proList);
					}
				}

				ArrayList<WorkOrderIssueStatisticsResult> totalIssueList = null;
				BigDecimal issueSubtotal = BigDecimal.ZERO;
				// The groups come out in HashMap order, not in the SQL order, so the projects may
				// appear in any order.
				Set keyset = orderMap.keySet();
				String key = "";
				Iterator keyIter = keyset.iterator();
				Iterator itemListIter = null;
				WorkOrderIssueStatisticsResult firstItem = null;
				HashMap itemMap = new HashMap();
				ArrayList<WorkOrderIssueStatisticsResult> totalList = new ArrayList<WorkOrderIssueStatisticsResult>();
				while (keyIter.hasNext()) {
					key = (String) keyIter.next();
					proList = (ArrayList) orderMap.get(key);
					itemListIter = proList.iterator();
					issueSubtotal = BigDecimal.ZERO;
					itemMap = new HashMap();
					if (!proList.isEmpty() && proList.size() != 0) {
						firstItem = (WorkOrderIssueStatisticsResult) proList.get(0);
						itemMap = firstItem.getMap();
					}
					totalIssueList = new ArrayList<WorkOrderIssueStatisticsResult>();
					while (itemListIter.hasNext()) {
						item = (WorkOrderIssueStatisticsResult) itemListIter.next();
						issueSubtotal = issueSubtotal.add(item.getTotalIssue());
						totalIssueList.add(item);
					}
					BigDecimal totalAmount = BigDecimal.ZERO;
					Set itemKeys = itemMap.keySet();
					String itemKey = "";
					Iterator itemkeyIter = itemKeys.iterator();
					while (itemkeyIter.hasNext()) {
						itemKey = (String) itemkeyIter.next();
						BigDecimal amount = (BigDecimal) itemMap.get(itemKey);
						totalAmount = totalAmount.add(amount);
					}
					BigDecimal totalMaterialShare = BigDecimal.ZERO;
					BigDecimal totalSubTotal = BigDecimal.ZERO;
					itemListIter = totalIssueList.iterator();
					while (itemListIter.hasNext()) {
						item = (WorkOrderIssueStatisticsResult) itemListIter.next();
						BigDecimal materialShare = BigDecimal.ZERO;
						if (issueSubtotal.compareTo(BigDecimal.ZERO) != 0) {
							materialShare = (item.getTotalIssue().multiply(totalAmount)
									.divide(issueSubtotal, 4)).setScale(4, 4);
						}
						BigDecimal subTotal = item.getTotalIssue().add(materialShare);
						totalMaterialShare = totalMaterialShare.add(materialShare);
						totalSubTotal = totalSubTotal.add(subTotal);
						item.setMaterialShare(materialShare);
						item.setSubTotal(subTotal);
						totalList.add(item);
					}
					WorkOrderIssueStatisticsResult totalItem = new WorkOrderIssueStatisticsResult();
					totalItem.setTotalIssue(issueSubtotal);
					totalItem.setMaterialShare(totalMaterialShare);
					totalItem.setSubTotal(totalSubTotal);
					totalItem.setProject("Total");
					totalList.add(totalItem);
				}
				return totalList;
			}
		} else {
			return null;
		}
	}

	public int getdWorkOrderIssueStatisticsResultsCount(Date fromDate, Date toDate, String project, String partNumber, String partType, String partFrom)
			throws DBAccessException {
		// Both work tables are dropped and rebuilt on every call. They are shared by name, so
		// concurrent calls work on the same tables.
		String sql = "DROP table IF Exists work_order_issue_stat";
		this.updateBySql(sql);
		sql = " CREATE TABLE `work_order_issue_stat` (" +
				" `pn` varchar(20) NOT NULL default '', " +
				" `pa` varchar(20) NOT NULL default 'P/A', " +
				" `pn_from` enum('INVENTORY','TOOL ROOM') NOT NULL default 'INVENTORY', " +
				" `description` varchar(255) NOT NULL default '', " +
				" `wo` varchar(10) NOT NULL default '', " +
				" `wi` varchar(10) NOT NULL default '', " +
				" `ref_wo` varchar(10) NOT NULL default '', " +
				" `ref_wi` varchar(10) NOT NULL default '', " +
				" `forder` varchar(20) NOT NULL default '', " +
				" `fitem` varchar(10) NOT NULL default '', " +
				" `ii` smallint(5) unsigned NOT NULL default '0', " +
				" `detail_pn` varchar(20) NOT NULL default '', " +
				" `detail_pa` varchar(20) NOT NULL default 'P/A', " +
				" `detail_pn_from` enum('INVENTORY','TOOL ROOM') NOT NULL default 'INVENTORY', " +
				" `date_issued` date default NULL, " +
				" `cost` decimal(20,4) NOT NULL default '0.0000', " +
				" `isu` decimal(20,4) NOT NULL default '0.0000', " +
				" `flag` varchar(1) NOT NULL default '', " +
				" `project` varchar(20) NOT NULL default '',  " +
				" PRIMARY KEY  (`wo`,`wi`,`ii`,`ref_wo`,`ref_wi`) " +
				" ) ENGINE=MyISAM DEFAULT CHARSET=utf8";
		this.updateBySql(sql);
		// Only order items whose part is absent from part_use_type are taken, and only those with
		// no refdoc row or whose refdoc torder starts with 'S'. These rows seed the chain that is
		// followed below.
		sql = "insert ignore into `work_order_issue_stat` " +
				" select woi1.pn as pn, woi1.pa as pa," +
				"woi1.pn_from as pn_from, woi1.description as description, " +
				" woi1.wo as wo,woi1.wi as wi, woi1.wo as ref_wo,woi1.wi as ref_wi," +
				"substring(wois.ref_doc1,1,7) as forder,substring(wois.ref_doc1,9,3) as fitem, wois.ii as ii, " +
				" wois.pn as detail_pn,wois.pa as detail_pa,wois.pn_from as detail_pn_from," +
				"wois.date_issued as date_issued, wois.cost as cost,wois.isu as isu ,'' as flag ,'' as project " +
				" from wo,wois ,woi woi1 left join part_use_type put on put.pn = woi1.pn and put.pa = woi1.pa left join refdoc ref on woi1.wo = ref.forder and woi1.wi = ref.fitem " +
				" where woi1.wo = wois.wo " +
				"and woi1.wi = wois.wi and woi1.wo = wo.wo and ((ref.forder is null and ref.fitem is null) or ref.torder like 'S%') and put.pn is null ";
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(project)) {
			sql += " and wo.project like :PROJECT ";
			map.put("PROJECT", project.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partFrom)) {
			sql += " and woi1.pn_from = :PARTFROM ";
			map.put("PARTFROM", partFrom.trim());
		}

		java.sql.Date from = null;
		java.sql.Date to = null;
		if (fromDate != null) {
			from = new java.sql.Date(fromDate.getTime());
		}
		if (toDate != null) {
			to = new java.sql.Date(toDate.getTime());
		}
		if (from == null && to == null) {
		} else if (from == null && to != null) {
			// As in the loop below, lines that reference another document are kept outside the
			// date range so the chain can be followed.
			sql += " and (date_issued <= :TO or date_issued is null  or wois.ref_doc1 is not null ) ";
			map.put("TO", to);
		} else if (from != null && to == null) {
			sql += " and ((date_issued >= :FROM) or (wois.ref_doc1 is not null)) ";
			map.put("FROM", from);
		} else {
			sql += " and ( (date_issued between :FROM and :TO) or wois.ref_doc1 is not null ) " ;
			map.put("FROM", from);
			map.put("TO", to);
		}
		this.updateBySql(sql, map);
		sql = "select count(*) from work_order_issue_stat where forder != '' ";
		// follow referenced orders until no row points to another order
		while (this.getSqlCount(sql) != 0) {
			String subsql = "update work_order_issue_stat set forder = '',fitem = '' where forder like 'P%'";
			this.updateBySql(subsql);
			// Rows flagged 'Y' are the ones being expanded. They are deleted after their
			// referenced lines are inserted, so each cost is counted once.
			subsql = "update work_order_issue_stat set flag = 'Y' where forder != ''";
			this.updateBySql(subsql);
			// Insert ignore drops any row whose (wo, wi, ii, ref_wo, ref_wi) key already exists,
			// so a line reached twice is only stored once.
			subsql = "insert ignore into `work_order_issue_stat` " +
					" select woi1.pn as pn,woi1.pa as pa,woi1.pn_from as pn_from, woi1.description as description," +
					" woi1.wo as wo,woi1.wi as wi,woi1.forder as ref_wo,woi1.fitem as ref_wi,substring(wois.ref_doc1,1,7) as forder," +
					"substring(wois.ref_doc1,9,3) as fitem, wois.ii as ii," +
					"wois.pn as detail_pn, wois.pa as detail_pa,wois.pn_from as detail_pn_from,wois.date_issued as date_issued," +
					"wois.cost as cost,wois.isu as isu, "
					+ " '' as flag, '' as project  from work_order_issue_stat woi1,wois " +
					" left join woi woi2 on woi2.wo =woi1.forder " +
					"and woi2.wi = woi1.fitem  " +
					"and  woi2.pn = wois.pn and woi2.pa = wois.pa " +
					"and woi2.pn_from = wois.pn_from " +
					" where woi1.forder = wois.wo and woi1.fitem = wois.wi ";
			map.clear();
			if (from == null && to == null) {
			} else if (from == null && to != null) {
				// Lines that carry a ref_doc1 pass the date test whatever their date, because they
				// still have to be followed. The date range is only enforced for real when the
				// totals are built.
				subsql += " and (wois.date_issued <= :TO or wois.date_issued is null  or wois.ref_doc1 != '') ";
				map.put("TO", to);
			} else if (from != null && to == null) {
				subsql += " and ((wois.date_issued >= :FROM) or wois.ref_doc1 != '') ";
				map.put("FROM", from);
			} else {
				subsql += " and ((wois.date_issued between :FROM and :TO)  or wois.ref_doc1 != '') ";
				map.put("FROM", from);
				map.put("TO", to);
			}
			this.updateBySql(subsql, map);
			subsql = "delete from work_order_issue_stat where flag = 'Y'";
			this.updateBySql(subsql);

		}
		// The project is filled in from the top-level order after the chain is resolved. Rows
		// reached through references therefore count under the order that started the chain.
		sql = "update work_order_issue_stat stat, wo set stat.project = wo.project where stat.wo = wo.wo";
		this.updateBySql(sql);
		sql = "DROP table IF Exists work_order_issue_total";
		this.updateBySql(sql);
		sql = " CREATE TABLE `work_order_issue_total` (" +
				" `pn` varchar(20) NOT NULL default '', " +
				" `pa` varchar(20) NOT NULL default 'P/A', " +
				" `pn_from` enum('INVENTORY','TOOL ROOM') NOT NULL default 'INVENTORY', " +
				" `description` varchar(255) NOT NULL default '', " +
				" `project` varchar(20) NOT NULL default '' ," +
				" `total_cost` decimal(20,4) NOT NULL default '0.0000'" +
				" ) ENGINE=MyISAM DEFAULT CHARSET=utf8";

		this.updateBySql(sql);

		// The total is sum(isu * cost) per part, type, source and project. For example, lines with
		// isu 2 at cost 5.0000 and isu 1 at cost 3.0000 give 13.0000.
		sql = "insert ignore into work_order_issue_total " +
				" select pn,pa,pn_from,description,project, sum(isu * cost) as total_cost from work_order_issue_stat stat" +
				" where pn != 'NA' ";
		String extendSql = "";
		map.clear();
		if (from == null && to == null) {
		} else if (from == null && to != null) {
			extendSql = " and (date_issued <= :TO or date_issued is null ) ";
			map.put("TO", to);
		} else if (from != null && to == null) {
			extendSql = " and (date_issued >= :FROM ) ";
			map.put("FROM", from);
		} else {
			extendSql = " and (date_issued between :FROM and :TO ) ";
			map.put("FROM", from);
			map.put("TO", to);
		}
		sql = sql + extendSql + " group by pn,pa,pn_from,project ";
		this.updateBySql(sql, map);

		// Rows with part number 'NA' are grouped by description and project instead of by part, so
		// different unnamed parts are not merged into one row.
		sql = "insert ignore into work_order_issue_total " +
				" select pn,pa,pn_from,description,project, sum(isu * cost) as total_cost from work_order_issue_stat" +
				" where pn = 'NA' ";
		sql = sql + extendSql + " group by description,project ";
		this.updateBySql(sql, map);
		sql = "select count(*) from work_order_issue_total";
		// The count is taken from the table just built. It uses the same row set that
		// findWorkOrderIssueStatisticsResults then pages through.
		return this.getSqlCount(sql, null, false);
	}
}
