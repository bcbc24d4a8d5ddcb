/*
 * Builds the editing screen for one label template. A general fields pane sits on top, and a split
 * pane below holds the drawing canvas on the left and a property sheet on the right. The sheet is
 * bound to the canvas data box, and it gets one attribute list per node class (text, property and
 * bar code nodes), so a selected node's fields can be edited in place. Focus listeners on the
 * height and width fields write positive integers straight into the shared template object and
 * repaint the canvas. Leaving the step is allowed only when both sub-panes accept their input.
 */
package com.obriren.bb2.gui.print.template;

import com.obriren.bb2.common.LabelTemplateVO;
import com.obriren.bb2.gui.print.template.editor.BarCodeLabelPositionEditor;
import com.obriren.bb2.gui.print.template.editor.IssuingLabelEditor;
import com.obriren.bb2.gui.print.template.editor.LabelPositionEditor;
import com.obriren.bb2.gui.print.template.editor.LocationLabelEditor;
import com.obriren.bb2.gui.print.template.editor.PartLabelEditor;
import com.obriren.bb2.gui.print.template.editor.ShippingLabelEditor;
import com.obriren.bb2.gui.print.template.node.BarCodeNode;
import com.obriren.bb2.gui.print.template.node.PropertyNode;
import com.obriren.bb2.gui.print.template.node.TextNode;
import com.obriren.bb2.gui.print.template.renderer.LabelNameRenderer;
import com.obriren.bb2.gui.print.template.renderer.LabelPositionRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTPropertySheet;
import com.obriren.bb2.gui.swing.UpdateStepPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JSplitPane;

import twaver.ElementAttribute;

public class UWLabelTemplatePane extends UpdateStepPane {

    /**
     * Field initializers run before the constructor body, so both sub-panes already exist when
     * init wires them into the layout and reads the canvas data box.
     */
    private LabelTemplateGeneralPane generalPane = new LabelTemplateGeneralPane(true);
    private LabelTemplateNetwork networkPane = new LabelTemplateNetwork(true);

    /**
     * Created in the constructor before init is called, because initSheet dereferences it at once.
     */
    private HyperTPropertySheet sheet;
    /**
     * The same template object is handed to both sub-panes and changed by the size listeners.
     * getLabelEditor also reads its label type while the sheet is being built.
     */
    private LabelTemplateVO vo;

    public UWLabelTemplatePane(LabelTemplateVO vo) {
        this.sheet = new HyperTPropertySheet();
        // vo must be assigned before init. createPropertyNodeAttributes and
        // createBarCodeNodeAttributes call getLabelEditor, which reads vo, so swapping these two
        // lines would dereference a null vo.
        this.vo = vo;
        init();
        this.generalPane.setVO(vo);
        this.networkPane.setVO(vo);
    }

    private void init() {
        initSheet();
        // Gives the canvas a starting size of 700 by 450 so the split pane has a sensible first
        // layout.
        networkPane.setPreferredSize(new Dimension(700, 450));
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        add(generalPane, BorderLayout.NORTH);

        final JSplitPane splitPane = new JSplitPane();
        // Weight 0.8 sends 80% of any extra width to the canvas on the left and the rest to the
        // property sheet.
        splitPane.setResizeWeight(0.8);
        splitPane.setLeftComponent(networkPane);
        splitPane.setRightComponent(sheet);
        add(splitPane);

        generalPane.txtHeight.addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent e) {

            }

