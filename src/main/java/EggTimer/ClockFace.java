package EggTimer;

import MDColor.ColorUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Swing panel containing the timer egg graphics.  This provides a visual
 * display of the timer's progression.
 *
 */
class ClockFace extends JPanel {

    // width and height of the panel
    private int panelWidth, panelHeight;
    // x and y radius of the clock circle and egg shape
    private  double Xradius, Yradius;
    // upper corner coordinates of the clock circle
    private double uLCornerX, uLCornerY;
    // center coordinates of the clock circle
    private double centerX, centerY;
    // the clock circle - bounding box for the clock. Outline of the egg-shape.
    private Ellipse2D clockCircle;
    // the egg yolk, displayed at the end.  Bounding box
    private Ellipse2D yolkCircle;

    // The following class attributes determine various painting colors.  The
    // local egg timer object may want to reset these to its liking.
    static Color handColor = Color.black;
    static Color circleOutlineColor = Color.darkGray;
    static Color circleFillColor = new Color(90,90,90); // dark egg color
    static Color circlePauseColor = new Color(100,100,255); // paused egg color
    static Color eggWhiteColor = Color.white;
    static Color eggYolkColor = Color.yellow;
    static Color stoppedColor = Color.blue;
    static Color messageColor = Color.black;

    // Control of color sequence to follow when transfering from green to red.
    // See how several colors are shifted through and averaged to give a nice
    // path between green and red:
    // 
    protected Color path1Start = Color.green;
    protected Color path1End   = new Color(240,255,240);  // very pale green

    protected Color path2Start = path1End;
    protected Color path2End   = new Color(240,255,255);  // almost white

    protected Color path3Start = path2End;
    protected Color path3End   = Color.red;


    // remember this object's information model
    private EggTimerModel timerInfo;

    /**
     * Construct a panel for the clock face, with an accompanying timer model.
     * This is simply the same thing as the size-only constructor, except for
     * the addition of the timerModel.
     *
     * @param timerModel holding the information to be displayed on this panel
     * @param pwidth the requested width of the bloody thing
     * @param pheight the requested height of the bloody thing
     */
    ClockFace(double pwidth, double pheight, EggTimerModel timerModel) {
        this( pwidth, pheight ); // with strong enough pre-conditions
        assert timerModel != null;
        timerInfo = timerModel; // remember for later
    } // end-full constructor

    /**
     * Construct a panel for the clock face at the given size.
     *
     *
     * @param pwidth the requested width of the bloody thing
     * @param pheight the requested height of the bloody thing
     */
    ClockFace( double pwidth, double pheight ){
        super();
        assert pwidth > 0.0;
        assert pheight > 0.0;
        // just truncate to an integer size
        panelWidth = (int)pwidth;
        panelHeight = (int)pheight;

        // set the size...
        setPreferredSize(new Dimension(panelWidth,panelHeight));

        // Set up the circle graphic.  Start by putting in a circle in the
        // middle of the panel which will be 90 percent of the minimum panel
        // size, then stretch it to an ellipse taking 90 percent of each
        // panel dimension.
        //
        double minPanelSz = Math.min( panelWidth, panelHeight );
        Xradius = .9 * minPanelSz / 2.0;
        Yradius = Xradius;
        Xradius = .9 * panelWidth / 2.0;  // first set on x parameter
        Yradius = .9 * panelHeight / 2.0; // and then on y-coordinate

        // find out how much is left all around, just in case it's none:
        uLCornerX = (int)((panelWidth - 2.0 * Xradius)/ 2.0); 
        uLCornerY = (int)((panelHeight - 2.0 * Yradius) / 2.0);

        clockCircle = new Ellipse2D.Double( uLCornerX, uLCornerY,
                                         2.0 * Xradius, 2.0 * Yradius );
        // puts the clockCircle at the center of the panel

        // and where we find the center, of course
        centerX = uLCornerX + Xradius;
        centerY = uLCornerY + Yradius;

        // create another circle in the lower half of the egg
        double yolkCenterX = centerX; // same as center of the egg.
        double yolkCenterY = centerY + Yradius / 3.0; // down a third of the radius
        double yolkRadius = .55 * Math.min( Xradius, Yradius );

        yolkCircle = new Ellipse2D.Double( yolkCenterX - yolkRadius,
                                           yolkCenterY - yolkRadius,
                                           2 * yolkRadius, 2 * yolkRadius    );

        // Initalize the egg timer to just sit there and do nothin
        setBackground(stoppedColor); // not running at the moment

    } // end-constructor

