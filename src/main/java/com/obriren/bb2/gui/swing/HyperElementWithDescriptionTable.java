/*
 * Extends an element table so each row can carry a block of styled text under its ordinary cells,
 * built from a label-to-text map that subclasses supply through getDescriptionForRow. packRows
 * measures that block for each row with a private text-pane renderer, caches the height by row
 * index, and grows the row by that amount. getCellRect then hides the extra strip from normal cell
 * layout, paintComponent draws the blocks into it, and getToolTipText turns the same map into an
 * HTML tip when the pointer is inside a block. The height cache is shared by all of these and is
 * emptied whenever new data is installed, so packRows has to run again before descriptions are
 * painted.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.i18n.BB2Translator;

import free.FreeUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import twaver.Element;
import twaver.TWaverUtil;
import twaver.table.TTableColumn;

public class HyperElementWithDescriptionTable extends HyperElementTable
{
	/**
	 * Each label string is both the key looked up in a row's description map and the bold heading
	 * shown before its text; keys equal to these four get a fixed order and style, and any other
	 * key is shown afterwards under a red bold heading.
	 */
	protected String description = BB2Translator.getString("PartDescription") + ":";
	protected String comments = BB2Translator.getString("ItemComments") + ":";
	protected String notes = BB2Translator.getString("ItemPrivateNotes") + ":";
	/**
	 * Unlike the three labels above, this one is a fixed literal rather than a translated string.
	 */
	protected String serials = "Serail" + ":";
	/**
	 * One renderer instance serves both measuring in packRows and painting every row, so it is
	 * fully reconfigured before each use.
	 */
	private TextAreaRenderer renderer = new TextAreaRenderer();
	/**
	 * Stamps the renderer onto the table's graphics inside a given rectangle.
	 */
	private CellRendererPane  rendererPane = new CellRendererPane();
	// map cache row index in table to description renderer height of that row
	private HashMap<Integer, Integer> rendererHeightMap = new HashMap<Integer, Integer>();

	public HyperElementWithDescriptionTable()
	{
		super();
		// The free build drops row and column margins and vertical grid lines; the other
		// constructor repeats the same setup.
		if (VersionManager.isFreeVersion())
		{
			setRowMargin(0);
			getColumnModel().setColumnMargin(0);
			setShowVerticalLines(false);
		}
	}

	public HyperElementWithDescriptionTable(String configFile)
	{
		super(configFile);

		if (VersionManager.isFreeVersion())
		{
			setRowMargin(0);
			getColumnModel().setColumnMargin(0);
			setShowVerticalLines(false);
		}
	}

	// Return the row height count the bounding of renderer for retreiving what is the real row
	// height of the row.
	public Rectangle getCellRect(int row, int column, boolean includeSpacing)
	{
		Rectangle rect = super.getCellRect(row, column, includeSpacing);
		// Only the no-spacing form is shortened, so cell painting and the tooltip code below see
		// just the top part of a row, while paintDescription, which asks for the full row, still
		// gets its real height. Example: with zero row margin, a 56-pixel row with a cached
		// 36-pixel description yields a 20-pixel cell rect.
		if (!includeSpacing)
		{
			Integer rendererHeight = rendererHeightMap.get(TWaverUtil.valueOf(row));
			// Rows with no cached height keep the full rectangle.
			if (rendererHeight != null)
			{
				rect.height -= rendererHeight;
			}
		}
		return rect;
	}

	@Override
    public void valueChanged(ListSelectionEvent e)
	{
	    super.valueChanged(e);
	    // repaint on every selection change so the descriptions follow the selection
	    repaint();
	}

	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		// Descriptions are drawn after the normal painting so their strips cover whatever the
		// cells and grid left in the lower part of each row.
		paintDescription(g); // paint descriptions of elements of the rows in table
	}

	protected void packRows()
	{
	    // The parent's width is used when there is one, so the description spans the container's
	    // width rather than only the table's own.
	    int tableWidth = getParent() == null ? getWidth() : getParent().getWidth();
	    int rowCount  = getRowCount();
	    int firstColumnWidth = 0;
	    // With no rows the loop below does nothing, so column 0 is never read.
	    if (rowCount > 0)
	    {
	    	// The width of first column(row header) is same in all rows
	    	firstColumnWidth = columnModel.getColumn(0).getWidth();
	    }
	    for (int rowIndex=0; rowIndex<rowCount; rowIndex++)
	    {
	    	Integer key = TWaverUtil.valueOf(rowIndex);
	    	Element element = getElementByRowIndex(rowIndex);
	    	Map<String, String> desc = getDescriptionForRow((BB2Node)element);
	    	int rendererHeight = 0;
	    	if (desc != null && !desc.isEmpty())
	    	{
	    		// The renderer is filled with the row's map and given the description width with a
	    		// very tall height so its preferred height reflects the wrapped text. Example: a
	    		// 600-pixel parent with an 80-pixel first column measures the text at 520 pixels.
	    		renderer.getTableCellRendererComponent(this, desc, element.isSelected(), false, rowIndex, 0);
	    		renderer.setSize(tableWidth - firstColumnWidth, 10000);
	    		rendererHeight = renderer.getPreferredSize().height;
	    	}
	    	// A zero is stored too, so every row has a cache entry after packing.
	    	rendererHeightMap.put(key, TWaverUtil.valueOf(rendererHeight));
	        // The row becomes the tallest ordinary cell plus the description height, e.g. 20 + 36
	        // = 56; setRowHeight is called only when that differs, since each call makes the table
	        // lay out and repaint again.
	        int rowHeight = getMaxCellHeightInRow(this, rowIndex);
	        if (getRowHeight(rowIndex) != rowHeight+rendererHeight)
	        {
	        	setRowHeight(rowIndex, rowHeight+rendererHeight);
	        }
	    }
	}

	private void paintDescription(Graphics g)
	{
		int rowCount = getRowCount();
		for (int rowIndex = 0; rowIndex<rowCount; rowIndex++)
		{
			Integer key = TWaverUtil.valueOf(rowIndex);
			Element element = getElementByRowIndex(rowIndex);
			if(element!=null)
			{
				// Expects packRows to have cached a height for every row that has an element.
				int rendererHeight = rendererHeightMap.get(key);
				Rectangle rect = getCellRect(rowIndex, 1, true);
				// the row header is included in the columnModel of this table
				// The vertical line of the row header had been painted before the description was painted which will override the vertical
				// line; drag the extend the rect area to paint the description area to include the row header and override the
				// vertical line of the row header.
				rect.add(getCellRect(rowIndex, getColumnCount(), true));
				// The strip is the bottom rendererHeight pixels of the row less one: a row at
				// y=100 of height 56 with a 36-pixel description gives y=120 and height 35.
				rect.y = rect.y + rect.height - rendererHeight;
				rect.height = rendererHeight - 1;
	
				// The same bottom strip under column 0 is covered separately with an empty
				// renderer further down.
				Rectangle firstRect = getCellRect(rowIndex, 0, true);
				firstRect.y = firstRect.y + firstRect.height - rendererHeight;
				firstRect.height = rendererHeight - 1;
	
				// The strip is cleared with the table background whether or not it is on screen;
				// the content is drawn only if visible.
				g.setColor(getBackground());
				if (VersionManager.isFreeVersion()) g.setFont(FreeUtil.getFont12Plain());
				g.fillRect(rect.x, rect.y, rect.width, rect.height);
	
				// if descriptions are visible
				if (getVisibleRect().intersects(0, rect.y, rect.width, rect.height))
				{
					Map<String, String> desc = getDescriptionForRow((BB2Node)element);
					if (desc!=null && !desc.isEmpty())
					{
						if (!element.isSelected())
						{
							if (rowIndex%2==0)
							{
								renderer.setBackground(new Color(0xEE, 0xEE, 0xEE));
							}
							else
							{
								renderer.setBackground(Color.WHITE);
							}
						}
						renderer.getTableCellRendererComponent(this, desc, element.isSelected(), false, rowIndex, 0);
						if (VersionManager.isFreeVersion()) renderer.setFont(FreeUtil.getFont12Plain());
						// The final argument has the pane validate the renderer, so its text wraps
						// to the strip width before painting.
						rendererPane.paintComponent(g, renderer, this, rect.x, rect.y, rect.width, rect.height, true);
	
						if (!element.isSelected())
						{
							if (rowIndex%2==0)
							{
								renderer.setBackground(new Color(0xEE, 0xEE, 0xEE));
							}
							else
							{
								renderer.setBackground(Color.WHITE);
							}
						}
						// A null value empties the document, so this paints only the renderer's
						// background and border over the column-0 strip, covering the row header's
						// vertical line there.
						renderer.getTableCellRendererComponent(this, null, element.isSelected(), false, 0, 0);
						if (VersionManager.isFreeVersion()) renderer.setFont(FreeUtil.getFont12Plain());
						
						rendererPane.paintComponent(g, renderer, this, firstRect.x, firstRect.y, firstRect.width, firstRect.height, true);
					}
				}
			}
		}
	}

	// Sub classes override this method to present the description of the element of the specific row
	public Map<String, String> getDescriptionForRow(BB2Node node)
	{
		// Returning null gives every row a zero description height, so the table behaves like its
		// superclass until a subclass supplies maps.
		return null;
	}

	// override this method to clear the cached information about row index and height
	// when data is installed.
	public void installTableData(Object data)
	{
		super.installTableData(data);
		// Cached heights are keyed by row index and would otherwise describe the previous data's
		// rows.
		rendererHeightMap.clear();
	}

	// Builds the tooltip from the description map when the mouse is over the description area of a row.
	public String getToolTipText(MouseEvent event)
	{
		String tip = null;
		Point p = event.getPoint();

		// Locate the renderer under the event location
		int hitColumnIndex = columnAtPoint(p);
		int hitRowIndex = rowAtPoint(p);

		if ((hitColumnIndex != -1) && (hitRowIndex != -1))
		{
			TableCellRenderer renderer = getCellRenderer(hitRowIndex, hitColumnIndex);
			Component component = prepareRenderer(renderer, hitRowIndex, hitColumnIndex);

			// Now have to see if the component is a JComponent before getting the tip
			if (component instanceof JComponent)
			{
				// Convert the event to the renderer's coordinate system
				Rectangle cellRect = getCellRect(hitRowIndex, hitColumnIndex, false);
				// Only the cell origin is used here: p becomes relative to the cell's top-left
				// corner.
				p.translate(-cellRect.x, -cellRect.y);

				Map<String, String> map = null;
				// The pointer is in the description area when its offset from the row top exceeds
				// row height minus description height; with a 56-pixel row and a 36-pixel
				// description, offsets above 20 qualify. Rows without a cache entry or with a null
				// map fall through to the renderer's own tip.
				if (rendererHeightMap != null && rendererHeightMap.containsKey(hitRowIndex) && getRowHeight(hitRowIndex)-rendererHeightMap.get(hitRowIndex)<p.y && (map = getDescriptionForRow((BB2Node)getElementByRowIndex(hitRowIndex))) != null)
				{
					tip = "<html>";
					String desc = map.get(description);
					if (desc != null)
					{
						tip += "<B>"+description+"</B>"+desc;
					}
					String comment = map.get(comments);
					if(comment != null)
					{
						// The tip starts as the 6-character "<html>", so a length above 6 means a
						// section was already added and a <BR> separator is needed; a map with
						// none of the keys yields the bare "<html>".
						tip += (tip.length()>6?"<BR>":"")+"<B>"+comments+"</B>"+comment;
					}
					String note = map.get(notes);
					if(note != null)
					{
						tip += (tip.length()>6?"<BR>":"")+"<font color=red><B>"+notes+"</B>"+note+"</font>";
					}
					String serial = map.get(serials);

					if(serial != null)
					{
						tip += (tip.length()>6?"<BR>":"")+"<B>"+serials+"</B>"+serial;
					}

					// Remaining keys follow in the map's iteration order, each headed by its key.
					Set<Map.Entry<String, String>> entrys = map.entrySet();
					Iterator<Map.Entry<String, String>> it = entrys.iterator();
					while (it.hasNext())
					{
						Map.Entry<String, String> entry = it.next();
						String key = entry.getKey();
						if(!key.equals(description) && !key.equals(comments) && !key.equals(notes) && !key.equals(serials)){
							tip += (tip.length()>6?"<BR>":"")+"<B>"+key+"</B>"+entry.getValue();
						}
					}

				}
				else
				{
					// The mouse is inside...
					// Get the tip from the renderer
					MouseEvent newEvent = new MouseEvent(component,
					                                     event.getID(),
					                                     event.getWhen(),
					                                     event.getModifiers(),
					                                     p.x,
					                                     p.y,
					                                     event.getClickCount(),
					                                     event.isPopupTrigger());

					tip = ((JComponent)component).getToolTipText(newEvent);
				}
			}
		}

		// No tip from the renderer get our own tip
		if (tip == null)
		{
			// Falls back to the table's own tooltip text.
			tip = getToolTipText();
		}

		return tip;
	}

	private static int getMaxCellHeightInRow(JTable table, int rowIndex)
	{
		// Starts from the table's default row height, so a packed row is never shorter than that;
		// only columns flagged as row-pack participants are measured, each at its own width and a
		// tall height so wrapping shows in the preferred height.
		int max = table.getRowHeight();
		int count = table.getColumnCount();
		for (int columnIndex=0; columnIndex<count; columnIndex++)
		{
			TTableColumn column = (TTableColumn)table.getColumnModel().getColumn(columnIndex);
			if (column.isRowPackParticipable())
			{
			    TableCellRenderer renderer = table.getCellRenderer(rowIndex, columnIndex);
	            Component comp = table.prepareRenderer(renderer, rowIndex, columnIndex);
	            comp.setSize(column.getWidth(), 10000);
	            int height = comp.getPreferredSize().height;
                if (height > max)
                {
                    max = height;
                }
            }
        }
        return max;
    }

	public String getComments()
	{
		return comments;
	}

	public String getDescription()
	{
		return description;
	}

	public String getNotes()
	{
		return notes;
	}

	public String getSerials()
	{
		return serials;
	}

	/**
	 * Text pane renderer that copies border, background and foreground from a plain table cell
	 * renderer for the given selection state, then rebuilds its styled document from a description
	 * map or a plain string.
	 */
	private class TextAreaRenderer extends JTextPane implements TableCellRenderer
	{
		private final DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		private SimpleAttributeSet normalStyle = new SimpleAttributeSet();
		private SimpleAttributeSet normalBoldStyle = new SimpleAttributeSet();
		private SimpleAttributeSet redStyle = new SimpleAttributeSet();
		private SimpleAttributeSet redBoldStyle = new SimpleAttributeSet();
		private SimpleAttributeSet specailStyle = new SimpleAttributeSet();

		public TextAreaRenderer()
		{
			StyleConstants.setForeground(redStyle, Color.RED);
			StyleConstants.setBold(normalBoldStyle, true);
			StyleConstants.setForeground(redBoldStyle, Color.RED);
			StyleConstants.setBold(redBoldStyle, true);
			
			if (VersionManager.isFreeVersion())
			{
				// The free build gives the delegate the font from FreeUtil; otherwise it takes the
				// table's font at construction time.
				renderer.setFont(FreeUtil.getFont12Plain());
			}
			else
			{
				renderer.setFont(HyperElementWithDescriptionTable.this.getFont());
			}
		}

		public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected, boolean hasFocus, int row, int column)
		{
			renderer.getTableCellRendererComponent(table, obj, isSelected, hasFocus, row, column);
			setBorder(renderer.getBorder());
			setBackground(renderer.getBackground());

			Document document = getDocument();

			try
			{
				// Normal styles take their color on each call from the delegate's foreground, so
				// selected rows use the selection text color.
				StyleConstants.setForeground(normalStyle, renderer.getForeground());
				StyleConstants.setForeground(normalBoldStyle, renderer.getForeground());

				// The document is rebuilt from scratch on every call; null or any value that is
				// neither a Map nor a String leaves it empty.
				document.remove(0, document.getLength());
				if (obj instanceof Map)
				{
					Map value = (Map)obj;
					if (value.get(description) != null)
					{
						document.insertString(document.getLength(), description, normalBoldStyle);
						String partDescription = value.get(description).toString();
						String specailDescription = "";
						// text before "</color>" is shown in red after the rest of the description
						if(partDescription.indexOf("</color>")>0){
							// Example: "<color=red>Obsolete</color> steel bracket" yields
							// "Obsolete" as the red part, shown after " steel bracket". Because
							// the check is > 0, a marker at the very start is not split, and
							// without a marker only a space goes in with specailStyle.
							String[] ss = partDescription.split("</color>");
							specailDescription = ss[0].replace("<color=red>","");
							// The attribute set is reused, so once turned red it stays red for
							// later rows.
							StyleConstants.setForeground(specailStyle, Color.RED);
							if(ss.length>1){
								partDescription = ss[1];
							}else{
								partDescription = "";
							}
						}
						document.insertString(document.getLength(), partDescription + "  ", normalStyle);
						document.insertString(document.getLength(), specailDescription + " ", specailStyle);
					}
					if (value.get(comments) != null)
					{
						// Each later section starts on a new line only if something precedes it.
						document.insertString(document.getLength(), (document.getLength() > 0 ? "\n" : "") + comments, normalBoldStyle);
						document.insertString(document.getLength(), value.get(comments).toString(), normalStyle);
					}
					if (value.get(notes) != null)
					{
						document.insertString(document.getLength(), (document.getLength() > 0 ? "\n" : "") + notes, redBoldStyle);
						document.insertString(document.getLength(), value.get(notes).toString(), redStyle);
					}
					if (value.get(serials) != null)
					{
						document.insertString(document.getLength(), (document.getLength() > 0 ? "\n" : "") + serials, normalBoldStyle);
						document.insertString(document.getLength(), value.get(serials).toString(), normalStyle);
					}

					Set<Map.Entry<String, Object>> entrys = value.entrySet();
					Iterator<Map.Entry<String, Object>> it = entrys.iterator();
					while (it.hasNext())
					{
						Map.Entry<String, Object> entry = it.next();
						String key = entry.getKey();
						if(!key.equals(description) && !key.equals(comments) && !key.equals(notes) && !key.equals(serials))
						{
							document.insertString(document.getLength(), (document.getLength() > 0 ? "\n" : "") + key, redBoldStyle);
							document.insertString(document.getLength(), entry.getValue().toString(), normalStyle);
						}
					}
				}
				else if (obj instanceof String)
				{
					document.insertString(document.getLength(), obj.toString(), normalStyle);
				}
				// The pane's tooltip is the plain text of everything just inserted.
				setToolTipText(getText());
			}
			catch (Exception e)
			{
				// Insertion errors are only printed; the pane keeps whatever text went in before
				// the failure.
				e.printStackTrace();
			}
			revalidate();
			return this;
		}
	}

}
