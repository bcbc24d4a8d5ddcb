/*
 * Produces printouts of a work instruction, either a part's own instruction or one copied onto a
 * work order item, as a PDF through the TemplateGenerator hooks and as an Excel sheet. setData
 * copies the header fields from whichever value object is present and sorts its sequences into a
 * TreeSet. It then fetches the job process sheet and the part description and revision from the
 * server, and turns the setting pane's check boxes into flags. addCustomInfo sets the PDF body
 * order: process sheet, traceability, sequences, then pick list. The page event reprints the
 * general-info header according to the settings and the shared print flag. A data-taking
 * constructor or initData must run before generation, or every field stays empty.
 */
package com.obriren.bb2.gui.man.wi;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BomPickListResult;
import com.obriren.bb2.common.JobProcessSheetResult;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartDwfPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartTraceableInfoResult;
import com.obriren.bb2.common.WoItemPickListResult;
import com.obriren.bb2.common.WorkCenterVO;
import com.obriren.bb2.common.WorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkInstructionVO;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkOrderWorkInstructionVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.eng.drawing.DwfDrawingActionManager;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.trace.PartTraceablePrintGenerator;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.shopfloor.JobProcessSheetPrintGenerator;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.WIPrintSettingPane;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.YesNoTextField;
import com.obriren.bb2.gui.ware.picklist.BOMPickListPrintGeneratorForWI;
import com.obriren.bb2.gui.ware.picklist.WorkOrderPickListPrintGenerator;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Date;
import java.util.Iterator;
import java.util.TreeSet;

import jxl.CellView;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.apache.commons.lang.NumberUtils;

/**
 * 工艺打印
 *
 */
public class WorkInstructionPrintGenerator extends TemplateGenerator
{
	//setting界面
	private WorkInstructionPrintSettingPane settingPane;
	//wi设置
	private WIPrintSettingPane wiSettingPane;
	
	/**
	 * At most one of vo and woWIVo is expected to be set. setData and addGeneralInfo test vo
	 * first, so vo wins if both are present.
	 */
	private WorkInstructionVO vo = null;
    private WorkOrderWorkInstructionVO woWIVo = null;
    /**
     * Job process sheet fetched by setData and then overwritten with work order values. It stays
     * null if setData returns early, and also if the server call throws.
     */
    private JobProcessSheetResult jobVo = null;
    // 零件描述和版本
    private String partDescription = "";
    /**
     * Defaults to an empty string, so the PDF and the sheet print a blank when no basic part info
     * is found.
     */
    private String partRev = "";
    // 部件id
    private PartPK partPk;
    // WI
    private String partNumber;
    /**
     * Header values copied by setData from vo or woWIVo. They feed addGeneralInfo, addXLSData and
     * the drawing key in generateOver.
     */
    private String partType;
    private String partFrom;
    private String setId;
    private String wiRev;
    private String status;
    private String author;
    private String approvedBy;

    // work Order data
    private String woNumber = "";
    /**
     * Empty for a plain part instruction. Once the job sheet loads, setData replaces both values
     * with the sheet's, which may come from the setting pane's text fields.
     */
    private String woItem   = "";
    
    private Date approved;
    private Date effectiveDate;
    /**
     * Starts as an empty string but is overwritten by whatever the value object returns, which may
     * be null.
     */
    private String proofreader = "";
    // 工序
    private TreeSet set = null;

	/**
	 * Both default to true. setData recomputes them only when it reaches the server call, and the
	 * data constructors force them to false afterwards.
	 */
	private boolean printJobProcessSheet = true;
    /**
     * The separate print field read by the page event says whether pages that start now should
     * repeat the general info. addCustomInfo turns it on before page breaks that lead into
     * instruction content and turns it off before the pick list.
     */
    private boolean printPickList        = true;
    //用于判断要不要打印零件信息
    private boolean print = false;

    /**
     * Leaves every field empty; initData must be called before printing.
     */
    public WorkInstructionPrintGenerator()
    {

    }
    
    /**
     * 只打印工艺,不打印工序卡和领料单
     *
     * @param vo WorkInstructionVO
     */
    public WorkInstructionPrintGenerator(WorkInstructionVO vo)
    {
        // setData runs before the flags are cleared. If its server call throws, printPickList
        // keeps its default of true, so the explicit false below is what turns it off.
        this.vo = vo;
        setData();
        printJobProcessSheet = false;
        printPickList        = false;
    }
    
    /**
     * 按wi设置打印工艺,不打印工序卡和领料单
     *
     * @param vo WorkInstructionVO
     */
    public WorkInstructionPrintGenerator(WorkInstructionVO vo,WIPrintSettingPane wiSettingPane)
    {
        this.vo = vo;
        this.wiSettingPane = wiSettingPane;
        // Only the page event reads wiSettingPane: it chooses between a header on every page and a
        // header on the first page only.
        setData();
        printJobProcessSheet = false;
        printPickList        = false;
    }

    public void initData(WorkInstructionPrintSettingPane parentPane)
    {
    	// Stored before setData runs, because setData reads the pane's main-pane fields and check
    	// boxes.
    	settingPane = parentPane;
        // If the pane holds neither value type, both sources stay unset and setData loads nothing.
        if(settingPane.getData() instanceof WorkInstructionVO)
        {
            vo = (WorkInstructionVO)settingPane.getData();
        }
        else if(settingPane.getData() instanceof WorkOrderWorkInstructionVO)
        {
        	woWIVo = (WorkOrderWorkInstructionVO)settingPane.getData();
        }

        // set work instruction data
        setData();
    }
    