    /**
     * Set the model attributes for this face.
     * @param timerModel the timer model that this face displays
     */
    void setTimerModel( EggTimerModel timerModel ) {
        assert timerModel != null;
        timerInfo = timerModel;
    } // end-setTimerModel and set displayable values

    /** Clock panel paint component method,
     * remember and use super's implementation of the method
     */
    public void paintComponent( Graphics oldG ) {

        Graphics2D g = (Graphics2D)oldG; // convert to java2d object
        super.paintComponent(oldG); // delegate to super's implementation

        // calculate PAUSED or DONE message location:
        int pauseMsgX = (int)(centerX - 20.0); // left of center
        int pauseMsgY = (int)(centerY - 10.0);

        g.setColor( circleOutlineColor );
        g.draw( clockCircle );

        if( timerInfo == null ) {
            return; // PROBLEM - we're not finished until
            // the timerModel is properly set.  Do nothing for now
        }

        double percentUsed = timerInfo.getPercentUsed();
        assert 0.0 <= percentUsed && percentUsed <= 1.0;
        assert 1.0 != percentUsed || !timerInfo.isRunning();
        if( timerInfo.isPaused() ) { // fill it with  pause-color
            g.setColor( circlePauseColor );
            g.fill(clockCircle);
        } else {
               // else not paused - draw the egg
            drawEgg( g, percentUsed );
        } // end-if paused or unpaused

        if( timerInfo.isPaused() ) {
            // print the PAUSED string just a bit left of center
            g.setColor(messageColor);
            g.drawString("PAUSED", pauseMsgX,pauseMsgY );
        } // end-if paused

        if( timerInfo.isStarted() && !timerInfo.isRunning() ) {
            // print the DONE message just a bit left of center
            g.setColor(messageColor);
            g.drawString("DONE", pauseMsgX,pauseMsgY );
        } // end-if done

        Color currBColor = calculateBackgroundColor( percentUsed );
        boolean isRunning = timerInfo.isRunning();
        if( isRunning ) {
            setBackground(currBColor);
        } else {
            setBackground( stoppedColor );
        } // end-if running

        drawHand( g, percentUsed );

    } // end-paintComponent Graphics2d


    /**
     * Draw the base egg, which is visible no matter what.
     * In the second half of the run the egg fades from the dark fill
     * color towards white with a yellow yolk.
     *
     * @param g graphics2d object to draw on
     * @param percentUsed the timer amount that has been completed
     */
    private void drawEgg( Graphics2D g, double percentUsed ) {

        Color currEggWhiteColor = circleFillColor;
        Color currEggYolkColor = circleFillColor;
        if( percentUsed > 0.5 ) {

            double colPercent = 2.0 * ( percentUsed - 0.5 );
            currEggWhiteColor = ColorUtils.average(
                eggWhiteColor, circleFillColor, colPercent );
            currEggYolkColor = ColorUtils.average(
                eggYolkColor, circleFillColor, colPercent );
        }
        g.setColor( currEggWhiteColor );
        g.fill(clockCircle);
        g.setColor( currEggYolkColor );
        g.fill(yolkCircle);

    } // end-private method drawEgg()

    /**
     * Cause the hand to be drawn in with respect to the panel.  The
     * center is as previously configured.  The size is also fixed;
     * only the percentage of the time used and, consequently, the
     * drawn angle is of interest.
     *
     * @param g graphics object for actually drawing the hand
     * @param percentUsed the percent of the timer already used (0->1)
     */
     private void drawHand( Graphics2D g, double percentUsed ) {
        // determine the angle for the hand to go in.
        //
        final double PI = Math.PI;
        // complete orbit starting and ending at PI/2.
        double angle = 2 * PI * (1 - percentUsed ) + PI/2;
        // hand is a line, from the center (already calculated) to
        // the point of the line at that angle.
        double handX = centerX + Xradius * Math.cos( angle );
        double handY = centerY + Yradius * Math.sin( angle );
        Line2D hand = new Line2D.Double();
        // trial and error to make it look okay...
        hand.setLine( centerX, centerY, handX, handY );

        g.setColor(handColor); // draw it in onto the already-painted image
        g.draw( hand );
       
    } // end-drawHand

