/*
 * Stores and searches certificate descriptions and part quality certificates through the inherited
 * SgDao helpers such as add, update, delete, query, queryObject, getCount and isExist. Before a
 * write, value objects become persistent objects through the PVFactory singleton. Query results
 * come back either as value objects or, in most certificate searches, as PartCertificateListResult
 * rows built by findPartCertificates. Each paged search has a count method that must keep the same
 * where clause, so page totals agree with page contents. The filtered certificate searches leave
 * out certificates whose description starts with SERIAL NUMBER, and the serial number searches
 * keep only those.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.CertificateDescription;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PartCertificate;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.common.CertificateDescriptionVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartCertificateListResult;
import com.obriren.bb2.common.PartCertificateVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Every query runs for the BB2Account given at construction. findPartCertificates also reads that
 * account's system to look up part descriptions.
 */
public class QualityCertificateDao extends SgDao {

	public QualityCertificateDao(BB2Account bb2Account) {
		super(bb2Account);
	}

	/**
	 * Converts the value object to a persistent CertificateDescription and adds it with its own id
	 * as the key. It then converts the object that add returns back to a value object, so callers
	 * should use the returned value rather than their argument.
	 */
	public CertificateDescriptionVO addCertificateDesc(
			CertificateDescriptionVO certificatedescription)
			throws DBAccessException {
		CertificateDescription certificateDescription = (CertificateDescription) PVFactory
				.getInstance().getPO(certificatedescription);
		CertificateDescription cd = (CertificateDescription) add(
				certificateDescription, certificateDescription.getId());
		return (CertificateDescriptionVO) PVFactory.getInstance().getVO(cd);

	}

	/**
	 * Uses the same value-to-persistent conversion as addCertificateDescription and then calls the
	 * inherited update. updateCertificateDescriptionPo skips the conversion when a persistent
	 * object is already at hand.
	 */
	public void updateCertificateDescription(
			CertificateDescriptionVO certificatedescription)
			throws DBAccessException {
		CertificateDescription cd = (CertificateDescription) PVFactory
				.getInstance().getPO(certificatedescription);
		update(cd);
	}
	public void updateCertificateDescriptionPo(
			CertificateDescription certificateDescription)
			throws DBAccessException {
		update(certificateDescription);
	}
	public void deleteCertificateDesc(CertificateDescriptionVO vo)
			throws DBAccessException {
		CertificateDescription po = (CertificateDescription) PVFactory
				.getInstance().getPO(vo);
		delete(po);
	}

	/**
	 * Counts the descriptions equal to the trimmed text and hands that count query to isExist.
	 * Surrounding spaces in the argument are ignored, and a null argument throws
	 * NullPointerException at trim.
	 */
	public boolean isCertificateDescExist(String certificateDescription)
			throws DBAccessException {
		String hqlQuery = "select count(*) from CertificateDescription cdes "
				+ " where cdes.description = :CERTIFICATEDESCRIPTION";
		HashMap paraMap = new HashMap();
		paraMap.put("CERTIFICATEDESCRIPTION", certificateDescription.trim());
		return isExist(hqlQuery, paraMap);
	}

	/**
	 * Looks in PartCertificate rows, not in the description table. It compares each certificate's
	 * description text with the trimmed argument, which shows whether a description is still
	 * referenced by a certificate.
	 */
	public boolean isCertificateDescUsing(String certificateDescription)
			throws DBAccessException {
		String hqlQuery = "select count(*) from PartCertificate pc "
				+ "where pc.certificateDescription = :CERTIFICATEDESCRIPTION ";
		HashMap paraMap = new HashMap();
		paraMap.put("CERTIFICATEDESCRIPTION", certificateDescription.trim());
		return isExist(hqlQuery, paraMap);
	}

	public int getAllCertificateDescsCount() throws DBAccessException {
		return this.getObjectCount("CertificateDescription");
	}

