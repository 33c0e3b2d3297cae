/*
 * Draws on a shared Graphics target. flushFrame paints one battle frame between the config's frame
 * calls, with the units, a marker over focus and a caption, and setFrame repeats it to hold an
 * animation step. reset returns the marker, caption and target to their start.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Draws the battle on target.
 */
public class Screen {
    static Graphics target = Game.screenGraphics;
    static int[] focus = null;
    static String text = null;

    static void setProgress(int p) {
        clear();
        target.setColor(0xffffff);
        target.drawRect(20, 155, 200, 10);
        // The bar is 200 px wide at 2 px per point, so p runs from 0 to 100.
        target.fillRect(20, 155, 2 * p, 10);
        update();
    }

    static void clear() {
        target.setColor(0);
        target.fillRect(0, 0, GameConfig.getScreenWidth(), GameConfig.getScreenHeight());
    }

    static void update() {
        Game.canvas.flush();
    }

    static void flushFrame() {
        GameConfig.beginFrame();
        GameConfig.drawBackground();
        BattleScene.instance.sortUnits();
        if (focus != null) {
            target.setColor(0xffff00);
            // A downward triangle 40 to 48 px above the focused point.
            target.fillTriangle(focus[0] - 5, focus[1] - 48, focus[0] + 5, focus[1] - 48, focus[0], focus[1] - 40);
        }
        if (text != null) {
            target.setColor(0xffffff);
            // Centred near the bottom of a 240 by 320 screen.
            target.drawString(text, 120, 318, Graphics.BOTTOM | Graphics.HCENTER);
        }
        GameConfig.endFrame();
    }

    static void setFrame(int n) {
        for (int i = 0; i < n; i++) {
            flushFrame();
        }
    }

    static void setText(String s) {
        text = s;
    }

    static void setTarget(Graphics g) {
        target = g;
    }

    static void drawText(Graphics g, String s, int x, int y) {
        g.setColor(0xffffff);
        g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
        update();
    }

    static void reset() {
        focus = null;
        text = null;
        target = Game.screenGraphics;
    }
}
