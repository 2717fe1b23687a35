/*
 * Checks FileUtils: the property listing its main prints, including where long values wrap,
 * finding a file's extension, turning absolute and class-path-relative names into paths and URLs,
 * and recognising file-system roots.
 */
package MDUtils;

import static MDUtils.TestUtils.printedBy;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileUtilsTest {

   @Test
   void mainPrintsThePropertiesBreakingLongValuesAfterALateSeparator() throws Throwable {
      String late = "a".repeat(10) + ";" + "b".repeat(39) + "," + "c".repeat(60);
      String early = "d".repeat(10) + ";" + "e".repeat(90);
      // Two properties with separators at known places are added so the wrapping can be checked;
      // they are cleared in finally so later tests never see them.
      System.setProperty("test.wrap.late", late);
      System.setProperty("test.wrap.early", early);
      try {
         List<String> lines = printedBy(() -> FileUtils.main(new String[0])).lines().toList();

         assertEquals("****System Properties****", lines.get(0));
         // the ',' at index 50 of the window wins over the ';' at 10
         assertTrue(lines.contains("    " + late.substring(0, 51)), lines.toString());
         // The part after the comma, 60 characters, follows on a line of its own without the
         // four-space indent.
         assertTrue(lines.contains(late.substring(51)));
         // a separator before index 30 does not count: the window breaks at 80
         assertTrue(lines.contains("    " + early.substring(0, 80)));
         // The last 21 of the 101 characters follow on their own line.
         assertTrue(lines.contains(early.substring(80)));
      } finally {
         System.clearProperty("test.wrap.late");
         System.clearProperty("test.wrap.early");
      }
   }

   @Test
   void getFileExtensionKeepsTheDot() {
      // Only the text from the last dot of the last name is kept, dot included, so a dot in a
      // folder name or an earlier dot such as ".tar" is ignored.
      assertEquals(".txt", FileUtils.getFileExtension("a/b.c/notes.txt"));
      assertEquals(".gz", FileUtils.getFileExtension(new File("x.tar.gz")));
      // A null File throws MDException.
      assertThrows(MDException.class, () -> FileUtils.getFileExtension((File) null));
   }

   @Test
   void anAbsoluteFileGivesItsOwnPathAndURL(@TempDir Path dir) throws Exception {
      File file = Files.createFile(dir.resolve("a.txt")).toFile();

      assertEquals(file.getAbsolutePath(), FileUtils.pathToAbsolutePath(file.getAbsolutePath()));
      assertEquals(file.toURI().toURL(), FileUtils.fileToURL(file));
      // The URL converts back to the same File.
      assertEquals(file, new File(FileUtils.fileToURL(file).toURI()));
      // a drive letter stays in the path, not taken for a host
      assertEquals("/C:/dir/a.txt", FileUtils.pathToAbsolutePath("C:/dir/a.txt"));
   }

   @Test
   void aRelativePathIsLookedUpOnTheClassPath() {
      // A relative name resolves on the class path, here to the compiled FileUtils class; a name
      // that matches nothing throws MDException.
      assertTrue(FileUtils.pathToURL("MDUtils/FileUtils.class").toString().endsWith("/MDUtils/FileUtils.class"));
      assertThrows(MDException.class, () -> FileUtils.pathToURL("MDUtils/NoSuchFile.txt"));
   }

   @Test
   void isRootKnowsTheFileSystemRoots() {
      // The first root the platform lists counts as a root; the temporary directory does not.
      assertTrue(FileUtils.isRoot(File.listRoots()[0]));
      assertFalse(FileUtils.isRoot(new File(System.getProperty("java.io.tmpdir"))));
   }
}
