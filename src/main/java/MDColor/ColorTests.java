package MDColor;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class ColorTests {

   /**
    * Milliseconds between steps when no delay is given.
    */
   static final int defaultDelay = 333;

   //-----------------------------------------------------------------------
   // Runs the test routine named by the first argument: GUITest,
   // manualTest or simplepathTest; GUITest when there is none.
   //-----------------------------------------------------------------------

   public static void main(String[] args) {
      String routine = (args.length > 0) ? args[0] : "GUITest";

      if( routine.equals("manualTest") ) {
         manualTest();
      }
      else if( routine.equals("simplepathTest") ) {
         simplepathTest();
      }
      else {
         GUITest();
      }
   }


   //-----------------------------------------------------------------------
   // Starts a thread that steps through a ColorPath between two colors,
   // showing each color on the screen in a test frame.
   //-----------------------------------------------------------------------

   public static void doColorPathTestLoop(Color color1, Color color2, int steps) {
      doColorPathTestLoop(color1, color2, steps, defaultDelay);
   }

   public static void doColorPathTestLoop(Color color1, Color color2, int steps, int delayBetweenSteps) {
      ColorPathTestLoopThread looper = new ColorPathTestLoopThread(color1, color2, steps, delayBetweenSteps);
      looper.start();
   }


   //-----------------------------------------------------------------------
   //
   //    Build a simple GUI that asks you for a number of steps and a
   // color, then shows that color being nudged toward gray step by step.
   // This repeats forever.
   //
   //-----------------------------------------------------------------------
   public static void GUITest() {
      final int MIN_STEPS_ALLOWED = 1;
      final int MAX_STEPS_ALLOWED = 300;

      // variables that we set though
      Color colorToUse = null;

      // used when the color chooser is cancelled
      final Color defaultColor = Color.pink;

      // Now, let's build up the frame we use to manage all this datawork
      JFrame guiFrame = new JFrame("choose the test parameters");
      guiFrame.setSize(new Dimension(300, 150));
      guiFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

      Container con = guiFrame.getContentPane();

      JTextField countField = new JTextField(10);
      con.setLayout(new FlowLayout());
      countField.setText(Integer.toString(MIN_STEPS_ALLOWED));

      // Locals captured by the listener below must be effectively final, so these buffers are
      // changed in place instead of being reassigned. They are shared between the event dispatch
      // thread and the polling loop.
      StringBuffer message = new StringBuffer("Welcome!");
      StringBuffer userInput = new StringBuffer();

      // fills userInput with a valid step count, or message with a complaint
      countField.addActionListener(
      new ActionListener() {
         public void actionPerformed(ActionEvent ev) {
            JTextField cF = (JTextField)(ev.getSource());
            int temp;
            String input = cF.getText();
            try {
               // Decimals are cut off toward zero, so "2.9" gives 2 and "0.5" gives 0, which is
               // rejected as out of range.
               temp = (int)Double.parseDouble(input);

               if( temp >= MIN_STEPS_ALLOWED && temp <= MAX_STEPS_ALLOWED ) {
                  // replaces a count the polling loop has not taken yet
                  userInput.replace(0, userInput.length(), Integer.toString(temp));
                  message.append("Thanks");
               }
               else {
                  message.append(temp + " is not a number between " + MIN_STEPS_ALLOWED + " and " + MAX_STEPS_ALLOWED);
                  cF.setText(Integer.toString(MIN_STEPS_ALLOWED));
               }

            }
            catch(NumberFormatException nfe) {
            message.append("You typed \"" + input + "\" " + "which is not a number.");
            }

         } // end specification for actionPerformed behavior
      }
      );

      con.add(countField);

      // must be cleared and then restocked with new messages...
      JLabel messageLabel = new JLabel();
      con.add(messageLabel);

      guiFrame.show();

      // test window re-position amounts
      int testerX = 500;
      int testerY = 0;

      while( true ) {
         messageLabel.setText("Now, choose a color.");

         // The first dialog starts with no color; later ones start with the previous choice.
         colorToUse = JColorChooser.showDialog(guiFrame, "Pick your color!", colorToUse);

         if( colorToUse == null ) {
            colorToUse = defaultColor;
            message.setLength(0);
            message.append( "\nUsing a default color");
         }

         // Polls every 100 ms until the field listener has stored a valid count; new messages are
         // shown and then cleared.
         while(userInput.length() == 0) {
            // we repaint the message label as often as we get
            // into this state, provided there's any new message to show...
            try {
            Thread.sleep(100); // let the program do stuff...
            if( message.length() > 0 ) {
            String shown = message.toString();
            messageLabel.setText(shown);
            message.delete(0, shown.length());   // keeps what came in meanwhile
            }
            }
            catch( InterruptedException ie) {
            System.exit(0);
            }
         }

         // At this time we have all the relevant data available in the
         // StringBuffer userInput, so just get what we need and
         // then repaint label
         int max;
         try {
            // userInput is expected to hold only one in-range integer at this point.
            max = Integer.parseInt(userInput.toString());
         }
         catch(NumberFormatException nfe) {
            throw new RuntimeException("impossible NumberFormatException! " + userInput + " " + nfe);
         }

         // Each round opens a new frame, 100 pixels right of and 50 pixels below the previous one.
         nudgeToGrayLoop(new MultiPanelColorFrame(testerX, testerY), colorToUse, max);
         message.setLength(0);
         messageLabel.setText("Type another number if you wish");
         userInput.setLength(0);
         testerX += 100;
         testerY += 50;

      } // infinite while

   }


   //-----------------------------------------------------------------------
   // just for testing
   //-----------------------------------------------------------------------
   public static void manualTest() {
      MultiPanelColorFrame tester = new MultiPanelColorFrame();

      tester.addColorTestPanel(Color.cyan);
      tester.addColorTestPanel(Color.blue, "this one has a label");
      tester.addColorTestPanel(ColorUtils.average(Color.cyan, Color.blue), "red plus blue");

      tester.addColorTestPanel(Color.yellow);
      tester.addColorTestPanel(ColorUtils.average(Color.yellow, Color.yellow), "a color averaged with itself");

      double steps = 7;

      // c runs from 0 to 7, so the fractions are 0, 1/7, ... 1 and 8 panels are added.
      for(int c = 0; c <= (int)steps; c++) {
         tester.addColorTestPanel(ColorUtils.average(Color.magenta, Color.blue, c / steps));
      }

      nudgeToGrayLoop(tester, Color.magenta, 100);
   }   // manualTest


   //-----------------------------------------------------------------------
   //
   //    Adds 'limit' panels to tester, each one nudged a bit more
   // toward gray than the one before.
   //
   //-----------------------------------------------------------------------

   public static void nudgeToGrayLoop(MultiPanelColorFrame tester, Color notGrey, int limit) {

      // The first panel shows the color unchanged and each later one is nudged once more. A limit
      // of 0 adds no panels.
      for(int g = 0; g < limit; g++) {
         tester.addColorTestPanel(notGrey);

         notGrey = ColorUtils.nudgeToGray(notGrey);
      } // for doing the loop

   }


   //-----------------------------------------------------------------------
   // Lets the user pick two colors, then runs a 40-step ColorPath test
   // loop between them.
   //-----------------------------------------------------------------------
   public static void simplepathTest() {

      Color color1, color2;
      int steps;
      // Cancelling either dialog gives null, and the ColorPath constructor below then throws.
      color1 = JColorChooser.showDialog(null, "choose 1st color", Color.white);
      color2 = JColorChooser.showDialog(null, "choose 2nd color", Color.white);

      steps = 40;   // for testing
      // Checks the arguments: a bad color or step count throws here, before the test thread
      // starts.
      new ColorPath(color1, color2, steps);

      doColorPathTestLoop(color1, color2, steps);

   }


} // ColorTests class def
