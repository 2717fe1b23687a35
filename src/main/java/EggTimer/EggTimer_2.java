package EggTimer;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.EventListener;

import javax.swing.JWindow;
import javax.swing.event.EventListenerList;

//
//
//    This  class  adds  no  functionality  to  the  classes
//    EggTimerModel  and  ClockFace;  it  merely packages  them  up
//    together  as  a  front end  to  the  client.  Clients should
//    only deal with the methods of this class; the other classes
//    are *not* ok to deal with.
//
//    This class extends JWindow simply because it seems convenient
//    and attractive to use it this way.  If you want to have the
//    clock appear somewhere in the middle of another container
//    (say a JFrame or a JPanel), you have to place the ClockFace
//    there yourself.
//
//-----------------------------------------------------------------------


public class EggTimer_2 extends JWindow {

   /**
    * Seconds used by the no-argument constructor.
    */
   public static final double defaultTimeIntervalInSeconds = 30.0;

   /**
    * Captured once in the constructor; moveBy() checks new positions against this size, so a later
    * change of screen resolution is not seen.
    */
   private Dimension screenSize;    // How big the local screen is.

   // Static appearance parameters for the EggTimer window
   public static int  defaultWindowWidth  = 120;        // in pixels
   // This could reasonably be set dynamically, depending on
   // what aspect ratio of timer face seems attractive.
   private static final int defaultWindowHeight = (int)(EggTimer_2.defaultWindowWidth * 1.20);
   /**
    * Read when a window is built, so changing it affects only timers constructed afterwards.
    */
   public static Color       windowBackgroundColor = Color.black;

   
   // There is one instance of EggTimerModel per EggTimer;
   // it is the "heart" of this class's functionality.
   private final EggTimerModel    timerInfo;
   
   // The clock face that displays timerInfo
   private final ClockFace theClock;

   // this list will contain all eggTimerListeners
   private final EventListenerList listenerList = new EventListenerList();

   // record of how many timers we've dealt with this session
   private static int countTimers = 0;

   // record of the location of the most recent timer started.
   private static Point latestUpperLeft;


   //-----------------------------------------------------------------------
   //                        constructors
   //-----------------------------------------------------------------------

   //-----------------------------------------------------------------------
   //
   //    This  constructor  simply  takes  whatever default timer
   //    interval the class has defined.
   //
   //-----------------------------------------------------------------------

   public EggTimer_2() {
      // Same as EggTimer_2(30.0): the timer is built and shown but not started.
      this(defaultTimeIntervalInSeconds);
   }


   //-----------------------------------------------------------------------
   //
   //    This constructor feeds  the clock  (and related  user
   //    interface) a  particular amount  of time that  the  egg
   //    needs  to  be  timed.
   //
   //    Postcondition -- the egg timer exists and is shown on
   //    screen; startEggTimer() sets it running.
   //
   //-----------------------------------------------------------------------

   public EggTimer_2(double seconds) {
      super();

      // Subscribe to *all* events for this timer.
      // Important for processEvent() to get called
      enableEvents(~0);  // all bits set

      // Set our size and clean up other aspects of our appearance
      Dimension windowSize = new Dimension(defaultWindowWidth, defaultWindowHeight); 
      // The window is 120 by 144 pixels by default, because the height is (int)(120 * 1.20).
      setSize(windowSize);

      //    Get the size of the local screen
      Toolkit tk = Toolkit.getDefaultToolkit();
      // Only the screen size is taken, so placement and moveBy() take no account of taskbars or
      // other monitors.
      screenSize = tk.getScreenSize();

      // Note that we are on the scene
      ++countTimers;

      // Place this timer according to its number
      latestUpperLeft = chooseLocation(countTimers, screenSize, windowSize);
      // countTimers was raised above, so the first timer reaches chooseLocation() with 1. This
      // assignment must happen before the next construction, because chooseLocation() steps on
      // from the stored corner for every timer after the first.
      setLocation(latestUpperLeft);

      // Generate an EggTimerModel based on the quantity of seconds provided
      // This could reasonably be set to start() in this call
      timerInfo = new EggTimerModel(this, seconds);

      // Create the actual clock user interface and give it a reference
      // to the EggTimerModel that we just created for it
      theClock = new ClockFace((windowSize.width) * .95, (windowSize.height) * .95);
      // The face only displays this model; starting and stopping still go through this class.
      theClock.setTimerModel(timerInfo);

      // Create and add a content pane.
      Container contentPane = getContentPane();

      // Use a FlowLayout.  There's only one thing in the
      // contentPane anyway, but it's nice to have something
      // fully functional for them someday.
      contentPane.setLayout(new FlowLayout());

      // The face is 95% of the window in each direction, which leaves a thin border of the
      // background colour around it.
      contentPane.add(theClock);
      contentPane.setBackground(windowBackgroundColor);

      // Immediately pop us up
      show();

      return;  // void

   } // end timer constructor


