/*
 * Draws boxed messages. draw lays out a box with a title, text lines split at '|' and up to option
 * buttons. The two show methods either flush it on demand or hold it for three delays. begin loads
 * the shared background image and end drops it; while it is null the box is painted in plain
 * colour.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Dialog {
    public static Image bgImage = null;

    static void show(Graphics g, String text, String title, int titleId, int option, boolean flush) {
        draw(g, -1, -1, title, text, option);
        if (flush) {
            Game.canvas.flush();
        }
    }

    /**
     * A box at x, y (-1: centred): the title, the text broken at '|', and option buttons.
     */
    private static void draw(Graphics g, int x, int y, String title, String text, int option) {
        String[] lines = Util.split(text, '|', 12);
        String[] buttons = GameConfig.getDialogButtons();
        int w = 208;
        // Each line adds 20 px: two lines give a 208 by 88 box, centred at 16, 116 on a 240 by 320
        // screen.
        int h = 48 + 20 * lines.length;
        x = x < 0 ? (GameConfig.getScreenWidth() - w) / 2 : x;
        y = y < 0 ? (GameConfig.getScreenHeight() - h) / 2 : y;
        Game.canvas.paintBackground(g, x, y, w, h, false, bgImage);
        g.setColor(0xffffff);
        g.drawRect(x, y, w - 1, h - 1);
        g.drawString(title, x + w / 2, y + 4, Graphics.TOP | Graphics.HCENTER);
        for (int i = 0; i < lines.length; i++) {
            g.drawString(lines[i], x + 8, y + 24 + 20 * i, Graphics.TOP | Graphics.LEFT);
        }
        for (int i = 0; i < option && i < buttons.length; i++) {
            // Buttons sit at equal steps across the box: with two of them, at x + 69 and x + 138.
            g.drawString(buttons[i], x + w * (i + 1) / (option + 1), y + h - 4, Graphics.BOTTOM | Graphics.HCENTER);
        }
        // paintBackground left the clip on the box, so the clip is opened back to the full screen.
        g.setClip(0, 0, GameConfig.getScreenWidth(), GameConfig.getScreenHeight());
    }

    void begin() {
        try {
            // A failed load leaves bgImage as it was.
            bgImage = Image.createImage(Dialog.class.getResourceAsStream("/dialog.png"));
        } catch (IOException e) {
        }
    }

    void end() {
        bgImage = null;
    }

    /**
     * Holds the box on screen for a moment, as the battle blacks the screen right after.
     */
    void show(int x, int y, String caption, String text) {
        draw(Game.screenGraphics, x, y, caption, text, 0);
        Game.canvas.flush();
        Game.sleep(3 * Util.delay);
    }
}
