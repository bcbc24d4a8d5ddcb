package com.obriren.bb2.gui.man.mps;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import twaver.ResizableNode;

/**
 * DayNode on schedule chart to define day's color and attribute.
 */
public class DayNode extends ResizableNode{
	private long startTime = 0;
	private long endTime = 0;
	private boolean isWorkTime = true;
	/**
	 * Stays null until the first load is stored; getWorkLoad returns 0 for a null map or a missing
	 * key.
	 */
	private Map<String,Integer> workCenterLoadMap = null;
	private int startX = 0;
	/**
	 * Kept apart from startX; both are stored only, and no rule links them.
	 */
	private int realStartX = 0;
	private boolean isNull = false;
	private boolean isPassNow = false;
	
	public DayNode(int width, int height) {
		init();
		setSize(width, height);
	}
	
	public DayNode() {
		init();
		setSize(10, 10);
	}

	private void init() {
		setImage("-");
		putLabelColor(Color.black);
		putLabelHighlightable(false);
		putLabelPosition(2);
        setLayerID(ScheduleNetwork.dayLayer.getID());
        
        putBorderVisible(true);
        putBorderType(2);
        putBorderColor(Color.red);
        putCustomDraw(false);
        putCustomDrawFill(true);
        putCustomDrawOutline(true);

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

	public boolean isInPeriod(long time) {
		// The range is half-open: startTime is included and endTime is excluded, so adjacent days
		// do not both claim their shared boundary.
		if(startTime <= time && time < endTime) {
			return true;
		}
		return false;
	}

	public boolean isWorkTime() {
		return isWorkTime;
	}

	public void setWorkTime(boolean isWorkTime) {
		this.isWorkTime = isWorkTime;
	}
    /**
     * set or add work load.
     * @param workCenterId work center id
     * @param workLoad work load.
     * @param isAdd whether to add to the existing work load instead of replacing it.
     */
	private void operateWorkLoad(String workCenterId, int workLoad, boolean isAdd) {
		// Created lazily; the first value is stored as given, whether isAdd is set or not.
		if(workCenterLoadMap == null) {
			workCenterLoadMap = new HashMap<String,Integer>();
			workCenterLoadMap.put(workCenterId, workLoad);
			return;
		}
		if(!workCenterLoadMap.containsKey(workCenterId)) {
			workCenterLoadMap.put(workCenterId, workLoad);
			return;
		}
		if(isAdd) {
			// Adds to the current value; a negative workLoad lowers it, and the int sum can
			// overflow.
			workCenterLoadMap.put(workCenterId,getWorkLoad(workCenterId) + workLoad);
		}
		else {
			workCenterLoadMap.put(workCenterId,workLoad);
		}
	}
	/**
	 * get work load.
	 * @param workCenterId work center id
	 * @return work load analysis.
	 */
	public int getWorkLoad(String workCenterId) {
		if(workCenterLoadMap == null) {
			return 0;
		}
		if(!workCenterLoadMap.containsKey(workCenterId)) {
			return 0;
		}
		return ((Integer) workCenterLoadMap.get(workCenterId)).intValue();
	}
	/**
	 * set work load.
	 * @param workCenterId work center id.
	 * @param workLoad work load.
	 */
	public void setWorkLoad(String workCenterId, int workLoad) {
		operateWorkLoad(workCenterId, workLoad, false);
	}
    /**
     * add work load.
     * @param workCenterId work center id.
     * @param workLoad work load.
     */
	public void addWorkLoad(String workCenterId, int workLoad) {
		operateWorkLoad(workCenterId, workLoad, true);
	}
    /**
     * add work load 1.
     * @param workCenterId work center id.
     */
	public void addWorkLoad(String workCenterId) {
		// Adds one unit of load to the given work center.
		addWorkLoad(workCenterId,1);
	}

	/**
	 * Returns the startX.
	 * @return int
	 */
	public int getStartX() {
		return startX;
	}

	/**
	 * Sets the startX.
	 * @param startX The startX to set
	 */
	public void setStartX(int startX) {
		this.startX = startX;
	}

	/**
	 * Returns the realStartX.
	 * @return int
	 */
	public int getRealStartX() {
		return realStartX;
	}

	/**
	 * Sets the realStartX.
	 * @param realStartX The realStartX to set
	 */
	public void setRealStartX(int realStartX) {
		this.realStartX = realStartX;
	}

	/**
	 * check null for holiday, passNow, etc.
	 * @return true or false
	 */
	public boolean isNull() {
		return isNull;
	}

	public void setNull(boolean isNull) {
		this.isNull = isNull;
	}

	public boolean isPassNow() {
		return isPassNow;
	}

	public void setPassNow(boolean isPassNow) {
		this.isPassNow = isPassNow;
	}
}