   //-----------------------------------------------------------------------
   //
   //    This method isn't a constructor; it is a helper method
   //    for the constructors that chooses where to place new
   //    timer windows.
   //
   //    Postcondition -- we've chosen a reasonable spot for
   //    a timer's upper left corner of a timer window, always
   //    doing our best to make all timer visible.
   //
   //-----------------------------------------------------------------------

   private static Point chooseLocation(int timerCount, Dimension screensize, Dimension cPaneSize) {
      // Timers are stacked upward in a column near the lower right of the screen, with columns
      // moving left as each fills up.
      int latestULX, latestULY;  // upper left of new location

      // First timer, on a 1920x1080 screen with a 120x144 window: x = 1920 - 120 - 15 = 1785 and y
      // = 1080 - 144 - 150 = 786.
      if( timerCount == 1 ) {
         latestULX = screensize.width - cPaneSize.width - 15;
         latestULY = screensize.height - cPaneSize.height - 150;
      } // first timer

      else {

         // Only reached after at least one construction, so latestUpperLeft has already been set.
         latestULX = latestUpperLeft.x;
         latestULY = latestUpperLeft.y;

         // head up the screen!
         latestULY -= cPaneSize.height;

         // In the example, each timer sits 144 pixels above the last one (786, 642, ... 66). The
         // next one would be at -78, so it starts a new column 120 pixels to the left, at y = 786.
         if( latestULY < 0) {
            // head back down and to the left...
            latestULY = screensize.height - cPaneSize.height - 150;
            latestULX -= cPaneSize.width;

            if( latestULX < 0 ) {
               // ah, just head back down to the right
               latestULX = screensize.width - cPaneSize.width - 15;
               // When no column fits on the left, placement returns to the right edge, moved left
               // by 5 plus (int)(60 * random) pixels for a 120-pixel window, which is 5 to 64
               // pixels. New windows may then cover older ones.
               latestULX -= (5 + (int)((cPaneSize.width/2.0) * Math.random()));
            }
         }

      } // more than one timer

      return new Point(latestULX, latestULY);

   }  // chooseLocation()

   

	/**
		This method is used to start the EggTimer.
		PostCondition: The clock is now running.
	*/
	public void startEggTimer() {
		timerInfo.startEggTimer();
		
		return;  // void
		
	}


	/**
		This method is used to pause the EggTimer.  An EggTimer
		which is paused may be resumed with a call to
		resumeEggTimer().
		PostCondition: The clock is not running, but it won't forget how long
			it has been running if it is resumed.
	*/
	public void pauseEggTimer() {
      timerInfo.pauseEggTimer();
		
		return;  // void
		
	}


	/**
		This method is used to resume the EggTimer.  There
		must be a paused EggTimer for this method to have an
		effect.
		PostCondition: The clock is running, and we're back on track as if
			no pause ever happened. 
	*/
	public void resumeEggTimer() {
		timerInfo.resumeEggTimer();
		
		return;  // void
		
	}


   /**
      This method is used to stop the EggTimer.
      An EggTimer which has been stopped may not be
      resumed.  The timer must not already be stopped.
   */
   public void stopEggTimer() {
      // Like every assert here, this is checked only when assertions are enabled; otherwise the
      // call goes straight through to the model.
      assert(isStopped() == false);
      timerInfo.stopEggTimer();

      return;  // void

   }


   //-----------------------------------------------------------------------
   //                       accessor methods
   //-----------------------------------------------------------------------

   // (all public)


   public boolean isRunning() {
      return timerInfo.isRunning();
   }

