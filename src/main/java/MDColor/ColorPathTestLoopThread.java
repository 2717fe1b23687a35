package MDColor;

import java.awt.Color;
import java.awt.EventQueue;
import java.util.EventObject;

//-----------------------------------------------------------------------
//
// A thread that steps through a ColorPath and shows each color in a
// MultiPanelColorFrame; the UI updates are handed to the event
// dispatch thread.
//
//-----------------------------------------------------------------------

class ColorPathTestLoopThread extends Thread implements ColorPathListener {

	// Fields so that they can be used from the inner class
	final Color color1;
	final Color color2;
	final int steps;
	final int delayBetweenSteps;


	ColorPathTestLoopThread(Color c1, Color c2, int stepCount, int delay) {
		// For example "PathTestLoop40-333".
		super("PathTestLoop" + stepCount + "-" + delay);

		color1 = c1;
		color2 = c2;
		steps = stepCount;
		delayBetweenSteps = delay;

	} // ColorPathTestLoopThread ctor


	public void run() {
		ColorPath aPath;

		// This path starts its own timer thread with the same delay, and notifies this thread
		// through colorPathEventHappened().
		aPath = new ColorPath(color1, color2, steps, delayBetweenSteps);
		aPath.addColorPathListener(this);

		MultiPanelColorFrame testFrame;

		testFrame = new MultiPanelColorFrame();

		while( aPath.hasNext() ) {
			Color currColor = (Color)aPath.next();

			try {
				// invokeAndWait() waits until the panel is updated, so the sleep below counts from
				// the moment the color is shown.
				EventQueue.invokeAndWait(
				new Runnable() {
					public void run() {
						testFrame.modifyCurrentPanel(currColor, "");
					}
				}
				);
				Thread.sleep(delayBetweenSteps);
			}   // try
			catch(InterruptedException e) {
				// An interrupt while waiting or sleeping ends the whole program, not just this
				// thread.
				System.exit(0);
			}   // catch InterruptedException

			catch (Exception ete) {
				// Other failures, such as an exception thrown inside the update, are rethrown
				// unchecked and end this thread.
				RuntimeException re = new RuntimeException("Yikes: \n " + ete);
				re.fillInStackTrace();
				throw re;
			}

		}  // while there are colors left in our list


	} // run()

	/**
	 * Called by this thread's ColorPath on the event dispatch thread, once per step interval and
	 * once more when the path is used up.
	 */
	public void colorPathEventHappened(EventObject evt) {
		System.out.println("Wow, I'm here");
	}


} // ColorPathTestLoopThread class def
