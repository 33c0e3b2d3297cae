/*
 * Checks the configuration layer by drawing into a 240 by 320 image swapped in as the screen
 * graphics, so pixels can be read back. Covers shop items and the config they lead to, frame
 * timing and pause, dialog and background drawing, text splitting, and engine state and keys.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class GameConfigTest {
    /**
     * A new mutable image starts white, and the dialog test reads that white outside the box.
     */
    Image image = Image.createImage(240, 320);

    @BeforeClass
    public static void device() {
        Headless.main(new String[] { "--resizableDevice", "240", "320" });
    }

    @Before
    public void newGame() {
        new Game();
        Game.screenGraphics = image.getGraphics();
    }

    int rgb(int x, int y) {
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, x, y, 1, 1);
        // Drops the alpha byte, so colours compare as 0xRRGGBB.
        return pixel[0] & 0xffffff;
    }

    /**
     * Counts the pixels in [x0, x1) by [y0, y1) that differ from background.
     */
    int marks(int x0, int y0, int x1, int y1, int background) {
        int n = 0;
        for (int x = x0; x < x1; x++) {
            for (int y = y0; y < y1; y++) {
                n += rgb(x, y) != background ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void shopItemsKeepTheirArgumentsAndLevels() {
        GameConfig.initShopItems();
        int[] values = { 13, 6, 10, 15, 10, 1 };
        for (int id = 1; id <= 6; id++) {
            // Item values in id order are 13, 6, 10, 15, 10 and 1, all at level 2.
            assertEquals(values[id - 1], GameConfig.getValueAt(id));
            assertEquals(2, Game.shop.levels[id]);
        }
        assertEquals("幻龙灭破，魂飞湮灭！请及时存储", Game.shop.doneTexts[5][0]);
        assertEquals("白马飞行无法召唤", Game.shop.failTexts[3]);
        assertEquals(1, Game.shop.kinds[6]);
        assertEquals(4, Game.shop.prices[6]);
        Util.isPremium = true;
        try {
            GameConfig.initShopItems();
        } finally {
            Util.isPremium = false;
        }
        // With premium, item 6 rises to level 4 while item 4 stays at 2.
        assertEquals(4, Game.shop.levels[6]);
        assertEquals(2, Game.shop.levels[4]);
    }

    @Test
    public void configFollowsPurchases() {
        GameConfig.loadConfig();
        assertEquals(1, Game.tier);
        assertFalse(Game.horseOn || Game.crusaderOn || Game.dragonOn != 0);
        Game.shop.purchased[1] = 2;
        Game.shop.purchased[3] = 1;
        Game.shop.purchased[6] = 1;
        GameConfig.loadConfig();
        // Tier starts at 1 and reaches 3 when item 1 is bought twice.
        assertEquals(3, Game.tier);
        assertTrue(Game.horseOn && Game.crusaderOn && Game.dragonOn == 1);
    }

    @Test
    public void frameLastsAtLeast70msAndWaitsWhilePaused() throws Exception {
        long start = System.currentTimeMillis();
        GameConfig.beginFrame();
        GameConfig.endFrame();
        // An empty frame still lasts at least 70 ms.
        assertTrue(System.currentTimeMillis() - start >= 70);
        final GameMIDlet midlet = new GameMIDlet();
        midlet.pauseApp();
        assertTrue(GameConfig.isPaused());
        // Another thread resumes the game after 400 ms; until then endFrame waits.
        new Thread() {
            public void run() {
                Game.sleep(400);
                midlet.startApp();
            }
        }.start();
        start = System.currentTimeMillis();
        GameConfig.beginFrame();
        GameConfig.endFrame();
        assertTrue(System.currentTimeMillis() - start >= 400);
        assertFalse(GameConfig.isPaused());
    }

    @Test
    public void dialogDrawsTitleLinesAndButtons() {
        GameConfig.showDialog("第一行|第二行", "标题", 0, 2);
        // The box is 208 by 88 in the middle: the title, two lines, and two buttons at the bottom.
        int box = 0x203858;
        // The box starts at x 16, y 116: this point lies just inside the one-pixel border, and 10,
        // 10 lies outside it on the white image.
        assertEquals(box, rgb(18, 118));
        assertEquals(0xffffff, rgb(10, 10));
        // This is the title band. The two lines at y 140 and 160 fill only the left half, and the
        // buttons, centred at x 85 and 154, sit above y 200.
        assertTrue(marks(17, 118, 223, 136, box) > 0);
        assertTrue(marks(17, 140, 120, 156, box) > 0);
        assertTrue(marks(17, 160, 120, 176, box) > 0);
        assertEquals(0, marks(120, 140, 222, 176, box));
        assertTrue(marks(17, 184, 120, 202, box) > 0);
        assertTrue(marks(120, 184, 222, 202, box) > 0);
    }

    @Test
    public void backgroundIsPaintedAndTheClipReset() {
        Game.screenGraphics.setClip(0, 0, 10, 10);
        GameConfig.drawBackground();
        // The fill reaches the far corner, and the clip is back to the whole screen.
        assertEquals(0x203858, rgb(239, 319));
        assertEquals(240, Game.screenGraphics.getClipWidth());
        assertEquals(320, Game.screenGraphics.getClipHeight());
        Dialog.bgImage = Image.createImage(16, 16);
        Graphics red = Dialog.bgImage.getGraphics();
        red.setColor(0xff0000);
        red.fillRect(0, 0, 16, 16);
        GameConfig.drawBackground();
        Dialog.bgImage = null;
        // A 16 px image reaches the far corner too, so it covers the whole screen.
        assertEquals(0xff0000, rgb(239, 319));
    }

    @Test
    public void textBreaksAtTheDelimiterAndWraps() {
        assertArrayEquals(new String[] { "一二", "三", "四五", "六" }, GameConfig.splitText("一二三|四五六", '|', 2));
        // Empty text gives no lines.
        assertEquals(0, GameConfig.splitText("", '|', 2).length);
    }

    @Test
    public void engineState() {
        Game.setMode(2);
        assertEquals(2, GameConfig.getStatusB());
        assertTrue(GameConfig.isSoundEnabled());
        // 8192 clears the sound bit 4096.
        Engine.flags = 8192;
        assertFalse(GameConfig.isSoundEnabled());
        // Queues a FIRE press through the emulator, so the next beginFrame sees it.
        MIDletBridge.getGameCanvasKeyAccess(Game.canvas).recordKeyPressed(Game.canvas, Canvas.FIRE);
        GameConfig.beginFrame();
        assertTrue(GameConfig.checkState(GameCanvas.FIRE_PRESSED));
        assertFalse(GameConfig.checkState(GameCanvas.UP_PRESSED));
        int height = Game.canvas.getHeight();
        // Leaving full-screen mode gives the canvas less height.
        GameConfig.setFullScreen(false);
        assertTrue(Game.canvas.getHeight() < height);
    }
}
