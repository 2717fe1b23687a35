package MDUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.event.WindowAdapter;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.Collection;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;

/** This class represents a vertical , horizontal , or otherwise line .
It knows where it starts, where it stops, , what's the slope ,
the x intercept , the y intercept , and can return a y value for any x value
of a non-vertical line .
This class , unlike Line2D, is used for geometric computations , not for drawing .
*/
public class MInfiniteLine {
	private Point2D p1 = null, p2 = null;
	private Line2D lineSegment =null;
	private double slope;
	private double yIntercept;
	private double xIntercept;
	private boolean isVertical;
	private boolean isHorizontal;
/** Builds the line through start and stop and computes its slope and intercepts
 * where they exist.
 */
	  public MInfiniteLine(Point2D start, Point2D stop) {
		p1=start; p2=stop;
		lineSegment = new Line2D.Double(start, stop);
		
		// A zero-length segment is both vertical and horizontal, so its slope and both intercepts
		// stay 0.0.
		isVertical = isVertical(start, stop);
		isHorizontal = isHorizontal(start, stop);
		// Slope and y intercept stay 0.0 for vertical lines, and the x intercept stays 0.0 for
		// horizontal ones; toString prints those zeros.
		if ( 	! isVertical)
		  	{ 
		 	try { 
		 		slope = slope(start, stop); yIntercept= yIntercept(start, stop); 
		 	} 
		 	catch (Exception e){
		 		// Any failure is rethrown unchecked with the segment in the message.
		 		throw new RuntimeException
		 		 	("Unexpectedly couldn't compute slope for "+lineSegment);
		 	}
		 	
		 	}
		if (!isHorizontal) {
	    xIntercept = xIntercept(start, stop);
	  }
	} // ctor
  