   public boolean isPaused() {
     return timerInfo.isPaused();
   }

   public boolean isStarted() {
      return timerInfo.isStarted();
   }

   public boolean isStopped() {
     return timerInfo.isStopped();
   }

   public double getElapsedTime() {
      return timerInfo.getElapsedTime();
   }

   public double getPercentUsed() {
      return timerInfo.getPercentUsed();
   }

   public double getTimeRemaining() {
      return timerInfo.getTimeRemaining();
   }

   public double getOriginallyRequestedTime() {
      return timerInfo.getOriginallyRequestedTime();
   }

   
   //-----------------------------------------------------------------------
   //                           mutator methods
   //-----------------------------------------------------------------------


 	/**
		This method is used to add listeners to an EggTimer.
		These listeners will be provided with appropriate
		events as the EggTimer is used.
		PostCondition: The given listener is added to the
      listenerList.  The listener must not be null.
	*/
	public void addEggTimerListener( EggTimerListener listener ) {
      // A null listener is only stopped here when assertions are enabled.
      assert(listener != null);

      // Each EggTimer_2 has its own listenerList, so a listener hears only the events of the
      // timers it was added to.
      listenerList.add(EggTimerListener.class, listener);

      return;  // void

   }


   /**
      This method is used to remove listeners from an EggTimer.
      These listeners will no longer be provided with appropriate
      events as the EggTimer is used.
      PostCondition: The given listener is removed from the
         listenerList, provided that the listener is already in
         the listenerList.
   */
   public void removeEggTimerListener( EggTimerListener listener ) {
      // Removing a listener that is not in the list leaves the list unchanged and does not throw.
      listenerList.remove(EggTimerListener.class, listener);

      return;  // void

   }


   /**
      This method removes all listeners from listenerList that
      are EggTimerListeners.

      Post: listenerList no longer has any EggTimerListeners.
   */
   private void removeAllEggListeners() {
      // getListeners() returns a separate array, so removing entries from the list during the loop
      // does not disturb the iteration.
      EventListener[] lList = listenerList.getListeners(EggTimerListener.class);
      int I;
      EggTimerListener eListner;

      for(I = 0; I < lList.length; I++) {
         eListner = (EggTimerListener)lList[I];
         listenerList.remove(EggTimerListener.class, eListner);
      }

      EventListener[] lListAfterwards = listenerList.getListeners(EggTimerListener.class);
      assert( lListAfterwards.length == 0 );

      return;  // void

   }


   /**
      Changes our screen position *if* the resulting upper left
      corner of the clock window is still on screen.  If the
      move happens, returns true, otherwise false.
   */
   public boolean moveBy(int dx, int dy) {
      // getLocationOnScreen() throws IllegalComponentStateException if the window is not showing,
      // for example after it has been hidden on stop.
      Point currLoc = getLocationOnScreen();
      Point newLoc = new Point(currLoc.x + dx, currLoc.y + dy);

      // Only the upper-left corner is tested, and it must lie on screen: a corner at x == screen
      // width or y == screen height is refused, since the whole window would then be off screen.
      if(newLoc.y < 0 || newLoc.y >= screenSize.height
      || newLoc.x < 0 || newLoc.x >= screenSize.width) {
         return false;
      }
      else {
         setLocation(newLoc);
         return true;
      }

   }


   //-----------------------------------------------------------------------
   //
   //    This  method is  mainly for debugging  and development
   //    purposes  (or perhaps for advanced clients).  It gives
   //    a general overview of  the state of the clock -- what
   //    kind of information it is  carrying, and where it is
   //    placed on the screen.
   //
   //-----------------------------------------------------------------------

   public String toString() {
      String retVal = "EggTimer ";

      // Guards getLocationOnScreen(), which needs the window on screen.
      if( isVisible() ) {
         retVal += ("at " + getLocationOnScreen());
      }
      else {
         retVal += "(not currently visible)";
      }

      retVal += (" " + timerInfo);
      
      return retVal;

   }


   //-----------------------------------------------------------------------
   //    
   //    This is a method of our superclass that we're overriding.
   //    EggTimerEvents are handed out to all EggTimerListeners
   //    and the clock face is repainted; all other events get
   //    the normal GUI event processing.
   //-----------------------------------------------------------------------

