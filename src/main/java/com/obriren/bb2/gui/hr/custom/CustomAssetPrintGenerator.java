package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomAssetRecordVO;
import com.obriren.bb2.common.CustomAssetVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.print.TemplateGenerator;

import java.util.Iterator;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Builds the printable spreadsheet for one custom asset: its general fields followed by its usage
 * records, reading the value object of the detail window when it is constructed.
 */
public class CustomAssetPrintGenerator extends TemplateGenerator {
	CustomAssetUI parent = null;
	CustomAssetVO vo = null;

	public CustomAssetPrintGenerator(CustomAssetUI parent) {
		this.parent = parent;
		// The value object is captured once here, as the employee print does.
		vo = parent.vo;
	}

	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		// The sheet is named after the asset number and becomes the first sheet.
		WritableSheet sheet = workbook.createSheet(vo.getAssetNumber(), 0);
		// Rows 0 and 1 are left empty; the title goes on row 2.
		int row = 2;
		Label label = new Label(0, row, HumanResourceUtil.getString("CustomAssetPrintGenerator.Title"), this.getFontBorderCenter12());
		sheet.addCell(label);
		// The title spans the nine columns of the usage table, 0 to 8.
		sheet.mergeCells(0, row, 8, row);
		row++;

		// General fields: three label/value pairs a row, each value widened over the two columns
		// up to the next label, so a row fills columns 0 to 8.
		String[][] fields = new String[][] {
				{ "CustomAssetUpdateUI.AssetNumber", vo.getAssetNumber() },
				{ "CustomAssetUpdateUI.AssetName", vo.getAssetName() },
				{ "CustomAssetUpdateUI.UsingUnit", vo.getUsingUnit() },
				{ "CustomAssetUpdateUI.Manufacture", vo.getManufacture() },
				{ "CustomAssetUpdateUI.ModelNo", vo.getModelNumber() },
				{ "CustomAssetUpdateUI.SerialNumber", vo.getSerialNumber() },
				{ "CustomAssetUpdateUI.ManufactureId", vo.getManufactureId() },
				{ "CustomAssetUpdateUI.OriginalCost", ClientUtil.getNumberString(vo.getOriginalCost(), 2) },
				{ "CustomAssetUpdateUI.AssetOrder", vo.getAssetOrder() },
				{ "CustomAssetUpdateUI.MfgDate", ClientUtil.getDateLocalString(vo.getMfgDate()) },
				{ "CustomAssetUpdateUI.BuyDate", ClientUtil.getDateLocalString(vo.getBuyDate()) },
				{ "CustomAssetUpdateUI.AssetDate", ClientUtil.getDateLocalString(vo.getAssetDate()) },
				{ "CustomAssetUpdateUI.TnDate", ClientUtil.getDateLocalString(vo.getTnDate()) },
				{ "CustomAssetUpdateUI.UsingDate", ClientUtil.getDateLocalString(vo.getUsingDate()) },
				{ "CustomAssetUpdateUI.Principal", vo.getPrincipal() },
				{ "CustomAssetUpdateUI.Project", vo.getProject() },
				{ "CustomAssetUpdateUI.AssetStatus", vo.getAssetStatus() },
				{ "CustomAssetUpdateUI.CertificateStatus", vo.getCertificateStatus() } };
		// Label columns of the three pairs of a row.
		int[] labelColumns = new int[] { 0, 3, 6 };
		// With 18 fields at three a row, the fields fill rows 3 to 8 exactly, which puts the
		// comments on row 9, the usage title on 10, the header on 11 and the records from row 12.
		for (int i = 0; i < fields.length; i++) {
			// Example: field 4 is pair 1, so its label goes in column 3 and its value in column 4,
			// merged over columns 4 and 5.
			int pair = i % labelColumns.length;
			int column = labelColumns[pair];
			label = new Label(column, row, HumanResourceUtil.getString(fields[i][0]), this.getFont8());
			sheet.addCell(label);
			label = new Label(column + 1, row, fields[i][1], this.getFont8());
			sheet.addCell(label);
			sheet.mergeCells(column + 1, row, column + 2, row);
			// The row moves on only after the third pair, so the three pairs share one row.
			if (pair == labelColumns.length - 1) {
				row++;
			}
		}
		// Closes a partly filled last row. With 18 fields every row is full and this adds nothing,
		// but a 19th field would need it.
		if (fields.length % labelColumns.length != 0) {
			row++;
		}
		label = new Label(0, row, HumanResourceUtil.getString("CustomAssetUpdateUI.comments"), this.getFont8());
		sheet.addCell(label);
		label = new Label(1, row, vo.getComments(), this.getFont8());
		sheet.addCell(label);
		// The comment text spans columns 1 to 8, next to its label in column 0.
		sheet.mergeCells(1, row, 8, row);
		row++;

