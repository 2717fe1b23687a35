package MDUtils;

/**
 * Bounded circular FIFO; put blocks while full and get blocks while empty, all on this object's
 * monitor.
 */
public class MDBuffer
{
  private final Object mybuffer[];
  private int nextIn, nextOut, capacity, currSize;
  private boolean stopRequested = false;

  public MDBuffer( int desiredSize)
  {
    if( desiredSize < 1)
      { System.err.println("bad default size "
			   + desiredSize);
      desiredSize = 1;
      }
    mybuffer = new Object[desiredSize];
    assert( mybuffer != null);
    nextIn=0;
    nextOut=0;
    capacity=desiredSize;
    currSize=0;
  }

  // default size of 10 elements
  public MDBuffer()
  {
    this( 10);
  }


  public synchronized void put( Object newObject)
  {
    // Once stopRequested is set by an interrupt it is never cleared in this class; put then drops
    // its object and get returns null.
    while( (currSize == capacity) && !stopRequested
	   && !Thread.interrupted())
      {
	try 
	{
	  wait();
	} 
	catch (InterruptedException e)
	{	  
	  stopRequested = true;
	}
      }
    // still full: the loop ended on an interrupt, which stops the buffer as above
    if( currSize == capacity) stopRequested = true;

    if( !stopRequested)
    {
      mybuffer[nextIn] = newObject;
      nextIn = (nextIn+1) % capacity;
      ++currSize;
      assert( currSize <= capacity
	      && currSize >= 0);
    }

    // Producers and consumers wait on the same monitor, so notifyAll is needed to reach the other
    // side.
    notifyAll(); // alert get
  }


  public synchronized Object get()
  {
    Object toReturn;

    while( (currSize == 0) && !stopRequested
	   && !Thread.currentThread().isInterrupted())
      {
	try 
	{
	  wait();
	} catch (InterruptedException e)
	{
	  stopRequested = true;
	}
      }
    // still empty: the loop ended on an interrupt, which stops the buffer as above
    if( currSize == 0) stopRequested = true;
    if( !stopRequested)
    {
      toReturn = mybuffer[nextOut];
      // Clearing the slot drops the buffer's reference to the returned object.
      mybuffer[nextOut] = null;
      nextOut = (nextOut+1) % capacity;
      --currSize;

      assert( currSize >= 0
	      && currSize <= capacity );
    }
    else toReturn = null;

    notifyAll(); // alert put
    return toReturn;
  }

}
