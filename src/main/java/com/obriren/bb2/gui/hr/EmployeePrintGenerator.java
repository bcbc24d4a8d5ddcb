/*
 * Writes an employee's PDF on top of TemplateGenerator. addCustomInfo first adds the head table,
 * then reads the data held by the setting pane. Home information alone produces just the home
 * table. An employee card produces the general table, followed by the sections whose boxes are
 * ticked, each fetched from HRServerActionManager by the card's id. Every section is written as a
 * centred title followed by a table. Values pass through text, so nulls print as empty cells and
 * dates print in the local date format.
 */
package com.obriren.bb2.gui.hr;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common.EmployeeEducationVO;
import com.obriren.bb2.common.EmployeeHomeVO;
import com.obriren.bb2.common.EmployeeRecordsVO;
import com.obriren.bb2.common.EmployeeTrainingVO;
import com.obriren.bb2.common.EmployeeWorkExperienceVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.HRServerActionManager;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * Builds the PDF of one employee: the general card (or only the home information when the pane
 * was opened from the home information view), and the home information, records, work and
 * education experience and trainings the setting pane selects.
 */
public class EmployeePrintGenerator extends TemplateGenerator {

	/**
	 * Supplies both the data to print and the check boxes that decide which sections are added.
	 */
	private EmployeePrintSettingPane parent = null;

	public EmployeePrintGenerator(EmployeePrintSettingPane parent) {
		this.parent = parent;
	}

	@Override
	protected boolean shouldRotate() {
		// Always returns true, so the base generator rotates the page for every employee print.
		return true;
	}

