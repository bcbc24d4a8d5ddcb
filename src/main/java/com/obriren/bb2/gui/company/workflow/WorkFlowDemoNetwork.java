/*
 * Preview canvas that shows predefined style samples for one target element and copies a clicked
 * sample's look onto that target. setElement stores the target and refills the data box with
 * samples made for its type. A click on a sample calls draw, which hands the stored target to the
 * sample's own draw method. Moving the mouse selects the element under the pointer and deselects
 * the one hovered before. The toolbar is hidden and no element can be moved.
 */
package com.obriren.bb2.gui.company.workflow;

import com.obriren.bb2.gui.man.mps.WorkCenterNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import twaver.Element;
import twaver.MouseActionEvent;
import twaver.MovableFilter;
import twaver.network.TNetwork;

public class WorkFlowDemoNetwork extends TNetwork {
	private Element drawNode = null;

	/**
	 * Element selected by the last hover, kept so that hovering onto a different element can
	 * deselect it.
	 */
	private Element oldSelectNode = null;

	public WorkFlowDemoNetwork() {
		super();
		getCanvas().addMouseMotionListener(new MouseMotionAdapter() {

			@Override
			public void mouseMoved(MouseEvent e) {
				Element element = getElementPhysicalAt(e.getPoint());
				if (element != null) {
					element.setSelected(true);
					if (oldSelectNode != null && oldSelectNode != element) {
						oldSelectNode.setSelected(false);
					}
					oldSelectNode = element;
				}
			}
		});

		addElementClickedActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				if (e instanceof MouseActionEvent) {
					MouseActionEvent event = (MouseActionEvent) e;
					Object data = event.getSource();
					if (data instanceof Element) {
						draw((Element) data);
					}
				}
			}
		});

		getToolbar().setVisible(false);
		setMovableFilter(new MovableFilter() {

			public boolean isMovable(Element element) {
				return false;
			}
		});
	}

	public void setElement(Element element) {
		this.drawNode = element;
		// Clearing first removes the previous samples; a target of neither handled type leaves the
		// box empty.
		getDataBox().clear();
		if (element instanceof WorkFlowNode) {
			WorkFlowNode[] nodes = WorkFlowNode
					.getPredifineWorkFlowNode((WorkFlowNode) element);
			for (int i = 0; i < nodes.length; i++) {
				getDataBox().addElement(nodes[i]);
			}
		} else if (element instanceof WorkFLowSubNetwork) {
			WorkFLowSubNetwork[] nodes = WorkFLowSubNetwork
					.getPredifineSubNetWork((WorkFLowSubNetwork) element);
			for (int i = 0; i < nodes.length; i++) {
				getDataBox().addElement(nodes[i]);
			}
		}
	}

	public Element getElement() {
		return drawNode;
	}

	/**
	 * The stored target is cast to the clicked sample's type, so setElement must have been given a
	 * target of that same type.
	 */
	private void draw(Element element) {
		if (element instanceof WorkFlowNode) {
			WorkFlowNode node = (WorkFlowNode) element;
			node.draw((WorkFlowNode) drawNode);
		} else if (element instanceof WorkFLowSubNetwork) {
			WorkFLowSubNetwork node = (WorkFLowSubNetwork) element;
			node.draw((WorkFLowSubNetwork) drawNode);
		} else if (element instanceof WorkCenterNode) {
			WorkCenterNode node = (WorkCenterNode) element;
			node.draw((WorkCenterNode) drawNode);
		}
	}
}