	public CertificateDescriptionVO getCertificateDescByPk(int pk)
			throws DBAccessException {
		// The result of findByPk is cast to the value-object type, while getCertificateDescPoByPk
		// casts findPoByPk's result to the persistent type.
		return (CertificateDescriptionVO) findByPk(
				CertificateDescription.class, new Integer(pk));
	}
	public CertificateDescription getCertificateDescPoByPk(int pk)
			throws DBAccessException {
		return (CertificateDescription) findPoByPk(
				CertificateDescription.class, new Integer(pk));
	}

	/**
	 * The query has no order by, so row order across pages is left to the database. Each page is
	 * converted to value objects by getVOList.
	 */
	public List findCertificateDescs(int firstIndex, int maxLength)
			throws DBAccessException {
		String hqlQuery = "from CertificateDescription";
		return PVFactory.getInstance()
				.getVOList(query(hqlQuery, firstIndex, maxLength));
	}

	/**
	 * Returns only the description strings, sorted ascending and not paged, rather than whole
	 * objects.
	 */
	public List findAllCertificateDescs() throws DBAccessException {
		String hqlQuery = "select cfd.description from CertificateDescription cfd order by cfd.description asc ";
		return this.query(hqlQuery);
	}

	/**
	 * The persistent object's ii is the key passed to add. The same value is what getControlNumber
	 * returns and what search rows show as the control number.
	 */
	public void addPartCertificate(PartCertificateVO partCertificatevo)
			throws DBAccessException {
		PartCertificate partCertificate = (PartCertificate) PVFactory
				.getInstance().getPO(partCertificatevo);
		add(partCertificate, partCertificate.getIi());
	}
	public void addPartCertificate(PartCertificate partCertificate)
			throws DBAccessException {
		add(partCertificate, partCertificate.getIi());
	}
	/**
	 * Unlike the other certificate number lookups, which only trim, this one also upper-cases the
	 * number, so " ab-1 " is matched as "AB-1". It returns 0 when no row matches, and otherwise
	 * parses the text form of the ii value found.
	 */
	public long getControlNumber(String certificateNumber)throws DBAccessException{
		String hql="select ii from PartCertificate where certificateNumber=:CN";
		HashMap<String,String> map=new HashMap<String,String>();
		map.put("CN", certificateNumber.trim().toUpperCase());
		Object obj=queryObject(hql,map);
		long res=0;
		if(obj!=null){
			res=Long.valueOf(obj.toString());
		}
		return res;
	}
	public void deletePartCertificate(PartCertificateVO partCertificatevo)
			throws DBAccessException {
		PartCertificate partCertificate = (PartCertificate) PVFactory
				.getInstance().getPO(partCertificatevo);
		delete(partCertificate);
	}
	/**
	 * Deletes by primary key through deletePO, with no value object needed.
	 */
	public void deletePartCertificate(Integer ii)throws DBAccessException{
		this.deletePO(PartCertificate.class, ii);
	}
	/**
	 * Converts the value object and passes it to update, the same write that uploadPartCertificate
	 * does for a persistent object.
	 */
	public void uploadMaterialCertificate(PartCertificateVO partCertificatevo)
			throws DBAccessException {
		PartCertificate partCertificate = (PartCertificate) PVFactory
				.getInstance().getPO(partCertificatevo);
		update(partCertificate);
	}
	public void uploadPartCertificate(PartCertificate partCertificate)
			throws DBAccessException {
		update(partCertificate);
	}
	/**
	 * Trims but does not upper-case, so the match can differ from getControlNumber for lower-case
	 * input.
	 */
	public boolean isCertificateNumberExist(String certificateNumber)
			throws DBAccessException {
		String hqlQuery = "select count(*) from PartCertificate pc  "
				+ "where pc.certificateNumber = :CERTIFICATENUMBER ";
		HashMap paraMap = new HashMap();
		paraMap.put("CERTIFICATENUMBER", certificateNumber.trim());
		return isExist(hqlQuery, paraMap);

	}

	public PartCertificate getPartCertificatePO(Integer ii) throws DBAccessException {
		return (PartCertificate) this.findPoByPk(PartCertificate.class, ii);
	}

	public PartCertificate getPartCertificatePObyCN(String certificateNumber) throws DBAccessException {
		String hql = "from PartCertificate where certificateNumber = :CERTIFICATENUMBER ";
		HashMap map = new HashMap();
		map.put("CERTIFICATENUMBER", certificateNumber.trim());
		return (PartCertificate) this.queryObject(hql, map);
	}

