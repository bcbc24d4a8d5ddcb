/*
 * Decides whether a work instruction list row is highlighted, flagging rows whose part revision
 * and work instruction revision are missing or differ.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.WorkInstructionListResult;

public class WIRevRenderer extends HighlightRenderer {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.obriren.bb2.gui.swing.renderer.HighlightRenderer#needHighlight(java.lang
	 * .Object)
	 */
	@Override
	public boolean needHighlight(Object vo) {
	   if(vo instanceof WorkInstructionListResult){
	      WorkInstructionListResult wiResult = (WorkInstructionListResult)vo;
	      // For example, part revision "B" with instruction revision "A" is highlighted, and both
	      // "B" is not. A null or empty revision on either side always highlights.
	      if(wiResult.getPartRev() == null || wiResult.getPartRev().equals("") || 
	            wiResult.getWorkInstructionRev() == null|| wiResult.getWorkInstructionRev().equals("") ||
	            !wiResult.getPartRev().equals(wiResult.getWorkInstructionRev())){
	         return true;
	      };
	   }
		return false;
	}
}
