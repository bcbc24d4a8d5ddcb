/*
 * Renders one asset as three centred headings (general, equipment and accounting information),
 * each followed by an eight-column PDF table of label/value pairs. addItemTable builds each table
 * row by row through addRow, which fills one key cell and one value cell per pair, so every table
 * row holds four pairs unless a value cell spans extra columns. Most values come from the AssetVO
 * taken from the parent screen at construction. Net salvage and monthly depreciation amount are
 * instead read from the parent's text fields, so the printout shows whatever those fields display
 * when printing runs.
 */
package com.obriren.bb2.gui.acc.asset;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.AssetAmortizationExpenseAccountVO;
import com.obriren.bb2.common.AssetVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;

import java.util.Collection;
import java.util.Iterator;

public class AssetPrintGenerator extends TemplateGenerator {
  /**
   * One small font is used for the section headings, the labels and the values alike.
   */
  private Font valueFont = PrintConstant.VALUE_FONT_6;

  private AssetVO vo;

  private AssetUI parent = null;

  protected AssetPrintGenerator(AssetUI parent) {
    // The VO reference is read once here, so printing uses whichever object parent.vo held when
    // the generator was built.
    vo = parent.vo;
    this.parent = parent;
  }

  protected void addItemTable(Document doc) throws Exception {
    // General Information
    Paragraph p = new Paragraph();
    p.add(getPhraseFromText(
        AccountingUtil.getString("AssetUI.GeneralInformation") + " ",
        valueFont));
    p.setAlignment(Element.ALIGN_CENTER);
    p.setSpacingBefore(10f);
    p.setSpacingAfter(10f);
    doc.add(p);

    // Four label/value pairs fit across each row. The widths are relative, so the seventh column
    // (a label column) is a little wider than the rest.
    PdfPTable headerTable = new PdfPTable(8);
    headerTable.setWidths(new int[] { 70, 70, 70, 70, 70, 70, 80, 70 });
    headerTable.setWidthPercentage(100);
    // The same two cell objects serve every row of this table, and addRow replaces their phrase
    // before each add.
    PdfPCell keyCell = new PdfPCell();
    PdfPCell valueCell = new PdfPCell();
    addRow(keyCell, valueCell, headerTable, "Asset", vo.getAssetNumber());
    addRow(keyCell, valueCell, headerTable, "AssetType", vo.getAssetType());
    addRow(keyCell, valueCell, headerTable, "Location", vo.getLocation());
    addRow(keyCell, valueCell, headerTable, "RefDocument1", vo.getRefDoc1());
    addRow(keyCell, valueCell, headerTable, "Description", vo.getDescription());
    addRow(keyCell, valueCell, headerTable, "AssetType2", vo.getAssetType2());
    addRow(keyCell, valueCell, headerTable, "Department", vo.getDepartmentID());
    addRow(keyCell, valueCell, headerTable, "RefDocument2", vo.getRefDoc2());
    addRow(keyCell, valueCell, headerTable, "Qty", ClientUtil.getNumberString(vo
        .getQuantity(), 0));
    String user = vo.getLastChangeUser() + " "
        + ClientUtil.getTimeLocalString(vo.getLastChangeDate());
    // Cells 1 to 18 hold nine pairs, filling two rows and two cells of the third. The label plus
    // this two-column value takes 3 more cells (5), and Comments below takes 3 more, so the row
    // ends at exactly 8. The colspan persists on the reused cell, so both rows get span 2.
    valueCell.setColspan(2);
    addRow(keyCell, valueCell, headerTable, "LastChangeBy", user);
    valueCell.setColspan(2);
    addRow(keyCell, valueCell, headerTable, "Comments", vo.getComments());
    doc.add(headerTable);

    //Equipment Information
    p = new Paragraph();
    p.add(getPhraseFromText(
        AccountingUtil.getString("AssetUI.EquipmentInformation") + " ",
        valueFont));
    p.setAlignment(Element.ALIGN_CENTER);
    p.setSpacingBefore(10f);
    p.setSpacingAfter(10f);
    doc.add(p);

    headerTable = new PdfPTable(8);
    headerTable.setWidths(new int[] { 70, 70, 70, 70, 70, 70, 80, 70 });
    headerTable.setWidthPercentage(100);
    // Fresh cells are needed here; otherwise the colspan of 2 set on the previous value cell would
    // carry over into this table.
    keyCell = new PdfPCell();
    valueCell = new PdfPCell();
    addRow(keyCell, valueCell, headerTable, "PurchaseOrder", vo
        .getPurchaseOrderNumber());
    addRow(keyCell, valueCell, headerTable, "ReceiveDate", ClientUtil
        .getDateLocalString(vo.getReceiveDate()));
    addRow(keyCell, valueCell, headerTable, "MfgID", vo.getMfgID());
    addRow(keyCell, valueCell, headerTable, "ModelNO", vo.getModelNO());
    addRow(keyCell, valueCell, headerTable, "PurchaseDate", ClientUtil
        .getDateLocalString(vo.getAcquisitionDate()));
    addRow(keyCell, valueCell, headerTable, "Serial", vo.getSerialNumber());

    addRow(keyCell, valueCell, headerTable, "MfgCode", vo.getMfgCode());
    addRow(keyCell, valueCell, headerTable, "Project", vo.getProject());
    addRow(keyCell, valueCell, headerTable, "DatePaid", ClientUtil
        .getDateLocalString(vo.getDatePaid()));
    addRow(keyCell, valueCell, headerTable, "AssignTo", vo.getAssignTo());
    // Ten pairs use 20 cells, leaving 4 in the third row. The label plus a value spanning 3
    // columns fills that row exactly.
    valueCell.setColspan(3);
    addRow(keyCell, valueCell, headerTable, "AssetStatus", vo.getAssetStatus());
    doc.add(headerTable);

    p = new Paragraph();
    p.add(getPhraseFromText(AccountingUtil
        .getString("AssetUI.AccountingInformation")
        + " ", valueFont));
    p.setAlignment(Element.ALIGN_CENTER);
    p.setSpacingBefore(10f);
    p.setSpacingAfter(10f);
    doc.add(p);

    headerTable = new PdfPTable(8);
    headerTable.setWidths(new int[] { 70, 70, 70, 70, 70, 70, 80, 70 });
    headerTable.setWidthPercentage(100);
    keyCell = new PdfPCell();
    valueCell = new PdfPCell();
    addRow(keyCell, valueCell, headerTable, "PurchaseCost", ClientUtil
        .getNumberStringWithTwoDigits(vo.getAcquisitionCost()));
    addRow(keyCell, valueCell, headerTable, "DepreciateStartDate", ClientUtil
        .getDateLocalString(vo.getDepreciateStartDate()));
    addRow(keyCell, valueCell, headerTable, "DepreciateEndDate", ClientUtil
        .getDateLocalString(vo.getDepreciateEndDate()));
    addRow(keyCell, valueCell, headerTable, "DepreciatedCost", ClientUtil
        .getNumberStringWithTwoDigits(vo.getDepreciatedCost()));
    String cost = vo.getForeignCurrency()
        + " "
        + ClientUtil.getNumberStringWithTwoDigits(vo.getForeignCurrencyCost());
    addRow(keyCell, valueCell, headerTable, "ForeignCurrencyCost", cost);
    // Depreciation type is always printed as the straight-line label, whatever the VO holds.
    String value = AccountingUtil.getString("UpdateAssetUI.STRAIGHTLINEMETHOD");
    addRow(keyCell, valueCell, headerTable, "DepreciationType", value);
    addRow(keyCell, valueCell, headerTable, "GLAccount", vo
        .getGlAccountNumber());

    Collection<AssetAmortizationExpenseAccountVO> aas = vo
        .getAmortizationExpenseAccounts();
    String content = "";
    for (Iterator<AssetAmortizationExpenseAccountVO> it = aas.iterator(); it
        .hasNext();) {
      AssetAmortizationExpenseAccountVO element = (AssetAmortizationExpenseAccountVO) it
          .next();
      // Each entry is written with a leading comma. For accounts A and B this gives ",A-a%,B-b%",
      // and the next line strips the first comma. An empty collection leaves "" unchanged.
      content += "," + element.getAccount() + "-"
          + ClientUtil.getNumberStringWithoutEndZero(element.getPercent())
          + "%";
    }
    content = content.replaceFirst(",", "");
    addRow(keyCell, valueCell, headerTable, "ExpenseAccount", content);

    content = "";
    // A using status that matches none of the three known values prints an empty cell.
    if ("IN_USE".equals(vo.getUsingStatus())) {
      content = AccountingUtil.getString("UpdateAssetUI.Inuse");
    }
    if ("ON_HIRE".equals(vo.getUsingStatus())) {
      content = AccountingUtil.getString("UpdateAssetUI.Onhire");
    }
    if ("UNUSE".equals(vo.getUsingStatus())) {
      content = AccountingUtil.getString("UpdateAssetUI.Nouse");
    }
    addRow(keyCell, valueCell, headerTable, "UseType", content);
    // The resource key is the status with underscores removed, so "X_Y" looks up
    // "UpdateAssetUI.XY". The status must be non-null or replaceAll throws.
    addRow(keyCell, valueCell, headerTable, "DepreciateStatus",
        AccountingUtil.getString("UpdateAssetUI."
            + vo.getDepreciateStatus().replaceAll("_", "")));

    addRow(keyCell, valueCell, headerTable, "EstimateNetSalRate",
        ClientUtil.getNumberStringWithTwoDigits(vo.getEstimateNetSalRate()));
    // This value is read from the parent screen's text field, not from the VO.
    addRow(keyCell, valueCell, headerTable, "NetSalvage", parent.txtNetSalvage
        .getText());
    addRow(keyCell, valueCell, headerTable, "UsingLife",
        AssetDepreciationReportUI.UsingLifeRenderer.getShowintText(vo
            .getUsingLife()));
    addRow(keyCell, valueCell, headerTable, "MonthDepreciationRate",
        ClientUtil.getNumberStringWithTwoDigits(vo.getMonthDepreciationRate()));

    // Like net salvage, this is taken from the parent's text field as currently displayed.
    addRow(keyCell, valueCell, headerTable, "MonthDepreciationAmount",
        parent.txtMonthDepreciationAmount.getText());
    addRow(keyCell, valueCell, headerTable, "YearDepreciationRate",
        ClientUtil.getNumberStringWithTwoDigits(vo.getAnnualDepreciationRate()));
    doc.add(headerTable);
  }

  /**
   * The label is looked up as "AssetUI." + key with its trailing colon removed. The key cell is
   * then added before the value cell, so the pair occupies consecutive columns.
   */
  private void addRow(PdfPCell keyCell, PdfPCell valueCell,
      PdfPTable headerTable, String key, String value) {
    keyCell.setPhrase(getPhraseFromText(StringUtil
        .removeLastColon(AccountingUtil.getString("AssetUI." + key)),
        valueFont));
    headerTable.addCell(keyCell);
    valueCell.setPhrase(getPhraseFromText(value, valueFont));
    headerTable.addCell(valueCell);
  }
}
