package MDColor;

import java.awt.Color;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

//-----------------------------------------------------------------------
//
//    Objects of class  ColorPath define pathways through the  color space
//using  a  given number  of  steps between  two provided  colors.  These
//paths produce a stream of colors of  type Color on demand.  One needs  to
//check to see if there is a current color to use (hasNext) before actually
//using it.
//
//    Important  things to remember about color paths:
//
//    o   they are an iterator with immutable elements
//    o   the final color returned is always the end color
//    o   when created with a positive interval, a timer thread notifies
//        the ColorPathListener objects once per interval until the path
//        is used up
//
//    Please see the method headers for more information on particular
//methods.  No special synchronization of object methods takes place.
//
//-----------------------------------------------------------------------


public class ColorPath implements Iterator {

	//-----------------------------------------------------------------------
	//    Instance fields (i.e. the data values themselves).
	//-----------------------------------------------------------------------


	//-----------------------------------------------------------------------
	//
	//    The colors  chosen  to start and  end this  particular  path.
	//Note that  the  elements in our  path are generated on demand from
	//these values.  See  method 'peek' for where this is happening.
	//
	//-----------------------------------------------------------------------

	private Color color1;
	/**
	 * Both colours are non-null, because the constructor rejects null for either one.
	 */
	private Color color2;


	//--------------------------------------------------------------------
	//
	//    Keeps track of  where we  are  with returning color  steps.
	//
	//--------------------------------------------------------------------

	private volatile int nextStep = 0;  // start at the beginning


	//-----------------------------------------------------------------------
	//
	//    The total number of steps requested by the clients of  this
	//ColorPath  object (it also serves as a way to compute which color to
	//return as the next color in the path).
	//
	//-----------------------------------------------------------------------

	private final int stepCount;


	//-----------------------------------------------------------------------
	//
	//    The list which will hold all of our listener objects who are
	//waiting  for  notifications as we step through the path.
	//
	//-----------------------------------------------------------------------

	private List listeners;


	//-----------------------------------------------------------------------
	//                   Constructors (both of them)
	//-----------------------------------------------------------------------

	// clients are required to give us at least FROM, TO, and the STEPS
	// for this colorPath object.

	//-----------------------------------------------------------------------
	//
	//    To  have  total control, clients  may specify FROM, TO,  and
	//STEPS with  a fourth  parameter  which is  the timer  delay time between
	//steps (note that there  is no  CLOCKING unless the timer value provided is
	//greater than 0).
	//
	//-----------------------------------------------------------------------

	public ColorPath(Color colorStart, Color colorEnd, int steps, int interval) {
		// Null colours, negative steps or a negative interval throw ColorPathException. An
		// interval of 0 creates no timer thread.
		if( colorStart != null
				&& colorEnd != null
				&& steps >= 0
				&& interval >= 0) {
			// all params present and ok
		}
		else {
			throw new ColorPathException("bad parameters to ColorPath constructor");
		}

		// Initialize fields
		color1 = colorStart;
		color2 = colorEnd;
		stepCount = steps;

		// The timer thread reads this list while clients add and remove entries from their own
		// threads.
		listeners = Collections.synchronizedList(new ArrayList() );

		// Inside the anonymous Thread, this refers to the thread, so the path is reached through
		// this name.
		final ColorPath myself = this;

		if( interval > 0) {
			//-----------------------------------------------------------------------
			//
			//    A timer thread notifies the listeners once per interval
			//until the path is used up (or the thread is interrupted),
			//then notifies them one last time and drops them all.
			//
			//-----------------------------------------------------------------------

			Thread CPTimerThread =
			new Thread("CPTimer") {
				public void run() {
					// The thread never advances the path. It stops only after a client has used up
					// the path or called cancel(); until then it keeps notifying once per
					// interval.
					while( hasNext() ) {
						// It sleeps before the first notification, so listeners added within one
						// interval of construction still get the first one.
						try {Thread.sleep(interval);}
						catch( InterruptedException ie) {
							break;
						}

						notifyListeners();
					} // thread while
					// The final notification goes out after the path is used up or the thread is
					// interrupted. Clearing the list afterwards means the path sends nothing more.
					notifyListeners();
					myself.listeners.clear();
				} // run()
			};

			CPTimerThread.start();
		} // end if a positive interval was given

			return;  // void

	}

	// Uses a timer interval of 100 ms.
	public ColorPath(Color colorStart, Color colorEnd, int steps) {
		// Unlike the four-argument form, this always starts a timer thread.
		this( colorStart, colorEnd, steps, 100);
		return;  // void
	}


	//-----------------------------------------------------------------------
	//
	//   Just tells  us where this path is at and what its colors are.
	//
	//-----------------------------------------------------------------------

	public String toString() {
		return "Color path " + nextStep + "/" + stepCount + color1 + " " + color2;
	}


	public boolean equals(Object obj) {
		ColorPath other;

		// A null argument, or one that is not a ColorPath, is not equal.
		if( !(obj instanceof ColorPath) ) {
			return false;
		}
		other = (ColorPath)obj;

		// nextStep is part of equality, so two paths that are equal now stop being equal once one
		// of them advances.
		return        this.color1.equals(other.color1)
		              && this.color2.equals(other.color2)
		              && this.stepCount == other.stepCount
		              && this.nextStep == other.nextStep;
	}


	public int hashCode() {
		int h1 = color1.hashCode();
		int h2 = color2.hashCode();

		// The hash also changes as the path advances, so a path must not be used as a hash key
		// while it is being iterated. Overflow in this sum only wraps.
		return (h1 + h2 + stepCount + nextStep);
	}


