/*
 * Chooses the fourth entry of options menu 6, which shows the credits as IntroScreen in mode 1 and
 * then ends the MIDlet. The test polls up to 100 times every 50 ms for MIDletBridge to drop the
 * MIDlet's context.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Quit in a JVM of its own: notifyDestroyed removes the MIDlet's context.
 */
public class QuitTest extends Handset {

    @Test
    public void quitShowsCreditsThenDestroysTheMidlet() throws Exception {
        MenuScreen options = show(6, MenuScreen.class);
        press(options, Canvas.DOWN, 3);
        key(options, 21);
        current(IntroScreen.class);
        assertEquals(1, ((IntroScreen) shown).mode);
        assertTrue(text, text.startsWith("- Credits -"));
        for (int i = 0; i < 100 && MIDletBridge.getMIDletContext(midlet) != null; i++) Thread.sleep(50);
        assertEquals(null, MIDletBridge.getMIDletContext(midlet));
    }
}
