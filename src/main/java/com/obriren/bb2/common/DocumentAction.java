package com.obriren.bb2.common;

/**
 * The actions written to the document logs, grouped by log. An empty action in a search means
 * any action.
 */
public class DocumentAction {

	public static final String UPLOAD = "UPLOAD";
	public static final String UPDATE = "UPDATE";
	public static final String DELETE = "DELETE";
	public static final String DOWNLOAD = "DOWNLOAD";

	/** Actions of the part document log. */
	public static class PartDocAction {
		public static final String DOWNLOAD_FILE = "DOWNLOAD_FILE";
		/**
		 * The part document log records DOWNLOAD and DOWNLOAD_FILE as separate actions, and UPDATE
		 * is not among them.
		 */
		public static final String[] PART_DOC_ACTION = { UPLOAD, DOWNLOAD, DOWNLOAD_FILE, DELETE };
	}

	/** Actions of the dwf and dwg drawing logs. */
	public static class DwfAndDwgDocAction {
		public static final String DOWNLOAD_DWG = "DOWNLOAD_DWG";
		/**
		 * The dwf log has no UPDATE, and the dwg log writes DOWNLOAD_DWG where the dwf log writes
		 * DOWNLOAD.
		 */
		public static final String[] DWF_ACTION = { UPLOAD, DOWNLOAD, DELETE };
		public static final String[] DWG_ACTION = { UPLOAD, DOWNLOAD_DWG, UPDATE, DELETE };
	}

	/** Actions of the miscellaneous document log. */
	public static class MiscDocAction {
		public static final String[] MISC_DOC_ACTION = { UPLOAD, UPDATE, DELETE, "DOWNLOAD_PO_DOC", "DOWNLOAD_QT_DOC",
				"DOWNLOAD_WO_DOC", "DOWNLOAD_WI_DOC", "DOWNLOAD_WI_PICTURE", "DOWNLOAD_PART_PICTURE",
				"DOWNLOAD_CERTIFICATE_DOC", "DOWNLOAD_ECN_DOC", "DOWNLOAD_NCR_FILE", "DOWNLOAD_ONLOAN_DOC",
				"DOWNLOAD_PAR_ITEM_DOC", "DOWNLOAD_CS_ITEM_DOC", "DOWNLOAD_ADDRESS_QA_DOC",
				"DOWNLOAD_BALANCE_SHEET_DOC", "DOWNLOAD_CLOSING_STATEMENT_DOC", "DOWNLOAD_PROFIT_LOSS_DOC" };
	}

	/** The action as a reader sees it: the code with blanks for the underscores. */
	public static String getDisplayText(String action) {
		// Null gives "". The ends are trimmed before the swap, so " DOWNLOAD_PO_DOC" shows as
		// "DOWNLOAD PO DOC".
		return action == null ? "" : action.trim().replace('_', ' ');
	}
}
