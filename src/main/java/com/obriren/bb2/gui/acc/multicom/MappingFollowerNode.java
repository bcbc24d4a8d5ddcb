package com.obriren.bb2.gui.acc.multicom;

import com.obriren.bb2.gui.acc.AccountingUtil;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import twaver.Follower;
import twaver.TWaverUtil;

/**
 * Follower node for each chart of account mapping node. The follower has the same background color
 * with that parent node, and shows the account type of the related chart of account.
 */
public class MappingFollowerNode extends Follower {
	
	public static final int WIDTH = 30;
	
	public MappingFollowerNode(final MappingNode parentNode) {
		// Account type must be non-null; it becomes both the follower label and the suffix of the
		// resource key.
		String name = parentNode.getVO().getAccountType().toUpperCase().trim();
		
		//get describe text
		String key = "BalanceSheetReportUI." + name;
		String typeDescription = AccountingUtil.getString(key).toUpperCase();
		
		setName(name);
		setToolTipText(typeDescription);
		setImage("-");
		putLabelHighlightable(false);
		putBorderInsets(3);
		putBodyFill(true);
		putBodyRaised(true);
		putLabelMaxLength(WIDTH);
		putLabelPosition(1);
		setHost(parentNode);
		// The follower sits just right of its host and takes the host's height, so it reads as an
		// extra column of the host node.
		setLocation(parentNode.getX() + parentNode.getWidth(), parentNode.getY());
		setSize(WIDTH, parentNode.getHeight());
		putBodyColor(parentNode.getColor());
		putBorderAntialias(false);
		putBorderStroke("solid.3");
		putBorderVisible(false);
		
		
		//when the color of parent node is changed, should always keep this follower node with the same
		//body color.
		parentNode.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				if (TWaverUtil.getPropertyName(evt).equals("body.color")) {
					putBodyColor(parentNode.getColor());
				}
			}
			});
		
	}
}
