/*
 * Draws the pick-list header on each page as iText finishes it: a print-date and page-number line
 * at the upper right, a large underlined title at the upper left, and, when the extra title is
 * non-empty, that text with a short stroke after it. Each text piece goes into its own
 * PdfTemplate, sized from the measured text width and placed on the direct content. The extra
 * title is set once and repeats on every page.
 */
package com.obriren.bb2.gui.ware.picklist;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.ware.WareHouseUtil;

/**
 * 拣货单页眉页脚描绘
 */
public class PickListForSOPageEvent extends PdfPageEventHelper {

    /**
	 * 标题栏附加标题文字
	 */
	private String headTitle;
	
	/**
	 * 构造函数
	 *
	 * @param headTitle PickList上的标题文字
	 */
    public PickListForSOPageEvent(String headTitle) {
    	this.headTitle = headTitle;
    }
	
    /**
     * 拣货单页眉页脚描绘
     * 
     * @param writer PdfWriter
     * @param document Document
     */
    public void onEndPage(PdfWriter writer, Document document) {
        
        // The direct content layer draws over the page's body content.
        PdfContentByte cb = writer.getDirectContent();

        // Table Header
        int wid_table = 260;
        int hei_table = 15 ;
        // [Print Date / Page]描绘座标计算
        String headStr = BB2Translator.getString("PrintPageEvents.PrintDate")
    						+ " " + ClientUtil.getDateLocalString(BB2TimeFactory.getBB2Time()) + "     "
    						+ BB2Translator.getString("PrintPageEvents.Page") + " " + writer.getPageNumber();
        // The width is measured at size 10 but the text is shown at size 8.
        float headLen = TemplateGenerator.getWidthPoint(headStr, true, 10, PrintConstant.BASE_FONT_EN);
        PdfTemplate tp_head = cb.createTemplate(headLen, 12);
        // The template's right edge sits 30 points inside the right margin, and its bottom edge is
        // 31 points below the page's top edge.
        cb.addTemplate(tp_head, document.right() - headLen - 30, document.getPageSize().height() - 31);
        tp_head.beginText();
        tp_head.setTextMatrix(0, 4);
        TemplateGenerator.showText(tp_head, headStr, 8);
        tp_head.endText();
        
        // [Warehouse Pick List]描绘座标计算
        String title_string = WareHouseUtil.getString("PickListForSOPageEvent.WAREHOUSEPICKLIST");
        float title_y_point = 20;
        // The width is measured at the same size 35 used to show the text, so the underline below
        // spans the whole title.
        float curtlen = TemplateGenerator.getWidthPoint(title_string, true, 35, PrintConstant.BASE_FONT_EN);
        
        PdfTemplate tp3 = cb.createTemplate(curtlen, 100);
        // The origin sits on the top margin, so the title baseline falls 20 points above it, in
        // the margin.
        cb.addTemplate(tp3, document.left(), document.top());
        
        // [Warehouse Pick List]描绘内容
        tp3.beginText();
        tp3.setTextMatrix(0, title_y_point);
        TemplateGenerator.showText(tp3, title_string, 35);
        tp3.endText();
        // The underline runs 10 points below the title baseline.
        tp3.moveTo(0, title_y_point - 10);
        tp3.lineTo(curtlen, title_y_point - 10);
        tp3.stroke();

        // 附加标题
        if (headTitle != null && !"".equals(headTitle)) {
            // [附加标题]描绘座标计算
        	float txt_length = TemplateGenerator.getWidthPoint(headTitle, 12);
            
        	PdfTemplate tp = cb.createTemplate(txt_length, hei_table);
	        cb.addTemplate(tp, document.right() - wid_table, document.getPageSize().height() - 47);
	        
	        // [附加标题]描绘内容
	        tp.beginText();
	        tp.setTextMatrix(0, 3);
	        TemplateGenerator.showText(tp, headTitle, 12);
	        tp.endText();

	        // [附加标题]描绘下划线
	        float xlen1 = 275;
	        float ylen1 = 46;
	        // The text starts at right - 260, so this stroke starts 15 points before the text ends
	        // and runs 18 points. For example, with txt_length 60 the text spans right-260 to
	        // right-200 and the stroke spans right-215 to right-197, one point above the
	        // template's bottom edge.
	        cb.moveTo(document.right() - xlen1 + txt_length, document.getPageSize().height() - ylen1);
	        cb.lineTo(document.right() - xlen1 + txt_length + 18, document.getPageSize().height() - ylen1);
	        cb.stroke();
        }
    }
}
