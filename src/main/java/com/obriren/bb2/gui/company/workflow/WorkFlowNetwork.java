/*
 * Workflow diagram canvas whose behaviour is fixed by the editable flag given at construction.
 * When editable, a toolbar offers creation of text, node, link, subpage and work-center elements
 * plus setting and clearing a background image. Keyboard undo, delete and copy-paste are on,
 * elements can be moved, and a double-click acts on an element. When not editable, the toolbar is
 * hidden, moving is off, a single click acts, and the cursor changes over text that has an operate
 * code. In both modes a WorkFlowNode or WorkFlowText runs its click() and a subnetwork is entered.
 * Image backgrounds are rebuilt after the data box is replaced or loaded from bytes.
 */
package com.obriren.bb2.gui.company.workflow;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.man.mps.WorkCenterNode;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.FileChooserManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.File;
import java.io.IOException;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.EditableFilter;
import twaver.Element;
import twaver.Layer;
import twaver.MouseActionEvent;
import twaver.MovableFilter;
import twaver.ResizableFilter;
import twaver.SubNetwork;
import twaver.TDataBox;
import twaver.network.NetworkToolBarFactory;
import twaver.network.TNetwork;
import twaver.network.background.Background;
import twaver.network.background.ImageBackground;
import twaver.network.toolbar.BaseNetworkDnDButton;
import twaver.network.toolbar.NetworkCreateLinkButton;
import twaver.network.toolbar.NetworkCreateNodeButton;
import twaver.network.toolbar.NetworkCreateTextButton;

public class WorkFlowNetwork extends TNetwork {
	/**
	 * Set only in the constructor; the filters below answer from the same value each time they are
	 * asked.
	 */
	private boolean editable = false;

	private NetworkCreateLinkButton btnLink = new NetworkCreateLinkButton(
			this, WorkFlowLink.class);

	private NetworkCreateNodeButton btnNode = new NetworkCreateNodeButton(this,
			WorkFlowNode.class);

	private BaseNetworkDnDButton btnSub = new BaseNetworkDnDButton(this,
			WorkFLowSubNetwork.class);

	private NetworkCreateTextButton btnText = new NetworkCreateTextButton(this,
			WorkFlowText.class);

	private NetworkCreateNodeButton btnWorkCenterNode = new NetworkCreateNodeButton(
			this, WorkCenterNode.class);

	private BB2UIButton btnBackground = new BB2UIButton(
			IconStore.FILE_ICON);

	private DeleteButton btnDeleteBackgroup = new DeleteButton();

	public WorkFlowNetwork() {
		this(false);
	}

