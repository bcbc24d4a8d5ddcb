/*
 * Builds a scrollable homepage from XML. Each Panel child of the root becomes a
 * FreeHomePageGroupPane, and the groups are laid side by side in one grid row inside mainPane.
 * Each element child of a panel becomes a section: its content comes from OperateCodeManager using
 * the code attribute, and its heading comes from the title attribute. After a group is filled,
 * removeHtml strips HTML from its labels and search buttons. The nested group class moves each
 * search pane's button beneath its fields and turns label/checkbox pairs into labelled checkboxes.
 * The XML can come from a stream, a classpath resource name or a parsed DOM node.
 */
package com.obriren.bb2.gui.company.homepage;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

import free.FreeUtil;
import free.OperateCodeManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.io.InputStream;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FreeHomePanel extends JPanel
{
	
	JPanel mainPane = new JPanel();
	
	/**
	 * The String and Node constructors create their own local scroll pane rather than using this
	 * field.
	 */
	JScrollPane jsp = new JScrollPane();
	
	
	public FreeHomePanel()
	{
		setLayout(new BorderLayout());
		
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 5, 5, 10));
		
		jsp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		
		add(jsp);
		
		jsp.getVerticalScrollBar().setBlockIncrement(10);
		jsp.getVerticalScrollBar().setUnitIncrement(100);
		
		jsp.getViewport().add(mainPane);
		
	}
	
	public FreeHomePanel(String xml)
	{
		setLayout(new BorderLayout());
		
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 5, 5, 10));
		
		loadHomePage(xml);
		
		JScrollPane jsp = new JScrollPane();
		jsp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		
		add(jsp);
		
		jsp.getVerticalScrollBar().setBlockIncrement(10);
		jsp.getVerticalScrollBar().setUnitIncrement(100);
		
		jsp.getViewport().add(mainPane);
		
	}
	
	
	public FreeHomePanel(Node node)
	{
		setLayout(new BorderLayout());
		
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 5, 5, 10));
		
		loadHomePage(node);
		
		JScrollPane jsp = new JScrollPane();
		jsp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		
		add(jsp);
		
		jsp.getVerticalScrollBar().setBlockIncrement(10);
		jsp.getVerticalScrollBar().setUnitIncrement(100);
		
		jsp.getViewport().add(mainPane);
		
		ClientUtil.setPreferredWidth(mainPane, jsp.getViewport().getSize().width);

		this.revalidate();
		
	}
	
	/**
	 * The parser is set not to load external entities or DTDs. Any parse or build exception is
	 * caught and printed, which leaves mainPane holding whatever groups were added before the
	 * failure.
	 */
	public void loadHomePage(InputStream is)
	{
		try
		{
			// load configure file
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(is);
			Element root = doc.getDocumentElement();
			
			NodeList rootMenus = root.getChildNodes();
			
			if (rootMenus != null) {
				
				// The column count includes whitespace text nodes, but GridLayout ignores it
				// because rows is nonzero; two panel elements give two columns whatever the child
				// count.
				mainPane.setLayout(new GridLayout(1,
						rootMenus.getLength(), 10, 0));
				
				for (int i = 0; i < rootMenus.getLength(); i++) {
					Node panel = rootMenus.item(i);
					
					// The element name is matched case-insensitively, so "Panel" and "PANEL" both
					// count.
					if (panel.getNodeType() == Node.ELEMENT_NODE && panel.getNodeName().equalsIgnoreCase("panel")) {
						
						// The override makes every group report the shared UI colour, and the
						// outer panel copies that colour just below.
						FreeHomePageGroupPane group = new FreeHomePageGroupPane(){
							
							public Color getBackground()
							{
								return FreeUtil.ALL_UI_BACKGROUD_COLOR;
							}
						};
						
						this.setBackground(group.getBackground());
						
						processPanelItem(group, panel);
						
						mainPane.add(group);
						
					}
				}
				
			}else{
				return;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		
	}
	public void loadHomePage(String xml)
	{
		try
		{
			// load configure file
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			// The name is resolved as a resource relative to FreeUtil's class; a missing resource
			// gives a null URL, and the resulting exception is caught below.
			Document doc = db.parse(FreeUtil.class.getResource(xml).openStream());
			Element root = doc.getDocumentElement();
			
			NodeList rootMenus = root.getChildNodes();
			
			if (rootMenus != null) {
				
				mainPane.setLayout(new GridLayout(1,
						rootMenus.getLength(), 10, 0));
				
				for (int i = 0; i < rootMenus.getLength(); i++) {
					Node panel = rootMenus.item(i);
					
					if (panel.getNodeType() == Node.ELEMENT_NODE && panel.getNodeName().equalsIgnoreCase("panel")) {
						
						FreeHomePageGroupPane group = new FreeHomePageGroupPane(){
							
							public Color getBackground()
							{
								return FreeUtil.ALL_UI_BACKGROUD_COLOR;
							}
						};
						
						this.setBackground(group.getBackground());
						
						processPanelItem(group, panel);
						
						mainPane.add(group);
						
					}
				}
				
			}else{
				return;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		
	}
	
	/**
	 * Takes an already parsed element, so no parser setup is needed. Unlike the other two loaders,
	 * it also sets the preferred width and revalidates.
	 */
	public void loadHomePage(Node node){
		try
		{
			
			NodeList rootMenus = node.getChildNodes();
			
			if (rootMenus != null) {
				
				mainPane.setLayout(new GridLayout(1,
						rootMenus.getLength(), 10, 0));
				
				for (int i = 0; i < rootMenus.getLength(); i++) {
					Node panel = rootMenus.item(i);
					
					if (panel.getNodeType() == Node.ELEMENT_NODE && panel.getNodeName().equalsIgnoreCase("Panel")) {
						
						FreeHomePageGroupPane group = new FreeHomePageGroupPane(){
							
							public Color getBackground()
							{
								return FreeUtil.ALL_UI_BACKGROUD_COLOR;
							}
						};
						
						this.setBackground(group.getBackground());
						
						processPanelItem(group, panel);
						
						mainPane.add(group);
						
					}
				}
				
			}
			
			// The width is read from the viewport of the jsp field.
			ClientUtil.setPreferredWidth(mainPane, jsp.getViewport().getSize().width);

			this.revalidate();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * For each element child, a panel from the code attribute whose background equals
	 * BACKGROUND_HOMEPAGE is added with colour 3, which repaints it in the shared UI colour. Any
	 * other panel goes to the two-argument overload. A code that yields no JPanel adds only the
	 * title, with colour 4. Exceptions pass to the calling loader, which catches them.
	 */
	public void processPanelItem(FreeHomePageGroupPane group, Node panel) throws Exception
	{
		NodeList children = panel.getChildNodes();
		
		if (children != null) {
			for (int j = 0; j < children.getLength(); j++) {
				Node itemNode = children.item(j);
				if (itemNode.getNodeType() == Node.ELEMENT_NODE) {										
					String title = FreeUtil.getStringAttribute(itemNode, "title");
					
					Object obj = null;
					String code = FreeUtil.getStringAttribute(itemNode, "code");
					obj = OperateCodeManager.getObjectFromCode(code);
					if(obj instanceof JPanel){
						JPanel p = (JPanel)obj;
						// 3: free version background, 4: no background change
						if(p.getBackground().equals(ColorStore.BACKGROUND_HOMEPAGE))
							group.addSearchPane(p,title,3);
						else
							group.addSearchPane(p,title);
					}else
					 group.addSearchPane(null,title, 4);
				}
				
			}
		}
		ClientUtil.setupWindow(group);
		
		removeHtml(group);
		
	}
	
	public static void removeHtml(JComponent group)
	{
		// The count is read once, and the loop neither adds nor removes children.
		int count = group.getComponentCount();
		for (int i = 0; i < count; i++)
		{
			Component c = group.getComponent(i);
			
			if (c instanceof JLabel)
			{
				JLabel lb = (JLabel)c;
				
				// Every direct label gets the same bold 15-point font and blue text, whether or
				// not it held HTML.
				lb.setText(FreeUtil.removeHtmlString(lb.getText()));
				lb.setFont(new Font("Calibri",Font.BOLD,15 ));
				lb.setForeground(Color.blue);
				
			}
			else if (c instanceof HomePageBaseSearchPane)
			{
				
				HomePageBaseSearchPane searchPane = (HomePageBaseSearchPane)c;
				
				// The check is case-sensitive. Search panes are not recursed into, so labels
				// inside them keep their own formatting.
				if (searchPane.getSearchButton().getText().startsWith("<html>"))
				{
					
					JButton btn = searchPane.getSearchButton();
					btn.setText(FreeUtil.removeHtmlString(btn.getText()));
					
					btn.setForeground(Color.blue);
					
				}
				
			}
			else if (c instanceof JComponent)
			{
				removeHtml((JComponent)c);
			}
			
		}
	}
	
	/**
	 * Walks the pane's direct children in order, and each checkbox takes the text of the nearest
	 * label before it after removeLastColon; that label is then emptied. The label reference is
	 * not reset, so a second checkbox after the same label receives the now-empty text.
	 */
	public static void changeCheckBoxLable(HomePageBaseSearchPane searchPane)
	{
		int count = searchPane.getComponentCount();
		
		JLabel lastlb = null;
		
		for (int i = 0; i < count; i++)
		{
			
			Component c = searchPane.getComponent(i);
			
			if (c instanceof JLabel)
			{
				lastlb = ((JLabel)c);
			}
			else if (c instanceof JCheckBox)
			{
				if (lastlb != null)
				{
					((JCheckBox)c).setText(StringUtil.removeLastColon(lastlb.getText()));
					lastlb.setText("");
				}
			}
		}
	}
	
	public static class FreeHomePageGroupPane extends HomePageGroupPane
	{
		
		
		/**
		 * With existing content, a separator goes before the new section. In the free version it
		 * is skipped when the last child is already a separator. Colour 1 paints the pane red, 2
		 * the inherited blueback, 3 the shared UI colour, and other values leave the background
		 * unchanged.
		 */
		public void addSearchPane(JPanel pane ,
				String title, final int color, JLabel label)
		{
			if (this.getComponentCount() > 0)
			{
				
				if (VersionManager.isFreeVersion())
				{
					
					if (!(getComponent(getComponentCount() - 1) instanceof JSeparator))
					{
						
						add(new JSeparator());
						
					}
					
				}
				else
				{
					
					add(new JSeparator());
					
				}
				
			}
			
			if (title != null && !title.equals(""))
			{
				
				// A caller-supplied label is reused. The bold HTML wrapper set on it is stripped
				// later by removeHtml.
				JLabel titleLable
				= label != null ? label : new JLabel();
				
				titleLable.setText("<html><b>" + title  + "</b></html>");
				
				titleLable.setHorizontalAlignment(JLabel.CENTER);
				
				if (VersionManager.isFreeVersion())
					titleLable.setVerticalAlignment(JLabel.TOP);
				
				add(titleLable, null);
				
			}
			
			if (pane != null)
			{
				
				switch (color)
				{
				case 1 :	pane.setBackground(Color.red);
				break;
				
				case 2 : pane.setBackground(blueback);
				break;
				case 3 : pane.setBackground(FreeUtil.ALL_UI_BACKGROUD_COLOR);
				break;
				}
				
				JPanel freePane = null;
				
				// The search pane goes in the wrapper's centre and its button goes south. The
				// button must be removed from the search pane first, because a component can have
				// only one parent.
				if (pane instanceof HomePageBaseSearchPane)
				{
					freePane = new JPanel(new BorderLayout(5,0));
					
					HomePageBaseSearchPane searchPane = (HomePageBaseSearchPane)pane;
					FreeHomePanel.changeCheckBoxLable(searchPane);
					
					// move the search button below the search fields
					searchPane.remove(searchPane.getSearchButton());
					
					freePane.add(searchPane);
					
					searchPane.setBorder(null);
					
					freePane.add(searchPane.getSearchButton(), BorderLayout.SOUTH);
					
					// The wrapper copies the background the switch above set on the search pane.
					freePane.setBackground(searchPane.getBackground());
					
					this.add(freePane);
					
					freePane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
					
				}
				else
				{
					
					this.add(pane);
					
					pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
					
				}
				
			}
		}
	}
}
