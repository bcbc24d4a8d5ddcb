/*
 * Writes one custom employee's record onto a spreadsheet sheet for printing. The constructor takes
 * the employee value object from the detail dialog it is given, and addXLSData, overriding the
 * template generator's hook, lays that record out on a new first sheet named after the employee
 * id. The layout is a 13-column grid (columns 0 to 12) filled top to bottom by a running row
 * counter: a title line, a company and record-id line, three rows of label and value pairs, then a
 * work-experience table and a training table, each closed by a comments row. Cell fonts come from
 * the inherited getFont8, getFontBorderCenter12 and getFontBoldCenter10 helpers, and every caption
 * is looked up through HumanResourceUtil.getString.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomEmployeeTrainVO;
import com.obriren.bb2.common.CustomEmployeeVO;
import com.obriren.bb2.common.CustomEmployeeWorkExperienceVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.print.TemplateGenerator;

import java.util.Iterator;
import java.util.Set;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class CustomEmployeePrintGenerator extends TemplateGenerator {
	CustomEmployeeDetailUI parent = null;
	/**
	 * Reference taken once in the constructor, so the detail dialog's vo must already be set when
	 * the generator is built; addXLSData reads only this field.
	 */
	CustomEmployeeVO vo = null;

	public CustomEmployeePrintGenerator(CustomEmployeeDetailUI parent) {
		this.parent = parent;
		vo = parent.vo;
	}

	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		// Index 0 makes this the first sheet of the workbook, named by the employee id; rows 0 and
		// 1 stay empty because content starts at row 2.
		WritableSheet sheet = workbook.createSheet(vo.getId(), 0);
		int row = 2;
		Label label = new Label(0, row, HumanResourceUtil.getString("CustomEmployeePrintGenerator.Title"), this
				.getFontBorderCenter12());
		sheet.addCell(label);
		// The title spans columns 0 to 11 of the title row.
		sheet.mergeCells(0, row, 11, row);
		row++;

		label = new Label(0, row, HumanResourceUtil.getString("CustomEmployeePrintGenerator.CompanyName"), this
				.getFont8());
		sheet.addCell(label);
		// Company name takes columns 0 to 4 and the record id columns 9 to 11 of the same row,
		// leaving 5 to 8 blank between them.
		sheet.mergeCells(0, row, 4, row);
		label = new Label(9, row, HumanResourceUtil.getString("CustomEmployeePrintGenerator.RecordID"), this.getFont8());
		sheet.addCell(label);
		sheet.mergeCells(9, row, 11, row);
		row++;
		// Each pair writes its caption and then its value with column++, so the six pairs of this
		// row fill columns 0 to 11; the WorkType value at 11 is merged with 12 below to reach the
		// grid's right edge.
		int column = 0;
		label = new Label(column++, row, HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.Name"), this
				.getFont8());
		sheet.addCell(label);
		label = new Label(column++, row, vo.getName(), this.getFont8());
		sheet.addCell(label);

		label = new Label(column++, row, HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.Gender"), this
				.getFont8());
		sheet.addCell(label);
		// Only the exact value "F" gets the first character; any other gender value, lowercase "f"
		// included, gets the second.
		label = new Label(column++, row, vo.getGender().equals("F") ? "女" : "男", this.getFont8());
		sheet.addCell(label);

		label = new Label(column++, row, HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.BirthDate"),
				this.getFont8());
		sheet.addCell(label);
		label = new Label(column++, row, ClientUtil.getDateLocalString(vo.getBirthDate()), this.getFont8());
		sheet.addCell(label);

		label = new Label(column++, row, HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.Education"),
				this.getFont8());
		sheet.addCell(label);
		label = new Label(column++, row, vo.getEducation(), this.getFont8());
		sheet.addCell(label);

		label = new Label(column++, row, HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.Degree"), this
				.getFont8());
		sheet.addCell(label);
		label = new Label(column++, row, vo.getDegree(), this.getFont8());
		sheet.addCell(label);

		label = new Label(column++, row, HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.WorkType"), this
				.getFont8());
		sheet.addCell(label);
		label = new Label(column++, row, vo.getWorkType(), this.getFont8());
		sheet.addCell(label);
		sheet.mergeCells(11, row, 12, row);
		row++;

		column = 0;
		label = new Label(column++, row, HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.Department"),
				this.getFont8());
		sheet.addCell(label);
		label = new Label(column++, row, vo.getDepartment(), this.getFont8());
		sheet.addCell(label);

		label = new Label(column++, row, HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.SpecialTitle"),
				this.getFont8());
		sheet.addCell(label);
		label = new Label(column++, row, vo.getSpecialTitle(), this.getFont8());
		sheet.addCell(label);

		label = new Label(column++, row, HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.SpecialWork"),
				this.getFont8());
		sheet.addCell(label);
		// The SpecialWork value is written at column 5 without advancing, so the next call can
		// merge it across 5 and 6.
		label = new Label(column, row, vo.getSpecialWork(), this.getFont8());
		sheet.addCell(label);
		sheet.mergeCells(column++, row, column++, row);

		label = new Label(column, row, HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.WorkTime"), this
				.getFont8());
		sheet.addCell(label);
		sheet.mergeCells(column++, row, column++, row);
		label = new Label(column++, row, ClientUtil.getDateLocalString(vo.getWorkTime()), this.getFont8());
		sheet.addCell(label);

		label = new Label(column++, row, HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.ToCompanyTime"),
				this.getFont8());
		sheet.addCell(label);
		label = new Label(column++, row, ClientUtil.getDateLocalString(vo.getToCompanyTime()), this.getFont8());
		sheet.addCell(label);
		sheet.mergeCells(11, row, 12, row);
		row++;

		column = 0;

		label = new Label(column++, row, HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.GraduateSchool"),
				this.getFont8());
		sheet.addCell(label);
		label = new Label(column++, row, vo.getGraduateSchool(), this.getFont8());
		sheet.addCell(label);

		label = new Label(column++, row, HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.Specialty"),
				this.getFont8());
		sheet.addCell(label);
		label = new Label(column++, row, vo.getSpecialty(), this.getFont8());
		sheet.addCell(label);

		label = new Label(column++, row, HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.EnterSchool"),
				this.getFont8());
		sheet.addCell(label);
		// Same two-cell trick: EnterSchool's value spans 5 and 6, GraduateDate's caption lands at
		// 7 and its value spans 8 and 9, leaving EnglishAbility's caption at 10 and value at 11.
		label = new Label(column, row, ClientUtil.getDateLocalString(vo.getEnterSchool()), this.getFont8());
		sheet.addCell(label);
		sheet.mergeCells(column++, row, column++, row);

		label = new Label(column++, row, HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.GraduateDate"),
				this.getFont8());
		sheet.addCell(label);
		label = new Label(column, row, ClientUtil.getDateLocalString(vo.getGraduateDate()), this.getFont8());
		sheet.addCell(label);
		sheet.mergeCells(column++, row, column++, row);

		label = new Label(column++, row, HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.EnglishAbility"),
				this.getFont8());
		sheet.addCell(label);
		label = new Label(column++, row, vo.getEnglishAbility(), this.getFont8());
		sheet.addCell(label);
		sheet.mergeCells(11, row, 12, row);

		row++;
		column = 0;
		// Section heading in bold, centred across the full width, columns 0 to 12.
		label = new Label(column++, row, HumanResourceUtil.getString("CustomEmployeeDetailUI.WorkExperience"), this
				.getFontBoldCenter10());
		sheet.addCell(label);
		sheet.mergeCells(0, row, 12, row);
		row++;
		// Header spans are sequence 0, from-date 1 to 3, job title 4 to 8, company 9 to 11,
		// authenticator 12; the data rows below must merge the same ranges to line up.
		label = new Label(0, row, HumanResourceUtil.getString("CustomEmployeeTrainTable.ii"), this.getFont8());
		sheet.addCell(label);
		label = new Label(1, row, HumanResourceUtil.getString("ExperienceTable.fromDate"), this.getFont8());
		sheet.addCell(label);
		sheet.mergeCells(1, row, 3, row);
		label = new Label(4, row, HumanResourceUtil.getString("ExperienceTable.jobTitle"), this.getFont8());
		sheet.addCell(label);
		sheet.mergeCells(4, row, 8, row);
		label = new Label(9, row, HumanResourceUtil.getString("ExperienceTable.companyName"), this.getFont8());
		sheet.addCell(label);
		sheet.mergeCells(9, row, 11, row);
		label = new Label(12, row, HumanResourceUtil.getString("ExperienceTable.authenticator"), this.getFont8());
		sheet.addCell(label);

		// The set is raw and its iterator is cast to the typed form; rows come out in whatever
		// order the set's iterator yields, not sorted by sequence number.
		Set workExperienceSet = vo.getEmployeeWorkExperience();
		Iterator<CustomEmployeeWorkExperienceVO> it = workExperienceSet.iterator();
		while (it.hasNext()) {
			// row is advanced before writing, so the first entry lands right under the header; an
			// empty set adds no rows and the comments row then follows the header directly.
			row++;
			CustomEmployeeWorkExperienceVO experienceVO = it.next();
			// The numeric sequence number is turned into cell text by concatenating with an empty
			// string.
			label = new Label(0, row, experienceVO.getPk().getIi() + "", this.getFont8());
			sheet.addCell(label);
			label = new Label(1, row, ClientUtil.getDateLocalString(experienceVO.getFromDate()), this.getFont8());
			sheet.addCell(label);
			sheet.mergeCells(1, row, 3, row);
			label = new Label(4, row, experienceVO.getJobTitle(), this.getFont8());
			sheet.addCell(label);
			sheet.mergeCells(4, row, 8, row);
			label = new Label(9, row, experienceVO.getCompanyName(), this.getFont8());
			sheet.addCell(label);
			sheet.mergeCells(9, row, 11, row);
			label = new Label(12, row, experienceVO.getAuthenticator(), this.getFont8());
			sheet.addCell(label);
		}
		// Comments row after the last experience entry, its value merged across columns 1 to 12.
		row++;
		label = new Label(0, row, HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.WorkComments"), this
				.getFont8());
		sheet.addCell(label);
		label = new Label(1, row, vo.getWorkComments(), this.getFont8());
		sheet.addCell(label);
		sheet.mergeCells(1, row, 12, row);
		row++;

		column = 0;
		label = new Label(column++, row, HumanResourceUtil.getString("CustomEmployeeDetailUI.TrainRecord"), this
				.getFontBoldCenter10());
		sheet.addCell(label);

		sheet.mergeCells(0, row, 12, row);
		row++;
		// Training header spans are sequence 0, title 1 to 2, date 3, place 4 to 5, speaker 6 to
		// 7, result 8, certificate name 9, certificate id 10, expiry 11, recorder 12; each data
		// row repeats the same merges.
		label = new Label(0, row, HumanResourceUtil.getString("CustomEmployeeTrainTable.ii"), this.getFont8());
		sheet.addCell(label);
		label = new Label(1, row, HumanResourceUtil.getString("CustomEmployeeTrainTable.title"), this.getFont8());
		sheet.addCell(label);
		sheet.mergeCells(1, row, 2, row);
		label = new Label(3, row, HumanResourceUtil.getString("CustomEmployeeTrainTable.trainDate"), this.getFont8());
		sheet.addCell(label);
		label = new Label(4, row, HumanResourceUtil.getString("CustomEmployeeTrainTable.place"), this.getFont8());
		sheet.addCell(label);
		sheet.mergeCells(4, row, 5, row);
		label = new Label(6, row, HumanResourceUtil.getString("CustomEmployeeTrainTable.speaker"), this.getFont8());
		sheet.addCell(label);
		sheet.mergeCells(6, row, 7, row);
		label = new Label(8, row, HumanResourceUtil.getString("CustomEmployeeTrainTable.result"), this.getFont8());
		sheet.addCell(label);
		label = new Label(9, row, HumanResourceUtil.getString("CustomEmployeeTrainTable.certificateName"), this
				.getFont8());
		sheet.addCell(label);
		label = new Label(10, row, HumanResourceUtil.getString("CustomEmployeeTrainTable.certificationId"), this
				.getFont8());
		sheet.addCell(label);
		label = new Label(11, row, HumanResourceUtil.getString("CustomEmployeeTrainTable.expireDate"), this.getFont8());
		sheet.addCell(label);
		label = new Label(12, row, HumanResourceUtil.getString("CustomEmployeeTrainTable.recorder"), this.getFont8());
		sheet.addCell(label);

		// Same advance-then-write pattern as the experience table; with no training entries the
		// training comments row follows the header directly.
		Iterator<CustomEmployeeTrainVO> iter = vo.getEmployeeTrain().iterator();

		while (iter.hasNext()) {
			row++;
			CustomEmployeeTrainVO trainingVo = iter.next();
			label = new Label(0, row, trainingVo.getPk().getIi() + "", this.getFont8());
			sheet.addCell(label);
			label = new Label(1, row, trainingVo.getTitle(), this.getFont8());
			sheet.addCell(label);
			sheet.mergeCells(1, row, 2, row);
			label = new Label(3, row, ClientUtil.getDateLocalString(trainingVo.getTrainDate()), this.getFont8());
			sheet.addCell(label);
			label = new Label(4, row, trainingVo.getPlace(), this.getFont8());
			sheet.addCell(label);
			sheet.mergeCells(4, row, 5, row);
			label = new Label(6, row, trainingVo.getSpeaker(), this.getFont8());
			sheet.addCell(label);
			sheet.mergeCells(6, row, 7, row);
			label = new Label(8, row, trainingVo.getResult(), this.getFont8());
			sheet.addCell(label);

			label = new Label(9, row, trainingVo.getCertificateName(), this.getFont8());
			sheet.addCell(label);

			label = new Label(10, row, trainingVo.getCertificationId(), this.getFont8());
			sheet.addCell(label);

			label = new Label(11, row, ClientUtil.getDateLocalString(trainingVo.getExpireDate()), this.getFont8());
			sheet.addCell(label);

			label = new Label(12, row, trainingVo.getRecorder(), this.getFont8());
			sheet.addCell(label);
		}
		row++;
		label = new Label(0, row, HumanResourceUtil.getString("CustomEmployeeDetailUIGeneralPane.TrainComments"), this
				.getFont8());
		sheet.addCell(label);
		label = new Label(1, row, vo.getTrainComments(), this.getFont8());
		sheet.addCell(label);
		// Training comments form the last row of the sheet.
		sheet.mergeCells(1, row, 12, row);

	}
}
