/*
 * Builds an editor where operation codes listed on the right are dragged into three columns on the
 * left, with each drop turning a code into a component or a labelled heading and then rewriting a
 * layout XML file at once. The list is filled once at construction, and the text field above it
 * refilters the list on every edit. Column items take focus on click, show a red border while
 * focused, and are removed with the Delete key, after which stray separators are trimmed. save
 * walks the three columns in order and writes one panel element for each.
 */
package com.obriren.bb2.gui.company.homepage;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.gl.category.AccountCategoryAdvanceUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

import free.OperateCode;
import free.OperateCodeManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Iterator;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.TransferHandler;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.w3c.dom.Element;

import twaver.list.TList;

public class FreeHomeUpdatePanel extends ClientUI{
	TList list = new TList();
	FreeHomeEditPanel editPane = new FreeHomeEditPanel();
	FreeUpdateHomePageGroupPane group1 = new FreeUpdateHomePageGroupPane();
	FreeUpdateHomePageGroupPane group2 = new FreeUpdateHomePageGroupPane();
	FreeUpdateHomePageGroupPane group3 = new FreeUpdateHomePageGroupPane();
	JSplitPane split = new JSplitPane();
	JTextField txtFilter = new JTextField();
	public FreeHomeUpdatePanel(){
		setLayout(new BorderLayout());
		initList();
		add(split);
		
		
		
		split.setLeftComponent(editPane);
		
		JPanel rightPane = new JPanel(new BorderLayout());
		rightPane.add(txtFilter,BorderLayout.NORTH);
		rightPane.add(new JScrollPane(list));
		
		split.setRightComponent(rightPane);
		
		// Gives 90% of any extra width to the left edit area, so the code list keeps roughly its
		// preferred 150-pixel width when the window grows.
		split.setResizeWeight(0.9);
		
		list.setDragEnabled(true);
		
		editPane.setLayout(new GridLayout(1,3,10,0));
		editPane.add(group1);
		editPane.add(group2);
		editPane.add(group3);
		
		
		// The list and the columns share one handler type: dragging from the list exports a code,
		// and dropping on a column imports it.
		group1.setTransferHandler(new AcionCodeTransferHandler());
		group2.setTransferHandler(new AcionCodeTransferHandler());
		group3.setTransferHandler(new AcionCodeTransferHandler());
		list.setTransferHandler(new AcionCodeTransferHandler());
		
		list.setIconVisible(false);
		
		ClientUtil.setPreferredWidth(list, 150);
		
		
		// Every insert, removal or attribute change in the filter text rebuilds the list through
		// actionCodeAssist.
		txtFilter.getDocument().addDocumentListener(new DocumentListener(){

			@Override
			public void changedUpdate(DocumentEvent e) {
				actionCodeAssist();
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				actionCodeAssist();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				actionCodeAssist();
			}
			
		});
	}
	
