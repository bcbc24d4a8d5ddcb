/*
 * Draws a label template as a canvas of nodes, one per template item, and turns the nodes back
 * into items on save. setVO creates a TextNode, PropertyNode or BarCodeNode for each item and
 * keeps the template for the background and bounds check; getVO validates every node and rebuilds
 * the item set from each node's name, label settings, position and size. In editable mode a
 * toolbar creates nodes, each given a new item keyed by the template's getIi value, and name
 * changes refresh the display name. Read-only mode removes the toolbar and stops nodes from
 * moving.
 */
package com.obriren.bb2.gui.print.template;

import com.obriren.bb2.common.LabelTemplateItemPK;
import com.obriren.bb2.common.LabelTemplateItemVO;
import com.obriren.bb2.common.LabelTemplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.print.template.node.BarCodeNode;
import com.obriren.bb2.gui.print.template.node.LabelNode;
import com.obriren.bb2.gui.print.template.node.PropertyNode;
import com.obriren.bb2.gui.print.template.node.TextNode;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import twaver.Element;
import twaver.MovableFilter;
import twaver.ResizableFilter;
import twaver.TWaverUtil;
import twaver.network.InteractionEvent;
import twaver.network.InteractionListener;
import twaver.network.TNetwork;
import twaver.network.background.AbstractBackground;
import twaver.network.toolbar.NetworkCreateNodeButton;
import twaver.web.svg.network.SVGContext;
import twaver.web.svg.network.SVGStruct;

public class LabelTemplateNetwork extends TNetwork {

    /**
     * Set once in the constructor; init reads it to choose between the editing and the read-only
     * set-up.
     */
    private boolean editable = false;
    private LabelTemplateVO vo;

    public LabelTemplateNetwork(boolean editable) {
        this.editable = editable;
        init();
    }

    private void init() {
        NetworkRulerSetter ruler = new NetworkRulerSetter();
        ruler.setRulerForNetwork(this);

        if (editable) {
            setEnsureVisibleOnSelected(true);
            setEnableDeleteWithKeyboard(true);
            setEnableCopyPasteWithKeyboard(true);
            initToolBar();
            initListener();
        }
        else {
            setToolbar(null);
            // Returning false for every element keeps nodes in place on a read-only canvas.
            addMovableFilter(new MovableFilter() {
                public boolean isMovable(Element element) {
                    return false;
                }
            });
        }

        // Marks the label's bottom-right corner and draws dashed right and bottom borders
        AbstractBackground background = new AbstractBackground() {
            // Reads vo, so setVO must have run before the first paint. For width 100 and height 50
            // it draws 2-pixel ticks from (100,50) up to (100,48) and left to (98,50), then dashed
            // lines along x=100 from y 0 to 50 and along y=50 from x 0 to 100.
            public void paintContent(Graphics2D graphics, double zoom, Rectangle rectangle) {
                graphics.drawLine(vo.getWidth(), vo.getHeight(), vo.getWidth(), vo.getHeight()-2);
                graphics.drawLine(vo.getWidth(), vo.getHeight(), vo.getWidth()-2, vo.getHeight());
                graphics.setStroke(TWaverUtil.createDashStroke(1));
                graphics.drawLine(vo.getWidth(), 0, vo.getWidth(),vo.getHeight());
                graphics.drawLine(0, vo.getHeight(), vo.getWidth(),vo.getHeight());
            }

            public Dimension getBackgroundSize() {
                return null;
            }

            public SVGStruct toSVG(SVGContext context) {
                return null;
            }

        };
        setBackground(background);

    }

    public void setVO(LabelTemplateVO vo) {
        this.vo = vo;
        // Init Nodes by Items
        if (vo.getItems() != null) {
            Iterator<LabelTemplateItemVO> it = vo.getItems().iterator();
            while (it.hasNext()) {
                LabelTemplateItemVO itemVO = it.next();

                LabelNode node = null;
                // Item types other than "Label", "Property" and "Barcode" leave node null; such
                // items get no node and are left out of the item set built by the next getVO.
                if ("Label".equals(itemVO.getItemType()))
                    node = new TextNode();
                else if ("Property".equals(itemVO.getItemType()))
                    node = new PropertyNode();
                else if ("Barcode".equals(itemVO.getItemType()))
                    node = new BarCodeNode();

                if (node != null) {
                    node.setUserObject(itemVO);
                    node.setName(itemVO.getName());
                    // Property and barcode nodes show the localized text found under
                    // "LabelNameRenderer." plus the item name; an empty name keeps the plain name.
                    if ((node instanceof PropertyNode || node instanceof BarCodeNode) && !"".equals(node.getName()))
                        node.setDisplayName(WareHouseUtil.getString("LabelNameRenderer."+itemVO.getName()));
                    node.putLabelVisible(itemVO.isLabelVisible());
                    node.putLabelPosition(itemVO.getLabelPosition());
                    node.setLocation(itemVO.getX(), itemVO.getY());
                    node.setWidthSize(itemVO.getWidth());
                   node.setHeightSize(itemVO.getHeight());

                    getDataBox().addElement(node);
                }
            }
        }
    }