	//-----------------------------------------------------------------------
	//
	//    Iterator interface required methods.
	//
	// hasNext()      returns true unless step pointer is at the end, in which
	//                case it returns false
	// next()         returns the current color and advances
	// peek()         similar to next() but guaranteed to not change the state
	//                of the ColorPath object.
	//
	//-----------------------------------------------------------------------

	public boolean hasNext() {

		// nextStep goes from 0 to stepCount + 1. stepCount + 1 is the used-up state, reached after
		// the last color or through cancel().
		assert(0 <= nextStep && nextStep <= stepCount+1);

		// just return whether there is still another step to go...
		// (final color is always color2)
		return nextStep <= stepCount;

	}


	// Returns the current color and advances to the next step.
	public Object next() {
		// check state
		assert(0 <= nextStep);

		// The color is taken before advancing, so the first call returns the color at step 0.
		Color retColor = peek();

		// don't increment nextStep if we're at the end of
		// our color pathway
		if( hasNext() ) {
			nextStep++;
		}

		return retColor;

	}


	//-----------------------------------------------------------------------
	//
	//    Just like next but never steps forward.
	//
	//-----------------------------------------------------------------------

	public Color peek() {
		Color retColor;

		// check state
		assert(0 <= nextStep && nextStep <= stepCount+1);

		// evaluate
		if( hasNext() ) {  // not trying to move off the end, so
			// With 4 steps the fractions are 0, 0.25, 0.5, 0.75 and 1.0, so the path gives steps +
			// 1 = 5 colors.
			// A path of 0 steps has one color, the end color.
			retColor = ColorUtils.average(color2, color1,
			                              stepCount == 0 ? 1.0 : (nextStep)/(double)stepCount);
		}
		else {
			// past the end, so stay on the final color
			retColor = color2;
		}

		return retColor;

	}


	//-----------------------------------------------------------------------
	//
	//    Accessor stuff
	//
	//-----------------------------------------------------------------------

	public Color getFirst() {
		return color1;
	}

	public Color getLast() {
		return color2;
	}


	//-----------------------------------------------------------------------
	//    Method that ends the path, i.e. no more steps remain
	//-----------------------------------------------------------------------

	public void cancel() {
		// The timer thread, if there is one, sees this at its next check and sends its final
		// notification.
		nextStep = stepCount + 1;
	}


	//-----------------------------------------------------------------------
	//    Same as next(), but already cast to Color.
	//-----------------------------------------------------------------------

	public Color nextColor() {
		return (Color)next();
	}


	//-----------------------------------------------------------------------
	//    The path's elements are immutable, so none of these is allowed.
	//-----------------------------------------------------------------------

	public void add(Object o) {
		// add() and set() are not Iterator methods; only remove() is.
		throw new UnsupportedOperationException("'add' is not supported by ColorPath");
	}

	public void remove() {
		throw new UnsupportedOperationException("'remove' is not supported by ColorPath");
	}

	public  void set(Object o) {
		throw new UnsupportedOperationException("'set' is not supported by ColorPath");
	}


	//-----------------------------------------------------------------------
	//
	// addColorPathListener( listener )
	//
	//    Adds a client who wishes to be notified as this ColorPath works
	// its way towards the target color.  A listener already in the list
	// is not added again.
	//
	//-----------------------------------------------------------------------

	public void addColorPathListener(ColorPathListener listener) {

		// Duplicates are detected with equals(), so a listener that compares equal to one already
		// in the list is not added.
		if( listeners.contains(listener) ) {
			return;
		}
		else {
			listeners.add(listener);
			return;
		}

	}


	//-----------------------------------------------------------------------
	//
	//    Removes the given listener from the list of ColorPathListeners.
	//If client calls this method for a given listener that isn't in the
	//list, then we throw a ColorPathException!
	//
	//-----------------------------------------------------------------------

	public void removeColorPathListener(ColorPathListener listener) {

		if( listeners.contains(listener) == false ) {
			// Unlike adding, removing is strict: a listener that is not in the list throws.
			throw new ColorPathException("can't remove listener not in the list!");
		}
		else {
			// listener is here and to be expired now.
			listeners.remove(listener);
			return;
		}

	}


	//-----------------------------------------------------------------------
	//            notifyListeners(), a private helper
	//-----------------------------------------------------------------------

	private void notifyListeners() {
		// A copy, so clients may add and remove listeners while it is walked.
		final Iterator iter = new ArrayList(listeners).iterator();

		while( iter.hasNext() ) {
			final ColorPathListener himOrHer = (ColorPathListener)iter.next();

			// Each listener gets its own event, and the event's source is this path.
			final EventObject e = new EventObject(this);

			// deliver the event on the event dispatch thread
			EventQueue.invokeLater(
			new Runnable() {
				public void run() {
					himOrHer.colorPathEventHappened(e);
					}
			}
			);

		} // while iterating through our listeners


		return;  // void

	}


	//-----------------------------------------------------------------------
	//    Small error system for ColorPath.
	//-----------------------------------------------------------------------

	class ColorPathException extends RuntimeException {
		final String basicMessage = "ColorPath exception: ";
		final String message;

		ColorPathException(String detailedMessage) {
			// The text is held only in message and returned by toString(). The superclass gets no
			// message, so getMessage() returns null.
			this.fillInStackTrace();

			message = basicMessage + " " + detailedMessage;

			return;  // void

		} // ctor


		public String toString() {
			return message;
		}

	}  // ColorPathException class def


} // ColorPath class def
