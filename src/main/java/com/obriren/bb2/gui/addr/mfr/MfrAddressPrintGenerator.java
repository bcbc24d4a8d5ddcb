/*
 * Builds the PDF printout of one manufacturer address on top of TemplateGenerator, reading the
 * ManufacturerAddressVO that the setting pane holds as its data. addCustomInfo fixes the order of
 * the page: the head table, a four-column information table, the contacts table when the setting
 * pane's contacts box is checked and contacts exist, then the inherited incoterm and description
 * sections. The VO is read once in the constructor, so later changes to the pane's data do not
 * reach an existing generator.
 */
package com.obriren.bb2.gui.addr.mfr;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.ManufacturerAddressVO;
import com.obriren.bb2.gui.addr.AddressContactsTable;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;

/**
 * <p>Title: MfrAddressPrintGenerator</p>
 * <p>Description: Detail generator for manufacturer address details printing.</p>
 */
public class MfrAddressPrintGenerator extends TemplateGenerator
{
  private MfrAddressPrintSettingPane parent = null;
  /**
   * Address being printed, captured at construction and read by every add method below.
   */
  private ManufacturerAddressVO vo = null;

  public MfrAddressPrintGenerator(MfrAddressPrintSettingPane parent)
  {
    this.parent = parent;
    // The pane's data is cast here, so it must hold a ManufacturerAddressVO or a
    // ClassCastException is thrown.
    vo = (ManufacturerAddressVO)parent.getData();
  }
  /**
   * Head table title for the current print instance.
   * @return null
   */
  protected String getHeadTableTitle()
  {
    return null;
  }
  /**
   * Flag if the report should be rotated (lanscape) - default is not.
   * @return false
   */
  protected boolean shouldRotate()
  {
    return false;
  }
  /**
   * Add contacts data table.
   * @param document Document
   */
  protected void addContactsTable(Document document) throws DocumentException
  {
    // create a jtable from contacts vo list
    AddressContactsTable table = new
      AddressContactsTable(false, false);
    // The Swing contacts table is used only as a data source that ItextTableBuilder converts into
    // a PdfPTable.
    table.installTableData(vo.getContacts());
    // hide some columns
    table.getColumnByIndex(0).setVisible(false);
    // The first and last columns are hidden before the builder runs, and the widths set below
    // assume the columns that remain.
    table.getColumnByIndex(table.getColumnCount() - 1).setVisible(false);
    // create itext table from jtable
    ItextTableBuilder builder = new ItextTableBuilder(document, table);
    PdfPTable contactTable = builder.getItextTable();
    contactTable.setWidthPercentage(100);
    // The five relative widths must match the builder's column count, since PdfPTable.setWidths
    // throws DocumentException otherwise, and that exception leaves this method. With a total of
    // 57, the first column gets about 21% of the page width and each of the next three about 18%.
    contactTable.setWidths(new int[]{12, 10, 10, 10, 15});
    // title
    Paragraph title = new Paragraph(getPhraseFromText(AddressUtil.getString(
      "MfrAddressPrintGenerator.Contacts"), PrintConstant.TITLE_FONT));
    title.setAlignment(Paragraph.ALIGN_CENTER);
    // The centered title goes in first so that it sits directly above the contacts table.
    document.add(title);
    document.add(contactTable);
  }
  /**
   * Add manufacturer information into the given document.
   *
   * @param document document to add manufacturer information
   * @throws java.lang.Exception exception
   */
  protected void addManufacturerInformation(Document document) throws Exception
  {
    // check if we have a valid manufacturer address
    if (vo.getId() == null) {
      // An address without an id adds nothing at all, not even the section title.
      return;
    }
    // title paragraph
    Paragraph manufacturerTitle = new Paragraph();
    manufacturerTitle.setAlignment(Paragraph.ALIGN_LEFT);
    manufacturerTitle.add(getPhraseFromText(AddressUtil.getString("MfrAddressPrintGenerator.ManufactureAddressBook"), PrintConstant.TITLE_FONT_15));
    manufacturerTitle.setSpacingAfter(8);
    document.add(manufacturerTitle);
    // table with address details (manufacturer)
    PdfPTable infoTable = new PdfPTable(4);
    infoTable.setWidthPercentage(100);
    // The columns are label, value, label, value. Out of a total of 75, the first value column
    // takes 40% of the width and the second takes about 33%.
    infoTable.setWidths(new int[]{10, 30, 10, 25});
    infoTable.setSpacingAfter(10);
    // create cells
    PdfPCell cellName = new PdfPCell();
    // The two cells act as templates: PdfPTable.addCell stores a copy, so each row changes the
    // phrase, border or colspan on the same object and adds it again.
    cellName.setBorder(Rectangle.NO_BORDER);
    cellName.setHorizontalAlignment(Rectangle.ALIGN_RIGHT);
    PdfPCell cellValue = new PdfPCell();
    cellValue.setBorder(Rectangle.NO_BORDER);
    // 1st line
    cellName.setPhrase(getPhraseFromText(AddressUtil.getString("MfrInfoUIGeneralPane.ID"), PrintConstant.COLUMN_FONT));
    infoTable.addCell(cellName);
    cellValue.setPhrase(getPhraseFromText(vo.getId(), PrintConstant.VALUE_FONT));
    infoTable.addCell(cellValue);
    // A left border width above zero turns on that side, which draws a thin divider before the
    // right-hand label. The width is reset to 0 right after the add so that the left label on the
    // next row stays borderless.
    cellName.setBorderWidthLeft(0.5f);
    cellName.setPhrase(getPhraseFromText(AddressUtil.getString("MfrAddressPrintGenerator.Currency"), PrintConstant.COLUMN_FONT));
    infoTable.addCell(cellName);
    cellName.setBorderWidthLeft(0f);
    // The value cell is added even when blank, so every row stays exactly four cells wide and the
    // next label starts in column one.
    cellValue.setPhrase(getPhraseFromText("", PrintConstant.VALUE_FONT));
    infoTable.addCell(cellValue);
    // 2nd line
    cellName.setPhrase(getPhraseFromText(AddressUtil.getString("MfrInfoUIGeneralPane.Name"), PrintConstant.COLUMN_FONT));
    infoTable.addCell(cellName);
    cellValue.setPhrase(getPhraseFromText(vo.getName(), PrintConstant.VALUE_FONT));
    infoTable.addCell(cellValue);
    cellName.setBorderWidthLeft(0.5f);
    cellName.setPhrase(getPhraseFromText(AddressUtil.getString("MfrInfoUIGeneralPane.OfficePhone"), PrintConstant.COLUMN_FONT));
    infoTable.addCell(cellName);
    cellName.setBorderWidthLeft(0f);
    cellValue.setPhrase(getPhraseFromText(vo.getPhone(), PrintConstant.VALUE_FONT));
    infoTable.addCell(cellValue);
    // 3rd line
    cellName.setPhrase(getPhraseFromText(AddressUtil.getString("MfrInfoUIGeneralPane.Address1"), PrintConstant.COLUMN_FONT));
    infoTable.addCell(cellName);
    cellValue.setPhrase(getPhraseFromText(vo.getAddressOne(), PrintConstant.VALUE_FONT));
    infoTable.addCell(cellValue);
    cellName.setBorderWidthLeft(0.5f);
    cellName.setPhrase(getPhraseFromText(AddressUtil.getString("MfrInfoUIGeneralPane.OfficePhone2"), PrintConstant.COLUMN_FONT));
    infoTable.addCell(cellName);
    cellName.setBorderWidthLeft(0f);
    cellValue.setPhrase(getPhraseFromText(vo.getPhone2(), PrintConstant.VALUE_FONT));
    infoTable.addCell(cellValue);
    // 4th line
    cellName.setPhrase(getPhraseFromText(AddressUtil.getString("MfrInfoUIGeneralPane.Address2"), PrintConstant.COLUMN_FONT));
    infoTable.addCell(cellName);
    cellValue.setPhrase(getPhraseFromText(vo.getAddressTwo(), PrintConstant.VALUE_FONT));
    infoTable.addCell(cellValue);
    cellName.setBorderWidthLeft(0.5f);
    cellName.setPhrase(getPhraseFromText(AddressUtil.getString("MfrInfoUIGeneralPane.OfficeFax"), PrintConstant.COLUMN_FONT));
    infoTable.addCell(cellName);
    cellName.setBorderWidthLeft(0f);
    cellValue.setPhrase(getPhraseFromText(vo.getFax(), PrintConstant.VALUE_FONT));
    infoTable.addCell(cellValue);
    // 5th line
    cellName.setPhrase(getPhraseFromText(AddressUtil.getString("MfrInfoUIGeneralPane.City"), PrintConstant.COLUMN_FONT));
    infoTable.addCell(cellName);
    cellValue.setPhrase(getPhraseFromText(vo.getCity(), PrintConstant.VALUE_FONT));
    infoTable.addCell(cellValue);
    cellName.setBorderWidthLeft(0.5f);
    cellName.setPhrase(getPhraseFromText(AddressUtil.getString("MfrInfoUIGeneralPane.OfficeEmail"), PrintConstant.COLUMN_FONT));
    infoTable.addCell(cellName);
    cellName.setBorderWidthLeft(0f);
    cellValue.setPhrase(getPhraseFromText(vo.getEmail(), PrintConstant.VALUE_FONT));
    infoTable.addCell(cellValue);
    // 6th line
    cellName.setPhrase(getPhraseFromText(AddressUtil.getString("MfrInfoUIGeneralPane.State"), PrintConstant.COLUMN_FONT));
    infoTable.addCell(cellName);
    cellValue.setPhrase(getPhraseFromText(vo.getState(), PrintConstant.VALUE_FONT));
    infoTable.addCell(cellValue);
    cellName.setBorderWidthLeft(0.5f);
    cellName.setPhrase(getPhraseFromText(AddressUtil.getString("MfrAddressPrintGenerator.TaxID"), PrintConstant.COLUMN_FONT));
    infoTable.addCell(cellName);
    cellName.setBorderWidthLeft(0f);
    cellValue.setPhrase(getPhraseFromText("", PrintConstant.VALUE_FONT));
    infoTable.addCell(cellValue);
    // 7th line
    cellName.setPhrase(getPhraseFromText(AddressUtil.getString("MfrInfoUIGeneralPane.Zip"), PrintConstant.COLUMN_FONT));
    infoTable.addCell(cellName);
    cellValue.setPhrase(getPhraseFromText(vo.getZip(), PrintConstant.VALUE_FONT));
    infoTable.addCell(cellValue);
    cellName.setBorderWidthLeft(0.5f);
    // The right half of this row is filled with a blank label and value so that the table does not
    // shift the following rows.
    cellName.setPhrase(getPhraseFromText("", PrintConstant.COLUMN_FONT));
    infoTable.addCell(cellName);
    cellName.setBorderWidthLeft(0f);
    cellValue.setPhrase(getPhraseFromText("", PrintConstant.VALUE_FONT));
    infoTable.addCell(cellValue);
    // 8th line
    cellName.setPhrase(getPhraseFromText(AddressUtil.getString("MfrInfoUIGeneralPane.Country"), PrintConstant.COLUMN_FONT));
    infoTable.addCell(cellName);
    cellValue.setPhrase(getPhraseFromText(vo.getCountry(), PrintConstant.VALUE_FONT));
    infoTable.addCell(cellValue);
    cellName.setBorderWidthLeft(0.5f);
    cellName.setPhrase(getPhraseFromText("", PrintConstant.COLUMN_FONT));
    infoTable.addCell(cellName);
    cellName.setBorderWidthLeft(0f);
    cellValue.setPhrase(getPhraseFromText("", PrintConstant.VALUE_FONT));
    infoTable.addCell(cellValue);
    // 9th line
    cellName.setPhrase(getPhraseFromText(AddressUtil.getString("MfrInfoUIGeneralPane.Comments"), PrintConstant.COLUMN_FONT));
    infoTable.addCell(cellName);
    // The comments value spans the last three columns, so this row is one label plus one cell
    // spanning three. It is set last because the colspan stays on the reused cell.
    cellValue.setColspan(3);
    cellValue.setPhrase(getPhraseFromText(vo.getComments(), PrintConstant.VALUE_FONT));
    infoTable.addCell(cellValue);
    // add table to document
    document.add(infoTable);
  }
  /**
   * Add custom manufacturer details
   * @param writer PdfWriter
   * @param document Document
   */
  protected void addCustomInfo(PdfWriter writer, Document document) throws Exception
  {
    // The head table comes first, then the address block, and the optional contacts table goes
    // before the shipment and description parts.
    addHeadTable(writer, document);
    addManufacturerInformation(document);
    // Contacts are printed only when the user checked the box and the VO's contact list is not
    // null.
    if (parent.isContactsPrinted()) {
      if (vo != null && vo.getContacts() != null) {
        addContactsTable(document);
      }
    }
    // shipment pane
    addIncotermInfo(document);
    // add description if any
    addDescription(document);
  }
}
