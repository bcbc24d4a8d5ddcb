/*
 * Resizable workflow node that runs an application action when clicked and also serves as a source
 * of colour samples. Each constructor runs init, which sets the default 120x40 gradient look, the
 * label style and the tooltip, and names the node by its ID. init also gives the node the display
 * name "Node" when it has none. click() sends "/" plus the operate code to the main tree's
 * quick-search box. draw copies this node's shape and colours onto another node, and
 * getPredifineWorkFlowNode builds one small sample per palette colour for a preview canvas.
 */
package com.obriren.bb2.gui.company.workflow;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.swing.textfield.QuickActionTextField;

import java.awt.Color;
import java.awt.Font;

import twaver.ResizableNode;

public class WorkFlowNode extends ResizableNode {

    /**
     * Palette of ten fill colours; its length sets how many samples getPredifineWorkFlowNode
     * makes.
     */
    static Color[] colors = new Color[]{Color.RED, Color.blue, Color.green, Color.cyan, Color.orange,
            Color.pink, new Color(245, 150, 70), new Color(75, 172, 198), new Color(128, 100, 162),
            new Color(155, 187, 89),};

    String operateCode = "";

    String description = "";

    String mainTreeNodeName = "";

    public WorkFlowNode() {
        init();
    }

    public WorkFlowNode(String id) {
        this(id, "", "");
    }

    /**
     *
     * @param operateCode
     *            打开的操作代码
     */
    public WorkFlowNode(String id, String operateCode) {
        this(id, operateCode, "");
    }

    /**
     *
     * @param operateCode
     *            操作代码
     * @param description
     *            描述,为tooltip值
     */
    public WorkFlowNode(String id, String operateCode, String description) {
        // init runs before these fields are assigned, so the tooltip it sets uses the initial
        // empty description and is set again below.
        super(id);
        init();
        this.operateCode = operateCode;
        this.description = description;
        setToolTipText(description);
    }

    public void setOperateCode(String operateCode) {
        this.operateCode = operateCode;
    }

    public String getOperateCode() {
        return operateCode;
    }

    public void setMainTreeNodeName(String mainTreeNodeName) {
        this.mainTreeNodeName = mainTreeNodeName;
    }

    public String getMainTreeNodeName() {
        return mainTreeNodeName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    protected void init() {
        setSize(120, 40);
        putCustomDraw(true);
        putCustomDrawShapeFactory(4);
        putCustomDrawGradient(true);
        putCustomDrawGradientFactory(20);
        putCustomDrawFillColor(new Color(204, 204, 0));
        putCustomDrawGradientColor(new Color(255, 255, 51));
        putCustomDrawOutline(false);
        putLabelPosition(1);
        putLabelColor(Color.black);
        putLabelHighlightable(false);
        Font f = new Font("YouYuan", Font.BOLD, 18);
        putLabelFont(f);
        putBorderInsets(0);
        putBorderColor(Color.red);
        putBorderStroke("solid.thin");
        setToolTipText(description);
        // When ClientUtil.isNullObject reports the display name, "Node" is used; otherwise the
        // existing display name is kept.
        String name = (ClientUtil.isNullObject(getDisplayName())) ? "Node" : getDisplayName();
        setDisplayName(name);
        // The name is the ID's text, which WorkFlowNodeComboBox shows for each node.
        setName(getID().toString());
    }

    /**
     * Copies only the shape factory, fill colour and gradient colour; the target's gradient
     * factory, size and label stay untouched.
     */
    public void draw(WorkFlowNode node) {
        node.putCustomDrawShapeFactory(getCustomDrawShapeFactory());
        node.putCustomDrawGradientColor(getCustomDrawGradientColor());
        node.putCustomDrawFillColor(getCustomDrawFillColor());
    }

    public static WorkFlowNode[] getPredifineWorkFlowNode(WorkFlowNode node) {
        int len = colors.length;
        WorkFlowDemoNode[] workFlowNodes = new WorkFlowDemoNode[len];
        int row, column;
        for (int i = 0; i < len; i++) {
            // Samples fill two columns: index i goes to row i/2 and column i%2. For example, i=5
            // lands at row 2, column 1, which gives location (100, 130).
            row = i / 2;
            column = i % 2;
            WorkFlowDemoNode workFlowNode = new WorkFlowDemoNode();
            workFlowNode.putCustomDrawFillColor(colors[i]);
            workFlowNode.putCustomDrawGradientColor(Color.white);
            // Shape and gradient factory come from the given node, so the samples preview colours
            // in that node's shape; the gradient colour is always white.
            workFlowNode.putCustomDrawShapeFactory(node.getCustomDrawShapeFactory());
            workFlowNode.putCustomDrawGradientFactory(node.getCustomDrawGradientFactory());
            workFlowNode.setLocation(10 + column * 90, 10 + row * 60);
            workFlowNodes[i] = workFlowNode;
        }
        return workFlowNodes;
    }

    /**
     * Sample node, 60x30 with no display name; these values are set after WorkFlowNode's
     * constructor has run init, which had set "Node" and 120x40.
     */
    static class WorkFlowDemoNode extends WorkFlowNode {

        public WorkFlowDemoNode() {
            setDisplayName("");
            setSize(60, 30);
        }
    }

    public void click() {
        // An empty operate code makes clicking do nothing.
        if ("".equals(operateCode)) {
            return;
        }
        try {
            QuickActionTextField txt = MainUI.getInstance().getMainTreePane().getQuickSearchBox()
                    .getTextField();
            // Example: operate code X1 sends "/X1" to the quick-search field; any exception,
            // including one raised while reaching the main UI, is shown instead of thrown.
            txt.doAction("/" + operateCode);
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
    }
}
