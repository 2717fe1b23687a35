package MDUtils;

import java.awt.Polygon;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

/** some of this is just dumb functions, but we'll leave them. */

public class unusedGeomUtils {

	private unusedGeomUtils(){ }; 

/** @depiction 
creates the specified triangle */

private static String fixedTriangle() {
	StringBuffer sbuf = new StringBuffer();
	sbuf.append("50 40 300 400 ");
	sbuf.append("300 400 359 420 "); sbuf.append("359 420 50 40");
	return sbuf.toString();
}


/** Angle at p2 between p1 and p3; not implemented yet. */

private static double getAngle (Point2D p1, Point2D p2, Point2D p3) {
	assert false;
	return  Math.PI;
}

/**
 * Builds a convex sub-polygon of the input polygon by walking its vertices
 * and keeping only the turns in the polygon's own orientation.
 * Returns null when fewer than 3 points remain.
**/
private static Polygon convexSubPolygon(Polygon UnnormalizedOriginal) {

	assert UnnormalizedOriginal.npoints >= 3;

		// Three or fewer points go back through MGeomUtils.clone without the walk.
		if (UnnormalizedOriginal.npoints <= 3)
			return MGeomUtils.clone(UnnormalizedOriginal);

		Polygon cHull = new Polygon();
		int x[] = UnnormalizedOriginal.xpoints, y[] = UnnormalizedOriginal.ypoints;
		int pCount = UnnormalizedOriginal.npoints; 
		assert x.length >= pCount; assert y.length >= pCount;
		// Orientation decides which relativeCCW sign counts as a kept turn; collinear points (0)
		// are kept in both orientations.
		boolean isCounter = MGeomUtils.isCounterclockwise( UnnormalizedOriginal );
	Point2D currStart, currEnd;
	currStart = new Point2D.Double(x[0], y[0]); // y is upside down..
	currEnd = new Point2D.Double(x[1], y[1] );
	
		Point2D firstPoint = currStart;
		MGeomUtils.addPointAfterRounding( cHull, currStart );
		MGeomUtils.addPointAfterRounding( cHull, currEnd );
		Point2D lastExamined = currEnd;
		// Runs to pCount inclusive so the closing edge back to the first point is also tested.
		for (int p = 2; p <= pCount; ++p ) { // the last iteration closes the polygon back to the first point
		Point2D nextP; 
		if ( p == pCount ) nextP = firstPoint; else
		nextP = new Point2D.Double(x[p] , y[p]);
		if (nextP.equals (currEnd) ) {// skip this dup point, doesn't update any of our stuff, even lastExamined!! 
						continue;}
		Line2D currLine = new Line2D.Double( currStart, currEnd );
		int whichSide= currLine.relativeCCW (nextP);
			boolean thirdPointLeft;
			if (isCounter)  {
			 	thirdPointLeft= (whichSide == 1) || (whichSide == 0);
			}
		else        // clockwise
		  	{ thirdPointLeft = (whichSide == -1 || whichSide==0);
		  	}

  		if (thirdPointLeft) {
			if ( nextP.equals( firstPoint) ) {
				// back at the start, nothing more to add
			}
			else {
		
		// If earlier points were rejected, the current edge is cut with the segment from the last
		// rejected point to nextP, and that crossing goes in before nextP.
		if (currEnd.equals(lastExamined) ) { 
		MGeomUtils.addPointAfterRounding(cHull, nextP);	
		}
		
		else {
			assert( currLine.relativeCCW(lastExamined) != currLine.relativeCCW(nextP));
			/**  keep currLine as it was, and cut it with the line from the last examined point to nextP */
				Point2D realNext = MInfiniteLine.intersection( currLine, new Line2D.Double(lastExamined, nextP) );
				MGeomUtils.addPointAfterRounding(cHull, realNext);
				MGeomUtils.addPointAfterRounding(cHull, nextP);
			}
			}
		// The edge advances only on accepted points, while lastExamined advances on every point.
		currStart = currEnd;
		currEnd = nextP;
		}//safe to add point
		lastExamined = nextP;
	}
	if ( currEnd.equals( firstPoint )  ) return cHull;

	if (cHull.npoints < 3) return null;
	assert (cHull.npoints != 3);
	
	int[] newX = cHull.xpoints; int [] newY = cHull.ypoints;
	int n = cHull.npoints;
	Polygon tempPoly = new Polygon();
	// Copies n-1 points starting at the last one; with n = 5 it takes indices 4, 0, 1, 2 and
	// leaves out 3, then walks again.
	for (int t = n-1; t != ( n-2 )%n ; t= (t+1)%n) { // rotate the hull to start at its last point
		tempPoly.addPoint( newX[t], newY[t]);
	}
	return convexSubPolygon(tempPoly);

}
} // unusedGeomUtils
