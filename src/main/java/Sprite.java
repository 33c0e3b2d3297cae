/*
 * Wraps a frame set with the current frame, depth and hidden flag. load makes a new sprite that
 * shares the frames but keeps its own state, so units of one model can animate apart.
 */
import javax.microedition.lcdui.Graphics;

public class Sprite {
    FrameSet frames = null;
    int frame;
    int depth;
    boolean hidden;

    Sprite() {
    }

    /**
     * Leaves frames null when the image is missing.
     */
    Sprite(String name, int variant, boolean cells) {
        try {
            frames = new FrameSet(name, variant, cells);
        } catch (Exception e) {
        }
    }

    Sprite load() {
        Sprite sprite = new Sprite();
        sprite.frames = frames;
        return sprite;
    }

    void draw(Graphics g, int x, int y) {
        if (frames != null) {
            frames.draw(g, frame, x, y);
        }
    }
}
