package app.ui;

import app.ui.tvlib.controller.UiContext;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import javax.microedition.lcdui.Canvas;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Starts the program as the README does, in the headless host, and drives it as the device does:
 * keys go through the display's event queue, and checks run on that queue after them.
 */
final class Emulator {

    static void start() throws InterruptedException {
        Headless.main(new String[]{"--device", "app/ui/device.xml", "--rms", "memory", "--appclassloader", "system", "app.ui.AppMIDlet"});
        while (UiContext.view == null) {
            Thread.sleep(20);
        }
        onUi(() -> { });
    }

    /** The view's row at the index, counted from its first. */
    static ListItem row(View view, int index) {
        ListItem row = view.list.first();
        for (int i = 0; i < index; i++) {
            row = row.next();
        }
        return row;
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Presses the device key of a game action, e.g. Canvas.DOWN. */
    static void press(int gameAction) throws InterruptedException {
        key(((Canvas) display().getCurrent()).getKeyCode(gameAction));
    }

    static void key(int keyCode) throws InterruptedException {
        display().keyPressed(keyCode);
        onUi(() -> { });
    }

    /** Runs the code in turn with the program's keys and ticks, and waits for it. */
    static void onUi(Runnable code) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        Throwable[] failure = new Throwable[1];
        display().getDisplay().callSerially(() -> {
            try {
                code.run();
            } catch (Throwable e) {
                failure[0] = e;
            } finally {
                done.countDown();
            }
        });
        done.await();
        if (failure[0] instanceof Error) {
            throw (Error) failure[0];
        }
        if (failure[0] != null) {
            throw (RuntimeException) failure[0];
        }
    }

    /** Paints the screen and returns the text drawn on it, each as "text@colour". */
    static List<String> texts() throws InterruptedException {
        List<String> texts = new ArrayList<>();
        J2SEMutableImage image = new J2SEMutableImage(UiContext.screenWidth, UiContext.screenHeight);
        Graphics2D canvas = (Graphics2D) image.getImage().getGraphics();
        canvas.setClip(0, 0, UiContext.screenWidth, UiContext.screenHeight);
        J2SEDisplayGraphics g = new J2SEDisplayGraphics(canvas, image) {
            public void drawString(String text, int x, int y, int anchor) {
                texts.add(text + "@" + Integer.toHexString(getColor()));
                super.drawString(text, x, y, anchor);
            }
        };
        onUi(() -> display().paint(g));
        return texts;
    }
}
