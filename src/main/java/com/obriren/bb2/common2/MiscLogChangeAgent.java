package com.obriren.bb2.common2;

import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.common.MiscDocAgent;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * What a miscellaneous document log records of one operation (see FileSystemUtil.setLog): the
 * document as the client's agent describes it, completed from the stored document record (its
 * control number, file name, extension and length), the user and the addresses of the client.
 */
public class MiscLogChangeAgent implements Serializable {

	private static Logger logger = Logger.getLogger(MiscLogChangeAgent.class);

	private String action = "";
	private String description = "";
	private String docFileName = "";
	private Long docLength;
	private String docType = "";
	private String extension = "";
	private String lanIp = "";
	private String wanIp = "";
	private String macAddress = "";
	private String lastChangeUser = "";
	private String controlNumber = "";
	private String orderNumber = "";
	private String orderItemNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String rv = "";
	private String yearCode = "";
	private String companyUnitId = "";

	/**
	 * @param agent the client's description of the document
	 * @param action the action to log
	 * @param document the stored document record (a persistent object with an ii key), may be null
	 * @param account the user's account
	 */
	public MiscLogChangeAgent(MiscDocAgent agent, String action, Object document, BB2Account account) {
		// Order matters: the agent's values come first, then the document record fills in or
		// overrides them, then the account.
		this.action = action;
		// With a null agent every field keeps its empty default and docLength stays null.
		if (agent != null) {
			docType = agent.getDocType();
			description = agent.getDocDescription();
			docFileName = agent.getDocName();
			extension = agent.getExtension();
			docLength = Long.valueOf(agent.getDocLength());
			orderNumber = agent.getOrderNumber();
			orderItemNumber = agent.getOrderItemNumber();
			// A null control number becomes an empty string rather than the text "null".
			controlNumber = agent.getControlNumber() == null ? "" : agent.getControlNumber().toString();
			partNumber = agent.getPartNumber();
			partType = agent.getPartType();
			partFrom = agent.getPartFrom();
			rv = agent.getRevision();
			yearCode = agent.getYearCode();
			companyUnitId = agent.getCompanyUnitId();
			lanIp = agent.getLanIp();
			macAddress = agent.getMacAdd();
		}
		if (document != null) {
			// The record's ii key always replaces the agent's control number.
			Object ii = read(document, "ii");
			if (ii != null)
				controlNumber = ii.toString();
			// docName is tried before docFileName.
			Object name = read(document, "docName");
			if (name == null)
				name = read(document, "docFileName");
			// The record's name and extension only fill blanks. isBlank counts null as blank, so a
			// null from the agent is filled, while a non-blank agent value is kept.
			if (name != null && isBlank(docFileName))
				docFileName = name.toString();
			Object ext = read(document, "extension");
			if (ext != null && isBlank(extension))
				extension = ext.toString();
			Object length = read(document, "docLength");
			// The record's length is used only when the agent's is missing, zero or negative. For
			// example, agent 0 and record 2048 give 2048, while agent 10 keeps 10.
			if (length instanceof Number && (docLength == null || docLength.longValue() <= 0))
				docLength = Long.valueOf(((Number) length).longValue());
		}
		// Without an account, the WAN address and the user stay empty strings.
		if (account != null) {
			wanIp = account.getRemoteAddress();
			lastChangeUser = CommonUtil.getLegalName(account);
		}
	}

	private static boolean isBlank(String value) {
		return value == null || value.trim().length() == 0;
	}

	/** The named property of the document record, or null when it has none. */
	private static Object read(Object document, String property) {
		try {
			PropertyDescriptor[] descriptors = Introspector.getBeanInfo(document.getClass()).getPropertyDescriptors();
			for (int i = 0; i < descriptors.length; i++) {
				// Properties with no read method are skipped.
				if (descriptors[i].getName().equals(property) && descriptors[i].getReadMethod() != null)
					return descriptors[i].getReadMethod().invoke(document);
			}
		} catch (Exception e) {
			logger.debug("Can't read " + property + " of " + document.getClass().getName(), e);
		}
		return null;
	}

	public String getAction() {
		return action;
	}

	public String getDescription() {
		return description;
	}

	public String getDocFileName() {
		return docFileName;
	}

	public Long getDocLength() {
		return docLength;
	}

	public String getDocType() {
		return docType;
	}

	public String getExtension() {
		return extension;
	}

	public String getLanIp() {
		return lanIp;
	}

	public String getWanIp() {
		return wanIp;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public String getControlNumber() {
		return controlNumber;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public String getOrderItemNumber() {
		return orderItemNumber;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public String getRv() {
		return rv;
	}

	public String getYearCode() {
		return yearCode;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}
}