	public MInfiniteLine(Line2D line) {
	  this (line.getP1(), line.getP2());
	}

  
  public MInfiniteLine(double x1, double y1, double x2 , double y2) {
    this( new Point2D.Double(x1, y1), new Point2D.Double(x2, y2) );
  }
  	public static boolean isVertical(Point2D pt1, Point2D pt2) {
		return pt1.getX() == pt2.getX();	
  	}
  	public static boolean isVertical(Line2D line) {
  		return isVertical (line.getP1(), line.getP2() );
  	}
   	public static boolean isHorizontal(Point2D pt1, Point2D pt2) {
		return pt1.getY() == pt2.getY();	
  	}
 	static double slope(Point2D pt1, Point2D pt2) {
  		// Vertical pairs throw instead of dividing by a zero x difference.
  		if (isVertical(pt1, pt2)) throw new RuntimeException("Can't compute slope of a vertical line");
		return (pt2.getY()-pt1.getY()) / (pt2.getX()-pt1.getX() );
  	}
  static double slope (Line2D line) {
  	return slope( line.getP1(), line.getP2() );
  }
   	public static double yIntercept(Point2D pt1, Point2D pt2) {

  		if (isVertical( pt1, pt2) )  {
  		// A vertical line on the y axis meets it at every y; 0 is returned for it.
  		if (pt1.getX() == 0 ) return 0; else 
  		
   		throw new RuntimeException("Can't compute y intercept of a vertical line");
  		}
		// b = (x2*y1 - x1*y2) / (x2 - x1); for (0,3) and (1,1) this is (3 - 0) / 1 = 3.
		return ( (pt2.getX()*pt1.getY()-pt1.getX()* pt2.getY()) / (pt2.getX() - pt1.getX() ) );
  	}
    public static double xIntercept(Point2D pt1, Point2D pt2) {
    	if (isHorizontal(pt1, pt2) )  {
  		// A horizontal line on the x axis meets it at every x; 0.0 is returned for it.
  		if (pt1.getY() == 0.0 ) return 0.0; else 
  			throw new RuntimeException
  			("Can't compute x-intercept of a horizontal line");
    	}
    	if ( isVertical (pt1, pt2 ) ) return pt1.getX();
    	else { 
    		// y = m X + b ;   0 = m X + b; x= -b/m
    		double a = slope (pt1, pt2); double b = yIntercept (pt1, pt2);
    		// For (0,3) and (1,1): slope -2 and b 3, so x = -3 / -2 = 1.5.
    		return -b/a;
    	}
    }
  /**
   * Calculate intersection of two 2D lines,
   * + null when both lines are vertical
   * + null when two lines are parallel but not identical.
   * It should work even when the lines are extended past the endpoints
   * that means when lines are infinite , but pieces of them only look finite because of "picture window" cutoff.
   * This needs test .
   */ 
  public static Point2D intersection(Line2D line1, Line2D line2) {
  	 MInfiniteLine iLine1 = new MInfiniteLine (MGeomUtils.sortEndpoints(line1));
  	 MInfiniteLine iLine2 = new MInfiniteLine (MGeomUtils.sortEndpoints(line2));
	 // Two vertical lines give null even when they lie on the same x.
	 boolean xparallel =  iLine1.isVertical &&  iLine2.isVertical ; 
  	 if (xparallel) {
  		return null; // e.g. points on same verical line_
  		}
  	 // The vertical line's x intercept is its x, set in the constructor because such a line is not
  	 // horizontal; the other line is evaluated at that x.
  	 if ( iLine1.isVertical ) { // only line 2 has slope
  		double xval = iLine1.xIntercept;
  		double yval = iLine2.valueAt(xval);
  		return new Point2D.Double(xval, yval);
  	 }
  	if (iLine2.isVertical) {
  		double xval = iLine2.xIntercept;
  		double yval = iLine1.valueAt(xval);
  		return new Point2D.Double(xval, yval);
  	}
  	// y = m X + b___
  	 // y1 = m1*x1 + b1 ; y2 = m2*x2 + b2
  	 //  pivot to ctr: y1-b1 = m1*x1 ; y2-b2 = m2*x2 ;
  	 // set them equal x1=x2 = x : y1-b1 = m1*x, y2-b2= m2*x 
  	 // x = (y1-b1) /m1 , x= (y2-b2) / m2
  	 // set them equal : (y1-b1) /m1 =  (y2-b2) / m2
  	  // m2*(y1-b1) = m1* (y2-b2)
  	  // m2*y1-m2*b1 = m1*y2- m1*b2
  	 //  -m2*b1 + m1 *b2 = m1*y2 - m2*y1
  	 // (1) b2*m1 - b1*m2 = y2*m1 - y1*m2
   	 // back to y1 = m1*x + b1
   	 // y1-b1 = m1*x
   	 // x = (y1-b1)/m1

  	 // but do we have the same slope ?

  	 double a1=iLine1.slope, a2=iLine2.slope; 
  	 double b1=iLine1.yIntercept, b2=iLine2.yIntercept;

  	 // eq 1: m1*b2 - m2*b1 = m1*y2 - m2*y1
  	 if (a1 == a2  && b1 == b2) { // degenerate case. infinite # of solutions.
  	 	  // X range for these lines NOT EQUAL TO X RANGE OF SEGMENTS ________
  	  	// we want to find max lowest x and min highest x. but what if no overlap?
  	 	// the only way to define overlap is to get a range. the range discovery would take some work.
  	 	// then we would have to return 2 points as a line segment, or even 3 points.
  	 	double i11x = iLine1.p1.getX(), i21x = iLine2.p1.getX();
  	 	// xleft is the larger start x and xright the smaller end x of the two segments.
  	 	double xleft = Math.max ( i11x, i21x );
  	 	
  	 	double i12x = iLine1.p2.getX(), i22x = iLine2.p2.getX();
  	 	double xright = Math.min (i12x, i22x);
  	 		// Holds only when the two x ranges overlap, and is checked only when assertions are
  	 		// enabled.
  	 		assert (xleft <= xright);
  	 		// return left most or right most point
  	 	// slight problem: middle of x range can give intersection
  	 	//  where dont reach both x's --- fix it by
  	 	//  returning left most or right most x, whichever is further from both others.
  	 	double xval;
  	 	// Picks the end whose two x values differ more; starts at 0 and 4 with ends at 10 and 12
  	 	// give 4 >= 2, so xval is xleft = 4.
  	 	if ( Math.abs (i11x - i21x) >= Math.abs (i12x-i22x) )
  	 		xval = xleft;
  	 	else xval = xright;
  	 	return new Point2D.Double (xval, a1*xval + b1);
  	 }

  	    if( a1 == a2) return null;/**
   	 		we have lines with identical slopes but different y int's --. 
   	 		never cross. don't use them
   	 		
   	 		***** if they seemed to cross, would they have identical slopes? */
   		if (b2 == b1) { // special case___
   			// Equal y intercepts with different slopes meet on the y axis, at (0, b1).
   			double xval = 0;
   			double yval = a1*xval + b1; // could use b1 too
   			return new Point2D.Double(xval, yval);
   		}
   		
   		// x = (b1 - b2) / (a2 - a1);
   		double xval = (b1-b2) / (a2 - a1);
   		// Example: y = 2x + 1 and y = -x + 4 give x = (1 - 4) / (-1 - 2) = 1 and y = 3.
   		double yval = a1*xval + b1;
   		double checkY = a2*xval + b2;
   		// Both lines must give the same y within an absolute 0.0001; checked only when assertions
   		// are enabled.
   		assert ( Math.abs(yval-checkY) <0.0001 ); // must be equal within 0.0001
   		return new Point2D.Double(xval, yval);
   	}
   	
