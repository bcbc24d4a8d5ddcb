/*
 * Wraps a CustomAssetUITabPane that lists an asset's usage records and, when the step is left,
 * stores the table's rows back into the VO. The tab pane and VO are set only when the constructor
 * gets a non-null VO.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomAssetVO;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * 对固定资产类型的向导页 “填写资产使用履历”
 * 
 */
public class UWCustomAssetTablePane extends JPanel implements UpdateStep {
	
	/**
	 * Stays null without a VO; beforeLeave reads its itemTable.
	 */
	public CustomAssetUITabPane tablePane  = null;
	
	private CustomAssetVO vo = null;
	
	/**
	 * 构造函数
	 */
	public UWCustomAssetTablePane(CustomAssetVO vo) {
		super();
		setLayout(new BorderLayout());
		
		if (vo != null) {
			tablePane = new CustomAssetUITabPane(true, vo);
			this.vo = vo;
			// Loads the VO's existing records together with its asset number into the tab pane.
			tablePane.setUasge(vo.getAssetRecords(), vo.getAssetNumber());
			add(tablePane);
		}
	}
	
	/**
	 * 方法：获得当前面板的帮助提示信息
	 */
	public void doHelp() {
	}
	
	/**
	 * 方法：当前面板选中时被调用
	 */
	public void afterActive() {
	}
	
	/**
	 * 方法：当前面板被选择时，是否允许立即切换到其它面板
	 */
	public boolean beforeLeave() {
		// Replaces the VO's record list with every row now in the table, edits included.
		vo.setAssetRecords(tablePane.itemTable.getAllObject());
		return true;
	}
	
	/**
	 * 方法：当前面板是否可以点击"完成"按钮
	 * 
	 * @return boolean
	 */
	public boolean isFinishable() {
		return true;
	}
	
	/**
	 * 方法：当前面板是否可以点击"取消"按钮
	 * 
	 * @return boolean
	 */
	public boolean isCancelable() {
		return true;
	}
	
	/**
	 * 方法：当前面板在点击"Finish"按钮时被调用
	 * 
	 * @return boolean 表示现在是否允许点击"Finish"按钮
	 */
	public boolean beforeFinish() {
		
		return true;
	}
}