    /**
     * 设置要用的值,用同一个方法
     */
    private void setData()
    {
		if (vo != null)
		{
			// 零件为主键
			this.partNumber = vo.getPk().getPartNumber();
			this.partType = vo.getPk().getPartType();
			this.partFrom = vo.getPk().getPartFrom();
			
			this.setId = vo.getPk().getSetId();
			this.wiRev = vo.getWorkInstructionRev();
			this.status = vo.getStatus();
			this.author = vo.getAuthor();
			this.approvedBy = vo.getApprovedBy();
			this.approved = vo.getApproved();
			this.effectiveDate = vo.getEffectiveDate();
			this.proofreader = vo.getProofreader();
			
			//工序加载
			set = new TreeSet(new AddSequencePane.SequenceComparator());
			// 用treeset排序后数据
			set.addAll(vo.getSequences());
			// The part key holds only the number and type. partFrom is kept separately for the
			// tool-room test, the basic-info lookup and the drawing key.
			this.partPk = new PartPK(partNumber, partType);
			
		}
		else if (woWIVo != null)
		{
			this.woNumber = woWIVo.getPk().getWorkOrderNumber();
			// The getter name is used exactly as the key class declares it.
			this.woItem = woWIVo.getPk().getWordOrderItemNumber();
			this.partNumber = woWIVo.getPartNumber();
			this.partType = woWIVo.getPartType();
			this.partFrom = woWIVo.getPartFrom();
			this.setId = woWIVo.getSetId();
			this.wiRev = woWIVo.getWorkInstructionRev();
			this.status = woWIVo.getStatus();
			this.author = woWIVo.getAuthor();
			this.approvedBy = woWIVo.getApprovedBy();
			this.approved = woWIVo.getApproved();
			this.effectiveDate = woWIVo.getEffectiveDate();
			this.proofreader = woWIVo.getProofreader();
			//工序加载
			set = new TreeSet(new AddSequencePane.WOWISequenceComparator());
			// TreeSet orders the sequences with the comparator. Two entries the comparator ranks
			// as equal collapse into one, so only one of them is printed.
			set.addAll(woWIVo.getSequences());
			this.partPk = new PartPK(partNumber, partType);
		}
		else
		{
			// With no data source, every field keeps its default, the server is not called and
			// jobVo stays null.
			return;
		}

        // The second argument is true only when partFrom equals "TOOL ROOM", ignoring case.
        // Calling equalsIgnoreCase on the literal keeps a null partFrom from throwing.
        try
        {
            // 取工序卡数据
            jobVo = ManServerActionManager.getInstance().
                    getJobProcessSheetResult(partPk,
                    			"TOOL ROOM".equalsIgnoreCase(partFrom),
                                setId);
            // The work order number and item from the value object are set first. When a setting
            // pane exists they are replaced just below by the pane's text fields.
            jobVo.setWoNumber(woNumber);
            jobVo.setWoItemNumber(woItem);
            if (settingPane != null)
			{
                // Comments are copied only when the main pane has a work order item result loaded;
                // otherwise the sheet keeps whatever the server returned.
                if (settingPane.mainPane.woItemListResult != null)
                {
                    jobVo.setWoComments(settingPane.mainPane.woItemListResult.getWoComments());
                    jobVo.setItemComments(settingPane.mainPane.woItemListResult.getComments());
                }

                // wo信息:描述,数量,到期时间
                if(!ClientUtil.isNullObject(settingPane.mainPane.txtDescription.getText()))
                {
                 // The server description is replaced only when the pane's description text is not
                 // empty.
                 jobVo.setDescription(settingPane.mainPane.txtDescription.getText());
                }
                jobVo.setWoNumber(settingPane.mainPane.txtWO.getText());
                jobVo.setWoItemNumber(settingPane.mainPane.txtWOItem.getText());
                               
                jobVo.setDueDate(settingPane.mainPane.txtDueDate.getSelectedDate());
                // The quantity text is normalised by getStringNumber and parsed into a BigDecimal.
                // The catch below handles only ServerActionException, so a parse failure is not
                // caught here.
                jobVo.setQty(NumberUtils.createBigDecimal(ClientUtil.getStringNumber(settingPane.mainPane.txtQty.getText())));
            }
            // Re-reads the numbers from the sheet so these fields match what the sheet will print,
            // including values taken from the pane.
            woNumber = jobVo.getWoNumber();
            woItem = jobVo.getWoItemNumber();

            //取零件描述和版本
            PartBasicInfo info = PartActionManager.getPartBasicInfo(new BB2Part(partPk, partFrom));
            // When no basic info is returned, the part description and revision stay as they were,
            // empty by default.
            if (info != null)
            {
            	this.partDescription = info.getDescription();
            	this.partRev = info.getRevision();
            }

            // Both flags are false when there is no setting pane, so the generic constructors
            // never print the sheet or the pick list. If the server call throws, these lines are
            // skipped, the sheet is switched off and the pick list flag keeps its previous value.
            printJobProcessSheet = jobVo != null &&
            						settingPane != null &&
            						settingPane.txtPrintProcessCard.getValue();
			printPickList = settingPane != null &&
                            settingPane.txtPrintPickList.getValue();
        }
        catch (ServerActionException e)
        {
            // If the sheet or part info lookup fails, the sheet is switched off and the error is
            // shown. Part description and revision are not loaded, and printPickList is left
            // unchanged.
            printJobProcessSheet = false;
            ClientUtil.showException(e);
        }
    }