            @Override
            public void focusLost(FocusEvent e) {
                try {
                    // new Integer throws NumberFormatException on blank or non-numeric text, which
                    // the catch below ignores. Zero and negatives are also skipped. For example,
                    // "120" sets the height to 120 and repaints, while "0" or "abc" leaves the
                    // template unchanged.
                    int height = new Integer(generalPane.txtHeight.getText());
                    if (height > 0) {
                        UWLabelTemplatePane.this.vo.setHeight(height);
                        networkPane.repaint();
                    }
                } catch (NumberFormatException e1) {
                    // invalid input is ignored
                }
            }
        });
        generalPane.txtWidth.addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent e) {

            }

            @Override
            public void focusLost(FocusEvent e) {
                try {
                    // Same rules as the height field: only a parsed value above zero reaches the
                    // template, followed by a repaint.
                    int width = new Integer(generalPane.txtWidth.getText());
                    if (width > 0) {
                        UWLabelTemplatePane.this.vo.setWidth(width);
                        networkPane.repaint();
                    }
                } catch (NumberFormatException e1) {
                    // invalid input is ignored
                }
            }
        });

    }

    private void initSheet() {
        // Binding the sheet to the canvas data box is what makes the sheet show the attributes of
        // the node picked on the canvas.
        sheet.setDataBox(networkPane.getDataBox());
        sheet.setEditable(true);
        // Each node class gets its own attribute list. A class with no registered list shows none
        // of these rows.
        sheet.registerElementClassAttributes(TextNode.class, createTextNodeAttributes());
        sheet.registerElementClassAttributes(PropertyNode.class, createPropertyNodeAttributes());
        sheet.registerElementClassAttributes(BarCodeNode.class, createBarCodeNodeAttributes());
    }

    private ArrayList<ElementAttribute> createTextNodeAttributes() {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createJaveBean("name", WareHouseUtil.getString("UWLabelTemplatePane.Name"), true));
        attributes.add(HyperElementTable.createJaveBean("location", WareHouseUtil.getString("UWLabelTemplatePane.Location"), true));

        ElementAttribute attribute = HyperElementTable.createJaveBean("width", WareHouseUtil.getString("UWLabelTemplatePane.Width"), true);
        // The sheet writes width through setWidthSize instead of the setter implied by the
        // property name; height uses setHeightSize the same way.
        attribute.setWriteMethod("setWidthSize");
        attributes.add(attribute);

        attribute = HyperElementTable.createJaveBean("height", WareHouseUtil.getString("UWLabelTemplatePane.Height"), true);
        attribute.setWriteMethod("setHeightSize");
        attributes.add(attribute);

        attributes
                .add(HyperElementTable.createClientProperty("label.font", WareHouseUtil.getString("UWLabelTemplatePane.Font"), true, Font.class));
        attributes.add(HyperElementTable.createClientProperty("label.position", WareHouseUtil.getString("UWLabelTemplatePane.LabelPosition"), true, null,
                LabelPositionRenderer.class.getName(), LabelPositionEditor.class.getName()));
        return attributes;
    }

    private ArrayList<ElementAttribute> createPropertyNodeAttributes() {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // Unlike text nodes, the name of a property node uses a custom renderer plus an editor
        // chosen from the template's label type.
        attributes.add(HyperElementTable.createJaveBean("name", WareHouseUtil.getString("UWLabelTemplatePane.Name"), true, null, LabelNameRenderer.class.getName(),
                getLabelEditor(), null, null, null));

        attributes.add(HyperElementTable.createJaveBean("location", WareHouseUtil.getString("UWLabelTemplatePane.Location"), true));

        ElementAttribute attribute = HyperElementTable.createJaveBean("width", WareHouseUtil.getString("UWLabelTemplatePane.Width"), true);
        attribute.setWriteMethod("setWidthSize");
        attributes.add(attribute);

        attribute = HyperElementTable.createJaveBean("height", WareHouseUtil.getString("UWLabelTemplatePane.Height"), true);
        attribute.setWriteMethod("setHeightSize");
        attributes.add(attribute);

        attributes
                .add(HyperElementTable.createClientProperty("label.font", WareHouseUtil.getString("UWLabelTemplatePane.Font"), true, Font.class));
        attributes.add(HyperElementTable.createClientProperty("label.position", WareHouseUtil.getString("UWLabelTemplatePane.LabelPosition"), true, null,
                LabelPositionRenderer.class.getName(), LabelPositionEditor.class.getName()));
        return attributes;
    }

    private ArrayList<ElementAttribute> createBarCodeNodeAttributes() {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createJaveBean("name", WareHouseUtil.getString("UWLabelTemplatePane.Name"), true, null, LabelNameRenderer.class.getName(),
                getLabelEditor(), null, null, null));
        attributes.add(HyperElementTable.createJaveBean("location", WareHouseUtil.getString("UWLabelTemplatePane.Location"), true));

        ElementAttribute attribute = HyperElementTable.createJaveBean("width", WareHouseUtil.getString("UWLabelTemplatePane.Width"), true);
        attribute.setWriteMethod("setWidthSize");
        attributes.add(attribute);

        attribute = HyperElementTable.createJaveBean("height", WareHouseUtil.getString("UWLabelTemplatePane.Height"), true);
        attribute.setWriteMethod("setHeightSize");
        attributes.add(attribute);

        attributes
                .add(HyperElementTable.createClientProperty("label.font", WareHouseUtil.getString("UWLabelTemplatePane.Font"), true, Font.class));
        // Bar code nodes differ from the other two lists in two ways: they use their own position
        // editor, and they add a Boolean row for label visibility.
        attributes.add(HyperElementTable.createClientProperty("label.position", WareHouseUtil.getString("UWLabelTemplatePane.LabelPosition"), true, null,
                LabelPositionRenderer.class.getName(), BarCodeLabelPositionEditor.class.getName()));

        attributes.add(HyperElementTable.createClientProperty("label.visible", WareHouseUtil.getString("UWLabelTemplatePane.LabelVisible"), true, Boolean.class));

        return attributes;
    }

    /**
     * Matching ignores case, and "Part" is the fallback. For example, "shipping" gives the
     * shipping editor. A null or unknown label type falls through to the part editor, because
     * equalsIgnoreCase returns false for null.
     */
    private String getLabelEditor() {
        if ("Issuing".equalsIgnoreCase(vo.getLabelType())) {
            return IssuingLabelEditor.class.getName();
        } else if ("Shipping".equalsIgnoreCase(vo.getLabelType())) {
            return ShippingLabelEditor.class.getName();
        } else if ("Location".equalsIgnoreCase(vo.getLabelType())) {
            return LocationLabelEditor.class.getName();
        } else {
            return PartLabelEditor.class.getName();
        }
    }

    @Override
    public boolean beforeLeave() {
        // The && short-circuits, so the canvas pane's getVO runs only after the general pane's
        // getVO succeeds. Leaving is refused unless both return true.
        if (generalPane.getVO() && networkPane.getVO()) {
            return true;
        }
        return false;
    }

}
