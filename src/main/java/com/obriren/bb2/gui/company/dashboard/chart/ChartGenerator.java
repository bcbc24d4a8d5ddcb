/*
 * Exports one or more chart panes to a PDF, one per page, through TemplateGenerator's hooks. For
 * each pane, addCustomInfo resizes it to 1024x768, paints it into an RGB image, and adds that
 * image and the chart's title. It then restores the original size and starts a new page.
 */
package com.obriren.bb2.gui.company.dashboard.chart;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.gui.company.dashboard.ChartPane;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Iterator;
import java.util.Vector;

public class ChartGenerator extends TemplateGenerator
{
    private Vector<ChartPane> paneVec = new Vector<ChartPane>();

    public ChartGenerator(ChartPane pane){
        paneVec.add(pane);
    }

    public ChartGenerator(Vector<ChartPane> vec){
        paneVec.addAll(vec);
    }


    @Override
    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception{
        Iterator it = paneVec.iterator();
        while(it.hasNext()){
            ChartPane pane = (ChartPane)it.next();

            // The pane is painted at a fixed size so every page image has the same dimensions,
            // then set back so the on-screen layout is unchanged.
            Dimension oldSize = pane.getSize();

            pane.setSize(1024, 768);
            pane.validate();

            Image image=new BufferedImage(pane.getWidth(),pane.getHeight(),BufferedImage.TYPE_INT_RGB);
            pane.print(image.getGraphics());

            addImage(document, com.lowagie.text.Image.getInstance(image, Color.white));

            document.add(getTitle(pane.getChart().getViewTitle(), PrintConstant.TITLE_FONT));

            pane.setSize(oldSize);
            pane.validate();

            writer.newPage();

        }
    }

    @Override
    protected String getFileName(){
        return "Chart";
    }
}
