/*
 * Draws a circular clock face whose single hand sweeps as the EggTimerModel's used fraction grows,
 * and tints the panel background by that fraction while the timer runs. The constructor sizes and
 * centers the circle once from the panel dimensions; paintComponent reads the model on every
 * repaint. A model must be supplied, through the three-argument constructor or setTimerModel,
 * before the first paint, because paintComponent dereferences timerInfo.
 */
package MDUtils;

import EggTimer.EggTimerModel;
import MDColor.ColorUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;

import javax.swing.JPanel;

class ClockFace extends JPanel
{
  private double radius;
  Ellipse2D clockCircle; 
  int panelWidth, panelHeight;
  double uLCornerX, uLCornerY;
  double centerX, centerY;


  Line2D handPosition = new Line2D.Double();
  Color handColor = Color.black;
  Color circleColor = Color.darkGray;
  Color EggWhiteColor = Color.white;
  Color EggYolkColor = Color.yellow;
  Color stoppedColor = Color.blue;

	public EggTimerModel timerInfo;


  protected Color path1Start = Color.green;
  protected Color path1End = Color.white;

  /**
   * Copied from path1End's value when the object is built, so the three thirds join without a
   * colour jump.
   */
  protected Color path2Start = path1End;
  protected Color path2End = Color.white;

  
  protected Color path3Start = path2End;
  protected Color path3End = Color.red;

  ClockFace( double pwidth, double pheight, 
             EggTimerModel  timerModel)
  { 
    this( pwidth, pheight);
    assert( timerModel != null); 
    timerInfo = timerModel;
  }

  ClockFace( double pwidth, double pheight)
  {
    assert( pwidth > 0);
    assert( pheight > 0);

    panelWidth = (int)pwidth;
    panelHeight = (int)pheight;

    // radius is a function of the panel size
    radius = .5 * (.9 * Math.min(panelWidth, panelHeight));

    // The circle's bounding square is centered in the panel. For a 200x100 panel, radius = 45, the
    // corner is (55,5) and the center is (100,50).
    uLCornerX = (int)((panelWidth - 2 * radius)/2);
    uLCornerY = (int)((panelHeight - 2 * radius)/2);
 
    clockCircle = new Ellipse2D.Double( uLCornerX, uLCornerY,
                                     2 * radius, 2 * radius);
    
    centerX = uLCornerX + radius;
    centerY = uLCornerY + radius;

    setBackground(stoppedColor);

    //Set the preferred size
    setPreferredSize(new Dimension(panelWidth, panelHeight));
    
  }

	void setTimerModel(EggTimerModel timerModel)
	{
		assert( timerModel != null);		
		timerInfo = timerModel;
	}

  public void paintComponent(Graphics oldG)
  { 
    Graphics2D g = (Graphics2D) oldG;

    super.paintComponent(oldG);
      
    g.setColor(circleColor);
    g.draw(clockCircle);
    g.setColor(circleColor);
    // The fill uses the same colour as the outline, so it covers the outline.
    g.fill(clockCircle);

    // fill in color
    // 3 parts
    // 1/3: path1Start->path1End
    // 2/3: path2Start->path2End
    // 3/3: path3Start->path3End

    Color startColor = path1Start;
    Color endColor = path1End;

    
		double percentUsed = timerInfo.getPercentUsed();
		assert( 0 <= percentUsed
						&& percentUsed <= 1);

    double colorPercent;
    // Picks the third of the timer and rescales to 0..1 within it. For example, 0.5 gives the
    // second branch with colorPercent (0.5-1/3)*3 = 0.5, and 1.0 gives the third branch with 1.0.
    if( percentUsed < 1/3.0)
      {
        colorPercent = (percentUsed )*3;
      }
    else if( percentUsed < 2/3.0)
      {
        colorPercent = (percentUsed - 1/3.0)*3;
        startColor = path2Start;
        endColor = path2End;
      }
    else
      {
        colorPercent = (percentUsed - 2/3.0)*3;
        startColor = path3Start;
        endColor = path3End;
      }

    boolean isRunning = timerInfo.isRunning();

    if( isRunning)
      {
				Color currBColor =
					ColorUtils.average(endColor,startColor,colorPercent);
				// super.paintComponent has already filled with the previous background, so the new
				// colour shows on the next repaint.
				setBackground(currBColor);
				g.setBackground( currBColor);
      }
    else
      {
        // just turn the clock background to blue (for "stopped")
        setBackground(stoppedColor);
        g.setBackground(stoppedColor);
      }
      
    // calculate hand pos.

    //  handpos angle = remaining fraction * (angle of full circle) 
		//  + PI/2
		// remember the coord system is flipped (y points down),
		// so angle PI/2 points down

    double angle =  ( ( 1- percentUsed)*(2*Math.PI)) + Math.PI/2;


    
    // The tip lies on the circle edge.
    double handX =  centerX + radius * Math.cos(angle);
    double handY =  centerY + radius * Math.sin(angle);

    
    // set the hand-position line
    handPosition.setLine(centerX, centerY, handX, handY);

    // draw it!
    g.setColor(handColor);     
    g.draw(handPosition);
     

  } // end paintComponent

} // end class clockFace
