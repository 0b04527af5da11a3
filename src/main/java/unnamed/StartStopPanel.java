package unnamed;

import com.lingate.j2me.ui.Screen;

/**
 * Subclasses pair start with stop. AnimatedProgressBar uses them to start and end its animation
 * thread.
 */
public abstract class StartStopPanel extends Screen
{
	  public abstract void stop();

	  public abstract void start();
	}
