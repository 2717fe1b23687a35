package MDUtils;

import java.io.File;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Path, URL and debug-print helpers; lookup failures surface as the unchecked MDException.
 */
public class FileUtils {


  /** getFileExtension:
      returns the extension for the filename (including the dot)
      ugh, gosh darn sort of a kludge.
  */
  static public String getFileExtension(File f) {
		// Any failure, including a null file, is rethrown as MDException.
		try
			{
				return getFileExtension( f.getAbsolutePath());
			}
		catch( Exception e)
			{
				throw new MDException("no file, so so extension!" 
															+ e);
			}

	}

  /**
   * Returns everything from the last dot on, dot included, e.g. "a/b.txt" gives ".txt"; with no
   * dot lastIndexOf gives -1 and substring throws StringIndexOutOfBoundsException.
   */
  static public String getFileExtension(String path) {
    int dotPos = path.lastIndexOf(".");
    return path.substring(dotPos);
  }


  /** pathToAbsolutePath: resolves a path (via pathToURL) and
      returns the path part of the resulting URL */
  public static String pathToAbsolutePath( String path)
  {
    // squash \, replace with the file separator
    String FixedupPath = path.replace('\\',File.separatorChar); // is this jvm-safe? 
    URL itsURL = pathToURL( FixedupPath);

    // return the URL
    String retString;
    // Calling length() makes a null path throw here, so it is reported through the MDException
    // below.
    try
      {
        retString = itsURL.getPath();
        retString.length();
      }
    catch( Exception e)
      {
        throw new MDException("can't locate " + path
                              + "(" + FixedupPath + ") \n" + e);
      }
    
    return retString;
  }

  /** pathToURL: translates a filepath to java.net.URL. 
      
      A path with a leading "/" or a drive letter ("C:") becomes a
      file URL; any other path is looked up as a resource of the
      system class loader.
      
      RETURNS: URL element
  */
  public static URL pathToURL( String origPath)
  { 
    // An empty path throws StringIndexOutOfBoundsException here, as does a one-character path not
    // starting with '/'.
    if( (origPath.charAt(0)) == '/') {
      return newURLFromPath( "file://"+origPath);
    } else if ( origPath.charAt( 1) == ':') {
      
      return newURLFromPath( "file:/"+origPath);
    }
    String path = origPath;
    
    // Relative paths are resolved against the system class loader's classpath; getResource gives
    // null when nothing is found, reported below as MDException.
    ClassLoader loader = ClassLoader.getSystemClassLoader();
    
    URL itsURL;
    try
      {
        itsURL = loader.getResource( path);
      }
    catch( Exception e)
      {
        throw new MDException("can't locate URL for resource "
                              + path + "(" + origPath +")+ \n" + e);
      }
    if( itsURL != null)
      return itsURL;
    else
    {
      throw new MDException("got null URL for " + path + "(" + origPath + ")");
    } //else
    
  } // end pathToURL


  /** turn a pathstring, through the eyes of java.net.url's constructor,
      into an URL.
  */
  private static URL newURLFromPath( String path)
  {
    // The checked MalformedURLException is turned into the unchecked MDException so callers need
    // no throws clause.
    try {
      return new URL( path);
      
    } //try
    catch( MalformedURLException mue)
      {
        throw new MDException("Malformed URL, though it looked like "
                              + "a \"/dir\" situation to me. "
                              + mue);
        
        
      }
  }

  public static URL fileToURL( File thisFile)
  {
    String absPath = thisFile.getAbsolutePath();
    // Separators become '/' so that, on Windows, "C:\x" arrives as "C:/x" and takes the
    // drive-letter branch of pathToURL.
    String fixedupPath = absPath.replace( File.separatorChar, '/');
    
    return pathToURL( fixedupPath);
  }

  /** for debug messages.
      line-wraps automatically for 80 column display*
      */
  public static void showSystemProperties() 
  {
    showSystemProperties( System.out);
  }

  /** line-wraps automatically for 80 column display*/
  public static void showSystemProperties(PrintStream out) 
  {
    final byte LINELENGTH=80;
    
    // for print buffering
    int end,start;
    String thisLine;
    int breakpoint1, breakpoint2;

    Properties ps = System.getProperties();
    out.println("****System Properties****");
    Enumeration pnames = ps.propertyNames();


    

    while( pnames.hasMoreElements()) 
    {
      String pName = (String)pnames.nextElement();
      String prop = ps.getProperty( pName);
      out.print(pName + ": ");

      int pLen = prop.length();

      // A property whose name and value together exceed 80 characters starts its value on a fresh
      // line.
      if( pName.length() + pLen > LINELENGTH)
        out.println(); // newline

        start=end=0;
      while( start<pLen)
        { 
	  assert( end>=0 && end<=pLen);
	  assert( start >= 0 && start < pLen);
	  assert( start <= end);

          // The remainder fits on one line and is printed whole, which ends the loop.
          if( (pLen-start) <= LINELENGTH)
            end = pLen;
          else
            {
              out.print("    ");
              assert( (pLen-start) > LINELENGTH);

              thisLine = prop.substring( start,start+LINELENGTH);
              
              // break at last ; or , before the LINELENGTH position
              breakpoint1 = thisLine.lastIndexOf( ';');
              breakpoint2 = thisLine.lastIndexOf( ',');
              
              // Break just after the last ';' or ',' only when it sits at index 30 or later of the
              // 80-character window, so every chunk holds at least 31 characters and the loop
              // always advances; e.g. a ';' at index 45 gives a 46-character chunk.
              if( breakpoint1>=30 
                  && breakpoint1 >= breakpoint2)
                // newbp right after breakpt1
                end = start + breakpoint1+1; 
              else if( breakpoint2>=30
                       && breakpoint2>=breakpoint1)
                // newbp right after breakpt2
                end = start + breakpoint2+1; 
              else 
                end = start + LINELENGTH; // fixed-length break
              
            } 

          out.println( prop.substring( start, end));

          start = end;
          
        } // while
    } // while

  } // end showSysprops()

  /** for file debug prints
      returns true iff the given File is a "root" of the filesystem
      (dir listing doesn't make sense, can't go up (..) any further, etc)
  */
  public static boolean isRoot( File f)
  {
    // File.equals compares abstract pathnames, so only a File spelled exactly like a listed root
    // matches.
    File roots[] = File.listRoots();
      
    for( int r = 0; r<roots.length; r++)
      if( f.equals( roots[r])) return true;

    return false; 
}

  public static void main( String[] args)
  {
    showSystemProperties();
  }

}
