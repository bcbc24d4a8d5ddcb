/*
 * Lists the issue log for one part on one work order item, paging its rows from
 * WorkOrderServerActionManager and showing cost totals. The constructor copies the work order and
 * item numbers, the part and the description out of the given result. Those three values (pk,
 * part, description) then key every server call, whether for rows, the row count or the totals.
 * The totals feed the on-screen info pane and the printed output: a phrase added at each PDF page
 * end and a totals row in Excel export.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartIssueTotalResult;
import com.obriren.bb2.common.PartIssuedVO;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemPartDetailItemResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintJobSwingWorker;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Collection;

import jxl.write.WritableSheet;

public class WorkOrderPartIssueDetailListUI extends AbstractListUI {

	/**
	 * These three are set only in the constructor and passed unchanged to each server query.
	 */
	private WorkOrderItemPK pk = null;
	private BB2Part part = null;
	private String description = null;

	public WorkOrderPartIssueDetailListUI(
			WorkOrderItemPartDetailItemResult result) {
		super(false);

		// Only the work order number and item number are taken from the issue key to form the item
		// key.
		pk = new WorkOrderItemPK(result.getItemIssuePk().getWorkOrderNumber(),
				result.getItemIssuePk().getWorkOrderItemNumber());
		part = new BB2Part(result.getPartPk(), result.getPartFrom());
		description = result.getDescription();

		this.setTitle(WorkOrderUtil
				.getString("WorkOrderPartIssueDetailListUI.PartIssuelog"));
		// The header is the log title followed by part number and part type, for example "<title>
		// P100,A" for part P100 of type A.
		this.setHeaderTitle(WorkOrderUtil
				.getString("WorkOrderPartIssueDetailListUI.PartIssuelogfor")
				+ " "
				+ part.getPartPk().getPartNumber()
				+ ","
				+ part.getPartPk().getPartType());
	}

	@Override
	public Collection queryFromServer(int offset, int length)
			throws ServerActionException {
		// offset and length select one page of rows; getTotalCount passes the same three filter
		// values, so its count matches the rows paged here.
		return WorkOrderServerActionManager.getInstance().findWorkOrderIssuedDetail(
				pk, part, description, offset, length);

	}

	@Override
	public int getTotalCount() throws ServerActionException {
		return WorkOrderServerActionManager.getInstance().getWorkOrderIssuedDetail(pk, part,
				description);
	}

	@Override
	protected Class getVOClass() {
		return PartIssuedVO.class;
	}

	@Override
	protected boolean hasInfoPane() {
		return true;
	}

	@Override
	public ListUIInfoPane getInfoPane() {
		// Builds a new pane on every call.
		return new WorkOrderPartIssueDataInfoPane();
	}

	@Override
	public Object getInfoPaneData() throws ServerActionException {
		return WorkOrderServerActionManager.getInstance().getWorkOrderIssuedDetailTotal(pk,
				part, description);
	}

	@Override
	public PrintPageEvents getPageEvent() throws Exception {
		// Asks the server for the totals again each time, rather than reusing data already shown
		// in the pane.
		return infoPanePrint(getInfoPaneData());
	}

	@Override
	public int getTopMargin() {

		return 120;
	}

	public PrintPageEvents infoPanePrint(final Object data) {
		PrintPageEvents event = new PrintPageEvents(null, true) {

			@Override
			public void onEndPage(PdfWriter writer, Document document) {
				super.onEndPage(writer, document);
				// When the data is not a total (null included), only the base page-end content is
				// written.
				if (!(data instanceof PartIssueTotalResult))
					return;
				PartIssueTotalResult pItTotal = (PartIssueTotalResult) data;
				Phrase headP = new Phrase();
				// Two line breaks put space above a totals line that reads: label, average cost,
				// four spaces, label, standard cost.
				headP.add("\n");
				headP.add("\n");
				headP.add(TemplateGenerator
						.getPhraseFromText(
								WareHouseUtil
										.getString("PartsIssuedListUIInfoPane.TotalAvgCost"),
								PrintConstant.TITLE_FONT_8));
				headP.add(TemplateGenerator.getPhraseFromText(ClientUtil
						.getNumberString(pItTotal.getTotIssuedAvgCost()),
						PrintConstant.VALUE_FONT_8));
				headP.add(TemplateGenerator.getPhraseFromText("    ",
						PrintConstant.VALUE_FONT_8));
				headP.add(TemplateGenerator
						.getPhraseFromText(
								WareHouseUtil
										.getString("PartsIssuedListUIInfoPane.TotalStdCost"),
								PrintConstant.TITLE_FONT_8));
				headP.add(TemplateGenerator.getPhraseFromText(ClientUtil
						.getNumberString(pItTotal.getTotIssuedStdCost()),
						PrintConstant.VALUE_FONT_8));

				// If adding the phrase fails, the error goes to ClientUtil.showException and is
				// not rethrown, so onEndPage still returns normally.
				try {
					document.add(headP);
				} catch (DocumentException e) {
					ClientUtil.showException(e);
				}
			}

		};

		return event;
	}

	@Override
	public int printTotalXLS(int start, WritableSheet temSheet, Object data,
			PrintJobSwingWorker task) throws Exception {

		// When there are no totals, nothing is written and start comes back unchanged.
		if (!(data instanceof PartIssueTotalResult))
			return start;
		PartIssueTotalResult pItTotal = (PartIssueTotalResult) data;
		// Writes a single row at index start, with labels in columns 0 and 2 and the raw cost
		// values in columns 1 and 3; unlike the PDF output, these values are not formatted through
		// getNumberString.
		task
				.addXLSCell(
						WareHouseUtil
								.getString("PartsIssuedListUIInfoPane.TotalAvgCost"),
						start, 0, temSheet);
		task.addXLSCell(pItTotal.getTotIssuedAvgCost(), start, 1, temSheet);
		task
				.addXLSCell(
						WareHouseUtil
								.getString("PartsIssuedListUIInfoPane.TotalStdCost"),
						start, 2, temSheet);
		task.addXLSCell(pItTotal.getTotIssuedStdCost(), start, 3, temSheet);

		return start;
	}

}
