/*
 * Builds a rotated PDF pick list for one sales order by filling the hooks of the template
 * generator base class with order data. The constructor takes the order from the setting pane. The
 * pane's options then decide, while the item table and description are written, whether closed
 * items, transit time, manufacturer lines, comments, private notes and sign-off lines appear. Each
 * item becomes one row of a four-column outer table: a nested eight-column detail table, the
 * shipped quantity, an empty boxed cell for the picked quantity, and an on-hand-by-location table
 * fetched from the warehouse server for that item. Two table events draw short white strokes at
 * column boundaries so the header underlines look broken between columns.
 */
package com.obriren.bb2.gui.ware.picklist;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPTableEvent;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartTotalOnhandDetailResult;
import com.obriren.bb2.common.SalesOrderItemManufacturerVO;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintIncotermDescOption;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * Supplies the pick-list content to the template base class. The order and the setting pane are
 * fixed at construction, and every hook below reads them.
 */
public class PickListForSOPrintGenerator extends TemplateGenerator
{
	/**
	 * Cast from the setting pane's data, so construction fails with a ClassCastException if the
	 * pane holds anything other than a sales order.
	 */
	private SalesOrderVO			vo				= null;
	PickListForSOPrintSettingPane	settingPane;

	public PickListForSOPrintGenerator(PickListForSOPrintSettingPane	settingPane)
	{
		this.settingPane = settingPane;
		this.vo = (SalesOrderVO) settingPane.getData();
	}

	/**
	 * The page event gets the same title text as the head table, which is why the order must
	 * already be set by the constructor.
	 */
	@Override
	protected PdfPageEventHelper getPageEvent()
	{
		return new PickListForSOPageEvent(getHeadTableTitle());
	}

	@Override
	protected boolean shouldRotate()
	{
		return true;
	}

	/**
	 * Title cells have only a bottom border of width 1. Adjacent cells' bottom borders join into
	 * one continuous underline, which MyTableEvent and MyTableBorderEvent then break at column
	 * edges.
	 */
	private void addTitle(PdfPTable table, String name)
	{
		// now write a cell
		PdfPCell cell = new PdfPCell(getPhraseFromText(name, PrintConstant.TITLE_FONT));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		cell.setUseVariableBorders(true);
		cell.setBorderWidth(0);
		cell.setBorderWidthBottom(1);
		cell.setPaddingLeft(3);
		cell.setPaddingRight(3);
		table.addCell(cell);
	}

