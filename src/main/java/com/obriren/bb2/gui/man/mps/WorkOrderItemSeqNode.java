/*
 * Draws one work order item sequence as a grey bar on the sequence layer of the schedule network
 * and builds its HTML detail text. Both constructors run init for sizing and styling. Callers then
 * attach the item and sequence load results, and getFullDescriptionMessage reads both to list the
 * start time, hours, status and neighbouring sequences. It fetches the long description from the
 * server once through getSeqDescription and caches it. Cross-day counters, widths and start/end
 * times are only stored here for other schedule code to read. clone hands the same load result
 * objects to the copy.
 */
package com.obriren.bb2.gui.man.mps;

import com.obriren.bb2.common.WorkOrderItemSeqWCLoadResult;
import com.obriren.bb2.common.WorkOrderItemWCLoadResult;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequencePK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;

import java.awt.Color;
import java.awt.Font;
import java.net.URISyntaxException;
import java.util.List;

public class WorkOrderItemSeqNode extends SubRangeNode {
    /**
     * Appended after the colon that follows each property name and before its values.
     */
    private static final String CHAR_TAB = " &#9 ";
	/**
	 * Parent item's load result; getFullDescriptionMessage reads its start date and its items
	 * list, so set it before that call.
	 */
	private WorkOrderItemWCLoadResult workOrderItemWCLoadResult = null;
	/**
	 * Read without a null check by getSeqDescription and getFullDescriptionMessage, so set it
	 * before either is called.
	 */
	private WorkOrderItemSeqWCLoadResult workOrderItemSeqWCLoadResult = null;
	/**
	 * Cache for getSeqDescription; null until the first call, then the reformatted server text or
	 * an error message.
	 */
	private String description = null;
	private int workOrderIndex = 0; //in which of the work order list
	private int seqIndex = 0; //in which of the seq list
	private int actualWidth = 0; //the unlimited show workorder item seq node.
	/**
	 * Number of days the bar crosses; setCrossDays copies it into crossDaysVirturl as well.
	 */
	private int crossDays = 0;
	//starts at crossDays and can be advanced separately.
	private int crossDaysVirturl = 0;
	//default is false, if it is just current work center's seq, it's true.
	private boolean isCurrentWorkCenter = false;
	
	private long startTime = 0;
	private long endTime = 0;
	private boolean isMoveable = true;
	private boolean isAddBox = true;
	
	public boolean isAdjustToBottom() {
		return true;
	}
	
	public WorkOrderItemSeqNode(int workOrderIndex, int seqIndex) {
		this.workOrderIndex = workOrderIndex;
		this.seqIndex = seqIndex;
		init();
	}
	
	public WorkOrderItemSeqNode(Object id, int workOrderIndex, int seqIndex) {
		super(id);
		this.workOrderIndex = workOrderIndex;
		this.seqIndex = seqIndex;
		init();
	}	
	
	/**
	 * Shared by both constructors. Every node starts 100 wide and 10 high, with a 9-point black
	 * label and a grey subrange fill, and callers widen it later through addWidth.
	 */
	private void init() {
		setImage("-");
		setSize(100, 10);
		putLabelColor(Color.black);

		putLabelFont(new Font("Dialog", Font.PLAIN, 9));

		putLabelHighlightable(false);
		
		// set the label position the same position with the parent node
		putLabelPosition(1);
		
		setSubRangeType(2); // set subrange type
		setSubRangeColor(new Color(153, 153, 153)); // set subrange background color
		setLayerID(ScheduleNetwork.seqLayer.getID());
		
		putCustomDraw(false); // disable default display
		putCustomDrawFill(true); // enable draw background
		putCustomDrawOutline(true); // enable draw outline
	}
	
	public void crossDay(int startWidth, int length) {
	}
	
	/**
	 * Changes the width only and keeps the height. For example, a width of 100 plus 25 gives 125,
	 * and a negative length narrows the bar.
	 */
	public void addWidth(int length) {
		setSize(getSize().width + length, getSize().height);
	}

	public WorkOrderItemSeqWCLoadResult getWorkOrderItemSeqWCLoadResult() {
		return workOrderItemSeqWCLoadResult;
	}

	public WorkOrderItemWCLoadResult getWorkOrderItemWCLoadResult() {
		return workOrderItemWCLoadResult;
	}
	

	public void setWorkOrderItemSeqWCLoadResult(
			WorkOrderItemSeqWCLoadResult workOrderItemSeqWCLoadResult) {
		this.workOrderItemSeqWCLoadResult = workOrderItemSeqWCLoadResult;
	}

	public void setWorkOrderItemWCLoadResult(
			WorkOrderItemWCLoadResult workOrderItemWCLoadResult) {
		this.workOrderItemWCLoadResult = workOrderItemWCLoadResult;
	}
	
