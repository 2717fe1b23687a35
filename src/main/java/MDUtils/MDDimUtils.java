package MDUtils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

/** Utility class for dimension operations 

   Empty containers, or null containers:
   1. Dimension utils that take component[] ...
   "null" empty component list {will return "0,0"
   or null components will return same values
   actual give'n'take depends on specific method 
   (lub returns largest, trim-to-fit returns smallest)*/
public class MDDimUtils 
{
  // ** return true iff first dimension fits within second
  public static boolean containedIn( Dimension inner, Dimension outer)
  { 
    assert( (inner != null) && (outer != null));

    if( (inner.width <= outer.width) &&
	(inner.height <= outer.height)) 
      return true;
    else
      return false;
  }

  /* ** Compare dimension arrea
     RETURNS:  0 iff equal
     > 0 iff dim1 has larger area
     < 0 iff dim2 has lerger area
     HANDLES NULLS: null>invalid>valid           
     two null dims throw a NullPointerException
  */ 
  public static int compareDimArea(Dimension dim1, Dimension dim2)
  {    
    // cornercases
    if( dim1 == null && dim2 == null)
      throw new NullPointerException("null dimensions");
    // A null dimension counts as the larger area.
    if( dim1 == null) return 1; // null areas win!
    if( dim2 == null) return -1;


    int area1 = dim1.width * dim1.height;
    int area2 = dim2.width * dim2.height;
    // e.g. 3x4 against 2x5 gives 12 - 10 = 2.
    return (area1 - area2);
  }


  /** returns the dimension with smaller area
      (dim1 on equal areas) */
  public static Dimension minDimensionArea(Dimension dim1, Dimension dim2)
  {
    assert( dim1 != null && dim2 != null);

    if( compareDimArea(dim1, dim2) <= 0)
      return dim1;
    else
      return dim2;
  }

  /** returns the dimension with larger area
      (dim2 on equal areas)
  **/
  public static Dimension maxDimensionArea(Dimension dim1, Dimension dim2)
  {
    assert( dim1 != null && dim2 != null);

    if( compareDimArea( dim1, dim2)>0)
      return dim1;
    else
      return dim2;
  }





  /** Brings two dimensions to next-common-size.
      VALIDATES: both cass
  */
  public static Dimension leastUpperBound(Dimension  dim1,Dimension dim2)
  {
    assert( dim1 != null && dim2 != null);

    // create a dim big enough for both, for each dim
    Dimension retDim = 
      new Dimension( Math.max(dim1.width, dim2.width),
		    Math.max( dim1.height,dim2.height));

    // we'll use this as a way to validate our results...
    assert( compareDimArea(dim1, retDim)<=0);
    assert( compareDimArea(dim2, retDim)<=0);

    return retDim;
  }

  /** 
      returns "big enog box", smallest containing area         
      =>   0,0 for null or empty array
  */
  public static Dimension leastUpperBound( Dimension[] dimList)
  {
    // Starting at 0,0 makes a null or empty array give 0,0, and negative widths or heights are
    // raised to 0.
    Dimension retValue = new Dimension( 0,0);

    if( dimList == null)
      return retValue;
    
    for( int i = 0; i < dimList.length; ++i)
      {
	assert( dimList[i] != null);
	// e.g. {3x1, 1x5} gives 3x5, which may exceed every element's own area.
	retValue = leastUpperBound( retValue, dimList[i]);
      }
    
    return retValue;
  }

  /**
   * Invisible components, and any whose size lookup throws, count as 0,0.
   */
  public static Dimension lubPreferredSize( Component[] componentList)
  {
    if( componentList==null)
	return new Dimension(0,0);

    Dimension[] dimList = new Dimension[ componentList.length];
    
    for( int c = 0; c<componentList.length; ++c)
      { 
	try {	
	  if( componentList[c].isVisible())
	    dimList[c] = componentList[c].getPreferredSize();
	  else 
	    dimList[c] = new Dimension(0,0);
	}
	catch( Exception e)
	  // local bug: visibility change because of other threads
	  // (while the dimlist is being built)
	  // just say 0!
	  {
	    System.err.println("Rare exception in MDDimUtils (ignored) " + e);
	    dimList[c] = new Dimension(0,0);
	  }
      } //for
    return leastUpperBound( dimList);
  }