	public PartCertificateVO findPartCertificateByPk(int pk)
			throws DBAccessException {
		return (PartCertificateVO) findByPk(PartCertificate.class, new Integer(
				pk));
	}

	/**
	 * Runs a paged query and turns each PartCertificate into a PartCertificateListResult. It
	 * copies the certificate fields and adds a part description looked up through CommonUtil. The
	 * HQL must select whole PartCertificate entities, because every row is cast. A null or empty
	 * result gives an empty list, and paraMap may be null, as findAllCertificates passes.
	 */
	private List findPartCertificates(String hqlQuery, HashMap paraMap,
			int firstIndex, int maxLength) throws DBAccessException {
		List list = query(hqlQuery, paraMap, firstIndex, maxLength);
		List result = new ArrayList();
		if (list != null && list.size() != 0) {
			Iterator its = list.iterator();
			while (its.hasNext()) {
				PartCertificate partCertificate = (PartCertificate) its.next();
				String partFrom = partCertificate.getPartFrom();
				// The part number and type, with the part origin and the account's system, drive
				// the description lookup, which runs once for every row returned.
				PartPK pk = new PartPK(partCertificate.getPartNumber(),
						partCertificate.getPartType());
				String partDescription = CommonUtil.getPartDescription(pk,
						partFrom, getBB2Account().getSystem());
				PartCertificateListResult partCertificateListResult = new PartCertificateListResult();
				partCertificateListResult
						.setCertificateDescription(partCertificate
								.getCertificateDescription());
				partCertificateListResult
						.setCertificateNumber(partCertificate
								.getCertificateNumber());
				partCertificateListResult.setCompanyName(partCertificate
						.getCompanyName());
				// ii, the key that addPartCertificate stores under, is exposed as the control
				// number.
				partCertificateListResult
						.setControlNumber(partCertificate.getIi());
				partCertificateListResult
						.setPartDescription(partDescription);
				partCertificateListResult
						.setPartFrom(partCertificate.getPartFrom());
				partCertificateListResult
						.setPartNumber(partCertificate.getPartNumber());
				partCertificateListResult
						.setPartType(partCertificate.getPartType());
				partCertificateListResult
						.setPurchaseOrderNumber(partCertificate
								.getPurchaseOrderNumber());
				partCertificateListResult.setReceiverNumber(partCertificate
						.getReceiverNumber());
				partCertificateListResult.setReferenceNumber(partCertificate
						.getReferenceNumber());
				partCertificateListResult.setSalesOrderNumber(partCertificate
						.getSalesOrderNumber());
				// The entity's workerOrderNumber getter fills the result's work order field.
				partCertificateListResult.setWorkOrderNumber(partCertificate
						.getWorkerOrderNumber());
				partCertificateListResult.setDocLength(partCertificate.getDocLength());
				partCertificateListResult.setDocName(partCertificate.getDocName());
				partCertificateListResult.setExtension(partCertificate.getExtension());
				result.add(partCertificateListResult);
			}
		}
		return result;
	}

	/**
	 * Unfiltered and ordered by certificate number, so unlike the other certificate searches it
	 * includes the SERIAL NUMBER certificates.
	 */
	public List findAllCertificates(int firstIndex, int maxLength)
			throws DBAccessException {
		String hqlQuery = "from  PartCertificate as cer "
				+ "order by cer.certificateNumber ASC";
		return findPartCertificates(hqlQuery, null, firstIndex, maxLength);
	}
	
	public int getAllPartCertificatesCount() throws DBAccessException {
		return this.getObjectCount("PartCertificate");
	}

