/*
 * Builds the PDF body for a printed engineering change from the record resolved by the settings
 * pane. The constructor reads that record and looks up the part's basic info; addCustomInfo then
 * writes, in order, a centered title, a general table, part info, actions, in-stock and on-order
 * treatment grids, and a description paragraph. Label and value pairs go through addTableValueEcn,
 * and treatment flags through addTableBooleanValue, which shows a check icon or an empty cell.
 * getPageEvent supplies the page event helper.
 */
package com.obriren.bb2.gui.eng.ecn;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.EngineeringChangeVO;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import javax.swing.ImageIcon;

/**
 * <p>Title: EcnPrintGenerator</p>
 *
 * <p>Description: Generate print file for ECN/MECN</p>
 */

public class EcnPrintGenerator
    extends TemplateGenerator {
  /**
   * Comes from the pane's data, which checkInputAndGetData sets, so the generator should be built
   * after that call returns true.
   */
  EngineeringChangeVO vo;
  /**
   * Used only as a null check deciding whether the part description is printed.
   */
  PartBasicInfo part;

  public EcnPrintGenerator(EcnPrintSettingPane parent) {
    this.vo = (EngineeringChangeVO) parent.getData();
    // The part key is built from the change's part number, type and source.
    part = PartActionManager.getPartBasicInfo(new BB2Part(vo.getPartNumber(),
        vo.getPartType(), vo.getPartFrom()));
  }

  protected void addCustomInfo(PdfWriter writer, Document document) throws
      Exception {
    // The localized label and the change number are joined with no separator added.
    String title = EngineeringUtil.getString("EcnUIGeneralPane.EngineeringChangNotice")+ vo.getEngineeringChangeNumber();

    /** title */
    Paragraph pro = new Paragraph();
    pro.setAlignment(Paragraph.ALIGN_CENTER);
    pro.add(getPhraseFromText(title, PrintConstant.TITLE_FONT));

    /** general */
    PdfPTable table1 = new PdfPTable(4) ;
    table1.setWidthPercentage(100);
    table1.setSpacingBefore(10);
    table1.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
    addTableValueEcn(table1, EngineeringUtil.getString("EcnUIGeneralPane.Date"),
                  ClientUtil.getDateLocalString(vo.getEngineeringChangeDate()));
    addTableValueEcn(table1, EngineeringUtil.getString("EcnUIGeneralPane.Status"),
                  StatusTextField.getShowingText(vo.getStatus()));
    addTableValueEcn(table1, EngineeringUtil.getString("EcnUIGeneralPane.Originator"),
                  vo.getOriginator());
    addTableValueEcn(table1, EngineeringUtil.getString("EcnUIGeneralPane.Approved"),
                  vo.getApproved());
    addTableValueEcn(table1, EngineeringUtil.getString("EcnUIGeneralPane.RefDoc1"),
                  vo.getRefDoc1());
    addTableValueEcn(table1, EngineeringUtil.getString("EcnUIGeneralPane.RefDoc2"),
                  vo.getRefDoc2());
    addTableValueEcn(table1, EngineeringUtil.getString("EcnUIGeneralPane.ImportECN"),
                  vo.getImportEc());
    addTableValueEcn(table1, EngineeringUtil.getString("EcnUIGeneralPane.ImportCompany"),
                  vo.getImportCompany());
    PdfPCell c1 = new PdfPCell();
    c1.setHorizontalAlignment(Element.ALIGN_CENTER);
    c1.setPhrase(getPhraseFromText(EngineeringUtil.getString("EcnUIGeneralPane.ImportComments"), PrintConstant.TITLE_FONT_8));
    table1.addCell(c1);
    // Alignment and colspan change only after the label cell has been added, so the label keeps
    // one column and center alignment.
    c1.setHorizontalAlignment(Element.ALIGN_LEFT);
    c1.setColspan(3);
    c1.setPhrase(getPhraseFromText(vo.getImportComment(), PrintConstant.VALUE_FONT_8));
    table1.addCell(c1);

    //添加内容
    document.add(pro);
    document.add(table1);

    /** part */

    Paragraph proPart = new Paragraph();
    proPart.setAlignment(Paragraph.ALIGN_CENTER);
    proPart.add(getPhraseFromText(EngineeringUtil.getString("EcnUIGeneralPane.PartInfo"), PrintConstant.TITLE_FONT));

    // The same four-column layout: two pairs fill one row, then the description label and a
    // three-column value cell fill the next.
    PdfPTable table = new PdfPTable(4) ;
    table.setWidthPercentage(100);
    table.setSpacingBefore(10);
    table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
    addTableValueEcn(table, EngineeringUtil.getString("EcnUIGeneralPane.Part"), vo.getPartNumber());
    addTableValueEcn(table, EngineeringUtil.getString("EcnUIGeneralPane.OldRev"), vo.getOldRev());
    PdfPCell c = new PdfPCell();
    c.setHorizontalAlignment(Element.ALIGN_CENTER);
    c.setPhrase(getPhraseFromText(EngineeringUtil.getString("EcnUIGeneralPane.PartDescription"),
                                  PrintConstant.TITLE_FONT_8));
    table.addCell(c);
    c.setHorizontalAlignment(Element.ALIGN_LEFT);
    c.setColspan(3);
    String lang = ClientContext.getLanguageCode();
    // The description is fetched from the server in the client's language even when the part
    // lookup returned null.
    String desc = EngServerActionManager.getInstance().
            getBB2PartDescription(
          new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom()), lang);

    // When the part lookup returned null the description cell is printed empty.
    c.setPhrase(getPhraseFromText(part == null ? "" : desc,
          PrintConstant.VALUE_FONT_8));
    table.addCell(c);

    document.add(proPart);
    document.add(table);

    /** Actions */
    Paragraph proActions = new Paragraph();
    proActions.setAlignment(Paragraph.ALIGN_CENTER);
    proActions.add(getPhraseFromText(EngineeringUtil.getString("EcnUIGeneralPane.Actions"), PrintConstant.TITLE_FONT));

    // Four pairs fill two rows of the four-column table.
    PdfPTable tableActions = new PdfPTable(4) ;
    tableActions.setWidthPercentage(100);
    tableActions.setSpacingBefore(10);
    tableActions.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
    addTableValueEcn(tableActions, EngineeringUtil.getString("EcnUIActionsPane.NewRev"), vo.getNewRev());
    addTableValueEcn(tableActions, EngineeringUtil.getString("EcnUIActionsPane.EffectiveDate"),
                  ClientUtil.getDateLocalString(vo.getEffectiveDate()));
    addTableValueEcn(tableActions, EngineeringUtil.getString("EcnUIActionsPane.DrawingRevised"),
                  YesNoComboBox.getI18nString("YES".equalsIgnoreCase(vo.getHaveDrawingRevised())));
    addTableValueEcn(tableActions, EngineeringUtil.getString("EcnUIActionsPane.ReviseDate"),
                  ClientUtil.getDateLocalString(vo.getDrawingRevisedDate()));

    document.add(proActions);
    document.add(tableActions);

    /** In Stock */
    Paragraph proStock = new Paragraph();
    proStock.setAlignment(Paragraph.ALIGN_CENTER);
    proStock.add(getPhraseFromText(EngineeringUtil.getString(
        "EcnUIGeneralPane.PartsinInventory"), PrintConstant.TITLE_FONT));

    // Six columns hold the three label and icon pairs in a single row.
    PdfPTable tableStock = new PdfPTable(6) ;
    tableStock.setWidthPercentage(100);
    tableStock.setSpacingBefore(10);
    tableStock.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
    addTableBooleanValue(tableStock, EngineeringUtil.getString("EcnUIActionsPane.USE"),
                         vo.getInventoryUseAsIs());
    addTableBooleanValue(tableStock, EngineeringUtil.getString("EcnUIActionsPane.MODIFY"),
                         vo.getInventoryModify());
    addTableBooleanValue(tableStock, EngineeringUtil.getString("EcnUIActionsPane.SCRAP"),
                         vo.getInventoryScrap());

    document.add(proStock);
    document.add(tableStock);

    /** On Order */
    Paragraph proOrder = new Paragraph();
    proOrder.setAlignment(Paragraph.ALIGN_CENTER);
    proOrder.add(getPhraseFromText(EngineeringUtil.getString("EcnUIGeneralPane.PartsonOrder"), PrintConstant.TITLE_FONT));

    // Same single-row, six-column layout as the in-stock grid, using the on-order flags.
    PdfPTable tableOrder = new PdfPTable(6) ;
    tableOrder.setWidthPercentage(100);
    tableOrder.setSpacingBefore(10);
    tableOrder.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
    addTableBooleanValue(tableOrder, EngineeringUtil.getString("EcnUIActionsPane.USE"),
                         vo.getOnorderUseAsIs());
    addTableBooleanValue(tableOrder, EngineeringUtil.getString("EcnUIActionsPane.MODIFY"),
                         vo.getOnorderModify());
    addTableBooleanValue(tableOrder, EngineeringUtil.getString("EcnUIActionsPane.SCRAP"),
                         vo.getOnorderScrap());

    document.add(proOrder);
    document.add(tableOrder);

    /** description */
    Paragraph des = new Paragraph();
    // Label and text share one paragraph with no separator between them.
    des.add(getPhraseFromText(EngineeringUtil.getString(
        "EcnUIActionsPane.DescriptionofChange"), PrintConstant.TITLE_FONT_8));
    des.add(getPhraseFromText(vo.getDescription(), PrintConstant.VALUE_FONT_8));
    document.add(des);

  }

  /**
   * Adds a label cell in the title font and a value cell in the value font, filling two columns.
   */
  private void addTableValueEcn(PdfPTable t, String str1, String str2) {
    t.addCell(getPhraseFromText(str1, PrintConstant.TITLE_FONT_8));
    t.addCell(getPhraseFromText(str2, PrintConstant.VALUE_FONT_8));
  }


  private void addTableBooleanValue(PdfPTable t, String str1, String str2) throws
      Exception {
    t.addCell(getPhraseFromText(str1, PrintConstant.TITLE_FONT_8));
    // A flag that ClientUtil.isNullObject treats as empty gives a blank cell; any other value
    // shows the icon whatever its text.
    if (ClientUtil.isNullObject(str2)) {
      t.addCell("");
    } else {
      // The cast expects OK_ICON to be an ImageIcon; its AWT image is turned into a PDF image with
      // no transparency color.
      PdfPCell c = new PdfPCell(Image.getInstance( ( (ImageIcon) IconStore.
          OK_ICON).getImage(), null)); //图片
      c.setHorizontalAlignment(Element.ALIGN_CENTER);
      t.addCell(c);
    }
  }

  protected PdfPageEventHelper getPageEvent() {
    // A new helper is created on each call.
    return new PrintPageEvents(false,false);
  }
}