  /** returns "big enog box", 
      the smallest containing area for the units of the container
      0,0 if the component list can't be built
      +-+ 
      |_+-+
        |_+-+
	  |_|
  */
  public static Dimension lubPreferredSize( Container con)
  { 
    assert( con != null);

    return leastUpperBound( getPreferredSizeList( con));
  }

  /** 
      null iff null Object or formatting error (container null or no elements)
  **/

  public static Dimension[] getPreferredSizeList(Container  con)
  { 
    Component[] componentList;
    Dimension[] dimList = null;
    int cLength;
    
    try
      {
	componentList = con.getComponents();
	cLength = componentList.length;

      }
    catch( Exception e)
      {
	// Returns null when con is null; leastUpperBound and bigBox both treat a null list as 0,0.
	return dimList;
      }
    
    // invisible components count as 0,0
    
    dimList = new Dimension[cLength];
    
    for( int c = 0; c<cLength; c++)
      {
	// leave in the try/catch since we're in visibility state
	// might switch between calls above and this...
	try
	  {
	    if( componentList[c].isVisible()) {
	      dimList[c] = componentList[c].getPreferredSize();
	    } else {    
	      dimList[c] = new Dimension(0,0);
	    }
	  }
	catch(Exception  e)
	  {
	    // In event that visibility is changing
	    dimList[c] = new Dimension(0,0);
	  }
      } //for
    return dimList;
  }



  /** returns the largest dimension ENVELOPED by both 
   */
  public static Dimension greatestLowerBound( Dimension dim1, Dimension dim2)
  {
    assert( dim1 != null && dim2 != null);
    // create a dim as big as the smaller for each dim 
    Dimension retDim = new Dimension( Math.min(dim1.width, dim2.width),
				      Math.min(dim1.height, 
					       dim2.height));
    
    // we'll use this as a way to validate our results...
    assert( compareDimArea(retDim, dim1) <= 0);
    assert( compareDimArea(retDim, dim2) <= 0);
    
    return retDim;
  }
						

  /** Dimension multiplication
      quick'n'dirty
  */
  public static Dimension scalarMultDim(double multiplier, Dimension  origDim)
  {
    assert( origDim != null);

    // The int casts truncate, e.g. 1.5 times 3x5 gives 4x7.
    return new Dimension( (int)(multiplier*origDim.width),
                          (int)(multiplier*origDim.height));    
  }


  public static Dimension addToDim(double increment, Dimension origDim)
  {
    assert( origDim != null);

    return new Dimension( (int)(increment+ origDim.width), (int)(increment+origDim.height));
  }


  public static Dimension addToDim( Dimension increment, Dimension origDim)
  { 
    assert( origDim != null);
    assert( increment != null);

    Dimension retDim =  new Dimension( increment.width + origDim.width,
                                       increment.height + origDim.height);

    // A negative result throws, so subtract1stFrom2nd throws when the first is wider or taller
    // than the second, e.g. 5x5 from 3x10.
    if( retDim.width < 0 || retDim.height < 0)
      {
	throw new IllegalArgumentException( "Dimension with negative length");
      }			

    return  retDim;
  }


  /** subtract1stFrom2nd
      convenience wrapping asupport member. it's not useful unless the 1st is indeed
      SMALLER than the 2d: this watchdog stops u in dev env.
  */
  public static Dimension subtract1stFrom2nd( Dimension increment, 
                                              Dimension origDim)
  {
    assert( origDim != null);
    assert( increment != null);

    Dimension negIncrement = new Dimension( -1 *increment.width,
                                            -1 * increment.height);
    return addToDim( negIncrement, origDim);
  }



