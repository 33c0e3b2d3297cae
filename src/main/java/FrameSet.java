/*
 * Loads a strip image and draws one frame of it, anchored at its bottom centre, so x, y is the
 * bottom centre point of the drawn frame.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FrameSet {
    Image image;
    int first;
    int size;

    /**
     * With cells the image is a row of square cells and variant is this model's first cell.
     */
    FrameSet(String name, int variant, boolean cells) throws IOException {
        InputStream in = FrameSet.class.getResourceAsStream(name + ".png");
        if (in == null) {
            throw new IOException(name);
        }
        image = Image.createImage(in);
        first = cells ? variant : 0;
        // Cells are square, so the cell width is the image height; otherwise the whole image is
        // one frame. With 32 px cells, variant 3 and frame 1 start at x 128.
        size = cells ? image.getHeight() : image.getWidth();
    }

    void draw(Graphics g, int frame, int x, int y) {
        // Transform 0 draws the cell as it is.
        g.drawRegion(image, (first + frame) * size, 0, size, image.getHeight(), 0, x, y,
                Graphics.BOTTOM | Graphics.HCENTER);
    }
}
