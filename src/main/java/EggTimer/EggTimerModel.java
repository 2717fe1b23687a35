package EggTimer;

import MDUtils.MDTimeUtils;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.Timer;

/**
 * Core model of an egg timer.  This class models the running
 * and stopping of a timer.  Directly testable, it emits an
 * EggTimerEvent when the time expires.  This model holds enough
 * information to control the running of the timer while hiding
 * when avoidable some of the information that teh controller does
 * not need to know.  Read interface below.
 *
 * @see EggTimer   , which uses this file
 * @see EggTester  , which demonstably tests this timer up the wazoo
 */
public class EggTimerModel implements ActionListener {

    // egg timer parameters:
    private long timeRequested; // in millescs

    // default seconds to run.
    //
    public static final double defaultSecondsToRun = 20.0; // 20 secs

    // time the timer has actually been running:
    private long timeElapsed; // in millesci

    final private static int minTickLength = 33; // shortest heartbeat period
    private int internalTickLength = 200; // event heartbeat period

    private Date startTime; // a Date instance when last started

    // keep track of when I last (re)started the timer (for pause purposes):
    private Date mostRecentContinueTime;

    // various state flags for actual timer, so we don't have to reset
    // basic things like time or elapsed time.
    //
    private boolean running = false;
    private boolean started = false;
    private boolean stopped = false;
    private boolean paused = false;

    // swing's real  timer
    private Timer theRealTimer;
    // component in charge of painting the therm clock
    private Component painter;


    /** Public constructor with minimal arguments (just a Component).
     *
     * A Swing component needs to be specified; it is used as the
     * source of the posted events.
     *
     * <br>NOTE that the timerModel does not start the timer.  Use
     * <br>startEggTimer() to do that.
     * @param thePainter - component responsible for painting this obj
     */
    public EggTimerModel(  Component thePainter ){
        this( thePainter, defaultSecondsToRun );
    } // end-single-arg constructor

    /** Public constructor the usual way
     * <br> NOTE that the timerModel does not start the timer.  Use
     * <br>startEggTimer() to do that.
     * @param thePainter - component responsible for painting this obj
     * @param secondsToRun the  number of seconds to run.
     */
    public EggTimerModel(  Component thePainter, double secondsToRun ){
        // The painter needs to be valid:
        assert thePainter != null;
        painter = thePainter;

        if( secondsToRun <= 0.0 ) {
            throw new java.lang.IllegalArgumentException(
            "Can't construct an egg timer " +
            " with " + secondsToRun + " seconds to run." );
        }

        timeRequested = (long)(1000 * secondsToRun);
        internalTickLength = (int)Math.max(timeRequested / 120, minTickLength);
        // reset the state of the timer
        //
        timeElapsed = 0;
        running = false;
        paused = false;
        started = false;
        stopped = false;
    } // end-non-default constructor

   /**
    * Start the timer running.  It is an error to start a timer twice,
    * or to attempt to start a timer which you have already stopped
    * or in which the timer has expired.
    *
    * <br> TIP - To properly start an egg timer, do this someplace:
    * <br>      EggTimer ET = EggTimer( 20 ); // a 20-second timer
    * <br>      ET.startEggTimer();
    *
    */
    public synchronized void startEggTimer(){

        // cause a run-time exception to be thrown if the state is wrong:
        if( started ||  running || stopped || paused || (timeElapsed > 0.0) ) {
            String msg = "You can't start an egg timer which " +
                 "is already running or stopped or paused!\n" + this;
            throw new java.lang.RuntimeException( msg );
        }  // end-if state is checked...

        theRealTimer = new Timer( internalTickLength, this);

        startTime =  new Date();
        mostRecentContinueTime = startTime;

        timeElapsed = 0; // just in case, I guess
        running = true;
        started = true;

        assert theRealTimer != null;
        theRealTimer.start();
        postChangeEvent();
    } // end-startEggTimer

    /**
     * Pause the egg timer.
     * Throw an exception if it's not already started.  If it's not running
     * or if it's already paused or stopped, also complain.
     */
    public synchronized void pauseEggTimer(){
        if( !running || paused || stopped || !started ) {
            String msg ="Can't pause an egg timer which is " +
                 "not running or is already paused or stopped.\n" + this + "\n";
            throw new java.lang.RuntimeException( msg );
        }
        // bill the time since the last tick while time is left; a tick after resume runs it out:
        long billedElapsed = timeElapsed +
            MDTimeUtils.absoluteMillesDifference( mostRecentContinueTime, new Date() );
        if( billedElapsed < timeRequested ) {
            timeElapsed = billedElapsed;
        }
        paused = true;
        postChangeEvent();
    }