  /** convenience alias for addToDim; it reads better */
  public static Dimension addDims(Dimension increment, Dimension origDim)
  {
    assert( origDim != null);
    return addToDim( increment, origDim);
  }


  /** Given an original dimension, returns the largest dimension contained in
      the original but with the given aspect ratio
      BADDIES: zero-not
      VALIDATES: param valid, .containedIn( ret, orig) 
  */
  public static Dimension scaleDimToAspectRatio( double ratio, Dimension origDim)
  {
    assert( ratio >= 0);
    assert( origDim != null);

    int oldW = origDim.width, oldH=origDim.height;

    if( ratio == 0.0 || oldW == 0 || oldH == 0)
	return new Dimension(0,0);

    // The ratio is width over height, e.g. ratio 2 on 100x100 gives 100x50, ratio 0.5 gives
    // 50x100.
    double newW = Math.min( oldH*ratio, oldW);
    double newH = Math.min( newW/ratio, oldH);

    assert( Math.abs( (newW / newH) - ratio) < .0001);

    Dimension retDim = new Dimension( (int)Math.round( newW),
				      (int)Math.round( newH));

    assert( containedIn( retDim, origDim));

    return retDim;    
  }


  /** determines the larger of the two area's (candidates for largest unused
      rectangle when laying out edge-to-edge)
  */
  public static Dimension largestUnusedDim( Dimension bigDim, Dimension littleDim)
  {
    // draw rect "trimmed" to little (if necessary)
    int trimmedLittleW = Math.min( bigDim.width, littleDim.width);
    int trimmedLittleH = Math.min( bigDim.height, littleDim.height);

    // determine amt of space the right side and top could take up....
    // get two areas
    int sideGap = bigDim.width - trimmedLittleW;
    int topGap = bigDim.height - trimmedLittleH;

    int sideArea = sideGap * bigDim.height;
    int topArea = topGap * bigDim.width;

    //find larger of two area dims
    Dimension retDim;

    if( sideArea >= topArea)
      {
	retDim = new Dimension( sideGap,
				bigDim.height);
      }
    else // top area >sidearea
      {
	retDim =  new Dimension( bigDim.width, topGap);
      }

    // it better be smaller than the original, 
    // since we started by taking the little one off it
    assert( (MDDimUtils.compareDimArea( retDim, bigDim) <= 0));

    return retDim;
  }

  /** returns the ratio of width to height for the given dimension*/
  public static double getAspectRatio( Dimension dim)
  {
    assert( dim != null);
    // Zero height throws instead of producing an infinite or NaN ratio.
    if( dim.height == 0)
      throw new RuntimeException("0 height in Dimension");
    
    return ((double)dim.width) / ((double)dim.height);
  }

  /** total #pixels horizontally occupied, assuming all objects in dimList
      are resized to their Dimension sizes and packed horizontally */
  public static int totalWidth( Dimension[] dimList)
  {
    int total = 0;

    if( dimList==null) return total;

    for( int d = 0; d <dimList.length; ++d)
	total += dimList[d].width;

    return total;
  }

  public static int totalHeight( Dimension[] dimList)
  {
    int total = 0;

    if( dimList==null) return total;

    for( int d = 0; d <dimList.length; ++d)
	total += dimList[d].height;
    
    return total;
  }


  public static Dimension bigBox( Dimension[] dimList)
  {
    // VALIDATES: null works
    return new Dimension( totalWidth( dimList), totalHeight( dimList));
  }

  public static Dimension bigBox(Container  con)
  {
    return bigBox( getPreferredSizeList( con));
  }

  /** shrinks a desired dim to the size of the screen,
      if necessary. (e.g. coming out of pack) */
  public static Dimension trimToScreenSize(Dimension d)
  {
    // Screen size comes from the default Toolkit, which throws HeadlessException in a headless
    // environment.
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    return greatestLowerBound( d, screenSize);
  }


