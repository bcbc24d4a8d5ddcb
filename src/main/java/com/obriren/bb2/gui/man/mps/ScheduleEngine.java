/*
 * Builds the chart elements of a production schedule: a time grid of month, day, hour or
 * five-minute cells, capacity bars for each work center, a row line for each work order, and one
 * bar for each sequence, linked in order. A caller sets the shared grid unit and the
 * minTime/maxTime window, then calls initWorkArea and generalGrid. The cells carry the names
 * "DAY"+n, a virtual startX and a realStartX. All later lookups search the network's data box for
 * those cells, so the grid must be added there before any sequence is placed. To place a sequence,
 * its time is turned into a pixel distance in the current unit, and the cell at that distance is
 * found. The code then walks the cells the bar crosses, adding workload counts and showing
 * overload markers.
 */
package com.obriren.bb2.gui.man.mps;

import com.obriren.bb2.common.WorkCenterVO;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemSeqWCLoadResult;
import com.obriren.bb2.common.WorkOrderItemWCLoadResult;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import twaver.DataBoxQuickFinder;
import twaver.Element;

public class ScheduleEngine {
	/**
	 * Used for the axis labels. TIME_FORMAT also parses "h:m" strings into that clock time on the
	 * epoch date, for the work-calendar checks.
	 */
	public static final SimpleDateFormat DATEHOUR_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
	public static final SimpleDateFormat DATE_DAY_FORMAT = new SimpleDateFormat("dd");
	public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");
	public static final SimpleDateFormat HOUR_FORMAT = new SimpleDateFormat("HH");
	public static final SimpleDateFormat YEAR_FORMAT = new SimpleDateFormat("yyyy-MM");
	public static final Color COLOR_TIME_LINE_DAY_SEPARATOR = Color.darkGray;
	public static final Color COLOR_WORK_CENTER_CAPACITY = Color.green.darker();
	public static final Color COLOR_WORK_CENTER_LABEL = Color.BLACK;
	public static final Color COLOR_WORK_CENTER_OVERLOAD = Color.red;
	public static final Color COLOR_WORK_ORDER_NUMBER_NORMAL = Color.black;
	public static final Color COLOR_WORK_ORDER_NUMBER_UNFINISHABLE = Color.red;
	public static final Color COLOR_WORK_ORDER_INDICATOR_LINE_NORMAL = Color.white;
	public static final Color COLOR_WORK_ORDER_INDICATOR_LINE_UNFINISHABLE = Color.red;
	public static final Color COLOR_WORK_ORDER_SEQ_NORMAL = Color.cyan.darker();
	public static final Color COLOR_WORK_ORDER_SEQ_ERRORSEQ = Color.cyan.brighter();
	public static final Color COLOR_WORKDAY = new Color(250,250,134);
	public static final Color COLOR_PASS_WORKDAY = new Color(250,192,134);
	public static final Color COLOR_NONWORKDAY = Color.GRAY;
	/**
	 * 24*3600*1000 is 86,400,000, which still fits in an int before it is widened to long.
	 */
	public static final long ONE_DAY_TIME = 24*3600*1000;
	public static final String NODEID_PREFIX = "DAY";
	public static final int BAR_HEIGHT = 10;
	/**
	 * Vertical gap after each work center's bars; it is also added once more at the bottom of the
	 * work area.
	 */
	private static final int workCenterGap = 20;
	private static final int GAP_AXIS_TEXT = 5;
	/**
	 * Size of the placeholder cell that getDayNodeByStartX returns when no real cell matches.
	 */
	public static final int WIDTH_MIN_ELEMENT = 18;
	public static final int LABEL_WIDTH_WORK_ORDER = 40;
	public static final int WIDTH_NOW_LINE = 4;

	/**
	 * "M" is month, "D" is day and "H" is hour; any other value selects the five-minute grid. The
	 * field is static, so every engine shares it.
	 */
	public static String gridUnit = "H";
	
	/**
	 * The hour loops step by this value, so it must be positive or they never end.
	 */
	private int hourSpend=1; 				//表格显示单位，默认一个单位代表1 小时
	private int gridMinuteWidth = 18;//每格显示的实际像素宽度
	/**
	 * Pixel widths of an hour, day and month cell. The time and distance conversions divide by
	 * these, so none may be zero.
	 */
	private int gridWidth = 18;
	private int gridDayWidth = 36;
	private int gridMonthWidth = 72;
	/**
	 * Vertical step after each work-order row: gridHeight when the delivery is not before minTime,
	 * gridHeightUnfinish otherwise.
	 */
	private int gridHeight = 120;
	private int gridHeightUnfinish = 30;

	/**
	 * This is the caller's list itself; generalTrySchedule appends to it.
	 */
	private List<WorkOrderItemWCLoadResult> data = null;
	private Point originPoint = new Point(30,0);
	/**
	 * x and y come from originPoint. initWorkArea and every grid builder overwrite width and
	 * height.
	 */
	public Rectangle workArea = new Rectangle(originPoint.x,originPoint.y,800,400);
	/**
	 * Only the hour grid moves this node, to the cell that contains nowTime.
	 */
	public NowLineNode nowNode = new NowLineNode(0,0);
	private Set<WorkCenterVO> workCenters = null;
	/**
	 * Captured once, at construction. Any cell whose end falls before it is drawn as passed.
	 */
	private long nowTime = System.currentTimeMillis();
	private DateFormatSymbols sy = new DateFormatSymbols(ClientContext.getLocale());
	/**
	 * The array is indexed directly by Calendar.DAY_OF_WEEK (1 to 7).
	 */
	private String strWeeks[] = sy.getShortWeekdays();
	private long timeScale = 1;
	private ScheduleNetwork network;
	private boolean showNonWorkTime = false;
	/**
	 * The default window starts at the beginning of today and spans ten days; 864,000,000 ms fits
	 * in an int.
	 */
	public long minTime = ScheduleUtil.getTodayBegin().getTime();
	public long maxTime = ScheduleUtil.getTodayBegin().getTime() + 10*24*3600*1000;
	