	/**
	 * The number is a prefix match, so "C10" becomes "C10%" and finds C100 or C10-A, while
	 * certificates described as SERIAL NUMBER are left out. No order by is given, and a null cn
	 * throws at trim.
	 */
	public List findPartCertificatesByCn(String cn, int firstIndex,
			int maxLength) throws DBAccessException {
		String hqlQuery = "from PartCertificate as cer "
				+ "where cer.certificateNumber like :CERTIFINUMBER "
				+ "and cer.certificateDescription not like :DESCPT";
		HashMap paraMap = new HashMap();
		paraMap.put("CERTIFINUMBER", cn.trim() + "%");
		paraMap.put("DESCPT", "SERIAL NUMBER%");
		return findPartCertificates(hqlQuery, paraMap, firstIndex, maxLength);
	}
	
	/**
	 * Uses the same where clause and parameters as findPartCertificatesByCn, so the count matches
	 * the rows paged there.
	 */
	public int getPartCertificatesCountByCn(String cn) throws DBAccessException{
		String hqlQuery = "select count(*) from PartCertificate as cer "
				+ "where cer.certificateNumber like :CERTIFINUMBER "
				+ "and cer.certificateDescription not like :DESCPT";
		HashMap paraMap = new HashMap();
		paraMap.put("CERTIFINUMBER", cn.trim() + "%");
		paraMap.put("DESCPT", "SERIAL NUMBER%");
		return this.getCount(hqlQuery, paraMap);
	}

	/**
	 * Matches a prefix of the description but still excludes the SERIAL NUMBER descriptions, so
	 * searching "SER" never returns serial number certificates.
	 */
	public List findPartCertificatesByCertificateDesc(String desc,
			int firstIndex, int maxLength) throws DBAccessException {
		String hqlQuery = "from PartCertificate as cer "
				+ "where cer.certificateDescription like :DESCPT "
				+ "and cer.certificateDescription not like :SERIALNUMBER";
		HashMap paraMap = new HashMap();
		paraMap.put("DESCPT", desc.trim() + "%");
		paraMap.put("SERIALNUMBER", "SERIAL NUMBER%");
		return findPartCertificates(hqlQuery, paraMap, firstIndex, maxLength);
	}
	
	/**
	 * Writes the SERIAL NUMBER exclusion as a literal instead of a bound parameter; the condition
	 * is the same as in findPartCertificatesByCertificateDesc.
	 */
	public int getPartCertificatesCountByCertificateDesc(String desc) throws DBAccessException{
		String hqlQuery = "select count(*) from PartCertificate as cer "
				+ "where cer.certificateDescription like :DESCPT "
				+ "and cer.certificateDescription not like 'SERIAL NUMBER%'";
		HashMap paraMap = new HashMap();
		paraMap.put("DESCPT", desc.trim() + "%");
		return this.getCount(hqlQuery, paraMap);
	}

	/**
	 * Matches a prefix of the receiver number, with the same SERIAL NUMBER exclusion as the other
	 * searches.
	 */
	public List findPartCertificatesByRn(String rn, int firstIndex,
			int maxLength) throws DBAccessException {
		String hqlQuery = "from PartCertificate as cer "
				+ "where cer.certificateDescription not like :SERIALNUMBER "
				+ "and cer.receiverNumber like :RN";
		HashMap paraMap = new HashMap();
		paraMap.put("RN", rn.trim() + "%");
		paraMap.put("SERIALNUMBER", "SERIAL NUMBER%");
		return findPartCertificates(hqlQuery, paraMap, firstIndex, maxLength);
	}
	
	public int getPartCertificatesCountByRn(String rn) throws DBAccessException{
		String hqlQuery = "select count(*) from PartCertificate as cer "
				+ "where cer.certificateDescription not like :SERIALNUMBER "
				+ "and cer.receiverNumber like :RN";
		HashMap paraMap = new HashMap();
		paraMap.put("RN", rn.trim() + "%");
		paraMap.put("SERIALNUMBER", "SERIAL NUMBER%");
		return this.getCount(hqlQuery, paraMap);
	}