  /** 
      Layout utility for unspecificed-size components
      Given a component (WITHIN its parent), and its
      preferred size (do NOT use this utility after setting or altering size)
      
      A grid is laid down around the component:
      ---------
      0 | 0 | 0
      ---------
      1 | 1 | 1
      ---------
      2 | 2 | 2
      ---------
      
      The [1][1] rectangle is the component itself.
      The grid is built and printed for debugging; the largest
      cell outside the component's row and column is returned
      (an empty rectangle when the component has no parent).
  */
  public static Rectangle largestAreaFreeRectangle( Component c)
  {
    // Builds the 3x3 grid around the component and prints it, then picks the largest corner
    // cell of it.
    assert( c != null);

    Component parent = c.getParent();

    // if no parent, in meaningless
    if( parent ==null)
	return new Rectangle(0,0,0,0);

    Dimension parentSize = parent.getSize();

    Point cLocation = c.getLocation();  
    Dimension cSize = c.getPreferredSize();

    Rectangle[][] ticTacToe =new Rectangle[3][3];

  
    int x=-1,y=-1;

    // set default positions: gridded
    for( int row = 0; row<3; ++row)
      {
  
	if( row==0) y=0;
	if( row==1) y=cLocation.y;
	if( row==2) y=cLocation.y + cSize.height;
    
	for( int col = 0; col<3; ++col)
	  {
      
	    if( col==0) x=0;

	    if( col==1) x=cLocation.x;
	    if( col==2) x=cLocation.x + cSize.width;
	    
	    assert( 0<=x && x<=parentSize.width);
	    assert( 0<=y && y<=parentSize.height);

	    ticTacToe[row][col] = new Rectangle( x, y, 0,0);
	  } //for col 
      } //for row

    int w=-1,h=-1;


    // the sizes second
    // only [1][1] does not bleed into component's preferred size
    for( int row = 0; row<3; ++row)
      {
  
	if( row==0) h= cLocation.y;
	if( row==1) h= cSize.height;
	if( row==2) h=parentSize.height - (cLocation.y + cSize.height); 
    
    for( int col = 0; col<3; ++col)
      {
	
	if( col==0) w= cLocation.x;
	if( col==1) w= cSize.width;
	if( col==2) w=parentSize.width - (cLocation.x + cSize.width);
	assert( 0<=h && h<=parentSize.height);
	assert( 0<=w && w<=parentSize.width);
	ticTacToe[row][col].setSize( w,h);
      } //for col
      }// for row
    

    System.out.println( debugTicTacToePrint( ticTacToe));

    return largestAreaRectangle( ticTacToe, 1, 1);


  }


  /** call with arrays in ANY order
      just prints the x, y, width, height  for each element*/
  static String debugTicTacToePrint(Rectangle[][] rarray)
  {
    String result = "\n";
    for( int r = 0; r<rarray.length; ++r)
      {
  
	result = result + "\n";
	for( int c = 0; c<rarray[r].length; ++c)
	  {
	    
	    result = result +"  \t"+ rarray[r][c].getLocation().toString()
	      + "  " + rarray[r][c].getSize().toString();
	  }
      }
    
    return result;
  }

  /** returns the rectangle with the largest area, skipping
      the excluded row and the excluded column*/ 
  static Rectangle largestAreaRectangle(Rectangle[][] rarray,
				 int excludeX, int excludeY)
  {
    Rectangle result = null;

    int maxAreaSoFar = -1;

    // The strict comparison keeps the first largest cell in row-major order; an empty array, or
    // one where every cell is excluded, gives null.
    for( int r = 0; r<rarray.length; ++r)
	for( int c = 0; c<rarray[r].length; ++c)
	    if( (r != excludeX) && (c != excludeY)
		&& (area( rarray[r][c]) > maxAreaSoFar))
	    {
		result = rarray[r][c];
		maxAreaSoFar = area( result);
	    }     
    return result;    
  }

  /** 0 for a null rectangle */
  static int area( Rectangle r)
  {
    if( r==null) return 0;

    // Width times height is rounded to the nearest int.
    return (int)Math.round(r.getWidth() * r.getHeight());
  }

}
