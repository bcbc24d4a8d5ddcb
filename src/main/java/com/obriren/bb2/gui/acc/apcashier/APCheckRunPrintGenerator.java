/*
 * Builds the printed PDF for a check run with iText: a centered title carrying the run number,
 * then a table of the run's items. The run comes from the setting pane's data and is captured once
 * in the constructor, so checkInputAndGetData must succeed before this generator is created. The
 * items are laid out by filling a new APCheckRunDetailUITreeTable and converting it with
 * ItextTableBuilder.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.AccountPayableCheckRunVO;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;

import twaver.TDataBox;

public class APCheckRunPrintGenerator extends TemplateGenerator
{
	APCheckRunPrintSettingPane parent;
	Font columnFont = PrintConstant.COLUMN_FONT;
	Font valueFont = PrintConstant.VALUE_FONT;
	AccountPayableCheckRunVO vo;
	APCheckRunDetailUITreeTable table;

	public APCheckRunPrintGenerator(APCheckRunPrintSettingPane settingPane)
	{
        parent=settingPane;
        vo = (AccountPayableCheckRunVO ) settingPane.getData();
	}

	@Override
	protected boolean shouldRotate()
	{
		// Returns true to the base generator, which controls the page rotation.
		return true;
	}

	@Override
	protected void addItemTable(Document document) throws Exception
	{
		
        Paragraph title = new Paragraph();
        title.add(this.getPhraseFromText(AccountingUtil.getString("APCheckRunPrintGenerator.APCheckRun")+" " + vo.getCheckRunNumber(), columnFont));
        title.setAlignment(Paragraph.ALIGN_CENTER);
        document.add(title);
        title.setSpacingBefore(2);
        
        title = new Paragraph();

     
        title.setAlignment(Paragraph.ALIGN_CENTER);
        document.add(title);
        title.setSpacingBefore(2);
        
		TDataBox box = new TDataBox(AccountingUtil.getString("APSetupWirePaymentTreeUI.CheckRun"));
		// Built with the AP item layout; this table serves only as the source for
		// ItextTableBuilder.
		table = new APCheckRunDetailUITreeTable(box,true);
		
		
		 
		table.getDataBox().setName(vo.getCheckRunNumber());
		table.setVO(vo.getCheckRunItems());

		ItextTableBuilder builder = new ItextTableBuilder(document, table);
		PdfPTable itemsTable = builder.getItextTable();
		// Ten relative widths. iText's setWidths requires one entry per table column, so this
		// count must match the columns of the item layout.
		int[] width=new int[]{100,40,50,95,80,95,55,45,45,50};
		itemsTable.setWidths(width);
		document.add(itemsTable);

	}
}
