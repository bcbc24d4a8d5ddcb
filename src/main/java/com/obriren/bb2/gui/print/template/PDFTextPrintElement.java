/*
 * Resolves a template key against the bean map once, at construction, and draws the resulting
 * string at a fixed position each time print is called. Numbers are formatted through
 * ClientUtil.getNumberString and null becomes empty text. print places a PdfTemplate at x and y,
 * in centimetres with y measured down from the top margin, and writes the text into it.
 */
package com.obriren.bb2.gui.print.template;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;

import java.util.Map;

import org.w3c.dom.Element;

/**
 * This is a text print element that prints a single text at a fixed position.
 *
 */
public class PDFTextPrintElement extends PDFPrintElement
{

    static float scale = 28.353f;//1cm in pdf is 72/2.54
    private float x = 0f;
    private float y = 0f;
    private String text = "";
    private int fontSize = 7;
    private String align = "left";

    public PDFTextPrintElement(Object javaBeans, Element element)
    {
        String key = element.getAttribute("key");
        x = Float.valueOf(element.getAttribute("x"));
        y = Float.valueOf(element.getAttribute("y"));
        // The attribute is named FontSize, and x, y and FontSize must be numeric or the
        // constructor throws.
        fontSize = Integer.valueOf(element.getAttribute("FontSize"));
        align = element.getAttribute("align");
        Object o = (TemplatePrintUtils.parseText(key, null, (Map) javaBeans));
        if (o instanceof Number)
        {
            text = ClientUtil.getNumberString((Number) o);
        }
        else
        {
            text = o == null ? "" : o.toString();
        }

    }

    @Override
    public void print(PdfWriter writer, Document document)
    {
        PdfContentByte cb = writer.getDirectContent();
        float dateLen = TemplateGenerator.getWidthPoint(text, fontSize);
        // The template is twice the measured text width wide and at least 16 points tall.
        PdfTemplate header = cb.createTemplate(dateLen * 2, (fontSize > 16 ? fontSize : 16));
        // For right alignment the start moves left by the text width, so the text ends at x. Any
        // other align value starts at x.
        if (align.equals("right"))
        {
            cb.addTemplate(header, x * scale - dateLen, (document.top() - y * scale));
        }
        else
        {
            cb.addTemplate(header, x * scale, (document.top() - y * scale));
        }


        header.beginText();
        // Puts the baseline 4 points above the template's bottom edge.
        header.setTextMatrix(0f, 4);
        TemplateGenerator.showText(header, text, false, fontSize, PrintConstant.BASE_FONT);

        header.endText();
    }
}