		label = new Label(0, row, AccountingUtil.getString("AssetUsageVO.UsageRecords"), this.getFontBoldCenter10());
		sheet.addCell(label);
		sheet.mergeCells(0, row, 8, row);
		row++;
		// The usage header has the columns of the records table of the detail window, one column
		// each.
		String[] headers = new String[] { "AssetUsageVO.ii", "AssetUsageVO.ReceiveDate", "AssetUsageVO.ReceiveSign",
				"AssetUsageVO.ReceiveDepartment", "AssetUsageVO.ReceiveComment", "AssetUsageVO.ReturnDate",
				"AssetUsageVO.ReturnSign", "AssetUsageVO.ReturnDepartment", "AssetUsageVO.ReturnComment" };
		// Nine headers in columns 0 to 8, matching the merged widths used above.
		for (int i = 0; i < headers.length; i++) {
			label = new Label(i, row, AccountingUtil.getString(headers[i]), this.getFont8());
			sheet.addCell(label);
		}

		// Records come out in the set's own iteration order; the row is advanced before each one,
		// so an empty set leaves only the header.
		if (vo.getAssetRecords() != null) {
			Iterator<CustomAssetRecordVO> it = vo.getAssetRecords().iterator();
			while (it.hasNext()) {
				row++;
				CustomAssetRecordVO recordVO = it.next();
				int column = 0;
				// A record without a key prints an empty first cell and does not fail.
				label = new Label(column++, row, recordVO.getPk() == null ? "" : ClientUtil.getStringFromObject(recordVO.getPk().getIi()), this.getFont8());
				sheet.addCell(label);
				label = new Label(column++, row, ClientUtil.getDateLocalString(recordVO.getReceiveDate()), this.getFont8());
				sheet.addCell(label);
				label = new Label(column++, row, recordVO.getReceiveSign(), this.getFont8());
				sheet.addCell(label);
				// The department name from the linked department record is preferred, and the
				// plain department text is used only when there is no linked record.
				label = new Label(column++, row, recordVO.getCustomReceiveDepartment() == null ? recordVO.getReceiveDepartment() : recordVO
						.getCustomReceiveDepartment().getName(), this.getFont8());
				sheet.addCell(label);
				label = new Label(column++, row, recordVO.getReceiveComment(), this.getFont8());
				sheet.addCell(label);
				label = new Label(column++, row, ClientUtil.getDateLocalString(recordVO.getReturnDate()), this.getFont8());
				sheet.addCell(label);
				label = new Label(column++, row, recordVO.getReturnSign(), this.getFont8());
				sheet.addCell(label);
				// Same rule as for the receiving department: the linked department's name first,
				// then the plain text.
				label = new Label(column++, row, recordVO.getCustomReturnDepartment() == null ? recordVO.getReturnDepartment() : recordVO
						.getCustomReturnDepartment().getName(), this.getFont8());
				sheet.addCell(label);
				label = new Label(column++, row, recordVO.getReturnComment(), this.getFont8());
				sheet.addCell(label);
			}
		}
	}
}