	/**
	 * Asks the server only while description is null; after the first call, success or failure,
	 * the cached text is returned.
	 */
	public String getSeqDescription() {
		if (this.description == null) {
			// Key combines the work order and item numbers from this sequence's own key with its
			// sequence number.
			WorkOrderWorkInstructionSequencePK pk = new WorkOrderWorkInstructionSequencePK();
			pk.setWorkOrderNumber(workOrderItemSeqWCLoadResult.getPk().getWorkOrderNumber());
			pk.setWorkOrderItemNumber(workOrderItemSeqWCLoadResult.getPk().getWorkOrderItemNumber());
			pk.setWorkInstructionSequence(workOrderItemSeqWCLoadResult.getSeqNumber());
			try {
				this.description = WorkOrderServerActionManager.getInstance().getWOWISeqDescription(pk);
				// Newlines become line breaks and spaces become non-breaking spaces, so the server
				// text keeps its layout inside the HTML built by getFullDescriptionMessage.
				this.description = ClientUtil.replaceString(this.description, "\n", "<br>");
				this.description = ClientUtil.replaceString(this.description, " ", "&nbsp ");
			} catch (ServerActionException ex) {
				ClientUtil.showException(ex);
				// The error message is cached like a real description, so later calls return it
				// without contacting the server again.
				this.description = ex.getMessage();
			}
		}
		return this.description;
	}
	
	@Override
	public String getToolTipText() {
		return super.getToolTipText();
	}
	
	/**
	 * Builds one HTML block of property lines, then a rule, the sequence description and a dashed
	 * separator; both load results must already be set.
	 */
	public String getFullDescriptionMessage() {
		WorkOrderItemSeqWCLoadResult seq = getWorkOrderItemSeqWCLoadResult();
		StringBuffer text = new StringBuffer();
		text.append("<html>");
		// These first five lines show internal layout state: the actual and drawn widths, the
		// cross-day counters and the work center flag.
		getPropertyLine(text, "actualWidth", this.actualWidth);
		getPropertyLine(text, "getWidth", super.getWidth());
		getPropertyLine(text, "crossDays", this.crossDays);
		getPropertyLine(text, "crossDaysVirturl", this.crossDaysVirturl);
		getPropertyLine(text, "isCurrentWorkCenter", this.isCurrentWorkCenter);
		
		//WO No.Item No.Seq
		getPropertyLine(text, ManufacturingUtil.getString("ScheduleLocationManager.Seq"), getSeqID(seq));
		String startTimeText = ClientUtil.getTimeLocalString(workOrderItemWCLoadResult.getStartDate(), false);
		getPropertyLine(text, ManufacturingUtil.getString("ScheduleLocationManager.StartTime"), startTimeText);
		
		// Null hours show a red bold question mark. Zero or negative hours are formatted by
		// getNumberString and wrapped in red bold. Positive hours such as 2.5 are shown plain.
		String hoursText = "<font color='red'><b>?</b></font>";
		if (seq.getHours() != null) {
			hoursText = ClientUtil.getNumberString(seq.getHours(), 4);
			if (seq.getHours().doubleValue() <= 0) {
				hoursText = "<font color='red'><b>" + hoursText + "</b></font>";
			}
		}
		getPropertyLine(text, ManufacturingUtil.getString("ScheduleLocationManager.Hours"), hoursText);
		try {
			// Status is an image tag pointing at a classpath resource; if turning either resource
			// into a URI fails, the catch shows the finished or pending text instead.
			String pendingURL = getClass().getResource("/com/obriren/bb2/gui/images/pending.gif").toURI().toString();
			String finishURL = getClass().getResource("/com/obriren/bb2/gui/images/ok.png").toURI().toString();
			getPropertyLine(text, ManufacturingUtil.getString("ScheduleLocationManager.Status"), seq.isFinish()?"<img src='"+finishURL+"'></img>":"<img src='"+pendingURL+"'></img>");
		} catch (URISyntaxException ex) {
			ex.printStackTrace();
			getPropertyLine(text, ManufacturingUtil.getString("ScheduleLocationManager.Status"), seq.isFinish()?ManufacturingUtil.getString("ScheduleLocationManager.Finished"):ManufacturingUtil.getString("ScheduleLocationManager.Pending"));
		}
		List<WorkOrderItemSeqWCLoadResult> list = getWorkOrderItemWCLoadResult().getItems();
		// Neighbours come from this sequence's position in the parent's items. With three items
		// and index 0, the last entry reads Start and the next is item 1; at index 2 the next
		// reads End. An index of -1 gives Start and then item 0.
		int index = list.indexOf(getWorkOrderItemSeqWCLoadResult());
		getPropertyLine(text, ManufacturingUtil.getString("ScheduleLocationManager.LastSeq"), (index > 0)?getSeqID(list.get(index - 1)):ManufacturingUtil.getString("ScheduleLocationManager.Start"));
		getPropertyLine(text, ManufacturingUtil.getString("ScheduleLocationManager.NextSeq"), (index < (list.size() - 1))?getSeqID(list.get(index +1)):ManufacturingUtil.getString("ScheduleLocationManager.End"));
		text.append("<hr>");
		// No values yields an empty array, not null, so the description is still followed by a
		// colon and the separator.
		getPropertyLine(text, getSeqDescription());
		//separator line of 80 dashes
		for (int i = 0; i < 80; i++) {
			text.append('-');
		}
		text.append("</html>");
		return text.toString();
	}
	
