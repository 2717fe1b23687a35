package MDUtils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class MGeomUtils { // This class is a class of static methods except for main(), for testing.

    // Constants about window size:
    static final int screenMaxX = 498;
    static final int screenMaxY = 480;
    /**
     * Integer division gives a default center of (249, 240).
     */
    static final int defaultCenterX = screenMaxX / 2;
    static final int defaultCenterY = screenMaxY / 2;

    /**
     * Polygon holds only int coordinates, so each coordinate is rounded half toward positive
     * infinity, e.g. (2.5, -2.5) becomes (3, -2).
     */
    public static void addPointAfterRounding(Polygon poly, Point2D newPoint) {
        int x = (int)Math.round(newPoint.getX());
        int y = (int)Math.round(newPoint.getY());

        poly.addPoint(x, y);
    }    

    /**
     * Given a point and a list of shapes, return the first shape in the
     * list that contains the point.
     */
    
    public static Shape findPoint(Point2D point, List shapeList) {
	// Scans in list order, so when shapes overlap the earliest one in the list wins. Returns null
	// when no shape contains the point, including for an empty list.
	Shape currShape = null;
	
	for (Iterator slistIter = shapeList.iterator(); slistIter.hasNext(); ) {
	    currShape = (Shape)(slistIter.next());
	    assert(currShape != null);

	    if (currShape.contains(point)) {
		return currShape;
	    }
	}

	return null;
    }

    /**
     * calcCentroid - calculate the centroid (the point whose x and y
     * coordinates are the average x and y coordinates) of the polygon
     * or the list.
     */
    
    public static Point2D calcCentroid(Polygon poly) {
	// This is the plain average of the vertices, not the area centroid, so a vertex listed twice
	// pulls the result toward it.
	assert(poly != null);

	return calcCentroid(MGeomUtils.polygonToList(poly));
    }
    
    /**
     * Worked example: (0,0), (4,0), (4,2) gives (8/3, 2/3). An empty collection trips the
     * assertion. With assertions off, it divides 0.0 by 0 and both coordinates become NaN.
     */
    public static Point2D calcCentroid(Collection pointList) {
	assert(pointList != null);
	double xsum=0, ysum=0;
	
	Iterator pIter = pointList.iterator();
	assert(pIter.hasNext());
	while (pIter.hasNext())
	{
	    Point2D fromPoint = (Point2D)(pIter.next());
	    assert(fromPoint != null);
	    xsum += fromPoint.getX();
	    ysum += fromPoint.getY();
	}

	double xavg = xsum / pointList.size();
	double yavg = ysum / pointList.size();

	return new Point2D.Double(xavg, yavg);
    }

    /**
     * Decides winding from the first edge alone, so the polygon needs at least two points. Screen
     * y grows downward, so "clockwise" here is clockwise as seen on screen.
     */
    public static boolean isCounterclockwise(Polygon poly) {
	int x0 = poly.xpoints[0];
	int y0 = poly.ypoints[0];
	int x1 = poly.xpoints[1];
	int y1 = poly.ypoints[1];
	Line2D toCheck = new Line2D.Double(x0, y0, x1, y1);
	
	// Calculate a point very near to the middle of the chord, on a line perpendicular
	// to the chord.  Line perpendicular has slope = -1 / chord's slope.
	// Also keep track of which way (left or right) one should move from the centerline in order
	// to get inside this polygon.
	double midx = (x0 + x1) / 2.0;
	double midy = (y0 + y1) / 2.0;
	// A line is clockwise if you walk from (0,0) to the right along the x axis,
	// then down to (1,1), then left to (0,1), and then back up to (0,0).
	// By this definition, a line segment that slopes upward from right to left
	// (like y = x) is clockwise and points inward on the right.
	int xdirection = (y1 - y0 > 0)? 1 : -1; // used below to calculate a perpendicular line segment.
	// The signs copy the perpendicular (dy, -dx), but each axis moves by the full step, so the
	// offset is diagonal. A zero difference maps to -1 for x and +1 for y. Example: edge
	// (0,0)->(10,0) gives left (4.8,-0.2) and right (5.2,0.2). For the square
	// (0,0),(10,0),(10,10),(0,10) only the right point is inside, so the result is false.
	int ydirection = (x1 - x0 > 0)? -1 : 1;
	
	// Use a very tiny distance for n (the formula is ((x,y) +/- tinyAmount*(-y difference, + x difference)).
	// This may cause a problem where the shape is very thin?
	double tinyAmount = 0.2;
	Point2D toTheLeft = new Point2D.Double(midx+xdirection*tinyAmount, midy+ydirection*tinyAmount);
	Point2D toTheRight = new Point2D.Double(midx-xdirection*tinyAmount, midy-ydirection*tinyAmount);
	
	// If the left direction is inside the polygon, then the claim is the polygon appears counterclockwise.
	boolean leftIsInside = poly.contains(toTheLeft);
	boolean rightIsInside = poly.contains(toTheRight);
	// Exactly one side must be inside. A polygon thinner than the 0.2 offset can put both points
	// outside, and with assertions off the method then returns false.
	assert(     (leftIsInside && !rightIsInside) 
		    || (rightIsInside && !leftIsInside));
	return leftIsInside;
    }

    /**
     * getIntermediatePoint - Return a point on the line 'percent' of the way from P2 to P1. 
     */
    
    public static Point2D getIntermediatePoint(Line2D line, double percent) {
	// percent weights P1, so 0.0 yields P2 and 1.0 yields P1. Example: P1=(0,0), P2=(10,20),
	// percent 0.25 gives (7.5, 15).
	assert(percent >= 0.0 && percent <= 1.0);
	
	return new Point2D.Double(percent * line.getP1().getX() + (1.0-percent) * line.getP2().getX(),
				  percent * line.getP1().getY() + (1.0-percent) * line.getP2().getY());
    }

    public static Point2D getMidpoint(Line2D line) {
	return getIntermediatePoint(line, 0.50);
    }
    
    /**
     * isEmptyLine - Return true iff the line is empty (or null) - if the line it null it has no points,
     * and if it has two points that are equal according to the equals method, it is also empty.
     */
    
    public static boolean isEmptyLine(Line2D line) {
	// Point equality is exact, so (1,1)-(1,1.0000001) is not empty.
	if (line == null) { // Should this be an assertion? 
	    return true;
        }
	if (line.getP1().equals(line.getP2())) {
	    return true;
	}
	return false;
    }

    // countMatchingEndpoints - Return the number of matching endpoints of the two lines.
    
    public static int countMatchingEndpoints(Line2D line1, Line2D line2) {
	// Each endpoint of line1 counts at most once. A degenerate line1 (a,a) against (a,b) counts 2.
	int count = 0;
	if (line1.getP1().equals(line2.getP1()) || line1.getP1().equals(line2.getP2())) {
	    count++;
	}
	if (line1.getP2().equals(line2.getP1()) || line1.getP2().equals(line2.getP2())) {
	    count++;
	}
	assert(count >= 0 && count <= 2);
	return count;
    }

    /**
     * Moves P2 a further dx along x, away from P1, and keeps P1 in place. For example,
     * (0,0)->(10,5) with dx=4 becomes (0,0)->(14,7). A vertical line is returned as the same
     * object, because no x step is possible.
     */
    static Line2D extendLineByX(Line2D original, double dx) {
	if (MInfiniteLine.isVertical(original)) {
	    return original;
	}
	
	double x1 = original.getP1().getX();
	double y1 = original.getP1().getY();
	double x2 = original.getP2().getX();
	double y2 = original.getP2().getY();
	double xdiff = x2 - x1;
	assert(xdiff != 0.0);
	
	double newX; 
	if (xdiff < 0.0) { // If the line runs right to left,
	    newX = x2 - dx; // so increase X by decreasing x
	} else {
	    newX = x2 + dx; // if left to right, increase x by increasing X.
	}
	double newY = MInfiniteLine.valueAt(original, newX);
	double originalSlope = MInfiniteLine.slope(original);
	double checknewY = originalSlope * (newX - x2) + y2; // a more general solution
	assert(Math.abs(newY - checknewY) <= 0.0001); // without obvious error
	
	Point2D newP2 = new Point2D.Double(newX, newY);
	Line2D newLine = new Line2D.Double(original.getP1(), newP2);
	double newSlope = MInfiniteLine.slope(newLine);
	
	assert(Math.abs(originalSlope - newSlope) < 0.001); // a sanity check - doesn't work for vertical lines.
	return newLine;
    }

    // clone method - Basically reimplements the Clone function, 
    // but clone is not fully implemented in Polygon.
    public static Polygon clone(Polygon original) {
	int psize = original.npoints;
	// Cloning an int array gives a fully separate copy, because the elements are primitives. The
	// whole array is copied even if it is longer than npoints. The constructor reads only the
	// first psize entries.
	int [] newX = original.xpoints.clone(); // need to check that it's a deep copy.
	int [] newY = original.ypoints.clone();
	return new Polygon(newX, newY, psize);
    }

    // paintLine method - draw the line and a black dot at each endpoint.
    public static void paintLine(Graphics2D g, Line2D line) {
        // The line uses the caller's current color. The endpoint dots are always black.
        g.draw(line);
	paintPoint(g, line.getP1());
	paintPoint(g, line.getP2());
    }
    
    public static void paintPoint(Graphics2D g, Point2D p) {
	paintPoint(g, p, Color.black);
    }

    // paintPoint method - draw a colored dot (circle) at the point.
    public static void paintPoint(Graphics2D g, Point2D p, Color pcolor) {
	if (p == null) {
	    // Null pointers are acceptable, and are not drawn.
	    return;
	}

	// Saves the color and restores it at the end, so the caller's Graphics2D color is left
	// unchanged.
	Color oldColor = g.getColor();
    	g.setColor(pcolor);

	double x = p.getX();
	double y = p.getY();

        // The point is the circle's upper-left corner, so the 5x5 circle sits below and to the
        // right of the point. The label is offset by the same 5.
        Ellipse2D pointCircle = new Ellipse2D.Double(x, y,
                                                     5, 5);
        g.draw(pointCircle);
	g.drawString(""+x+","+y, (float)x+5, 
		     (float)y+5);
	g.setColor(oldColor);
    }

    public static void paintPoint(Graphics2D g, double x, double y) {
	paintPoint(g, new Point2D.Double(x,y));
    }

    public static void paintPoint(Graphics2D g, double x, double y, Color c) {
    	paintPoint(g, new Point2D.Double(x,y), c);
    }

    public static void paintPolygon(Graphics2D g, Polygon poly, 
				    Color firstColor, Color otherColor)
    {
	if (poly == null) {
	    return;
	}

	assert(firstColor != null && otherColor != null);

	Color oldColor = g.getColor();

	g.setColor(firstColor);
	
	// Each edge runs from point px to the next, the last one back to point 0; only the first
	// edge is drawn in firstColor.
	for (int px = 0; px < poly.npoints; px++) {
	    int nextpx = (px+1) % poly.npoints;
	    g.drawLine(poly.xpoints[px], poly.ypoints[px],
		       poly.xpoints[nextpx], poly.ypoints[nextpx]);
	    g.setColor(otherColor);
	}

	g.setColor(oldColor);
    }

    // Paint a set of points (which taken together constitute a polygon,
    // but do they necessarily?  Probably not. )
    public static void paintPoints(int x[], int y[], int count) {
	assert(count >= 0);
	assert(count <= x.length);
	assert(count <= y.length);
	
	Polygon poly = new Polygon(x, y, count);
	// to draw poly, call paintPolygon();
    }

    // Auxilliary function for splitPolygon() that does all the work
    // for only one polygon:

    static List splitPolygon(Polygon poly) {
	// Triangles and smaller are returned whole. Otherwise the result holds one polygon, or two
	// that share the new cut point.
	ArrayList retList = new ArrayList();
	
	if (poly.npoints <= 3) {
	    retList.add(poly);
	    return retList;
	}
	
	int[] endpointInd = suitableChordIndexes(poly, 10.0);
	if (endpointInd == null) {
	    // This is probably an unreachable line.
	    // Should this be signaled?
	    retList.add(poly);
	    return retList;
	}
	assert(endpointInd.length == 2);
	
	Line2D cutL = getLineOfPoly(poly, endpointInd[0], endpointInd[1]);
	// If endpointIndexes[1] < endpointIndexes[0], we may want to
	// swap the two endpoints, so as to keep the polygons in counterclockwise
	// order.  But the algorithm below does not appear to assume that the
	// indexes are in order (in fact, the chordIndexes method may have
	// returned them in order *out* of index order.)
	Point2D newPoint = pickPointOnLine(cutL);	

	// Rounding can move the cut point up to half a unit on each axis off the chord.
	int newCoords[] = roundedCoords(newPoint);

	Polygon leftPoly = new Polygon();
	Polygon rightPoly = new Polygon();
	// Seed the list with the new cut point:
	leftPoly.addPoint(newCoords[0], newCoords[1]);
	rightPoly.addPoint(newCoords[0], newCoords[1]);
	// First copy to rightPoly:
	int px = endpointInd[0];
	// The right piece is the cut point followed by vertices endpointInd[0] through endpointInd[1]
	// inclusive, walking forward with wraparound. The left piece is the cut point followed by
	// endpointInd[1] around to endpointInd[0]. Both pieces keep the original winding order.
	// Example: n=6 and indices 1,4 give right = cut,1,2,3,4 and left = cut,4,5,0,1. That is 5+5 =
	// 6+4 points.
	do {
	    rightPoly.addPoint(poly.xpoints[px], poly.ypoints[px]);
	    // The modulo wraps from the last vertex to 0, so the walk also works when the first index
	    // is larger than the second.
	    px = (px+1) % poly.npoints;
	} while (px != endpointInd[1]);
	
	rightPoly.addPoint(poly.xpoints[px], poly.ypoints[px]);

	// Then copy remaining to leftPoly:
	do {
	    leftPoly.addPoint(poly.xpoints[px], poly.ypoints[px]);
	    px = (px+1) % poly.npoints;
	} while (px != endpointInd[0]);

	leftPoly.addPoint(poly.xpoints[px], poly.ypoints[px]);
	
	// Sanity check: together the two pieces should have npoints+4:
	assert(rightPoly.npoints + leftPoly.npoints == poly.npoints + 4);
	
	// And return the two sides:
	retList.add(leftPoly);
	retList.add(rightPoly);

	return retList;

    }
												   
    // For splitting polygons that have too many sides, repeatedly split
    // the first polygon in the list until the number of polygons reaches
    // howMany or no more polygons can be split.  Note: this method
    // may not get exactly the desired number of polygons.  The variable
    // unsplittables counts how many times we got a polygon which we could
    // NOT split into two pieces.
    public static List splitPolygon(Polygon poly, int howMany) {
	// Works like a queue: the head is removed and its pieces go to the tail. The loop stops at
	// howMany polygons, or once the failure count reaches the list size. The count is never
	// decremented. With howMany=1 the original is returned unsplit.
	assert(poly != null);
	assert(howMany >= 1);
	ArrayList retList = new ArrayList();
	
	retList.add(poly);
	// Questionable: if there are more desired states than sides in the original
	// polygon, we should treat the original as the list, no?
	int unsplittables=0; // number of times we attempted to split a polygon but could not.
  	while (   (retList.size() < howMany)
	       && (unsplittables < retList.size()) ) {
	    // Removing the head first leaves at least two free slots under howMany, so both pieces of
	    // a split always fit. A failed split puts the same polygon back at the tail.
	    Polygon firstPoly = (Polygon)(retList.remove(0));
	    List splitList = splitPolygon(firstPoly);
	    Iterator splitIter = splitList.iterator();
	    assert(splitIter.hasNext());
	    // If we could not split this one, that means we do not know about any
	    // CAN-be-split polygon (unless there are no CAN-be-split polygons):
	    if (splitList.size() <= 1) {
		unsplittables++;
	    }
	    while (splitIter.hasNext() && (retList.size() < howMany)) {
		retList.add(splitIter.next());
	    }
	    // Notice: we will always add at least one Polygon to retList.
  	}

	// We never go over the desired number of states:
	assert(retList.size() <= howMany);
	// If the new list has size zero then we didn't get any polygons!
	assert(retList.size() > 0);
	
	return retList;
    }

    // pickPointOnLine: For a convenient new point on the line,
    // which is neither on the endpoints of the line nor terribly close
    // to them, compute and return such a point.  Minor issue: It is
    // possible that chordLength is erroneously calculated as zero.

    public static Point2D pickPointOnLine(Line2D origL) {
	Point2D retPoint;
	
	// The margin is max(25, 20% of length). Only lines shorter than 50 fall below twice the margin
	// and get the midpoint. This includes zero length, which keeps the division at 398 from
	// running. Example: length 100 gives a random point 25 to 75 units from P2.
	double lLength = lineLength(origL);
	double minMarginFromEPoints = Math.max(25.0, 0.20 * lLength);
	if (lLength < 2.0 * minMarginFromEPoints) {
	    // If the line is too short to be sure of randomly
	    // picking a point on it that can even be seen,
	    // choose the midpoint:
	    retPoint = getMidpoint(origL);
	} else {
	    // Choose a random point along a line of length
	    // lLength - 2*minMarginFromEPoints:
	    double skipDistance = (minMarginFromEPoints +
				   (Math.random() * 
				    (lLength - (2.0 * minMarginFromEPoints))));
	    retPoint = getIntermediatePoint(origL, (skipDistance / lLength));
	
	}
	return retPoint;
    }

    // Finds a suitable chord even if it has to be really short to do so.

    //  Notice that this algorithm may return a list of 2 values that is NOT
    // sorted, ie. the first index may be larger than the second index!
    private static int[] suitableChordIndexes(Polygon poly, double minDesiredChordLength) {
	// Returns null for triangles, or when no interior chord is longer than the minimum. Otherwise
	// it returns the indexes of the shortest accepted chord, which need not be in ascending order.
	assert(poly.npoints >= 3);
	if (poly.npoints < 4) {
	    // For 3-sided polygons
	    return null;
	}
	
	int x[] = poly.xpoints;
	int y[] = poly.ypoints;
	// This starting value stands for "none found". It exceeds any on-screen length.
	double longestLength=0.0, shortestLength=10000000000.0; // A very large number
	int longfirstp = -1, longendp = -1, shortfirstp = -1, shortendp = -1;
	
	// Try chords with successively smaller indexes of integers apart.
	// Start with a chord between the two endpoints that are furthermost apart,
	// then if none of those chords are interior, choose ones with
	// successively smaller lengths from either end:
	int offset = 1 + poly.npoints/2; // Rounded up in case of even-numbered polygons
	// Keeps stepping to shorter offsets until two accepted chords of different lengths have been
	// seen, or offset reaches 2. Offset starts at 1 + n/2 and is decremented before use. For n=6
	// it tries 3 then 2; for n=4 or 5 it tries only 2. Offset 1 would be an edge, so it is never
	// tried.
	while (   ((shortestLength >= longestLength) || (longestLength <= shortestLength)) && 
		  (offset > 2)) 
	{
	    offset--; // decrease the length of the chord as we continue the search
	    // Check successive indexes of endpoints:
	    for (int firstp = 0; firstp < poly.npoints; firstp++) {
		int endp = (firstp + offset) % poly.npoints;
		assert(firstp != endp);
		Line2D chordCandidate = new Line2D.Double(x[firstp], y[firstp],
							  x[endp], y[endp]);
		if (isInterior(poly, chordCandidate)) {
		    double chLength = lineLength(chordCandidate);
		    // Chords no longer than the minimum are discarded, whatever the offset.
		    if (chLength <= minDesiredChordLength) {
			// ignore - better to do the check at the beginning
			// of the loop.
		    } else {
		    if (chLength > longestLength) {
			longestLength = chLength;
			longfirstp = firstp;
			longendp = endp;
		    }
		    if (chLength < shortestLength) {
			shortestLength = chLength;
			shortfirstp = firstp;
			shortendp = endp;
		    }
		    }
		} 
	    } // for firstp
	    // Now if we have an interior point, report it, otherwise decrease offset and look again.
	} // while shortestLength >= longestLength

	if (longfirstp<0) {
	    // Failed to find an interior chord
	    assert(longendp < 0 && shortfirstp < 0 && shortendp < 0);
	    return null;
	  
	} 

	assert(0 <= longfirstp && longfirstp < poly.npoints);
	assert(0 <= longendp && longendp < poly.npoints);

	int retIndexes[];
	if (shortestLength >= 0.0 * longestLength) { 
	    retIndexes = new int[] {shortfirstp, shortendp};
	} else {
	    retIndexes = new int[] {longfirstp, longendp};
	}
	return retIndexes;
    }

    // doChordsIntersect - Given a polygon and the endpoint indexes (plural indices)
    // of two different lines to be drawn within that polygon, return true iff the 
    // lines share an endpoint index or intersect each other.  
    // *** We are currently only testing for Line2D intersecting, but that is not quite 
    // good enough because if e0=0, e2=2 and the npoints=3, the shapes intersect trivially
    // and their endpoint indexes are correct. *** RISKY ***

    //  Updated to test not only chord1=chord2, but also end of one chord 
  // = a start of the other.
    static boolean doChordsIntersect(Polygon poly, int start1, int end1, int start2, int end2) {
	assert(start1 != end1 && start2 != end2); // don't make these checks or these
	assert(start1 < poly.npoints && end1 < poly.npoints && 
	       start2 < poly.npoints && end2 < poly.npoints); // assumptions anywhere
	assert(start1 >= 0 && end1 >= 0 && start2 >= 0 && end2 >= 0); // else negative might get in trouble below if modulus is applied.
	// Sharing an endpoint index counts as intersecting even if the segments are not drawn
	// crossing. Otherwise Line2D.intersectsLine also reports touching or collinear overlap.
	if (start1 == start2 || start1 == end2 || end1 == start2 || end1 == end2) {
	    return true;
	}

	Line2D chord1 = new Line2D.Double(poly.xpoints[start1], poly.ypoints[start1],
				   poly.xpoints[end1], poly.ypoints[end1]);
	Line2D chord2 = new Line2D.Double(poly.xpoints[start2], poly.ypoints[start2],
					  poly.xpoints[end2], poly.ypoints[end2]);
	return chord1.intersectsLine(chord2);
    }
    
    // Given indexes of two endpoints, and a polygon,
    // return true iff the chord constructed by those 
    // endpoints intersects with any of the boundaries
    // of the polygon.

    static boolean doesChordCrossAnyBoundary(int start, int end, Polygon poly) {
	assert(start != end);
	assert(0 <= start && start < poly.npoints);
	assert(0 <= end && end < poly.npoints);

	// Each boundary edge runs from vertex right-1 to vertex right, and right=0 pairs with vertex
	// n-1. Edges touching a chord end are skipped, since a shared index would always count as a
	// hit. Example: n=5 with chord 0-2 checks only the edge 3-4.
	for (int right = 0; right < poly.npoints; right++) {
	    int left = (right-1 + poly.npoints) % poly.npoints; 
	    if  (   left != start && left != end
		    && right != start && right != end // don't discard ends of the chord.
		    && doChordsIntersect(poly, start, end, left, right) )
	    {
		return true;
	    } // else continue looking
	} // for right
	
	return false; // After checking each line separately,
    }  
    // return false because any intersection would have caused
    // an early, positive return.
			    

    public static Line2D suitableChord(Polygon poly) {
	double defaultMinDesiredChordLength = 10.0;

	return suitableChord(poly, defaultMinDesiredChordLength);
    }
    
    public static Line2D suitableChord(Polygon poly, double minChordLength) {
	// Null when suitableChordIndexes finds nothing, e.g. for any triangle.
	int[] pointInd = suitableChordIndexes(poly, minChordLength);
	if (pointInd == null) {
	    return null;
	}

	return new Line2D.Double(poly.xpoints[pointInd[0]], poly.ypoints[pointInd[0]],
				 poly.xpoints[pointInd[1]], poly.ypoints[pointInd[1]]);
    }


    /**
     * getLineOfPoly:  given two endpoint indexes of the polygon,
     * return the line those endpoints construct.
     */
    
    public static Line2D getLineOfPoly(Polygon poly, int in1, int in2) {
	assert(0 <= in1 && in1 < poly.npoints);
	assert(0 <= in2 && in2 < poly.npoints);
	// P1 comes from in1 and P2 from in2, in argument order.
	return new Line2D.Double(poly.xpoints[in1], poly.ypoints[in1],
				 poly.xpoints[in2], poly.ypoints[in2]);
    }

    /**
     * lineLength - return Cartesian length of the line.
     */
    public static double lineLength(Line2D line) {
	// A null line measures 0. Example: (0,0)-(3,4) gives 5.
	if (line == null) {
	    return 0.0;
	}
	
	double dx = line.getP2().getX() - line.getP1().getX();
	double dy = line.getP2().getY() - line.getP1().getY();
	double dsqrd = dx*dx + dy*dy;

	return Math.sqrt(dsqrd);
    }

    public static String printPoint(Point2D p) {
	return "(" + p.getX() + ", " + p.getY() + ")";
    }

    public static int[] roundedCoords(Point2D pt) {
	int [] retVal = new int[2];
	// Math.round rounds half toward positive infinity, so -2.5 gives -2.
	retVal[0] = (int)(Math.round(pt.getX()));
	retVal[1] = (int)(Math.round(pt.getY()));
	return retVal;
    }

    public static Point2D roundCoords(Point2D pt) {
	int coords[] = roundedCoords(pt);
	// The coordinates are whole numbers but stay doubles.
	return new Point2D.Double(coords[0], coords[1]);
    }

    public static String pointToString(Point2D point) {
	return "" + point.getX() + "  " + point.getY();
    }
 
    public static void drawShapesList(Graphics2D g, Collection shapes) {
	if (shapes == null) {
	    return;
	}
	// Every element must be a Shape, or the cast throws ClassCastException.
	Iterator shapesIt = shapes.iterator();
	while (shapesIt.hasNext()) {
	    g.draw((Shape)(shapesIt.next()));
	}
    }
    
    public static String printLine(Line2D line) {
	assert(line != null);
	return printPoint(line.getP1()) + 
	    "->" + printPoint(line.getP2());
    }

    // ** Debugging hint:  Calling this function and creating a yellow
    // circle for the first point only is a convenient way to keep track
    // of which point in a polygon is the first one (and which direction
    // the numbering progresses) ** 
    public static void drawNumberedPoints(Graphics2D g2, Polygon currPolygon,
			    Color firstPtColor, Color otherPtsColor)
	{
	    Color savedColor = g2.getColor();
	    
	    // The color switches after the first circle, so only point 0's circle uses firstPtColor.
	    // Every label, including "0", uses otherPtsColor.
	    g2.setColor(firstPtColor);
	    
	    for (int p = 0; p < currPolygon.npoints; p++) {
		int plocx = currPolygon.xpoints[p];
		int plocy = currPolygon.ypoints[p];
		
		// Draw a circle around each point in the polygon;
		// only the first one gets firstPtColor.
		
		Ellipse2D firstPt = new Ellipse2D.Double(plocx, plocy, 5, 5);
		g2.draw(firstPt);
		
		g2.setColor(otherPtsColor);
		
		// Label all the points
		g2.drawString(""+p, plocx, plocy);
	    }
	    
	    g2.setColor(savedColor);
	} 

    public static Polygon listToPolygon(Collection origList) {
	// Null input gives an empty polygon, not null. Points are rounded and duplicates are kept.
	Polygon retPoly = new Polygon();
	if (origList == null) {
	    return retPoly;
	}
	
	Iterator listIter = origList.iterator();
	while (listIter.hasNext()) {
	    Point2D currPt = (Point2D)(listIter.next());
	    int[] coords = roundedCoords(currPt);
	    retPoly.addPoint(coords[0], coords[1]);
	}

	assert(retPoly.npoints == origList.size());
		
	return retPoly;
    }

    /**
     * polygonToList - make a Collection of points corresponding to the points of the
     * polygon.
     */
    
    public static Collection polygonToList(Polygon poly) {
	ArrayList outList = new ArrayList();

	// Loops to npoints, not the array length, because Polygon arrays may hold unused trailing
	// entries.
	for (int pt = 0; pt < poly.npoints; pt++) {
	    Point2D newPt = new Point2D.Double(poly.xpoints[pt], poly.ypoints[pt]);
	    outList.add(newPt);
	}

	assert(outList.size() == poly.npoints);

	return outList;
    }


    public static Collection generateStarPoints( int howManyPoints) {
	return generateStarPoints(howManyPoints, defaultCenterX, defaultCenterY);
    }
    
    /**
     * roundAll - make a List of segments, all of which may be rounded to within 1.0 of
     * their former position.  This is used to make a list that will be acceptable in
     * a polygonized polygon.  
     */
    
    public static List roundAll(List segments) {
	// Builds a new list of new lines. Rounding can collapse a segment shorter than one unit to
	// zero length.
	assert(segments != null);
	Iterator segsIter = segments.iterator();
	ArrayList newList = new ArrayList();
	
	while (segsIter.hasNext()) {
	    Line2D currLine = (Line2D)(segsIter.next());
	    Line2D roundedLine = new Line2D.Double(roundCoords(currLine.getP1()),
						   roundCoords(currLine.getP2()));
	    newList.add(roundedLine);
	}

	assert(newList.size() == segments.size());
	
	return newList;
    }

    
	
    // Generate an arbitrary number of points (say, 2-20)
    // that would make a star or convex-point shape when
    // connected by straight lines, but still leave room
    // to widen the star shape within the confines of the
    // window. These points make just the outside boundary of the
    // star shape.  The centerX and centerY coordinates must
    // be near the middle of the actual window size with some room
    // to grow on all sides.  (An optimal radius is min(xspace, 
    // yspace) / 2, but false (implied, not full) polygonizing may call
    // this function to create a shape with a radius up to min(xspace, yspace).
    
    public static List generateStarPoints( int howManyPoints, int centerX, int centerY) {
	// The center must lie strictly inside the screen. The angle is added before each point is
	// placed, so no point sits at angle 0.
	assert(centerX > 0 && centerY > 0 && centerX < screenMaxX && centerY < screenMaxY);

	ArrayList pointList = new ArrayList();
	double totalAngleSoFar = 0.0;
	int p=0;
	double minRadius = 50.0;
	double prevRadius = 0.0;   // Skew the radius towards the previous length, to generate nicer shapes.
				   // A radius of 0.0 is invalid as a first radius, and makes the
	                           // first iteration identical to randomRadius*(1-weight).
	double prevRadiusChange = 0.0; // Try to have future radius changes either + or -
	double xlimit, ylimit, radiuslimit, expectedAngle, currAngle;
	while (p < howManyPoints) {
	    // Ensure that the next angle is at least minimum (to avoid
	    // making almost-zero-length lines),
	    // that after we add it the total remains
	    // less than or equal to 2pi, and also that we
	    // leave room for the rest of the (dontechnically)
	    // necessary points.
	    
	    // The maximum radius may occasionally be the centerX or centerY:
	    xlimit = Math.min(centerX, screenMaxX - centerX);
	    ylimit = Math.min(centerY, screenMaxY - centerY);
	    radiuslimit = Math.min(xlimit, ylimit);
	    // How bad it if an earlier radius bumps up against the limit?
	    // (This will result in a straight line to that point - no
	    // dip in the star shape.)
	    // Does it matter if the remaining radii are a full-sized change?



	    if (prevRadius < minRadius) {
		// Do not allow the first radius (or any other among the
		// first couple of them) to be too small.
		prevRadius = radiuslimit / 2.0;
	    }
		     
	    assert(xlimit > 0.0 && ylimit > 0.0 && radiuslimit > 0.0);

	    // The divisor is howManyPoints - p + 1, which is at least 2. This reserves room for one
	    // more slot than the points left. Example: 4 points start at 2π/5 ≈ 1.257, so the first
	    // step falls in [0.419, 2.932).
	    expectedAngle = (2.0*Math.PI - totalAngleSoFar) / (howManyPoints - p + 1);

	    // The next angle will be one third of the
	    // expected (or planned) angle, plus some random amount up to double
	    // the expected angle.
	    currAngle = (expectedAngle / 3.0) + (Math.random() * (expectedAngle * 2.0));

	    // Depending on the random values, we may occasionally exceed 2Pi
	    // at this point.  In that case, do not add the entire next angle,
	    // but instead advance only half the distance towards 2 PI.
	    totalAngleSoFar += currAngle;
	    // On overshoot the step is replaced by half the remaining gap to 2π, so the total stays
	    // strictly below 2π.
	    if (totalAngleSoFar >= 2.0 * Math.PI) {
		totalAngleSoFar -= currAngle;
		// Advance distance becomes half-length (in Radians) to 2 PI:
		totalAngleSoFar += (2.0 * Math.PI - totalAngleSoFar)/2.0;

	    }

	    
	    // To keep the points from wandering too close, make the
	    // next radius a weighted average between the previous radius, plus
	    // minRadius as the minimum, plus some random radius
	    // up to maxRadius, which is the minimum of xlimit and ylimit.

	    double oldradiusWeight = 0.7;
	    // With the default center, radiuslimit is 240 and the first prevRadius is 120. The first
	    // radius is then 0.7·120 + 0.3·(50 + r·190), which lies in [99, 156).
	    double radius = 
		oldradiusWeight * prevRadius +
		(1 - oldradiusWeight) * 
		(minRadius +
		 (Math.random() * (radiuslimit - minRadius))
		 );

	    double trialChange = (radius - prevRadius);

	    // Keep this point no more than halfway returning to
	    // the prev radius, if that is the case.
	    if ((trialChange * prevRadiusChange) < 0.0) {
		// When the change reverses direction from the last one, only half of it is kept.
		radius = prevRadius + (trialChange / 2.0);
	    }
	    
	    double currX = centerX + radius * Math.cos(totalAngleSoFar);
	    // This is the only point calculated that might go off the
	    // screen, if totalAngleSoFar is large and radius is near
	    // the maximum.  Easiest just to make sure the maximum possible
	    // is not beyond the limits:
	    double currY = centerY + radius * Math.sin(totalAngleSoFar);
	    assert(currX <= 2.0 * xlimit + .5 && currY <= 2.0 * ylimit + .5); 

	    assert(currX >= 0.0 && currY >= 0.0);
	    Point2D newPoint = new Point2D.Double(currX, currY);
	    pointList.add(newPoint);
	    p++;
	    prevRadiusChange = (radius - prevRadius);
	    prevRadius = radius;
	}

	assert(pointList.size() == howManyPoints);

	return pointList;
    }

    static List getRegPolygonPoints(int desiredPoints, double radius) {
	return getRegPolygonPoints(desiredPoints, radius,
				   MGeomUtils.defaultCenterX, 
				   MGeomUtils.defaultCenterY);
    }
	
    // The result is a List of Point2D objects, not properly Lines.
    static List getRegPolygonPoints(int desiredPoints, double radius, 
				    double centerX, double centerY) {
	
	assert(radius > 0.0);
	ArrayList pointsList = new ArrayList();
	// desiredPoints of 0 gives an empty list, because the loop never runs. Point 0 is
	// (centerX+radius, centerY). Because screen y grows downward, later points go clockwise on
	// screen.
	double angle = 2.0 * Math.PI / desiredPoints;
	for (int p=0; p < desiredPoints; p++) {
	    double currentAngle = p * angle;
	    double x = centerX + radius * Math.cos(currentAngle);
	    double y = centerY + radius * Math.sin(currentAngle);
	    Point2D newPoint = new Point2D.Double(x,y);
	    pointsList.add(newPoint);
	}

	return pointsList;
    }

    static List getRegPolygonSides(int desiredPoints, double radius) {
	assert(desiredPoints >= 3);
	assert(radius > 0.0);
	ArrayList linesList = new ArrayList();

	List pointsList = getRegPolygonPoints(desiredPoints, radius);
	for (int ln=0; ln < desiredPoints - 1; ln++){
	    linesList.add(new Line2D.Double((Point2D)(pointsList.get(ln)),
					 (Point2D)(pointsList.get(ln+1))));
	}
	// Closes the ring from the last point back to point 0, so n points give n sides.
	linesList.add(new Line2D.Double((Point2D)(pointsList.get(desiredPoints - 1)),
					(Point2D)(pointsList.get(0))));
	
	return linesList;
    }

    /**
       comparePoints - return 0 if the points are the same, -1 if p1 is less than p2,
       and 1 if p1 > p2.
    */

    public static int comparePoints(Point2D p1, Point2D p2) {
	// Orders by x, then by y. NaN fails every comparison, so it compares as equal and yields 0.
	if (p1.getX() < p2.getX()) {
	    return -1;
	} else if (p1.getX() > p2.getX()) {
	    return 1;
	} else {
	    // The X points are equal, so compare the Y's:
	    if (p1.getY() < p2.getY()) {
		return -1;
	    } else if (p1.getY() > p2.getY()) {
		return 1;
	    } else {
		// The points are the same, so compare returns 0:
		return 0;
	    }
	}
    }

    /**sortEndpoints - Given a line, return a line with the same two endpoints, but with
     * them ordered left to right (or if the x coordinates are equal, top to bottom).
     * So, (50,70) -> (100,42) means (50,70) is left of (100, 42), and (59,45) -> (59,90)
     * means the first point is above the second point.  The intent is to force the comparison
     * of two lines that are identical except that their end points have been entered in reverse
     * order.
     */

    public static Line2D sortEndpoints(Line2D original) {
	Point2D p1 = original.getP1();
	Point2D p2 = original.getP2();

	// An already ordered line is returned as the same object. Equal endpoints produce a new line
	// with the same points.
	if (comparePoints(p1,p2) < 0) {
	    // The first point is left or above the second:
	    return original;
	} else {
	    return new Line2D.Double(p2, p1);
	}

    }

    /**
     * equals - Test if two Line2D objects that might have one or both ends reversed are
     * the same.  (Currently should not come up for lines that have the same 2 endpoints
     * but curve in different ways.  This may be refined later.)
     */
    
    public static boolean equals(Line2D line1, Line2D line2) {
	// Direction is ignored and coordinates must match exactly: (0,0)-(5,5) equals (5,5)-(0,0).
	Line2D s1 = sortEndpoints(line1);
	Line2D s2 = sortEndpoints(line2);

	return 0 == comparePoints(s1.getP1(), s2.getP1()) &&
	    0 == comparePoints(s1.getP2(), s2.getP2());
    }

    /**  isInterior method - return true iff the lineSegment falls within
     * the polygon.  The algorithm loops through, with a granularity of 
     * around one or two pixels, testing whether the polygon contains one
     * point after another along the line segment.
     */

    public static boolean isInterior(Polygon poly, Line2D lineSegment) {
	Point2D end1 = lineSegment.getP1();
	Point2D end2 = lineSegment.getP2();
	double x1 = end1.getX();
	double y1 = end1.getY();
	double x2 = end2.getX();
	double y2 = end2.getY();

	double count, currPercent, midx, midy; 
	double segmentLength = lineLength(lineSegment);
	// Samples at whole-unit distances 1, 2, 3, ... from P2 toward P1. Neither endpoint is tested,
	// since vertices lie on the boundary. A segment of length 1 or less returns true untested.
	for (count = 1; count < segmentLength; count += 1) {
	    currPercent = count/segmentLength;
	    midx = x1 * currPercent + x2 * (1.0 - currPercent);
	    midy = y1 * currPercent + y2 * (1.0 - currPercent);
	    if (!(poly.contains(midx, midy))) {
		return false;
	    }
	}

	return true;
    }
    /**
     * findInteriorPoint - compute and return a point that falls within the polygon.
     * This method is needed to compute the point at which a state label will be placed.
     * The algorithm is designed for concave polygons and polygons with holes (in which the
     * centroid sometimes falls outside the polygon) and outputs are questionable (not
     * the best possible points) when invoked on weird, very small or very thin polygons.
     */
    
    public static Point2D findInteriorPoint(Polygon thisCounty) {
	// Tries in order: the vertex average, the midpoint of a chord at least 2 long, and points of
	// polygons shrunk by dropping trailing vertices. The last resort is the midpoint of the edge
	// from vertex 0 to vertex 1, which lies on the boundary.
	Point2D center = MGeomUtils.calcCentroid(thisCounty);
	if (thisCounty.contains(center)) {
	    return center;
	}
	// Else try the midpoint of a chord:
	Line2D chord = MGeomUtils.suitableChord(thisCounty, 2.0);
	if (chord != null) {
	    center = MGeomUtils.getMidpoint(chord);
	    if (thisCounty.contains(center)) {
		return center;
	    }
	}
	// Else try using the centers of successively smaller polygons
	// (created by removing the last point from the polygon).
	Polygon polyCopy = clone(thisCounty);
	Polygon tempSmaller;
	while( (center == null || !(thisCounty.contains(center))) 
	       && polyCopy.npoints > 3  )
	{
	    tempSmaller = null;
	    for( int ptcount = polyCopy.npoints; ptcount > 3; ptcount--) {
		// Reuses the copy's arrays and keeps only the first npoints-1 vertices.
		tempSmaller = new Polygon(polyCopy.xpoints, 
					  polyCopy.ypoints,
					  polyCopy.npoints-1);
		center = findInteriorPoint(tempSmaller);
		if (thisCounty.contains(center)) {
		    break;
		}
	    }
	    polyCopy = tempSmaller;
	}
	if (!thisCounty.contains(center)) {
	    // Or else pick the midpoint of two (random?)
	    // points somewhere on the outside.  How about two
	    // sequential endpoints?
	    center = 
		new Point2D.Double((thisCounty.xpoints[0] + 
				    thisCounty.xpoints[1]) / 2.0,
				   (thisCounty.ypoints[0] +
				    thisCounty.ypoints[1]) / 2.0);
	}

	return center;
    }


    public static void main(String[] args)
    {
	// Expected length for this horizontal line is 200.
	Point2D p1 = new Point2D.Double(100.0, 80.0);
	Point2D p2 = new Point2D.Double(300.0, 80.0);
	
	Line2D L1 = new Line2D.Double(p1, p2);
	double d = lineLength(L1);
	System.out.println(printLine(L1) + " length=" + d);

	// try a polygon and find a chord
	Polygon testp = new Polygon();
	testp.addPoint(10, 100);
	testp.addPoint(50, 100);
	testp.addPoint(300, 200);
	testp.addPoint(200, 300);

	L1 = suitableChord(testp);
	if (L1 == null) {
	    System.out.println("No chord!");
	} else {
	    System.out.println(printLine(L1) + " length =" + lineLength(L1));
	}

	Polygon clonep = clone(testp);
    }
}