	/**
	 * Keeps references to the caller's set and list without copying them, so changes made here
	 * show in the caller's collections.
	 */
	public ScheduleEngine(Set<WorkCenterVO> wcs, List<WorkOrderItemWCLoadResult> data,ScheduleNetwork network){
		this.data = data;
		this.network = network;
		workCenters = wcs;
	}
	/**
	 * Sets the span that generalGrid reads and gives a first width estimate. Example: ten days in
	 * unit "H" with gridWidth 18 and hourSpend 1 gives 10*24*18 = 4320; in "D" it gives 360. In
	 * "M" the days are divided by 30 first, so a span under 30 days has width 0.
	 */
	public void initWorkArea() {
		setTimeScale(this.maxTime - this.minTime);
		if(gridUnit.equals("M")) {
			workArea.width = (int)((this.maxTime - this.minTime)/ONE_DAY_TIME/30L * gridMonthWidth);
		}else if(gridUnit.equals("D")) {
			workArea.width = (int)((this.maxTime - this.minTime)/ONE_DAY_TIME  * gridDayWidth);
		}else{
			// The five-minute unit also falls into this branch; its real width is set later by
			// generalMinuteGrid.
			workArea.width = (int)((this.maxTime - this.minTime)/ONE_DAY_TIME*24L*gridWidth)/hourSpend;
		}
		workArea.height = getWorkAearHeight();
	}
	/**
	 * Each center adds qty bars plus one gap, and one more gap closes the area. Example: centers
	 * with qty 2 and 1 give (20+20)+(10+20)+20 = 90.
	 */
	private int getWorkAearHeight() {
		int workAearHeight = 0;
		Iterator it = workCenters.iterator();
		while(it.hasNext()){
			WorkCenterVO vo = (WorkCenterVO)it.next();
			workAearHeight += (vo.getQty().intValue()*BAR_HEIGHT)+workCenterGap;
		}
		workAearHeight += workCenterGap;
		return workAearHeight;
	}
	/**
	 * The day count is truncated from timeScale, so initWorkArea must run first; the default
	 * timeScale of 1 yields no cells. In "M" the count becomes the number of 30-day months.
	 */
	public Collection<Element> generalGrid() {
		int days = (int)(timeScale/ONE_DAY_TIME);
		if(gridUnit.equals("M")) {
			days = days/30;
			return generalMonthGrid(days);
		}else if(gridUnit.equals("D")) {
			return generalDayGrid(days);
		}else if(gridUnit.equals("H")) {
			return generalHourGrid(days);
		}else {
			return generalMinuteGrid(days);
		}
	}

	/**
	 * For each day and each hour step it makes twelve five-minute cells. The work times come from
	 * a general set keyed by weekday (Sunday is "0") and an exception set keyed by the day's start
	 * millis. Non-work cells collapse to width 0 unless showNonWorkTime is set. Each hour with any
	 * visible cell gets a header and a separator line.
	 */
	private Collection<Element> generalMinuteGrid(int days) {
		int nodeID = 0;
		int hourOffSet = 0;
		int virturlLeftOffSet = 0;
		int dayOffset = 0;
		int x = originPoint.x;
		Calendar calendar = Calendar.getInstance();
		Date todayTime = null;
		Collection<Element> elements = new ArrayList();
		for(int d = 0; d < days; d++) {
			//generate the day
			long time = minTime + d*ONE_DAY_TIME;
			calendar.setTime(new Date(time));
			dayOffset = 0;
			Set wgs = network.workCalendar.getGeneralWorkDay(String.valueOf(calendar.get(Calendar.DAY_OF_WEEK)-1));
			Set wes = network.workCalendar.getExceptionWorkDay(String.valueOf(time));
			for(int i=0;i<24;i=i+hourSpend) {
				hourOffSet = 0;
				calendar.setTimeInMillis(time+i*60*60*1000L);
				for(int m = 0; m < 60; m=m+5) {		
					DayNode node1 = new DayNode(gridMinuteWidth,workArea.height);
					// The calendar starts each hour at its beginning, so after this step it holds
					// the cell's end. A cell counts as passed only once its whole span is before
					// nowTime.
					calendar.add(Calendar.MINUTE,5);
					if(calendar.getTimeInMillis()<nowTime){
						node1.putBodyColor(COLOR_PASS_WORKDAY);
						node1.setPassNow(true);
					} else {
						node1.setPassNow(false);
						node1.putBodyColor(COLOR_WORKDAY);
					}
					node1.setLocation( x+hourOffSet,originPoint.y);
					node1.setDisplayName(String.valueOf(m));
					node1.setStartTime(time+i*60*60*1000+m*60*1000);
					node1.setEndTime(time+i*60*60*1000+(m+5)*60*1000);
					node1.setName(NODEID_PREFIX+nodeID);
					nodeID++;
					try {
						// If parsing fails, the current time is used instead.
						todayTime = TIME_FORMAT.parse(i+":"+m);
					} catch (ParseException e) {
						todayTime = new Date();
					}
					//an exception period inverts the general work time
					if(network.workCalendar.isWorkTime(wgs,todayTime.getTime())) {
						if(network.workCalendar.isWorkTime(wes,todayTime.getTime())) {
							node1.putBodyColor(COLOR_NONWORKDAY);
							node1.setWorkTime(false);
							if(!showNonWorkTime){
							 node1.setWidthSize(0);
							 node1.putLabelVisible(false);
							}
						}
					} else if(!network.workCalendar.isWorkTime(wes,todayTime.getTime())) {
						node1.putBodyColor(COLOR_NONWORKDAY);
						node1.setWorkTime(false);
						if(!showNonWorkTime){
						 node1.setWidthSize(0);
						 node1.putLabelVisible(false);
						}
					}
					// startX counts every cell, hidden ones included, and getDayNodeByStartX
					// matches on it. realStartX is the on-screen x, which getDayNodeByRealStartX
					// matches.
					node1.setStartX(virturlLeftOffSet);
					node1.setRealStartX(x+hourOffSet);
					// A hidden cell does not advance the screen offset, so the next cell takes its
					// x.
					if(node1.getWidth()>0)
					{
						hourOffSet += gridMinuteWidth;
				  }
				  virturlLeftOffSet += gridMinuteWidth;
					elements.add(node1);
				}		
				// The header spans only the hour's visible width, and the separator sits one pixel
				// inside its right edge.
				if(hourOffSet > 0) {
					calendar.setTimeInMillis(time+i*60*60*1000L);
					DateNode node3 = new DateNode(hourOffSet,gridWidth);
					node3.setLocation( x,workArea.y - 35);
					node3.putLabelPosition(1);
					node3.setName(DATEHOUR_FORMAT.format(new Date(time+i*3600*1000))+"  "+strWeeks[calendar.get(Calendar.DAY_OF_WEEK)]);
					node3.putBorderInsets(0);
					node3.putBodyColor(COLOR_NONWORKDAY);
					elements.add(node3);
					NowLineNode daySplitLine = new NowLineNode(2,workArea.height);
					daySplitLine.putBodyColor(COLOR_TIME_LINE_DAY_SEPARATOR);
					daySplitLine.setLocation(x + hourOffSet-1, workArea.y);
					elements.add(daySplitLine);
					dayOffset += hourOffSet;
				}
				x+=hourOffSet;
			}		
		}		
		// The width now reflects the cells actually laid out, so it shrinks when non-work cells
		// are hidden.
		workArea.width = x - workArea.x;
		return elements;
	}