      /** Return a background color based on the percentage value passed
        * in as a parameter.
        * <br>Handle three cases:
        * <br> if percent < 1/3 return a shifting green color
        * <br> (shift over to a very pale green)
        * <br>
        * <br> if 1/3 < percent < 2/3
        * <br>   shift from the very pale green to almost white
        * <br> otherwise shift from almost white to red
        * <br>
        * <br> Actually, calculate a percentage internal to the discrete color
        * <br> and use a shifting color strategy to return a value somewhere
        * <br> between the right two colors for teh discrete value chosen based
        * <br> on what was chosen.  Nice.
        *
        * @param percent the percent of the timer which has expired
        * @return a nice background color tied to the percent expired
        */
     private Color calculateBackgroundColor( double percent ){
        // determine the background color based on a percentage,
        // using 3 discrete color ranges:
        //
        double colorPercent = 0;
        Color startColor;
        Color endColor;

        if( percent < 1/3.0 ){
            // 1st third of the timer
            colorPercent = 3 * percent;
            startColor = path1Start; // going green to very pale green
            endColor = path1End;
        } else if( percent < 2/3.0 ){
            // 2nd third of timer, where percent = 1/3-->2/3
            // mapped into the range 0-to-1
            //
            colorPercent = 3 * (percent - 1/3.0);
            startColor = path2Start; // very pale green to almost white
            endColor = path2End;
        } else { // percent used is >=  2/3
            colorPercent = 3 * (percent - 2/3.0);
            startColor = path3Start; // shift from almost white to red
            endColor = path3End;
        } // end-discrete color selection

        return ColorUtils.average( endColor, startColor, colorPercent );
    } // end-calculateBackgroundColor


    /**
     * Test client checks out the procedures in this class in teh context of
     * a test program.  I don't actually understand the drawing model as
     * described by the various awt and awt2d objects such as Point, Rectangle,
     * Rectangle2D, etc...
     *
     * @param args the usual program ignored parameter.
     */
    public static void main( String []args ) {

        // Make a timer panel head up the test:
        //
        final int ctestW = 200;
        final int ctestH = 150;
        ClockFace aFace = new ClockFace( ctestW, ctestH );
        aFace.enableEvents (-1); // enable all event types
        // create a window for this monument
        JFrame holder = new JFrame( "tholder" );
        holder.setSize( ctestW + 40, ctestH + 60 );
        holder.getContentPane().add( aFace );
        // set up the timer model.  
        EggTimerModel em = new EggTimerModel( aFace, 10.0 );
        aFace.setTimerModel(em);
        em.startEggTimer();
        holder.show();
        while( em.isRunning() ) {
            aFace.repaint();
            // do what we came here to test - stop, start, pause:
            try {
                Thread.sleep(500);
                aFace.repaint();
                Thread.sleep(500);
                if( em.isRunning() ) {
                    em.pauseEggTimer();
                    aFace.repaint();
                }
                Thread.sleep(600);
                em.resumeEggTimer();
            } catch ( Throwable e ) {
                // yikes - don't really care that much
                System.out.println("yikes");
            }
        } // end-while it's running.

        // try to stop the monument paint job for sure
        try {
            aFace.repaint();
            Thread.sleep(2000);
            aFace.repaint();
            em.stopEggTimer();
            aFace.repaint();
            Thread.sleep(2000);
            aFace.repaint();
            em = null;
        } catch ( Throwable e ) {
            System.out.println("It's over anyway...");
        }
        // the gui might keep the program open, so exit explicitly
        //
        System.exit(0);
    } // end-ClockFace.main for a simple test of paint monuments

} // end-class ClockFace, Swingified to serve as the model's graphical representation
