/*
 * Starts the game on the first startApp and maps the MIDlet's pause and resume onto Engine.paused,
 * which Engine.endFrame waits on.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMIDlet extends MIDlet {
    public static GameMIDlet instance = null;

    protected void startApp() {
        instance = this;
        Engine.paused = false;
        // The canvas and its thread are made once; a resume after pauseApp only clears paused.
        if (Game.canvas == null) {
            Display.getDisplay(this).setCurrent(new Game());
            new Thread(Game.canvas).start();
        }
    }

    protected void pauseApp() {
        // The game thread keeps running but stops at the end of its next frame.
        Engine.paused = true;
    }

    protected void destroyApp(boolean unconditional) {
    }
}
