/*
 * Shows a FreeList under a FreeHeader inside a panel whose background is painted from six images.
 * The header sits on top and the scrolling list in the centre. A 1-pixel strip on the west edge
 * passes its mouse and motion events to a FreeListSplitListener built with the header. A
 * transparent filler on the east edge keeps the list off the painted right edge. paintComponent
 * draws stretched background images below the header and a bottom strip with corners, using the
 * border insets set in init.
 */
package free;

import com.obriren.bb2.gui.company.CompanySettingsUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class FreeListPane extends JPanel{

	private int preferredWidth = 250;
	private FreeList list = new FreeList();
	private JPanel split = new JPanel(new BorderLayout()); 
	private JScrollPane scroll = new JScrollPane(list,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED ,JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	private FreeHeader header = new FreeHeader(){

		@Override
		protected String getBackgroundImageName() {
			return "list_header_background.png";
		}

		@Override
		protected String getBackgroundLeftImageName() {
			return "list_header_background_left.png";
		}

		@Override
		protected String getBackgroundRightImageName() {
			return "list_header_background_right.png";
		}

		@Override
		protected Color getTitleColor() {
			return Color.white;
		}
			
	};
	
	
	/**
	 * The listener gets the header when it is built; init attaches it to the west strip for both
	 * mouse and motion events.
	 */
	private FreeListSplitListener splitListener = new FreeListSplitListener(header);
	
	private Image backgroundImage = FreeUtil.getImage("list_background.png");
	private Image backgroundLeftImage = FreeUtil.getImage("list_background_left.png");
	private Image backgroundRightImage = FreeUtil.getImage("list_background_right.png");
	private Image backgroundBottomImage = FreeUtil.getImage("list_background_bottom.png");
	private Image backgroundBottomLeftImage = FreeUtil.getImage("list_background_bottom_left.png");
	private Image backgroundBottomRightImage = FreeUtil.getImage("list_background_bottom_right.png");
	
	public FreeListPane(){
		init();
	}

	private void init() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(15, 10, 10, 10));
		
		header.setShrinkable(false);
		// The header title is a text looked up by key through CompanySettingsUtil.
		header.setTitle(CompanySettingsUtil.getString("FreeListPane.HeaderTitle"));
		
		Dimension size = new Dimension(preferredWidth, 0);
		setPreferredSize(size);
		
		JPanel rightInsetPane = new JPanel();
		// The east filler is as wide as the right background image, so the list does not cover the
		// painted right edge.
		rightInsetPane.setPreferredSize(new Dimension(backgroundRightImage.getWidth(null),0));
		rightInsetPane.setOpaque(false);
		add(rightInsetPane, BorderLayout.EAST);
		
		add(header, BorderLayout.NORTH);
		
		// thin drag handle on the left edge for resizing the pane
		split.setOpaque(false);
		split.setPreferredSize(new Dimension(1, 0));
		split.setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
		
		split.addMouseListener(splitListener);
		split.addMouseMotionListener(splitListener);
		add(split, BorderLayout.WEST);
		add(scroll, BorderLayout.CENTER);
		
		
		
		// A bottom inset of 2 plus the bottom image height keeps the list content above the
		// painted bottom strip.
		scroll.setBorder(new EmptyBorder(2,1,2+ backgroundBottomImage.getHeight(null),0));
		
		setOpaque(true);
		// The scroll pane and its viewport are transparent so the images painted by paintComponent
		// show through behind the list.
		scroll.setOpaque(false);
		scroll.getViewport().setOpaque(false);
		
	}
	
	
	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		
		
		// These are the insets of the empty border set in init: 15 at the top and 10 on the other
		// sides.
		Insets insets = getBorder().getBorderInsets(this);
		
		int x = insets.left;
		
		int y = header.getHeight() + insets.top;
		
		int bottomImageHeight = backgroundBottomImage.getHeight(null);
		
		int width = getWidth() - insets.left - insets.right;
		// The background area starts below the header and ends above the bottom strip; with a
		// height of 400, a header of 30 and a bottom image of 8, y is 45, height is 337, and the
		// bottom strip is drawn at 382, where the area ends.
		int height = getHeight() - header.getHeight() - insets.top - insets.bottom - bottomImageHeight;
		
		int leftImageWidth = backgroundLeftImage.getWidth(null);
		int rightImageWidth = backgroundRightImage.getWidth(null);
		
		// The centre image stretches between the left and right edge images, which stretch only
		// vertically.
		g.drawImage(backgroundImage, x + leftImageWidth, y, width - leftImageWidth - rightImageWidth, height,null);
		g.drawImage(backgroundLeftImage, x, y, leftImageWidth, height,null);
		g.drawImage(backgroundRightImage, getWidth() - insets.right - backgroundRightImage.getWidth(null), y, rightImageWidth, height ,null);
		// The bottom middle image is stretched between the two bottom corners, which are drawn at
		// their natural size.
		g.drawImage(backgroundBottomImage, x + backgroundBottomLeftImage.getWidth(null), getHeight() - insets.bottom - bottomImageHeight, width - backgroundBottomLeftImage.getWidth(null) - backgroundBottomRightImage.getWidth(null), bottomImageHeight , null);
		g.drawImage(backgroundBottomLeftImage, x, getHeight() - insets.bottom - bottomImageHeight, null);
		g.drawImage(backgroundBottomRightImage, getWidth() - insets.right - backgroundBottomRightImage.getWidth(null), getHeight() - insets.bottom - bottomImageHeight ,  null);
	}

	public FreeList getList() {
		return list;
	}

	
}