    public boolean getVO() {
        // The bounds area starts at the origin and is one pixel larger than the label each way, so
        // a node touching the right or bottom edge still counts as inside; for width 100 it covers
        // x 0 through 100. A null result skips the bounds check below.
        List inBoundElement = getElementsAt(new Rectangle(vo.getWidth()+1, vo.getHeight()+1), false);
        HashSet<LabelTemplateItemVO> items = new HashSet<LabelTemplateItemVO>();
        Iterator it = getDataBox().getAllElements().iterator();
        while (it.hasNext()) {
            // Every element in the data box is cast to LabelNode; the toolbar creates only
            // LabelNode subclasses.
            LabelNode node = (LabelNode) it.next();
            // The first property or barcode node with an empty name, or the first node outside the
            // label, stops the save: it becomes the only selection, and the template's items stay
            // as they were.
            if ((node instanceof PropertyNode || node instanceof BarCodeNode) && "".equals(node.getName())) {
                CommonUI.showMessage(this, WareHouseUtil.getString("LabelTemplateNetwork.NameCannotbeEmpty"));
                getDataBox().getSelectionModel().clearSelection();
                node.setSelected(true);
                return false;
            }
            if (inBoundElement != null && !inBoundElement.contains(node)) {
                CommonUI.showMessage(this, WareHouseUtil.getString("LabelTemplateNetwork.OutofBound"));
                getDataBox().getSelectionModel().clearSelection();
                node.setSelected(true);
                return false;
            }
            LabelTemplateItemVO item = (LabelTemplateItemVO)node.getUserObject();
            item.setName(node.getName());
            item.setLabelVisible(node.isLabelVisible());
            item.setLabelPosition(node.getLabelPosition());
            // The int cast drops the fraction, so x 12.7 is stored as 12.
            item.setX((int)node.getX());
            item.setY((int)node.getY());
            item.setWidth(node.getWidth());
            item.setHeight(node.getHeight());
            items.add(item);
        }
        // The item set is replaced, so nodes deleted from the canvas take their items out of the
        // template.
        vo.setItems(items);
        return true;
    }

    private void initToolBar() {
        // Clears the default toolbar so only the three create buttons below remain.
        getToolbar().removeAll();

        NetworkCreateNodeButton btnCreateLabel = new NetworkCreateNodeButton(this, TextNode.class);
        btnCreateLabel.setIcon(IconStore.TEXT_ICON);
        btnCreateLabel.setText(WareHouseUtil.getString("LabelTemplateNetwork.Label"));
        btnCreateLabel.setToolTipText(WareHouseUtil.getString("LabelTemplateNetwork.CreateLabel"));
        getToolbar().add(btnCreateLabel);

        NetworkCreateNodeButton btnCreateProperty = new NetworkCreateNodeButton(this, PropertyNode.class);
        btnCreateProperty.setIcon(IconStore.EDIT_CAPTIONS_ICON);
        btnCreateProperty.setText(WareHouseUtil.getString("LabelTemplateNetwork.Property"));
        btnCreateProperty.setToolTipText(WareHouseUtil.getString("LabelTemplateNetwork.CreateProperty"));
        getToolbar().add(btnCreateProperty);

        NetworkCreateNodeButton btnCreateBarcode = new NetworkCreateNodeButton(this, BarCodeNode.class);
        btnCreateBarcode.setIcon(IconStore.BARCODE_ICON);
        btnCreateBarcode.setText(WareHouseUtil.getString("LabelTemplateNetwork.BarCode"));
        btnCreateBarcode.setToolTipText(WareHouseUtil.getString("LabelTemplateNetwork.CreateBarCode"));
        getToolbar().add(btnCreateBarcode);

        addInteractionListener(new InteractionListener() {
            public void interactionPerformed(InteractionEvent e) {
                // A newly created node gets a fresh item with the next item number
                if (e.getType()==1 && e.getSource() instanceof LabelNode) {
                    LabelNode element = (LabelNode)e.getSource();
                    // Events of type 1 from a LabelNode get a new item keyed by the template's
                    // getIi value and an item number from ClientUtil.getNextItemNumber over the
                    // "pk.itemNumber" values in the data box; name, position and size are filled
                    // in by getVO.
                    LabelTemplateItemPK pk = new LabelTemplateItemPK(vo.getIi(),ClientUtil.getNextItemNumber(getDataBox(), "pk.itemNumber", 3, true, element));

                    LabelTemplateItemVO item = new LabelTemplateItemVO();
                    item.setItemType(element.getLabelTemplateItemType());
                    item.setPk(pk);
                    element.setUserObject(item);

                    getDataBox().getSelectionModel().clearSelection();
                    element.setSelected(true);
                }
            }
        });
    }

    private void initListener() {
        // Every element may be resized while editing.
        setResizableFilter(new ResizableFilter() {
            public boolean isResizable(Element element) {
                return true;
            }
        });
        getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                LabelNode node = (LabelNode)evt.getSource();
                // Keeps the display name in step with name edits, using the same
                // "LabelNameRenderer." lookup as setVO; clearing the name leaves the old display
                // name.
                if ((node instanceof PropertyNode || node instanceof BarCodeNode) && "name".equals(evt.getPropertyName())&&!"".equals(node.getName()))
                node.setDisplayName(WareHouseUtil.getString("LabelNameRenderer."+node.getName()));
            }
        });

    }


}
