/*
 * Checks MDTimeUtils: the absolute difference in milliseconds, which ignores argument order and
 * rejects null, and the date-time string, which joins its fields with hyphens and spaces rather
 * than slashes.
 */
package MDUtils;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class MDTimeUtilsTest {

   @Test
   void differenceIsTheSameInEitherOrder() {
      Date earlier = new Date(1000), later = new Date(2500);
      assertEquals(1500, MDTimeUtils.absoluteMillesDifference(earlier, later));
      assertEquals(1500, MDTimeUtils.absoluteMillesDifference(later, earlier));
      assertThrows(NullPointerException.class, () -> MDTimeUtils.absoluteMillesDifference(earlier, null));
      assertThrows(NullPointerException.class, () -> MDTimeUtils.absoluteMillesDifference(null, later));
   }

   @Test
   void dateTimeStringIsMonthDayYearThenHourMinuteAndAmPmWithNoSlashForAFileName() {
      long afternoon = new GregorianCalendar(2024, Calendar.MARCH, 5, 15, 7).getTimeInMillis();
      // For a time of 15:07 the string shows month, day and year, then hour 3 and minute 7 without
      // padding, then 1 for the afternoon.
      assertEquals("3-5-2024 3-7 1", MDTimeUtils.millisToDateTimeString(afternoon));
   }
}
