package MDUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class MDTimeUtils
{


    /** return the absolute difference between the two dates in
     *  milliseconds. it's just subtraction.. this gal's just a wrapper */
    public static long absoluteMillesDifference( Date d1, Date d2)
    {
	// Either null date throws, not only both.
	if( d1 == null || d2 == null)
	    throw new NullPointerException("both dates are null");

	long diff = d1.getTime() - d2.getTime();

	return Math.abs( diff);
    }


    /*** formatted for inclusion in a filename */
    public static String millisToDateTimeString(long millis)
    {
	GregorianCalendar g = new GregorianCalendar();
	g.setTimeInMillis(millis);

	StringBuffer retString = new StringBuffer();
	// Calendar.MONTH is zero-based, hence the +1.
	retString.append( g.get(Calendar.MONTH) + 1 + "-");
	retString.append( g.get(Calendar.DATE) + "-");
	retString.append( g.get(Calendar.YEAR));
	
	// HOUR is the 12-hour field (0-11) and is joined to MINUTE by a dash, and AM_PM prints as 0 or
	// 1, e.g. 3:05 PM gives "3-5 1".
	retString.append(" " + g.get(Calendar.HOUR) + "-" + g.get(Calendar.MINUTE) + " "
			 + g.get(Calendar.AM_PM));
	
	return retString.toString();
    }

}
