/*
 * Swaps a Frame's title on the event dispatch thread and returns the old title. It does this
 * directly when already on that thread, and otherwise blocks through invokeAndWait.
 */
package MDUtils;

import java.awt.EventQueue;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;

public class MDGUIUtils {


  /** sets the frame title on the event dispatch thread,
      returns the old title */
  public static String swapFrameTitle(final Frame theFrame,final
                                      String newTitle)
  {
    // A final mutable holder, because the anonymous Runnable can only capture final locals. The
    // title is appended on the dispatch thread and read here after invokeAndWait returns.
    final StringBuffer oldTitle = new StringBuffer();

    
    if( EventQueue.isDispatchThread())
      {
        oldTitle.append( swapFrameTitleNOW( theFrame, newTitle));
      }
    else
      { // do it on the EventQueue
        // use invokeAndWait

        try{
          EventQueue.invokeAndWait(
                                     new Runnable() {
                                       public void run()
                                       {
                                         oldTitle.append( swapFrameTitleNOW( theFrame, newTitle));
                                      } //run
                                     });
        } //try
        catch( InterruptedException e)
          {
            // Restores the interrupt flag before converting to an unchecked exception.
            Thread.currentThread().interrupt();
            throw new MDException("interrupted in swapTitle" + e);
          }
        catch( InvocationTargetException e)
          {
            // Exceptions thrown inside run arrive wrapped, so the cause is reported.
            throw new MDException("error in swapTitle" + e.getCause());
          }
        catch( Throwable th)
          {
            throw new MDException("weird error in swapTitle" + th);
          }
      } //else: not dispatch thread

    return oldTitle.toString();
  }


  private static String swapFrameTitleNOW( Frame theFrame, String newTitle)
  {
    assert( EventQueue.isDispatchThread());
    String oldTitle = theFrame.getTitle();

    theFrame.setTitle(newTitle);

    return oldTitle;
  }

} // class
