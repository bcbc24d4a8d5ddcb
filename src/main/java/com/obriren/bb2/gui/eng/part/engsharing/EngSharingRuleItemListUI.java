/*
 * Shows a read-only, paged list of the parts covered by one engineering sharing record, and
 * printing is its only action. setVO must be called before loading, printing or getCompanyId,
 * because each of them reads the record's company id or other fields. The table always shows part
 * number and description, and it adds engineering group and security level columns when the
 * company settings ask for them. Printing adds a page event that draws the record's fields as a
 * labelled header table above each page's content.
 */
package com.obriren.bb2.gui.eng.part.engsharing;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.EngineeringSharingVO;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.StringLeftRenderer;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.TimeRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JButton;
import javax.swing.JPanel;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class EngSharingRuleItemListUI extends AbstractListUI
{
	private EngineeringSharingVO vo;
	public EngSharingRuleItemListUI()
	{
		init();
	}

	/**
	 * Keeps only the print button: the button is fetched before removeAllButton and then added
	 * back, and the quick search pane is removed.
	 */
	private void init()
	{
		JPanel pane = getMainPane();
		pane.setBorder(null);
		getMainPaneWithoutTitle();
		JButton btnPrint = getOperationPane().getPrintButton();
		getOperationPane().removeAllButton();
		getOperationPane().add(btnPrint);
		getOperationPane().deleteQuickSearchPane();
		revalidate();
	}

	public boolean isEdit()
	{
		return false;
	}
	/**
	 * All edit and detail actions are disabled; isPrintable returning true is what keeps printing
	 * available.
	 */
	public AbstractActionManager createActionManager()
	{
		AbstractActionManager actionManager = new AbstractActionManager(this)
		{
			protected ClientUI getDetailUI(Object vo) throws ServerActionException
			{
				return null;
			}

			protected ClientUI getAddUI()
			{
				return null;
			}
			protected boolean isDeletable()
			{
				return false;
			}

			protected boolean isAddable()
			{
				return false;
			}
			protected boolean isUpdateable()
			{
				return false;
			}
			protected boolean hasDetailUI()
			{
				return false;
			}

			public boolean isPrintable()
			{
				return true;
			}
			
		};
		
		return actionManager;
	}
	protected Class getVOClass()
	{
		return PartBasicInfo.class;
	}
	
	public Collection queryFromServer(final int firstIndex, final int maxLength) throws ServerActionException
	{
		// Pages are fetched by the company id of the record given to setVO.
		return EngServerActionManager.getInstance().findPartsByEngineeringSharingRule(vo.getCompanyId(), firstIndex, maxLength);
	}
	

	public int getTotalCount() throws ServerActionException
	{
		return EngServerActionManager.getInstance().getPartsCountByEngineeringSharingRule(vo.getCompanyId());
	}
	public PrintPageEvents getPageEvent() throws Exception
	{
		return new PrintPageEvents(getHeaderTitle(),true)
		{
			public void onEndPage(PdfWriter writer, Document document)
			{
				super.onEndPage(writer, document);

				// The four columns are label, value, label, value, and cells fill row by row, so
				// the six label/value pairs make three rows.
				PdfPTable table = new PdfPTable(4);
				float width = document.right() - document.left();
				table.setTotalWidth(width);
				// In iText, alignment 4 is ALIGN_TOP, a vertical alignment, given here as the
				// horizontal one.
				table.getDefaultCell().setHorizontalAlignment(4);
				table.getDefaultCell().setBorder(com.lowagie.text.Rectangle.NO_BORDER);
				try
				{
					float lableWidth = 70;
					// Each label column is 70 wide and each value column takes half the width less
					// 70. For a width of 500 this gives 70, 180, 70, 180, which adds up to 500.
					table.setWidths(new float[] { lableWidth, width / 2 - lableWidth, lableWidth,width / 2 - lableWidth });
				}
				catch (DocumentException e)
				{
					// If setting the widths fails, the error is only printed and the header is
					// still written.
					e.printStackTrace();
				}
				table.addCell(TemplateGenerator.getPhraseFromText(EngineeringUtil.getString("EngSharingDetialUI.ID"), PrintConstant.TITLE_FONT_8));
				table.addCell(creatPdfPCell(vo.getCompanyId()));
				table.addCell(TemplateGenerator.getPhraseFromText(EngineeringUtil.getString("EngSharingDetialUI.Address"), PrintConstant.TITLE_FONT_8));
				table.addCell(creatPdfPCell(vo.getCompanyName()));
				table.addCell(TemplateGenerator.getPhraseFromText(EngineeringUtil.getString("EngSharingDetialUI.FromDate"), PrintConstant.TITLE_FONT_8));
				table.addCell(creatPdfPCell(ClientUtil.getDateLocalSystemString(vo.getValidFrom())));
				table.addCell(TemplateGenerator.getPhraseFromText(EngineeringUtil.getString("EngSharingDetialUI.ToDate"), PrintConstant.TITLE_FONT_8));
				table.addCell(creatPdfPCell(ClientUtil.getDateLocalSystemString(vo.getValidTo())));
				table.addCell(TemplateGenerator.getPhraseFromText(EngineeringUtil.getString("EngSharingDetialUI.Contact"), PrintConstant.TITLE_FONT_8));
				table.addCell(creatPdfPCell(vo.getContact()));
				table.addCell(TemplateGenerator.getPhraseFromText(EngineeringUtil.getString("EngSharingDetialUI.SharingRule"), PrintConstant.TITLE_FONT_8));
				table.addCell(creatPdfPCell(vo.getEngineeringSharingRule()));

				table.getDefaultCell().setHorizontalAlignment(4);
				// Rows 0 to -1 write the whole table. Its top edge is placed totalHeight + 4 above
				// the document top, so its bottom sits 4 units above the content area, in the top
				// margin.
				table.writeSelectedRows(0, -1, document.left(), document.top() + table.getTotalHeight() + 4, writer.getDirectContent());
			}
		};
	}
	/**
	 * Builds a value cell with all borders cleared and then a bottom border width of 1, which
	 * underlines the value.
	 */
	private PdfPCell creatPdfPCell(String text)
	{
		PdfPCell cell = new PdfPCell(TemplateGenerator.getPhraseFromText(text, PrintConstant.TITLE_FONT_8));
		cell.setBorder(com.lowagie.text.Rectangle.NO_BORDER);
		cell.setBorderWidthBottom(1f);
		return cell;
	}

	public String getHeaderTitle()
	{
		return EngineeringUtil.getString("EngSharingDetialUI.SharingPartsunderRule");
	}
	
	public TTable createTable() 
	{
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.PartPK:partPk.partNumber+partPk.partType",EngineeringUtil.getString("EngSharingItemListUI.PartNumber"),false,new PartRenderer()));					
		attributes.add(HyperElementTable.createClientProperty("bb2.description",EngineeringUtil.getString("EngSharingItemListUI.PartDescription"),false,new StringLeftRenderer(),true));						
		// The extra columns depend on a server lookup made each time the table is created.
		if(isUseEngGroup())
		{
			attributes.add(HyperElementTable.createClientProperty("bb2.engGroup",EngineeringUtil.getString("EngSharingRuleItemListUI.EngGroup"),false,new CenteredRenderer()));							
			attributes.add(HyperElementTable.createClientProperty("bb2.securityLevel",EngineeringUtil.getString("EngSharingRuleItemListUI.SecurityLevel"),false,new TimeRenderer()));
		}
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
		return table;
	}
	
	public void setVO(EngineeringSharingVO vo) {this.vo = vo;} 
	public String getCompanyId(){ return vo.getCompanyId();}
	/**
	 * Reads the company settings from the server; on failure the exception is shown and false is
	 * returned, so the group and level columns are left out. The local vo hides the field of the
	 * same name.
	 */
	public boolean isUseEngGroup()
	{
		boolean useEngGroup = false;
		try
		{
			CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
			useEngGroup = vo.isShowOrgAndLevelForPart();
		}
		catch (ServerActionException e)
		{
			ClientUtil.showException(e);
		}
		return useEngGroup;
	}
}