	/**
	 * Clears the list and re-adds every code whose key or description contains the filter text,
	 * comparing both in upper case. For example, "inv" matches a code "INV01" or a description
	 * "Invoice". Empty text matches every entry, including those initList skipped for lacking a
	 * class name.
	 */
	public void actionCodeAssist(){
    	list.getDataBox().clear();
    	Iterator<Map.Entry<String,OperateCode>> it = OperateCodeManager.operateCodeMap.entrySet().iterator();
    	while(it.hasNext()){
    		Map.Entry<String,OperateCode> entry = it.next();
    		String code = entry.getKey();
    		// The filter text is matched as a plain substring, not as a pattern.
    		String regEx = txtFilter.getText().toUpperCase();
    		String description = OperateCodeManager.operateCodeMap.get(code).getDescription();
    		boolean result = code.toUpperCase().contains(regEx) || description.toUpperCase().contains(regEx);
    		
    		if(result){
    			BB2Node node = new BB2Node();
    			// The "code" client property is what createTransferable reads when a node is
    			// dragged. The name joins the description and the code, while only the description
    			// is displayed.
    			node.putClientProperty("code", code);
    			node.setName(description+" "+code);
    			node.setDisplayName(description);
    			list.getDataBox().addElement(node);
    		}
    	}
	}
	/**
	 * Runs once from the constructor and adds only codes whose OperateCode has a non-null,
	 * non-empty class name.
	 */
	private void initList(){
		Iterator it = OperateCodeManager.operateCodeMap.keySet().iterator();
		while(it.hasNext()){
			String code = (String)it.next();
			
			OperateCode opcode = OperateCodeManager.operateCodeMap.get(code);
			if(opcode.getClassName()!=null && !opcode.getClassName().isEmpty()){
				BB2Node node = new BB2Node();
				node.putClientProperty("code", code);
				node.setName(opcode.getDescription()+" "+code);
				node.setDisplayName(opcode.getDescription());
				list.getDataBox().addElement(node);
			}
		}
	}
	/**
	 * Carries a single code as the string flavour only; a request for any other flavour returns
	 * null.
	 */
	public static class ActionCodeTransferable implements Transferable{
		DataFlavor[] flavors = {DataFlavor.stringFlavor};
		String code = "";
		public ActionCodeTransferable(String code){
			this.code = code;
		}
		@Override
		public DataFlavor[] getTransferDataFlavors() {
			return flavors;
		}

		@Override
		public Object getTransferData(DataFlavor flavor) {
			if(flavor.equals(DataFlavor.stringFlavor)){
				return code;
			}
			return null;
		}

		@Override
		public boolean isDataFlavorSupported(DataFlavor flavor) {
			return flavor.equals(DataFlavor.stringFlavor);
		}
		
	}
	public static class AcionCodeTransferHandler extends TransferHandler{
		public Transferable createTransferable(JComponent c){
			if(c instanceof TList){
				TList list = (TList)c;
				// Exports the last selected node's code, so a drag needs at least one selected
				// node.
				BB2Node node = (BB2Node)list.getDataBox().getSelectionModel().lastElement();
				String code = (String)node.getClientProperty("code");
				
				return new ActionCodeTransferable(code);
			}
			if(c instanceof JTextField){
				JTextField txt = (JTextField)c;
				return new ActionCodeTransferable(txt.getText());
			}
			return null;
		}
		/**
		 * Accepts any offer that includes the string flavour, and accepts text fields whatever the
		 * offer.
		 */
		public boolean canImport(JComponent c, DataFlavor[] flavors) {
			for(DataFlavor flavor : flavors){
				if(flavor.equals(DataFlavor.stringFlavor)){
					return true;
				}
			}
			if(c instanceof JTextField){
				return true;
			}
			return false;
		}
		