   public void processEvent(AWTEvent event) {

      // The AWT events enabled in the constructor arrive here as well. Skipping
      // super.processEvent() for them would stop normal window behaviour.
      if( !(event instanceof EggTimerEvent) ) {
         // This was not an EggTimerEvent (probably an event from
         // the GUI superclass), so perform normal GUI event processing
         super.processEvent(event);
         return;
      }

      // Extract all EggTimerListeners from the listenerList.
      EventListener[] listeners = listenerList.getListeners(EggTimerListener.class);
      EggTimerListener currListener;  // used as we temporarily store current listener object
      EggTimerEvent eggEvent = (EggTimerEvent)event;
      int L;

      for(L = 0; L < listeners.length; ++L) {
         currListener = (EggTimerListener)listeners[L];

         // Part of the event drill-down process
         if( eggEvent instanceof EggTimerRunoutEvent ) {
            currListener.eggTimerRunout((EggTimerRunoutEvent)eggEvent);
         }
         else if( eggEvent instanceof EggTimerChangeEvent) {
            currListener.eggTimerChange((EggTimerChangeEvent)eggEvent);
         }
         else {
          assert(false);
         }
      } // for each listeners element


      // Before repainting the clock, get on top, but only if
      // things aren't visible already.
      if( theClock.isVisible() == false
      || theClock.isShowing() == false
      || isShowing() == false
      || isVisible() == false) {
         toFront();
      }


      // repaint the clock before deciding whether to get rid of it
      theClock.repaint();

      // If we are stopped, remove all listeners *after* this
      // final update to the GUI, so that both the clock and
      // the model can be garbage collected.
      if( timerInfo.isStopped() ) {
         // time to remove all listeners from our local listenerList
         removeAllEggListeners();

         // Now, kill off this EggTimer window
         hide();
      }

      return;  // void
      
   }


   //-----------------------------------------------------------------------
   //    
   //    Test driver: runs three timers and randomly pauses, resumes
   //    and moves the two short ones.
   //-----------------------------------------------------------------------

   public static void main(String[] args) {
      // 5, 11 and 70.4 seconds. The loop below acts only on the first two, so the 70.4-second
      // timer is still counting when main exits.
      EggTimer_2 et = new EggTimer_2(5);
      EggTimer_2 et2 = new EggTimer_2(11);
      EggTimer_2 et3 = new EggTimer_2(70.4);

      // Start all the timers
      et.startEggTimer();
      et2.startEggTimer();
      et3.startEggTimer();

      EggTimer_2 EggTimerToChange;

      // loop while 'interesting' timer are active
      while(et.isRunning() || et2.isRunning()) {

         // always pick on the short timers (5 or 11, not the
         // 70 second one).
         if( Math.random() < .5 ) {
            EggTimerToChange = et;
         }
         else {
            EggTimerToChange = et2;
         }

         if( EggTimerToChange.isStopped() ) {
            // this timer has run out its non-repeating course
            assert(false);
         }
         else
         if( EggTimerToChange.isPaused() ) {
            // restart a paused timer
            EggTimerToChange.resumeEggTimer();
         }
         else
         if( EggTimerToChange.isRunning() ) {
            // pause a running timer
            EggTimerToChange.pauseEggTimer();
         }

         // enter random left and right movements for the timer
         // we are going to modify now
         boolean moveStatus = EggTimerToChange.moveBy(3 - (int)(7*Math.random()), 3 - (int)(7*Math.random()));

         if( moveStatus == false ) {
            System.out.println("Couldn't move timer from " + EggTimerToChange.getLocationOnScreen());
         }

         try {
            // About nine random changes per second.
            Thread.sleep(111);
         }
         catch(Throwable t) {
            System.out.println("murdered in my sleep...");
         }
      }

      // Each of these asserts that the timer is not already stopped.
      et.stopEggTimer();
      et2.stopEggTimer();

      System.out.println("Final et: " + et + "\nFinal et2: " + et2);

      try {
         // The 2 seconds let queued timer events reach the windows before System.exit() ends the
         // program.
         Thread.sleep(2000);
      }
      catch(Throwable t) {
         System.out.println("Thread is dead");
      }

      System.exit(0);

      return;  // void

   }   // end main for timer abuse


} // end clock class