	/**
	 * One cell per hour step, with the same work-time rules and hiding as the minute grid. Each
	 * day with visible hours gets a header and a separator.
	 */
	private Collection<Element> generalHourGrid(int days) {
		int nodeID = 0;
		int leftOffSet = 0;
		int virturlLeftOffSet = 0;
		int x = originPoint.x;
		long fMinTime = minTime;
		Collection elements = new ArrayList();
		for(int d = 0; d < days; d++) {
			//generate the day
			long time = fMinTime + d*ONE_DAY_TIME;
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new Date(time));
			leftOffSet = 0;
			Set wgs = network.workCalendar.getGeneralWorkDay(String.valueOf(calendar.get(Calendar.DAY_OF_WEEK)-1));
			Set wes = network.workCalendar.getExceptionWorkDay(String.valueOf(time));
			for(int i = 0; i < 24; i=i+hourSpend) {
				DayNode node = new DayNode(gridWidth,workArea.height);
				// The calendar moves one hour per cell from the day start, so with hourSpend 1 it
				// holds the cell's end for the passed test.
				calendar.add(Calendar.HOUR_OF_DAY,1);
				if(calendar.getTimeInMillis()<nowTime){
					node.putBodyColor(COLOR_PASS_WORKDAY);
					node.setPassNow(true);
				} else {
					node.setPassNow(false);
					node.putBodyColor(COLOR_WORKDAY);
				}
				node.setLocation( x+leftOffSet,originPoint.y);
				node.setDisplayName(String.valueOf(i));
				node.setStartTime(time+i*60*60*1000);
				node.setEndTime(time+(i+1)*60*60*1000);
				// Both bounds are strict, so a nowTime exactly on a cell boundary leaves nowNode
				// where it was.
				if(nowTime < node.getEndTime() && nowTime > node.getStartTime()){
					nowNode.setLocation(node.getLocation());
				}
				node.setName(NODEID_PREFIX+nodeID);
				nodeID++;
				Date todayTime = null;
				try {
					todayTime = TIME_FORMAT.parse(i+":00");
				} catch (ParseException e) {
					todayTime = new Date();
				}
				//an exception period inverts the general work time
				if(network.workCalendar.isWorkTime(wgs,todayTime.getTime())) {
					if(network.workCalendar.isWorkTime(wes,todayTime.getTime())) {
						node.putBodyColor(COLOR_NONWORKDAY);
						node.setWorkTime(false);
						if(!showNonWorkTime){
						 node.setWidthSize(0);
						 node.putLabelVisible(false);
						}
					}
				} else if(!network.workCalendar.isWorkTime(wes,todayTime.getTime())) {
					node.putBodyColor(COLOR_NONWORKDAY);
					node.setWorkTime(false);
					if(!showNonWorkTime){
					 node.setWidthSize(0);
					 node.putLabelVisible(false);
					}
				}
				node.setStartX(virturlLeftOffSet);
				node.setRealStartX(x+leftOffSet);
				if(node.getWidth()>0)
				{
					leftOffSet += gridWidth;
			  }
			  virturlLeftOffSet += gridWidth;
				elements.add(node);
			}
			if(leftOffSet != 0) {
				DateNode node2 = new DateNode(leftOffSet,gridWidth);
				node2.setLocation(x,workArea.y - 35);
				node2.putLabelPosition(1);
				node2.setName(DATE_FORMAT.format(new Date(time))+"  "+strWeeks[calendar.get(Calendar.DAY_OF_WEEK)-1]);
				node2.putBorderInsets(0);
				node2.putBodyColor(COLOR_NONWORKDAY);
				elements.add(node2);
				NowLineNode daySplitLine = new NowLineNode(2,workArea.height);
				daySplitLine.putBodyColor(COLOR_TIME_LINE_DAY_SEPARATOR);
				daySplitLine.setLocation(x + leftOffSet-1, workArea.y);
				elements.add(daySplitLine);
			}
			x+=leftOffSet;
		}
		workArea.width = x - workArea.x;
		return elements;			
	}
	/**
	 * One cell per day, none of them hidden; non-work days are only recolored. startX is measured
	 * from workArea.x, and the cell's end of day decides whether it is passed.
	 */
	private Collection<Element> generalDayGrid(int days) {
		Collection<Element> elements = new ArrayList();
		int nodeID = 0;
		int weeklyOffSet = 0;
		int x = originPoint.x;
		Calendar calendar = Calendar.getInstance();
		for(int d = 0; d < days; d++) {
			//generate the day
			long time = minTime + d*ONE_DAY_TIME;
			calendar.setTime(new Date(time));
			DayNode node = new DayNode(gridDayWidth,workArea.height);
			node.setLocation( x,originPoint.y);
			node.setStartX(x - workArea.x);
			node.setRealStartX(x);
			node.setDisplayName(strWeeks[calendar.get(Calendar.DAY_OF_WEEK)]);
			// From here on the calendar refers to the next day.
			calendar.add(Calendar.DAY_OF_MONTH,1);
			if(calendar.getTimeInMillis()<nowTime){
				node.putBodyColor(COLOR_PASS_WORKDAY);
				node.setPassNow(true);
			} else {
				node.setPassNow(false);
				node.putBodyColor(COLOR_WORKDAY);
			}
			node.setStartTime(time);
			node.setEndTime(time+24*3600*1000);
			node.setName(NODEID_PREFIX+nodeID);
			nodeID++;
			weeklyOffSet += gridDayWidth;
			x+=gridDayWidth;
			if(!network.workCalendar.isWorkDay(String.valueOf(time))) {
				node.putBodyColor(COLOR_NONWORKDAY);
				node.setWorkTime(false);
			}
			// Because the calendar already holds the next day, a week header closes after the day
			// whose successor has DAY_OF_WEEK 7, or after the last day.
			if(calendar.get(Calendar.DAY_OF_WEEK) == 7||d+1 == days) {
				DateNode weeklyNode = new DateNode(weeklyOffSet,gridWidth);
				weeklyNode.setLocation( x-weeklyOffSet,workArea.y - 35);
				// The label date is this day minus (the next day's DAY_OF_WEEK − 1) days; when the
				// next day is 7, that is six days back.
				weeklyNode.setName(DATE_FORMAT.format(new Date(time-(calendar.get(Calendar.DAY_OF_WEEK)-1)*24*3600*1000)));
				weeklyNode.putBorderInsets(0);
				weeklyNode.putBodyColor(COLOR_NONWORKDAY);
				weeklyNode.putLabelPosition(12);
				weeklyOffSet = 0;
				elements.add(weeklyNode);
			}
			elements.add(node);
		}
		workArea.width = x - workArea.x;
		return elements;		
	}
	/**
	 * One labelled cell per month, counted from the month that contains minTime. These cells carry
	 * only a location, a label and a name.
	 */
	private Collection<Element> generalMonthGrid(int months) {
		Collection<Element> elements = new ArrayList();
		int nodeID = 0;
		int x = originPoint.x;
		for(int d = 0; d < months; d++) {
			//generate the month
			long time = minTime;
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(ScheduleUtil.getMonthBegin(time));
			calendar.add(Calendar.MONTH,d);
			DayNode node = new DayNode(gridMonthWidth,workArea.height);
			node.putBodyColor(COLOR_WORKDAY);
			node.setLocation( x,originPoint.y);
			node.setDisplayName(YEAR_FORMAT.format(calendar.getTime()));
			node.setName(NODEID_PREFIX+nodeID);
			nodeID++;
			elements.add(node);
			x+=gridMonthWidth;
		}
		workArea.width = x - workArea.x;
		return elements;
	}
	/**
	 * Adds one full-width indicator line and one hidden left label per work order, going down the
	 * rows. Example: y starts at workArea.y+4, so two on-time orders put their lines at +4 and
	 * +124.
	 */
	public Collection<Element> generalWorkOrder(){
		Collection<Element> elements = new ArrayList();
		int y = workArea.y+4;
		for (int workOrderIndex = 0; workOrderIndex < data.size(); workOrderIndex++){
			WorkOrderItemWCLoadResult vo = (WorkOrderItemWCLoadResult)data.get(workOrderIndex);
			WorkOrderNode node = new WorkOrderNode(workArea.width,1);
			WorkOrderItemLabelNode leftLabelNode = new WorkOrderItemLabelNode(workOrderIndex);
			node.setLocation(workArea.x,y);
			node.putLabelPosition(4);
			leftLabelNode.setWorkOrderItemWCLoadResult(vo);
			int leftLabelNodeX = workArea.x+1;
			leftLabelNode.setLocation(leftLabelNodeX - LABEL_WIDTH_WORK_ORDER - GAP_AXIS_TEXT,y);
			leftLabelNode.setVisible(false);
			elements.add(leftLabelNode);
			if(isExpiryWOI(vo.getDelivery().getTime(),minTime)){
				y+= gridHeight;
				node.putBodyColor(COLOR_WORK_ORDER_INDICATOR_LINE_NORMAL);
				leftLabelNode.putLabelColor(COLOR_WORK_ORDER_NUMBER_NORMAL);
			} else {
				y+= gridHeightUnfinish;
				node.putBodyColor(COLOR_WORK_ORDER_INDICATOR_LINE_UNFINISHABLE);
				leftLabelNode.putLabelColor(COLOR_WORK_ORDER_NUMBER_UNFINISHABLE);
			}
			elements.add(node);
		}
		return elements;
	}
	
	/**
	 * For each sequence of each order it works out the start, finds the cell by virtual startX,
	 * picks the row y, and gets the end by adding the hours through the work calendar in the
	 * current unit's minutes. It writes the dates back into the sequence, then lets showWorkLoad
	 * size the bar and count the load. Only bars still flagged addBox are returned, each linked to
	 * the one before it.
	 */
	public Collection<Element> generateWorkOrderSeq(){
		Vector<Element> elements = new Vector();
		int leftY = workArea.y;
		for (int workOrderIndex = 0; workOrderIndex < data.size(); workOrderIndex++){
			WorkOrderItemWCLoadResult workOrderVO = (WorkOrderItemWCLoadResult)data.get(workOrderIndex);
			boolean finishable = true;
			//TODO 检查是否按交货期无法完成制令单
			List<WorkOrderItemSeqWCLoadResult> seqs;
			if(finishable)
			{
				seqs = workOrderVO.getItems();
				WorkOrderItemSeqNode lastSeqNode = null;
				for (int i = 0; i < seqs.size(); i++) {
					WorkOrderItemSeqWCLoadResult seq = (WorkOrderItemSeqWCLoadResult)seqs.get(i);
					long startTime = ScheduleUtil.getStartTime(seq);
					seq.setStartDate(new Date(startTime));
					// Example in "H": a start 3h30m after minTime becomes 3 whole hours, so 54 px.
					int SeqStartX = getDistanceByTime(startTime-minTime);
					DayNode startDay = getDayNodeByStartX(SeqStartX);
					Iterator it = network.getDataBox().iterator();
					int locationY = ScheduleUtil.getWorkOrderItemSeqY(it,startDay,seq.getWorkCenter(),seq.getWorkCenterItem());
					long endTime = ScheduleUtil.addHourWithWorkCalendar(new Date(startTime),seq.getHours().doubleValue(),getGuidUnitTime()).getTime();
					// When both actual dates exist, the actual end replaces the computed one.
					if(seq.getActualStartDate()!=null&&seq.getActualEndDate()!=null){
						endTime = seq.getActualEndDate().getTime();
					}
					seq.setEndDate(new Date(endTime));
					WorkOrderItemSeqNode node = new WorkOrderItemSeqNode(workOrderIndex, i);
					node.setStartTime(startTime);
					node.setEndTime(endTime);
					// A placeholder means no cell exists at that distance. A sequence lying wholly
					// outside minTime..maxTime is dropped; one that overlaps the window is kept
					// but fixed in place.
					if(startDay.isNull()){
						if(endTime<minTime||startTime>maxTime){
							continue;
						}
						node.setMoveable(false);
					}
					// A sequence that has actually started by nowTime cannot be dragged.
					if(seq.getActualStartDate()!=null && seq.getActualStartDate().getTime()<=nowTime){
						node.setMoveable(false);
					}
					node.setLocation(0,locationY);
					node.subRange(seq.getCompletePercent());
					String name = seq.getSeqNumber();
					node.setDisplayName(name);
					node.setName(new StringBuilder().append(seq.getPk().getWorkOrderNumber()).append(".").append(seq.getPk().getWorkOrderItemNumber()).append(".").append(seq.getSeqNumber()).toString());
					node.setWorkOrderItemWCLoadResult(workOrderVO);
			    node.setWorkOrderItemSeqWCLoadResult(seq);
			    node.putRenderColor(COLOR_WORK_ORDER_SEQ_NORMAL);
			    // Marks sequences with no hours or non-positive hours.
			    if(seq.getHours()==null||seq.getHours().doubleValue()<=0.0){
			    	node.addAttachment("zero.hours");
			    }
			    showWorkLoad(node,true);
			    if(node.isAddBox())
			    {
			    	elements.add(node);
			    	if(lastSeqNode != null) {
							// When the previous bar's right edge passes this bar's left edge, the
							// bar is recolored, but the link is still added.
							if(lastSeqNode.getLocation().x +lastSeqNode.getWidth()> node.getLocation().x){
								node.putRenderColor(COLOR_WORK_ORDER_SEQ_ERRORSEQ);
							}
							WorkOrderItemSeqLink link = new WorkOrderItemSeqLink(lastSeqNode,node);
							elements.add(link);
						}
						lastSeqNode = node;
			    }
		    }
			} else {//不能完成的制令单不显示
				data.remove(workOrderVO);
			}
			if(!finishable)
			{
				leftY += gridHeightUnfinish;
			} else {
				leftY += gridHeight;
			}
		}
		return elements;
	}
	/**
	 * Makes one bar per unit of qty, labelled "<id>-#n". Every bar is named with the center id, so
	 * a lookup by name finds one of them. Example: qty 2 gives bars at y+20 and y+30, and the next
	 * center starts at y+60.
	 */
	public Collection<Element> generateWorkCenter(){
		Vector<Element> elements = new Vector();
		int yOffset = BAR_HEIGHT;
		Iterator it = workCenters.iterator();
		while(it.hasNext()){
			WorkCenterVO vo = (WorkCenterVO)it.next();
			if(vo == null) continue;
			int c = vo.getQty().intValue();
			for(int i=0;i<c;i++){
				WorkCenterNode node = new WorkCenterNode(workArea.width,BAR_HEIGHT);
				String WCName = new StringBuilder().append(vo.getWorkCenterId()).append("-#").append(i+1).toString();
			  node.setDisplayName(WCName);
        node.setName(vo.getWorkCenterId()); 
		  	node.putBodyColor(COLOR_WORK_CENTER_CAPACITY);
		  	node.putLabelPosition(4);
		  	yOffset += BAR_HEIGHT;
		  	node.setLocation(workArea.x,workArea.y+yOffset);
		  	node.setWorkCenter(vo);
		  	elements.add(node);
			}
			yOffset += workCenterGap;
		}
		return elements;
	}
	/**
	 * Adds one work order to a chart that is already built, writing straight into the data box. It
	 * adds bars for any centers not yet present below the work area, grows the height, appends the
	 * order to data and builds linked sequence bars. Each end is the start plus
	 * ScheduleUtil.getTimeByHour, with no work calendar. If a bar with the same name already
	 * exists, it shows a message and returns null, keeping everything added before that point.
	 * Otherwise it returns an empty collection.
	 */
	public Collection<Element> generalTrySchedule(WorkOrderItemWCLoadResult workOrder) throws Exception{
		Vector<Element> elements = new Vector();
		List<WorkOrderItemWCLoadResult> l = new ArrayList();
		l.add(workOrder);
		Set<WorkCenterVO> workCenters2 = ScheduleUtil.getWorkCenters(l);

		int yOffset = 0;
		int y = workArea.y+workArea.height;
		Iterator it = workCenters2.iterator();
		while(it.hasNext()){
			WorkCenterVO vo = (WorkCenterVO)it.next();
			if(vo == null) continue;
			// The bars are named by center id, so a hit here means this center is already drawn.
			if(network.getDataBox().getElementByName(vo.getWorkCenterId()) != null) {
				continue;
			}
			int c = vo.getQty().intValue();
			for(int i=0;i<c;i++){
				WorkCenterNode node = new WorkCenterNode(workArea.width,BAR_HEIGHT);
				String WCName = new StringBuilder().append(vo.getWorkCenterId()).append("-#").append(i+1).toString();
			  node.setDisplayName(WCName);
        node.setName(vo.getWorkCenterId()); 
		  	node.putBodyColor(COLOR_WORK_CENTER_CAPACITY);
		  	node.putLabelPosition(4);
		  	node.setLocation(workArea.x,y+yOffset);
        yOffset += BAR_HEIGHT;
		  	node.setWorkCenter(vo);
		  	// Adding to the engine's own set makes later height calculations include this center.
		  	workCenters.add(vo);
		  	network.getDataBox().addElement(node);
			}
			yOffset += workCenterGap;
		}
		workArea.height += yOffset;
		data.add(workOrder);
		List<WorkOrderItemSeqWCLoadResult> seqs = workOrder.getItems();
		WorkOrderItemSeqNode lastSeqNode = null;
		for(int i = 0; i < seqs.size(); i++){
			WorkOrderItemSeqWCLoadResult seq = seqs.get(i);
			long startTime = ScheduleUtil.getStartTime(seq);
			seq.setStartDate(new Date(startTime));
			int SeqStartX = getDistanceByTime(startTime-minTime);
			DayNode startDay = getDayNodeByStartX(SeqStartX);
			Iterator it1 = network.getDataBox().iterator();
			int locationY = ScheduleUtil.getWorkOrderItemSeqY(it1,startDay,seq.getWorkCenter(),seq.getWorkCenterItem());
			long timeLong = ScheduleUtil.getTimeByHour(seq.getHours());
			long endTime = startTime + timeLong;
			if(seq.getActualStartDate()!=null&&seq.getActualEndDate()!=null){
				endTime = seq.getActualEndDate().getTime();
			}
			seq.setEndDate(new Date(endTime));
			WorkOrderItemSeqNode node = new WorkOrderItemSeqNode(data.size()+1,i);
			node.setStartTime(startTime);
			node.setEndTime(endTime);
			// The bar is at least one cell wide, so a zero-length sequence stays visible.
			int width = Math.max(getDistanceByTime(endTime-startTime),getMinWidth());
			node.setLocation(0,locationY);
			// When the row lookup returns 0, the bar is fixed in place.
			if(locationY==0){
				node.setMoveable(false);
			}
			node.setSize(width, BAR_HEIGHT);
			String name = seq.getSeqNumber();
			node.setDisplayName(name);
			node.setName(new StringBuilder().append(seq.getPk().getWorkOrderNumber()).append(".").append(seq.getPk().getWorkOrderItemNumber()).append(".").append(seq.getSeqNumber()).toString());
			node.setWorkOrderItemWCLoadResult(workOrder);
	    node.setWorkOrderItemSeqWCLoadResult(seq);
	    node.putRenderColor(COLOR_WORK_ORDER_SEQ_NORMAL);
	    if(network.getDataBox().getElementByName(node.getName())!=null){
	    	ClientUtil.showMessage(null, ManufacturingUtil.getString("ScheduleNetwork.seqNodeHasExist"));
	    	return null;
	    }
	    network.getDataBox().addElement(node);
	    if(lastSeqNode != null) {
				WorkOrderItemSeqLink link = new WorkOrderItemSeqLink(lastSeqNode,node);
				network.getDataBox().addElement(link);
			}
			lastSeqNode = node;
		}
		// Stretches every grid cell to the new height so the cells cover the added bars.
		resetDayNodeHeight(workArea.height);
		return elements;
	}
	/**
	 * Returns "order.item.seq" for the first sequence of the first entry whose key matches, or an
	 * empty string if none matches. An entry with no sequences throws from get(0).
	 */
	public String getFirstSeqNodeByWorkorderitem(WorkOrderItemPK pk){
		List<WorkOrderItemWCLoadResult> list = getData();
		Iterator iterator = list.iterator();
		while(iterator.hasNext()){
			WorkOrderItemWCLoadResult l = (WorkOrderItemWCLoadResult)iterator.next();
			if(l.getPk().equals(pk)){
				WorkOrderItemSeqWCLoadResult seq = l.getItems().get(0);
				return new StringBuilder().append(seq.getPk().getWorkOrderNumber()).append(".").append(seq.getPk().getWorkOrderItemNumber()).append(".").append(seq.getSeqNumber()).toString();
			}
		}
		return "";
	}
	/**
	 * Keeps one marker per center per cell, named WORKLOAD_<id>_<cell>. A load above qty shows the
	 * excess in red and is visible; otherwise the marker shows the load in white and is hidden.
	 * Example: qty 2 and load 3 gives a visible red "1". A missing marker is created under the
	 * center's first bar, on the workload layer.
	 */
	public void showWorkLoad(DayNode dayNode, WorkCenterNode workCenterNode) {
		if(workCenterNode==null){
			System.err.print("work center node is null,why????");
			return;
		}
		Element element = network.getDataBox().getElementByName("WORKLOAD_"+workCenterNode.getWorkCenter().getWorkCenterId()+"_"+dayNode.getName());
		WorkLoadNode wlNode = null;
		// The load is keyed by the bar's name, which is the center id.
		int load = dayNode.getWorkLoad(workCenterNode.getName());
		if(element != null) {
			wlNode = (WorkLoadNode)element;
			wlNode.setVisible(false);
			if(workCenterNode.getWorkCenter().getQty().intValue() < load) {
				wlNode.setDisplayName(String.valueOf(load - workCenterNode.getWorkCenter().getQty().intValue()));
				wlNode.putBodyColor(COLOR_WORK_CENTER_OVERLOAD);			
			} else {
				wlNode.putBodyColor(Color.white);
				wlNode.setDisplayName(String.valueOf(load));			
  		}
  		if(load > workCenterNode.getWorkCenter().getQty().intValue()) {			
  		 wlNode.setVisible(true);
  	  }
		} else {
			wlNode = new WorkLoadNode(dayNode.getWidth(),BAR_HEIGHT);
			wlNode.setVisible(false);			
			if(workCenterNode.getWorkCenter().getQty().intValue() < load) {
				wlNode.setDisplayName(String.valueOf(load - workCenterNode.getWorkCenter().getQty().intValue()));
				wlNode.putBodyColor(COLOR_WORK_CENTER_OVERLOAD);			
			} else {
				wlNode.putBodyColor(Color.white);
				wlNode.setDisplayName(String.valueOf(load));			
  		}
  		if(load > workCenterNode.getWorkCenter().getQty().intValue()) {			
  		 wlNode.setVisible(true);
  	  }
			wlNode.setName("WORKLOAD_"+workCenterNode.getWorkCenter().getWorkCenterId()+"_"+dayNode.getName());
			wlNode.setLocation(dayNode.getLocation().x,workCenterNode.getLocation().y+BAR_HEIGHT);
			wlNode.setLayerID(ScheduleNetwork.workloadLayer.getID());
			wlNode.putLabelVisible(true); //show the label
			network.getDataBox().addElement(wlNode);
		}
		
		
	}
	/**
	 * Walks crossDays cells from index beginTimeSeq, adding one load to each work cell and
	 * refreshing its marker. A non-work first cell on a first pass pushes the bar right and
	 * restarts one cell later. Later non-work cells widen the bar, and the same number of extra
	 * cells is then walked so the bar covers as much work time as it needs. If the center's bar is
	 * missing, addBox is cleared and the walk stops.
	 */
	private void setSeqNodeViewWidth(WorkOrderItemSeqNode node,int beginTimeSeq,int crossDays,boolean isFirst){
		int addWidthCount = 0; //真实伸展的虚拟天数
		int j = 0;
		for(j=0; j < crossDays; j++) {
			DayNode e = (DayNode)getDayNodeByNodeSeq(beginTimeSeq + j);
			if(e != null && e.isWorkTime()) {
				e.addWorkLoad(node.getWorkOrderItemSeqWCLoadResult().getWorkCenter());
				WorkCenterNode workCenterNode = ScheduleUtil.getFirstWorkCenterNodebyName(network.getDataBox().iterator(), node.getWorkOrderItemSeqWCLoadResult().getWorkCenter());
				if(workCenterNode == null) {
					System.err.println("work center node is null,why????");
					node.setAddBox(false);
					return;
				}
				showWorkLoad(e,workCenterNode);
			}

			/**只有第一天是休息日并且是第一次搜索时才执行下面代码**/
			if(isFirst&&j==0&&e!=null&&!e.isWorkTime()) {

				node.setLocation(node.getLocation().x+e.getWidth(),node.getLocation().y);
				// Example: DAY5 is off and crossDays is 2. The bar moves right by DAY5's width and
				// the walk restarts at DAY6, still as a first pass, so a run of leading off cells
				// is skipped one by one.
				setSeqNodeViewWidth(node,beginTimeSeq + 1,crossDays,true);
				break;
			}

			/**只有不是第一天是休息日才累加**/
			if(e != null && !e.isWorkTime()) {
				node.addWidth(e.getWidth());
				addWidthCount++;
				node.addCrossDaysVirturl();
			}

		}
		if(addWidthCount > 0)
		{
			// Example: in three cells with the middle one off, the bar grows by one cell and one
			// more cell is walked from beginTimeSeq+3.
			setSeqNodeViewWidth(node,beginTimeSeq+j,addWidthCount,false);
		}
	
	}
	
	/**
	 * Places and sizes a sequence bar, then records its load. The start cell comes from the start
	 * time when recounting, or from the bar's current x when not. Without a start cell the bar is
	 * hidden and not added. After the cell walk, a moveable bar writes back its new start, its
	 * work-center item from y and, if a cell lies under its right edge, its end.
	 */
	public void showWorkLoad(WorkOrderItemSeqNode node,boolean isRecountLocal) {
		
		DayNode originalDayNode = null;
		if(isRecountLocal) {
			int SeqStartX = getDistanceByTime(node.getStartTime()-minTime);
			originalDayNode = getDayNodeByStartX(SeqStartX);
		} else {
			originalDayNode = getDayNodeByRealStartX(node.getLocation().x);
		}
		if(originalDayNode == null){
			node.setAddBox(false);
			node.setVisible(false);
			System.err.println("add and show work load error!");
			return;
		}
		long realTimeSpend = ScheduleUtil.getHours(node.getStartTime(), node.getEndTime());
		int width = Math.max(getDistanceByTime(realTimeSpend),getMinWidth());
		node.setWidthSize(width); //set the default view width
		node.setActualWidth(width);
		// getDayNodeAmountByDistance never returns less than 1. Example in "H": a width of 54
		// crosses 3 cells.
		node.setCrossDays(getDayNodeAmountByDistance(width)); //set how long days it cross in the view
		node.setLocation(originalDayNode.getLocation().x,node.getLocation().y);
		ScheduleUtil.autoSuckY(node);
		// Turns the cell's virtual offset into its DAYn index; in "H", a startX of 90 gives DAY5.
		int beginTimeSeq = getDayNodeAmountByDistance(originalDayNode.getStartX());
		setSeqNodeViewWidth(node,beginTimeSeq,node.getCrossDays(),true);
		if(node.isAddBox() && node.isMoveable()) {
				DayNode dayNode = getDayNodeByRealStartX(node.getLocation().x);
				if(dayNode==null) {
					node.setLocation(originalDayNode.getLocation());
					return;
				}				
				WorkOrderItemSeqWCLoadResult seq = node.getWorkOrderItemSeqWCLoadResult();
				Date newStartDate = new Date(dayNode.getStartTime());
				// May find nothing, and in that case the end date is left unchanged.
				DayNode endDayNode = getDayNodeByRealStartX((int)(node.getLocation().x+node.getWidth()));
				seq.setStartDate(newStartDate);
				int workCenterItem = ScheduleUtil.getWorkCenterItem(network.getDataBox().iterator(),seq.getWorkCenter(),node.getLocation().y);
				seq.setWorkCenterItem(workCenterItem);
 			
			if(endDayNode!=null){
				seq.setEndDate(new Date(endDayNode.getStartTime()));
			}
		}
	}
	/**
	 * Reverses the load counted for a bar, cell by cell, refreshing the markers. The start cell
	 * comes from the bar's current x, so call this before moving the bar.
	 */
	public void removeWorkLoad(WorkOrderItemSeqNode node) {
		DayNode originalDayNode = getDayNodeByRealStartX(node.getLocation().x);
		if(originalDayNode != null) {
			int StartTimeSeq = getDayNodeAmountByDistance(originalDayNode.getStartX());
			for(int i=0; i < node.getCrossDaysVirturl(); i++) {
				DayNode startDayNode = (DayNode)getDayNodeByNodeSeq(StartTimeSeq + i);
				if(startDayNode != null && startDayNode.isWorkTime()) {					
					startDayNode.addWorkLoad(node.getWorkOrderItemSeqWCLoadResult().getWorkCenter(),- 1);
					showWorkLoad(startDayNode,ScheduleUtil.getFirstWorkCenterNodebyName(network.getDataBox().iterator(), node.getWorkOrderItemSeqWCLoadResult().getWorkCenter()));
				}
			}
		}
	}
	
	/**
	 * Matches startX exactly and never returns null; when nothing matches, it returns a
	 * placeholder marked null at the origin, which callers test with isNull.
	 */
	public DayNode getDayNodeByStartX(int startX) {
		int newX = startX;
		DataBoxQuickFinder finder = network.getDataBox().createJavaBeanFinder("startX",DayNode.class);
		DayNode node = (DayNode)finder.findFirst(new Integer(newX));
		if(node == null) {
			node = new DayNode(WIDTH_MIN_ELEMENT,BAR_HEIGHT);
			node.setNull(true);
			node.setLocation(originPoint);
		}
		return node;
	}
	public DayNode getDayNodeByRealStartX(int X) {
		// Snaps X down to a cell boundary relative to the work area. Example in "H" with x 30: an
		// X of 100 gives 70, then 54, then 84.
		int newX = (int)roundOffDistance(X-workArea.x)+workArea.x;
		DataBoxQuickFinder finder = network.getDataBox().createJavaBeanFinder("realStartX",DayNode.class);
		List nodeList = finder.find(new Integer(newX));
		if(nodeList == null)
		return null;
		Iterator iterator = nodeList.iterator();
		while(iterator.hasNext()) {
			DayNode node = (DayNode)iterator.next();
			// Hidden cells keep their neighbor's realStartX, so the first cell with a positive
			// width is picked.
			if(node.getWidth() > 0) return node;
		}
		return null;
	}
	
	/**
	 * Returns the origin x when no cell matches, because the placeholder sits at originPoint.
	 */
	public int getLocationBytime(long startTime){
		int SeqStartX = getDistanceByTime(startTime-minTime);
		DayNode startDay = getDayNodeByStartX(SeqStartX);
		int locationX = startDay.getLocation().x;
		return locationX;
	}
	
	/**
	 * When no cell is at that x, it falls back to a linear conversion from the origin.
	 */
	public long getTimeByLocation(int location){
		DayNode dayNode = getDayNodeByRealStartX(location);
		if(dayNode==null){
			int distance = location - originPoint.x;
			return getTimeByDistance(distance) + minTime;
		}
		return dayNode.getStartTime();
	}
	
	/**
	 * Counts whole cells only, then multiplies by the unit's span: 31 days per month cell, 24
	 * hours per day cell, hourSpend hours per hour cell. In "H", a distance of 40 is 2 hours.
	 */
	public long getTimeByDistance(long distance) {
		long one_hours_time = 1000*60*60;
		if("M".equalsIgnoreCase(gridUnit)) {
			return (distance/gridMonthWidth)*31*24*one_hours_time;
		} else if("D".equalsIgnoreCase(gridUnit)){
			return (distance/gridDayWidth)*24*one_hours_time;
		} else if("H".equals(gridUnit)){
			return (distance/gridWidth)*hourSpend*one_hours_time;
		} else {
			return (distance/gridMinuteWidth)*60*1000;
		}		
	}
	public int getDistanceByTime(long time){
		long one_hours_time = 1000*60*60;
		// The long division truncates to whole hours before the value becomes a double.
		double hours = time/one_hours_time;
		if("M".equalsIgnoreCase(gridUnit)) {
			return ((int)(hours/31/24*gridMonthWidth)/gridMonthWidth)*gridMonthWidth;
		} else if("D".equalsIgnoreCase(gridUnit)){
			// Example: 50 hours gives 50/24*36 = 75, floored to one cell, so 36; the result is
			// always a multiple of the cell width.
			return ((int)(hours/24*gridDayWidth)/gridDayWidth)*gridDayWidth;
		} else if("H".equals(gridUnit)){
			return ((int)(hours/hourSpend*gridWidth)/gridWidth)*gridWidth;
		} else {
			return ((int)(time/(5*1000*60)*gridMinuteWidth)/gridMinuteWidth)*gridMinuteWidth;
		}
	}
		
	/**
	 * Minutes per grid unit (44640, 1440, 60 or 5), which the work-calendar addition uses as its
	 * step.
	 */
	private long getGuidUnitTime(){
		long one_minite_time = 1;
		if("M".equalsIgnoreCase(gridUnit)) {
			return 31*24*60*one_minite_time;
		} else if("D".equalsIgnoreCase(gridUnit)){
			return 24*60*one_minite_time;
		} else if("H".equals(gridUnit)){
			return 60*one_minite_time;
		} else {
			return 5*one_minite_time;
		}
	}
	
	/**
	 * Integer division floors positive distances to a cell boundary and rounds negative ones
	 * toward zero.
	 */
	public long roundOffDistance(long distance) {
		if("M".equalsIgnoreCase(gridUnit)) {
			return (distance/gridMonthWidth)*gridMonthWidth;
		} else if("D".equalsIgnoreCase(gridUnit)){
			return (distance/gridDayWidth)*gridDayWidth;
		} else if("H".equals(gridUnit)){
			return (distance/gridWidth)*gridWidth;
		} else {
			return (distance/gridMinuteWidth)*gridMinuteWidth;
		}			
	}
	public int getMinWidth() {
		if("M".equalsIgnoreCase(gridUnit)) {
			return gridMonthWidth;
		} else if("D".equalsIgnoreCase(gridUnit)){
			return gridDayWidth;
		} else if("H".equals(gridUnit)){
			return gridWidth;
		} else {
			return gridMinuteWidth;
		}			
	}
	/**
	 * Indices follow creation order; in the hour and minute grids, hidden cells count too.
	 */
	public Element getDayNodeByNodeSeq(int nodeSeq) {
		return network.getDataBox().getElementByName(NODEID_PREFIX+nodeSeq);
	}
	public int getDayNodeAmountByDistance(int distance) {
		int nodeSeq = 0;
		if("M".equalsIgnoreCase(gridUnit)) {
			nodeSeq = (int)distance/gridMonthWidth;
		} else if("D".equalsIgnoreCase(gridUnit)){
			nodeSeq = (int)distance/gridDayWidth;
		} else if("H".equals(gridUnit)){
			nodeSeq = (int)distance/gridWidth;
		} else {
			nodeSeq = (int)distance/gridMinuteWidth;
		}			
		// Clamped, so any distance below one cell maps to index 1.
		return nodeSeq < 1 ? 1 : nodeSeq;
	}
	
	private void resetDayNodeHeight(int height){
		List<DayNode> list = network.getDataBox().getElementsByType(DayNode.class);
		for(DayNode e:list){
			e.setHeightSize(height);
		}
	}
	/**
	 * True when the delivery is at or after minTime; such rows get the normal color and the tall
	 * step.
	 */
	private boolean isExpiryWOI(long deliveryTime,long minTime) {
		if(deliveryTime>=minTime)
		return true;
		return false;
	}

	public static String getTimeScale() {
		return gridUnit;
	}

	public void setTimeScale(long timeScale) {
		this.timeScale = timeScale;
	}
	/**
	 * Changes the unit for every engine. The conversions use it at once, but existing grid cells
	 * are not rebuilt.
	 */
	public static void setTimeScale(String guidUnit) {
		gridUnit = guidUnit;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<WorkOrderItemWCLoadResult> getData() {
		return data;
	}


	public long getNowTime() {
		return nowTime;
	}

	public boolean isShowNonWorkTime() {
		return showNonWorkTime;
	}

	/**
	 * Takes effect on the next grid build, when non-work cells are either kept or collapsed.
	 */
	public void setShowNonWorkTime(boolean showNonWorkTime) {
		this.showNonWorkTime = showNonWorkTime;
	}
	/**
	 * The height calculation and generalTrySchedule both use this set.
	 */
	public void setWorkCenters(Set<WorkCenterVO> workCenterSet) {
		this.workCenters = workCenterSet;
	}

}
