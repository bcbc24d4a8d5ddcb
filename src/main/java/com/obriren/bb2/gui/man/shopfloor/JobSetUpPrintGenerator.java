/*
 * Builds a job set-up PDF from up to three sections for one work order item: the job process
 * sheet, the work instruction and the work order pick list. The constructor fetches all three from
 * the server for the value object held by the settings pane. Its two branches differ only in which
 * list result type supplies the part and work order item keys. addCustomInfo then prints each
 * fetched section whose check box is ticked, delegating to the existing print generators in turn.
 */
package com.obriren.bb2.gui.man.shopfloor;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.JobProcessSheetListResult;
import com.obriren.bb2.common.JobProcessSheetResult;
import com.obriren.bb2.common.WoItemPickListResult;
import com.obriren.bb2.common.WorkInstructionVO;
import com.obriren.bb2.common.WorkOrderItemListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.man.wi.WorkInstructionPrintGenerator;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.ware.picklist.WorkOrderPickListPrintGenerator;

import java.math.BigDecimal;

public class JobSetUpPrintGenerator extends TemplateGenerator {
    JobSetUpPrintSettingPane parent;
    /**
     * Set when the pane's data is a JobProcessSheetListResult; vo2 is set instead for a
     * WorkOrderItemListResult, so at most one of them is non-null.
     */
    JobProcessSheetListResult vo = null;
    WorkOrderItemListResult vo2 = null;
    JobProcessSheetResult jobVo = null;
    WorkInstructionVO wiVo = null;
    WoItemPickListResult pickListVo = null;

    /**
     * Data is fetched here from the pane's data, which checkInputAndGetData must already have set.
     * Any other data type leaves every result null, so nothing is printed. Each fetch failure is
     * shown and the rest continue, but a failed first fetch leaves jobVo null. The work instruction,
     * which needs its set id, is then not fetched.
     */
    JobSetUpPrintGenerator(JobSetUpPrintSettingPane parent) {
        this.parent = parent;
        if (parent.getData() instanceof JobProcessSheetListResult) {
            vo = (JobProcessSheetListResult)parent.getData();
            try {
                // The boolean argument is true when the part source is "TOOL ROOM" in any letter
                // case. The work order and item numbers are then copied onto the fetched sheet
                // from the list row's work order item key.
                jobVo = ManServerActionManager.getInstance().getJobProcessSheetResult(vo.getPartPk(),
                        "TOOL ROOM".equalsIgnoreCase(vo.getPartFrom()), "01");
                jobVo.setWoNumber(vo.getWoItemItemPk().getWorkOrderNumber());
                jobVo.setWoItemNumber(vo.getWoItemItemPk().getWorkOrderItemNumber());
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
            }
            BB2Part bb2Part;
            bb2Part = new BB2Part(vo.getPartPk(), vo.getPartFrom());
            if (null != jobVo) {
                try {
                    wiVo = ManServerActionManager.getInstance().getWorkInstructionByPart(bb2Part, jobVo.getSetId());
                } catch (ServerActionException e) {
                    ClientUtil.showException(e);
                }
            }
            try {
                pickListVo = WarehouseServerActionManager.getInstance().getWoItemPickListResult(vo.getWoItemItemPk(),
                        BigDecimal.ZERO);
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
            }
        } else if (parent.getData() instanceof WorkOrderItemListResult) {
            vo2 = (WorkOrderItemListResult)parent.getData();
            try {
                jobVo = ManServerActionManager.getInstance().getJobProcessSheetResult(vo2.getPartPk(),
                        "TOOL ROOM".equalsIgnoreCase(vo2.getPartFrom()), "01");
                jobVo.setWoNumber(vo2.getWoItemPk().getWorkOrderNumber());
                jobVo.setWoItemNumber(vo2.getWoItemPk().getWorkOrderItemNumber());
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
            }
            BB2Part bb2Part;
            bb2Part = new BB2Part(vo2.getPartPk(), vo2.getPartFrom());
            if (null != jobVo) {
                try {
                    wiVo = ManServerActionManager.getInstance().getWorkInstructionByPart(bb2Part, jobVo.getSetId());
                } catch (ServerActionException e) {
                    ClientUtil.showException(e);
                }
            }
            try {
                pickListVo = WarehouseServerActionManager.getInstance().getWoItemPickListResult(vo2.getWoItemPk(),
                        BigDecimal.ZERO);
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
            }
        }
    }

    @Override protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
        // needNewPage records whether any section has been printed yet, so a page break comes only
        // between sections and never before the first. For example, with the process box unticked
        // and the work instruction and pick list both ticked and fetched, the work instruction
        // starts on the current page and the pick list on a new one.
        boolean needNewPage = false;
        TemplateGenerator generator;
        // Each section needs both its check box ticked and its result fetched. A section whose
        // fetch failed is skipped here without a message, its error having been shown in the
        // constructor.
        if (parent.cbProcess.isSelected() && null != jobVo) {
            needNewPage = true;
            generator = new JobProcessSheetPrintGenerator(jobVo);
            generator.print(writer, document);
        }
        // The work instruction also needs a part number in its key; an instruction without one is
        // left out.
        if (parent.cbWI.isSelected() && null != wiVo && null != wiVo.getPk().getPartNumber()) {
            if (needNewPage) {
                document.newPage();
            } else {
                needNewPage = true;
            }
            generator = new WorkInstructionPrintGenerator(wiVo);
            generator.print(writer, document);
        }
        if (parent.cbPickList.isSelected() && null != pickListVo) {
            if (needNewPage) {
                document.newPage();
            }
            generator = new WorkOrderPickListPrintGenerator(pickListVo,true);
            generator.print(writer, document);
        }
    }

}