	/**
	 * A filter is added only when it is given. A blank part number adds nothing, and a part type
	 * that is blank or ALL in any case adds nothing. Otherwise the type is upper-cased for an
	 * exact match, so ("P7", "raw") adds partNumber like "P7%" and partType = "RAW", ordered by
	 * part number.
	 */
	public List findPartCertificatesByPn(String partNumberRegex,
			String partType, int firstIndex, int maxLength)
			throws DBAccessException {
		String hqlQuery = "from PartCertificate as cer "
				+ "where cer.certificateDescription not like :SERIALNUMBER ";
		HashMap paraMap = new HashMap();
		paraMap.put("SERIALNUMBER", "SERIAL NUMBER%");
		if (partNumberRegex != null && !partNumberRegex.trim().equals("")) {
			hqlQuery += " and cer.partNumber like :PARTNUMBERREGEX";
			paraMap.put("PARTNUMBERREGEX", partNumberRegex.trim() + "%");
		}
		if (partType != null && !partType.trim().equals("")
				&& !partType.trim().equalsIgnoreCase("ALL")) {
			hqlQuery += " and cer.partType =:PTYPE";
			paraMap.put("PTYPE", partType.trim().toUpperCase());
		}
		hqlQuery += "  order by cer.partNumber asc";
		return findPartCertificates(hqlQuery, paraMap, firstIndex, maxLength);
	}
	
	public int getPartCertificatesCountByPn(String partNumberRegex, String partType) throws DBAccessException{
		String hqlQuery = "select count(*) from PartCertificate as cer "
				+"where 1=1 ";
		HashMap paraMap = new HashMap();
		paraMap.put("SERIALNUMBER", "SERIAL NUMBER%");
		hqlQuery+=" and cer.certificateDescription not like :SERIALNUMBER";
		if (partNumberRegex != null && !partNumberRegex.trim().equals("")) {
			hqlQuery += " and cer.partNumber like :PARTNUMBERREGEX";
			paraMap.put("PARTNUMBERREGEX", partNumberRegex.trim()+"%");
		}
		if (partType != null && !partType.trim().equals("")
				&& !partType.trim().equalsIgnoreCase("ALL")) {
			hqlQuery += " and cer.partType =:PTYPE";
			paraMap.put("PTYPE", partType.trim().toUpperCase());
		}
		return this.getCount(hqlQuery, paraMap);
	}

	/**
	 * The prefix filter runs on the entity's workerOrderNumber property, and serial number
	 * certificates are left out.
	 */
	public List findPartCertificatesByWo(String wo, int firstIndex,
			int maxLength) throws DBAccessException {
		String hqlQuery = "from PartCertificate as cer "
				+ "where cer.workerOrderNumber like :WO  and cer.certificateDescription not like :SERIALNUMBER";

		HashMap paraMap = new HashMap();
		paraMap.put("WO", wo.trim() + "%");
		paraMap.put("SERIALNUMBER", "SERIAL NUMBER%");
		return findPartCertificates(hqlQuery, paraMap, firstIndex, maxLength);
	}
	
	public int getPartCertificatesCountByWo(String wo) throws DBAccessException{
		String hqlQuery = "select count(*) from PartCertificate as cer "
				+ "where cer.workerOrderNumber like :WO  and cer.certificateDescription not like :SERIALNUMBER";

		HashMap paraMap = new HashMap();
		paraMap.put("WO", wo.trim() + "%");
		paraMap.put("SERIALNUMBER", "SERIAL NUMBER%");
		return this.getCount(hqlQuery, paraMap);
	}

	/**
	 * Matches a prefix of the purchase order number, with the SERIAL NUMBER exclusion that
	 * getPartCertificatesCountByPo repeats.
	 */
	public List findPartCertificatesByPo(String po, int firstIndex,
			int maxLength) throws DBAccessException {
		String hqlQuery = "from PartCertificate as cer "
				+ "where cer.purchaseOrderNumber like :PO  and cer.certificateDescription not like :SERIALNUMBER";
		HashMap paraMap = new HashMap();
		paraMap.put("PO", po.trim() + "%");
		paraMap.put("SERIALNUMBER", "SERIAL NUMBER%");
		return findPartCertificates(hqlQuery, paraMap, firstIndex, maxLength);
	}
	
