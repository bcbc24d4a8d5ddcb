/*
 * Shows yes/no cell values as icons on screen, as check images in PDF cells, and as Y/X letters in
 * Excel cells. The drawX string, compared to "true" ignoring case, decides in all three outputs
 * whether a false or empty value shows an X or nothing. Each output reads string values by its own
 * rule.
 */
package com.obriren.bb2.gui.swing;

import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.print.TemplateGenerator;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableImage;
import jxl.write.WritableSheet;

public class BooleanRenderer extends DefaultTableCellRenderer implements PrintInfoRenderer{

	protected static ImageIcon checkIcon = (ImageIcon)ClientUtil.getIcon("check.gif");
	protected static ImageIcon selectIcon = (ImageIcon)ClientUtil.getIcon("check_white.gif");
	protected static ImageIcon unCheckIcon =  (ImageIcon)ClientUtil.getIcon("close.png");
	/**
	 * Any value other than "true" (ignoring case) leaves the X display off.
	 */
	private String drawX = "";
	public BooleanRenderer(){
		this("");
	}

	public BooleanRenderer( String drawX )
	{
		setHorizontalAlignment( SwingConstants.CENTER );
		this.drawX = drawX;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		
		// Null is drawn as unchecked, which also gives the tooltip below a non-null value.
		if(value == null)
			value = Boolean.FALSE;
		
		super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column);
		// Clearing first leaves values that are neither Boolean nor String with no icon.
		setIcon(null);
		
		if ( value instanceof Boolean && value!=null) 
		{
			boolean b = ((Boolean)value).booleanValue();
			if(b){
				if (isSelected) 
					setIcon( selectIcon );
				else   
					setIcon( checkIcon );
			}	
			else if(drawX.equalsIgnoreCase("true")){
				setIcon( unCheckIcon );
			}
			else
				setIcon(null);
		} 
		
		if( value instanceof String )
		{
			String str = ((String)value).trim();			
			// After trimming, any text except empty, "false" or "n" (ignoring case) counts as
			// checked, so " Y " and "1" both show a check.
			if((!str.equals("")) && !str.equalsIgnoreCase("false")&&!str.equalsIgnoreCase("n"))
			{
				
				if (isSelected)
					setIcon( selectIcon );
				else 
					setIcon( checkIcon );
			}
			else if(drawX.equalsIgnoreCase("true")){
				setIcon( unCheckIcon );
			}else
				setIcon(null);
		}    	
			

		// The cell shows only the icon; the raw value is kept as the tooltip.
		setText( "" );
		setToolTipText( value.toString() );

		return this;
	}
	public String getDrawX(){
		return drawX;
	}
	
	public PdfPCell getPrintCell(Object vo, Object value,Font font) throws Exception {

		PdfPCell cell = new PdfPCell();
		// A null value yields an empty cell.
		if (value == null) return cell;
		boolean drawX = false;
		drawX = getDrawX().equalsIgnoreCase("true");
		if (value instanceof Boolean) {
			Boolean b = (Boolean)value;			
			if (b) {
				cell = new PdfPCell(Image.getInstance(((ImageIcon)checkIcon).getImage(),null));
			} 
			else  {
					if (drawX) {
						cell = new PdfPCell(Image.getInstance(((ImageIcon)unCheckIcon).getImage(),null));
					}
					else {
						Phrase phrase2 = TemplateGenerator.getPhraseFromText("",font);
						cell = new PdfPCell(phrase2);
					}
			}
		} else {
			// Any non-Boolean value is read as a String here, and only the empty string prints as
			// unchecked, so "n" prints a check.
			String str = (String)value;
				if (str.equalsIgnoreCase("")) {
					if (drawX) {
						cell = new PdfPCell(Image.getInstance(((ImageIcon)unCheckIcon).getImage(),null));
					}
					else {
						Phrase phrase2 = TemplateGenerator.getPhraseFromText("",font);
						cell = new PdfPCell(phrase2);
					}
				}
				else {
					cell = new PdfPCell(Image.getInstance(((ImageIcon)checkIcon).getImage(),null));
				}
		}
	return cell;
	}

	/**
	 * Writes letters rather than images: "Y" when checked, "X" when unchecked with drawX on, and
	 * otherwise an empty label. Values that are neither Boolean nor String, null included, also
	 * get an empty label.
	 */
	public void addPrintExcelCell(int colums, int row,Object vo,Object value,WritableCellFormat format, WritableSheet sheet)  throws Exception {
		
			WritableImage cell = null;
			Label label = null;
			
				boolean drawX = false;
				drawX = getDrawX().equalsIgnoreCase("true");
				if (value instanceof Boolean) {
					Boolean b = (Boolean)value;			
					if (b) {
						label = new Label(colums,row,"Y",format);
					} 
					else  {
							if (drawX) {
								label = new Label(colums,row,"X",format);
							}
							else {
								label = new Label(colums,row,"",format);
							}
					}
				} else if (value instanceof String) {
					String str = (String)value;
						if (str.equalsIgnoreCase("")) {
							if (drawX) {
								label = new Label(colums,row,"X",format);
							}
							else {
								label = new Label(colums,row,"",format);
							}
						}
						else {
							label = new Label(colums,row,"Y",format);
						}
					}
				if (label != null)
					sheet.addCell(label);
				else if (cell != null)					
					sheet.addImage(cell);
				else 
					sheet.addCell(new Label(colums,row,"",format));
	  }
}