     /**
      * Respond to timer messages - a heartbeat for the timer.
      *
      * <br>Accumulate the elapsed time, post a change event, and post
      * <br>a runout event once the requested time has been used up.
      *
      * @see ActionListener
      *
      * @param ev the event triggering this whole dance
      *
      */
      public synchronized void actionPerformed( ActionEvent ev ) {

         // a tick already on its way when the timer was stopped finds it null:
         assert theRealTimer != null || stopped : "impossible to get an event from a null timer!";
         assert ev.getSource() instanceof Timer : "wrong event source";

         // nothing to account for while paused:
         if(paused) {
             assert running && !stopped;
             return;
         }
         
         if( !started ||  stopped ) { //  timer might've died.
            assert !running && !paused;
           return;
         }

         assert running || timeElapsed > 0;
         if( !running && timeElapsed <= 0.0 ) {
           return; // then also don't do stuff.
         }

         Date rightNow = new Date();
         long actualTimeElapsed = timeElapsed +
             MDTimeUtils.absoluteMillesDifference( mostRecentContinueTime, rightNow );
         assert actualTimeElapsed >= timeElapsed;

         timeElapsed = actualTimeElapsed; // bill 'em.
         mostRecentContinueTime = rightNow; // my last continued time was RIGHT NOW.

         postChangeEvent();

         if( timeElapsed < timeRequested ) {
             assert running || stopped;
             return; // still feeling fine...
         } // if we still have time

         // the runout event has already been posted once:
         if( !running ) {
             return;
         }

         assert running && timeElapsed >= timeRequested && !paused && !stopped;
         running = false;  // the time has run out
         postRunoutEvent();

    } // end-interface ActionListener

    /**
     * fire off a runout event when the goober is good and stopped... sicut semper
     *
     */
    private void postRunoutEvent(){
        EventQueue eQ = Toolkit.getDefaultToolkit().getSystemEventQueue();

        EggTimerEvent eggEvent = new EggTimerRunoutEvent( painter );

        eQ.postEvent( eggEvent );
    } // end-fire off the explosion
    
    /**
     * fire off a change event - this is a non-runout event - whatever.
     *
     */
    private void postChangeEvent(){
        // broadcast to the clock faces over the lonely wire:
        EventQueue eQ = Toolkit.getDefaultToolkit().getSystemEventQueue();

        EggTimerEvent eggEvent = new EggTimerChangeEvent( painter );
        eQ.postEvent( eggEvent );
    } // end-post hot air to the queue
                
    
    /** getOriginallyRequestedTime
     * <br> @return the  time in seconds originally requested.
     */
    public double getOriginallyRequestedTime(){ return timeRequested / 1000.0; }

    /** Container method getPercentUsed
     * <br>@return the percent of the timer that has been exhausted so far
     */
    public double getPercentUsed() {
        assert timeRequested > 0;
        if( timeElapsed < timeRequested  && !stopped ){
            return timeElapsed / (double)timeRequested;
        } else {
            return 1.0;
        }
    } // end-getPercentUsed

    /**
     * getTimeRemaining
     * @return the time remaining in the timer - in seconds      
     */
    public double getTimeRemaining(){
        if( stopped ) {
            return 0.0; // nothing remains once stopped
        }
        long remaining = timeRequested - timeElapsed;
        if(remaining < 0) {
            assert !running : "running past expiration?";
            return 0.0;
        }
        assert started || (!running && !stopped);
        return remaining / 1000.0;
    } // end-getTimeRemaining in seconds...
    /**
     * getElapsedTime
     * @return the time that the timer has been running
     */
    public double getElapsedTime(){
        return timeElapsed / 1000.0;
    } // end-getElapsedTime in seconds...

    /** isRunning()
     * <br> 
     * @return  true iff the timer is still running (i.e. not expired nor stopped)
     */
    public boolean isRunning(){ return running; }

    /** isPaused()
     * <br> Convenience method since no stopping or expiration is evident.
     *
     * <br> @return  true iff the timer has been paused.
     */
    public boolean isPaused(){ return paused; }

    /** isStarted()
     * <br> @return  true iff the timer has ever started
     */
    public boolean isStarted(){ return started; }

    /** isStopped()
     * <br> @return  true iff the timer has been stopped
     */
    public boolean isStopped(){ return stopped; }

