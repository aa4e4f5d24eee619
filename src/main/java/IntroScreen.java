/*
 * Shows either a title image (mode 0) or a fixed credits page (any other mode) until startDelay is
 * called. startDelay starts a background thread that waits two seconds and then asks the midlet to
 * switch screens, passing -1 from the title and 999 from the credits. The image is loaded once in
 * the constructor and paint only reads it, so nothing moves on until startDelay runs.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class IntroScreen extends Canvas implements Runnable {

    public Image titleImage = null;
    public FuMaMidlet midlet;
    public int mode;
    Thread thread;
    public int centerX = 0;
    
    public IntroScreen(final FuMaMidlet midlet, final int mode) {
        super();
        System.out.println("scrTitel started");
        this.midlet = midlet;
        this.mode = mode;
        // Computed once from the width at construction, so every credit line is centred on this
        // value even if the canvas is later resized.
        centerX = this.getWidth()/2;
        // Only mode 0 loads the image; in the credits mode titleImage stays null, which paint
        // never touches because it draws the image only in mode 0.
        if(mode == 0) {
            try {
                // An IOException is caught and ignored, leaving titleImage null.
                titleImage = Image.createImage("/title.png");
            } catch(java.io.IOException ioe) {
                
            }
        }
        thread = null;
    }

    protected final void paint(Graphics g) {
        if (mode==0) {
            // Titel
            g.drawImage(titleImage, 0, 0, Graphics.LEFT + Graphics.TOP);
            g.setColor(0xffffff);
        } else {
            //Credits
            g.getFont();
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            g.setColor(0xff);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            g.setColor(0x6666ff);
            // This lighter band runs from y 16 to 130, behind the credit lines drawn between y 18
            // and 118; the heading sits above it in the darker strip.
            g.fillRect(0, 16, this.getWidth(), 114);
            g.setColor(0xffffff);
            g.drawString("- Credits -", centerX, 2, Graphics.HCENTER + Graphics.TOP);
            g.drawString("Football Manager", centerX, 18, Graphics.HCENTER + Graphics.TOP);
            g.drawString("(c) 2004", centerX, 30, Graphics.TOP + Graphics.HCENTER);
            g.drawString("www.publisher.example", centerX, 42, Graphics.HCENTER + Graphics.TOP);
            g.drawString("-", centerX, 52, Graphics.HCENTER + Graphics.TOP);
            g.drawString("Producer :", centerX, 62, Graphics.TOP + Graphics.HCENTER);
            g.drawString("example games", centerX, 74, Graphics.HCENTER + Graphics.TOP);
            g.drawString("studio (egs)", centerX, 86, Graphics.HCENTER + Graphics.TOP);
            g.drawString("-", centerX, 96, Graphics.HCENTER + Graphics.TOP);
            g.drawString("Design", centerX, 106, Graphics.TOP + Graphics.HCENTER);
            g.drawString("pixel works", centerX, 118, Graphics.TOP + Graphics.HCENTER);
            g.drawLine(0, 15, this.getWidth(), 15);
       }
    }

    public final void startDelay() {
        thread = null;
        thread = new Thread(this);
        // The new thread executes run() below, so the screen switch happens on that thread, not on
        // the caller's.
        thread.start();
    }

    public final void run() {
        try {
            // An interrupt ends the wait early; the screen switch below still happens.
            Thread.sleep(2000);
        } catch (InterruptedException e) {}
        if (mode==0) {
            midlet.showScreen(-1);
        } else {            
            midlet.showScreen(999);
        }
    }

}