    /**
     * 打印wi的基本信息
     *
     * @param document Document
     */
    protected void addGeneralInfo(Document document) throws DocumentException
    {
        // Cells fill left to right, three per row. Row 1 is the instruction id, author and status.
        // Row 2 is the revision, proofreader and approver. Row 3 is the part revision, effective
        // date and approval time. Row 4 is the part number plus a two-column description, and row
        // 5 is the instruction description across all three columns.
        PdfPTable table = new PdfPTable(3);
        table.setWidthPercentage(100);
        // One cell object is reused for every entry. The iText table copies a PdfPCell at addCell,
        // so later setPhrase and setColspan calls affect only cells added after them.
        PdfPCell cell = new PdfPCell();
        String wiDescription = "";
		// For a part instruction the id reads "WI" + setId + "." + part number, e.g. set "2" and
		// part "A100" give "WI2.A100". With neither source, no id cell is added and every later
		// cell moves one position to the left.
		if (vo != null)
		{
			wiDescription = vo.getDescription();
			//wi编号
	        cell.setPhrase(getLabelAndText(ManufacturingUtil.getString("WorkInstructionPrintGenerator.WorkInstruction"),
	                                       "WI" + vo.getPk().getSetId() + "." + vo.getPk().getPartNumber()));
	        table.addCell(cell);
		}
		else if (woWIVo != null)
		{
			// For a work order instruction the id is work order number "." item number, e.g.
			// "W100.2".
			wiDescription = woWIVo.getDescription();
			//WO编号
	        cell.setPhrase(getLabelAndText(ManufacturingUtil.getString("WorkInstructionPrintGenerator.WorkOrderWorkInstruction"),
	                woWIVo.getPk().getWorkOrderNumber() + "." + woWIVo.getPk().getWordOrderItemNumber()));
	        table.addCell(cell);
		}

        //作者
        cell.setPhrase(getLabelAndText(ManufacturingUtil.getString("WorkInstructionGeneralPane.Author"),
                                       author));
        table.addCell(cell);

        //状态
        cell.setPhrase(getLabelAndText(ManufacturingUtil.getString("WorkInstructionGeneralPane.WIStatus"),
                                       StatusTextField.getShowingText(status)));
        table.addCell(cell);

        //wi版本
        cell.setPhrase(getLabelAndText(ManufacturingUtil.getString("WorkInstructionGeneralPane.WIRevision"),
                                       wiRev));
        table.addCell(cell);

        //校订者
        cell.setPhrase(getLabelAndText(ManufacturingUtil.getString("WorkInstructionGeneralPane.Proofreader"),
                                       proofreader));
        table.addCell(cell);

        //认证者
        cell.setPhrase(getLabelAndText(ManufacturingUtil.getString("WorkInstructionGeneralPane.Approvedby"),
                                       approvedBy));
        table.addCell(cell);

        //零件版本
        cell.setPhrase(getLabelAndText(ManufacturingUtil.getString("WorkInstructionGeneralPane.PartRevision"),
                                       partRev));
        table.addCell(cell);

        //生效日期
        cell.setPhrase(getLabelAndText(ManufacturingUtil.getString("WorkInstructionGeneralPane.EffectiveDate"),
                                       ClientUtil.getDateLocalString(effectiveDate)));
        table.addCell(cell);

        //认证日期
        cell.setPhrase(getLabelAndText(ManufacturingUtil.getString("WorkInstructionGeneralPane.Approved"),
                                       ClientUtil.getTimeLocalString(approved, false)));
        table.addCell(cell);

        //零件
        cell.setPhrase(getLabelAndText(ManufacturingUtil.getString("WorkInstructionGeneralPane.Part"),
                                       partNumber));
        table.addCell(cell);
        
        //零件描述
        cell.setColspan(2);
        // A colspan of 2 lets the part description fill row 4 after the single part cell. The
        // colspan stays on the reused cell, so it must be changed again before the next cell.
        cell.setPhrase(getLabelAndText(ManufacturingUtil.getString("WorkInstructionGeneralPane.PartDescription"),
        		 						partDescription));
        table.addCell(cell);
        

        //描述
        cell.setColspan(3);
        // A colspan of 3 gives the instruction description its own full-width row.
        cell.setPhrase(getLabelAndText(ManufacturingUtil.getString("WorkInstructionGeneralPane.Description"),
        		 						wiDescription));
        table.addCell(cell);

        table.setSpacingAfter(10);
        document.add(table);
    }

    /**
     * 打印wi工序详细
     *
     * @param document Document 文档
     * @throws Exception 异常
     */
    protected void addItemTable(Document document) throws Exception
    {
    	// When setData loaded nothing, set is null and no sequences are printed, not even the
    	// one-time header.
    	if (set != null)
    	{
    		if(settingPane != null)
    		{
	    		// A DocumentException from the header is shown to the user, and sequence printing
	    		// still continues.
	    		try
	    		{
		    		//不在每页打印基本信息时,在工序前打印一次
	    			if (!settingPane.txtPrintInfos.getValue())
	    			{
	    				addGeneralInfo(document);	
	    			}
		    			
	    		}
	    		catch (DocumentException e)
	    		{
	    			ClientUtil.showException(e);
	    		}
	        }	
			
			// Sequences come out in the comparator's order. Each element is dispatched on its
			// runtime type, and elements of any other type are skipped.
			for (Iterator it = set.iterator(); it.hasNext(); )
            {
				Object seq = it.next();
				if (seq instanceof WorkOrderWorkInstructionSequenceVO)
				{
					addSeqItem(document, (WorkOrderWorkInstructionSequenceVO)seq);
				}
				else if (seq instanceof WorkInstructionSequenceVO)
				{
					addSeqItem(document, (WorkInstructionSequenceVO)seq);
				}
            }
    	}
    }
    
    /**
     * 打印wi工序详细
     *
     * @param document Document 文档
     * @param seq WorkInstructionSequenceVO 工序
     * @throws DocumentException DocumentException
     */
    private void addSeqItem(Document document, WorkInstructionSequenceVO seq) throws DocumentException
    {
        // 该工序的详细信息放在一个表格里利于分页的处理
        PdfPTable table = new PdfPTable(3);
        // Column weights 30:10:10 give the first column 60% of the width. Row 1 holds work center,
        // estimated hours and average hours. Row 2 holds tool, estimated setup and average setup.
        // Row 3 is a merged cell holding the nested sequence table.
        table.setSpacingBefore(5);
        table.setWidthPercentage(100);
        table.setWidths(new int[] {30, 10, 10});
        PdfPCell cell = new PdfPCell();
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        Phrase phrase = getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.WorkCenter"),
        		PrintConstant.COLUMN_FONT);
        phrase.add(getPhraseFromText(seq.getWorkCenter(), PrintConstant.VALUE_FONT));
        // One server lookup is made per sequence. On failure the error is shown and only the work
        // center id is printed, without its description.
        try
        {
            WorkCenterVO o = ManServerActionManager.getInstance().
                             getWorkCenterById(seq.getWorkCenter());
            if (o != null)
            {
                phrase.add(getPhraseFromText(" " + o.getDescription(), PrintConstant.VALUE_FONT));
            }
        }
        catch (ServerActionException se)
        {
            ClientUtil.showException(se);
        }
        cell.setPhrase(phrase);
        table.addCell(cell);
        
