package MDColor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A frame of stacked, equal-height color swatches, each labelled with its own color and the
 * contrasting text color.
 */
public class MultiPanelColorFrame {
    JFrame testFrame;
    int numPanelsUsed = 0;
    Container contents;
    final static short frameWidth = 300;
    final static short frameHeight = 600;
    final static int defaultX = 0;
    final static int defaultY = 0;
    private JPanel newPanel;
    private JLabel newLabel;

    public MultiPanelColorFrame() {
        this( MultiPanelColorFrame.defaultX, MultiPanelColorFrame.defaultY );
    }

    public MultiPanelColorFrame( int x, int y ) {

        testFrame = new JFrame("Color test frame");

        // move adds an offset to the frame's current location; it does not set an absolute
        // position.
        move( x, y );

        testFrame.addWindowListener(new WindowAdapter() {

                public void windowClosing(WindowEvent e) {
                    // Closing this frame ends the whole JVM.
                    System.exit(0);
                }
            });


        testFrame.setSize(frameWidth, frameHeight);
        contents = testFrame.getContentPane();

        // Zero rows means one column with as many rows as needed; addColorTestPanel later fixes
        // the row count.
        contents.setLayout( new GridLayout(0, 1) );
        contents.setBackground( Color.orange);

        testFrame.show();

    }
    
    public void move( int x, int y ) {
        Point position = testFrame.getLocation();

        testFrame.setLocation( position.x + x, position.y + y );

    }

    public void addColorTestPanel( Color c ) {
        addColorTestPanel( c, "" );
    }
        /** Add a new panel at the bottom of the screen in a multipanel frame
         *  Panels divide equally, so minor drawback with lower height
         *  overflowing under stuff shown earlier.
         */
    public void addColorTestPanel( Color testColor, Object message )  {

            numPanelsUsed++;
            newPanel = new JPanel( new BorderLayout() );
            // Integer division: the third panel asks for 600/3 = 200 pixels.
            newPanel.setPreferredSize( new Dimension( frameWidth, frameHeight/numPanelsUsed) );

            // POSSIBLE CHANGE - style the panel if there's a problem with foregrounds showing up.
            
            // Use an empty message if we haven't been given one.
            if( message == null ) {
                message = "";
            }
                // Create a label for the message
            newLabel = new JLabel( );
            // Add the label to the north of the panel.
            newPanel.add( newLabel, BorderLayout.NORTH );

            // Rows are reset to the panel count, so the existing swatches share the height
            // equally.
            contents.setLayout( new GridLayout(numPanelsUsed, 1) );
            contents.add( newPanel);
            // newPanel and newLabel now refer to this panel, so later modifyCurrentPanel calls
            // change only the latest one.
            modifyCurrentPanel( testColor, message );
    }
    /** Make some changes to the last panel added to the multi-paneled frame already created.
        */
        public void modifyCurrentPanel( Color testColor, Object message ) {
            // With no panel yet, one is created; that call sets newPanel before recursing back
            // here, so the recursion stops after one round.
            if( newPanel == null ) {
                addColorTestPanel( testColor, message );
            }
            newPanel.setBackground( testColor );
            if( message == null ) {
                message = "";
            }
            // The text color is chosen to contrast with the background so the label stays
            // readable.
            newLabel.setForeground( ColorUtils.contrastingColor( testColor ) );
            // Display the foreground color in the name.
            newLabel.setText( message.toString()
                              + "\n" + " " + " " + ColorUtils.toHexString( testColor )
                              + "\n {fore:" + ColorUtils.toHexString( newLabel.getForeground() ) );
            
            testFrame.repaint();    // repaint the modified panel.

        }
    


    
}
