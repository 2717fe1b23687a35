import EggTimer.EggTimerChangeEvent;
import EggTimer.EggTimerListener;
import EggTimer.EggTimerRunoutEvent;
import EggTimer.EggTimer_2;

/**
 * Test internals of the basic timer.
 *
 */
public  class EggTester implements EggTimerListener {

    public static void main(String[] args) {
        EggTester tester = new EggTester(); // for event listening

        // Next, try a test with one time variable.
        //
        // Start a short timer and make sure it runs to completion,
        // just as a test.
        final double duration = 1.0;
        EggTimer_2 myEgg = new EggTimer_2(duration);
        myEgg.addEggTimerListener( tester );
        myEgg.startEggTimer();
        System.out.println("Start ET test:\n\t\t" + myEgg);
        while( myEgg.isRunning() ) {
            try {
                Thread.sleep(50);
            } catch ( Throwable anyThingWrong ) {
                System.out.println("oops... " + anyThingWrong );
                break;
            }
        }

        // Next, rip through an array of timers of up to 90 seconds each.
        //
        int etCount = 20;  // allow that many simultaneous timers
        EggTimer_2 etArray[] = new EggTimer_2[etCount];
        boolean somethingRunning = true;
        while( somethingRunning ) {
            somethingRunning = false;
            try {
                Thread.sleep(103); // pause for a moment, no big rush
            } catch ( Throwable e ) {
                System.out.println("!!!!");
            }
            for(int e = 0; e < etCount; e++) {
                final double maxSecs = 90;
                // fill the array with new egg timers as the ones in them
                // die out; stop looping only when none is running.
                //
                if(etArray[e] == null) {
                    double somedur = maxSecs * Math.random();
                    etArray[e] = new EggTimer_2(somedur);
                    etArray[e].startEggTimer();
                }
                assert !etArray[e].isPaused() || etArray[e].isRunning();

                if(etArray[e].isRunning()) { // this one is still going
                    somethingRunning = true;
                    if(Math.random() < 0.3) { // leave it alone with some probability
                    }
                    else { // otherwise maybe pause or resume it
                        if( etArray[e].isRunning() ) {
                            if(etArray[e].isPaused() && Math.random() < 0.4) {
                                etArray[e].resumeEggTimer();
                            } else if(!etArray[e].isPaused() && Math.random() < 0.2) {
                                etArray[e].pauseEggTimer();
                            }
                        }
                    }
                }
                else { // it's not running at all - kill it:
                    assert etArray[e].isStarted();
                    assert etArray[e].getPercentUsed() == 1.0;
                    if(etArray[e].getElapsedTime() >= 1.5 * etArray[e].getOriginallyRequestedTime()) {
                        etArray[e].stopEggTimer();
                        etArray[e] = null;
                    }
                } // end-if marked running or not
            } // end-for each timer
        }
        System.out.println("ET test finished:\n\t\t" + myEgg );
        System.exit(0);
    } // end-main

    /**
     * implementation of the egggTimerRunout event
     *
     * @param ev the event resulting from the timer's expiration
     */
    public void eggTimerRunout( EggTimerRunoutEvent ev ) {
        // Assume egg timers post runout events,
        // and deal with the event.  This program likes to print a lot.
        //

        Object source = ev.getSource();
        assert source instanceof EggTimer_2;

        System.out.println("Hey, got a timer runout event!");
        System.out.println( source );

    } // end-eggTimerRunout

    /**
     * implementation of the egggTimerChange event
     *
     * @param ev that we want to ignore
     */
    public void eggTimerChange( EggTimerChangeEvent ev ) {
       // Don't care
    } // end-eggTimerChange

} // end-Class EggTester