	public WorkFlowNetwork(boolean editable) {
		this.editable = editable;
		setEnableUndoRedoWithKeyboard(editable);
		setEnsureVisibleOnSelected(true);
		setEnableDeleteWithKeyboard(editable);
		setEnableCopyPasteWithKeyboard(editable);
		if (editable) {
			// In edit mode a double-click triggers the element's action; subnetwork elements are
			// opened rather than clicked.
			addElementDoubleClickedActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					if (e instanceof MouseActionEvent) {
						MouseActionEvent event = (MouseActionEvent) e;
						Object data = event.getSource();
						if (data instanceof WorkFlowNode) {
							WorkFlowNode workFlow = (WorkFlowNode) data;
							workFlow.click();
						} else if (data instanceof WorkFlowText) {
							WorkFlowText workFlow = (WorkFlowText) data;
							workFlow.click();
						} else if (data instanceof WorkFLowSubNetwork) {
							SubNetwork sub = (SubNetwork) data;
							setCurrentSubNetwork(sub);
						}
						// doClick runs for every mouse event here, including events on elements no
						// branch matches, such as links.
						doClick(e);
					}
				}
			});
		} else {
			addElementClickedActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					if (e instanceof MouseActionEvent) {
						MouseActionEvent event = (MouseActionEvent) e;
						Object data = event.getSource();
						if (data instanceof WorkFlowNode) {
							WorkFlowNode workFlow = (WorkFlowNode) data;
							workFlow.click();
							// After its action the node is deselected, so in view mode a click
							// leaves it unselected.
							workFlow.setSelected(false);
						} else if (data instanceof WorkFlowText) {
							WorkFlowText workFlow = (WorkFlowText) data;
							workFlow.click();
							workFlow.setSelected(false);
						} else if (data instanceof WorkFLowSubNetwork) {
							SubNetwork sub = (SubNetwork) data;
							setCurrentSubNetwork(sub);
						}
						doClick(e);
					}
				}
			});
		}
		// When a WorkFlowLink is added, the link button is released, so each press of that button
		// creates one link.
		getDataBox().addDataBoxListener(new DataBoxAdapter() {
			public void elementAdded(DataBoxEvent event) {
				Element e = event.getElement();
				if (e instanceof WorkFlowLink) {
					btnLink.setSelected(false);
				}
			}
		});
		getToolbar().setVisible(editable);
		if (editable) {
			getToolbar().add(btnText);
			btnText
					.setText(CompanySettingsUtil
							.getString("WorkFlowUI.Text"));
			getToolbar().add(btnNode);
			btnNode
					.setText(CompanySettingsUtil
							.getString("WorkFlowUI.Node"));
			getToolbar().add(btnLink);
			btnLink
					.setText(CompanySettingsUtil
							.getString("WorkFlowUI.link"));
			getToolbar().add(btnSub);
			btnSub
					.setText(CompanySettingsUtil
							.getString("WorkFlowUI.SubPage"));
			getToolbar().add(btnWorkCenterNode);
			btnWorkCenterNode.setText(CompanySettingsUtil
					.getString("WorkFlowUI.workCenter"));
			getToolbar().add(btnBackground);
			btnBackground.setText(CompanySettingsUtil
					.getString("WorkFlowUI.Background"));
			getToolbar().add(btnDeleteBackgroup);
			btnDeleteBackgroup.setText(CompanySettingsUtil
					.getString("WorkFlowUI.DeleteBackgroud"));

			btnBackground.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setBackgroud();
				}
			});

			btnDeleteBackgroup.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					deleteBackgroud();
				}
			});
		}
		// Label editing and resizing are both refused while the link button is pressed, and
		// refused always in view mode.
		setElementLabelEditableFilter(new EditableFilter() {

			public boolean isEditable(Element element) {
				if (!btnLink.isSelected() && editable) {
					return true;
				}
				return false;
			}
		});
		setMovableFilter(new MovableFilter() {

			public boolean isMovable(Element element) {
				return editable;
			}
		});
		setResizableFilter(new ResizableFilter() {

			public boolean isResizable(Element element) {
				if (!btnLink.isSelected() && editable) {
					return true;
				}
				return false;
			}
		});
		if (!editable) {
			// Over a WorkFlowText with an empty operate code the cursor is left as it was; any
			// other element, or empty space, restores the default cursor.
			getCanvas().addMouseMotionListener(new MouseMotionAdapter() {
				@Override
				public void mouseMoved(MouseEvent e) {
					Element element = getElementPhysicalAt(e.getPoint());
					if (element instanceof WorkFlowText) {
						WorkFlowText text = (WorkFlowText) element;
						if (text.getOperateCode() != null
								&& !"".equals(text.getOperateCode())) {
							ClientUtil.showHyperCursor(getCanvas());
						}
					} else {
						ClientUtil.showDefaultCursor(getCanvas());
					}
				}
			});
		}
		TDataBox box = getDataBox();
		// Inserts one more layer at index 0 of the initial data box's layer model.
		Layer layer = new Layer("BTSAntennaLayerID", "BTSAntennaLayer");
		box.getLayerModel().addLayer(0, layer);
	}

	/**
	 * Cancelling the file chooser leaves the background unchanged. A chosen file is turned into a
	 * file URI for a new ImageBackground, and any failure is shown through ClientUtil rather than
	 * thrown. Unlike deleteBackgroud, this always sets the network's own background, not the
	 * current subnetwork's.
	 */
	public void setBackgroud() {
		try {
			File file = FileChooserManager.getSelectedFile(this,
					FileChooserManager.IMAGE_FILTER);
			if (file == null) {
				return;
			}
			ImageBackground imageBackground = new ImageBackground();
			imageBackground.setImageURL(file.getAbsoluteFile().toURI().toString());
			setBackground(imageBackground);
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
	}

	private void deleteBackgroud() {
		ImageBackground imageBackground = new ImageBackground();
		// Clearing swaps in an empty ImageBackground on the current subnetwork only, or on the
		// network itself at the top level.
		SubNetwork sub = getCurrentSubNetwork();
		if (sub == null) {
			setBackground(imageBackground);
		} else {
			sub.setBackground(imageBackground);
		}
	}

	/**
	 * Hook called after each click handler above (double-click in edit mode); it is empty here so
	 * that subclasses can override it.
	 */
	protected void doClick(ActionEvent e) {
	}
	
	@Override
	public void setDataBox(TDataBox newDataBox) {
		super.setDataBox(newDataBox);
		// An ImageBackground in place after the swap is rebuilt from its image URL, with the
		// constructor's boolean argument set to true, and set again; other background types are
		// left as they are.
		Background background = getNetworkBackground();
		if (background instanceof ImageBackground){
			ImageBackground newBackground = new ImageBackground(((ImageBackground) background).getImageURL(), true);
			setBackground(newBackground);
		}
	}

	/**
	 * Fills the current data box from the bytes through ClientUtil, then rebuilds an image
	 * background the same way setDataBox does; an IOException is shown rather than thrown.
	 */
	public void setDataBoxByJarData(byte[] b){
		try {
			ClientUtil.setDataBoxByJarData(getDataBox(),b);
			Background background = getNetworkBackground();
			if (background instanceof ImageBackground){
				ImageBackground newBackground = new ImageBackground(((ImageBackground) background).getImageURL(), true);
				setBackground(newBackground);
			}
		} catch (IOException e) {
			ClientUtil.showException(e);
		}
	}

	/**
	 * Puts the toolbar registered under the name with NetworkToolBarFactory in place of the
	 * current one.
	 */
	public void setToolbarByName(String name) {
		setToolbar(NetworkToolBarFactory.getToolBar(name, this));
	}
}