		public boolean importData(JComponent c,Transferable t){
			if(canImport(c,t.getTransferDataFlavors())){
				try{
					String code = (String)t.getTransferData(DataFlavor.stringFlavor);
					// Only a drop onto a column changes anything; drops on other accepted targets
					// still return true.
					if(c instanceof FreeUpdateHomePageGroupPane){
						final FreeUpdateHomePageGroupPane group = (FreeUpdateHomePageGroupPane)c;
						// The code is upper-cased both for the lookup and for the stored "code"
						// property that saveItemsOfGroup writes out.
						Object object = OperateCodeManager.getObjectFromCode(code.toUpperCase());
						// A JPanel result is added as the item itself; any other result is
						// replaced by a label showing the code as a blue heading.
						if(object instanceof JPanel){
							final JPanel pane = (JPanel)object;
							pane.putClientProperty("code", code.toUpperCase());
							pane.addMouseListener(new MouseAdapter(){
								public void mouseClicked(MouseEvent e) {
									pane.requestFocus();
								}
							});
							
							pane.addFocusListener(new FocusListener(){
								public void focusGained(FocusEvent e) {
									pane.setBorder(BorderFactory.createLineBorder(Color.red,10));
								}
								public void focusLost(FocusEvent e) {
									pane.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
								}
							});
							// The Delete binding uses the component's focused input map, so the
							// pane must be able to take focus for the binding to fire.
							pane.setFocusable(true);
							installKeyListener(pane,group);
							
							
							group.addSearchPane(pane);
						}else{
							JLabel label = new JLabel();
							
							label.addMouseListener(new MouseAdapter(){
								public void mouseClicked(MouseEvent e) {
									label.requestFocus();
								}
							});
							label.addFocusListener(new FocusListener(){
								public void focusGained(FocusEvent e) {
									label.setBorder(BorderFactory.createLineBorder(Color.red,10));
								}
								public void focusLost(FocusEvent e) {
									label.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
								}
							});
							
							installKeyListener(label, group);
							group.addSearchPane("<html><font color = blue size = 5>"+code, label);
						}
						
						// Saves after every drop, so the XML file always reflects the columns'
						// current contents.
						FreeHomeUpdatePanel ui = (FreeHomeUpdatePanel)ClientUtil.getClientUIForComponent(c);
						
						ui.save();
					}
					return true;
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			return false;
		}
	
		/**
		 * Nothing is removed from the source, so even a move leaves the code in the list.
		 */
		public void exportDone(JComponent source,Transferable data, int action){
			
		}
		
		public int getSourceActions(JComponent c){
			return COPY_OR_MOVE;
		}
	}
	class FreeHomeEditPanel extends JPanel{
		
	}
	/**
	 * A column that also takes typed headings. A right-click opens a borderless, always-on-top
	 * field over the column at the click's height. A left-click, or the field losing focus,
	 * commits the text as a heading.
	 */
	class FreeUpdateHomePageGroupPane extends HomePageGroupPane{
		JTextField txtTitle = new JTextField();
		JDialog dlg = new JDialog();
		
		public FreeUpdateHomePageGroupPane(){
			
			dlg.add(txtTitle);
			dlg.setUndecorated(true);
			dlg.setAlwaysOnTop(true);
			
			this.setTransferHandler(new AcionCodeTransferHandler());
			addMouseListener(new MouseAdapter(){
				public void mouseClicked(MouseEvent e) {
					if(e.getButton()==MouseEvent.BUTTON3){
						dlg.setVisible(true);
						Point p = e.getLocationOnScreen();
						// Insets the field 2 pixels on each side. For example, a column at screen
						// x 100 and 300 wide gives a field at x 102 that is 296 wide and 20 high.
						dlg.setBounds(getLocationOnScreen().x+2,p.y, getSize().width-4, 20);
					}else{
						addLabel();
					}
				}
				
			});
			
			
			txtTitle.addFocusListener(new FocusAdapter(){
				public void focusLost(FocusEvent e) {
					addLabel();
				}
				
			});
		}
		/**
		 * Hides the field and returns focus to the column, then adds a blue heading label only
		 * when some text was typed.
		 */
		private void addLabel(){
			dlg.setVisible(false);
			requestFocus();
			if(txtTitle.getText()!=null && !"".equals(txtTitle.getText())){
				
				final JLabel label = new JLabel();
				
				label.addMouseListener(new MouseAdapter(){
					public void mouseClicked(MouseEvent e) {
						label.requestFocus();
					}
				});
				
				label.addFocusListener(new FocusListener(){
					public void focusGained(FocusEvent e) {
						label.setBorder(BorderFactory.createLineBorder(Color.red,3));
					}
					public void focusLost(FocusEvent e) {
						label.setBorder(BorderFactory.createEmptyBorder(3,3,3,3));
					}
				});
				label.setBorder(BorderFactory.createEmptyBorder(3,3,3,3));
				installKeyListener(label,this);
				addSearchPane("<html><font color = blue size = 5>"+txtTitle.getText(), label);
				// Clearing the text stops the second trigger, the field's focus loss after it is
				// hidden, from adding the same heading twice.
				txtTitle.setText("");
			}
			
		}
		
		/**
		 * Removes a trailing separator, then a leading one, then collapses runs of adjacent
		 * separators by scanning from the end.
		 */
		public void removeNotNeedSeparator(){
			int count = getComponentCount();
			if(count==0){
				return;
			}
			Component c = getComponent(count-1);
			
			if(c instanceof JSeparator){
				remove(c);
			}
			
			c = getComponent(0);
			
			if(c instanceof JSeparator){
				remove(c);
			}
			
			Component last = null;
			
			// The upper bound ends the scan once removals leave fewer components than i. For
			// example, with [A, S, S, B] the scan reaches the second S, removes the S after it,
			// and leaves [A, S, B].
			for(int i=count;i>0 && i<=getComponentCount();i--){
				c = getComponent(i-1);
				if(last==null){
					last = c;
				}
				else {
					if(last instanceof JSeparator && c instanceof JSeparator){
						remove(last);
					}
					last = c;
				}
			}
			
			last = null;
			this.requestFocus();
		}
	}
	
	/**
	 * Writes one "item" per label, using its text as the title, and one per panel that has a
	 * non-empty code, in component order. Other components, such as separators, are skipped.
	 */
	private void saveItemsOfGroup(AccountCategoryAdvanceUI.XmlCreater creater,Element panel, FreeUpdateHomePageGroupPane group) {
		int count = group.getComponentCount();
		for(int i=0;i<count;i++){
			Component child = group.getComponent(i);
			if(child instanceof JLabel){
				Element label = creater.createElement(panel, "item");
				creater.createAttribute(label, "title", ((JLabel)child).getText());
			}else if(child instanceof JPanel){
				JPanel pane = (JPanel)child;
				String code = (String)pane.getClientProperty("code");
				if(code!=null && !code.isEmpty()){
					Element label = creater.createElement(panel, "item");
					creater.createAttribute(label, "code", code);
				}
			}
		}
	}
	/**
	 * Writes network/quickStart with three panel elements, in the order group1, group2, group3, to
	 * temp.xml relative to the working directory. Any failure is shown through ClientUtil.
	 */
	public void save(){
		try{
			String path = "temp.xml";
			AccountCategoryAdvanceUI.XmlCreater creater = new AccountCategoryAdvanceUI.XmlCreater(path);
			Element root = creater.createRootElement("network");
			Element quickStart = creater.createElement(root, "quickStart");
			Element panel = creater.createElement(quickStart, "panel");
			
			saveItemsOfGroup(creater,panel,group1);
			
			panel = creater.createElement(quickStart, "panel");
			saveItemsOfGroup(creater,panel,group2);
			
			panel = creater.createElement(quickStart, "panel");
			saveItemsOfGroup(creater,panel,group3);
			
			creater.buildXmlFile();
			
			// If the file is still missing after the build, an empty one is created.
			File f = new File(path);
			if(!f.exists()){
				f.createNewFile();
			}
		}catch(Exception ex){
			ClientUtil.showException(ex);
		}
	}
	
	/**
	 * Binds a plain Delete press, while the component has focus, to removing it from the group,
	 * trimming separators, refocusing the group and repainting.
	 */
	public static void installKeyListener(JComponent component, FreeUpdateHomePageGroupPane group) {
		final String DELETE_ACTION_KEY = "DELETE_ACTION_KEY";

        final int noModifiers = 0;
        KeyStroke f1Key = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,
                                                        noModifiers, false);
        InputMap inputMap = component.getInputMap();

        inputMap.put(f1Key, DELETE_ACTION_KEY);

        AbstractAction deleteAction = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
            	group.remove(component);
            	group.removeNotNeedSeparator();
            	group.requestFocus();
                group.repaint();
            }
        };

        component.getActionMap().put(DELETE_ACTION_KEY, deleteAction);

    }
}