        phrase = getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.EstHours"), PrintConstant.COLUMN_FONT);
        // Times are stored as separate hour, minute and second parts and joined into one text by
        // WorkInstructionSeqItemPane.getTimeString.
        phrase.add(getPhraseFromText(WorkInstructionSeqItemPane.getTimeString(seq.getEstHoursH(),seq.getEstHoursM(),seq.getEstHoursS()), PrintConstant.VALUE_FONT));
        cell.setPhrase(phrase);
        // Set on the reused cell, this alignment carries over to every cell added after it in this
        // table.
        cell.setVerticalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell);

        phrase = getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.AvgHours"), PrintConstant.COLUMN_FONT);
        phrase.add(getPhraseFromText(WorkInstructionSeqItemPane.getTimeString(seq.getAvgHoursH(),seq.getAvgHoursM(),seq.getAvgHoursS()),
									PrintConstant.VALUE_FONT));
        cell.setPhrase(phrase);
        table.addCell(cell);

        phrase = getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.ToolMaster"),
        						PrintConstant.COLUMN_FONT);
        phrase.add(getPhraseFromText(seq.getToolNumber(), PrintConstant.VALUE_FONT));
        cell.setPhrase(phrase);
        table.addCell(cell);
        
        phrase = getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.EstSetup"), PrintConstant.COLUMN_FONT);
        phrase.add(getPhraseFromText(WorkInstructionSeqItemPane.getTimeString(seq.getEstSetupH(),seq.getEstSetupM(),seq.getEstSetupS()), PrintConstant.VALUE_FONT));
        cell.setPhrase(phrase);
        table.addCell(cell);
        
        phrase = getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.AvgSetup"), PrintConstant.COLUMN_FONT);
        phrase.add(getPhraseFromText(WorkInstructionSeqItemPane.getTimeString(seq.getAvgSetupH(),seq.getAvgSetupM(),seq.getAvgSetupS()),
									PrintConstant.VALUE_FONT));
        cell.setPhrase(phrase);
        table.addCell(cell);

        PdfPTable table2 = new PdfPTable(3);
        table2.setWidthPercentage(100);
        // Weights 14:250:25 out of 289 give about 5% to the sequence number, 86% to the
        // description and 9% to status and special process.
        table2.setWidths(new int[] {14, 250, 25});
        PdfPTable tableLeft = new PdfPTable(1);
        tableLeft.setWidthPercentage(100);
        PdfPTable tableRight = new PdfPTable(1);
        tableRight.setWidthPercentage(100);
        PdfPCell cell2 = new PdfPCell();
        // This borderless, unpadded cell is reused for both side tables, so the nested layout
        // shows only the outer cell borders.
        cell2.setBorderWidth(0);
        cell2.setPadding(0);
        cell2.setPaddingTop(0);
        cell2.setHorizontalAlignment(Element.ALIGN_CENTER);

        Paragraph p = new Paragraph();
        phrase = getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Seq"),
                                   PrintConstant.COLUMN_FONT);
        p.add(phrase);
        // The two newlines place the sequence number two lines below its label inside the same
        // paragraph.
        phrase = getPhraseFromText("\n\n" + seq.getPk().getSequenceNumber(),
                                   PrintConstant.VALUE_FONT);
        p.add(phrase);
        cell2.setPhrase(p);
        cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
        tableLeft.addCell(cell2);
        // Adding a PdfPTable as a cell nests it, so the one-column side table fills the first
        // column of table2.
        table2.addCell(tableLeft);

        phrase = getPhraseFromText(seq.getDescription(),
                                   PrintConstant.VALUE_FONT);
        PdfPCell cellTemp = new PdfPCell();
        cellTemp.setPhrase(phrase);
        table2.addCell(cellTemp);

        Paragraph c = new Paragraph();
        phrase = getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Status"),
                                   PrintConstant.COLUMN_FONT);
        c.add(phrase);
        phrase = getPhraseFromText("\n" + StatusTextField.getShowingText(seq.getStatus()),
                                   PrintConstant.VALUE_FONT);
        c.add(phrase);
        phrase = getPhraseFromText("\n" + WorkOrderUtil.getString("WorkOrderUIGeneralPane.SpecialProcess"),
                                   PrintConstant.COLUMN_FONT);
        c.add(phrase);
        phrase = getPhraseFromText("\n" + YesNoTextField.getI18nString(seq.getSpecialProcess()),
                                   PrintConstant.VALUE_FONT);
        c.add(phrase);
        cell2.setPhrase(c);
        tableRight.addCell(cell2);
        table2.addCell(tableRight);

        // The merged cell spans all three columns with no padding, so the nested table lines up
        // with the outer table's edges.
        cell.setColspan(3);
        cell.setPadding(0);
        //把3列合并
        cell.addElement(table2);
        table.addCell(cell);
        cell.setColspan(1);
        cell.setPadding(1);

        // Each sequence is added as one table, so its rows are laid out together as the existing
        // comment describes.
        document.add(table);
    }

    /**
     * 打印wi工序详细
     *
     * @param document Document 文档
     * @param seq WorkOrderWorkInstructionSequenceVO 工序
     * @throws DocumentException DocumentException
     */
    private void addSeqItem(Document document, WorkOrderWorkInstructionSequenceVO seq) throws DocumentException
    {
        // 该工序的详细信息放在一个表格里利于分页的处理
        PdfPTable table = new PdfPTable(3);
        table.setWidthPercentage(100);
        table.setWidths(new int[] {30, 10, 10});
        PdfPCell cell = new PdfPCell();
        // Unlike the part-instruction layout, these cells are centred, and hours are printed as
        // plain numbers instead of hour, minute and second parts.
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        Phrase phrase = getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.WorkCenter"),
        		PrintConstant.COLUMN_FONT);
        phrase.add(getPhraseFromText(seq.getWorkCenterId(), PrintConstant.VALUE_FONT));
        try
        {
            WorkCenterVO o = ManServerActionManager.getInstance().
                             getWorkCenterById(seq.getWorkCenterId());
            if (o != null)
            {
                phrase.add(getPhraseFromText(" " + o.getDescription(), PrintConstant.VALUE_FONT));
            }
        }
        catch (ServerActionException se)
        {
            // Errors are shown with the setting pane as parent. That pane is null when the
            // generator was built through a constructor.
            ClientUtil.showException(settingPane, se);
        }
        cell.setPhrase(phrase);
        table.addCell(cell);

        phrase = getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.EstHours"),
                                   PrintConstant.COLUMN_FONT);
        // getNumberString formats the single numeric hour value stored on the work order sequence.
        phrase.add(getPhraseFromText(ClientUtil.getNumberString(seq.getEstHrs()),
                                   PrintConstant.VALUE_FONT));
        cell.setPhrase(phrase);
        table.addCell(cell);

        phrase = getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.AvgHours"),
                                   PrintConstant.COLUMN_FONT);
        phrase.add(getPhraseFromText(ClientUtil.getNumberString(seq.getAvgHrs()),
                                   PrintConstant.VALUE_FONT));
        cell.setPhrase(phrase);
        table.addCell(cell);

        phrase = getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.ToolMaster"),
                                   PrintConstant.COLUMN_FONT);
        phrase.add(getPhraseFromText(seq.getToolNumber(),
                                   PrintConstant.VALUE_FONT));
        cell.setPhrase(phrase);
        table.addCell(cell);

        phrase = getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.EstSetup"),
                                   PrintConstant.COLUMN_FONT);
        phrase.add(getPhraseFromText(ClientUtil.getNumberString(seq.getEstSetup()),
                                   PrintConstant.VALUE_FONT));
        cell.setPhrase(phrase);
        table.addCell(cell);

        phrase = getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.AvgSetup"),
                                   PrintConstant.COLUMN_FONT);
        phrase.add(getPhraseFromText(ClientUtil.getNumberString(seq.getAvgSetup()),
                                   PrintConstant.VALUE_FONT));
        cell.setPhrase(phrase);
        table.addCell(cell);

        PdfPTable table2 = new PdfPTable(3);
        table2.setWidthPercentage(100);
        table2.setWidths(new int[] {14, 250, 25});
        PdfPTable tableLeft = new PdfPTable(1);
        tableLeft.setWidthPercentage(100);
        PdfPTable tableRight = new PdfPTable(1);
        tableRight.setWidthPercentage(100);
        PdfPCell cell2 = new PdfPCell();
        cell2.setBorderWidth(0);
        cell2.setPadding(0);
        cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell2.setVerticalAlignment(Element.ALIGN_CENTER);

        // Here the label and the sequence number go into two separate stacked rows of the left
        // table, not one paragraph. The label is the literal "Seq", not a translated string.
        phrase = getPhraseFromText("Seq",
                                   PrintConstant.COLUMN_FONT);
        cell2.setPhrase(phrase);
        tableLeft.addCell(cell2);
        phrase = getPhraseFromText(seq.getPk().getWorkInstructionSequence(),
                                   PrintConstant.VALUE_FONT);
        cell2.setPhrase(phrase);
        tableLeft.addCell(cell2);
        table2.addCell(tableLeft);

        phrase = getPhraseFromText(seq.getDescription(),
                                   PrintConstant.VALUE_FONT);
        PdfPCell cellTemp = new PdfPCell();
        cellTemp.setPhrase(phrase);
        table2.addCell(cellTemp);

        phrase = getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Status"),
                                   PrintConstant.COLUMN_FONT);
        cell2.setPhrase(phrase);
        tableRight.addCell(cell2);
        // The raw status and special-process values are printed. Unlike the part-instruction
        // layout, they are not passed through StatusTextField or YesNoTextField.
        phrase = getPhraseFromText(seq.getStatus(),
                                   PrintConstant.VALUE_FONT);
        cell2.setPhrase(phrase);
        tableRight.addCell(cell2);
        phrase = getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.SpecialProcess"),
                                   PrintConstant.COLUMN_FONT);
        cell2.setPhrase(phrase);
        tableRight.addCell(cell2);
        phrase = getPhraseFromText(seq.getSpecialProcess(),
                                   PrintConstant.VALUE_FONT);
        cell2.setPhrase(phrase);
        tableRight.addCell(cell2);
        table2.addCell(tableRight);

        // An extra two-column row, split evenly at 150:150, shows the sequence's start and end
        // times below the description row.
        PdfPTable table3 = new PdfPTable(2);
        table3.setWidthPercentage(100);
        table3.setWidths(new int[] {150, 150});
        PdfPCell cell3 = new PdfPCell();

        phrase = getPhraseFromText(ManufacturingUtil.getString("AddWOWISequencePane.StartDate"),
                                   PrintConstant.COLUMN_FONT);
        phrase.add(getPhraseFromText(ClientUtil.getTimeLocalString(
                	seq.getStartDate()), PrintConstant.VALUE_FONT));
        cell3.setPhrase(phrase);
        table3.addCell(cell3);

        phrase = getPhraseFromText(ManufacturingUtil.getString("AddWOWISequencePane.EndDate"),
                                   PrintConstant.COLUMN_FONT);
        phrase.add(getPhraseFromText(ClientUtil.getTimeLocalString(
                	seq.getEndDate()), PrintConstant.VALUE_FONT));
        cell3.setPhrase(phrase);
        table3.addCell(cell3);

        cell.setColspan(3);
        cell.setPadding(0);
        //把3列合并
        cell.addElement(table2);
        // Both nested tables go into the same merged cell, so the start/end row sits directly
        // under the description row.
        cell.addElement(table3);
        table.addCell(cell);
        cell.setColspan(1);
        cell.setPadding(1);

        document.add(table);
    }

    /**
     * 加入其它信息: 工序卡,追溯信息,工序和领料单
     *
     * @param writer PdfWriter
     * @param document Document
     * @throws Exception Exception
     */
    protected void addCustomInfo(PdfWriter writer, Document document) throws
        Exception
    {
    	//取追溯信息
        PartTraceableInfoResult traceableResult = 
        					EngServerActionManager.getInstance().findPartTraceableByPk(partPk);

        // Traceability is fetched once for both branches below. A ServerActionException here is
        // not caught and leaves the method. The process sheet is printed first when enabled, and
        // its approval section depends on the pane's approval check box, or is off without a pane.
        if (printJobProcessSheet)
        {
        	new JobProcessSheetPrintGenerator(jobVo, settingPane==null?false:
        		settingPane.txtPrintApproval.getValue()).print(writer, document);
        	
            // && binds tighter than ||, so the header is enabled when there is no traceable level,
            // or when a pane exists and traceability printing is off. Both branches start a new
            // page. Only the first sets print, so the traceability page that follows in the other
            // case gets no repeated header.
            if (traceableResult==null||traceableResult.getTraceableLevel()==null||settingPane!=null&&!settingPane.txtPrintTraceable.getValue())
            {
            	//没有要打印的追溯信息,换页后打印零件信息
                print=true;
                document.newPage();
            }
            else
            {
                //如果有追溯信息就换页
                document.newPage();
            }
        }
        
        //若有追溯信息就打印
        if (settingPane!=null&&settingPane.txtPrintTraceable.getValue())
        {
        	// A heading is printed whenever a traceable level exists. The details, the header flag
        	// and the page break follow only when the part's basic info also carries a traceable
        	// value. Otherwise the sequences continue on the same page and print keeps its earlier
        	// value.
        	if (traceableResult!=null&&traceableResult.getTraceableLevel()!=null)
        	{
        		Paragraph p = new Paragraph();
                p.add(PurchasingUtil.getString("PurchaseOrderPrintGenerator.PartTraceableInfo"));
                p.add("\n");
                document.add(p);
        		
        		if (traceableResult.getPartBasicInfo().getTraceable()!=null)
        		{
            		PartTraceablePrintGenerator tracePrint = new PartTraceablePrintGenerator(traceableResult);
                	tracePrint.partTraceablePrint(document);
		            print=true;
		            document.newPage();	
        		}
        	}
        	else
        	{
                // Traceability was requested but the part has none, so the sequence pages may
                // carry the header.
                print=true;
        	}	
		}
        else
        {
        	//设置要打印零件信息
            print=true;
        }

        // Sequence pages started from here repeat the general info when print is true and the pane
        // asks for it on every page.
        addItemTable(document);
        
        //再设置要不要打印零件信息
        print=false;
        // print was cleared just above, so the page break and the pick list pages that follow do
        // not repeat the instruction header.
        if (printPickList && jobVo != null)
        {
            // 打印领料单前换页
            document.newPage();
            
            // 不按BOM打印时取wo项的领料单
            WoItemPickListResult pickListVo = null;
            // A work order item pick list is fetched only when a pane exists and the pick list is
            // not by BOM. Otherwise pickListVo stays null and the BOM list is used.
            if (settingPane != null && !settingPane.txtPrintPickListBy.printByBOM())
            {
                // The item key and quantity come from the job sheet, which setData filled from the
                // pane's text fields.
                pickListVo = WarehouseServerActionManager.getInstance().
                         getWoItemPickListResult(new WorkOrderItemPK(jobVo.getWoNumber(),
                                                 jobVo.getWoItemNumber()),
                                                 jobVo.getQty());
            }
            //有wo项领料信息才打印,否则打印BOM领料单
            if (pickListVo != null)
            {
            	boolean printNotes = false;
                // Notes are printed only when a pane exists and its notes box is checked.
                if (settingPane != null && settingPane.txtPrintNotes.getValue())
                {
                	printNotes = true;
                }
                new WorkOrderPickListPrintGenerator(pickListVo,printNotes).print(writer, document);
            }
            // 打印BOM的领料单
            else
            {
                // The BOM pick list is looked up by the sheet's part number and type for the same
                // quantity. Nothing is printed if the server returns null.
                BomPickListResult result = WarehouseServerActionManager.getInstance().
                                   getBomPickList(new BillPK(jobVo.getPartPK().getPartNumber(),
                                   jobVo.getPartPK().getPartType()), jobVo.getQty());
                if (result != null)
                {
                    new BOMPickListPrintGeneratorForWI(result).print(writer,
                        document);
                }
            }
        }
    }

    /**
     * 页面事件,每页开始时按设置打印基本信息
     * @return PrintPageEvents
     */
    protected PdfPageEventHelper getPageEvent()
    {
        // The anonymous subclass reads the generator's fields each time a page starts, so changes
        // made to print during addCustomInfo affect later pages.
        return new PrintPageEvents(true, true)
        {
            /**
             * 开始新的一页时按设置打印基本信息
             */
            public void onStartPage(PdfWriter writer, Document document)
            {
                // The base page decoration is drawn first, and the header table is added after it.
                super.onStartPage(writer, document);
                //wi设置:选了每页打印就每页打印,否则只打印在第一页
                if(wiSettingPane != null)
                {
                	try
	    			{
		    			//每页都打印基本信息
		    			if (wiSettingPane.getTxtPrintInfos().getValue())
		    			{
		    				addGeneralInfo(document);
		    			}
		    			else
		    			{
		    				//只在第一页打印
			    			if (document.getPageNumber() == 1)
			                {
			                    addGeneralInfo(document);
			                }		
		    			}
		    				
	    			}
		    		catch (DocumentException e)
		    		{
		    			ClientUtil.showException(e);
		    		}
                }
                // With a setting pane, the header needs the pane's info box in each branch. It is
                // printed when print is on. On page 1 it is also printed when no process sheet is
                // printed and traceability is off, or is requested but the part has none.
                if(settingPane != null)
                {
                	//已到零件信息部分时打印
                	if (print)
                	{
                		//选了每页打印基本信息才打印
		                try
		    			{
		                    if(settingPane.txtPrintInfos.getValue())
		                    {
		                    	addGeneralInfo(document);	
		                    }
		    			}
		    			catch (DocumentException e)
		    			{
		    				ClientUtil.showException(e);
		    			}
                	}
                	// 不打印工序卡且不打印追溯且是第一页才打印零件信息
                	else if (!printJobProcessSheet && !settingPane.txtPrintTraceable.getValue() && document.getPageNumber() == 1)
                    {
                		try
		    			{
		                    if(settingPane.txtPrintInfos.getValue())
		                    {
		                    	addGeneralInfo(document);
		                    }
		    			}
		    			catch (DocumentException e)
		    			{
		    				ClientUtil.showException(e);
		    			}
                    }
                	// 不打印工序卡又打印了追溯且是第一页才打印零件信息
                	else if (!printJobProcessSheet && settingPane.txtPrintTraceable.getValue() && document.getPageNumber() == 1)
                    {
                		// Traceability is looked up again for page 1. A server error is shown and
                		// then treated as having no traceable data, so the header is still
                		// printed.
                		PartTraceableInfoResult result = null;
                		try
                		{
                			result = EngServerActionManager.getInstance().findPartTraceableByPk(partPk);
                		}
                		catch (ServerActionException e1) 
                		{
                			ClientUtil.showException(e1);
                		}
            			//第一页没有追溯信息，所以打印第一页的信息  
                		if (result==null || result.getTraceableLevel()==null)
                		{
	                		try
			    			{
			                    if(settingPane.txtPrintInfos.getValue())
			                    {
			                    	addGeneralInfo(document);
			                    }
			    			}
			    			catch (DocumentException e)
			    			{
			    				ClientUtil.showException(e);
			    			}
                		}	
                    }
                }
            }
        };
    }

    /**
     *添加自定义的xls信息
     */
    public void addXLSData(WritableWorkbook workbook) throws Exception
    {
		// Only a part instruction produces a sheet. With only woWIVo set, the workbook gets
		// nothing.
		if (vo != null)
        {
			// The sheet is inserted at index 0 and named like the PDF id, e.g. "WI2.A100".
			WritableSheet sheet = workbook.createSheet("WI" + vo.getPk().getSetId() + "." + vo.getPk().getPartNumber(),0);
	        String printDate = BB2Translator.getString("PrintPageEvents.PrintDate")+
	                ' ' + ClientUtil.getDateLocalSystemString(BB2TimeFactory.
							getBB2Time());
	        // The localised print date goes in column 5 of row 0.
	        Label cell = new Label(5,0,printDate);
	        sheet.addCell(cell);        
	        //头部的格式设置
	        WritableCellFormat titleFormat = new WritableCellFormat(
					new WritableFont( WritableFont.ARIAL,10, WritableFont.NO_BOLD));
				
				titleFormat.setVerticalAlignment(VerticalAlignment.TOP);
				titleFormat.setAlignment(Alignment.LEFT);
				titleFormat.setBorder(Border.ALL, BorderLineStyle.MEDIUM);
				titleFormat.setWrap(true);
			// start marks the first row whose height is adjusted at the end.
			int start = 1;	
	        String[] arrays = {ManufacturingUtil.getString("WorkInstructionPrintGenerator.WorkInstruction"),"WI" + vo.getPk().getSetId() + "." + vo.getPk().getPartNumber(),
	        		ManufacturingUtil.getString("WorkInstructionGeneralPane.Author"),author,ManufacturingUtil.getString("WorkInstructionGeneralPane.WIStatus"),StatusTextField.getShowingText(status)};
			// The header occupies rows 2 to 6: three rows of label/value pairs in columns 0 to 5,
			// then the part row, then the description row.
			int row = 2;
			//输出数组,输出第一行
	        XlsPrintUtil.addArrayToSheet(sheet,row, 0, arrays, false,titleFormat);
			row++;
	        //第二行
	        arrays = new String[]{ManufacturingUtil.getString("WorkInstructionGeneralPane.WIRevision"),wiRev,ManufacturingUtil.getString("WorkInstructionGeneralPane.Proofreader"),proofreader,
            ManufacturingUtil.getString("WorkInstructionGeneralPane.Approvedby"),approvedBy};
	        XlsPrintUtil.addArrayToSheet(sheet,row, 0, arrays, false,titleFormat);
			row++;
	        //第3行
	        arrays = new String[]{ManufacturingUtil.getString("WorkInstructionGeneralPane.PartRevision"),partRev,
            					  ManufacturingUtil.getString("WorkInstructionGeneralPane.EffectiveDate"),ClientUtil.getDateLocalString(effectiveDate),
                                  ManufacturingUtil.getString("WorkInstructionGeneralPane.Approved"),ClientUtil.getTimeLocalString(approved, false)};
	        XlsPrintUtil.addArrayToSheet(sheet,row, 0, arrays, false,titleFormat);
			row++;
	        //第4行:零件和零件描述
	        arrays = new String[]{ManufacturingUtil.getString("WorkInstructionGeneralPane.Part"),partNumber,
                      ManufacturingUtil.getString("WorkInstructionGeneralPane.PartDescription"),partDescription};
	        XlsPrintUtil.addArrayToSheet(sheet,row, 0, arrays, false,titleFormat);
	        //合并单元格
	        sheet.mergeCells(3, row, 5, row);
	        
			row++;
	        //第5行:描述标签
	        cell = new Label(0,row, ManufacturingUtil.getString("WorkInstructionGeneralPane.Description"),titleFormat);
	        sheet.addCell(cell);
	        
	        //第5行:描述值
	        cell = new Label(1,row, vo.getDescription(),titleFormat);
	        sheet.addCell(cell);
	        // The description value spans columns 1 to 5 next to its label.
	        sheet.mergeCells(1, row, 5, row);
	        
	        
	        //以下打印工序
			row++;
			//打印工序表格
			if(vo.getSequences() != null && !vo.getSequences().isEmpty())
			{
				// Sequences are read straight from the value object's collection, in its own
				// order, not from the sorted set used for the PDF. After the header row is 7, and
				// printSequence increments first, so the first sequence fills rows 8 to 10 and
				// returns 11.
				for(Iterator<WorkInstructionSequenceVO> it=vo.getSequences().iterator();it.hasNext();)
				{
					WorkInstructionSequenceVO seqVO = it.next();
					
					// This bold format becomes printSequence's format parameter and is used for
					// labels, while the plain titleFormat is used for values.
					WritableCellFormat valueFormat = new WritableCellFormat(
						new WritableFont( WritableFont.ARIAL,10, WritableFont.BOLD));
				
					valueFormat.setVerticalAlignment(VerticalAlignment.TOP);
					valueFormat.setAlignment(Alignment.LEFT);
					valueFormat.setBorder(Border.ALL, BorderLineStyle.MEDIUM);
					valueFormat.setWrap(true);
					
					// Each call returns the row after its last written row and increments again
					// before writing, so one blank row separates sequences. For example, rows 8 to
					// 10 are followed by rows 12 to 14.
					row = printSequence(sheet,row,valueFormat,titleFormat,seqVO);
				}
			}
			
			//行高
			for (int i = start; i <= row; i++) 
			{
				// Every row from start to the last returned row gets autosize and a fixed size of
				// 700.
				CellView view = sheet.getRowView(i);
				view.setAutosize(true);
				view.setSize(700);
				sheet.setRowView(i, view);
			}
			//列宽
			for (int i = 0; i < 9; i++) 
			{
				// Columns 0 to 8 get width 15, except columns 1 to 3, which get 20.
				int w = 15;
				if (i == 1 || i == 2 || i == 3)
				{
					w = 20;
				}
				sheet.setColumnView(i, w);
			}
        }
    }
    



	/**打印出每个工序
     * @param sheet
     * @param row
     * @param format
     * @param valueFormat
     * @param seq
     * @return 下一个可用的行
     */
    private int printSequence(WritableSheet sheet, int row,
			WritableCellFormat format, WritableCellFormat valueFormat,WorkInstructionSequenceVO seq)throws Exception
	{
		//工作中心标签
		row++;
		// Each sequence takes three rows. The first has the work center plus estimated and average
		// hours, the second has the tool plus estimated and average setup, and the third has the
		// sequence number, description and a combined status text.
		Label cell = new Label(0,row, WorkOrderUtil.getString("WorkOrderUIGeneralPane.WorkCenter"),format);
		sheet.addCell(cell);
		
		//工作中心描述值
		try
        {
            WorkCenterVO o = ManServerActionManager.getInstance().
                             getWorkCenterById(seq.getWorkCenter());
            // If the lookup fails or returns null, the value cell stays empty, but columns 1 to 3
            // are still merged.
            if (o != null)
            {
            	cell = new Label(1,row,seq.getWorkCenter()+" " + o.getDescription(),valueFormat);
                sheet.addCell(cell);
            }
        }
        catch (ServerActionException se)
        {
            ClientUtil.showException(settingPane, se);
        }
		
		//合并单元格
		sheet.mergeCells(1, row, 3, row);
		
		//预估时数
		cell = new Label(4,row, WorkOrderUtil.getString("WorkOrderUIGeneralPane.EstHours"),format);
		sheet.addCell(cell);
		//预估时数值
		cell = new Label(5,row,WorkInstructionSeqItemPane.getTimeString(seq.getEstHoursH(),seq.getEstHoursM(),seq.getEstHoursS()),valueFormat);
		sheet.addCell(cell);
		
		//平均时数
		cell = new Label(6,row, WorkOrderUtil.getString("WorkOrderUIGeneralPane.AvgHours"),format);
		sheet.addCell(cell);
		//平均时数值
		cell = new Label(7,row,WorkInstructionSeqItemPane.getTimeString(seq.getAvgHoursH(),seq.getAvgHoursM(),seq.getAvgHoursS()),valueFormat);
		sheet.addCell(cell);
		
		//工具标签
		row++;
		cell = new Label(0,row, WorkOrderUtil.getString("WorkOrderUIGeneralPane.ToolMaster"),format);
		sheet.addCell(cell);
		
		//工具值
		cell = new Label(1,row, seq.getToolNumber(),valueFormat);
		sheet.addCell(cell);
		//合并单元格
		sheet.mergeCells(1, row, 3, row);
		
		//预估准备时间
		cell = new Label(4,row,  WorkOrderUtil.getString("WorkOrderUIGeneralPane.EstSetup"),format);
		sheet.addCell(cell);
		//预估准备时间值
		cell = new Label(5,row,WorkInstructionSeqItemPane.getTimeString(seq.getEstSetupH(),seq.getEstSetupM(),seq.getEstSetupS()),valueFormat);
		sheet.addCell(cell);
		
		//平均准备时间
		cell = new Label(6,row, WorkOrderUtil.getString("WorkOrderUIGeneralPane.AvgSetup"),format);
		sheet.addCell(cell);
		//平均准备时间值
		cell = new Label(7,row,WorkInstructionSeqItemPane.getTimeString(seq.getAvgSetupH(),seq.getAvgSetupM(),seq.getAvgSetupS()),valueFormat);
		sheet.addCell(cell);
		
		//工序
		row++;
		// The label and number share one cell, e.g. the translated sequence label followed by ":
		// 10".
		cell = new Label(0,row, WorkOrderUtil.getString("WorkOrderUIGeneralPane.Seq")+": "+seq.getPk().getSequenceNumber(),format);
		sheet.addCell(cell);
		//描述
		cell = new Label(1,row,seq.getDescription(),valueFormat);
		sheet.addCell(cell);
		//合并单元格
		sheet.mergeCells(1, row, 5, row);
		//状态
		String text = WorkOrderUtil.getString("WorkOrderUIGeneralPane.Status")+" "+StatusTextField.getShowingText(seq.getStatus());
		//和特殊工序
		text += ", "+WorkOrderUtil.getString("WorkOrderUIGeneralPane.SpecialProcess")+": "+YesNoTextField.getI18nString(seq.getSpecialProcess());
		
		cell = new Label(6,row,text,valueFormat);
		sheet.addCell(cell);
		//合并单元格
		sheet.mergeCells(6, row, 7, row);
		row++;
		// Returns the row below the sequence's last written row. The next call increments again
		// before writing, which leaves a blank row.
		return row;
	}
    
    
    
    /**
	 * 
	 * @return file name: wo number and item, or part number
	 */
	protected String getFileName()
	{
        // A work order instruction is named work order number "." item, e.g. "W100.2". A part
        // instruction uses the part number, and with no data the name is empty.
        if (woWIVo != null)
        {
            return woWIVo.getPk().getWorkOrderNumber() + "." +
                   woWIVo.getPk().getWordOrderItemNumber();

        }
		else if (partPk != null)
        {
            return partPk.getPartNumber();
        }

        return "";
	}

         
     /**
      * 下载dwf图纸
      */
    @Override
     public void generateOver()
     {
         // Runs after generation. Only when a pane exists and its drawing box is checked is the
         // part drawing downloaded, keyed by part number, type, source and the client's language
         // code.
         if(settingPane != null && settingPane.cbDrawing.isSelected())
         {
        	 PartDwfPK dwfPk = new PartDwfPK();
        	 dwfPk.setLanguage(ClientContext.getLanguageCode());
        	 dwfPk.setPartFrom(partFrom);
        	 dwfPk.setPartType(partType);
        	 dwfPk.setPartNumber(partNumber);
        	 
             DwfDrawingActionManager.downLoadDwf(settingPane, dwfPk);
         }
     }
}
