/*
 * Holds a fighter's stats, its place on screen and its sprites, and draws it: the body sprite,
 * then the attack or hit animation chosen by action, then its name and hit points. Army.fight
 * drives action, position and the saved frame and depth.
 */
import javax.microedition.lcdui.Graphics;

public class Unit {
    String name;
    String modelName;
    int modelVariant;
    int level;
    int hp;
    int maxHp;
    int attack;
    int[] position = null;
    Sprite sprite = null;
    Sprite effectAnim = null;
    Sprite attackAnim = null;
    Sprite hitAnim = null;
    int action;
    boolean selected;
    boolean ready;
    int targetIndex = -1;
    int savedFrame;
    int savedDepth;
    int attackCount;
    int moveCount;
    int skillCount;
    int waitCount;

    /**
     * Not selected; shown when alive, hidden when fallen.
     */
    void reset() {
        selected = false;
        if (sprite != null) {
            sprite.hidden = hp <= 0;
        }
    }

    void clearState() {
        ready = false;
        targetIndex = -1;
    }

    void endAction() {
        reset();
    }

    void setAction(int a) {
        action = a;
        // The action number also picks the body frame: 1 for attacking, 2 for being hit.
        sprite.frame = a;
    }

    void draw(Graphics g) {
        // Drawing needs sprite and position set, and also attackAnim or hitAnim when action is 1
        // or 2.
        if (sprite.hidden) {
            return;
        }
        sprite.draw(g, position[0], position[1]);
        if (action == 1) {
            attackAnim.draw(g, position[0], position[1]);
        } else if (action == 2) {
            hitAnim.draw(g, position[0], position[1]);
        }
        g.setColor(0xffffff);
        g.drawString(new StringBuffer().append(name).append(' ').append(hp).toString(), position[0], position[1],
                Graphics.BOTTOM | Graphics.HCENTER);
    }
}
