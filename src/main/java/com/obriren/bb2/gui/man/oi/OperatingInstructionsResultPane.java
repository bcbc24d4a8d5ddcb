/*
 * Shows the inspection-result part of one operating-instructions value object and, when built as
 * editable, lets the user change it. init builds either a read-only layout (text areas, a boolean
 * display field and a sign button) or an editable one (standard and method tables and a checkbox),
 * depending on the editable flag. setVO copies the object's values into every widget of both
 * layouts, and getVO checks the result rows and writes the widgets back into the same object. The
 * vo field is shared with OperatingInstructionsResultTable, which reads it when adding a row, so
 * setVO must run before rows are added or getVO is called. Signing goes to the server and then
 * asks the owning screen to refresh.
 */
package com.obriren.bb2.gui.man.oi;

import com.obriren.bb2.common.BizboxUserVO;
import com.obriren.bb2.common.InspectionReportInspectMethodVO;
import com.obriren.bb2.common.OperatingInstructionsInspectMethodItemVO;
import com.obriren.bb2.common.OperatingInstructionsInspectStandardItemVO;
import com.obriren.bb2.common.OperatingInstructionsInspectStandardVO;
import com.obriren.bb2.common.OperatingInstructionsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.oi.method.InspectMethodTable;
import com.obriren.bb2.gui.man.oi.std.InspectStandardTable;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The inspection result details of operating instructions.
 */
public class OperatingInstructionsResultPane extends JPanel {
    private JTextArea txtInspectionContent = new JTextArea();
    private JTextArea txtInspectionResult = new JTextArea();
    private JTextArea txtResolveResult = new JTextArea();
    private DisplayTextField txtResolveResultSign = new DisplayTextField();
    private BB2UIButton btnResolveResultSign = new BB2UIButton(IconStore.APPROVE_ICON);
    private BooleanTextField txtInspectionOutputFile = new BooleanTextField();
    private DisplayTextField txtInspectionOutputFileNumber = new DisplayTextField();
    private JTextArea txtOperatingInstructionsInspectStandardItems = new JTextArea();
    private JTextArea txtOperatingInstructionsInspectMethodItems = new JTextArea();
    private JScrollPane scrollPane = new JScrollPane();
    /**
     * Edit-mode counterpart of txtInspectionOutputFile, placed only in the editable layout; getVO
     * reads the output-file flag from this checkbox in either mode, so a read-only pane writes
     * back the value setVO selected.
     */
    private JCheckBox txtEditInspectionOutputFile = new JCheckBox();
    private InspectStandardTable txtEditOperatingInstructionsInspectStandardItems = new InspectStandardTable();
    private InspectMethodTable txtEditOperatingInstructionsInspectMethodItems = new InspectMethodTable();
    /**
     * Set by setVO; getVO requires result rows when this is a FinishInspection action.
     */
    private OperatingInstructionAction action = null;