	public int getPartCertificatesCountByPo(String po) throws DBAccessException{
		String hqlQuery = "select count(*) from PartCertificate as cer "
				+ "where cer.purchaseOrderNumber like :PO  and cer.certificateDescription not like :SERIALNUMBER";
		HashMap paraMap = new HashMap();
		paraMap.put("PO", po.trim() + "%");
		paraMap.put("SERIALNUMBER", "SERIAL NUMBER%");
		return this.getCount(hqlQuery, paraMap);
	}
	
	/**
	 * Matches a prefix of the reference number, with the SERIAL NUMBER exclusion that
	 * getPartCertificatesCountByRef repeats.
	 */
	public List findPartCertificatesByRef(String ref, int firstIndex,
			int maxLength) throws DBAccessException {
		String hqlQuery = "from PartCertificate as cer "
				+ "where cer.referenceNumber like :REF  and cer.certificateDescription not like :SERIALNUMBER";
		HashMap paraMap = new HashMap();
		paraMap.put("REF", ref.trim() + "%");
		paraMap.put("SERIALNUMBER", "SERIAL NUMBER%");
		return findPartCertificates(hqlQuery, paraMap, firstIndex, maxLength);
	}
	
	public int getPartCertificatesCountByRef(String ref) throws DBAccessException{
		String hqlQuery = "select count(*) from PartCertificate as cer "
				+ "where cer.referenceNumber like :REF  and cer.certificateDescription not like :SERIALNUMBER";
		HashMap paraMap = new HashMap();
		paraMap.put("REF", ref.trim() + "%");
		paraMap.put("SERIALNUMBER", "SERIAL NUMBER%");
		return this.getCount(hqlQuery, paraMap);
	}

	/**
	 * Matches the trimmed number exactly, and the single object from queryObject is handed to
	 * getVO.
	 */
	public PartCertificateVO getPartCertificateByCertificateNumber(
			String partCertificateNumber) throws DBAccessException {
		String hqlQuery = "from PartCertificate as cer where cer.certificateNumber = :PARTERTIFICATENUMBER";
		HashMap paraMap = new HashMap();
		paraMap.put("PARTERTIFICATENUMBER", partCertificateNumber.trim());
		PartCertificateVO vo = (PartCertificateVO) PVFactory.getInstance()
				.getVO((PartCertificate) queryObject(hqlQuery, paraMap));
		return vo;
	}

	/**
	 * Removes the certificate rows with this number, then the SerialNumberItem rows with the same
	 * number, through bulk HQL deletes run by the inherited update. One parameter map serves both
	 * statements because they bind the same name.
	 */
	public void deletePartCertificate(String partCertificateNumber)
			throws DBAccessException {
		String hqlQuery = "delete from PartCertificate where certificateNumber=:PARTCERTIFICATENUMBER";
		HashMap paraMap = new HashMap();
		paraMap.put("PARTCERTIFICATENUMBER", partCertificateNumber.trim());
		update(hqlQuery, paraMap);
		hqlQuery = "delete from SerialNumberItem where certificateNumber=:PARTCERTIFICATENUMBER";
		update(hqlQuery, paraMap);
	}

