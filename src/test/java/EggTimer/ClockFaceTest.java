/*
 * Paints a ClockFace into an off-screen image at each stage of its EggTimerModel and checks one
 * pixel of the egg and the panel background. The face and the model refer to each other, because
 * the face is the model's painter. The test drives the model in a fixed order: start, pause,
 * resume, then wait for runout.
 */
package EggTimer;

import static MDUtils.TestUtils.waitFor;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class ClockFaceTest {

   private static final int W = 100, H = 120;

   /** Paints the face into an image, checks a point of the egg above the hand and the background. */
   private static void paintAndCheck(String state, ClockFace face, EggTimerModel model, Color egg) {
      BufferedImage img = new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB);
      Graphics2D g = img.createGraphics();
      face.paint(g);
      g.dispose();

      // Only the colour bits are compared, with alpha masked off, because both getRGB calls carry
      // an alpha byte.
      assertEquals(egg.getRGB() & 0xFFFFFF, img.getRGB(W / 2, H / 2 - 27) & 0xFFFFFF, state);
      // The background is stoppedColor exactly when the model is not running, so a paused face
      // must show some other background too.
      assertEquals(!model.isRunning(), ClockFace.stoppedColor.equals(face.getBackground()), state);
   }

   @Test
   void paintsEachStateOfItsModel() throws Exception {
      ClockFace face = new ClockFace(W, H);
      // A 0.4-second timer is short enough for waitFor to see it run out.
      EggTimerModel model = new EggTimerModel(face, 0.4);
      face.setTimerModel(model);
      face.setSize(W, H);

      paintAndCheck("fresh", face, model, ClockFace.circleFillColor);

      model.startEggTimer();
      paintAndCheck("running", face, model, ClockFace.circleFillColor);

      model.pauseEggTimer();
      paintAndCheck("paused", face, model, ClockFace.circlePauseColor);

      model.resumeEggTimer();
      // Runout shows as isRunning turning false; the stopEggTimer that follows is still expected
      // to succeed.
      waitFor(() -> !model.isRunning(), "the runout");
      paintAndCheck("run out", face, model, ClockFace.eggWhiteColor);
      model.stopEggTimer();
   }
}
