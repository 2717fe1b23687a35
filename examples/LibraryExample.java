/*
 * Calls a handful of library helpers in turn and prints what they return. The steps share no
 * state, and the only setup is a temporary file for the two file helpers.
 */
import java.awt.Dimension;
import java.io.File;
import java.util.Date;

import MDColor.ColorUtils;
import MDUtils.FileUtils;
import MDUtils.MDBuffer;
import MDUtils.MDDimUtils;
import MDUtils.MDTimeUtils;

/**
 * A few of the library calls that no program makes, each printed. After the build:
 * java -ea -cp target/classes examples/LibraryExample.java
 */
public class LibraryExample {

   public static void main(String[] args) throws Exception {
      File temp = File.createTempFile("example", ".txt");
      // deleteOnExit removes the temporary file when the JVM exits normally.
      temp.deleteOnExit();
      System.out.println("extension of " + temp + ": " + FileUtils.getFileExtension(temp));
      System.out.println("its absolute path: " + FileUtils.pathToAbsolutePath(temp.getAbsolutePath()));

      MDBuffer buffer = new MDBuffer(2);
      buffer.put("first");
      buffer.put("second");
      // Concatenation runs left to right, so the first get gives "first" and the second gives
      // "second"; with room for two items, neither put waits.
      System.out.println("the buffer gives " + buffer.get() + ", then " + buffer.get());

      // Takes the larger width and the larger height, here 3 and 5.
      Dimension lub = MDDimUtils.leastUpperBound(new Dimension(3, 1), new Dimension(1, 5));
      System.out.println("least upper bound of 3x1 and 1x5: " + lub.width + "x" + lub.height);

      Date now = new Date();
      System.out.println("milliseconds between now and 1.5 s ago: "
            + MDTimeUtils.absoluteMillesDifference(now, new Date(now.getTime() - 1500)));

      System.out.println("#FF8000 is " + ColorUtils.hexToColor("#FF8000"));
   }
}