	@Override
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		// The head table always comes first, for home information and for cards alike.
		this.addHeadTable(writer, document);
		Object data = parent.getData();
		// Home information is printed as a single table and nothing else; any other data is cast
		// to EmployeeEmployeeCardVO on the next line.
		if (data instanceof EmployeeHomeVO) {
			addHomeTable(document, (EmployeeHomeVO) data);
			return;
		}
		EmployeeCardVO vo = (EmployeeCardVO) data;
		addGeneralTable(document, vo);
		HRServerActionManager server = HRServerActionManager.getInstance();
		// The home record is fetched by the card's id, and the section is left out when the server
		// returns none.
		if (parent.isHomeInfoPrinted()) {
			EmployeeHomeVO home = server.getEmployeeHomeByPk(vo.getId());
			if (home != null)
				addHomeTable(document, home);
		}
		// Sections are fetched only when ticked, and always print in this order: records, work
		// experience, education, training.
		if (parent.isTrainingRecordPrinted())
			addRecordsTable(document, server.getEmployeeRecordsOfEmployee(vo.getId()));
		if (parent.cbWorkExperience.isSelected())
			addWorkExperienceTable(document, server.getEWEByEmployeeId(vo.getId()));
		if (parent.cbEducationExperience.isSelected())
			addEducationTable(document, server.getEEByEmployeeId(vo.getId()));
		if (parent.cbTraining.isSelected())
			addTrainingTable(document, server.getEmployeeTrainingById(vo.getId()));
	}

	private Paragraph getTitle(String key) {
		Paragraph p = new Paragraph();
		p.setAlignment(Element.ALIGN_CENTER);
		p.add(getPhraseFromText(HumanResourceUtil.getString(key), PrintConstant.TITLE_FONT));
		// The 8 points of space after the title keep it apart from the table that follows it.
		p.setSpacingAfter(8);
		return p;
	}

	/**
	 * Turns a value into cell text: null becomes an empty string, a Date uses the local date
	 * format, and anything else uses toString. For example, an Integer 5 becomes "5".
	 */
	private static String text(Object value) {
		if (value == null)
			return "";
		if (value instanceof Date)
			return ClientUtil.getDateLocalString((Date) value);
		return value.toString();
	}

	/** Adds label and value pairs as rows of a two-column table. */
	private void addPair(PdfPTable table, String key, Object value) {
		// Each call adds exactly two cells, a padded label cell 20 units high and a plain value
		// cell, so in a two-column table every call fills one row.
		PdfPCell cell = new PdfPCell();
		cell.setPadding(5f);
		cell.setFixedHeight(20);
		cell.setPhrase(getPhraseFromText(HumanResourceUtil.getString(key), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(getPhraseFromText(text(value), PrintConstant.VALUE_FONT));
	}

	/** A table with one header row of the keys' texts and one row per line of values. */
	private PdfPTable createListTable(String[] keys) {
		// The column count comes from the number of keys. setHeaderRows(1) makes iText repeat the
		// key row on each page the table spans.
		PdfPTable table = new PdfPTable(keys.length);
		table.setWidthPercentage(100);
		for (int i = 0; i < keys.length; i++) {
			PdfPCell cell = new PdfPCell(getPhraseFromText(HumanResourceUtil.getString(keys[i]), PrintConstant.COLUMN_FONT));
			cell.setPadding(3f);
			table.addCell(cell);
		}
		table.setHeaderRows(1);
		table.setSpacingAfter(10);
		return table;
	}

	private void addRow(PdfPTable table, Object[] values) {
		// One cell per value. Callers pass as many values as the table has keys (4, 7, 7 and 8),
		// so each call fills exactly one row.
		for (int i = 0; i < values.length; i++)
			table.addCell(getPhraseFromText(text(values[i]), PrintConstant.VALUE_FONT));
	}

	protected void addGeneralTable(Document document, EmployeeCardVO vo) throws Exception {
		// The outer table splits the width 20 to 70: the picture and status on the left, the
		// detail pairs on the right.
		PdfPTable table1 = new PdfPTable(2);
		table1.setWidthPercentage(100);
		table1.setWidths(new int[] { 20, 70 });

		PdfPTable table2 = new PdfPTable(1);
		if (vo.getPicture() != null) {
			com.lowagie.text.Image image = com.lowagie.text.Image.getInstance(vo.getPicture().getImage(), null);
			PdfPCell imageCell = new PdfPCell();
			imageCell.addElement(image);
			imageCell.setPadding(15);
			table2.addCell(imageCell);
		} else {
			// With no picture an empty cell is added, so the status still lands in the second row
			// of the left column.
			table2.addCell("");
		}
		PdfPCell statusCell = new PdfPCell();
		statusCell.setPadding(5f);
		// The status key is built by removing spaces and slashes, so a status "Part Time/Temp"
		// would give EmployeeStatusComboBox.PartTimeTemp.
		statusCell.setPhrase(getPhraseFromText(HumanResourceUtil.getString("EmployeeStatusComboBox."
				+ vo.getStatus().replaceAll(" ", "").replaceAll("/", "")), PrintConstant.COLUMN_FONT));
		table2.addCell(statusCell);
		table1.addCell(table2);

		PdfPTable table3 = new PdfPTable(2);
		table3.setWidths(new int[] { 50, 50 });
		addPair(table3, "EmployeePrintGenerator.EmployeeIDNumber", vo.getId());
		addPair(table3, "EmployeePrintGenerator.EmployeLastName", vo.getLastName());
		addPair(table3, "EmployeePrintGenerator.EmployeeFirstName", vo.getFirstName());
		// A true gender flag prints the Male text and false prints Female.
		addPair(table3, "EmployeePrintGenerator.Gender", HumanResourceUtil.getString(vo.isGender() ? "EmployeePrintGenerator.Male" : "EmployeePrintGenerator.Female"));
		addPair(table3, "EmployeePrintGenerator.Birthday", vo.getBirthDate());
		addPair(table3, "EmployeePrintGenerator.IDCard", vo.getIdCard());
		addPair(table3, "EmployeePrintGenerator.EmployeeWorkAddress", vo.getWorkAddress());
		addPair(table3, "EmployeePrintGenerator.EmployeeDepartment", vo.getDepartment());
		addPair(table3, "EmployeePrintGenerator.Manager", vo.getManager());
		addPair(table3, "EmployeePrintGenerator.Position", vo.getPosition());
		addPair(table3, "EmployeePrintGenerator.EmployeePhone", vo.getPhone());
		addPair(table3, "EmployeePrintGenerator.EmployeeExtension", vo.getExtension());
		addPair(table3, "EmployeePrintGenerator.Mobile", vo.getMobile());
		addPair(table3, "EmployeePrintGenerator.Fax", vo.getFax());
		addPair(table3, "EmployeePrintGenerator.EmployeeEmail", vo.getEmail());
		addPair(table3, "EmployeePrintGenerator.EmployeeStartDate", vo.getStartDate());
		addPair(table3, "EmployeePrintGenerator.TerminatedDate", vo.getTerminatedDate());
		addPair(table3, "EmployeePrintGenerator.EmployeeSystemUserName", vo.getUserName());
		addPair(table3, "EmployeePrintGenerator.SecurityLevel",
				HumanResourceUtil.getString("UWEmployeeGeneralPane." + vo.getSecurityLevel().replaceAll(" ", "")));
		// Nested tables become single cells, so table2 and table3 fill the two columns of table1's
		// only row.
		table1.addCell(table3);
		table1.setSpacingAfter(10);

		document.add(getTitle("EmployeePrintGenerator.General"));
		document.add(table1);
	}

	protected void addHomeTable(Document document, EmployeeHomeVO home) throws Exception {
		PdfPTable table = new PdfPTable(2);
		table.setWidthPercentage(100);
		table.setWidths(new int[] { 30, 70 });
		addPair(table, "EmployeeUIHomeInfoUI.EmployeeID", home.getId());
		addPair(table, "EmployeeUIHomeInfoUI.HomeAddress", home.getHomeAddress());
		addPair(table, "EmployeeUIHomeInfoUI.Address1", home.getAddressOne());
		addPair(table, "EmployeeUIHomeInfoUI.Address2", home.getAddressTwo());
		addPair(table, "EmployeeUIHomeInfoUI.City", home.getCity());
		addPair(table, "EmployeeUIHomeInfoUI.State", home.getState());
		addPair(table, "EmployeeUIHomeInfoUI.Zip", home.getZip());
		addPair(table, "EmployeeUIHomeInfoUI.Country", home.getCountry());
		addPair(table, "EmployeeUIHomeInfoUI.HomePhone", home.getHomePhone());
		addPair(table, "EmployeeUIHomeInfoUI.EmergencyContact", home.getEmergencyContact());
		addPair(table, "EmployeeUIHomeInfoUI.SpouseName", home.getSpouseName());
		addPair(table, "EmployeeUIHomeInfoUI.Comment", home.getComment());
		table.setSpacingAfter(10);
		document.add(getTitle("EmployeeUIHomeInfoUI.Title"));
		document.add(table);
	}

	protected void addRecordsTable(Document document, Collection records) throws Exception {
		PdfPTable table = createListTable(new String[] { "EmployeePrintGenerator.DocName", "EmployeePrintGenerator.Date",
				"EmployeePrintGenerator.Description", "EmployeePrintGenerator.Comments" });
		// A null collection still prints the title and the header row, with no data rows.
		if (records != null) {
			for (Iterator it = records.iterator(); it.hasNext();) {
				EmployeeRecordsVO r = (EmployeeRecordsVO) it.next();
				addRow(table, new Object[] { r.getDocName(), r.getDate(), r.getDescription(), r.getComments() });
			}
		}
		// The records table is printed under the setting pane's training-record title.
		document.add(getTitle("EmployeePrintSettingPane.TrainingRecord"));
		document.add(table);
	}

	protected void addWorkExperienceTable(Document document, Collection jobs) throws Exception {
		PdfPTable table = createListTable(new String[] { "EmployeePrintGenerator.CompanyName", "EmployeePrintGenerator.JobTitle",
				"EmployeePrintGenerator.Location", "EmployeePrintGenerator.FromDate", "EmployeePrintGenerator.ToDate",
				"EmployeePrintGenerator.Authenticator", "EmployeePrintGenerator.Description" });
		if (jobs != null) {
			for (Iterator it = jobs.iterator(); it.hasNext();) {
				EmployeeWorkExperienceVO w = (EmployeeWorkExperienceVO) it.next();
				addRow(table, new Object[] { w.getCompanyName(), w.getJobTitle(), w.getLocation(), w.getFromDate(), w.getToDate(),
						w.getAuthenticator(), w.getDescription() });
			}
		}
		document.add(getTitle("EmployeeUITrainingRecordPane.WorkExperience"));
		document.add(table);
	}

	protected void addEducationTable(Document document, Collection educations) throws Exception {
		PdfPTable table = createListTable(new String[] { "EmployeePrintGenerator.College", "EmployeePrintGenerator.Major",
				"EmployeePrintGenerator.Degree", "EmployeePrintGenerator.City", "EmployeePrintGenerator.FromDate",
				"EmployeePrintGenerator.ToDate", "EmployeePrintGenerator.Description" });
		if (educations != null) {
			for (Iterator it = educations.iterator(); it.hasNext();) {
				EmployeeEducationVO e = (EmployeeEducationVO) it.next();
				addRow(table, new Object[] { e.getCollege(), e.getMajor(), e.getDegree(), e.getCity(), e.getFromDate(), e.getToDate(),
						e.getDescription() });
			}
		}
		document.add(getTitle("EmployeeUITrainingRecordPane.EducationExperience"));
		document.add(table);
	}

	protected void addTrainingTable(Document document, Collection trainings) throws Exception {
		PdfPTable table = createListTable(new String[] { "EmployeePrintGenerator.TrainTitle", "EmployeePrintGenerator.TrainDate",
				"EmployeePrintGenerator.ExpireDate", "EmployeePrintGenerator.Place", "EmployeePrintGenerator.Speaker",
				"EmployeePrintGenerator.Result", "EmployeePrintGenerator.CertificateName", "EmployeePrintGenerator.CertificateNumber" });
		if (trainings != null) {
			for (Iterator it = trainings.iterator(); it.hasNext();) {
				EmployeeTrainingVO t = (EmployeeTrainingVO) it.next();
				addRow(table, new Object[] { t.getTitle(), t.getTrainDate(), t.getExpireDate(), t.getPlace(), t.getSpeaker(), t.getResult(),
						t.getCertiName(), t.getCertiNumber() });
			}
		}
		document.add(getTitle("EmployeeUITrainingRecordPane.Training"));
		document.add(table);
	}
}
