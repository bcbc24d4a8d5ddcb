/*
 * Link between two workflow nodes, styled on creation as a 5-pixel teal 3D line with a bold label
 * and no border. The two-node constructors build the ID from the two node IDs, so two links
 * between the same pair in the same direction get equal IDs and count as equal under equals.
 */
package com.obriren.bb2.gui.company.workflow;

import java.awt.Color;
import java.awt.Font;

import twaver.Link;
import twaver.Node;

/**
 * 工作流中的线
 */

public class WorkFlowLink extends Link {

    public WorkFlowLink() {
        init();
    }

    public WorkFlowLink(Node fromNode, Node toNode) {
        this(fromNode, toNode, "");
    }

    public WorkFlowLink(Node fromNode, Node toNode, String documentName) {
        // Example: nodes with IDs A and B give the link ID "A-B"; documentName becomes only the
        // displayed label.
        super(fromNode.getID().toString() + "-" + toNode.getID().toString(), fromNode, toNode);
        init();
        setDisplayName(documentName);
    }

    private void init() {
        putLinkOutlineWidth(0);
        putLinkWidth(5);
        putLinkColor(new Color(0, 153, 153));
        setLinkType(2);
        putBorderVisible(false);
        putLabelHighlightable(false);
        putLabelBackground(new Color(51, 255, 255));
        putLabelFont(new Font("Dialog", Font.BOLD, 12));
        putLink3D(true);
        putLinkBundleExpand(true);
        putLinkBundleSize(3);

    }

    @Override
    public boolean equals(Object anObject) {
        if (this == anObject) {
            return true;
        }
        if (anObject instanceof WorkFlowLink) {
            WorkFlowLink link = (WorkFlowLink) anObject;
            return getID().toString().equals(link.getID().toString());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