    /**
     * Stop the egg timer, pausing it first if it's still running.
     * Throw an exception if it's already stopped, or it hasn't been
     * started (in which case how can you stop it/what's the point?).
     *
     */
    public synchronized void stopEggTimer(){
        if( stopped || !started ) {
            String msg ="Can't stop an egg timer which is " +
                 "already stopped or hasn't been started.\n" + this + "\n";
            throw new java.lang.RuntimeException( msg );
        }
        if(running && !paused) {
            pauseEggTimer();
        }
        stopped = true;
        running = false;
        paused = false;
        postChangeEvent();

        theRealTimer.stop();
        theRealTimer.removeActionListener( this );
        theRealTimer = null;

    } // end-stopEggTimer

    /**
     * Resume the egg timer if and only if it has been started, hasn't
     * been stopped, and is paused while still running.
     *
     */
    public synchronized void resumeEggTimer(){
        if( paused && running && !stopped && started ) {
            mostRecentContinueTime = new Date();
            paused = false;
            postChangeEvent();
        } // end-if okay to resume

        else {
            String msg = "Can't resume an egg timer which isn't paused and" +
                         " running. " + this + "\n";
            throw new java.lang.RuntimeException( msg );
        } // end-if bad state
    } // end-resumeEggTimer


     /**
      * toString method just prints out the egg-timer info
      * <br> @return the egg timer in String form
      */
    public String toString(){
        // overview info:
        String retVal = "EggTimer model[requested=" +timeRequested/1000.0 +
                   " elapsed="+getElapsedTime() +
                    " remaining="+ getTimeRemaining() + 
                  " percent used="+getPercentUsed() + "\n";
        // some status stuff
        retVal += "\tStatus=(";
        retVal += flagToString( started,"started " );
        retVal += flagToString( running,"running " );
        retVal += flagToString( paused,"paused " );
        retVal += flagToString( stopped,"stopped" );
        retVal += ")";
        retVal += " Object id#"+ hashCode();
        retVal += "]"; // a closing bracket
        return retVal;
    } // end-egg-timer-string-define

      /** flagToString utility method
       * <br>@param flag is the egg timer flag to test and print
       * <br>
       * <br>@param flagText the text to print for a true value.
       * <br>  if the flag is false, print out the !flag instead.
       * <br>
       * <br>@return - the flag text, prefixed with '!' when the flag is false
       */
    String flagToString( boolean flag, String flagText ) {
        if( !flag ) {
            return "!"+flagText; // print negated flag
        } else {
            return flagText; // print okay flag
        }
     } // and-flagToString


    /**
     * Simple test-harness for egg timer
     */
    public static void main( String[] args ) {
        class JTemp extends JButton {
            public JTemp() {
            }
            public JTemp(String lbl) {
                super(lbl);
            }
            public void processEvent( AWTEvent e ) {
                System.out.println("source received event; ready to dispatch");
            }
            public void addEggTimerListener( EggTimerListener L ) {
                System.out.println("ready to add listner");
            }
        }
         JTemp eL = new JTemp("xx");
        System.out.println( 1 + 1 );
        EggTimerModel etm = new EggTimerModel( eL, 5.0 );

        // add a listener to the event source:
        eL.addEggTimerListener ( new EggTimerListener(){
            public void eggTimerChange( EggTimerChangeEvent ev ){
                System.out.println("Egg Change Event received in model test");
            } // end-change egg event handler
            public void eggTimerRunout(EggTimerRunoutEvent ev){
                System.out.println("Egg Runout Event received in model test");
            } // end-runout egg event handler
        } // end-anonymous listener
        );

        assert ! etm.isRunning() && !etm.isStopped() && !etm.isPaused();
        Thread.yield();
        etm.startEggTimer();
        Thread.yield();
        // assert: running but not stopped nor paused
        assert etm.isRunning() && !etm.isStopped() && !etm.isPaused();
        Thread.yield();
        etm.pauseEggTimer();
        // assert: running and paused but not stopped still
        assert etm.isRunning() && !etm.isStopped() && etm.isPaused();
        Thread.yield();
        // let it resume...
        etm.resumeEggTimer();
        try {
            Thread.sleep(6000);
        } catch ( Throwable e ) {
            System.exit(0);
        } // just quit if interrupted

        // assert: it ran out, or will run out soon:
        assert etm.isStarted();
        assert !etm.isStopped() && !etm.isPaused(); // running or expired
        assert !etm.isRunning() || etm.getPercentUsed() < 1.0;
        Thread.yield();
        etm.stopEggTimer();

        // assert: stopped, neither running nor paused
        assert !etm.isRunning() && etm.isStopped() && !etm.isPaused();
        Thread.yield(); // let it stop...

        // Hope it worked out:
        System.out.println("Egg Timer Model test finished\n" + etm );
        Thread.yield(); // let it stop...
        System.exit(0);
    } // end-test client for this bloody cache.

} // end-class EggTimerModel.