	/**
	 * Appends the name, then, when values is not null, a colon, the separator and the values
	 * joined by commas; every call ends with a line break.
	 */
	private void getPropertyLine(StringBuffer text, String propertyName, Object... values) {
		text.append(propertyName);
		if (values != null ) {
			text.append(':');
			text.append(CHAR_TAB);
			for (int i = 0; i < values.length; i++) {
				// A comma goes before each value after the first, so values 1 and 2 give "1,2".
				if (i > 0) {
					text.append(',');
					text.append(values[i]);
				} else {
					text.append(values[i]);
				}
			}
		}
		text.append("<br> ");
	}

	public int getWorkOrderIndex() {
		return this.workOrderIndex;
	}

	public void setWorkOrderIndex(int workOrderIndex) {
		this.workOrderIndex = workOrderIndex;
	}

	public int getSeqIndex() {
		return this.seqIndex;
	}

	public void setSeqIndex(int seqIndex) {
		this.seqIndex = seqIndex;
	}
	
	/**
	 * Joins work order, item and sequence numbers with dots; for example 1001, 2 and 30 give
	 * "1001.2.30".
	 */
	private String getSeqID(WorkOrderItemSeqWCLoadResult seq) {
		return seq.getPk().getWorkOrderNumber() + "." + seq.getPk().getWorkOrderItemNumber() + "." + seq.getSeqNumber();
	}

	public int getActualWidth() {
		return actualWidth;
	}

	public void setActualWidth(int actualWidth) {
		this.actualWidth = actualWidth;
	}

	public int getCrossDays() {
		return crossDays;
	}

	/**
	 * Also resets the virtual counter to the new value, discarding any advances made through
	 * addCrossDaysVirturl.
	 */
	public void setCrossDays(int crossDays) {
		this.crossDays = crossDays;
		this.crossDaysVirturl = crossDays;
	}

	public boolean isCurrentWorkCenter() {
		return isCurrentWorkCenter;
	}

	public void setCurrentWorkCenter(boolean isCurrentWorkCenter) {
		this.isCurrentWorkCenter = isCurrentWorkCenter;
	}
	
	public int getCrossDaysVirturl() {
		return crossDaysVirturl;
	}
	
	/**
	 * Advances only the virtual counter; crossDays keeps its value.
	 */
	public void addCrossDaysVirturl() {
		crossDaysVirturl++;
	}

	public void setCrossDaysVirturl(int crossDaysVirturl) {
		this.crossDaysVirturl = crossDaysVirturl;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public boolean isMoveable() {
		return isMoveable;
	}

	public void setMoveable(boolean isMoveable) {
		this.isMoveable = isMoveable;
	}
	
	/**
	 * Builds the copy through the two-argument constructor so init's styling applies, then copies
	 * location, widths, cross-day counters, work center flag and name.
	 */
	@Override
	public WorkOrderItemSeqNode clone() {
		WorkOrderItemSeqNode cloneNode = new WorkOrderItemSeqNode(this.workOrderIndex, this.seqIndex);
		cloneNode.setLocation(this.getLocation());
		cloneNode.setActualWidth(this.getActualWidth());
		cloneNode.setWidthSize(this.getWidth());
		cloneNode.setCrossDays(this.crossDays);
		cloneNode.setCrossDaysVirturl(this.crossDaysVirturl);
		cloneNode.setCurrentWorkCenter(this.isCurrentWorkCenter);
		cloneNode.setName(this.name);
		//the clone shares the load results with this node
		cloneNode.setWorkOrderItemSeqWCLoadResult(this.getWorkOrderItemSeqWCLoadResult());
		cloneNode.setWorkOrderItemWCLoadResult(this.workOrderItemWCLoadResult);
		return cloneNode;
	}

	public boolean isAddBox() {
		return isAddBox;
	}

	public void setAddBox(boolean isAddBox) {
		this.isAddBox = isAddBox;
	}
	
	

}
