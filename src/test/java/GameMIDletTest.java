/*
 * Launches GameMIDlet on a headless 240 by 320 device and waits up to 60 s, in 100 ms steps, for
 * the first battle to be counted. It then checks that the engine is ready and that the game canvas
 * is the current display.
 */
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;

import org.junit.Test;
import org.microemu.app.Headless;

public class GameMIDletTest {
    @Test
    public void startFightsTheFirstBattle() throws Exception {
        Headless.main(new String[] { "--resizableDevice", "240", "320", "--appclassloader", "system", "GameMIDlet" });
        for (int i = 0; i < 600 && Game.battleCount == 0; i++) {
            Thread.sleep(100);
        }
        assertTrue(Game.battleCount >= 1);
        assertTrue(GameConfig.isReady());
        assertSame(Game.canvas, Display.getDisplay(GameConfig.getMidlet()).getCurrent());
    }
}
