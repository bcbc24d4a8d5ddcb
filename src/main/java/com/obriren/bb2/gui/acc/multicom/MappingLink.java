/*
 * Link between two chart of account mapping nodes that holds the mapping record it stands for.
 * setVO shows an info icon and the comments as tooltip only when the record has non-blank
 * comments, and clears both otherwise.
 */
package com.obriren.bb2.gui.acc.multicom;

import com.obriren.bb2.common.AccountsChartMappingVO;

import java.awt.Color;

import twaver.Link;
import twaver.TUIManager;

/**
 * Link used to connect the mapping nodes between chart of accounts nodes in mother 
 * account and sub accounts
 *
 */
public class MappingLink extends Link {
	
	public static final String ATTACHMENT_MAPPING_LINK_COMMENTS = "mappingComments";
	
	static {
		TUIManager.registerAttachment(ATTACHMENT_MAPPING_LINK_COMMENTS, MappingLinkCommentAttachment.class);
	}

	private AccountsChartMappingVO vo = null;
	
	public MappingLink() {
		Color color = Color.darkGray;
		putLinkWidth(1);
		putLinkOutlineWidth(0);
		putLinkColor(color);
		putLinkFromPosition(5);
		putLinkToPosition(4);
		// Offsets the start by the same width as MappingFollowerNode, which is placed directly
		// right of each mapping node.
		putLinkFromXOffset(MappingFollowerNode.WIDTH);
		putLinkToArrow(true);
		putLinkFromArrow(true);
		putLinkToArrowStyle(1);
		putLinkFromArrowStyle(13);
		putLinkAntialias(true);
		putLinkFromArrowColor(color);
		putLinkToArrowColor(color);
		putLinkFromArrowOutlineColor(color);
		putLinkToArrowOutlineColor(color);
		putBorderColor(color);
	}
	
	public void setVO(AccountsChartMappingVO vo) {
		this.vo = vo;
		// Comments of only whitespace count as none, and setVO(null) also removes the icon and
		// tooltip.
		if (vo != null && vo.getComments() != null && vo.getComments().trim().length() > 0) {
			addAttachment(ATTACHMENT_MAPPING_LINK_COMMENTS);
			setToolTipText(vo.getComments());
		} else {
			removeAttachment(ATTACHMENT_MAPPING_LINK_COMMENTS);
			setToolTipText(null);
		}
	}
	
	public AccountsChartMappingVO getVO() {
		return vo;
	}
}