    /** return y **/
    public static double valueAt (Line2D line, double x) {
   		// Builds a new line, recomputing slope and intercept, on every call.
   		MInfiniteLine iLine = new MInfiniteLine( line);
  		if (iLine.isVertical) throw new RuntimeException ( "Line is vertical. can't compute value at "+ x);
    // slope = y/x;  y = m*x
  		return ( iLine.slope * x + iLine.yIntercept );
 	}
	 
		public double valueAt( double x ) {
	// Goes through the stored segment, so slope and intercept are recomputed each time.
	return valueAt(this.lineSegment, x);	
		}
    public String toString () {
    return p1+" -> "+p2+" slope'"+slope+" yIntercept="+yIntercept+" xIntercept="+xIntercept;
    }
    
    public static void main(String[] args) {
	MInfiniteLine m1 = new MInfiniteLine ( 110, 10, 221, 331 );
	System.out.println(m1);
	MInfiniteLine m2 = new MInfiniteLine ( 170, 5, 100, 400);
	System.out.println(m2);
	MInfiniteLine m3 = new MInfiniteLine (10, 400, 350, 50);
	System.out.println ( m3 );
	MInfiniteLine m4 = new MInfiniteLine (0, 3, 1, 1);
	System.out.println ( m4 );
MInfiniteLine m5 = new MInfiniteLine (2, 0, 1, 1); 
      
      System.out.println ( m5 );
      
      
	JFrame nullParent = new JFrame("null");
	nullParent.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	nullParent.setSize(550,550);

	class jp extends JPanel {
	  jp() {
	      setPreferredSize(new Dimension (500,500) ); 
	      setBackground ( Color.yellow );
	  }
	  public void paintComponent (Graphics oldG)  {
		Graphics2D g = (Graphics2D) oldG;
		g.drawString("jp test", 200,100);
		MInfiniteLine.intersection(m1.lineSegment, m2.lineSegment);
		MGeomUtils.extendLineByX(m3.lineSegment, 13);
		g.setColor(Color.red);
		g.setColor(Color.blue);
		Polygon testp = new Polygon();
		testp.addPoint(10,100); testp.addPoint (50, 90); testp.addPoint(270, 2);
		testp.addPoint(300, 201); testp.addPoint( 450,350); testp.addPoint(200, 440);
		
		Line2D L1 =  MGeomUtils.suitableChord( testp );  
		
		if (L1 == null) System.out.println ("no suitable chord");
		else 
		System.out.println ( MGeomUtils.printLine( L1)  + " length =" +MGeomUtils.lineLength (L1) ) ; 
		g.setColor ( Color.yellow);
		g.fill ( testp );

		List pList = MGeomUtils.splitPolygon (testp);
		g.setColor(Color.cyan);
		
		MGeomUtils.paintLine ( g, L1);
		g.setColor(Color.green);
		// Expects splitPolygon to return at least two polygons here.
		MGeomUtils.paintPolygon(g, (Polygon) pList.get(0),
		Color.magenta, Color.green);
		
		MGeomUtils.paintPolygon(g, (Polygon) pList.get(1),
		Color.red, Color.blue);
		Collection pPoints = MGeomUtils.getRegPolygonPoints 
		(180 ,222.0); 
		Polygon rpoly = MGeomUtils.listToPolygon(pPoints);
		MGeomUtils.paintPolygon(g, rpoly, Color.orange, Color.white);
		List pols = MGeomUtils.splitPolygon (  rpoly , 15);
	g.setColor(Color.black);
	MGeomUtils.drawShapesList(g, pols );
	  }
	} // jp
	nullParent.getContentPane().add( new jp() );
	nullParent.addWindowListener( new WindowAdapter() {
	  public void windowClosing() { System.exit(0); }
	});
	nullParent.show();
	
	} // main
} // MInfiniteLine