    /**
     * Package-private so the result table can read the operating instructions number for new rows;
     * null until setVO is called.
     */
    OperatingInstructionsVO vo = null;
    private boolean editable = false;
    /**
     * Recreated on every init call, so it starts with no rows after each rebuild.
     */
    private OperatingInstructionsResultTable table = null;
	private OperatingInstructionsUI parent = null;
	/**
     * Constructs the inspection result pane.
     * @param editable true if editing is allowed
     * @param parent the owning operating instructions screen, refreshed after signing; may be <code>null</code>
     */
    public OperatingInstructionsResultPane(boolean editable, OperatingInstructionsUI parent) {
        this.editable = editable;
        this.parent = parent;
        init();
        btnResolveResultSign.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                signResolveResult();
            }
        });
    }

    /**
     * Builds the full layout and a new result table from the current editable flag; setEditable
     * relies on this and reinstalls the rows afterwards.
     */
    private void init() {
        // The joined standard and method lists are never editable, and they take the label
        // background so they read as display text.
        txtOperatingInstructionsInspectStandardItems.setBackground(new JLabel().getBackground());
        txtOperatingInstructionsInspectStandardItems.setEditable(false);
        txtOperatingInstructionsInspectMethodItems.setBackground(new JLabel().getBackground());
        txtOperatingInstructionsInspectMethodItems.setEditable(false);
        setLayout(new BorderLayout(5, 0));
        table = new OperatingInstructionsResultTable(editable,this);
        if (!editable) {
            txtInspectionContent.setBackground(new JLabel().getBackground());
            txtInspectionResult.setBackground(new JLabel().getBackground());
            txtResolveResult.setBackground(new JLabel().getBackground());
        } else {
            txtInspectionContent.setBackground(Color.WHITE);
            txtInspectionResult.setBackground(Color.WHITE);
            txtResolveResult.setBackground(Color.WHITE);
        }
        txtInspectionContent.setLineWrap(true);
        txtInspectionContent.setWrapStyleWord(true);
        txtInspectionContent.setRows(3);
       
        txtInspectionResult.setLineWrap(true);
        txtInspectionResult.setWrapStyleWord(true);
        txtInspectionResult.setRows(3);
       
        txtResolveResult.setLineWrap(true);
        txtResolveResult.setWrapStyleWord(true);
        txtResolveResult.setRows(3);
        
        txtOperatingInstructionsInspectStandardItems.setLineWrap(true);
        txtOperatingInstructionsInspectStandardItems.setWrapStyleWord(true);
        txtOperatingInstructionsInspectStandardItems.setRows(3);
       
        txtOperatingInstructionsInspectMethodItems.setLineWrap(true);
        txtOperatingInstructionsInspectMethodItems.setWrapStyleWord(true);
        txtOperatingInstructionsInspectMethodItems.setRows(3);
        // topPane is a grid of three columns and five rows, bottomPane four columns and one row;
        // constraint strings give column,row, and four-part ones span from the first cell to the
        // second.
        JPanel topPane = new JPanel(new TableLayoutEx(new double[]{-1, -1, -1}, new double[]{-2, -2,  -2,-2,-2}, 5,0));
        JPanel bottomPane = new JPanel(new TableLayoutEx(new double[]{-2, -1,-2, -1}, new double[]{-2}, 5, 0));
        add(topPane, BorderLayout.NORTH);
        topPane.add(new JLabel(ManufacturingUtil.getString("OperatingInstructionsResultPane.InspectionContent")), "0,0");
        topPane.add(new JLabel(ManufacturingUtil.getString("OperatingInstructionsResultPane.InspectStandard")), "1,0");
        topPane.add(new JLabel(ManufacturingUtil.getString("OperatingInstructionsResultPane.InspectMethod")), "2,0");
        topPane.add(new JScrollPane(txtInspectionContent), "0,1");
        // In editable mode the standard and method cells hold the edit tables in scroll panes
        // fixed at 200x80 instead of the joined text areas.
        if (editable) {
            scrollPane.setPreferredSize(new Dimension(200, 80));
            scrollPane.getViewport().add(txtEditOperatingInstructionsInspectStandardItems);
            topPane.add(scrollPane, "1,1");
            
            JScrollPane jsp=new JScrollPane();
            jsp.setPreferredSize(new Dimension(200, 80));
            jsp.getViewport().add(txtEditOperatingInstructionsInspectMethodItems);
            topPane.add(new JScrollPane(jsp), "2,1");
        } else {
            topPane.add(new JScrollPane(txtOperatingInstructionsInspectStandardItems), "1,1");
            topPane.add(new JScrollPane(txtOperatingInstructionsInspectMethodItems), "2,1");
        }
        // Spans the first two columns so it sits above the result table, which also spans them in
        // row 3.
        topPane.add(new JLabel(ManufacturingUtil.getString("OperatingInstructionsResultPane.InspectionResult")), "0,2,1,2");
        topPane.add(new JLabel(ManufacturingUtil.getString("OperatingInstructionsResultPane.ResolveResult")), "2,2");
        ClientUtil.setPreferredHeight(table.getTablePane(), 100);
        topPane.add(table.getTablePane(), "0,3,1,3");
        topPane.add(new JScrollPane(txtResolveResult), "2,3");
        JPanel resolveResultSignPane = new JPanel(new BorderLayout());
        resolveResultSignPane.add(new JLabel(ManufacturingUtil.getString("OperatingInstructionsResultPane.ResolveResultSign")), BorderLayout.WEST);
        resolveResultSignPane.add(txtResolveResultSign);
        // The sign button is added only to the read-only layout, and setVO also hides it unless
        // the status is REQUESTINSPECTION.
        if (!editable) {
            resolveResultSignPane.add(btnResolveResultSign, BorderLayout.EAST);
        }
        bottomPane.add(new JLabel(ManufacturingUtil.getString("OperatingInstructionsResultPane.InspectionOutputFile")),"0,0");
        if (editable) {
            bottomPane.add(txtEditInspectionOutputFile, "1,0");
        } else {
            bottomPane.add(txtInspectionOutputFile, "1,0");
        }
        bottomPane.add(new JLabel(ManufacturingUtil.getString("OperatingInstructionsResultPane.InspectionOutputFileNumber")),"2,0");
        
        bottomPane.add(txtInspectionOutputFileNumber,"3,0");

        topPane.add(bottomPane, "0,4,1,4");
        topPane.add(resolveResultSignPane, "2,4");
        // Text fields follow the editable flag, unlike the standard and method text areas above.
        txtInspectionContent.setEditable(editable);
        txtInspectionResult.setEditable(editable);
        txtResolveResult.setEditable(editable);
        txtResolveResultSign.setEditable(editable);
        txtInspectionOutputFileNumber.setEditable(editable);
    }

    /**
     * Fetches the logged-in user first and stops after showing the error if the server call fails.
     * If the user name is already in the sign text, the method only shows a message. Otherwise,
     * after a YES confirmation and with a vo present, it calls reverseResultSign with the
     * instructions number and refreshes the parent, which is how the new signature appears; this
     * pane's fields are not updated here. A failure of the sign call is shown and skips the
     * refresh.
     */
    private void signResolveResult() {
        BizboxUserVO userVO = null;
        try {
            userVO = SecurityServerActionManager.getInstance().getUserBySelf();
        } catch (ServerActionException se) {
            ClientUtil.showException(se);
            return;
        }
        if (OperatingInstructionsUI.containsUser(txtResolveResultSign.getText(), userVO.getUserName())) {
            CommonUI.showMessage(this,ManufacturingUtil.getString("OperatingInstructionsUI.Youhavesigned"));
            return;
        }
        if (CommonUI.showWarningConfirm(ClientUtil.getWindowForComponent(this), ManufacturingUtil.getString("SignPane.SureSign"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            if (!ClientUtil.isNullObject(vo)) {
                try {
                	ManServerActionManager.getInstance().reverseResultSign(vo.getOperatingInstructionsNumber());
					if(parent!=null){
						parent.refresh();
					}
				} catch (Exception e) {
					ClientUtil.showException(this,e);
				}
            }
        }
    }

    /**
     * Passes a null action, so getVO's FinishInspection rule cannot apply to objects installed
     * this way.
     */
    public void setVO(OperatingInstructionsVO vo) {
        setVO(vo,null);
    }
    /**
     * Installs a value object to the component.
     * @param vo the value object to set
     * @param action the action the component is used for; may be <code>null</code>
     */
    public void setVO(OperatingInstructionsVO vo,OperatingInstructionAction action) {
       // vo is dereferenced throughout, so it must not be null.
       this.vo = vo;
       this.action=action;
       txtInspectionContent.setText(vo.getInspectionContent());
       txtInspectionResult.setText(vo.getInspectionResult());
       txtResolveResult.setText(vo.getResolveResult());
       txtResolveResultSign.setText(vo.getResolveResultSign());
       // Both the checkbox and the display field are set so either layout shows the same flag.
       txtEditInspectionOutputFile.setSelected(vo.isInspectionOutputFile());
       txtInspectionOutputFile.setValue(vo.isInspectionOutputFile());
       txtInspectionOutputFileNumber.setText(vo.getInspectionOutputFileNumber());
       // The edit tables are filled even in read-only mode because getVO reads standard and method
       // items back from them.
       txtEditOperatingInstructionsInspectStandardItems.initOperatingInstructionTable(vo.getOperatingInstructionsNumber(),vo.getOperatingInstructionsInspectStandardItems());
       txtEditOperatingInstructionsInspectMethodItems.initOITable(vo.getOperatingInstructionsNumber(),vo.getOperatingInstructionsInspectMethodItems());
       // Joins descriptions with ";\n", skipping entries whose standard is null; for descriptions
       // A and B the text becomes "A;\nB". The separator depends only on whether more entries
       // follow, so a skipped last entry leaves a trailing separator. A null set leaves the
       // previous text in place.
       if(vo.getOperatingInstructionsInspectStandardItems()!=null){
    	   String result="";
		   Iterator<OperatingInstructionsInspectStandardItemVO> it=vo.getOperatingInstructionsInspectStandardItems().iterator();
		   while(it.hasNext()){
				OperatingInstructionsInspectStandardVO stdVO = it.next().getOperatingInstructionsInspectStandard();
				if(stdVO==null){
					continue;
				}
				result+=stdVO.getDescription();
				if(it.hasNext()){
					result+=";\n";
				}
		   }
		   txtOperatingInstructionsInspectStandardItems.setText(result);
       }
       // Same joining rule as above, applied to the inspection methods.
       if(vo.getOperatingInstructionsInspectMethodItems()!=null){
    	   String result="";
    	   Set<OperatingInstructionsInspectMethodItemVO> operatingInstructionsInspectMethodItems=vo.getOperatingInstructionsInspectMethodItems();
		   Iterator<OperatingInstructionsInspectMethodItemVO> it=operatingInstructionsInspectMethodItems.iterator();
		   while(it.hasNext()){
			    InspectionReportInspectMethodVO methodVO = it.next().getOperatingInstructionsInspectMethod();
			    if(methodVO==null){
			    	continue;
			    }
				result+=methodVO.getDescription();
				if(it.hasNext()){
					result+=";\n";
				}
		   }
		   txtOperatingInstructionsInspectMethodItems.setText(result);
      }
       
      
       table.installTableData(vo.getOperatingInstructionsInspectResultItems());
       // Requires a non-null status; the match here is exact and case-sensitive, while getVO
       // compares the same value ignoring case.
       btnResolveResultSign.setVisible(vo.getStatus().equals("REQUESTINSPECTION"));
    }
    /**
     * Only the result table is new after init; the other widgets are the same objects and keep
     * their contents, so only the rows need reinstalling.
     */
    public void setEditable(boolean setEditable){
    	this.editable=setEditable;
    	init();
    	if(vo!=null){
    		table.installTableData(vo.getOperatingInstructionsInspectResultItems());
    	}
    }
    /**
     * Writes the values of the component into its value object.
     * @return <code>false</code> if required inspection results are missing
     */
    public boolean getVO() {
    	//result items are required when inspection is requested or being finished
        ClientUtil.trimWindowTextFields(this);
        // Requires vo to be set. Rows count as missing when ClientUtil.isNullObject judges the
        // table's list empty; a read-only pane with a REQUESTINSPECTION status passes unless the
        // action is FinishInspection.
        if(((editable && "REQUESTINSPECTION".equalsIgnoreCase(vo.getStatus()))||action instanceof OperatingInstructionAction.FinishInspection)
        		&& ClientUtil.isNullObject(table.getAllObject())){
        	// The label text is reused as the field name with its trailing colon removed.
        	CommonUI.showMessage(this, BB2Translator.getGeneralString("CommonUI.Required",StringUtil.removeLastColon(ManufacturingUtil.getString("OperatingInstructionsResultPane.InspectionResult"))));
        	return false;
        }
        // Every field is overwritten from the widgets, including standard and method items taken
        // from the edit tables in both modes.
        vo.setOperatingInstructionsInspectResultItems(table.getAllObject());
        vo.setInspectionContent(txtInspectionContent.getText());
        vo.setResolveResult(txtResolveResult.getText());
        vo.setResolveResultSign(txtResolveResultSign.getText());
        vo.setInspectionOutputFileNumber(txtInspectionOutputFileNumber.getText());
        vo.setInspectionOutputFile(txtEditInspectionOutputFile.isSelected());
        vo.setOperatingInstructionsInspectStandardItems(txtEditOperatingInstructionsInspectStandardItems.getOperatingInstructionResult());
        vo.setOperatingInstructionsInspectMethodItems(txtEditOperatingInstructionsInspectMethodItems.getOIResult());
        vo.setInspectionResult(txtInspectionResult.getText());
        
        return true;
    }
}
