import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts FuMaMidlet once per JVM on headless MicroEmulator and drives its screens as a player
 * does: screen ids, keys, and a paint of every screen reached, whose strings are kept in text.
 */
public abstract class Handset {

    static FuMaMidlet midlet;
    static Displayable firstScreen, shown;
    static String text = "";

    @BeforeClass
    public static void startMidlet() throws Exception {
        // Every test class runs this, and the guard keeps one MIDlet per JVM, so state carries
        // from test to test unless freshGame replaces it.
        if (midlet != null) return;
        Headless.main(new String[]{"--usesystemclassloader", "FuMaMidlet"});
        midlet = (FuMaMidlet) MIDletBridge.getCurrentMIDlet();
        // The first Canvas shown is kept for the start test, and waiting for the InfoScreen after
        // it means startup is over before any test runs.
        firstScreen = current(Canvas.class);
        current(InfoScreen.class);
    }

    /** A new game, as the MIDlet starts one. */
    static Game freshGame() {
        // A new Random is set before the Game is built, so a fixRandom from an earlier test does
        // not carry over.
        midlet.random = new Random();
        midlet.game = new Game(midlet);
        midlet.resultState = 6;
        midlet.lastScreenId = -99;
        return midlet.game;
    }

    /** Every draw of randomInt(max) gives value % max from now on. */
    static void fixRandom(final int value) {
        // Only nextInt() is overridden, so draws through any other Random method still vary.
        midlet.random = new Random() {
            public int nextInt() { return value; }
        };
    }

    static <T> T show(int id, Class<T> type) {
        midlet.showScreen(id);
        return current(type);
    }

    /** Waits for the next screen of the given type to become current, then paints it. */
    static <T> T current(Class<T> type) {
        // The screen returned by the last call never counts, so each call waits for a different
        // current Displayable; re-showing the same instance fails after 10 s.
        long end = System.currentTimeMillis() + 10000;
        Displayable d = Display.getDisplay(midlet).getCurrent();
        while (d == shown || !type.isInstance(d)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no " + type.getName() + ", but " + d);
            try { Thread.sleep(10); } catch (InterruptedException e) { }
            d = Display.getDisplay(midlet).getCurrent();
        }
        shown = d;
        // A current screen that is not a Canvas fails here with a ClassCastException.
        paint((Canvas) d);
        return type.cast(d);
    }

    static void paint(Canvas c) {
        // Only the overridden calls reach the offscreen image, and each drawString adds its string
        // and a newline to text in draw order.
        final Graphics g = Image.createImage(c.getWidth(), c.getHeight()).getGraphics();
        final StringBuffer sb = new StringBuffer();
        call(c, "paint", Graphics.class, new Graphics() {
            public void drawString(String s, int x, int y, int a) { sb.append(s).append('\n'); g.drawString(s, x, y, a); }
            public void drawImage(Image i, int x, int y, int a) { g.drawImage(i, x, y, a); }
            public void drawLine(int a, int b, int c, int d) { g.drawLine(a, b, c, d); }
            public void drawRect(int a, int b, int c, int d) { g.drawRect(a, b, c, d); }
            public void fillRect(int a, int b, int c, int d) { g.fillRect(a, b, c, d); }
            public void fillRoundRect(int a, int b, int c, int d, int e, int f) { g.fillRoundRect(a, b, c, d, e, f); }
            public void setClip(int a, int b, int c, int d) { g.setClip(a, b, c, d); }
            public void setColor(int rgb) { g.setColor(rgb); }
            public void setColor(int r, int gr, int b) { g.setColor(r, gr, b); }
            public void setFont(Font f) { g.setFont(f); }
            public Font getFont() { return g.getFont(); }
        });
        text = sb.toString();
    }

    static void setRound(int round) {
        // The round is set before assignPairings, so the pairings belong to that round.
        midlet.game.league.round = round;
        midlet.game.league.assignPairings(round);
    }

    /** Game from the main menu: plays the round and skips to its end with Next. */
    static ResultScreen playMatch() {
        MatchCanvas match = show(5, MatchCanvas.class);
        // Keys go on until a ResultScreen is current or 20 s pass; after that, current allows 10 s
        // more before failing.
        long end = System.currentTimeMillis() + 20000;
        while (!(Display.getDisplay(midlet).getCurrent() instanceof ResultScreen) && System.currentTimeMillis() < end) {
            key(match, 22);
            try { Thread.sleep(20); } catch (InterruptedException e) { }
        }
        return current(ResultScreen.class);
    }

    static void key(Canvas c, int keyCode) {
        call(c, "keyPressed", int.class, Integer.valueOf(keyCode));
    }

    /** Presses the key of a game action such as Canvas.DOWN, n times. */
    static void press(Canvas c, int gameAction, int n) {
        for (int i = 0; i < n; i++) key(c, c.getKeyCode(gameAction));
    }

    /** Calls a screen's paint or keyPressed on the display's thread, in turn with its own paints. */
    private static void call(final Canvas c, final String name, final Class arg, final Object value) {
        // One-element arrays carry the outcome and the done flag out of the Runnable.
        final Throwable[] failure = new Throwable[1];
        final boolean[] ran = new boolean[1];
        // Running on the display's thread keeps this call from overlapping the screen's own
        // paints.
        Display.getDisplay(midlet).callSerially(new Runnable() {
            public void run() {
                try {
                    // getDeclaredMethod finds only a method declared on the screen's own class,
                    // not an inherited one.
                    Method m = c.getClass().getDeclaredMethod(name, new Class[]{arg});
                    m.setAccessible(true);
                    m.invoke(c, new Object[]{value});
                } catch (InvocationTargetException e) {
                    // The cause is unwrapped so the screen's own exception is reported.
                    failure[0] = e.getCause();
                } catch (Exception e) {
                    failure[0] = e;
                }
                synchronized (ran) {
                    ran[0] = true;
                    ran.notify();
                }
            }
        });
        synchronized (ran) {
            try {
                // The flag is tested first, so there is no wait when the run has already finished;
                // otherwise the wait lasts at most 10 s.
                if (!ran[0]) ran.wait(10000);
            } catch (InterruptedException e) { }
        }
        // This fails both when the call threw and when it did not finish in time.
        if (failure[0] != null || !ran[0]) throw new RuntimeException(name + " failed", failure[0]);
    }
}