	/**
	 * The where clause of the serial number search: the certificates described as serial numbers,
	 * each given number matching as a prefix; blank values and "ALL" add no condition.
	 */
	private String getSerialNumbersCondition(String serialNumberLike,
			String partNumber, String partType, String workerOrderNumber,
			String purchaseOrderNumber, String salesOrderNumber,
			String referenceNumber, HashMap paraMap) {
		// The clause begins with " from" so that callers can put "select count(*)" in front or an
		// order by after it. paraMap is filled in place and must be the map the query is later run
		// with.
		String hqlQuery = " from PartCertificate as cer "
				+ "where cer.certificateDescription like :SERIALNUMBER";
		// This is the inverse of the other searches: only descriptions beginning with SERIAL
		// NUMBER are kept.
		paraMap.put("SERIALNUMBER", "SERIAL NUMBER%");
		if (serialNumberLike != null && !serialNumberLike.trim().equals("")) {
			hqlQuery += " and cer.certificateNumber like :CERTIFINUMBER";
			paraMap.put("CERTIFINUMBER", serialNumberLike.trim() + "%");
		}
		if (partNumber != null && !partNumber.trim().equals("")) {
			hqlQuery += " and cer.partNumber like :PARTNUMBER";
			paraMap.put("PARTNUMBER", partNumber.trim() + "%");
		}
		// A part type of ALL in any case, or a blank type, adds no type condition; any other type
		// is upper-cased for an exact match.
		if (partType != null && !partType.trim().equals("")
				&& !partType.trim().equalsIgnoreCase("ALL")) {
			hqlQuery += " and cer.partType = :PTYPE";
			paraMap.put("PTYPE", partType.trim().toUpperCase());
		}
		if (workerOrderNumber != null && !workerOrderNumber.trim().equals("")) {
			hqlQuery += " and cer.workerOrderNumber like :WO";
			paraMap.put("WO", workerOrderNumber.trim() + "%");
		}
		if (purchaseOrderNumber != null && !purchaseOrderNumber.trim().equals("")) {
			hqlQuery += " and cer.purchaseOrderNumber like :PO";
			paraMap.put("PO", purchaseOrderNumber.trim() + "%");
		}
		if (salesOrderNumber != null && !salesOrderNumber.trim().equals("")) {
			hqlQuery += " and cer.salesOrderNumber like :SO";
			paraMap.put("SO", salesOrderNumber.trim() + "%");
		}
		if (referenceNumber != null && !referenceNumber.trim().equals("")) {
			hqlQuery += " and cer.referenceNumber like :REF";
			paraMap.put("REF", referenceNumber.trim() + "%");
		}
		return hqlQuery;
	}

	/**
	 * Every filter is optional. For example, serialNumberLike " S9 " with partType "All" and the
	 * rest blank gives certificateNumber like "S9%" with no type condition, ordered by certificate
	 * number.
	 */
	public List findSerialNumbersBySerialNumber(String serialNumberLike,
			String partNumber, String partType, String workerOrderNumber,
			String purchaseOrderNumber, String salesOrderNumber,
			String referenceNumber, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap paraMap = new HashMap();
		String hqlQuery = getSerialNumbersCondition(serialNumberLike, partNumber,
				partType, workerOrderNumber, purchaseOrderNumber,
				salesOrderNumber, referenceNumber, paraMap)
				+ " order by cer.certificateNumber asc";
		return findPartCertificates(hqlQuery, paraMap, firstIndex, maxLength);
	}

	public int getSerialNumbersCountBySerialNumber(String serialNumberLike,
			String partNumber, String partType, String workerOrderNumber,
			String purchaseOrderNumber, String salesOrderNumber,
			String referenceNumber) throws DBAccessException {
		HashMap paraMap = new HashMap();
		// Joining "select count(*)" with the " from ..." clause gives a count over exactly the
		// conditions that findSerialNumbersBySerialNumber pages.
		String hqlQuery = "select count(*)"
				+ getSerialNumbersCondition(serialNumberLike, partNumber,
						partType, workerOrderNumber, purchaseOrderNumber,
						salesOrderNumber, referenceNumber, paraMap);
		return this.getCount(hqlQuery, paraMap);
	}

	/**
	 * Filters only by part number and type. Unlike findSerialNumbersBySerialNumber, it returns
	 * value objects from getVOList, not PartCertificateListResult rows with part descriptions.
	 */
	public List findSerialNumberByPn(String partNumberRegex, String partType,
			int firstIndex, int maxLength) throws DBAccessException {
		HashMap paraMap = new HashMap();
		String hqlQuery = getSerialNumbersCondition(null, partNumberRegex,
				partType, null, null, null, null, paraMap)
				+ " order by cer.partNumber asc";
		return PVFactory.getInstance().getVOList(
				query(hqlQuery, paraMap, firstIndex, maxLength));
	}

	public int getSerialNumbersCountByPn(String partNumberRegex, String partType)
			throws DBAccessException {
		HashMap paraMap = new HashMap();
		// Counts with the same condition builder and null filters as findSerialNumberByPn, so its
		// total matches that search.
		String hqlQuery = "select count(*)"
				+ getSerialNumbersCondition(null, partNumberRegex, partType,
						null, null, null, null, paraMap);
		return this.getCount(hqlQuery, paraMap);
	}
}
