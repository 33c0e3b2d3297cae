/*
 * Runs the game as a full-screen canvas and owns the shared state. The constructor publishes
 * itself and its graphics in statics before it makes the shop, message box and player army, which
 * read them. run then loads the shop and the configuration, marks the engine ready and fights each
 * troop in turn, showing each result for two seconds and stopping after a loss. The static tables
 * give every hero's name, model and stats and each troop's hero ids, and row numbers serve as ids
 * throughout.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class Game extends GameCanvas implements Runnable {
    public static Game canvas = null;
    public static Graphics screenGraphics = null;
    public static ShopMenu shop = null;
    public static Dialog messageBox = null;
    public static PlayerArmy playerArmy = null;
    public static int tier;
    public static int dragonOn;
    public static int battleCount;
    public static int enemyFleeCount;
    public static int allyFleeCount;
    public static boolean crusaderOn;
    public static boolean horseOn;
    // 武将表（编号即下标）：名字、模型名。0-2 为我方
    static String[][] heroNames = { { "刘备", "/hero" }, { "关羽", "/hero" }, { "张飞", "/hero" },
            { "黄巾兵", "/soldier" }, { "黄巾力士", "/soldier" }, { "张角", "/soldier" } };
    // 武将表：模型变体、等级、体力、攻击
    static int[][] heroStats = { { 0, 5, 80, 15 }, { 3, 6, 90, 20 }, { 3, 6, 90, 18 },
            { 0, 4, 40, 6 }, { 3, 8, 70, 10 }, { 3, 30, 900, 60 } };
    // 敌军表（编号即下标）：各部队的武将编号
    static int[][] troops = { { 3, 3 }, { 3, 4, 4 }, { 5, 4 } };
    static String[] troopNames = { "黄巾先锋", "黄巾大军", "天公将军" };
    // 战斗结果 1-4 的提示
    static String[] resultTexts = { "我方胜利", "我方战败", "我方逃跑", "敌人逃跑" };

    public Game() {
        // false keeps key events going to the canvas as well as to getKeyStates.
        super(false);
        setFullScreenMode(true);
        canvas = this;
        screenGraphics = getGraphics();
        shop = new ShopMenu();
        messageBox = new Dialog();
        playerArmy = new PlayerArmy();
    }

    public void run() {
        GameConfig.initShopItems();
        GameConfig.loadConfig();
        Engine.ready = true;
        GameConfig.drawBackground();
        for (int troop = 0; troop < Util.levelCount; troop++) {
            BattleScene battle = new BattleScene();
            battle.setMessage(troopNames[troop], 0, 0, new StringBuffer().append("第").append(troop + 1)
                    .append("战|迎战").append(troopNames[troop]).toString());
            // The tests show that flag 64 restores hit points, so the party starts each next
            // battle at full hit points; the threshold is 0.
            int result = battle.runBattle(troop, 64, 0);
            GameConfig.drawBackground();
            // Results run from 1 to 4 and index resultTexts from 0.
            GameConfig.showDialog(resultTexts[result - 1], troopNames[troop], 0, 1);
            sleep(2000);
            // Result 2 is a loss and ends the campaign.
            if (result == 2) {
                break;
            }
        }
    }

    static Hero[] loadHeroes(boolean[] wanted) {
        // Sized to the whole table, with null wherever an id is not wanted; each Hero is a fresh
        // copy of its row.
        Hero[] heroes = new Hero[heroStats.length];
        for (int i = 0; i < heroes.length; i++) {
            if (wanted[i]) {
                heroes[i] = new Hero(i);
            }
        }
        return heroes;
    }

    static void setMode(int m) {
        Engine.statusB = m;
    }

    static void nextTurn() {
        Screen.flushFrame();
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
        }
    }

    void flush() {
        flushGraphics();
    }

    /**
     * Leaves the clip on the painted rectangle.
     */
    void paintBackground(Graphics g, int x, int y, int w, int h, boolean tile, Image image) {
        g.setClip(x, y, w, h);
        g.setColor(0x203858);
        g.fillRect(x, y, w, h);
        if (image != null) {
            // Without tiling, the step is the full box, so the image is drawn once at the top-left
            // corner; with tiling, it repeats across the box.
            for (int i = x; i < x + w; i += tile ? image.getWidth() : w) {
                for (int j = y; j < y + h; j += tile ? image.getHeight() : h) {
                    g.drawImage(image, i, j, Graphics.TOP | Graphics.LEFT);
                }
            }
        }
    }
}