	@Override
	protected void addItemTable(Document document) throws Exception
	{
		// A null item collection adds nothing to the document, not even the header row.
		if (vo.getSalesOrderItems() == null)
			return;
		Vector<SalesOrderItemVO> items = new Vector<SalesOrderItemVO>();
		
		// closed items are only printed when requested
		Iterator it = vo.getSalesOrderItems().iterator() ;
		while(it.hasNext())
		{
			SalesOrderItemVO item = (SalesOrderItemVO)it.next();
			// The constant is on the left, so an item with a null status is treated as open and
			// always kept.
			if("CLOSED".equalsIgnoreCase(item.getStatus()))
			{
				if(settingPane.txtPrintCompletedItems.getValue())
				{
					items.add(item);
				}
			}
			else
			{
				items.add(item);
			}
		}
		
		
		// Eleven is the length of colName: the first eight headers go into the nested title table
		// and the last three into the outer table.
		int columns = 11;
		// Outer columns are the nested detail block, shipped, picked and on-hand location. With
		// relative widths 105:10:10:15, the nested block takes 105/140, or 75 percent, of the page
		// width.
		PdfPTable table = new PdfPTable(4);
		table.setWidthPercentage(100);
		float[] widths =           { 105, 10, 10, 15 };
		// Eight relative widths summing to 90, so the description column gets 30/90, a third of
		// the nested block. The title table and every item table use this array, which keeps their
		// columns aligned.
		float[] firstColumnwidths ={5,  8, 12,5,30, 10,10, 10};
		String[] colName = { WareHouseUtil.getString("PickListForSOPrintGenerator.ITEM"),
							WareHouseUtil.getString("PickListForSOPrintGenerator.STATUS"),
							WareHouseUtil.getString("PickListForSOPrintGenerator.PART"),
							WareHouseUtil.getString("PickListForSOPrintGenerator.REV"),
							WareHouseUtil.getString("PickListForSOPrintGenerator.DESCRIPTION"),
							WareHouseUtil.getString("PickListForSOPrintGenerator.SHIPVIA"),
							WareHouseUtil.getString("PickListForSOPrintGenerator.SHIPDATE"),
							WareHouseUtil.getString("PickListForSOPrintGenerator.SOQTY"),
							WareHouseUtil.getString("PickListForSOPrintGenerator.QTYSHIPPED"),
							WareHouseUtil.getString("PickListForSOPrintGenerator.QTYPICKED"),
							WareHouseUtil.getString("PickListForSOPrintGenerator.ONHANDLOCATION") };

		table.setWidths(widths);

		// Nested tables added through addCell(PdfPTable) take the default cell's settings, so zero
		// border and padding make them sit flush inside the outer columns.
		table.getDefaultCell().setBorderWidth(0);
		table.getDefaultCell().setPadding(0);
		
		
		PdfPTable titleTable = new PdfPTable(8);
		titleTable.setWidths(firstColumnwidths);
		titleTable.setTableEvent(new MyTableEvent());
		titleTable.setWidthPercentage(100);
		
		// These eight headers are nested so they line up with the eight cells of each item's
		// detail table.
		for(int i=0;i<8;i++)
		{
			String name = ClientUtil.getStringFromHtml(colName[i]);
			addTitle(titleTable, name);
		}
		table.addCell(titleTable);
		
		for(int i=8;i<columns;i++)
		{
			String name = ClientUtil.getStringFromHtml(colName[i]);
			addTitle(table, name);
		}
		
		
		// The first outer row, the title table plus three headers, repeats on each page, and
		// MyTableBorderEvent only draws when header rows exist.
		table.setHeaderRows(1);
		

		// Never null at this point; an empty list leaves the table with only its header row.
		if (items != null && items.size() > 0)
		{
			Iterator it1 = items.iterator();

			while (it1.hasNext())
			{
				String value = "";
				
				SalesOrderItemVO itemVo = (SalesOrderItemVO) it1.next();
				// Cells fill this table row by row: the first eight form the detail line, and each
				// later cell spanning eight columns forms its own full-width line.
				PdfPTable firstColumnTable = new PdfPTable(8);
				firstColumnTable.setWidthPercentage(100);
				
				PdfPCell cell;
				
				
				cell = new PdfPCell(getPhraseFromText(itemVo.getPk().getSalesOrderItemNumber(), PrintConstant.TITLE_FONT_8));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderWidth(0);
				firstColumnTable.addCell(cell);

				cell = new PdfPCell(getPhraseFromText(itemVo.getStatus(), PrintConstant.TITLE_FONT_8));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderWidth(0);
				firstColumnTable.addCell(cell);
				

				cell = new PdfPCell(getPhraseFromText(itemVo.getPartNumber(), PrintConstant.TITLE_FONT_8));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderWidth(0);
				firstColumnTable.addCell(cell);

				cell = new PdfPCell(getPhraseFromText(itemVo.getRevision(), PrintConstant.TITLE_FONT_8));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderWidth(0);
				firstColumnTable.addCell(cell);

				cell = new PdfPCell(getPhraseFromText(itemVo.getSalesItemDescription(), PrintConstant.TITLE_FONT_8));
				cell.setBorderWidth(0);
				firstColumnTable.addCell(cell);

				cell = new PdfPCell(getPhraseFromText(itemVo.getShipVia(), PrintConstant.TITLE_FONT_8));
				cell.setBorderWidth(0);
				firstColumnTable.addCell(cell);
				
				if(settingPane.txtPrintTransitTime.getValue())
				{
					// With transit time on, the date is followed on a second line by the delay,
					// e.g. a delay of 3 days prints "+3" and the localized days word under the
					// delivery date.
					value = ClientUtil.getDateLocalString(itemVo.getDeliveryDate())+"\n+"+itemVo.getDelayDays() +" "+WareHouseUtil.getString("PickListForSOPrintGenerator.Days");
				}
				else
				{
					value = ClientUtil.getDateLocalString(itemVo.getDeliveryDate());
				}
				cell = new PdfPCell(getPhraseFromText(value, PrintConstant.TITLE_FONT_8));
				cell.setBorderWidth(0);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);				
				firstColumnTable.addCell(cell);
				
				

				cell = new PdfPCell(getPhraseFromText(ClientUtil.getNumberString(itemVo.getQuantityOrdered())+" "+itemVo.getUnit(), PrintConstant.TITLE_FONT_8));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderWidth(0);
				firstColumnTable.addCell(cell);
				

				// Manufacturer, comment and private-note lines go after the eight detail cells and
				// before the notes line.
				addMfgAndCommentsAndNotes(itemVo,firstColumnTable);

                
				// Unlike the detail cells, this cell keeps the default box border, so it prints as
				// an empty framed line labelled with the notes title.
				PdfPCell noteCell = new PdfPCell(getPhraseFromText(WareHouseUtil.getString("PickListForSOPrintGenerator.Notes")+" ", PrintConstant.VALUE_FONT));
				noteCell.setPaddingLeft(12);
				noteCell.setColspan(8);
				cell.setPadding(4);
				firstColumnTable.addCell(noteCell);
				
				// Same widths as the title table, so item columns sit under their headers.
				firstColumnTable.setWidths(firstColumnwidths);
				table.addCell(firstColumnTable);

				cell = new PdfPCell(getPhraseFromText(ClientUtil.getNumberString(itemVo.getQuantityShipped())+" "+itemVo
										.getUnit(), PrintConstant.TITLE_FONT_8));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderWidth(0);
				table.addCell(cell);

				// Two blank lines in a bordered cell, wrapped in a one-column table, give an empty
				// box for writing the picked quantity by hand.
				cell = new PdfPCell(getPhraseFromText(" \n ", PrintConstant.TITLE_FONT_8));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				PdfPTable pickQtyTable = new PdfPTable(1);
				pickQtyTable.addCell(cell);
				// Padding is raised to 4 only while this table is added, which insets the box, and
				// is then set back to 0 so later nested tables stay flush.
				table.getDefaultCell().setPadding(4);
				table.addCell(pickQtyTable);
				table.getDefaultCell().setPadding(0);

				value = "";

				BB2PartTotalOnhandDetailResult result = null;
				// The on-hand lookup runs once per printed item, keyed by part number, type and
				// source.
				BB2Part pk = new BB2Part(itemVo.getPartNumber(),itemVo.getPartType(),itemVo.getPartFrom());
				try
				{
					result = WarehouseServerActionManager.getInstance().getTotalOnhandDetail(pk);
				}
				catch (ServerActionException ex)
				{
					// A server failure is only printed; result stays null and the item gets an
					// empty location cell instead of stopping the print.
					ex.printStackTrace();
				}
				// Both branches add exactly one cell, keeping each item row at four cells so the
				// next item starts in the first column.
				if (result != null && result.getDetails() != null
						&& result.getDetails().size() > 0)
				{

					Collection partLocation = result.getDetails();
					
					PdfPTable locationTable = new PdfPTable(2);
					locationTable.setWidthPercentage(100);
					locationTable.setWidths(new int[]{10,15});
					
					Iterator itt = partLocation.iterator();
					while (itt.hasNext())
					{
						Object o = itt.next();
						
						try
						{
							// Detail fields are read by bean property name: onHandQuantity on the
							// detail and location on its pk. Each detail gives one two-cell line,
							// the quantity left-aligned and the location right-aligned.
							Object p = ReflectUtil.getObjectBeanValue(o,"pk");
							value = value + ReflectUtil.getObjectBeanValue(o,"onHandQuantity")+" : " + ReflectUtil.getObjectBeanValue(p,"location");
							
							// The quantity must be a BigDecimal for this cast, and it is printed
							// with two decimal digits.
							cell = new PdfPCell(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits((BigDecimal)ReflectUtil.getObjectBeanValue(o,"onHandQuantity")), PrintConstant.TITLE_FONT_8));
							cell.setHorizontalAlignment(Element.ALIGN_LEFT);
							cell.setBorderWidth(0);
							locationTable.addCell(cell);
							
							cell = new PdfPCell(getPhraseFromText((String)ReflectUtil.getObjectBeanValue(p,"location"), PrintConstant.TITLE_FONT_8));
							cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
							cell.setBorderWidth(0);
							locationTable.addCell(cell);
						}
						catch(Exception e)
						{
							// A failure reading one detail is printed and that detail is skipped,
							// so the remaining locations still print.
							e.printStackTrace();
						}
					}
					
					cell = new PdfPCell(locationTable);
					cell.setBorderWidth(0);
					cell.setPadding(0);
					table.addCell(cell);

				}
				else
				{
					cell = new PdfPCell(getPhraseFromText("", PrintConstant.TITLE_FONT_8));
					cell.setBorderWidth(0);
					table.addCell(cell);
				}

			}
		}

		table.setSpacingAfter(10);
		// The border event draws over the outer table once it is laid out; see MyTableBorderEvent.
		table.setTableEvent(new MyTableBorderEvent());
		document.add(table);

	}
	/**
	 * Appends full-width rows to one item's nested table. Manufacturer rows print only when the
	 * MFG option is on and the item has manufacturers. With the MPN option selected, each
	 * manufacturer gives two rows, name then part number; otherwise it gives one row with the
	 * replaces-OEM label and the part number.
	 */
	private void addMfgAndCommentsAndNotes(SalesOrderItemVO itemVo,PdfPTable table)
	{
		Collection mfrs = itemVo.getSalesOrderItemManufacturer();	
		if(settingPane.txtPrintMFG.getValue())
		{
			if (mfrs != null && !mfrs.isEmpty()) 
			{	
				for(Object mfr:mfrs)
				{
					SalesOrderItemManufacturerVO mfgItem = (SalesOrderItemManufacturerVO) mfr;
					if(settingPane.txtPrintMPN.isSelected())
					{		
						String mfg = WareHouseUtil.getString("InvoicePrintGenerator.MFG") +"  "+ mfgItem.getManufacturerName()+" )";
						String mpn = WareHouseUtil.getString("InvoicePrintGenerator.MPN") +"  "+ mfgItem.getManufacturerPartNumber()+" )";				
						PdfPCell cell1 = new PdfPCell(getPhraseFromText(mfg, PrintConstant.ITALIC_FONT_6_CN));
				   		cell1.setColspan(8);
				   		cell1.setBorderWidth(0);
				   		table.addCell(cell1);	
				   		
				   		PdfPCell cell2 = new PdfPCell(getPhraseFromText(mpn, PrintConstant.ITALIC_FONT_6_CN));
				   		cell2.setColspan(8);
				   		cell2.setBorderWidth(0);
				   		table.addCell(cell2);				
					}
					else
					{					
						String mpn = WareHouseUtil.getString("PickListForSOPrintGenerator.ReplacesOEMNo") +"  "+ mfgItem.getManufacturerPartNumber()+" )";				
				   		PdfPCell cell2 = new PdfPCell(getPhraseFromText(mpn, PrintConstant.ITALIC_FONT_6_CN));
				   		cell2.setColspan(8);
				   		cell2.setBorderWidth(0);
				   		table.addCell(cell2);					
					}
				}
			}  
		}
		String text = itemVo.getSalesOrderItemComments();	    					
		// Item comments print only when the comments option is on and ClientUtil does not treat
		// the text as null. The text is wrapped in parentheses after its localized label.
		if(settingPane.txtPrintComments.getValue()&&!ClientUtil.isNullObject(text))
		{
			text = "( "+SalesUtil.getString("SalesOrderPrintGenerator.ItemComments") +"  "+ ClientUtil.getStringWithoutNull(text)+" )";				
	   		PdfPCell cell = new PdfPCell(getPhraseFromText(text, PrintConstant.ITALIC_FONT_6_CN));
	   		cell.setColspan(8);
	   		cell.setBorderWidth(0);
	   		table.addCell(cell);
		} 
		
		text = itemVo.getSalesOrderItemPrivateNotes();
		// Uses the same rule as comments, driven by the private-notes option.
		if(settingPane.txtPrintPrivateNotes.getValue()&&!ClientUtil.isNullObject(text))
		{
			text = "( "+SalesUtil.getString("SalesOrderPrintGenerator.ItemPrivateNotes") +"  "+  ClientUtil.getStringWithoutNull(text)+" )";				
	   		PdfPCell cell = new PdfPCell(getPhraseFromText(text, PrintConstant.ITALIC_FONT_6_CN));
	   		cell.setColspan(8);
	   		cell.setBorderWidth(0);
	   		table.addCell(cell);
		} 
	}
	
	
	@Override
	protected String getHeadTableTitle()
	{
		// Produces, for example, the pick-list label, two spaces, the order number, three spaces,
		// the change-order label, two spaces, and the change order as formatted by StringUtil.
		return WareHouseUtil.getString("PickListForSOPrintGenerator.PICKLISTFORSO")+"  "+ vo.getSalesOrderNumber()+"   "+SalesUtil.getString("SalesOrderUIGeneralPane.CO")+"  "+StringUtil.getChangeOrder(vo.getChangeOrder());
	}
	
	@Override
	protected ArrayList<String> getHeardTableData()
	{
		// Entries alternate label then value: seven pairs followed by an empty pair, 16 strings in
		// all.
		ArrayList<String> result = new ArrayList<String>();
		
		result.add(SalesUtil.getString("SalesOrderUIGeneralPane.SODate"));
		result.add(ClientUtil.getDateLocalString(vo.getSalesOrderDate()));
		result.add(SalesUtil.getString("SalesOrderUIGeneralPane.CustomerPO"));
		result.add(vo.getCustomerPo());
		result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Salesman"));
		result.add(vo.getSalesman());
		result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Currency"));
		result.add(vo.getCurrency());
		
		
		result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Contact"));
		result.add(vo.getContact());
		result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Terms"));
		result.add(vo.getTerms());
		result.add(SalesUtil.getString("SalesOrderPrintGenerator.Account_ID"));
		result.add(vo.getCustomerId());
		
		
		result.add("");
		result.add("");
		return result;
	}
	
	@Override
	protected ArrayList<Object> getAddressTableData()
	{
		// Two label and id pairs, then the customer and ship-to address objects, in the order the
		// base class reads them.
		ArrayList<Object> result = new ArrayList<Object>();
		result.add(SalesUtil.getString("SalesOrderUIGeneralPane.CustomerTitle"));
		result.add(vo.getCustomerId());
		
		result.add(SalesUtil.getString("SalesOrderUIGeneralPane.ShipToTitle"));
		result.add(vo.getShipToId());
		
		result.add(vo.getCustomerAddressInfo());
		result.add(vo.getShipToAddressInfo());

		return result;
	}
	
	@Override
	protected ArrayList<String> getIncotermInfo()
	{
		// Three label and value pairs: incoterm, place or port, and carrier.
		ArrayList<String> list = new ArrayList<String>();
		list.add(SalesUtil.getString("SalesOrderUIGeneralPane.Incoterm"));
		list.add(vo.getIncoterm());
		list.add(SalesUtil.getString("SalesOrderUIGeneralPane.IncotermPlacePort"));
		list.add(vo.getIncotermPlacePort());
		list.add(SalesUtil.getString("SalesOrderUIGeneralPane.Carrier"));
		list.add(vo.getCarrier());
		return list;
	}
	@Override
	protected PrintIncotermDescOption getIncotermDescOption()
	{
		// Whether the incoterm description prints comes from the setting pane, paired with the
		// order's incoterm code.
		return new PrintIncotermDescOption(settingPane.txtPrintIncotermDescription.getValue(),vo.getIncoterm());
	}
	@Override
	protected void addDescription(Document document) throws Exception
	{
		// Order-level comments and private notes use the same options and null rule as the
		// item-level ones.
		if(settingPane.txtPrintComments.getValue()&&!ClientUtil.isNullObject(vo.getSalesOrderComments()))
			document.add(new Paragraph(getLabelAndText(WareHouseUtil.getString("PickListForSOPrintGenerator.SOComments")+" ", vo.getSalesOrderComments())));
		if(settingPane.txtPrintPrivateNotes.getValue()&&!ClientUtil.isNullObject(vo.getSalesOrderPrivateNotes()))
			document.add(new Paragraph(getLabelAndText(WareHouseUtil.getString("PickListForSOPrintGenerator.SOPrivateNotes")+" ", vo.getSalesOrderPrivateNotes())));
		Paragraph paragraph = new Paragraph();
		paragraph.add(getPhraseFromText("\n", PrintConstant.TITLE_FONT));
		
		// Underlined runs of spaces act as blank fill-in lines; acknowledgement and signature
		// blanks appear only when their options are set.
		if(settingPane.txtAcknowledgmentRequired.getValue())
		{
			paragraph.add(getLabelAndTextUnderline(SalesUtil.getString("SalesOrderPrintGenerator.Acknowledgement"), "                                  "));
			paragraph.add(getLabelAndTextUnderline(SalesUtil.getString("SalesOrderPrintGenerator.Date"), "                                 "));
		}
		if(settingPane.txtCertificateRequired.getValue())
		{
			paragraph.add(getLabelAndTextUnderline("                                       "+SalesUtil.getString("SalesOrderPrintGenerator.AuthorizedSignature"), "                                "));
		}
		
		document.add(paragraph);
		// The filled-by, weight and dimension lines are always printed, each as a new paragraph of
		// labels and underlined blanks.
		paragraph = new Paragraph();
		paragraph.add(getPhraseFromText(WareHouseUtil.getString("PickListForSOPrintGenerator.Thisorderwasfilledby"), PrintConstant.TITLE_FONT));
		paragraph.add(getPhraseFromTextUnderline("                            ", PrintConstant.VALUE_FONT));
		paragraph.add(getPhraseFromText(WareHouseUtil.getString("PickListForSOPrintGenerator.Date"), PrintConstant.TITLE_FONT));
		paragraph.add(getPhraseFromTextUnderline("                             ", PrintConstant.VALUE_FONT));
		document.add(paragraph);
		
		paragraph = new Paragraph();
		paragraph.add(getPhraseFromText(WareHouseUtil.getString("PickListForSOPrintGenerator.GrossWT"), PrintConstant.TITLE_FONT));
		paragraph.add(getPhraseFromTextUnderline("                                           ", PrintConstant.VALUE_FONT));
		paragraph.add(getPhraseFromText(WareHouseUtil.getString("PickListForSOPrintGenerator.NETWT"), PrintConstant.TITLE_FONT));
		paragraph.add(getPhraseFromTextUnderline("                                           ", PrintConstant.VALUE_FONT));
		document.add(paragraph);
		
		paragraph = new Paragraph();
		// Dimensions print as three blanks separated by "X".
		paragraph.add(getPhraseFromText(WareHouseUtil.getString("PickListForSOPrintGenerator.Dims"), PrintConstant.TITLE_FONT));
		paragraph.add(getPhraseFromTextUnderline("                   ", PrintConstant.VALUE_FONT));		
		paragraph.add(getPhraseFromText("X", PrintConstant.TITLE_FONT));
		paragraph.add(getPhraseFromTextUnderline("                   ", PrintConstant.VALUE_FONT));
		paragraph.add(getPhraseFromText("X", PrintConstant.TITLE_FONT));
		paragraph.add(getPhraseFromTextUnderline("                   ", PrintConstant.VALUE_FONT));
		document.add(paragraph);
	}
	
	
	@Override
	protected boolean isPrintCO()
	{
		// Always true for this report, so the change order is printed.
		return true;
	}
	
	/**
	 * Used on the title table. width[0] holds the x positions of the column edges of the first
	 * row, nine values for eight columns, and heights[1] is the y of the first row's bottom.
	 */
	class MyTableEvent implements PdfPTableEvent
	{
		public void tableLayout(PdfPTable table, float[][] width,float[] heights, int headerRows, int rowStart,PdfContentByte[] canvases)
		{
			float[] widths = width[0];
			
			// draw on the line canvas: canvases[3]
			PdfContentByte cb = canvases[3];
			// Saving and restoring the graphics state keeps the white colour and 6-unit line width
			// from affecting later drawing on this canvas.
			cb.saveState();
			
			cb.setLineWidth(6);
			cb.setRGBColorStroke(255, 255, 255);
				
			// break the title underline between columns with short white strokes
			for (int col = 0; col < widths.length-1; col++) {
				cb.moveTo(widths[col], heights[1]+3);
				cb.lineTo(widths[col], heights[1]-3);
				cb.stroke();
			}
			
			// reset the graphics state to what it was before
			cb.restoreState();
		}
	}
	
	/**
	 * Used on the outer table. With four columns, width[0] has five edges, giving strokes at the
	 * left edge and the three inner boundaries, placed at the bottom of the header rows.
	 */
	class MyTableBorderEvent implements PdfPTableEvent
	{
		public void tableLayout(PdfPTable table, float[][] width,float[] heights, int headerRows, int rowStart,PdfContentByte[] canvases)
		{
			float[] widths = width[0];
			
			// draw on the line canvas: canvases[3]
			PdfContentByte cb = canvases[3];
			cb.saveState();
			
			cb.setLineWidth(6);
			// Without header rows there is no header underline to break, so nothing is drawn.
			if(headerRows>0)
			{
				cb.setRGBColorStroke(255, 255, 255);
				
				// break the header underline between columns with short white strokes
				for (int col = 0; col < widths.length-1; col++) {
					cb.moveTo(widths[col], heights[headerRows]+3);
					cb.lineTo(widths[col], heights[headerRows]-3);
					cb.stroke();
				}
			}
			// reset the graphics state to what it was before
			cb.restoreState();
		}
	}
}
